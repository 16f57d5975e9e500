/*
 * Loads every PrintingFieldDetail row once into a map keyed by trimmed field name, then serves
 * that same map from memory on later calls without querying again.
 */
package com.acme.document.service.printing;

import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class PrintingFieldDataServiceImpl.
 */

@Service
public class PrintingFieldDataServiceImpl extends BaseTransactionServiceForDocument implements PrintingFieldDataService{

	@Autowired
	private DocumentDataRepository documentdatarepository;
	/**
	 * volatile and assigned only after the map is fully built, so readers see either null or a
	 * complete map; callers that arrive together before the first load each build a map, and the
	 * last assignment is the one kept.
	 */
	private volatile Map<String, PrintingFieldModel> printingfieldMap = null;	
	/**
	 * This method gives printing fields data.
	 * @return  fillPrintingFieldData
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, PrintingFieldModel> fillPrintingFieldData() {
		 if (printingfieldMap != null) {
			return printingfieldMap;			
		}
		Map<String, PrintingFieldModel> map = new HashMap<String, PrintingFieldModel>();
		// Columns are read by position, so the select order must match indexes 0 to 5 below; trim
		// strips padding from the text columns.
		String queryString = " select trim(a.fieldName),trim(a.componentName), a.componentCode, trim(a.dataType),trim(a.valueType),trim(a.expression)  from PrintingFieldDetail as a order by a.ownCode asc";
		Query hqlQuery = documentdatarepository.createQuery(queryString);
		List<Object[]> printingfield = (List<Object[]>) hqlQuery.list();
		for (Object[] printingobj : printingfield) {
			PrintingFieldModel printingfieldmodel = new PrintingFieldModel();
			printingfieldmodel.setFieldName(printingobj[0].toString());
			printingfieldmodel.setComponentName(printingobj[1].toString());
			printingfieldmodel.setComponentCode((Long) printingobj[2]);
			printingfieldmodel.setDataType(printingobj[3].toString());
			printingfieldmodel.setValueType(printingobj[4].toString());
			printingfieldmodel.setExpression(printingobj[5].toString());
			// Rows are read in ascending ownCode order, so when a field name repeats, the row with
			// the higher ownCode replaces the earlier one.
			map.put(printingobj[0].toString(), printingfieldmodel);
		}
		printingfieldMap = map;
		return map;
	}
}
