/*
 * Contract that reads fixed-asset voucher models from CSV, given a parameter map and an
 * error-message list. It may throw IOException.
 */
package com.acme.document.service;

import com.acme.document.service.model.accounts.FixedAssetVoucherModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ImportFixedAssetsCsv {
    List<FixedAssetVoucherModel> getFixedAssetsVoucherDetailsFromCsv(Map<String, Object> params, List<String> errorMessages) throws IOException;
}
