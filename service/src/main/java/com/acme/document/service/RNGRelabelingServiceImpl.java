/*
 * Reads document data through Hibernate, with every query limited to the company and tenant from
 * the repository's tenant identity. One lookup finds the highest ownCode for a document master and
 * branch, then projects two component fields of that document into maps. The two report methods
 * build HQL text from request parameters, append optional branch and report-type clauses, and bind
 * only the parameters those clauses name. They then post-process each row map: dates are converted
 * by the date utility and an isSelected entry is set to false. All methods share only the injected
 * repository and date utility.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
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
import org.springframework.stereotype.Service;

@Service
public class RNGRelabelingServiceImpl extends BaseTransactionServiceForDocument implements RNGRelabelingService {

	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;

	/**
	 * Constructor injection supplies both collaborators, and every method here uses both.
	 */
	@Autowired
	public RNGRelabelingServiceImpl(DocumentDataRepository documentDataRepository,DateUtility dateUtility) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
	}
	
	/**
	 * Finds the newest document for the master and branch by taking the highest ownCode, then
	 * returns that document's componentCode, componentValue and componentLookupValue for
	 * components 148 and 149. It returns an empty list when no document matches.
	 */
	@Override
	public List<Map<String, Object>> getLastRNGDocLocationDetails(int docMasterCode,int branchCode) {
		List<Map<String, Object>> resultMap=new ArrayList<>();
		// The placeholder 0 is never queried, because the method returns before this value is used
		// when no document matches.
		long docOwnCode=0l;
		ProjectionList procList = Projections.projectionList();
	
		Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);
		criteria.add(Restrictions.eq("compCode",documentDataRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.eq("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("documentMasterCode",docMasterCode))
		.add(Restrictions.eq("branchCode",branchCode))
		.setProjection(Projections.property("ownCode"))
		.addOrder(Order.desc("ownCode"))
		.setMaxResults(1);
		
		// setMaxResults(1) caps the ordered result at one row, so uniqueResult sees at most one
		// value; null means no document matched.
		Object object=criteria.uniqueResult();
		if(object==null)
			return resultMap;
		else
			docOwnCode=(long) object;
		
		Criteria criteria2 = documentDataRepository.createCriteria(DocumentField.class);
		// Restrictions.between is inclusive, so components 148 and 149 both match;
		// id.documentOwnCode addresses the composite key property.
		criteria2.add(Restrictions.eq("id.documentOwnCode",docOwnCode))
				 .add(Restrictions.between("componentCode",148, 149));
	
			procList.add(Projections.property("componentCode"),"componentCode");
			procList.add(Projections.property("componentValue"),"componentValue");
			procList.add(Projections.property("componentLookupValue"),"componentLookupValue");
			criteria2.setProjection(procList);
	
	    // ALIAS_TO_ENTITY_MAP keys each row map by the aliases given in procList, so callers read
	    // the three property names as map keys.
	    criteria2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);		
		resultMap = criteria2.list();
		
		return resultMap;
	}

	/**
	 * Lists note-tracking entries of the requested note number in the date range that are not
	 * cancelled, not rejected and have usedDocumentOwnCode 0. Each entry carries document number,
	 * customer name, template description, creating user and the rounded sum of component 5008.
	 * When nothing matches, "Record Not Present..." is added to errorMessage.
	 */
	@Override
	public List<Map<String, Object>> getpendNoteStatus(RequestData requestData,
			List<String> errorMessage) {

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		LocalDate fromDate = null;
		LocalDate toDate = null;
		String userName = "";
		String noteType = "";
		String exportReport = "";
		String itemGroup = "";
		// noteNo and branchCode stay 0 when their keys are absent, and a branchCode of 0 means all
		// branches.
		int noteNo = 0, branchCode = 0;

		Map<String, Object> extraRequestParams = requestData.getParams();

		if (extraRequestParams.containsKey("fromDate")) {
			// If a date key is absent, the bound stays null and is still bound below; in SQL, a
			// between with a null bound matches no rows.
			fromDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("fromDate").toString());
		}
		if (extraRequestParams.containsKey("toDate")) {
			toDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("toDate").toString());
		}
		if (extraRequestParams.containsKey("exportReport")) {
			exportReport = extraRequestParams.get("exportReport").toString();
		}
		if (extraRequestParams.containsKey("noteType")) {
			noteType = extraRequestParams.get("noteType").toString();
		}

		if (extraRequestParams.containsKey("noteNo")) {
			// Casting to int requires the map to hold an Integer; any other type, such as a
			// String, throws ClassCastException.
			noteNo = (int) extraRequestParams.get("noteNo");
		}
		if (extraRequestParams.containsKey("branchCode")) {
			branchCode = (int) extraRequestParams.get("branchCode");
		}
		
		String branchString="";
		// The branch clause is added only for a non-zero code, and the setParameter call below
		// uses the same test; binding a name that is absent from the query text makes Hibernate
		// reject the call.
		if(branchCode!=0) {
			branchString=" and b.branchCode=:branchCode ";
		}

		StringBuilder queryString = new StringBuilder(1450);
		// Inner joins drop a note unless its document, template, creation audit entry, user and at
		// least one component-5008 line all exist. The customer join is a left join, so a missing
		// customer gives an empty custName through COALESCE. GROUP BY documentOwnCode collapses
		// the line items into one SUM per document.
		queryString.append(" SELECT  a.documentDate AS dateStr ")
		.append(" , CONCAT(b.documentSeries,'-',b.documentNo) AS docNo ")
		.append("  , COALESCE(p.description,'') AS custName,dm.description AS description, ")
		.append(" m.userCode as  userCode , m.login AS userName , da.operationDateTime AS creationDateTime , ")
		.append(" round(SUM(dlf.componentValue),2) AS netWt  , a.documentOwnCode as documentOwnCode , ")
		.append(" a.noteType as noteNo , b.documentMasterCode as documentMasterCode  ")
		.append(" FROM DocumentNoteTracking a  ")
		.append(" JOIN DocumentMain b ON a.documentOwnCode=b.ownCode AND  ")
		.append(" a.compCode=b.compCode AND a.tenantCode=b.tenantCode  ")
		.append(" left JOIN PrimeMaster p ON p.masterType=:masterType AND b.personCode=p.masterCode  ")
		.append(" AND  b.compCode=p.compCode AND b.tenantCode=p.tenantCode  ")
		.append(" JOIN DocMaster dm  ON  b.documentTemplateCode=dm.documentTemplateCode  ")
		.append(" AND b.documentMasterCode=dm.documentMasterCode  ")
		.append(" AND b.compCode=dm.compCode AND b.tenantCode=dm.tenantCode  ")
		.append(" JOIN DocumentAuditTrail da ON  da.documentOwnCode=a.documentOwnCode and da.operationType=:operationType  ")
		.append(" JOIN MasterUser  m ON  m.userCode=da.userCode  ")
		.append(" JOIN DocumentLineitemField  dlf ON  dlf.id.documentOwnCode=a.documentOwnCode AND dlf.id.componentCode=:componentCode  ")
		.append(" WHERE a.compCode =:compCode AND a.tenantCode =:tenantCode  ")
		.append(" AND a.noteType =:noteType AND a.cancelFlag=:cancelFlag  ")
		.append(" AND a.isRejected=:isRejected ")
		.append(branchString)
		.append("  AND a.usedDocumentOwnCode =:usedDocumentOwnCode and  ")
		.append(" a.documentDate between :fromDate and :toDate  GROUP BY a.documentOwnCode");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// The note number is narrowed to byte, so values above 127 wrap; for example, 200 becomes
		// -56.
		hqlQuery.setParameter("noteType", (byte) noteNo);
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("usedDocumentOwnCode", (long) 0);
		hqlQuery.setParameter("isRejected", false);
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setParameter("componentCode", 5008);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		// Only the audit entry with operationType 1 is joined, so line items are not repeated.
		hqlQuery.setParameter("operationType", (byte) 1);
		if(branchCode!=0) {
			hqlQuery.setParameter("branchCode", branchCode);
		}

		// Each row becomes a map keyed by the SELECT aliases, such as dateStr, docNo and netWt.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();

		if(!result.isEmpty() && result!=null ) {
			for (Map<String, Object> map : result)
			{
				if (map.containsKey("dateStr"))
				{
					map.put("dateStr", dateUtility.convertTableDateToLocaldate(map.get("dateStr").toString()));
				}
				if (map.containsKey("creationDateTime"))
				{
					// This replaces the timestamp object with its string form, so the map carries
					// text instead.
					String creationDateTimeSplit=map.get("creationDateTime").toString();
					map.put("creationDateTime", creationDateTimeSplit);
				}
				map.put("isSelected", false);
	
			}
		}else {
			errorMessage.add("Record Not Present...");
		}

		return result;
	}
	

	/**
	 * Lists documents of the current financial year in the date range, filtered by reportType.
	 * Type "1" keeps uncancelled documents with documentNo 0 whose template has
	 * syncOnlineItemBlockEntry false or that have isEnginEffectUpdated true. Type "2" keeps
	 * uncancelled documents of templates 20 and 21 with isEnginEffectUpdated false. Type "3" keeps
	 * cancelled documents with isEnginEffectUpdated true and syncOnlineItemBlockEntry false. Types
	 * 1 and 3 both exclude templates 66 and 87, and any other value adds no extra filter.
	 */
	@Override
	public List<Map<String, Object>> getZeroInProcessCancelledDocument(RequestData requestData,
			List<String> errorMessage, String reportType) {
		
		List<Map<String, Object>> result = new ArrayList<>();

		LocalDate fromDate = null;
		LocalDate toDate = null;
		String zeroNoDocString = "";
		String inProcessDocString="";
		String cancelledDocString="";
		String templateString="";
		int branchCode=0;

		Map<String, Object> extraRequestParams = requestData.getParams();

		// A reportType in the request replaces the value passed as the argument.
		if (extraRequestParams.containsKey("reportType")) {
			reportType = extraRequestParams.get("reportType").toString();
		}

		if (extraRequestParams.containsKey("fromDate")) {
			fromDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("fromDate").toString());
		}
		if (extraRequestParams.containsKey("toDate")) {
			toDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("toDate").toString());
		}
		
		if (extraRequestParams.containsKey("branchCode")) {
			branchCode = (int) extraRequestParams.get("branchCode");
		}
		
		String branchString="";
		// Here only a positive branch code filters, so 0 or a negative code lists all branches.
		if(branchCode>0) {
			branchString=" and b.branchCode=:branchCode ";
		}

		// The Template join is added only for types 1 and 3, because only their clauses reference
		// t.syncOnlineItemBlockEntry.
		if (reportType.equalsIgnoreCase("1")) {
			templateString = " LEFT JOIN Template t ON b.tenantCode=t.id.tenantCode " + " AND t.id.templateCode=b.documentTemplateCode ";

			zeroNoDocString = " AND b.documentNo=0 AND (t.syncOnlineItemBlockEntry=:syncOnlineItemBlockEntry "
					+ " OR b.isEnginEffectUpdated=:isEnginEffectUpdated ) AND b.cancelFlag=:cancelFlag "
					+ " AND b.documentTemplateCode NOT IN(:workFlowTemplate ,:workFlowTemplatePassing)";
		}

		if (reportType.equalsIgnoreCase("2")) {

			inProcessDocString = " AND  b.isEnginEffectUpdated=:isEnginEffectUpdated  AND b.documentTemplateCode IN (21,20) "
					+ " AND b.cancelFlag=:cancelFlag ";
		}

		if (reportType.equalsIgnoreCase("3")) {

			templateString = " LEFT JOIN Template t ON b.tenantCode=t.id.tenantCode " + " AND t.id.templateCode=b.documentTemplateCode ";

			cancelledDocString = " AND b.cancelFlag=:cancelFlag  AND b.isEnginEffectUpdated=:isEnginEffectUpdated " + " AND t.syncOnlineItemBlockEntry=:syncOnlineItemBlockEntry "
					+ " AND b.documentTemplateCode NOT IN(:workFlowTemplate ,:workFlowTemplatePassing) ";
		}

		StringBuilder queryString = new StringBuilder(1600);
		// The audit, user and line-field joins are left joins. Documents without a creation entry
		// or component-5008 lines therefore still appear, with null user, creation time and netWt.
		// Audit and line rows must share the document's finYearCode, and custName is always the
		// empty string here.
		queryString.append(" SELECT  b.documentDate AS dateStr ")
		.append(" , CONCAT(b.documentSeries,'-',b.documentNo) AS docNo ")
		.append("  ,  '' AS custName,dm.description AS description,")
		.append(" m.userCode as  userCode , m.login AS userName , da.operationDateTime AS creationDateTime ,")
		.append(" round(SUM(dlf.componentValue),2) AS netWt  ")
		.append("  , b.ownCode as documentOwnCode ,b.documentMasterCode as documentMasterCode ")
		.append(" FROM DocumentMain b  ")
		.append(" JOIN DocMaster dm  ON  b.documentTemplateCode=dm.documentTemplateCode  AND b.documentMasterCode=dm.documentMasterCode  ")
		.append(" AND b.compCode=dm.compCode AND b.tenantCode=dm.tenantCode   ")
		.append(" LEFT JOIN DocumentAuditTrail da ON  da.documentOwnCode=b.ownCode and da.operationType=:operationType ")
		.append(" AND b.finYearCode = da.finYearCode  LEFT JOIN MasterUser  m ON  m.userCode=da.userCode  ")
		.append(" LEFT JOIN DocumentLineitemField  dlf ON  dlf.id.documentOwnCode=b.ownCode AND dlf.id.componentCode=5008  ")
		.append(" AND b.finYearCode = dlf.id.finYearCode ")
		.append(templateString)
		.append(" WHERE b.compCode =:compCode AND b.tenantCode =:tenantCode  ")
		.append(" AND b.documentDate between :fromDate and :toDate  AND b.finYearCode=:finYearCode ")
		.append(branchString)
		.append(zeroNoDocString)
		.append(inProcessDocString)
		.append(cancelledDocString)
		.append(" GROUP BY b.ownCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("operationType", (byte) 1);
		
		if(branchCode>0) {
			hqlQuery.setParameter("branchCode",branchCode);
		}

		// Each report-type block binds exactly the parameters its clause introduced; these sets
		// must stay in step with the string blocks above, or Hibernate rejects the query.
		if (reportType.equalsIgnoreCase("1")) {

			hqlQuery.setParameter("isEnginEffectUpdated", true);
			hqlQuery.setParameter("syncOnlineItemBlockEntry", false);
			hqlQuery.setParameter("cancelFlag", false);
			hqlQuery.setParameter("workFlowTemplate", 66);
			hqlQuery.setParameter("workFlowTemplatePassing", 87);
		}

		if (reportType.equalsIgnoreCase("2")) {

			hqlQuery.setParameter("isEnginEffectUpdated", false);
			hqlQuery.setParameter("cancelFlag", false);

		}

		if (reportType.equalsIgnoreCase("3")) {

			hqlQuery.setParameter("cancelFlag", true);
			hqlQuery.setParameter("isEnginEffectUpdated", true);
			hqlQuery.setParameter("syncOnlineItemBlockEntry", false);
			hqlQuery.setParameter("workFlowTemplate", 66);
			hqlQuery.setParameter("workFlowTemplatePassing", 87);
		}

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		result = hqlQuery.list();

		// flag is stored first as a long 0 and later possibly as an int 1, so readers can see
		// either a Long or an Integer.
		for (Map<String, Object> map : result)  
		{ 
			
			long flag=0;
			map.put("flag",flag); 
		    if (map.containsKey("creationDateTime") && map.get("creationDateTime") != null) { 
		    	
		    	String creationDateTimeSplit=map.get("creationDateTime").toString(); 
		    	map.put("creationDateTime", creationDateTimeSplit);
		    	
		    	// This relies on the timestamp text starting with the ISO date, as
		    	// LocalDateTime.toString gives. It is compared as a string with today's
		    	// LocalDate.toString, and LocalDateTime.parse below needs the same form.
		    	String oprDate=map.get("creationDateTime").toString().substring(0, 10); 
		    	map.put("oprDate", oprDate);
		    	
		    	String locdate=dateUtility.getLocalDate().toString();
		    	
		    	// mark documents created today less than two hours ago
		    	if(oprDate.compareTo(locdate)==0)  
		        {  
		    		LocalDateTime date1 = LocalDateTime.parse(map.get("creationDateTime").toString());
		    		// The flag variable is reused to hold the hour difference from creation to
		    		// now, and a result below 2 sets the map flag to 1.
		    		flag =dateUtility.getDifference(date1, dateUtility.getLocalDateTime(), ChronoUnit.HOURS);
		    		
		    		if(flag<2) {
		    			map.put("flag",1); 
		    		}
		        }  
		    	
		    	
		    } 
		     // dateStr is converted the same way as in the note report, and this happens even for
		     // rows without a creation time.
		     if (map.containsKey("dateStr")) {
		     
		     map.put("dateStr",dateUtility.convertTableDateToLocaldate(map.get("dateStr").toString()));
		     
		    } 
		    map.put("isSelected", false); 

		}
		
		return result ;
	}

}
