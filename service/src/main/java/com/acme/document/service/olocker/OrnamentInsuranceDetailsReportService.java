/*
 * Declares the report-field lookup for ornament insurance details, which takes named report
 * arguments and returns report rows.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.ReportVm;

import java.util.List;
import java.util.Map;

public interface OrnamentInsuranceDetailsReportService {

    public List<ReportVm> getReportFields(Map<String, Object> reportArguments);
    
   
}
