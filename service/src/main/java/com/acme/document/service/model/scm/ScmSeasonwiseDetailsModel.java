/*
 * Carries one season's stock thresholds for an item: a season name, reorder and minimum stock
 * levels as longs, and an average weight as BigDecimal. The levels start at 0, and the name and
 * average weight start at null.
 */
package com.acme.document.service.model.scm;

import java.math.BigDecimal;

public class ScmSeasonwiseDetailsModel {
  String seasonName;
  long reorderLevel;
  long minStockLevel;
  BigDecimal avgWtStock;

  public String getSeasonName() {
    return seasonName;
  }

  public void setSeasonName(String seasonName) {
    this.seasonName = seasonName;
  }

  public long getReorderLevel() {
    return reorderLevel;
  }

  public void setReorderLevel(long reorderLevel) {
    this.reorderLevel = reorderLevel;
  }

  public long getMinStockLevel() {
    return minStockLevel;
  }

  public void setMinStockLevel(long minStockLevel) {
    this.minStockLevel = minStockLevel;
  }

  public BigDecimal getAvgWtStock() {
    return avgWtStock;
  }

  public void setAvgWtStock(BigDecimal avgWtStock) {
    this.avgWtStock = avgWtStock;
  }

}
