/*
 * Overwrites the Options string of module 135 for tenant 1 in the document database's modules
 * table. The update runs in a new transaction on the document transaction manager, any failure is
 * swallowed, and true is returned.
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
public class Version258 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		//Document DB Execution for Modules table...
		try{
			// The parameter list is split over two literals only for length; joined, it is one
			// string that ends in ?popUp.
			String optionsVal="/:locationCode/:productGroupCode/:startMonth/:startMonthName/:endMonth/:endMonthName/:startYear/:endYear"
								+"/:itemCode/:itemName/:groupName/:locationName/:saleType/:reportNo/:supplierCode/:supplierName/:exchAmount?popUp";
			// The value is placed between single quotes in the SQL, so it must itself contain no
			// single quote or the statement text breaks.
			String updateByTenantCode = " UPDATE `modules` SET `Options` = '"+optionsVal+"'  WHERE `TenantCode` = '1' AND `ModuleCode` = '135' "
					+ "";
			documentDataRepository.createSQLQuery(updateByTenantCode).executeUpdate();
		}catch(Exception e){
		}
		
		return true;
	}
}
