/*
 * Combines seven per-module Hibernate transaction managers into two chained managers. It also
 * defines annotations that bind a method or type to one named manager, with rollback on any
 * Exception. Each field is autowired by type, and its name picks one among the several
 * HibernateTransactionManager beans. The two chains hold the same managers in different orders,
 * which changes which transaction starts first and commits last.
 */
package com.acme.document.data.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.transaction.ChainedTransactionManager;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.annotation.Transactional;

@Configuration
@EnableTransactionManagement
public class DistributedTransactionManager {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DistributedTransactionManager.class);
	
	@Autowired
	HibernateTransactionManager transactionManagerForCommon;
	
	@Autowired
	HibernateTransactionManager transactionManagerForDocument;
	
	@Autowired
	HibernateTransactionManager transactionManagerForInventory;

	@Autowired
	HibernateTransactionManager transactionManagerForSCM;
	
	@Autowired
	HibernateTransactionManager transactionManagerForCRM;
	
	@Autowired
	HibernateTransactionManager transactionManagerForAccount;
	
	@Autowired
	HibernateTransactionManager transactionManagerForHR;
	
	
	@Bean(name = "superTransactionManager")
	public ChainedTransactionManager getChainedTransactionManager() {
		// A chained manager begins transactions in array order and commits or rolls back in
		// reverse, so document opens first and commits last. Commits are sequential, so a failure
		// at a later commit does not undo managers that already committed.
		ChainedTransactionManager chainedTransactionManager = new ChainedTransactionManager(new PlatformTransactionManager[] {
				transactionManagerForDocument, transactionManagerForCommon,transactionManagerForInventory,transactionManagerForSCM, 
				transactionManagerForCRM, transactionManagerForAccount,transactionManagerForHR });
		
		// The logged count is the literal 7, not the array length.
		LOGGER.debug(" Configured Chained Transaction manager 'superTransactionManager' or DistributedTx "
				+ " with total {} Transaction managers", 7);
		return chainedTransactionManager;
	}
	
	///For Labeling DistributedCall
		@Bean(name="invDocComTransactionManager")
		public ChainedTransactionManager getDocInvChainedTransactionManager() {
			 // Same seven managers with inventory first, so the inventory transaction opens first
			 // and commits last, followed in reverse by document and common.
			 ChainedTransactionManager chainedTransactionManager = new ChainedTransactionManager(new PlatformTransactionManager[] { 
					 transactionManagerForInventory ,transactionManagerForDocument,
					 transactionManagerForCommon, transactionManagerForSCM, 
					 transactionManagerForCRM, transactionManagerForAccount,
					 transactionManagerForHR });
			 LOGGER.debug(" Configured Chained Transaction manager 'invDocComTransactionManager' or LabelingDistributedTx"
					 + " with total {} Transaction managers. For Labeling", 7);
			 return chainedTransactionManager;
			
		}

	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForCommon", rollbackFor = Exception.class)
	public @interface CommonTx {

	}
	
	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForAccount", rollbackFor = Exception.class)
	public @interface AccountTx {

	}

	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForCRM", rollbackFor = Exception.class)
	public @interface CRMTx {

	}

	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForSCM", rollbackFor = Exception.class)
	public @interface SCMTx {

	}

	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForInventory", rollbackFor = Exception.class)
	public @interface InventoryTx {

	}

	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public @interface DocumentTx {

	}
	
	/**
	 * Uses the inventory-first chain.
	 */
	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "invDocComTransactionManager", rollbackFor = Exception.class)
	public @interface LabelingDistributedTx {

	}
	
	/**
	 * Uses the document-first chain over all seven managers.
	 */
	@Target({ ElementType.METHOD, ElementType.TYPE })
	@Retention(RetentionPolicy.RUNTIME)
	@Transactional(value = "superTransactionManager", rollbackFor = Exception.class)
	public @interface DistributedTx {

	}
}
