/*
 * Declares year-end reconciliation steps that read JournalVoucherModel data for a request, build
 * DocumentViewModel objects from it, and run the process to produce DocumentMain results.
 */
package com.acme.document.service.accounts;

import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.printing.JournalVoucherModel;

import java.util.List;
import java.util.Map;

public interface YrEndReconcilatnProcService 
{
	public List<JournalVoucherModel> getYrEndRecData(RequestData requestData);

	public List<DocumentViewModel> getDocViewModel(List<JournalVoucherModel> listOfJV, List<String> listOfDocOwnCodes, RequestData requestData);
	
	public List<DocumentMain> exeReconYrEndProcess(List<DocumentViewModel> listOfDocumentViewModel, List<Map<Integer, Integer>> paramMap, List<String> listOfDateRanges);

	public long getNonReconcileCount(RequestData requestData);
	
	public boolean ifExistngRec(int thirdPartyCode);
	
	/**
	 * Returns a list of integer maps, the same shape that exeReconYrEndProcess takes as paramMap.
	 */
	public List<Map<Integer, Integer>> delExistngJVIfAny(int thirdPartyCode);
}
