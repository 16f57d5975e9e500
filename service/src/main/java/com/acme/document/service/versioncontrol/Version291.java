/*
 * Inserts two template field configuration answers into the document database in one REQUIRES_NEW
 * transaction on the document transaction manager. Unlike its neighbouring steps, a failure prints
 * its stack trace and makes executeQuery return false.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version291  implements VersionControlable                                                                                                                                                                                                                                                                                                  {

	@Autowired
	DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )	
	public boolean executeQuery()  {
		try{
			// Sets answer value '2' with lookup 'No' for CopyPurchaseWastage, which is field 14 of
			// line block 1 in template 35. INSERT IGNORE skips the row if its key already exists.
			String AnswerSql1 = " insert ignore into `template_field_config_ans` (`ApplicationCode`,  "
					+ "`TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`, "
					+ "`ComponentCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) "
					+ " values('1','1','35','1','14','5475','5001','CopyPurchaseWastage','2','No','0') ";
			
			documentDataRepository.createSQLQuery(AnswerSql1).executeUpdate();
			
			
			// Same shape for CalValFineWt, on field 10 of template 98 under component 5036.
			String AnswerSql2 = " insert ignore into `template_field_config_ans` (`ApplicationCode`, "
					+ " `TenantCode`, `DocumentTemplateCode`, `LineItemBlockNo`, `FieldNo`, `ConfigurationCode`, "
					+ " `ComponentCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) "
					+ " values('1','1','98','1','10','5467','5036','CalValFineWt','2','No','0') ";
			
			documentDataRepository.createSQLQuery(AnswerSql2).executeUpdate();
			
	
		} catch(Exception e){
			e.printStackTrace();
			// Returns false only when a statement threw. If the first insert fails, the second is
			// never tried.
			return false;
		}
		return true;
		
	}
}
