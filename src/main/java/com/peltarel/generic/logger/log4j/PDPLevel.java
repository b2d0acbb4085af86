package com.peltarel.generic.logger.log4j;

import com.peltarel.generic.logger.constant.LogConstant;

import org.apache.log4j.Level;

/**
 * The PDP level, above ANALYSIS and below OFF, for personal data records.
 */
public class PDPLevel extends Level {

	private static final long serialVersionUID = 1L;

	public static final Level PDP_LEVEL = new PDPLevel(FATAL_INT + 20000, LogConstant._PDP, 0);

	protected PDPLevel(int level, String levelStr, int syslogEquivalent) {
		super(level, levelStr, syslogEquivalent);
	}
}
