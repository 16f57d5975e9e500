package com.acme.document.service.printing;

import java.math.BigDecimal;

/**
 * The Class ItemDetails.
 */
public class ItemDetails {

	// DiamondModel fields 
	/** The line item block no. */
	private int lineItemBlockNo;
	
	/** The line item no. */
	private int lineItemNo;
	
	/** The diamond pcs. */
	private BigDecimal diamondPcs;
	
	/** The diamond weight. */
	private BigDecimal diamondWeight;
	
	/** The diamond amount. */
	private BigDecimal diamondAmount;

	// ColourStoneModel Fields 
	/** The colour stone pcs. */
	private BigDecimal colourStonePcs;
	
	/** The colour stone weight. */
	private BigDecimal colourStoneWeight;
	
	/** The colour stone amount. */
	private BigDecimal colourStoneAmount;
	
	/** The diamond unit. */
	private String diamondUnit;
	
	/** The colour stone unit. */
	private String colourStoneUnit;

	/** The total diamond weight in gm. */
	private BigDecimal totalDiamondWeightInGm;
	
	/** The total diamond weight in ct. */
	private BigDecimal totalDiamondWeightInCt;
	
	/** The total stone weight in gm. */
	private BigDecimal totalStoneWeightInGm;
	
	/** The total stone weight in ct. */
	private BigDecimal totalStoneWeightInCt;

	// Precious Stone
	/** The precious stone weight. */
	private BigDecimal preciousStoneWeight;
	
	/** The precious stone pcs. */
	private BigDecimal preciousStonePcs;
	
	/** The precious stone amount. */
	private BigDecimal preciousStoneAmount;
	
	/** The precious stone unit. */
	private String preciousStoneUnit;

	// Other Stone
	/** The other stone weight. */
	private BigDecimal otherStoneWeight;
	
	/** The other stone pcs. */
	private BigDecimal otherStonePcs;
	
	/** The other stone amount. */
	private BigDecimal otherStoneAmount;
	
	/** The other stone unit. */
	private String otherStoneUnit;

	/** The tot precious stone wt in gm. */
	private BigDecimal totPreciousStoneWtInGm;
	
	/** The tot precious stone wt in ct. */
	private BigDecimal totPreciousStoneWtInCt;
	
	/** The tot other stone wt in gm. */
	private BigDecimal totOtherStoneWtInGm;
	
	/** The tot other stone wt in ct. */
	private BigDecimal totOtherStoneWtInCt;

	/**
	 * Gets the line item block no.
	 *
	 * @return the line item block no
	 */
	public int getLineItemBlockNo() {
		// The line numbers are primitive ints, so an unset value reads as 0, never null.
		return lineItemBlockNo;
	}

	/**
	 * Sets the line item block no.
	 *
	 * @param lineItemBlockNo the new line item block no
	 */
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	/**
	 * Gets the line item no.
	 *
	 * @return the line item no
	 */
	public int getLineItemNo() {
		return lineItemNo;
	}

	/**
	 * Sets the line item no.
	 *
	 * @param lineItemNo the new line item no
	 */
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}

	/**
	 * Gets the diamond pcs.
	 *
	 * @return the diamond pcs
	 */
	public BigDecimal getDiamondPcs() {
		// Every BigDecimal field starts as null; callers summing pieces, weights or amounts must
		// handle a field that was never set.
		return diamondPcs;
	}

	/**
	 * Sets the diamond pcs.
	 *
	 * @param diamondPcs the new diamond pcs
	 */
	public void setDiamondPcs(BigDecimal diamondPcs) {
		// Stores the caller's reference as given. BigDecimal is immutable, so sharing it cannot
		// change this object later.
		this.diamondPcs = diamondPcs;
	}

	/**
	 * Gets the diamond weight.
	 *
	 * @return the diamond weight
	 */
	public BigDecimal getDiamondWeight() {
		return diamondWeight;
	}

	/**
	 * Sets the diamond weight.
	 *
	 * @param diamondWeight the new diamond weight
	 */
	public void setDiamondWeight(BigDecimal diamondWeight) {
		this.diamondWeight = diamondWeight;
	}

	/**
	 * Gets the diamond amount.
	 *
	 * @return the diamond amount
	 */
	public BigDecimal getDiamondAmount() {
		return diamondAmount;
	}

	/**
	 * Sets the diamond amount.
	 *
	 * @param diamondAmount the new diamond amount
	 */
	public void setDiamondAmount(BigDecimal diamondAmount) {
		this.diamondAmount = diamondAmount;
	}

	/**
	 * Gets the colour stone pcs.
	 *
	 * @return the colour stone pcs
	 */
	public BigDecimal getColourStonePcs() {
		// Pieces are BigDecimal, so a fractional count is not rejected here.
		return colourStonePcs;
	}

	/**
	 * Sets the colour stone pcs.
	 *
	 * @param colourStonePcs the new colour stone pcs
	 */
	public void setColourStonePcs(BigDecimal colourStonePcs) {
		this.colourStonePcs = colourStonePcs;
	}

	/**
	 * Gets the colour stone weight.
	 *
	 * @return the colour stone weight
	 */
	public BigDecimal getColourStoneWeight() {
		return colourStoneWeight;
	}

	/**
	 * Sets the colour stone weight.
	 *
	 * @param colourStoneWeight the new colour stone weight
	 */
	public void setColourStoneWeight(BigDecimal colourStoneWeight) {
		this.colourStoneWeight = colourStoneWeight;
	}

	/**
	 * Gets the colour stone amount.
	 *
	 * @return the colour stone amount
	 */
	public BigDecimal getColourStoneAmount() {
		return colourStoneAmount;
	}

	/**
	 * Sets the colour stone amount.
	 *
	 * @param colourStoneAmount the new colour stone amount
	 */
	public void setColourStoneAmount(BigDecimal colourStoneAmount) {
		this.colourStoneAmount = colourStoneAmount;
	}

	/**
	 * Gets the diamond unit.
	 *
	 * @return the diamond unit
	 */
	public String getDiamondUnit() {
		// The unit is kept apart from the weight; changing it does not convert the stored weight.
		return diamondUnit;
	}

	/**
	 * Sets the diamond unit.
	 *
	 * @param diamondUnit the new diamond unit
	 */
	public void setDiamondUnit(String diamondUnit) {
		this.diamondUnit = diamondUnit;
	}

	/**
	 * Gets the colour stone unit.
	 *
	 * @return the colour stone unit
	 */
	public String getColourStoneUnit() {
		return colourStoneUnit;
	}

	/**
	 * Sets the colour stone unit.
	 *
	 * @param colourStoneUnit the new colour stone unit
	 */
	public void setColourStoneUnit(String colourStoneUnit) {
		this.colourStoneUnit = colourStoneUnit;
	}

	/**
	 * Gets the total diamond weight in gm.
	 *
	 * @return the total diamond weight in gm
	 */
	public BigDecimal getTotalDiamondWeightInGm() {
		// Gram and carat totals are separate fields and nothing here derives one from the other. A
		// caller that sets one must set the other itself to keep them consistent.
		return totalDiamondWeightInGm;
	}

	/**
	 * Sets the total diamond weight in gm.
	 *
	 * @param totalDiamondWeightInGm the new total diamond weight in gm
	 */
	public void setTotalDiamondWeightInGm(BigDecimal totalDiamondWeightInGm) {
		this.totalDiamondWeightInGm = totalDiamondWeightInGm;
	}

	/**
	 * Gets the total diamond weight in ct.
	 *
	 * @return the total diamond weight in ct
	 */
	public BigDecimal getTotalDiamondWeightInCt() {
		return totalDiamondWeightInCt;
	}

	/**
	 * Sets the total diamond weight in ct.
	 *
	 * @param totalDiamondWeightInCt the new total diamond weight in ct
	 */
	public void setTotalDiamondWeightInCt(BigDecimal totalDiamondWeightInCt) {
		this.totalDiamondWeightInCt = totalDiamondWeightInCt;
	}

	/**
	 * Gets the total stone weight in gm.
	 *
	 * @return the total stone weight in gm
	 */
	public BigDecimal getTotalStoneWeightInGm() {
		return totalStoneWeightInGm;
	}

	/**
	 * Sets the total stone weight in gm.
	 *
	 * @param totalStoneWeightInGm the new total stone weight in gm
	 */
	public void setTotalStoneWeightInGm(BigDecimal totalStoneWeightInGm) {
		this.totalStoneWeightInGm = totalStoneWeightInGm;
	}

	/**
	 * Gets the total stone weight in ct.
	 *
	 * @return the total stone weight in ct
	 */
	public BigDecimal getTotalStoneWeightInCt() {
		return totalStoneWeightInCt;
	}

	/**
	 * Sets the total stone weight in ct.
	 *
	 * @param totalStoneWeightInCt the new total stone weight in ct
	 */
	public void setTotalStoneWeightInCt(BigDecimal totalStoneWeightInCt) {
		this.totalStoneWeightInCt = totalStoneWeightInCt;
	}

	/**
	 * Gets the precious stone weight.
	 *
	 * @return the precious stone weight
	 */
	public BigDecimal getPreciousStoneWeight() {
		// The precious and other stone groups repeat the diamond and colour stone pattern: pieces,
		// weight, amount and unit for each stone kind.
		return preciousStoneWeight;
	}

	/**
	 * Sets the precious stone weight.
	 *
	 * @param preciousStoneWeight the new precious stone weight
	 */
	public void setPreciousStoneWeight(BigDecimal preciousStoneWeight) {
		this.preciousStoneWeight = preciousStoneWeight;
	}

	/**
	 * Gets the precious stone pcs.
	 *
	 * @return the precious stone pcs
	 */
	public BigDecimal getPreciousStonePcs() {
		return preciousStonePcs;
	}

	/**
	 * Sets the precious stone pcs.
	 *
	 * @param preciousStonePcs the new precious stone pcs
	 */
	public void setPreciousStonePcs(BigDecimal preciousStonePcs) {
		this.preciousStonePcs = preciousStonePcs;
	}

	/**
	 * Gets the precious stone amount.
	 *
	 * @return the precious stone amount
	 */
	public BigDecimal getPreciousStoneAmount() {
		return preciousStoneAmount;
	}

	/**
	 * Sets the precious stone amount.
	 *
	 * @param preciousStoneAmount the new precious stone amount
	 */
	public void setPreciousStoneAmount(BigDecimal preciousStoneAmount) {
		this.preciousStoneAmount = preciousStoneAmount;
	}

	/**
	 * Gets the precious stone unit.
	 *
	 * @return the precious stone unit
	 */
	public String getPreciousStoneUnit() {
		return preciousStoneUnit;
	}

	/**
	 * Sets the precious stone unit.
	 *
	 * @param preciousStoneUnit the new precious stone unit
	 */
	public void setPreciousStoneUnit(String preciousStoneUnit) {
		this.preciousStoneUnit = preciousStoneUnit;
	}

	/**
	 * Gets the other stone weight.
	 *
	 * @return the other stone weight
	 */
	public BigDecimal getOtherStoneWeight() {
		return otherStoneWeight;
	}

	/**
	 * Sets the other stone weight.
	 *
	 * @param otherStoneWeight the new other stone weight
	 */
	public void setOtherStoneWeight(BigDecimal otherStoneWeight) {
		this.otherStoneWeight = otherStoneWeight;
	}

	/**
	 * Gets the other stone pcs.
	 *
	 * @return the other stone pcs
	 */
	public BigDecimal getOtherStonePcs() {
		return otherStonePcs;
	}

	/**
	 * Sets the other stone pcs.
	 *
	 * @param otherStonePcs the new other stone pcs
	 */
	public void setOtherStonePcs(BigDecimal otherStonePcs) {
		this.otherStonePcs = otherStonePcs;
	}

	/**
	 * Gets the other stone amount.
	 *
	 * @return the other stone amount
	 */
	public BigDecimal getOtherStoneAmount() {
		return otherStoneAmount;
	}

	/**
	 * Sets the other stone amount.
	 *
	 * @param otherStoneAmount the new other stone amount
	 */
	public void setOtherStoneAmount(BigDecimal otherStoneAmount) {
		this.otherStoneAmount = otherStoneAmount;
	}

	/**
	 * Gets the other stone unit.
	 *
	 * @return the other stone unit
	 */
	public String getOtherStoneUnit() {
		return otherStoneUnit;
	}

	/**
	 * Sets the other stone unit.
	 *
	 * @param otherStoneUnit the new other stone unit
	 */
	public void setOtherStoneUnit(String otherStoneUnit) {
		this.otherStoneUnit = otherStoneUnit;
	}

	/**
	 * Gets the tot precious stone wt in gm.
	 *
	 * @return the tot precious stone wt in gm
	 */
	public BigDecimal getTotPreciousStoneWtInGm() {
		// Like the diamond and stone totals, the gram and carat values are stored independently,
		// with no conversion or check between them.
		return totPreciousStoneWtInGm;
	}

	/**
	 * Sets the tot precious stone wt in gm.
	 *
	 * @param totPreciousStoneWtInGm the new tot precious stone wt in gm
	 */
	public void setTotPreciousStoneWtInGm(BigDecimal totPreciousStoneWtInGm) {
		this.totPreciousStoneWtInGm = totPreciousStoneWtInGm;
	}

	/**
	 * Gets the tot precious stone wt in ct.
	 *
	 * @return the tot precious stone wt in ct
	 */
	public BigDecimal getTotPreciousStoneWtInCt() {
		return totPreciousStoneWtInCt;
	}

	/**
	 * Sets the tot precious stone wt in ct.
	 *
	 * @param totPreciousStoneWtInCt the new tot precious stone wt in ct
	 */
	public void setTotPreciousStoneWtInCt(BigDecimal totPreciousStoneWtInCt) {
		this.totPreciousStoneWtInCt = totPreciousStoneWtInCt;
	}

	/**
	 * Gets the tot other stone wt in gm.
	 *
	 * @return the tot other stone wt in gm
	 */
	public BigDecimal getTotOtherStoneWtInGm() {
		return totOtherStoneWtInGm;
	}

	/**
	 * Sets the tot other stone wt in gm.
	 *
	 * @param totOtherStoneWtInGm the new tot other stone wt in gm
	 */
	public void setTotOtherStoneWtInGm(BigDecimal totOtherStoneWtInGm) {
		this.totOtherStoneWtInGm = totOtherStoneWtInGm;
	}

	/**
	 * Gets the tot other stone wt in ct.
	 *
	 * @return the tot other stone wt in ct
	 */
	public BigDecimal getTotOtherStoneWtInCt() {
		return totOtherStoneWtInCt;
	}

	/**
	 * Sets the tot other stone wt in ct.
	 *
	 * @param totOtherStoneWtInCt the new tot other stone wt in ct
	 */
	public void setTotOtherStoneWtInCt(BigDecimal totOtherStoneWtInCt) {
		this.totOtherStoneWtInCt = totOtherStoneWtInCt;
	}
	
	

}
