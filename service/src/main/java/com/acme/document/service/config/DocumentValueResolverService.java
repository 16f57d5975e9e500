/*
 * Looks up the values that placeholders in document rules and templates stand for, and returns
 * them as text. Header and line item values come from the field records loaded for the document's
 * own code and financial year. The component master for a field's component code decides whether
 * the entered value or the lookup value is returned. Payment amounts are summed from payment
 * detail rows, while scheme figures and adjusted bill numbers come from HQL queries whose rows
 * arrive as alias-keyed maps. The scheme and bill lookups return null for document templates they
 * do not handle.
 */
package com.acme.document.service.config;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterUtilityRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.scm.data.repository.SCMDataRepository;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentValueResolverService extends BaseTransactionServiceForDocument {

	@Autowired
	private MasterUtilityRepository masterUtilitiesRepository;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private CustomDocumentService customDocumentLazyLoadingService;
	
	@Autowired
	private SCMDataRepository sCMDataRepository;

	@Autowired
	private AccountingApis accountingApis;
	
	public String getBranchName(DocumentMain document) {
		// Branch code 0 needs no master lookup and gets a fixed label; any other code is read as a
		// location description from the prime master of the document's tenant and company.
		if (document.getBranchCode() == 0) {
			return "Main Branch";
		}
		return masterUtilitiesRepository.getMasterDescription(MasterTypes.MASTER_LOCATION, document.getBranchCode(), MasterTable.PRIME_MASTER,
				document.getTenantCode(), document.getCompCode());
	}

	/**
	 * Takes the first header field with this field number. Component codes 2 and 3 are answered
	 * from the document itself (series and number) rather than from the stored field value. For
	 * any other component the master record decides which stored value is returned, and the result
	 * is null when the field or its master record is absent.
	 */
	public String getDocumentFieldValueByFieldNo(DocumentMain document, int fieldNo) {
		DocumentField result = customDocumentLazyLoadingService
				.getData(DocumentField.class, document.getOwnCode(), document.getFinYearCode()).stream()
				.filter(f -> f.getId().getFieldNo() == fieldNo).findFirst().orElse(null);

		if (result != null) {
			if (result.getComponentCode() == 2) {
				return document.getDocumentSeries();
			}
			if (result.getComponentCode() == 3) {
				return String.valueOf(document.getDocumentNo());
			}
			ComponentMaster compMst = new ComponentMaster();
			ComponentMasterId id = new ComponentMasterId();
			id.setComponentCode(result.getComponentCode());
			id.setTenantCode(document.getTenantCode());
			compMst = documentDataRepository.getById(ComponentMaster.class, id);
			if (compMst != null) {
				// Entry mode 1 returns the typed value; every other entry mode returns the lookup
				// value.
				if (compMst.getEntryMode() == 1) {
					return result.getComponentValue();
				} else {
					return result.getComponentLookupValue();
				}
			}
		}
		return null;
	}

	/**
	 * A positive line item number returns the value of one cell of the block. Zero or a negative
	 * number instead sums the field over every line of the block: lines holding "10" and "2.5"
	 * give "12.5", and a block with no matching lines gives "0.0".
	 */
	public String getLineItemFieldTotalByBlockNo(DocumentMain document, int blockNo, int fieldNo, int lineItemNo) {

		if (lineItemNo > 0) {
			DocumentLineitemField result = customDocumentLazyLoadingService
					.getData(DocumentLineitemField.class, document.getOwnCode(), document.getFinYearCode()).stream()
					.filter(f -> f.getLineItemBlockNo() == blockNo).filter(f -> f.getFieldNo() == fieldNo)
					.filter(f -> f.getLineItemNo() == lineItemNo).findFirst().orElse(null);
			
			// For block 1 of templates 24 to 28, field numbers 10001 and 10002 are computed rather
			// than stored. 10001 gives the adjusted bill numbers of the line, and 10002 gives the
			// balance of the account held in component 5051 on the same line.
			if (blockNo == 1 && (document.getDocumentTemplateCode().intValue() == 25
					|| document.getDocumentTemplateCode().intValue() == 24
					|| document.getDocumentTemplateCode().intValue() == 26
					|| document.getDocumentTemplateCode().intValue() == 27
					|| document.getDocumentTemplateCode().intValue() == 28)
					&& (fieldNo == 10001 || fieldNo == 10002 )) {
				switch (fieldNo) {
				case 10001:
					Map<String, Object> adjBillDetails = getAccAdjustBillDetails(document, blockNo, lineItemNo);
					if (adjBillDetails != null && adjBillDetails.containsKey("AdjustBillNos")) {
						return (String) adjBillDetails.get("AdjustBillNos");
					}
					// When no bill number map is available, control falls through to the ordinary
					// stored-field lookup below.
					break;
				case 10002:
					DocumentLineitemField accDetails = customDocumentLazyLoadingService
							.getData(DocumentLineitemField.class, document.getOwnCode(), document.getFinYearCode())
							.stream().filter(f -> f.getLineItemBlockNo() == blockNo)
							.filter(f -> f.getComponentCode() == 5051).filter(f -> f.getLineItemNo() == lineItemNo)
							.findFirst().orElse(null);
					// A line without an account component has no balance, so an empty string is
					// returned instead of falling through.
					if (accDetails == null) {
						return "";
					}
					// The component value is parsed as an integer account code, and a non-numeric
					// value throws NumberFormatException.
					return getOutstandingBalance(document.getOwnCode(), document.getBranchCode(), document.getDocumentDate(),
							Integer.parseInt(accDetails.getComponentValue()));
				}
			}

			if (result != null) {
				ComponentMaster compMst = new ComponentMaster();
				ComponentMasterId id = new ComponentMasterId();
				id.setComponentCode(result.getComponentCode());
				id.setTenantCode(document.getTenantCode());
				compMst = documentDataRepository.getById(ComponentMaster.class, id);
				if (compMst != null) {
					if (compMst.getEntryMode() == 1) {
						return result.getComponentValue();
					} else {
						return result.getComponentLookupValue();
					}
				}
			}
		} else {
			// Each matching value is parsed as a double, so a blank or non-numeric value in the
			// summed column throws NumberFormatException.
			Double result = customDocumentLazyLoadingService
					.getData(DocumentLineitemField.class, document.getOwnCode(), document.getFinYearCode()).stream()
					.filter(f -> f.getLineItemBlockNo() == blockNo).filter(f -> f.getFieldNo() == fieldNo)
					.map(f -> new Double(f.getComponentValue()))
					.reduce(Double.valueOf(0.00), (v1, v2) -> v1.doubleValue() + v2.doubleValue());

			if (result != null) {
				return result.toString();
			}
		}

		return null;
	}

	/**
	 * Adds the amounts of payment rows of one type, skipping zero and negative amounts, and
	 * returns the sum in plain notation: 100.50 and 20 give "120.50", and no match gives "0". The
	 * type is compared after narrowing to byte, so 257 matches type 1.
	 */
	public String getDocumentPaymentAmount(DocumentMain document, int paymentType) {
		customDocumentLazyLoadingService.getData(DocumentPaymentDetail.class, document.getOwnCode(),
				document.getFinYearCode());

		return customDocumentLazyLoadingService
				.getData(DocumentPaymentDetail.class, document.getOwnCode(), document.getFinYearCode()).stream()
				.filter(p -> p.getPaymentType() == (byte) paymentType)
				.filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0).map(p -> p.getAmount())
				.reduce(new BigDecimal(0), (d1, d2) -> d1.add(d2)).toPlainString();
	}

	/**
	 * Same sum as the overload above, further limited to one payment subtype, which is also
	 * compared as a byte.
	 */
	public String getDocumentPaymentAmount(DocumentMain document, int paymentType, int paymentSubType) {
		customDocumentLazyLoadingService.getData(DocumentPaymentDetail.class, document.getOwnCode(),
				document.getFinYearCode());

		return customDocumentLazyLoadingService
				.getData(DocumentPaymentDetail.class, document.getOwnCode(), document.getFinYearCode()).stream()
				.filter(p -> p.getPaymentType() == (byte) paymentType)
				.filter(p -> p.getPaymentSubType() == (byte) paymentSubType)
				.filter(p -> p.getAmount().compareTo(new BigDecimal(0)) > 0).map(p -> p.getAmount())
				.reduce(new BigDecimal(0), (d1, d2) -> d1.add(d2)).toPlainString();
	}

	public List<DocumentPaymentDetail> getDocumentPaymentDetailsForFixFields(Long documentOwnCode, int finYearCode) {
		return customDocumentLazyLoadingService.getData(DocumentPaymentDetail.class, documentOwnCode, finYearCode);
	}
	
	/**
	 * Only template 11 is handled; any other template returns null. The first query finds the
	 * saving scheme that the document's ledger rows belong to, with its order date as
	 * day/month/year and its own code. The second query adds the net amount and installment count
	 * received so far.
	 */
	public Map<String, Object> getSchemeDetailsForInstallment(DocumentMain schemDoc) {
		String query="";	
		Map<String, Object> schemeDetails=null;
		if (schemDoc.getDocumentTemplateCode().intValue()== 11 ) {
			query=" select cast(DATE_FORMAT(b.documentDate,'%d/%m/%Y') as string) as OrderDate,a.savingSchemeMainOwnCode as SchemeOwnCode from SavingSchemeLedger a  "
					+ "join SavingSchemeMain b on a.tenantCode=b.tenantCode and a.compCode=b.compCode and a.savingSchemeMainOwnCode=b.ownCode   "
					+ "where a.tenantCode=:tenantCode and a.compCode=:compCode and a.documentOwnCode=:documentOwnCode group by b.ownCode  ";
			Query hqlQuery = sCMDataRepository.createQuery(query);
			hqlQuery.setParameter("tenantCode",sCMDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode",sCMDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("documentOwnCode",schemDoc.getOwnCode());

			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			
			// uniqueResult expects at most one row. If the document's ledger rows point to more
			// than one scheme, the grouping yields several rows and Hibernate throws
			// NonUniqueResultException.
			schemeDetails= (Map<String, Object> )hqlQuery.uniqueResult();
			
			if (schemeDetails!=null && schemeDetails.containsKey("SchemeOwnCode") && Integer.parseInt(schemeDetails.get("SchemeOwnCode").toString())>0 ) {
				
				// Type 1 rows add their installment amount and other types subtract it. The count
				// is that net amount divided by the installment amount, rounded to a whole number:
				// three receipts of 500 and one reversal of 500 give "1000" and "2". Cancelled
				// ledger rows are left out.
				query=" select cast(SUM(CASE WHEN a.transactionType =1 THEN a.installmentAmount ELSE -a.installmentAmount END) as string) AS TotalReceivedAmt "
						+" ,cast(ROUND(SUM(CASE WHEN a.transactionType =1 THEN a.installmentAmount ELSE -a.installmentAmount END)/a.installmentAmount,0) as string)  AS ReceivedInstCount"
						+ "  from SavingSchemeLedger a "
						+ "join SavingSchemeMain b on a.tenantCode=b.tenantCode and a.compCode=b.compCode and a.savingSchemeMainOwnCode=b.ownCode   "
						+ "where a.tenantCode=:tenantCode and a.compCode=:compCode and a.savingSchemeMainOwnCode=:schemeOwnCode and a.cancelflag=:cancelflag ";
				Query hqlQuery1 = sCMDataRepository.createQuery(query);
				hqlQuery1.setParameter("tenantCode",sCMDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery1.setParameter("compCode",sCMDataRepository.getTenantIdentity().getCompCode());
				hqlQuery1.setParameter("schemeOwnCode",Long.parseLong(schemeDetails.get("SchemeOwnCode").toString()));
				hqlQuery1.setParameter("cancelflag",false);

				hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				
				Map<String, Object> otherSchemeDetails= (Map<String, Object> )hqlQuery1.uniqueResult();
				
				if (otherSchemeDetails!=null ) {
					schemeDetails.put("TotalReceivedAmt", otherSchemeDetails.get("TotalReceivedAmt"));
					schemeDetails.put("ReceivedInstCount", otherSchemeDetails.get("ReceivedInstCount"));					
				}

			}
			else {
				// When no scheme is found, or its code is zero or less, both totals default to
				// "0.00". The order date and code keys are present only if the first query found a
				// row.
				if (schemeDetails == null) {
					schemeDetails = new HashMap<>();
				}
				schemeDetails.put("TotalReceivedAmt", "0.00");
				schemeDetails.put("ReceivedInstCount", "0.00");
			}
		}
		return schemeDetails;
	}
	
	/**
	 * Only template 10 is handled. Reads the duration of the scheme attached to this document as
	 * InstCount; the result is null for other templates or when no scheme row matches.
	 */
	public Map<String, Object> getSchemeDetailsForNewMember(DocumentMain schemDoc) {
		String query="";	
		Map<String, Object> schemeDetails=null;
		if (schemDoc.getDocumentTemplateCode().intValue()== 10 ) {
			query=" select   cast(b.duration as string)  AS InstCount  from  SavingSchemeMain a   "
					+ "join SavingScheme b on b.id.tenantCode=a.tenantCode and b.id.compCode=a.compCode and b.id.masterCode=a.schemeCode   "
					+ "where a.tenantCode=:tenantCode and a.compCode=:compCode and a.documentOwnCode=:schemeOwnCode  ";
			Query hqlQuery1 = sCMDataRepository.createQuery(query);
			hqlQuery1.setParameter("tenantCode",sCMDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery1.setParameter("compCode",sCMDataRepository.getTenantIdentity().getCompCode());
			hqlQuery1.setParameter("schemeOwnCode",schemDoc.getOwnCode());

			hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			
			schemeDetails= (Map<String, Object> )hqlQuery1.uniqueResult();
		}
		return schemeDetails;
	}

	private String getOutstandingBalance(long docOwnCode, int locationCode, LocalDate docDate, int accountCode) {
		// Account codes of zero or less have no balance to fetch and give an empty string.
		if (accountCode > 0) {
			// The balance is requested up to the document date, written as two-digit day,
			// two-digit month and four-digit year separated by slashes.
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
			String dcDate = docDate.format(formatter);
			Map<String, Object> requestMap = new HashMap<>();
			requestMap.put("toDate", dcDate);
			requestMap.put("accountCode", accountCode);
			List<String> errMsgList = new ArrayList<>(); 
			BigDecimal outStdAmt=BigDecimal.ZERO;
			outStdAmt =  accountingApis.getAccountBalance(requestMap, errMsgList);
			return ""+outStdAmt+"";
		}
		return "";
	}

	/**
	 * Only templates 24 to 28 are queried; others return null. The extraField2 values of the
	 * line's clubbing rows of clubbing type 3 are joined into one AdjustBillNos string, separated
	 * by GROUP_CONCAT's default comma.
	 */
	public Map<String, Object> getAccAdjustBillDetails(DocumentMain doc, int blockNo, int lineItemNo) {
		String query="";	
		Map<String, Object> adjBillNos = null;
		if (doc.getDocumentTemplateCode().intValue()== 25 || doc.getDocumentTemplateCode().intValue()== 24
				|| doc.getDocumentTemplateCode().intValue()== 26 || doc.getDocumentTemplateCode().intValue()== 27
				|| doc.getDocumentTemplateCode().intValue()== 28) {
			query=" select   cast(GROUP_CONCAT(extraField2) as string) as AdjustBillNos  from  DocumentLineitemClubbing  "
					+ "   where id.finYearCode=:finYearCode and id.documentOwnCode=:documentOwnCode  and id.lineItemBlockNo=:lbNo and id.lineItemNo=:lNo and id.clubbingType=:clubbingType  ";
			Query hqlQuery1 = documentDataRepository.createQuery(query);
			// The financial year comes from the tenant identity's firm financial year, not from
			// the document's own financial year code.
			hqlQuery1.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery1.setParameter("documentOwnCode",doc.getOwnCode());
			hqlQuery1.setParameter("lbNo",blockNo);
			hqlQuery1.setParameter("lNo",lineItemNo);
			hqlQuery1.setParameter("clubbingType",(byte) 3);
			hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			adjBillNos= (Map<String, Object> )hqlQuery1.uniqueResult();
		}
		
		
		return adjBillNos;
	}

}
