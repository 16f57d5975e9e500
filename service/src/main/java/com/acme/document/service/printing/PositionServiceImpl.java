/*
 * Scans the text fields in the detail section of a Jasper report design and records, for each
 * group of list fields, the smallest X and the smallest Y among that group's fields. A text field
 * goes to the first group whose field list in ReportGlobalData matches its name or expression. The
 * groups are tested in a fixed order: item, clubbed item, item attribute, old item, old item
 * clubbed, payment, bill-to-bill reference and journal voucher. Each group's minimums and a
 * per-group flag are written back into the shared ReportGlobalData. They therefore outlast the
 * call, and a later call on the same object keeps lowering the same minimums.
 */
package com.acme.document.service.printing;

import com.acme.document.service.BaseTransactionServiceForDocument;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRElement;
import net.sf.jasperreports.engine.JRSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;

import org.springframework.stereotype.Service;

@Service
public class PositionServiceImpl extends BaseTransactionServiceForDocument implements PositionService {

	@Override
	public void setListPositionsToMininimCordinate(ReportGlobalData rptGlobalData) {

		JRSection detailsSection = rptGlobalData.getJasperDesign().getDetailSection();
		// A design without a detail section leaves every flag and position untouched.
		if (detailsSection != null) {
			// Every detail band is scanned, and element coordinates are read as stored, relative
			// to their own band. The Y values of fields in different bands are therefore compared
			// directly in one minimum.
			JRBand[] detailsBands = detailsSection.getBands();
			for (JRBand curDetailsBand : detailsBands) {
				// Only top-level band elements are visited; elements inside frames are not
				// examined, and non-text elements are skipped.
				JRElement[] detailsBandElements = curDetailsBand.getElements();
				for (JRElement curElement : detailsBandElements) {

					// check if element is instance of JRDesignTextField
					if (curElement instanceof JRDesignTextField) {

						JRDesignTextField curField = (JRDesignTextField) curElement;

						// A field belongs to the item group if its name is in the item field list,
						// or its expression passes checkExpressionForList, or its expression text
						// contains "getAttributeFromFieldName"; any one of the three is enough.
						if (!ReportCommonClass.getField(rptGlobalData.getItemFieldList(),
								ReportCommonClass.getFieldNameFrom(curField))
								&& !ReportCommonClass.checkExpressionForList(rptGlobalData.getItemFieldList(),
										curField.getExpression().getText())
								&& !(curField.getExpression().getText().contains("getAttributeFromFieldName"))) {
							// The clubbed item test also accepts any expression containing
							// "getClubbedAttributeFromFieldName"; its result is kept under the
							// stone list flag and the OriginalCubbed coordinates.
							if (!ReportCommonClass.getField(rptGlobalData.getClubbeditemFieldList(),
									ReportCommonClass.getFieldNameFrom(curField))
									&& !ReportCommonClass.checkExpressionForList(
											rptGlobalData.getClubbeditemFieldList(), curField.getExpression().getText())
									&& !(curField.getExpression().getText().contains("getClubbedAttributeFromFieldName"))) {
								// Item attribute fields are matched by name or expression only,
								// with no extra text check.
								if (!ReportCommonClass.getField(rptGlobalData.getItemAttributeFieldList(),
										ReportCommonClass.getFieldNameFrom(curField))
										&& !ReportCommonClass.checkExpressionForList(
												rptGlobalData.getItemAttributeFieldList(),
												curField.getExpression().getText())) {

									// Old item and old item clubbed fields are matched the same
									// way, by name or expression against their own lists.
									if (!ReportCommonClass.getField(rptGlobalData.getOldItemFieldList(),
											ReportCommonClass.getFieldNameFrom(curField))
											&& !ReportCommonClass.checkExpressionForList(
													rptGlobalData.getOldItemFieldList(),
													curField.getExpression().getText())) {
										if (!ReportCommonClass.getField(rptGlobalData.getOldItemClubbedFieldList(),
												ReportCommonClass.getFieldNameFrom(curField))
												&& !ReportCommonClass.checkExpressionForList(
														rptGlobalData.getOldItemClubbedFieldList(),
														curField.getExpression().getText())) {

											// Payment and bill-to-bill reference fields are
											// matched by name or expression against their own
											// lists.
											if (!ReportCommonClass.getField(rptGlobalData.getPaymentList(),
													ReportCommonClass.getFieldNameFrom(curField))
													&& !ReportCommonClass.checkExpressionForList(
															rptGlobalData.getPaymentList(),
															curField.getExpression().getText())) {
												if (!ReportCommonClass.getField(
														rptGlobalData.getBillToBillRefFieldList(),
														ReportCommonClass.getFieldNameFrom(curField))
														&& !ReportCommonClass.checkExpressionForList(
																rptGlobalData.getBillToBillRefFieldList(),
																curField.getExpression().getText())) {

													// Journal voucher fields are matched by field name
													// only, with no expression check; a field that
													// matches none of the groups changes nothing.
													if (ReportCommonClass.getField(
															rptGlobalData.getJournalVoucherFieldList(),
															ReportCommonClass.getFieldNameFrom(curField))) {

														// PUTTING VALUE IN JOURNAL VOUCHER

														if (!rptGlobalData.isJournalVoucherListFlag()) {
															// The first field of a group sets both coordinates,
															// and later fields lower X and Y separately, so the
															// stored corner may come from two different fields.
															// Example: fields at (40, 10) and (20, 30) leave
															// (20, 10).
															rptGlobalData.setJournalVoucherListFlag(true);
															rptGlobalData.setjVListX(curField.getX());
															rptGlobalData.setjVListY(curField.getY());
														} else {
															rptGlobalData.setjVListX(rptGlobalData.getjVListX() > curField
																	.getX() ? curField.getX() : rptGlobalData.getjVListX());
															rptGlobalData.setjVListY(rptGlobalData.getjVListY() > curField
																	.getY() ? curField.getY() : rptGlobalData.getjVListY());

														}
													}

												} else {

													// Bill-to-bill reference fields use the same
													// pattern: the first match sets the flag and
													// coordinates, and later matches keep the smaller X
													// and Y.
													if (!rptGlobalData.isBillToBillRefListFlag()) {

														rptGlobalData.setBillToBillRefListFlag(true);
														rptGlobalData.setBillToBillListX(curField.getX());
														rptGlobalData.setBillToBillListY(curField.getY());

													} else {
														rptGlobalData.setBillToBillListX(
																rptGlobalData.getBillToBillListX() > curField.getX()
																		? curField.getX()
																		: rptGlobalData.getBillToBillListX());
														rptGlobalData.setBillToBillListY(
																rptGlobalData.getBillToBillListY() > curField.getY()
																		? curField.getY()
																		: rptGlobalData.getBillToBillListY());
													}
												}
											} else {

												// Payment list fields: the first match sets the flag
												// and coordinates, later ones keep the minimum of
												// each axis.
												if (!rptGlobalData.isPaymentListFlag()) {

													rptGlobalData.setPaymentListFlag(true);
													rptGlobalData.setPaymentListX(curField.getX());
													rptGlobalData.setPaymentListY(curField.getY());

												} else {
													rptGlobalData.setPaymentListX(
															rptGlobalData.getPaymentListX() > curField.getX()
																	? curField.getX()
																	: rptGlobalData.getPaymentListX());
													rptGlobalData.setPaymentListY(
															rptGlobalData.getPaymentListY() > curField.getY()
																	? curField.getY()
																	: rptGlobalData.getPaymentListY());
												}
											}
										}

										else {
											// Old item clubbed fields keep their corner in the
											// OriginalOldItemCubbed coordinates, using the same
											// set-then-minimum pattern.
											if (!rptGlobalData.isOldItemClubbedListFlag()) {

												rptGlobalData.setOldItemClubbedListFlag(true);
												rptGlobalData.setOriginalOldItemCubbedListX(curField.getX());
												rptGlobalData.setOriginalOldItemCubbedListY(curField.getY());

											} else {
												rptGlobalData
														.setOriginalOldItemCubbedListX(
																rptGlobalData.getOriginalOldItemCubbedListX() > curField
																		.getX() ? curField.getX()
																				: rptGlobalData
																						.getOriginalOldItemCubbedListX());
												rptGlobalData
														.setOriginalOldItemCubbedListY(
																rptGlobalData.getOriginalOldItemCubbedListY() > curField
																		.getY() ? curField.getY()
																				: rptGlobalData
																						.getOriginalOldItemCubbedListY());
											}
										}
									} else {

										// Old item fields: the first match seeds the corner, later
										// ones lower X and Y independently.
										if (!rptGlobalData.isOldItemListFlag()) {

											rptGlobalData.setOldItemListFlag(true);
											rptGlobalData.setOldItemListX(curField.getX());
											rptGlobalData.setOldItemListY(curField.getY());

										} else {
											rptGlobalData.setOldItemListX(
													rptGlobalData.getOldItemListX() > curField.getX() ? curField.getX()
															: rptGlobalData.getOldItemListX());
											rptGlobalData.setOldItemListY(
													rptGlobalData.getOldItemListY() > curField.getY() ? curField.getY()
															: rptGlobalData.getOldItemListY());
										}
									}
								} else {
									// FOR ITEM ATTRIBUTE

									if (!rptGlobalData.isItemAttributeListFlag()) {

										// Item attribute fields keep their corner in the
										// OriginalAttribute coordinates.
										rptGlobalData.setItemAttributeListFlag(true);
										rptGlobalData.setOriginalAttributeListX(curField.getX());
										rptGlobalData.setOriginalAttributeListY(curField.getY());

									} else {
										rptGlobalData.setOriginalAttributeListX(rptGlobalData.getOriginalAttributeListX()
												> curField.getX() ? curField.getX()
														: rptGlobalData.getOriginalAttributeListX());
										rptGlobalData.setOriginalAttributeListY(rptGlobalData.getOriginalAttributeListY()
												> curField.getY() ? curField.getY()
														: rptGlobalData.getOriginalAttributeListY());
									}
								}
							} else {
								// For the clubbed item group, the flag tested here is the stone
								// list flag, and the corner is stored in the OriginalCubbed
								// coordinates.
								if (!rptGlobalData.getStoneListFlag()) {

									rptGlobalData.setStoneListFlag(true);
									rptGlobalData.setOriginalCubbedListX(curField.getX());
									rptGlobalData.setOriginalCubbedListY(curField.getY());

								} else {
									rptGlobalData.setOriginalCubbedListX(
											rptGlobalData.getOriginalCubbedListX() > curField.getX() ? curField.getX()
													: rptGlobalData.getOriginalCubbedListX());
									rptGlobalData.setOriginalCubbedListY(
											rptGlobalData.getOriginalCubbedListY() > curField.getY() ? curField.getY()
													: rptGlobalData.getOriginalCubbedListY());
								}
							}
						} else {
							// Item fields: the first match seeds the item list corner, and each
							// later one keeps the smaller X and smaller Y.
							if (!rptGlobalData.getItemListFlag()) {

								rptGlobalData.setItemListFlag(true);
								rptGlobalData.setItemListX(curField.getX());
								rptGlobalData.setItemListY(curField.getY());

							} else {
								rptGlobalData
										.setItemListX(rptGlobalData.getItemListX() > curField.getX() ? curField.getX()
												: rptGlobalData.getItemListX());
								rptGlobalData
										.setItemListY(rptGlobalData.getItemListY() > curField.getY() ? curField.getY()
												: rptGlobalData.getItemListY());
							}
						}

					}
				}
			}
		}
	}

}
