/*
 * Tests FetLogger end to end through LogCapture. Each call writes one JSON record with level,
 * thread id, server info and the message part for its kind. The tests cover error codes, ANALYSIS
 * and PDP records, table and personal-data flag taken from SQL, length limits, plain text, thread
 * context and one-record location and errors. Settings load into ApEnv before each test.
 */
package com.peltarel.generic.logger.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.exception.FETDefineException;
import com.peltarel.generic.exception.FETErrorCode;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LogCapture;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.logobj.Accessinfo;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Requestinfo;
import com.peltarel.generic.logger.util.LogUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class FetLoggerTest {

	@Rule
	public LogCapture log = new LogCapture();

	private final ILogger logger = LoggerFactory.getLogger(FetLoggerTest.class);

	@Before
	public void settings() throws Exception {
		// log.pdtables lists personal-data tables separated by a space and in mixed case; the SQL
		// tests expect matching to ignore case.
		LogCapture.loadEnv("sys.cd=TEST\nlog.pdtables=CRM.ORDERS crm.customer\n");
	}

	private static JSONObject msg(JSONObject record, String part) {
		return record.getJSONObject("msg").getJSONObject(part);
	}

	/** Puts a request's Loginfo on the thread and returns its accessinfo. */
	private Accessinfo request() {
		Loginfo loginfo = logger.getLoginfoInstance();
		loginfo.getMsg().setRequestinfo(new Requestinfo());
		FETThreadLocal.setLoginfo(loginfo);
		return loginfo.getMsg().getAnalysisinfo().getAccessinfo();
	}

	@Test
	public void writesOneJsonRecordACall() {
		logger.info("hello");
		JSONObject record = log.last();
		assertEquals("INFO", record.getString("lvl"));
		assertEquals("hello", msg(record, "debuginfo").getString("debugmsg"));
		// With no thread id set, thid still equals FETThreadLocal's current id.
		assertEquals(FETThreadLocal.getCurrentThreadID(), record.getString("thid"));
		JSONObject server = record.getJSONObject("lpr").getJSONObject("serverprinfo");
		assertEquals(LogUtil.getCurrentIP(), server.getString("serverip"));
		assertEquals(LogUtil.getCurrentHost(), server.getString("servernm"));
		assertTrue(server.has("freemem"));
	}

	@Test
	public void errorCodesComeFromTheCallOrAFETDefineException() {
		logger.error("E001", "lookup failed");
		assertEquals("E001", msg(log.last(), "errorinfo").getString("errorcode"));

		// Here code and description come from the exception's FETErrorCode: errormsg ends with the
		// description and the trace passes through this test.
		logger.fatal("write failed", new FETDefineException("disk", new FETErrorCode("E042", "Disk full")));
		JSONObject errorinfo = msg(log.last(), "errorinfo");
		assertEquals("FATAL", log.last().getString("lvl"));
		assertEquals("E042", errorinfo.getString("errorcode"));
		assertTrue(errorinfo.getString("errormsg").endsWith(" Disk full"));
		assertTrue(errorinfo.getString("stacktrace").contains("FetLoggerTest"));
	}

	@Test
	public void analysisAndPdpRecordsCarryTheEventAndPdFlag() {
		logger.analysis("QUERY_DATA");
		assertEquals("ANALYSIS", log.last().getString("lvl"));
		assertEquals("QUERY_DATA", msg(log.last(), "analysisinfo").getString("eventinfo"));
		// With no request or SQL, an analysis record has pdflag N.
		assertEquals("N", msg(log.last(), "analysisinfo").getJSONObject("accessinfo").getString("pdflag"));

		logger.pdp(ILogger.PDFlag.YES, "VIEW_CUSTOMER");
		assertEquals("PDP", log.last().getString("lvl"));
		assertEquals("VIEW_CUSTOMER", msg(log.last(), "analysisinfo").getString("eventinfo"));
		assertEquals("Y", msg(log.last(), "analysisinfo").getJSONObject("accessinfo").getString("pdflag"));
		// PDP is FATAL plus 20000 and ANALYSIS FATAL plus 10000, so PDP ranks at or above ANALYSIS
		// and FATAL below it.
		assertTrue(PDPLevel.PDP_LEVEL.isGreaterOrEqual(AnalysisLevel.ANALYSIS_LEVEL));
		assertFalse(Level.FATAL.isGreaterOrEqual(AnalysisLevel.ANALYSIS_LEVEL));
	}

	@Test
	public void pdpParametersInsideARequestAreWrittenAsJson() {
		request();
		// Inside a request the parameter map is written into accessinfo.param as JSON text.
		logger.pdp(ILogger.PDFlag.YES, "VIEW_CUSTOMER", Collections.singletonMap("msisdn", "0912345678"), null);
		assertEquals("{\"msisdn\":\"0912345678\"}", msg(log.last(), "analysisinfo").getJSONObject("accessinfo").getString("param"));
	}

	@Test
	public void dataEventsTakeTheTableAndPdFlagFromTheSql() {
		// crm.customer is listed, so an insert into it gives table CRM.CUSTOMER in upper case and
		// pdflag Y though analysis passes no flag.
		request().setSql("insert into crm.customer (id) values (?)");
		logger.analysis("ADD_DATA");
		JSONObject accessinfo = msg(log.last(), "analysisinfo").getJSONObject("accessinfo");
		assertEquals("CRM.CUSTOMER", accessinfo.getString("tablenm"));
		assertEquals("Y", accessinfo.getString("pdflag"));

		request().setSql("select * from crm.notes where id = 1");
		// crm.notes is not listed, so pdflag is N although the call passes YES: the table from the
		// SQL decides.
		logger.pdp(ILogger.PDFlag.YES, "QUERY_DATA");
		accessinfo = msg(log.last(), "analysisinfo").getJSONObject("accessinfo");
		assertEquals("CRM.NOTES", accessinfo.getString("tablenm"));
		assertEquals("N", accessinfo.getString("pdflag"));
	}

	@Test
	public void longSqlAndRequestParametersAreCutAndFlagged() throws Exception {
		LogCapture.loadEnv("sys.cd=TEST\nlog.max.sql.len=20\nlog.max.reqparam.len=10\n");
		Accessinfo accessinfo = request();
		accessinfo.setSql("select * from crm.customer where id = 1");
		FETThreadLocal.getLoginfo().getMsg().getRequestinfo().setReqparam("0123456789ABCDEF");
		logger.analysis("QUERY_DATA");
		// The first 20 characters, select * from crm.cu, then the " ..." marker.
		assertEquals("select * from crm.cu ...", msg(log.last(), "analysisinfo").getJSONObject("accessinfo").getString("sql"));
		// 10 characters plus the marker, with reqparamtoolong set to Y.
		assertEquals("0123456789 ...", msg(log.last(), "requestinfo").getString("reqparam"));
		assertEquals("Y", msg(log.last(), "requestinfo").getString("reqparamtoolong"));

		// With the limits no longer set, a SQL text over 5000 characters is expected whole yet
		// flagged sqltoolong Y.
		LogCapture.loadEnv("sys.cd=TEST\n");
		StringBuilder sql = new StringBuilder("select * from crm.customer where id in (0");
		while (sql.length() < 5000) {
			sql.append(",0");
		}
		request().setSql(sql.append(")").toString());
		logger.analysis("QUERY_DATA");
		JSONObject written = msg(log.last(), "analysisinfo").getJSONObject("accessinfo");
		// append changed the builder in place, so sql.length() includes the closing bracket.
		assertEquals(sql.length(), written.getString("sql").length());
		assertEquals("Y", written.getString("sqltoolong"));
	}

	@Test
	public void normalFormatWritesPlainText() {
		// The value has spaces and lower case and plain output is still expected, so it is trimmed
		// and compared without case.
		ApEnv.put("LOG_FORMAT", " normal ");
		logger.info("plain by setting");
		ApEnv.put("LOG_FORMAT", "JSON");
		// The thread's switch turns JSON off while LOG_FORMAT says JSON; switching it back
		// restores JSON.
		FETThreadLocal.setJSonformatLog(false);
		logger.info("plain by thread");
		FETThreadLocal.setJSonformatLog(true);
		logger.info("json again");
		String[] lines = log.text().split("\n");
		assertEquals("plain by setting", lines[0]);
		assertEquals("plain by thread", lines[1]);
		assertEquals("json again", new JSONObject(lines[2]).getJSONObject("msg").getJSONObject("debuginfo").getString("debugmsg"));
	}

	@Test
	public void threadContextShowsInTheNextRecord() throws Exception {
		// Each value set on the thread should appear in the next record's matching field.
		FETThreadLocal.setCurrentThreadID();
		FETThreadLocal.setTxid("tx-1");
		FETThreadLocal.setBpid("bp-1");
		FETThreadLocal.setTgtid("tgt-1");
		FETThreadLocal.setStid("st-1");
		FETThreadLocal.setCustomerInfo("0912345678", "A123456789", "acc-1");
		FETThreadLocal.setCustomerSIM("sim-1");
		FETThreadLocal.setClassnameMethodname("my.Service", "find");
		FETThreadLocal.setEventDuration("FIND", new BigDecimal("12.5"));
		FETThreadLocal.setErrorInfo("E9", "bad input", "trace");
		FETThreadLocal.setClientIP("10.0.0.9");
		FETThreadLocal.setClientHostName("client-1");
		logger.info("with context");

		JSONObject record = log.last();
		assertEquals(FETThreadLocal.getCurrentThreadID(), record.getString("thid"));
		assertEquals("tx-1 bp-1 tgt-1 st-1", record.getString("txid") + " " + record.getString("bpid") + " "
				+ record.getString("tgtid") + " " + record.getString("stid"));
		JSONObject lcust = record.getJSONObject("lcust");
		assertEquals("0912345678 A123456789 acc-1 sim-1", lcust.getString("msisdn") + " " + lcust.getString("rocid") + " "
				+ lcust.getString("accountid") + " " + lcust.getString("sim"));
		JSONObject serverapinfo = record.getJSONObject("lap").getJSONObject("serverapinfo");
		assertEquals("my.Service.find", serverapinfo.getString("classnm") + "." + serverapinfo.getString("methodnm"));
		assertEquals("FIND", msg(record, "analysisinfo").getString("eventinfo"));
		assertEquals(12.5, msg(record, "analysisinfo").getDouble("duration"), 0);
		assertEquals("E9", msg(record, "errorinfo").getString("errorcode"));
		assertEquals("bad input", msg(record, "errorinfo").getString("errormsg"));
		JSONObject client = record.getJSONObject("lpr").getJSONObject("clientprinfo");
		assertEquals("10.0.0.9 client-1", client.getString("clientip") + " " + client.getString("clientnm"));

		// Thread-local values belong to each thread, so clearing them on another thread leaves
		// this thread's txid.
		Thread other = new Thread(FETThreadLocal::removeThreadLocal);
		other.start();
		other.join();
		assertEquals("tx-1", FETThreadLocal.getLoginfo().getTxid());
	}

	/**
	 * A separate method so the record's location differs from the test method's.
	 */
	private void logElsewhere() {
		logger.warn("second", new IllegalArgumentException("two"));
	}

	@Test
	public void locationAndErrorsHoldForOneRecordOnly() {
		FETThreadLocal.setTxid("tx-2");
		logger.warn("first", new IllegalStateException("one"));
		logElsewhere();
		JSONObject record = log.last();
		// The second record's location and error are its own, not the first warning's.
		assertEquals("logElsewhere", record.getJSONObject("lap").getJSONObject("serverapinfo").getString("methodnm"));
		assertEquals("java.lang.IllegalArgumentException two", msg(record, "errorinfo").getString("errormsg"));
		logger.error("E1", "failed");
		logger.info("fine");
		// An error code from one error call is not carried into the next record.
		assertFalse(msg(log.last(), "errorinfo").has("errorcode"));
	}

	@Test
	public void loggersNamedInTheConfigurationAreFetLoggers() {
		Properties configuration = new Properties();
		// log4j.loggerFactory makes loggers created from this configuration FetLogger instances.
		configuration.setProperty("log4j.loggerFactory", FetLog4jLoggerFactory.class.getName());
		configuration.setProperty("log4j.logger.configured.by.file", "INFO");
		PropertyConfigurator.configure(configuration);
		assertTrue(Logger.getLogger("configured.by.file") instanceof FetLogger);
	}
}
