/*
 * Builds an export of one master record and its detail rows, translated from the current master
 * type and field numbering to the old ones. getMasterRecords first reads the type mappings for the
 * requested type and takes the first distinct old master type from them. It then asks the master
 * utility service which table pair holds the type, prime or secondary. The matching pair of
 * private helpers queries the master and its details for the current tenant and company, copies
 * them into view models, stamps the old type and remaps field numbers through the same mapping
 * list. Parent master types go through a separate single-row lookup.
 */
package com.acme.document.service.documentConversion;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.documentConversion.MasterDetailsViewModel;
import com.acme.common.service.model.documentConversion.MastersViewModel;
import com.acme.document.core.persistence.conversion.MasterTypesMapping;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentConversion.model.ExportMastersViewModel;
import com.acme.document.service.documentConversion.model.MasterTypesMappingViewModel;
import com.acme.document.service.master.MasterUtilitiesService;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportMastersServiceImpl implements ExportMastersService {

    /**
     * Supplies the criteria, HQL queries and tenant identity that scope every master and detail
     * query here to the current tenant and company.
     */
    private DocumentDataRepository documentDataRepository;
    /**
     * Used only to find which table pair, prime or secondary, holds a given master type.
     */
    private MasterUtilitiesService masterUtilitiesService;
    /**
     * Supplies the base date and today's date from which creation dates are counted in days.
     */
    private DateUtility dateUtility;

    @Autowired
    public ExportMastersServiceImpl(DocumentDataRepository documentDataRepository, MasterUtilitiesService masterUtilitiesService, DateUtility dateUtility) {
        this.documentDataRepository = documentDataRepository;
        this.masterUtilitiesService = masterUtilitiesService;
        this.dateUtility = dateUtility;
    }

    /**
     * pMasterType is the current type and is matched against the new master type column of the
     * mappings. When no mapping exists, the old type stays 0, so the master and every detail row
     * are exported with master type 0 and unmapped field numbers. When the table is neither prime
     * nor secondary, neither setter is called on the result.
     */
    @Override
    public ExportMastersViewModel getMasterRecords(int pMasterCode, int pMasterType) {

        ExportMastersViewModel exportMastersViewModel = new ExportMastersViewModel();

        MastersViewModel mastersViewModel = new MastersViewModel();
        List<MasterDetailsViewModel> masterDetailsViewModels = new ArrayList<>();

        List<MasterTypesMappingViewModel> masterTypesMappingViewModels = new ArrayList<>();
        List<Integer> newMasterType = new ArrayList<Integer>();

        int infinityMasterType=0;

        // Resolved before the branch below, so only one of the two table pairs is queried.
        MasterTable masterTable = masterUtilitiesService.getMasterTable(pMasterType);

        //get old master type
        masterTypesMappingViewModels = getMasterTypesForInfinity(pMasterType);

        // Several mapping rows share one old master type, one per mapped field, so distinct
        // collapses them and the first value in query order is exported. For example, mappings of
        // old type 14 for fields 1, 2 and 3 give the list [14] and the type 14.
        newMasterType = masterTypesMappingViewModels.stream()
                                                       .map(MasterTypesMappingViewModel :: getOldMasterType)
                                                       .distinct()
                                                       .collect(Collectors.toList());

        if(!newMasterType.isEmpty())
            infinityMasterType = newMasterType.get(0);

        //Add master & master details
        if(masterTable == MasterTable.PRIME_MASTER) {

            mastersViewModel = addPrimeMasters(pMasterCode, pMasterType, infinityMasterType);
            exportMastersViewModel.setMastersViewModel(mastersViewModel);

            masterDetailsViewModels = addPrimeMasterDetailsRecords(pMasterCode, pMasterType, infinityMasterType, masterTypesMappingViewModels);
            exportMastersViewModel.setMasterDetailsViewModels(masterDetailsViewModels);

        }else if(masterTable == MasterTable.SECONDARY_MASTER) {

            mastersViewModel = addSecondaryMasters(pMasterCode, pMasterType, infinityMasterType);
            exportMastersViewModel.setMastersViewModel(mastersViewModel);

            masterDetailsViewModels = addSecondaryMasterDetailsRecords(pMasterCode, pMasterType, infinityMasterType, masterTypesMappingViewModels);
            exportMastersViewModel.setMasterDetailsViewModels(masterDetailsViewModels);
        }
        return exportMastersViewModel;
    }

    /**
     * Returns every detail row of the master, each stamped with the old master type and with
     * parent code and type written as 0. An empty query result gives an empty list.
     */
    private List<MasterDetailsViewModel> addPrimeMasterDetailsRecords(int pMasterCode, int pMasterType, int infinityMasterType, List<MasterTypesMappingViewModel> masterTypesMappingViewModels) {

        List<MasterDetailsViewModel> listDetailsViewModels = new ArrayList<>();
        List<PrimeMasterDetail> primeMasterDetails = new ArrayList<>();

        Criteria criteria = documentDataRepository.createCriteria(PrimeMasterDetail.class);

        // Tenant and company come from the repository's tenant identity, so details of other
        // tenants or companies with the same code and type are never returned.
        criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
                .add(Restrictions.eq("masterCode", pMasterCode))
                .add(Restrictions.eq("masterType", pMasterType));

        // The query runs here to test for rows and runs again below to read them.
        if (criteria.list().isEmpty()) {
            return listDetailsViewModels;
        }

        primeMasterDetails = criteria.list();

        for (PrimeMasterDetail primeMasterDetail : primeMasterDetails) {

            MasterDetailsViewModel masterDetailsViewModel = new MasterDetailsViewModel();

            // The same stored lookup value fills both the browse lookup value and the field lookup
            // value.
            masterDetailsViewModel.setBrowseLookupValue(primeMasterDetail.getFieldLookupValue());
            masterDetailsViewModel.setCompCode(primeMasterDetail.getCompCode());
            masterDetailsViewModel.setFieldLookUpValue(primeMasterDetail.getFieldLookupValue());
            // Set first so that the source number stays when no mapping below matches.
            masterDetailsViewModel.setFieldNo(primeMasterDetail.getId().getFieldNo());
            masterDetailsViewModel.setFieldValue(primeMasterDetail.getFieldValue());
            masterDetailsViewModel.setMasterCode(primeMasterDetail.getMasterCode());
            masterDetailsViewModel.setMasterType(infinityMasterType);
            masterDetailsViewModel.setParentMasterCode(0);
            masterDetailsViewModel.setParentMasterType(0);

            // Translates the field number from the new to the old numbering, and the first mapping
            // whose newFieldNo matches wins. With no match, the source number is kept, as in the
            // secondary variant.
            List<Integer> newFieldNo = masterTypesMappingViewModels.stream()
                    .filter(master -> master.getNewFieldNo() == primeMasterDetail.getId().getFieldNo())
                    .map(MasterTypesMappingViewModel :: getOldFieldNo)
                    .collect(Collectors.toList());

            if(!newFieldNo.isEmpty())
                masterDetailsViewModel.setFieldNo(newFieldNo.get(0));

            listDetailsViewModels.add(masterDetailsViewModel);
        }

        return listDetailsViewModels;
    }

    /**
     * Reads the single master row by tenant, company, type and code; when none exists, no setter
     * is called on the returned view model. Hibernate's uniqueResult throws when more than one row
     * matches, so the four keys must identify at most one master.
     */
    private MastersViewModel addPrimeMasters(int pMasterCode, int pMasterType, int infinityMasterType) {

        MastersViewModel mastersViewModel = new MastersViewModel();
        PrimeMaster primeMaster = new PrimeMaster();

        int lookupLevel=0;

        // Base date from which creation dates are counted in whole days.
        LocalDate clarionDate = dateUtility.getLocalDateFormattedString("28/12/1800");

        Criteria criteria = documentDataRepository.createCriteria(PrimeMaster.class);

        criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
                .add(Restrictions.eq("masterType", pMasterType))
                .add(Restrictions.eq("masterCode", pMasterCode));

        if (criteria.uniqueResult() == null) {
            return mastersViewModel;
        }

        primeMaster = (PrimeMaster) criteria.uniqueResult();

        mastersViewModel.setAddedByAcme(0);
        mastersViewModel.setCancelFlag(0);
        mastersViewModel.setCompCode(primeMaster.getCompCode());
        // Days from the base date to today, cast to int, so a day five days after the base gives
        // 5. The creation date is therefore the export day, not a stored date of the master.
        mastersViewModel.setCreationDate((int)ChronoUnit.DAYS.between(clarionDate, dateUtility.getLocalDate()));
        mastersViewModel.setCreationTime(4360701); //need to set actual time.
        mastersViewModel.setDescription(primeMaster.getDescription());
        mastersViewModel.setInvisible(0);
        // Always 0, since lookupLevel is never changed above.
        mastersViewModel.setLookupLevel(lookupLevel);
        mastersViewModel.setMasterCode(primeMaster.getMasterCode());
        mastersViewModel.setMasterType(infinityMasterType);
        mastersViewModel.setNewMasterCode(0);
        // The parent code is copied as it is, while its type is translated below.
        mastersViewModel.setParentMasterCode(primeMaster.getOtherMasterParentCode());

        // The parent's current type is turned into its old type through the mapping table, and
        // becomes 0 when no mapping row exists for it.
        int infinityParentMaster = getParentMasterForInfinity(primeMaster.getOtherMasterParentMasterType());
        mastersViewModel.setParentMasterType(infinityParentMaster);
        mastersViewModel.setPassFlag(0);

        return mastersViewModel;
    }

    /**
     * Follows the same steps as addPrimeMasters but reads SecondaryMaster, so the result has the
     * same fields and fixed values.
     */
    private MastersViewModel addSecondaryMasters(int pMasterCode, int pMasterType, int infinityMasterType) {

        MastersViewModel mastersViewModel = new MastersViewModel();
        SecondaryMaster secondaryMaster = new SecondaryMaster();

        int lookupLevel=0;

        LocalDate clarionDate = dateUtility.getLocalDateFormattedString("28/12/1800");

        Criteria criteria = documentDataRepository.createCriteria(SecondaryMaster.class);

        criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
                .add(Restrictions.eq("masterType", pMasterType))
                .add(Restrictions.eq("masterCode", pMasterCode));

        // An empty view model is returned when no secondary master matches the four keys.
        if (criteria.uniqueResult() == null) {
            return mastersViewModel;
        }

        secondaryMaster = (SecondaryMaster) criteria.uniqueResult();

        mastersViewModel.setAddedByAcme(0);
        mastersViewModel.setCancelFlag(0);
        mastersViewModel.setCompCode(secondaryMaster.getCompCode());
        // Same day count from the base date as in the prime variant.
        mastersViewModel.setCreationDate((int)ChronoUnit.DAYS.between(clarionDate, dateUtility.getLocalDate()));
        mastersViewModel.setCreationTime(4360701); //need to set actual time.
        mastersViewModel.setDescription(secondaryMaster.getDescription());
        mastersViewModel.setInvisible(0);
        mastersViewModel.setLookupLevel(lookupLevel);
        mastersViewModel.setMasterCode(secondaryMaster.getMasterCode());
        mastersViewModel.setMasterType(infinityMasterType);
        mastersViewModel.setNewMasterCode(0);
        mastersViewModel.setParentMasterCode(secondaryMaster.getOtherMasterParentCode());

        int infinityParentMaster = getParentMasterForInfinity(secondaryMaster.getOtherMasterParentMasterType());
        mastersViewModel.setParentMasterType(infinityParentMaster);
        mastersViewModel.setPassFlag(0);

        return mastersViewModel;
    }

    /**
     * Same as addPrimeMasterDetailsRecords but reads SecondaryMasterDetail. The source field
     * number is set first and is only overwritten when a mapping matches.
     */
    private List<MasterDetailsViewModel> addSecondaryMasterDetailsRecords(int pMasterCode, int pMasterType, int infinityMasterType, List<MasterTypesMappingViewModel> masterTypesMappingViewModels) {

        List<MasterDetailsViewModel> listDetailsViewModels = new ArrayList<>();
        List<SecondaryMasterDetail> secondaryMasterDetails = new ArrayList<>();

        Criteria criteria = documentDataRepository.createCriteria(SecondaryMasterDetail.class);

        criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
                .add(Restrictions.eq("masterCode", pMasterCode))
                .add(Restrictions.eq("masterType", pMasterType));

        // As in the prime variant, the query runs once to test for rows and again to read them.
        if (criteria.list().isEmpty()) {
            return listDetailsViewModels;
        }

        secondaryMasterDetails = criteria.list();

        for (SecondaryMasterDetail secondaryMasterDetail : secondaryMasterDetails) {

            MasterDetailsViewModel masterDetailsViewModel = new MasterDetailsViewModel();

            masterDetailsViewModel.setBrowseLookupValue(secondaryMasterDetail.getFieldLookupValue());
            masterDetailsViewModel.setCompCode(secondaryMasterDetail.getCompCode());
            masterDetailsViewModel.setFieldLookUpValue(secondaryMasterDetail.getFieldLookupValue());
            masterDetailsViewModel.setFieldNo(secondaryMasterDetail.getId().getFieldNo());
            masterDetailsViewModel.setFieldValue(secondaryMasterDetail.getFieldValue());
            masterDetailsViewModel.setMasterCode(secondaryMasterDetail.getMasterCode());
            masterDetailsViewModel.setMasterType(infinityMasterType);
            masterDetailsViewModel.setParentMasterCode(0);
            masterDetailsViewModel.setParentMasterType(0);

            // With mappings of new field 5 to old 12 and new field 7 to old 3, a detail with field
            // 5 is exported as field 12, and one with field 9 keeps 9.
            List<Integer> newFieldNo = masterTypesMappingViewModels.stream()
                    .filter(master -> master.getNewFieldNo() == secondaryMasterDetail.getId().getFieldNo())
                    .map(MasterTypesMappingViewModel :: getOldFieldNo)
                    .collect(Collectors.toList());

            if(!newFieldNo.isEmpty())
                masterDetailsViewModel.setFieldNo(newFieldNo.get(0));

            listDetailsViewModels.add(masterDetailsViewModel);
        }

        return listDetailsViewModels;
    }

    /**
     * Returns one row per field mapping of the old type linked to the given current type, holding
     * the new master type, old master type, old field number and new field number. aliasToBean
     * fills MasterTypesMappingViewModel properties by alias name, so each alias must match a
     * property there. An empty list comes back when no mapping exists.
     */
    private List<MasterTypesMappingViewModel> getMasterTypesForInfinity(int masterType) {

        List<MasterTypesMappingViewModel> typesMappingViewModels = new ArrayList<>();

        // The join pairs each master type mapping with every field mapping of the same old master
        // type; the IN list holds only the one bound value.
        String sqlString = " SELECT a.newmastertype as newMasterType" +
                ",b.id.oldMasterType as oldMasterType ,b.id.oldFieldNo as oldFieldNo" +
                " ,b.newFieldNo as newFieldNo " +
                " FROM MasterTypesMapping a " +
                " JOIN MastersFieldMapping b "+
                " ON a.oldmastertype=b.id.oldMasterType" +
                " WHERE a.newmastertype IN (:masterType)";

        Query hqlQuery = documentDataRepository.createQuery(sqlString);
        hqlQuery.setParameter("masterType", masterType);

        hqlQuery.setResultTransformer(Transformers.aliasToBean(MasterTypesMappingViewModel.class));

        // The query executes twice, once for the emptiness check and once for the returned list.
        if (hqlQuery.list().isEmpty()) {
            return typesMappingViewModels;
        }
        typesMappingViewModels = hqlQuery.list();

        return typesMappingViewModels;
    }

    /**
     * Finds the mapping row whose new master type equals the given type and returns its old master
     * type, or 0 when there is none. uniqueResult throws if more than one row exists for that
     * type, so each current type must map to at most one old type.
     */
    private int getParentMasterForInfinity(int masterType) {

        int parentMasterType = 0;
        MasterTypesMapping typesMapping = new MasterTypesMapping();

        Criteria criteria = documentDataRepository.createCriteria(MasterTypesMapping.class);
        // No tenant or company restriction is added, so the mapping is shared across tenants.
        criteria.add(Restrictions.eq("newmastertype", masterType));

        if (criteria.uniqueResult() != null ) {
            typesMapping = (MasterTypesMapping) criteria.uniqueResult();
            parentMasterType=typesMapping.getOldmastertype();
        }

        return parentMasterType;
    }
}
