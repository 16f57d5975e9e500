/*
 * Pairs one masters record with its list of detail records for export, as a plain getter and
 * setter holder.
 */
package com.acme.document.service.documentConversion.model;

import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;

import java.util.List;

public class ExportMastersViewModel {

	private MastersViewModel mastersViewModel;
	/**
	 * Unlike the lists in ExportedDataViewModel, this list starts as null and stays null until
	 * set.
	 */
	private List<MasterDetailsViewModel> masterDetailsViewModels;
	
	public MastersViewModel getMastersViewModel() {
		return mastersViewModel;
	}
	public void setMastersViewModel(MastersViewModel mastersViewModel) {
		this.mastersViewModel = mastersViewModel;
	}
	public List<MasterDetailsViewModel> getMasterDetailsViewModels() {
		return masterDetailsViewModels;
	}
	public void setMasterDetailsViewModels(List<MasterDetailsViewModel> masterDetailsViewModels) {
		this.masterDetailsViewModels = masterDetailsViewModels;
	}
}
