/*
 * One day's group of schedule items, keyed by the date string rq.
 */
package module.lyyd.myschedule.entity;

import java.util.List;

/**
 * 一天的日程：日期（yyyy-MM-dd）与当天的日程项
 */
public class ListInfo {
	private String rq;
	/**
	 * A day whose detail is missing, null or blank comes back as an empty list.
	 */
	private List<DetailInfo> detail;

	public String getRq() {
		return rq;
	}

	public void setRq(String rq) {
		this.rq = rq;
	}

	public List<DetailInfo> getDetail() {
		return detail;
	}

	public void setDetail(List<DetailInfo> detail) {
		this.detail = detail;
	}
}
