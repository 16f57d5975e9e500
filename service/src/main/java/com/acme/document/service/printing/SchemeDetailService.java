/*
 * Declares one operation returning previous installment details as a String, bounded by a limit.
 */
package com.acme.document.service.printing;

import com.acme.scm.service.model.SchemeOrderDetailsModel;

import java.util.List;

public interface SchemeDetailService {

	public String getPreviousInstallentDetails(int schemecode ,
			String uniquecode , List<SchemeOrderDetailsModel> schemeOrderdetailModel , int limit);

}
