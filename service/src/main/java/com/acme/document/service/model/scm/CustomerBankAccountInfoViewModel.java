/*
 * Carries one customer's bank account details with the tenant, company and customer codes they
 * belong to, as a mutable bean with a getter and setter per field. Its equals and hashCode both
 * read all ten fields, so two instances match only when every field matches. Because every field
 * has a setter, changing one after the object is stored in a hash-based collection gives it a
 * different hash code.
 */
package com.acme.document.service.model.scm;

public class CustomerBankAccountInfoViewModel {

    /**
     * The four int codes start at 0 and, being primitives, can never be null; equals compares them
     * with != and hashCode adds them in directly.
     */
    private int tenantCode = 0;
    private int compCode = 0;
    private int customerCode = 0;
    private int bankDetailsCode = 0;

    private String bankName = "";

    /**
     * Starts as the string "0" rather than empty, so a fresh instance reports an account number of
     * "0" and hashes differently from one whose number is set to "".
     */
    private String bankAccountNo = "0";
    private String bankBranch = "";
    private String nameAsPerBranch = "";
    /**
     * These boxed Integer codes start at 0, but their setters accept null, which is why equals and
     * hashCode check them for null before use.
     */
    private Integer bankCode = 0;
    private Integer bankBranchCode = 0;

    public int getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(int tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getCompCode() {
        return compCode;
    }

    public void setCompCode(int compCode) {
        this.compCode = compCode;
    }

    public int getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    public int getBankDetailsCode() {
        return bankDetailsCode;
    }

    public void setBankDetailsCode(int bankDetailsCode) {
        this.bankDetailsCode = bankDetailsCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getNameAsPerBranch() {
        return nameAsPerBranch;
    }

    public void setNameAsPerBranch(String nameAsPerBranch) {
        this.nameAsPerBranch = nameAsPerBranch;
    }

    public Integer getBankCode() {
        return bankCode;
    }

    public void setBankCode(Integer bankCode) {
        this.bankCode = bankCode;
    }

    public Integer getBankBranchCode() {
        return bankBranchCode;
    }

    public void setBankBranchCode(Integer bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result = 31 * result + fieldHash, with null references hashing to
        // 0. For a fresh instance the first step gives 31 * 1 + 48 = 79, because "0" hashes to 48,
        // and the empty bankBranch then gives 31 * 79 + 0 = 2449; later steps wrap silently on int
        // overflow.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bankAccountNo == null) ? 0 : bankAccountNo.hashCode());
        result = prime * result + ((bankBranch == null) ? 0 : bankBranch.hashCode());
        result = prime * result + ((bankBranchCode == null) ? 0 : bankBranchCode.hashCode());
        result = prime * result + ((bankCode == null) ? 0 : bankCode.hashCode());
        result = prime * result + bankDetailsCode;
        result = prime * result + ((bankName == null) ? 0 : bankName.hashCode());
        result = prime * result + compCode;
        result = prime * result + customerCode;
        result = prime * result + ((nameAsPerBranch == null) ? 0 : nameAsPerBranch.hashCode());
        result = prime * result + tenantCode;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes rather than using instanceof means an instance of any subclass
        // never equals an instance of this class.
        if (getClass() != obj.getClass())
            return false;
        CustomerBankAccountInfoViewModel other = (CustomerBankAccountInfoViewModel) obj;
        if (bankAccountNo == null) {
            if (other.bankAccountNo != null)
                return false;
        } else if (!bankAccountNo.equals(other.bankAccountNo))
            return false;
        if (bankBranch == null) {
            if (other.bankBranch != null)
                return false;
        } else if (!bankBranch.equals(other.bankBranch))
            return false;
        if (bankBranchCode == null) {
            if (other.bankBranchCode != null)
                return false;
        } else if (!bankBranchCode.equals(other.bankBranchCode))
            return false;
        // Integer codes are compared with equals, so two separately boxed codes holding the same
        // number count as equal, and null only matches null.
        if (bankCode == null) {
            if (other.bankCode != null)
                return false;
        } else if (!bankCode.equals(other.bankCode))
            return false;
        if (bankDetailsCode != other.bankDetailsCode)
            return false;
        if (bankName == null) {
            if (other.bankName != null)
                return false;
        } else if (!bankName.equals(other.bankName))
            return false;
        if (compCode != other.compCode)
            return false;
        if (customerCode != other.customerCode)
            return false;
        if (nameAsPerBranch == null) {
            if (other.nameAsPerBranch != null)
                return false;
        } else if (!nameAsPerBranch.equals(other.nameAsPerBranch))
            return false;
        if (tenantCode != other.tenantCode)
            return false;
        return true;
    }

}
