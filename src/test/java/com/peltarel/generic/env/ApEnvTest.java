/*
 * Tests ApEnv settings loaded from properties text: brace placeholders, positional parameters,
 * changes at runtime and clearing.
 */
package com.peltarel.generic.env;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peltarel.generic.logger.LogCapture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ApEnvTest {

	@Test
	public void settingsWithPlaceholdersAndParams() throws Exception {
		LogCapture.loadEnv("mode={_executeType}\ngreeting=hello {who}\n"
				+ "query=select * from t where id = {0} and duration = {1}\nlist=a,b,c\n");
		// With BATCH, {_executeType} is expected to read as batch.
		ApEnv.init(ApEnv.ExecuteType.BATCH);
		assertEquals("batch", ApEnv.get("mode"));
		ApEnv.addEnvReplaceItem("who", "world");
		assertEquals("hello world", ApEnv.get("greeting"));
		assertEquals("select * from t where id = systestid and duration = -1", ApEnv.get("query", new String[] { "systestid", "-1" }));
		// A null parameter leaves its placeholder as written, so {1} remains.
		assertEquals("select * from t where id = systestid and duration = {1}", ApEnv.get("query", new String[] { "systestid", null }));
		// A missing key gives null even when parameters are passed.
		assertNull(ApEnv.get("missing", new String[] { "x" }));
		// Values holding $ and a backslash must come out literally, not read as regex group
		// references.
		ApEnv.addEnvReplaceItem("who", "C:\\app\\$1");
		assertEquals("hello C:\\app\\$1", ApEnv.get("greeting"));
		assertEquals("select * from t where id = a$1\\b and duration = {1}", ApEnv.get("query", new String[] { "a$1\\b" }));
		assertArrayEquals(new String[] { "a", "b", "c" }, ApEnv.getStringArray("list"));

		ApEnv.put("greeting", "hi");
		ApEnv.put("added", "new");
		assertEquals("hi", ApEnv.get("greeting"));
		assertEquals("new", ApEnv.get("added"));
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> it = ApEnv.getKeys(); it.hasNext();) {
			keys.add(it.next());
		}
		// Five keys: mode, greeting, query and list from the text, plus added.
		assertEquals(5, keys.size());

		ApEnv.cleanAll();
		assertNull(ApEnv.get("greeting"));
	}
}
