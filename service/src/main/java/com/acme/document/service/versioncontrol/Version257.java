/*
 * Sets the AllowToChangeAtUserLevel flag to '1' on two component_config_question rows of tenant 1
 * through the document repository. Both updates run inside a new transaction on the document
 * transaction manager.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version257  implements VersionControlable {
	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		
		// Each update has its own try, so a failure on the first row still lets the second one
		// run; any exception is discarded.
		try{
			String updateDigitalSign = " UPDATE `component_config_question` SET `AllowToChangeAtUserLevel` = '1'  WHERE `TenantCode` = '1' AND `OwnCode` = '5417' "		
					+ "";
			documentDataRepository.createSQLQuery(updateDigitalSign).executeUpdate();
		}catch(Exception e){
		}
		
		try{
			String updateSignLocation = " UPDATE `component_config_question` SET `AllowToChangeAtUserLevel` = '1' "
					+ "WHERE `TenantCode` = '1' AND `OwnCode` = '5418' "		
					+ "";
			documentDataRepository.createSQLQuery(updateSignLocation).executeUpdate();
		}catch(Exception e){
		}
		// Returns true whatever either update did.
		return true;
	}
	
	
}
