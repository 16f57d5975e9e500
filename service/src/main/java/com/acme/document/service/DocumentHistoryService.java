/*
 * Declares read-only lookups of document change history: a summary list for one document code and
 * revision number, a full view model for a single revision, and date-range lists of records after
 * a change and of changed records.
 */
package com.acme.document.service;

import com.acme.common.data.model.RequestDataShort;
import com.acme.document.service.model.document.DocumentViewModel;

import java.util.HashMap;
import java.util.List;

public interface DocumentHistoryService {

	List<HashMap<String, Object>> getSummaryListOfDocHistory(RequestDataShort requestData, Long documentOwnCode, int revisionNo);

	DocumentViewModel getRevisionWiseDocumentHistory(Long revisionNumber);

	List<HashMap<String, Object>> getDateRangeWiseAfterChangeDocHistory(RequestDataShort viewModel);

	List<HashMap<String, Object>> getDateRangeWiseChangedDocHistory(RequestDataShort viewModel);

}
