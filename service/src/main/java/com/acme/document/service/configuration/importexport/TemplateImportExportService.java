/*
 * Declares the contract for moving templates and their dependent records between the system and an
 * exported bundle, keyed throughout by a set of integer template codes. Export builds a
 * String-keyed map of objects from a code set and an ExportOption. A family of getters returns
 * each kind of record (templates, voucher types, voucher mappings, field config, UI groups,
 * fields, line-item blocks and line-item fields) and the component, voucher type and pick-list
 * codes they refer to. Compare methods take one list read from the zip and one from existing data
 * and return CompareResult sets. Import takes a Map<String, Object> of the same shape that export
 * returns and gives back an int.
 */
package com.acme.document.service.configuration.importexport;

import com.acme.document.core.persistence.conversion.VoucherMapping;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TemplateImportExportService {

	public Map<String, Object> templateExport(Set<Integer> templateCodeSet, ExportOption exportOption);

	public Set<Template> getTemplates(Set<Integer> templateCodeSet);

	public Set<TemplateVoucherType> getTemplateVoucherTypes(Set<Integer> templateCodeSet);

	public Set<VoucherMapping> getVoucherMappings(Set<Integer> templateCodeSet);

	public Set<TemplateFieldConfigAns> getTemplateFieldConfigAns(Set<Integer> templateCodeSet);

	public Set<TemplateUiGroup> getTemplateUiGroups(Set<Integer> templateCodeSet);

	public Set<TemplateField> getTemplateFields(Set<Integer> templateCodeSet);

	public Set<TemplateLineitemBlock> getTemplateLineitemBlocks(Set<Integer> templateCodeSet, ExportOption exportOption);

	public Set<TemplateLineitemField> getTemplateLineitemFields(Set<Integer> templateCodeSet);

	public Set<Integer> getTemplateFieldComponentCodeSet(Set<Integer> templateCodeSet);

	public Set<Integer> getTemplateLineItemFieldComponentCodeSet(Set<Integer> templateCodeSet);

	public Set<Integer> getTemplateVoucherTypeCodeSet(Set<Integer> templateCodeSet, ExportOption exportOption);

	/**
	 * Overloaded by the two-list compareTemplate below: this form takes whole maps plus the
	 * ExportOption and returns results grouped under String keys, while the list form returns a
	 * single set.
	 */
	public Map<String, Set<CompareResult>> compareTemplate(ExportOption exportOption, Map<String, Object> zipData, Map<String, Object> existData);

	Set<CompareResult> compareTemplate(List<Object> zipData, List<Object> existData);

	Set<CompareResult> compareTemplateVoucherType(List<Object> zipData, List<Object> existData, List<Integer> absentVoucherTypeCodeList);

	/**
	 * Each child-record comparison takes an extra list of template codes beside the zip and
	 * existing lists, just as the voucher type comparison takes a list of voucher type codes.
	 */
	Set<CompareResult> compareVoucherMapping(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	Set<CompareResult> compareTemplateFieldConfigAns(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	Set<CompareResult> compareTemplateUiGroup(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	Set<CompareResult> compareTemplateField(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	Set<CompareResult> compareTemplateLineitemBlock(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	Set<CompareResult> compareTemplateLineitemField(List<Object> zipData, List<Object> existData, List<Integer> absentTemplateCodeList);

	public Set<Long> getTemplateFieldPicKListType(Set<Integer> templateCodeSet);

	public Set<Long> getTemplateLineItemFieldPicKListType(Set<Integer> templateCodeSet);

	public int templateImport(Map<String, Object> map, ExportOption exportOption);

}
