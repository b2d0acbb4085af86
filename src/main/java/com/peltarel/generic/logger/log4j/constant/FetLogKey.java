/*
 * Constants only: each one names a log field, and it is the string value, not the constant name,
 * that the Log4j settings must match.
 */
package com.peltarel.generic.logger.log4j.constant;

/**
 *  * 通用LOG欄位bean
 *  * 此class功能為用於定義LOG欄位名稱
 *  * 此類別屬性欄位名稱要與各後台對應Log4j設定中欄位名稱相同
 */
public class FetLogKey {
	public static final String HOST_NAME = "hostName";
	/**
	 * The value is hostIp, not hostAddress, so match the string and not the constant name.
	 */
	public static final String HOST_ADDRESS = "hostIp";
	public static final String SESSION_ID = "sessionId";
	public static final String REMOTE_IP = "remoteIp";
	public static final String USER_DOMAIN = "userDomain";
	public static final String USER_NAME = "userName";
	public static final String OBJECT_ID = "objectId";
	/**
	 * The three identifier keys are numbered 1 to 3; a new one needs its own constant and a
	 * matching Log4j setting.
	 */
	public static final String USER_IDENTIFIER1 = "identifier1";
	public static final String USER_IDENTIFIER2 = "identifier2";
	public static final String USER_IDENTIFIER3 = "identifier3";
}
