package com.acme.document.service.giftVoucherPrinting;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

@Service
public class GiftVoucherPrintServiceImpl extends BaseTransactionServiceForDocument
		implements GiftVoucherPrintService {

	@Autowired
	private GridFsOperations gridFsOperations;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Override
	public void deleteCompilePrintingFormat(int masterType, int masterCode, int moduleNo,
			String printingFormatFileName) {
		// The match uses tenant, company, master type, master code, module and file name, so only
		// files stored under the given master code for those keys are removed.
		Query deletequery = new Query();
		// The nested andOperator calls form a single AND of all six conditions. Tenant and
		// company come from the current tenant identity, not from the arguments.
		deletequery.addCriteria(Criteria.where("metadata.tenantCode")
				.is(documentDataRepository.getTenantIdentity().getTenantCode())
				.andOperator(
						Criteria.where("metadata.compCode")
								.is(documentDataRepository.getTenantIdentity().getCompCode())
								.andOperator(Criteria.where("metadata.masterType").is(masterType)
										.and("metadata.masterCode").is(masterCode)
										.andOperator(
												Criteria.where("metadata.moduleNo").is(moduleNo)
														.andOperator(Criteria
																.where("metadata.giftVoucherFile")
																.is(printingFormatFileName))))));

		// Every matching file is deleted, not just the first one.
		gridFsOperations.delete(deletequery);

	}

	@Override
	public void savefileInMongo(InputStream inputStream, String filename, int masterType, int masterCode, int moduleNo,
			Map<String, Object> downloadFlagParams) throws IOException {
		// These metadata keys mirror the delete criteria, so a file stored here is found there by
		// its file name.
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		DBObject metaData = new BasicDBObject();
		metaData.put("tenantCode", tenantcIdentity.getTenantCode());
		metaData.put("compCode", tenantcIdentity.getCompCode());
		metaData.put("masterType", masterType);
		metaData.put("masterCode", masterCode);
		metaData.put("moduleNo", moduleNo);
		metaData.put("giftVoucherFile", filename);
		metaData.put("flagMap", downloadFlagParams);
		// The stream is closed here whether store returns normally or throws.
		try {
			gridFsOperations.store(inputStream, filename, metaData);
		} finally {
			if (inputStream != null)
				inputStream.close();
		}
	}

}
