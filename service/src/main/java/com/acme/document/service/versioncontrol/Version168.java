/*
 * Adds three component definitions, codes 5304, 272 and 273, to component_master for application
 * and tenant 1. executeQuery runs the three INSERT IGNORE statements in order inside one try
 * block, so rows that already exist are kept. If one statement throws, the later ones are skipped
 * and the error is dropped. It returns true in every case, and so does runAtStartup.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version168 implements VersionControlable {
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		try {
			// Only this insert sets EntryStatus; the two below omit it, so their rows take the
			// column's table default.
			String sb = " INSERT IGNORE INTO `component_master` (ApplicationCode,TenantCode,`ComponentCode`, `ComponentName`, `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, "
					+ " `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES (1,1,'5304', 'LineItem Sale "
					+ " Bill No', '2', '2', 'LineItem Sale Bill No', '1', '@S50', '1', '', '0', '', 'LineItem Sale Bill No', '', '50', '', 'LineItem Sale Bill No') ";

			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();

			 // The three statements share the variable sb but no other state, so their order
			 // matters only for which ones are skipped when an earlier one throws.
			 sb = " INSERT IGNORE INTO `component_master` (ApplicationCode,TenantCode,`ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, "
			 		+ " `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES (1,1,'272', 'Sales Return Days After Bill', '1'  ,"
					+ " 'Days After Bill', '2', '@N4', '1', '', '00000000000', 'How Many Days After Preparing Sales Bill Sales Return Is Being Done', 'How Many Days After Preparing Sales Bill Sales Return Is "
					+ " Being Done', '', '5', '', 'How Many Days After Preparing Sales Bill Sales Return Is Being Done') ";
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
			
			// Component 273 uses EntryMode 2 and a nonzero LookupMasterType, whereas 5304 and 272
			// both use EntryMode 1.
			sb = " INSERT IGNORE INTO `component_master` (ApplicationCode,TenantCode,`ComponentCode`, `ComponentName`, `ComponentPosition`, `PlaceHolder`, `DataType`, `EntryFormat`, "
					+ " `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `Tag`, `Description`) VALUES (1,1,'273', 'Reason For Sales Return', '1', "
					+ "  'Reason', '1', '@S50', '2', '', '00000000510', 'Take Reason From Master For Sales Return', 'Take Reason From Master For Sales Return', '', '50', '', 'Take Reason From Master For Sales Return') ";
			documentDataRepository.createSQLQuery(sb.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

	public boolean runAtStartup() {
		return true;
	}
}
