/*
 * Sets the isPrintable flag on the DocumentMain rows that match a document ownCode, taken from the
 * process variable documentOwnCode, within the tenant, company and financial year of the
 * repository's TenantIdentity. Each method takes the current process execution and reports the
 * outcome as the string "true" or "false". updatePrintFlag and updatePrintFlagSetTrue set the flag
 * to true, and updatePrintFlagSetFalse sets it to false.
 */
package com.acme.document.service.bpm.javadelegates;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.bpm.builder.service.WorkflowService;

import org.activiti.engine.delegate.DelegateExecution;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentPrintFlagMgmt {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private WorkflowService workflowService;

	public String updatePrintFlag(DelegateExecution execution) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		// The variable is turned into text and then parsed, so it may hold a Long, an Integer or a
		// numeric String. This runs before the try, so a missing or non-numeric value throws
		// instead of returning "false".
		Long docOwnCode = Long.parseLong(""+execution.getVariable("documentOwnCode"));

		try {

			/* querying procedure to mark in the document table (isPrintable = true) */
			String sb = " update DocumentMain set  isPrintable = true where  tenantCode =:tenantCodeP and  compCode =:compCodeP and  ownCode =:ownCodeP and finYearCode=:finYearCode ";

			documentDataRepository.createQuery(sb).setParameter("ownCodeP", docOwnCode)
					.setParameter("tenantCodeP", tenant.getTenantCode())
					.setParameter("compCodeP", tenant.getCompCode())
					.setParameter("finYearCode", tenant.getFirmFinYearId()).executeUpdate();

			// The row count from executeUpdate is ignored, so "true" comes back even when no row
			// matched.
			return "true";
		} catch (Exception e) {
			// A failed update shows up only as a printed stack trace and the "false" result.
			e.printStackTrace();
			return "false";
		}

	}

	public String updatePrintFlagSetFalse(DelegateExecution execution) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		// Unlike updatePrintFlag, this is a direct cast: the variable must already be a Long, and
		// any other type throws here, outside the try.
		Long docOwnCode = (Long) execution.getVariable("documentOwnCode");

		try {

			/* querying procedure to mark in the document table (isPrintable = false) */
			String sb = " update DocumentMain set  isPrintable = false where  tenantCode =:tenantCodeP and  compCode =:compCodeP and  ownCode =:ownCodeP and finYearCode=:finYearCode ";

			documentDataRepository.createQuery(sb).setParameter("ownCodeP", docOwnCode)
					.setParameter("tenantCodeP", tenant.getTenantCode())
					.setParameter("compCodeP", tenant.getCompCode())
					.setParameter("finYearCode", tenant.getFirmFinYearId()).executeUpdate();

			return "true";
		} catch (Exception e) {
			e.printStackTrace();
			return "false";
		}

	}

	public String updatePrintFlagSetTrue(DelegateExecution execution) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		Long docOwnCode = (Long) execution.getVariable("documentOwnCode");

		try {

			/* querying procedure to mark in the document table (isPrintable = true) */
			String sb = " update DocumentMain set  isPrintable = true where  tenantCode =:tenantCodeP and  compCode =:compCodeP and  ownCode =:ownCodeP  and finYearCode=:finYearCode ";

			documentDataRepository.createQuery(sb).setParameter("ownCodeP", docOwnCode)
					.setParameter("tenantCodeP", tenant.getTenantCode())
					.setParameter("compCodeP", tenant.getCompCode())
					.setParameter("finYearCode", tenant.getFirmFinYearId()).executeUpdate();

			return "true";
		} catch (Exception e) {
			e.printStackTrace();
			return "false";
		}

	}
}
