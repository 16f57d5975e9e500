/*
 * Registers a report screen by adding one row to the modules table with module code 358 and one
 * row to the menu table with own code 5481 whose moduleCode is 358, so the menu entry refers to
 * that module. Both statements are MySQL INSERT IGNORE with explicit column lists, run as native
 * SQL through the repository. Each statement sits in its own try block, so the menu insert is
 * still attempted when the module insert throws, and the method returns true either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version69 implements VersionControlable {
    
     @Autowired
   private DocumentDataRepository documentDataRepository;

    /**
     * REQUIRES_NEW makes Spring suspend any caller transaction and run both inserts in a fresh
     * transaction on the document transaction manager.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
    @Override
    public boolean executeQuery() {
        StringBuilder query = new StringBuilder("");
        query.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`,`TenantCode`,`ModuleCode`, `Name`, `Title`, `Options`, `Events`, `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, `ParentModule`, `bundleName`, `engineCode`, `categoryCode`, `IsActive`, `Description`) VALUES ('1','1','358', 'detailedReportOnMeltingOfGold', 'Detailed Report On Melting Of Gold', '', '', '', 'components/refinaryProcessReport/tpl/detailedReportOnMeltingOfGold', '', 'detailedReportOnMeltingOfGoldCtrl', '1', '0', 'reports', '0', '0', '0', '') ");
    
        try {
            documentDataRepository.createSQLQuery(query.toString()).executeUpdate();
        } catch (Exception e) {
        }
    
        StringBuilder insertMenu = new StringBuilder("");
        insertMenu.append(" INSERT IGNORE INTO `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`, `MenuName`, `MenuDescription`, `OpenInNewTab`, `NonAngularURL`, `Type`, `moduleCode`, `moduleOptions`, `SequenceNo`) VALUES ('1', '1', '5481', 'Detailed Report On Melting Of Gold', 'Detailed Report On Melting Of Gold', '1', '', '', '358', '', '1') ");
    
        try {
            documentDataRepository.createSQLQuery(insertMenu.toString()).executeUpdate();
        } catch (Exception e) {
        }
        
        return true;
    }
    
}
