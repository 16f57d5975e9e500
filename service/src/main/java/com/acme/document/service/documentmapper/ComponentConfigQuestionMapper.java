/*
 * Converts configuration questions for screen components between the view model and the persisted
 * entity, one object at a time or as a list of entities. The entity is keyed by a composite id of
 * own code and tenant code, and the component code appears as dcCode in the view model. Both
 * single-object methods return null for null input. The list method calls the entity-to-view-model
 * method on each element.
 */
package com.acme.document.service.documentmapper;

import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.service.model.widgetmenu.ComponentConfigQuestionViewModel;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentConfigQuestionId;

import java.util.ArrayList;
import java.util.List;

public class ComponentConfigQuestionMapper {

	/**
	 * The private constructor stops instances from being created outside the class; callers use
	 * the static methods.
	 */
	private ComponentConfigQuestionMapper() {
	}

	// ComponentConfigQuestionConvert
	public static ComponentConfigQuestion convertToEntity(ComponentConfigQuestionViewModel componentConfigQuestionViewModel) {

		if (componentConfigQuestionViewModel == null)
			return null;
		ComponentConfigQuestion componentConfigQuestionEntity = new ComponentConfigQuestion();
		ComponentConfigQuestionId id = new ComponentConfigQuestionId();
		// Both view model values go into the composite key object; every other value becomes a
		// plain field on the entity.
		id.setOwnCode(componentConfigQuestionViewModel.getOwnCode());
		id.setTenantCode(componentConfigQuestionViewModel.getTenantCode());
		componentConfigQuestionEntity.setId(id);
		componentConfigQuestionEntity.setAllowToChangeAtUserLevel(componentConfigQuestionViewModel.isAllowToChangeAtUserLevel());
		componentConfigQuestionEntity.setChoiceList(componentConfigQuestionViewModel.getChoiceList());
		// The view model's dcCode is the entity's component code.
		componentConfigQuestionEntity.setComponentCode(componentConfigQuestionViewModel.getDcCode());
		componentConfigQuestionEntity.setDataType(componentConfigQuestionViewModel.getDataType());
		componentConfigQuestionEntity.setEntryFormat(componentConfigQuestionViewModel.getEntryFormat());
		componentConfigQuestionEntity.setEntryMode(componentConfigQuestionViewModel.getEntryMode());
		componentConfigQuestionEntity.setQuestion(componentConfigQuestionViewModel.getQuestion());
		componentConfigQuestionEntity.setShortName(componentConfigQuestionViewModel.getShortName());
		componentConfigQuestionEntity.setGroupingTag(componentConfigQuestionViewModel.getGroupingTag());

		return componentConfigQuestionEntity;
	}

	// ComponentConfigQuestionConvert
	public static ComponentConfigQuestionViewModel convertToViewModel(ComponentConfigQuestion componentConfigQuestionEntity) {

		if (componentConfigQuestionEntity == null)
			return null;
		ComponentConfigQuestionViewModel componentConfigQuestionViewModel = new ComponentConfigQuestionViewModel();

		componentConfigQuestionViewModel.setAllowToChangeAtUserLevel(componentConfigQuestionEntity.isAllowToChangeAtUserLevel());
		componentConfigQuestionViewModel.setChoiceList(componentConfigQuestionEntity.getChoiceList());
		componentConfigQuestionViewModel.setDcCode(componentConfigQuestionEntity.getComponentCode());
		componentConfigQuestionViewModel.setDataType(componentConfigQuestionEntity.getDataType());
		componentConfigQuestionViewModel.setEntryFormat(componentConfigQuestionEntity.getEntryFormat());
		componentConfigQuestionViewModel.setEntryMode(componentConfigQuestionEntity.getEntryMode());
		// Only the own code is read back from the composite id; this method does not copy the
		// tenant code or the grouping tag onto the view model.
		componentConfigQuestionViewModel.setOwnCode(componentConfigQuestionEntity.getId().getOwnCode());
		componentConfigQuestionViewModel.setQuestion(componentConfigQuestionEntity.getQuestion());
		// The short name goes through convertToAcmeKeyCase before it reaches the view model, while
		// convertToEntity stores the view model's short name unchanged, so a round trip may not
		// give back the stored text.
		String shortName= componentConfigQuestionEntity.getShortName();
		shortName=AcmeStringUtilities.convertToAcmeKeyCase(shortName);
		componentConfigQuestionViewModel.setShortName(shortName);

		return componentConfigQuestionViewModel;
	}

	// ComponentConfigQuestionListConvert
	public static List<ComponentConfigQuestionViewModel> convertToViewModelsList(List<ComponentConfigQuestion> componentConfigQuestionEntityList) {

		// Builds a new list in the source order. A null element becomes a null entry because
		// convertToViewModel returns null for it, and a null list throws NullPointerException at
		// the loop.
		List<ComponentConfigQuestionViewModel> configViewModelsList = new ArrayList<>();
		for (ComponentConfigQuestion componentConfigQuestion : componentConfigQuestionEntityList)
			configViewModelsList.add(convertToViewModel(componentConfigQuestion));

		return configViewModelsList;
	}

}
