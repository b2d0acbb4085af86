package com.peltarel.generic.logger.util;

/**
 * The class and method of the code that asked: the first frame of the current stack outside this
 * class and LogUtil and, when an AP package prefix is set, the first one whose class starts with
 * it.
 */
public class StackTraceInfo {

	private static String AP_PACKAGE_PREFIX = null;

	private String invokingClassName = null;

	private String invokingMethodName = null;

	public StackTraceInfo() {
		for (StackTraceElement frame : new Throwable().getStackTrace()) {
			String classname = frame.getClassName();
			if (!classname.equals(StackTraceInfo.class.getName()) && !classname.equals(LogUtil.class.getName())
					&& (AP_PACKAGE_PREFIX == null || classname.startsWith(AP_PACKAGE_PREFIX))) {
				invokingClassName = classname;
				invokingMethodName = frame.getMethodName();
				break;
			}
		}
	}

	public static void setAP_PACKAGE_PREFIX(String prefix) {
		AP_PACKAGE_PREFIX = prefix;
	}

	public String getInvokingClassName() {
		return invokingClassName;
	}

	public String getInvokingMethodName() {
		return invokingMethodName;
	}
}
