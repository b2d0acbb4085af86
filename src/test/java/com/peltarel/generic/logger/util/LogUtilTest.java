/*
 * Tests LogUtil helpers: host, memory and OS info, dates and ids, ROC-year date arithmetic, text
 * helpers, JSON and XML conversion of a Loginfo with a schema check, and stack trace text.
 */
package com.peltarel.generic.logger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltarel.generic.logger.log4j.FetLogger;
import com.peltarel.generic.logger.logobj.Loginfo;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class LogUtilTest {

	@Test
	public void hostMemoryOsDatesAndIds() throws Exception {
		assertEquals(InetAddress.getLocalHost().getHostName(), LogUtil.getCurrentHost());
		assertEquals(InetAddress.getLocalHost().getHostAddress(), LogUtil.getCurrentIP());
		assertEquals(Runtime.getRuntime().maxMemory() / (1024 * 1024), LogUtil.getMaxmemory(), 0);
		assertEquals("OS:" + System.getProperty("os.name") + ",Version:" + System.getProperty("os.version") + ",Architecture:"
				+ System.getProperty("os.arch"), LogUtil.getOSInfo(0));
		assertTrue(LogUtil.getCurrentDate().matches("\\d{8}"));
		assertTrue(LogUtil.getCurrentDateTimes().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{1,3}"));
		assertFalse(LogUtil.genUUID().equals(LogUtil.genUUID()));
		// Only 3 or 4 is expected for the bounds 3 and 4.
		int number = LogUtil.rndnum(10, 3, 4);
		assertTrue(number == 3 || number == 4);
	}

	@Test
	public void caldateAddsDaysAndAnswersInRocYears() {
		// caldate adds days and answers as a seven-digit ROC date: year 2026 becomes 115 (2026 -
		// 1911), then month and day. Dashed and ROC input are read too, the year rolls over at its
		// end, and a non-numeric day count returns the input unchanged.
		assertEquals("1151218", LogUtil.caldate("20261217", "1"));
		assertEquals("1160101", LogUtil.caldate("2026-12-31", "1"));
		assertEquals("1150228", LogUtil.caldate("1150301", "-1"));
		assertEquals("20261217", LogUtil.caldate("20261217", "x"));
	}

	@Test
	public void textHelpers() {
		// Left-pads with zeros to the width: 42 becomes 00042.
		assertEquals("00042", LogUtil.appendZero(5, "42"));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", LogUtil.genMD5("abc"));
		// In UTF-8, A is one byte and the other character three; each byte is shown as two hex
		// digits and a space between ** markers.
		assertEquals("**41 E4 B8 AD **", LogUtil.showhex("A中", "UTF-8"));
		assertEquals("customer", LogUtil.regexpparsestr("select * from customer", "from\\s+(\\w+)", 1));
		// No match gives an empty string, not null.
		assertEquals("", LogUtil.regexpparsestr("select 1", "from\\s+(\\w+)", 1));
	}

	@Test
	public void jsonKeepsEveryObjectAndRoundTripsALoginfo() {
		Map<String, String> map = Collections.singletonMap("k", "v");
		assertEquals("{\"k\":\"v\"}", LogUtil.convertObjecttoJSON_GSon(map));
		Object[] arguments = { "a", map, Arrays.asList("x", "y") };
		// The two JSON converters must agree for an array of mixed objects and for a whole
		// Loginfo.
		assertEquals(LogUtil.orgconvertObjecttoJSON_GSon(arguments), LogUtil.convertObjecttoJSON_GSon(arguments));
		Loginfo loginfo = new FetLogger("json").getLoginfoInstance();
		loginfo.setVer("1.0.6 20151216");
		assertEquals(LogUtil.orgconvertObjecttoJSON_GSon(loginfo), LogUtil.convertObjecttoJSON_GSon(loginfo));
	}

	@Test
	public void loginfoXmlRoundTripsAndValidatesAgainstTheSchema() throws Exception {
		Loginfo loginfo = new FetLogger("xml").getLoginfoInstance();
		loginfo.getMsg().getAnalysisinfo().setDuration(new BigDecimal("1.5"));
		String xml = LogUtil.convertLoginfotoXML_JAXB(loginfo, 0);
		// A fresh Loginfo's XML passes the schema and reads back with level DEBUG and its duration
		// intact.
		assertTrue(LogUtil.validXML(xml));
		Loginfo back = LogUtil.convertXMLtoLoginfo_JAXB(xml);
		assertEquals("DEBUG", back.getLvl());
		assertEquals(new BigDecimal("1.5"), back.getMsg().getAnalysisinfo().getDuration());
		assertTrue(LogUtil.convertLoginfotoXML_JAXB(loginfo, 1).startsWith("<loginfo>"));

		// An unknown element and a non-numeric duration must each make validXML throw.
		for (String wrong : new String[] { xml.replace("<lvl>", "<unknown>x</unknown><lvl>"), xml.replace("<duration>1.5", "<duration>slow") }) {
			try {
				LogUtil.validXML(wrong);
				fail(wrong);
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void stackTraceTextKeepsTheLinesAskedFor() {
		Exception e = new Exception("boom");
		int frames = e.getStackTrace().length;
		// Split on " \n ", the text is the exception line plus 3 frames; with -1 the count equals
		// the number of frames.
		assertEquals(1 + 3, LogUtil.dumpStackTrace(e, 3).split(" \n ").length);
		assertEquals(1 + frames - 1, LogUtil.dumpStackTrace(e, -1).split(" \n ").length);

		String[] lines = LogUtil.dumpStackTrace(e.getStackTrace(), "\n", 2).split("\n");
		assertEquals(1 + 2, lines.length);
		assertEquals("Invoked:" + LogUtilTest.class.getName() + ".stackTraceTextKeepsTheLinesAskedFor", lines[0]);
		// The prefix is static and shared, so it is reset in finally; while set, the first frame
		// whose class starts with it is named.
		StackTraceInfo.setAP_PACKAGE_PREFIX("org.junit.runners.model.FrameworkMethod");
		try {
			assertTrue(LogUtil.dumpStackTrace(e.getStackTrace(), "\n", 2).startsWith("Invoked:org.junit.runners.model.FrameworkMethod"));
		} finally {
			StackTraceInfo.setAP_PACKAGE_PREFIX(null);
		}
	}
}
