/*
 * Declares listing of SProgram profiles, mapping of request data onto the three profile entities,
 * and saving, updating or deleting them together by ownCode.
 */
package com.acme.document.service;

import com.acme.common.core.persistence.SProgramDbs;
import com.acme.common.core.persistence.SProgramEndpoints;
import com.acme.common.core.persistence.SProgramLocale;

import java.util.List;
import java.util.Map;

public interface SProgramCRUDService{
	
	public List<Map<String, Object>> getProfileList();
			
	public boolean saveSProgramProfileFrmDoc(SProgramDbs sProgramDbs,SProgramEndpoints sProgramEndpoints,SProgramLocale sProgramLocale);

	public boolean updateSProgramProfileFrmDoc(SProgramDbs sProgramDbs,SProgramEndpoints sProgramEndpoints,SProgramLocale sProgramLocale);

	public boolean delSProgramDbsFrmDoc(String ownCode);
	
	/**
	 * action selects how ownCode is set: ADD issues a new one and CHANGE takes it from the
	 * request.
	 */
	public void entityMapper(SProgramDbs sProgramDbs, SProgramEndpoints sProgramEndpoints, SProgramLocale sProgramLocale,
			Map<String, Object> requestData, int action);
}
