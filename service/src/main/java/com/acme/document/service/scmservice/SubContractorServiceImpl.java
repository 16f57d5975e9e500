/*
 * Turns the subcontractor lines of a voucher into issue and receipt entities and passes them to
 * either the subcontractor service or the retailor transaction service. It also forwards delete,
 * cancel and restore of a whole document to both services. addSubContractorRecord builds the list
 * through getSubContractorEntityList, and the retailor flag of the first entity alone decides
 * which service gets the whole list. performOtherOperation builds no entities and calls both
 * services with the document's own code, subcontractor first. getReletedItemCode is separate: it
 * runs an HQL lookup scoped to the tenant and company held by the injected TenantIdentity.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.scm.SubcontractorIssueReceiptEntity;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SubContractorViewModel;
import com.acme.scm.data.repository.ScmRepository;
import com.acme.scm.service.RetailorIssueReceiptTransaction;
import com.acme.scm.service.ScmSubcontractorService;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubContractorServiceImpl extends BaseTransactionServiceForDocument implements SubContractorService {

	/**
	 * Receives entity lists whose first entity is not flagged as retailor, and the document-level
	 * delete, cancel and restore calls.
	 */
	private ScmSubcontractorService scmSubcontractorService;
	/**
	 * Receives entity lists whose first entity is flagged as retailor, and the same document-level
	 * calls after the subcontractor service.
	 */
	private RetailorIssueReceiptTransaction retailorIssueReceiptTransaction;
	/**
	 * Used only to create the HQL query in getReletedItemCode.
	 */
	@Autowired
	private DocumentDataRepository docRepository;
	@Autowired
	private ScmRepository scmRepository;
	/**
	 * Supplies the tenant and company codes for getReletedItemCode; built entities take these
	 * codes from DocumentMain instead.
	 */
	private TenantIdentity tenantIdentity;

	/**
	 * The three collaborators come in through the constructor, while the two repositories are
	 * field-injected after construction, so nothing in the constructor can use them.
	 */
	@Autowired
	public SubContractorServiceImpl(ScmSubcontractorService scmSubcontractorService,
			RetailorIssueReceiptTransaction retailorIssueReceiptTransaction, TenantIdentity tenantIdentity) {
		super();
		this.scmSubcontractorService = scmSubcontractorService;
		this.retailorIssueReceiptTransaction = retailorIssueReceiptTransaction;
		this.tenantIdentity = tenantIdentity;
	}

	// This method is used for to add records into subcontractor table.
	@Override
	public void addSubContractorRecord(DocumentMain documentMain, DocumentVoucher documentVoucher,
			VoucherDetailsViewModel voucherDetailsViewModel, int action) {
		OperationType operationType = OperationType.getOperation(action);
		List<SubcontractorIssueReceiptEntity> listSubcontractorIssueReceiptEntities = new ArrayList<>();
		List<VoucherInventoryViewModel> voucherInv = voucherDetailsViewModel.getVoucherInventoryMovement();
		// The list is built before the switch, so it is built even for actions that fall to the
		// default branch and do nothing.
		listSubcontractorIssueReceiptEntities = getSubContractorEntityList(documentMain, documentVoucher,
				voucherDetailsViewModel);
		switch (operationType) {

		// Only the first entity's retailor flag is checked, so a mixed list goes entirely to one
		// service: flags false then true send both entities to the subcontractor service. An empty
		// list reaches neither service.
		case CREATE:
			if (!listSubcontractorIssueReceiptEntities.isEmpty()
					&& !(listSubcontractorIssueReceiptEntities.get(0).isRetailorFlag())) {

				scmSubcontractorService.generateSubContractorEffects(listSubcontractorIssueReceiptEntities);

			} else {
				if (!listSubcontractorIssueReceiptEntities.isEmpty()) {
					retailorIssueReceiptTransaction.generateRetailorEffects(listSubcontractorIssueReceiptEntities);
				}
			}
			break;

		// Does exactly what CREATE does; each entity carries its own actionRequest from its view
		// model, which the services can read.
		case MODIFY:
			if (!listSubcontractorIssueReceiptEntities.isEmpty()
					&& !(listSubcontractorIssueReceiptEntities.get(0).isRetailorFlag())) {

				scmSubcontractorService.generateSubContractorEffects(listSubcontractorIssueReceiptEntities);

			} else {
				if (!listSubcontractorIssueReceiptEntities.isEmpty()) {
					retailorIssueReceiptTransaction.generateRetailorEffects(listSubcontractorIssueReceiptEntities);
				}
			}
			break;
		// Other actions leave the list unused; delete, cancel and restore are handled through
		// performOtherOperation.
		default:
			break;

		}

	}

	// This method is used for cancelled and delete the subcontractor issue and
	// receipt.

	@Override
	public void performOtherOperation(long documentOwnCode, OperationType action) {
		switch (action) {

		case DELETE:

			// Both services are called whatever the retailor flag was, since no entities are
			// loaded here to tell which one holds the document's rows.
			scmSubcontractorService.deleteSubcontractorDetails(documentOwnCode);
			retailorIssueReceiptTransaction.deleteRetailorDetails(documentOwnCode);
			break;
		// CANCEL and RESTORE share one branch; the action is passed on so each service can tell
		// them apart.
		case CANCEL:
		case RESTORE:

			scmSubcontractorService.cancelRestoreSubcontractorIssueReceiptDetails(documentOwnCode, action);
			retailorIssueReceiptTransaction.cancelRestoreRetailorIssueReceiptDetails(documentOwnCode, action);
			break;

		default:
			break;

		}

	}

	// This method is used for return the list of subcontractor entities.
	private List<SubcontractorIssueReceiptEntity> getSubContractorEntityList(DocumentMain documentMain,
			DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsViewModel) {
		// A null list makes the for-each loop throw NullPointerException; an empty list gives an
		// empty result, which addSubContractorRecord then skips.
		List<SubContractorViewModel> listSubContractorViewModels = voucherDetailsViewModel.getSubContractorViewModel();

		List<SubcontractorIssueReceiptEntity> listSubcontractorIssueReceiptEntities = new ArrayList<>();
		int documentType = 0;
		// One document type is read from the voucher details and copied to every entity.
		documentType = voucherDetailsViewModel.getDocumentType();

		for (SubContractorViewModel subContractorViewModel : listSubContractorViewModels) {
			SubcontractorIssueReceiptEntity subcontractorIssueReceiptEntity = new SubcontractorIssueReceiptEntity();
			subcontractorIssueReceiptEntity.setOtherCharges(subContractorViewModel.getOtherCharges());
			subcontractorIssueReceiptEntity.setBarCode(subContractorViewModel.getBarCode());
			subcontractorIssueReceiptEntity.setRetailorFlag(subContractorViewModel.isRetailorFlag());
			subcontractorIssueReceiptEntity.setIssueWiseEntry(subContractorViewModel.isIssueWiseEntry());
			subcontractorIssueReceiptEntity.setMaintainBatch(subContractorViewModel.isMaintainBatch());
			subcontractorIssueReceiptEntity.setCategoryCode(subContractorViewModel.getCategoryCode());

			subcontractorIssueReceiptEntity.setClubbedItemAmount(subContractorViewModel.getClubbedItemAmount());
			subcontractorIssueReceiptEntity
					.setClubbedItemQtyInPacking(subContractorViewModel.getClubbedItemQtyInPacking());
			subcontractorIssueReceiptEntity.setClubbedItemQtyInUnit(subContractorViewModel.getClubbedItemQtyInUnit());
			// Company, date, own code, tenant and financial year come from DocumentMain, so they
			// are the same for every line.
			subcontractorIssueReceiptEntity.setCompCode(documentMain.getCompCode());
			subcontractorIssueReceiptEntity.setDocumentDate(documentMain.getDocumentDate());
			subcontractorIssueReceiptEntity.setDocumentOwnCode(documentMain.getOwnCode());
			subcontractorIssueReceiptEntity.setEntryClubCode(subContractorViewModel.getEntryClubCode());
			subcontractorIssueReceiptEntity.setEntryClubPosition(subContractorViewModel.getEntryClubPosition());
			subcontractorIssueReceiptEntity.setImpurityLoss(subContractorViewModel.getImpurityLoss());
			subcontractorIssueReceiptEntity.setImpurityLossFine(subContractorViewModel.getImpurityLossFine());
			subcontractorIssueReceiptEntity.setIssueEntryOwnCode(subContractorViewModel.getIssueEntryOwnCode());
			subcontractorIssueReceiptEntity.setItemAmount(subContractorViewModel.getItemAmount());
			subcontractorIssueReceiptEntity.setItemCode(subContractorViewModel.getItemCode());
			subcontractorIssueReceiptEntity.setLabelNo(subContractorViewModel.getLabelNo());
			subcontractorIssueReceiptEntity.setLabourCalcOn(subContractorViewModel.getLabourCalcOn());
			subcontractorIssueReceiptEntity.setLabourCharges(subContractorViewModel.getLabourCharges());
			subcontractorIssueReceiptEntity.setLabourRate(subContractorViewModel.getLabourRate());
			subcontractorIssueReceiptEntity.setLineItemNo(subContractorViewModel.getLineItemNo());
			subcontractorIssueReceiptEntity.setLocationCode(subContractorViewModel.getLocationCode());
			subcontractorIssueReceiptEntity.setOrderItemReferenceCode(subContractorViewModel.getOrderItemReferenceCode());
			subcontractorIssueReceiptEntity.setOrderMainReferenceCode(subContractorViewModel.getOrderMainReferenceCode());
			// A missing order number is stored as an empty string rather than null.
			if (subContractorViewModel.getOrderNo() == null) {
				subcontractorIssueReceiptEntity.setOrderNo("");
			} else {
				subcontractorIssueReceiptEntity.setOrderNo(subContractorViewModel.getOrderNo());
			}
			subcontractorIssueReceiptEntity.setOrderTrackingOwnCode(subContractorViewModel.getOrderTrackingOwnCode());
			subcontractorIssueReceiptEntity.setPurity(subContractorViewModel.getPurity());
			subcontractorIssueReceiptEntity.setPurityCode(subContractorViewModel.getPurityCode());
			subcontractorIssueReceiptEntity.setPurpose(subContractorViewModel.getPurpose());
			subcontractorIssueReceiptEntity.setQtyInPacking(subContractorViewModel.getQtyInPacking());
			subcontractorIssueReceiptEntity.setQtyInUnitFine(subContractorViewModel.getQtyInUnitFine());
			subcontractorIssueReceiptEntity.setQtyInUnitGross(subContractorViewModel.getQtyInUnitGross());
			subcontractorIssueReceiptEntity.setQtyInUnitNet(subContractorViewModel.getQtyInUnitNet());
			subcontractorIssueReceiptEntity.setRate(subContractorViewModel.getRate());
			subcontractorIssueReceiptEntity.setRefSubContractorCode(subContractorViewModel.getRefSubContractorCode());
			subcontractorIssueReceiptEntity.setSubContractorCode(subContractorViewModel.getSubContractorCode());
			subcontractorIssueReceiptEntity.setTenantCode(documentMain.getTenantCode());
			subcontractorIssueReceiptEntity.setTransactionType(subContractorViewModel.getTransactionType());
			subcontractorIssueReceiptEntity.setUnitCode(subContractorViewModel.getUnitCode());
			// Voucher master, own code, type, series and number come from DocumentVoucher and
			// repeat on every entity.
			subcontractorIssueReceiptEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
			subcontractorIssueReceiptEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			subcontractorIssueReceiptEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			subcontractorIssueReceiptEntity.setWastageAmount(subContractorViewModel.getWastageAmount());
			subcontractorIssueReceiptEntity.setWastageCalcOn(subContractorViewModel.getWastageCalcOn());
			subcontractorIssueReceiptEntity.setWastagePer(subContractorViewModel.getWastagePer());
			subcontractorIssueReceiptEntity.setWastageQty(subContractorViewModel.getWastageQty());
			subcontractorIssueReceiptEntity.setWastageQtyFine(subContractorViewModel.getWastageQtyFine());
			subcontractorIssueReceiptEntity.setAlloy(subContractorViewModel.getAlloy());
			subcontractorIssueReceiptEntity
					.setInventoryMovementOwnCode(subContractorViewModel.getInventoryMovementOwnCode());
			// This per-line action is converted from the view model and does not depend on the
			// action passed to addSubContractorRecord.
			OperationType operationType = OperationType.getOperation(subContractorViewModel.getActionRequest());
			subcontractorIssueReceiptEntity.setAlloy(subContractorViewModel.getAlloy());
			subcontractorIssueReceiptEntity.setDescription(subContractorViewModel.getDescription());

			subcontractorIssueReceiptEntity.setActionRequest(operationType);
			subcontractorIssueReceiptEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			subcontractorIssueReceiptEntity.setVoucherNo(documentVoucher.getVoucherNo());
			subcontractorIssueReceiptEntity.setGainLossFine(subContractorViewModel.getGainLossFine());
			subcontractorIssueReceiptEntity.setGainLossGross(subContractorViewModel.getGainLossGross());
			subcontractorIssueReceiptEntity.setGainLossNet(subContractorViewModel.getGainLossNet());
			subcontractorIssueReceiptEntity.setPaidAmount(subContractorViewModel.getPaidAmount());
			subcontractorIssueReceiptEntity.setPaidWastageWt(subContractorViewModel.getPaidWastageWt());
			subcontractorIssueReceiptEntity.setEstimatedFine(subContractorViewModel.getEstimatedFine());
			subcontractorIssueReceiptEntity.setTag(subContractorViewModel.getTag());
			subcontractorIssueReceiptEntity.setCertifiedPurity(subContractorViewModel.getCertifiedPurity());
			subcontractorIssueReceiptEntity.setCertificateNo(subContractorViewModel.getCertificateNo());
			subcontractorIssueReceiptEntity.setMeltingBranchCode(subContractorViewModel.getMeltingBranchCode());
			subcontractorIssueReceiptEntity.setReferenceBatchOwnCode(subContractorViewModel.getReferenceBatchOwnCode());
			subcontractorIssueReceiptEntity.setAttributeList(subContractorViewModel.getAttributeList());

			subcontractorIssueReceiptEntity.setBatchCode(subContractorViewModel.getBatchCode());
			subcontractorIssueReceiptEntity.setDocumentType(documentType);

			subcontractorIssueReceiptEntity.setFinYearCode(documentMain.getFinYearCode());
			double taxableValue;
			// A null taxable value is stored as 0.0; otherwise doubleValue() converts it.
			if (subContractorViewModel.getTaxableValue() == null) {

				taxableValue = 0.0;

			} else {

				taxableValue = subContractorViewModel.getTaxableValue().doubleValue();
			}
			subcontractorIssueReceiptEntity.setTaxableValue(taxableValue);
			subcontractorIssueReceiptEntity.setRecItemAccGroup(subContractorViewModel.getRecItemAccGroup());

			subcontractorIssueReceiptEntity.setReceiptPurity(subContractorViewModel.getReceiptPurity());
			subcontractorIssueReceiptEntity.setAdjustedIssueRefList(subContractorViewModel.getAdjustedIssueRefList());

			// The cast to byte keeps only the low eight bits, so a status of 300 would be stored
			// as 44.
			int quoStatus = subContractorViewModel.getQuoStatus();

			subcontractorIssueReceiptEntity.setQuoStatus((byte) quoStatus);

			// Quotation details come as a comma separated list of prefixed values
			if (quoStatus == 2) {
				// Quotation figures are read only when the status is 2; a null details string
				// leaves every quotation field unset.
				String str = subContractorViewModel.getOrgLabourDetails();
				if (str != null) {
					// Each comma-separated token is tested with contains, not startsWith, in the
					// order Lr, Lc, Wr, Wc, Tut, OtC, and only the first match is used. Two-letter
					// keys skip three characters and three-letter keys skip four, so a token is
					// expected to be its key, one separator character, then the number: "Lr=12.5"
					// gives 12.5 and "Tut=0.25" gives 0.25. A token with a leading space keeps the
					// separator in the number and throws NumberFormatException, which aborts the
					// whole list. Tokens that match no key are ignored.
					String[] arrOfStr = str.split(",");
					for (String string : arrOfStr) {

						if (string.contains("Lr")) {
							String rate = string.substring(3);
							double labourRateQuo = Double.parseDouble(rate);
							subcontractorIssueReceiptEntity.setLabourRateQuo(labourRateQuo);
						}

						else if (string.contains("Lc")) {

							String labourCal = string.substring(3);
							// The calculation code is parsed as an int and then cast to byte, with
							// the same eight-bit wrap as the quotation status.
							int labourCalOn = Integer.valueOf(labourCal.toString());
							byte labourCalOnQuo = (byte) labourCalOn;
							subcontractorIssueReceiptEntity.setLabourCalcOnQuo(labourCalOnQuo);
						}

						else if (string.contains("Wr")) {
							String rate = string.substring(3);
							double wastageRate = Double.parseDouble(rate);
							subcontractorIssueReceiptEntity.setWastageRateQuo(wastageRate);
						}

						else if (string.contains("Wc")) {
							String wastageCal = string.substring(3);
							int wastageCalOn = Integer.valueOf(wastageCal.toString());
							byte wastageCalcOnQuo = (byte) wastageCalOn;
							subcontractorIssueReceiptEntity.setWastageCalcOnQuo(wastageCalcOnQuo);
						}

						else if (string.contains("Tut")) {

							String Tut = string.substring(4);
							double impurityLossFineQuo = Double.parseDouble(Tut);
							subcontractorIssueReceiptEntity.setImpurityLossFineQuo(impurityLossFineQuo);
						}

						else if (string.contains("OtC")) {

							String otHCharg = string.substring(4);
							double otHChargQuo = Double.parseDouble(otHCharg);
							subcontractorIssueReceiptEntity.setOtherChargesQuo(otHChargQuo);

						}

					}
				}

			}
			// Writes the raw details to standard output for every line, printing null when they
			// are absent.
			System.out.println("subContractorViewModel" + subContractorViewModel.getOrgLabourDetails());

			// Entities keep the order of the view model lines, so the entity whose flag
			// addSubContractorRecord checks comes from the first line.
			listSubcontractorIssueReceiptEntities.add(subcontractorIssueReceiptEntity);
		}
		return listSubcontractorIssueReceiptEntities;
	}

	// This method is used for return the loose item code related to the given
	// item code.
	@Override
	public int getReletedItemCode(int itemCode) {
		// Self-join: row s, with field number 2 equal to the item code, is paired with row s1 of
		// the same tenant, company, master type and master code whose field number is 1, and the
		// value of s1 is returned. Because the join is LEFT, a match on s without an s1 row yields
		// a null value.
		String masterStr = " SELECT s1.fieldValue FROM SecondaryMasterDetail s LEFT JOIN SecondaryMasterDetail s1 ON s.compCode = s1.compCode "
				+ " AND s.tenantCode = s1.tenantCode  AND s.masterType = s1.masterType AND s1.id.fieldNo = 1 AND s.masterCode = s1.masterCode "
				+ " WHERE s.masterType = 312 AND s.fieldValue =:itemCode  AND s.id.fieldNo = 2 and s.tenantCode =:tenantCode and s.compCode =:compCode ";
		Query hqlQuery = docRepository.createQuery(masterStr);
		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		// The item code is bound as text because fieldValue is compared as a string; 1045 becomes
		// "1045".
		hqlQuery.setParameter("itemCode", itemCode + "");
		int looseItemCode = 0;
		// uniqueResult runs the query again on each call, so this null check and the read below
		// are two round trips. Hibernate throws if more than one row matches, and a null result
		// returns 0.
		if (hqlQuery.uniqueResult() != null) {
			// The value is turned into a string and parsed, so a non-numeric field value throws
			// NumberFormatException instead of returning 0.
			looseItemCode = new Integer(hqlQuery.uniqueResult().toString());
		} else {
			looseItemCode = 0;
		}
		return looseItemCode;
	}

}
