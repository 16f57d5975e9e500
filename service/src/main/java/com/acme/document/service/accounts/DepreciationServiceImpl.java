package com.acme.document.service.accounts;

import com.acme.accounting.core.persistence.AccountsMaster;
import com.acme.accounting.core.persistence.FixedAssetsGroupMaster;
import com.acme.accounting.core.persistence.ProvisionTable;
import com.acme.accounting.data.model.DepreciationVM;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.FixedAssetsMasterService;
import com.acme.accounting.service.FixedAssetsTransactionService;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.FixedAssetsTransactionType;
import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentCommonUtilityService;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.DocumentVoucherGenerationService;
import com.acme.document.service.GSTService;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose collaborators all arrive through the constructor; the shown code assigns
 * the fields nowhere else.
 */
@Service
public class DepreciationServiceImpl implements DepreciationService {

    private FixedAssetsMasterService fixedAssetsMasterService;
    private AccountMasterService accountMasterService;
    private AccountingDataRepository accountingDataRepository;
    private DateUtility dateUtility;
    private ModulesWidgetsService modulesWidgetsService;
    private DocumentDataRepository documentDataRepository;
    private DocumentUtilityService documentUtility;
    private GSTService gSTService;
    private DocumentCommonUtilityService documentCommonUtilityService;
    private DocumentMainService documentMainService;
    private DocumentVoucherGenerationService documentVoucherGenerationService;
    private FixedAssetsTransactionService fixedAssetsTransactionService;
    private InventoryMasterService invMasterService;
    /**
     * Module number whose configuration answers (journal voucher document, location, department)
     * are read by postDepreciationAsProvision, getDocumentViewModel and validateDepreciationVM;
     * the answers are fetched again on each call, not cached.
     */
    private final int MODULE_CODE = 5011;


    @Autowired
    public DepreciationServiceImpl(FixedAssetsMasterService fixedAssetsMasterService, AccountMasterService accountMasterService,
    		AccountingDataRepository accountingDataRepository,DateUtility dateUtility,ModulesWidgetsService modulesWidgetsService,
    		DocumentDataRepository documentDataRepository,DocumentUtilityService documentUtility,GSTService gSTService,
    		DocumentCommonUtilityService documentCommonUtilityService,DocumentMainService documentMainService,
    		DocumentVoucherGenerationService documentVoucherGenerationService,FixedAssetsTransactionService fixedAssetsTransactionService,
    		InventoryMasterService invMasterService) {
        this.fixedAssetsMasterService = fixedAssetsMasterService;
        this.accountMasterService=accountMasterService;
        this.accountingDataRepository=accountingDataRepository;
        this.dateUtility=dateUtility;
        this.modulesWidgetsService=modulesWidgetsService;
        this.documentDataRepository=documentDataRepository;
        this.documentUtility=documentUtility;
        this.gSTService=gSTService;
        this.documentCommonUtilityService=documentCommonUtilityService;
        this.documentMainService=documentMainService;
        this.documentVoucherGenerationService=documentVoucherGenerationService;
        this.fixedAssetsTransactionService=fixedAssetsTransactionService;
        this.invMasterService=invMasterService;

    }
    
    
    /**
     * Sums the depreciation of Item entries per asset-account/depreciation-account pair and saves
     * one provision row per pair with a non-zero total, dated at the last Item's to-date. Runs
     * under the account transaction manager and rolls back on any exception. A message already in
     * listOfMessage on entry, or one added by a check here, means no row is saved.
     */
    @Override
    @Transactional(value="transactionManagerForAccount",propagation=Propagation.REQUIRED, rollbackFor=Exception.class)
    public void postDepreciationAsProvision(List<DepreciationVM> listofdepreciationVM, List<String> listOfMessage) {	   
        
        //-- Accumulates Accounts-wise Total Depreciations
        Map<String, BigDecimal> accDepreciationTotals = new HashMap<>();

        //-- Accumulates Groups Related to the Accounts
        Map<Long, FixedAssetsGroupMaster> assetGroups = new HashMap<>();
        // Keyed the same way as accDepreciationTotals; keeps the group that first produced each
        // pair so the pair's two account codes can be read when the rows are built.
        Map<String, FixedAssetsGroupMaster> accountCodes = new HashMap<>();
        List<ModuleConfigAns> configurationAns	= new ArrayList<ModuleConfigAns>();
        int locationCode=0;
        String locationName="";
        int deptCode=0;
		String deptName="";
		// Supplies the tenant and company codes for both the duplicate lookup and the new rows.
		TenantIdentity tenantIdentity=accountingDataRepository.getTenantIdentity();

        // Fallback date, used only when the batch has no Item entry; otherwise it is overwritten
        // in the loop.
        LocalDate date=dateUtility.getLocalDate();
    	//From configuration get Location code, Dept code
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingModuleAndTenant(false, MODULE_CODE);
		
		//-- Check if configuration details are present
		if(configurationAns.isEmpty()) {
			// Without any configuration answers there is no location code for the rows, so the
			// method reports and returns before reading the batch.
			listOfMessage.add("Please Set All Configuration Details Against Depreciation Calculation Module");
			return;
		}
		// Short names match ignoring case; if a name repeats, the last answer wins.
		// Integer.valueOf throws NumberFormatException for a non-numeric answer, which ends the
		// call and rolls back.
		for(ModuleConfigAns ansMap:configurationAns) {
			
			if(ansMap.getShortName().compareToIgnoreCase("depLocationCode")==0) {
				locationCode=Integer.valueOf(ansMap.getAnswerValue());
				locationName=ansMap.getAnswerLookupValue();
			}
			if(ansMap.getShortName().compareToIgnoreCase("depDepartmentCode")==0) {
				deptCode=Integer.valueOf(ansMap.getAnswerValue());
				deptName=ansMap.getAnswerLookupValue();
			}
		}

		
        //-- Accumulate Total Depreciation per group account pair
        for (DepreciationVM depreciationVM : listofdepreciationVM) {
            // Only "Item" entries carry amounts to total; every other entry type is skipped.
            if (!depreciationVM.getEntryType().equals("Item")) 
            	continue;
        	// Each Item overwrites the date, so every provision is dated with the last Item's
        	// to-date, even when that Item is later rejected for its group.
        	date=depreciationVM.getToDate();
        	
            //-- Maintain group details
            long groupCode = depreciationVM.getFixedAssetGroupCode();
            // Group checks run once per group code. A rejected group is not cached, so each of its
            // items repeats the lookup and adds its own message.
            if (!assetGroups.containsKey(groupCode)) {
            	
            	FixedAssetsGroupMaster group = (FixedAssetsGroupMaster) 
            			accountMasterService.getMasterObject((int) groupCode, "FixedAssetsGroupMaster");
                if (group == null) {
                    listOfMessage.add("Fixed assets Group not Found for " + depreciationVM.getFixedAssetMasterName());
                    continue;
                }
                else {
                	// Zero means the code is not set; the group's items are left out of the
                	// totals, and the message also blocks the save below.
                	if(group.getAccountCode() == 0) {
                        listOfMessage.add("Account not set for Fixed assets Group " + group.getName());
                        continue;
                    }	
                	if(group.getDepreciationAccountCode() == 0) {
                        listOfMessage.add("Depreciation Account not set for Fixed assets Group " + group.getName());
                        continue;
                    }
                	assetGroups.put(groupCode, group);
                }
            }

            FixedAssetsGroupMaster group = assetGroups.get(groupCode);
            // Example: a group with account 101 and depreciation account 501 gives the key
            // "101-501"; two groups with the same pair share one total and one row.
            String groupAccountCode = group.getAccountCode()+"-"+group.getDepreciationAccountCode();
            // Example: items of 100 and 50 under "101-501" — the first stores 100 and records the
            // group, the second adds to 150.
            if (accDepreciationTotals.containsKey(groupAccountCode)) {
                accDepreciationTotals.put(groupAccountCode, 
                		accDepreciationTotals.get(groupAccountCode).add(depreciationVM.getDepreciatedAmount()));
            }
            else {
            	accountCodes.put(groupAccountCode, group);
            	accDepreciationTotals.put(groupAccountCode, depreciationVM.getDepreciatedAmount());
            }
        
        }

        
        // Reached when there were no Item entries or none passed the group checks; the message
        // then blocks saving.
        if (accountCodes.isEmpty()) {
        	
            listOfMessage.add("No Account codes found to add depreciation entry");
        }
        
        // Any message, from the caller or from a check above, skips provisioning entirely.
        if (listOfMessage.isEmpty()) {
        	
           List<ProvisionTable> newProvisions=new ArrayList<>();
           for (Map.Entry<String, FixedAssetsGroupMaster> entry : accountCodes.entrySet()) 
            {
           		String groupAccountCode = entry.getKey();
           		FixedAssetsGroupMaster group = entry.getValue();

            	// Comparing the double value treats 0 and 0.00 alike, which BigDecimal.equals
            	// would not; a pair whose items net to zero, such as 30 and -30, gets no row and
            	// no duplicate check.
            	if(accDepreciationTotals.get(groupAccountCode).doubleValue()!=0) {	
            		
	              	// Finds an existing row for the same tenant, company, date and account pair;
	              	// Hibernate's uniqueResult throws if more than one row matches.
	              	Criteria criteria=accountingDataRepository.createCriteria(ProvisionTable.class);
	              	criteria.add(Restrictions.eq("tenantCode", tenantIdentity.getTenantCode()))
						  	.add(Restrictions.eq("compCode", tenantIdentity.getCompCode()))
						  	.add(Restrictions.eq("date", date))
						  	.add(Restrictions.eq("profitAndLossAccountCode", group.getDepreciationAccountCode()))
						  	.add(Restrictions.eq("provisionAccountCode", group.getAccountCode()));
	              	ProvisionTable oldProvision=(ProvisionTable)criteria.uniqueResult();
					// Stops at the first pair already provisioned for this date. Nothing is
					// saved until every pair has been checked.
					if(oldProvision!=null) {
						listOfMessage.add("Already posted as provision for this date");
						return;
					}

           			// The depreciation account goes on the profit and loss side marked "Dr", the
           			// asset account on the provision side, with the pair's total, the configured
           			// location and document own code 0.
           			ProvisionTable provision=new ProvisionTable();
					provision.setCompCode(tenantIdentity.getCompCode());
					provision.setTenantCode(tenantIdentity.getTenantCode());
					provision.setLocationCode(locationCode);
					provision.setDate(date);
					provision.setProfitAndLossAccountCode(group.getDepreciationAccountCode());
					provision.setProvisionAccountCode(group.getAccountCode());
					provision.setPlcrDr("Dr");
					provision.setAmount(accDepreciationTotals.get(groupAccountCode));
					provision.setDocumentOwnCode(0);

					
		        	newProvisions.add(provision);

           		}
            }
           // Saves run inside the account transaction, so an exception from any save rolls back
           // the rows already saved in this call.
           for (ProvisionTable provision : newProvisions)
           		accountingDataRepository.save(provision);
        }
    }

    /**
     * For each prepared view model, saves the document, its vouchers and its print step. If no
     * messages exist, it then marks the payment flags and writes per-item depreciation
     * transactions. Runs under the document transaction manager and returns the saved documents in
     * input order.
     */
    @Override
    @Transactional(value="transactionManagerForDocument",propagation=Propagation.REQUIRED, rollbackFor=Exception.class)
    public List<DocumentMain> postDepreciationToAccounts(List<DocumentViewModel> documentList,List<DepreciationVM> listofdepreciationVM, List<String> listOfMessage) {
        
	List<DocumentMain> docMain=new ArrayList<>();
      
        for(DocumentViewModel documentViewModel:documentList) {
    		
			//-- Save Document
			DocumentMain documentMain=new DocumentMain();
			// The mapped entity is used for the vouchers, the payment flag and the own code passed
			// to the flag update; the object returned by addDocument is the one collected and
			// linked to the fixed-asset transactions.
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			documentMain=documentMainService.addDocument(document, documentViewModel);
	    	
			docMain.add(documentMain);
			//-- Save Voucher
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
			documentMainService.printDocument(documentMain, null);

	 		// INCOMPLETED is set on the entity and passed, with the voucher flag true, to
	 		// updatePaymentAndVoucherFlag.
	 		Document_Payment paymentFlag=Document_Payment.INCOMPLETED;
	          
			//-- Fixed assets effect will not save in case of Errors
			if(listOfMessage.isEmpty()) {
				// Checked per document: with messages present, the document and vouchers are still
				// saved, but the flag update and the fixed-asset transactions are skipped.
				document.setPaymentComplete(paymentFlag);
				//-- Update Flags that all the processing is done for the Document
				documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
			   	
				// Every Item entry of the batch is linked to this document; with the single view
				// model that getDocumentViewModel returns, each item is recorded once.
				updateDepreciationsInAccounts(documentMain,listofdepreciationVM, listOfMessage);
			
			}      
        }
        // Pushes pending document writes to the database before returning, so write errors surface
        // inside this transaction.
        documentDataRepository.flush();	

        return docMain;
    }
    
    /**
     * Builds one depreciation transaction per Item entry, copying the document's identity (own
     * code, date, tenant, company, application, installation, series, number) and the item's
     * request, dates, amounts, method and line position. It then passes the whole set to
     * generateFixedAssetsEffectForVoucher in one call.
     */
    @Transactional(value="transactionManagerForAccount",propagation=Propagation.REQUIRED, rollbackFor=Exception.class)
    private void updateDepreciationsInAccounts(DocumentMain documentMain, 
            List<DepreciationVM> listofdepreciationVM, List<String> listOfMessage) {
       
    	Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity=new HashSet<>();
       
        for (DepreciationVM depreciationVM : listofdepreciationVM) {
        	
        	if(!depreciationVM.getEntryType().equals("Item"))
        		continue;
        	
            FixedAssetsTransactionEntity fixedAssetsTransactionEntity=new FixedAssetsTransactionEntity();
            
            fixedAssetsTransactionEntity.setDocumentOwnCode(documentMain.getOwnCode());
            fixedAssetsTransactionEntity.setDocumentDate(documentMain.getDocumentDate());
            fixedAssetsTransactionEntity.setTenantCode(documentMain.getTenantCode());
            fixedAssetsTransactionEntity.setCompCode(documentMain.getCompCode());
            fixedAssetsTransactionEntity.setApplicationCode(documentMain.getApplicationCode());
            fixedAssetsTransactionEntity.setInstallationCode(documentMain.getInstallationCode());
            fixedAssetsTransactionEntity.setDocumentSeries(documentMain.getDocumentSeries());
            fixedAssetsTransactionEntity.setDocNo(documentMain.getDocumentNo());
            fixedAssetsTransactionEntity.setRequest(depreciationVM.getActionRequest());
            fixedAssetsTransactionEntity.setTransactionType(FixedAssetsTransactionType.DEPRECIATION);
            fixedAssetsTransactionEntity.setFixedAssetItemCode(depreciationVM.getFixedAssetItemCode());
            fixedAssetsTransactionEntity.setFromDate(depreciationVM.getFromDate());
            fixedAssetsTransactionEntity.setToDate(depreciationVM.getToDate());
            // The closing amount comes from the entry's current amount, next to its opening and
            // depreciated amounts.
            fixedAssetsTransactionEntity.setClosingAmount(depreciationVM.getCurrentAmount());
            fixedAssetsTransactionEntity.setDepreciatedAmount(depreciationVM.getDepreciatedAmount());
            fixedAssetsTransactionEntity.setOpeningAmount(depreciationVM.getOpeningAmount());
            fixedAssetsTransactionEntity.setDepreciationMethod(depreciationVM.getDepreciationMethod());
            fixedAssetsTransactionEntity.setLineItemNo(depreciationVM.getLineItemNo());
            fixedAssetsTransactionEntity.setLineItemBlockNo(depreciationVM.getLineItemBlockNo());

            setOfFixedAssetsTransactionEntity.add(fixedAssetsTransactionEntity);
        }
        // With no Item entries the fixed-asset service is not called.
        if(!setOfFixedAssetsTransactionEntity.isEmpty()) {
            fixedAssetsTransactionService.generateFixedAssetsEffectForVoucher(setOfFixedAssetsTransactionEntity);
        }
    }
  
    @Override
    @Transactional(value="transactionManagerForDocument",propagation=Propagation.REQUIRED, rollbackFor=Exception.class)
    public List<DocumentViewModel> getDocumentViewModel(List<DepreciationVM> listofdepreciationVM, List<String> listOfMessage) {
        	
    	List<DocumentViewModel> listDocumentViewModels=new ArrayList<>();
        
        //-- Accumulates Groups Related to the Accounts
        Map<Long, FixedAssetsGroupMaster> assetGroups = new HashMap<>();    	
        Map<Integer, AccountsMaster> groupAccounts = new HashMap<>();
        List<ModuleConfigAns> configurationAns= new ArrayList<ModuleConfigAns>();
        // Fills assetGroups and groupAccounts as side effects; the template, voucher and line-item
        // builders below read both maps.
        LocalDate depreciationDate=validateDepreciationVM(listofdepreciationVM,assetGroups,groupAccounts, listOfMessage);
        if(!listOfMessage.isEmpty())
        	return null;
		
		//From configuration get Journal Voucher document code, Location code, Dept code
        int JVDocCode=0;
        int locationCode=0;
        String locationName="";
        int deptCode=0;
		String deptName="";
		
		// The configuration is read again here; validation has already reported any of the three
		// codes that is zero, so these values are the ones placed on the document.
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingModuleAndTenant(false, MODULE_CODE);
		for(ModuleConfigAns ansMap:configurationAns) {
			if(ansMap.getShortName().compareToIgnoreCase("depJVDocument")==0)
				JVDocCode=Integer.valueOf(ansMap.getAnswerValue());
			if(ansMap.getShortName().compareToIgnoreCase("depLocationCode")==0) {
				locationCode=Integer.valueOf(ansMap.getAnswerValue());
				locationName=ansMap.getAnswerLookupValue();
			}
			if(ansMap.getShortName().compareToIgnoreCase("depDepartmentCode")==0) {
				deptCode=Integer.valueOf(ansMap.getAnswerValue());
				deptName=ansMap.getAnswerLookupValue();
			}
		}
    	// Template 28 is passed to both fillTemplateDetails and getLineItemComponents, so header
    	// fields and line fields resolve against the same template.
    	DocumentViewModel documentViewModel=new DocumentViewModel();
    	//Fetch Document Template
    	fillTemplateDetails(28, documentViewModel,listofdepreciationVM,depreciationDate,
    			assetGroups,JVDocCode, locationCode, locationName, deptCode, deptName);
    	
    	// LineItems
    	documentViewModel.setLineItemBlockValues(getLineItemComponents(documentViewModel,listofdepreciationVM
    			,assetGroups,groupAccounts,28));    		

    	listDocumentViewModels.add(documentViewModel);
        return listDocumentViewModels;
    }
    
    /**
     * Checks the configuration and each Item's group and accounts, caching groups by group code
     * and account masters by account code into the caller's maps. Returns the last Item's to-date,
     * or null only when no configuration answers exist.
     */
    private LocalDate validateDepreciationVM(List<DepreciationVM> listofdepreciationVM, 
    		Map<Long, FixedAssetsGroupMaster> assetGroups,Map<Integer, AccountsMaster> groupAccounts, List<String> listOfMessage) {

    	List<ModuleConfigAns> configurationAns	= new ArrayList<ModuleConfigAns>();
        // Returned unchanged when the batch has no Item entries.
        LocalDate depreciationDate=dateUtility.getLocalDate();


        //From configuration get Journal Voucher document code, Location code, Dept code
        int JVDocCode=0;
        int locationCode=0;
        String locationName="";
        int deptCode=0;
		String deptName="";
		
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingModuleAndTenant(false, MODULE_CODE);
		
		//-- Check if configuration details are present
		if(configurationAns.isEmpty()) {
			listOfMessage.add("Please Set All Configuration Details Against Depreciation Calculation Module");
			return null;
		}
		for(ModuleConfigAns ansMap:configurationAns) {
			if(ansMap.getShortName().compareToIgnoreCase("depJVDocument")==0)
				JVDocCode=Integer.valueOf(ansMap.getAnswerValue());
			if(ansMap.getShortName().compareToIgnoreCase("depLocationCode")==0) {
				locationCode=Integer.valueOf(ansMap.getAnswerValue());
				locationName=ansMap.getAnswerLookupValue();
			}
			if(ansMap.getShortName().compareToIgnoreCase("depDepartmentCode")==0) {
				deptCode=Integer.valueOf(ansMap.getAnswerValue());
				deptName=ansMap.getAnswerLookupValue();
			}
		}
		// Each missing code adds its own message and the item loop still runs, so the caller sees
		// every configuration and group problem in one pass.
		if(JVDocCode==0)
			listOfMessage.add("Please Set Journal Voucher Document Code in configuration against Depreciation Calculation Module");
		if(locationCode==0)
			listOfMessage.add("Please select Location in configuration against Depreciation Calculation Module");
		if(deptCode==0)
			listOfMessage.add("Please select Depratment in configuration against Depreciation Calculation Module");
		
        //-- Validate groups and their accounts for each item
        for (DepreciationVM depreciationVM : listofdepreciationVM) {

        	if(!depreciationVM.getEntryType().equals("Item"))
        		continue;
        	
        	// The returned date is the to-date of the final Item entry in list order.
        	depreciationDate=depreciationVM.getToDate();

        	
            //-- Maintain group details
            long groupCode = depreciationVM.getFixedAssetGroupCode();
            // Only the first item of each group code is checked; a group that is not found is not
            // cached, so each of its items reports again.
            if (!assetGroups.containsKey(groupCode)) {
            	
            	FixedAssetsGroupMaster group = (FixedAssetsGroupMaster) 
            			accountMasterService.getMasterObject((int) groupCode, "FixedAssetsGroupMaster");
                if (group == null) {
                    listOfMessage.add("Fixed assets Group not Found for " + depreciationVM.getFixedAssetMasterName());
                    continue;
                }
            	// The group is cached before its accounts are checked, so a group with a missing
            	// account still appears in assetGroups; the message added below makes the caller
            	// stop before the maps are used.
            	assetGroups.put(groupCode, group);

            	if(group.getAccountCode() == 0) {
                    listOfMessage.add("Account not set for Fixed assets Group " + group.getName());
                    continue;
                }
            	else if(!groupAccounts.containsKey(group.getAccountCode())) {
            		
            		// Asset and depreciation accounts share one map keyed by account code, so a
            		// code used by several groups is fetched once.
            		AccountsMaster account=(AccountsMaster) accountMasterService.getMasterObject(group.getAccountCode(), "AccountsMaster");

            		if(account == null) {
                        listOfMessage.add("Account not Found for " + group.getName());
                        continue;
                    }

            		groupAccounts.put(group.getAccountCode(),account);
            	}
            	
            	// Reached only after the asset account passed; a failed asset account skips this
            	// check for the group.
            	if(group.getDepreciationAccountCode() == 0) {
                    listOfMessage.add("Depreciation Account not set for Fixed assets Group " + group.getName());
                    continue;
                }
            	else if(!groupAccounts.containsKey(group.getDepreciationAccountCode())) {
            		
            		AccountsMaster account=(AccountsMaster) accountMasterService.getMasterObject(group.getDepreciationAccountCode(), "AccountsMaster");

            		if(account == null) {
                        listOfMessage.add("Depreciation Account not Found for " + group.getName());
                        continue;
                    }

            		groupAccounts.put(group.getDepreciationAccountCode(),account);
            	}
            }
        }
        // Covers a batch with no Item entries as well as one in which every group failed its
        // lookup.
        if (assetGroups.isEmpty()) 
            listOfMessage.add("No Groups found to add depreciations");
        
        if (groupAccounts.isEmpty()) 
            listOfMessage.add("No accounts found to add depreciations");

        return depreciationDate;
    }
    
    /**
     * Fills the view model header from the configured journal voucher document master and the
     * tenant identity, then adds header field values, branch, user and the journal voucher.
     * Finally it deletes the provisions for the date. docMasterCode carries the configured journal
     * voucher document code.
     */
    private void fillTemplateDetails(int templateCode,DocumentViewModel documentViewModel,
    		List<DepreciationVM> listofdepreciationVM, LocalDate depreciationDate, 
    		Map<Long, FixedAssetsGroupMaster> assetGroups, int docMasterCode, int locationCode, String locationName, int deptCode, String deptName ){
    	
    	DocMaster docMaster=documentDataRepository.getById(DocMaster.class, docMasterCode);

    	documentViewModel.setDocSeries(docMaster.getDefaultSeries());
		// Document number 0 matches the "0" written into the docNo field value.
		documentViewModel.setDocumentNo(0);
		// Stored as the enum's ordinal int, whereas postDepreciationToAccounts later sets the
		// INCOMPLETED enum value on the entity.
		documentViewModel.setPaymentComplete(Document_Payment.NOT_REQUIRED.ordinal());
		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		TenantIdentity tenantIdentity=documentDataRepository.getTenantIdentity();
		documentViewModel.setAppCode(tenantIdentity.getApplicationCode());
		documentViewModel.setInstCode(0);
		
		documentViewModel.setCompCode(tenantIdentity.getCompCode());
		documentViewModel.setTenantCode(tenantIdentity.getTenantCode());
		documentViewModel.setDocDate(depreciationDate);


		//Create Financial year Series from given date
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(depreciationDate));
		
		documentViewModel.setLocationCode(locationCode);
		
		//-- Marked the document as auto-generated
		documentViewModel.setAutoGen(true);
		
		//Add Field Values
		documentViewModel.setFieldValues(getComponentValues(listofdepreciationVM,depreciationDate,docMaster.getDefaultSeries(),
				docMaster.getDocumentMasterCode(), templateCode, locationCode, locationName, deptCode, deptName));

		//Branch Code
		Map<Integer,Integer> locMap=	invMasterService.getLocationBranchMap();
		// The branch is found from the configured location through the location-to-branch map.
		documentViewModel.setBranchCode(locMap.get(locationCode));
		documentViewModel.setUserCode(tenantIdentity.getUserCode());

        // The voucher is built from assetGroups before the provision rows for those groups are
        // deleted below.
        documentViewModel.setVouchers(fillJournalVoucherDetails(listofdepreciationVM,documentViewModel,assetGroups));
        
        //-- Delete Provisioned Depreciations 
        removeProvisionEntries(depreciationDate,assetGroups);
    }

    /**
     * For each cached group, deletes the provision row with the same tenant, company, date and
     * account pair, the row shape postDepreciationAsProvision writes, so depreciation posted as a
     * document replaces the provision. Groups with no such row are skipped.
     */
    @Transactional(value="transactionManagerForAccount",propagation=Propagation.REQUIRED, rollbackFor=Exception.class)
    private void removeProvisionEntries(LocalDate depreciationDate,Map<Long, FixedAssetsGroupMaster> assetGroups) {
     
    	TenantIdentity tenantIdentity=accountingDataRepository.getTenantIdentity();

    	
        //-- Delete the provision entry of each group's accounts for the date
        for (Map.Entry<Long, FixedAssetsGroupMaster> entry : assetGroups.entrySet()) {
        
        	FixedAssetsGroupMaster group = entry.getValue();
		  	Criteria criteria=accountingDataRepository.createCriteria(ProvisionTable.class);
		  	criteria.add(Restrictions.eq("tenantCode", tenantIdentity.getTenantCode()))
					  .add(Restrictions.eq("compCode", tenantIdentity.getCompCode()))
					  .add(Restrictions.eq("date", depreciationDate))
					  .add(Restrictions.eq("profitAndLossAccountCode", group.getDepreciationAccountCode()))
					  .add(Restrictions.eq("provisionAccountCode", group.getAccountCode()));
		  	
		  	ProvisionTable provision=(ProvisionTable)criteria.uniqueResult();
		  	
		  	if (provision!=null) {
		  		accountingDataRepository.delete(provision);
			}
        }
    }
    

    
    /**
     * Builds the header field values keyed by field name. Each entry carries a component code, the
     * template's field number when the template defines that component, a value and a lookup text.
     */
    private Map<String, FieldValueViewModel> getComponentValues(List<DepreciationVM> listofdepreciationVM,
    		LocalDate depreciationDate, String defaultSeries, int documentMasterCode,int templateCode,
			int locationCode, String locationName, int deptCode, String deptName){
		Map<String, FieldValueViewModel>  fieldValues=new HashMap<>();

		List<Integer> templateList=new ArrayList<>();
		Map<Integer, Integer>  componentFieldNos=new HashMap<>();		
		
		//fetch component field No
		templateList.add(templateCode);
		// Maps component code to the template's field number; a component the template lacks keeps
		// its field number unset.
		componentFieldNos=documentCommonUtilityService.getComponentFieldNos(1,templateList,1);
        FieldValueViewModel fieldValueViewModel=new FieldValueViewModel();

		//---------------Add component values---------------------------//
		//dates
        fieldValueViewModel.setDcCode(1);
        if(componentFieldNos.containsKey(1))
        	fieldValueViewModel.setfNo(componentFieldNos.get(1));
        fieldValueViewModel.setValue(dateUtility.getLocalDateFormattedString(depreciationDate));
        fieldValueViewModel.setLookup("");	
        fieldValueViewModel.setName("date");

        fieldValues.put("date",fieldValueViewModel);
    	
    	//Series
        fieldValueViewModel=new FieldValueViewModel();
        fieldValueViewModel.setDcCode(2);
        if(componentFieldNos.containsKey(2))
        	fieldValueViewModel.setfNo(componentFieldNos.get(2));
        fieldValueViewModel.setValue(defaultSeries);
        fieldValueViewModel.setLookup("");
        fieldValueViewModel.setName("series");

        fieldValues.put("series",fieldValueViewModel);
        
        //Doc Number
        fieldValueViewModel=new FieldValueViewModel();
        fieldValueViewModel.setDcCode(3);
        if(componentFieldNos.containsKey(3))
        	fieldValueViewModel.setfNo(componentFieldNos.get(3));
        fieldValueViewModel.setValue("0");
        fieldValueViewModel.setLookup("");
        fieldValueViewModel.setName("docNo");

        fieldValues.put("docNo",fieldValueViewModel);
        
        fieldValueViewModel=new FieldValueViewModel();
        //in Location
        fieldValueViewModel.setDcCode(4);
        if(componentFieldNos.containsKey(4))
            fieldValueViewModel.setfNo(componentFieldNos.get(4));
        fieldValueViewModel.setValue(String.valueOf(locationCode));
        fieldValueViewModel.setLookup(locationName);
        fieldValueViewModel.setName("inLocation");

        fieldValues.put("inLocation",fieldValueViewModel);

		fieldValueViewModel=new FieldValueViewModel();
        //out Location
        fieldValueViewModel.setDcCode(5);
        if(componentFieldNos.containsKey(5))
            fieldValueViewModel.setfNo(componentFieldNos.get(5));
        // The in and out location both take the configured location code and name.
        fieldValueViewModel.setValue(String.valueOf(locationCode));
        fieldValueViewModel.setLookup(locationName);
        fieldValueViewModel.setName("outLocation");

        fieldValues.put("outLocation",fieldValueViewModel);

		fieldValueViewModel=new FieldValueViewModel();
        // department
        fieldValueViewModel.setDcCode(74);
        if(componentFieldNos.containsKey(74))
                fieldValueViewModel.setfNo(componentFieldNos.get(74));
        fieldValueViewModel.setValue(String.valueOf(deptCode));
        fieldValueViewModel.setLookup(deptName);
        fieldValueViewModel.setName("department");

        fieldValues.put("department",fieldValueViewModel);

        //Location GST
        fieldValueViewModel=new FieldValueViewModel();
        fieldValueViewModel.setDcCode(201);
        if(componentFieldNos.containsKey(201))
           	fieldValueViewModel.setfNo(componentFieldNos.get(201));
        // Takes the "GSTNo" entry of the first row returned for the location, or an empty string
        // when the location has no rows.
        List<Map<String,Object>> ourGstList=gSTService.getOurGSTNo(locationCode);    
		String ourGSTNo = "";
		if(!ourGstList.isEmpty())
			ourGSTNo=ourGstList.get(0).get("GSTNo").toString();		
		
   		fieldValueViewModel.setValue(ourGSTNo);
   		fieldValueViewModel.setLookup("");
        fieldValueViewModel.setName("Our GST No");

        fieldValues.put("Our GST No",fieldValueViewModel);
      
        
        //NARRATION
        fieldValueViewModel=new FieldValueViewModel();
        fieldValueViewModel.setDcCode(51);
        if(componentFieldNos.containsKey(51))
            fieldValueViewModel.setfNo(componentFieldNos.get(51));
        // The narration holds the formatted depreciation date in both the value and the lookup.
        fieldValueViewModel.setValue("Depreciation Upto Date  :- "+dateUtility.getLocalDateFormattedString(depreciationDate));
        fieldValueViewModel.setLookup("Depreciation Upto Date  :- "+dateUtility.getLocalDateFormattedString(depreciationDate));
        fieldValueViewModel.setName("narration1");

        fieldValues.put("narration1",fieldValueViewModel);

        return fieldValues;
		
	}
    
    private List<VoucherDetailsViewModel> fillJournalVoucherDetails(List<DepreciationVM> listofdepreciationVM,
    		DocumentViewModel documentViewModel, Map<Long, FixedAssetsGroupMaster> assetGroups) {

		VoucherDetailsViewModel detailsViewModel=new VoucherDetailsViewModel();
        List<VoucherDetailsViewModel> voucherList=new ArrayList<>();
        List<AccountsTransactionViewModel> listAccountsTransactionViewModels=new ArrayList<>();

    	//Accumulates group-wise Total Depreciations
    	Map<Long, BigDecimal> groupDepreciationTotals = new HashMap<>();
    	
    	//Accumulates Account-wise Total Depreciations
    	Map<Integer, BigDecimal> accDepreciationTotals = new HashMap<>();
    		
        
        //-- Update necessary fields 
        detailsViewModel.setVoucherTypeCode(16);
        detailsViewModel.setTag("journal");
        detailsViewModel.setSrNo(4);
        
    	//Set Inventory Effect
        detailsViewModel.setConsiderInventoryEffect(false);
        
    	//Set Account Effect
        detailsViewModel.setHasAccountEffect(true);
        detailsViewModel.setAccountingEffectType((byte)1);
        detailsViewModel.setSeperateVouForCombinePayments(false);

    	//Set Payment Details Effect
        detailsViewModel.setPaymentDetailsEffect((byte) 0);
    	//Set Inclusive Tax Flag
        detailsViewModel.setCalculateInclusiveTax(false);
    	

        //-- Accumulate Asset-Group Total Depreciation
        for (DepreciationVM depreciationVM : listofdepreciationVM) {

        	if(!depreciationVM.getEntryType().equals("Item"))
        		continue;
        	
            long groupCode = depreciationVM.getFixedAssetGroupCode();
            // assetGroups must hold every Item's group or this dereference fails; validation fills
            // it for calls made through getDocumentViewModel.
            FixedAssetsGroupMaster group = assetGroups.get(groupCode);
            int depAccountCode=group.getDepreciationAccountCode();
            
            if (groupDepreciationTotals.containsKey(groupCode)) {
                groupDepreciationTotals.put(groupCode, groupDepreciationTotals.get(groupCode).add(depreciationVM.getDepreciatedAmount()));
            }
            else {
            	groupDepreciationTotals.put(groupCode, depreciationVM.getDepreciatedAmount());
            }
            
            if (accDepreciationTotals.containsKey(depAccountCode)) {
                accDepreciationTotals.put(depAccountCode, accDepreciationTotals.get(depAccountCode).add(depreciationVM.getDepreciatedAmount()));
            }
            else {
            	accDepreciationTotals.put(depAccountCode, depreciationVM.getDepreciatedAmount());
            }
        }
        
    	// lineItemNo runs on across both loops, credits first and debits after; order within each
    	// loop follows HashMap iteration, not input order.
    	int lineItemNo=1;
        
        for (Map.Entry<Long, BigDecimal> entry : groupDepreciationTotals.entrySet()) {

            Long groupCode = entry.getKey();
            BigDecimal amount = entry.getValue();
            FixedAssetsGroupMaster group = assetGroups.get(groupCode);

            AccountsTransactionViewModel accountsTransactionViewModel=new AccountsTransactionViewModel();

            // Credit lines are per group, not per account, so two groups sharing an asset account
            // produce two credit lines for that account.
            accountsTransactionViewModel.setAccountCode(group.getAccountCode());
            accountsTransactionViewModel.setAccountNarration(" ");
            // The negative sign marks the credit side; the BigDecimal total is converted to double
            // here.
            accountsTransactionViewModel.setAmount(-1 * amount.doubleValue());
            accountsTransactionViewModel.setLineItemBlockNo(1);
            accountsTransactionViewModel.setLineItemNo(lineItemNo);
            listAccountsTransactionViewModels.add(accountsTransactionViewModel);
            lineItemNo++;
        }

        
        for (Map.Entry<Integer, BigDecimal> entry : accDepreciationTotals.entrySet()) {

            int accountCode = entry.getKey();
            BigDecimal amount = entry.getValue();

            AccountsTransactionViewModel accountsTransactionViewModel=new AccountsTransactionViewModel();

            accountsTransactionViewModel.setAccountCode(accountCode);
            accountsTransactionViewModel.setAccountNarration(" ");
            accountsTransactionViewModel.setAmount(amount.doubleValue());
            accountsTransactionViewModel.setLineItemBlockNo(1);
            accountsTransactionViewModel.setLineItemNo(lineItemNo);
            listAccountsTransactionViewModels.add(accountsTransactionViewModel);

            lineItemNo++;
        }

        //--	Set Accounts
        detailsViewModel.setAccountsTransactions(listAccountsTransactionViewModels);       

        voucherList.add(detailsViewModel);
			
        return voucherList;
	}


	
	/**
	 * Wraps the line maps from getVoucherLineItemDetails into a single block numbered 1, each map
	 * becoming one line with state 1.
	 */
	private List<LineItemBlockValuesViewModel> getLineItemComponents(DocumentViewModel documentViewModel,
			List<DepreciationVM> listofdepreciationVM, Map<Long, FixedAssetsGroupMaster> assetGroups,
			Map<Integer, AccountsMaster> groupAccounts, int templateCode) {
		
		int itemCount=0;
	    List<LineItemBlockValuesViewModel> blockValuesViewModels=new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel=new LineItemBlockValuesViewModel();
        List<LineItemViewModel> lineItemViewModelList = new ArrayList<>();

		
		Map<Integer, Integer>  componentFieldNos=new HashMap<>();		

		List<Integer> templateList=new ArrayList<>();
		//fetch component field No
		templateList.add(templateCode);
		// Field numbers for the template's line components, looked up by component code below.
		componentFieldNos=documentCommonUtilityService.getComponentFieldNos(2,templateList,1);
		
		LineItemViewModel lineItemViewModel=new LineItemViewModel();
		itemCount++;
		lineItemBlockValuesViewModel.setBlockNo(1);
		lineItemViewModel.setLineNo(itemCount);
		lineItemViewModel.setState(1);

        List<Map<String, FieldValueViewModel>> listLineItemMap = getVoucherLineItemDetails(documentViewModel,listofdepreciationVM,assetGroups,groupAccounts,componentFieldNos);

		// Line numbers start at 1 and follow the list order of the maps, credits first.
		int i=1;
		for(Map<String, FieldValueViewModel> map:listLineItemMap){

			lineItemViewModel=new LineItemViewModel();
			lineItemViewModel.setLineNo(i);
			lineItemViewModel.setState(1);
			lineItemViewModel.setValues(map);

			lineItemViewModelList.add(lineItemViewModel);
			i++;
		}
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
		blockValuesViewModels.add(lineItemBlockValuesViewModel);
	    return blockValuesViewModels;
	}	

	/**
	 * Returns the credit and debit split of fillJournalVoucherDetails in document-field form. Each
	 * group gets a map with type "2"/"Cr", crAmount, its asset account and name, amount, a
	 * narration naming the group, TDS status false and empty instrument details. Each depreciation
	 * account then gets a map with type "1"/"Dr", drAmount and the same fields except the
	 * narration. Totals are recomputed from the same entries, so they match the voucher amounts.
	 */
	private List<Map<String, FieldValueViewModel>> getVoucherLineItemDetails(DocumentViewModel documentViewModel,
			List<DepreciationVM> listofdepreciationVM, Map<Long, FixedAssetsGroupMaster> assetGroups,
			Map<Integer, AccountsMaster> groupAccounts, Map<Integer, Integer> componentFieldNos) {
	
		 List<Map<String, FieldValueViewModel>> listLineItemMap = new ArrayList<>();
	    Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();

		boolean tdsStatusLValue=false;
		
    	//Accumulates group-wise Total Depreciations
    	Map<Long, BigDecimal> groupDepreciationTotals = new HashMap<>();
    	
    	//Accumulates Account-wise Total Depreciations
    	Map<Integer, BigDecimal> accDepreciationTotals = new HashMap<>();
    		
        
        //-- Accumulate Asset-Group Total Depreciation
        for (DepreciationVM depreciationVM : listofdepreciationVM) {

        	if(!depreciationVM.getEntryType().equals("Item"))
        		continue;
        	
            long groupCode = depreciationVM.getFixedAssetGroupCode();
            FixedAssetsGroupMaster group = assetGroups.get(groupCode);
            int depAccountCode=group.getDepreciationAccountCode();
            
            if (groupDepreciationTotals.containsKey(groupCode)) {
                groupDepreciationTotals.put(groupCode, groupDepreciationTotals.get(groupCode).add(depreciationVM.getDepreciatedAmount()));
            }
            else {
            	groupDepreciationTotals.put(groupCode, depreciationVM.getDepreciatedAmount());
            }
            
            if (accDepreciationTotals.containsKey(depAccountCode)) {
                accDepreciationTotals.put(depAccountCode, accDepreciationTotals.get(depAccountCode).add(depreciationVM.getDepreciatedAmount()));
            }
            else {
            	accDepreciationTotals.put(depAccountCode, depreciationVM.getDepreciatedAmount());
            }
        }
        
    	for (Map.Entry<Long, BigDecimal> entry : groupDepreciationTotals.entrySet()) {

            lineItemComponents = new HashMap<>();
    		
            Long groupCode = entry.getKey();
            BigDecimal amount = entry.getValue();
            FixedAssetsGroupMaster group = assetGroups.get(groupCode);

            //Type
            FieldValueViewModel fieldValueViewModel=new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5052);
		   	if(componentFieldNos.containsKey(5052))
               	fieldValueViewModel.setfNo(componentFieldNos.get(5052));
            fieldValueViewModel.setValue(String.valueOf("2"));
            fieldValueViewModel.setLookup("Cr");
            fieldValueViewModel.setName("type");
         
           lineItemComponents.put("type",fieldValueViewModel);
           
           //Cr Amount
            fieldValueViewModel=new FieldValueViewModel();
 			fieldValueViewModel.setDcCode(5225);
		   	if(componentFieldNos.containsKey(5225))
	           	fieldValueViewModel.setfNo(componentFieldNos.get(5225));
           // Amounts are written from the double value, so a total of 150.00 becomes "150.0".
           fieldValueViewModel.setValue(String.valueOf(amount.doubleValue()));
           fieldValueViewModel.setLookup(String.valueOf(amount.doubleValue()));
           fieldValueViewModel.setName("crAmount");
           
          lineItemComponents.put("crAmount",fieldValueViewModel);

           
           //Account
           fieldValueViewModel=new FieldValueViewModel();
   		   fieldValueViewModel.setDcCode(5051);
   		   if(componentFieldNos.containsKey(5051))
   			   fieldValueViewModel.setfNo(componentFieldNos.get(5051));
   		   // The asset account master must be in groupAccounts; validation added it, and a missing
   		   // entry would make account.getName() fail.
   		   AccountsMaster account=groupAccounts.get(group.getAccountCode());
   		   
   		   fieldValueViewModel.setValue(String.valueOf(group.getAccountCode()));
   		   fieldValueViewModel.setLookup(account.getName());
   		   fieldValueViewModel.setName("account");
   	          
   	       lineItemComponents.put("account",fieldValueViewModel);

   	       
   		   //Amount
   		   fieldValueViewModel=new FieldValueViewModel();
   	  	   fieldValueViewModel.setDcCode(5053);
   	  	   if(componentFieldNos.containsKey(5053))
   	           fieldValueViewModel.setfNo(componentFieldNos.get(5053));
   	  	   fieldValueViewModel.setValue(String.valueOf(amount.doubleValue()));
   	  	   fieldValueViewModel.setLookup(String.valueOf(amount.doubleValue()));
   	  	   fieldValueViewModel.setName("amount");
       	          
       	   lineItemComponents.put("amount",fieldValueViewModel);

       	   
         //Narration
  		   fieldValueViewModel=new FieldValueViewModel();
   	  	   fieldValueViewModel.setDcCode(5059);
   	  	   if(componentFieldNos.containsKey(5059))
   	           fieldValueViewModel.setfNo(componentFieldNos.get(5059));
   	  	   // Only the credit lines carry a narration; the debit lines below have none.
   	  	   fieldValueViewModel.setValue("Depreciation for "+group.getName()+" Group");
   	  	   fieldValueViewModel.setLookup("");
   	  	   fieldValueViewModel.setName("Narration");
       	          
       	   lineItemComponents.put("Narration",fieldValueViewModel);
       	   
         //TDS Status
        fieldValueViewModel=new FieldValueViewModel();
	  	fieldValueViewModel.setDcCode(5061);
	  	if(componentFieldNos.containsKey(5061))
	  		fieldValueViewModel.setfNo(componentFieldNos.get(5061));
	  	fieldValueViewModel.setValue(String.valueOf(tdsStatusLValue));
	  	fieldValueViewModel.setLookup("");
	  	fieldValueViewModel.setName("TDS Status");
		          
		 lineItemComponents.put("TDS Status",fieldValueViewModel);
		 
        // amountInstrumentDetails
	     fieldValueViewModel=new FieldValueViewModel();
		 fieldValueViewModel.setDcCode(5056);
	  	 if(componentFieldNos.containsKey(5056))
	  		 fieldValueViewModel.setfNo(componentFieldNos.get(5056));
	  	 fieldValueViewModel.setValue("");
	  	 fieldValueViewModel.setLookup("");
		 fieldValueViewModel.setName("instrumentDetails");
		          
		 lineItemComponents.put("instrumentDetails",fieldValueViewModel);
	  	           
	  	 listLineItemMap.add(lineItemComponents);
		 	           
    	}
        
        
        for (Map.Entry<Integer, BigDecimal> entry : accDepreciationTotals.entrySet()) {
            
        	int accountCode = entry.getKey();
            BigDecimal amount = entry.getValue();
            
            lineItemComponents = new HashMap<>();
    		
            
            //Type
            FieldValueViewModel fieldValueViewModel=new FieldValueViewModel();
			fieldValueViewModel.setDcCode(5052);
		   	if(componentFieldNos.containsKey(5052))
               	fieldValueViewModel.setfNo(componentFieldNos.get(5052));
            fieldValueViewModel.setValue(String.valueOf("1"));
            fieldValueViewModel.setLookup("Dr");
            fieldValueViewModel.setName("type");
         
           lineItemComponents.put("type",fieldValueViewModel);
           
           //Dr Amount
            fieldValueViewModel=new FieldValueViewModel();
 			fieldValueViewModel.setDcCode(5226);
		   	if(componentFieldNos.containsKey(5226))
	           	fieldValueViewModel.setfNo(componentFieldNos.get(5226));
           fieldValueViewModel.setValue(String.valueOf(amount.doubleValue()));
           fieldValueViewModel.setLookup(String.valueOf(amount.doubleValue()));
           fieldValueViewModel.setName("drAmount");
           
          lineItemComponents.put("drAmount",fieldValueViewModel);

           
           //Account
           fieldValueViewModel=new FieldValueViewModel();
   		   fieldValueViewModel.setDcCode(5051);
   		   if(componentFieldNos.containsKey(5051))
   			   fieldValueViewModel.setfNo(componentFieldNos.get(5051));
   		   // The depreciation account's master was cached in the same groupAccounts map during
   		   // validation.
   		   AccountsMaster account=groupAccounts.get(accountCode);
   		   
   		   fieldValueViewModel.setValue(String.valueOf(accountCode));
   		   fieldValueViewModel.setLookup(account.getName());
   		   fieldValueViewModel.setName("account");
   	          
   	       lineItemComponents.put("account",fieldValueViewModel);

   	       
   		   //Amount
   		   fieldValueViewModel=new FieldValueViewModel();
   	  	   fieldValueViewModel.setDcCode(5053);
   	  	   if(componentFieldNos.containsKey(5053))
   	           fieldValueViewModel.setfNo(componentFieldNos.get(5053));
   	  	   fieldValueViewModel.setValue(String.valueOf(amount.doubleValue()));
   	  	   fieldValueViewModel.setLookup(String.valueOf(amount.doubleValue()));
   	  	   fieldValueViewModel.setName("amount");
       	          
       	   lineItemComponents.put("amount",fieldValueViewModel);

             
         //TDS Status
        fieldValueViewModel=new FieldValueViewModel();
	  	fieldValueViewModel.setDcCode(5061);
	  	if(componentFieldNos.containsKey(5061))
	  		fieldValueViewModel.setfNo(componentFieldNos.get(5061));
	  	fieldValueViewModel.setValue(String.valueOf(tdsStatusLValue));
	  	fieldValueViewModel.setLookup("");
	  	fieldValueViewModel.setName("TDS Status");
		          
		 lineItemComponents.put("TDS Status",fieldValueViewModel);
		 
        // amountInstrumentDetails
	     fieldValueViewModel=new FieldValueViewModel();
		 fieldValueViewModel.setDcCode(5056);
	  	 if(componentFieldNos.containsKey(5056))
	  		 fieldValueViewModel.setfNo(componentFieldNos.get(5056));
	  	 fieldValueViewModel.setValue("");
	  	 fieldValueViewModel.setLookup("");
		 fieldValueViewModel.setName("instrumentDetails");
		          
		 lineItemComponents.put("instrumentDetails",fieldValueViewModel);
	  		           
	  	 listLineItemMap.add(lineItemComponents);
		 	           
    	}

		return listLineItemMap;


	}	

}
