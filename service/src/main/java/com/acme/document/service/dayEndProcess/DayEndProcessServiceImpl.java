package com.acme.document.service.dayEndProcess;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.DayEndTable;
import com.acme.document.core.persistence.document.DayEndTableId;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.OpenDay;
import com.acme.document.core.persistence.document.OpenDayId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.Validations;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean: the repositories, date utility and module widget service arrive through the
 * constructor, while the three utility services are field-injected. The public write methods run
 * under the document transaction manager. The insert, update and delete helpers turn any
 * persistence exception into an AcmeException. That exception is unchecked, since it is thrown
 * without a throws clause, so Spring's default rule rolls the surrounding transaction back.
 */
@Service
public class DayEndProcessServiceImpl extends BaseTransactionServiceForDocument implements DayEndProcessService {

	/**
	 * Used for the BranchInfo lookups and the role-code query; most other queries go through
	 * documentDataRepository.
	 */
	private CommonDataRepository commonDataRepository;
	/**
	 * Supplies the user code and current role only for the generated journal voucher; every other
	 * method asks documentDataRepository.getTenantIdentity() instead.
	 */
	private TenantIdentity tenantIdentity;
	private DateUtility dateUtility;
	/**
	 * Main source of HQL queries, entity loads and saves, and of the tenant and company codes that
	 * key the OpenDay and DayEndTable rows.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Provides the DAY_END_PROCESS configuration answers that switch the discount journal voucher
	 * on and name its account and document master.
	 */
	private ModulesWidgetsService modulesWidgetsService;

	/**
	 * Generates the document series for the journal voucher.
	 */
	@Autowired
	private Validations validations ;

	/**
	 * Resolves template component field numbers and persists the generated journal document.
	 */
	@Autowired
	private DocumentCommonUtilityService documentCommonUtilityService;

	/**
	 * Looks up the master descriptions and field values for locations, accounts and departments
	 * that are shown as lookup text.
	 */
	@Autowired
	private MasterUtilitiesService masterUtilityService;

	@Autowired
	public DayEndProcessServiceImpl(CommonDataRepository commonDataRepository,
			DocumentDataRepository documentDataRepository, TenantIdentity tenantIdentity, DateUtility dateUtility,
			ModulesWidgetsService modulesWidgetsService) {

		this.tenantIdentity = tenantIdentity;
		this.commonDataRepository = commonDataRepository;
		this.dateUtility = dateUtility;
		this.documentDataRepository = documentDataRepository;
		this.modulesWidgetsService = modulesWidgetsService;
	}

	/**
	 * Returns four string entries in insertion order: status, currentDate, weeklyOff and
	 * nextOpenDate. While a day end is in process (status 100), the working date is the day before
	 * the passed open date. Otherwise it is the day after the latest DayEndTable date, or the open
	 * date itself when the branch has no such row. Dates are parsed and formatted with the same
	 * DateUtility pattern, so openDate has to arrive in that format.
	 */
	@Override
	/**
	 * 0 - OpenDate is up to date (no process done) 1 - Day End Process Completed 100- Day End Process in Process 
	 * 101 - Add/Update Open Date Externally
	 */
	public Map<String, String> getDayEndStatusWithCurrentDate(Integer branchCode, String openDate) {
		// Replaced by the OpenDay lookup below; a branch with no OpenDay row reports 0.
		byte dayEndStatus = 0;
		LocalDate currentDate = dateUtility.getLocalDate();
		LocalDate gloOpenDate = dateUtility.getLocalDateFormattedString(openDate);
		Map<String, String> mapOfstatusWithCurrentDate = new LinkedHashMap<>();
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		dayEndStatus = this.getDayEndStatus(tenant.getTenantCode(), tenant.getCompCode(), branchCode);
		// Example: status 100 with openDate on the 10th gives currentDate the 9th, the day whose
		// close is still running.
		if (dayEndStatus == 100) {
			currentDate = gloOpenDate.minusDays(1);
		} else {
			// Example: a latest DayEndTable date of the 9th gives the 10th, whatever openDate
			// says.
			currentDate = this.getCurrentDate(tenant.getTenantCode(), tenant.getCompCode(), branchCode, gloOpenDate);
		}
		// Stored as the decimal code, e.g. "100", so callers compare strings.
		mapOfstatusWithCurrentDate.put("status", "" + dayEndStatus + "");
		mapOfstatusWithCurrentDate.put("currentDate", dateUtility.getLocalDateFormattedString(currentDate));
		// The helper returns a day offset, not the configured weekday: 2 when the day after
		// currentDate is the branch's weekly off, 1 otherwise.
		int weeklyOff = this.getBranchwiseWeeklyOff(branchCode, currentDate);
		if (weeklyOff > 1) {
			mapOfstatusWithCurrentDate.put("weeklyOff", "true");
		} else {
			mapOfstatusWithCurrentDate.put("weeklyOff", "false");
		}
		// Example: currentDate is a Saturday the 9th and the branch has a Sunday weekly off. The
		// offset is 2, so nextOpenDate is Monday the 11th and weeklyOff is "true". With no weekly
		// off, nextOpenDate would be the 10th.
		mapOfstatusWithCurrentDate.put("nextOpenDate",
				dateUtility.getLocalDateFormattedString(currentDate.plusDays(weeklyOff)));
		return mapOfstatusWithCurrentDate;
	}

	/**
	 * Applies one stage of the day-end process to the branch's OpenDay row, updating it when
	 * present and inserting it otherwise. The status is chosen from process by changeOpenDate or
	 * addOpenDate. Only "final" then records a DayEndTable row and, once that insert succeeds,
	 * tries the discount journal voucher for opDate. The returned flag reflects only the OpenDay
	 * write; the voucher outcome plays no part in it.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument")
	/**
	 * 0 - OpenDate is up to date (no process done) 1 - Day End Process Completed 100- Day End Process in Process 
	 * 101 - Add/Update Open Date Externally

	 */
	public boolean setOpenDateWithStatus(Integer branchCode, String opDate, String process, String dayEndDate,
			int tommWeeklyOffFlag) {
		// opDate and dayEndDate are both parsed with the DateUtility pattern; dayEndDt itself is
		// used only on the "final" path with tommWeeklyOffFlag 0.
		LocalDate openDate = dateUtility.getLocalDateFormattedString(opDate);
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		LocalDate dayEndDt = dateUtility.getLocalDateFormattedString(dayEndDate);
		boolean result;
		OpenDay openDay = new OpenDay();
		OpenDayId id = new OpenDayId();
		id.setBranchCode(branchCode);
		id.setCompCode(tenant.getCompCode());
		id.setTenantCode(tenant.getTenantCode());
		// A null result means the branch has never had an OpenDay row, which sends it down the
		// insert path.
		openDay = documentDataRepository.getById(OpenDay.class, id);
		if (openDay != null) {
			// forcefullyDayEnd is false, so a "final" call changes only status, user and time, and
			// keeps the stored open date.
			result = this.changeOpenDate(openDate, openDay, process, false);
		} else {
			result = this.addOpenDate(branchCode, openDate, process);
		}
		// process must not be null, since equalsIgnoreCase is called on it here and in both
		// helpers.
		if (process.equalsIgnoreCase("final")) {
			// With flag 0, the closed date is the day before dayEndDate; for example, a dayEndDate
			// of the 11th records the 10th.
			if (tommWeeklyOffFlag == 0) {
				// addInDayEndTable either returns true or throws, so the voucher is attempted
				// whenever the row is saved. The discount is summed for opDate, not for the
				// recorded date.
				if (this.addInDayEndTable(dayEndDt.minusDays(1), branchCode, "With No Document")) {
					this.autoGenerateDiscountJournalVoucher(branchCode,opDate);
				}
			} else {
				// With a nonzero flag, the recorded date is the open date itself; for example, an
				// openDate of the 10th records the 10th.
				if (this.addInDayEndTable(openDate, branchCode, "With No Document")) {
					this.autoGenerateDiscountJournalVoucher(branchCode,opDate);
				}
			}
		}
		return result;
	}

	/**
	 * Moves the posting lock of every MasterUserRole row at the given locations. "start" locks
	 * users allowed next-dated entry up to curDate and all others up to opDate. "final" locks
	 * everyone up to curDate. Any other process string leaves proc at 0 and behaves like "start".
	 */
	@Transactional(value = "transactionManagerForDocument")
    @Override
    public boolean lockAllUsers(List<Integer> locationList, String opDate, String curDate,String process)  {
        int proc = 0;
        boolean result = true;
        // equalsIgnoreCase is called on process, so it must not be null.
        if (process.equalsIgnoreCase("start")) {
            proc = 0;
        } else if(process.equalsIgnoreCase("final")){
            proc = 1;
        }
        LocalDate openDate = dateUtility.getLocalDateFormattedString(opDate);
        LocalDate currentDate = dateUtility.getLocalDateFormattedString(curDate);
        // Two separate bulk updates split the rows by allowNextDatedEntry. Example: opDate the
        // 10th and curDate the 11th lock flag-1 users to the 11th and flag-0 users to the 10th.
        if (proc == 0) {
            String queryString = " update MasterUserRole mur set mur.lockedUpToDate =:currentDate  where allowNextDatedEntry=1 and mur.id.locationCode in (:locationCodesList) ";
            Query hqlQuery = documentDataRepository.createQuery(queryString);
            hqlQuery.setParameter("currentDate", currentDate);
            hqlQuery.setParameterList("locationCodesList", locationList);
            try {
                // executeUpdate runs a bulk HQL update straight against the table, bypassing any
                // MasterUserRole entities already loaded in the session.
                hqlQuery.executeUpdate();
                result = true;
            } catch (Exception ex) {
                result = false;
                // Failure is rethrown as AcmeException, so a caller never receives false from this
                // method; the throw also skips the second update.
                throw new AcmeException("Can Not update  :-" + ex);
            }
            // Users without next-dated entry stay one step behind, locked only up to the open
            // date.
            String queryStringWithOpenDate = " update MasterUserRole mur set mur.lockedUpToDate =:openDate  where allowNextDatedEntry=0 and mur.id.locationCode in (:locationCodesList) ";
            Query hqlQueryWithOpenDate = documentDataRepository.createQuery(queryStringWithOpenDate);
            hqlQueryWithOpenDate.setParameter("openDate", openDate);
            hqlQueryWithOpenDate.setParameterList("locationCodesList", locationList);
            try {
                hqlQueryWithOpenDate.executeUpdate();
                result = true;
            } catch (Exception ex) {
                result = false;
                throw new AcmeException("Can Not update  :-" + ex);
            }
        } else if(proc==1){
        	// "final" ignores allowNextDatedEntry and sets one date for all roles at these
        	// locations.
        	result = this.setLockedUpToDateAgainstUser(currentDate, locationList);
        }
        return result;
    }
		
	/**
	 * Releases the locations by setting every role's lockedUpToDate to the day before curDate,
	 * regardless of allowNextDatedEntry. For example, a curDate of the 10th sets the 9th. The
	 * method returns true or throws AcmeException.
	 */
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public boolean unlockAllUsers(List<Integer> locationList, String curDate) {
		LocalDate currentDate = dateUtility.getLocalDateFormattedString(curDate);
		currentDate = currentDate.minusDays(1);
		documentDataRepository.getTenantIdentity();
		String queryString = " update MasterUserRole mur set mur.lockedUpToDate =:currentDate  where  mur.id.locationCode in (:locationCodesList) ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("currentDate", currentDate);
		hqlQuery.setParameterList("locationCodesList", locationList);
		try {
			hqlQuery.executeUpdate();
			return true;
		} catch (Exception ex) {
			throw new AcmeException("Can Not update  :-" + ex);
		}
	}

	// 0 - OpenDate is up to date (no process done)
	// 1 - Day End Process Completed
	// 100- Day End Process in Process
	// 101 - Add/Update Open Date Externally
	byte getDayEndStatus(Integer tenantCode, Integer compCode, Integer branchCode) {
		// Returns 0 when the branch has no OpenDay row, so a branch never set up reads as up to
		// date.
		byte status = 0;
		OpenDay openDay = new OpenDay();
		OpenDayId id = new OpenDayId();
		id.setBranchCode(branchCode);
		id.setCompCode(compCode);
		id.setTenantCode(tenantCode);
		openDay = documentDataRepository.getById(OpenDay.class, id);
		if (openDay != null) {
			// The stored code is returned as is; changeOpenDate and addOpenDate write only 0, 1,
			// 100 or 101.
			status = openDay.getDayEndStatus();
		}
		return status;
	}

	/**
	 * Derives the next working date from the closing history: the day after the latest DayEndTable
	 * docDate for the branch, or gloOpenDate when none is found. For example, a latest closed date
	 * of the 9th gives the 10th.
	 */
	LocalDate getCurrentDate(Integer tenantCode, Integer compCode, Integer branchCode, LocalDate gloOpenDate) {
		dateUtility.getLocalDate();
		// Only the first column, the maximum docDate, is read; the second selected column plays no
		// part in the result.
		String hqlQueryBuilder = " select  max(det.id.docDate) as docDate, det.id.dmnOwnCode   from DayEndTable det "
				+ " where det.id.tenantCode=:tenantCode and det.id.compCode=:compCode and det.id.branchCode=:branchCode ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("compCode", compCode);
		hqlQuery.setParameter("branchCode", branchCode);
		List<Object[]> details = hqlQuery.list();
		LocalDate CDate;
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			// The cast relies on docDate being mapped as a LocalDate.
			CDate = (LocalDate) result[0];
			// An aggregate over no matching rows can come back as a single row with a null
			// maximum, which is treated the same as an empty result.
			if (CDate != null) {
				CDate = CDate.plusDays(1);
			} else {
				CDate = gloOpenDate;
			}
		} else {
			CDate = gloOpenDate;
		}
		return CDate;
	}

	/**
	 * Updates a loaded OpenDay in place and saves it. Status mapping: "start" gives 100, "revert"
	 * and "final" give 1, and any other value, including "manually", gives 0. Role, user and start
	 * time are restamped on every call.
	 */
	boolean changeOpenDate(LocalDate openDate, OpenDay openDay, String process, boolean forcefullyDayEnd) {
		byte processStatus = 0;
		if (process.equalsIgnoreCase("start")) {
			processStatus = 100;
		} else if(process.equalsIgnoreCase("revert")){
			processStatus = 1;
		} else if(process.equalsIgnoreCase("final")){
			processStatus = 1;
		}
		openDay.setDayEndStatus(processStatus);
		// The open date changes for every process except "final", which changes it only when
		// forcefullyDayEnd is true. setOpenDateWithStatus passes false and keeps the date;
		// setOpenDateAgainstBranch passes true and overwrites it.
		if (!process.equalsIgnoreCase("final") || forcefullyDayEnd) {
				openDay.setOpenDate(openDate);
		}
		openDay.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		openDay.setStartTime(dateUtility.getLocalDateTime());
		openDay.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		boolean result;
		try {
			// saveOrUpdate writes the existing entity back; any exception becomes AcmeException,
			// so true is the only value returned.
			documentDataRepository.saveOrUpdate(openDay);
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Can Not Update OpenDate  :-" + ex);
		}
		return result;
	}

	/**
	 * Inserts the first OpenDay row for a branch, keyed by tenant, company and branch from the
	 * repository's identity. The status mapping matches changeOpenDate, plus "manually" giving
	 * 101; other strings give 0. Unlike changeOpenDate, the open date is always written, even for
	 * "final".
	 */
	boolean addOpenDate(Integer branchCode, LocalDate openDate, String process) {
		byte processStatus = 0;
		if (process.equalsIgnoreCase("start")) {
			processStatus = 100;
		} else if(process.equalsIgnoreCase("revert")){
			processStatus = 1;
		} else if(process.equalsIgnoreCase("final")){
			processStatus = 1;
		} else if(process.equalsIgnoreCase("manually")){
			processStatus = 101;
		} 
		OpenDay openDay = new OpenDay();
		OpenDayId id = new OpenDayId();
		id.setBranchCode(branchCode);
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		openDay.setId(id);
		openDay.setDayEndStatus(processStatus);
		openDay.setOpenDate(openDate);
		openDay.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		openDay.setStartTime(dateUtility.getLocalDateTime());
		openDay.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		boolean result;
		try {
			// Any exception from save is rethrown as AcmeException, so true is the only value
			// returned.
			documentDataRepository.save(openDay);
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Can Not Add OpenDate Against Branch. :-" + ex);
		}
		return result;
	}

	/**
	 * Records one closed date for the branch, with dmnOwnCode fixed at 0. The key is therefore
	 * tenant, company, branch, date and 0, and the description tells how the close happened.
	 * setOpenDateAgainstBranch looks that key up before calling this; setOpenDateWithStatus calls
	 * it directly. The method returns true or throws AcmeException.
	 */
	boolean addInDayEndTable(LocalDate date, Integer branchCode, String description) {
		DayEndTable dayEnd = new DayEndTable();
		dayEnd.setDescription(description);
		dayEnd.setEntryTime(dateUtility.getLocalDateTime());
		dayEnd.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		dayEnd.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		DayEndTableId id = new DayEndTableId();
		id.setBranchCode(branchCode);
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setDmnOwnCode(0);
		id.setDocDate(date);
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		dayEnd.setId(id);
		boolean result;
		try {
			documentDataRepository.save(dayEnd);
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Can Not Add In Day End Table. :-" + ex);
		}
		return result;
	}

	/**
	 * Lists the branches whose day end is compulsory, each as a map with code, name and openDate,
	 * under the single key "branches". The left join keeps branches that have no OpenDay row,
	 * giving them a null openDate. When no branch is compulsory, the value is null and no query
	 * runs, which also keeps the IN list from being empty.
	 */
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public HashMap<String, Object> getBranchWithOpenDateList() {
		HashMap<String, Object> branchRoleMap = new LinkedHashMap<>();
		List<Integer> compulsoryDayEndBranches = this.getIsDayEndCompulsaryBranchCodeList();
		if (compulsoryDayEndBranches != null) {
			// Rows are limited to location masters whose detail field number 3 has the lookup
			// value 'Branch', joined on tenant, company, master type and master code.
			String hqlQueryBuilder = " select pm.masterCode as code,  pm.description as  name  , od.openDate as openDate  "
					+ " from PrimeMaster pm join PrimeMasterDetail pmd on  pm.compCode=pmd.compCode and pm.tenantCode=pmd.tenantCode and "
					+ " pm.masterType=pmd.masterType  and pm.masterCode=pmd.masterCode "
					+ " and pmd.id.fieldNo=3 "
					+ " left join OpenDay od on od.id.tenantCode=pm.tenantCode and od.id.compCode=pm.compCode and od.id.branchCode=pm.masterCode "
					+ " where pm.tenantCode =:tenantCode"
					+ " and pm.compCode =:compCode  and pm.masterCode in (:branchList)  and pm.masterType=:masterType "
					+ " and pmd.fieldLookupValue='Branch' ";
			Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameterList("branchList", compulsoryDayEndBranches);
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
			// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases code, name
			// and openDate.
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<HashMap<String, Object>> branchWithOpenDateList = hqlQuery.list();
			branchRoleMap.put("branches", branchWithOpenDateList);
		} else {
			branchRoleMap.put("branches", null);
		}
		return branchRoleMap;
	}

	/**
	 * Returns the branch codes with isDayEndCompulsory = 1 for the current tenant and company, or
	 * null rather than an empty list; getBranchWithOpenDateList tests for that null.
	 */
	@SuppressWarnings("unchecked")
	List<Integer> getIsDayEndCompulsaryBranchCodeList() {
		String hqlQueryBuilder = " Select bi.id.branchCode as branchCode from BranchInfo bi  where bi.id.compCode=:compCode and bi.id.tenantCode=:tenantCode "
				+ " and bi.isDayEndCompulsory=1 ";
		Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
		List<Integer> branchCodes = hqlQuery.list();
		if (branchCodes.isEmpty() || branchCodes.size() == 0) {
			return null;
		}
		return branchCodes;
	}

	/**
	 * Returns a day offset for moving past tomorrow's weekly off: 2 when the day after currentDate
	 * matches the branch's weekly-off code, otherwise 1. A branchCode of 0 or below skips the
	 * lookup and gets 1.
	 */
	int getBranchwiseWeeklyOff(int branchCode, LocalDate currentDate) {
		int weeklyOff = 0;
		int weeklyOffCode = 0;
		if(branchCode>0) {
			// coalesce maps a null weeklyOff column to 0, which the check below treats as no
			// weekly off.
			String hqlQueryBuilder = " Select coalesce(bi.weeklyOff,0) as weeklyOff from BranchInfo bi  where bi.id.compCode=:compCode "
					+ "and bi.id.tenantCode=:tenantCode and bi.id.branchCode=:branchCode ";
			Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
			hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("branchCode", branchCode);
			// A BranchInfo row must exist for the branch. uniqueResult returns null when none
			// matches, and unboxing that into int throws NullPointerException.
			weeklyOff = (Integer) hqlQuery.uniqueResult();
		} else {
			weeklyOff = 0;
		}
		// Codes run from Sunday 1 through Saturday 7; a stored value above 7 never matches and
		// yields 1.
		if (weeklyOff > 0) {
			LocalDate nxtDate = currentDate.plusDays(1);
			switch (nxtDate.getDayOfWeek().name()) {
			case "SUNDAY":
				weeklyOffCode = 1;
				break;
			case "MONDAY":
				weeklyOffCode = 2;
				break;
			case "TUESDAY":
				weeklyOffCode = 3;
				break;
			case "WEDNESDAY":
				weeklyOffCode = 4;
				break;
			case "THURSDAY":
				weeklyOffCode = 5;
				break;
			case "FRIDAY":
				weeklyOffCode = 6;
				break;
			case "SATURDAY":
				weeklyOffCode = 7;
				break;
			default:
				weeklyOffCode = 0;
				break;
			}
			// Example: weekly off 1 (Sunday) with currentDate a Saturday puts the next day at code
			// 1, so the result is 2. With currentDate a Friday, the next day is code 7 and the
			// result is 1.
			if (weeklyOffCode == weeklyOff) {
				return 2;
			} else {
				return 1;
			}
		} else {
			return 1;
		}
	}

		/**
		 * Sets one lockedUpToDate for every role at the given locations, ignoring
		 * allowNextDatedEntry. Returns true or throws AcmeException.
		 */
		boolean setLockedUpToDateAgainstUser(LocalDate date, List<Integer> locationList) {
		String queryString = " update MasterUserRole mur set mur.lockedUpToDate =:date  where mur.id.locationCode in (:locationCodesList) ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("date", date);
		hqlQuery.setParameterList("locationCodesList", locationList);
		boolean result;
		try {
			hqlQuery.executeUpdate();
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Can Not update  :-" + ex);
		}
		return result;
	}

	/**
	 * Sets a branch's open date outside the normal start/final flow. Users at the locations are
	 * locked up to the day before date, and the OpenDay row is forced to that date with status 1,
	 * or inserted with status 101. A DayEndTable row for the previous day is ensured and later
	 * rows are deleted. Example: a date of the 15th locks to the 14th, keeps or adds a row for the
	 * 14th and removes rows after it, so getCurrentDate then yields the 15th.
	 */
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public boolean setOpenDateAgainstBranch(List<Integer> locationList, Integer branchCode, String date) {
		LocalDate systemDate = dateUtility.getLocalDateFormattedString(date);
		LocalDate lockedUpToDate = systemDate.minusDays(1);
		boolean result = this.setLockedUpToDateAgainstUser(lockedUpToDate, locationList);
		OpenDay openDay = new OpenDay();
		OpenDayId id = new OpenDayId();
		id.setBranchCode(branchCode);
		id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		openDay = documentDataRepository.getById(OpenDay.class, id);
		if (openDay != null) {
			// "final" with forcefullyDayEnd true writes both status 1 and the new open date.
			result = this.changeOpenDate(systemDate, openDay, "final",true);
		} else {
			// Only addOpenDate maps "manually", so a branch first created here gets status 101.
			result = this.addOpenDate(branchCode, systemDate, "manually");
		}
		// Both helpers return true or throw, so this block follows every successful OpenDay write.
		if (result) {
			DayEndTable dET = new DayEndTable();
			DayEndTableId dETId = new DayEndTableId();
			dETId.setBranchCode(branchCode);
			dETId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			dETId.setDmnOwnCode(0);
			dETId.setDocDate(lockedUpToDate);
			dETId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			// Looking the key up first avoids inserting a second row for the same closed date.
			dET = documentDataRepository.getById(DayEndTable.class, dETId);
			if (dET == null) {
				result = this.addInDayEndTable(lockedUpToDate, branchCode, "Externally Completed");
			}
			// The returned value comes from this delete, replacing the earlier results.
			result = this.deleteNextDatedRecFromDayEndTable(lockedUpToDate, branchCode);
		}
		return result;
	}

	/**
	 * Removes the branch's DayEndTable rows dated strictly after date, keeping the row for date
	 * itself. Returns true or throws AcmeException.
	 */
	boolean deleteNextDatedRecFromDayEndTable(LocalDate date, Integer branchCode) {
		String queryString = " delete from DayEndTable  where id.tenantCode=:tenantCode and id.compCode=:compCode  "
				+ " and id.branchCode=:branchCode and id.docDate >:date ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("branchCode", branchCode);
		hqlQuery.setParameter("date", date);
		boolean result;
		try {
			hqlQuery.executeUpdate();
			result = true;
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Can Not Delete From DayEndTable  :-" + ex);
		}
		return result;
	}

	/**
	 * Returns the role codes of every MasterUserRole row at the given locations, or null when
	 * there are none. There is no DISTINCT, so a role listed at several locations appears once per
	 * row.
	 */
	@SuppressWarnings("unchecked")
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public List<Integer> getRoleCodeListUnderSpecificBranch(List<Integer> locationList) {
		// An empty location list returns null before querying.
		if (locationList != null && locationList.size() == 0) {
			return null;
		}
		String hqlQueryBuilder = " Select mur.id.roleCode as roleCode from MasterUserRole mur  where mur.id.locationCode in (:locationCodeList) ";
		Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameterList("locationCodeList", locationList);
		List<Integer> roleList = hqlQuery.list();
		if (roleList.isEmpty() || roleList.size() == 0) {
			return null;
		}
		return roleList;
	}
	
	/**
	 * Posts the day-end discount journal voucher for a branch and date when configuration allows.
	 * It scans the DAY_END_PROCESS answers for the on/off flag, the discount account and the
	 * journal document master, then sums the cashier discounts and builds the document. It returns
	 * false when the flag is off, when any value is missing or not positive, or when the sum is
	 * not above zero.
	 */
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public boolean autoGenerateDiscountJournalVoucher(int branchCode,String date) {
		boolean result = false;
		List<ModuleConfigAns> moduleConfigAnsList = new ArrayList<ModuleConfigAns>();
		Integer discountAccount = 0;
		boolean generateJv = false;
		Integer jvDocCode = 0;
		BigDecimal discountAmount = BigDecimal.ZERO;
		moduleConfigAnsList = modulesWidgetsService.getModuleConfigAnswersUsingModuleAndTenant(false, ModuleNames.DAY_END_PROCESS);
		if(!moduleConfigAnsList.isEmpty() || moduleConfigAnsList.size()>0) {
			for(ModuleConfigAns moduleConfigAns : moduleConfigAnsList)
			{
				// An answer value of 1 turns generation on and any other number turns it off; a
				// non-numeric value throws NumberFormatException from Integer.valueOf.
				if(moduleConfigAns.getShortName()=="disJv" || moduleConfigAns.getShortName().contains("disJv")) {
					if(Integer.valueOf(moduleConfigAns.getAnswerValue())==1) {
						generateJv = true;
					} else {
						generateJv =false;
					}
				}
				// Through the contains test, the account and document code are taken only while
				// generateJv is already true, so the disJv answer has to come before them in the
				// list.
				if(moduleConfigAns.getShortName()=="disAc" || (moduleConfigAns.getShortName().contains("disAc") && generateJv==true)) {
					discountAccount = Integer.valueOf(moduleConfigAns.getAnswerValue().toString());
				}
				if(moduleConfigAns.getShortName()=="disDocJv" || (moduleConfigAns.getShortName().contains("disDocJv") && generateJv==true)) {
					jvDocCode = Integer.valueOf(moduleConfigAns.getAnswerValue().toString());
				}
			}
		}
		// With generation off, the method returns false without querying discounts.
		if(generateJv==true) {
			discountAmount = this.getDiscountAmtForJv(branchCode,date);
			// Example: no passed documents on the date gives a null sum, and the method returns
			// false. A sum of 250.00 with account and document codes above 0 goes on to create the
			// voucher.
			if((discountAmount==null || date==null || jvDocCode==null || jvDocCode.intValue()<=0 || discountAccount==null || 
					discountAccount.intValue()<=0 || discountAmount==null || discountAmount.compareTo(BigDecimal.ZERO)<=0)) {
				result = false;
			} else {
				// The outcome of this call is what the method returns; setOpenDateWithStatus does
				// not look at it.
				result = this.generateActualDiscountJvDocument(branchCode, date, jvDocCode, discountAccount, discountAmount);
			}
		}
		return result;
	}
	
	/**
	 * Sums CashierPassingInfo discounts for documents of this branch passed on date. The window
	 * runs from midnight of date, inclusive, to midnight of the next day, exclusive. SUM over no
	 * rows yields null, which is returned as is.
	 */
	@Transactional("transactionManagerForDocument")
	private BigDecimal getDiscountAmtForJv(int branchCode,String date) {
		// The join ties each cashier passing to its DocumentMain by tenant, company and own code,
		// so the branch filter can apply. Only the first column, the sum, is read.
		String hqlQueryBuilder = " select  sum(cpi.discount) as discount,cpi.userCode as userCode  "
				+ " from CashierPassingInfo cpi join DocumentMain dm on cpi.tenantCode=dm.tenantCode and cpi.compCode=dm.compCode and "
				+ "  cpi.documentOwnCode=dm.ownCode  where cpi.tenantCode=:tenantCode and cpi.compCode=:compCode and dm.branchCode=:branchCode  and cpi.passingDateTime >= :fromDate and cpi.passingDateTime < :toDate ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("branchCode", branchCode);
		// Example: a date of the 10th selects passings from 00:00 on the 10th up to, but not
		// including, 00:00 on the 11th.
		LocalDate fromDate = dateUtility.getLocalDateFormattedString(date);
		LocalDate toDate = dateUtility.getLocalDateFormattedString(date);
		LocalDateTime fromDateTime = fromDate.atStartOfDay();
		LocalDateTime toDateTime = toDate.plusDays(1).atStartOfDay();
		hqlQuery.setParameter("fromDate", fromDateTime);
		hqlQuery.setParameter("toDate", toDateTime);
		BigDecimal discountAmt = BigDecimal.ZERO;
		List<Object[]> details = hqlQuery.list();
		if (details!=null && !details.isEmpty())
		{
			Object[] result = details.get(0);
			// The cast relies on the summed discount column mapping to BigDecimal.
			discountAmt = (BigDecimal) result[0];
		}
		else
		{
			discountAmt = BigDecimal.ZERO;
		}
		return discountAmt;
	}
	
	/**
	 * Builds one journal document for the branch and date from the document master jvDocCode and
	 * saves it through addDocuments. It returns false only when that DocMaster is missing;
	 * otherwise it returns true once addDocuments returns.
	 */
	@Transactional("transactionManagerForDocument")
	private boolean generateActualDiscountJvDocument(int branchCode,String date,int jvDocCode,int discountAccount,BigDecimal discountAmount) {
		boolean result = false;
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<DocumentViewModel> documentViewModelList   = new ArrayList<>();
		Map<String,Object> returnMap = new HashMap<>();
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		List<VoucherDetailsViewModel> vouchers = new ArrayList<VoucherDetailsViewModel>();
		int documentCode = 0;
		String defaultSeries = "";
		List<String> validationMessages = new ArrayList<>();
		// jvDocCode is used as the DocMaster key; the master supplies the document master code and
		// the default series.
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class, jvDocCode);
		if (docMaster == null) {
			return false;
		}
		LocalDate docDate = dateUtility.getLocalDateFormattedString(date);
		documentCode= docMaster.getDocumentMasterCode();
		// The series is generated from the document code, branch, the master's default series and
		// the document date.
		defaultSeries= validations.generateDocumentSeries(documentCode,branchCode,docMaster. getDefaultSeries(),docDate);
		// The same literal 28 is passed as templateCode to both field builders below.
		documentViewModel.setDtCode(28);
		documentViewModel.setDmCode(documentCode);
		documentViewModel.setDocSeries(defaultSeries);
		// Document number 0 is passed, matching the docNo field value "0" that getComponentValues
		// sets.
		documentViewModel.setDocumentNo(0);
		documentViewModel.setBranchCode(branchCode);
		documentViewModel.setDocDate(docDate);
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		documentViewModel.setCompCode( documentDataRepository.getTenantIdentity(). getCompCode());
		documentViewModel.setAutoGen(true);
		documentViewModel.setCanFlg(false);
		documentViewModel.setPrintCount(0);
		documentViewModel.setPritable(true);
		documentViewModel.setEnginEffectUpdated(true);
		documentViewModel.setPaymentComplete(2);
		// Tenant, company and application codes come from the repository's identity, while user
		// and role come from the injected tenantIdentity field.
		documentViewModel.setAppCode( documentDataRepository.getTenantIdentity().getApplicationCode()) ;
		documentViewModel.setUserCode(tenantIdentity.getUserCode());
		documentViewModel.setRoleCode(tenantIdentity.getCurrentSelectedRole());
		documentViewModel.setModifiedByUser(tenantIdentity.getUserCode());
		
		// Header fields come from the header component map; the line items hold one credit and one
		// debit line for discountAmount.
		fieldValues = this.getComponentValues(28,documentViewModel,branchCode,jvDocCode,discountAccount,discountAmount);
        documentViewModel.setFieldValues(fieldValues);
        List<LineItemBlockValuesViewModel> listLineItemBlockValuesViewModel = this.getLineItemComponentValues(28,branchCode,discountAccount,discountAmount);
        documentViewModel.setLineItemBlockValues(listLineItemBlockValuesViewModel);
        documentViewModelList.add(documentViewModel);
        // The voucher's two account transactions point at line items 1 and 2 of block 1, matching
        // the lines built by getLineItemComponentValues.
        vouchers.add(this.getVoucherDetailsForJv(discountAccount,discountAmount,branchCode));
        documentViewModel.setVouchers(vouchers);
		// The single document is sent in a list; messages raised while adding it are collected
		// into validationMessages.
		returnMap = documentCommonUtilityService.addDocuments(documentViewModelList,validationMessages,false,1 );
		return true;
	}
	
	/**
	 * Builds the header field values for a template, keyed by field name. getComponentFieldNos(1,
	 * ...) maps component codes to field numbers, and a field is added only for a code present in
	 * that map. The template therefore decides which of date, series, docNo, location, department
	 * and narration appear. A templateCode of 0 or below returns null.
	 */
	@Transactional(value = "transactionManagerForDocument")
	public Map<String, FieldValueViewModel> getComponentValues(int templateCode, DocumentViewModel documentViewModel,int branchCode,int jvDocCode,int discountAccount,BigDecimal discountAmount) {
		if (templateCode <= 0)
			return null;
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer>();
		List<Integer> templateCodeList = new ArrayList<Integer>();
		templateCodeList.add(templateCode);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateCodeList, 1);
		if (componentFieldNos.containsKey(1)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(1);
			fieldValueViewModel.setfNo(componentFieldNos.get(1));
			// The document date is formatted back to a string with the DateUtility pattern.
			fieldValueViewModel.setValue( dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("date");
			fieldValues.put("date", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(2)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(2);
			fieldValueViewModel.setfNo(componentFieldNos.get(2));
			fieldValueViewModel.setValue(documentViewModel.getDocSeries());
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("series");
			fieldValues.put("series", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(3)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(3);
			fieldValueViewModel.setfNo(componentFieldNos.get(3));
			fieldValueViewModel.setValue("0" );
			fieldValueViewModel.setLookup("");
			fieldValueViewModel.setName("docNo");
			fieldValues.put("docNo", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(4)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(4);
			fieldValueViewModel.setfNo(componentFieldNos.get(4));
			fieldValueViewModel.setValue(Integer.toString(documentViewModel.getBranchCode()));
			// The location lookup text is field 1 of the branch's location master.
			String locationName = masterUtilityService.getMasterFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_LOCATION, documentViewModel.getBranchCode(), 1, MasterTable.PRIME_MASTER);
			fieldValueViewModel.setLookup(locationName);
			fieldValueViewModel.setName("location");
			fieldValues.put("location", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(74)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(74);
			fieldValueViewModel.setfNo(componentFieldNos.get(74));
			// getDepartmentCode returns the lowest active department master code, or 1 when none
			// is found.
			Integer departmentMstCode = getDepartmentCode();
			String departmentName = "";
			fieldValueViewModel.setValue(Integer.toString(departmentMstCode));
			// Lookup text is fetched only for a positive code; otherwise it stays empty.
			if(departmentMstCode.intValue()>0 && departmentMstCode!=null) {
				departmentName = masterUtilityService.getMasterDescription( MasterTypes.MASTER_DEPARTMENT,departmentMstCode.intValue(), MasterTable.PRIME_MASTER);
			} else {
				departmentMstCode=0;
				departmentName = "";
			}
			fieldValueViewModel.setLookup(departmentName);
			fieldValueViewModel.setName("department");
			fieldValues.put("department", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(51)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			fieldValueViewModel.setDcCode(51);
			fieldValueViewModel.setfNo(componentFieldNos.get(51));
			fieldValueViewModel.setValue("Auto Generate Journal Voucher After Day End Process.");
			fieldValueViewModel.setLookup("Auto Generate Journal Voucher After Day End Process.");
			fieldValueViewModel.setName("narration");
			fieldValues.put("narration", fieldValueViewModel);
		}
		return fieldValues; 
	}
	
	@Transactional(value = "transactionManagerForDocument")
	public List<LineItemBlockValuesViewModel> getLineItemComponentValues(int templateCode,int branchCode,int discountAccount,BigDecimal discountAmount) {
		List<LineItemBlockValuesViewModel> listLineItemBlockValuesViewModel = new ArrayList<>();
		Map<String, FieldValueViewModel> fieldValues = new HashMap<String, FieldValueViewModel>();
		Map<String, FieldValueViewModel> drFieldValues = new HashMap<String, FieldValueViewModel>();
		Map<Integer, Integer> componentFieldNos = new HashMap<Integer, Integer>();
		List<Integer> templateCodeList = new ArrayList<Integer>();
		templateCodeList.add(templateCode);
		componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateCodeList, 1);
		if (componentFieldNos.containsKey(5052)) {
			// Type value "2" with lookup "Cr" marks the first line as the credit side.
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5052,componentFieldNos.get(5052),"2","Cr","type");
			fieldValues.put("type", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5051)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5051,componentFieldNos.get(5051),"1","Cash A/c","account");
			fieldValues.put("account", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5053)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5053,componentFieldNos.get(5053),discountAmount.toString(),"","amount");
			fieldValues.put("amount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5059)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5059,componentFieldNos.get(5059),"Day End Process","","narration");
			fieldValues.put("narration", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5057)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5057,componentFieldNos.get(5057),"0.00","","billToBillRef");
			fieldValues.put("billToBillRef", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5058)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5058,componentFieldNos.get(5058),"0.00","","costCenterEntry");
			fieldValues.put("costCenterEntry", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5071)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5071,componentFieldNos.get(5071),"","","chequeNo");
			fieldValues.put("chequeNo", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5072)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5072,componentFieldNos.get(5072),"","","chequeDate");
			fieldValues.put("chequeDate", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5073)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5073,componentFieldNos.get(5073),"","","partyBank");
			fieldValues.put("partyBank", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5074)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5074,componentFieldNos.get(5074),"","","partyBankBranch");
			fieldValues.put("partyBankBranch", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5028)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5028,componentFieldNos.get(5028),"","","lineItemNarration");
			fieldValues.put("lineItemNarration", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5062)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5062,componentFieldNos.get(5062),"","","creditCardType");
			fieldValues.put("creditCardType", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5063)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5063,componentFieldNos.get(5063),"","","creditCardSubType");
			fieldValues.put("creditCardSubType", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5064)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5064,componentFieldNos.get(5064),"","","creditCardNo");
			fieldValues.put("creditCardNo", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5056)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5056,componentFieldNos.get(5056),"","","instrumentDetails");
			fieldValues.put("instrumentDetails", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5061)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5061,componentFieldNos.get(5061),"False","","tdsStatus");
			fieldValues.put("tdsStatus", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5155)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5155,componentFieldNos.get(5155),"","","tdsSectioncode");
			fieldValues.put("tdsSectioncode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5156)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5156,componentFieldNos.get(5156),"","","tdsConstitution");
			fieldValues.put("tdsConstitution", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5157)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5157,componentFieldNos.get(5157),"","","tdsAmount");
			fieldValues.put("tdsAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5158)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5158,componentFieldNos.get(5158),"","","tdsSurcharge");
			fieldValues.put("tdsSurcharge", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5159)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5159,componentFieldNos.get(5159),"","","tdsCessAmount");
			fieldValues.put("tdsCessAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5161)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5161,componentFieldNos.get(5161),"0","","tdsClubbingCode");
			fieldValues.put("tdsClubbingCode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5198)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			String locName = masterUtilityService.getMasterDescription(MasterTypes.MASTER_LOCATION, branchCode, MasterTable.PRIME_MASTER);
			fieldValueViewModel =this.initializeFieldViewModel(5198,componentFieldNos.get(5198),Integer.toString(branchCode),locName,"location");
			fieldValues.put("location", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5217)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5217,componentFieldNos.get(5217),"","","vatInformation");
			fieldValues.put("vatInformation", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5218)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5218,componentFieldNos.get(5218),"","","showAccountBalance");
			fieldValues.put("showAccountBalance", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5225)) {
			// The credit line carries the full amount in crAmount and zero in drAmount; the debit
			// line below swaps them.
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5225,componentFieldNos.get(5225),discountAmount.toString(),"","crAmount");
			fieldValues.put("crAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5226)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5226,componentFieldNos.get(5226),BigDecimal.ZERO.toString(),"","drAmount");
			fieldValues.put("drAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5231)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5231,componentFieldNos.get(5231),"","","partyName");
			fieldValues.put("partyName", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5232)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5232,componentFieldNos.get(5232),"","","partyGstDetail");
			fieldValues.put("partyGstDetail", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5233)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5233,componentFieldNos.get(5233),"","","referenceDetails");
			fieldValues.put("referenceDetails", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5234)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5234,componentFieldNos.get(5234),"","","hsnCode");
			fieldValues.put("hsnCode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5235)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5235,componentFieldNos.get(5235),"","","sGST");
			fieldValues.put("sGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5236)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5236,componentFieldNos.get(5236),"","","cGST");
			fieldValues.put("cGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5237)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5237,componentFieldNos.get(5237),"","","iGST");
			fieldValues.put("iGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5238)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5238,componentFieldNos.get(5238),"","","cESS");
			fieldValues.put("cESS", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5239)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5239,componentFieldNos.get(5239),"","","gstType");
			fieldValues.put("gstType", fieldValueViewModel);
		}
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		List<LineItemViewModel> listLineItemViewModel = new ArrayList<>();
	    LineItemViewModel lineItemViewModel = new LineItemViewModel();
	    lineItemViewModel.setLineNo(1);
	    lineItemViewModel.setValues(fieldValues);
	    listLineItemViewModel.add(lineItemViewModel);
	    
	    if (componentFieldNos.containsKey(5052)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5052,componentFieldNos.get(5052),"1","Dr","type");
			drFieldValues.put("type", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5051)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			// The debit account's lookup text is the description of the discountAccount master.
			String accName = masterUtilityService.getMasterDescription( MasterTypes.MASTER_ACCOUNT,discountAccount, MasterTable.PRIME_MASTER);
			fieldValueViewModel =this.initializeFieldViewModel(5051,componentFieldNos.get(5051),Integer.toString(discountAccount),accName,"account");
			drFieldValues.put("account", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5053)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5053,componentFieldNos.get(5053),discountAmount.toString(),"","amount");
			drFieldValues.put("amount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5059)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5059,componentFieldNos.get(5059),"Day End Process","","narration");
			drFieldValues.put("narration", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5057)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5057,componentFieldNos.get(5057),"0.00","","billToBillRef");
			drFieldValues.put("billToBillRef", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5058)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5058,componentFieldNos.get(5058),"0.00","","costCenterEntry");
			drFieldValues.put("costCenterEntry", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5071)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5071,componentFieldNos.get(5071),"","","chequeNo");
			drFieldValues.put("chequeNo", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5072)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5072,componentFieldNos.get(5072),"","","chequeDate");
			drFieldValues.put("chequeDate", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5073)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5073,componentFieldNos.get(5073),"","","partyBank");
			drFieldValues.put("partyBank", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5074)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5074,componentFieldNos.get(5074),"","","partyBankBranch");
			drFieldValues.put("partyBankBranch", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5028)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5028,componentFieldNos.get(5028),"","","lineItemNarration");
			drFieldValues.put("lineItemNarration", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5062)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5062,componentFieldNos.get(5062),"","","creditCardType");
			drFieldValues.put("creditCardType", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5063)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5063,componentFieldNos.get(5063),"","","creditCardSubType");
			drFieldValues.put("creditCardSubType", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5064)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5064,componentFieldNos.get(5064),"","","creditCardNo");
			drFieldValues.put("creditCardNo", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5056)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5056,componentFieldNos.get(5056),"","","instrumentDetails");
			drFieldValues.put("instrumentDetails", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5061)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5061,componentFieldNos.get(5061),"False","","tdsStatus");
			drFieldValues.put("tdsStatus", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5155)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5155,componentFieldNos.get(5155),"","","tdsSectioncode");
			drFieldValues.put("tdsSectioncode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5156)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5156,componentFieldNos.get(5156),"","","tdsConstitution");
			drFieldValues.put("tdsConstitution", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5157)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5157,componentFieldNos.get(5157),"","","tdsAmount");
			drFieldValues.put("tdsAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5158)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5158,componentFieldNos.get(5158),"","","tdsSurcharge");
			drFieldValues.put("tdsSurcharge", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5159)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5159,componentFieldNos.get(5159),"","","tdsCessAmount");
			drFieldValues.put("tdsCessAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5161)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5161,componentFieldNos.get(5161),"0","","tdsClubbingCode");
			drFieldValues.put("tdsClubbingCode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5198)) {
			FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
			String locName = masterUtilityService.getMasterDescription(MasterTypes.MASTER_LOCATION, branchCode, MasterTable.PRIME_MASTER);
			fieldValueViewModel =this.initializeFieldViewModel(5198,componentFieldNos.get(5198),Integer.toString(branchCode),locName,"location");
			drFieldValues.put("location", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5217)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5217,componentFieldNos.get(5217),"","","vatInformation");
			drFieldValues.put("vatInformation", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5218)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5218,componentFieldNos.get(5218),"","","showAccountBalance");
			drFieldValues.put("showAccountBalance", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5225)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5225,componentFieldNos.get(5225),BigDecimal.ZERO.toString(),"","crAmount");
			drFieldValues.put("crAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5231)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5231,componentFieldNos.get(5231),"","","partyName");
			drFieldValues.put("partyName", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5226)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5226,componentFieldNos.get(5226),discountAmount.toString(),"","drAmount");
			drFieldValues.put("drAmount", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5232)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5232,componentFieldNos.get(5232),"","","partyGstDetail");
			drFieldValues.put("partyGstDetail", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5233)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5233,componentFieldNos.get(5233),"","","referenceDetails");
			drFieldValues.put("referenceDetails", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5234)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5234,componentFieldNos.get(5234),"","","hsnCode");
			drFieldValues.put("hsnCode", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5235)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5235,componentFieldNos.get(5235),"","","sGST");
			drFieldValues.put("sGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5236)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5236,componentFieldNos.get(5236),"","","cGST");
			drFieldValues.put("cGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5237)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5237,componentFieldNos.get(5237),"","","iGST");
			drFieldValues.put("iGST", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5238)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5238,componentFieldNos.get(5238),"","","cESS");
			drFieldValues.put("cESS", fieldValueViewModel);
		}
		if (componentFieldNos.containsKey(5239)) {
			FieldValueViewModel fieldValueViewModel = this.initializeFieldViewModel(5239,componentFieldNos.get(5239),"","","gstType");
			drFieldValues.put("gstType", fieldValueViewModel);
		}

	    LineItemViewModel drLineItemViewModel = new LineItemViewModel();
	    drLineItemViewModel.setLineNo(2);
	    drLineItemViewModel.setValues(drFieldValues);
	    listLineItemViewModel.add(drLineItemViewModel);
	    // The block is numbered 1, which the voucher's account transactions reference through
	    // lineItemBlockNo.
	    lineItemBlockValuesViewModel.setBlockNo(1);
	    lineItemBlockValuesViewModel.setItems(listLineItemViewModel);
	    listLineItemBlockValuesViewModel.add(lineItemBlockValuesViewModel);
		return listLineItemBlockValuesViewModel; 
	}
	
	/**
	 * Creates one field value from its component code, field number, value, lookup text and name;
	 * the line-item builder uses it for most of its fields.
	 */
	private FieldValueViewModel initializeFieldViewModel(int dcCode,int fNo,String val,String lookupVal,String name) {
		FieldValueViewModel fieldValueViewModel  = new FieldValueViewModel();
		fieldValueViewModel.setDcCode(dcCode);
		fieldValueViewModel.setfNo(fNo);
		fieldValueViewModel.setValue(val);
		fieldValueViewModel.setLookup(lookupVal);
		fieldValueViewModel.setName(name);
		return fieldValueViewModel;
	}
	
	@SuppressWarnings({ "unchecked" })
	private  VoucherDetailsViewModel getVoucherDetailsForJv(int discAcCode,BigDecimal disAmount,int branchCode) {
		VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
		List<VoucherDetailsViewModel> voucherDetailList = new ArrayList<>();
		List<AccountsTransactionViewModel> listAccountsTransactionViewModel = new ArrayList<>();
		FieldAccountingEffect fieldEffect = new FieldAccountingEffect();
		detailsViewModel.setVoucherTypeCode(16);
		detailsViewModel.setHasAccountEffect(true);
		detailsViewModel.setTag("Journal");
		detailsViewModel.setSrNo(1);
		detailsViewModel.setAccountingEffectType((byte) 1); 
		detailsViewModel.setSeperateVouForCombinePayments(false);
		detailsViewModel.setPaymentDetailsEffect((byte) 1);
		detailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		detailsViewModel.setStCode(1); 
		List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<AccountsTransactionViewModel>();
		AccountsTransactionViewModel accountsTransactionViewModel = new AccountsTransactionViewModel();
		accountsTransactionViewModel.setAccEntryType(1);
		accountsTransactionViewModel.setItemLedgerAccountCode(0);
		accountsTransactionViewModel.setLineItemBlockNo(1);
		// The line numbers 1 and 2 set on these transactions match the line numbers set in
		// getLineItemComponentValues, so each entry refers to its own line.
		accountsTransactionViewModel.setLineItemNo(1);
		accountsTransactionViewModel.setActionrequest((byte) 1);
		accountsTransactionViewModel.setDepartmentCode(5);
		accountsTransactionViewModel.setAccountCode(1);
		String accountName = masterUtilityService.getMasterDescription( MasterTypes.MASTER_ACCOUNT, 1, MasterTable.PRIME_MASTER);
		// Negating the account-1 amount puts it on the side opposite the discount account entry.
		accountsTransactionViewModel.setAmount(disAmount.doubleValue()*-1);
		accountsTransactionViewModel.setAccountNarration(""); 
		accountsTransactionViewModel.setHsnCode(0); 
		accountsTransactionViewModel.setLocationCode(branchCode);
		accountsTransactionViewModel.setPartyGstnNo(""); 
		accountsTransactionViewModel.setStateCode(0); 
		accountsTransactionViewModel.setsGst(0); 
		accountsTransactionViewModel.setsGstP(0); 
		accountsTransactionViewModel.setcGst(0); 
		accountsTransactionViewModel.setcGstP(0); 
		accountsTransactionViewModel.setiGst(0); 
		accountsTransactionViewModel.setiGstP(0); 
		accountsTransactionViewModel.setCessGst(0); 
		accountsTransactionViewModel.setCessGstP(0); 
		listAccountsTransactionViewModel.add(accountsTransactionViewModel);
		AccountsTransactionViewModel discountAccountTransactionViewModel = new AccountsTransactionViewModel();
		discountAccountTransactionViewModel.setAccEntryType(1);
		discountAccountTransactionViewModel.setItemLedgerAccountCode(0);
		discountAccountTransactionViewModel.setLineItemBlockNo(1);
		discountAccountTransactionViewModel.setLineItemNo(2);
		discountAccountTransactionViewModel.setActionrequest((byte) 1);
		discountAccountTransactionViewModel.setDepartmentCode(5);
		discountAccountTransactionViewModel.setAccountCode(discAcCode);
		accountName = masterUtilityService.getMasterDescription( MasterTypes.MASTER_ACCOUNT,discAcCode, MasterTable.PRIME_MASTER);
		discountAccountTransactionViewModel.setAmount(disAmount.doubleValue());
		discountAccountTransactionViewModel.setAccountNarration(""); 
		discountAccountTransactionViewModel.setHsnCode(0); 
		discountAccountTransactionViewModel.setLocationCode(branchCode);
		discountAccountTransactionViewModel.setPartyGstnNo(""); 
		discountAccountTransactionViewModel.setStateCode(0); 
		discountAccountTransactionViewModel.setsGst(0); 
		discountAccountTransactionViewModel.setsGstP(0); 
		discountAccountTransactionViewModel.setcGst(0); 
		discountAccountTransactionViewModel.setcGstP(0); 
		discountAccountTransactionViewModel.setiGst(0); 
		discountAccountTransactionViewModel.setiGstP(0); 
		discountAccountTransactionViewModel.setCessGst(0); 
		discountAccountTransactionViewModel.setCessGstP(0); 
		listAccountsTransactionViewModel.add(discountAccountTransactionViewModel);
		detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModel);
		return detailsViewModel;
	}
	
	/**
	 * Returns the smallest masterCode among non-cancelled department masters for the tenant and
	 * company, falling back to 1 when there is no row or the minimum is null. Only the first
	 * selected column is read.
	 */
	@SuppressWarnings("unchecked")
	private Integer getDepartmentCode() {
		Integer departmentCode = 1;
		String hqlQueryBuilder = " select  min(pm.masterCode) as masterCode, pm.ownCode as ownCode   from PrimeMaster pm "
				+ " where pm.tenantCode=:tenantCode and pm.compCode=:compCode and pm.masterType=:masterType and pm.cancelFlag=0 ";
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_DEPARTMENT);
		List<Object[]> details = hqlQuery.list();
		if (details!=null && !details.isEmpty())
		{
			Object[] result = details.get(0);
			departmentCode = (Integer) result[0];
			if(departmentCode==null) {
				departmentCode = 1;
			}
		}
		else
		{
			departmentCode = 1;
		}
		return departmentCode;
	}
}
