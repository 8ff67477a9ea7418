/*
 * Fetches the schedule list from the remote service and turns the raw maps into ListInfo objects,
 * each holding DetailInfo entries parsed from a JSON array string. The action name is set on the
 * base DAO before getList runs. Every missing field becomes an empty string, so callers such as
 * InfoAdapter can call string methods on them without null checks. A null raw list is passed on as
 * null, while an empty one gives an empty list.
 */
package module.lyyd.myschedule.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseRemoteDaoImpl;
import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.DetailInfo;
import module.lyyd.myschedule.entity.ListInfo;

public class MyScheduleRemoteDaoImpl extends BaseRemoteDaoImpl implements IMyScheduleDao{
    String actionName;
    String basePath;
    String moduleId;

	public MyScheduleRemoteDaoImpl(Handler handler, Context context,String moduleName,String basePath, String moduleId) {
		super(handler, context,moduleName, basePath, moduleId);
	    // Kept here as well as passed to the base constructor.
	    this.basePath =basePath;
        this.moduleId =moduleId;
	}

	/**
	 * 获得日程信息
	 */
	@Override
	public List<ListInfo> getScheduleList(Map<String, Object> params) throws Exception {
		
		// Selects the getScheduleList action on the base DAO; it is set again on each call, before
		// getList.
		setActionName("getScheduleList");
		List<Map<String, Object>>  dataList = getList(params);
		
		if (dataList != null) {
		    List<ListInfo> list= new ArrayList<ListInfo>();
		    
		    for(Map<String, Object> map: dataList) {
		    	ListInfo info = new ListInfo();
		    	info.setRq(map.get("rq")==null?"":map.get("rq").toString());
		    	
		    	List<DetailInfo> detailList = new ArrayList<DetailInfo>();
		    	// Detail is parsed only when present and not blank after trimming; otherwise the
		    	// entry gets an empty list, never null.
		    	if(map.get("detail")!=null && !"".equals(map.get("detail").toString().trim())) {
		    		// The value's string form is parsed as a JSON array of objects, one map per
		    		// detail entry.
		    		List<Map<String, Object>> detailMaps = JsonUtil.jsonArray2List(map.get("detail").toString());
		    		for(Map<String, Object> data: detailMaps) {
		    			DetailInfo detail = new DetailInfo();
		    			// Each field follows the same rule: a missing key or null value is stored
		    			// as "", anything else as its toString.
		    			detail.setTimeflag(data.get("timeflag")==null?"":data.get("timeflag").toString());
		    			detail.setTaskId(data.get("taskId")==null?"":data.get("taskId").toString());
		    			detail.setStartTime(data.get("startTime")==null?"":data.get("startTime").toString());
		    			detail.setScheduleColor(data.get("scheduleColor")==null?"":data.get("scheduleColor").toString());
		    			detail.setTitle(data.get("title")==null?"":data.get("title").toString());
		    			detail.setTaskType(data.get("taskType")==null?"":data.get("taskType").toString());
		    			detail.setEndTime(data.get("endTime")==null?"":data.get("endTime").toString());
		    			detail.setLocate(data.get("locate")==null?"":data.get("locate").toString());
		    			detail.setStartTimeReal(data.get("startTimeReal")==null?"":data.get("startTimeReal").toString());
		    			detail.setEndTimeReal(data.get("endTimeReal")==null?"":data.get("endTimeReal").toString());
		    			detailList.add(detail);
		    		}
		    	}
		    	info.setDetail(detailList);
		    	list.add(info);
		    }
			return list;
		} else
			return null;
	}
}
