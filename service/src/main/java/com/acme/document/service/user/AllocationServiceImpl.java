/*
 * Serves permission allocations for roles and users across three kinds of target: document
 * masters, masters and menus. Most methods map a view model to an entity through the static
 * mappers, hand it to DocMasterAllocationService, MasterAllocationService or
 * MenuAllocationService, and map the returned entity back; reads go the other way, from entity
 * lists to view model lists. One method also authenticates a user from an encoded, enciphered
 * password before listing that user's roles for a document-master action, and reports each failure
 * as a numeric error code. The only data access built here is a repository lookup by id during
 * removal and one HQL query for approval roles.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.common.core.persistence.RoleMenu;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.allocation.MenuAllocationService;
import com.acme.common.service.user.UserService;
import com.acme.common.service.utility.SimpleCipherUtility;
import com.acme.document.core.persistence.document.DocMasterRightsUserChange;
import com.acme.document.core.persistence.document.DocMasterRolewiseRights;
import com.acme.document.core.persistence.master.MasterRolewiseRights;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.model.user.ChangeRightsViewModel;
import com.acme.document.service.model.user.CopyPermissionUtilityViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.model.user.MasterPermissionViewModel;
import com.acme.document.service.model.user.MenuPermissionViewModel;
import com.acme.document.service.service.usermapper.DocMasterAllocationMapper;
import com.acme.document.service.service.usermapper.MasterAllocationMapper;
import com.acme.document.service.service.usermapper.MenuAllocationMapper;

import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AllocationServiceImpl extends BaseTransactionServiceForDocument implements AllocationService {
    
    /**
     * Used directly for loading rows by id before deletion and for building the approval-role HQL
     * query.
     */
    private DocumentDataRepository documentDataRepository;
    private DocMasterAllocationService docMasterAllocationService;
    private MasterAllocationService masterAllocationService;
    private MenuAllocationService menuAllocationService;
    private UserService userService;
    /**
     * Used only to match the deciphered login password against the stored encoded password.
     */
    private PasswordEncoder encoder;
    /**
     * Supplies the current date and time for the password expiry check.
     */
    private DateUtility dateUtility;
    
    /**
     * Spring injects all collaborators here; tenant data used later is read through userService or
     * the repository rather than through a field.
     */
    @Autowired
    public AllocationServiceImpl(DocumentDataRepository documentDataRepository,
                                 DocMasterAllocationService docMasterAllocationService,
                                 MasterAllocationService masterAllocationService,
                                 MenuAllocationService menuAllocationService,
                                 UserContextService userContextService, TenantIdentity tenantIdentity,
                                 UserService userService,
                                 DateUtility dateUtility,
                                 PasswordEncoder encoder) {
        this.documentDataRepository = documentDataRepository;
        this.docMasterAllocationService = docMasterAllocationService;
        this.masterAllocationService = masterAllocationService;
        this.menuAllocationService = menuAllocationService;
        this.userService = userService;
        this.dateUtility = dateUtility;
        this.encoder = encoder;
    }

    /**
     * Maps the user's DocMasterRightsUserChange rows to view models with the by-user mapper.
     */
    @Override
    public List<DocMasterPermissionViewModel> getListOfDocMasterAllocationsByUserCode(int userCode) {
        List<DocMasterRightsUserChange> lst = this.docMasterAllocationService.getListOfDocMasterRightsUserChangeByUserCode(userCode);
        
        return DocMasterAllocationMapper.getListOfDocMasterPermissionViewModelByUser(lst);
    }

    @Override
    public List<DocMasterPermissionViewModel> getListOfDocMasterAllocationsByRoleCode(int roleCode,int isPassed) {
    	
        List<DocMasterRolewiseRights> lst = this.docMasterAllocationService.getListOfDocMasterRolewiseRightsByRoleCode(roleCode,isPassed);

        // A null list from the service is returned as null rather than mapped, so callers must
        // tell null apart from an empty list.
        if(lst == null)
            return null;

        return DocMasterAllocationMapper.getListOfDocMasterPermissionViewModelByRole(lst);
    }
   
    
    @Override
    public List<MasterPermissionViewModel> getListOfMasterAllocationsByRoleCode(int roleCode,int isPassed) {
    	
    	// Skips the query for a non-positive role code when isPassed is 1. For example, roleCode 0
    	// with isPassed 1 returns null at once, while roleCode 0 with isPassed 0 still reaches the
    	// service.
    	if (roleCode <= 0 && isPassed == 1)
    		return null;
    	
        List<MasterRolewiseRights> lst = this.masterAllocationService.getListOfMasterRolewiseRightsByRoleId(roleCode,isPassed);


        if(lst == null)
            return null;

        return MasterAllocationMapper.getListOfMasterPermissionViewModel(lst);
    } 

    @Override
    public List<MenuPermissionViewModel> getListOfMenuByRoleCode(int roleCode) {
        List<RoleMenu> lst = this.menuAllocationService.getListOfRoleMenuByRoleCode(roleCode);

        return MenuAllocationMapper.getListOfMenuPermissionViewModel(lst);
    }

    /**
     * Checks whether the role holds the action on the document master. The action code becomes an
     * OperationType and the service counts matching rights. Error code 3 means a count of zero or
     * less, and 0 means at least one. No other field of the returned model is set.
     */
    @Override
    public DocMasterPermissionViewModel getSpecialDocMasterPermission(int roleCode,int docMasterCode,int action) {
        DocMasterPermissionViewModel vm = new DocMasterPermissionViewModel();

        //Below function is only for Roles
        
        OperationType operation = OperationType.getOperation(action);
        
        int permissionCount =  this.docMasterAllocationService.getDocMasterRightsByRoleCode(roleCode,docMasterCode,operation);

        if(permissionCount <= 0) {
            vm.setErrorCode(3);
            return vm;
        }

        vm.setErrorCode(0);
        return vm;
    }

    /**
     * Authenticates a user, then lists the roles that grant the action on the document master.
     * Checks run in a fixed order, and the first failure returns at once with its code: 1 unknown
     * login, 2 wrong password, 4 cancelled, 5 inactive, 6 not passed, 7 password expired. The role
     * list is loaded only after every check passes.
     */
    @Override
    public DocMasterPermissionViewModel getRoleListOfUserForSpecialDocMasterPermission(String userName,
                                                                                       String password,
                                                                                       int docMasterCode,
                                                                                       int action) {

        DocMasterPermissionViewModel vm= new DocMasterPermissionViewModel();

        MasterUser user = this.userService.getUserByLogin(userName);

        if(user == null)
        {
            //User not found in database
            vm.setErrorCode(1);
            return vm;
        }

        // The password arrives Base64-encoded over enciphered text. It is decoded to bytes, made a
        // String with the platform default charset, then deciphered, and only that plain text is
        // matched. Invalid Base64 makes decode throw IllegalArgumentException.
        String passwordBase64Decoded = new String(Base64.getDecoder().decode(password));

        String passwordDecipher =new SimpleCipherUtility(5,4).decipher(passwordBase64Decoded);

        // PasswordEncoder.matches compares the raw text with the stored encoded value, so the
        // stored password is never decoded here.
        if(!encoder.matches(passwordDecipher,user.getPassword()))
        {
            vm.setErrorCode(2);
            return vm;
        }

        // Account status checks come after the password check, so a wrong password on a cancelled
        // account still reports 2, not 4.
        if(user.isCancelFlag())
        {
            vm.setErrorCode(4);
            return vm;
        }

        if(!user.isIsActive())
        {
            vm.setErrorCode(5);
            return vm;
        }

        if(!user.isIsPassed())
        {
            vm.setErrorCode(6);
            return vm;
        }


        LocalDateTime localDT =dateUtility.getLocalDateTime();

        LocalDateTime passwordExpiryDT = user.getPasswordExpiresOn();

        // A compareTo result above zero means now is strictly after expiry, so a password expiring
        // exactly now still passes. A null expiry date would make compareTo throw
        // NullPointerException.
        if(localDT.compareTo(passwordExpiryDT) >0){
            vm.setErrorCode(7);
            return vm;
        }


        OperationType operation = OperationType.getOperation(action);

        List<Map<String,Object>> list = this.docMasterAllocationService.getRoleListOfUser(user.getUserCode(),docMasterCode,operation);

        // When the service returns null, the model goes back with no role list, default role, user
        // code or error code set on this path.
        if(list != null)
        {
            vm.setRoleList(list);
            vm.setDefaultRole(user.getDefaultRoleCode());
            vm.setUserCode(user.getUserCode());
        }
        return vm;
    }
   
    @Override
    public List<DocMasterPermissionViewModel> getListOfAllUsersAllocatedForDocMaster(int docMasterCode) {

        List<DocMasterRightsUserChange> lst = this.docMasterAllocationService.getDocMasterRightsUserChangeByDocMasterCode(docMasterCode);

        return DocMasterAllocationMapper.getListOfDocMasterPermissionViewModelByUser(lst);
    }

    @Override
    public List<DocMasterPermissionViewModel> getListOfAllRolesAllocatedForDocMaster(int docMasterCode) {
        List<DocMasterRolewiseRights> lst = this.docMasterAllocationService.getListOfDocMasterRolewiseRightsByDocMasterCode(docMasterCode);

        return DocMasterAllocationMapper.getListOfDocMasterPermissionViewModelByRole(lst);
    }

    @Override
    public List<MasterPermissionViewModel> getListOfAllRolesAllocatedForMaster(int masterType) {
        List<MasterRolewiseRights> lst = this.masterAllocationService.getListOfMasterRolewiseRightsForMasterType(masterType);

        return MasterAllocationMapper.getListOfMasterPermissionViewModel(lst);
    }

    /**
     * Maps the model to a user override entity, saves it through the service and maps the saved
     * entity back.
     */
    @Override
    public DocMasterPermissionViewModel allocateDocMasterPermissionToUser(DocMasterPermissionViewModel viewModel) {
        DocMasterRightsUserChange docMasterRightsUserChange = DocMasterAllocationMapper.getDocMasterRightsUserChange(viewModel);
        DocMasterRightsUserChange entity = this.docMasterAllocationService.addDocMasterRightsUserChange(docMasterRightsUserChange);

        return DocMasterAllocationMapper.getDocMasterPermissionViewModel(entity);
    }

    /**
     * Null input returns null before mapping, and a null entity from the service also yields null
     * instead of a model.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument")
    public DocMasterPermissionViewModel allocateDocMasterPermissionToRole(DocMasterPermissionViewModel viewModel) {
    	
    	if (viewModel == null)
    		return null;
    	 
        DocMasterRolewiseRights docMasterRolewiseRights = DocMasterAllocationMapper.getDocMasterRolewiseRights(viewModel);
 
        DocMasterRolewiseRights entity = this.docMasterAllocationService.addDocMasterRolewiseRights(docMasterRolewiseRights);

        if(entity == null)
        	return null;
        
        return DocMasterAllocationMapper.getDocMasterPermissionViewModel(entity);
    }

    @Override
    @Transactional(value = "transactionManagerForDocument")
    public MasterPermissionViewModel allocateMasterPermissionToRole(MasterPermissionViewModel viewModel) {
    	
    	if (viewModel == null)
    		return null;
    	
        // The mapper builds the entity. A null result from addMasterRolewiseRights is passed back
        // as null rather than mapped.
        MasterRolewiseRights masterRolewiseRights = MasterAllocationMapper.getMasterRolewiseRights(viewModel);
        
        MasterRolewiseRights entity = this.masterAllocationService.addMasterRolewiseRights(masterRolewiseRights);
        
        if (entity == null)
        	return null;
        
        return MasterAllocationMapper.getMasterPermissionViewModel(entity);
    }

    /**
     * Maps to a RoleMenu, saves it and returns the model mapped from the saved entity.
     */
    @Override
    public MenuPermissionViewModel allocateMenuPermissionToRole(MenuPermissionViewModel viewModel) {
        RoleMenu entity = MenuAllocationMapper.getRoleMenu(viewModel);

        RoleMenu entityUpdated = this.menuAllocationService.addRoleMenu(entity);

        return MenuAllocationMapper.getMenuPermissionViewModel(entityUpdated);
    }

    /**
     * Same flow as the user allocation above, but through the service's update call.
     */
    @Override
    public DocMasterPermissionViewModel updateDocMasterPermissionToUser(DocMasterPermissionViewModel viewModel) {
        DocMasterRightsUserChange docMasterRightsUserChange = DocMasterAllocationMapper.getDocMasterRightsUserChange(viewModel);

        DocMasterRightsUserChange entity = this.docMasterAllocationService.updateDocMasterRightsUserChange(docMasterRightsUserChange);

        return DocMasterAllocationMapper.getDocMasterPermissionViewModel(entity);
    }

    @Transactional(value = "transactionManagerForDocument")
    @Override
    public DocMasterPermissionViewModel updateDocMasterPermissionToRole(DocMasterPermissionViewModel viewModel) {
        DocMasterRolewiseRights docMasterRolewiseRights = DocMasterAllocationMapper.getDocMasterRolewiseRights(viewModel);

        DocMasterRolewiseRights entity = this.docMasterAllocationService.updateDocMasterRolewiseRights(docMasterRolewiseRights);

        return DocMasterAllocationMapper.getDocMasterPermissionViewModel(entity);
    }

    @Transactional(value = "transactionManagerForDocument")
    @Override
    public MasterPermissionViewModel updateMasterPermissionToRole(MasterPermissionViewModel viewModel) {
    	
    	if (viewModel == null)
    		return null;
    	
        MasterRolewiseRights masterRolewiseRights = MasterAllocationMapper.getMasterRolewiseRights(viewModel);
        // A null mapping result is also caught here, so updateMasterRolewiseRights never receives
        // null.
        if(masterRolewiseRights == null)
            return null; 
        MasterRolewiseRights entity = this.masterAllocationService.updateMasterRolewiseRights(masterRolewiseRights);

        if(entity == null)
        	return null;
        
        return MasterAllocationMapper.getMasterPermissionViewModel(entity);
    }

    /**
     * A null or empty code string returns false without calling the service. Any other string,
     * even one made only of commas, is passed through unchanged.
     */
    @Transactional(value = "transactionManagerForDocument")
    @Override
	public boolean passAllocatedMaster(String commaSeperatedOwnCodes) {
    	if (commaSeperatedOwnCodes == null || commaSeperatedOwnCodes.isEmpty())
    		return false;
    	
    	return this.masterAllocationService.passAllocatedMasterOfRole(commaSeperatedOwnCodes);
	}

    @Transactional(value = "transactionManagerForDocument")
    @Override
	public boolean passAllocatedDocument(String commaSeperatedOwnCodes) {
		// Same guard as passAllocatedMaster: null or empty input returns false before the service
		// is reached.
		if (commaSeperatedOwnCodes == null || commaSeperatedOwnCodes.isEmpty())
    		return false;
    	
    	return this.docMasterAllocationService.passAllocatedDocumentOfRole(commaSeperatedOwnCodes);
	}

	@Override
    public MenuPermissionViewModel updateMenuPermissionToRole(MenuPermissionViewModel viewModel) {

        RoleMenu entity = MenuAllocationMapper.getRoleMenu(viewModel);

        RoleMenu entityUpdated = this.menuAllocationService.updateRoleMenu(entity);

        return MenuAllocationMapper.getMenuPermissionViewModel(entityUpdated);
    }

    /**
     * Maps the model and sends it through updateDocMasterRightsUserChange, then returns the input
     * model itself rather than a mapped result.
     */
    @Transactional(value = "transactionManagerForDocument")
    @Override
    public DocMasterPermissionViewModel removeDocMasterPermissionRecordOfUser(DocMasterPermissionViewModel viewModel) {
        DocMasterRightsUserChange docMasterRightsUserChange = DocMasterAllocationMapper.getDocMasterRightsUserChange(viewModel);

        this.docMasterAllocationService.updateDocMasterRightsUserChange(docMasterRightsUserChange);

        return viewModel;
    }

    /**
     * An empty list skips the loop and returns true, and a null list throws NullPointerException
     * on size(). The result holds the outcome of the last delete performed. For example, with
     * codes [10, 11] where 10's delete returns false and 11's returns true, the method returns
     * true.
     */
    @Transactional(value = "transactionManagerForDocument")
    @Override
    public boolean removeDocMasterPermissionRecordOfRole(List<Integer> allocationOwnCodes) {
        boolean result = true;

        if(allocationOwnCodes.size() > 0) {
            for(int j = 0; j< allocationOwnCodes.size();j++)
            {

                // Each code is loaded first so that only existing rows reach the delete call. A
                // code with no row is skipped and leaves result unchanged.
                DocMasterRolewiseRights docMasterRolewiseRights = this.documentDataRepository.getById(DocMasterRolewiseRights.class,allocationOwnCodes.get(j));

                if(docMasterRolewiseRights != null) {
                    result = this.docMasterAllocationService.deleteDocMasterRolewiseRights(docMasterRolewiseRights);
                }
            }
        }

        return result;
    }

    @Transactional(value = "transactionManagerForDocument")
    @Override
    public int removeAllDocMasterPermissionRecordOfRole(int roleCode) {

        // Returns the service's int for the role unchanged.
        return this.docMasterAllocationService.deleteAllDocMasterRolewiseRights(roleCode);
    }

    @Transactional(value = "transactionManagerForDocument")
    @Override
    public boolean getBackDatedEntryFlagFromRoleMaster(int roleCode) {
    	
    	// A role code of 0 returns false without asking the service, while any other value,
    	// negative included, is looked up.
    	if (roleCode == 0)
    		return false;
    	
        return this.docMasterAllocationService.getBackDatedEntryFlagByRole(roleCode);
    }
    
    /**
     * Works like the document-master removal above, except that a code with no row sets result to
     * false. A later successful delete sets it back to true, so for [5, 6] with 5 missing and 6
     * deleted the result is true.
     */
    @Transactional(value = "transactionManagerForDocument")
    @Override
    public boolean removeMasterPermissionRecordOfRole(List<Integer> allocationOwnCodes) {
        boolean result = true;

        if(allocationOwnCodes.size() > 0) {
            for(int j = 0; j< allocationOwnCodes.size();j++)
            {

                MasterRolewiseRights masterRolewiseRights = this.documentDataRepository.getById(MasterRolewiseRights.class,allocationOwnCodes.get(j));

                if(masterRolewiseRights != null) {
                    result = this.masterAllocationService.deleteMasterRolewiseRights(masterRolewiseRights);
                }
                else
                 result = false;
            }
        }

        return result;
    }

    @Transactional(value = "transactionManagerForDocument")
    @Override
    public Integer removeAllMasterPermissionRecordOfRole(int roleCode) {

    	// A role code of 0 returns null, which callers can tell apart from a count of 0 rows
    	// deleted.
    	if (roleCode == 0)
    		return null;
    	
        return this.masterAllocationService.deleteAllMasterRolewiseRights(roleCode);
    }

    /**
     * Deletes the mapped RoleMenu and echoes the input model back, without reporting the service's
     * outcome.
     */
    @Override
    public MenuPermissionViewModel removeMenuPermissionToRole(MenuPermissionViewModel viewModel) {
        RoleMenu entity = MenuAllocationMapper.getRoleMenu(viewModel);

        this.menuAllocationService.deleteRoleMenu(entity);

        return viewModel;

    }

    @Override
    public List<Integer> getListOfDocMasterCodesAllocatedForUserAndCurrentRole(int roleCode,int userCode)
    {
        return this.docMasterAllocationService.getListOfDocMasterCodesAllocatedForUserAndCurrentRole(roleCode,userCode);
    }

    @Override
    public MasterPermissionViewModel getMasterRolewiseRightsByMasterTypeAndRoleCode(int masterType, int roleCode) {
        // When no rights row exists, a blank model is built with the requested master type and
        // role code plus the tenant and company codes, so callers always get a non-null model
        // carrying these keys.
        MasterRolewiseRights entity = this.masterAllocationService.getMasterRolewiseRightsByMasterTypeAndRoleCode(masterType,roleCode);

        if(entity == null)
        {
            MasterPermissionViewModel viewModel = new MasterPermissionViewModel();
            viewModel.setMasterType(masterType);
            viewModel.setRoleCode(roleCode);

            TenantIdentity tenantIdentity = this.userService.getTenantIdentity();

            viewModel.setTenantCode(tenantIdentity.getTenantCode());
            viewModel.setCompCode(tenantIdentity.getCompCode());

            return viewModel;
        }


        return MasterAllocationMapper.getMasterPermissionViewModel(entity);
    }

    /**
     * Delegates fully, so the service builds the view model for the user, role and document
     * master.
     */
    @Override
    public DocMasterPermissionViewModel getEffectiveDocMasterPermissionForUser(int userCode,int roleCode,int docMasterCode) {

        return this.docMasterAllocationService.getEffectiveDocMasterPermission(userCode,roleCode,docMasterCode);
    }

    /**
     * The four copy and change-rights methods only delegate and return the service's int
     * unchanged, each inside a transaction on the document manager.
     */
    @Transactional(value = "transactionManagerForDocument")
	@Override
	public int copyUtilityForDocMasterRolewiseRights(CopyPermissionUtilityViewModel viewModel) {
		return this.docMasterAllocationService.copyUtilityForDocMasterRolewiseRights(viewModel);
	
	}

    @Transactional(value = "transactionManagerForDocument")
	@Override
	public int changeRightsForDocMasterRolewiseRights(ChangeRightsViewModel viewModel) {
		return this.docMasterAllocationService.changeRightsForDocMasterRolewiseRights(viewModel);
	
	}
    

    @Transactional(value = "transactionManagerForDocument")
	@Override
	public int copyUtilityForMasterRolewiseRights(CopyPermissionUtilityViewModel viewModel) {
		return this.masterAllocationService.copyUtilityForMasterRolewiseRights(viewModel);
	
	}

    @Transactional(value = "transactionManagerForDocument")
	@Override
	public int changeRightsForMasterRolewiseRights(ChangeRightsViewModel viewModel) {
		return this.masterAllocationService.changeRightsForMasterRolewiseRights(viewModel);
	
	}

    
    /**
     * Returns the service's text for the given own code unchanged. The master variant below works
     * the same way through the master service.
     */
    @Transactional(value = "transactionManagerForDocument")
	@Override
	public String getDocApprovalRelatedMessage(Integer ownCode) {
    	return this.docMasterAllocationService.getWhichRolesNotApprovalAllocatedDocument(ownCode);
		
	}

	@Transactional(value = "transactionManagerForDocument")
	@Override
	public String geMasterApprovalRelatedMessage(Integer ownCode) {
		return this.masterAllocationService.getWhichRolesNotApprovalAllocatedMaster(ownCode);
	}

	/**
	 * Lists role codes in the current tenant and company whose roleIdentity is above zero, leaving
	 * out the given role. For example, roles 1, 2 and 3 all with roleIdentity above zero and
	 * roleCode 2 give [1, 3]. Tenant and company codes come from the repository's tenant identity.
	 */
	@Transactional(value = "transactionManagerForDocument")
	@Override
	public List<Integer> geFixRolesForApproval(Integer roleCode) {
		String query = " Select mur.id.roleCode as roleCode from MasterRole mur "
				+ " where mur.tenantCode=:tenantCode And mur.compCode=:compCode "
				+ "  And mur.roleIdentity > 0 And mur.roleCode <>:roleCode ";
		Query hqlQuery1 = this.documentDataRepository.createQuery(query);
		hqlQuery1.setParameter("tenantCode",this.documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setParameter("compCode",this.documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("roleCode", roleCode);
		@SuppressWarnings("unchecked")
		List<Integer> roleList = hqlQuery1.list();
		// An empty result is returned as null, not as an empty list, so callers must null-check.
		if  (roleList.isEmpty() || roleList.size() == 0)
			return null;
		else
		  return   roleList;
	}

}
