/*
 * Maps one row of the prime_master table as a JPA entity. The mapping annotations sit on the
 * getters, so Hibernate reads and writes each property through its getter and setter pair. A row
 * is keyed by a database-generated ownCode, and the combination of company, master type, master
 * code and tenant must be unique. Its detail rows live in PrimeMasterDetail, which owns the link
 * back through its primeMaster property. Two name fields are transient, so they travel with the
 * object but are never stored.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Index;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "prime_master", uniqueConstraints = {@UniqueConstraint(columnNames = {"CompCode", "MasterType", "MasterCode", "TenantCode"})})
@org.hibernate.annotations.Table(appliesTo = "prime_master", indexes = {@Index(name = "By_description", columnNames = {"tenantCode", "compCode", "masterType", "description"})})
@SelectBeforeUpdate @DynamicUpdate
public class PrimeMaster implements Serializable, BaseEntityForDocument
{
	private static final long serialVersionUID = 1L;
	// Every assignment here equals the Java default for its type, so a new instance starts with
	// all flags false and all codes zero either way. ownCode stays null until the database assigns
	// it on insert.
	public PrimeMaster()
	{
		this.cancelFlag=false;
		this.fixedEntry=false;
		this.invisible=false;
		this.levelNo=0;
		this.mainParentCode=0;
		this.masterCode=0;
		this.otherMasterParentCode=0;
		this.otherMasterParentMasterType=0;
		this.parentCode=0;
		this.userCode=0;
		this.unusable=false;
	}
	private Long ownCode;
    private int tenantCode;
    private int compCode;
    private int masterType;
	private int masterCode;
    private String description;
    private String secondLanguageDescription;
    private int parentCode;
    private String parentName;
    private int levelNo;
    private int mainParentCode;
    private String mainParentName;
    private int otherMasterParentCode;
    private int otherMasterParentMasterType;
    private boolean cancelFlag;
    private boolean unusable;
    private boolean invisible;
    private boolean fixedEntry;
    private int userCode;
    // Starts as an empty list, so a new master never returns null from getPrimeMasterDetail. When
    // the entity is loaded, Hibernate supplies its own collection through setPrimeMasterDetail.
    private List<PrimeMasterDetail> primeMasterDetail = new LinkedList<PrimeMasterDetail>();
    
    @Column(name = "CompCode", nullable = false)
    public int getCompCode()
    {
        return this.compCode;
    }
    
    @Column(name = "Description", length = 100)
    public String getDescription()
    {
        return this.description;
    }
    
    @Column(name = "LevelNo", nullable = false)
    public int getLevelNo()
    {
        return this.levelNo;
    }
    
    @Column(name = "MainParentCode", nullable = false)
    public int getMainParentCode()
    {
        return this.mainParentCode;
    }
    // Not mapped to a column: the value lives only in memory, is not written on save and comes
    // back null after a reload, so whoever needs it must fill it in.
    @Transient
    public String getMainParentName()
    {
		return this.mainParentName;
    }
    @Column(name = "MasterCode", nullable = false)
    public int getMasterCode()
    {
        return this.masterCode;
    }
    @Column(name = "MasterType", nullable = false)
    public int getMasterType()
    {
        return this.masterType;
    }
    @Column(name = "OtherMasterParentCode", nullable = false)
    public int getOtherMasterParentCode()
    {
        return this.otherMasterParentCode;
    }
    @Column(name = "OtherMasterParentMasterType", nullable = false)
    public int getOtherMasterParentMasterType()
    {
        return this.otherMasterParentMasterType;
    }
    
    // IDENTITY makes the database generate the key during the INSERT, so ownCode is null on a new
    // instance and is set only once the row has been inserted.
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "OwnCode", unique = true, nullable = false)
    public Long getOwnCode()
    {
        return this.ownCode;
    }
    
    @Column(name = "ParentCode", nullable = false)
    public int getParentCode()
    {
        return this.parentCode;
    }
    
    // Like mainParentName, this value is held only in memory and is never stored.
    @Transient
    public String getParentName()
    {
        return this.parentName;
    }
    
    // mappedBy makes PrimeMasterDetail.primeMaster the owning side, so adding to or removing from
    // this list alone changes no rows; each detail's own key decides which master it belongs to.
    // LAZY defers loading the details until the list is first read, which needs an open session.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "primeMaster")
    public List<PrimeMasterDetail> getPrimeMasterDetail()
    {
        return this.primeMasterDetail;
    }
    
    @Column(name = "SecondLanguageDescription", length = 100)
    public String getSecondLanguageDescription()
    {
        return this.secondLanguageDescription;
    }
    
    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode()
    {
        return this.tenantCode;
    }
    @Column(name = "CancelFlag", nullable = false)
    public boolean isCancelFlag()
    {
        return this.cancelFlag;
    }
    
    @Column(name = "FixedEntry", nullable = false)
    public boolean isFixedEntry()
    {
        return this.fixedEntry;
    }
    
    @Column(name = "Invisible", nullable = false)
    public boolean isInvisible()
    {
        return this.invisible;
    }
    @Column(name = "Unusable", nullable = false)
    public boolean isUnusable()
    {
        return this.unusable;
    }
     
    public void setCancelFlag(boolean cancelflag)
    {
        this.cancelFlag = cancelflag;
    }
    
    public void setCompCode(int compcode)
    {
        this.compCode = compcode;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public void setFixedEntry(boolean fixedentry)
    {
        this.fixedEntry = fixedentry;
    }
    
    @Column(name = "UserCode", nullable = false)
    public int getUserCode()
    {
        return this.userCode;
    }
    
    public void setUserCode(int usercode)
    {
        this.userCode = usercode;
    }

    public void setInvisible(boolean invisibleflag)
    {
        this.invisible = invisibleflag;
    }
    
    public void setLevelNo(int levelno)
    {
        this.levelNo = levelno;
    }
    
    public void setMainParentCode(int mainparentcode)
    {
        this.mainParentCode = mainparentcode;
    }
    
    public void setMainParentName(String mainparentname)
    {
        this.mainParentName = mainparentname;
    }
    
    public void setMasterCode(int mastercode)
    {
        this.masterCode = mastercode;
    }
    public void setMasterType(int mastertype)
    {
        this.masterType = mastertype;
    }
    public void setOtherMasterParentCode(int othermasterparentcode)
    {
        this.otherMasterParentCode = othermasterparentcode;
    }
    public void setOtherMasterParentMasterType(int othermasterparentmastertype)
    {
        this.otherMasterParentMasterType = othermasterparentmastertype;
    }

    // Normally left to Hibernate, which fills in the generated key after the insert.
    public void setOwnCode(Long owncode)
    {
        this.ownCode = owncode;
    }
    
    public void setParentCode(int parentcode)
    {
        this.parentCode = parentcode;
    }
    
    public void setParentName(String parentname)
    {
        this.parentName = parentname;
    }
    
    // Stores the given list reference rather than copying its elements, so later changes to the
    // caller's list show through this entity.
    public void setPrimeMasterDetail(List<PrimeMasterDetail> primemasterdetails)
    {
        this.primeMasterDetail = primemasterdetails;
    }
    
    public void setSecondLanguageDescription(String secondlanguagedescription)
    {
        this.secondLanguageDescription = secondlanguagedescription;
    }
    
    public void setTenantCode(int tenantcode)
    {
        this.tenantCode = tenantcode;
    }
    
    public void setUnusable(boolean unusable)
    {
        this.unusable = unusable;
    }
    
}
