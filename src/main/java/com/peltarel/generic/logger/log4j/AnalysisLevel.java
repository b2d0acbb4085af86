package com.peltarel.generic.logger.log4j;

import com.peltarel.generic.logger.constant.LogConstant;

import org.apache.log4j.Level;

/**
 * The ANALYSIS level, above FATAL and below PDP, for event records.
 */
public class AnalysisLevel extends Level {

	private static final long serialVersionUID = 1L;

	public static final Level ANALYSIS_LEVEL = new AnalysisLevel(FATAL_INT + 10000, LogConstant._ANALYSIS, 0);

	protected AnalysisLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}
}
