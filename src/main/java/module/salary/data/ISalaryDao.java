/*
 * Declares the data-access lookup for salary records, which SalaryRemoteDaoImpl implements.
 */
package module.salary.data;

import java.util.List;
import java.util.Map;

import module.salary.entity.Salary;

public interface ISalaryDao {
    public abstract List<Salary> getSalaryList(Map<String, Object> map) throws Exception;
}
