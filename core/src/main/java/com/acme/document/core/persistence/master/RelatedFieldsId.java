/*
 * Five-part composite key for related_fields, made of application, tenant, master type, field
 * number and related field number. No constructor is declared, so JPA uses Java's default
 * no-argument constructor and all values are set through the setters.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class RelatedFieldsId implements Serializable {

	private int applicationCode;
    private int tenantCode;
    private int masterType;
    private int fieldNo;
    private int relatedFieldNo;
    
    @Column( name = "ApplicationCode", nullable = false)
    public int getApplicationCode()
    {
       return this.applicationCode;
    }
    
	public void setApplicationCode(int applicationcode)
    {
       this.applicationCode = applicationcode;
    }
	
	@Column( name = "TenantCode", nullable = false)
	public int getTenantCode()
	{
		return this.tenantCode;
	}
	
	public void setTenantCode(int tenantcode)
	{
		this.tenantCode=tenantcode;
	}
	
	@Column( name = "MasterType", nullable = false)
	public int getMasterType()
	{
		return this.masterType;
	}
	
	public void setMasterType(int mastertype)
	{
		this.masterType=mastertype;
	}
	
	@Column( name = "FieldNo", nullable = false)
   public int getFieldNo()
   {
      return this.fieldNo;
   }
   public void setFieldNo(int fieldNo)
   {
      this.fieldNo = fieldNo;
   }
   
   @Column( name = "RelatedFieldNo", nullable = false)
   public int getRelatedFieldNo()
   {
      return this.relatedFieldNo;
   }
   public void setRelatedFieldNo(int relatedFieldNo)
   {
      this.relatedFieldNo = relatedFieldNo;
   }
   
   /**
    * Two keys are equal only when all five parts match, so a key that differs in relatedFieldNo
    * alone names a different row.
    */
   @Override
   public boolean equals(Object other)
   {
      if (this == other)
         return true;

      if (other == null)
         return false;

      if (!(other instanceof RelatedFieldsId))
         return false;

      RelatedFieldsId castOther = (RelatedFieldsId) other;

      return (this.getApplicationCode() == castOther.getApplicationCode()) &&
             (this.getTenantCode() == castOther.getTenantCode()) &&
             (this.getMasterType() == castOther.getMasterType())&&
             (this.getFieldNo() == castOther.getFieldNo())&&
             (this.getRelatedFieldNo() == castOther.getRelatedFieldNo());

   }

   /**
    * Folds the five parts in a fixed order with multiplier 37, so swapping two values generally
    * changes the hash. Equal keys always hash alike because both methods read the same five
    * getters.
    */
   @Override
   public int hashCode()
   {
      int result = 17;

      result = 37 * result + this.getApplicationCode();
      result = 37 * result + this.getTenantCode();
      result = 37 * result + this.getMasterType();
      result = 37 * result + this.getFieldNo();
      result = 37 * result + this.getRelatedFieldNo();
      return result;
   }
}
