/*
 * Builds the inventory lines of an RNG transfer voucher from a movement list and stores them on
 * the passed voucherDetailsViewModel. A tenant customization setting (field 32) decides whether
 * incoming lines are converted to old. An inOut of 1 gives an OUT voucher (type 8), and any other
 * value gives an IN voucher (type 7). Lines are kept when they carry break quantities, or, for IN
 * with the flag on, when they are service-charges lines of the last kept ornament club. The kept
 * lines are the caller's own objects, changed in place. A final backward pass writes stone totals
 * onto the line before each run of stones.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RngVoucherServiceImpl extends BaseTransactionServiceForDocument implements RngVoucherService {
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public RngVoucherServiceImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}

	@Override
	public void generateRNGTransferVoucher(List<VoucherInventoryViewModel> listVoucherInventoryMovement, int inOut,
			VoucherDetailsViewModel voucherDetailsViewModel) {
		int rngToOld = 0;
		// Read the RNG-to-old customization flag (field 32)
		CustomizationSettings customizationSettings = new CustomizationSettings();
		Criteria criteria = documentDataRepository.createCriteria(CustomizationSettings.class);
		criteria.add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("id.fieldNo", 32));
		// The criteria expect at most one setting row per tenant, company and field number. Its
		// value is parsed as an int, and only 1 turns conversion to old on.
		customizationSettings = (CustomizationSettings) criteria.uniqueResult();
		rngToOld = Integer.parseInt(customizationSettings.getFieldValue().toString());

		// Set Voucher and Entry Type
		if (inOut == 1) {
			// Generate RNG OUT Voucher
			voucherDetailsViewModel.setVoucherTypeCode(8);
			voucherDetailsViewModel.setTag("RNGOut");
			voucherDetailsViewModel.setSrNo(11);
		} else {
			// Generate RNG IN Voucher
			voucherDetailsViewModel.setVoucherTypeCode(7);
			voucherDetailsViewModel.setTag("RNGIn");
			voucherDetailsViewModel.setSrNo(12);
		}

		voucherDetailsViewModel.setRemoveAndAdd(true);

		List<VoucherInventoryViewModel> rngVoucherInventoryMovement = new ArrayList<VoucherInventoryViewModel>();
		
        // Variables for Hide Old Entry Club
        int oldEntryClubCode = 0;
        // oldEntryClubCodeOrnament holds the club code of the last kept line marked ORNAMENT. It
        // starts at 0.
        int oldEntryClubCodeOrnament = 0;
        
        // Number of kept break lines. The club-total pass below runs only when it is positive.
        int count = 0;
        // studedStoneFound is set once any kept line stays marked STONES, and it gates the
        // club-total pass below.
        Boolean studedStoneFound = false;
        Boolean rngFound  = false;
        
		for (VoucherInventoryViewModel voucherInventoryViewModel : listVoucherInventoryMovement) {
			
			VoucherInventoryViewModel tempVoucherInventory = new VoucherInventoryViewModel();
			// tempVoucherInventory now refers to the caller's element itself, so every setter
			// below changes objects inside listVoucherInventoryMovement.
			tempVoucherInventory = voucherInventoryViewModel;
			
			// For IN vouchers with conversion on, a service-charges line is kept with its
			// quantities, rate and amount zeroed when its club code equals the last ornament club.
			// Because that code starts at 0, a service-charges line with club 0 matches even
			// before any ornament line is kept.
			if((inOut != 1 && rngToOld == 1) && (oldEntryClubCodeOrnament == tempVoucherInventory.getEntryClubCode()) && tempVoucherInventory.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES){
				// IN - rng to old flag = 1
				// IN - RNGOUT - Service Charges - DC Ornament Entry Club
				// ((MOVE DC STUDDED STONES TO SERVICE CHARGES ENTRY CLUB (CONVERT TO OLD))

				tempVoucherInventory.setInventorySubDetails(null);
				tempVoucherInventory.setQtyInPacking(0);
				tempVoucherInventory.setQtyInUnitGross(0);
				tempVoucherInventory.setQtyInUnitNet(0);
				tempVoucherInventory.setRate(0);
				tempVoucherInventory.setItemAmount(0);
				tempVoucherInventory.setTag("");
				tempVoucherInventory.setTransactionType(TransactionType.IN);
				tempVoucherInventory.setLineItemBlockNo((byte) 11);
				tempVoucherInventory.setSalesRate(0);

				rngVoucherInventoryMovement.add(tempVoucherInventory);
				
			} else {
				
				// Service-charges lines not taken above are dropped. Other lines are kept only if
				// at least one break quantity is positive.
				if(tempVoucherInventory.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
					if ((tempVoucherInventory.getBreakPackingQty() > 0)
							|| (tempVoucherInventory.getBreakQtyInUnitGross() > 0)
							|| (tempVoucherInventory.getBreakQtyInUnitNet() > 0)) {
						tempVoucherInventory.setInventorySubDetails(null);
						// The break quantities replace the line quantities. For example, a break
						// gross of 4.5 becomes qtyInUnitGross 4.5.
						tempVoucherInventory.setQtyInPacking(tempVoucherInventory.getBreakPackingQty());
						tempVoucherInventory.setQtyInUnitGross(tempVoucherInventory.getBreakQtyInUnitGross());
						tempVoucherInventory.setQtyInUnitNet(tempVoucherInventory.getBreakQtyInUnitNet());
						tempVoucherInventory.setRate(0);
						tempVoucherInventory.setItemAmount(0);
						tempVoucherInventory.setTag("RNG");

						// The voucher type was set to 7 exactly when inOut is not 1, so this
						// branch handles IN lines. These lines lose barcode, label, location and
						// batch data.
						if (voucherDetailsViewModel.getVoucherTypeCode() == 7) {
							tempVoucherInventory.setBarCode("");
							tempVoucherInventory.setLabelNo(0);
							tempVoucherInventory.setInLocationCode(0);
							tempVoucherInventory.setInLocationTag("RNG");
							tempVoucherInventory.setBatchCode(0);
							tempVoucherInventory.setBatchCreationMode((byte) 3);
							tempVoucherInventory.setBatchNo("");
							
							tempVoucherInventory.setTransactionType(TransactionType.IN);
							
							tempVoucherInventory.setConvertToOtherItem(false);

							// Convert To Old
							if (rngToOld == 1) {
								tempVoucherInventory.setConvertToOtherItem(true);
								tempVoucherInventory.setConversionEntryTranType((byte) TransactionType.IN.ordinal());
								tempVoucherInventory.setTag("OLD");
							}

						} else {
							tempVoucherInventory.setTransactionType(TransactionType.OUT);
						}

						// Order references and clubbed totals are cleared. The clubbed stone
						// totals may be refilled by the backward pass.
						tempVoucherInventory.setOrderNo("");
						tempVoucherInventory.setOrderMainReferenceCode(0);
						tempVoucherInventory.setClubbedItemAmount(0);
						tempVoucherInventory.setClubbedItemQtyInPacking(0);
						tempVoucherInventory.setClubbedItemQtyInUnit(0);
						tempVoucherInventory.setClubbedServiceChargesAmount(0);
						tempVoucherInventory.setAdditionalCharges(0);
						tempVoucherInventory.setAdditionalDiscount(0);
						
						tempVoucherInventory.setLineItemBlockNo((byte) 11);

						// Hide DC Studded Entry Club
						if ((oldEntryClubCode == tempVoucherInventory.getEntryClubCode()) && (tempVoucherInventory.getEntryClubPosition() == EntryClubPosition.STONES) ) {
							
							tempVoucherInventory.setEntryClubPosition(EntryClubPosition.STONES);
							studedStoneFound = true;
						} else {
							tempVoucherInventory.setEntryClubPosition(EntryClubPosition.ORNAMENT);
						}

						// This club code is what the next kept line is compared with in the STONES
						// test above.
						oldEntryClubCode = (int) tempVoucherInventory.getEntryClubCode();

						// Compares the line's position with ORNAMENT.
						if (tempVoucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
							oldEntryClubCodeOrnament = oldEntryClubCode;
						}
						

						// Each kept break line is sent as a create request, stored as the enum
						// ordinal.
						tempVoucherInventory.setActionRequest(OperationType.CREATE.ordinal());

						rngVoucherInventoryMovement.add(tempVoucherInventory);
						// count counts only kept break lines, not kept service-charges lines.
						count++;
						rngFound = true;
					}
				}
			}
		}
		
		//Logic to Update Club Amount which is Shown in Last Row of Studed Stones
		// Single Club Entry and RNG Entry Club Studed Stone is Selected
		if((count>0) && studedStoneFound) {
			// Walks kept lines backward and sums stones weight and pieces. The first non-stones
			// line met before a run of stones receives those totals, which then start again from
			// zero, so each ornament gets only the stones that follow it.
			Boolean updateNext = false;
			double studedWt = 0;
			int studedPcs = 0;
			// Example: the kept lines A (ornament), S1 (stones, unit 2, break gross 10, packing 1)
			// and S2 (stones, unit 1, break gross 3, packing 2) are walked backward. S2 gives
			// weight 3 and pieces 2. S1 adds 10/5 = 2 and 1, giving 5 and 3. A then receives 3
			// pieces and weight 5. Any non-stones line, including a kept service-charges line,
			// resets the totals.
			for(int j = rngVoucherInventoryMovement.size()-1; j >= 0;j--) {
				if (rngVoucherInventoryMovement.get(j).getEntryClubPosition() == EntryClubPosition.STONES) {
					updateNext = true;
					// Weights in unit code 2 are divided by 5 before summing, and other units are
					// added as they are.
					if(rngVoucherInventoryMovement.get(j).getUnitCode() == 2) {
						studedWt = studedWt + (rngVoucherInventoryMovement.get(j).getBreakQtyInUnitGross()/5);
					} else {
						studedWt = studedWt + rngVoucherInventoryMovement.get(j).getBreakQtyInUnitGross();
					}
					// qtyInPacking of a stones line was set from its break packing quantity above.
					studedPcs = (int) (studedPcs + rngVoucherInventoryMovement.get(j).getQtyInPacking());
				} else {
					if(updateNext) {
						rngVoucherInventoryMovement.get(j).setClubbedItemQtyInPacking(studedPcs);
						rngVoucherInventoryMovement.get(j).setClubbedItemQtyInUnit(studedWt);		
					}
					updateNext = false;
					studedWt = 0;
					studedPcs = 0;
				}
			}
		}
	
		// The voucher's inventory movement is replaced by the kept lines only. Lines that were
		// filtered out are absent from it.
		voucherDetailsViewModel.setVoucherInventoryMovement(rngVoucherInventoryMovement);

	}

}
