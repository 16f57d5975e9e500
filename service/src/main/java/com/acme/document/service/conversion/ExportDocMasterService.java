package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

import java.util.List;
import java.util.Map;

/**
 * Gathers document master and voucher master data for export, keyed by document master code.
 */
public interface ExportDocMasterService {

	/*
	 * To get document master data 
	 */
	public Map<String, Object> getDocMasterData(List<Integer> docCodes);
	
	/*
	 * To get voucher master data 
	 */
	
	public List<ExportedData.DocMasterData.Voucher> getVoucherMasterData(List<Integer> docCodes);
	
}
