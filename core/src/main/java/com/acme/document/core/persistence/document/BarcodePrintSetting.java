/*
 * Maps a barcode_print_setting row that holds a plain and a clubbed format string for one
 * combination of tenant, company, item and printer, keyed by the composite BarcodePrintSettingId.
 * No key is generated, so a caller must set the id before persisting. @SelectBeforeUpdate makes
 * Hibernate read the stored row before updating a detached instance and skip the update when
 * nothing changed, and @DynamicUpdate limits the UPDATE to the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * Persistent object representing barcode_print_setting table  
 */	
@Entity
@Table(name="barcode_print_setting"
)
@SelectBeforeUpdate @DynamicUpdate

public class BarcodePrintSetting  implements Serializable, BaseEntityForDocument {


     private BarcodePrintSettingId id;
     private String formatPlain;
     private String formatClubbed;

    public BarcodePrintSetting() {
    }


    @EmbeddedId
    
    @AttributeOverrides( {
        @AttributeOverride(name="tenantCode", column=@Column(name="TenantCode", nullable=false) ), 
        @AttributeOverride(name="compCode", column=@Column(name="CompCode", nullable=false) ), 
        @AttributeOverride(name="itemCode", column=@Column(name="ItemCode", nullable=false) ), 
        @AttributeOverride(name="printerCode", column=@Column(name="PrinterCode", nullable=false) ) } )
    public BarcodePrintSettingId getId() {
        return this.id;
    }
    
    public void setId(BarcodePrintSettingId id) {
        this.id = id;
    }

    
    /**
     * Both format columns are capped at 200 characters in the mapping, and the setters do no
     * length check.
     */
    @Column(name="FormatPlain", length=200)

    public String getFormatPlain() {
        return this.formatPlain;
    }
    
    public void setFormatPlain(String formatPlain) {
        this.formatPlain = formatPlain;
    }

    
    @Column(name="FormatClubbed", length=200)

    public String getFormatClubbed() {
        return this.formatClubbed;
    }
    
    public void setFormatClubbed(String formatClubbed) {
        this.formatClubbed = formatClubbed;
    }




}
