/*
 * Calls UserContextService.getUserName(-1, -1) in two ways and catches the AcmeException by
 * printing its stack trace, so nothing reaches the caller. With the implementation shown in
 * UserContextServiceImpl, -1 passes the holders-code-zero check and then fails the positive-value
 * check, so the exception is thrown. The two methods differ only in that the second runs inside a
 * read-only transaction on the "transactionManagerForDocument" manager.
 */
package com.acme.document.service.user;

import com.acme.common.data.model.AcmeException;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class TestServiceImpl extends BaseTransactionServiceForDocument
		implements TestService {

	@Autowired
	UserContextService userContextService;

	@Override
	public void iwillHandleException() {
		try {
			userContextService.getUserName(-1,-1);
		} catch (AcmeException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	@Transactional(readOnly = true, propagation = Propagation.REQUIRED, transactionManager = "transactionManagerForDocument")
	public void iwillHandleException_Anno() {
		try {
			userContextService.getUserName(-1,-1);
		} catch (AcmeException ex) {
			ex.printStackTrace();
		}
	}

}
