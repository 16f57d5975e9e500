/*
 * Works out tax deducted at source for an account and an amount. The section and constitution come
 * from the request, and the account's own settings replace them when a request value is zero. If
 * either master is missing, an error is added and a bare model is returned. Otherwise the
 * constitution's slabs pick the rate, using the no-PAN rate when no PAN is known. TDS, surcharge
 * and cess are each rounded to whole units before they are summed.
 */
package com.acme.accounting.service;

import com.acme.accounting.core.persistence.ConstitutionwiseTaxSlabsMaster;
import com.acme.accounting.core.persistence.IncomeTaxConstitutionsMaster;
import com.acme.accounting.core.persistence.IncomeTaxSectionsMaster;
import com.acme.accounting.service.model.TDSModel;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.accounting.data.repository.AccountingDataRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TDSServiceImpl extends BaseTransactionServiceForAccount implements TDSService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Autowired
	private AccountMasterService accountMasterService;

	@Override
	public TDSModel tdsCalculationProcess(Map<String, Object> requestMap, List<String> errorMessages) {
		TDSModel model = new TDSModel();
		int accountCode = AccountingSupport.integer(requestMap.get("accountCode"));
		double amount = AccountingSupport.decimal(requestMap.get("amount")).doubleValue();
		AccountsMasterEntity account = (AccountsMasterEntity) AccountingSupport.tenant(accountingDataRepository.createQuery(
				"from AccountsMasterEntity where masterCode = :code and tenantCode = :tenantCode and compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("code", accountCode).uniqueResult();
		// A request code of zero means the code was not given. The account's code replaces it only
		// then, so a nonzero request value is kept.
		int sectionCode = AccountingSupport.integer(requestMap.get("sectionCode"));
		int constitutionCode = AccountingSupport.integer(requestMap.get("constitutionCode"));
		if (account != null) {
			sectionCode = sectionCode == 0 && account.getTdsSection() != null ? account.getTdsSection() : sectionCode;
			constitutionCode = constitutionCode == 0 && account.getTdsConstitution() != null ? account.getTdsConstitution() : constitutionCode;
		}
		// A blank PAN in the request counts as missing and falls back to the account's PAN, which
		// may itself be null or empty.
		String panNo = requestMap.get("panNo") != null ? requestMap.get("panNo").toString().trim() : null;
		panNo = (panNo == null || panNo.isEmpty()) && account != null ? account.getPanNo() : panNo;
		IncomeTaxSectionsMaster section = (IncomeTaxSectionsMaster) accountMasterService.getMasterObject(sectionCode, "IncomeTaxSectionsMaster");
		IncomeTaxConstitutionsMaster constitution = (IncomeTaxConstitutionsMaster) accountMasterService.getMasterObject(constitutionCode,
				"IncomeTaxConstitutionsMaster");
		// The model returned here holds only default values, so the caller must check
		// errorMessages to tell this case from a calculation that found no TDS.
		if (section == null || constitution == null) {
			errorMessages.add("TDS section or constitution is not set for account " + accountCode);
			return model;
		}
		model.setSectionCode(sectionCode);
		model.setSectionName(section.getName());
		model.setConstitutionCode(constitutionCode);
		model.setConstitutionName(constitution.getName());
		model.setTdsAccountCode(section.getTdsAccountCode());
		model.setTdsAccountName(accountMasterService.getMasterDescription(section.getTdsAccountCode(), "AccountsMaster"));
		model.setTaxableAmount(amount);
		ConstitutionwiseTaxSlabsMaster slab = null;
		// The last slab whose threshold is at or below the amount is kept, so the highest reached
		// slab wins only when the list comes in ascending order. For example, slabs at 0 and 50000
		// with an amount of 60000 give the 50000 slab.
		for (ConstitutionwiseTaxSlabsMaster each : accountMasterService.getConstitutionSlabs(constitutionCode)) {
			if (each.getSlabAmount() <= amount) {
				slab = each;
			}
		}
		// When no slab is reached or the amount is not positive, the rates and amounts stay at
		// zero and tdsFlag stays 0. The section, constitution and taxable amount are already set
		// by this point.
		if (slab == null || amount <= 0) {
			return model;
		}
		boolean withoutPan = panNo == null || panNo.isEmpty();
		// A no-PAN rate of zero means none is set, so the normal rate applies even without a PAN.
		double taxPercent = withoutPan && slab.getTaxPercentageWithoutPanNo() > 0 ? slab.getTaxPercentageWithoutPanNo() : slab.getTaxPercent();
		// For example, 100000 at 10% gives a TDS of 10000. A 10% surcharge on that gives 1000. A
		// 4% cess on 11000 gives 440, for a total of 11440.
		double tds = round(amount * taxPercent / 100);
		double surCharge = round(tds * slab.getSurChargePercent() / 100);
		double cess = round((tds + surCharge) * slab.getCessPercent() / 100);
		model.setTdsPercentage(taxPercent);
		model.setTdsAmount(tds);
		model.setSurChargePercentage(slab.getSurChargePercent());
		model.setSurChargeAmount(surCharge);
		model.setCessPercentage(slab.getCessPercent());
		model.setCessAmount(cess);
		model.setTdsTotalAmount(round(tds + surCharge + cess));
		model.setTdsFlag((byte) 1);
		return model;
	}

	/**
	 * Rounds half up to zero decimal places, so 2.5 gives 3 and -2.5 gives -3.
	 */
	private static double round(double value) {
		return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).doubleValue();
	}
}
