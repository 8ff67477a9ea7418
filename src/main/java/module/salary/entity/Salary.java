/*
 * Carries one record of the salary list: six strings read from the record's top-level keys, plus
 * the SalaryInfo entries unpacked from its zx array. SalaryRemoteDaoImpl fills all of it through
 * the setters.
 */
package module.salary.entity;

import java.util.List;

/**
 * The string fields are never null when built by SalaryRemoteDaoImpl. zx is empty when the record
 * had no zx entry.
 */
public class Salary {
    private String yhid;
    private String kkhz;
    private String sfhz;
    private String xlh;
    private String gzny;
    private String yfhz;
    /**
     * setZx stores whatever list it receives without copying it, so later changes to that list
     * show through getZx.
     */
    private List<SalaryInfo> zx;

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getKkhz() {
        return kkhz;
    }

    public void setKkhz(String kkhz) {
        this.kkhz = kkhz;
    }

    public String getSfhz() {
        return sfhz;
    }

    public void setSfhz(String sfhz) {
        this.sfhz = sfhz;
    }

    public String getXlh() {
        return xlh;
    }

    public void setXlh(String xlh) {
        this.xlh = xlh;
    }

    public String getGzny() {
        return gzny;
    }

    public void setGzny(String gzny) {
        this.gzny = gzny;
    }

    public String getYfhz() {
        return yfhz;
    }

    public void setYfhz(String yfhz) {
        this.yfhz = yfhz;
    }

    public List<SalaryInfo> getZx() {
        return zx;
    }

    public void setZx(List<SalaryInfo> zx) {
        this.zx = zx;
    }
}
