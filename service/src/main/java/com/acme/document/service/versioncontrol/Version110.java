/*
 * Applies two independent native updates to the document database: it renames menu entry 5489 of
 * tenant 1 and replaces the Options string of module 376. Transaction handling comes from the
 * class-level DistributedTx annotation rather than a per-method @Transactional.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version110 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Override
	public boolean executeQuery() {
		
		StringBuilder updateMenuSql = new StringBuilder("");
		updateMenuSql.append(" UPDATE menu SET MenuName = 'Packetwise Stock Summary Report' , ")
		.append(" MenuDescription = 'Packetwise Stock Summary Report' WHERE TenantCode = '1' ")
		.append(" AND OwnCode = '5489' ");

		// Each update has its own try block, so a failure of the menu update still lets the
		// modules update run. Both failures are discarded and true is returned.
		try {
			documentDataRepository.createSQLQuery(updateMenuSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		StringBuilder updateModulesOptionsSql = new StringBuilder("");
		updateModulesOptionsSql.append(" UPDATE modules SET Options = '/:flag?/:frdt/:todt/:prgp/:ln/:gpnm/:help/:ic/:itnm/:desc/:lnm?popup' WHERE TenantCode = '1' AND ModuleCode = '376' ");
		try {
			documentDataRepository.createSQLQuery(updateModulesOptionsSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		
		return true;
	}
}
