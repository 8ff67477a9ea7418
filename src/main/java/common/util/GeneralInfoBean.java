/*
 * One label-and-value row, shown by DialogWithScrollView as "key value".
 */
package common.util;

/**
 * 详情弹窗中的一行：名称与值
 */
public class GeneralInfoBean {
	public String key;
	public CharSequence value;
}
