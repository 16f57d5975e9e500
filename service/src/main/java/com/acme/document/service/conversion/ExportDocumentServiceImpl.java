/*
 * Turns stored documents, looked up by own code, into export detail objects by copying the header
 * and five kinds of child rows: fields, line-item fields, line-item attributes, clubbing rows and
 * vouchers. While copying, it also fills two collections the caller passes in. masterMap gets the
 * referenced master codes, keyed by a master type number. attributeCodeSet gets every positive
 * attribute code. Both are changed in place and act as extra output beside the returned list.
 * Field and line-item lookups go through templateList, so that list must hold the template of
 * every document found.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean; the three injected collaborators below are its only state, and the export keeps all
 * per-call data in locals or in the caller's collections.
 */
@Service
public class ExportDocumentServiceImpl extends BaseTransactionServiceForDocument implements ExportDocumentService
{
    /**
     * Loads each DocumentMain by own code and supplies the tenant identity whose firm-fin-year id
     * scopes every child-row query below.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;
    
   
    /**
     * Fetches the child rows of one document, queried by entity class, document own code and
     * firm-fin-year id.
     */
    @Autowired
    private CustomDocumentService customDocumentLazyLoadingService;
    
    /**
     * Formats the stored document date into the exported string form.
     */
    @Autowired
    private DateUtility dateUtility;
    
    /**
     * Returns one DocumentMainDetails per own code that resolves to a stored document, in input
     * order. Duplicate codes give duplicate entries and append their master codes again, because
     * buckets are lists. An empty code list returns an empty list and leaves masterMap and
     * attributeCodeSet untouched.
     */
    @Override
    public List<DocumentMainDetails> exportDocumentData(List<Long> documentOwnCodes,
                                                        Map<Integer, List<Integer>> masterMap, List<TemplateMaster> templateList,
                                                        Set<Integer> attributeCodeSet)
    {
                                                          
        List<DocumentMainDetails> documentMains = new ArrayList<>();
        // Scratch reference reused for every bucket; each block first rebinds it to the existing
        // list for its key, or a new one, and only then appends.
        List<Integer> masterList = new ArrayList<>();
        // Accumulates the result; only documents found in the repository are added here.
        List<DocumentMainDetails> documentMainList=new ArrayList<>();
        for (Long ownCode : documentOwnCodes)
        {
            DocumentMain documentMain = new DocumentMain();
            documentMain = documentDataRepository.getById(DocumentMain.class, ownCode);
            // A null lookup means no stored document for this code; it is skipped with no entry
            // and no error.
            if (documentMain != null)
            {
                DocumentMainDetails document = new DocumentMainDetails();
                document.setOwnCode(documentMain.getOwnCode());
                document.setApplicationCode(documentMain.getApplicationCode());
                document.setInstallationCode(documentMain.getInstallationCode());
                document.setDocumentTemplateCode(documentMain.getDocumentTemplateCode());
                document.setDocumentMasterCode(documentMain.getDocumentMasterCode());
                document.setFinYearSeries(documentMain.getFinYearSeries());
                document.setDocumentNo(documentMain.getDocumentNo());
                document.setDocumentSeries(documentMain.getDocumentSeries());
                document.setDocumentDate(dateUtility.getLocalDateFormattedString(documentMain.getDocumentDate()));
                document.setPrintCount(documentMain.getPrintCount());
                document.setCancelFlag(documentMain.isCancelFlag());
                document.setIsPrintable(documentMain.isPrintable());
                document.setAutoGenerated(documentMain.isAutoGenerated());
                document.setIsmergedDocument(documentMain.isIsmergedDocument());
                document.setOfflineInstallationcode(documentMain.getOfflineInstallationcode());
                document.setOfflineOwncode(documentMain.getOfflineOwncode());
                document.setWorkflowCode(documentMain.getWorkflowCode());
                document.setWorkflowInstanceId(documentMain.getWorkflowInstanceId());
                document.setPersonCode(documentMain.getPersonCode());
                // Get-or-create then put: appending to the existing list lets codes from all
                // documents pile up under key 501; here the person code is added even when zero.
                if(masterMap.containsKey(501))
                {
                	masterList=masterMap.get(501);
                }
                else
                {
                	masterList=new ArrayList<Integer>();
                } 
                masterList.add(documentMain.getPersonCode());
                masterMap.put(501, masterList);
                // Key 1 receives two values per document, the branch code here and the location
                // code below, both added without a positive check.
                if(masterMap.containsKey(1))
                {
                	masterList=masterMap.get(1);
                }
                else
                {
                	masterList=new ArrayList<Integer>();
                } 
                masterList.add(documentMain.getBranchCode());
                masterMap.put(1, masterList);
                document.setBranchCode(documentMain.getBranchCode());
                // The list under key 1 is fetched again so the location code goes into the same
                // bucket as the branch code just added.
                if(masterMap.containsKey(1))
                {
                	masterList=masterMap.get(1);
                }
                else
                {
                	masterList=new ArrayList<Integer>();
                } 
                masterList.add(documentMain.getLocationCode());
                masterMap.put(1, masterList);
                document.setLocationCode(documentMain.getLocationCode());
                // The enum ordinal is exported, so reordering the enum's constants changes
                // exported values; when null, the payment flag keeps the detail object's default.
                if (documentMain.getPaymentComplete() != null)
                {
                    
                  document.setIsPaymentComplete(documentMain.getPaymentComplete().ordinal());
                }
                document.setIsEnginEffectUpdated(documentMain.isIsEnginEffectUpdated());
                document.setUserCode(documentMain.getUserCode());
                document.setRoleCode(documentMain.getRoleCode());
                List<DocumentFields> docField = new ArrayList<>();
                // The document's template, found by template code; with no match, template is null
                // and the first field below throws NullPointerException, so templateList must
                // include every exported document's template.
                TemplateMaster template = templateList.stream().filter(x -> document.getDocumentTemplateCode() == x.getTemplateCode())
                		.findAny().orElse(null);

                // Header fields of this document for the current firm-fin-year; each is copied and
                // may also feed a master bucket through its template field.
                for (DocumentField docFieldObj : this.customDocumentLazyLoadingService.getData(DocumentField.class, documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()))
                    {
                        // Matched by field number; every stored field number must exist in the
                        // template, or templateField is null and its lookup type check below
                        // throws.
                        TemplateFieldDetails templateField = template.getTemplateFieldDetails().stream()
                    .filter(x -> docFieldObj.getFieldNo() == x.getFieldNo()).findAny().orElse(null);
                    
                    DocumentFields documentField = new DocumentFields();
                    documentField.setComponentCode(docFieldObj.getComponentCode());
                    documentField.setComponentLookupValue(docFieldObj.getComponentLookupValue());
                    documentField.setComponentValue(docFieldObj.getComponentValue());
                    documentField.setFieldNo(docFieldObj.getFieldNo());
                    docField.add(documentField);
                     
                    // A positive lookup master type marks the field value as a master code; e.g.
                    // lookup type 7 with value "12" appends 12 to masterMap[7].
                    if(templateField.getLookUpMasterType()>0)
                    {
                    	if(masterMap.containsKey(templateField.getLookUpMasterType()))
                    	{
                    		masterList=masterMap.get(templateField.getLookUpMasterType());
                    	}
                    	else
                    	{
                    		masterList=new ArrayList<>();
                    	}
                    	// Empty values are skipped, as for line items. A non-numeric value still
                    	// throws NumberFormatException and aborts the whole export.
                    	if(!docFieldObj.getComponentValue().equals(""))
                    	{
                    	masterList.add(Integer.parseInt(docFieldObj.getComponentValue()));
                    	// The put only runs for a non-empty value, so a bucket newly created for
                    	// an empty value is dropped and never enters the map.
                    	masterMap.put(templateField.getLookUpMasterType(), masterList);
                    	}
                    }
                    
                    }
                    // Line-item fields follow the same collect pattern as header fields, but their
                    // template entry is found through block and component instead of field number.
                    List<DocumentLineItemField> docLineItemList = new ArrayList<>();

                    for (DocumentLineitemField documentLineItemField : this.customDocumentLazyLoadingService.getData(DocumentLineitemField.class, document.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()) )
                    {
                        // Two-step template lookup: the block by line-item block number, then
                        // within it the field by component code; both must exist or the next
                        // dereference throws NullPointerException.
                        TemplateLineItemBlockDetails templateLineItemBlockField = template.getTemplateLineItemBlockDetails().stream().filter(x -> documentLineItemField.getLineItemBlockNo() == x.getBlockNo()).findAny().orElse(null);
                    TemplateLineItemFieldDetails templateLineItem = templateLineItemBlockField.getTemplateLineItemFieldDetails().stream()
                    .filter(x -> documentLineItemField.getComponentCode() == x.getComponentCode()).findAny().orElse(null);
                    DocumentLineItemField docimentLineItemFieldObj = new DocumentLineItemField();
                    docimentLineItemFieldObj.setComponentCode(documentLineItemField.getComponentCode());
                    docimentLineItemFieldObj.setComponentLookupValue(documentLineItemField.getComponentLookupValue());
                    docimentLineItemFieldObj.setComponentValue(documentLineItemField.getComponentValue());
                    docimentLineItemFieldObj.setFieldNo(documentLineItemField.getFieldNo());
                    docimentLineItemFieldObj.setLineItemBlockNo(documentLineItemField.getLineItemBlockNo());
                    docimentLineItemFieldObj.setLineItemNo(documentLineItemField.getLineItemNo());
                    docimentLineItemFieldObj.setOperationType(documentLineItemField.getOperationType());
                    docLineItemList.add(docimentLineItemFieldObj);
                    // Only the positive lookup type decides here, since String.valueOf never
                    // returns null.
                    if(String.valueOf(templateLineItem.getLookUpMasterType())!=null && templateLineItem.getLookUpMasterType()>0)
                    {
                    	if(masterMap.containsKey(templateLineItem.getLookUpMasterType()))
                    	{
                    		masterList=masterMap.get(templateLineItem.getLookUpMasterType());
                    	}
                    	else
                    	{
                    		masterList=new ArrayList<>();
                    	}
                    	// Empty values are skipped; any other value must parse as an int,
                    	// otherwise the export aborts.
                    	if(!documentLineItemField.getComponentValue().equals(""))
                    	{
                    	masterList.add(Integer.parseInt(documentLineItemField.getComponentValue()));
                    	// Stores the bucket back so a newly created list becomes visible in the
                    	// shared map.
                    	masterMap.put(templateLineItem.getLookUpMasterType(), masterList);
                    	}
                     }
                } 
                    
                    // Attributes add no masterMap entries; their codes go to attributeCodeSet
                    // instead.
                    List<DocumentLineItemAttribute> documentAttributeList = new ArrayList<>();
                for (com.acme.document.core.persistence.document.DocumentLineitemAttribute documentLineItemAttribute : this.customDocumentLazyLoadingService.getData(DocumentLineitemAttribute.class,
                        document.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()))
                {
                    DocumentLineItemAttribute documentLineAttribute = new DocumentLineItemAttribute();
                    documentLineAttribute.setAddToBatch(documentLineItemAttribute.isAddToBatch());
                    documentLineAttribute.setAttributeCode(documentLineItemAttribute.getAttributeCode());
                    documentLineAttribute.setAttributeLookupValue(documentLineItemAttribute.getAttributeLookupValue());
                    documentLineAttribute.setAttributeValue(documentLineItemAttribute.getAttributeValue());
                    documentLineAttribute.setEntryClubPosition(documentLineItemAttribute.getEntryClubPosition());
                    documentLineAttribute.setLineItemBlockNo(documentLineItemAttribute.getLineItemBlockNo());
                    documentLineAttribute.setLineItemNo(documentLineItemAttribute.getLineItemNo());
                    documentLineAttribute.setType(documentLineItemAttribute.getType());
              
                    documentAttributeList.add(documentLineAttribute);
                    // Zero or negative attribute codes are left out; the set collapses repeats
                    // across lines and documents.
                    if(documentLineItemAttribute.getAttributeCode() > 0)
                    {
                    	attributeCodeSet.add(documentLineItemAttribute.getAttributeCode());
                    }
                } 
                
                // Clubbing rows are exported whatever their type, but only types 1 and 2 add
                // master codes.
                List<DocumentLineItemClubbing> documentLineItemClubbingList = new ArrayList<>();
                for (DocumentLineitemClubbing documentLineItemclub : this.customDocumentLazyLoadingService.getData(DocumentLineitemClubbing.class,
                        documentMain.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()))
                {
                	DocumentLineItemClubbing documentLineItemClubbing = new DocumentLineItemClubbing();
                	
                	documentLineItemClubbing.setAmount(documentLineItemclub.getAmount());
                	documentLineItemClubbing.setBreakPackingQty(documentLineItemclub.getBreakPackingQty());
                	documentLineItemClubbing.setBreakUnitQty(documentLineItemclub.getBreakUnitQty());
                	documentLineItemClubbing.setClubbingType(documentLineItemclub.getClubbingType());
                	documentLineItemClubbing.setEntityCode(documentLineItemclub.getEntityCode());
                	documentLineItemClubbing.setExtraField1(documentLineItemclub.getExtraField1());
                	documentLineItemClubbing.setExtraField2(documentLineItemclub.getExtraField2());
                	documentLineItemClubbing.setExtraField3(documentLineItemclub.getExtraField3());
                	documentLineItemClubbing.setExtraField4(documentLineItemclub.getExtraField4());
                	documentLineItemClubbing.setLineItemBlockNo(documentLineItemclub.getLineItemBlockNo());
                	documentLineItemClubbing.setLineItemNo(documentLineItemclub.getLineItemNo());
                	documentLineItemClubbing.setPackingQty(documentLineItemclub.getPackingQty());
                	documentLineItemClubbing.setRate(documentLineItemclub.getRate());
                	documentLineItemClubbing.setRateCalcType(documentLineItemclub.getRateCalcType());
                	documentLineItemClubbing.setSrNo(documentLineItemclub.getSrNo());
                	documentLineItemClubbing.setSubEntityCode(documentLineItemclub.getSubEntityCode());
                	documentLineItemClubbing.setUnitOfMeasurement(documentLineItemclub.getUnitOfMeasurement());
                	documentLineItemClubbing.setUnitQty(documentLineItemclub.getUnitQty());
                     
                	documentLineItemClubbingList.add(documentLineItemClubbing);
                	
                	// Type 1 or 2: the entity code goes to key 108 when positive, and the
                	// sub-entity code goes to 113 (type 1) or 120 (type 2) even when zero; e.g.
                	// type 2, entity 5, sub-entity 9 gives 108 += 5 and 120 += 9.
                	if(documentLineItemClubbing.getClubbingType()==1 || documentLineItemClubbing.getClubbingType()==2)
                	{
                	if(masterMap.containsKey(108))
                	{
                		masterList=masterMap.get(108);
                	}
                	else
                	{
                		masterList=new ArrayList<>();
                	}
                	// The put sits inside this check, so a zero entity code never creates key 108.
                	if(documentLineItemclub.getEntityCode()>0)
                	{
                	masterList.add(documentLineItemclub.getEntityCode());
                	masterMap.put(108, masterList);
                	}
                	if(documentLineItemClubbing.getClubbingType()==1)
                	{
                	if(masterMap.containsKey(113))
                	{
                		masterList=masterMap.get(113);
                	}
                	else
                	{
                		masterList=new ArrayList<>();
                	}
                	// Added with no positive check, so a zero sub-entity code is also collected.
                	masterList.add(documentLineItemclub.getSubEntityCode());
                	masterMap.put(113, masterList);
                    }
                	else 
                	{
                		if(masterMap.containsKey(120))
                    	{
                    		masterList=masterMap.get(120);
                    	}
                    	else
                    	{
                    		masterList=new ArrayList<>();
                    	}
                		masterList.add(documentLineItemclub.getSubEntityCode());
                		masterMap.put(120, masterList);
                		
                	}
                	}
                	
                } 
                
                // Vouchers feed two buckets: positive branch codes join the header's branch and
                // location codes under key 1, and positive control account codes go to key 203.
                List<DocumentVouchers> documentVoucherList = new ArrayList<>();
                for (DocumentVoucher documentVoucher : this.customDocumentLazyLoadingService.getData(DocumentVoucher.class,
                        document.getOwnCode(),documentDataRepository.getTenantIdentity().getFirmFinYearId()) )
                {
                    DocumentVouchers documentVouchers = new DocumentVouchers();
                    documentVouchers.setAccountingEffectType(documentVoucher.getAccountingEffectType());
                    documentVouchers.setBranchCode(documentVoucher.getBranchCode());
                    // Unlike the header branch code, a voucher branch code is collected only when
                    // positive.
                    if(documentVoucher.getBranchCode()>0)
                    {
                    	if(masterMap.containsKey(1))
                    	{
                    		masterList=masterMap.get(1);
                    	}
                    	else
                    	{
                    		masterList=new ArrayList<>();
                    	}
                    	masterList.add(documentVoucher.getBranchCode());
                    	masterMap.put(1, masterList);
                    }
                    
                    documentVouchers.setCancelFlag(documentVoucher.isCancelFlag());
                    documentVouchers.setControlAccountCode(documentVoucher.getControlAccountCode());
                    // Zero or negative control account codes are exported but never collected.
                    if(documentVoucher.getControlAccountCode()>0)
                    {
                    	if(masterMap.containsKey(203))
                    	{
                    		masterList=masterMap.get(203);
                    	}
                    	else
                    	{
                    		masterList=new ArrayList<>();
                    	}
                    	masterList.add(documentVoucher.getControlAccountCode());
                    	masterMap.put(203, masterList);
                    }
                    
                    documentVouchers.setHasAccountingEffect(documentVoucher.isHasAccountingEffect());
                    documentVouchers.setHasCrmEffect(documentVoucher.isHasCrmEffect());
                    documentVouchers.setHasGenericEngineEffect(documentVoucher.isHasGenericEngineEffect());
                    documentVouchers.setHasHrEffect(documentVoucher.isHasHrEffect());
                    documentVouchers.setHasInventoryEffect(documentVoucher.isHasInventoryEffect());
                    documentVouchers.setHasScmEffect(documentVoucher.isHasScmEffect());
                    documentVouchers.setPaymentDetailsEffect(documentVoucher.getPaymentDetailsEffect());
                    documentVouchers.setSeperateVouForCombinePayments(documentVoucher.isSeperateVouForCombinePayments());
                    documentVouchers.setTag(documentVoucher.getTag());
                    documentVouchers.setTakeDocNoAsVouNo(documentVoucher.isTakeDocNoAsVouNo());
                    documentVouchers.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
                    documentVouchers.setVoucherNo(documentVoucher.getVoucherNo());
                    documentVouchers.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
                    documentVouchers.setVoucherSeries(documentVoucher.getVoucherSeries());
                    documentVouchers.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
                    documentVoucherList.add(documentVouchers);
                 
                }
                // Child lists are attached only after all five loops finish, so a failure in any
                // loop leaves this document out of the result.
                document.setDocumentVouchers(documentVoucherList);
                document.setDocumentLineItemClubbing(documentLineItemClubbingList);
                document.setDocumentLineItemAttribute(documentAttributeList);
                document.setDocumentLineItemField(docLineItemList);
                document.setDocumentFields(docField);
                documentMainList.add(document);
            }
        }
        // At this point masterMap and attributeCodeSet also hold everything collected from all
        // returned documents.
        return documentMainList;
    }
    
         
           
           }
