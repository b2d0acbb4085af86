/*
 * Tests the project's log4j appenders and system info. A DatedFileAppender writes into a file
 * named for today, and an AdvSMTPAppender mails only records at the trigger level that hold a
 * trigger word. SysInfoUtil reports the host's name and address and prints them from main.
 */
package com.peltarel.generic.logger.log4j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.peltarel.generic.logger.log4j.util.SysInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.helpers.LogLog;
import org.junit.Test;

public class AppendersTest {

	@Test
	public void datedFileAppenderWritesTodaysFile() throws Exception {
		File dir = Files.createTempDirectory("logs").toFile();
		DatedFileAppender appender = new DatedFileAppender();
		appender.setFile(new File(dir, "app.log").getPath());
		appender.setLayout(new PatternLayout("%m%n"));
		appender.activateOptions();
		Logger logger = Logger.getLogger("dated.file");
		// Additivity off keeps these records away from the root logger's appenders.
		logger.setAdditivity(false);
		logger.addAppender(appender);
		logger.info("into the daily file");
		// Closing flushes and releases the file before it is read back.
		appender.close();
		// The file is the configured path with today's date appended as yyyy-MM-dd after a dot.
		File today = new File(dir, "app.log." + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		assertEquals("into the daily file\n", new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8));

		// Without a file set, the appender is only expected to take a record without throwing.
		DatedFileAppender noFile = new DatedFileAppender();
		noFile.setLayout(new PatternLayout("%m%n"));
		noFile.activateOptions();
		logger.removeAllAppenders();
		logger.addAppender(noFile);
		logger.info("nowhere to write");
	}

	@Test
	public void smtpAppenderMailsOnlyMatchingErrors() throws Exception {
		// A dynamic port keeps the local SMTP server clear of ports already in use.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		try {
			AdvSMTPAppender appender = new AdvSMTPAppender();
			appender.setSMTPHost("127.0.0.1");
			appender.setSMTPPort(smtp.getSmtp().getPort());
			appender.setFrom("app@localhost");
			appender.setTo("ops@localhost");
			appender.setSubject("Application error");
			appender.setTriggerString("ALERT,PANIC");
			appender.setTriggerLevel("ERROR");
			appender.setLayout(new PatternLayout("%p %m%n"));
			appender.activateOptions();
			Logger logger = Logger.getLogger("mail.on.error");
			logger.setAdditivity(false);
			logger.addAppender(appender);

			logger.error("an ordinary error");
			logger.warn("ALERT only as a warning");
			// An error without a trigger word and a warning with one both send nothing: the level
			// and a trigger word are both needed.
			assertEquals(0, smtp.getReceivedMessages().length);

			logger.error("PANIC: disk full");
			// Waits up to five seconds for exactly one message.
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			assertEquals("Application error", smtp.getReceivedMessages()[0].getSubject());
			// The body is the record laid out by the pattern %p %m%n.
			assertTrue(GreenMailUtil.getBody(smtp.getReceivedMessages()[0]).contains("ERROR PANIC: disk full"));
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void sysInfoNamesTheHost() throws Exception {
		Map<String, Object> info = SysInfoUtil.getInfo();
		assertEquals(InetAddress.getLocalHost().getHostName(), info.get("HOST_NAME"));
		assertEquals(InetAddress.getLocalHost().getHostAddress(), info.get("HOST_ADDRESS"));
		assertTrue(info.containsKey("USERNAME") && info.containsKey("USERDOMAIN"));

		// main prints to System.out, so output is captured in a buffer, and the stream and LogLog
		// debugging are put back in finally for later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		LogLog.setInternalDebugging(true);
		try {
			SysInfoUtil.main(new String[0]);
		} finally {
			LogLog.setInternalDebugging(false);
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("HOST_NAME:   " + info.get("HOST_NAME")));
	}
}
