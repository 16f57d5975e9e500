/*
 * Reads SMS-related data from master tables and checks mobile number format. getRecipientDetails
 * runs two HQL queries in turn. The first finds which of components 6 or 36 a document holds and
 * the master code stored there. The second reads the name, mobile and email fields of the matching
 * customer or account master. The repository's tenant identity supplies the tenant and company
 * codes for that second query and for getSmsText. getRecipientDetails and
 * getSmsServerConfiguration return null when a record or a required field is missing.
 */
package com.acme.document.service.sms;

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

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsHelperServiceImpl extends BaseTransactionServiceForDocument implements SmsHelperService {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Autowired
    private MasterUtilitiesService masterUtilitiesService;

    @Autowired
    private MasterService masterService;

    @Override
    public MessageRecipientVm getRecipientDetails(Long documentOwnCode)
    {
        Integer componentCode = null;
        Long masterCode = null;

        MessageRecipientVm vm = new MessageRecipientVm();

        try {
            String hqlString = " Select df.id.componentCode as componentCode, df.componentValue as masterCode  " +
                    " from DocumentField df " +
                    " where df.id.documentOwnCode=:documentOwnCodeP and df.id.componentCode in(:componentCodeListP)";

            Query hqlQuery = documentDataRepository.createQuery(hqlString);
            hqlQuery.setParameter("documentOwnCodeP", documentOwnCode);
            // Only components 6 and 36 are read; the later branches map 6 to the customer master
            // and 36 to the account master.
            hqlQuery.setParameterList("componentCodeListP", Arrays.asList(6, 36));
            List<Object[]> list = hqlQuery.list();

            // Exactly one matching row is accepted, so a document that carries both components
            // yields no recipient.
            if (list != null && list.size() == 1) {
                componentCode = (Integer) list.get(0)[0];
                // The component value is stored as a string; a non-numeric value throws
                // NumberFormatException, which the catch below turns into a null result.
                masterCode = Long.valueOf((String)  list.get(0)[1]);
            }

            if (componentCode != 6 && componentCode != 36) {
                return null;
            }

            String hqlString1 = " Select pmd.id.fieldNo  AS fieldNo, pmd.fieldValue AS fieldValue " +
                    " from PrimeMasterDetail pmd " +
                    " where " +
                    " pmd.tenantCode=:tenantCodeP and pmd.compCode=:compCodeP " +
                    " and " +
                    " pmd.masterType=:masterTypeP and pmd.masterCode=:masterCodeP " +
                    " and " +
                    " pmd.id.fieldNo in (:fieldNoListP) order by pmd.id.fieldNo ";

            Query hqlQuery1 = documentDataRepository.createQuery(hqlString1);
            // Scopes the master lookup to the current tenant and company, so records of other
            // tenants with the same master code are not read.
            hqlQuery1.setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery1.setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());

            if (componentCode == 6)
            {
                hqlQuery1.setParameter("masterTypeP", MasterTypes.MASTER_CUSTOMER);
            }
            else if (componentCode == 36)
            {
                hqlQuery1.setParameter("masterTypeP", MasterTypes.MASTER_ACCOUNT);
            }

            hqlQuery1.setParameter("masterCodeP", masterCode.intValue());

            if (componentCode == 6)
            {
                // The wanted fields differ by master type: customer fields 1, 8 and 9, account
                // fields 1, 11 and 12.
                hqlQuery1.setParameterList("fieldNoListP", Arrays.asList(1, 8, 9));
            }
            else if (componentCode == 36)
            {
                hqlQuery1.setParameterList("fieldNoListP", Arrays.asList(1,11,12));
            }

            List<Object[]> list1 = hqlQuery1.list();

            // All three fields must exist. Because rows are ordered by field number, row 0 is the
            // name, row 1 the mobile number and row 2 the email. For a customer the rows come back
            // as fields 1, 8, 9, so field 8 becomes the mobile number.
            if (list1 == null || list1.size() != 3)
            {
                return null;
            }

            vm.setMasterCode(masterCode);

            if(componentCode == 6)
            {
                vm.setMasterType(MasterTypes.MASTER_CUSTOMER);
            }
            else if(componentCode == 36)
            {
                vm.setMasterType(MasterTypes.MASTER_ACCOUNT);
            }

            vm.setName((String) list1.get(0)[1]);
            vm.setMobileNo((String) list1.get(1)[1]);
            vm.setEmailId((String) list1.get(2)[1]);

            return vm;
        }
        catch (Exception e) {
            // Any failure in either query is printed and the method falls through to return null.
            e.printStackTrace();
        }

        return null;
    }
	
    @Override
    public boolean validateMobileNumberForSms(String mobileNumber) {
        // A null or empty number is rejected before trim, so the later calls never see null.
        if (mobileNumber==null || mobileNumber.isEmpty() || mobileNumber.length()==0) {
            return false;
        }

        // Trimming first means surrounding spaces do not affect the length checks below.
        mobileNumber = mobileNumber.trim();

        // Ten characters is taken as a bare number; 12 or 13 characters as one with a prefix that
        // is dropped to leave the last ten.
        if (mobileNumber.length() == 10)
        {
            return checkValidNumber(mobileNumber);
        }
        else if (mobileNumber.length() == 12 || mobileNumber.length() == 13 )
        {
            // strip the country code prefix
            if (mobileNumber.length() == 12) {
                // For example "+911234567890" has 13 characters, so substring(3) leaves
                // "1234567890", which is then parsed.
                mobileNumber = mobileNumber.substring(2);
            } else {
                mobileNumber = mobileNumber.substring(3);
            }

            return checkValidNumber(mobileNumber);
        }
        else
        {
            return false;
        }
    }

    /**
     * Accepts the text only if Long.parseLong can parse it; the parse result itself is discarded.
     */
    private boolean checkValidNumber(String mobileNumber)
    {
        try {
            Long.parseLong(mobileNumber);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public String getSmsText(int masterCode)
    {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        // Returns field 3 of the SMS message secondary master for the current company and tenant.
        return masterUtilitiesService.getMasterFieldValue(tenant.getCompCode(), tenant.getTenantCode(), MasterTypes.MASTER_SMS_MESSAGE, masterCode, 3, MasterTable.SECONDARY_MASTER);
    }

    @Override
    public SmsConfigVm getSmsServerConfiguration(int masterCode) 
    {
    	
    	// Loads the SMS server configuration record; if none exists the method returns null at the
    	// end.
    	SecondaryMaster smsServerConfig = masterService.getSecondaryMaster(MasterTypes.MASTER_SMS_SERVER_CONFIG, masterCode);
    	
    	if(smsServerConfig != null)
		{
			SmsConfigVm vm = new SmsConfigVm();
			
			List<SecondaryMasterDetail> list = smsServerConfig.getSecondaryMasterDetail();
			
			//1.Sms Url
			String smsUrl = list.stream().filter(f -> f.getId().getFieldNo()==3).map(f -> f.getFieldValue()).findAny().orElse(null);

	        // Each of the four fields is required; the first one that is missing or empty makes
	        // the whole configuration null, so callers never get a partly filled object.
	        if(smsUrl == null || smsUrl.isEmpty())
	        {
	           return null;
	        }
	        
	        //2.Message Text Key 
			String messageTextKey = list.stream().filter(f -> f.getId().getFieldNo()==9).map(f -> f.getFieldValue()).findAny().orElse(null);

	        if(messageTextKey == null || messageTextKey.isEmpty())
	        {
	           return null;
	        }
	        
	      //3.Mobile No Key 
			String mobileNoKey = list.stream().filter(f -> f.getId().getFieldNo()==10).map(f -> f.getFieldValue()).findAny().orElse(null);

	        if(mobileNoKey == null || mobileNoKey.isEmpty())
	        {
	           return null;
	        }
	        
	      //4.Sms Response Type 
			String smsResponseType = list.stream().filter(f -> f.getId().getFieldNo()==6).map(f -> f.getFieldValue()).findAny().orElse(null);

	        if(smsResponseType == null || smsResponseType.isEmpty())
	        {
	           return null;
	        }
	        
	        //fill vm
	        vm.setSmsUrl(smsUrl);
	        vm.setMobileNoKey(mobileNoKey);
	        vm.setSmsResponseType(smsResponseType);
	        vm.setMessageTextKey(messageTextKey);
			
			return vm;
		}
		return null;
    }

}
