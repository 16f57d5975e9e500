/*
 * Declares browse-screen data access: running a caller-built HQL query for rows or for a count,
 * both driven by RequestData, and reading master field definitions for a master type.
 */
package com.acme.document.data.repository.master;

import com.acme.common.data.model.RequestData;
import com.acme.document.core.persistence.master.MasterFieldDefinition;

import java.util.List;

public interface BrowseRepository
{
    public List getDataForBrowse(String finalQuery, RequestData requestData);

    public List<MasterFieldDefinition> getMasterFieldDefinitionsToBeShownOnBrowse(int masterType);

    public long getRecordsCountAsPerProvidedQuery(String finalQuery, RequestData requestData);

    public MasterFieldDefinition getFieldByFieldNumberAndMasterType(int fieldNo, int masterType);
}
