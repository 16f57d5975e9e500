/*
 * Computes indirect-tax figures for a document. Fixed-asset and item amounts are turned into
 * accounting entries through AccountsEffectService, TaxCalculationService appends the tax entries,
 * and the cGst, sGst, iGst and cess parts are totalled for the document and spread back onto each
 * line item. Before that, item amounts can have a bottom discount and a taxable add/less split
 * across lines in proportion to value, and service-charge lines take item codes from the product
 * group of the ornament line above them, so list order matters. A separate TCS path finds the
 * customer's other printed bills of the same day, groups item amounts by their TCS limit and, when
 * a limit is exceeded, sets a flag and adds an alert message. Every HQL query takes company,
 * tenant and financial year from the repository's tenant identity.
 */
package com.acme.document.service.accounts;

import com.acme.accounting.service.TaxCalculationService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.customenum.AccountingEffectType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemValueCalculationMethod;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.TcsItemsAmount;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentVoucherService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.accounts.TaxFixedAssetAmounts;
import com.acme.document.service.model.document.TaxCalculationInputViewModel;
import com.acme.document.service.model.document.TaxCalculationOutputViewModel;
import com.acme.document.service.model.document.TaxItemAmounts;
import com.acme.document.service.model.document.TcsCalculationInputViewModel;
import com.acme.document.service.model.document.TcsCalculationOutputViewModel;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.scm.service.ScmService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service; it implements Cloneable so the clone override at the end can call Object.clone,
 * which returns a shallow copy sharing the same injected collaborators.
 */
@Service
public class IndirectTaxCalculationServiceImpl extends BaseTransactionServiceForDocument  implements IndirectTaxCalculationService,Cloneable {


	/**
	 * All collaborators arrive through the constructor; documentDataRepository runs the TCS
	 * queries and criteria, while documentRepository is read only for the tenant identity in the
	 * labour-charge lookup.
	 */
	private DocumentVoucherService documentVoucherService;
	private AccountsEffectService accountsEffectService;
	private TaxCalculationService taxCalculationService;
	private DateUtility dateUtility;
	private DocumentDataRepository documentDataRepository;
	private ScmService  scmService;
	private InventoryApis inventoryApis;
	private MasterUtilitiesService masterUtilityService;
	private DocumentDataRepository  documentRepository;
	
	@Autowired
	IndirectTaxCalculationServiceImpl(TaxCalculationService taxCalculationService,
			DocumentVoucherService documentVoucherService, AccountsEffectService accountsEffectService,
			DateUtility dateUtility,DocumentDataRepository documentDataRepository,
			ScmService  scmService, InventoryApis inventoryApis,
			MasterUtilitiesService masterUtilityService,
			DocumentDataRepository  documentRepository) {
		this.taxCalculationService = taxCalculationService;
		this.documentVoucherService = documentVoucherService;
		this.accountsEffectService = accountsEffectService;
		this.dateUtility=dateUtility;
		this.documentDataRepository=documentDataRepository;
		this.scmService=scmService;
		this.inventoryApis=inventoryApis;
		this.masterUtilityService=masterUtilityService;
		this.documentRepository=documentRepository;
		
	}

	/**
	 * Produces up to two outputs, in order: one for the fixed-asset amounts when that list is
	 * non-empty, then one for the item amounts when that list is non-empty; with both lists empty
	 * the returned list is empty. Each branch builds effect entries, clones them before clubbing,
	 * adds tax entries from TaxCalculationService, totals the entries of entry type 5 and then
	 * derives the per-line split. CloneNotSupportedException can come from the entity clones.
	 */
	@Override
	public List<TaxCalculationOutputViewModel> calculateAndReturnIndirectTax(TaxCalculationInputViewModel taxCalculationInputViewModel,boolean calculateInclusiveTax)
			throws CloneNotSupportedException {
		List<TaxCalculationOutputViewModel> taxCalculationOutputViewModel=new ArrayList<>();
		if (!taxCalculationInputViewModel.getFixedAssetAmounts().isEmpty()) {		List<FixedAssetVoucherModel> listOfFixedAssetVoucherModel = new ArrayList<FixedAssetVoucherModel>();
		
		// Assets with code 0 get no effect entry, but the account-code loop below still reads
		// every amount, including those with code 0.
		taxCalculationInputViewModel.getFixedAssetAmounts().stream().filter(a->a.getFixedAssetCode()!=0).forEach(a->{
			FixedAssetVoucherModel fixedAssetVM = new FixedAssetVoucherModel();
			fixedAssetVM.setFixedAssetMasterCode(a.getFixedAssetCode());
			fixedAssetVM.setAccountCode(a.getAccountCode());
			fixedAssetVM.setTaxTypeCode(a.getTaxTypeCode());
			fixedAssetVM.setItemAmount(a.getAmount());
			fixedAssetVM.setLineItemNo(a.getLineItemNo());
			listOfFixedAssetVoucherModel.add(fixedAssetVM);
			});
		
		 documentVoucherService.getVoucherMasterCodeFromTag(taxCalculationInputViewModel.getDocumentMasterCode(),taxCalculationInputViewModel.getVoucherTag());
		
		List<AccountsTransactionEntity> listOfAccountsTransactionEntity = new ArrayList<>();
		List<AccountsTransactionEntity> listOfAccountsTransactionEntityCopy = new ArrayList<>();
		
		listOfAccountsTransactionEntity.addAll(accountsEffectService.buildFixedAssetsEffect(listOfFixedAssetVoucherModel,AccountingEffectType.RECEIVABLE.ordinal()));
		for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountsTransactionEntity) {
			listOfAccountsTransactionEntityCopy.add((AccountsTransactionEntity) accountsTransactionEntity.clone());
		}
		// The clones are taken before clubbing because the result of getClubbedEntries replaces
		// this list; calculateItemWiseGst later matches the clubbed entries against these
		// unclubbed copies by account code and line-item tax type.
		listOfAccountsTransactionEntity = accountsEffectService.getClubbedEntries(listOfAccountsTransactionEntity, true);
		Map<String,Object> requestMap=new HashMap<String,Object>();
		for (TaxFixedAssetAmounts tvm : taxCalculationInputViewModel.getFixedAssetAmounts()) {
			// Each amount with a positive account code adds an entry of entry type 1 carrying that
			// account as its tax-calculation account and the negated amount, e.g. 500.00 becomes
			// -500.00; amounts with code 0 or below add nothing.
			if (tvm.getAccountCode() > 0) {
				AccountsTransactionEntity accountsTransactionEntity = new AccountsTransactionEntity();
				accountsTransactionEntity.setTaxCalcAccountCode(tvm.getAccountCode());
				accountsTransactionEntity.setAmount(tvm.getAmount() * -1);
				accountsTransactionEntity.setEntryType(1);
				listOfAccountsTransactionEntity.add(accountsTransactionEntity);
			}
		}
		// These map keys are how document date, stCode, calcTax, takeOPAcc and the reverse-tax
		// flag reach TaxCalculationService in this call.
		requestMap.put("docDate",taxCalculationInputViewModel.getDocDate());
		requestMap.put("stCode",taxCalculationInputViewModel.getStCode());
		requestMap.put("calTax",taxCalculationInputViewModel.getCalcTax());
		requestMap.put("takeOPAc",taxCalculationInputViewModel.isTakeOPAcc());
		requestMap.put("isReverse",taxCalculationInputViewModel.isIsRevTax());
		// The returned tax entries are appended to the same list that was passed in, so afterwards
		// the list holds effects, counter entries and tax entries together.
		listOfAccountsTransactionEntity.addAll(taxCalculationService.calculateAndReturnTaxEntriesForVoucher(listOfAccountsTransactionEntity,calculateInclusiveTax,requestMap));
		
		Map<String, BigDecimal> taxMap = new LinkedHashMap<String, BigDecimal>();
		// Only entries of entry type 5 are totalled; each component is rounded to two places
		// HALF_UP before it is added, so 1.005 and 1.005 total 2.02 rather than 2.01. The
		// LinkedHashMap accumulates across entries under the keys cessGst, cGst, sGst, iGst and
		// amount.
		listOfAccountsTransactionEntity.stream().filter(a->a.getEntryType()==5).forEach(a->{
		BigDecimal cessAmount = taxMap.get("cessGst");
		if (cessAmount == null) {
			cessAmount = BigDecimal.valueOf(a.getCessAmount()).setScale(2, RoundingMode.HALF_UP);
		} else {
			cessAmount = cessAmount.add(BigDecimal.valueOf(a.getCessAmount()).setScale(2, RoundingMode.HALF_UP));
		}
		BigDecimal cGstAmount = taxMap.get("cGst");
		if (cGstAmount == null) {
			cGstAmount = BigDecimal.valueOf(a.getCentralTax()).setScale(2, RoundingMode.HALF_UP);
		} else {
			cGstAmount = cGstAmount.add(BigDecimal.valueOf(a.getCentralTax()).setScale(2, RoundingMode.HALF_UP));
		}

		BigDecimal sGstAmount = taxMap.get("sGst");
		if (sGstAmount == null) {
			sGstAmount = BigDecimal.valueOf(a.getStateTax()).setScale(2, RoundingMode.HALF_UP);
		} else {
			sGstAmount = sGstAmount.add(BigDecimal.valueOf(a.getStateTax()).setScale(2, RoundingMode.HALF_UP));
		}

		BigDecimal iGstAmount = taxMap.get("iGst");
		if (iGstAmount == null) {
			iGstAmount = BigDecimal.valueOf(a.getInterStateTax()).setScale(2, RoundingMode.HALF_UP);
		} else {
			iGstAmount = iGstAmount.add(BigDecimal.valueOf(a.getInterStateTax()).setScale(2, RoundingMode.HALF_UP));
		}

		BigDecimal taxAmount = taxMap.get("amount");
		if (taxAmount == null) {
			taxAmount = BigDecimal.valueOf(a.getAmount()).setScale(2, RoundingMode.HALF_UP);
		} else {
			taxAmount = taxAmount.add(BigDecimal.valueOf(a.getAmount()).setScale(2, RoundingMode.HALF_UP));
		}
		// natureCode is overwritten on every entry, so the output carries the tax nature code of
		// the last type-5 entry.
		taxMap.put("natureCode", new BigDecimal(a.getTaxNatureCode()));

		taxMap.put("amount", taxAmount);
		// cGst and sGst of reverse entries are left out of the totals because their sums are not
		// written back; if every type-5 entry is reverse, the two keys never appear.
		if(!a.isReverse()) {
		taxMap.put("cGst", cGstAmount);
		taxMap.put("sGst", sGstAmount);
		}
		taxMap.put("iGst", iGstAmount);
		taxMap.put("cessGst", cessAmount);
		});
		TaxCalculationOutputViewModel taxOutput = new TaxCalculationOutputViewModel();
		 // With no type-5 entry the output keeps its default amounts. Otherwise cessGst, iGst,
		 // amount and natureCode are always present, while sGst and cGst fall back to zero; all
		 // amounts are reported as absolute values.
		 if(!taxMap.isEmpty()) {
		 taxOutput.setCessAmount(taxMap.get("cessGst").abs().doubleValue());
		 taxOutput.setSGstAmount(taxMap.getOrDefault("sGst", BigDecimal.ZERO).abs().doubleValue());
		 taxOutput.setcGstAmount(taxMap.getOrDefault("cGst", BigDecimal.ZERO).abs().doubleValue());
		 taxOutput.setIGstAmount(taxMap.get("iGst").abs().doubleValue());
		 taxOutput.setTaxAmount(taxMap.get("amount").abs().doubleValue());
		 taxOutput.setTaxNatureCode(taxMap.get("natureCode").intValue());
		 }
		// taxOutput must be filled before this call, because calculateItemWiseGst reads its sGst,
		// cGst and iGst totals to decide whether to report those components per line.
		taxOutput.setGstListItemGstMap(calculateItemWiseGst(listOfAccountsTransactionEntityCopy, listOfAccountsTransactionEntity, taxOutput));
		 taxCalculationOutputViewModel.add(taxOutput);
	}
	// The item branch follows the fixed-asset branch but also spreads discounts, remaps
	// service-charge item codes and clubs the list a second time after the tax entries are added.
	if (!taxCalculationInputViewModel.getItemAmounts().isEmpty()) {
			List<VoucherInventoryViewModel> listOfvoucherInventoryViewModel = new ArrayList<>();
			taxCalculationInputViewModel.getItemAmounts().stream().filter(a->a.getItemCode()!=0).forEach(a->{
				VoucherInventoryViewModel vouInv=new VoucherInventoryViewModel();
				vouInv.setItemCode(a.getItemCode());
				// A negative item code is made positive and also recorded as the GST item code,
				// e.g. -45 gives itemCode 45 and gstItemCode 45; positive codes leave gstItemCode
				// untouched. Lines with item code 0 are dropped by the filter above.
				if(vouInv.getItemCode()<0) {
					vouInv.setItemCode(vouInv.getItemCode()*-1);
					vouInv.setGstItemCode(vouInv.getItemCode()); 
				}
				vouInv.setItemAmount(a.getAmount());
				vouInv.setLineItemNo(a.getLineItemNo());
				vouInv.setEntryClubPosition(a.getEntryClubPosition());
				vouInv.setTag("");
				vouInv.setUnitCode(a.getUnitCode());
				vouInv.setClubbedServiceChargesAmount(a.getServiceCharges());
				listOfvoucherInventoryViewModel.add(vouInv);
			});
			 
			 // Spreading runs only when either document-level figure is non-zero;
			 // bifurcateAmountInInventoryModel returns early on the same test anyway.
			 if (taxCalculationInputViewModel.getBifurcatedAmount() != 0||taxCalculationInputViewModel.getTaxableAddLess()!=0) {
				 
				 bifurcateAmountInInventoryModel(listOfvoucherInventoryViewModel,
							taxCalculationInputViewModel.getBifurcatedAmount(),taxCalculationInputViewModel.getTaxableAddLess());
				}

			int voucherMasterCode = documentVoucherService.getVoucherMasterCodeFromTag(taxCalculationInputViewModel.getDocumentMasterCode(),taxCalculationInputViewModel.getVoucherTag());
				
				 List<AccountsTransactionEntity> listOfAccountsTransactionEntity = new ArrayList<>();
				 List<AccountsTransactionEntity> listOfAccountsTransactionEntityCopy = new ArrayList<>();
				
				 // Must run before buildInventoryEffect so that service-charge lines already carry
				 // the item codes taken from their ornament's product group.
				 updateLabourChargesItemDetails(listOfvoucherInventoryViewModel);
				 
				 
				 
				 listOfAccountsTransactionEntity.addAll(accountsEffectService.buildInventoryEffect(listOfvoucherInventoryViewModel,voucherMasterCode,AccountingEffectType.RECEIVABLE.ordinal(),false));
				 for (AccountsTransactionEntity accountsTransactionEntity : listOfAccountsTransactionEntity) {
						listOfAccountsTransactionEntityCopy.add((AccountsTransactionEntity) accountsTransactionEntity.clone());
				}
				 // As in the fixed-asset branch, the clones keep the entries as built, before
				 // clubbing, for the per-line split.
				 listOfAccountsTransactionEntity = accountsEffectService.getClubbedEntries(listOfAccountsTransactionEntity, true);
				 Map<String,Object> requestMap=new HashMap<String,Object>();
				 
				 for (TaxItemAmounts tvm : taxCalculationInputViewModel.getItemAmounts()) {
					if (tvm.getAccountCode() > 0) {
						AccountsTransactionEntity accountsTransactionEntity = new AccountsTransactionEntity();
						accountsTransactionEntity.setTaxCalcAccountCode(tvm.getAccountCode());
						accountsTransactionEntity.setAmount(tvm.getAmount() * -1);
						accountsTransactionEntity.setEntryType(1);
						listOfAccountsTransactionEntity.add(accountsTransactionEntity);
					}
				 }
				 requestMap.put("docDate",taxCalculationInputViewModel.getDocDate());
				 requestMap.put("stCode",taxCalculationInputViewModel.getStCode());
				 requestMap.put("calTax",taxCalculationInputViewModel.getCalcTax());
				 requestMap.put("takeOPAc",taxCalculationInputViewModel.isTakeOPAcc());
				 requestMap.put("isReverse",taxCalculationInputViewModel.isIsRevTax());
				 listOfAccountsTransactionEntity.addAll(taxCalculationService.calculateAndReturnTaxEntriesForVoucher(listOfAccountsTransactionEntity,calculateInclusiveTax,requestMap));
				 
				 // Unlike the fixed-asset branch, the list is clubbed again after the tax entries
				 // are appended, this time with false as the second argument; the totals and the
				 // per-line split then read the re-clubbed list.
				 listOfAccountsTransactionEntity = accountsEffectService.getClubbedEntries(listOfAccountsTransactionEntity, false);

					Map<String, BigDecimal> taxMap = new LinkedHashMap<String, BigDecimal>();
					// Totalling works as in the fixed-asset branch: two-place HALF_UP rounding per
					// entry, reverse entries kept out of cGst and sGst, nature code from the last
					// type-5 entry.
					listOfAccountsTransactionEntity.stream().filter(a->a.getEntryType()==5).forEach(a->{
					BigDecimal cessAmount = taxMap.get("cessGst");
					if (cessAmount == null) {
						cessAmount = BigDecimal.valueOf(a.getCessAmount()).setScale(2, RoundingMode.HALF_UP);
					} else {
						cessAmount = cessAmount.add(BigDecimal.valueOf(a.getCessAmount()).setScale(2, RoundingMode.HALF_UP));
					}
					BigDecimal cGstAmount = taxMap.get("cGst");
					if (cGstAmount == null) {
						cGstAmount = BigDecimal.valueOf(a.getCentralTax()).setScale(2, RoundingMode.HALF_UP);
					} else {
						cGstAmount = cGstAmount.add(BigDecimal.valueOf(a.getCentralTax()).setScale(2, RoundingMode.HALF_UP));
					}

					BigDecimal sGstAmount = taxMap.get("sGst");
					if (sGstAmount == null) {
						sGstAmount = BigDecimal.valueOf(a.getStateTax()).setScale(2, RoundingMode.HALF_UP);
					} else {
						sGstAmount = sGstAmount.add(BigDecimal.valueOf(a.getStateTax()).setScale(2, RoundingMode.HALF_UP));
					}

					BigDecimal iGstAmount = taxMap.get("iGst");
					if (iGstAmount == null) {
						iGstAmount = BigDecimal.valueOf(a.getInterStateTax()).setScale(2, RoundingMode.HALF_UP);
					} else {
						iGstAmount = iGstAmount.add(BigDecimal.valueOf(a.getInterStateTax()).setScale(2, RoundingMode.HALF_UP));
					}

					BigDecimal taxAmount = taxMap.get("amount");
					if (taxAmount == null) {
						taxAmount = BigDecimal.valueOf(a.getAmount()).setScale(2, RoundingMode.HALF_UP);
					} else {
						taxAmount = taxAmount.add(BigDecimal.valueOf(a.getAmount()).setScale(2, RoundingMode.HALF_UP));
					}
					taxMap.put("natureCode", new BigDecimal(a.getTaxNatureCode()));

					taxMap.put("amount", taxAmount);
					if(!a.isReverse()) {
					taxMap.put("cGst", cGstAmount);
					taxMap.put("sGst", sGstAmount);
					}
					taxMap.put("iGst", iGstAmount);
					taxMap.put("cessGst", cessAmount);
					});
					TaxCalculationOutputViewModel taxOutput = new TaxCalculationOutputViewModel();
					 if(!taxMap.isEmpty()) {
					 taxOutput.setCessAmount(taxMap.get("cessGst").abs().doubleValue());
					 taxOutput.setSGstAmount(taxMap.getOrDefault("sGst", BigDecimal.ZERO).abs().doubleValue());
					 taxOutput.setcGstAmount(taxMap.getOrDefault("cGst", BigDecimal.ZERO).abs().doubleValue());
					 taxOutput.setIGstAmount(taxMap.get("iGst").abs().doubleValue());
					 taxOutput.setTaxAmount(taxMap.get("amount").abs().doubleValue());
					 taxOutput.setTaxNatureCode(taxMap.get("natureCode").intValue());
					 }
					 taxOutput.setGstListItemGstMap(calculateItemWiseGst(listOfAccountsTransactionEntityCopy, listOfAccountsTransactionEntity, taxOutput));
					 taxCalculationOutputViewModel.add(taxOutput);
	}
	// When both lists are non-empty, the fixed-asset output comes first and the item output
	// second.
	return taxCalculationOutputViewModel;
 }

	/**
	 * Splits a bottom discount and a taxable add/less across non-deleted lines with a positive
	 * item amount, in proportion to item amount less clubbed item amount, each share rounded to
	 * two places, and puts the remainder on the last qualifying line. MRP ornament groups are
	 * separated first so their amounts drop out of the totals.
	 */
	@Override
	public void bifurcateAmountInInventoryModel(List<VoucherInventoryViewModel> listVouInv, double bottomDiscount,double taxableAddLess) {
		if(listVouInv.isEmpty()) {return;}
		
		if(bottomDiscount==0&&taxableAddLess==0) {return;}
		
		double tempIterativeAmount=bottomDiscount;
		double tempIterativeAddLess=taxableAddLess;
		
		// Must run before the total is taken: for MRP ornaments it clears the clubbed amount, and
		// for the lines after them it clears the item amount, which keeps those lines out of the
		// total and out of the share loop.
		separateClubbedAmountForMRPItems(listVouInv);
		
		double totalAmount=0;
		// The denominator is the plain item amount of non-deleted lines, while each share below
		// uses item amount minus clubbed item amount; whatever the shares leave over lands on the
		// last qualifying line through the remainder step. If the non-deleted amounts sum to zero,
		// the division gives a non-finite double, which the BigDecimal constructor rejects with
		// NumberFormatException.
		totalAmount=listVouInv.stream().filter(a->a.getActionRequest()<OperationType.DELETE.ordinal()).mapToDouble(a->a.getItemAmount()).sum();
		
		int i=0;
		int j=0;
		for (VoucherInventoryViewModel vouInv : listVouInv) {
			      if(vouInv.getActionRequest()<OperationType.DELETE.ordinal()&&vouInv.getItemAmount()>0) {
						 // Example: a discount of 100 over three lines of 100 each, with nothing
						 // clubbed, gives 33.33 per line and leaves 0.01 for the remainder step.
						 BigDecimal tempAmount=new BigDecimal((vouInv.getItemAmount()-vouInv.getClubbedItemAmount())*bottomDiscount/totalAmount);
							tempAmount=tempAmount.setScale(2, RoundingMode.HALF_UP);
							vouInv.setBifurcatedAmount(tempAmount.doubleValue());
							tempIterativeAmount=tempIterativeAmount-tempAmount.doubleValue();

							
							tempAmount=new BigDecimal((vouInv.getItemAmount()-vouInv.getClubbedItemAmount())*taxableAddLess/totalAmount);
							tempAmount=tempAmount.setScale(2, RoundingMode.HALF_UP);
							vouInv.setTaxableAddLess(tempAmount.doubleValue());
							tempIterativeAddLess=tempIterativeAddLess-tempAmount.doubleValue();
							
							// j remembers the index of the last line that received a share; it
							// stays 0 when no line qualifies, so the whole remainder then lands on
							// the first line.
							j=i;
			      }
			   i++;
			   }
		
		  // Adds what rounding left over to the last qualifying line, e.g. 33.33 + 0.01 = 33.34,
		  // so the line shares sum to the document figures up to double precision.
		  VoucherInventoryViewModel vouInv = listVouInv.get(j);
		  vouInv.setBifurcatedAmount(vouInv.getBifurcatedAmount()+tempIterativeAmount);
		  vouInv.setTaxableAddLess(vouInv.getTaxableAddLess()+tempIterativeAddLess);
	}
	
	/**
	 * Walks the lines in order, remembering the value-calculation method of the most recent
	 * ornament line, so each ornament governs the lines after it until the next ornament.
	 */
	private void separateClubbedAmountForMRPItems(List<VoucherInventoryViewModel> listVouInv) {
		int lastValueCalculationMethod = 0;
		int i=0;
		for (VoucherInventoryViewModel vouInv : listVouInv) {
			// An MRP ornament moves its clubbed item amount into mrpItemClubbedAmount and clears
			// it, so its own share is computed on its full item amount.
			if (vouInv.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				lastValueCalculationMethod = vouInv.getValueCalculationMethod();
				if (lastValueCalculationMethod == ItemValueCalculationMethod.MRP.ordinal()) {
					vouInv.setMrpItemClubbedAmount(vouInv.getClubbedItemAmount());
					vouInv.setClubbedItemAmount(0);
					
					listVouInv.set(i, vouInv);
				}
			} else if (lastValueCalculationMethod == ItemValueCalculationMethod.MRP.ordinal()) {
				vouInv.setMrpItemClubbedAmount(vouInv.getItemAmount());
				vouInv.setItemAmount(0);
				
				listVouInv.set(i, vouInv);
			}
			i++;
		}
	}

	/**
	 * Decides whether TCS applies to the current bill and computes its amount. It first looks for
	 * the same customer's other bills of the same day; if any exist, their items join the input's
	 * item list and their totals are included, otherwise only the current bill's items count.
	 * Alerts are appended to listOfErrorMessage, and the flag defaults to "No" when nothing sets
	 * it.
	 */
	@Override
	public TcsCalculationOutputViewModel checkAndCalculateTCSAmount(TcsCalculationInputViewModel tcsCalculationInputViewModel,List<String> listOfErrorMessage) {
		Long currentDocumentCode=0l;
		List<Long> listOfOwnCode=new ArrayList<>();
		List<Integer> itemCodeString=new ArrayList<>();
		int flagForPreviousBills=0;
		int allowCreditFlag=0;
		LocalDate openDate;
		List<Byte> paymentType=new ArrayList<>();
		List<Integer> componentType=new ArrayList<>();
		List<Object[]> resultSet=new ArrayList<>();
		TcsCalculationOutputViewModel tcsCalculationOutputViewModel=new TcsCalculationOutputViewModel();
		openDate=dateUtility.getLocalDateFormattedString(tcsCalculationInputViewModel.getCurrentDate());
		currentDocumentCode=(long) tcsCalculationInputViewModel.getDocumentOwnCode();
		// Payment types excluded from the previous-bill search: 2, 3 and 4 when allowCreditFlag is
		// 1, otherwise 0, 3 and 4.
		if(tcsCalculationInputViewModel.getAllowCreditFlag()==1) {
			allowCreditFlag=2;
		}
		paymentType.add((byte) allowCreditFlag);
		paymentType.add((byte) 3);
		paymentType.add((byte) 4);
		
		// Component codes whose values are summed per previous bill; getTcsAmount later uses that
		// sum as the bill's amount.
		componentType.add(100);
		componentType.add(28);
		componentType.add(10);
		
		StringBuilder queryString=new StringBuilder(200);
		// Finds other non-cancelled, printed documents of the same customer, date, financial year
		// and template list, excluding the current document, that have at least one non-cancelled
		// payment row of a type outside the excluded list; each result row is [ownCode, summed
		// component value].
		queryString.append(" select a.ownCode,sum(coalesce(c.componentValue,0))  from DocumentMain a LEFT JOIN  DocumentField c ON a.ownCode=c.id.documentOwnCode and a.finYearCode=c.finYearCode   WHERE a.tenantCode=:tenantCode and a.compCode =:compCode  AND a.documentTemplateCode IN (:templateList)  AND exists (select b.documentOwnCode from DocumentPaymentDetail b where a.ownCode=b.documentOwnCode and a.finYearCode=b.finYearCode AND b.paymentType NOT IN (:paymentType) AND b.cancelFlag <> 1)  AND a.cancelFlag <> 1  AND a.ownCode <>").append(currentDocumentCode);
		queryString.append("AND  a.personCode =:customerCode  AND c.id.componentCode IN (:componentType) And a.documentDate =:currentDate And a.printCount <> 0 and a.finYearCode=:finYearCode  Group By a.ownCode ");
		Query hqlQuery=documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("customerCode",tcsCalculationInputViewModel.getCustomerCode());
		hqlQuery.setParameter("currentDate",openDate);
		hqlQuery.setParameterList("templateList",tcsCalculationInputViewModel.getTemplateCode());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameterList("paymentType",paymentType);
		hqlQuery.setParameterList("componentType",componentType);
		if (!hqlQuery.list().isEmpty()) {
			resultSet=hqlQuery.list();
			for (Object[] objects : resultSet) {
				listOfOwnCode.add(Long.parseLong(objects[0].toString()));
			}
			
			// Flag 1 tells getTcsAmount to add the previous bills' totals and to take the
			// multiple-bills path.
			flagForPreviousBills=1;
			// The previous bills' items are appended to the caller's TcsItemsAmount list, so this
			// call changes the input object.
			tcsCalculationInputViewModel.getTcsItemsAmount().addAll(inventoryApis.getItemsListForTCSCalculation(listOfOwnCode));
			if (!tcsCalculationInputViewModel.getTcsItemsAmount().isEmpty()) {
				// Distinct item codes drive the limit lookup; with no items, neither the lookup
				// nor the applicability check runs and the flag ends as "No".
				itemCodeString=tcsCalculationInputViewModel.getTcsItemsAmount().stream().map(a->a.getItemCode()).distinct().collect(Collectors.toList());	
			}
			
			if(!itemCodeString.isEmpty()) {
				getTcsDeductionLimit(tcsCalculationInputViewModel,itemCodeString);
				tcsCalculationOutputViewModel=checkTcsApplicable(tcsCalculationInputViewModel,flagForPreviousBills,listOfOwnCode,resultSet,listOfErrorMessage);		
			}
			
		}else {
			
			if (!tcsCalculationInputViewModel.getTcsItemsAmount().isEmpty()) {
				itemCodeString=tcsCalculationInputViewModel.getTcsItemsAmount().stream().map(a->a.getItemCode()).distinct().collect(Collectors.toList());	
			}
			
			if(!itemCodeString.isEmpty()) {
				getTcsDeductionLimit(tcsCalculationInputViewModel,itemCodeString);
				// null is passed for the own-code list because getTcsAmount reads it only when
				// flagForPreviousBills is 1.
				tcsCalculationOutputViewModel=checkTcsApplicable(tcsCalculationInputViewModel,flagForPreviousBills,null,resultSet,listOfErrorMessage);		
			}
		}
		
		// A flag still unset after the checks is reported as "No"; this covers no items, no slab
		// group above its limit and the branches further down that set nothing.
		if (tcsCalculationOutputViewModel.getTcsApplicableFlag()==null) {
			tcsCalculationOutputViewModel.setTcsApplicableFlag("No");
		}
		return tcsCalculationOutputViewModel;
	}

	/**
	 * Looks up the TCS limit of each item code and writes it into the tcsSlab of every input item
	 * with that code; items without a result row keep the slab they had.
	 */
	private void getTcsDeductionLimit(TcsCalculationInputViewModel tcsCalculationInputViewModel,List<Integer> itemCodeString) {
		 List<Object[]> resultList=new ArrayList<Object[]>();
		 
		 
		 // Result rows are [itemCode, tcsDescription, tcsLimit], reached by following the item's
		 // master field 35 to a secondary master record whose detail fields 1 and 2 hold the
		 // description and the limit.
		 String queryString=" select a.masterCode as itemCode, d.fieldValue AS tcsDescription,e.fieldValue AS tcsLimit FROM PrimeMaster a JOIN PrimeMasterDetail b ON a.compCode=b.compCode AND  a.ownCode=b.id.mainTableOwnCode  AND b.id.fieldNo=35 JOIN SecondaryMaster c ON b.compCode =c.compCode AND c.masterCode=b.fieldValue AND  c.masterType =122  JOIN SecondaryMasterDetail d ON c.compCode= d.compCode AND c.ownCode=d.id.mainTableOwnCode  AND d.id.fieldNo=1 JOIN SecondaryMasterDetail e ON c.compCode= e.compCode AND c.masterType=e.masterType AND  c.masterCode=e.masterCode AND e.id.fieldNo=2 WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.masterType=:masterItem  AND a.masterCode in (:itemCode) ";
		 Query hqlQuery=documentDataRepository.createQuery(queryString);
		 hqlQuery.setParameter("masterItem",108);
		 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		 hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		 hqlQuery.setParameterList("itemCode",itemCodeString);
		 if (!hqlQuery.list().isEmpty()) {
			 resultList=hqlQuery.list();
			 for (Object[] objects : resultList) {
                 int itemCode=(int)objects[0];
                 // The limit is stored as text and parsed as a double; a non-numeric value throws
                 // NumberFormatException.
                 double tcsLimit=Double.parseDouble(objects[2].toString());
                 for (TcsItemsAmount tcsItemsAmount : tcsCalculationInputViewModel.getTcsItemsAmount()) {
                	if(tcsItemsAmount.getItemCode()==itemCode) {
                		tcsItemsAmount.setTcsSlab(tcsLimit);
                	}
   				}
			}
		 }
	}

	/**
	 * Groups the item amounts by distinct TCS slab, summing amounts per slab, and hands the groups
	 * to getTcsAmount. Example: items of 150000 and 100000 under a 200000 slab and one of 50000
	 * under a 500000 slab give the groups 250000/200000 and 50000/500000.
	 */
	private TcsCalculationOutputViewModel checkTcsApplicable(TcsCalculationInputViewModel tcsCalculationInputViewModel,int flagForPreviousBills, List<Long> listOfOwnCode, List<Object[]> resultSet,List<String> listOfAlertMessages) {
		List<TcsItemsAmount> listOfTcsItemsAmount=new ArrayList<>();
		List<Double> tcsSlab=new ArrayList<>();
		TcsCalculationOutputViewModel outputViewModel=new TcsCalculationOutputViewModel();
		double totalAmount=0.0;
		
		tcsSlab=tcsCalculationInputViewModel.getTcsItemsAmount().stream().map(a->a.getTcsSlab()).distinct().collect(Collectors.toList());
		if (!tcsCalculationInputViewModel.getTcsItemsAmount().isEmpty()) {
			for (Double tcsSlabObject : tcsSlab) {
				TcsItemsAmount tcsItemsAmount2=new TcsItemsAmount(); 
				for (TcsItemsAmount tcsItemsAmount : tcsCalculationInputViewModel.getTcsItemsAmount()) {
					// Exact double equality finds the members of each group, since every group
					// slab is taken from the items' own values.
					if (tcsItemsAmount.getTcsSlab()==tcsSlabObject.doubleValue()) {
						totalAmount=totalAmount+tcsItemsAmount.getItemAmount();
						tcsItemsAmount2.setItemAmount(totalAmount);
						tcsItemsAmount2.setTcsSlab(tcsItemsAmount.getTcsSlab());
					}
				}
				// One group per distinct slab, in the order the slabs first appear; the running
				// total is reset after each group.
				listOfTcsItemsAmount.add(tcsItemsAmount2);
				totalAmount=0;
			}
		}
		
		if(!listOfTcsItemsAmount.isEmpty()) {
			outputViewModel=getTcsAmount(listOfTcsItemsAmount,tcsCalculationInputViewModel,flagForPreviousBills,listOfOwnCode,resultSet,listOfAlertMessages);
		}
		
		return outputViewModel;
	}

	/**
	 * Single-bill check: computes TCS on the current taxable amount, records the cash paid on the
	 * current document, then picks the flag and alert by whether the linked order had a cash
	 * advance or a URD amount is present.
	 */
	private TcsCalculationOutputViewModel checkTcsCompulsaryOrNot(TcsCalculationInputViewModel tcsCalculationInputViewModel,int flagForPreviousBills,double tcsSlab,List<String> listOfAlertMessages) {
		TcsCalculationOutputViewModel tcsCalculationOutputViewModel=new TcsCalculationOutputViewModel();
		List<Object[]> resultList=new ArrayList<Object[]>();
		double tcsAmount=0.0;
		double totalUrdAmount=0.0;
		int hasCashAdvance=0;
		int hasOrderReference=0;
		List<Long> listOfOwnCode=new ArrayList<>();
		double totalCashAmount=0.0;
		
		listOfOwnCode.add((long) tcsCalculationInputViewModel.getDocumentOwnCode());
		
		
		// Example: taxable 250000 at 1 percent gives 2500.00, and Math.round(2500.49) keeps 2500;
		// 2500.30 becomes round(2500.79) = 2501, so any fraction of at least 0.01 rounds up.
		tcsAmount=tcsCalculationInputViewModel.getTaxableAmount()*tcsCalculationInputViewModel.getTcsPercentage()/100;
		tcsCalculationOutputViewModel.setTcsAmount(Math.round(tcsAmount+0.49));
		
		totalUrdAmount=tcsCalculationInputViewModel.getUrdAmount();
		// Only the current document's own code is queried, so the cash total covers this bill
		// alone.
		totalCashAmount=getCashAmountFromBills(listOfOwnCode);
		
		tcsCalculationOutputViewModel.setTotalCashAmount(totalCashAmount);
		
		// The order reference goes in slots 3 and 4 of a five-slot row, the slots where
		// getComponentValues rows hold orderReferenceCode and orderType; here slot 4 carries the
		// order description.
		if (tcsCalculationInputViewModel.getOrderReferenceCode()>0) {
			Object[] objectArray=new Object[5];
			objectArray[3]=tcsCalculationInputViewModel.getOrderReferenceCode();
			objectArray[4]=tcsCalculationInputViewModel.getOrderDescription();
			resultList.add(objectArray);
			hasCashAdvance= scmService.getOrderPaymentTypeForTCS(resultList);
		}
		
		// Every branch sets the flag to "Yes" and differs only in the alert text: a cash advance
		// on the order first, then a positive URD amount, then the general cash-payment notice.
		// The flag stays unset only if scmService returns a negative value while an order
		// reference exists.
		if(hasCashAdvance>0) {
			tcsCalculationOutputViewModel.setTcsApplicableFlag("Yes");
			listOfAlertMessages.add("This Sale Bill  Contains Total amount Worth More Than "+tcsSlab+" Advance  Is  Taken In Bill . So That 1 % TCS Requires To Be Collected From Customer");
		}else if (hasCashAdvance==0||tcsCalculationInputViewModel.getOrderReferenceCode()==0){
			if(totalUrdAmount>0) {
				tcsCalculationOutputViewModel.setTcsApplicableFlag("Yes");
				listOfAlertMessages.add("This Sale Bill  Contains Total amount Worth More Than "+tcsSlab+"  Urd Is Taken In Bill . So That 1 % TCS Requires To Be Collected From Customer");
		}else {
				tcsCalculationOutputViewModel.setTcsApplicableFlag("Yes");
				listOfAlertMessages.add("This Bill Contains Ornaments Worth More Than "+tcsSlab+" Because Of This , If Payment Made By Cash 1 % TCS Requires To Be Collected From Customer ");
		}
	}
		
		return tcsCalculationOutputViewModel;
}

	/**
	 * Checks the slab groups in order and acts only on the first whose summed amount exceeds its
	 * slab; if none does, the returned output has no flag set.
	 */
	private TcsCalculationOutputViewModel getTcsAmount(List<TcsItemsAmount> listOfTcsItemsAmount,TcsCalculationInputViewModel tcsCalculationInputViewModel,int flagForPreviousBills, List<Long> listOfOwnCode, List<Object[]> resultSet,List<String> listOfAlertMessages) {
		double totalBillsAmount=0.0;
		double tcsAmount=0.0;
		double totalCashAmount=0.0;
		
		TcsCalculationOutputViewModel outputViewModel=new TcsCalculationOutputViewModel();
		for (TcsItemsAmount objectList : listOfTcsItemsAmount) {
			if (objectList.getItemAmount() > objectList.getTcsSlab()) {
				
				if(flagForPreviousBills==1) {
					if(!resultSet.isEmpty()) {
						for (Object[] objects : resultSet) {
							totalBillsAmount=totalBillsAmount+Double.parseDouble(objects[1].toString());
						}
					}
					// The previous bills' summed component values are added to the current taxable
					// amount before the percentage is applied, e.g. 150000 + 60000 at 1 percent
					// gives 2100.
					tcsAmount=(totalBillsAmount+tcsCalculationInputViewModel.getTaxableAmount())*tcsCalculationInputViewModel.getTcsPercentage()/100;
					outputViewModel.setTcsAmount(Math.round(tcsAmount+0.49));
					 // Cash is totalled over the previous bills only, since the current document
					 // was excluded from their code list.
					 totalCashAmount=getCashAmountFromBills(listOfOwnCode);
					 outputViewModel.setTotalCashAmount(totalCashAmount);
					 // Bill numbers come back as series-number strings and are listed in the alert
					 // text.
					 String sqlQuery= " select concat(documentSeries,'-',documentNo) From DocumentMain where compCode =:compCode  and ownCode in (:listOfOwnCode)";
					 Query hqlQuery=documentDataRepository.createQuery(sqlQuery);
					 hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
					 hqlQuery.setParameterList("listOfOwnCode",listOfOwnCode);
					 List<String> listOfBills=hqlQuery.list();
					 outputViewModel=checkTcsCompulsoryOrNotForMultipleBills(tcsCalculationInputViewModel,outputViewModel,listOfBills,listOfOwnCode,objectList.getTcsSlab(),listOfAlertMessages);
				}else {
					// Without previous bills, the current bill alone is checked.
					outputViewModel=checkTcsCompulsaryOrNot(tcsCalculationInputViewModel,flagForPreviousBills,objectList.getTcsSlab(),listOfAlertMessages);
				}
				break;
			}
		}
		
		return outputViewModel;
	}

	/**
	 * Multiple-bills check over the previous bills' component rows: sums their URD amounts,
	 * detects any order reference, adds the current bill's order reference when none of them has
	 * one, then asks scmService about a cash advance across all rows. The current bill's URD
	 * amount is added only when no cash advance is found.
	 */
	private TcsCalculationOutputViewModel checkTcsCompulsoryOrNotForMultipleBills(TcsCalculationInputViewModel inputViewModel,TcsCalculationOutputViewModel outputViewModel,List<String> listOfBills,List<Long> listOfOwnCode,double tcsSlab,List<String> listOfAlertMessages) {
		List<Object[]> resultObjectList=new ArrayList<>();
		double totalUrdAmount=0.0;
		int hasCashAdvance=0;
		int hasOrderReference=0;
		
		resultObjectList=getComponentValues(listOfOwnCode);
		
		
		if(!resultObjectList.isEmpty()) {
			for (Object[] objects : resultObjectList) {
				
				// Columns follow getComponentValues: index 2 is oldMetalAmount and index 3 is
				// orderReferenceCode, both 0 when the component is absent.
				totalUrdAmount=totalUrdAmount+Double.parseDouble(objects[2].toString());
				
				if (Long.parseLong(objects[3].toString())>0) {
					hasOrderReference=1;
				}
			}
			
			// The current bill's order reference is appended as a five-slot row only when no
			// previous bill had one.
			if (hasOrderReference==0&&inputViewModel.getOrderReferenceCode()>0) {
				Object[] objectArray=new Object[5];
				objectArray[3]=inputViewModel.getOrderReferenceCode();
				objectArray[4]=inputViewModel.getOrderDescription();
				resultObjectList.add(objectArray);
				hasOrderReference=1;
			}
			
			if(hasOrderReference==1) {
				// scmService receives every row, including rows whose order reference is 0.
				hasCashAdvance= scmService.getOrderPaymentTypeForTCS(resultObjectList);		
			}
			
			// As in the single-bill check, each branch sets "Yes" and differs only in its alert;
			// an empty component result leaves the flag unset, which the caller reports as "No".
			if(hasCashAdvance>0) {
				outputViewModel.setTcsApplicableFlag("Yes");
				listOfAlertMessages.add("Todays All Bills Of Customer  Contain Ornaments Worth More Than Rs."+tcsSlab+" Part Of Advance Is Made By Cash . So That 1 % TCS Requires To Be Collected From Customer  Bill Nos are -: "+ listOfBills);
			}else if (hasCashAdvance==0||hasOrderReference==0){
		         	totalUrdAmount=totalUrdAmount+inputViewModel.getUrdAmount();
			         if(totalUrdAmount>0) {
				         outputViewModel.setTcsApplicableFlag("Yes");
				         listOfAlertMessages.add("Todays All Bills Of Customer  Contain Ornaments Worth More Than Rs."+tcsSlab+" Urd Is Taken In Bill. So That 1 % TCS Requires To Be Collected From Customer  Bill Nos are -: "+ listOfBills);
		}else {
			outputViewModel.setTcsApplicableFlag("Yes");
			listOfAlertMessages.add("Todays All Bills Of Customer Ornaments Worth More Than Rs."+tcsSlab+" Because Of This If Payment Made By Cash  1 % TCS Requires To Be Collected From Customer. Bill Nos are -: "+ listOfBills);
		}
	}

	}
		return outputViewModel;
}
	
	/**
	 * Returns one row per document as [ownCode, documentTemplateCode, oldMetalAmount,
	 * orderReferenceCode, orderType]; the LEFT JOINs with coalesce give 0 for a missing component,
	 * so callers can parse every column.
	 */
	private List<Object[]> getComponentValues(List<Long> documentOwnCode) {
		List<Object[]> resultObjectList=new ArrayList<>();
		StringBuilder queryString=new StringBuilder();
		
		queryString.append(" SELECT a.ownCode,a.documentTemplateCode,coalesce(b1.componentValue,0) AS oldMetalAmount, coalesce(c.componentValue,0) AS orderReferenceCode, coalesce(d.componentValue,0) AS  orderType FROM DocumentMain a "
				+ "  LEFT JOIN DocumentField b1 ON a.ownCode=b1.id.documentOwnCode  AND b1.id.componentCode= 11 and a.finYearCode=b1.finYearCode "
				+ " LEFT JOIN DocumentField c ON a.ownCode=c.id.documentOwnCode AND c.id.componentCode= 84 and a.finYearCode=c.finYearCode "
				+ " LEFT JOIN DocumentField d ON a.ownCode=d.id.documentOwnCode AND d.id.componentCode= 95 and a.finYearCode=d.finYearCode "
				+ " WHERE a.compCode=:compCode AND a.ownCode in (:docCode) AND a.finYearCode=:finYearCode  "
				+ " GROUP BY a.ownCode,b1.id.componentCode");
		
		Query hqlQuery=documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("docCode",documentOwnCode);
		hqlQuery.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		resultObjectList=hqlQuery.list();
		
		return resultObjectList;
	}

	/**
	 * Sums the amounts of payment rows of type 1 for the given documents and returns 0 when there
	 * are none.
	 */
	private double getCashAmountFromBills(List<Long> listOfOwnCode) {
		double totalCashAmount=0.0;
		List<DocumentPaymentDetail> documentPaymentDetails=new ArrayList<>();
		Criteria criteria=documentDataRepository.createCriteria(DocumentPaymentDetail.class);
		criteria.add(Restrictions.in("documentOwnCode", listOfOwnCode)).add(Restrictions.eq("paymentType", (byte)1));
		if(criteria.list().isEmpty()) {
			return totalCashAmount;
		}else {
			documentPaymentDetails=criteria.list();
		for (DocumentPaymentDetail documentPaymentDetail : documentPaymentDetails) {
			totalCashAmount=totalCashAmount+documentPaymentDetail.getAmount().doubleValue();
		}
		}
		return totalCashAmount;
	}
	
	/**
	 * Spreads the document-level tax entries onto the unclubbed copies and returns one map per
	 * line item. Pass one assigns rates and rounded amounts to matching copies and moves rounding
	 * differences onto one copy; pass two groups consecutive copies by line-item number. Each map
	 * has lineNo, sGst, cGst, iGst, cessGst and the rate keys sgstP, cGstp, IGstp and cessGstp.
	 */
	private List<Map<String, Object>> calculateItemWiseGst(List<AccountsTransactionEntity> listOfAccEntitiesCopy,List<AccountsTransactionEntity> listOfAccGstEntities,
			TaxCalculationOutputViewModel taxOutput) throws CloneNotSupportedException {
		int tempLineNo = 0;
		double totalSGst = 0.0;
		double totalIGst = 0.0;
		double totalCGst = 0.0;
		double totalCSGst = 0.0;
		int accCnt=0,cnt=0;
		AccountsTransactionEntity accEntity=new AccountsTransactionEntity();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		List<Map<String, Object>> gstMapList = new ArrayList<>();
		for (AccountsTransactionEntity acc1 : listOfAccGstEntities) {
			// Entries with zero amount, and entries whose accEntryType is above 1, are not spread
			// onto the copies.
			if(acc1.getAmount()==0) {
				continue;
			}
			if(acc1.getAccEntryType()<=1) {
			cnt=0;
			accCnt=0;
			totalSGst = 0.0;
			totalIGst = 0.0;
			totalCGst = 0.0;
			totalCSGst = 0.0;
			for (AccountsTransactionEntity acc2 : listOfAccEntitiesCopy) {
				// Copies with zero taxable amount are skipped but still counted, so cnt keeps
				// matching the list index used by get and remove below.
				if(acc2.getTaxableAmount()==0) {
					cnt++;
					continue;
				}
				// A copy matches on account code and line-item tax type; each component is its
				// taxable amount times acc1's rate over 100, rounded to two places HALF_UP and
				// made positive.
				if ((acc1.getAccountCode() == acc2.getAccountCode())&&(acc1.getLineItemTaxTypeCode()==acc2.getLineItemTaxTypeCode())) {
					acc2.setCessPer(acc1.getCessPer());
					acc2.setCessAmount(new BigDecimal((acc2.getTaxableAmount() * acc1.getCessPer()) /100)
							.setScale(2, RoundingMode.HALF_UP).abs().doubleValue());

					acc2.setStateTaxPer(acc1.getStateTaxPer());
					acc2.setStateTax(new BigDecimal((acc2.getTaxableAmount() * acc1.getStateTaxPer()) /100)
							.setScale(2, RoundingMode.HALF_UP).abs().doubleValue());

					acc2.setInterStateTaxPer(acc1.getInterStateTaxPer());
					acc2.setInterStateTax(new BigDecimal((acc2.getTaxableAmount() * acc1.getInterStateTaxPer()) /100)
							.setScale(2, RoundingMode.HALF_UP).abs().doubleValue());

					acc2.setCentralTaxPer(acc1.getCentralTaxPer());
					acc2.setCentralTax(new BigDecimal((acc2.getTaxableAmount() * acc1.getCentralTaxPer()) /100)
							.setScale(2, RoundingMode.HALF_UP).abs().doubleValue());

					totalSGst += acc2.getStateTax();
					totalIGst += acc2.getInterStateTax();
					totalCGst += acc2.getCentralTax();
					totalCSGst += acc2.getCessAmount();
					// accCnt ends as the index of the last matching copy.
					accCnt= cnt;
					
				}
				cnt++;
			}
			
			// put the rounding difference against the tax entry on the last matching line
			if(accCnt>0) {
				AccountsTransactionEntity acc3=(AccountsTransactionEntity) listOfAccEntitiesCopy.get(accCnt).clone();
				// Example: copies of 33.33, 33.33 and 33.34 at 2.5 percent give 0.83 each, 2.49 in
				// all; with acc1 showing 2.50 the last copy becomes 0.83 - 2.49 + 2.50 = 0.84.
				// Nothing is adjusted when the last match sits at index 0.
				acc3.setStateTax(new BigDecimal((acc3.getStateTax()-totalSGst)+new BigDecimal(acc1.getStateTax()).abs().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
				acc3.setCentralTax(new BigDecimal((acc3.getCentralTax()-totalCGst)+new BigDecimal(acc1.getCentralTax()).abs().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
				acc3.setInterStateTax(new BigDecimal((acc3.getInterStateTax()-totalIGst)+new BigDecimal(acc1.getInterStateTax()).abs().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
				acc3.setCessAmount(new BigDecimal((acc3.getCessAmount()-totalCSGst)+new BigDecimal(acc1.getCessAmount()).abs().doubleValue()).setScale(2, RoundingMode.HALF_UP).doubleValue());
				// The adjusted clone replaces the copy at the same index, so list order and line
				// grouping are kept.
				listOfAccEntitiesCopy.remove(accCnt);
				listOfAccEntitiesCopy.add(accCnt, acc3);		
			}
			
		  }
		}
		totalSGst = 0.0;
		totalIGst = 0.0;
		totalCGst = 0.0;
		totalCSGst = 0.0;
		// Pass two relies on copies of the same line item being adjacent; a line number that
		// reappears later yields a second map.
		for (AccountsTransactionEntity acc2 : listOfAccEntitiesCopy) {
			// A change of line number closes the previous line's map; tempLineNo 0 marks the first
			// copy, so nothing is emitted before it.
			if (tempLineNo != 0 && tempLineNo != acc2.getLineItemNo()) {
				resultMap.put("lineNo", tempLineNo);
				// sGst and cGst are reported as 0 per line when the document totals for both are
				// 0, and iGst likewise when the document iGst is 0, so per-line figures follow the
				// components the document actually carries.
				if (taxOutput.getSGstAmount()==0 && taxOutput.getcGstAmount()==0) {
					resultMap.put("sGst", 0.0);
					resultMap.put("cGst", 0.0);
				} else {
					resultMap.put("sGst", new BigDecimal(totalSGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
					resultMap.put("cGst", new BigDecimal(totalCGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
				}
				if (taxOutput.getIGstAmount() != 0)
					resultMap.put("iGst", new BigDecimal(totalIGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
				else
					resultMap.put("iGst", 0.0);

				resultMap.put("cessGst", new BigDecimal(totalCSGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
				// Rates come from the last copy of the line with non-zero taxable amount; a line
				// without one reuses the previous line's rates, or a fresh entity's for the very
				// first line.
				resultMap.put("sgstP",accEntity.getStateTaxPer());
				resultMap.put("cGstp", accEntity.getCentralTaxPer());
				resultMap.put("IGstp", accEntity.getInterStateTaxPer());
				resultMap.put("cessGstp", accEntity.getCessPer());
				gstMapList.add(resultMap);
				resultMap = new HashMap<String, Object>();
				totalSGst = 0.0;
				totalIGst = 0.0;
				totalCGst = 0.0;
				totalCSGst = 0.0;
			}
			
			if (acc2.getTaxableAmount() != 0)
			 {
				accEntity = acc2;
				totalSGst += acc2.getStateTax();
				totalCGst += acc2.getCentralTax();
				totalIGst += acc2.getInterStateTax();
				totalCSGst += acc2.getCessAmount();
			 
				
			}
			
			tempLineNo = acc2.getLineItemNo();
			
		}
		// The last line is emitted after the loop; with no copies at all this gives one map with
		// lineNo 0 and zero amounts.
		if (taxOutput.getSGstAmount()==0 && taxOutput.getcGstAmount()==0) {
			resultMap.put("sGst", 0.0);
			resultMap.put("cGst", 0.0);
		} else {
			resultMap.put("sGst", new BigDecimal(totalSGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
			resultMap.put("cGst", new BigDecimal(totalCGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
		}
		if (taxOutput.getIGstAmount() != 0)
			resultMap.put("iGst", new BigDecimal(totalIGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
		else
			resultMap.put("iGst", 0.0);
		resultMap.put("lineNo", tempLineNo);
		resultMap.put("cessGst", new BigDecimal(totalCSGst).setScale(2, RoundingMode.HALF_UP).doubleValue());
		resultMap.put("sgstP",accEntity.getStateTaxPer());
		resultMap.put("cGstp", accEntity.getCentralTaxPer());
		resultMap.put("IGstp", accEntity.getInterStateTaxPer());
		resultMap.put("cessGstp", accEntity.getCessPer());
		gstMapList.add(resultMap);
		return gstMapList;
	}

	/**
	 * Object.clone gives a shallow copy whose fields refer to the same services.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return (IndirectTaxCalculationServiceImpl) super.clone();
	}

	/**
	 * Sets the product account group on ornament lines and replaces item codes of service-charge
	 * lines using the service-item map of the nearest preceding ornament's product group;
	 * service-charge lines before any ornament, or under a group with no map, keep their codes.
	 */
	@Override
	public void updateLabourChargesItemDetails(List<VoucherInventoryViewModel> listofVoucherInventoryMovement) {

		Map<Integer, Integer> serviceMap = new HashMap<Integer, Integer>();
		Integer productGroup = 0;
		String value = "1";
		
		Map<Integer, Integer> productGroupDetails = new LinkedHashMap<Integer, Integer>();
		Map<Integer, Map<String, Integer>> groupSrvice = new LinkedHashMap<Integer, Map<String, Integer>>();
		List<Integer> itemcode = new ArrayList<Integer>();
        
		Map<String, Integer> serviceItem  = new HashMap<String,Integer>();
        // groupSrvice maps a product group code to a map from service key to item code.
        groupSrvice=masterUtilityService.getServiceItemDetails();
		

		for (VoucherInventoryViewModel voucherInventoryViewModel : listofVoucherInventoryMovement) {
		 
         
         if (voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
			
      	   productGroup = 0;
      	
      	   // productGroupDetails caches the group per item code so repeated items skip the master
      	   // lookup; an uncached item has master field 32 fetched and parsed as an integer, and a
      	   // non-numeric value throws NumberFormatException.
      	   if(productGroupDetails.containsKey(voucherInventoryViewModel.getItemCode())) {
      		   productGroup = productGroupDetails.get(voucherInventoryViewModel.getItemCode());
      	   }

      	   if(productGroup == null||!productGroupDetails.containsKey(voucherInventoryViewModel.getItemCode())||(productGroup==0&&Integer.valueOf(value)!=productGroup)){
      		   value =masterUtilityService.getMasterFieldValue(documentRepository.getTenantIdentity().getCompCode(),documentRepository.getTenantIdentity().getTenantCode(),MasterTypes.MASTER_ITEM,voucherInventoryViewModel.getItemCode(),32);
      		   productGroupDetails.put(voucherInventoryViewModel.getItemCode(),Integer.valueOf(value));
      		   serviceItem = groupSrvice.get(Integer.valueOf(value));
      	   }else {
      		value = productGroup.toString();
      		serviceItem = groupSrvice.get(productGroup);		
      	   }
      	   // The group is stored on the ornament line, and serviceItem stays selected for the
      	   // service-charge lines that follow it.
      	   voucherInventoryViewModel.setProductAccGroup(Integer.parseInt(value));
      	   
      	 

         }  else if(serviceItem!=null&&voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
      	   // For each key, a key equal to the line's tag ignoring case with a positive item code
      	   // sets the code and skips the unit checks; otherwise unit codes 1, 6 and 11 map to
      	   // labourcharges, 2, 7 and 12 to wastage, and 3, 9 and 13 to othercharges. When several
      	   // keys match, the last one visited sets the item code.
      	   for(String key : serviceItem.keySet()) {
      		   if(key.compareToIgnoreCase(voucherInventoryViewModel.getTag()) == 0 && serviceItem.get(key)>0) {
      			   voucherInventoryViewModel.setItemCode(serviceItem.get(key));
      			   continue;
      		   }
      		  
      		 if((voucherInventoryViewModel.getUnitCode() == 1||voucherInventoryViewModel.getUnitCode() == 6||voucherInventoryViewModel.getUnitCode() == 11)&&key.compareToIgnoreCase("labourcharges") == 0) {
          		 voucherInventoryViewModel.setItemCode(serviceItem.get(key));
          	   }
      		
      		if((voucherInventoryViewModel.getUnitCode() == 2||voucherInventoryViewModel.getUnitCode() == 7||voucherInventoryViewModel.getUnitCode() == 12)&&key.compareToIgnoreCase("wastage") == 0) {
          		 voucherInventoryViewModel.setItemCode(serviceItem.get(key));
          	   }
      		if((voucherInventoryViewModel.getUnitCode() == 3||voucherInventoryViewModel.getUnitCode() == 9||voucherInventoryViewModel.getUnitCode() == 13)&&key.compareToIgnoreCase("othercharges") == 0) {
          		 voucherInventoryViewModel.setItemCode(serviceItem.get(key));
          	   }
      	   }
      	
         } 
		}	
	}

	/**
	 * Same spread as bifurcateAmountInInventoryModel, but both the total and each share use item
	 * amount less clubbed item amount and clubbed service-charges amount; when every non-deleted
	 * line has a positive net amount, the remainder holds only rounding.
	 */
	@Override
	public void bifurcateAmountInInventoryModelWhileSave(List<VoucherInventoryViewModel> listVouInv,
			double bottomDiscount, double taxableAddLess) {
		
		if(listVouInv.isEmpty()) {return;}
		
		if(bottomDiscount==0&&taxableAddLess==0) {return;}
		
		double tempIterativeAmount=bottomDiscount;
		double tempIterativeAddLess=taxableAddLess;
		
		separateClubbedAmountForMRPItems(listVouInv);
		
		double totalAmount=0;
		// Example: an item of 1000 with 200 clubbed and 100 in service charges has a base of 700;
		// with another line of 300 and a discount of 50, the shares are 35.00 and 15.00.
		totalAmount=listVouInv.stream().filter(a->a.getActionRequest()<OperationType.DELETE.ordinal()).mapToDouble(a->a.getItemAmount()-a.getClubbedItemAmount()-a.getClubbedServiceChargesAmount()).sum();
		
		int i=0;
		int j=0;
		for (VoucherInventoryViewModel vouInv : listVouInv) {
			      if(vouInv.getActionRequest()<OperationType.DELETE.ordinal()&&(vouInv.getItemAmount()-vouInv.getClubbedItemAmount()-vouInv.getClubbedServiceChargesAmount())>0) {
						 BigDecimal tempAmount=new BigDecimal((vouInv.getItemAmount()-vouInv.getClubbedItemAmount()-vouInv.getClubbedServiceChargesAmount())*bottomDiscount/totalAmount);
							tempAmount=tempAmount.setScale(2, RoundingMode.HALF_UP);
							vouInv.setBifurcatedAmount(tempAmount.doubleValue());
							tempIterativeAmount=tempIterativeAmount-tempAmount.doubleValue();

							
							tempAmount=new BigDecimal((vouInv.getItemAmount()-vouInv.getClubbedItemAmount()-vouInv.getClubbedServiceChargesAmount())*taxableAddLess/totalAmount);
							tempAmount=tempAmount.setScale(2, RoundingMode.HALF_UP);
							vouInv.setTaxableAddLess(tempAmount.doubleValue());
							tempIterativeAddLess=tempIterativeAddLess-tempAmount.doubleValue();
							
							j=i;
			      }
			   i++;
			   }
		
		  // The remainder goes to the last line with a positive net amount, or to the first line
		  // when none has one.
		  VoucherInventoryViewModel vouInv = listVouInv.get(j);
		  vouInv.setBifurcatedAmount(vouInv.getBifurcatedAmount()+tempIterativeAmount);
		  vouInv.setTaxableAddLess(vouInv.getTaxableAddLess()+tempIterativeAddLess);
		
	}

	}
