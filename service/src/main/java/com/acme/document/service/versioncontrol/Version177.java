/*
 * Applies one upgrade step across four databases. In the document database it registers a
 * gift-voucher points screen with a menu entry and a configuration setting. It adds gift-voucher
 * columns to two SCM tables and one CRM table, and changes column types in an inventory report
 * table. executeQuery calls the four per-database methods in a fixed order, and each method is
 * annotated with its own transaction manager and REQUIRES_NEW. Each method catches its own
 * exceptions and returns true, so a failed statement does not stop the later methods or report
 * failure to the caller.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version177 implements VersionControlable {

	/**
	 * Each repository issues native SQL only from the method whose transaction manager matches its
	 * database.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;
	@Autowired
	SCMDataRepository scmDataRepository;
	@Autowired
	CRMDataRepository crmDataRepository;
	@Autowired
	InventoryDataRepository invDataRepository;

	/**
	 * Runs the document, SCM, CRM and inventory steps in that order, as the note below asks, and
	 * returns true even when a step throws.
	 */
	@Override
	public boolean executeQuery() {
//IMPORTANT : transaction manger should be in order of commit as per need
		try {
			executeQueryForDocument();
			executeQueryForScm(); 
			executeQueryForCrm();
			executeQueryForInv();
		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForDocument() {
		// The five statements share one try block, so the first one that throws skips all later
		// ones in this method, while the ones already executed stay done.
		try {
			StringBuilder sqlNativeQuery = new StringBuilder("");
			// The 28 listed columns are filled by position; for example the 18th value,
			// kuberRedemption, lands in bundleName, and Security and Action get explicit NULLs.
			// INSERT IGNORE skips a row whose key already exists instead of failing, so a rerun
			// does not throw here.
			sqlNativeQuery.append(" INSERT IGNORE INTO modules (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType,  Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, HelpTemplate, Controller, "
					+ " OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, "
					+ " categoryCode, TagsRequired, CommentsRequired, AttachmentsRequired, IsActive, CreationDateTime , Description, Security, Action)"
					+ " VALUES('1','1','518','GiftVoucherPointsGenerationForSchemeBenefit', 'Gift Voucher Points Generation For Scheme Benefit','1','','0','','',"
					+ " 'components/kuberRedemption/templates/GiftVoucherPointsGenerationForSchemeBenefit',"
					+ " '','GiftVoucherPointsGenerationForSchemeBenefitCtrl','1','0','0','1','kuberRedemption',"
					+ " '0','','0','0','0','0','2018-01-01 01:01:01','Gift Voucher Points Generation For Scheme Benefit',NULL,NULL)");
			// Module code 518 created here is the key that the menu row, configuration question
			// and both answer rows below refer to.
			documentDataRepository.createSQLQuery(sqlNativeQuery.toString()).executeUpdate();

			StringBuilder sqlNativeQuery1 = new StringBuilder("");
			// Menu entry 5567 points at module 518 through moduleCode, with empty moduleOptions
			// and SequenceNo 0.
			sqlNativeQuery1
					.append("INSERT IGNORE INTO menu (ApplicationCode, TenantCode, OwnCode, MenuName, MenuDescription, MenuCode, ParentMenuOwnCode, MenuLevelNo, OpenInNewTab, AllowMultipleInstances, NonAngularURL, Type, "
							+ " moduleCode, moduleOptions, SequenceNo) " + "VALUES('1','1','5567',"
							+ "'Gift Voucher Points Generation For Scheme Benefit', "
							+ "'GiftVoucherPointsGenerationForSchemeBenefit'," + "'0','0','0','0','0','','','518','','0')");
			documentDataRepository.createSQLQuery(sqlNativeQuery1.toString()).executeUpdate();

			StringBuilder sqlNativeQuery12 = new StringBuilder();
			// Declares configuration question 529 for module 518; its short name
			// giftVocherSaleMaster is repeated exactly in both answer rows below.
			sqlNativeQuery12.append("INSERT IGNORE INTO module_config_question (TenantCode, OwnCode, ModuleCode, Question, DataType, EntryMode, EntryFormat, ChoiceList, LookupMasterType, AllowToChangeAtUserLevel, ShortName, ApiToCall, DisplayValue, LookUpValue) "
						+"VALUES('1','529','518','Document Master for generated Gift Voucher','1','1','@N20','','0','0', 'giftVocherSaleMaster','','','')");
			documentDataRepository.createSQLQuery(sqlNativeQuery12.toString()).executeUpdate();

			StringBuilder sqlNativeQuery2 = new StringBuilder();
			// Tenant-level answer to question 529: value 33 with lookup text 'Gift Voucher Sale
			// Bill' and setting number 0.
			sqlNativeQuery2.append("INSERT IGNORE INTO `module_config_ans` (`TenantCode`, `ModuleCode`, `ConfigurationCode`, `ShortName`, `AnswerValue`, `AnswerLookupValue`, `SettingNo`) " + 
						"VALUES('1','518','529','giftVocherSaleMaster','33','Gift Voucher Sale Bill','0');");
				documentDataRepository.createSQLQuery(sqlNativeQuery2.toString()).executeUpdate();

			
			StringBuilder sqlNativeQuery3 = new StringBuilder();
			// Stores the same answer value 33 for company 1 at user-config level, with the lookup
			// text written without spaces.
			sqlNativeQuery3.append("INSERT IGNORE INTO module_user_config_ans (TenantCode, CompCode, ModuleCode, ConfigurationCode,  ShortName, AnswerValue, AnswerLookupValue) "
						+"VALUES('1','1','518','529','giftVocherSaleMaster', '33','GiftVoucherSaleBill')");
			documentDataRepository.createSQLQuery(sqlNativeQuery3.toString()).executeUpdate();

		} catch (Exception e) {
		}
		return true;
	}

	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm() {
		try {
			StringBuilder sqlNativeQuery3 = new StringBuilder();
			// Each ALTER has its own try block, so if the first one fails, for example because the
			// column already exists on a rerun, the second is still attempted.
			sqlNativeQuery3.append(" ALTER IGNORE TABLE saving_scheme ADD COLUMN GiftVoucherType INT (11) NOT NULL AFTER GstPercentage ");
			scmDataRepository.createSQLQuery(sqlNativeQuery3.toString()).executeUpdate();
		} catch (Exception e) {
		}
		try {
			StringBuilder sqlNativeQuery4 = new StringBuilder();
			// The new column is nullable, so existing scheme rows hold NULL until a reference
			// number is written.
			sqlNativeQuery4.append("ALTER IGNORE TABLE saving_scheme_main ADD COLUMN GiftVoucherRefNo VARCHAR(50) CHARSET latin1 COLLATE latin1_swedish_ci NULL "
					+ "COMMENT 'Represent Gift Voucher Reference No.' AFTER TdsAmount");
			scmDataRepository.createSQLQuery(sqlNativeQuery4.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		return true;
	}
	
	@Transactional(value = "transactionManagerForCRM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForCrm() {
		try {
			StringBuilder sqlNativeQuery5 = new StringBuilder();
			// DEFAULT 0 NOT NULL gives every existing gift voucher row the value 0 when the column
			// is added.
			sqlNativeQuery5.append("ALTER IGNORE TABLE gift_voucher ADD COLUMN expiryFlag TINYINT(1) DEFAULT 0 NOT NULL COMMENT '1 for validity over gift vouchers'");
			crmDataRepository.createSQLQuery(sqlNativeQuery5.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
	
	@Transactional(value = "transactionManagerForInventory", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForInv() {
		try {
			StringBuilder sqlNativeQuery6 = new StringBuilder();
			// Field29 and Field31 through Field39 are changed in a single ALTER statement, so one
			// executeUpdate call covers all of them; each column becomes nullable with the listed
			// type.
			sqlNativeQuery6.append("ALTER IGNORE TABLE criteria_Skt_rpt_result CHANGE Field29 Field29 INT(14) NULL,CHANGE "
					+ "Field31 Field31 DECIMAL (15, 3) NULL,CHANGE Field32 Field32 "
					+ "DATE NULL, CHANGE Field33 Field33 DATE NULL,CHANGE Field34 "
					+ "Field34 DECIMAL (10, 2) NULL,CHANGE Field35 Field35 VARCHAR (20) "
					+ "CHARSET latin1 COLLATE latin1_swedish_ci NULL, CHANGE Field36 "
					+ "Field36 DECIMAL (15, 3) NULL, CHANGE Field37 Field37 VARCHAR "
					+ "(100) CHARSET latin1 COLLATE latin1_swedish_ci NULL, CHANGE "
					+ "Field38 Field38 DECIMAL (15, 2) NULL, CHANGE Field39 Field39 "
					+ "DECIMAL (15, 3) NULL ");
			invDataRepository.createSQLQuery(sqlNativeQuery6.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}
	
	@Override
	public boolean runAtStartup() {
		return true;
	}

	

}
