/*
 * Declares operations to list, add or update, delete, and activate or deactivate ScheduleMaster
 * schedules by code. It also looks up an engine URL key by code and an engine URL by key.
 */
package com.acme.document.service.config;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.master.ScheduleMaster;

import java.util.List;
import java.util.Map;

public interface CommonScheduleService
{

    public List<Map<String, Object>> getCommonSchedule();

    public boolean addUpdateCommonSchedule(ScheduleMaster scheduleMaster, OperationType operationType);

    public boolean deleteCommonSchedule(long scheduleCode);

    public boolean activeDeactiveCommonSchedule(long scheduleCode, boolean activeStatus);

    public String getEngineUrlKey(Integer engineUrlCode);

    public String getEngineUrl(String urlkey);


}
