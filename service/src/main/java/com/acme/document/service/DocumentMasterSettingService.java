/*
 * Declares the setup operations for a document master and the settings hanging off it: create,
 * update, delete and cancel or restore of the master itself, then per-branch settings, voucher
 * tagging, line-item block settings, component configuration answers and browse definitions. Most
 * save-or-update methods take a view model together with a caller-owned list of message strings
 * and return a plain Object, so callers must inspect the returned value's type. Templates are read
 * by document master code and line-item block number, and configurations can be copied wholesale
 * from one master code to another.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.DocMasterBranchSettingViewModel;
import com.acme.document.service.model.document.DocMasterBrowseDefinitionVM;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;
import com.acme.document.service.model.document.DocMasterLineItemBlockSettingVM;
import com.acme.document.service.model.document.DocMasterVoucherSettingsViewModel;
import com.acme.document.service.model.document.DocumentMasterSettingsViewModel;

import java.util.List;
import java.util.Map;

public interface DocumentMasterSettingService {

	DocMaster addDocMaster(DocumentMasterSettingsViewModel viewModel);

	DocMaster updateDocMaster(DocumentMasterSettingsViewModel viewModel);

	int deleteDocMaster(DocumentMasterSettingsViewModel viewModel);

	/**
	 * The OperationType argument selects which action is applied to the master described by the
	 * view model.
	 */
	DocMaster performAction(DocumentMasterSettingsViewModel viewModel, OperationType action);

	DocMaster cancelOrRestoreDocMaster(DocumentMasterSettingsViewModel viewModel, OperationType action);

	List<DocMasterBranchSettingViewModel> getListOfBranchSettings(int docMasterCode);

	/**
	 * The messages list is passed in by the caller and shared with the implementation, so the same
	 * list can gather text from several calls.
	 */
	Object saveOrUpdateRecordInDocMasterBranchSetting(DocMasterBranchSettingViewModel viewModel, List<String> messages);

	List<DocMasterVoucherSettingsViewModel> getListOfVoucherSettings(int docMasterCode, int docMasterTagType);

	List<VoucherMaster> getVoucherMaster(int voucherCodeForTagging);

	Object saveOrUpdateRecordInDocMasterVouchTag(DocMasterVoucherSettingsViewModel viewModel, List<String> messages);

	List<DocMasterLineItemBlockSettingVM> getListOfLineItemBlockSetting(int docMasterCode, int docLineItemBlockNo);

	Object saveOrUpdateRecordInDocMasterLineItemConfig(DocMasterLineItemBlockSettingVM viewModel, List<String> messages);

	List<DocMasterComponentConfigurationVM> getListOfComponentAndConfigurations(int docMasterCode, int docLineItemBlockNo, int docComponentConfigCode);

	Object saveOrUpdateRecordInDoMasterConfigAns(List<ComponentConfigurationsVM> viewModel, List<String> messages);

	/**
	 * Source and target are both document master codes; the boolean result reports the outcome of
	 * the copy.
	 */
	boolean copyAllConfigurations(int fromDocMasterCode, int toDocMasterCode);

	void validationBeforeDelete(List<String> messages, int serialNo);

	List<DocMasterBrowseDefinitionVM> getRecordsFromDocMasterBrowseDef(int branchCode, int docMasterCode);

	Object performActionsOnDocBrowseDef(DocMasterBrowseDefinitionVM viewModel, OperationType action, List<String> messages);

	boolean addRecordInDocBrowseDef(DocMasterBrowseDefinitionVM viewModel);

	int deleteRecordInDocBrowseDef(DocMasterBrowseDefinitionVM viewModel);

	/**
	 * Overloads the int version above; a call with one int resolves to that one, while a list of
	 * master codes selects this one.
	 */
	List<VoucherMaster> getVoucherMaster(List<Integer> docMasterListForTagging);

	VoucherMaster getVoucherMasterByName(String voucherName, int docMasterCode);

	Map<String, Object> getTemplateLineItemBlockNo(int docMasterCode);

	List<Map<String, Object>> getRecordsFromTemplateLineItemField(int docMasterCode, int lineItemBlockNo);

	/**
	 * Takes the whole list of browse definitions at once so their sequence numbers are written as
	 * a set.
	 */
	boolean updateSequenceNoDocMasterDefination(List<DocMasterBrowseDefinitionVM> viewModel);

}
