/*
 * Loads environment settings from a properties file into ApEnv at init, then serves two requests.
 * POST relays a JSON array of client log entries to the UDP host named in ApEnv, in batches. GET
 * either re-runs init when asked to reload, or returns the caller's IP as JSON. POST reads its
 * settings from ApEnv, so it depends on init having loaded them first. The static config saved by
 * init is what the reload request reuses.
 */
package com.peltarel.generic.logger.web.support;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.env.EnvLoader4Properties;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.util.UDPUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class EnvInitServlet extends HttpServlet {

	private ILogger mLogger = LoggerFactory.getLogger(EnvInitServlet.class);

	private static final long serialVersionUID = 4058995031940642984L;

	/*** sys properties file ***/
	public static final String DEFAULT_PROPERTIES_NAME = "env.properties";
	private String INIT_FILE = DEFAULT_PROPERTIES_NAME;

	// 取Client端IP的地方
	private final String XFORWARDEDFOR = "X-Forwarded-For";
	private final String PROXYCLIENTIP = "Proxy-Client-IP";
	private final String WLPROXYCLIENTIP = "WL-Proxy-Client-IP";
	private final String HTTPCLIENTIP = "HTTP_CLIENT_IP";
	private final String HTTPXFORWARDEDFOR = "HTTP_X_FORWARDED_FOR";

	private final String UNKNOWN = "unknown";
	
	private final String RELOADCFG = "reload";
	
	private final String RELOADVAL = "true";

	/**
	 * Stays null until init has run; while null, a reload request writes nothing.
	 */
	private static ServletConfig servletconfig = null;
	
	/**
	 * log4jclient写入最大条数*/
	private static final int SENDCOUNT = 9;

	/**
	 * Every exception is caught and logged here, so the reload branch's catch in doGet only sees
	 * errors from writing the response.
	 */
	public void init(ServletConfig config) {
		long st = System.currentTimeMillis();
		servletconfig = config;

		mLogger.info(" ### [EnvInitServlet]start init ... ### ");
		try {

			ApEnv.init(ApEnv.ExecuteType.WEB);

			// Saved in the field so the reload message names the file actually loaded.
			INIT_FILE = getPropertyFilePath(config);
			///取property檔案			
			ApEnv.loadEnv(new EnvLoader4Properties(INIT_FILE));

			ApEnv.put("web.realPath.root", config.getServletContext().getRealPath(""));
			ApEnv.setApContextPath(config.getServletContext().getRealPath(""));// 取得目前執行的Web路徑
			long et = System.currentTimeMillis();
			
			mLogger.info("Apenv.get sys.cd=" + ApEnv.get("sys.cd"));
			
			mLogger.info(" ### [EnvInitServlet]finish init. cost["
					+ (float) (et - st) + "]ms. ### ");

		} catch (Exception e) {
			e.printStackTrace();
			mLogger.error(" ### [EnvInitServlet]init fail! ### ", e);
		}
	}
	
	/**
	 * Uses the "configLocation" init parameter, or the default properties file when it is blank.
	 */
	private String getPropertyFilePath(ServletConfig config) {
		String configFilePath = config.getInitParameter("configLocation");
		if (StringUtils.isNotBlank(configFilePath))
			return configFilePath;
		else
			return DEFAULT_PROPERTIES_NAME;
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		// 表示client 端 log4j 未開啟不處理
		boolean clientLogEnabled = Boolean.parseBoolean(ApEnv.get("log.client.enable"));

		// parseBoolean gives false for null or anything but a case-insensitive "true", so a
		// missing setting disables relaying.
		if(!clientLogEnabled){
			return;
		}
		
		String logmsg = req.getParameter("logmsg");
		
		if( StringUtils.isBlank(logmsg)){
			return;
		}
		
		String remoteHost = ApEnv.get("log.client.RemoteHost");
		// Throws NumberFormatException out of doPost if the port setting is missing or not
		// numeric; 0 counts as unset.
		int port = Integer.parseInt(ApEnv.get("log.client.Port"));

		if( StringUtils.isBlank(remoteHost) || port == 0 ){
			return;
		}
		UDPUtil udpUtil = new UDPUtil(remoteHost, port, null);
		// Parsing happens outside the try, so a logmsg that is not a JSON array of objects fails
		// the whole request.
		JSONArray msgArr = new JSONArray(logmsg);//從上層傳過來的log array
		Date currDate = new Date();
		StringBuffer sb = new StringBuffer();
		
		int msgLength = msgArr.length();
		// The time is formatted once per request, so every entry gets the same lst value.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
		for(int i=0;i< msgLength;i++){
			JSONObject msg = msgArr.getJSONObject(i);
			msg.put("lst", formatter.format(currDate));//取得時間
			
			try {
				if((i + 1) % SENDCOUNT == 0){					
					sb.append(msg.toString());
					udpUtil.send(sb.toString() + "\n");
					//每寫入SENDCOUNT次，換下一row
					sb = new StringBuffer();
				}else{
					sb.append(msg.toString()).append("\n");
				}
			} catch (Exception e) {
				// When a send throws, the buffer is not reset, so its entries are carried into the
				// next send.
				mLogger.error("Client Log Error, caused by : " + e.getMessage(), e);
			}	
		}
		
		udpUtil.send(sb.toString() + "\n");
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setContentType("application/json");

		String clientip = req.getRemoteAddr();
		// Headers are tried in field order, each only when the previous gave null, empty or
		// "unknown" in any case. The socket address is the last fallback. A header value is
		// returned as-is.
		clientip = req.getHeader(XFORWARDEDFOR);
		if (clientip == null || clientip.length() == 0
				|| UNKNOWN.equalsIgnoreCase(clientip)) {
			clientip = req.getHeader(PROXYCLIENTIP);
		}
		if (clientip == null || clientip.length() == 0
				|| UNKNOWN.equalsIgnoreCase(clientip)) {
			clientip = req.getHeader(WLPROXYCLIENTIP);
		}

		if (clientip == null || clientip.length() == 0
				|| UNKNOWN.equalsIgnoreCase(clientip)) {
			clientip = req.getHeader(HTTPCLIENTIP);
		}
		if (clientip == null || clientip.length() == 0
				|| UNKNOWN.equalsIgnoreCase(clientip)) {
			clientip = req.getHeader(HTTPXFORWARDEDFOR);
		}
		if (clientip == null || clientip.length() == 0
				|| UNKNOWN.equalsIgnoreCase(clientip)) {
			clientip = req.getRemoteAddr();
		}
		
		
		// Any reload parameter takes this branch. If its value is not "true" or no config is
		// stored, nothing is written, and the IP is not returned either.
		if(req.getParameter(RELOADCFG) != null ) {

			if(req.getParameter(RELOADCFG).compareToIgnoreCase(RELOADVAL) == 0 && servletconfig != null ) {
				try {
					init(servletconfig);
					resp.getWriter().write("reload " + INIT_FILE + " complete");
					resp.flushBuffer();				
				}catch(Exception e){
					resp.getWriter().write("reload " + INIT_FILE + " failure " + e.getMessage());
					resp.flushBuffer();
				}
			}

		}else{
			// The body is a one-key object holding the resolved ip.
			JSONObject resObj = new JSONObject();
			resObj.put("ip", clientip);
			resp.getWriter().write(resObj.toString());
			resp.flushBuffer();
		}

	}

}
