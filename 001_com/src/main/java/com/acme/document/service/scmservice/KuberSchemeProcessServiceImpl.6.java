package com.acme.document.service.scmservice;

import com.acme.accounting.core.persistence.AccountsMaster;
import com.acme.accounting.core.persistence.ConstitutionwiseTaxSlabsMaster;
import com.acme.accounting.core.persistence.IncomeTaxConstitutionsMaster;
import com.acme.accounting.core.persistence.IncomeTaxSectionsMaster;
import com.acme.accounting.service.AccountMasterService;
import com.acme.accounting.service.TDSService;
import com.acme.accounting.service.model.TDSModel;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.crm.core.persistence.GiftCurrency;
import com.acme.crm.service.CRMMasterService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.GSTService;
import com.acme.document.service.accounts.IndirectTaxCalculationService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.TaxCalculationInputViewModel;
import com.acme.document.service.model.document.TaxCalculationOutputViewModel;
import com.acme.document.service.model.document.TaxItemAmounts;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.inventory.service.model.ItemMasterModel;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.AutoNoGenerationService;
import com.acme.scm.service.ScmKuberSchemeService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KuberSchemeProcessServiceImpl extends BaseTransactionServiceForDocument implements KuberSchemeProcessService {

	private DocumentDataRepository documentDataRepository;
	private ScmKuberSchemeService scmKuberSchemeService;
	private InventoryMasterService invMasterService;
	private TDSService tdsService;
	private DateUtility dateUtility;
	private IndirectTaxCalculationService indirectTaxCalculationService;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private AccountMasterService accountMasterService;
	private ModulesWidgetsService modulesWidgetsService;
	private AccountMasterService accMasterService;
	private CRMMasterService crmMasterService;
	private SCMDataRepository sCMDataRepository;
	private AutoNoGenerationService autoNoGenerationService;
	@Autowired
	private GSTService gSTService;

	/*
	 * This method is used to calculate Tds and vat against order and gst against
	 * interest
	 * 
	 * @param KuberSchemeProcessModel,listOfMessage
	 */
	private void calculateTdsAndVatAgainstOrder(KuberSchemeProcessModel kuberSchemeProcessModel,
			List<String> listOfMessage) {
		Map<String, Object> requestMap = new HashMap<>();
		TDSModel tdsModel = new TDSModel();
		@SuppressWarnings("unused")
		DailyRateViewModel dailyRateModel = new DailyRateViewModel();
		@SuppressWarnings("unused")
		List<DailyRateViewModel> dailyRateModelList = new ArrayList<>();
		TaxCalculationInputViewModel taxCalculationInputViewModel = new TaxCalculationInputViewModel();
		List<TaxItemAmounts> itemAmounts = new ArrayList<TaxItemAmounts>();
		requestMap.put("accountCode", kuberSchemeProcessModel.getCustAccCode());
		requestMap.put("amount", kuberSchemeProcessModel.getInterest());
		requestMap.put("sectionCode", kuberSchemeProcessModel.getSectionCode());
		requestMap.put("constitutionCode", kuberSchemeProcessModel.getConstitutionCode());
		requestMap.put("panNo", kuberSchemeProcessModel.getPanNo());
		requestMap.put("fixStartCutting", true);
		tdsModel = tdsService.tdsCalculationProcess(requestMap, listOfMessage);
		kuberSchemeProcessModel.setTds(BigDecimal.valueOf(tdsModel.getTdsAmount()));
		kuberSchemeProcessModel.setTdsRate(BigDecimal.valueOf(tdsModel.getTdsPercentage()));
		// Net interest is interest minus TDS, for example 1000 − 100 = 900. The GST step below
		// works on this net figure.
		kuberSchemeProcessModel
				.setNetInterest((kuberSchemeProcessModel.getInterest().subtract(kuberSchemeProcessModel.getTds())));
		kuberSchemeProcessModel.setTdsAccountCode(tdsModel.getTdsAccountCode());
		kuberSchemeProcessModel.setTdsAccountName(tdsModel.getTdsAccountName());
		kuberSchemeProcessModel.setTaxableAmount(tdsModel.getTaxableAmount());
		kuberSchemeProcessModel.setTaxPercentage(tdsModel.getTdsPercentage());
		kuberSchemeProcessModel.setTaxAmount(tdsModel.getTdsAmount());
		kuberSchemeProcessModel.setCessPercentage(tdsModel.getCessPercentage());
		kuberSchemeProcessModel.setCessAmount(tdsModel.getCessPercentage());
		kuberSchemeProcessModel.setSurChargesPercentage(tdsModel.getSurChargePercentage());
		kuberSchemeProcessModel.setSurChargesAmount(tdsModel.getSurChargeAmount());
		// GST on interest is worked out only for scheme type 3 with a positive metal rate.
		// Otherwise only the TDS fields above are set.
		if (kuberSchemeProcessModel.getRate().compareTo(BigDecimal.ZERO) > 0
				&& kuberSchemeProcessModel.getSchemeType() == 3) {
			List<TaxCalculationOutputViewModel> taxModel = new ArrayList<>();
			// Tax Calculate Against Interest
			TaxItemAmounts taxItemAmounts = new TaxItemAmounts();
			itemAmounts = new ArrayList<TaxItemAmounts>();
			taxCalculationInputViewModel.setAccountingEffectTypeCode(0);
			taxCalculationInputViewModel.setBifurcatedAmount(0.0);
			// Tax is treated as included in the net interest, so it is taken out of that amount
			// rather than added on top.
			taxCalculationInputViewModel.setCalculateInclusiveTax(true);
			taxCalculationInputViewModel.setDocumentMasterCode(kuberSchemeProcessModel.getInstDocCode());
			taxCalculationInputViewModel.setVoucherTag("Sales");
			taxItemAmounts.setAmount(kuberSchemeProcessModel.getNetInterest().doubleValue());
			taxItemAmounts.setEntryClubPosition(EntryClubPosition.ORNAMENT);
			taxItemAmounts.setItemCode(kuberSchemeProcessModel.getItemCode());
			itemAmounts.add(taxItemAmounts);
			String documentDate = "";
			documentDate = dateUtility.getLocalDateFormattedString(kuberSchemeProcessModel.getDocDate());
			List<Map<String, Object>> ourGstList = new ArrayList<Map<String, Object>>();
			ourGstList = gSTService.getOurGSTNo(kuberSchemeProcessModel.getLocationCode());
			int stateCode = 0;
			if (!ourGstList.isEmpty()) {
				// The state code comes from the first GST registration of the location and stays 0
				// when there is none.
				stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
			}
			taxCalculationInputViewModel
					.setDocDate(dateUtility.getLocalDateFormattedString(kuberSchemeProcessModel.getDocumentDate()));
			taxCalculationInputViewModel.setCalcTax((byte) 1);
			taxCalculationInputViewModel.setStCode(stateCode);
			taxCalculationInputViewModel.setItemAmounts(itemAmounts);
			// If the tax call throws, taxModel stays the empty list, so IntMetal and VatAmt keep
			// their earlier values. Total metal is still recomputed from them. Only the first
			// output row is ever read.
			try {
				taxModel = indirectTaxCalculationService.calculateAndReturnIndirectTax(taxCalculationInputViewModel,
						true);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			// Metal conversion of the net interest after tax
			if (kuberSchemeProcessModel.getSchemeType() != 2) {
				if (!taxModel.isEmpty()) {
					// Interest metal is (net interest − tax) / metal rate, kept to 3 decimals with
					// half-up rounding. For example, (900 − 26.21) / 5000 = 0.174758, which
					// becomes 0.175. The rate check in the outer condition keeps this division
					// away from a zero rate.
					kuberSchemeProcessModel.setIntMetal(
							(BigDecimal.valueOf((kuberSchemeProcessModel.getNetInterest().doubleValue()
									- taxModel.get(0).getTaxAmount())
									/ kuberSchemeProcessModel.getRate().doubleValue())).setScale(3,
											RoundingMode.HALF_UP));
					kuberSchemeProcessModel.setVatAmt(taxModel.get(0).getTaxAmount());
				}
				kuberSchemeProcessModel
						.setTotalMetal(kuberSchemeProcessModel.getMetalBooked().add(kuberSchemeProcessModel.getIntMetal()));
			} else {
				kuberSchemeProcessModel.setMetalBooked(BigDecimal.ZERO);
			}
		}
	}

	/*
	 * This method is used check appliedKuberSchemeValidation
	 * 
	 * @param List<KuberSchemeProcessModel>listofkuKuberSchemeProcessModels,List
	 * 
	 * @param listOfMessage
	 */
	@Override
	public void applyKuberSchemeValidation(List<KuberSchemeProcessModel> listofkuKuberSchemeProcessModels,
			List<String> listOfMessage) {
		ItemMasterModel itemMaster = new ItemMasterModel();
		// Only the first row is validated, so all rows are expected to share the same scheme
		// configuration. Problems are added to listOfMessage and nothing is thrown. An empty list
		// adds no messages.
		if (!listofkuKuberSchemeProcessModels.isEmpty()) {
			KuberSchemeProcessModel kuberSchemeProcessModel = new KuberSchemeProcessModel();
			kuberSchemeProcessModel = listofkuKuberSchemeProcessModels.get(0);
			// ItemMaster validation
			itemMaster = invMasterService.getItemContext(kuberSchemeProcessModel.getItemCode(), false);
			if (itemMaster == null) {
				listOfMessage.add("Scheme Related Item Not Found in Item Master \n");
			}
			// InterestAccount Validation
			if (kuberSchemeProcessModel.getInterestAccount() != 0
					&& kuberSchemeProcessModel.getInterestAccountName().compareToIgnoreCase("") != 0) {
				applyDocMasterValidation(kuberSchemeProcessModel.getInterestAccount(),
						kuberSchemeProcessModel.getInterestAccountName(), 0, true, listOfMessage);
			} else {
				listOfMessage.add("Please Check Interest Account Configuration Against Module \n ");
			}
			// Constitution Validation
			if (kuberSchemeProcessModel.getConstitutionCode() == 0) {
				listOfMessage.add("Please Check constitutionCode Configuration Against Module \n ");
			} else {
				IncomeTaxConstitutionsMaster constitutionsMaster = (IncomeTaxConstitutionsMaster) accMasterService
						.getMasterObject(kuberSchemeProcessModel.getConstitutionCode(), "IncomeTaxConstitutionsMaster");
				if (constitutionsMaster == null) {
					listOfMessage.add(kuberSchemeProcessModel.getConstitutionName()
							+ " Constitution Set Against Module Configuration Not Available in IncomeTaxConstitutionsMaster \n");
				} else {
					// The constitution's own section must match the configured section before its
					// tax slabs are checked.
					if (constitutionsMaster.getSectionCode() != kuberSchemeProcessModel.getSectionCode()) {
						listOfMessage.add(kuberSchemeProcessModel.getConstitutionName()
								+ " Constitution Not set Against " + kuberSchemeProcessModel.getSectionName()
								+ " Section \n");
					} else {
						List<ConstitutionwiseTaxSlabsMaster> slabMaster = accountMasterService
								.getConstitutionSlabs(kuberSchemeProcessModel.getConstitutionCode());
						if (slabMaster == null || slabMaster.isEmpty()) {
							listOfMessage.add(
									"Slabs Not Set Against " + kuberSchemeProcessModel.getConstitutionName() + " \n");
						}
					}
				}
			}
			// SectionCode Validation
			if (kuberSchemeProcessModel.getSectionCode() == 0) {
				listOfMessage.add("Please Check SectionCode Configuration Against Module \n ");
			} else {
				IncomeTaxSectionsMaster incometaxMaster = (IncomeTaxSectionsMaster) accMasterService
						.getMasterObject(kuberSchemeProcessModel.getSectionCode(), "IncomeTaxSectionsMaster");
				if (incometaxMaster == null) {
					listOfMessage.add(kuberSchemeProcessModel.getSectionName()
							+ " Section Set Against Module Configuration Not Available in Section Master \n");
				}
			}
			// TdsAccount Validation
			if (kuberSchemeProcessModel.getTdsAccountCode() != 0
					&& kuberSchemeProcessModel.getTdsAccountName().compareToIgnoreCase("") != 0) {

				applyDocMasterValidation(kuberSchemeProcessModel.getTdsAccountCode(),
						kuberSchemeProcessModel.getTdsAccountName(), 0, true, listOfMessage);
			} else {

				listOfMessage.add(
						"Please Check TdsAccount Against Given SectionCode, set in Module Configuration \n ");
			}
			// SavingSchemeAccount Validation
			if (kuberSchemeProcessModel.getSavingSchemeAccount() != 0
					&& kuberSchemeProcessModel.getSavingSchemeAccountName() != null
					&& kuberSchemeProcessModel.getSavingSchemeAccountName().compareToIgnoreCase("") != 0) {
				applyDocMasterValidation(kuberSchemeProcessModel.getSchemeCode(), "Saving Scheme", 0, false,
						listOfMessage);
			} else {
				listOfMessage.add("Please Check SavingSchemeAccount in Fix Account Settings \n ");
			}
			// OrderDocCode Validation
			if (kuberSchemeProcessModel.getOrderDocCode() == 0) {
				listOfMessage.add("Please Check Customer Order DocumentMasterCode Configuration Against Module \n ");
			} else {
				// The third argument is the template code the document master must carry. A value
				// of 0 skips the template check.
				applyDocMasterValidation(kuberSchemeProcessModel.getOrderDocCode(), "Customer Order", 3, false,
						listOfMessage);
			}
			// MetalScheme Installment DocMaster Validation
			if (kuberSchemeProcessModel.getInstDocCode() == 0) {
				listOfMessage.add("Please Check metal Installment DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getInstDocCode(), "Metal Scheme Installment", 15, false,
						listOfMessage);
			}
			// MetalScheme Redemption DocMaster Validation
			if (kuberSchemeProcessModel.getRedDocCode() == 0) {
				listOfMessage.add("Please Check Redumption DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getRedDocCode(), "Metal Scheme Redumption", 59, false,
						listOfMessage);
			}
			// Journal Voucher DocMaster Validation
			if (kuberSchemeProcessModel.getJvDocCode() == 0) {
				listOfMessage.add("Please Check Journal Voucher DocumentMasterCode Related Configuration \n ");
			} else {
				applyDocMasterValidation(kuberSchemeProcessModel.getJvDocCode(), "Journal Voucher", 28, false,
						listOfMessage);
			}
			// Rate Validation
			if (kuberSchemeProcessModel.getRate().compareTo(BigDecimal.ZERO) == 0) {
				listOfMessage.add(kuberSchemeProcessModel.getDocumentDate() + " Date Rate for "
						+ kuberSchemeProcessModel.getPurity() + " Purity Not Set \n");
			}
		}
	}

	/*
	 * This method is used to provide DocMaster Validation
	 * 
	 * @param DocMasterCode,DocDesc,TemplateType,AccountFlag,ListOfMessage
	 */
	private void applyDocMasterValidation(int docMasterCode, String docDescription, int templateType, boolean accountFlag,
			List<String> listOfMessage) {
		// The same code is looked up both as a document master and as an account. The flag decides
		// which of the two is judged.
		DocMaster docMaster = (DocMaster) documentDataRepository.getById(DocMaster.class, docMasterCode);
		AccountsMaster accountsMaster = (AccountsMaster) accMasterService.getMasterObject(docMasterCode,
				"AccountsMaster");
		// The branches are tested in order and at most one message is added per call. With
		// accountFlag true, only the account lookup is checked.
		if (accountsMaster == null && accountFlag) {
			listOfMessage.add(docDescription + " Account Not Found In Account Master \n");
		} else if (docMaster == null && !accountFlag) {
			listOfMessage.add("DocMaster Related To Given " + docDescription + " Document Not Found \n");
		} else if (docMaster != null && docMaster.getDefaultSeries().isEmpty() && !accountFlag) {
			listOfMessage.add("Default Series Related To Given " + docDescription + " Document Not Found \n");
		} else if (docMaster != null && docMaster.getDocumentTemplateCode() != templateType && !accountFlag
				&& templateType != 0) {
			listOfMessage.add(docDescription + "Template is not set properly \n");
		}

		else if (!accountFlag && docDescription.compareToIgnoreCase("SavingScheme") == 0) {
			int schemeAccCode = paymentDetailsAccountingEffectService
					.getAccountRelatedToPaymentTypeByTag("SavingScheme", docMasterCode);
			String schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");
			listOfMessage.add("SavingScheme with " + schemeAccName + " Not Found In Fix Account Settings \n");
		}
	}

	/*
	 * This method is used to update Tds Amount Balance in saving scheme master
	 * 
	 * @param docModel
	 */
	private void updateTdsInSavingScheme(DocumentViewModel docModel) {
		// SchemeMaster Own Code
		if (docModel.getSchemeMainOwnCode() > 0) {
			scmKuberSchemeService.updateSchemeTdsBalance(docModel.getSchemeMainOwnCode(), docModel.getTdsAmount());
		}
	}

	/*
	 * This method is used to provide List of matured order
	 * 
	 * @param requestMap,listOfMessage
	 */
	@Override
	public List<KuberSchemeProcessModel> getSchemeMaturedOrderList(Map<String, Object> requestMap,
			List<String> listOfMessage) {

		int personCode = 0;
		int accCode = 0;
		// This placeholder date is used only when the request has no toDate.
		LocalDate asOnDate = LocalDate.of(1999, 1, 1);
		// The request map must contain locationCode, because there is no default for it.
		int branchCode = Integer.valueOf(requestMap.get("locationCode").toString());
		Map<Object, Object> map = new HashMap<Object, Object>();
		Map<String, Integer> tagMap = new HashMap<>();
		List<ModuleUserConfigAns> configurationAns = new ArrayList<>();
		List<KuberSchemeProcessModel> kuberSchemeProcessModels = new ArrayList<>();
		int moduleNo = 0;
		int giftVoucherDocCode = 0;
		int giftVoucherCode = 0;
		int prevoiusGiftVouCode = 0;
		int schemeAccCode = 0;
		// The scheme type defaults to 2 when the request does not give one.
		byte schemeType = 2;
		int startingNo1 = 0;
		int startingNo2 = 0;
		String discountAccName = "";
		String schemeAccName = "";
		if (requestMap.containsKey("schemeType")) {
			schemeType = Byte.valueOf(requestMap.get("schemeType").toString());
		}
		if (requestMap.containsKey("moduleNo")) {
			moduleNo = Integer.valueOf(requestMap.get("moduleNo").toString());
		}

		if (requestMap.containsKey("toDate")) {
			asOnDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
		}
		// branch wise
		Map<Integer, Integer> locMap = invMasterService.getLocationBranchMap();
		kuberSchemeProcessModels = scmKuberSchemeService.getKuberSchemeMatureSchemeList(schemeType, asOnDate, branchCode,
				listOfMessage, true);
		// Removing by index shifts the next row into slot i, so i is stepped back to test that row
		// as well. Only schemes whose benefit value is above zero go on to get gift vouchers.
		for (int i = 0; i < kuberSchemeProcessModels.size(); i++) {
			if (kuberSchemeProcessModels.get(i).getBenefitValue().compareTo(BigDecimal.ZERO) <= 0) {
				kuberSchemeProcessModels.remove(i);
				i--;
			}
		}
		configurationAns = modulesWidgetsService.getModuleConfigAnswersUsingTenantCompanyAndModule(false, moduleNo);
		if (configurationAns.isEmpty()) {
			listOfMessage.add(
					"Please Set All Configuration Details Against Gift Voucher Points Generation Against Scheme Benefit");
			// This returns null, not an empty list, when the module has no configuration answers,
			// so callers must check for null. The benefit filter above has already run by then.
			return null;
		}
		for (ModuleUserConfigAns ansMap : configurationAns) {
			if (ansMap.getShortName().compareToIgnoreCase("giftVocherSaleMaster") == 0) {
				giftVoucherDocCode = Integer.valueOf(ansMap.getAnswerValue());
			}
		}
		if (kuberSchemeProcessModels != null && !kuberSchemeProcessModels.isEmpty()) {
			for (KuberSchemeProcessModel kuberSchemeProcessModel : kuberSchemeProcessModels) {
				// Master lookups run only the first time a scheme code is seen. The discount name,
				// scheme account code and scheme account name stay in the locals and are copied
				// onto every later row.
				if (!map.containsKey(kuberSchemeProcessModel.getSchemeCode())) {
					map.put(kuberSchemeProcessModel.getSchemeCode(), kuberSchemeProcessModel.getSchemeName());
					Object giftCurrency = crmMasterService.getMasterObject(kuberSchemeProcessModel.getGiftVoucherType(),
							GiftCurrency.class);
					map.put(kuberSchemeProcessModel.getGiftVoucherType(), giftCurrency);
					// Discount amount Account
					if (kuberSchemeProcessModel.getDiscountAccountCode() > 0) {
						discountAccName = accountMasterService.getMasterDescription(
								kuberSchemeProcessModel.getDiscountAccountCode(), "AccountsMaster");
					} else {
						discountAccName = "";
					}
					map.put(kuberSchemeProcessModel.getDiscountAccountCode(), "discountAccName");
					// Saving Scheme Account
					schemeAccCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentTypeByTag(
							"SavingScheme", kuberSchemeProcessModel.getSchemeCode());
					schemeAccName = accountMasterService.getMasterDescription(schemeAccCode, "AccountsMaster");
					map.put(kuberSchemeProcessModel.getSavingSchemeAccount(), "schemeAccName");

				}
				GiftCurrency giftCurrencyModel = new GiftCurrency();
				// A gift voucher type of 0 keeps the blank GiftCurrency. It passes the null check
				// below, so its default field values are copied onto the row. A non-zero type
				// whose lookup found nothing gives null and skips that block.
				if (kuberSchemeProcessModel.getGiftVoucherType() != 0) {
					giftCurrencyModel = (GiftCurrency) map.get(kuberSchemeProcessModel.getGiftVoucherType());
				}

				kuberSchemeProcessModel.setDocumentDate(asOnDate);
				kuberSchemeProcessModel.setSchemeType(schemeType);
				kuberSchemeProcessModel.setGiftVocherDocCode(giftVoucherDocCode);
				kuberSchemeProcessModel.setSavingSchemeAccount(schemeAccCode);
				kuberSchemeProcessModel.setSavingSchemeAccountName(schemeAccName);
				if (giftCurrencyModel != null) {
					kuberSchemeProcessModel.setGiftCurrencyRate(giftCurrencyModel.getRate());
					kuberSchemeProcessModel.setGiftCurrencyName(giftCurrencyModel.getName());
					kuberSchemeProcessModel.setValidityPeriod(giftCurrencyModel.getValidityPeriod());
					kuberSchemeProcessModel.setGiftCurrencyType(giftCurrencyModel.getType());
					kuberSchemeProcessModel.setQty(1);
					// The benefit is rounded to whole units, half up, so 1234.50 becomes 1235. The
					// quantity is fixed at 1, which is why the starting and ending numbers below
					// are equal.
					kuberSchemeProcessModel
							.setAmount(kuberSchemeProcessModel.getBenefitValue().setScale(0, RoundingMode.HALF_UP));
				}
				// Voucher numbers come from a counter keyed by tenant, company and "GiftVou-" plus
				// the voucher type. Each row asks for its own number.
				kuberSchemeProcessModel
						.setStartingNo(autoNoGenerationService.getAutoGeneratedNo(
								sCMDataRepository.getTenantIdentity().getTenantCode(),
								sCMDataRepository.getTenantIdentity().getCompCode(),
								"GiftVou-" + kuberSchemeProcessModel.getGiftVoucherType(), "", ""));
				kuberSchemeProcessModel.setEndingNo(kuberSchemeProcessModel.getStartingNo());
				kuberSchemeProcessModel.setGiftVoucherMasterCode(kuberSchemeProcessModel.getGiftVoucherType());
				kuberSchemeProcessModel.setDiscountAccName(discountAccName);
				// A branch code of 0 means all locations, so each row's branch is looked up from
				// its own location.
				if (branchCode == 0) {
					kuberSchemeProcessModel.setBranchCode(locMap.get(kuberSchemeProcessModel.getLocationCode()));
				} else {
					kuberSchemeProcessModel.setBranchCode(branchCode);
				}
			}
		}
		return kuberSchemeProcessModels;
	}

}
