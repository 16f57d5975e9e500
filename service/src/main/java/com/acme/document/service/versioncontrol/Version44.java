/*
 * Adds one module row, code 333 with a financial year management template and controller, to the
 * modules table in the document database. The step reports success unless the statement throws.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version44 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
    	
    	// This is the same module 333 row that Version41 inserts. INSERT IGNORE turns a
    	// duplicate-key conflict into a warning. Where the row already exists, it stays as it is
    	// and the run continues.
    	StringBuilder insertModuleData = new StringBuilder("");
    	// Values match the 26 listed columns by position, so adding or removing a column means
    	// editing both lists in the same order.
    	insertModuleData.append(" INSERT IGNORE INTO `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, `Name`, `Title`, `ModuleType`, `Options`, ")
    	.append(" `TakeOptionsFromRoute`, `Events`, `EventsConsumed`, `Template`, `Controller`, `OpenInNewTab`, `AllowMultipleTabs`, `ParentModule`, ")
    	.append(" `routeRequired`, `bundleName`, `engineCode`, `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, `IsActive`, ")
    	.append(" `CreationDateTime`, `Description`, `Security`) VALUES ('1', '1', '333', 'financialYearManagement', 'Financial Year Management', '1', ")
    	.append(" '', '0', '', '', 'components/financialYearMgt/financialYearMgt', 'financialYearMgtCtrl', '1', '0', '0', '1', 'admin', '0', '0', '0', ")
    	.append(" '0', '0', '0', '2017-01-01 01:01:01', 'Financial year Management', '') ");
       	
       	try {
			this.documentDataRepository.createSQLQuery(insertModuleData.toString()).executeUpdate();
			
		} catch (Exception e) {
			// Any exception ends the step with false, and nothing is logged, so the cause is lost.
			return false;
		}
    	
       
        // Also reached when the row already existed, so true does not mean that a row was added.
        return true;
    }

}
