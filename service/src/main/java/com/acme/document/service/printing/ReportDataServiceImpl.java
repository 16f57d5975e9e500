/*
 * Gathers a document's print data into one base bean, using only the collaborators that the global
 * flags switch on. Account rows are then built as copies of that bean. The base bean must be
 * complete before the account step, because every row is copied from it.
 */
package com.acme.document.service.printing;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the rows a print format is filled with: one row holding the document's printed fields, item, old-item,
 * attribute, payment and journal lists (as the format's flags ask), or, when the format prints account voucher fields,
 * one such row per account line of the printed block.
 */
@Service
public class ReportDataServiceImpl extends BaseTransactionServiceForDocument implements ReportDataService {

	@Autowired
	private CreateQueryService createQueryService;
	@Autowired
	private ItemDetailsService itemDetailsService;
	@Autowired
	private ClubbedItemService clubbedItemService;
	@Autowired
	private AttributeItemService attributeItemService;
	@Autowired
	private OldItemDetailsService oldItemDetailsService;
	@Autowired
	private ClubbedOldItemService clubbedOldItemService;
	@Autowired
	private PaymentDataService paymentDataService;
	@Autowired
	private PaymentDetailsService paymentDetailsService;
	@Autowired
	private AccountVoucherDetailService accountVoucherDetailService;
	@Autowired
	private NumberToWordService numberToWordService;
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public List<ReportDataBean> getReportData(DocumentMain documentMain, PrintInformationModel printInformationModel,
			ReportGlobalData globalData, Map<String, Integer> tagTableDetCount) {
		long ownCode = documentMain.getOwnCode();
		int block = printInformationModel.getLineItemBlockNo();
		int voucherMasterCode = printInformationModel.getVoucherMasterCode();
		// A null result is replaced by an empty model, so the property copy below still has a
		// source.
		DocumentFieldModel fields = createQueryService.createQueryForDocumentComponent(globalData.getPrintingFieldsMap(),
				ownCode, voucherMasterCode);
		if (fields == null)
			fields = new DocumentFieldModel();
		ReportDataBean bean = new ReportDataBean();
		// Copies same-named properties from the field model. The bean is then the shared base for
		// every row returned.
		BeanUtils.copyProperties(fields, bean);
		// The item services fill the field model's items list. That list is set on the bean here
		// because the earlier copy ran before the list existed.
		if (globalData.getItemListFlag() || globalData.getStoneListFlag()) {
			itemDetailsService.fillItemDetails(ownCode, block, voucherMasterCode, fields, bean, tagTableDetCount,
					printInformationModel.getLineItemPrintSequence());
			clubbedItemService.fillClubbedItemDetails(ownCode, block, fields);
			bean.setItemsList(fields.getItemsList());
		}
		// These run after the item step and read the amounts from the bean. A null amount leaves
		// its words null; it would otherwise print as "Zero".
		bean.setAmountInWords(words(bean.getNetAmount()));
		bean.setAmountInDollar(bean.getNetAmount() == null ? null : numberToWordService.convertedStringInDollar(bean.getNetAmount()));
		bean.setAdvanceAdjustedInWords(words(bean.getAdvanceAdjusted()));
		bean.setAdvanceReceivedInWords(words(bean.getAdvanceReceived()));
		bean.setLessUrdAmountInWords(words(bean.getLessUrd()));
		bean.setReturnedAmountInWords(words(bean.getReturnedAmount()));
		if (globalData.isItemAttributeListFlag())
			attributeItemService.fillAttributeItemDetails(ownCode, block, bean);
		if (globalData.isOldItemListFlag())
			oldItemDetailsService.fillOldItemDetails(ownCode, bean);
		if (globalData.isOldItemClubbedListFlag())
			clubbedOldItemService.fillOldItemClubbedDetails(ownCode, bean);
		if (globalData.getPaymentFieldModelFlag() || globalData.isPaymentListFlag()) {
			// The payment model is filled by two services, then copied over the bean's same-named
			// properties. The payment list fill reads the bean, so it must follow that copy.
			PaymentDetailModel payment = new PaymentDetailModel();
			paymentDataService.fillPaymentMethod(documentMain, payment, voucherMasterCode);
			paymentDetailsService.fillPaymentDetailsString(ownCode, payment, printInformationModel.getLineItemNo());
			BeanUtils.copyProperties(payment, bean);
			if (globalData.isPaymentListFlag())
				paymentDataService.fillPaymentList(bean);
		}
		if (globalData.isJournalVoucherListFlag())
			accountVoucherDetailService.fillJVVoucherData(ownCode, block, bean);
		List<ReportDataBean> rows = new ArrayList<>();
		// With neither the account flag nor the bill-to-bill flag set, the base bean is the only
		// row.
		if (!globalData.isAccountModelFlag() && !globalData.isBillToBillRefListFlag()) {
			rows.add(bean);
			return rows;
		}
		// Distinct line numbers of the printed block, ascending, so rows come out in line order.
		List<Integer> lines = documentDataRepository.createQuery("select distinct a.lineItemNo from DocumentLineitemField a"
				+ " where a.id.documentOwnCode = :ownCode and a.lineItemBlockNo = :block order by a.lineItemNo")
				.setParameter("ownCode", ownCode).setParameter("block", block).list();
		for (Integer line : lines) {
			AccountVoucherModel account = accountVoucherDetailService.fillAccountData(ownCode, block, line);
			// Lines without account data produce no row.
			if (account == null)
				continue;
			if (globalData.isBillToBillRefListFlag())
				accountVoucherDetailService.fillBillToBillReference(ownCode, block, line, account);
			ReportDataBean row = new ReportDataBean();
			// Each row starts as a copy of the base bean. Account values are copied second so they
			// overwrite same-named properties.
			BeanUtils.copyProperties(bean, row);
			BeanUtils.copyProperties(account, row);
			rows.add(row);
		}
		// If no line yields account data, the base bean is returned alone, so the format still
		// gets one row.
		if (rows.isEmpty())
			rows.add(bean);
		return rows;
	}

	private String words(BigDecimal amount) {
		return amount == null ? null : numberToWordService.convertedStringInWord(amount);
	}
}
