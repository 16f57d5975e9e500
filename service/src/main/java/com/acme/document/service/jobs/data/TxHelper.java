/*
 * Supplies a Spring transaction definition, and the private constructor limits the class to its
 * static factory.
 */
package com.acme.document.service.jobs.data;

import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class TxHelper {
    private TxHelper() {
        // nothing to do
    }

    /**
     * Each call returns a new definition that joins an existing transaction or starts one, and
     * reads only committed data.
     */
    public static DefaultTransactionDefinition getTransactionDefination() {
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        def.setName("SomeTxName");
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
        return def;
    }

}
