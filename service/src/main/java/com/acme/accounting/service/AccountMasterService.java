package com.acme.accounting.service;

import com.acme.accounting.core.persistence.ConstitutionwiseTaxSlabsMaster;

import java.util.List;

/**
 * Reads the masters of the accounting engine by master code.
 */
public interface AccountMasterService {

	/** The master of the given entity (e.g. "AccountsMaster") with that code in the current company, or null. */
	Object getMasterObject(int masterCode, String entityName);

	/** The name of that master, or an empty text when there is none. */
	String getMasterDescription(int masterCode, String entityName);

	/** The TDS slabs of a constitution, lowest slab amount first. */
	List<ConstitutionwiseTaxSlabsMaster> getConstitutionSlabs(int constitutionCode);
}
