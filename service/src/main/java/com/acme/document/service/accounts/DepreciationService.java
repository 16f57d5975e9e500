/*
 * Declares depreciation posting operations that each take DepreciationVM rows together with a list
 * of document own codes; getDocumentViewModel yields DocumentViewModel objects, the kind
 * postDepreciationToAccounts accepts alongside the same inputs.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.DocumentViewModel;

import java.util.List;

public interface DepreciationService
{
	void postDepreciationAsProvision(List<DepreciationVM> listOfDepreciationVM,List<String> listOfDocOwnCode);
	
	List<DocumentMain> postDepreciationToAccounts(List<DocumentViewModel> listOfDocumentVM,List<DepreciationVM> listOfDepreciationVM,List<String> listOfDocOwnCode);
	
	List<DocumentViewModel> getDocumentViewModel(List<DepreciationVM> listOfDepreciationVM,List<String> listOfDocOwnCode);
}
