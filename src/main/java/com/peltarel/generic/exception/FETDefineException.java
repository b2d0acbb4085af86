package com.peltarel.generic.exception;

/**
 * Checked exception that carries an error code; the logger writes its code and description into
 * the record's error info.
 */
public class FETDefineException extends Exception implements IException {

	private static final long serialVersionUID = 1L;

	private FETErrorCode errorCode;

	public FETDefineException(String message, FETErrorCode errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public FETErrorCode getErrorCode() {
		return errorCode;
	}
}
