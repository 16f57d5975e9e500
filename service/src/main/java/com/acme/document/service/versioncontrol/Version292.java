/*
 * Registers a report screen by inserting one row into the modules table and a matching row into
 * the menu table, both through the document repository. The menu row points at the module through
 * moduleCode 585, which matches the module row's ModuleCode, so the module row is inserted first.
 * Both statements use INSERT IGNORE, so in MySQL a row whose key already exists is skipped without
 * an error, and a rerun adds nothing. The caller gets false if either insert throws and true
 * otherwise.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * A Spring bean found by component scanning. It keeps no state of its own besides the injected
 * document repository.
 */
@Component
public class Version292 implements VersionControlable {
    @Autowired
    DocumentDataRepository documentDataRepository;


    /**
     * Annotated to run in a new transaction on the document transaction manager. Any transaction
     * the caller has open is suspended, so a rollback here leaves the caller's work alone.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        String query = " INSERT IGNORE INTO modules(ApplicationCode, TenantCode, ModuleCode, Name, Title, ModuleType, Options,  TakeOptionsFromRoute, Events, EventsConsumed, Template, HelpTemplate, Controller, OpenInNewTab,  AllowMultipleTabs, ParentModule, routeRequired, bundleName, engineCode, categoryCode, TagsRequired,  CommentsRequired, AttachmentsRequired, IsActive, CreationDateTime, Description, Security, Action) values('1', '1', '585', 'savingSchemeDatewiseSummaryReport', 'Saving Scheme Datewise Summary Report', '1',  '?popup&modalClass', '0', '', '', 'components/savingSchemeReports/templates/gtsSavingSchemeDatewiseSummaryRpt', '',  'gtsSavingSchemeDatewiseSummaryRptCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0',  '2018-01-01 01:01:01', 'Saving Scheme Datewise Summary Report', '0', NULL) ";
        // Each insert has its own try, so a failure here is printed and false is returned before
        // the menu insert runs.
        try {
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
            System.out.println("In 1st=>");
            e.printStackTrace();
            return false;
        }
        // OwnCode 105 is this menu entry's own code. The moduleOptions JSON carries the same popup
        // and modalClass settings as the module row's Options string '?popup&modalClass', written
        // as popup true and modalClass 1.
        query = " INSERT IGNORE INTO menu(ApplicationCode, TenantCode, OwnCode, MenuName, MenuDescription, MenuCode,  ParentMenuOwnCode, MenuLevelNo, OpenInNewTab, AllowMultipleInstances, NonAngularURL, Type, moduleCode,  moduleOptions, SequenceNo) values('1', '1', '105', 'Saving Scheme Datewise Summary Report ', 'Saving Scheme Datewise Summary Report',  '0', '0', '0', '1', '0', '', '', '585', '{\"popup\":true,\"modalClass\":1}', '0') ";
        try {
            documentDataRepository.createSQLQuery(query).executeUpdate();
        } catch (Exception e) {
            System.out.println("In 2nd=>");
            e.printStackTrace();
            return false;
        }

        // Returns true only when both inserts succeeded.
        return true;
    }
}
