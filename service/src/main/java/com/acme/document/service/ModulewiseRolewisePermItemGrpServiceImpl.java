/*
 * Maintains which product group each role is permitted per module, in rows keyed by company,
 * tenant, module and role. saveModulewiseItemGrp either inserts a role for a module when that role
 * has no row there yet, or rewrites the role and group of the row found under the old role code,
 * and reports the outcome as an integer status. Listing, saving and deleting are limited to the
 * company and tenant of the repository's tenant identity, while getModules filters by tenant only.
 * Request values arrive in a map and are parsed from their string form.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.ModulewiseRolewisePermittedItemGrp;
import com.acme.document.core.persistence.document.ModulewiseRolewisePermittedItemGrpId;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ModulewiseRolewisePermItemGrpServiceImpl extends BaseTransactionServiceForDocument
        implements ModulewiseRolewisePermItemGrpService {

  /**
   * Injected by field; creates both the HQL and the native SQL queries and supplies the company
   * and tenant codes.
   */
  @Autowired
  private DocumentDataRepository documentDataRepository;

  @Override
  public List<Map<String, Object>> getModulewiseItemGrp(Integer moduleCode) {
    // Native SQL on table names; the inner joins drop any row whose role or product group has no
    // match in master_role or in prime_master rows of MasterType 102.
    String query = "SELECT r.Description AS role, p.description AS itemGrp,"
        + "m.RoleCode AS roleCode, m.ProductGrpCode AS ProductGrpCode "
        + "FROM modulewise_rolewise_permitted_item_grp m "
        + "JOIN master_role r ON m.compcode = r.compcode  AND m.TenantCode = r.TenantCode AND m.RoleCode = r.roleCode "
        + "JOIN prime_master p ON p.compcode = m.compcode AND p.TenantCode = m.TenantCode  AND p.MasterType = 102 AND p.mastercode = m.ProductGrpCode "
        + "WHERE m.compCode = :compCode AND m.tenantCode = :tenantCode AND m.moduleCode = :moduleCode ";
    Query res = documentDataRepository.createSQLQuery(query);
    res.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    res.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    res.setParameter("moduleCode", moduleCode);
    res.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    return res.list();
  }

  @Override
  @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED)
  public int saveModulewiseItemGrp(Map<String, Object> extraRequestParam) {
    int isExist = 0; // 0- nothing , 1-RecordExist , 2- Saved , 3- Updated
    ModulewiseRolewisePermittedItemGrp modulewiseEntity = new ModulewiseRolewisePermittedItemGrp();
    // roleCode and moduleCode must be present and numeric: a missing key throws
    // NullPointerException and a non-numeric value NumberFormatException before any query runs.
    int rCode = Integer.parseInt(extraRequestParam.get("roleCode").toString());
    int tempRoleCode = 0;
    int temModuleCode = 0;
    boolean isCheck = false;
    int moduleCode = 0;
    moduleCode = Integer.parseInt(extraRequestParam.get("moduleCode").toString());

    List<Map<String, Object>> roleCodeList = new ArrayList<>();

    // Loads the role codes already stored for this module in the current company and tenant; only
    // the insert branch reads them.
    String query = "SELECT m.id.roleCode as roleCode,m.id.moduleCode as moduleCode FROM ModulewiseRolewisePermittedItemGrp m where m.id.moduleCode=:moduleCode AND m.id.compCode = :compCode AND m.id.tenantCode = :tenantCode";
    Query res = documentDataRepository.createQuery(query);
    res.setParameter("moduleCode", moduleCode);
    res.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    res.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    res.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    roleCodeList = res.list();
    // Boolean.parseBoolean is true only for the text "true" in any letter case, so every other
    // value takes the update branch.
    boolean isNew = Boolean.parseBoolean(extraRequestParam.get("isNew").toString());
    if (isNew) {
      if (roleCodeList.size() > 0) {
        for (Map<String, Object> moduledetails : roleCodeList) {
          if (moduledetails.containsKey("roleCode")) {
            tempRoleCode = Integer.parseInt(moduledetails.get("roleCode").toString());
          }
          if (moduledetails.containsKey("moduleCode")) {
            temModuleCode = Integer.parseInt(moduledetails.get("moduleCode").toString());
          }
          // A stored row for the same role stops the scan with status 1 and skips the insert; with
          // roles 3 and 7 stored, a request for role 7 returns 1.
          if (tempRoleCode == rCode) {
            isExist = 1;
            isCheck = true;
            break;
          }
        }
      }
      if (!isCheck) {
        try {
          // The composite id takes the current company and tenant plus the requested module and
          // role, the same scope as the duplicate scan.
          ModulewiseRolewisePermittedItemGrpId id = new ModulewiseRolewisePermittedItemGrpId();
          id.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
          id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
          id.setModuleCode(moduleCode);
          id.setRoleCode(rCode);
          modulewiseEntity.setId(id);
          modulewiseEntity.setProductGrpCode(Integer.parseInt(extraRequestParam.get("productGrpCode").toString()));
          documentDataRepository.save(modulewiseEntity);
          isExist = 2;
        } catch (Exception e) {
          // A failed save is only printed, so the method returns 0 instead of throwing, unlike the
          // update branch.
          e.printStackTrace();
        }
      }

    } else {
      try {
        int moduleCode1 = 0;
        int roleCode = 0;
        int groupCode = 0;
        int roleCodeOld = 0;

        // Here absent keys default to 0; roleCodeOld selects the existing row, and roleCode and
        // productGrpCode become its new values.
        if (extraRequestParam.containsKey("moduleCode")) {
          moduleCode1 = Integer.valueOf(extraRequestParam.get("moduleCode").toString());
        }
        if (extraRequestParam.containsKey("roleCode")) {
          roleCode = Integer.valueOf(extraRequestParam.get("roleCode").toString());
        }
        if (extraRequestParam.containsKey("productGrpCode")) {
          groupCode = Integer.valueOf(extraRequestParam.get("productGrpCode").toString());
        }
        if (extraRequestParam.containsKey("roleCodeOld")) {
          roleCodeOld = Integer.valueOf(extraRequestParam.get("roleCodeOld").toString());
        }

        // The update rewrites the role part of the composite id as well as the group; roleCodeOld
        // 4, roleCode 7 and productGrpCode 12 moves the module's row for role 4 to role 7 with
        // group 12.
        String string = " UPDATE ModulewiseRolewisePermittedItemGrp  SET"
            + " id.roleCode=:roleCode,productGrpCode=:groupCode "
            + " WHERE id.moduleCode=:moduleCode AND id.roleCode=:roleCodeOld"
            + " AND id.tenantCode=:tenantCode AND id.compCode=:compCode ";

        Query hqlQuery = documentDataRepository.createQuery(string);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("moduleCode", moduleCode1);
        hqlQuery.setParameter("roleCode", roleCode);
        hqlQuery.setParameter("roleCodeOld", roleCodeOld);
        hqlQuery.setParameter("groupCode", groupCode);

        hqlQuery.executeUpdate();
        // Status 3 is returned whatever number of rows the update changed, including none.
        isExist = 3;
      } catch (Exception e) {
        e.printStackTrace();
        throw new AcmeException("Error: Can Not Update Record :-" + e);
      }
    }
    return isExist;
  }

  @Override
  @Transactional(value = "transactionManagerForDocument"
      , propagation = Propagation.REQUIRED
      , readOnly = false)
  public boolean deleteModulewiseItemGrp(Map<String, Object> extraRequestParam) {
    // All rows for this module and role in the current tenant and company are deleted, whatever
    // their product group.
    int moduleCode = Integer.parseInt(extraRequestParam.get("moduleCode").toString());
    int roleCode = Integer.parseInt(extraRequestParam.get("roleCode").toString());
    // productGrpCode must still be present and numeric
    Integer.parseInt(extraRequestParam.get("productGrpCode").toString());

    String queryString = " delete  from ModulewiseRolewisePermittedItemGrp "
        + " where tenantCode=:tenantCode and compCode=:compCode"
        + " and moduleCode =:moduleCode and  roleCode =:roleCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("moduleCode", moduleCode);
    hqlQuery.setParameter("roleCode", roleCode);
    try {
      // Returns true even when no row matched; only a failing statement produces an exception.
      hqlQuery.executeUpdate();
      return true;
    } catch (Exception ex) {
      throw new AcmeException("Error: Can Not Delete Record :-" + ex);
    }
  }

  @Override
  public List<Map<String, Object>> getModules() {
    // Applies no security filter, so every module of the current tenant is listed, keyed
    // moduleCode and moduleName.
    String string = "SELECT id.moduleCode AS moduleCode,title AS moduleName "
        + "FROM Modules where id.tenantCode=:tenantCode";
    Query query = documentDataRepository.createQuery(string);
    query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    return query.list();
  }
}
