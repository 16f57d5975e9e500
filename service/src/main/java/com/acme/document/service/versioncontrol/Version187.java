/*
 * Adds the ExterRecType column, an INT defaulting to 0, after Resend in message_doc_template. The
 * class-level @Transactional gives executeQuery a new transaction on the document transaction
 * manager.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/*
* It is used to add or alter the table of the document service
*/
@Component
@Transactional (value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
public class Version187 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery() {
		StringBuilder alterMessageDocTemplateSql = new StringBuilder("");
		alterMessageDocTemplateSql.append(" ALTER TABLE `message_doc_template` ADD COLUMN `ExterRecType` INT(2) DEFAULT 0" +
				" NOT NULL COMMENT 'ExterRecType: 1= Doc Component Rec,2=LineItem Component Rec, 3=Payment A/c Rec' AFTER `Resend` ");

		// If the column already exists the ALTER fails and the catch discards the error, so a
		// rerun changes nothing and still returns true.
		try{
			documentDataRepository.createSQLQuery(alterMessageDocTemplateSql.toString()).executeUpdate();
		}catch (Exception e){}

		return true;
	}
}
