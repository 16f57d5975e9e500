/*
 * Reverts order slips. It lists pending goldsmith orders and adds each order's document master
 * code, print count and line-item count. It can delete one line item of a document together with
 * its work-order entries, or delete a whole document along with its payments, cheques, vouchers
 * and tags. The master-code lookup is scoped by the tenant and company from TenantIdentity, while
 * the line-item count and the line-item delete filter by document ownCode alone. Both delete
 * methods run in the transactionManagerForDocument transaction and return false when nothing was
 * deleted or a step refused.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.RequestData;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.mongodb.TagsAndCommentsOperationService;
import com.acme.scm.service.OrderSlipGenerationService;
import com.acme.scm.service.model.OrderSlipGenerationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class OrderSlipRevertServiceImpl extends BaseTransactionServiceForDocument implements OrderSlipRevertService {
	private OrderSlipGenerationService orderSlipGenerationService;
	private DocumentDataRepository documentDataRepository;
	private TenantIdentity tenantIdentity;
	private DocumentValidationService documentValidationService;
	private DocumentMainService documentMainService;
	private PaymentDetailService paymentDetailService;
	private TagsAndCommentsOperationService tagsCommentOperation;
	private ChequesDepositedService chequesDepositedService;
	private DocumentVoucherGenerationService documentVoucherGenerationService;

	@Autowired
	public OrderSlipRevertServiceImpl(OrderSlipGenerationService orderSlipGenerationService,
			DocumentDataRepository documentDataRepository, TenantIdentity tenantIdentity,
			DocumentValidationService documentValidationService, DocumentMainService documentMainService,
			PaymentDetailService paymentDetailService, TagsAndCommentsOperationService tagsCommentOperation,
			ChequesDepositedService chequesDepositedService,
			DocumentVoucherGenerationService documentVoucherGenerationService) {
		super();
		this.orderSlipGenerationService = orderSlipGenerationService;
		this.documentDataRepository = documentDataRepository;
		this.tenantIdentity = tenantIdentity;
		this.documentValidationService = documentValidationService;
		this.documentMainService = documentMainService;
		this.paymentDetailService = paymentDetailService;
		this.tagsCommentOperation = tagsCommentOperation;
		this.chequesDepositedService = chequesDepositedService;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
	}

	/**
	 * For each pending order it looks up the document named by deleteOwnCode and copies
	 * documentMasterCode, printCount and maxLineItemNo onto the view model, so it changes the list
	 * returned by the order slip service in place. If the lookup finds no row, those fields keep
	 * whatever the service set; if it finds several, the last row's values remain.
	 */
	@Override
	public List<OrderSlipGenerationViewModel> getDocumentMasterCodeForOrderSlip(Map<String, Object> requestData) {
		List<OrderSlipGenerationViewModel> listOfResult = orderSlipGenerationService.getPendingOrderWithGoldSmith(requestData);
		for (OrderSlipGenerationViewModel orderSlipGenerationViewModel : listOfResult) {
			List<Map<String, Object>> listForMasterAndPrintCount = this
					.getDocumentMasterCode(orderSlipGenerationViewModel.getDeleteOwnCode());
			for (Map<String, Object> map : listForMasterAndPrintCount) {
				orderSlipGenerationViewModel
						.setDocumentMasterCode(Integer.valueOf(map.get("documentMasterCode").toString()));
				orderSlipGenerationViewModel.setPrintCount(Integer.valueOf(map.get("printCount").toString()));
				orderSlipGenerationViewModel.setMaxLineItemNo(Integer.valueOf(map.get("maxLineItemNo").toString()));
			}
		}
		return listOfResult;
	}

	/**
	 * Returns the DocumentMain rows for this ownCode within the current tenant and company, as
	 * maps, and adds the document's line-item count to each row under maxLineItemNo.
	 */
	@Override
	public List<Map<String, Object>> getDocumentMasterCode(long deleteOwnCode) {
		String queryString = " select documentMasterCode as documentMasterCode,printCount as printCount "
				+ " from DocumentMain " + "  where tenantCode =:tenantCode and compCode=:compCode and ownCode =:ownCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("ownCode", deleteOwnCode);
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the select aliases, which is why
		// the caller reads the keys "documentMasterCode" and "printCount".
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> listOfData = hqlQuery.list();
		// The count is queried once and shared by every row; it filters by ownCode only, so it
		// runs even when the tenant-scoped query returned nothing.
		int maxLineItemNo = this.getCountForLineItemNo(deleteOwnCode);
		for (Map<String, Object> map : listOfData) {
			map.put("maxLineItemNo", maxLineItemNo);
		}
		return listOfData;
	}

	/**
	 * Deletes all field rows of one line item of a document, then the linked work-order entries,
	 * as one unit. It returns true only when at least one field row was removed and the work-order
	 * delete reported success.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean deleteEntriesForSelectedRecord(RequestData requestData) {
		int lineItemNo = 0;
		long documentOwnCode = 0;
		long orderTrackingOwnCode = 0;
		long trackingScheduleOwnCode = 0;
		long orderMainOwnCode = 0;
		Map<String, Object> requestParams = requestData.getParams();
		// Any key missing from params leaves its value at 0, and that 0 is passed on unchanged to
		// the deletes below.
		if (requestParams.containsKey("documentOwnCode")) {
			documentOwnCode = Long.valueOf(requestParams.get("documentOwnCode").toString());
		}
		if (requestParams.containsKey("lineItemNo")) {
			lineItemNo = Integer.parseInt(requestParams.get("lineItemNo").toString());
		}
		if (requestParams.containsKey("orderTrackingOwnCode")) {
			orderTrackingOwnCode = Long.valueOf(requestParams.get("orderTrackingOwnCode").toString());
		}
		if (requestParams.containsKey("trackingScheduleOwnCode")) {
			trackingScheduleOwnCode = Long.valueOf(requestParams.get("trackingScheduleOwnCode").toString());
		}
		if (requestParams.containsKey("orderMainOwnCode")) {
			orderMainOwnCode = Long.valueOf(requestParams.get("orderMainOwnCode").toString());
		}

		String queryString = " delete from DocumentLineitemField "
				+ " where id.lineItemNo =:lineItemNo and id.documentOwnCode =:documentOwnCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		int i = 0;
		try {
			i = hqlQuery.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing unchecked lets the transaction's rollbackFor rule roll back the work done
			// so far.
			throw new RuntimeException(e);
		}
		boolean isNoError = false;
		// The work-order delete is attempted only when field rows were removed; with i == 0
		// nothing else is touched and false is returned.
		if (i > 0) {
			isNoError = orderSlipGenerationService.deleteEntriesForWorkOrder(orderTrackingOwnCode,
					trackingScheduleOwnCode);
			if (!isNoError) {
				// The field rows are already deleted in this transaction. Marking it rollback-only
				// undoes them even though the method returns false instead of throwing.
				// currentTransactionStatus needs the transaction opened by @Transactional, so this
				// method must be called through the Spring proxy.
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			}
		}
		if (i > 0 && isNoError) {
			return true;
		}
		return false;
	}

	/**
	 * Counts the field rows whose fieldNo is 1 for the document, one per line item holding that
	 * field; three such line items give 3. A count query always yields one row, so uniqueResult is
	 * non-null and 0 is returned when nothing matches.
	 */
	@Override
	public int getCountForLineItemNo(long docOwnCode) {
		String queryStringStr = " select count(id.fieldNo) as maxLineItemNo " + " from DocumentLineitemField "
				+ " where id.documentOwnCode =:documentOwnCode and id.fieldNo =:fieldNo";
		Query hqlQueryStr = documentDataRepository.createQuery(queryStringStr);
		hqlQueryStr.setParameter("documentOwnCode", docOwnCode);
		hqlQueryStr.setParameter("fieldNo", 1);
		Long maxFieldNo = (Long) hqlQueryStr.uniqueResult();
		return maxFieldNo.intValue();
	}

	/**
	 * Checks a DELETE on the document for the current user and role. If validationMsgs stays
	 * empty, it reverses the document's gift-voucher and voucher-reference payment effects,
	 * removes the document, then its bank cheque records, vouchers and tags, and returns true. Any
	 * validation message makes it return false with nothing changed, and the messages are not
	 * handed back to the caller.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	@DistributedTransactionManager.DistributedTx
	public boolean deleteDocumentFromMain(long ownCode) {
		List<String> validationMsgs = new ArrayList<String>();
		// The stub built here exists for the validation call; once validation passes it is
		// replaced by the stored document.
		DocumentMain document = new DocumentMain();
		document.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		document.setPerformRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		document.setOwnCode(ownCode);
		document.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
		document.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
		document.setNarration("Deleted through Order Slip Revert Process....");
		documentValidationService.clickEventValidation(document.getOwnCode(), false, OperationType.DELETE,
				validationMsgs, documentDataRepository.getTenantIdentity().getUserCode(),
				documentDataRepository.getTenantIdentity().getCurrentSelectedRole());

		if (validationMsgs.isEmpty()) {
			// The reloaded entity replaces the stub, so the perform user and role are set again
			// below before removeDocument.
			document = documentMainService.getDocumentByOwnCode(document.getOwnCode(), 0, 0);
			paymentDetailService.updateGiftVoucherPaymentDetails(document.getOwnCode(), OperationType.DELETE);
			paymentDetailService.updateVoucherReferenceBalance(document.getOwnCode(), OperationType.DELETE.ordinal());

			document.setPerformUserCode(documentDataRepository.getTenantIdentity().getUserCode());
			document.setPerformRoleCode(documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
			documentMainService.removeDocument(document);

			// delete cheques from bank payment
			chequesDepositedService.deleteBankPaymentRecord(document.getOwnCode());

			// delete vouchers if any
			documentVoucherGenerationService.removeVouchersForDocument(document.getOwnCode());

			// Delete the document comments and tags if any
			tagsCommentOperation.deleteEntity(ModuleNames.MODULE_DOCUMENT_ENTRY, document.getOwnCode().intValue(), 0);

			return true;
		}
		return false;
	}
}
