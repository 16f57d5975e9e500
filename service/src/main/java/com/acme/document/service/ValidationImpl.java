/*
 * Runs document validation checks before create, modify, cancel, delete and print. Most methods
 * append localized or literal error messages to a list supplied by the caller instead of throwing,
 * so one list can collect failures from several checks before the caller decides whether to
 * proceed. documentValidation rebuilds the series through generateDocumentSeries, which reads the
 * document master row through getDocMaster, and then checks the document number for duplicates.
 * Note checks run either directly or through usedDocumentNoteTrackingValidation, which collects
 * note own codes from line-item fields first. Every query is limited to the tenant and company
 * codes of the repository's tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.crm.service.CRMValidation;
import com.acme.document.core.persistence.document.CashierPassingInfo;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentNoteTracking;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.DocumentNoteModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean built through constructor injection; it keeps no state between calls apart from its
 * injected collaborators.
 */
@Service
public class ValidationImpl extends BaseTransactionServiceForDocument implements Validations {

	private DocumentDataRepository documentDataRepository;
	
	private CommonDataRepository commonDataRepository;

	private CustomMessageSource customMessageSource;

	private DocumentUtilityService documentUtility;
	
	private DateUtility dateUtility;

	private PaymentDetailsValidation paymentDetailsValidation;

	private CRMValidation crmValidation;

	private DocumentUtilityService documentUtilityService;
	
	private DocMasterService docMasterService;

	@Autowired
	public ValidationImpl(DocumentDataRepository documentDataRepository, CommonDataRepository commonDataRepository, CustomMessageSource customMessageSource, DocumentUtilityService documentUtility,
			 DateUtility dateUtility, PaymentDetailsValidation paymentDetailsValidation, CRMValidation crmValidation,
			 DocumentUtilityService documentUtilityService, DocMasterService docMasterService) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.commonDataRepository = commonDataRepository;
		this.customMessageSource = customMessageSource;
		this.documentUtility = documentUtility;
		this.dateUtility = dateUtility;
		this.paymentDetailsValidation = paymentDetailsValidation;
		this.crmValidation = crmValidation;
		this.documentUtilityService = documentUtilityService;
		this.docMasterService=docMasterService;
	}

	/**
	 * On CREATE the series is regenerated and written back onto documentMain before the duplicate
	 * check, so the check compares against the full prefixed series. The DocMaster is loaded so
	 * that its daily-numbering flag can be passed to the check. The check runs only when a
	 * positive document number is already set.
	 */
	@Override
	public void documentValidation(DocumentMain documentMain, OperationType action, List<String> listOfMessage) {
		String documentSeries = documentMain.getDocumentSeries();
		if (action == OperationType.CREATE) {
			documentSeries = generateDocumentSeries(documentMain.getDocumentMasterCode(), documentMain.getBranchCode(),
					documentSeries, documentMain.getDocumentDate());

			documentMain.setDocumentSeries(documentSeries);
		}

		if (documentMain != null) {
			DocMaster docMaster = documentDataRepository.getById(DocMaster.class,
					documentMain.getDocumentMasterCode());

			documentMain.setDocMaster(docMaster);
		}

		if (documentMain.getDocumentNo() > 0) {
			documentUtility.ensureDuplicateDocNo(documentMain.getOwnCode(), documentMain.getDocumentMasterCode(),
					documentMain.getBranchCode(), documentSeries, documentMain.getDocumentNo(), listOfMessage,
					documentMain.getDocumentDate(), documentMain.getDocMaster().getGenerateDocNoDaily());
		}

	}

	/**
	 * Blocks cancel, modify and delete once a cashier passing record exists for the document. The
	 * projection to ownCode only tests whether such a row exists.
	 */
	@Override
	public void passedDocumentValidation(long documentOwnCode, OperationType action, List<String> listOfMessage) {
		// Passing doc validation
		if (action == OperationType.CANCEL || action == OperationType.MODIFY || action == OperationType.DELETE) {
			Criteria criteria = documentDataRepository.createCriteria(CashierPassingInfo.class);
			criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
					.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
					.add(Restrictions.eq("documentOwnCode", documentOwnCode))
					.setProjection(Projections.property("ownCode"));
			if (criteria.uniqueResult() != null) {
				listOfMessage.add(customMessageSource.getMessage("document_passing_validation", null));
			}
		}

	}

	@Override
	public void cancelDeleteDocumentValidation(DocumentMain documentMain, OperationType action,
			List<String> listOfMessage) {

		// A document whose number is still 0 cannot be cancelled.
		if (action == OperationType.CANCEL) {
			// check for cancel or reopen document
			if (documentMain.getDocumentNo() == 0) {
				listOfMessage.add(customMessageSource.getMessage("cancel_document", null));
			}
		}

		// Printing is refused while payment is incomplete. This message is a literal, not a
		// message-source key.
		if (action == OperationType.PRINT) {
			if (documentMain.getPaymentComplete() == Document_Payment.INCOMPLETED) {
				listOfMessage.add("Document Payment Details Not Completed.");
			}
		}
	}

	/**
	 * Builds the series as financial-year part, then the branch seriesPrefix unless the master
	 * sets noBranchPrefix, then the series part. When the master code is not positive or no master
	 * row exists, docSeries is appended as given.
	 */
	@Override
	public String generateDocumentSeries(int documentMasterCode, int branchCode, String docSeries, LocalDate docDate) {
		StringBuilder series = new StringBuilder();
		StringBuilder series1 = new StringBuilder();

		series.append(documentUtility.getFinancialYearSeries(docDate));

		Map<String, Object> result = getDocMaster(documentMasterCode);
		boolean noBranchPrefix = false;
		if (result != null) {
			// The value goes through toString and Boolean.valueOf, so only a textual true, in any
			// case, drops the branch prefix.
			noBranchPrefix = Boolean.valueOf(result.get("noBranchPrefix").toString());
		}

		if (!noBranchPrefix) {
			series.append(commonDataRepository.getFieldValue(BranchInfo.class, new BranchInfoId(
					commonDataRepository.getTenantIdentity().getTenantCode(), commonDataRepository.getTenantIdentity().getCompCode(),
					branchCode), "seriesPrefix"));
		}
		if (documentMasterCode > 0 && result != null) {
			// A null or blank series falls back to the master's default series.
			if (docSeries == null || docSeries.trim().length() == 0) {
				docSeries = result.get("defaultSeries").toString().trim();
			}
			// if the series ends with the default series, use the default series alone
			StringBuilder series2 = new StringBuilder();
			// Comparing reversed strings tests whether docSeries ends with the default. With
			// default "SB" and docSeries "XSB", "BS" equals the first two characters of "BSX", so
			// the series becomes "SB". A trimmed docSeries shorter than the default is kept as
			// given.
			series1.append(result.get("defaultSeries").toString().trim()).reverse();
			series2.append(docSeries).reverse();
			if (series2.toString().trim().length() >= series1.length()) {
				series2 = new StringBuilder(series2.toString().trim().substring(0, series1.length()));
			}
			// The comparison ignores case, so docSeries "xsb" with default "SB" compares "bs" with
			// "BS" and becomes "SB", taking the master's spelling.
			if (series1.toString().compareToIgnoreCase(series2.toString()) == 0) {
				docSeries = series1.reverse().toString();
			}

			series.append(docSeries);

		} else {
			series.append(docSeries);
		}

		return series.toString();
	}

	/**
	 * One entity is reused for every voucher model, and the fields set here are overwritten on
	 * each pass. Each voucher is stamped with this document's own code and validated separately,
	 * so a list can receive one message per voucher.
	 */
	@Override
	public void giftVoucherValidation(long documentOwnCode, VoucherDetailsViewModel voucherDetailsViewModel,
			OperationType action, List<String> listOfMessage) {
		GiftVoucherEntity giftVoucherEntity = new GiftVoucherEntity();
		for (GiftVoucherEntity giftVoucherModel : voucherDetailsViewModel.getGiftVoucherModels()) {
			giftVoucherEntity.setGiftVoucherMasterCode(giftVoucherModel.getGiftVoucherMasterCode());
			giftVoucherEntity.setStartingNo(giftVoucherModel.getStartingNo());
			giftVoucherEntity.setQty(giftVoucherModel.getQty());
			giftVoucherEntity.setDocumentOwnCode(documentOwnCode);
			giftVoucherEntity.setTransactionType(giftVoucherModel.getTransactionType());
			giftVoucherEntity.setOutLocationCode(giftVoucherModel.getOutLocationCode());
			giftVoucherEntity.setInLocationCode(giftVoucherModel.getInLocationCode());
			giftVoucherEntity.setGiftCurrencyType(giftVoucherModel.getGiftCurrencyType());

			crmValidation.giftVoucherGenerationValidation(giftVoucherEntity, action, listOfMessage);
		}
	}

	/**
	 * Works in two modes. With note own codes it checks those notes as referenced by another
	 * document; without them it checks the notes issued by documentMain itself. Rows are grouped
	 * by the using document, and max() folds each group's flags into one row. A note can yield
	 * note_cancelled (list mode only), note_edited (own mode, when modifying a saved document) or
	 * doc_note_validation.
	 */
	@Override
	public void documentNoteTrackingValidation(DocumentMain documentMain, OperationType action,List<Long> noteOwnCodeList,
			List<String> listOfMessage) {
		// Note Validation
		Object[] msgString = new Object[3];
		StringBuilder whereStr = new StringBuilder();
		List<Map<String, Object>> resultMap = new ArrayList<>();
		StringBuilder noteDocStr = new StringBuilder();

		boolean editFlag = false;
		if (noteOwnCodeList != null && !noteOwnCodeList.isEmpty()) {
			// The where fragment here and the parameter binding below must take the same branch,
			// or the query is left with an unbound named parameter.
			whereStr.append(" and a.ownCode in (:noteOwnCodeList)");
		} else {
			whereStr.append(" and a.documentOwnCode=:documentOwnCode");
		}

		StringBuilder queryString = new StringBuilder(350).append(
				"select a.ownCode as ownCode, max(a.noteType) as noteType,max(a.usedDocumentOwnCode) as usedDocCode  ,CONCAT(b.documentSeries,'-',b.documentNo) as noteNo ,CONCAT(c.documentSeries,'-',c.documentNo) as usedDocNo , max(a.doNotEdit) as doNotEdit, max(a.cancelFlag) as cancelFlag , max(a.isUsed) as isUsed from DocumentNoteTracking a join DocumentMain b on a.compCode = b.compCode and a.tenantCode = b.tenantCode and "
						+ " a.documentOwnCode = b.ownCode left join DocumentMain c on  a.compCode = c.compCode and a.tenantCode = c.tenantCode and  a.usedDocumentOwnCode = c.ownCode where a.compCode =:compCode and a.tenantCode=:tenantCode ")
				.append(noteDocStr).append(whereStr).append(" group by a.usedDocumentOwnCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		
		if (noteOwnCodeList != null && !noteOwnCodeList.isEmpty()) {
			hqlQuery.setParameterList("noteOwnCodeList", noteOwnCodeList);
		} else {
			hqlQuery.setParameter("documentOwnCode", documentMain.getOwnCode());
		}
		// Each row becomes a map keyed by the select aliases, which the loop below reads by name.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		resultMap = hqlQuery.list();
		
		if (!resultMap.isEmpty()) {
			noteDocStr = new StringBuilder();
			for (Map<String, Object> map : resultMap) {
				// Flags are read through toString and Boolean.valueOf, so a column value that is
				// not textually true counts as false.
				if (Boolean.valueOf(map.get("cancelFlag").toString())
						&& noteOwnCodeList != null && !noteOwnCodeList.isEmpty()
						) {
					msgString[0] = map.get("noteNo").toString();
					listOfMessage.add(customMessageSource.getMessage("note_cancelled", msgString));
					continue;
				}
				if (Boolean.valueOf(map.get("doNotEdit").toString())
						&& documentMain != null
						&& (noteOwnCodeList == null || noteOwnCodeList.isEmpty())
						&& documentMain.getOwnCode() != 0 && action == OperationType.MODIFY) {

					msgString[0] = map.get("noteNo").toString();
					listOfMessage.add(customMessageSource.getMessage("note_edited", msgString));
					continue;
				}

				if (Boolean.valueOf(map.get("isUsed").toString())) {
					long usedOwnCode = Long.valueOf(map.get("usedDocCode").toString());
					// A note used by the very document being modified is not reported, so saving
					// that document again does not flag its own notes.
					if (!(documentMain != null && action == OperationType.MODIFY
							&& documentMain.getOwnCode() == usedOwnCode)) {
						// Each message names the using document, note number and type of its own
						// row.
						noteDocStr = new StringBuilder(map.get("usedDocNo").toString().concat(" ,"));
						msgString[0] = map.get("noteNo").toString();
						msgString[1] = getNoteErrorMessage(Integer.valueOf(map.get("noteType").toString()));
						// The using document reference carries a trailing " ," from the line
						// above. Slots 0 to 2 of msgString are shared across rows and overwritten
						// for each message.
						msgString[2] = noteDocStr;

						listOfMessage.add(customMessageSource.getMessage("doc_note_validation", msgString));
					}
				}
			}
		}

		// In list mode no rows means none of the referenced notes exist for this tenant and
		// company.
		if (resultMap.isEmpty() && noteOwnCodeList != null && !noteOwnCodeList.isEmpty()) {
			listOfMessage.add(customMessageSource.getMessage("note_available", null));
		}
	}
	
	
	/**
	 * Collects note own codes from the document's line-item lookup values and skips empty values.
	 * A non-numeric value makes Long.valueOf throw NumberFormatException. If no codes are found,
	 * no note check runs at all.
	 */
	@Override
	public void usedDocumentNoteTrackingValidation(DocumentMain documentMain, OperationType action,List<String> listOfMessage){
		List<Long> noteOwnCodeList = new ArrayList<>();
		// line-item field whose lookup value holds the own code of a referenced note
		List<DocumentLineitemField> documentLineitemFields = documentUtilityService
				.getDocumentFieldLineitemDetails(documentMain.getOwnCode(), 5141);
		for (DocumentLineitemField documentLineitemField : documentLineitemFields) {
			if (documentLineitemField.getComponentLookupValue().compareTo("")==0) {
				continue;
			}
			noteOwnCodeList.add(Long.valueOf(documentLineitemField.getComponentLookupValue()));
		}
		
		if (!noteOwnCodeList.isEmpty()) {
			this.documentNoteTrackingValidation(documentMain, action, noteOwnCodeList, listOfMessage);
		}
		
	}

	/**
	 * Maps note types 1 to 4 to display labels. Any other type yields an empty string, so the
	 * message shows an empty type.
	 */
	private String getNoteErrorMessage(int noteType) {
		String noteStr = "";
		switch (noteType) {
		case 1:
			noteStr = "Delivery Note";
			break;
		case 2:
			noteStr = "Old Metal Note";
			break;
		case 3:
			noteStr = "Order Note";
			break;
		case 4:
			noteStr = "Sales Return Note";
			break;
		default:
			break;
		}
		return noteStr;
	}

	/**
	 * For ornament entries only: IN needs an in-location code or tag, OUT needs an out-location
	 * code, and TRANSFER needs an out-location code plus either an in-location code or tag. A
	 * voucher gives at most one message, because the first failing line ends its inner loop.
	 */
	@Override
	public void locationAvailabilityValidation(List<VoucherDetailsViewModel> listofVoucherDetailsViewModel,
			List<String> listOfMessage) {
		String[] messageStr = new String[1];
		for (VoucherDetailsViewModel vouModel : listofVoucherDetailsViewModel) {
			// Cleared for each voucher so that one voucher's failure text is not reported again
			// for the next.
			messageStr[0] = null;
			for (VoucherInventoryViewModel invModel : vouModel.getVoucherInventoryMovement()) {

				if (invModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT
						&& invModel.getTransactionType() == TransactionType.IN
						&& invModel.getInLocationTag().compareTo("")==0
						&& invModel.getInLocationCode() == 0) {
					messageStr[0] = "Check InLocation ";

				} else if (invModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT
						&& invModel.getTransactionType() == TransactionType.OUT
						&& invModel.getOutLocationCode() == 0) {
					messageStr[0] = "Check OutLocation ";
				} else if (invModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT
						&& invModel.getTransactionType() == TransactionType.TRANSFER
						&& ((invModel.getInLocationCode()==0 && invModel.getInLocationTag().compareTo("")==0) 
								|| invModel.getOutLocationCode() == 0)) {

					messageStr[0] = "Check InLocation OR OutLocation ";
				}
				if (messageStr[0] != null && messageStr.length > 0) {

					listOfMessage
							.add(customMessageSource.getMessage("location_availability_validation", messageStr));

					break;
				}
			}

		}

	}

	/**
	 * Only notes with a positive batch code and the duplication flag set are checked. Each one is
	 * compared against uncancelled notes in other documents.
	 */
	@Override
	public void checkBarcodeIsBlockedOrNot(List<DocumentNoteModel> noteModel, DocumentMain docMain,
			List<String> listofMessage) {
		for (DocumentNoteModel note : noteModel) {
			if (note.getBatchCode() > 0 && note.isCheckLabelDuplication()) {
				// Looks for an uncancelled note of the same batch, item and type in any other
				// document. If several match, only the first is reported.
				Criteria criteria = documentDataRepository.createCriteria(DocumentNoteTracking.class);
				criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
						.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
						.add(Restrictions.eq("batchCode", note.getBatchCode()))
						.add(Restrictions.eq("itemCode", note.getItemCode()))
						.add(Restrictions.eq("cancelFlag", false))
						.add(Restrictions.ne("documentOwnCode", docMain.getOwnCode()))
						.add(Restrictions.eq("noteType", note.getNoteType()));
				DocumentNoteTracking batch = (DocumentNoteTracking) criteria.setMaxResults(1).uniqueResult();
				
				if (batch != null) {
					Criteria criteria2 = documentDataRepository.createCriteria(DocumentMain.class);
							criteria2.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
							.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
							.add(Restrictions.eq("ownCode", batch.getDocumentOwnCode()));
					// Loads the other document only to print its series and number. These are
					// joined with no separator, so series "SB" and number 12 show as "SB12".
					DocumentMain docmain = (DocumentMain) criteria2.uniqueResult();
					// A type-4 note with label 0 is reported as an already used sale bill; any
					// other match reports its label number.
					if (batch.getLabelNo() == 0 && batch.getNoteType() == 4) {
						listofMessage.add("Sale Bill Already Used In "
								+ docmain.getDocumentSeries().concat(String.valueOf(docmain.getDocumentNo())) + " Note");
						continue;
					}
					listofMessage.add(batch.getLabelNo() + " LabelNo Already Used In "
							+ docmain.getDocumentSeries().concat(String.valueOf(docmain.getDocumentNo())) + " Note");
				}
			}
		}
	}
	/**
	 * Uses native SQL on the doc_master table and returns its row as a map keyed by column names.
	 * If no row exists the result is null, so callers must check it, as generateDocumentSeries
	 * does.
	 */
	@Override
	public Map<String, Object> getDocMaster(int documentMasterCode){
		boolean noBranchPrefix = false;
		Map<String, Object> result = new HashMap<>();
		String queryStr = " select noBranchPrefix,defaultSeries from doc_master  where compCode =:compCode and tenantCode =:tenantCode and documentMasterCode=:masterCode";
		Query hqlQuery = documentDataRepository.createSQLQuery(queryStr);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterCode", documentMasterCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = (Map<String, Object>) hqlQuery.uniqueResult();
	
		return result;
		 
		
	}
	/**
	 * On PRINT only, rejects the document when its printable flag is false.
	 */
	@Override
	public void printableFlagCheckDocumentPrintValidation(DocumentMain documentMain, OperationType action,
			List<String> listOfMessage) {
		if (action == OperationType.PRINT) {
			boolean isPrintable = true;
			isPrintable = documentUtilityService.getPrintableFlagOfDocument(documentMain.getOwnCode());
			if (!isPrintable) {
				listOfMessage.add("Document Is Not Printable. So User Should Not Print Document.");
			}
		}
		
	}
}
