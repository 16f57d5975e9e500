/*
 * Carries the switches that decide which groups of configuration an export includes, plus a little
 * state about the run, as a bean that Jackson fills from the ExportOption.json entry read by the
 * mapper. Picklist masters and masters are on by default while every other flag starts false,
 * documentTemplateCode starts at 0 and auditData at null, so any property missing from the JSON
 * keeps that starting value. Nothing in this class acts on the flags; they only travel with the
 * options.
 */
package com.acme.document.service.configuration.importexport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the read, so an ExportOption.json
 * carrying extra keys still deserializes and those extra keys are simply dropped.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ExportOption {
	/**
	 * Starts true, so an option object built with no input, or read from JSON that omits this key,
	 * still asks for picklist masters; exportMasters below behaves the same way.
	 */
	private boolean exportPickListMasters = true;
	private boolean exportMasters = true;
	/**
	 * Starts false like every flag after it; only the two flags above default to true.
	 */
	private boolean allExport;
	private String auditData;
	private boolean importInProgress;
	private boolean exportDocMaster;
	private boolean exportTemplate;
	private boolean exportVoucher;
	private boolean exportComponent;
	//component fields....
	private boolean exportComponentPickListMaster;
	private boolean exportAllMstrWithComponent;
	private boolean exportComponentConfigQues;
	private boolean exportComponentConfigAns;
	
	//template fields...
	private boolean exportTemplateFieldConfigAns;
	//For export using template code
	private int documentTemplateCode;
	
	
	private boolean exportDocMasterFieldConfigAns;
	
	/**
	 * Returns 0 when never set, as the field is a plain int with no other starting value.
	 */
	public int getDocumentTemplateCode() {
        return documentTemplateCode;
    }
	
	public void setDocumentTemplateCode(int documentTemplateCode) {
        this.documentTemplateCode = documentTemplateCode;
    }
	
	public boolean isExportDocMasterFieldConfigAns() {
		return exportDocMasterFieldConfigAns;
	}
	public void setExportDocMasterFieldConfigAns(boolean exportDocMasterFieldConfigAns) {
		this.exportDocMasterFieldConfigAns = exportDocMasterFieldConfigAns;
	}
	
	public boolean isExportTemplateFieldConfigAns() {
		return exportTemplateFieldConfigAns;
	}
	public void setExportTemplateFieldConfigAns(boolean exportTemplateFieldConfigAns) {
		this.exportTemplateFieldConfigAns = exportTemplateFieldConfigAns;
	}
	public boolean isExportPickListMasters() {
		return exportPickListMasters;
	}
	public void setExportPickListMasters(boolean exportPickListMasters) {
		this.exportPickListMasters = exportPickListMasters;
	}
	public boolean isExportMasters() {
		return exportMasters;
	}
	public void setExportMasters(boolean exportMasters) {
		this.exportMasters = exportMasters;
	}
	public boolean isAllExport() {
		return allExport;
	}
	public void setAllExport(boolean allExport) {
		this.allExport = allExport;
	}
	public String getAuditData() {
		return auditData;
	}
	public void setAuditData(String auditData) {
		this.auditData = auditData;
	}
	
	
	public boolean isImportInProgress() {
		return importInProgress;
	}
	public void setImportInProgress(boolean importInProgress) {
		this.importInProgress = importInProgress;
	}
	public boolean isExportDocMaster() {
		return exportDocMaster;
	}
	public void setExportDocMaster(boolean exportDocMaster) {
		this.exportDocMaster = exportDocMaster;
	}
	public boolean isExportTemplate() {
		return exportTemplate;
	}
	public void setExportTemplate(boolean exportTemplate) {
		this.exportTemplate = exportTemplate;
	}
	public boolean isExportVoucher() {
		return exportVoucher;
	}
	public void setExportVoucher(boolean exportVoucher) {
		this.exportVoucher = exportVoucher;
	}
	public boolean isExportComponent() {
		return exportComponent;
	}
	public void setExportComponent(boolean exportComponent) {
		this.exportComponent = exportComponent;
	}
	public boolean isExportComponentPickListMaster() {
		return exportComponentPickListMaster;
	}
	public void setExportComponentPickListMaster(boolean exportComponentPickListMaster) {
		this.exportComponentPickListMaster = exportComponentPickListMaster;
	}
	
	public boolean isExportComponentConfigQues() {
		return exportComponentConfigQues;
	}
	public void setExportComponentConfigQues(boolean exportComponentConfigQues) {
		this.exportComponentConfigQues = exportComponentConfigQues;
	}
	public boolean isExportComponentConfigAns() {
		return exportComponentConfigAns;
	}
	public void setExportComponentConfigAns(boolean exportComponentConfigAns) {
		this.exportComponentConfigAns = exportComponentConfigAns;
	}
	public boolean isExportAllMstrWithComponent() {
		return exportAllMstrWithComponent;
	}
	public void setExportAllMstrWithComponent(boolean exportAllMstrWithComponent) {
		this.exportAllMstrWithComponent = exportAllMstrWithComponent;
	}
	
}
