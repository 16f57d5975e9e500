package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.web.model.HttpResult;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.SalesReturnService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentDetails;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeAverageRateService {

	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	private SalesReturnService salesReturnService;
	private DocumentDataRepository documentDataRepository;
	private DateUtility dateUtility;
	private FranchiseeQuotationService franchiseeQuotationService;
	private InventoryFranchiseeService inventoryFranchiseeService;
	private MasterUtilitiesService masterUtilitiesService;

	@Override
	public ResponseViewModel getFranchiseeData(Map<String, String> requestData, List<String> listOfMessage) {
		List<String> listOfErrorMessage = new ArrayList<>();
		HttpResult status = new HttpResult(200, "", 0, "");
		long documentOwnCode = 0l;
		int billType = 0;
		int locationCode = 0;
		// Throws NumberFormatException if configBillType is not numeric.
		int configBillType = Integer.valueOf(requestData.get("configBillType").toString());
		List<DocumentDetails> documentPresentList = salesReturnService.getInwardDocumentDetails(requestData,
				listOfErrorMessage);
		ResponseViewModel responseViewModel = new ResponseViewModel(documentPresentList, status);
		responseViewModel = responseViewModel.addMessagesInResponse(responseViewModel, listOfErrorMessage);
		if (listOfErrorMessage.size() != 0) {
			responseViewModel.setError(true);
			return responseViewModel;
		}
		// When more than one document matches, location choice is delegated instead of picking
		// one.
		if (documentPresentList.size() > 1) {
			responseViewModel = getInLocationofDoc(responseViewModel);
			return responseViewModel;
		}
		documentOwnCode = documentPresentList.get(0).getDocumentOwnCode();
		List<String> error = new ArrayList<>();
		List<Map<String, Object>> newList = new ArrayList<>();
		newList = checkForLocationOfDoc(documentOwnCode);
		// Zero or several franchisee rows both count as failure. Only a single row proceeds.
		if (newList.size() == 0) {
			error.add(" No Record Found For Franchisee Location With Entered Document No. ");
		} else if (newList.size() > 1) {
			error.add(" Multiple Franchisee Found For Same Location : " + newList.get(0).get("locationName"));
			// Emptying the list skips the rate lookup below and makes the response carry the error
			// flag with no data.
			newList = new ArrayList<>();
		} else {
			billType = Integer.valueOf(newList.get(0).get("billType").toString());
			if (billType != configBillType) {
				error.add(" Franchisee Bill Type Does Not Match With Document Type ");
				// A bill type mismatch is treated like a lookup failure: the list is cleared so
				// the response is flagged as an error.
				newList = new ArrayList<>();
			}
		}
		if (!newList.isEmpty()) {
			locationCode = Integer.parseInt(newList.get(0).get("locationCode").toString());
			int branchCode = 0;
			if (locationCode != 0) {
				String sqlString = " Select branchCode from LocationBranchInfo where tenantCode =:tenantCode and compCode = :compCode and locationCode = :locationCode";
				Query hqlQueryLoc = documentDataRepository.createQuery(sqlString);
				hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQueryLoc.setParameter("locationCode", locationCode);
				// A location without a branch mapping aborts with an exception instead of a
				// response message. A location code of 0 skips this and leaves branchCode 0.
				if (hqlQueryLoc.uniqueResult() == null) {
					throw new AcmeException("Branch not set against selected location.");
				}
				branchCode = (int) hqlQueryLoc.uniqueResult();
			}
			LocalDate docDate = dateUtility.getLocalDateFormattedString(requestData.get("documentDate").toString());
			int franchiseeCode = Integer.parseInt(newList.get(0).get("franchiseeTypeCode").toString());
			int itemType = Integer.valueOf(requestData.get("productGroup").toString());
			List<Map<String, Object>> avgRateList = new ArrayList<>();
			avgRateList = scmFranchiseeAverageRateService.getFranchiseeRateAndWeight(franchiseeCode, docDate, itemType);
			for (Map<String, Object> map : newList) {
				// The list holds exactly one location row here. Only the first rate row supplies
				// averageRate and fineWt.
				map.put("documentOwnCode", documentOwnCode);
				map.put("branchCode", branchCode);
				map.put("averageRate", avgRateList.get(0).get("averageRate"));
				map.put("fineWt", avgRateList.get(0).get("fineWt"));
			}
		}
		// An empty list marks the response as an error. The messages come from the local error
		// list, not from listOfMessage.
		ResponseViewModel responseViewModelFranchisee = new ResponseViewModel(newList, status);
		if (newList.isEmpty())
			responseViewModelFranchisee.setError(true);
		return responseViewModelFranchisee.addMessagesInResponse(responseViewModelFranchisee, error);
	}

	/**
	 * Dispatches on bill type. Types 1 and 3 get a quotation check and then service charges. Type
	 * 4 gets a quotation check (by sub-category if enabled) and then labour bill charges. Any
	 * other type skips the quotation check.
	 */
	@Override
	public List<VoucherInventoryViewModel> getStockData(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, int franchiseeCode,
			int franchiseeTemplateCode, BigDecimal averageRate, int billType, int estimatedFineWtSettingValue,
			boolean subCategoryApplicable, List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone,
			BigDecimal labourRate) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		voucherInventoryViewModels = getStockTransferData(autoStockTransferInputViewModel, listOfErrorMessages,
				billType);
		// The quotation check returns nothing usable. Its effect is the messages it adds and the
		// fields it sets on each line before charges are calculated.
		if (billType == 1 || billType == 3) {
			checkForQuotationPresent(voucherInventoryViewModels, franchiseeTemplateCode, listOfErrorMessages,
					listOfErrorMsgForStone);
			voucherInventoryViewModels = calculateFranchiseeServiceCharges(voucherInventoryViewModels, averageRate,
					franchiseeTemplateCode, billType, listOfErrorMessages, false, null, 0, 0,
					BigDecimal.ZERO);
		} else if (billType == 4) {
			if (subCategoryApplicable) {
				checkForQuotationPresentForSubCategory(voucherInventoryViewModels, franchiseeTemplateCode,
						listOfErrorMessages, listOfErrorMsgForStone, billType);
			} else {
				checkForQuotationPresent(voucherInventoryViewModels, franchiseeTemplateCode, listOfErrorMessages,
						listOfErrorMsgForStone);
			}
			voucherInventoryViewModels = calculateServiceChargesForFranchiseeLabourBill(voucherInventoryViewModels,
					averageRate, franchiseeTemplateCode, billType, estimatedFineWtSettingValue, subCategoryApplicable,
					listOfErrorMessages, false, null, 0, labourRate, 0, BigDecimal.ZERO);
		} else {
			voucherInventoryViewModels = calculateFranchiseeServiceChargesForLabourBill(voucherInventoryViewModels,
					averageRate, franchiseeTemplateCode, billType, listOfErrorMessages);
		}
		return voucherInventoryViewModels;
	}

	/**
	 * Validates quotations per stock line, with sub-category taken into account. Findings go only
	 * into the two message lists and into fields set on each line. The return value is always
	 * null.
	 */
	@Override
	public List<VoucherInventoryViewModel> checkForQuotationPresentForSubCategory(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, int franchiseeTemplateCode,
			List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone, int billType) {
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone = new ArrayList<>();
		for (VoucherInventoryViewModel list : voucherInventoryViewModels) {
			Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
			int franchiseRateQuotationType = 0;
			int subCategoryCode = 0;
			String subCategoryName = "";
			subCategoryCode = inventoryFranchiseeService.getSubCategoryCode(list.getBatchCode());
			list.setSubCategoryCode(subCategoryCode);
			// The sub-category name is looked up only for a positive code.
			if (subCategoryCode > 0) {
				subCategoryName = masterUtilitiesService.getMasterFieldValue(
						(documentDataRepository.getTenantIdentity().getCompCode()),
						documentDataRepository.getTenantIdentity().getTenantCode(), 113,
						list.getSubCategoryCode(), Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);

				list.setSubCategoryName(subCategoryName);
			}
			if (list.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
				franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
						.getFranchiseRateQuotationType(list.getItemCode(), list.getPurityCode());
				// The unboxing cast needs an Integer under this key. A missing key throws
				// NullPointerException. Service charge lines keep type 0.
				franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
			}

			if (list.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				int supCode = 0;
				String supplierName = null;
				List<Map<String, Object>> supplierList = new ArrayList<>();
				supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(list.getBatchCode());
				// Types 3, 4 and 5 need a labelled supplier. Any other type stores supplier code
				// 0, and supCode stays 0 for the quotation lookup.
				if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4
						|| franchiseRateQuotationType == 5) {
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + list.getLabelNo() + " Item: " + list.getItemName());
					}
					supCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("entryCode");
					list.setSupplierCode(supCode);
					list.setShopSampleDesc(supplierName);
				} else {
					list.setSupplierCode(0);
				}
				// This runs for every ornament line, including with an empty supplier list when
				// the type is not 3, 4 or 5.
				checkBalanceMatchOrNot(supplierList, list);
				// Type 5 still needs a supplier but is not checked against the quotation template.
				if (franchiseRateQuotationType != 5) {
					List<Map<String, Object>> franchiseeQuotationPresent = franchiseeQuotationService
							.checkQuotationPresent(list.getItemCode(), supCode, franchiseeTemplateCode,
									franchiseRateQuotationType, list.getCategoryCode(), list.getSubCategoryCode());
					franchiseeQuotationNotPresentList = getNotPresentQuotationlistForSubCategory(
							franchiseeQuotationNotPresentList, list, supCode, supplierName, franchiseeQuotationPresent);
				}
			} else if (list.getEntryClubPosition() == EntryClubPosition.STONES) {
				List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService
						.getCategoryData(list.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType,
								list.getCategoryCode());
				BigDecimal discPer = BigDecimal.ZERO;
				if (!franchiseeQuotationData.isEmpty()) {
					discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				}
				if (discPer == null)
					discPer = BigDecimal.ZERO;
				// BigDecimal.equals compares scale as well as value, so "0.00" is not equal to
				// BigDecimal.ZERO; the string test catches that two-decimal zero. Stones with no
				// category (code 0 or less) are never reported.
				if ((discPer.equals(BigDecimal.ZERO) || discPer.toString().equals("0.00"))
						&& list.getCategoryCode() > 0) {
					franchiseeQuotationNotPresentListForStone = getQuotNotPresentListForStone(list,
							franchiseeQuotationNotPresentListForStone);
				}
			}
		}
		// The messages carry HTML span markup for display, so they are not plain text.
		if (!franchiseeQuotationNotPresentListForStone.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentListForStone) {
				listOfErrorMsgForStone.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
						+ " </span> Of Stone <span class='text-danger'>" + voucherInventoryViewModel.getItemName()
						+ "</span>");
			}
		}

		if (!franchiseeQuotationNotPresentList.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentList) {
				// The message wording depends on whether a supplier and a sub-category are set on
				// the line.
				if (voucherInventoryViewModel.getSupplierCode() == 0) {
					if (voucherInventoryViewModel.getSubCategoryCode() == 0) {
						listOfErrorMessages
								.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
										+ " </span> Item-- <span class='text-danger'> "
										+ voucherInventoryViewModel.getItemName() + "</span>");
					} else {
						String subCategoryName = masterUtilitiesService.getMasterFieldValue(
								(documentDataRepository.getTenantIdentity().getCompCode()),
								documentDataRepository.getTenantIdentity().getTenantCode(),
								113, voucherInventoryViewModel.getSubCategoryCode(),
								Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);
						listOfErrorMessages.add("<span class='text-danger'>"
								+ voucherInventoryViewModel.getCategoryName() + " </span> Item-- <span class='text-danger'> "
								+ voucherInventoryViewModel.getItemName() + "</span> For Sub-Category <span class='text-danger'>"
								+ subCategoryName);
					}
				} else {
					if (voucherInventoryViewModel.getSubCategoryCode() == 0) {
						listOfErrorMessages
								.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
										+ "</span> Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
										+ "</span> For Supplier <span class='text-danger'> "
										+ voucherInventoryViewModel.getInLocationTag() + "</span>");
					} else {
						String subCategoryName = masterUtilitiesService.getMasterFieldValue(
								(documentDataRepository.getTenantIdentity().getCompCode()),
								documentDataRepository.getTenantIdentity().getTenantCode(),
								113, voucherInventoryViewModel.getSubCategoryCode(),
								Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);
						listOfErrorMessages.add("<span class='text-danger'>"
								+ voucherInventoryViewModel.getCategoryName() + "</span> Of Item-- <span class='text-danger'> "
								+ voucherInventoryViewModel.getItemName() + "</span> For Supplier <span class='text-danger'> "
								+ voucherInventoryViewModel.getInLocationTag()
								+ "</span> For Sub-Category <span class='text-danger'>" + subCategoryName);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same as the sub-category variant, but sub-category is fixed at 0 and every ornament line
	 * must have a supplier. Findings go only into the message lists and line fields. The return
	 * value is always null.
	 */
	@Override
	public List<VoucherInventoryViewModel> checkForQuotationPresent(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, int franchiseeTemplateCode,
			List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone) {
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone = new ArrayList<>();
		for (VoucherInventoryViewModel list : voucherInventoryViewModels) {
			Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
			int franchiseRateQuotationType = 0;
			if (list.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
				franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
						.getFranchiseRateQuotationType(list.getItemCode(), list.getPurityCode());
				// Service charge lines skip the lookup and keep quotation type 0. The cast fails
				// with NullPointerException if the key is absent.
				franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
			}
			if (list.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				int supCode = 0;
				String supplierName = null;
				List<Map<String, Object>> supplierList = new ArrayList<>();
				supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(list.getBatchCode());
				// Only types 3 and 4 pass the supplier code into the quotation lookup. Other types
				// still need a supplier row, but they query with supCode 0.
				if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4) {
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + list.getLabelNo() + " Item: " + list.getItemName());
					}
					supCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("supplierName");
					list.setSupplierCode(supCode);
					list.setShopSampleDesc(supplierName);
					list.setValueCalculationMethod((Byte) supplierList.get(0).get("valueCalculationMethod"));
					list.setAdjustPo((Byte) supplierList.get(0).get("calculateValueOn"));
				} else {
					// A supplier row is required for every ornament line here, not only for
					// supplier-based quotation types.
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + list.getLabelNo() + " Item: " + list.getItemName());
					}
					list.setSupplierCode((int) supplierList.get(0).get("supplierCode"));
					list.setSupplierName((String) supplierList.get(0).get("supplierName"));
					list.setValueCalculationMethod((Byte) supplierList.get(0).get("valueCalculationMethod"));
					list.setAdjustPo((Byte) supplierList.get(0).get("calculateValueOn"));
				}
				checkBalanceMatchOrNot(supplierList, list);
				// Type 5 lines skip the quotation check.
				if (franchiseRateQuotationType != 5) {
					List<Map<String, Object>> franchiseeQuotationPresent = franchiseeQuotationService
							.checkQuotationPresent(list.getItemCode(), supCode, franchiseeTemplateCode,
									franchiseRateQuotationType, list.getCategoryCode(), 0);
					franchiseeQuotationNotPresentList = getNotPresentQuotationlist(franchiseeQuotationNotPresentList,
							list, supCode, supplierName, franchiseeQuotationPresent);
				}
			} else if (list.getEntryClubPosition() == EntryClubPosition.STONES) {
				List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService
						.getCategoryData(list.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType,
								list.getCategoryCode());
				BigDecimal discPer = BigDecimal.ZERO;
				if (!franchiseeQuotationData.isEmpty()) {
					discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				}
				if (discPer == null)
					discPer = BigDecimal.ZERO;
				// BigDecimal.equals is scale-sensitive (new BigDecimal("0.00") is not equal to
				// ZERO), hence the extra string test. Only stones with a positive category code
				// are reported as missing a discount.
				if ((discPer.equals(BigDecimal.ZERO) || discPer.toString().equals("0.00"))
						&& list.getCategoryCode() > 0) {
					franchiseeQuotationNotPresentListForStone = getQuotNotPresentListForStone(list,
							franchiseeQuotationNotPresentListForStone);
				}
			}
		}
		if (!franchiseeQuotationNotPresentListForStone.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentListForStone) {
				listOfErrorMsgForStone.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
						+ " </span> Of Stone <span class='text-danger'>" + voucherInventoryViewModel.getItemName()
						+ "</span>");
			}
		}
		if (!franchiseeQuotationNotPresentList.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentList) {
				// A line with supplier code 0 gets the message without a supplier part. Other
				// lines show the in-location tag as the supplier.
				if (voucherInventoryViewModel.getSupplierCode() == 0) {
					listOfErrorMessages.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
							+ " </span> Of Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
							+ "</span>");
				} else {
					listOfErrorMessages.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
							+ "</span> Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
							+ "</span> For Supplier <span class='text-danger'> "
							+ voucherInventoryViewModel.getInLocationTag() + "</span>");
				}
			}
		}
		return null;
	}

}
