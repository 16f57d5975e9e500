/*
 * Seeds twenty column definitions into report_columns_master, then rewrites the Options route
 * pattern of module 325, all as native MySQL statements on DocumentDataRepository. The rows form
 * two sets of ten that share the same ColumnName values: OwnCode 9142 to 9151 with Level '2', and
 * 9152 to 9161 with Level '10'. Every statement has its own try with an empty catch, so each one
 * runs whatever happened to those before it, and the method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version216 implements VersionControlable {
	/**
	 * Injected by Spring; every statement below is created through it.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW runs the batch in a separate transaction on the document transaction manager,
	 * suspending any caller transaction.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {

		//1
		try {
			// INSERT IGNORE leaves an existing row with this key untouched and raises no error, so
			// reruns are quiet. Across the set, DecimalPoint follows the kind of value: '3' for
			// weight columns, '0' for piece counts and '2' for amounts.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
					          "values('9142','6','Precious Stone Weight GM','6','2','3','2','1','','3','60','1','PreciousStoneWeightGM','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}

		//2
		try {
			// Piece-count column for precious stones, hence DecimalPoint '0'; apart from OwnCode,
			// heading and ColumnName, every value matches the weight row above.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9143','6','Precious Stone Pcs','6','2','0','2','1','','3','60','1','PreciousStonePcs','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}

		//3
		try {
			// Amount column for precious stones with DecimalPoint '2', completing the weight,
			// pieces and amount triple that 9142 started.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9144','6','Precious  Stone Amount','6','2','2','2','1','','3','60','1','PreciousStoneAmount','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//4
		try {
			// Starts the diamond triple with the weight column at DecimalPoint '3'; pieces and
			// amount follow in the next two blocks.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9145','6','Diamond Stone Weight ','6','2','3','2','1','','3','60','1','DiamondStoneWeight','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//5
		try {
			// Diamond piece count with DecimalPoint '0'; an error here is discarded and the amount
			// insert below still runs.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9146','6','Diamond Stone  Pcs','6','2','0','2','1','','3','60','1','DiamondStonePcs','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//6
		try {
			// Closes the diamond triple with DecimalPoint '2'; the same ColumnName comes back
			// later as OwnCode 9154 under Level '10'.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9147','6','Diamond Stone  Amount','6','2','2','2','1','','3','60','1','DiamondStoneAmount','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//7
		try {
			// Starts the triple for other stones, again with the weight column first at
			// DecimalPoint '3'.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9148','6','Other Stone Weight ','6','2','3','2','1','','3','60','1','OtherStoneWeight','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//8
		try {
			// Other-stone piece count with DecimalPoint '0'.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9149','6','Other Stone Pcs','6','2','0','2','1','','3','60','1','OtherStonePcs','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//9
		try {
			// Other-stone amount with DecimalPoint '2'.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9150','6','Other Stone Amount','6','2','2','2','1','','3','60','1','OtherStoneAmount','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		//10
		try {
			// Last row of the Level '2' set: a second precious-stone weight column,
			// PreciousStoneWeightCT, which shares DecimalPoint '3' with PreciousStoneWeightGM.
			String sqlQuery = " insert ignore into report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "values('9151','6','Precious Stone Weight CT','6','2','3','2','1','','3','60','1','PreciousStoneWeightCT','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//11
		try {
			// Begins the Level '10' set. It repeats the ten ColumnName values of 9142 to 9151 in a
			// different order, and each row otherwise matches its Level '2' counterpart; here
			// DiamondStonePcs pairs with 9146.
			String sqlQuery = " insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9152','6','Diamond Stone  Pcs','6','2','0','10','1','','3','60','1','DiamondStonePcs','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//12
		try {
			// Level '10' counterpart of 9145, the diamond weight column with DecimalPoint '3'.
			String sqlQuery = " insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9153','6','Diamond Stone Weight ','6','2','3','10','1','','3','60','1','DiamondStoneWeight','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//13
		try {
			// Level '10' counterpart of 9147, the diamond amount column.
			String sqlQuery = "insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9154','6','Diamond Stone  Amount','6','2','2','10','1','','3','60','1','DiamondStoneAmount','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//14
		try {
			// Level '10' counterpart of 9142; the precious-stone triple fills 9155 to 9157.
			String sqlQuery = "insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9155','6','Precious Stone Weight GM','6','2','3','10','1','','3','60','1','PreciousStoneWeightGM','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//15
		try {
			// Level '10' counterpart of 9143.
			String sqlQuery = " insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9156','6','Precious Stone Pcs','6','2','0','10','1','','3','60','1','PreciousStonePcs','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//16
		try {
			// Level '10' counterpart of 9144.
			String sqlQuery = " insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9157','6','Precious  Stone Amount','6','2','2','10','1','','3','60','1','PreciousStoneAmount','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//17
		try {
			// Level '10' counterpart of 9151, PreciousStoneWeightCT.
			String sqlQuery = "insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9158','6','Precious Stone Weight CT','6','2','3','10','1','','3','60','1','PreciousStoneWeightCT','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//18
		try {
			// Level '10' counterpart of 9148; the other-stone triple fills 9159 to 9161.
			String sqlQuery = "insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9159','6','Other Stone Weight ','6','2','3','10','1','','3','60','1','OtherStoneWeight','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//19
		try {
			// Level '10' counterpart of 9149.
			String sqlQuery = "insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9160','6','Other Stone Pcs','6','2','0','10','1','','3','60','1','OtherStonePcs','0') ";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}
		
		//20
		try {
			// Level '10' counterpart of 9150, and the last report column of the batch.
			String sqlQuery = " insert ignore INTO report_columns_master (OwnCode, ColumnTypeCode, ColumnHeading, ColumnControlWidth, DataType, DecimalPoint, Level, EntryMode, ChoiceList, Width, Length, EntryStatus, ColumnName, LookupMasterType) " +
			                  "VALUES('9161','6','Other Stone Amount','6','2','2','10','1','','3','60','1','OtherStoneAmount','0')";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();
		} catch (Exception e) {
		}

		// Runs after all the inserts but does not depend on them; it touches only module 325 for
		// tenant 1 and has its own empty catch.
		try {
			// A plain UPDATE replaces the whole Options string, so running it again sets the same
			// value, and matching no row is not an error.
			String sqlQuery = " UPDATE modules SET Options = '/:flag?/:frdt/:todt/:prgp/:ln/:gpnm/:ic/:itnm/:lnm/:df/:help/:cc/:ccnm' WHERE TenantCode = '1' AND ModuleCode = '325'";
			documentDataRepository.createSQLQuery(sqlQuery).executeUpdate();

		} catch (Exception e) {
		}

		// Reached in every case, since no catch above rethrows or records a failure, so the result
		// does not show whether any statement ran.
		return true;
	}
}
