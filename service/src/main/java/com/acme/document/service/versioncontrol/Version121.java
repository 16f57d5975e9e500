/*
 * Adds a Resend flag column to message_doc_template in the document database. executeQuery runs
 * one ALTER TABLE and returns true. It discards any exception, such as the one raised once the
 * column already exists.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version121 implements VersionControlable {

	@Autowired
    private DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(" ALTER TABLE `message_doc_template`  ");
        // Nullable with default '0', so existing rows read 0 after the column is added; it is
        // placed after MailSmsSend.
        stringBuilder.append(" ADD COLUMN `Resend` TINYINT(1) NULL DEFAULT '0' AFTER `MailSmsSend` ");
        try {
        	documentDataRepository.createSQLQuery(stringBuilder.toString()).executeUpdate();
        } catch (Exception ex) {
            
        }
        return true;
    }
}
