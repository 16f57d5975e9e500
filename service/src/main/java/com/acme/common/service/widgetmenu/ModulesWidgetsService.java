package com.acme.common.service.widgetmenu;

import com.acme.common.core.persistence.ModuleConfigAns;
import com.acme.common.core.persistence.ModuleUserConfigAns;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Module configuration answers and module permissions. Standard modules are the rows of tenant 0.
 */
@Service
public class ModulesWidgetsService extends BaseTransactionServiceForCommon {

	@Autowired
	private CommonDataRepository commonDataRepository;

	/** The tenant's (or, for a standard module, tenant 0's) answers of a module, by question. */
	public List<ModuleConfigAns> getModuleConfigAnswersUsingModuleAndTenant(boolean standardModule, int moduleCode) {
		return commonDataRepository.createQuery("from ModuleConfigAns where id.tenantCode = :tenantCode and id.moduleCode = :moduleCode"
				+ " order by id.configurationCode").setParameter("tenantCode", tenantCode(standardModule))
				.setParameter("moduleCode", moduleCode).list();
	}

	/** The current company's answers of a module, by question. */
	public List<ModuleUserConfigAns> getModuleConfigAnswersUsingTenantCompanyAndModule(boolean standardModule, int moduleCode) {
		return commonDataRepository.createQuery("from ModuleUserConfigAns where id.tenantCode = :tenantCode and id.compCode = :compCode"
				+ " and id.moduleCode = :moduleCode order by id.configurationCode").setParameter("tenantCode", tenantCode(standardModule))
				.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode())
				.setParameter("moduleCode", moduleCode).list();
	}

	/** The locations of the list that have a permitted role row (rows keyed locationCode, roleCode, operationMode). */
	public List<Integer> getPermittedLocationsCodesList(List<Integer> locationCodes, List<Map<String, Object>> permittedRoles) {
		return permittedRoles.stream().map(row -> Integer.valueOf(row.get("locationCode").toString()))
				.filter(locationCodes::contains).distinct().collect(Collectors.toList());
	}

	/** The roles permitted at the locations of the list; only cashier roles (operation mode 1) when asked. */
	public List<Integer> getPermittedRoleCodesList(List<Integer> locationCodes, List<Map<String, Object>> permittedRoles, boolean cashierRolesOnly) {
		return permittedRoles.stream()
				.filter(row -> locationCodes.contains(Integer.valueOf(row.get("locationCode").toString()))
						&& (!cashierRolesOnly || Integer.parseInt(row.get("operationMode").toString()) == 1))
				.map(row -> Integer.valueOf(row.get("roleCode").toString())).distinct().collect(Collectors.toList());
	}

	private int tenantCode(boolean standardModule) {
		return standardModule ? 0 : commonDataRepository.getTenantIdentity().getTenantCode();
	}
}
