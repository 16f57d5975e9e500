package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportColumnsId;
import com.acme.document.core.persistence.document.ReportColumnsMaster;
import com.acme.document.core.persistence.document.ReportColumnsType;
import com.acme.document.core.persistence.document.ReportFilter;
import com.acme.document.core.persistence.document.ReportFilterId;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.ReportPaymentDetails;
import com.acme.document.core.persistence.document.ReportSummaryColumnsMaster;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserDefinableReportServiceImpl extends BaseTransactionServiceForDocument implements UserDefinableReportService {

    @Autowired
    DocumentDataRepository documentDataRepository;
    @Autowired
    private AttributeManagementService attService;

	/**
	 * Builds a column identifier from the request map. The branches run in order, and a later
	 * match replaces the name an earlier one set. The result is stripped to ASCII letters and
	 * digits, and the columnSequenceNumber is appended, so columns with the same heading are told
	 * apart by their sequence number.
	 */
	private String getFormatedColumnName(Map<String, Object> extraParams) {
		String columnName = "";
        ReportPaymentDetails paymentDetailsColumnsMaster = new ReportPaymentDetails();
        // columnTypeCode, componentCode, printSummary and columnSequenceNumber are required for
        // every type. A missing key throws NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        int columnType = Integer.parseInt(extraParams.get("columnTypeCode").toString());
        int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
        int subColumnType = 0;
        if(extraParams.containsKey("subColumnTypeCode")){
            subColumnType = Integer.parseInt(extraParams.get("subColumnTypeCode").toString());   
        }
                       
        // Type 7 always uses the fixed name "calculated" and needs no lookup.
        if (columnType == 7) {
            columnName = "calculated";
        }
        if (columnType == 9) {
            MasterFieldDefinitionId masterFieldDefinitionId = new MasterFieldDefinitionId();
            masterFieldDefinitionId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            masterFieldDefinitionId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
            masterFieldDefinitionId.setFieldNo(Integer.parseInt(extraParams.get("subCriteriaCode4").toString()));
            masterFieldDefinitionId.setMasterType(Integer.parseInt(extraParams.get("subCriteriaCode3").toString()));
            MasterFieldDefinition masterFieldDefinition = documentDataRepository.getById(MasterFieldDefinition.class, masterFieldDefinitionId);
            // The field is keyed by master type from subCriteriaCode3 and field number from
            // subCriteriaCode4. Whitespace is removed here, and again below.
            columnName = masterFieldDefinition.getFieldName().toString().replaceAll("\\s", "");
        }
        // Types 1, 2 and 3 with no sub type are named after the tenant's component.
        if ((columnType == 1 || columnType == 3 || columnType == 2) && subColumnType == 0) {
            ComponentMaster componentMaster = new ComponentMaster();
            ComponentMasterId id = new ComponentMasterId();
            id.setComponentCode(componentCode);
            id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
            componentMaster = documentDataRepository.getById(ComponentMaster.class, id);
            columnName = componentMaster.getComponentName().toString().replaceAll("\\s", "");
        }
        Integer subCriteriaCode4 = 0;
        Integer subCriteriaCode3 = 0;
        if ((columnType == 1 || columnType == 3 || columnType == 2 || columnType == 10 ||
                columnType == 12 || columnType == 13 || columnType == 11 || columnType == 14 || columnType == 15)
                && subColumnType == 6) {
            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());
            // Only codes above 9000 take their heading from ReportColumnsMaster here. Lower codes
            // keep the name set above.
            if (subCriteriaCode3 > 9000) {
                ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                        subCriteriaCode3);
                columnName = fixedColumnMaster.getColumnHeading();
            }
        }
        if (columnType == 2) {
            // Sum of line item columns
            if (!extraParams.containsKey("subCriteriaCode5")) {
                throw new AcmeException("Please Select Block For Sum Of Line Item Columns.");
            }
            // The block prefix wraps whatever name the earlier branches produced. For example,
            // block "3", component "Net Amount" and sequence "5" give "SumOf3BlockNetAmount5".
            columnName = "SumOf" + extraParams.get("subCriteriaCode5").toString() + "Block" + columnName;
        }
        // Only types 4 and 5 act inside this block. Type 4 reads the payment detail by
        // criteriaCode, and type 5 reads it by subCriteriaCode1.
        if (columnType != 3 && !(columnType == 1 && subColumnType != 6)) {
            if (columnType == 4) {
                int criteriaCode = Integer.parseInt(extraParams.get("criteriaCode").toString());
                paymentDetailsColumnsMaster = documentDataRepository.getById(ReportPaymentDetails.class, criteriaCode);
                columnName = paymentDetailsColumnsMaster.getDescription();
            } else if (columnType == 5) {
                int subCriteriaCode1 = Integer.parseInt(extraParams.get("subCriteriaCode1").toString());
                paymentDetailsColumnsMaster = documentDataRepository.getById(ReportPaymentDetails.class,
                        subCriteriaCode1);
                columnName = paymentDetailsColumnsMaster.getDescription();
            }
        }

        subCriteriaCode4 = 0;
        subCriteriaCode3 = 0;
        // For type 1 with sub type 6, the fixed column heading is looked up whatever the code, and
        // it replaces the name from the 9000 check above.
        if (subColumnType == 6 && columnType == 1) {
            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());

            ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                    subCriteriaCode3);
            columnName = fixedColumnMaster.getColumnHeading();
        }
        if (columnType == 3) {
            // Type 3 with code 5013 takes the name of the attribute master whose code equals
            // subCriteriaCode4. The first match wins.
            if (subColumnType == 6 && Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5013) {
                // Name of the matching attribute master, "attribute" if none matches
                subCriteriaCode4 = Integer.parseInt(extraParams.get("subCriteriaCode4").toString());
                List<AttributeMasterBrowseViewModel> listOfAttrMasterRec = attService
                        .getAttributeMasterRecords(0);
                columnName = "attribute";
                for (AttributeMasterBrowseViewModel attobj : listOfAttrMasterRec) {
                    if (attobj.getMasterCode() == subCriteriaCode4.intValue()) {
                        columnName = attobj.getName();
                        break;
                    }
                }
            }
            // subCriteriaCode3 is parsed once per comparison, so a missing value fails here before
            // the lookup.
            if (subColumnType == 6 && (Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5025
                    || Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5196
                    || Integer.parseInt(extraParams.get("subCriteriaCode3").toString()) == 5026)) {

                try {
                    subCriteriaCode4 = Integer.parseInt(extraParams.get("subCriteriaCode4").toString());
                } catch (Exception e) {
                    // Missing or non-numeric code falls back to 0
                    subCriteriaCode4 = 0;
                }

                ReportColumnsMaster fixedColumnMaster = documentDataRepository.getById(ReportColumnsMaster.class,
                        subCriteriaCode4);
                columnName = fixedColumnMaster.getColumnHeading();
            }
        }

        // For type 8 this prefix is lost, because the summary-column branch below reassigns
        // columnName.
        int printSummary = Integer.parseInt(extraParams.get("printSummary").toString());
        if (printSummary == 1) {
            // Add Summary prefix
            columnName = "Summary" + columnName;
        }

        if (columnType == 8) {
            // Summary Columns

            subCriteriaCode3 = Integer.parseInt(extraParams.get("subCriteriaCode3").toString());
            ReportSummaryColumnsMaster reportSummaryColumnsMaster = documentDataRepository.getById(ReportSummaryColumnsMaster.class,
                    subCriteriaCode3);
            columnName = reportSummaryColumnsMaster.getColumnName();
        }

        // remove whitespace
        columnName = columnName.replaceAll("\\s+", "");
        // drop non-alphanumeric characters
        columnName = columnName.replaceAll("[^A-Za-z0-9]", "");

        // Sanitising runs after every branch, so headings from any master table end up in the same
        // character set. "Summary" plus "Net Amt." plus "2" gives "SummaryNetAmt2".
        return columnName + extraParams.get("columnSequenceNumber").toString();
    
    }
    
    /**
     * Returns ReportMain looked up by reportOwnCode alone. The argument's string form must parse
     * as an int.
     */
    private ReportMain getReportMain(Object object) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
        ReportMain reportMain = new ReportMain();
        int reportOwnCode = Integer.parseInt(object.toString());

        reportMain.setReportOwnCode(reportOwnCode);
        reportMain.setCompCode(tenantIdentity.getCompCode());
        reportMain.setTenantCode(tenantIdentity.getTenantCode());
        reportMain = documentDataRepository.getById(ReportMain.class, reportOwnCode);
        return reportMain;
    }
    
    /**
     * The argument's string form must parse as an int and is used as the ReportColumnsType key.
     */
    private ReportColumnsType getReportColumnsType(Object object) {
        ReportColumnsType reportColumnsType = new ReportColumnsType();
        int columnType = Integer.parseInt(object.toString());
        reportColumnsType = documentDataRepository.getById(ReportColumnsType.class, columnType);
        return reportColumnsType;
    }
    
    /**
     * Runs in the document transaction, and any exception rolls back the whole save.
     */
    @Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
    public boolean addFiltersToReport(Map<String, Object> extraParams, int newReportOwnCode) {
        TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

        ReportFilter reportFilter = new ReportFilter();
        ReportFilterId reportFilterId = new ReportFilterId();
        ReportFilter columnFilter = new ReportFilter();

        ReportColumnsId columnsId = new ReportColumnsId();
        columnsId.setCompCode(tenantIdentity.getCompCode());
        columnsId.setTenantCode(tenantIdentity.getTenantCode());

        reportFilterId.setCompCode(tenantIdentity.getCompCode());
        reportFilterId.setTenantCode(tenantIdentity.getTenantCode());

        // A nonzero newReportOwnCode takes precedence over the map's reportOwnCode. It is used
        // only when the map contains a reportOwnCode key. Without that key, neither the report nor
        // the report code is set, and newReportOwnCode is ignored.
        if (extraParams.containsKey("reportOwnCode")) {
            if (newReportOwnCode == 0) {
                ReportMain reportMain = getReportMain(extraParams.get("reportOwnCode"));
                reportFilter.setReportMain(reportMain);

                int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
                reportFilterId.setReportOwnCode(reportOwnCode);
                columnsId.setReportOwnCode(reportOwnCode);
            } else {
                ReportMain reportMain = getReportMain(newReportOwnCode);
                reportFilter.setReportMain(reportMain);
                reportFilterId.setReportOwnCode(newReportOwnCode);
                columnsId.setReportOwnCode(newReportOwnCode);
            }

        }

        // Without reportFilterOwnCode, the id's filter code is left at its default value.
        if (extraParams.containsKey("reportFilterOwnCode")) {
            int reportFilterOwnCode = Integer.parseInt(extraParams.get("reportFilterOwnCode").toString());
            reportFilterId.setReportFilterOwnCode(reportFilterOwnCode);
        }
        reportFilter.setId(reportFilterId);

        if (extraParams.containsKey("choiceLookup")) {
            String choiceValue = extraParams.get("choiceLookup").toString();
            reportFilter.setChoiceValue(choiceValue);
        } else {
            reportFilter.setChoiceValue("NA");

        }

        // The column is found by tenant, company, report code and column code. A reportOwnCode
        // entry is needed so that the report code part of this key is set.
        if (extraParams.containsKey("columnOwnCode")) {
            int columnOwnCode = Integer.parseInt(extraParams.get("columnOwnCode").toString());
            reportFilter.setColumnOwnCode(columnOwnCode);

            ReportColumns columns = new ReportColumns();
            columnsId.setOwnCode(columnOwnCode);
            columns = documentDataRepository.getById(ReportColumns.class, columnsId);
            String componentName = columns.getColumnName();
            reportFilter.setComponentName(componentName);
        }

        if (extraParams.containsKey("componentName")) {
            String componentName = extraParams.get("componentName").toString();
            reportFilter.setComponentName(componentName);
        } else {
            reportFilter.setComponentName("");
        }

        // fromValue is not null-checked, unlike toValue. A null entry under this key throws here.
        if (extraParams.containsKey("fromValue")) {
            String fromValue = extraParams.get("fromValue").toString();
            reportFilter.setFromValue(fromValue);
        } else {
            reportFilter.setFromValue("0");
        }
        // A key that is present with a null value is treated the same as a missing one and stored
        // as "0".
        if (extraParams.containsKey("toValue")) {
            if (extraParams.get("toValue") != null) {
                String toValue = extraParams.get("toValue").toString();
                reportFilter.setToValue(toValue);
            } else {
                reportFilter.setToValue("0");
            }
        } else {
            reportFilter.setToValue("0");
        }

        // pickListValue replaces the fromValue set above, so it must come after the fromValue
        // step.
        if (extraParams.containsKey("pickListValue")) {
            String fromValue = extraParams.get("pickListValue").toString();
            reportFilter.setFromValue(fromValue);
        }

        // Flag values must fit a byte (-128 to 127), or parsing throws NumberFormatException.
        // Missing flags default to 0.
        if (extraParams.containsKey("isChoiceListFilter")) {
            Byte isChoiceListFilter = Byte.parseByte(extraParams.get("isChoiceListFilter").toString());
            reportFilter.setIsChoiceListFilter(isChoiceListFilter);
        } else {
            reportFilter.setIsChoiceListFilter(Byte.parseByte("0"));
        }

        if (extraParams.containsKey("isPickListTypeFilter")) {
            Byte isPickListTypeFilter = Byte.parseByte(extraParams.get("isPickListTypeFilter").toString());
            reportFilter.setIsPickListTypeFilter(isPickListTypeFilter);
        } else {
            reportFilter.setIsPickListTypeFilter(Byte.parseByte("0"));
        }

        if (extraParams.containsKey("isRangeFilter")) {
            Byte isRangeFilter = Byte.parseByte(extraParams.get("isRangeFilter").toString());
            reportFilter.setIsRangeFilter(isRangeFilter);
        } else {
            reportFilter.setIsRangeFilter(Byte.parseByte("0"));
        }

        // isRunTimeFilter, isGroupValueFilter, mastersFieldNo, mastersFieldName, operator and
        // choiceCode are left unset when their key is absent.
        if (extraParams.containsKey("isRunTimeFilter")) {
            Byte isRunTimeFilter = Byte.parseByte(extraParams.get("isRunTimeFilter").toString());
            reportFilter.setIsRunTimeFilter(isRunTimeFilter);
        }

        if (extraParams.containsKey("pickListMasterCode")) {
            int pickListMasterCode = Integer.parseInt(extraParams.get("pickListMasterCode").toString());
            reportFilter.setPickListMasterCode(pickListMasterCode);
        } else {
            reportFilter.setPickListMasterCode(0);
        }

        if (extraParams.containsKey("pickListMasterTypeCode")) {
            int pickListMasterTypeCode = Integer.parseInt(extraParams.get("pickListMasterTypeCode").toString());
            reportFilter.setPickListMasterTypeCode(pickListMasterTypeCode);
        } else {
            reportFilter.setPickListMasterTypeCode(0);

        }
        if (extraParams.containsKey("filterDescription")) {
            String filterDescription = extraParams.get("filterDescription").toString();
            reportFilter.setFilterDescription(filterDescription);
        } else {
            reportFilter.setFilterDescription("");
        }
        if (extraParams.containsKey("mainMasterType")) {
            int mainMasterType = Integer.parseInt(extraParams.get("mainMasterType").toString());
            reportFilter.setMainMasterType(mainMasterType);
        } else {
            reportFilter.setMainMasterType(0);
        }
        if (extraParams.containsKey("isMastersValueFilter")) {
            byte isMastersValueFilter = Byte.valueOf(extraParams.get("isMastersValueFilter").toString());
            reportFilter.setIsMastersValueFilter(isMastersValueFilter);
        } else {
            reportFilter.setIsMastersValueFilter(Byte.valueOf("0"));

        }
        if (extraParams.containsKey("isGroupValueFilter")) {
            byte isGroupValueFilter = Byte.valueOf(extraParams.get("isGroupValueFilter").toString());
            reportFilter.setIsGroupValueFilter(isGroupValueFilter);
        }
        if (extraParams.containsKey("mastersFieldNo")) {
            int mastersFieldNo = Integer.parseInt(extraParams.get("mastersFieldNo").toString());
            reportFilter.setMastersFieldNo(mastersFieldNo);
        }
        if (extraParams.containsKey("mastersFieldName") && extraParams.get("mastersFieldName") != null) {
            String mastersFieldName = extraParams.get("mastersFieldName").toString();
            reportFilter.setMastersFieldName(mastersFieldName);
        }

        if (extraParams.containsKey("operator")) {
            int operator = Integer.parseInt(extraParams.get("operator").toString());
            reportFilter.setOperator(operator);
        }
        if (extraParams.containsKey("isRequired")) {
            byte isRequired = Byte.valueOf(extraParams.get("isRequired").toString());
            reportFilter.setIsRequired(isRequired);
        } else {
            // A missing isRequired defaults to 2, not 0 like the other flags.
            reportFilter.setIsRequired(Byte.valueOf("2"));
        }
        if (extraParams.containsKey("choiceCode")) {
            byte choiceCode = Byte.valueOf(extraParams.get("choiceCode").toString());
            reportFilter.setChoiceCode(choiceCode);
        }
        // Hibernate errors are rethrown as AcmeException. Because that is still an exception, the
        // transaction rolls back.
        try {
            documentDataRepository.saveOrUpdate(reportFilter);
        } catch (HibernateException ex) {
            throw new AcmeException("Selected Document Master List Not Saved. "+ex);
        }
        return true;
    }
   
	/**
	 * Returns the column types for level 1 together with the requested level. Each row is a map
	 * keyed by the aliases ownCode and typeOfColumns.
	 */
	@Override
	public List<Map<String, Object>> getColumnsType(byte levelOfReport) {
		StringBuilder queryString = null;
		List<Byte> levelOfReportList = new ArrayList<>();
		levelOfReportList.add(Byte.parseByte("1"));
		// If levelOfReport is 1, the list holds 1 twice. The IN clause still matches each row only
		// once.
		levelOfReportList.add(levelOfReport);
		queryString = new StringBuilder(100).append(" Select ownCode As ownCode,")
				.append(" typeOfColumns as typeOfColumns FROM ReportColumnsType ")
				.append(" where levelOfReport In (:levelOfReportList) ");
		
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameterList("levelOfReportList", levelOfReportList);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQuery.list();
		return result;
	}
   
}
