/*
 * Adds trading-group reporting storage to the accounting store and adjusts one module route in the
 * document store. executeQuery calls the accounting step first and the document step second. Each
 * step wraps its statements in its own try, so a failure in the accounting work does not stop the
 * route update, and executeQuery returns true once both calls finish. The accounting step creates
 * four trading_group_* tables and autono_generator only when they are absent, then adds a settings
 * column whose duplicate-column error on a rerun is swallowed.
 */
package com.acme.document.service.versioncontrol;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version253 implements VersionControlable
{

    @Autowired
    private AccountingDataRepository accountingDataRepository;

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        try{
            executeQueryForAccounting();
            executeQueryForDocument();
        }catch(Exception ignore){
        }
        return true;
    }

    @Transactional(value = "transactionManagerForAccount", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForAccounting() {
        // The five CREATE TABLE IF NOT EXISTS statements come first and the unguarded ALTER comes
        // last. All six share one try, so a statement that throws skips everything after it.
        // Putting the only statement expected to fail on a rerun at the end means no table
        // creation is skipped.
        try{
            String query="";

            // Report header rows. OwnCode auto-increments and leads the nine-column primary key,
            // which InnoDB requires of an AUTO_INCREMENT column. The key also spans year, tenant,
            // company, ReportId, group, date range and location. WeightType takes the codes in its
            // column comment and defaults to 1.
            query=" CREATE TABLE IF NOT EXISTS `trading_group_details` ( " +
                    "`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT COMMENT 'Auto Increment',  " +
                    "`FinYearCode` INT(4) NOT NULL DEFAULT '1', " +
                    "`TenantCode` INT(11) NOT NULL DEFAULT '1' COMMENT 'Acme Customer Code', " +
                    "`CompCode` INT(11) NOT NULL DEFAULT '1' COMMENT 'Firm Code', " +
                    "`ReportId` INT(11) NOT NULL DEFAULT '0' COMMENT 'Unique Key', " +
                    "`TradGroupCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Trading Account Group Code', " +
                    "`FromDate` DATE NOT NULL," +
                    "`ToDate` DATE NOT NULL, " +
                    "`LocationCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Location Of Generated Report', " +
                    "`WeightType` TINYINT(4) NOT NULL DEFAULT '1' COMMENT '1-Pcs,2-GrWt,3-NetWt,4-FineWt', " +
                    "`PreAvgRate` DECIMAL(11,2) NOT NULL DEFAULT '0.00', " +
                    "`CurAvgRate` DECIMAL(11,2) NOT NULL DEFAULT '0.00', " +
                    "`RecPresentFlag` TINYINT(2) NOT NULL DEFAULT '0', " +
                    "`RecValDoneFlag` TINYINT(2) NOT NULL DEFAULT '0', " +
                    "`StorePerFlag` TINYINT(2) DEFAULT '0', " +
                    "`CreationDateTime` DATETIME DEFAULT NULL," +
                    "`UserCode` INT(11) DEFAULT '0', " +
                    "PRIMARY KEY (`OwnCode`,`FinYearCode`,`TenantCode`,`CompCode`,`ReportId`,`TradGroupCode`, " +
                    "`FromDate`,`ToDate`,`LocationCode`) " +
                    " ) ENGINE=INNODB DEFAULT CHARSET=latin1 ";
            accountingDataRepository.createSQLQuery(query).executeUpdate();

            // Line rows for a report, matched to it through ReportId and TradGroupCode columns,
            // not a declared foreign key. ExpIncomeFlag and Type take the codes listed in their
            // column comments. Current and previous weight/amount pairs sit side by side.
            query=" CREATE TABLE IF NOT EXISTS `trading_group_accounts_details` ( " +
                    " `OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT, " +
                    "`ReportId` INT(11) NOT NULL DEFAULT '0'," +
                    "`TradGroupCode` INT(11) NOT NULL DEFAULT '0', " +
                    "`ExpIncomeFlag` TINYINT(2) NOT NULL DEFAULT '0' COMMENT '1- Expenses, 2- Income', " +
                    "`Type` INT(11) NOT NULL DEFAULT '0' COMMENT  '1-OpeningStk,2-ClosingStk,3-Account,4-GoldsmithRec,5-GoldsmithIssue,6-MeltingLoss,7-Profit/Loss', " +
                    "`Particular` VARCHAR(400) NOT NULL," +
                    "`TradAccCode` INT(11) NOT NULL DEFAULT '0', " +
                    "`CurWeight` DECIMAL(11,3) NOT NULL DEFAULT '0.000', " +
                    "`CurAmt` DECIMAL(15,2) NOT NULL DEFAULT '0.00', " +
                    "`PreWeight` DECIMAL(11,3) NOT NULL DEFAULT '0.000', " +
                    "`PreAmt` DECIMAL(15,2) NOT NULL DEFAULT '0.00',PRIMARY KEY (`OwnCode`) " +
                    ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            accountingDataRepository.createSQLQuery(query).executeUpdate();

            // Links a receiving group to an issuing group within a report, holding the received
            // quantity and the issue average rate.
            query=" CREATE TABLE IF NOT EXISTS `trading_group_receipt_ref` ( " +
                    "`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT COMMENT 'Auto Increment', " +
                    "`ReportId` INT(11) NOT NULL DEFAULT '0' COMMENT 'Unique Key', " +
                    "`RecGroupCode` INT(11) NOT NULL DEFAULT '0' COMMENT 'Trading Account Group Code', " +
                    "`IssueGroupCode` INT(11) NOT NULL DEFAULT '0', " +
                    "`RecQty` DECIMAL(11,3) NOT NULL DEFAULT '0.000', " +
                    "`IssueAvgRate` DECIMAL(11,2) NOT NULL DEFAULT '0.00', " +
                    "`ReferenceFlag` TINYINT(2) DEFAULT '0',PRIMARY KEY (`OwnCode`) " +
                    ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            accountingDataRepository.createSQLQuery(query).executeUpdate();

            // Holds per-account purchase weight and amount for a group within a report, using the
            // same WeightType default of 1 as the header table.
            query=" CREATE TABLE IF NOT EXISTS `trading_group_pur_rate_details` ( " +
                    "`OwnCode` BIGINT(20) NOT NULL AUTO_INCREMENT, " +
                    "`ReportId` INT(11) NOT NULL DEFAULT '0'," +
                    "`TradGroupCode` INT(11) NOT NULL DEFAULT '0', " +
                    "`TradAccCode` INT(11) NOT NULL DEFAULT '0'," +
                    "`Particular` VARCHAR(400) NOT NULL, " +
                    "`Weight` DECIMAL(11,3) NOT NULL DEFAULT '0.000', " +
                    "`Amount` DECIMAL(15,2) NOT NULL DEFAULT '0.00', " +
                    "`WeightType` TINYINT(4) NOT NULL DEFAULT '1', PRIMARY KEY (`OwnCode`)  ) " +
                    "ENGINE=INNODB DEFAULT CHARSET=latin1";
            accountingDataRepository.createSQLQuery(query).executeUpdate();

            // The composite key of company, tenant and three string keys holds one OwnCode per
            // combination. Key1 to Key3 are NOT NULL, so every key part must be supplied.
            query=" CREATE TABLE IF NOT EXISTS `autono_generator` ( " +
                    "`CompCode` INT(11) NOT NULL,`TenantCode` INT(11) NOT NULL, " +
                    "`Key1` VARCHAR(20) NOT NULL,`Key2` VARCHAR(20) NOT NULL, " +
                    "`Key3` VARCHAR(20) NOT NULL,`OwnCode` INT(11) DEFAULT '0', " +
                    "PRIMARY KEY (`CompCode`,`TenantCode`,`Key1`,`Key2`,`Key3`) " +
                    ") ENGINE=INNODB DEFAULT CHARSET=latin1";
            accountingDataRepository.createSQLQuery(query).executeUpdate();

            // The column is added as nullable with a default of 0, so existing settings rows read
            // 0 while later writes may store NULL.
            query="ALTER TABLE `trading_account_settings` ADD COLUMN  `ItemAccGrpCodeForRecVal` INT(11) DEFAULT 0 NULL ";
            accountingDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception ignore){
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private boolean executeQueryForDocument() {
        try{
            String query="";
            // Rewrites Options for ModuleCode 349 in every tenant, since the WHERE clause has no
            // TenantCode condition. Running it again writes the same value, so a rerun changes
            // nothing.
            query=" UPDATE `modules` SET `Options` =  '/:combinedExpAndIncome/:mainGrpCode/:locationName/:mainGrpNm/:fromDate/:toDate/:reportId?popup' WHERE `ModuleCode` = 349";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception ignore){
        }
        return true;
    }

}
