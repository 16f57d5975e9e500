/*
 * Declares turning documents with the given own codes into export detail records, using a map of
 * master code lists, template data and a set of language codes.
 */
package com.acme.document.service.conversion;

import com.acme.document.service.conversionService.ExportedData;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ExportDocumentService {

	public List<ExportedData.DocumentData.DocumentMainDetails> exportDocumentData(List<Long> ownCodes, Map<Integer,List<Integer>> masterCodeList, List<ExportedData.TemplateData.TemplateMaster> templateList,Set<Integer> languages);
}
