/*
 * Checks that ActionLoggerAdvice writes entry and exit records like the other interceptors,
 * reusing LoggerAdviceTest's proxy and checks under REQUEST_ACTION and REQUESTED_ACTION.
 */
package com.peltarel.generic.aop.action;

import static org.junit.Assert.assertEquals;

import com.peltarel.generic.aop.LoggerAdviceTest;
import com.peltarel.generic.logger.LogCapture;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

public class ActionLoggerAdviceTest {

	@Rule
	public LogCapture log = new LogCapture();

	@Test
	public void logsTheActionCall() {
		assertEquals("av", LoggerAdviceTest.proxy(new ActionLoggerAdvice()).call("a", Collections.singletonMap("k", "v"), 7));
		LoggerAdviceTest.assertRecords(log, "REQUEST_ACTION", "REQUESTED_ACTION");
	}
}
