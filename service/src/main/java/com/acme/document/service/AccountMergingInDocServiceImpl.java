/*
 * Moves every reference to one account code onto another account code across the document tables
 * of the current tenant and company. One method covers all financial years; the other covers only
 * the firm's current year. Both methods run the same seven native SQL updates in a fixed order:
 * document headers, payment credit accounts, payment bank accounts, header fields, line-item
 * fields, and the two matching history field tables. Tenant code, company code and financial year
 * are read from the repository's tenant identity as each query is built. A failing update appends
 * a detailed message to the caller's list and throws AcmeException, which rolls back the
 * transaction on the document transaction manager.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean with no mutable state besides the injected repository; every value a method
 * uses comes from its arguments or from the repository's tenant identity at call time.
 */
@Service
public class AccountMergingInDocServiceImpl implements AccountMergingInDocService {
	
	/**
	 * Provides the native queries through createSQLQuery and the tenant identity (tenant code,
	 * company code, firm financial year) that scopes every update.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Applies the seven updates with no financial-year filter, so rows of every year for the
	 * current tenant and company move from fromAccCode to toAccCode. With REQUIRED, the method
	 * joins a caller's transaction on transactionManagerForDocument if one is open, and otherwise
	 * starts one. rollbackFor=Exception.class makes any thrown exception, checked or not, roll
	 * that transaction back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor=Exception.class)
	public boolean accountMergingForDocEngine(Integer fromAccCode, String fromAccNm, Integer toAccCode, String toAccNm,
			List<String> listOfmessage) {
		boolean result=false;
		// Moves the person code on document headers. The left join keeps headers that have no
		// component-6 field row, and the null test then selects headers that have either no such
		// row or one whose value is null. A header whose component-6 field holds a value keeps its
		// person code. Example: with from 1042 and to 2001, a header with personCode 1042 and no
		// component-6 field becomes 2001.
		String documentMainSql = "update document_main dm  left join document_field df "
									+" on dm.owncode=df.documentowncode and df.componentcode=6 "
									+" set dm.personcode= :toAccCode "
									+" where dm.tenantCode= :tenantCode and dm.compCode= :compCode and "
									+" dm.personCode= :fromAccCode and df.componentvalue is null ";

			// Any failure inside this block lands in the catch, including a NullPointerException
			// from toString when an account code is null.
			try{
					Query query = documentDataRepository.createSQLQuery(documentMainSql);
					// Tenant and company are read from the tenant identity for each query, so
					// every update is scoped to the caller's current tenant and company.
					query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					// Both account codes are bound as their decimal strings, so 1042 is sent as
					// "1042".
					query.setParameter("toAccCode", toAccCode.toString());
					query.setParameter("fromAccCode", fromAccCode.toString());
					// executeUpdate returns the count of changed rows, which is not kept; an
					// update that matches no rows counts as success.
					query.executeUpdate();
					result=true;
			}catch (Exception ex) {
				result=false;
				// The database error text goes only into the caller's list, while the thrown
				// AcmeException carries the shorter message. The method declares no throws clause,
				// so AcmeException is unchecked, and rollbackFor rolls back this update and any
				// earlier ones in the transaction.
				listOfmessage.add("Error Occured When Update In Document Main. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Document Main.");
			}
			// Every catch throws, so this check runs only after a successful update. It returns
			// false only when the caller passed in a list that already held messages. That return
			// throws nothing, so rollbackFor does not undo the update already made.
			if(listOfmessage.size() >0) {
				return false;
			}
			
		// Moves the credit account on payment details whose header belongs to the current tenant
		// and company, and sets narration and customerName to toAccNm on the same rows. The inner
		// join drops payment rows whose header is in another tenant or company, so those keep the
		// old code.
		String paymentCreditSql = " update document_payment_detail dpd  "
											+" join document_main dm on dm.owncode=dpd.DocumentOwnCode and "
											+"		dm.TenantCode= :tenantCode  and dm.CompCode=:compCode "
											+" set dpd.creditAccountCode=:toAccCode  "
											+" ,narration=:toAccNm ,customerName=:toAccNm "
											+" where dm.TenantCode=:tenantCode  "
											+" and dm.CompCode=:compCode  "
											+" and dpd.creditAccountCode= :fromAccCode ";
			 			
			try{
					Query queryPam= documentDataRepository.createSQLQuery(paymentCreditSql);
					queryPam.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					queryPam.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					queryPam.setParameter("toAccCode",toAccCode.toString());
					queryPam.setParameter("toAccNm", toAccNm);
					queryPam.setParameter("fromAccCode",fromAccCode.toString());
					queryPam.executeUpdate();
					result=true;
			}catch (Exception ex) {
				result=false;
				listOfmessage.add("Error Occured When Update In Document Payment Detail. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Document Payment Detail.");
			}
			if(listOfmessage.size() >0) {
				return false;
			}
	
			// Moves the bank account code on payment details using the same header join; unlike
			// the credit update, no name column changes.
			String paymentBankSql =	" update document_payment_detail dpd "
										+" join document_main dm on dm.owncode=dpd.DocumentOwnCode "
										+" 		and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode "
										+" set dpd.ourBankCode=:toAccCode  "
										+" where dm.TenantCode=:tenantCode  and dm.CompCode=:compCode  and dpd.ourBankCode=:fromAccCode ";
			 
			try {
					Query queryPom= documentDataRepository.createSQLQuery(paymentBankSql);
					queryPom.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					queryPom.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					queryPom.setParameter("toAccCode",toAccCode.toString());
					queryPom.setParameter("fromAccCode",fromAccCode.toString());
					queryPom.executeUpdate();
					result=true;
			}catch (Exception ex) {
				result=false;
				listOfmessage.add("Error Occured When Update In Document Payment Detail. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Document Payment Detail.");
			}
	
			if(listOfmessage.size() >0) {
				return false;
			}	
			
			// Rewrites header-level field values, but only for fields whose component is defined
			// in component_master for this tenant with lookup master type 203 and a component code
			// of at most 5000. Both the stored code and its display value change: a field holding
			// "1042" becomes "2001", and componentLookupValue becomes toAccNm. Fields of other
			// lookup types that hold the same string are not touched.
			String documentFieldSql = " update document_field df "
					+" 	join component_master cm on cm.tenantCode=:tenantCode and "
					+" 		cm.componentCode=df.componentCode "
					+" 		and cm.lookupMasterType=:accMaster and cm.componentCode <= 5000 "
					+" join document_main dm on dm.owncode=df.DocumentOwnCode "
					+" 		and dm.TenantCode=:tenantCode  "
					+" and dm.CompCode = :compCode "
					+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm "
					+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster "
					+" and df.componentValue=:fromAccCode "
					+" and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode  ";
	
	try {
		Query queryPartyField= documentDataRepository.createSQLQuery(documentFieldSql);
		queryPartyField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		queryPartyField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		// The same lookup master type 203 is bound in all four field updates, as an integer, while
		// the account codes are bound as strings.
		queryPartyField.setParameter("accMaster",203);
		queryPartyField.setParameter("toAccNm", toAccNm);
		queryPartyField.setParameter("toAccCode",toAccCode.toString());
    	queryPartyField.setParameter("fromAccCode",fromAccCode.toString());
    	queryPartyField.executeUpdate();
    	result=true;
	} catch (Exception ex) {
		ex.printStackTrace();
		result=false;
		listOfmessage.add("Error Occured When Update In Document Field. Error "+ex.getMessage());
		throw new AcmeException("Error Occured When Update In Document Field.");
	} 
			if(listOfmessage.size() >0) {
				return false;
			}
	
			// Same rewrite for line-item fields, whose component codes are above 5000. The two
			// filters split the codes with no overlap: component 5000 is handled by the
			// header-field update and 5001 by this one.
			String lineitemFieldSql = " update document_lineitem_field df "
					+" 	join component_master cm on cm.tenantCode=:tenantCode "
					+" 			and cm.componentCode=df.componentCode "
					+" 			and cm.lookupMasterType=:accMaster and cm.componentCode > 5000 "
					+" join document_main dm on dm.owncode=df.DocumentOwnCode "
					+" 		and dm.TenantCode=:tenantCode and dm.CompCode=:compCode "
					+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm "
					+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster  "
					+" and df.componentValue=:fromAccCode "
					+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode ";
			
	try {
		Query queryLineItemField= documentDataRepository.createSQLQuery(lineitemFieldSql);
		queryLineItemField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		queryLineItemField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		queryLineItemField.setParameter("accMaster",203);
		queryLineItemField.setParameter("toAccNm", toAccNm);
		queryLineItemField.setParameter("toAccCode",toAccCode.toString());
		queryLineItemField.setParameter("fromAccCode",fromAccCode.toString());
		queryLineItemField.executeUpdate();
	    	result=true;
		} catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Document Lineitem Field. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Document Lineitem Field.");
		} 
		if(listOfmessage.size() >0) {
			return false;
		}
			
			// Applies the header-field rewrite to history rows. These link to hist_doc_main
			// through HistoryOwnCode rather than DocumentOwnCode, and tenant and company are
			// checked on that history header.
			String histFieldSql = " update hist_doc_field df "
						+" join component_master cm on cm.tenantCode=:tenantCode "
						+" 		and cm.componentCode=df.componentCode "
						+" 		and cm.lookupMasterType=:accMaster  and cm.componentCode <= 5000 "
						+" join hist_doc_main dm  on dm.owncode=df.HistoryOwnCode "
						+" and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode "
						+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm "
						+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster "
						+" and df.componentValue=:fromAccCode "
						+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode ";
					
	
	try {
		Query hisQueryPartyField= documentDataRepository.createSQLQuery(histFieldSql);
		hisQueryPartyField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hisQueryPartyField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hisQueryPartyField.setParameter("toAccNm", toAccNm);
		hisQueryPartyField.setParameter("accMaster",203);
		hisQueryPartyField.setParameter("toAccCode",toAccCode.toString());
		hisQueryPartyField.setParameter("fromAccCode",fromAccCode.toString());
			hisQueryPartyField.executeUpdate();
			result=true;
			} catch (Exception ex) {
				result=false;
				listOfmessage.add("Error Occured When Update In Hist Doc Field. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Hist Doc Field.");
			}
			if(listOfmessage.size() >0) {
				return false;
			}
			
			// Line-item counterpart of the history update, again limited to component codes above
			// 5000.
			String histLineitemFieldSql = " update hist_doc_lineitem_field df "
									+" 	join component_master cm on cm.tenantCode=:tenantCode "
									+" 		and cm.componentCode=df.componentCode "
									+" 		and cm.lookupMasterType=:accMaster  and cm.componentCode > 5000 "
									+" join hist_doc_main dm  on dm.owncode=df.HistoryOwnCode "
									+" 		and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode "
									+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm "
									+" where cm.tenantCode=:tenantCode  and cm.lookupMasterType=:accMaster  "
									+"  and df.componentValue=:fromAccCode "
									+"  and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode ";
				
	try {
			Query hisQueryLineItemField= documentDataRepository.createSQLQuery(histLineitemFieldSql);
			hisQueryLineItemField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hisQueryLineItemField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hisQueryLineItemField.setParameter("accMaster",203);
			hisQueryLineItemField.setParameter("toAccNm", toAccNm);
			hisQueryLineItemField.setParameter("toAccCode",toAccCode.toString());
			hisQueryLineItemField.setParameter("fromAccCode",fromAccCode.toString());
			hisQueryLineItemField.executeUpdate();
			result=true;
			} catch (Exception ex) {
				result=false;
				listOfmessage.add("Error Occured When Update In Hist Doc Lineitem Field. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Hist Doc Lineitem Field.");
			}
			if(listOfmessage.size() >0) {
				return false;
			}
		// Reached only after all seven updates succeed, so result is true here.
		return result;
	}

	/**
	 * Runs the same seven updates as accountMergingForDocEngine, each limited to the firm
	 * financial year from the tenant identity, so rows of other years keep fromAccCode.
	 * Transaction settings and error handling match the all-years method.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor=Exception.class)
	public boolean accountMergingForDocEngineForFinYear(Integer fromAccCode, String fromAccNm, Integer toAccCode,
			String toAccNm, List<String> listOfmessage) {
		boolean result=false;
		// The year match sits in the left join's ON clause, so a component-6 field from another
		// year does not count. A current-year header with personCode 1042 whose only component-6
		// field belongs to another year is treated as having none, and it is moved. The header's
		// own year filter is in the WHERE clause.
		String documentMainSql = "update document_main dm  "
				+" left join document_field df "
				+" on dm.owncode=df.documentowncode "
				+" and df.componentcode=6 "
				+"and df.FinYearCode=dm.FinYearCode "
				+" set dm.personcode=:toAccCode "
				+" where dm.tenantCode=:tenantCode and dm.compCode=:compCode  "
				+" and dm.personCode=:fromAccCode and dm.FinYearCode=:finYearCode and df.componentvalue is null  ";
				
		try {
			Query query = documentDataRepository.createSQLQuery(documentMainSql);
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			// getFirmFinYearId supplies the year for every update in this method, and it is read
			// again for each query.
			query.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			query.setParameter("toAccCode", toAccCode.toString());
			query.setParameter("fromAccCode", fromAccCode.toString());
			query.executeUpdate();
			result=true;
		} catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Document Main. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Document Main.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}
		
		// Filters on the payment row's year, and the join also requires the header's year to equal
		// it. A payment row therefore moves only when both the row and its header are in the
		// current year.
		String paymentCreditSql = " update document_payment_detail dpd "
				+" join document_main dm on dm.owncode=dpd.DocumentOwnCode " 
				+" and dm.TenantCode=:tenantCode  and dm.CompCode=:compCode " 
				+" and dpd.FinYearCode=dm.FinYearCode "
				+" set dpd.creditAccountCode=:toAccCode " 
				+" ,narration=:toAccNm ,customerName=:toAccNm "
				+" where dm.TenantCode=:tenantCode and dm.CompCode=:compCode "
				+" and dpd.creditAccountCode=:fromAccCode and dpd.FinYearCode=:finYearCode  ";
		
		try{
			Query queryPam= documentDataRepository.createSQLQuery(paymentCreditSql);
			queryPam.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			queryPam.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			queryPam.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
	    	queryPam.setParameter("toAccNm", toAccNm);
			queryPam.setParameter("toAccCode",toAccCode.toString());
			queryPam.setParameter("fromAccCode",fromAccCode.toString());
			queryPam.executeUpdate();
			result=true;
		}catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Document Payment Detail. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Document Payment Detail.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}

		// Bank-account counterpart of the credit update, with the same rule that payment row and
		// header must both be in the current year.
		String paymentBankSql =	" update document_payment_detail dpd "
				+" join document_main dm " 
				+" on dm.owncode=dpd.DocumentOwnCode "
				+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode "
				+" and dpd.FinYearCode=dm.FinYearCode "
				+" set dpd.ourBankCode=:toAccCode " 
				+" where dm.TenantCode=:tenantCode and dm.CompCode=:compCode "
				+" and dpd.ourBankCode=:fromAccCode and dpd.FinYearCode=:finYearCode  ";
		
		try {
			Query queryPom= documentDataRepository.createSQLQuery(paymentBankSql);
			queryPom.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			queryPom.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			queryPom.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			queryPom.setParameter("toAccCode",toAccCode.toString());
			queryPom.setParameter("fromAccCode",fromAccCode.toString());
			queryPom.executeUpdate();
			result=true;
		} catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Document Payment Detail. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Document Payment Detail.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}
		
		// Header fields move only when the field row and its header share the current year. The
		// join equates their years and the WHERE clause fixes the field's year to finYearCode.
		String documentFieldSql = " update document_field df " 
				+" 	join component_master cm " 
				+" on cm.tenantCode=:tenantCode and cm.componentCode=df.componentCode " 
				+" 		and cm.lookupMasterType=:accMaster and cm.componentCode <= 5000 "
				+" join document_main dm "
				+" on dm.owncode=df.DocumentOwnCode and dm.TenantCode=:tenantCode "
				+" 		and dm.CompCode = :compCode and df.FinYearCode=dm.FinYearCode "
				+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm " 
				+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster "
				+" and df.componentValue=:fromAccCode "
				+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode and df.FinYearCode=:finYearCode ";
		try {
			Query queryPartyField= documentDataRepository.createSQLQuery(documentFieldSql);
			queryPartyField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			queryPartyField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			queryPartyField.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			queryPartyField.setParameter("accMaster",203);
			queryPartyField.setParameter("toAccCode",toAccCode.toString());
	    	queryPartyField.setParameter("fromAccCode",fromAccCode.toString());
	    	queryPartyField.setParameter("toAccNm", toAccNm);
	    	queryPartyField.executeUpdate();
	    	result=true;
		} catch (Exception ex) {
			ex.printStackTrace();
			result=false;
			listOfmessage.add("Error Occured When Update In Document Field. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Document Field.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}
	
		// Line-item fields above component code 5000, with the same current-year rule on both the
		// field and its header.
		String lineitemFieldSql = " update document_lineitem_field df "
				+" 	join component_master cm " 
				+" on cm.tenantCode=:tenantCode and cm.componentCode=df.componentCode " 
				+" and cm.lookupMasterType=:accMaster and cm.componentCode > 5000 "
				+" join document_main dm " 
				+" on dm.owncode=df.DocumentOwnCode and dm.TenantCode=:tenantCode "
				+" and dm.CompCode=:compCode and df.FinYearCode=dm.FinYearCode "
				+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm " 
				+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster "
				+" and df.componentValue=:fromAccCode and dm.TenantCode=:tenantCode "
				+" and dm.CompCode=:compCode and df.FinYearCode=:finYearCode ";

		try {
			Query queryLineItemField= documentDataRepository.createSQLQuery(lineitemFieldSql);
			queryLineItemField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			queryLineItemField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			queryLineItemField.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			queryLineItemField.setParameter("accMaster",203);
	    	queryLineItemField.setParameter("toAccCode",toAccCode.toString());
	    	queryLineItemField.setParameter("fromAccCode",fromAccCode.toString());
	    	queryLineItemField.setParameter("toAccNm", toAccNm);
	    	queryLineItemField.executeUpdate();
	    	result=true;
			} catch (Exception ex) {
				result=false;
				listOfmessage.add("Error Occured When Update In Document Lineitem Field. Error "+ex.getMessage());
				throw new AcmeException("Error Occured When Update In Document Lineitem Field.");
			}
			if(listOfmessage.size() >0) {
				return false;
			}
	
		// History header fields, requiring the field and its hist_doc_main row to be in the
		// current year.
		String histFieldSql = " update hist_doc_field df " 
				+" join component_master cm " 
				+" on cm.tenantCode=:tenantCode and cm.componentCode=df.componentCode " 
				+" 		and cm.lookupMasterType=:accMaster and cm.componentCode <= 5000 "
				+" join hist_doc_main dm  " 
				+" on dm.owncode=df.HistoryOwnCode and dm.TenantCode=:tenantCode "
				+" and dm.CompCode=:compCode and df.FinYearCode=dm.FinYearCode "
				+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm " 
				+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster " 
				+" and df.componentValue=:fromAccCode "
				+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode and df.FinYearCode=:finYearCode ";
		try {
			Query hisQueryPartyField= documentDataRepository.createSQLQuery(histFieldSql);
			hisQueryPartyField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hisQueryPartyField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hisQueryPartyField.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
	    	hisQueryPartyField.setParameter("toAccNm", toAccNm);
			hisQueryPartyField.setParameter("accMaster",203);
			hisQueryPartyField.setParameter("toAccCode",toAccCode.toString());
	    	hisQueryPartyField.setParameter("fromAccCode",fromAccCode.toString());
	    	hisQueryPartyField.executeUpdate();
	    	result=true;
		} catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Hist Doc Field. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Hist Doc Field.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}
		
		
		// History line-item fields above component code 5000, with the same year rule as the other
		// history update.
		String histLineitemFieldSql = " update hist_doc_lineitem_field df " 
				+" 	join component_master cm " 
				+" on cm.tenantCode=:tenantCode and cm.componentCode=df.componentCode " 
				+" and cm.lookupMasterType=:accMaster and cm.componentCode > 5000 "
				+" join hist_doc_main dm  " 
				+" on dm.owncode=df.HistoryOwnCode and dm.TenantCode=:tenantCode "
				+" and dm.CompCode=:compCode and df.FinYearCode=dm.FinYearCode "
				+" set df.componentValue=:toAccCode ,df.componentLookupValue=:toAccNm "
				+" where cm.tenantCode=:tenantCode and cm.lookupMasterType=:accMaster  " 
				+" and df.componentValue=:fromAccCode " 
				+" and dm.TenantCode=:tenantCode and dm.CompCode=:compCode and df.FinYearCode=:finYearCode ";
		try {
			Query hisQueryLineItemField= documentDataRepository.createSQLQuery(histLineitemFieldSql);
			hisQueryLineItemField.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hisQueryLineItemField.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hisQueryLineItemField.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
	    	hisQueryLineItemField.setParameter("toAccNm", toAccNm);
			hisQueryLineItemField.setParameter("accMaster",203);
			hisQueryLineItemField.setParameter("toAccCode",toAccCode.toString());
			hisQueryLineItemField.setParameter("fromAccCode",fromAccCode.toString());
			hisQueryLineItemField.executeUpdate();
			result=true;
		} catch (Exception ex) {
			result=false;
			listOfmessage.add("Error Occured When Update In Hist Doc Lineitem Field. Error "+ex.getMessage());
			throw new AcmeException("Error Occured When Update In Hist Doc Lineitem Field.");
		}
		if(listOfmessage.size() >0) {
			return false;
		}
		
		// Reached only when every year-limited update succeeded, so this returns true.
		return result;
	}

}
