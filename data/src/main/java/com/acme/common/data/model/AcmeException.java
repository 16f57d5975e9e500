package com.acme.common.data.model;

/**
 * The program's unchecked error: its message is what the caller is told.
 */
public class AcmeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AcmeException(String message) {
		super(message);
	}

	public AcmeException(String message, Throwable cause) {
		super(message, cause);
	}
}
