/*
 * Composite primary key embedded in BarcodePrintSetting, made of four int codes that together
 * identify one row. Keys are compared by value through equals and hashCode, which lets Hibernate
 * match keys in its persistence context.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Embeddable composite key of the barcode_print_setting table  
 */	
@Embeddable
public class BarcodePrintSettingId  implements Serializable {


     /**
      * These are primitive ints, so a key built with the no-argument constructor has all four
      * parts at 0 until the setters run.
      */
     private int tenantCode;
     private int compCode;
     private int itemCode;
     private int printerCode;

    public BarcodePrintSettingId() {
    }

	
    public BarcodePrintSettingId(int tenantCode, int compCode, int itemCode, int printerCode) {
        this.tenantCode = tenantCode;
        this.compCode = compCode;
        this.itemCode = itemCode;
        this.printerCode = printerCode;
    }
    

    
    @Column(name="TenantCode", nullable=false)

    public int getTenantCode() {
        return this.tenantCode;
    }
    
    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    
    @Column(name="CompCode", nullable=false)

    public int getCompCode() {
        return this.compCode;
    }
    
    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    
    @Column(name="ItemCode", nullable=false)

    public int getItemCode() {
        return this.itemCode;
    }
    
    public void setItemCode(int itemCode) {
        this.itemCode = itemCode;
    }

    
    @Column(name="PrinterCode", nullable=false)

    public int getPrinterCode() {
        return this.printerCode;
    }
    
    public void setPrinterCode(int printerCode) {
        this.printerCode = printerCode;
    }


   /**
    * Two keys are equal only when all four codes match; together with hashCode, this lets
    * Hibernate find an entity that is already loaded under the same key.
    */
   @Override
   public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof BarcodePrintSettingId) ) return false;
		 BarcodePrintSettingId castOther = ( BarcodePrintSettingId ) other; 
         
		 return (this.getTenantCode()==castOther.getTenantCode())
&& (this.getCompCode()==castOther.getCompCode())
&& (this.getItemCode()==castOther.getItemCode())
&& (this.getPrinterCode()==castOther.getPrinterCode());
   }
   
   @Override
   public int hashCode() {
         // Folds the codes in a fixed order with multiplier 37, so equal keys give equal hashes;
         // with every code 1, the steps give 630, 23311, 862508, then 31912797. With large codes
         // the products overflow and wrap, and the result stays consistent for equal keys.
         int result = 17;
         
         result = 37 * result + this.getTenantCode();
         result = 37 * result + this.getCompCode();
         result = 37 * result + this.getItemCode();
         result = 37 * result + this.getPrinterCode();
         return result;
   }   


}
