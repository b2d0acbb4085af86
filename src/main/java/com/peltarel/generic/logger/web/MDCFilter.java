/*
 * Forwards the servlet Filter calls onto a Log4jMDCFilter that each instance builds in its
 * constructor, so the delegate alone decides what the filter does.
 */
package com.peltarel.generic.logger.web;

import com.peltarel.generic.logger.log4j.web.Log4jMDCFilter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class MDCFilter implements Filter {
	private Log4jMDCFilter mdcfilter;

	public MDCFilter() {
		mdcfilter = new Log4jMDCFilter();
	}

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// Whether the chain continues is left to the delegate.
		mdcfilter.doFilter(request, response, chain);

	}

	@Override
	public void init(FilterConfig fConfig) throws ServletException {
		mdcfilter.init(fConfig);
	}

}
