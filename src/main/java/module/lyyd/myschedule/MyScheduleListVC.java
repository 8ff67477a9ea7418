/*
 * Shows one week of the user's schedule as seven swipeable day pages, Sunday first, under a
 * matching tab strip, with arrows that step a whole week back or forward. onCreate sets up the
 * views and starts GetScheduleListTask, which fetches the week at offset page and passes the
 * result to handler as message 0. handler stores the week in ResultList, picks out the selected
 * day by date into tempList and fills that page's list; onPageSelected does the same when another
 * day is chosen. The fields pos, today and page decide which date getDAYStr computes. Tapping an
 * entry opens a duty, reception or meeting screen, chosen by its task type.
 */
package module.lyyd.myschedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lysoft.android.lyyd.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.lyyd.myduty.MyDutyListVC;
import module.lyyd.mymeeting.MyMeetingDetailVC;
import module.lyyd.myreceptiontasks.MyReceptionTasksDetailVC;
import module.lyyd.myschedule.adapter.InfoAdapter;
import module.lyyd.myschedule.data.MyScheduleBLImpl;
import module.lyyd.myschedule.entity.DetailInfo;
import module.lyyd.myschedule.entity.ListInfo;

/**
 * 
 * @Description: 我的日程Activity
 */
@SuppressLint({ "SimpleDateFormat", "InflateParams", "HandlerLeak" })
public class MyScheduleListVC extends BaseVC {

	// One tab per weekday, in dayStr order; the index of a tab is the index of its pager page.
	private LinearLayout[] tab_txts;
	private ImageView back_img;
	private ImageView last_img;
	private ImageView next_img;

	// Weekday of the real current date, 0 for Sunday up to 6 for Saturday, fixed in onCreate and
	// used as the anchor for all date arithmetic.
	private int today;

	private InfoAdapter[] adapters = new InfoAdapter[7];

	private TextView month_txt;
	// Whole week returned by the last successful fetch; null until the first result arrives, so
	// getTempList treats null as empty.
	protected List<ListInfo> ResultList;
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private LinearLayout typeLayout;
	private LinearLayout mNoneLinearLayout;

	private LoadingView loadDialog; // 加载

	// Entries of the currently selected day; item click listeners read this field when the click
	// happens, so positions match the visible page.
	private ArrayList<DetailInfo> tempList = new ArrayList<DetailInfo>();

	private List<View> vessel = new ArrayList<View>();// 用于存放要滑动的视图
	// Week offset from the current week sent to the server, kept between -99 and 99 by the arrow
	// buttons; 0 means this week.
	private int page = 0;// 页编号

	private MyPagerAdapter myAdapter;// 滑动视图适配器

	private ViewPager vp;// 滑动视图对象

	private Context context;
	private String userName;// 登录帐号

	// Index 0 to 6 of the selected page, Sunday first, starting at today.
	private int pos;// 当前选中的页面位置
	private ListView[] listviews = new ListView[7];
	private TextView[] dayOfMonth = new TextView[7];

	// Sunday comes first so that an index matches DAY_OF_WEEK - 1 as used for today and pos.
	public String[] dayStr = { "日", "一", "二", "三", "四", "五", "六" };
	private String[] NumberGroup = { "1", "2", "3", "4", "5", "6", "7", "8", "9" };
	private String[] ChineseGroup = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };
	private String[] UnitsGroup = { "十", "百", "千" };
	// Only the second and third entries are compared against a task type; every other value opens
	// the meeting detail.
	private String[] IntentTypeGroup = { "mymeeting", "dutyManage", "receiveTask" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_myschedule);
		userName = getIntent().getStringExtra("userName");
		// context must be set before showLoadDialog, which builds the dialog from it.
		context = MyScheduleListVC.this;
		calendar.setTime(new Date());
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6 in
		// dayStr order.
		today = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (today < 0) {
			today = 6;
		}// 判断当天是一个星期的第几天
		pos = today;// 获取pos

		// initView must run before setListener, initType and initViewPager, which use the views it
		// finds; initData comes last so the result can be drawn into pages that already exist.
		showLoadDialog();
		initView();
		setListener();
		initType();
		initViewPager();
		initData();
	}

	// A first back press finishes with a slide-right animation; repeated key events from holding
	// the key are ignored here.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& keyevent.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, keyevent);
	}

	/**
	 * 加载浮动窗口
	 */
	private void showLoadDialog() {
		// Back can cancel the dialog, but a touch outside it cannot.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	/**
	 * 关闭浮动窗口
	 */
	protected void closeDialog() {
		// Week changes do not show the dialog again, so the isShowing check keeps later results
		// from dismissing a dialog that is gone.
		if (loadDialog != null && loadDialog.isShowing()) {
			loadDialog.dismiss();
		}

	}

	/**
	 * 加载数据
	 */
	private void initData() {
		// A new task is created on each call because an AsyncTask instance can be executed only
		// once.
		GetScheduleListTask task = new GetScheduleListTask();
		task.execute();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		month_txt = (TextView) findViewById(R.id.month_txt);
		back_img = (ImageView) findViewById(R.id.back_img);
		last_img = (ImageView) findViewById(R.id.last_img);
		next_img = (ImageView) findViewById(R.id.next_img);
		vp = (ViewPager) findViewById(R.id.viewpagerLayout);
		typeLayout = (LinearLayout) findViewById(R.id.category_layout);
		mNoneLinearLayout = (LinearLayout) findViewById(R.id.none_week_list);
	}

	/**
	 * 初始化监听器
	 */
	private void setListener() {
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		last_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press moves one week and refetches at once; the title is updated right
				// away, before the data arrives.
				if (page > -99) {
					page--;
					initData();
					ChangeTitle();
				}
			}
		});

		next_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (page < 99) {
					page++;
					initData();
					ChangeTitle();
				}
			}
		});
	}

	/**
	 * 初始化周导航图标
	 */
	private void initType() {

		typeLayout.removeAllViews();
		tab_txts = new LinearLayout[7];
		// Zero width with weight 1 gives the seven tabs equal shares of the strip.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		for (int i = 0; i < 7; i++) {
			final int tabIndex = i;
			tab_txts[i] = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.tabitem_myschedule, null);
			tab_txts[i].setLayoutParams(lp);
			final TextView text = (TextView) tab_txts[i]
					.findViewById(R.id.type_tab_text);
			text.setText(dayStr[i]);
			// The tag keeps the tab index so the click handler can compare it with pos.
			text.setTag(i);

			if (i == pos) {
				text.setBackgroundResource(R.drawable.bg_tab);
				text.setTextColor(Color.parseColor("#00B2EE"));
			} else {
				tab_txts[i].setBackgroundColor(Color.parseColor("#eeeeeeee"));
				text.setTextColor(Color.parseColor("#555555"));
			}
			typeLayout.addView(tab_txts[i]);
			tab_txts[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final int tag = (Integer) text.getTag();
					// The tab only moves the pager; the highlight, date and list are updated by
					// onPageSelected.
					if (pos != tag) {
						vp.setCurrentItem(tabIndex);
					}
				}
			});

		}
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// Replaces the array with fresh nulls, so the first result for each page builds its
		// adapter.
		adapters = new InfoAdapter[dayStr.length];

		for (int i = 0; i < dayStr.length; i++) {
			View v = getLayoutInflater().inflate(R.layout.listview_myschedule, null);
			listviews[i] = (ListView) v.findViewById(R.id.weekplan_listview);
			dayOfMonth[i] = (TextView) v.findViewById(R.id.day_txt);
			vessel.add(v);
		}
		myAdapter = new MyPagerAdapter();
		vp.setAdapter(myAdapter);
		// Set before the listener is attached, so the first page is not filled by onPageSelected
		// but by handler when data arrives.
		vp.setCurrentItem(pos);// 设置进入时的页面
		vp.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// Highlights the tab at index and resets the tab at pos, so it must run before pos is changed
	// to the new index.
	protected void updateDaysBg(int index) {
		((TextView) tab_txts[index].findViewById(R.id.type_tab_text))
				.setBackgroundResource(R.drawable.bg_tab);
		((TextView) tab_txts[pos].findViewById(R.id.type_tab_text))
				.setBackgroundColor(Color.parseColor("#eeeeeeee"));
		((TextView) tab_txts[index].findViewById(R.id.type_tab_text))
				.setTextColor(Color.parseColor("#00B2EE"));
		((TextView) tab_txts[pos].findViewById(R.id.type_tab_text))
				.setTextColor(Color.parseColor("#555555"));
	}

	// ViewPager滑动监听事件
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Calls updateDaysBg first, while pos still names the old tab.
			updateDaysBg(index);
			// 选中当前的第几个页面
			pos = index;

			// The page's date is computed from pos, today and page; only this page's day number is
			// refreshed, so other pages keep the old label until they are selected.
			String selectDay = getDAYStr();
			setDay(selectDay);
			tempList = getTempList(selectDay);
			final LinearLayout none = (LinearLayout) vessel.get(pos)
					.findViewById(R.id.none);
			if (tempList.size() > 0) {
				System.out.println("------" + tempList.size());
				none.setVisibility(View.GONE);
				listviews[pos].setVisibility(View.VISIBLE);
				// The listener reads tempList when a tap happens rather than holding a copy, so it
				// follows whatever list is current.
				listviews[pos].setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Appending an empty string turns each value into text, so a null task
						// type becomes the text null and falls through to the meeting case.
						String IntentType = tempList.get(position).getTaskType() + "";
						String ModuleType = tempList.get(position).getTimeflag() + "";
						String ItemID = tempList.get(position).getTaskId() + "";

						Intent intent = null;
						// A dutyManage entry opens the duty list with no item id; a receiveTask
						// entry opens reception detail keyed by pkid.
						if (IntentType.equalsIgnoreCase(IntentTypeGroup[1]))
						{
							intent = new Intent(MyScheduleListVC.this, MyDutyListVC.class);
						} 
						else if (IntentType.equalsIgnoreCase(IntentTypeGroup[2])) 
						{
							intent = new Intent(MyScheduleListVC.this,MyReceptionTasksDetailVC.class);
							intent.putExtra("pkid", ItemID);
						} 
						else 
						{
							intent = new Intent(MyScheduleListVC.this,MyMeetingDetailVC.class);
							intent.putExtra("JoinId", ItemID);
							intent.putExtra("IntentType", "MySchedule");
							// A time flag of 0 labels the meeting as upcoming; any other flag
							// labels it expired.
							if (ModuleType.equalsIgnoreCase("0")) 
							{
								intent.putExtra("ModuleName", "待参加");
							}
							else 
							{
								intent.putExtra("ModuleName", "已过期");
							}
						}
						intent.putExtra("userName", userName);
						startActivity(intent);
					}
				});
				// A new adapter is built on every page selection, each with this day's own list, so
				// the adapters of other pages keep their items.
				adapters[pos] = new InfoAdapter(MyScheduleListVC.this, tempList);
				listviews[pos].setAdapter(adapters[pos]);
			} 
			else
			{
				none.setVisibility(View.VISIBLE);
				((TextView) vessel.get(pos).findViewById(R.id.none_text))
						.setText("今日暂无日程安排");
				((ImageView) vessel.get(pos).findViewById(R.id.no_plan_img))
						.setVisibility(View.GONE);
				listviews[pos].setVisibility(View.GONE);
				// The old adapter does not hold tempList, so a reload builds a new one.
				adapters[pos] = null;
			}
		}
	}

	// 滑动视图填充器
	class MyPagerAdapter extends PagerAdapter {

		// 销毁position位置的界面
		@Override
		public void destroyItem(View container, int position, Object object) {
			// The page view stays in vessel after removal, so instantiateItem can add the same
			// view object again.
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(vessel.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			Log.d("k", "finishUpdate");

		}

		// 获取当前窗体界面数
		@Override
		public int getCount() {
			Log.d("k", "getCount");
			return vessel.size();
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(vessel.get(position), 0);
			return vessel.get(position);
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");

			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// Returning null means no pager state is saved; pages are rebuilt from vessel each
			// time.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}

	}

	/**
	 * 加载数据
	 */
	public class GetScheduleListTask extends AsyncTask<Object, Integer, List<ListInfo>> {

		@Override
		protected List<ListInfo> doInBackground(Object... arg0) {
			// Request parameters are the login account and the week offset, read when the task
			// runs.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", userName);
			params.put("page", page);
			// The handler is passed to the service as well as used for the result message below.
			MyScheduleBLImpl service = new MyScheduleBLImpl(handler, context);
			return service.getScheduleList(params);
		}

		@Override
		protected void onPostExecute(List<ListInfo> result) {
			// onPostExecute runs on the main thread; the result goes through handler as message 0,
			// and a null result only closes the dialog.
			Message msg=handler.obtainMessage(0, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		}

	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{
				case 0:
					closeDialog();
					if (null != msg.obj) 
					{
						ResultList = (List<ListInfo>) msg.obj;
						showNoneLayout(vp, typeLayout, mNoneLinearLayout, "Data");
						
						// Refreshes only the selected page; other pages are rebuilt from
						// ResultList by onPageSelected when they are chosen.
						if (pos < 0)
							pos = 0;
						final LinearLayout none = (LinearLayout) vessel.get(pos).findViewById(R.id.none);
						String selectDay = getDAYStr();
						setDay(selectDay);
						// An empty week shows a toast and the empty state on the current page
						// without touching tempList.
						if (ResultList.size() == 0) 
						{
							ToastUtil.showMsg(context, "本周无日程安排");
							listviews[pos].setVisibility(View.GONE);
							none.setVisibility(View.VISIBLE);
							((TextView) vessel.get(pos).findViewById(R.id.none_text)).setText("今日暂无日程安排");
							((ImageView) vessel.get(pos).findViewById(R.id.no_plan_img)).setVisibility(View.GONE);
						} 
						else 
						{
							// tempList is refilled in place rather than replaced, because
							// adapters[pos], when set, was built on this same list object by
							// onPageSelected or by this handler, so notifyDataSetChanged shows the
							// new rows.
							tempList.clear();
							tempList.addAll(getTempList(selectDay));
							if (tempList.size() > 0) 
							{
								listviews[pos].setVisibility(View.VISIBLE);
								none.setVisibility(View.GONE);
								listviews[pos].setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
												{
													String IntentType = tempList.get(position).getTaskType() + "";
													String ModuleType = tempList.get(position).getTimeflag() + "";
													String ItemID = tempList.get(position).getTaskId() + "";

													Intent intent = null;
													if (IntentType.equalsIgnoreCase(IntentTypeGroup[1]))
													{
														intent = new Intent(MyScheduleListVC.this,MyDutyListVC.class);
													} 
													else if (IntentType.equalsIgnoreCase(IntentTypeGroup[2]))
													{
														intent = new Intent(MyScheduleListVC.this,MyReceptionTasksDetailVC.class);
														intent.putExtra("pkid", ItemID);
													} 
													else 
													{
														intent = new Intent(MyScheduleListVC.this,MyMeetingDetailVC.class);
														intent.putExtra("JoinId", ItemID);
														intent.putExtra("IntentType", "MySchedule");
														if (ModuleType.equalsIgnoreCase("0")) 
														{
															intent.putExtra("ModuleName", "待参加");
														} 
														else 
														{
															intent.putExtra("ModuleName", "已过期");
														}
													}
													intent.putExtra("userName", userName);
													startActivity(intent);
												}
										});
								// A page whose last selection had no entries has a null adapter,
								// so one is built here on tempList.
								if (adapters[pos] == null) 
								{
									adapters[pos] = new InfoAdapter(MyScheduleListVC.this, tempList);
									listviews[pos].setAdapter(adapters[pos]);
								} else {
									adapters[pos].notifyDataSetChanged();
								}
							} 
							else 
							{
								listviews[pos].setVisibility(View.GONE);
								none.setVisibility(View.VISIBLE);
								((TextView) vessel.get(pos).findViewById(R.id.none_text)).setText("今日暂无日程安排");
								((ImageView) vessel.get(pos).findViewById(R.id.no_plan_img)).setVisibility(View.GONE);
							}
						}
					}
					break;
				case 1000:
					if (msg.obj != null) 
					{
						final String load_error = getResources().getString(R.string.load_error);
						// The service's message is shown as is, except that the generic load error
						// text is replaced by the more specific load data error text.
						if (!load_error.equals(msg.obj.toString()))
						{
							ToastUtil.showMsg(context, msg.obj.toString());
						} 
						else
						{
							ToastUtil.showMsg(context, getResources().getString(R.string.load_data_error));
						}
						// Hides the pager and tab strip behind the service error layout.
						showNoneLayout(vp, typeLayout, mNoneLinearLayout,"serviceError");
					}
					// Closes the dialog even when msg.obj is null.
					closeDialog(); 
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 传递日期参数,筛选出该日期的日程
	 */
	protected ArrayList<DetailInfo> getTempList(String posDateStr) {
		ArrayList<DetailInfo> list = new ArrayList<DetailInfo>();
		// Returns a new, empty list on no data, so callers can always test size.
		if (ResultList == null || ResultList.size() == 0) {
			return list;
		}
		for (ListInfo planInfo : ResultList) {
			String rq = planInfo.getRq();
			// Dates are matched as yyyy-MM-dd text, and only the first matching day is used.
			if (rq.equals(posDateStr)) {
				list.addAll(planInfo.getDetail());
				break;
			}
		}
		return list;
	}

	/**
	 * 获取位置日期.
	 */
	public String getDAYStr() {
		// 设定打算获取号内容的日历时间
		calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		// Moves from today by the page offset within the week plus whole weeks; for example today
		// Wednesday (3), pos Friday (5), page -1 gives 5 - 3 - 7 = -5 days, the Friday of last
		// week.
		calendar.add(Calendar.DATE, pos - today + page * 7);
		Date posDate = calendar.getTime();
		return sdf.format(posDate);
	}

	public void setDay(String selectDay) {
		// Characters 8 to 10 of yyyy-MM-dd are the day of month; parseInt drops a leading zero, so
		// 05 is shown as 5.
		String day = selectDay.substring(8, 10);
		dayOfMonth[pos].setText(Integer.parseInt(day) + "");
	}

	/**
	 * 无数据、服务异常时显示
	 * disPlayLayout：包裹显示数据布局
	 * hidePlayLayout：显示无数据或服务异常时的提示布局
	 * cmd:判断此时是何状态
	 */
	private void showNoneLayout(View disPlayLayout,View secDisPlayLayout, View hidePlayLayout,String cmd) {
		// noneData and serviceError show the notice layout with a matching image and text and hide
		// both data views; Data does the reverse; any other cmd changes nothing.
		if ("noneData".equals(cmd)) {
			findViewById(R.id.common_none_image).setBackgroundResource(R.drawable.none_content);
			((TextView) findViewById(R.id.common_none_text)).setText(getResources().getString(R.string.none_data));
			hidePlayLayout.setVisibility(View.VISIBLE);
			disPlayLayout.setVisibility(View.GONE);
			secDisPlayLayout.setVisibility(View.GONE);
		} else if ("serviceError".equals(cmd)) {
			findViewById(R.id.common_none_image).setBackgroundResource(R.drawable.service_error);
			((TextView) findViewById(R.id.common_none_text)).setText(getResources().getString(R.string.service_error));
			hidePlayLayout.setVisibility(View.VISIBLE);
			disPlayLayout.setVisibility(View.GONE);
			secDisPlayLayout.setVisibility(View.GONE);
		} else if ("Data".equals(cmd)) {
			hidePlayLayout.setVisibility(View.GONE);
			disPlayLayout.setVisibility(View.VISIBLE);
			secDisPlayLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}

	public void ChangeTitle() {
		// Turns the week offset into a Chinese label by replacing each digit with its numeral,
		// then a sign prefix and a tens unit for two-digit offsets.
		if (page != 0) {
			String title_value = String.valueOf(page);
			for (int i = 0; i < NumberGroup.length; i++) {
				title_value = title_value.replace(NumberGroup[i], ChineseGroup[i]);
			}
			if (page < 0) {
				title_value = title_value.replace("-", "上");
				// For a negative offset the text form has three characters when the number has two
				// digits; for example -12 becomes 上一二, then 上一十二, giving 上一十二周.
				if (String.valueOf(page).length() == 3) {
					title_value = title_value.substring(0, 2) + UnitsGroup[0]+ title_value.substring(2, 3);
					title_value = title_value.replace("0", "");
				}
			} else {
				title_value = "下" + title_value;
				// For example 20 becomes 二0, then 下二0, then 下二十0, and dropping the 0 gives 下二十周;
				// single digits never contain 0 because page is not 0 here.
				if (String.valueOf(page).length() == 2) {
					title_value = title_value.substring(0, 2) + UnitsGroup[0]+ title_value.substring(2, 3);
					title_value = title_value.replace("0", "");
				}
			}
			month_txt.setText(title_value + "周");
		} else {
			month_txt.setText("本周");
		}
	}
}
