/*
 * Records, checks and reports quantities that documents take from pending challans, stored as
 * PendingChallanAdjInfo rows. maintainChallanAdjustment switches on the operation: CREATE saves
 * one row per line map, MODIFY deletes the document's rows and saves them again, and CANCEL,
 * RESTORE and DELETE pass the work to PendingChallanTrackingService. validationOnAdjustedChallan
 * loads current challan balances, subtracts the requested quantities on a copy and appends
 * messages instead of throwing. Every query is scoped by the company and tenant codes of the
 * repository's tenant identity. Line maps share the keys adjOwnCode, lineItemBlockNo, lineItemNo,
 * pcs, fineWt, grossWt and netWt, which getChallanAdjDetails reproduces as query aliases.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.PendingChallanAdjInfo;
import com.acme.document.core.persistence.document.PendingChallanDetails;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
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

@Service
public class PendingChallanAdjustmentServiceImpl extends BaseTransactionServiceForDocument implements
		PendingChallanAdjustmentService {

	DocumentDataRepository dataRepository;

	PendingChallanTrackingService challanDetails;

	@Autowired
	public PendingChallanAdjustmentServiceImpl(DocumentDataRepository dataRepository,
			PendingChallanTrackingService challanDetails) {
		this.dataRepository = dataRepository;
		this.challanDetails = challanDetails;
	}

	/**
	 * Maintain Challan Adjustment
	 */
	private void adjustPendingChallan(List<Map<String, Object>> challanList, DocumentMain documentMain) {

		// Each map must hold all seven line keys with non-null values, since each is read through
		// toString; quantities are parsed as BigDecimal, so either numbers or numeric strings are
		// accepted.
		for (Map<String, Object> challanModel : challanList) {

			PendingChallanAdjInfo adjChallan = new PendingChallanAdjInfo();
			// Company, tenant, financial year, cancel state and owner come from the document, so
			// every row saved in one call shares them.
			adjChallan.setCompCode(documentMain.getCompCode());
			adjChallan.setCancelFlag(documentMain.isCancelFlag());
			adjChallan.setDocumentOwnCode(documentMain.getOwnCode());
			adjChallan.setTenantCode(documentMain.getTenantCode());
			adjChallan.setFinYearCode(documentMain.getFinYearCode());
			adjChallan.setAdjOwnCode(Long.valueOf(challanModel.get("adjOwnCode").toString()));
			adjChallan.setLineItemBlockNo(Integer.valueOf(challanModel.get("lineItemBlockNo").toString()));
			adjChallan.setLineItemNo(Integer.valueOf(challanModel.get("lineItemNo").toString()));
			adjChallan.setQtyInPacking(new BigDecimal(challanModel.get("pcs").toString()));
			adjChallan.setQtyInUnitFine(new BigDecimal(challanModel.get("fineWt").toString()));
			adjChallan.setQtyInUnitGross(new BigDecimal(challanModel.get("grossWt").toString()));
			adjChallan.setQtyInUnitNet(new BigDecimal(challanModel.get("netWt").toString()));

			// Flushing after each save makes each insert run at once, so a failing row surfaces
			// here and is wrapped in AcmeException; the transaction on maintainChallanAdjustment
			// rolls back on any Exception, which also undoes rows saved earlier in the loop.
			try {
				dataRepository.save(adjChallan);
				dataRepository.flush();
			} catch (Exception e) {
				throw new AcmeException("Can Not Save PendingChallanAdjInfo", e);
			}
		}

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void maintainChallanAdjustment(int action, DocumentMain documentMain, long documentOwnCode,
			List<Map<String, Object>> challanList) {
		OperationType operationType = OperationType.getOperation(action);
		switch (operationType) {
		case CREATE:
			adjustPendingChallan(challanList, documentMain);
			break;
		case CANCEL:
			// CANCEL and RESTORE both pass the raw action code through, so the tracking service
			// can tell the two apart; the entity's simple name selects which tracking table it
			// updates.
			challanDetails.updateChallanTrackingCancelStatus(documentOwnCode, action, PendingChallanAdjInfo.class.getSimpleName());
			break;
		case RESTORE:
			challanDetails.updateChallanTrackingCancelStatus(documentOwnCode, action, PendingChallanAdjInfo.class.getSimpleName());
			break;
		case DELETE:
			challanDetails.deleteChallanTracking(documentOwnCode, PendingChallanAdjInfo.class.getSimpleName());
			break;
		case MODIFY:
			// MODIFY removes the rows by the document's own code and then saves the new list, so
			// afterwards the stored rows match exactly the challanList passed in.
			challanDetails.deleteChallanTracking(documentMain.getOwnCode(), PendingChallanAdjInfo.class.getSimpleName());
			adjustPendingChallan(challanList, documentMain);
			break;
		default:
			break;
		}
	}

	@Override
	public void validationOnAdjustedChallan(OperationType action, long documentOwnCode, List<Map<String, Object>> challanList,
			List<String> listOfMsg) throws CloneNotSupportedException {

		// RESTORE first requires every adjusted challan to still have an uncancelled rate-fix row.
		// The early return fires whenever the list is non-empty, including messages the caller
		// added before this call.
		if (action == OperationType.RESTORE) {
			checkReferenceAvailability(documentOwnCode, listOfMsg);
			if (!listOfMsg.isEmpty()) {
				return;
			}
		}

		List<Long> challanOwnCode = new ArrayList<Long>();
		// With no line items supplied, the document's stored adjustment rows are checked instead;
		// their aliases match the request keys, so the loop below reads both alike.
		if (challanList == null || challanList.isEmpty()) {
			challanList = getChallanAdjDetails(documentOwnCode);
		}

		if (challanList.isEmpty()) {
			return;
		}

		// Codes are made distinct so each challan is loaded only once, even when several lines
		// point at it.
		challanOwnCode = challanList.stream().map(m -> Long.valueOf(m.get("adjOwnCode").toString())).distinct()
				.collect(Collectors.toList());
		List<PendingChallanDetails> challanDetailsList = challanDetails.getChallanDetails(challanOwnCode, false, null,
				null);

		PendingChallanDetails challanObject = null;

		for (PendingChallanDetails pendingChallanDetails : challanDetailsList) {

			// The first cancelled challan adds one message and stops the loop, so challans after
			// it are not checked.
			if (pendingChallanDetails.isCancelFlag()) {
				listOfMsg.add(
						pendingChallanDetails.getChallanNo().concat(" Challan or Approval May Have Been Cancelled by Other Node"));
				break;
			}

			// Only on CREATE: a challan with non-zero gross weight whose rate-fix fine weight is
			// zero yet whose fine, net or pcs quantity differs from its rate-fix value. Example:
			// gross 10, rate-fix fine 0, fine 5 gives 5 - 0 = 5, not zero, so the message is added
			// and the loop stops.
			if (pendingChallanDetails.getQtyInUnitGross().doubleValue() != 0.000
					&& pendingChallanDetails.getRateFixFineWt().doubleValue() == 0.000
					&& action == OperationType.CREATE
					&& (pendingChallanDetails.getQtyInUnitFine().subtract(pendingChallanDetails.getRateFixFineWt())
							.doubleValue() != 0.000
							|| pendingChallanDetails.getQtyInUnitNet().subtract(pendingChallanDetails.getRateFixNetWt())
									.doubleValue() != 0.000
							|| pendingChallanDetails.getQtyInPacking().subtract(pendingChallanDetails.getRateFixPcs())
									.doubleValue() != 0.000)) {
				listOfMsg.add("Challan/Approval Reference Deleted by Other Node , "
						+ "Please Check RateFIx Entry For Challan No : "
						+ pendingChallanDetails.getChallanNo());
				break;
			}

			// one working copy per challan, so every matching line reduces the same balance
			challanObject = (PendingChallanDetails) pendingChallanDetails.clone();

			for (Map<String, Object> obj : challanList) {

				if (Long.valueOf(obj.get("adjOwnCode").toString()) == challanObject.getOwnCode()) {

					// On MODIFY this document's earlier quantity for the same line is added back
					// before the new one is taken. Example: balance pcs 4, old adjustment 6, new
					// request 8 gives 4 + 6 - 8 = 2, which passes; without the add-back, 4 - 8 =
					// -4 would be rejected.
					if (action == OperationType.MODIFY) {

						// The lookup uses challan, document and lineItemNo only, not
						// lineItemBlockNo, and uniqueResult returns null when no row exists.
						PendingChallanAdjInfo adjChallan = getPendingChallanAdjDetails(challanObject.getOwnCode(),
								documentOwnCode, Integer.valueOf(obj.get("lineItemNo").toString()));

						if (adjChallan != null) {
							challanObject.setQtyInPacking(challanObject.getQtyInPacking().add(adjChallan.getQtyInPacking()));
							challanObject.setQtyInUnitFine(challanObject.getQtyInUnitFine().add(adjChallan.getQtyInUnitFine()));
							challanObject.setQtyInUnitGross(challanObject.getQtyInUnitGross().add(adjChallan.getQtyInUnitGross()));
							challanObject.setQtyInUnitNet(challanObject.getQtyInUnitNet().add(adjChallan.getQtyInUnitNet()));
						}
					}

					// Every line of the same challan subtracts from the same copy, so several
					// lines accumulate against one balance.
					challanObject.setQtyInPacking(challanObject.getQtyInPacking().subtract(new BigDecimal(obj.get("pcs").toString())));
					challanObject.setQtyInUnitFine(
							challanObject.getQtyInUnitFine().subtract(new BigDecimal(obj.get("fineWt").toString())));
					challanObject.setQtyInUnitGross(
							challanObject.getQtyInUnitGross().subtract(new BigDecimal(obj.get("grossWt").toString())));
					challanObject.setQtyInUnitNet(challanObject.getQtyInUnitNet().subtract(new BigDecimal(obj.get("netWt").toString())));
				}
			}

			// A balance of exactly zero is allowed; any of the four going below zero adds a
			// message, and the loop goes on to the next challan, so several messages can be added.
			if (challanObject.getQtyInPacking().compareTo(BigDecimal.ZERO) < 0
					|| challanObject.getQtyInUnitFine().compareTo(BigDecimal.ZERO) < 0
					|| challanObject.getQtyInUnitGross().compareTo(BigDecimal.ZERO) < 0
					|| challanObject.getQtyInUnitNet().compareTo(BigDecimal.ZERO) < 0) {
				listOfMsg.add("Challan or Approval May Have Been Adjusted By Some Other Inward");
			}
		}
	}

	/**
	 * Returns the document's stored adjustment rows as maps keyed by the same names the request
	 * lines use, so validationOnAdjustedChallan can read them in place of caller input.
	 */
	private List<Map<String, Object>> getChallanAdjDetails(long docOwnCode) {

		StringBuilder qryStr = new StringBuilder();

		qryStr.append(
				"select adjOwnCode as adjOwnCode , lineItemBlockNo as lineItemBlockNo , lineItemNo as lineItemNo , qtyInPacking as pcs,qtyInUnitGross as grossWt  ,qtyInUnitNet as netWt,qtyInUnitFine as fineWt")
				.append(" from PendingChallanAdjInfo ") 
				.append(" where compCode =:compCode and tenantCode =:tenantCode and documentOwnCode =:docOwnCode");

		Query hqlQuery = dataRepository.createQuery(qryStr.toString());
		hqlQuery.setParameter("compCode", dataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", dataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	/**
	 * Finds this document's adjustment for one line of one challan, or null if there is none.
	 */
	private PendingChallanAdjInfo getPendingChallanAdjDetails(long ownCode, long docOwnCode, int lineNo) {
		Criteria criteria = dataRepository.createCriteria(PendingChallanAdjInfo.class);
		criteria.add(Restrictions.eq("compCode", dataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", dataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("adjOwnCode", ownCode))
				.add(Restrictions.eq("documentOwnCode", docOwnCode))
				.add(Restrictions.eq("lineItemNo", lineNo));
		return (PendingChallanAdjInfo) criteria.uniqueResult();
	}

	/**
	 * A reportType of 1 lists adjustment rows made against the challan; any other value lists
	 * PendingChallanRateFix rows, aliased to the same keys plus rate. Both join DocumentMain for
	 * the date and a series-number string, e.g. series A and number 12 give A-12, and only
	 * uncancelled rows are returned.
	 */
	@Override
	public List<Map<String, Object>> getAdjustedInvoiceDetails(long adjOwnCode, byte reportType,
			List<String> listOfMessage) {
		
		List<Map<String, Object>> result = new ArrayList<>();

		StringBuilder qryStr = new StringBuilder();
		
		if(reportType==1) {
			
			qryStr.append("select b.documentDate as docDate , concat(b.documentSeries,'-',b.documentNo) as docNo,"
					+ " a.adjOwnCode as adjOwnCode , a.qtyInPacking as pcs,a.qtyInUnitGross as grossWt "
					+ " ,a.qtyInUnitNet as netWt,a.qtyInUnitFine as fineWt")
			.append(" from PendingChallanAdjInfo a ") 
			.append(" Join DocumentMain b on a.compCode =b.compCode and"
					+ " a.tenantCode = b.tenantCode  and a.documentOwnCode = b.ownCode ")
			.append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.adjOwnCode =:adjOwnCode "
					+ " and a.cancelFlag =:cancelFlag");

			
		}else {

			qryStr.append("select b.documentDate as docDate , concat(b.documentSeries,'-',b.documentNo) as docNo,"
					+ " a.challanOwnCode as adjOwnCode , a.packingQty as pcs,a.unitQtyGrsWt as grossWt "
					+ " ,a.unitQtyNetWt as netWt,a.unitQtyFineWt as fineWt , a.rate as rate")
			.append(" from PendingChallanRateFix a ") 
			 .append(" Join DocumentMain b on a.compCode =b.compCode and"
					+ " a.tenantCode = b.tenantCode  and a.documentOwnCode = b.ownCode ")
			.append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.challanOwnCode =:adjOwnCode "
					+ " and a.cancelFlag =:cancelFlag");
			
		}

		Query hqlQuery = dataRepository.createQuery(qryStr.toString());
		hqlQuery.setParameter("compCode", dataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", dataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("adjOwnCode", adjOwnCode);
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		result = hqlQuery.list();

		// An empty result still returns the list and adds a message, so callers must check the
		// message list rather than expect an exception.
		if (result == null || result.isEmpty()) {
			listOfMessage.add("Records Not Found");
		}

		return result;
	}

	/**
	 * Adds a message when any adjustment row of the document has no uncancelled
	 * PendingChallanRateFix row for its challan, found by the left join leaving b.ownCode null.
	 */
	private void checkReferenceAvailability(long docOwnCode, List<String> listOfMsgs) {
		StringBuilder qryStr = new StringBuilder();

		qryStr.append(
				"select a.adjOwnCode as adjOwnCode  from PendingChallanAdjInfo a ")
				.append(" left Join PendingChallanRateFix b on a.compCode = b.compCode and"
						+ " a.tenantCode = b.tenantCode  and a.adjOwnCode = b.challanOwnCode and b.cancelFlag =:flag")
				.append(" where a.compCode =:compCode and a.tenantCode =:tenantCode and a.documentOwnCode =:docOwnCode and b.ownCode is NULL ");

		Query hqlQuery = dataRepository.createQuery(qryStr.toString());
		hqlQuery.setParameter("compCode", dataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", dataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("flag", false);
		// One row is enough to raise the message, and the limit keeps uniqueResult from failing
		// when several rows match.
		hqlQuery.setMaxResults(1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		Map<String, Object> ownCode = (Map<String, Object>) hqlQuery.uniqueResult();

		if (ownCode != null && !ownCode.isEmpty()) {
			listOfMsgs.add("Challan/Approval Reference Deleted by Other Node , Please Check Reference Document");
		}
	}
}
