/*
 * Marker object that the sort engines insert between groups of equal keys.
 */
package com.peltarel.generic.util.sort;

public class NFlag {
	
	private String m_stringFlag = null;
	
	public NFlag(String flag) {
		m_stringFlag = flag;
	}
	
	public String getFlag() {
		return m_stringFlag;
	}
	
}
