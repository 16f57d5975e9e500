/*
 * Adds BreakAmt, a three-decimal amount defaulting to 0.000, to document_lineitem_clubbing right
 * after ChargeableWt. The ALTER has no existence check, so on a rerun the duplicate-column error
 * is caught and executeQuery still returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version255 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder str = new StringBuilder(200);
        // NOT NULL with a default lets the column be added to a table that already holds rows.
        str.append("  ALTER TABLE `document_lineitem_clubbing`")
                .append(" ADD COLUMN `BreakAmt` DECIMAL(11,3) DEFAULT 0.000 NOT NULL AFTER `ChargeableWt` ");

        try {
            documentDataRepository.createSQLQuery(str.toString()).executeUpdate();
        } catch (Exception ignore) {
        }
        return true;
    }

}
