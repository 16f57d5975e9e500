/*
 * Flattens one stored field value of a master record, taken from either a primary or a secondary
 * detail row, into a small bean keyed by field number. Both constructors copy the field number
 * from the row's composite id, along with the stored and lookup values. They take the field name
 * from the attached field definition when one is present. The disabled and hidden flags start
 * false and change only through their setters.
 */
package com.acme.document.service.model.master;

import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;

public class FieldNoDetails
{
    private String  fieldName ;
    private int     fieldNo ;
    private String   fieldValue ;
    private String  lookupValue ;
    /**
     * Neither constructor derives this flag or hidden from the detail rows; they stay false until
     * set after construction.
     */
    private boolean disabled = false;

    private boolean hidden   = false;

	/**
	 * Leaves fieldNo at 0, every string null and both flags false.
	 */
	public FieldNoDetails() {};

    public FieldNoDetails(PrimeMasterDetail primeMasterDetail) {
        MasterFieldDefinition fieldDefinition = primeMasterDetail.getMasterFieldDefinition();

        fieldNo     = primeMasterDetail.getId().getFieldNo();
        fieldValue  = primeMasterDetail.getFieldValue();
        lookupValue = primeMasterDetail.getFieldLookupValue();

        // Without an attached definition, fieldName stays null while the number and values are
        // still filled.
        if(fieldDefinition != null) {
            fieldName  = fieldDefinition.getFieldName();
        }
    }

    public FieldNoDetails(SecondaryMasterDetail secondaryMasterDetail) {
        MasterFieldDefinition fieldDefinition = secondaryMasterDetail.getMasterFieldDefinition();

        secondaryMasterDetail.setMasterFieldDefinition(fieldDefinition);

        fieldNo     = secondaryMasterDetail.getId().getFieldNo();
        fieldValue  = secondaryMasterDetail.getFieldValue();
        lookupValue = secondaryMasterDetail.getFieldLookupValue();

        if(fieldDefinition != null) {
            fieldName  = fieldDefinition.getFieldName();
        }
    }

    public String getFieldName() {
		return fieldName;
	}

	public int getFieldNo() {
		return fieldNo;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public String getLookupValue() {
		return lookupValue;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldNo(int fieldNo) {
		this.fieldNo = fieldNo;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setLookupValue(String fieldLookUpValue) {
		this.lookupValue = fieldLookUpValue;
	}
}
