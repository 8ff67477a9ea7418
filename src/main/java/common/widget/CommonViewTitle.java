/*
 * Title bar whose children are built in code: a left TextView with an icon and a centered title.
 * Both come from newText, where a color of 0 means white and a size of 0 or less keeps the
 * TextView default. Each add call appends a new view, so calling one twice stacks two views in the
 * same spot.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧按钮与居中标题
 */
public class CommonViewTitle extends RelativeLayout {

	public CommonViewTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 左侧按钮：textColor、textSize为0时用默认值，iconId为左侧图标，clickType为1时点击关闭所在的页面
	 */
	public void addLeftText(int textColor, int textSize, int iconId, int clickType, String text) {
		TextView left = newText(textColor, textSize, text);
		// An iconId of 0 leaves the left side without a drawable.
		left.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		left.setPadding(16, 0, 16, 0);
		// Only click type 1 attaches a listener. The cast requires the view's context to be an
		// Activity.
		if (clickType == 1) {
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity) getContext()).finish();
				}
			});
		}
		// Wraps its width, takes the full bar height and is pinned to the left edge.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		addView(left, lp);
	}

	/**
	 * 居中标题，id为标题视图的id
	 */
	public void addCenterText(int textColor, int textSize, int id, String text) {
		TextView center = newText(textColor, textSize, text);
		// The id lets callers find the title again with findViewById.
		center.setId(id);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(center, lp);
	}

	private TextView newText(int textColor, int textSize, String text) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		// 0 is fully transparent black, so it is taken to mean "use white".
		view.setTextColor(textColor == 0 ? 0xffffffff : textColor);
		// A size of 0 or less keeps the TextView's own default size.
		if (textSize > 0) {
			view.setTextSize(textSize);
		}
		view.setText(text);
		return view;
	}
}
