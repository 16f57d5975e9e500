CREATE TABLE IF NOT EXISTS `po_location_master` (
`CompCode` INT NOT NULL, `TenantCode` INT NOT NULL, `MasterCode` INT NOT NULL, `CancelFlag` TINYINT(1) NOT NULL DEFAULT 0,
`location` VARCHAR(20) NOT NULL DEFAULT '0', `action` VARCHAR(20) NOT NULL DEFAULT '0', `subLoc` VARCHAR(20) NOT NULL DEFAULT '0',
PRIMARY KEY (`CompCode`, `TenantCode`, `MasterCode`));
