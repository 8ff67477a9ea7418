/*
 * Drives the salary list screen against LocalServer through Robolectric. It covers paged loading
 * by month, the grouped rows, the detail dialog, the empty and failure layouts, and closing.
 * Replies are built as JSON month records, each with zx item records.
 */
package module.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lysoft.android.jcut.app.R;

import common.LocalServer;
import common.widget.DialogWithScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import module.salary.adapter.SalaryListAdapter;
import module.salary.entity.SalaryInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalaryListVCTest {
    /**
     * One zx record. xm is null, so the name row in the detail dialog has an empty value.
     */
    private static final String ZX = "{\"lx\":\"在职工资\",\"gh\":\"2008\",\"yfhj\":\"7000.00\",\"kkhj\":\"1500.00\",\"sfje\":\"5500.00\",\"xm\":null}";
    private LocalServer server;
    private SalaryListVC vc;
    private ExpandableListView list;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds count month records counting down from month from in 2026, each with two zx records
     * and the same totals. For example, months(12, 2) gives 2026-12 then 2026-11.
     */
    private static String months(int from, int count) {
        List<String> records = new ArrayList<>();
        for (int m = from; m > from - count; m--) {
            records.add("{\"gzny\":\"2026-" + m + "\",\"yfhz\":\"7000.00\",\"kkhz\":\"1500.00\",\"sfhz\":\"5500.00\",\"zx\":[" + ZX + "," + ZX + "]}");
        }
        return "[" + String.join(",", records) + "]";
    }

    /** Answers json for page 1 and nothing after it. */
    private void firstPage(String json) {
        // Any later page gets [], so paging adds nothing after page 1.
        server.answer = form -> "1".equals(form.get("currentPage")) ? json : "[]";
    }

    private void open(String moduleName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalaryListVC.class).putExtra("userName", "zhangsan");
        // module_name sets the title; null gives the default 工资信息.
        vc = Robolectric.buildActivity(SalaryListVC.class, intent.putExtra("module_name", moduleName)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // list is looked up after each open, because each open builds a new screen.
        list = vc.findViewById(R.id.salary_expandable_listview);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithMonthsAndFirstExpanded() {
        firstPage(months(12, 2));
        open("我的工资");

        assertEquals("/mobileapi/protect/jcut_salary/getSalaryList", server.requests.get(0).get("path"));
        assertEquals("zhangsan", server.requests.get(0).get("userName"));
        // Paging starts at currentPage 1 and asks for 12 months per page.
        assertEquals("1", server.requests.get(0).get("currentPage"));
        assertEquals("12", server.requests.get(0).get("pageSize"));
        ViewGroup title = vc.findViewById(R.id.SalaryTitle);
        // Child 0 of the title bar is the back text with a left icon; child 1 is the centered
        // title.
        assertTrue(((TextView) title.getChildAt(0)).getCompoundDrawables()[0] != null);
        assertEquals("我的工资", ((TextView) title.getChildAt(1)).getText().toString());
        // The loading dialog is closed once the load is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SalaryListAdapter adapter = (SalaryListAdapter) list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // Only the newest month opens expanded.
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        View group = adapter.getGroupView(0, true, null, list);
        // gzny 2026-12 is split into the year 2026年 and the month 12月.
        assertEquals("2026年", text(group, R.id.year_tv));
        assertEquals("12月", text(group, R.id.month_tv));
        assertEquals("7000.00", text(group, R.id.total_should_pay_tv));
        assertEquals("1500.00", text(group, R.id.total_deduct_money_tv));
        assertEquals("5500.00", text(group, R.id.total_net_money_tv));
        ImageView arrow = group.findViewById(R.id.indicator);
        // An expanded group shows salary_arrow_down and a collapsed one salary_arrow_top.
        assertEquals(R.drawable.salary_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow = adapter.getGroupView(1, false, null, list).findViewById(R.id.indicator);
        assertEquals(R.drawable.salary_arrow_top, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        // The children are a child_head marker followed by one SalaryInfo per zx record: 1 + 2 =
        // 3.
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("child_head", adapter.getChild(0, 0));
        assertTrue(adapter.getChild(0, 1) instanceof SalaryInfo);
        // The header row has no type_tv, so it uses a layout of its own.
        assertTrue(adapter.getChildView(0, 0, false, null, list).findViewById(R.id.type_tv) == null);
        View row = adapter.getChildView(0, 2, true, null, list);
        assertEquals("在职工资", text(row, R.id.type_tv));
        assertEquals("7000.00", text(row, R.id.should_pay_tv));
        assertEquals("1500.00", text(row, R.id.deduct_money_tv));
        assertEquals("5500.00", text(row, R.id.net_pay_tv));

        // Opening again without module_name checks the default title.
        open(null);
        assertEquals("工资信息", ((TextView) ((ViewGroup) vc.findViewById(R.id.SalaryTitle)).getChildAt(1)).getText().toString());
    }

    @Test
    public void reachingTheEndLoadsNextPageUntilOneAddsNothing() {
        // Page 1 is a full 12 months, page 2 has 2, and page 3 onward is empty.
        server.answer = form -> "1".equals(form.get("currentPage")) ? months(12, 12) : "2".equals(form.get("currentPage")) ? months(12, 2) : "[]";
        open(null);
        for (int i = 0; i < 4; i++) {
            // Scrolls to the last row, then advances the clock 100 ms so delayed work runs.
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Four scrolls to the end make only three requests: once page 3 adds nothing, reaching the
        // end asks for no more.
        assertEquals(3, server.requests.size());
        assertEquals("2", server.requests.get(1).get("currentPage"));
        assertEquals("3", server.requests.get(2).get("currentPage"));
        // 12 + 2 = 14 month groups.
        assertEquals(14, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void failedPageKeepsTheListAndIsAskedForAgain() {
        server.answer = form -> "1".equals(form.get("currentPage")) ? months(12, 12) : "服务器忙";
        open(null);
        // Page 2 fails with status 500 after page 1 has loaded.
        server.status = 500;
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        // A failed later page keeps the loaded list on screen and does not show the none layout.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, vc.findViewById(R.id.none_salary_list).getVisibility());

        server.status = 200;
        server.answer = form -> months(12, 2);
        // Moving away from the end and back triggers another request, which asks for page 2 again
        // rather than page 3.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2", server.requests.get(2).get("currentPage"));
        // The retried page adds its 2 months: 12 + 2 = 14.
        assertEquals(14, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void itemRowOpensDetailDialog() {
        firstPage(months(12, 1));
        open(null);
        SalaryListAdapter adapter = (SalaryListAdapter) list.getExpandableListAdapter();
        // Child 1 is the first SalaryInfo row, after the header; clicking it opens the detail
        // dialog.
        adapter.getChildView(0, 1, false, null, list).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogWithScrollView);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // setContentView placed the ScrollView under android.R.id.content, with the row layout
        // inside it.
        LinearLayout rows = (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        // The record gives 59 rows. Fields missing from the JSON show an empty value, as in the
        // last row.
        assertEquals(59, rows.getChildCount());
        assertEquals("工号 2008", ((TextView) rows.getChildAt(0)).getText().toString());
        // The null xm appears as an empty value after the label.
        assertEquals("姓名 ", ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("应发合计 7000.00", ((TextView) rows.getChildAt(31)).getText().toString());
        assertEquals("离退休住房补贴 ", ((TextView) rows.getChildAt(58)).getText().toString());
        // Opening the detail counts the key event salary_list_click_detail, which
        // StatisticAnalysisUtil logs under its tag.
        assertTrue(ShadowLog.getLogsForTag("StatisticAnalysis").get(0).msg.contains("salary_list_click_detail"));
    }

    @Test
    public void noRecordsAndServerFailureShowTheirLayouts() {
        // The default [] reply gives no records.
        open(null);
        assertEquals(View.VISIBLE, vc.findViewById(R.id.none_salary_list).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // With no records, none_salary_list shows the none_data text and the list is hidden.
        assertEquals(vc.getString(R.string.none_data), text(vc.getWindow().getDecorView(), R.id.common_none_text));

        server.status = 500;
        server.answer = form -> "服务器忙";
        open(null);
        // A 500 reply toasts its body and shows service_error.
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, vc.findViewById(R.id.none_salary_list).getVisibility());
        assertEquals(vc.getString(R.string.service_error), text(vc.getWindow().getDecorView(), R.id.common_none_text));

        server.close();
        open(null);
        // A refused connection toasts load_data_error and keeps the list hidden.
        assertEquals(vc.getString(R.string.load_data_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void missingKeysAndZxMapToEmpty() {
        // The first record has a year-only gzny, a null total and no zx. The second has one zx
        // record with a null lx.
        firstPage("[{\"gzny\":\"2026\",\"yfhz\":null},{\"gzny\":\"2025-12\",\"zx\":[{\"lx\":null}]}]");
        open(null);
        SalaryListAdapter adapter = (SalaryListAdapter) list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        // No zx means no children, not even the header, and the group does not open expanded.
        assertEquals(0, adapter.getChildrenCount(0));
        assertFalse(list.isGroupExpanded(0));
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("2026年", text(group, R.id.year_tv));
        // Without a month part the month text is just 月.
        assertEquals("月", text(group, R.id.month_tv));
        assertEquals("", text(group, R.id.total_should_pay_tv));
        // Child 1 of group 1 is the SalaryInfo after the header. A null field and a missing field
        // both read as "".
        SalaryInfo info = (SalaryInfo) adapter.getChild(1, 1);
        assertEquals("", info.getLx());
        assertEquals("", info.getLtxzfbt());
    }

    @Test
    public void backArrowAndBackKeyClose() {
        open(null);
        ((ViewGroup) vc.findViewById(R.id.SalaryTitle)).getChildAt(0).performClick();
        // Clicking the title bar's left child finishes the screen.
        assertTrue(vc.isFinishing());

        open(null);
        vc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(vc.isFinishing());
    }
}
