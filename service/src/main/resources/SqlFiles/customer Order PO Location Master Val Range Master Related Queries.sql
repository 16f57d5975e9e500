CREATE TABLE IF NOT EXISTS `po_location_master` (
`cCode` INT NOT NULL, `tCode` INT NOT NULL, `mCode` INT NOT NULL, `cancel` TINYINT(1) NOT NULL DEFAULT 0,
`location` VARCHAR(20) NOT NULL DEFAULT '0', `action` VARCHAR(20) NOT NULL DEFAULT '0', `subLoc` VARCHAR(20) NOT NULL DEFAULT '0',
PRIMARY KEY (`cCode`, `tCode`, `mCode`));
CREATE TABLE IF NOT EXISTS `value_range_master` (
`TenantCode` INT NOT NULL, `CompCode` INT NOT NULL, `MasterCode` INT NOT NULL, `ItemCode` INT NOT NULL DEFAULT 0,
`FromValue` DOUBLE, `ToValue` DOUBLE, `ExactValue` DOUBLE, `CancelFlag` TINYINT(1) NOT NULL DEFAULT 0,
PRIMARY KEY (`TenantCode`, `CompCode`, `MasterCode`));
