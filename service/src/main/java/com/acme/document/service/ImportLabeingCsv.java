/*
 * Declares labeling CSV import: reading voucher inventory rows from a CSV, generating labeling
 * inventory records and listing stone-setting master entries, with a message list passed in.
 */
package com.acme.document.service;

import com.acme.common.service.model.VoucherInventoryViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ImportLabeingCsv {

	List<VoucherInventoryViewModel> getLabelingVoucherDetailsFromCsv(Map<String,Object> map,List<String> messageToClient) throws IOException;
	
	boolean generateLabelingInventoryRecords(Map<String,Object> mapOfInputField,List<String> messageToClient) throws IOException;
	
	List<Map<String, Object>> getStoneSettingMaster();

}
