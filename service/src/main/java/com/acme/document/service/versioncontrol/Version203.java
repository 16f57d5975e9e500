/*
 * Seeds four report column definitions (own codes 9138 to 9141) into report_columns_master and one
 * configuration question (own code 5321, component 275) into component_config_question, all in a
 * new document transaction. Each insert has its own try block, so a failing statement skips only
 * its own row and the later inserts still run. INSERT IGNORE skips a row that would duplicate an
 * existing unique key, so running the class again leaves rows that are already there unchanged.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version203 implements VersionControlable {
	
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		// Columns and values match by position: 14 columns and 14 values. This row has DataType
		// '1'. The three age columns below reuse the same layout with DataType '2' and change only
		// OwnCode, ColumnHeading and ColumnName.
		String labelingDocNoQuery = " INSERT IGNORE INTO report_columns_master "
				+ "(OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint,"
				+ " Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType)"
				+ " values('9138','6','Labeling DocNo','6','1','0','13','1','','3','60','1','LabelingDocNo','0') ";
		// The exception is dropped, so a failed insert leaves no trace and execution moves on to
		// the next column.
		try {
			documentDataRepository.createSQLQuery(labelingDocNoQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Own code 9139. ColumnHeading and ColumnName are both 'LabelAgeUptoTodate'.
		String labelAgeUptoTodateQuery = " INSERT IGNORE INTO report_columns_master "
				+ "(OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint,"
				+ " Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType)"
				+ " values('9139','6','LabelAgeUptoTodate','6','2','0','13','1','','3','60','1','LabelAgeUptoTodate','0') ";
		try {
			documentDataRepository.createSQLQuery(labelAgeUptoTodateQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Own code 9140. The heading is 'LabelAgeUptoCurrentdate' with a lower-case 'd', while
		// ColumnName is 'LabelAgeUptoCurrentDate'.
		String labelAgeUptoCurrentDateQuery = " INSERT IGNORE INTO report_columns_master "
				+ "(OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint,"
				+ " Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType)"
				+ " values('9140','6','LabelAgeUptoCurrentdate','6','2','0','13','1','','3','60','1','LabelAgeUptoCurrentDate','0') ";
		try {
			documentDataRepository.createSQLQuery(labelAgeUptoCurrentDateQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Own code 9141. This heading contains spaces ('Label Age UPtoDocumentdate'), unlike the
		// ColumnName.
		String labelAgeUptoDocumentDateQuery = " INSERT IGNORE INTO report_columns_master "
				+ "(OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint,"
				+ " Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType)"
				+ " values('9141','6','Label Age UPtoDocumentdate','6','2','0','13','1','','3','60','1','LabelAgeUptoDocumentDate','0') ";
		try {
			documentDataRepository.createSQLQuery(labelAgeUptoDocumentDateQuery).executeUpdate();
		} catch (Exception e) {
		}

		// ChoiceList holds three numbered options separated by '|'. ShortName 'AdvRateToFix' is
		// the key other rows use to refer to this question.
		String componentConfigQuestionQuery = " INSERT IGNORE INTO component_config_question "
				+ "(OwnCode, ComponentCode, Question,  DataType, EntryFormat, EntryMode, ChoiceList,"
				+ " AllowToChangeAtUserLevel ,ShortName)  VALUES ('5321', '275', "
				+ "'Which Rate ToBe Fix In Advance For Rate Freeze', '1', '@S100', "
				+ "'3', '1.Ask Question|2.Todays Rate|3.Order Rate', '1','AdvRateToFix') ";
		try {
			documentDataRepository.createSQLQuery(componentConfigQuestionQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Reached after all five inserts whatever their outcome, because every failure is caught
		// above.
		return true;
	}

}
