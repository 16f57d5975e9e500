package com.acme.accounting.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

//Default read-only transaction settings for services on the accounting engine
@Transactional(value = "transactionManagerForAccount", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForAccount
{

}
