-- What the version migrations' SQL names on the document database and neither an entity nor an earlier step creates; run before the steps.
-- The document engine's copy of the tenant's firms (the common engine's tenant_firms layout).
CREATE TABLE IF NOT EXISTS tenant_firms (MasterCode INT NOT NULL, TenantCode INT NOT NULL, AddressLine1 VARCHAR(255), AddressLine2 VARCHAR(255),
 FirmName VARCHAR(255), FromDate DATE, LockDate DATE, ShortName VARCHAR(255), ToDate DATE, PRIMARY KEY (MasterCode, TenantCode));
-- A field's lookup filter as text (the view models' filterExpressionForLookup); the entity keeps its parts in picklist_filter.
ALTER TABLE master_field_definition ADD COLUMN IF NOT EXISTS FilterExpressionForLookup VARCHAR(500) NULL;
-- The document engine's copy of the modules' configuration questions (the common engine's key, the columns the steps fill).
CREATE TABLE IF NOT EXISTS module_config_question (ModuleCode INT NOT NULL, OwnCode INT NOT NULL, TenantCode INT NOT NULL DEFAULT 1, Question VARCHAR(255),
 DataType INT, EntryMode INT, EntryFormat VARCHAR(50), ChoiceList VARCHAR(500), LookupMasterType INT, AllowToChangeAtUserLevel TINYINT(1), ShortName VARCHAR(100),
 ApiToCall VARCHAR(255), DisplayValue VARCHAR(255), LookUpValue VARCHAR(255), PRIMARY KEY (ModuleCode, OwnCode, TenantCode));
-- The migrations' master types: they name CreationDateTime, leave out the application and tenant (1) and leave the flags the entity reads unset (false).
ALTER TABLE master_definition ADD COLUMN IF NOT EXISTS CreationDateTime DATETIME NULL, ALTER ApplicationCode SET DEFAULT 1, ALTER TenantCode SET DEFAULT 1,
 ALTER HasTreeFormat SET DEFAULT 0, ALTER IsClientSideDataStorage SET DEFAULT 0, ALTER IsServerSideForBrowse SET DEFAULT 0, ALTER IsStandardMaster SET DEFAULT 0;
-- Their fields: a lookup type of 0 names no master type (no foreign key); what they leave out is 0 or false, duplicates allowed.
ALTER TABLE master_field_definition DROP FOREIGN KEY IF EXISTS FK69v8ocj2j21w7xk62xw6yikkt, ALTER FieldLength SET DEFAULT 0, ALTER IsRequired SET DEFAULT 0,
 ALTER EntrySequenceNo SET DEFAULT 0, ALTER UIColumnNo SET DEFAULT 0, ALTER AllowNonAlphaNumericCharacter SET DEFAULT 0, ALTER AllowDuplicates SET DEFAULT 1,
 ALTER AddInFlatTable SET DEFAULT 0, ALTER IndexRequired SET DEFAULT 0, ALTER DecimalPlaces SET DEFAULT 0, ALTER GroupSequenceNo SET DEFAULT 0,
 ALTER CopyFromParent SET DEFAULT 0, ALTER Width SET DEFAULT 0, ALTER Fixed SET DEFAULT 0, ALTER ColumnMerge SET DEFAULT 0, ALTER ConfigurationLevel SET DEFAULT 0;
-- The messaging history keeps a row per write: OwnCode counts itself (Version22, Version49).
ALTER TABLE history_sms_mail_config MODIFY OwnCode BIGINT NOT NULL AUTO_INCREMENT, ADD KEY IF NOT EXISTS OwnCode (OwnCode);
-- Challans keep quantities and weights to 3 places (Version299 makes them decimal(15,3)).
ALTER TABLE pending_challan_details MODIFY QtyInPacking DECIMAL(15,3), MODIFY QtyInUnitGross DECIMAL(15,3), MODIFY QtyInUnitNet DECIMAL(15,3), MODIFY QtyInUnitFine DECIMAL(15,3),
 MODIFY UsedQtyInPacking DECIMAL(15,3), MODIFY UsedQtyInUnitGross DECIMAL(15,3), MODIFY UsedQtyInUnitNet DECIMAL(15,3), MODIFY UsedQtyInUnitFine DECIMAL(15,3),
 MODIFY RateFixPcs DECIMAL(15,3), MODIFY RateFixGrsWt DECIMAL(15,3), MODIFY RateFixNetWt DECIMAL(15,3), MODIFY RateFixFineWt DECIMAL(15,3);
ALTER TABLE pending_challan_adj_details MODIFY QtyInPacking DECIMAL(15,3), MODIFY QtyInUnitGross DECIMAL(15,3), MODIFY QtyInUnitNet DECIMAL(15,3), MODIFY QtyInUnitFine DECIMAL(15,3);
ALTER TABLE challan_rate_fix MODIFY PackingQty DECIMAL(15,3), MODIFY UnitQtyGrsWt DECIMAL(15,3), MODIFY UnitQtyNetWt DECIMAL(15,3), MODIFY UnitQtyFineWt DECIMAL(15,3);
