/*
 * Holds the column header names of the account image details table that is read when converting
 * KYC data from CSV, as shared string constants.
 */
package com.acme.document.core.kyc.conversion.constant;

/**
 * This is csv table ids constants
 */
public class KycConversionCsvFileConstant {
    /**
     * Account image details
     */
    public static final String IMAGE_ID = "Pk_mbishi_account_image_details_id";
    /**
     * Column linking each image row to its account; the value is used exactly as written.
     */
    public static final String ACC_ID = "Fk_bishi_accid";
    public static final String DOC_NAME = "Document_name";
    public static final String IMG_PATH = "Image_path";
    public static final String DOC_DATA = "Document_data";
    /**
     * Column holding the row's deletion flag.
     */
    public static final String DELETED = "Is_deleted";
}
