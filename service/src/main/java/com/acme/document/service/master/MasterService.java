package com.acme.document.service.master;

import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.RequestDataShort;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.service.model.inventory.BranchwisePuritywiseExpression;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry-level operations on master records. Most methods report problems by adding to a
 * caller-supplied errors list rather than through their return value.
 */
public interface MasterService {

    /**
     * Add Master Entry in the database
     *
     * @param master
     * @param errors
     * @return
     */
    Object add(Object master, List<String> errors);

    /**
     * Add Prime Master entry in the database
     *
     * @param master
     * @param errors
     * @return
     */
    PrimeMaster addPrimeMasterEntry(PrimeMaster master, List<String> errors);

    /**
     * Add Secondary Master Entry in the database
     *
     * @param secondaryMaster
     * @param errors
     * @return
     */
    SecondaryMaster addSecondaryMasterEntry(SecondaryMaster secondaryMaster, List<String> errors);

    /**
     * Cancel the Entry
     *
     * @param branchCode
     * @param masterCode
     * @param errors
     * @return
     */
    Object cancel(int branchCode, int masterCode, List<String> errors);

    /**
     * Change the Master Entry
     *
     * @param master
     * @param errors
     * @return
     */
    Object change(Object master, List<String> errors);

    /**
     * Change Prime master entry in the database
     *
     * @param primeMaster
     * @param errors
     * @return
     */
    PrimeMaster changePrimeMaster(PrimeMaster primeMaster, List<String> errors);

    /**
     * Change Secondary Master entry in the database
     *
     * @param secondaryMaster
     * @param errors
     * @return
     */
    SecondaryMaster changeSecondaryMaster(SecondaryMaster secondaryMaster, List<String> errors);

    /**
     * @param masterCodeForNavigation
     * @param masterType
     * @param Navigation
     */
    Integer getMasterCodeForNavigation(int masterCodeForNavigation, int masterType, String Navigation);

    /**
     * @param branchCode
     * @param id
     */
    Object getMasterValue(int branchCode, int id);

    /**
     * @param branchCode
     * @param masterCode
     * @return
     */
    PrimeMaster getPrimeMaster(int branchCode, int masterCode);

    /**
     * @param secondaryMasterType
     * @param secondaryMasterCode
     * @return
     */
    SecondaryMaster getSecondaryMaster(int secondaryMasterType, int secondaryMasterCode);

    /**
     * @param branchCode
     * @param masterCode
     * @param errors
     */
    long remove(int branchCode, int masterCode, List<String> errors, Object entity);

    /**
     * @param branchCode
     * @param masterCode
     * @param errors
     */
    Object restore(int branchCode, int masterCode, List<String> errors);

    /**
     * @param master
     * @param actionType
     * @param errors
     * @param uniqueIdents
     * @return
     */
    Object performAction(Object master, int actionType, List<String> errors, StringBuilder uniqueIdents);

    /**
     * @param master
     * @param actionType
     * @param errors
     * @return
     */
    Object performAction(Object master, OperationType actionType, List<String> errors);

    /**
     * Takes no ItemType, unlike purityToBeDisplay.
     */
    List<String> goldPurityForDisplay();

    List<String> purityToBeDisplay(ItemType itemType);

    /**
     * @param masterCodeList
     * @param itemType
     * @return
     */
    Map<Integer, String> getMasterDescription(List<Integer> masterCodeList, ItemType itemType);

    /**
     * Returned as a String, so callers parse it before using it as a number.
     */
    String getStandardPurityRate(ItemType itemType);

    /**
     * Keyed by description, so duplicate descriptions in the input collapse into a single entry.
     */
    Map<String, Integer> getMasterCodeFromDescription(List<String> description, ItemType itemType);

    /**
     * @param itemType
     * @return
     */
    Map<Integer, String> getAllPuritiesOrRateTypes(ItemType itemType);

    /**
     * forDisplayPurpose is a boxed Boolean and can be null; implementations must decide how null
     * is treated.
     */
    List<BranchwisePuritywiseExpression> getBranchWisePurityExpressions(List<Integer> branchCodeList,
                                                                        ItemType itemType, Boolean forDisplayPurpose);

    /**
     * Returns a LocalDate computed from the order type and the order date.
     */
    LocalDate validateOrderDeliveryDate(int orderType, LocalDate orderDate);

    /**
     * Unlike add, it takes no errors list and returns nothing, so failures cannot be reported
     * through a list.
     */
    public void callAddMethod(Object master);

    void maintainBranchLocationRelation(Object master);

    /**
     * Takes the short request form, while the trading account methods take RequestData.
     */
    List<HashMap<String, Object>> getSummaryListOfMasterHistory(RequestDataShort requestData);

    List<HashMap<String, Object>> getRevisionWiseMstHistDetail(RequestDataShort requestData);

    /**
     * The account and the master are passed together with the operation type, so one call handles
     * both add and change.
     */
    void addGstnMasterObject(AccountsMasterEntity account, Object master, OperationType operationType);

    void updateTradingAccShortNm(RequestData requestData);

    List<Map<String, Object>> getTradingAccShortNm(RequestData requestData);

    /**
     * @param master
     * @param masterTable
     * @return
     */
    boolean updateLevelNoOfTreeMaster(Object master, MasterTable masterTable);

}
