/*
 * Converts a voucher's inventory lines into inventory movement entities and stamps document and
 * voucher header fields onto those entities. buildInventoryEffect makes one entity per line, or an
 * OUT and an IN entity for a transfer, and sets location, batch, conversion and quantity fields
 * from the line. updateDocumentDetailsInInventory and updateVoucherDetailsInInventory then write
 * header identifiers onto each entity in a set.
 * subtractClubbedAmountsFromOrnamentAmountInVoucherInventory changes item amounts on the view
 * model in place. buildInventoryEffect copies whatever item amount the view model holds at that
 * moment, so calling the subtraction first changes the amount the entities get.
 */
package com.acme.document.service.inventory;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemValueCalculationMethod;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.core.inventory.InventoryMovementSubEntity;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static methods and no fields, so no state is shared between calls; every change goes
 * into the arguments passed in.
 */
public class InventoryEffectMapper
{

	/**
	 * Copies document header fields onto every movement entity in the set and onto each entity's
	 * sub entities. The entities are changed in place and nothing is returned. An empty set leaves
	 * nothing to do.
	 */
	public static void updateDocumentDetailsInInventory(DocumentMain documentMain, Set<InventoryMovementEntity> setOfInventoryMovementEntity)
	{
		for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntity)
		{
			inventoryMovementEntity.setFinYearCode(documentMain.getFinYearCode());
			inventoryMovementEntity.setFinYearSeries(documentMain.getFinYearSeries());
			inventoryMovementEntity.setDocumentOwnCode(documentMain.getOwnCode());
			inventoryMovementEntity.setDocumentDate(documentMain.getDocumentDate());
			inventoryMovementEntity.setTenantCode(documentMain.getTenantCode());
			inventoryMovementEntity.setCompCode(documentMain.getCompCode());
			inventoryMovementEntity.setApplicationCode(documentMain.getApplicationCode());
			inventoryMovementEntity.setInstallationcode(documentMain.getInstallationCode());
			// The branch-in date takes the document date, the same value as the document date set
			// above.
			inventoryMovementEntity.setBranchInDate(documentMain.getDocumentDate());
			// The document's branch becomes the entity's out branch code.
			inventoryMovementEntity.setOutBranchCode(documentMain.getBranchCode());
			inventoryMovementEntity.setDocumentTypes(inventoryMovementEntity.getDocumentTypes());
			inventoryMovementEntity.setDocumentMasterCode(documentMain.getDocumentMasterCode());
			inventoryMovementEntity.setDocumentTemplateCode(documentMain.getDocumentTemplateCode());

			// The document number is the series and the number joined by a hyphen, so series "S"
			// with number 42 gives "S-42".
			inventoryMovementEntity.setDocNo(documentMain.getDocumentSeries().concat("-").concat(String.valueOf(documentMain.getDocumentNo())));
			inventoryMovementEntity.setRateInstanceCode(inventoryMovementEntity.getRateInstanceCode());

			// Sub entities only get tenant and company codes, so they match the parent entity's
			// tenant and company set above.
			for (InventoryMovementSubEntity inventoryMovementSubEntity : inventoryMovementEntity.getSetOfInventorMovementSub())
			{
				inventoryMovementSubEntity.setTenantCode(documentMain.getTenantCode());
				inventoryMovementSubEntity.setCompCode(documentMain.getCompCode());
			}
		}
	}

	/**
	 * Writes the voucher's own code, number, series, type and master code onto every entity in the
	 * set, in place. It reads no document fields, so it can run before or after the document
	 * update without either overwriting the other.
	 */
	public static void updateVoucherDetailsInInventory(DocumentVoucher documentVoucher, Set<InventoryMovementEntity> setOfInventoryMovementEntity)
	{
		for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntity)
		{
			inventoryMovementEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			inventoryMovementEntity.setVoucherNo(documentVoucher.getVoucherNo());
			inventoryMovementEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			inventoryMovementEntity.setVoucherTypeCode(documentVoucher.getVoucherTypeCode());
			inventoryMovementEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
		}
	}

	/**
	 * Lowers the item amount of each ORNAMENT inventory line, in place, by its clubbed service
	 * charges and, unless the line is valued by MRP, also by its clubbed item amount. Lines in any
	 * other club position are left unchanged. For example, amount 1000 with service charges 50 and
	 * clubbed item 200 becomes 750 when not valued by MRP and 950 when it is.
	 */
	public static void subtractClubbedAmountsFromOrnamentAmountInVoucherInventory(VoucherDetailsViewModel voucherDetailsViewModel)
	{
		for (VoucherInventoryViewModel voucherInventoryViewModel : voucherDetailsViewModel.getVoucherInventoryMovement())
		{
			// Club position is compared by reference, which is how enum constants are compared.
			if (voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT)
			{
				voucherInventoryViewModel
						.setItemAmount(voucherInventoryViewModel.getItemAmount() - voucherInventoryViewModel.getClubbedServiceChargesAmount());
				//Clubbed item amount is subtracted only for items not valued by MRP
				if (voucherInventoryViewModel.getValueCalculationMethod() != ItemValueCalculationMethod.MRP.ordinal())
				{
					voucherInventoryViewModel.setItemAmount(voucherInventoryViewModel.getItemAmount() - voucherInventoryViewModel.getClubbedItemAmount());
				}
			}
		}
	}

	/**
	 * Builds a new set of movement entities, one or two per inventory line of the voucher. A
	 * transfer line makes two entities, an OUT on the first pass and an IN on the second. Every
	 * other line makes one entity and breaks out after the first pass. Each entity goes into a
	 * HashSet, so whether two entities count as the same depends on InventoryMovementEntity's
	 * equals and hashCode.
	 */
	public static Set<InventoryMovementEntity> buildInventoryEffect(VoucherDetailsViewModel voucherDetailsViewModel)
	{
		Set<InventoryMovementEntity> setOfInventoryMovementEntity = new HashSet<InventoryMovementEntity>();

		for (VoucherInventoryViewModel voucherInventoryViewModel : voucherDetailsViewModel.getVoucherInventoryMovement())
		{
			//A transfer produces two entries: OUT (i == 1) and IN (i == 2)
			for (int i = 1; i <= 2; i++)
			{
				// A new entity is made on each pass, so a transfer's OUT and IN entries share no
				// object, and the changes made for one direction do not reach the other.
				InventoryMovementEntity inventoryMovementEntity = new InventoryMovementEntity();
				// Company, tenant and financial year come from the line, while document type and
				// rate instance come from the voucher as a whole.
				inventoryMovementEntity.setCompCode(voucherInventoryViewModel.getCompCode());
				inventoryMovementEntity.setTenantCode(voucherInventoryViewModel.getTenantCode());
				inventoryMovementEntity.setFinYearCode(voucherInventoryViewModel.getFinYearCode());
				inventoryMovementEntity.setDocumentTypes(voucherDetailsViewModel.getDocumentType());
				inventoryMovementEntity.setRateInstanceCode(voucherDetailsViewModel.getRateInstanceCode());

				// BigDecimal.valueOf on a double uses the double's shortest decimal string, so 0.1
				// becomes exactly 0.1 and not its binary expansion.
				inventoryMovementEntity.setAdditionalCharges(BigDecimal.valueOf(voucherInventoryViewModel.getAdditionalCharges()));
				inventoryMovementEntity.setAdditionalDiscount(BigDecimal.valueOf(voucherInventoryViewModel.getAdditionalDiscount()));
				inventoryMovementEntity.setBarCode(voucherInventoryViewModel.getBarCode());
				inventoryMovementEntity.setBatchCode(voucherInventoryViewModel.getBatchCode());
				inventoryMovementEntity.setBatchCreationMode(voucherInventoryViewModel.getBatchCreationMode());
				inventoryMovementEntity.setBatchNo(voucherInventoryViewModel.getBatchNo());
				inventoryMovementEntity.setCategoryCode(voucherInventoryViewModel.getCategoryCode());
				inventoryMovementEntity.setClubbedItemAmount(BigDecimal.valueOf(voucherInventoryViewModel.getClubbedItemAmount()));
				inventoryMovementEntity.setClubbedItemQtyInPacking(BigDecimal.valueOf(voucherInventoryViewModel.getClubbedItemQtyInPacking()));
				inventoryMovementEntity.setClubbedItemQtyInUnit(BigDecimal.valueOf(voucherInventoryViewModel.getClubbedItemQtyInUnit()));
				inventoryMovementEntity.setClubbedServiceChargesAmount(BigDecimal.valueOf(voucherInventoryViewModel.getClubbedServiceChargesAmount()));
				inventoryMovementEntity.setDocumentOwnCode(voucherInventoryViewModel.getDocumentOwnCode());
				inventoryMovementEntity.setEntryClubCode(voucherInventoryViewModel.getEntryClubCode());
				inventoryMovementEntity.setEntryClubPosition(voucherInventoryViewModel.getEntryClubPosition());
				inventoryMovementEntity.setStockInDate(voucherInventoryViewModel.getStockInDate());
				inventoryMovementEntity.setSetNo(voucherInventoryViewModel.getSetNo());
				inventoryMovementEntity.setSetItemCode(voucherInventoryViewModel.getSetItemCode());
				inventoryMovementEntity.setWeightError(voucherInventoryViewModel.getWeightError());
				inventoryMovementEntity.setOtherMetalQty(voucherInventoryViewModel.getOtherMetalQty());
				inventoryMovementEntity.setEntryFineWt(voucherInventoryViewModel.getEnteredFineWt());
				inventoryMovementEntity.setExpiryDate(voucherInventoryViewModel.getExpiryDate());
				inventoryMovementEntity.setFreeQtyInPacking(BigDecimal.valueOf(voucherInventoryViewModel.getFreeQtyInPacking()));
				inventoryMovementEntity.setItemAmount(BigDecimal.valueOf(voucherInventoryViewModel.getItemAmount()));
				inventoryMovementEntity.setItemCode(voucherInventoryViewModel.getItemCode());
				inventoryMovementEntity.setPersonCode(voucherInventoryViewModel.getPersonCode());
				inventoryMovementEntity.setLabelNo(voucherInventoryViewModel.getLabelNo());
				inventoryMovementEntity.setLineItemBlockNo(voucherInventoryViewModel.getLineItemBlockNo());
				inventoryMovementEntity.setLineItemNo(voucherInventoryViewModel.getLineItemNo());
				inventoryMovementEntity.setMfgDate(voucherInventoryViewModel.getMfgDate());
				inventoryMovementEntity.setMrp(BigDecimal.valueOf(voucherInventoryViewModel.getMrp()));
				inventoryMovementEntity.setMrpPackingFactor(BigDecimal.valueOf(voucherInventoryViewModel.getMrpPackingFactor()));
				inventoryMovementEntity.setOwnCode(voucherInventoryViewModel.getOwnCode());
				inventoryMovementEntity.setPackingCodeForMrp(voucherInventoryViewModel.getPackingCodeForMrp());
				inventoryMovementEntity.setPackingCodeForPurchaseRate(voucherInventoryViewModel.getPackingCodeForPurchaseRate());
				inventoryMovementEntity.setPackingCodeForRate(voucherInventoryViewModel.getPackingCodeForRate());
				inventoryMovementEntity.setPackingCodeForSalesRate(voucherInventoryViewModel.getPackingCodeForSalesRate());
				inventoryMovementEntity.setPackingTypeCode(voucherInventoryViewModel.getPackingTypeCode());
				inventoryMovementEntity.setPackingTypeFactor(BigDecimal.valueOf(voucherInventoryViewModel.getPackingTypeFactor()));
				inventoryMovementEntity.setPurchaseRate(BigDecimal.valueOf(voucherInventoryViewModel.getPurchaseRate()));
				inventoryMovementEntity.setPurchaseRatePackingFactor(BigDecimal.valueOf(voucherInventoryViewModel.getPurchaseRatePackingFactor()));
				inventoryMovementEntity.setPurity(BigDecimal.valueOf(voucherInventoryViewModel.getPurity()));
				inventoryMovementEntity.setPurityCode(voucherInventoryViewModel.getPurityCode());
				inventoryMovementEntity.setQtyInPacking(BigDecimal.valueOf(voucherInventoryViewModel.getQtyInPacking()));
				inventoryMovementEntity.setQtyInUnitFine(BigDecimal.valueOf(voucherInventoryViewModel.getQtyInUnitFine()));

				// Weight error is taken off both gross and net quantity, and the result is rounded
				// half up to three decimals. For example, gross 2.5 with weight error 0.0004 gives
				// 2.4996, which is stored as 2.500.
				inventoryMovementEntity.setQtyInUnitGross(BigDecimal.valueOf(voucherInventoryViewModel.getQtyInUnitGross() - voucherInventoryViewModel.getWeightError())
					.setScale(3, RoundingMode.HALF_UP));
				inventoryMovementEntity.setQtyInUnitNet(
						BigDecimal.valueOf(voucherInventoryViewModel.getQtyInUnitNet() - voucherInventoryViewModel.getWeightError()).setScale(3, RoundingMode.HALF_UP));

				inventoryMovementEntity.setRate(BigDecimal.valueOf(voucherInventoryViewModel.getRate()));
				inventoryMovementEntity.setRatePackingFactor(BigDecimal.valueOf(voucherInventoryViewModel.getRatePackingFactor()));
				inventoryMovementEntity.setReferenceEmployeeCode(voucherInventoryViewModel.getReferenceEmployeeCode());
				inventoryMovementEntity.setSalesRate(BigDecimal.valueOf(voucherInventoryViewModel.getSalesRate()));
				inventoryMovementEntity.setSalesRatePackingFactor(BigDecimal.valueOf(voucherInventoryViewModel.getSalesRatePackingFactor()));

				inventoryMovementEntity.setSchemeCode(voucherInventoryViewModel.getSchemeCode());
				inventoryMovementEntity.setSchemeDiscount(BigDecimal.valueOf(voucherInventoryViewModel.getSchemeDiscount()));
				// This is the line's own type. The direction branches below may replace it with
				// OUT or IN, and other types keep it as it is.
				inventoryMovementEntity.setTransactionType(voucherInventoryViewModel.getTransactionType());
				inventoryMovementEntity.setUnitCode(voucherInventoryViewModel.getUnitCode());
				inventoryMovementEntity.setValueCalculationMethod(voucherInventoryViewModel.getValueCalculationMethod());
				inventoryMovementEntity.setMrpItemClubbedAmount(BigDecimal.valueOf(voucherInventoryViewModel.getMrpItemClubbedAmount()));
				inventoryMovementEntity.setPersonCode(voucherInventoryViewModel.getPersonCode());
				inventoryMovementEntity.setGenerateLabelNo(voucherInventoryViewModel.getGenerateLabelNo());

				inventoryMovementEntity.setOrderItemReferenceCode(voucherInventoryViewModel.getOrderItemReferenceCode());
				inventoryMovementEntity.setChargableWt(voucherInventoryViewModel.getChargeableUnitQty());
				// A null inventory reference key is stored as an empty string, so the entity never
				// receives null here.
				if (voucherInventoryViewModel.getInventoryReferenceKey() != null)
				{
					inventoryMovementEntity.setInventoryReferenceKey(voucherInventoryViewModel.getInventoryReferenceKey());
				}
				else
					inventoryMovementEntity.setInventoryReferenceKey("");
				inventoryMovementEntity.setOrderMainReferenceCode(voucherInventoryViewModel.getOrderMainReferenceCode());
				inventoryMovementEntity.setOrderNo(voucherInventoryViewModel.getOrderNo());
				inventoryMovementEntity.setOrderTrackingOwnCode(voucherInventoryViewModel.getOrderTrackingOwnCode());

				inventoryMovementEntity.setDocumentNoteOwnCode(voucherInventoryViewModel.getDocumentNoteOwnCode());
				inventoryMovementEntity.setInventoryReferenceCode(voucherInventoryViewModel.getInventoryReferenceCode());
				inventoryMovementEntity.setTag(voucherInventoryViewModel.getTag());
				inventoryMovementEntity.setPersonCode(voucherInventoryViewModel.getPersonCode());
				inventoryMovementEntity.setSkipValidation((voucherInventoryViewModel.isSkipValidation()));
				inventoryMovementEntity.setSkipBatchEffect(voucherInventoryViewModel.isSkipBatchEffect());
				inventoryMovementEntity.setSkipInReport(voucherInventoryViewModel.isSkipInReport());

				// The transfer handling for the first pass sets up the OUT side.
				if (voucherInventoryViewModel.getTransactionType() == TransactionType.TRANSFER)
				{
					if (i == 1)
					{
						//Out entry of a transfer
						inventoryMovementEntity.setStorageCode(voucherInventoryViewModel.getInStorageCode());
						inventoryMovementEntity.setLocationCode(voucherInventoryViewModel.getOutLocationCode());
						// When converting to another item, no opposite location is set on the OUT
						// side.
						if (!voucherInventoryViewModel.getConvertToOtherItem())
						{
							// An in location of 0 is stored as opposite location -1, and any other
							// value is copied as is, so in location 7 gives 7.
							inventoryMovementEntity.setOppositeLocationCode(
									voucherInventoryViewModel.getInLocationCode() == 0 ? -1 : voucherInventoryViewModel.getInLocationCode());
						}

						inventoryMovementEntity.setTransactionType(TransactionType.OUT);
						// Conversion on the OUT side applies only when the line's conversion entry
						// type equals the OUT ordinal. Otherwise, conversion is handled on the IN
						// entry further down.
						if (voucherInventoryViewModel.getConvertToOtherItem()
								&& voucherInventoryViewModel.getConversionEntryTranType() == TransactionType.OUT.ordinal())
						{
							if (voucherInventoryViewModel.getConversionItemCode() > 0)
							{
								//If conversion entry type is out, the out entry takes the conversion item
								inventoryMovementEntity.setItemCode(voucherInventoryViewModel.getConversionItemCode());
								inventoryMovementEntity.setCategoryCode(voucherInventoryViewModel.getConversionCategoryCode());
							}
							else
							{
								//Without a conversion item code the entry is only flagged for conversion
								inventoryMovementEntity.setConvertToOtherItem(true);
							}
							//in conversion, barcode will be blank, labelno will be zero and new batch will be created
							inventoryMovementEntity.setBatchCreationMode((byte) 3);
							inventoryMovementEntity.setGenerateLabelNo(false);
							inventoryMovementEntity.setLabelNo(0);
							inventoryMovementEntity.setBarCode("");
							//conversion quantity effects will be done in new batch
							inventoryMovementEntity.setBatchCode(voucherInventoryViewModel.getConversionBatchCode());
						}

						//If generate label no is true or in location tag is BOOKED then order and inventory references are removed from the out entry
						if (voucherInventoryViewModel.getGenerateLabelNo() || "BOOKED".equalsIgnoreCase(voucherInventoryViewModel.getInLocationTag()))
						{
							inventoryMovementEntity.setOrderItemReferenceCode(0L);
							inventoryMovementEntity.setOrderMainReferenceCode(0L);
							inventoryMovementEntity.setInventoryReferenceCode(0L);
						}
						// This runs after the conversion block, so for a line that both converts
						// and generates a label number, these values replace the batch mode set
						// there.
						if (voucherInventoryViewModel.getGenerateLabelNo())
						{
							//If label no is to be generated, then new batch needs to be generated
							//But if batch code is already set, reference batch mode will be set
							if (voucherInventoryViewModel.getBatchCode() > 0)
								inventoryMovementEntity.setBatchCreationMode((byte) 5);
							else
								inventoryMovementEntity.setBatchCreationMode((byte) 3);
							inventoryMovementEntity.setGenerateLabelNo(false);
							inventoryMovementEntity.setLabelNo(0);
							inventoryMovementEntity.setBarCode("");
							// Validation skipping is copied from the line again, the same value
							// set earlier.
							inventoryMovementEntity.setSkipValidation(voucherInventoryViewModel.isSkipValidation());
							// As in the conversion block, the OUT entry's batch becomes the line's
							// conversion batch code.
							inventoryMovementEntity.setBatchCode(voucherInventoryViewModel.getConversionBatchCode());
						}
					}
				}

				//For a transferred ornament without label generation, attributes are copied from the batch
				if (voucherInventoryViewModel.getTransactionType() == TransactionType.TRANSFER
						&& voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT && !voucherInventoryViewModel.getGenerateLabelNo())
					inventoryMovementEntity.setCopyAttributesFrom(inventoryMovementEntity.getBatchCode());

				//Entry with transtype In
				if (voucherInventoryViewModel.getTransactionType() == TransactionType.TRANSFER && i == 2)
				{
					// The IN side of a transfer takes the in storage and in location, and records
					// the out location as its opposite unless converting.
					inventoryMovementEntity.setStorageCode(voucherInventoryViewModel.getInStorageCode());
					inventoryMovementEntity.setLocationCode(voucherInventoryViewModel.getInLocationCode());
					if (!voucherInventoryViewModel.getConvertToOtherItem())
					{
						inventoryMovementEntity.setOppositeLocationCode(voucherInventoryViewModel.getOutLocationCode());
					}
					inventoryMovementEntity.setTransactionType(TransactionType.IN);

					// The IN entry's batch code is cleared, and the original batch code is kept
					// separately as the previous batch code below.
					inventoryMovementEntity.setBatchCode(0L);

					//To update previous location tag when in batch update effect is processed
					if (!voucherInventoryViewModel.getConvertToOtherItem())
					{
						inventoryMovementEntity.setPreviousBatchCode(voucherInventoryViewModel.getBatchCode());
					}

					// These two checks run in order on the IN entry. Mode 0 with a label number
					// such as 12 becomes 1. Mode 1 with no label number becomes 3. Mode 0 with no
					// label stays 0. A mode just raised to 1 cannot also reach 3, because its
					// label number is above zero.
					if (inventoryMovementEntity.getBatchCreationMode() == 0 && inventoryMovementEntity.getLabelNo() > 0)
						inventoryMovementEntity.setBatchCreationMode((byte) 1);
					if (inventoryMovementEntity.getBatchCreationMode() == 1 && inventoryMovementEntity.getLabelNo() == 0)
						inventoryMovementEntity.setBatchCreationMode((byte) 3);

					//When a label no is to be generated, validation is not skipped for the IN entry
					if (voucherInventoryViewModel.getGenerateLabelNo())
					{
						inventoryMovementEntity.setSkipValidation(false);
					}
				}

				// For lines that are not transfers, only the IN and OUT types get storage,
				// location and direction set. Any other type keeps the values copied above.
				if (voucherInventoryViewModel.getTransactionType() == TransactionType.IN)
				{
					inventoryMovementEntity.setStorageCode(voucherInventoryViewModel.getInStorageCode());
					inventoryMovementEntity.setLocationCode(voucherInventoryViewModel.getInLocationCode());
					inventoryMovementEntity.setTransactionType(TransactionType.IN);
				}

				if (voucherInventoryViewModel.getTransactionType() == TransactionType.OUT)
				{
					inventoryMovementEntity.setStorageCode(voucherInventoryViewModel.getInStorageCode());
					inventoryMovementEntity.setLocationCode(voucherInventoryViewModel.getOutLocationCode());
					inventoryMovementEntity.setTransactionType(TransactionType.OUT);
				}

				//An IN entry with an in location tag but no in location takes the negated out location
				if (inventoryMovementEntity.getTransactionType() == TransactionType.IN)
				{
					// This needs a tag that is not blank after trimming and an in location of 0.
					// Then the out location is negated, so out location 4 is stored as -4.
					if (voucherInventoryViewModel.getInLocationTag() != null && voucherInventoryViewModel.getInLocationTag().trim().length() > 0
							&& voucherInventoryViewModel.getInLocationCode() == 0)
					{
						inventoryMovementEntity.setInLocationTag(voucherInventoryViewModel.getInLocationTag());
						inventoryMovementEntity.setLocationCode(voucherInventoryViewModel.getOutLocationCode() * (-1));
					}

					//Convert into other item and BAR, AMT, WT to be set properly
					if (voucherInventoryViewModel.getConvertToOtherItem()
							&& voucherInventoryViewModel.getConversionEntryTranType() == TransactionType.IN.ordinal())
					{
						if (voucherInventoryViewModel.getConversionItemCode() > 0)
						{
							//If conversion entry type is in, the in entry takes the conversion item
							inventoryMovementEntity.setItemCode(voucherInventoryViewModel.getConversionItemCode());
							inventoryMovementEntity.setCategoryCode(voucherInventoryViewModel.getConversionCategoryCode());
						}
						else
						{
							//Without a conversion item code the entry is only flagged for conversion
							inventoryMovementEntity.setConvertToOtherItem(true);
						}
						//in conversion, barcode will be blank, labelno will be zero and new batch will be created
						inventoryMovementEntity.setBatchCreationMode((byte) 3);
						inventoryMovementEntity.setGenerateLabelNo(false);
						inventoryMovementEntity.setLabelNo(0);
						inventoryMovementEntity.setBarCode("");
						//conversion quantity effects will be done in new batch
						inventoryMovementEntity.setBatchCode(0L);
						inventoryMovementEntity.setOrderItemReferenceCode(0L);
						inventoryMovementEntity.setOrderMainReferenceCode(0L);
						inventoryMovementEntity.setOrderNo("");
					}

				}

				//Service charges are skipped for OUT entries of voucher types 8, 9 and 10
				inventoryMovementEntity.setVoucherTypeCode(voucherDetailsViewModel.getVoucherTypeCode());
				// This depends on the voucher type code set on the line just above, and it applies
				// only to entities whose final direction is OUT.
				if (inventoryMovementEntity.getTransactionType() == TransactionType.OUT)
					if (inventoryMovementEntity.getVoucherTypeCode() == 10 || inventoryMovementEntity.getVoucherTypeCode() == 9
							|| inventoryMovementEntity.getVoucherTypeCode() == 8)
						inventoryMovementEntity.setSkipServiceCharges(true);

				// The line's action request is mapped to an operation type through
				// OperationType.getOperation.
				inventoryMovementEntity.setOperarationType(OperationType.getOperation(voucherInventoryViewModel.getActionRequest()));

				inventoryMovementEntity.setOrderNo(voucherInventoryViewModel.getOrderNo());
				
				// Break quantities are copied only for OUT entities. IN and any other type get
				// zero, so a transfer's IN side never carries the break amounts of its OUT side.
				if (inventoryMovementEntity.getTransactionType() == TransactionType.OUT)
				{
					inventoryMovementEntity.setBreakPackingQty(BigDecimal.valueOf(voucherInventoryViewModel.getBreakPackingQty()));
					inventoryMovementEntity.setBreakQtyInUnitClubbed(BigDecimal.valueOf(voucherInventoryViewModel.getBreakQtyInUnitClubbed()));
					inventoryMovementEntity.setBreakQtyInUnitGross(BigDecimal.valueOf(voucherInventoryViewModel.getBreakQtyInUnitGross()));
					inventoryMovementEntity.setBreakQtyInUnitNet(BigDecimal.valueOf(voucherInventoryViewModel.getBreakQtyInUnitNet()));
				}
				else
				{
					inventoryMovementEntity.setBreakPackingQty(BigDecimal.ZERO);
					inventoryMovementEntity.setBreakQtyInUnitClubbed(BigDecimal.ZERO);
					inventoryMovementEntity.setBreakQtyInUnitGross(BigDecimal.ZERO);
					inventoryMovementEntity.setBreakQtyInUnitNet(BigDecimal.ZERO);					
				}
				// Supplier, quantity, range, purchase order adjustment, SCM item and labour fields
				// are copied the same way for both directions.
				inventoryMovementEntity.setSupplierCode(voucherInventoryViewModel.getSupplierCode());
				inventoryMovementEntity.setQuantity(voucherInventoryViewModel.getQuantity());	
				inventoryMovementEntity.setRangeMasterCode(voucherInventoryViewModel.getRangeMasterCode());	
				inventoryMovementEntity.setAdjustPo(voucherInventoryViewModel.getAdjustPo());
				inventoryMovementEntity.setTakeScmItemCode(voucherInventoryViewModel.isTakeScmItemCode());
				inventoryMovementEntity.setScmItemCode(voucherInventoryViewModel.getScmItemCode());
				inventoryMovementEntity.setAdditionalCharges(BigDecimal.valueOf(voucherInventoryViewModel.getBifurcatedAmount()));
				inventoryMovementEntity.setSubCategoryCode(voucherInventoryViewModel.getSubCategoryCode());
				inventoryMovementEntity.setLabourTypeCode(voucherInventoryViewModel.getLabourTypeCode());
				// Every entity gets its own sub entity set, never null. Sub entities are filled
				// only for IN entities whose line has sub details, so OUT entities and lines
				// without details get an empty set.
				Set<InventoryMovementSubEntity> setOfInventorMovementSub = new HashSet<InventoryMovementSubEntity>();
				if (voucherInventoryViewModel.getInventorySubDetails() != null && inventoryMovementEntity.getTransactionType() == TransactionType.IN)
				{
					for (VoucherInventorySubViewModel invSubModel : voucherInventoryViewModel.getInventorySubDetails())
					{
						// Each attribute row of the line becomes one sub entity with its code,
						// lookup value, value, batch flag, sequence number and entry mode.
						InventoryMovementSubEntity invSub = new InventoryMovementSubEntity();
						invSub.setAttributeCode(invSubModel.getAttributeCode());
						invSub.setAttributeLookupValue(invSubModel.getAttributeLookupValue());
						invSub.setAttributeValue(invSubModel.getAttributeValue());
						invSub.setAddToBatch(invSubModel.isAddToBatch());
						invSub.setSeqNo(invSubModel.getSeqNo());
						invSub.setAttrDataEntryMode(invSubModel.getAttrDataEntryMode());
						setOfInventorMovementSub.add(invSub);
					}				
				}
				inventoryMovementEntity.setSetOfInventorMovementSub(setOfInventorMovementSub);
				inventoryMovementEntity.setSequenceNo(voucherInventoryViewModel.getSequenceNo());
				// The average rate flag is set only on IN entities, and others keep the entity's
				// default.
				if(inventoryMovementEntity.getTransactionType() == TransactionType.IN)
				{
					inventoryMovementEntity.setAvgRate(voucherInventoryViewModel.isAvgRate());					
				}
				// Settled quantity is copied for every entity, whatever its direction.
				inventoryMovementEntity.setSettledUnitQty(BigDecimal.valueOf(voucherInventoryViewModel.getSettledUnitQty()));
				setOfInventoryMovementEntity.add(inventoryMovementEntity);
				// Lines that are not transfers stop after the first pass, so they never reach the
				// second pass that sets up an IN entry.
				if (voucherInventoryViewModel.getTransactionType() != TransactionType.TRANSFER)
					break;
			}
		}
		// The set holds every entity built, and it is empty when the voucher has no inventory
		// lines.
		return setOfInventoryMovementEntity;
	}

}
