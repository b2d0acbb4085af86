/*
 * Wraps action method calls: it logs an entry record, runs the call through the base advice, then
 * logs an exit record with the elapsed milliseconds. The message and application info held by the
 * base class are cleared around each phase, so data from one record does not carry into the next.
 */
package com.peltarel.generic.aop.action;

import com.peltarel.generic.aop.LoggerAdvice;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ActionLoggerAdvice extends LoggerAdvice implements MethodInterceptor {

	private static ILogger mLogger = LoggerFactory.getLogger(ActionLoggerAdvice.class);
	
	/*
	 * Logs entry and exit of the action call; passes straight through when logging is not started.
	 */
	@Override
	public Object invoke(MethodInvocation args) throws Throwable {
		Object returnObj = null;
		if(!super.isStartup())
			return args.proceed();
		
		super.cleanMsg();
		
		long lst = System.currentTimeMillis();
		super.enterInvoke(args, args.getMethod().getDeclaringClass().getName(), args.getMethod().getName());
		
		mLogger.analysis("REQUEST_ACTION");
		
		super.cleanApInfo();
		super.cleanMsg();
		
		// 在此執行本來的 action 
		try { 
			returnObj = super.invoke(args);
		}
		catch(Exception e){
			// The exception is logged and rethrown, so no exit record is written for a failed
			// call.
			mLogger.error("", e.getMessage(), e);
			throw e;
		}
		
		super.cleanMsg();
		
		long let = System.currentTimeMillis();
		// Elapsed time is the wall-clock difference; a start of 1500 and an end of 1620 gives 120
		// ms.
		super.leaveInvoke(args, args.getMethod().getDeclaringClass().getName(), args.getMethod().getName(), (let-lst));
		
		mLogger.analysis("REQUESTED_ACTION");
		
		super.cleanApInfo();
		super.cleanMsg();
		
		return returnObj;
	}
}
