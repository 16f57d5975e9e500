/*
 * Contract for listing modules and for reading, saving and deleting each module's role-based
 * permitted item-group rows.
 */
package com.acme.document.service;

import java.util.List;
import java.util.Map;

public interface ModulewiseRolewisePermItemGrpService {

  List<Map<String, Object>> getModules();

  List<Map<String, Object>> getModulewiseItemGrp(Integer moduleCode);

  int saveModulewiseItemGrp(Map<String, Object> extraRequestParam);

  boolean deleteModulewiseItemGrp(Map<String,Object> extraRequestParam);
}
