/*
 * Serves picklist masters for the document module. Adding, modifying and removing hand the work to
 * PickListRepository, each inside a transaction on the document transaction manager. Lookup either
 * builds a default picklist in memory from the master definition, when the picklist type is 0, or
 * loads a stored picklist for the master type and picklist type pair. The tenant identity from
 * DocumentDataRepository supplies the keys of the built default picklist.
 */
package com.acme.document.service.master;

import com.acme.common.core.customenum.SearchMode;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PickListFieldDetail;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.PickListMasterId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.PickListRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PickListMasterServiceImpl extends BaseTransactionServiceForDocument implements
		PickListMasterService
{

	private PickListRepository pickListRepository;
	private MasterDefinitionService masterDefinitionService;
	/**
	 * Used here only to read the current tenant identity when the default picklist id is built.
	 */
	private DocumentDataRepository documentDataRepository;

	@Autowired
	public PickListMasterServiceImpl(PickListRepository pickListRepository,
			MasterDefinitionService masterDefinitionService,
			DocumentDataRepository documentDataRepository)
	{
		this.pickListRepository = pickListRepository;
		this.masterDefinitionService = masterDefinitionService;
		this.documentDataRepository = documentDataRepository;
	}


	/**
	 * REQUIRED joins a running transaction or starts one, and rollbackFor = Exception.class rolls
	 * back on checked exceptions as well as runtime ones.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public void add(PickListMaster pickListMaster)
	{
		pickListRepository.add(pickListMaster);
	}


	/**
	 * masterType must be above 0 and pickListType 0 or above, otherwise an AcmeException is
	 * thrown.
	 */
	@Override
	public PickListMaster getPickListMasterDetails(int masterType, int pickListType)
	{
		PickListMaster pickListMaster = null;
		// The two branches below cover every pickListType of 0 or more, so a valid pair always
		// reaches one of them; for example masterType 5 with pickListType -1 throws.
		if (masterType > 0 && pickListType >= 0)
		{
			// The default picklist is built in memory and is not stored. It has own code 0,
			// contains-search and a single field 1.
			if (pickListType == 0)
			{
				// Get For Default Pick List

				MasterDefinition masterDefinition = masterDefinitionService
						.getMasterDefinition(masterType);

				pickListMaster = new PickListMaster();
				// The master type is copied from the definition's id rather than from the
				// argument, while the field definition id further down uses the argument.
				pickListMaster.setMasterType(masterDefinition.getId().getMasterType());
				pickListMaster.setDescription(masterDefinition.getName());
				pickListMaster.setIsTree(masterDefinition.isHasTreeFormat());
				// The byte cast wraps values above 127; for example, 200 becomes -56.
				pickListMaster.setFillAfterCharacters(
						(byte)masterDefinition.getNoOfCharactersInLocator());
				pickListMaster.setSearchMode(SearchMode.CONTAINS);
				PickListMasterId pId = new PickListMasterId();
				// Application and tenant codes come from the current tenant, so the built id
				// differs per tenant even though its own code is fixed.
				pId.setApplicationCode(documentDataRepository.getTenantIdentity().getApplicationCode());
				pId.setOwnCode(0L);
				pId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				pickListMaster.setId(pId);

				// Create A Default PickListFieldDetail with Field Number 1

				PickListFieldDetail fieldDetail = new PickListFieldDetail();
				// This single field is the only one searched in the default picklist.
				fieldDetail.setConsiderInSearch(true);

				MasterFieldDefinition mstDef = new MasterFieldDefinition();
				MasterFieldDefinitionId mstId = new MasterFieldDefinitionId();
				mstId.setFieldNo(1);
				mstId.setMasterType(masterType);
				mstDef.setId(mstId);
				// Takes the entry mode of the first field definition, so the master definition
				// must have at least one.
				mstDef.setEntryMode(masterDefinition.getMasterFieldDefinition().get(0)
						.getEntryMode());

				fieldDetail.setMasterFieldDefinition(mstDef);

				List<PickListFieldDetail> lst = new ArrayList<>();
				lst.add(fieldDetail);

				pickListMaster.setPickListFieldDetails(lst);
			}
			else if (pickListType > 0)
				pickListMaster = pickListRepository.getPickListMaster(pickListType, masterType); // If pickListType is not default

		}
		else
			throw new AcmeException("Master Type or Pick List Type is not Valid");

		// For a stored picklist type this is whatever the repository returns for the pair.
		return pickListMaster;
	}


	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public void modify(PickListMaster pickListMaster)
	{
		// Runs in the same kind of transaction as add, so a failure in the repository rolls the
		// change back.
		pickListRepository.modify(pickListMaster);
	}


	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public void remove(int pickListType)
	{
		// Removal is keyed by picklist type alone; no master type is passed to the repository.
		pickListRepository.remove(pickListType);
	}

}
