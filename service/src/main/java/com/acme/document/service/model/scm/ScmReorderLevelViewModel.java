/*
 * Describes one item's reorder settings: name, category, purity, size, weight range and a list of
 * season-wise details. The constructor and field initializers make category, size and wtRange
 * empty strings and purity zero. The item name and the season list start null.
 */
package com.acme.document.service.model.scm;

import java.math.BigDecimal;
import java.util.List;

public class ScmReorderLevelViewModel {

  String scmItemName;
  String category;
  BigDecimal purity = BigDecimal.ZERO;
  String size = "";
  String wtRange;
  /**
   * This field shares its name with its element type. Inside this class, the bare name
   * ScmSeasonwiseDetailsModel in an expression therefore resolves to this field, and the type must
   * be written fully qualified there.
   */
  List<ScmSeasonwiseDetailsModel> ScmSeasonwiseDetailsModel;

  public ScmReorderLevelViewModel() {
    this.category = "";
    this.wtRange = "";
  }

  public String getScmItemName() {
    return scmItemName;
  }

  public void setScmItemName(String scmItemName) {
    this.scmItemName = scmItemName;
  }

  public List<ScmSeasonwiseDetailsModel> getScmSeasonwiseDetailsModel() {
    return ScmSeasonwiseDetailsModel;
  }

  public void setScmSeasonwiseDetailsModel(List<ScmSeasonwiseDetailsModel> ScmSeasonwiseDetailsModel) {
    this.ScmSeasonwiseDetailsModel = ScmSeasonwiseDetailsModel;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public BigDecimal getPurity() {
    return purity;
  }

  public void setPurity(BigDecimal purity) {
    this.purity = purity;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public String getWtRange() {
    return wtRange;
  }

  public void setWtRange(String wtRange) {
    this.wtRange = wtRange;
  }

}
