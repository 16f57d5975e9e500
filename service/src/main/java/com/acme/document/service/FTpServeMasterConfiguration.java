/*
 * Loads FTP server settings for a master code from SecondaryMasterDetail rows, which are filtered
 * by tenant, company and the FTP server master type. Each row holds one field, and field numbers 1
 * to 7 fill the model's name, description, host, port, URL, user name and password. One overload
 * takes the tenant from the repository and the other takes it from the caller. Both return null
 * when no rows are found.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.model.FtpServerMasterModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FTpServeMasterConfiguration extends BaseTransactionServiceForDocument
{
	/**
	 * The repository is both field-injected and assigned by the constructor, so it is set before
	 * any lookup.
	 */
	@Autowired
	private DocumentDataRepository documentdatarepository;

	@Autowired
	public FTpServeMasterConfiguration(DocumentDataRepository documentDataRepository)
	{
		documentdatarepository = documentDataRepository;
	}

	public FtpServerMasterModel getFtpServerConfiguration(int ftpMasterCode)
	{
		TenantIdentity tenantcIdentity = documentdatarepository.getTenantIdentity();
		List<Map<String, Object>> result = new ArrayList<>();
		// Named parameters are bound below. The alias names fieldNo and fieldValue become the map
		// keys read in the loop.
		String queryString = " SELECT id.fieldNo As fieldNo,fieldValue As fieldValue FROM SecondaryMasterDetail  where masterCode =:ftpMasterCode "
				+ "and tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType";
		Query hqlQuery = documentdatarepository.createQuery(queryString);
		hqlQuery.setParameter("masterType", MasterTypes.FTP_SERVER_MASTER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("ftpMasterCode", ftpMasterCode);

		// ALIAS_TO_ENTITY_MAP turns each result row into a map keyed by its select aliases.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();

		FtpServerMasterModel ftp = new FtpServerMasterModel();
		for (Map<String, Object> map : result)
		{
			// Field numbers outside 1 to 7 are ignored. If a field number repeats, the last row
			// wins.
			int filedNo = (int) map.get("fieldNo");
			String fieldValue = (String) map.get("fieldValue");

			if (filedNo == 1)
				ftp.setName(fieldValue);
			else if (filedNo == 2)
				ftp.setDescription(fieldValue);
			else if (filedNo == 3)
				ftp.setHostName(fieldValue);
			else if (filedNo == 4)
				ftp.setPortNo(fieldValue);
			else if (filedNo == 5)
				ftp.setFtpUrl(fieldValue);
			else if (filedNo == 6)
				ftp.setUserName(fieldValue);
			else if (filedNo == 7)
				ftp.setPassword(fieldValue);
		}
		// The check comes after the loop, but an empty result skipped the loop anyway. Callers get
		// null, not an empty model.
		if (result.isEmpty())
		{
			return null;
		}
		return ftp;
	}

	/**
	 * Runs the same query and mapping, but uses the tenant and company codes of the given
	 * TenantIdentity instead of the repository's.
	 */
	public FtpServerMasterModel getFtpServerConfiguration(int ftpMasterCode, TenantIdentity tenantcIdentity)
	{
		List<Map<String, Object>> result = new ArrayList<>();
		String queryString = " SELECT id.fieldNo As fieldNo,fieldValue As fieldValue FROM SecondaryMasterDetail  where masterCode =:ftpMasterCode "
				+ "and tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType";
		Query hqlQuery = documentdatarepository.createQuery(queryString);
		hqlQuery.setParameter("masterType", MasterTypes.FTP_SERVER_MASTER);
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("ftpMasterCode", ftpMasterCode);

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = hqlQuery.list();

		FtpServerMasterModel ftp = new FtpServerMasterModel();
		for (Map<String, Object> map : result)
		{
			int filedNo = (int) map.get("fieldNo");
			String fieldValue = (String) map.get("fieldValue");

			if (filedNo == 1)
				ftp.setName(fieldValue);
			else if (filedNo == 2)
				ftp.setDescription(fieldValue);
			else if (filedNo == 3)
				ftp.setHostName(fieldValue);
			else if (filedNo == 4)
				ftp.setPortNo(fieldValue);
			else if (filedNo == 5)
				ftp.setFtpUrl(fieldValue);
			else if (filedNo == 6)
				ftp.setUserName(fieldValue);
			else if (filedNo == 7)
				ftp.setPassword(fieldValue);
		}
		if (result.isEmpty())
		{
			return null;
		}
		return ftp;
	}

}
