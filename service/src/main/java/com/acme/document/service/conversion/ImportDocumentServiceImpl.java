/*
 * Copies documents from an exported data bundle into the current tenant's document store. Each
 * exported document becomes a new header row; its fields, line items, attributes, clubbing rows
 * and vouchers are then rebuilt against the header's own code. Codes from the export are swapped
 * for local ones through the maps in the ImportDataModel or through
 * ImportMasterService.getMasterData. The export's template data is consulted to decide which field
 * values hold master codes that need the same translation. Everything runs inside one
 * document-side transaction.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentFieldId;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemAttributeId;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemClubbingId;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentLineitemFieldId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentVoucherService;
import com.acme.document.service.LineItemService;
import com.acme.document.service.conversionService.ExportedData;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails.DocumentFields;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemAttribute;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemClubbing;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails.DocumentLineItemField;
import com.acme.document.service.conversionService.ExportedData.DocumentData.DocumentMainDetails.DocumentVouchers;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateFieldDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails;
import com.acme.document.service.conversionService.ExportedData.TemplateData.TemplateMaster.TemplateLineItemBlockDetails.TemplateLineItemFieldDetails;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that writes imported document data; it inherits from
 * BaseTransactionServiceForDocument and depends on the injected collaborators below.
 */
@Service
public class ImportDocumentServiceImpl extends BaseTransactionServiceForDocument implements ImportDocumentService {

    /**
     * Supplies the tenant identity (tenant, company, application, user and firm financial year)
     * and persists headers, header fields and vouchers.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private DateUtility dateUtility;

    /**
     * Translates exported master codes to local ones via getMasterData(masterType, exportedCode,
     * masterCodeMap), called for person, branch, location, lookup field values, clubbing entities
     * and voucher accounts.
     */
    @Autowired
    private ImportMasterService importMasterService;

    /**
     * Receives the line-item sets built for each document and is the only path by which those rows
     * leave this method.
     */
    @Autowired
    private LineItemService lineItemService;

    @Autowired
    private DocumentVoucherService documentVoucherService;

    /**
     * For each exported document, the steps run in a fixed order: the header is saved first, then
     * its header fields, then line items through lineItemService, then vouchers. Each later step
     * reads the header's own code, so the header must be saved before any of them. Because
     * propagation is REQUIRED on the document transaction manager, the call joins an open
     * transaction or starts one. A runtime exception in a later document therefore also undoes the
     * rows already saved for earlier ones in the same transaction.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public void saveDocumentData(ExportedData importData, ImportDataModel importDataModel) {
        // Read once for the header columns; the financial year in child keys is fetched again from
        // the repository at each use.
        TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

        // One pass per exported document; no state carries between passes except the maps held in
        // importDataModel.
        for (DocumentMainDetails documentMainDetails : importData.getDocumentData().getDocumentMainDetails()) {
            DocumentMain documentMain = new DocumentMain();
            documentMain.setTenantCode(tenantcIdentity.getTenantCode());
            documentMain.setCompCode(tenantcIdentity.getCompCode());
            documentMain.setApplicationCode(tenantcIdentity.getApplicationCode());
            documentMain.setInstallationCode(documentMainDetails.getInstallationCode());
            // Template and master codes are looked up in importDataModel by their exported values.
            // The exported template code is still used unmapped below, to find the template in the
            // export's own template data.
            documentMain.setDocumentTemplateCode(importDataModel.getTemplateCodeMap().get(documentMainDetails.getDocumentTemplateCode()));
            documentMain.setDocumentMasterCode(importDataModel.getDocMasterMap().get(documentMainDetails.getDocumentMasterCode()));
            documentMain.setFinYearSeries(documentMainDetails.getFinYearSeries());
            documentMain.setDocumentSeries(documentMainDetails.getDocumentSeries());
            // The document number is set to 0 here instead of being copied from the export; the
            // workflow code and instance id are likewise set to 0 and "0".
            documentMain.setDocumentNo(0);
            documentMain.setDocumentDate(dateUtility.getLocalDateFormattedString(documentMainDetails.getDocumentDate()));
            documentMain.setPrintCount(documentMainDetails.getPrintCount());
            documentMain.setCancelFlag(documentMainDetails.isCancelFlag());
            documentMain.setPrintable(documentMainDetails.isIsPrintable());
            documentMain.setAutoGenerated(documentMainDetails.isAutoGenerated());
            // Every imported header is marked as merged, and the exported own code and
            // installation code are kept in the offline columns for reference.
            documentMain.setIsmergedDocument(true);
            documentMain.setOfflineOwncode((int) documentMainDetails.getOwnCode());
            documentMain.setOfflineInstallationcode(documentMainDetails.getOfflineInstallationcode());
            documentMain.setWorkflowCode(0);
            documentMain.setWorkflowInstanceId("0");
            // Person uses master type 501, while branch and location both use master type 1; each
            // exported code is resolved against importDataModel's master code map.
            documentMain.setPersonCode(importMasterService.getMasterData(501, documentMainDetails.getPersonCode(), importDataModel.getMasterCodeMap()));
            documentMain.setBranchCode(importMasterService.getMasterData(1, documentMainDetails.getBranchCode(), importDataModel.getMasterCodeMap()));
            documentMain.setLocationCode(importMasterService.getMasterData(1, documentMainDetails.getLocationCode(), importDataModel.getMasterCodeMap()));
            // Maps the exported integer to the payment enum, so an export value of 2 becomes
            // NOT_REQUIRED and 3 becomes ZERO_AMOUNT. Any value outside 0 to 3 hits the empty
            // default, leaving the payment status at whatever the new entity starts with.
            switch (documentMainDetails.getIsPaymentComplete()) {
                case 0:
                    documentMain.setPaymentComplete(Document_Payment.INCOMPLETED);
                    break;
                case 1:
                    documentMain.setPaymentComplete(Document_Payment.COMPLETED);
                    break;
                case 2:
                    documentMain.setPaymentComplete(Document_Payment.NOT_REQUIRED);
                    break;
                case 3:
                    documentMain.setPaymentComplete(Document_Payment.ZERO_AMOUNT);
                    break;
                default:
                    break;
            }
            documentMain.setIsEnginEffectUpdated(documentMainDetails.isIsEnginEffectUpdated());
            documentMain.setUserCode(tenantcIdentity.getUserCode());
            // The returned entity replaces the local reference because every child row below reads
            // getOwnCode() from it to build its key.
            documentMain = documentDataRepository.save(documentMain);

            // Finds the exported template whose code matches this document's exported template
            // code. Its field and block details decide which values are master lookups.
            TemplateMaster template = importData.getTemplateData().getTemplateMaster().stream().filter(x -> documentMainDetails.getDocumentTemplateCode() == x.getTemplateCode()).findAny().orElse(null);

            for (DocumentFields documentField : documentMainDetails.getDocumentFields()) {
                // Header fields are matched to template fields by field number alone.
                TemplateFieldDetails templateField = template.getTemplateFieldDetails().stream().filter(x -> documentField.getFieldNo() == x.getFieldNo()).findAny().orElse(null);
                DocumentField docField = new DocumentField();
                DocumentFieldId docFieldId = new DocumentFieldId();
                // The composite key combines the mapped component code, the new header's own code,
                // the current firm financial year and the exported field number.
                docFieldId.setComponentCode(importDataModel.getComponentcodeMap().get(documentField.getComponentCode()));
                docFieldId.setDocumentOwnCode(documentMain.getOwnCode());
                docFieldId.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                docFieldId.setFieldNo(documentField.getFieldNo());
                docField.setId(docFieldId);
                docField.setComponentLookupValue(documentField.getComponentLookupValue());
                // A field whose template lookup type is above 0 and whose value is non-empty holds
                // a master code. For example, "42" under lookup type 7 becomes the decimal string
                // of getMasterData(7, 42, masterCodeMap). Such a value must parse as an integer.
                // An empty value, or a field with lookup type 0 or less, is copied unchanged.
                if (templateField.getLookUpMasterType() > 0 && !documentField.getComponentValue().equals("")) {
                    docField.setComponentValue(Integer.toString(importMasterService.getMasterData(templateField.getLookUpMasterType(), Integer.parseInt(documentField.getComponentValue()), importDataModel.getMasterCodeMap())));
                } else {
                    docField.setComponentValue(documentField.getComponentValue());
                }
                // The own code is repeated outside the key as a long, and the field number is
                // copied from the key, so both copies always match.
                docField.setDocumentOwnCode(documentMain.getOwnCode().longValue());
                docField.setFieldNo(docFieldId.getFieldNo());
                docField.setDocumentDate(documentMain.getDocumentDate());
                // Header fields are saved one at a time here, unlike line-item rows, which are
                // gathered into sets first.
                documentDataRepository.save(docField);
            }

            // Line-item rows are gathered into HashSets and passed together to addLineItem after
            // all four kinds are built.
            Set<DocumentLineitemField> documentLineItemList = new HashSet<>();
            for (DocumentLineItemField docLineItemField : documentMainDetails.getDocumentLineItemField()) {
                // Finds the template block by line-item block number, then the field inside that
                // block by the exported component code, before that code is mapped on the next key
                // line.
                TemplateLineItemBlockDetails templateLineItemBlockField = template.getTemplateLineItemBlockDetails().stream().filter(x -> docLineItemField.getLineItemBlockNo() == x.getBlockNo()).findAny().orElse(null);
                TemplateLineItemFieldDetails templateLineItem = templateLineItemBlockField.getTemplateLineItemFieldDetails().stream().filter(x -> docLineItemField.getComponentCode() == x.getComponentCode()).findAny().orElse(null);
                DocumentLineitemField documentLineItem = new DocumentLineitemField();
                DocumentLineitemFieldId documentLineItemId = new DocumentLineitemFieldId();
                documentLineItemId.setComponentCode(importDataModel.getComponentcodeMap().get(docLineItemField.getComponentCode()));
                documentLineItemId.setDocumentOwnCode(documentMain.getOwnCode());
                documentLineItemId.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                // Each line-item field is keyed by field number, block number and line number on
                // top of component, document and financial year.
                documentLineItemId.setFieldNo(docLineItemField.getFieldNo());
                documentLineItemId.setLineItemBlockNo(docLineItemField.getLineItemBlockNo());
                documentLineItemId.setLineItemNo(docLineItemField.getLineItemNo());
                documentLineItem.setId(documentLineItemId);
                documentLineItem.setComponentLookupValue(docLineItemField.getComponentLookupValue());
                documentLineItem.setOperationType(docLineItemField.getOperationType());
                documentLineItem.setDocumentDate(documentMain.getDocumentDate());
                // The same master-code translation as for header fields, driven this time by the
                // line-item template field's lookup type.
                if (templateLineItem.getLookUpMasterType() > 0 && !docLineItemField.getComponentValue().equals("")) {
                    documentLineItem.setComponentValue(Integer.toString(importMasterService.getMasterData(templateLineItem.getLookUpMasterType(), Integer.parseInt(docLineItemField.getComponentValue()), importDataModel.getMasterCodeMap())));
                } else {
                    documentLineItem.setComponentValue(docLineItemField.getComponentValue());
                }
                documentLineItemList.add(documentLineItem);
            }

            // Attribute values and lookup values are copied as they are; only the attribute code
            // in the key is mapped, through the attribute code map.
            Set<DocumentLineitemAttribute> documentLineItemAttributeList = new HashSet<>();
            for (DocumentLineItemAttribute docLineItemAttribute : documentMainDetails.getDocumentLineItemAttribute()) {
                DocumentLineitemAttribute docLineitemAttribute = new DocumentLineitemAttribute();
                DocumentLineitemAttributeId lineItemAttributeId = new DocumentLineitemAttributeId();
                lineItemAttributeId.setAttributeCode(importDataModel.getAttributeCodeMap().get(docLineItemAttribute.getAttributeCode()));
                lineItemAttributeId.setDocumentOwnCode(documentMain.getOwnCode());
                lineItemAttributeId.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                // The entry club position, block number, line number and type from the export form
                // the rest of the attribute key unchanged.
                lineItemAttributeId.setEntryClubPosition(docLineItemAttribute.getEntryClubPosition());
                lineItemAttributeId.setLineItemBlockNo(docLineItemAttribute.getLineItemBlockNo());
                lineItemAttributeId.setLineItemNo(docLineItemAttribute.getLineItemNo());
                lineItemAttributeId.setType(docLineItemAttribute.getType());
                docLineitemAttribute.setId(lineItemAttributeId);
                docLineitemAttribute.setAddToBatch(docLineItemAttribute.isAddToBatch());
                docLineitemAttribute.setAttributeLookupValue(docLineItemAttribute.getAttributeLookupValue());
                docLineitemAttribute.setAttributeValue(docLineItemAttribute.getAttributeValue());
                docLineitemAttribute.setDocumentDate(documentMain.getDocumentDate());
                documentLineItemAttributeList.add(docLineitemAttribute);
            }

            // Clubbing rows copy their quantities, rate, amount and extra fields directly, and the
            // clubbing type is stored both in the key and on the row.
            Set<DocumentLineitemClubbing> lineItemClubbingList = new HashSet<>();
            for (DocumentLineItemClubbing docLineItemClubbing : documentMainDetails.getDocumentLineItemClubbing()) {
                DocumentLineitemClubbing docLineItemClub = new DocumentLineitemClubbing();
                DocumentLineitemClubbingId docLineItemClubId = new DocumentLineitemClubbingId();
                docLineItemClubId.setClubbingType(docLineItemClubbing.getClubbingType());
                docLineItemClubId.setDocumentOwnCode(documentMain.getOwnCode());
                docLineItemClubId.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                docLineItemClubId.setLineItemBlockNo(docLineItemClubbing.getLineItemBlockNo());
                docLineItemClubId.setLineItemNo(docLineItemClubbing.getLineItemNo());
                docLineItemClubId.setSrNo(docLineItemClubbing.getSrNo());
                docLineItemClub.setId(docLineItemClubId);
                docLineItemClub.setAmount(docLineItemClubbing.getAmount());
                docLineItemClub.setBreakPackingQty(docLineItemClubbing.getBreakPackingQty());
                docLineItemClub.setBreakUnitQty(docLineItemClubbing.getBreakUnitQty());
                docLineItemClub.setClubbingType(docLineItemClubbing.getClubbingType());
                docLineItemClub.setExtraField1(docLineItemClubbing.getExtraField1());
                docLineItemClub.setExtraField2(docLineItemClubbing.getExtraField2());
                docLineItemClub.setExtraField3(docLineItemClubbing.getExtraField3());
                docLineItemClub.setExtraField4(docLineItemClubbing.getExtraField4());
                docLineItemClub.setPackingQty(docLineItemClubbing.getPackingQty());
                docLineItemClub.setRate(docLineItemClubbing.getRate());
                docLineItemClub.setRateCalcType(docLineItemClubbing.getRateCalcType());
                docLineItemClub.setSrNo(docLineItemClubbing.getSrNo());
                docLineItemClub.setUnitOfMeasurement(docLineItemClubbing.getUnitOfMeasurement());
                docLineItemClub.setUnitQty(docLineItemClubbing.getUnitQty());
                docLineItemClub.setDocumentDate(documentMain.getDocumentDate());

                // clubbing types 1 and 2 carry master codes that must be remapped to the local masters
                if (docLineItemClubbing.getClubbingType() == 1 || docLineItemClubbing.getClubbingType() == 2) {
                    // For clubbing types 1 and 2, the entity code is always resolved with master
                    // type 108. The sub-entity uses type 109 for type 1 and type 120 for type 2,
                    // so a type-2 row with sub-entity 15 is stored as getMasterData(120, 15,
                    // masterCodeMap).
                    docLineItemClub.setEntityCode(importMasterService.getMasterData(108, docLineItemClubbing.getEntityCode(), importDataModel.getMasterCodeMap()));
                    int subEntity = 0;
                    if (docLineItemClubbing.getClubbingType() == 1) {
                        subEntity = 109;
                    } else {
                        subEntity = 120;
                    }
                    docLineItemClub.setSubEntityCode(importMasterService.getMasterData(subEntity, docLineItemClubbing.getSubEntityCode(), importDataModel.getMasterCodeMap()));
                } else {
                    // Any other clubbing type keeps both codes exactly as exported.
                    docLineItemClub.setSubEntityCode(docLineItemClubbing.getSubEntityCode());
                    docLineItemClub.setEntityCode(docLineItemClubbing.getEntityCode());
                }
                lineItemClubbingList.add(docLineItemClub);
            }
            // No context rows are built from the export, so an empty context set is passed along
            // with the three sets built above.
            Set<DocumentLineitemContext> lineItemContextList = new HashSet<>();
            // Line-item fields, clubbing and attributes are not saved in this method. They are
            // handed to addLineItem together with the new header's own code.
            lineItemService.addLineItem(documentMain.getOwnCode(), documentLineItemList, lineItemContextList, lineItemClubbingList, documentLineItemAttributeList);

            // Vouchers are written last, one save per exported voucher, each tied to the new
            // header's own code and the current firm financial year.
            for (DocumentVouchers docVoucher : documentMainDetails.getDocumentVouchers()) {
                DocumentVoucher docVoucherObj = new DocumentVoucher();
                docVoucherObj.setDocumentOwnCode(documentMain.getOwnCode());
                docVoucherObj.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                docVoucherObj.setVoucherTypeCode(docVoucher.getVoucherTypeCode());
                docVoucherObj.setDocumentDate(documentMain.getDocumentDate());
                // The voucher master code goes through the voucher code map, while the voucher
                // series and number are copied from the export unchanged.
                docVoucherObj.setVoucherMasterCode(importDataModel.getVoucherCodeMap().get(docVoucher.getVoucherMasterCode()));
                docVoucherObj.setVoucherSeries(docVoucher.getVoucherSeries());
                docVoucherObj.setVoucherNo(docVoucher.getVoucherNo());
                docVoucherObj.setTag(docVoucher.getTag());
                docVoucherObj.setHasInventoryEffect(docVoucher.isHasInventoryEffect());
                docVoucherObj.setHasAccountingEffect(docVoucher.isHasAccountingEffect());
                docVoucherObj.setHasScmEffect(docVoucher.isHasScmEffect());
                docVoucherObj.setHasCrmEffect(docVoucher.isHasCrmEffect());
                docVoucherObj.setHasHrEffect(docVoucher.isHasHrEffect());
                docVoucherObj.setHasGenericEngineEffect(docVoucher.isHasGenericEngineEffect());
                docVoucherObj.setCancelFlag(docVoucher.isCancelFlag());
                docVoucherObj.setPaymentDetailsEffect(docVoucher.getPaymentDetailsEffect());
                docVoucherObj.setSeperateVouForCombinePayments(docVoucher.isSeperateVouForCombinePayments());
                // The control account is translated with master type 203 and the branch with
                // master type 1, the same type used for the header's branch and location.
                docVoucherObj.setControlAccountCode(importMasterService.getMasterData(203, docVoucher.getControlAccountCode(), importDataModel.getMasterCodeMap()));
                docVoucherObj.setAccountingEffectType(docVoucher.getAccountingEffectType());
                docVoucherObj.setBranchCode(importMasterService.getMasterData(1, docVoucher.getBranchCode(), importDataModel.getMasterCodeMap()));
                docVoucherObj.setTakeDocNoAsVouNo(docVoucher.isTakeDocNoAsVouNo());
                documentDataRepository.save(docVoucherObj);
            }
        }
    }
}
