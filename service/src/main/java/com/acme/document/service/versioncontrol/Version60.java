/*
 * Registers a Criteriawise Sales Analysis report screen in the document database. It adds a module
 * row with code 330 that names its template and controller, then a menu entry (OwnCode 5463) that
 * opens that module. Both statements use INSERT IGNORE, so a rerun leaves present rows as they
 * are, and any exception is caught and dropped, so the method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version60 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
//        Module Insert Script
        StringBuilder query1 = new StringBuilder("");
        query1.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ");
        query1.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
        query1.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ");
        query1.append(" `CreationDateTime`, `Description`,`Security`,`Action`) VALUES ('1', '1', '330', 'criteriawiseSalesAnalysis', 'Criteriawise Sales Analysis', '1', '', '0', '', '', ");
        // CreationDateTime takes DEFAULT, so the column's own default fills it; Security and
        // Action are stored as NULL.
        query1.append(" 'components/criteriaWiseSalesAnalysis/criteriaWiseSalesAnalysis', 'criteriaWiseSalesAnalysisCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', '0', DEFAULT, 'Criteria Wise Sales Analysis', (NULL), (NULL) )");
        try {
            documentDataRepository.createSQLQuery(query1.toString()).executeUpdate();
        } catch (Exception ex) {
        }

//        Menu Insert Script
        StringBuilder query2 = new StringBuilder("");
        query2.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, ");
        query2.append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        query2.append(" VALUES ('1', '1', '5463', 'Criteriawise Sales Analysis', ' Criteria Wise Sales Analysis', '0', '0', '0', ");
        // moduleCode '330' links this menu item to the module inserted by query1, which is why the
        // module insert runs first.
        query2.append(" '1', '0', '', '', '330', '', '1' )");
        try {
            documentDataRepository.createSQLQuery(query2.toString()).executeUpdate();
        } catch (Exception ex) {
        }
        return true;
    }
}
