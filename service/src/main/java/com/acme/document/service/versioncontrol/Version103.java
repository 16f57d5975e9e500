/*
 * Registers module 379, the document template browse screen, in the document database with one
 * insert whose outcome is the step's result.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version103 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * The new transaction keeps this single insert separate from any transaction the caller holds.
	 */
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		
		// Template builder browse module
		try {
			StringBuilder builder = new StringBuilder("");
			// The Options value '/:sampleTemplates?popup' is stored as given, and the module uses
			// the 'appBuilder' bundle.
			builder.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, ")
					.append("`EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, ")
					.append("`engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) VALUES ")
					.append("('1', '1', '379', 'docTemplateBrowse', 'Document Template Browse', '1', '/:sampleTemplates?popup', '0', '', '', ")
					.append("'appBuilder/components/templateBuilder/templateBrowse', '', '1', '0', '0', '1', 'appBuilder', '0', '0', '0', '0', '0', '0', ")
					.append("'2017-04-13 14:34:52', 'Browse Document Templates') ");
			documentDataRepository.createSQLQuery(builder.toString()).executeUpdate();
			// True is returned only from inside the try, after executeUpdate returns. Because of
			// INSERT IGNORE, a row that already exists still counts as success.
			return true;
		} catch (Exception ex) {
		}
		
		// Returns false when the insert did not succeed.
		return false;
	}

}
