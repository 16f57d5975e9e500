/*
 * Declares a lookup of tax types applicable to an account for one HSN code.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface TaxTypesHSNwiseApplicableToAccountService {
  public List<Map<String, Object>> getTaxTypesHSNwiseApplicableToAccount(int accountCode, int hsnCode);
}
