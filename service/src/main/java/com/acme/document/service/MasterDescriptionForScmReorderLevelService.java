/*
 * Declares the SCM reorder-level report queries: master descriptions as a list of maps, and view
 * models filtered by reorder type, branch and item codes.
 */
package com.acme.document.service;

import com.acme.document.service.model.scm.ScmReorderLevelViewModel;

import java.util.List;
import java.util.Map;

public interface MasterDescriptionForScmReorderLevelService {

	List<Map<String, Object>> getMasterDescriptionForReorderLevelReport();

	List<ScmReorderLevelViewModel> getSCMReorderLevelReport(int reorderType,int branchCode,int itemCode);

}
