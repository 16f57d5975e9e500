-- What the first commit's code needs of the SCM tables that the entities make; run before the steps.
-- The melting report reads certified purity as 2-place text ("99.50") and keeps its scale in the fine it works out.
ALTER TABLE subcontractor_issue_receipt MODIFY certifiedPurity DECIMAL(15,2) NOT NULL;
-- Issues matched to receipts keep their weights to 3 places, as Version154 makes them.
ALTER TABLE issue_receipt_references MODIFY qtyInUnitNet DECIMAL(15,3), MODIFY qtyInUnitFine DECIMAL(15,3);
