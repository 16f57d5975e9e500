/*
 * Declares recording of batch relabeling history from relabeling model lines plus the document
 * header and voucher they belong to.
 */
package com.acme.document.service.inventory;

import com.acme.common.service.model.BatchRelabelingModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;

import java.util.List;

public interface BatchRelabelingService {
public void mainTainRelablingHistory(List<BatchRelabelingModel> batchRelablingModel,DocumentMain documentMain,DocumentVoucher documentVoucher);
	
}
