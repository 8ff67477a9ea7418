/*
 * Drives the schedule screen against LocalServer through Robolectric. It covers the week loaded on
 * opening, the weekday tabs and pager, the per-day lists and their rows, moving between weeks with
 * the week title, the screen an item opens, the failure layouts and closing. Helpers build replies
 * from dates relative to today, so the checks hold on any weekday. Private fields of the screen
 * are read by reflection to reach the per-day lists and day numbers.
 */
package module.lyyd.myschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lysoft.android.lyyd.app.R;

import common.LocalServer;
import common.widget.LoadingView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import module.lyyd.myduty.MyDutyListVC;
import module.lyyd.mymeeting.MyMeetingDetailVC;
import module.lyyd.myreceptiontasks.MyReceptionTasksDetailVC;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleListVCTest {
	/**
	 * Weekday of the current day with Sunday as 0, since Calendar.SUNDAY is 1. It is also the tab
	 * the screen opens on.
	 */
	private final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
	private LocalServer server;
	private MyScheduleListVC vc;

	@Before
	public void setUp() throws Exception {
		// Makes AsyncTask background work run inline, so a load ends within the call and only its
		// posted results wait for idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = new LocalServer();
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** yyyy-MM-dd of weekday tab (0 Sunday) in the week page weeks from this one. */
	private String date(int tab, int page) {
		Calendar c = Calendar.getInstance();
		// Moves from today to the wanted weekday, then by whole weeks. For example, on a Wednesday
		// (today 3), tab 0 with page -1 adds 0 - 3 - 7 = -10 days, which is the previous week's
		// Sunday.
		c.add(Calendar.DATE, tab - today + 7 * page);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Builds one item's JSON. locate and the times are fixed, so every row shows 301 and
	 * 09:00——11:00.
	 */
	private static String item(String type, String id, String title, String timeflag, String color) {
		return String.format("{\"taskType\":\"%s\",\"taskId\":\"%s\",\"title\":\"%s\",\"timeflag\":\"%s\",\"scheduleColor\":\"%s\","
				+ "\"locate\":\"301\",\"startTimeReal\":\"09:00\",\"endTimeReal\":\"11:00\"}", type, id, title, timeflag, color);
	}

	/**
	 * Builds one day entry: its date and its items joined into the detail array.
	 */
	private static String day(String rq, String... items) {
		return "{\"rq\":\"" + rq + "\",\"detail\":[" + String.join(",", items) + "]}";
	}

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyScheduleListVC.class).putExtra("userName", "zhangsan");
		// setup runs create, start and resume. idle then delivers what the load posted to the main
		// looper.
		vc = Robolectric.buildActivity(MyScheduleListVC.class, intent).setup().get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads a private field of the open screen. A renamed field fails here with
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field f = MyScheduleListVC.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(vc);
	}

	private ListView list(int tab) throws Exception {
		return ((ListView[]) field("listviews"))[tab];
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private TextView tab(int tab) {
		// Tabs are found by position in category_layout, so child i must be weekday i.
		return (TextView) ((ViewGroup) vc.findViewById(R.id.category_layout)).getChildAt(tab).findViewById(R.id.type_tab_text);
	}

	@Test
	public void opensOnTodayWithThisWeeksItems() throws Exception {
		server.answer = form -> "[" + day(date(today, 0), item("mymeeting", "M1", "校务办公会", "0", "1"),
				item("receiveTask", "R1", "接待", "0", "13"), item("other", "X1", "其他", "0", "")) + "]";
		open();

		Map<String, String> request = server.requests.get(0);
		// The first request is the screen's own load on opening, for week 0 and the user from the
		// intent.
		assertEquals("/mobileapi/protect/schedule/getScheduleList", request.get("path"));
		assertEquals("zhangsan", request.get("userName"));
		assertEquals("0", request.get("page"));
		// The loading dialog is the latest dialog, and it must be closed once the load is done.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingView);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String[] days = { "日", "一", "二", "三", "四", "五", "六" };
		for (int i = 0; i < 7; i++) {
			assertEquals(days[i], tab(i).getText().toString());
		}
		// The selected tab's text is 0xFF00B2EE. The tap test shows an unselected tab at
		// 0xFF555555.
		assertEquals(0xFF00B2EE, tab(today).getCurrentTextColor());
		assertEquals(today, ((ViewPager) vc.findViewById(R.id.viewpagerLayout)).getCurrentItem());
		// The day number drops a leading zero: a date ending in 05 shows 5.
		assertEquals(String.valueOf(Integer.parseInt(date(today, 0).substring(8))),
				((TextView[]) field("dayOfMonth"))[today].getText().toString());

		ListView list = list(today);
		assertEquals(View.VISIBLE, list.getVisibility());
		// All three items are listed, including the unknown type "other".
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// mymeeting rows are labelled 会议 and receiveTask rows 接待任务.
		assertEquals("会议", text(row, R.id.item_type));
		assertEquals("校务办公会", text(row, R.id.item_title));
		assertEquals("301", text(row, R.id.item_department));
		assertEquals("09:00——11:00", text(row, R.id.item_Starttime));
		ImageView condition = row.findViewById(R.id.item_condition);
		// scheduleColor "1" gives the urgency icon and "13" the important icon.
		assertEquals(R.drawable.condition_urgency_icon, shadowOf(condition.getDrawable()).getCreatedFromResId());
		row = list.getAdapter().getView(1, null, list);
		assertEquals("接待任务", text(row, R.id.item_type));
		condition = row.findViewById(R.id.item_condition);
		assertEquals(R.drawable.condition_important_icon, shadowOf(condition.getDrawable()).getCreatedFromResId());
		// Passing row back as convertView checks that a recycled row with an icon is cleared when
		// scheduleColor is empty.
		assertNull(((ImageView) list.getAdapter().getView(2, row, list).findViewById(R.id.item_condition)).getDrawable());
	}

	@Test
	public void emptyWeekToastsAndShowsNoneForToday() throws Exception {
		// With the default [] reply the whole week is empty.
		open();

		// An empty week toasts once, and each empty day shows the none view in place of its list.
		assertEquals("本周无日程安排", ShadowToast.getTextOfLatestToast());
		View page = (View) ((java.util.List<?>) field("vessel")).get(today);
		assertEquals(View.VISIBLE, page.findViewById(R.id.none).getVisibility());
		assertEquals("今日暂无日程安排", text(page, R.id.none_text));
		assertEquals(View.GONE, list(today).getVisibility());
	}

	@Test
	public void tapAndSwipeChangeTheDay() throws Exception {
		// % 7 wraps past Saturday, so on a Saturday other is Sunday of the same week.
		int other = (today + 1) % 7;
		int empty = (today + 2) % 7;
		server.answer = form -> "[" + day(date(today, 0), item("mymeeting", "M1", "会", "0", ""), item("mymeeting", "M2", "会2", "0", "")) + ","
				+ day(date(other, 0), item("dutyManage", "D1", "值班安排", "0", "")) + "]";
		open();

		((View) tab(other).getParent()).performClick();
		idle();
		// Clicking the tab's parent container selects that day: its text turns blue and today's
		// turns grey.
		assertEquals(0xFF00B2EE, tab(other).getCurrentTextColor());
		assertEquals(0xFF555555, tab(today).getCurrentTextColor());
		ListView list = list(other);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("值班安排", text(list.getAdapter().getView(0, null, list), R.id.item_title));
		assertEquals(String.valueOf(Integer.parseInt(date(other, 0).substring(8))),
				((TextView[]) field("dayOfMonth"))[other].getText().toString());
		// Today's list still holds its own two items, so each day keeps a separate adapter.
		assertEquals(2, list(today).getAdapter().getCount());
		assertEquals("会", text(list(today).getAdapter().getView(0, null, list), R.id.item_title));

		((ViewPager) vc.findViewById(R.id.viewpagerLayout)).setCurrentItem(empty);
		// Swiping with setCurrentItem also changes the day, and a day without items shows the none
		// view.
		idle();
		View page = (View) ((java.util.List<?>) field("vessel")).get(empty);
		assertEquals(View.VISIBLE, page.findViewById(R.id.none).getVisibility());
		assertEquals("今日暂无日程安排", text(page, R.id.none_text));
		// getDAYStr gives the date of the selected day in the shown week.
		assertEquals(date(empty, 0), vc.getDAYStr());
	}

	@Test
	public void previousAndNextWeekReloadWithTitle() throws Exception {
		// The reply puts the requested page into both the date and the title, so each week's reply
		// can be told apart.
		server.answer = form -> "[" + day(date(today, Integer.parseInt(form.get("page"))), item("mymeeting", "M", "周" + form.get("page"), "0", "")) + "]";
		open();
		TextView title = vc.findViewById(R.id.month_txt);
		assertEquals("本周", title.getText().toString());

		vc.findViewById(R.id.last_img).performClick();
		idle();
		// last_img asks for page -1 as the second request.
		assertEquals("-1", server.requests.get(1).get("page"));
		assertEquals("上一周", title.getText().toString());
		ListView list = list(today);
		assertEquals("周-1", text(list.getAdapter().getView(0, null, list), R.id.item_title));
		// The selected weekday stays the same while the week moves back.
		assertEquals(date(today, -1), vc.getDAYStr());

		// Two next clicks go from -1 to 0 to 1, so request 2 is week 0 and request 3 is week 1.
		vc.findViewById(R.id.next_img).performClick();
		vc.findViewById(R.id.next_img).performClick();
		idle();
		assertEquals("1", server.requests.get(3).get("page"));
		assertEquals("下一周", title.getText().toString());
		// The ListView taken earlier now shows week 1, so the day lists are reused across weeks.
		assertEquals("周1", text(list.getAdapter().getView(0, null, list), R.id.item_title));
	}

	@Test
	public void titlesForWeekOffsets() throws Exception {
		open();
		// Sets the private week offset and calls ChangeTitle directly, without a request.
		Field page = MyScheduleListVC.class.getDeclaredField("page");
		page.setAccessible(true);
		int[] pages = { 0, 2, -3, 10, 12, -10, -15, 20, 99 };
		// Offsets are written in Chinese numerals, with 上 for past weeks and 下 for future ones: 10
		// is 一十, 12 is 一十二, 99 is 九十九, and 0 is 本周.
		String[] titles = { "本周", "下二周", "上三周", "下一十周", "下一十二周", "上一十周", "上一十五周", "下二十周", "下九十九周" };
		for (int i = 0; i < pages.length; i++) {
			page.set(vc, pages[i]);
			vc.ChangeTitle();
			assertEquals(titles[i], ((TextView) vc.findViewById(R.id.month_txt)).getText().toString());
		}
	}

	@Test
	public void weekRunsSundayToSaturday() throws Exception {
		open();
		ViewPager vp = vc.findViewById(R.id.viewpagerLayout);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		for (int tab = 0; tab < 7; tab++) {
			// Each tab's date must fall on Sunday plus the tab's index.
			vp.setCurrentItem(tab);
			c.setTime(sdf.parse(vc.getDAYStr()));
			assertEquals(Calendar.SUNDAY + tab, c.get(Calendar.DAY_OF_WEEK));
		}
		vp.setCurrentItem(today);
		// Selecting today's tab gives today's date.
		assertEquals(sdf.format(Calendar.getInstance().getTime()), vc.getDAYStr());
	}

	@Test
	public void itemOpensItsScreen() throws Exception {
		// The items cover each screen type and both timeflags. MYMEETING shows that the type is
		// matched without regard to case.
		server.answer = form -> "[" + day(date(today, 0), item("mymeeting", "M1", "a", "0", ""), item("MYMEETING", "M2", "b", "1", ""),
				item("dutyManage", "D1", "c", "0", ""), item("receiveTask", "R1", "d", "0", "")) + "]";
		open();
		ListView list = list(today);

		// performItemClick takes the position and id; a null view is enough for the listener.
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(vc).getNextStartedActivity();
		assertEquals(MyMeetingDetailVC.class.getName(), intent.getComponent().getClassName());
		assertEquals("M1", intent.getStringExtra("JoinId"));
		assertEquals("MySchedule", intent.getStringExtra("IntentType"));
		// timeflag "0" sends ModuleName 待参加. The "1" item next sends 已过期.
		assertEquals("待参加", intent.getStringExtra("ModuleName"));
		assertEquals("zhangsan", intent.getStringExtra("userName"));

		list.performItemClick(null, 1, 1);
		assertEquals("已过期", shadowOf(vc).getNextStartedActivity().getStringExtra("ModuleName"));

		list.performItemClick(null, 2, 2);
		intent = shadowOf(vc).getNextStartedActivity();
		// dutyManage opens the duty list and carries the user name.
		assertEquals(MyDutyListVC.class.getName(), intent.getComponent().getClassName());
		assertEquals("zhangsan", intent.getStringExtra("userName"));

		list.performItemClick(null, 3, 3);
		intent = shadowOf(vc).getNextStartedActivity();
		assertEquals(MyReceptionTasksDetailVC.class.getName(), intent.getComponent().getClassName());
		// receiveTask passes its id as pkid and no JoinId.
		assertEquals("R1", intent.getStringExtra("pkid"));
		assertNull(intent.getStringExtra("JoinId"));
	}

	@Test
	public void serverFailureShowsMessageAndErrorLayout() throws Exception {
		// The body of a 500 reply becomes the toast text.
		server.status = 500;
		server.answer = form -> "服务器忙";
		open();
		assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
		// On failure the pager and tabs are hidden, and none_week_list shows the service_error
		// text.
		assertEquals(View.VISIBLE, vc.findViewById(R.id.none_week_list).getVisibility());
		assertEquals(View.GONE, vc.findViewById(R.id.viewpagerLayout).getVisibility());
		assertEquals(View.GONE, vc.findViewById(R.id.category_layout).getVisibility());
		assertEquals(vc.getString(R.string.service_error), text(vc.getWindow().getDecorView(), R.id.common_none_text));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		server.status = 200;
		server.answer = form -> "[]";
		// A later successful load of another week brings the pager and tabs back.
		vc.findViewById(R.id.next_img).performClick();
		idle();
		assertEquals(View.GONE, vc.findViewById(R.id.none_week_list).getVisibility());
		assertEquals(View.VISIBLE, vc.findViewById(R.id.viewpagerLayout).getVisibility());
		assertEquals(View.VISIBLE, vc.findViewById(R.id.category_layout).getVisibility());

		// With the server closed the connection fails, and the screen toasts load_data_error,
		// since there is no body to show.
		server.close();
		open();
		assertEquals(vc.getString(R.string.load_data_error), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, vc.findViewById(R.id.none_week_list).getVisibility());
	}

	@Test
	public void backButtonAndBackKeyClose() throws Exception {
		open();
		// The back image finishes the screen.
		vc.findViewById(R.id.back_img).performClick();
		assertTrue(vc.isFinishing());

		open();
		// The back key finishes the screen too.
		vc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(vc.isFinishing());
	}
}
