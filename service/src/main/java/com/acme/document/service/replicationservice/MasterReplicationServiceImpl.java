/*
 * Sends replicated master records from the document module's prime and secondary masters to the
 * inventory, accounts, SCM, CRM and HR modules, and handles their delete and cancel/restore. An
 * add or change call maps the incoming PrimeMaster or SecondaryMaster with a mapper chosen by
 * master type. It then hands the resulting entity to each module service that keeps a copy of that
 * master. Each master type is run through two switches in turn, so a type listed in either switch
 * gets replicated. Delete and cancel/restore calls first turn the master type into a per-module
 * table name, where a single space means no table, and skip the module when no name is found. Shop
 * holidays, branch info and service items against accounting groups are written here through the
 * document or common repository instead of a module service, and every query built here filters on
 * the document repository's tenant identity.
 */
package com.acme.document.service.replicationservice;

import com.acme.accounting.core.persistence.GstnNosOfAccount;
import com.acme.accounting.core.persistence.IndirectTaxAccounts;
import com.acme.accounting.core.persistence.OurGstnNos;
import com.acme.accounting.core.persistence.StateMaster;
import com.acme.accounting.service.replicationservice.AccountReplicationService;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.scm.CustomerBankAccountInfoEntity;
import com.acme.common.core.scm.CustomerNomineeEntity;
import com.acme.common.core.scm.EmployeeMasterEntity;
import com.acme.common.core.scm.ScmGoldDepositeSlabMaster;
import com.acme.common.core.scm.ScmSubCategoryMasterEntity;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.commons.core.accountmasters.AccountBsGroupEntity;
import com.acme.commons.core.accountmasters.AccountEntryGroupEntity;
import com.acme.commons.core.accountmasters.AccountLocationMasterEntity;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.commons.core.accountmasters.AccountsReferencePersonMasterEntity;
import com.acme.commons.core.accountmasters.ConstitutionwiseTaxSlabsMasterEntity;
import com.acme.commons.core.accountmasters.CostCenterMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxConstitutionsMasterEntity;
import com.acme.commons.core.accountmasters.IncomeTaxSectionsMasterEntity;
import com.acme.commons.core.accountmasters.IndirectTaxNatureMasterEntity;
import com.acme.commons.core.accountmasters.IndirectTaxTypeMasterEntity;
import com.acme.commons.core.accountmasters.ItemAccountingGroupMasterEntity;
import com.acme.commons.core.crmmasters.CustomerMasterEntity;
import com.acme.commons.core.crmmasters.GiftCurrencyMasterEntity;
import com.acme.commons.core.crmmasters.SavingSchemeMasterEntity;
import com.acme.commons.core.hrmasters.HrDesignationMasterEntity;
import com.acme.commons.core.hrmasters.HrRateApplicableFromEntity;
import com.acme.commons.core.hrmasters.HrSalesmanCommRatioEntity;
import com.acme.commons.core.hrmasters.HrSalesmanCommissionGrpEntity;
import com.acme.commons.core.inventorymasters.BranchWiseLabourChargesEntity;
import com.acme.commons.core.inventorymasters.InventoryAttributeEntity;
import com.acme.commons.core.inventorymasters.InventoryAttributePickListEntity;
import com.acme.commons.core.inventorymasters.InventoryBatchDescrMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryItemClassificGroupEntity;
import com.acme.commons.core.inventorymasters.InventoryItemMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLabourChargesTypeEntity;
import com.acme.commons.core.inventorymasters.InventoryLabourTypeApplicableToCategoryEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryManufacturerMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryPurityMasterEntity;
import com.acme.commons.core.inventorymasters.InventorySubCategoryMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryWeightRangeEntity;
import com.acme.commons.core.inventorymasters.ItemAdditionalInfoMasterEntity;
import com.acme.commons.core.inventorymasters.ItemTypeMasterEntity;
import com.acme.commons.core.inventorymasters.MakingRateSlabEntity;
import com.acme.commons.core.inventorymasters.PurityAndWtRangewiseLabourRatesEntity;
import com.acme.commons.core.inventorymasters.SchemeBenefitValueEntity;
import com.acme.commons.core.inventorymasters.ValueRangeMasterModel;
import com.acme.crm.service.replicationservice.CRMReplicationService;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGr;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGrId;
import com.acme.document.core.persistence.document.ShopHolidays;
import com.acme.document.core.persistence.document.ShopHolidaysId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.repaccountmapper.AccountBsGroupEntityMapper;
import com.acme.document.service.repaccountmapper.AccountCostCenterMapper;
import com.acme.document.service.repaccountmapper.AccountEntryGroupEntityMapper;
import com.acme.document.service.repaccountmapper.AccountLocationMapper;
import com.acme.document.service.repaccountmapper.AccountMasterEntityMapper;
import com.acme.document.service.repaccountmapper.AccountReferencePersonMapper;
import com.acme.document.service.repaccountmapper.FixedAssetsGroupMasterMapper;
import com.acme.document.service.repaccountmapper.FixedAssetsMasterMapper;
import com.acme.document.service.repaccountmapper.IncomeTaxMasterMapper;
import com.acme.document.service.repaccountmapper.IndirectTaxMapper;
import com.acme.document.service.repaccountmapper.ItemAccountingGroupMasterMapper;
import com.acme.document.service.repcrmmapper.CustomerMasterMapper;
import com.acme.document.service.repcrmmapper.EmployeeMasterMapper;
import com.acme.document.service.repcrmmapper.GiftCurrencyMapper;
import com.acme.document.service.repcrmmapper.SavingSchemeMapper;
import com.acme.document.service.rephrmapper.DesignationMasterMapper;
import com.acme.document.service.rephrmapper.RateApplicableFromMapper;
import com.acme.document.service.rephrmapper.SalesmanCommRatioMapper;
import com.acme.document.service.rephrmapper.SalesmanCommissionGrpMapper;
import com.acme.document.service.repinventorymapper.BatchDescrReplicationMapper;
import com.acme.document.service.repinventorymapper.BranchwiseLabourChargesMapper;
import com.acme.document.service.repinventorymapper.CategortMasterReplicationMapper;
import com.acme.document.service.repinventorymapper.InventoryAttributeMasterMapper;
import com.acme.document.service.repinventorymapper.InventoryAttributePicklistMapper;
import com.acme.document.service.repinventorymapper.InventoryLocationMapper;
import com.acme.document.service.repinventorymapper.InventoryWeightRangeMapper;
import com.acme.document.service.repinventorymapper.ItemClassificationGrpReplicatuionMapper;
import com.acme.document.service.repinventorymapper.ItemManufecturerMapper;
import com.acme.document.service.repinventorymapper.ItemMasterReplicationMapper;
import com.acme.document.service.repinventorymapper.ItemTypeMasterMapper;
import com.acme.document.service.repinventorymapper.LabourChargesTypeMapper;
import com.acme.document.service.repinventorymapper.LabourTypeApplicableToCategoryMapper;
import com.acme.document.service.repinventorymapper.PurityMasterMapper;
import com.acme.document.service.repinventorymapper.SchemeBenefitValueReplicationMapper;
import com.acme.document.service.repinventorymapper.SecondaryMasterMapper;
import com.acme.document.service.repscmmapper.ScmItemMasterDetailMapper;
import com.acme.document.service.repscmmapper.ScmSubCategoryMasterMapper;
import com.acme.hr.service.replicationService.HrReplicationService;
import com.acme.inventory.service.replicationservice.InventoryReplicationService;
import com.acme.scm.service.replicationservice.SCMReplicationService;

import java.sql.SQLException;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class is used for all the Replication activity.
 */
@Service
public class MasterReplicationServiceImpl extends BaseTransactionServiceForDocument implements MasterReplicationService {
	/**
	 * Module replication services that receive the mapped entities; one master type can fan out to
	 * several of them, as the location and employee cases show.
	 */
	private InventoryReplicationService inventoryReplicationService;
	private AccountReplicationService accountReplicationService;
	private SCMReplicationService scmReplicationService;
	private CRMReplicationService crmReplicationService;
	/**
	 * Used only to read the starting value of a gold deposit interest slab from its parent master.
	 */
	private MasterUtilitiesService masterUtilitiesService;
	/**
	 * Stores shop holidays and service items and runs the document-side queries. It also supplies
	 * the compCode and tenantCode that every query here filters on, including queries created
	 * through the common repository.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Passed only to the shop-holiday mapper, which uses it to build the ShopHolidays record.
	 */
	private DateUtility dateUtility;
	/**
	 * Used only for BranchInfo, both to save it and to create its delete and cancel/restore
	 * queries.
	 */
	private CommonDataRepository commonRepository;
	private HrReplicationService hrReplicationService;

	/**
	 * Spring injects all nine collaborators through this constructor, and no other shown code
	 * reassigns them.
	 */
	@Autowired
	public MasterReplicationServiceImpl(InventoryReplicationService inventoryReplicationService,
			AccountReplicationService accountReplicationService, SCMReplicationService scmReplicationService,
			CRMReplicationService crmReplicationService, MasterUtilitiesService masterUtilitiesService,
			DocumentDataRepository documentDataRepository, DateUtility dateUtility,
			CommonDataRepository commonRepository, HrReplicationService hrReplicationService) {
		this.inventoryReplicationService = inventoryReplicationService;
		this.accountReplicationService = accountReplicationService;
		this.scmReplicationService = scmReplicationService;
		this.crmReplicationService = crmReplicationService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.commonRepository = commonRepository;
		this.hrReplicationService = hrReplicationService;
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public boolean addChangePrimeMasterReplication(int masterType, PrimeMaster primeMaster) {
		// No @Transactional is declared here, unlike the secondary-master entry point. The result
		// is true when the last service call in either prime switch returned true for the type.
		return callPrimeMasterReplicationMethod(masterType, primeMaster);

	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public boolean addChangeSecondaryMasterReplication(int masterType, SecondaryMaster secondaryMaster) {
		// Runs under the document transaction manager and rolls back on any exception. The result
		// combines the secondary switches the same way as the prime path.
		return callSecondaryMasterReplicationMethod(masterType, secondaryMaster);
	}

	/**
	 * {@inheritDoc}
	 * Cancel Restore all the masters which are fetch from Inventory module
	 */
	@Override
	public void cancelRestoreInventoryMasterReplication(int masterType, int masterCode, OperationType operation) {
		// For example, MASTER_ITEM gives "ItemMaster". A type the inventory map does not list
		// gives a single space, which the check below treats as no table, so nothing is sent.
		String tableName = getInventoryTableName(masterType);
		if (tableName != null && tableName != " ") {
			inventoryReplicationService.updateCancelRestoreStatus(tableName, masterCode, operation);
		}
	}

	/**
	 * {@inheritDoc}
	 * Cancel Restore all the masters which are fetch from Account module
	 */
	@Override
	public void cancelRestoreAccountMasterReplication(int masterType, int masterCode, OperationType operation) {
		// For example, MASTER_ACCOUNT gives "AccountsMaster". The inventory lookup maps the same
		// type to "SupplierMaster" and the SCM lookup to "SubcontractorMaster", so each module
		// updates its own copy of an account.
		String tableName = getAccountTableName(masterType);
		if (tableName != null && tableName != " ") {
			accountReplicationService.updateCancelRestoreFlagStatus(tableName, masterCode, operation);
		}
	}

	/**
	 * {@inheritDoc}
	 * Cancel Restore all the masters which are fetched from CRM module.
	 * In case of Customer and Saving Scheme ,which are commonly used in SCM modules also
	 */
	@Override
	public void cancelRestoreMasterCRMReplication(int masterType, int masterCode, OperationType operation) {
		// Only four types have a CRM table: location, customer, type 503 (mapped to
		// "GiftCurrency") and saving scheme. Every other type returns the single-space value and
		// is skipped.
		String tableName = getCRMTableName(masterType);
		if (tableName != null && tableName != " ") {
			crmReplicationService.updateCancelRestoreCRMStatus(tableName, masterCode, operation);
			// Customer and saving scheme records are also held by SCM, so their cancel/restore
			// status is mirrored there with the same table name, code and operation.
			if (tableName == "Customer" || tableName == "SavingScheme") {
				scmReplicationService.updateCancelRestoreSCMStatus(tableName, masterCode, operation);
			}
		}

	}

	/**
	 * {@inheritDoc}
	 * Delete all the masters entry which are fetched from Inventory module
	 */
	@Override
	public void deleteInventoryMasterReplication(int masterType, int masterCode) {
		String tableName = getInventoryTableName(masterType);
		// Stays 0 for every table other than SubCategoryMaster, so the recount below runs only
		// when a sub-category is deleted.
		int categoryCode = 0;
		// trim() reduces the single-space default to empty, so unmapped types skip both the delete
		// and the recount.
		if (tableName != null && !tableName.trim().isEmpty()) {
			if (tableName.compareTo("SubCategoryMaster") == 0) {
				// The parent category code is read before the delete, while the sub-category row
				// can still be read. For example, deleting sub-category 45 under category 12 reads
				// 12 here, deletes 45, then refreshes the sub-category count of category 12.
				categoryCode = inventoryReplicationService.getCategoryCodeOfGivenSubCategory(masterCode);
			}
			inventoryReplicationService.deleteInventoryReplication(tableName, masterCode);
			// A code of zero or less skips the recount, which covers every non-sub-category table
			// and any lookup that returns no positive code.
			if (categoryCode > 0) {
				inventoryReplicationService.updatesubCategoryCount(categoryCode);
			}
		}
	}

	/** 
	 * {@inheritDoc}
	 *  Delete all the masters entry which are fetched from Account module
	 */
	@Override
	public void deleteAccountMasterReplication(int masterType, int masterCode) {
		String tableName = getAccountTableName(masterType);
		// Both null and the single-space default are treated as no account table, so unmapped
		// types are ignored without an error.
		if (tableName != null && !tableName.trim().isEmpty()) {
			accountReplicationService.deleteAccountReplication(tableName, masterCode);
		}
	}

	/**
	 * {@inheritDoc}
	 * Delete all the masters entry which are fetched from CRM module
	 */
	@Override
	public void deleteCRMMasterReplication(int masterType, int masterCode) {
		String tableName = getCRMTableName(masterType);
		if (tableName != null && !tableName.trim().isEmpty()) {
			crmReplicationService.deleteCRMReplication(tableName, masterCode);
			// Compared case-insensitively here, so the SCM copy of a customer or saving scheme is
			// deleted along with the CRM one.
			if (tableName.compareToIgnoreCase("Customer") == 0
					|| tableName.compareToIgnoreCase("SavingScheme") == 0) {
				scmReplicationService.deleteSCMReplication(tableName, masterCode);
			}
		}
	}

	/**
	 * methods related with the master type
	 */
	private boolean callPrimeMasterReplicationMethod(int masterType, PrimeMaster primeMaster) {
		// Starts false so an unmatched type leaves this switch with no success recorded; the
		// second switch decides the outcome.
		boolean flag = false;
		// Each case maps the PrimeMaster once and passes the same entity to every module that
		// keeps that master. flag is overwritten by each call, so it holds the result of the last
		// service called in the case.
		switch (masterType) {
		case MasterTypes.MASTER_ITEMCLASSIFICATION:
			// A classification group is written to inventory first, then to SCM with the same
			// entity.
			InventoryItemClassificGroupEntity inventoryItemClassificGroupEntity = ItemClassificationGrpReplicatuionMapper
					.itemClassificationGroEntMapper(primeMaster);
			flag = inventoryReplicationService.addChangeInventoryClassificationgroupMster(inventoryItemClassificGroupEntity);
			flag = scmReplicationService.addChangeSCMClassificationgroupMster(inventoryItemClassificGroupEntity);
			break;
			
		case MasterTypes.MASTER_ITEMACCOUNT:
			// Item accounting groups go only to the accounts module.
			ItemAccountingGroupMasterEntity itemAccountingGroupMasterEntity = ItemAccountingGroupMasterMapper
					.itemTypeMasterEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeItemAccountingGroupMaster(itemAccountingGroupMasterEntity);
			break;
			
		case MasterTypes.MASTER_ITEM:
			// The item master is replicated to inventory, SCM and HR in that order. HR's table
			// lookup also maps MASTER_ITEM to "ItemMaster".
			InventoryItemMasterEntity inventoryItemMasterEntity = ItemMasterReplicationMapper.itemMasterEntityMapper(primeMaster);
			flag = inventoryReplicationService.addChangeInventoryItemMster(inventoryItemMasterEntity);
			flag = scmReplicationService.addChangeSCMItemMster(inventoryItemMasterEntity);
			flag = hrReplicationService.addChangeHRItemMster(inventoryItemMasterEntity);
			break;
			
		case MasterTypes.MASTER_ITEM_ADDITIONAL_INFO:					// Item Related Information
			// Additional item information is kept only by SCM, under its "ItemAdditionalInfo"
			// table.
			ItemAdditionalInfoMasterEntity itemAdditionalInfoMasterEntity = ItemMasterReplicationMapper
					.itemAdditionalInfoMapper(primeMaster);
			flag = scmReplicationService.addChangeItemAdditionalInfoMaster(itemAdditionalInfoMasterEntity);
			break;
			
		case MasterTypes.MASTER_BSGROUP:
			AccountBsGroupEntity accountBsGroupEntity = AccountBsGroupEntityMapper.bsGroupEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeAccountBsGroupMasterReplication(accountBsGroupEntity);
			break;
			
		case MasterTypes.MASTER_ACCOUNT:
			// One account becomes an accounts master, an SCM subcontractor and an inventory
			// supplier. These match the three table names each module's lookup returns for
			// MASTER_ACCOUNT.
			AccountsMasterEntity accountsMasterEntity = AccountMasterEntityMapper.accountsMasterEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeAccountMasterReplication(accountsMasterEntity);
			flag = scmReplicationService.addChangeSCMSubcontractorMaster(accountsMasterEntity);
			flag = inventoryReplicationService.addChangeInventorySupplierMaster(accountsMasterEntity);
			break;
			
		case MasterTypes.MASTER_COSTCENTER:
			CostCenterMasterEntity costCenterMasterEntity = AccountCostCenterMapper.costCenterMasterEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeAccountCostCenterReplication(costCenterMasterEntity);
			break;
			
		case MasterTypes.MASTER_SALESMAN_COMMISSION_GROUP:
			// Salesman commission groups and ratios, like designations further down, go only to
			// HR.
			HrSalesmanCommissionGrpEntity hrSalesmanCommissionGrpEntity = SalesmanCommissionGrpMapper
					.salesmanCommGrpEntityMapper(primeMaster);
			flag = hrReplicationService.addChangeHRSalesmanCommGrpMaster(hrSalesmanCommissionGrpEntity);
			break;
			
		case MasterTypes.MASTER_SALESMAN_COMMISSION_RATIO:
			HrSalesmanCommRatioEntity hrSalesmanCommRatioEntity = SalesmanCommRatioMapper
					.salesmanCommRatioEntityMapper(primeMaster);
			flag = hrReplicationService.addChangeHRSalesmanCommRatioMaster(hrSalesmanCommRatioEntity);
			break;
			
		case MasterTypes.CUSTOMER_BANK_DETAILS:
			// Customer bank details and nominees are mapped with the SCM detail mapper and go only
			// to SCM.
			CustomerBankAccountInfoEntity customerBankAccountInfoEntity = ScmItemMasterDetailMapper
					.scmCustomerBankAccountInfoMapper(primeMaster);
			flag = scmReplicationService.addChangeCustomerBankInfo(customerBankAccountInfoEntity);
			break;
			
		case MasterTypes.CUSTOMER_NOMINEE:
			CustomerNomineeEntity customerNomineeEntity = ScmItemMasterDetailMapper.scmCustomerNomineeMapper(primeMaster);
			flag = scmReplicationService.addChangeCustomerNomineeInfo(customerNomineeEntity);
			break;
			
		case MasterTypes.MASTER_DESIGNATION:
			HrDesignationMasterEntity desigMaster = DesignationMasterMapper.designationMasterEntityMapper(primeMaster);
			flag = hrReplicationService.addChangeHRDesignationMaster(desigMaster);
			break;
		// Types handled only by the second prime switch reach this default and leave flag false
		// until the call below.
		default:
			flag = false;

		}
		// The second switch sits on the left of ||, so it always runs. The result is true if the
		// last call of either switch returned true, and false for a type neither switch lists.
		flag = callPrimeMasterReplicationMethod1(masterType, primeMaster) || flag;
		return flag;
	}

	/**
	 * Continue for primemaster mapping
	 */
	private boolean callPrimeMasterReplicationMethod1(int masterType, PrimeMaster primeMaster) {
		boolean flag = false;
		switch (masterType) {
		case MasterTypes.MASTER_LOCATION:
			// Location has the widest fan-out: inventory, accounts, SCM, CRM and HR. SCM, CRM and
			// HR reuse this inventory entity.
			InventoryLocationMasterEntity inventoryLocationMasterEntity = InventoryLocationMapper
					.inventoryLocationMasterMapper(primeMaster);
			flag = inventoryReplicationService.addChangeInventoryLocationMster(inventoryLocationMasterEntity);
			// The accounts module needs its own location entity, so the same PrimeMaster is mapped
			// a second time here.
			AccountLocationMasterEntity accountLocationMasterEntity = AccountLocationMapper
					.accountLocationEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeAccountLocationMasterReplication(accountLocationMasterEntity);
			flag = scmReplicationService.addChangeSCMLocationMster(inventoryLocationMasterEntity);
			flag = crmReplicationService.addChangeCRMLocationMaster(inventoryLocationMasterEntity);
			flag = hrReplicationService.addChangeHRLocationMster(inventoryLocationMasterEntity);
			break;
			
		case MasterTypes.MASTER_OUR_GSTN_NOS:
			// Our GSTN numbers, entry groups and indirect tax natures and types go only to the
			// accounts module.
			OurGstnNos ourGstnNos = IncomeTaxMasterMapper.ourGSTNMaster(primeMaster);
			flag = accountReplicationService.addChangeOurGstnMaster(ourGstnNos);
			break;
			
		case MasterTypes.MASTER_ACCOUNTENTRYGROUP:
			AccountEntryGroupEntity accountEntryGroupEntity = AccountEntryGroupEntityMapper
					.accountEntryGroupMasterEntity(primeMaster);
			flag = accountReplicationService.addChangeAccountEntryGroupReplication(accountEntryGroupEntity);
			break;
			
		case MasterTypes.MASTER_INDIRECT_TAX_NATURES:
			IndirectTaxNatureMasterEntity indirectTaxNatureMasterEntity = IndirectTaxMapper
					.IndirectTaxNatureEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeIndirectTaxNatureMaster(indirectTaxNatureMasterEntity);
			break;
			
		case MasterTypes.MASTER_INDIRECT_TAX_TYPES:
			IndirectTaxTypeMasterEntity indirectTaxTypeMasterEntity = IndirectTaxMapper
					.IndirectTaxTypeEntityMapper(primeMaster);
			flag = accountReplicationService.addChangeIndirectTaxTypeeMaster(indirectTaxTypeMasterEntity);
			break;
			
		case MasterTypes.MASTER_CUSTOMER:
			// Customers go to CRM and then SCM, the same pairing used on delete and
			// cancel/restore.
			CustomerMasterEntity customerMasterEntity = CustomerMasterMapper.customerMasterEntityMapper(primeMaster);
			flag = crmReplicationService.addChangeCRMCustomerMaster(customerMasterEntity);
			flag = scmReplicationService.addChangeSCMCustomerMaster(customerMasterEntity);
			break;
			
		case MasterTypes.MASTER_EMPLOYEE:
			// Employees are replicated to SCM, accounts, inventory and HR. Each of those modules'
			// table lookups maps MASTER_EMPLOYEE to "EmployeeMaster".
			EmployeeMasterEntity employeeMasterEntity = EmployeeMasterMapper.getEmployeeMasterEntity(primeMaster);
			flag = scmReplicationService.addChangeSCMEmployeeMster(employeeMasterEntity);
			flag = accountReplicationService.addChangeAccountEmployeeMster(employeeMasterEntity);
			flag = inventoryReplicationService.addChangeInventoryEmployeeMster(employeeMasterEntity);
			flag = hrReplicationService.addChangeHREmployeeMster(employeeMasterEntity);
			break;
			
		default:
			flag = false;

		}

		return flag;
	}
	
	/**
	 * various methods calling suitable on the basis of the SecondaryMaster
	 * Receive masterType and call suitable method on the basis of this value
	 */
	private boolean callSecondaryMasterReplicationMethod(int masterType, SecondaryMaster secondaryMaster) {
		boolean flag = false;
		// Same pattern as the prime switch: one mapping per case, flag holding the last service
		// result, and checkRemainingMasterType covering the other secondary types afterwards.
		switch (masterType) {
		case MasterTypes.MASTER_STATE:
			StateMaster stateMaster = IncomeTaxMasterMapper.accountStateMaster(secondaryMaster);
			flag = accountReplicationService.addChangeAccountStateMaster(stateMaster);
			break;
			
		case MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE:
			// Branch information is not sent to a module service. addBranchInfoMaster saves it
			// through the common repository instead.
			BranchInfo branchInfoMaster = IncomeTaxMasterMapper.branchInfoMaster(secondaryMaster);
			flag = addBranchInfoMaster(branchInfoMaster);
			break;
			
		case MasterTypes.MASTER_ITEM_TYPE:
			ItemTypeMasterEntity itemTypeMasterEntity = ItemTypeMasterMapper.itemTypeMasterEntityMapper(secondaryMaster);
			// Item types go to inventory and accounts; both modules' lookups name the table
			// "ItemTypeMaster".
			flag = inventoryReplicationService.addChangeItemTypeMaster(itemTypeMasterEntity);
			flag = accountReplicationService.addChangeItemTypeMaster(itemTypeMasterEntity);
			break;
			
		case MasterTypes.MASTER_MANUFACTURER:
			InventoryManufacturerMasterEntity inventoryManufacturerMasterEntity = ItemManufecturerMapper
					.inventoryMenufecturerDetailsMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryManufacturerMster(inventoryManufacturerMasterEntity);
			flag = scmReplicationService.addChangeSCMManufacturerMster(inventoryManufacturerMasterEntity);
			break;
			
		case MasterTypes.MASTER_ITEMCATEGORY:
			InventoryCategoryMasterEntity inventoryCategoryMasterEntity = CategortMasterReplicationMapper
					.inventoryCategoryMasterEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryCategoryMster(inventoryCategoryMasterEntity);
			// After the category itself is saved, inventory recomputes its sub-category count. The
			// secondary master's own code is used as the category code.
			inventoryReplicationService.updatesubCategoryCount(secondaryMaster.getMasterCode());
			flag = scmReplicationService.addChangeSCMCategoryMster(inventoryCategoryMasterEntity);
			flag = hrReplicationService.addChangeHRCategoryMster(inventoryCategoryMasterEntity);
			break;
			
		case MasterTypes.MASTER_ATTRIBUTE:
			InventoryAttributeEntity inventoryAttributeEntity = InventoryAttributeMasterMapper
					.inventoryAttributeMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryAttributeMster(inventoryAttributeEntity);
			flag = scmReplicationService.addChangeSCMAttributeMster(inventoryAttributeEntity);
			flag = hrReplicationService.addChangeHRAttributeMster(inventoryAttributeEntity);
			break;
			
		case MasterTypes.MASTER_ITEM_SUB_CATEGORY:
			// SCM and inventory keep sub-categories in different entity types, so the same
			// SecondaryMaster is mapped twice before each module is called.
			ScmSubCategoryMasterEntity scmSubCategoryMasterEntity = ScmSubCategoryMasterMapper
					.scmSubCategoryMasterEntityMapper(secondaryMaster);
			InventorySubCategoryMasterEntity invSubCategoryMasterEntity = CategortMasterReplicationMapper
					.inventorySubCategoryMasterEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventorySubCategoryMster(invSubCategoryMasterEntity);
			flag = scmReplicationService.addChangesSCMSubCategoryMaster(scmSubCategoryMasterEntity);
			break;
			
		case MasterTypes.MASTER_WEIGHTRANGE:
			InventoryWeightRangeEntity inventoryWeightRangeEntity = InventoryWeightRangeMapper
					.inventoryWeightRangeMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryWeightrangeMster(inventoryWeightRangeEntity);
			flag = scmReplicationService.addChangeSCMWeightrangeMster(inventoryWeightRangeEntity);
			break;
			
		case MasterTypes.MASTER_VALUE_RANGE_MASTER:
			ValueRangeMasterModel valRangeMasterModel = CategortMasterReplicationMapper
					.getValueRangeMasterRecord(secondaryMaster);
			flag = inventoryReplicationService.addValueRangeMaster(valRangeMasterModel);
			flag = scmReplicationService.addChangeValueRangeMaster(valRangeMasterModel);
			break;
						
		case MasterTypes.MASTER_PRODUCT_GROUP_LABOUR_ITEM:
			// Only the accounting group of the mapped record matters.
			// addEntryInServiceItemAgainstItemAccGroup rebuilds every service item row of that
			// group from the secondary master tables.
			ServiceItemsAgainstItemAccountingGr serviceChargesItem = CategortMasterReplicationMapper
					.getServiceItemObject(secondaryMaster);
			flag = addEntryInServiceItemAgainstItemAccGroup(serviceChargesItem);
			break;
			
		case MasterTypes.MASTER_BATCH_DESCR_NAME:
			InventoryBatchDescrMasterEntity inventoryBatchDescrMasterEntity = BatchDescrReplicationMapper
					.InventoryBatchDescrMasterEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryDiamondBatchName(inventoryBatchDescrMasterEntity);
			flag = scmReplicationService.addChangeSCMDiamondBatchName(inventoryBatchDescrMasterEntity);
			break;
			
		case MasterTypes.METAL_RATE_SLAB_MASTER:
			MakingRateSlabEntity makingRateSlabEntity = CategortMasterReplicationMapper
					.inventorymakingRateMasterEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeMakingRateSlabMaster(makingRateSlabEntity);
			break;
			
		case MasterTypes.SET_ITEM_MASTER:
			// Set items, stock groups, fixed assets and commission types are passed to their
			// services as field maps rather than typed entities.
			Map<String, Object> masterMap = ItemMasterReplicationMapper.getSetItemMasterObject(secondaryMaster);
			flag = inventoryReplicationService.addChangeSetItemMaster(masterMap);
			break;
			
		case MasterTypes.PURITY_AND_WT_RANGEWISE_LABOUR_RATES:
			PurityAndWtRangewiseLabourRatesEntity purityAndWtRangewiseLabourRates = CategortMasterReplicationMapper
					.purityAndWtRangewiseLabourRateEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangePurityAndWtRangewiseMster(purityAndWtRangewiseLabourRates);
			break;
			
		case MasterTypes.STOCK_GROUP:
			Map<String, Object> masterMap1 = SecondaryMasterMapper.StockGroupMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeStockGroupMaster(masterMap1);
			break;
			
		case MasterTypes.MASTER_INCOME_TAX_SECTIONS:
			// Income tax sections, constitutions, tax slabs, reference persons, account GSTN
			// numbers, state-wise tax accounts and fixed assets all go only to the accounts
			// module.
			IncomeTaxSectionsMasterEntity incomeTaxSectionsMasterEntity = IncomeTaxMasterMapper
					.getIncomeTaxSectionMaster(secondaryMaster);
			flag = accountReplicationService.addChangeIncomeTaxSectionsMaster(incomeTaxSectionsMasterEntity);
			break;
			
		case MasterTypes.MASTER_INCOME_TAX_CONSTITUTIONS:
			IncomeTaxConstitutionsMasterEntity incomeTaxConstitutionsMasterEntity = IncomeTaxMasterMapper
					.getIncomeTaxConstitution(secondaryMaster);
			flag = accountReplicationService.addChangeIncomeTaxConstitutionsMaster(incomeTaxConstitutionsMasterEntity);
			break;
			
		case MasterTypes.MASTER_CONSTITUTIONWISE_TAX_SLABS:
			ConstitutionwiseTaxSlabsMasterEntity constitutionwiseTaxSlabsMasterEntity = IncomeTaxMasterMapper
					.getConstitutionwiseTax(secondaryMaster);
			flag = accountReplicationService.addChangeConstitutionwiseTaxSlabsMaster(constitutionwiseTaxSlabsMasterEntity);
			break;
			
		case MasterTypes.MASTER_REFERENCEPERSON:
			AccountsReferencePersonMasterEntity accountsReferencePersonMasterEntity = AccountReferencePersonMapper
					.referencePersonMasterEntityMapper(secondaryMaster);
			flag = accountReplicationService.addChangeAccountReferencePersonReplication(accountsReferencePersonMasterEntity);
			break;
			
		case MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT:
			GstnNosOfAccount gstnNosOfAccount = IncomeTaxMasterMapper.accountGSTNMaster(secondaryMaster);
			flag = accountReplicationService.addChangeAccountGstnMaster(gstnNosOfAccount);
			break;
			
		case MasterTypes.STATEWISE_ACCOUNTS_AGAINST_TAX_TYPE:
			IndirectTaxAccounts indirectTaxAccounts = IndirectTaxMapper.getIndirectTaxAccountMaster(secondaryMaster);
			flag = accountReplicationService.addChangeIndirectTaxAccountMaster(indirectTaxAccounts);
			break;
			
		case MasterTypes.MASTER_FIXED_ASSETS_GROUP:
			Map<String, Object> masterMap2 = FixedAssetsGroupMasterMapper
					.fixedAssetsGroupMasterEntityMapper(secondaryMaster);
			flag = accountReplicationService.addChangeFixedAssetGroupMasterReplication(masterMap2);
			break;
			
		case MasterTypes.MASTER_FIXED_ASSETS:
			Map<String, Object> masterMap3 = FixedAssetsMasterMapper.fixedAssetsMasterEntityMapper(secondaryMaster);
			flag = accountReplicationService.addChangeFixedAssetMasterReplication(masterMap3);
			break;
			
		case MasterTypes.GOLD_DEPOSITE_INTEREST_SLABS:
			ScmGoldDepositeSlabMaster scmGoldDepositeSlabMaster = ScmSubCategoryMasterMapper
					.getGoldDepositeSlabMasterRecord(secondaryMaster);
			// starting value is field 2 of the parent master of type 308
			scmGoldDepositeSlabMaster.setStartingFrom(masterUtilitiesService.getMasterFieldValue(
					scmGoldDepositeSlabMaster.getCompCode(), scmGoldDepositeSlabMaster.getTenantCode(),
					MasterTypes.GOLD_DEPOSITE_INTEREST_RATE_APPLY_FROM,
					scmGoldDepositeSlabMaster.getOtherParentMasterCode(), 2,
					MasterTable.SECONDARY_MASTER));
			// The slab is sent to SCM only after its starting value has been filled in from the
			// parent master.
			flag = scmReplicationService.addChangesSCMGoldDepositeSlabMaster(scmGoldDepositeSlabMaster);

			break;
			
		case MasterTypes.PO_LOCATION_MASTER:
			Map<String, Object> poLocMasterMap = ItemTypeMasterMapper.getMasterReplicationService(secondaryMaster);
			// The return values of these two calls are not assigned, and checkRemainingMasterType
			// has no case for this type, so it reports false to the caller after both modules are
			// called.
			inventoryReplicationService.addChangePoMasterLocation(poLocMasterMap);
			scmReplicationService.addChangePoMasterLocation(poLocMasterMap);
			break;
			
		case MasterTypes.MASTER_RATE_APPLICABLE_FROM:
			HrRateApplicableFromEntity rateMapper = RateApplicableFromMapper.rateApplicableFromMapper(secondaryMaster);
			flag = hrReplicationService.addChangeHRMasterRateFrom(rateMapper);
			break;
			
		case MasterTypes.SCHEME_BENEFIT_VALUE:
			// Scheme benefit values go only to SCM, under its "SchemeBenefitValue" table.
			SchemeBenefitValueEntity entity = SchemeBenefitValueReplicationMapper
					.schemeBenefitValueEntityMapper(secondaryMaster);
			flag = scmReplicationService.addChangeSchemeBenefitValue(entity);
			break;
			
		case 610:
			// Type 610 is also handled in checkRemainingMasterType. So a shop holiday is first
			// saved here as a freshly built entity, then loaded and updated again by
			// addChangesShopHollidays.
			ShopHolidays shopHolidays = CategortMasterReplicationMapper.getShopHolidays(secondaryMaster, dateUtility);
			flag = addShopHolidays(shopHolidays);
			break;
			
		case MasterTypes.SAVING_SCHEME_WEB_IMPORT_SETTING:
			ScmWebImportSettingsEntity scmEntity = ScmItemMasterDetailMapper
					.scmImportSettingsReplication(secondaryMaster);
			// As with the PO location case, the result is not assigned, so this type leaves flag
			// false.
			scmReplicationService.addChangeWebImportSettings(scmEntity);
			break;
			
		case MasterTypes.SALES_COMMISSION_TYPE_MASTER:
			Map<String, Object> masterMap4 = SecondaryMasterMapper
					.inventoryCommissionTypeMasterEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventorySalesCommissionTypeMaster(masterMap4);
			break;
		default:
			flag = false;

		}
		// Runs for every type, including those already handled above. For type 610 this is the
		// second write of the same shop holiday.
		flag = checkRemainingMasterType(masterType, secondaryMaster) || flag;

		return flag;
	}

	/**
	 * @param masterType (consist value for specific master)
	 * @return tablename (get name of table on the basis of masterType)
	 */
	@Override
	public String getInventoryTableName(int masterType) {
		// The same master type can map to differently named tables in other modules, and anything
		// unmapped yields a single space.
		String tableName;
		switch (masterType) {
		case MasterTypes.MASTER_LOCATION:
			tableName = "LocationMaster";
			break;
		case MasterTypes.MASTER_ITEM_TYPE:
			tableName = "ItemTypeMaster";
			break;
		case MasterTypes.MASTER_ITEMCLASSIFICATION: 
			tableName = "ItemClassificationGroup";
			break;
		case MasterTypes.MASTER_MANUFACTURER:
			tableName = "ManufacturerMaster";
			break;

		case MasterTypes.MASTER_BATCH_DESCR_NAME:
			tableName = "DiamondBatchName";
			break;

		case MasterTypes.MASTER_ITEM:
			tableName = "ItemMaster";
			break;
		case MasterTypes.MASTER_ITEMCATEGORY:
			tableName = "CategoryMaster";
			break;
		case MasterTypes.MASTER_WEIGHTRANGE:
			tableName = "WeightRange";
			break;
		case MasterTypes.METAL_RATE_SLAB_MASTER:
			tableName = "MetalRateSlabMaster";
			break;
		case MasterTypes.MASTER_ATTRIBUTE:
			tableName = "AttributeMaster";
			break;

		case MasterTypes.MASTER_ATTRIBUTEPICKLIST:
			tableName = "AttributePicklistValues";
			break;

		case MasterTypes.MASTER_ITEM_SUB_CATEGORY:
			tableName = "SubCategoryMaster";
			break;
		case MasterTypes.MASTER_PURITY:
			tableName = "PurityMaster";
			break;
		case MasterTypes.MASTER_LABOUR_CHARGESTYPE:
			tableName = "LabourChargesType";
			break;
		case MasterTypes.MASTER_ACCOUNT:
			tableName = "SupplierMaster";
			break;
		case MasterTypes.SET_ITEM_MASTER:
			tableName = "SetItemMaster";
			break;
		case MasterTypes.PURITY_AND_WT_RANGEWISE_LABOUR_RATES:
			tableName = "PurityAndWeightRangewiseLabourRates";
			break;
		case MasterTypes.MASTER_VALUE_RANGE_MASTER:
			tableName = "ValueRangeMaster";
			break;

		case MasterTypes.LabourType_Applicable_ToCategory:
			tableName = "LabourTypeApplicableToCategory";
			break;

		case MasterTypes.SALES_COMMISSION_TYPE_MASTER:
			tableName = "SalesCommissionTypeMaster";
			break;
		case MasterTypes.MASTER_EMPLOYEE:
			tableName = "EmployeeMaster";
			break;
		case MasterTypes.STOCK_GROUP:
			tableName = "StockGroup";
			break;
		case MasterTypes.PO_LOCATION_MASTER:
			tableName = "PoLocationMaster";
			break;
		// A single space rather than null or an empty string. Callers test for it either with
		// trim().isEmpty() or by comparing with the literal.
		default:
			tableName = " ";

		}
		return tableName;
	}

	/**
	 * @param masterType (consist value for specific master)
	 * @return tablename (get name of table on the basis of masterType)
	 */
	@Override
	public String getAccountTableName(int masterType) {
		// Location, item type and employee also appear in the inventory map under the same names,
		// so one master type can reach several modules' tables.
		String tableName;
		switch (masterType) {
		case MasterTypes.MASTER_ITEMACCOUNT:
			tableName = "ItemAccountingGroupMaster";
			break;
		case MasterTypes.MASTER_ITEM_TYPE:
			tableName = "ItemTypeMaster";
			break;
		case MasterTypes.MASTER_LOCATION:
			tableName = "LocationMaster";
			break;
		case MasterTypes.MASTER_BSGROUP:
			tableName = "AccountsBsGroup";
			break;
		case MasterTypes.MASTER_ACCOUNT:
			tableName = "AccountsMaster";
			break;
		case MasterTypes.MASTER_STATE:
			tableName = "StateMaster";
			break;
		case MasterTypes.MASTER_ACCOUNTENTRYGROUP:
			tableName = "AccountsEntryGroup";
			break;
		case MasterTypes.MASTER_COSTCENTER:
			tableName = "AccountCostCenterMaster";
			break;
		case MasterTypes.MASTER_OUR_GSTN_NOS:
			tableName = "OurGstnNos";
			break;
		case MasterTypes.MASTER_INCOME_TAX_SECTIONS:
			tableName = "IncomeTaxSectionsMaster";
			break;
		case MasterTypes.MASTER_INCOME_TAX_CONSTITUTIONS:
			tableName = "IncomeTaxConstitutionsMaster";
			break;
		case MasterTypes.MASTER_CONSTITUTIONWISE_TAX_SLABS:
			tableName = "ConstitutionwiseTaxSlabsMaster";
			break;
		case MasterTypes.MASTER_INDIRECT_TAX_NATURES:
			tableName = "IndirectTaxNature";
			break;
		case MasterTypes.MASTER_INDIRECT_TAX_TYPES:
			tableName = "IndirectTaxType";
			break;
		case MasterTypes.STATEWISE_ACCOUNTS_AGAINST_TAX_TYPE:
			tableName = "IndirectTaxAccounts";
			break;
		case MasterTypes.MASTER_REFERENCEPERSON:
			tableName = "AccountReferencePersonMaster";
			break;
		case MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT:
			tableName = "GstnNosOfAccount";
			break;
		case MasterTypes.MASTER_FIXED_ASSETS_GROUP:
			tableName = "FixedAssetsGroupMaster";
			break;
		case MasterTypes.MASTER_FIXED_ASSETS:
			tableName = "FixedAssetsMaster";
			break;
		case MasterTypes.MASTER_EMPLOYEE:
			tableName = "EmployeeMaster";
			break;
		default:
			tableName = " ";

		}
		return tableName;
	}

	/**
	 * @param masterType (consist value for specific master)
	 * @return tablename (get name of table on the basis of masterType)
	 */
	@Override
	public String getCRMTableName(int masterType) {
		String tableName;
		switch (masterType) {
		case MasterTypes.MASTER_LOCATION:
			tableName = "LocationMaster";
			break;
		case MasterTypes.MASTER_CUSTOMER:
			tableName = "Customer";
			break;
		// Type 503 is named "GiftCurrency" here and is added through the 503 case in
		// checkRemainingMasterType.
		case 503:
			tableName = "GiftCurrency";
			break;
		case MasterTypes.MASTER_SAVING_SCHEME:
			tableName = "SavingScheme";
			break;
		default:
			tableName = " ";

		}
		return tableName;

	}

	/**
	 * Third switch for secondary masters, reached for every type after the main secondary switch.
	 * It returns false for any type it does not list.
	 */
	private boolean checkRemainingMasterType(int masterType, SecondaryMaster secondaryMaster) {
		boolean flag = false;
		switch (masterType) {
		// Attribute picklists, purity, labour charge types and labour types per category each go
		// to inventory and then SCM. Branchwise labour charges go to inventory only.
		case MasterTypes.MASTER_ATTRIBUTEPICKLIST:
			InventoryAttributePickListEntity inventoryAttributePickListEntity = InventoryAttributePicklistMapper
					.inventoryAttributePickListMaserMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryAttributePickListMster(inventoryAttributePickListEntity);
			flag = scmReplicationService.addChangeSCMAttributePickListMster(inventoryAttributePickListEntity);
			break;
		case MasterTypes.MASTER_PURITY:
			InventoryPurityMasterEntity inventoryPurityMasterEntity = PurityMasterMapper.purityMasterMapping(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryPurityMster(inventoryPurityMasterEntity);
			flag = scmReplicationService.addChangeSCMPurityMster(inventoryPurityMasterEntity);
			break;
		case MasterTypes.MASTER_LABOUR_CHARGESTYPE:
			InventoryLabourChargesTypeEntity inventoryLabourChargesTypeEntity = LabourChargesTypeMapper
					.LabourChargesTypeEntityMappeer(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryLabourChargesTypeMaster(inventoryLabourChargesTypeEntity);
			flag = scmReplicationService.addChangeLabourChargesTypeMaster(inventoryLabourChargesTypeEntity);
			break;
		case MasterTypes.MASTER_BRANCHWISE_LABOUR_CHARGES:
			BranchWiseLabourChargesEntity branchWiseLabourChargesEntity = BranchwiseLabourChargesMapper
					.BranchwiseLabourChargesEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeBranchwiseLabourChargesTypeMaster(branchWiseLabourChargesEntity);
			break;
		case MasterTypes.LabourType_Applicable_ToCategory:
			InventoryLabourTypeApplicableToCategoryEntity labourTypeCatEntity = LabourTypeApplicableToCategoryMapper
					.LabourTypeApplicableToCategoryEntityMapper(secondaryMaster);
			flag = inventoryReplicationService.addChangeInventoryLabourTypeApplicableToCatMaster(labourTypeCatEntity);
			flag = scmReplicationService.addChangeScmLabourTypeApplicableToCatMaster(labourTypeCatEntity);
			break;

		case 503:
			// Gift currency is added to CRM only, though its CRM table name also drives delete and
			// cancel/restore.
			GiftCurrencyMasterEntity giftCurrencyMasterEntity = GiftCurrencyMapper
					.GiftCurrencyMasterEntityMapper(secondaryMaster);
			flag = crmReplicationService.addChangeCRMOurGiftVoucher(giftCurrencyMasterEntity);
			break;

		case MasterTypes.MASTER_SAVING_SCHEME:
			// Saving schemes are added to SCM only here. Deletion and cancel/restore also reach
			// CRM through the "SavingScheme" table name.
			SavingSchemeMasterEntity savingSchemeMasterEntity = SavingSchemeMapper
					.SavingSchemeEntityMapper(secondaryMaster);
			flag = scmReplicationService.addChangeSCMSavingScheme(savingSchemeMasterEntity);
			break;

		case 610:
			// Updates the shop holiday that the 610 case in the main secondary switch has just
			// saved: it loads the row by id and copies the fields again.
			ShopHolidays shopHolidays = CategortMasterReplicationMapper.getShopHolidays(secondaryMaster, dateUtility);
			flag = addChangesShopHollidays(shopHolidays);
			break;

		default:
			flag = false;

		}

		return flag;
	}
	/**
	 * This methods are used for SCM replication
	 */

	/**
	 * @param masterType (consist value for specific master)
	 * @return tablename (get name of table on the basis of masterType)
	 */
	@Override
	public String getScmTableName(int masterType) {
		// MASTER_ACCOUNT maps to "SubcontractorMaster" here, matching the subcontractor write on
		// the add path. The SCM item, attribute and picklist types appear only in this map.
		String tableName;
		switch (masterType) {
		case MasterTypes.MASTER_ITEM_SUB_CATEGORY:
			tableName = "SubCategoryMaster";
			break;

		case MasterTypes.MASTER_LABOUR_CHARGESTYPE:
			tableName = "LabourChargesType";
			break;
		case MasterTypes.MASTER_ACCOUNT:
			tableName = "SubcontractorMaster";
			break;
		case MasterTypes.MASTER_VALUE_RANGE_MASTER:
			tableName = "ValueRangeMaster";
			break;
		case MasterTypes.MASTER_BATCH_DESCR_NAME:
			tableName = "DiamondBatchName";
			break;
		case MasterTypes.MASTER_ITEM_ADDITIONAL_INFO:
			tableName = "ItemAdditionalInfo";
			break;
		case MasterTypes.MASTER_SCM_ITEM_MASTER:
			tableName = "ScmItemMaster";
			break;
		case MasterTypes.MASTER_SCM_ITEM_MASTER_DETAILS:
			tableName = "ScmItemMasterDetail";
			break;

		case MasterTypes.MASTER_SCM_ITEM_SUPPLIER:
			tableName = "ScmItemSuppliers";
			break;
		case MasterTypes.MASTER_SCM_ATTRIBUTE_SET:
			tableName = "ScmAttributeSet";
			break;
		case MasterTypes.MASTER_SCM_ITEM_ATTRIBUTES:
			tableName = "ScmItemAttributes";
			break;
			

		case MasterTypes.MASTER_SCM_ATTRIBUTE_PICKLIST:
			tableName = "ScmAttributePicklist";
			break;
		case MasterTypes.CUSTOMER_BANK_DETAILS:
			tableName = "CustomerBankAccountInfo";
			break;
		case MasterTypes.CUSTOMER_NOMINEE:
			tableName = "CustomerNominee";
			break;
		case MasterTypes.GOLD_DEPOSITE_INTEREST_SLABS:
			tableName = "GoldDepositeInterestSlabs";
			break;
		case MasterTypes.SCHEME_BENEFIT_VALUE:
			tableName = "SchemeBenefitValue";
			break;
			
		case MasterTypes.SALES_COMMISSION_TYPE_MASTER:
			tableName = "SalesCommissionTypeMaster";
			break;
			
		case MasterTypes.MASTER_EMPLOYEE:
			tableName = "EmployeeMaster";
			break;
		case MasterTypes.PO_LOCATION_MASTER:
			tableName = "PoLocationMaster";
			break;
		case MasterTypes.SAVING_SCHEME_WEB_IMPORT_SETTING:
			tableName = "SavingSchemeImportSettings";
			break;
			
		default:
			tableName = " ";

		}
		return tableName;

	}

	@Override
	public void deleteScmMasterReplication(int masterType, int masterCode) {		
		// There is no null check here; the default case ensures getScmTableName never returns
		// null.
		String tableName = getScmTableName(masterType);
		if (!tableName.trim().isEmpty()) {
			scmReplicationService.deleteSCMReplication(tableName, masterCode);
		}

	}

	@Override
	public void cancelRestoreScmMasterReplication(int masterType, int masterCode, OperationType operation) {
		String tableName = getScmTableName(masterType);
		// An unmapped type returns the single-space literal and is skipped.
		if (tableName != " ") {
			scmReplicationService.updateCancelRestoreSCMStatus(tableName, masterCode, operation);
		}
	}

	@Override
	public boolean addSeviceItemMaster(ServiceItemsAgainstItemAccountingGr serviceItemsAgainstItemAccountingGr) {
		
		try {
			// saveOrUpdate inserts or updates by the entity's composite id. A HibernateException
			// is rethrown as AcmeException, whose message carries the cause wrapped in an
			// SQLException.
			documentDataRepository.saveOrUpdate(serviceItemsAgainstItemAccountingGr);
			return true;
		} catch (HibernateException ex) {
			throw new AcmeException("ServiceItemsAgainstItemAccountingGr Details  Can Not be Changed \n"
					+ new SQLException(ex.getCause()));
		}
	}
	
	@Override
	public void deleteServiceItemMaster(int masterCode) {		
		// Only the composite id is filled in: compCode and tenantCode come from the current tenant
		// identity and masterCode from the caller. That is what the delete uses to find the row.
		ServiceItemsAgainstItemAccountingGrId serviceItemId=new ServiceItemsAgainstItemAccountingGrId();
		ServiceItemsAgainstItemAccountingGr serviceItem=new ServiceItemsAgainstItemAccountingGr();
		serviceItemId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		serviceItemId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		serviceItemId.setMasterCode(masterCode);		
		serviceItem.setId(serviceItemId);
		documentDataRepository.delete(serviceItem);
	}

	@Override
	public void cancelRestoreSeviceItemMaster(int masterCode, OperationType operation) {
		// CANCEL sets the flag true; any other operation value clears it.
		boolean cancelFlag = false;
		if (operation == OperationType.CANCEL) {
			cancelFlag = true;
		}

		// HQL against the mapped entity, so the filter uses the id properties of its composite key
		// rather than column names.
		String queryString = "update ServiceItemsAgainstItemAccountingGr  set cancelFlag =:cancelFlag  where id.compCode =:compCode and id.tenantCode =:tenantCode  and id.masterCode =:masterCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		try {
			// executeUpdate returns the number of rows changed, which is discarded, so a code with
			// no matching row changes nothing and raises no error.
			hqlQuery.executeUpdate();
		} catch (HibernateException ex) {
			throw new AcmeException("ServiceItemsAgainstItemAccountingGr Details  Can Not be Changed \n"
					+ new SQLException(ex.getCause()));
		}

	}

	/**
	 * Below Sections are for Document Replication
	 */

	@Override
	public void deleteDocumentMasterReplication(int masterType, int masterCode) {
		// There is no sentinel check here; deleteDocumentReplication runs its own trim() check and
		// skips unmapped types.
		String tableName = getDocumentTableName(masterType);
		deleteDocumentReplication(tableName, masterCode);

	}

	@Override
	public void cancelRestoreSeviceDocMasterReplication(int masterCode, OperationType operation, int masterType) {
		boolean cancelFlag = false;
		if (operation == OperationType.CANCEL) {
			cancelFlag = true;
		}
		String tableName = getDocumentTableName(masterType);

		// Unmapped types return here before any query is built.
		if (tableName == " ")
			return;

		// The table name is spliced into the HQL text. The check above means only names returned
		// by getDocumentTableName reach this point.
		StringBuilder queryString = new StringBuilder(170).append("update ").append(tableName)
				.append(" set cancelFlag =:cancelFlag  where id.compCode =:compCode and id.tenantCode =:tenantCode  and id.masterCode =:masterCode");
		Query hqlQuery;
		// BranchInfo is mapped in the common repository, so its query is created there. The tenant
		// codes are still read from the document repository below.
		if (tableName.compareToIgnoreCase("BranchInfo") == 0) {
			hqlQuery = commonRepository.createQuery(queryString.toString());
		} else {
			hqlQuery = documentDataRepository.createQuery(queryString.toString());
		}

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterCode", masterCode);
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		try {
			hqlQuery.executeUpdate();
		} catch (HibernateException ex) {
			throw new AcmeException("ServiceItemsAgainstItemAccountingGr Details  Can Not be Changed \n"
					+ new SQLException(ex.getCause()));
		}

	}

	/**
	 * Only two document-side types have tables: 610 for "ShopHolidays" and the branchwise
	 * information type for "BranchInfo". Any other type gives a single space.
	 */
	public String getDocumentTableName(int masterType) {
		String tableName;
		switch (masterType) {
		case 610:
			tableName = "ShopHolidays";
			break;
		case MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE:
			tableName = "BranchInfo";
			break;
		default:
			tableName = " ";

		}
		return tableName;
	}

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public boolean addShopHolidays(ShopHolidays shopHolidays) {
		// A fresh entity and id are built from the incoming values. Only branch, cancel flag,
		// date, description and the three id parts are saved.
		ShopHolidays entity = new ShopHolidays();
		entity.setBranch(shopHolidays.getBranch());
		entity.setCancelFlag(shopHolidays.getCancelFlag());
		entity.setDate(shopHolidays.getDate());
		entity.setDescription(shopHolidays.getDescription());
		ShopHolidaysId id = new ShopHolidaysId();
		id.setCompCode(shopHolidays.getId().getCompCode());
		id.setMasterCode(shopHolidays.getId().getMasterCode());
		id.setTenantCode(shopHolidays.getId().getTenantCode());
		entity.setId(id);

		try {
			documentDataRepository.saveOrUpdate(entity);
			return true;
		} catch (HibernateException ex) {
			throw new AcmeException(
					"Shop Holidays Details  Can Not be Changed \n" + new SQLException(ex.getCause()));
		}
	}
	

	/**
	 * {@inheritDoc}
	 * Delete the entry of the given master code from the given table (ShopHolidays or BranchInfo)
	 * 
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public void deleteDocumentReplication(String tableName, int masterCode) {
		// Null, empty and the single-space default all skip the delete.
		if (tableName != null && !tableName.trim().isEmpty()) {
			StringBuilder queryString = new StringBuilder(120).append("delete from ").append(tableName)
					.append(" where id.compCode =:compCode and id.tenantCode =:tenantCode ");

			// BranchInfo is filtered on its masterCode property rather than id.masterCode, and its
			// query is created through the common repository.
			if (tableName.compareToIgnoreCase("BranchInfo") == 0) {
				queryString.append(" And masterCode =:MasterCode");
			} else {
				queryString.append(" And id.masterCode =:MasterCode");
			}

			Query hqlQuery;
			if (tableName.compareToIgnoreCase("BranchInfo") == 0) {
				hqlQuery = commonRepository.createQuery(queryString.toString().toString());
			} else {
				hqlQuery = documentDataRepository.createQuery(queryString.toString().toString());
			}
			// Parameters are bound by name, so their order here does not matter, but each name
			// must match the placeholder text exactly, including the capital M in MasterCode.
			hqlQuery.setParameter("MasterCode", masterCode);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			// Deleting a code with no row affects zero rows and raises no error.
			hqlQuery.executeUpdate();
		}

	}

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public boolean addChangesShopHollidays(ShopHolidays shopHolidays) {
		ShopHolidays entity = new ShopHolidays();

		ShopHolidaysId id = new ShopHolidaysId();
		id.setCompCode(shopHolidays.getId().getCompCode());
		id.setMasterCode(shopHolidays.getId().getMasterCode());
		id.setTenantCode(shopHolidays.getId().getTenantCode());

		// Loads the existing row by its composite id and overwrites the four data fields on that
		// persisted instance. addShopHolidays, in contrast, saves a newly built one.
		entity = documentDataRepository.getById(ShopHolidays.class, id);

		entity.setBranch(shopHolidays.getBranch());
		entity.setCancelFlag(shopHolidays.getCancelFlag());
		entity.setDate(shopHolidays.getDate());
		entity.setDescription(shopHolidays.getDescription());

		try {
			documentDataRepository.saveOrUpdate(entity);
			return true;
		} catch (HibernateException ex) {
			throw new AcmeException(
					"Shop Holidays Details  Can Not be Changed \n" + new SQLException(ex.getCause()));
		}
	}

	@Override
	@Transactional(value = "transactionManagerForCommon", rollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public boolean addBranchInfoMaster(BranchInfo branchInfo) {
		try {
			// Runs under the common transaction manager rather than the document one, because
			// BranchInfo is stored through the common repository.
			commonRepository.saveOrUpdate(branchInfo);
			// After the branch is saved, inventory refreshes its in-transit branch code. A
			// HibernateException thrown by either step is rethrown as AcmeException.
			inventoryReplicationService.updateIntransitBranchCode();
			return true;
		} catch (HibernateException ex) {
			throw new AcmeException(
					"BranchInfo Details  Can Not be Save Or Changed \n" + new SQLException(ex.getCause()));
		}
	}

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	private boolean addEntryInServiceItemAgainstItemAccGroup(
			ServiceItemsAgainstItemAccountingGr serviceChargesItem) {
		String tableName = "ServiceItemsAgainstItemAccountingGr";
		serviceChargesItem.getId().getMasterCode();
		// This accounting group picks which group's rows are replaced below.
		int OtherMasterParentCode = serviceChargesItem.getProductAccGroup();

		// rebuild all service items of this accounting group from secondary master type 131
		String queryString1 = " delete from service_items_against_item_accounting_gr "
				+ " WHERE compCode=:compCode and tenantCode=:tenantCode "
				+ " AND productAccGroup=:OtherMasterParentCode ";

		// Native SQL, so column names are used. This delete sits outside the try, so a
		// HibernateException from it is not wrapped in AcmeException.
		Query hqlQuery1 = documentDataRepository.createSQLQuery(queryString1);
		hqlQuery1.setParameter("OtherMasterParentCode", OtherMasterParentCode);
		hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.executeUpdate();

		try {

			// Re-inserts one row per non-cancelled child secondary master under the group, taking
			// detail fields 1 and 2 as the two value columns. For example, three active children
			// under group 7 give three rows, each with cancelflag 0.
			String queryString = " INSERT INTO service_items_against_item_accounting_gr "
					+ " (SELECT a.compCode,a.tenantCode,a.mastercode,a.othermasterparentcode,b.fieldvalue,c.fieldvalue,a.cancelflag FROM secondary_master a "
					+ " JOIN secondary_master_detail b ON a.owncode=b.maintableowncode AND b.fieldno=1"
					+ "  JOIN secondary_master_detail c ON a.owncode=c.maintableowncode AND c.fieldno=2"
					+ "  WHERE a.mastertype=131 AND a.cancelflag=0"
					+ " AND a.OtherMasterParentCode=:OtherMasterParentCode"
					+ " and  a.compCode=:compCode and a.tenantCode=:tenantCode " + " )";

			Query hqlQuery = documentDataRepository.createSQLQuery(queryString);
			hqlQuery.setParameter("OtherMasterParentCode", OtherMasterParentCode);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.executeUpdate();

			// Returns true after the rebuild whatever the row count, including when no active
			// children exist and the group is simply emptied.
			return true;
		} catch (HibernateException ex) {
			throw new AcmeException("ServiceItemsAgainstItemAccountingGr Details Can Not be Save Or Changed \n"
					+ new SQLException(ex.getCause()));
		}
	}

	
	/**
	 * {@inheritDoc}
	 * Delete all the masters entry which are fetched from hr module
	 */
	@Override
	public void deleteHRMasterReplication(int masterType, int masterCode) {
		// HR table names come from getHRTableName, and unmapped types are skipped.
		String tableName = getHRTableName(masterType);
		int categoryCode = 0;
		if (tableName != null && !tableName.trim().isEmpty()) {
			hrReplicationService.deleteHRReplication(tableName, masterCode);
		}
	}

  
	/**
	 * {@inheritDoc}
	 * Cancel Restore all the masters which are fetch from hr module
	 */
	@Override
	public void cancelRestoreHRMasterReplication(int masterType, int masterCode, OperationType operation) {
		String tableName = getHRTableName(masterType);
		// As with the other modules, the single-space value marks a type that HR does not keep.
		if (tableName != null && tableName != " ") {
			hrReplicationService.updateCancelRestoreStatus(tableName, masterCode, operation);
		}
	}
	
	/**
	 * @param masterType
	 * @return tablename (get name of table on the basis of masterType)
	 */
	@Override
	public String getHRTableName(int masterType) {
		// HR keeps its own copies of location, item, category and employee, next to its HR-only
		// masters. Unmapped types give a single space.
		String tableName;
		switch (masterType) {
		case MasterTypes.MASTER_LOCATION:
			tableName = "LocationMaster";
			break;
		case MasterTypes.MASTER_ITEM:
			tableName = "ItemMaster";
			break;
		case MasterTypes.MASTER_ITEMCATEGORY:
			tableName = "CategoryMaster";
			break;
		case MasterTypes.MASTER_DESIGNATION:
			tableName = "DesignationMaster";
			break;
		case MasterTypes.MASTER_EMPLOYEE:
			tableName = "EmployeeMaster";
			break;
		case MasterTypes.MASTER_RATE_APPLICABLE_FROM:
			tableName = "RateApplicableFrom";
			break;
		case MasterTypes.MASTER_SALESMAN_COMMISSION_RATIO:
			tableName = "SalesmanCommissionRatio";
			break;
		case MasterTypes.MASTER_SALESMAN_COMMISSION_GROUP:
			tableName = "SalesmanCommissionGroup";
			break;

		default:
			tableName = " ";

		}
		return tableName;
	}
}
