/*
 * Looks up a user's login session by its code through the document repository, under the
 * transaction settings declared on BaseTransactionServiceForDocument.
 */
package com.acme.common.service.user;

import com.acme.document.core.persistence.document.LoginSession;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The login sessions of the users.
 */
@Service
public class SessionLogService extends BaseTransactionServiceForDocument {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * This is a primary-key lookup on LoginSession, with the session code passed to getById as the
	 * key.
	 */
	public LoginSession getLoginSessionById(int sessionCode) {
		return documentDataRepository.getById(LoginSession.class, sessionCode);
	}
}
