/*
 * Serves as the master-data utility service. It works out which master table, prime or secondary,
 * holds a given master type, and it answers lookups, counts and small writes on master entries and
 * their numbered detail fields. Most methods call getMasterTable and hand the resolved MasterTable
 * to MasterUtilityRepository; overloads that take a MasterTable skip that definition lookup. The
 * remaining methods build HQL or Criteria queries through DocumentDataRepository, or through
 * SCMDataRepository for one supplier count. Most of them scope their queries to the company and
 * tenant codes of the current TenantIdentity. The instance keeps no mutable state beyond its
 * injected repositories, so calls need no particular order.
 */
package com.acme.document.service.master;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.TransactionType;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.model.OtherParentMasterCode;
import com.acme.document.core.model.TreeParent;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGr;
import com.acme.document.core.persistence.master.LocationBranchInfo;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.model.PartialMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterDefinitionRepository;
import com.acme.document.data.repository.master.MasterUtilityRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.master.MasterDetailsViewModel;
import com.acme.document.service.model.master.PartyBankModel;
import com.acme.scm.data.repository.SCMDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose only state is the five collaborators set by the constructor; nothing
 * in this class reassigns them afterwards.
 */
@Service
public class MasterUtilitiesServiceImpl extends BaseTransactionServiceForDocument implements MasterUtilitiesService {

  /**
   * Receives each delegated call along with the MasterTable resolved here or supplied by the
   * caller.
   */
  private MasterUtilityRepository masterUtilitiesRepository;

  /**
   * Source of every HQL Query and Criteria built here except the supplier count. It also supplies
   * the TenantIdentity whose company, tenant and application codes scope those queries.
   */
  private DocumentDataRepository documentDataRepository;

  /**
   * Used only to render the micr_message text when a MICR code matches no branch.
   */
  private CustomMessageSource customMessageSource;

  /**
   * Used only by getRecCntOfSuppier, whose query and tenant identity come from this repository
   * rather than the document one.
   */
  private SCMDataRepository scmDataRepository;

  /**
   * Read only by getMasterTable, to learn which table a master type is stored in.
   */
  private MasterDefinitionRepository masterDefinitionRepository;

  /**
   * Stores the collaborators as given with no null checks, so a missing repository surfaces only
   * when a method first uses it.
   */
  @Autowired
  public MasterUtilitiesServiceImpl(final MasterUtilityRepository masterUtilitiesRepository,
      MasterDefinitionRepository masterDefinitionRepository,
      DocumentDataRepository documentDataRepository,
      CustomMessageSource customMessageSource, SCMDataRepository scmDataRepository) {
    this.masterUtilitiesRepository = masterUtilitiesRepository;
    this.masterDefinitionRepository = masterDefinitionRepository;
    this.documentDataRepository = documentDataRepository;
    this.customMessageSource = customMessageSource;
    this.scmDataRepository = scmDataRepository;
  }

  /**
   * Resolves the table from the master definition, then lets the repository create the record. The
   * field number and both values are forwarded untouched, and no transaction is declared here,
   * unlike updateMasterEntryFieldValue.
   */
  @Override
  public void addEmptyMasterRecordsWithGivenValues(final int compcode, final int tenantCode,
      final int masterType, final int fieldNo, final String fieldValue,
      final String fieldLookUpvalue) {
    MasterTable localMasterTable = getMasterTable(masterType);
    masterUtilitiesRepository.addEmptyMasterRecordsWithGivenValues(compcode, tenantCode, masterType,
        fieldNo, fieldValue, fieldLookUpvalue, localMasterTable);
  }

  /**
   * Same flow as addEmptyMasterRecordsWithGivenValues, but it calls the repository's
   * default-values insert; the defaults applied are decided there.
   */
  @Override
  public void addMasterRecordsWithDefaultValues(final int compcode, final int tenantCode,
      final int masterType, final int fieldNo, final String fieldValue,
      final String fieldLookUpvalue) {
    MasterTable localMasterTable = getMasterTable(masterType);
    masterUtilitiesRepository.addMasterRecordsWithDefaultValues(compcode, tenantCode, masterType,
        fieldNo, fieldValue, fieldLookUpvalue, localMasterTable);
  }

  /**
   * No overload accepts a MasterTable, so each call costs one master-definition read before the
   * repository query.
   */
  @Override
  public String getChildMasterCode(final int masterType, final int masterCode) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getChildMasterCode(masterType, masterCode,
        localMasterTable);
  }

  /**
   * Company and tenant are forwarded from the caller rather than read from the TenantIdentity.
   */
  @Override
  public TreeParent getMainParent(final int compcode, final int tenantCode,
      final int masterType, final int mastercode) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getMainParent(compcode, tenantCode, masterType,
        mastercode, localMasterTable);
  }

  /**
   * Table-resolving form of the overload below; both reach the same repository method.
   */
  @Override
  public List<Map<String, String>> getMasterCodeFromFieldLookupValue(final int compCode,
      final int tenantCode,
      final int masterType, final int fieldNo, final String fieldLookupValue) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository
        .getMasterCodeFromFieldLookupValue(compCode, tenantCode, masterType,
            fieldNo, fieldLookupValue, localMasterTable);
  }

  /**
   * The given table is forwarded without checking it against getMasterTable(masterType), so the
   * caller must make sure it matches the type's definition.
   */
  @Override
  public List<Map<String, String>> getMasterCodeFromFieldLookupValue(final int compCode,
      final int tenantCode,
      final int masterType, final int fieldNo, final String fieldLookupValue,
      MasterTable masterTable) {
    return masterUtilitiesRepository
        .getMasterCodeFromFieldLookupValue(compCode, tenantCode, masterType,
            fieldNo, fieldLookupValue, masterTable);
  }

  @Override
  public List<Integer> getMasterCodeFromFieldValue(final int compCode, final int tenantCode,
      final int masterType, final int fieldNo, final String fieldValue) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository
        .getMasterCodeFromFieldValue(compCode, tenantCode, masterType, fieldNo, fieldValue,
            localMasterTable);
  }

  /**
   * Explicit-table form, letting a caller that resolved the table once reuse it across repeated
   * lookups of the same type.
   */
  @Override
  public List<Integer> getMasterCodeFromFieldValue(final int compCode, final int tenantCode,
      final int masterType, final int fieldNo, final String fieldValue,
      MasterTable masterTable) {
    return masterUtilitiesRepository
        .getMasterCodeFromFieldValue(compCode, tenantCode, masterType, fieldNo, fieldValue,
            masterTable);
  }

  /**
   * Only type, code and table reach the repository; no company or tenant is passed, unlike the
   * field-value lookups below.
   */
  @Override
  public String getMasterDescription(final int masterType, final int masterCode) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getMasterDescription(masterType, masterCode,
        localMasterTable);
  }

  @Override
  public String getMasterDescription(final int masterType, final int masterCode,
      MasterTable masterTable) {
    return masterUtilitiesRepository.getMasterDescription(masterType, masterCode,
        masterTable);
  }

  /**
   * tenentCode is forwarded in the tenant position, and the resolved table follows fieldNo as the
   * last argument.
   */
  @Override
  public String getMasterFieldLookupValue(final int compCode, final int tenentCode,
      final int masterType, final int masterCode, final int fieldNo) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getMasterFieldLookupValue(compCode, tenentCode,
        masterType, masterCode, fieldNo, localMasterTable);
  }

  @Override
  public String getMasterFieldLookupValue(final int compCode, final int tenentCode,
      final int masterType, final int masterCode, final int fieldNo,
      MasterTable masterTable) {
    return masterUtilitiesRepository.getMasterFieldLookupValue(compCode, tenentCode,
        masterType, masterCode, fieldNo, masterTable);
  }

  /**
   * Explicit-table overload. getBankBranchFromMICR reaches the resolving form below to read the
   * bank name.
   */
  @Override
  public String getMasterFieldValue(final int compCode, final int tenentCode,
      final int masterType, final int masterCode, final int fieldNo, MasterTable masterTable) {
    return masterUtilitiesRepository.getMasterFieldValue(compCode, tenentCode, masterType,
        masterCode, fieldNo, masterTable);
  }

  @Override
  public String getMasterFieldValue(final int compCode, final int tenentCode,
      final int masterType, final int masterCode, final int fieldNo) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getMasterFieldValue(compCode, tenentCode, masterType,
        masterCode, fieldNo, localMasterTable);
  }

  /**
   * The other-parent code and type come back bundled in OtherParentMasterCode; only type and code
   * reach the repository.
   */
  @Override
  public OtherParentMasterCode getOtherParentMasterCode(final int masterType,
      final int masterCode) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getOtherParentMasterCode(masterType, masterCode,
        localMasterTable);
  }

  @Override
  public OtherParentMasterCode getOtherParentMasterCode(final int masterType,
      final int masterCode, MasterTable masterTable) {
    return masterUtilitiesRepository.getOtherParentMasterCode(masterType, masterCode,
        masterTable);
  }

  /**
   * Resolving form; each call reads the master definition once before the repository lookup.
   */
  @Override
  public TreeParent getParent(final int compcode, final int tenantCode,
      final int masterType, final int mastercode) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getParent(compcode, tenantCode, masterType,
        mastercode, localMasterTable);
  }

  /**
   * Explicit-table form of getParent, with the same argument order plus the table at the end.
   */
  @Override
  public TreeParent getParent(final int compcode, final int tenantCode,
      final int masterType, final int mastercode, MasterTable masterTable) {
    return masterUtilitiesRepository.getParent(compcode, tenantCode, masterType, mastercode,
        masterTable);
  }

  /**
   * REQUIRED joins a caller's transaction on the document transaction manager or starts one.
   * rollbackFor Exception also rolls back on checked exceptions, which Spring would otherwise
   * commit.
   */
  @Override
  @Transactional(
      value = "transactionManagerForDocument",
      propagation = Propagation.REQUIRED,
      rollbackFor = Exception.class)
  public MasterTable updateMasterEntryFieldValue(final int compcode, final int tenantCode,
      final int masterType, final int mastercode, final int fieldNo, final String fieldValue,
      final String fieldLookUpvalue) {
    // The table is resolved before the update and returned afterwards, so the caller learns which
    // table was written without a second definition read.
    MasterTable localMasterTable = getMasterTable(masterType);
    masterUtilitiesRepository.updateMasterEntryFieldValue(masterType, mastercode, fieldNo,
        fieldValue, fieldLookUpvalue, localMasterTable);
    return localMasterTable;
  }

  /**
   * Unlike most delegations here, no table is resolved; the repository receives only the type,
   * code and row limit.
   */
  @Override
  public List<PartialMaster> getMasterRecordsFromLookUp(final int masterType, final int masterCode,
      final int limitOfRecords) {
    return masterUtilitiesRepository.getMasterRecordsFromLookUp(masterType, masterCode,
        limitOfRecords);
  }

  /**
   * Also passes no table; the repository gets only the master type and code.
   */
  @Override
  public List<PartialMaster> getSubMasterRecordsFromMasterCode(int masterType, int masterCode) {
    return masterUtilitiesRepository.getSubMasterRecordsFromMasterCode(masterType, masterCode);
  }

  /**
   * Reads the masterTable property of the master definition. Only an exact, case-sensitive match
   * of prime_master gives PRIME_MASTER; any other text, such as Prime_Master, gives
   * SECONDARY_MASTER. A null value from the definition makes contentEquals throw
   * NullPointerException.
   */
  @Override
  public MasterTable getMasterTable(int masterType) {
    String masterTableName = (String) masterDefinitionRepository.getFieldValue(masterType,
        "masterTable");
    if (masterTableName.contentEquals("prime_master")) {
      return MasterTable.PRIME_MASTER;
    } else {
      return MasterTable.SECONDARY_MASTER;
    }
  }

  /**
   * Only an explicit-table form exists, so callers resolve the table first, for example with
   * getMasterTable.
   */
  @Override
  public boolean childrenExists(final int masterType, final int masterCode,
      MasterTable masterTable) {
    return masterUtilitiesRepository.childrenExists(masterType, masterCode,
        masterTable);
  }

  /**
   * Resolves the table inline. The repository takes the table before fieldNos, the reverse of this
   * method's parameter order.
   */
  @Override
  public List<FieldDetail> getMasterFieldValues(int masterType, int masterCode,
      int otherMasterParentCode, List<Integer> fieldNos) {
    return masterUtilitiesRepository.getMasterFieldValues(masterType, masterCode,
        otherMasterParentCode, getMasterTable(masterType), fieldNos);
  }

  /**
   * Explicit-table form; the same argument reordering applies when forwarding.
   */
  @Override
  public List<FieldDetail> getMasterFieldValues(int masterType, int masterCode,
      int otherMasterParentCode, List<Integer> fieldNos, MasterTable masterTable) {
    return masterUtilitiesRepository.getMasterFieldValues(masterType, masterCode,
        otherMasterParentCode, masterTable, fieldNos);
  }

  // MICR Code Validations
  @Override
  public PartyBankModel getBankBranchFromMICR(String micrCode, List<String> listOfMessage) {
    // Stays an empty model with default fields when no branch matches, so callers read
    // listOfMessage to tell a miss from a hit.
    PartyBankModel partyBankModels = new PartyBankModel();
    // The aliases bankBranchCode, bankBranchName and bankCode must match PartyBankModel
    // properties, because aliasToBean fills the model through them. The join reads detail field 2
    // of party bank branch entries as the MICR code.
    String queryString =
        "select a.masterCode as bankBranchCode,a.description as bankBranchName,a.otherMasterParentCode as bankCode from SecondaryMaster a join a.secondaryMasterDetail "
            + "b where a.compCode = b.compCode and a.tenantCode=b.tenantCode and a.masterCode = b.masterCode and a.masterType=b.masterType and a.masterType =:masterType  "
            + "and b.id.fieldNo =:fieldNo and b.fieldValue =:fieldValue and a.compCode =:compCode and a.tenantCode =:tenantCode ";

    // Capping the rows at one keeps uniqueResult from throwing NonUniqueResultException when
    // several branches share a MICR code; the first row returned wins.
    Query hqlQuery = documentDataRepository.createQuery(queryString).setMaxResults(1);
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("fieldNo", 2);
    hqlQuery.setParameter("masterType", MasterTypes.MASTER_PARTYBANKBRANCH);
    hqlQuery.setParameter("fieldValue", micrCode);
    hqlQuery.setResultTransformer(Transformers.aliasToBean(PartyBankModel.class));

    if (hqlQuery.uniqueResult() != null) {
      partyBankModels = (PartyBankModel) hqlQuery.uniqueResult();
      // The bank name is detail field 1 of the party bank entry whose code is the branch's
      // otherMasterParentCode. It is read through the table-resolving getMasterFieldValue
      // overload.
      String bankName = this.getMasterFieldValue(
          documentDataRepository.getTenantIdentity().getCompCode(),
          documentDataRepository.getTenantIdentity().getTenantCode(),
          MasterTypes.MASTER_PARTYBANK, partyBankModels.getBankCode(),
          1);
      partyBankModels.setBankname(bankName);
    } else {
      // The MICR code is the single argument substituted into micr_message.
      Object[] msgString = new Object[1];
      msgString[0] = micrCode;
      listOfMessage
          .add(customMessageSource.getMessage("micr_message", msgString));
    }
    return partyBankModels;
  }

  @Override
  public int getBranchCode(int locationCode) {
    // LocationBranchInfo keeps location, tenant and company inside its id. Only branchCode is
    // projected, so uniqueResult yields an Integer.
    Criteria criteria = documentDataRepository.createCriteria(LocationBranchInfo.class);
    criteria.add(Restrictions.eq("id.locationCode", locationCode))
        .add(
            Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
        .add(
            Restrictions.eq("id.compCode", documentDataRepository.getTenantIdentity().getCompCode()))
        .setProjection(Projections.property("branchCode"))
        .setMaxResults(1);
    Integer branchCode = (Integer) criteria.uniqueResult();
    // A location with no mapping returns 0; for example, an unmapped location 7 yields 0 rather
    // than null.
    if (branchCode == null) {
      return 0;
    } else {
      return branchCode;
    }

  }

  /**
   * Returns one branchCode per LocationBranchInfo row of the current company and tenant, unordered
   * and with duplicates kept. Two locations on one branch list it twice, and no rows give an empty
   * list.
   */
  @Override
  public List<Integer> getBranchCodeList() {
    Criteria criteria = documentDataRepository.createCriteria(LocationBranchInfo.class);
    criteria
        .add(Restrictions.eq("id.tenantCode",
            documentDataRepository.getTenantIdentity().getTenantCode()))
        .add(Restrictions.eq("id.compCode",
            documentDataRepository.getTenantIdentity().getCompCode()))
        .setProjection(Projections.property("branchCode"));
    return criteria.list();
  }

  @Override
  public List<Map<String, Object>> getMasterCodeAndDescription(int masterType,
      List<Integer> masterCodesList) {
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getMasterCodeAndDescription(masterType,
        masterCodesList, localMasterTable);
  }

  /**
   * Explicit-table form of getMasterCodeAndDescription; the table goes to the repository
   * unchecked.
   */
  @Override
  public List<Map<String, Object>> getMasterCodeAndDescription(int masterType,
      List<Integer> masterCodesList, MasterTable masterTable) {
    return masterUtilitiesRepository.getMasterCodeAndDescription(masterType,
        masterCodesList, masterTable);
  }

  @Override
  public int getMasterFieldNoFromFieldName(String fieldName, int masterType) {
    int fieldNo = 0;
    // COALESCE maps a null field number to 0. The stored name is trimmed but fieldName is compared
    // as passed, so an argument with surrounding spaces matches nothing.
    String queryString =
        " select COALESCE(a.id.fieldNo,0) FROM MasterFieldDefinition AS a  where "
            + "a.id.masterType=:masterType and trim(a.fieldName)=:fieldName"
            + " and a.id.tenantCode=:tenantCode and a.id.applicationCode=:applicationCode";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("fieldName", fieldName);
    hqlQuery.setParameter("masterType", masterType);
    // Definitions are scoped by tenant and application code, not by company.
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("applicationCode",
        documentDataRepository.getTenantIdentity().getApplicationCode());

    // No matching definition leaves fieldNo at 0. At most one definition may match, because
    // uniqueResult rejects several rows.
    Object obj = hqlQuery.uniqueResult();
    if (obj != null) {
      fieldNo = (int) obj;
    }
    return fieldNo;
  }

  @Override
  public long getMasterCount(MasterDetailsViewModel masterDetailsViewModel) {
    long masterCount = 0;
    String entityNameformaster = null;
    String cancelFlagString = null;

    // The entity name is spliced into the HQL text because the two tables map to different
    // entities; only these two fixed names ever reach the string.
    MasterTable localMasterTable = getMasterTable(masterDetailsViewModel.getMasterType());
    if (localMasterTable == MasterTable.PRIME_MASTER) {
      entityNameformaster = "PrimeMaster";
    } else {
      entityNameformaster = "SecondaryMaster";
    }

    // isCancelFlag 3 counts entries regardless of cancel state, 1 counts cancelled ones only, and
    // 2 counts uncancelled ones only. The clause and its parameter are added only for 1 and 2;
    // any other value counts entries regardless of cancel state.
    if (masterDetailsViewModel.getIsCancelFlag() != 1
        && masterDetailsViewModel.getIsCancelFlag() != 2) {
      cancelFlagString = "";
    } else {
      cancelFlagString = " and a.cancelFlag=:cancelFlag";
    }

    // The optional cancel clause sits at the end of the query, and cancelFlag is bound below under
    // the same 1-or-2 test, so the clause and its parameter stay in step. Changing one test
    // without the other leaves a parameter unbound or unknown to the query.
    StringBuilder queryString = new StringBuilder(300)
        .append(" select count(*) FROM ")
        .append(entityNameformaster).append(" As a")
        .append(" where a.masterType=:masterType and a.otherMasterParentMasterType=:otherParentMasterType "
            +
            "and a.otherMasterParentCode=:otherParentMasterCode"
            + " and a.compCode=:compCode and a.tenantCode=:tenantCode").append(cancelFlagString);
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("masterType", masterDetailsViewModel.getMasterType());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("otherParentMasterType",
        masterDetailsViewModel.getOtherParentMasterType());
    hqlQuery.setParameter("otherParentMasterCode",
        masterDetailsViewModel.getOtherParentMasterCode());
    if (masterDetailsViewModel.getIsCancelFlag() == 1) {
      hqlQuery.setParameter("cancelFlag", true);
    } else if (masterDetailsViewModel.getIsCancelFlag() == 2) {
      hqlQuery.setParameter("cancelFlag", false);
    }
    // count(*) comes back as a Long rather than null, so the cast unboxes it, and no matching rows
    // give 0.
    masterCount = (long) hqlQuery.uniqueResult();
    return masterCount;
  }

  @Override
  public List<Map<String, Object>> getMasterSubMasterDetails(int masterType,
      int masterCode, int subMasterType) {
    // The table is resolved from subMasterType, not masterType, because the rows read are
    // sub-master entries; masterType only filters their other-parent type.
    MasterTable masterTable = getMasterTable(subMasterType);
    return getMasterSubMasterDetails(masterType, masterCode, subMasterType, masterTable);
  }

  @Override
  public List<Map<String, Object>> getMasterSubMasterDetails(int masterType,
      int masterCode, int subMasterType, MasterTable masterTable) {
    // Lists the uncancelled entries of subMasterType whose other parent is the pair masterType and
    // masterCode, one map per entry with keys masterCode, description and lookupValue.
    List<Map<String, Object>> subMasterValueList = new ArrayList<>();
    String tableType;
    String detailTableType;
    if (masterTable == MasterTable.PRIME_MASTER) {
      tableType = "PrimeMaster";
      detailTableType = "PrimeMasterDetail";
    } else {
      tableType = "SecondaryMaster";
      detailTableType = "SecondaryMasterDetail";
    }
    // description and lookupValue come from detail field 1, not the master's own description
    // column. For example, entry 12 whose field 1 holds value X and lookup Y yields
    // {masterCode=12, description=X, lookupValue=Y}.
    StringBuilder queryString = new StringBuilder(600).append(
        "select a.masterCode as masterCode,b.fieldValue as description ,b.fieldLookupValue as lookupValue from ")
        .append(tableType).append(" a join ").append(detailTableType).append(
            " b  On a.compCode = b.compCode and a.tenantCode = b.tenantCode  and a.masterCode = b.masterCode and a.masterType=b.masterType and b.id.fieldNo =:fieldNo"
                +
                "  where a.compCode =:compCode and a.tenantCode =:tenantCode and a.masterType =:subMasterType and a.otherMasterParentCode =:masterCode"
                +
                " and a.cancelFlag=:cancelFlag and a.otherMasterParentMasterType =:masterType");
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("masterCode", masterCode);
    hqlQuery.setParameter("fieldNo", 1);
    hqlQuery.setParameter("masterType", masterType);
    hqlQuery.setParameter("subMasterType", subMasterType);
    hqlQuery.setParameter("cancelFlag", false);
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

    // An empty result keeps the pre-built empty ArrayList, so the method never returns null.
    if (!hqlQuery.list().isEmpty()) {
      subMasterValueList = hqlQuery.list();
    }
    return subMasterValueList;
  }

  @Override
  public Map<Integer, Map<String, Object>> getMastersFieldValueList(List<Integer> masterCodes,
      int masterType, int fieldNo, boolean considerLookup) {
    // Builds, for each code in masterCodes, a map from field key to field value. fieldNo does not
    // filter fields; it picks the key style: 1 keys by field number as a string, 2 by field name,
    // and anything else by both the name with spaces removed and the number.
    Map<Integer, Map<String, Object>> valuesByMasterCode = new HashMap<>();
    int prevMasterCode = 0;
    String fieldVal = "";
    // With considerLookup, fields whose definition has a lookupMasterType above 0 contribute
    // fieldLookupValue and the rest fieldValue. Either way COALESCE turns null into an empty
    // string.
    if (considerLookup) {
      fieldVal =
          "(CASE WHEN b.lookupMasterType>0 THEN  COALESCE(a.fieldLookupValue,'') ELSE  COALESCE(a.fieldValue,'') END) ";
    } else {
      fieldVal =
          "COALESCE(a.fieldValue,'') ";
    }
    Map<String, Object> masterDataMap = null;
    TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
    // This reads the detail table that getMasterTable resolves for masterType.
    String detailTableType = getMasterTable(masterType) == MasterTable.PRIME_MASTER
        ? "PrimeMasterDetail" : "SecondaryMasterDetail";
    // Each row is masterCode, fieldNo, fieldName, then the chosen value. The join to
    // MasterFieldDefinition matches on master type and field number only.
    StringBuilder queryString = new StringBuilder(500)
        .append(
            " SELECT a.masterCode,a.id.fieldNo, b.fieldName ,")
        .append(fieldVal)
        .append(" FROM ").append(detailTableType)
        .append(
            " a  "
                +
                "JOIN MasterFieldDefinition b on a.masterType=b.id.masterType and a.id.fieldNo =b.id.fieldNo  "
                +
                " WHERE a.masterType=:masterType AND a.compCode=:compCode AND "
                +
                "a.tenantCode=:tenantCode  AND a.masterCode IN (:masterCodes) ");
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("masterType", masterType);
    hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
    hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
    hqlQuery.setParameterList("masterCodes", masterCodes);
    List<Object[]> masterList = hqlQuery.list();
    // Rows are grouped by watching the master code change from one row to the next. When the code
    // differs from the previous row's, that code's existing map is reused, or a new one starts.
    // The query has no ORDER BY, so rows for one code need not be adjacent.
    // prevMasterCode starts at 0, so a first row with master code 0 reaches the put calls while
    // masterDataMap is still null.
    for (Object[] masterObject : masterList) {
      if (prevMasterCode != (int) masterObject[0]) {
        prevMasterCode = (int) masterObject[0];
        masterDataMap = valuesByMasterCode.get(prevMasterCode);
        if (masterDataMap == null) {
          masterDataMap = new HashMap<>();
        }
      }
      // Example: a row for code 9, field 3 named Gross Wt with value 10 adds {3=10} when fieldNo
      // is 1, {Gross Wt=10} when it is 2, and {GrossWt=10, 3=10} otherwise. A later row with the
      // same key overwrites the earlier value.
      if (fieldNo == 1) {
        masterDataMap.put(masterObject[1].toString(), masterObject[3]);
      } else if (fieldNo == 2) {
        masterDataMap.put(masterObject[2].toString(), masterObject[3]);
      } else {
        String removeBalankFormFieldName = masterObject[2].toString().replaceAll(" ", "");
        masterDataMap.put(removeBalankFormFieldName, masterObject[3]);
        masterDataMap.put(masterObject[1].toString(), masterObject[3]);
      }
      // Putting the same map again on every row keeps the entry present from the first row of each
      // code onward.
      valuesByMasterCode.put((int) masterObject[0], masterDataMap);
    }
    return valuesByMasterCode;
  }

  @Override
  public List<Map<String, Object>> getPickListType(int masterType) {
    // Lists pick-list entries as maps of ownCode, description, masterType and masterTypeName for
    // the current tenant and application; masterType 0 means all types.
    List<Map<String, Object>> pickListData = new ArrayList<>();
    TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
    String masterTypeClause = "";
    // The masterType clause and its binding below use the same non-zero test, since Hibernate
    // rejects a value for a parameter the query does not contain.
    if (masterType != 0) {
      masterTypeClause = " And a.masterType =:masterType";
    }
    StringBuilder queryString = new StringBuilder(400)
        .append(
            " SELECT a.id.ownCode AS ownCode , a.description AS description , a. masterType "
                +
                "AS masterType ,b.name AS masterTypeName  FROM PickListMaster a LEFT JOIN "
                +
                "MasterDefinition b   ON a.masterType = b.id.masterType and a.id.applicationCode = b.id"
                +
                ".applicationCode and a.id.tenantCode = b.id.tenantCode WHERE  b.id.applicationCode =:applicationCode and "
                +
                "b.id.tenantCode =:tenantCode ")
        .append(masterTypeClause);
    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

    if (masterType != 0) {
      hqlQuery.setParameter("masterType", masterType);
    }

    hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
    hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    // An empty result keeps the empty ArrayList created above rather than returning the query's
    // list.
    if (!hqlQuery.list().isEmpty()) {
      pickListData = hqlQuery.list();
    }
    return pickListData;
  }

  @Override
  public Map<Integer, String> getMatchingCustomerNameList(Map<String, Object> requestData) {
    // Maps master code to description for entries whose description contains every '+'-separated
    // part of the request's description.
    Map<Integer, String> resultMap = new HashMap<>();
    String description = requestData.get("description").toString();
    List<Integer> masterCodeList = new ArrayList<>();
    // masterType from the request only selects PrimeMaster or SecondaryMaster; the query's
    // masterType parameter is bound to MasterTypes.MASTER_CUSTOMER below. A missing description or
    // masterType key throws NullPointerException at toString.
    int masterType = Integer.valueOf(requestData.get("masterType").toString());
    StringBuilder descriptionStr = new StringBuilder(150);
    MasterTable masterTable = getMasterTable(masterType);
    StringBuilder queryString = new StringBuilder(300);
    queryString.append("select masterCode,description from");
    if (masterTable == MasterTable.PRIME_MASTER) {
      queryString.append(" PrimeMaster ");
    } else {
      queryString.append(" SecondaryMaster ");
    }
    queryString
        .append(" where compCode =:compCode and tenantCode=:tenantCode and masterType=:masterType");
    // Each '+'-separated part of the description becomes its own like filter
    List<String> descriptionTerms = new ArrayList<>();
    // Trace for "gold+ ring": g, o, l and d accumulate, and the '+' emits description0 = %gold%;
    // then " ring" accumulates, and the tail is trimmed to description1 = %ring%. Only the tail is
    // trimmed, and an empty part, as in "a++b", yields %%, which matches any non-null description.
    for (int i = 0; i < description.length(); i++) {
      if (description.charAt(i) == '+') {
        // The parameter suffix is the term's index in descriptionTerms, taken before the add, so
        // names and bindings line up as description0, description1 and so on.
        queryString.append(" and description like :description").append(descriptionTerms.size());
        descriptionTerms.add("%" + descriptionStr + "%");
        descriptionStr = new StringBuilder(100);
        continue;
      }
      descriptionStr.append(description.charAt(i));
    }
    // An input ending in '+' adds no tail term. An empty description adds no like filter at all,
    // so every customer entry of the company and tenant is returned.
    if (descriptionStr.length() > 0) {
      queryString.append(" and description like :description").append(descriptionTerms.size());
      descriptionTerms.add("%" + descriptionStr.toString().trim() + "%");

    }

    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
    for (int i = 0; i < descriptionTerms.size(); i++) {
      hqlQuery.setParameter("description" + i, descriptionTerms.get(i));
    }
    List<Object[]> lst = hqlQuery.list();
    for (Object[] objects : lst) {
      resultMap.put((int) objects[0], (String) objects[1]);
    }
    return resultMap;
  }

  @Override
  public Object getMasterFromDescription(final int masterType, final String description,
      final int otherMasterType,
      final String parent) {
    // Finds the first entry of masterType whose description equals description exactly. When
    // otherMasterType is above 0, the entry must also sit under the parent of that type whose
    // description equals parent.
    int parentMasterCode = 0;
    Criteria criteria = null;
    // Parent step: the first entity of otherMasterType named parent supplies parentMasterCode. If
    // there is no such parent, the method returns null before searching for the child.
    if (otherMasterType > 0) {
      Object parentObj = null;
      SecondaryMaster secondaryMaster = new SecondaryMaster();
      PrimeMaster primeMaster = new PrimeMaster();
      MasterTable localParentMasterTable = getMasterTable(otherMasterType);
      criteria = null;
      if (localParentMasterTable == MasterTable.PRIME_MASTER) {
        criteria = null;
        criteria = documentDataRepository.createCriteria(PrimeMaster.class);
      } else {
        criteria = documentDataRepository.createCriteria(SecondaryMaster.class);
      }

      criteria
          .add(
              Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
          .add(
              Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
          .add(Restrictions.eq("masterType", otherMasterType)).add(
          Restrictions.eq("description", parent));

      List<Object> result = criteria.list();

      if (result == null || result.size() <= 0) {
        return null;
      } else {
        parentObj = result.get(0);
        // The result's class decides which getter reads the code, since the criteria was built on
        // the entity class chosen from the parent's table.
        if (parentObj instanceof PrimeMaster) {
          primeMaster = (PrimeMaster) parentObj;
          parentMasterCode = primeMaster.getMasterCode();
        } else {
          secondaryMaster = (SecondaryMaster) parentObj;
          parentMasterCode = secondaryMaster.getMasterCode();
        }
      }
    }
    MasterTable localMasterTable = getMasterTable(masterType);
    if (localMasterTable == MasterTable.PRIME_MASTER) {
      criteria = null;
      criteria = documentDataRepository.createCriteria(PrimeMaster.class);
    } else {
      criteria = documentDataRepository.createCriteria(SecondaryMaster.class);
    }
    criteria.add(Restrictions.eq("tenantCode",
        documentDataRepository.getTenantIdentity().getTenantCode()))
        .add(Restrictions.eq("compCode",
            documentDataRepository.getTenantIdentity().getCompCode()))
        .add(Restrictions.eq("masterType", masterType));

    // With otherMasterType 0 or below, parentMasterCode stays 0 and no parent restriction is
    // added, so entries under any parent match.
    if (otherMasterType > 0) {
      criteria.add(Restrictions.eq("otherMasterParentCode",
          parentMasterCode));
      criteria.add(Restrictions.eq("otherMasterParentMasterType",
          otherMasterType));
    }
    criteria.add(Restrictions.eq("description", description));

    // Returns the first matching entity, a PrimeMaster or SecondaryMaster according to the table,
    // or null when nothing matches. With no ordering, the first of several matches is whichever
    // the database returns first.
    if (criteria.list() == null) {
      return null;
    } else if (criteria.list().isEmpty()) {
      return null;
    } else {
      return criteria.list().get(0);
    }

  }

  @Override
  public Map<Integer, String> getMatchingDescriptionList(Map<String, Object> requestData) {
    // Maps each requested code that exists for masterType in the current company and tenant to its
    // description; codes with no entry are simply absent from the result.
    Map<Integer, String> resultMap = new HashMap<>();
    // masterCodeList is read with an unchecked cast, so the request must hold a List of Integer
    // under that key.
    List<Integer> masterCodeList = (List<Integer>) requestData.get("masterCodeList");
    List<String> lastQuerylist = new ArrayList<>();
    int masterType = Integer.valueOf(requestData.get("masterType").toString());
    Criteria criteria;
    MasterTable masterTable = getMasterTable(masterType);
    ProjectionList columnList = Projections.projectionList();
    if (masterTable == MasterTable.PRIME_MASTER) {
      criteria = documentDataRepository.createCriteria(PrimeMaster.class);
    } else {
      criteria = documentDataRepository.createCriteria(SecondaryMaster.class);
    }
    criteria.add(
        Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
        .add(Restrictions
            .eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
        .add(Restrictions.eq("masterType", masterType)).add(
        Restrictions.in("masterCode", masterCodeList));
    // Two projected columns make each row an Object[] holding the code, then the description.
    columnList.add(Projections.property("masterCode"), "masterCode");
    columnList.add(Projections.property("description"), "description");
    criteria.setProjection(columnList);

    List<Object[]> lst = criteria.list();
    for (Object[] objects : lst) {
      resultMap.put((Integer) objects[0], (String) objects[1]);
    }
    return resultMap;
  }

  @Override
  public Map<Integer, Map<String, Integer>> getServiceItemDetails() {

    int pGroupCode = 0;
    // Groups the service-item rows of the current company and tenant into a map from product
    // accounting group to a map of tag to labour item; LinkedHashMap keeps the groups in ascending
    // order.
    Map<Integer, Map<String, Integer>> productSrviceItemList = new LinkedHashMap<>();
    Map<String, Integer> serviceItem = new HashMap<>();
    List<ServiceItemsAgainstItemAccountingGr> serviceDetails = new ArrayList<>();
    Criteria criteria = documentDataRepository
        .createCriteria(ServiceItemsAgainstItemAccountingGr.class);

    // Ordering by productAccGroup makes the grouping below work: a single pass can only collect a
    // group whose rows are adjacent.
    criteria
        .add(Restrictions
            .eq("id.compCode", documentDataRepository.getTenantIdentity().getCompCode()))
        .add(Restrictions
            .eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
        .addOrder(Order.asc("productAccGroup"));
    serviceDetails = criteria.list();
    for (ServiceItemsAgainstItemAccountingGr serviceItemsAgainstItemAccountingGr : serviceDetails) {
      // When the group changes, the finished group's map is stored and a fresh one is started; the
      // last group is stored after the loop.
      if (pGroupCode != 0 && pGroupCode != serviceItemsAgainstItemAccountingGr
          .getProductAccGroup()) {
        productSrviceItemList.put(pGroupCode, serviceItem);
        serviceItem = new HashMap<>();
      }
      // Example: rows (group 3, tag A, 11), (3, B, 12) and (5, A, 13) give {3={A=11, B=12},
      // 5={A=13}}. A repeated tag within one group keeps the later labour item.
      serviceItem.put(serviceItemsAgainstItemAccountingGr.getTag(),
          serviceItemsAgainstItemAccountingGr.getLabourItem());

      pGroupCode = serviceItemsAgainstItemAccountingGr
          .getProductAccGroup();
    }
    // No rows leave serviceItem empty, so an empty map is returned.
    if (!serviceItem.isEmpty()) {
      productSrviceItemList.put(pGroupCode, serviceItem);
    }
    return productSrviceItemList;
  }

  @Override
  public void checkDuplicateGstnNo(String gstnNo, List<String> errorMessage) {
  }

  @Override
  public Map<String, Object> getMasterCodeOwnCode(int masterType, int parentCode) {
    // Returns masterCode and ownCode of the GSTN master entry under parentCode whose detail field
    // 3 holds the string 1, or null when there is none. More than one match makes uniqueResult
    // throw NonUniqueResultException.
    String queryString =
        "select a.masterCode as masterCode, a.ownCode as ownCode from SecondaryMaster a  join SecondaryMasterDetail b " +
            "on a.compCode = b.compCode and a.tenantCode = b.tenantCode and a.masterCode = b.masterCode and b.id" +
            ".fieldNo =:fieldNo and b.fieldValue=:fieldValue and a.masterType = b.masterType where a.compCode=:compCode and " +
            "a.tenantCode=:tenantCode and a.masterType =:mastertype and a.otherMasterParentCode =:parentCode";
    Query hqlQuery = documentDataRepository.createQuery(queryString);
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("fieldNo", 3);
    hqlQuery.setParameter("fieldValue", "1");
    hqlQuery.setParameter("mastertype", MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT);
    hqlQuery.setParameter("parentCode", parentCode);
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    return (Map<String, Object>) hqlQuery.uniqueResult();
  }

  @Override
  public boolean masterUsedinDocumentValidation(int masterCode, int masterType,
      List<String> listOfMessage) {
    // Returns true when masterCode of masterType is not used by any document. When a header or
    // line-item document field references it, the method returns false and adds one message.
    List<String> queryList = new ArrayList<>();
    boolean checkingFlag = true;
    boolean returnFlag = true;
    // Header query: document fields whose template field looks up masterType and whose stored
    // componentValue equals the code, limited to documents of the current company and tenant.
    String queryString =
        "select b FROM TemplateField  a  JOIN DocumentField b ON a.componentCode = b.id" +
            ".componentCode AND a.id.fieldNo = b.id.fieldNo AND b.componentValue =:masterCode Join " +
            "DocumentMain d on b.documentOwnCode= d.ownCode  and d.compCode =:compCode and d.tenantCode=:tenantCode  " +
            "WHERE a.lookUpMasterType =:masterType and a.id.tenantCode =:tenantCode";
    queryList.add(queryString);
    // Line-item counterpart, which joins through the line-item field's document own code.
    queryString =
        "select c FROM TemplateLineitemField  a  JOIN DocumentLineitemField c ON a.componentCode = c.id" +
            ".componentCode AND a.id.fieldNo = c.id.fieldNo AND c.componentValue =:masterCode Join " +
            "DocumentMain d on c.id.documentOwnCode= d.ownCode  and d.compCode =:compCode and d.tenantCode=:tenantCode  " +
            "WHERE a.lookUpMasterType =:masterType and a.id.tenantCode =:tenantCode";
    queryList.add(queryString);
    for (String stringBuilder : queryList) {
      if (checkingFlag) {
        Query hqlQuery = documentDataRepository.createQuery(stringBuilder);
        // componentValue is stored as text, so the code is bound as a string; master code 42 is
        // compared as "42".
        hqlQuery.setParameter("masterCode", String.valueOf(masterCode));
        hqlQuery.setParameter("masterType", masterType);
        hqlQuery.setParameter("tenantCode",
            documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode",
            documentDataRepository.getTenantIdentity().getCompCode());
        // One row is enough to prove use, and the cap keeps uniqueResult from rejecting many rows.
        hqlQuery.setMaxResults(1);
        if (hqlQuery.uniqueResult() != null) {
          // Clearing checkingFlag skips the line-item query once the header query has found a use,
          // so only one message is ever added.
          checkingFlag = false;
          returnFlag = false;
          listOfMessage.add("Current Master Entry is Used In Document,Can Not Be Delete");
        }
      }
    }

    return returnFlag;
  }

  @Override
  public Object getOtherMatchingFieldDetails(int compCode, int tenantCode, int masterType,
      int fieldNo1, int fieldNo2, String fieldValue, MasterTable masterTable) {

    // Self-joins the detail table to find the first entry of masterType whose field fieldNo1
    // equals fieldValue, and returns that entry's fieldNo2 value, or null when none matches. For
    // example, fieldNo1 2, fieldValue ABC and fieldNo2 1 return field 1 of the entry whose field 2
    // is ABC.
    String detailTableType = "";
    if (masterTable == MasterTable.PRIME_MASTER) {
      detailTableType = "PrimeMasterDetail";
    } else {
      detailTableType = "SecondaryMasterDetail";
    }
    StringBuilder queryString = new StringBuilder(260)
        .append("select b.fieldValue from ")
        .append(detailTableType).append(" a Join ").append(detailTableType).append(
            " b on a.compCode =b.compCode and a.tenantCode =b.tenantCode "
                + "and a.masterCode =b.masterCode and a.masterType=b.masterType and b.id.fieldNo =:fieldNo2 "
                + "where a.compCode =:compCode and a.tenantCode =:tenantCode and a.masterType=:masterType "
                + "and a.id.fieldNo=:fieldNo1 and a.fieldValue=:fieldValue");

    Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
    // Company and tenant come from the arguments here, not from the TenantIdentity.
    hqlQuery.setParameter("compCode", compCode);
    hqlQuery.setParameter("tenantCode", tenantCode);
    hqlQuery.setParameter("fieldNo2", fieldNo2);
    hqlQuery.setParameter("masterType", masterType);
    hqlQuery.setParameter("fieldNo1", fieldNo1);
    hqlQuery.setParameter("fieldValue", fieldValue);
    hqlQuery.setMaxResults(1);
    return hqlQuery.uniqueResult();
  }

  @Override
  public Map<String, Object> getMasterFieldEntryMode(int masterType, int fieldNo) {
    String hqlQueryString =
        "select entryMode as EntryMode  from MasterFieldDefinition  where id.masterType = "
            + ":masterType and id.fieldNo =:fieldNo and id.tenantCode =:tenantCode and "
            + "id.applicationCode =:applicationCode";
    Query query = documentDataRepository.createQuery(hqlQueryString);

    query.setParameter("masterType", masterType);
    query.setParameter("fieldNo", fieldNo);
    query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    query.setParameter("applicationCode",
        documentDataRepository.getTenantIdentity().getApplicationCode());
    query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    // Returns a map holding EntryMode from the field's definition under the current tenant and
    // application, or an empty map when no definition exists; several matching definitions make
    // uniqueResult throw.
    Map<String, Object> result = new HashMap<>();
    if (query.uniqueResult() != null) {
      result = (Map<String, Object>) query.uniqueResult();
    }
    return result;
  }

  @Override
  public List<Map<String, Object>> getOtherMetalAndStone(final int itemCode,
      final int itemNature, boolean customerStoneFilter) {
    // Collects item code and name maps from up to three queries. The first reads entries of master
    // type 118 under itemCode. For itemNature 3, the second adds entries of type 136 under
    // itemCode with parent type 108. Only when the first query found nothing, the third adds type
    // 108 prime items filtered on a detail value.
    boolean flag = false;
    List<Map<String, Object>> result = new ArrayList<>();
    List<Map<String, Object>> result1 = new ArrayList<>();
    List<Map<String, Object>> result2 = new ArrayList<>();
    String queryString1
        = " SELECT  s1.fieldValue AS itemCode,  s1.fieldLookupValue AS itemName FROM  SecondaryMaster s  JOIN SecondaryMasterDetail s1  ON s.masterType = s1.masterType  AND s.masterCode = s1.masterCode  AND s.tenantCode = s1.tenantCode  AND s.compCode = s1.compCode  AND s1.id.fieldNo = 1  AND s.masterType = :clubbed_item_master  AND s.otherMasterParentCode = :itemCode  AND s.tenantCode = :tenantCode   AND s.compCode = :compCode   ";

    Query hqlQuery1 = documentDataRepository.createQuery(queryString1);
    hqlQuery1.setParameter("clubbed_item_master", 118);
    hqlQuery1.setParameter("itemCode", itemCode);
    hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    result = hqlQuery1.list();
    // flag is fixed by the first query alone, so rows added by the itemNature 3 query do not
    // suppress the last query.
    if (result.isEmpty()) {
      flag = true;
    }

    if (itemNature == 3) {
      String queryString3 =
          " SELECT   s1.fieldValue AS itemCode,  s1.fieldLookupValue AS itemName FROM  SecondaryMaster s  JOIN SecondaryMasterDetail s1  ON s.masterType = s1.masterType  AND s.masterCode = s1.masterCode  AND s.tenantCode=s1.tenantCode  AND s.compCode=s1.compCode  AND s1.id.fieldNo = 1  AND s1.masterType = :other_metal_item_master  AND s.otherMasterParentCode = :itemCode  AND s.otherMasterParentMasterType = :item_master  AND s.tenantCode = :tenantCode  AND s.compCode = :compCode ";

      Query hqlQuery3 = documentDataRepository.createQuery(queryString3);

      hqlQuery3.setParameter("itemCode", itemCode);
      hqlQuery3
          .setParameter("other_metal_item_master", 136);
      hqlQuery3.setParameter("item_master", 108);
      hqlQuery3.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
      hqlQuery3.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
      hqlQuery3.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
      result1 = hqlQuery3.list();
      result.addAll(result1);
    }
    if (flag) {
      String str = "";
      // customerStoneFilter chooses which set of values is accepted. The filter is spliced into
      // the join ahead of the field 6 test, so it applies to that detail field's value.
      if (customerStoneFilter) {
        str = "AND p1.fieldValue IN (14,15) ";
      } else {
        str = "AND p1.fieldValue IN (4,5,6)";
      }
      // Here itemCode is the prime master code and itemName its description. The first two queries
      // put a detail field value and a lookup value under the same keys.
      StringBuilder queryString2 = new StringBuilder(300)
          .append(" SELECT ")
          .append(" p.masterCode AS itemCode, ")
          .append(" p.description  AS itemName")
          .append(" FROM ")
          .append(" PrimeMaster p ")
          .append(" JOIN PrimeMasterDetail p1 ")
          .append(" ON p.masterType = p1.masterType ")
          .append(" AND p.tenantCode=p1.tenantCode ")
          .append(" AND p.compCode=p1.compCode ")
          .append(" AND p.masterCode = p1.masterCode ")
          .append(" AND p.masterType = :item_master ")
          .append(str)
          .append(" AND p1.id.fieldNo= 6  ")
          .append(" AND p.tenantCode= :tenantCode ")
          .append(" AND p.compCode= :compCode ");
      Query hqlQuery2 = documentDataRepository.createQuery(queryString2.toString());
      hqlQuery2.setParameter("item_master", 108);
      hqlQuery2.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
      hqlQuery2.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
      hqlQuery2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

      result2 = hqlQuery2.list();
      result.addAll(result2);
      return result;
    } else {
      return result;
    }

  }

  @Override
  public List<Map<String, Object>> getRefinaryDocDetails(int itemType, List<String> errorMessage) {
    // Returns refinery document settings stored on the highest-coded entry of master type 128: one
    // map per field, with fieldNo, docMaster, docName and a type1 stage label.
    List<Map<String, Object>> result = new ArrayList<>();
    Projections.projectionList();
    List<Integer> fieldNo = new ArrayList<>();
    // minMasterCode holds the largest master code of type 128, or 0 when that type has no entries.
    int minMasterCode = getMaxMinMasterCode(128, "MAX");
    // itemType is compared with the GOLD enum position. Gold reads the odd fields 7 to 17, and any
    // other type reads the even fields 8 to 18.
    if (itemType == ItemType.GOLD.ordinal()) {
      fieldNo.add(7);
      fieldNo.add(9);
      fieldNo.add(11);
      fieldNo.add(13);
      fieldNo.add(15);
      fieldNo.add(17);
    } else {
      fieldNo.add(8);
      fieldNo.add(10);
      fieldNo.add(12);
      fieldNo.add(14);
      fieldNo.add(16);
      fieldNo.add(18);
    }
    // The CASE pairs each odd field with the next even one: 7 or 8 gives MELTING_OUT, 9 or 10
    // MELTING_IN, 11 or 12 SAMPLE_OUT, 13 or 14 SAMPLE_IN, 15 or 16 REFINARY_OUT, and 17 or 18
    // REFINARY_IN. For example, a gold request returns field 13 labelled SAMPLE_IN.
    String queryStr =
        "select id.fieldNo as fieldNo , fieldValue as "
            + "docMaster , fieldLookupValue as docName,  (CASE WHEN "
            + "fieldNo IN(7,8) THEN 'MELTING_OUT' ELSE (CASE WHEN fieldNo IN(9,10)"
            + " THEN 'MELTING_IN' ELSE (CASE WHEN fieldNo IN(11,12) THEN 'SAMPLE_OUT' ELSE"
            + " (CASE WHEN fieldNo IN(13,14) THEN 'SAMPLE_IN' ELSE (CASE WHEN fieldNo IN(15,16)"
            + " THEN 'REFINARY_OUT' ELSE (CASE WHEN fieldNo IN(17,18) THEN 'REFINARY_IN' ELSE ''"
            + "  END)END)END)END)END)END) AS type1 FROM SecondaryMasterDetail "
            + " where compCode =:compCode and tenantCode =:tenantCode and id.fieldNo in(:fieldNo)"
            + " and masterType=:masterType and masterCode=:minMasterCode ";
    Query hqlQuery = documentDataRepository.createQuery(queryStr.toString());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("masterType", 128);
    hqlQuery.setParameter("minMasterCode", minMasterCode);
    hqlQuery.setParameterList("fieldNo", fieldNo);
    hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    result = hqlQuery.list();
    // No rows add Records Not Found to errorMessage, and the empty list is returned rather than
    // null.
    if (result == null || result.isEmpty()) {
      errorMessage.add("Records Not Found");
    }
    return result;

  }

  @Override
  public int getMaxMinMasterCode(final int masterType, final String maxMin) {
    // Returns the MAX or MIN master code of masterType in the current company and tenant, or 0
    // when the type has no entries; maxMin is placed in the query text as the aggregate name.
    int masterCode = 0;
    String entityNameformaster;
    MasterTable localMasterTable = getMasterTable(masterType);
    if (localMasterTable == MasterTable.PRIME_MASTER) {
      entityNameformaster = "PrimeMaster";
    } else {
      entityNameformaster = "SecondaryMaster";
    }
    StringBuilder query = new StringBuilder(200)
        .append(" select ").append(maxMin).append("(id.masterCode) from ")
        .append(entityNameformaster)
        .append(" where masterType = :masterType and  tenantCode =:tenantCode "
            + " and compCode =:compCode");

    Query hqlQuery = documentDataRepository.createQuery(query.toString());
    hqlQuery.setParameter("masterType", masterType);
    hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
    // An aggregate over no rows yields null, which keeps the 0 default.
    Object obj = hqlQuery.uniqueResult();
    if (obj != null) {
      masterCode = (int) hqlQuery.uniqueResult();
    }
    return masterCode;
  }

  @Override
  public long getRecCntOfSuppier(final int supplierCode) {
    // Counts uncancelled ornament IN receipts of the subcontractor, joined to their uncancelled
    // references. The result therefore counts receipt-reference pairs: one receipt with three
    // references adds 3.
    long count = 0;
    String query = " SELECT COUNT(*) FROM SubcontractorIssueReceipt a  JOIN IssueReceiptReferences b ON a.compCode=b.id.compCode AND  a.tenantCode=b.id.tenantCode "
        + "AND a.ownCode = b.id.recOwnCode AND b.cancelFlag=:cancelFlag  WHERE a.compCode=:compCode AND "
        + "a.tenantCode=:tenantCode  AND a.subContractorCode=:subContractorCode AND "
        + " a.transactionType=:transactionType AND a.entryClubPosition=:entryClubPosition AND "
        + " a.cancelFlag=:cancelFlag";

    Query hqlQuery = scmDataRepository.createQuery(query);
    hqlQuery.setParameter("subContractorCode", supplierCode);
    hqlQuery.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
    hqlQuery.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());
    // Transaction type and club position are bound as byte ordinals of their enums, so the stored
    // values are enum positions; reordering either enum changes which rows match.
    hqlQuery.setParameter("transactionType", (byte) TransactionType.IN.ordinal());
    hqlQuery.setParameter("entryClubPosition", (byte) EntryClubPosition.ORNAMENT.ordinal());
    hqlQuery.setParameter("cancelFlag", false);
    // COUNT(*) returns a Long; the null check keeps the 0 default if no value comes back.
    Object obj = hqlQuery.uniqueResult();

    if (obj != null) {
      count = (long) obj;
    }
    return count;
  }

  // Fetches the field value and field lookup value of the given master entry.
  @Override
  public List<Map<String, Object>> getFieldAndLookupValue(final int compCode, final int tenentCode,
      final int masterType, final int masterCode, final int fieldNo) {
    // No overload accepts a MasterTable, so the table is always resolved from masterType here.
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getFieldAndLookupValue(compCode, tenentCode, masterType,
        masterCode, fieldNo, localMasterTable);
  }

  @Override
  public List<Map<String, Object>> getFieldValueByFieldName(String fieldName, final int masterType,
      final int masterCode) {
    // fieldName is forwarded unchanged, together with the table resolved from masterType.
    MasterTable localMasterTable = getMasterTable(masterType);
    return masterUtilitiesRepository.getFieldValueByFieldName(fieldName, masterType,
        masterCode, localMasterTable);
  }
}
