package com.acme.document.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

//Default read-only transaction settings for document services
@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForDocument
{

}
