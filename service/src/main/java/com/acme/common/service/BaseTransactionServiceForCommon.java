package com.acme.common.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

//Default read-only transaction settings for services on the common engine
@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForCommon
{

}
