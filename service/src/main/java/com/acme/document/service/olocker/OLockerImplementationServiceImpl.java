/*
 * Supplies the key, value and URL used to request a provider token, records issued ornament
 * insurance policies, and reports each requested item's insurance status together with its barcode
 * image. Credential lookup first tries a branch-specific secondary master row linked to the
 * provider and falls back to the provider's own row. The result is cached in the shared
 * oLockerAuth field, so later calls for the same branch, tenant and company skip both queries.
 * Item status combines the ignored-item master list with saved OrnamentInsuranceDetails rows, and
 * each item's image comes from getLabeledImageData, which Base64-encodes the first matching GridFS
 * attachment.
 */
package com.acme.document.service.olocker;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.olocker.model.OlockerInputVm;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.core.persistence.master.OrnamentInsuranceDetails;
import com.acme.document.core.persistence.master.OrnamentInsuranceDetailsId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.printing.LabeledImageServiceImpl;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;


@Service
public class OLockerImplementationServiceImpl extends BaseTransactionServiceForDocument implements OLockerImplementationService {

	/**
	 * Cache of the last resolved credentials, shared by every caller of this bean and null until
	 * the first call; getkeyValuesToGenerateToken is synchronized so that only one thread at a
	 * time checks or replaces it.
	 */
	private OLockerAuthKeyAndValues oLockerAuth = null;
	private DocumentDataRepository documentDataRepository;

	private DateUtility dateUtility;

	private LabeledImageServiceImpl labeledImageService;

	@Autowired
	public OLockerImplementationServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility,
			LabeledImageServiceImpl labeledImageService) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.labeledImageService = labeledImageService;
	}

	/**
	 * The returned map holds "key", "value" and "url": on a cache hit it is the TreeMap built
	 * here, and after a lookup it is the query's own row map. When neither lookup gives three
	 * non-empty values, the result is null and outputVm carries error code 1.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	public synchronized Map<String, Object> getkeyValuesToGenerateToken(OlockerInputVm inputVm, OLockerOutputVm outputVm) {

		Map<String, Object> keyValueMap = new TreeMap<String, Object>();

		if (null != oLockerAuth) {

			// A cache hit needs the cached branch code to equal the request's, and the cached
			// tenant and company codes to equal the current tenant identity's.
			if (oLockerAuth.getBranchCode() == inputVm.getBranchCode()
					&& documentDataRepository.getTenantIdentity().getTenantCode() == oLockerAuth.getTenantCode()
					&& documentDataRepository.getTenantIdentity().getCompCode() == oLockerAuth.getCompCode()) {

				// A branch key is set only when a branch row was found, so a null branch key, or a
				// branch entry with an empty field, with a main key means the credentials came from
				// the provider entry.
				if ((null == oLockerAuth.getBranchKey() || oLockerAuth.getBranchKey().isEmpty()
						|| oLockerAuth.getBranchValue().isEmpty() || oLockerAuth.getBranchUrl().isEmpty())
						&& null != oLockerAuth.getMainKey()) {

					keyValueMap.put("key", oLockerAuth.getMainKey());
					keyValueMap.put("value", oLockerAuth.getMainvalue());
					keyValueMap.put("url", oLockerAuth.getMainUrl());

					return keyValueMap;

				} else {

					// This branch is taken when the cached branch entry had all three fields
					// filled, or when no provider entry was ever cached.
					keyValueMap.put("key", oLockerAuth.getBranchKey());
					keyValueMap.put("value", oLockerAuth.getBranchValue());
					keyValueMap.put("url", oLockerAuth.getBranchUrl());

					return keyValueMap;
				}

			}

		}

		// On the first call, or when the context differs from the cached one, the cache is
		// replaced for this branch with only the branch code; tenant and company codes are filled
		// in by a lookup that finds a row.
		oLockerAuth = new OLockerAuthKeyAndValues();
		oLockerAuth.setBranchCode(inputVm.getBranchCode());
		return whenFirstRequestGetKeyValueForAuth(inputVm, outputVm, keyValueMap, oLockerAuth);

	}

	/**
	 * Tries the branch entry first, passing master type 705, and falls back to the provider entry
	 * when no branch row exists or any of its three fields is empty. Returns null only when that
	 * fallback fails too.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private Map<String, Object> whenFirstRequestGetKeyValueForAuth(OlockerInputVm inputVm, OLockerOutputVm outputVm,
			Map<String, Object> keyValueMap, OLockerAuthKeyAndValues oLockerAuth) {

		keyValueMap = getKeyValueForAuthenticationBranch(inputVm, outputVm, keyValueMap, 705, oLockerAuth);

		if (null == keyValueMap) {

			return getKeyValueFromMainMaster(inputVm, outputVm, keyValueMap, oLockerAuth);

		} else if (keyValueMap.get("key").toString().equals("") || keyValueMap.get("value").toString().equals("")
				|| keyValueMap.get("url").toString().equals("")) {

			// A branch row with an empty key, value or URL has already left its fields in the
			// cache; the provider entry is looked up next, and its values are what this call
			// returns.
			return getKeyValueFromMainMaster(inputVm, outputVm, keyValueMap, oLockerAuth);
		} else {

			return keyValueMap;
		}

	}

	/**
	 * Looks up the provider entry with master type 704. When the entry is missing or has an empty
	 * field, this sets error code 1 and the message on outputVm and returns null, leaving no main
	 * values in the cache.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private Map<String, Object> getKeyValueFromMainMaster(OlockerInputVm inputVm, OLockerOutputVm outputVm,
			Map<String, Object> keyValueMap, OLockerAuthKeyAndValues oLockerAuth) {

		keyValueMap = getKeyValueForAuthenticationMainMaster(inputVm, outputVm, keyValueMap, 704, oLockerAuth);

		if (null == keyValueMap) {
			outputVm.setErrorCode(1);
			outputVm.setErrorMsg("Provider Not Set,Please Set Provider");

			return null;

		} else if (keyValueMap.get("key").toString().equals("") || keyValueMap.get("value").toString().equals("")
				|| keyValueMap.get("url").toString().equals("")) {

			outputVm.setErrorCode(1);
			outputVm.setErrorMsg("Provider Not Set,Please Set Provider");
			return null;

		}

		else {

			// Tenant and company codes are written here as well as in the branch lookup, so a
			// cache filled only through this fallback still passes the context check on the next
			// call.
			oLockerAuth.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			oLockerAuth.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			oLockerAuth.setMainKey(keyValueMap.get("key").toString());
			oLockerAuth.setMainvalue(keyValueMap.get("value").toString());
			oLockerAuth.setMainUrl(keyValueMap.get("url").toString());
			return keyValueMap;

		}

	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private Map<String, Object> getKeyValueForAuthenticationMainMaster(OlockerInputVm inputVm, OLockerOutputVm outputVm,
			Map<String, Object> keyValueMap, int ornamentInsuranceProvider, OLockerAuthKeyAndValues oLockerAuth) {

		// Three detail rows of the same master row supply key, value and URL from field numbers 3,
		// 4 and 5. The inner joins drop the master row if any of those detail rows is absent, and
		// COALESCE turns a null field value into an empty string, so the callers' toString calls
		// see "" rather than null.
		String sql = "select COALESCE(b.fieldValue,'') as key ,COALESCE(c.fieldValue,'') as value  ,COALESCE(d.fieldValue,'') as url from SecondaryMaster as a "
				+ "join SecondaryMasterDetail as b on a.compCode =b.compCode and a.tenantCode = b.tenantCode and a.masterCode=b.masterCode and a.masterType=b.masterType and b.id.fieldNo =3 "
				+ "join SecondaryMasterDetail as c on a.compCode =c.compCode and a.tenantCode = c.tenantCode and a.masterCode=c.masterCode and a.masterType=c.masterType and c.id.fieldNo =4 "
				+ "join SecondaryMasterDetail as d on a.compCode =d.compCode and a.tenantCode = d.tenantCode and a.masterCode=d.masterCode and a.masterType=d.masterType and d.id.fieldNo =5 "
				+ "where  a.compCode=:compcode and a.tenantCode=:tenantcode  and a.masterType =:masterType and  a.masterCode=:masterCode ";

		Query selQuery = documentDataRepository.createQuery(sql);
		selQuery.setParameter("compcode", documentDataRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("tenantcode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("masterType", ornamentInsuranceProvider);
		// The master code is the request's provider, so each provider has its own entry under the
		// tenant and company.
		selQuery.setParameter("masterCode", inputVm.getProvider());

		// Only the first row is used if several match; ALIAS_TO_ENTITY_MAP returns it as a map
		// keyed by the select aliases key, value and url.
		selQuery.setMaxResults(1);
		selQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (null != selQuery.list() && !selQuery.list().isEmpty()) {
			keyValueMap = (Map<String, Object>) selQuery.list().get(0);
		} else {
			return null;
		}
		return keyValueMap;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	private Map<String, Object> getKeyValueForAuthenticationBranch(OlockerInputVm inputVm, OLockerOutputVm outputVm,
			Map<String, Object> keyValueMap, int masterType, OLockerAuthKeyAndValues oLockerAuth) {

		// Branch rows have the master type passed in, which the only caller sets to 705, and field
		// 1 must equal the request's branch code. Their parent must be the provider entry of type
		// 704. Here fields 2, 3 and 4 give key, value and URL, one position lower than in the
		// provider query.
		String sql = "select COALESCE(d.fieldValue,'') as key ,COALESCE(c.fieldValue,'') as value,COALESCE(e.fieldValue,'') as url from SecondaryMaster as a "
				+ "join SecondaryMasterDetail as b on a.compCode =b.compCode and a.tenantCode = b.tenantCode and a.masterCode=b.masterCode and a.masterType=b.masterType and b.id.fieldNo =1 and b.fieldValue=:branchCode "
				+ "join SecondaryMasterDetail as d on a.compCode =d.compCode and a.tenantCode = d.tenantCode and a.masterCode=d.masterCode and a.masterType=d.masterType and d.id.fieldNo =2 "
				+ "join SecondaryMasterDetail as c on a.compCode =c.compCode and a.tenantCode = c.tenantCode and a.masterCode=c.masterCode and a.masterType=c.masterType and c.id.fieldNo =3 "
				+ "join SecondaryMasterDetail as e on a.compCode =e.compCode and a.tenantCode = e.tenantCode and a.masterCode=e.masterCode and a.masterType=e.masterType and e.id.fieldNo =4 "
				+ "where  a.compCode=:compcode and a.tenantCode=:tenantcode  and a.masterType =:masterType and  a.otherMasterParentCode=:provider and  a.otherMasterParentMasterType=:otherMasterType ";

		Query selQuery = documentDataRepository.createQuery(sql);
		selQuery.setParameter("compcode", documentDataRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("tenantcode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("masterType", masterType);
		// Detail field values are compared as text, so the branch code is passed through
		// String.valueOf.
		selQuery.setParameter("branchCode", String.valueOf(inputVm.getBranchCode()));
		selQuery.setParameter("provider", inputVm.getProvider());
		selQuery.setParameter("otherMasterType", 704);

		selQuery.setMaxResults(1);
		selQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (null != selQuery.list() && !selQuery.list().isEmpty()) {
			keyValueMap = (Map<String, Object>) selQuery.list().get(0);
			// The cache receives tenant, company and branch values for any row found, even one
			// with empty fields, which getkeyValuesToGenerateToken then treats as incomplete.
			oLockerAuth.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			oLockerAuth.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			oLockerAuth.setBranchKey(keyValueMap.get("key").toString());
			oLockerAuth.setBranchValue(keyValueMap.get("value").toString());
			oLockerAuth.setBranchUrl(keyValueMap.get("url").toString());
		} else {
			return null;
		}
		return keyValueMap;
	}

	/**
	 * Stores one policy row keyed by customer code, document owner code and the result's line
	 * number, stamped with the current local time and the tenant's log code. Any save failure is
	 * rethrown as AcmeException with the original message; rollbackFor on Exception rolls the
	 * document transaction back.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	public void addEntryInOrnamentInsuranceTable(OLockerResultVm resultVm, long documentOwnCode, int customerCode,
			int provider) {
		OrnamentInsuranceDetails details = new OrnamentInsuranceDetails();
		OrnamentInsuranceDetailsId id = new OrnamentInsuranceDetailsId();
		id.setCustomerCode(customerCode);
		id.setDocOwnCode(documentOwnCode);
		id.setLineNo(resultVm.getLineNo());

		details.setId(id);
		details.setPolicyNo(resultVm.getPolicyNo());
		details.setDateTime(dateUtility.getLocalDateTime());
		details.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
		details.setPolicyUrl(resultVm.getUrl());
		details.setProvider(provider);

		try {
			documentDataRepository.save(details);

		} catch (Exception e) {
			throw new AcmeException(e.getMessage());
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class })
	public InsuredItemVm getItemsInsurnaceDetails(InsuredItemVm vm) {
		InsuredItemVm insuranceStatus = new InsuredItemVm();

		List<InsuranceDetailsVm> detailsVmList = new ArrayList<InsuranceDetailsVm>();
		List<Integer> itemCodeList = new ArrayList<Integer>();
		List<Integer> lineItemNoList = new ArrayList<Integer>();

		for (InsuranceDetailsVm insuranceDetailsVm : vm.getItems()) {
			InsuranceDetailsVm outputVm = new InsuranceDetailsVm();

			outputVm.setItemCode(insuranceDetailsVm.getItemCode());
			outputVm.setLineNo(insuranceDetailsVm.getLineNo());
			outputVm.setBarCode(insuranceDetailsVm.getBarCode());

			int moduleCode = ModuleNames.BARCODE;
			// Each item needs a non-null bar code, because toString is called on it, and each item
			// costs one attachment search.
			String barCode = insuranceDetailsVm.getBarCode().toString();
			String outputImg = getLabeledImageData(moduleCode, barCode);

			outputVm.setImgData(outputImg);

			detailsVmList.add(outputVm);

			itemCodeList.add(insuranceDetailsVm.getItemCode());
			lineItemNoList.add(insuranceDetailsVm.getLineNo());

		}

		// Both lookups return null rather than an empty list when nothing matches, which the null
		// checks below allow for.
		List<Integer> ignoredItemList = getIgnoredItems(itemCodeList);
		// Saved policies are found by document owner code and line number only, so the item code
		// plays no part in the insured match.
		List<InsuranceDetailsVm> availableItemList = getInsuranceDetails(vm.getDocOwnCode(), lineItemNoList);

		/*
		 * make the status for ignored items
		 */
		if (null != ignoredItemList && !ignoredItemList.isEmpty()) {
			for (Integer ignoredItem : ignoredItemList) {

				for (InsuranceDetailsVm detailVm : detailsVmList) {
					if (ignoredItem == detailVm.getItemCode()) {
						detailVm.setStatus((byte) 2);

					}
				}

			}
		}

		/*
		 * make the status for already insured items
		 */
		if (null != availableItemList && !availableItemList.isEmpty()) {
			for (InsuranceDetailsVm availableItem : availableItemList) {

				for (InsuranceDetailsVm detailVm : detailsVmList) {
					// Insured rows are matched to items by line number; every item sharing that
					// line number gets the policy.
					if (availableItem.getLineNo() == detailVm.getLineNo()) {
						detailVm.setStatus((byte) 1);
						detailVm.setPolicyNo(availableItem.getPolicyNo());
						detailVm.setUrl(availableItem.getUrl());

					}
				}

			}
		}

		insuranceStatus.setDocOwnCode(vm.getDocOwnCode());
		insuranceStatus.setItems(detailsVmList);
		return insuranceStatus;
	}

	/**
	 * Returns the requested item codes that appear as non-cancelled master entries of type 706, or
	 * null when none do. The description column carries the item code, and each returned value is
	 * parsed back with Integer.valueOf from its text.
	 */
	private List<Integer> getIgnoredItems(List<Integer> itemCodeList) {

		String sql = "select COALESCE(description,0) as itemCode  from SecondaryMaster  where  compCode=:compcode and tenantCode=:tenantcode  and masterType =:masterType and cancelFlag=:cancelFlag  and description+0 in (:itemCodeList) ";

		Query selQuery = documentDataRepository.createQuery(sql);
		selQuery.setParameter("compcode", documentDataRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("tenantcode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("masterType", 706);
		selQuery.setParameter("cancelFlag", false);
		selQuery.setParameterList("itemCodeList", itemCodeList);

		selQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		if (null != selQuery.list() && !selQuery.list().isEmpty()) {
			List<Integer> ignoredItemCodeList = new ArrayList<Integer>();
			List<Map<String, Object>> ignoredList = selQuery.list();

			for (Map<String, Object> map : ignoredList) {

				ignoredItemCodeList.add(Integer.valueOf(map.get("itemCode").toString()));
			}

			return ignoredItemCodeList;
		} else {
			return null;
		}

	}

	/**
	 * aliasToBean fills InsuranceDetailsVm through the aliases lineNo, policyNo and url, so those
	 * aliases must match the bean's property names. COALESCE gives 0 or an empty string for null
	 * columns, and the method returns null instead of an empty list when no row matches.
	 */
	private List<InsuranceDetailsVm> getInsuranceDetails(long docOwnCode, List<Integer> LineItemNoList) {
		String sql = " select COALESCE(id.lineNo,0) as lineNo,COALESCE(policyNo,'') as policyNo,COALESCE(policyUrl,'') as url  from OrnamentInsuranceDetails "
				+ " where  id.docOwnCode=:docOwnCode and id.lineNo in (:lineNoList)";

		Query selQuery = documentDataRepository.createQuery(sql);

		selQuery.setParameter("docOwnCode", docOwnCode);
		selQuery.setParameterList("lineNoList", LineItemNoList);

		selQuery.setResultTransformer(Transformers.aliasToBean(InsuranceDetailsVm.class));
		if (null != selQuery.list() && !selQuery.list().isEmpty()) {

			return selQuery.list();
		}

		return null;

	}

	/**
	 * Looks up the policy row by its full composite key, so the same line under another customer
	 * or document owner code counts as not insured.
	 */
	@Override
	public boolean itemAlreadyInsured(long docOwnCode, int customerCode, int lineNo) {
		OrnamentInsuranceDetailsId id = new OrnamentInsuranceDetailsId();

		id.setCustomerCode(customerCode);
		id.setDocOwnCode(docOwnCode);
		id.setLineNo(lineNo);

		OrnamentInsuranceDetails ornamentDetails = documentDataRepository.getById(OrnamentInsuranceDetails.class, id);

		if (null == ornamentDetails) {
			return false;
		}
		return true;

	}

	
	/**
	 * Searches the given module's attachments for the bar code plus a fixed suffix. Returns the
	 * first file's bytes as MIME Base64, or an empty string when the search finds nothing.
	 */
	@Override
	public String getLabeledImageData(int moduleCode, String barCode) {

		String asB64 = "";

		TextSerch search = new TextSerch();

		search.setSearchStr(barCode + "th");
		List<Integer> moduleList = new ArrayList<Integer>();
		moduleList.add(moduleCode);
		search.setModule(moduleList);
		search.setAttachment(true);

		List<GridFSDBFile> fileList = labeledImageService.getAllFileAttachments(search);

		if (fileList.isEmpty()) {
			return asB64;
		}

		// Only the first file from the search is used when several match.
		GridFSDBFile file = fileList.get(0);

		if (file != null) {
			try {
				InputStream in = file.getInputStream();

				byte[] bytes = IOUtils.toByteArray(in);

				// The MIME encoding breaks the output every 76 characters; for example, 114 bytes
				// give two lines of 76 characters.
				asB64 = Base64.getMimeEncoder().encodeToString(bytes);

			} catch (IOException e) {
				// A read failure is printed and then rethrown as AcmeException carrying the
				// exception's text.
				e.printStackTrace();
				throw new AcmeException(e.toString());
			}
		}

		return asB64;
	}

}
