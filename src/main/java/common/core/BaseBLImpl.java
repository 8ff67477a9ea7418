/*
 * Base for business-layer classes, sharing one remote DAO with subclasses.
 */
package common.core;

/**
 * 业务层基类，子类把自己的数据访问对象放在remoteDao中
 */
public class BaseBLImpl {

	protected BaseRemoteDaoImpl remoteDao;
}
