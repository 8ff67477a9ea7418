/*
 * Holds one record as a plain mutable bean: each of the twelve fields is a String that starts as
 * null and is read and written only through its own getter and setter pair, with no checks,
 * conversions or links between fields.
 */
package module.weekplanj.entity;

/**
 * Has only the implicit no-argument constructor, so an instance is filled one field at a time
 * through the setters.
 */
public class PlanInfo {
	private String xlh; //序号
	private String xld; //带班领导
	private String bq; //备注
	private String bt; //主题
	
	/**
	 * ksrq, jsrq, rq and kssj are kept as raw strings; nothing here parses them or checks that the
	 * start comes before the end, so callers own any format and ordering rule.
	 */
	private String ksrq; //开始日期
	private String jsrq; //结束日期
	private String rq; //日期
	private String dd; //场地
	private String hq; //主持人
	private String cyry; //参与人
	private String cbdw; //组织人
	private String kssj; //开始时间
	
	public String getCyry() {
		return cyry;
	}
	/**
	 * Each setter stores the given reference as is, including null or an empty string, and each
	 * getter returns it unchanged.
	 */
	public void setCyry(String cyry) {
		this.cyry = cyry;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getDd() {
		return dd;
	}
	public void setDd(String dd) {
		this.dd = dd;
	}
	public String getHq() {
		return hq;
	}
	public void setHq(String hq) {
		this.hq = hq;
	}
	public String getCbdw() {
		return cbdw;
	}
	public void setCbdw(String cbdw) {
		this.cbdw = cbdw;
	}
	public String getKssj() {
		return kssj;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public String getXlh() {
		return xlh;
	}
	public void setXlh(String xlh) {
		this.xlh = xlh;
	}
	public String getXld() {
		return xld;
	}
	public void setXld(String xld) {
		this.xld = xld;
	}
	public String getBt() {
		return bt;
	}
	public void setBt(String bt) {
		this.bt = bt;
	}
	public String getKsrq() {
		return ksrq;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public String getJsrq() {
		return jsrq;
	}
	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
	public String getBq() {
		return bq;
	}
	public void setBq(String bq) {
		this.bq = bq;
	}
}
