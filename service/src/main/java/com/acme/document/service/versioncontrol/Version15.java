/*
 * Creates three configuration tables, s_program_dbs, s_program_endpoints and s_program_locale, in
 * both the document and the tenants databases. Each pair of statements uses the same DDL text. The
 * six statements run in sequence, and each has its own try block that discards exceptions, so a
 * failure on one database or table never stops the rest. IF NOT EXISTS turns every statement into
 * a no-op where the table already exists, so reruns leave existing tables and rows untouched.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.TenantsDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version15 implements VersionControlable {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private TenantsDataRepository tenantsDataRepository;

	/**
	 * The annotation opens a fresh transaction only on the document transaction manager. The
	 * tenants statements go through a different repository within the same call.
	 */
	@Transactional(value="transactionManagerForDocument",readOnly=false,propagation=Propagation.REQUIRES_NEW)
	public boolean executeQuery() {
		
		StringBuilder programDatabases = new StringBuilder("");
        // OwnCode is the primary key, so each row is one configuration entry keyed by a string of
        // up to 20 characters.
        programDatabases.append(" CREATE TABLE IF NOT EXISTS `s_program_dbs` (`OwnCode` varchar(20) NOT NULL COMMENT 'Unque datetime based ID', `DocDB` varchar(100) DEFAULT NULL, `CommonDB` varchar(100) DEFAULT NULL, `InvDB` varchar(100) DEFAULT NULL,`AccDB` varchar(100) DEFAULT NULL,`ScmDB` varchar(100) DEFAULT NULL,`CrmDB` varbinary(100) DEFAULT NULL,`HrDB` varchar(100) DEFAULT NULL,`TenantDB` varchar(100) DEFAULT NULL,`BpmDB` varchar(100) DEFAULT NULL,`ExportDB` varchar(100) DEFAULT NULL,`ImportDB` varchar(100) DEFAULT NULL,`HibernateDialect` varchar(20) DEFAULT NULL,`MongoDBHost` char(50) DEFAULT NULL,`MongoDBPort` char(10) DEFAULT NULL,`MongoDBUserName` char(15) DEFAULT NULL,`MongoDBPwd` char(15) DEFAULT NULL,`MongoDBDatabaseName` char(20) DEFAULT NULL,`AllowedOrigins` varchar(600) DEFAULT NULL,`MessageBrokerHost` char(15) DEFAULT NULL,`MessageBrokerPort` char(10) DEFAULT NULL,`MessageBrokerUserName` char(10) DEFAULT NULL,`MessageBrokerPwd` char(15) DEFAULT NULL,PRIMARY KEY (`OwnCode`)) ENGINE=InnoDB DEFAULT CHARSET=latin1");
		try{
			documentDataRepository.createSQLQuery(programDatabases.toString()).executeUpdate();
		}
		catch (Exception e) {
		}
		
		try{
			// This reuses the builder text from above, so both databases get an identical
			// definition, and editing that DDL changes both tables.
			tenantsDataRepository.createSQLQuery(programDatabases.toString()).executeUpdate();
		}catch (Exception e) {
		}
		
		StringBuilder programEndpoints = new StringBuilder("");
		// UseDocAsTenantUrl defaults to '0' when an insert leaves it out. Every other column
		// except OwnCode defaults to NULL.
		programEndpoints.append(" CREATE TABLE IF NOT EXISTS `s_program_endpoints` (`OwnCode` VARCHAR(20) NOT NULL,`Description` VARCHAR(30) DEFAULT NULL,`ShortName` CHAR(10) DEFAULT NULL,`EnterpriseID` VARCHAR(10) DEFAULT NULL,`Profile` CHAR(10) DEFAULT NULL,`DefaultHost` CHAR(50) DEFAULT NULL,`TenantUrl` VARCHAR(100) DEFAULT NULL,`DocUrl` VARCHAR(100) DEFAULT NULL,`InvUrl` VARCHAR(100) DEFAULT NULL,`AccUrl` VARCHAR(100) DEFAULT NULL,`ScmUrl` VARCHAR(100) DEFAULT NULL,`CrmUrl` VARCHAR(100) DEFAULT NULL,`HrUrl` VARCHAR(100) DEFAULT NULL,`UdrUrl` VARCHAR(100) DEFAULT NULL,`InvReportsUrl` VARCHAR(100) DEFAULT NULL,`UseDocAsTenantUrl` TINYINT(1) DEFAULT '0',`HmacKey` VARCHAR(20) DEFAULT NULL, PRIMARY KEY (`OwnCode`)) ENGINE=INNODB DEFAULT CHARSET=latin1");
		try{
			documentDataRepository.createSQLQuery(programEndpoints.toString()).executeUpdate(); 
		}
		catch (Exception e) {
		}
		
		try{
			tenantsDataRepository.createSQLQuery(programEndpoints.toString()).executeUpdate(); 
		}
	    catch (Exception e) {
		}
		
		StringBuilder programLocale = new StringBuilder("");
		// Formats are stored in fixed-width CHAR columns. A longer value, for example a TimeZone
		// of more than 15 characters, is truncated or rejected depending on the MySQL SQL mode.
		programLocale.append(" CREATE TABLE IF NOT EXISTS `s_program_locale` (`OwnCode` varchar(20) NOT NULL,`DateFormat` char(15) DEFAULT NULL,`TimeFormat` char(15) DEFAULT NULL,`DateTimeFormat` char(20) DEFAULT NULL,`Locale` char(10) DEFAULT NULL,`TimeZone` char(15) DEFAULT NULL,PRIMARY KEY (`OwnCode`)) ENGINE=InnoDB DEFAULT CHARSET=latin1");
		try{
			documentDataRepository.createSQLQuery(programLocale.toString()).executeUpdate(); 
		}
		catch (Exception e) {
		}
		
		try{
		    tenantsDataRepository.createSQLQuery(programLocale.toString()).executeUpdate(); 
	    }
		catch (Exception e) {
		    
		}
	    // True comes back whether or not any table was created.
	    return true;
	}

}
