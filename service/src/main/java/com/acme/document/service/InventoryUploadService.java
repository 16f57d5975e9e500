/*
 * Declares three inventory operations: building a stock snapshot, uploading staged stock, and
 * checking how recently an upload ran.
 */
package com.acme.document.service;

import com.acme.common.web.model.ResponseViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface InventoryUploadService {
	List<Map<String, Object>> getInventorySnapShot(LocalDate systemDate);

	ResponseViewModel uploadInvStk(LocalDate systemDate);

	Map<String, Object> checkTimeInterval();
}
