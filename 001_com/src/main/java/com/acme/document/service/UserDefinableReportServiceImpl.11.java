package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ReportColumns;
import com.acme.document.core.persistence.document.ReportColumnsId;
import com.acme.document.core.persistence.document.ReportColumnsType;
import com.acme.document.core.persistence.document.ReportMain;
import com.acme.document.core.persistence.document.ReportTemplateDocMaster;
import com.acme.document.core.persistence.document.ReportToTemplate;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.TemplateAndDocumentsForTreeViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stores the template, document master and column choices of a user definable report. Company and
 * tenant codes always come from the repository's tenant identity, never from the caller.
 */
@Service
public class UserDefinableReportServiceImpl
		extends
			BaseTransactionServiceForDocument
		implements
			UserDefinableReportService {

	@Autowired
	DocumentDataRepository documentDataRepository;

	/**
	 * Turns query rows into tree view models. Every key is optional. Numbers are parsed from
	 * toString(), so Integer and String values both work, but a present key with a null value
	 * throws.
	 */
	@SuppressWarnings("unchecked")
	private List<TemplateAndDocumentsForTreeViewModel> castInViewModel(
			List<Map<String, Object>> templateDocList) {

		List<TemplateAndDocumentsForTreeViewModel> result = new ArrayList<TemplateAndDocumentsForTreeViewModel>();
		for (Map<String, Object> map : templateDocList) {

			TemplateAndDocumentsForTreeViewModel templateDocModel = new TemplateAndDocumentsForTreeViewModel();

			if (map.containsKey("mainCode")) {
				templateDocModel.setMainCode(Integer.parseInt(map.get("mainCode")
						.toString()));
			}

			if (map.containsKey("isSelected")) {
				templateDocModel.setIsSelected(Byte.parseByte(map
						.get("isSelected").toString()));
			}
			if (map.containsKey("name")) {
				templateDocModel.setName(map.get("name").toString());
			}
			// Rows without levelNo are treated as level 0.
			if (map.containsKey("levelNo")) {
				templateDocModel.setLevelNo(Integer.parseInt(map.get("levelNo")
						.toString()));
			} else {
				templateDocModel.setLevelNo(0);
			}

			if (map.containsKey("documentMasterList")
					&& map.get("documentMasterList") != null) {

				List<Integer> documentMasterIntList = new ArrayList<Integer>();
				// The list is taken as is and its elements are not checked; a non-Integer element
				// fails only when it is read as Integer.
				documentMasterIntList = (List<Integer>) map
						.get("documentMasterList");
				templateDocModel.setDocumentMasterIntList(documentMasterIntList);
			}
			
			result.add(templateDocModel);

		}

		return result;
	}
	
	/**
	 * Links one document master to a report and template. Any exception rolls back the
	 * transaction. Hibernate failures are rethrown as AcmeException with the cause text appended.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public void saveDocumentMasterList(int documentMasterCode,
			ReportMain savedReportMain, int templateCode) {

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportTemplateDocMaster reportTemplateDocMaster = new ReportTemplateDocMaster();

		reportTemplateDocMaster.setCompCode(tenantIdentity.getCompCode());
		reportTemplateDocMaster.setTenantCode(tenantIdentity.getTenantCode());
		reportTemplateDocMaster.setDocumentMasterCode(documentMasterCode);
		reportTemplateDocMaster.setReportMain(savedReportMain);
		reportTemplateDocMaster.setTemplateCode(templateCode);

		try {
			documentDataRepository.saveOrUpdate(reportTemplateDocMaster);
		} catch (HibernateException ex) {
			throw new AcmeException("Selected Document Master List Not Saved."
					+ ex);
		}
	}

	public void deleteRecordsOfSelectedDocuments(ReportMain savedReportMain) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		StringBuilder queryString = null;
		Query hqlQuery;

		// Link rows to document masters are deleted before the template links, in both cases only
		// for the current company and tenant. Bulk HQL deletes do not refresh entities already
		// loaded in the session.
		queryString = new StringBuilder(100)
				.append(" DELETE ReportTemplateDocMaster WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode")
				.append(" AND reportOwnCode=:reportOwnCode");
		hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		// The code goes through a string so int or Integer both work, e.g. 42 becomes "42" and
		// then 42L. A null code becomes "null" and throws NumberFormatException.
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(savedReportMain
				.getReportOwnCode() + ""));

		hqlQuery.executeUpdate();

		queryString = null;

		queryString = new StringBuilder(100)
				.append(" DELETE ReportToTemplate WHERE ")
				.append(" compCode=:compCode AND tenantCode=:tenantCode")
				.append(" AND reportOwnCode=:reportOwnCode");

		hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("reportOwnCode", Long.parseLong(savedReportMain
				.getReportOwnCode() + ""));

		hqlQuery.executeUpdate();

	}

	/**
	 * Links a template to a report. The template code and its selected flag come from the tree
	 * view model.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public void saveTemplateList(
			TemplateAndDocumentsForTreeViewModel templateAndDocumentsForTreeViewModel,
			ReportMain savedReportMain) {

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportToTemplate reportToTemplate = new ReportToTemplate();
		
		reportToTemplate.setCompCode(tenantIdentity.getCompCode());
		reportToTemplate.setTenantCode(tenantIdentity.getTenantCode());
		reportToTemplate.setIsDocumentSelected(templateAndDocumentsForTreeViewModel.getIsSelected());
		reportToTemplate.setReportMain(savedReportMain);
		reportToTemplate.setTemplateCode(templateAndDocumentsForTreeViewModel.getMainCode());
		
		try {
			documentDataRepository.saveOrUpdate(reportToTemplate);
		} catch (HibernateException ex) {
			throw new AcmeException("Selected Document Template List Not Saved. " + ex);
		}
	}

	/**
	 * Builds one report column from string-like map values; each value is read through toString().
	 * Byte fields accept only -128 to 127, and a parse failure throws and rolls back. Failure is
	 * always reported by exception, so the return value is always true.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  rollbackFor = Exception.class, readOnly = false)
	public boolean addColumnsToReport(Map<String, Object> extraParams) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		ReportColumns reportColumns = new ReportColumns();
		ReportColumnsId reportColumnsId = new ReportColumnsId();
		ReportMain reportMain = new ReportMain();
		// extraParams must hold reportOwnCode, because it is parsed here before any key check; a
		// missing key or null value throws before anything is built. Both the numeric id part and
		// the ReportMain lookup below use this value.
		int reportOwnCode = Integer.parseInt(extraParams.get("reportOwnCode").toString());
		int columnOwnCode = 0;

		if (extraParams.containsKey("columnOwnCode")) {
			columnOwnCode = Integer.parseInt(extraParams.get("columnOwnCode")
					.toString());
			reportColumnsId.setOwnCode(columnOwnCode);
		}

		if (extraParams.containsKey("reportOwnCode")) {
			reportMain = getReportMain(extraParams.get("reportOwnCode"));
			reportColumns.setReportMain(reportMain);
			reportColumnsId.setReportOwnCode(reportOwnCode);
		}

		if (extraParams.containsKey("calculationExpression")) {
			String calculationExpression = extraParams.get(
					"calculationExpression").toString();
			reportColumns.setCalculationExpression(calculationExpression);
		}

		// An empty string leaves the flag unset rather than failing in Byte.valueOf.
		if (extraParams.containsKey("allowCalculatedFieldInLineItem")) {
			String allowCalculatedFieldInLineItem = extraParams.get(
					"allowCalculatedFieldInLineItem").toString();
			if (!allowCalculatedFieldInLineItem.equalsIgnoreCase("")) {
				reportColumns.setAllowCalculatedFieldInLineItem(Byte
						.valueOf(allowCalculatedFieldInLineItem));
			}
		}

		if (extraParams.containsKey("udrTag")) {
			String udrTag = extraParams.get("udrTag").toString();
			if (!udrTag.equalsIgnoreCase("")) {
				reportColumns.setUdrTag(udrTag);
			}
		}
		
		// Zero, negative or absent isConditional is stored as 2, so the column never holds a
		// non-positive flag.
		if (extraParams.containsKey("isConditional")) {
			Byte isConditional = Byte.parseByte(extraParams.get("isConditional").toString());
			if (isConditional > 0) {
				reportColumns.setIsConditional(isConditional);
			}else{
				reportColumns.setIsConditional(Byte.parseByte("2"));	
			}
		}else{
			reportColumns.setIsConditional(Byte.parseByte("2"));	
		}
		
		// Absent conditionalExpression is stored as an empty string, not null.
		if (extraParams.containsKey("conditionalExpression")) {
			String conditionalExpression = extraParams.get("conditionalExpression").toString();
			reportColumns.setConditionalExpression(conditionalExpression);
		}else{
			reportColumns.setConditionalExpression("");
		}
		
		if (extraParams.containsKey("columnControlWidth")) {
			Integer columnControlWidth = Integer.parseInt(extraParams.get("columnControlWidth").toString());
			reportColumns.setColumnControlWidth(columnControlWidth);
		}

		if (extraParams.containsKey("columnControlWidth")) {
			Integer columnControlWidth = Integer.parseInt(extraParams.get("columnControlWidth").toString());
			reportColumns.setColumnControlWidth(columnControlWidth);
		}
		
		if (extraParams.containsKey("filterCode1")) {
			Integer filterCode1 = Integer.parseInt(extraParams.get("filterCode1").toString());
			reportColumns.setFilterCode1(filterCode1);
		}

		if (extraParams.containsKey("filterCode2")) {
			Integer filterCode2 = Integer.parseInt(extraParams.get("filterCode2").toString());
			reportColumns.setFilterCode2(filterCode2);
		}
		
		if (extraParams.containsKey("filterValue1")) {
			reportColumns.setFilterValue1(extraParams.get("filterValue1").toString());
		}
		
		if (extraParams.containsKey("filterValue2")) {
			reportColumns.setFilterValue2(extraParams.get("filterValue2").toString());
		}
		
		// Headings are stored after toDisplayCase, not as sent.
		if (extraParams.containsKey("columnHeading")) {
			String columnHeading = extraParams.get("columnHeading").toString();
			columnHeading = AcmeStringUtilities.toDisplayCase(columnHeading);
			reportColumns.setColumnHeading(columnHeading);
		}

		if (extraParams.containsKey("columnHeading1")) {
			String columnHeading1 = extraParams.get("columnHeading1").toString();
			columnHeading1 = AcmeStringUtilities.toDisplayCase(columnHeading1);
			reportColumns.setColumnHeading1(columnHeading1);
		}
		
		int columnTypeCode = 0;

		if (extraParams.containsKey("columnTypeCode")) {
			columnTypeCode = Integer.parseInt(extraParams.get("columnTypeCode")
					.toString());

			ReportColumnsType reportColumnsType = new ReportColumnsType();
			reportColumnsType.setLevelOfReport(reportMain.getLevelOfReport());
			reportColumnsType.setOwnCode(columnTypeCode);

			// Column type 7 needs a calculation expression. A missing key, a null value or an
			// empty string is rejected before any save, so no partial column is written.
			if (columnTypeCode == 7) {
				if (!extraParams.containsKey("calculationExpression")) {
					throw new AcmeException(
							"Report Columns Not Saved/Updated. Add Calculation Expression.");
				} else {
					if (extraParams.get("calculationExpression") == null) {
						throw new AcmeException(
								"Report Columns Not Saved/Updated. Add Calculation Expression.");
					} else {
						if (extraParams.get("calculationExpression")
								.toString().isEmpty()) {
							throw new AcmeException(
									"Report Columns Not Saved/Updated. Add Calculation Expression.");
						}
					}
				}
			}

			reportColumns.setReportColumnsType(reportColumnsType);

			// Only for column type 6 does subColumnTypeCode replace the column type; both types
			// use the report's levelOfReport.
			if (extraParams.containsKey("subColumnTypeCode")) {
				if (columnTypeCode == 6) {
					ReportColumnsType reportColumnsType1 = new ReportColumnsType();
					reportColumnsType1.setLevelOfReport(reportMain.getLevelOfReport());
					reportColumnsType1.setOwnCode(Integer.parseInt(extraParams.get("subColumnTypeCode").toString()));
					reportColumns.setReportColumnsType(reportColumnsType1);
				}
			}
		}

		// The stored name is built by getFormatedColumnName from the whole map.
		if (extraParams.containsKey("columnName")) {
			String columnName = extraParams.get("columnName").toString();
			columnName = getFormatedColumnName(extraParams);
			reportColumns.setColumnName(columnName);
		}

		if (extraParams.containsKey("columnSequenceNumber")) {
			Integer columnSequenceNumber = Integer.parseInt(extraParams.get("columnSequenceNumber").toString());
			reportColumns.setColumnSequenceNumber(columnSequenceNumber);
		}

		reportColumnsId.setCompCode(tenantIdentity.getCompCode());
		reportColumnsId.setTenantCode(tenantIdentity.getTenantCode());

		if (extraParams.containsKey("componentCode")) {
			int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
			reportColumns.setComponentCode(componentCode);
		}

		if (extraParams.containsKey("criteriaCode")) {
			int criteriaCode = Integer.parseInt(extraParams.get("criteriaCode").toString());
			reportColumns.setCriteriaCode(criteriaCode);
		}

		if (extraParams.containsKey("dataType")) {
			byte dataType = Byte.parseByte(extraParams.get("dataType")
					.toString());
			reportColumns.setDataType(dataType);
		}

		// Absent decimalPoint, isSorted and sequenceOfSort default to 0.
		if (extraParams.containsKey("decimalPoint")) {
			Byte decimalPoint = Byte.parseByte(extraParams.get("decimalPoint")
					.toString());
			reportColumns.setDecimalPoint(decimalPoint);
		} else {
			reportColumns.setDecimalPoint(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("doTotals")) {
			Byte doTotals = Byte.parseByte(extraParams.get("doTotals")
					.toString());
			reportColumns.setDoTotals(doTotals);
		}

		if (extraParams.containsKey("isSorted")) {
			byte isSorted = Byte.parseByte(extraParams.get("isSorted")
					.toString());
			reportColumns.setIsSorted(isSorted);
		} else {
			reportColumns.setIsSorted(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("printColumn")) {
			byte printColumn = Byte.parseByte(extraParams.get("printColumn")
					.toString());
			reportColumns.setPrintColumn(printColumn);
		}

		if (extraParams.containsKey("sequenceOfSort")) {
			byte sequenceOfSort = Byte.parseByte(extraParams.get(
					"sequenceOfSort").toString());
			reportColumns.setSequenceOfSort(sequenceOfSort);
		} else {
			reportColumns.setSequenceOfSort(Byte.parseByte("0"));
		}

		if (extraParams.containsKey("subCriteriaCode1")) {
			String subCriteriaCode1 = extraParams.get("subCriteriaCode1").toString();
			reportColumns.setSubCriteriaCode1(subCriteriaCode1);
		}

		if (extraParams.containsKey("subCriteriaCode2")) {
			String subCriteriaCode2 = extraParams.get("subCriteriaCode2").toString();
			reportColumns.setSubCriteriaCode2(subCriteriaCode2);
		}else{
			reportColumns.setSubCriteriaCode2("");
		}

		if (extraParams.containsKey("subCriteriaCode3")) {
			String subCriteriaCode3 = extraParams.get("subCriteriaCode3").toString();
			reportColumns.setSubCriteriaCode3(subCriteriaCode3);
		}

		if (extraParams.containsKey("subCriteriaCode4")) {
			String subCriteriaCode4 = extraParams.get("subCriteriaCode4").toString();
			reportColumns.setSubCriteriaCode4(subCriteriaCode4);
		}

		if (extraParams.containsKey("subCriteriaCode5")) {
			String subCriteriaCode5 = extraParams.get("subCriteriaCode5").toString();
			reportColumns.setSubCriteriaCode5(subCriteriaCode5);
		}

		if (extraParams.containsKey("subColumnTypeCode")) {
			int subColumnTypeCode = Integer.parseInt(extraParams.get("subColumnTypeCode").toString());
			reportColumns.setSubColumnTypeCode(subColumnTypeCode);

			// Component 5013 always stores sub column type 6, overriding any subColumnTypeCode
			// sent.
			if (extraParams.containsKey("componentCode")) {
				int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
				if (componentCode == 5013) {
					reportColumns.setSubColumnTypeCode(6);
				}
			}

		} else {
			reportColumns.setSubColumnTypeCode(0);

			if (extraParams.containsKey("componentCode")) {
				int componentCode = Integer.parseInt(extraParams.get("componentCode").toString());
				if (componentCode == 5013) {
					reportColumns.setSubColumnTypeCode(6);
				}
			}
		}

		// printSummary is required: without it an AcmeException is thrown and nothing is saved.
		// The id is attached and the row written only inside this branch.
		if (extraParams.containsKey("printSummary")) {
			byte printSummary = Byte.parseByte(extraParams.get("printSummary").toString());
			reportColumns.setPrintSummary(printSummary);
			
			// Column type 8 always stores printSummary 1, whatever value the caller sent.
			if(columnTypeCode==8){
				reportColumns.setPrintSummary(Byte.valueOf("1"));
			}

			reportColumns.setId(reportColumnsId);

			try {
				// A positive columnOwnCode updates an existing column and then recalculates the
				// widths for the whole report. Zero, including an absent key, inserts a new row
				// instead.
				if (columnOwnCode > 0) {
					documentDataRepository.saveOrUpdate(reportColumns);
					updateWidthInAsPerPrapotion(reportOwnCode);
				} else {
					try{
						documentDataRepository.save(reportColumns);
					}catch(Exception e){
						throw new AcmeException("Error:"+e.toString());
					}
				}
			} catch (HibernateException ex) {
				throw new AcmeException("Report Columns Not Saved. " + ex);
			}
		} else {
			throw new AcmeException("Please give printSummary Column Value.");
		}

		return true;
	}

}
