package com.acme.document.service;

import com.acme.accounting.service.TDSService;
import com.acme.accounting.service.model.TDSModel;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.GoldDepositRedemptionDetailsModel;
import com.acme.common.service.model.GoldDepositeDetailsModel;
import com.acme.common.service.model.GoldDepositeMainModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.TdsDeductionModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.scm.core.persistence.GoldDepositeDetails;
import com.acme.scm.core.persistence.GoldDepositeMain;
import com.acme.scm.service.GoldDepositeOrderApiService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stateless apart from injected collaborators: some are field-injected and the rest come through
 * the constructor. Every call works only on its arguments and on what the services return.
 */
@Service
public class GoldDepositRedemptionServiceImpl implements GoldDepositRedemptionService {

	/**
	 * Source of all deposit order data: main records by deposit own code, detail records by order
	 * own code, and per-detail earning rows (points, interestRate, daysDiff, netWt, purity,
	 * dOwnCode, slabCode, panNo, customerName) by order number and return date.
	 */
	@Autowired
	GoldDepositeOrderApiService goldDepositeOrderApiService;
	
	@Autowired
	private DocumentUtilityService documentUtility;
	@Autowired
	private TemplateFieldService templateFields;
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	@Autowired
	private DocumentMainService documentMainService;

	@Autowired
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	
	@Autowired
	private GSTService gSTService;
	
	/**
	 * Creates the HQL queries that read per-document-master configuration answers from
	 * DocMasterFieldConfigAns, and the original deposit document's field values from
	 * DocumentField.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private InventoryMasterService invMasterService;
	
	/**
	 * Supplies the customer's ledger account code, which is used on both sides of the interest and
	 * TDS journal vouchers.
	 */
	@Autowired
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	

	/**
	 * Computes TDS for an interest amount. It is called once in setdocumentValue to fill document
	 * field 158, and again while building the return vouchers.
	 */
	@Autowired
	private TDSService tDSService;

	/**
	 * Supplies the company, tenant and user codes stamped on every generated document header.
	 */
	private TenantIdentity tenantInfo;

	private DocMasterService docMasterService;

	/**
	 * Converts between LocalDate and the string form used for document dates and for the
	 * returnDate request parameter.
	 */
	private DateUtility dateUtility;

	private DocumentMainService documentService;

	/**
	 * Constructor-injected master lookups, used here for branch codes and slab field values;
	 * master descriptions go through the field-injected masterUtilitiesService instead.
	 */
	private MasterUtilitiesService masterUtilityService;

	private TemplateService templateService;

	/**
	 * Turns a document master's default series into the final series for the branch and document
	 * date.
	 */
	private Validations validationService;

	private CustomizationSettingsService customizationSettingService;

	/**
	 * Stores each collaborator as given; nothing is checked for null here, so a missing bean
	 * surfaces only when a builder first uses it.
	 */
	@Autowired
	public GoldDepositRedemptionServiceImpl(TenantIdentity tenantInfo, DocMasterService docMasterService,
			DateUtility dateUtility, DocumentMainService documentService, MasterUtilitiesService masterUtilityService,
			TemplateService templateService, Validations validationService,
			CustomizationSettingsService customizationSettingService) {
		this.tenantInfo = tenantInfo;
		this.docMasterService = docMasterService;
		this.dateUtility = dateUtility;
		this.documentService = documentService;
		this.masterUtilityService = masterUtilityService;
		this.templateService = templateService;
		this.validationService = validationService;
		this.customizationSettingService = customizationSettingService;
	}
	
	/**
	 * Entry point. It runs in its own transaction on the document transaction manager, suspending
	 * any caller transaction and rolling back on any Exception. The same model instance is
	 * returned, now filled with the return and receipt document numbers and own codes.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = { Exception.class })
	public GoldDepositRedemptionDetailsModel processGoldDepositRedemption(GoldDepositRedemptionDetailsModel depositeList) {
		// A null or empty result skips both documents and returns the model unchanged. Every
		// builder below reads only the first main record.
		List<GoldDepositeMain> goldDepositeMainDetails = goldDepositeOrderApiService.getGoldDepositMainDetails(depositeList.getDepositOwnCode());
		if (goldDepositeMainDetails != null && !goldDepositeMainDetails.isEmpty()) {
			long goldDepostOrderOwnCode = 0L;
			goldDepostOrderOwnCode = goldDepositeMainDetails.get(0).getOwnCode();
			// The return document is built before the receipt. An exception from either, such as a
			// missing daily rate, rolls back all work done in this transaction, including the
			// document saved first.
			this.generateGoldDepositReturnDoc(depositeList,goldDepositeMainDetails);
			this.generateGoldDepositReceiptDoc(depositeList,goldDepositeMainDetails);

		}
		return depositeList;
	}

	/**
	 * Builds and saves the receipt document under the issue document master. It reads the renewal
	 * period from configuration, extends the maturity by it, posts a stock-in voucher, and stores
	 * the resulting document number and own code as the issue fields on the model.
	 */
	private GoldDepositRedemptionDetailsModel  generateGoldDepositReceiptDoc(
			GoldDepositRedemptionDetailsModel depositeList,List<GoldDepositeMain> goldDepositeMainDetails) {
		List<GoldDepositRedemptionDetailsModel> processItems = new ArrayList<>();
		// Reads the component 155 answers configured on the issue document master. COALESCE turns
		// a missing answer into 0.
		String sqlQuery = " SELECT COALESCE(answerValue,0) AS answerValue,"
				+ "COALESCE(id.configurationCode,0)  AS configurationCode,"
				+ "shortName AS shortName "
				+ " FROM DocMasterFieldConfigAns WHERE  componentCode =155 "
				+ "AND documentMasterCode  =:receiptDocMaster ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("receiptDocMaster", depositeList.getIssueDocMaster());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> configList = hqlQuery.list();
		int addValue=0;
		boolean addDays = false;
		int periodIn=0;
		// Only the PeriodIn and NoOfMonths rows are used, and a later duplicate row overwrites an
		// earlier one. Integer.parseInt throws on an answer that is not a whole number, which
		// aborts the redemption.
		if(!configList.isEmpty()) {
			for (Map<String, Object> map : configList) {
				
				if (map.get("shortName").toString().toString().compareTo("PeriodIn") == 0) {
					periodIn = Integer.parseInt(map.get("answerValue").toString());
					continue;
				}
				if (map.get("shortName").toString().toString().compareTo("NoOfMonths") == 0) {
					addValue = Integer.parseInt(map.get("answerValue").toString());
				}
			}
		}
		// PeriodIn 2 makes the NoOfMonths value count as days. For example, NoOfMonths 12 adds 12
		// days when PeriodIn is 2 and 12 months otherwise. If neither row exists, the value is 0
		// and the maturity stays as it was.
		if (periodIn == 2) {
			addDays = true;
		} else {
			addDays = false;
		}
		// Left empty, so setdocumentValue skips the interest and TDS step. The points header
		// fields stay unset, fields 156 and 158 become "0", and each line's points field is "0".
		List<Map<String, Object>> allItemDetaillist = new ArrayList<>();
		
		// Passing a null interest map means nothing is recorded per detail for the receipt; with
		// an empty detail list the interest loop would not run anyway.
		DocumentViewModel documentViewModel = setdocumentValue(depositeList, processItems,
				goldDepositeMainDetails, true,allItemDetaillist,addValue,null,addDays);
		documentViewModel
				.setVouchers(generateVouchersForGoldDepositReceipt(depositeList, documentViewModel,
						goldDepositeMainDetails,addValue, addDays));

		// Whenever setdocumentValue finds deposit details it attaches exactly one line-item block,
		// so this branch runs when there are detail lines to save.
		if (documentViewModel.getLineItemBlockValues().size() > 0) {
			documentViewModel.setFinYearSeries("1");
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			document.setAutoGenerated(true);
			// Reassigned to the instance returned by addDocument, because the series, number and
			// own code read below come from that returned instance.
			document = documentMainService.addDocument(document, documentViewModel);
			
			// Voucher posting is skipped when there are no vouchers or the view model is flagged
			// as a sync-online item block entry.
			if (document != null && !documentViewModel.getVouchers().isEmpty()
					&& !documentViewModel.isSyncOnlineItemBlockEntry()) {
				this.documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
				// The payment flag is set on the in-memory entity and also written through
				// updatePaymentAndVoucherFlag by own code, with the voucher flag set to true.
				document.setPaymentComplete(Document_Payment.NOT_REQUIRED);
				documentMainService.updatePaymentAndVoucherFlag(Document_Payment.NOT_REQUIRED, true,
						document.getOwnCode());

			}

			// The print count is reset to 0 on the entity after printing.
			this.documentMainService.printDocument(document,null);
			document.setPrintCount(0);
			// The document number shown to the caller is series and number concatenated, so series
			// "GDR" and number 12 give "GDR12".
			String receiptDocNo = document.getDocumentSeries() + document.getDocumentNo();
			depositeList.setIssueDocNo(receiptDocNo);
			depositeList.setIssueDocOwnCode(document.getOwnCode());
		}
		return depositeList;
	}

	/**
	 * Returns a single stock-in voucher, tagged StkIn with serial number 1 and no account effect,
	 * numbered with the document number. It carries one inventory line per deposit detail, plus
	 * the deposit main record with its extended maturity.
	 */
	private List<VoucherDetailsViewModel> generateVouchersForGoldDepositReceipt(
			GoldDepositRedemptionDetailsModel depositeList, DocumentViewModel documentViewModel,
			List<GoldDepositeMain> goldDepositeMainDetails, int monthValue, boolean addDays) {
		List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		voucher.setActionRequest(OperationType.CREATE.ordinal());
		voucher.setVoucherTypeCode(7);
		voucher.setHasAccountEffect(false);
		voucher.setTag("StkIn");
		voucher.setSrNo(1);
		voucher.setTakeDocumentNoAsVoucherNo(true);

		// The detail rows are fetched again by the first main record's own code, the same lookup
		// setdocumentValue made. Lines stay consistent with the document only if both reads return
		// the same rows.
		List<GoldDepositeDetails> goldDepositeDetails= goldDepositeOrderApiService.getGoldDepositOrderDetails(goldDepositeMainDetails.get(0).getOwnCode());
		voucher.setVoucherInventoryMovement(
				generateVoucherInvVoucher(depositeList, documentViewModel, goldDepositeMainDetails,goldDepositeDetails,true));

		GoldDepositeMainModel goldDepositMain = generateGoldDepositMainEffect(depositeList, documentViewModel,
				goldDepositeMainDetails, goldDepositeDetails, monthValue, addDays);
		voucher.setGoldDepositeMain(goldDepositMain);
		
		vouchers.add(voucher);
		return vouchers;
	}

	/**
	 * Builds one inventory movement line per deposit detail, numbered from 1 in list order, all in
	 * line-item block 1. An empty detail list yields an empty list. Only the item data and the
	 * forReceipt flag affect the result.
	 */
	private List<VoucherInventoryViewModel> generateVoucherInvVoucher(
			GoldDepositRedemptionDetailsModel depositeList,
			DocumentViewModel documentViewModel, List<GoldDepositeMain> goldDepositeMainDetails,
			List<GoldDepositeDetails> goldDepositeDetails, boolean forReceipt) {
		List<VoucherInventoryViewModel> vouInv = new ArrayList<>();
		if (!goldDepositeDetails.isEmpty()) {
			int lineNo = 1;
			for (GoldDepositeDetails item : goldDepositeDetails) {
				VoucherInventoryViewModel vouInvMap = new VoucherInventoryViewModel();

				vouInvMap.setAccEffectAmount(0D);
				vouInvMap.setSkipBatchEffect(false);
				vouInvMap.setSkipValidation(false);
				vouInvMap.setAvgRate(false);
				vouInvMap.setLineItemNo(lineNo);
				vouInvMap.setLineItemBlockNo((byte) 1);
				vouInvMap.setActionRequest(1);
				vouInvMap.setEntryClubPosition(EntryClubPosition.ORNAMENT);

				// The receipt brings each item in at its detail's location; the return sends it
				// out from that location and tags the line GOLDDEPOSIT.
				if (forReceipt) {
					vouInvMap.setTransactionType(TransactionType.IN);
					vouInvMap.setInLocationCode(item.getLocationCode());
				} else {
					vouInvMap.setTransactionType(TransactionType.OUT);
					vouInvMap.setTag("GOLDDEPOSIT");
					vouInvMap.setOutLocationCode(item.getLocationCode());
				}
				vouInvMap.setGenerateLabelNo(false);
				vouInvMap.setItemCode(item.getItemCode());
				vouInvMap.setCategoryCode(item.getCategoryCode());
				vouInvMap.setPurity(item.getPurity());
				vouInvMap.setPurityCode(item.getPurityCode());
				// Each quantity is converted through its string form to Double; a null quantity on
				// a detail throws NullPointerException.
				vouInvMap.setQtyInPacking(Double.valueOf(item.getQtyInPacking().toString()));
				vouInvMap.setQtyInUnitGross(Double.valueOf(item.getQtyInUnitGross().toString()));
				vouInvMap.setQtyInUnitNet(Double.valueOf(item.getQtyInUnitNet().toString()));
				vouInvMap.setQtyInUnitFine(Double.valueOf(item.getQtyInUnitFine().toString()));
				vouInvMap.setBatchCreationMode((byte) 3);
				vouInvMap.setValueCalculationMethod((byte) 1);

				lineNo++;
				vouInv.add(vouInvMap);

			}
		}

		return vouInv;
	}

	/**
	 * Copies nominee, narration, PAN and KYC flags from the first main record into a new main
	 * model. The maturity is extended by monthValue days or months, and the detail lines are
	 * rebuilt with transaction type 1, where the return side uses 2.
	 */
	private GoldDepositeMainModel generateGoldDepositMainEffect(GoldDepositRedemptionDetailsModel depositeList,
			DocumentViewModel documentViewModel, List<GoldDepositeMain> goldDepositeMainDetails,
			List<GoldDepositeDetails> goldDepositeDetails, int monthValue, boolean addDays) {
		GoldDepositeMainModel goldDepositMainModel = new GoldDepositeMainModel();
		goldDepositMainModel.setPersonCode(documentViewModel.getPersonCode());
		// A null maturity leaves the new maturity null. plusMonths clamps to the month's last day,
		// so the 31st plus one month in a 30-day month lands on the 30th.
		LocalDate maturityDate = goldDepositeMainDetails.get(0).getMaturityDate();
		LocalDate newMaturityDate = null;
		if (maturityDate != null) {
			if(addDays) {
				newMaturityDate = goldDepositeMainDetails.get(0).getMaturityDate().plusDays(monthValue);
			}
			else {
				newMaturityDate = goldDepositeMainDetails.get(0).getMaturityDate().plusMonths(monthValue);
			}
		}
		
		// The maturity is handed over as a dd/MM/yyyy string, or null when there was no maturity.
		DateTimeFormatter formatDate =DateTimeFormatter.ofPattern("dd/MM/yyyy");
		goldDepositMainModel.setMaturityDate(newMaturityDate != null ? newMaturityDate.format(formatDate) : null);
		goldDepositMainModel.setNomineeName(goldDepositeMainDetails.get(0).getNomineeName());
		goldDepositMainModel.setNarration(goldDepositeMainDetails.get(0).getNarration());
		goldDepositMainModel.setPanNo(goldDepositeMainDetails.get(0).getPanNo());
		// The reference order number is voucher series plus voucher number, so series "GD" and
		// number 15 give "GD15".
		goldDepositMainModel.setRefOrderNo(goldDepositeMainDetails.get(0).getVoucherSeries()
				.concat(String.valueOf(goldDepositeMainDetails.get(0).getVoucherNo())));
		goldDepositMainModel.setHasAadharCard(goldDepositeMainDetails.get(0).isHasAadharCard());
		goldDepositMainModel.setHasRashanCard(goldDepositeMainDetails.get(0).isHasRashanCard());
		goldDepositMainModel.setHasBankPassBook(goldDepositeMainDetails.get(0).isHasBankPassBook());
		goldDepositMainModel.setHasPassport(goldDepositeMainDetails.get(0).isHasPassport());
		goldDepositMainModel.setNri(goldDepositeMainDetails.get(0).isIsNri());
		goldDepositMainModel.setHasDrivingLicence(goldDepositeMainDetails.get(0).isHasDrivingLicence());
		goldDepositMainModel.setOtherKyc(goldDepositeMainDetails.get(0).getOtherKyc());
		goldDepositMainModel.setHasPanCard(goldDepositeMainDetails.get(0).isHasPanCard());
		
		List<GoldDepositeDetailsModel> goldDepositDetailModel = new ArrayList<>();
		if (!goldDepositeDetails.isEmpty()) {
			int lineNo = 1;
			for (GoldDepositeDetails item : goldDepositeDetails) {
				GoldDepositeDetailsModel goldDepositDetailMap = new GoldDepositeDetailsModel();
				goldDepositDetailMap.setItemCode(item.getItemCode());
				goldDepositDetailMap.setCategoryCode(item.getCategoryCode());
				
				goldDepositDetailMap.setTransactionType((byte) 1);
				goldDepositDetailMap.setQtyInPacking(Double.valueOf(item.getQtyInPacking().toString()));
				goldDepositDetailMap.setQtyInUnitGross(Double.valueOf(item.getQtyInUnitGross().toString()));
				goldDepositDetailMap.setQtyInUnitNet(Double.valueOf(item.getQtyInUnitNet().toString()));
				goldDepositDetailMap.setQtyInUnitFine(Double.valueOf(item.getQtyInUnitFine().toString()));
				goldDepositDetailMap.setPurity(item.getPurity());
				goldDepositDetailMap.setPurityCode(item.getPurityCode());
				goldDepositDetailMap.setLineItemNo(lineNo);
				lineNo++;
				goldDepositDetailModel.add(goldDepositDetailMap);
			}
		}
		goldDepositMainModel.setGoldDepositeDetail(goldDepositDetailModel);
		return goldDepositMainModel;
	}

	/**
	 * Builds and saves the return document under the return document master. It fetches the
	 * per-detail earning rows, lets setdocumentValue compute header interest and TDS, builds the
	 * stock-out, gift-point or interest vouchers, and stores the document number and own code as
	 * the return fields on the model.
	 */
	public void generateGoldDepositReturnDoc(GoldDepositRedemptionDetailsModel depositeList,
			List<GoldDepositeMain> goldDepositeMainDetails) {
		List<GoldDepositRedemptionDetailsModel> processItems = new ArrayList<>();
		// Shared across the steps below. setdocumentValue fills it with rounded interest per
		// detail own code when no points were earned, and generateGoldDepositDetailEffect reads it
		// to set each line's paid interest.
		Map<Long, Object> interestMap = new HashMap<>();
		Map<String, Object> extraRequestParam = new HashMap<String, Object>();
		String orderNo = "";
		// The order number is series and number concatenated; with returnDate it forms the request
		// key for the earning rows. The same key is rebuilt in setdocumentValue and in the voucher
		// builder.
		orderNo = goldDepositeMainDetails.get(0).getVoucherSeries()+ goldDepositeMainDetails.get(0).getVoucherNo();
		extraRequestParam.put("orderNo", orderNo);
		extraRequestParam.put("returnDate",
				dateUtility.getLocalDateFormattedString(dateUtility.getLocalDateFormattedString(depositeList.getDate())));
		List<String> errorMessage = new ArrayList<String>();
		// A non-empty list here is what makes setdocumentValue compute interest and fill the
		// points header fields. Messages collected in errorMessage are not inspected here.
		List<Map<String, Object>> allItemDetaillist = goldDepositeOrderApiService
				.getGoldDepositeOrderDetails(extraRequestParam, errorMessage);
		DocumentViewModel documentViewModel = setdocumentValue(depositeList, processItems,
				goldDepositeMainDetails, false,allItemDetaillist,0,interestMap,false);
		documentViewModel
				.setVouchers(generateVouchersForGoldDepositReturn(depositeList, documentViewModel,
						goldDepositeMainDetails, allItemDetaillist, interestMap));

		if (documentViewModel.getLineItemBlockValues().size() > 0) {
			documentViewModel.setFinYearSeries("1");
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			document.setAutoGenerated(true);
			document = documentMainService.addDocument(document, documentViewModel);
			
			if (document != null && !documentViewModel.getVouchers().isEmpty()
					&& !documentViewModel.isSyncOnlineItemBlockEntry()) {
				// Each gift voucher gets the deposit order number as its reference document number
				// before vouchers are posted. Only the points voucher carries gift voucher models,
				// so the other vouchers need a non-null empty list for this loop.
				for (VoucherDetailsViewModel model : documentViewModel.getVouchers()) {
					if (!model.getGiftVoucherModels().isEmpty()) {
						for (GiftVoucherEntity giftVoucher : model.getGiftVoucherModels()) {
							giftVoucher.setRefDocNo(goldDepositeMainDetails.get(0).getVoucherSeries().concat(String.valueOf(goldDepositeMainDetails.get(0).getVoucherNo())));
						}
					}
				}
				this.documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
				document.setPaymentComplete(Document_Payment.NOT_REQUIRED);
				documentMainService.updatePaymentAndVoucherFlag(Document_Payment.NOT_REQUIRED, true,
						document.getOwnCode());

			}

			this.documentMainService.printDocument(document,null);
			document.setPrintCount(0);
			String returnDocNo = document.getDocumentSeries() + document.getDocumentNo();
			depositeList.setReturnDocNo(returnDocNo);
			depositeList.setReturnDocOwnCode(document.getOwnCode());
		}
	}

	/**
	 * Returns the return document's vouchers in this order: a stock-out voucher (type 8, serial
	 * number 1), then a gift voucher when points were earned; otherwise a TDS journal voucher,
	 * when a TDS model comes back, and then an interest journal voucher. The last two are added
	 * only when the rounded interest is positive.
	 */
	private List<VoucherDetailsViewModel> generateVouchersForGoldDepositReturn(
			GoldDepositRedemptionDetailsModel depositeList, DocumentViewModel documentViewModel,
			List<GoldDepositeMain> goldDepositeMainDetails, List<Map<String, Object>> allItemDetaillist, Map<Long, Object> interestMap) {

		List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
		
		VoucherDetailsViewModel voucher = new VoucherDetailsViewModel();
		voucher.setActionRequest(OperationType.CREATE.ordinal());
		voucher.setVoucherTypeCode(8);
		voucher.setHasAccountEffect(false);
		voucher.setTag("StkOut");
		voucher.setSrNo(1);
		voucher.setTakeDocumentNoAsVoucherNo(true);
		
		List<GoldDepositeDetails> goldDepositeDetails= goldDepositeOrderApiService.getGoldDepositOrderDetails(goldDepositeMainDetails.get(0).getOwnCode());
		voucher.setVoucherInventoryMovement(
				generateVoucherInvVoucher(depositeList, documentViewModel, goldDepositeMainDetails,goldDepositeDetails,false));

		// Reads interestMap as setdocumentValue left it, so each line's paid interest is the
		// rounded interest when no points were earned. Entries written to the map further down in
		// this method come after this call and do not reach these lines.
		List<GoldDepositeDetailsModel> goldDepositDetails = generateGoldDepositDetailEffect(depositeList,documentViewModel,goldDepositeMainDetails,goldDepositeDetails,interestMap);
		voucher.setGoldDepositeDetail(goldDepositDetails);
		
		vouchers.add(voucher);
		
		Map<String, Object> extraRequestParam = new HashMap<String, Object>();
		String orderNo = "";
		orderNo = goldDepositeMainDetails.get(0).getVoucherSeries()+ goldDepositeMainDetails.get(0).getVoucherNo();
		extraRequestParam.put("orderNo", orderNo);
		extraRequestParam.put("returnDate",
				dateUtility.getLocalDateFormattedString(dateUtility.getLocalDateFormattedString(depositeList.getDate())));
		List<String> errorMessage = new ArrayList<String>();
		// The earning rows are fetched a third time with the same order number and return date.
		// Points and interest below are computed from this list.
		List<Map<String, Object>> list = goldDepositeOrderApiService.getGoldDepositeOrderDetails(extraRequestParam,errorMessage);
		// A row with a null points value throws NullPointerException in add.
		BigDecimal totalPoints = BigDecimal.ZERO;
		for (Map<String, Object> map : list) {
			
			totalPoints = totalPoints.add((BigDecimal) map.get("points"));
			// When points are present, this records rounded points per detail own code. In the
			// interest branch those entries are overwritten by rounded interest.
			if(interestMap!= null) {
				interestMap.put(Long.valueOf(map.get("dOwnCode").toString()), new BigDecimal(map.get("points").toString()).setScale(0, RoundingMode.HALF_UP));
			}
		}
		
		// With no earning rows, the stock-out voucher is the only one returned.
		if (!list.isEmpty()) {
			// Any positive point total takes the gift voucher path. A zero or negative total falls
			// through to interest, so a deposit earns points or interest, never both.
			if (totalPoints.compareTo(BigDecimal.ZERO) > 0) {
				
				VoucherDetailsViewModel giftvoucher = new VoucherDetailsViewModel();
				giftvoucher.setActionRequest(OperationType.CREATE.ordinal());
				giftvoucher.setVoucherTypeCode(24);
				giftvoucher.setTag("GiftVoucherSale");
				giftvoucher.setHasAccountEffect(true);
				giftvoucher.setAccountingEffectType((byte)1);
				giftvoucher.setPaymentDetailsEffect((byte) 1);
				giftvoucher.setSrNo(2);
				giftvoucher.setTakeDocumentNoAsVoucherNo(true);
				
				List<GiftVoucherEntity> giftVoucherModel = new ArrayList<>();
				GiftVoucherEntity giftVoucherMap =  new GiftVoucherEntity();
				
				giftVoucherMap.setTransactionType((byte)3);
				giftVoucherMap.setPersonCode(goldDepositeMainDetails.get(0).getPersonCode());
				giftVoucherMap.setOutLocationCode(goldDepositeMainDetails.get(0).getLocationCode());
				giftVoucherMap.setGenerateOnServer(true);
				giftVoucherMap.setQty(1);
				List<Integer> fieldNos = new ArrayList<>();
				fieldNos.add(4);
				fieldNos.add(5);
				// Reads fields 4 and 5 of the slab named by the first row's slabCode. The first
				// returned value becomes the gift voucher master code and the second the account
				// credited by the Less effect.
				List<FieldDetail> fieldValues = masterUtilityService.getMasterFieldValues(MasterTypes.GOLD_DEPOSITE_INTEREST_RATE_APPLY_FROM, Integer.valueOf(list.get(0).get("slabCode").toString()), 0, fieldNos );
				// The gift voucher rate and the Less amount are both the total rounded half up to
				// whole points, so rows of 12.4 and 7.3 give 20.
				giftVoucherMap.setRate( Double.valueOf(totalPoints.setScale(0, RoundingMode.HALF_UP).toString()));
				giftVoucherMap.setGiftCurrencyType((byte)2);//for points
				if(!fieldValues.isEmpty()) {
					giftVoucherMap.setGiftVoucherMasterCode(Integer.valueOf(fieldValues.get(0).getFieldValue())); 
				}
				
				giftVoucherModel.add(giftVoucherMap);
				
				giftvoucher.setGiftVoucherModels(giftVoucherModel);
				
				List<FieldAccountingEffect> accEffect = new ArrayList<>();
				FieldAccountingEffect accMap = new FieldAccountingEffect();
				
				accMap.setEffectType("Less");
				accMap.setFieldAmount(Double.valueOf(totalPoints.setScale(0, RoundingMode.HALF_UP).toString()));
				if(!fieldValues.isEmpty()) {		
					accMap.setEffectToAccountCode(Integer.valueOf(fieldValues.get(1).getFieldValue()));
				}
				
				accMap.setFieldDescription("Gold Deposit Point Issue");
				
				accEffect.add(accMap);
				
				giftvoucher.setFieldAccountingEffect(accEffect);
				
				vouchers.add(giftvoucher);
			} else {

				// Interest path. Each row's amount feeds totalInterest and overwrites the row's
				// interestMap entry with its rounded value.
				BigDecimal totalInterest = BigDecimal.ZERO;
				// allItemDetaillist and list come from the same request, so this guard is true
				// exactly when list has rows.
				if (!allItemDetaillist.isEmpty()) {
					BigDecimal interest = BigDecimal.ZERO;
					for(Map<String, Object> map: list) {
						BigDecimal currentRate = new BigDecimal(0.00);
						DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
						dailyRateViewModel.setDate(
								dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
						dailyRateViewModel.setPurity(new BigDecimal(map.get("purity").toString()));
						dailyRateViewModel.setRateType(1);
						dailyRateViewModel.setStandardPurityRate(false);
						dailyRateViewModel.setItemType(1);// FOR ACTUAL ITEMS
						dailyRateViewModel.setBranchCode(documentViewModel.getBranchCode());

						// The daily rate for the row's purity on the document date and branch. A
						// zero rate throws AcmeException naming the purity and date, which rolls
						// back the whole redemption.
						currentRate = invMasterService.getRateContext(dailyRateViewModel);
						if (currentRate.compareTo(BigDecimal.ZERO) == 0) {
							throw new AcmeException("Rate Not set For " + map.get("purity") + " Purity ON "
									+ dailyRateViewModel.getDate() + " Date");
						}
						BigDecimal interastRate = BigDecimal.ZERO;
						int daysDiff = 0;
						BigDecimal qtyInUnitNet = BigDecimal.ZERO;
						interastRate = (BigDecimal) map.get("interestRate");
						// The daysDiff value must be a boxed Integer and interestRate and netWt
						// must be BigDecimal, or the casts throw ClassCastException.
						daysDiff = (int)map.get("daysDiff");
						qtyInUnitNet = (BigDecimal) map.get("netWt");
						if (interastRate.compareTo(BigDecimal.ZERO) == 0) {
							interastRate = new BigDecimal("0");
						}
						// The product is computed in double arithmetic, then rounded half up to 2
						// decimals. For example, rate 6, 365 days, net weight 10 and daily rate
						// 5000 give 6*365*10*5000/36500 = 3000.00.
						interest = new BigDecimal(Double.parseDouble(interastRate.toString()) * daysDiff
								* Double.valueOf(qtyInUnitNet.toString()) * currentRate.doubleValue() / 36500)
										.setScale(2, RoundingMode.HALF_UP);
						// Rows are summed at 2 decimals and rounded once at the end, as in
						// setdocumentValue, so two rows of 49.32 give 99 here and in field 156.
						totalInterest = totalInterest.add(interest);
						if(interestMap != null) {
							interestMap.put(Long.valueOf(map.get("dOwnCode").toString()), interest.setScale(0, RoundingMode.HALF_UP));	 
						}
						
					}
					
				}
				// A total below 0.5 rounds to 0, and then neither TDS nor interest voucher is
				// added.
				totalInterest = totalInterest.setScale(0, RoundingMode.HALF_UP);
				if (totalInterest.compareTo(BigDecimal.ZERO) > 0) {
					
					int accountCode = 0;
					List<String> errorMessage1 = new ArrayList<String>();
					accountCode = paymentDetailsAccountingEffectService.addAccountForCustomer(
							documentViewModel.getPersonCode(), errorMessage1);
					
					// Reads the component 158 answers on the return document master to find the
					// TDS section and constitution codes.
					String sqlQuery1 = " SELECT COALESCE(answerValue,0) AS answerValue,"
							+ "COALESCE(id.configurationCode,0)  AS configurationCode,"
							+ "shortName AS shortName "
							+ " FROM DocMasterFieldConfigAns WHERE  componentCode =158 "
							+ "AND documentMasterCode  =:returnDocMaster ";
					Query hqlQuery1 = documentDataRepository.createQuery(sqlQuery1);
					hqlQuery1.setParameter("returnDocMaster", depositeList.getReturnDocMaster());
					hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					List<Map<String, Object>> configList = hqlQuery1.list();
					int constitutionCode=0;
					int sectionCode=0;
					if(!configList.isEmpty()) {
						for (Map<String, Object> map : configList) {
							
							// The row with configuration code 291 gives the section code. Every
							// other row overwrites the constitution code, so the last such row
							// wins, and with no rows both stay 0.
							if (Integer.parseInt(map.get("configurationCode").toString()) == 291) {
								sectionCode = Integer.parseInt(map.get("answerValue").toString());
								continue;
							}
							constitutionCode = Integer.parseInt(map.get("answerValue").toString());
						}
					}
					
					List<String> errorMessages = new ArrayList<>();
					Map<String, Object> extraParam = new HashMap<>();
					// The TDS input is the rounded total interest, the first row's PAN and the
					// customer account, with document own code 0. The same inputs are used in
					// setdocumentValue.
					extraParam.put("amount", totalInterest);
					extraParam.put("panNo", list.get(0).get("panNo"));
					extraParam.put("accountCode", accountCode);
					extraParam.put("docOwnCode", 0);
					extraParam.put("constitutionCode", constitutionCode);
					extraParam.put("sectionCode", sectionCode);
					TDSModel tdsModel = new TDSModel();
					tdsModel = tDSService.tdsCalculationProcess(extraParam, errorMessages);
					
							
					// A null TDS model adds no TDS voucher and leaves the interest credit without
					// TDS details.
					if(tdsModel!= null) {
						VoucherDetailsViewModel TdsJV = new VoucherDetailsViewModel();
						TdsJV.setActionRequest(OperationType.CREATE.ordinal());
						TdsJV.setVoucherTypeCode(16);
						TdsJV.setTag("DeductTDS");
						TdsJV.setHasAccountEffect(true);
						TdsJV.setAccountingEffectType((byte)1);
						TdsJV.setPaymentDetailsEffect((byte) 0);
						TdsJV.setSrNo(3);
						TdsJV.setTakeDocumentNoAsVoucherNo(true);
						TdsJV.setVoucherNarration("TDS Deducted Against Gold Deposit Interest");		
						List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<>();
						AccountsTransactionViewModel debitAccountTrasaction = new AccountsTransactionViewModel();
						// Both legs use entry type 1 and differ only in sign: the customer account
						// is debited by the TDS amount as a positive amount, and the TDS account
						// is credited with the same amount negated.
						debitAccountTrasaction.setAccEntryType(1);
						debitAccountTrasaction.setItemLedgerAccountCode(0);
						debitAccountTrasaction.setAmount(tdsModel.getTdsAmount());
						debitAccountTrasaction.setActionrequest((byte) 1);
						debitAccountTrasaction.setAccountCode(accountCode);
						accountsTransactions.add(debitAccountTrasaction);
						AccountsTransactionViewModel creditAccountTrasaction = new AccountsTransactionViewModel();
						creditAccountTrasaction.setAccEntryType(1);
						creditAccountTrasaction.setItemLedgerAccountCode(0);
						creditAccountTrasaction.setAmount(0.0-tdsModel.getTdsAmount());
						creditAccountTrasaction.setActionrequest((byte) 1);
						creditAccountTrasaction.setAccountCode(tdsModel.getTdsAccountCode());
						creditAccountTrasaction.setVoucherNarration("Tds deducted against interest Section:"+ tdsModel.getSectionName() + tdsModel.getConstitutionName() + "Tax "+ tdsModel.getTdsPercentage() + tdsModel.getTdsAmount() + ", Sur @0%: 0, Cess @0%: 0");
						// Carries the full TDS breakdown on the credit leg. The first earning
						// row's customerName and panNo are read with toString, so a null there
						// throws NullPointerException.
						TdsDeductionModel tdsDeductionModel  = new TdsDeductionModel();
						tdsDeductionModel.setAccountCode(accountCode);
						tdsDeductionModel.setCessAmount(tdsModel.getCessAmount());
						tdsDeductionModel.setCessPercentage(tdsModel.getCessPercentage());
						tdsDeductionModel.setConstitutionCode(tdsModel.getConstitutionCode());
						tdsDeductionModel.setSectionCode(tdsModel.getSectionCode());
						tdsDeductionModel.setSurChargesAmount(tdsModel.getSurChargeAmount());
						tdsDeductionModel.setSurChargesPercentage(tdsModel.getSurChargePercentage());
						tdsDeductionModel.setTaxableAmount(tdsModel.getTaxableAmount());
						tdsDeductionModel.setTaxAmount(tdsModel.getTdsAmount());
						tdsDeductionModel.setTaxPercentage(tdsModel.getTdsPercentage());
						tdsDeductionModel.setTdsAccountCode(tdsModel.getTdsAccountCode());
						tdsDeductionModel.setCustomerName(list.get(0).get("customerName").toString());
						tdsDeductionModel.setPanNo(list.get(0).get("panNo").toString());
						creditAccountTrasaction.setTdsDeductionModel(tdsDeductionModel);
						accountsTransactions.add(creditAccountTrasaction);
						TdsJV.setAccountsTransactions(accountsTransactions);
						vouchers.add(TdsJV);
					}
					
					// Serial number 2 is set while the voucher is appended after any TDS voucher,
					// so list order and serial numbers do not match.
					VoucherDetailsViewModel interestJV = new VoucherDetailsViewModel();
					interestJV.setActionRequest(OperationType.CREATE.ordinal());
					interestJV.setVoucherTypeCode(16);
					interestJV.setTag("CreditInterest");
					interestJV.setHasAccountEffect(true);
					interestJV.setAccountingEffectType((byte)1);
					interestJV.setPaymentDetailsEffect((byte) 1);
					interestJV.setSrNo(2);
					interestJV.setTakeDocumentNoAsVoucherNo(true);
					interestJV.setVoucherNarration("Interest Paid Against Gold Deposit");		
					List<AccountsTransactionViewModel> accountsTransactions = new ArrayList<>();
					AccountsTransactionViewModel debitAccountTrasaction = new AccountsTransactionViewModel();
					debitAccountTrasaction.setAccEntryType(1);
					debitAccountTrasaction.setItemLedgerAccountCode(0);
					// The configured account is debited by the rounded total interest, and the
					// customer account is credited by its negation, so for 3000 the amounts are
					// 3000.0 and -3000.0.
					debitAccountTrasaction.setAmount(Double.valueOf(totalInterest.toString()));
					debitAccountTrasaction.setActionrequest((byte) 1);
					
					// The debit account is the component 156 answer on the return document master.
					String sqlQuery3 = " SELECT COALESCE(answerValue,0)  AS accCode"
							+ " FROM DocMasterFieldConfigAns WHERE  componentCode =156 "
							+ "AND documentMasterCode  =:returnDocMaster ";
					Query hqlQuery3 = documentDataRepository.createQuery(sqlQuery3);
					hqlQuery3.setParameter("returnDocMaster", depositeList.getReturnDocMaster());
					String drAccountCode="";
					if (hqlQuery3.uniqueResult() != null) {
						drAccountCode = (String) hqlQuery3.uniqueResult();
					}
					// With no configured row the code stays an empty string, and Integer.parseInt
					// throws NumberFormatException, which aborts the redemption.
					debitAccountTrasaction.setAccountCode(Integer.parseInt(drAccountCode));
					accountsTransactions.add(debitAccountTrasaction);
					
					AccountsTransactionViewModel creditAccountTrasaction = new AccountsTransactionViewModel();
					creditAccountTrasaction.setAccEntryType(1);
					creditAccountTrasaction.setItemLedgerAccountCode(0);
					creditAccountTrasaction.setAmount(0.0-Double.valueOf(totalInterest.toString()));
					creditAccountTrasaction.setActionrequest((byte) 1);
					creditAccountTrasaction.setAccountCode(accountCode);
					// The TDS flag is 2 when the model reports a positive total TDS and 1
					// otherwise. The taxable amount recorded is the full rounded interest.
					if(tdsModel!= null) {
					if(tdsModel.getTdsTotalAmount()>0.0)
					{
						creditAccountTrasaction.setTdsFlag((byte)2);
					}
					else
					{
						creditAccountTrasaction.setTdsFlag((byte)1);
					}
					creditAccountTrasaction.setTdsSectionCode(tdsModel.getSectionCode());
					creditAccountTrasaction.setTdsConstitutionCode(tdsModel.getConstitutionCode());
					creditAccountTrasaction.setTdsTaxableAmt(Double.valueOf(totalInterest.toString()));
					}
					accountsTransactions.add(creditAccountTrasaction);
					
					interestJV.setAccountsTransactions(accountsTransactions);
					
					vouchers.add(interestJV);
					
				}
			}
		}
		return vouchers;
	}

	/**
	 * Builds one detail line per deposit detail with transaction type 2, numbered from 1 and
	 * linked to its order own code. interestMap must not be null; a detail with no entry under its
	 * own code gets no paid interest set.
	 */
	private List<GoldDepositeDetailsModel> generateGoldDepositDetailEffect(
			GoldDepositRedemptionDetailsModel depositeList, DocumentViewModel documentViewModel,
			List<GoldDepositeMain> goldDepositeMainDetails, List<GoldDepositeDetails> goldDepositeDetails, Map<Long, Object> interestMap) {
		List<GoldDepositeDetailsModel> goldDepositDetailModel = new ArrayList<>();
		if (!goldDepositeDetails.isEmpty()) {
			int lineNo = 1;
			for (GoldDepositeDetails item : goldDepositeDetails) {
				GoldDepositeDetailsModel goldDepositDetailMap = new GoldDepositeDetailsModel();
				goldDepositDetailMap.setItemCode(item.getItemCode());
				goldDepositDetailMap.setCategoryCode(item.getCategoryCode());
				goldDepositDetailMap.setTransactionType((byte) 2);
				goldDepositDetailMap.setQtyInPacking(Double.valueOf(item.getQtyInPacking().toString()));
				goldDepositDetailMap.setQtyInUnitGross(Double.valueOf(item.getQtyInUnitGross().toString()));
				goldDepositDetailMap.setQtyInUnitNet(Double.valueOf(item.getQtyInUnitNet().toString()));
				goldDepositDetailMap.setQtyInUnitFine(Double.valueOf(item.getQtyInUnitFine().toString()));
				goldDepositDetailMap.setPurity(item.getPurity());
				goldDepositDetailMap.setPurityCode(item.getPurityCode());
				goldDepositDetailMap.setLineItemNo(lineNo);
				goldDepositDetailMap.setGoldDepositeOrderOwnCode(item.getGoldDepositeOrderOwnCode());
				if (interestMap.containsKey(item.getOwnCode())) {
					goldDepositDetailMap.setPaidInterest(Double.valueOf(interestMap.get(Long.valueOf(item.getOwnCode())).toString()));	
				}
				
				lineNo++;
				goldDepositDetailModel.add(goldDepositDetailMap);
			}
		}
		return goldDepositDetailModel;
	}
	
	/**
	 * Builds the unsaved document view model for either side. It picks the document master, fills
	 * the header, computes interest and TDS for the return when no points were earned, then fills
	 * template fields and a single line-item block. The interest map, when given, receives rounded
	 * interest per detail own code.
	 */
	public DocumentViewModel setdocumentValue(GoldDepositRedemptionDetailsModel depositeList,
			List<GoldDepositRedemptionDetailsModel> processItems, List<GoldDepositeMain> goldDepositeMainDetails,
			boolean forReceipt, List<Map<String, Object>> allItemDetaillist, int monthValue,Map<Long, Object> interestMap, boolean addDay) {
		DocumentViewModel document = new DocumentViewModel();
		List<GoldDepositeDetails> goldDepositeDetails = new ArrayList<>();
		
			// When the order has no detail rows, the model stays empty and depositeList is not
			// marked generated.
			goldDepositeDetails = goldDepositeOrderApiService
					.getGoldDepositOrderDetails(goldDepositeMainDetails.get(0).getOwnCode());
			if (!goldDepositeDetails.isEmpty()) {
			
				int locationCode = goldDepositeMainDetails.get(0).getLocationCode();
				int documentMasterCode = 0;
				// The receipt uses the issue document master and the return uses the return
				// document master. Both read location and customer from the first main record.
				if(forReceipt) {
					documentMasterCode = depositeList.getIssueDocMaster();
				}
				else {
					documentMasterCode = depositeList.getReturnDocMaster();
				}
				
				document.setAutoGen(true);
				document.setCanFlg(false);
				document.setCompCode(tenantInfo.getCompCode());
				document.setTenantCode(tenantInfo.getTenantCode());
				document.setLocationCode(locationCode);
				document.setBranchCode(masterUtilityService.getBranchCode(locationCode));

				DocMaster docMaster = docMasterService.getDocumentMaster(documentMasterCode);
				document.setDmCode(docMaster.getDocumentMasterCode());
				// The document date is the redemption model's date, not the current date.
				document.setDocDate(this.dateUtility.getLocalDateFormattedString(depositeList.getDate()));
				document.setDocSeries(docMaster.getDefaultSeries());
				document.setDocumentNo(0);
				document.setDtCode(docMaster.getDocumentTemplateCode());
				document.setPaymentComplete(Document_Payment.NOT_REQUIRED.ordinal());
				document.setTenantCode(tenantInfo.getTenantCode());
				document.setUserCode(tenantInfo.getUserCode());
				document.setLocationCode(locationCode);
				document.setPerformUserCode(tenantInfo.getUserCode());
				document.setPerformRoleCode(tenantInfo.getUserCode());
				document.setEnginEffectUpdated(true);
				// The default series is replaced by the one generated for this master, branch and
				// date. Header field 2 shows that generated series.
				String docSeries = this.validationService.generateDocumentSeries(document.getDmCode(),
						document.getBranchCode(), document.getDocSeries(), document.getDocDate());
				document.setDocSeries(docSeries);
				
				document.setPersonCode(goldDepositeMainDetails.get(0).getPersonCode());
				BigDecimal totalInterest = BigDecimal.ZERO;
				BigDecimal totalTDS = BigDecimal.ZERO;
				BigDecimal tdsPer = BigDecimal.ZERO;
				Map<String, Object> extraRequestParam = new HashMap<String, Object>();
				String orderNo = "";
				orderNo = goldDepositeMainDetails.get(0).getVoucherSeries()+ goldDepositeMainDetails.get(0).getVoucherNo();
				extraRequestParam.put("orderNo", orderNo);
				extraRequestParam.put("returnDate",
						dateUtility.getLocalDateFormattedString(dateUtility.getLocalDateFormattedString(depositeList.getDate())));
				List<String> errorMessage = new ArrayList<String>();
				List<Map<String, Object>> list = goldDepositeOrderApiService.getGoldDepositeOrderDetails(extraRequestParam,errorMessage);
				
				BigDecimal totalPoints = BigDecimal.ZERO;
				for (Map<String, Object> map : list) {
					totalPoints = totalPoints.add((BigDecimal) map.get("points"));
				}
				// Runs only when the caller passed detail rows, which the return document does and
				// the receipt does not, and only when no points were earned.
				if (!allItemDetaillist.isEmpty() && totalPoints.compareTo(BigDecimal.ZERO) <= 0) {
					// This uses the same formula, rounding and zero-rate check as the interest
					// branch of generateVouchersForGoldDepositReturn, so field 156 matches the
					// interest voucher for the same rows and rates.
					BigDecimal interest = BigDecimal.ZERO;
					for(Map<String, Object> map: list) {
						BigDecimal currentRate = new BigDecimal(0.00);
						DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
						dailyRateViewModel.setDate(
								dateUtility.getLocalDateFormattedString(document.getDocDate()));
						dailyRateViewModel.setPurity(new BigDecimal(map.get("purity").toString()));
						dailyRateViewModel.setRateType(1);
						dailyRateViewModel.setStandardPurityRate(false);
						dailyRateViewModel.setItemType(1);// FOR ACTUAL ITEMS
						dailyRateViewModel.setBranchCode(document.getBranchCode());

						currentRate = invMasterService.getRateContext(dailyRateViewModel);
						if (currentRate.compareTo(BigDecimal.ZERO) == 0) {
							throw new AcmeException("Rate Not set For " + map.get("purity") + " Purity ON "
									+ dailyRateViewModel.getDate() + " Date");
						}
						BigDecimal interastRate = BigDecimal.ZERO;
						int daysDiff = 0;
						BigDecimal qtyInUnitNet = BigDecimal.ZERO;
						interastRate = (BigDecimal) map.get("interestRate");
						daysDiff = (int)map.get("daysDiff");
						qtyInUnitNet = (BigDecimal) map.get("netWt");
						if (interastRate.compareTo(BigDecimal.ZERO) == 0) {
							interastRate = new BigDecimal("0");
						}
						interest = new BigDecimal(Double.parseDouble(interastRate.toString()) * daysDiff
								* Double.valueOf(qtyInUnitNet.toString()) * currentRate.doubleValue() / 36500)
										.setScale(2, RoundingMode.HALF_UP);
						totalInterest = totalInterest.add(interest);
						if(interestMap != null) {
							Map<Long,Object> extraParams = new HashMap<>();
							interestMap.put(Long.valueOf(map.get("dOwnCode").toString()), interest.setScale(0, RoundingMode.HALF_UP));	 
						}
						
					}
					
				}
				// Rounded to whole units; only a positive result looks up the TDS configuration,
				// account and amount.
				totalInterest = totalInterest.setScale(0, RoundingMode.HALF_UP);
				if(totalInterest.compareTo(BigDecimal.ZERO)>0) {
					List<String> errorMessages = new ArrayList<>();
					Map<String, Object> extraParam = new HashMap<>();
					String sqlQuery = " SELECT COALESCE(answerValue,0) AS answerValue,"
							+ "COALESCE(id.configurationCode,0)  AS configurationCode,"
							+ "shortName AS shortName "
							+ " FROM DocMasterFieldConfigAns WHERE  componentCode =158 "
							+ "AND documentMasterCode  =:returnDocMaster ";
					Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
					hqlQuery.setParameter("returnDocMaster", depositeList.getReturnDocMaster());
					hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					List<Map<String, Object>> configList = hqlQuery.list();
					int constitutionCode=0;
					int sectionCode=0;
					if(!configList.isEmpty()) {
						for (Map<String, Object> map : configList) {
							
							if (Integer.parseInt(map.get("configurationCode").toString()) == 291) {
								sectionCode = Integer.parseInt(map.get("answerValue").toString());
								continue;
							}
							constitutionCode = Integer.parseInt(map.get("answerValue").toString());
						}
					}
					int accountCode = 0;
					List<String> errorMessage1 = new ArrayList<String>();
					accountCode = paymentDetailsAccountingEffectService.addAccountForCustomer(
							document.getPersonCode(), errorMessage1);
					extraParam.put("amount", totalInterest);
					extraParam.put("panNo", list.get(0).get("panNo"));
					extraParam.put("accountCode", accountCode);
					extraParam.put("docOwnCode", 0);
					extraParam.put("constitutionCode", constitutionCode);
					extraParam.put("sectionCode", sectionCode);
					// A null model leaves the TDS amount and percentage at zero for field 158.
					TDSModel tdsModel = tDSService.tdsCalculationProcess(extraParam, errorMessages);
					if(tdsModel !=null) {
						totalTDS = BigDecimal.valueOf(tdsModel.getTdsAmount());
						tdsPer = BigDecimal.valueOf(tdsModel.getTdsPercentage());
					}
				}
				
				document.setFieldValues(fillDocumentFieldsFromDocument(docMaster.getDocumentTemplateCode(), document,
						goldDepositeMainDetails,allItemDetaillist,totalInterest,totalTDS,monthValue,tdsPer,addDay));

				List<LineItemBlockValuesViewModel> blocks = generateLineItemVm(goldDepositeDetails, locationCode,
						docMaster.getDocumentTemplateCode(),allItemDetaillist);
				document.setLineItemBlockValues(blocks);
				
				// This is set only after a full build, so an order without details leaves the
				// model's generated flag as it was.
				depositeList.setGenerated(true);
			
		}
		return document;
	}
	/**
	 * Reuses one view model across every entry in the list, so each entry with details overwrites
	 * the header, fields and lines, and the result reflects the last such entry. Location and
	 * customer always come from the first main record. The date is the current date, and no
	 * interest, TDS or points are filled.
	 */
	public DocumentViewModel generateReturnDoc(List<GoldDepositRedemptionDetailsModel> depositeList,
			List<GoldDepositRedemptionDetailsModel> processItems, List<GoldDepositeMain> goldDepositeMainDetails) {
		DocumentViewModel document = new DocumentViewModel();
		for (GoldDepositRedemptionDetailsModel goldDeposit : depositeList) {
			List<GoldDepositeDetails> goldDepositeDetails = goldDepositeOrderApiService
					.getGoldDepositOrderDetails(goldDeposit.getDepositOwnCode());
			if (!goldDepositeDetails.isEmpty()) {
			
				int locationCode = goldDepositeMainDetails.get(0).getLocationCode();
				int documentMasterCode = goldDeposit.getReturnDocMaster();
				document.setAutoGen(true);
				document.setCanFlg(false);
				document.setCompCode(tenantInfo.getCompCode());
				document.setTenantCode(tenantInfo.getTenantCode());
				document.setLocationCode(locationCode);
				document.setBranchCode(masterUtilityService.getBranchCode(locationCode));

				DocMaster docMaster = docMasterService.getDocumentMaster(documentMasterCode);
				document.setDmCode(docMaster.getDocumentMasterCode());
				document.setDocDate(this.dateUtility.getLocalDate());
				document.setDocSeries(docMaster.getDefaultSeries());
				document.setDocumentNo(0);
				document.setDtCode(docMaster.getDocumentTemplateCode());
				document.setPaymentComplete(Document_Payment.NOT_REQUIRED.ordinal());
				document.setTenantCode(tenantInfo.getTenantCode());
				document.setUserCode(tenantInfo.getUserCode());
				document.setLocationCode(locationCode);
				document.setPerformUserCode(tenantInfo.getUserCode());
				document.setPerformRoleCode(tenantInfo.getUserCode());
				String docSeries = this.validationService.generateDocumentSeries(document.getDmCode(),
						document.getBranchCode(), document.getDocSeries(), document.getDocDate());
				document.setDocSeries(docSeries);
				
				document.setPersonCode(goldDepositeMainDetails.get(0).getPersonCode());
				// Empty, so points fields are left unset or "0" and the header gets zero interest
				// and TDS.
				List<Map<String, Object>> allItemDetaillist = new ArrayList<>();
				document.setFieldValues(fillDocumentFieldsFromDocument(docMaster.getDocumentTemplateCode(), document,
						goldDepositeMainDetails,allItemDetaillist,BigDecimal.ZERO,BigDecimal.ZERO,0,BigDecimal.ZERO,false));

				List<LineItemBlockValuesViewModel> blocks = generateLineItemVm(goldDepositeDetails, locationCode,
						docMaster.getDocumentTemplateCode(),allItemDetaillist);
				document.setLineItemBlockValues(blocks);
				
			}
		}
		return document;
	}

	/**
	 * Wraps all line items in one block numbered 1.
	 */
	private List<LineItemBlockValuesViewModel> generateLineItemVm(List<GoldDepositeDetails> goldDepositeDetails,
			int locationCode, int documentTemplateCode,List<Map<String, Object>> allItemDetaillist) {
		List<LineItemBlockValuesViewModel> result = new ArrayList<>();
		LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
		block.setBlockNo(1);
		List<LineItemViewModel> lineItems = fillLineItemVmFromGoldDeposit(goldDepositeDetails, locationCode,
				documentTemplateCode,allItemDetaillist);
		block.setItems(lineItems);
		result.add(block);
		return result;
	}
	/**
	 * Numbers lines from 1 in detail order with state 1 and empty attribute and clubbed-item
	 * lists. The template's line fields are loaded once and reused for every line.
	 */
	private List<LineItemViewModel> fillLineItemVmFromGoldDeposit(List<GoldDepositeDetails> goldDepositeDetails,
			Integer locationCode, int documentTemplateCode, List<Map<String, Object>> allItemDetaillist) {
		List<LineItemViewModel> result = new ArrayList<>();
		List<TemplateLineitemField> templateLineItemFields = this.templateFields
				.getLineItemFields(documentTemplateCode);
		int lineItemNo = 0;
		for (GoldDepositeDetails depositItem : goldDepositeDetails) {
			LineItemViewModel lineItem = new LineItemViewModel();
			lineItemNo++;
			lineItem.setState(1);
			lineItem.setLineNo(lineItemNo);

			Map<String, FieldValueViewModel> values = this.fillLinItemFieldValues(depositItem,
					templateLineItemFields, locationCode,allItemDetaillist);
			lineItem.setValues(values);

			List<AttributeViewModel> attributesOfMainItem = new ArrayList<>();
			lineItem.setAttributes(attributesOfMainItem);
			List<LineItemClubbingViewModel> clubbedItems = new ArrayList<>();
			lineItem.setClubbedLineItems(clubbedItems);
			result.add(lineItem);
		}
		return result;
	}
	/**
	 * Fills one value per template line field, keyed by field name in template order. Codes not
	 * handled below keep only their component code and field number, with no value. A repeated
	 * field name keeps the last entry.
	 */
	private Map<String, FieldValueViewModel> fillLinItemFieldValues(GoldDepositeDetails goldDepositeDetails,
			List<TemplateLineitemField> templateLineItemFields, Integer locationCode,List<Map<String, Object>> allItemDetaillist) {
		Map<String, FieldValueViewModel> result = new LinkedHashMap<>();
		for (TemplateLineitemField templateLineitemField : templateLineItemFields) {
			FieldValueViewModel fieldVM = new FieldValueViewModel();
			fieldVM.setDcCode(templateLineitemField.getComponentCode());
			fieldVM.setfNo(templateLineitemField.getId().getFieldNo());
			switch (templateLineitemField.getComponentCode()) {
					// Location, item, category and purity also carry their master description as
					// lookup; purity is written by both 5005 and 5149.
					case 5:
						fieldVM.setValue(locationCode.toString());
						String lookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode,
								MasterTable.PRIME_MASTER);
						fieldVM.setLookup(lookUp);
						break;
					case 5002:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getItemCode()));
						String itemlookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEM,
								goldDepositeDetails.getItemCode(), MasterTable.PRIME_MASTER);
						fieldVM.setLookup(itemlookUp);
						break;
					case 5003:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getCategoryCode()));
						String categorylookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEMCATEGORY,
								goldDepositeDetails.getCategoryCode(), MasterTable.SECONDARY_MASTER);
						fieldVM.setLookup(categorylookUp);
						break;
					case 5005:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getPurityCode()));
						String puritylookUp1 = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_PURITY,
								goldDepositeDetails.getPurityCode(), MasterTable.SECONDARY_MASTER);
						fieldVM.setLookup(puritylookUp1);
						break;
					case 5006:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getQtyInPacking().toString()));
						break;
					case 5007:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getQtyInUnitGross().toString()));
						break;
					case 5008:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getQtyInUnitNet().toString()));
						break;
					case 5009:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getQtyInUnitFine().toString()));
						break;
					case 5017:
						fieldVM.setValue("0");
						break;
					case 5040:
						fieldVM.setValue(String.valueOf(3));
						break;
					case 5106:
						fieldVM.setValue(String.valueOf(2));
						break;
					case 5116:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getGoldDepositeOrderOwnCode()));
						break;
					case 5149:
						fieldVM.setValue(String.valueOf(goldDepositeDetails.getPurityCode()));
						String puritylookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_PURITY,
								goldDepositeDetails.getPurityCode(), MasterTable.SECONDARY_MASTER);
						fieldVM.setLookup(puritylookUp);
						break;
					case 5285:
					{
						if (!allItemDetaillist.isEmpty()) {
							for(Map<String, Object> map: allItemDetaillist) {
								// The row is matched by Object.equals on both purityCode and
								// netWt. That needs matching boxed types, and BigDecimal equality
								// also compares scale, so 10.5 does not match 10.50. If several
								// rows match, the last one wins. If none match, the field is left
								// without a value rather than "0".
								if(map.get("purityCode").equals(goldDepositeDetails.getPurityCode()) && map.get("netWt").equals(goldDepositeDetails.getQtyInUnitNet())) {
									fieldVM.setValue(map.get("points").toString());
								}
							}
							
						}
						else {
							fieldVM.setValue("0");	
						}
						
						break;
					}
					default:
						break;
				}
				result.put(templateLineitemField.getFieldName(), fieldVM);
		}
		return result;
	}
	/**
	 * Fills one header value per template field, keyed by field name, from the built document, the
	 * first main record, and the precomputed interest, TDS and maturity inputs. Component codes
	 * not handled below keep only their code and field number.
	 */
	public Map<String, FieldValueViewModel> fillDocumentFieldsFromDocument(int templateCode,
			DocumentViewModel document, List<GoldDepositeMain> goldDepositeMainDetails,List<Map<String, Object>> allItemDetaillist, BigDecimal totalInterest,BigDecimal totalTDS, int monthValue, BigDecimal tdsPer, boolean addDays) {
		Map<String, FieldValueViewModel> result = new LinkedHashMap<>();
		List<TemplateField> docTemplateFields = this.templateFields.getDocTemplateFields(templateCode);
		for (TemplateField component : docTemplateFields) {
			FieldValueViewModel field = new FieldValueViewModel();
			field.setDcCode(component.getComponentCode());
			field.setfNo(component.getId().getFieldNo());
			switch(component.getComponentCode()) {
			case 1:
				field.setValue(dateUtility.getLocalDateFormattedString(document.getDocDate()));
				field.setLookup("");
				break;
			case 2:
				field.setValue(document.getDocSeries());
				field.setLookup("");
				break;
			case 3:
				field.setValue(String.valueOf(document.getDocNo()));
				field.setLookup("");
				break;
			case 4:
				field.setValue(String.valueOf(document.getLocationCode()));
				String inLocLookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, document.getLocationCode(),
						MasterTable.PRIME_MASTER);
				field.setLookup(inLocLookUp);
				break;
			case 5:
				field.setValue(String.valueOf(document.getLocationCode()));
				String lookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, document.getLocationCode(),
						MasterTable.PRIME_MASTER);
				field.setLookup(lookUp);
				break;
			case 6:
				field.setValue(String.valueOf(document.getPersonCode()));
				String custlookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_CUSTOMER, document.getPersonCode(),
						MasterTable.PRIME_MASTER);
				field.setLookup(custlookUp);
				break;
			case 51:
			{
				String documentSeries1 = goldDepositeMainDetails.get(0).getVoucherSeries();
				int documentNo1 = goldDepositeMainDetails.get(0).getVoucherNo();
				// Names the order being renewed, so series "GD" and number 15 give "Renewal Of -
				// GD15".
				field.setValue("Renewal Of - " + documentSeries1 + documentNo1);
				field.setLookup("");
				break;
			}
			case 52:
			{
				// Copies component 52 of the original deposit document, found by the main record's
				// document own code; an empty string is used when that field is absent.
				String sqlQuery = " SELECT COALESCE(componentValue,'') FROM DocumentField  WHERE documentOwnCode =:documentOwnCode "
						+ "AND componentCode = 52 ";
				Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
				hqlQuery.setParameter("documentOwnCode", goldDepositeMainDetails.get(0).getDocumentOwnCode());
				String nomineePanNo = "";
				if (hqlQuery.uniqueResult() != null) {
					nomineePanNo = (String) hqlQuery.uniqueResult();
				}
				
				field.setValue(nomineePanNo);
				field.setLookup("");
				break;
			}
			case 82:
				field.setValue("0");
				field.setLookup("");
				break;
			case 154:
				field.setValue(goldDepositeMainDetails.get(0).getNomineeName());
				field.setLookup("");
				break;
			case 155:
			{
				// Applies the same extension as generateGoldDepositMainEffect, so the header
				// maturity matches the one sent with the receipt voucher.
				LocalDate maturityDate = goldDepositeMainDetails.get(0).getMaturityDate();
				LocalDate newMaturityDate = null;
				if (maturityDate != null) {
					if(addDays) {
						newMaturityDate = maturityDate.plusDays(monthValue);
					}
					else {
						newMaturityDate = maturityDate.plusMonths(monthValue);
					}
				}
				
				field.setValue(dateUtility.getLocalDateFormattedString(newMaturityDate));
				field.setLookup("");
				break;
			}
			case 156:
				// totalInterest arrives already rounded by setdocumentValue, so 98.64 from two
				// rows appears as "99". Callers that pass zero get "0".
				field.setValue(totalInterest.setScale(0, RoundingMode.HALF_UP).toString());
				field.setLookup("");
				break;
			case 157:
			{
				String documentSeries = goldDepositeMainDetails.get(0).getVoucherSeries();
				int documentNo = goldDepositeMainDetails.get(0).getVoucherNo();
				field.setValue(String.valueOf(documentSeries + documentNo));
				field.setLookup("");
				break;
			}
			case 158:
				// The value comes from BigDecimal.valueOf of the TDS amount, so 150.0 appears as
				// "150.0", while no TDS gives "0". The percentage goes into the lookup.
				field.setValue(totalTDS.toString());
				field.setLookup(String.valueOf(tdsPer));
				break;
			case 255:
				field.setValue("2");
				field.setLookup("Renewal");
				break;
			case 263:
			{
				// Sums the raw points of every row, rounds half up to whole points, and uses slab
				// field 5 as lookup. With no rows, the field keeps no value.
				BigDecimal totalPoints = BigDecimal.ZERO;
				if (!allItemDetaillist.isEmpty()) {
					
					List<Integer> fieldNos = new ArrayList<>();
					fieldNos.add(5);
					List<FieldDetail> fieldValues = masterUtilityService.getMasterFieldValues(MasterTypes.GOLD_DEPOSITE_INTEREST_RATE_APPLY_FROM,
							Integer.valueOf(allItemDetaillist.get(0).get("slabCode").toString()), 0, fieldNos);
					for(Map<String, Object> map: allItemDetaillist) {
						BigDecimal calcPoint = BigDecimal.ZERO;
						calcPoint = (BigDecimal) map.get("points");
						totalPoints = totalPoints.add(calcPoint);
					}
					field.setValue(totalPoints.setScale(0, RoundingMode.HALF_UP).toString());
					if(!fieldValues.isEmpty()) {
						field.setLookup(fieldValues.get(0).getFieldValue());
					}
				}
				break;
			}
			case 264:
			{
				// Shows slab field 4, with its lookup text as the value and its raw value as the
				// lookup; nothing is set when there are no rows or no such field.
				if (!allItemDetaillist.isEmpty()) {
					
					List<Integer> fieldNos1 = new ArrayList<>();
					fieldNos1.add(4);
					List<FieldDetail> fieldValues1 = masterUtilityService.getMasterFieldValues(MasterTypes.GOLD_DEPOSITE_INTEREST_RATE_APPLY_FROM,
							Integer.valueOf(allItemDetaillist.get(0).get("slabCode").toString()), 0, fieldNos1);
					if(!fieldValues1.isEmpty()) {
						field.setValue(fieldValues1.get(0).getFieldLookupValue());
						field.setLookup(fieldValues1.get(0).getFieldValue());
					}
					
				}
				break;
			}
			case 201:
			{
				// Uses the location's first GST entry as the value, with a lookup built as
				// stateCode(State).
				List<Map<String, Object>> gstMapList = gSTService.getOurGSTNo(document.getLocationCode());
				if(!gstMapList.isEmpty()) {
					field.setValue(String.valueOf(gstMapList.get(0).get("GSTNo")));
					String lookuUpString = "";
					lookuUpString = gstMapList.get(0).get("stateCode")+"("+gstMapList.get(0).get("State")+")";
					field.setLookup(lookuUpString);
						
				}
				break;
			}
		
			default:
				break;
			}
			result.put(component.getFieldName(), field);
		}
		return result;
	}

}
