-- What the first commit's code needs of the inventory tables that the entities make; run before the steps.
-- Quantities and weights keep 3 places (InventoryEffectMapper rounds them so; the steps' own tables keep them decimal(15,3)).
ALTER TABLE inventory_movement MODIFY qtyInPacking DECIMAL(15,3), MODIFY qtyInUnitGross DECIMAL(15,3), MODIFY qtyInUnitNet DECIMAL(15,3),
 MODIFY qtyInUnitFine DECIMAL(15,3), MODIFY freeQtyInPacking DECIMAL(15,3), MODIFY breakPackingQty DECIMAL(15,3), MODIFY breakQtyInUnitClubbed DECIMAL(15,3),
 MODIFY breakQtyInUnitGross DECIMAL(15,3), MODIFY breakQtyInUnitNet DECIMAL(15,3), MODIFY settledUnitQty DECIMAL(15,3), MODIFY entryFineWt DECIMAL(15,3),
 MODIFY clubbedItemQtyInPacking DECIMAL(15,3), MODIFY clubbedItemQtyInUnit DECIMAL(15,3);
ALTER TABLE inventory_batchstock MODIFY balQtyInPacking DECIMAL(15,3), MODIFY balQtyInUnitGross DECIMAL(15,3), MODIFY balQtyInUnitNet DECIMAL(15,3),
 MODIFY balQtyInUnitFine DECIMAL(15,3);
