/*
 * Starts an embedded Jetty server on a free port with the settings servlet, the request, init and
 * timer filters and one test page, then drives it over HTTP to check what the filters log and what
 * the settings servlet answers or relays by UDP. The class setup writes a settings file that
 * points the log client at a local UDP socket, and the server and socket are then shared by every
 * test until stop runs. Page and After keep static fields (the release latch, the seen stid) that
 * carry state from request threads to the assertions. Records can appear after the response, so
 * event and the timer test poll for them.
 */
package com.peltarel.generic.logger.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.LogCapture;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.log4j.web.InitMDCFilter;
import com.peltarel.generic.logger.log4j.web.SimpleTimerFilter;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.util.LogUtil;
import com.peltarel.generic.logger.web.support.EnvInitServlet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.EnumSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

public class WebTest {

	/**
	 * Gives each test the captured output: event looks up a record by its event name, or returns
	 * null, and text returns everything written as one string.
	 */
	@Rule
	public LogCapture log = new LogCapture();

	private static Server server;

	private static String base;

	private static File settings;

	private static DatagramSocket receiver;

	/**
	 * Logs once after a short wait; under /init it answers with the Loginfo it sees. A /fail page
	 * throws, and a /slow page waits for release.
	 */
	public static class Page extends HttpServlet {
		private static final long serialVersionUID = 1L;

		/**
		 * Counted down once, by the timer test, and never reset: /slow waits up to 5 seconds on
		 * it, and every other path waits zero seconds and goes straight on.
		 */
		static final CountDownLatch release = new CountDownLatch(1);

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			if (req.getRequestURI().endsWith("/fail")) {
				throw new IOException("page failed");
			}
			try {
				// The 20 ms sleep gives each request a measurable length, which the request-filter
				// test checks as a duration of at least 20.
				Thread.sleep(20);
				release.await(req.getRequestURI().endsWith("/slow") ? 5 : 0, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			LoggerFactory.getLogger(Page.class).info("in the chain");
			// Only pages under /init write a body; every other page returns an empty response.
			if (!req.getRequestURI().startsWith("/init")) {
				return;
			}
			Loginfo loginfo = FETThreadLocal.getLoginfo();
			String xml = LogUtil.convertLoginfotoXML_JAXB(loginfo, 0);
			try {
				// Three space-separated fields (stid, request URL, XML validity), which the init
				// test splits on spaces.
				resp.getWriter().write(loginfo.getStid() + " " + loginfo.getMsg().getRequestinfo().getRequesturl() + " " + LogUtil.validXML(xml));
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
	}

	/** Keeps the thread's Loginfo stid as it is after the chain. */
	public static class After implements Filter {
		/**
		 * Starts as "unset", so a null after a request shows the chain left no stid, rather than
		 * that this filter never ran.
		 */
		static String stid = "unset";

		public void init(FilterConfig config) {
		}

		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, javax.servlet.ServletException {
			chain.doFilter(request, response);
			stid = FETThreadLocal.getLoginfo().getStid();
		}

		public void destroy() {
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// The 3 second timeout makes a missing datagram fail the test instead of blocking forever.
		receiver = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		receiver.setSoTimeout(3000);
		// The settings give the system code checked by the settings test and enable the log client
		// toward the receiver's address and port.
		settings = LogCapture.loadEnv("sys.cd=WEBTEST\nlog.client.enable=true\nlog.client.RemoteHost=127.0.0.1\nlog.client.Port="
				+ receiver.getLocalPort() + "\n");

		// Port 0 lets the OS pick a free port; the real one is read back from the connector once
		// the server has started.
		server = new Server(0);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ServletHolder env = context.addServlet(EnvInitServlet.class, "/env");
		env.setInitParameter("configLocation", settings.getPath());
		// Init order 1 loads the settings servlet at startup, so ApEnv already holds the settings
		// before any test sends a request.
		env.setInitOrder(1);
		EnumSet<DispatcherType> request = EnumSet.of(DispatcherType.REQUEST);
		// The same filter covers /app and /services; the request test expects ACTION events under
		// /app and MWARESERVICE events under /services.
		context.addFilter(MDCFilter.class, "/app/*", request);
		context.addFilter(MDCFilter.class, "/services/*", request);
		context.addFilter(After.class, "/init/*", request);
		context.addFilter(InitMDCFilter.class, "/init/*", request);
		FilterHolder timer = context.addFilter(SimpleTimerFilter.class, "/timer/*", request);
		// The timer line then shows the values of the a and b parameters, as "1,x_y" in the timer
		// test.
		timer.setInitParameter("target-params", "a,b");
		context.addServlet(Page.class, "/*");
		context.addServlet(Page.class, "/services/*");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
		receiver.close();
	}

	private static HttpURLConnection open(String path, String header, String value) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		if (header != null) {
			connection.setRequestProperty(header, value);
		}
		return connection;
	}

	private static String body(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies one byte at a time until end of stream; getInputStream throws on an error status,
		// so the failing-page checks call getResponseCode instead.
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		return out.toString("UTF-8");
	}

	private static HttpURLConnection post(String path, String contentType, String content) throws IOException {
		HttpURLConnection connection = open(path, "Content-Type", contentType);
		connection.setDoOutput(true);
		// The body has to be written and closed before the caller asks for the response code,
		// which sends the request.
		OutputStream out = connection.getOutputStream();
		out.write(content.getBytes(StandardCharsets.UTF_8));
		out.close();
		return connection;
	}

	/** The record of the event, waiting for it to be written after the response. */
	private JSONObject event(String name) throws InterruptedException {
		// Polls up to 100 times at 20 ms, about two seconds, then returns one last lookup, which
		// may still be null.
		for (int i = 0; i < 100 && log.event(name) == null; i++) {
			Thread.sleep(20);
		}
		return log.event(name);
	}

	@Test
	public void settingsServletLoadsAnswersAndReloads() throws Exception {
		assertEquals("WEBTEST", ApEnv.get("sys.cd"));
		// The settings servlet answers with the client address as JSON, and with X-Forwarded-For
		// it reports the header's address instead.
		assertEquals("{\"ip\":\"127.0.0.1\"}", body(open("/env", null, null)));
		assertEquals("{\"ip\":\"10.1.2.3\"}", body(open("/env", "X-Forwarded-For", "10.1.2.3")));

		// Appends a key to the settings file; after reload=true the answer names the file, and
		// ApEnv returns the new key.
		Files.write(settings.toPath(), "added.key=1\n".getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
		assertEquals("reload " + settings.getPath() + " complete", body(open("/env?reload=true", null, null)));
		assertEquals("1", ApEnv.get("added.key"));
	}

	@Test
	public void settingsServletRelaysMessagesByUdp() throws Exception {
		// The logmsg field holds a JSON array; both objects arrive in one datagram, one per line,
		// and each gets an "lst" timestamp in millisecond form.
		String messages = "logmsg=" + URLEncoder.encode("[{\"a\":1},{\"b\":2}]", "UTF-8");
		assertEquals(200, post("/env", "application/x-www-form-urlencoded", messages).getResponseCode());
		DatagramPacket packet = new DatagramPacket(new byte[65536], 65536);
		receiver.receive(packet);
		String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim().split("\n");
		assertEquals(2, lines.length);
		assertEquals(1, new JSONObject(lines[0]).getInt("a"));
		assertEquals(2, new JSONObject(lines[1]).getInt("b"));
		assertTrue(new JSONObject(lines[1]).getString("lst").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));

		// With the client disabled no datagram may arrive, so a 300 ms timeout is the expected
		// result; the finally block restores the flag and the 3 second timeout for the other
		// tests.
		ApEnv.put("log.client.enable", "false");
		try {
			post("/env", "application/x-www-form-urlencoded", messages).getResponseCode();
			receiver.setSoTimeout(300);
			receiver.receive(packet);
			fail("sent while disabled");
		} catch (SocketTimeoutException expected) {
		} finally {
			ApEnv.put("log.client.enable", "true");
			receiver.setSoTimeout(3000);
		}
	}

	@Test
	public void requestFilterWritesRequestRecords() throws Exception {
		// The ctid comes from the _ctid request header here, and from a _ctid cookie in the
		// /services request below.
		HttpURLConnection connection = open("/app/hello?x=1", "_ctid", "ct-1");
		body(connection);
		// With no user known, the filter sets an _objectid cookie of "anonymous".
		assertTrue(connection.getHeaderFields().get("Set-Cookie").toString().contains("_objectid=anonymous; Path=/"));
		JSONObject before = event("REQUEST_ACTION");
		JSONObject after = event("REQUESTED_ACTION");
		for (JSONObject record : new JSONObject[] { before, after }) {
			JSONObject requestinfo = record.getJSONObject("msg").getJSONObject("requestinfo");
			assertEquals(base + "/app/hello", requestinfo.getString("requesturl"));
			assertEquals("GET", requestinfo.getString("method"));
			// Each parameter appears as "NAME" and "Value" pairs in a single string.
			assertEquals("\"NAME\":\"x\",\"Value\":\"1\"", requestinfo.getString("reqparam"));
			assertEquals("ct-1", record.getString("ctid"));
			assertEquals("127.0.0.1", record.getJSONObject("lpr").getJSONObject("clientprinfo").getString("clientip"));
			assertEquals("anonymous", record.getJSONObject("lur").getString("objectid"));
		}
		assertTrue(after.getJSONObject("msg").getJSONObject("analysisinfo").getDouble("duration") >= 20);

		body(open("/services/find", "Cookie", "_ctid=ct-2"));
		assertEquals("ct-2", event("REQUEST_MWARESERVICE").getString("ctid"));
		assertEquals("ct-2", event("REQUESTED_MWARESERVICE").getString("ctid"));

		// A page that throws yields a 500 through both the request filter and the init filter.
		assertEquals(500, open("/app/fail", null, null).getResponseCode());
		assertEquals(500, open("/init/fail", null, null).getResponseCode());
	}

	@Test
	public void jsonRequestsPassWithoutRecords() throws Exception {
		// A JSON content type passes the request filter without either record being written.
		assertEquals(200, post("/app/rpc", "application/json; charset=UTF-8", "{}").getResponseCode());
		assertNull(log.event("REQUEST_ACTION"));
		assertNull(log.event("REQUESTED_ACTION"));
	}

	@Test
	public void initFilterGivesTheChainTheRequestsLoginfoAndClearsIt() throws Exception {
		String[] seen = body(open("/init/page", null, null)).split(" ");
		// The stid must be present, neither empty nor the text "null".
		assertTrue(seen[0].length() > 0 && !"null".equals(seen[0]));
		assertEquals(base + "/init/page", seen[1]);
		assertEquals("true", seen[2]);
		// After the chain the thread's Loginfo has no stid, as seen by the outer After filter.
		assertNull(After.stid);
	}

	@Test
	public void timerFilterWritesOneLineWithTheRequestsOwnStart() throws Exception {
		// The slow request starts first and blocks on the latch; the 200 ms sleep lets it begin
		// before the page request, which ends first, and only then is the latch released.
		Thread slow = new Thread(() -> {
			try {
				body(open("/timer/slow?a=1&b=x%0Ay", null, null));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		slow.start();
		Thread.sleep(200);
		body(open("/timer/page?a=1&b=x%0Ay", null, null));
		Page.release.countDown();
		slow.join();
		for (int i = 0; i < 100 && !(log.text().contains("/timer/page: ") && log.text().contains("/timer/slow: ")); i++) {
			Thread.sleep(20);
		}
		String line = log.text().substring(log.text().indexOf("/timer/page: ")).split("\n")[0].trim();
		// Path, the a and b values joined by a comma with b's newline shown as "_", the request's
		// start time, an empty field, and the duration in ms.
		assertTrue(line, line.matches("/timer/page: 1,x_y: \\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.\\d{3}: : \\d+_ms"));
		String slowLine = log.text().substring(log.text().indexOf("/timer/slow: "));
		// Both prefixes are 13 characters and both parameter fields are 5, so characters 20 to 43
		// hold the 23-character start time; the slow line, although written last, must carry the
		// earlier start.
		assertTrue(slowLine, slowLine.substring(20, 43).compareTo(line.substring(20, 43)) < 0);
	}
}
