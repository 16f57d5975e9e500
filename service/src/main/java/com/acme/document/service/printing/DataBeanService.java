/*
 * Declares fillData, which takes a document, a print count, a field-code map and report beans, and
 * returns a DataBean.
 */
package com.acme.document.service.printing;

import com.acme.document.core.persistence.document.DocumentMain;

import java.util.List;
import java.util.Map;

public interface DataBeanService {
	
	public DataBean fillData(DocumentMain documentMain, int printCount, Map<String, Integer> fieldCodeMap, List<ReportDataBean> reportDataBean);
	
}
