package com.peltarel.generic.logger;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.env.EnvLoader4Properties;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

/**
 * Test helper: collects what the root logger writes while a test runs, one message a line, and
 * loads settings into ApEnv from properties text.
 */
public class LogCapture extends ExternalResource {

	private final StringWriter out = new StringWriter();

	private final WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), out);

	@Override
	protected void before() {
		FETThreadLocal.removeThreadLocal();
		Logger.getRootLogger().addAppender(appender);
	}

	@Override
	protected void after() {
		Logger.getRootLogger().removeAppender(appender);
	}

	public String text() {
		return out.toString();
	}

	/** The JSON records, in order. */
	public List<JSONObject> records() {
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (String line : text().split("\n")) {
			if (line.startsWith("{")) {
				records.add(new JSONObject(line));
			}
		}
		return records;
	}

	/** The last record. */
	public JSONObject last() {
		List<JSONObject> records = records();
		return records.get(records.size() - 1);
	}

	/** The first record whose eventinfo is the given event, or null. */
	public JSONObject event(String event) {
		for (JSONObject record : records()) {
			if (event.equals(record.getJSONObject("msg").getJSONObject("analysisinfo").optString("eventinfo"))) {
				return record;
			}
		}
		return null;
	}

	/** Loads the given properties text into ApEnv and returns its file. */
	public static File loadEnv(String properties) throws Exception {
		File file = File.createTempFile("env", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), properties.getBytes(StandardCharsets.ISO_8859_1));
		ApEnv.loadEnv(new EnvLoader4Properties(file));
		return file;
	}
}
