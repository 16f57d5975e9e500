CREATE TABLE IF NOT EXISTS `saving_scheme_report_records` (
`OwnCode` BIGINT NOT NULL AUTO_INCREMENT, `TenantCode` INT NOT NULL, `CompCode` INT NOT NULL,
`CurrentStatus` VARCHAR(20) NOT NULL DEFAULT '', PRIMARY KEY (`OwnCode`));
