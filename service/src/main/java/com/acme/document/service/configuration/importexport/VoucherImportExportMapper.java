/*
 * Converts voucher masters and voucher types between persistence entities and their import/export
 * view models, either one object at a time or a whole set at once. Each set method loops over its
 * input, delegates to the overloaded mapToViewModel or mapToEntity, and collects into a new
 * HashSet, so elements that compare equal after mapping end up as one. Voucher types carry the
 * same four fields in both directions. Converting a voucher master to an entity leaves out the
 * tenant and company codes that the export direction copies.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;

import java.util.HashSet;
import java.util.Set;

public class VoucherImportExportMapper {

	/**
	 * The input set must not be null, because the for-each would throw NullPointerException; an
	 * empty set gives an empty result.
	 */
	public static Set<VoucherMasterImportExportVM> getVoucherMasterVMList(Set<VoucherMaster> voucherMasters) {
		Set<VoucherMasterImportExportVM> voucherMasterImportExportVMs = new HashSet<>();
		for (VoucherMaster voucherMaster : voucherMasters) {
			VoucherMasterImportExportVM voucherMasterImportExportVM = mapToViewModel(voucherMaster);
			voucherMasterImportExportVMs.add(voucherMasterImportExportVM);
		}
		return voucherMasterImportExportVMs;
	}

	/**
	 * Copies fourteen fields, tenantCode and compCode among them, into a new view model; the
	 * entity is only read.
	 */
	public static VoucherMasterImportExportVM mapToViewModel(VoucherMaster entity) {
		VoucherMasterImportExportVM vm = new VoucherMasterImportExportVM();
		vm.setAcTypeCode(entity.getAcTypeCode());
		vm.setCompCode(entity.getCompCode());
		vm.setConsolidated(entity.isConsolidated());
		vm.setConsolidatedSeries(entity.getConsolidatedSeries());
		vm.setDescription(entity.getDescription());
		vm.setLastNo(entity.getLastNo());
		vm.setMemorandamDefaultSeries(entity.getMemorandamDefaultSeries());
		vm.setProformaDefaultSeries(entity.getProformaDefaultSeries());
		vm.setSeries(entity.getSeries());
		vm.setShortName(entity.getShortName());
		vm.setTakeDocNoAsVouchNo(entity.isTakeDocNoAsVouchNo());
		vm.setTenantCode(entity.getTenantCode());
		vm.setVoucherMasterCode(entity.getVoucherMasterCode());
		vm.setVoucherTypeCode(entity.getVoucherTypeCode());
		return vm;
	}

	public static Set<VoucherTypeImportExportVM> getVoucherTypeVMList(Set<VoucherType> voucherTypes) {
		Set<VoucherTypeImportExportVM> voucherTypeImportExportVMs = new HashSet<>();
		for (VoucherType voucherType : voucherTypes) {
			VoucherTypeImportExportVM voucherTypeImportExportVM = mapToViewModel(voucherType);
			voucherTypeImportExportVMs.add(voucherTypeImportExportVM);
		}
		return voucherTypeImportExportVMs;
	}

	/**
	 * Copies only accountsEngineEffect, defaultTag, description and ownCode; mapToEntity for
	 * voucher types reads back exactly these four.
	 */
	public static VoucherTypeImportExportVM mapToViewModel(VoucherType entity) {
		VoucherTypeImportExportVM vm = new VoucherTypeImportExportVM();
		vm.setAccountsEngineEffect(entity.getAccountsEngineEffect());
		vm.setDefaultTag(entity.getDefaultTag());
		vm.setDescription(entity.getDescription());
		vm.setOwnCode(entity.getOwnCode());
		return vm;
	}

	public static Set<VoucherType> getVoucherTypeEntityList(Set<VoucherTypeImportExportVM> voucherTypeImportExportVMs) {
		Set<VoucherType> voucherTypes = new HashSet<>();
		for (VoucherTypeImportExportVM vm : voucherTypeImportExportVMs) {
			VoucherType voucherType = mapToEntity(vm);
			voucherTypes.add(voucherType);
		}
		return voucherTypes;
	}

	/**
	 * Returns a new entity on every call; nothing in this method looks up or loads an existing
	 * row.
	 */
	public static VoucherType mapToEntity(VoucherTypeImportExportVM vm) {
		VoucherType entity = new VoucherType();
		entity.setAccountsEngineEffect(vm.getAccountsEngineEffect());
		entity.setDefaultTag(vm.getDefaultTag());
		entity.setDescription(vm.getDescription());
		entity.setOwnCode(vm.getOwnCode());
		return entity;
	}

	public static Set<VoucherMaster> getVoucherMasterEntityList(Set<VoucherMasterImportExportVM> voucherMasterImportExportVMs) {
		Set<VoucherMaster> voucherMasters = new HashSet<>();
		for (VoucherMasterImportExportVM vm : voucherMasterImportExportVMs) {
			VoucherMaster voucherMaster = mapToEntity(vm);
			voucherMasters.add(voucherMaster);
		}
		return voucherMasters;
	}

	/**
	 * Builds a fresh entity from twelve of the view model's fields. tenantCode and compCode are
	 * not set here, so the new entity keeps whatever values its constructor gives them.
	 */
	public static VoucherMaster mapToEntity(VoucherMasterImportExportVM vm) {
		VoucherMaster entity = new VoucherMaster();
		entity.setAcTypeCode(vm.getAcTypeCode());
		entity.setConsolidated(vm.isConsolidated());
		entity.setConsolidatedSeries(vm.getConsolidatedSeries());
		entity.setDescription(vm.getDescription());
		entity.setLastNo(vm.getLastNo());
		entity.setMemorandamDefaultSeries(vm.getMemorandamDefaultSeries());
		entity.setProformaDefaultSeries(vm.getProformaDefaultSeries());
		entity.setSeries(vm.getSeries());
		entity.setShortName(vm.getShortName());
		entity.setTakeDocNoAsVouchNo(vm.isTakeDocNoAsVouchNo());
		entity.setVoucherMasterCode(vm.getVoucherMasterCode());
		entity.setVoucherTypeCode(vm.getVoucherTypeCode());
		return entity;
	}
}
