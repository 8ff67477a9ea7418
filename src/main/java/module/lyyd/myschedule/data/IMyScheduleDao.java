/*
 * Data-access contract for the schedule list, which unlike the business layer may throw any
 * Exception.
 */
package module.lyyd.myschedule.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;

public interface IMyScheduleDao {
	/**
	 * 获得日程信息
	 */
	public List<ListInfo> getScheduleList(Map<String, Object> params) throws Exception;
}
