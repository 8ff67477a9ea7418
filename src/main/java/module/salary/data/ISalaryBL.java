/*
 * Declares the salary-list lookup that SalaryBLImpl provides, given a map of request parameters.
 */
package module.salary.data;

import java.util.List;
import java.util.Map;

import module.salary.entity.Salary;

public interface ISalaryBL {
    public abstract List<Salary> getSalaryList(Map<String, Object> map) throws Exception;
}
