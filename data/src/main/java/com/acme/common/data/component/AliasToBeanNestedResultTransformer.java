package com.acme.common.data.component;

import org.hibernate.HibernateException;
import org.hibernate.transform.AliasedTupleSubsetResultTransformer;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Turns each query row into a bean of the given class: every alias names a property, a dotted
 * alias ("a.b") a property of a nested bean, which is created when missing. Values are converted
 * to the property types (e.g. a Long count into an int); a null leaves a primitive at its default.
 */
public class AliasToBeanNestedResultTransformer extends AliasedTupleSubsetResultTransformer {

	private static final long serialVersionUID = 1L;
	private final Class<?> resultClass;

	public AliasToBeanNestedResultTransformer(Class<?> resultClass) {
		this.resultClass = resultClass;
	}

	@Override
	public boolean isTransformedValueATupleElement(String[] aliases, int tupleLength) {
		return false;
	}

	@Override
	public Object transformTuple(Object[] tuple, String[] aliases) {
		Object result = BeanUtils.instantiateClass(resultClass);
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(result);
		wrapper.setAutoGrowNestedPaths(true);
		for (int i = 0; i < aliases.length; i++) {
			if (aliases[i] == null)
				continue;
			Class<?> type = wrapper.getPropertyType(aliases[i]);
			if (type == null)
				throw new HibernateException("No property " + aliases[i] + " in " + resultClass.getName());
			if (tuple[i] != null || !type.isPrimitive())
				wrapper.setPropertyValue(aliases[i], tuple[i]);
		}
		return result;
	}
}
