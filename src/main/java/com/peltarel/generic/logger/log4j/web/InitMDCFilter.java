/*
 * Builds a Loginfo for each HTTP request, stores it in FETThreadLocal for code further down the
 * filter chain, and removes the thread-local state when the request ends. A Loginfo already on the
 * thread is reused, otherwise a new one is created. The filter flags JSON requests by content type
 * and fills ctid, bpid, stid and thid from headers, a cookie, the session or the thread, setting
 * stid, thid and the fallback bpid only where they are still null. It then runs the MDCBase update
 * helpers in a fixed order and publishes the result before calling the chain.
 */
package com.peltarel.generic.logger.log4j.web;

import com.peltarel.generic.logger.FETThreadLocal;
import com.peltarel.generic.logger.ILogger;
import com.peltarel.generic.logger.LoggerFactory;
import com.peltarel.generic.logger.logobj.Loginfo;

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

public class InitMDCFilter extends MDCBase implements Filter{
	private ILogger mLogger = LoggerFactory.getLogger(InitMDCFilter.class);
	public InitMDCFilter() {
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest request,
			ServletResponse response, FilterChain chain) throws IOException, ServletException {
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
				// Media type parameters after the semicolon are dropped, so "application/json;
				// charset=UTF-8" becomes "application/json" and matches below.
				if ((iSemicolonIdx = contentType.indexOf(";")) != -1) {
					contentType = contentType.substring(0, iSemicolonIdx);
				}
				if (contentType != null
						&& (contentType.equalsIgnoreCase("application/json") || contentType
								.equalsIgnoreCase("application/json-rpc"))) {
					isfromJson = true;
				}
			}
			loginfo = updateLoginfo(httpRequest,httpRsponse,loginfo);
            // A _ctid header wins over a cookie; the loop takes the first cookie whose name
            // matches ignoring case, and a request with neither leaves ctid as it was.
            if(httpRequest.getHeader("_ctid") != null ){
            	loginfo.setCtid(httpRequest.getHeader("_ctid"));
            }else{
    			Cookie[] cookies = httpRequest.getCookies();
    			if(cookies != null){
    				for (int i = 0; i < cookies.length; i++) {
    					Cookie c = cookies[i];
    					if(c.getName() != null  && c.getName().compareToIgnoreCase("_ctid") == 0){
    						loginfo.setCtid(c.getValue());
    						break;
    					}
    				}
    			}
            }
            
            if(httpRequest.getHeader("_bpid") != null ){
            	loginfo.setBpid(httpRequest.getHeader("_bpid"));
            }
            
            // Called before the thid default below reads getCurrentThreadID.
            FETThreadLocal.setCurrentThreadID();
            // getSession() with no argument creates a session when the request has none, so this
            // can start a new session.
            if ( loginfo.getStid()== null ) loginfo.setStid(httpRequest.getSession().getId());
            if ( loginfo.getThid()== null ) loginfo.setThid(FETThreadLocal.getCurrentThreadID());
            if ( loginfo.getBpid()== null ) loginfo.setBpid(FETThreadLocal.getCurrentBPID());
            // Cleared so that values left on a Loginfo reused from the thread are not kept for
            // this request.
            loginfo.setLct(null);
            loginfo.setLvl(null);
            
            
            loginfo = updateLAPinfo(httpRequest,httpRsponse,loginfo);
        	loginfo = updateLPRinfo(httpRequest,httpRsponse,loginfo);
        	loginfo = updateMSGinfo(httpRequest,httpRsponse,isfromJson,loginfo);
        	// Elapsed time 0 is passed because nothing has run for this request yet.
        	loginfo = updateLogTime(loginfo,0);
        	// Must be stored before chain.doFilter so that code further down the chain sees this
        	// request's Loginfo.
        	FETThreadLocal.setLoginfo(loginfo);
        	chain.doFilter(request, response);
        	loginfo = cleanAPinfo(loginfo);
        	loginfo = cleanMSGRequestinfo(loginfo);
        	FETThreadLocal.setLoginfo(loginfo);
		}catch(Exception e){
			mLogger.fatal(e.getMessage(), e);
			// The exception is logged and rethrown unchanged, and the finally block still runs.
			throw e;
		}finally{
			// Runs on success and on failure, so the next request on this thread does not see this
			// request's info.
			FETThreadLocal.removeThreadLocal();
		}
	}

	public void init(FilterConfig fConfig) throws ServletException {
	}

}
