/*
 * Creates the permission tables modulewise_actions and modulewise_actions_details in the document
 * database, then seeds one "Allow All Locations" action for each of modules 44 and 47.
 * executeQuery sends every statement as native SQL through DocumentDataRepository inside one new
 * transaction on transactionManagerForDocument. A failure during table creation is swallowed so
 * the seeding still runs, and the two inserts rely on INSERT IGNORE so that running them again
 * does not fail.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version108 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW suspends any caller transaction and runs this step in its own, so its outcome
     * is kept apart from the caller's.
     */
    @Transactional(value="transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        // Both CREATE TABLE statements share one try block. If the first throws, for example
        // because the table already exists, the second is never attempted and control goes
        // straight on to the inserts.
        try {

            StringBuilder createActionsTableSql = new StringBuilder(" ");
            createActionsTableSql.append("   CREATE TABLE `modulewise_actions` (  ");
            createActionsTableSql.append("  `ApplicationCode` int(11) NOT NULL DEFAULT '1',  ");
            createActionsTableSql.append("  `TenantCode` int(11) NOT NULL DEFAULT '1',  ");
            createActionsTableSql.append("  `ModuleCode` int(11) NOT NULL,  ");
            createActionsTableSql.append("  `ActionCode` int(11) NOT NULL AUTO_INCREMENT,  ");
            createActionsTableSql.append("  `Action` varchar(45) NOT NULL,  ");
            createActionsTableSql.append("  `PermissionLevel` varchar(1) DEFAULT '1' COMMENT '1:role\n2:User',  ");
            createActionsTableSql.append("  `RestrictLocation` tinyint(1) DEFAULT '0' COMMENT '1 :true : location will not be available for selection\n0:false:location will be available to select',  ");
            createActionsTableSql.append("  PRIMARY KEY (`ActionCode`)  ");
            // AUTO_INCREMENT=8 sets the next generated ActionCode. The rows inserted below with
            // explicit codes 1 and 2 are still accepted.
            createActionsTableSql.append("  ) ENGINE=InnoDB AUTO_INCREMENT=8 DEFAULT CHARSET=latin1  ");

            documentDataRepository.createSQLQuery(createActionsTableSql.toString()).executeUpdate();


            // This must run after the actions table exists, because the ByAction foreign key
            // references modulewise_actions.ActionCode.
            StringBuilder createActionsDetailsTableSql = new StringBuilder(" ");
            createActionsDetailsTableSql.append("  CREATE TABLE `modulewise_actions_details` (  ");
            createActionsDetailsTableSql.append("  `OwnCode` int(11) NOT NULL AUTO_INCREMENT,  ");
            createActionsDetailsTableSql.append("  `ApplicationCode` int(11) NOT NULL DEFAULT '1',  ");
            createActionsDetailsTableSql.append("  `TenantCode` int(11) NOT NULL,  ");
            createActionsDetailsTableSql.append("  `UserCode` int(11) NOT NULL DEFAULT '0',  ");
            createActionsDetailsTableSql.append("  `RoleCode` int(11) NOT NULL DEFAULT '0',  ");
            createActionsDetailsTableSql.append("  `LocationCode` int(11) NOT NULL DEFAULT '0',  ");
            createActionsDetailsTableSql.append("  `ActionCode` int(11) NOT NULL,  ");
            createActionsDetailsTableSql.append("  `ActionValue` tinyint(1) DEFAULT '0',  ");
            createActionsDetailsTableSql.append("  PRIMARY KEY (`OwnCode`),  ");
            createActionsDetailsTableSql.append("  KEY `ByAction_idx` (`ActionCode`),  ");
            // NO ACTION means an action cannot be deleted or renumbered while a detail row still
            // points at it.
            createActionsDetailsTableSql.append("  CONSTRAINT `ByAction` FOREIGN KEY (`ActionCode`) REFERENCES `modulewise_actions` (`ActionCode`) ON DELETE NO ACTION ON UPDATE NO ACTION  ");
            createActionsDetailsTableSql.append("  ) ENGINE=InnoDB AUTO_INCREMENT=35 DEFAULT CHARSET=latin1  ");

            documentDataRepository.createSQLQuery(createActionsDetailsTableSql.toString()).executeUpdate();
        }
        catch (Exception e) {
            // failures while creating the tables are ignored
        }

        // ActionCode 1 is given explicitly and is the primary key, so on a rerun INSERT IGNORE
        // skips the row instead of raising a duplicate-key error. By the column comments above,
        // PermissionLevel 1 means role level and RestrictLocation 1 keeps location out of
        // selection.
        StringBuilder insertAllowAllLocationsModule44Sql = new StringBuilder(" ");
        insertAllowAllLocationsModule44Sql.append(" INSERT IGNORE INTO `modulewise_actions` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `ActionCode`, `Action`, `PermissionLevel`, `RestrictLocation`) VALUES ('1', '1', '44', '1', 'Allow All Locations', '1', '1') ");

        // This call sits outside the try block, so a failure here propagates out of executeQuery
        // and the method does not return true.
        documentDataRepository.createSQLQuery(insertAllowAllLocationsModule44Sql.toString()).executeUpdate();

        // The same row for module 47, under ActionCode 2.
        StringBuilder insertAllowAllLocationsModule47Sql = new StringBuilder(" ");
        insertAllowAllLocationsModule47Sql.append(" INSERT IGNORE INTO `modulewise_actions` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `ActionCode`, `Action`, `PermissionLevel`, `RestrictLocation`) VALUES ('1', '1', '47', '2', 'Allow All Locations', '1', '1') ");

        documentDataRepository.createSQLQuery(insertAllowAllLocationsModule47Sql.toString()).executeUpdate();

        return true;
    }
}
