/*
 * Declares the franchisee document exchange. exportData turns a document and prefix into a
 * FranchiseeSaleBillXMLsJavaObj tree. importData maps such a tree onto a DocumentViewModel,
 * returning a map and collecting problems in errorMsg, with helpers for attribute masters and
 * template fields.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.service.model.document.DocumentViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface FranchiseeExportService {

	FranchiseeSaleBillXMLsJavaObj exportData(DocumentMain document,String prefix);
	List<FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster> getAttributeData(Set<Integer> edtAttributeCode);
	List<TemplateField> getAllTemplateField(TenantIdentity tn, int documentTemplateCode);

	Map<String, Object> importData(FranchiseeSaleBillXMLsJavaObj exprtData, DocumentViewModel docView,
			String importType, List<String> errorMsg,int conversionMode);
}
