package com.acme.common.service;

import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.IOException;
import java.util.Base64;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

/**
 * Images kept for labels (barcodes) in the file store.
 */
@Service
public class BarcodePrintingCommonService {

	@Autowired
	private GridFsOperations fileOperations;

	@Autowired
	private CommonDataRepository commonDataRepository;

	/** The Base64 text of the image stored for a barcode under a module, or "" when there is none. */
	public String getLabeledImageData(int moduleCode, String barcode) {
		GridFSDBFile file = fileOperations.findOne(Query.query(Criteria.where("metadata.tenantCode")
				.is(commonDataRepository.getTenantIdentity().getTenantCode()).and("metadata.moduleCode").is(moduleCode)
				.and("metadata.entityCode").is(barcode)));
		if (file == null) {
			return "";
		}
		try {
			return Base64.getEncoder().encodeToString(IOUtils.toByteArray(file.getInputStream()));
		} catch (IOException e) {
			throw new AcmeException("Unable to read the image of " + barcode, e);
		}
	}
}
