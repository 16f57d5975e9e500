package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version148 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * CHANGE with the same old and new name keeps the column name and only redefines it: INT(11),
	 * default 0, nullable, with a comment. A rerun applies the same definition again. If
	 * ParentModule does not exist the statement fails, and false is returned.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		StringBuilder alterModules = new StringBuilder(100);
		alterModules.append(" ALTER TABLE `modules` CHANGE `ParentModule` `ParentModule` INT(11) DEFAULT 0 NULL COMMENT 'Parent Module Number' ");
        try{
			documentDataRepository.createSQLQuery(alterModules.toString()).executeUpdate();
		}
		catch (Exception e) {
			return false;
		}
		return true;
	}

}
