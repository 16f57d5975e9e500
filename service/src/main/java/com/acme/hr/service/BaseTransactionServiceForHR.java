package com.acme.hr.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Default read-only transaction settings for services on the HR engine.
 */
@Transactional(value = "transactionManagerForHR", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForHR {
}
