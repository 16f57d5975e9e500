/*
 * Saves and loads per-user print settings through DocumentDataRepository, each call running in a
 * transaction on the document transaction manager that rolls back on any exception.
 */
package com.acme.document.service.printmanagement;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.PrintSetting;
import com.acme.document.core.persistence.document.PrintSettingId;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PrintSettingServiceImpl implements PrintSettingService {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
	@Override
	public boolean saveOrUpdatePrintSetting(PrintSetting printSettingEntity) {
		// The method either returns true or throws, so false is never returned. A failure in
		// saveOrUpdate is rethrown as AcmeException, with the cause's message appended straight
		// after the text.
		boolean isSaved = false;
		try {
			documentDataRepository.saveOrUpdate(printSettingEntity);
			isSaved = true;
		} catch (Exception e) {
			throw new AcmeException("Problem Saving PrintSetting" + e.getMessage());
		}
		return isSaved;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = { Exception.class })
	@Override
	public PrintSetting getPrintSetting(Integer userCode) {
		// Builds the composite key from the given user code plus the tenant and company codes of
		// the repository's current tenant identity, so the lookup stays within that tenant and
		// company.
		PrintSettingId printSettingId = new PrintSettingId();
		printSettingId.setUserCode(userCode);
		printSettingId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		printSettingId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		return documentDataRepository.getById(PrintSetting.class, printSettingId);
	}

}
