/*
 * Changes the document database for a KYC report. It gives person_documents a five-column primary
 * key, then registers module 415 and menu entry 5554, which points to it. Each statement sits in
 * its own try block that drops any exception, so a failing statement does not stop the next, and
 * the method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version142 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder alterTable = new StringBuilder("");
        // Fails if person_documents already has a primary key or holds duplicate values in these
        // columns; that error is discarded.
        alterTable.append(" ALTER TABLE `person_documents` ADD PRIMARY KEY (`TenantCode`, `CompCode`, `MasterCode`, `KYCDocTypeCode`, `MasterType`) ");
        try {
            documentDataRepository.createSQLQuery(alterTable.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder module = new StringBuilder("");
        // A plain INSERT, not INSERT IGNORE: if the row's key already exists, an error is raised
        // and the catch discards it, so the menu insert still runs.
        module.append(" INSERT INTO `modules` (`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `bundleName`, ");
        module.append(" `engineCode`, `categoryCode`, `IsActive`, `Description`,`ParentModule` ) VALUES ('415', 'CompleteKycReport', 'Complete Kyc Report', '', '', '', ");
        module.append(" 'components/completeKycRpt/completeKyc', '', 'completeKycCtrl', '1', 'reports', '0', '0', '0', 'Complete Kyc Report','0' ) ");
        try {
            documentDataRepository.createSQLQuery(module.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menu1 = new StringBuilder("");
        // Its moduleCode '415' names the module inserted just above, so this statement runs
        // second.
        menu1.append(" INSERT INTO `menu` (`OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('5554' ");
        menu1.append(" , 'Complete Kyc Report', 'Complete Kyc Report', '1', '', '', '415', '', '1') ");
        try {
            documentDataRepository.createSQLQuery(menu1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
