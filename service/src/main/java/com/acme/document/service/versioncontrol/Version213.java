/*
 * Applies two data changes on the document database through native SQL on DocumentDataRepository:
 * it turns AllowDuplicates off for one master field definition, then adds a component
 * configuration question, and reports through a single flag whether both statements ran without an
 * exception.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each step has its own try block, so the question insert runs even if the update fails.
 * Exceptions are logged, and false is returned if any step fails.
 */
@Component
public class Version213 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;

	private static final Logger LOGGER = Logger.getLogger(Version213.class.getName());

	/**
	 * REQUIRES_NEW runs both steps in their own transaction on the document transaction manager,
	 * suspending any caller transaction while they run.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument" , readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// Starts true and is only ever cleared, so one failing step is enough to make the method
		// return false.
		boolean success = true;

		try
		{
			// An update that matches no row raises no error, so a missing definition still counts
			// as success.
			String sqlQuery = " update master_field_definition set AllowDuplicates=0 where TenantCode=1 and  MasterType=129 and FieldNo=1 ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
			
		}catch(Exception e) {
			LOGGER.log(Level.SEVERE, "Version213: update of master_field_definition failed", e);
			success = false;
		}
		
		try {
				String sqlQuery = " INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`,   `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5325', '4', 'Do not Allow In same as Out Location ?', '1', '@S10',  '3', '2.No|1.Yes', '1', 'doNotAllowSameLoc')";
			  documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
			  
		}catch(Exception e) {
			LOGGER.log(Level.SEVERE, "Version213: insert into component_config_question failed", e);
			success = false;
		}
		
		return success;
	}

}
