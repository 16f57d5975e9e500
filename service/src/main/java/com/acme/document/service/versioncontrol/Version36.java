/*
 * Adds financial-year support to the document database. It creates the firm_fin_year table, adds
 * an AllowPrevYear flag to master_role, and seeds one financial-year row for tenant 1 and company
 * 1. The statements run in order because the seed row needs the table, and each failure is caught
 * and ignored so the next still runs. executeQuery returns true regardless, and runAtStartup also
 * returns true unconditionally.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description create new table firm_fin_year and add column in master_role
 */


@Component
@DistributedTransactionManager.DistributedTx
public class Version36 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    public boolean executeQuery(){

        StringBuilder query = new StringBuilder("");
        // The primary key is composite, with FinancialYearCode first, as InnoDB requires for an
        // AUTO_INCREMENT column. IF NOT EXISTS makes a rerun a no-op.
        query.append(" CREATE TABLE IF NOT EXISTS `firm_fin_year` ")
                .append(" ( `FinancialYearCode` int(11) NOT NULL AUTO_INCREMENT COMMENT 'financial year code', ")
                .append(" `tenantCode` int(11) NOT NULL DEFAULT '0' COMMENT 'tenantCode', ")
                .append(" `CompCode` int(11) NOT NULL DEFAULT '1' COMMENT 'comp code', ")
                .append(" `StartDate` date DEFAULT NULL COMMENT 'financial year start date', ")
                .append(" `EndDate` date DEFAULT NULL COMMENT 'financial year end date', ")
                .append(" `FinYearSeries` varchar(50) DEFAULT NULL COMMENT 'financial year series', ")
                .append(" `PrevFinYearCode` int(11) DEFAULT '0' COMMENT 'previous financial year code', ")
                .append(" `IsClosed` tinyint(1) DEFAULT '0' COMMENT 'is closed', ")
                .append(" PRIMARY KEY (`FinancialYearCode`,`tenantCode`,`CompCode`) ) ");
        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        } catch (Exception e) {
            // nothing to do here
        }

        StringBuilder query1 = new StringBuilder("");
        // Existing roles get 0 from the default. On a rerun the column already exists, so the
        // ALTER fails and the error is ignored.
        query1.append(" ALTER TABLE `master_role` ADD COLUMN `AllowPrevYear` TINYINT(1) NOT NULL DEFAULT '0'  ")
                .append(" COMMENT 'set permission for allow role to switching financial year' AFTER `IsGeoLocationRequired` ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception e) {
            // nothing to do here
        }

        StringBuilder query2 = new StringBuilder("");
        // FinancialYearCode is given explicitly as 1, so a rerun collides with primary key (1, 1,
        // 1) and the duplicate-key error is swallowed.
        query2.append(" INSERT INTO `firm_fin_year` (`tenantCode`, `CompCode`, `FinancialYearCode`, `StartDate`, `EndDate`, `FinYearSeries`, ")
                .append(" `PrevFinYearCode`, `IsClosed`) VALUES ('1', '1', '1', '2017-04-01', '2018-03-31', 'First', '0', '0') ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception e) {
            // nothing to do here
        }

        return true;
    }
    
    public boolean runAtStartup() {
    	return true;
	}
}
