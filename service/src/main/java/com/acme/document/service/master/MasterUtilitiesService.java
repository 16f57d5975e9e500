/*
 * Declares lookup and maintenance helpers over master records: tree parents and children, field
 * values and lookup values, descriptions, branch codes, and the creation or update of master rows.
 * Many lookups come in pairs, one of which takes an extra MasterTable argument. getMasterTable
 * returns a MasterTable for a master type, and a caller can pass that value to those overloads.
 * Records are addressed by master type, branch code and master code, and fields by field number.
 * Some checks report problems by adding messages to a caller-supplied error list instead of
 * returning them.
 */
package com.acme.document.service.master;

import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.model.OtherParentMasterCode;
import com.acme.document.core.model.TreeParent;
import com.acme.document.data.model.PartialMaster;
import com.acme.document.service.model.master.MasterDetailsViewModel;
import com.acme.document.service.model.master.PartyBankModel;

import java.util.List;
import java.util.Map;

public interface MasterUtilitiesService {

    boolean childrenExists(int masterType, int branchCode, MasterTable masterTable);

    String getChildMasterCode(int masterType, int maxMasterCode);

    TreeParent getParent(int masterType, int branchCode, int masterCode, int parentMasterType);

    /**
     * Takes the same parameters as the overload above, plus an explicit MasterTable.
     */
    TreeParent getParent(int masterType, int branchCode, int masterCode, int parentMasterType, MasterTable masterTable);

    TreeParent getMainParent(int masterType, int branchCode, int masterCode, int parentMasterType);

    int getBranchCode(int branchCode);

    List<Integer> getBranchCodeList();

    /**
     * Takes a fieldOwnCode, while getMasterFieldLookupValue below takes a lookupCode. Pick the
     * pair that matches the code the caller holds.
     */
    String getMasterFieldValue(int masterType, int branchCode, int masterCode, int masterFieldNo, int fieldOwnCode);

    String getMasterFieldValue(int masterType, int branchCode, int masterCode, int masterFieldNo, int fieldOwnCode, MasterTable masterTable);

    String getMasterFieldLookupValue(int masterType, int branchCode, int masterCode, int masterFieldNo, int lookupCode);

    String getMasterFieldLookupValue(int masterType, int branchCode, int masterCode, int masterFieldNo, int lookupCode, MasterTable masterTable);

    /**
     * Reverse lookup from a value string to master codes. It returns a list, so several matching
     * masters can be reported for one value.
     */
    List<Map<String, String>> getMasterCodeFromFieldLookupValue(int masterType, int branchCode, int masterCode, int masterFieldNo, String value);

    List<Map<String, String>> getMasterCodeFromFieldLookupValue(int masterType, int branchCode, int masterCode, int masterFieldNo, String value, MasterTable masterTable);

    /**
     * Also a reverse lookup, but it yields bare master codes instead of maps.
     */
    List<Integer> getMasterCodeFromFieldValue(int masterType, int branchCode, int masterCode, int masterFieldNo, String value);

    List<Integer> getMasterCodeFromFieldValue(int masterType, int branchCode, int masterCode, int masterFieldNo, String value, MasterTable masterTable);

    String getMasterDescription(int masterType, int masterCode);

    String getMasterDescription(int masterType, int masterCode, MasterTable masterTable);

    OtherParentMasterCode getOtherParentMasterCode(int masterType, int masterCode);

    OtherParentMasterCode getOtherParentMasterCode(int masterType, int masterCode, MasterTable masterTable);

    List<PartialMaster> getMasterRecordsFromLookUp(int masterType, int branchCode, int fieldNo);

    List<PartialMaster> getSubMasterRecordsFromMasterCode(int masterType, int masterCode);

    // For updating the Master Field Values
    MasterTable updateMasterEntryFieldValue(int masterType, int masterCode, int fieldNo, int lookUpCode, int pageIdentifier,
                                            String userCode, String flag);

    // For Inserting the Master with Default Values
    void addMasterRecordsWithDefaultValues(int branchCode, int docCode, int masterType, int masterCode, String userCode,
                                           String tranStatus);

    // For Inserting the Master with Given Values
    void addEmptyMasterRecordsWithGivenValues(int branchCode, int docCode, int masterType, int masterCode, String userCode,
                                              String tranStatus);

    // For getting the Master Table Name
    MasterTable getMasterTable(int masterType);

    /**
     * Each overload takes both a single fieldNo and a list fieldNos. The second one adds the
     * explicit MasterTable.
     */
    List<FieldDetail> getMasterFieldValues(int masterType, int masterCode, int fieldNo, List<Integer> fieldNos);

    List<FieldDetail> getMasterFieldValues(int masterType, int masterCode, int fieldNo, List<Integer> fieldNos,
                                           MasterTable masterTable);

    /**
     * Problems are appended to the errors list passed in, so callers should check that list as
     * well as the returned model.
     */
    PartyBankModel getBankBranchFromMICR(String micrCodes, List<String> errors);

    // For getting the Master Code & Description of List of Masters
    List<Map<String, Object>> getMasterCodeAndDescription(int masterType, List<Integer> masterCodes);

    List<Map<String, Object>> getMasterCodeAndDescription(int masterType, List<Integer> masterCodes, MasterTable masterTable);

    /**
     * Maps a field name to its number within a master type. The result suits the field-number
     * parameters of the other methods here.
     */
    int getMasterFieldNoFromFieldName(String fieldName, int masterType);

    /**
     * Counts masters matching the criteria held in the view model and returns a long.
     */
    long getMasterCount(MasterDetailsViewModel masterDetailsViewModel);

    // For getting the Master & it's Sub Master Details
    List<Map<String, Object>> getMasterSubMasterDetails(int masterType, int fieldNo, int masterCode);

    List<Map<String, Object>> getMasterSubMasterDetails(int masterType, int fieldNo, int masterCode, MasterTable masterTable);

    // For getting the List of Fields Value of Masters
    Map<Integer, Map<String, Object>> getMastersFieldValueList(List<Integer> masterCodes, int fieldNo, int masterType,
                                                               boolean active);

    List<Map<String, Object>> getPickListType(int masterType);

    /**
     * Takes a field number, such as one from getMasterFieldNoFromFieldName, together with a
     * description. It returns an untyped Object that callers must cast.
     */
    Object getMasterFromDescription(int fieldnoFromFieldName, String masterDesc, int masterType, String userCode);

    // For getting the matching Partial Customer Name from the Master Table....
    Map<Integer, String> getMatchingCustomerNameList(Map<String, Object> criteria);

    // For getting the matching Descriptions from the Master Table....
    Map<Integer, String> getMatchingDescriptionList(Map<String, Object> criteria);

    /**
     * Returns nothing, so a duplicate is signalled only by what is added to errors.
     */
    void checkDuplicateGstnNo(String gstnNo, List<String> errors);

    /**
     * The outer map is keyed by an Integer, and each inner map is keyed by a String with Integer
     * values.
     */
    Map<Integer, Map<String, Integer>> getServiceItemDetails();

    /**
     * Returns an untyped Object, so callers cast it according to the arguments they pass.
     */
    Object getOtherMatchingFieldDetails(int masterType, int branchCode, int masterCode, int fieldNo, int value, String map,
                                        MasterTable masterTable);

    Map<String, Object> getMasterFieldEntryMode(int masterType, int fieldNo);

    List<Map<String, Object>> getOtherMetalAndStone(int branchCode, int masterCode, boolean asArray);

    List<Map<String, Object>> getRefinaryDocDetails(int refCustomerCode, List<String> documentTypes);

    /**
     * Returns a single master code for the given master type. The String argument selects between
     * the two extremes.
     */
    int getMaxMinMasterCode(int masterType, String master);

    long getRecCntOfSuppier(int metalType);

    /**
     * Returns a boolean and may also add messages to errors, so check both before changing or
     * removing the master.
     */
    boolean masterUsedinDocumentValidation(int masterType, int masterCode, List<String> errors);

    Map<String, Object> getMasterCodeOwnCode(int branchCode, int masterCode);

    List<Map<String, Object>> getFieldValueByFieldName(String fieldName, int masterCode, int branchCode);

    /**
     * Takes the same arguments as the first getMasterFieldValue overload, but returns rows as maps
     * instead of one String.
     */
    List<Map<String, Object>> getFieldAndLookupValue(int masterType, int branchCode, int masterCode, int masterFieldNo,
                                                     int fieldOwnCode);

}
