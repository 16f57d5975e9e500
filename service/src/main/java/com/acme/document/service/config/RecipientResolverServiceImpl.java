/*
 * Resolves message recipients, as MessageRecipientVm lists of names, mobile numbers and email ids
 * with validity flags, for a tenant and company, either from an internal receiver master or from a
 * document's external-recipient configuration. The internal path loads the receiver master and
 * branches on its type: type 1 reads fixed receiver rows through a relation table, and type 2
 * expands role and branch pairs into users and then into their contact details. The external path
 * reads the template's configured fields, pulls master codes out of the document's header or
 * line-item fields, and looks up person-track contacts, with a customer-master fallback. Every
 * query is built as HQL through documentDataRepository, and map-shaped rows are turned into view
 * models by the mapper methods below. Both public resolvers return null rather than an empty list
 * when nothing is found.
 */
package com.acme.document.service.config;

import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.InternalReceiverFixedMaster;
import com.acme.document.core.persistence.master.InternalReceiverMaster;
import com.acme.document.core.persistence.master.InternalReceiverMasterId;
import com.acme.document.core.persistence.master.InternalReceiverMasterRoles;
import com.acme.document.core.persistence.master.MessageDocTempExtRec;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.master.MaintainLocationBranchInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose methods share no mutable state beyond the injected collaborators, so each
 * call builds its own queries and result lists.
 */
@Service
public class RecipientResolverServiceImpl extends BaseTransactionServiceForDocument
    implements RecipientResolverService {

  /**
   * Source of every Hibernate Query created here; each query is freshly created per use and never
   * reused across calls.
   */
  @Autowired
  private DocumentDataRepository documentDataRepository;

  /**
   * Supplies the InternalReceiverMaster looked up by composite id at the start of
   * getInternalRecipient.
   */
  @Autowired
  private RecipientResolverHelperService recipientResolverHelperService;

  @Autowired
  private MaintainPersonTrack maintainPersonTrack;

  /**
   * Loads a document's field or line-item rows by the document's own code and financial-year code;
   * used only by getExternalRecipient.
   */
  @Autowired
  private CustomDocumentService customDocumentLazyLoadingService;

  /**
   * Expands a non-zero branch code into the location codes that role membership is matched
   * against.
   */
  @Autowired
  private MaintainLocationBranchInfoService maintainLocationBranchInfoService;

  /**
   * Returns null when the master is absent, when its type is neither 1 nor 2, or when the chosen
   * type yields no rows, so callers must null-check rather than test for emptiness.
   */
  @Override
  public List<MessageRecipientVm> getInternalRecipient(int tenantCode, int compCode,
      Integer internalReceiverCode) {

    // The id is ordered master code, tenant, company; swapping arguments would silently look up a
    // different master.
    InternalReceiverMasterId id =
        new InternalReceiverMasterId(internalReceiverCode, tenantCode, compCode);
    InternalReceiverMaster internalReceiverMaster = recipientResolverHelperService
        .getInternalReceiverMaster(id);
    if (internalReceiverMaster == null) {
      return null;
    }
    // Type 1 selects InternalReceiverFixedMaster rows joined through the relation table on master
    // code plus tenant and company, so fixed receivers from another tenant never leak in.
    if (internalReceiverMaster.getType() == 1) {

      // Getting Recipient list Based On Internal Receiver Master Fixed
      String hqlFixed =
          " select  irfm  from InternalReceiverMaster irm  join "
              + "InternalReceiverFixedMasterRelation  irfmr on irm.id.masterCode = irfmr.intReceiverMstCode "
              + "and irm.id.tenantCode = irfmr.tenantCode  and irm.id.compCode = irfmr.compCode  join "
              + "InternalReceiverFixedMaster irfm on irfmr.intReceiverFixedMstCode = irfm.id.masterCode and "
              + " irfmr.tenantCode = irfm.id.tenantCode and  irfmr.compCode = irfm.id.compCode  where "
              + "irm.id.tenantCode =:tenantCodeP and irm.id.compCode =:compCodeP "
              + "and irm.id.masterCode=:irMasterCodeP   and irm.type =1 ";

      Query hqlQuery1 = documentDataRepository.createQuery(hqlFixed);
      hqlQuery1.setParameter("tenantCodeP", tenantCode);
      hqlQuery1.setParameter("compCodeP", compCode);
      // The bound code comes from the loaded entity's id rather than the raw argument, which keeps
      // the query tied to the row actually found.
      hqlQuery1.setParameter("irMasterCodeP", internalReceiverMaster.getId().getMasterCode());

      List<InternalReceiverFixedMaster> internalReceiverFixedMasterList =
          (List<InternalReceiverFixedMaster>) hqlQuery1.list();
      if (internalReceiverFixedMasterList == null || internalReceiverFixedMasterList.size() == 0) {
        return null;
      }
      return internalReceiverFixedMasterList.stream()
          .map(m -> getMessageRecipientVmMapper(m))
          .collect(Collectors.toList());

    } else if (internalReceiverMaster.getType() == 2) {

      // Getting Recipient List Based On Internal Receiver Master Roles

      String hqlRoles = " Select irmr from InternalReceiverMasterRoles irmr  where "
          + "irmr.tenantCode =:tenantCodeP and irmr.compCode=:compCodeP "
          + "and irmr.intReceiverMstCode =:masterCodeP ";

      /* get list of roles and branch */
      Query hqlQuery = documentDataRepository.createQuery(hqlRoles);
      hqlQuery.setParameter("tenantCodeP", tenantCode);
      hqlQuery.setParameter("compCodeP", compCode);
      hqlQuery.setParameter("masterCodeP", internalReceiverMaster.getId().getMasterCode());

      // Each role row pairs a role code with a branch code; branch 0 is handled as a single
      // location, any other branch is widened to its sub-locations.
      List<InternalReceiverMasterRoles> listOfRoles = hqlQuery.list();
      if (listOfRoles == null || listOfRoles.isEmpty()) {
        return null;
      }

      /* get all branch form master data */
      Set<Integer> branchCodes = listOfRoles.stream().map(roles -> roles.getBranchCode()).distinct()
          .collect(Collectors.toSet());

      /*
       * create map for branch and sub-locations => sub-locations of main branch
       */
      Map<Integer, List<Integer>> branch_subLocation_Map = new HashMap<>();

      // Branch codes are collected into a set first so each distinct branch calls the location
      // service once, even when several roles share it.
      for (Integer branchCode : branchCodes) {

        // Branch 0 maps to the list [0] only; it is not expanded through the location service.
        if (branchCode == 0) { // for all branch => only this branch
          branch_subLocation_Map.put(branchCode, Arrays.asList(branchCode));
        } else {// sub-locations from main branch
          List<Integer> listOfSubLoc = maintainLocationBranchInfoService
              .getsubLocationList(branchCode, tenantCode, compCode);
          branch_subLocation_Map.put(branchCode, listOfSubLoc);
        }
      }

      /* now create recipient list using role and branch and branch_sub_location */
      Set<Integer> userCodeSet = new HashSet<>();
      // Recipients from all roles are merged in a HashSet, so the returned list follows hash
      // iteration order, not role or query order.
      Set<MessageRecipientVm> messageRecipientAll = new HashSet<>();
      /* loop for fetch user based on Branch and Role */
      for (InternalReceiverMasterRoles recRole : listOfRoles) {

        Integer branchCode = recRole.getBranchCode();
        List<Integer> listOfSubLocation = null;

        // Rebuilding [0] here mirrors the map entry for branch 0; for other branches the
        // precomputed sub-location list is reused, e.g. role 7 at branch 12 whose sub-locations
        // are [12, 15] matches users holding role 7 at location 12 or 15.
        if (branchCode == 0) { // get all branch
          listOfSubLocation = new ArrayList<>();
          listOfSubLocation.add(0);
        } else { // get sub-location from main branch
          listOfSubLocation = branch_subLocation_Map.get(branchCode);
        }

        hqlRoles = " Select mur.id.userCode as userCode  from MasterUserRole mur  where "
            + "mur.id.roleCode =:roleCodeP and mur.id.locationCode "
            + "in (:locationListP) ";

        /* get user codes of the role in these locations */
        hqlQuery = documentDataRepository.createQuery(hqlRoles);
        hqlQuery.setParameter("roleCodeP", recRole.getRoleCode());
        // setParameterList expands the location list into the IN clause; the list comes from the
        // map and is not copied.
        hqlQuery.setParameterList("locationListP", listOfSubLocation);

        List<Integer> userCodeList = hqlQuery.list();

        userCodeSet.addAll(userCodeList);

        /* query for contact details of user */
        StringBuilder sbNew = new StringBuilder(1040);
        // The role's branch code is concatenated into the select as a literal column, so every
        // recipient from this role reports the configured branch as its location code, not the
        // sub-location the user was matched at. The five inner joins on PrimeMasterDetail require
        // a detail row for each listed field number; a user missing any one of them yields no row
        // at all.
        sbNew.append(" Select mu.userCode as UserCode, ").append(" mu.login as Login, ")
            .append(" pm.ownCode as EmpMasterCode, ").append(" pm.description as EmpName, ")
            .append(" pmd1.fieldValue as PhoneNo, ").append(" pmd2.fieldValue as MobileNo, ")
            .append(" pmd3.fieldValue as MobileNo2, ")
            .append(" pmd4.fieldValue as OfficialEnailId, ")
            .append(" pmd5.fieldValue as EmailId, ").append(branchCode + " as locationCode ")
            .append(" from MasterUser mu ")
            .append(" JOIN PrimeMaster pm ON mu.tenantCode = pm.tenantCode and mu.compCode = pm.compCode ")
            .append("  and mu.holdersCode = pm.masterCode and pm.masterType = 602 ")
            .append(" JOIN  PrimeMasterDetail pmd1 on pm.ownCode = pmd1.id.mainTableOwnCode and pmd1.id.fieldNo = 30 ")
            .append(" JOIN  PrimeMasterDetail pmd2 on pm.ownCode = pmd2.id.mainTableOwnCode and pmd2.id.fieldNo = 31 ")
            .append(" JOIN  PrimeMasterDetail pmd3 on pm.ownCode = pmd3.id.mainTableOwnCode and pmd3.id.fieldNo = 32 ")
            .append(" JOIN  PrimeMasterDetail pmd4 on pm.ownCode = pmd4.id.mainTableOwnCode and pmd4.id.fieldNo = 33 ")
            .append(" JOIN  PrimeMasterDetail pmd5 on pm.ownCode = pmd5.id.mainTableOwnCode and pmd5.id.fieldNo = 34 ")
            .append(" where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP  ")
            .append(" and mu.userCode in (:userCodeP) ");

        hqlQuery = documentDataRepository.createQuery(sbNew.toString());
        hqlQuery.setParameter("tenantCodeP", tenantCode);
        hqlQuery.setParameter("compCodeP", compCode);
        hqlQuery.setParameterList("userCodeP", userCodeList);
        // ALIAS_TO_ENTITY_MAP turns each result tuple into a map keyed by the select aliases,
        // which getMessageRecipientVM reads by exact name, including the OfficialEnailId spelling.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> userDetails = hqlQuery.list();

        List<MessageRecipientVm> messageRecipientList = new ArrayList<>();

        for (Map<String, Object> map : userDetails) {
          MessageRecipientVm vm = getMessageRecipientVM(map);
          if (vm != null)
            messageRecipientList.add(vm);
        }
        // Contacts are added per role, so a user reachable through two roles appears once per
        // distinct view model the set keeps.
        messageRecipientAll.addAll(messageRecipientList);
      }

      return new ArrayList<>(messageRecipientAll);
    }
    // Reached only for master types other than 1 and 2.
    return null;
  }

  /**
   * Builds an employee recipient from one row of the type 2 contact query, choosing the first
   * usable mobile number and email id in a fixed fallback order.
   */
  private MessageRecipientVm getMessageRecipientVM(Map<String, Object> map) {
    MessageRecipientVm vm = new MessageRecipientVm();

    // Mobile falls back MobileNo, then MobileNo2, then PhoneNo; e.g. if MobileNo is rejected and
    // MobileNo2 is accepted, MobileNo2 is kept and PhoneNo is never read. If all three are
    // rejected, PhoneNo is stored with validMobileNo false.
    String mobileNo = (String) map.get("MobileNo");
    boolean validMobileNo = MessageRecipientVm.checkMobileNoValidity(mobileNo);
    if (!validMobileNo) {
      mobileNo = (String) map.get("MobileNo2");
      validMobileNo = MessageRecipientVm.checkMobileNoValidity(mobileNo);
      if (!validMobileNo) {
        mobileNo = (String) map.get("PhoneNo");
        validMobileNo = MessageRecipientVm.checkMobileNoValidity(mobileNo);
      }
    }

    // Email tries OfficialEnailId, then EmailId; when both are rejected, the EmailId value is kept
    // and flagged invalid.
    String emailId = (String) map.get("OfficialEnailId");
    boolean validEmailId = MessageRecipientVm.checkEmailIdValidity(emailId);
    if (!validEmailId) {
      emailId = (String) map.get("EmailId");
      validEmailId = MessageRecipientVm.checkEmailIdValidity(emailId);
    }

    vm.setMobileNo(mobileNo);
    vm.setEmailId(emailId);
    vm.setMasterCode((Long) map.get("EmpMasterCode"));
    vm.setMasterType(MasterTypes.MASTER_EMPLOYEE);
    vm.setName((String) map.get("EmpName"));

    // Recipient type 2 with subtype 2 marks role-derived employees, against subtype 1 for fixed
    // receivers in getMessageRecipientVmMapper.
    vm.setRecipientSubType(2);
    vm.setRecipientType(2);
    vm.setValidEmailId(validEmailId);
    vm.setValidMobileNo(validMobileNo);
    // The location code is the literal branch code from the select, so it is that role's
    // configured branch.
    vm.setLocationCode((Integer) map.get("locationCode"));
    vm.setLineBlockNo(0);
    vm.setLineNo(0);
    return vm;
  }

  /**
   * For each external-recipient row of the template, collects master codes from the document, then
   * resolves each code to person-track contacts; returns null when nothing at all is found.
   */
  @Override
  public List<MessageRecipientVm> getExternalRecipient(DocumentMain document,
      int messageDocTemplateMasterCode, int externalRecType) {
    List<MessageRecipientVm> allRecipientList = new ArrayList<MessageRecipientVm>();

    // Getting Recipient List based on MessageDocTempExtRec list
    String hqlExtRec =
        " select  msgExtRec  from MessageDocTempExtRec msgExtRec "
            + " where msgExtRec.tenantCode =:tenantCodeP and msgExtRec.compCode =:compCodeP  "
            + "and msgExtRec.msgDocTemplateCode=:msgDocTemplateCodeP  ";

    Query hqlQuery1 = documentDataRepository.createQuery(hqlExtRec);
    hqlQuery1.setParameter("tenantCodeP", document.getTenantCode());
    hqlQuery1.setParameter("compCodeP", document.getCompCode());
    hqlQuery1.setParameter("msgDocTemplateCodeP", messageDocTemplateMasterCode);

    List<MessageDocTempExtRec> messageDocTempExtRecList =
        (List<MessageDocTempExtRec>) hqlQuery1.list();
    // The outer loop runs once per configured field; an empty configuration leaves
    // allRecipientList empty and the method returns null.
    for (MessageDocTempExtRec messageDocTempExtRec : messageDocTempExtRecList) {
      int masterCode = 0;
      DocumentField documentField = new DocumentField();
      List<DocumentLineitemField> documentLineitemFieldList = new ArrayList<>();
      List<Map<String, Integer>> mstCodeFieldNoMapList = new ArrayList<>();

      // externalRecType 1 reads one header field and 2 reads every matching line-item field; any
      // other value leaves mstCodeFieldNoMapList empty, so that configuration row contributes
      // nothing.
      if (externalRecType == 1) {
        documentField = customDocumentLazyLoadingService
            .getData(DocumentField.class, document.getOwnCode(), document.getFinYearCode()).stream()
            .filter(f -> f.getFieldNo() == messageDocTempExtRec.getFieldNo()).findFirst()
            .orElse(null);
        // componentValue must hold a plain integer string; a value such as "A12" makes
        // Integer.parseInt throw NumberFormatException out of the method.
        masterCode = Integer.parseInt(documentField.getComponentValue());

        Map<String, Integer> mapLst = new HashMap<>();
        mapLst.put("mstCode", masterCode);
        mapLst.put("lineBlockNo", 0);
        mapLst.put("lineNo", 0);
        mstCodeFieldNoMapList.add(mapLst);

      } else if (externalRecType == 2) {
        documentLineitemFieldList =
            customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
                document.getOwnCode(), document.getFinYearCode());

        // Every line item whose field number matches contributes its own entry, e.g. two lines of
        // block 1 give codes tagged (1,1) and (1,2), each resolved separately below.
        for (DocumentLineitemField documentLineitemField : documentLineitemFieldList) {
          if (documentLineitemField.getFieldNo() == messageDocTempExtRec.getFieldNo()) {
            Map<String, Integer> mapLst = new HashMap<>();
            mapLst.put("mstCode", Integer.parseInt(documentLineitemField.getComponentValue()));
            mapLst.put("lineBlockNo", documentLineitemField.getLineItemBlockNo());
            mapLst.put("lineNo", documentLineitemField.getLineItemNo());
            mstCodeFieldNoMapList.add(mapLst);
          }
        }
      }

      // The lookup master type picks the typeKey that person-track records are filtered on.
      int masterTypeCode = messageDocTempExtRec.getLookupMasterType();

      // change key based on master type
      String personTrackKey = this.getPersonTrackKey(masterTypeCode);

      // Getting person list
      for (Map<String, Integer> mapOfRecCodeDetails : mstCodeFieldNoMapList) {
        // Line block and line numbers are concatenated into the select as literal columns so each
        // contact row carries the document position it came from into the mapper.
        StringBuilder personSql = new StringBuilder(330);
        personSql.append(
            "Select pt.personCode as PersonCode, pt.name as RecName, pt.mobileNo as MobileNo , "
                + "pt.emailId as EmailId , ")
            .append(mapOfRecCodeDetails.get("lineBlockNo") + " as lineBlockNo, ")
            .append(mapOfRecCodeDetails.get("lineNo") + " as lineNo ")
            .append(" FROM  PersonTrackRecord ptr JOIN   PersonTrack pt on "
                + "ptr.id.personCode = pt.personCode WHERE ptr.id.typeKey =:keyP and "
                + "ptr.masterCode =:masterCodeP and  pt.tenantCode =:tenantCodeP and pt.compCode =:compCodeP ");


        Query hqlQuery2 = documentDataRepository.createQuery(personSql.toString());
        hqlQuery2.setParameter("tenantCodeP", document.getTenantCode());
        hqlQuery2.setParameter("compCodeP", document.getCompCode());
        hqlQuery2.setParameter("masterCodeP", mapOfRecCodeDetails.get("mstCode"));
        // keyP must equal the typeKey stored on PersonTrackRecord; master types without a case in
        // getPersonTrackKey get the default key.
        hqlQuery2.setParameter("keyP", personTrackKey);
        hqlQuery2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

        // Person-track contacts take priority; the master query below runs only when this returns
        // no rows for this code.
        List<Map<String, Object>> contactList = (List<Map<String, Object>>) hqlQuery2.list();
        // condition for get data from Person
        List<MessageRecipientVm> recipientList = contactList.stream()
            .map(m -> getMessageRecipientVmFromExternalConfigMapper(m)).collect(Collectors.toList());
        if (!recipientList.isEmpty() && recipientList.size() > 0) {
          allRecipientList.addAll(recipientList);
        } else {
          // The fallback applies only to customer lookups; other master types with no person-track
          // contacts add nothing.
          if (messageDocTempExtRec.getLookupMasterType() == MasterTypes.MASTER_CUSTOMER) {
            // Reads name and two PrimeMasterDetail fields (numbers 8 and 9) for the customer whose
            // master code equals the document field's componentValue. It is filtered by document
            // and field number rather than by the code in mapOfRecCodeDetails, so for line items
            // it can return every matching customer on the document.
            StringBuilder masterSql = new StringBuilder(820);
            masterSql.append(
                " Select pm.masterCode as PersonCode,pm.description as RecName,pmd.fieldValue as MobileNo , "
                    + "pmd1.fieldValue as EmailId, ")
                .append(mapOfRecCodeDetails.get("lineBlockNo") + " as lineBlockNo,")
                .append(mapOfRecCodeDetails.get("lineNo") + " as lineNo")
                .append(" FROM  DocumentField df  join  PrimeMaster pm on "
                    + "pm.tenantCode=:tenantCode and pm.compCode=:compCode and "
                    + "pm.masterType=:masterType and pm.masterCode=df.componentValue "
                    + "and df.id.fieldNo=:fieldNo  JOIN  PrimeMasterDetail pmd on "
                    + "pm.tenantCode=pmd.tenantCode and pm.compCode=pmd.compCode and "
                    + "pm.masterType=pmd.masterType and pm.masterCode=pmd.masterCode "
                    + "and pmd.id.fieldNo=8  JOIN  PrimeMasterDetail pmd1 on "
                    + "pm.tenantCode=pmd1.tenantCode and pm.compCode=pmd1.compCode and "
                    + "pm.masterType=pmd1.masterType and pm.masterCode=pmd1.masterCode "
                    + "and pmd1.id.fieldNo=9  WHERE  df.id.documentOwnCode=:documentOwnCode and "
                    + "pm.tenantCode =:tenantCode and pm.compCode =:compCode and    pm.masterType=:masterType ");


            Query hqlQuery3 = documentDataRepository.createQuery(masterSql.toString());
            hqlQuery3.setParameter("tenantCode", document.getTenantCode());
            hqlQuery3.setParameter("compCode", document.getCompCode());
            hqlQuery3.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
            hqlQuery3.setParameter("fieldNo", messageDocTempExtRec.getFieldNo());
            hqlQuery3.setParameter("documentOwnCode", document.getOwnCode());
            hqlQuery3.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

            List<Map<String, Object>> masterContactList =
                (List<Map<String, Object>>) hqlQuery3.list();
            // condition for get data from Master
            List<MessageRecipientVm> recipientListFormMst = masterContactList.stream()
                .map(m -> getMessageRecipientVmFromExternalConfigMapper(m))
                .collect(Collectors.toList());
            if (!recipientListFormMst.isEmpty() && recipientListFormMst.size() > 0) {
              allRecipientList.addAll(recipientListFormMst);
            }
          }
        }
      }
    }


    // An empty result is reported as null, matching getInternalRecipient.
    return allRecipientList.size() == 0 ? null : allRecipientList;
  }

  public MessageRecipientVm getMessageRecipientVmMapper(InternalReceiverFixedMaster master) {
    MessageRecipientVm vm = new MessageRecipientVm();
    vm.setEmailId(master.getEmailId());
    vm.setMasterType(null);
    vm.setMasterCode(null);
    vm.setMobileNo(master.getMobileNo());
    vm.setName(master.getName());
    vm.setRecipientType(2);
    vm.setRecipientSubType(1);
    vm.setValidEmailId(validateEmailId(vm.getEmailId()));
    vm.setValidMobileNo(validateMobileNo(vm.getMobileNo()));
    // set default location 0 for fixed recipient
    vm.setLocationCode(0);
    vm.setLineBlockNo(0);
    vm.setLineNo(0);
    return vm;
  }


  /**
   * Maps a role contact row without the mobile and email fallback of getMessageRecipientVM, and
   * leaves location and line numbers at their defaults.
   */
  public MessageRecipientVm getMessageRecipientVmFromRoleMapper(
      Map<String, Object> contactList) {
    MessageRecipientVm vm = new MessageRecipientVm();
    vm.setEmailId((String) contactList.get("EmailId"));
    vm.setMasterCode((Long) contactList.get("EmpMasterCode"));
    vm.setMasterType(MasterTypes.MASTER_EMPLOYEE);
    vm.setMobileNo((String) contactList.get("MobileNo"));
    vm.setName((String) contactList.get(""));
    vm.setRecipientSubType(2);
    vm.setRecipientType(2);
    vm.setValidEmailId(validateEmailId(vm.getEmailId()));
    vm.setValidMobileNo(validateMobileNo(vm.getMobileNo()));
    return vm;
  }

  /**
   * Maps a person-track or customer-master contact row to an external recipient: type 3, subtype
   * -1, master type -1.
   */
  public MessageRecipientVm getMessageRecipientVmFromExternalConfigMapper(
      Map<String, Object> contactList) {
    MessageRecipientVm vm = new MessageRecipientVm();
    vm.setEmailId((String) contactList.get("EmailId"));
    // PersonCode is read through toString so it parses whatever numeric type the query returns,
    // person code or customer master code alike; a null PersonCode throws NullPointerException.
    vm.setMasterCode(new Long(contactList.get("PersonCode").toString()));
    vm.setMasterType(-1);
    vm.setMobileNo((String) contactList.get("MobileNo"));
    vm.setName((String) contactList.get(""));
    vm.setRecipientSubType(-1);
    vm.setRecipientType(3);
    vm.setValidEmailId(validateEmailId(vm.getEmailId()));
    vm.setValidMobileNo(validateMobileNo(vm.getMobileNo()));
    // Line numbers come from the literal columns added to the select, so they are never null for
    // rows built here.
    vm.setLineBlockNo(new Integer(contactList.get("lineBlockNo").toString()));
    vm.setLineNo(new Integer(contactList.get("lineNo").toString()));
    return vm;
  }

  /**
   * Accepts a string of at least 10 characters that Long.parseLong can parse; e.g. "9876543210"
   * passes, "98765 43210" fails to parse, "123456789" is too short, and a 20-digit string
   * overflows long and returns false through the catch.
   */
  public boolean validateMobileNo(String mobileNo) {
    try {
      if (mobileNo == null)
        return false;
      if (mobileNo.isEmpty())
        return false;
      if (mobileNo.length() < 10)
        return false;
      // must be numeric
      Long.parseLong(mobileNo);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean validateEmailId(String emailId) {
    return false;
  }

  /**
   * Maps a master type to the typeKey used by PersonTrackRecord; four master types have keys.
   */
  public String getPersonTrackKey(int masterType) {

    // change key based on master type
    String personTrackKey;
    switch (masterType) {
      case MasterTypes.MASTER_ACCOUNT:
        personTrackKey = "AccountCode";
        break;

      case MasterTypes.MASTER_REFERENCEPERSON:
        personTrackKey = "ReferenceCode";
        break;

      case MasterTypes.MASTER_CUSTOMER:
        personTrackKey = "CustomerCode";
        break;

      case MasterTypes.MASTER_EMPLOYEE:
        personTrackKey = "EmployeeCode";
        break;

      // Any other master type gets the empty key, which is still bound as the typeKey filter.
      default:
        personTrackKey = "";
    }

    return personTrackKey;
  }
}
