/*
 * Seeds two field definitions and creates the s_program_cluster_info table in the document
 * database, and creates the same table in the tenants database. executeQuery uses the document
 * transaction manager and tenantsQuery the tenant one, each in a new transaction, so the two
 * databases change independently of each other. Both methods print any exception and still return
 * true. The cluster-info DDL is written out twice in this class, so a column change must be made
 * in both copies to keep the two tables alike.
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
@DistributedTransactionManager.DistributedTx
public class Version125 implements VersionControlable {

    /**
     * Points at the document database and is used only by executeQuery.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Points at the tenants database and is used only by tenantsQuery.
     */
    @Autowired
    private TenantsDataRepository tenantsDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        // One try covers all three statements, so if an earlier statement throws, the later ones
        // are skipped for this run. For example, a failed first insert leaves both the FTP field
        // row and the cluster table unwritten.
        try {

            StringBuilder insertAttachmentBuilder = new StringBuilder("");
            insertAttachmentBuilder.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,  ");
            insertAttachmentBuilder.append(" `FieldLength`, `EntryMode`, `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `ToolTip`, ");
            // INSERT IGNORE makes MySQL skip a row whose key already exists instead of failing, so
            // a rerun leaves the existing definition as it is. This row is FieldNo 132 under
            // MasterType 901, with the choice list '1.Yes|2.No'.
            insertAttachmentBuilder.append(" `SecondLanguageTooltip`, `AngularDirective`, `InputType`, `LookupPickListType`, `ConfigurationLevel`) VALUES ('1', '1', '901', '132', 'Upload attachment On FTP', '1', '1', ");
            insertAttachmentBuilder.append(" '@S10', '10', '3', '1.Yes|2.No', '', '0', '', '225', '1', 'Upload attachment On FTP', 'Upload attachment On FTP', '', '', '0', '1') ");

            documentDataRepository.createSQLQuery(insertAttachmentBuilder.toString()).executeUpdate();

            StringBuilder insertFtpBuilder = new StringBuilder("");
            insertFtpBuilder.append(" INSERT IGNORE INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, ");
            insertFtpBuilder.append(" `ChoiceList`, `SecondLanguageChoiceList`, `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`,`EntrySequenceNo` ,`ToolTip`,`SecondLanguageTooltip`,`AngularDirective`, ");
            insertFtpBuilder.append(" `InputType`,`LookupPickListType`,`ConfigurationLevel`)  ");
                // FieldNo 133 follows under the same MasterType and UIGroupCode 225. Its 22 values
                // line up by position with the 22 columns listed above, so adding a column means
                // adding a value in the same place.
                insertFtpBuilder.append(" VALUES ('1', '1', '901', '133', 'Ftp For File Attachment', '1', '1', '@S10', '10', '2', '', '', '21', '', '225','1' , 'Ftp For File Attachment' , 'Ftp For File Attachment' ,  '' ,  '' ,  '0' , '1') ");
      
            
            documentDataRepository.createSQLQuery(insertFtpBuilder.toString()).executeUpdate();


             StringBuilder clusterInfoBuilder = new StringBuilder("");
            // IF NOT EXISTS means a rerun, or a table another migration has already created,
            // raises no error. ownCode is auto-numbered and ThreadCount defaults to 10.
            clusterInfoBuilder.append(" CREATE TABLE  IF NOT EXISTS `s_program_cluster_info` ( ");
            clusterInfoBuilder.append(" `ownCode` INT(11) NOT NULL AUTO_INCREMENT, ");
            clusterInfoBuilder.append(" `s_program_key` VARCHAR(20) NOT NULL COMMENT 'sProgram Key', ");
            clusterInfoBuilder.append(" `ClusterNodeId` VARCHAR(45) NOT NULL DEFAULT 'Default' COMMENT 'This column value must be same as tomcat classpath property value to enable the quartz scheduling engine on the tomcat server. ', ");
            clusterInfoBuilder.append(" `ClusterSchedulingEnabled` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'to enable/disable the quartz scheduling for specified s program key', ");
            clusterInfoBuilder.append(" `ThreadCount` INT(5) NOT NULL DEFAULT '10' COMMENT 'tuning configuration for quartz scheduling engine', ");
            clusterInfoBuilder.append(" PRIMARY KEY (`ownCode`)) ");
            documentDataRepository.createSQLQuery(clusterInfoBuilder.toString()).executeUpdate();
            
        } catch (Exception e) {
            // The error goes only to standard output, and the method still returns true.
            System.out.println(e);
        }
        return true;
    }
    
    
    /**
     * Creates the same table in the tenants database in its own new transaction. A failure here is
     * printed and leaves the document side untouched.
     */
    @Override
@Transactional(value = "transactionManagerForTenant", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean tenantsQuery() {
        try{
             StringBuilder clusterInfoBuilder = new StringBuilder("");
            clusterInfoBuilder.append(" CREATE TABLE  IF NOT EXISTS `s_program_cluster_info` ( ");
            clusterInfoBuilder.append(" `ownCode` INT(11) NOT NULL AUTO_INCREMENT, ");
            clusterInfoBuilder.append(" `s_program_key` VARCHAR(20) NOT NULL COMMENT 'sProgram Key', ");
            clusterInfoBuilder.append(" `ClusterNodeId` VARCHAR(45) NOT NULL DEFAULT 'Default' COMMENT 'This column value must be same as tomcat classpath property value to enable the quartz scheduling engine on the tomcat server. ', ");
            clusterInfoBuilder.append(" `ClusterSchedulingEnabled` TINYINT(1) NOT NULL DEFAULT '0' COMMENT 'to enable/disable the quartz scheduling for specified s program key', ");
            clusterInfoBuilder.append(" `ThreadCount` INT(5) NOT NULL DEFAULT '10' COMMENT 'tuning configuration for quartz scheduling engine', ");
            clusterInfoBuilder.append(" PRIMARY KEY (`ownCode`)) ");
            tenantsDataRepository.createSQLQuery(clusterInfoBuilder.toString()).executeUpdate();
        }catch(Exception e )
        {
            System.out.println(e);
        }
        return true;
}
    /**
     * Answers true to the interface's runAtStartup check.
     */
    @Override
    public boolean runAtStartup() {
         return true;
    }
  

}
