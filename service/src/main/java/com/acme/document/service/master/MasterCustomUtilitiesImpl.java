/*
 * Builds and saves an account master from an existing customer master in one document transaction.
 * addCustomerAccountDetails loads the customer and copies its header through fillCustomerMaster.
 * It then creates one detail for each field number that getAccountFieldsList returns for the
 * account type. getAccountFieldValue maps each account field to the customer field whose value is
 * copied, and a few account fields get fixed values instead; the result is saved through
 * MasterService.
 */
package com.acme.document.service.master;

import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description : IMPLEMENTS THE MASTER CUSTOM UTILITIES, E.G. CREATING AN
 *              ACCOUNT MASTER FROM A CUSTOMER MASTER.
 */

@Service
public class MasterCustomUtilitiesImpl extends BaseTransactionServiceForDocument implements MasterCustomUtilities {

	private MasterService masterService;
	private MasterRepository masterRepository;
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private DocumentDataRepository commonDataRepository;

	@Autowired
	public MasterCustomUtilitiesImpl(final MasterService masterService, final MasterRepository masterRepository,
			final DocumentDataRepository documentDataRepository, final MasterUtilitiesService masterUtilitiesService,
			final DocumentDataRepository commonDataRepository) {

		this.masterService = masterService;
		this.masterRepository = masterRepository;
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.commonDataRepository = commonDataRepository;
	}

	/**
	 * REQUIRED joins a caller's transaction or starts one, and rollbackFor Exception rolls back on
	 * checked exceptions too, so a failure during the save undoes the whole account creation.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public int addCustomerAccountDetails(int customerCode) {

		PrimeMaster custMaster = new PrimeMaster(), accMaster = new PrimeMaster();
		int entryGroup = 0;

		custMaster = (PrimeMaster) masterService.getMasterValue(MasterTypes.MASTER_CUSTOMER, customerCode);

		final Set<PrimeMaster> pm = new HashSet<>();
		// An unknown customer code yields 0 and nothing is saved.
		if (custMaster == null) {
			return 0;
		}

		accMaster = fillCustomerMaster(custMaster);
		pm.add(accMaster);

		List<PrimeMasterDetail> custMasterDetails = custMaster.getPrimeMasterDetail();

		System.out.println("custMasterDetails::" + custMasterDetails);

		List<PrimeMasterDetail> accMasterDetails = new ArrayList<PrimeMasterDetail>();
		final Map<Integer, PrimeMasterDetail> primeMDetails = new HashMap<>();

		// Indexes customer details by field number for lookup by the mapped number; if two share a
		// number, the later one wins.
		for (final PrimeMasterDetail oprm : custMasterDetails) {
			primeMDetails.put(oprm.getId().getFieldNo(), oprm);
		}

		PrimeMasterDetail primeMasterDetail = null;
		PrimeMasterDetailId primeMasterDetailId = null;
		MasterFieldDefinitionId masterFieldDefinitionId = null;

		List<Integer> fieldNoCount;
		// The HQL has no ORDER BY, so details are built in whatever order the database returns the
		// field numbers.
		fieldNoCount = getAccountFieldsList(MasterTypes.MASTER_ACCOUNT);

		for (final Integer i : fieldNoCount) {

			primeMasterDetailId = new PrimeMasterDetailId();
			primeMasterDetail = new PrimeMasterDetail();
			masterFieldDefinitionId = new MasterFieldDefinitionId();

			primeMasterDetailId.setFieldNo(i);
			masterFieldDefinitionId.setMasterType(MasterTypes.MASTER_ACCOUNT);
			primeMasterDetailId.setFieldNo(i);

			primeMasterDetail.setId(primeMasterDetailId);
			primeMasterDetail.setMasterType(MasterTypes.MASTER_ACCOUNT);
			primeMasterDetail.setTenantCode(accMaster.getTenantCode());
			primeMasterDetail.setCompCode(accMaster.getCompCode());
			// Besides returning the mapped customer field number, this call writes "0" into value
			// and lookup value for any unmapped account field, and that stays unless a branch
			// below overrides it.
			final int fieldNo = getAccountFieldValue(i, primeMasterDetail);

			// Example: account field 9 maps to customer field 6, so when the customer has field 6
			// its trimmed value and lookup value are copied; without field 6, both become a single
			// space.
			if ((fieldNo != 0) && (i != 15)) {

				final PrimeMasterDetail p1 = primeMDetails.get(fieldNo);
				// Account field 3 maps to customer field 3 but is still blanked to a space, while
				// account field 5 maps to 0 and so goes to the else branch.
				if (primeMDetails.get(fieldNo) != null && i != 5 && i != 3) {
					primeMasterDetail.setFieldValue(p1.getFieldValue().trim());
					primeMasterDetail.setFieldLookupValue(p1.getFieldLookupValue());
				} else {
					primeMasterDetail.setFieldValue(" ");
					primeMasterDetail.setFieldLookupValue(" ");

				}

			} else {
				// Field 4 gets value "3" with lookup Customer and field 5 gets "17" with lookup
				// SUNDRY_DEBTORS; other unmapped fields, such as 20, keep the "0" set during
				// mapping.
				if (i == 4) {
					primeMasterDetail.setFieldValue("3");
					primeMasterDetail.setFieldLookupValue("Customer");
				} else if (i == 5) {
					primeMasterDetail.setFieldValue(String.valueOf(17));
					primeMasterDetail.setFieldLookupValue("SUNDRY_DEBTORS");
				} else if (i == 35) {
				}

			}
			accMasterDetails.add(primeMasterDetail);

		}

		// Details are attached only after the loop, so the saved master carries one detail per
		// field number listed for the account type.
		accMaster.setPrimeMasterDetail(accMasterDetails);
		final List<String> listOfValidationMessages = new ArrayList<>();

		masterService.add(accMaster, listOfValidationMessages);
		// The code is read from the last detail built in the loop, after add has run.
		return (primeMasterDetail.getMasterCode());
	}

	/**
	 * Returns the field numbers defined for the given master type, scoped to the tenant and
	 * application codes taken from the repository's tenant identity.
	 */
	@Override
	public List<Integer> getAccountFieldsList(int masterType) {
		final Query hqlQuery = documentDataRepository.createQuery(
				"Select id.fieldNo from MasterFieldDefinition " + " where id.masterType =:masterType  "
						+ " and id.tenantCode =:tenantCode and id.applicationCode =:applicationCode ");

		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("masterType", masterType);
		List<Integer> fieldList = hqlQuery.list();
		return fieldList;

	}

	/**
	 * Copies the customer's header fields into a new master of the account type; no master code or
	 * details are copied, since the caller builds details separately.
	 */
	private PrimeMaster fillCustomerMaster(final PrimeMaster custMaster) {

		PrimeMaster accMaster2 = new PrimeMaster();
		accMaster2.setTenantCode(custMaster.getTenantCode());
		accMaster2.setCompCode(custMaster.getCompCode());
		accMaster2.setMasterType(MasterTypes.MASTER_ACCOUNT);
		accMaster2.setDescription(custMaster.getDescription());
		accMaster2.setParentCode(custMaster.getParentCode());
		accMaster2.setParentName(custMaster.getParentName());
		accMaster2.setLevelNo(custMaster.getLevelNo());
		accMaster2.setMainParentCode(custMaster.getMainParentCode());
		accMaster2.setOtherMasterParentCode(custMaster.getOtherMasterParentCode());
		accMaster2.setOtherMasterParentMasterType(custMaster.getOtherMasterParentMasterType());
		accMaster2.setCancelFlag(custMaster.isCancelFlag());
		accMaster2.setFixedEntry(custMaster.isFixedEntry());
		accMaster2.setInvisible(custMaster.isInvisible());
		accMaster2.setSecondLanguageDescription(custMaster.getSecondLanguageDescription());
		accMaster2.setUnusable(custMaster.isUnusable());
		return accMaster2;
	}

	// Maps an account field number to the matching customer field number; 0 if none.
	private int getAccountFieldValue(int accFieldNo, PrimeMasterDetail primeMasterDetail) {

		int fieldNo = 0;
		// Some account fields share a source: 6 and 2 both read customer field 2, and 7 and 3 both
		// read customer field 3.
		switch (accFieldNo)

		{
		case 2:
			fieldNo = 2;
			break;
		case 1:
			fieldNo = 1;
			break;
		case 3:
			fieldNo = 3;
			break;

		case 6:
			fieldNo = 2;
			break;
		case 7:
			fieldNo = 3;
			break;
		case 9:
			fieldNo = 6;
			break;
		case 10:
			fieldNo = 7;
			break;
		case 11:
			fieldNo = 8;
			break;
		case 12:
			fieldNo = 9;
			break;
		case 14:
			fieldNo = 10;
			break;
		case 33:
			fieldNo = 5;
			break;
		case 34:
			fieldNo = 4;
			break;
		case 36:
			fieldNo = 19;
			break;
		case 37:
			fieldNo = 20;
			break;
		case 38:
			fieldNo = 21;
			break;
		case 43:
			fieldNo = 22;
			break;
		// Marks the passed detail with "0" values as a side effect and leaves the return at 0.
		default:
			primeMasterDetail.setFieldValue("0");
			primeMasterDetail.setFieldLookupValue("0");
		}

		return fieldNo;

	}

}
