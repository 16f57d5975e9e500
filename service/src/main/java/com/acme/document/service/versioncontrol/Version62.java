/*
 * Makes several document-database changes in sequence. It registers module 359, a customer metal
 * register report, and adds menu entry 5483 to open it. It renames master type 902 to Sales
 * Commission Type, widens master_field_definition.InputMask, and then sets a new mask on field 1
 * of that master. Each statement has its own empty catch, so one failure does not stop the rest
 * and the method returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version62 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
//        Module Insert Script

        StringBuilder query1 = new StringBuilder("");
        // There is no column list, so the values bind to the table's columns by position, and the
        // statement fails silently if the modules table's column count or order differs.
        query1.append(" INSERT IGNORE INTO `modules` VALUES ( 1, 1, 359, 'stateForCustomerMetalPendingOrders', ")
                .append(" 'State For Customer Metal Register', 1, '/:orderNo/:detailFlag/:custName?popup/:showFlag', ")
                .append(" 0, '', '', 'components/orderStatus/templates/stateForcustomerGoldRegister', '',  ")
                .append(" 'stateForcustomerGoldRegisterCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, ")
                .append(" 'State For Customer Metal Register', (NULL), (NULL) ) ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Menu Insert Script

        StringBuilder query2 = new StringBuilder("");
        // moduleOptions passes {"showFlag":false} to module 359, whose Options route declares a
        // :showFlag parameter.
        query2.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`,  ")
                .append(" `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, ")
                .append(" `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('1', '1', '5483', ")
                .append(" 'Gold Deposit Register Details', 'Gold Deposit Register Details', '0', '0', '0', '1', '0',  ")
                .append(" '', '', '359', '{\"showFlag\":false}', '0') ");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Sales Commission Type Master Update Script

        StringBuilder query3 = new StringBuilder("");
        // Only the row for ApplicationCode 1 and TenantCode 1 is renamed; other tenants keep their
        // master name.
        query3.append(" UPDATE `master_definition` SET `Name` = 'Sales Commission Type' WHERE `ApplicationCode` = '1' ")
                .append(" AND `TenantCode` = '1' AND `MasterType` = '902' ");
        try {
            documentDataRepository.createSQLQuery(query3.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Sales Commission Type Master Field Code Input Mask Update Script

        StringBuilder query4 = new StringBuilder("");
        // Runs before query5, so the column is VARCHAR(100) and can hold the 80-character mask
        // written there; it also makes the column nullable with utf8_general_ci collation.
        query4.append(" ALTER TABLE `master_field_definition` CHANGE `InputMask` `InputMask` VARCHAR(100) ")
                .append(" CHARSET utf8 COLLATE utf8_general_ci NULL ");
        try {

            documentDataRepository.createSQLQuery(query4.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Sales Commission Type Master Field Code Update Script

        StringBuilder query5 = new StringBuilder("");
        // The mask is 40 two-character w? and s? pairs, 80 characters in all.
        query5.append(" UPDATE `master_field_definition` SET `InputMask` =  ")
                .append(" 'w?w?w?w?w?w?w?w?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?w?w?w?w?s?w?w?s?w?w?s?w?w?s?w?w?s?'  ")
                .append(" WHERE `ApplicationCode` = '1' AND `TenantCode` = '1' AND `MasterType` = '902' AND `FieldNo` = '1' ");
        try {
            documentDataRepository.createSQLQuery(query5.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
