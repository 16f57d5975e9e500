/*
 * Builds and runs HQL reports over the activity log, scoped to the caller's tenant and company.
 * getModuleList lists the modules that have log rows. getFilteredActLog reads a filter map, picks
 * a query builder by module code (and for module 90 by sub-entity code), then passes the built
 * StringBuilder to queryBuilder, which binds the parameters that builder's text contains and
 * returns each row as an alias-keyed map. getActivityLog runs its own query from the tenant firm's
 * start date to now, then rewrites each row's date, time and activity code into display strings.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.core.persistence.TenantFirmsId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The HQL text from every builder and the parameters set in queryBuilder must match by name, so a
 * builder and its binding branch are kept in step by the same moduleCode, seCode, user, role and
 * activityType tests.
 */
@Service
public class ActLogReportServiceImpl extends BaseTransactionServiceForDocument
		implements ActLogReportService {

	/**
	 * All three dependencies come in through the constructor; documentDataRepository creates the
	 * queries, and both repositories hand out the tenant identity used for tenantCode and
	 * compCode.
	 */
	private DocumentDataRepository documentDataRepository;
	private CommonDataRepository commonDataRepository;
	private DateUtility dateUtility;
	
	/**
	 * A modCode of 0 sends getFilteredActLog to strFrNoModule, and queryBuilder then leaves
	 * :moduleCode unbound.
	 */
	public static final int WITHOUT_MODULE_FILTER = 0;
	/**
	 * The values 90, 3, 119, 319 and 333 are matched against the input "modCode" and are also
	 * bound as :moduleCode.
	 */
	public static final int DOCUMENT_MASTER_SETTING_MODULE = 90;
	public static final int CUSTOMIZATION_SETTING_MODULE = 3;
	public static final int SCM_ITEM_ENTRY_MODULE = 119;
	/**
	 * These five are sub-entity codes, read from "seCode" and only looked at when the module is
	 * 90; 3 here is not the same as the module code 3 above, because the two are compared against
	 * different inputs.
	 */
	public static final int DOCUMENT_COMPONENT_CONFIGURATION = 1;
	public static final int DOCUMENT_LINE_ITEM_CONFIGURATION = 2;
	public static final int DOCUMENT_VOUCHER_CONFIGURATION = 3;
	public static final int DOCUMENT_BRANCH_CONFIGURATION = 4;
	public static final int DOCUMENT_MASTER_SETTING = 5;
	public static final int CARD_PAYMENT_TRANSACTION = 319;
	public static final int FINANCIAL_YEAR_MGT = 333;

	
	/**
	 * The explicit super() runs the base constructor before the fields are set.
	 */
	@Autowired
	public ActLogReportServiceImpl(DocumentDataRepository documentDataRepository,
			                       CommonDataRepository commonDataRepository,
			                       DateUtility dateUtility) {
		super();
		this.documentDataRepository =documentDataRepository;
		this.commonDataRepository = commonDataRepository;
		this.dateUtility = dateUtility;
	}
	
	/**
	 * One row per module code that has log entries for the current company and tenant, each a map
	 * with "moduleCode" and "moduleName", where the title falls back to an empty string.
	 */
	@Override
	public List<Map<String, Object>> getModuleList() {

		// The inner JOIN keeps only log rows whose module exists in Modules; GROUP BY collapses
		// many log rows into one entry per module, and the list is sorted by the module's name
		// rather than its title.
		String queryString = " SELECT  al.moduleCode AS moduleCode,  COALESCE(m.title,'') AS moduleName " + 
				" FROM ActivityLog al " + 
				" JOIN Modules m ON al.tenantCode = m.id.tenantCode  AND al.moduleCode = m.id.moduleCode  AND al.compCode=:compCode " + 
				" Where al.compCode=:compCode and al.tenantCode=:tenantCode " + 
				" GROUP BY al.moduleCode " + 
				" ORDER BY m.name ";
		
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		// The same :compCode name appears in both the join and the WHERE clause, so one binding
		// fills both places.
		hqlQuery.setParameter("compCode",
				commonDataRepository.getTenantIdentity().getCompCode());
		
		hqlQuery.setParameter("tenantCode",
				commonDataRepository.getTenantIdentity().getTenantCode());
		
		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by the AS aliases, which is
		// why the aliases in the query text are the keys callers read.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> moduleList = hqlQuery.list();
		
		return moduleList;
	}

	/**
	 * Expects the keys fromDate, toDate, act, modCode, user, role, dtCode, dmCode and seCode; a
	 * user, role or act value of 0 means "no filter" on that column.
	 */
	@Override
	public List<Map<String, Object>> getFilteredActLog(Map<String, Object> inputFrActLog) {

		// Both dates go through toString before parsing, so the map may hold any object whose
		// string form the date utility accepts; a missing key throws NullPointerException here.
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(inputFrActLog.get("fromDate").toString());
		LocalDate toDate = dateUtility.getLocalDateFormattedString(inputFrActLog.get("toDate").toString());
		
		// Widening the days to 00:00:00 and 23:59:59 makes the BETWEEN in every query cover both
		// whole days, so from day D to day D+2 spans three full days; a log time later than
		// 23:59:59 on the last day, such as one with a fraction of a second, falls outside.
		LocalDateTime fromCurDate = fromDate.atTime(0, 0, 0);
		LocalDateTime toCurDate = toDate.atTime(23, 59, 59);
		
		// act stays a String because the builders test it against "0" and queryBuilder later
		// parses it with Integer.valueOf, so a non-numeric value other than "0" throws
		// NumberFormatException there.
		String activityType = (String) inputFrActLog.get("act");
		// These casts need Integer values in the map; a missing key fails on unboxing and a String
		// value throws ClassCastException.
		int moduleCode = (Integer) inputFrActLog.get("modCode");
		int user = (Integer) inputFrActLog.get("user");
		int role = (Integer) inputFrActLog.get("role");
		int dtCode = (Integer) inputFrActLog.get("dtCode");
		int dmCode = (Integer) inputFrActLog.get("dmCode");
		// Unlike the other codes, seCode is parsed from its string form, so it may arrive as a
		// number or as numeric text.
		int seCode = Integer.parseInt(inputFrActLog.get("seCode").toString());
		
		StringBuilder queryString = null;
		
		// Each case picks the builder whose joins and extra columns suit that module; queryBuilder
		// later repeats the same module and sub-entity tests to bind the matching parameters.
		switch (moduleCode) {
		case WITHOUT_MODULE_FILTER:
			queryString = strFrNoModule(activityType, moduleCode, user, role);

			break;
		case CUSTOMIZATION_SETTING_MODULE:	
			queryString = strFrCustSetting(activityType, user, role);
			break;
			
		// Module 90 has five builders, one per sub-entity code; if seCode matches none of them,
		// queryString stays null and queryBuilder's toString call throws NullPointerException.
		case DOCUMENT_MASTER_SETTING_MODULE:
			
			if(seCode == DOCUMENT_COMPONENT_CONFIGURATION)
			{
				queryString = strFrDocCompConfig(activityType, user, role);		

			}else if(seCode == DOCUMENT_LINE_ITEM_CONFIGURATION)
			{
				queryString = strFrLineItemConfig(activityType, user, role);		

			}else if(seCode == DOCUMENT_VOUCHER_CONFIGURATION)
			{
				queryString = strFrVoucher(activityType, user, role);		

			}else if(seCode == DOCUMENT_BRANCH_CONFIGURATION)
			{
				queryString = strFrBranch(activityType, user, role);		

			}else if(seCode == DOCUMENT_MASTER_SETTING)
			{
				queryString = strFrDocMasterSetting(activityType, user, role);		

			}			
			break;
			
		case SCM_ITEM_ENTRY_MODULE:	
			queryString = strFrSCMitemEntry(activityType,  user, role);
			
			break;
			
		case CARD_PAYMENT_TRANSACTION:
			queryString = strFrReconcileEntry(activityType, user, role);
			
			break;
			
		case FINANCIAL_YEAR_MGT:
			queryString = strFinancialYearEntry(activityType,  user, role);
			
			break;
			
		// Any module code without its own case is reported with the financial-year query, which
		// filters on :moduleCode only and has no module-specific joins.
		default:
			queryString = strFinancialYearEntry(activityType,  user, role);
		}	
		
		// All filter values go along with the text so queryBuilder can bind exactly the named
		// parameters the chosen builder wrote.
		return queryBuilder( fromCurDate,  toCurDate,  activityType,  moduleCode,  user, role, dtCode, dmCode, seCode, queryString);
	}

	/**
	 * Report for module 90, sub-entity 5, with the module title as an extra column and rows
	 * limited to one entity and sub-entity through :dmCode and :seCode.
	 */
	private StringBuilder strFrDocMasterSetting(String activityType, int user, int role) 
	{
		StringBuilder queryString = new StringBuilder(1100).append(" SELECT  DATE(al.dateTime) AS date,  al.dateTime AS dt,  "
				+ "COALESCE(al.narration1, '') AS nar1,  COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,  "
				+ "TIME(al.dateTime) AS time,  mu.login AS user,  mr.description AS role,  COALESCE(m.title,'') AS module  "
				+ "FROM  ActivityLog al "
				+ "JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  "
				+ "AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
				+ "AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ "LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
				+ "AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ "LEFT JOIN Modules m  "
				+ " ON al.tenantCode=m.id.tenantCode  AND al.moduleCode=m.id.moduleCode "
				+ " AND al.compCode=:compCode  "
				+ "WHERE  al.tenantCode = :tenantCode  AND al.compCode = :compCode  AND al.moduleCode = :moduleCode "
				+ " AND al.entityCode = :dmCode "
				+ " AND al.subEntity =:seCode ");
				
		// When act is "0", only activity types 1 to 5 are returned; any other value becomes an
		// exact match on :activityType, so the two appends never both run.
		if(activityType.equalsIgnoreCase("0")) {
			 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
		}
		if(!activityType.equalsIgnoreCase("0")) {
			 queryString.append(" AND al.activityType =:activityType ");
		}
		// A filter clause is added only for a nonzero user or role, and queryBuilder binds
		// :userCode and :roleCode under the same conditions.
		if(user != 0) {
			 queryString.append(" AND ls.userCode = :userCode ");
		}		
		if(role != 0) {
			 queryString.append(" AND ls.roleCode = :roleCode ");
		}			

		
		// The date range and ORDER BY are always appended last, so any clause added later has to
		// go before this append.
		queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY al.dateTime ");
		
		return queryString;
	}

	/**
	 * Generic report for one module code, selecting the module title; it also serves the default
	 * case of the switch.
	 */
	private StringBuilder strFinancialYearEntry(String activityType, int user, int role)
	{
		StringBuilder queryString = new StringBuilder(1100).append(" SELECT  DATE(al.dateTime) AS date, "
				+ " al.dateTime AS dt,  COALESCE(al.narration1, '') AS nar1, "
				+ " COALESCE(al.narration2, '') AS nar2, al.activityType AS act,  "
				+ " TIME(al.dateTime) AS time,  mu.login AS user,  "
				+ " mr.description AS role,  COALESCE(m.title,'') AS module  "
				+ " FROM  ActivityLog al  JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  "
				+ " AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ " LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
				+ " AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ " LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
				+ " AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ " LEFT JOIN Modules m ON al.tenantCode=m.id.tenantCode  "
				+ " AND al.moduleCode=m.id.moduleCode  AND al.compCode=:compCode  "
				+ " WHERE  al.tenantCode = :tenantCode  AND al.compCode = :compCode  "
				+ " AND al.moduleCode = :moduleCode ");
				
				if(activityType.equalsIgnoreCase("0")) {
					 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
				}
				if(!activityType.equalsIgnoreCase("0")) {
					 queryString.append(" AND al.activityType =:activityType ");
				}
				if(user != 0) {
					 queryString.append(" AND ls.userCode = :userCode ");
				}		
				if(role != 0) {
					 queryString.append(" AND ls.roleCode = :roleCode ");
				}			
				
				
				queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
						+ " ORDER BY al.dateTime ");
		return queryString;
	}
	
	/**
	 * Card payment report; it selects the log's ownCode as activityLogCode and, unlike the
	 * document builders, joins no module or lookup table.
	 */
	private StringBuilder strFrReconcileEntry(String activityType, int user, int role) {
		
		StringBuilder queryString = new StringBuilder(1000).append(" SELECT al.ownCode As activityLogCode, DATE(al.dateTime) AS date, "
								+ " al.dateTime AS dt,  COALESCE(al.narration1, '') AS nar1, "
								+ " COALESCE(al.narration2, '') AS nar2,  al.activityType AS act, "
								+ " TIME(al.dateTime) AS time,  mu.login AS user,  mr.description AS role  "
								+ " FROM  ActivityLog al  JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode "
								+ " AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode "
								+ " LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
								+ " AND mu.compCode = :compCode  AND ls.userCode = mu.userCode "
								+ " LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode "
								+ " AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode "
								+ " WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode "
								+ " AND al.moduleCode = :moduleCode ");
		
		if(activityType.equalsIgnoreCase("0")) {
			 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
		}
		if(!activityType.equalsIgnoreCase("0")) {
			 queryString.append(" AND al.activityType =:activityType ");
		}
								
		
		if(user != 0) {
			 queryString.append(" AND ls.userCode = :userCode ");
		}		
		if(role != 0) {
			 queryString.append(" AND ls.roleCode = :roleCode ");
		}			

		
		queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY al.dateTime ");
		return queryString;
	}

	/**
	 * SCM item report with the common columns only: date, time, narrations, activity type, user
	 * login and role description.
	 */
	private StringBuilder strFrSCMitemEntry(String activityType, int user, int role)
	{
		StringBuilder queryString = new StringBuilder(950).append(" SELECT DATE(al.dateTime) AS date,  al.dateTime AS dt, "
				+ " COALESCE(al.narration1, '') AS nar1, COALESCE(al.narration2, '') AS nar2,  "
				+ " al.activityType AS act,  TIME(al.dateTime) AS time,  mu.login AS user,  "
				+ " mr.description AS role  FROM  ActivityLog al  "
				+ " JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  "
				+ " AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ " LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
				+ " AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ " LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
				+ " AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ " WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode  "
				+ " AND al.moduleCode = :moduleCode ");
				
				
				if(activityType.equalsIgnoreCase("0")) {
					 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
				}
				if(!activityType.equalsIgnoreCase("0")) {
					 queryString.append(" AND al.activityType =:activityType ");
				}
				if(user != 0) {
					 queryString.append(" AND ls.userCode = :userCode ");
				}		
				if(role != 0) {
					 queryString.append(" AND ls.roleCode = :roleCode ");
				}			
				
				
				queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate ")
						.append(" ORDER BY al.dateTime ");
		return queryString;
	}
	
	/**
	 * Branch report for module 90, sub-entity 4; key1 of each log row is looked up in PrimeMaster
	 * under :masterType, which queryBuilder binds to the location master type, and the description
	 * is returned as "branch".
	 */
	private StringBuilder strFrBranch(String activityType, int user, int role) 
	{
		StringBuilder queryString = new StringBuilder(1150).append(" SELECT  DATE(al.dateTime) AS date,  al.dateTime AS dt,  "
				+ "COALESCE(al.narration1, '') AS nar1,  COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,  "
				+ "TIME(al.dateTime) AS time,  mu.login AS user,  mr.description AS role,  "
				+ "COALESCE(pm.description,'') AS branch  FROM  ActivityLog al  "
				+ "JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  "
				+ "AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
				+ "AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ "LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
				+ "AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ "left join PrimeMaster pm on al.tenantCode=pm.tenantCode and al.compCode=pm.compCode  "
				+ "and pm.masterType=:masterType and al.key1=pm.masterCode"
				+ " WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode  AND al.moduleCode = :moduleCode "
				+ " AND al.entityCode = :dmCode "
				+ " AND al.subEntity =:seCode ");
				
				
				 if(activityType.equalsIgnoreCase("0")) {
					 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
				}
				if(!activityType.equalsIgnoreCase("0")) {
					 queryString.append(" AND al.activityType =:activityType ");
				}
				if(user != 0) {
					 queryString.append(" AND ls.userCode = :userCode ");
				}		
				if(role != 0) {
					 queryString.append(" AND ls.roleCode = :roleCode ");
				}			
				
				
				queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
						+ " ORDER BY al.dateTime ");
		
		return queryString;
	}
	
	
	/**
	 * Voucher report for module 90, sub-entity 3; key1 is matched to a VoucherType ownCode and its
	 * description is returned as "voucherNm", or an empty string when nothing matches.
	 */
	private StringBuilder strFrVoucher(String activityType, int user, int role)
	{
		
		StringBuilder queryString = new StringBuilder(1100).append(" SELECT  DATE(al.dateTime) AS date, "
				+ " al.dateTime AS dt,  COALESCE(al.narration1, '') AS nar1,  "
				+ " COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,   "
				+ " TIME(al.dateTime) AS time,  mu.login AS user,  "
				+ " mr.description AS role,  COALESCE(vt.description,'') as voucherNm  "
				+ " FROM  ActivityLog al  JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode "
				+ " AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode "
				+ " LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode "
				+ " AND mu.compCode = :compCode  AND ls.userCode = mu.userCode "
				+ " LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode "
				+ " AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode "
				+ " LEFT JOIN VoucherType vt ON al.key1=vt.ownCode  "
				+ " and al.tenantCode=:tenantCode and al.compCode=:compCode "
				+ " WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode "
				+ " AND al.moduleCode = :moduleCode "
				+ " AND al.entityCode = :dmCode "
				+ " AND al.subEntity =:seCode ");
		
		
		if(activityType.equalsIgnoreCase("0")) {
			 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
		}
		if(!activityType.equalsIgnoreCase("0")) {
			 queryString.append(" AND al.activityType =:activityType ");
		}
		if(user != 0) {
			 queryString.append(" AND ls.userCode = :userCode ");
		}		
		if(role != 0) {
			 queryString.append(" AND ls.roleCode = :roleCode ");
		}			
		
		
		queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
				+ " ORDER BY al.dateTime ");
		return queryString;
	
	}
	
	/**
	 * Line-item report for module 90, sub-entity 2; key1 is matched to a block number inside the
	 * template given by :dtCode, which is bound only for this sub-entity.
	 */
	private StringBuilder strFrLineItemConfig(String activityType, int user, int role) 
	{
		// TODO check key1=tlib.id.blockNo
		StringBuilder queryString = new StringBuilder(1050).append(" SELECT  DATE(al.dateTime) AS date, "
				+ " al.dateTime AS dt,  COALESCE(al.narration1, '') AS nar1, "
				+ " COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,  "
				+ " TIME(al.dateTime) AS time,  mu.login AS user,  mr.description AS role,  "
				+ "COALESCE(tlib.blockName,'') as blockNm  "
				+ "FROM  ActivityLog al  JOIN  LoginSession ls "
				+ "ON al.tenantCode = ls.tenantCode AND al.logCode = ls.sessionCode  "
				+ "AND al.tenantCode = :tenantCode  LEFT JOIN  MasterUser mu "
				+ "ON ls.tenantCode = mu.tenantCode  AND mu.compCode = :compCode  "
				+ " AND ls.userCode = mu.userCode  LEFT JOIN  MasterRole mr "
				+ "ON ls.tenantCode = mr.tenantCode  AND mr.compCode = :compCode  "
				+ "AND ls.roleCode = mr.roleCode  "
				+ "LEFT JOIN TemplateLineitemBlock tlib on al.tenantCode=tlib.id.tenantCode  "
				+ "and al.compCode=:compCode  "
				+ "and tlib.id.documentTemplateCode=:dtCode  "
				+ "and al.key1=tlib.id.blockNo "
				+ " WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode  "
				+ "AND al.moduleCode = :moduleCode "
				+ "AND al.entityCode = :dmCode "
				+ "AND al.subEntity =:seCode ");
				
				 if(activityType.equalsIgnoreCase("0")) {
					 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
				}
				if(!activityType.equalsIgnoreCase("0")) {
					 queryString.append(" AND al.activityType =:activityType ");
				}
				if(user != 0) {
					 queryString.append(" AND ls.userCode = :userCode ");
				}		
				if(role != 0) {
					 queryString.append(" AND ls.roleCode = :roleCode ");
				}			
				
				
				queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate "
						+ " ORDER BY al.dateTime ");
				return queryString;
				
	}

	/**
	 * Component report for module 90, sub-entity 1; key2 names the component and key1 together
	 * with key2 names its configuration question, giving the "compNm" and "que" columns.
	 */
	private StringBuilder strFrDocCompConfig(String activityType, int user, int role) 
	{
		StringBuilder queryString = new StringBuilder(1200).append(" SELECT  DATE(al.dateTime) AS date,  al.dateTime AS dt,  "
				+ "COALESCE(al.narration1, '') AS nar1,  COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,  TIME(al.dateTime) AS time,  "
				+ "mu.login AS user,  mr.description AS role,  COALESCE(cm.componentName,'') AS compNm,  COALESCE(ccq.question,'') AS que  "
				+ "FROM  ActivityLog al  JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  "
				+ "AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
				+ "AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ "LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
				+ "AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ "LEFT JOIN ComponentMaster cm on   al.tenantCode=cm.id.tenantCode  "
				+ "and al.key2=cm.id.componentCode and al.compCode=:compCode  "
				+ "LEFT JOIN ComponentConfigQuestion ccq ON al.tenantCode=ccq.id.tenantCode "
				+ "AND  al.key1=ccq.id.ownCode and al.key2=ccq.componentCode and al.compCode=:compCode  "
				+ "WHERE  al.tenantCode = :tenantCode  AND al.compCode = :compCode  AND al.moduleCode = :moduleCode "
				+ " AND al.entityCode = :dmCode "
				+ " AND al.subEntity =:seCode ");
				
				
				if(activityType.equalsIgnoreCase("0")) {
					 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
				}
				if(!activityType.equalsIgnoreCase("0")) {
					 queryString.append(" AND al.activityType =:activityType ");
				}
				if(user != 0) {
					 queryString.append(" AND ls.userCode = :userCode ");
				}		
				if(role != 0) {
					 queryString.append(" AND ls.roleCode = :roleCode ");
				}			
				
				
				queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate")
						   .append( " ORDER BY al.dateTime ");
		
		return queryString;
		
	}

	/**
	 * Customization report for module 3; the second narration is replaced by the field name found
	 * through key1 under :masterType, which queryBuilder binds to the settings master type for
	 * this module.
	 */
	private StringBuilder strFrCustSetting(String activityType, int user, int role) 
	{
	// The WHERE test on mfd.id.fieldNo > 0 discards log rows that have no matching field
	// definition, so despite the LEFT JOIN this behaves like an inner join.
	StringBuilder queryString = new StringBuilder(1100).append(" SELECT  DATE(al.dateTime) AS date,  al.dateTime AS dt,  "
		+ "COALESCE(al.narration1, '') AS nar1,  COALESCE(mfd.fieldName,'')  AS desc,  al.activityType AS act,  TIME(al.dateTime) AS time,  "
		+ "mu.login AS user,  mr.description AS role  FROM  ActivityLog al  "
		+ "JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  AND al.logCode = ls.sessionCode  AND  al.tenantCode = :tenantCode  "
		+ "LEFT JOIN  MasterFieldDefinition mfd ON al.tenantCode=mfd.id.tenantCode "
		+ "AND  al.key1=mfd.id.fieldNo and mfd.id.masterType=:masterType  "
		+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  AND mu.compCode = :compCode  "
		+ "AND ls.userCode = mu.userCode  LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  AND mr.compCode = :compCode  "
		+ "AND ls.roleCode = mr.roleCode  WHERE  al.tenantCode = :tenantCode  AND al.compCode = :compCode  AND al.moduleCode = :moduleCode  "
		+ "AND mfd.id.fieldNo>0 ");
		
	if(activityType.equalsIgnoreCase("0")) {
		 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
	}
	if(!activityType.equalsIgnoreCase("0")) {
		 queryString.append(" AND al.activityType =:activityType ");
	}
	if(user != 0) {
		 queryString.append(" AND ls.userCode = :userCode ");
	}		
	if(role != 0) {
		 queryString.append(" AND ls.roleCode = :roleCode ");
	}			
	
	
	queryString.append(" AND al.dateTime BETWEEN :fromDate AND :toDate ORDER BY al.dateTime ");
		
		
		return queryString;
		
	}
	
					
	/**
	 * Report across all modules, used when modCode is 0; it returns the module title and sorts by
	 * module code first, then by time.
	 */
	private StringBuilder strFrNoModule(String activityType, int moduleCode, int user, int role)
	{
		StringBuilder queryString = new StringBuilder(920).append(" SELECT  DATE(al.dateTime) AS date,  al.dateTime AS dt,  "
				+ "COALESCE(al.narration1, '') AS nar1,  COALESCE(al.narration2, '') AS nar2,  al.activityType AS act,  "
				+ "TIME(al.dateTime) AS time,  mu.login AS user,  mr.description AS role,  "
				+ "COALESCE(m.title,'') AS module  FROM  ActivityLog al  "
				+ "JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode  AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
				+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
				+ "LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
				+ "LEFT JOIN Modules m ON al.tenantCode=m.id.tenantCode AND al.moduleCode=m.id.moduleCode  AND al.compCode=:compCode  "
				+ "WHERE  al.tenantCode = :tenantCode AND al.compCode = :compCode ");
		
		
										
      if(activityType.equalsIgnoreCase("0")) {
			 queryString.append( " AND al.activityType IN (1 , 2, 3, 4, 5) ");
		}
		if(!activityType.equalsIgnoreCase("0")) {
			 queryString.append(" AND al.activityType =:activityType ");
		}
		if(user != 0) {
			 queryString.append(" AND ls.userCode = :userCode ");
		}		
		// The :moduleCode clause is added only for a nonzero code, mirroring the binding condition
		// in queryBuilder.
		if(moduleCode != WITHOUT_MODULE_FILTER) {
			 queryString.append(" AND al.moduleCode = :moduleCode ");
		}	
		
		
		if(role != 0) {
			 queryString.append(" AND ls.roleCode = :roleCode ");
		}			

		
		queryString
				.append(" AND al.dateTime BETWEEN :fromDate AND :toDate ORDER BY al.moduleCode,al.dateTime ");
		return queryString;
		
	}

	/**
	 * Creates the query from the built text, binds tenant, company and the date range on every
	 * call, then binds the optional parameters under the same tests the builders used, and returns
	 * the rows as alias-keyed maps.
	 */
	private List<Map<String, Object>> queryBuilder(LocalDateTime fromCurDate, LocalDateTime toCurDate, String activityType,
			int moduleCode, int user, int role, int dtCode, int dmCode, int seCode, StringBuilder queryString) 
	{
		   Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

			// The tenant identity here comes from documentDataRepository, while getModuleList and
			// getActivityLog read it from commonDataRepository.
			hqlQuery.setParameter("compCode",
					documentDataRepository.getTenantIdentity().getCompCode());
			
			hqlQuery.setParameter("tenantCode",
					documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("fromDate", fromCurDate);
			hqlQuery.setParameter("toDate", toCurDate);
			
		     // Every builder except strFrNoModule writes :moduleCode, and strFrNoModule is the one
		     // used for code 0, so this test lines up with the text.
		     if(moduleCode != WITHOUT_MODULE_FILTER)
		     {
		    	 hqlQuery.setParameter("moduleCode", moduleCode);
		     }
			   // Only the customization builder uses :masterType outside module 90, so the
			   // settings master type is bound for module 3 alone.
			   if(moduleCode == CUSTOMIZATION_SETTING_MODULE) 
			   {
				 hqlQuery.setParameter("masterType", MasterTypes.MASTER_SETTINGS);
			   }
				
			// All five module-90 builders contain :seCode and :dmCode, so these two are always
			// bound for that module, with :dtCode added for line items and :masterType for
			// branches.
			if(moduleCode == DOCUMENT_MASTER_SETTING_MODULE) 
			{
				if(seCode == DOCUMENT_LINE_ITEM_CONFIGURATION)
				{
					hqlQuery.setParameter("dtCode", dtCode);

				}else {
					 if(seCode == DOCUMENT_BRANCH_CONFIGURATION) 
					 {
						 hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
					 }
					 
				}
				hqlQuery.setParameter("seCode", seCode);
				hqlQuery.setParameter("dmCode", dmCode);
				}	
		
			// Integer.valueOf turns act into the number compared with al.activityType; "0" skips
			// this step because the builder wrote the IN (1 , 2, 3, 4, 5) list instead.
			if(!activityType.equalsIgnoreCase("0"))
	     	  {
				 hqlQuery.setParameter("activityType", Integer.valueOf(activityType));
				}


			if(user != 0) {
				 hqlQuery.setParameter("userCode", user);
			}		
			if(role != 0) {
				 hqlQuery.setParameter("roleCode", role);
			}			

			// Rows come back keyed by the builder's aliases, such as date, dt, nar1, act, user and
			// role, plus the module-specific ones like branch or voucherNm.
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<Map<String, Object>> filteredActLog = hqlQuery.list();
			return filteredActLog;
			

	} 
	
	

	  /**
	   * Returns the log for one module from the tenant firm's start date until now, newest first;
	   * an entityCode above 0 narrows it to one entity. Each row gets display "date" (dd/MM/yyyy)
	   * and "time" (12-hour with AM/PM) keys, and its activity code is replaced by a word.
	   */
	  @Override public List<Map<String, Object>> getActivityLog(int moduleCode,
	  int entityCode) { List<Map<String, Object>> activityLog = new
	  ArrayList<>(); DateTimeFormatter format = DateTimeFormatter.
	  ofPattern("dd/MM/yyyy"); DateTimeFormatter format2 = DateTimeFormatter.
	  ofPattern("hh:mm a");
	  // The entity clause text and its binding further down both depend on entityCode > 0, so a
	  // code of 0 or less returns every entity of the module.
	  String enityStr = ""; if (entityCode > 0) { enityStr =
	  " AND al.entityCode=:entityCode"; } 
	  StringBuilder queryString = new StringBuilder(1100)
			  .append(" SELECT  al.dateTime AS dateTime,  "
					  	+ "COALESCE(al.narration1, '') AS nar1,  "
					  	+ "COALESCE(al.narration2, '') AS nar2,  "
					  	+ "COALESCE(al.activityType,0) AS activity,  "
					  	+ "COALESCE(mu.login,'') AS user,  "
					  	+ "COALESCE(mr.description,'') AS role,  "
					  	+ "COALESCE(ls.deviceInfo,'') AS deviceInfo,  "
					  	+ "COALESCE(m.title,'') AS module  FROM ActivityLog al  "
					  	+ "JOIN  LoginSession ls ON al.tenantCode = ls.tenantCode "
					  	+ " AND al.logCode = ls.sessionCode  AND al.tenantCode = :tenantCode  "
					  	+ "LEFT JOIN  MasterUser mu ON ls.tenantCode = mu.tenantCode  "
					  	+ "AND mu.compCode = :compCode  AND ls.userCode = mu.userCode  "
					  	+ "LEFT JOIN  MasterRole mr ON ls.tenantCode = mr.tenantCode  "
					  	+ "AND mr.compCode = :compCode  AND ls.roleCode = mr.roleCode  "
					  	+ "LEFT JOIN Modules m ON al.tenantCode=m.id.tenantCode AND al.moduleCode=m.id.moduleCode  "
					  	+ "AND al.compCode=:compCode  WHERE  al.tenantCode = :tenantCode "
					  	+ "AND al.compCode = :compCode  AND al.moduleCode = :moduleCode ")
			  .append(enityStr).append(" AND al.dateTime BETWEEN :fromDate AND :toDate  ORDER BY al.dateTime DESC"); 
	  Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
	  // The firm key is the tenant code plus the company code, which TenantFirmsId stores as its
	  // master code.
	  TenantFirmsId tId = new TenantFirmsId();
	  tId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
	  tId.setMasterCode(commonDataRepository.getTenantIdentity().getCompCode());
	  
	  // the log starts at the from date of the current tenant firm
	  TenantFirms tenantFirms = 
	  commonDataRepository.getById(TenantFirms.class, tId);
	  
	  // Without a firm record there is no start date for the range, so the method stops with an
	  // AcmeException instead of running the query.
	  if(tenantFirms == null) {
		  throw new AcmeException("Problem Resolving Tenant"); } 
	  // The range runs from midnight of the firm's start date up to the current date-time given by
	  // the date utility.
	  LocalDate fromDate = tenantFirms.getFromDate(); LocalDateTime fromDateTime =
	  fromDate.atTime(0, 0, 0); LocalDateTime toDateTime =
	  dateUtility.getLocalDateTime();
	  
	  hqlQuery.setParameter("compCode",
	  documentDataRepository.getTenantIdentity().getCompCode());
	  hqlQuery.setParameter("tenantCode",
	  documentDataRepository.getTenantIdentity().getTenantCode());
	  hqlQuery.setParameter("fromDate", fromDateTime); hqlQuery.setParameter("toDate",
	  toDateTime); hqlQuery.setParameter("moduleCode", moduleCode); if(entityCode >
	  0) { hqlQuery.setParameter("entityCode", entityCode); }
	  
	  hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP); activityLog
	  = hqlQuery.list();
	  
	  // The date and time strings are added from the same "dateTime" value, whose cast needs that
	  // column to come back as LocalDateTime.
	  if(!activityLog.isEmpty()) { for(Map < String, Object > map : activityLog) { map.put("date", ((LocalDateTime)
	  map.get("dateTime")).format(format)); map.put("time", ((LocalDateTime)
	  map.get("dateTime")).format(format2)); 
	  // The activity value is compared as text with each OperationType ordinal; once one check
	  // replaces it with a word, later checks compare that word with digit strings and do not
	  // match, so at most one replacement happens per row.
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.CREATE.ordinal())))
	  { map.replace("activity",
	  "Add"); }
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.MODIFY.ordinal())))
	  { map.replace("activity",
	  "Change"); } 
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.DELETE.ordinal())))
	  { map.replace("activity",
	  "Delete"); } 
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.CANCEL.ordinal())))
	  { map.replace("activity",
	  "Cancel"); } 
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.RESTORE.ordinal())))
	  { map.replace("activity",
	  "Restore"); } 
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.ACTIVE.ordinal())))
	  { map.replace("activity",
	  "Active"); } 
	  // A code that matches none of these ordinals keeps its numeric value, and a null activity
	  // has already become 0 through COALESCE in the query.
	  if(map.get("activity").toString().equalsIgnoreCase
			  (String.valueOf(OperationType.DEACTIVE.ordinal())))
	  {map.replace("activity",
	  "Deactive"); } } } 
	  return activityLog; }
	 
}
