package com.acme.common.service.mapper;

import com.acme.common.core.persistence.Modules;
import com.acme.common.core.persistence.ModulesId;

/**
 * Copies of modules, for taking standard modules over into a tenant.
 */
public final class ModulesMapper {

	private ModulesMapper() {
	}

	/** Copies what a module says (name, title, action, security) from source into target. */
	public static void copyModuleContents(Modules target, Modules source) {
		target.setName(source.getName());
		target.setTitle(source.getTitle());
		target.setAction(source.getAction());
		target.setSecurity(source.getSecurity());
	}

	/** A new, unsaved module like the given one, with its own key. */
	public static Modules getModuleCopy(Modules source) {
		Modules copy = new Modules();
		ModulesId id = new ModulesId();
		id.setTenantCode(source.getId().getTenantCode());
		id.setModuleCode(source.getId().getModuleCode());
		copy.setId(id);
		copy.setApplicationCode(source.getApplicationCode());
		copy.setCreationDateTime(source.getCreationDateTime());
		copyModuleContents(copy, source);
		return copy;
	}
}
