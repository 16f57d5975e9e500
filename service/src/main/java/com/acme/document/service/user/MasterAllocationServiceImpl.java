/*
 * Stores, edits, removes and lists per-role permission records for master types, and supports
 * copying them between roles, bulk rights changes and a two-step approval. The tenant and company
 * codes come from the repository's tenant identity on each call, and they scope the queries and
 * stamp saved records. Add, update and a successful single delete each write a history row through
 * one private helper. Updates, copies and bulk changes clear isPassed and both pass log-code/time
 * pairs, so the record needs approval again. The pending list and the approval message both join
 * each record's latest history revision to find the role that last changed it.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.LoginSession;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.component.AliasToBeanNestedResultTransformer;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.user.SessionLogService;
import com.acme.document.core.persistence.master.HistGeneralTable;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterRolewiseRights;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.historygeneral.HistoryGeneralReplicatedService;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose public methods each resolve the tenant identity themselves, so no call
 * order between them is required; only copyUtilityForMasterRolewiseRights is declared
 * transactional here.
 */
@Service
public class MasterAllocationServiceImpl extends BaseTransactionServiceForDocument
        implements MasterAllocationService {

    private DocumentDataRepository documentDataRepository;
    private HistoryGeneralReplicatedService historyGeneralReplicatedService;
    /**
     * Used only to look up the current login session, whose device info goes onto history rows.
     */
    private SessionLogService sessionLogService;
    /**
     * Source of the timestamps written to history rows and to the pass date columns.
     */
    private DateUtility dateUtility;

    @Autowired
    public MasterAllocationServiceImpl(DocumentDataRepository documentDataRepository,
                                       HistoryGeneralReplicatedService historyGeneralReplicatedService,
                                       SessionLogService sessionLogService,
                                       DateUtility dateUtility) {
        this.documentDataRepository = documentDataRepository;
        this.historyGeneralReplicatedService = historyGeneralReplicatedService;
        this.sessionLogService = sessionLogService;
        this.dateUtility = dateUtility;
    }

    /**
     * Looks up by own code alone, with no tenant or company restriction in this method.
     */
    @Override
    public MasterRolewiseRights getMasterRolewiseRightsById(Integer id) {
        return documentDataRepository.getById(MasterRolewiseRights.class, id);
    }

    /**
     * Overwrites any tenant and company codes the caller set with those of the current identity
     * before saving. The history row takes its id from the instance returned by save, so the save
     * has to come first. Copy and bulk rights change also save their records through this method,
     * so each of those records gets a "permission allocated" history row.
     */
    @Override
    public MasterRolewiseRights addMasterRolewiseRights(MasterRolewiseRights masterRolewiseRights) {

        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        masterRolewiseRights.setTenantCode(tenant.getTenantCode());
        masterRolewiseRights.setCompCode(tenant.getCompCode());

        masterRolewiseRights = documentDataRepository.save(masterRolewiseRights);
        LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
        String deviceInfo = null;
        // When no login session is found for the identity's log code, a fixed placeholder text is
        // recorded as device info instead of null.
        if (session != null) {
            deviceInfo = session.getDeviceInfo();
        } else {
            deviceInfo = " Device Info";
        }
        LocalDateTime dateTime = dateUtility.getLocalDateTime();
        String naration = " Master Role wise permission allocated, RoleCode : " + masterRolewiseRights.getRoleCode() + " , MasterType : " + masterRolewiseRights.getMasterType();
        addMasterRolewiseRightsHistory(masterRolewiseRights, tenant, deviceInfo, naration, dateTime);
        return masterRolewiseRights;
    }

    /**
     * Shared by add, update and delete. The row is written unapproved (isPassed false, passed-by
     * user 0), with the entity's toString as the record snapshot. The table name must stay equal
     * to the literal that the listing query and the approval-message query filter on, or those
     * joins will miss these rows.
     */
    private void addMasterRolewiseRightsHistory(MasterRolewiseRights masterRolewiseRights, TenantIdentity tenant,
                                                String deviceInfo, String naration, LocalDateTime dateTime) {
        HistGeneralTable hist = new HistGeneralTable();
        hist.setCompCode(tenant.getCompCode());
        hist.setDeviceInfo(deviceInfo);
        hist.setId(masterRolewiseRights.getOwnCode());
        hist.setIsPassed(false);
        hist.setLoginSessionCode(tenant.getLogCode());
        hist.setNarration(naration);
        hist.setOperationDateTime(dateTime);
        hist.setPassedByUserCode(0);
        hist.setTableName("master_rolewise_rights");
        hist.setTableRecord(masterRolewiseRights.toString());
        hist.setTenantCode(tenant.getTenantCode());
        hist.setUserCode(tenant.getUserCode());
        historyGeneralReplicatedService.addHistGeneralTable(hist);

    }

    /**
     * The stored record is read only to prove that the own code exists. The caller's instance, not
     * the stored one, supplies the history values and is then saved.
     */
    @Override
    public MasterRolewiseRights updateMasterRolewiseRights(MasterRolewiseRights masterRolewiseRights) {
        MasterRolewiseRights masterRightsOld = documentDataRepository.getById(MasterRolewiseRights.class, masterRolewiseRights.getOwnCode());
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        if (masterRightsOld != null) {
            // The loaded copy is evicted before the caller's instance with the same own code goes
            // to saveOrUpdate, so the repository does not hold two instances for one code.
            documentDataRepository.evict(masterRightsOld);
            LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
            String deviceInfo = null;
            if (session != null) {
                deviceInfo = session.getDeviceInfo();
            } else {
                deviceInfo = " Device Info";
            }
            LocalDateTime dateTime = dateUtility.getLocalDateTime();
            String naration = " Master Role wise permission updated, RoleCode : " + masterRolewiseRights.getRoleCode() + " , MasterType : " + masterRolewiseRights.getMasterType();
            // History is written before the save and describes the caller's new values rather than
            // the stored ones.
            addMasterRolewiseRightsHistory(masterRolewiseRights, tenant, deviceInfo, naration, dateTime);

            // Clearing the flag and both pass pairs sends an edited record back to the start of
            // the two-step approval.
            masterRolewiseRights.setIsPassed(false);
            masterRolewiseRights.setPassedByLogCode1(0);
            masterRolewiseRights.setDateTimeOfPassed1(null);
            masterRolewiseRights.setPassedByLogCode2(0);
            masterRolewiseRights.setDateTimeOfPassed2(null);
            masterRolewiseRights.setTenantCode(tenant.getTenantCode());
            masterRolewiseRights.setCompCode(tenant.getCompCode());

            documentDataRepository.saveOrUpdate(masterRolewiseRights);
            return masterRolewiseRights;
        } else {
            // Reached when no record exists for the given own code; nothing is saved and no
            // history is written.
            throw new AcmeException(" Unable to add Change history for master role wise permissions.");
        }
    }

    /**
     * The input is a comma-separated list such as "12,15". Each entry goes through
     * Integer.valueOf, so "12, 15" (leading space) or an empty string throws NumberFormatException
     * before any record changes. Records are then handled one by one in input order, and each is
     * moved one approval step forward.
     */
    @Override
    public boolean passAllocatedMasterOfRole(String commaSeperatedOwnCodes) {

        List<String> ownCodes = Arrays.asList(commaSeperatedOwnCodes.split(","));
        List<Integer> ownCodeArrayList = new ArrayList<Integer>();
        for (String number : ownCodes) {
            ownCodeArrayList.add(Integer.valueOf(number));
        }
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        for (int j = 0; j < ownCodeArrayList.size(); j++) {

            Integer tempOwnCode = ownCodeArrayList.get(j);
            int passedByLogCode1 = 0;

            String query = " SELECT passedByLogCode1 AS passedByLogCode1,passedByLogCode2 AS passedByLogCode2 FROM "
                    + " MasterRolewiseRights "
                    + " where owncode =:ownCode and tenantCode=:tenantCode and compCode=:compCode ";
            Query hqlQuery1 = documentDataRepository.createQuery(query);

            hqlQuery1.setParameter("ownCode", tempOwnCode);
            hqlQuery1.setParameter("tenantCode", tenant.getTenantCode());
            hqlQuery1.setParameter("compCode", tenant.getCompCode());
            List<Object[]> passedObj = hqlQuery1.list();
            // Each own code must match a record of the current tenant and company; an empty result
            // makes get(0) throw.
            Object[] result = passedObj.get(0);
            passedByLogCode1 = (Integer) result[0];

            // A positive first pass log code means this call is the second step. Example: a record
            // with passedByLogCode1 0 receives the session's log code and time in the first pair
            // on one call. A later call sees that value above 0, fills the second pair and sets
            // isPassed to 1.
            if (passedByLogCode1 > 0) {

                String query11 = " update MasterRolewiseRights set isPassed=1,"
                        + "passedByLogCode2=:passedByLogCode,"
                        + "dateTimeOfPassed2=:dateTimeOfPassed"
                        + " where owncode =:ownCode and tenantCode=:tenantCode and compCode=:compCode";
                Query hqlQuery = documentDataRepository.createQuery(query11);
                hqlQuery.setParameter("passedByLogCode", tenant.getLogCode());
                hqlQuery.setParameter("dateTimeOfPassed", dateUtility.getLocalDateTime());
                hqlQuery.setParameter("ownCode", tempOwnCode);
                hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
                hqlQuery.setParameter("compCode", tenant.getCompCode());
                try {
                    hqlQuery.executeUpdate();
                } catch (HibernateException ex) {
                    throw new AcmeException("Not Approval Successfully." + ex);

                }

            } else {
                String query21 = " update MasterRolewiseRights set passedByLogCode1=:passedByLogCode,"
                        + "dateTimeOfPassed1=:dateTimeOfPassed"
                        + " where owncode =:ownCode and tenantCode=:tenantCode and compCode=:compCode";
                Query hqlQuery = documentDataRepository.createQuery(query21);
                hqlQuery.setParameter("passedByLogCode", tenant.getLogCode());
                hqlQuery.setParameter("dateTimeOfPassed", dateUtility.getLocalDateTime());
                hqlQuery.setParameter("ownCode", tempOwnCode);
                hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
                hqlQuery.setParameter("compCode", tenant.getCompCode());
                try {
                    hqlQuery.executeUpdate();
                } catch (HibernateException ex) {
                    throw new AcmeException("Not Approval Successfully." + ex);
                }
            }

        }//end loop
        // Returns true whenever the loop completes; every failure surfaces as an exception
        // instead. No history rows are written by approvals.
        return true;
    }

    /**
     * Deletes the caller's instance after confirming that its own code exists. If delete throws,
     * the method returns false and writes no history; history is written only after a successful
     * delete. An unknown own code throws AcmeException instead.
     */
    @Override
    public boolean deleteMasterRolewiseRights(MasterRolewiseRights masterRolewiseRights) {
        MasterRolewiseRights masterRightsOld = documentDataRepository.getById(MasterRolewiseRights.class, masterRolewiseRights.getOwnCode());
        if (masterRightsOld != null) {
            documentDataRepository.evict(masterRightsOld);
            TenantIdentity tenant = documentDataRepository.getTenantIdentity();
            LoginSession session = sessionLogService.getLoginSessionById(tenant.getLogCode());
            String deviceInfo = null;
            if (session != null) {
                deviceInfo = session.getDeviceInfo();
            } else {
                deviceInfo = " Device Info";
            }
            LocalDateTime dateTime = dateUtility.getLocalDateTime();
            String naration = " Master Role wise permission deleted, RoleCode : " + masterRolewiseRights.getRoleCode() + " , MasterType : " + masterRolewiseRights.getMasterType();
            boolean result = false;
            try {
                documentDataRepository.delete(masterRolewiseRights);
                result = true;
            } catch (Exception e) {
                result = false;
                return result;
            }
            addMasterRolewiseRightsHistory(masterRolewiseRights, tenant, deviceInfo, naration, dateTime);
            return result;
        } else {
            throw new AcmeException(" Unable to add Change history for master role wise permissions.");
        }
    }

    /**
     * Bulk HQL delete of every record of the role within the current tenant and company. It
     * returns the number of rows removed and writes no history rows.
     */
    @Override
    public Integer deleteAllMasterRolewiseRights(int roleCode) {

        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        String query = "DELETE FROM MasterRolewiseRights where roleCode=:roleCode and tenantCode=:tenantCode and compCode=:compCode ";
        return (Integer) documentDataRepository.createQuery(query).setInteger("roleCode", roleCode)
                .setParameter("tenantCode", tenant.getTenantCode())
                .setParameter("compCode", tenant.getCompCode())
                .executeUpdate();

    }

    /**
     * Works in two modes. With isPassed 1 and a positive roleId, it returns all records of that
     * role, named from MasterDefinition and sorted by name. In every other case roleId is ignored,
     * and it returns pending records of all roles for the current tenant and company. Those
     * exclude records last changed by a role that has the current role's identity. An empty result
     * in either mode gives null rather than an empty list.
     */
    @Override
    public List<MasterRolewiseRights> getListOfMasterRolewiseRightsByRoleId(int roleId, int isPassed) {

        Criteria cr = documentDataRepository.createCriteria(MasterRolewiseRights.class);
        TenantIdentity tenantTdentity = documentDataRepository.getTenantIdentity();
        // The current role is loaded in both modes, but only the pending query and its filter use
        // its identity.
        MasterRole role = documentDataRepository.getById(MasterRole.class, tenantTdentity.getCurrentSelectedRole());
        List<MasterRolewiseRights> listOfMasterRolewiseRights = new ArrayList<MasterRolewiseRights>();
        List<MasterRolewiseRights> nonFilteredlistOfMasterRolewiseRights = new ArrayList<MasterRolewiseRights>();
        if (isPassed == 1 && roleId > 0) {
            cr.add(Restrictions.eq("tenantCode", tenantTdentity.getTenantCode()));
            cr.add(Restrictions.eq("compCode", tenantTdentity.getCompCode()));
            cr.add(Restrictions.eq("roleCode", roleId));
            listOfMasterRolewiseRights = cr.list();
        } else {

            // The subquery picks each record's highest history revision, and from it the login
            // session and role (mr) that made the last change. The mrd join supplies the name of
            // the role that owns the record. The left joins follow passedByLogCode1 to the first
            // approver's role, and COALESCE yields 0 when nothing has been passed yet. Results are
            // grouped per role and master type and ordered by that latest revision.
            String query = " Select "
                    + "  dmr.ownCode as ownCode, "
                    + "  dmr.masterType as masterType, "
                    + "  dmr.tenantCode as tenantCode, "
                    + "  dmr.compCode as compCode, "
                    + "  dmr.masterType as masterType, "
                    + "  dmr.roleCode as roleCode, "
                    + "  dmr.allowToAdd as allowToAdd, "
                    + "  dmr.allowToChange as allowToChange, "
                    + "  dmr.allowToRemove as allowToRemove, "
                    + "  dmr.allowToCancel as allowToCancel, "
                    + "  dmr.allowToRestore as allowToRestore, "
                    + "  dmr.allowToAccessibility as allowToAccessibility, "
                    + "  dc.description as masterDescription, "
                    + "  dmr.isPassed as isPassed, "
                    + "  dmr.passedByLogCode1 as passedByLogCode1, "
                    + "  dmr.dateTimeOfPassed1 as dateTimeOfPassed1, "
                    + "  dmr.passedByLogCode2 as passedByLogCode2, "
                    + "  dmr.dateTimeOfPassed2 as dateTimeOfPassed2, "
                    + "  mrd.description as roleName, "
                    + " COALESCE(mr1.roleIdentity,0) AS roleIdentity "
                    + " from MasterRolewiseRights dmr "
                    + " join MasterDefinition dc on dmr.tenantCode=dc.id.tenantCode and dmr.masterType= dc.id.masterType "
                    + " join HistGeneralTable hgt on hgt.tenantCode=dmr.tenantCode AND hgt.id=dmr.ownCode AND hgt.tableName='master_rolewise_rights'"
                    + " AND hgt.revisionCode = (SELECT MAX(revisionCode) FROM "
                    + " HistGeneralTable where id=dmr.ownCode AND tenantCode=dmr.tenantCode"
                    + " AND tableName='master_rolewise_rights' )"
                    + " join LoginSession ls ON ls.sessionCode = hgt.loginSessionCode AND dmr.tenantCode=ls.tenantCode "
                    + " join MasterRole mr ON mr.roleCode=ls.roleCode AND dmr.tenantCode=mr.tenantCode "
                    + " join MasterRole mrd ON mrd.roleCode=dmr.roleCode AND dmr.tenantCode=mrd.tenantCode "
                    + " left join LoginSession ls1 ON ls1.sessionCode=dmr.passedByLogCode1 AND dmr.tenantCode=ls1.tenantCode "
                    + " left join MasterRole mr1 ON mr1.roleCode=ls1.roleCode AND dmr.tenantCode=mr1.tenantCode "
                    + " WHERE dmr.tenantCode=:tenantCode AND dmr.compCode=:compCode and dc.id.applicationCode=:applicationCode "
                    + " AND dmr.isPassed=0 AND mr.roleIdentity<>:roleIdentity "
                    + " GROUP BY dmr.roleCode, dmr.masterType ORDER BY hgt.revisionCode";
            Query hqlQuery = documentDataRepository.createQuery(query);
            hqlQuery.setParameter("applicationCode", tenantTdentity.getApplicationCode());
            hqlQuery.setParameter("tenantCode", tenantTdentity.getTenantCode());
            hqlQuery.setParameter("compCode", tenantTdentity.getCompCode());
            hqlQuery.setParameter("roleIdentity", role.getRoleIdentity());
            // Each row becomes a MasterRolewiseRights through the aliases above, which also fills
            // roleName and roleIdentity.
            hqlQuery.setResultTransformer(new AliasToBeanNestedResultTransformer(MasterRolewiseRights.class));
            nonFilteredlistOfMasterRolewiseRights = hqlQuery.list();
            if (nonFilteredlistOfMasterRolewiseRights == null || nonFilteredlistOfMasterRolewiseRights.size() == 0) {
                listOfMasterRolewiseRights = null;
            } else {
                // Drops rows whose first approver had the current role's identity. Example: with a
                // current identity of 2, a row showing 2 is hidden, while a row showing 0 (no
                // first pass yet) stays.
                listOfMasterRolewiseRights = nonFilteredlistOfMasterRolewiseRights.stream().filter(li -> li.getRoleIdentity() != role.getRoleIdentity()).collect(Collectors.toList());
            }

        }
        if (listOfMasterRolewiseRights == null || listOfMasterRolewiseRights.size() <= 0) {
            return null;
        }
        if (isPassed == 1 && roleId > 0) {
            // Collects the master type codes of the found records for the IN restriction below.
            List<Integer> listOfMasterTypeCodes = listOfMasterRolewiseRights.stream().mapToInt(mst -> mst.getMasterType()).boxed().collect(Collectors.toList());
            Criteria cr2 = documentDataRepository.createCriteria(MasterDefinition.class);
            // Each IN with a single value acts as equality. The projection puts the master type at
            // index 0 and the name at index 1 of each row.
            cr2.add(Restrictions.in("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
                    .add(Restrictions.in("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                    .add(Restrictions.in("id.masterType", listOfMasterTypeCodes))
                    .setProjection(
                            Projections.projectionList()
                                    .add(Projections.property("id.masterType"))
                                    .add(Projections.property("name"))
                    );
            List<Object[]> listOfMasterTypeCodeWithName = cr2.list();

            // When no definitions match, this mode returns null even though rights records were
            // found.
            if (listOfMasterTypeCodeWithName != null && listOfMasterTypeCodeWithName.size() > 0) {
                Map<Integer, String> map1 = new HashMap<>();
                listOfMasterTypeCodeWithName.stream().forEach(element -> {
                    try {
                        // Builds a master type to name map; a repeated type keeps the last name
                        // read.
                        map1.put((Integer) element[0], (String) element[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
                listOfMasterRolewiseRights.stream().forEach(element -> {
                    try {
                        // In this mode masterDescription holds the definition's name, while the
                        // pending query fills it from the definition's description.
                        element.setMasterDescription(map1.get(element.getMasterType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Sorts case-insensitively by description; a pair where either description is null
                // compares as equal.
                return listOfMasterRolewiseRights.stream().sorted((m1, m2) -> {
                    if (m1.getMasterDescription() != null && m2.getMasterDescription() != null) {
                        return m1.getMasterDescription().compareToIgnoreCase(m2.getMasterDescription());
                    } else {
                        return 0;
                    }
                }).collect(Collectors.toList());
            } else {
                return null;
            }
        } else {
            return listOfMasterRolewiseRights.stream().sorted((m1, m2) -> {
                if (m1.getMasterDescription() != null && m2.getMasterDescription() != null) {
                    return m1.getMasterDescription().compareToIgnoreCase(m2.getMasterDescription());
                } else {
                    return 0;
                }
            }).collect(Collectors.toList());
        }

    }

    /**
     * Returns records of one master type across all roles of the current tenant and company, or
     * null when there are none. Descriptions are filled from definition names without sorting. A
     * type that has no matching definition leaves a null description.
     */
    @Override
    public List<MasterRolewiseRights> getListOfMasterRolewiseRightsForMasterType(int masterType) {

        Criteria cr = documentDataRepository.createCriteria(MasterRolewiseRights.class);
        TenantIdentity tenantTdentity = documentDataRepository.getTenantIdentity();
        cr.add(Restrictions.eq("tenantCode", tenantTdentity.getTenantCode()));
        cr.add(Restrictions.eq("compCode", tenantTdentity.getCompCode()));
        cr.add(Restrictions.eq("masterType", masterType));
        List<MasterRolewiseRights> listOfMasterRolewiseRights = cr.list();
        if (listOfMasterRolewiseRights == null || listOfMasterRolewiseRights.size() <= 0) {
            return null;
        }
        List<Integer> listOfMasterTypeCodes = listOfMasterRolewiseRights.stream().mapToInt(mst -> mst.getMasterType()).boxed().collect(Collectors.toList());
        Criteria cr2 = documentDataRepository.createCriteria(MasterDefinition.class);
        // Unlike the role-mode lookup, this projection reads the property "masterType" instead of
        // "id.masterType".
        cr2.add(Restrictions.in("id.applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode()))
                .add(Restrictions.in("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.in("id.masterType", listOfMasterTypeCodes))
                .setProjection(
                        Projections.projectionList()
                                .add(Projections.property("masterType"))
                                .add(Projections.property("name"))
                );
        List<Object[]> listOfMasterTypeCodeWithName = cr2.list();
        Map<Integer, String> map1 = new HashMap<>();
        listOfMasterTypeCodeWithName.stream().forEach(element -> {
            String s = map1.put((Integer) element[0], (String) element[1]);
        });
        listOfMasterRolewiseRights.stream().forEach(element -> {
            element.setMasterDescription(map1.get(element.getMasterType()));

        });

        return listOfMasterRolewiseRights;
    }

    /**
     * Returns rows of [masterType, name, hasTreeFormat, description] for the current selected
     * role, reached through the masterDefinition association. Sub-master definitions are skipped;
     * the query filters only on role code and the sub-master flag.
     */
    @Override
    public List<Object[]> getAllMasterDefinationForSelectedRole() {
        List<Object[]> mastersList = new ArrayList<Object[]>();
        String query = "select mrr.masterType , md.name, md.hasTreeFormat,md.description from "
                + " MasterRolewiseRights mrr join mrr.masterDefinition as md "
                + "  where md.isSubmaster=false and mrr.roleCode=:roleCode";
        Query hqlQuery = documentDataRepository.createQuery(query);
        hqlQuery.setParameter("roleCode", documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
        mastersList = hqlQuery.list();
        return mastersList;
    }

    /**
     * A definition must exist for the master type in the current application and tenant, or get(0)
     * throws. When that definition does not require user allocation, an unsaved record with all
     * six rights, own code 0 and isPassed true is returned. Its role is the current selected role,
     * not the roleCode argument. Otherwise the stored record for the type and role is returned, or
     * null if there is none.
     */
    @Override
    public MasterRolewiseRights getMasterRolewiseRightsByMasterTypeAndRoleCode(Integer masterType, int roleCode) {
        TenantIdentity tenantTdentity = documentDataRepository.getTenantIdentity();
        boolean userAllocationRequired = true;
        String query = " SELECT userAllocationRequired AS userAllocationRequired,"
                + "m.id.masterType AS masterType FROM "
                + " MasterDefinition m "
                + " where m.id.applicationCode=:applicationCode "
                + " and m.id.tenantCode=:tenantCode and m.id.masterType =:masterType";
        Query hqlQuery1 = documentDataRepository.createQuery(query);
        hqlQuery1.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
        hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

        hqlQuery1.setParameter("masterType", masterType);
        List<Object[]> passedObj = hqlQuery1.list();
        Object[] result = passedObj.get(0);
        userAllocationRequired = (boolean) result[0];
        if (userAllocationRequired == false) {
            MasterRolewiseRights masterRoleRights = new MasterRolewiseRights();
            masterRoleRights.setAllowToAccessibility(true);
            masterRoleRights.setAllowToAdd(true);
            masterRoleRights.setAllowToCancel(true);
            masterRoleRights.setAllowToChange(true);
            masterRoleRights.setAllowToRemove(true);
            masterRoleRights.setAllowToRestore(true);
            masterRoleRights.setTenantCode(tenantTdentity.getTenantCode());
            masterRoleRights.setCompCode(tenantTdentity.getCompCode());
            masterRoleRights.setMasterType(masterType);
            masterRoleRights.setRoleCode(tenantTdentity.getCurrentSelectedRole());
            masterRoleRights.setIsPassed(true);
            masterRoleRights.setOwnCode(0);
            return masterRoleRights;
        } else {
            Criteria cr = documentDataRepository.createCriteria(MasterRolewiseRights.class);
            cr.add(Restrictions.eq("tenantCode", tenantTdentity.getTenantCode()));
            cr.add(Restrictions.eq("compCode", tenantTdentity.getCompCode()));
            cr.add(Restrictions.eq("masterType", masterType));
            cr.add(Restrictions.eq("roleCode", roleCode));
            // uniqueResult throws when more than one record matches the tenant, company, type and
            // role.
            return (MasterRolewiseRights) cr.uniqueResult();
        }
    }

    /**
     * Runs in one transaction on the document transaction manager, so all copies are saved
     * together. It returns -1 when the source role has no records. Otherwise it returns the number
     * copied, which is 0 when the destination already has every master type. Existing destination
     * records are never changed.
     */
    @Override
    @Transactional("transactionManagerForDocument")
    public int copyUtilityForMasterRolewiseRights(CopyPermissionUtilityViewModel viewModel) {
        List<MasterRolewiseRights> listOfNewPermissionsToCopy = new ArrayList<>();
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();

        Criteria cr1 = documentDataRepository.createCriteria(MasterRolewiseRights.class);
        cr1.add(Restrictions.eq("tenantCode", tenant.getTenantCode()));
        cr1.add(Restrictions.eq("compCode", tenant.getCompCode()));
        cr1.add(Restrictions.eq("roleCode", viewModel.getRoleCodeSource()));
        List<MasterRolewiseRights> listSourcePermissions = cr1.list();

        if (listSourcePermissions == null || listSourcePermissions.size() == 0) {
            return -1;
        }

        Criteria cr2 = documentDataRepository.createCriteria(MasterRolewiseRights.class);
        cr2.add(Restrictions.eq("tenantCode", tenant.getTenantCode()));
        cr2.add(Restrictions.eq("compCode", tenant.getCompCode()));
        cr2.add(Restrictions.eq("roleCode", viewModel.getRoleCodeDestination()));
        List<MasterRolewiseRights> listDestinationPermissions = cr2.list();

        if (listDestinationPermissions != null && listDestinationPermissions.size() != 0) {

            listSourcePermissions.stream().forEach(source -> {
                // Compares with intValue so that master type values, not Integer references, are
                // matched. Example: source types {3, 5, 7} and destination {5} copy 3 and 7 and
                // return 2.
                if (!listDestinationPermissions.stream().anyMatch(destination -> source.getMasterType().intValue() == destination.getMasterType().intValue())) {
                    // Each copy is moved to the destination role and starts unapproved with both
                    // pass pairs cleared.
                    MasterRolewiseRights mrr = new MasterRolewiseRights(source);
                    mrr.setRoleCode(viewModel.getRoleCodeDestination());
                    mrr.setIsPassed(false);
                    mrr.setPassedByLogCode1(0);
                    mrr.setDateTimeOfPassed1(null);
                    mrr.setPassedByLogCode2(0);
                    mrr.setDateTimeOfPassed2(null);
                    listOfNewPermissionsToCopy.add(mrr);
                }
            });
        } else {

            listSourcePermissions.stream().forEach((sourcePermission) -> {
                MasterRolewiseRights mrr = new MasterRolewiseRights(sourcePermission);
                mrr.setRoleCode(viewModel.getRoleCodeDestination());
                mrr.setIsPassed(false);
                mrr.setPassedByLogCode1(0);
                mrr.setDateTimeOfPassed1(null);
                mrr.setPassedByLogCode2(0);
                mrr.setDateTimeOfPassed2(null);
                listOfNewPermissionsToCopy.add(mrr);
            });
        }

        // The rights are adjusted before each save, so the history row made by
        // addMasterRolewiseRights shows the final rights.
        listOfNewPermissionsToCopy.stream().forEach((mrr) -> {
            masterRolewiseRightsCopyChange(viewModel, mrr);
            addMasterRolewiseRights(mrr);
        });
        return listOfNewPermissionsToCopy.size();
    }

    /**
     * With keepRights true the copied flags stay as they were on the source. Otherwise each of the
     * six allow flags is set to match the view model. Example: only add selected gives allowToAdd
     * true and the other five false.
     */
    private void masterRolewiseRightsCopyChange(CopyPermissionUtilityViewModel viewModel, MasterRolewiseRights dmrr) {
        if (viewModel.iskeepRights() != true) {
            if (viewModel.isAdd()) {
                dmrr.setAllowToAdd(true);
            } else {
                dmrr.setAllowToAdd(false);
            }
            if (viewModel.isCancel()) {
                dmrr.setAllowToCancel(true);
            } else {
                dmrr.setAllowToCancel(false);
            }
            if (viewModel.isChange()) {
                dmrr.setAllowToChange(true);
            } else {
                dmrr.setAllowToChange(false);
            }
            if (viewModel.isRemove()) {
                dmrr.setAllowToRemove(true);

            } else {
                dmrr.setAllowToRemove(false);
            }
            if (viewModel.isRestore()) {
                dmrr.setAllowToRestore(true);
            } else {
                dmrr.setAllowToRestore(false);
            }
            if (viewModel.isAccessibility()) {
                dmrr.setAllowToAccessibility(true);
            } else {
                dmrr.setAllowToAccessibility(false);
            }
        }

    }

    /**
     * Returns -1 when no right is selected. Otherwise one bulk update sets every selected right to
     * isAllowed for all records of the role in the current tenant and company, and resets their
     * approval state. It returns the number of rows updated.
     */
    @Override
    public int changeRightsForMasterRolewiseRights(ChangeRightsViewModel viewModel) {

        StringBuilder queryBuilder = new StringBuilder(400);
        int updateReccount = 0;
        if (viewModel.isAdd() == false && viewModel.isChange() == false && viewModel.isRemove() == false && viewModel.isCancel() == false
                && viewModel.isAccessibility() == false && viewModel.isRestore() == false) {
            return -1;
        }

        queryBuilder.append("update MasterRolewiseRights set  ");

        // each selected right is followed by a comma separating it from the next assignment
        if (viewModel.isAdd()) {
            queryBuilder.append(" allowToAdd=:value ,");
        }
        if (viewModel.isChange()) {
            queryBuilder.append(" allowToChange=:value ,");
        }
        if (viewModel.isRemove()) {
            queryBuilder.append(" allowToRemove=:value ,");
        }
        if (viewModel.isCancel()) {
            queryBuilder.append(" allowToCancel=:value ,");
        }
        if (viewModel.isRestore()) {
            queryBuilder.append(" allowToRestore=:value ,");
        }
        if (viewModel.isAccessibility()) {
            queryBuilder.append(" allowToAccessibility=:value ,");
        }

        // The approval reset always follows the right assignments, so the last trailing comma is
        // never left before the WHERE. Example: add and remove selected give "set
        // allowToAdd=:value , allowToRemove=:value , isPassed=0, ...".
        queryBuilder.append(" isPassed=0,passedByLogCode1=0,dateTimeOfPassed1=null,passedByLogCode2=0,dateTimeOfPassed2=null where roleCode=:roleCode and tenantCode=:tenantCode and compCode=:compCode ");
        // Only shrinks the builder's capacity; the query text is unchanged.
        queryBuilder.trimToSize();
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // All selected rights share the one :value parameter, so they all get the same boolean.
        updateReccount = documentDataRepository.createQuery(queryBuilder.toString()).setBoolean("value", viewModel.isAllowed())
                .setInteger("roleCode", viewModel.getRoleCode())
                .setParameter("tenantCode", tenant.getTenantCode())
                .setParameter("compCode", tenant.getCompCode())
                .executeUpdate();

        // History is written only when rows changed. Each record of the role is read again and
        // passed through addMasterRolewiseRights, which saves it and records a "permission
        // allocated" row.
        if (updateReccount > 0) {
            Criteria cr1 = documentDataRepository.createCriteria(MasterRolewiseRights.class);
            cr1.add(Restrictions.eq("tenantCode", tenant.getTenantCode()));
            cr1.add(Restrictions.eq("compCode", tenant.getCompCode()));
            cr1.add(Restrictions.eq("roleCode", viewModel.getRoleCode()));
            List<MasterRolewiseRights> listOfChangeRights = cr1.list();
            listOfChangeRights.stream().forEach(dmrr -> {
                addMasterRolewiseRights(dmrr);
            });
        }
        return updateReccount;
    }

    /**
     * Builds a message naming which approvals a pending record still needs. It reads the first row
     * of the query, ordered by history revision. An empty string comes back when the record is not
     * found, is already passed, or its last changer's role identity is not 2 or 3.
     */
    @Override
    public String getWhichRolesNotApprovalAllocatedMaster(Integer ownCode) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        MasterRole role = documentDataRepository.getById(MasterRole.class, tenant.getCurrentSelectedRole());
        Integer allocatedRoleIdentity = 0;
        Integer firstPassedRoleIdentity = 0;
        String approvalMessage = "";

        String query = " Select "
                + " COALESCE(mr.roleIdentity,0) AS allocatedRoleIdentity, "
                + " COALESCE(mr1.roleIdentity,0) AS firstPassedRoleIdentity "
                + " from MasterRolewiseRights dmr "
                + " join MasterDefinition dc on dmr.tenantCode=dc.id.tenantCode and dmr.masterType= dc.id.masterType "
                + " join HistGeneralTable hgt on hgt.tenantCode=dc.id.tenantCode AND hgt.id=dmr.ownCode AND hgt.tableName='master_rolewise_rights'"
                + " AND hgt.revisionCode = (SELECT MAX(revisionCode) FROM "
                + " HistGeneralTable where id=dmr.ownCode AND tenantCode=:tenantCode AND compCode=:compCode  "
                + " AND tableName='master_rolewise_rights' )"
                + " join LoginSession ls ON ls.sessionCode = hgt.loginSessionCode AND ls.tenantCode=dmr.tenantCode "
                + " join MasterRole mr ON mr.roleCode=ls.roleCode AND mr.tenantCode=dmr.tenantCode "
                + " join MasterRole mrd ON mrd.roleCode=dmr.roleCode AND mrd.tenantCode=dmr.tenantCode "
                + " left join LoginSession ls1 ON ls1.sessionCode=dmr.passedByLogCode1 AND ls1.tenantCode=dmr.tenantCode "
                + " left join MasterRole mr1 ON mr1.roleCode=ls1.roleCode AND mr1.tenantCode=dmr.tenantCode "
                + " WHERE dmr.ownCode=:ownCode AND dmr.tenantCode=:tenantCode AND dmr.compCode=:compCode and dc.id.applicationCode=:applicationCode "
                + " AND dmr.isPassed=0 "
                + " ORDER BY hgt.revisionCode";
        Query hqlQuery = documentDataRepository.createQuery(query);
        hqlQuery.setParameter("ownCode", ownCode);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("applicationCode", tenant.getApplicationCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        List<Object[]> details = hqlQuery.list();
        if (details != null && !details.isEmpty()) {
            Object[] result = details.get(0);
            allocatedRoleIdentity = (Integer) result[0];
            firstPassedRoleIdentity = (Integer) result[1];
        } else {
            allocatedRoleIdentity = 0;
            firstPassedRoleIdentity = 0;
        }

        // Example: last changer identity 2 with no first pass (0) asks for both the IT and the
        // Owner role users. A first approver identity of 1 leaves only IT, and any other first
        // approver leaves only Owner. Identity 3 follows the same pattern with HR in place of IT.
        if (allocatedRoleIdentity == 2) {
            if (firstPassedRoleIdentity == 0) {
                approvalMessage = "Document Should Be Approved With 'IT' And 'Owner' Role User";
            } else if (firstPassedRoleIdentity == 1) {
                approvalMessage = "Document Should Be Approved With 'IT' Role User";
            } else {
                approvalMessage = "Document Should Be Approved With 'Owner' Role User";
            }

        } else if (allocatedRoleIdentity == 3) {
            if (firstPassedRoleIdentity == 0) {
                approvalMessage = "Document Should Be Approved With 'HR' And 'Owner' Role User";
            } else if (firstPassedRoleIdentity == 1) {
                approvalMessage = "Document Should Be Approved With 'HR' Role User";
            } else {
                approvalMessage = "Document Should Be Approved With 'Owner' Role User";
            }

        } else {
            approvalMessage = "";
        }

        return approvalMessage;
    }


}
