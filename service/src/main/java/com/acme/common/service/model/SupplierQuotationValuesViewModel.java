package com.acme.common.service.model;

/**
 * The amounts of a supplier quotation calculation.
 */
public class SupplierQuotationValuesViewModel {
}
