/*
 * Rebuilds the unique index Uq_module_role on module_permitted_roles so that it covers tenant,
 * company, module, role, location and user together, using one ALTER TABLE in a new transaction.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version97 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder sBuilder = new StringBuilder("");
        // Building and running the statement share one try block. Any failure, such as the index
        // to drop not existing, is caught, and the method still returns true.
        try {

            sBuilder.append(" ALTER TABLE `module_permitted_roles` ");
            sBuilder.append(" DROP INDEX `Uq_module_role` , ");
            sBuilder.append(" ADD UNIQUE INDEX `Uq_module_role` (`TenantCode` ASC, `CompCode` ASC, `ModuleCode` ASC, `RoleCode` ASC, `LocationCode` ASC, `UserCode` ASC) ");
            documentDataRepository.createSQLQuery(sBuilder.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }
}
