/*
 * Adds module 340 and a menu entry that opens it, both in the document database. The
 * @Transactional annotation with REQUIRES_NEW runs them in a new document transaction that
 * suspends any caller's transaction. Both inserts use INSERT IGNORE, so existing rows are kept and
 * a rerun changes nothing. Neither call is inside a try block, so an exception leaves executeQuery
 * instead of turning into false.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version47 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
    	        
        StringBuilder module = new StringBuilder("");
        
        module.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, ")
                    .append("`Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, ")
                    .append("`engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) VALUES ")
                    .append("('1', '1', '340', 'itemWiseSummaryReport', 'Item-Wise Summary Report', '1', '', '0', '', '', 'components/itemWiseReport/templates/itemwiseSummaryReport', ")
                    .append("'itemwiseSummaryReportCtrl', '0', '0', '0', '1', 'stockReport', '1', '0', '0', '0', '0', '0', '2018-03-31 14:14:47', 'Export Item-Wise Summary Report') ");
    	
        // The menu row below refers to this module by moduleCode 340, and both inserts share one
        // transaction, so a runtime exception in the second insert also rolls back this one.
        documentDataRepository.createSQLQuery(module.toString()).executeUpdate();
        
        StringBuilder menu = new StringBuilder("");
        // Menu own code 5468 sits at level 0 with parent 0 and sequence 1, and points to module
        // 340 with empty module options.
        menu.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuCode`, `ParentMenuOwnCode`, ").
                append("`MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, `moduleCode`, `moduleOptions`, `SequenceNo`) ").
                append("VALUES ('1', '1', '5468', 'Item-Wise Summary Report', '0', '0', '0', '1', '0', '340', '', '1') ");
        
    	documentDataRepository.createSQLQuery(menu.toString()).executeUpdate();
        
        // Reached only if both inserts returned normally.
        return true;
    }

}
