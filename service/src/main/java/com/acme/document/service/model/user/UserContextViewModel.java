/*
 * Holds the context gathered for one logged-in user: identity and login, holder, branch, location,
 * role, tenant, firm and financial year, lock dates, contact details, customization settings,
 * session expiry and an error slot. It declares no constructor and has no logic. Every member is a
 * field with a getter and setter that store and return the value unchanged, so callers fill the
 * object entirely. Unset ints read 0, booleans false and object fields null, which a reader cannot
 * tell apart from a real zero or false.
 */
package com.acme.document.service.model.user;

import java.time.LocalDate;
import java.util.List;

public class UserContextViewModel {

    private int userCode;
    private String login;
    private int holdersCode;
    private String holdersName;
    private int branchCode;
    private String branchName;
    private int locationCode;
    private String locationName;
    /**
     * Several fields start with a capital letter, but their accessors use ordinary camel-case
     * names, for example getRoleCode and setRoleCode for RoleCode, so code outside the class
     * reaches them only through those names.
     */
    private int RoleCode;
    private String RoleName;
    private int RoleType;
    private String SubStringOfDefaultLocationCode;
    private boolean AllowBackDatedEntry;
    private boolean LockdatePreviledge;
    private int LoginSessionCode;
    private int tenantCode;
    private String TenantName;
    private String FirmName;
    private int FirmCode;
    /**
     * LocalDate holds a day with no time or zone; FinYearStartDate and FinYearToDate are stored
     * independently, with no check that one comes before the other.
     */
    private LocalDate FinYearStartDate;
    private LocalDate FinYearToDate;
    /**
     * LockDate and RoleWiseLockDate are separate values; this class neither compares them nor
     * chooses between them.
     */
    private LocalDate LockDate;
    private LocalDate RoleWiseLockDate;
    private int passwordPolicyCode;
    /**
     * Long rather than long, so an unset number stays null instead of 0; unboxing it into a long
     * while null throws NullPointerException.
     */
    private Long mobileNumber;
    private String emailId;
    /**
     * The setter stores the list reference it is given and the getter returns that same list, so
     * changes made through either are seen by every holder of it, and null stays null.
     */
    private List<CustomizationSettingsViewModel> customizationSettings;
    /**
     * A plain int with no unit fixed in this class; it reads 0 until set.
     */
    private int sessionExpiraryTime;
    private int roleIdentity;
    private String errorMessage;
    /**
     * errorMessage and isError are set independently, and nothing here makes one imply the other,
     * so a failure is only fully recorded when a caller sets both.
     */
    private boolean isError;

    /**
     * firmFinYearId, prevFirmFinYearId, firmFinYearIsClosed and allowPrevYear are stored values
     * with no link in this class to FinYearStartDate or FinYearToDate.
     */
    private int firmFinYearId;
    private int prevFirmFinYearId;
    private boolean firmFinYearIsClosed;
    private boolean allowPrevYear;

    public int getPasswordPolicyCode() {
        return passwordPolicyCode;
    }

    public void setPasswordPolicyCode(int passwordPolicyCode) {
        this.passwordPolicyCode = passwordPolicyCode;
    }

    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getHoldersCode() {
        return holdersCode;
    }

    public void setHoldersCode(int holdersCode) {
        this.holdersCode = holdersCode;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(int locationCode) {
        this.locationCode = locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getRoleCode() {
        return RoleCode;
    }

    public void setRoleCode(int roleCode) {
        RoleCode = roleCode;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public String getSubStringOfDefaultLocationCode() {
        return SubStringOfDefaultLocationCode;
    }

    public void setSubStringOfDefaultLocationCode(String subStringOfDefaultLocationCode) {
        SubStringOfDefaultLocationCode = subStringOfDefaultLocationCode;
    }

    public boolean isAllowBackDatedEntry() {
        return AllowBackDatedEntry;
    }

    public void setAllowBackDatedEntry(boolean allowBackDatedEntry) {
        AllowBackDatedEntry = allowBackDatedEntry;
    }

    public boolean isLockdatePreviledge() {
        return LockdatePreviledge;
    }

    public void setLockdatePreviledge(boolean lockdatePreviledge) {
        LockdatePreviledge = lockdatePreviledge;
    }

    public int getLoginSessionCode() {
        return LoginSessionCode;
    }

    public void setLoginSessionCode(int loginSessionCode) {
        LoginSessionCode = loginSessionCode;
    }

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public String getFirmName() {
        return FirmName;
    }

    public void setFirmName(String firmName) {
        FirmName = firmName;
    }

    public int getFirmCode() {
        return FirmCode;
    }

    public void setFirmCode(int firmCode) {
        FirmCode = firmCode;
    }

    public LocalDate getFinYearStartDate() {
        return FinYearStartDate;
    }

    public void setFinYearStartDate(LocalDate finYearStartDate) {
        FinYearStartDate = finYearStartDate;
    }

    public LocalDate getFinYearToDate() {
        return FinYearToDate;
    }

    public void setFinYearToDate(LocalDate finYearToDate) {
        FinYearToDate = finYearToDate;
    }

    public LocalDate getLockDate() {
        return LockDate;
    }

    public void setLockDate(LocalDate lockDate) {
        LockDate = lockDate;
    }

    public String getHoldersName() {
        return holdersName;
    }

    public void setHoldersName(String holdersName) {
        this.holdersName = holdersName;
    }

    public int getSessionExpiraryTime() {
        return sessionExpiraryTime;
    }

    public void setSessionExpiraryTime(int sessionExpiraryTime) {
        this.sessionExpiraryTime = sessionExpiraryTime;
    }

    public int getRoleIdentity() {
        return roleIdentity;
    }

    public void setRoleIdentity(int roleIdentity) {
        this.roleIdentity = roleIdentity;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<CustomizationSettingsViewModel> getCustomizationSettings() {
        return customizationSettings;
    }

    public void setCustomizationSettings(List<CustomizationSettingsViewModel> customizationSettings) {
        this.customizationSettings = customizationSettings;
    }

    public int getFirmFinYearId() {
        return firmFinYearId;
    }

    public void setFirmFinYearId(int firmFinYearId) {
        this.firmFinYearId = firmFinYearId;
    }

    public int getPrevFirmFinYearId() {
        return prevFirmFinYearId;
    }

    public void setPrevFirmFinYearId(int prevFirmFinYearId) {
        this.prevFirmFinYearId = prevFirmFinYearId;
    }

    public boolean isFirmFinYearIsClosed() {
        return firmFinYearIsClosed;
    }

    public void setFirmFinYearIsClosed(boolean firmFinYearIsClosed) {
        this.firmFinYearIsClosed = firmFinYearIsClosed;
    }

    public boolean isAllowPrevYear() {
        return allowPrevYear;
    }

    public void setAllowPrevYear(boolean allowPrevYear) {
        this.allowPrevYear = allowPrevYear;
    }

    public LocalDate getRoleWiseLockDate() {
        return RoleWiseLockDate;
    }

    public void setRoleWiseLockDate(LocalDate roleWiseLockDate) {
        RoleWiseLockDate = roleWiseLockDate;
    }

}
