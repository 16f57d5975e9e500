package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes popup settings onto an existing menu row and an existing module row with two native
 * UPDATEs, run in order in a separate document transaction. Each UPDATE has its own try with an
 * empty catch, so a failing first update does not stop the second.
 */
@Component
public class Version298 implements VersionControlable{

	@Autowired
	DocumentDataRepository documentDataRepository;
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	@Override
	public boolean executeQuery() {
		{
			/**code for adding option in menu **/
			String q = " UPDATE `menu` SET `moduleOptions`='{\"popup\":true,\"modalClass\":1}' WHERE `TenantCode`='1' and`OwnCode`='5600' ";
			// An UPDATE that matches no row does not throw and simply changes nothing.
			try {
				documentDataRepository.createSQLQuery(q).executeUpdate();
			} catch (Exception ex) {
		}
			
		/**code for adding option in modules **/
			String q2 = " UPDATE `modules` SET `Options`='?popup&modalClass' WHERE `TenantCode`='1' and`ModuleCode`='558' ";
			// The modules table holds the same popup settings as a query-string style flag list,
			// while the menu row above holds them as JSON.
			try {
				documentDataRepository.createSQLQuery(q2).executeUpdate();
			} catch (Exception ex) {
		}
	}
	// Always reports success, even when both updates failed.
	return true;
}
}
