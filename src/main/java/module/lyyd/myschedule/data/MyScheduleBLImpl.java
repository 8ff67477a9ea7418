/*
 * Business layer that builds a remote DAO for the schedule service and passes list requests to it,
 * turning any exception into a printed stack trace and a null result.
 */
package module.lyyd.myschedule.data;

import android.content.Context;
import android.os.Handler;

import common.core.BaseBLImpl;

import java.util.List;
import java.util.Map;

import module.lyyd.myschedule.entity.ListInfo;

public class MyScheduleBLImpl extends BaseBLImpl implements IMyScheduleBL {

	private MyScheduleRemoteDaoImpl daoImpl;

	public MyScheduleBLImpl(Handler handler, Context context) {
		daoImpl = new MyScheduleRemoteDaoImpl(handler, context,
				"mobileapi", "protect",
				"schedule");
		// The same DAO is also handed to the base class through remoteDao.
		remoteDao = daoImpl;
	}

	/**
	 * 获得日程信息
	 */
	@Override
	public List<ListInfo> getScheduleList(Map<String, Object> params) {

		// Null comes back both when the DAO throws and when it returns null itself.
		List<ListInfo> list = null;
		try {
			list = daoImpl.getScheduleList(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
