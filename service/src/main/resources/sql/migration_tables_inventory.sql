-- What the first commit's code needs of the inventory tables that the entities make; run before the steps.
-- Quantities and weights keep 3 places (InventoryEffectMapper rounds them so; the steps' own tables keep them decimal(15,3)).
ALTER TABLE inventory_movement MODIFY qtyInPacking DECIMAL(15,3), MODIFY qtyInUnitGross DECIMAL(15,3), MODIFY qtyInUnitNet DECIMAL(15,3),
 MODIFY qtyInUnitFine DECIMAL(15,3), MODIFY freeQtyInPacking DECIMAL(15,3), MODIFY breakPackingQty DECIMAL(15,3), MODIFY breakQtyInUnitClubbed DECIMAL(15,3),
 MODIFY breakQtyInUnitGross DECIMAL(15,3), MODIFY breakQtyInUnitNet DECIMAL(15,3), MODIFY settledUnitQty DECIMAL(15,3), MODIFY entryFineWt DECIMAL(15,3),
 MODIFY clubbedItemQtyInPacking DECIMAL(15,3), MODIFY clubbedItemQtyInUnit DECIMAL(15,3);
ALTER TABLE inventory_batchstock MODIFY balQtyInPacking DECIMAL(15,3), MODIFY balQtyInUnitGross DECIMAL(15,3), MODIFY balQtyInUnitNet DECIMAL(15,3),
 MODIFY balQtyInUnitFine DECIMAL(15,3);
-- Weight limits and ranges keep 3 places, as Version27 and Version42 make them.
ALTER TABLE item_type_master MODIFY wtErrorLimit DECIMAL(8,3), MODIFY labelingErrorLimit DECIMAL(8,3);
ALTER TABLE purity_and_weight_rangewise_labour_rates MODIFY fromWt DECIMAL(9,3), MODIFY toWt DECIMAL(9,3), MODIFY wastageRate DECIMAL(9,3);
