/*
 * Screen that lists a user's salary records in an expandable list, fetching them a page at a time.
 * onCreate shows a loading dialog, builds the views and starts the first fetch; reaching the
 * bottom of the list asks for the next page. Each fetch runs in an AsyncTask whose result is
 * posted to the handler as message REQUEST_GET_SALARY_LIST_ID, where it is appended to the shared
 * data list, the adapter is created or refreshed, and the data or placeholder layout is chosen.
 * isRefreshing stops overlapping fetches, and isHasMoreData stops paging once a page adds nothing.
 * The handler also takes message 1000, carrying an error text.
 */
package module.salary;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lysoft.android.jcut.app.R;

import common.core.BaseVC;
import common.util.ToastUtil;
import common.widget.CommonViewTitle;
import common.widget.FootViewLinearLayout;
import common.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.salary.adapter.SalaryListAdapter;
import module.salary.data.SalaryBLImpl;
import module.salary.entity.Salary;

/**
 * 工资信息
 */
public class SalaryListVC extends BaseVC {

	private FootViewLinearLayout footerView;

	private String userName;

	private CommonViewTitle head;

	SalaryBLImpl service;

	/**
	 * Lets the first group expand only on the first load that returns records.
	 */
	boolean isFirstLoad = true; // 是否第一次加载

	boolean isHasMoreData = true;

	/**
	 * Set before each fetch and cleared when its result reaches the handler.
	 */
	boolean isRefreshing = false;

	private ExpandableListView salaryExpandableListView;

	private SalaryListAdapter adapter;

	private LoadingView loadDialog;

	List<Salary> data = new ArrayList<Salary>();

	private String moduleName;

	Context context;

	/**
	 * Starts at 1, goes up before each next-page fetch and back down when a fetch returns null.
	 */
	private int currentPage = 1;

	private int pageSize = 12;

	private LinearLayout mNoneLinearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salary_list);

		Intent intent = getIntent();
		userName = intent.getStringExtra("userName");
		moduleName = intent.getStringExtra("module_name");
		
		context = this;

		service = new SalaryBLImpl(handler, context);
	
		showLoadDialog();
		initViews();
		// Set before the first fetch so scrolling cannot start a second one meanwhile.
		isRefreshing = true;
		getSalaryList();
	}
	
	private void initViews() {

		head = (CommonViewTitle) findViewById(R.id.SalaryTitle);
		head.addLeftText(0, 0, R.drawable.common_back,
				1, "");

		head.addCenterText(0, 21, R.id.none, moduleName == null?"工资信息":moduleName);

		salaryExpandableListView = (ExpandableListView) findViewById(R.id.salary_expandable_listview);
		salaryExpandableListView.setOnScrollListener(mScrollListener);

		salaryExpandableListView.setChildDivider(new ColorDrawable(
				android.graphics.Color.WHITE));

		mNoneLinearLayout = (LinearLayout) findViewById(R.id.none_salary_list);
		
		footerView = new FootViewLinearLayout(context);
	}
	
	public void addFooterView(){
		if (footerView == null)
            footerView = new FootViewLinearLayout(this);
        // A footer is added only when the list has none, so repeated calls do not stack footers;
        // init still runs on every call.
        if (salaryExpandableListView.getFooterViewsCount() == 0) {
        	salaryExpandableListView.addFooterView(footerView);
        }
        footerView.init();
	}

	/**
	 * 滚动监听处理
	 */
	OnScrollListener mScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE: // 是当屏幕停止滚动时
				adapter.setFlagBusy(false);
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:  // 滚动时
				adapter.setFlagBusy(false);
				break;
			case OnScrollListener.SCROLL_STATE_FLING:// 惯性滑动
				// A fling sets the adapter's busy flag, idle and touch scrolling clear it, and the
				// adapter is refreshed after every state change.
				adapter.setFlagBusy(true);
				break;
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The last row is visible when first plus visible count equals the total, e.g. 8 + 5 =
			// 13; an empty list with total 0 never triggers a fetch.
			if (firstVisibleItem + visibleItemCount == totalItemCount
					&& totalItemCount != 0) {
				
				if(isHasMoreData && !isRefreshing) {
					// The page is advanced before the task starts, because the task reads
					// currentPage when it runs.
					currentPage++;
					isRefreshing = true;
					getSalaryList();
				}

			}
		}
	};
	
	/**
	 * 自定义异步获取薪水信息
	 */
	class GetSalaryListTask extends AsyncTask<Object, Integer, List<Salary>>{

		@Override
		protected List<Salary> doInBackground(Object... arg) {
			// The parameters read the activity's fields at the moment the background work runs.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName",userName);
			params.put("currentPage",currentPage);
			params.put("pageSize",pageSize);
			return service.getSalaryList(params);
		}
		
		protected void onPostExecute(List<Salary> result) {
			// The result travels through the handler, so success and the what 1000 error share one
			// place of handling on the UI thread.
			Message msg = handler.obtainMessage(
					Constants.REQUEST_GET_SALARY_LIST_ID, result);
			handler.sendMessage(msg);
			super.onPostExecute(result);
		};
	}
	
	private void getSalaryList() {
		
		GetSalaryListTask task = new GetSalaryListTask();
		task.execute();
	}

	/**
	 * 处理Handler信息
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_GET_SALARY_LIST_ID:
				
				closeDialog();
				// Cleared on every response. After a null result, isHasMoreData stays true and the
				// page is stepped back, so scrolling requests the same page again.
				isRefreshing = false;
				
				if (msg.obj != null) {
					// If a page adds no records, paging stops: with 12 records loaded and an empty
					// page back, 12 equals 12. A short page of 5 does not stop it; the next,
					// empty, page does.
					int beforeLoadSize = data.size();
					data.addAll((List<Salary>) msg.obj);
					int afterLoadSize = data.size();
					
					if(beforeLoadSize == afterLoadSize){
						isHasMoreData = false;
					}
					
					if(data.size() > 0) {
						showNoneLayout(salaryExpandableListView, mNoneLinearLayout, "Data");
						// The adapter is built once over the same data list; later pages only
						// notify it.
						if (adapter == null) {
							adapter = new SalaryListAdapter(SalaryListVC.this, data);
							salaryExpandableListView.setAdapter(adapter);
						} else
							adapter.notifyDataSetChanged();
						 // 展开
						if (isFirstLoad && adapter.getChildrenCount(0) > 0 ) {
							salaryExpandableListView.expandGroup(0);
							adapter.notifyDataSetChanged();
						}
						
						isFirstLoad = false;
					}else{
						showNoneLayout(salaryExpandableListView, mNoneLinearLayout, "noneData");
					}
				} else {
					currentPage--;
				}
				break;
			// If the message text equals load_error, the load_data_error text is shown instead.
			// The error layout is shown only while nothing has been loaded.
			case 1000:
				closeDialog();
				if (msg.obj != null) {
					String error_string = getResources().getString(
							R.string.load_error);
					if (!error_string.equals(msg.obj.toString())) {
						ToastUtil.showMsg(context, msg.obj.toString());
					} else {
						ToastUtil.showMsg(context,getResources().getString(R.string.load_data_error));
					}
				}
				if (data.size() == 0)
					showNoneLayout(salaryExpandableListView, mNoneLinearLayout, "serviceError");
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 显示加载对话框
	 */
	private void showLoadDialog() {
		// The dialog can be closed with back but not by touching outside it.
		loadDialog = new LoadingView(context, R.style.dialog);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.setCancelable(true);
		loadDialog.startAnim();
		loadDialog.show();
	}

	/**
	 * 关闭对话框
	 */
	protected void closeDialog() {
		// Dismisses only when the dialog is showing, so every response can call this.
		if (loadDialog != null && loadDialog.isShowing())
			loadDialog.dismiss();
	}
	
	/**
	 * "noneData" and "serviceError" use the same placeholder, changing only its image and text,
	 * and hide the list; "Data" shows the list; any other value changes nothing.
	 */
	private void showNoneLayout(View DataLayout,View noneDataLayout,String cmd){
		if (("noneData").equals(cmd)) {
			findViewById(R.id.common_none_image).setBackgroundResource(
					R.drawable.none_content);
			((TextView) findViewById(R.id.common_none_text)).setText(getResources().getString(R.string.none_data));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if (("serviceError").equals(cmd)) {
			findViewById(R.id.common_none_image).setBackgroundResource(
					R.drawable.service_error);
			((TextView) findViewById(R.id.common_none_text)).setText(getResources().getString(R.string.service_error));
			noneDataLayout.setVisibility(View.VISIBLE);
			DataLayout.setVisibility(View.GONE);
		} else if(("Data").equals(cmd)){
			noneDataLayout.setVisibility(View.GONE);
			DataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 监听物理返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, when not a repeat, closes the screen with a slide-out animation; the event is
		// still passed on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public String getPageName() {
   		// Name this screen reports to the base class.
   		return "salary";
   	}
}
