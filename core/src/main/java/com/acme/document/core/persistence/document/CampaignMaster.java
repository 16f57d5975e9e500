/*
 * Maps one campaign_master row: a campaign within a company, tenant and module, with its type and
 * subtype, the creating user, a description, a narration, a question-set code and a criteria
 * string. Its creation, start and end moments are each stored twice, once as a date and once as a
 * date-time. The database assigns ownCode on insert, the other columns are plain values set
 * through the constructors or setters, and no JPA association links this entity to others.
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
 * Persistent object representing campaign_master table  
 */	
@Entity
@Table(name="campaign_master",
    uniqueConstraints = @UniqueConstraint(columnNames={"CompCode",
            "TenantCode",
            "ModuleCode",
            "CampaignType",
            "OwnCode"}))

@SelectBeforeUpdate @DynamicUpdate
public class CampaignMaster  implements Serializable, BaseEntityForDocument {


     // Null until insert, when IDENTITY generation lets the database assign it and Hibernate
     // stores it through setOwnCode.
     private Long ownCode;
     private int compCode;
     private int tenantCode;
     private int moduleCode;
     // Primitive ints default to 0; campaignSubType and userCode are taken by neither constructor,
     // so they are written as 0 unless their setters are called.
     private int campaignType;
     private int campaignSubType;
     private int userCode;
     // Each date and date-time pair sits in two columns that the setters do not keep in step, so a
     // caller that changes a creation, start or end moment must set both values.
     private LocalDate creationDate;
     private LocalDateTime creationDateTime;
     private String campaignDescritpion;
     private LocalDate startDate;
     private LocalDateTime startDateTime;
     private LocalDate endDate;
     private LocalDateTime endDateTime;
     private String narration;
     // A nullable Long with no association, so nothing in this class loads or checks a related row
     // for it.
     private Long questionSetOwnCode;
     private String criteriaString;

    public CampaignMaster() {
    }

    // Sets only the four non-null columns other than the key, leaving the wrapper and text columns
    // null and the other ints at 0.
    public CampaignMaster(int compCode, int tenantCode, int moduleCode, int campaignType) {
        this.compCode = compCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.campaignType = campaignType;
    }
    // Fills every column except ownCode, campaignSubType and userCode.
    public CampaignMaster(int compCode, int tenantCode, int moduleCode, int campaignType, LocalDate creationDate,LocalDateTime creationDateTime, String campaignDescritpion, LocalDate startDate,LocalDateTime startDateTime, LocalDate endDate,LocalDateTime endDateTime, String narration, Long questionSetOwnCode, String criteriaString) {
        this.compCode = compCode;
        this.tenantCode = tenantCode;
        this.moduleCode = moduleCode;
        this.campaignType = campaignType;
        this.creationDate = creationDate;
        this.creationDateTime=creationDateTime;
        this.campaignDescritpion = campaignDescritpion;
        this.startDate = startDate;
        this.startDateTime=startDateTime;
        this.endDate = endDate;
        this.endDateTime=endDateTime;
        this.narration = narration;
        this.questionSetOwnCode = questionSetOwnCode;
        this.criteriaString = criteriaString;
    }
   
     // With @Id on this getter Hibernate uses property access, so the mapping comes from the
     // getter annotations and values pass through the getters and setters.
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

    
    @Column(name="CampaignType", nullable=false)
    public int getCampaignType() {
        return this.campaignType;
    }
    
    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    
    // LocalDateType stores only the day, as an SQL DATE.
    @Column(name="CreationDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getCreationDate() {
        return this.creationDate;
    }
    
    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    // LocalDateTimeType stores date and time as an SQL TIMESTAMP, alongside the day-only
    // CreationDate.
    @Column(name="CreationDateTime", length=0)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getCreationDateTime() {
        return this.creationDateTime;
    }
    
    public void setCreationDateTime(LocalDateTime creationDateTime) {
        this.creationDateTime = creationDateTime;
    }
    
    @Column(name="CampaignDescritpion", length=256)
    public String getCampaignDescritpion() {
        return this.campaignDescritpion;
    }
    
    public void setCampaignDescritpion(String campaignDescritpion) {
        this.campaignDescritpion = campaignDescritpion;
    }

    
    @Column(name="StartDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getStartDate() {
        return this.startDate;
    }
    
    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }
    
    @Column(name="StartDateTime", length=0)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getStartDateTime() {
        return this.startDateTime;
    }
    
    public void setStartDateTime(LocalDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    
    @Column(name="EndDate", length=0)
    @Type(type="org.hibernate.type.LocalDateType")
    public LocalDate getEndDate() {
        return this.endDate;
    }
    
    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }
    
    @Column(name="EndDateTime", length=0)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getEndDateTime() {
        return this.endDateTime;
    }
    
    public void setEndDateTime(LocalDateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    
    @Column(name="Narration", length=256)
    public String getNarration() {
        return this.narration;
    }
    
    public void setNarration(String narration) {
        this.narration = narration;
    }

    
    @Column(name="QuestionSetOwnCode")
    public Long getQuestionSetOwnCode() {
        return this.questionSetOwnCode;
    }
    
    public void setQuestionSetOwnCode(Long questionSetOwnCode) {
        this.questionSetOwnCode = questionSetOwnCode;
    }

    
    // Allowed up to 2000 characters in the mapping, the widest text column here, and the setter
    // passes values through without checking length.
    @Column(name="CriteriaString", length=2000)
    public String getCriteriaString() {
        return this.criteriaString;
    }
    
    public void setCriteriaString(String criteriaString) {
        this.criteriaString = criteriaString;
    }

    // A row can load only when UserCode and CampaignSubType hold values, because both properties
    // are primitive ints and Hibernate cannot set NULL on them.
    @Column(name="UserCode")
	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	@Column(name="CampaignSubType")
	public int getCampaignSubType() {
		return campaignSubType;
	}

	public void setCampaignSubType(int campaignSubType) {
		this.campaignSubType = campaignSubType;
	}
	
	

	

}
