/*
 * Declares the checks and helpers for importing and exporting franchisee documents. They look up a
 * prefix, check a file name and document numbers against earlier imports, read template field
 * numbers, name files and write a file into an HTTP response. Three of them filter lists of file
 * entries. Only the response method declares IOException.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.DocumentMain;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

public interface FranchiseeDocImrtExprtValidationService {

	
	String getPrefixCharachter(TenantIdentity tenantInfo, DocumentMain document);

	/**
	 * Returns nothing, so any problem it finds can only be reported by adding to the fileEror list
	 * passed in.
	 */
	void checkSelectedXmlImportingInRightDocument(String fileNameTemp,String prefixCharachter,List<String> fileEror);

	boolean checkFileContainedDocNoInAlreadyImportedFiles(String prefixCharachter,int docNo,int dtCode);

	int getFieldNoOfSpecificComponentFromTemplate(int docTemplateCode, int componentCode);

	DocumentMain getDocumentEntity(long docCode);

	String getFileName(String kindPath, String exportPath,DocumentMain documentDetails) ;

	void fillResponceByAddingFile(HttpServletResponse response, String filename, String applicationtype, File file) throws IOException;

	boolean isAlreadyImportedDocument(String importType, int docNo, int dtCode, int branchCode);

	/**
	 * Each filter takes and returns a list of String-to-Object maps, leaving the shape of the
	 * entries to the implementation.
	 */
	List<Map<String, Object>> xmlFileListFilterbyFranchisee(List<Map<String, Object>> fileList, String inputImportType);

	List<Map<String, Object>> xmlFileListFilterbyImportType(List<Map<String, Object>> fileList, String inputImportType);

	List<Map<String, Object>> xmlFileListForLast2Days(List<Map<String, Object>> fileList, LocalDate initialCreationDate);

	boolean checkDocumentIsAlreadyImportedOrNot(String importType, int docNo, int dtCode, int branchCode);


}
