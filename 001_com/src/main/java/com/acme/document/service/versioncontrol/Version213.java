package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each step has its own try block, so the question insert runs even if the update fails.
 * Exceptions are discarded and true is returned either way.
 */
@Component
public class Version213 implements VersionControlable{

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument" , readOnly = false, propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		try
		{
			String sqlQuery = " update master_field_definition set AllowDuplicates=0 where TenantCode=1 and  MasterType=129 and FieldNo=1 ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
			
		}catch(Exception e) {}
		
		try {
				// IGNORE skips the row if question 5325 already exists, so a rerun adds nothing.
				String sqlQuery = " INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`,   `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5325', '4', 'Do not Allow In same as Out Location ?', '1', '@S10',  '3', '2.No|1.Yes', '1', 'doNotAllowSameLoc')";
			  documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
			  
		}catch(Exception e) {}
		
		return true;
	}

}
