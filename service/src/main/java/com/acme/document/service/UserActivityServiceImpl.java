/*
 * Reports one user's activity over a date range for the current tenant and company, using HQL
 * queries on document and master audit trails run through the document data repository. Most query
 * methods read "fromDate", "toDate" and "userCode" from an input map, which inputFrDailyActSummary
 * builds from request parameters. They widen the dates to whole days and map the aliased columns
 * onto DailyActivitySummary or UserActivityDetailsVM beans. Summary queries return one row per
 * code and operation type, and combineDocSummary or combineMasterSummary then fold adjacent rows
 * with the same code into one bean holding separate counts. Tenant and company always come from
 * the repository's TenantIdentity, never from the input map.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.model.DailyActivitySummary;
import com.acme.document.data.model.UserActivityDetailsVM;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean. The two document summary queries and getMastersSummary run in a transaction
 * on transactionManagerForDocument and join any transaction the caller already has.
 * getMasterDeleteCount and the detail queries carry no Transactional annotation in this class.
 */
@Service
public class UserActivityServiceImpl extends BaseTransactionServiceForDocument implements UserActivityServices {

	/**
	 * Creates every HQL query here and supplies the TenantIdentity whose tenant and company codes
	 * are bound into each query.
	 */
	@Autowired
    private DocumentDataRepository documentDataRepository;
	/**
	 * Used only by inputFrDailyActSummary to turn the request's date strings into LocalDate
	 * values.
	 */
	@Autowired
	private DateUtility dateUtility;
	
	/**
	 * Counts the user's audit entries of types 1, 2, 4 and 5 on documents found in DocumentMain,
	 * giving one row per document master and operation type, ordered by master description. The
	 * inner join drops audit rows with no matching DocumentMain row. The LEFT JOIN keeps a row
	 * when DocMaster has no match, and docName is then null. The tenant and company filter sits on
	 * the DocumentMain join only.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	@SuppressWarnings("unchecked")
	public List<DailyActivitySummary> getDailyActivitySummary(Map<String, Object> inputForDailyActSummary) {
		
		// Both dates must be LocalDate values. When inputFrDailyActSummary found no date key it
		// stores null, and the atTime call below then throws NullPointerException.
		LocalDate fromDate=(LocalDate) inputForDailyActSummary.get("fromDate");
		LocalDate toDate=(LocalDate) inputForDailyActSummary.get("toDate");
		// Widens the range to whole days. With the same day as both from and to, BETWEEN covers
		// 00:00:00 to 23:59:59 of that day inclusive. An entry at 23:59:59 plus a fraction of a
		// second lies past the upper bound.
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " b.documentMasterCode AS docMasterCode, "
				+ " c.description AS docName, "
				+ " a.operationType AS operationType, "
				+ " COUNT(*) AS count "
				+ " FROM "
				+ " DocumentAuditTrail a "
				+ " JOIN DocumentMain b "
				+ " ON b.tenantCode = :tenantCode "
				+ " AND b.compCode = :compCode "
				+ " AND b.ownCode = a.documentOwnCode "
				+ " LEFT JOIN DocMaster c "
				+ " ON c.tenantCode = b.tenantCode "
				+ " AND c.compCode = b.compCode "
				+ " AND b.documentMasterCode = c.documentMasterCode "
				+ " WHERE a.userCode = :userCode "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ " AND a.operationType IN (1, 2, 4, 5) "
				+ " GROUP BY b.documentMasterCode, "
				+ " a.operationType "
				+ " ORDER BY c.description ";
			
		// Every named parameter in the query string must be bound before list() runs.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		// Tenant and company come from the repository's current identity, so two callers with the
		// same input map can get different rows.
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", inputForDailyActSummary.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		// aliasToBean creates a DailyActivitySummary for each row and sets each property named by
		// a column alias. Each alias must match a bean property, and COUNT(*) returns a Long in
		// HQL, so the count property has to accept that type.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DailyActivitySummary.class));		
		List<DailyActivitySummary> listOfDailyActivitySummary = hqlQuery.list();
		return listOfDailyActivitySummary;
	}
	
	/**
	 * Counts the user's deletions (type 3) into the delCount column. HistDocMain is matched on the
	 * document own code and the revision, so the master code of a removed document comes from its
	 * history row. Rows are grouped by document master only.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	@SuppressWarnings("unchecked")
	public List<DailyActivitySummary> getDailyActDeleteCount(Map<String, Object> inputForDailyActSummary){

		// Uses the same whole-day widening and null rules as getDailyActivitySummary.
		LocalDate fromDate=(LocalDate) inputForDailyActSummary.get("fromDate");
		LocalDate toDate=(LocalDate) inputForDailyActSummary.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " b.documentMasterCode AS docMasterCode, "
				+ " c.description AS docName, "
				+ " a.operationType AS operationType, "
				+ " COUNT(*) AS delCount "
				+ " FROM "
				+ " DocumentAuditTrail a "
				+ " JOIN HistDocMain b "
				+ " ON b.tenantCode = :tenantCode "
				+ " AND b.compCode = :compCode "
				+ " AND b.documentOwnCode = a.documentOwnCode "
				+ " AND a.revisionCode = b.revisionCode "
				+ " LEFT JOIN DocMaster c "
				+ " ON c.tenantCode = b.tenantCode "
				+ " AND c.compCode = b.compCode "
				+ " AND b.documentMasterCode = c.documentMasterCode "
				+ " WHERE a.userCode = :userCode "
				+ " AND a.operationType IN (3) "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ "  GROUP BY b.documentMasterCode "
				+ " ORDER BY c.description ";
			
		
		// Binds the same five parameters as the other summary queries.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", inputForDailyActSummary.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DailyActivitySummary.class));		
		List<DailyActivitySummary> listOfDelCount = hqlQuery.list();
		return listOfDelCount;
	}
	
	/**
	 * Parses the optional request parameters and writes them into the caller's own inputs map,
	 * then returns that same map. A missing key leaves the date as null or userCode as 0, so each
	 * key is always written.
	 */
	@Override
	public Map<String, Object> inputFrDailyActSummary(Map<String, Object> extraRequestParams, Map<String, Object> inputs) {
		
		LocalDate fromDate = null;
		LocalDate toDate = null;
		int userCode = 0;
		
	
			// Date strings are parsed by DateUtility in whatever format it expects. A key that is
			// present with a null value throws NullPointerException on toString().
			if (extraRequestParams.containsKey("fromDate")) {
				fromDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("fromDate").toString());
			}
			if (extraRequestParams.containsKey("toDate")) {
				toDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("toDate").toString());
			}
			// A value of "42" becomes 42. A non-numeric string throws NumberFormatException, and
			// the map is then left unchanged.
			if (extraRequestParams.containsKey("userCode")) {
				userCode = Integer.parseInt(extraRequestParams.get("userCode").toString());
			}


		inputs.put("fromDate", fromDate);
		inputs.put("toDate", toDate);
		inputs.put("userCode", userCode);

		return inputs;
	}

	// Merges consecutive rows of the same document master into one summary holding the per-operation counts
	@Override
	public List<DailyActivitySummary> combineDocSummary(List<DailyActivitySummary> result) {
		
		// outputVM1 holds the bean that is still collecting counts for the current code.
		// prevRecord is the code last seen, and it starts at 0. Example rows (7, type 1, 3), (7,
		// type 2, 1), (9, type 4, 2): row 0 starts a bean with add 3 and holds it; row 1 sets
		// change 1 and adds it because code 9 follows; row 2 starts and adds a bean with cancel 2.
		int i=0; int prevRecord = 0; int length = result.size(); DailyActivitySummary outputVM1 = null;
		List<DailyActivitySummary> newList = new ArrayList<DailyActivitySummary>();
		
		for(i = 0; i < result.size(); i++) {			
			// Only adjacent rows merge. A code that comes back after a different code starts a new
			// bean.
			if(result.get(i).getDocMasterCode() == prevRecord) {
				// Types 1, 2, 4 and 5 go to add, change, cancel and restore. Any other type, such
				// as 3 from the delete-count queries, goes to delCount. Each setter overwrites, so
				// a second row of the same type keeps only the later count.
				if(result.get(i).getOperationType() == 1)
					outputVM1.setAddCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 2)
					outputVM1.setChangeCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 4)
					outputVM1.setCancelCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 5)
					outputVM1.setRestoreCount(result.get(i).getCount());
				else
					outputVM1.setDelCount(result.get(i).getCount());
				// The held bean is emitted once the next row has a different code.
				if(length - 1 > i)
					if(result.get(i).getDocMasterCode() != result.get(i + 1).getDocMasterCode())
						newList.add(outputVM1);
				// The last row always flushes the held bean.
				if(length - 1 == i)
					newList.add(outputVM1);
			} else {
				// A new code starts a fresh bean carrying that row's code and name.
				DailyActivitySummary outputVM = new DailyActivitySummary();
				outputVM.setDocMasterCode(result.get(i).getDocMasterCode());
				outputVM.setDocName(result.get(i).getDocName());
				if(result.get(i).getOperationType() == 1)
					outputVM.setAddCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 2)
					outputVM.setChangeCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 4)
					outputVM.setCancelCount(result.get(i).getCount());
				else if(result.get(i).getOperationType() == 5)
					outputVM.setRestoreCount(result.get(i).getCount());
				else
					outputVM.setDelCount(result.get(i).getCount());
				// The new bean is held only if the next row shares its code. Otherwise it is
				// complete and added at once.
				if(length - 1 > i) {
					if(result.get(i).getDocMasterCode() == result.get(i + 1).getDocMasterCode())
						outputVM1 = outputVM;
					else
						newList.add(outputVM);
				}
				// A single-row group that is also the last row is added here.
				if(length - 1 == i)
					newList.add(outputVM);
				// prevRecord changes only when a new code starts. Continuing rows already have
				// that value.
				prevRecord = result.get(i).getDocMasterCode();
			}				
		}
		return newList;
	}

	/**
	 * Counts the user's master audit entries of types 1, 2, 4 and 5 per master type and operation
	 * type, with tenant, company and user filtered on the audit row. The master type goes into
	 * docMasterCode and the operation type into opMasterType, the field that combineMasterSummary
	 * reads. The inner join drops types that have no MasterDefinition for the tenant.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value="transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<DailyActivitySummary> getMastersSummary(Map<String, Object> inputForDailyActSummary) {
		
		// Uses the same whole-day widening as the document queries; a missing date throws
		// NullPointerException here.
		LocalDate fromDate=(LocalDate) inputForDailyActSummary.get("fromDate");
		LocalDate toDate=(LocalDate) inputForDailyActSummary.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString ="  SELECT "
				+ " b.id.masterType AS docMasterCode,"
				+ "  b.description AS docName,"
				+ "  a.operationType  AS opMasterType,"
				+ "  COUNT(*)  AS count "
				+ " FROM "
				+ " MasterAuditTrail a "
				+ " JOIN MasterDefinition b "
				+ " ON a.tenantCode = b.id.tenantCode "
				+ " AND a.masterType = b.id.masterType "
				+ " WHERE a.tenantCode = :tenantCode "
				+ " AND a.compCode = :compCode "
				+ " AND a.userCode = :userCode  "
				+ " AND a.operationType IN (1, 2, 4, 5) "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate  "
				+ " GROUP BY a.masterType, "
				+ " a.operationType "
				+ " ORDER BY b.description " ;
	
			
		// Parameters and bean mapping match the document summary queries.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", inputForDailyActSummary.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DailyActivitySummary.class));		
		List<DailyActivitySummary> listOfMastersAct = hqlQuery.list();
		return listOfMastersAct;
	}

	// Merges consecutive rows of the same master type into one summary holding the per-operation counts
	@Override
	public List<DailyActivitySummary> combineMasterSummary(List<DailyActivitySummary> masterList) {
		
		// Works like combineDocSummary, but the type comes from opMasterType and is compared with
		// the OperationType constants. A row matching none of CREATE, MODIFY, CANCEL or RESTORE
		// has its count put into delCount.
		int i=0; int prevRecord = 0; int length = masterList.size(); DailyActivitySummary masterOutputVM = null;
		List<DailyActivitySummary> newMasterList = new ArrayList<DailyActivitySummary>();
		
		for(i = 0; i < masterList.size(); i++) {			
			// Rows must arrive with equal master types adjacent. A type that reappears later
			// starts a new bean.
			if(masterList.get(i).getDocMasterCode() == prevRecord) {
				if(masterList.get(i).getOpMasterType() == OperationType.CREATE)
					masterOutputVM.setAddCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.MODIFY)
					masterOutputVM.setChangeCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.CANCEL)
					masterOutputVM.setCancelCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.RESTORE)
					masterOutputVM.setRestoreCount(masterList.get(i).getCount());
				else
					masterOutputVM.setDelCount(masterList.get(i).getCount());
				// Emits the held bean when the next row changes type.
				if(length - 1 > i)
					if(masterList.get(i).getDocMasterCode() != masterList.get(i + 1).getDocMasterCode())
						newMasterList.add(masterOutputVM);
				// Flushes the held bean on the final row.
				if(length - 1 == i)
					newMasterList.add(masterOutputVM);
			} else {
				DailyActivitySummary outputVM = new DailyActivitySummary();
				outputVM.setDocMasterCode(masterList.get(i).getDocMasterCode());
				outputVM.setDocName(masterList.get(i).getDocName());
				if(masterList.get(i).getOpMasterType() == OperationType.CREATE)
					outputVM.setAddCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.MODIFY)
					outputVM.setChangeCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.CANCEL)
					outputVM.setCancelCount(masterList.get(i).getCount());
				else if(masterList.get(i).getOpMasterType() == OperationType.RESTORE)
					outputVM.setRestoreCount(masterList.get(i).getCount());
				else
					outputVM.setDelCount(masterList.get(i).getCount());
				// Holds the new bean when the following row continues the same type, and adds it
				// directly otherwise.
				if(length - 1 > i) {
					if(masterList.get(i).getDocMasterCode() == masterList.get(i + 1).getDocMasterCode())
						masterOutputVM = outputVM;
					else
						newMasterList.add(outputVM);
				}
				if(length - 1 == i)
					newMasterList.add(outputVM);
				// Records the type that was just started so that the rows after it can join the
				// held bean.
				prevRecord = masterList.get(i).getDocMasterCode();
			}				
		}
		return newMasterList;
	}

	/**
	 * Counts the user's master deletions (type 3) into delCount, one row per master type, with
	 * names taken from MasterDefinition. The result has the same shape as getMastersSummary, so
	 * combineMasterSummary can fold both.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<DailyActivitySummary> getMasterDeleteCount(Map<String, Object> inputForDailyActSummary) {
		// A missing date throws NullPointerException when atTime is called below.
		LocalDate fromDate=(LocalDate) inputForDailyActSummary.get("fromDate");
		LocalDate toDate=(LocalDate) inputForDailyActSummary.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " b.id.masterType AS docMasterCode, "
				+ " b.description  AS docName, "
				+ " a.operationType AS opMasterType, "
				+ " COUNT(*)  AS delCount "
				+ " FROM "
				+ " MasterAuditTrail a "
				+ " JOIN MasterDefinition b "
				+ " ON a.tenantCode = b.id.tenantCode "
				+ " AND a.masterType = b.id.masterType "
				+ " WHERE a.tenantCode = :tenantCode "
				+ " AND a.compCode = :compCode "
				+ " AND a.userCode = :userCode "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate  "
				+ " AND a.operationType IN (3) "
				+ " GROUP BY a.masterType, "
				+ " a.operationType  "
				+ " ORDER BY b.description ";
			
		
		// Binds tenant, company, user and the widened range.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", inputForDailyActSummary.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DailyActivitySummary.class));		
		List<DailyActivitySummary> delMasterCount = hqlQuery.list();
		return delMasterCount;
	}

	/**
	 * Returns detail rows, not counts, for the user's changes to documents in DocumentMain. The
	 * role comes from the role code stored on the audit row, and deviceInfo comes from the login
	 * session.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getDocDetails(Map<String, Object> input) {
		// Whole-day widening as in the summary queries.
		LocalDate fromDate=(LocalDate) input.get("fromDate");
		LocalDate toDate=(LocalDate) input.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		// Lists individual audit rows with operation types 1, 2, 4 and 5 on live documents. Document number is series and number
		// joined by '-'. The LEFT JOINs keep a row when no DocMaster, role or login session
		// matches, and those columns are then null. Rows are grouped per revision and type.
		String queryString =" SELECT "
				+ " a.operationDateTime AS dateTime, "
				+ " CONCAT( "
				+ " b.documentSeries, "
				+ " '-', "
				+ " b.documentNo "
				+ " ) AS docNo, "
				+ " c.description AS desc, "
				+ " d.description AS role, "
				+ " a.operationType AS opType, "
				+ " ls.deviceInfo as deviceInfo "
				+ " FROM "
				+ " DocumentAuditTrail a "
				+ " JOIN DocumentMain b "
				+ " ON b.tenantCode = :tenantCode "
				+ " AND b.compCode = :compCode "
				+ " AND b.ownCode = a.documentOwnCode "
				+ " LEFT JOIN DocMaster c "
				+ " ON c.tenantCode = b.tenantCode "
				+ " AND c.compCode = b.compCode "
				+ " AND c.documentMasterCode = b.documentMasterCode "
				+ " LEFT JOIN MasterRole d "
				+ " ON d.tenantCode = :tenantCode "
				+ " AND d.compCode = :compCode "
				+ " AND a.roleCode = d.roleCode "
				+ " LEFT JOIN LoginSession ls ON "
				+ " a.loginSessionCode=ls.sessionCode "
				+ " AND ls.tenantCode= :tenantCode "
				+ " WHERE a.userCode = :userCode "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate  "
				+ " AND a.operationType IN (1, 2, 4, 5) "
				+ " GROUP BY a.revisionCode, "
				+ " a.operationType "
				+ " ORDER BY a.operationType, "
				+ " a.operationDateTime, "
				+ " b.documentTemplateCode ";
		
		// Tenant and company are bound into the DocumentMain, MasterRole and LoginSession joins,
		// not into the audit row itself.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", input.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		// The aliases dateTime, docNo, desc, role, opType and deviceInfo must match
		// UserActivityDetailsVM properties.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		List<UserActivityDetailsVM> docDetails = hqlQuery.list();
		return docDetails;
	}

	/**
	 * Returns the user's delete entries (type 3). The document number and master are taken from
	 * the HistDocMain row with the same own code and revision, so deleted documents still show a
	 * number. The other columns and joins match getDocDetails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getDeletedDocDetails(Map<String, Object> input) {
		// Null dates fail here, as in the other range queries.
		LocalDate fromDate=(LocalDate) input.get("fromDate");
		LocalDate toDate=(LocalDate) input.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " a.operationDateTime AS dateTime, "
				+ " CONCAT( "
				+ " b.documentSeries, "
				+ " '-', "
				+ " b.documentNo "
				+ " ) AS docNo, "
				+ " c.description AS desc, "
				+ " d.description AS role, "
				+ " a.operationType AS opType, "
				+ " ls.deviceInfo as deviceInfo "
				+ " FROM "
				+ " DocumentAuditTrail a "
				+ " JOIN HistDocMain b "
				+ " ON b.tenantCode = :tenantCode "
				+ " AND b.compCode = :compCode "
				+ " AND a.documentOwnCode = b.documentOwnCode "
				+ " AND a.revisionCode = b.revisionCode "
				+ " LEFT JOIN DocMaster c "
				+ " ON c.tenantCode = b.tenantCode "
				+ " AND c.compCode = b.compCode "
				+ " AND c.documentMasterCode = b.documentMasterCode "
				+ " LEFT JOIN MasterRole d "
				+ " ON d.tenantCode = :tenantCode "
				+ " AND d.compCode = :compCode "
				+ " AND a.roleCode = d.roleCode "
				+ " LEFT JOIN LoginSession ls ON "
				+ " a.loginSessionCode=ls.sessionCode "
				+ " AND ls.tenantCode= :tenantCode "
				+ " WHERE a.userCode = :userCode "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate  "
				+ " AND a.operationType IN (3) "
				+ " GROUP BY a.revisionCode, "
				+ " a.operationType "
				+ " ORDER BY a.operationType, "
				+ " a.operationDateTime, "
				+ " b.documentTemplateCode ";
		
		// Binds the same parameters as getDocDetails.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", input.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		List<UserActivityDetailsVM> deletedDocDetail = hqlQuery.list();
		return deletedDocDetail;
	}

	/**
	 * Lists the user's day-end entries by entryTime, with the fixed label 'Day end Process' as
	 * docNo. One row is returned per document date and role. The inner join on MasterRole drops
	 * entries whose role code has no match. opType and deviceInfo are not selected, so those bean
	 * properties keep their defaults.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getDayEndProcessDetails(Map<String, Object> input) {
		// The range is applied to entryTime rather than an operation timestamp.
		LocalDate fromDate=(LocalDate) input.get("fromDate");
		LocalDate toDate=(LocalDate) input.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString ="SELECT "
				+ " a.entryTime AS dateTime, "
				+ " 'Day end Process' AS docNo, "
				+ " a.description AS desc, "
				+ " b.description AS role "
				+ " FROM "
				+ " DayEndTable a "
				+ " JOIN MasterRole b "
				+ "  ON a.id.tenantCode = b.tenantCode "
				+ " AND a.id.compCode = b.compCode "
				+ " AND a.roleCode = b.roleCode "
				+ " WHERE a.id.tenantCode = :tenantCode "
				+ " AND a.id.compCode = :compCode "
				+ " AND a.userCode = :userCode "
				+ " AND a.entryTime BETWEEN :fromDate AND :toDate "
				+ " GROUP BY a.id.docDate, "
				+ " a.roleCode  ";
		
		// Only tenant, company, user and range are bound, as in the other queries.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", input.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		List<UserActivityDetailsVM> dayEndDetails = hqlQuery.list();
		return dayEndDetails;
	}

	/**
	 * Lists each master audit entry of types 1, 2, 4 and 5 without grouping, ordered by type and
	 * then time. desc comes from PrimeMaster when the definition's masterTable is 'prime_master'
	 * and from SecondaryMaster otherwise. COALESCE gives an empty string when neither has a match.
	 * The role is found through the login session's role code, so an entry with no session gets a
	 * null role and a null deviceInfo.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getMasterDetails(Map<String, Object> input) {
	
		// Whole-day range, same null rule.
		LocalDate fromDate=(LocalDate) input.get("fromDate");
		LocalDate toDate=(LocalDate) input.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " a.operationDateTime AS dateTime, "
				+ " b.name AS docNo, "
				+ " CASE "
				+ " WHEN b.masterTable = 'prime_master' "
				+ " THEN COALESCE(c.description, '') "
				+ " ELSE COALESCE(d.description, '') "
				+ " END AS desc, "
				+ " a.operationType AS masterOpType, "
				+ " a.masterType AS masterType, "
				+ " a.masterCode AS masterCode, "
				+ " f.description AS role, "
				+ " e.deviceInfo as deviceInfo "
				+ " FROM "
				+ " MasterAuditTrail a "
				+ " JOIN MasterDefinition b "
				+ "  ON a.tenantCode = b.id.tenantCode "
				+ " AND a.masterType = b.id.masterType "
				+ " LEFT JOIN PrimeMaster c "
				+ " ON c.tenantCode = a.tenantCode "
				+ " AND c.compCode = a.compCode "
				+ " AND a.masterCode = c.masterCode "
				+ " AND a.masterType = c.masterType "
				+ " LEFT JOIN SecondaryMaster d "
				+ " ON d.tenantCode = a.tenantCode "
				+ " AND d.compCode = a.compCode "
				+ " AND a.masterCode = d.masterCode "
				+ " AND a.masterType = d.masterType "
				+ " LEFT JOIN LoginSession e "
				+ " ON a.loginSessionCode=e.sessionCode "
				+ " AND a.tenantCode=e.tenantCode "
				+ " LEFT JOIN MasterRole f "
				+ " ON e.tenantCode=f.tenantCode "
				+ " AND f.compCode= :compCode "
				+ " AND e.roleCode=f.roleCode "
				+ " WHERE a.tenantCode = :tenantCode "
				+ " AND a.compCode = :compCode "
				+ " AND a.userCode = :userCode  "
				+ " AND a.operationType IN (1, 2, 4, 5) "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY a.operationType,a.operationDateTime ";
		
		// The compCode parameter is used both in the MasterRole join and in the WHERE filter.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", input.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		// Each row becomes a UserActivityDetailsVM carrying masterOpType, masterType and
		// masterCode.
		List<UserActivityDetailsVM> dayEndDetails = hqlQuery.list();
		return dayEndDetails;
	}

	/**
	 * Returns the value of field 1 from the change history for each master deletion, together with
	 * its type and code. Only tenant and company are bound, so the rows cover every user and date.
	 * The inner joins drop deletions that have no definition or no field-1 history row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getdeletedMasterNames(Map<String, Object> input) {
		String queryString =" SELECT "
				+ " c.newFieldValue AS desc, "
				+ " a.masterType AS masterType, "
				+ " a.masterCode AS masterCode"
				+ " FROM "
				+ " MasterAuditTrail a "
				+ " JOIN MasterDefinition b "
				+ " ON a.tenantCode = b.id.tenantCode "
				+ " AND a.masterType = b.id.masterType "
				+ " JOIN MasterChangeHistory c "
				+ " ON a.ownCode = c.auditTrailOwnCode "
				+ " AND c.fieldNo = 1 "
				+ " WHERE a.tenantCode = :tenantCode  "
				+ " AND a.compCode = :compCode "
				+ " AND a.operationType IN (3) ";
		
		// No date or userCode parameters exist in this query, so none are bound.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		List<UserActivityDetailsVM> deletedMasterNames = hqlQuery.list();
		return deletedMasterNames;
	}

	/**
	 * Lists the user's master deletions in time order. desc is taken from the field-1 value in
	 * MasterChangeHistory, because the deleted master record itself is not joined. A deletion
	 * without that history row is dropped by the inner join. Role and device are found through the
	 * login session, as in getMasterDetails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserActivityDetailsVM> getdeletedMasterDetails(Map<String, Object> input) {
		
		// A missing date throws NullPointerException when atTime is called.
		LocalDate fromDate=(LocalDate) input.get("fromDate");
		LocalDate toDate=(LocalDate) input.get("toDate");
		LocalDateTime fromCurDate = fromDate.atTime(0,0,0);
		LocalDateTime toCurDate = toDate.atTime(23,59,59);
		String queryString =" SELECT "
				+ " a.operationDateTime AS dateTime, "
				+ " b.name AS docNo, "
				+ " c.newFieldValue AS desc, "
				+ " a.masterType AS masterType, "
				+ " a.masterCode AS masterCode,"
				+ "a.operationType AS masterOpType, "
				+ " f.description AS role, "
				+ " e.deviceInfo AS deviceInfo "
				+ " FROM "
				+ " MasterAuditTrail a "
				+ " JOIN MasterDefinition b "
				+ " ON a.tenantCode = b.id.tenantCode "
				+ " AND a.masterType = b.id.masterType "
				+ " JOIN MasterChangeHistory c "
				+ " ON a.ownCode = c.auditTrailOwnCode "
				+ " AND c.fieldNo = 1 "
				+ " LEFT JOIN LoginSession e "
				+ " ON a.loginSessionCode=e.sessionCode "
				+ " AND a.tenantCode=e.tenantCode "
				+ " LEFT JOIN MasterRole f "
				+ " ON e.tenantCode=f.tenantCode "
				+ " AND f.compCode= :compCode "
				+ " AND e.roleCode=f.roleCode "
				+ " WHERE a.tenantCode = :tenantCode  "
				+ " AND a.compCode = :compCode "
				+ " AND a.userCode = :userCode "
				+ " AND a.operationDateTime BETWEEN :fromDate AND :toDate "
				+ " AND a.operationType IN (3) "
				+ " ORDER BY a.operationDateTime ";
		
		// Binds tenant, company, user and the whole-day range.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		TenantIdentity tn = documentDataRepository.getTenantIdentity();
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("userCode", input.get("userCode"));
		hqlQuery.setParameter("fromDate", fromCurDate);
		hqlQuery.setParameter("toDate", toCurDate);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(UserActivityDetailsVM.class));		
		List<UserActivityDetailsVM> deletedMasterDetails = hqlQuery.list();
		return deletedMasterDetails;
	}
}
