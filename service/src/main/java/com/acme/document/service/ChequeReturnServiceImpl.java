/*
 * Looks up received cheques by number within the current company, tenant and financial year, and
 * records clearing, reconciliation and bounce state on ReceivedBankCheques rows. Read methods
 * build HQL text, bind tenant values from documentDataRepository, and return alias-keyed maps or
 * ChequeReturnModel beans; getChequeStatus then overlays a chqStatus taken from
 * ChequeStatusService and from the received-cheque bounce flag. Write methods run bulk HQL updates
 * in the "transactionManagerForDocument" transaction, and restoreCancelBouncedCheque finds the row
 * linked to a bounce document before delegating to updateBouncedFlag. Lookups that find nothing
 * add a "cheque_status" message to the caller's list instead of throwing. Two helpers resolve or
 * create a customer's account through MaintainPersonTrack and
 * PaymentDetailsAccountingEffectService.
 */
package com.acme.document.service;

import com.acme.accounting.service.ChequeStatusService;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.ReceivedBankCheques;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.model.document.ChequeReturnModel;
import com.acme.scm.service.ScmService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every HQL query and criteria in this class reads compCode, tenantCode and firm financial year
 * from documentDataRepository's tenant identity at call time, so results are limited to the
 * caller's current tenant and year.
 */
@Service
public class ChequeReturnServiceImpl extends BaseTransactionServiceForDocument implements ChequeReturnService {
	/**
	 * Collaborators set once by the constructor; all queries and entity loads go through
	 * documentDataRepository.
	 */
	private DocumentDataRepository documentDataRepository;
	private ScmService scmService; 
	private CustomMessageSource customMessageSource;
	private DateUtility dateUtility;
	private ChequeStatusService chequeStatusService;
	private MaintainPersonTrack maintainPersonTrack;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	@Autowired
	public ChequeReturnServiceImpl(DocumentDataRepository documentDataRepository, ScmService scmService,
			CustomMessageSource customMessageSource,
			DateUtility dateUtility,ChequeStatusService chequeStatusService, MaintainPersonTrack maintainPersonTrack,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.scmService = scmService;
		this.customMessageSource = customMessageSource;
		this.dateUtility = dateUtility;
		this.chequeStatusService= chequeStatusService;
		this.maintainPersonTrack = maintainPersonTrack;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
	}

	/**
	 * Returns one map per payment detail row carrying this cheque number, ordered by document own
	 * code, each with a chqStatus entry merged in from the accounting status service and then
	 * overwritten with "Bounced" where the received-cheque row is flagged. A non-zero forCompOnJV
	 * adds owner, customer, account, template, bank and cheque date columns, the joins they need,
	 * and a filter to uncancelled documents.
	 */
	@Override
	public List<Map<String, Object>> getChequeStatus(long chequeNo,int forCompOnJV, List<String> listofMessage) {
		String retrieveOwncode="";
		String bankAccClause="";
		String custJoin="";
		if(forCompOnJV !=0) {
			// Ends with a comma because it is spliced between "select" and the fixed columns.
			// custCode is the document field value only when its component master has lookup type
			// 501; accCode is the field value for lookup type 203, else the line-item value when
			// positive, else 0.
			retrieveOwncode="  a.ownCode AS owncode,"
					+ "(CASE WHEN cm.lookupMasterType = 501 THEN d1.componentValue ELSE 0 END) AS custCode,"
					+ "(CASE WHEN cm.lookupMasterType = 203 THEN d1.componentValue "
					+ "ELSE (CASE WHEN COALESCE(acc.componentValue, 0)>0 THEN  COALESCE(acc.componentValue, 0) "
					+ " ELSE 0 END) END) AS accCode, " + " d.documentTemplateCode as documentTemplateCode ,"
					+ " a.partyBankCode AS partyBankCode, " + " a.partyBankBranchCode AS partyBankBranchCode, "
					+ " a.chequeDate AS chequeDate, ";
			// Left joins, so a payment row with no matching document field or line-item field is
			// still returned, with null or zero codes. The acc join matches only line item 1 of
			// documents whose template code equals bankReceipt.
			custJoin=" LEFT JOIN DocumentField d1 ON "
					+ " a.finYearCode = d1.finYearCode "
					+ " AND a.documentOwnCode = d1.documentOwnCode "
					+ " AND d1.componentLookupValue = a.customerName "
					+ " LEFT JOIN ComponentMaster cm ON d1.componentCode = cm.id.componentCode "
					+ " AND  cm.id.tenantCode = :tenantCode  "
					+ " LEFT JOIN DocumentLineitemField acc  ON acc.id.documentOwnCode = c.ownCode "
					+ " AND acc.componentCode = :accJVCode AND c.documentTemplateCode=:bankReceipt AND acc.lineItemNo=1 ";
			// Also carries the ORDER BY; in the JV case the cancelFlag filter is appended to the
			// WHERE clause before it.
			bankAccClause= "and c.cancelFlag=0 order by a.ownCode ";

		}
		else {
			bankAccClause=" order by a.ownCode ";
		}
		// Holds the cheque number and a status word as arguments for the "cheque_status" message.
		String[] msgStr = new String[2];
		List<Map<String,Object>> chequeStatusDetails =new ArrayList<Map<String,Object>>();
		// Assembled as select, optional JV columns, fixed columns and joins, optional JV joins,
		// WHERE, then the trailing clause. Bank, branch and our-bank names come from left joins,
		// so a missing master row yields a null description instead of dropping the payment row.
		StringBuilder queryString  = new StringBuilder(2150).append("select")
		.append(retrieveOwncode)
		.append(" s1.description as draweeBank , s2.description as branch, a.amount as amount , " + " c.documentDate as docDate, " + " d.description as docMasterName, "
		+ " concat(c.documentSeries,'-',c.documentNo ) as docNo, " + " c.ownCode as docOwnCode, " + " a.customerName as customerName, "
				+ " p.description as bankAC, " + " c.cancelFlag as cancelFlag "
		+ " From DocumentPaymentDetail a "
		+ " join DocumentMain c on a.documentOwnCode = c.ownCode " + " and a.finYearCode=c.finYearCode "
		+ " join DocMaster d on c.compCode =d.compCode and c.tenantCode =d.tenantCode "
		+ " and c.documentMasterCode =d.documentMasterCode "
		+ " left join SecondaryMaster s1 on a.partyBankCode =s1.masterCode "
		+ " and s1.compCode =:compCode and s1.tenantCode =:tenantCode "
		+ " and s1.masterType =:bankMasterType "
		+ " left join SecondaryMaster s2 on a.partyBankBranchCode =s2.masterCode "
		+ " and s2.compCode =:compCode and s2.tenantCode =:tenantCode "
		+ " and s2.masterType =:bankBranchMasterType "
		+ " Left Join PrimeMaster p on p.compCode =:compCode and p.tenantCode=:tenantCode "
		+ " and p.masterCode = a.ourBankCode and p.masterType=:accountMaster ")
		.append(custJoin)
		.append(" where  c.compCode =:compCode and c.tenantCode =:tenantCode "
		+ " and c.finYearCode=:finYearCode "
		+ " and a.chequeNo =:chequeNo ")
		.append(bankAccClause);

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("chequeNo", chequeNo);
		hqlQuery.setParameter("bankMasterType", MasterTypes.MASTER_PARTYBANK);
		hqlQuery.setParameter("bankBranchMasterType", MasterTypes.MASTER_PARTYBANKBRANCH);
		hqlQuery.setParameter("accountMaster", 203);
		// accJVCode and bankReceipt appear only in the JV join text, so they are bound only in
		// that case; Hibernate rejects a parameter name that is absent from the query.
		if(forCompOnJV !=0) {
			hqlQuery.setParameter("accJVCode", 5051);
			hqlQuery.setParameter("bankReceipt", 27);
		}
		// Each row becomes a map keyed by the select aliases, which is why later code reads
		// "docOwnCode" and adds "chqStatus" by name.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		chequeStatusDetails = hqlQuery.list();
		// An empty result only adds a "Not Available" message; the empty list is still returned at
		// the end.
		if(chequeStatusDetails!= null) {
			if(chequeStatusDetails.isEmpty()) {
				msgStr[0] = String.valueOf(chequeNo);
				msgStr[1] = "Not Available";
				listofMessage.add(customMessageSource.getMessage("cheque_status", msgStr));
			}
		} else {
			msgStr[0] = String.valueOf(chequeNo);
			msgStr[1] = "Not Available";
			listofMessage.add(customMessageSource.getMessage("cheque_status", msgStr));
		}
		// Collected in row order with duplicates kept; the list feeds both the accounting status
		// lookup and the IN list of the bounce query.
		List<Long> docOwnCode= new ArrayList<Long>();
		for(Map<String,Object> testmap : chequeStatusDetails)
		{
			docOwnCode.add((Long)testmap.get("docOwnCode"));
		}
		String check ="Cheque Cleared";
		// Every status map is compared with every detail row; a key containing "documentOwnCode"
		// whose value equals the row's docOwnCode sets chqStatus. "Pending" is stored alone, any
		// other status as status, " : " and reconciliation date. Rows with no match get no
		// chqStatus key.
		List<Map<String, Object>> checkstatus=chequeStatusService.getChequeStatusFromAccount(chequeNo,docOwnCode,listofMessage);
		for(Map<String,Object> testmap : checkstatus)
		{
			for(Map<String,Object> testmap1 : chequeStatusDetails) 
			{
				for (Map.Entry<String, Object> map : testmap.entrySet()) {
					if (map.getKey().contains("documentOwnCode") && map.getValue().equals(testmap1.get("docOwnCode"))) {
						String status = "";
						if (testmap.get("chqStatus").equals("Pending")) {
							status=testmap.get("chqStatus").toString();
						}else
						{
							status= testmap.get("chqStatus") + " : " + testmap.get("reconciliationdate");
						}
					testmap1.put("chqStatus", status);
					};					
				}
				
			}
			
		}
		// Runs after the accounting merge so a bounce overrides it: only "Bounced" values
		// overwrite, and the empty string the CASE yields for unbounced rows leaves the earlier
		// status in place.
		List<Map<String,Object>> checkstatus1=chequeStatusForBouncedCheques(chequeNo,docOwnCode,listofMessage);
		if (checkstatus1!=null&&!checkstatus1.isEmpty()) {
			for (Map<String, Object> testmap : checkstatus1) {
				for (Map<String, Object> testmap1 : chequeStatusDetails) {
					for (Map.Entry<String, Object> map : testmap.entrySet()) {
						if (map.getKey().contains("documentOwnCode") && map.getValue().equals(testmap1.get("docOwnCode"))) {
							String status1 = "";
							if (testmap.get("chqStatus").equals("Bounced")) {
								status1 = testmap.get("chqStatus").toString();
								testmap1.put("chqStatus", status1);
							}
						}
					}
				}
			}
		}
		
		return chequeStatusDetails;	
	}

	/**
	 * Returns maps of chqStatus ("Bounced" or empty) and documentOwnCode for received-cheque rows
	 * with this number among the given documents. The early return avoids running a query with an
	 * empty IN list; the result is never null.
	 */
	private List<Map<String, Object>> chequeStatusForBouncedCheques(long chequeNo, List<Long> docOwnCode, List<String> listofMessage) {
		if(docOwnCode.isEmpty())
		{
			return new ArrayList<Map<String,Object>>();
		}
		String[] msgStr = new String[2];
		List<Map<String,Object>> chequeStatusDetails =new ArrayList<Map<String,Object>>();

	String querySt=" SELECT (CASE WHEN  a.isBounced = 1 THEN 'Bounced' ELSE '' END) as chqStatus "
			+ " , a.documentOwnCode as documentOwnCode "
			+ " FROM ReceivedBankCheques a "
			+ " WHERE a.chequeNo=:chequeNo and  a.compCode=:compCode and a.tenantCode=:tenantCode "
			+ " and a.finYearCode=:finYearCode "
			+ " And  a.documentOwnCode in (:documentOwnCode) ";
	Query hqlQuery = documentDataRepository.createQuery(querySt);
	hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
	hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
	hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
	hqlQuery.setParameter("chequeNo", chequeNo);
	hqlQuery.setParameterList("documentOwnCode", docOwnCode);
	hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	List<Map<String,Object>> res = hqlQuery.list();
	if (res!=null&&!res.isEmpty()) {
		chequeStatusDetails =res;
	}
	return chequeStatusDetails;
	
	}

	/**
	 * requestData must hold "chequeNo" as a numeric string. Selects deposited received cheques
	 * with that number on uncancelled documents; inner joins to bank, branch, document master,
	 * location and customer masters drop rows missing any of them, while our bank and instCount
	 * (COALESCE to 0) are optional. aliasToBean needs a ChequeReturnModel property for each alias.
	 */
	@Override
	public List<ChequeReturnModel> getCheckDetailsForCheckReturn(Map<String, Object> requestData,
			List<String> listofMessage) {
		List<ChequeReturnModel> chequeReturnModels = new ArrayList<ChequeReturnModel>();
		List<ChequeReturnModel> filteredchequeReturnModels = new ArrayList<ChequeReturnModel>();
		long chequeNo = Long.valueOf(requestData.get("chequeNo").toString());
		String[] msgStr = new String[2];
		
		String queryString ="select a.chequeDate as chequeDate,a.documentDate as docDate, "
				+ "concat(b.documentSeries,'-',b.documentNo) as docNo, "
				+ "d.description as docMasterName, "
				+ "c.description as partyBankName,"
				+ " c1.description as bankBranchName,"
				+ " c.masterCode as partyBankCode,"
				+ " c1.masterCode as bankBranchCode , "
				+ "a.ourBankCode as ourBankCode, "
				+ "p.description as ourBankName , "
				+ "a.isCancelled as isCancelled, "
				+ "a.isBounced as isBounced , "
				+ "a.isCleared as isCleared, "
				+ "a.documentOwnCode as docOwnCode,"
				+ " a.amount as amount ,"
				+ "l.masterCode as locationCode ,"
				+ " l.description as locationName ,"
				+ "b.personCode as personCode , "
				+ "cus.description as personName ,"
				+ "COALESCE(df.componentValue,0) as instCount "
				+ " From ReceivedBankCheques a "
				+ " join DocumentMain b on a.compCode =b.compCode and a.tenantCode =b.tenantCode"
				+ " and a.documentOwnCode =b.ownCode and a.finYearCode=b.finYearCode and b.cancelFlag=0"
				+ " join SecondaryMaster c on a.compCode =c.compCode and a.tenantCode =c.tenantCode"
				+ " and a.partyBankCode = c.masterCode "
				+ "and c.masterType =:bankMasterType "
				+ "join SecondaryMaster c1 on a.compCode =c1.compCode and a.tenantCode =c1.tenantCode"
				+ " and a.partyBankBranchCode = c1.masterCode "
				+ "and c1.masterType =:bankBranchMasterType "
				+ "join DocMaster d on b.compCode =d.compCode and b.tenantCode =d.tenantCode "
				+ " and b.documentMasterCode =d.documentMasterCode "
				+ "left join PrimeMaster p on a.compCode=p.compCode and a.tenantCode =p.tenantCode"
				+ " and a.ourBankCode = p.masterCode "
				+ "and p.masterType =:accountMaster "
				+ "join PrimeMaster l on b.compCode =l.compCode and b.tenantCode =l.tenantCode"
				+ " and b.locationCode =l.masterCode and l.masterType=:locationMaster "
				+ "join PrimeMaster cus on b.compCode =cus.compCode and b.tenantCode = cus.tenantCode "
				+ "and b.personCode = cus.masterCode and cus.masterType=:customerMaster "
				+ "left join DocumentField df on df.id.documentOwnCode = b.ownCode and df.id.componentCode=:componentCode "
				+ " where a.compCode =:compCode and a.tenantCode =:tenantCode "
				+ "and a.finYearCode=:finYearCode "
				+ " and a.chequeNo =:chequeNo and a.isDeposited =:isDeposited";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("chequeNo", chequeNo);
		hqlQuery.setParameter("isDeposited", true);
		hqlQuery.setParameter("bankMasterType", MasterTypes.MASTER_PARTYBANK);
		hqlQuery.setParameter("bankBranchMasterType", MasterTypes.MASTER_PARTYBANKBRANCH);
		hqlQuery.setParameter("bankMasterType", MasterTypes.MASTER_PARTYBANK);
		hqlQuery.setParameter("accountMaster", 203);
		hqlQuery.setParameter("locationMaster", 1);
		hqlQuery.setParameter("customerMaster", 501);
		hqlQuery.setParameter("componentCode", 20);	
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ChequeReturnModel.class));
		chequeReturnModels = hqlQuery.list();
		if(!chequeReturnModels.isEmpty())
		{
			// Cancelled is tested after Bounced, so a row that is both is reported as Cancelled.
			// Skipped rows are left out of the result and get no order map; kept rows get the
			// order map from scmService for their document.
			for(ChequeReturnModel chequeReturnModel: chequeReturnModels)
			{
				// Reset per row so one skipped row does not cause the next to be skipped; after
				// the loop it holds the reason of the last row examined.
				msgStr[1]="";
				if(chequeReturnModel.isBounced()) 
				{
					msgStr[1]="Bounced";
				}
				if(chequeReturnModel.isCancelled()==1) 
				{
					msgStr[1]="Cancelled";
				}
				if(!msgStr[1].isEmpty()) 
				{
					continue;
				}
				chequeReturnModel.setOrderMap(scmService.getOrderByDocumentOwnCode(chequeReturnModel.getDocOwnCode(), listofMessage));
				filteredchequeReturnModels.add(chequeReturnModel);
			}
		}
		else
		{
			msgStr[0] = String.valueOf(chequeNo);
			msgStr[1] = "Not Available";
			listofMessage.add(customMessageSource.getMessage("cheque_status", msgStr));
		}
		// When rows were found but all were skipped, one message is added with the last row's
		// reason, e.g. rows Bounced then Cancelled give "Cancelled".
		if (!chequeReturnModels.isEmpty() && (filteredchequeReturnModels == null||filteredchequeReturnModels.size()==0)) {
			msgStr[0] = String.valueOf(chequeNo);
			if(msgStr[1].isEmpty()) 
			{
				msgStr[1] = "Not Available";
			}
			
			listofMessage.add(customMessageSource.getMessage("cheque_status", msgStr));
		}
		return filteredchequeReturnModels;
	}

	/**
	 * Sets isCleared and reconciliationDate on every received-cheque row in the current year with
	 * this cheque number and amount; a date passed with isReconciled false is still written. No
	 * matching row is not an error.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void updateChequeStatus(LocalDate reconciliationDate, long chequeNo,BigDecimal amount,boolean isReconciled) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String queryString = " UPDATE ReceivedBankCheques SET " + " isCleared =:isReconciled, "
				+ " reconciliationDate =:reconciliationDate "
				+ " where compCode=:compCode AND tenantCode=:tenantCode "
				+ " and chequeNo =:chequeNo and amount =:amount and finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("chequeNo", chequeNo);
		hqlQuery.setParameter("amount", amount);
		hqlQuery.setParameter("reconciliationDate", reconciliationDate);
		hqlQuery.setParameter("isReconciled", isReconciled);
		hqlQuery.executeUpdate();
	}

	/**
	 * Identifies the row by document, cheque number, party bank and party branch, and changes only
	 * isBounced; bounceDocOwnCode and copyOfBouncedDocOwnCode are not touched here.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void updateChequeStatusAfterBounce(long docOwnCode,long chequeNo,int partyBnkCode,int partyBnkBrnchCd ,boolean isBounced) {
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		String queryS = " UPDATE ReceivedBankCheques SET " + " isBounced =:isBounced "
				+ " where compCode=:compCode AND tenantCode=:tenantCode "
				+ " and finYearCode=:finYearCode "
				+ " and documentOwnCode =:docOwnCode "
				+ " and chequeNo=:chequeNo "
				+ " and partyBankCode=:partyBnkCode "
				+ " and partyBankBranchCode=:partyBnkBrnchCd ";
		Query hqlQuery = documentDataRepository.createQuery(queryS);
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("chequeNo", chequeNo);
		hqlQuery.setParameter("partyBnkCode", partyBnkCode);
		hqlQuery.setParameter("partyBnkBrnchCd", partyBnkBrnchCd);
		hqlQuery.setParameter("isBounced", isBounced);
		hqlQuery.executeUpdate();

	}
	/**
	 * Missing keys default to 0 and are still used as filters. Excludes bounced and cancelled rows
	 * and rows on cancelled documents, groups by cheque date, and returns one map per distinct
	 * date holding the highest own code. Returns null, not an empty list, when nothing matches.
	 */
	@Override
	public List<Map<String, Object>> getRecChqDetails(Map<String, Object> extraRequestParam){
		long chequeNo = 0;
		int pBnkCode = 0;
		int pBranchCode = 0;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		if(extraRequestParam.containsKey("chequeNo"))
			chequeNo=new Long(extraRequestParam.get("chequeNo").toString());
		if(extraRequestParam.containsKey("pBnkCode"))
			pBnkCode=Integer.valueOf(extraRequestParam.get("pBnkCode").toString());
		if(extraRequestParam.containsKey("pBranchCode"))
			pBranchCode=Integer.valueOf(extraRequestParam.get("pBranchCode").toString());
		
		String query = " SELECT  max(a.ownCode) as ownCode,  a.chequeDate AS chequeDate "
				+ " FROM ReceivedBankCheques a "
				+ " JOIN DocumentMain dm "
				+ " ON a.compCode=dm.compCode "
				+ " AND a.tenantCode=dm.tenantCode "
				+ " AND a.documentOwnCode=dm.ownCode "
				+ " AND dm.cancelFlag =0 "
				+ " WHERE a.compCode =:compCode "
				+ " and a.tenantCode =:tenantCode "
				+ " and a.finYearCode=:finYearCode "
				+ " and a.chequeNo=:chequeNo "
				+ " and a.partyBankCode=:pBnkCode "
				+ " and a.partyBankBranchCode=:pBranchCode "
				+ " and a.isBounced<>:isBounced "
				+ " and a.isCancelled <>:isCancelled group by a.chequeDate";
		 Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
		hqlQuery.setParameter("chequeNo", chequeNo);
		hqlQuery.setParameter("pBnkCode", pBnkCode);
		hqlQuery.setParameter("pBranchCode", pBranchCode);
		hqlQuery.setParameter("isBounced", true);
		hqlQuery.setParameter("isCancelled", (byte)1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if(!hqlQuery.list().isEmpty())
			return hqlQuery.list();
		return null;
	}
	/**
	 * For CREATE or RESTORE, marks the received row identified by document, cheque number and own
	 * code as bounced and stores the bounce document's own code in both bounceDocOwnCode and
	 * copyOfBouncedDocOwnCode (0 when documentMain is null). For DELETE or CANCEL, docOwnCode is
	 * the bounce document: rows whose bounceDocOwnCode equals it are unflagged and their
	 * bounceDocOwnCode set to 0. Any other operation leaves the condition empty and runs no
	 * update.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateBouncedFlag(DocumentMain documentMain,long returnChqNo, long docOwnCode,long recOwnCode,int action){
		boolean isBounced = true;
		OperationType operationType = OperationType.getOperation(action);
		long bounceDocOwnCode = 0;
		String markBounceCnd = "";
		String updateStr = "";
		switch (operationType) {
			case CREATE:
			case RESTORE:

				if(documentMain!=null)
					bounceDocOwnCode = documentMain.getOwnCode();
				isBounced = true;
				// Only the bounce path writes copyOfBouncedDocOwnCode; the reversal path leaves
				// it, which lets restoreCancelBouncedCheque find the row again later.
				updateStr = " , copyOfBouncedDocOwnCode =:bounceDocOwnCode";
				markBounceCnd = " and documentOwnCode =:docOwnCode and chequeNo=:returnChqNo and owncode=:recOwnCode ";

				break;
			case DELETE:
			case CANCEL:
				documentMain = documentDataRepository.getById(DocumentMain.class, docOwnCode);
				bounceDocOwnCode = 0;
				isBounced = false;
				markBounceCnd = " and bounceDocOwnCode=:bounceOwnCode ";
				break;

			default:

				break;
		}

		if (markBounceCnd.length()>0){
			TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
			StringBuilder queryString = new StringBuilder(400).append(" UPDATE ReceivedBankCheques SET " + " isBounced =:isBounced "
							+ " , bounceDocOwnCode=:bounceDocOwnCode ").append(updateStr)
					.append(" where compCode=:compCode AND tenantCode=:tenantCode "
							+ " and finYearCode=:finYearCode ").append(markBounceCnd);
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
			hqlQuery.setParameter("isBounced", isBounced);
			// isBounced mirrors the branch taken above, so each side binds exactly the parameter
			// names present in that branch's query text.
			if(isBounced){
				hqlQuery.setParameter("docOwnCode", docOwnCode);
				hqlQuery.setParameter("returnChqNo", returnChqNo);
				hqlQuery.setParameter("recOwnCode", recOwnCode);
				hqlQuery.setParameter("bounceDocOwnCode", bounceDocOwnCode);
			}else{
				hqlQuery.setParameter("bounceDocOwnCode", 0L);
				hqlQuery.setParameter("bounceOwnCode", docOwnCode);
			}
			// Failures are rethrown as AcmeException; with rollbackFor Exception the surrounding
			// transaction is rolled back.
			try {
			hqlQuery.executeUpdate();
			} catch (Exception e) {
				throw new AcmeException("Can Not Update ReceivedBankCheques Bounced Record", e);
			}
		}

	}
	/**
	 * documentOwnCode is a bounce document; the received-cheque rows whose copyOfBouncedDocOwnCode
	 * equals it are fetched and only the first is used. No match means no update.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void restoreCancelBouncedCheque(long documentOwnCode,int action){
		List<ReceivedBankCheques> retrieveBouncedEntry = new ArrayList<ReceivedBankCheques>();
		long bouncedCheque = 0;
		long retChqNo = 0;
		long docOwnCode = 0;
		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class, documentOwnCode);
		Criteria criteria = documentDataRepository.createCriteria(ReceivedBankCheques.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.add(Restrictions.eq("copyOfBouncedDocOwnCode", documentOwnCode));
		if(!criteria.list().isEmpty()){
			retrieveBouncedEntry = criteria.list();
			bouncedCheque = retrieveBouncedEntry.get(0).getOwnCode();
			retChqNo = retrieveBouncedEntry.get(0).getChequeNo();
			docOwnCode = retrieveBouncedEntry.get(0).getDocumentOwnCode();
			OperationType operationType = OperationType.getOperation(action);
			// On DELETE or CANCEL, updateBouncedFlag matches bounceDocOwnCode, so it must receive
			// the bounce document's code rather than the cheque's original document code.
			if (operationType == OperationType.DELETE || operationType == OperationType.CANCEL) {
				docOwnCode = documentOwnCode;
			}
			updateBouncedFlag(documentMain, retChqNo,docOwnCode, bouncedCheque, action);
		}
	}

	/**
	 * Two lookups: the customer code is resolved to a person code, which is then resolved to an
	 * account code; the second result is returned as is.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int getCustAcc(int custCode){
		int personCode = 0;
		int accCode = 0;
		String accName = "";
		personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0,custCode,true);
		accCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode,0,false);

		return accCode;
	}

	/**
	 * Returns a two-element list of the account code and the message list. A non-zero code clears
	 * the caller's own list, including any earlier messages; zero appends "account_not_created".
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Object> addCustAcc(int custCode, List<String> listOfMessage){
		int accCode = 0;
		accCode = paymentDetailsAccountingEffectService.addAccountForCustomer(custCode, listOfMessage);
		if(accCode != 0) {
			listOfMessage.clear();
		}else {
			listOfMessage.add(customMessageSource.getMessage("account_not_created", null));
		}
		List<Object> result = new ArrayList<Object>();
		result.add(accCode);
		result.add(listOfMessage);
		return result;
	}
}
