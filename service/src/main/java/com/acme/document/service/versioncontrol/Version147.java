/*
 * Adds component 267 to component_master in the document database, along with three configuration
 * questions for it: an expression, a from date and a to date. Each insert has its own try block
 * that discards any exception, so the question inserts still run if the component insert fails.
 * executeQuery returns true whenever it finishes.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version147 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRES_NEW runs the inserts in a transaction of their own on the document transaction
	 * manager, independent of any caller's transaction.
	 */
	@SuppressWarnings("deprecation")
	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// The capacity of 100 is only an initial sizing hint; the builder grows past it to hold
		// this longer statement.
		StringBuilder componentMasterStr = new StringBuilder(100);
		// Columns and values line up by position. ComponentCode '267' here is the key that each
		// question row below refers to.
		componentMasterStr.append(" INSERT INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentName`, `ComponentPosition`,")
                        .append(" `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `LookupMasterType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`,")
                        .append(" `DecimalPlaces`, `Tag`, `Description`) ")
                        .append(" VALUES ")
                        .append(" ('1', '1', '267', 'Categorywise Discount', '2', 'Categorywise Discount', '2', '@N13.2', '1', '', '00000000000', 'Represents Discount As Per percentage set against category', ")
                        .append(" 'Represents Discount As Per percentage set against category', '', '20', '2', '', 'Represents Discount As Per percentage set against category') ");
		try{
			// A failure is discarded, so the question inserts below still run even when this
			// component row was not written.
			documentDataRepository.createSQLQuery(componentMasterStr.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		StringBuilder componentConfigQuesStr = new StringBuilder(100);
		// Questions 5269, 5270 and 5271 all point at ComponentCode '267', and each needs its own
		// OwnCode to stay a separate row.
		componentConfigQuesStr.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,")
                              .append(" `AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) ")
                              .append(" VALUES ('5269', '267', 'Expression', '1', '@S100', '1', '', '1', 'expression', '') ");
		try{
			documentDataRepository.createSQLQuery(componentConfigQuesStr.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		StringBuilder componentConfigQuesStr2 = new StringBuilder(100);
		// The two date questions use DataType '3' and EntryFormat '@D6', while the expression
		// question uses '1' and '@S100'.
		componentConfigQuesStr2.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,")
                               .append(" `AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) ")
                               .append(" VALUES ('5270', '267', 'From Date', '3', '@D6', '1', '', '1', 'fromDate', '') ");                        
		try{
			documentDataRepository.createSQLQuery(componentConfigQuesStr2.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		
		StringBuilder componentConfigQuesStr3 = new StringBuilder(100);
		componentConfigQuesStr3.append(" INSERT INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`,")
                               .append(" `AllowToChangeAtUserLevel`, `ShortName`, `GroupingTag`) ")
                               .append(" VALUES ('5271', '267', 'To Date', '3', '@D6', '1', '', '1', 'toDate', '') ");
		
		try{
			documentDataRepository.createSQLQuery(componentConfigQuesStr3.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		// True comes back even if every insert failed.
		return true;
	}

}
