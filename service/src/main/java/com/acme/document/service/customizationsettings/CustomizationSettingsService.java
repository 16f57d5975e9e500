/*
 * Declares the operations on stored customization settings, each keyed by a composite
 * CustomizationSettingsId: add, lookup, update and delete, queries scoped to a tenant and company,
 * a batch lookup by field numbers, and a save-or-update of one value that also writes an activity
 * log entry.
 */
package com.acme.document.service.customizationsettings;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.core.persistence.master.CustomizationSettingsId;

import java.util.List;

public interface CustomizationSettingsService {
	public CustomizationSettings addCustomizationSettings(
			CustomizationSettings entity);

	public CustomizationSettings getCustomizationSettingsbyId(
			CustomizationSettingsId id);

	public CustomizationSettings updateCustomizationSettings(
			CustomizationSettings entity);

	public CustomizationSettingsId deleteCustomizationSettings(
			CustomizationSettings entity);

	public List<CustomizationSettings> getCustomizationSettingsForUser(
			TenantIdentity tenantIdentity);

	public List<CustomizationSettings> getAllSetting();

	List<CustomizationSettings> getCustomizationSettingValues(int configLevel,
			int selectedRoleOrUser, List<Long> fieldNoList);

	public boolean saveOrUpdateCustomizationSettingsValue(
			byte configLevelCode, int entityCode,
			int masterTypeCode, int fieldNoCode, String fieldValue,
			String fieldLookUpValue);

}
