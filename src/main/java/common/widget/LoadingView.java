/*
 * Dialog whose content is a progress spinner. The spinner stays invisible until startAnim, so
 * showing the dialog alone shows no spinner.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingView extends Dialog {

	private ProgressBar progress;

	public LoadingView(Context context, int theme) {
		super(context, theme);
		progress = new ProgressBar(context);
		// The spinner starts hidden; startAnim is what reveals it.
		progress.setVisibility(View.INVISIBLE);
		setContentView(progress);
	}

	/**
	 * 显示转动的进度圈
	 */
	public void startAnim() {
		progress.setVisibility(View.VISIBLE);
	}
}
