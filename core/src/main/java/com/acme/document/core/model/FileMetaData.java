/*
 * Metadata shared by stored files: description, user code and user name, on top of BaseEntity. It
 * also has static factories for Spring Data MongoDB Criteria. Each factory returns an equality
 * test on a path of the stored file document, to be combined by the caller into a query.
 */
package com.acme.document.core.model;

import com.acme.document.core.mongodb.model.BaseEntity;

import org.springframework.data.mongodb.core.query.Criteria;

public class FileMetaData extends BaseEntity {

    private String description;
    private int userCode;
    private String userName;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Paths under "metadata." match fields in the file's metadata subdocument, the same map that
     * FileDetails.mapsToFileDetails reads.
     */
    public static Criteria hasTenantCode(int tenantCode) {
        return Criteria.where("metadata.tenantCode").is(tenantCode);
    }

    public static Criteria hasModuleCode(int moduleCode) {
        return Criteria.where("metadata.moduleCode").is(moduleCode);
    }

    public static Criteria hasEntityCode(int entityCode) {
        return Criteria.where("metadata.entityCode").is(entityCode);
    }

    public static Criteria hasSubEntityCode(int subEntityCode) {
        return Criteria.where("metadata.subEntityCode").is(subEntityCode);
    }

    public static Criteria hasDescription(String fileDesc) {
        return Criteria.where("metadata.description").is(fileDesc);
    }

    /**
     * Unlike the other factories, this one tests the top-level "fileName" field, not a metadata
     * path, even though its parameter is named fileDesc.
     */
    public static Criteria hasFileName(String fileDesc) {
        return Criteria.where("fileName").is(fileDesc);
    }

    public static Criteria hasCompCode(int compCode) {
        return Criteria.where("metadata.compCode").is(compCode);
    }

    public static Criteria hasUserCode(int userCode) {
        return Criteria.where("metadata.userCode").is(userCode);
    }

}
