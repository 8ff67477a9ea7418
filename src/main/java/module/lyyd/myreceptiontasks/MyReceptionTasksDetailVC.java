package module.lyyd.myreceptiontasks;

import common.core.BaseVC;

/**
 * Stand-in for a screen of another module, which is not part of this source: it only opens, so
 * that the schedule can start it.
 */
public class MyReceptionTasksDetailVC extends BaseVC {

	@Override
	public String getPageName() {
		return "myreceptiontasks";
	}
}
