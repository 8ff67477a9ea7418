/*
 * Holds one entry of a Salary record's zx array as sixty string fields with plain getters and
 * setters, and no checks or conversions. SalaryRemoteDaoImpl creates one of these for each array
 * element. It calls every setter with the value of the key of the same name, or "" when that key
 * is absent or null. Objects built any other way keep each field null until its setter runs.
 */
package module.salary.entity;

public class SalaryInfo {

    /**
     * The DAO fills this field last, though it comes first here. Field order has no bearing on how
     * values are read or stored.
     */
    private String lx;
    private String gh;
    private String dwh;
    private String xm;
    /**
     * nian and yue come from separate keys and stay as text. Nothing here combines or parses them.
     */
    private String nian;
    private String yue;
    private String bmmc;
    private String gwgz;
    private String xjgz;
    private String jcjx;
    private String bfzs;
    private String czbt;
    private String dfjt;
    private String jljt;
    private String jtb;
    /**
     * ltxxyzc, ltxf, ltxbt and ltxzfbt share a prefix but are independent fields, each filled from
     * its own key.
     */
    private String ltxxyzc;
    private String ltxf;
    private String ltxbt;
    private String tj;
    private String dbcz;
    private String bc;
    private String stjt;
    private String wwj;
    private String shbt;
    private String ryjt;
    private String xj;
    private String jtbt;
    private String wcbt;
    private String zfbt;
    private String wsbt;
    private String jwf;
    /**
     * bz, bz1 and bz2 are three separate fields read from three distinct keys, and setting one
     * never touches the others.
     */
    private String bz;
    private String yfhj;
    private String gjj;
    private String ylbx;
    private String ynbl;
    private String sybx;
    private String bxkjhj;
    private String kgz;
    private String kfz;
    private String fxf;
    /**
     * qtkk and qtkk1 are likewise separate, each with its own key.
     */
    private String qtkk;
    private String kkhj;
    /**
     * Values are kept as the text received. A caller doing arithmetic must parse them first and
     * must handle "" from a missing key: Double.parseDouble("") throws NumberFormatException.
     */
    private String sfje;
    private String kh;
    private String sfz;
    private String zzzfbt;
    private String zzwyglbt;
    private String bz1;
    private String txbt;
    private String jljx;
    private String jbgzzz;
    private String qtkk1;
    private String dbzc;
    private String hlf;
    private String gzbt;
    private String bz2;
    private String zzjtbt;
    private String wyglbt;
    private String ltxzfbt;
    /**
     * Each getter returns the stored reference as is, or null when the setter was never called.
     */
    public String getLx() {
        return lx;
    }

    /**
     * Each setter accepts any value, including null, and stores it without trimming or validation.
     */
    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getGh() {
        return gh;
    }

    public void setGh(String gh) {
        this.gh = gh;
    }

    public String getDwh() {
        return dwh;
    }

    public void setDwh(String dwh) {
        this.dwh = dwh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getGwgz() {
        return gwgz;
    }

    public void setGwgz(String gwgz) {
        this.gwgz = gwgz;
    }

    public String getXjgz() {
        return xjgz;
    }

    public void setXjgz(String xjgz) {
        this.xjgz = xjgz;
    }

    public String getJcjx() {
        return jcjx;
    }

    public void setJcjx(String jcjx) {
        this.jcjx = jcjx;
    }

    public String getBfzs() {
        return bfzs;
    }

    public void setBfzs(String bfzs) {
        this.bfzs = bfzs;
    }

    public String getCzbt() {
        return czbt;
    }

    public void setCzbt(String czbt) {
        this.czbt = czbt;
    }

    public String getDfjt() {
        return dfjt;
    }

    public void setDfjt(String dfjt) {
        this.dfjt = dfjt;
    }

    public String getJljt() {
        return jljt;
    }

    public void setJljt(String jljt) {
        this.jljt = jljt;
    }

    public String getJtb() {
        return jtb;
    }

    public void setJtb(String jtb) {
        this.jtb = jtb;
    }

    public String getLtxxyzc() {
        return ltxxyzc;
    }

    public void setLtxxyzc(String ltxxyzc) {
        this.ltxxyzc = ltxxyzc;
    }

    public String getLtxf() {
        return ltxf;
    }

    public void setLtxf(String ltxf) {
        this.ltxf = ltxf;
    }

    public String getLtxbt() {
        return ltxbt;
    }

    public void setLtxbt(String ltxbt) {
        this.ltxbt = ltxbt;
    }

    public String getTj() {
        return tj;
    }

    public void setTj(String tj) {
        this.tj = tj;
    }

    public String getDbcz() {
        return dbcz;
    }

    public void setDbcz(String dbcz) {
        this.dbcz = dbcz;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getStjt() {
        return stjt;
    }

    public void setStjt(String stjt) {
        this.stjt = stjt;
    }

    public String getWwj() {
        return wwj;
    }

    public void setWwj(String wwj) {
        this.wwj = wwj;
    }

    public String getShbt() {
        return shbt;
    }

    public void setShbt(String shbt) {
        this.shbt = shbt;
    }

    public String getRyjt() {
        return ryjt;
    }

    public void setRyjt(String ryjt) {
        this.ryjt = ryjt;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getJtbt() {
        return jtbt;
    }

    public void setJtbt(String jtbt) {
        this.jtbt = jtbt;
    }

    public String getWcbt() {
        return wcbt;
    }

    public void setWcbt(String wcbt) {
        this.wcbt = wcbt;
    }

    public String getZfbt() {
        return zfbt;
    }

    public void setZfbt(String zfbt) {
        this.zfbt = zfbt;
    }

    public String getWsbt() {
        return wsbt;
    }

    public void setWsbt(String wsbt) {
        this.wsbt = wsbt;
    }

    public String getJwf() {
        return jwf;
    }

    public void setJwf(String jwf) {
        this.jwf = jwf;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getYfhj() {
        return yfhj;
    }

    public void setYfhj(String yfhj) {
        this.yfhj = yfhj;
    }

    public String getGjj() {
        return gjj;
    }

    public void setGjj(String gjj) {
        this.gjj = gjj;
    }

    public String getYlbx() {
        return ylbx;
    }

    public void setYlbx(String ylbx) {
        this.ylbx = ylbx;
    }

    public String getYnbl() {
        return ynbl;
    }

    public void setYnbl(String ynbl) {
        this.ynbl = ynbl;
    }

    public String getSybx() {
        return sybx;
    }

    public void setSybx(String sybx) {
        this.sybx = sybx;
    }

    public String getBxkjhj() {
        return bxkjhj;
    }

    public void setBxkjhj(String bxkjhj) {
        this.bxkjhj = bxkjhj;
    }

    public String getKgz() {
        return kgz;
    }

    public void setKgz(String kgz) {
        this.kgz = kgz;
    }

    public String getKfz() {
        return kfz;
    }

    public void setKfz(String kfz) {
        this.kfz = kfz;
    }

    public String getFxf() {
        return fxf;
    }

    public void setFxf(String fxf) {
        this.fxf = fxf;
    }

    public String getQtkk() {
        return qtkk;
    }

    public void setQtkk(String qtkk) {
        this.qtkk = qtkk;
    }

    public String getKkhj() {
        return kkhj;
    }

    public void setKkhj(String kkhj) {
        this.kkhj = kkhj;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getKh() {
        return kh;
    }

    public void setKh(String kh) {
        this.kh = kh;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getZzzfbt() {
        return zzzfbt;
    }

    public void setZzzfbt(String zzzfbt) {
        this.zzzfbt = zzzfbt;
    }

    public String getZzwyglbt() {
        return zzwyglbt;
    }

    public void setZzwyglbt(String zzwyglbt) {
        this.zzwyglbt = zzwyglbt;
    }

    public String getBz1() {
        return bz1;
    }

    public void setBz1(String bz1) {
        this.bz1 = bz1;
    }

    public String getTxbt() {
        return txbt;
    }

    public void setTxbt(String txbt) {
        this.txbt = txbt;
    }

    public String getJljx() {
        return jljx;
    }

    public void setJljx(String jljx) {
        this.jljx = jljx;
    }

    public String getJbgzzz() {
        return jbgzzz;
    }

    public void setJbgzzz(String jbgzzz) {
        this.jbgzzz = jbgzzz;
    }

    public String getQtkk1() {
        return qtkk1;
    }

    public void setQtkk1(String qtkk1) {
        this.qtkk1 = qtkk1;
    }

    public String getDbzc() {
        return dbzc;
    }

    public void setDbzc(String dbzc) {
        this.dbzc = dbzc;
    }

    public String getHlf() {
        return hlf;
    }

    public void setHlf(String hlf) {
        this.hlf = hlf;
    }

    public String getGzbt() {
        return gzbt;
    }

    public void setGzbt(String gzbt) {
        this.gzbt = gzbt;
    }

    public String getBz2() {
        return bz2;
    }

    public void setBz2(String bz2) {
        this.bz2 = bz2;
    }

    public String getZzjtbt() {
        return zzjtbt;
    }

    public void setZzjtbt(String zzjtbt) {
        this.zzjtbt = zzjtbt;
    }

    public String getWyglbt() {
        return wyglbt;
    }

    public void setWyglbt(String wyglbt) {
        this.wyglbt = wyglbt;
    }

    /**
     * Like the other getters, this returns "" rather than null only when the object came from
     * SalaryRemoteDaoImpl.
     */
    public String getLtxzfbt() {
        return ltxzfbt;
    }

    /**
     * The DAO passes the ltxzfbt key's text here. Other callers may store any string or null.
     */
    public void setLtxzfbt(String ltxzfbt) {
        this.ltxzfbt = ltxzfbt;
    }
}
