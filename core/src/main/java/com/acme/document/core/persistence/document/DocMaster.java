/*
 * Maps the doc_master table: per tenant and company, a row with application, installation and
 * template codes, three default series strings, description and short name, an active flag, print
 * and daily-number options, and a noBranchPrefix flag. Each row has a lazily loaded set of
 * DocMasterBranchSetting rows that point back to it through DocumentMasterCode. Property access
 * applies because @Id is on a getter. @SelectBeforeUpdate and @DynamicUpdate make an update of a
 * detached instance compare against the stored row and write only the changed columns. equals and
 * hashCode rest solely on the generated documentMasterCode.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "doc_master", uniqueConstraints = {
        @UniqueConstraint(columnNames = { "DocumentMasterCode", "TenantCode", "CompCode" }) })
@SelectBeforeUpdate
@DynamicUpdate
public class DocMaster implements Serializable, BaseEntityForDocument {

    // Fields

    private Integer documentMasterCode;
    private int tenantCode;
    private int applicationCode;
    private int compCode;
    private int installationCode;
    private int documentTemplateCode;
    private String defaultSeries;
    private String proformaDefaultSeries;
    private String memorandamDefaultSeries;
    private String description;
    private String shortName;
    private boolean isActive;
    // A byte rather than a boolean, so this option can carry values other than 0 and 1.
    private byte printDocAfterSave;
    private boolean generateDocNoDaily;
    private boolean noBranchPrefix;
    // Starts as an empty LinkedHashSet, so a new instance keeps its settings in insertion order.
    // When Hibernate loads a row, it replaces the set through setDocMasterBranchSettings with its
    // own lazy collection.
    private Set<DocMasterBranchSetting> docMasterBranchSettings = new LinkedHashSet<DocMasterBranchSetting>(0);

    // Constructors

    /** default constructor */
    public DocMaster() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "DocumentMasterCode", unique = true, nullable = false)
    public Integer getDocumentMasterCode() {
        return this.documentMasterCode;
    }

    public void setDocumentMasterCode(Integer documentMasterCode) {
        this.documentMasterCode = documentMasterCode;
    }

    @Column(name = "TenantCode", nullable = false)
    public int getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(int tenantcode) {
        this.tenantCode = tenantcode;
    }

    @Column(name = "applicationCode", nullable = false)
    public int getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(int applicationCode) {
        this.applicationCode = applicationCode;
    }

    @Column(name = "CompCode", nullable = false)
    public int getCompCode() {
        return this.compCode;
    }

    public void setCompCode(int compcode) {
        this.compCode = compcode;
    }

    @Column(name = "InstallationCode", nullable = false)
    public int getInstallationCode() {
        return this.installationCode;
    }

    public void setInstallationCode(int installationcode) {
        this.installationCode = installationcode;
    }

    @Column(name = "DocumentTemplateCode", nullable = false)
    public int getDocumentTemplateCode() {
        return this.documentTemplateCode;
    }

    public void setDocumentTemplateCode(int documenttemplatecode) {
        this.documentTemplateCode = documenttemplatecode;
    }

    @Column(name = "DefaultSeries", length = 10)
    public String getDefaultSeries() {
        return this.defaultSeries;
    }

    public void setDefaultSeries(String defaultSeries) {
        this.defaultSeries = defaultSeries;
    }

    @Column(name = "ProformaDefaultSeries", length = 10)
    public String getProformaDefaultSeries() {
        return this.proformaDefaultSeries;
    }

    public void setProformaDefaultSeries(String proformaDefaultSeries) {
        this.proformaDefaultSeries = proformaDefaultSeries;
    }

    @Column(name = "Description", length = 50)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "ShortName", length = 20)
    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    // Named isIsActive so that, under JavaBeans rules, the property is isActive and pairs with
    // setIsActive.
    @Column(name = "IsActive", nullable = false)
    public boolean isIsActive() {
        return this.isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    // mappedBy makes this the inverse side: DocMasterBranchSetting.documentMaster owns the link,
    // so adding or removing elements here writes nothing by itself. LAZY means the rows are
    // fetched on first access, which needs an open session.
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "documentMaster")
    public Set<DocMasterBranchSetting> getDocMasterBranchSettings() {
        return this.docMasterBranchSettings;
    }

    public void setDocMasterBranchSettings(Set<DocMasterBranchSetting> docmasterbranchSettings) {
        this.docMasterBranchSettings = docmasterbranchSettings;
    }

    // Has no @Column but is still persisted under property access, using the column name the
    // naming strategy derives from the property name; the same holds for generateDocNoDaily.
    public byte getPrintDocAfterSave() {
        return this.printDocAfterSave;
    }

    public void setPrintDocAfterSave(byte printdocaftersave) {
        this.printDocAfterSave = printdocaftersave;
    }

    // A get prefix on a boolean getter is still a valid JavaBeans accessor, so the property is
    // generateDocNoDaily.
    public boolean getGenerateDocNoDaily() {
        return this.generateDocNoDaily;
    }

    public void setGenerateDocNoDaily(boolean generatedocnodaily) {
        this.generateDocNoDaily = generatedocnodaily;
    }

    // No length is given, so schema generation uses the JPA default of 255.
    @Column(name = "MemorandamDefaultSeries")
    public String getMemorandamDefaultSeries() {
        return memorandamDefaultSeries;
    }

    public void setMemorandamDefaultSeries(String memorandamDefaultSeries) {
        this.memorandamDefaultSeries = memorandamDefaultSeries;
    }

    @Column(name = "NoBranchPrefix")
    public boolean isNoBranchPrefix() {
        return noBranchPrefix;
    }

    public void setNoBranchPrefix(boolean noBranchPrefix) {
        this.noBranchPrefix = noBranchPrefix;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only documentMasterCode counts: a code of 7 gives 31 + 7 = 38, and a null code gives 31.
        // Because the code is assigned on insert, an instance's hash differs before and after it
        // is saved.
        result = prime * result + ((documentMasterCode == null) ? 0 : documentMasterCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares getClass rather than using instanceof, so only objects of exactly the same
        // runtime class can be equal.
        if (getClass() != obj.getClass())
            return false;
        DocMaster other = (DocMaster) obj;
        // A null code on both sides counts as equal, so two unsaved instances compare equal.
        if (documentMasterCode == null) {
            if (other.documentMasterCode != null)
                return false;
        } else if (!documentMasterCode.equals(other.documentMasterCode))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // The %s for docMasterBranchSettings calls the set's toString; for a lazy Hibernate
        // collection that loads its rows and needs an open session.
        return String.format(
                "DocMaster [documentMasterCode=%s, tenantCode=%s, applicationCode=%s, compCode=%s, installationCode=%s, documentTemplateCode=%s, defaultSeries=%s, proformaDefaultSeries=%s, memorandamDefaultSeries=%s, description=%s, shortName=%s, isActive=%s, printDocAfterSave=%s, generateDocNoDaily=%s, noBranchPrefix=%s, docMasterBranchSettings=%s]",
                documentMasterCode, tenantCode, applicationCode, compCode, installationCode, documentTemplateCode,
                defaultSeries, proformaDefaultSeries, memorandamDefaultSeries, description, shortName, isActive,
                printDocAfterSave, generateDocNoDaily, noBranchPrefix, docMasterBranchSettings);
    }
    
}
