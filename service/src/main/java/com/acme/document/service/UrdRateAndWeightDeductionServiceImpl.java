package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.model.InputForUrdRateAndWeightDeductionVm;
import com.acme.document.core.model.UrdRateAndWeightDeductionMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Works out the rate and weight for exchange or URD metal by applying the deductions stored in the
 * deduction master for the item's purity code.
 */
@Service
public class UrdRateAndWeightDeductionServiceImpl
		extends BaseTransactionServiceForDocument
		implements UrdRateAndWeightDeductionService {

	@Autowired
	private DocumentDataRepository docRepo;
	
	@Autowired
	private InventoryMasterService invMasterService;
	
	@Autowired
	private DateUtility dateUtility;

	/**
	 * @param  input
	 * @return Map<String, BigDecimal>
	 * @Description: To get new weight and new rate after applying the 
	 *               weight and rate deductions from the deduction master
	 */
	@Override
	public Map<String, BigDecimal> getDuductedWieghtAndRate(InputForUrdRateAndWeightDeductionVm input) {
		// Stays zero unless a weight deduction percentage applies, so a zero percentage returns a
		// zero newWeight, not the gross weight.
		BigDecimal newWeight = BigDecimal.ZERO;
		BigDecimal newRate   = BigDecimal.ZERO; 
		
		TenantIdentity tn = docRepo.getTenantIdentity();
		
		DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
 		dailyRateViewModel.setBranchCode(input.getBranchCode());
 		dailyRateViewModel.setDate(dateUtility.getLocalDateFormattedString(input.getDocDate()));
 		dailyRateViewModel.setInstCode(input.getInstanceCode());
 		dailyRateViewModel.setItemType(input.getItemType());
 		dailyRateViewModel.setPurity(input.getPurity());
 		dailyRateViewModel.setRateType(input.getExchangeOrUrdType());
 		dailyRateViewModel.setStandardPurityRate(false);
 		
 		BigDecimal salesRate = BigDecimal.ZERO;
 		// The daily rate is the base for every deduction, and newRate starts from it so it comes
 		// back unchanged when both rate deductions are zero.
 		salesRate = invMasterService.getRateContext(dailyRateViewModel);
 		newRate = salesRate;
		int exchangeType = 1; 
		int urdType = 2;  
		List<UrdRateAndWeightDeductionMaster> deductionMasterList = this.getDeductionMaster(input, tn);
		
		// With no deduction master for the purity code the method returns null instead of a map,
		// so callers must check for null before reading the keys.
		if(deductionMasterList.isEmpty()) {
			return null;
		}else {
			// Only the first row is used if the purity code matches more than one master.
			UrdRateAndWeightDeductionMaster deductionMaster = deductionMasterList.get(0);
			if(deductionMaster == null) {
				return null;
			}

			// Only values 1 and 2 are handled. Any other value still returns a map, with newRate
			// equal to salesRate and newWeight zero.
			switch (input.getMetalComesFrom()) {

			case 1:	//From US
				// The same exchange or URD value also selects the rate type at the daily rate
				// lookup, so the base rate and the deduction set follow one switch.
				switch (input.getExchangeOrUrdType()) {

				case 1: //Exchange
					// get the exchange rate based on the rateDeductionInPer and rateDeductionInRs
					newRate = getDeductionInRate(newRate, salesRate, deductionMaster.getExchangeRateDeductionInPerForUs(),  deductionMaster.getExchangeRateDeductionInRsForUs());

					//Get new weight based on the wtDeductionInPer
					newWeight = getDeductedWeight(input.getGrossWt(), newWeight, deductionMaster.getExchangeWtDeductionInPerForUs());
					break;

				case 2:	//urd
					//get the encashment rate based on the rateDeductionInPer and rateDeductionInRs
					newRate = getDeductionInRate(newRate, salesRate, deductionMaster.getEncashmentRateDeductionInPerForUs(), deductionMaster.getEncashmentRateDeductionInRsForUs());

					//Get new weight based on the wtDeductionInPer
					newWeight = getDeductedWeight(input.getGrossWt(), newWeight, deductionMaster.getUrdWtDeductionInPerForUs());
					break;

				}
				break;

			case 2: //From Others
				switch (input.getExchangeOrUrdType()) {

				case 1: //Exchange
					// get the exchange rate based on the rateDeductionInPer and rateDeductionInRs
					newRate = getDeductionInRate(newRate, salesRate, deductionMaster.getExchangeRateDeductionInPer(),  deductionMaster.getExchangeRateDeductionInRs());

					//Get new weight based on the wtDeductionInPer
					newWeight = getDeductedWeight(input.getGrossWt(), newWeight, deductionMaster.getExchangeWtDeductionInPer());
					break;

				case 2:	//urd
					//get the encashment rate based on the rateDeductionInPer and rateDeductionInRs
					newRate = getDeductionInRate(newRate, salesRate, deductionMaster.getEncashmentRateDeductionInPer(), deductionMaster.getEncashmentRateDeductionInRs());

					//Get new weight based on the wtDeductionInPer
					newWeight = getDeductedWeight(input.getGrossWt(), newWeight, deductionMaster.getUrdWtDeductionInPer());
					break;

				} 
				break;
			}
		}

		// Callers read the result by these exact key names.
		Map<String, BigDecimal> result = new HashMap<>();
		result.put("newWeight", newWeight);
		result.put("newRate", newRate);
		// The gross weight is returned unchanged next to newWeight, which is a share of it and not
		// a reduced copy.
		result.put("grossWt", input.getGrossWt());

		return result;
	}

	/**
	 * @param  newRate, salesRate, encashmentRateDeductionInPer, encashmentRateDeductionInRs 
	 * @return the deducted rate, or newRate when both deductions are zero
	 * @Description: TO get the new rate after deducting 
	 *               salesRate from the given encashmentRateDeductionInPer or encashmentRateDeductionInRs
	 */
	private BigDecimal getDeductionInRate(BigDecimal newRate, 
										  BigDecimal salesRate, 
										  BigDecimal encashmentRateDeductionInPer, 
										  BigDecimal encashmentRateDeductionInRs) {
		// The percentage deduction wins. The fixed amount is applied only when the percentage is
		// zero, and the two are never combined.
		if(encashmentRateDeductionInPer.compareTo(BigDecimal.ZERO) != 0) {
			// newRate = salesRate - ((encashmentRateDeductionInPer * salesRate) / 100.00)
			newRate = (salesRate.subtract(salesRate.multiply(encashmentRateDeductionInPer).divide(new BigDecimal("100.00"))));
			// Rounded to two decimals with banker's rounding, so 4567.125 becomes 4567.12.
			newRate = newRate.setScale(2, RoundingMode.HALF_EVEN);
		}else if(encashmentRateDeductionInRs.compareTo(BigDecimal.ZERO) != 0) {
			// newRate = salesRate - encashmentRateDeductionInRs
			newRate = salesRate.subtract(encashmentRateDeductionInRs);
			newRate = newRate.setScale(2, RoundingMode.HALF_EVEN);
		}
		// When both deductions are zero the caller's newRate comes back as passed.
		return newRate;
	}
	
	/**
	 * @param  grossWt, newWeight, urdWtDeductionInPer
	 * @return the weight share, or newWeight when the percentage is zero
	 * @Description: To get the share of grossWt given by 
	 *               the percentage urdWtDeductionInPer
	 */
	private BigDecimal getDeductedWeight(BigDecimal grossWt,
										 BigDecimal newWeight,
										 BigDecimal urdWtDeductionInPer) {
		// A zero percentage leaves the caller's newWeight untouched, and the caller passes zero.
		if(urdWtDeductionInPer.compareTo(BigDecimal.ZERO) != 0) {
			// Gives the percentage share of grossWt with no rounding, so the scale follows the
			// inputs. Example: 12.345 at 90 percent gives 11.1105.
			BigDecimal deductedWt = (grossWt.multiply(urdWtDeductionInPer).divide(new BigDecimal("100.00")));
			newWeight = deductedWt;
		}
		return newWeight;
	}
	
	/**
	 * @param  input, tn
	 * @return List<UrdRateAndWeightDeductionMaster>
	 * @Description: To get deduction values from deduction master for the given
	 *               purity code
	 */
	@SuppressWarnings("unchecked")
	private List<UrdRateAndWeightDeductionMaster> getDeductionMaster(InputForUrdRateAndWeightDeductionVm input,
																	 TenantIdentity tn) {
		// Each master value sits in its own PrimeMasterDetail row, keyed by mainTableOwnCode and
		// fieldNo, and the self joins turn fieldNo 1 to 13 into one row. Field 1 holds the purity
		// code and purity, 2 to 7 the ForUs values, and 8 to 13 the others. The joins are inner
		// joins, so a master missing any field yields no row. Aliases must match the property
		// names of UrdRateAndWeightDeductionMaster for aliasToBean to fill them.
		String queryStr = ""
				+ " Select  P1.fieldValue+0 AS purityCode,  cast(P1.fieldLookupValue as big_decimal) AS purity, " + 
				"  cast(P22.fieldValue+0.00 as big_decimal)  AS exchangeRateDeductionInPer," + 
				"  cast(P33.fieldValue+0.00 as big_decimal)  AS exchangeRateDeductionInRs," + 
				"  cast(P44.fieldValue+0.00 as big_decimal)  AS exchangeWtDeductionInPer," + 
				"  cast(P55.fieldValue+0.00 as big_decimal)  AS encashmentRateDeductionInPer," + 
				"  cast(P66.fieldValue+0.00 as big_decimal)  AS encashmentRateDeductionInRs," + 
				"  cast(P77.fieldValue+0.00 as big_decimal)  AS urdWtDeductionInPer," + 
				"  cast(P2.fieldValue+0.00 as big_decimal)  AS exchangeRateDeductionInPerForUs," +
				"  cast(P3.fieldValue+0.00 as big_decimal)  AS exchangeRateDeductionInRsForUs," + 
				"  cast(P4.fieldValue+0.00 as big_decimal)  AS exchangeWtDeductionInPerForUs," + 
				"  cast(P5.fieldValue+0.00 as big_decimal)  AS encashmentRateDeductionInPerForUs," + 
				"  cast(P6.fieldValue+0.00 as big_decimal)  AS encashmentRateDeductionInRsForUs," + 
				"  cast(P7.fieldValue+0.00 as big_decimal)  AS urdWtDeductionInPerForUs " + 
				" FROM PrimeMasterDetail P1 " + 
				" JOIN PrimeMasterDetail P2 " + 
				" ON P2.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P2.id.fieldNo=2 " + 
				" JOIN PrimeMasterDetail P3 " + 
				" ON P3.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P3.id.fieldNo=3 " + 
				" JOIN PrimeMasterDetail P4 " + 
				" ON P4.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P4.id.fieldNo=4 " + 
				" JOIN PrimeMasterDetail P5 " + 
				" ON P5.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P5.id.fieldNo=5 " + 
				" JOIN PrimeMasterDetail P6 " + 
				" ON P6.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P6.id.fieldNo=6 " + 
				" JOIN PrimeMasterDetail P7 " + 
				" ON P7.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P7.id.fieldNo=7 " + 
				" JOIN PrimeMasterDetail P22 " + 
				" ON P22.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P22.id.fieldNo=8 " + 
				" JOIN PrimeMasterDetail P33 " + 
				" ON P33.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P33.id.fieldNo=9 " + 
				" JOIN PrimeMasterDetail P44 " + 
				" ON P44.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P44.id.fieldNo=10 " + 
				" JOIN PrimeMasterDetail P55 " + 
				" ON P55.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P55.id.fieldNo=11 " + 
				" JOIN PrimeMasterDetail P66 " + 
				" ON P66.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P66.id.fieldNo=12 " + 
				" JOIN PrimeMasterDetail P77 " + 
				" ON P77.id.mainTableOwnCode=P1.id.mainTableOwnCode " + 
				" AND P77.id.fieldNo=13 " + 
				" WHERE P1.masterType=:masterType AND P1.compCode=:compCode AND P1.tenantCode=:tenantCode " + 
				"  AND P1.fieldValue+0=:purityCode AND P1.id.fieldNo=1";

		Query hqlQuery = docRepo.createQuery(queryStr);

		// Rows are limited to the caller's tenant and company.
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("masterType", 26);
		hqlQuery.setParameter("purityCode", input.getPurityCode());

		// setting properties for result
		hqlQuery.setResultTransformer(
				Transformers.aliasToBean(UrdRateAndWeightDeductionMaster.class));

		// This may hold more than one row, and the caller uses only the first.
		return hqlQuery.list();
	}
}
