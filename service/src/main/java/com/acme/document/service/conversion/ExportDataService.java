/*
 * Declares the code lookups for an export: document own codes to template and document master
 * codes, template codes to component codes, document master codes to voucher master codes, and
 * component codes to component export objects.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

import java.util.List;

public interface ExportDataService {

	public List<Integer> getListTemplateCode(List<Long> ownCode) ;
    
	public List<ExportedData.TemplateData.Component> getComponentMaster(List<Integer> componentCodes);
	
	public List<Integer> getListComponentCode(List<Integer> templateCodes) ;
	
	public List<Integer> getDocMasterCodes(List<Long> ownCode) ;
	
	public List<Integer> getVoucherCodes(List<Integer> docCodes);
	
	
}
