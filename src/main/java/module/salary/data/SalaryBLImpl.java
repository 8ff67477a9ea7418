/*
 * Wraps SalaryRemoteDaoImpl for callers that should not handle checked exceptions. getSalaryList
 * forwards the parameter map and turns any failure into a null result after printing its stack
 * trace.
 */
package module.salary.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.salary.Constants;
import module.salary.entity.Salary;

public class SalaryBLImpl extends BaseBLImpl implements ISalaryBL {
    private SalaryRemoteDaoImpl daoImpl;

    public SalaryBLImpl(Handler handler, Context applicationContext) {
        daoImpl = new SalaryRemoteDaoImpl(handler, applicationContext, Constants.MODULE_NORMAL, Constants.BASE_PATH, Constants.MODULE_ID);
        // The same DAO is also stored in the inherited remoteDao field, while daoImpl keeps the
        // typed reference needed to call getSalaryList.
        remoteDao = daoImpl;
    }

    @Override
    public List<Salary> getSalaryList(Map<String, Object> params) {
        List<Salary> salaryList = null;

        try {
            salaryList = daoImpl.getSalaryList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return salaryList;
    }
}
