/*
 * Registers three reporting modules (codes 5010, 5011 and 5012) for application and tenant code 1.
 * It also adds three configuration questions for module 5011 and one menu entry per module.
 * executeQuery runs three native INSERT IGNORE statements in a fixed order through the document
 * repository, inside a transaction of its own. It returns true whatever happens.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version224 implements VersionControlable{
	/**
	 * Injected by Spring; each statement below is built with createSQLQuery and run with
	 * executeUpdate.
	 */
	@Autowired
	DocumentDataRepository documentDataRepository;
	
	/**
	 * REQUIRES_NEW makes Spring suspend any transaction already open on the calling thread and run
	 * these inserts in a new one on the document transaction manager.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		// An exception from any statement jumps straight to the empty catch, so the statements
		// after it never run, and the method still returns true.
		try {
			// INSERT IGNORE makes MySQL skip a row whose primary or unique key already exists
			// instead of raising an error. Each tuple gives 28 values in the column order above.
			// For example, the 5010 row has Template
			// components/fixedAssetsRegister/tpls/fixedAssetsRegisterTemplate, HelpTemplate NULL,
			// Controller fixedAssetsRegisterCtrl and bundleName accountReport. Modules 5011 and
			// 5012 share one template path but use different controllers.
			String query = " INSERT IGNORE INTO `modules` (ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType, Options, TakeOptionsFromRoute, Events, EventsConsumed, Template, HelpTemplate, "
					+ "Controller, OpenInNewTab, AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired, CommentsRequired, AttachmentsRequired, IsActive, CreationDateTime, Description, Security, Action) "
					+ " VALUES ('1', '1', '5010', 'fixedAssetsRegister', 'Fixed Assets Register', '1', '', '0', '', '', 'components/fixedAssetsRegister/tpls/fixedAssetsRegisterTemplate', NULL, 'fixedAssetsRegisterCtrl', '1', '0', '0',"
					+ " '1', 'accountReport', '2', '0', '0', '0', '0', '0', '2018-09-25 13:37:00', 'Fixed Assets Register', NULL, NULL), ('1', '1', '5011', 'depreciationCalculation', 'Depreciation Calculation',"
					+ " '1', '', '0', '', '', 'components/depreciation/tpls/depreciationCalculationsTemplate', NULL, 'depreciationCalculationsCtrl', '1', '0', '0', '1', 'accountReport', '2', '0', '0', '0', '0', '0',"
					+ " '2018-09-27 17:00:00', 'Fiexd Assets Depreciation calculations', NULL, NULL), ('1', '1', '5012', 'depreciationReport', 'Depreciation Report', '1', '', '0', '', '', 'components/depreciation/tpls/depreciationCalculationsTemplate',"
					+ " NULL, 'depreciationReportCtrl', '1', '0', '0', '1', 'accountReport', '2', '0', '0', '0', '0', '0', '2018-10-23 17:00:00', 'Fiexd Assets Depreciation Report', NULL, NULL) ";
			documentDataRepository.createSQLQuery(query).executeUpdate();
			
			// Questions 531, 532 and 533 all hang off module 5011, the depreciation calculation
			// module inserted by the previous statement, and each carries a ShortName key such as
			// DepJVDocument.
			String query1 = " INSERT IGNORE INTO `module_config_question` (TenantCode, OwnCode, ModuleCode, Question, DataType, EntryMode, EntryFormat, ChoiceList, LookupMasterType, AllowToChangeAtUserLevel, ShortName, ApiToCall, DisplayValue, LookUpValue) "
					+ " VALUES ('1', '531', '5011', 'Document Master For Generated JV Voucher', '1', '1', '@N6', '', '0', '1', 'DepJVDocument', '', '', ''), ('1', '532', '5011', 'Location', '1', '2', '@S50', '', '1', '0', 'DepLocationCode', '', '', ''), "
					+ "('1', '533', '5011', 'Department', '1', '2', '@S50', '', '9', '0', 'DepDepartmentCode', '', '', '') ";
			documentDataRepository.createSQLQuery(query1).executeUpdate();
			
			// Menu rows 5569, 5570 and 5577 point through moduleCode at modules 5010, 5011 and
			// 5012, with SequenceNo 14, 15 and 21 setting their order. They are inserted last, so
			// they are only reached once the module insert has completed without an exception.
			String query2 = " INSERT IGNORE INTO `menu` (ApplicationCode, TenantCode, OwnCode, MenuName, MenuDescription, MenuCode, ParentMenuOwnCode, MenuLevelNo, OpenInNewTab, AllowMultipleInstances, NonAngularURL, Type, moduleCode, moduleOptions, SequenceNo, UseAsWidget, WidgetType) "
					+ " VALUES ('1', '1', '5569', 'Fixed Assets Register', 'Displays fixed Assets Register', '0', '0', '0', '0', '0', '', '', '5010', '', '14', '0', '1'), ('1', '1', '5570', 'Fixed Assets Depreciation Calculations', "
					+ "'Calculate depreciation for fixed assets and post it to accounts', '0', '0', '0', '0', '0', '', '', '5011', '', '15', '0', '1'), ('1', '1', '5577', 'Fixed Assets Depreciation Report', 'Depreciation Report', '0', '0', '0', '0', '0', '', '', '5012', '', '21', '0', '1')";
			 documentDataRepository.createSQLQuery(query2).executeUpdate();
	} catch (Exception e) {

	}
	// Returned unconditionally, so the result never shows whether any row was written or skipped.
	return true;

	}
	/**
	 * Constant flag for the VersionControlable contract; this class always answers true.
	 */
	@Override
	public boolean runAtStartup() {
		return true;
	}
}
