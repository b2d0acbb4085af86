/*
 * Builds and refreshes a Loginfo log record for a web request from the servlet request, the
 * session, the thread-local UserProfile and the ApEnv settings. Each update or clean method takes
 * a Loginfo, reuses each sub-object it already holds (Lur, Lpr, Lap, Msg and their children) or
 * creates the missing ones, writes the new values, reattaches them and returns the same Loginfo so
 * calls can be chained. updateLoginfo supplies the record when none is passed, taking the
 * session's "_LOGOBJ" attribute or a new one. The other methods dereference loginfo directly, so
 * they need a non-null record. updateMSGinfo clears per-request fields a reused record still
 * carries, and updateLogTime adds the measured duration afterwards.
 */
package com.peltarel.generic.logger.log4j.web;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.UserProfile;
import com.peltarel.generic.logger.constant.LogConstant;
import com.peltarel.generic.logger.logobj.Accessinfo;
import com.peltarel.generic.logger.logobj.Analysisinfo;
import com.peltarel.generic.logger.logobj.Appdeviceinfo;
import com.peltarel.generic.logger.logobj.Browserinfo;
import com.peltarel.generic.logger.logobj.Clientapinfo;
import com.peltarel.generic.logger.logobj.Clientprinfo;
import com.peltarel.generic.logger.logobj.Debuginfo;
import com.peltarel.generic.logger.logobj.Errorinfo;
import com.peltarel.generic.logger.logobj.Lap;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Lpr;
import com.peltarel.generic.logger.logobj.Lur;
import com.peltarel.generic.logger.logobj.Msg;
import com.peltarel.generic.logger.logobj.Requestinfo;
import com.peltarel.generic.logger.logobj.Serverapinfo;
import com.peltarel.generic.logger.logobj.Serverprinfo;
import com.peltarel.generic.logger.util.LogUtil;
import com.peltarel.generic.logger.util.StackTraceInfo;
import com.peltarel.generic.realm.IUser;

import java.math.BigDecimal;
import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * MDC base object use to create MDC objects.
 */
public class MDCBase implements LogConstant{
	
	/**
	 * Request headers that updateLPRinfo tries in the order of these fields before falling back to
	 * the remote address.
	 */
	protected final String XFORWARDEDFOR = "X-Forwarded-For";
	
	protected final String PROXYCLIENTIP = "Proxy-Client-IP";

	protected final String WLPROXYCLIENTIP = "WL-Proxy-Client-IP";
	
	protected final String HTTPCLIENTIP = "HTTP_CLIENT_IP";

	protected final String HTTPXFORWARDEDFOR = "HTTP_X_FORWARDED_FOR";
	
	/**
	 * A header holding this value, in any letter case, is treated like an absent header.
	 */
	protected final String UNKNOWN = "unknown";
	
	/**
	 * Labels written before each parameter's name and value by getRequestParameters.
	 */
	protected final String NAME = "NAME";
	
	protected final String VALUE = "Value";
	
	/**
	 * Returns the given Loginfo, or when it is null the one stored in the session under "_LOGOBJ",
	 * or else a new one, and stamps it with the session id. getSession() creates a session when
	 * the request has none. The result is not written back to the session here.
	 */
	protected Loginfo updateLoginfo(HttpServletRequest httpRequest, HttpServletResponse httpRsponse, Loginfo loginfo){
		
		HttpSession session = httpRequest.getSession();
		
		if(loginfo == null){
			
			if(session.getAttribute("_LOGOBJ") != null){
				
				loginfo = (Loginfo) session.getAttribute("_LOGOBJ");
				
			}else{
				
				loginfo = new Loginfo();
				
			}
			
		}
		
		if(session != null){
			
			loginfo.setStid(session.getId());
		}
		
		return loginfo;
		
	}
		
	
	/**
	 * Fills the Lur user section from the thread-local UserProfile when one is set. Otherwise it
	 * reads the session attribute "_CRM_User_lOginedUser", which is used only when it is an IUser
	 * or a UserProfile, and marks the user "anonymous" when that attribute is absent. A profile
	 * field that is null leaves the earlier Lur value in place, so a reused Lur can keep values
	 * from a previous request.
	 */
	protected Loginfo updateLURinfo(HttpServletRequest httpRequest, HttpServletResponse httpRsponse, Loginfo loginfo){
				
		Lur lur = null;
		
		Cookie cookie =null;
		
		if(loginfo.getLur() == null){	
			
			lur =  new Lur();
			
		}
		
		if (loginfo.getLur() != null) {

			lur = loginfo.getLur();

		}
			
		UserProfile  userProfile = FETThreadLocal.getUserProfile();
		
		if(userProfile != null){
			
			if(userProfile.getUserId() != null){
				
				lur.setUserid(userProfile.getUserId());
				
			}
			
			if(userProfile.getName() != null){
				
				lur.setUsernm(userProfile.getName());
				
			}
			
			if(userProfile.getDepartment() != null){
				
				lur.setDepid(userProfile.getDepartment());
				
			}
			
			if(userProfile.getDepartmentDescription() != null){
				
				lur.setDepnm(userProfile.getDepartmentDescription());
				
			}
			
			if(userProfile.getEmail() != null){
				
				lur.setEmail(userProfile.getEmail());
				
			}
			
			if(userProfile.getCostCenter() != null){
				
				lur.setOrgid(userProfile.getCostCenter());
				
			}
			
			if(userProfile.getBusinessGroup() != null){
				
				lur.setOrgnm(userProfile.getBusinessGroup());
				
			}
			
			if(userProfile.getMobile() != null){
				
				lur.setMsisdn(userProfile.getMobile());

			}
			
			if(userProfile.getNTAccount() != null){
				
				lur.setCv01(userProfile.getNTAccount());
			}
			
			if(userProfile.getNTName() != null){
				
				lur.setCv02(userProfile.getNTName());
			}
			
			if(userProfile.getTitle() != null){
				
				lur.setCv03(userProfile.getTitle());
			}
			
			if(userProfile.getUserData() != null){
				
				lur.setCv10(userProfile.getUserData().toString());
				
			}
			
			// The cookie value is the profile's user id as returned, without the null check
			// applied to the Lur field above.
			cookie = new Cookie("_objectid", userProfile.getUserId());
			
			
		}else{
			
			// getValue reads the named session attribute, the same as getAttribute.
			Object obj = httpRequest.getSession().getValue("_CRM_User_lOginedUser");
			
			if(obj != null){
				
				if(obj instanceof IUser){
					
					IUser userMsg = (IUser) obj;
					
					// The object id is recorded even when null, but the cookie below is created
					// only for a non-null id.
					lur.setObjectid(userMsg.getObjectId());
					
					if(userMsg.getObjectId() !=null){
						
						cookie = new Cookie("_objectid", userMsg.getObjectId());
						
					}
					
				}
				
				// This is a separate check, not an else, so an object that is both an IUser and a
				// UserProfile feeds both branches.
				if(obj instanceof UserProfile){
					
					UserProfile userPro = (UserProfile)obj;
					
					if(userPro.getUserData() != null){
						
						lur.setCv10(userPro.getUserData().toString());
						
					}
					
				}
				
			}else{
				
				lur.setObjectid("anonymous");
				
				cookie = new Cookie("_objectid", "anonymous");
				
			}
			
		}
		
		// The cookie stays null when the IUser has no object id or the attribute is neither type,
		// and then no cookie is sent; path "/" makes it apply to the whole host.
		if(cookie != null){
			
			
			cookie.setPath("/");
			
			httpRsponse.addCookie(cookie);
			
		}
		
		loginfo.setLur(lur);
		
		return loginfo;
	}
	
	/**
	 * Ensures Lpr, Serverprinfo and Clientprinfo, with its Browserinfo and Appdeviceinfo, all
	 * exist. It then records the server's free memory, IP address and host name, and the client
	 * address.
	 */
	protected Loginfo updateLPRinfo(HttpServletRequest httpRequest, HttpServletResponse httpRsponse, Loginfo loginfo){
		
		String clientip = "";

		Lpr lpr = null;

		Clientprinfo clientprinfo = null;

		Serverprinfo serverprinfo = null;

		Browserinfo browserinfo = null;

		Appdeviceinfo appdeviceinfo = null;

		
		if(loginfo.getLpr() == null){
			
			lpr = new Lpr();
			
		}

		if (loginfo.getLpr() != null) {
			
			lpr = loginfo.getLpr();
			
		}

		if(lpr.getServerprinfo() == null){
			
			serverprinfo = new Serverprinfo();
		}

		if (lpr.getServerprinfo() != null) {

			serverprinfo = lpr.getServerprinfo();

		}
		
		// A reading of zero is skipped, so the previously stored free-memory value stays.
		if(LogUtil.getFreememory() != 0){
			
			serverprinfo.setFreemem(new BigDecimal(LogUtil.getFreememory()));
		}
		
		serverprinfo.setServerip(LogUtil.getCurrentIP());
		
		serverprinfo.setServernm(LogUtil.getCurrentHost());

		if(lpr.getClientprinfo() == null){

			clientprinfo = new Clientprinfo();
			
			browserinfo = new Browserinfo();

			appdeviceinfo = new Appdeviceinfo();
			
			clientprinfo.setBrowserinfo(browserinfo);
			
			clientprinfo.setAppdeviceinfo(appdeviceinfo);
			
		}
		

		// For an existing Clientprinfo, only the missing children are created and the present ones
		// are kept.
		if (lpr.getClientprinfo() != null) {

			clientprinfo = lpr.getClientprinfo();

			if(clientprinfo.getBrowserinfo() == null){
				
				browserinfo = new Browserinfo();
			}
			
			if(clientprinfo.getBrowserinfo() != null){
				
				browserinfo = clientprinfo.getBrowserinfo();
			}
			
			if(clientprinfo.getAppdeviceinfo() == null){
				
				appdeviceinfo = new Appdeviceinfo();
				
			}
			
			if(clientprinfo.getAppdeviceinfo() != null){
				
				appdeviceinfo = clientprinfo.getAppdeviceinfo();
				
			}
			
			clientprinfo.setBrowserinfo(browserinfo);
			
			clientprinfo.setAppdeviceinfo(appdeviceinfo);
			
		}
		
		clientip = httpRequest.getHeader(XFORWARDEDFOR);
		
		if(clientip == null || clientip.length() == 0 || UNKNOWN.equalsIgnoreCase(clientip) ){
			
			clientip = httpRequest.getHeader(PROXYCLIENTIP);
			
		}

		if(clientip == null || clientip.length() == 0 || UNKNOWN.equalsIgnoreCase(clientip) ){
			
			clientip = httpRequest.getHeader(WLPROXYCLIENTIP);
			
		}
		
		if(clientip == null || clientip.length() == 0 || UNKNOWN.equalsIgnoreCase(clientip) ){
			
			clientip = httpRequest.getHeader(HTTPCLIENTIP);
			
		}
		
		if(clientip == null || clientip.length() == 0 || UNKNOWN.equalsIgnoreCase(clientip) ){
			
			clientip = httpRequest.getHeader(HTTPXFORWARDEDFOR);
			
		}
			
		// When none of the five headers qualifies, the socket's remote address is used.
		if(clientip == null || clientip.length() == 0 || UNKNOWN.equalsIgnoreCase(clientip) ){
			
			clientip = httpRequest.getRemoteAddr();
			
		}

		clientprinfo.setClientip(clientip);

		clientprinfo.setAppdeviceinfo(appdeviceinfo);

		clientprinfo.setBrowserinfo(browserinfo);
		
		lpr.setServerprinfo(serverprinfo);
		
		lpr.setClientprinfo(clientprinfo);
	
		loginfo.setLpr(lpr);
		
		return loginfo;
		
	}
	
	/**
	 * Ensures Lap with Serverapinfo and Clientapinfo exists, and copies the "sys.cd" setting into
	 * the system id.
	 */
	protected Loginfo updateLAPinfo(HttpServletRequest httpRequest, HttpServletResponse httpRsponse, Loginfo loginfo){
		
		Lap lap = null;
		
		Serverapinfo serverapinfo = null;
		
		Clientapinfo clientapinfo = null;
		
		if(loginfo.getLap() == null){	
			
			lap =  new Lap();
			
		}
		
		if (loginfo.getLap() != null) {

			lap = loginfo.getLap();

		}
		
		if(lap.getServerapinfo() == null){
			
			serverapinfo= new Serverapinfo();
			
		}
		
		if (lap.getServerapinfo() != null) {

			serverapinfo = lap.getServerapinfo();

		}
		
		if(lap.getClientapinfo() == null){
			
			clientapinfo = new Clientapinfo();
			
		}
		
		if (lap.getClientapinfo() != null) {

			clientapinfo = lap.getClientapinfo();

		}
		
		// The system id is set only while still null, so the first value seen is kept. Loginfo's
		// own systemid is updated only in that same case.
		if(serverapinfo != null && serverapinfo.getSysid() == null && ApEnv.get("sys.cd") != null){
			
			serverapinfo.setSysid((ApEnv.get("sys.cd")));
			
			loginfo.setSystemid(ApEnv.get("sys.cd"));
		}
		
		
		lap.setServerapinfo(serverapinfo);

		lap.setClientapinfo(clientapinfo);
		
		loginfo.setLap(lap);
		
		return loginfo;
		
	}
	
	/**
	 * Prepares Msg for a new request. It clears the debug message, duration, event info, the
	 * access info's param, records and sql, and the error code, message and stack trace. It then
	 * records the request URL, which carries no query string, the HTTP method and, unless
	 * isfromJson, the form parameters.
	 */
	protected Loginfo updateMSGinfo(HttpServletRequest httpRequest, HttpServletResponse httpRsponse, boolean isfromJson, Loginfo loginfo){
		
		Msg msg = null;

		Debuginfo debuginfo = null;
		
		Analysisinfo analysisinfo = null;

		Accessinfo accessinfo = null;

		Requestinfo requestinfo = null;
		
		Errorinfo errorinfo = null;
		
		if(loginfo.getMsg() == null){
			
			msg = new Msg();
			
		}

		if (loginfo.getMsg() != null) {

			msg = loginfo.getMsg();

		}
		
		if(msg.getDebuginfo() == null){
			
			debuginfo = new Debuginfo();
			
		}
		
		if(msg.getDebuginfo() != null){
			
			debuginfo = msg.getDebuginfo();
			
		}
		
		// A newly created Analysisinfo gets a fresh Accessinfo; only an existing one needs its
		// fields reset.
		if(msg.getAnalysisinfo() == null){
			
			analysisinfo = new Analysisinfo();
			
			accessinfo = new Accessinfo();
			
		}

		if (msg.getAnalysisinfo() != null) {

			analysisinfo = msg.getAnalysisinfo();
			
			analysisinfo.setDuration(null);

			if(analysisinfo.getAccessinfo() == null){
				
				accessinfo = new Accessinfo();
				
			}

			if (analysisinfo.getAccessinfo() != null) {
				
				accessinfo = analysisinfo.getAccessinfo();
				
				accessinfo.setParam(null);
				
				accessinfo.setRecords(0);
				
				accessinfo.setSql(null);

			}
			
		}
		
		analysisinfo.setAccessinfo(accessinfo);
		
		analysisinfo.setEventinfo(null);
		
		if(msg.getRequestinfo() == null){
	
			requestinfo = new Requestinfo();
			
		}

		if (msg.getRequestinfo() != null) {

			requestinfo = msg.getRequestinfo();

		}
		
		// For JSON requests, reqparam is left as it was, which on a reused record may be a
		// previous request's value.
		if(!isfromJson){
			
			requestinfo.setReqparam(getRequestParameters(httpRequest));
			
		}
		
		requestinfo.setRequesturl(httpRequest.getRequestURL().toString());
		
		requestinfo.setMethod(httpRequest.getMethod());
		
		
		if(msg.getErrorinfo() == null){
			
			errorinfo= new Errorinfo();
			
		}

		if (msg.getErrorinfo() != null) {

			errorinfo = msg.getErrorinfo();
			
			errorinfo.setErrorcode(null);
			
			errorinfo.setErrormsg(null);
			
			errorinfo.setStacktrace(null);

		}
		
		
		debuginfo.setDebugmsg(null);
		
		msg.setDebuginfo(debuginfo);

		msg.setAnalysisinfo(analysisinfo);

		msg.setRequestinfo(requestinfo);
		
		msg.setErrorinfo(errorinfo);
		
		loginfo.setMsg(msg);
		
		return loginfo;
		
	}
	
	/**
	 * Blanks the class and method names of an existing Serverapinfo to "" and fills its system id
	 * from "sys.cd" when absent. Unlike updateLAPinfo, it does not touch Loginfo's systemid.
	 */
	protected Loginfo cleanAPinfo(Loginfo loginfo){
		
		Lap lap = null;
		
		Serverapinfo serverapinfo = null;
		
		StackTraceInfo stacktraceinfo = null;
		
		if(loginfo.getLap() == null){	
			
			lap =  new Lap();
			
		}
		
		if (loginfo.getLap() != null) {

			lap = loginfo.getLap();

		}
		
		if(lap.getServerapinfo() == null){
			
			serverapinfo= new Serverapinfo();
			
		}
		
		if (lap.getServerapinfo() != null) {

			serverapinfo = lap.getServerapinfo();
			
			serverapinfo.setClassnm("");
			
			serverapinfo.setMethodnm("");
			
		}
		
		if(serverapinfo != null && serverapinfo.getSysid() == null && ApEnv.get("sys.cd") != null){
			
			serverapinfo.setSysid((ApEnv.get("sys.cd")));
			
		}
		
		lap.setServerapinfo(serverapinfo);
		loginfo.setLap(lap);
		
		return loginfo;
		
	}
	
	/**
	 * Replaces the request section with an empty Requestinfo, dropping the URL, method and
	 * parameters.
	 */
	protected Loginfo cleanMSGRequestinfo(Loginfo loginfo){
		
		Msg msg = null;
		
		if(loginfo.getMsg() == null){
			
			msg = new Msg();
			
		}
		
		if (loginfo.getMsg() != null) {

			msg = loginfo.getMsg();

		}
		
		msg.setRequestinfo(new Requestinfo());
		
		loginfo.setMsg(msg);
		
		return loginfo;

	}
	
	/**
	 * 取得匯集的 Requestparameters
	 * @param request <code>HttpServletRequest</code>
	 * @return String
	 */
	protected String getRequestParameters(HttpServletRequest request) {
		
		String rt = null;
		
		// Each parameter becomes "NAME":"<name>","Value":"<value>", joined by commas with no
		// enclosing braces. For example, a=1 and b=x"y give
		// "NAME":"a","Value":"1","NAME":"b","Value":"x\"y". getParameter yields only the first
		// value of a repeated parameter, and a request without parameters yields "".
		StringBuffer sb = new StringBuffer("");
		
		boolean firstflag =  true;
		
		for (@SuppressWarnings("unchecked")
		Enumeration<String> f = request.getParameterNames(); f.hasMoreElements();) {
			
			String paramet = f.nextElement();
			
			if (firstflag) {
				
				firstflag = false;
				
			} else {
				
				sb.append(",");
			}
			
			sb.append("\""+NAME+"\":\"" + escapeJson(paramet) +"\"");
			
			sb.append(",\""+VALUE+"\":\"" + escapeJson(request.getParameter(paramet)) + "\"");
		}
		rt = sb.toString();
		return rt;
	}
	
	private static String escapeJson(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
		}
		return b.toString();
	}
	
	/**
	 * Stores the elapsed time in the message's Analysisinfo, creating one if needed; a record
	 * without a Msg is left without one.
	 */
	protected Loginfo updateLogTime(Loginfo loginfo, float time) {

		Msg msg = loginfo.getMsg();

		if (msg != null) {

			Analysisinfo anaInfo = msg.getAnalysisinfo();

			if (anaInfo == null) {

				anaInfo = new Analysisinfo();

			}

			// Zero or negative times leave the duration unchanged, which after updateMSGinfo means
			// null.
			if (time > 0) {
				
				// Building from the float's decimal text keeps the printed digits: 0.1f gives 0.1,
				// whereas new BigDecimal(0.1f) would give the float's long binary expansion.
				anaInfo.setDuration(new BigDecimal(""+time));
				
			}
			
			msg.setAnalysisinfo(anaInfo);
		}

		loginfo.setMsg(msg);

		return loginfo;

	}

}
