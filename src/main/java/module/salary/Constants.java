/*
 * Names shared by the salary screen: the request action, the handler message id, and the module
 * name, module id and base path strings.
 */
package module.salary;

public class Constants {

	public static final String ACTION_GET_SALARY_LIST = "getSalaryList";// 获取薪水列表

	public static final int REQUEST_GET_SALARY_LIST_ID = 1;// 请求薪水列表

	public static final String MODULE_NORMAL = "mobileapi";

	public static final String MODULE_ID = "jcut_salary";// 获取对应服务的模块id号

	public static final String BASE_PATH = "protect";// 获取服务的基本路径
}
