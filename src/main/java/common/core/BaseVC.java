package common.core;

import android.app.Activity;

/**
 * 所有页面的基类
 */
public abstract class BaseVC extends Activity {

	/**
	 * 页面名称，供统计使用
	 */
	public abstract String getPageName();
}
