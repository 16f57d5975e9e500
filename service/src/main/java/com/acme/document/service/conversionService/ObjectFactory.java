/*
 * Supplies JAXB, through the @XmlRegistry annotation, with one no-argument factory method for each
 * class in the ExportedData tree, so a marshaller or unmarshaller built for this package can
 * create the root and every nested element class it meets. The methods keep no state and share
 * nothing. Each call returns a new, empty instance whose fields stay at their defaults until JAXB
 * or the caller fills them. The nesting has three branches under ExportedData: DocumentData with
 * its master, attribute and main-details parts, DocMasterData with document masters and vouchers,
 * and TemplateData with template masters and components.
 */
package com.acme.document.service.conversionService;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB needs a public no-argument constructor to create the registry itself, and the class has
	 * no fields, so nothing is set up here.
	 */
	public ObjectFactory() {
	}

	/**
	 * Root of the tree: unmarshalling starts from an instance created here, and every other method
	 * below builds a type nested somewhere inside it.
	 */
	public ExportedData createExportedData() {
		return new ExportedData();
	}

	public ExportedData.DocumentData createExportedDataDocumentData() {
		return new ExportedData.DocumentData();
	}

	public ExportedData.DocumentData.MasterData createExportedDataDocumentDataMasterData() {
		return new ExportedData.DocumentData.MasterData();
	}

	public ExportedData.DocumentData.MasterData.MasterType createExportedDataDocumentDataMasterDataMasterType() {
		return new ExportedData.DocumentData.MasterData.MasterType();
	}

	/**
	 * Method names spell out the whole chain of enclosing classes, which keeps every factory name
	 * unique even where nested types sit five or six levels deep.
	 */
	public ExportedData.DocumentData.MasterData.MasterType.Masters createExportedDataDocumentDataMasterDataMasterTypeMasters() {
		return new ExportedData.DocumentData.MasterData.MasterType.Masters();
	}

	public ExportedData.DocumentData.DocumentMainDetails createExportedDataDocumentDataDocumentMainDetails() {
		return new ExportedData.DocumentData.DocumentMainDetails();
	}

	public ExportedData.DocMasterData createExportedDataDocMasterData() {
		return new ExportedData.DocMasterData();
	}

	public ExportedData.DocMasterData.DocumentMaster createExportedDataDocMasterDataDocumentMaster() {
		return new ExportedData.DocMasterData.DocumentMaster();
	}

	public ExportedData.TemplateData createExportedDataTemplateData() {
		return new ExportedData.TemplateData();
	}

	public ExportedData.TemplateData.TemplateMaster createExportedDataTemplateDataTemplateMaster() {
		return new ExportedData.TemplateData.TemplateMaster();
	}

	/**
	 * TemplateLineItemBlockDetails is itself a container, but its nested
	 * TemplateLineItemFieldDetails comes from a separate method further down, not from this one.
	 */
	public ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails createExportedDataTemplateDataTemplateMasterTemplateLineItemBlockDetails() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails();
	}

	public ExportedData.TemplateData.Component createExportedDataTemplateDataComponent() {
		return new ExportedData.TemplateData.Component();
	}

	public ExportedData.DocumentData.AttributeMaster createExportedDataDocumentDataAttributeMaster() {
		return new ExportedData.DocumentData.AttributeMaster();
	}

	public ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail createExportedDataDocumentDataMasterDataMasterTypeMastersMasterDetail() {
		return new ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail();
	}

	/**
	 * The five DocumentMainDetails children, from DocumentFields through DocumentVouchers, are
	 * created as detached instances, and attaching them to a parent is left to the caller.
	 */
	public ExportedData.DocumentData.DocumentMainDetails.DocumentFields createExportedDataDocumentDataDocumentMainDetailsDocumentFields() {
		return new ExportedData.DocumentData.DocumentMainDetails.DocumentFields();
	}

	public ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemField createExportedDataDocumentDataDocumentMainDetailsDocumentLineItemField() {
		return new ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemField();
	}

	public ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemAttribute createExportedDataDocumentDataDocumentMainDetailsDocumentLineItemAttribute() {
		return new ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemAttribute();
	}

	public ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemClubbing createExportedDataDocumentDataDocumentMainDetailsDocumentLineItemClubbing() {
		return new ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemClubbing();
	}

	public ExportedData.DocumentData.DocumentMainDetails.DocumentVouchers createExportedDataDocumentDataDocumentMainDetailsDocumentVouchers() {
		return new ExportedData.DocumentData.DocumentMainDetails.DocumentVouchers();
	}

	/**
	 * Voucher hangs directly off DocMasterData, not off DocumentMaster like the three DocMaster
	 * types created after it.
	 */
	public ExportedData.DocMasterData.Voucher createExportedDataDocMasterDataVoucher() {
		return new ExportedData.DocMasterData.Voucher();
	}

	public ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration createExportedDataDocMasterDataDocumentMasterDocMasterLineItemConfiguration() {
		return new ExportedData.DocMasterData.DocumentMaster.DocMasterLineItemConfiguration();
	}

	public ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer createExportedDataDocMasterDataDocumentMasterDocMasterFieldConfigAnswer() {
		return new ExportedData.DocMasterData.DocumentMaster.DocMasterFieldConfigAnswer();
	}

	public ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails createExportedDataDocMasterDataDocumentMasterDocMasterVoucherTagDetails() {
		return new ExportedData.DocMasterData.DocumentMaster.DocMasterVoucherTagDetails();
	}

	public ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails createExportedDataTemplateDataTemplateMasterTemplateFieldDetails() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails();
	}

	public ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails createExportedDataTemplateDataTemplateMasterTemplateUiGroupDetails() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateUiGroupDetails();
	}

	public ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails createExportedDataTemplateDataTemplateMasterTemplateVoucherDetails() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateVoucherDetails();
	}

	public ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers createExportedDataTemplateDataTemplateMasterTemplateFieldConfigAnswers() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateFieldConfigAnswers();
	}

	public ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails createExportedDataTemplateDataTemplateMasterTemplateLineItemBlockDetailsTemplateLineItemFieldDetails() {
		return new ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails();
	}

	/**
	 * ComponentConfigQue is the only type nested under Component, and like every other type here
	 * it comes back with no values set.
	 */
	public ExportedData.TemplateData.Component.ComponentConfigQue createExportedDataTemplateDataComponentComponentConfigQue() {
		return new ExportedData.TemplateData.Component.ComponentConfigQue();
	}
}
