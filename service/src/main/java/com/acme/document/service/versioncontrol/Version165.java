/*
 * Provides a version step that runs no statements. executeQuery does nothing but return true, so
 * applying this step leaves the document database unchanged.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version165 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		return true;
	}
}
