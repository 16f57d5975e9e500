/*
 * Generates accounting vouchers for documents in the current tenant, company and firm financial
 * year whose engine-effect flag is still false. The public method selects those rows and rebuilds
 * each as a view model with freshly generated vouchers. For each match it then adds document
 * vouchers, adds payment-detail vouchers and sets the row's flag by a bulk update. All of this
 * runs in one transaction on the document transaction manager, so flagged rows drop out of the
 * next selection only once their vouchers are committed with them.
 */
package com.acme.document.service.documentConversion;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.DocumentVoucherGenerationService;
import com.acme.document.service.VouchersService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.documentapi.DocumentPaymentDetailsApi;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportDocumentVoucherServiceImpl extends BaseTransactionServiceForDocument implements ImportDocumentVoucherService {

	private DocumentDataRepository documentDataRepository;
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	private DocumentMainService documentMainService;
	private VouchersService vouchersService;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	private DocumentPaymentDetailsApi documentPaymentDetailsApi;

	@Autowired
	public ImportDocumentVoucherServiceImpl(DocumentDataRepository documentDataRepository,
			DocumentVoucherGenerationService documentVoucherGenerationService, DocumentMainService documentMainService,
			VouchersService vouchersService,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService,
			DocumentPaymentDetailsApi documentPaymentDetailsApi) {

		this.documentDataRepository = documentDataRepository;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
		this.documentMainService = documentMainService;
		this.vouchersService = vouchersService;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
		this.documentPaymentDetailsApi = documentPaymentDetailsApi;
	}

	/**
	 * Appends a completion message only when at least one unflagged row was found; with no rows
	 * the list is left untouched. Under REQUIRED propagation it joins a caller's open transaction,
	 * so an unchecked exception from any step rolls back the vouchers and flags of the whole
	 * batch.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void generateVouchersForImportedDocuments(List<String> validationMessages) {

		List<DocumentMain> documentMains = new ArrayList<>();
		List<Long> documentOwnCodes = new ArrayList<>();
		List<DocumentViewModel> documentViewModels = new ArrayList<>();

		// Selects documents of the current tenant, company and firm financial year whose engine effect is not yet
		// updated and whose offline own code is not 0.
		Criteria criteria = documentDataRepository.createCriteria(DocumentMain.class);
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.add(Restrictions.eq("isEnginEffectUpdated", false))
				.add(Restrictions.neOrIsNotNull("offlineOwncode", 0));

		documentMains = criteria.list();

		if (!(documentMains.isEmpty())) {

			documentOwnCodes = documentMains.stream().map(documentMain -> documentMain.getOwnCode()).distinct()
					.collect(Collectors.toList());

			// Produces exactly one view model per fetched row, in the same order, each already
			// carrying its generated vouchers.
			documentViewModels = mappedToDocumentViewModel(documentMains);

			if (!(documentViewModels.isEmpty())) {

				for (DocumentMain documentMain : documentMains) {

					// Pairs each fetched row with the view model built from the same own code; the
					// view model's own code is a primitive long, hence the unboxing of the row's
					// Long.
					documentViewModels.stream()
							.filter(viewModel -> viewModel.getOwnCode() == documentMain.getOwnCode().longValue())
							.forEach(viewModel -> {

								// Document vouchers are added before payment vouchers and the flag
								// update, so the flag is set only after both voucher steps for
								// that document have returned.
								documentVoucherGenerationService.addVouchersForDocument(viewModel, documentMain);

								DocumentPaymentDetails documentPaymentDetails = mapToDocumentPaymentDetails(viewModel);

								paymentDetailsAccountingEffectService.addVoucherForPaymentDetails(documentPaymentDetails);

								// Marks the row as processed so the selection criteria above no
								// longer return it on a later run.
								updateVoucherFlag(viewModel.getOwnCode());

							});
				}
				validationMessages.add("Autogeneration Of Vouchers For Imported Documents are done!!!");
			}
		}
	}

	/**
	 * Reloads each row by own code and maps it to a view model; when the lookup returns null, an
	 * empty view model is used and vouchers are still generated for it. The view model's
	 * engine-effect flag is set only when at least one voucher came back, but the list, possibly
	 * empty, is always attached.
	 */
	private List<DocumentViewModel> mappedToDocumentViewModel(List<DocumentMain> documentMains) {

		List<DocumentViewModel> documentViewModels = new ArrayList<>();

		for (DocumentMain documentMain : documentMains) {

			DocumentViewModel documentViewModel = new DocumentViewModel();
			List<VoucherDetailsViewModel> vouchers = new ArrayList<>();

			DocumentMain document = documentMainService.getDocumentByOwnCode(documentMain.getOwnCode(), 0, 0);

			if (document != null) {
				documentViewModel = documentMainService.mapsToDocumentViewModel(document);
			}

			vouchers = vouchersService.generateVouchersForDocuments(documentViewModel);

			if (!(vouchers.isEmpty())) {

				documentViewModel.setEnginEffectUpdated(true);
			}
			documentViewModel.setVouchers(vouchers);
			documentViewModels.add(documentViewModel);
		}
		return documentViewModels;
	}

	/**
	 * Copies header fields from the view model, mapping person code to customer code and
	 * sub-contractor code to supplier code. Of the details fetched by own code it keeps only the
	 * payment list.
	 */
	private DocumentPaymentDetails mapToDocumentPaymentDetails(DocumentViewModel documentViewModel) {

		DocumentPaymentDetails documentPaymentDetails = new DocumentPaymentDetails();
		DocumentPaymentDetails documentPaymentDetails1 = new DocumentPaymentDetails();
		documentPaymentDetails.setCustomerCode(documentViewModel.getPersonCode());
		documentPaymentDetails.setDocDate(documentViewModel.getDocDate());
		documentPaymentDetails.setDocumentNo(documentViewModel.getDocNo());
		documentPaymentDetails.setDocumentOwnCode(documentViewModel.getOwnCode());
		documentPaymentDetails.setDocumentSeries(documentViewModel.getDocSeries());
		documentPaymentDetails1 = documentPaymentDetailsApi.getDocumentPaymentDetails(documentViewModel.getOwnCode(),
				true);
		documentPaymentDetails.setPaymentLst(documentPaymentDetails1.getPaymentLst());
		documentPaymentDetails.setRoundOff(documentViewModel.getRoundOff());
		documentPaymentDetails.setSupplierCode(documentViewModel.getSubContractorCode());

		return documentPaymentDetails;
	}

	/**
	 * Bulk HQL update scoped by the same tenant, company and financial year as the selection, so
	 * it touches only this own code's row within that scope. As a bulk statement it bypasses the
	 * session, so DocumentMain entities already loaded in this transaction keep their old flag
	 * value in memory.
	 */
	private void updateVoucherFlag(long documentOwnCode) {
		
		String hqlQuery = " UPDATE DocumentMain SET isEnginEffectUpdated = 1 WHERE compCode =:compCode "
				+ " AND tenantCode =:tenantCode AND finYearCode=:finYearCode AND ownCode =:docOwnCode ";
		
		Query query = documentDataRepository.createQuery(hqlQuery);
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("docOwnCode", documentOwnCode);
		query.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		query.executeUpdate();
	}
}
