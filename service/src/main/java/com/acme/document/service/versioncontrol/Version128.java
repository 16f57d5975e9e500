/*
 * Applies the same three schema statements to both the tenants and the document databases: a BiDB
 * column on s_program_dbs, DocSubUrl and BiUrl columns on s_program_endpoints, and the
 * s_program_cluster_info table. Each statement string is built once and run first against the
 * tenants repository, then against the document repository. Every run has its own try block, so a
 * failure on one database or one statement is printed and the rest still run. executeQuery always
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.common.data.repository.TenantsDataRepository;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@DistributedTransactionManager.DistributedTx
public class Version128 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;
    @Autowired
    private TenantsDataRepository tenantsDataRepository;

    @Override
    public boolean executeQuery() {
        StringBuilder programDbsBuilder = new StringBuilder(200);
        // Existing rows receive the text 'Change me' in the new nullable BiDB column, which is
        // placed after EnabledQuartzScheduling.
        programDbsBuilder.append("  ALTER IGNORE TABLE `s_program_dbs` ");
        programDbsBuilder.append("  ADD COLUMN `BiDB` VARCHAR(100) NULL DEFAULT 'Change me' COMMENT 'BI Database' AFTER `EnabledQuartzScheduling`;");

        // Built as one string so both databases receive exactly the same statement.
        String s_program_dbs = programDbsBuilder.toString();
        // Runs on tenants first, then on document. Because the try blocks are separate, a column
        // already present in one database makes only that ALTER throw and does not block the
        // change on the other.
        try {
            tenantsDataRepository.createSQLQuery(s_program_dbs).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            documentDataRepository.createSQLQuery(s_program_dbs).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder programEndpointsBuilder = new StringBuilder(200);
        programEndpointsBuilder.append(" ALTER IGNORE TABLE `s_program_endpoints` ");
        // BiUrl is placed after DocSubUrl, which this same statement adds, so the two clauses must
        // stay in this order.
        programEndpointsBuilder.append("  ADD COLUMN `DocSubUrl` VARCHAR(100) NULL AFTER `NotifUrl`,");
        programEndpointsBuilder.append("  ADD COLUMN `BiUrl` VARCHAR(100) NULL AFTER `DocSubUrl`;");

        String s_program_endpoints = programEndpointsBuilder.toString();
        try {
            tenantsDataRepository.createSQLQuery(s_program_endpoints).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            documentDataRepository.createSQLQuery(s_program_endpoints).executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // With IF NOT EXISTS, this runs without error where Version125 has already created the
        // table; the definition is the same as that copy.
        StringBuilder clusterInfoBuilder = new StringBuilder(400);
            clusterInfoBuilder.append(" CREATE TABLE  IF NOT EXISTS `s_program_cluster_info` ( ");
            clusterInfoBuilder.append(" `ownCode` INT(11) NOT NULL AUTO_INCREMENT, ");
            clusterInfoBuilder.append(" `s_program_key` VARCHAR(20) NOT NULL COMMENT 'sProgram Key', ");
            clusterInfoBuilder.append(" `ClusterNodeId` VARCHAR(45) NOT NULL DEFAULT 'Default' COMMENT 'This column value must be same as tomcat classpath property value to enable the quartz scheduling engine on the tomcat server. ', ");
            clusterInfoBuilder.append(" `ClusterSchedulingEnabled` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'to enable/disable the quartz scheduling for specified s program key', ");
            clusterInfoBuilder.append(" `ThreadCount` INT(5) NOT NULL DEFAULT '10' COMMENT 'tuning configuration for quartz scheduling engine', ");
            clusterInfoBuilder.append(" PRIMARY KEY (`ownCode`)) ");
            String s_program_cluster_infoQuery = clusterInfoBuilder.toString();
        try {
            tenantsDataRepository.createSQLQuery(s_program_cluster_infoQuery).executeUpdate();
        } catch (Exception e) {
           e.printStackTrace();
        }
        try {
            documentDataRepository.createSQLQuery(s_program_cluster_infoQuery).executeUpdate();
        } catch (Exception e) {
           e.printStackTrace();
        }
        
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }

}
