/*
 * Declares creating an account master from a customer and listing a master type's field numbers.
 */
package com.acme.document.service.master;

import java.util.List;

/**
 * @Description : FOR MASTER UTILITIES
 */

public interface MasterCustomUtilities {

	int addCustomerAccountDetails(int customerCode);

	List<Integer> getAccountFieldsList(int masterType);
}
