/*
 * Converts document templates between entity and view model, and builds a separate copy of a
 * template entity. The two converters map the same fields under different names, except the
 * creation time, which goes only from entity to view model. The list method streams each template
 * through convertToViewModel. The copy method carries fewer fields than the converters.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.service.model.document.TemplateViewModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Mapper class to provide conversion methods related to all business document
 * templates.
 * 
 */
public class DocTemplateMapper {
	
	/**
	 * The private constructor stops instances from being created outside the class; only the
	 * static methods are used.
	 */
	private DocTemplateMapper(){}

	/**
	 * Builds a new entity with a new id object holding the same template code, so changing the
	 * copy's id does not affect the source. The restrict change, delete and cancel flags are not
	 * copied and keep the values a new Template starts with. A null source throws
	 * NullPointerException.
	 */
	public static Template getTemplateCopy(Template templateToCopy) {
		Template copy = new Template();
		copy.setActive(templateToCopy.isActive());
		copy.setCreationDateTime(templateToCopy.getCreationDateTime());
		copy.setEmbedController(templateToCopy.getEmbedController());
		copy.setEngineCode(templateToCopy.getEngineCode());
		copy.setHasAccountingEffect(templateToCopy.isHasAccountingEffect());
		copy.setName(templateToCopy.getName());
		copy.setShortName(templateToCopy.getShortName());
		copy.setSyncOnlineItemBlockEntry(templateToCopy.isSyncOnlineItemBlockEntry());
		copy.setTemplateType(templateToCopy.getTemplateType());

		TemplateId id = new TemplateId();
		id.setTemplateCode(templateToCopy.getId().getTemplateCode());
		copy.setId(id);
		return copy;
	}

	//template convert to entity
	public static Template convertToEntity(TemplateViewModel viewModel){

		if(viewModel==null){
			return null;
		}
		Template entity = new Template();
		
		entity.setHasAccountingEffect(viewModel.isHasAccountingEffect());
		entity.setActive(viewModel.isActive());
		entity.setName(viewModel.getName());
		entity.setShortName(viewModel.getShortName());
		// In the view model, dtType, dtCode and embedCtrl are the entity's template type, template
		// code and embed controller.
		entity.setTemplateType(viewModel.getDtType());
		entity.setSyncOnlineItemBlockEntry(viewModel.isSyncOnlineItemBlockEntry());
		entity.setEmbedController(viewModel.getEmbedCtrl());
		entity.setEngineCode(viewModel.getEngineCode());
		entity.setRestrictChange(viewModel.isRestrictChange());
		entity.setRestrictDelete(viewModel.isRestrictDelete());
		entity.setRestrictCancel(viewModel.isRestrictCancel());
		
		TemplateId entityId = new TemplateId();
		entityId.setTemplateCode(viewModel.getDtCode());
		entity.setId(entityId);
		
		return entity;
	}


	// template convert to view model
	public static TemplateViewModel convertToViewModel(Template entity){

		if(entity==null){
			return null;
		}

		TemplateViewModel viewModel = new TemplateViewModel();

		viewModel.setHasAccountingEffect(entity.isHasAccountingEffect());
		viewModel.setActive(entity.isActive());		
		viewModel.setName(entity.getName());
		viewModel.setShortName(entity.getShortName());
		// The template code is read from the entity's id object, so an entity with no id throws
		// NullPointerException here.
		viewModel.setDtCode(entity.getId().getTemplateCode());
		viewModel.setDtType(entity.getTemplateType());
		viewModel.setSyncOnlineItemBlockEntry(entity.isSyncOnlineItemBlockEntry());
		viewModel.setEmbedCtrl(entity.getEmbedController());
		viewModel.setEngineCode(entity.getEngineCode());
		viewModel.setRestrictChange(entity.isRestrictChange());
		viewModel.setRestrictDelete(entity.isRestrictDelete());
		viewModel.setRestrictCancel(entity.isRestrictCancel());
		// The creation time is set only in this direction; convertToEntity leaves it at whatever a
		// new Template holds.
		viewModel.setCreationDateTime(entity.getCreationDateTime());
		
		return viewModel;
	}

	//partial template list convert to view model list
	public static List<TemplateViewModel> convertToPartialViewModelsList(List<Template> partialTemplatesList) {
		// Null elements become null entries and a null list throws NullPointerException.
		// Collectors.toList makes no promise about whether the returned list can be changed.
		return partialTemplatesList.stream().
				map(curTemplate -> convertToViewModel(curTemplate)).
				collect(Collectors.toList());
	}
}
