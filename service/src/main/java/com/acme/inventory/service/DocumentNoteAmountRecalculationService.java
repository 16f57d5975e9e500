/*
 * Recalculates a note line at the latest daily metal rate. It reads the sale rate, or the purchase
 * rate when a purchase type is set, for the item's item type, branch and purity on or before the
 * request date (today when none), limited to the rate instance when one is given. Falls back to
 * the line's previous rate, then derives wastage, labour and the item amount from the rounded
 * rate, writing every result back into the model.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.LabourCalculationMethod;
import com.acme.common.core.customenum.WastageCalculationMethod;
import com.acme.common.service.model.DocumentNoteRequestModel;
import com.acme.common.service.model.DocumentNoteServiceModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

import org.springframework.stereotype.Service;

/**
 * Recalculates a note's line at the metal rate of the note's rate instance: the new rate, the
 * wastage and labour charges that depend on it, and the item amount (metal value and stones).
 */
@Service
public class DocumentNoteAmountRecalculationService extends InventoryServiceSupport {

	public void reCalculateDocumentNoteAmount(DocumentNoteServiceModel m, DocumentNoteRequestModel req) {
		// The latest date wins, and for the same date the highest instance; a rate instance code
		// of 0 accepts any instance.
		BigDecimal found = dec(one("SELECT r." + (m.getPurchaseType() == null ? "SaleRate" : "PurchaseRate") + " FROM daily_metal_rate r JOIN item_master i"
				+ " ON i.CompCode = r.CompCode AND i.TenantCode = r.TenantCode AND i.MasterCode = :i AND i.ItemType = r.ItemType WHERE r.CompCode = :c"
				+ " AND r.BranchCode = :b AND r.Purity = :p AND r.Date <= :d AND (:ri = 0 OR r.InstanceCode = :ri) ORDER BY r.Date DESC, r.InstanceCode DESC LIMIT 1",
				"i", m.getItemCode(), "b", req.getBranchCode(), "p", val(m.getPurity()), "d", req.getDate() == null ? LocalDate.now() : req.getDate(),
				"ri", req.getRateInstanceCode()));
		// Without a positive rate the previous rate is used, and 0 when that is null.
		double rate = found.signum() > 0 ? found.doubleValue() : val(m.getPrevRate());
		double net = val(m.getNetWt()), gross = val(m.getGrosswt()), pcs = val(m.getPcs());
		double weight = val(m.getChargeableWeight()) > 0 ? m.getChargeableWeight() : net;
		// Every later figure uses this whole-number rate; for example, 6000.6 becomes 6001.
		m.setNewRate((int) Math.round(rate));
		switch (WastageCalculationMethod.getMethod(m.getWastageCalcMethod())) {
		case PERCENTAGE_OF_NET_WT:
			m.setWastageWt(net * m.getWastagePer() / 100);
			break;
		case PERCENTAGE_OF_GROSS_WT:
			m.setWastageWt(gross * m.getWastagePer() / 100);
			break;
		case PER_PIECES:
			m.setWastageWt(pcs * m.getWastagePer());
			break;
		// An unmatched method leaves the existing wastage weight unchanged.
		default:
		}
		m.setWastageRate(m.getNewRate());
		m.setWastageAmount(round(m.getWastageWt() * m.getNewRate()));
		double lr = m.getLabourRate(), labour;
		switch (LabourCalculationMethod.getMethod(m.getRateCalcMethod())) {
		case NET_WT:
			labour = lr * net;
			break;
		case GROSS_WT:
			labour = lr * gross;
			break;
		case PCS:
			labour = lr * pcs;
			break;
		// For example, net 10 at rate 6000 with a 12 percent labour rate gives 10 * 6000 * 12 /
		// 100 = 7200.
		case PERCENTAGE_OF_NET_WT:
			labour = net * m.getNewRate() * lr / 100;
			break;
		case PERCENTAGE_OF_GROSS_WT:
			labour = gross * m.getNewRate() * lr / 100;
			break;
		default:
			// An unmatched method keeps the labour charges already on the line.
			labour = m.getLabourCharges();
		}
		m.setCalcLabourCharges(round(labour));
		m.setLabourCharges(m.getCalcLabourCharges());
		// For example, a chargeable weight of 10.5 at 6000 plus stones of 1200.4 gives 64200.4,
		// rounded to 64200; net weight is used when the chargeable weight is not positive.
		m.setCalcItemAmount((int) Math.round(weight * m.getNewRate() + val(m.getClubbedStoneAmount())));
	}

	private static double val(Double d) {
		return d == null ? 0 : d;
	}

	/**
	 * BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 rounds HALF_UP to 2.68.
	 */
	private static double round(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
