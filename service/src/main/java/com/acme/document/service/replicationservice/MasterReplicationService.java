/*
 * Declares the replication operations for master data, grouped by area. Inventory, account, CRM,
 * SCM and HR each have three methods: a cancel/restore method that takes an OperationType, a
 * delete method keyed by company and master code, and a table-name lookup that takes only a
 * company code. Prime and secondary masters, service items and branch info have add methods that
 * return a boolean.
 */
package com.acme.document.service.replicationservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.document.core.persistence.document.ServiceItemsAgainstItemAccountingGr;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.SecondaryMaster;

public interface MasterReplicationService {
	/**
	 * The master ID is passed separately from the entity being replicated.
	 */
	boolean addChangePrimeMasterReplication(final int masterID, PrimeMaster primeMaster);

	public boolean addChangeSecondaryMasterReplication(final int masterID, SecondaryMaster secondaryMaster);

	public void cancelRestoreInventoryMasterReplication(final int compCode, final int masterCode,
			OperationType operationType);

	public void cancelRestoreAccountMasterReplication(final int compCode, final int masterCode,
			OperationType operationType);
	
	public void cancelRestoreMasterCRMReplication(final int compCode, final int masterCode,
			OperationType operationType);

	void deleteInventoryMasterReplication(int compCode, int masterCode);

	void deleteAccountMasterReplication(int compCode, int masterCode);
	
	void deleteCRMMasterReplication(int compCode, int masterCode);

	public String getInventoryTableName(int compCode);

	public String getAccountTableName(int compCode);
	
	public String getCRMTableName(int compCode);
	
	public String getScmTableName(int compCode);
	
	void deleteScmMasterReplication(int compCode, int masterCode);
	
	public void cancelRestoreScmMasterReplication(int compCode, int masterCode, OperationType operationType);
	
	/**
	 * Takes the whole service-item link entity rather than a company and master code.
	 */
	public boolean addSeviceItemMaster(ServiceItemsAgainstItemAccountingGr serviceItem);
	
	/**
	 * Keyed by company code alone, unlike the master deletes beside it.
	 */
	void deleteServiceItemMaster(final int compCode);
	
	public void deleteDocumentMasterReplication(int compCode, int masterCode);
	
	/**
	 * Targets one document by its number string within a company, not by a master code.
	 */
	public void deleteDocumentReplication(String docNo, int compCode) ;
	
	
	/**
	 * Takes the operation type before the document code, the reverse of the parameter order in the
	 * master-code methods.
	 */
	public void cancelRestoreSeviceDocMasterReplication(int compCode, OperationType operationType,int docCode);
	
	public void cancelRestoreSeviceItemMaster(int compCode, OperationType operationType);


	/**
	 * Takes the branch entity itself, with no company or master code.
	 */
	boolean addBranchInfoMaster(BranchInfo branchInfo);
	
	public void cancelRestoreHRMasterReplication(final int compCode, final int masterCode,
			OperationType operationType) ;
	
	void deleteHRMasterReplication(int compCode, int masterCode);

	
	public String getHRTableName(int compCode);
	
}
