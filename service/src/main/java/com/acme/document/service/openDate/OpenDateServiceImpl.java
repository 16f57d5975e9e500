/*
 * Works out the business date a branch is operating on and the date limits for the current user
 * role, all scoped by the document repository's tenant identity. getOpenDate reads the branch's
 * OpenDay row, creating one dated today if none exists. It then decides whether a past open date
 * gives way to today, using isDayEndCompulsory and checkIsManager. getLockedUpToDate combines the
 * same compulsory setting with the role's locked-up-to date and next-dated entry flag, and
 * checkDayEndCompleted reports whether a day end is recorded for today.
 */
package com.acme.document.service.openDate;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.core.persistence.document.OpenDay;
import com.acme.document.core.persistence.document.OpenDayId;
import com.acme.document.core.persistence.master.MasterUserRole;
import com.acme.document.core.persistence.master.MasterUserRoleId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OpenDateServiceImpl extends BaseTransactionServiceForDocument implements OpenDateService {

	private DocumentDataRepository documentDataRepository;

	private TenantIdentity tenantIdentity;

	private DateUtility dateUtility;
	
	private CommonDataRepository commonDataRepository;

	@Autowired
	public OpenDateServiceImpl(DocumentDataRepository documentDataRepository,
			CommonDataRepository commonDataRepository, TenantIdentity tenantIdentity, DateUtility dateUtility) {
		this.documentDataRepository = documentDataRepository;
		this.tenantIdentity = tenantIdentity;
		this.dateUtility = dateUtility;
		this.commonDataRepository = commonDataRepository;
	}

	@SuppressWarnings("unchecked")
	@Transactional("transactionManagerForDocument")
	@Override
	public Map<String, String> getOpenDate(Integer branchCode) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		LocalDate openDate = dateUtility.getLocalDate();
		LocalDate systemDate = dateUtility.getLocalDate();
		boolean isCompulsoryDayEnd = false;

		Map<String, String> openDateMap = new LinkedHashMap<>();

		// Branch code 0 returns today's date at once, without reading or creating any OpenDay row
		// or checking day-end rules.
		if (branchCode == 0) {
			openDateMap.put("openDate", dateUtility.getLocalDateFormattedString(systemDate));
			return openDateMap;
		}

		isCompulsoryDayEnd = isDayEndCompulsory(tenant.getTenantCode(), tenant.getCompCode(), branchCode);

		String hqlQueryBuilder = " select  od.openDate as openDate, od.id.branchCode as branchCode "
				+ " from OpenDay od " + " where od.id.tenantCode=:tenantCode and od.id.compCode=:compCode and od.id.branchCode=:branchCode ";

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("branchCode", branchCode);

		List<Object[]> details = hqlQuery.list();

		// Only the first row is read, and since OpenDay is keyed by tenant, company and branch,
		// the filter matches at most that one row.
		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			openDate = (LocalDate) result[0];
		} else {
			// A branch seen for the first time gets an OpenDay row dated today, so later calls
			// read that row instead of creating another.
			addInOpenDay(branchCode, systemDate);
			openDate = systemDate;
		}

		/*
		 * If the system date is past the open date, the open date moves to the
		 * system date unless the branch requires a compulsory day end and the
		 * current role has day end permission for the branch.
		 */
		if (systemDate.isAfter(openDate)) {
			// Example: the stored open date is the 10th and today is the 12th. If the branch has
			// compulsory day end and the role holds day-end permission, the 10th is returned;
			// otherwise the 12th is. A stored date on or after today is returned unchanged, and
			// the OpenDay row itself is not updated here.
			if (!isCompulsoryDayEnd || !checkIsManager(branchCode)) {
				openDate = systemDate;
			}
		}

		openDateMap.put("openDate", dateUtility.getLocalDateFormattedString(openDate));
		return openDateMap;
	}
	
	@Transactional("transactionManagerForDocument")
	@Override
	public Map<String, Object> getLockedUpToDate(Integer locationCode, String openDate) {
		boolean allowNextDatedEntry = false;
		boolean isCompulsoryDayEnd = false;
		boolean lockedUpToDateNull = false;

		LocalDate lockedUpToDate;
		MasterUserRole masterUserRole;
		// fetch Branch for user selected location
		Integer branchCode = commonDataRepository.getBranchCode(locationCode);
		
		isCompulsoryDayEnd = isDayEndCompulsory(documentDataRepository.getTenantIdentity().getTenantCode(),
				documentDataRepository.getTenantIdentity().getCompCode(), branchCode);

		// openDate arrives as text in the date utility's format and serves as the fallback
		// locked-up-to date.
		LocalDate gloOpenDate = dateUtility.getLocalDateFormattedString(openDate);

		// The returned map carries lockedUpToDate as formatted text plus three booleans:
		// allowNextDatedEntry, isCompulsoryDayEnd and lockedUpToDateNull.
		Map<String, Object> dateMap = new LinkedHashMap<>();
		MasterUserRoleId masterUserRoleId = new MasterUserRoleId();

		masterUserRoleId.setLocationCode(locationCode);
		masterUserRoleId.setRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		masterUserRoleId.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		masterUserRole = documentDataRepository.getById(MasterUserRole.class, masterUserRoleId);

		if (masterUserRole != null) {
			lockedUpToDate = masterUserRole.getLockedUpToDate();
			allowNextDatedEntry = masterUserRole.isAllowNextDatedEntry();
			// A role record without a locked-up-to date falls back to the open date, and
			// lockedUpToDateNull reports true so callers can tell the fallback from a stored
			// value.
			if (lockedUpToDate == null) {
				lockedUpToDate = gloOpenDate;
				lockedUpToDateNull = true;
			} else {
				lockedUpToDateNull = false;
			}

		} else {
			// With no role record for this location, role and user, the open date is used, and
			// allowNextDatedEntry and lockedUpToDateNull both stay false.
			lockedUpToDate = gloOpenDate;
		}
		dateMap.put("lockedUpToDate", dateUtility.getLocalDateFormattedString(lockedUpToDate));
		dateMap.put("allowNextDatedEntry", allowNextDatedEntry);
		dateMap.put("isCompulsoryDayEnd", isCompulsoryDayEnd);
		dateMap.put("lockedUpToDateNull", lockedUpToDateNull);

		return dateMap;
	}

	/**
	 * Returns the branch's compulsory day-end flag from BranchInfo, keyed by tenant, company and
	 * branch; a branch with no BranchInfo row counts as not compulsory.
	 */
	boolean isDayEndCompulsory(Integer tenantCode, Integer compCode, Integer branchCode) {
		BranchInfoId branchId = new BranchInfoId();
		branchId.setBranchCode(branchCode);
		branchId.setCompCode(compCode);
		branchId.setTenantCode(tenantCode);
		BranchInfo branchInfo = commonDataRepository.getById(BranchInfo.class, branchId);
		if (branchInfo != null) {
			return branchInfo.isIsDayEndCompulsory();
		}
		return false;
	}

	/**
	 * Inserts the branch's first OpenDay row with day-end status 0, the given open date, the
	 * current role and user, and the current time as start time. It is saved inside the
	 * transaction of the calling getOpenDate.
	 */
	void addInOpenDay(Integer branchCode, LocalDate systemDate) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		OpenDay openDay = new OpenDay();
		OpenDayId id = new OpenDayId();
		id.setCompCode(tenant.getCompCode());
		id.setTenantCode(tenant.getTenantCode());
		id.setBranchCode(branchCode);
		openDay.setId(id);

		openDay.setDayEndStatus((byte) 0);
		openDay.setOpenDate(systemDate);
		openDay.setRoleCode(tenant.getCurrentSelectedRole());
		openDay.setUserCode(tenant.getUserCode());
		openDay.setStartTime(dateUtility.getLocalDateTime());

		documentDataRepository.save(openDay);

	}

	@SuppressWarnings({ "unchecked", "unused" })
	private boolean checkIsManager(Integer branchCode) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		int DAY_END_PROCESS = 207;
		int As_MANAGER = 2;

		boolean result = false;
		String hqlQueryBuilder = " select COALESCE(permittedRoles.operationMode, -1) as operationMode "
				+ " from ModulePermittedRoles permittedRoles "
				+ " where permittedRoles.tenantCode = :tenantCode "
				+ " and permittedRoles.compCode = :compCode "
				+ " and permittedRoles.moduleCode = :moduleCode "
				+ " and permittedRoles.locationCode =:branchCode "
				+ " and permittedRoles.roleCode = :roleCode ";

		Query hqlQuery = commonDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("moduleCode", DAY_END_PROCESS);
		hqlQuery.setParameter("roleCode", tenant.getCurrentSelectedRole());
		hqlQuery.setParameter("branchCode", branchCode);

		List<Byte> operationModesList = hqlQuery.list();
		// The role counts as permitted whenever any ModulePermittedRoles row exists for this
		// module, branch and role; the operation mode value itself is not inspected.
		if (!operationModesList.isEmpty()) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	@Transactional("transactionManagerForDocument")
	@Override
	public boolean checkDayEndCompleted() {

		LocalDate openDate = dateUtility.getLocalDate();
		LocalDate systemDate = dateUtility.getLocalDate();

		boolean dayEndCompleteFlag = false;

		// The query filters only on tenant, company and today's date, with no branch, so a day end
		// recorded today for any branch of the company makes the result true.
		String hqlQueryBuilder = " select  det.id.docDate as docDate, det.userCode as userCode,det.roleCode as roleCode "
				+ " from DayEndTable det "
				+ " where det.id.tenantCode=:tenantCode and det.id.compCode=:compCode and det.id.docDate=:todayDate ";

		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("todayDate", systemDate);

		List<Object[]> details = hqlQuery.list();

		if (details != null && !details.isEmpty()) {
			Object[] result = details.get(0);
			openDate = (LocalDate) result[0];
			dayEndCompleteFlag = true;
		} else {

			openDate = systemDate;
			dayEndCompleteFlag = false;
		}

		return dayEndCompleteFlag;
	}

}
