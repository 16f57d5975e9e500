/*
 * Declares two methods that both call into the user context lookup and handle its exception
 * locally, one of them under a transaction annotation.
 */
package com.acme.document.service.user;

public interface TestService {

	void iwillHandleException();

	void iwillHandleException_Anno();

}
