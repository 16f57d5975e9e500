/*
 * Declares the entry point that sends queued scheduler SMS for a tenant and company.
 */
package com.acme.document.service.jobs.data;

import java.time.LocalDateTime;

public interface SendSchedulerSmsMailSerive {
	public boolean getSchedulerJobDataForSendSms(int tenantCode, int compCode, int jobCode,
			LocalDateTime dateTime);
}
