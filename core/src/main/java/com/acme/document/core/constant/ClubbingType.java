package com.acme.document.core.constant;

public enum ClubbingType {

    DEFAULT, STONE, SEVICE_CHARGES, REFERENCE_ADJUSTMENT, COST_CENTER, ISSUE_REF;

    /**
     * This method is use to get the clubbing type from the index.
     * 
     * @param type
     * @return ClubbingType
     */
    public static ClubbingType getClubbingType(int type) {
        // Matches on ordinal, so 1 gives STONE; out-of-range values return null, and reordering
        // the constants changes every mapping.
        ClubbingType operation = null;
        for (ClubbingType type1 : ClubbingType.values()) {
            if (type1.ordinal() == type) {
                operation = type1;
                break;
            }
        }
        return operation;
    }

}
