/*
 * Resolves mail data from tenant-scoped master records. Recipient details come from two queries.
 * The first finds which of document components 6 or 36 holds a master code. The second reads the
 * name, mobile and email fields of that master. Body and subject are fields 3 and 4 of an email
 * message master. SMTP settings come from an email server config master and are turned into
 * JavaMail properties, with a TLS port preferred over an SSL port. The document queries and text
 * lookups take the tenant and company from the repository's tenant identity.
 */
package com.acme.document.service.mail;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.model.MessageRecipientVm;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MailHelperServiceImpl extends BaseTransactionServiceForDocument implements MailHelperService {

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private MasterUtilitiesService masterUtilitiesService;

	@Autowired
	private MasterService masterService;

	// component code of the document is either 6 or 36
	@Override
	public MessageRecipientVm getRecipientDetails(Long documentOwnCode) {

		// Both stay null unless the first query returns exactly one row. A null componentCode then
		// throws NullPointerException in the comparison below, and the catch turns that into a
		// null result.
		Integer componentCode = null;
		Long masterCode = null;
		MessageRecipientVm vm = new MessageRecipientVm();

		try {

			// query to get the component code and master code
			String queryText = " Select df.id.componentCode as componentCode, df.componentValue as masterCode "
					+ "  from DocumentField df " + " where df.id.documentOwnCode=:documentOwnCodeP "
					+ "and df.id.componentCode in(:componentCodeListP) " + "and df.id.finYearCode=:finYearCode";

			Query hqlQuery = this.documentDataRepository.createQuery(queryText);

			hqlQuery.setParameter("documentOwnCodeP", documentOwnCode);
			// Restricts the match to the current firm's financial year, so a document's fields
			// from another year are not found.
			hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());

			// Only components 6 and 36 are fetched. A document holding both yields two rows and is
			// then handled as having no recipient.
			hqlQuery.setParameterList("componentCodeListP", Arrays.asList(6, 36));

			List<Object[]> list = hqlQuery.list();

			if (list != null && list.size() == 1) {
				componentCode = (Integer) list.get(0)[0];
				// componentValue is stored as text. A non-numeric value throws
				// NumberFormatException here and ends in the catch's null return.
				masterCode = Long.valueOf((String) list.get(0)[1]);
			}

			// 6: master --> consignment_no
			// 36: master --> gate_no
			if (componentCode == 6 || componentCode == 36) {

				String detailQueryText = " Select pmd.id.fieldNo  AS fieldNo, pmd.fieldValue AS fieldValue"
						+ "  from PrimeMasterDetail pmd " + " where  pmd.tenantCode=:tenantCodeP"
						+ " and pmd.compCode=:compCodeP " + " and  pmd.masterType=:masterTypeP" + " and pmd.masterCode=:masterCodeP "
						+ " and  pmd.id.fieldNo in (:fieldNoListP) order by pmd.id.fieldNo ";

				Query hqlQuery1 = this.documentDataRepository.createQuery(detailQueryText);

				hqlQuery1.setParameter("tenantCodeP", this.documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery1.setParameter("compCodeP", this.documentDataRepository.getTenantIdentity().getCompCode());

				// component code = 6 : master : transporter master : 501
				if (componentCode == 6) {
					hqlQuery1.setParameter("masterTypeP", MasterTypes.MASTER_CUSTOMER);
					// component code = 36 : master : unloading(gate no) :203
				} else if (componentCode == 36) {
					hqlQuery1.setParameter("masterTypeP", MasterTypes.MASTER_ACCOUNT);
				}

				// The query compares against an int, while vm keeps the full Long value.
				hqlQuery1.setParameter("masterCodeP", masterCode.intValue());

				// component code = 6 : field 1:transporter name; 8-mobile; 9-Email address
				if (componentCode == 6) {
					hqlQuery1.setParameterList("fieldNoListP", Arrays.asList(1, 8, 9));
				}
				// component code = 36 : field 1:name; 11-mobile; 12-Email address
				else if (componentCode == 36) {
					hqlQuery1.setParameterList("fieldNoListP", Arrays.asList(1, 11, 12));
				}

				List<Object[]> list1 = hqlQuery1.list();

				// Exactly three rows are needed because the fieldNo ordering fixes the positions.
				// Index 0 is field 1 (name), index 1 is the mobile field and index 2 is the email
				// field; for example, component 6 returns fields 1, 8, 9 in that order. A missing
				// field leaves fewer rows and gives null.
				if (list1 == null || list1.size() != 3)
					return null;

				vm.setMasterCode(masterCode);

				// component code = 6 : master : transporter master : 501
				if (componentCode == 6) {
					vm.setMasterType(MasterTypes.MASTER_CUSTOMER);
					// component code = 36 : master : unloading(gate no) :203
				} else if (componentCode == 36) {
					vm.setMasterType(MasterTypes.MASTER_ACCOUNT);
				}

				vm.setName((String) list1.get(0)[1]);
				vm.setMobileNo((String) list1.get(1)[1]);
				vm.setEmailId((String) list1.get(2)[1]);

			} else {
				return null;
			}

		} catch (Exception e) {
			// Any failure in either query or in parsing is printed and reported to the caller only
			// as a null result.
			e.printStackTrace();
			return null;
		}

		return vm;
	}

	@Override
	public boolean validateEmailId(String emailId) {

		try {
			// The constructor parses the string and validate() checks it further. Either one
			// raises AddressException for a malformed address, which maps to false; other
			// exception types are not caught here.
			InternetAddress internetAddress = new InternetAddress(emailId);
			internetAddress.validate();
			return true;
		} catch (AddressException ae) {
			return false;
		}
	}

	@Override
	public String getEmailBodyText(int masterCode) {

		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		// Field 3 of the email message master holds the body text, and the subject method below
		// reads field 4 of the same master. A null result is passed back as is.
		return this.masterUtilitiesService.getMasterFieldValue(tenant.getCompCode(), tenant.getTenantCode(),
				MasterTypes.MASTER_EMAIL_MESSAGE, masterCode, 3, MasterTable.SECONDARY_MASTER);

	}

	@Override
	public String getEmailSubjectText(int masterCode) {

		TenantIdentity tenant = this.documentDataRepository.getTenantIdentity();
		return this.masterUtilitiesService.getMasterFieldValue(tenant.getCompCode(), tenant.getTenantCode(),
				MasterTypes.MASTER_EMAIL_MESSAGE, masterCode, 4, MasterTable.SECONDARY_MASTER);
	}

	@Override
	public Properties getSmtpConfigAsProperties(Integer smtpServerConfigMasterCode, String errorMessage) {

		// Looked up by master type and code alone. When no master comes back, the method returns
		// null.
		SecondaryMaster smtpServerConigMaster = this.masterService
				.getSecondaryMaster(MasterTypes.MASTER_EMAIL_SERVER_CONFIG, smtpServerConfigMasterCode);

		Properties props = new Properties();

		// Set before any check, so every returned configuration has SMTP authentication on. A
		// Session built from it therefore asks its Authenticator for credentials.
		props.put("mail.smtp.auth", "true");
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.debug", "true");

		if (smtpServerConigMaster != null) {

			List<SecondaryMasterDetail> smtpServerConfigDeatils = smtpServerConigMaster.getSecondaryMasterDetail();

			// code smtp address
			String smtpAddress = smtpServerConfigDeatils.stream().filter(f -> f.getId().getFieldNo() == 3)
					.map(f -> f.getFieldValue()).findAny().orElse(null);

			// Field 3 supplies the host, and without it no properties are returned. If several
			// detail rows share a field number, findAny may pick any of them.
			if (smtpAddress != null) {

				props.put("mail.smtp.host", smtpAddress);

				// code TLS port
				Integer tlsPort = smtpServerConfigDeatils.stream().filter(f -> f.getId().getFieldNo() == 5)
						.map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(0);

				// TLS is tried first. Field 5 = "587" gives STARTTLS on port 587, and field 4 is
				// then never read. A missing or "0" field 5 falls through to the SSL port. A
				// non-numeric port throws NumberFormatException out of this method.
				if (tlsPort != 0) {
					props.put("mail.smtp.starttls.enable", "true");
					props.put("mail.smtp.port", tlsPort);

				} else {

					// code SSL port
					Integer sslPort = smtpServerConfigDeatils.stream().filter(f -> f.getId().getFieldNo() == 4)
							.map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(0);

					// With field 4 = "465", mail goes over an SSL socket on 465. When both port
					// fields are missing or 0, null is returned.
					if (sslPort != 0) {

						props.put("mail.smtp.socketFactory.port", sslPort);
						props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
						props.put("mail.smtp.port", sslPort);

					} else {

						errorMessage = " Unable to get email smtp server config";
						return null;

					}
				}

				errorMessage = null;
				return props;

			} else {

				errorMessage = " Unable to get email smtp server config  ";
				return null;

			}

		} else {

			errorMessage = " Unable to get email smtp server config  :: ";

			return null;
		}

	}


}
