/*
 * Static conversions between the persisted template type and its view model, either one at a time
 * or for a whole list in the same order.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.TemplateType;
import com.acme.document.service.model.document.TemplateTypeViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class TemplateTypeMapper {
    private TemplateTypeMapper() {
        // Utility class, not meant to be instantiated
    }

    /**
     * Copies only the description, so the new entity's id, and with it the type code, is left
     * unset.
     */
    public static TemplateType convertToEntity(TemplateTypeViewModel viewModel) {

        TemplateType entity = new TemplateType();
        entity.setDescription(viewModel.getDescription());
        return entity;
    }

    public static TemplateTypeViewModel convertToViewModel(TemplateType entity) {

        TemplateTypeViewModel viewModel = new TemplateTypeViewModel();
        viewModel.setDescription(entity.getDescription());
        // The type code is read through the entity's id, so an entity without an id fails here
        // with a NullPointerException.
        viewModel.setTypeCode(entity.getId().getTypeCode());
        return viewModel;
    }

    public static List<TemplateTypeViewModel> convertToViewModelsList(List<TemplateType> entitiesList) {
        return entitiesList.stream().map(curEntity -> convertToViewModel(curEntity)).collect(Collectors.toList());
    }
}
