package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.InventoryStockRequestViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.inventory.service.AutoCopyStockInventoryService;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeAverageRateService {

	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	private DocumentDataRepository documentDataRepository;

	private AutoCopyStockInventoryService autoCopyStockInventoryService;

	private FranchiseeQuotationService franchiseeQuotationService;

	private InventoryFranchiseeService inventoryFranchiseeService;

	private InventoryMasterService inventoryMasterService;

	/**
	 * Maintain List based on ClubBased calculation
	 * 
	 * @return the updated item
	 */
	private VoucherInventoryViewModel calculateClubbedStoneCharges(int franchiseeTemplateCode,
			List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, VoucherInventoryViewModel list,
			int franchiseRateQuotationType, boolean subCategoryApplicable) {

		List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(list.getItemCode());
		byte valueCalculationMethod = 0;
		byte rateCalcMethod = 0;
		byte itemType = 0;

		// With no rate row, all three values stay 0. Neither pricing branch then runs, and the
		// item is returned but not added to the new list. Values must be Byte: another type throws
		// ClassCastException, and a null throws NullPointerException on unboxing.
		if (rateCalType.isEmpty() == false) {
			valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
			rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
			itemType = (Byte) rateCalType.get(0).get("itemType");
		}

		if (list.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
			// Service-charge rows with unit code 11, 12 or 13 are left out of the new list. Other
			// service-charge rows are added without repricing.
			if (list.getUnitCode() != 11 && list.getUnitCode() != 12 && list.getUnitCode() != 13) {
				voucherInventoryViewModelsNew.add(list);
			}
		} else {

			List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();
			if (subCategoryApplicable) {
				franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(list.getItemCode(), 0,
						franchiseeTemplateCode, franchiseRateQuotationType, list.getCategoryCode(),
						list.getSubCategoryCode());
			} else {
				franchiseeQuotationData = franchiseeQuotationService.getCategoryData(list.getItemCode(), 0,
						franchiseeTemplateCode, franchiseRateQuotationType, list.getCategoryCode());
			}
			BigDecimal discPer = BigDecimal.ZERO;

			if (franchiseeQuotationData.isEmpty() == false) {
				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");

			}

			// A quotation row without a percentage counts as no discount.
			if (discPer == null) {
				discPer = BigDecimal.ZERO;
			}

			// Set before any branch so salesRate holds the undiscounted rate even when no discount
			// applies.
			list.setSalesRate(list.getRate());

			if (valueCalculationMethod == 1 || rateCalcMethod == 1) {
				// BigDecimal.equals also compares scale, so a percentage read as 0.00 is not equal
				// to ZERO and still enters this block. The rate is then only rounded to two
				// decimals.
				if (discPer.equals(BigDecimal.ZERO) == false) {

					// For example, rate 1000 at 12.5 percent gives 1000 - 125 = 875. DecimalFormat
					// "#.##" rounds half-even to at most two decimals.
					double newRateForItem = list.getRate() - (list.getRate() * discPer.doubleValue() / 100);
					DecimalFormat df = new DecimalFormat("#.##");
					newRateForItem = Double.valueOf(df.format(newRateForItem));
					// Must run before setRate so salesRate keeps the undiscounted rate.
					list.setSalesRate(list.getRate());
					list.setRate(newRateForItem);

					// Method 1 prices by packing quantity without rounding. Otherwise the amount
					// is net unit quantity times rate, rounded to two decimals; this also covers
					// rateCalcMethod 1 with another value method.
					if (valueCalculationMethod == 1) {
						list.setItemAmount(newRateForItem * list.getQtyInPacking());
					} else {
						double val1 = (double) newRateForItem * list.getQtyInUnitNet();
						DecimalFormat df1 = new DecimalFormat("#.##");
						val1 = Double.valueOf(df1.format(val1));
						list.setItemAmount(val1);
					}
				}

				voucherInventoryViewModelsNew.add(list);
			} else if (valueCalculationMethod == 2 || rateCalcMethod == 2) {
				// on pcs basis or diamond type item.
				if (itemType == 4 || itemType == 5) {
					BigDecimal dRate = new BigDecimal(0);
					BigDecimal rateWtNew = BigDecimal.ZERO;
					String attrCodeStr1 = "";
					InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
					inventoryDiamondRate.setItemCode(list.getItemCode());
					inventoryDiamondRate.setCategoryCode(list.getCategoryCode());
					inventoryDiamondRate.setRateType(3);
					// Net quantity per packing unit is the key for the rate lookup. A zero packing
					// quantity makes this step or BigDecimal.valueOf fail.
					double rateWt = list.getQtyInUnitNet() / list.getQtyInPacking();
					rateWtNew = BigDecimal.valueOf(rateWt);
					dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);

					// A zero rate from the lookup leaves rate and amount unchanged; salesRate was
					// already set above.
					if (dRate.equals(BigDecimal.ZERO) == false) {

						double divisor = 100;
						// Division by 100 always terminates, so divide without a scale cannot
						// throw. For example, 5000 at 10 percent gives 5000 - 500 = 4500, then
						// rounded half-even to two places.
						dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));

						BigDecimal dRateNew = BigDecimal.ZERO;
						dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

						if (dRateNew == null) {
							dRateNew = BigDecimal.ZERO;
						}

						list.setSalesRate(list.getRate());

						list.setRate(dRateNew.doubleValue());
						// This branch always prices by packing quantity, whatever the value
						// method.
						list.setItemAmount(dRateNew.doubleValue() * list.getQtyInPacking());
					}
				} else {

					if (discPer.equals(BigDecimal.ZERO) == false) {

						double newRateForItem = list.getRate() - (list.getRate() * discPer.doubleValue() / 100);
						DecimalFormat df = new DecimalFormat("#.##");
						newRateForItem = Double.valueOf(df.format(newRateForItem));
						list.setSalesRate(list.getRate());
						list.setRate(newRateForItem);
						if (valueCalculationMethod == 1) {
							list.setItemAmount(newRateForItem * list.getQtyInPacking());
						} else {
							double val1 = (double) newRateForItem * list.getQtyInUnitNet();
							DecimalFormat df1 = new DecimalFormat("#.##");
							val1 = Double.valueOf(df1.format(val1));
							list.setItemAmount(val1);
						}

					}
				}
				// Added whether or not a discount was applied.
				voucherInventoryViewModelsNew.add(list);
			}
		}
		return list;
	}

	/**
	 * Walks the list from the end, so stone rows are summed until the ornament row above them is
	 * reached. Each ornament gets the stones listed after it, up to the next ornament. For
	 * [ornament A, stone 100, stone 50, ornament B, stone 30], B gets 30 and A gets 150. Stones
	 * before the first ornament are summed but never assigned. The list is changed in place and
	 * returned.
	 */
	@Override
	public List<VoucherInventoryViewModel> changeClubbedItemAmount(
			List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, boolean updateItemAmount) {
		double stoneAmount = 0.00;
		double stonePurAmount = 0.00;
		for (int i = voucherInventoryViewModelsNew.size() - 1; i >= 0; i--) {
			if (voucherInventoryViewModelsNew.get(i).getEntryClubPosition() == EntryClubPosition.STONES) {

				stoneAmount = stoneAmount + voucherInventoryViewModelsNew.get(i).getItemAmount();

				double newStonePurAmount = 0.00;

				if (voucherInventoryViewModelsNew.get(i).getValueCalculationMethod() == 1) {
					newStonePurAmount = voucherInventoryViewModelsNew.get(i).getPurchaseRate()
							* voucherInventoryViewModelsNew.get(i).getQtyInPacking();
				} else {
					newStonePurAmount = voucherInventoryViewModelsNew.get(i).getPurchaseRate()
							* voucherInventoryViewModelsNew.get(i).getQtyInUnitNet();
				}

				stonePurAmount = stonePurAmount + newStonePurAmount;
			}
			if (voucherInventoryViewModelsNew.get(i).getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				voucherInventoryViewModelsNew.get(i).setClubbedItemAmount(stoneAmount);
				// Stone profit is the stone sales amount minus the stone purchase amount. Purchase
				// uses packing quantity for value method 1 and net unit quantity otherwise.
				double stoneAmtProfit = stoneAmount - stonePurAmount;
				// The purchase total is reset here and the sales total below, so the next ornament
				// starts from zero.
				stonePurAmount = 0.00;

				voucherInventoryViewModelsNew.get(i).setStAmtProfit(stoneAmtProfit);

				// When false, the ornament amount is zeroed, but the clubbed amount and the profit
				// are still set.
				if (updateItemAmount) {
					double val1 = voucherInventoryViewModelsNew.get(i).getItemAmount() + stoneAmount;
					DecimalFormat df1 = new DecimalFormat("#.##");
					val1 = Double.valueOf(df1.format(val1));
					voucherInventoryViewModelsNew.get(i).setItemAmount(val1);
				} else
					voucherInventoryViewModelsNew.get(i).setItemAmount(0);

				stoneAmount = 0.00;

			}
		}
		return voucherInventoryViewModelsNew;
	}

	/**
	 * Copies the charges returned for the batch, replacing each null amount with zero.
	 * labourCalcOn is copied as is and may be null.
	 */
	@Override
	public FranchiseeServiceChargesModel findMainEntryCharges(long batchCode, boolean takeFromSub,
			boolean forFranchReturn) {
		FranchiseeServiceChargesModel list = new FranchiseeServiceChargesModel();
		list = inventoryFranchiseeService.getOriginalLabourCharges(batchCode, takeFromSub, forFranchReturn);
		FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();

		franchiseeServiceChargesModel.setLabourRate(list.getLabourRate());
		if (franchiseeServiceChargesModel.getLabourRate() == null) {
			franchiseeServiceChargesModel.setLabourRate((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setLabourCharges(list.getLabourCharges());
		if (franchiseeServiceChargesModel.getLabourCharges() == null) {
			franchiseeServiceChargesModel.setLabourCharges((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageRate(list.getWastageRate());
		if (franchiseeServiceChargesModel.getWastageRate() == null) {
			franchiseeServiceChargesModel.setWastageRate((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageWt(list.getWastageWt());
		if (franchiseeServiceChargesModel.getWastageWt() == null) {
			franchiseeServiceChargesModel.setWastageWt((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageAmount(list.getWastageAmount());
		if (franchiseeServiceChargesModel.getWastageAmount() == null) {
			franchiseeServiceChargesModel.setWastageAmount((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setOtherCharges(list.getOtherCharges());
		if (franchiseeServiceChargesModel.getOtherCharges() == null) {
			franchiseeServiceChargesModel.setOtherCharges((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setTut(list.getTut());
		if (franchiseeServiceChargesModel.getTut() == null) {
			franchiseeServiceChargesModel.setTut((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setLabourCalcOn(list.getLabourCalcOn());

		return franchiseeServiceChargesModel;
	}

	@Override
	public List<VoucherInventoryViewModel> getStockTransferData(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs, int billType) {

		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<Long> orderReference = new ArrayList<>();

		// Only a positive documentOwnCode is accepted; zero or negative throws.
		if (autoStockTransferInputViewModel.getDocumentOwnCode() > 0) {
			stockRequestViewModel.setDocumentOwnCode(autoStockTransferInputViewModel.getDocumentOwnCode());
			stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
			stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
			stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
			stockRequestViewModel.setTakeLabourCharges(true);
			boolean doNotCheckBalance = false;
			// Bill type 3 skips the stock balance check.
			if (billType == 3)
				doNotCheckBalance = true;
			// Current Stock Available for copy

			voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(
					stockRequestViewModel, validationMsgs, orderReference, doNotCheckBalance, null);
		} else {
			throw new AcmeException("No Record Found To Copy");
		}
		return voucherInventoryViewModels;
	}

	/**
	 * Adds one to the counter and stores the file name on the matching field, for the current
	 * financial year only. If no row matches, nothing is updated and no error is raised. Checked
	 * exceptions roll back too.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void updateExportLookUp(String fileName, long documentOwnCode, int componentCode) {
		String sqlQuery = "UPDATE DocumentField SET componentValue = componentValue + 1, componentLookupValue = :fileName WHERE componentCode =:componentCode AND documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("fileName", fileName);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.executeUpdate();

	}

	/**
	 * Same update as above, for the fixed component code 247.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void updateExportLookUpForLabeling(String fileName, long documentOwnCode) {

		String sqlQuery = " UPDATE DocumentField "
				+ "SET componentValue = componentValue + 1, componentLookupValue = :fileName "
				+ "WHERE componentCode = 247 AND documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("fileName", fileName);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.executeUpdate();

	}

	@Override
	public Map<String, Object> getFieldValueOfMasterCode(int masterCode) {

		int franchiseeTemplateCode = 0;
		Map<String, Object> list = new HashMap<>();
		String sqlQuery = " SELECT fieldValue AS franchiseeTemplateCode"
				+ " FROM PrimeMasterDetail WHERE  tenantCode =:tenantCode AND compCode =:compCode AND "
				+ "masterType =310 AND fieldNo =1  AND masterCode =:masterCode";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterCode", masterCode);

		// Each uniqueResult call runs the query, so it runs twice here. More than one row throws
		// NonUniqueResultException. The stored value must parse as an integer. No row gives an
		// empty map.
		if (hqlQuery.uniqueResult() != null) {
			franchiseeTemplateCode = Integer.valueOf((String) hqlQuery.uniqueResult().toString());
			list.put("franchiseeTemplateCode", franchiseeTemplateCode);

		}
		return list;
	}

	@Override
	public List<Map<String, Object>> getFranchiseeExportType(int locationCode, long franchiseeAccCode) {
		List<Map<String, Object>> franList = new ArrayList<>();

		// For a positive account code, field 3 of the matching type-310 master replaces the
		// locationCode argument. If no row is found, the argument is kept.
		if (franchiseeAccCode > 0) {
			StringBuilder queryString = new StringBuilder();
			queryString.append(" SELECT b.fieldValue As locationCode");
			queryString.append(" FROM PrimeMasterDetail a");
			queryString.append(
					" JOIN PrimeMasterDetail b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode AND a.masterCode = b.masterCode ");
			queryString.append(
					" AND b.id.fieldNo = 3 AND b.masterType =310 ");
			queryString.append(" WHERE a.compCode =:compCode And a.tenantCode =:tenantCode");
			queryString.append(" And a.masterType =310 AND a.id.fieldNo =1 AND a.fieldValue =:franchiseeAccCode");

			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			// Compared against fieldValue, so the code is bound as a string.
			hqlQuery.setParameter("franchiseeAccCode", String.valueOf(franchiseeAccCode));
			// Limits to one row so uniqueResult does not throw when several masters match.
			hqlQuery.setMaxResults(1);

			if (hqlQuery.uniqueResult() != null) {
				locationCode = Integer.parseInt(hqlQuery.uniqueResult().toString());
			}
		}

		// The left join with COALESCE returns 0 when field 9 is absent. Only a missing location
		// master gives an empty list, which throws below.
		String sqlQuery = " SELECT COALESCE(b.fieldValue ,0) AS franchiseeExportType "
				+ "FROM PrimeMasterDetail a  "
				+ "LEFT JOIN PrimeMasterDetail b ON a.compCode = b.compCode "
				+ "AND a.tenantCode  = b.tenantCode "
				+ "AND a.id.mainTableOwnCode = b.id.mainTableOwnCode "
				+ "AND b.id.fieldNo = 9  "
				+ "WHERE a.compCode = :compCode "
				+ "AND a.tenantCode = :tenantCode "
				+ "AND a.masterType =310 AND a.id.fieldNo = 3  "
				+ "AND a.fieldValue =:locationCode";

		Query hqlQueryLoc = documentDataRepository.createQuery(sqlQuery.toString());
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("locationCode", String.valueOf(locationCode));
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		franList = hqlQueryLoc.list();
		if (franList.isEmpty()) {
			throw new AcmeException("Export type not set against franchisee");
		}
		return franList;
	}

	@Override
	public List<Map<String, Object>> checkSupplierIsFranchisee(int supplierCode) {
		List<Map<String, Object>> supplierList = new ArrayList<>();

		// Inner join on field 8: a franchisee master without field 8 is not returned, the same as
		// a supplier that matches no master.
		String sqlQuery = " SELECT COALESCE(a.fieldValue,0) AS masterCode , COALESCE(b.fieldValue,0) " + " AS averageRateType FROM PrimeMasterDetail a"
					   + " JOIN PrimeMasterDetail b ON  a.compCode = b.compCode AND a.tenantCode =b.tenantCode AND a.id.mainTableOwnCode =  b.id.mainTableOwnCode"
					   + " AND b.id.fieldNo = 8"
					   + " WHERE a.compCode =:compCode AND a.tenantCode   =:tenantCode"
					   + " AND a.masterType =310 AND a.id.fieldNo =1 AND a.fieldValue =:supplierCode";

		Query hqlQueryLoc = documentDataRepository.createQuery(sqlQuery);
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("supplierCode", String.valueOf(supplierCode));
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		supplierList = hqlQueryLoc.list();

		return supplierList;
	}

	private BigDecimal getOtherChargesFromLabeling(long batchCode) {

		BigDecimal salesOtherCharges = BigDecimal.ZERO;
		salesOtherCharges = inventoryFranchiseeService.getOtherChargesFromLabeling(batchCode);
		return salesOtherCharges;
	}

}
