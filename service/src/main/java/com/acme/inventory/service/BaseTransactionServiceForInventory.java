package com.acme.inventory.service;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

//Default read-only transaction settings for services on the inventory engine
@Transactional(value = "transactionManagerForInventory", propagation = Propagation.REQUIRED, readOnly = true)
public class BaseTransactionServiceForInventory
{

}
