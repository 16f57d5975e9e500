/*
 * Short tag strings that identify automatic processes, held as constants so every caller uses
 * identical spellings.
 */
package com.acme.document.core.constant;

public class AutoProcessesTags {

    /**
     * These tags differ from the AutoProcesses names: the same constant name maps to
     * "KuberRedumpt" here but to "Kuber Redumption" there, so the two classes are not
     * interchangeable.
     */
    public static final String KUBER_REDUMPTION = "KuberRedumpt";
    public static final String PDC_GENERATION = "PdcGen";
    public static final String WEB_IMPORT = "webImport";
    public static final String AUTO_CLOSURE = "AutoClosure";
    public static final String ORDER_SLIP = "orderSlip";
    public static final String GOLD_DEPOSIT_REDEMPTION = "DepositRedumpt";
    public static final String MATURED_BENEFIT_POINT_REDEMPTION = "BenefitPtRedempt";
    public static final String AUTO_BILL_TO_BILL_ADJUSTMENT = "AutoAdjBillToBillRef";
    
	public static final String YEAR_END_BANK_RECONCILATION ="YrEndBankRecon";
	public static final String CHARGEBLENETWT_TO_STONE_VALUE ="chrnetwttostoneval";
	public static final String IMPORT_EXCEL_TO_GENERATE_PO ="imptexcelpo";
	
	public static final String SAVING_SCHEME_REDEMPTION ="SavingSchemeRedempt";

}
