/*
 * Answers the document module's lookups against the document database, each scoped by some or all
 * of the tenant code, company code and financial year that the repository's tenant identity holds
 * when the call runs. Most methods build one HQL, Criteria or native query, bind those identity
 * values and return a scalar, a list of alias maps or a view model, with uniqueResult used
 * wherever one row is expected. A second group turns order and SCM tracking items into line-item
 * view models: the template's fields decide which component codes get values, and private helpers
 * fill values, attributes and clubbed stones. Printing helpers fold clubbing rows into per-line
 * totals with an appended summary row, and the self-checkout configuration is read, inserted,
 * updated and deleted in transactions of its own, with insert and update returning the refreshed
 * list.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.IssueType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.FirmFinYearId;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.ItemAttributeList;
import com.acme.common.service.model.OrderClubbedItemViewModel;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentFieldId;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.printing.ItemDetails;
import com.acme.document.service.printing.ServiceChargesDetailsModel;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.model.InventoryAttributeDetails;
import com.acme.inventory.service.model.InventoryClubbedItemDetails;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.scm.core.persistence.OrderMain;
import com.acme.scm.service.ScmSubContractorTrackingService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean that keeps no per-call state of its own. Every query reads the tenant,
 * company and year values from a repository's tenant identity at call time, so results follow
 * whatever identity the repository exposes at that moment.
 */
@Service
public class DocumentUtilityServiceImpl extends BaseTransactionServiceForDocument implements DocumentUtilityService {

	/**
	 * Runs every HQL, Criteria and native query in this class and supplies the tenant identity
	 * that scopes them.
	 */
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private TemplateFieldService templateFields;
	private CustomMessageSource customMessageSource;
	/**
	 * Used only to load FirmFinYear and BranchInfo rows by composite key and to read the identity
	 * that builds those keys.
	 */
	private CommonDataRepository commonDataRepository;

	/**
	 * Source of the GST numbers that fill components 201 and 202 of the header fields.
	 */
	@Autowired
	private GSTService gSTService;

	/**
	 * Answers whether an order item already has tracking, which decides whether an item becomes a
	 * line, and supplies order-item delivery dates.
	 */
	@Autowired
	private ScmSubContractorTrackingService subContractorService;

	/**
	 * Filled from the JDBC_URL_FOR_DOCUMENT property and handed out unchanged by
	 * getDocumentDataBaseServerURL.
	 */
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String documentDataBaseUrl;

	/**
	 * Formats LocalDate values into the text stored in field values.
	 */
	@Autowired
	private DateUtility dateUtility;
	/**
	 * Resolves attribute names to attribute codes for the line-item attribute lookup.
	 */
	@Autowired
	private AttributeManagementService attributeManagementService;
	/**
	 * Supplies module configuration answers for getModuleConfiguration.
	 */
	private ModulesWidgetsService modulesWidgetsService;

	/**
	 * Takes the collaborators needed for lookups. gSTService, subContractorService, dateUtility
	 * and the URL arrive through field injection only after construction, so none of them may be
	 * used inside this constructor.
	 */
	@Autowired
	public DocumentUtilityServiceImpl(DocumentDataRepository documentDataRepository,
			CommonDataRepository commonDataRepository, MasterUtilitiesService masterUtilitiesService,
			TemplateFieldService templateFields, CustomMessageSource customMessageSource,
			AttributeManagementService attributeManagementService, ModulesWidgetsService modulesWidgetsService) {
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.customMessageSource = customMessageSource;
		this.templateFields = templateFields;
		this.commonDataRepository = commonDataRepository;
		this.attributeManagementService = attributeManagementService;
		this.modulesWidgetsService = modulesWidgetsService;
	}

	/*
	 * Returns the configured FinYearSeries, otherwise a letter for the financial
	 * year of the date: A for 2015-04-01 to 2016-03-31, B for 2016-04-01 to
	 * 2017-03-31 and so on
	 */
	@Override
	public String getFinancialYearSeries(LocalDate localDate) {
		// An empty string stands for "no configured series"; the length test below relies on it
		// rather than on a null check.
		String finYear = "";
		FirmFinYear finYr = new FirmFinYear();
		FirmFinYearId finYrId = new FirmFinYearId();
		// The key comes from the current tenant identity, so the configured series belongs to the
		// logged-in financial year, not to the year of localDate. When a series is set, localDate
		// is not consulted at all.
		finYrId.setCompCode(this.commonDataRepository.getTenantIdentity().getCompCode());
		finYrId.setTenantCode(this.commonDataRepository.getTenantIdentity().getTenantCode());
		finYrId.setFinancialYearCode(this.commonDataRepository.getTenantIdentity().getFirmFinYearId());
		finYr = this.commonDataRepository.getById(FirmFinYear.class, finYrId);
		// Both a missing FirmFinYear row and a row with a null series fall through to the date
		// table.
		if (finYr != null && finYr.getFinYearSeries() != null) {
			finYear = finYr.getFinYearSeries();
		}
		if (finYear.length() > 0) {
			return finYear;
		}

		// Each range is tested with isAfter on the day before its start and isBefore on the day
		// after its end, so both its first and its last day match. The ranges do not overlap, so
		// at most one letter applies.
		if (localDate.isBefore(LocalDate.parse("2016-04-01")) && localDate.isAfter(LocalDate.parse("2015-03-31"))) {
			finYear = "A";
		} else if (localDate.isBefore(LocalDate.parse("2017-04-01"))
				&& localDate.isAfter(LocalDate.parse("2016-03-31"))) {
			finYear = "B";
		} else if (localDate.isBefore(LocalDate.parse("2018-04-01"))
				&& localDate.isAfter(LocalDate.parse("2017-03-31"))) {
			// Only this range is split in two: dates after the cut-off inside its first quarter
			// get D and earlier ones C. Because of this, every later range is one letter further
			// on than a plain one-letter-per-year count, e.g. the next range returns E rather than
			// D.
			if (localDate.isAfter(LocalDate.parse("2017-06-30"))) {
				finYear = "D";
			} else {
				finYear = "C";
			}
		} else if (localDate.isBefore(LocalDate.parse("2019-04-01"))
				&& localDate.isAfter(LocalDate.parse("2018-03-31"))) {
			finYear = "E";
		} else if (localDate.isBefore(LocalDate.parse("2020-04-01"))
				&& localDate.isAfter(LocalDate.parse("2019-03-31"))) {
			finYear = "F";
		} else if (localDate.isBefore(LocalDate.parse("2021-04-01"))
				&& localDate.isAfter(LocalDate.parse("2020-03-31"))) {
			finYear = "G";
		} else if (localDate.isBefore(LocalDate.parse("2022-04-01"))
				&& localDate.isAfter(LocalDate.parse("2021-03-31"))) {
			finYear = "H";
		} else if (localDate.isBefore(LocalDate.parse("2023-04-01"))
				&& localDate.isAfter(LocalDate.parse("2022-03-31"))) {
			finYear = "I";
		} else if (localDate.isBefore(LocalDate.parse("2024-04-01"))
				&& localDate.isAfter(LocalDate.parse("2023-03-31"))) {
			finYear = "J";
		} else if (localDate.isBefore(LocalDate.parse("2025-04-01"))
				&& localDate.isAfter(LocalDate.parse("2024-03-31"))) {
			finYear = "K";
		} else if (localDate.isBefore(LocalDate.parse("2026-04-01"))
				&& localDate.isAfter(LocalDate.parse("2025-03-31"))) {
			finYear = "L";
		} else if (localDate.isBefore(LocalDate.parse("2027-04-01"))
				&& localDate.isAfter(LocalDate.parse("2026-03-31"))) {
			finYear = "M";
		} else if (localDate.isBefore(LocalDate.parse("2028-04-01"))
				&& localDate.isAfter(LocalDate.parse("2027-03-31"))) {
			finYear = "N";
		} else if (localDate.isBefore(LocalDate.parse("2029-04-01"))
				&& localDate.isAfter(LocalDate.parse("2028-03-31"))) {
			finYear = "O";
		} else if (localDate.isBefore(LocalDate.parse("2030-04-01"))
				&& localDate.isAfter(LocalDate.parse("2029-03-31"))) {
			finYear = "P";
		} else if (localDate.isBefore(LocalDate.parse("2031-04-01"))
				&& localDate.isAfter(LocalDate.parse("2030-03-31"))) {
			finYear = "Q";
		} else if (localDate.isBefore(LocalDate.parse("2032-04-01"))
				&& localDate.isAfter(LocalDate.parse("2031-03-31"))) {
			finYear = "R";
		} else if (localDate.isBefore(LocalDate.parse("2033-04-01"))
				&& localDate.isAfter(LocalDate.parse("2032-03-31"))) {
			finYear = "S";
		} else if (localDate.isBefore(LocalDate.parse("2034-04-01"))
				&& localDate.isAfter(LocalDate.parse("2033-03-31"))) {
			finYear = "T";
		} else if (localDate.isBefore(LocalDate.parse("2035-04-01"))
				&& localDate.isAfter(LocalDate.parse("2034-03-31"))) {
			finYear = "U";
		} else if (localDate.isBefore(LocalDate.parse("2036-04-01"))
				&& localDate.isAfter(LocalDate.parse("2035-03-31"))) {
			finYear = "V";
		} else if (localDate.isBefore(LocalDate.parse("2037-04-01"))
				&& localDate.isAfter(LocalDate.parse("2036-03-31"))) {
			finYear = "W";
		} else if (localDate.isBefore(LocalDate.parse("2038-04-01"))
				&& localDate.isAfter(LocalDate.parse("2037-03-31"))) {
			finYear = "X";
		} else if (localDate.isBefore(LocalDate.parse("2039-04-01"))
				&& localDate.isAfter(LocalDate.parse("2038-03-31"))) {
			finYear = "Y";
		} else if (localDate.isBefore(LocalDate.parse("2040-04-01"))
				&& localDate.isAfter(LocalDate.parse("2039-03-31"))) {
			finYear = "Z";
		} else if (localDate.isBefore(LocalDate.parse("2041-04-01"))
				&& localDate.isAfter(LocalDate.parse("2040-03-31"))) {
			// The table ends with the two-letter AA. A date before the first range or after this
			// one matches nothing and is returned as an empty string.
			finYear = "AA";
		}

		return finYear;
	}

	/**
	 * Reports whether another document already holds docNo for the same tenant, company, financial
	 * year, document master, series and branch. On a hit it appends the localized duplicate
	 * message followed by ": " and the number, e.g. ": 57", to validations and returns true.
	 * Otherwise it leaves validations untouched and returns false.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean ensureDuplicateDocNo(Long documentOwnCode1, int documentMasterCode, int branchCode,
			String documentSeries, int docNo, List<String> validations, LocalDate docDate, boolean generateDocNoDaily) {
		Criteria criteria = this.documentDataRepository.createCriteria(DocumentMain.class);
		// Only the existence of one clashing ownCode matters, so the query is capped at one row
		// and projects just that column. This keeps uniqueResult from throwing when several
		// documents clash.
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.add(Restrictions.eq("documentMasterCode", documentMasterCode))
				.add(Restrictions.eq("documentSeries", documentSeries))
				.add(Restrictions.eq("branchCode", branchCode)).add(Restrictions.eq("documentNo", docNo))
				.setMaxResults(1).setProjection(Projections.property("ownCode"));

		// A non-zero own code excludes that document's own row, so re-saving a document does not
		// flag its own number. With 0, every matching document counts.
		if (documentOwnCode1 != 0) {
			criteria.add(Restrictions.ne("ownCode", documentOwnCode1));
		}
		// With daily numbering the same number may recur on other dates, so only documents dated
		// docDate clash. For example, number 5 used on two different days is not reported.
		if (generateDocNoDaily) {
			criteria.add(Restrictions.eq("documentDate", docDate));
		}
		Long documentOwnCode = (Long) criteria.uniqueResult();
		if (documentOwnCode != null) {
			validations.add(this.customMessageSource.getMessage("duplicate_doc_no", null) + ": " + docNo);
			return true;
		}
		return false;
	}

	/**
	 * Reads the raw componentValue of a header field by component code in the current financial
	 * year. A fieldNo of 0 drops the field-number filter, so the component alone must then pick
	 * out one row: uniqueResult throws when two rows match and returns null when none does.
	 */
	@Override
	public String getDocumentFieldValue(long documentOwnCode, int componentCode, int fieldNo) {

		StringBuilder queryString = new StringBuilder(210).append(
				"select componentValue from  DocumentField where id.documentOwnCode =:documentOwnCode and id.componentCode =:componentCode and id.finYearCode=:finYearCode ");
		// The clause and its parameter are added under the same test. Binding fieldNo without the
		// clause would fail, because the query text would have no such named parameter.
		if (fieldNo != 0) {
			queryString.append(" and id.fieldNo =:fieldNo");
		}
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

		if (fieldNo != 0) {
			hqlQuery.setParameter("fieldNo", fieldNo);
		}
		return (String) hqlQuery.uniqueResult();
	}

	/**
	 * Maps master codes to descriptions for one master type in the current tenant and company, in
	 * the order the query returns them. Codes without a master row are absent from the map rather
	 * than mapped to null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<Integer, String> getStoneDesciption(Set<Integer> entityCodes, int masterType) {
		Map<Integer, String> entityLst = new LinkedHashMap<>();
		String entityNameformaster = null;
		// Null or empty input returns an empty map without any query, which also avoids binding an
		// empty IN list.
		if (entityCodes == null || entityCodes.size() == 0) {
			return entityLst;
		}
		// Only item categories are read from SecondaryMaster. Items, cost centres and every other
		// type go to PrimeMaster, so the first branch and the final else pick the same table.
		if ((masterType == MasterTypes.MASTER_ITEM) || (masterType == MasterTypes.MASTER_COSTCENTER)) {
			entityNameformaster = "PrimeMaster";
		} else if (masterType == MasterTypes.MASTER_ITEMCATEGORY) {
			entityNameformaster = "SecondaryMaster";
		} else {
			entityNameformaster = "PrimeMaster";
		}
		StringBuilder str1 = new StringBuilder(200);
		str1.append("select masterCode,description from ").append(entityNameformaster)
				.append(" where masterType =:masterType and masterCode in (:lst) and tenantCode =:tenantCode and compCode =:compCode");
		Query query = documentDataRepository.createQuery(str1.toString());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode())
				.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode())
				.setParameter("masterType", masterType).setParameterList("lst", entityCodes);
		List<Object[]> data = query.list();
		for (Object[] objects : data) {
			// Column 0 is cast straight to int, so masterCode must come back as an Integer. A code
			// returned twice would keep its last description.
			entityLst.put((int) objects[0], (String) objects[1]);
		}

		return entityLst;
	}

	/*
	 * Get Document Field value Using FieldNo
	 * 
	 * @param documentOwnCode
	 * 
	 * @param fieldNo
	 * 
	 * @param componentValueFlag
	 * 
	 * @return fielValue
	 */

	@Override
	public String getDocumentFieldValueFromFieldNo(long documentOwnCode, int fieldNo, int componentValueFlag) {
		// Flag 1 selects componentValue; any other flag, including 0, selects
		// componentLookupValue. COALESCE turns a null column into an empty string, but a missing
		// row still makes uniqueResult return null.
		String columnFilter = "COALESCE(a.componentLookupValue,'')";
		if (componentValueFlag == 1) {
			columnFilter = "COALESCE(a.componentValue,'')";
		}

		// Filters by field number alone, with no component code, so the field must occur once per
		// document and year for uniqueResult to succeed.
		StringBuilder queryString = new StringBuilder(170).append(" select ").append(columnFilter)
				.append(" FROM DocumentField AS a  where  a.id.documentOwnCode=:ownCode AND a.fieldNo=:fieldNo AND a.finYearCode=:finYearCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		return (String) hqlQuery.uniqueResult();
	}

	/**
	 * Finds a header field's number in a template by its name. The stored name is trimmed before
	 * the comparison but the argument is not, so an argument with surrounding spaces finds
	 * nothing. No match returns 0.
	 */
	@Override
	public int getDocumentFieldNoFromFieldName(int documentTemplateCode, String fieldName) {
		int fieldno = 0;
		Query hqlQuery = documentDataRepository.createQuery(
				" SELECT COALESCE(a.id.fieldNo,0) from TemplateField as a  where trim(a.fieldName)=:fieldName and a.id.documentTemplateCode=:documentTemplateCode ");
		hqlQuery.setParameter("fieldName", fieldName);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		Object obj = hqlQuery.uniqueResult();
		if (obj != null) {
			fieldno = (Integer) obj;

			return fieldno;
		}
		return fieldno;
	}

	/*
	 * Get Lineitem Document Field value Using FieldNo
	 * 
	 * @param documentOwnCode
	 * 
	 * @param fieldNo
	 * 
	 * @param lineItemBlockNo
	 * 
	 * @param lineItemNo
	 * 
	 * @param componentValueFlag
	 * 
	 * @return fielValue
	 */

	@Override
	public String getLineItemFieldValueFromFieldNo(long documentOwnCode, int fieldNo, int lineItemBlockNo,
			int lineItemNo, int componentValueFlag) {
		// Same flag rule as getDocumentFieldValueFromFieldNo. The row is addressed by field
		// number, line-item block, line number, document and year, all key columns, so at most one
		// row matches.
		String fieldValue = "";
		String columnFilter = "COALESCE(a.componentLookupValue,'')";
		if (componentValueFlag == 1) {
			columnFilter = "COALESCE(a.componentValue,'')";
		}

		StringBuilder queryString = new StringBuilder(300).append(" select ").append(columnFilter)
				.append(" From DocumentLineitemField  as a where a.id.fieldNo=:fieldNo and a.id.documentOwnCode=:ownCode  and a.id.lineItemBlockNo =:lineItemBlockNo and a.id.lineItemNo=:lineItemNo and id.finYearCode=:finYearCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		fieldValue = (String) hqlQuery.uniqueResult();
		return fieldValue;
	}

	/*
	 * Get Document Field value Using ComponentCode
	 * 
	 * @param documentOwnCode
	 * 
	 * @param componentCode
	 * 
	 * @param componentValueFlag
	 * 
	 * @return fielValue
	 */

	@Override
	public String getComponentValue(long documentOwnCode, int componentCode, int componentValueFlag) {
		// Addresses the header field by component code rather than field number, so the component
		// must occur once per document for uniqueResult to return a value instead of throwing.
		String fieldValue = "";
		String columnFilter = "COALESCE(a.componentLookupValue,'')";
		if (componentValueFlag == 1) {
			columnFilter = "COALESCE(a.componentValue,'')";
		}

		StringBuilder queryString = new StringBuilder(200).append(" select ").append(columnFilter).append(
				" FROM DocumentField AS a  where  a.id.documentOwnCode=:ownCode AND a.componentCode=:componentCode AND a.finYearCode=:finYearCode ");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		fieldValue = (String) hqlQuery.uniqueResult();
		return fieldValue;
	}

	/**
	 * Line-item counterpart of getDocumentFieldNoFromFieldName, narrowed to one line-item block.
	 * The field must exist there, because the result is unboxed to int with no fallback to 0.
	 */
	@Override
	public int getLineItemFieldNoFromFieldName(int documentTemplateCode, String fieldName, int lineItemBlockNo) {

		Query hqlQuery = documentDataRepository.createQuery(
				"select COALESCE(a.id.fieldNo,0) from TemplateLineitemField as a  where trim(a.fieldName)=:fieldName and a.id.documentTemplateCode=:documentTemplateCode and a.id.lineItemBlockNo=:lineItemBlockNo ");
		hqlQuery.setParameter("fieldName", fieldName);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		return (Integer) hqlQuery.uniqueResult();
	}

	@Override
	public String getDocumentDataBaseServerURL() {
		return this.documentDataBaseUrl;
	}

	@Override
	public String getLineItemAttributeFieldValueFromFieldName(long documentOwnCode, int lineItemBlockNo,
			int lineItemNo, int entryClubPosition, int compCode, int tenantCode, String fieldName) {

		// The attribute name is first turned into its code, which is then matched against
		// attributeCode. Rows are further narrowed to type 1 and to the given club position, so
		// attributes of the main item and of its stones on the same line stay apart.
		int masterCode = this.attributeManagementService.getAttributeCode(fieldName);
		Query hqlQuery = documentDataRepository.createQuery(
				"select COALESCE(a.attributeValue,'') FROM DocumentLineitemAttribute  a where a.id.documentOwnCode=:documentOwnCode  AND a.id.lineItemBlockNo=:lineItemBlockNo AND a.id.finYearCode=:finYearCode AND a.id.lineItemNo=:lineItemNo  AND a.id.entryClubPosition=:entryClubPosition AND a.id.type=1 And a.id.attributeCode=:masterCode ");
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("entryClubPosition", entryClubPosition);
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		return (String) hqlQuery.uniqueResult();
	}

	/**
	 * Applies the aggregate function named by operation to one field across every line of a block.
	 * For example, "max" over field 7 of block 1 returns the largest stored componentValue in that
	 * column of the document.
	 */
	@Override
	public String getLineItemFieldValueWithOperation(long documentOwnCode, int lineItemBlockNo, int fieldNo,
			String operation) {
		try {
			// only a plain function name may be placed into the query
			if (operation == null || !operation.matches("[A-Za-z]+")) {
				return "";
			}
			// The name goes into the query text itself, because a function name cannot be bound as
			// a parameter. The letters-only check above is what keeps anything else out of this
			// text.
			StringBuilder queryString = new StringBuilder(300).append(" Select ").append(operation).append(
					"(a.componentValue) from DocumentLineitemField a  WHERE a.id.fieldNo=:fieldNo AND a.id.finYearCode=:finYearCode AND a.id.lineItemBlockNo=:lineItemBlockNo AND a.id.documentOwnCode=:documentOwnCode");
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.setParameter("fieldNo", fieldNo);
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
			return (String) hqlQuery.uniqueResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";

	}

	/**
	 * Builds one service-charge row per line of a block from clubbing rows of type 2, then appends
	 * a summary row with line number 0 holding the totals of labour, wastage, other charges and
	 * tut. An empty block still returns that one summary row, with every total at zero.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<ServiceChargesDetailsModel> getServiceChargesDetails(long documentOwnCode, int lineItemBlockNo) {

		BigDecimal totalMakingCharges = BigDecimal.valueOf(0.00);
		BigDecimal totalWastageAmount = BigDecimal.valueOf(0.00);
		BigDecimal totalOtherCharges = BigDecimal.valueOf(0.00);
		BigDecimal totalTut = BigDecimal.valueOf(0.00);

		List<ServiceChargesDetailsModel> serviceChargesDetailsModelList = new ArrayList<>();
		// Pivots per line: rows are grouped by line number, and each MAX(CASE ...) picks one kind
		// of charge by extraField2, e.g. 1 for labour, 2 for wastage, 3 for other and 4 for tut,
		// with 0 where a line lacks that kind. labourType comes from rateCalcType: 1 or 2 give PG,
		// 3 gives PP, 4 gives FIX and anything else %. The left join keeps lines without a
		// matching labour-type master; their makingType becomes an empty string.
		String queryString = " select  COALESCE(a.id.lineItemBlockNo,0) as lineItemBlockNo ,COALESCE(a.id.lineItemNo,0) as lineItemNo , COALESCE(a.subEntityCode,0) AS makingTypeCode, COALESCE(b.description,'') AS makingType , MAX(CASE WHEN a.extraField2=1 THEN COALESCE(a.rateCalcType,0) ELSE 0 END) AS labourCalcutationTypeCode,  MAX(CASE WHEN a.extraField2=1 THEN   (CASE WHEN COALESCE(a.rateCalcType,0)=1 OR COALESCE(a.rateCalcType,0)=2  THEN  'PG'  ELSE (CASE WHEN COALESCE(a.rateCalcType,0)=3   THEN  'PP'  ELSE (CASE WHEN COALESCE(a.rateCalcType,0)=4  THEN  'FIX'  ELSE '%' END) END) END) ELSE '' END) AS labourType ,  MAX(CASE WHEN a.extraField2=1 THEN COALESCE(a.rate,0) ELSE 0 END) AS labourChargesRate,  MAX(CASE WHEN a.extraField2=1 THEN COALESCE(a.amount,0) ELSE 0 END) AS labourCharges ,  MAX(CASE WHEN a.extraField2=2 THEN COALESCE(a.rateCalcType,0) ELSE 0 END) AS wastageCalculationTypeCode,  MAX(CASE WHEN a.extraField2 In(2,7) THEN COALESCE(a.rate,0) ELSE 0 END) AS wastagePercentage,  MAX(CASE WHEN a.extraField2=2 THEN COALESCE(a.unitQty,0) ELSE 0 END) AS wastageWeight,  MAX(CASE WHEN a.extraField2=2 THEN COALESCE(a.amount,0) ELSE 0 END) AS wastageAmount,  MAX(CASE WHEN a.extraField2=3 THEN COALESCE(a.amount,0) ELSE 0 END) AS otherCharges , MAX(CASE WHEN a.extraField2=4 THEN COALESCE(a.unitQty,0) ELSE 0 END) AS tut , MAX(CASE WHEN a.extraField2 =12 THEN COALESCE(a.rate,0) ELSE 0 END) AS franchaiseeWastagePercentage,  MAX(CASE WHEN a.extraField2 =11 THEN COALESCE(a.rate,0) ELSE 0 END) AS franchaiseeLabourRate,  MAX(CASE WHEN a.extraField2 =11 THEN COALESCE(a.amount,0) ELSE 0 END) AS franchaiseeLabourCharges,  MAX(CASE WHEN a.extraField2 =13 THEN COALESCE(a.amount,0) ELSE 0 END) AS franchaiseeOtherCharges ,  MAX(CASE WHEN a.extraField2 =12 THEN COALESCE(a.amount,0) ELSE 0 END) AS franchaiseeWastageAmount  FROM DocumentLineitemClubbing a Left JOIN SecondaryMaster b ON COALESCE(a.subEntityCode,0)=b.masterCode AND b.tenantCode=:tenantCode  AND b.compCode=:compCode AND b.masterType=:masterType   WHERE a.documentOwnCode=:documentOwnCode AND a.id.lineItemBlockNo=:lineItemBlockNo  AND a.id.clubbingType=2 AND a.finYearCode=:finYearCode group by a.id.lineItemNo";
		 Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_LABOUR_CHARGESTYPE);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		// aliasToBean fills ServiceChargesDetailsModel through setters named after each alias, so
		// renaming an alias or a bean property silently breaks that column.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ServiceChargesDetailsModel.class));
		serviceChargesDetailsModelList = hqlQuery.list();
		if (!serviceChargesDetailsModelList.isEmpty()) {
			for (ServiceChargesDetailsModel serviceChargesDetailsModel : serviceChargesDetailsModelList) {
				// Only these four charges are totalled; rates, percentages and franchisee columns
				// stay per line. Example: labour charges of 100 and 50 on two lines give a summary
				// labour charge of 150.
				totalMakingCharges = totalMakingCharges.add(serviceChargesDetailsModel.getLabourCharges());
				totalWastageAmount = totalWastageAmount.add(serviceChargesDetailsModel.getWastageAmount());
				totalOtherCharges = totalOtherCharges.add(serviceChargesDetailsModel.getOtherCharges());
				totalTut = totalTut.add(serviceChargesDetailsModel.getTut());
			}

		}
		// Appended after the per-line rows, so callers find the totals in the last element of the
		// list.
		ServiceChargesDetailsModel serviceChargesDetailsModel = new ServiceChargesDetailsModel();
		serviceChargesDetailsModel.setLineItemBlockNo(lineItemBlockNo);
		serviceChargesDetailsModel.setLineItemNo(0);
		serviceChargesDetailsModel.setOtherCharges(totalOtherCharges);
		serviceChargesDetailsModel.setLabourCharges(totalMakingCharges);
		serviceChargesDetailsModel.setWastageAmount(totalWastageAmount);
		serviceChargesDetailsModel.setTut(totalTut);
		serviceChargesDetailsModelList.add(serviceChargesDetailsModel);
		return serviceChargesDetailsModelList;
	}

	/**
	 * Sums stone clubbing rows (clubbing type 1) of one block into one ItemDetails per line item.
	 * Each entry has weight, pieces and amount per stone kind, plus each weight converted to CT
	 * and to GM.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public List<ItemDetails> getDiamondAndColourStoneDetails(long documentOwnCode, int lineItemBlockNo) {

		// Line number of the group being summed. It starts at 1 and is compared with each row's
		// line number to find where one line's rows end.
		int prelineItemNo = 1;
		BigDecimal totalDiamondWeight = BigDecimal.valueOf(0.00);
		BigDecimal totalDiamondPcs = BigDecimal.valueOf(0.00);
		BigDecimal totalDiamondAmount = BigDecimal.valueOf(0.00);
		BigDecimal totalColourStoneWeight = BigDecimal.valueOf(0.00);
		BigDecimal totalColourStonePcs = BigDecimal.valueOf(0.00);
		BigDecimal totalColourStoneAmount = BigDecimal.valueOf(0.00);
		BigDecimal totalDiamondWeightInCt = BigDecimal.valueOf(0.00);
		BigDecimal totalDiamondWeightInGm = BigDecimal.valueOf(0.00);
		BigDecimal totalColourStoneWeightInCt = BigDecimal.valueOf(0.00);
		BigDecimal totalColourStoneWeightInGm = BigDecimal.valueOf(0.00);
		BigDecimal totPreciousStoneWt = BigDecimal.valueOf(0.00);
		BigDecimal totPreciousStonePcs = BigDecimal.valueOf(0.00);
		BigDecimal totPreciousStoneAmt = BigDecimal.valueOf(0.00);
		BigDecimal totPreciousStoneWtInCt = BigDecimal.valueOf(0.00);
		BigDecimal totPreciousStoneWtInGm = BigDecimal.valueOf(0.00);
		BigDecimal totOtherStoneWt = BigDecimal.valueOf(0.00);
		BigDecimal totOtherStonePcs = BigDecimal.valueOf(0.00);
		BigDecimal totOtherStoneAmt = BigDecimal.valueOf(0.00);
		BigDecimal totOtherStoneWtInCt = BigDecimal.valueOf(0.00);
		BigDecimal totOtherStoneWtInGm = BigDecimal.valueOf(0.00);

		List<ItemDetails> itemDetailsList = new ArrayList<>();
		List<ItemDetails> modifiedItemDetailsList = new ArrayList<>();
		// The stone kind comes from field 6 of the item's PrimeMasterDetail row. Value 5 fills the
		// diamond columns and any other value the coloured-stone columns; 4 additionally fills the
		// precious columns and 6 the other-stone columns. Columns that do not apply get 0, so
		// coloured totals include precious and other stones too. The inner join drops rows whose
		// item has no field 6 row.
		String queryString = " select  a.lineItemBlockNo as lineItemBlockNo ,a.lineItemNo as lineItemNo, (CASE WHEN  b.fieldValue=5  THEN COALESCE(a.unitQty,0) ELSE  0 END ) AS diamondWeight , (CASE WHEN  b.fieldValue=5  THEN COALESCE(a.packingQty,0) ELSE  0 END) AS diamondPcs , (CASE WHEN  b.fieldValue=5  THEN COALESCE(a.amount,0) ELSE  0 END) AS diamondAmount,  (CASE WHEN  b.fieldValue=5 THEN a.unitOfMeasurement ELSE 0 END) AS diamondUnit, (CASE WHEN  b.fieldValue<>5 THEN COALESCE(a.unitQty,0) ELSE  0 END) AS colourStoneWeight , (CASE WHEN  b.fieldValue<>5 THEN COALESCE(a.packingQty,0) ELSE  0 END) AS colourStonePcs , (CASE WHEN  b.fieldValue<>5 THEN COALESCE(a.amount,0) ELSE  0 END) AS colourStoneAmount ,  (CASE WHEN  b.fieldValue<>5 THEN a.unitOfMeasurement ELSE 0 END) AS colourStoneUnit, (CASE WHEN  b.fieldValue=4  THEN COALESCE(a.unitQty,0) ELSE  0 END) AS preciousStoneWeight , (CASE WHEN  b.fieldValue=4  THEN COALESCE(a.packingQty,0) ELSE  0 END) AS preciousStonePcs , (CASE WHEN  b.fieldValue=4  THEN COALESCE(a.amount,0) ELSE  0 END) AS preciousStoneAmount ,  (CASE WHEN  b.fieldValue=4 THEN a.unitOfMeasurement ELSE 0 END) AS preciousStoneUnit, (CASE WHEN  b.fieldValue=6  THEN COALESCE(a.unitQty,0) ELSE  0 END) AS otherStoneWeight , (CASE WHEN  b.fieldValue=6  THEN COALESCE(a.packingQty,0) ELSE  0 END) AS otherStonePcs , (CASE WHEN  b.fieldValue=6  THEN COALESCE(a.amount,0) ELSE  0 END) AS otherStoneAmount ,  (CASE WHEN  b.fieldValue=6 THEN a.unitOfMeasurement ELSE 0 END) AS otherStoneUnit FROM DocumentLineitemClubbing a  JOIN PrimeMasterDetail b ON a.entityCode=b.masterCode AND b.tenantCode=:tenantCode  AND b.compCode=:compCode AND b.masterType=:masterType AND b.id.fieldNo=6 WHERE a.documentOwnCode=:documentOwnCode AND a.finYearCode=:finYearCode AND a.lineItemBlockNo=:lineItemBlockNo AND a.id.clubbingType=1 ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
		// aliasToBean needs an ItemDetails setter matching every alias in the query above.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ItemDetails.class));
		itemDetailsList = hqlQuery.list();
		if (!itemDetailsList.isEmpty()) {
			for (ItemDetails itemDetailsModel : itemDetailsList) {
				// A row with the same line number as the previous one adds to the running totals.
				// Rows of one line are merged only while they arrive one after another.
				if (prelineItemNo == itemDetailsModel.getLineItemNo()) {
					totalDiamondWeight = totalDiamondWeight.add(
							itemDetailsModel.getDiamondWeight() != null ? itemDetailsModel.getDiamondWeight() : BigDecimal.ZERO);
					totalDiamondPcs = totalDiamondPcs
							.add(itemDetailsModel.getDiamondPcs() != null ? itemDetailsModel.getDiamondPcs() : BigDecimal.ZERO);
					totalDiamondAmount = totalDiamondAmount
							.add(itemDetailsModel.getDiamondAmount() != null ? itemDetailsModel.getDiamondAmount() : BigDecimal.ZERO);
					totalColourStoneWeight = totalColourStoneWeight
							.add(itemDetailsModel.getColourStoneWeight() != null ? itemDetailsModel.getColourStoneWeight() : BigDecimal.ZERO);
					totalColourStonePcs = totalColourStonePcs
							.add(itemDetailsModel.getColourStonePcs() != null ? itemDetailsModel.getColourStonePcs() : BigDecimal.ZERO);
					totalColourStoneAmount = totalColourStoneAmount
							.add(itemDetailsModel.getColourStoneAmount() != null ? itemDetailsModel.getColourStoneAmount() : BigDecimal.ZERO);

					totPreciousStoneWt = totPreciousStoneWt.add(
							itemDetailsModel.getPreciousStoneWeight() != null ? itemDetailsModel.getPreciousStoneWeight() : BigDecimal.ZERO);
					totPreciousStonePcs = totPreciousStonePcs
							.add(itemDetailsModel.getPreciousStonePcs() != null ? itemDetailsModel.getPreciousStonePcs() : BigDecimal.ZERO);
					totPreciousStoneAmt = totPreciousStoneAmt
							.add(itemDetailsModel.getPreciousStoneAmount() != null ? itemDetailsModel.getPreciousStoneAmount() : BigDecimal.ZERO);

					totOtherStoneWt = totOtherStoneWt.add(
							itemDetailsModel.getOtherStoneWeight() != null ? itemDetailsModel.getOtherStoneWeight() : BigDecimal.ZERO);
					totOtherStonePcs = totOtherStonePcs
							.add(itemDetailsModel.getOtherStonePcs() != null ? itemDetailsModel.getOtherStonePcs() : BigDecimal.ZERO);
					totOtherStoneAmt = totOtherStoneAmt
							.add(itemDetailsModel.getOtherStoneAmount() != null ? itemDetailsModel.getOtherStoneAmount() : BigDecimal.ZERO);

					// A CT weight is added as is to the CT total and divided by 5, at 3 decimals
					// half-even, into the GM total. A GM weight is multiplied by 5 for CT and
					// added as is to GM. Any other or missing unit gets both conversions, times 5
					// for CT and divided by 5 for GM. Example: 2.5 in CT adds 2.5 CT and 0.500 GM.
					// Rows of another kind carry weight 0 and so add nothing.
					if ((itemDetailsModel.getDiamondUnit() != null) && (itemDetailsModel.getDiamondUnit().equals("CT"))) {
						totalDiamondWeightInCt = totalDiamondWeightInCt.add(itemDetailsModel.getDiamondWeight());
					} else {
						totalDiamondWeightInCt = totalDiamondWeightInCt.add(itemDetailsModel.getDiamondWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getDiamondUnit() != null) && (itemDetailsModel.getDiamondUnit().equals("GM"))) {
						totalDiamondWeightInGm = totalDiamondWeightInGm.add(itemDetailsModel.getDiamondWeight());
					} else {
						totalDiamondWeightInGm = totalDiamondWeightInGm
								.add(itemDetailsModel.getDiamondWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					if ((itemDetailsModel.getColourStoneUnit() != null) && (itemDetailsModel.getColourStoneUnit().equals("CT"))) {
						totalColourStoneWeightInCt = totalColourStoneWeightInCt.add(itemDetailsModel.getColourStoneWeight());
					} else {
						totalColourStoneWeightInCt = totalColourStoneWeightInCt.add(itemDetailsModel.getColourStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getColourStoneUnit() != null) && (itemDetailsModel.getColourStoneUnit().equals("GM"))) {
						totalColourStoneWeightInGm = totalColourStoneWeightInGm.add(itemDetailsModel.getColourStoneWeight());
					} else {
						totalColourStoneWeightInGm = totalColourStoneWeightInGm
								.add(itemDetailsModel.getColourStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					if ((itemDetailsModel.getPreciousStoneUnit() != null) && (itemDetailsModel.getPreciousStoneUnit().equals("CT"))) {
						totPreciousStoneWtInCt = totPreciousStoneWtInCt.add(itemDetailsModel.getPreciousStoneWeight());
					} else {
						totPreciousStoneWtInCt = totPreciousStoneWtInCt.add(itemDetailsModel.getPreciousStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getPreciousStoneUnit() != null) && (itemDetailsModel.getPreciousStoneUnit().equals("GM"))) {
						totPreciousStoneWtInGm = totPreciousStoneWtInGm.add(itemDetailsModel.getPreciousStoneWeight());
					} else {
						totPreciousStoneWtInGm = totPreciousStoneWtInGm
								.add(itemDetailsModel.getPreciousStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					if ((itemDetailsModel.getOtherStoneUnit() != null) && (itemDetailsModel.getOtherStoneUnit().equals("CT"))) {
						totOtherStoneWtInCt = totOtherStoneWtInCt.add(itemDetailsModel.getOtherStoneWeight());
					} else {
						totOtherStoneWtInCt = totOtherStoneWtInCt.add(itemDetailsModel.getOtherStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getOtherStoneUnit() != null) && (itemDetailsModel.getOtherStoneUnit().equals("GM"))) {
						totOtherStoneWtInGm = totOtherStoneWtInGm.add(itemDetailsModel.getOtherStoneWeight());
					} else {
						totOtherStoneWtInGm = totOtherStoneWtInGm
								.add(itemDetailsModel.getOtherStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
				} else {
					// The line number changed. The totals so far are emitted as the previous
					// line's entry, every accumulator is reset, and this row then starts the new
					// line's totals with the same additions and conversions as above.
					ItemDetails itemDetails = new ItemDetails();
					itemDetails.setLineItemBlockNo(lineItemBlockNo);
					itemDetails.setLineItemNo(prelineItemNo);
					itemDetails.setDiamondWeight(totalDiamondWeight);
					itemDetails.setDiamondPcs(totalDiamondPcs);
					itemDetails.setDiamondAmount(totalDiamondAmount);
					itemDetails.setColourStoneWeight(totalColourStoneWeight);
					itemDetails.setColourStonePcs(totalColourStonePcs);
					itemDetails.setColourStoneAmount(totalColourStoneAmount);
					itemDetails.setTotalDiamondWeightInCt(totalDiamondWeightInCt);
					itemDetails.setTotalDiamondWeightInGm(totalDiamondWeightInGm);
					itemDetails.setTotalStoneWeightInCt(totalColourStoneWeightInCt);
					itemDetails.setTotalStoneWeightInGm(totalColourStoneWeightInGm);
					itemDetails.setPreciousStonePcs(totPreciousStonePcs);
					itemDetails.setPreciousStoneWeight(totPreciousStoneWt);
					itemDetails.setPreciousStoneAmount(totPreciousStoneAmt);
					itemDetails.setTotPreciousStoneWtInCt(totPreciousStoneWtInCt);
					itemDetails.setTotPreciousStoneWtInGm(totPreciousStoneWtInGm);
					itemDetails.setOtherStonePcs(totOtherStonePcs);
					itemDetails.setOtherStoneWeight(totOtherStoneWt);
					itemDetails.setOtherStoneAmount(totOtherStoneAmt);
					itemDetails.setTotOtherStoneWtInCt(totOtherStoneWtInCt);
					itemDetails.setTotOtherStoneWtInGm(totOtherStoneWtInGm);
					modifiedItemDetailsList.add(itemDetails);
					// Resetting before adding this row keeps one line's totals out of the next
					// line's entry.
					totalDiamondWeight = BigDecimal.valueOf(0.00);
					totalDiamondPcs = BigDecimal.valueOf(0.00);
					totalDiamondAmount = BigDecimal.valueOf(0.00);
					totalColourStoneWeight = BigDecimal.valueOf(0.00);
					totalColourStonePcs = BigDecimal.valueOf(0.00);
					totalColourStoneAmount = BigDecimal.valueOf(0.00);
					totalDiamondWeightInCt = BigDecimal.valueOf(0.00);
					totalDiamondWeightInGm = BigDecimal.valueOf(0.00);
					totalColourStoneWeightInCt = BigDecimal.valueOf(0.00);
					totalColourStoneWeightInGm = BigDecimal.valueOf(0.00);
					totPreciousStoneAmt = BigDecimal.ZERO;
					totPreciousStonePcs = BigDecimal.ZERO;
					totPreciousStoneWt = BigDecimal.ZERO;
					totPreciousStoneWtInCt = BigDecimal.ZERO;
					totPreciousStoneWtInGm = BigDecimal.ZERO;
					totOtherStoneAmt = BigDecimal.ZERO;
					totOtherStonePcs = BigDecimal.ZERO;
					totOtherStoneWt = BigDecimal.ZERO;
					totOtherStoneWtInCt = BigDecimal.ZERO;
					totOtherStoneWtInGm = BigDecimal.ZERO;
					totalDiamondWeight = totalDiamondWeight.add(
							itemDetailsModel.getDiamondWeight() != null ? itemDetailsModel.getDiamondWeight() : BigDecimal.ZERO);
					totalDiamondPcs = totalDiamondPcs
							.add(itemDetailsModel.getDiamondPcs() != null ? itemDetailsModel.getDiamondPcs() : BigDecimal.ZERO);
					totalDiamondAmount = totalDiamondAmount
							.add(itemDetailsModel.getDiamondAmount() != null ? itemDetailsModel.getDiamondAmount() : BigDecimal.ZERO);
					totalColourStoneWeight = totalColourStoneWeight
							.add(itemDetailsModel.getColourStoneWeight() != null ? itemDetailsModel.getColourStoneWeight() : BigDecimal.ZERO);
					totalColourStonePcs = totalColourStonePcs
							.add(itemDetailsModel.getColourStonePcs() != null ? itemDetailsModel.getColourStonePcs() : BigDecimal.ZERO);
					totalColourStoneAmount = totalColourStoneAmount
							.add(itemDetailsModel.getColourStoneAmount() != null ? itemDetailsModel.getColourStoneAmount() : BigDecimal.ZERO);
					if ((itemDetailsModel.getDiamondUnit() != null) && (itemDetailsModel.getDiamondUnit().equals("CT"))) {
						totalDiamondWeightInCt = totalDiamondWeightInCt.add(itemDetailsModel.getDiamondWeight());
					} else {
						totalDiamondWeightInCt = totalDiamondWeightInCt.add(itemDetailsModel.getDiamondWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getDiamondUnit() != null) && (itemDetailsModel.getDiamondUnit().equals("GM"))) {
						totalDiamondWeightInGm = totalDiamondWeightInGm.add(itemDetailsModel.getDiamondWeight());
					} else {
						totalDiamondWeightInGm = totalDiamondWeightInGm
								.add(itemDetailsModel.getDiamondWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					if ((itemDetailsModel.getColourStoneUnit() != null) && (itemDetailsModel.getColourStoneUnit().equals("CT"))) {
						totalColourStoneWeightInCt = totalColourStoneWeightInCt.add(itemDetailsModel.getColourStoneWeight());
					} else {
						totalColourStoneWeightInCt = totalColourStoneWeightInCt.add(itemDetailsModel.getColourStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getColourStoneUnit() != null) && (itemDetailsModel.getColourStoneUnit().equals("GM"))) {
						totalColourStoneWeightInGm = totalColourStoneWeightInGm.add(itemDetailsModel.getColourStoneWeight());
					} else {
						totalColourStoneWeightInGm = totalColourStoneWeightInGm
								.add(itemDetailsModel.getColourStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					totPreciousStoneWt = totPreciousStoneWt.add(
							itemDetailsModel.getPreciousStoneWeight() != null ? itemDetailsModel.getPreciousStoneWeight() : BigDecimal.ZERO);
					totPreciousStonePcs = totPreciousStonePcs
							.add(itemDetailsModel.getPreciousStonePcs() != null ? itemDetailsModel.getPreciousStonePcs() : BigDecimal.ZERO);
					totPreciousStoneAmt = totPreciousStoneAmt
							.add(itemDetailsModel.getPreciousStoneAmount() != null ? itemDetailsModel.getPreciousStoneAmount() : BigDecimal.ZERO);

					totOtherStoneWt = totOtherStoneWt.add(
							itemDetailsModel.getOtherStoneWeight() != null ? itemDetailsModel.getOtherStoneWeight() : BigDecimal.ZERO);
					totOtherStonePcs = totOtherStonePcs
							.add(itemDetailsModel.getOtherStonePcs() != null ? itemDetailsModel.getOtherStonePcs() : BigDecimal.ZERO);
					totOtherStoneAmt = totOtherStoneAmt
							.add(itemDetailsModel.getOtherStoneAmount() != null ? itemDetailsModel.getOtherStoneAmount() : BigDecimal.ZERO);

					if ((itemDetailsModel.getPreciousStoneUnit() != null) && (itemDetailsModel.getPreciousStoneUnit().equals("CT"))) {
						totPreciousStoneWtInCt = totPreciousStoneWtInCt.add(itemDetailsModel.getPreciousStoneWeight());
					} else {
						totPreciousStoneWtInCt = totPreciousStoneWtInCt.add(itemDetailsModel.getPreciousStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getPreciousStoneUnit() != null) && (itemDetailsModel.getPreciousStoneUnit().equals("GM"))) {
						totPreciousStoneWtInGm = totPreciousStoneWtInGm.add(itemDetailsModel.getPreciousStoneWeight());
					} else {
						totPreciousStoneWtInGm = totPreciousStoneWtInGm
								.add(itemDetailsModel.getPreciousStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
					if ((itemDetailsModel.getOtherStoneUnit() != null) && (itemDetailsModel.getOtherStoneUnit().equals("CT"))) {
						totOtherStoneWtInCt = totOtherStoneWtInCt.add(itemDetailsModel.getOtherStoneWeight());
					} else {
						totOtherStoneWtInCt = totOtherStoneWtInCt.add(itemDetailsModel.getOtherStoneWeight().multiply(new BigDecimal(5)));
					}
					if ((itemDetailsModel.getOtherStoneUnit() != null) && (itemDetailsModel.getOtherStoneUnit().equals("GM"))) {
						totOtherStoneWtInGm = totOtherStoneWtInGm.add(itemDetailsModel.getOtherStoneWeight());
					} else {
						totOtherStoneWtInGm = totOtherStoneWtInGm
								.add(itemDetailsModel.getOtherStoneWeight().divide(new BigDecimal(5), 3, RoundingMode.HALF_EVEN));
					}
				}

				// Updated after both branches, so the next row is compared with this row's line
				// number.
				prelineItemNo = itemDetailsModel.getLineItemNo();
			}

		}
		ItemDetails itemDetails = new ItemDetails();
		itemDetails.setLineItemBlockNo(lineItemBlockNo);
		itemDetails.setLineItemNo(prelineItemNo);
		itemDetails.setDiamondWeight(totalDiamondWeight);
		itemDetails.setDiamondPcs(totalDiamondPcs);
		itemDetails.setDiamondAmount(totalDiamondAmount);
		itemDetails.setColourStoneWeight(totalColourStoneWeight);
		itemDetails.setColourStonePcs(totalColourStonePcs);
		itemDetails.setColourStoneAmount(totalColourStoneAmount);
		itemDetails.setTotalDiamondWeightInCt(totalDiamondWeightInCt);
		itemDetails.setTotalDiamondWeightInGm(totalDiamondWeightInGm);
		itemDetails.setTotalStoneWeightInCt(totalColourStoneWeightInCt);
		itemDetails.setTotalStoneWeightInGm(totalColourStoneWeightInGm);
		itemDetails.setPreciousStonePcs(totPreciousStonePcs);
		itemDetails.setPreciousStoneWeight(totPreciousStoneWt);
		itemDetails.setPreciousStoneAmount(totPreciousStoneAmt);
		itemDetails.setTotPreciousStoneWtInCt(totPreciousStoneWtInCt);
		itemDetails.setTotPreciousStoneWtInGm(totPreciousStoneWtInGm);
		itemDetails.setOtherStonePcs(totOtherStonePcs);
		itemDetails.setOtherStoneWeight(totOtherStoneWt);
		itemDetails.setOtherStoneAmount(totOtherStoneAmt);
		itemDetails.setTotOtherStoneWtInCt(totOtherStoneWtInCt);
		itemDetails.setTotOtherStoneWtInGm(totOtherStoneWtInGm);
		modifiedItemDetailsList.add(itemDetails);
		return modifiedItemDetailsList;
	}

	/**
	 * Login of a user in the current tenant and company. An empty login comes back as "", and an
	 * unknown user as null.
	 */
	@Override
	public String getLoginFromUserCode(int userCode) {
		Query hqlQuery = documentDataRepository.createQuery(
				" select COALESCE(login,'') from MasterUser where userCode=:userCode  and tenantCode=:tenantCode and compCode=:compCode ");
		hqlQuery.setParameter("userCode", userCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		return (String) hqlQuery.uniqueResult();
	}

	/**
	 * Takes the document's audit-trail row with operationType 1 in the current financial year.
	 * Exactly one such row must exist: uniqueResult throws on two and returns null on none.
	 */
	@Override
	public LocalDateTime getDocumentCreationDateTime(long documentOwnCode) {
		String queryString = " select COALESCE(operationDateTime,'') from  DocumentAuditTrail   WHERE documentOwnCode=:documentOwnCode AND finYearCode=:finYearCode AND operationType=1 ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		return (LocalDateTime) hqlQuery.uniqueResult();
	}

	/**
	 * Loads every line-item field of a document that carries the given component code in the
	 * current financial year, across all blocks and lines.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DocumentLineitemField> getDocumentFieldLineitemDetails(long documentOwnCode, int componentCode) {

		List<DocumentLineitemField> documentLineitemFields = null;
		Criteria criteria = this.documentDataRepository.createCriteria(DocumentLineitemField.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", documentOwnCode))
				.add(Restrictions.eq("componentCode", componentCode))
				.add(Restrictions.eq("id.finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		documentLineitemFields = criteria.list();
		if (documentLineitemFields.isEmpty()) {
			documentLineitemFields = new ArrayList<>();
		}

		return documentLineitemFields;
	}

	/**
	 * Print count of a document for the current identity's tenant, company and year, 0 when the
	 * column is null. The result is unboxed, so the document row must exist.
	 */
	@Override
	public int getPrintCountOfDocument(long documentOwnCode) {
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		String queryString = " select COALESCE(a.printCount,0) from DocumentMain as a  where a.ownCode=:ownCode and a.tenantCode=:tenantCode and a.compCode=:compCode and a.finYearCode=:finYearCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		return (int) hqlQuery.uniqueResult();
	}

	/**
	 * Same lookup, but tenant, company and year come from the given identity instead of the
	 * repository's own.
	 */
	@Override
	public int getPrintCountOfDocument(long documentOwnCode, TenantIdentity tenantcIdentity) {
		String queryString = " select COALESCE(a.printCount,0) from DocumentMain as a  where a.ownCode=:ownCode and a.tenantCode=:tenantCode and a.compCode=:compCode and a.finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		return (int) hqlQuery.uniqueResult();
	}

	/**
	 * Joins three detail fields of a customer master, field numbers 17, 14 and 15 in that order,
	 * with single spaces. A missing field becomes "", so values X and Z with an empty middle field
	 * give "X  Z" with two spaces. Company and tenant come from the arguments, not from the
	 * identity.
	 */
	@Override
	public String getCustomerFullName(int customerCode, int compCode, int tenantCode) {
		String customerName = "";
		// MAX(CASE ...) folds the customer's detail rows into one row with one column per field
		// number. With no GROUP BY, the aggregate yields a single row.
		String queryString = "SELECT COALESCE(MAX(CASE WHEN id.fieldNo=17 THEN  fieldValue ELSE '' END),'') , COALESCE(MAX(CASE WHEN id.fieldNo=14 THEN  fieldValue ELSE '' END),''), COALESCE(MAX(CASE WHEN id.fieldNo=15 THEN  fieldValue ELSE '' END),'')  FROM PrimeMasterDetail WHERE mastertype=:masterType  AND compCode=:compCode AND tenantCode=:tenantCode AND masterCode=:masterCode";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("masterCode", customerCode);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		Object[] result = (Object[]) hqlQuery.uniqueResult();
		if (result != null) {
			customerName = result[0].toString() + " " + result[1].toString() + " " + result[2].toString();
		}

		return customerName;
	}

	/**
	 * Builds header field values for a new document from the template. Every template field gets
	 * an entry keyed by its field name, in template order, holding its component code and field
	 * number. Value and lookup are set only for the component codes handled below, and a field
	 * name that repeats replaces the earlier entry.
	 */
	@Override
	public Map<String, FieldValueViewModel> fillDocumentFieldsFromDocument(int templateCode, DocumentViewModel document,
			byte purpose) {
		Map<String, FieldValueViewModel> result = new LinkedHashMap<>();
		List<TemplateField> docTemplateFields = templateFields.getDocTemplateFields(templateCode);

		for (TemplateField component : docTemplateFields) {
			FieldValueViewModel field = new FieldValueViewModel(); // for each component
			field.setDcCode(component.getComponentCode());
			field.setfNo(component.getId().getFieldNo());
			switch (component.getComponentCode()) {
			case 1: // documentDate
				field.setValue(this.dateUtility.getLocalDateFormattedString(document.getDocDate()));
				break;
			case 2: // documentSeries
				field.setValue(document.getDocSeries());
				break;
			case 3: // documentNo
				field.setValue(String.valueOf(document.getDocNo()));
				break;
			// Location code as the value, with the location master's description as the lookup.
			case 5:
				field.setValue(String.valueOf(document.getLocationCode()));
				String lookUp = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
						document.getLocationCode(), MasterTable.PRIME_MASTER);
				field.setLookup(lookUp);
				break;
			// Components 43 and 44 both take the subcontractor code and describe it from the
			// account master.
			case 43:
				field.setValue(String.valueOf(document.getSubContractorCode()));
				field.setLookup(this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
						document.getSubContractorCode(), MasterTable.PRIME_MASTER));
				break;
			case 44:
				field.setValue(String.valueOf(document.getSubContractorCode()));
				field.setLookup(this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
						document.getSubContractorCode(), MasterTable.PRIME_MASTER));
				break;
			case 101:
				field.setValue(String.valueOf(purpose));
				// Purpose 4 is labelled SAMPLES; every other purpose, including 0, is labelled
				// ORDER_ITEMS.
				if (purpose == 4) {
					field.setLookup(IssueType.SAMPLES.toString());
				} else {
					field.setLookup(IssueType.ORDER_ITEMS.toString());
				}
				break;
			case 201:
				// Only the first GST row of the location is used. Its lookup reads
				// stateCode(State), e.g. state code 10 with state name S gives "10(S)". With no
				// row the field keeps no value.
				List<Map<String, Object>> gstMapList = this.gSTService.getOurGSTNo(document.getLocationCode());
				if (!gstMapList.isEmpty()) {
					field.setValue(String.valueOf(gstMapList.get(0).get("GSTNo")));
					String lookuUpString = "";
					lookuUpString = gstMapList.get(0).get("stateCode") + "(" + gstMapList.get(0).get("State") + ")";
					field.setLookup(lookuUpString);

				}
				break;
			case 202:
				// Only a non-null gstNo from the first supplier row is copied; in every other case
				// the field stays without a value.
				List<Map<String, Object>> supplierGSTNo = this.gSTService.getSupplierGSTNo(document.getSubContractorCode(), false);
				if (!supplierGSTNo.isEmpty()) {
					if (supplierGSTNo.get(0).get("gstNo") != null) {
						field.setValue(String.valueOf(supplierGSTNo.get(0).get("gstNo")));
					}
				}
				break;
			default:
				break;
			}
			result.put(component.getFieldName(), field);
		}
		return result;
	}

	@Override
	public List<LineItemViewModel> fillLineItemVmFromOrderItem(List<InventoryDetailsForBarCode> orderItems,
			Integer locationCode, int documentMasterCode, List<OrderMain> orders) {
		List<LineItemViewModel> result = new ArrayList<>();
		List<TemplateLineitemField> templateLineItemFields = templateFields.getLineItemFields(documentMasterCode);
		int lineItemNo = 1;

		for (InventoryDetailsForBarCode orderItem : orderItems) {
			boolean trackingPresent = false;
			trackingPresent = this.subContractorService.checkTrackingPresentForItem(orderItem.getOrderReferenceCode(),
					orderItem.getOrderItemReferenceCode());
			if (trackingPresent) {
				continue;
			}
			LineItemViewModel lineItem = new LineItemViewModel();
			// The line number is also written back into the caller's order item, so the input list
			// is changed as a side effect.
			orderItem.setLineItemNo(lineItemNo);
			lineItem.setLineNo(lineItemNo);

			lineItem.setState(1);
			lineItem.setLineNo(lineItemNo);
			// Values, main-item attributes at the ORNAMENT position and clubbed stones with STONES
			// attributes are all filled by the gold-smith helpers, which read
			// InventoryDetailsForBarCode data.
			Map<String, FieldValueViewModel> values = fillLinItemFieldValuesForGoldSmithIssue(orderItem,
					templateLineItemFields, locationCode, orders);
			lineItem.setValues(values);
			List<AttributeViewModel> attributesOfMainItem = fillItemAtrributesForGoldSmith(
					orderItem.getInventoryAttributeDetails(), EntryClubPosition.ORNAMENT);
			lineItem.setAttributes(attributesOfMainItem);
			List<LineItemClubbingViewModel> clubbedItems = fillClubbedLineItemsWithAttributesForGoldSmithIssue(
					orderItem.getInventoryClubbedItemDetails());
			lineItem.setClubbedLineItems(clubbedItems);

			result.add(lineItem);
			lineItemNo++;
		}

		return result;
	}

	/**
	 * Same flow for SCM tracking items. Here the line number is each item's own SrNo, so skipped
	 * items leave gaps, and values, attributes and clubbed items come from the SCM helpers.
	 */
	@Override
	public List<LineItemViewModel> fillLineItemVmFromScmItem(List<TrackingItemViewModel> scmItems, Integer locationCode,
			int documentMasterCode) {
		List<LineItemViewModel> result = new ArrayList<>();
		List<TemplateLineitemField> templateLineItemFields = templateFields.getLineItemFields(documentMasterCode);
		for (TrackingItemViewModel scmItem : scmItems) {
			boolean trackingPresent = false;
			trackingPresent = this.subContractorService.checkTrackingPresentForItem(scmItem.getOrderMainOwnCode(),
					scmItem.getOrderItemOwnCode());
			if (trackingPresent) {
				continue;
			}
			LineItemViewModel lineItem = new LineItemViewModel();
			lineItem.setState(1);
			lineItem.setLineNo(scmItem.getSrNo());
			Map<String, FieldValueViewModel> values = fillLinItemFieldValues(scmItem, templateLineItemFields,
					locationCode);
			lineItem.setValues(values);
			List<AttributeViewModel> attributesOfMainItem = fillItemAtrributes(scmItem.getItemAttributeLists(),
					EntryClubPosition.ORNAMENT);
			lineItem.setAttributes(attributesOfMainItem);
			List<LineItemClubbingViewModel> clubbedItems = fillClubbedLineItemsWithAttributes(
					scmItem.getOrderClubbedItemViewModels());
			lineItem.setClubbedLineItems(clubbedItems);

			result.add(lineItem);
		}

		return result;
	}

	/**
	 * Fills one line's values from an inventory barcode record, one entry per template line-item
	 * field, keyed by field name. Codes without a case keep only component code and field number.
	 * Codes 61 and 5149 both use the purity code: 61 with the record's own description, 5149 with
	 * the purity master's.
	 */
	private Map<String, FieldValueViewModel> fillLinItemFieldValuesForGoldSmithIssue(InventoryDetailsForBarCode field,
			List<TemplateLineitemField> templateLineItemFields, Integer locationCode, List<OrderMain> orders) {

		Map<String, FieldValueViewModel> result = new LinkedHashMap<>();
		for (TemplateLineitemField templateLineitemField : templateLineItemFields) {
			FieldValueViewModel fieldVM = new FieldValueViewModel();
			fieldVM.setDcCode(templateLineitemField.getComponentCode());
			fieldVM.setfNo(templateLineitemField.getId().getFieldNo());
			switch (templateLineitemField.getComponentCode()) {
			case 5:
				// locationCode must not be null when the template has component 5, since it is
				// turned into text directly.
				fieldVM.setValue(locationCode.toString());
				String lookUp = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode,
						MasterTable.PRIME_MASTER);
				fieldVM.setLookup(lookUp);
				break;

			case 61:
				fieldVM.setValue(String.valueOf(field.getPurityCode()));
				fieldVM.setLookup(field.getPurityDescription());
				break;

			case 84:
				fieldVM.setValue(String.valueOf(field.getOrderReferenceCode()));
				break;

			case 5001:
				fieldVM.setValue(field.getBarCode());
				break;

			case 5002:
				fieldVM.setValue(String.valueOf(field.getItemCode()));
				String lookUp1 = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEM, field.getItemCode(),
						MasterTable.PRIME_MASTER);
				fieldVM.setLookup(lookUp1);
				break;

			case 5003:
				fieldVM.setValue(String.valueOf(field.getCategoryCode()));
				String lookUp3 = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEMCATEGORY, field.getCategoryCode(),
						MasterTable.SECONDARY_MASTER);
				fieldVM.setLookup(lookUp3);
				break;

			case 5006:
				fieldVM.setValue(String.valueOf(field.getPackingQty()));
				break;

			case 5007:
				fieldVM.setValue(String.valueOf(field.getUnitQtyGross()));
				break;

			case 5008:
				fieldVM.setValue(String.valueOf(field.getUnitQtyNet()));
				break;

			case 5009:
				fieldVM.setValue(String.valueOf(field.getUnitQtyFine()));
				break;

			case 5011:
				fieldVM.setValue(String.valueOf(field.getClubbedItemWeight()));
				break;

			case 5026:
				fieldVM.setValue(String.valueOf(field.getServiceChargesForSale()));
				break;

			case 5105:
				fieldVM.setValue(String.valueOf(field.getClubbedItemPcs()));
				break;
			case 5114:
				fieldVM.setValue(String.valueOf(field.getOrderItemReferenceCode()));
				break;

			case 5115:
				// The order is found by matching the record's order code against each order's own
				// code in the supplied list. Series and number are joined with no separator, e.g.
				// series AB and number 12 give "AB12". With no match the field gets no value.
				Optional<OrderMain> orderMain = orders.stream()
						.filter(a -> a.getOwnCode().longValue() == field.getOrderCode())
						.findFirst();
				if(orderMain.isPresent()) {
					fieldVM.setValue(orderMain.get().getVoucherSeries() +""+ orderMain.get().getVoucherNo());
				}
				break;
			case 5137:
				fieldVM.setValue(String.valueOf(field.getOrderTrackingCode()));
				break;

			case 5149:
				fieldVM.setValue(String.valueOf(field.getPurityCode()));
				String lookUp12 = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_PURITY, field.getPurityCode(),
						MasterTable.SECONDARY_MASTER);
				fieldVM.setLookup(lookUp12);
				break;
			default:
				break;
			}

			result.put(templateLineitemField.getFieldName(), fieldVM);
		}
		return result;
	}

	/**
	 * SCM counterpart: most values come straight from the tracking item, and some descriptions
	 * come from the master service. Unlike the gold-smith helper, the voucher in 5115 is joined
	 * with a dash, e.g. "AB-12".
	 */
	private Map<String, FieldValueViewModel> fillLinItemFieldValues(TrackingItemViewModel field, List<TemplateLineitemField> templateLineItemFields, Integer locationCode) {

		Map<String, FieldValueViewModel> result = new LinkedHashMap<>();
		for (TemplateLineitemField templateLineitemField : templateLineItemFields) {
			FieldValueViewModel fieldVM = new FieldValueViewModel();
			fieldVM.setDcCode(templateLineitemField.getComponentCode());
			fieldVM.setfNo(templateLineitemField.getId().getFieldNo());
			switch (templateLineitemField.getComponentCode()) {
			// Components 4 and 5 both show the location code. Component 4 takes its description
			// from the two-argument lookup with master type 1; component 5 takes it from the
			// location master in PrimeMaster.
			case 4:
				fieldVM.setValue(locationCode.toString());
				String lookUp = this.masterUtilitiesService.getMasterDescription(1, locationCode.intValue());
				fieldVM.setLookup(lookUp);
				break;
			case 5:
				fieldVM.setValue(locationCode.toString());
				lookUp = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode.intValue(),
						MasterTable.PRIME_MASTER);
				fieldVM.setLookup(lookUp);
				break;
			case 36:
				fieldVM.setValue(String.valueOf(field.getSubContractorCode()));
				String lookUp1 = this.masterUtilitiesService.getMasterDescription(203, field.getSubContractorCode());
				fieldVM.setLookup(lookUp1);
				break;

			case 61:
				fieldVM.setValue(String.valueOf(field.getPurityCode()));
				fieldVM.setLookup(field.getPurityDescription());
				break;

			case 84:
				fieldVM.setValue(String.valueOf(field.getOrderMainOwnCode()));
				break;

			case 5002:
				fieldVM.setValue(String.valueOf(field.getItemCode()));
				fieldVM.setLookup(field.getItemName());
				break;

			case 5003:
				fieldVM.setValue(String.valueOf(field.getCategoryCode()));
				fieldVM.setLookup(field.getCategoryName());
				break;

			case 5005:
				fieldVM.setValue(String.valueOf(field.getPurityCode()));
				fieldVM.setLookup(String.valueOf(field.getPurity()));
				break;

			// These quantities call toString on the BigDecimal, so they must be non-null. 5190 and
			// 5191 instead pass the value to String.valueOf, which writes "null" for a null value.
			case 5006: // packing
				fieldVM.setValue(String.valueOf(field.getPackingQty().toString()));
				break;

			case 5007: // GrossWeight
				fieldVM.setValue(String.valueOf(field.getUnitQtyGross().toString()));
				break;

			case 5008: // NetWeight
				fieldVM.setValue(String.valueOf(field.getUnitQtyNet().toString()));
				break;

			case 5011:
				fieldVM.setValue(String.valueOf(field.getClubbedQtyNetWt().toString()));
				break;

			case 5013:
				// Only the first attribute of the item is shown: its value as the field value and
				// its code as the lookup. With no attributes the field stays empty.
				if (!field.getItemAttributeLists().isEmpty()) {
					fieldVM.setValue(String.valueOf((field.getItemAttributeLists()).get(0).getAttributeValue()));
					fieldVM.setLookup(String.valueOf((field.getItemAttributeLists()).get(0).getAttributeCode()));
				}
				break;

			case 5105:
				fieldVM.setValue(String.valueOf(field.getClubbedQtyInPacking()));
				break;
			case 5114:
				fieldVM.setValue(String.valueOf(field.getOrderItemOwnCode()));
				break;

			case 5115:
				fieldVM.setValue(field.getVoucherSeries() + "-" + field.getVoucherNo());
				break;

			case 5125:// deliveryDate
				// The delivery date is fetched per item from the subcontractor service and
				// formatted; no date leaves the field empty.
				LocalDate deliveryDate = subContractorService.getOrderItemDeliveryDate(field.getOrderItemOwnCode());
				if (deliveryDate != null) {
					fieldVM.setValue(dateUtility.getLocalDateFormattedString(deliveryDate));
				}
				break;
			case 5137:
				fieldVM.setValue(String.valueOf(field.getOrderTrackingReferenceCode()));
				break;

			case 5149:
				fieldVM.setValue(String.valueOf(field.getPurityCode()));
				lookUp1 = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_PURITY, field.getPurityCode(),
						MasterTable.SECONDARY_MASTER);
				fieldVM.setLookup(lookUp1);
				break;

			case 5190:
				fieldVM.setValue(String.valueOf(field.getUnitQtyGross()));
				break;
			case 5191:
				fieldVM.setValue(String.valueOf(field.getUnitQtyNet()));
				break;
			case 5192:
				// The flag becomes "1" with lookup "Yes" when a different purity is allowed, and
				// "2" with "No" otherwise.
				if (field.isAllowDiffPurity()) {
					fieldVM.setValue("1");
					fieldVM.setLookup(String.valueOf("Yes"));
				} else {
					fieldVM.setValue("2");
					fieldVM.setLookup(String.valueOf("No"));
				}
				break;

			case 5193:
				fieldVM.setValue(String.valueOf(field.getScmItemCode()));
				fieldVM.setLookup(field.getScmItemName());
				break;
			case 5194:
				fieldVM.setValue(String.valueOf(field.getPackingQty()));
				String lookUp1194 = this.masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT, field.getSubContractorCode(),
						MasterTable.PRIME_MASTER);
				fieldVM.setLookup(lookUp1194);
				break;
			case 5195:
				fieldVM.setValue(String.valueOf(field.getDefaultPcs()));
				break;
			case 5209:
				fieldVM.setValue(String.valueOf(field.getWtRangeCode()));
				// The lookup shows gross and net joined by a dash, e.g. gross 10.5 and net 9.8
				// give "10.5-9.8".
				fieldVM.setLookup(String.valueOf(field.getUnitQtyGross()).concat("-").concat(String.valueOf(field.getUnitQtyNet())));
				break;
			case 5210:
				fieldVM.setValue(String.valueOf(field.getWtRangeCode()));
				fieldVM.setLookup(String.valueOf(field.getWtRange()));
				break;
			case 5227:
				// Packing quantity times exact weight, written to both value and lookup; e.g. 4
				// pieces at 2.5 give 10.0.
				fieldVM.setValue(String.valueOf(field.getPackingQty().multiply(field.getExactWt())));
				fieldVM.setLookup(String.valueOf(field.getPackingQty().multiply(field.getExactWt())));
				break;
			case 5324:
				fieldVM.setValue(String.valueOf(field.getExpectedPoRate()));
				break;
			case 5327:
				fieldVM.setValue(String.valueOf(field.getOrgOrderNo()));
				fieldVM.setLookup(String.valueOf(field.getOrgOrderNo()));
				break;
			default:
				break;
			}
			result.put(templateLineitemField.getFieldName(), fieldVM);
		}
		return result;
	}

	/**
	 * Maps SCM item attributes to view attributes with type 1 at the given club position. A null
	 * value becomes "" and a null lookup code becomes 0, so neither reaches the view model as
	 * null.
	 */
	private List<AttributeViewModel> fillItemAtrributes(List<ItemAttributeList> scmItemAttributes, EntryClubPosition entryClubPosition) {
		List<AttributeViewModel> attributes = new ArrayList<>();
		for (ItemAttributeList scmItem : scmItemAttributes) {
			AttributeViewModel attribute = new AttributeViewModel();
			attribute.setCode(scmItem.getAttributeCode());
			attribute.setEntryClubPosition(entryClubPosition.ordinal());
			attribute.setValue(scmItem.getAttributeValue() != null ? scmItem.getAttributeValue() : "");
			attribute.setLookupValue(scmItem.getAttributeLookupCode() != null ? scmItem.getAttributeLookupCode() : 0);
			attribute.setType(1);
			attributes.add(attribute);
		}
		return attributes;
	}

	/**
	 * Inventory counterpart that stamps type 2. The lookup code is taken as it is, and a null
	 * value becomes "".
	 */
	private List<AttributeViewModel> fillItemAtrributesForGoldSmith(List<InventoryAttributeDetails> orderItemAttributes, EntryClubPosition entryClubPosition) {
		List<AttributeViewModel> attributes = new ArrayList<>();
		for (InventoryAttributeDetails orderItem : orderItemAttributes) {
			AttributeViewModel attribute = new AttributeViewModel();
			attribute.setCode(orderItem.getAttributeCode());
			attribute.setEntryClubPosition(entryClubPosition.ordinal());
			attribute.setValue(orderItem.getAttributeValue() != null ? orderItem.getAttributeValue() : "");
			attribute.setLookupValue(orderItem.getAttributeLookupCode() != 0 ? orderItem.getAttributeLookupCode() : 0);
			attribute.setType(2);
			attributes.add(attribute);
		}
		return attributes;
	}

	/**
	 * Turns clubbed order items into stone clubbing lines with status 1, numbered from 2 upward;
	 * the gold-smith variant starts at 1. Their attributes sit at the STONES position, and the
	 * unit quantity is the balance gross quantity.
	 */
	private List<LineItemClubbingViewModel> fillClubbedLineItemsWithAttributes(List<OrderClubbedItemViewModel> scmClubbedItem) {

		int srNo = 2;
		List<LineItemClubbingViewModel> result = new ArrayList<LineItemClubbingViewModel>();
		for (OrderClubbedItemViewModel orderClubbedItemViewModel : scmClubbedItem) {
			LineItemClubbingViewModel clubbedItem = new LineItemClubbingViewModel();
			clubbedItem.setAmount(orderClubbedItemViewModel.getClubbedAmount());
			clubbedItem.setClubbingType((byte) ClubbingType.STONE.ordinal());
			clubbedItem.setEntityCode(orderClubbedItemViewModel.getItemCode());
			clubbedItem.setPackingQty(orderClubbedItemViewModel.getQtyInPacking());
			clubbedItem.setRate(orderClubbedItemViewModel.getRate());
			clubbedItem.setRateCalcType(orderClubbedItemViewModel.getRateCalculationMethod());
			clubbedItem.setSrNo(srNo);
			clubbedItem.setStatus(1);
			clubbedItem.setSubEntityCode(orderClubbedItemViewModel.getCategoryCode());
			clubbedItem.setUnitOfMeasurement(orderClubbedItemViewModel.getUnitName());
			clubbedItem.setUnitQty(orderClubbedItemViewModel.getBalQtyInUnitGross());

			List<AttributeViewModel> attributes = fillItemAtrributes(orderClubbedItemViewModel.getItemAttributeLists(),
					EntryClubPosition.STONES);
			clubbedItem.setAttributes(attributes);
			result.add(clubbedItem);
			srNo++;
		}

		return result;
	}

	/**
	 * Same mapping for inventory clubbed items. Their double amounts, rates and quantities become
	 * BigDecimal through BigDecimal.valueOf, which uses the double's shortest decimal text, so 0.1
	 * stays 0.1.
	 */
	private List<LineItemClubbingViewModel> fillClubbedLineItemsWithAttributesForGoldSmithIssue(
			List<InventoryClubbedItemDetails> orderClubbedItem) {
		int srNo = 1;
		List<LineItemClubbingViewModel> result = new ArrayList<>();
		for (InventoryClubbedItemDetails orderClubbedItemViewModel : orderClubbedItem) {
			LineItemClubbingViewModel clubbedItem = new LineItemClubbingViewModel();
			clubbedItem.setAmount(BigDecimal.valueOf(orderClubbedItemViewModel.getAmount()));
			clubbedItem.setClubbingType((byte) ClubbingType.STONE.ordinal());
			clubbedItem.setEntityCode(orderClubbedItemViewModel.getItemCode());
			clubbedItem.setPackingQty(BigDecimal.valueOf(orderClubbedItemViewModel.getQtyInPacking()));
			clubbedItem.setRate(BigDecimal.valueOf(orderClubbedItemViewModel.getRate()));
			clubbedItem.setRateCalcType(orderClubbedItemViewModel.getRateCalculationMethod());
			clubbedItem.setSrNo(srNo);
			clubbedItem.setStatus(1);
			clubbedItem.setSubEntityCode(orderClubbedItemViewModel.getCategoryCode());
			clubbedItem.setUnitOfMeasurement(orderClubbedItemViewModel.getUnitName());
			clubbedItem.setUnitQty(BigDecimal.valueOf(orderClubbedItemViewModel.getBalQtyInUnitGross()));
			List<AttributeViewModel> attributes = fillItemAtrributesForGoldSmith(
					orderClubbedItemViewModel.getInventoryAttributeDetails(), EntryClubPosition.STONES);

			clubbedItem.setAttributes(attributes);
			result.add(clubbedItem);
			srNo++;
		}
		return result;
	}

	/**
	 * A document's voucher for one voucher type and tag, as series-number, e.g. "AB-12". Returns
	 * null when the document has no such voucher in the current year.
	 */
	@Override
	public String getVoucherNo(int voucherTypeCode, String voucherTag, long documentOwnCode) {
		String queryString = " select CONCAT(voucherSeries,'-',voucherNo) from DocumentVoucher  where documentOwnCode=:documentOwnCode and voucherTypeCode=:voucherTypeCode and tag=:tag and finYearCode=:finYearCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("voucherTypeCode", voucherTypeCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("tag", voucherTag);
		return (String) hqlQuery.uniqueResult();
	}

	/**
	 * Returns true when another non-cancelled document of the same template in the current
	 * company, tenant and year stores fieldValue in the same field number. The document given as
	 * ownCode is left out, so re-saving it does not clash with itself.
	 */
	@Override
	public boolean checkDuplicationOfDocumentFieldValue(int templateCode, int fieldNo, String fieldValue,
			long ownCode) {
		TenantIdentity tenantcIdentity = this.documentDataRepository.getTenantIdentity();
		Long count = 0L;
		String queryString = " SELECT COUNT(ownCode) FROM DocumentMain a JOIN DocumentField b " + " ON a.ownCode = b.id.documentOwnCode "
				+ " AND b.id.fieldNo = :fieldNo AND  b.componentValue = :fieldValue AND a.finYearCode=b.finYearCode "
				+ "WHERE a.compCode = :compCode AND a.tenantCode = :tenantCode "
				+ "AND  a.documentTemplateCode = :templateCode AND a.finYearCode=:finYearCode "
				+ " AND a.ownCode <> :ownCode AND a.cancelFlag = 0 ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("fieldValue", fieldValue);
		hqlQuery.setParameter("templateCode", templateCode);
		hqlQuery.setParameter("ownCode", ownCode);
		count = (Long) hqlQuery.uniqueResult();

		if (count == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the branch's in-transit location under locationCode and locationName. When the
	 * branch is unknown or the description lookup throws, it returns an empty map instead, so
	 * callers see either both keys or none.
	 */
	@Override
	public Map<String, Object> getInTransitLocationForBranch(int branchCode) {
		Map<String, Object> result = new HashMap<>();
		BranchInfoId id = new BranchInfoId();
		id.setBranchCode(branchCode);
		id.setCompCode(commonDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
		BranchInfo branchInfo = this.commonDataRepository.getById(BranchInfo.class, id);
		if (branchInfo != null) {
			result.put("locationCode", branchInfo.getInTransitLocationCode());
			try {
				result.put("locationName",
						masterUtilitiesService.getMasterDescription(1, branchInfo.getInTransitLocationCode()));
				return result;

			} catch (Exception e) {
				return new HashMap<>();
			}

		} else {
			return new HashMap<>();
		}
	}

	/**
	 * Counts distinct holiday dates of a branch between the order date and the open date, with
	 * both ends included by BETWEEN. Grouping by date yields one row per date, and the method
	 * counts rows rather than reading COUNT; so two holiday entries on one date plus one on
	 * another give 2.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public long getCountOfHollidays(HollidayCountInputVm hollidayCountInputVm) {
		TenantIdentity tenantcIdentity = this.documentDataRepository.getTenantIdentity();
		String queryString = " SELECT COUNT(*)  FROM ShopHolidays  WHERE id.compCode=:compCode " + "  AND id.tenantCode=:tenantCode " + "  AND branch=:branchCode "
				+ "  AND date  BETWEEN  :customerOrderDate " + "  AND :openDate group by date ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("branchCode", hollidayCountInputVm.getBranchCode());
		hqlQuery.setParameter("customerOrderDate", hollidayCountInputVm.getCustomerOrderDate());
		hqlQuery.setParameter("openDate", hollidayCountInputVm.getOpenDate());
		 List<Object> holidayDateRows = hqlQuery.list();
		return holidayDateRows.size();
	}

	/**
	 * Upserts one header field of an existing document in the current financial year. An existing
	 * row is updated, otherwise a new one is built with the same key; in both cases value, lookup
	 * and the document's date are written. The document must exist, since its year and date are
	 * read from it. Any exception rolls the transaction back and propagates; otherwise the result
	 * is true.
	 */
	@SuppressWarnings("unused")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean updateDocumentField(DocumentFieldViewModel docField) {
		DocumentMain docMain = this.documentDataRepository.getById(DocumentMain.class,
				Long.valueOf(docField.getDocumentOwnCode()),
				this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
		DocumentField entity = new DocumentField();
		DocumentFieldId id = new DocumentFieldId();
		id.setComponentCode(docField.getComponentCode());
		id.setDocumentOwnCode(docField.getDocumentOwnCode());
		id.setFinYearCode(docMain.getFinYearCode());
		id.setFieldNo(docField.getFieldNo());

		// A failed load and a null result both fall back to a new entity with the built key, so
		// saveOrUpdate inserts it.
		try {
			entity = this.documentDataRepository.getById(DocumentField.class, id);
		} catch (Exception e) {
			entity = new DocumentField();
			entity.setId(id);
		}
		if (entity == null) {
			entity = new DocumentField();
			entity.setId(id);
		}
		entity.setComponentValue(docField.getComponentValue());
		entity.setComponentLookupValue(docField.getComponentLookupValue());
		entity.setDocumentDate(docMain.getDocumentDate());
		entity = this.documentDataRepository.saveOrUpdate(entity);

		return true;

	}

	/**
	 * Collects a customer's details into alias maps by joining PrimeMasterDetail once per field
	 * number of the same master record. Fields 2, 3, 5 and 8 are inner joins, so a customer
	 * missing any of them returns no row; the rest are left joins defaulting to "" or 0. The state
	 * row f is reached through the city code in d, and f1 through f. Each extra PersonTrackRecord
	 * match adds another row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getCustomerMasterInfo(int customerCode) {

		String queryString = " SELECT a.fieldValue AS customerName"
				+ ",b.fieldValue AS customerAddress1  " + " ,c.fieldValue AS customerAddress2" + " ,d.fieldValue AS  cityCode " + " , d.fieldLookupValue AS city"
				+ ",e.fieldValue AS mobileNo " + " , f.fieldValue AS stateCode " + " ,f.fieldLookupValue AS state "
				+ ",COALESCE(g.fieldValue,0) AS gstApplicableType" + ",COALESCE(h.fieldValue,'')  AS custGSTNo"
				+ ", COALESCE(i.fieldLookupValue ,'') AS custGSTState " + " ,COALESCE(i.fieldValue ,0) AS custGSTStateCode "
				+ " ,COALESCE(acctNo.fieldValue ,'') AS acctNo " + " ,COALESCE(bankName.fieldValue ,'') AS bankCode"
				+ " ,COALESCE(branchName.fieldValue ,'') AS bankBranchCode " + " ,COALESCE(bankName.fieldLookupValue ,'') AS bankName"
				+ " ,COALESCE(branchName.fieldLookupValue ,'') AS bankBranchName " + " ,COALESCE(IFSC.fieldValue ,'') AS ifsc"
				+ " ,COALESCE(panNo.fieldValue ,'') AS panNo  " + " ,COALESCE(f1.fieldValue ,0) AS gstSeries"
				+ " ,COALESCE(mid.fieldValue,'') as emailID" + " ,COALESCE(phNo.fieldValue,'') as PhNo"
				+ " ,COALESCE(adNo.fieldValue,'') as aadharNo" + " ,COALESCE(hh.kycDone ,0) AS kycDone "
				+ " ,COALESCE(pmd.fieldLookupValue ,'') AS stateName" + ",a.masterCode as masterCode" + " ,COALESCE(area.fieldLookupValue ,'') AS area"
				+ " ,a.id.mainTableOwnCode AS mainTableOwnCode" + " ,pmc.cancelFlag as cancelFlag " + " FROM PrimeMasterDetail a "
				+ " JOIN PrimeMasterDetail b " + " ON a.compCode =b.compCode AND a.tenantCode = b.tenantCode " + " AND a.id.mainTableOwnCode = b.id.mainTableOwnCode "
				+ " AND a.masterCode = b.masterCode AND b.id.fieldNo = 2 AND b.masterType = 501 " + " JOIN PrimeMasterDetail c " + " ON a.compCode =c.compCode AND a.tenantCode = c.tenantCode "
				+ " AND a.id.mainTableOwnCode = c.id.mainTableOwnCode" + " AND a.masterCode = c.masterCode "
				+ " AND c.id.fieldNo = 3 AND c.masterType = 501 " + " JOIN PrimeMasterDetail d " + " ON a.compCode =d.compCode AND a.tenantCode = d.tenantCode "
				+ " AND a.id.mainTableOwnCode = d.id.mainTableOwnCode" + " AND a.masterCode = d.masterCode "
				+ " AND d.id.fieldNo = 5 AND d.masterType = 501 " + " JOIN PrimeMasterDetail e " + " ON a.compCode =e.compCode AND a.tenantCode = e.tenantCode "
				+ " AND a.id.mainTableOwnCode = e.id.mainTableOwnCode" + " AND a.masterCode = e.masterCode "
				+ " AND e.id.fieldNo = 8 AND e.masterType = 501 " +
				" LEFT JOIN PrimeMasterDetail g " + " ON a.compCode =g.compCode AND a.tenantCode = g.tenantCode "
				+ " AND a.id.mainTableOwnCode = g.id.mainTableOwnCode" + " AND a.masterCode = g.masterCode " + " AND g.id.fieldNo = 19 AND g.masterType = 501 "
				+ " LEFT JOIN PrimeMasterDetail h " + " ON a.compCode =h.compCode AND a.tenantCode = h.tenantCode "
				+ " AND a.id.mainTableOwnCode = h.id.mainTableOwnCode" + " AND a.masterCode = h.masterCode " + " AND h.id.fieldNo = 20 AND h.masterType = 501 "
				+ " LEFT JOIN PrimeMasterDetail i " + " ON a.compCode =i.compCode AND a.tenantCode = i.tenantCode "
				+ " AND a.id.mainTableOwnCode = i.id.mainTableOwnCode" + " AND a.masterCode = i.masterCode " + " AND i.id.fieldNo = 21 AND i.masterType = 501 "
				+ " LEFT JOIN PrimeMasterDetail pmd " + " ON a.compCode =pmd.compCode AND a.tenantCode = pmd.tenantCode "
				+ " AND a.id.mainTableOwnCode = pmd.id.mainTableOwnCode" + " AND a.masterCode = pmd.masterCode "
				+ " AND pmd.id.fieldNo = 22 AND pmd.masterType = 501 " 
				+ " LEFT JOIN PrimeMasterDetail area " + " ON a.compCode =area.compCode AND a.tenantCode = area.tenantCode " + " AND a.id.mainTableOwnCode = area.id.mainTableOwnCode"
				+ " AND a.masterCode = area.masterCode " + " AND area.id.fieldNo = 4 AND area.masterType = 501 " + " LEFT JOIN PrimeMasterDetail acctNo "
				+ " ON a.compCode =acctNo.compCode AND a.tenantCode = acctNo.tenantCode "
				+ " AND a.id.mainTableOwnCode = acctNo.id.mainTableOwnCode" + " AND a.masterCode = acctNo.masterCode " + " AND acctNo.id.fieldNo = 28 AND acctNo.masterType = "
				+ " a.masterType " + " LEFT JOIN PrimeMasterDetail bankName " + " ON a.compCode =bankName.compCode AND a.tenantCode = bankName.tenantCode "
				+ " AND a.id.mainTableOwnCode = bankName.id.mainTableOwnCode" + " AND a.masterCode = bankName.masterCode " + " AND bankName.id.fieldNo = 23 AND bankName.masterType = "
				+ "a.masterType " + " LEFT JOIN PrimeMasterDetail branchName " + " ON a.compCode =branchName.compCode AND a.tenantCode = branchName.tenantCode "
				+ " AND a.id.mainTableOwnCode = branchName.id.mainTableOwnCode" + " AND a.masterCode = branchName.masterCode " + " AND branchName.id.fieldNo = 25 AND branchName.masterType = "
				+ " a.masterType " + " LEFT JOIN PrimeMasterDetail IFSC " + " ON a.compCode =IFSC.compCode AND a.tenantCode = IFSC.tenantCode "
				+ " AND a.id.mainTableOwnCode = IFSC.id.mainTableOwnCode" + " AND a.masterCode = IFSC.masterCode " + " AND IFSC.id.fieldNo = 26 AND IFSC.masterType = "
				+ " a.masterType " + " LEFT JOIN PrimeMasterDetail panNo " + " ON a.compCode =panNo.compCode AND a.tenantCode = panNo.tenantCode "
				+ " AND a.id.mainTableOwnCode = panNo.id.mainTableOwnCode" + " AND a.masterCode = panNo.masterCode " + " AND panNo.id.fieldNo = 10 AND panNo.masterType = "
				+ " a.masterType " + " LEFT JOIN SecondaryMasterDetail f ON  a.compCode = f.compCode AND a.tenantCode = f.tenantCode "
				+ " AND d.fieldValue = f.masterCode AND f.masterType = 3 AND f.id.fieldNo = 3 " + " LEFT JOIN SecondaryMasterDetail f1 ON"
				+ "  a.compCode = f1.compCode AND a.tenantCode = f1.tenantCode "
				+ " AND f.fieldValue = f1.masterCode AND f1.masterType = 7 AND f1.id.fieldNo = 2 "
				+ " LEFT JOIN PrimeMasterDetail mid " + " ON a.compCode =mid.compCode AND a.tenantCode = mid.tenantCode "
				+ " AND a.id.mainTableOwnCode = mid.id.mainTableOwnCode" + " AND a.masterCode = mid.masterCode " + " AND mid.id.fieldNo = 9 AND mid.masterType = "
				+ " a.masterType " + " LEFT JOIN PrimeMasterDetail phNo " + " ON a.compCode =phNo.compCode AND a.tenantCode = phNo.tenantCode "
				+ " AND a.id.mainTableOwnCode = phNo.id.mainTableOwnCode" + " AND a.masterCode = phNo.masterCode " + " AND phNo.id.fieldNo = 7 AND phNo.masterType = "
				+ " a.masterType " + " LEFT JOIN PrimeMasterDetail adNo " + " ON a.compCode =adNo.compCode AND a.tenantCode = adNo.tenantCode "
				+ " AND a.id.mainTableOwnCode = adNo.id.mainTableOwnCode" + " AND a.masterCode = adNo.masterCode " + " AND adNo.id.fieldNo = 24 AND adNo.masterType = "
				+ " a.masterType "

				+ " LEFT JOIN PersonTrackRecord gg " + " ON  a.masterCode = gg.masterCode"

				+ " LEFT JOIN PersonTrack hh " + " ON gg.id.personCode = hh.personCode  " + " AND hh.compCode =:compCode AND hh.tenantCode =:tenantCode "

				+ " JOIN PrimeMaster pmc  " + " ON a.compCode =pmc.compCode AND a.tenantCode = pmc.tenantCode " + " AND a.id.mainTableOwnCode = pmc.ownCode "
				+ " AND a.masterCode = pmc.masterCode " + " WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode" + " AND a.masterType = 501 " + " AND a.id.fieldNo = 1 "
				+ " AND a.masterCode =:customerCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("customerCode", customerCode);
		// ALIAS_TO_ENTITY_MAP keys each map by the select aliases, so names such as custGSTNo or
		// PhNo are exactly the keys callers must read.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();
	}

	/**
	 * Returns a message naming the document as series-number when its engine effect is not yet
	 * updated and its last modifier is someone other than the current user. Otherwise it returns
	 * an empty string, so a current user's own unfinished edit is not reported.
	 */
	@Transactional("transactionManagerForDocument")
	@Override
	public String checkDocumentInProcess(long ownCode) {
		String errorMsg = "";
		// Loaded by own code alone, without the financial year the other lookups use. The document
		// must exist, because its flag is read at once.
		DocumentMain docMain = this.documentDataRepository.getById(DocumentMain.class, Long.valueOf(ownCode));
		if (!docMain.isIsEnginEffectUpdated()) {
			// Document Is In Processing Status
			if (docMain.getModifiedByUser() != documentDataRepository.getTenantIdentity().getUserCode()) {
				// Document is Modified by Other User
				errorMsg = docMain.getDocumentSeries().concat("-").concat(String.valueOf(docMain.getDocumentNo())) + " is being Edited by Other User";
			}
		}

		return errorMsg;
	}

	/**
	 * Returns null when the module has no configuration answers for the tenant and company.
	 * Otherwise it returns the value of the last answer, in the order the service returns them, so
	 * with several answers only one comes back.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getModuleConfiguration(int moduleCode) {
		List<ModuleUserConfigAns> configurationAns = new ArrayList<>();
		String configurationValue = "";
		configurationAns = this.modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false,
				moduleCode);
		if (configurationAns.isEmpty()) {
			return null;
		} else {
			for (ModuleUserConfigAns moduleConfigAns : configurationAns) {
				configurationValue = moduleConfigAns.getAnswerValue();
			}
		}
		return configurationValue;
	}

	/**
	 * Printable flag of a document in the current tenant, company and year. The result is unboxed,
	 * so the row must exist and the column must not be null.
	 */
	@Override
	public boolean getPrintableFlagOfDocument(long documentOwnCode) {
		TenantIdentity tenantcIdentity = this.documentDataRepository.getTenantIdentity();
		String queryString = " select a.printable from DocumentMain as a  where a.ownCode=:ownCode and a.tenantCode=:tenantCode and a.compCode=:compCode and a.finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
		return (boolean) hqlQuery.uniqueResult();
	}

	/**
	 * Checks whether another document in the current company, tenant and year stores uniqueCode
	 * under component 237. The returned map always has isvalid; on a clash it also holds the
	 * clashing document's docNo (series-number) and docDate.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> validadateUniqueCode(String uniqueCode, long ownCode) {
		Map<String, Object> finalResult = new HashMap<>();
		String queryString = 
				" SELECT    docMain.documentDate AS docDate," + 
				"   CONCAT(docMain.documentSeries,'-',docMain.documentNo) AS docNo" + 
				"   FROM   DocumentMain docMain" + 
				"    JOIN DocumentField docField" + 
				"    ON docMain.ownCode = docField.documentOwnCode" + 
				"    AND docField.componentValue = :uniqueCode" + 
				"    AND docField.componentCode= :component AND docMain.finYearCode=docField.finYearCode" + 
				"  Where docMain.compCode= :compCode" + 
				"   AND docMain.tenantCode= :tenantCode AND docMain.finYearCode=:finYearCode" + 
				"  AND docField.documentOwnCode != :docOwnCode " + 
				"  ";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("uniqueCode", uniqueCode);
		hqlQuery.setParameter("docOwnCode", ownCode);

		hqlQuery.setParameter("component", 237);
		hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// One row is enough to prove a clash, and the limit keeps uniqueResult from throwing when
		// several documents share the code.
		hqlQuery.setMaxResults(1);
		Map<String, Object> result = (Map<String, Object>) hqlQuery.uniqueResult();
		if (result == null) {
			finalResult.put("isvalid", true);
			return finalResult;
		} else {
			finalResult.put("isvalid", false);
			finalResult.put("docNo", result.get("docNo"));
			finalResult.put("docDate", result.get("docDate"));
			return finalResult;
		}

	}
	
	/**
	 * Returns the descriptions of the given document masters for the current tenant and company,
	 * each as a map with docMasterCode and docMasterName. Codes with no master are simply missing
	 * from the list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Map<String, Object>> getDocMasterNames(List<Integer> docMasterCodes) {
	
		Criteria criteria = this.documentDataRepository.createCriteria(DocMaster.class);
		criteria.setProjection(Projections.projectionList()
				.add(Projections.property("documentMasterCode"), "docMasterCode")
				.add(Projections.property("description"), "docMasterName")
				);
		criteria.add(Restrictions.eq("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("compCode", this.documentDataRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.in("documentMasterCode", docMasterCodes));
		criteria.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return criteria.list();
	}
	

	/**
	 * Fills in place the related account of each gift-voucher map in resultMap, then sorts
	 * resultMap by relatedAccCode in ascending order. The mappings come from payment-detail
	 * accounts of payment type 5, joined to their account master for the name.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getRelatedAccountOfGiftVouchers(List<Map<String, Object>> resultMap, List<String> listErrorMsgs) {
		List<Map<String, Object>> giftVoucherAccountMap = new ArrayList<>();
		String queryString = "SELECT pd.id.paymentEntityCode as giftMasterCode,"
								+ "pd.accountCode as accountMasterCode,"
								+ "pm.description as accountName "
								+ "FROM PaymentDetailAccount as pd "
								+ "join PrimeMaster as pm on pd.accountCode=pm.masterCode "
								+ "and pd.id.compcode=pm.compCode and pd.id.tenantCode=pm.tenantCode and pm.masterType=:masterType " + "WHERE pd.id.paymentType=:paymentType AND "
								+ "pd.id.compcode=:compCode AND pd.id.tenantCode=:tenantCode";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("paymentType", (byte) 5);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		giftVoucherAccountMap = hqlQuery.list();
		if (!giftVoucherAccountMap.isEmpty()) {
			for (Map<String, Object> listMap : giftVoucherAccountMap) {
				for(Map<String, Object> giftVoucherdataMap : resultMap)
				{
					// Only maps still at relatedAccCode 0 are filled, so the first mapping found
					// for a voucher wins. Each map must hold int values under relatedAccCode and
					// masterCode, since both are cast and unboxed.
					if((int)giftVoucherdataMap.get("relatedAccCode") == 0) {
						if ((int) listMap.get("giftMasterCode") ==  (int) giftVoucherdataMap.get("masterCode")) {
							giftVoucherdataMap.put("relatedAccCode", (int) listMap.get("accountMasterCode"));
							giftVoucherdataMap.put("relatedAccount", listMap.get("accountName").toString());
						}	
					}
				}

			}
		}
		// Sorting after the fill puts vouchers still at 0, those with no account found, first;
		// e.g. codes 0, 12 and 5 end up as 0, 5, 12.
		Collections.sort(resultMap, (d1, d2) -> ((Integer) d1.get("relatedAccCode")).compareTo((Integer) d2.get("relatedAccCode")));
	}

	/**
	 * Returns a header field's value and lookup by field name, as a list of maps. The template
	 * lookup is limited to application code 1 and the current tenant and uses the first row. With
	 * no template field, the value query runs with field number 0.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getFieldValueByFieldName(int documentTemplateCode, String fieldName, long documentOwnCode) {
		List<Map<String, Object>> listValues = new ArrayList<>();
		Map<String, Object> tempObj = new HashMap<>();
		int fieldNo = 0;
		String statusValue = "";
		List<Map<String, Object>> listTempValues = new ArrayList<>();
		String strQuery = "SELECT a.entryFormat as entryFormat,a.id.fieldNo as fieldNo from TemplateField as a " + " where trim(a.fieldName)=:fieldName and a.id.documentTemplateCode=:documentTemplateCode "
				+ " and a.id.applicationCode=1 and a.id.tenantCode=:tenantCode";
		Query hqltempQuery = this.documentDataRepository.createQuery(strQuery);
		hqltempQuery.setParameter("fieldName", fieldName);
		hqltempQuery.setParameter("documentTemplateCode", documentTemplateCode);
		hqltempQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqltempQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listTempValues = hqltempQuery.list();

		if (!listTempValues.isEmpty()) {
			// Both values are read through toString, so fieldNo and entryFormat must not be null
			// in the first template row.
			fieldNo = Integer.valueOf(listTempValues.get(0).get("fieldNo").toString());
			statusValue = listTempValues.get(0).get("entryFormat").toString();
		}

		String queryString = "SELECT COALESCE(b.componentLookupValue,'') as componentLookupValue,"
								+ "COALESCE(b.componentValue,'') as componentValue "
								+ "from DocumentField as b "
								+ " where b.id.documentOwnCode=:ownCode And "
								+ "b.id.fieldNo =:fieldNo AND b.finYearCode=:finYearCode ";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listValues = hqlQuery.list();
		// With no stored value, a single default row is returned: "0" for both keys when the entry
		// format contains n in either case, "" otherwise. Callers therefore always get at least
		// one map.
		if (listValues.isEmpty()) {
			if (statusValue.toLowerCase().contains("n")) {
				tempObj.put("componentLookupValue", "0");
				tempObj.put("componentValue", "0");
			} else {
				tempObj.put("componentLookupValue", "");
				tempObj.put("componentValue", "");
			}
			listValues.add(tempObj);
		}
		return listValues;
	}

	
	/**
	 * Line-item counterpart that matches the template field and the document's line-item field in
	 * one join. Unlike the header version, it returns an empty list rather than a default row when
	 * nothing is stored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getLineItemFieldValueByFieldName(int documentTemplateCode, int lineItemBlockNo, int lineItemNo, String fieldName, long documentOwnCode) {
		List<Map<String, Object>> listValues = new ArrayList<>();
		String queryString = "select COALESCE(a.componentLookupValue,'') as componentLookupValue,"
								+ "COALESCE(a.componentValue,'') as componentValue from TemplateLineitemField as a "
								+ " join DocumentLineitemField  as b on  a.id.lineItemBlockNo = b.id.lineItemBlockNo and a.id.fieldNo=b.id.fieldNo"
								+ " and a.id.applicationCode=1 and a.id.tenantCode=:tenantCode  "
								+ "where trim(a.fieldName)=:fieldName and a.id.documentTemplateCode=:documentTemplateCode "
								+ " and b.id.documentOwnCode=:ownCode  and b.id.lineItemBlockNo =:lineItemBlockNo "
								+ "and b.id.lineItemNo=:lineItemNo and b.id.finYearCode=:finYearCode ";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("fieldName", fieldName);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("documentTemplateCode", documentTemplateCode);
		hqlQuery.setParameter("ownCode", documentOwnCode);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listValues = hqlQuery.list();
		return listValues;
	}

	/**
	 * Native SQL read of one role's self-checkout configuration in the current company and tenant,
	 * each row a map with salesCode, installCode and urdCode.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getSelfCheckoutConfig(int roleCode) {
		List<Map<String, Object>> listValues = new ArrayList<>();
		String queryString = "SELECT "
				+ "SalesDmCode AS salesCode , "
				+ "SchemeDmCode AS installCode ,"
				+ "UrdDmCode AS urdCode "
				+ " FROM selfCheckoutConfig "
				+ "WHERE  compcode=:compCode AND tenantcode=:tenantCode AND roleCode=:roleCode ";
		Query query = this.documentDataRepository.createSQLQuery(queryString);
		query.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("roleCode", roleCode);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listValues=query.list();
		return listValues;
	}

	/**
	 * Lists every role's configuration with the descriptions of its three document masters. The
	 * role join is inner, so a configuration whose role row is missing is left out. The master
	 * joins are left joins and only the urd pair is defaulted ("" and 0), so a missing sales or
	 * scheme master gives nulls.
	 */
	@SuppressWarnings({ "unchecked" })
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public List<Map<String, Object>> getAllSelfCheckoutConfig() {
		List<Map<String, Object>> listValues = new ArrayList<>();
		String queryString =
				"SELECT b. Description  AS role,"
						+ " b.RoleCode AS roleCode,"
						+ " c. Description  AS sales,"
						+ " c.DocumentMasterCode AS SalesCode, " 
						+ " d. Description  AS scheme,"
						+ " d.DocumentMasterCode AS schemeCode ,"
						+ "  coalesce(e. Description,'')  AS urd , "
						+ "coalesce(e.DocumentMasterCode,0) AS urdCode  "
						+ "FROM  selfCheckoutConfig  a  JOIN  master_role  b "
						+ " ON a.CompCode  = b.CompCode "
						+ " AND a.TenantCode  = b.TenantCode "
						+ " AND a.RoleCode  = b.RoleCode "
						+ " LEFT JOIN " + " doc_master " + " c "
						+ "ON a.CompCode  = c.CompCode "
						+ " AND a.TenantCode  = c.TenantCode "
						+ " AND a.SalesDmCode  = c.DocumentMasterCode "
						+ " LEFT JOIN  doc_master  d "
						+ " ON a.CompCode  = d.CompCode "
						+ " AND a.TenantCode  = d.TenantCode "
						+ " AND a.SchemeDmCode  = d.DocumentMasterCode "
						+ " LEFT JOIN doc_master  e "
						+ " ON a.CompCode  = e.CompCode "
						+ " AND a.TenantCode  = e.TenantCode "
						+ " AND a.UrdDmCode  = e.DocumentMasterCode "
						+ "WHERE a.Compcode=:compCode " 
						+ " AND a.Tenantcode=:tenantCode ";
		Query query = this.documentDataRepository.createSQLQuery(queryString);
		query.setInteger("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		query.setInteger("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		listValues=query.list();
		return listValues;
	}

	/**
	 * Inserts one configuration row and returns the refreshed full list. REQUIRES_NEW runs this in
	 * its own transaction, committed on return no matter what the caller's transaction does
	 * afterwards.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	@Override
	public List<Map<String, Object>> saveSelfCheckoutConfig(Map<String, Object> req) {

		// Each code is read through toString and parsed, so a missing key throws
		// NullPointerException and a non-numeric value throws NumberFormatException before
		// anything is written.
		Integer roleCode=Integer.parseInt(req.get("roleCode").toString());
		Integer salesCode=Integer.parseInt(req.get("salesCode").toString());
		Integer schemeCode=Integer.parseInt(req.get("schemeCode").toString());
		Integer urdCode=Integer.parseInt(req.get("urdCode").toString());

		String saveQuery = "INSERT INTO selfCheckoutConfig (TenantCode,CompCode,RoleCode,SalesDmCode,SchemeDmCode,UrdDmCode)"
				+"VALUES(:tenantCode,:compCode,:roleCode,:salesCode,:schemeCode,:urdCode)";

		Query query1 = this.documentDataRepository.createSQLQuery(saveQuery);
		query1.setInteger("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		query1.setInteger("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		query1.setInteger("roleCode", roleCode);
		query1.setInteger("salesCode", salesCode);
		query1.setInteger("schemeCode", schemeCode);
		query1.setInteger("urdCode", urdCode);

		query1.executeUpdate();

		List<Map<String, Object>> values=new ArrayList<>();
		// This is a call on the same object, so Spring's proxy does not apply
		// getAllSelfCheckoutConfig's own transaction settings. The read runs inside this new
		// transaction and therefore sees the row just inserted.
		values = this.getAllSelfCheckoutConfig();

		return values;
	}

	/**
	 * Deletes the role's configuration in the current company and tenant in its own transaction.
	 * The affected-row count is reduced to 1 when anything was deleted and 0 otherwise.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	@Override
	public int deleteSelfCheckoutConfig(Integer role) {

		Query sqlQuery = this.documentDataRepository.createSQLQuery("DELETE a FROM selfCheckoutConfig a WHERE a.CompCode=:compCode and a.TenantCode=:tenantCode and a.RoleCode=:role");
		sqlQuery.setInteger("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		sqlQuery.setInteger("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		sqlQuery.setParameter("role", role);
		int result = sqlQuery.executeUpdate();
		if (result > 0) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Updates the three document master codes of an existing role configuration and returns the
	 * refreshed list. A role without a row is not inserted; the update simply touches nothing. The
	 * request is parsed under the same rules as in saveSelfCheckoutConfig.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
	@Override
	public List<Map<String, Object>> editSelfCheckoutConfig(Map<String, Object> req) {
		Integer roleCode = Integer.parseInt(req.get("roleCode").toString());
		Integer salesCode = Integer.parseInt(req.get("salesCode").toString());
		Integer schemeCode = Integer.parseInt(req.get("schemeCode").toString());
		Integer urdCode = Integer.parseInt(req.get("urdCode").toString());

		// Company and tenant are written back with the same values they are matched on, so only
		// the three master codes change.
		String saveQuery="UPDATE selfCheckoutConfig sc SET " 
				+ " sc.Compcode=:compCode,  " + " sc.Tenantcode=:tenantCode ,"
				+"sc.SalesDmCode =:salesCode," + " sc.SchemeDmCode =:schemeCode,"
				+"sc.UrdDmCode =:urdCode "
				+ "WHERE sc.RoleCode =:roleCode AND sc.Compcode=:compCode AND sc.Tenantcode=:tenantCode";
		Query query1= this.documentDataRepository.createSQLQuery(saveQuery);
		query1.setParameter("roleCode", roleCode);
		query1.setParameter("salesCode",salesCode);
		query1.setParameter("schemeCode",schemeCode);
		query1.setParameter("urdCode", urdCode);
		query1.setInteger("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
		query1.setInteger("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
		query1.setInteger("roleCode", roleCode);
		query1.setInteger("salesCode",salesCode);
		query1.setInteger("schemeCode",schemeCode);
		query1.setInteger("urdCode", urdCode);
		query1.executeUpdate();

		// As in saveSelfCheckoutConfig, the list is read inside this method's new transaction and
		// so reflects the update.
		List<Map<String, Object>> values = this.getAllSelfCheckoutConfig();
		return values;
	}
}
