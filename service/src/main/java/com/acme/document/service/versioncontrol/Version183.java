/*
 * Adds four columns (RedisHost, RedisPort, RedisAuth, CacheType) after BiDB to table
 * s_program_dbs. It does this in both the document database and the tenant database, using
 * identical DDL. executeQuery runs the document step and then the tenant step, and returns true.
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
public class Version183 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private TenantsDataRepository tenantsDataRepository;

    /**
     * Only this entry method carries the distributed-transaction marker. Each helper catches its
     * own exceptions, so the tenant step runs even if the document step failed.
     */
    @Override
    @DistributedTransactionManager.DistributedTx
    public boolean executeQuery() {
        executeQueryDocument();
        executeQueryTenant();
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false,
            propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryDocument(){
        // Every added column is NOT NULL with a default, so existing rows receive the literal
        // defaults. CacheType defaults to 1, which the column comment maps to ehcache.
        final String documentSql="ALTER TABLE `s_program_dbs` " +
                "ADD COLUMN `RedisHost` VARCHAR(15) NOT NULL DEFAULT 'ChangeMe' AFTER `BiDB`," +
                "ADD COLUMN `RedisPort` VARCHAR(10) NOT NULL DEFAULT 'ChangeMe' AFTER `RedisHost`," +
                "ADD COLUMN `RedisAuth` VARCHAR(15) NOT NULL DEFAULT 'ChangeMe' AFTER `RedisPort`," +
                "ADD COLUMN `CacheType` SMALLINT(1) NOT NULL DEFAULT '1' COMMENT '0 -off, 1- ehcache, 2-redis    ' AFTER `RedisAuth`;";
        try{
            this.documentDataRepository.createSQLQuery(documentSql).executeUpdate();
        }catch (Exception e){
            // The failure is printed to standard error and not rethrown, so the method still
            // returns true.
            e.printStackTrace();
        }
        return true;
    }

    @Transactional(value = "transactionManagerForTenant", readOnly = false,
            propagation = Propagation.REQUIRES_NEW)
    public boolean executeQueryTenant(){
        // Same text as documentSql, so a change to one should be made to the other.
        final String tenantSql = "ALTER TABLE `s_program_dbs` " +
                "ADD COLUMN `RedisHost` VARCHAR(15) NOT NULL DEFAULT 'ChangeMe' AFTER `BiDB`," +
                "ADD COLUMN `RedisPort` VARCHAR(10) NOT NULL DEFAULT 'ChangeMe' AFTER `RedisHost`," +
                "ADD COLUMN `RedisAuth` VARCHAR(15) NOT NULL DEFAULT 'ChangeMe' AFTER `RedisPort`," +
                "ADD COLUMN `CacheType` SMALLINT(1) NOT NULL DEFAULT '1' COMMENT '0 -off, 1- ehcache, 2-redis    ' AFTER `RedisAuth`;";
        try{
            this.tenantsDataRepository.createSQLQuery(tenantSql).executeUpdate();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
