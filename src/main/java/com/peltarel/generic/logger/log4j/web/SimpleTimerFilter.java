/*
 * Servlet filter that times each HTTP request through the rest of the chain and logs one
 * plain-text line of URI, selected request attributes and parameters, start time and elapsed
 * milliseconds. init must run first: it creates the logger and date formatter and splits the
 * comma-separated "target-attrs" and "target-params" init parameters into arrays. The fields are
 * static, so every instance shares them and the latest init sets them. Non-HTTP requests are
 * neither timed nor passed down the chain.
 */
package com.peltarel.generic.logger.log4j.web;

import com.peltarel.generic.logger.FETThreadLocal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * SimpleTimerFilter is used to audit response time of user request.
 */
public class SimpleTimerFilter implements Filter {

	private final static String ATTR_NAMES = "target-attrs";
	
	private final static String PARAM_NAMES = "target-params";
	
	private final static String DEF_DELIMITER = ",";
	
	private static  Logger logger;
	
	private static SimpleDateFormat dateFormatter;
	
	private static String[] target_attributes;
	
	private static String[] target_parameters;
	
	public SimpleTimerFilter() {
		super();
		
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		// Attributes and parameters are captured before the chain runs, so later changes by
		// downstream code are not logged.
		if (request instanceof HttpServletRequest){

			HttpServletRequest req = (HttpServletRequest) request;

			StringBuffer sbuf = new StringBuffer(100);

			sbuf.append(req.getRequestURI()).append(": ");
			
			sbuf.append(getReqService(req));

			long startTime = System.currentTimeMillis();
			
			Calendar cal = Calendar.getInstance();
			
			cal.setTimeInMillis(startTime);

			// If the chain throws, the exception propagates and no timing line is written.
			chain.doFilter(request, response);

			// SimpleDateFormat is not thread-safe, so concurrent requests share it only under this
			// lock.
			synchronized (dateFormatter) { sbuf.append(dateFormatter.format(cal.getTime())).append(": "); }

			String id = null;
			
			if (id != null)
				sbuf.append(id);

			sbuf.append(": ");
			sbuf.append(System.currentTimeMillis() - startTime).append("_ms");
			
			
			// Turns the thread-local JSON log format off just for this plain-text line and back on
			// after it.
			FETThreadLocal.setJSonformatLog(false);
			logger.info(sbuf.toString());

			FETThreadLocal.setJSonformatLog(true);
		}
		
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		logger = Logger.getLogger(SimpleTimerFilter.class.getName());
		target_attributes = getTargetAttr(filterConfig);
		target_parameters = getTargetParam(filterConfig);
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS");
	}

	
	private String[] getTargetAttr(FilterConfig filterConfig) {
		String value = filterConfig.getInitParameter(ATTR_NAMES);
		
		// A missing or blank setting yields null, which the extract methods skip. Split pieces are
		// not trimmed, so "a, b" yields "a" and " b".
		if (value == null || value.trim().equals(""))
			return null;

		return value.trim().split(DEF_DELIMITER);
	}
	
	
	private String[] getTargetParam(FilterConfig filterConfig) {
		String value = filterConfig.getInitParameter(PARAM_NAMES);

		if (value == null || value.trim().equals(""))
			return null;
		
		return value.trim().split(DEF_DELIMITER);
	}
	
	
	private String getReqService(HttpServletRequest req){
		
		StringBuffer sb = new StringBuffer(100);
		
		sb = extractReqAttrs(req, sb);
		
		sb = extractReqParams(req, sb);
		
		return sb.toString();
	}
	
	
	/**
	 * Null attributes are skipped, but the comma depends only on position. For example, with
	 * targets a,b: when only b is set the text is "b: ", and when only a is set it is "a,: ".
	 */
	private StringBuffer extractReqAttrs(HttpServletRequest req, StringBuffer sbuff){
		
		if (target_attributes != null && target_attributes.length > 0){
			
			for(int i = 0; i < target_attributes.length; i++){
				
				Object attr_value = req.getAttribute(target_attributes[i]);
			

				if (attr_value != null){
					sbuff.append(attr_value.toString());
					
					if (i +1 < target_attributes.length){
						sbuff.append(",");
					}
				}
			}
			
			sbuff.append(": ");
		}
		
		return sbuff;
	}
	
	
	private StringBuffer extractReqParams(HttpServletRequest req, StringBuffer sbuff){
		
		if (target_parameters != null && target_parameters.length > 0){
			
			for(int i = 0; i < target_parameters.length; i++){
				
				// A missing parameter is appended as the text null. Carriage returns and line
				// feeds become underscores so the entry stays on one log line.
				sbuff.append(stripLineBreaks(req.getParameter(target_parameters[i])));
				
				if (i +1 < target_parameters.length){
					sbuff.append(",");
				}
			}
			
			sbuff.append(": ");
		}
		
		return sbuff;
	}
	
	private static String stripLineBreaks(String s) {
		if (s == null) {
			return null;
		}
		return s.replace('\r', '_').replace('\n', '_');
	}
	
}
