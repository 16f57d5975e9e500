/*
 * Converts print settings between the flat PrintSettingVM and the PrintSetting entity. The user,
 * tenant and company codes live in a separate PrintSettingId key object, while printer name, print
 * server and the silent-print flag are copied across unchanged.
 */
package com.acme.document.service.printmanagement;

import com.acme.document.core.persistence.document.PrintSetting;
import com.acme.document.core.persistence.document.PrintSettingId;

public class PrintManagementMapper {
	public static PrintSetting mapToEntity(PrintSettingVM vm) {
		PrintSetting entity = new PrintSetting();
		PrintSettingId id = new PrintSettingId();
		id.setCompCode(vm.getCompCode());
		id.setTenantCode(vm.getTenantCode());
		id.setUserCode(vm.getUserCode());
		entity.setId(id);
		entity.setPrinterName(vm.getPrinterName());
		entity.setPrintServer(vm.getPrintServer());
		entity.setSilentPrint(vm.isSilentPrint());
		return entity;
	}

	public static PrintSettingVM mapToViewModel(PrintSetting entity) {
		PrintSettingVM vm = new PrintSettingVM();
		// The three key codes are read through entity.getId(), so an entity whose id is not set
		// fails here with a NullPointerException.
		vm.setCompCode(entity.getId().getCompCode());
		vm.setPrinterName(entity.getPrinterName());
		vm.setPrintServer(entity.getPrintServer());
		vm.setSilentPrint(entity.isSilentPrint());
		vm.setTenantCode(entity.getId().getTenantCode());
		vm.setUserCode(entity.getId().getUserCode());
		return vm;
	}
}
