/*
 * Adds a yes/no configuration question to component 5185 and then gives every existing line-item
 * field that uses that component a stored answer of "No". The second statement depends on the
 * first: it joins on the new question row (OwnCode 5419), so if that row is absent nothing is
 * copied. Both run in one new document transaction and failures are swallowed.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version245 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW )
	public boolean executeQuery() {
		
		try {
			// ChoiceList '1.Yes|2.No' defines the codes that the answer rows written below refer
			// to, so '2' means "No".
			String query = "  INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`)  VALUES ('5419', '5185', 'Auto Copy', '1', '@S10', '3', '1.Yes|2.No', '1', 'autoCopy') ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
		}catch(Exception e) {
		}
		
		try {
			// INSERT IGNORE makes a rerun skip answers that already exist. Example: two template
			// fields in tenant 1 using component 5185 yield two answer rows, each with AnswerValue
			// '2', lookup 'No' and SettingNo 0.
			String query1 = " INSERT IGNORE INTO template_field_config_ans  (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo)  SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,a.LineItemBlockNo,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,'2','No',0   FROM template_lineitem_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode   WHERE a.componentcode=5185 AND a.tenantcode=1 AND b.OwnCode=5419 ";
			documentDataRepository.createSQLQuery(query1).executeUpdate();
		}
		catch(Exception e) {
		}
		return true;
	}

	@Override
	public boolean runAtStartup() {
		return true;
	}
}
