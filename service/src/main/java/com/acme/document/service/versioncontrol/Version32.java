/*
 * Applies one upgrade step to the document database: it registers a report module, adds a menu
 * entry that points at it, and adds a Provider column to ornament_insurance_details. executeQuery
 * sends three native SQL statements through the repository in a fixed order, each in its own try
 * block. A failing statement is skipped and the rest still run, and the result is true whatever
 * happens.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description Adds the ornament insurance details report module and menu entry, and a Provider column
 */


@Component
public class Version32 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW opens a fresh transaction on the document transaction manager for this call and
     * suspends any caller transaction, so these statements commit or roll back apart from it.
     */
    @Transactional(value="transactionManagerForDocument",readOnly =false,propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery(){
        StringBuilder query = new StringBuilder("");
        // This is a plain INSERT, not INSERT IGNORE, so a rerun that hits an existing key throws,
        // and the catch below discards that error.
        query.append(" INSERT INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        query.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
        query.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
        query.append(" `CreationDateTime`, `Description`) VALUES ('1', '1', '328', 'ornamentInsuredDetails', 'Ornament Insured Details', '1', '', '0', '', '', ");
        query.append(" 'components/ornamentInsuredDetails/insuredDetails', 'ornamentInsuredDetailsCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', '2018-03-03 01:01:01', 'Ornament Insurance Details') ");
        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch (Exception ignored){
            //nothing to do here
        }

        StringBuilder query1 = new StringBuilder("");
        // The menu row's moduleCode '328' matches the ModuleCode inserted above, which is why the
        // module statement runs first.
        query1.append(" INSERT INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
        query1.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        query1.append(" VALUES ('1', '1', '5462', 'Ornament Insurance Details Report', 'Ornament Insurance Details Report', '0', '0', '0', ");
        query1.append(" '1', '0', '', '', '328', '', '0') ");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        }catch (Exception ignored){
            //nothing to do here
        }

        StringBuilder query2 = new StringBuilder("");
        query2.append(" ALTER TABLE `ornament_insurance_details` ");
        // The column is NOT NULL with no DEFAULT, so MySQL fills existing rows with 0. If the
        // column already exists, the statement fails and the error is ignored.
        query2.append(" ADD COLUMN `Provider` INT(11) NOT NULL AFTER `DateTime` ");

        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception e) {
            //nothing to do here
        }


        return true;
    }
}
