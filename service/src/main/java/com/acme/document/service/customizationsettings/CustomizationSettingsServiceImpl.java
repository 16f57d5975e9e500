/*
 * Implements the customization settings service on DocumentDataRepository, building Hibernate
 * criteria and composite keys from the current tenant identity's tenant and company codes. The
 * reads fetch the rows for all three configuration levels at once, every row of the tenant and
 * company, or one row per field number. Saving a value builds the new row, then loads and evicts
 * any stored row with the same key, saves the new one and logs a narration comparing the old and
 * new values, all under the document transaction manager.
 */
package com.acme.document.service.customizationsettings;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.core.persistence.master.CustomizationSettingsId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose two collaborators are set only through the constructor.
 */
@Service
public class CustomizationSettingsServiceImpl extends 
							BaseTransactionServiceForDocument implements
							CustomizationSettingsService {

	private DocumentDataRepository documentDataRepository;
	/**
	 * Used only when saving a value, to get the changing user's login name and to store the log
	 * entry.
	 */
	private ActivityLogService activityLogService;
	
	/**
	 * Constructor Of Class.
	 * @param documentDataRepository
	 * @param activityLogService
	 */
	@SuppressWarnings("unused")
	@Autowired
	public CustomizationSettingsServiceImpl(
			DocumentDataRepository documentDataRepository,ActivityLogService activityLogService) {
		this.documentDataRepository = documentDataRepository;
		this.activityLogService = activityLogService;
	}

	/**
	 * Adds CustomizationSettings entity records to db.
	 * @param CustomizationSettings entity
	 * @return CustomizationSettings entity
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument")
	public CustomizationSettings addCustomizationSettings(
			CustomizationSettings entity) {
		return this.documentDataRepository.save(entity);
	}

	/**
	 * Gets CustomizationSettings entity for Id given.
	 * @param CustomizationSettingsId id
	 * @return CustomizationSettings entity object 
	 */
	@Override
	public CustomizationSettings getCustomizationSettingsbyId(
			CustomizationSettingsId id) {
		return this.documentDataRepository.getById(
				CustomizationSettings.class, id);
	}

	/**
	 * Updates CustomizationSettings entity records in db.
	 *  @param CustomizationSettings
	 * @return CustomizationSettings entity object 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument")
	public CustomizationSettings updateCustomizationSettings(
			CustomizationSettings entity) {
		// Returns the passed instance itself rather than a reloaded copy.
		this.documentDataRepository.saveOrUpdate(entity);
		return entity;
	}

	/**
	 * Deletes the CustomizationSettings entity records from db.
	 * @param CustomizationSettings
	 * @return CustomizationSettingsId entity id
	 */
	@Override
	public CustomizationSettingsId deleteCustomizationSettings(
			CustomizationSettings entity) {
		this.documentDataRepository.delete(entity);
		return entity.getId();
	}

	/**
	 * Gets user CustomizationSettings.
	 * @param tenantIdentity
	 * @return CustomizationSettings List
	 */
	@Override
	public List<CustomizationSettings> getCustomizationSettingsForUser(
			TenantIdentity tenantIdentity) {
		
		Criteria cr = this.documentDataRepository
				.createCriteria(CustomizationSettings.class);
		// Level codes 1, 2 and 3 as bytes, the type compared against id.configLevel below.
		List<Byte> listOfConfigLevel = Arrays.asList(new Byte("1"),new Byte("2"), new Integer(3).byteValue());
		// Each level is paired with its own entity code: level 1 with 0, level 2 with the
		// selected role and level 3 with the user code.
		List<Integer> listOfEntityCode = Arrays
				.asList(0, tenantIdentity.getCurrentSelectedRole(), tenantIdentity
						.getUserCode());
		int masterType = MasterTypes.MASTER_SETTINGS;
		// Keeps rows of the tenant, company and settings master type whose (level, entity) pair is
		// one of the three pairs; with role 5 and user 12 that is (1,0), (2,5) or (3,12), so other
		// roles' and users' rows are excluded.
		cr.add(
				Restrictions.eq("id.tenantCode", tenantIdentity.getTenantCode()))
				.add(
						Restrictions.eq("id.compCode", tenantIdentity
								.getCompCode())).add(
						Restrictions.disjunction()
								.add(Restrictions.and(Restrictions.eq("id.configLevel", listOfConfigLevel.get(0)), Restrictions.eq("id.entityCode", listOfEntityCode.get(0))))
								.add(Restrictions.and(Restrictions.eq("id.configLevel", listOfConfigLevel.get(1)), Restrictions.eq("id.entityCode", listOfEntityCode.get(1))))
								.add(Restrictions.and(Restrictions.eq("id.configLevel", listOfConfigLevel.get(2)), Restrictions.eq("id.entityCode", listOfEntityCode.get(2)))))
				.add(Restrictions.eq("id.masterType", masterType));
		// Rows of all three levels come back in one list with no ordering set, so callers tell
		// them apart by id.configLevel.
		return cr.list();
	}

	/**
	 * Gets All CustomizationSettings.
	 * @return CustomizationSettings List.
	 */
	@Override
	public List<CustomizationSettings> getAllSetting() {
		Criteria criteria = documentDataRepository.createCriteria(CustomizationSettings.class);
		// Filters only by tenant and company, taken from the repository's identity, so rows of
		// every level, entity and master type are returned.
		criteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("id.compCode", documentDataRepository.getTenantIdentity().getCompCode()));
		return criteria.list();
	}

	/**
	 * Gets all the values of Settings combination established.
	 * 
	 * @param configLevel
	 * @param selectedRoleOrUser
	 * @param fieldNoList
	 * @return CustomizationSettings List.
	 */
	@Override
	public List<CustomizationSettings> getCustomizationSettingValues(
			int configLevel, int selectedRoleOrUser, List<Long> fieldNoList) {
		List<CustomizationSettings> listOfSettingValue = new ArrayList<CustomizationSettings>();
		// One key lookup per field number, so the result keeps the length and order of fieldNoList
		// and holds whatever getById yields for each; an empty list gives an empty result.
		for (Long fieldNo : fieldNoList) {
			CustomizationSettings settingObj = getValuesOfFieldNo(fieldNo,
					configLevel, selectedRoleOrUser);
			listOfSettingValue.add(settingObj);
		}
		return listOfSettingValue;
	}

	/**
	 * Gets value of every settings field based on combination.
	 * 
	 * @param fieldNo
	 * @param cLevel
	 * @param levelCode
	 * @return
	 */
	private CustomizationSettings getValuesOfFieldNo(Long fieldNo, int cLevel,
			int levelCode) {
		int masterTypeCode = MasterTypes.MASTER_SETTINGS;
		// Tenant and company codes come from the repository's current identity; only the level,
		// entity and field number come from the caller.
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		CustomizationSettings result = new CustomizationSettings();
		CustomizationSettingsId sid = new CustomizationSettingsId();
		sid.setCompCode(tenantIdentity.getCompCode());
		sid.setTenantCode(tenantIdentity.getTenantCode());
		// The int becomes a byte through its decimal text, so a level outside -128 to 127 throws
		// NumberFormatException instead of wrapping.
		sid.setConfigLevel(Byte.valueOf(cLevel+""));
		sid.setEntityCode(levelCode);
		sid.setMasterType(masterTypeCode);
		// In the same way, a field number beyond int range, or a null one (which becomes the text
		// null), throws NumberFormatException.
		sid.setFieldNo(Integer.parseInt(fieldNo + ""));
		result = documentDataRepository.getById(
				CustomizationSettings.class, sid);
		return result;
	}

	/**
	 * Returns true whenever it completes; a HibernateException is rethrown as AcmeException, and
	 * any Exception marks the transaction for rollback.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean saveOrUpdateCustomizationSettingsValue(
			byte configLevelCode, int entityCode, int masterTypeCode,
			int fieldNoCode, String fieldValue, String fieldLookUpValue) {
		boolean flag = false;
		CustomizationSettings customizationSettings = new CustomizationSettings();
		CustomizationSettingsId customizationSettingsId = new CustomizationSettingsId();
		customizationSettingsId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		customizationSettingsId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		customizationSettingsId.setConfigLevel(configLevelCode);
		customizationSettingsId.setEntityCode(entityCode);
		customizationSettingsId.setMasterType(masterTypeCode);
		customizationSettingsId.setFieldNo(fieldNoCode);
		customizationSettings.setId(customizationSettingsId);
		customizationSettings.setFieldValue(fieldValue);
		customizationSettings.setFieldLookupValue(fieldLookUpValue);
		try {
			// Evict
		    CustomizationSettings 	orgCustSettings = new CustomizationSettings();
		    CustomizationSettingsId orgCustSettingsId = new CustomizationSettingsId();
			orgCustSettingsId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		    orgCustSettingsId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		    orgCustSettingsId.setConfigLevel(configLevelCode);
		    orgCustSettingsId.setEntityCode(entityCode);
		    orgCustSettingsId.setMasterType(masterTypeCode);
		    orgCustSettingsId.setFieldNo(fieldNoCode);
		    
		   // The stored row is loaded before the save so that its old lookup and value can still
		   // be quoted in the log.
		   orgCustSettings = documentDataRepository.getById(CustomizationSettings.class ,orgCustSettingsId);
			if (orgCustSettings != null) {
				// Detaching the loaded row lets saveOrUpdate attach the new instance with the same
				// identifier; Hibernate rejects a second instance for one key in a session.
				documentDataRepository.evict(orgCustSettings);
			}
			documentDataRepository.saveOrUpdate(customizationSettings);
			String settingsType = "";
			// Level 1 is labelled application and level 2 role; every other code, not only 3, is
			// labelled user.
			if (configLevelCode == 1) {
				settingsType = " Application Customization ";
			} else if (configLevelCode == 2) {
				settingsType = " Role Customization ";
			} else {
				settingsType = " User Customization ";
			}
			ActivityLog acLog = new ActivityLog();
			acLog.setEntityCode(entityCode);
			acLog.setModuleCode(ModuleNames.CUST_SETTINGS);
			acLog.setActivityType(2);
			// For example, field 7 at level 2 changing from lookup Yes with value 1 to No with
			// value 0 gives a narration ending in Settings No 7 Value 'Yes(1)' To 'No(0)'.
			if (orgCustSettings != null) {
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0)
						+ " Changed "
						+ settingsType
						+ " Settings No "
						+ fieldNoCode
						+ " Value '"
						+ orgCustSettings.getFieldLookupValue()
								+ "("
								+ orgCustSettings.getFieldValue()
								+ ")' To '"
								+ customizationSettings.getFieldLookupValue()
								+ "("
								+ customizationSettings.getFieldValue() + ")' ");
			}
			// With no stored row, the narration says Initialized and quotes only the new lookup
			// and value.
			if (orgCustSettings == null) {
				acLog.setNarration1(activityLogService.getChangedUserLoginName(0)
						+ " Initialized "
						+ settingsType
						+ " Settings No "
						+ fieldNoCode
						+ " To "
						+ customizationSettings.getFieldLookupValue() + "("
								+ customizationSettings.getFieldValue() + ")");
			}
			acLog.setKey1(fieldNoCode);
			activityLogService.addInActivityLog(acLog);

			flag = true;
			return flag;
		} catch (HibernateException ex) {
			// The Hibernate message is appended to the text; the method declares no throws clause,
			// so AcmeException is unchecked.
			throw new AcmeException(
					"Record not updated in Customization Settings" + ex);
		}

	}
}
