/*
 * Adds a document-lock screen and two columns in the document database, and one column in the
 * tenants database. executeQuery runs the document step and then the tenants step. Each statement
 * in both steps has its own try, so the outer catch in executeQuery is reached only by exceptions
 * outside those blocks. The s_program_dbs ALTER is sent with identical SQL to both repositories.
 * executeQuery and runAtStartup both return true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.TenantsDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version120 implements VersionControlable {
    
    @Autowired
    private DocumentDataRepository documentDataRepository;
    
    /**
     * Used only for the tenants-side copy of the s_program_dbs ALTER.
     */
    @Autowired
    private TenantsDataRepository tenantsDataRepository;
    
    @Override
    public boolean executeQuery(){
        try{
            executeQueryForDocument();
            executeQueryForTenants();
        }catch(Exception ex){
            
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeQueryForDocument(){
        // Each statement has its own try, so a failing statement does not skip those after it. The
        // two ALTERs fail once their columns exist.
        StringBuilder sbQryFordocument = new StringBuilder("");
        try{
            //modules
            sbQryFordocument.append(" INSERT IGNORE INTO `modules` ");
            sbQryFordocument.append(" (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, ");
            sbQryFordocument.append(" `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, ");
            sbQryFordocument.append(" `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ");
            sbQryFordocument.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, ");
            sbQryFordocument.append(" `CommentsRequired`, `AttachmentsRequired`, `IsActive`, `CreationDateTime`, ");
            // By position, ModuleCode is '385' and the value in the bundleName slot, reached after
            // routeRequired '1', is 'admin' rather than the 'reports' used in the other module
            // rows.
            sbQryFordocument.append(" `Description`) VALUES ('1', '1', '385', 'docLockUpToDate', 'Set Document Lock Date', '1', ");
            sbQryFordocument.append(" '', '0', '', '', 'components/administration/allocations/documentMasterAllocation/docLockUpToDate', ");
            sbQryFordocument.append(" 'docLockUpToDateCtrl', '1', '0', '0', '1', 'admin', '0', '0', '0', '0', '0', ");
            // CreationDateTime gets a fixed literal timestamp instead of DEFAULT. Security and
            // Action are not listed, so they are left to the table definition.
            sbQryFordocument.append(" '0', '2017-06-27 14:34:52', 'Set Document Lock Date') ");
            documentDataRepository.createSQLQuery(sbQryFordocument.toString()).executeUpdate();
        }catch(Exception e){}
        try{
            
            //master roles
            sbQryFordocument = new StringBuilder("");
            sbQryFordocument.append(" ALTER TABLE `master_role` ");
            // LockDate is nullable with a NULL default, so existing master_role rows start with no
            // lock date.
            sbQryFordocument.append(" ADD COLUMN `LockDate` DATE NULL DEFAULT NULL AFTER `AllowPrevYear` ");
            documentDataRepository.createSQLQuery(sbQryFordocument.toString()).executeUpdate();
        }catch(Exception e){}
        try{
            
            //s_program_dbs
            sbQryFordocument = new StringBuilder("");
            sbQryFordocument.append("  ALTER TABLE `s_program_dbs`  ");
            // NOT NULL DEFAULT '1' means every existing row reads 1 once the column is added.
            sbQryFordocument.append("  ADD COLUMN `EnabledQuartzScheduling` TINYINT(1) NOT NULL DEFAULT '1' AFTER `NotifUrl`  ");
            documentDataRepository.createSQLQuery(sbQryFordocument.toString()).executeUpdate();
        }catch(Exception e){}    
    }
    
    @Transactional(value = "transactionManagerForTenant", readOnly = false, propagation = Propagation.REQUIRED)
    private void executeQueryForTenants(){
        try{
            //s_program_dbs
            StringBuilder sbQryForTenants = new StringBuilder("");
            // Same SQL as the document step, but sent through the tenants repository, so the
            // s_program_dbs table that repository reaches gets its own EnabledQuartzScheduling
            // column.
            sbQryForTenants.append("  ALTER TABLE `s_program_dbs`  ");
            sbQryForTenants.append("  ADD COLUMN `EnabledQuartzScheduling` TINYINT(1) NOT NULL DEFAULT '1' AFTER `NotifUrl`  ");
            tenantsDataRepository.createSQLQuery(sbQryForTenants.toString()).executeUpdate();
        }catch(Exception ex){
            
        }
    }
    
    public boolean runAtStartup() {
        return true;
    }

}
