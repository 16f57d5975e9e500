/*
 * Carries the result of a barcode look-up: the scanned batch's details, and a list of batch detail
 * models that starts empty.
 */
package com.acme.inventory.service.inventoryservice;

import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import java.util.ArrayList;
import java.util.List;

public class InventoryBarCodeModel {

	/**
	 * Stays null when no in-stock batch was found or its inward line could not be read.
	 */
	private InventoryDetailsForBarCode inventoryDetailsForBarCode;
	private List<Object> batchDetailsModels = new ArrayList<>();

	public InventoryDetailsForBarCode getInventoryDetailsForBarCode() {
		return inventoryDetailsForBarCode;
	}

	public void setInventoryDetailsForBarCode(InventoryDetailsForBarCode inventoryDetailsForBarCode) {
		this.inventoryDetailsForBarCode = inventoryDetailsForBarCode;
	}

	public List<Object> getBatchDetailsModels() {
		return batchDetailsModels;
	}

	public void setBatchDetailsModels(List<Object> batchDetailsModels) {
		this.batchDetailsModels = batchDetailsModels;
	}
}
