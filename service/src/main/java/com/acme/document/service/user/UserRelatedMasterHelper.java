/*
 * Declares a lookup that returns the designation master as a short list of maps.
 */
package com.acme.document.service.user;

import java.util.List;
import java.util.Map;

public interface UserRelatedMasterHelper {

	List<Map<String, Object>> getShortListOfDesignationmaster();

}
