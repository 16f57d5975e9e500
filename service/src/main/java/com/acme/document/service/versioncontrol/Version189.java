/*
 * Adds configuration question 5314 for component 5025 in tenant 1. It then seeds an answer for
 * each template line-item field that uses that component, and switches the answer to Yes for four
 * templates. The three steps run in order, each in its own try so that a failure skips only that
 * step, and the method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version189 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder sb = new StringBuilder("");
		// This is a plain INSERT, so a duplicate-key error is thrown rather than ignored, and the
		// empty catch swallows it.
		sb.append(" INSERT INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) VALUES('1',5314,'5025','Validate LabourCharges Type Against Category LabourType','1','@s10','3','1.Yes|2.No','0','1','ValidateLabourType','0','Accessability')");
		try {
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

		}catch(Exception e) {}
		
		
		StringBuilder sb1 = new StringBuilder("");
		// Needs the question row above through the join on OwnCode 5314. Each matching field gets
		// '2'/'NO', the second entry of that question's choice list.
		sb1.append("\tINSERT IGNORE INTO template_field_config_ans (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo, FieldNo,ConfigurationCode,ComponentCode, ShortName,AnswerValue,AnswerLookupValue,SettingNo)\tSELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,a.LineItemBlockNo, a.FieldNo,b.owncode,a.ComponentCode,b.ShortName, '2','NO',0 FROM template_lineitem_field a JOIN component_config_question b ON a.componentcode=b.componentcode  AND a.tenantcode=b.tenantcode AND b.`OwnCode`=5314 WHERE a.componentcode=5025 AND a.tenantcode=1");
		try {
			documentDataRepository.createSQLQuery(sb1.toString()).executeUpdate();

		}catch(Exception e) {}
		
		StringBuilder sb3 = new StringBuilder("");
		// Must run after the seeding insert, because it only changes rows that insert made.
		// Example: a 5025 field in template 4 ends as '1'/'Yes', while one in template 7 keeps
		// '2'/'NO'.
		sb3.append("\tUPDATE template_field_config_ans SET answerValue ='1' , AnswerLookupValue ='Yes' WHERE `DocumentTemplateCode` IN(3,4,5,86) AND componentcode =5025 AND ConfigurationCode =5314");
		try {
			documentDataRepository.createSQLQuery(sb3.toString()).executeUpdate();

		}catch(Exception e) {}
		
		return true;
	}
}
