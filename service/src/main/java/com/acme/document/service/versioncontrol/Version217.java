/*
 * Adds a yes/no configuration question 5319 for component 5001, then gives each line-item field of
 * that component in tenant 1 a default answer row, using native MySQL on DocumentDataRepository.
 * Both statements share one try, so a failure in the first skips the second, and true is returned
 * either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version217 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		try {
			String sqlQuery = "INSERT IGNORE INTO `component_config_question` (`TenantCode`, `OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `AllowToChangeAtUserLevel`, `ShortName`, `SettingNo`, `GroupingTag`) "
					+ "VALUES('1','5319','5001','Allow All Branch Barcode','1','@s10','3','2.No|1.Yes','0','0','AllBranchBarcode','0','')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();

			// Must run after the question insert, because the SELECT joins on question 5319;
			// without that row no answers are produced. Each matching template_lineitem_field row
			// yields one answer with AnswerValue '2', the No entry of the ChoiceList. With three
			// such fields, three rows are inserted, and INSERT IGNORE skips any whose key already
			// exists.
			sqlQuery = "INSERT IGNORE INTO template_field_config_ans " + " (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,"
					+ "ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo)  "
					+ "SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,a.LineItemBlockNo,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,'2','No',0  "
					+ " FROM template_lineitem_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode  "
					+ " WHERE a.componentcode=5001 AND a.tenantcode=1 AND b.owncode=5319 ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();

		} catch (Exception e) {
		}

		return true;
	}
}
