/*
 * Declares listing, saving and deleting of campaign call-list rows, recording the feedback of one
 * call, and listing person codes called within a number of days for a tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.service.model.document.CallDetailsAndFeedbackVm;
import com.acme.crm.service.viewmodel.CampaignDetailsVm;
import com.acme.crm.service.viewmodel.InputForCallListVm;

import java.util.List;

public interface CampaignDetailsCRUDService {

	List<CampaignDetailsVm> getCallList(InputForCallListVm inputForCallListVm);

	long saveCampaignDetails(List<CampaignDetailsVm> viewModelList);

	List<Long> getPersonListAlreadyCalled(TenantIdentity tn, int getNoOfdaysGapToRecall);

	void saveCallDetailsAndFeedbackVm(CallDetailsAndFeedbackVm callDetailsAndFeedbackVm);

	boolean deleteCampaignDetails(int moduleCode,long campaignOwnCode);

}
