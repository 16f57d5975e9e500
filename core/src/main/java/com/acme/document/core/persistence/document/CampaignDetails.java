/*
 * Maps one campaign_details row: a single person's entry within a campaign, with name and mobile
 * number, up to six display values, call date, time, status and details, the updating user,
 * last-update moments, and sound-file and feedback fields. The link to a campaign is the plain
 * long column campaignOwnCode, not a JPA association, so no related entity is loaded or cascaded.
 * The database assigns ownCode on insert, and the declared unique constraint, used in schema
 * generation, allows one row per person per campaign within a company, tenant and module.
 * @SelectBeforeUpdate and @DynamicUpdate have Hibernate compare a detached instance with the
 * stored row before updating and write only the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * Persistent Object representing campaign_details table  
 */	
@Entity
@Table(name="campaign_details",
    uniqueConstraints = @UniqueConstraint(columnNames={"CompCode",
            "TenantCode",
            "ModuleCode",
            "CampaignOwnCode",
            "PersonCode"}))

@SelectBeforeUpdate @DynamicUpdate
public class CampaignDetails  implements Serializable, BaseEntityForDocument {


     // Null until insert; IDENTITY generation lets the database fill it, and Hibernate then stores
     // it through setOwnCode.
     private Long ownCode;
     // compCode, tenantCode, moduleCode, campaignOwnCode and personCode are primitives mapped as
     // non-null and together form the unique constraint. As primitives they default to 0, so an
     // instance made with the no-argument constructor is written with zeros in any of them that is
     // not set.
     private int compCode;
     private int tenantCode;
     private int moduleCode;
     private int branchCode;
     private long campaignOwnCode;
     // entityCode and subEntityCode are wrapper types, so unlike the primitive columns they can
     // stay null and be stored as NULL.
     private Long entityCode;
     private Integer subEntityCode;
     private long personCode;
     private String personname;
     private String mobileNumber;
     private String displayValue1;
     private String displayValue2;
     private String displayValue3;
     private String displayValue4;
     private String displayValue5;
     private String displayValue6;
     // entityDate, callDate and lastUpdatedDate hold only a day, while callTime and
     // lastUpdatedDateTime hold a full date-time. The setters keep each pair independent, so a
     // caller that changes one value of a pair must set the other itself.
     private LocalDate entityDate;
     private LocalDate callDate;
     private LocalDateTime callTime;
     private Byte callStatus;
     private String callDetails;
     private Long userCode;
     private LocalDate lastUpdatedDate;
     private LocalDateTime lastUpdatedDateTime;
     // A Byte value stored as a number; nothing in this class ties it to soundFileName, so callers
     // keep the two consistent.
     private Byte isSoundAttached;
     private String soundFileName;
     private String feedbackNarration;

    // Needed for JPA's reflective creation of entities when rows are loaded.
    public CampaignDetails() {
    }

    // Sets only the five columns of the unique constraint; every other column stays null, or 0 for
    // branchCode, until set.
    public CampaignDetails(int compCode, int tenantCode, int moduleCode, long campaignOwnCode, long personCode) {
        this.compCode = compCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.campaignOwnCode = campaignOwnCode;
        this.personCode = personCode;
    }
    // Fills every column except ownCode, branchCode, displayValue5 and displayValue6, which stay
    // null or 0 and must be set through their setters before saving when they are needed.
    public CampaignDetails(int compCode, int tenantCode, int moduleCode, long campaignOwnCode, Long entityCode, Integer subEntityCode, long personCode, String personname, String mobileNumber, String displayValue1, String displayValue2, String displayValue3,String displayValue4, LocalDate entityDate, LocalDate callDate,LocalDateTime callTime, Byte callStatus, String callDetails, Long userCode, LocalDate lastUpdatedDate, LocalDateTime lastUpdatedDateTime, Byte isSoundAttached, String soundFileName,String feedbackNarration) {
        this.compCode = compCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.campaignOwnCode = campaignOwnCode;
        this.entityCode = entityCode;
        this.subEntityCode = subEntityCode;
        this.personCode = personCode;
        this.personname = personname;
        this.mobileNumber = mobileNumber;
        this.displayValue1 = displayValue1;
        this.displayValue2 = displayValue2;
        this.displayValue3 = displayValue3;
        this.displayValue4=displayValue4;
        this.entityDate = entityDate;
        this.callDate = callDate;
        this.callTime=callTime;
        this.callStatus = callStatus;
        this.callDetails = callDetails;
        this.userCode = userCode;
        this.lastUpdatedDate = lastUpdatedDate;
        this.lastUpdatedDateTime = lastUpdatedDateTime;
        this.isSoundAttached = isSoundAttached;
        this.soundFileName = soundFileName;
        this.feedbackNarration=feedbackNarration;
    }
   
     // With @Id on this getter Hibernate uses property access, so each column is mapped from
     // getter annotations and read and written through the getters and setters; annotations on the
     // fields would not be used.
     @Id 
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name="OwnCode", unique=true, nullable=false)
    public Long getOwnCode() {
        return this.ownCode;
    }
    
    public void setOwnCode(Long ownCode) {
        this.ownCode = ownCode;
    }

    
    @Column(name="CompCode", nullable=false)
    public int getCompCode() {
        return this.compCode;
    }
    
    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    
    @Column(name="TenantCode", nullable=false)
    public int getTenantCode() {
        return this.tenantCode;
    }
    
    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    
    @Column(name="ModuleCode", nullable=false)
    public int getModuleCode() {
        return this.moduleCode;
    }
    
    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    
    @Column(name="CampaignOwnCode", nullable=false)
    public long getCampaignOwnCode() {
        return this.campaignOwnCode;
    }
    
    public void setCampaignOwnCode(long campaignOwnCode) {
        this.campaignOwnCode = campaignOwnCode;
    }

    
    @Column(name="EntityCode")
    public Long getEntityCode() {
        return this.entityCode;
    }
    
    public void setEntityCode(Long entityCode) {
        this.entityCode = entityCode;
    }

    
    @Column(name="SubEntityCode")
    public Integer getSubEntityCode() {
        return this.subEntityCode;
    }
    
    public void setSubEntityCode(Integer subEntityCode) {
        this.subEntityCode = subEntityCode;
    }

    
    @Column(name="PersonCode", nullable=false)
    public long getPersonCode() {
        return this.personCode;
    }
    
    public void setPersonCode(long personCode) {
        this.personCode = personCode;
    }

    
    @Column(name="Personname", length=256)
    public String getPersonname() {
        return this.personname;
    }
    
    public void setPersonname(String personname) {
        this.personname = personname;
    }

    
    @Column(name="MobileNumber", length=256)
    public String getMobileNumber() {
        return this.mobileNumber;
    }
    
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    
    @Column(name="DisplayValue1", length=256)
    public String getDisplayValue1() {
        return this.displayValue1;
    }
    
    public void setDisplayValue1(String displayValue1) {
        this.displayValue1 = displayValue1;
    }

    
    @Column(name="DisplayValue2", length=256)
    public String getDisplayValue2() {
        return this.displayValue2;
    }
    
    public void setDisplayValue2(String displayValue2) {
        this.displayValue2 = displayValue2;
    }

    
    @Column(name="DisplayValue3", length=256)
    public String getDisplayValue3() {
        return this.displayValue3;
    }
    
    public void setDisplayValue3(String displayValue3) {
        this.displayValue3 = displayValue3;
    }
    
    
    @Column(name="DisplayValue4", length=256)
    public String getDisplayValue4() {
        return this.displayValue4;
    }
    
    public void setDisplayValue4(String displayValue4) {
        this.displayValue4 = displayValue4;
    }

    
    // LocalDateType stores the value as an SQL DATE with no time of day.
    @Column(name="EntityDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getEntityDate() {
        return this.entityDate;
    }
    
    public void setEntityDate(LocalDate entityDate) {
        this.entityDate = entityDate;
    }

    
    @Column(name="CallDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getCallDate() {
        return this.callDate;
    }
    
    public void setCallDate(LocalDate callDate) {
        this.callDate = callDate;
    }
    
    
    // LocalDateTimeType stores both date and time as an SQL TIMESTAMP, unlike callDate, which
    // keeps only the day.
    @Column(name="CallTime", length=0)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getCallTime() {
        return this.callTime;
    }
    
    public void setCallTime(LocalDateTime callTime) {
        this.callTime = callTime;
    }

    
    // A nullable Byte, so an entry with no recorded status is stored as NULL rather than 0.
    @Column(name="CallStatus")
    public Byte getCallStatus() {
        return this.callStatus;
    }
    
    public void setCallStatus(Byte callStatus) {
        this.callStatus = callStatus;
    }

    
    @Column(name="CallDetails", length=256)
    public String getCallDetails() {
        return this.callDetails;
    }
    
    public void setCallDetails(String callDetails) {
        this.callDetails = callDetails;
    }

    
    @Column(name="UserCode")
    public Long getUserCode() {
        return this.userCode;
    }
    
    public void setUserCode(Long userCode) {
        this.userCode = userCode;
    }

    
    @Column(name="LastUpdatedDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getLastUpdatedDate() {
        return this.lastUpdatedDate;
    }
    
    public void setLastUpdatedDate(LocalDate lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    
    // Set independently of lastUpdatedDate; updating one through its setter leaves the other
    // unchanged.
    @Column(name="LastUpdatedDateTime", length=0)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getLastUpdatedDateTime() {
        return this.lastUpdatedDateTime;
    }
    
    public void setLastUpdatedDateTime(LocalDateTime lastUpdatedDateTime) {
        this.lastUpdatedDateTime = lastUpdatedDateTime;
    }

    
    @Column(name="IsSoundAttached")
    public Byte getIsSoundAttached() {
        return this.isSoundAttached;
    }
    
    public void setIsSoundAttached(Byte isSoundAttached) {
        this.isSoundAttached = isSoundAttached;
    }

    
    // Capped at 60 characters in the mapping, shorter than the 256 allowed for the other text
    // columns, and the setter does no length check.
    @Column(name="SoundFileName", length=60)
    public String getSoundFileName() {
        return this.soundFileName;
    }
    
    public void setSoundFileName(String soundFileName) {
        this.soundFileName = soundFileName;
    }
    
    @Column(name="feedbackNarration", length=256)
    public String getFeedbackNarration() {
        return this.feedbackNarration;
    }
    
    public void setFeedbackNarration(String feedbackNarration) {
        this.feedbackNarration = feedbackNarration;
    }
    
    

    // displayValue5 and displayValue6 are not taken by either constructor, so they can be filled
    // only through these setters.
    @Column(name="DisplayValue5", length=256)
	public String getDisplayValue5() {
		return displayValue5;
	}

	public void setDisplayValue5(String displayValue5) {
		this.displayValue5 = displayValue5;
	}

	@Column(name="DisplayValue6", length=256)
	public String getDisplayValue6() {
		return displayValue6;
	}

	public void setDisplayValue6(String displayValue6) {
		this.displayValue6 = displayValue6;
	}

	// A row can load only when BranchCode holds a value, because the property is a primitive int
	// and Hibernate cannot set NULL on it; no constructor sets it, so new instances write 0 unless
	// setBranchCode is called.
	@Column(name="BranchCode")
	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}


}
