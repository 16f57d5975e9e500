/*
 * Works out rates, service charges and amounts for the inventory rows of the first voucher in an
 * automatic stock transfer document, then writes the results back into the items of the document's
 * first line-item block. calculateTransferQuotation reads two customization settings and hands the
 * rows to the franchisee average rate service. calculateOnpurchaseCost reprices ornaments from a
 * purchase-based rate and purity, rebuilds labour, wastage and other-charge rows from batch
 * purchase attributes, and values stones. mapBranchCharSameOriginalLabour rebuilds the charge rows
 * from clubbed entries already on the items. Every path regroups rows by line item number and
 * relies on each ornament row being followed by the rows of its line, and on the items being in
 * the same order as the ornament rows.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocMasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.BaseTransactionServiceForInventory;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.InventoryPurchaseAvgRateService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * All queries and master lookups run against the company and tenant taken from
 * documentDataRepository's tenant identity.
 */
@Service
public class StockTransferQuotationCalcServiceImpl extends BaseTransactionServiceForInventory
		implements StockTransferQuotationCalcService {

	/**
	 * Supplies the quotation checks, the service charge calculations and changeClubbedItemAmount
	 * used by the transfer paths.
	 */
	@Autowired
	private FranchiseeAverageRateService franchiseeAverageRateService;
	@Autowired
	private DocMasterService docMasterService;
	/**
	 * Gives the purchase average rate for an item at a document date and branch.
	 */
	@Autowired
	private InventoryPurchaseAvgRateService inventoryPurchaseAvgRateService;
	/**
	 * Looks up an item's purity percentage for a purity code, and an item's rate calculation type.
	 */
	@Autowired
	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	/**
	 * Gives the original purchase rate and the purchase attribute rows of a batch.
	 */
	@Autowired
	private InventoryFranchiseeService inventoryFranchiseeService;
	/**
	 * Creates HQL queries and exposes the tenant identity used as query parameters.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	/**
	 * Reads item master field 58, which chooses gross or net weight for the ornament amount.
	 */
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * Replaces voucher 0's inventory rows with those returned by the franchisee average rate
	 * service, then maps them onto the document items. Messages go into listOfErrorMessages.
	 * typeOfRateToBeApplied and averageRate are passed through unchanged.
	 */
	@Override
	public void calculateTransferQuotation(AutoStockTransferInputViewModel autoStockTransferInputViewModel,
			int valueCalTemplateCode, List<String> listOfErrorMessages, int typeOfRateToBeApplied,
			BigDecimal averageRate) {

		List<VoucherInventoryViewModel> voucherInventoryViewModel = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> voucherInventoryViewModelNew = new ArrayList<VoucherInventoryViewModel>();
		List<String> listOfWarehouseWarnings = new ArrayList<>();

		LocalDate docDate = autoStockTransferInputViewModel.getDocumentViewModel().getDocDate();
		int branchCode = autoStockTransferInputViewModel.getDocumentViewModel().getBranchCode();

		// Only voucher 0 is processed, so a document without vouchers is left as it is.
		if (autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().isEmpty()) {
			return;
		}
		List<String> listOfErrorMsgForStone = new ArrayList<>();

		int subCategorySettingValue = 0;
		int estimatedFineWtSettingValue = 0;
		List<Map<String, Object>> settingList = new ArrayList<Map<String, Object>>();

		// Reads settings 67 and 90 of master type 901. COALESCE turns a null value or field number
		// into 0, and the aliases become the map keys read below.
		String sqlString = " SELECT COALESCE(fieldValue,0) AS answerValue,COALESCE(id.fieldNo,0) AS settingNo "
				+ "FROM CustomizationSettings WHERE id.masterType =901 AND id.fieldNo IN(67,90) AND id.tenantCode =:tenantCode AND id.compCode =:compCode";

		Query hqlQuery = documentDataRepository.createQuery(sqlString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// ALIAS_TO_ENTITY_MAP gives one map per row, keyed by the aliases answerValue and
		// settingNo.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		settingList = hqlQuery.list();

		// A setting with no row keeps its default of 0. The value is parsed from its text form, so
		// a non-integer stored value throws NumberFormatException.
		if (!settingList.isEmpty()) {
			for (Map<String, Object> map : settingList) {
				if (Integer.parseInt(map.get("settingNo").toString()) == 67) {
					estimatedFineWtSettingValue = Integer.parseInt(map.get("answerValue").toString());
				}
				if (Integer.parseInt(map.get("settingNo").toString()) == 90) {
					subCategorySettingValue = Integer.parseInt(map.get("answerValue").toString());
				}
			}
		}
		// Setting 90 equal to 2 selects the subcategory path: a quotation check with the extra
		// argument 4, then the labour bill calculation, which also gets setting 67's value. Any
		// other value, 0 included, takes the general path.
		if (subCategorySettingValue == 2) {

			voucherInventoryViewModelNew = franchiseeAverageRateService.checkForQuotationPresentForSubCategory(
					autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
							.getVoucherInventoryMovement(),
					valueCalTemplateCode, listOfErrorMessages, listOfErrorMsgForStone, 4);

			voucherInventoryViewModel = franchiseeAverageRateService.calculateServiceChargesForFranchiseeLabourBill(
					autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
							.getVoucherInventoryMovement(),
					BigDecimal.ZERO, valueCalTemplateCode, 0, estimatedFineWtSettingValue, true, listOfErrorMessages,
					true, docDate, branchCode, BigDecimal.ZERO, typeOfRateToBeApplied, averageRate);

		} else {

			voucherInventoryViewModelNew = franchiseeAverageRateService.checkForQuotationPresent(
					autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
							.getVoucherInventoryMovement(),
					valueCalTemplateCode, listOfErrorMessages, listOfErrorMsgForStone);

			voucherInventoryViewModel = franchiseeAverageRateService.calculateFranchiseeServiceCharges(
					autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
							.getVoucherInventoryMovement(),
					BigDecimal.ZERO, valueCalTemplateCode, 0, listOfErrorMessages, true, docDate, branchCode,
					typeOfRateToBeApplied, averageRate);

		}

		// An empty result leaves the voucher rows and document items untouched. Otherwise the
		// returned list replaces the rows and drives the item mapping.
		if (!voucherInventoryViewModel.isEmpty()) {

			autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
					.setVoucherInventoryMovement(voucherInventoryViewModel);

			mapClubbedLineItem(autoStockTransferInputViewModel, voucherInventoryViewModel);

		}

	}

	/**
	 * Turns one non-ornament row into a clubbing entry. A unit code below 10 returns a blank entry
	 * with no fields set. Codes 11, 12 and 13 get ExtraField2 set to the code as text and the
	 * given srNo. Any other code of 10 or more gets the amounts but no ExtraField2 or srNo.
	 * Example: unit 12, rate 50, amount 100 gives clubbing type 2, ExtraField2 "12", rate 50.0 and
	 * amount 100.0.
	 */
	@Override
	public LineItemClubbingViewModel mapClubbedItem(VoucherInventoryViewModel inventoryViewModel, int srNo) {
		LineItemClubbingViewModel clubbingViewModels = new LineItemClubbingViewModel();
		if (inventoryViewModel.getUnitCode() < 10) {
			return clubbingViewModels;
		}

		// Type 2 keeps these entries apart from the type 1 entries that the stone matching in this
		// class looks for.
		clubbingViewModels.setClubbingType((byte) 2);

		if (inventoryViewModel.getUnitCode() == 11) {
			clubbingViewModels.setExtraField2(Integer.toString(11));
			clubbingViewModels.setSrNo(srNo);

		} else if (inventoryViewModel.getUnitCode() == 12) {

			clubbingViewModels.setExtraField2(Integer.toString(12));
			clubbingViewModels.setSrNo(srNo);

		}

		else if (inventoryViewModel.getUnitCode() == 13) {

			clubbingViewModels.setExtraField2(Integer.toString(13));

			clubbingViewModels.setSrNo(srNo);

		}

		// Doubles are converted with BigDecimal.valueOf, which uses the double's shortest text
		// form, so 12.5 becomes 12.5 and not a long binary expansion.
		clubbingViewModels.setEntityCode(1);
		clubbingViewModels.setRateCalcType(inventoryViewModel.getValueCalculationMethod());
		clubbingViewModels.setEntityName(inventoryViewModel.getItemName());
		clubbingViewModels.setSubEntityCode(inventoryViewModel.getCategoryCode());
		clubbingViewModels.setSubEntityName(inventoryViewModel.getCategoryName());
		clubbingViewModels.setAmount(BigDecimal.valueOf(inventoryViewModel.getItemAmount()));
		clubbingViewModels.setPackingQty(BigDecimal.valueOf(inventoryViewModel.getQtyInPacking()));
		clubbingViewModels.setRate(BigDecimal.valueOf(inventoryViewModel.getRate()));
		clubbingViewModels.setUnitQty(BigDecimal.valueOf(inventoryViewModel.getQtyInUnitNet()));

		return clubbingViewModels;

	}

	/**
	 * Rebuilds the labour, wastage and other-charge rows for each ornament from the clubbed
	 * entries already on its document item, then writes rows and clubbed entries back to the
	 * document.
	 */
	@Override
	public void mapBranchCharSameOriginalLabour(AutoStockTransferInputViewModel autoStockTransferInputViewModel) {

		List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> branchServiceChargeItems = new ArrayList<VoucherInventoryViewModel>();
		FranchiseeServiceChargesModel branchLabourCharges = new FranchiseeServiceChargesModel();
		VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

		// Zero means no line item number has been seen yet, so the first row never triggers a
		// flush of buffered charge rows.
		int previousLineItemNo = 0;
		boolean addOtherChargesToLabour = true;
		if (autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().isEmpty()) {

			return;
		}
		int estimatedFineWtSettingValue = 0;
		List<Map<String, Object>> settingList = new ArrayList<Map<String, Object>>();
		int subCategorySettingValue = 0;

		// Only setting 90 is read here.
		String sqlString = " SELECT COALESCE(fieldValue,0) AS answerValue,COALESCE(id.fieldNo,0) AS settingNo  FROM CustomizationSettings WHERE id.masterType =901 AND id.fieldNo IN(67,90)  AND id.tenantCode =:tenantCode AND id.compCode =:compCode ";

		Query hqlQuery = documentDataRepository.createQuery(sqlString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		settingList = hqlQuery.list();

		if (!settingList.isEmpty()) {
			for (Map<String, Object> map1 : settingList) {
				if (Integer.parseInt(map1.get("settingNo").toString()) == 90) {

					subCategorySettingValue = Integer.parseInt(map1.get("answerValue").toString());
				}
			}
		}
		if (subCategorySettingValue == 2) {
			addOtherChargesToLabour = false;
		}

		voucherInventoryViewModels = autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
				.getVoucherInventoryMovement();

		if (!voucherInventoryViewModels.isEmpty()) {
			// Rows are grouped by line item number, so rows of one line must be adjacent or their
			// charge rows are flushed in the wrong place.
			for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {

				int lineItemNo = voucherInventory.getLineItemNo();
				if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
					voucherInventoryViewModelsNew.addAll(branchServiceChargeItems);

					branchLabourCharges = new FranchiseeServiceChargesModel();
					branchServiceChargeItems = new ArrayList<VoucherInventoryViewModel>();
					branchLabourCharges.setLabourCharges(BigDecimal.ZERO);
					branchLabourCharges.setLabourRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageAmount(BigDecimal.ZERO);
					branchLabourCharges.setWastageRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageWt(BigDecimal.ZERO);
					branchLabourCharges.setOtherCharges(BigDecimal.ZERO);
					branchLabourCharges.setTut(BigDecimal.ZERO);

					previousLineItemNo = lineItemNo;
				}
				// The first row only sets the tracker, without any flush.
				if (previousLineItemNo == 0) {
					previousLineItemNo = lineItemNo;
				}

				// Ornament rows are kept, and their charges are read from the document item with
				// the same line number.
				if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
					voucherInventoryViewModelsNew.add(voucherInventory);

					List<LineItemViewModel> items = autoStockTransferInputViewModel.getDocumentViewModel()
							.getLineItemBlockValues().get(0).getItems();
					// itemCount1 follows the loop position, so items.get(itemCount1) is the item
					// currently being checked.
					int itemCount1 = 0;
					// Reset so that an ornament without matching clubbed entries gets zero
					// charges, not those of an earlier ornament.
					branchLabourCharges.setLabourCharges(BigDecimal.ZERO);
					branchLabourCharges.setLabourRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageAmount(BigDecimal.ZERO);
					branchLabourCharges.setWastageRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageWt(BigDecimal.ZERO);
					branchLabourCharges.setOtherCharges(BigDecimal.ZERO);
					branchLabourCharges.setTut(BigDecimal.ZERO);
					for (LineItemViewModel item : items) {
						if (lineItemNo == item.getLineNo()) {
							List<LineItemClubbingViewModel> clubbedLineItems = items.get(itemCount1).getClubbedLineItems();
							for (LineItemClubbingViewModel clubItem : clubbedLineItems) {
								// Entries with empty ExtraField2 are skipped. ExtraField2 1 gives
								// labour rate, calc type and amount; 2 gives wastage rate, weight
								// and amount; 3 gives the other-charges amount. Non-numeric text
								// throws NumberFormatException.
								if (!"".equals(clubItem.getExtraField2())) {
									if (Integer.valueOf(clubItem.getExtraField2()) == 1) {
										branchLabourCharges.setLabourRate(clubItem.getRate());
										branchLabourCharges.setLabourCalcOn((byte) clubItem.getRateCalcType());
										branchLabourCharges.setLabourCharges(clubItem.getAmount());
									} else if (Integer.valueOf(clubItem.getExtraField2()) == 2) {
										branchLabourCharges.setWastageRate(clubItem.getRate());
										branchLabourCharges.setWastageWt(clubItem.getUnitQty());
										branchLabourCharges.setWastageAmount(clubItem.getAmount());

									} else if (Integer.valueOf(clubItem.getExtraField2()) == 3) {
										branchLabourCharges.setOtherCharges(clubItem.getAmount());

									}

								}

							}
						}
						itemCount1++;
					}

					// Builds three charge rows, with unit codes 11, 12 and 13, that copy the
					// ornament's identity, location, purity and club code.
					for (int i = 11; i < 14; i++) {
						serviceChargeItem = new VoucherInventoryViewModel();
						serviceChargeItem.setActionRequest(voucherInventory.getActionRequest());
						serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
						serviceChargeItem.setLineItemBlockNo(voucherInventory.getLineItemBlockNo());
						serviceChargeItem.setLineItemNo(voucherInventory.getLineItemNo());
						serviceChargeItem.setOutLocationCode(voucherInventory.getOutLocationCode());
						serviceChargeItem.setValueCalculationMethod(voucherInventory.getValueCalculationMethod());
						serviceChargeItem.setEntryClubCode(voucherInventory.getEntryClubCode());
						serviceChargeItem.setPurity(voucherInventory.getPurity());
						serviceChargeItem.setPurityCode(voucherInventory.getPurityCode());
						serviceChargeItem.setUnitCode(i);
						// This later call sets method 1 on every generated row, replacing the
						// value copied a few lines above.
						serviceChargeItem.setValueCalculationMethod((byte) 1);

						// Unit 11 takes labour rate and charges, 12 takes wastage rate, weight and
						// amount, and 13 takes only the other-charges amount.
						if (i == 11) {
							serviceChargeItem.setRate(branchLabourCharges.getLabourRate().doubleValue());
							serviceChargeItem.setItemAmount(branchLabourCharges.getLabourCharges().doubleValue());

						} else if (i == 12) {
							serviceChargeItem.setRate(branchLabourCharges.getWastageRate().doubleValue());
							serviceChargeItem.setQtyInUnitNet(branchLabourCharges.getWastageWt().doubleValue());
							serviceChargeItem.setItemAmount(branchLabourCharges.getWastageAmount().doubleValue());
						} else if (i == 13) {

							serviceChargeItem.setItemAmount(branchLabourCharges.getOtherCharges().doubleValue());

						} else if (i == 14) {

							serviceChargeItem.setQtyInUnitNet(branchLabourCharges.getTut().doubleValue());
						}
						// Rows are buffered instead of appended, so they land after every row of
						// the same line, including stones that follow the ornament.
						branchServiceChargeItems.add(serviceChargeItem);
					}

				} else {
					// Non-ornament rows, existing charge rows among them, pass through unchanged
					// and in order.
					voucherInventoryViewModelsNew.add(voucherInventory);
				}

			}
			// Flushes the last line's buffer, which the change check inside the loop never
			// reaches.
			voucherInventoryViewModelsNew.addAll(branchServiceChargeItems);
		}
		// Same item mapping as mapClubbedLineItem, except that it writes branchLabourCharges, rate
		// and fineRate only, and matches stones without the sequence number check.
		if (!voucherInventoryViewModelsNew.isEmpty()) {
			autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
					.setVoucherInventoryMovement(voucherInventoryViewModelsNew);
			LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
			List<LineItemViewModel> items = autoStockTransferInputViewModel.getDocumentViewModel()
					.getLineItemBlockValues().get(0).getItems();
			// itemCount moves on once per ornament row, so the k-th ornament is written to the
			// k-th item.
			int itemCount = 0;

			for (VoucherInventoryViewModel inventoryViewModel : voucherInventoryViewModelsNew) {
				List<LineItemClubbingViewModel> clubbedLineItems = new ArrayList<LineItemClubbingViewModel>();
				LineItemClubbingViewModel clubbedLineItemsNew = new LineItemClubbingViewModel();

				// Numbering starts at 2, steps once per existing clubbed entry, then once per
				// other row of the line. Example: two existing entries give srNo 4 for the first
				// new entry and 5 for the next.
				int srNo = 2;

				for (LineItemViewModel item : items) {

					// For an ornament, keeps every existing clubbed entry of the item with the
					// same line number.
					if (item.getLineNo() == inventoryViewModel.getLineItemNo()
							&& inventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

						List<LineItemClubbingViewModel> originalClubbedLineItems = item.getClubbedLineItems();
						for (LineItemClubbingViewModel clubItem : originalClubbedLineItems) {
							List<LineItemClubbingViewModel> clubbedLineItemsItemNew = new ArrayList<LineItemClubbingViewModel>();
							clubbedLineItems.add(clubItem);
							srNo++;

						}
					}

				}

				lineItemBlockValuesViewModel.setBlockNo(1);
				if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

					for (VoucherInventoryViewModel inventoryViewModel2 : voucherInventoryViewModelsNew) {

						// Every non-ornament row of this line is converted. Rows with unit code
						// below 10 yield entries without fields.
						if (inventoryViewModel2.getLineItemNo() == inventoryViewModel.getLineItemNo()
								&& inventoryViewModel2.getEntryClubPosition()
										.compareTo(EntryClubPosition.ORNAMENT) != 0) {
							clubbedLineItemsNew = mapClubbedItem(inventoryViewModel2, srNo);
							if (clubbedLineItemsNew.getExtraField2() != "") {
								clubbedLineItems.add(clubbedLineItemsNew);

							}
							// srNo advances even when the converted entry is not appended.
							srNo++;

						}
						// These writes repeat on each pass over the full row list. Because the
						// same list object is set each time, the item ends with the complete list.
						// The item's values map must hold the keys branchLabourCharges, rate and
						// fineRate.
						autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
								.get(itemCount).setClubbedLineItems(clubbedLineItems);
						autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
								.get(itemCount).getValues().get("branchLabourCharges")
								.setValue(String.valueOf(inventoryViewModel.getClubbedServiceChargesAmount()));
						autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
								.get(itemCount).getValues().get("rate")
								.setValue(String.valueOf(inventoryViewModel.getRate()));
						autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
								.get(itemCount).getValues().get("fineRate")
								.setValue(String.valueOf(inventoryViewModel.getRate()));
						// For value method 1 the fineRate lookup also receives the ornament's
						// rate.
						if (inventoryViewModel.getValueCalculationMethod() == 1) {
							autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0)
									.getItems().get(itemCount).getValues().get("fineRate")
									.setLookup(String.valueOf(inventoryViewModel.getRate()));
						}

					}
					itemCount++;
				} else {
					// A stone updates the entries of the item written for the most recent
					// ornament. A stone row before any ornament would ask for index -1 and throw.
					if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.STONES) {
						List<LineItemClubbingViewModel> clubbedItems = autoStockTransferInputViewModel
								.getDocumentViewModel().getLineItemBlockValues().get(0).getItems().get(itemCount - 1)
								.getClubbedLineItems();
						for (LineItemClubbingViewModel clubItem : clubbedItems) {
							// A stone matches a type 1 entry with equal entity and item code and
							// exactly equal unit and packing quantities as doubles.
							if (clubItem.getClubbingType() == 1
									&& clubItem.getEntityCode() == inventoryViewModel.getItemCode()

									&& clubItem.getUnitQty().doubleValue() == inventoryViewModel.getQtyInUnitNet()
									&& clubItem.getPackingQty().doubleValue() == inventoryViewModel.getQtyInPacking()) {

								// The matched entry takes the stone's rate and amount, and
								// ExtraField3 gets the rate as text.
								clubItem.setRate(BigDecimal.valueOf(inventoryViewModel.getRate()));

								clubItem.setAmount(BigDecimal.valueOf(inventoryViewModel.getItemAmount()));
								clubItem.setExtraField3((String.valueOf(inventoryViewModel.getRate())));
								clubItem.setRateCalcType(inventoryViewModel.getValueCalculationMethod());

							}
						}

					}
				}

			}

		}

	}

	/**
	 * Reprices voucher 0's rows from purchase cost. For ornaments, typeOfRate 3 uses the batch's
	 * original purchase rate, 4 uses the averageRate argument, and any other value uses the item's
	 * purchase average rate. For stones only typeOfRate 2 fetches a purchase average rate. Results
	 * are written back and mapped onto the items.
	 */
	@Override
	public void calculateOnpurchaseCost(AutoStockTransferInputViewModel autoStockTransferInputViewModel,
			int typeOfRate, BigDecimal averageRate) {

		List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> branchServiceChargeItems = new ArrayList<VoucherInventoryViewModel>();
		FranchiseeServiceChargesModel branchLabourCharges = new FranchiseeServiceChargesModel();
		VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

		int previousLineItemNo = 0;

		LocalDate docDate = autoStockTransferInputViewModel.getDocumentViewModel().getDocDate();
		int branchCode = autoStockTransferInputViewModel.getDocumentViewModel().getBranchCode();

		if (autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().isEmpty()) {

			return;
		}

		voucherInventoryViewModels = autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
				.getVoucherInventoryMovement();

		if (!voucherInventoryViewModels.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {

				// A new map for each row, replaced by the lookup result for ornaments.
				Map<String, Object> purityInPercentList = new HashMap<String, Object>();
				int lineItemNo = voucherInventory.getLineItemNo();
				// Same line grouping and buffer flush as in mapBranchCharSameOriginalLabour.
				if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
					voucherInventoryViewModelsNew.addAll(branchServiceChargeItems);

					branchLabourCharges = new FranchiseeServiceChargesModel();
					branchServiceChargeItems = new ArrayList<VoucherInventoryViewModel>();
					branchLabourCharges.setLabourCharges(BigDecimal.ZERO);
					branchLabourCharges.setLabourRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageAmount(BigDecimal.ZERO);
					branchLabourCharges.setWastageRate(BigDecimal.ZERO);
					branchLabourCharges.setWastageWt(BigDecimal.ZERO);
					branchLabourCharges.setOtherCharges(BigDecimal.ZERO);
					branchLabourCharges.setTut(BigDecimal.ZERO);

					previousLineItemNo = lineItemNo;
				}
				if (previousLineItemNo == 0) {
					previousLineItemNo = lineItemNo;
				}

				if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

					BigDecimal PurchaseAverageRate = BigDecimal.ZERO;
					if (typeOfRate == 3) {
						PurchaseAverageRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherInventory.getBatchCode());

					} else if (typeOfRate == 4) {

						PurchaseAverageRate = averageRate;

					} else {
						PurchaseAverageRate = inventoryPurchaseAvgRateService.getPurchaseAverageRate(voucherInventory.getItemCode(),
								docDate, branchCode);
					}

					// The purity lookup result is read for the key purityInPercentage.
					purityInPercentList = scmFranchiseeAverageRateService
							.getFranchiseRateQuotationType(voucherInventory.getItemCode(), voucherInventory.getPurityCode());

					BigDecimal purityInPercentage = BigDecimal.ZERO;
					// A purity above 24 with purity code 0 is used as the percentage itself.
					// Otherwise the lookup value is used, and it stays 0 when absent, which makes
					// the computed rate 0.
					if (voucherInventory.getPurity() > 24 && voucherInventory.getPurityCode() == 0) {
						purityInPercentage = BigDecimal.valueOf(voucherInventory.getPurity());
					} else {
						if (purityInPercentList.get("purityInPercentage") != null) {
							purityInPercentage = (BigDecimal) purityInPercentList.get("purityInPercentage");
						}
					}

					// Rate is the purchase rate times purity percent over 100, rounded to 2
					// places. Example: 6123.45 × 75 / 100 = 4592.5875, Math.round(459258.75) =
					// 459259, giving 4592.59.
					double rate = ((PurchaseAverageRate.doubleValue() * purityInPercentage.doubleValue()) / 100);
					rate = Math.round(rate * 100);
					rate = rate / 100;

					// With typeOfRate 3 the batch's original rate is used without purity scaling.
					if (typeOfRate == 3) {
						rate = PurchaseAverageRate.doubleValue();
					}

					// The earlier rate is kept in salesRate before it is overwritten. The purchase
					// rate goes into mrpPackingFactor, which mapClubbedLineItem writes to
					// fineRate.
					voucherInventory.setSalesRate(voucherInventory.getRate());
					voucherInventory.setRate(rate);
					voucherInventory.setMrpPackingFactor(PurchaseAverageRate.doubleValue());

					// When the batch has attribute rows they replace the charges. Otherwise the
					// object keeps whatever it already holds, such as the values of an earlier
					// ornament on the same line.
					List<Map<String, Object>> purchaseAttList = inventoryFranchiseeService.getAllPurchaseAttribute(voucherInventory.getBatchCode());
					if (!purchaseAttList.isEmpty()) {
						branchLabourCharges = mapPurchaseAttribute(purchaseAttList);

					}

					double labourCharges = 0;
					BigDecimal labourChargesRate = BigDecimal.ZERO;
					// Null rates become zero so the multiplications below always have a value.
					if (branchLabourCharges.getLabourRate() == null) {
						branchLabourCharges.setLabourRate(BigDecimal.ZERO);
					}
					labourChargesRate = branchLabourCharges.getLabourRate();

					// Labour calc type 2 uses gross quantity, 3 packing quantity, 4 the flat rate,
					// and anything else net quantity. mapPurchaseAttribute only sets 1, which
					// takes the net branch. Example: net 10 at rate 150 gives 1500.
					if (branchLabourCharges.getLabourCalcOn() == 2) {

						labourCharges = voucherInventory.getQtyInUnitGross() * labourChargesRate.doubleValue();

					} else if (branchLabourCharges.getLabourCalcOn() == 3) {

						labourCharges = voucherInventory.getQtyInPacking() * labourChargesRate.doubleValue();

					} else if (branchLabourCharges.getLabourCalcOn() == 4) {

						labourCharges = labourChargesRate.doubleValue();

					} else {
						labourCharges = voucherInventory.getQtyInUnitNet() * labourChargesRate.doubleValue();

					}
					branchLabourCharges.setLabourCharges(BigDecimal.valueOf(labourCharges));

					double wastageWt = 0;
					BigDecimal wastageRate = BigDecimal.ZERO;
					BigDecimal newWastageAmount = BigDecimal.ZERO;
					BigDecimal newWastageAmt = BigDecimal.ZERO;
					if (branchLabourCharges.getWastageRate() == null) {
						branchLabourCharges.setWastageRate(BigDecimal.ZERO);
					}
					wastageRate = branchLabourCharges.getWastageRate();

					// Wastage weight is net quantity times the wastage percent, replacing any
					// weight from attribute 8. Example: 10 × 8 / 100 = 0.8.
					wastageWt = voucherInventory.getQtyInUnitNet() * wastageRate.doubleValue() / 100;

					BigDecimal newWastageWt = BigDecimal.ZERO;
					newWastageWt = BigDecimal.valueOf(wastageWt);

					branchLabourCharges.setWastageWt(newWastageWt);

					// Wastage amount is the purchase rate times the wastage weight rounded to 3
					// places with HALF_EVEN. Example: 6000 × 0.800 = 4800.000.
					MathContext mcWastage = new MathContext(3);
					newWastageAmount = PurchaseAverageRate
							.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN));

					newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
					branchLabourCharges.setWastageAmount(newWastageAmount);

					// Same three generated rows as in mapBranchCharSameOriginalLabour, with null
					// guards before other charges are read.
					for (int i = 11; i < 14; i++) {
						serviceChargeItem = new VoucherInventoryViewModel();
						serviceChargeItem.setActionRequest(voucherInventory.getActionRequest());
						serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
						serviceChargeItem.setLineItemBlockNo(voucherInventory.getLineItemBlockNo());
						serviceChargeItem.setLineItemNo(voucherInventory.getLineItemNo());
						serviceChargeItem.setOutLocationCode(voucherInventory.getOutLocationCode());
						serviceChargeItem.setValueCalculationMethod(voucherInventory.getValueCalculationMethod());
						serviceChargeItem.setEntryClubCode(voucherInventory.getEntryClubCode());
						serviceChargeItem.setPurity(voucherInventory.getPurity());
						serviceChargeItem.setPurityCode(voucherInventory.getPurityCode());
						serviceChargeItem.setUnitCode(i);
						serviceChargeItem.setValueCalculationMethod((byte) 1);
						if (i == 11) {
							serviceChargeItem.setRate(branchLabourCharges.getLabourRate().doubleValue());
							serviceChargeItem.setItemAmount(branchLabourCharges.getLabourCharges().doubleValue());

						} else if (i == 12) {
							serviceChargeItem.setRate(branchLabourCharges.getWastageRate().doubleValue());
							serviceChargeItem.setQtyInUnitNet(branchLabourCharges.getWastageWt().doubleValue());
							serviceChargeItem.setItemAmount(branchLabourCharges.getWastageAmount().doubleValue());
						} else if (i == 13) {

							if (branchLabourCharges.getOtherCharges() == null) {
								branchLabourCharges.setOtherCharges(BigDecimal.ZERO);
							}
							serviceChargeItem.setItemAmount(branchLabourCharges.getOtherCharges().doubleValue());

						} else if (i == 14) {
							if (branchLabourCharges.getTut() == null) {
								branchLabourCharges.setTut(BigDecimal.ZERO);
							}
							serviceChargeItem.setQtyInUnitNet(branchLabourCharges.getTut().doubleValue());
						}
						branchServiceChargeItems.add(serviceChargeItem);
					}
					// Service charges are labour plus other plus wastage, rounded to 2 places.
					// Example: 1500 + 0 + 4800 = 6300.00.
					double newServiceCharges = branchLabourCharges.getLabourCharges().doubleValue()
							+ branchLabourCharges.getOtherCharges().doubleValue()
							+ branchLabourCharges.getWastageAmount().doubleValue();
					newServiceCharges = Math.round(newServiceCharges * 100);
					newServiceCharges = newServiceCharges / 100;
					voucherInventory.setClubbedServiceChargesAmount(newServiceCharges);

					double newItemAmount = 0;

					// An empty master value is treated as "0". Value 1 prices on gross quantity,
					// anything else on net quantity.
					String calcOnValue = masterUtilitiesService.getMasterFieldValue(
							documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getTenantCode(),
							MasterTypes.MASTER_ITEM, voucherInventory.getItemCode(), 58, MasterTable.PRIME_MASTER);
					if (calcOnValue == "" || calcOnValue.length() == 0) {

						calcOnValue = "0";

					}
					// Amount is quantity times the new rate plus service charges. Example: 10 ×
					// 5496 + 6300 = 61260.
					if (Integer.parseInt(calcOnValue) == 1) {
						newItemAmount = voucherInventory.getQtyInUnitGross() * (voucherInventory.getRate()) + newServiceCharges;
					} else {
						newItemAmount = voucherInventory.getQtyInUnitNet() * (voucherInventory.getRate()) + newServiceCharges;
					}
					// Value method 1 replaces that amount with packing quantity times rate, with
					// no service charges added.
					if (voucherInventory.getValueCalculationMethod() == 1) {
						newItemAmount = (voucherInventory.getQtyInPacking() * (voucherInventory.getRate()));

					}
					voucherInventory.setItemAmount(newItemAmount);
					voucherInventoryViewModelsNew.add(voucherInventory);

				} else if (voucherInventory.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
					voucherInventoryViewModelsNew.add(voucherInventory);
				} else {
					// The stone path starts from the row's current rate. typeOfRate 2 replaces it
					// with the purchase average rate. Either way the rate before the change is
					// kept in salesRate.
					BigDecimal stonePurchaseAverageRate = BigDecimal.ZERO;
					stonePurchaseAverageRate = BigDecimal.valueOf(voucherInventory.getRate());

					if (typeOfRate == 2) {
						stonePurchaseAverageRate = inventoryPurchaseAvgRateService
								.getPurchaseAverageRate(voucherInventory.getItemCode(), docDate, branchCode);

						voucherInventory.setSalesRate(voucherInventory.getRate());
						voucherInventory.setRate(stonePurchaseAverageRate.doubleValue());
					} else {

						voucherInventory.setSalesRate(voucherInventory.getRate());

					}

					// The first rate calc type row decides valuation. The value is cast straight
					// to byte, so it must be a Byte, and no row means 0.
					List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService
							.getRateCalType(voucherInventory.getItemCode());
					byte valueCalculationMethod = 0;
					if (!rateCalType.isEmpty()) {
						valueCalculationMethod = (byte) rateCalType.get(0).get("valueCalculationMethod");
					}

					// Method 1 values by packing quantity. Otherwise rate × net quantity is
					// formatted with "#.##" under Locale.ROOT to give at most 2 decimals and a dot
					// separator, then parsed back. Example: 1000 × 0.3333 = 333.3.
					if (valueCalculationMethod == 1) {
						voucherInventory.setItemAmount(stonePurchaseAverageRate.doubleValue() * voucherInventory.getQtyInPacking());
					} else {
						double val1 = stonePurchaseAverageRate.doubleValue() * voucherInventory.getQtyInUnitNet();
						DecimalFormat df1 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
						val1 = Double.valueOf(df1.format(val1));
						voucherInventory.setItemAmount(val1);
					}

					voucherInventoryViewModelsNew.add(voucherInventory);
				}

			}
			// Flushes the last line's charge rows. The whole list then goes through
			// changeClubbedItemAmount before it is stored and mapped.
			voucherInventoryViewModelsNew.addAll(branchServiceChargeItems);

			voucherInventoryViewModelsNew = franchiseeAverageRateService
					.changeClubbedItemAmount(voucherInventoryViewModelsNew, true);

		}

		if (!voucherInventoryViewModelsNew.isEmpty()) {

			autoStockTransferInputViewModel.getDocumentViewModel().getVouchers().get(0)
					.setVoucherInventoryMovement(voucherInventoryViewModelsNew);

			mapClubbedLineItem(autoStockTransferInputViewModel, voucherInventoryViewModelsNew);

		}

	}

	/**
	 * Builds charges from purchase attribute rows, starting every field at zero so that missing
	 * codes stay 0. Code 4 sets labour rate, 5 sets labour calc type to 1 whatever its value, 6
	 * sets wastage rate, 8 sets wastage weight and 14 sets other charges. Other codes are ignored,
	 * a repeated code keeps its last value, and non-numeric text throws NumberFormatException.
	 */
	public FranchiseeServiceChargesModel mapPurchaseAttribute(List<Map<String, Object>> purchaseAttList) {
		FranchiseeServiceChargesModel branchLabourCharges = new FranchiseeServiceChargesModel();
		branchLabourCharges.setLabourCharges(BigDecimal.ZERO);
		branchLabourCharges.setLabourRate(BigDecimal.ZERO);
		branchLabourCharges.setWastageAmount(BigDecimal.ZERO);
		branchLabourCharges.setWastageRate(BigDecimal.ZERO);
		branchLabourCharges.setWastageWt(BigDecimal.ZERO);
		branchLabourCharges.setOtherCharges(BigDecimal.ZERO);
		branchLabourCharges.setTut(BigDecimal.ZERO);
		for (Map<String, Object> purMap : purchaseAttList) {

			BigDecimal attValue = BigDecimal.ZERO;

			if ((Integer.valueOf(purMap.get("attributeCode").toString()) == 4)) {

				attValue = BigDecimal.ZERO;
				attValue = new BigDecimal(purMap.get("attributeValue").toString());
				branchLabourCharges.setLabourRate(attValue);

			} else if ((Integer.valueOf(purMap.get("attributeCode").toString()) == 5)) {
				attValue = BigDecimal.ZERO;
				attValue = new BigDecimal(purMap.get("attributeValue").toString());

				branchLabourCharges.setLabourCalcOn((byte) 1);

			} else if (Integer.valueOf(purMap.get("attributeCode").toString()) == 6) {
				attValue = BigDecimal.ZERO;
				attValue = new BigDecimal(purMap.get("attributeValue").toString());
				branchLabourCharges.setWastageRate(attValue);

			} else if (Integer.valueOf(purMap.get("attributeCode").toString()) == 8) {
				attValue = BigDecimal.ZERO;
				attValue = new BigDecimal(purMap.get("attributeValue").toString());
				branchLabourCharges.setWastageWt(attValue);

			} else if (Integer.valueOf(purMap.get("attributeCode").toString()) == 14) {
				attValue = BigDecimal.ZERO;
				attValue = new BigDecimal(purMap.get("attributeValue").toString());
				branchLabourCharges.setOtherCharges(attValue);

			}

		}
		return branchLabourCharges;
	}

	/**
	 * Writes row results into the first block's items. For each ornament the item keeps its
	 * existing clubbed entries, gains one entry per other row of its line, and gets amount, rate,
	 * branchLabourCharges, fineRate and stoneAmount values. Stone rows then update the matching
	 * type 1 entries of the preceding ornament's item.
	 */
	public void mapClubbedLineItem(AutoStockTransferInputViewModel autoStockTransferInputViewModel,
			List<VoucherInventoryViewModel> voucherInventoryViewModel) {
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		List<LineItemViewModel> items = autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues()
				.get(0).getItems();
		// Advances once per ornament row, so rows and items must list ornaments in the same order.
		int itemCount = 0;
		for (VoucherInventoryViewModel inventoryViewModel : voucherInventoryViewModel) {
			List<LineItemClubbingViewModel> clubbedLineItems = new ArrayList<LineItemClubbingViewModel>();
			LineItemClubbingViewModel clubbedLineItemsNew = new LineItemClubbingViewModel();

			// Starts at 2 and counts existing entries, so appended entries are numbered after
			// them.
			int srNo = 2;

			for (LineItemViewModel item : items) {

				if (item.getLineNo() == inventoryViewModel.getLineItemNo()
						&& inventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

					List<LineItemClubbingViewModel> originalClubbedLineItems = item.getClubbedLineItems();
					for (LineItemClubbingViewModel clubItem : originalClubbedLineItems) {
						List<LineItemClubbingViewModel> clubbedLineItemsItemNew = new ArrayList<LineItemClubbingViewModel>();
						clubbedLineItems.add(clubItem);
						srNo++;

					}
				}

			}

			lineItemBlockValuesViewModel.setBlockNo(1);
			if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

				// Each non-ornament row of the same line is converted with mapClubbedItem, and
				// srNo steps per row whether or not the entry is appended.
				for (VoucherInventoryViewModel inventoryViewModel2 : voucherInventoryViewModel) {

					if (inventoryViewModel2.getLineItemNo() == inventoryViewModel.getLineItemNo()
							&& inventoryViewModel2.getEntryClubPosition().compareTo(EntryClubPosition.ORNAMENT) != 0) {
						clubbedLineItemsNew = mapClubbedItem(inventoryViewModel2, srNo);
						if (clubbedLineItemsNew.getExtraField2() != "") {
							clubbedLineItems.add(clubbedLineItemsNew);

						}
						srNo++;

					}
					// Writes repeat on each pass over the row list. The item's values map must
					// hold the keys amount, rate, branchLabourCharges, fineRate and stoneAmount.
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).setClubbedLineItems(clubbedLineItems);
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("amount")
							.setValue(String.valueOf(inventoryViewModel.getItemAmount()));
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("rate")
							.setValue(String.valueOf(inventoryViewModel.getRate()));
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("branchLabourCharges")
							.setValue(String.valueOf(inventoryViewModel.getClubbedServiceChargesAmount()));
					// The fineRate value gets mrpPackingFactor and its lookup gets salesRate.
					// calculateOnpurchaseCost sets these to the purchase rate and the rate in
					// place before repricing.
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("fineRate")
							.setValue(String.valueOf(inventoryViewModel.getMrpPackingFactor()));

					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("fineRate")
							.setLookup(String.valueOf(inventoryViewModel.getSalesRate()));
					autoStockTransferInputViewModel.getDocumentViewModel().getLineItemBlockValues().get(0).getItems()
							.get(itemCount).getValues().get("stoneAmount")
							.setValue(String.valueOf(inventoryViewModel.getClubbedItemAmount()));

				}
				itemCount++;
			} else {
				// A stone updates entries of the item for the latest ornament, found by itemCount
				// - 1, so a stone before any ornament throws.
				if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.STONES) {
					List<LineItemClubbingViewModel> clubbedItems = autoStockTransferInputViewModel
							.getDocumentViewModel().getLineItemBlockValues().get(0).getItems().get(itemCount - 1)
							.getClubbedLineItems();
					for (LineItemClubbingViewModel clubItem : clubbedItems) {

						// Besides type, entity code and exact quantities, the entry's srNo must
						// equal the stone row's sequence number, so identical stones on one line
						// update separate entries.
						if (clubItem.getClubbingType() == 1
								&& clubItem.getEntityCode() == inventoryViewModel.getItemCode()

								&& clubItem.getUnitQty().doubleValue() == inventoryViewModel.getQtyInUnitNet()
								&& clubItem.getPackingQty().doubleValue() == inventoryViewModel.getQtyInPacking()
								&& clubItem.getSrNo() == inventoryViewModel.getSequenceNo()) {

							// The matched entry takes the stone's rate, amount and value method,
							// and ExtraField3 gets the stone's salesRate as text.
							clubItem.setRate(BigDecimal.valueOf(inventoryViewModel.getRate()));

							clubItem.setAmount(BigDecimal.valueOf(inventoryViewModel.getItemAmount()));
							clubItem.setExtraField3((String.valueOf(inventoryViewModel.getSalesRate())));
							clubItem.setRateCalcType(inventoryViewModel.getValueCalculationMethod());

						}
					}

				}
			}

		}

	}

}
