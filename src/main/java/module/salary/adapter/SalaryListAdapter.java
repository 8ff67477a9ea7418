/*
 * Binds a list of salary records to a two-level expandable list, where each group row shows one
 * record's period and totals and its children are a header row followed by that record's item
 * entries. Group and child rows cache their subviews in holder objects stored as view tags so that
 * recycled views skip repeated lookups. Tapping an item row builds an ordered list of label/value
 * pairs from that item and shows them in a scrolling dialog. The adapter reads the caller's list
 * directly, so the list's contents decide every count and position it reports.
 */
package module.salary.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lysoft.android.jcut.app.R;

import common.util.GeneralInfoBean;
import common.util.StatisticAnalysisUtil;
import common.widget.DialogWithScrollView;

import java.util.ArrayList;
import java.util.List;

import module.salary.entity.Salary;
import module.salary.entity.SalaryInfo;

public class SalaryListAdapter extends BaseExpandableListAdapter{
	/**
	 * Used both as the inflater source and as the context for analytics events and the detail
	 * dialog.
	 */
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Only written by setFlagBusy; nothing in this adapter reads it.
	 */
	private boolean mBusy = false;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up at the next
	 * layout pass.
	 */
	private List<Salary> dataList;

	public SalaryListAdapter(Activity activity, List<Salary> mExpandDataList) {
		super();
		this.activity = activity;
		this.dataList = mExpandDataList;
		inflater = LayoutInflater.from(activity);
	}

	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// child 0 is the header row, the salary items follow it
		if (childPosition > 0) {
			// The item index is shifted down by one to skip the header, so child 1 maps to item 0.
			return dataList.get(groupPosition).getZx().get(childPosition - 1);
		} else {
			return "child_head";
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions, which is consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Salary bean = dataList.get(groupPosition);
		if (bean.getZx().size() > 0) {
			return dataList.get(groupPosition).getZx().size() + 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The header row is inflated fresh every time and never tagged, so a recycled view is
		// ignored here.
		if (childPosition == 0) {
			convertView = inflater.inflate(R.layout.salary_exlistview_child_head, null);
		} else {
			final SalaryInfo info = dataList.get(groupPosition).getZx().get(childPosition - 1);
			final ChildHolder holder;
			// The tag check matters because a recycled header view has no tag; without it, casting
			// that view's tag would fail or its null holder would be used, so such views are
			// re-inflated as item rows.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ChildHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.salary_exlistview_child_item, null);
				holder = new ChildHolder();
				holder.dateTextView = (TextView) convertView.findViewById(R.id.date_tv);
				holder.typeTextView = (TextView) convertView.findViewById(R.id.type_tv);
				holder.shouldPayTextView = (TextView) convertView.findViewById(R.id.should_pay_tv);
				holder.deductMoneyTextView = (TextView) convertView.findViewById(R.id.deduct_money_tv);
				holder.netPayTextView = (TextView) convertView.findViewById(R.id.net_pay_tv);
				convertView.setTag(holder);
			}
			// The listener is set again on every bind, replacing the one from the view's previous
			// position, because it captures this position's item.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The analytics event is counted before the dialog list is built, on every
					// tap.
					StatisticAnalysisUtil.countKeyEvent(activity,"salary_list_click_detail");
					// Entries are added in a fixed order, and the dialog receives them in that
					// order; each value goes through Html.fromHtml so the dialog gets styled text
					// rather than raw markup.
					List<GeneralInfoBean> generalInfo = new ArrayList<GeneralInfoBean>();
					generalInfo.add(returnItem("工号", Html.fromHtml(info.getGh())));
					generalInfo.add(returnItem("单位号", Html.fromHtml(info.getDwh())));
					generalInfo.add(returnItem("姓名", Html.fromHtml(info.getXm())));
					generalInfo.add(returnItem("年", Html.fromHtml(info.getNian())));
					generalInfo.add(returnItem("月", Html.fromHtml(info.getYue())));
					generalInfo.add(returnItem("部门名称", Html.fromHtml(info.getBmmc())));
					generalInfo.add(returnItem("岗位工资", Html.fromHtml(info.getGwgz())));
					generalInfo.add(returnItem("薪级工资", Html.fromHtml(info.getXjgz())));
					generalInfo.add(returnItem("基础绩效", Html.fromHtml(info.getJcjx())));
					generalInfo.add(returnItem("百分之十", Html.fromHtml(info.getBfzs())));
					generalInfo.add(returnItem("财政补贴", Html.fromHtml(info.getCzbt())));
					generalInfo.add(returnItem("地方津贴", Html.fromHtml(info.getDfjt())));
					generalInfo.add(returnItem("教龄津贴", Html.fromHtml(info.getJljt())));
					generalInfo.add(returnItem("津贴补", Html.fromHtml(info.getJtb())));
					generalInfo.add(returnItem("离退休学校自筹", Html.fromHtml(info.getLtxxyzc())));
					generalInfo.add(returnItem("离退休费", Html.fromHtml(info.getLtxf())));
					generalInfo.add(returnItem("离退休补贴", Html.fromHtml(info.getLtxbt())));
					generalInfo.add(returnItem("特教", Html.fromHtml(info.getTj())));
					generalInfo.add(returnItem("地补财政", Html.fromHtml(info.getDbcz())));
					generalInfo.add(returnItem("补差", Html.fromHtml(info.getBc())));
					generalInfo.add(returnItem("适当补贴", Html.fromHtml(info.getStjt())));
					generalInfo.add(returnItem("慰问金", Html.fromHtml(info.getWwj())));
					generalInfo.add(returnItem("生活补贴", Html.fromHtml(info.getShbt())));
					generalInfo.add(returnItem("荣誉津贴", Html.fromHtml(info.getRyjt())));
					generalInfo.add(returnItem("小计", Html.fromHtml(info.getXj())));
					generalInfo.add(returnItem("交通补贴", Html.fromHtml(info.getJtbt())));
					generalInfo.add(returnItem("误餐补贴", Html.fromHtml(info.getWcbt())));
					generalInfo.add(returnItem("住房分配补贴", Html.fromHtml(info.getZfbt())));
					generalInfo.add(returnItem("卫生费", Html.fromHtml(info.getWsbt())));
					generalInfo.add(returnItem("取暖降温费", Html.fromHtml(info.getJwf())));
					generalInfo.add(returnItem("补资", Html.fromHtml(info.getBz())));
					generalInfo.add(returnItem("应发合计", Html.fromHtml(info.getYfhj())));
					generalInfo.add(returnItem("公积金 ", Html.fromHtml(info.getGjj())));
					generalInfo.add(returnItem("医疗保险", Html.fromHtml(info.getYlbx())));
					generalInfo.add(returnItem("养老保险", Html.fromHtml(info.getYnbl())));
					generalInfo.add(returnItem("失业保险", Html.fromHtml(info.getSybx())));
					generalInfo.add(returnItem("保险扣缴合计", Html.fromHtml(info.getBxkjhj())));
					generalInfo.add(returnItem("扣工资", Html.fromHtml(info.getKgz())));
					generalInfo.add(returnItem("扣房租", Html.fromHtml(info.getKfz())));
					generalInfo.add(returnItem("防汛费", Html.fromHtml(info.getFxf())));
					generalInfo.add(returnItem("其他扣款", Html.fromHtml(info.getQtkk())));
					generalInfo.add(returnItem("扣款合计", Html.fromHtml(info.getKkhj())));
					generalInfo.add(returnItem("实发金额", Html.fromHtml(info.getSfje())));
					generalInfo.add(returnItem("银行卡号", Html.fromHtml(info.getKh())));
					generalInfo.add(returnItem("身份证号", Html.fromHtml(info.getSfz())));
					generalInfo.add(returnItem("在职住房补贴 ", Html.fromHtml(info.getZzzfbt())));
					generalInfo.add(returnItem("在职物业管理补贴", Html.fromHtml(info.getZzwyglbt())));
					generalInfo.add(returnItem("补资1", Html.fromHtml(info.getBz1())));
					generalInfo.add(returnItem("通讯补贴", Html.fromHtml(info.getTxbt())));
					generalInfo.add(returnItem("奖励效绩", Html.fromHtml(info.getJljx())));
					generalInfo.add(returnItem("基本工资增资", Html.fromHtml(info.getJbgzzz())));
					generalInfo.add(returnItem("其他扣款1", Html.fromHtml(info.getQtkk1())));
					generalInfo.add(returnItem("地补自筹", Html.fromHtml(info.getDbzc())));
					generalInfo.add(returnItem("护理费", Html.fromHtml(info.getHlf())));
					generalInfo.add(returnItem("挂职补贴", Html.fromHtml(info.getGzbt())));
					generalInfo.add(returnItem("补资2", Html.fromHtml(info.getBz2())));
					generalInfo.add(returnItem("交通补贴", Html.fromHtml(info.getZzjtbt())));
					generalInfo.add(returnItem("在职物业管理补贴", Html.fromHtml(info.getWyglbt())));
					generalInfo.add(returnItem("离退休住房补贴", Html.fromHtml(info.getLtxzfbt())));
					DialogWithScrollView dialog=new DialogWithScrollView(activity, R.style.dialog, generalInfo);
					dialog.show();
				}
			});
			// Only the type and the three money fields are bound; the holder's date view is looked
			// up but never set here.
			holder.typeTextView.setText(info.getLx());
			holder.shouldPayTextView.setText(info.getYfhj());
			holder.deductMoneyTextView.setText(info.getKkhj());
			holder.netPayTextView.setText(info.getSfje());
		}

		return convertView;
	}
	/**
	 * Wraps one label and its styled value in a bean by setting its public fields directly; the
	 * same bean type is what the dialog is constructed with.
	 */
	public GeneralInfoBean returnItem(String key, Spanned value){
		GeneralInfoBean bean = new GeneralInfoBean();
		bean.key=key;
		bean.value=value;
		return bean;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		// Group views come only from this method, so a non-null convertView is assumed to already
		// carry a GroupHolder tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.salary_exlistview_group_item, null);
			holder = new GroupHolder();
			holder.yearTextView = (TextView) convertView.findViewById(R.id.year_tv);// gzny
			holder.monthTextView = (TextView) convertView.findViewById(R.id.month_tv);// gzny
			holder.totalShouldPayTextView = (TextView) convertView.findViewById(R.id.total_should_pay_tv);// yfhz
			holder.totalDeductMoneyTextView = (TextView) convertView.findViewById(R.id.total_deduct_money_tv);// kkhz
			holder.totalNetMoneyTextView = (TextView) convertView.findViewById(R.id.total_net_money_tv);// sfhz
			holder.arrowImageView = (ImageView) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		Salary bean = dataList.get(groupPosition);
		String gzny = dataList.get(groupPosition).getGzny();
		// The period string is split on "-", taking the first part as year and the second as
		// month; "a-b" gives "a" and "b", while a value with no hyphen leaves the month label with
		// an empty prefix. A null period would throw here.
		holder.yearTextView.setText((gzny.split("-").length > 0 ? gzny.split("-")[0] : "") + "年");// gzny
		holder.monthTextView.setText((gzny.split("-").length > 1 ? gzny.split("-")[1] : "") + "月");
		holder.totalShouldPayTextView.setText(bean.getYfhz());// yfhz
		holder.totalDeductMoneyTextView.setText(bean.getKkhz());// kkhz
		holder.totalNetMoneyTextView.setText(bean.getSfhz());// sfhz
		// Groups without children always show the down arrow; the other groups show the down arrow
		// when expanded and the top arrow when collapsed.
		if (getChildrenCount(groupPosition) <= 0) {
			holder.arrowImageView.setImageResource(R.drawable.salary_arrow_down);
		} else {
			if (isExpanded) {
				holder.arrowImageView.setImageResource(R.drawable.salary_arrow_down);
			} else {
				holder.arrowImageView.setImageResource(R.drawable.salary_arrow_top);
			}

		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change whenever the list changes and the list view cannot
		// treat them as stable.
		return false;
	}

	/**
	 * Caches a group row's subviews so binding a recycled row skips findViewById.
	 */
	private class GroupHolder {
		TextView yearTextView;
		TextView monthTextView;
		TextView totalShouldPayTextView;
		TextView totalDeductMoneyTextView;
		TextView totalNetMoneyTextView;
		ImageView arrowImageView;
	}

	/**
	 * Caches an item row's subviews; header rows never get one of these.
	 */
	private class ChildHolder {
		TextView dateTextView;
		TextView typeTextView;
		TextView shouldPayTextView;
		TextView deductMoneyTextView;
		TextView netPayTextView;
	}
}
