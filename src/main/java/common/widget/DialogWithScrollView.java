/*
 * Dialog that lists GeneralInfoBean rows in a vertical layout inside a ScrollView, so a long list
 * scrolls. Its content is fixed once it is built.
 */
package common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import common.util.GeneralInfoBean;

import java.util.List;

/**
 * 可滚动的详情弹窗，每个GeneralInfoBean一行："名称 值"
 */
public class DialogWithScrollView extends Dialog {

	/**
	 * The list must not be null. An empty list gives an empty scrolling dialog.
	 */
	public DialogWithScrollView(Context context, int theme, List<GeneralInfoBean> list) {
		super(context, theme);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setPadding(24, 24, 24, 24);
		for (GeneralInfoBean bean : list) {
			TextView row = new TextView(context);
			row.setPadding(0, 6, 0, 6);
			// TextUtils.concat keeps any spans when the value is styled text.
			row.setText(TextUtils.concat(bean.key, " ", bean.value));
			rows.addView(row);
		}
		ScrollView scroll = new ScrollView(context);
		scroll.addView(rows);
		setContentView(scroll);
	}
}
