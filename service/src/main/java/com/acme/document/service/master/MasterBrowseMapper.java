/*
 * Copies a master browse definition entity into its view model, carrying the browse sequence, pin
 * flag, pin order and column width used for display.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.MasterBrowseDefinition;
import com.acme.document.service.model.master.MasterBrowseDefinitionViewModel;

public class MasterBrowseMapper {

	public static MasterBrowseDefinitionViewModel mapsToViewModel(

			final MasterBrowseDefinition masterBrowseDefinition) {

		final MasterBrowseDefinitionViewModel masterBrowseDefinitionViewModel = new MasterBrowseDefinitionViewModel();
		masterBrowseDefinitionViewModel.setBrowseSequenceNo(masterBrowseDefinition.getBrowseSequenceNo());
		// Field number and master type sit on the entity's composite id, so getId() must return
		// non-null here or the call throws.
		masterBrowseDefinitionViewModel.setFieldNo(masterBrowseDefinition.getId().getFieldNo());
		masterBrowseDefinitionViewModel.setMasterType(masterBrowseDefinition.getId().getMasterType());
		masterBrowseDefinitionViewModel.setPinOrder(masterBrowseDefinition.getPinOrder());
		masterBrowseDefinitionViewModel.setPin(masterBrowseDefinition.isPin());
		masterBrowseDefinitionViewModel.setColumnWidth(masterBrowseDefinition.getColumnWidth());
		return masterBrowseDefinitionViewModel;
	}
}
