/*
 * Converts template UI group entities to and from view models, and copies single entities property
 * by property. The view model carries only the column count, name, heading flag, disable and hide
 * expressions, and group code. So a round trip through convertToEntity loses level, parent codes,
 * line item block number and template code. The list methods map each element in order through the
 * single-item converters.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateUiGroupId;
import com.acme.document.service.model.document.TemplateUiGroupsViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class TemplateUiGroupMapper {
	/**
	 * The constructor is private, so callers use the static methods only.
	 */
	private TemplateUiGroupMapper() {
		// Ignore as it is a static class
	}

	/**
	 * The copy gets a new TemplateUiGroupId built from the source's group code, block number and
	 * template code. The source must have a non-null id, or getId() fails with a
	 * NullPointerException.
	 */
	public static TemplateUiGroup getUiGroupCopy(TemplateUiGroup groupToCopy) {
		TemplateUiGroup copy = new TemplateUiGroup();
		copy.setColumnsCount(groupToCopy.getColumnsCount());
		copy.setDisableExpression(groupToCopy.getDisableExpression());
		copy.setGroupName(groupToCopy.getGroupName());
		copy.setHideExpression(groupToCopy.getHideExpression());
		copy.setLevelNo(groupToCopy.getLevelNo());
		copy.setMainParentCode(groupToCopy.getMainParentCode());
		copy.setParentCode(groupToCopy.getParentCode());
		copy.setShowHeading(groupToCopy.getShowHeading());
		TemplateUiGroupId id = new TemplateUiGroupId();
		id.setGroupCode(groupToCopy.getId().getGroupCode());
		id.setLineItemBlockNo(groupToCopy.getId().getLineItemBlockNo());
		id.setDocumentTemplateCode(groupToCopy.getId().getDocumentTemplateCode());
		copy.setId(id);

		return copy;
	}

	/**
	 * Only the group code is set in the new id; the block number, template code, level and parent
	 * codes stay unset and must be filled in by the caller.
	 */
	public static TemplateUiGroup convertToEntity(TemplateUiGroupsViewModel viewModel) {
		TemplateUiGroup entity = new TemplateUiGroup();
		entity.setColumnsCount(viewModel.getColumnsCount());
		entity.setGroupName(viewModel.getName());
		entity.setShowHeading(viewModel.getShowHeading());
		entity.setDisableExpression(viewModel.getDisableExp());
		entity.setHideExpression(viewModel.getHideExp());

		TemplateUiGroupId entityId = new TemplateUiGroupId();
		entityId.setGroupCode(viewModel.getUiGroupCode());
		entity.setId(entityId);

		return entity;
	}

	/**
	 * The entity's id must be non-null, because the group code is read from it.
	 */
	public static TemplateUiGroupsViewModel convertToViewModel(TemplateUiGroup entity) {
		TemplateUiGroupsViewModel viewModel = new TemplateUiGroupsViewModel();
		viewModel.setColumnsCount(entity.getColumnsCount());
		viewModel.setName(entity.getGroupName());
		viewModel.setShowHeading(entity.getShowHeading());
		viewModel.setDisableExp(entity.getDisableExpression());
		viewModel.setHideExp(entity.getHideExpression());

		TemplateUiGroupId entityId = entity.getId();
		viewModel.setUiGroupCode(entityId.getGroupCode());

		return viewModel;
	}

	/**
	 * An empty input list gives an empty list; a null element fails inside convertToEntity.
	 */
	public static List<TemplateUiGroup> convertToEntityList(List<TemplateUiGroupsViewModel> viewModelsList) {
		return viewModelsList.stream().map(curViewModel -> convertToEntity(curViewModel)).collect(Collectors.toList());
	}

	public static List<TemplateUiGroupsViewModel> convertToViewModelsList(List<TemplateUiGroup> entitiesList) {
		return entitiesList.stream().map(curEntiuty -> convertToViewModel(curEntiuty)).collect(Collectors.toList());
	}
}
