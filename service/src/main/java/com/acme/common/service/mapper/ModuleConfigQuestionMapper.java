/*
 * Static helpers that turn a question view model into an entity and copy question entities. Both
 * paths build a fresh ModuleConfigQuestionId from tenant, module and own code through newId, then
 * set the question text. The copy path reuses copyModuleConfigQuestionContents.
 */
package com.acme.common.service.mapper;

import com.acme.common.core.persistence.ModuleConfigQuestion;
import com.acme.common.core.persistence.ModuleConfigQuestionId;
import com.acme.common.service.model.widgetmenu.ModuleConfigQuestionViewModel;

/**
 * Between module configuration questions and their view model, and copies of them.
 */
public final class ModuleConfigQuestionMapper {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ModuleConfigQuestionMapper() {
	}

	public static ModuleConfigQuestion convertToEntity(ModuleConfigQuestionViewModel viewModel) {
		ModuleConfigQuestion entity = new ModuleConfigQuestion();
		// The view model's module number becomes the key's module code.
		entity.setId(newId(viewModel.getTenantCode(), viewModel.getModuleNo(), viewModel.getOwnCode()));
		entity.setQuestion(viewModel.getQuestion());
		return entity;
	}

	public static void copyModuleConfigQuestionContents(ModuleConfigQuestion target, ModuleConfigQuestion source) {
		// Only the question text moves; the target keeps its own key.
		target.setQuestion(source.getQuestion());
	}

	/** A new, unsaved question like the given one, with its own key. */
	public static ModuleConfigQuestion getModuleConfigQuestionCopy(ModuleConfigQuestion source) {
		ModuleConfigQuestion copy = new ModuleConfigQuestion();
		// The key holds the same values as the source's key but is a new object, so changing one
		// key leaves the other alone.
		copy.setId(newId(source.getId().getTenantCode(), source.getId().getModuleCode(), source.getId().getOwnCode()));
		copyModuleConfigQuestionContents(copy, source);
		return copy;
	}

	private static ModuleConfigQuestionId newId(int tenantCode, int moduleCode, int ownCode) {
		ModuleConfigQuestionId id = new ModuleConfigQuestionId();
		id.setTenantCode(tenantCode);
		id.setModuleCode(moduleCode);
		id.setOwnCode(ownCode);
		return id;
	}
}
