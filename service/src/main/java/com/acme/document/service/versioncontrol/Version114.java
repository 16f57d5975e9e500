/*
 * Creates the installment_reminder table in the SCM database, in a new transaction on
 * transactionManagerForSCM, and returns true. The single CREATE TABLE has no IF NOT EXISTS, so a
 * second run fails, and the empty catch drops the error.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version114 implements VersionControlable{

    @Autowired
    private SCMDataRepository scmDataRepository;
    
    @Override
    @Transactional(readOnly = false,propagation = Propagation.REQUIRES_NEW,value = "transactionManagerForSCM")
    public boolean executeQuery(){

      // The statement declares no primary key or index, and every column has a default and allows
      // NULL, so rows can be inserted with any subset of the columns.
      StringBuilder queryString1=new StringBuilder("");
      queryString1.append(" CREATE TABLE `installment_reminder` ( ");
      queryString1.append("   `schemeMainCode` bigint(20) DEFAULT '0', ");
      queryString1.append("   `OrderNo` varchar(10) DEFAULT '', ");
      queryString1.append("   `CustomerName` varchar(100) DEFAULT '', ");
      queryString1.append("   `MobileNo` varchar(20) DEFAULT '''0''', ");
      queryString1.append("   `EmailId` varchar(20) DEFAULT '', ");
      queryString1.append("   `TotalAdvance` decimal(13,2) DEFAULT '0.00', ");
      queryString1.append("   `InstAmount` decimal(13,2) DEFAULT '0.00', ");
      queryString1.append("   `orderDate` date DEFAULT NULL, ");
      queryString1.append("   `periodDiff` int(11) DEFAULT NULL, ");
      queryString1.append("   `instCount` int(11) DEFAULT NULL, ");
      queryString1.append("   `NextInstDate` date DEFAULT NULL, ");
      queryString1.append("   `diffInDate` int(11) DEFAULT NULL, ");
      queryString1.append("   `duration` int(11) DEFAULT NULL ) ");  
     try{ 
       scmDataRepository.createSQLQuery(queryString1.toString()).executeUpdate();
       }catch(Exception e){}
     
     // Returned even when the CREATE failed, so a true result does not show that the table was
     // created on this call.
     return true;
       
   }
}
