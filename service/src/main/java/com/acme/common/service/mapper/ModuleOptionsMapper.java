/*
 * Static helpers that turn an options view model into an entity and copy option entities. Both
 * paths build a new ModuleOptionsId through newId and then set the name.
 */
package com.acme.common.service.mapper;

import com.acme.common.core.persistence.ModuleOptions;
import com.acme.common.core.persistence.ModuleOptionsId;
import com.acme.common.service.model.widgetmenu.ModuleOptionsViewModel;

/**
 * Between module options and their view model, and copies of them.
 */
public final class ModuleOptionsMapper {

	private ModuleOptionsMapper() {
	}

	public static ModuleOptions convertToEntity(ModuleOptionsViewModel viewModel) {
		ModuleOptions entity = new ModuleOptions();
		// Tenant, module and own code of the view model form the key.
		entity.setId(newId(viewModel.getTenantCode(), viewModel.getModuleCode(), viewModel.getOwnCode()));
		entity.setName(viewModel.getName());
		return entity;
	}

	public static void copyModuleOptionsContents(ModuleOptions target, ModuleOptions source) {
		// Only the name moves; the target keeps its own key.
		target.setName(source.getName());
	}

	/** A new, unsaved option like the given one, with its own key. */
	public static ModuleOptions getModuleOptionsCopy(ModuleOptions source) {
		ModuleOptions copy = new ModuleOptions();
		// Same key values in a new key object, so the copies do not share a key.
		copy.setId(newId(source.getId().getTenantCode(), source.getId().getModuleCode(), source.getId().getOwnCode()));
		copyModuleOptionsContents(copy, source);
		return copy;
	}

	private static ModuleOptionsId newId(int tenantCode, int moduleCode, int ownCode) {
		ModuleOptionsId id = new ModuleOptionsId();
		id.setTenantCode(tenantCode);
		id.setModuleCode(moduleCode);
		id.setOwnCode(ownCode);
		return id;
	}
}
