/*
 * Tests the DAO, facade, middleware and service interceptors on a Spring proxy of a small Target.
 * Each call should give an entry record with class, method and parameters and an ANALYSIS exit
 * record with a duration. It should keep the thread's other msg values and log, then rethrow, a
 * target exception.
 */
package com.peltarel.generic.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltarel.generic.aop.dao.DaoLoggerAdvice;
import com.peltarel.generic.aop.facade.FacadeLoggerAdvice;
import com.peltarel.generic.aop.mware.MWareLoggerAdvice;
import com.peltarel.generic.aop.service.ServiceLoggerAdvice;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.LogCapture;

import java.util.Collections;
import java.util.Map;

import org.aopalliance.intercept.MethodInterceptor;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;

public class LoggerAdviceTest {

	@Rule
	public LogCapture log = new LogCapture();

	public interface Target {
		String call(String text, Map<String, String> map, Integer number);
	}

	static class TargetImpl implements Target {
		public String call(String text, Map<String, String> map, Integer number) {
			// "fail" throws before the map is read, so that call can pass null for the map and the
			// number.
			if ("fail".equals(text)) {
				throw new IllegalStateException("target failed");
			}
			try {
				// The 20 ms sleep gives the exit record's duration the floor that assertRecords
				// checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			return text + map.get("k");
		}
	}

	/** A proxy of a Target run through the given interceptor. */
	public static Target proxy(MethodInterceptor advice) {
		// With the Target interface added the proxy implements Target, and the records are
		// expected to name Target, not TargetImpl, as the class.
		ProxyFactory factory = new ProxyFactory(new TargetImpl());
		factory.addInterface(Target.class);
		factory.addAdvice(advice);
		return (Target) factory.getProxy();
	}

	@Test
	public void eachInterceptorLogsTheCallWithItsArgumentsAndDuration() {
		MethodInterceptor[] advices = { new DaoLoggerAdvice(), new FacadeLoggerAdvice(), new MWareLoggerAdvice(), new ServiceLoggerAdvice() };
		String[] names = { "DAO", "FACADE", "MWARE", "SERVICE" };
		for (int i = 0; i < advices.length; i++) {
			assertEquals("av", proxy(advices[i]).call("a", Collections.singletonMap("k", "v"), 7));
			// log keeps every record of the test and event returns the first with the given name,
			// which works because each interceptor has its own event names.
			assertRecords(log, "INVOKE_" + names[i], "INVOKED_" + names[i]);
		}
	}

	/** Checks the entry and exit records of one call of Target.call("a", {k=v}, 7). */
	public static void assertRecords(LogCapture log, String enter, String leave) {
		JSONObject entry = log.event(enter);
		JSONObject exit = log.event(leave);
		JSONObject serverapinfo = entry.getJSONObject("lap").getJSONObject("serverapinfo");
		assertEquals(Target.class.getName(), serverapinfo.getString("classnm"));
		assertEquals("call", serverapinfo.getString("methodnm"));
		// Only the string and the map are in the expected parameter list; the number 7 is not.
		assertEquals("[\"a\",{\"k\":\"v\"}]", entry.getJSONObject("msg").getJSONObject("requestinfo").getString("reqparam"));
		assertEquals("ANALYSIS", exit.getString("lvl"));
		assertTrue(exit.getJSONObject("msg").getJSONObject("analysisinfo").getDouble("duration") >= 20);
	}

	@Test
	public void theThreadsMsgKeepsItsOtherValues() {
		// Values put on the thread before the call must still be in the record and on the thread
		// afterwards.
		FETThreadLocal.setTxid("tx-6");
		FETThreadLocal.getLoginfo().getMsg().setCv01("order-9");
		proxy(new DaoLoggerAdvice()).call("a", Collections.singletonMap("k", "v"), 7);
		assertEquals("order-9", log.event("INVOKE_DAO").getJSONObject("msg").getString("cv01"));
		assertEquals("order-9", FETThreadLocal.getLoginfo().getMsg().getCv01());
	}

	@Test
	public void anExceptionFromTheTargetIsLoggedAndRethrown() {
		try {
			proxy(new DaoLoggerAdvice()).call("fail", null, null);
			fail();
		} catch (IllegalStateException e) {
			assertEquals("target failed", e.getMessage());
		}
		// After the failing call the last record is the ERROR one, with the message and a trace
		// through TargetImpl.call.
		JSONObject record = log.last();
		assertEquals("ERROR", record.getString("lvl"));
		JSONObject errorinfo = record.getJSONObject("msg").getJSONObject("errorinfo");
		assertEquals("target failed", errorinfo.getString("errormsg"));
		assertTrue(errorinfo.getString("stacktrace").contains("TargetImpl.call"));
	}
}
