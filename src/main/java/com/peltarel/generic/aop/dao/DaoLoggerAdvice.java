/*
 * Wraps each intercepted call in the per-thread log bookkeeping of LoggerAdvice, writing analysis
 * entries INVOKE_DAO before the call and INVOKED_DAO after it. Calls on threads without a Loginfo
 * proceed with no logging.
 */
package com.peltarel.generic.aop.dao;

import com.peltarel.generic.aop.LoggerAdvice;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class DaoLoggerAdvice extends LoggerAdvice implements MethodInterceptor {

	private ILogger mLogger = LoggerFactory.getLogger(DaoLoggerAdvice.class);

	// //////////////////////////////////////////////////////////////////////
	//
	// implements interface methods
	//
	// //////////////////////////////////////////////////////////////////////

	/**
	 * do the intercept the current invoke method.<br>
	 */
	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		Object obj = null;

		if (!super.isStartup()) {
			return invocation.proceed();
		}
		
		super.cleanMsg();
		// 紀錄起始時間
		long lst = System.currentTimeMillis();
		
		super.enterInvoke(invocation, invocation.getMethod().getDeclaringClass().getName(), invocation.getMethod().getName());
		
		mLogger.analysis("INVOKE_DAO");
		
		// The reset before proceed means nested intercepted calls start from a cleared record
		// instead of this method's names and arguments.
		super.cleanApInfo();
		super.cleanMsg();
		
		try {
			obj = super.invoke(invocation);
		} catch (Exception e) {
			// Exceptions are logged and rethrown, so the leave-side entry is skipped; Errors
			// bypass this log.
			mLogger.error("",e.getMessage(), e);
			throw e;
		}
		super.cleanMsg();
		// 紀錄結束時間
		long let = System.currentTimeMillis();
		// Elapsed milliseconds: a start of 1000 and an end of 1250 give 250.
		super.leaveInvoke(invocation, invocation.getMethod().getDeclaringClass().getName(), invocation.getMethod().getName(), let - lst);
		mLogger.analysis("INVOKED_DAO");
		super.cleanApInfo();
		super.cleanMsg();
		return obj;
	}
	

}
