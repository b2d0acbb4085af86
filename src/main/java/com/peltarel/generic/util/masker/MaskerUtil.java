/*
 * Replaces a run of characters in a string with a symbol, keeping the prefix before the start
 * index and the tail after the run; every PDPMaskerUtil rule is built on this.
 */
package com.peltarel.generic.util.masker;

import org.apache.commons.lang.StringUtils;

public final class MaskerUtil {
	private MaskerUtil()
	{}
	public static String masking(String value,int begin_index,int masked_length) throws IllegalArgumentException
	{
		return masking(value, begin_index, masked_length, MaskerConstants.DEFAULT_SYMBOL);
	}
	public static String masking(String value,int begin_index,int masked_length,String replace_symbol) throws IllegalArgumentException {
		String masked_value = null;
		
    	if(StringUtils.isEmpty(value) || StringUtils.isEmpty(value.trim()))
    	{
    		throw new IllegalArgumentException("Input Value is Empty!"); //$NON-NLS-1$
    	}
    	
    	if(StringUtils.isEmpty(replace_symbol))
    	{
    		throw new IllegalArgumentException("Input replace_symbol is Empty!"); //$NON-NLS-1$
    	}
    	
    	if(begin_index < 0 || masked_length < 0)
    	{
    		throw new IllegalArgumentException("Input begin_index/masked_length must be positive integer!"); //$NON-NLS-1$
    	}
    	
    	// A start index past the end returns the value unchanged; a start equal to the length also
    	// keeps it all, since the loop below appends nothing.
    	if(value.length() < (begin_index))
    	{
    		masked_value = value;
    	}
    	else
    	{
    		masked_value = value.substring(0, begin_index);
    		final StringBuilder builder = new StringBuilder(
    				masked_value);
    		// The loop stops at the value's length, so a run longer than what is left is cut
    		// short: masking("0912345678", 4, 3, "*") gives "0912***678".
    		for (int i = 0; i < masked_length && builder.length() < value
    				.length(); i++) {
    			builder.append(replace_symbol);
    		}

    		// The tail resumes at the builder's length, so with a one-character symbol the result
    		// is exactly as long as the value.
    		if (builder.length() < value.length()) {
    			builder.append(value.substring(builder.length(), value
    					.length()));
    		}
    		masked_value  = builder.toString();
    	}
    	return masked_value;
	}
}
