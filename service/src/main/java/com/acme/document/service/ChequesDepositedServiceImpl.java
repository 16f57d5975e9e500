/*
 * Tracks each received cheque as a ReceivedBankCheques row: a row is built from a payment line,
 * deleted with its payment document, marked deposited or rejected by a deposit document, and read
 * back to choose cheques to deposit, to find deposited cheques and to check a payment's cheques
 * before a delete, cancel or modify. Deposit documents enter through updateDepositeFlag, which
 * turns the operation into a POST or UNPOST effect and then calls updateRejectedEntry and
 * updateDepositedEntry. restoreCancelDepositedCheques rebuilds that call's lists from the stored
 * rows. The only shared state is the database and the tenant identity that documentDataRepository
 * supplies on each call, so that identity must be set before any method runs.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.customenum.Effect;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.BaseEntityForDocument;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.ReceivedBankCheques;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.PendingChequeList;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps ReceivedBankCheques in step with payment documents and deposit documents. Every query is
 * scoped to the current company, tenant and financial year.
 */
@Service
public class ChequesDepositedServiceImpl extends BaseTransactionServiceForDocument
		implements ChequesDepositedService, BaseEntityForDocument {

	/**
	 * Runs every query, bulk update and save here and supplies the tenant identity; the service
	 * keeps no other state, so calls share data only through the database.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Used only to parse the request's date string in getPendingChequesList.
	 */
	private DateUtility dateUtility;
	/**
	 * Resolves the doc_cheque_status message in cheqDepoBouncValidtn.
	 */
	private CustomMessageSource customMessageSource;

	/**
	 * Spring injects all three collaborators through this constructor; nothing in this class
	 * assigns the fields again.
	 */
	@Autowired
	public ChequesDepositedServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility,
									   CustomMessageSource customMessageSource) {
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.customMessageSource = customMessageSource;
	}

	/**
	 * Inserts one cheque row for one payment line. The document lookup inside
	 * getReceivdBankCheques runs before the try, so a failed lookup propagates as it is, while a
	 * failed save is wrapped in AcmeException. Because rollbackFor covers Exception, either
	 * failure rolls back the surrounding transaction.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class})
	@Override
	public void maintainBankPayentRecord(DocumentPaymentDetail documentPaymentDetail) {
		ReceivedBankCheques receivdBankCheques = getReceivdBankCheques(documentPaymentDetail);
		try {
			documentDataRepository.save(receivdBankCheques);
		} catch (Exception e) {
			throw new AcmeException("Can Not Save ReceivedBankCheques", e);
		}
	}

	/**
	 * Builds a fresh cheque row from a payment line and its document. The document is looked up
	 * with the current tenant's financial year.
	 */
	private ReceivedBankCheques getReceivdBankCheques(DocumentPaymentDetail documentPaymentDetail) {
		// documentMain supplies company, tenant, date, series and number; if getById returns null,
		// the first getter on it below throws NullPointerException.
		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class,
				documentPaymentDetail.getDocumentOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());
		ReceivedBankCheques receivdBankCheques = new ReceivedBankCheques();
		// 1900-12-31 stands for "not yet" on the deposition and reconciliation dates. All status
		// flags start false.
		LocalDate lDate = LocalDate.of(1900, 12, 31);
		receivdBankCheques.setAmount(documentPaymentDetail.getAmount());
		receivdBankCheques.setCompCode(documentMain.getCompCode());
		// The financial year comes from the tenant identity, while company and tenant come from
		// documentMain, so a document from another company is stored under that company.
		receivdBankCheques.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
		receivdBankCheques.setChequeNo(documentPaymentDetail.getChequeNo());
		receivdBankCheques.setChequeDate(documentPaymentDetail.getChequeDate());
		// documentOwnCode is the payment document, the key that deleteBankPaymentRecord,
		// updateVoucherNumber and cheqDepoBouncValidtn match on later.
		receivdBankCheques.setDocumentOwnCode(documentPaymentDetail.getDocumentOwnCode());
		receivdBankCheques.setDepositionDate(lDate);
		receivdBankCheques.setIsBounced(false);
		receivdBankCheques.setIsCleared(false);
		receivdBankCheques.setIsDeposited(false);
		receivdBankCheques.setPartyBankCode(documentPaymentDetail.getPartyBankCode());
		receivdBankCheques.setPartyBankBranchCode(documentPaymentDetail.getPartyBankBranchCode());
		// paymentDetailOwnCode ties the row to its payment line; getPendingChequesList joins
		// DocumentPaymentDetail on it to read the customer name.
		receivdBankCheques.setPaymentDetailOwnCode(documentPaymentDetail.getOwnCode());
		receivdBankCheques.setReconciliationDate(lDate);
		receivdBankCheques.setTenantCode(documentMain.getTenantCode());
		receivdBankCheques.setDocumentDate(documentMain.getDocumentDate());
		// Series and number are copied as voucher fields; updateVoucherNumber can overwrite
		// voucherNo afterwards without touching voucherSeries.
		receivdBankCheques.setVoucherSeries(documentMain.getDocumentSeries());
		receivdBankCheques.setVoucherNo(documentMain.getDocumentNo());
		// A null customer name is stored as an empty string.
		if (documentPaymentDetail.getCustomerName() != null ) {
			receivdBankCheques.setCustomerName(documentPaymentDetail.getCustomerName());
		}
		else
		{
			receivdBankCheques.setCustomerName("");
		}
		// The payment's ourBankCode becomes the cheque-in-hand account that getPendingChequesList
		// filters on; the row's own ourBankCode is not set here and is written by
		// updateDepositedEntry when it receives a non-empty list.
		receivdBankCheques.setChqInHandAccount(documentPaymentDetail.getOurBankCode());

		return receivdBankCheques;
	}

	/**
	 * Bulk-deletes the cheque rows of one payment document in the current scope, whatever their
	 * deposit or rejection state; zero matching rows is not an error. As an HQL bulk statement it
	 * bypasses the session, so ReceivedBankCheques objects already loaded in it keep their old
	 * state.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class})
	@Override
	public void deleteBankPaymentRecord(long documentOwnCode) {
		String stringBuilder = " delete from ReceivedBankCheques where documentOwnCode =:documentOwnCode "
				+ " and compCode =:compCode and tenantCode =:tenantCode and finYearCode=:finYearCode ";
		Query query = documentDataRepository.createQuery(stringBuilder);
		query.setParameter("documentOwnCode", documentOwnCode);
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		try {
			query.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Can Not Delete ReceivedBankCheques", e);
		}
	}

	/**
	 * Lists cheques still in hand for one cheque-in-hand account, dated up to a given date, with
	 * their document, customer and bank names. The request map must hold chqInHandCode and
	 * branchCode as Integer and date as a string; a missing numeric key makes its unboxing cast
	 * throw NullPointerException.
	 */
	@Override
	public List<PendingChequeList> getPendingChequesList(Map<String, Object> requestMap, List<String> listOfMessage) {
		List<PendingChequeList> pendingChequeLists = new ArrayList<PendingChequeList>();
		// Casting an Object to int checks it as an Integer and unboxes it, so a Long or String
		// here throws ClassCastException.
		int chqInHandCode = (int) requestMap.get("chqInHandCode");
		String date = (String) requestMap.get("date");
		// The parsed date bounds chequeDate inclusively: with a date of the 10th, a cheque dated
		// the 10th is listed and one dated the 11th is not.
		LocalDate chqDate = dateUtility.getLocalDateFormattedString(date);
		int branchCode = (Integer) requestMap.get("branchCode");
		String branchCondition = "";
		// A branchCode of 0 means all branches. The parameter is bound only when the condition is
		// added, because HQL rejects parameters absent from the query.
		if (branchCode != 0) {
			branchCondition = " and b.branchCode =:branchCode";
		}

		// The branch condition sits in the DocumentMain join, so it must be appended right after
		// that join clause. Inner joins drop cheques that have no matching bank or branch row in
		// SecondaryMaster.
		StringBuilder queryString = new StringBuilder(1400)
				.append(" select concat(concat(b.documentSeries, '-', b.documentNo), ' Dtd:',b.documentDate) as docNo,"
						+ "b.ownCode as documentOwnCode, b1.customerName as customerName ,"
						+ " a.ownCode as ownCode , a.chequeNo as chequeNo,"
						+ " a.chequeDate as chequeDate , a.partyBankCode as partyBankCode , c.description as partyBankName,"
						+ " a.partyBankBranchCode as partyBankBranchCode , d.description as partyBankBranchName,"
						+ " a.amount as amount,a.chqInHandAccount as chqInHandCode"
						+ " from ReceivedBankCheques a "
						+ " join DocumentMain b on a.compCode=b.compCode and a.tenantCode = b.tenantCode"
						+ " and a.documentOwnCode =b.ownCode and a.finYearCode=b.finYearCode and b.cancelFlag <>:cancelFlag")
				.append(branchCondition)
				.append(" join DocumentPaymentDetail b1 on a.paymentDetailOwnCode = b1.ownCode and a.finYearCode=b1.finYearCode"
						+ " join SecondaryMaster c on a.compCode=c.compCode and a.tenantCode = c.tenantCode"
						+ " and a.partyBankCode = c.masterCode and c.masterType=:bankMaster"
						+ " join SecondaryMaster d on a.compCode=d.compCode and a.tenantCode = d.tenantCode"
						+ " and a.partyBankBranchCode = d.masterCode and d.masterType=:bankBranchMaster"
						+ " where a.compCode =:compCode and a.tenantCode =:tenantCode and a.finYearCode=:finYearCode"
						+ " and  a.chequeDate <=:chequeDate and a.chqInHandAccount =:chqInHandCode"
						+ " and a.isDeposited <>:isDeposited and a.isCleared <>:isCleared"
						+ " and a.isBounced<>:isBounced and a.isCancelled <>:cancelFlag");
		// Status flags are tested with <> true, so a row is listed only while it is not deposited,
		// cleared or bounced, and its document is not cancelled.
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("chequeDate", chqDate);
		hqlQuery.setParameter("chqInHandCode", chqInHandCode);
		// These are the master types the query names bankMaster and bankBranchMaster.
		hqlQuery.setParameter("bankMaster", 207);
		hqlQuery.setParameter("bankBranchMaster", 208);
		if (branchCode != 0) {
			hqlQuery.setParameter("branchCode", branchCode);
		}
		hqlQuery.setParameter("cancelFlag", true);
		hqlQuery.setParameter("isDeposited", true);
		hqlQuery.setParameter("isCleared", true);
		hqlQuery.setParameter("isBounced", true);
		hqlQuery.setParameter("cancelFlag", true);
		// aliasToBean sets each PendingChequeList property named like a select alias, so renaming
		// an alias needs a matching property on that class.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(PendingChequeList.class));
		// On no match, a message is added for the caller and an empty list is returned.
		if (!hqlQuery.list().isEmpty()) {
			pendingChequeLists = hqlQuery.list();
		} else {
			listOfMessage.add("Cheques Not Found For deposite");
		}
		return pendingChequeLists;

	}

	/**
	 * Applies one deposit-document operation to its cheques. deposittedCheques carries signed
	 * codes: a negative code marks a cheque taken back out of the deposit, which is un-posted
	 * before the list is applied with the operation's effect. cancelledCheques lists cheques
	 * rejected from the deposit and goes to updateRejectedEntry.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	@Override
	public void updateDepositeFlag(DocumentMain documentMain, long documentOwnCode, List<Long> deposittedCheques,
								   List<Long> cancelledCheques, int ourBankCode, int action) {
		OperationType operationType = OperationType.getOperation(action);
		List<Long> removedCheques = new ArrayList<Long>();
		// negative codes mark cheques to be removed from the deposit
		if (deposittedCheques != null && deposittedCheques.size() > 0) {
			// Example: [11, -12, 13] keeps -12 and flips its sign, giving removedCheques [12]; a
			// null or empty list leaves removedCheques empty, so no removal update runs.
			removedCheques = deposittedCheques.stream().filter(m -> m < 0).map(m -> m * -1)
					.collect(Collectors.toList());
		}
		Effect effectType = Effect.POST;
		// CREATE and RESTORE post, DELETE and CANCEL un-post, and any other operation keeps the
		// POST default.
		switch (operationType) {
			case CREATE:
			case RESTORE:
				effectType = Effect.POST;
				break;
			case DELETE:
			case CANCEL:
				effectType = Effect.UNPOST;
				break;

			default:
				break;
		}
		// With no document supplied, it is loaded by own code alone, without the financial-year
		// argument used elsewhere.
		if (documentMain == null) {
			documentMain = documentDataRepository.getById(DocumentMain.class, documentOwnCode);
		}
		// documentOwnCode is used by the called methods only when their list is null, to match
		// rows through copyOfDepositedDocOwnCode.
		updateRejectedEntry(documentMain, cancelledCheques, effectType, documentOwnCode);
		if (removedCheques.size() > 0) {
			updateDepositedEntry(documentMain, removedCheques, Effect.UNPOST, ourBankCode, documentOwnCode);
		}
		// Order matters: rejected cheques are handled first, then removed cheques are un-posted,
		// and only then is the list applied with the operation's effect.
		updateDepositedEntry(documentMain, deposittedCheques, effectType, ourBankCode, documentOwnCode);
	}

	/**
	 * Sets the deposit status of matched cheques with one bulk HQL update. POST writes isDeposited
	 * true, the deposit document's own code and date and the copyOfDepositedDocOwnCode link;
	 * UNPOST writes false, 0 and the placeholder date. documentMain is read only on POST, so it
	 * may be null when un-posting.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	@Override
	public void updateDepositedEntry(DocumentMain documentMain, List<Long> deposittedCheques, Effect effect,
									 int ourBankCode, long documentOwnCode) {
		// updateStr gathers extra set clauses and whereStr extra filters; both start empty and
		// each fragment begins with a comma or " and" so it can follow the fixed text directly.
		StringBuilder updateStr = new StringBuilder(100);
		StringBuilder whereStr = new StringBuilder(100);
		// A null list matches every cheque linked to this deposit document through
		// copyOfDepositedDocOwnCode. An empty list leaves the where clause empty, so no update
		// runs. A non-empty list matches by ownCode and also sets ourBankCode.
		if (deposittedCheques == null) {
			whereStr.append(" and copyOfDepositedDocOwnCode =:documentOwnCode");
		} else if (!deposittedCheques.isEmpty()) {
			whereStr.append(" and ownCode in(:ownCodeList)");
			updateStr.append(", ourBankCode =:ourBankCode");
		}

		boolean isDeposited;
		long depositeDocOwnCode;
		LocalDate depositionDate;
		// Only POST writes copyOfDepositedDocOwnCode. Un-posting clears depositeDocOwnCode but
		// keeps that link, which lets restoreCancelDepositedCheques find the cheques again.
		if (effect == Effect.POST) {
			isDeposited = true;
			depositeDocOwnCode = documentMain.getOwnCode();
			depositionDate = documentMain.getDocumentDate();
			updateStr.append(" , copyOfDepositedDocOwnCode =:depositeDocOwnCode");
		} else {
			isDeposited = false;
			depositeDocOwnCode = 0;
			// 1900-12-31 is the same "no date" value set on new cheques in getReceivdBankCheques.
			depositionDate = LocalDate.of(1900, 12, 31);
		}

		// Example: POST with [11, 12], bank 3 and a deposit document with own code 500 sets
		// isDeposited true, depositeDocOwnCode 500, the document date, ourBankCode 3 and
		// copyOfDepositedDocOwnCode 500 on ownCode 11 and 12 in the current scope.
		StringBuilder queryString = new StringBuilder(300)
				.append("update ReceivedBankCheques set isDeposited =:isDeposited  , depositeDocOwnCode =:depositeDocOwnCode , "
						+ "depositionDate =:depositionDate ")
				.append(updateStr).append(" where compCode =:compCode and tenantCode =:tenantCode and finYearCode=:finYearCode ").append(whereStr);

		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("isDeposited", isDeposited);
		hqlQuery.setParameter("depositeDocOwnCode", depositeDocOwnCode);
		hqlQuery.setParameter("depositionDate", depositionDate);
		// These branches mirror the ones that built the query, so each named parameter is bound
		// exactly when its placeholder is in the statement.
		if (deposittedCheques == null) {
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		} else if (!deposittedCheques.isEmpty()) {
			hqlQuery.setParameterList("ownCodeList", deposittedCheques);
			hqlQuery.setParameter("ourBankCode", ourBankCode);
		}
		try {
			// The statement runs only when a where condition was added, so an empty list never
			// updates every cheque of the tenant and year.
			if (!whereStr.toString().isEmpty())
				hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Can Not Update ReceivedBankCheques Deposited Records", e);
		}

	}


	/**
	 * Marks cheques as rejected from a deposit with the same bulk-update pattern as
	 * updateDepositedEntry, but writing isCancelled instead of isDeposited. POST stores the
	 * deposit document's own code, date and link; UNPOST stores 0 and the placeholder date.
	 * documentMain is read only on POST.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class}, readOnly = false)
	@Override
	public void updateRejectedEntry(DocumentMain documentMain, List<Long> cancelledCheques, Effect effect,
			long documentOwnCode) {
		String updateStr = "";
		String whereStr = "";
		if (cancelledCheques == null) {
			whereStr = " and copyOfDepositedDocOwnCode =:documentOwnCode";
		} else if (!cancelledCheques.isEmpty()) {
			whereStr = " and ownCode in(:ownCodeList)";
		}

		// isCancelled is 1 when posted and 2 when un-posted. restoreCancelDepositedCheques treats
		// 2 as a cancelled cheque.
		byte isCancelled;
		long cancelDocOwnCode;
		LocalDate cancellationDate;
		if (effect == Effect.POST) {
			// isCancelled has more states than these two: getChequeDetails accepts only 0, and
			// cheqDepoBouncValidtn skips 1 but still counts 2.
			isCancelled = 1;
			cancelDocOwnCode = documentMain.getOwnCode();
			cancellationDate = documentMain.getDocumentDate();
			updateStr = " , copyOfDepositedDocOwnCode =:cancelDocOwnCode";
		} else {
			isCancelled = 2;
			cancelDocOwnCode = 0;
			cancellationDate = LocalDate.of(1900, 12, 31);
		}

		// This writes the same depositeDocOwnCode and depositionDate columns as
		// updateDepositedEntry, but only on rows that are not deposited. The null, empty and
		// non-empty list cases behave as in updateDepositedEntry.
		StringBuilder queryString = new StringBuilder(400).append(
				"update ReceivedBankCheques set isCancelled =:isCancelled  , depositeDocOwnCode =:cancelDocOwnCode , "
						+ "depositionDate =:cancellationDate")
				.append(updateStr.trim()).append(" where compCode =:compCode and tenantCode =:tenantCode "
						+ " and finYearCode=:finYearCode and isDeposited <>:isDeposited ").append(whereStr.trim());

		// For POST with a list, the statement reads: set isCancelled, depositeDocOwnCode,
		// depositionDate, copyOfDepositedDocOwnCode where company, tenant, year, isDeposited <>
		// true and ownCode in the list. Trimming the fragments still keeps the tokens apart,
		// because the set fragment starts with a comma and the fixed where text ends in a space.
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("isCancelled", isCancelled);
		hqlQuery.setParameter("cancelDocOwnCode", cancelDocOwnCode);
		hqlQuery.setParameter("cancellationDate", cancellationDate);
		hqlQuery.setParameter("isDeposited", true);
		if (cancelledCheques == null) {
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		} else if (!cancelledCheques.isEmpty()) {
			hqlQuery.setParameterList("ownCodeList", cancelledCheques);

		}
		try {
			// An empty list adds no where condition, so nothing is updated.
			if (!whereStr.isEmpty())
				hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Can Not Update ReceivedBankCheques Rejected Records", e);
		}

	}

	/**
	 * Re-applies a deposit document's stored split: action passes through to updateDepositeFlag,
	 * which turns it into the effect applied to both rebuilt lists.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	@Override
	public void restoreCancelDepositedCheques(long documentOwnCode, int action) {
		// Loads every cheque linked to the deposit document and rebuilds the cancelled and
		// deposited lists from their stored state. Nothing happens if none are linked.
		List<ReceivedBankCheques> listBankCheques = new ArrayList<ReceivedBankCheques>();
		List<Long> deposittedCheques = new ArrayList<Long>();
		List<Long> cancelledCheques = new ArrayList<Long>();
		int ourBankCode = 0;
		// Loaded without the financial-year argument; it is dereferenced only in the POST branches
		// of the update methods.
		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class, documentOwnCode);
		Criteria criteria = documentDataRepository.createCriteria(ReceivedBankCheques.class);
		criteria.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()))
				.add(Restrictions.eq("copyOfDepositedDocOwnCode", documentOwnCode));
		if (!criteria.list().isEmpty()) {
			listBankCheques = criteria.list();
			for (ReceivedBankCheques receivedBankCheques : listBankCheques) {
				// isCancelled 2 is the un-posted rejection state written by updateRejectedEntry.
				if (receivedBankCheques.getIsCancelled() == 2) {
					cancelledCheques.add(Long.valueOf(receivedBankCheques.getOwnCode()));
				} else {
					deposittedCheques.add(Long.valueOf(receivedBankCheques.getOwnCode()));
				}
				// ourBankCode is taken from the last cheque in the list, so all linked cheques are
				// expected to share one bank.
				ourBankCode = receivedBankCheques.getOurBankCode();
			}
			// Both lists are non-null, so the updates match by ownCode, not by
			// copyOfDepositedDocOwnCode.
			updateDepositeFlag(documentMain, documentOwnCode, deposittedCheques, cancelledCheques, ourBankCode, action);
		}

	}

	/**
	 * Finds cheques with one number on one of our banks that are deposited and not cleared,
	 * bounced or rejected, with the voucher they came from and the party bank name. A cheque
	 * number can occur on several payments, and a payment with several joined vouchers of the
	 * listed types gives one row per voucher, so more than one map may come back; no match gives
	 * an empty list.
	 */
	@Override
	public List<Map<String, Object>> getChequeDetails(int ourBankCode, long chqNo) {
		List<Map<String, Object>> responeMap = new ArrayList<>();
		// chqTowards is derived from voucherTypeCode. Type 14 is joined but falls through to a
		// blank label.
		String queryString = "select a.chequeNo AS chqNo"
				+ " ,CONCAT(TRIM(b.voucherSeries),'-',b.voucherNo) AS docNo "
				+ " ,a.documentDate AS date "
				+ " ,(CASE WHEN b.voucherTypeCode  = 4 THEN 'sales' ELSE "
				+ " (CASE WHEN b.voucherTypeCode  in (5,17) THEN 'Order Advance' ELSE "
				+ " (CASE WHEN b.voucherTypeCode  = 15 THEN 'Other voucher' ELSE  ' '  END) END) END) AS chqTowards"
				+ " ,a.amount AS amount,a.partyBankCode as bankCode "
				+ " ,c.description as partyBankname , a.ownCode as ownCode "
				+ " FROM ReceivedBankCheques  a "
				+ " JOIN  DocumentVoucher b ON a.documentOwnCode = b.documentOwnCode AND b.voucherTypeCode IN(4,5,14,17) "
				+ " and b.paymentDetailsEffect =:paymentDetailsEffects and a.finYearCode=b.finYearCode "
				+ " join SecondaryMaster c on a.compCode =c.id.compCode and a.tenantCode = c.id.tenantCode "
				+ " and a.partyBankCode = c.id.masterCode  and c.masterType =:masterType "
				+ " WHERE a.chequeNo =:chqNo  and a.ourBankCode =:ourBankCode and a.compCode =:compCode and a.tenantCode =:tenantCode "
				+ " and a.isCleared =:isCleared and a.isDeposited =:isDeposited  and a.isBounced=:isBounced "
				+ " and a.isCancelled =:isCancelled and a.finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("isCleared", false);
		hqlQuery.setParameter("isDeposited", true);
		hqlQuery.setParameter("isBounced", false);
		// isCancelled must be exactly 0, so cheques in either rejection state, 1 or 2, are left
		// out.
		hqlQuery.setParameter("isCancelled", (byte) 0);
		hqlQuery.setParameter("chqNo", chqNo);
		hqlQuery.setParameter("ourBankCode", ourBankCode);
		hqlQuery.setParameter("paymentDetailsEffects", (byte) 1);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_PARTYBANK);
		// ALIAS_TO_ENTITY_MAP builds one Map per row keyed by the select aliases, so callers read
		// values by those exact strings, including the spelling partyBankname.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (!hqlQuery.list().isEmpty())
			responeMap = hqlQuery.list();
		return responeMap;
	}

	/**
	 * Sets voucherNo on the cheque rows of one payment document in the current scope. It has no
	 * try block, so a failure reaches the caller as the persistence exception itself, not as
	 * AcmeException.
	 */
	@Override
	public void updateVoucherNumber(long documentOwnCode, int voucherNo) {
		String queryString = "update ReceivedBankCheques  set voucherNo =:voucherNo "
				+ "where compCode =:compCode and tenantCode =:tenantCode  and finYearCode=:finYearCode "
				+ "and documentOwnCode=:documentOwnCode";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("voucherNo", voucherNo);

		hqlQuery.executeUpdate();

	}

	/**
	 * Reads a deposit document's cheque lines straight from the line-item field table with native
	 * SQL. Alias d picks one row per line item holding component 5072; each self-join d1 to d6
	 * picks another component of the same line item by the code in its join. d5 and d6 are not
	 * returned; their componentValue is the key into prime_master_detail and
	 * secondary_master_detail for accountNo and micrCode.
	 */
	@Override
	public List<Map<String, Object>> getChequeDepositedAccount(int documentOwnCode) {
		List<Map<String, Object>> responeMap = new ArrayList<>();
		// Left joins keep a line item even when a field, bank branch or account row is missing;
		// those columns are then null.
		String queryString = " SELECT d.componentLookupValue AS docDate,d1.componentLookupValue AS partyBankName, "
				+ " d2.componentLookupValue AS chequeNo,d3.componentValue AS amount, "
				+ " d4.componentLookupValue AS narration,p.fieldValue AS accountNo, "
				+ " s.FieldValue AS micrCode FROM document_lineitem_field d  LEFT JOIN document_lineitem_field d1 "
				+ "ON d.lineItemBlockNo =d1.lineItemBlockNo  AND d.lineItemNo=d1.lineItemNo "
				+ " AND d.documentOwnCode=d1.documentOwnCode  AND d1.componentCode=5073 AND d.finYearCode=d1.finYearCode "
				+ "LEFT JOIN document_lineitem_field d2   ON d.lineItemBlockNo =d2.lineItemBlockNo "
				+ "AND d.lineItemNo=d2.lineItemNo  AND d.documentOwnCode=d2.documentOwnCode "
				+ "AND d2.componentCode=5071 AND d.finYearCode=d2.finYearCode "
				+ " LEFT JOIN document_lineitem_field d3 ON d3.lineItemBlockNo =d.lineItemBlockNo  "
				+ " AND d3.lineItemNo=d.lineItemNo AND d3.documentOwnCode=d.documentOwnCode "
				+ " AND d3.componentCode=5139 AND d.finYearCode=d3.finYearCode "
				+ "LEFT JOIN document_lineitem_field d4  ON d4.lineItemBlockNo =d.lineItemBlockNo "
				+ "AND d4.lineItemNo=d.lineItemNo  AND d4.documentOwnCode=d.documentOwnCode "
				+ "AND d4.componentCode=5059 AND d.finYearCode=d4.finYearCode "
				+ " LEFT JOIN document_lineitem_field d5 ON d5.lineItemBlockNo =d.lineItemBlockNo "
				+ " AND d5.lineItemNo=d.lineItemNo AND d5.documentOwnCode=d.documentOwnCode "
				+ " AND d5.componentCode=5051 AND d.finYearCode=d5.finYearCode LEFT JOIN document_lineitem_field d6 "
				+ " ON d6.lineItemBlockNo =d.lineItemBlockNo AND d6.lineItemNo=d.lineItemNo "
				+ " AND d6.documentOwnCode=d.documentOwnCode AND d6.componentCode=5074 "
				+ " AND d.finYearCode=d6.finYearCode  LEFT JOIN secondary_master_detail s "
				+ "ON s.masterType = 208 AND s.masterCode= d6.componentValue  AND s.fieldNo=2 "
				+ "AND s.compCode=:compCode AND s.tenantCode=:tenantCode  LEFT JOIN prime_master_detail p "
				+ " ON p.masterType=203 AND p.masterCode=d5.componentValue  AND p.fieldNo=3 "
				+ "AND p.compCode=:compCode AND p.tenantCode=:tenantCode "
				+ " WHERE d.documentOwnCode= :documentOwnCode AND d.componentCode=5072 AND d.finYearCode=:finYearCode ";

		// createSQLQuery takes table and column names rather than entity names, so this query
		// follows the database schema, and the map keys are the SQL aliases.
		Query sqlQuery = documentDataRepository.createSQLQuery(queryString);
		sqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		sqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		sqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		sqlQuery.setParameter("documentOwnCode", documentOwnCode);
		sqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (!sqlQuery.list().isEmpty())
			responeMap = sqlQuery.list();
		return responeMap;
	}
	
	
	/**
	 * Adds at most one message when a payment document's counted cheques include a deposited or
	 * bounced one and the action is DELETE, CANCEL or MODIFY. It only appends to listOfMessage;
	 * the caller decides what to do with it. Example: rows {deposited false, bounced true} and
	 * {deposited true, bounced false} give depositFlag true, so the argument is "Deposited".
	 */
	@Override
	public void cheqDepoBouncValidtn(long documentOwnCode , OperationType action,
			List<String> listOfMessage) {
		
		String query = " SELECT isDeposited AS isDeposited ,isBounced AS isBounced FROM ReceivedBankCheques  "
				+ " WHERE compCode = :compCode  AND tenantCode =:tenantCode  AND finYearCode =:finYearCode "
				+ " AND isCancelled <>:isCancelled  AND documentOwnCode = :documentOwnCode ";
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		// Rows with isCancelled 1 are ignored.
		hqlQuery.setParameter("isCancelled", (byte) 1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (!hqlQuery.list().isEmpty()) {
			List<Map<String, Object>> responeMap = hqlQuery.list();
			// Casting each map value to boolean unboxes a Boolean, so a null flag column would
			// throw NullPointerException here.
			boolean bounceFlag = responeMap.stream().anyMatch(m -> (boolean) m.get("isBounced"));
			boolean depositFlag = responeMap.stream().anyMatch(m -> (boolean) m.get("isDeposited"));
			// The array holds the message arguments for doc_cheque_status.
			String[] msgStr = new String[1];
			msgStr[0] = "";
			// Deposited takes precedence over bounced when both flags are set.
			if (depositFlag) {
				msgStr[0] = "Deposited";
			} else if (bounceFlag) {
				msgStr[0] = "Bounced";
			}
			if (msgStr[0] != "") {
				// Other actions, such as CREATE, add no message even when a cheque is deposited or
				// bounced.
				switch (action) {
				case DELETE:
				case CANCEL:
				case MODIFY:
					listOfMessage.add(customMessageSource
							.getMessage("doc_cheque_status", msgStr));
					break;
				default:
					break;
				}

			}
		}
		
	}
	

}
