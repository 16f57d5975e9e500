/*
 * Manages SProgram profiles in the common database, each stored as three entities (databases,
 * endpoints, locale) that share one ownCode string. entityMapper fills the three entities from a
 * request map and, for a new profile, issues the next ownCode. The caller then passes the entities
 * to the save or update method, which writes all three in one transaction. Deletion removes the
 * three rows by ownCode, and getProfileList reads the endpoint rows for a selection list. New
 * ownCodes are based on the highest stored code and a static counter held under a shared lock.
 */
package com.acme.document.service;

import com.acme.common.core.persistence.SProgramDbs;
import com.acme.common.core.persistence.SProgramEndpoints;
import com.acme.common.core.persistence.SProgramLocale;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;

import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SProgramCRUDServiceImpl extends BaseTransactionServiceForCommon implements SProgramCRUDService
{
	private CommonDataRepository commonDataRepository;

	/**
	 * These are the action codes compared by entityMapper. Only ADD and CHANGE set ownCodes.
	 */
	public static final int ADD = 1;
	public static final int CHANGE = 2;
	public static final int DELETE = 3;

	private static final Object OWN_CODE_LOCK = new Object();
	/**
	 * The lock and counter are static, so every instance in the JVM shares them. The counter lives
	 * in memory and starts at 0 on each start, so after a restart the stored maximum decides.
	 */
	private static long lastIssuedOwnCode;

	@Autowired
	public SProgramCRUDServiceImpl(CommonDataRepository commonDataRepository)
	{
		this.commonDataRepository = commonDataRepository;
	}
	
	@Override
	public void entityMapper(SProgramDbs sProgramDbs, SProgramEndpoints sProgramEndpoints, SProgramLocale sProgramLocale,
			Map<String, Object> requestData, int action) {
		// The request holds three nested maps, and every key read below must be present and
		// non-null, or toString throws a NullPointerException.
		Map<String, Object> dbs = (Map<String, Object>) requestData.get("sProgramDbs");
		Map<String, Object> endPoints = (Map<String, Object>) requestData.get("sProgramEndPoints");
		Map<String, Object> locale = (Map<String, Object>) requestData.get("sProgramLocale");
		// Action 1 uses the higher of the highest stored ownCode and the last one issued here, plus
		// one. Any action other than 1 or 2 leaves the ownCodes untouched.
		if(action == ADD) {
			long lastOwnCode;
			synchronized (OWN_CODE_LOCK) {
				// Example: with a stored maximum of 100 and a counter of 100, the first ADD gets
				// 101. A second ADD before anything is saved gets max(100, 101) + 1 = 102, so
				// unsaved codes are not reissued.
				lastOwnCode = Math.max(getOwnCode(), lastIssuedOwnCode) + 1;
				lastIssuedOwnCode = lastOwnCode;
			}
			
			sProgramDbs.setOwnCode(Long.toString(lastOwnCode));
			
			sProgramEndpoints.setOwnCode(Long.toString(lastOwnCode));
			
			sProgramLocale.setOwnCode(Long.toString(lastOwnCode));
		}else if(action == CHANGE) {
			// CHANGE reads ownCode from the top-level request map, not from the nested maps.
			sProgramDbs.setOwnCode(requestData.get("ownCode").toString());
			
			sProgramEndpoints.setOwnCode(requestData.get("ownCode").toString());
			
			sProgramLocale.setOwnCode(requestData.get("ownCode").toString());
		}
		
		// Every value is stored as its toString text, so a port sent as a number arrives as text.
		sProgramDbs.setDocDb(dbs.get("docDb").toString());			
		sProgramDbs.setCommonDb(dbs.get("commonDb").toString());		
		sProgramDbs.setInvDb(dbs.get("invDb").toString());		
		sProgramDbs.setAccDb(dbs.get("accDb").toString());	
				
		sProgramDbs.setScmDb(dbs.get("scmDb").toString());		
		sProgramDbs.setCrmDb(dbs.get("crmDb").toString());			
		sProgramDbs.setHrDb(dbs.get("hrDb").toString());		
		sProgramDbs.setTenantDb(dbs.get("tenantDb").toString());
		
		sProgramDbs.setBpmDb(dbs.get("bpmDb").toString());			
		sProgramDbs.setExportDb(dbs.get("exportDb").toString());		
		sProgramDbs.setImportDb(dbs.get("importDb").toString());		
		sProgramDbs.setHibernateDialect(dbs.get("dbDialect").toString());
		
		sProgramDbs.setMongoDbhost(dbs.get("mongoDbHost").toString());		
		sProgramDbs.setMongoDbport(dbs.get("mongoDbPort").toString());			
		sProgramDbs.setMongoDbuserName(dbs.get("mongoDbUser").toString());			
		sProgramDbs.setMongoDbpwd(dbs.get("mongoDbPwd").toString());
		
		sProgramDbs.setMongoDbdatabaseName(dbs.get("mongoDbName").toString());			
		sProgramDbs.setAllowedOrigins(dbs.get("allowedOrigins").toString());			
		sProgramDbs.setMessageBrokerHost(dbs.get("msgBrokerHost").toString());		
		sProgramDbs.setMessageBrokerPort(dbs.get("msgBrokerPort").toString());
		
		sProgramDbs.setMessageBrokerUserName(dbs.get("msgBrokerUser").toString());			
		sProgramDbs.setMessageBrokerPwd(dbs.get("msgBrokerPwd").toString());		
		// Boolean.parseBoolean gives true only for "true" in any letter case; any other text gives
		// false.
		sProgramDbs.setEnableEmail(Boolean.parseBoolean(dbs.get("enableEmail").toString()));		
		sProgramDbs.setEnableFtp(Boolean.parseBoolean(dbs.get("enableFTP").toString()));

		sProgramDbs.setEnableNotification(Boolean.parseBoolean(dbs.get("enableNotification").toString()));		
		sProgramDbs.setEnableSms(Boolean.parseBoolean(dbs.get("enableSMS").toString()));		
		sProgramDbs.setEnableWorkflow(Boolean.parseBoolean(dbs.get("enableWorkflow").toString()));		
		sProgramDbs.setEnabledQuartzScheduling(Boolean.parseBoolean(dbs.get("enabledQuartzScheduling").toString()));
		
		sProgramDbs.setNotifUrl(dbs.get("notifUrl").toString());		
		sProgramDbs.setBiDb(dbs.get("biDb").toString());		
		sProgramDbs.setRedisHost(dbs.get("redHost").toString());		
		sProgramDbs.setRedisPort(dbs.get("redPort").toString());
		
		sProgramDbs.setRedisAuth(dbs.get("redAuth").toString());			
		
		sProgramEndpoints.setDescription(endPoints.get("desc").toString());	
		sProgramEndpoints.setShortName(endPoints.get("shortNm").toString());	
		sProgramEndpoints.setEnterpriseId(endPoints.get("enterpriseId").toString());	
		sProgramEndpoints.setProfile(endPoints.get("profile").toString());
		
		sProgramEndpoints.setDefaultHost(endPoints.get("defaultHost").toString());	
		sProgramEndpoints.setTenantUrl(endPoints.get("tenantUrl").toString());	
		sProgramEndpoints.setDocUrl(endPoints.get("docUrl").toString());	
		sProgramEndpoints.setInvUrl(endPoints.get("invUrl").toString());
		
		sProgramEndpoints.setAccUrl(endPoints.get("accUrl").toString());	
		sProgramEndpoints.setScmUrl(endPoints.get("scmUrl").toString());	
		sProgramEndpoints.setCrmUrl(endPoints.get("crmUrl").toString());	
		sProgramEndpoints.setHrUrl(endPoints.get("hrUrl").toString());
		
		sProgramEndpoints.setUdrUrl(endPoints.get("udrUrl").toString());	
		sProgramEndpoints.setStompWebSocketServer(endPoints.get("wsServerUrl").toString());	
		sProgramEndpoints.setInvReportsUrl(endPoints.get("invReportsUrl").toString());	
		// This key is read as HmacKey, with a capital H, unlike the other keys.
		sProgramEndpoints.setHmacKey(endPoints.get("HmacKey").toString());
		
		sProgramEndpoints.setUseDocAsTenantUrl(Boolean.parseBoolean(endPoints.get("docAsTenant").toString()));	
		sProgramEndpoints.setDocSubUrl(endPoints.get("docSubUrl").toString());	
		sProgramEndpoints.setBiUrl(endPoints.get("biUrl").toString());	
		
		sProgramLocale.setDateFormat(locale.get("dateFormat").toString());	
		sProgramLocale.setTimeFormat(locale.get("timeFormat").toString());	
		sProgramLocale.setDateTimeFormat(locale.get("dateTime").toString());
		
		sProgramLocale.setLocale(locale.get("locale").toString());	
		sProgramLocale.setTimeZone(locale.get("timeZone").toString());
	}
	
	public long getOwnCode() {
		
		// When the table is empty, COALESCE returns the fixed default code, so the first profile
		// gets that value plus one.
		StringBuilder queryString = new StringBuilder()
				.append(" SELECT ")
				.append(" COALESCE(MAX(ownCode),'2018050828101994') ")				
				.append(" FROM ")
				.append(" SProgramDbs ");
		
		Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
		// The maximum ownCode comes back as a String. A stored code that is not a valid long makes
		// parseLong throw a NumberFormatException.
		String ownCodeStr = (String) hqlQuery.uniqueResult();
		
		return Long.parseLong(ownCodeStr);
	}
	
	@Override
	@Transactional(value="transactionManagerForCommon", rollbackFor = Exception.class, readOnly=false)
	public boolean saveSProgramProfileFrmDoc(SProgramDbs sProgramDbs,SProgramEndpoints sProgramEndpoints,SProgramLocale sProgramLocale){
		// The method either returns true or throws; false is never returned. AcmeException is
		// unchecked here, and rollbackFor Exception rolls back all three saves on any failure.
		boolean result = false;
		 try
		 {
			 commonDataRepository.save(sProgramDbs);
			 commonDataRepository.save(sProgramEndpoints);
			 commonDataRepository.save(sProgramLocale);
			 
			 result = true;
		 }
		 catch(Exception ex)
		 {
			 result = false;
			 throw new AcmeException("Can Not Save Record :-"+ex);
		 }
		 
		return result;
	}
	
	@Override
	@Transactional(value="transactionManagerForCommon", rollbackFor = Exception.class, readOnly=false)
	public boolean updateSProgramProfileFrmDoc(SProgramDbs sProgramDbs,SProgramEndpoints sProgramEndpoints,SProgramLocale sProgramLocale){
		boolean result = false;
		 try
		 {
			 // saveOrUpdate inserts or updates each entity depending on its state. All three calls
			 // share one transaction and roll back together.
			 commonDataRepository.saveOrUpdate(sProgramDbs);
			 commonDataRepository.saveOrUpdate(sProgramEndpoints);
			 commonDataRepository.saveOrUpdate(sProgramLocale);
			 
			 result = true;
		 }
		 catch(Exception ex)
		 {
			 result = false;
			 throw new AcmeException("Can Not Update Record :-"+ex);
		 }
		 
		return result;
	}
	
	@Override
	@Transactional(value="transactionManagerForCommon", rollbackFor = Exception.class, readOnly=false)
	public boolean delSProgramDbsFrmDoc(String ownCode){
		boolean result = false;
		// A non-numeric ownCode makes parseLong throw. Zero or a negative value returns false
		// without deleting anything.
		if(Long.parseLong(ownCode) > 0)
		{
			StringBuilder dbsQuery = new StringBuilder()
					.append(" DELETE FROM SProgramDbs WHERE ownCode= :ownCode ");
			StringBuilder endPointsQuery = new StringBuilder()
					.append(" DELETE FROM SProgramEndpoints WHERE ownCode= :ownCode ");
			StringBuilder localeQuery = new StringBuilder()
					.append(" DELETE FROM SProgramLocale WHERE ownCode= :ownCode ");
			
			Query hqlDbQuery = commonDataRepository.createQuery(dbsQuery.toString());
			Query hqlEndpointsQuery = commonDataRepository.createQuery(endPointsQuery.toString());
			Query hqlLocaleQuery = commonDataRepository.createQuery(localeQuery.toString());
			
			// The parameter is bound as the original String, matching ownCode stored as text.
			hqlDbQuery.setParameter("ownCode", ownCode);
			hqlEndpointsQuery.setParameter("ownCode", ownCode);
			hqlLocaleQuery.setParameter("ownCode", ownCode);
			 try
			 {
				 // The three deletes run in order, and any failure rolls back every one of them.
				 hqlDbQuery.executeUpdate();	
				 hqlEndpointsQuery.executeUpdate();
				 hqlLocaleQuery.executeUpdate();
				 result = true;
			 }
			 catch(Exception ex)
			 {
				 result = false;
				 throw new AcmeException("Can Not Delete Record :-"+ex);
			 }
		}
		else
		{
			result = false;
		}
		 
		return result;
	}
	
	@Override
	public List<Map<String, Object>> getProfileList()
	{
		StringBuilder queryString = null;
		// The aliases desc, key and shortNm become map keys through ALIAS_TO_ENTITY_MAP. srNo is
		// always 0, null columns come back as empty strings, and 165 is only the initial buffer
		// size.
		queryString = new StringBuilder(165)
				.append(" SELECT ")
				.append(" 0 AS srNo, ")
				.append("COALESCE(description,'') AS desc,")
				.append("COALESCE(ownCode,'') AS key, ")
				.append(" COALESCE(shortName,'') AS shortNm ")			
				.append(" FROM ")
				.append("SProgramEndpoints ")
				.append("ORDER BY description ");
		Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> profileList = hqlQuery.list();

		return profileList;
	}

	
}
