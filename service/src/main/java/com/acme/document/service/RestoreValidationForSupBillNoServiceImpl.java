/*
 * Checks, during a restore, whether the document's supplier bill number is already in use, and
 * adds a message to the caller's list if it is. First it reads the document master's configured
 * answer for component 34. Only when that answer is "1" does it look up the document's supplier
 * name (component 36) and bill number (component 34) for the current financial year. It then
 * passes them to the supplier bill validation service. Operation types other than RESTORE fall to
 * an empty default.
 */
package com.acme.document.service;

import com.acme.accounting.service.SupplierBillNoValidationService;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RestoreValidationForSupBillNoServiceImpl extends BaseTransactionServiceForDocument implements RestoreValidationForSupBillNoService{

	@Autowired
	private SupplierBillNoValidationService supplierBillNoValidationService;

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	public void restorecaseValidation(long documentOwnCode, int action, int docMasterCode, List<String> validationMsg) {
		OperationType operationType = OperationType.getOperation(action);
	    switch (operationType) {
	      case RESTORE:
	    	  String ans = "";
	    	  Map<String, Object> result = new HashMap<>();
	    	  String query = "SELECT answerValue FROM docmaster_field_config_ans " +
	    	  		" WHERE componentCode=:componentCode AND documentMasterCode=:docMasterCode";
	    	  // The query finds the answer row for this document master. If more than one row
	    	  // matches, Hibernate's uniqueResult throws, and if none matches, ans stays empty.
	    	  Query hqlQuery = documentDataRepository.createSQLQuery(query);
	    	  hqlQuery.setParameter("componentCode", 34);
	    	  hqlQuery.setParameter("docMasterCode", docMasterCode);
	    	  if(hqlQuery.uniqueResult() != null) {
	    		  ans = hqlQuery.uniqueResult().toString();
	    	  }
	    	  // Only the exact answer "1" turns the duplicate check on. Any other value, or no
	    	  // configuration row at all, skips it.
	    	  if(ans.equals("1")) {
	    		  //For checking supplier Bill no is already exist
	    		  String query11 = "SELECT d.componentLookupValue AS supplierName, d1.componentValue AS supplierBillNo " +
	    		  		" FROM document_field d " +
	    		  		" JOIN document_field d1 ON " +
	    		  		" d.finYearCode=d1.finYearCode AND " +
	    		  		" d.documentOwncode=d1.documentOwncode AND d.documentDate=d1.documentDate " +
	    		  		" WHERE d.documentOwnCode=:documentOwnCode AND d.finyearCode=:finyearCode" +
	    		  		" AND d.componentCode =:namecomponentCode AND d1.componentCode=:billcomponentCode";
	    		  
	    		  // The self-join pairs the supplier-name row with the bill-number row of the same
	    		  // document owner, financial year and date.
	    		  Query hqlQuery1 = documentDataRepository.createSQLQuery(query11);
	    		  hqlQuery1.setParameter("finyearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
	    		  hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
	    		  hqlQuery1.setParameter("billcomponentCode", 34);
	    		  hqlQuery1.setParameter("namecomponentCode", 36);
	    		  // ALIAS_TO_ENTITY_MAP returns the row as a map keyed by the column aliases
	    		  // supplierName and supplierBillNo.
	    		  hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
	    		  // result starts as an empty map, so when no row is found the supplierBillNo
	    		  // check below fails and nothing is added.
	    		  if(hqlQuery1.uniqueResult() != null) {
		    		  result = (Map<String, Object>) hqlQuery1.uniqueResult();
		    	  }
	    		  // A missing or empty bill number skips validation entirely.
	    		  if(result != null && result.get("supplierBillNo") != null && !result.get("supplierBillNo").toString().equals("")) {
	    			  boolean duplicateEntry = supplierBillNoValidationService.getSupplierDetails(result.get("supplierBillNo").
	    					  toString(), result.get("supplierName").toString(), documentOwnCode, docMasterCode);
	    			  // A true result means the bill number is already used, and the message is
	    			  // appended to the caller's list, which is never cleared here.
	    			  if(duplicateEntry) {
	    				  validationMsg.add("You cannot restore this document.Supplier Bill No "+result.get("supplierBillNo").toString() +
	    						  " is already used.");
	    			  }
	    		  }
	    		  
	    	  }
	    	  break;
	    	 default:
	    	} 
	      
	}

}
