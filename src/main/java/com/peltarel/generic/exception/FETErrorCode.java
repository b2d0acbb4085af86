package com.peltarel.generic.exception;

import java.io.Serializable;

/**
 * An error code and its description, carried by a FETDefineException.
 */
public class FETErrorCode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;

	private String errorDesc;

	public FETErrorCode(String errorCode, String errorDesc) {
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
}
