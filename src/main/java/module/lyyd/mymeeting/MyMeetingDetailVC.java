package module.lyyd.mymeeting;

import common.core.BaseVC;

/**
 * Stand-in for a screen of another module, which is not part of this source: it only opens, so
 * that the schedule can start it.
 */
public class MyMeetingDetailVC extends BaseVC {

	@Override
	public String getPageName() {
		return "mymeeting";
	}
}
