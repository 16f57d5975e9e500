/*
 * Declares one lookup of a BigDecimal benefit value for a saving-scheme installment.
 */
package com.acme.document.service;

import com.acme.document.data.model.InputForSchemOnBenefitValueVm;

import java.math.BigDecimal;

public interface SavingSchemOnBenifitValueService {

	BigDecimal getBenefitPercentageForCurrentInstallment(InputForSchemOnBenefitValueVm input);
}
