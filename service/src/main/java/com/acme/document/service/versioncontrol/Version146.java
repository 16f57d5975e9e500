/*
 * Registers a report module under code 413 in the document database, together with a menu entry
 * and two configuration questions that point at it. It then adds a TdsAmount column to
 * saving_scheme_main through the SCM repository. Each of the five statements has its own try block
 * that discards any exception, so one failure never stops the later ones, and executeQuery returns
 * true whenever it finishes.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version146 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private SCMDataRepository sCMDataRepository;
	
	/**
	 * REQUIRES_NEW suspends any caller transaction on the document transaction manager and runs
	 * these statements in a fresh one of their own.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		StringBuilder moduleStr = new StringBuilder("");
	    moduleStr.append(" INSERT INTO modules (ModuleCode, NAME, Title, OPTIONS, EVENTS, EventsConsumed, Template, Controller, ")
	             .append(" OpenInNewTab, bundleName, engineCode, categoryCode, IsActive, Description,CreationDateTime) ")
	             .append(" VALUES ('413', 'Gold Deposit Redumption Process', 'Gold Deposit Redumption Process', '', '', '', ")
	             .append(" 'components/GoldDepositRedumptionProcess/templates/goldDepositRedumption', 'goldDepositRedumptionCtrl', ")
		         .append(" '1', 'reports', '0', '0', '0', 'Gold Deposit Redumption Process','2017-01-01 01:01:01' ) ");
		try{
			// Any exception is dropped here, so a failed module insert leaves no module row, yet
			// the menu and question inserts below still run.
			documentDataRepository.createSQLQuery(moduleStr.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		
		StringBuilder menuStr = new StringBuilder("");
		// The menu row reaches its module through moduleCode '413', the same code inserted above,
		// so changing one code means changing both.
		menuStr.append(" INSERT INTO menu (OwnCode, MenuName, MenuDescription, NonAngularURL, TYPE, moduleCode, ")
		      .append(" moduleOptions, SequenceNo) ")
		      .append(" VALUES ('5552', 'Gold Deposit Redumption Process', 'Gold Deposit Redumption Process', '', '', '413', '', '1') ");
		try{
			documentDataRepository.createSQLQuery(menuStr.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		StringBuilder moduleCongQues1Str = new StringBuilder("");
		// Both question rows carry ModuleCode '413', which ties them to the module above; their
		// OwnCodes 527 and 528 keep the two rows distinct.
		moduleCongQues1Str.append(" INSERT INTO module_config_question (OwnCode, ModuleCode, Question, DataType, EntryMode, EntryFormat,")
			              .append(" ChoiceList, LookupMasterType, ShortName) ")
		                  .append("VALUES ('527', '413', 'Gold Deposit Redemption Issue Doc Master', '1', '1', '@N10', '', '0', 'GDRIssueDocMast')");
		try{
			documentDataRepository.createSQLQuery(moduleCongQues1Str.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		StringBuilder moduleCongQues2Str = new StringBuilder("");
		moduleCongQues2Str.append(" INSERT INTO module_config_question (OwnCode, ModuleCode, Question, DataType, EntryMode, ")
		                 .append(" EntryFormat, ChoiceList, LookupMasterType, ShortName) ")
		                 .append(" VALUES ('528', '413', 'Gold Deposit Redemption Return Doc Master', '1', '1', '@N10', '', '0', 'GDRRetDocMaste')");
		try{
			documentDataRepository.createSQLQuery(moduleCongQues2Str.toString()).executeUpdate(); 	
		}
		catch (Exception e) {
		}
		
		StringBuilder alterSavingSchemeMainStr = new StringBuilder("");
 		// This statement runs on the SCM repository, not the document one. On a rerun the column
 		// already exists, so the ALTER fails and the failure is dropped like the others.
 		alterSavingSchemeMainStr.append("  ALTER TABLE `saving_scheme_main` ADD COLUMN `TdsAmount` DECIMAL(15,0) DEFAULT 0 NOT NULL AFTER `TmpOrderCode`");
 		try{
 			sCMDataRepository.createSQLQuery(alterSavingSchemeMainStr.toString()).executeUpdate();
 		}
 		catch (Exception e) {
 		}
 		
		
		// The method returns true whichever statements succeeded, so a caller cannot tell a
		// partial run from a full one.
		return true;
	}

}
