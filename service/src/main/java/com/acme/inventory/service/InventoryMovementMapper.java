/*
 * Copies the keys, item, location, batch, reference and quantity fields of a stored movement into
 * a new movement entity and tags it with the operation the caller is performing. Any other field
 * of the entity keeps whatever value a new entity starts with.
 */
package com.acme.inventory.service;

import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.inventory.core.persistence.document.InventoryMovement;

import org.springframework.stereotype.Component;

/**
 * Turns a stored inventory movement back into the form that validation and voucher generation work on.
 */
@Component
public class InventoryMovementMapper {

	public InventoryMovementEntity mapToInventoryEntity(InventoryMovement m, OperationType operation) {
		InventoryMovementEntity e = new InventoryMovementEntity();
		e.setOwnCode(m.getOwnCode());
		e.setTenantCode(m.getTenantCode());
		e.setCompCode(m.getCompCode());
		e.setDocumentOwnCode(m.getDocumentOwnCode());
		e.setVoucherOwnCode(m.getVoucherOwnCode());
		e.setLineItemBlockNo(m.getLineItemBlockNo());
		e.setLineItemNo(m.getLineItemNo());
		e.setSequenceNo(m.getSequenceNo());
		e.setTransactionType(TransactionType.getTransactionType(m.getTransactionType()));
		// The stored club position is used as an index into the enum's declared constants, so it
		// must lie between 0 and the constant count less one; for example, a stored 1 gives the
		// second constant.
		e.setEntryClubPosition(EntryClubPosition.values()[m.getEntryClubPosition()]);
		e.setItemCode(m.getItemCode());
		e.setScmItemCode(m.getScmItemCode());
		e.setLocationCode(m.getLocationCode());
		e.setBatchCode(m.getBatchCode());
		e.setInventoryReferenceCode(m.getInventoryReferenceCode());
		e.setQtyInPacking(m.getQtyInPacking());
		e.setQtyInUnitGross(m.getQtyInUnitGross());
		e.setQtyInUnitNet(m.getQtyInUnitNet());
		e.setOperarationType(operation);
		return e;
	}
}
