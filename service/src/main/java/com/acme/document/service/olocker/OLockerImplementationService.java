/*
 * Declares OLocker operations: getting key, value and URL settings for token generation, recording
 * and checking insurance by document owner code and item serial, reading insured item details, and
 * fetching labeled image data.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OlockerInputVm;

import java.util.Map;

public interface OLockerImplementationService {

	Map<String, Object> getkeyValuesToGenerateToken(OlockerInputVm inputVm, OLockerOutputVm vm);

	void addEntryInOrnamentInsuranceTable(OLockerResultVm resultVm, long docOwnCode, int itemSerialNo, int itemCount);

	InsuredItemVm getItemsInsurnaceDetails(InsuredItemVm insuredItemVm);

	boolean itemAlreadyInsured(long docOwnCode, int itemCount, int itemSerialNo);

	String getLabeledImageData(int id, String docOwnCode);

}
