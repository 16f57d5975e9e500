/*
 * Settles an order bill's advance metal against its bill items and builds the list of metal still
 * to be returned, writing every result into the models passed in. getSettledWeightDetails takes
 * one of three paths. Rate-wise conversion prices each purity through a rate map from the
 * inventory master. Tunch-wise conversion scales weights by purity over 24 or 100. Per-purity
 * matching handles everything else. Both conversions turn all advances into one fine weight, spend
 * it across the bill items in list order, and report any remainder as a single purity-24 balance.
 * Per-purity matching settles advances against items of equal purity first, then against any item
 * with weight left, and nets negative advance balances against the positive ones.
 */
package com.acme.document.service.scmservice;

import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.model.OrderAdvanceAndMetalDetailsModel;
import com.acme.scm.service.model.OrderBillItemsViewModel;
import com.acme.scm.service.model.OrderBillReturnMetalViewModel;
import com.acme.scm.service.model.OrderBillWtAdjViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service class for calculating the settled weights of an order bill.
 * 
 */
@Service
public class ScmSettledWtServiceImpl extends BaseTransactionServiceForDocument implements ScmSettledWtService {

	/** Object for Accessing Order Bill ScmDetailsService Methods */
	private ScmDetailsService scmDetailsService;

	/** injection object for inventoryMasterService method */
	private InventoryMasterService inventoryMasterService;

	/**
	 * The constructor for ScmSettledWtServiceImpl class autowires all the required
	 * services.
	 * 
	 * @param scmDetailsService
	 * @param inventoryMasterService
	 */
	@Autowired
	public ScmSettledWtServiceImpl(ScmDetailsService scmDetailsService, InventoryMasterService inventoryMasterService) {
		this.scmDetailsService = scmDetailsService;
		this.inventoryMasterService = inventoryMasterService;
	}

	/**
	 * Calculates the settled weight details and the balance metal list.
	 * 
	 * @param orderBillWtAdjViewModel
	 * @param errorMessage
	 */
	@Override
	public OrderBillWtAdjViewModel getSettledWeightDetails(OrderBillWtAdjViewModel orderBillWtAdjViewModel, List<String> errorMessage) {
		List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels = new ArrayList<OrderAdvanceAndMetalDetailsModel>();
		List<OrderBillReturnMetalViewModel> listOrderBillReturnMetalViewModel = new ArrayList<OrderBillReturnMetalViewModel>();
		double totalFineWt = 0.0;

		// get Settled weight List
		if (orderBillWtAdjViewModel.getOrderAdvanceAndMetalDetailsModels().isEmpty())
			orderAdvanceAndMetalDetailsModels = scmDetailsService.getAdvanceList(orderBillWtAdjViewModel);
		else {
			orderAdvanceAndMetalDetailsModels = orderBillWtAdjViewModel.getOrderAdvanceAndMetalDetailsModels();
			// Only advances supplied by the caller are rescaled; those fetched from
			// scmDetailsService are used as returned. setScale(2) without a rounding mode throws
			// ArithmeticException for a purity with more than two nonzero decimals. The scale
			// matters because BigDecimal.equals is scale-sensitive, so 22.0 and 22.00 are
			// different keys in the rate map.
			orderAdvanceAndMetalDetailsModels.stream().forEach(advanceModel -> advanceModel.setPurity(advanceModel.getPurity().setScale(2)));
		}

		// Tunch-wise takes precedence when both flags are set. Either conversion settles
		// everything as fine weight, so the local list is replaced by an empty one afterwards to
		// skip the per-purity settlement below.
		if (orderBillWtAdjViewModel.isRateWisePurityConversion() && !orderBillWtAdjViewModel.isTunchWisePurityConversion()) {
			// Receives the fine weight left after the bill items are settled, not the total
			// converted fine weight.
			totalFineWt = calculateRateWiseSettledWt(orderBillWtAdjViewModel, orderAdvanceAndMetalDetailsModels);
			orderAdvanceAndMetalDetailsModels = new ArrayList<OrderAdvanceAndMetalDetailsModel>();
		} else if (orderBillWtAdjViewModel.isTunchWisePurityConversion()) {
			totalFineWt = calculateTunchWiseSettledWt(orderAdvanceAndMetalDetailsModels, orderBillWtAdjViewModel);
			orderAdvanceAndMetalDetailsModels = new ArrayList<OrderAdvanceAndMetalDetailsModel>();
		}

		// Nonzero only when a conversion left fine weight unspent. When it is zero, the balance
		// metal list keeps whatever the caller passed unless per-purity matching below replaces
		// it.
		if (totalFineWt > 0.0) { // create Order Bill Return Metal ViewModel
			OrderBillReturnMetalViewModel orderBillReturnMetalViewModel = new OrderBillReturnMetalViewModel();
			orderBillReturnMetalViewModel.setPurity(24.00);
			orderBillReturnMetalViewModel.setBalanceWt(BigDecimal.valueOf(totalFineWt).setScale(3, RoundingMode.HALF_UP).doubleValue());
			listOrderBillReturnMetalViewModel.add(orderBillReturnMetalViewModel);
			orderBillWtAdjViewModel.setBalanceMetalList(listOrderBillReturnMetalViewModel);
		}

		// Calculate Settled weight for None CS
		if (!orderAdvanceAndMetalDetailsModels.isEmpty()) {
			// Runs only when neither conversion ran, so totalFineWt stayed zero and the return
			// list is still empty on entry.
			getSettledWtForPNG(orderAdvanceAndMetalDetailsModels, orderBillWtAdjViewModel, listOrderBillReturnMetalViewModel);
		}
		return orderBillWtAdjViewModel;
	}

	/**
	 * @param orderAdvanceAndMetalDetailsModels
	 * @param orderBillWtAdjViewModel
	 * @param listOrderBillReturnMetalViewModel
	 */
	private void getSettledWtForPNG(List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels, OrderBillWtAdjViewModel orderBillWtAdjViewModel, List<OrderBillReturnMetalViewModel> listOrderBillReturnMetalViewModel) {
		double balance = 0.00;
		List<OrderBillReturnMetalViewModel> resultListOrderBillReturnMetalViewModel = new ArrayList<>();
		// Order matters: same-purity matching runs before the cross-purity pass, so advances fill
		// items of their own purity first and only what remains spills onto other items.
		getUpdatedSettledWt(orderAdvanceAndMetalDetailsModels, orderBillWtAdjViewModel);
		updatePendingBalance(orderAdvanceAndMetalDetailsModels, orderBillWtAdjViewModel);
		// Add balance Metal weight
		for (OrderAdvanceAndMetalDetailsModel orderadModel : orderAdvanceAndMetalDetailsModels) {
			// Each advance with a positive remaining balance becomes one return entry at its own
			// purity, rounded to three decimals; zero balances add nothing.
			balance = orderadModel.getBalance().doubleValue();
			if (balance > 0.0) {
				OrderBillReturnMetalViewModel orderBillReturnMetalViewModel = new OrderBillReturnMetalViewModel();
				orderBillReturnMetalViewModel.setPurity(orderadModel.getPurity().doubleValue());
				orderBillReturnMetalViewModel.setBalanceWt(BigDecimal.valueOf(balance).setScale(3, RoundingMode.HALF_UP).doubleValue());
				listOrderBillReturnMetalViewModel.add(orderBillReturnMetalViewModel);
			}
		}

		// calculate negative balance Metal weight
		for (OrderAdvanceAndMetalDetailsModel orderadModel : orderAdvanceAndMetalDetailsModels) {
			double balance1 = 0.0;
			balance = orderadModel.getBalance().doubleValue();
			// A negative advance balance is taken out of the return entries in list order.
			// Example: with entries 5.000 and 2.000 and a balance of -6, the first entry drops to
			// 0 leaving 1 to take, then the second drops to 1.000 and the loop stops.
			if (balance < 0.00) {
				balance = BigDecimal.valueOf(balance).abs().doubleValue();
				for (OrderBillReturnMetalViewModel orderBillReturnMetalViewModel2 : listOrderBillReturnMetalViewModel) {
					// Once balance is positive the first test is implied by the second; an entry
					// exactly equal to the amount owed goes through the else branch and is zeroed.
					if (orderBillReturnMetalViewModel2.getBalanceWt() > 0.00 && orderBillReturnMetalViewModel2.getBalanceWt() > balance) {
						balance1 = orderBillReturnMetalViewModel2.getBalanceWt() - balance;
						balance = 0.00;
						orderBillReturnMetalViewModel2.setBalanceWt(balance1);
					} else {
						balance = balance - orderBillReturnMetalViewModel2.getBalanceWt();
						orderBillReturnMetalViewModel2.setBalanceWt(0.00);
					}
					if (balance == 0.00)
						break;
				}
			}

		}

		// Entries zeroed by the netting are dropped, and the filtered list replaces the bill's
		// balance metal list.
		for (OrderBillReturnMetalViewModel orderBillReturnMetalViewModel2 : listOrderBillReturnMetalViewModel) {
			if (orderBillReturnMetalViewModel2.getBalanceWt() > 0.00)
				resultListOrderBillReturnMetalViewModel.add(orderBillReturnMetalViewModel2);
		}
		orderBillWtAdjViewModel.setBalanceMetalList(resultListOrderBillReturnMetalViewModel);
	}

	/**
	 * @param orderAdvanceAndMetalDetailsModels
	 * @param orderBillWtAdjViewModel
	 */
	private void getUpdatedSettledWt(List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels, OrderBillWtAdjViewModel orderBillWtAdjViewModel) {
		// orderMetalBalance starts at each advance's metal weight and shrinks as items absorb it.
		// The advance's balance is written back only when an item of the same purity is found, so
		// an advance matching no item keeps the balance it came in with.
		double orderMetalBalance = 0.0, settledWt = 0.0, balance = 0.0, oldSettledwt = 0.0, metalBalance = 0.0;
		for (OrderAdvanceAndMetalDetailsModel orderadModel : orderAdvanceAndMetalDetailsModels) {
			orderMetalBalance = orderadModel.getMetal().doubleValue();
			for (OrderBillItemsViewModel orderBillItemsViewModel2 : orderBillWtAdjViewModel.getOrderBillItems()) {

				// compareTo returns -1, 0 or 1, so >= 1 means the advance balance is positive; a
				// fully settled item is skipped while the advance still has weight to place.
				if (orderBillItemsViewModel2.getBalance() == 0.00 && orderadModel.getBalance().compareTo(BigDecimal.ZERO) >= 1)
					continue;

				// Absolute gap between the item balance and the remaining advance metal. In the
				// first branch below it becomes the item's new balance; in the second it is reset
				// to zero once anything is settled.
				balance = orderBillItemsViewModel2.getBalance() - orderMetalBalance;
				if (balance < 0)
					balance = balance * (-1);

				if (orderadModel.getPurity().doubleValue() == orderBillItemsViewModel2.getPurity()) {
					// Example: advance metal 10 and balance 10 at purity 22, with items of purity
					// 22 holding balances 6 and 8. The first item takes the else branch: settled
					// 6, item balance 0, advance balance 4, remaining metal 4, advance amount up
					// by 6. The second takes this branch: settled 4, item balance 4, advance
					// balance 0, advance amount up by 4, and the loop breaks.
					if (orderBillItemsViewModel2.getBalance() >= orderMetalBalance) {
						oldSettledwt = orderBillItemsViewModel2.getSettledWt();
						settledWt = orderMetalBalance + oldSettledwt;
						// This branch always zeroes the advance balance, so the break below ends
						// the item loop after a full match.
						metalBalance = 0.00;

						oldSettledwt = orderadModel.getAdvance().doubleValue();
						orderadModel.setAdvance(BigDecimal.valueOf(orderMetalBalance + oldSettledwt));
					} else {
						oldSettledwt = orderBillItemsViewModel2.getSettledWt();
						settledWt = orderBillItemsViewModel2.getBalance();
						// The new balance is taken from the advance's stored balance, while
						// orderMetalBalance is reduced separately from the metal weight.
						metalBalance = orderadModel.getBalance().doubleValue() - settledWt;
						orderMetalBalance = orderMetalBalance - settledWt;
						settledWt = settledWt + oldSettledwt;

						oldSettledwt = orderadModel.getAdvance().doubleValue();
						orderadModel.setAdvance(BigDecimal.valueOf(orderBillItemsViewModel2.getBalance() + oldSettledwt));

						if (settledWt > 0)
							balance = 0;
					}
					orderBillItemsViewModel2.setBalance(balance);
					orderBillItemsViewModel2.setSettledWt(settledWt);
					orderadModel.setBalance(BigDecimal.valueOf(metalBalance));
					if (metalBalance == 0.00)
						break;
				}
			}
		}
	}

	/**
	 * @param orderAdvanceAndMetalDetailsModels
	 * @param orderBillWtAdjViewModel
	 */
	private void updatePendingBalance(List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels, OrderBillWtAdjViewModel orderBillWtAdjViewModel) {
		double metalBalance = 0.00;
		for (OrderAdvanceAndMetalDetailsModel orderadModel : orderAdvanceAndMetalDetailsModels) {
			metalBalance = orderadModel.getBalance().doubleValue();
			// Any advance still holding a nonzero balance, positive or negative, is spread over
			// the bill items regardless of purity.
			if (metalBalance != 0.00) {
				updateBalance(orderadModel, orderBillWtAdjViewModel.getOrderBillItems(), metalBalance);
			}
		}
	}

	/**
	 * @param orderadModel
	 * @param lisofOrderBillItemsViewModels
	 * @param metalBalance
	 */
	private void updateBalance(OrderAdvanceAndMetalDetailsModel orderadModel, List<OrderBillItemsViewModel> lisofOrderBillItemsViewModels, double metalBalance) {
		double metalBalance1 = metalBalance;
		double orderMetalBalance = 0.0, settledWt = 0.0, balance = 0.0, oldSettledwt = 0.0;
		// Example: remaining 3 with item balances 0, 2 and 5. The first is skipped. The second is
		// filled (settled +2, balance 0, 1 left). The third takes 1 (balance 4, settled +1) and
		// the loop stops. The advance amount rises by whatever is placed.
		for (OrderBillItemsViewModel orderBillItemsViewModel2 : lisofOrderBillItemsViewModels) {
			if (orderBillItemsViewModel2.getBalance() == 0.00)
				continue;

			orderMetalBalance = orderBillItemsViewModel2.getBalance();
			// A negative remainder takes this branch on the first item with a nonzero balance that
			// is not below it. That item's balance grows, its settled weight and the advance
			// amount fall, and the remainder becomes zero.
			if (orderMetalBalance >= metalBalance1) {
				balance = orderMetalBalance - metalBalance1;

				oldSettledwt = orderadModel.getAdvance().doubleValue();
				settledWt = metalBalance1 + orderBillItemsViewModel2.getSettledWt();
				orderadModel.setAdvance(BigDecimal.valueOf(oldSettledwt + metalBalance1));
				metalBalance1 = 0.00;
			} else {
				metalBalance1 = metalBalance1 - orderMetalBalance;
				oldSettledwt = orderBillItemsViewModel2.getSettledWt();
				settledWt = orderMetalBalance + oldSettledwt;

				oldSettledwt = orderadModel.getAdvance().doubleValue();
				orderadModel.setAdvance(BigDecimal.valueOf(oldSettledwt + orderMetalBalance));

				balance = 0;
			}
			orderadModel.setBalance(BigDecimal.valueOf(metalBalance1));
			orderBillItemsViewModel2.setBalance(balance);
			orderBillItemsViewModel2.setSettledWt(settledWt);

			if (metalBalance1 <= 0.00)
				break;
		}

	}

	/**
	 * Calculation Total Fine Wt for Rate Wise Settled Wt
	 * @param orderBillWtAdjViewModel
	 * @param orderAdvanceAndMetalDetailsModels
	 */
	private double calculateRateWiseSettledWt(OrderBillWtAdjViewModel orderBillWtAdjViewModel, List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels) {
		Map<BigDecimal, Double> purityMap = new HashMap<BigDecimal, Double>();
		double standardPurity = 1, purityRate = 0.0, totalFineWt = 0.0;
		BigDecimal purityCode = new BigDecimal("100.00");
		purityMap = inventoryMasterService.getPurityList(orderBillWtAdjViewModel.getRateInstanceCode(), orderBillWtAdjViewModel.getRateDate(), orderBillWtAdjViewModel.getBranchCode());
		// The rate stored under purity 100.00 is the reference that every other purity's rate is
		// divided by; without it the divisor stays 1.
		if (purityMap.containsKey(purityCode)) {
			standardPurity = purityMap.get(purityCode);
		}
		for (OrderAdvanceAndMetalDetailsModel orderModel : orderAdvanceAndMetalDetailsModels) {
			// Example: rates 60000 at 100.00 and 55000 at 22.00; metal 10 at purity 22 with no
			// estimated fine gives 10 * 55000 / 60000 = 9.166667. A positive estimated fine is
			// used as is. A purity without a rate, or a negative estimated fine, counts the raw
			// metal weight. Every advance gets its fineWt set here.
			if (purityMap.containsKey(orderModel.getPurity()) && (orderModel.getEstimatedFine() == null || orderModel.getEstimatedFine().compareTo(BigDecimal.ZERO) == 0)) {
				purityRate = Double.valueOf(purityMap.get(orderModel.getPurity()).toString());
				double oldMetal = orderModel.getMetal().doubleValue();
				double fineWt = (oldMetal * purityRate) / standardPurity;
				orderModel.setFineWt(BigDecimal.valueOf(fineWt).setScale(6, BigDecimal.ROUND_HALF_UP));
			} else if (orderModel.getEstimatedFine() != null && orderModel.getEstimatedFine().compareTo(BigDecimal.ZERO) > 0) {
				orderModel.setFineWt(orderModel.getEstimatedFine());
			} else {
				orderModel.setFineWt(orderModel.getMetal());
			}
			totalFineWt = totalFineWt + orderModel.getFineWt().doubleValue();
		}
		// The summed fine weight is then spent across the bill items, with false selecting the
		// rate-based formulas in calculateSettledWt.
		return CalculateSettledWtForCS(orderBillWtAdjViewModel, purityMap, totalFineWt, standardPurity, false);
	}

	/**
	 * Calculate Settled Wt For CS for Rate And Tunch Wise
	 * @param orderBillWtAdjViewModel
	 * @param purityMap
	 * @param tunchWise 
	 * @param standardPurity 
	 * @param totalFineWt 
	 */
	private double CalculateSettledWtForCS(OrderBillWtAdjViewModel orderBillWtAdjViewModel, Map<BigDecimal, Double> purityMap, double totalFineWt, double standardPurity, boolean tunchWise) {
		double purityRate = 1.0, remainingNetWt = 0.0, balNetWt = 0.0;
		for (OrderBillItemsViewModel orderBillModel : orderBillWtAdjViewModel.getOrderBillItems()) {
			// An item whose purity has no rate uses the reference rate, so its net weight equals
			// the remaining fine weight.
			purityRate = standardPurity;
			// The double purity is rounded to two decimals so it can equal the scale-2 BigDecimal
			// keys of the map.
			if (purityMap.containsKey(new BigDecimal(orderBillModel.getPurity()).setScale(2, BigDecimal.ROUND_HALF_UP)))
				purityRate = purityMap.get(new BigDecimal(orderBillModel.getPurity()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			totalFineWt = calculateSettledWt(orderBillModel, totalFineWt, standardPurity, false, purityRate);
			
			// Exact zero is reliable because calculateSettledWt returns the literal 0 when nothing
			// is left over; later items then keep their values.
			if (totalFineWt == 0)
				break;
		}
		return totalFineWt;
	}

	/**
	 * Calculation Total Fine Wt for Tunch Wise Settled Wt
	 * @param orderBillWtAdjViewModel
	 * @param orderAdvanceAndMetalDetailsModels
	 */
	private double calculateTunchWiseSettledWt(List<OrderAdvanceAndMetalDetailsModel> orderAdvanceAndMetalDetailsModels, OrderBillWtAdjViewModel orderBillWtAdjViewModel) {
		double totalFineWt = 0.0;
		BigDecimal fineWt = new BigDecimal(0.00);
		BigDecimal standardPurity = new BigDecimal(24.00);
		for (OrderAdvanceAndMetalDetailsModel orderModel : orderAdvanceAndMetalDetailsModels) {
			// A purity above 24 without an estimated fine switches the divisor to 100 for that
			// advance alone. Metal 10 at purity 22 gives 9.166667; at 91.6 it gives 9.16.
			standardPurity = new BigDecimal(24.00);
			if (orderModel.getPurity().setScale(2).compareTo(standardPurity) > 0 && (orderModel.getEstimatedFine() == null || orderModel.getEstimatedFine().compareTo(BigDecimal.ZERO) == 0))
				standardPurity = new BigDecimal(100.00);
			else if (orderModel.getEstimatedFine() != null && (orderModel.getEstimatedFine().compareTo(BigDecimal.ZERO) > 0)) // Pick
																																	// Metal
																																	// Calculated
																																	// Fine
																																	// Wt/Estimate
																																	// Fine
																																	// Wt
				orderModel.setFineWt(orderModel.getEstimatedFine());

			// A positive estimated fine is counted as is; otherwise the fine weight is metal *
			// purity / divisor at six decimals. Only the estimated case writes fineWt onto the
			// advance.
			fineWt = (orderModel.getEstimatedFine() != null && orderModel.getEstimatedFine().compareTo(BigDecimal.ZERO) > 0) ? orderModel.getEstimatedFine() : getPurityWiseWt(orderModel.getPurity().doubleValue(), orderModel.getMetal().doubleValue(), standardPurity.doubleValue());
			totalFineWt = totalFineWt + fineWt.doubleValue();
		}
		// Returns the fine weight left after spending the sum across the bill items in order.
		return calculateTunchWiseSettledWtForCS(orderBillWtAdjViewModel, totalFineWt);
	}

	/**
	 * Calculate Tunch Wise Settled Wt for CS
	 * @param orderBillWtAdjViewModel
	 * @param totalFineWt 
	 */
	private double calculateTunchWiseSettledWtForCS(OrderBillWtAdjViewModel orderBillWtAdjViewModel, double totalFineWt) {
		BigDecimal standardPurity = new BigDecimal(24.00);
		BigDecimal fineWt = new BigDecimal(0.00);
		double balNetWt = 0.0;
		for (OrderBillItemsViewModel orderBillModel : orderBillWtAdjViewModel.getOrderBillItems()) {
			// Item purities above 24 switch the divisor to 100 in the same way, item by item.
			// setScale(2) throws ArithmeticException for a purity with more than two nonzero
			// decimals.
			standardPurity = new BigDecimal(24.00);
			if (BigDecimal.valueOf(orderBillModel.getPurity()).setScale(2).compareTo(standardPurity.setScale(2)) > 0)
				standardPurity = new BigDecimal(100.00);
			// Example: fine 9.166667 and an item of purity 22 with net weight 8. It covers 24 *
			// 9.166667 / 22 = 10.000000 of net weight, so 8 is settled and 2 of net weight at 22,
			// which is 22 * 2 / 24 = 1.833333 fine, is passed to the next item.
			totalFineWt = calculateSettledWt(orderBillModel, totalFineWt, standardPurity.doubleValue(), true, 0);
			
			if (totalFineWt == 0)
				break;
		}
		return totalFineWt;
	}

	/**
	 * @param originalPurity
	 * @param metal
	 * @param standardPurity
	 * @return the metal weight converted to the standard purity
	 */
	private BigDecimal getPurityWiseWt(double originalPurity, double metal, double standardPurity) {
		double wt = 0.0;
		// Returns metal * originalPurity / standardPurity rounded half up to six decimals; callers
		// swap the arguments to convert in either direction.
		wt = (metal * originalPurity) / standardPurity;
		return BigDecimal.valueOf(wt).setScale(6, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Calculate Settled Wt for Rate Wise and Tunch Wise and Also for CS
	 * @param orderBillModel
	 * @param totalFineWt
	 * @param standardPurity 
	 * @param tunchFlag 
	 * @param purityRate 
	 * @return the remaining fine weight
	 */
	private double calculateSettledWt(OrderBillItemsViewModel orderBillModel, double totalFineWt, double standardPurity, boolean tunchFlag, double purityRate) {
		double balNetWt = 0.0;
		
		// Tunch mode converts fine weight to net weight at the item's purity as fine * divisor /
		// purity. Rate mode uses the fine weight rounded to three decimals * reference rate / item
		// rate. Example in rate mode: 9.166667 rounds to 9.167, and 9.167 * 60000 / 55000 =
		// 10.000364.
		if(tunchFlag)
			balNetWt = getPurityWiseWt(standardPurity, totalFineWt, orderBillModel.getPurity()).doubleValue();
		else 
			balNetWt = getPurityWiseWt(BigDecimal.valueOf(totalFineWt).setScale(3,RoundingMode.HALF_UP).doubleValue(), standardPurity, purityRate).doubleValue();

		// The settled weight replaces the item's previous settled weight rather than adding to it.
		// When coverage falls short, the item keeps its balance minus what was covered, rounded to
		// three decimals.
		if (balNetWt >= orderBillModel.getNetWt()) {
			orderBillModel.setSettledWt(orderBillModel.getNetWt());
			orderBillModel.setBalance(0.00);
		} else {
			orderBillModel.setSettledWt(balNetWt);
			orderBillModel.setBalance(BigDecimal.valueOf(orderBillModel.getBalance() - balNetWt).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		// Net weight left unspent is nonzero only when coverage exceeded the item's net weight,
		// and it is turned back into fine weight by the inverse formula. Continuing the rate
		// example with net weight 8: 2.000364 * 55000 / 60000 = 1.833667 fine left.
		balNetWt = BigDecimal.valueOf((balNetWt) - orderBillModel.getSettledWt()).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

		if (balNetWt == 0)
			totalFineWt = 0;
		else if(tunchFlag)
			totalFineWt = getPurityWiseWt(orderBillModel.getPurity(), balNetWt, standardPurity).doubleValue();
		else
			totalFineWt = getPurityWiseWt(balNetWt, purityRate, standardPurity).doubleValue();
		
		return totalFineWt;
	}
}
