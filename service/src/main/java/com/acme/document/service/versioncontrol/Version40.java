/*
 * Adds an IsHidden flag column, defaulting to 0, to firm_fin_year in the document database, and
 * answers true to runAtStartup.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version40 implements VersionControlable
{
	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public boolean executeQuery()
	{
		StringBuilder alterFirmFinYearSql = new StringBuilder("");
		alterFirmFinYearSql.append(" ALTER TABLE `firm_fin_year`   ");
		alterFirmFinYearSql.append(" ADD COLUMN `IsHidden` TINYINT(1) NULL DEFAULT '0' COMMENT 'this flag that hidden financial year' AFTER `IsClosed` ");
		
		try {
			// Only the execution is guarded, and a failure such as the column already existing on
			// a rerun is swallowed without output, so true is still returned.
			documentDataRepository.createSQLQuery(alterFirmFinYearSql.toString()).executeUpdate();
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public boolean runAtStartup()
	{
		return true;
	}
}
