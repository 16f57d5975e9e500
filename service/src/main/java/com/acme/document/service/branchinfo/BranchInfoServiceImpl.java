/*
 * Adds, reads, updates and deletes BranchInfo entities through the shared CommonDataRepository.
 * Each write method runs in its own transaction on the common data source manager.
 */
package com.acme.document.service.branchinfo;

import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BranchInfoServiceImpl extends BaseTransactionServiceForCommon implements BranchInfoService{

	
	@Autowired
	private CommonDataRepository commonDataRepository;
	
	/**
	 * The writes declare their own "transactionManagerForCommon" transaction; the class default is
	 * read-only, which would never flush them.
	 */
	@Override
	@Transactional("transactionManagerForCommon")
	public BranchInfo addBranchInfo(BranchInfo  branchInfo) 
	{
		return  commonDataRepository.save(branchInfo);
	}

	@Override
	public BranchInfo getBranchInfoById(BranchInfoId id) 
	{
		return commonDataRepository.getById(BranchInfo.class, id);
	}

	@Override
	@Transactional("transactionManagerForCommon")
	public BranchInfo updateBranchInfo( BranchInfo  branchInfo) 
	{
		commonDataRepository.saveOrUpdate(branchInfo);
		// Returns the same instance that was passed in, after saveOrUpdate has inserted or updated
		// it.
		return branchInfo;
	}

	@Override
	@Transactional("transactionManagerForCommon")
	public BranchInfoId deleteBranchInfo(BranchInfo branchInfo) 
	{
		commonDataRepository.delete(branchInfo);
		// The id is read from the passed object after the delete, so the caller learns which
		// record was removed.
		return branchInfo.getId();
	}

	
}
