/*
 * Business-layer contract that returns schedule list entries for a map of request parameters.
 */
package module.lyyd.myschedule.data;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;

public interface IMyScheduleBL {
	// 获得日程信息列表
	List<ListInfo> getScheduleList(Map<String, Object> params);
}
