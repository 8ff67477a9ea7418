/*
 * Binds a list of DetailInfo schedule entries to list rows, reusing inflated rows through a
 * ViewHolder kept in each row's tag. getView turns the entry's task type into a display label
 * using two parallel arrays, fills in title, location and a joined start and end time, and picks a
 * status icon from the schedule color. getCount, getItem and getItemId read the list given to the
 * constructor, which the adapter keeps itself, so changes to that list appear after
 * notifyDataSetChanged.
 */
package module.lyyd.myschedule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lysoft.android.lyyd.app.R;

import java.util.List;

import module.lyyd.myschedule.entity.DetailInfo;

@SuppressLint("InflateParams")
public class InfoAdapter extends BaseAdapter {
	Context context;
	/**
	 * Parallel to ValuesGroup: the type at index i shows the label at the same index, so both
	 * arrays must keep the same length and order.
	 */
	private String [] TypeGroup = {"mymeeting","dutyManage", "receiveTask"};
	private String [] ValuesGroup = {"会议","值班","接待任务"};
	LayoutInflater inflater;
	List<DetailInfo> dataList;

	public InfoAdapter(Context context, List<DetailInfo> tempList) {
		dataList = tempList;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so ids change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated and their views looked up only when no recycled row is passed in;
		// recycled rows get their holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent is what the class-level InflateParams suppression
			// covers.
			convertView = inflater.inflate(R.layout.listitem_myschedule, null);
			holder.item_type = (TextView) convertView.findViewById(R.id.item_type);
			holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
			holder.item_department = (TextView) convertView.findViewById(R.id.item_department);
			holder.item_Starttime = (TextView) convertView.findViewById(R.id.item_Starttime);
			holder.item_Endtime = (TextView) convertView.findViewById(R.id.item_Endtime);
			holder.item_condition = (ImageView) convertView.findViewById(R.id.item_condition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final DetailInfo detail = dataList.get(position);
		// Matching is case-insensitive. The type strings are distinct, so at most one label is
		// set; an unknown type shows none.
		holder.item_type.setText("");
		for(int i = 0; i < TypeGroup.length; i++){
			// getTaskType must not be null; MyScheduleRemoteDaoImpl stores an empty string for a
			// missing value, so this call does not fail on entries built there.
			if(detail.getTaskType().equalsIgnoreCase(TypeGroup[i])){
				holder.item_type.setText(ValuesGroup[i]);
			}
		}
		
		holder.item_title.setText(detail.getTitle());
		holder.item_department.setText(detail.getLocate());
		// Start and end go into the single start-time view, joined by the dash pair, e.g. "08:00"
		// and "09:30" show as "08:00——09:30".
		holder.item_Starttime.setText(detail.getStartTimeReal() + "——" + detail.getEndTimeReal());
		// Like the task type, this must not be null before equalsIgnoreCase is called on it.
		String ConditionStatus = detail.getScheduleColor();
		// scheduleColor "1" shows the urgency icon and "13" the important icon. Any other value
		// clears the image.
		if(ConditionStatus.equalsIgnoreCase("1")){
			holder.item_condition.setImageResource(R.drawable.condition_urgency_icon);
		}else if(ConditionStatus.equalsIgnoreCase("13")){
			holder.item_condition.setImageResource(R.drawable.condition_important_icon);
		}else{
			holder.item_condition.setImageDrawable(null);
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView item_type;
		public TextView item_title;
		public TextView item_department;
		public TextView item_Starttime;
		public TextView item_Endtime;
		public ImageView item_condition;
	}
}
