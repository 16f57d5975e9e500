/*
 * Checks an incoming request before any insurance work. A request with no items is rejected, and
 * then the customer code must exist as a Customer of the current tenant and company. Each failure
 * is reported through error code 1 and a message on a new OLockerOutputVm.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OlockerInputVm;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.scm.core.persistence.Customer;
import com.acme.scm.core.persistence.CustomerId;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OlockerValidationServiceImpl extends BaseTransactionServiceForDocument
        implements OlockerValidationService {

    @Autowired
    private SCMDataRepository scmDataRepository;

    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
            Exception.class
    })
    @Override
    public OLockerOutputVm isValidInputs(OlockerInputVm oLockerInputVm) {

        OLockerOutputVm outputVm = new OLockerOutputVm();

        // Null and empty item lists are treated alike, and the customer lookup is skipped in that
        // case.
        if (oLockerInputVm.getItems() == null || oLockerInputVm.getItems().isEmpty()) {
            outputVm.setErrorCode(1);
            outputVm.setErrorMsg("Data Not Received....");
            return outputVm;
        }

        // The customer key joins the tenant identity's company and tenant codes with the request's
        // customer code, so a customer of another tenant is not found.
        CustomerId id = new CustomerId();
        id.setCompCode(scmDataRepository.getTenantIdentity().getCompCode());
        id.setTenantCode(scmDataRepository.getTenantIdentity().getTenantCode());
        id.setMasterCode(oLockerInputVm.getCustCode());
        Customer customer = scmDataRepository.getById(Customer.class, id);

        if (customer == null) {
            outputVm.setErrorCode(1);
            outputVm.setErrorMsg("Invalid Customer Code...");
            return outputVm;
        }

        // On success, this method sets no error code or message, so callers tell success from
        // failure by those fields.
        return outputVm;

    }

}
