/*
 * Registers report module 351 and menu entry 5476, which points to it, in a new transaction on the
 * document transaction manager. Unlike Version51 through Version55, this class has no
 * DistributedTx annotation. Each insert catches and discards its own exception, and true is
 * returned regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version56 implements VersionControlable{

    @Autowired
    private DocumentDataRepository documentDataRepository;
    
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {

        StringBuilder query = new StringBuilder("");
        // INSERT IGNORE keeps an existing module 351 and skips this row instead of failing.
        query.append(" INSERT IGNORE INTO `modules` ");
        query.append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, ");
        query.append(" `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, ");
        query.append(" `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, `routeRequired`, ");
        query.append(" `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, ");
        query.append(" `AttachmentsRequired`, `IsActive`, `CreationDateTime`, `Description`) ");
        query.append(" VALUES ('1', '1', '351', 'bookMetalFrSavingScheme', 'Book Metal For Saving Scheme', ");
        query.append(" '1', '', '0', '', '', 'components/savingSchemeReports/templates/metalBookingFrSavingScheme', ");
        query.append(" 'metalBookingFrSavingSchemeCtrl', '1', '0', '0', '1', 'reports', '0', '0', '0', '0', '0', ");
        query.append(" '0', '2017-01-01 01:01:01', 'Book Metal For Saving Scheme') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){
            
        }
        
        query = new StringBuilder();
        // This is a plain INSERT. If entry 5476 already exists under a unique key, the insert
        // fails and the catch discards the failure, so a rerun changes nothing.
        query.append(" INSERT INTO ");
        query.append(" `menu` ");
        query.append(" (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, ");
        query.append(" `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`, `OpenInNewTab`, `AllowMultipleInstances`, ");
        query.append(" `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) ");
        query.append(" VALUES ('1', '1', '5476', 'Book Metal For Saving Scheme', 'Book Metal For Saving Scheme', ");
        // Values follow the named column list, so '351' is the moduleCode value and links this
        // entry to the module inserted above.
        query.append(" '0', '0', '0', '0', '0', '', '', '351', '', '1') ");
        try{
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        }catch(Exception e){
            
        }
        return true;
    }
}
