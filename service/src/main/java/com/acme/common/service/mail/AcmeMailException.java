package com.acme.common.service.mail;

/**
 * A mail that could not be built or sent.
 */
public class AcmeMailException extends Exception {

	private static final long serialVersionUID = 1L;

	public AcmeMailException(String message, Throwable cause) {
		super(message, cause);
	}
}
