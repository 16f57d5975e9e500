/*
 * Declares four methods: one lists ProductAccounttingEffectModal for a document type and group
 * codes, one returns a String from two codes, an int and group codes, and two take lists and
 * return nothing.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.ProductAccounttingEffectModal;

import java.util.List;
import java.util.Map;

public interface DocumentProductAccountEffectSettingsService {
	
	List<ProductAccounttingEffectModal> getProductAccountEffectList(int documentType,List<String> groupCodes);

	String saveProductAccountEffectCode(int documentType, int altAccountEffectCode,int  comp,List<String> groupCodes);

	void removeAdjClubbingData(List<Long> ownCodes);

	void addAccountAdjustmentInCLubbing(List<Map<String, Object>> listOfProductCodes);
	
}
