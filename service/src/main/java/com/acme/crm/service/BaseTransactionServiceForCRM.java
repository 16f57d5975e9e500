package com.acme.crm.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Default read-only transaction settings for services on the CRM engine.
 */
@Transactional(value = "transactionManagerForCRM", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForCRM {
}
