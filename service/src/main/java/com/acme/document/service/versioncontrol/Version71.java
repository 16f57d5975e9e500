/*
 * Registers a commission report as module 369 and adds a menu entry 5486 that carries the same
 * code 369. The inserts list no columns, so each VALUES tuple must match its table's column count
 * and order exactly; a change to the modules or menu schema makes the statement fail. These are
 * plain INSERTs, so unlike INSERT IGNORE a duplicate key raises an error. Each failure is caught
 * and dropped separately, and true is returned regardless.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)
public class Version71 implements VersionControlable {
    
  @Autowired
  private DocumentDataRepository documentDataRepository;
  
  @Override
  public boolean executeQuery() {
    StringBuilder insertMenu = new StringBuilder("");
    
    insertMenu.append(" INSERT INTO `modules` VALUES ( 1, 1, 369, 'branchwiseSchemewiseCommisssionRpt', ");
    insertMenu.append(" 'Branchwise Schemewise Commisssion Rpt', 1, '', 0, '', '', ");
    insertMenu.append(" 'components/BranchwiseSchemeReport/tpl/branchwiseSchemeReport', '', ");
    insertMenu.append(" 'branchwiseSchemeReportCtrl', 1, 0, 0, 1, 'reports', 0, '', 0, 0, 0, 0, DEFAULT, ");
    insertMenu.append(" 'Branchwise Schemewise Commisssion Rpt', (NULL), (NULL) ) ");
    
    try {
      documentDataRepository.createSQLQuery(insertMenu.toString()).executeUpdate();
    } catch (Exception e) {
    }
    
    StringBuilder insertIntoMenu = new StringBuilder("");

    insertIntoMenu.append(" INSERT INTO `menu` VALUES ( 1, 1, 5486, 'Branchwise Schemewise Commission Report', ");
    insertIntoMenu.append(" 'Branchwise Schemewise Commission Report', 0, 0, 0, 1, 0, '', '', 369, '', 0 ) ");
    
    try {
      documentDataRepository.createSQLQuery(insertIntoMenu.toString()).executeUpdate();
    } catch (Exception e) {
    }
    
    return true;
  }
}
