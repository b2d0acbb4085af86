/*
 * Builds a Loginfo for each HTTP request, stores it in FETThreadLocal, and for non-JSON requests
 * writes two analysis log entries around the filter chain. The first entry is named REQUEST_* and
 * is written before the chain. The second is named REQUESTED_*, is written after the chain and
 * carries the elapsed milliseconds. JSON requests are set up the same way but pass straight
 * through the chain with no analysis entries. Thread-local state is cleared on entry and again in
 * finally. init copies the packageprefix setting from ApEnv into StackTraceInfo.
 */
package com.peltarel.generic.logger.log4j.web;

import com.peltarel.generic.env.ApEnv;
import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.logobj.Lap;
import com.peltarel.generic.logger.logobj.Loginfo;
import com.peltarel.generic.logger.logobj.Serverapinfo;
import com.peltarel.generic.logger.util.StackTraceInfo;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class Log4jMDCFilter extends MDCBase implements Filter{
	private ILogger mLogger = LoggerFactory.getLogger(Log4jMDCFilter.class);
	/**
	 * Used as both the header name and the cookie name for ctid.
	 */
	private final String _CTID = "_ctid";
	/**
	 * Compared with startsWith, so "/services/order" matches and so does "/servicesX", while
	 * "/app" does not.
	 */
	private static final String MWARE_URL_PATTERN ="/services";//URL-Pattern
	public Log4jMDCFilter() {
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest request,
			ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Clears anything left on this thread before the Loginfo is read on the next lines.
		FETThreadLocal.removeThreadLocal();
		Loginfo loginfo = null;
		loginfo = FETThreadLocal.getLoginfo();
		if (loginfo  == null){
			loginfo = new Loginfo();
		}
	    HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpRsponse = (HttpServletResponse) response;
	    try{
	        boolean isfromJson = false;
        	String contentType =  httpRequest.getHeader("content-type");
        	if (contentType!=null) {
	        	int iSemicolonIdx = -1;
	        	// Parameters are stripped so "application/json-rpc;charset=UTF-8" still counts as
	        	// JSON.
	        	if ((iSemicolonIdx = contentType.indexOf(";")) != -1) {
	        		contentType = contentType.substring(0, iSemicolonIdx);
	        	}
	        	if (contentType != null &&  (contentType.equalsIgnoreCase("application/json") 
	        									|| contentType.equalsIgnoreCase("application/json-rpc"))) {
	        		isfromJson = true;
	        	}
        	}
        	loginfo = updateLoginfo(httpRequest,httpRsponse,loginfo);
            // The header takes precedence; otherwise the first cookie named _ctid, ignoring case,
            // supplies the value.
            if(httpRequest.getHeader(_CTID) != null ){
            	loginfo.setCtid(httpRequest.getHeader(_CTID));
            }else{
    			Cookie[] cookies = httpRequest.getCookies();
    			if(cookies != null){
    				for (int i = 0; i < cookies.length; i++) {
    					Cookie c = cookies[i];
    					if(c.getName() != null  && c.getName().compareToIgnoreCase(_CTID) == 0){
    						loginfo.setCtid(c.getValue());
    						break;
    					}
    				}
    			}
            }
            // getSession() creates a session if none exists, so every request passing here ends up
            // with one.
            if ( loginfo.getStid()== null ) loginfo.setStid(httpRequest.getSession().getId());
            if ( loginfo.getThid()== null ) loginfo.setThid(FETThreadLocal.getCurrentThreadID());
            if ( loginfo.getBpid()== null ) loginfo.setBpid(FETThreadLocal.getCurrentBPID());
            loginfo.setLct(null);
            loginfo.setLvl(null);
            loginfo = updateLURinfo(httpRequest,httpRsponse,loginfo);
            
        	FETThreadLocal.setCurrentThreadID();
        	long lstartTime = System.currentTimeMillis();
        	loginfo = updateLAPinfo(httpRequest,httpRsponse,loginfo);
        	loginfo = updateLPRinfo(httpRequest,httpRsponse,loginfo);
        	loginfo = updateMSGinfo(httpRequest,httpRsponse,isfromJson,loginfo);
        	loginfo = updateLogTime(loginfo,0);
        	
        	FETThreadLocal.setLoginfo(loginfo);
            if (!isfromJson) {
            		boolean isMwareService = isMwareService(httpRequest);
            		// The class name is blanked before the request entry is logged.
            		setEmptyClassnm(loginfo);
            		FETThreadLocal.setLoginfo(loginfo);
                	// The entry name depends on the servlet path: "/services/x" logs
                	// REQUEST_MWARESERVICE, any other path logs REQUEST_ACTION.
                	mLogger.analysis(isMwareService?"REQUEST_MWARESERVICE":"REQUEST_ACTION");
                	loginfo = cleanAPinfo(loginfo);
                	FETThreadLocal.setLoginfo(loginfo);
        			chain.doFilter(request, response);
                long lendTime = System.currentTimeMillis();
                        loginfo = cleanAPinfo(loginfo);
            		loginfo = cleanMSGRequestinfo(loginfo);
            		// Message info is rebuilt after the chain, when the response has been
            		// produced.
            		loginfo = updateMSGinfo(httpRequest,httpRsponse,isfromJson,loginfo);
            		// Elapsed milliseconds: a start of 1000 and an end of 1250 pass 250.
            		loginfo = updateLogTime(loginfo,lendTime-lstartTime);
            		FETThreadLocal.setLoginfo(loginfo);
                	mLogger.analysis(isMwareService?"REQUESTED_MWARESERVICE":"REQUESTED_ACTION");
            } else {
            	chain.doFilter(request, response);
			}
	     
		}catch(Exception e){
			mLogger.fatal(e.getMessage(), e);
			throw e;
		}finally{
			// Removed on every exit path, including after a rethrown exception.
			FETThreadLocal.removeThreadLocal();
		}
	}
	
	/**
	 * Whether the servlet path belongs to the mware service URL pattern.
	 */
	private boolean isMwareService (HttpServletRequest request){
		String servletPath = request.getServletPath();
		// A null or blank servlet path is treated as not matching.
		if (StringUtils.isNotBlank(servletPath)) {
			if(servletPath.startsWith(MWARE_URL_PATTERN)){
				return true;
			}
		}
		return false; //not a mware service.
	}
	
	
	/**
	 * Clears the class name of the server AP info, if present.
	 */
	private void setEmptyClassnm (Loginfo loginfo){
		Lap lap;
		Serverapinfo serverapinfo;
		// The assignments inside the condition walk loginfo, then lap, then serverapinfo, stopping
		// at the first null without any change.
		if(loginfo != null && (lap = loginfo.getLap())!=null 
				&& (serverapinfo = lap.getServerapinfo()) != null){
			serverapinfo.setClassnm("");
		}
	}
	
	/**
	 * Sets the AP package prefix from ApEnv, if configured.
	 */
	public void init(FilterConfig fConfig) throws ServletException {
		// When packageprefix is unset, StackTraceInfo keeps whatever prefix it already had.
		if (ApEnv.get("packageprefix") != null) {
			StackTraceInfo.setAP_PACKAGE_PREFIX(ApEnv.get("packageprefix"));
		}
	}

}
