/*
 * Adds and renames columns on firm_fin_year with three ALTER TABLE statements run in order, each
 * in its own try so a failing one does not stop the next. The second statement renames a column
 * that the first adds, and the third places its columns after one that the second adds, so the
 * final layout depends on this order. On a rerun the first and third fail on columns that already
 * exist and the second finds no PrevFinYearUrl to rename, yet the method still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version304 implements VersionControlable{

	@Autowired DocumentDataRepository documentDataRepository;

	public boolean runAtStartup()
	{	
		return true;
	}

	@Override
	@Transactional(value="transactionManagerForDocument", readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() 
	{
		String query;
		try
		{
			// UserToken and SProgramKey are both placed after PrevFinYearUrl, and the clauses
			// apply in order, so SProgramKey ends up between PrevFinYearUrl and UserToken.
			query=" ALTER TABLE `firm_fin_year` ADD COLUMN `PrevFinYearUrl` VARCHAR(300) NULL COMMENT 'previous year doc url for get previous year sale  bill details for sale return document' AFTER `IsHidden`, "
					+ "ADD COLUMN `UserToken` VARCHAR(500) NULL COMMENT 'authentication token for  access previous year app server for get sale bill details' AFTER `PrevFinYearUrl`, "
					+ "ADD COLUMN `SProgramKey` VARCHAR(20) NULL COMMENT  'sprogram key of previous year' AFTER `PrevFinYearUrl` ";
			documentDataRepository.createSQLQuery(query).executeUpdate();	

		}
		catch(Exception e)
		{

		}
		
		try
		{
			query="  ALTER TABLE `firm_fin_year` "
					+ "CHANGE "
					+ "`PrevFinYearUrl` `PrevFinYearDocUrl` VARCHAR(300) CHARSET latin1 COLLATE latin1_swedish_ci NULL  COMMENT 'previous year doc url for get previous year sale bill details for sale return document', "
					+ "ADD COLUMN `PrevFinYearInvUrl`  VARCHAR(300) NULL COMMENT 'previous year inv url for get previous year sale bill details for sale return document' AFTER `PrevFinYearDocUrl` " ;
			documentDataRepository.createSQLQuery(query).executeUpdate();	

		}
		catch(Exception e)
		{

		}

		try
		{
			query=" ALTER TABLE `firm_fin_year` "
					+ "ADD COLUMN `PrevFinYearAccUrl` VARCHAR(300) NULL AFTER `PrevFinYearInvUrl`, "
					+ "ADD COLUMN  `PrevFinYearScmUrl` VARCHAR(300) NULL AFTER `PrevFinYearAccUrl`, "
					+ "ADD COLUMN `PrevFinYearCrmUrl` VARCHAR(300) NULL AFTER  `PrevFinYearScmUrl` " ;
			documentDataRepository.createSQLQuery(query).executeUpdate();	

		}
		catch(Exception e)
		{

		}
		return true;
	}
}
