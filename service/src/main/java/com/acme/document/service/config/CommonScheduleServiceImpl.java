/*
 * Persists scheduler configuration rows (ScheduleMaster) for the current tenant and company, and
 * records an ActivityLog entry for every create, update, delete and activate or deactivate call.
 * Each mutating method calls activityLogCommonSchedule before it writes, so except in the add case
 * the log step reads the stored row first and can describe old values against new ones.
 * getCommonSchedule and getlkpsComActLog turn the numeric codes for schedule type, schedule,
 * engine and request method into labels. getEngineUrlKey and getEngineUrl resolve an engine code
 * to a configured base URL. All queries are scoped by the tenant identity held by
 * documentDataRepository.
 */
package com.acme.document.service.config;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.master.ScheduleMaster;
import com.acme.document.core.persistence.master.ScheduleMasterId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.AutoNoGenerationDocService;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CommonScheduleServiceImpl extends BaseTransactionServiceForDocument implements CommonScheduleService {

	/**
	 * Source of HQL queries, saves and lookups, and of the tenant and company codes that scope
	 * every query here.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private AutoNoGenerationDocService autoNoGenerationDocService;
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Supplies the login name used in narrations and persists the finished ActivityLog.
	 */
	@Autowired
	private ActivityLogService activityLogService;

	@Override
	public List<Map<String, Object>> getCommonSchedule() {

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// Each CASE maps a stored code to a label. scheduleType 1 is 'Repetative', 2 is 'Daily'
		// and any other value is 'Monthly'. schedule, requestMethod and engine fall back to an
		// empty string when unmatched, so engine 9 yields ''. The raw codes are also returned
		// under the ...Code aliases. The LEFT JOIN keeps schedules whose location has no
		// PrimeMaster row, and gives locName a single space for them.
		String queryStr = " SELECT a.id.masterCode AS masterCode,a.description AS smsDesc,a.scheduleType AS scheduleTypeCode, (CASE WHEN a.scheduleType =1 THEN 'Repetative' ELSE CASE WHEN a.scheduleType =2 THEN 'Daily' ELSE 'Monthly' END END) AS scheduleType,  "
				+ " a.className AS className,a.timeOfDay AS timeOfDay,a.dayOfMonth AS dayOfMonths,a.timeInterval AS timeInterval,  a.locationCode AS locCode,COALESCE(b.description, ' ') AS locName,a.weekDay AS weekDay,a.offDay AS offDay,a.isActive AS active, "
				+ " a.param1 AS param1,a.param2 AS param2,a.param3 AS param3,a.param4 AS param4,a.param5 AS param5,  a.schedule AS scheduleCode,a.engine AS engineCode,a.requestMethod AS requestMethodCode,a.requestData AS requestData,  "
				+ " (CASE WHEN a.schedule =1 THEN 'Class' ELSE CASE WHEN a.schedule =2 THEN 'Url' ELSE '' END END) AS schedule,(CASE WHEN a.requestMethod =1 THEN 'GET' ELSE CASE WHEN a.requestMethod =2 THEN 'POST' ELSE '' END END) AS requestMethod, "
				+ " (CASE WHEN a.engine =1 THEN 'ACCOUNTING' ELSE CASE WHEN a.engine =2 THEN 'BI'  ELSE CASE WHEN a.engine =3  THEN 'CRM'  " + " ELSE CASE WHEN a.engine =4  THEN 'DOCUMENT' "
				+ " ELSE CASE WHEN a.engine =5  THEN 'HR' ELSE CASE WHEN a.engine =6  THEN 'INVENTORY' ELSE CASE WHEN a.engine =7  THEN 'SCM' " + " ELSE '' END END END END END END END ) AS engine "
				+ " FROM ScheduleMaster a LEFT JOIN PrimeMaster b ON a.id.compCode=b.compCode AND a.id.tenantCode=b.tenantCode "
				+ " AND a.locationCode=b.masterCode AND b.masterType=:locMasterType " + " WHERE a.id.compCode=:compCode AND a.id.tenantCode=:tenantCode GROUP BY a.id.masterCode ORDER BY scheduleType ";
		Query hqlQuery = documentDataRepository.createQuery(queryStr);

		// Default Parameters
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("locMasterType", MasterTypes.MASTER_LOCATION);
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the AS aliases above, such as
		// masterCode, locName and engine, which is why the method returns maps rather than
		// entities.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();

		return result;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean addUpdateCommonSchedule(ScheduleMaster scheduleMaster, OperationType operationType) {
		boolean result = false;
		int mstCode = 0;
		try {
			// The log is written before the save and gets code 0. Its entity code is read from
			// scheduleMaster's own id instead, so that id must already be set.
			if (operationType == OperationType.CREATE) {
				activityLogCommonSchedule(operationType, mstCode, scheduleMaster);
				scheduleMaster = documentDataRepository.save(scheduleMaster);
			} else {
				// For updates, the log step loads the stored row under this master code and
				// compares it field by field with the incoming object before saveOrUpdate
				// overwrites it.
				activityLogCommonSchedule(operationType, scheduleMaster.getId().getMasterCode(), scheduleMaster);
				scheduleMaster = documentDataRepository.saveOrUpdate(scheduleMaster);
			}
		} catch (Exception ex) {
			result = false;
			// Any failure from logging or saving surfaces as AcmeException, which matches
			// rollbackFor and undoes the transaction. true is returned only when no exception
			// occurred.
			throw new AcmeException("Error: Can Not Add/Update Record :-" + ex);
		}
		result = true;
		return result;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean deleteCommonSchedule(final long mstCode) {

		// The log entry is built from the stored row before the delete runs. It is written even
		// when mstCode is not positive and nothing is deleted.
		OperationType operationType = OperationType.DELETE;
		ScheduleMaster scheduleMaster = new ScheduleMaster();
		activityLogCommonSchedule(operationType, mstCode, scheduleMaster);

		boolean result = false;
		try {
			// Codes of zero or below skip the delete and return false.
			if (mstCode > 0) {
				final String queryString = " delete from ScheduleMaster a  where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode =:masterCode ";

				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("masterCode", mstCode);
				try {
					// The result is true only if at least one row matched tenant, company and
					// master code. A failure here is wrapped, then caught by the outer handler and
					// wrapped once more.
					result = hqlQuery.executeUpdate() > 0;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can Not Delete Record  :-" + ex);
				}
			}
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can Not Delete Record :-" + ex);
		}
		return result;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public boolean activeDeactiveCommonSchedule(final long mstCode, boolean isActive) {
		// The flag picks the ACTIVE or DEACTIVE operation, so the log narration reads Activated or
		// Deactivated.
		OperationType operationType;
		if (isActive) {
			operationType = OperationType.ACTIVE;
		} else {
			operationType = OperationType.DEACTIVE;
		}
		ScheduleMaster scheduleMaster = new ScheduleMaster();
		// As with delete, the log is written before the update, whether or not mstCode is
		// positive.
		activityLogCommonSchedule(operationType, mstCode, scheduleMaster);
		boolean result = false;
		try {
			if (mstCode > 0) {
				final String queryString = " update ScheduleMaster a set a.isActive =:active  where a.id.tenantCode=:tenantCode and a.id.compCode=:compCode and a.id.masterCode=:masterCode ";
				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("active", isActive);
				hqlQuery.setParameter("masterCode", mstCode);
				try {
					// When no row with that master code exists for the current tenant and company,
					// the method returns false rather than throwing.
					result = hqlQuery.executeUpdate() > 0;
				} catch (Exception ex) {
					result = false;
					throw new AcmeException("Error: Can not active/deactive  schedule. :-" + ex);
				}
			}
		} catch (Exception ex) {
			result = false;
			throw new AcmeException("Error: Can not active/deactive  scheduling configuration. :-" + ex);
		}
		return result;
	}

	/**
	 * Builds one ActivityLog for a schedule change and hands it to activityLogService. It returns
	 * that service's result and converts HibernateException into AcmeException.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean activityLogCommonSchedule(OperationType operationType, long mstCode, ScheduleMaster newScheduleMaster) {

		boolean maintainFlag = false;
		int action = 0;
		// Branching uses the enum ordinal: 1 is handled as add, 2 as an edit with field
		// comparison, 3 as delete, 8 as activate and 9 as deactivate. Any other ordinal gets no
		// narration.
		action = operationType.ordinal();
		try {
			ScheduleMaster orgSchdMst = new ScheduleMaster();
			ScheduleMasterId orgSchdMstId = new ScheduleMasterId();
			// For any ordinal other than 1, the stored row is looked up by tenant, company and
			// mstCode. If none exists, orgSchdMst becomes null.
			if (action != 1) {
				orgSchdMstId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				orgSchdMstId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				orgSchdMstId.setMasterCode(mstCode);
				orgSchdMst = documentDataRepository.getById(ScheduleMaster.class, orgSchdMstId);
				if (orgSchdMst != null) {
					// Evicting detaches the loaded copy, so the session holds no second instance
					// with this id when the caller saves the incoming object afterwards.
					documentDataRepository.evict(orgSchdMst);
				}
			}

			ActivityLog acLog = new ActivityLog();

			if (action == 1) {
				acLog.setEntityCode((int) newScheduleMaster.getId().getMasterCode());
			} else {
				acLog.setEntityCode((int) mstCode);
			}
			acLog.setModuleCode(ModuleNames.COMMON_SCHEDULE);
			acLog.setActivityType(action);
			acLog.setDateTime(LocalDateTime.now());
			acLog.setStartDateTime(LocalDateTime.now());

			// For an edit, narration1 starts with the user name plus " Changed" and gets one Old
			// Val/New Val fragment per differing field. For example, a description change from
			// 'Nightly' to 'Hourly' appends " 'Description' Old Val: 'Nightly' New Val: 'Hourly'".
			// Text fields compare case-insensitively, so a change only in letter case is not
			// logged. This path reads every compared field of both orgSchdMst and the new object,
			// so both must be present and populated.
			if (action == 2) {

				acLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(0)) + " Changed");
				if (!newScheduleMaster.getDescription().equalsIgnoreCase(orgSchdMst.getDescription().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Description' Old Val: '" + orgSchdMst.getDescription() + "' New Val: '" + newScheduleMaster.getDescription()
							+ "'");
				}
				if (!newScheduleMaster.getClassName().equalsIgnoreCase(orgSchdMst.getClassName().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Class/Url Name' Old Val: '" + orgSchdMst.getClassName() + "' New Val: '" + newScheduleMaster.getClassName() + "'");
				}
				// Coded fields are logged as labels via getlkpsComActLog. Each call passes the
				// code in the argument slot for its kind and zero in the others.
				if (newScheduleMaster.getScheduleType().intValue() != orgSchdMst.getScheduleType().intValue()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Schedule Type' Old Val: '"
							+ getlkpsComActLog(orgSchdMst.getScheduleType().intValue(), 0, 0, 0, 0) + "' New Val:'"
							+ getlkpsComActLog(newScheduleMaster.getScheduleType().intValue(), 0, 0, 0, 0) + "'");
				}
				if (newScheduleMaster.getLocationCode() != orgSchdMst.getLocationCode()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Location' Old Val: '" + getlkpsComActLog(0, orgSchdMst.getLocationCode(), 0, 0, 0) + "' New Val:'"
							+ getlkpsComActLog(0, newScheduleMaster.getLocationCode(), 0, 0, 0) + "'");
				}

				// Both timeOfDay values are rendered as strings and parsed as ISO local
				// date-times, so their toString form must have that shape for the comparison to
				// run.
				LocalDateTime date1 = LocalDateTime.parse(newScheduleMaster.getTimeOfDay().toString());
				LocalDateTime date2 = LocalDateTime.parse(orgSchdMst.getTimeOfDay().toString());

				if (date2.compareTo(date1) != 0) {
					acLog.setNarration1(acLog.getNarration1() + " 'Time Of Day' Old Val: '" + orgSchdMst.getTimeOfDay() + "' New Val: '" + newScheduleMaster.getTimeOfDay() + "'");
				}

				if (newScheduleMaster.getTimeInterval().intValue() != orgSchdMst.getTimeInterval().intValue()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Time Interval' Old Val: '" + orgSchdMst.getTimeInterval() + "' New Val: '" + newScheduleMaster.getTimeInterval() + "'");
				}
				if (!newScheduleMaster.getParam1().equalsIgnoreCase(orgSchdMst.getParam1().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Param1' Old Val: '" + orgSchdMst.getParam1() + "' New Val: '" + newScheduleMaster.getParam1() + "'");
				}
				if (!newScheduleMaster.getParam2().equalsIgnoreCase(orgSchdMst.getParam2().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Param2' Old Val: '" + orgSchdMst.getParam2() + "' New Val: '" + newScheduleMaster.getParam2() + "'");
				}
				if (!newScheduleMaster.getParam3().equalsIgnoreCase(orgSchdMst.getParam3().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Param3' Old Val: '" + orgSchdMst.getParam3() + "' New Val: '" + newScheduleMaster.getParam3() + "'");
				}
				if (!newScheduleMaster.getParam4().equalsIgnoreCase(orgSchdMst.getParam4().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Param4' Old Val: '" + orgSchdMst.getParam4() + "' New Val: '" + newScheduleMaster.getParam4() + "'");
				}
				if (!newScheduleMaster.getParam5().equalsIgnoreCase(orgSchdMst.getParam5().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Param5' Old Val: '" + orgSchdMst.getParam5() + "' New Val: '" + newScheduleMaster.getParam5() + "'");
				}
				if (newScheduleMaster.getSchedule().intValue() != orgSchdMst.getSchedule().intValue()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Schedule' Old Val: '" + getlkpsComActLog(0, 0, orgSchdMst.getSchedule().intValue(), 0, 0) + "' New Val:'"
							+ getlkpsComActLog(0, 0, newScheduleMaster.getSchedule().intValue(), 0, 0) + "'");
				}
				if (newScheduleMaster.getEngine().intValue() != orgSchdMst.getEngine().intValue()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Engine' Old Val: '" + getlkpsComActLog(0, 0, 0, orgSchdMst.getEngine().intValue(), 0) + "' New Val:'"
							+ getlkpsComActLog(0, 0, 0, newScheduleMaster.getEngine().intValue(), 0) + "'");
				}
				if (newScheduleMaster.getRequestMethod().intValue() != orgSchdMst.getRequestMethod().intValue()) {
					acLog.setNarration1(acLog.getNarration1() + " 'Request Method' Old Val: '" + getlkpsComActLog(0, 0, 0, 0, orgSchdMst.getRequestMethod().intValue()) + "' New Val:'"
							+ getlkpsComActLog(0, 0, 0, 0, newScheduleMaster.getRequestMethod().intValue()) + "'");
				}
				if (!newScheduleMaster.getRequestData().equalsIgnoreCase(orgSchdMst.getRequestData().toString())) {
					acLog.setNarration1(acLog.getNarration1() + " 'Request Data' Old Val: '" + orgSchdMst.getRequestData() + "' New Val: '" + newScheduleMaster.getRequestData() + "'");
				}

			}
			// This switch runs after the edit block. Ordinal 2 falls to default, so the change
			// narration stays, while the other listed cases replace narration1 outright.
			switch (action) {
			case 1:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(0)) + " Added '" + newScheduleMaster.getDescription() + "' Schedule");
				break;
			case 3:
				// Delete, activate and deactivate use the description of the row read earlier, or
				// an empty name if no row was found.
				acLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(0)) + " Deleted '" + (orgSchdMst != null ? orgSchdMst.getDescription() : "") + "' Schedule");
				break;
			case 8:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(0)) + " Activated '" + (orgSchdMst != null ? orgSchdMst.getDescription() : "") + "' Schedule");
				break;
			case 9:
				acLog.setNarration1(activityLogService.getChangedUserLoginName(Integer.valueOf(0)) + " Deactivated '" + (orgSchdMst != null ? orgSchdMst.getDescription().toString() : "") + "' Schedule");
				break;
			default:
				break;
			}

			// The returned flag is whatever addInActivityLog reports.
			maintainFlag = activityLogService.addInActivityLog(acLog);

		} catch (HibernateException ex) {
			throw new AcmeException("Error" + ex);
		}

		return maintainFlag;
	}

	/**
	 * Turns one code into its display label; the calls in this class set one argument and leave
	 * the rest at zero. Checks run in the order schedule type, schedule, request method, engine,
	 * location, so a later non-zero argument would override an earlier label.
	 */
	public String getlkpsComActLog(int schdTypeCode, int locCode, int scheduleCode, int engineCode, int reqMethodCode) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		String queryString = "";

		String lkpName = "";
		// Same mapping as the list query: 1 is Repetative, 2 is Daily and any other positive code
		// is Monthly, so (2,0,0,0,0) returns "Daily".
		if (schdTypeCode > 0) {
			if (schdTypeCode == 1) {
				lkpName = "Repetative";
			} else if (schdTypeCode == 2) {
				lkpName = "Daily";
			} else {
				lkpName = "Monthly";
			}
		}

		// Any positive code other than 1 is labelled Url. Request method likewise treats every
		// positive code other than 1 as POST.
		if (scheduleCode > 0) {
			if (scheduleCode == 1) {
				lkpName = "Class";
			} else {
				lkpName = "Url";
			}
		}

		if (reqMethodCode > 0) {
			if (reqMethodCode == 1) {
				lkpName = "GET";
			} else {
				lkpName = "POST";
			}
		}

		// Engine codes outside 1 to 7 leave the label unchanged, which is "" when no other
		// argument is set.
		if (engineCode > 0) {
			switch (engineCode) {
			case 1:
				lkpName = "ACCOUNTING";
				break;
			case 2:
				lkpName = "BI";
				break;
			case 3:
				lkpName = "CRM";
				break;
			case 4:
				lkpName = "DOCUMENT";
				break;
			case 5:
				lkpName = "HR";
				break;
			case 6:
				lkpName = "INVENTORY";
				break;
			case 7:
				lkpName = "SCM";
				break;
			}
		}

		// Location is the only lookup that queries the database. It reads the PrimeMaster
		// description for that location code under the current tenant and company.
		if (locCode > 0) {
			queryString = " SELECT description AS locName FROM PrimeMaster  WHERE compCode=:compCode AND tenantCode=:tenantCode AND masterCode=:locCode AND masterType=:locMasterType ";

			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			if (locCode > 0) {
				hqlQuery.setParameter("locCode", locCode);
				hqlQuery.setParameter("locMasterType", MasterTypes.MASTER_LOCATION);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			resultMap = (Map<String, Object>) hqlQuery.uniqueResult();
			// If no matching location row exists, the label keeps its earlier value.
			if (locCode > 0 && resultMap != null)
				lkpName = (String) resultMap.get("locName");
		}
		return lkpName;
	}

	@Override
	public String getEngineUrlKey(Integer engineCode) {
		String engineUrl = null;
		// Unboxing a null engineCode in this switch throws NullPointerException.
		switch (engineCode) {
		case 1:
			engineUrl = "URL_FOR_ACCOUNTING";
			break;
		case 2:
			engineUrl = "URL_FOR_BI";
			break;
		case 3:
			engineUrl = "URL_FOR_CRM";
			break;
		case 4:
			engineUrl = "URL_FOR_DOCUMENT";
			break;
		case 5:
			engineUrl = "URL_FOR_HR";
			break;
		case 6:
			engineUrl = "URL_FOR_INVENTORY";
			break;
		case 7:
			engineUrl = "URL_FOR_SCM";
			break;
		// Codes outside 1 to 7 give an empty key rather than null.
		default:
			engineUrl = "";
			break;
		}
		return engineUrl;
	}

	@Override
	public String getEngineUrl(String engineUrlKey) {
		// Resolves a key from getEngineUrlKey, such as URL_FOR_HR for engine 5, through the static
		// lookup in MasterCommonDataSourceService.
		return MasterCommonDataSourceService.getEngineUrl(engineUrlKey);
	}
}
