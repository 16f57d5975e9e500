package com.acme.document.service;

import com.acme.accounting.service.AccountTransactionService;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocMasterVoucherTag;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.BranchInfo;
import com.acme.document.core.persistence.master.BranchInfoId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.InventoryService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConversionOfProformaSalesBillToStockTransferServiceImpl extends BaseTransactionServiceForDocument
		implements ConversionOfProformaSalesBillToStockTransferService {

	/**
	 * Assigned again by the constructor; every query and the tenant identity (company, tenant,
	 * firm financial year, user and role) come from this repository.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Database user for checkDataOfGivenDateExportedOrNot, read from the JDBC_USERNAME_FOR_EXPORT
	 * property; the conversion never uses it.
	 */
	@Value("${JDBC_USERNAME_FOR_EXPORT}")
	private String dbUser;

	/**
	 * Password paired with dbUser for the export-check connection, read from the
	 * JDBC_PASSWORD_FOR_EXPORT property.
	 */
	@Value("${JDBC_PASSWORD_FOR_EXPORT}")
	private String dbPassword;
	/**
	 * Used only to remove a document's accounting transactions before its rows are rewritten.
	 */
	private AccountTransactionService accountTransactionService;
	/**
	 * Supplies the financial-year part of a new document series.
	 */
	private DocumentUtilityService documentUtilityService;
	/**
	 * Gives the current date from which that financial-year series is derived.
	 */
	private DateUtility dateUtility;
	/**
	 * Rewrites the inventory movement of each converted document with its new series, number,
	 * masters and in-location.
	 */
	private InventoryService inventoryService;
	/**
	 * Deletes the documents dropped from the run and issues the new document numbers.
	 */
	private DocumentMainService documentMainService;

	@Autowired
	public ConversionOfProformaSalesBillToStockTransferServiceImpl(DocumentDataRepository documentDataRepository,
			AccountTransactionService accountTransactionService, DocumentUtilityService documentUtilityService,
			DateUtility dateUtility, InventoryService inventoryService, DocumentMainService documentMainService) {
		this.documentDataRepository = documentDataRepository;
		this.accountTransactionService = accountTransactionService;
		this.documentUtilityService = documentUtilityService;
		this.dateUtility = dateUtility;
		this.inventoryService = inventoryService;
		this.documentMainService = documentMainService;
	}

	/**
	 * Converts the proforma documents of the given date for the current company, tenant and
	 * financial year. Phase one deletes two sets through DocumentMainService with operation type
	 * 3: cancelled type-1 documents of template 4 or 5, and type-1 documents of any other
	 * template. Phase two turns each uncancelled type-1 document of template 4 or 5 into a type-0
	 * document with a new template, master, series and number. Both phases share one transaction
	 * on transactionManagerForDocument, and any exception rolls all of it back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void dayEndProcessOfProformaSalesBillConversion(LocalDate date) {

		List<DocumentMain> documentMainList = new ArrayList<DocumentMain>();
		List<DocumentMain> proformaDocListExceptSales = new ArrayList<DocumentMain>();
		Map<String, String> documentViewModel = new HashMap<>();
		OperationType operationType = OperationType.getOperation(3);
		List<Integer> templateList = new ArrayList<Integer>();
		templateList.add(4);
		templateList.add(5);

		// First set: cancelled type-1 documents of template 4 or 5 dated on the run date.
		Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		criteria.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		criteria.add(Restrictions.eq("documentDate", date));
		criteria.add(Restrictions.eq("cancelFlag", true));
		criteria.add(Restrictions.in("documentTemplateCode", templateList));
		criteria.add(Restrictions.eq("documentType", 1));

		documentMainList = criteria.list();
		// Second set: every type-1 document of that date with any other template, cancelled or
		// not, newest ownCode first. The two sets cannot overlap because they split on the
		// template.
		proformaDocListExceptSales = deleteProformaDocument(date);
		documentMainList.addAll(proformaDocListExceptSales);

		// deleteDocument receives the acting user and role as strings in this map.
		documentViewModel.put("userCode",
				String.valueOf(documentDataRepository.getTenantIdentity().getUserCode()));
		documentViewModel.put("roleCode",
				String.valueOf(documentDataRepository.getTenantIdentity().getCurrentSelectedRole()));

		// Deletion runs before conversion, and the conversion query below excludes cancelled
		// documents, so no document is both deleted and converted.
		for (DocumentMain documentMain : documentMainList) {
			documentMainService.deleteDocument(documentViewModel, documentMain, operationType);
		}

		// Selects the id, branch, location and template of each document to convert. The
		// documentType = 1 filter also means a document already converted (its type set to 0) is
		// not picked up again if the run is repeated for the same date.
		String queryString = "SELECT ownCode AS documentOwnCode,branchCode AS branchCode, locationCode AS locationCode,"
				+ "documentTemplateCode  AS documentTemplateCode FROM DocumentMain " + " WHERE compCode= :compCode"
				+ " AND tenantCode= :tenantCode AND  documentDate = :date AND finYearCode=:finYearCode AND  "
				+ " documentTemplateCode IN (4,5) AND cancelFlag <> true "
				+ " AND documentType = 1";

		Query hqlQ = documentDataRepository.createQuery(queryString);
		hqlQ.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQ.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQ.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQ.setParameter("date", date);
		hqlQ.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		// Each row is a map keyed by the aliases, so the casts below depend on the mapped types: a
		// long ownCode and int branch, location and template codes.
		List<Map<String, Object>> result2 = hqlQ.list();

		for (Map<String, Object> map : result2) {
			long documentOwnCode = (long) map.get("documentOwnCode");
			int branchCode = (int) map.get("branchCode");
			int outLocationCode = (int) map.get("locationCode");
			// Read before updateRecordsFromDocumentMain overwrites the template, because the
			// line-item rewrite chooses its extra components by the original template, 4 or 5.
			int oldDocumentTemplateCode = (int) map.get("documentTemplateCode");
			// The document's own location becomes the transfer's out-location, and its description
			// becomes the lookup text.
			String outLocationLookup = getLocationLookupFromCode(outLocationCode);

			// These defaults stay when the branch has no stock-transfer settings: codes 0 and an
			// empty in-location lookup.
			int inLocationCode = 0;
			int documentTemplate = 0;
			int documentMasterCode = 0;
			int documentTemplateCode = 0;
			int voucherMasterCode;
			String inLocationLookup = "";

			List<Map<String, Object>> stockTransferInfoList = getStockTransferSettingsMasterInfo(branchCode);
			// If several settings rows match the branch, each one overwrites the previous values,
			// so the last row wins.
			for (Map<String, Object> map2 : stockTransferInfoList) {
				inLocationCode = Integer.valueOf(map2.get("locationCode").toString());
				documentTemplate = Integer.valueOf(map2.get("documentTemplate").toString());
				documentMasterCode = Integer.valueOf(map2.get("documentMasterCode").toString());
				inLocationLookup = map2.get("inLocationLookup").toString();
			}

			// A setting of 1 gives template code 21 and a setting of 2 gives 79; any other value
			// leaves 0, which is then written to the header.
			if (documentTemplate == 1) {
				documentTemplateCode = 21;
			} else if (documentTemplate == 2) {
				documentTemplateCode = 79;
			}

			// Tag and voucher master code for voucher type 9, used for the rewritten vouchers and
			// the inventory movement.
			Map<String, Object> voucherInfoMap = getVoucherMasterCode(documentMasterCode);
			String tag = voucherInfoMap.get("tag").toString();
			voucherMasterCode = Integer.valueOf(voucherInfoMap.get("voucherMasterCode").toString());

			// Throws when no series can be built, which stops the run and rolls it back.
			String newDocumentSeries = getDocumentSeries(documentMasterCode, branchCode);

			// The number is drawn for the new master, branch and series, so it follows the new
			// series rather than the proforma numbering.
			int newDocumentNo = documentMainService.getAutoGeneratedDocumentNo(documentMasterCode, branchCode,
					newDocumentSeries, false, null);

			// From here each step acts on this ownCode alone: accounting and payment rows are
			// removed first, then the header, fields, line items, vouchers and inventory are
			// rewritten, and the audit trail is cleared last.
			accountTransactionService.removeAccountingTransactionRecords(documentOwnCode, 0L, 0, 0);
			deleteEntriesOfGivenDocumentOwnCode(documentOwnCode);
			updateRecordsFromDocumentMain(documentOwnCode, documentTemplateCode, documentMasterCode, branchCode,
					newDocumentSeries, newDocumentNo);
			updateRecordsFromDocumentField(documentOwnCode, date, newDocumentSeries, newDocumentNo, inLocationCode,
					outLocationCode, inLocationLookup, outLocationLookup);
			// Receives the old template code, not the new one.
			updateRecordsFromDocumentLineitemField(documentOwnCode, date,oldDocumentTemplateCode);
			updateRecordsFromDocumentVoucher(documentOwnCode, documentMasterCode, newDocumentSeries, newDocumentNo,
					voucherMasterCode, tag);
			inventoryService.updateRecordsFromInventoryMovement(documentOwnCode, newDocumentSeries, newDocumentNo,
					documentMasterCode, documentTemplateCode, voucherMasterCode, inLocationCode);
			deleteRecordsFromDocumentAuditTrail(documentOwnCode);
		}
	}

	/**
	 * Removes the document's payment voucher references and payment details in the current
	 * financial year. The converted header is marked as not needing payment, so no payment rows
	 * remain on it. The vouref rows are matched on documentMainOwnCode and the detail rows on
	 * documentOwnCode.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void deleteEntriesOfGivenDocumentOwnCode(long documentOwnCode) {
		String queryStr = "DELETE FROM DocumentPaymentVouref "
				+ " WHERE documentMainOwnCode =:documentOwnCode  and finYearCode=:finYearCode ";

		Query hqlQ = documentDataRepository.createQuery(queryStr);
		hqlQ.setParameter("documentOwnCode", documentOwnCode);
		hqlQ.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQ.executeUpdate();

		String queryString = "DELETE FROM DocumentPaymentDetail " + " WHERE documentOwnCode =:documentOwnCode and finYearCode=:finYearCode ";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.executeUpdate();
	}

	/**
	 * Reads a branch's stock-transfer settings from secondary master type 28 by joining four
	 * detail rows of the same master. Field 1 must equal the branch code, field 2 gives the
	 * in-location code and its lookup text, field 3 the template setting and field 4 the document
	 * master code. Field 1 is compared as text, which is why the branch code is bound with
	 * String.valueOf. A master missing any of fields 2 to 4 drops out of the inner joins, so the
	 * list can be empty.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private List<Map<String, Object>> getStockTransferSettingsMasterInfo(int branchCode) {
		String queryStr = "SELECT a.fieldValue AS branchCode,b.fieldValue AS locationCode,b.fieldLookupValue AS inLocationLookup, "
				+ "c.fieldValue AS documentTemplate,d.fieldValue AS documentMasterCode  FROM SecondaryMasterDetail a "
				+ " JOIN SecondaryMasterDetail b ON a.compCode = b.compCode  AND a.tenantCode = b.tenantCode "
				+ " AND a.masterCode= b.masterCode AND a.masterType = b.masterType "
				+ " AND b.id.fieldNo = 2 " + " JOIN SecondaryMasterDetail c ON a.compCode = c.compCode " + " AND a.tenantCode = c.tenantCode "
				+ " AND a.masterCode= c.masterCode " + " AND a.masterType = c.masterType AND c.id.fieldNo = 3 "
				+ " JOIN SecondaryMasterDetail d ON a.compCode = d.compCode " + " AND a.tenantCode = d.tenantCode "
				+ " AND a.masterCode= d.masterCode AND a.masterType = d.masterType " + " AND d.id.fieldNo = 4 "
				+ " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode "
				+ " AND a.masterType =:stockMaster AND a.id.fieldNo = 1  AND a.fieldValue =:branchCode ";

		Query hqlQ = documentDataRepository.createQuery(queryStr);
		hqlQ.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQ.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQ.setParameter("branchCode", String.valueOf(branchCode));
		hqlQ.setParameter("stockMaster", 28);
		hqlQ.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQ.list();
	}

	/**
	 * Rewrites the header row in place with the new template and master, the NOT_REQUIRED payment
	 * state, the new series and number, and documentType 0. Only the row of this ownCode in the
	 * current company, tenant and financial year changes.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void updateRecordsFromDocumentMain(long ownCode, int documentTemplateCode, int documentMasterCode,
			int branchCode, String newDocumentSeries, int newDocumentNo) {
		// Query for update DocumentMain
		String queryStr = "UPDATE DocumentMain SET documentTemplateCode=:documentTemplateCode, documentMasterCode=:documentMasterCode, "
				+ "paymentComplete=:paymentComplete,documentSeries=:documentSeries,documentNo=:documentNo,documentType=:documentType "
				+ " WHERE compCode =:compCode " + " AND tenantCode =:tenantCode AND finYearCode=:finYearCode AND ownCode =:ownCode";

		Query hqlQ = documentDataRepository.createQuery(queryStr);
		hqlQ.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQ.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQ.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQ.setParameter("documentTemplateCode", documentTemplateCode);
		hqlQ.setParameter("ownCode", ownCode);
		hqlQ.setParameter("documentMasterCode", documentMasterCode);
		hqlQ.setParameter("paymentComplete", Document_Payment.NOT_REQUIRED);
		hqlQ.setParameter("documentSeries", newDocumentSeries);
		hqlQ.setParameter("documentNo", newDocumentNo);
		// Type 0 takes the document out of the type-1 filters this run uses.
		hqlQ.setParameter("documentType", 0);
		hqlQ.executeUpdate();
	}

	/**
	 * Builds the new series as financial-year series plus the branch's series prefix plus the
	 * master's default series; parts "A", "B" and "C" give "ABC". The financial-year part comes
	 * from dateUtility's current date, not from the run date.
	 */
	private String getDocumentSeries(int documentMasterCode, int branchCode) {
		DocMaster docMst = documentDataRepository.getById(DocMaster.class, documentMasterCode);
		String finYearSeries = documentUtilityService.getFinancialYearSeries(dateUtility.getLocalDate());

		String series = "";

		if (branchCode > 0) {
			BranchInfoId branchId = new BranchInfoId();
			BranchInfo branchInfo = new BranchInfo();
			branchId.setBranchCode(branchCode);
			branchId.setCompcode(documentDataRepository.getTenantIdentity().getCompCode());
			branchId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			branchInfo = documentDataRepository.getById(BranchInfo.class, branchId);
			series = finYearSeries + branchInfo.getSeriesPrefix() + docMst.getDefaultSeries();
		}

		// An empty series reaches here when branchCode is 0 or below, because the block above is
		// skipped, or when all three parts are empty strings.
		if (series == null || series.isEmpty() || series == "") {
			throw new AcmeException("Document Series Not Found");
		}

		return series;
	}

	/**
	 * Replaces the document's header fields with the stock-transfer set. Every component except 1,
	 * 2, 3 and 51 is deleted. Component 2 gets the new series and component 3 the new number as
	 * text, component 51 is blanked and moved to field 17, and component 1 is kept as stored.
	 * Seven fixed rows are then inserted.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void updateRecordsFromDocumentField(long documentOwnCode, LocalDate documentDate, String documentSeries,
			int documentNo, int inLocationCode, int outLocationCode, String inLocationLookup, String outLocationLookup) {

		String queryStr1 = "DELETE FROM DocumentField WHERE "
				+ "documentOwnCode =:documentOwnCode AND componentCode NOT IN (1,2,3,51) AND finYearCode=:finYearCode ";

		Query hqlQuery1 = documentDataRepository.createQuery(queryStr1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.executeUpdate();

		String queryStr2 = "UPDATE DocumentField SET componentValue =:documentSeries "
				+ "WHERE documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode AND componentCode =:docSer";

		Query hqlQuery2 = documentDataRepository.createQuery(queryStr2);
		hqlQuery2.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery2.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery2.setParameter("documentSeries", documentSeries);
		hqlQuery2.setParameter("docSer", 2);
		hqlQuery2.executeUpdate();

		String queryStr3 = "UPDATE DocumentField SET componentValue =:documentNo "
				+ " WHERE documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode "
				+ " AND componentCode =:docNoComp";

		Query hqlQuery3 = documentDataRepository.createQuery(queryStr3);
		hqlQuery3.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery3.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery3.setParameter("documentNo", String.valueOf(documentNo));
		hqlQuery3.setParameter("docNoComp", 3);
		hqlQuery3.executeUpdate();

		String queryStr4 = "UPDATE DocumentField SET componentValue =:narration,fieldNo = 17 "
				+ " WHERE documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode "
				+ " AND componentCode =:narrComp";

		Query hqlQuery4 = documentDataRepository.createQuery(queryStr4);
		hqlQuery4.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery4.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery4.setParameter("narration", "");
		hqlQuery4.setParameter("narrComp", 51);
		hqlQuery4.executeUpdate();

		// Native multi-row insert. The out-location goes to field 4 with component 5, the
		// in-location goes to field 5 with component 4, and the other five rows carry fixed
		// values.
		StringBuilder queryStr5 = new StringBuilder(2000);
		queryStr5
				.append("INSERT INTO document_field(documentOwnCode,fieldNo,componentCode,componentValue,componentLookupValue, documentDate) ")
                .append(
						" VALUES " + "(:documentOwnCode,4,5,:outLocationCode,:outLocationLookup,:documentDate)," + "")
                .append("(:documentOwnCode,5,4,:inLocationCode,:inLocationLookup,:documentDate)," + "")
                .append("(:documentOwnCode,6,103,'1','Manual Entry',:documentDate)," + "")
                .append("(:documentOwnCode,15,76,'0','0',:documentDate)," + "")
                .append("(:documentOwnCode,18,142,'1','Regular Stock Item',:documentDate)," + "")
                .append("(:documentOwnCode,19,170,'','',:documentDate)," + "")
                .append("(:documentOwnCode,20,211,'','',:documentDate)" + "")
		;

		Query hqlQuery5 = documentDataRepository.createSQLQuery(queryStr5.toString());
		hqlQuery5.setParameter("documentOwnCode", documentOwnCode);
		// Location codes are bound as text, like the document number above.
		hqlQuery5.setParameter("inLocationCode", String.valueOf(inLocationCode));
		hqlQuery5.setParameter("outLocationCode", String.valueOf(outLocationCode));
		hqlQuery5.setParameter("outLocationLookup", String.valueOf(outLocationLookup));
		hqlQuery5.setParameter("inLocationLookup", String.valueOf(inLocationLookup));
		hqlQuery5.setParameter("documentDate", documentDate);
		hqlQuery5.executeUpdate();
	}

	/**
	 * Returns the description of the location master with the given code, or an empty string when
	 * none matches. It is called with a location code despite the parameter name. uniqueResult
	 * makes Hibernate throw if more than one master matches.
	 */
	private String getLocationLookupFromCode(int branchCode) {
		String outLocationLookup = "";
		Criteria criteria = documentDataRepository.createCriteria(PrimeMaster.class);
		criteria.add(Restrictions.eq("masterType", MasterTypes.MASTER_LOCATION));
		criteria.add(Restrictions.eq("masterCode", branchCode));
		criteria.setProjection(Projections.property("description"));
		Object object = criteria.uniqueResult();
		if (object != null) {
			outLocationLookup = object.toString();
		}

		return outLocationLookup;
	}

	/**
	 * Rebuilds block 1 of the document's line items and drops block 2. Lines whose component 5023
	 * is empty are removed. The other lines are copied to a temporary table, have four values
	 * refreshed from the stored rows, are renumbered from 1, and then replace all stored block-1
	 * rows. After that, listed components are deleted, some are moved to new field numbers, and
	 * blank components are added to each line according to the original template, 4 or 5.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void updateRecordsFromDocumentLineitemField(long documentOwnCode,LocalDate documentDate,int documentTemplateCode) {

		// Lines to drop: block-1 lines whose component 5023 holds an empty string. A line with no
		// 5023 row is kept.
		Criteria criteria1 = documentDataRepository.createCriteria(DocumentLineitemField.class);
		criteria1.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("id.lineItemBlockNo", 1))
				.add(Restrictions.eq("id.finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.add(Restrictions.eq("id.componentCode", 5023)).add(Restrictions.eq("componentValue", ""));

		ProjectionList projList = Projections.projectionList();
		projList.add(Projections.property("id.lineItemNo"));
		criteria1.setProjection(projList);
		List<Integer> lineItemList = criteria1.list();

		// The temporary table belongs to the database session, and this method runs once per
		// document in the same run. Dropping it first stops CREATE ... IF NOT EXISTS from keeping
		// an earlier document's rows.
		String queryString = "DROP TABLE IF EXISTS temp_doc_lineitem_field ";

		Query sqlQuery1 = documentDataRepository.createSQLQuery(queryString);
		sqlQuery1.executeUpdate();

		// Create Temporary Table with Remaining LineItems
		StringBuilder queryString3 = new StringBuilder(500);
		queryString3.append(
				"CREATE TEMPORARY TABLE IF NOT EXISTS temp_doc_lineitem_field  (SELECT * FROM document_lineitem_field "
						+ "WHERE documentOwnCode=:documentOwnCode  AND lineItemBlockNo = 1 AND FinYearCode=:finYearCode ");

		// The NOT IN clause is added only for a non-empty list, because an IN list needs at least
		// one value; otherwise the subselect is just closed.
		if (lineItemList != null && !lineItemList.isEmpty()) {
			queryString3.append(" AND lineItemNo not in (:lineItemList)) ");
		} else {
			queryString3.append(" )");
		}

		Query sqlQuery2 = documentDataRepository.createSQLQuery(queryString3.toString());
		sqlQuery2.setParameter("documentOwnCode", documentOwnCode);
		if (lineItemList != null && !lineItemList.isEmpty()) {
			sqlQuery2.setParameterList("lineItemList", lineItemList);
		}
		sqlQuery2.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		sqlQuery2.executeUpdate();

		// One row per line number left in the temporary table; a null line number is read as 0.
		String queStr2 = "select coalesce(lineItemNo,0) AS lineItemNo from temp_doc_lineitem_field  group by lineItemNo";

		Query sqlQuery = documentDataRepository.createSQLQuery(queStr2);
		sqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> result = sqlQuery.list();

		// Empty when every line was dropped or the document has no block-1 lines. Nothing is then
		// copied back, yet the stored block-1 rows are still deleted below.
		if (result != null && !result.isEmpty()) {
			int i = 1;
			for (Map<String, Object> map : result) {

				int lineItemNo = Integer.valueOf(map.get("lineItemNo").toString());

				// For the same line, copies the stored value of component 5045 into the temporary
				// row of component 5006. The join to document_main limits this to the document's
				// company, tenant and financial year. If either row is missing, nothing changes.
				// The next three updates copy 5042 to 5007, 5043 to 5008 and 5044 to 5011. The
				// source components are deleted later, so their values survive only through these
				// copies.
				String queryStr1 = " UPDATE document_main d JOIN temp_doc_lineitem_field d1 ON "
						+ " d.OwnCode = d1.documentOwnCode AND d1.LineItemNo = :lineItemNo AND d1.LineItemBlockNo=1 "
						+ " AND d1.ComponentCode =:pcs JOIN document_lineitem_field d2  ON d.OwnCode = d2.documentOwnCode "
						+ " AND d2.LineItemNo =:lineItemNo AND d2. LineItemBlockNo=1 AND d2.ComponentCode =:rngPcs "
						+ " SET d1.ComponentValue = d2.ComponentValue "
						+ " WHERE d.CompCode =:compCode AND d.TenantCode =:tenantCode AND d.OwnCode =:documentOwnCode"
						+ " AND d.finYearCode = :finYearCode";

				Query query11 = documentDataRepository.createSQLQuery(queryStr1);
				query11.setParameter("documentOwnCode", documentOwnCode);
				query11.setParameter("lineItemNo", lineItemNo);
				query11.setParameter("pcs", 5006);
				query11.setParameter("rngPcs", 5045);
				query11.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				query11.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				query11.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				query11.executeUpdate();

				// update gross weight
				String queryStr2 = " UPDATE document_main d JOIN temp_doc_lineitem_field d1 ON "
						+ " d.OwnCode = d1.documentOwnCode AND d1.LineItemNo =:lineItemNo AND d1.LineItemBlockNo=1 "
						+ " AND d1.ComponentCode =:grWt JOIN document_lineitem_field d2  ON d.OwnCode = d2.documentOwnCode "
						+ " AND d2.LineItemNo =:lineItemNo AND d2. LineItemBlockNo=1 AND d2.ComponentCode =:rngGrWt "
						+ " SET d1.ComponentValue = d2.ComponentValue "
						+ " WHERE d.CompCode =:compCode AND d.TenantCode =:tenantCode AND d.OwnCode =:documentOwnCode "
						+ " AND d.finYearCode = :finYearCode ";

				Query query21 = documentDataRepository.createSQLQuery(queryStr2);
				query21.setParameter("documentOwnCode", documentOwnCode);
				query21.setParameter("lineItemNo", lineItemNo);
				query21.setParameter("grWt", 5007);
				query21.setParameter("rngGrWt", 5042);
				query21.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				query21.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				query21.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				query21.executeUpdate();

				// update net weight
				String queryStr3 = " UPDATE document_main d JOIN temp_doc_lineitem_field d1 ON  "
						+ " d.OwnCode = d1.documentOwnCode AND d1.LineItemNo =:lineItemNo AND d1.LineItemBlockNo=1 "
						+ " AND d1.ComponentCode =:netWt JOIN document_lineitem_field d2 "
						+ " ON d.OwnCode = d2.documentOwnCode AND d2.LineItemNo =:lineItemNo AND d2. LineItemBlockNo=1 AND d2.ComponentCode =:rngNetWt "
						+ " SET d1.ComponentValue = d2.ComponentValue "
						+ " WHERE d.CompCode =:compCode AND d.TenantCode =:tenantCode AND d.OwnCode =:documentOwnCode "
						+ " AND d.finYearCode = :finYearCode ";

				Query query31 = documentDataRepository.createSQLQuery(queryStr3);
				query31.setParameter("documentOwnCode", documentOwnCode);
				query31.setParameter("lineItemNo", lineItemNo);
				query31.setParameter("netWt", 5008);
				query31.setParameter("rngNetWt", 5043);
				query31.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				query31.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				query31.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				query31.executeUpdate();

				// update stone weight
				String queryStr4 = " UPDATE document_main d JOIN temp_doc_lineitem_field d1 ON "
						+ "  d.OwnCode = d1.documentOwnCode AND d1.LineItemNo =:lineItemNo AND d1.LineItemBlockNo=1 "
						+ "  AND d1.ComponentCode =:stoneWt JOIN document_lineitem_field d2"
						+ "  ON d.OwnCode = d2.documentOwnCode"
						+ "  AND d2.LineItemNo =:lineItemNo AND d2. LineItemBlockNo=1 AND d2.ComponentCode =:rngStoneWt"
						+ "  SET d1.ComponentValue = d2.ComponentValue"
						+ "  WHERE d.CompCode =:compCode AND d.TenantCode =:tenantCode AND d.OwnCode =:documentOwnCode "
						+ " AND d.finYearCode = :finYearCode ";

				Query query41 = documentDataRepository.createSQLQuery(queryStr4);
				query41.setParameter("documentOwnCode", documentOwnCode);
				query41.setParameter("lineItemNo", lineItemNo);
				query41.setParameter("stoneWt", 5011);
				query41.setParameter("rngStoneWt", 5044);
				query41.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				query41.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				query41.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				query41.executeUpdate();

				// Query to update lineitemno
				String queryString5 = " UPDATE temp_doc_lineitem_field "
						+ " SET lineItemNo=:newLineItemNo "
						+ " WHERE DocumentOwnCode = :documentOwnCode AND lineItemNo=:oldLineItemNo ";

				// Renumbering has to follow the four copies, because they match the stored line by
				// its old number.
				Query query51 = documentDataRepository.createSQLQuery(queryString5);
				query51.setParameter("documentOwnCode", documentOwnCode);
				// GROUP BY returns the numbers in ascending order, so the new number is never one
				// still to be processed. For example, copied lines 1 and 3 become lines 1 and 2.
				query51.setParameter("newLineItemNo", i);
				query51.setParameter("oldLineItemNo", lineItemNo);
				query51.executeUpdate();
				i++;
			}
		}

		// The stored block-1 rows, excluded lines included, give way to the copies.
		String queryString8 = "DELETE FROM document_lineitem_field WHERE DocumentOwnCode = :documentOwnCode "
				+ " AND LineItemBlockNo = 1 AND FinYearCode = :finYearCode ";

		Query query81 = documentDataRepository.createSQLQuery(queryString8);
		query81.setParameter("documentOwnCode", documentOwnCode);
		query81.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		query81.executeUpdate();

		// Insert into from temporary table to document_lineitem_field
		String queryString6 = " INSERT INTO document_lineitem_field  "
				+ "(SELECT * FROM temp_doc_lineitem_field WHERE DocumentOwnCode = :documentOwnCode)";

		// The renumbered copies become the document's block-1 line items.
		Query query61 = documentDataRepository.createSQLQuery(queryString6);
		query61.setParameter("documentOwnCode", documentOwnCode);
		query61.executeUpdate();

		// drop temp table
		String queryString7 = "DROP TABLE IF EXISTS temp_doc_lineitem_field ";

		Query query71 = documentDataRepository.createSQLQuery(queryString7);
		query71.executeUpdate();

		// Removes these components from every block-1 line.
		String queryStr1 = "DELETE FROM DocumentLineitemField WHERE id.documentOwnCode =:documentOwnCode AND  "
				+ "lineItemBlockNo = 1 AND finYearCode=:finYearCode AND  componentCode "
				+ "IN (5023,5022,5044,5043,5045,5046,5019,5047,5110,5141,5243,5244,5030,5035,5042,5137)";

		// Among these are 5023, which chose the dropped lines, and 5042 to 5045, the sources of
		// the copies above.
		Query hqlQuery1 = documentDataRepository.createQuery(queryStr1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.executeUpdate();

		// Block 2 is removed entirely.
		String queryStr2 = "DELETE FROM DocumentLineitemField WHERE id.documentOwnCode =:documentOwnCode AND  "
				+ "lineItemBlockNo = 2 AND finYearCode=:finYearCode ";

		Query hqlQuery2 = documentDataRepository.createQuery(queryStr2.toString());
		hqlQuery2.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery2.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery2.executeUpdate();

		StringBuilder queryStr3 = new StringBuilder(200);
		// Moves component 5039 to field 27 on every block-1 line. The next updates do the same for
		// 5105 to field 26, 5106 to 29, 5149 to 30 and 5241 to 35.
		queryStr3.append("UPDATE DocumentLineitemField SET fieldNo = 27 WHERE id.documentOwnCode=:documentOwnCode ")
				.append(" AND componentCode =5039 AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");

		Query hqlQuery3 = documentDataRepository.createQuery(queryStr3.toString());
		hqlQuery3.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery3.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery3.executeUpdate();

		StringBuilder queryStr4 = new StringBuilder(200);
		queryStr4.append("UPDATE DocumentLineitemField SET fieldNo = 26 WHERE id.documentOwnCode=:documentOwnCode ")
				.append(" AND componentCode =5105 AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");
		Query hqlQuery4 = documentDataRepository.createQuery(queryStr4.toString());
		hqlQuery4.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery4.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery4.executeUpdate();

		StringBuilder queryStr5 = new StringBuilder(200);
		queryStr5.append("UPDATE DocumentLineitemField SET fieldNo = 29 WHERE id.documentOwnCode=:documentOwnCode ")
				.append(" AND componentCode =").append(5106).append(" AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");
		Query hqlQuery5 = documentDataRepository.createQuery(queryStr5.toString());
		hqlQuery5.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery5.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery5.executeUpdate();

		StringBuilder queryStr6 = new StringBuilder(200);
		queryStr6.append("UPDATE DocumentLineitemField SET fieldNo = 30 WHERE id.documentOwnCode=:documentOwnCode ")
				.append(" AND componentCode =").append(5149).append(" AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");
		Query hqlQuery6 = documentDataRepository.createQuery(queryStr6.toString());
		hqlQuery6.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery6.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery6.executeUpdate();

		StringBuilder queryStr7 = new StringBuilder(200);
		queryStr7.append("UPDATE DocumentLineitemField SET fieldNo = 35 WHERE id.documentOwnCode=:documentOwnCode ")
				.append(" AND componentCode =").append(5241).append(" AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");
		Query hqlQuery7 = documentDataRepository.createQuery(queryStr7.toString());
		hqlQuery7.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery7.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery7.executeUpdate();

		// Only original template 5 documents move their 5114 rows to field 33; template 4
		// documents get a blank 5114 row in field 33 in the loop below.
		if (documentTemplateCode == 5) {
			StringBuilder queryStr8 = new StringBuilder(200);
			queryStr8.append("UPDATE DocumentLineitemField SET fieldNo = 33 WHERE id.documentOwnCode=:documentOwnCode ")
					.append(" AND componentCode =").append(5114).append(" AND lineItemBlockNo=1 AND finYearCode=:finYearCode ");
			Query hqlQuery8 = documentDataRepository.createQuery(queryStr8.toString());
			hqlQuery8.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery8.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery8.executeUpdate();

		}

		// The maximum is taken after the copies were inserted, so the loop covers them.
		Criteria criteria21 = documentDataRepository.createCriteria(DocumentLineitemField.class);
		criteria21.add(Restrictions.eq("id.documentOwnCode", documentOwnCode));
		criteria21.add(Restrictions.eq("id.lineItemBlockNo", 1));
		criteria21.add(Restrictions.eq("id.finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		criteria21.setProjection(Projections.max("lineItemNo"));
		Object object = criteria21.uniqueResult();
		int maxLineItemNo = 0;
		// With no block-1 lines the maximum stays 0 and the loop below adds nothing.
		if (object != null) {
			maxLineItemNo = (int) object;
		}

		for (int i = 1; i <= maxLineItemNo; i++) {

			if (documentTemplateCode == 4) {
				StringBuilder queryStr8 = new StringBuilder(600);
				queryStr8
						.append("INSERT INTO document_lineitem_field(documentOwnCode,lineItemNo,lineItemBlockNo,fieldNo,"
								+ "componentCode,componentValue,componentLookupValue,operationType,documentDate) ")
                        .append(" VALUES " + "(:documentOwnCode," + i + ",1,36," + 5028 + ",'','',0,:documentDate),"
								+ "")
                        .append("(:documentOwnCode," + i + ",1,28," + 5040 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,31," + 5115 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,32," + 5116 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,33," + 5114 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,34," + 5118 + ",'0','0',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,37," + 5229 + ",'0','0',0,:documentDate)" + "");
				Query hqlQuery8 = documentDataRepository.createSQLQuery(queryStr8.toString());
				hqlQuery8.setParameter("documentOwnCode", documentOwnCode);
				hqlQuery8.setParameter("documentDate", documentDate);
				hqlQuery8.executeUpdate();
			}
			else if (documentTemplateCode == 5) {

				StringBuilder queryStr8 = new StringBuilder(550);
				queryStr8
						.append("INSERT INTO document_lineitem_field(documentOwnCode,lineItemNo,lineItemBlockNo,fieldNo,"
								+ "componentCode,componentValue,componentLookupValue,operationType,documentDate) ")
                        .append(" VALUES " + "(:documentOwnCode," + i + ",1,36," + 5028 + ",'','',0,:documentDate),"
								+ "")
                        .append("(:documentOwnCode," + i + ",1,28," + 5040 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,31," + 5115 + ",'','',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,34," + 5118 + ",'0','0',0,:documentDate)," + "")
                        .append("(:documentOwnCode," + i + ",1,37," + 5229 + ",'0','0',0,:documentDate)" + "");
				Query hqlQuery8 = documentDataRepository.createSQLQuery(queryStr8.toString());
				hqlQuery8.setParameter("documentOwnCode", documentOwnCode);
				hqlQuery8.setParameter("documentDate", documentDate);
				hqlQuery8.executeUpdate();

			}
		}
	}

	/**
	 * Keeps only the document's type-5 vouchers and rewrites them as type 9 with the new voucher
	 * master, the document's new series and number as voucher series and number, the given tag,
	 * and no accounting effect.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	private void updateRecordsFromDocumentVoucher(long documentOwnCode, int documentMasterCode, String newVoucherSeries,
			int newVoucherNo, int voucherMasterCode, String tag) {

		String queryStr1 = "DELETE FROM DocumentVoucher WHERE documentOwnCode "
				+ "=:documentOwnCode AND voucherTypeCode <> 5 AND finYearCode=:finYearCode";

		Query hqlQuery1 = documentDataRepository.createQuery(queryStr1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.executeUpdate();

		// The update has no type filter, but after the delete only type-5 rows remain, so those
		// are the rows it changes.
		StringBuilder queryStr2 = new StringBuilder(400);
		queryStr2.append("UPDATE DocumentVoucher SET voucherTypeCode=").append(9)
				.append(",voucherMasterCode=:voucherMasterCode,voucherSeries=:voucherSeries, voucherNo=:voucherNo,"
						+ "tag=:tag,hasAccountingEffect=false,accountingEffectType=0 "
						+ " WHERE documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ");
		Query hqlQuery2 = documentDataRepository.createQuery(queryStr2.toString());
		hqlQuery2.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery2.setParameter("voucherMasterCode", voucherMasterCode);
		hqlQuery2.setParameter("voucherSeries", newVoucherSeries);
		hqlQuery2.setParameter("voucherNo", newVoucherNo);
		hqlQuery2.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery2.setParameter("tag", tag);
		hqlQuery2.executeUpdate();

	}


	/**
	 * Finds the default tag of voucher type 9, then the voucher master linked to the given
	 * document master for type 9 and that tag. The map holds "tag", an empty string when the type
	 * has no row, and "voucherMasterCode", 0 when no link exists, so the caller's toString calls
	 * get values in those cases.
	 */
	private Map<String, Object> getVoucherMasterCode(int documentMasterCode) {
		StringBuilder queryStr = new StringBuilder(200);
		queryStr.append("SELECT defaultTag AS voucherTag FROM VoucherType ").append("WHERE ownCode =9");
		Query hqlQ = documentDataRepository.createQuery(queryStr.toString());
		hqlQ.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> result = hqlQ.list();
		String tag = "";
		// With several rows, the last row's tag wins.
		for (Map<String, Object> map : result) {
			tag = map.get("voucherTag").toString();
		}

		// Criteria to get voucherMasterCode from docMastervouchertag
		Criteria criteria = documentDataRepository.createCriteria(DocMasterVoucherTag.class);
		criteria.add(Restrictions.eq("id.documentMasterCode", documentMasterCode));
		criteria.add(Restrictions.eq("id.voucherTypeCode", 9));
		criteria.add(Restrictions.eq("id.tag", tag));
		criteria.setProjection(Projections.property("voucherMasterCode"));
		Object object = criteria.uniqueResult();
		int voucherMasterCode = 0;
		if (object != null) {
			voucherMasterCode = (int) object;
		}

		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("tag", tag);
		resultMap.put("voucherMasterCode", voucherMasterCode);
		return resultMap;

	}

	/**
	 * Deletes every audit-trail row of the document in the current financial year; it is the last
	 * step of each conversion.
	 */
	private void deleteRecordsFromDocumentAuditTrail(long documentOwnCode) {
		String queryStr1 = "DELETE FROM DocumentAuditTrail WHERE documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ";

		Query hqlQuery1 = documentDataRepository.createQuery(queryStr1);
		hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery1.executeUpdate();
	}

	/**
	 * Reports whether the given date is marked as exported in the export_import_validation table
	 * of a separate database. It connects with plain JDBC at url plus exportDb, using the
	 * configured export credentials, after loading the driver class by name. It runs outside the
	 * document transaction.
	 */
	@Override
	public boolean checkDataOfGivenDateExportedOrNot(LocalDate date, String driver, String url, String exportDb) {
		Connection con = null;
		Statement st = null;
		try {
			String user = dbUser;
			String pass = dbPassword;
			Class.forName(driver);
			con = DriverManager.getConnection(url + exportDb, user, pass);
			st = con.createStatement();
			// The date goes into the query as LocalDate's yyyy-MM-dd text.
			ResultSet checkHistoryOfExport = st
					.executeQuery("SELECT Export FROM export_import_validation WHERE Date='" + date + "'");
			int row = 0;
			// exported if any row for the date has Export = 1
			while (checkHistoryOfExport.next()) {
				row = checkHistoryOfExport.getInt("Export");
				if (row == 1) {
					return true;
				}
			}
			// No rows, or no row with Export equal to 1, means not exported.
			return false;
		} catch (Exception e) {
			// Any failure, from loading the driver to reading the rows, surfaces as an
			// AcmeException that carries the original exception's text.
			throw new AcmeException(e.toString());
		} finally {
			// Closing the statement also closes its result set. Close errors are ignored so that
			// the connection is still closed and the result above is kept.
			try {
				if (st != null) {
					st.close();
				}
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only selects; the caller performs the deletion. Returns the type-1 documents of the date
	 * whose template is neither 4 nor 5, cancelled or not, in the current company, tenant and
	 * financial year.
	 */
	private List<DocumentMain> deleteProformaDocument(LocalDate date) {
		List<DocumentMain> documentMainList = new ArrayList<DocumentMain>();
		List<Integer> templateList = new ArrayList<Integer>();
		templateList.add(4);
		templateList.add(5);

		Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
		criteria.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		criteria.add(Restrictions.eq("documentDate", date));
		criteria.add(Restrictions.not(Restrictions.in("documentTemplateCode", templateList)));
		criteria.add(Restrictions.eq("documentType", 1));
		// Descending ownCode sets the order in which the caller deletes these documents, after the
		// cancelled template 4 and 5 set.
		criteria.addOrder(Order.desc("ownCode"));
		documentMainList = criteria.list();
		return documentMainList;
	}
}
