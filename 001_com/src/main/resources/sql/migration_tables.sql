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
