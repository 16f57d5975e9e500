/*
 * Reads designation-to-role assignments for the current tenant and company and shapes them into
 * view models. Each query method takes the tenant and company codes from the repository's
 * TenantIdentity at call time and binds them with a master type. The role-list methods map each
 * row by its column alias onto TempDesgiResultHolder, and initListToReturn then groups those flat
 * rows into one view model per designation, each holding its sorted roles. Inner-join queries
 * return only designations that have assignments, while the outer-join variants also list
 * designations that have none. List methods return null instead of an empty list when nothing
 * matches.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.DesignationRole;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.user.DesignationRoleDetailViewModel;
import com.acme.document.service.model.user.RoleShortViewModel;
import com.acme.document.service.model.user.TempDesgiResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DesignationRoleReplServiceImpl extends BaseTransactionServiceForDocument implements DesignationRoleReplService {

    /**
     * Supplies the tenant identity, Hibernate criteria and HQL queries for every method. The
     * constructor sets it once.
     */
    private DocumentDataRepository documentDataRepository;

    @Autowired
    public DesignationRoleReplServiceImpl(DocumentDataRepository documentDataRepository) {
        this.documentDataRepository = documentDataRepository;
    }

    @Override
    public List<Map<String, Object>> getDesignationsRoleList() {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        documentDataRepository.createCriteria(DesignationRole.class, "des")
                .add(Restrictions.eq("id.tenantCode", tenant.getTenantCode()))
                .add(Restrictions.eq("id.compCode", tenant.getCompCode()))
                .list();
        return null;
    }

    @Override
    public List<Map<String, Object>> getAllDistinctListOfDesignationRole() {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Designation codes come from a subquery over DesignationRole, so a PrimeMaster
        // designation is listed only when at least one assignment row exists for this tenant and
        // company. The IN test also means a designation with several roles still appears once.
        String query = " select  pm.masterCode  as designationCode, pm.description  as designation" +
                " from PrimeMaster pm  where pm.tenantCode =:tenantCode and  pm.compCode=:compCode and " +
                " pm.masterType =:masterType  and pm.masterCode in" +
                " (  select distinct d.id.designationMasterCode from  DesignationRole d " +
                " where d.id.tenantCode =:tenantCode and  d.id.compCode=:compCode) ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        // ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, here
        // designationCode and designation.
        q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return q.list();
    }

    /**
     * Groups flat join rows into one view model per designation. The first pass builds a view
     * model with an empty role list for each distinct row. The second pass gives each view model
     * the rows with the same designation code, skips those with roleCode 0 or less, and sorts the
     * rest by role name. Example: for designation 5 with rows (role 2 "Write"), (role 1 "Read")
     * and (role 0 ""), the second pass keeps Read and then Write.
     */
    private List<DesignationRoleDetailViewModel> initListToReturn(List<TempDesgiResultHolder> list) {
        // distinct() uses TempDesgiResultHolder's equals and hashCode to decide which rows are
        // duplicates. On this sequential stream it keeps the first occurrence, so the query's
        // ORDER BY on description carries through to the result.
        List<DesignationRoleDetailViewModel> listDesignationRoleDist = list.stream().distinct()
                .map(src -> {

                    DesignationRoleDetailViewModel vm = new DesignationRoleDetailViewModel();
                    vm.setDesignation(src.getDesignation());
                    vm.setDesignationCode(src.getDesignationCode());
                    vm.setRoles(new ArrayList<RoleShortViewModel>());
                    return vm;
                }).collect(Collectors.toList());

        listDesignationRoleDist.stream().forEach(src ->
        {
            // Scans the whole row list once for each designation, so the work grows with the
            // number of designations times the number of rows.
            final List<TempDesgiResultHolder> designationwiseFilteredList
                    = list.stream().filter(cri -> cri.getDesignationCode() == src.getDesignationCode())
                    .collect(Collectors.toList());

            List<RoleShortViewModel> listOfRoles = new ArrayList<>();
            designationwiseFilteredList.stream().forEach(hold ->
            {
                // The outer-join queries coalesce a missing role to code 0. This guard therefore
                // leaves a designation without roles with an empty list rather than a blank role
                // entry.
                if(hold.getRoleCode() > 0) {
                    RoleShortViewModel vm = new RoleShortViewModel();
                    vm.setRole(hold.getRole());
                    vm.setRoleCode(hold.getRoleCode());
                    vm.setCancelFlag(hold.isCancelFlag());
                    listOfRoles.add(vm);
                }
            });

            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". A null role
            // description would throw here.
            final List<RoleShortViewModel> listOfRolesSoerted = listOfRoles.stream()
                    .sorted((r1,  r2) -> r1.getRole().compareTo(r2.getRole()))
                    .collect(Collectors.toList());
            src.setRoles(listOfRolesSoerted);
        });
        return listDesignationRoleDist;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getAllDistinctListOfDesignationWithRoleList() {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // The inner joins to MasterRole and PrimeMaster keep only assignment rows whose role and
        // designation master both exist for the same tenant and company. The aliases must match
        // TempDesgiResultHolder's property names.
        String query = " select  dr.id.designationMasterCode  as designationCode, pm.description  as designation, " +
                " dr.id.roleCode as roleCode, r.description as role, " +
                " dr.cancelFlag as cancelFlag " +
                " from DesignationRole dr " +
                " join MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " join PrimeMaster pm  on dr.id.tenantCode = pm.tenantCode and " +
                " dr.id.compCode = pm.compCode and dr.id.designationMasterCode = pm.masterCode and " +
                " pm.masterType =:masterType " +
                " and dr.id.tenantCode =:tenantCode and dr.id.compCode =:compCode " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        // aliasToBean fills each aliased column through the matching property of
        // TempDesgiResultHolder, so renaming either the alias or the property breaks the mapping.
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        // An empty result yields null, not an empty list, so callers must check for null.
        if(list != null && list.size() > 0)
            return initListToReturn(list);
        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getAllAssignedNonAssignedDesignationWithRoleList() {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Starts from PrimeMaster designations and left-joins assignments and roles, so a
        // designation with no assignment still produces one row. COALESCE turns its missing role
        // code, name and flag into 0, '' and 0, and initListToReturn recognises such a row by
        // roleCode 0.
        String query = " select distinct pm.masterCode  as designationCode, pm.description  as designation, " +
                " COALESCE(dr.id.roleCode,0) as roleCode, COALESCE(r.description,'') as role, " +
                " COALESCE(dr.cancelFlag,0) as cancelFlag " +
                " FROM PrimeMaster pm " +
                " LEFT OUTER JOIN DesignationRole dr " +
                " ON " +
                " pm.tenantCode = dr.id.tenantCode AND " +
                "  pm.compCode = dr.id.compCode AND " +
                " pm.masterCode = dr.id.designationMasterCode " +
                " LEFT OUTER JOIN MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " where pm.tenantCode =:tenantCode and  pm.compCode =:compCode and  " +
                " pm.masterType =:masterType " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);
        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getDesignationWithRoleList(int designationCode) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Same inner-join query as the unfiltered variant, narrowed to a single designation code.
        // A designation with no assignments gives null.
        String query = " select  dr.id.designationMasterCode  as designationCode, pm.description  as designation, " +
                " dr.id.roleCode as roleCode, r.description as role, " +
                " dr.cancelFlag as cancelFlag " +
                " from DesignationRole dr " +
                " join MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " join PrimeMaster pm  on dr.id.tenantCode = pm.tenantCode and " +
                " dr.id.compCode = pm.compCode and dr.id.designationMasterCode = pm.masterCode and " +
                " pm.masterType =:masterType " +
                " and dr.id.tenantCode =:tenantCode and dr.id.compCode =:compCode " +
                " and dr.id.designationMasterCode =:designationCode " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        q.setParameter("designationCode", designationCode);
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);

        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getListOfDesignationRoleUsingDesignationFilter(String designation) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Inner-join variant filtered by designation description, so only designations that have
        // assignments can match.
        String query = " select  dr.id.designationMasterCode  as designationCode, pm.description  as designation, " +
                " dr.id.roleCode as roleCode, r.description as role, " +
                " dr.cancelFlag as cancelFlag " +
                " from DesignationRole dr " +
                " join MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " join PrimeMaster pm  on dr.id.tenantCode = pm.tenantCode and " +
                " dr.id.compCode = pm.compCode and dr.id.designationMasterCode = pm.masterCode and " +
                " pm.masterType =:masterType " +
                " and dr.id.tenantCode =:tenantCode and dr.id.compCode =:compCode " +
                " and pm.description like :designation " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        // Wrapping the text in % makes a substring match, so "Eng" matches "Senior Engineer",
        // subject to the database collation. Any % or _ in the input acts as a wildcard, and a
        // null argument becomes the literal text "null".
        q.setParameter("designation", "%"+ designation + "%");
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);

        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getListOfAllDesignationRoleUsingDesignationFilter(String designation) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Outer-join variant filtered by designation description, so matching designations appear
        // even when they have no roles.
        String query = " select distinct pm.masterCode  as designationCode, pm.description  as designation, " +
                " COALESCE(dr.id.roleCode,0) as roleCode, COALESCE(r.description,'') as role, " +
                " COALESCE(dr.cancelFlag,0) as cancelFlag " +
                " FROM PrimeMaster pm " +
                " LEFT OUTER JOIN DesignationRole dr " +
                " ON " +
                " pm.tenantCode = dr.id.tenantCode AND " +
                " pm.compCode = dr.id.compCode AND " +
                " pm.masterCode = dr.id.designationMasterCode " +
                " LEFT OUTER JOIN MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " where pm.tenantCode =:tenantCode and  pm.compCode =:compCode and  " +
                " pm.masterType =:masterType " +
                " and pm.description like :designation " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        q.setParameter("designation", "%"+ designation + "%");
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);
        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getListOfDesignationRoleUsingRoleFilter(String role) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Inner-join variant filtered by role description. Each designation returned carries only
        // its roles whose names match, not its full role list.
        String query = " select  dr.id.designationMasterCode  as designationCode, pm.description  as designation, " +
                " dr.id.roleCode as roleCode, r.description as role, " +
                " dr.cancelFlag as cancelFlag " +
                " from DesignationRole dr " +
                " join MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " join PrimeMaster pm  on dr.id.tenantCode = pm.tenantCode and " +
                " dr.id.compCode = pm.compCode and dr.id.designationMasterCode = pm.masterCode and " +
                " pm.masterType =:masterType " +
                " and dr.id.tenantCode =:tenantCode and dr.id.compCode =:compCode " +
                " and r.description like :role " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        // Same substring matching as the designation filter, applied to role descriptions.
        q.setParameter("role", "%"+ role + "%");
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);
        return null;
    }

    @Override
    public List<DesignationRoleDetailViewModel> getListOfAllDesignationRoleUsingRoleFilter(String role) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // The LIKE test on r.description sits in the WHERE clause. Outer-joined rows with no role
        // have a null description and fail it, so only designations with at least one matching
        // role come back, despite the outer join.
        String query = " select distinct pm.masterCode  as designationCode, pm.description  as designation, " +
                " COALESCE(dr.id.roleCode,0) as roleCode, COALESCE(r.description,'') as role, " +
                " COALESCE(dr.cancelFlag,0) as cancelFlag " +
                " FROM PrimeMaster pm " +
                " LEFT OUTER JOIN DesignationRole dr " +
                " ON " +
                " pm.tenantCode = dr.id.tenantCode AND " +
                "  pm.compCode = dr.id.compCode AND " +
                " pm.masterCode = dr.id.designationMasterCode " +
                " LEFT OUTER JOIN MasterRole  r  on dr.id.tenantCode = r.tenantCode and dr.id.compCode = r.compCode "+
                " and dr.id.roleCode = r.roleCode " +
                " where pm.tenantCode =:tenantCode and  pm.compCode =:compCode and  " +
                " pm.masterType =:masterType " +
                " and r.description like :role " +
                " ORDER BY pm.description ASC ";

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        q.setParameter("masterType", MasterTypes.MASTER_DESIGNATION);
        q.setParameter("role", "%"+ role + "%");
        q.setResultTransformer(Transformers.aliasToBean( TempDesgiResultHolder.class));
        List<TempDesgiResultHolder> list = q.list();

        if(list != null && list.size() > 0)
            return initListToReturn(list);
        return null;
    }

    /**
     * Counts the rows that join this assignment to four things: MasterRole rows with roletype 1,
     * employee PrimeMasterDetail rows whose fieldValue equals the designation code, MasterUser
     * rows whose holdersCode equals that detail's masterCode, and those users' MasterUserRole
     * grants for the same role code. If the role's MasterRole row does not have roletype 1, the
     * count is zero.
     */
    @Override
    public int getCountOfDesignatedRoleUserCount(int designationCode, int roleCode) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        String query = "Select count(*) from DesignationRole dr " +
                " JOIN MasterRole mr ON " +
                " dr.id.tenantCode = mr.tenantCode and  " +
                " dr.id.compCode = mr.compCode and  " +
                " dr.id.roleCode = mr.roleCode and  " +
                " mr.roletype = 1 " +
                " JOIN PrimeMasterDetail pmd  " +
                " ON " +
                " pmd.masterType =:masterType  and " +
                " dr.id.tenantCode = pmd.tenantCode and dr.id.compCode = pmd.compCode and " +
                " dr.id.designationMasterCode = pmd.fieldValue " +
                " JOIN MasterUser mu ON " +
                " dr.id.tenantCode = mu.tenantCode and " +
                " dr.id.compCode = mu.compCode and " +
                " mu.holdersCode = pmd.masterCode  " +
                " JOIN MasterUserRole mur ON " +
                " dr.id.roleCode = mur.id.roleCode and  " +
                " mu.userCode = mur.id.userCode " +
                " where dr.id.tenantCode=:tenantCode and " +
                " dr.id.compCode =:compCode and " +
                " dr.id.roleCode =:roleCode and " +
                " dr.id.designationMasterCode =:designationCode " ;

        Query q = documentDataRepository.createQuery(query);
        q.setParameter("tenantCode", tenant.getTenantCode());
        q.setParameter("compCode", tenant.getCompCode());
        // This method binds the employee master type, while the other queries bind the designation
        // type, because the PrimeMasterDetail join matches employee detail rows by designation
        // value.
        q.setParameter("masterType", MasterTypes.MASTER_EMPLOYEE);
        q.setParameter("roleCode", roleCode);
        q.setParameter("designationCode", designationCode);
        // Hibernate returns count(*) as a Long. intValue narrows it, so a count above
        // Integer.MAX_VALUE would wrap.
        return ((Long)q.uniqueResult()).intValue();
    }
}
