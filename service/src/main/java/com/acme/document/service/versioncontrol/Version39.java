/*
 * Adds four nullable columns to order_item in the SCM database for the original customer name,
 * mobile number, order number and order item reference. executeQuery delegates to
 * executeQueryForScm, which is annotated for the SCM transaction manager with REQUIRES_NEW. Both
 * methods swallow failures and return true.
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
public class Version39 implements VersionControlable
{
	@Autowired
	private SCMDataRepository scmDataRepository;
	
	@Override
	public boolean executeQuery()
	{
		try{
			this.executeQueryForScm();
		}catch(Exception e){
			
		}
		return true;
	}
	
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean executeQueryForScm()
	{
		try{
			
			StringBuilder alterOrderItemSql = new StringBuilder("");
			// All four ADD COLUMN clauses form one ALTER statement, so if any column already
			// exists, as on a second run, the whole statement fails and the error is printed.
			alterOrderItemSql.append(" ALTER TABLE order_item ");
			alterOrderItemSql.append(" ADD COLUMN OrgCstName VARCHAR (50) NULL COMMENT 'Original Customer Name',");
			alterOrderItemSql.append(" ADD COLUMN OrgCstMobNo VARCHAR (15) NULL COMMENT 'Original Customer Mobile No',");
			alterOrderItemSql.append(" ADD COLUMN OrgOrderNo VARCHAR (20) NULL COMMENT 'Original Order No',");
			alterOrderItemSql.append(" ADD COLUMN OrgOrderRefCode VARCHAR (10) NULL COMMENT 'Original Order Item Ref OwnCode'");
			scmDataRepository.createSQLQuery(alterOrderItemSql.toString()).executeUpdate();
			
		}catch(Exception e){
			System.out.println(e);
		}
		return true;
	}

}
