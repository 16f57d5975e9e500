/*
 * Replaces the ChoiceList text of component 103 in component_master with a fixed list of options,
 * inside a new document-database transaction.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component

public class Version179 implements VersionControlable {


	@Autowired
	DocumentDataRepository documentDataRepository;

	@Override
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean  executeQuery() {
		

		try {
		StringBuilder sqlNativeQuery = new StringBuilder();
		// Options are written as number-and-label pairs separated by '|', and the numbers are not
		// consecutive. The WHERE clause limits the change to the single row with componentCode
		// 103.
		sqlNativeQuery.append(" UPDATE component_master SET `ChoiceList`='1.Manual Entry|2.Intransit Stock|3.Old Metal Copy|4.Booked Items|5.Shop Samples|6.Repair Items|7.All Order Items For Branch|8.Label No Range|11.Stock Of Items|13. Order Complete Delivery Stock|14. Gold Deposite|15. All Stock Of items|16. Copy Balance Wt From Document' WHERE componentCode=103");
		documentDataRepository.createSQLQuery(sqlNativeQuery.toString()).executeUpdate();
		
		}catch(Exception e) {
			// The failure is printed and swallowed, so the method still returns true.
			e.printStackTrace();
			System.out.println("gg"+e);
			
			}
	
		return true;
	}

}
