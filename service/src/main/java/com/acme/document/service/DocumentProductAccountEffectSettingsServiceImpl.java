/*
 * Builds the list of item accounting groups with the ledger account mapped to each for one account
 * effect type, saves that mapping, and writes or removes adjustment rows in line item clubbing.
 * The list path first queries non-cancelled level 0 groups from PrimeMaster. It then looks up each
 * group's account code in ItemAccountsMapping and resolves the account name through the master
 * utilities service. Every query is scoped by values from the repository's tenant identity:
 * company and tenant codes for the mapping, or the firm financial year for clubbing. Writes run
 * under the document transaction manager, and Hibernate failures are rethrown as AcmeException
 * with the cause text appended.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemClubbingId;
import com.acme.document.core.persistence.document.ItemAccountsMapping;
import com.acme.document.core.persistence.document.ItemAccountsMappingId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.ProductAccounttingEffectModal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The Class DocumentProductAccountEffectSettingsServiceImpl.
 */
@Service
public class DocumentProductAccountEffectSettingsServiceImpl extends BaseTransactionServiceForDocument
		implements DocumentProductAccountEffectSettingsService {

	/** The document data repository. */
	private DocumentDataRepository documentDataRepository;

	/** The master utilities service. */
	private MasterUtilitiesService masterUtilitiesService;

	/** The date utility. */
	private DateUtility dateUtility;

	List<Integer> masterCode;

	/**
	 * Instantiates a new document product account effect settings service impl.
	 *
	 * @param documentDataRepository the document data repository
	 * @param masterUtilitiesService the master utilities service
	 * @param dateUtility the date utility
	 */
	@Autowired
	public DocumentProductAccountEffectSettingsServiceImpl(DocumentDataRepository documentDataRepository,
			MasterUtilitiesService masterUtilitiesService, DateUtility dateUtility) {
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.dateUtility = dateUtility;
	}

	/**
	 * Gets the product account effect list.
	 *
	 * @param accountEffectTypeCode the account effect type code
	 * @return the product account effect list
	 */
	@Override
	public List<ProductAccounttingEffectModal> getProductAccountEffectList(int accountEffectTypeCode,
			List<String> errorMessage) {

		List<ProductAccounttingEffectModal> listProductAccounttingEffectModal = new ArrayList<>();
		List<ProductAccounttingEffectModal> result = new ArrayList<>();

		// get Item Accounting Group entry using Master Codes
		listProductAccounttingEffectModal = getMasterCodeFromEngine(MasterTypes.MASTER_ITEMACCOUNT, 0);
		// An empty group list does not stop the method: the loop is skipped, result stays empty,
		// and the check at the end adds a second message, so the caller receives both.
		if (listProductAccounttingEffectModal.size() == 0) {
			errorMessage.add("Item Accounting Groups not Available.");
		}
		// get accountCode from itemAccountsMappings for each record and each
		// AcTypeCode
		for (ProductAccounttingEffectModal modalFromEngine : listProductAccounttingEffectModal) {

			ProductAccounttingEffectModal productAccounttingEffectModal = new ProductAccounttingEffectModal();
			// The row returned by the query is updated in place and added to the result, and the
			// object built on the previous line is discarded.
			productAccounttingEffectModal = modalFromEngine;
			productAccounttingEffectModal.setAccountEffectTypeCode(accountEffectTypeCode);
			// This runs one mapping query per group, so n groups cost n lookups plus up to n name
			// lookups.
			productAccounttingEffectModal.setAccountCode(
					getAccountCodeFmItemAccountsMapping(accountEffectTypeCode, modalFromEngine.getItemAcGrpCode()));
			// An account code of 0 is the default returned when no mapping row exists, so unmapped
			// groups are still listed, with code 0 and no account name.
			if (productAccounttingEffectModal.getAccountCode() != 0)
				productAccounttingEffectModal
						.setAccountName(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,productAccounttingEffectModal.getAccountCode(), MasterTable.PRIME_MASTER));
			result.add(productAccounttingEffectModal);

		}

		if (result.size() == 0) {
			errorMessage.add("List is empty. Possibility of 'No records found in ItemAccountsMapping'.");
		}

		return result;
	}

	/**
	 * Gets the account code fm item accounts mapping.
	 *
	 * @param accountEffectTypeCode the account effect type code
	 * @param itemAcGrpCode         the item ac grp code
	 * @return the account code fm item accounts mapping
	 */
	@SuppressWarnings("deprecation")
	private int getAccountCodeFmItemAccountsMapping(int accountEffectTypeCode, int itemAcGrpCode) {
		String queryString = null;
		Query hqlQuery = null;
		int accountCode = 0;

		// The filter covers all four fields of the composite id, so at most one row matches and
		// uniqueResult yields that row's account code or null.
		queryString = "SELECT  accountCode FROM  ItemAccountsMapping where id.compCode =:compCode and"
				+ " id.tenantCode =:tenantCode and id.acTypeCode =:accountEffectTypeCode and id.itemAcGrpCode =:itemAcGrpCode";

		hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("accountEffectTypeCode", accountEffectTypeCode);
		hqlQuery.setParameter("itemAcGrpCode", itemAcGrpCode);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		// A null result keeps the default 0, which the list method reads as "no mapping".
		if (hqlQuery.uniqueResult() != null) {
			accountCode = (int) hqlQuery.uniqueResult();
		}

		return accountCode;
	}

	/**
	 * Gets the item accounting groups from the prime master.
	 *
	 * @param masterType the master type
	 * @param levelNo    the level no
	 * @return the master code from engine
	 */
	@SuppressWarnings({ "unused", "unchecked", "deprecation" })
	private List<ProductAccounttingEffectModal> getMasterCodeFromEngine(int masterType, int levelNo) {
		masterCode = new ArrayList<Integer>();
		String queryString = null;
		Query hqlQuery = null;
		boolean cancelFlag = false;
		List<ProductAccounttingEffectModal> modaList = new ArrayList<ProductAccounttingEffectModal>();

		// The aliases itemAcGrpCode and itemAcGrpName must match property names on
		// ProductAccounttingEffectModal, because aliasToBean fills each bean through those
		// setters; renaming either side breaks the mapping.
		queryString = "select masterCode as itemAcGrpCode , description as itemAcGrpName " + " from  PrimeMaster "
				+ " where compCode =:compCode and tenantCode =:tenantCode and levelNo =:levelNo and"
				+ " masterType =:masterType and cancelFlag =:cancelFlag ";

		// getting data as list
		hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", masterType);
		hqlQuery.setParameter("levelNo", levelNo);
		// With cancelFlag false, cancelled groups are left out of the list.
		hqlQuery.setParameter("cancelFlag", cancelFlag);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ProductAccounttingEffectModal.class));

		// No matching groups gives an empty list, which the caller turns into an error message
		// rather than a failure.
		return hqlQuery.list();
	}

	/**
	 * Method for saving accountEffectTypeCode.
	 *
	 * @param accountEffectTypeCode the account effect type code
	 * @param itemAcGrpCode         the item ac grp code
	 * @param accountCode           the account code
	 */

	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public String saveProductAccountEffectCode(int accountEffectTypeCode, int itemAcGrpCode, int accountCode,
			List<String> errorMessage) {
		// The update either returns true or throws, so a failed save reaches the caller as
		// AcmeException, and "True" is what a normal return produces.
		boolean flag = updateRecorditemAccountsMapping(accountEffectTypeCode, itemAcGrpCode, accountCode);
		if (flag)
			return "True";
		return "False";
	}

	/**
	 * Builds a detached ItemAccountsMapping keyed by company, tenant, effect type and item group,
	 * then saveOrUpdate inserts it or updates the existing row with that key. Example: saving type
	 * 1, group 20 with account 500 and then with 600 leaves one row holding 600.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	public boolean updateRecorditemAccountsMapping(int accountEffectTypeCode, int itemAcGrpCode, int accountCode) {

		ItemAccountsMapping itemAccountsMapping = new ItemAccountsMapping();
		ItemAccountsMappingId itemAccountsMappingId = new ItemAccountsMappingId();

		itemAccountsMappingId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		itemAccountsMappingId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		itemAccountsMappingId.setAcTypeCode(accountEffectTypeCode);
		itemAccountsMappingId.setItemAcGrpCode(itemAcGrpCode);
		itemAccountsMapping.setId(itemAccountsMappingId);

		itemAccountsMapping.setAccountCode(accountCode);

		try {
			documentDataRepository.saveOrUpdate(itemAccountsMapping);
			return true;

		} catch (HibernateException ex) {
			// Hibernate failures are wrapped with their text appended to the message and propagate
			// out of the transactional method.
			throw new AcmeException("Record not updated in itemAccountsMapping" + ex);
		}

	}

	/**
	 * Deletes clubbing type 3 rows for the given documents in the current firm financial year,
	 * then sets component 5057 to 0.00 on the same documents' line item fields. Both bulk
	 * statements join the caller's transaction, or start one if none is active.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void removeAdjClubbingData(List<Long> ownCodeList) {
		TenantIdentity tenantId = documentDataRepository.getTenantIdentity();
		String queryString = " DELETE FROM DocumentLineitemClubbing WHERE finYearCode =:finYearCode and "
				+ "   id.documentOwnCode in(:ownCodeList) " + " and  clubbingType=:clubbingType ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("finYearCode", tenantId.getFirmFinYearId());
		// setParameterList expands the list into the IN clause, one bind value per own code.
		hqlQuery.setParameterList("ownCodeList", ownCodeList);
		// The byte cast matches the clubbing type's byte property. Type 3 is also the value
		// addAccountAdjustmentInCLubbing writes, so this delete removes rows of the kind that
		// method saves.
		hqlQuery.setParameter("clubbingType", (byte) 3);
		try {
			hqlQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Clubbing can not delete. :" + e);
		}

		String updateQuery = " Update DocumentLineitemField set componentValue = 0.00  WHERE finYearCode =:finYearCode and "
				+ "   id.documentOwnCode in(:ownCodeList) " + " and  componentCode=:componentCode ";
		Query hqlUpdateQuery = documentDataRepository.createQuery(updateQuery);
		hqlUpdateQuery.setParameter("finYearCode", tenantId.getFirmFinYearId());
		hqlUpdateQuery.setParameterList("ownCodeList", ownCodeList);
		hqlUpdateQuery.setParameter("componentCode", 5057);
		try {
			hqlUpdateQuery.executeUpdate();
		} catch (Exception e) {
			throw new AcmeException("Clubbing can not update. :" + e);
		}
		// Bulk HQL statements bypass the session cache, and flush then writes any pending entity
		// changes in the session to the database before the method returns.
		documentDataRepository.flush();

	}

	
	/**
	 * Saves one DocumentLineitemClubbing of type 3 per map, numbering rows per document with srNo
	 * starting at 2. Each map needs the keys docOwncode, lineItemNo, finYearCode, blockNo, adjAmt,
	 * docDate, refDocNo and refOwnCode; a missing key fails at toString or at the cast.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void addAccountAdjustmentInCLubbing(List<Map<String, Object>> accAdj) {

		long prevDocOwnCode = 0;
		int counter = 2;
		for (Map<String, Object> map : accAdj) {

			// A row with a missing key, wrong value type or failed save stops the loop and the
			// failure is rethrown. The counter is advanced only after a successful save.
			try {
				// The counter resets only when docOwncode differs from the previous row, so rows
				// for one document must be adjacent. Example: own codes 10, 10, 11 get srNo 2, 3,
				// 2, while 10, 11, 10 gives the last row srNo 2 again.
				if (prevDocOwnCode != Long.parseLong(map.get("docOwncode").toString())) {
					counter = 2;
				}
				DocumentLineitemClubbingId id = new DocumentLineitemClubbingId();
				DocumentLineitemClubbing mainObj = new DocumentLineitemClubbing();
				// These casts need Integer values in the map. A Long or String throws
				// ClassCastException and the save fails.
				id.setLineItemNo((int) map.get("lineItemNo"));
				id.setFinYearCode((int) map.get("finYearCode"));
				id.setDocumentOwnCode((int) map.get("docOwncode"));
				id.setLineItemBlockNo((int) map.get("blockNo"));
				id.setClubbingType((byte) 3);
				id.setSrNo(counter);
				mainObj.setId(id);
				// adjAmt goes through toString, so numeric and string values both parse into
				// BigDecimal; a non-numeric string throws NumberFormatException, which the catch
				// wraps.
				mainObj.setAmount(new BigDecimal(map.get("adjAmt").toString()));
				// docDate, refDocNo and refOwnCode are kept as text in the extra fields; docDate
				// is also parsed into the document date below.
				mainObj.setExtraField1(map.get("docDate").toString());
				mainObj.setExtraField2(map.get("refDocNo").toString());
				mainObj.setExtraField3(map.get("refOwnCode").toString());
				
				// These rows carry only the adjustment amount, so the break amount, entity codes,
				// quantities and rate are zeroed.
				mainObj.setBreakAmt(BigDecimal.ZERO);
				mainObj.setEntityCode(0);
				mainObj.setSubEntityCode(0);
				mainObj.setPackingQty(BigDecimal.ZERO);
				mainObj.setUnitQty(BigDecimal.ZERO);
				mainObj.setRate(BigDecimal.ZERO);
				mainObj.setAmount(new BigDecimal(map.get("adjAmt").toString()));
				mainObj.setDocumentOwnCode(Long.parseLong(map.get("docOwncode").toString()));
				mainObj.setLineItemBlockNo((int) map.get("blockNo"));
				mainObj.setLineItemNo((int) map.get("lineItemNo"));
				// Any exception from dateUtility while converting the date string is wrapped by
				// the catch below, like other row failures.
				mainObj.setDocumentDate(dateUtility.getLocalDateFormattedString(map.get("docDate").toString()));

				mainObj.setDocumentDate(dateUtility.getLocalDateFormattedString(map.get("docDate").toString()));

				mainObj.setClubbingType((byte) 3);
				
				documentDataRepository.save(mainObj);
				// Updated only after a successful save.
				prevDocOwnCode = (int) map.get("docOwncode");
				counter++;
			} catch (Exception e) {
				throw new AcmeException("Clubbing can not save. :" + e);
			}
		}

	}
}
