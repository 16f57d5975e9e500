/*
 * Builds and runs HQL call-center report queries scoped to the current tenant's comp and tenant
 * codes and a date range, then reshapes the returned row maps into per-branch, per-question or
 * per-user rows with counts, percentages and a totals row. getCallCenterReports chooses a query
 * text by selectedReport (and popup for the performance report), and queryBuilder binds the four
 * shared parameters plus exactly the names that text uses before listing rows as alias-keyed maps.
 * The merge methods walk rows already ordered by their grouping key and compare each row only with
 * the next one, so one group's rows must be adjacent. The calculate methods then add derived keys
 * to those maps in place, and calculateServerTotal condenses a report into a one-map totals list.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.core.utility.ListUtilities;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CallCenterReportsServiceImpl extends BaseTransactionServiceForDocument implements CallCenterReportsService {

	/**
	 * Creates every HQL query in this class and supplies the tenant identity whose comp and tenant
	 * codes are bound into all of them.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Parses the client's fDate and tDate strings into the LocalDate values bound as fromDate and
	 * toDate.
	 */
	private DateUtility dateUtility;
	/**
	 * Used only by calculateServerTotal, to sort performance rows on branchCode before summing
	 * them per branch.
	 */
	private ListUtilities listUtilities;

	/**
	 * These are the values of selectedReport that getCallCenterReports, queryBuilder and
	 * calculateServerTotal compare against.
	 */
	public final static int BRANCHWISE_PERFORMANCE_REPORT = 1;
	public final static int BRANCHWISE_UNFILLED_FORMS_REPORT = 2;
	public final static int FORMS_CONTAINING_ATLEAST_ONE_LOWEST_MARK_ANSWER_REPORT = 3;
	public final static int CHECKED_POOR_PERFORMANCE_REASONS_REPORT = 4;
	/**
	 * The two user reports filter on cd.lastUpdatedDate, while the other four query texts filter
	 * on cd.callDate.
	 */
	public final static int CALLS_DONE_BY_USER_REPORT = 5;
	public final static int BRANCHWISE_CALLS_DONE_BY_USER_REPORT = 6;
	
	
	/**
	 * @param documentDataRepository
	 * @param dateUtility
	 * @param listUtilities
	 */
	@Autowired
	public CallCenterReportsServiceImpl(DocumentDataRepository documentDataRepository, 
			DateUtility dateUtility, 
			ListUtilities listUtilities) 
	{
		super();
		this.documentDataRepository=documentDataRepository;
		this.dateUtility=dateUtility;
		this.listUtilities=listUtilities;
	}

	/**
	 * @param  Map<String, Object> inputFrmClient
	 * @return List<Map<String, Object>> callCenterReports
	 * 
	 * this method will pass the respective parameters to queryBuilder for query execution
	 */
	@Override
	public List<Map<String, Object>> getCallCenterReports(Map<String, Object> inputFrmClient) 
	{
		// fDate and tDate must both be present, because toString is called on them and a missing
		// key throws NullPointerException before any query is built.
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("fDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("tDate").toString());

		// These casts unbox Integer and Boolean values, so selectedReport, popup and queCode must
		// all be present with those types even for reports that ignore popup or queCode; a null
		// throws NullPointerException and another type throws ClassCastException.
		int selectedReport = (int) inputFrmClient.get("selectedReport");
		boolean popup=(boolean) inputFrmClient.get("popup");
		int queCode=(int) inputFrmClient.get("queCode");

		// An unmatched selectedReport leaves this null through the default case, and queryBuilder
		// then throws NullPointerException when it calls toString on it.
		StringBuilder queryString = null;

		switch (selectedReport){
		case BRANCHWISE_PERFORMANCE_REPORT:
			// popup selects the per-rating-flag breakdown of a single question instead of the
			// per-question average table, and queryBuilder binds a different set of names for
			// each.
			if(!popup) {
				queryString=queryStrFrBranchwisePerformance();
			}
			else 
			{
				queryString=queryStrFrBranchPerformanceInPopup();
			}
			break;
		case BRANCHWISE_UNFILLED_FORMS_REPORT:
			queryString=queryStrFrUnFilledForms();
			break;
		case FORMS_CONTAINING_ATLEAST_ONE_LOWEST_MARK_ANSWER_REPORT:
			queryString=queryStrFrLowestMarkedAns();
			break;
		case CHECKED_POOR_PERFORMANCE_REASONS_REPORT:
			queryString=queryStrFrPoorPerformance();
			break;
		case CALLS_DONE_BY_USER_REPORT:
			queryString=queryStrFrCallsDoneByUser();
			break;
		case BRANCHWISE_CALLS_DONE_BY_USER_REPORT:
			queryString=queryStrFrBranchwiseCallsDoneByUser();
			break;
		default:
			break;
		}

		// queCode and popup are passed for every report, but queryBuilder reads them only for the
		// branchwise performance report.
		return queryBuilder(fromDate,toDate, queryString, selectedReport,queCode,popup);
	}

	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for CHECKED_POOR_PERFORMANCE_REASONS_REPORT
	 */
	private StringBuilder queryStrFrPoorPerformance() 
	{
		// One row per reason: answers are joined to their chosen option, the reason details linked
		// to that option, and the reason-to-answer rows, then grouped on ramp.reasonOwnCode so
		// COUNT(*) gives how many answers recorded each reason. The campaign type is a literal
		// here and the text uses only the four shared names, which is why queryBuilder binds
		// nothing extra for this report.
		StringBuilder queryString = new StringBuilder(1200);
		queryString.append(" SELECT  COUNT(*) AS poorPerfHits, rm.reasonDescription AS perfReason "
				+ " FROM  CampaignDetails cd  "
				+ "LEFT JOIN  AnswerTable ans ON ans.campaignDetailsOwnCode = cd.ownCode  "
				+ "AND cd.moduleCode = ans.moduleCode  "
				+ "AND cd.compCode = ans.compCode  "
				+ "AND cd.tenantCode = ans.tenantCode  "
				+ "JOIN  QuestionMaster qm ON ans.questionOwnCode = qm.ownCode  "
				+ "AND ans.compCode = qm.compCode  "
				+ "AND ans.tenantCode = qm.tenantCode  "
				+ "JOIN  QuestionOptionTable qot ON ans.questionOwnCode = qot.id.questionOwnCode  "
				+ "AND qot.id.compCode = ans.compCode  "
				+ "AND qot.id.tenantCode = ans.tenantCode  "
				+ "AND ans.selectedOptionCode = qot.id.ownCode  "
				+ "JOIN  CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode  "
				+ "JOIN  ReasonMaster rm ON cd.compCode = rm.compCode  "
				+ "AND cd.tenantCode = rm.tenantCode  "
				+ "AND cd.moduleCode = rm.moduleCode  "
				+ "JOIN  ReasonDetail rd ON qot.id.questionOwnCode = rd.questionOwnCode  "
				+ "AND qot.id.ownCode = rd.questionOptionOwnCode  "
				+ "AND rm.ownCode = rd.reasonOwnCode  "
				+ "JOIN  ReasonToAnswerMapTable ramp ON ans.ownCode = ramp.answerOwnCode  "
				+ "AND rm.ownCode = ramp.reasonOwnCode  "
				+ "WHERE cd.compCode=:compCode and cd.tenantCode=:tenantCode and cm.campaignType=1  "
				+ "AND cd.callDate BETWEEN :fromDate AND :toDate  "
				+ "GROUP BY ramp.reasonOwnCode ");

		return queryString;
	}

	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for BRANCHWISE_UNFILLED_FORMS_REPORT
	 */
	private StringBuilder queryStrFrUnFilledForms() 
	{
		StringBuilder queryString = new StringBuilder(900);
		// Grouping on callStatus and branchCode gives one row per status per branch, and each CASE
		// puts the group count under the alias for that status and 0 under the other two. Example:
		// a branch with 4 status-0 calls and 7 status-1 calls yields two rows, uncalled 4 with
		// fNum 0, then uncalled 0 with fNum 7. Ordering by branchCode then callStatus keeps a
		// branch's rows adjacent for mergeBranchwiseUnFilledResultSet.
		queryString.append(" SELECT   CASE   WHEN cd.callStatus = 0 THEN COUNT(*)   ELSE 0   END AS uncalled,   "
				+ "CASE   WHEN cd.callStatus = 1 THEN COUNT(*)   ELSE 0   END AS fNum,   "
				+ "CASE   WHEN cd.callStatus = 2 THEN COUNT(*)   ELSE 0   END AS notAttended,   "
				+ "cd.callStatus AS callStatus,   "
				+ "cd.branchCode AS branchCode,   "
				+ "pm.description AS branchNm,   "
				+ "cm.ownCode AS campaignCode,   "
				+ "cm.campaignDescritpion AS campaignName   "
				+ "FROM   CampaignDetails cd   "
				+ "LEFT JOIN   PrimeMaster pm ON cd.branchCode = pm.masterCode   AND pm.masterType = "
				+ ":locationMaster   "
				+ "AND pm.compCode = :compCode   AND pm.tenantCode = :tenantCode   "
				+ "LEFT JOIN   CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode   "
				+ "WHERE   cd.callDate BETWEEN :fromDate AND :toDate   "
				+ "AND cd.tenantCode = :tenantCode   AND cd.compCode = :compCode   AND cm.campaignType = "
				+ ":campaignType   "
				+ "GROUP BY cd.callStatus , cd.branchCode   "
				+ "ORDER BY cd.branchCode , cd.callStatus  ");

		return queryString;
	}

	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for FORMS_CONTAINING_ATLEAST_ONE_LOWEST_MARK_ANSWER_REPORT
	 */
	private StringBuilder queryStrFrLowestMarkedAns() 
	{

		StringBuilder queryString = new StringBuilder(1200);

		// Keeps attended calls with an answer whose chosen option carries poorRatingFlag, and
		// grouping on displayValue5 (aliased formNo) yields one row per form number even when
		// several of its answers match. COALESCE turns null text columns into empty strings.
		queryString.append("  SELECT   cd.ownCode AS campaignDetailsOwnCode,   cm.ownCode AS campaignOwnCode,   cd.moduleCode AS moduleCode,   "
				+ "qot.id.questionOwnCode AS questionOwnCode,    COALESCE(cd.displayValue5,'') AS formNo,   COALESCE(cd.callDate,'') AS date,   "
				+ "COALESCE(cd.mobileNumber,'') AS ctctNo,   COALESCE(cd.personname,'') AS custNm,   COALESCE(cd.feedbackNarration,'') AS desc   "
				+ "FROM   CampaignDetails cd   LEFT JOIN   AnswerTable ans ON ans.campaignDetailsOwnCode = cd.ownCode   "
				+ "AND cd.compCode = ans.compCode   AND cd.tenantCode = ans.tenantCode   "
				+ "AND cd.moduleCode = ans.moduleCode   "
				+ "LEFT JOIN   QuestionOptionTable qot ON ans.questionOwnCode = qot.id.questionOwnCode   "
				+ "AND qot.id.compCode = ans.compCode   AND qot.id.tenantCode = ans.tenantCode   AND ans.selectedOptionCode = qot.id.ownCode   "
				+ "LEFT JOIN   CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode   "
				+ "WHERE   cd.callDate BETWEEN :fromDate AND :toDate   AND cd.callStatus = :callAttended   "
				+ "AND qot.ratingFlag = :poorRatingFlag   AND cd.tenantCode = :tenantCode   "
				+ "AND cd.compCode = :compCode   AND cm.campaignType = :campaignType   "
				+ "GROUP BY cd.displayValue5   ORDER BY cd.callDate,cd.personname ");

		return queryString;
	}

	//BRANCHWISE RATING FLAG ALSO PRESENT IN POPUP
	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for BRANCHWISE_PERFORMANCE_REPORT(IN POPUP)
	 */
	private StringBuilder queryStrFrBranchPerformanceInPopup() {

		StringBuilder queryString = new StringBuilder(1400);
		// Restricted to one question (queCode) and to the status bound as called, then grouped on
		// branch and ratingFlag, so each row holds the count for one flag under bHits, sHits or
		// pHits (flags 1, 2, 3) and 0 under the others. count is a fixed 0 here, which
		// addNonAttemptedQueCount later replaces for branches it finds. Ordering by branchCode
		// keeps a branch's rows together for mergeBranchwiseRatingPerformance.
		queryString.append(" SELECT  pm.description AS branch,  cd.branchCode AS branchCode,  "
				+ "cm.ownCode AS campaignCode,  cm.campaignDescritpion AS campaignName,  "
				+ "ans.questionOwnCode AS queCode,  COALESCE(qot.ratingFlag , 0 ) AS ratingFlag  "
				+ ",0 AS count  ,CASE WHEN qot.ratingFlag=1 then COUNT(*) ELSE 0 END AS bHits  "
				+ ",CASE WHEN qot.ratingFlag=2 then COUNT(*) ELSE 0 END AS sHits  "
				+ ",CASE WHEN qot.ratingFlag=3 then COUNT(*) ELSE 0 END AS pHits  "
				+ "FROM  CampaignDetails cd  JOIN  AnswerTable ans ON ans.campaignDetailsOwnCode = cd.ownCode  "
				+ "AND cd.compCode = ans.compCode  AND cd.tenantCode = ans.tenantCode  "
				+ "JOIN  QuestionMaster qm ON ans.questionOwnCode = qm.ownCode  "
				+ "AND ans.compCode = qm.compCode  AND ans.tenantCode = qm.tenantCode  "
				+ "JOIN  QuestionOptionTable qot ON ans.questionOwnCode = qot.id.questionOwnCode  "
				+ "AND qot.id.compCode = ans.compCode  AND qot.id.tenantCode = ans.tenantCode  "
				+ "AND ans.selectedOptionCode = qot.id.ownCode  JOIN  CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode  "
				+ "JOIN  PrimeMaster pm ON cd.branchCode = pm.masterCode  AND pm.masterType = :locationMaster  "
				+ "AND pm.compCode = :compCode  AND pm.tenantCode = :tenantCode  WHERE  cd.callDate BETWEEN :fromDate AND :toDate  "
				+ "AND cd.callStatus  IN ( :called)  AND cd.tenantCode = :tenantCode  AND cd.compCode = :compCode  "
				+ "AND cm.campaignType = :campaignType  AND ans.questionOwnCode = :queCode  GROUP BY cd.branchCode,qot.ratingFlag "
				+ "ORDER BY cd.branchCode ");

		return queryString;
	}

	/**
	 * @param LocalDate fromDate
	 * @param LocalDate toDate
	 * @param StringBuilder queryString
	 * @param int selectedReport
	 * 
	 * @return 	List<Map<String, Object>> reportData
	 * 
	 * this method will execute the queryString with respective parameters based on selectedReport code and return list of maps
	 */
	private List<Map<String, Object>> queryBuilder(LocalDate fromDate, LocalDate toDate,StringBuilder queryString, int selectedReport,int queCode,boolean popup) 
	{
		// callStatus values are bound as Byte, while campaignType and poorRatingFlag are bound as
		// int; 0, 1 and 2 are the statuses the query texts name uncalled or pendingCalls, called
		// or callAttended, and notAttended.
		int campaignType = 1;
		int poorRatingFlag = 3;
		Byte pendingCalls = 0;
		Byte callAttended = 1;
		Byte notAttended = 2;
		

		// queryString must be non-null here, so only the six report codes reach a query.
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		// Every query text chosen by getCallCenterReports contains these four names, so they are
		// bound for all reports before the per-report blocks.
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDate", fromDate );
		hqlQuery.setParameter("toDate", toDate );

		// Each block binds exactly the extra names in that report's text; Hibernate rejects
		// binding a name the query does not contain, so these blocks must change together with the
		// query builders. The poor-performance-reasons report has no block because its text uses
		// only the shared names.
		if(selectedReport==BRANCHWISE_PERFORMANCE_REPORT)
		{
			hqlQuery.setParameter("campaignType", campaignType);
			hqlQuery.setParameter("locationMaster", 1);
			// The popup text uses queCode and called only, while the non-popup text uses the three
			// status names, so each branch of this if binds just its own set.
			if(popup) {
				// queCode arrives as an int and is bound as a Long, the same way
				// getNonAttendedBranchWiseQueDetails binds it.
				hqlQuery.setParameter("queCode", new Long(queCode));
				hqlQuery.setParameter("called", callAttended);
			}
			else {
				hqlQuery.setParameter("uncalled", pendingCalls);
				hqlQuery.setParameter("called", callAttended);
				hqlQuery.setParameter("notAttended", notAttended);

			}
		}
		// Both user reports exclude status 0 through pendingCalls and join employee records
		// through employeeMaster; the branchwise variant also joins locations and so needs
		// locationMaster.
		if(selectedReport==CALLS_DONE_BY_USER_REPORT)
		{
			hqlQuery.setParameter("pendingCalls", pendingCalls);
			hqlQuery.setParameter("employeeMaster", 602);
		}
		if(selectedReport==BRANCHWISE_CALLS_DONE_BY_USER_REPORT)
		{
			hqlQuery.setParameter("pendingCalls", pendingCalls);
			hqlQuery.setParameter("employeeMaster", 602);
			hqlQuery.setParameter("locationMaster", 1);

		}

		// poorRatingFlag 3 is the same flag value that the popup query counts under pHits.
		if(selectedReport==FORMS_CONTAINING_ATLEAST_ONE_LOWEST_MARK_ANSWER_REPORT)
		{
			hqlQuery.setParameter("callAttended", callAttended);
			hqlQuery.setParameter("poorRatingFlag", poorRatingFlag);
			hqlQuery.setParameter("campaignType", campaignType);
		}
		
		if(selectedReport==BRANCHWISE_UNFILLED_FORMS_REPORT)
		{
			hqlQuery.setParameter("campaignType", campaignType);
			hqlQuery.setParameter("locationMaster", 1);
		}

		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by the SELECT aliases, which
		// is why the merge and calculate methods read keys such as branchCode, avg, calls and
		// ratingFlag.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> reportData = hqlQuery.list();

		return reportData;
	}

	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for BRANCHWISE_PERFORMANCE_REPORT
	 */
	private StringBuilder queryStrFrBranchwisePerformance() 
	{
		StringBuilder queryString = new StringBuilder(1300);
		// One row per branch and question, with avg computed as SUM(qot.rating)/COUNT(*) over the
		// options chosen in that group and 0 when null. Ordering by question text then branch
		// keeps one question's rows adjacent for mergeResultSet, which detects a new question by
		// comparing neighbouring queCode values.
		queryString.append("  SELECT   pm.description AS branchNm,   cd.branchCode AS branchCode,   "
				+ "ans.questionOwnCode AS queCode,   COALESCE(qm.question,'') AS que,   "
				+ "COALESCE((SUM(qot.rating) / COUNT(*)),0) AS avg   FROM   CampaignDetails cd   "
				+ "JOIN   AnswerTable ans ON ans.campaignDetailsOwnCode = cd.ownCode   "
				+ "AND cd.compCode = ans.compCode   AND cd.tenantCode = ans.tenantCode   "
				+ "AND cd.moduleCode = ans.moduleCode   "
				+ "JOIN   QuestionMaster qm ON ans.questionOwnCode = qm.ownCode   "
				+ "AND ans.compCode = qm.compCode   AND ans.tenantCode = qm.tenantCode   "
				+ "JOIN   QuestionOptionTable qot ON ans.questionOwnCode = qot.id.questionOwnCode   "
				+ "AND qot.id.compCode = ans.compCode   AND qot.id.tenantCode = ans.tenantCode   "
				+ "AND ans.selectedOptionCode = qot.id.ownCode   "
				+ "JOIN   CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode   JOIN   PrimeMaster pm ON cd.branchCode = pm.masterCode   "
				+ "AND pm.masterType = :locationMaster   AND pm.compCode = :compCode   AND pm.tenantCode = :tenantCode   "
				+ "WHERE   cd.callDate BETWEEN :fromDate AND :toDate   "
				+ "AND cd.callStatus IN (:uncalled , :called, :notAttended)   AND cd.tenantCode = :tenantCode   "
				+ "AND cd.compCode = :compCode   AND cm.campaignType = :campaignType   GROUP BY cd.branchCode, ans.questionOwnCode   "
				+ " ORDER BY qm.question,cd.branchCode ");


		return queryString;
	}

	/**
	 * @return StringBuilder queryString
	 * 
	 * this method will return queryString for CALLS_DONE_BY_USER_REPORT
	 */
	private StringBuilder queryStrFrCallsDoneByUser() {
		StringBuilder queryString = new StringBuilder(750);
		// Counts calls per user and status, excluding pending status; ordering by login then
		// callStatus puts a user's status-1 row before its status-2 row, which
		// getCallStatusWiseNoOfCallsDoneByUser relies on. Calls with no matching MasterUser get
		// userCode 0 through COALESCE and are dropped there by its greater-than-zero test.
		queryString.append(" SELECT  COUNT(*) AS calls,COALESCE(cd.callStatus,0) AS callStatus, "
				+ " COALESCE(mu.login, '') AS logNm,COALESCE(mu.userCode,0) AS userCode, "
				+ " COALESCE(pm.description, '') AS empNm "
				+ " FROM  CampaignDetails cd  LEFT JOIN  MasterUser mu ON cd.userCode = mu.userCode "
				+ " AND cd.tenantCode = mu.tenantCode  AND cd.compCode = mu.compCode "
				+ " LEFT JOIN  PrimeMaster pm ON mu.holdersCode = pm.masterCode "
				+ " AND mu.tenantCode = pm.tenantCode  AND mu.compCode = pm.compCode "
				+ " AND pm.masterType = :employeeMaster  WHERE  cd.callStatus NOT IN (:pendingCalls) "
				+ " AND cd.lastUpdatedDate BETWEEN :fromDate AND :toDate "
				+ " AND cd.tenantCode = :tenantCode  AND cd.compCode = :compCode  GROUP BY mu.userCode,cd.callStatus "
				+ " ORDER BY mu.login,cd.callStatus ");
		
    return queryString;
	}
	
	/**
	 * Builds the query for BRANCHWISE_CALLS_DONE_BY_USER_REPORT: non-pending calls counted per
	 * branch and login by lastUpdatedDate, with employee and branch descriptions from two joins to
	 * PrimeMaster that use different masterType parameters. Statuses are not split here, so
	 * calculateServerTotal only sums calls for this report.
	 */
	private StringBuilder queryStrFrBranchwiseCallsDoneByUser() {
		StringBuilder queryString = new StringBuilder(900);
		queryString.append(" SELECT  COUNT(*) AS calls,  COALESCE(cd.branchCode,0) AS branchCode, "
				+ " COALESCE(pmLoc.description,'') AS branch,  COALESCE(mu.login, '') AS logNm, "
				+ " COALESCE(pm.description, '') AS empNm  FROM  CampaignDetails cd  LEFT JOIN  MasterUser mu"
				+ " ON cd.userCode = mu.userCode  AND cd.tenantCode = mu.tenantCode "
				+ " AND cd.compCode = mu.compCode  LEFT JOIN  PrimeMaster pm ON mu.holdersCode = pm.masterCode "
				+ " AND mu.tenantCode = pm.tenantCode  AND mu.compCode = pm.compCode  AND pm.masterType = :employeeMaster "
				+ " LEFT JOIN  PrimeMaster pmLoc ON cd.branchCode = pmLoc.masterCode  AND cd.tenantCode = pmLoc.tenantCode "
				+ " AND cd.compCode = pmLoc.compCode  AND pmLoc.masterType = :locationMaster  WHERE  cd.callStatus NOT IN (:pendingCalls) "
				+ " AND cd.lastUpdatedDate BETWEEN :fromDate AND :toDate  AND cd.tenantCode = :tenantCode  AND cd.compCode = :compCode "
				+ " GROUP BY cd.branchCode, mu.login  ORDER BY mu.login ");
		
		return queryString;
	}
	/**
	 * @param  Map<String, Object> inputFrmClient
	 * @return List<Map<String, Object>> branchData
	 * 
	 * this method executes the branch details query for the given dates and returns its rows
	 */
	@Override
	public List<Map<String, Object>> getBranchDetails(Map<String, Object> inputFrmClient) {
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("fDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("tDate").toString());

		StringBuilder queryString = null;

		queryString = new StringBuilder(1100);
		// Uses the same joins and filters as queryStrFrBranchwisePerformance, with the three
		// statuses written as literals, so it lists the branches that query returns rows for. The
		// per-question GROUP BY produces one row per branch and question, and DISTINCT collapses
		// them to one row per branch, ordered by description.
		queryString.append(" SELECT  DISTINCT(cd.branchCode) AS code,  COALESCE(pm.description,'') AS name  FROM  CampaignDetails cd  "
				+ "JOIN  AnswerTable ans ON ans.campaignDetailsOwnCode = cd.ownCode  AND cd.compCode = ans.compCode  "
				+ "AND cd.tenantCode = ans.tenantCode  AND cd.moduleCode = ans.moduleCode  "
				+ "JOIN  QuestionMaster qm ON ans.questionOwnCode = qm.ownCode  AND ans.compCode = qm.compCode  "
				+ "AND ans.tenantCode = qm.tenantCode  JOIN  QuestionOptionTable qot ON ans.questionOwnCode = qot.id.questionOwnCode "
				+ " AND qot.id.compCode = ans.compCode  AND qot.id.tenantCode = ans.tenantCode  "
				+ "AND ans.selectedOptionCode = qot.id.ownCode  JOIN  CampaignMaster cm ON cd.campaignOwnCode = cm.ownCode  "
				+ "JOIN  PrimeMaster pm ON cd.branchCode = pm.masterCode  AND pm.masterType = :locationMaster "
				+ " AND pm.compCode = :compCode  AND pm.tenantCode = :tenantCode  WHERE  cd.callDate BETWEEN "
				+ ":fromDate AND :toDate  AND cd.callStatus IN (0 , 1, 2)  AND cd.tenantCode = :tenantCode  "
				+ "AND cd.compCode = :compCode  AND cm.campaignType = :campaignType  GROUP BY cd.branchCode, ans.questionOwnCode   "
				+ "ORDER BY pm.description ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDate", fromDate );
		hqlQuery.setParameter("toDate", toDate );
		// The same campaignType and locationMaster values that queryBuilder binds for the
		// branchwise performance report.
		int campaignType = 1;
		hqlQuery.setParameter("campaignType", campaignType);
		hqlQuery.setParameter("locationMaster", 1);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		List<Map<String, Object>> branchData = hqlQuery.list();

		return branchData;
	}

	
	/**
	 * @param  Map<String, Object> inputFrmClient
	 * @return List<Map<String, Object>> notAttendedCallDetails
	 * 
	 * this method executes the branchwise non attended question query and returns its rows
	 */
	@Override
	public List<Map<String, Object>> getNonAttendedBranchWiseQueDetails(Map<String, Object> inputFrmClient) {

		// Counts, per branch, the answers to question queCode whose selectedOptionCode equals this
		// 0.
		int selectedOptionCode=0;
		int queCode=(int) inputFrmClient.get("queCode");

		LocalDate fromDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("fDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(inputFrmClient.get("tDate").toString());

		StringBuilder queryString = null;

		queryString = new StringBuilder(650);
		// Grouping on branchCode gives one count per branch, and addNonAttemptedQueCount matches
		// rows by that branchCode.
		queryString.append(" SELECT  COUNT(*) AS count ,  pm.description AS branch,  ans.questionOwnCode AS queCode,  "
				+ "cd.branchCode AS branchCode  FROM  CampaignDetails cd  LEFT JOIN  AnswerTable ans ON ans.campaignDetailsOwnCode = "
				+ "cd.ownCode  AND cd.compCode = ans.compCode  AND cd.tenantCode = ans.tenantCode  LEFT JOIN  PrimeMaster pm "
				+ "ON cd.branchCode = pm.masterCode  AND pm.masterType = :locationMaster  AND pm.compCode = :compCode "
				+ " AND pm.tenantCode = :tenantCode  WHERE  cd.callDate BETWEEN :fromDate AND :toDate  "
				+ "AND cd.compCode = :compCode  AND cd.tenantCode = :tenantCode  AND ans.selectedOptionCode = :selectedOptionCode "
				+ " AND ans.questionOwnCode = :queCode  GROUP BY cd.branchCode ");

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDate", fromDate );
		hqlQuery.setParameter("toDate", toDate );
		hqlQuery.setParameter("selectedOptionCode", selectedOptionCode );
		// Bound as Long, the same type queryBuilder uses for queCode.
		hqlQuery.setParameter("queCode", new Long(queCode) );
		hqlQuery.setParameter("locationMaster", 1);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> notAttendedCallDetails = hqlQuery.list();


		return notAttendedCallDetails;
	}

	//category wise rating added to pass to client
	/**
	 * @param  List<Map<String, Object>> callCenterReports
	 * @param  List<Map<String, Object>> newList
	 * 
	 * @return List<Map<String, Object>> newList
	 * 
	 * this method return list of maps with merged details 
	 */
	@Override
	public List<Map<String, Object>> mergeBranchwiseRatingPerformance(
			List<Map<String, Object>> callCenterReports, List<Map<String, Object>> newList) {

		// Rows must be ordered by branchCode; each row is compared with the next, one map is built
		// per branch and appended to the caller's newList, which is also returned. Example: rows
		// (B1, flag 1, bHits 4), (B1, flag 3, pHits 2), (B2, flag 2, sHits 5) give p=0 same as
		// next, so branch fields and bHits 4 are set; p=1 differs with a non-empty map, so pHits 2
		// is added and the map appended; p=2 is last with an empty map, so fields and sHits 5 are
		// set and appended. An empty input appends nothing.
		int p = 0;

		Map<String, Object> newMap = new HashMap<>();

		// The last row is handled first so that the get(p+1) comparison below never reads past the
		// end.
		for (p = 0; p < callCenterReports.size(); p++) {
			//checking for last element
			if(p == callCenterReports.size()-1) {

				//first checking for the same branch or not
				if(newMap.isEmpty()) {

					//for last element
					newMap.put("branch", callCenterReports.get(p).get("branch"));
					newMap.put("branchCode", callCenterReports.get(p).get("branchCode"));
					newMap.put("campaignCode", callCenterReports.get(p).get("campaignCode"));
					newMap.put("campaignName", callCenterReports.get(p).get("campaignName"));
					newMap.put("count", callCenterReports.get(p).get("count"));

					// A last row that starts a fresh map belongs to a branch with only one row, so
					// the branch fields must be copied here before appending.
					fillCategoryWiseRating(callCenterReports,p,newMap);

					//newMap is added to the list
					newList.add(newMap);
					//newMap is initialised with new instance for the next branch 
					newMap = new HashMap<>();
				}else {
					// A non-empty map at the last row already holds the branch fields from earlier
					// rows, so only this row's flag-specific count is added.
					fillCategoryWiseRating(callCenterReports,p,newMap);
					newList.add(newMap);
					newMap = new HashMap<>();
				}

			}else if(callCenterReports.get(p).get("branchCode").equals(callCenterReports.get(p+1).get("branchCode"))){

				//for same branches, new Map is filled
				newMap.put("branch", callCenterReports.get(p).get("branch"));
				newMap.put("branchCode", callCenterReports.get(p).get("branchCode"));
				newMap.put("campaignCode", callCenterReports.get(p).get("campaignCode"));
				newMap.put("campaignName", callCenterReports.get(p).get("campaignName"));
				newMap.put("count", callCenterReports.get(p).get("count"));
				fillCategoryWiseRating(callCenterReports,p,newMap);
			}else {
				if( newMap.isEmpty()) {

					//for other group of branches data
					newMap.put("branch", callCenterReports.get(p).get("branch"));
					newMap.put("branchCode", callCenterReports.get(p).get("branchCode"));
					newMap.put("campaignCode", callCenterReports.get(p).get("campaignCode"));
					newMap.put("campaignName", callCenterReports.get(p).get("campaignName"));
					newMap.put("count", callCenterReports.get(p).get("count"));
					fillCategoryWiseRating(callCenterReports,p,newMap);
					newList.add(newMap);
					newMap = new HashMap<>();


				}else {
					fillCategoryWiseRating(callCenterReports,p,newMap);
					newList.add(newMap);
					newMap = new HashMap<>();

				}
			}

		}

		return newList;
	}
	
	/**
	 * @param  callCenterReports
	 * @param  p
	 * @param  newMap
	 * 
	 * this method fill the values of hits based on their ratingFlag
	 */
	private void fillCategoryWiseRating(List<Map<String, Object>> callCenterReports, int p, Map<String, Object> newMap) {
		//to ignore no rated questions and its rating
		if(callCenterReports.get(p).get("ratingFlag").equals(1)) {
			// Only the count key that matches the row's ratingFlag is copied, so a row with flag 0
			// (from COALESCE) adds nothing. The comparisons use equals against Integer values, so
			// they match only when ratingFlag arrives as an Integer.
			newMap.put("bHits", callCenterReports.get(p).get("bHits"));

		}else if(callCenterReports.get(p).get("ratingFlag").equals(2)) {
			newMap.put("sHits", callCenterReports.get(p).get("sHits"));

		}else if(callCenterReports.get(p).get("ratingFlag").equals(3)) {
			newMap.put("pHits", callCenterReports.get(p).get("pHits"));
		}

	}
	
	/**
	 * @param  List<Map<String, Object>> callCenterReports
	 * 
	 * @return Map<String, Object> finalMap
	 * 
	 * this method will merge Result Set into a map of map based on queCode
	 */
	@Override
	public Map<String, Object> mergeResultSet(List<Map<String, Object>> callCenterReports) {

		// Rows must be adjacent by queCode; the result maps each queCode string to a map of
		// branchCode string to avg, plus "queCode" and "que" entries. Example: (q7, b1, 3), (q7,
		// b2, 4), (q9, b1, 2) give i=0 put b1:3; i=1 next differs, so b2:4, queCode "7" and the
		// question text are added and stored under "7", then a new map starts; i=2 is last, so
		// b1:2 is stored under "9". A later group with the same queCode replaces the earlier
		// entry.
		int i = 0;

		Map<String, Object> finalMap = new HashMap<>();
		Map<String, Object> branchwiseRating = new HashMap<>();
		Map<String, String> queMap = new HashMap<>();
		Map<String, String> queCodeMap = new HashMap<>();

		// The last row is handled first so that the get(i+1) comparison never reads past the end
		// of the list.
		for (i = 0; i < callCenterReports.size(); i++) {

			if (i == callCenterReports.size() - 1) {

				branchwiseRating.put(callCenterReports.get(i).get("branchCode").toString(), callCenterReports.get(i).get("avg"));

				queMap.put("que", callCenterReports.get(i).get("que").toString());

				queCodeMap.put("queCode", callCenterReports.get(i).get("queCode").toString());

				// queMap and queCodeMap are reused across groups; the put just above overwrites
				// their single entry, so each putAll copies the current question's values.
				branchwiseRating.putAll(queCodeMap);
				branchwiseRating.putAll(queMap);


				// Stores the map under this question's code; the rows earlier in the same group
				// have already added their branch averages to it.
				finalMap.put(callCenterReports.get(i).get("queCode").toString(), branchwiseRating);

			} else if (callCenterReports.get(i).get("queCode").equals(callCenterReports.get(i + 1).get("queCode"))) {

				//to put branch average
				branchwiseRating.put(callCenterReports.get(i).get("branchCode").toString(), callCenterReports.get(i).get("avg"));
			}else {
				// Both branches of this if compute the same entries; an empty map here means the
				// question has only this one row.
				if( !branchwiseRating.isEmpty() ) {

					branchwiseRating.put(callCenterReports.get(i).get("branchCode").toString(), callCenterReports.get(i).get("avg"));

					queMap.put("que", callCenterReports.get(i).get("que").toString());

					queCodeMap.put("queCode", callCenterReports.get(i).get("queCode").toString());


					branchwiseRating.putAll(queCodeMap);
					branchwiseRating.putAll(queMap);

					finalMap.put(callCenterReports.get(i).get("queCode").toString(), branchwiseRating);

					branchwiseRating = new HashMap<>();

				}else {

					branchwiseRating.put(callCenterReports.get(i).get("branchCode").toString(), callCenterReports.get(i).get("avg"));

					queMap.put("que", callCenterReports.get(i).get("que").toString());

					queCodeMap.put("queCode", callCenterReports.get(i).get("queCode").toString());

					branchwiseRating.putAll(queCodeMap);
					branchwiseRating.putAll(queMap);
					finalMap.put(callCenterReports.get(i).get("queCode").toString(), branchwiseRating);

					branchwiseRating = new HashMap<>();
				}
			}
		}
		return finalMap;
	}

	/**
	 * @param newList
	 * 
	 * @return newList
	 * 
	 * method to calculate the percentage
	 */
	@Override
	public List<Map<String, Object>> calculatePercentage(List<Map<String, Object>> newList) {

		// Turns the merged per-branch maps into percentages in place: total is bHits + sHits +
		// pHits and each percentage divides by it. Example: bHits 6, sHits 3, pHits 1 and count 2
		// give total 10, pPer 10.0, sPer 30.0, bPer 60.0 and cPer 20.0; cPer divides count by the
		// rated total only. These values are not rounded, unlike the other percentage methods.
		double pPer = 0;
		double sPer = 0;
		double bPer = 0;
		double cPer = 0;
		double total = 0;
		double bHits=0;
		double sHits=0;
		double pHits=0;
		double count=0;
		double hundread=100.0;		
		// The Integer 0 compared with count; the popup query's fixed 0 matches it and is skipped,
		// and any other count value is cast to long and so must be a Long.
		Object o=0;
		
		for(Map<String, Object> map : newList) {

			total = 0;
			count=0;
			// Equality is checked through equals, so this skips the cast only for an Integer 0,
			// not for a Long 0.
			if(!map.get("count").equals(o)) {
				count=((long)map.get("count"));
			}
			pPer = 0;
			sPer = 0;
			bPer = 0;
			cPer = 0;

			// Present hit counts come from COUNT(*) and are cast to long, so they must be Long
			// values.
			if(map.containsKey("bHits")) {
				bHits=((long)map.get("bHits"));
			}
			else {
				bHits=0;
				// A missing key is filled with a boxed Double 0.0 because bHits is a double, so
				// filled keys and query-supplied keys carry different boxed types.
				map.put("bHits", bHits);

			}

			if(map.containsKey("sHits")) {
				sHits=((long)map.get("sHits"));
			}
			else{
				sHits=0;
				map.put("sHits", sHits);

			}

			if(map.containsKey("pHits")) {
				pHits=((long)map.get("pHits"));
			}
			else{ 	
				pHits=0;
				map.put("pHits", pHits);

			}

			// All three hit variables are reset or reassigned on every iteration, so no value
			// carries over from the previous map.
			total = bHits + sHits + pHits;

			map.put("brTotal", total);


			// With a zero total all four percentages are stored as 0.0 instead of dividing, and
			// brTotal is stored as 0.0.
			if(total > 0) {
				pPer = (pHits*hundread)/total;
				map.put("pPer", pPer);

				sPer = (sHits*hundread)/total;
				map.put("sPer", sPer);

				bPer = (bHits*hundread)/total;
				map.put("bPer", bPer);

				cPer =  (count*hundread)/total;
				map.put("cPer", cPer);

			}
			else{
				map.put("pPer", pPer);
				map.put("sPer", sPer);
				map.put("bPer", bPer);
				map.put("cPer", cPer);
			}



		}

		return newList;

	}

	/**
	 * @param newList
	 * @param nonAttendedCalls
	 * 
	 * @return newList
	 * 
	 * this method add count as not attemted questions
	 */
	@Override
	public List<Map<String, Object>> addNonAttemptedQueCount(List<Map<String, Object>> newList,
			List<Map<String, Object>> nonAttendedCalls) {

		// For each merged branch map, every non-attended row with an equal branchCode replaces the
		// count; if several rows match, the last one wins, and branches with no match keep their
		// existing count.
		for(Map<String, Object> list : newList) {

			for(Map<String, Object> nonAttempted : nonAttendedCalls) {

				// equals compares the boxed branchCode values, so both lists must carry branchCode
				// with the same boxed type to match.
				if(list.get("branchCode").equals(nonAttempted.get("branchCode"))) {

					// replace only changes a key that already exists, which holds here because the
					// merge methods always put a count key.
					list.replace("count",nonAttempted.get("count"));

				}
			}
		}

		return newList;


	}

	/**
	 * @param callCenterReports
	 * @param unfilledMapList
	 * 
	 * @return unfilledMapList
	 * 
	 * this method merge the resultset of BRANCHWISE_UNFILLED_FORMS_REPORT
	 */
	@Override
	public List<Map<String, Object>> mergeBranchwiseUnFilledResultSet(List<Map<String, Object>> callCenterReports,
			List<Map<String, Object>> unfilledMapList) {

		// Follows the same adjacency walk as mergeBranchwiseRatingPerformance, keyed on
		// branchCode, and collapses up to three status rows into one map per branch. Example: rows
		// (B5, status 0, uncalled 4) and (B5, status 1, fNum 7) give one map with branch fields,
		// uncalled 4 and fNum 7. The map is appended to the caller's unfilledMapList, which is
		// also returned.
		int u = 0;

		Map<String, Object> unFilledMap = new HashMap<>();

		// Rows must arrive ordered by branchCode, as the unfilled-forms query sorts them, or one
		// branch is split across several maps.
		for (u = 0; u < callCenterReports.size(); u++) {

			if(u == callCenterReports.size()-1) {

				if(unFilledMap.isEmpty()) {

					//for last element
					unFilledMap.put("branchCode", callCenterReports.get(u).get("branchCode"));
					unFilledMap.put("branchNm", callCenterReports.get(u).get("branchNm"));
					unFilledMap.put("campaignCode", callCenterReports.get(u).get("campaignCode"));
					unFilledMap.put("campaignName", callCenterReports.get(u).get("campaignName"));

					// Only the count key matching this row's status is added; the other status
					// keys stay absent until calculateTotalAndPercentFrUnFilledForms fills them
					// with zero.
					getCallStatusWiseCount(callCenterReports, u, unFilledMap);

					unfilledMapList.add(unFilledMap);

					unFilledMap = new HashMap<>();

				}else {

					getCallStatusWiseCount(callCenterReports, u, unFilledMap);

					unfilledMapList.add(unFilledMap);

					unFilledMap = new HashMap<>();
				}

			}else if(callCenterReports.get(u).get("branchCode").equals(callCenterReports.get(u+1).get("branchCode"))) {

				unFilledMap.put("branchCode", callCenterReports.get(u).get("branchCode"));
				unFilledMap.put("branchNm", callCenterReports.get(u).get("branchNm"));
				unFilledMap.put("campaignCode", callCenterReports.get(u).get("campaignCode"));
				unFilledMap.put("campaignName", callCenterReports.get(u).get("campaignName"));

				getCallStatusWiseCount(callCenterReports, u, unFilledMap);

			}else {

				if(unFilledMap.isEmpty()) {

					unFilledMap.put("branchCode", callCenterReports.get(u).get("branchCode"));
					unFilledMap.put("branchNm", callCenterReports.get(u).get("branchNm"));
					unFilledMap.put("campaignCode", callCenterReports.get(u).get("campaignCode"));
					unFilledMap.put("campaignName", callCenterReports.get(u).get("campaignName"));

					getCallStatusWiseCount(callCenterReports, u, unFilledMap);

					unfilledMapList.add(unFilledMap);

					unFilledMap = new HashMap<>();


				}else {

					getCallStatusWiseCount(callCenterReports, u, unFilledMap);

					unfilledMapList.add(unFilledMap);

					unFilledMap = new HashMap<>();

				}

			}
		}

		return unfilledMapList;
	}

	/**
	 * @param callCenterReports
	 * @param u
	 * @param unFilledMap
	 * 
	 * this method will fill the value under one branchCode based on their callStatus
	 */
	private void getCallStatusWiseCount(List<Map<String, Object>> callCenterReports, int u,
			Map<String, Object> unFilledMap) {

		// Compares the status through its string form, so it matches 0, 1 or 2 whatever numeric
		// type the query returns, and copies only the alias that the CASE filled for that status.
		// Any other status adds nothing.
		if(callCenterReports.get(u).get("callStatus").toString().equals("0")) {

			unFilledMap.put("uncalled", callCenterReports.get(u).get("uncalled"));

		}else if(callCenterReports.get(u).get("callStatus").toString().equals("1")) {

			unFilledMap.put("fNum", callCenterReports.get(u).get("fNum"));

		}else if(callCenterReports.get(u).get("callStatus").toString().equals("2")) {

			unFilledMap.put("notAttended", callCenterReports.get(u).get("notAttended"));
		}

	}

	/**
	 * @param branchwiseUnFilledResult
	 * 
	 * @return branchwiseUnFilledResult
	 * 
	 * this method will calculate total and percentage of expected Forms, unfilledForms and notAttendedForms for all branches
	 */
	@Override
	public List<Map<String, Object>> calculateTotalAndPercentFrUnFilledForms(
			List<Map<String, Object>> branchwiseUnFilledResult) {

		// Fills missing status counts and adds expForms and three percentages to each branch map
		// in place. Example: fNum 7, uncalled 2 and notAttended 3 give expForms 12.0, fPer 58.33,
		// uncallPer 16.67 and notAttendedPer 25.0 after rounding HALF_UP to two decimals.
		double fPer = 0;
		double uncallPer = 0;
		double notAttendedPer = 0;
		double hundred=100.0;
		double total=0;
		// Declared long so that the filled values box as Long, which the (long) casts below and in
		// calculateServerTotal require.
		long zero=0;

		for(Map<String, Object> map : branchwiseUnFilledResult) {
			total=0;
			fPer = 0;
			uncallPer = 0;
			notAttendedPer = 0;

			// A branch with no rows for a status never received that key during the merge, so it
			// is added here as zero.
			if(!map.containsKey("fNum")) {
				map.put("fNum", zero);

			}
			if(!map.containsKey("uncalled")) {
				map.put("uncalled", zero);
			}
			if(!map.containsKey("notAttended")) {
				map.put("notAttended", zero);


			}

			// total is a double, so expForms is stored as a Double, which is why
			// calculateServerTotal casts expForms to double but the counts to long.
			total=(long)map.get("fNum")+(long)map.get("uncalled")+(long)map.get("notAttended");
			
			// With a zero total, expForms is stored as 0.0 and all three percentages as 0.0
			// instead of dividing.
			if(total>0) {
				map.put("expForms", total);

				fPer = ((long)map.get("fNum")*hundred)/total;

				// BigDecimal.valueOf uses the double's shortest decimal string, so HALF_UP
				// rounding works on the printed value; for example 58.333... becomes 58.33.
				fPer = BigDecimal.valueOf(fPer)
						.setScale(2, RoundingMode.HALF_UP)
						.doubleValue();

				map.put("fPer", fPer);

				uncallPer = ((long)map.get("uncalled")*hundred)/total;

				uncallPer = BigDecimal.valueOf(uncallPer)
						.setScale(2, RoundingMode.HALF_UP)
						.doubleValue();

				map.put("uncallPer", uncallPer);

				notAttendedPer = ((long)map.get("notAttended")*hundred)/total;

				notAttendedPer = BigDecimal.valueOf(notAttendedPer)
						.setScale(2, RoundingMode.HALF_UP)
						.doubleValue();

				map.put("notAttendedPer", notAttendedPer);

			}else {
				map.put("expForms", total);
				map.put("fPer", fPer);
				map.put("uncallPer", uncallPer);
				map.put("notAttendedPer", notAttendedPer);
			}

		}

		return branchwiseUnFilledResult;
	}
	
	/**
	 * @param  Map<String, Object> userInput
	 * 
	 * @return List<Map<String, Object>> totalFilledForms
	 * 
	 * this method gives total number of forms for the given search based on date
	 */
	@Override
	public List<Map<String, Object>> getTotalFilledForms(Map<String, Object> userInput) {
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(userInput.get("fDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(userInput.get("tDate").toString());

		StringBuilder queryString = null;

		queryString = new StringBuilder(300);

		// COUNT(*) without GROUP BY returns exactly one row, whose poorPerfForms value is the
		// number of attended calls in the range across all campaign types;
		// calculatePercentFrPoorReasons uses it as its denominator.
		queryString.append(" SELECT  COUNT(*) AS poorPerfForms   FROM  CampaignDetails cd "
				+ " WHERE  cd.callDate BETWEEN :fromDate AND :toDate  AND cd.tenantCode = :tenantCode "
				+ " AND cd.callStatus = :callAttended  AND cd.compCode = :compCode ");
				
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		// Status 1, the same value queryBuilder binds as callAttended.
		Byte callAttended = 1;
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDate", fromDate );
		hqlQuery.setParameter("toDate", toDate );
		hqlQuery.setParameter("callAttended", callAttended);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		List<Map<String, Object>> totalFilledForms = hqlQuery.list();

		return totalFilledForms;
	}
	
	/**
	 * @param callCenterReports
	 * @param totalFilledForms
	 * @return callCenterReports
	 * 
	 * this method will return percentage based on total filledForms for all poorPerformanceReasons of checkedPoorPerformanceReasons
	 */
	@Override
	public List<Map<String, Object>> calculatePercentFrPoorReasons(List<Map<String, Object>> callCenterReports,
			List<Map<String, Object>> totalFilledForms) {
		
		// For each reason row, the percentage is poorPerfHits times 100 divided by the total from
		// getTotalFilledForms, rounded HALF_UP to two decimals. Example: 12 hits over 80 forms
		// give 15.0.
		double percent=0.0;
		double hundred=100.0;
		
		for(Map<String, Object> map : callCenterReports) {
			
			percent=0.0;
			
			// totalFilledForms must have at least one row because get(0) is read, and both values
			// cast to long must be Long. A zero poorPerfForms makes the division give Infinity or
			// NaN, which BigDecimal.valueOf rejects with NumberFormatException.
			map.put("poorPerfForms", totalFilledForms.get(0).get("poorPerfForms"));
			
			//calculating percentage based on the total poorPerfForms
			percent=((long)map.get("poorPerfHits")*hundred)/(long)map.get("poorPerfForms");
			

			// The rounded value is stored as poorPerfPer and later averaged by
			// calculateServerTotal.
			percent = BigDecimal.valueOf(percent)
					.setScale(2, RoundingMode.HALF_UP)
					.doubleValue();
			
			
			map.put("poorPerfPer", percent);
		}
		return callCenterReports;
	}

	/**
	 * @param callCenterReports
	 * @param selectedReport
	 * @param mergedListSize
	 * 
	 * @return List<Map<String, Object>> totalList
	 * 
	 * this method give total details at the server side
	 */
	@Override
	public List<Map<String, Object>> calculateServerTotal(List<Map<String, Object>> callCenterReports,
			int selectedReport,int mergedListSize) {
		// Returns a list with one summary map for reports 1, 2, 4, 5 and 6, and an empty list for
		// any other selectedReport value.
		List<Map<String, Object>> totalList=new ArrayList<>();
		Map<String, Object> totalMap= new HashMap<>();
		
		// listSize is a double so that the average of percentages is computed in floating point.
		double total=0.0,listSize=callCenterReports.size(),avgPerformance=0.0;

		if(selectedReport==CHECKED_POOR_PERFORMANCE_REASONS_REPORT) {
			
			for(Map<String, Object> map : callCenterReports)
			{
				// poorPerfPer must be a Double here, as calculatePercentFrPoorReasons stores it.
				// Example: 15.0, 25.0 and 32.5 sum to 72.5, and dividing by 3 gives 24.17 after
				// rounding; an empty list gives 0.0.
				total+=(double)map.get("poorPerfPer");
			}
			
			//calculating average of all the percentage values
			avgPerformance=listSize>0 ? total/listSize : 0.0;
			
			avgPerformance = BigDecimal.valueOf(avgPerformance)
					.setScale(2, RoundingMode.HALF_UP)
					.doubleValue();
			
			// perfReason and poorPerfPer reuse the row keys so that the summary map has the same
			// shape as the report rows.
			totalMap.put("perfReason", "Average Percentage");
			totalMap.put("poorPerfPer", avgPerformance);
			
			totalList.add(totalMap);

		}else if(selectedReport==BRANCHWISE_UNFILLED_FORMS_REPORT) {
			
			// Sums the per-branch counts that calculateTotalAndPercentFrUnFilledForms prepared, so
			// that method must run first or the casts below meet missing keys.
			double expForms=0,fNum=0,uncalled=0,notAttended=0,hundred=100.0,fNumPer=0,uncalledPer=0,notAttendedPer=0;
			
			for(Map<String, Object> map : callCenterReports)
			{
				// expForms was stored as a Double, while fNum, uncalled and notAttended were
				// stored as Long.
				expForms+=(double)map.get("expForms");
				fNum+=(long)map.get("fNum");
				uncalled+=(long)map.get("uncalled");
				notAttended+=(long)map.get("notAttended");
				
			}
			
			// Percentages come from summed counts, not from averaging branch percentages. Example:
			// fNum 7 and 5 over expForms 12 and 8 give 60.0. A zero expForms sum gives 0.0
			// percentages.
			fNumPer=expForms>0 ? (fNum*hundred)/expForms : 0;

			fNumPer = BigDecimal.valueOf(fNumPer)
					.setScale(2, RoundingMode.HALF_UP)
					.doubleValue();
			
			uncalledPer=expForms>0 ? (uncalled*hundred)/expForms : 0;

			uncalledPer = BigDecimal.valueOf(uncalledPer)
					.setScale(2, RoundingMode.HALF_UP)
					.doubleValue();
			
			notAttendedPer=expForms>0 ? (notAttended*hundred)/expForms : 0;

			notAttendedPer = BigDecimal.valueOf(notAttendedPer)
					.setScale(2, RoundingMode.HALF_UP)
					.doubleValue();
			
			// The summary reuses the branch row keys, with branchNm set to a fixed label, so it
			// can be shown as a final row.
			totalMap.put("branchNm", "All Branches");
			totalMap.put("expForms",expForms);
			totalMap.put("fNum", fNum);
			totalMap.put("uncalled", uncalled);
			totalMap.put("notAttended", notAttended);
			totalMap.put("fPer", fNumPer);
			totalMap.put("uncallPer", uncalledPer);
			totalMap.put("notAttendedPer", notAttendedPer);

			totalList.add(totalMap);
			
		}else if(selectedReport==BRANCHWISE_PERFORMANCE_REPORT) {
			
			// The sort utility takes the key names as an array; here only branchCode is used.
			String [] key=new String[1];
			
			key[0]="branchCode";
		
			
			//sorting list of maps based on branchCode
			callCenterReports=listUtilities.getSortedListOnPassedKeys(callCenterReports, key, true);
			
			// avgTotal is a long because each avg value is cast to long, so the rows must carry
			// Long averages.
			int b=0;
			long avgTotal=0;
			// Each branch's summed avg values are divided by mergedListSize as passed by the
			// caller, not by the number of rows summed. Example: a branch with averages 3 and 4
			// and mergedListSize 2 gives 3.5.
			double avg = 0.0, listSizeFrAvg=mergedListSize;
			
			// Rows of one branch sit together after the sort, and each row is compared with the
			// next, as in the merge methods.
			for( b=0;b<callCenterReports.size();b++) {
				
				
				// The last row is handled first so that get(b+1) is never read past the end;
				// avgTotal is not reset here because the loop ends.
				if(b==callCenterReports.size()-1) {
					
					String s1=callCenterReports.get(b).get("branchCode").toString();
					
					// Both branches of this if compute the same average; avgTotal is zero when the
					// last branch has only this one row, or when the earlier rows' averages summed
					// to zero.
					if(avgTotal==0) {
						
					avgTotal+=(long)callCenterReports.get(b).get("avg");
					
					//calculating average of all the avg values based on the branches value
					avg=avgTotal/listSizeFrAvg;
					
					avg = BigDecimal.valueOf(avg)
							.setScale(2, RoundingMode.HALF_UP)
							.doubleValue();
				
					totalMap.put(s1, avg);
					avg=0.0;

						
					}else {
						

						avgTotal+=(long)callCenterReports.get(b).get("avg");
						
						//calculating average of all the avg values based on the branches value
						avg=avgTotal/listSizeFrAvg;
						
						avg = BigDecimal.valueOf(avg)
								.setScale(2, RoundingMode.HALF_UP)
								.doubleValue();
					
						totalMap.put(s1, avg);
						avg=0.0;

					}
					
					
				}else {
					// Keys are compared as strings, so branch codes of different numeric types
					// compare by their printed form.
					String s1=callCenterReports.get(b).get("branchCode").toString();
					String s2=callCenterReports.get(b+1).get("branchCode").toString();
				
					// While the next row has the same branch, its avg is only added to the running
					// total; the average is stored when the branch changes.
					if(s1.equals(s2)) {
						
						//total of all avg values based on the branches value
						avgTotal+=(long)callCenterReports.get(b).get("avg");
						
					}else if(avgTotal==0) {
						
						//for last element of the branch or branch with only one element
						avgTotal+=(long)callCenterReports.get(b).get("avg");
						
						//average value
						avg=avgTotal/listSizeFrAvg;
						
						avg = BigDecimal.valueOf(avg)
								.setScale(2, RoundingMode.HALF_UP)
								.doubleValue();
					
						totalMap.put(s1, avg);
						avg=0.0;
						avgTotal=0;
						
					}else {
						
						//average value total
						avgTotal+=(long)callCenterReports.get(b).get("avg");
						
						//average of all values
						avg=avgTotal/listSizeFrAvg;
						
						avg = BigDecimal.valueOf(avg)
								.setScale(2, RoundingMode.HALF_UP)
								.doubleValue();
					
						totalMap.put(s1, avg);
						avg=0.0;
						avgTotal=0;
				
					}
				}
			}	
			// The result maps each branchCode string to its average plus a que label, matching the
			// shape of the per-question maps built by mergeResultSet.
			totalMap.put("que","Average Performance");
			totalList.add(totalMap);
			
			
		}else if(selectedReport==BRANCHWISE_CALLS_DONE_BY_USER_REPORT) {
			
			// calls must be Long values, as COUNT(*) returns them.
			for(Map<String, Object> map : callCenterReports)
			{
				total+=(long)map.get("calls");
				
			}
			
			totalMap.put("logNm", "Total Number Of Calls");
			totalMap.put("calls",total);

			totalList.add(totalMap);
			
		}else if(selectedReport==CALLS_DONE_BY_USER_REPORT) {
			
			// Reads the maps produced by getCallStatusWiseNoOfCallsDoneByUser; a user without a
			// callsAttended or callsNotAttended key contributes nothing to that sum.
			double totalAttended=0,totalNotAttended=0;
			
			for(Map<String, Object> map : callCenterReports)
			{
				
				if(map.containsKey("callsAttended")) {
					
					totalAttended+=(long)map.get("callsAttended");
				}
				if(map.containsKey("callsNotAttended")) {
					
					totalNotAttended+=(long)map.get("callsNotAttended");
				}
				
			}
			totalMap.put("logNm", "Total Number Of Calls");
			totalMap.put("callsAttended",totalAttended);
			totalMap.put("callsNotAttended",totalNotAttended);
			
			totalList.add(totalMap);
		}		
		return totalList;	
	}

	/**
	 * @param List<Map<String, Object>> callCenterReports
	 * @return callCenterReports
	 * 
	 * this method will return formated list of maps with some add additional details
	 */
	@Override
	public List<Map<String, Object>> getCallStatusWiseNoOfCallsDoneByUser(List<Map<String, Object>> callCenterReports) {
		// Collapses up to two status rows per user into one map holding callsAttended and
		// callsNotAttended. Rows must be adjacent by user with status 1 before status 2, as the
		// query orders them. Example: (u3, status 1, calls 9), (u3, status 2, calls 2), (u4,
		// status 2, calls 1) give i=0 fields and callsAttended 9; i=1 callsNotAttended 2, then
		// append; i=2 last, fields and callsNotAttended 1, then append.
		List<Map<String, Object>> finalList= new ArrayList<>();
		Map<String, Object> finalMap = new HashMap<>();


		int i=0;
		for( i=0;i<callCenterReports.size();i++) {
			// userCode must parse as an int; rows with 0, which COALESCE gives to calls without a
			// matching user, are skipped entirely.
			if(Integer.parseInt(callCenterReports.get(i).get("userCode").toString()) > 0) {
				// The last row is handled first so that get(i+1) is never read past the end.
				if(i==callCenterReports.size()-1) {
					if(finalMap.isEmpty()) {
						finalMap.put("userCode", callCenterReports.get(i).get("userCode"));
						finalMap.put("empNm", callCenterReports.get(i).get("empNm"));
						finalMap.put("logNm", callCenterReports.get(i).get("logNm"));
						if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("1")) {
							finalMap.put("callsAttended", callCenterReports.get(i).get("calls"));
						}else if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("2")) {
							finalMap.put("callsNotAttended", callCenterReports.get(i).get("calls"));
						}
						finalList.add(finalMap);					
						finalMap = new HashMap<>();

					}else {
						if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("2")) {
							finalMap.put("callsNotAttended", callCenterReports.get(i).get("calls"));
						}
						finalList.add(finalMap);					
						finalMap = new HashMap<>();

					}


				}else if(finalMap.isEmpty()) { 
					// When the next row has the same user, only status 1 is stored here and the
					// map stays open for the following status-2 row.
					if(callCenterReports.get(i).get("userCode").toString().equalsIgnoreCase(callCenterReports.get(i+1).get("userCode").toString())){
						finalMap.put("userCode", callCenterReports.get(i).get("userCode"));
						finalMap.put("empNm", callCenterReports.get(i).get("empNm"));
						finalMap.put("logNm", callCenterReports.get(i).get("logNm"));
						if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("1")) {
							finalMap.put("callsAttended", callCenterReports.get(i).get("calls"));					
						}
					}else {
						finalMap.put("userCode", callCenterReports.get(i).get("userCode"));
						finalMap.put("empNm", callCenterReports.get(i).get("empNm"));
						finalMap.put("logNm", callCenterReports.get(i).get("logNm"));
						if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("1")) {
							finalMap.put("callsAttended", callCenterReports.get(i).get("calls"));
						}else if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("2")) {
							finalMap.put("callsNotAttended", callCenterReports.get(i).get("calls"));
						}
						finalList.add(finalMap);					
						finalMap = new HashMap<>();

					}


				}else {
					// A map already holds this user's status-1 row, so this row can only add
					// callsNotAttended; a second status-1 row for the same user adds nothing here.
					if(callCenterReports.get(i).get("callStatus").toString().equalsIgnoreCase("2")) {
						finalMap.put("callsNotAttended", callCenterReports.get(i).get("calls"));
					}
					finalList.add(finalMap);					
					finalMap = new HashMap<>();

				}
			}
		}
		// The caller's list is cleared and refilled, so the returned list is the same object that
		// was passed in, now holding one map per user.
		callCenterReports.clear();
		callCenterReports.addAll(finalList);
		return callCenterReports;
	}

	
}
