/*
 * Registers report-column metadata in a MySQL database through the document repository: twenty-two
 * rows in report_columns_master (OwnCode 9162 to 9183) and two rows in report_columns_type
 * (OwnCode 14 and 15). The single method runs each statement as its own native SQL update, in a
 * fixed order, inside one new transaction from the document transaction manager. Every statement
 * has its own try/catch that discards any exception, so one failing row does not stop the ones
 * after it. The method returns true whatever happened.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring bean whose only state is the injected repository below; every call to executeQuery
 * issues the same fixed statements.
 */
@Component
    public class Version238 implements VersionControlable {


        /**
         * Every statement in executeQuery goes through this repository, so all rows land in the
         * database behind it.
         */
        @Autowired private DocumentDataRepository documentDataRepository;

        /**
         * REQUIRES_NEW makes Spring suspend any caller transaction and open a fresh one on the
         * transactionManagerForDocument bean, so these inserts commit or roll back apart from the
         * caller's work.
         */
        @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
        public boolean executeQuery( ) {

            // Report Columns Master
            String customerKycColumnSql = " INSERT IGNORE into `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) values('9162','6','Cutomer KYC Document','6','1','0','1','1','','3','60','1','CustomerKYCDetail','0') ";


            // INSERT IGNORE makes MySQL skip a row that would duplicate an existing unique key
            // instead of raising an error, so running this version again leaves such rows as they
            // are.
            try {
                // The empty catch below discards any exception from building or running the
                // statement, and control moves straight on to the next insert.
                documentDataRepository.createSQLQuery(customerKycColumnSql.toString()).executeUpdate();
            }
            catch(Exception e) {}



            // Every heading containing "Date" in this method (9163, 9167, 9168 to 9170, 9178,
            // 9181) gets DataType '3', while every other column uses '1'.
            String originalLabelingDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9163','6','original Labeling Date','6','3','0','13','1','','3','60','1','originalLabelingDate','0') ";

            try {
                documentDataRepository.createSQLQuery(originalLabelingDateSql.toString()).executeUpdate();
            }
            catch (Exception e) {}


            // Rows 9163 to 9167 share Level '13'; row 9162 above is the only one with Level '1'.
            String labelSoldBillNoSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9164','6','Label Sold Bill No','6','1','0','13','1','','3','60','1','labelsoldBillNo','0'); ";

            try{
                documentDataRepository.createSQLQuery(labelSoldBillNoSql.toString()).executeUpdate();
            }
            catch (Exception e) {}


            // Apart from OwnCode, heading, DataType, Level and ColumnName, each
            // report_columns_master row repeats the same values: ColumnTypeCode '6',
            // ColumnControlWidth '6', DecimalPoint '0', EntryMode '1', an empty ChoiceList, Width
            // '3', Length '60', EntryStatus '1' and LookupMasterType '0'.
            String labelSoldBranchSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9165','6','Label Sold branch','6','1','0','13','1','','3','60','1','labelSoldBranch','0')  ";


            try {
                documentDataRepository.createSQLQuery(labelSoldBranchSql.toString()).executeUpdate();
            }
            catch(Exception e)  {}

            // Each statement is a fixed literal with no bound parameters, so changing a value
            // means editing the SQL string itself.
            String stockStatusSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9166','6','Stock Status','6','1','0','13','1','','3','60','1','stockstatus','0') ";

            try {
                documentDataRepository.createSQLQuery(stockStatusSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // Last row of the first group; OwnCodes 9162 to 9167 run without gaps, and the later
            // groups continue from 9168.
            String labelSoldDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9167','6','Label Sold Date','6','3','0','13','1','','3','60','1','labelSoldDate','0') ";

            try {
                documentDataRepository.createSQLQuery(labelSoldDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // Reports Columns Type

            String savingSchemeTypeSql = " INSERT IGNORE into `report_columns_type` (`OwnCode`, `TypeOfColumns`, `LevelOfReport`) values('14','Saving Scheme Field','1') ";

            // The two report_columns_type rows are inserted before the master rows with Level '14'
            // and '15'; their OwnCode values 14 and 15 are the same numbers as those Level values.
            try {
                documentDataRepository.createSQLQuery(savingSchemeTypeSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // If OwnCode 15 already exists under a unique key, INSERT IGNORE leaves the existing
            // row and its TypeOfColumns text untouched rather than overwriting it.
            String orderTypeSql = " INSERT IGNORE into `report_columns_type` (`OwnCode`, `TypeOfColumns`, `LevelOfReport`) values('15','Order Field','1') ";

            try {
                documentDataRepository.createSQLQuery(orderTypeSql.toString()).executeUpdate();
            }
            catch(Exception e){}


            // Report Columns Master Second

            String joiningDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9168','6','Joining Date','6','3','0','14','1','','3','60','1','joiningDate','0') ";

            // Rows 9168 to 9180 all carry Level '14', the same number as the 'Saving Scheme Field'
            // type row inserted just above.
            try {
                documentDataRepository.createSQLQuery(joiningDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String maturityDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9169','6','Maturity Date','6','3','0','14','1','','3','60','1','maturityDate','0') ";

            try {
                documentDataRepository.createSQLQuery(maturityDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // Three date headings in a row (9168 to 9170) all use DataType '3'.
            String effectiveMaturityDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9170','6','Effective Maturity Date','6','3','0','14','1','','3','60','1','effectiveMaturityDate','0') ";

            try {
                documentDataRepository.createSQLQuery(effectiveMaturityDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // The installment amount still uses DataType '1' and DecimalPoint '0', like every
            // non-date column here.
            String originalInstallmentAmountSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9171','6','Original Installment Amount','6','1','0','14','1','','3','60','1','originalInstallmentAmount','0') ";

            try {
                documentDataRepository.createSQLQuery(originalInstallmentAmountSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String bankNameSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9172','6','Bank Name','6','1','0','14','1','','3','60','1','bankName','0') ";

            try {
                documentDataRepository.createSQLQuery(bankNameSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String bankBranchSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9173','6','Bank Branch','6','1','0','14','1','','3','60','1','bankBranch','0')  ";

            try {
                documentDataRepository.createSQLQuery(bankBranchSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // ColumnName keeps the uppercase acronym as written ('IFSCCode', and 'MICRCode'
            // below), unlike the camelCase names around it, and is stored with exactly that
            // spelling.
            String ifscCodeSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9174','6','IFSC Code','6','1','0','14','1','','3','60','1','IFSCCode','0') ";

            try {
                documentDataRepository.createSQLQuery(ifscCodeSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String micrCodeSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9175','6','MICR Code','6','1','0','14','1','','3','60','1','MICRCode','0') ";

            try {
                documentDataRepository.createSQLQuery(micrCodeSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String nomineeNameSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9176','6','Nominee Name','6','1','0','14','1','','3','60','1','nomineeName','0') ";

            try {
                documentDataRepository.createSQLQuery(nomineeNameSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String nomineePanNoSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9177','6','Nominee Pan No','6','1','0','14','1','','3','60','1','nomineePanNo','0') ";

            try {
                documentDataRepository.createSQLQuery(nomineePanNoSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // The bill date uses DataType '3' like the other date headings; the bill number after
            // it uses '1'.
            String schemeBillDateSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9178','6','Scheme Bill Date','6','3','0','14','1','','3','60','1','schemeBillDate','0') ";

            try {
                documentDataRepository.createSQLQuery(schemeBillDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String schemeBillNoSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9179','6','Scheme Bill No','6','1','0','14','1','','3','60','1','schemeBillNo','0') ";

            try {
                documentDataRepository.createSQLQuery(schemeBillNoSql.toString()).executeUpdate();
            }
            catch(Exception e) {}



            // Last of the Level '14' rows; the group that follows uses Level '15'.
            String originalBranchSql = " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9180','6','Original Branch','6','1','0','14','1','','3','60','1','originalBranch','0') ";

            try {
                documentDataRepository.createSQLQuery(originalBranchSql.toString()).executeUpdate();
            }
            catch (Exception e) {}


            // Report Columns Master

            String orderDateSql= " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9181','6','Order Date','6','3','0','15','1','','3','60','1','orderDate','0') ";

            // Rows 9181 to 9183 carry Level '15', matching the OwnCode of the 'Order Field' type
            // row.
            try {
                documentDataRepository.createSQLQuery(orderDateSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            String orderBranchSql= " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9182','6','Order Branch','6','1','0','15','1','','3','60','1','orderBranch','0') ";

            try {
                documentDataRepository.createSQLQuery(orderBranchSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // Final statement; after it the method returns without checking whether any of the
            // twenty-four statements took effect.
            String orderRateFreezeStatusSql= " INSERT IGNORE INTO `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) VALUES('9183','6','Order Rate Freeze Status','6','1','0','15','1','','3','60','1','orderFreezeSattus','0') ";

            try {
                documentDataRepository.createSQLQuery(orderRateFreezeStatusSql.toString()).executeUpdate();
            }
            catch(Exception e) {}


            // Returns true even when every statement above threw, so the result carries no success
            // signal.
            return true;
        }
    }
