/*
 * Declares one void operation, restorecaseValidation, taking a long, two ints and a list of
 * strings.
 */
package com.acme.document.service;

import java.util.List;

public interface RestoreValidationForSupBillNoService {

	public void restorecaseValidation(long identifierString, int purpose, int cn, List<String> supBillnos);

}
