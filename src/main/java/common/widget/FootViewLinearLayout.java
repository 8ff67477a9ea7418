/*
 * Footer showing a centered spinner. init makes it visible again after a caller hides it.
 */
package common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 列表底部的加载更多视图
 */
public class FootViewLinearLayout extends LinearLayout {

	/**
	 * The spinner is the only child.
	 */
	public FootViewLinearLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
	}

	/**
	 * 恢复为加载中的状态
	 */
	public void init() {
		setVisibility(View.VISIBLE);
	}
}
