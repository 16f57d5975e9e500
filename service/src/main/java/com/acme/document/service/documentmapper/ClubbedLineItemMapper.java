/*
 * Turns the clubbed entries of one line item into persistence rows: a clubbing entity for each
 * clubbed entry, and an attribute entity for each attribute of that entry. Clubbing rows are keyed
 * by clubbing type, block number, line number and serial number. Attribute rows reuse the same
 * block, line and serial number, so each attribute points to its clubbed row. Nothing is returned;
 * results are added to the two sets the caller passes in, which are not cleared first, so rows
 * build up across calls. The document header supplies only the document date stamped on every row.
 */
package com.acme.document.service.documentmapper;

import com.acme.common.core.customenum.RecordStatus;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemAttributeId;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemClubbingId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;

import java.math.BigDecimal;
import java.util.Set;

/**
 * Mapper class to provide conversion methods related to all clubbings.
 * 
 */
public class ClubbedLineItemMapper {

	/**
	 * Maps clubbed line items from document line item view model object. 
	 *  
	 *  
	 * @param line line item view model object
	 * @param blockNo block number for line item
	 * @param lineItemClubbings set collecting the mapped line item clubbing objects
	 * @param lineAttributes attribute line items
	 * @param documentmain master object of document with its header details
	 */
	public static void mapsToLineItemClubbings(LineItemViewModel line,  int blockNo, Set<DocumentLineitemClubbing> lineItemClubbings, Set<DocumentLineitemAttribute>  lineAttributes, DocumentMain documentmain){

		// Each clubbed entry gives exactly one clubbing row plus one attribute row per attribute;
		// an empty list adds nothing to either set.
		for(LineItemClubbingViewModel clubbedLineItem : line.getClubbedLineItems()){
			DocumentLineitemClubbing itemClubbings = new DocumentLineitemClubbing();
			DocumentLineitemClubbingId clubbingId = new DocumentLineitemClubbingId();

			//set primary key
			clubbingId.setClubbingType(clubbedLineItem.getClubbingType());
			// Block and line numbers come from the parameter and the parent line, not from the
			// clubbed entry, so all rows from one call share them and only clubbing type and
			// serial number tell them apart.
			clubbingId.setLineItemBlockNo(blockNo);
			clubbingId.setLineItemNo(line.getLineNo());
			clubbingId.setSrNo(clubbedLineItem.getSrNo());

			itemClubbings.setId(clubbingId);
			// A null numeric value on the view model is stored as zero, here and for the break
			// fields below; codes and extra fields are copied as they are, nulls included.
			itemClubbings.setRate(clubbedLineItem.getRate()!=null ? clubbedLineItem.getRate():BigDecimal.ZERO);
			itemClubbings.setUnitQty(clubbedLineItem.getUnitQty()!=null ? clubbedLineItem.getUnitQty() : BigDecimal.ZERO);
			itemClubbings.setPackingQty( clubbedLineItem.getPackingQty()!= null ? clubbedLineItem.getPackingQty() : BigDecimal.ZERO);
			itemClubbings.setAmount(clubbedLineItem.getAmount()!= null ? clubbedLineItem.getAmount() : BigDecimal.ZERO);
			itemClubbings.setEntityCode(clubbedLineItem.getEntityCode());
			itemClubbings.setSubEntityCode(clubbedLineItem.getSubEntityCode());

			//setting extra field values.
			itemClubbings.setExtraField1(clubbedLineItem.getExtraField1());
			itemClubbings.setExtraField2(clubbedLineItem.getExtraField2());
			itemClubbings.setExtraField3(clubbedLineItem.getExtraField3());
			itemClubbings.setExtraField4(clubbedLineItem.getExtraField4());
			itemClubbings.setExtraField5(clubbedLineItem.getExtraField5());
			itemClubbings.setExtraField6(clubbedLineItem.getExtraField6());
			itemClubbings.setExtraField7(clubbedLineItem.getExtraField7());

			itemClubbings.setRateCalcType(clubbedLineItem.getRateCalcType());
			itemClubbings.setUnitOfMeasurement(clubbedLineItem.getUnitOfMeasurement());
			itemClubbings.setBreakPackingQty(clubbedLineItem.getBreakPackingQty()!=null ? clubbedLineItem.getBreakPackingQty():BigDecimal.ZERO);
			itemClubbings.setBreakUnitQty(clubbedLineItem.getBreakUnitQty()!=null ? clubbedLineItem.getBreakUnitQty():BigDecimal.ZERO);
			itemClubbings.setBreakAmt(clubbedLineItem.getBreakAmt()!=null ? clubbedLineItem.getBreakAmt() : BigDecimal.ZERO);
			itemClubbings.setChargeableWt(BigDecimal.valueOf(clubbedLineItem.getChargeableWt()));
			itemClubbings.setDocumentDate(documentmain.getDocumentDate());
			
			// The parent line's state overrides the clubbed entry's own status: a NEW line gives
			// status 1 to every clubbed row, a REMOVED line gives 3, and only otherwise is the
			// entry's own status kept. The test compares enum ordinals, so reordering the
			// RecordStatus constants changes which branch matches.
			if (line.getState() == RecordStatus.NEW.ordinal()) {
				itemClubbings.setRecordStatus(1);
			} else if (line.getState() == RecordStatus.REMOVED.ordinal()) {
				itemClubbings.setRecordStatus(3);
			} else {
				itemClubbings.setRecordStatus(clubbedLineItem.getStatus());
			}
			lineItemClubbings.add(itemClubbings);

			for(AttributeViewModel attributeVM : clubbedLineItem.getAttributes()) {

				DocumentLineitemAttributeId docLineattributeId = new DocumentLineitemAttributeId();
				docLineattributeId.setAttributeCode(attributeVM.getCode());
				// Entry club position is the serial number just put into the clubbing key, which
				// links this attribute to the clubbed row created above within the same block and
				// line.
				docLineattributeId.setEntryClubPosition(itemClubbings.getId().getSrNo());
				docLineattributeId.setLineItemBlockNo(blockNo);
				docLineattributeId.setLineItemNo(line.getLineNo());
				// The cast keeps only the low eight bits, so a type of 300 would be stored as 44.
				docLineattributeId.setType((byte) attributeVM.getType());

				DocumentLineitemAttribute clubbedLineItemAttributes = new DocumentLineitemAttribute();
				clubbedLineItemAttributes.setId(docLineattributeId);
				int attributeTmp = 0;
				// A lookup value that is null or not a decimal integer, for example "A1", throws
				// an exception that is caught below, which leaves the stored lookup value at 0.
				try {
					attributeTmp = Integer.valueOf(attributeVM.getLookupValue());
				}
				catch (Exception e) {}
				clubbedLineItemAttributes.setAttributeLookupValue(attributeTmp);
				clubbedLineItemAttributes.setDocumentDate(documentmain.getDocumentDate());
				clubbedLineItemAttributes.setAttributeValue(attributeVM.getValue());
				clubbedLineItemAttributes.setAddToBatch(attributeVM.isAddToBatch());
				lineAttributes.add(clubbedLineItemAttributes);

			}

		}

	}

}
