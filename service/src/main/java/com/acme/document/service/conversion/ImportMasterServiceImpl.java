/*
 * Imports exported master records into the current tenant, reusing an existing master when one
 * matches by description and creating it otherwise. getMasterService first indexes every exported
 * master by type and exported code, then calls addMasters for each one. addMasters recursively
 * resolves the other-type parent and any lookup detail fields, through importlookupMasters, before
 * adding the master itself, so referenced masters get new codes first and those codes replace the
 * exported ones. The shared masterCodeMap collects type → (exported code → new code), is stored on
 * ImportDataModel and is read back by getMasterData. saveAttributeMaster separately reuses or
 * creates attribute masters by name and records their code mapping.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.conversionService.ExportedData;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.core.persistence.document.AttributeMasterId;
import com.acme.inventory.service.AttributeManagementService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportMasterServiceImpl extends BaseTransactionServiceForDocument implements ImportMasterService {

    /**
     * Supplies the table kind for a master type and finds an existing master by description and
     * parent description.
     */
    @Autowired
    private MasterUtilitiesService masterUtilitiesService;

    @Autowired
    private MasterService masterService;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Supplies, per master type, which lookup master types its detail fields point to.
     */
    @Autowired
    private ExportMasterDataService exportMasterDataService;


    /**
     * Finds attribute masters by name and adds new ones in saveAttributeMaster.
     */
    @Autowired
    private AttributeManagementService attributeManagementService;

    /**
     * Resolves one detail field that may reference another master. Every lookup type whose field
     * list contains fieldNo is tried, with fieldValue taken as the exported code in that type. If
     * more than one type matches, the last addMasters result wins. Returns null when fieldValue is
     * null or empty, when no type lists fieldNo, or when the master is missing and no description
     * is given. Example: lookupMasterMap {5:[3,4]}, fieldNo 4, fieldValue "12" looks up
     * masterDataDetails[5][12].
     */
    public Object importlookupMasters(Map<Integer, List<Integer>> lookupMasterMap, Map<Integer, Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters>> masterDataDetails, int fieldNo, String fieldValue, String description, Map<Integer, Map<Integer, Integer>> masterCodeMap) {
        Object obj = null;
        if (fieldValue != null && !fieldValue.isEmpty()) {
            for (Map.Entry<Integer, List<Integer>> map : lookupMasterMap.entrySet()) {
                if (map.getValue().contains(fieldNo)) {
                    int lookupMasterType = map.getKey();
                    // Parsing happens only after fieldNo matched, so values of non-lookup fields
                    // need not be numeric; a non-numeric value here throws NumberFormatException.
                    int lookupMasterCode = Integer.parseInt(fieldValue);
                    // The lookup type may have no entry in masterDataDetails.
                    ExportedData.DocumentData.MasterData.MasterType.Masters mMaster =
                            masterDataDetails.get(lookupMasterType) != null ? masterDataDetails.get(lookupMasterType).get(lookupMasterCode) : null;
                    // When the referenced master is not in the export, a stub holding only the
                    // field's lookup value lets addMasters match or create it by description
                    // alone.
                    if (mMaster == null && description != null) {
                        mMaster = new ExportedData.DocumentData.MasterData.MasterType.Masters();
                        mMaster.setDescription(description);
                    }
                    if (mMaster != null) {
                        obj = addMasters(lookupMasterType, lookupMasterCode, mMaster.getDescription(), masterDataDetails, masterCodeMap);
                    }
                }
            }
        }
        return obj;
    }


    /**
     * Returns the existing or newly added PrimeMaster or SecondaryMaster for an exported
     * (masterType, masterCode), and records its code in masterCodeMap. Matching uses the
     * description plus the parent type and parent description, not the exported code. So a second
     * call for the same exported master relies on that lookup to find the record the first call
     * added.
     */
    public Object addMasters(int masterType, int masterCode, String description, Map<Integer, Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters>> masterDataMap, Map<Integer, Map<Integer, Integer>> masterCodeMap) {

        ExportedData.DocumentData.MasterData.MasterType.Masters master = new ExportedData.DocumentData.MasterData.MasterType.Masters();

        List<String> validationList = new ArrayList<>();

        // Starts as a fresh map; when the type already has one, that inner map is reused and
        // updated in place, and it is put back under masterType at the end.
        Map<Integer, Integer> mastercodes = new HashMap<>();

        if (masterCodeMap.containsKey(masterType)) {
            mastercodes = masterCodeMap.get(masterType);
        }

        // A code that is absent from the export, such as a stub from importlookupMasters, leaves
        // master as an empty Masters, so all its copied fields take their defaults.
        if (masterDataMap.get(masterType) != null && masterDataMap.get(masterType).get(masterCode) != null) {
            master = masterDataMap.get(masterType).get(masterCode);
        }

        // Only PRIME_MASTER takes the prime branch below; every other table value builds a
        // SecondaryMaster.
        MasterTable masterTable = masterUtilitiesService.getMasterTable(masterType);

        PrimeMaster primeMaster = null;
        SecondaryMaster secondaryMaster = null;

        Map<Integer, List<Integer>> lookupMasterMap = new HashMap<>();
        // Defaults to an empty Masters so that getDescription below can still be called when the
        // parent is not in the export.
        ExportedData.DocumentData.MasterData.MasterType.Masters parentMaster = new ExportedData.DocumentData.MasterData.MasterType.Masters();

        if (masterDataMap.get(master.getOtherMasterParentMasterType()) != null && masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode()) != null) {
            parentMaster = masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode());
        }

        // When a match exists, nothing is created and only the code mapping is recorded below.
        Object masterObj = masterUtilitiesService.getMasterFromDescription(masterType, description, master.getOtherMasterParentMasterType(), parentMaster.getDescription());

        if (masterObj == null) {
            // Fetched only when a new master is built; it maps each lookup master type to this
            // type's field numbers that point into it.
            lookupMasterMap = exportMasterDataService.getLookupMastersWithFieldNo(masterType);
            if (masterTable == MasterTable.PRIME_MASTER) {
                primeMaster = new PrimeMaster();
                primeMaster.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
                primeMaster.setUnusable(master.isUnusable());
                primeMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                primeMaster.setSecondLanguageDescription(master.getSecondLanguageDescription());
                // New masters are always created at parent code 0 and level 0, while
                // mainParentCode is copied from the export.
                primeMaster.setParentCode(0);
                primeMaster.setMainParentCode(master.getMainParentCode());
                primeMaster.setOtherMasterParentMasterType(master.getOtherMasterParentMasterType());
                // A positive other-master parent code is resolved by recursion first, so the
                // parent's new code is stored rather than the exported one; zero or negative codes
                // are copied unchanged.
                if (master.getOtherMasterParentCode() > 0) {
                    ExportedData.DocumentData.MasterData.MasterType.Masters mMaster =
                            masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode());

                    Object OtherMasterObj = addMasters(master.getOtherMasterParentMasterType(), master.getOtherMasterParentCode(), mMaster.getDescription(), masterDataMap, masterCodeMap);
                    // The runtime type of the result, not masterTable, decides which getter
                    // supplies the new code.
                    if (OtherMasterObj instanceof PrimeMaster) {
                        PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
                        primeMaster.setOtherMasterParentCode(pMaster.getMasterCode());
                    } else {
                        SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
                        primeMaster.setOtherMasterParentCode(sMaster.getMasterCode());
                    }
                } else {
                    primeMaster.setOtherMasterParentCode(master.getOtherMasterParentCode());
                }
                primeMaster.setMasterType(masterType);
                primeMaster.setLevelNo(0);
                primeMaster.setInvisible(master.isInvisible());
                primeMaster.setFixedEntry(master.isFixedEntry());
                primeMaster.setDescription(description);
                primeMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
                primeMaster.setCancelFlag(master.isCancelFlag());
                List<PrimeMasterDetail> primeMasterDetailList = new ArrayList<>();
                // Each exported detail becomes one PrimeMasterDetail whose id carries only the
                // field number here.
                for (ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail masterDetail : master.getMasterDetail()) {
                    PrimeMasterDetailId id = new PrimeMasterDetailId();
                    id.setFieldNo(masterDetail.getFieldNo());


                    PrimeMasterDetail primeMasterDetail = new PrimeMasterDetail();
                    primeMasterDetail.setMasterType(masterType);


                    // Lookup fields get their value replaced by the referenced master's new code
                    // as a string. Example: field 4 with value "12" pointing to a type-5 master
                    // that was added as code 37 is stored as "37". Fields that do not resolve keep
                    // their exported value.
                    if (!lookupMasterMap.isEmpty()) {
                        Object OtherMasterObj = importlookupMasters(lookupMasterMap, masterDataMap, masterDetail.getFieldNo(), masterDetail.getFieldValue(), masterDetail.getFieldLookupValue(), masterCodeMap);
                        if (OtherMasterObj != null) {
                            if (OtherMasterObj instanceof PrimeMaster) {
                                PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
                                primeMasterDetail.setFieldValue(String.valueOf(pMaster.getMasterCode()));
                            } else {
                                SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
                                primeMasterDetail.setFieldValue(String.valueOf(sMaster.getMasterCode()));
                            }
                        } else {
                            primeMasterDetail.setFieldValue(masterDetail.getFieldValue());
                        }
                    } else {
                        primeMasterDetail.setFieldValue(masterDetail.getFieldValue());
                    }
                    primeMasterDetail.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                    primeMasterDetail.setFieldLookupValue(masterDetail.getFieldLookupValue());
                    primeMasterDetail.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
                    primeMasterDetail.setId(id);
                    primeMasterDetailList.add(primeMasterDetail);
                }
                primeMaster.setPrimeMasterDetail(primeMasterDetailList);
                // The object returned by masterService.add becomes masterObj and supplies the new
                // master code below.
                masterObj = masterService.add(primeMaster, validationList);
            } else {
                // Mirrors the prime branch field for field, building a SecondaryMaster with
                // SecondaryMasterDetail rows instead.
                secondaryMaster = new SecondaryMaster();
                secondaryMaster.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
                secondaryMaster.setUnusable(master.isUnusable());
                secondaryMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                secondaryMaster.setSecondLanguageDescription(master.getSecondLanguageDescription());
                secondaryMaster.setParentCode(0);
                secondaryMaster.setMainParentCode(master.getMainParentCode());
                secondaryMaster.setOtherMasterParentMasterType(master.getOtherMasterParentMasterType());

                // Positive parent codes are resolved by recursion exactly as in the prime branch.
                if (master.getOtherMasterParentCode() > 0) {
                    ExportedData.DocumentData.MasterData.MasterType.Masters mMaster =
                            masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode());

                    Object OtherMasterObj = addMasters(master.getOtherMasterParentMasterType(), master.getOtherMasterParentCode(), mMaster.getDescription(), masterDataMap, masterCodeMap);
                    if (OtherMasterObj instanceof PrimeMaster) {
                        PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
                        secondaryMaster.setOtherMasterParentCode(pMaster.getMasterCode());
                    } else {
                        SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
                        secondaryMaster.setOtherMasterParentCode(sMaster.getMasterCode());
                    }
                } else {
                    secondaryMaster.setOtherMasterParentCode(master.getOtherMasterParentCode());
                }
                secondaryMaster.setMasterType(masterType);
                secondaryMaster.setLevelNo(0);
                secondaryMaster.setInvisible(master.isInvisible());
                secondaryMaster.setFixedEntry(master.isFixedEntry());
                secondaryMaster.setDescription(description);
                secondaryMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
                secondaryMaster.setCancelFlag(master.isCancelFlag());

                List<SecondaryMasterDetail> secondaryMasterDetailList = new ArrayList<>();
                for (ExportedData.DocumentData.MasterData.MasterType.Masters.MasterDetail masterDetail : master.getMasterDetail()) {
                    SecondaryMasterDetailId id = new SecondaryMasterDetailId();
                    id.setFieldNo(masterDetail.getFieldNo());

                    SecondaryMasterDetail secondaryMasterDetail = new SecondaryMasterDetail();
                    secondaryMasterDetail.setMasterType(masterType);

                    // Same lookup substitution as the prime branch: resolved fields store the new
                    // code as a string, and unresolved ones keep the exported value.
                    if (!lookupMasterMap.isEmpty()) {
                        Object OtherMasterObj = importlookupMasters(lookupMasterMap, masterDataMap, masterDetail.getFieldNo(), masterDetail.getFieldValue(), masterDetail.getFieldLookupValue(), masterCodeMap);
                        if (OtherMasterObj != null) {
                            if (OtherMasterObj instanceof PrimeMaster) {
                                PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
                                secondaryMasterDetail.setFieldValue(String.valueOf(pMaster.getMasterCode()));
                            } else {
                                SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
                                secondaryMasterDetail.setFieldValue(String.valueOf(sMaster.getMasterCode()));
                            }
                        } else {
                            secondaryMasterDetail.setFieldValue(masterDetail.getFieldValue());
                        }
                    } else {
                        secondaryMasterDetail.setFieldValue(masterDetail.getFieldValue());
                    }
                    secondaryMasterDetail.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                    secondaryMasterDetail.setFieldLookupValue(masterDetail.getFieldLookupValue());
                    secondaryMasterDetail.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
                    secondaryMasterDetail.setId(id);
                    secondaryMasterDetailList.add(secondaryMasterDetail);
                }
                secondaryMaster.setSecondaryMasterDetail(secondaryMasterDetailList);
                // The object returned by masterService.add becomes masterObj and supplies the new
                // master code below.
                masterObj = masterService.add(secondaryMaster, validationList);
            }
        }

        // A null masterObj records nothing, so getMasterData later returns 0 for this exported
        // code.
        if (masterObj != null) {
            if (masterObj instanceof PrimeMaster) {
                primeMaster = (PrimeMaster) masterObj;
                mastercodes.put(masterCode, primeMaster.getMasterCode());
            } else {
                secondaryMaster = (SecondaryMaster) masterObj;
                mastercodes.put(masterCode, secondaryMaster.getMasterCode());
            }
            masterCodeMap.put(masterType, mastercodes);
        }
        return masterObj;
    }

    /**
     * Joins or starts a document transaction. It runs in two passes: all types are indexed before
     * any import, so parent and lookup references resolve whatever order the types appear in.
     * Within one type, a later master with the same exported code replaces an earlier one, and a
     * repeated type replaces the whole inner map. HashMap iteration order does not matter because
     * referenced masters are added on demand.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public void getMasterService(ExportedData.DocumentData documentData, ImportDataModel importDataModel) {

        //Map<masterType, Map<ExportedMasterCode, NewMasterCode>>
        Map<Integer, Map<Integer, Integer>> masterCodeMap = new HashMap<>();

        // With no master data, an empty masterCodeMap is still set on importDataModel.
        if (documentData.getMasterData() != null) {
            Map<Integer, Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters>> masterDataMap = new HashMap<>();

            for (ExportedData.DocumentData.MasterData.MasterType masterType : documentData.getMasterData().getMasterType()) {
                Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters> mapList = new HashMap<>();
                for (ExportedData.DocumentData.MasterData.MasterType.Masters master : masterType.getMasters()) {
                    mapList.put(master.getMasterCode(), master);
                }
                masterDataMap.put(masterType.getType(), mapList);
            }

            for (Map.Entry<Integer, Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters>> map : masterDataMap.entrySet()) {
                Integer masterType = map.getKey();
                Map<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters> mapMasterData = map.getValue();
                for (Map.Entry<Integer, ExportedData.DocumentData.MasterData.MasterType.Masters> entry : mapMasterData.entrySet()) {
                    ExportedData.DocumentData.MasterData.MasterType.Masters masterdetail = entry.getValue();
                    addMasters(masterType, masterdetail.getMasterCode(), masterdetail.getDescription(), masterDataMap, masterCodeMap);
                }
            }
        }
        importDataModel.setMasterCodeMap(masterCodeMap);
    }

    /**
     * Translates an exported master code to the new one, returning 0 when the map, the type or the
     * code is absent. Example: with {5:{12:37}}, (5, 12) gives 37 and (5, 13) gives 0.
     */
    @Override
    public int getMasterData(int masterType, int exportedMasterCode, Map<Integer, Map<Integer, Integer>> masterCodeMap) {

        int newMasterCode = 0;

        if (masterCodeMap != null && masterCodeMap.get(masterType) != null && masterCodeMap.get(masterType).get(exportedMasterCode) != null) {
            newMasterCode = masterCodeMap.get(masterType).get(exportedMasterCode);
        }
        return newMasterCode;
    }

    /**
     * For each exported attribute master, one with the same name is reused if found; otherwise one
     * is created under the current tenant, company and application, with the remaining fields
     * copied. Either way the new code is written back onto the exported attribute and mapped from
     * its exported code; for duplicate exported codes, the last one wins.
     */
    @Override
    public void saveAttributeMaster(ExportedData importData, ImportDataModel importDataModel) {

        Map<Integer, Integer> attributeCodeMap = new HashMap<>();

        for (ExportedData.DocumentData.AttributeMaster attributeObj : importData.getDocumentData().getAttributeMaster()) {
            AttributeMaster attriObj = attributeManagementService.getAttributeMasterFromAttributeName(attributeObj.getName());
            if (attriObj == null) {

                // The id gets only the company and tenant codes; the master code read below comes
                // from the object that addRecordInAttributeMaster returns.
                AttributeMasterId attributeMasterId = new AttributeMasterId();
                attributeMasterId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
                attributeMasterId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
                attriObj = new AttributeMaster();
                attriObj.setId(attributeMasterId);
                attriObj.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
                attriObj.setName(attributeObj.getName());
                attriObj.setDataType(attributeObj.getDataType());
                attriObj.setEntryMode(attributeObj.getEntryMode());
                attriObj.setUseInBatchCreation(attributeObj.getUseInBatchCreation());
                attriObj.setSpecialStatusTag(attributeObj.getSpecialStatusTag());
                attriObj.setCancelFlag(attributeObj.getCancelFlag());
                attriObj.setPicture(attributeObj.getPicture());
                attriObj.setOrigin(attributeObj.getOrigin());
                attriObj.setDataEntry(attributeObj.getDataEntry());
                attriObj.setLength(attributeObj.getLength());
                attriObj.setDecimalPts(attributeObj.getDecimalPts());
                attriObj.setSelectionListValueScope(attributeObj.getSelectionListValueScope());
                attriObj.setSelectionListRecordCreation(attributeObj.getSelectionListRecordCreation());
                attriObj.setRegenerationRequired(attributeObj.getRegenerationRequired());
                attriObj.setComponentCode(attributeObj.getComponentCode());
                attriObj.setMasterType(attributeObj.getMasterType());
                attriObj.setMasterFieldNo(attributeObj.getMasterFieldNo());
                attriObj.setComponentName(attributeObj.getComponentName());
                attriObj.setMasterName(attributeObj.getMasterName());
                attriObj.setMasterFieldName(attributeObj.getMasterFieldName());
                attriObj = attributeManagementService.addRecordInAttributeMaster(attriObj);
            }
            // Writing the code back means the exported attribute itself carries the new code, as
            // well as attributeCodeMap.
            attributeObj.setNewMasterCode(attriObj.getId().getMasterCode());
            attributeCodeMap.put(attributeObj.getMasterCode(), attributeObj.getNewMasterCode());
        }
        importDataModel.setAttributeCodeMap(attributeCodeMap);
    }

}
