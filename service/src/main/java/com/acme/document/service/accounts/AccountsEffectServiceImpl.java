/*
 * Turns one document voucher's view models into ledger entry entities, and maps ledger entities
 * back to view models. buildAccountingVouchers drives the flow. It collects inventory,
 * fixed-asset, gift-voucher and field lines and clubs them by account. It then appends tax and
 * discount lines, clubs again, and adds the round-off or adjust-in-bill line and the manual
 * accounts lines. Last, it stamps voucher, document and GST header values onto every entry. Item
 * lines get their accounts from item master detail rows joined to an item-group account mapping,
 * chosen by the voucher master's account type. A receivable effect flips amount signs, so the same
 * builders serve both sides.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.core.persistence.ProvisionTable;
import com.acme.accounting.data.model.DepreciationVM;
import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.accounting.service.FixedAssetsMasterService;
import com.acme.accounting.service.TaxCalculationService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.accounts.CostCenterEntity;
import com.acme.common.core.accounts.InstrumentDetailsEntity;
import com.acme.common.core.accounts.ReferencesAdjustmentEntity;
import com.acme.common.core.accounts.TdsDeductionEntity;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.PaymentDetailsEffect;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentVoucherService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.CostCenterViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.InstrumentDetailsViewModel;
import com.acme.document.service.model.document.ReferenceAdjustmentViewModel;
import com.acme.document.service.model.document.TdsDeductionModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only state is its injected collaborators. Every list-returning method
 * builds a fresh list, but several helpers change the entities or view models passed to them, so
 * callers should not expect those inputs to stay unchanged.
 */
@Service
public class AccountsEffectServiceImpl extends BaseTransactionServiceForDocument implements AccountsEffectService {

	/**
	 * Supplies the tenant identity, and the Hibernate criteria and delete calls used for provision
	 * rows in the depreciation builder.
	 */
	@Autowired
	private AccountingDataRepository accountingDataRepository;

	/**
	 * Runs the HQL item master query and the item-account mapping lookup, and supplies tenant and
	 * company codes for both.
	 */
	@Autowired
	private DocumentDataRepository commonDataRepository;

	/**
	 * Loads the voucher master. Its account type selects item accounts, and its voucher type code
	 * decides how service-charge lines get their tax-calculation account.
	 */
	@Autowired
	private DocumentVoucherService documentVoucherService;

	/**
	 * Resolves account codes from payment type and sub type, from tags or from account names, and
	 * runs the final account check over the built list.
	 */
	@Autowired
	private PaymentDetailsAccountingEffectService paymentDetailsEffect;

	/**
	 * Produces the tax entries that buildAccountingVouchers appends after the first clubbing pass.
	 */
	@Autowired
	private TaxCalculationService taxCalculationService;

	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Formats the acc_not_found narration placed on entries whose account code resolved to zero.
	 */
	@Autowired
	private CustomMessageSource customMessageSource;

	/**
	 * Formats the document date for the tax request, and supplies today's date for instrument
	 * lines that have no cheque date.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Returns group details for a fixed asset master as maps. The first map supplies the
	 * accountCode, depreciationAccountCode and pnlAccountCode keys read below.
	 */
	@Autowired
	private FixedAssetsMasterService fixedAssetsMasterService;

	/**
	 * Builds every ledger entry for one voucher of a document, and the order of steps matters.
	 * Item-type lines are clubbed before tax, so the tax service sees one line per account,
	 * tax-calculation account and line tax type. Discounts are split out after tax. The balancing
	 * round-off or adjust-in-bill line sees the clubbed total. Manual accounts lines come last and
	 * are never clubbed. The header loop then fills blank GST fields and document codes, identity
	 * is stamped from documentVoucher and documentMain, and the finished list is checked for
	 * account codes.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<AccountsTransactionEntity> buildAccountingVouchers(DocumentViewModel documentMainViewModel, VoucherDetailsViewModel voucherDetailsViewModel,
			DocumentMain documentMain, DocumentVoucher documentVoucher, int branchCode) {

		// Collects entries from each builder in the order they run. Each clubbing pass replaces
		// this reference with the clubbed list.
		List<AccountsTransactionEntity> listOfAccountingTransactionEntity = new ArrayList<>();

		/*** Set Inventory Effects ****/

		if (!voucherDetailsViewModel.getVoucherInventoryMovement().isEmpty() && voucherDetailsViewModel.getFixedAssetVoucherModels().isEmpty()) {
			
			// Inventory lines post only when no fixed-asset models are present, so a fixed-asset
			// voucher never also carries item-account entries.
			listOfAccountingTransactionEntity
					.addAll(buildInventoryEffect(voucherDetailsViewModel.getVoucherInventoryMovement(), documentVoucher.getVoucherMasterCode(),
							voucherDetailsViewModel.getAccountingEffectType(), true));
		}

		// Fixed-asset vouchers branch on voucher type code. Type 43 posts the depreciation rows,
		// type 42 posts the gap between item amount and current value, and any other type posts
		// each asset's item amount.
		if (!voucherDetailsViewModel.getFixedAssetVoucherModels().isEmpty()) {
			if (voucherDetailsViewModel.getVoucherTypeCode() == 43) {
				// A type 43 voucher with an empty depreciation list adds nothing here.
				if (!voucherDetailsViewModel.getDepreciationVMs().isEmpty()) {
					listOfAccountingTransactionEntity
							.addAll(buildFixedAssetsDepreciationEffect(voucherDetailsViewModel.getDepreciationVMs() ));
				}
			} else if (voucherDetailsViewModel.getVoucherTypeCode() == 42) {
				listOfAccountingTransactionEntity
						.addAll(buildFixedAssetsPNLEffect(voucherDetailsViewModel.getFixedAssetVoucherModels(), voucherDetailsViewModel.getAccountingEffectType()));
			} else {
				listOfAccountingTransactionEntity
						.addAll(buildFixedAssetsEffect(voucherDetailsViewModel.getFixedAssetVoucherModels(), voucherDetailsViewModel.getAccountingEffectType()));
			}
		}

		// Each non-expired gift voucher becomes a negative line on its sale account.
		if(!voucherDetailsViewModel.getGiftVoucherModels().isEmpty()) {
			listOfAccountingTransactionEntity
			.addAll(buildGiftVoucherSaleEffect(voucherDetailsViewModel));
		}
		
		/*** Set Field Effects ****/

		if (!voucherDetailsViewModel.getFieldAccountingEffect().isEmpty()) {
			// Field lines use entry type 3, so the clubbing pass below merges them with item lines
			// that share the same key.
			listOfAccountingTransactionEntity.addAll(buildFieldsEffect(voucherDetailsViewModel, documentMainViewModel.getFieldValues()));
		}

		// First clubbing pass, with the tax-calculation account in the key. Entries of types other
		// than 1 and 3 pass through unmerged and sit at the end of the returned list.
		listOfAccountingTransactionEntity = getClubbedEntries(listOfAccountingTransactionEntity,true);
		/*** Set Tax Calculation and also get AccountingEntity for for charges and
		 * discounts ****/
		Map<String,Object> requestMap = new HashMap<>();
		// Values passed to the tax service by key: the formatted document date, the state code,
		// the calcTax setting, and the takeOPAcc and reverse-tax flags from the voucher model.
		requestMap.put("docDate",dateUtility.getLocalDateFormattedString(documentMain.getDocumentDate()));
		requestMap.put("stCode",voucherDetailsViewModel.getStCode());
		requestMap.put("calTax",voucherDetailsViewModel.getCalcTax());
		requestMap.put("takeOPAc",voucherDetailsViewModel.isTakeOPAcc());
		requestMap.put("isReverse",voucherDetailsViewModel.isIsRevTax());
		// Tax entries are computed from the clubbed list as it stands and appended to it, with the
		// voucher's inclusive-tax flag passed through.
		listOfAccountingTransactionEntity.addAll(
				taxCalculationService.calculateAndReturnTaxEntriesForVoucher(
						listOfAccountingTransactionEntity,
						voucherDetailsViewModel.isCalculateInclusiveTax(),requestMap));

		// Runs after tax. addDiscountEntry reduces each discounted line in place and returns only
		// the new discount lines, so the tax entries above were derived before any amount was
		// reduced by its discount.
		listOfAccountingTransactionEntity
				.addAll(addDiscountEntry(listOfAccountingTransactionEntity, voucherDetailsViewModel.getAccountingEffectType()));

		// Second clubbing pass, now over item, field, tax and discount lines. Entries of types 1
		// and 3 that share a key merge again.
		listOfAccountingTransactionEntity = getClubbedEntries(listOfAccountingTransactionEntity,true);
		AccountsTransactionEntity tempAccEnt = null;
		/***
		 * Set Effect for RoundOff Value if PaymentEffect is all in one Instrument
		 * Details
		 ****/
		if (voucherDetailsViewModel.getPaymentDetailsEffect() == PaymentDetailsEffect.YES.ordinal()) {
			// The round-off builder returns an entry even when the round-off value is zero, so
			// this path always adds one line on the round-off account.
			tempAccEnt = buildEffectForRoundOffComponentValue(documentMainViewModel, voucherDetailsViewModel);
			if(tempAccEnt!=null) {
				listOfAccountingTransactionEntity.add(tempAccEnt);
			}
		}
		/*** Set effect for Adjust In Bill ****/
		if (voucherDetailsViewModel.getPaymentDetailsEffect() == PaymentDetailsEffect.ADJUSTINBILL.ordinal()) {
			// The adjust-in-bill entry negates the sum of all amounts so far; a list totalling
			// 1180 gets a -1180 line. The manual accounts lines added below are not part of that
			// total.
			tempAccEnt = buildEffectForAdjustInBill(listOfAccountingTransactionEntity, voucherDetailsViewModel);
			if(tempAccEnt!=null) {
				listOfAccountingTransactionEntity.add(buildEffectForAdjustInBill(listOfAccountingTransactionEntity, voucherDetailsViewModel));
			}
		}
		/*** Set Accounts effect Please refer to AccountsVoucher Entries ****/
		if(!buildAccountsVoucherEntries(voucherDetailsViewModel).isEmpty()) {
			// Manual accounts lines join after the last clubbing pass. They keep their own amounts
			// and entry types and never merge with generated lines.
			listOfAccountingTransactionEntity.addAll(buildAccountsVoucherEntries(voucherDetailsViewModel));
		}
		
		// Header loop. Per-entry GST and state values set by a builder are kept, and only null or
		// blank ones take the voucher-level value. Document type, template, narration and master
		// code are overwritten on every entry.
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {

			// A null or whitespace-only GSTN on an entry takes the voucher's own GSTN; a non-blank
			// value already on the entry is kept.
			if (accountsTransactionEntity.getOurGstnNo() == null) {
				accountsTransactionEntity.setOurGstnNo(voucherDetailsViewModel.getOgn());
			} else if (accountsTransactionEntity.getOurGstnNo().trim().length() == 0) {
				accountsTransactionEntity.setOurGstnNo(voucherDetailsViewModel.getOgn());
			}

			if (accountsTransactionEntity.getPartyGstnNo() == null) {
				accountsTransactionEntity.setPartyGstnNo(voucherDetailsViewModel.getPgn());
			} else if (accountsTransactionEntity.getPartyGstnNo().trim().length() == 0) {
				accountsTransactionEntity.setPartyGstnNo(voucherDetailsViewModel.getPgn());
			}
			
			// A state code of 0 counts as unset and is replaced by the voucher's state code.
			if(accountsTransactionEntity.getStateCode()==0) {
				accountsTransactionEntity.setStateCode(voucherDetailsViewModel.getStCode());
			}
			
			// The reference date is replaced when null or exactly empty. Unlike the text fields
			// around it, it is not trimmed first.
			if (accountsTransactionEntity.getGstReferenceDocDate() == null) {
				accountsTransactionEntity.setGstReferenceDocDate(voucherDetailsViewModel.getGstReferenceDocDate());
			} else if (accountsTransactionEntity.getGstReferenceDocDate().equals("")) {
				accountsTransactionEntity.setGstReferenceDocDate(voucherDetailsViewModel.getGstReferenceDocDate());
			}

			if (accountsTransactionEntity.getGstReferenceDocNo() == null) {
				accountsTransactionEntity.setGstReferenceDocNo(voucherDetailsViewModel.getGstReferenceDocNo());
			} else if (accountsTransactionEntity.getGstReferenceDocNo().trim().length() == 0) {
				accountsTransactionEntity.setGstReferenceDocNo(voucherDetailsViewModel.getGstReferenceDocNo());
			}

			if (accountsTransactionEntity.getGstReference() == null) {
				accountsTransactionEntity.setGstReference(voucherDetailsViewModel.getGstReference());
			} else if (accountsTransactionEntity.getGstReference().trim().length() == 0) {
				accountsTransactionEntity.setGstReference(voucherDetailsViewModel.getGstReference());
			}

			accountsTransactionEntity.setDocumentType(voucherDetailsViewModel.getDocumentType());
			
			// The persisted document's master code is used when positive; otherwise the view
			// model's dmCode is used.
			if(documentMain.getDocumentMasterCode() > 0) {
				accountsTransactionEntity.setDocumentMasterCode(documentMain.getDocumentMasterCode());
			}else {
				accountsTransactionEntity.setDocumentMasterCode(documentMainViewModel.getDmCode());
			}
			
			accountsTransactionEntity.setDocumentTemplateCode(documentMain.getDocumentTemplateCode());
			accountsTransactionEntity.setVoucherNarration(voucherDetailsViewModel.getVoucherNarration());
			// Document type 2 marks every entry of the voucher as cancelled. Other types leave
			// each entry's cancel flag as its builder set it.
			if(voucherDetailsViewModel.getDocumentType()==2)
			accountsTransactionEntity.setCancelflag(true);
		}
		
		if (!listOfAccountingTransactionEntity.isEmpty()) {
			// Voucher and document identity is stamped only when there is at least one entry. With
			// a null documentVoucher nothing is stamped.
			createOrUpdateVoucherInfoInSet(listOfAccountingTransactionEntity, documentMain, documentVoucher, branchCode);
		}
		if(!listOfAccountingTransactionEntity.isEmpty()) {
			// Runs after the identity stamp, which fills only zero location codes from the
			// document. A non-zero voucher location therefore overrides both the document location
			// and any per-line location.
			if(voucherDetailsViewModel.getLocationCode()!=0) { 
				setLocationCodeOfVoucherDetailToAccount(voucherDetailsViewModel, listOfAccountingTransactionEntity);
			}
		}
		// The account check runs on the finished list, after every entry has its account code and
		// header values.
		paymentDetailsEffect.checkAccountCode(listOfAccountingTransactionEntity);

		return listOfAccountingTransactionEntity;
	}

	/**
	 * Posts two opposite lines per depreciation row of entry type Item. The asset account gets the
	 * amount negated and the depreciation account gets it as is, so a 500 depreciation gives -500
	 * and +500 and the pair nets to zero. It also deletes any provision row recorded for the same
	 * tenant, company, to-date and account pair. A row whose fixed asset has no group details
	 * throws AcmeException, which stops the whole build.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List<AccountsTransactionEntity> buildFixedAssetsDepreciationEffect(List<DepreciationVM> listOfDepreciationVM) {

		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<>();

		// Fetched once and reused in every provision query of this call.
		TenantIdentity tenantIdentity = accountingDataRepository.getTenantIdentity();

		for (DepreciationVM depreciationVM : listOfDepreciationVM) {
			if (depreciationVM.getEntryType().equals("Item") && !depreciationVM.getDepreciatedAmount().equals("0.00")) {
				Map<String, Object> fixedAssetsGroupMaster = new LinkedHashMap<>();
				List<Map<String, Object>> fixedAssetMasterList = fixedAssetsMasterService
						.getGroupDetailsByFixedAssetMasterCode(depreciationVM.getFixedAssetMasterCode());
				// Only the first group row is used when the service returns several.
				if (!fixedAssetMasterList.isEmpty()) {
					fixedAssetsGroupMaster = fixedAssetMasterList.get(0);
				}

				if (fixedAssetsGroupMaster != null && !fixedAssetsGroupMaster.isEmpty()) {

					// Both keys must hold Integer values; a null in either fails the unboxing with
					// a NullPointerException.
					int assetAccountCode = (int) fixedAssetsGroupMaster.get("accountCode");
					int assetDepAccountCode = (int) fixedAssetsGroupMaster.get("depreciationAccountCode");
					double depAmount = depreciationVM.getDepreciatedAmount().doubleValue();

					AccountsTransactionEntity accEnt = new AccountsTransactionEntity();

					// A zero asset account does not stop the build. The line still posts with
					// account 0 and an acc_not_found narration naming the fixed asset master code.
					if (assetAccountCode == 0) {
						Object[] msgString = new Object[1];

						msgString[0] = "Fixed Assets " + (depreciationVM.getFixedAssetMasterCode()) + " ";
						accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
					} else {
						accEnt.setAccountNarration(" ");
					}
					accEnt.setAmount(depAmount * -1);
					accEnt.setAccountCode(assetAccountCode);
					accEnt.setOppositeAccountName(" ");
					accEnt.setSubsidiaryAccountCode(0);
					// Entry type 1 lets the clubbing passes merge these lines with other lines
					// that share their key.
					accEnt.setEntryType(1);

					accEnt.setLineItemNo(depreciationVM.getLineItemNo());

					listOfAccountsTransactionEntities.add(accEnt);
					accEnt = new AccountsTransactionEntity();

					if (assetDepAccountCode == 0) {
						Object[] msgString = new Object[1];

						msgString[0] = "Fixed Assets " + (depreciationVM.getFixedAssetMasterCode()) + " Depreciation";
						accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
					} else {
						accEnt.setAccountNarration(" ");
					}
					accEnt.setAmount(depAmount);
					accEnt.setAccountCode(assetDepAccountCode);
					accEnt.setOppositeAccountName(" ");
					accEnt.setSubsidiaryAccountCode(0);
					accEnt.setEntryType(1);
					accEnt.setLineItemNo(depreciationVM.getLineItemNo());

					listOfAccountsTransactionEntities.add(accEnt);

					// Looks for a provision row matching tenant, company and the depreciation
					// to-date. The depreciation account must be its profit-and-loss account and
					// the asset account its provision account.
					Criteria criteria = accountingDataRepository.createCriteria(ProvisionTable.class);

					criteria.add(Restrictions.eq("tenantCode", tenantIdentity.getTenantCode()))
							.add(Restrictions.eq("compCode", tenantIdentity.getCompCode()))
							.add(Restrictions.eq("date", depreciationVM.getToDate()))
							.add(Restrictions.eq("profitAndLossAccountCode", assetDepAccountCode))
							.add(Restrictions.eq("provisionAccountCode", assetAccountCode));
					// uniqueResult returns null when nothing matches, which skips the delete. It
					// throws if more than one row matches.
					ProvisionTable provision = (ProvisionTable) criteria.uniqueResult();
					if (provision != null) {
						accountingDataRepository.delete(provision);
					}

				} else {
					// Reached when the group lookup returned no rows and the map stayed empty.
					throw new AcmeException("Fixed Asset Group not found for " + depreciationVM.getFixedAssetMasterCode());
				}
			}
		}

		return listOfAccountsTransactionEntities;
	}

	/**
	 * For each non-deleted asset whose item amount differs from current rate times quantity, posts
	 * the difference to the asset account and its negative to the group's profit-and-loss account,
	 * so each pair nets to zero. An asset whose item amount equals that product posts nothing. The
	 * test is an exact double comparison, so any tiny floating-point gap still produces a pair.
	 */
	@SuppressWarnings({ "rawtypes"})
	@Override
	public List<AccountsTransactionEntity> buildFixedAssetsPNLEffect(List<FixedAssetVoucherModel> listOfFixedAssetVoucherModel, int accountingEffectType) {
		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<>();
		for (FixedAssetVoucherModel fixedAssetsVM : listOfFixedAssetVoucherModel) {

			// Rows flagged for deletion post no lines.
			if (fixedAssetsVM.getActionRequest() == OperationType.DELETE) {
				continue;
			}
			double itemAmount = fixedAssetsVM.getItemAmount();

			// Current value is rate times quantity, for example 100 x 10 = 1000.
			double currentAmount = fixedAssetsVM.getFixedAssetItemCurrentRate() * fixedAssetsVM.getQty();

			if (itemAmount != currentAmount) {
				Map<String, Object> fixedAssetsGroupMaster = new LinkedHashMap<>();
				List<Map<String, Object>> fixedAssetMasterList = fixedAssetsMasterService
						.getGroupDetailsByFixedAssetMasterCode(fixedAssetsVM.getFixedAssetMasterCode());
				if (!fixedAssetMasterList.isEmpty()) {
					fixedAssetsGroupMaster = fixedAssetMasterList.get(0);
				}
				if (fixedAssetsGroupMaster != null) {

					int assetAccountCode = (int) fixedAssetsGroupMaster.get("accountCode");
					// Like accountCode, pnlAccountCode must hold an Integer; a null fails the
					// unboxing.
					int assetPNLAccountCode = (int) fixedAssetsGroupMaster.get("pnlAccountCode");
					double diff = itemAmount - currentAmount;

					AccountsTransactionEntity accEnt = new AccountsTransactionEntity();
					if (assetAccountCode == 0) {
						Object[] msgString = new Object[1];

						msgString[0] = "Fixed Assets " + (fixedAssetsVM.getFixedAssetMasterCode()) + " ";
						accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
					} else {
						accEnt.setAccountNarration(" ");
					}
					// The asset line gets the gap and the profit-or-loss line its negative. For
					// example, an item amount of 1200 against 100 x 10 gives +200 and -200, and
					// 800 against 1000 gives -200 and +200.
					accEnt.setAmount(diff);
					accEnt.setAccountCode(assetAccountCode);
					accEnt.setOppositeAccountName(" ");
					accEnt.setSubsidiaryAccountCode(0);
					accEnt.setEntryType(1);

					accEnt.setLineItemNo(fixedAssetsVM.getLineItemNo());

					listOfAccountsTransactionEntities.add(accEnt);
					accEnt = new AccountsTransactionEntity();

					// As with the asset account, a zero profit-and-loss account still posts,
					// carrying an acc_not_found narration.
					if (assetPNLAccountCode == 0) {
						Object[] msgString = new Object[1];

						msgString[0] = "Fixed Assets " + (fixedAssetsVM.getFixedAssetMasterCode()) + " Profit & Loss ";
						accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
					} else {
						accEnt.setAccountNarration(" ");
					}

					accEnt.setAmount(diff * -1);
					accEnt.setAccountCode(assetPNLAccountCode);
					accEnt.setOppositeAccountName(" ");
					accEnt.setSubsidiaryAccountCode(0);
					accEnt.setEntryType(1);
					accEnt.setLineItemNo(fixedAssetsVM.getLineItemNo());

					listOfAccountsTransactionEntities.add(accEnt);
				} else {
					throw new AcmeException("Fixed Asset Group not found for " + (fixedAssetsVM.getFixedAssetMasterCode()));
				}
			}
		}
		return listOfAccountsTransactionEntities;
	}

	/**
	 * Posts one line per non-deleted asset at its item amount, negated for a receivable effect;
	 * 1000 becomes -1000 for both amount and taxable amount. The account is the model's own
	 * account code when non-zero, otherwise the asset group's accountCode. The same code goes into
	 * taxCalcAccountCode, and a positive tax type code into lineItemTaxTypeCode, so clubbing keeps
	 * assets with different tax types apart.
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<AccountsTransactionEntity> buildFixedAssetsEffect(List<FixedAssetVoucherModel> listOfFixedAssetVoucherModel, int accountingEffectType) {

		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<>();
		for (FixedAssetVoucherModel fixedAssetsVM : listOfFixedAssetVoucherModel) {

			if (fixedAssetsVM.getActionRequest() == OperationType.DELETE) {
				continue;
			}
			AccountsTransactionEntity accEnt = new AccountsTransactionEntity();
			int accountCode=0;

			// Group details are looked up only when the model carries no account code.
			if(fixedAssetsVM.getAccountCode()==0) {
			Map<String, Object> fixedAssetsGroupMaster = new LinkedHashMap<>();
			List<Map<String, Object>> fixedAssetMasterList = fixedAssetsMasterService
					.getGroupDetailsByFixedAssetMasterCode(fixedAssetsVM.getFixedAssetMasterCode());
			if (!fixedAssetMasterList.isEmpty()) {
				fixedAssetsGroupMaster = fixedAssetMasterList.get(0);
			}
			if (fixedAssetsGroupMaster != null) {

				accountCode = (int) fixedAssetsGroupMaster.get("accountCode");
				
			}else {
				throw new AcmeException("Fixed Asset Group not found for " + (fixedAssetsVM.getFixedAssetMasterCode()));
			}
		}else {
			accountCode= fixedAssetsVM.getAccountCode();
		}
			
			// A zero account still posts, flagged through the acc_not_found narration.
			if (accountCode == 0) {
				Object[] msgString = new Object[1];

				msgString[0] = "Fixed Assets " + (fixedAssetsVM.getFixedAssetMasterCode()) + " ";
				accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
			} else {
				accEnt.setAccountNarration(" ");
			}
			double itemAmount = fixedAssetsVM.getItemAmount() ;

			if (accountingEffectType == AccountingEffectType.RECEIVABLE.ordinal()) {
				accEnt.setAmount(itemAmount * -1);
				accEnt.setTaxableAmount(itemAmount * -1);
			} else {
				accEnt.setAmount(itemAmount);
				accEnt.setTaxableAmount(itemAmount);
			}

			// A tax type of 0 or less leaves lineItemTaxTypeCode at whatever the new entity holds,
			// and that value takes part in the clubbing key.
			if (fixedAssetsVM.getTaxTypeCode() > 0) {
				accEnt.setLineItemTaxTypeCode(fixedAssetsVM.getTaxTypeCode());
			}
			accEnt.setAccountCode(accountCode);
			accEnt.setTaxCalcAccountCode(accountCode);
			
			accEnt.setOppositeAccountName(" ");
			accEnt.setSubsidiaryAccountCode(0);
			accEnt.setEntryType(1);
			accEnt.setLineItemNo(fixedAssetsVM.getLineItemNo());

			listOfAccountsTransactionEntities.add(accEnt);

		}
		return listOfAccountsTransactionEntities;
	}

	/**
	 * Overwrites the location code of every entry with the voucher's location, including lines
	 * that already had their own.
	 */
	private void setLocationCodeOfVoucherDetailToAccount(
			VoucherDetailsViewModel voucherDetailsViewModel,
			List<AccountsTransactionEntity> listOfAccountingTransactionEntity) {
		
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			accountsTransactionEntity.setLocationCode(voucherDetailsViewModel.getLocationCode());
		}
		
		
	}

	/**
	 * Splits the discount out of each entry that has a non-zero bifurcated amount and a positive
	 * discount account. The entry's taxable amount is first set to its amount before the split.
	 * The bifurcated amount is then taken off the entry and carried by a new discount line, so the
	 * pair still sums to the old amount. Payable: 1000 with 100 gives 900 and a discount line of
	 * 100. Receivable: -1000 with 100 gives -900 and -100. Input entries change in place, and only
	 * the discount lines are returned.
	 */
	private List<AccountsTransactionEntity> addDiscountEntry(
			List<AccountsTransactionEntity> listOfAccountingTransactionEntity,
			int accountingEffectType) {

		AccountsTransactionEntity acTranObj = null;
		double discAmt = 0.0;
		List<AccountsTransactionEntity> listOfAccountingTransactionEntity1 = new ArrayList<>();
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			acTranObj = accountsTransactionEntity;
			// Both conditions are needed. An entry with a bifurcated amount but no discount
			// account keeps its full amount and gets no discount line.
			if (acTranObj.getBifurcatedAmount() != 0.0 && acTranObj.getDiscountAcCode() > 0) {
				// The taxable amount is reset to the pre-split amount, replacing the value the
				// builder set.
				acTranObj.setTaxableAmount(acTranObj.getAmount());
				double amount = acTranObj.getAmount() ;
				
				if (accountingEffectType == AccountingEffectType.RECEIVABLE.ordinal()) {
					amount += acTranObj.getBifurcatedAmount();
					discAmt = acTranObj.getBifurcatedAmount() * -1;
				} else {
					amount -= acTranObj.getBifurcatedAmount();
					discAmt = acTranObj.getBifurcatedAmount();
				}
				acTranObj.setAmount(amount);
				
				AccountsTransactionEntity acTranNew = new AccountsTransactionEntity();
				acTranNew.setAccountCode(acTranObj.getDiscountAcCode());
				acTranNew.setAmount(discAmt);
				acTranNew.setAccountNarration("Discount");
				// Identity fields are copied from the source entry. buildAccountingVouchers later
				// stamps document and voucher identity on every entry, including this one.
				acTranNew.setApplicationCode(acTranObj.getApplicationCode());
				
				acTranNew.setCompCode(acTranObj.getCompCode());
				acTranNew.setTenantCode(acTranObj.getTenantCode());
				acTranNew.setDocumentDate(acTranObj.getDocumentDate());
				acTranNew.setDocumentOwnCode(acTranObj.getDocumentOwnCode());
				
				acTranNew.setDocumentSeries(acTranObj.getDocumentSeries());
				acTranNew.setDocumentNo(acTranObj.getDocumentNo());
				acTranNew.setLocationCode(acTranObj.getLocationCode());
				// The discount line sets accEntryType to 3, not the entryType that the clubbing
				// passes test.
				acTranNew.setAccEntryType(3);
				listOfAccountingTransactionEntity1.add(acTranNew);
			}
		}

		return listOfAccountingTransactionEntity1;
	}

	/**
	 * Posts one negative line per non-expired gift voucher at rate times quantity; rate 500 and
	 * quantity 2 give -1000. If both account lookups return 0, the line still posts with account 0
	 * and an acc_not_found narration. Expired gift vouchers post nothing.
	 */
	private List<AccountsTransactionEntity> buildGiftVoucherSaleEffect(VoucherDetailsViewModel voucherDetailsViewModel) {

		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<>();

		for (GiftVoucherEntity giftVoucherModel : voucherDetailsViewModel.getGiftVoucherModels()) {

			if(!giftVoucherModel.isExpiryFlag()) {
				AccountsTransactionEntity accEnt = new AccountsTransactionEntity();

				int accountCode=0;
				/* if giftVoucher Setup then accountCOde will be taken accordingly */
				accountCode = paymentDetailsEffect.getAccountRelatedToPaymentType((byte) 5, (byte) 1, giftVoucherModel.getGiftVoucherMasterCode());

				/* if not then take Default Account COde for giftVoucher Sale*/
				if (accountCode==0) {
					accountCode = paymentDetailsEffect.getAccountRelatedToPaymentType((byte) 5, (byte) 1, 0);
				}

				if (accountCode == 0) {
					Object[] msgString = new Object[1];

					msgString[0] = "GiftVoucher ";
					accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
				} else {
					accEnt.setAccountNarration("Gift Voucher Sale");
				}

				accEnt.setAccountCode(accountCode);
				accEnt.setAmount(giftVoucherModel.getRate()*giftVoucherModel.getQty()*-1);
				accEnt.setOppositeAccountName(" ");
				accEnt.setSubsidiaryAccountCode(0);
				accEnt.setEntryType(1);
				listOfAccountsTransactionEntities.add(accEnt);
			}

		}
		return listOfAccountsTransactionEntities;
	}

	/**
	 * Builds one balancing line of entry type 4 that negates the sum of every amount in the list;
	 * entries of +1000 and +180 give -1180. The account comes from payment type 6, sub type 0, and
	 * the narration carries acc_not_found when that returns 0. An instrument detail with payment
	 * type 6, sub type 0 and receipt-or-payment 2 is attached. Entry type 4 keeps the line out of
	 * clubbing, which appends it unmerged.
	 */
	private AccountsTransactionEntity buildEffectForAdjustInBill(List<AccountsTransactionEntity> listOfAccountingTransactionEntity, VoucherDetailsViewModel voucherDetailsViewModel) {

		AccountsTransactionEntity accEnt= new AccountsTransactionEntity();
		double totalvoucheramount=0;
		// The stream sums every entry's amount, whatever its entry type.
		totalvoucheramount= listOfAccountingTransactionEntity.stream().mapToDouble(a-> a.getAmount()).sum();
		

		// no adjust-in-bill entry when the voucher total is already zero

		if(totalvoucheramount!=0)
	{
		totalvoucheramount=totalvoucheramount*-1;
		int accountCode = paymentDetailsEffect.getAccountRelatedToPaymentType((byte) 6, (byte) 0, 0);
		if (accountCode == 0) {
			Object[] msgString = new Object[1];

			msgString[0] = "Adjust in Bill";
			accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));

		} else {
			accEnt.setAccountNarration("");
		}

		accEnt.setAccountCode(accountCode);
		accEnt.setAmount(totalvoucheramount);
		accEnt.setOppositeAccountName(" ");
		accEnt.setSubsidiaryAccountCode(0);
		accEnt.setVoucherNo(0);
		// Voucher number 0 and this voucher type code are later replaced by the identity stamp
		// when documentVoucher is present.
		accEnt.setVoucherTypeCode(voucherDetailsViewModel.getVoucherTypeCode());
		accEnt.setEntryType(4);
		
		/*
		 * since this a new one-to-many relationship,set initialized InstrumentDetails
		 * object reference to accounts transaction entity reference list
		 */
		InstrumentDetailsEntity instrDetl = new InstrumentDetailsEntity();
		instrDetl.setPaymentType((byte) 6);
		instrDetl.setPaymentSubType((byte) 0);
		instrDetl.setReceiptOrPayment((byte) 2);
		accEnt.getInstrumentDetailsEntity().add(instrDetl);
	}
		else{	
			accEnt=null;
		}

		return accEnt;
	}



	/**
	 * Builds the round-off line from the document's roundOff field. A missing field, or one
	 * holding a single space, leaves the value 0, but the line is still returned. Any other text
	 * is parsed by Double.valueOf, which throws NumberFormatException on non-numeric text. The
	 * amount is negated for a receivable effect, so 0.40 becomes -0.40. The account comes from
	 * payment type 51, sub type 0.
	 */
	private AccountsTransactionEntity buildEffectForRoundOffComponentValue(DocumentViewModel documentMainViewModel, VoucherDetailsViewModel voucherDetailsViewModel) {

		double roundOffValue=0;
		AccountsTransactionEntity accEnt= new AccountsTransactionEntity();
		if (documentMainViewModel.getFieldValues().get("roundOff") != null)
			if (documentMainViewModel.getFieldValues().get("roundOff").getValue().compareTo(" ") != 0) {
				roundOffValue = Double.valueOf(documentMainViewModel.getFieldValues().get("roundOff").getValue());
			}

		int accountCode = paymentDetailsEffect.getAccountRelatedToPaymentType((byte) 51, (byte) 0, 0);
		if (accountCode == 0) {
			Object[] msgString = new Object[1];

			msgString[0] = "Round Off";
			accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));

		} else {
			accEnt.setAccountNarration("Round Off Amount");
		}

		accEnt.setAccountCode(accountCode);
		accEnt.setAmount(roundOffValue);
		if(voucherDetailsViewModel.getAccountingEffectType()==AccountingEffectType.RECEIVABLE.ordinal()) {
			accEnt.setAmount(roundOffValue*-1);
		}
		accEnt.setOppositeAccountName(" ");
		accEnt.setSubsidiaryAccountCode(0);
		accEnt.setVoucherNo(0);
		accEnt.setVoucherTypeCode(voucherDetailsViewModel.getVoucherTypeCode());
		// Entry type 3, but buildAccountingVouchers adds this line after the last clubbing pass,
		// so it is never merged.
		accEnt.setEntryType(3);


		return accEnt;
	}


	/**
	 * Posts one line per field accounting effect at the field amount. The account is the effect's
	 * explicit code when non-zero. Otherwise it comes from the tag lookup when a tag is present,
	 * or from a lookup by the effect-to-account name. On a receivable voucher an Add field is
	 * negated, on a payable voucher a Less field is negated, and other combinations keep the field
	 * amount. For example, a 50 Add field gives -50 on receivable and +50 on payable.
	 */
	@Override
	public List<AccountsTransactionEntity> buildFieldsEffect(VoucherDetailsViewModel voucherDetailsViewModel, Map<String, FieldValueViewModel> mapOfDocumentFieldsViewModel) {
		/*
		 * Taking Account Code depending on effectToAccountCode or EffectToAccount
		 * Description
		 */

		int accountCode=0;
		double amount=0;
		List<AccountsTransactionEntity> listOfAccountsTransactionEntities=new ArrayList<>();
				
		List<FieldAccountingEffect> listOfFieldAccountingEffects= voucherDetailsViewModel.getFieldAccountingEffect();
		for(FieldAccountingEffect fieldAccountingEffect: listOfFieldAccountingEffects) {
			AccountsTransactionEntity accEnt= new AccountsTransactionEntity();
			
			if(fieldAccountingEffect.getEffectToAccountCode()==0)
			{
				if(fieldAccountingEffect.getTag()!=null && !fieldAccountingEffect.getTag().isEmpty()) {
					accountCode=paymentDetailsEffect.getAccountRelatedToPaymentTypeByTag(
							fieldAccountingEffect.getTag(),
							fieldAccountingEffect.getTagEntityCode());
				}else {
					accountCode=paymentDetailsEffect.getAccountCodeFromName(fieldAccountingEffect.getEffectToAccount());
				}
			}else {
				accountCode= fieldAccountingEffect.getEffectToAccountCode();
			}

			// A zero account still posts, with acc_not_found naming the effect-to-account text.
			if(accountCode ==0) {
				Object[] msgString = new Object[1];

				msgString[0] = fieldAccountingEffect.getEffectToAccount();
				accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
			}else {
				accEnt.setAccountNarration(fieldAccountingEffect.getEffectType());
				accEnt.setAccountNarration(fieldAccountingEffect.getFieldDescription());
			}

			accEnt.setAccountCode(accountCode);
			accEnt.setTaxCalcAccountCode(accountCode);
			accEnt.setAmount(fieldAccountingEffect.getFieldAmount());

			// A null effect type skips the line entirely, after the account lookup above has
			// already run.
			if(fieldAccountingEffect.getEffectType()==null) {
				continue;

			}else if(voucherDetailsViewModel.getAccountingEffectType() == AccountingEffectType.RECEIVABLE.ordinal() && fieldAccountingEffect.getEffectType().equals("Add")) {
				accEnt.setAmount(accEnt.getAmount()*-1);
			}else if(voucherDetailsViewModel.getAccountingEffectType() == AccountingEffectType.PAYABLE.ordinal() && fieldAccountingEffect.getEffectType().equals("Less")) {
				accEnt.setAmount(accEnt.getAmount()*-1);
			}


			accEnt.setOppositeAccountName(" ");
			accEnt.setSubsidiaryAccountCode(0);
			// Entry type 3, with taxCalcAccountCode equal to the account, so field lines club with
			// other type 1 or 3 lines on that account.
			accEnt.setEntryType(3);


			listOfAccountsTransactionEntities.add(accEnt);
		}
		return listOfAccountsTransactionEntities;
	}

	/**
	 * Builds one line per inventory movement that is not deleted and carries some amount, or is an
	 * ornament line. Returns an empty list when voucherMasterCode is not positive. Account codes
	 * come from getMappedAccountListForItems, keyed by the GST item code when positive, otherwise
	 * by the item code; the lookup list is built with the same rule. Each view model's bifurcated
	 * amount is reduced by its additional discount and written back. Line order matters, because
	 * ornament lines set the tax-calculation account and taxable flag that later service-charge
	 * lines take.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<AccountsTransactionEntity> buildInventoryEffect(List<VoucherInventoryViewModel> setVoucherInventoryViewModel, int voucherMasterCode, int accountingEffectType, boolean validation) {

		List<AccountsTransactionEntity> setAccountingTransactionEntity=new ArrayList<>();
		if(voucherMasterCode > 0) {
			VoucherMaster voucherMaster = documentVoucherService.getVoucherMasterEntity(voucherMasterCode);
			// The voucher master's account type selects the item-group account mapping. Its
			// voucher type code decides how service-charge lines get their tax-calculation
			// account.
			int accType = voucherMaster.getAcTypeCode();
			int voucherTypeCode = voucherMaster.getVoucherTypeCode();

			Map<String, Object> accountsMappedToItem = new LinkedHashMap<>();

			Integer accountCode=new Integer(0);

			// Carried across loop iterations: each ornament line sets it, and the service-charge
			// lines after it read it.
			int taxCalcAccountCode = 0; /* tax Calculation Account Code */

			List<LinkedHashMap<String, Object>> itemCodeProductAcCodeList = getItemCodeStringFromVoucherInventory(setVoucherInventoryViewModel);

			// With no priced or ornament lines, the method returns an empty list without querying.
			if(!itemCodeProductAcCodeList.isEmpty()) {
				/*
				 * item code -> account code, stock method, unit of measurement and item sub type
				 */
				for(LinkedHashMap<String, Object> codeObj : itemCodeProductAcCodeList) {
					// Seeds every item code with 0. getMappedAccountListForItems then replaces
					// each entry with a map of accCode, stockMethod, unitOfMeasurement and
					// itemSubType, or throws.
					accountsMappedToItem.put(codeObj.get("itemCode").toString(), accountCode);
				}

				getMappedAccountListForItems(itemCodeProductAcCodeList, accType, accountsMappedToItem, validation);

				int itemCode=0;
				// Like taxCalcAccountCode, this flag carries over from the last ornament line. It
				// is true when that line's value was not positive.
				boolean taxAmount =false;
				for(VoucherInventoryViewModel vouInv:setVoucherInventoryViewModel) {
					AccountsTransactionEntity accEnt= new AccountsTransactionEntity();
					if(vouInv.getActionRequest() == OperationType.DELETE.ordinal()) {
						continue;
					}

					// Mirrors the filter in getItemCodeStringFromVoucherInventory, but also
					// requires the additional discount to be zero. A line that has only an
					// additional discount is skipped here even though its item was looked up.
					if(vouInv.getItemAmount() == 0 && vouInv.getAccEffectAmount() == 0 && vouInv.getBifurcatedAmount() == 0 && vouInv.getAdditionalDiscount() == 0 && vouInv.getEntryClubPosition() != EntryClubPosition.ORNAMENT) {
						continue;
					}

					if(vouInv.getGstItemCode() > 0) {
						itemCode = vouInv.getGstItemCode();
					}else {
						itemCode = vouInv.getItemCode();
					}

					// Example: bifurcated 100 with additional discount 20 leaves 80, stored back
					// on the view model as well as on the entry.
					vouInv.setBifurcatedAmount(vouInv.getBifurcatedAmount()-vouInv.getAdditionalDiscount());
					accEnt.setBifurcatedAmount( vouInv.getBifurcatedAmount());
					accEnt.setTaxableAddLess(vouInv.getTaxableAddLess());
					accEnt.setEntryTag("");
					accEnt.setGstReference("");
					// The raw cast covers both the seeded Integer and the lookup's map. After a
					// successful lookup, every seeded key holds a map.
					Map<String, Object> map = (Map) accountsMappedToItem.get(itemCode + "");

					// A missing map or accCode gives account 0.
					if(map != null && map.get("accCode") != null) {
						accountCode = (int) map.get("accCode");
					}else {
						accountCode = 0;
					}

					int stockMethod=0;
					if(map != null ) {
						if(map.get("stockMethod") != null)
							stockMethod = (int) map.get("stockMethod");
					}

					String unitOfMeasurement="";
					if(map != null ) {
						if(map.get("unitOfMeasurement") != null)
							unitOfMeasurement = (String) map.get("unitOfMeasurement");
					}

					int itemSubType=0;
					if(map != null ) {
						if(map.get("itemSubType") != null)
							itemSubType = (int) map.get("itemSubType");
					}


					// GST unit and quantities are filled only for goods lines: not service
					// charges, stock method not 3, and item sub type not 2.
					if (vouInv.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES && stockMethod!=3 && itemSubType!=2) {
						// Value calculation method 1 posts PCS with the packing quantity. Any
						// other method posts GMS from the net quantity.
						if (vouInv.getValueCalculationMethod()==1) {
							accEnt.setGstUnit("PCS");

							if (vouInv.getItemAmount() !=0) {
								accEnt.setGstQuantity(vouInv.getQtyInPacking());
							}
						} else {
							accEnt.setGstUnit("GMS");
							if (vouInv.getItemAmount()!=0) {
								// A CT unit divides the net quantity by 5, so 10 gives 2. A zero
								// net quantity leaves the GST quantity unset.
								if (unitOfMeasurement.equalsIgnoreCase("CT")) {

									if (vouInv.getQtyInUnitNet() !=0) {

										accEnt.setGstQuantity(vouInv.getQtyInUnitNet()/5);
									}
								} else {
									accEnt.setGstQuantity(vouInv.getQtyInUnitNet());
								}
							}
						}

						// Quantities 1 to 4 are copied only for lines with a non-zero item amount.
						if(vouInv.getItemAmount()!=0) {
							accEnt.setQty1(vouInv.getQtyInPacking());
							accEnt.setQty3(vouInv.getQtyInUnitNet());
							accEnt.setQty2(vouInv.getQtyInUnitGross());
							accEnt.setQty4(vouInv.getQtyInUnitFine());
						}
					}

					// Each ornament line replaces the shared tax-calculation account with its own
					// account.
					if(vouInv.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
						taxCalcAccountCode=accountCode;
					}

					accEnt.setAccountCode(accountCode);
					accEnt.setLineItemNo(vouInv.getLineItemNo());

					// itemAmount includes clubbed service charges and is used only for the taxable
					// test below; the posted amount leaves them out. For example, item 1000,
					// service charges 50 and bifurcated 0 give itemAmount 1050 and amount 1000. A
					// non-zero accEffectAmount replaces both.
					double itemAmount =vouInv.getAccEffectAmount() !=0?vouInv.getAccEffectAmount():(vouInv.getItemAmount()+vouInv.getClubbedServiceChargesAmount()+
							vouInv.getBifurcatedAmount());

					accEnt.setAmount(vouInv.getAccEffectAmount() !=0?vouInv.getAccEffectAmount():(vouInv.getItemAmount()+vouInv.getBifurcatedAmount()));

					if(accountCode==0 && accEnt.getAmount()!=0) {
						String description=masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEM, vouInv.getItemCode(), MasterTable.PRIME_MASTER);
						Object[] msgString = new Object[1];

						msgString[0] = description;
						accEnt.setAccountNarration(customMessageSource.getMessage("acc_not_found", msgString));
					}else {
						accEnt.setAccountNarration("");
					}

					// Service charges, and lines with a positive itemAmount, are taxable at amount
					// plus taxableAddLess; others get taxable 0. On ornament lines this also sets
					// taxAmount: false when taxable, true otherwise.
					if(vouInv.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES || itemAmount > 0) {
						accEnt.setTaxableAmount(accEnt.getAmount()+accEnt.getTaxableAddLess());
						if(vouInv.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
							taxAmount  = false;
						}
					}else {

						accEnt.setTaxableAmount(0);
						if(vouInv.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
							taxAmount  = true;
						}
					}

					// A service-charge line follows the last ornament before it. It gets taxable 0
					// after a non-positive ornament, otherwise amount plus taxableAddLess. For
					// example, an ornament worth 0 followed by a service charge of 30 gives the
					// charge taxable 0.
					if(vouInv.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
						if(taxAmount ) {
							accEnt.setTaxableAmount(0);
						}else {
							accEnt.setTaxableAmount(accEnt.getAmount()+accEnt.getTaxableAddLess());
						}
					}
					
					// Receivable negates the amount and taxable amount, and negates the four
					// quantities when the amount is non-zero. The GST quantity keeps its sign.
					if(accountingEffectType==AccountingEffectType.RECEIVABLE.ordinal()) {
						
						accEnt.setAmount(accEnt.getAmount()*-1);
						accEnt.setTaxableAmount(accEnt.getTaxableAmount()*-1);
						
						if(accEnt.getAmount()!=0) {
							accEnt.setQty1(accEnt.getQty1()*-1);
							accEnt.setQty2(accEnt.getQty2()*-1);
							accEnt.setQty3(accEnt.getQty3()*-1);
							accEnt.setQty4(accEnt.getQty4()*-1);
						}

					}

					accEnt.setOppositeAccountName(" ");
					accEnt.setSubsidiaryAccountCode(0);

					accEnt.setAccountNarration("");
					accEnt.setEntryType(1);
					accEnt.setLineItemNo(vouInv.getLineItemNo());

					// Service-charge lines take the tax-calculation account of the last ornament
					// line before them, or 0 if none came first. This does not apply on voucher
					// type 23 or with a negative GST item code. Every other line uses its own
					// account.
					if(vouInv.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES && voucherTypeCode!=23 && vouInv.getGstItemCode()>=0) {
						accEnt.setTaxCalcAccountCode(taxCalcAccountCode);
						if(accEnt.getAccountCode()==0) {
							accEnt.setAccountCode(accountCode);
						}
					}else {
						accEnt.setTaxCalcAccountCode(accountCode);
					}
					setAccountingTransactionEntity.add(accEnt);
				}
			}

		}

		return setAccountingTransactionEntity;

	}

	/**
	 * Builds the lookup list for getMappedAccountListForItems. There is one map per movement that
	 * has an item, bifurcated or account-effect amount, or is an ornament line. Each map is keyed
	 * by the GST item code when positive, otherwise by the item code. pAccGroupCode starts at 0,
	 * which the lookup treats as unresolved. An item that appears on several lines gets several
	 * maps.
	 */
	@SuppressWarnings("rawtypes")
	private List<LinkedHashMap<String, Object>> getItemCodeStringFromVoucherInventory( List<VoucherInventoryViewModel> listVoucherInventoryViewModel) {
		List<LinkedHashMap<String, Object>> itemCodeAccGroupCodeList = new ArrayList<>();
		for(VoucherInventoryViewModel vInvObj : listVoucherInventoryViewModel) {
			if(vInvObj.getItemAmount() == 0 && vInvObj.getBifurcatedAmount() == 0 && vInvObj.getAccEffectAmount() == 0 && vInvObj.getEntryClubPosition() != EntryClubPosition.ORNAMENT) {
				continue;
			}
			LinkedHashMap<String, Object> mObj = new LinkedHashMap<>();
			if(vInvObj.getGstItemCode() > 0) {
				mObj.put("itemCode", vInvObj.getGstItemCode());
				
			}else {
				mObj.put("itemCode", vInvObj.getItemCode());
			}
			mObj.put("pAccGroupCode", 0);
			
			itemCodeAccGroupCodeList.add(mObj);
		}

		return itemCodeAccGroupCodeList;
	}

	/**
	 * Fills accountsMappedToItem with a map of accCode, stockMethod, unitOfMeasurement and
	 * itemSubType for each item code in the list. The first pass reads item master detail rows for
	 * items still at group 0 and writes group, stock method, unit and sub type into every map of
	 * that item. The second pass resolves each group's account for accType through the item
	 * accounts mapping, caching non-zero results per group. It throws AcmeException when an item
	 * code above 1 has no group, or its group has no account.
	 */
	@Override
	public void getMappedAccountListForItems(List<LinkedHashMap<String, Object>> itemCodeProductAcCodeList, int accType, Map<String, Object> accountsMappedToItem,
			boolean validation) {

		Query hqlQuery =null;
		String sql = null;

		// get(0) throws IndexOutOfBoundsException on an empty list; the inventory caller checks
		// for an empty list before calling.
		LinkedHashMap<String, Object> obj=itemCodeProductAcCodeList.get(0);

		List<Object[]> lst=new ArrayList<>();

		List<Integer> itemCodeList = new ArrayList<>();
		for(LinkedHashMap<String, Object> itemGroupObj : itemCodeProductAcCodeList ) {

			// Only unresolved entries, with group 0, are queried. An item repeated across lines
			// adds its code more than once to the IN list.
			if (Integer.valueOf(itemGroupObj.get("pAccGroupCode").toString()) == 0) {
				int itemCode1 = Integer.valueOf(itemGroupObj.get("itemCode").toString());
				itemCodeList.add(itemCode1);
			}
		}
		if(!itemCodeList.isEmpty()) {

			// Self-joins the item master detail table on the same master. Alias a holds field 32,
			// read as the group code text; b holds the field bound to stockMethod; c holds the
			// lookup value of the field bound to unit; b1 holds the field bound to itemType.
			// Because these are inner joins, an item lacking any of those detail rows returns no
			// row and keeps group 0.
			sql = " select a.masterCode,a.fieldValue "
					+ " ,COALESCE(b.fieldValue,0) " 
					+ " ,COALESCE(c.fieldLookupValue,'')" 
					+ ",COALESCE(b1.fieldValue,0)"
					+ " from PrimeMasterDetail as a "
					+ " join PrimeMasterDetail as b on a.compCode =b.compCode and a.tenantCode = b.tenantCode and a.masterCode=b.masterCode and a.masterType=b.masterType and b.id.fieldNo =:stockMethod "
					+ " join PrimeMasterDetail as c on a.compCode =c.compCode and a.tenantCode = c.tenantCode and a.masterCode=c.masterCode and a.masterType=c.masterType and c.id.fieldNo =:unit "
					+ " join PrimeMasterDetail as b1 on a.compCode =b1.compCode and a.tenantCode = b1.tenantCode and a.masterCode=b1.masterCode and a.masterType=b1.masterType and b1.id.fieldNo =:itemType "
					+ " where "
					+ " a.compCode=:compcode and a.tenantCode=:tenantcode "
					+ " and a.id.fieldNo=:fieldno and a.masterType =:masterType"
					+ " and  a.masterCode in (:itemlst)";

			hqlQuery = commonDataRepository.createQuery(sql.toString());

			hqlQuery.setParameter("tenantcode", commonDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compcode", commonDataRepository.getTenantIdentity().getCompCode());

			hqlQuery.setParameter("fieldno", 32);

			hqlQuery.setParameter("stockMethod", 9);
			hqlQuery.setParameter("unit", 20);
			hqlQuery.setParameter("itemType", 5);

			hqlQuery.setParameterList("itemlst", itemCodeList);

			hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
			List<Object[]> list = hqlQuery.list();

			for (Object[] objects : list) {
				int stockMethod=0;
				int itemCode= (int) objects[0];
				String unitOfMeasurement="";
				String proGrpStr = (String) objects[1];
				int itemSubType=0;
				// Blank text leaves the defaults of 0, empty and 0; any other text must parse as
				// an integer.
				if(objects[2].toString().compareToIgnoreCase("") != 0) {
					stockMethod = Integer.valueOf(objects[2].toString());
				}
				if(objects[3].toString().compareToIgnoreCase("") != 0) {
					unitOfMeasurement = objects[3].toString();
				}
				if(objects[4].toString().compareToIgnoreCase("") != 0) {
					itemSubType = Integer.valueOf(objects[4].toString());
				}
				// Prefixing 0 turns empty text into 0 and leaves digits intact: 12 becomes 012,
				// which parses to 12.
				int proGrpCode = Integer.parseInt("0" + proGrpStr);

				// Every map of that item code is updated, so repeated lines of one item share the
				// result.
				for(LinkedHashMap<String, Object> itemGroupObj : itemCodeProductAcCodeList ) {
				
					if (Integer.valueOf(itemGroupObj.get("itemCode").toString()) == (int) objects[0]) {
						itemGroupObj.put("pAccGroupCode", proGrpCode);
						itemGroupObj.put("stockMethod", stockMethod);
						itemGroupObj.put("unitOfMeasurement", unitOfMeasurement);
						itemGroupObj.put("itemSubType", itemSubType);
						
					}
				}
			}

		}

		Map<String, Integer> productGroupwiseAccounts = new LinkedHashMap<>();

		Integer accountCode = new Integer(0);
		
		for (LinkedHashMap<String, Object> itemGroupObj : itemCodeProductAcCodeList) {

			 int itemCode = Integer.valueOf(itemGroupObj.get("itemCode").toString());
			 int proGrpCode = Integer.valueOf(itemGroupObj.get("pAccGroupCode").toString());
			 
			// Groups are cached by string key. A cached 0 is not reused, so such a group is
			// queried again.
			Integer tmpAccountCode = productGroupwiseAccounts.get(proGrpCode + "");
			if (tmpAccountCode != null && tmpAccountCode != 0) {
				accountCode = tmpAccountCode;
			} else {
				// Group 0 is allowed only for item codes of 1 or less. Any higher code stops the
				// whole build with an error naming the item.
				if (proGrpCode == 0 && itemCode>1) {
					
					throw new AcmeException("Product Accounting Group Not Set for " + masterUtilitiesService.getMasterDescription(108,itemCode) + " Item, Please Check Item Master");
				}
				
				// The mapping row is picked by tenant, company, item group and the voucher
				// master's account type. The single value comes back as text and is parsed as an
				// integer.
				String sql1 = "select accountCode from ItemAccountsMapping as a where a.id.compCode="+commonDataRepository.getTenantIdentity().getCompCode()
				+ " and a.id.tenantCode= "+commonDataRepository.getTenantIdentity().getTenantCode()+" and itemAcGrpCode= " + proGrpCode + " and a.id.acTypeCode= " + accType;
				
				accountCode = Integer.parseInt(commonDataRepository.getSingleValueFromQuery(sql1,DataType.NUMERIC));
				// Same exemption: a zero account is tolerated only for item codes of 1 or less.
				if (accountCode == 0 && itemCode>1) {
					throw new AcmeException("Account Not Set for " + masterUtilitiesService.getMasterDescription(103,proGrpCode) + " Against A/c Type " + masterUtilitiesService.getMasterDescription(218, accType) + " ,Check Fix account setting");
				}
				productGroupwiseAccounts.put(proGrpCode + "", accountCode);
			}
			// Replaces the seeded 0 for this item code. stockMethod, unit and sub type stay null
			// when no detail row was found.
			Map<String, Object> accMap = new HashMap<>();
			accMap.put("accCode", accountCode);
			accMap.put("stockMethod", itemGroupObj.get("stockMethod"));
			accMap.put("unitOfMeasurement", itemGroupObj.get("unitOfMeasurement"));
			accMap.put("itemSubType", itemGroupObj.get("itemSubType"));
		
			accountsMappedToItem.put(itemCode + "", accMap);
		}
	}

	/**
	 * Stamps identity only when a voucher is given. With a null documentVoucher, the entries keep
	 * whatever identity their builders set.
	 */
	private void createOrUpdateVoucherInfoInSet(List<AccountsTransactionEntity> listOfAccountingTransactionEntity, DocumentMain documentMain, DocumentVoucher documentVoucher, int branchCode) {
		if (documentVoucher != null) {
			updateCurrentVoucherDetailsinList(listOfAccountingTransactionEntity, documentVoucher, documentMain);
		}
	}

	/**
	 * Copies voucher and document identity onto every entry, overwriting the voucher type code and
	 * voucher number that some builders set. Location is taken from the document only where the
	 * entry has none, meaning 0.
	 */
	private void updateCurrentVoucherDetailsinList(List<AccountsTransactionEntity> listOfAccountingTransactionEntity, DocumentVoucher documentVoucher, DocumentMain documentMain) {
		int index = 0;
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountingTransactionEntity) {
			accountsTransactionEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
			accountsTransactionEntity.setVoucherNo(documentVoucher.getVoucherNo());
			accountsTransactionEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			accountsTransactionEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			accountsTransactionEntity.setVoucherOwncode(documentVoucher.getVoucherOwnCode());
			accountsTransactionEntity.setDocumentDate(documentMain.getDocumentDate());
			accountsTransactionEntity.setDocumentNo(documentMain.getDocumentNo());
			accountsTransactionEntity.setDocumentSeries(documentMain.getDocumentSeries());
			accountsTransactionEntity.setDocumentOwnCode(documentMain.getOwnCode());
			accountsTransactionEntity.setTenantCode(documentMain.getTenantCode());
			accountsTransactionEntity.setCompCode(documentMain.getCompCode());
			accountsTransactionEntity.setApplicationCode(documentMain.getApplicationCode());
			accountsTransactionEntity.setInstallationCode(documentMain.getInstallationCode());

			
			if(accountsTransactionEntity.getLocationCode()==0) {
				accountsTransactionEntity.setLocationCode(documentMain.getLocationCode());
			}
			
			index++;

		}
	}

	/**
	 * Converts each non-deleted manual accounts line into an entity with its cost centers,
	 * reference adjustments, instrument details and, when present, TDS deduction. An account code
	 * of 0 with a non-empty tag is resolved through the tag; otherwise the line's code is kept,
	 * even 0. GST reference date and number come from the voucher when set and non-blank, else
	 * from the line. Party GSTN and GST reference follow the same rule, but their voucher values
	 * are trimmed without a null check, so they must not be null.
	 */
	@Override
	public List<AccountsTransactionEntity> buildAccountsVoucherEntries(VoucherDetailsViewModel voucherDetailsViewModel){

		List<AccountsTransactionEntity> listOfAccountsTransactionEntities=  new ArrayList<>();
		AccountsTransactionEntity accountTransactionEntity=null;

		Integer documentType=voucherDetailsViewModel.getDocumentType();
		
			
		for(AccountsTransactionViewModel accountsViewModel: voucherDetailsViewModel.getAccountsTransactions()){
					
			if(accountsViewModel.getActionrequest()==OperationType.DELETE.ordinal())
				continue;

			accountTransactionEntity=new AccountsTransactionEntity();
			if(accountsViewModel.getAccountCode()==0 && accountsViewModel.getTag()!=null && !accountsViewModel.getTag().isEmpty()) {
				accountTransactionEntity.setAccountCode(paymentDetailsEffect.getAccountRelatedToPaymentTypeByTag(
						accountsViewModel.getTag(),
						accountsViewModel.getTagEntityCode()));
				  
			}else {
				accountTransactionEntity.setAccountCode(accountsViewModel.getAccountCode());
			} 

			accountTransactionEntity.setDocumentType(voucherDetailsViewModel.getDocumentType());
			accountTransactionEntity.setAccountNarration(accountsViewModel.getAccountNarration());
			accountTransactionEntity.setAmount(accountsViewModel.getAmount());
			accountTransactionEntity.setCancelflag(accountsViewModel.getCancelflag());
			accountTransactionEntity.setDepartmentCode(accountsViewModel.getDepartmentCode());
			accountTransactionEntity.setLocationCode(accountsViewModel.getLocationCode());
			accountTransactionEntity.setInstrumentDetails(accountsViewModel.getInstrumentDetails());
			accountTransactionEntity.setIsReminderVoucher(accountsViewModel.getIsReminderVoucher());
			accountTransactionEntity.setSubsidiaryAccountCode(accountsViewModel.getSubsidiaryAccountCode());
			accountTransactionEntity.setVoucherNarration(accountsViewModel.getVoucherNarration());
			accountTransactionEntity.setVoucherTypeCode(voucherDetailsViewModel.getVoucherTypeCode());
			accountTransactionEntity.setLineItemBlockNo(accountsViewModel.getLineItemBlockNo());
			accountTransactionEntity.setLineItemNo(accountsViewModel.getLineItemNo());
			accountTransactionEntity.setRequest(accountsViewModel.getActionrequest());
			// The entry type comes from the line's accEntryType, not from a fixed value as in the
			// generated builders.
			accountTransactionEntity.setEntryType(accountsViewModel.getAccEntryType());
			
			accountTransactionEntity.setTaxableAmount(accountsViewModel.getTaxableAmount());
			accountTransactionEntity.setTaxAmount(accountsViewModel.getTaxAmount());
			accountTransactionEntity.setTaxNatureCode(accountsViewModel.getTaxNatureCode());
			accountTransactionEntity.setTaxtypeCode(accountsViewModel.getTaxtypeCode());
			accountTransactionEntity.setItemLedgerAccountCode(accountsViewModel.getItemLedgerAccountCode());
			
			accountTransactionEntity.setVoucherNarration(voucherDetailsViewModel.getVoucherNarration());
			accountTransactionEntity.setTdsFlag(accountsViewModel.getTdsFlag());
			accountTransactionEntity.setTdsSectionCode(accountsViewModel.getTdsSectionCode());
			accountTransactionEntity.setTdsConstitutionCode(accountsViewModel.getTdsConstitutionCode());
			accountTransactionEntity.setTdsTaxableAmt(accountsViewModel.getTdsTaxableAmt());

			List<CostCenterEntity> costCenterEntities=buildCostCenterEntities(accountsViewModel);
			accountTransactionEntity.setCostCenterEntities(costCenterEntities);

			List<ReferencesAdjustmentEntity> referencesAdjustmentEntities=buildReferencesAdjustmentEntities(accountsViewModel);
			accountTransactionEntity.setReferencesAdjustmentEntities(referencesAdjustmentEntities);

			List<InstrumentDetailsEntity> instrumentDetailsEntities=buildInstrumentDetailsEntities(accountsViewModel);
			accountTransactionEntity.setInstrumentDetailsEntities(instrumentDetailsEntities);

			if(accountsViewModel.getTdsDeductionModel() != null) {
				accountTransactionEntity.setTdsDeductionEntity(getTdsDeductionEntity(accountsViewModel));
			}
			
			
			/*
			 * assign main entry header values
			 */
			accountTransactionEntity.setOurGstnNo(voucherDetailsViewModel.getOgn());
			// Unlike the header loop in buildAccountingVouchers, the voucher-level value wins here
			// when present, and the line value is only the fallback.
			if(voucherDetailsViewModel.getGstReferenceDocDate() == null) {
				accountTransactionEntity.setGstReferenceDocDate(accountsViewModel.getGstReferenceDocDate());
			}else if(voucherDetailsViewModel.getGstReferenceDocDate().equals("")) {
				accountTransactionEntity.setGstReferenceDocDate(accountsViewModel.getGstReferenceDocDate());
			}else {
				accountTransactionEntity.setGstReferenceDocDate(voucherDetailsViewModel.getGstReferenceDocDate());
			}

			if(voucherDetailsViewModel.getGstReferenceDocNo() == null) {
				accountTransactionEntity.setGstReferenceDocNo(accountsViewModel.getGstReferenceDocNo());
			}else if(voucherDetailsViewModel.getGstReferenceDocNo().trim().compareToIgnoreCase("") == 0) {
				accountTransactionEntity.setGstReferenceDocNo(accountsViewModel.getGstReferenceDocNo());
			}else {
				accountTransactionEntity.setGstReferenceDocNo(voucherDetailsViewModel.getGstReferenceDocNo());
			}

			if(voucherDetailsViewModel.getPgn().trim().compareToIgnoreCase("") == 0) {
				accountTransactionEntity.setPartyGstnNo(accountsViewModel.getPartyGstnNo());
			}else {
				accountTransactionEntity.setPartyGstnNo(voucherDetailsViewModel.getPgn());
			}

			if(voucherDetailsViewModel.getGstReference().trim().compareToIgnoreCase("") == 0) {
				accountTransactionEntity.setGstReference(accountsViewModel.getGstReference());
			}else {
				accountTransactionEntity.setGstReference(voucherDetailsViewModel.getGstReference());	
			}

			// A true reverse flag on the line wins; otherwise the voucher's reverse-tax flag
			// applies.
			if(accountsViewModel.isReverse()) {
				accountTransactionEntity.setReverse(accountsViewModel.isReverse());
			}else {
				accountTransactionEntity.setReverse(voucherDetailsViewModel.isIsRevTax());
			}

			// A positive voucher state code overrides the line's state code.
			if(voucherDetailsViewModel.getStCode()>0) {
				accountTransactionEntity.setStateCode(voucherDetailsViewModel.getStCode());
			}else {
				accountTransactionEntity.setStateCode(accountsViewModel.getStateCode());
			}

			accountTransactionEntity.setStateTax(accountsViewModel.getsGst());
			accountTransactionEntity.setStateTaxPer(accountsViewModel.getsGstP());
			accountTransactionEntity.setCentralTax(accountsViewModel.getcGst());
			accountTransactionEntity.setCentralTaxPer(accountsViewModel.getcGstP());
			accountTransactionEntity.setInterStateTax(accountsViewModel.getiGst());
			accountTransactionEntity.setInterStateTaxPer(accountsViewModel.getiGstP());
			accountTransactionEntity.setCessAmount(accountsViewModel.getCessGst());
			accountTransactionEntity.setCessPer(accountsViewModel.getCessGstP());
			accountTransactionEntity.setHsnCode(accountsViewModel.getHsnCode());
			accountTransactionEntity.setEntryTag(accountsViewModel.getEntryTag());
			listOfAccountsTransactionEntities.add(accountTransactionEntity);
		}
		
		
		return listOfAccountsTransactionEntities;
	}

	/**
	 * Makes one cost center entity per view model, copying code, type and amount; an empty input
	 * gives an empty list.
	 */
	private List<CostCenterEntity> buildCostCenterEntities(AccountsTransactionViewModel accountsTransactionViewModel){
		List<CostCenterEntity> costCenterEntities= new ArrayList<>();
		CostCenterEntity costCenterEntity=null;


		for(CostCenterViewModel costModel: accountsTransactionViewModel.getCostCenterViewModels())
		{
			costCenterEntity= new CostCenterEntity();
			costCenterEntity.setCostCentercode(costModel.getCostCenterCode());
			costCenterEntity.setCostCenterType(costModel.getCostCenterType());
			costCenterEntity.setAmount(costModel.getAmount());
			costCenterEntities.add(costCenterEntity);
		}
		return costCenterEntities;
	}

	/**
	 * Makes one reference adjustment per view model, copying request, cancel flag, reference own
	 * code and amount.
	 */
	private List<ReferencesAdjustmentEntity> buildReferencesAdjustmentEntities(AccountsTransactionViewModel accountsTransactionViewModel){
		List<ReferencesAdjustmentEntity> referencesAdjustmentEntities= new ArrayList<>();
		ReferencesAdjustmentEntity referencesAdjustmentEntity=null;

		for(ReferenceAdjustmentViewModel refViewModel: accountsTransactionViewModel.getReferenceAdjustmentViewModels())
		{
			referencesAdjustmentEntity= new ReferencesAdjustmentEntity();
			referencesAdjustmentEntity.setRequest(refViewModel.getRequest());
			referencesAdjustmentEntity.setCancelflag(refViewModel.isCancelflag());
			referencesAdjustmentEntity.setReferenceOwnCode(refViewModel.getReferenceOwnCode());
			referencesAdjustmentEntity.setAmount(refViewModel.getAmount());
			referencesAdjustmentEntities.add(referencesAdjustmentEntity);
		}
		return referencesAdjustmentEntities;
	}

	/**
	 * Maps each instrument line field by field into a new entity, in the view model's list order.
	 */
	private List<InstrumentDetailsEntity> buildInstrumentDetailsEntities(AccountsTransactionViewModel accountsTransactionViewModel){
		List<InstrumentDetailsEntity> instrumentDetailsEntities= new ArrayList<>();
		InstrumentDetailsEntity instrumentDetailsEntity=null;
		for(InstrumentDetailsViewModel insViewModel: accountsTransactionViewModel.getInstrumentDetailsList()){
			instrumentDetailsEntity=new InstrumentDetailsEntity();
			instrumentDetailsEntity.setCancelFlag(insViewModel.getCancelFlag());
			// An empty narration is skipped, leaving the entity's default. A null narration is
			// copied as null, since only exactly empty text is compared.
			if (!"".equals(insViewModel.getNarration())) {
				instrumentDetailsEntity.setNarration(insViewModel.getNarration());
			}
			instrumentDetailsEntity.setAuthorizationNo(insViewModel.getAuthorizationNo());
			instrumentDetailsEntity.setCardNo(insViewModel.getCardNo());
			instrumentDetailsEntity.setCardSubTypeCode(insViewModel.getCardSubTypeCode());
			// A missing cheque date is set to today on the view model itself, so the caller's
			// model changes too.
			if(insViewModel.getChequeDate() == null) {
				insViewModel.setChequeDate(dateUtility.getLocalDate());
			}
			instrumentDetailsEntity.setChequeDate(insViewModel.getChequeDate());
			instrumentDetailsEntity.setChequeNo(insViewModel.getChequeNo());
			instrumentDetailsEntity.setCommisionAmount(insViewModel.getCommisionAmount());
			instrumentDetailsEntity.setCommisionPercentage(insViewModel.getCommisionPercentage());
			instrumentDetailsEntity.setCreditAccountCode(insViewModel.getCreditAccountCode());
			instrumentDetailsEntity.setCreditCardCode(insViewModel.getCreditCardCode());
			instrumentDetailsEntity.setDueDays(insViewModel.getDueDays());
			instrumentDetailsEntity.setGiftVoucherCurrencyCode(insViewModel.getGiftVoucherCurrencyCode());
			instrumentDetailsEntity.setGiftVoucherQty(insViewModel.getGiftVoucherQty());
			instrumentDetailsEntity.setGiftVoucherRate(insViewModel.getGiftVoucherRate());
			instrumentDetailsEntity.setGiftVoucherStartingNo(insViewModel.getGiftVoucherStartingNo());
			instrumentDetailsEntity.setIsProcessed(insViewModel.getIsProcessed());
			instrumentDetailsEntity.setOtherCurrencyMasterCode(insViewModel.getOtherCurrencyMasterCode());
			instrumentDetailsEntity.setOtherCurrencyQty(insViewModel.getOtherCurrencyQty());
			instrumentDetailsEntity.setOtherCurrencyRate(insViewModel.getOtherCurrencyRate());
			instrumentDetailsEntity.setOurBankCode(insViewModel.getOurBankCode());
			instrumentDetailsEntity.setOurChequeMasterCode(insViewModel.getOurChequeMasterCode());
			instrumentDetailsEntity.setPartyBankBranchCode(insViewModel.getPartyBankBranchCode());
			instrumentDetailsEntity.setPartyBankCode(insViewModel.getPartyBankCode());
			instrumentDetailsEntity.setPaymentSubType(insViewModel.getPaymentSubType());
			instrumentDetailsEntity.setPaymentType(insViewModel.getPaymentType());
			instrumentDetailsEntity.setReceiptOrPayment(insViewModel.getReceiptOrPayment());
			instrumentDetailsEntity.setReconciliationDate(insViewModel.getReconciliationDate());
			instrumentDetailsEntity.setReferenceOwnCode(insViewModel.getReferenceOwnCode());
			instrumentDetailsEntity.setReferencePersonCode(insViewModel.getReferencePersonCode());
			instrumentDetailsEntity.setRequest(insViewModel.getRequest());

			instrumentDetailsEntity.setTaxOnCharges(insViewModel.getTaxOnCharges());
			instrumentDetailsEntities.add(instrumentDetailsEntity);

		}
		return instrumentDetailsEntities;
	}


	/**
	 * Merges entries of type 1 and 3 that share a key: account code, line item tax type and, when
	 * checkTaxCalcAcCode is true, tax-calculation account. Entry type is not in the key, so a type
	 * 1 and a type 3 line with the same key merge into whichever came first. The first entry of
	 * each key is the input object itself and absorbs the sums. Other entry types follow,
	 * unmerged, in input order. Example: A(account 10, 500), B(20, 300), C(10, 200) and D(type 4)
	 * give A at 700, B, D.
	 */
	@Override
	public List<AccountsTransactionEntity> getClubbedEntries(List<AccountsTransactionEntity> accList,boolean checkTaxCalcAcCode){

		List<AccountsTransactionEntity> clubbedAccountTransactionEntities = new ArrayList<>(); 

		for(AccountsTransactionEntity accountsTransactionEntity: accList){


			if(accountsTransactionEntity.getEntryType() == 1 || accountsTransactionEntity.getEntryType() == 3) {

				boolean found = false;
				int index = 0;
				for(AccountsTransactionEntity clubbedAcc: clubbedAccountTransactionEntities){

					/* checking clubbing with new LineItemTaxTypeCode property */
					if(checkTaxCalcAcCode && (accountsTransactionEntity.getAccountCode() == clubbedAcc.getAccountCode() && accountsTransactionEntity.getTaxCalcAccountCode() == clubbedAcc.getTaxCalcAccountCode() && accountsTransactionEntity.getLineItemTaxTypeCode() == clubbedAcc.getLineItemTaxTypeCode()) 
							||(!checkTaxCalcAcCode && accountsTransactionEntity.getAccountCode() == clubbedAcc.getAccountCode() && accountsTransactionEntity.getLineItemTaxTypeCode() == clubbedAcc.getLineItemTaxTypeCode())) {
						// Amounts, taxable and bifurcated amounts, GST quantity and the four
						// quantities are summed. Every other field, such as line item number and
						// narration, keeps the first entry's value.
						clubbedAcc.setAmount(clubbedAcc.getAmount() + accountsTransactionEntity.getAmount());
						clubbedAcc.setTaxableAmount(clubbedAcc.getTaxableAmount()+accountsTransactionEntity.getTaxableAmount());
						clubbedAcc.setBifurcatedAmount(clubbedAcc.getBifurcatedAmount()+accountsTransactionEntity.getBifurcatedAmount());
						clubbedAcc.setGstQuantity(clubbedAcc.getGstQuantity()+accountsTransactionEntity.getGstQuantity());
						clubbedAcc.setQty1(clubbedAcc.getQty1()+accountsTransactionEntity.getQty1());
						clubbedAcc.setQty2(clubbedAcc.getQty2()+accountsTransactionEntity.getQty2());
						clubbedAcc.setQty3(clubbedAcc.getQty3()+accountsTransactionEntity.getQty3());
						clubbedAcc.setQty4(clubbedAcc.getQty4()+accountsTransactionEntity.getQty4());
						
						// Central, state and inter-state tax amounts are summed only when the
						// tax-calculation account is not part of the key.
						if (!checkTaxCalcAcCode) {
							clubbedAcc.setCentralTax(clubbedAcc.getCentralTax() + accountsTransactionEntity.getCentralTax());
							clubbedAcc.setStateTax(clubbedAcc.getStateTax() + accountsTransactionEntity.getStateTax());
							clubbedAcc.setInterStateTax(clubbedAcc.getInterStateTax() + accountsTransactionEntity.getInterStateTax());
							}

						clubbedAccountTransactionEntities.set(index, clubbedAcc);
						
						found = true;
					} 
					index++;
				}

				// A new key keeps the entry itself, not a copy, so later matches change that input
				// object.
				if(!found) {

					AccountsTransactionEntity tempAcc = accountsTransactionEntity;
					clubbedAccountTransactionEntities.add(tempAcc);
				}
			}

		}


		/*
		 * Adding all remaining entries other than type 1 and 3 ex: adjust in bill in 4
		 * 
		 */
		for(AccountsTransactionEntity accountsTransactionEntity: accList){
			if(accountsTransactionEntity.getEntryType() != 1 && accountsTransactionEntity.getEntryType() != 3) {
				AccountsTransactionEntity tempAcc = accountsTransactionEntity;
				clubbedAccountTransactionEntities.add(tempAcc);
			}
		}


		return clubbedAccountTransactionEntities;
	}

	/**
	 * Copies the TDS deduction model into a new entity; a null customer name or PAN becomes an
	 * empty string.
	 */
	private TdsDeductionEntity getTdsDeductionEntity(AccountsTransactionViewModel accountsTransactionViewModel) {

		TdsDeductionModel tdsDeductionModel = accountsTransactionViewModel.getTdsDeductionModel();
		TdsDeductionEntity tdsDeductionEntity = new TdsDeductionEntity();

		tdsDeductionEntity.setAccountCode(tdsDeductionModel.getAccountCode());
		tdsDeductionEntity.setCessAmount(tdsDeductionModel.getCessAmount());
		tdsDeductionEntity.setCessPercentage(tdsDeductionModel.getCessPercentage());
		tdsDeductionEntity.setConstitutionCode(tdsDeductionModel.getConstitutionCode());
		tdsDeductionEntity.setSectionCode(tdsDeductionModel.getSectionCode());
		tdsDeductionEntity.setSurChargesAmount(tdsDeductionModel.getSurChargesAmount());
		tdsDeductionEntity.setSurChargesPercentage(tdsDeductionModel.getSurChargesPercentage());
		tdsDeductionEntity.setTaxableAmount(tdsDeductionModel.getTaxableAmount());
		tdsDeductionEntity.setTaxAmount(tdsDeductionModel.getTaxAmount());
		tdsDeductionEntity.setTaxPercentage(tdsDeductionModel.getTaxPercentage());
		tdsDeductionEntity.setTransactionOwnCode(tdsDeductionModel.getTransactionOwnCode());
		tdsDeductionEntity.setTdsAccountCode(tdsDeductionModel.getTdsAccountCode());
		if(tdsDeductionModel.getCustomerName() != null) {
		tdsDeductionEntity.setCustomerName(tdsDeductionModel.getCustomerName());
		}else {
			tdsDeductionEntity.setCustomerName("");
		}
		
		if(tdsDeductionModel.getPanNo() != null) {
		tdsDeductionEntity.setPanNo(tdsDeductionModel.getPanNo());
		}else {
			tdsDeductionEntity.setPanNo("");
		}
		
		return tdsDeductionEntity;

	}

	/**
	 * Maps entities back to view models for one voucher. GST reference date, number and reference,
	 * and our GSTN, always come from the voucher model. Party GSTN comes from the entity only when
	 * the voucher's value is exactly empty; it is compared without trimming, so getPgn must not be
	 * null. An entity reverse flag of true wins, and a positive voucher state code overrides the
	 * entity's. The entity's entry type becomes accEntryType.
	 */
	@Override
	public List<AccountsTransactionViewModel> buildAccountsVoucherViewModel(List<AccountsTransactionEntity> listOfaccAccountsTransactionEntities, VoucherDetailsViewModel voucherDetailsViewModel){

		List<AccountsTransactionViewModel> listOfAccountsTransactionEntities=  new ArrayList<>();
		AccountsTransactionViewModel accountTransactionEntity=null;

		for(AccountsTransactionEntity accountsViewModel: listOfaccAccountsTransactionEntities){
			accountTransactionEntity=new AccountsTransactionViewModel();
			accountTransactionEntity.setAccountCode(accountsViewModel.getAccountCode());
			accountTransactionEntity.setAccountNarration(accountsViewModel.getAccountNarration());
			accountTransactionEntity.setAmount(accountsViewModel.getAmount());
			accountTransactionEntity.setCancelflag(accountsViewModel.getCancelflag());
			accountTransactionEntity.setDepartmentCode(accountsViewModel.getDepartmentCode());
			accountTransactionEntity.setLocationCode(accountsViewModel.getLocationCode());
			accountTransactionEntity.setInstrumentDetails(accountsViewModel.getInstrumentDetails());
			accountTransactionEntity.setIsReminderVoucher(accountsViewModel.getIsReminderVoucher());
			accountTransactionEntity.setSubsidiaryAccountCode(accountsViewModel.getSubsidiaryAccountCode());
			accountTransactionEntity.setVoucherNarration(accountsViewModel.getVoucherNarration());
			accountTransactionEntity.setLineItemBlockNo(accountsViewModel.getLineItemBlockNo());
			accountTransactionEntity.setLineItemNo(accountsViewModel.getLineItemNo());
			accountTransactionEntity.setActionrequest(accountsViewModel.getRequest());
			accountTransactionEntity.setAccEntryType(accountsViewModel.getEntryType());
			
			accountTransactionEntity.setTaxableAmount(accountsViewModel.getTaxableAmount());
			accountTransactionEntity.setTaxAmount(accountsViewModel.getTaxAmount());
			accountTransactionEntity.setTaxNatureCode(accountsViewModel.getTaxNatureCode());
			accountTransactionEntity.setTaxtypeCode(accountsViewModel.getTaxtypeCode());
			accountTransactionEntity.setItemLedgerAccountCode(accountsViewModel.getItemLedgerAccountCode());
			
			accountTransactionEntity.setTdsFlag(accountsViewModel.getTdsFlag());
			accountTransactionEntity.setTdsSectionCode(accountsViewModel.getTdsSectionCode());
			accountTransactionEntity.setTdsConstitutionCode(accountsViewModel.getTdsConstitutionCode());
			accountTransactionEntity.setTdsTaxableAmt(accountsViewModel.getTdsTaxableAmt());
			
			accountTransactionEntity.setOurGstnNo(voucherDetailsViewModel.getOgn());
			accountTransactionEntity.setGstReferenceDocDate(voucherDetailsViewModel.getGstReferenceDocDate());
			accountTransactionEntity.setGstReferenceDocNo(voucherDetailsViewModel.getGstReferenceDocNo());
			accountTransactionEntity.setGstReference(voucherDetailsViewModel.getGstReference());
			
			if(voucherDetailsViewModel.getPgn().compareToIgnoreCase("") == 0 ) {
				accountTransactionEntity.setPartyGstnNo(accountsViewModel.getPartyGstnNo());
			}else {
				accountTransactionEntity.setPartyGstnNo(voucherDetailsViewModel.getPgn());
			}

			
			if(accountsViewModel.isReverse()) {
				accountTransactionEntity.setReverse(accountsViewModel.isReverse());
			}else {
				accountTransactionEntity.setReverse(voucherDetailsViewModel.isIsRevTax());
			}

			if(voucherDetailsViewModel.getStCode()>0) {
				accountTransactionEntity.setStateCode(voucherDetailsViewModel.getStCode());
			}else {
				accountTransactionEntity.setStateCode(accountsViewModel.getStateCode());
			}

			accountTransactionEntity.setsGst(accountsViewModel.getStateTax());
			accountTransactionEntity.setsGstP(accountsViewModel.getStateTaxPer());
			accountTransactionEntity.setcGst(accountsViewModel.getCentralTax());
			accountTransactionEntity.setcGstP(accountsViewModel.getCentralTaxPer());
			accountTransactionEntity.setiGst(accountsViewModel.getInterStateTax());
			accountTransactionEntity.setiGstP(accountsViewModel.getInterStateTaxPer());
			accountTransactionEntity.setCessGst(accountsViewModel.getCessAmount());
			accountTransactionEntity.setCessGstP(accountsViewModel.getCessPer());
			accountTransactionEntity.setHsnCode(accountsViewModel.getHsnCode());
					
			listOfAccountsTransactionEntities.add(accountTransactionEntity);
		}
		return listOfAccountsTransactionEntities;
	}


}
