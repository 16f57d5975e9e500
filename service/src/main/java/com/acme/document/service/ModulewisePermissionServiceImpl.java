/*
 * Manages per-module permission rules: the actions defined for a module, the detail rows that
 * grant an action to a user, role or location, and the runtime check that decides whether a
 * request is permitted. Reads run HQL with ALIAS_TO_ENTITY_MAP and return lists of maps keyed by
 * the query aliases. Most queries are limited to the tenant, and usually the application, taken
 * from the repository's tenant identity. The write methods that catch failures rethrow them as
 * AcmeException inside the document transaction manager, so the work is rolled back.
 * getActionDetails first loads the action's configuration, checks that the request carries the
 * codes that configuration needs, and then looks for any matching detail row.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.core.persistence.document.ModulewiseActions;
import com.acme.document.core.persistence.document.ModulewiseActionsDetails;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; the secured module list goes through commonDataRepository and everything
 * else through documentDataRepository.
 */
@Service
public class ModulewisePermissionServiceImpl extends BaseTransactionServiceForDocument
        implements ModulewisePermissionService {

  /**
   * Used only by getModuleList, which also takes its tenant code from this repository.
   */
  private CommonDataRepository commonDataRepository;
  /**
   * Backs every other query and supplies the tenant, application and company codes used as
   * filters.
   */
  private DocumentDataRepository documentDataRepository;

  @Autowired
  public ModulewisePermissionServiceImpl(CommonDataRepository commonDataRepository,
      DocumentDataRepository documentDataRepository) {
    this.commonDataRepository = commonDataRepository;
    this.documentDataRepository = documentDataRepository;
  }

  /**
   * Get secured module list
   *
   * @return List<Map<String, Object>>
   */
  @Override
  public List<Map<String, Object>> getModuleList() {
    // COALESCE turns null code, title and action into empty strings, so each map holds non-null
    // values under mCode, modNm and act; only modules flagged security = true for the current
    // tenant are listed.
    String queryString = " SELECT  COALESCE(id.moduleCode,'') AS mCode, COALESCE(title,'') AS modNm, "
        + "COALESCE(action,'') AS act  FROM  Modules  WHERE  id.tenantCode = :tenantCode AND security = :security ";
    Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("security", true);
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    return hqlQuery.list();
  }

  /**
   * Get Module wise actions list
   *
   * @param moduleCode
   * @return List<Map<String, Object>>
   */
  @Override
  public List<Map<String, Object>> getModuleWiseActions(int moduleCode) {
    // Returns one map per action of the module in the current application and tenant; unlike the
    // detail query these values are not coalesced, so nulls pass through.
    String queryString = " SELECT  ma.actionCode AS actionCode, "
        + " ma.action AS actionName, "
        + " ma.permissionLevel AS permissionLevel, "
        + " ma.restrictLocation AS restrictLocation"
        + "  FROM  ModulewiseActions ma "
        + " WHERE "
        + " ma.applicationCode = :applicationCode "
        + " AND ma.tenantCode = :tenantCode "
        + " AND ma.moduleCode = :moduleCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("moduleCode", moduleCode);
    hqlQuery.setParameter("applicationCode",
        documentDataRepository.getTenantIdentity().getApplicationCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    List<Map<String, Object>> actionList = hqlQuery.list();
    return actionList;
  }

  /**
   * Get Module wise action details
   *
   * @param moduleCode
   * @param actionCode
   * @return List<Map<String, Object>>
   */
  @Override
  public List<Map<String, Object>> getModuleWiseActionDetails(int moduleCode, int actionCode) {
    // The inner join keeps only actions that have detail rows, while the three left joins only add
    // display names, so a detail whose user, role or location has no active match still appears,
    // with an empty name and its code kept; COALESCE replaces null codes with 0.
    String queryString = " SELECT "
        + "COALESCE(mad.ownCode,0) AS ownCode, "
        + "COALESCE(ma.moduleCode,0) AS moduleCode, "
        + "COALESCE(ma.action,'') AS actionName, "
        + "COALESCE(mad.actionValue,0) AS actionValue, "
        + "COALESCE(mad.userCode,0) AS userCode, "
        + "COALESCE(mu.login,'') AS user, "
        + "COALESCE(mad.roleCode,0) AS roleCode, "
        + "COALESCE(mr.description,'') AS role, "
        + "COALESCE(mad.locationCode,0) AS locationCode, "
        + "COALESCE(pm.description,'') AS location, "
        + "COALESCE(ma.permissionLevel,'0') AS permissionLevel, "
        + "COALESCE(ma.restrictLocation,0) AS restrictLocation "
        + "FROM "
        + " ModulewiseActions ma "
        + " JOIN "
        + " ModulewiseActionsDetails mad ON ma.actionCode = mad.actionCode "
        + "LEFT JOIN MasterUser mu ON mad.userCode = mu.userCode AND mu.tenantCode = :tenantCode AND mu.compCode = :compCode AND mu.isActive = :isActive "
        + "LEFT JOIN MasterRole mr ON mad.roleCode = mr.roleCode AND mr.tenantCode = :tenantCode AND mr.compCode = :compCode AND mr.isActive = :isActive "
        + "LEFT JOIN PrimeMaster pm ON mad.locationCode = pm.masterCode AND pm.tenantCode = :tenantCode AND pm.compCode = :compCode AND pm.masterType = :locationMaster "
        + "WHERE ma.applicationCode = :applicationCode AND ma.tenantCode = :tenantCode AND ma.moduleCode = :moduleCode AND ma.actionCode = :actionCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("moduleCode", moduleCode);
    hqlQuery.setParameter("actionCode", actionCode);
    hqlQuery.setParameter("applicationCode",
        documentDataRepository.getTenantIdentity().getApplicationCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    // Location names come from PrimeMaster rows of master type 1; the isActive filter applies to
    // users and roles only.
    hqlQuery.setParameter("locationMaster", 1);
    hqlQuery.setParameter("isActive", true);
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    List<Map<String, Object>> actionDetails = hqlQuery.list();
    return actionDetails;
  }

  /**
   * Save Module wise permission
   *
   * @param entity
   * @return boolean
   */
  @Override
  @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
  public boolean saveModulePermissions(ModulewiseActionsDetails entity) {
    boolean result = false;
    // A permission is stored only when its actionValue is true; a false value saves nothing and
    // the method returns false.
    if (entity.getActionValue()) {
      try {
        documentDataRepository.save(entity);
        result = true;
      } catch (Exception ex) {
        result = false;
        // AcmeException is thrown without a throws clause, so it is unchecked, leaves the method
        // and, under rollbackFor = Exception, rolls the transaction back.
        throw new AcmeException("Can Not Save Record :-" + ex);
      }
    }
    return result;
  }

  /**
   * Update Module wise permission
   *
   * @param entity
   * @return boolean
   */
  @Override
  @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
  public boolean updateModulePermissions(ModulewiseActionsDetails entity) {
    boolean result = false;
    // A true actionValue stores the row after a duplicate check; a false one deletes the stored
    // row identified by ownCode instead.
    if (entity.getActionValue()) {
      // Counts rows with the same user, role, location and action in the entity's tenant and
      // application; any match aborts with an exception before saveOrUpdate runs.
      long count = recordAlreadyExist(entity);
      if (count > 0) {
        throw new AcmeException("Same Record Already Exist");
      } else {
        try {
          documentDataRepository.saveOrUpdate(entity);
          result = true;
        } catch (Exception ex) {
          result = false;
          throw new AcmeException("Can Not Update Record :-" + ex);
        }
      }
    } else {
      // Delegates to delModulePermissions, so an ownCode of 0 or less returns false and deletes
      // nothing.
      result = delModulePermissions(entity.getOwnCode());
    }
    return result;
  }

  /**
   * Delete Module wise permission
   *
   * @param ownCode
   * @return boolean
   */
  @Override
  @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
  public boolean delModulePermissions(int ownCode) {
    boolean result = false;
    // Non-positive codes are rejected up front and give false without touching the database.
    if (ownCode > 0) {
      Query hqlQuery = deleteSelectedPermissions(ownCode);
      try {
        // The count of deleted rows is ignored, so a code that matches nothing still returns true.
        hqlQuery.executeUpdate();
        result = true;
      } catch (Exception ex) {
        result = false;
        throw new AcmeException("Can Not Delete Record :-" + ex);
      }
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Builds, but does not run, the delete limited to the current tenant and application; the caller
   * executes it inside its own try block.
   */
  private Query deleteSelectedPermissions(int ownCode) {
    String queryString = " DELETE from ModulewiseActionsDetails  WHERE tenantCode= :tenantCode"
        + " AND applicationCode= :applicationCode AND ownCode = :ownCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("applicationCode",
        documentDataRepository.getTenantIdentity().getApplicationCode());
    hqlQuery.setParameter("ownCode", ownCode);
    return hqlQuery;
  }

  /**
   * Get module permission based user/role/location
   *
   * @param moduleCode
   * @param actionCode
   * @param requestData
   * @param isPermitted
   * @return boolean
   */
  @Override
  public boolean getActionDetails(int moduleCode, int actionCode,
      Map<String, Object> requestData, boolean isPermitted) {
    // Codes absent from requestData stay 0, which the checks below treat as not supplied; a
    // present value must be an Integer for the cast to succeed.
    int userCode = 0;
    int roleCode = 0;
    int locationCode = 0;

    if (requestData.containsKey("userCode")) {
      userCode = (int) requestData.get("userCode");
    }
    if (requestData.containsKey("roleCode")) {
      roleCode = (int) requestData.get("roleCode");
    }
    if (requestData.containsKey("locationCode")) {
      locationCode = (int) requestData.get("locationCode");
    }
    Criteria actionConfig = documentDataRepository.createCriteria(ModulewiseActions.class)
        .add(Restrictions.eq("moduleCode", moduleCode))
        .add(Restrictions.eq("actionCode", actionCode))
        .add(Restrictions.eq("applicationCode",
            documentDataRepository.getTenantIdentity().getApplicationCode()))
        .add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()));
    // uniqueResult expects at most one configuration per module, action, application and tenant;
    // when none exists the checks are skipped and the caller's isPermitted is returned unchanged.
    ModulewiseActions currentActionConfig = (ModulewiseActions) actionConfig.uniqueResult();

    if (currentActionConfig != null) {
      // Level "1" grants by role and level "2" by user, so the matching code must be positive;
      // when restrictLocation is false a positive location code is also required, and any missing
      // code denies at once.
      if ((currentActionConfig.getPermissionLevel().equalsIgnoreCase("1")) && (roleCode <= 0)) {
        return false;
      }
      if (currentActionConfig.getPermissionLevel().equalsIgnoreCase("2") && (userCode <= 0)) {
        return false;
      }
      if (!currentActionConfig.getRestrictLocation() && locationCode <= 0) {
        return false;
      }
      // Only the existence of a row matters here, so the selected columns are never read; this
      // join also matches application and tenant between the two tables.
      StringBuilder queryString = new StringBuilder(600)
          .append("  SELECT "
              + "   ma.action AS actionName, "
              + "   mad.actionValue AS actionValue, "
              + "   mad.userCode AS userCode, "
              + "   mad.roleCode AS roleCode, "
              + "   mad.locationCode AS location "
              + "   FROM  "
              + " ModulewiseActions ma "
              + "   JOIN "
              + "   ModulewiseActionsDetails mad ON ma.actionCode = mad.actionCode "
              + "   AND ma.applicationCode = mad.applicationCode "
              + "   AND ma.tenantCode = mad.tenantCode "
              + "   WHERE "
              + "   ma.moduleCode = :moduleCode AND ma.actionCode = :actionCode ");
      // Each clause appended here has its parameter bound below under the same test; changing one
      // without the other leaves a named parameter unbound or unknown and the query fails. For
      // example, level "1" with restrictLocation true and roleCode 5 filters only on mad.roleCode
      // = 5, and other levels add no user or role filter.
      if (currentActionConfig.getPermissionLevel().equalsIgnoreCase("1")) {
        queryString.append(" AND mad.roleCode= :roleCode ");
      } else if (currentActionConfig.getPermissionLevel().equalsIgnoreCase("2")) {
        queryString.append(" AND mad.userCode= :userCode ");
      }
      if (!currentActionConfig.getRestrictLocation()) {
        queryString.append(" AND mad.locationCode= :locationCode ");
      }
      queryString.append("  AND ma.applicationCode= :applicationCode "
          + "  AND ma.tenantCode= :tenantCode ");
      Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
      hqlQuery.setParameter("moduleCode", moduleCode);
      hqlQuery.setParameter("actionCode", actionCode);
      hqlQuery.setParameter("applicationCode",
          documentDataRepository.getTenantIdentity().getApplicationCode());
      hqlQuery.setParameter("tenantCode",
          documentDataRepository.getTenantIdentity().getTenantCode());
      if (currentActionConfig.getPermissionLevel().equalsIgnoreCase("1")) {
        hqlQuery.setParameter("roleCode", roleCode);
      } else if (currentActionConfig.getPermissionLevel().equalsIgnoreCase("2")) {
        hqlQuery.setParameter("userCode", userCode);
      }
      if (!currentActionConfig.getRestrictLocation()) {
        hqlQuery.setParameter("locationCode", locationCode);
      }
      try {
        // setMaxResults(1) keeps uniqueResult from failing when several rows match; no row leaves
        // isPermitted as passed in, and any query error turns it false.
        if (hqlQuery.setMaxResults(1).uniqueResult() != null) {
          isPermitted = true;
        }
      } catch (Exception e) {
        isPermitted = false;
      }
    }
    return isPermitted;
  }

  /**
   * Check permission record exist or not
   *
   * @param entity
   * @return long
   */
  @Override
  public long recordAlreadyExist(ModulewiseActionsDetails entity) {
    // Uses the tenant and application codes carried by the entity rather than the repository's
    // tenant identity; COUNT always yields one value, which is unboxed to long.
    String queryString = " SELECT  COUNT(*)  FROM  ModulewiseActionsDetails  WHERE "
        + " applicationCode = :applicationCode AND tenantCode = :tenantCode  AND userCode = :userCode "
        + " AND roleCode = :roleCode  AND locationCode = :locationCode "
        + " AND actionCode = :actionCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("tenantCode", entity.getTenantCode());
    hqlQuery.setParameter("applicationCode", entity.getApplicationCode());
    hqlQuery.setParameter("userCode", entity.getUserCode());
    hqlQuery.setParameter("roleCode", entity.getRoleCode());
    hqlQuery.setParameter("locationCode", entity.getLocationCode());
    hqlQuery.setParameter("actionCode", entity.getActionCode());
    return (long) hqlQuery.uniqueResult();
  }

  /**
   * Save Update Module actions
   *
   * @param moduleActions
   * @return boolean
   */
  @Override
  @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
  public boolean saveOrUpdateModuleAction(ModulewiseActions moduleActions) {
    boolean result = false;
    // Tenant and application are stamped from the current identity before either branch, so both
    // insert and update write them.
    moduleActions.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
    moduleActions.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
    // An actionCode of 0 marks a new action; any other value updates the existing one.
    if (moduleActions.getActionCode().intValue() == 0) {
      // Passing 0 makes checkActionExists compare against every action of the module, and a
      // duplicate name returns false instead of throwing.
      boolean actionExists = checkActionExists(moduleActions.getAction(),
          moduleActions.getModuleCode(), 0);
      if (actionExists) {
        return false;
      }
      // The highest code is read across all ModulewiseActions rows with no tenant or application
      // filter; a highest code of 41 gives the new action 42, and an empty table gives 1.
      String sqlString = " SELECT MAX(actionCode) FROM ModulewiseActions ";
      Query hqlQuery = documentDataRepository.createQuery(sqlString);
      // MAX is null while the table is still empty
      Object maxActionCode = hqlQuery.uniqueResult();
      Integer res = maxActionCode == null ? 0 : Integer.valueOf(maxActionCode.toString());
      int ownCode = res + 1;
      moduleActions.setActionCode(ownCode);
      try {
        documentDataRepository.save(moduleActions);
        result = true;
      } catch (Exception ex) {
        result = false;
        throw new AcmeException("Can Not Save Record :-" + ex);
      }
    } else {
      // The action's own code is excluded, so keeping its current name is no clash, while taking
      // another action's name in the module returns false.
      boolean actionExists = checkActionExists(moduleActions.getAction(), moduleActions.getModuleCode(), moduleActions.getActionCode());
      if (actionExists) {
        return false;
      }
      try {
        documentDataRepository.update(moduleActions);
        result = true;
      } catch (Exception ex) {
        result = false;
        throw new AcmeException("Can Not Update Record :-" + ex);
      }
    }
    return result;
  }

  /**
   * Check module action exists or not
   *
   * @param action
   * @param moduleCode
   * @param actionCode
   * @return boolean
   */
  @Override
  public boolean checkActionExists(String action, int moduleCode, int actionCode) {
    boolean actionExists = false;
    String updateStr = "";
    // A non-zero actionCode adds the exclusion clause, and the same test guards binding its
    // parameter; the name match is limited to module and tenant only.
    if (actionCode != 0) {
      updateStr = " AND actionCode <> :actionCode";
    }
    StringBuilder sqlString = new StringBuilder(200);
    sqlString.append("SELECT COUNT(actionCode) FROM ModulewiseActions "
        + "  WHERE action =:action and moduleCode = :moduleCode and tenantCode = :tenantCode")
        .append(updateStr);
    Query hqlQuery = documentDataRepository.createQuery(sqlString.toString());
    if (actionCode != 0) {
      hqlQuery.setParameter("actionCode", actionCode);
    }
    hqlQuery.setParameter("action", action);
    hqlQuery.setParameter("moduleCode", moduleCode);
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    long result = (Long) hqlQuery.uniqueResult();
    if (result != 0) {
      actionExists = true;
    } else {
      actionExists = false;
    }
    return actionExists;
  }

  /**
   * Delete module action
   *
   * @param moduleCode
   * @param actionCode
   * @return boolean
   */
  @Override
  @Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
  public boolean deleteModuleAction(int moduleCode, int actionCode) {
    // Only ModulewiseActions rows are removed by this statement, and true means at least one row
    // matched module, action and tenant.
    String str = " delete from ModulewiseActions where  moduleCode = :moduleCode and  actionCode "
        + "=:actionCode and  tenantCode = :tenantCode  ";
    Query hqlQuery = documentDataRepository.createQuery(str);
    hqlQuery.setParameter("moduleCode", moduleCode);
    hqlQuery.setParameter("actionCode", actionCode);
    hqlQuery.setParameter("tenantCode",
        documentDataRepository.getTenantIdentity().getTenantCode());
    return hqlQuery.executeUpdate() > 0;
  }
}
