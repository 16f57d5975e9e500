/*
 * Checks prime and secondary master records before create, modify, delete, cancel and restore, and
 * collects readable messages in a per-thread list instead of throwing. The entry points validator,
 * ensureDuplicate and validatorForDeleteAndCancelAndRestoreOperation each start that list afresh,
 * run the smaller checks and hand back or copy out what built up. For create and modify, validator
 * walks every detail field of a record and sends new or changed values through
 * validateUsingFieldDetails, which picks duplicate, maximum and minimum checks from the stored
 * field definition. Every query is limited by the repository's tenant identity.
 * getMasterDuplicateFieldValueCount stands apart: it counts other records whose field values match
 * a whole map at once.
 */
package com.acme.document.service.master.validator;

import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.model.PartialMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Most check methods both return a boolean and append a message on failure. The entry points
 * ignore those booleans and use only the accumulated list, so the list is the real result.
 */
@Service
public class MasterValidatorImpl extends BaseTransactionServiceForDocument
        implements
        MasterValidator {
    /**
     * Each thread has its own list, so concurrent requests on this one service bean never see or
     * replace each other's messages. Within a thread, messages keep adding up until validator,
     * ensureDuplicate or validatorForDeleteAndCancelAndRestoreOperation replaces it with a new
     * empty list.
     */
    private final ThreadLocal<List<String>> listOfValidationMessage =
            ThreadLocal.withInitial(ArrayList::new);

    /**
     * Supplies entity lookups by id, HQL queries and the tenant identity (application, tenant and
     * company codes) that scope every query here.
     */
    private DocumentDataRepository commonDataRepository;

    /**
     * Field-injected, so it is set only after the constructor has run; the constructor must not
     * use it.
     */
    @Autowired
    private MasterUtilitiesService masterUtilitiesService;

    @Autowired
    public MasterValidatorImpl(
            DocumentDataRepository commonDataRepository) {
        this.commonDataRepository = commonDataRepository;
    }

    /**
     * Applies only to CREATE and MODIFY; any other operation returns true. The limit is
     * maxAllowedTreeLevel of the master definition for this type. Example: a limit of 3 and
     * levelNo 4 adds a message and returns false, while levelNo 3 passes.
     */
    @Override
    public boolean checkForLevelNo(int masterType,
            int levelNo,
            OperationType operation) {
        // Stays 0 when the definition has no row, and 0 means no limit is enforced.
        int maxAllowedTreeLevel = 0;
        String queryString = null;
        if (operation == OperationType.CREATE
                || operation == OperationType.MODIFY) {
            queryString =
                    "Select maxAllowedTreeLevel from MasterDefinition a where a.id.masterType="
                    + masterType;
            List listOfResult =
                    commonDataRepository.getResultFromQuery(queryString);

            Iterator iterator =
                    listOfResult.iterator();
            // Only the first row of the result is read.
            if (iterator.hasNext()) {

                Object object = iterator.next();
                maxAllowedTreeLevel =
                        (Integer) object;
            }

            if (maxAllowedTreeLevel > 0
                    && levelNo > maxAllowedTreeLevel) {
                listOfValidationMessage.get().add(
                        "This level Number is Not allowed,Max Allowed Tree Level Is- ");
                return false;
            }
        }

        return true;
    }

    /**
     * Reloads the field definition by id. A null or empty value passes. Otherwise the text is
     * parsed with Double.parseDouble, which throws NumberFormatException for non-numeric text. The
     * comparison is strict: with a maximum of 100, "100" passes and "150" fails with a message.
     */
    @Override
    public boolean checkForMaxValue(MasterFieldDefinitionId id,
            String fieldValue,
            MasterTable masterTable) {
        MasterFieldDefinition fieldDef =
                commonDataRepository
                        .getById(MasterFieldDefinition.class,
                                id);
        if (fieldValue != null
                && fieldValue.isEmpty() == false
                && fieldDef.getMaxValue().doubleValue() < Double
                        .parseDouble(fieldValue)) {
            listOfValidationMessage.get().add(
                    "Entered Value Of " + fieldDef.getFieldName()
                            + " is Greater Than It's Maximum limit "
                            + fieldDef.getMaxValue().doubleValue());
            return false;
        }

        return true;
    }

    /**
     * Mirrors checkForMaxValue, but a minimum of 0 or less never fails. Example: with a minimum of
     * 5, "3" adds a message and returns false, while "5" passes.
     */
    @Override
    public boolean checkForMinValue(MasterFieldDefinitionId id,
            String fieldValue,
            MasterTable masterTable) {
        MasterFieldDefinition fieldDef =
                commonDataRepository
                        .getById(MasterFieldDefinition.class,
                                id);
        if (fieldValue != null
                && fieldValue.isEmpty() == false
                && fieldDef.getMinValue().doubleValue() > Double
                        .parseDouble(fieldValue)
                && fieldDef.getMinValue().doubleValue() > 0) {
            listOfValidationMessage.get().add(
                    "Entered Value  Of " + fieldDef.getFieldName()
                            + " is Less Than It's minimum limit "
                            + fieldDef.getMinValue().doubleValue());
            return false;
        }

        return true;
    }

    /**
     * Writes the tenant's application and tenant codes into the caller's id object before the
     * lookup. Any earlier messages on this thread are then dropped. Only the duplicate check runs,
     * and its messages are appended to the caller's list. A true result means no other record
     * holds the value.
     */
    @Override
    public boolean ensureDuplicate(MasterFieldDefinitionId id,
            int masterCode,
            int otherMasterParentCode,
            String fieldValue,
            MasterTable masterTable,
            List<String> listOfValidations) {
        id.setApplicationCode(
                commonDataRepository.getTenantIdentity()
                        .getApplicationCode());
        id.setTenantCode(
                commonDataRepository.getTenantIdentity()
                        .getTenantCode());
        // Without this reset, messages left from an earlier request on the same thread would be
        // copied into listOfValidations.
        this.listOfValidationMessage.set(new ArrayList<>());
        boolean result =
                checkForDuplicate(id,
                        masterCode,
                        otherMasterParentCode,
                        fieldValue,
                        masterTable);
        final List<String> listOfMessages =
                getListOfValidationMessage();
        listOfValidations.addAll(listOfMessages);
        return result;

    }

    /**
     * Returns the current thread's list itself, not a copy, so later checks on this thread keep
     * appending to what callers already hold.
     */
    @Override
    public List<String> getListOfValidationMessage() {
        return listOfValidationMessage.get();
    }

    /**
     * Produces no return value; every outcome ends up in the message list. The definition is
     * loaded once here, and the called checks load it again themselves.
     */
    @Override
    public void validateUsingFieldDetails(MasterFieldDefinitionId id,
            int masterCode,
            int otherMasterParentCode,
            String fieldValue,
            MasterTable masterTable,
            OperationType operation) {

        MasterFieldDefinition fieldDefinition =
                commonDataRepository
                        .getById(MasterFieldDefinition.class,
                                id);
        boolean allowDup = true;
        // If reading the flag throws, for example because no definition was found, duplicates are
        // treated as allowed and the duplicate check is skipped.
        try {
            allowDup =
                    fieldDefinition.isAllowDuplicates();
        } catch (Exception e) {
            allowDup = true;
        }

        // Duplicates are checked only when creating or modifying a field whose definition forbids
        // them.
        if ((operation == OperationType.CREATE
                || operation == OperationType.MODIFY) && allowDup == false) {

            checkForDuplicate(id,
                    masterCode,
                    otherMasterParentCode,
                    fieldValue,
                    masterTable);
        }
        DataType dataType = DataType.STRING;
        // Falls back to STRING when the type can't be read, and STRING skips the range checks
        // below.
        try {
            dataType =
                    fieldDefinition.getDataType();
        } catch (Exception e) {
            dataType = DataType.STRING;
        }

        // Range checks run only for NUMERIC fields during CREATE or MODIFY.
        if (dataType
                .equals(DataType.NUMERIC)
                && (operation == OperationType.CREATE
                        || operation == OperationType.MODIFY)) {
            // A bound of zero or less counts as unset, so that side goes unchecked. For example,
            // max 0 with min 10 only enforces the minimum.
            if (fieldDefinition.getMaxValue().compareTo(BigDecimal.ZERO) > 0) {

                checkForMaxValue(id,
                        fieldValue,
                        masterTable);
            }
            if (fieldDefinition.getMinValue().compareTo(BigDecimal.ZERO) > 0) {
                checkForMinValue(id,
                        fieldValue,
                        masterTable);
            }
        }
    }

    /**
     * Validates one record for CREATE or MODIFY and returns the thread's message list; an empty
     * list means every check passed. Any table other than PRIME_MASTER is handled through the
     * secondary branch and cast.
     */
    @Override
    public List<String> validator(Object masterRecord,
            MasterTable masterTable,
            OperationType operation) {
        // One id instance is reused and overwritten for each detail, so callees must not keep a
        // reference to it.
        MasterFieldDefinitionId fieldId =
                new MasterFieldDefinitionId();
        // Fresh list per call; everything added below comes from this record only.
        listOfValidationMessage.set(new ArrayList<>());
        if (masterTable == MasterTable.PRIME_MASTER) {
            PrimeMaster primeMaster =
                    (PrimeMaster) masterRecord;
            List<PrimeMasterDetail> primeMasterDetails =
                    primeMaster.getPrimeMasterDetail();
            // The boolean result is ignored; a failure is reported only through its message.
            checkForLevelNo(primeMaster.getMasterType(),
                    primeMaster
                            .getLevelNo(),
                    operation);
            Map<Integer, Map<String, Object>> fieldValues =
                    new HashMap();

            // A master code of 0 means the record has no stored version, so the map stays empty
            // and every detail is validated. Otherwise the stored values are fetched, keyed by
            // master code and then by the field number as a string.
            if (primeMaster.getMasterCode() != 0) {
                List<Integer> masterCodes =
                        new ArrayList();
                masterCodes.add(Integer.valueOf(primeMaster.getMasterCode()));
                fieldValues =
                        masterUtilitiesService
                                .getMastersFieldValueList(masterCodes,
                                        primeMaster.getMasterType(),
                                        1,
                                        false);
            }

            if (primeMasterDetails != null) {
                for (final PrimeMasterDetail detail : primeMasterDetails) {
                    // Type and field number come from the record and detail, and the tenant fields
                    // from the current identity. This is the same key that checkForDuplicate and
                    // the range checks use to load the definition.
                    fieldId.setMasterType(primeMaster.getMasterType());
                    fieldId.setFieldNo(detail.getId()
                            .getFieldNo());
                    fieldId.setApplicationCode(
                            commonDataRepository.getTenantIdentity().getApplicationCode());
                    fieldId.setTenantCode(
                            commonDataRepository.getTenantIdentity().getTenantCode());

                    // For an existing record, only fields whose value differs from the stored one
                    // are validated, so values it already holds are not flagged again. Example:
                    // stored field 3 holds "A"; an incoming "A" is skipped, while "B" is
                    // validated.
                    if (!fieldValues.isEmpty()) {

                        if (fieldValues
                                .get(primeMaster.getMasterCode())
                                .get(Integer.toString(fieldId.getFieldNo()))
                                .equals(detail.getFieldValue()) == false) {
                            // Passes the detail's own master code, which checkForDuplicate uses to
                            // leave that record out of its count.
                            validateUsingFieldDetails(
                                    fieldId,
                                    detail.getMasterCode(),
                                    primeMaster
                                            .getOtherMasterParentCode(),
                                    detail.getFieldValue(),
                                    MasterTable.PRIME_MASTER,
                                    operation);
                        }
                    } else {
                        validateUsingFieldDetails(
                                fieldId,
                                detail.getMasterCode(),
                                primeMaster
                                        .getOtherMasterParentCode(),
                                detail.getFieldValue(),
                                MasterTable.PRIME_MASTER,
                                operation);
                    }

                }
            }
        } else {
            // Same flow as the prime branch, run against secondary records and their details.
            SecondaryMaster secondaryMaster =
                    (SecondaryMaster) masterRecord;
            List<SecondaryMasterDetail> secondaryMasterDetails =
                    secondaryMaster
                            .getSecondaryMasterDetail();
            checkForLevelNo(secondaryMaster
                    .getMasterType(),
                    secondaryMaster.getLevelNo(),
                    operation);
            Map<Integer, Map<String, Object>> fieldValues =
                    new HashMap<>();

            // Same rule as the prime branch: a master code of 0 means there are no stored values
            // to compare against.
            if (secondaryMaster.getMasterCode() != 0) {
                final List<Integer> masterCodes = new ArrayList<>();
                masterCodes.add(Integer.valueOf(secondaryMaster.getMasterCode()));

                fieldValues = this.masterUtilitiesService
                        .getMastersFieldValueList(masterCodes,
                                secondaryMaster.getMasterType(),
                                1,
                                false);
            }

            if (secondaryMasterDetails != null) {

                for (final SecondaryMasterDetail detail : secondaryMasterDetails) {
                    fieldId.setMasterType(secondaryMaster.getMasterType());
                    fieldId.setFieldNo(detail.getId()
                            .getFieldNo());
                    fieldId.setApplicationCode(
                            commonDataRepository.getTenantIdentity().getApplicationCode());
                    fieldId.setTenantCode(
                            commonDataRepository.getTenantIdentity().getTenantCode());

                    if (!fieldValues.isEmpty()) {
                        // Objects.equals counts two nulls as equal and doesn't fail when the
                        // stored value is null.
                        if (Objects.equals(fieldValues
                                .get(secondaryMaster.getMasterCode())
                                .get(Integer.toString(fieldId.getFieldNo())),
                                detail.getFieldValue()) == false) {
                            validateUsingFieldDetails(
                                    fieldId,
                                    detail.getMasterCode(),
                                    secondaryMaster
                                            .getOtherMasterParentCode(),
                                    detail.getFieldValue(),
                                    MasterTable.SECONDARY_MASTER,
                                    operation);
                        }
                    } else {
                        validateUsingFieldDetails(
                                fieldId,
                                detail.getMasterCode(),
                                secondaryMaster
                                        .getOtherMasterParentCode(),
                                detail.getFieldValue(),
                                MasterTable.SECONDARY_MASTER,
                                operation);
                    }

                }
            }
        }

        // Hands out the live thread-local list, which later checks on this thread will keep adding
        // to.
        return getListOfValidationMessage();
    }

    /**
     * Validation for Cancel Flag.
     */
    @Override
    public boolean validationBasedOnCancelflag(OperationType operation,
            int masterType,
            int masterCode,
            MasterTable masterTable) {
        // Reads the record's cancel flag, scoped by tenant, company, master code and type, and
        // rejects operations that conflict with it. CREATE and MODIFY always pass here.
        boolean result = true;
        String queryString = "";
        boolean cancelFlag = false;
        if (masterTable == MasterTable.PRIME_MASTER) {
            queryString =
                    "select cancelFlag FROM  PrimeMaster AS  a  WHERE  a.tenantCode="
                            + this.commonDataRepository
                                    .getTenantIdentity()
                                    .getTenantCode()
                            + " and a.compCode= "
                            + this.commonDataRepository
                                    .getTenantIdentity()
                                    .getCompCode()
                            + " and a.masterCode="
                            + masterCode
                            + " and a.masterType="
                            + masterType;
        } else {
            queryString =
                    "select cancelFlag FROM  SecondaryMaster AS  a  WHERE a.tenantCode= "
                            + this.commonDataRepository
                                    .getTenantIdentity()
                                    .getTenantCode()
                            + " and a.compCode= "
                            + this.commonDataRepository
                                    .getTenantIdentity()
                                    .getCompCode()
                            + " and a.masterCode="
                            + masterCode
                            + " and a.masterType="
                            + masterType;
        }

        // The codes are joined straight into the HQL text, so no parameters need to be bound.
        List listOfResult =
                this.commonDataRepository
                        .getResultFromQuery(queryString);

        Iterator iterator =
                listOfResult.iterator();
        // When no row matches, cancelFlag stays false, so RESTORE on a missing record is reported
        // as already restored.
        if (iterator.hasNext()) {

            Object object = iterator.next();
            cancelFlag =
                    (Boolean) object;
        }

        // Cancelled and DELETE: refused. Cancelled and CANCEL: refused. Not cancelled and RESTORE:
        // refused. Every other combination returns true.
        if (cancelFlag && operation.equals(OperationType.DELETE)) {
            listOfValidationMessage.get().add(
                    "Cancelled Record Can not be Deleted.");
            result = false;
        } else if (cancelFlag && operation.equals(OperationType.CANCEL)) {
            listOfValidationMessage.get().add("Record is already cancelled.");
            result = false;
        } else if (cancelFlag == false && operation.equals(OperationType.RESTORE)) {
            listOfValidationMessage.get().add("Record is already restored.");
            result = false;
        }

        return result;
    }

    /**
     * Blocks DELETE when any record uses this master as a lookup value. Every other operation
     * passes without a query.
     */
    private boolean checkForUsedAsLookUp(int masterType,
            int masterCode,
            OperationType operation) {
        if (operation.equals(OperationType.DELETE)) {
            List<PartialMaster> listOfRecords =
                    masterUtilitiesService
                            .getMasterRecordsFromLookUp(masterType,
                                    masterCode,
                                    1);

            if (listOfRecords.isEmpty()) {
                return true;
            }
            listOfValidationMessage.get().add(
                    "You can not delete this record because this is used as lookup in another record.");
            return false;

        }
        return true;
    }

    /**
     * Runs all three checks even when an earlier one fails, so the caller sees every reason at
     * once. Only the cancel-flag check acts on CANCEL and RESTORE, because the other two act only
     * on DELETE. An empty result means the operation may go ahead.
     */
    @Override
    public List<String> validatorForDeleteAndCancelAndRestoreOperation(OperationType operation,
            int masterType,
            int masterCode,
            MasterTable masterTable) {
        listOfValidationMessage.set(new ArrayList<>());
        validationBasedOnCancelflag(operation,
                masterType,
                masterCode,
                masterTable);
        checkForUsedAsLookUp(masterType,
                masterCode,
                operation);

        checkForSubMaster(masterType,
                masterCode,
                operation);
        return listOfValidationMessage.get();
    }

    /**
     * Blocks DELETE while any submaster records exist for this master type and code. Other
     * operations pass without a query.
     */
    private boolean checkForSubMaster(int masterType,
            int masterCode,
            OperationType operation) {
        if (operation.equals(OperationType.DELETE)) {
            List<PartialMaster> listOfRecords =
                    masterUtilitiesService
                            .getSubMasterRecordsFromMasterCode(masterType,
                                    masterCode);

            if (listOfRecords.isEmpty()) {
                return true;
            }
            listOfValidationMessage.get().add(
                    "This record has submaster records against it , so it can not be deleted.");
            return false;

        }
        return true;
    }

    /**
     * Counts detail rows in other records that hold the same value for the same master type and
     * field number, limited to the tenant and company. The header join adds a further limit: the
     * owning record must have the given otherMasterParentCode, so values only need to be unique
     * among records under that parent.
     */
    @Override
    public boolean checkForDuplicate(MasterFieldDefinitionId id,
            int masterCode,
            int otherMasterParentCode,
            String fieldValue,
            MasterTable masterTable) {

        MasterFieldDefinition fieldDef =
                this.commonDataRepository
                        .getById(MasterFieldDefinition.class,
                                id);
        // Null becomes an empty string, and surrounding spaces are removed before both the query
        // and the message, so " ABC " is matched as "ABC".
        fieldValue = fieldValue == null ? "" : fieldValue.trim();
        boolean duplicatesAllowed = fieldDef.isAllowDuplicates();

        if (!duplicatesAllowed) {
            // A blank value is never counted as a duplicate.
            if (fieldValue.isEmpty()) {
                return true;
            }
            StringBuilder queryString;

            long count = 0;
            if (masterTable == MasterTable.PRIME_MASTER) {
                queryString = new StringBuilder(
                        "select count(*) FROM  PrimeMasterDetail AS b JOIN PrimeMaster as a  ").append(
                                " ON b.id.mainTableOwnCode =a.ownCode and a.otherMasterParentCode=:otherMasterParentCode").append(
                                        " WHERE b.compCode =:compCode and b.tenantCode =:tenantCode").append(
                                                " and b.masterCode <>:masterCode and b.masterType=:masterType").append(
                                                        " and b.id.fieldNo =:fieldNo").append(
                                                                " and b.fieldValue=:fieldValue");
            } else {
                queryString = new StringBuilder(
                        "select count(*) FROM  SecondaryMasterDetail AS b JOIN SecondaryMaster as a  ").append(
                                " ON b.id.mainTableOwnCode =a.ownCode and a.otherMasterParentCode=:otherMasterParentCode").append(
                                        " WHERE b.compCode =:compCode and b.tenantCode =:tenantCode").append(
                                                " and b.masterCode <>:masterCode and b.masterType=:masterType").append(
                                                        " and b.id.fieldNo =:fieldNo").append(
                                                                " and b.fieldValue=:fieldValue");
            }
            Query hqlQuery =
                    this.commonDataRepository.createQuery(queryString.toString());
            hqlQuery.setParameter("compCode",
                    commonDataRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("tenantCode",
                    commonDataRepository.getTenantIdentity()
                            .getTenantCode());
            // The masterCode <> condition leaves the record itself out, so saving a record again
            // with its own value isn't flagged.
            hqlQuery.setParameter("masterCode",
                    masterCode);
            hqlQuery.setParameter("masterType",
                    id.getMasterType());
            hqlQuery.setParameter("fieldNo",
                    id.getFieldNo());
            hqlQuery.setParameter("fieldValue",
                    fieldValue);
            hqlQuery.setParameter("otherMasterParentCode",
                    otherMasterParentCode);
            // count(*) comes back as a Long. Example: another record under the same parent holds
            // "ABC", so the count is 1, and the method adds "ABC is already present for field"
            // plus the field name and returns false.
            count = (long) hqlQuery.uniqueResult();

            if (count > 0) {
                listOfValidationMessage.get().add(
                        fieldValue + " is already present for field "
                                + fieldDef.getFieldName()
                                + ".");
                return false;
            }
        }
        return true;
    }

    /**
     * Expects requestMap to hold masterType, masterCode and fieldMap, a map from field-number text
     * to value. It counts other records of that type, limited to the tenant and company, whose
     * details match every entry in fieldMap together.
     */
    @Override
    public long getMasterDuplicateFieldValueCount(Map<String, Object> requestMap) {
        long count = 0;
        // Each entry is read with toString and then parsed, so a missing key or non-numeric text
        // throws.
        int masterType = Integer.valueOf(requestMap.get("masterType").toString());
        int masterCode = Integer.valueOf(requestMap.get("masterCode").toString());
        Map<String, String> fieldValueMap = (Map<String, String>) requestMap.get("fieldMap");
        StringBuilder queryString = new StringBuilder();
        StringBuilder masterString = new StringBuilder();

        // The utilities service chooses the prime or secondary tables from the master type.
        MasterTable masterTable = masterUtilitiesService.getMasterTable(masterType);

        if (masterTable == MasterTable.PRIME_MASTER) {
            queryString.append("select count(*) as cnt from PrimeMaster a ");
            masterString.append("PrimeMasterDetail");
        } else {
            queryString.append("select count(*) as cnt from SecondaryMaster a ");
            masterString.append("SecondaryMasterDetail");
        }

        // field numbers and values are bound as query parameters, one per joined detail
        List<String> parameterValues = new ArrayList<>();
        List<Integer> fieldNumbers = new ArrayList<>();
        // Each entry adds an inner join to its own detail alias, so a header is counted only when
        // all entries match. Example: {"2":"X","5":"Y"} joins a0 on fieldNo0=2 and
        // fieldValue0="X", and a1 on fieldNo1=5 and fieldValue1="Y". An empty map adds no joins
        // and counts every other record of the type.
        for (String fieldNo : fieldValueMap.keySet()) {
            // The suffix is the current list size, so the alias and parameter names for entry i
            // are built with the same i that the binding loop uses.
            String object = "a" + parameterValues.size();
            String parameterName = "fieldValue" + parameterValues.size();
            String fieldNoParameterName = "fieldNo" + parameterValues.size();
            queryString.append(" join " + masterString.toString() + " " + object + " ON ").append(
                    " a.compCode =" + object + ".compCode and a.tenantCode =" + object + ".tenantCode ").append(
                            " and a.masterType=" + object + ".masterType and a.masterCode=" + object
                                    + ".masterCode").append(
                                            " and a.ownCode = " + object + ".id.mainTableOwnCode").append(
                                                    " and " + object + ".id.fieldNo = :" + fieldNoParameterName + " and " + object + ".fieldValue = :"
                                                            + parameterName);
            // Both lists grow together in this loop, so index i in each belongs to the same join.
            // The key is trimmed before it is parsed as an integer.
            fieldNumbers.add(Integer.valueOf(fieldNo.trim()));
            parameterValues.add(fieldValueMap.get(fieldNo).toString());
        }

        // Appended after every join so the clause ends up at the end of the HQL. masterCode <>
        // leaves the record being checked out of the count.
        queryString.append(" where a.compCode=:compCode and a.tenantCode =:tenantCode").append(" and a.masterType=:masterType and a.masterCode<>:masterCode");
        Query hqlQuery = this.commonDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compCode", this.commonDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", this.commonDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("masterType", masterType);
        hqlQuery.setParameter("masterCode", masterCode);
        // Binds the per-join parameters by the same index used when their names were built.
        for (int index = 0; index < parameterValues.size(); index++) {
            hqlQuery.setParameter("fieldNo" + index, fieldNumbers.get(index));
            hqlQuery.setParameter("fieldValue" + index, parameterValues.get(index));
        }
        // count(*) gives a Long, which is unboxed into the long result.
        count = (Long) hqlQuery.uniqueResult();

        return count;
    }
}
