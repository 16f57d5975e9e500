/*
 * Hands a document's own code straight to the account transaction service's
 * maintianReconciledTransaction, adding no logic or checks of its own.
 */
package com.acme.accounting.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class updateAccountTransactionServiceImpl extends BaseTransactionServiceForAccount implements updateAccountTransactionService {

	@Autowired
	private AccountTransactionService accountTransactionService;

	@Override
	public void updateAccountTransactionOfAmount(long documentOwnCode) {
		accountTransactionService.maintianReconciledTransaction(documentOwnCode);
	}
}
