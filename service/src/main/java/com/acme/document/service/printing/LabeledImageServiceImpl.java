/*
 * Searches stored GridFS files of the current tenant by full-text phrase, optionally narrowed to
 * module codes, and returns them sorted ascending by metadata description.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.mongodb.gridfs.GridFSDBFile;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.TextCriteria;
import org.springframework.data.mongodb.core.query.TextQuery;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

@Service
public class LabeledImageServiceImpl extends BaseTransactionServiceForDocument {
	@Autowired
	private TenantIdentity tenantInfo;
	@Autowired
	GridFsOperations fileOperations;

	
	public List<GridFSDBFile> getAllFileAttachments(TextSerch text) {

		try {

			// Phrase search in the default text-search language, limited to files whose metadata
			// carries the current tenant code.
			Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingPhrase(text.getSearchStr())).addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()));
            // An empty module list adds no module filter, so every module matches; a null list
            // fails here and is rethrown below.
            if(text.getModule().size()>0) 
             {
            	 Criteria cr = Criteria.where("metadata.moduleCode").in(text.getModule()) ;
 	             query.addCriteria(cr);
             }
			query.with(new Sort(Sort.Direction.ASC, "metadata.description"));
			// Only the metadata field is loaded for each file.
			query.fields().include("metadata");
			return fileOperations.find(query);
		} catch (Exception e) {
			// Any failure, including the search itself, is rethrown as AcmeException carrying just
			// the text of the original exception.
			throw new AcmeException("Error" + e.toString());
		}

	}

}
