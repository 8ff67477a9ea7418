/*
 * Holds one schedule item as strings, filled through setters and read by the schedule screen
 * through getters.
 */
package module.lyyd.myschedule.entity;

/**
 * 一条日程（会议、值班或接待任务）
 */
public class DetailInfo {
	/**
	 * In the screen tests, "0" opens a meeting as 待参加 and "1" as 已过期.
	 */
	private String timeflag;
	private String taskId;
	private String startTime;
	/**
	 * In the screen tests, "1" shows the urgency icon, "13" the important icon and "" no icon.
	 */
	private String scheduleColor;
	private String title;
	/**
	 * Chooses the screen an item opens: mymeeting in any letter case, dutyManage or receiveTask.
	 */
	private String taskType;
	private String endTime;
	private String locate;
	/**
	 * The row shows it joined with endTimeReal, as in 09:00——11:00.
	 */
	private String startTimeReal;
	private String endTimeReal;

	public String getTimeflag() {
		return timeflag;
	}

	public void setTimeflag(String timeflag) {
		this.timeflag = timeflag;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getScheduleColor() {
		return scheduleColor;
	}

	public void setScheduleColor(String scheduleColor) {
		this.scheduleColor = scheduleColor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getStartTimeReal() {
		return startTimeReal;
	}

	public void setStartTimeReal(String startTimeReal) {
		this.startTimeReal = startTimeReal;
	}

	public String getEndTimeReal() {
		return endTimeReal;
	}

	public void setEndTimeReal(String endTimeReal) {
		this.endTimeReal = endTimeReal;
	}
}
