/*
 * Fetches the salary list through the inherited getList and turns each returned map into a Salary,
 * reading six top-level keys and unpacking the nested zx array into SalaryInfo entries.
 * SalaryBLImpl creates one instance and calls getSalaryList on it, and each call sets the action
 * name before asking for data. Every missing or null key becomes an empty string, so objects built
 * here have no null text fields. A null result from getList is passed on as null, while an empty
 * result gives an empty list.
 */
package module.salary.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.salary.Constants;
import module.salary.entity.Salary;
import module.salary.entity.SalaryInfo;

import org.json.JSONArray;

public class SalaryRemoteDaoImpl extends BaseRemoteDaoImpl implements ISalaryDao {

    /**
     * basePath and moduleId keep the same values handed to the base constructor and are assigned
     * only there.
     */
    String basePath;
    String moduleId;
    String actionName;

    /**
     * SalaryBLImpl passes Constants.MODULE_NORMAL as defaultPrefix, together with the module's
     * base path and id.
     */
    public SalaryRemoteDaoImpl(Handler handler, Context applicationContext, String defaultPrefix, String basePath, String moduleId) {
        super(handler, applicationContext, defaultPrefix, basePath, moduleId);
        this.basePath = basePath;
        this.moduleId = moduleId;
    }

    @Override
    public List<Salary> getSalaryList(Map<String, Object> params) throws Exception {
        // The action is set on every call, before getList runs, rather than once in the
        // constructor.
        setActionName(Constants.ACTION_GET_SALARY_LIST);
        // getList may return null, and the check below keeps that distinct from an empty list,
        // which yields an empty result.
        List<Map<String, Object>> dataList = getList(params);
        if (null != dataList) {
            List<Salary> list = new ArrayList<Salary>();
            for (Map<String, Object> map : dataList) {
                Salary s = new Salary();
                // Each key read follows the same rule: an absent or null value gives "", and
                // anything else gives its toString text, so a numeric value 12 becomes "12". These
                // six keys come from the record map itself, not from zx.
                s.setGzny(map.get("gzny") == null ? "" : map.get("gzny").toString());
                s.setKkhz(map.get("kkhz") == null ? "" : map.get("kkhz").toString());
                s.setSfhz(map.get("sfhz") == null ? "" : map.get("sfhz").toString());
                s.setXlh(map.get("xlh") == null ? "" : map.get("xlh").toString());
                s.setYfhz(map.get("yfhz") == null ? "" : map.get("yfhz").toString());
                s.setYhid(map.get("yhid") == null ? "" : map.get("yhid").toString());

                // Made and stored for every record, so a missing zx gives an empty list as an
                // empty zx array does.
                List<SalaryInfo> infoList = new ArrayList<SalaryInfo>();
                // An absent zx, a null zx and a zx holding the empty string all take the
                // empty-list path, because each compares equal to "" below.
                Object object = map.get("zx") == null ? "" : map.get("zx");

                if (!"".equals(object)) {
                    // Any other value that is not a JSONArray, such as a JSON object, makes this
                    // cast throw ClassCastException. That exception leaves the method and discards
                    // the records built so far.
                    JSONArray arrayJson = (JSONArray) object;
                    // The loop adds one SalaryInfo for each map that jsonArray2List returns.
                    List<Map<String, Object>> subList = JsonUtil.jsonArray2List(arrayJson);
                    SalaryInfo info;

                    for (Map<String, Object> subMap : subList) {
                        info = new SalaryInfo();
                        // All sixty fields are filled from the key of the same name by the same
                        // null-to-empty rule, so a key the server leaves out yields "" rather than
                        // null.
                        info.setGh(subMap.get("gh") == null ? "" : subMap.get("gh").toString());
                        info.setDwh(subMap.get("dwh") == null ? "" : subMap.get("dwh").toString());
                        info.setXm(subMap.get("xm") == null ? "" : subMap.get("xm").toString());
                        info.setNian(subMap.get("nian") == null ? "" : subMap.get("nian").toString());
                        info.setYue(subMap.get("yue") == null ? "" : subMap.get("yue").toString());
                        info.setBmmc(subMap.get("bmmc") == null ? "" : subMap.get("bmmc").toString());
                        info.setGwgz(subMap.get("gwgz") == null ? "" : subMap.get("gwgz").toString());
                        info.setXjgz(subMap.get("xjgz") == null ? "" : subMap.get("xjgz").toString());
                        info.setJcjx(subMap.get("jcjx") == null ? "" : subMap.get("jcjx").toString());
                        info.setBfzs(subMap.get("bfzs") == null ? "" : subMap.get("bfzs").toString());
                        info.setCzbt(subMap.get("czbt") == null ? "" : subMap.get("czbt").toString());
                        info.setDfjt(subMap.get("dfjt") == null ? "" : subMap.get("dfjt").toString());
                        info.setJljt(subMap.get("jljt") == null ? "" : subMap.get("jljt").toString());
                        info.setJtb(subMap.get("jtb") == null ? "" : subMap.get("jtb").toString());
                        info.setLtxxyzc(subMap.get("ltxxyzc") == null ? "" : subMap.get("ltxxyzc").toString());
                        info.setLtxf(subMap.get("ltxf") == null ? "" : subMap.get("ltxf").toString());
                        info.setLtxbt(subMap.get("ltxbt") == null ? "" : subMap.get("ltxbt").toString());
                        info.setTj(subMap.get("tj") == null ? "" : subMap.get("tj").toString());
                        info.setDbcz(subMap.get("dbcz") == null ? "" : subMap.get("dbcz").toString());
                        info.setBc(subMap.get("bc") == null ? "" : subMap.get("bc").toString());
                        info.setStjt(subMap.get("stjt") == null ? "" : subMap.get("stjt").toString());
                        info.setWwj(subMap.get("wwj") == null ? "" : subMap.get("wwj").toString());
                        info.setShbt(subMap.get("shbt") == null ? "" : subMap.get("shbt").toString());
                        info.setRyjt(subMap.get("ryjt") == null ? "" : subMap.get("ryjt").toString());
                        info.setXj(subMap.get("xj") == null ? "" : subMap.get("xj").toString());
                        info.setJtbt(subMap.get("jtbt") == null ? "" : subMap.get("jtbt").toString());
                        info.setWcbt(subMap.get("wcbt") == null ? "" : subMap.get("wcbt").toString());
                        info.setZfbt(subMap.get("zfbt") == null ? "" : subMap.get("zfbt").toString());
                        info.setWsbt(subMap.get("wsbt") == null ? "" : subMap.get("wsbt").toString());
                        info.setJwf(subMap.get("jwf") == null ? "" : subMap.get("jwf").toString());
                        info.setBz(subMap.get("bz") == null ? "" : subMap.get("bz").toString());
                        info.setYfhj(subMap.get("yfhj") == null ? "" : subMap.get("yfhj").toString());
                        info.setGjj(subMap.get("gjj") == null ? "" : subMap.get("gjj").toString());
                        info.setYlbx(subMap.get("ylbx") == null ? "" : subMap.get("ylbx").toString());
                        info.setYnbl(subMap.get("ynbl") == null ? "" : subMap.get("ynbl").toString());
                        info.setSybx(subMap.get("sybx") == null ? "" : subMap.get("sybx").toString());
                        info.setBxkjhj(subMap.get("bxkjhj") == null ? "" : subMap.get("bxkjhj").toString());
                        info.setKgz(subMap.get("kgz") == null ? "" : subMap.get("kgz").toString());
                        info.setKfz(subMap.get("kfz") == null ? "" : subMap.get("kfz").toString());
                        info.setFxf(subMap.get("fxf") == null ? "" : subMap.get("fxf").toString());
                        info.setQtkk(subMap.get("qtkk") == null ? "" : subMap.get("qtkk").toString());
                        info.setKkhj(subMap.get("kkhj") == null ? "" : subMap.get("kkhj").toString());
                        info.setSfje(subMap.get("sfje") == null ? "" : subMap.get("sfje").toString());
                        info.setKh(subMap.get("kh") == null ? "" : subMap.get("kh").toString());
                        info.setSfz(subMap.get("sfz") == null ? "" : subMap.get("sfz").toString());
                        info.setZzzfbt(subMap.get("zzzfbt") == null ? "" : subMap.get("zzzfbt").toString());
                        info.setZzwyglbt(subMap.get("zzwyglbt") == null ? "" : subMap.get("zzwyglbt").toString());
                        info.setBz1(subMap.get("bz1") == null ? "" : subMap.get("bz1").toString());
                        info.setTxbt(subMap.get("txbt") == null ? "" : subMap.get("txbt").toString());
                        info.setJljx(subMap.get("jljx") == null ? "" : subMap.get("jljx").toString());
                        info.setJbgzzz(subMap.get("jbgzzz") == null ? "" : subMap.get("jbgzzz").toString());
                        info.setQtkk1(subMap.get("qtkk1") == null ? "" : subMap.get("qtkk1").toString());
                        info.setDbzc(subMap.get("dbzc") == null ? "" : subMap.get("dbzc").toString());
                        info.setHlf(subMap.get("hlf") == null ? "" : subMap.get("hlf").toString());
                        info.setGzbt(subMap.get("gzbt") == null ? "" : subMap.get("gzbt").toString());
                        info.setBz2(subMap.get("bz2") == null ? "" : subMap.get("bz2").toString());
                        info.setZzjtbt(subMap.get("zzjtbt") == null ? "" : subMap.get("zzjtbt").toString());
                        info.setWyglbt(subMap.get("wyglbt") == null ? "" : subMap.get("wyglbt").toString());
                        info.setLtxzfbt(subMap.get("ltxzfbt") == null ? "" : subMap.get("ltxzfbt").toString());
                        // lx is set last here, though it is declared first in SalaryInfo. The
                        // order of these setters has no effect, since each writes only its own
                        // field.
                        info.setLx(subMap.get("lx") == null ? "" : subMap.get("lx").toString());
                        infoList.add(info);
                    }
                }
                // zx is set even when no array was present, so getZx on objects from this method
                // never returns null.
                s.setZx(infoList);
                list.add(s);
            }
            return list;
        }
        // Reached only when getList returned null.
        return null;
    }
}
