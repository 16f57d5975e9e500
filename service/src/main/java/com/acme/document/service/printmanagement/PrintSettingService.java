/*
 * Declares saving a print setting and fetching one by user code.
 */
package com.acme.document.service.printmanagement;

import com.acme.document.core.persistence.document.PrintSetting;

public interface PrintSettingService {
	boolean saveOrUpdatePrintSetting(PrintSetting printSetting);
	PrintSetting getPrintSetting(Integer userCode);
}
