/*
 * Records and validates rate-fix lines that link a document to pending challans. Incoming line
 * maps become PendingChallanRateFix entities stamped with the document's company, tenant and own
 * code and the voucher's date, number and series. On create the entities are saved; on modify the
 * document's existing rows are deleted first and then the entities are saved. Cancel, restore and
 * delete go to the challan tracking service under the "PendingChallanRateFix" table name.
 * validationOnRatefixChallan subtracts the lines' quantities from a cloned copy of each referenced
 * challan and reports any challan whose piece or weight balance would fall below zero, while
 * challanRatefixValidation reports challans already adjusted or, on restore, no longer active.
 * Problems are added to the caller's message list rather than thrown.
 */
package com.acme.document.service.challan;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.PendingChallanDetails;
import com.acme.document.core.persistence.document.PendingChallanRateFix;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PendingChallanRateFixServiceImpl extends BaseTransactionServiceForDocument
			implements PendingChallanRateFixService {

	/**
	 * Used to delete rows and to update cancel status, while challanDetails supplies challan
	 * balances; both come from constructor arguments of the same type.
	 */
	public PendingChallanTrackingService challanService;
	private DocumentDataRepository dataRepository;
	private PendingChallanTrackingService challanDetails;
	/**
	 * Supplies the item master field from which each line's rate calculation method is read.
	 */
	private MasterUtilitiesService masterService;

	@Autowired
	public PendingChallanRateFixServiceImpl(DocumentDataRepository dataRepository,
			PendingChallanTrackingService challanService, PendingChallanTrackingService challanDetails,
			MasterUtilitiesService masterService) {
		super();
		this.dataRepository = dataRepository;
		this.challanService = challanService;
		this.challanDetails = challanDetails;
		this.masterService = masterService;
	}

	@Override
	public void maintainChallanRateFix(List<Map<String, Object>> challanRateModel, int action,
			DocumentMain documentMain, DocumentVoucher voucher) {
		OperationType operationType = OperationType.getOperation(action);

		// Conversion runs before the switch for every action, so every map must carry the keys
		// read in convertToPendingChallanRateFox, and the item lookups run even when nothing is
		// saved.
		List<PendingChallanRateFix> rateFixModel = this.convertToPendingChallanRateFox(challanRateModel, documentMain,
				voucher);

		switch (operationType) {
		case CREATE:

			for (PendingChallanRateFix pendingChallanRateFix : rateFixModel) {
				try {
					dataRepository.save(pendingChallanRateFix);
				} catch (Exception e) {
					// A failure is wrapped and ends the loop, so lines earlier in the list may
					// already have been passed to save.
					throw new AcmeException("Can Not Save PendingChallanRateFix", e);
				}

			}

			break;
		case MODIFY:
			// The document's existing rows are removed first so the resubmitted lines replace them
			// instead of sitting beside the old ones.
			challanService.deleteChallanTracking(documentMain.getOwnCode(), "PendingChallanRateFix");
			for (PendingChallanRateFix pendingChallanRateFix : rateFixModel) {
				try {
					dataRepository.save(pendingChallanRateFix);
				} catch (Exception e) {
					throw new AcmeException("Can Not Save PendingChallanRateFix", e);
				}

			}

			break;
		// Other actions save nothing here; cancel, restore and delete are covered by
		// otherOperationForChallanFixRate.
		default:
			break;
		}

	}

	@Override
	public void otherOperationForChallanFixRate(int action, long documentOwnCode) {
		OperationType operationType = OperationType.getOperation(action);

		switch (operationType) {
		case CANCEL:
		case RESTORE:
			// The raw action code is passed through, so one call serves both cancel and restore.
			challanService.updateChallanTrackingCancelStatus(documentOwnCode, action, "PendingChallanRateFix");
			break;
		case DELETE:
			challanService.deleteChallanTracking(documentOwnCode, "PendingChallanRateFix");
			break;

		default:
			break;
		}

	}

	/**
	 * Builds one unsaved entity per map, in list order; an empty list gives an empty result. A
	 * missing key raises a NullPointerException from toString, and non-numeric text raises a
	 * NumberFormatException, either one before anything is saved.
	 */
	private List<PendingChallanRateFix> convertToPendingChallanRateFox(List<Map<String, Object>> challanRateModel,
			DocumentMain documentMain, DocumentVoucher voucher) {

		List<PendingChallanRateFix> rateFixModel = new ArrayList<PendingChallanRateFix>();
		for (Map<String, Object> fixRate : challanRateModel) {
			PendingChallanRateFix challanRateFix = new PendingChallanRateFix();

			challanRateFix.setCompCode(documentMain.getCompCode());
			challanRateFix.setTenantCode(documentMain.getTenantCode());
			challanRateFix.setDocumentOwnCode(documentMain.getOwnCode());
			challanRateFix.setDocDate(voucher.getDocumentDate());
			challanRateFix.setChallanOwnCode(Long.valueOf(fixRate.get("challanOwnCode").toString()));
			challanRateFix.setPackingQty(new BigDecimal(fixRate.get("pcs").toString()));
			challanRateFix.setUnitQtyNetWt(new BigDecimal(fixRate.get("unitNetWt").toString()));
			challanRateFix.setUnitQtyGrsWt(new BigDecimal(fixRate.get("unitGrsWt").toString()));
			challanRateFix.setUnitQtyFineWt(new BigDecimal(fixRate.get("unitFineWt").toString()));
			challanRateFix.setCancelFlag(documentMain.isCancelFlag());
			challanRateFix.setValueCalcMethod(Integer.valueOf(fixRate.get("valCalcMethod").toString()));

			// The rate calculation method comes from the item master rather than from the map and
			// is looked up per line by itemCode; the returned text must parse as an integer.
			String rateCalcMethod = masterService.getMasterFieldValue(documentMain.getCompCode(),
					documentMain.getTenantCode(), MasterTypes.MASTER_ITEM,
					Integer.valueOf(fixRate.get("itemCode").toString()).intValue(), 27);

			challanRateFix.setRateCalcMethod(Integer.valueOf(rateCalcMethod));
			challanRateFix.setVoucherNo(voucher.getVoucherNo());
			challanRateFix.setVoucherOwnCode(voucher.getVoucherOwnCode());
			challanRateFix.setVoucherSeries(voucher.getVoucherSeries());
			challanRateFix.setRate(new BigDecimal(fixRate.get("rate").toString()));
			challanRateFix.setLineItemNo(Integer.valueOf(fixRate.get("lineItemNo").toString()));
			rateFixModel.add(challanRateFix);

		}

		return rateFixModel;
	}

	/**
	 * Adds one message to listOfMsgs if any of the document's rate-fix rows matches the query and
	 * adds nothing otherwise. Company and tenant come from the repository's tenant identity.
	 */
	@Override
	public void challanRatefixValidation(long documentOwnCode, OperationType action,List<String> listOfMsgs) {
		StringBuilder queryStr = new StringBuilder(200);
		// Challan Adjusted or not
		if (action != OperationType.RESTORE) {
			// Outside restore, a row matches when its challan is the adjusted challan of a
			// non-cancelled adjustment record.
			queryStr.append("SELECT a.ownCode  FROM PendingChallanRateFix a JOIN PendingChallanAdjInfo b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode"
					+ " AND a.challanOwnCode = b.adjOwnCode AND b.cancelFlag =:flag WHERE a.compCode=:compCode AND a.tenantCode =:tenantCode  " 
					+ " AND a.documentOwnCode =:documentOwnCode ");

		} else if (action == OperationType.RESTORE) {
			// Challan Cancelled or not
			queryStr.append("SELECT a.ownCode  FROM PendingChallanRateFix a left JOIN PendingChallanDetails b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode"
					+ " AND a.challanOwnCode = b.ownCode AND b.cancelFlag =:flag WHERE a.compCode=:compCode AND a.tenantCode =:tenantCode "
					+ " AND a.documentOwnCode =:documentOwnCode and b.ownCode is Null");
		}
		// On restore the left join keeps only rows whose challan has no non-cancelled
		// PendingChallanDetails row, so any result means a referenced challan is cancelled or
		// gone.
		Query hqlQuery = dataRepository.createQuery(queryStr.toString());
		hqlQuery.setParameter("compCode", dataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", dataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		// Both queries bind flag to false, so only non-cancelled adjustment or challan rows take
		// part in the joins.
		hqlQuery.setParameter("flag", false);
		List<Object> result = hqlQuery.list();
		if (result != null && !result.isEmpty()) {
			
			if (action == OperationType.RESTORE) {
				listOfMsgs.add("Current Document Reference Is Cancelled/Deleted By Other Node");
			} else {
				listOfMsgs.add("Invoice has Been Done for Some of The Challan Or Approval in This Document");
			}
			

		}

	}

	/**
	 * Rebuilds line maps from saved rows using the same keys as the callers' maps, so validation
	 * can run on a stored document; rate, itemCode and valCalcMethod are not selected.
	 */
	private List<Map<String, Object>> getRateFixDetails(long docOwnCode) {
		Query hqlQuery;
		StringBuilder qryStr =new StringBuilder()
				.append("select challanOwnCode as challanOwnCode , packingQty as pcs,"
						+ "unitQtyNetWt as unitNetWt  ,unitQtyGrsWt as unitGrsWt,unitQtyFineWt as unitFineWt, lineItemNo as lineItemNo from PendingChallanRateFix "
						+ " where compCode =:compCode and tenantCode =:tenantCode and documentOwnCode =:docOwnCode ");

		hqlQuery = dataRepository.createQuery(qryStr.toString());
		hqlQuery.setParameter("compCode", dataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", dataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return hqlQuery.list();
	}

	/**
	 * Finds the saved row for one challan line of the document; uniqueResult gives null when none
	 * exists and throws when more than one matches.
	 */
	private PendingChallanRateFix getPendingChallanRateFixDetails(long ownCode,long docOwnCode,int lineNo) {
		Criteria criteria = dataRepository.createCriteria(PendingChallanRateFix.class);

			criteria.add(Restrictions.eq("compCode", dataRepository.getTenantIdentity().getCompCode()))
					.add(Restrictions.eq("tenantCode", dataRepository.getTenantIdentity().getTenantCode()))
					.add(Restrictions.eq("challanOwnCode", ownCode))
					.add(Restrictions.eq("documentOwnCode",docOwnCode))
					.add(Restrictions.eq("lineItemNo",lineNo));
		return (PendingChallanRateFix)criteria.uniqueResult();
	}

	/**
	 * Recomputes each referenced challan's remaining pieces and its unit fine, gross and net
	 * quantities after this document's lines, and adds one message per challan that would go below
	 * zero.
	 */
	@Override
	public void validationOnRatefixChallan(OperationType action, long documentOwnCode,
			List<Map<String, Object>> rateFixModel, List<String> listOfMsg) throws CloneNotSupportedException {
		Map<String, Object> valueMap = new HashMap<String, Object>();
		if (action == OperationType.RESTORE) {
			challanRatefixValidation(documentOwnCode,action,listOfMsg);
			// This checks the whole list, so a message that was already in it before this call
			// also ends validation here.
			if(!listOfMsg.isEmpty()) {
				return;
			}
			// Passed to getChallanDetails to mark the restore case.
			valueMap.put("rateFixRestore", true);
		}
		List<Long> challanOwnCode = new ArrayList<Long>();
		// When the caller gives no lines, the document's saved lines are checked instead; if there
		// are none of those either, nothing is checked.
		if (rateFixModel == null || rateFixModel.isEmpty()) {
			rateFixModel = getRateFixDetails(documentOwnCode);
		}
		if (rateFixModel.isEmpty()) {
			return;
		}
		// Codes are made distinct so each challan is loaded once even when several lines refer to
		// it.
		challanOwnCode = rateFixModel.stream().map(m -> Long.valueOf(m.get("challanOwnCode").toString())).distinct()
				.collect(Collectors.toList());
		List<PendingChallanDetails> challanDetailsList = challanDetails.getChallanDetails(challanOwnCode, false,
				valueMap, null);

		PendingChallanDetails challanObject = null;
		for (PendingChallanDetails pendingChallanDetails : challanDetailsList) {

			// one working copy per challan so all its rate fix lines accumulate
			challanObject = (PendingChallanDetails) pendingChallanDetails.clone();
			for (Map<String, Object> obj : rateFixModel) {
				// Lines for other challans are skipped, so each clone collects only its own lines.
				if ((Long.valueOf(obj.get("challanOwnCode").toString())).longValue()==challanObject.getOwnCode()) {
					
					// HERE PREVIOUSLY AFFECTED VALUE GET ADDED
					if (action == OperationType.MODIFY) {
						// On modify, the stored quantities for the same challan and line are added
						// back before the new ones are subtracted, so only the change counts. For
						// example, a balance of 10 pcs with 4 stored and 6 new gives 10 + 4 - 6 =
						// 8. A line with no stored row adds nothing.
						PendingChallanRateFix rateFixChallan=getPendingChallanRateFixDetails(challanObject.getOwnCode(), documentOwnCode, Integer.valueOf(obj.get("lineItemNo").toString()));
						if (rateFixChallan!=null) {
							challanObject.setQtyInPacking(challanObject.getQtyInPacking().add(rateFixChallan.getPackingQty()));
							challanObject.setQtyInUnitFine(challanObject.getQtyInUnitFine().add(rateFixChallan.getUnitQtyFineWt()));
							challanObject.setQtyInUnitGross(challanObject.getQtyInUnitGross().add(rateFixChallan.getUnitQtyGrsWt()));
							challanObject.setQtyInUnitNet(challanObject.getQtyInUnitNet().add(rateFixChallan.getUnitQtyNetWt()));
						}
					}

					challanObject.setQtyInPacking(challanObject.getQtyInPacking()
							.subtract(new BigDecimal(obj.get("pcs").toString())));
					challanObject.setQtyInUnitFine(challanObject.getQtyInUnitFine()
							.subtract(new BigDecimal(obj.get("unitFineWt").toString())));
					challanObject.setQtyInUnitGross(challanObject.getQtyInUnitGross()
							.subtract(new BigDecimal(obj.get("unitGrsWt").toString())));
					challanObject.setQtyInUnitNet(challanObject.getQtyInUnitNet()
							.subtract(new BigDecimal(obj.get("unitNetWt").toString())));

				}

			}
			// All four balances must be zero or more. The message uses the loaded challan's
			// number, and checking goes on for the remaining challans.
			if (challanObject.getQtyInPacking().compareTo(BigDecimal.ZERO)>=0 
					&& challanObject.getQtyInUnitFine().compareTo(BigDecimal.ZERO)>=0
					&&  challanObject.getQtyInUnitGross().compareTo(BigDecimal.ZERO)>=0 &&  challanObject.getQtyInUnitNet().compareTo(BigDecimal.ZERO)>=0) {
				continue;
			} else {
				listOfMsg.add("Net And Pcs Balance Going Negative For "+pendingChallanDetails.getChallanNo()+" Challans");
			}

		}
	}
	
			
}
