/*
 * Declares a listing of fix account settings and two boolean-returning saves of an account for a
 * setting and module, one of which also takes a branch code.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.FixAccountSettingModel;

import java.util.List;

public interface FixAccountSettingsService
{
	List<FixAccountSettingModel> getFixAccountSettingList();

	boolean saveOrUpdateAccountForFixAccountSetting(int settingCode, int module, int branchCode, int accountCode, String gteFirestore);

	boolean saveOrUpdateAllAccountForFixAccountSetting(int settingCode, int module, int accountCode, String accountName);
}
