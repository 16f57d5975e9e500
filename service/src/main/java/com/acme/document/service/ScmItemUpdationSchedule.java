/*
 * Contract for updating value-wise ScmItem details against a list of validations.
 */
package com.acme.document.service;

import java.util.List;

public interface ScmItemUpdationSchedule {

	boolean updateValueWiseScmItemDetails(List<String> listOfValidations);
}
