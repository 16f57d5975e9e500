/*
 * Composite key for a detail row, made of the owning master's generated code and a field number.
 * equals and hashCode both use the two values, and Hibernate relies on them to match ids within
 * its session.
 */
package com.acme.document.core.persistence.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class PrimeMasterDetailId implements Serializable
{
   private static final long serialVersionUID = 1L;
   private long mainTableOwnCode;
   private int fieldNo;

   /**
    * JPA requires this no-argument constructor to create the key before filling it through the
    * setters.
    */
   public PrimeMasterDetailId()
   {
   }

   public PrimeMasterDetailId(long mainTableOwnCode, int fieldNo)
   {
      this.mainTableOwnCode = mainTableOwnCode;
      this.fieldNo          = fieldNo;
   }

   @Override
   public boolean equals(Object other)
   {
      if (this == other)
         return true;

      if (other == null)
         return false;

      if (!(other instanceof PrimeMasterDetailId))
         return false;

      PrimeMasterDetailId castOther = (PrimeMasterDetailId) other;

      return (this.getMainTableOwnCode() == castOther.getMainTableOwnCode()) && (this.getFieldNo() == castOther.getFieldNo());
   }

   @Column(name = "FieldNo", nullable = false)
   public int getFieldNo()
   {
      return this.fieldNo;
   }

   @Column(name = "MainTableOwnCode", nullable = false)
   public long getMainTableOwnCode()
   {
      return this.mainTableOwnCode;
   }

   /**
    * Combines both parts with the 17/37 scheme: mainTableOwnCode 5 and fieldNo 2 give 37*17+5 =
    * 634, then 37*634+2 = 23460. The cast keeps only the low 32 bits of the long, while equals
    * still compares the full value.
    */
   @Override
   public int hashCode()
   {
      int result = 17;

      result = 37 * result + (int) this.getMainTableOwnCode();
      result = 37 * result + this.getFieldNo();

      return result;
   }

   public void setFieldNo(int fieldno)
   {
      this.fieldNo = fieldno;
   }

   public void setMainTableOwnCode(long maintableowncode)
   {
      this.mainTableOwnCode = maintableowncode;
   }

}
