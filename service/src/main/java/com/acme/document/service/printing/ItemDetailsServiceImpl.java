/*
 * Builds the printable line-item list for one block of a document and stores it on the document
 * field model, filling report totals in the report bean along the way. When a voucher master code
 * is given, rows come from the voucher item service and only get rounding and a few derived
 * prices. Otherwise one HQL query pivots the per-component line item fields into one row per line
 * number, and each row is read by fixed column index. Each row is then rounded, priced, given an
 * image, and matched by line number against the service-charge and stone-detail lists fetched at
 * the start. Entries with line number 0 in those two lists hold document totals for the report
 * bean, and the finished list passes through the order redemption service before it is stored.
 */
package com.acme.document.service.printing;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.inventory.service.printing.ItemDetailsVoucherModel;
import com.acme.inventory.service.printing.ItemVoucherDetailsService;
import com.mongodb.gridfs.GridFSDBFile;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;


/**
 * Spring service whose single public method fills a document's item list; the collaborators below
 * supply raw line data, per-line charge and stone details, voucher items, order redemption and
 * attachment images.
 */
@Service
public class ItemDetailsServiceImpl extends BaseTransactionServiceForDocument implements ItemDetailsService {

	/**
	 * Used both to run the HQL queries and to supply the tenant identity whose company and tenant
	 * codes scope every master-table join.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * Source of the per-line service charges and the diamond and colour stone details; both lists
	 * are fetched once per call and matched to rows by line number.
	 */
	@Autowired
	private DocumentUtilityService documentUtilityService;

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private OrderRedumptionService orderRedumptionService;

	/**
	 * Supplies the ready item rows used instead of the HQL query whenever a positive voucher
	 * master code is passed.
	 */
	@Autowired
	private ItemVoucherDetailsService itemVoucherDetailsService;

	/**
	 * Attachment lookup used by getLabeledImageData to find an image file by a search string and a
	 * module list.
	 */
	@Autowired
	private LabeledImageServiceImpl labeledImageService;

	/**
	 * Module code used for the fallback image lookup by the row's barcode column, when a row has
	 * no customer order image reference.
	 */
	private static int MODULE_CODE = 46;

	/**
	 * Value of the item master type field that marks packing material; it is compared with both
	 * the document's product-group type and each row's item type.
	 */
	private static int PACKING_ITEM_TYPE = 8;

	/**
	 * Fills documentFieldModel's item list for one line item block and sets report totals on
	 * reportDataBean. flagMap switches optional output: the key labeledImageData with value 1
	 * turns on image lookup, and the mere presence of metalAmt turns on the metal amount.
	 * lineItemPrintSequence picks the row order (2 sorts by item name, any other value by line
	 * number) and is passed through to the voucher service. If no rows result, the model's item
	 * list is left as it was and no totals are set.
	 */
	@Override
	public void fillItemDetails(long documentOwnCode, int lineItemBlockNo, int voucherMasterCode,
			DocumentFieldModel documentFieldModel, ReportDataBean reportDataBean, Map<String, Integer> flagMap,
			int lineItemPrintSequence) {

		// Serial number counter shared by both branches; it grows only for rows that are kept, so
		// skipped packing rows leave no gaps.
		int i = 0;
		long start_time1 = 0;
		int dtCode = 0;
		int moduleCode = 0;
		// These image variables live outside the row loop and carry over between rows; each row
		// resets barcode and moduleCode, and overwrites labeledImageBarcode.
		String barcode = "";
		String labeledImageBarcode = "";
		String imagedata = "";
		boolean showImage = false;
		boolean showFreezeRate = false;
		boolean sortList = false;

		// The flag value is read through toString and parsed, so any value other than 1 leaves
		// images off and every row gets the blank image.
		if (flagMap.containsKey("labeledImageData")) {
			int f = Integer.parseInt(flagMap.get("labeledImageData").toString());
			if (f == 1) {
				showImage = true;
			}
		}
		// A null rate-freeze setting, or one equal to No in any letter case, hides the frozen
		// rate; any other text, such as Yes, shows it.
		if (documentFieldModel.getRateFreeze() != null && !documentFieldModel.getRateFreeze().equalsIgnoreCase("No")) {
			showFreezeRate = true;
		}

		List<ItemDetailsModel> itemDetailsModelList = new ArrayList<>();
		List<ItemDetailsVoucherModel> itemDetailsModelTempList = new ArrayList<>();
		List<ServiceChargesDetailsModel> serviceChargesDetailsModelList = new ArrayList<>();
		List<ItemDetails> itemDetailList = new ArrayList<>();

		// Fallback image string stored on every row that gets no attachment image, so the report
		// never receives an empty image value.
		String blankImage = "/9j/4QAYRXhpZgAASUkqAAgAAAAAAAAAAAAAAP/sABFEdWNreQABAAQAAAA8AAD/7gAOQWRvYmUAZMAAAAAB/9sAhAAGBAQEBQQGBQUGCQYFBgkLCAYGCAsMCgoLCgoMEAwMDAwMDBAMDg8QDw4MExMUFBMTHBsbGxwfHx8fHx8fHx8fAQcHBw0MDRgQEBgaFREVGh8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx8fHx//wAARCAFeAmwDAREAAhEBAxEB/8QAcQABAQEBAQEBAAAAAAAAAAAAAAECAwQFCAEBAAAAAAAAAAAAAAAAAAAAABABAQEBAAEBBQUFBwUBAAAAAAEREgIhwdEiAwQxQWFxE1GBkbEyoUJSYiNTROGCohQkQxEBAAAAAAAAAAAAAAAAAAAAAP/aAAwDAQACEQMRAD8A/VMkkyekgOHzvqvHwvPj8Xl/ZAeXy+o+d5XerPy9AT9b5v8Ajv8AEF/X+d/it/MD9b5n35fzkAvzLft8fH+GfyBm2X7s/fQQFwDAM/MFwDAOQXkDAXAOQOQXkDkDkF5A5A5A5A5A5BeQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQTkDkDkDkDkE5A5A5BMAz8wM/EEwDATAMAz8wTPxAwHb5f1H6fjnj4TfvtBf/AHPmZ9k0GPL6n53l/ez8gc75ed+3yt/fQTfKXdu/mDXj8/50+zzv7/X+YO/yvrbufMnp+2A9css2esoGfeDj9V837/l+n9Xl6QHgBcAABcAwFwDAXAXAMBcAwF5BeQMBeQOQXkDkDkF5A5A5A5BeQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQOQTkDkDkE5A5BOQMBMAwE5A5BMBMAwEwDATAMBMAwEAwDAej6T518fL9O/wBN+z8wewHj+tv+pJ+yfzB5wXAMBcBcBcAwFwFwFwDAXAXkF5A5BeQXkDkF5A5BeQOQOQXAOQMAwDkDkF5A5A5A5A5A5A5BOQXkEwF5BMA5A5AwDAOQOQMAwDAOQMA5BOQMA5BOQTkDkE5BOQMBMBMBMAwEwEwEwDATATAQDAQFly7+wH0P1J+j+p+Gg8n1O353lv3ZIDngGAuAuAuAsgLgLgLgLgLgLyC4C4BgLgGAuAuAYBgLgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYCYBgJgGAmAYCYCYCYCYCYCYCYCYCYCWAgGAgJgIBgPX/w/3e0HP6nxz51v7coOWAuAuAuAsgLIC4C4DWAuAuAuAuAYC4C4BgGAuAYBgLgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAYBgGAmAAAYCYBgJgJgGAmAmAmAlgM4CYCYCWAlgJgICYBgID1/8T/tBn6vx+LxoOANSAuAuAuAsgNSAuAsgLIC4C4CgYC4ABgLgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAGAgAGAgJgICWAYCAzYCWAlgIDNgFgM2AgFBnAerr4P0/8mgv1V3w8bPsoPODUBYCwFkBqAsBZAUFBcBQUADAUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEAABAAZBKBQQGQQEBkEBKCUEBAdv8A9c/y5/YDPdvhxfuuygkBQUGgUGoCgoKCwFBQAAUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACggAJQASggICAlBKDNBKCUEBmggFB1/wCR+/P/ABBzn2gsBYDQLAWA1AWAoKCwFBQAICgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAUEAABASggJQSglBKCUGaCAgIDIH3wGt/1t/wAwMg1AUFBoFBqAoKCgsBQWAAAoAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIAACAAyBQSgyCAlBmggICAyACb8W/joLAWA1AWAsBYDUBYCwGoCgoEBQAWAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAlAABKACUEoICAyCAyCAgJQZAoJ7/YBAUGpQUFBoFgNQFBQUFgKCwAAFAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAoIACUAEoICAgJQZBAZBASgyBQT3+wAFBYCwGoCwFgNQFgLAWAoNAAoAEBQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAQAAEBKCAgJQSgzQQGQSglBkCgnv8AYCQFgKDQKCg0Cg1AUFBQWAoKAACgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAlAABAQEBASglBmggMggJQQEoJ7/YCQFBQWA0CgsBoFBoFBQWAoLAAAUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEoA\tAICAgICUEoM0EBkEoJQZAoJ7/YCQFBQWA0CgsBoFBoFBQWAoKABAUAAAAAAAAAAAAAAAAAAAAAAA\tAAAAAAAAAAAAAAAAAAAAEoAAICAgICUEoM0EBkEBKDIFBPf7ASAoKCwGgUGgUGoCwFBQaAgKACwA\tAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEoAAICUEBAQEoMggMggIDIJQPf7ASfaCg\toNQFBQaBYDUBYCwGgUCAoAKAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABQQAEABkE\tBKCUGaCAyCAlBkEoHv8AYCQGoADUBQaBYDUBYDUBYCwFBYABAUAAAAAAAAAAAAAAAAAAAAAAAAAA\tAAAAAAAAAAAAAAAAAAAEABKACAlBmglBKDNBAZBKDIFBPf7ASA1AAagLAagLAagLAagLAWAoKACw\tAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAEoAFBASglBKCAzQZoJQSgzQQEoJ7/Y\tCQGoADUBYDUBYDUBYDUBYCwFBQAWAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAUEABASggICAzQSgzQSglBmglBPf7ASA1AAagLAagLAagLAagLAWAoKACwAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACggAICAgICAlBmgzQSglBmggJ7/YCQGoADUBYDUBYDUBYDUBYCwFBYABAUAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACggAICAgICAgM0GaCUEoM0EBPeBAWAA1AWA0CwGoCwFgNQFgKBAUAFAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAoIACAlBAQEBmglBmglBKDNBKCe/2AkBqAA1AUFBoFgNQFgLAUGgICgAsAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABKAACAlBKCUGQSgzQSglBmggJQT3+wEgNQAGoCgoNAoNQFBQUFgKCgAAoAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIACUAEBmglBKCUGaDIICAyCUD3+wAFgKCwFBQaBQaBQUFgLAUCAoALAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAASgAAgJQQEBASgzQZoICAzQQEBN/n7AWAoLAaBYCwFgLAagKCgsBYCgAoAAKAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABQQAEoAICUEoMglBmglBKCUGaCAgM+/2A2CwFgLAUGgWAsBQWAoKCwFAgKAACgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAAICAgICUEoJQZoJQSglBmggICZ/MG8BZAUFBYDUgLAWAsBQUFkBQMBQAMBQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAKCAAUEBKCAlBKCUEoM0EoJQQGaCAlA9/sBuAoKCg1AWAsBYCgoLICgSAoALgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIAACYACWAgICAlgM4CWAlBLASgzYCAmfzB0gLAWAsBqAsBQUFBYCgQFAABQAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAATAAATAATAQEBMBMBLAZwEwEwEsBmwE94NwFBoFBQaBYCwAGgAUAAFgAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIAACAgGAmAmAzYCWAlgM2AlgJYCYDUBYCwGoCwFBQUFgKBAUAAFAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAwEABMABMBMBAQGbASwGbAQEwFBYCwGoCwFgKCgsBQWAAAsAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABAASgAlBKCAgM0EoM2AceXXOeoH92fnQICwGoCwFgKCgsBQICgAsAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAoIACAgICAlBKDNBAejJnX34DzX+jx/Hf5ggNAoLKCg1AICgoKCgAAoAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAFBAAQEoICAgJQZoID07ON+7AeXy/o8P3/zBmUGgWUFlBZQXQXQWUF0F0FA0FAA0F0AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAADQQAEtABAS0EoMgloM0EoO3X+h+7Acfmznx8J+AMSgugugugugsoLoLoLoLoLoLoGgugaC6BoGgaBoLoGgaBoGgaBoJoGgaBoGgaC6BoGgaBoAAAAAAAAAAAAAAAAAAAAAAAAGggAGggJoJoJoJoJoJoM6CaCWg3v+hn4gn1PpfH8gcdBdBZQXQXQXQNBdBegXQXQXQXQNBdA0F0DQNA0F0DQNA0DQNA0DQNA0DQNA0DQNA0F0DQAAANBdA0DQNAAAAAAAAAAAA0DQNBAANBNBNA0E0E0E0E0EtBLQS0EtBnQTQdcv/r7+IM/V/wBfj+QOGgugugaC6C9AugaC6C6C9AdAvQL0B0C9AdAdAvQGgaB0B0B0B0C6BoHQHQGgaBoGgaBoL0BoGgugaBoGgugaBoGgaC6BoGgaBoGgaBoGgmgaBoGgmgaCaBoJoJoJoJoJ0CWgmgmgmgmgmgmg9Wf/AC/u0GfrPC3xnnPu+0Hk0DQXQNBdA0F0DQXQOgXoDoF6A6BegOgXoDoDoDoF6A6A6A6A6A6A6A6A6A6BegOgOgOgXoDoDoF6A6A6BegOgOgXoDoDoF6A6A6A6A0DoDoDoDoDoE6A6A6BOgOgToDoE6BOgToDoE6BNBNBNBNA0E0E0Dxl8vKeM+2g+hzOefuzAXy8Z5Sy/ZQfO+d8ry+X5Zfs+6gxoAALoGgaC6BoLoGgaC6BoGgaC9AdAdAdAdAvQHQHQHQHQHQHQHQHQHQL0B0B0B0C9AdAdAdAvQHQHQL0B0B0C9AdAdAvQHQHQHQHQHQHQHQJ0B0CdAdAnQHQJ0B0CdAdAnQJ0BoJoJoGgmgaCb+wHs+m+RfH4/L+q/ZP2A7gTc9Zn4Az8zji95z9+g8fn4fS3+n5mfhZfcDnx4f7k/hfcCTxn+Kf2+4G/Hw+V/e+Z/CX3A7eE+jn97fz0HT/AObfTm0HD6i/Msnwzx8Puyz2A4eoL6geoHqB6geoL6geoHqB6geoHqB6geoL8QHxAfEB8QHqB6geoHqC+oHqB6geoHqB6geoL8QHxAfEC+oHxAfEB6gvqB6gfEB8QHxAfEC+oHqB6gnqB8QHxAfEB6gfECeoHxAfECfECeoHqB6gnqB6gvj392Z+P2f2g1L8yfbPC/h8PsBL5+P3/L8f3Wgvjfk255eN8Z+2XfYDV8PpP9y/w/6Az+n9N/u3+FB3+RPppfgu+X7b9oO4AP/Z";

		// Fetched before the branch, but the voucher branch only uses these lists for the document
		// totals at the end, not for per-row matching.
		serviceChargesDetailsModelList = documentUtilityService.getServiceChargesDetails(documentOwnCode,
				lineItemBlockNo);

		itemDetailList = documentUtilityService.getDiamondAndColourStoneDetails(documentOwnCode, lineItemBlockNo);
		// A positive voucher master code takes items from the voucher service; zero or a negative
		// value builds them from the document's own line fields.
		if (voucherMasterCode > 0) {
			itemDetailsModelTempList = itemVoucherDetailsService.getItemDetails(documentOwnCode, voucherMasterCode,
					lineItemPrintSequence);

			// Voucher rows are copied field by field; none are skipped, so serial numbers run 1,
			// 2, 3 in the order the service returns them.
			for (ItemDetailsVoucherModel itemDetailsVoucherModel : itemDetailsModelTempList) {
				ItemDetailsModel itemDetailsModel = new ItemDetailsModel();
				i++;
				itemDetailsModel.setSrNo(i);
				itemDetailsModel.setItemCode(itemDetailsVoucherModel.getItemCode());
				itemDetailsModel.setLineItemNo(itemDetailsVoucherModel.getLineItemNo());
				itemDetailsModel.setItemName(itemDetailsVoucherModel.getItemName());
				itemDetailsModel.setCategoryCode(itemDetailsVoucherModel.getCategoryCode());
				itemDetailsModel.setCategoryName(itemDetailsVoucherModel.getCategoryName());
				itemDetailsModel.setItemPcs(itemDetailsVoucherModel.getItemPcs());
				// setScale without a rounding mode only pads or keeps digits: 12.34 becomes
				// 12.340, but a weight with four or more decimals such as 12.3456 makes it throw
				// ArithmeticException. The same holds for every plain setScale call below.
				itemDetailsModel.setItemGrossWt(itemDetailsVoucherModel.getItemGrossWt().setScale(3));
				itemDetailsModel.setItemNetWt(itemDetailsVoucherModel.getItemNetWt().setScale(3));
				itemDetailsModel.setItemFineWt(itemDetailsVoucherModel.getItemFineWt().setScale(3));

				itemDetailsModel.setItemRate(itemDetailsVoucherModel.getItemRate().setScale(2));
				itemDetailsModel.setItemPurity(itemDetailsVoucherModel.getItemPurity().setScale(2));
				itemDetailsModel.setTotalStoneWt(itemDetailsVoucherModel.getTotalStoneWt().setScale(3));
				itemDetailsModel.setTotalStoneAmount(itemDetailsVoucherModel.getTotalStoneAmount().setScale(2));
				itemDetailsModel.setLabelNo(Integer.toString(itemDetailsVoucherModel.getLabelNo()));
				itemDetailsModel.setSelfBarcode(itemDetailsVoucherModel.getSelfBarcode());
				itemDetailsModel.setItemAmount(itemDetailsVoucherModel.getItemAmount().setScale(2));
				itemDetailsModel.setItemMakingCharges(itemDetailsVoucherModel.getItemMakingCharges().setScale(2));
				itemDetailsModel.setItemType(itemDetailsVoucherModel.getItemType());
				itemDetailsModel.setItemValuationMethod(itemDetailsVoucherModel.getItemValuationMethod());

				// In this branch the gold price is simply the item amount at two decimals; no
				// weight times rate pricing is done for voucher rows.
				itemDetailsModel.setGoldPrice(itemDetailsModel.getItemAmount());

				itemDetailsModel.setGoldPrice(itemDetailsModel.getGoldPrice().setScale(2));
				// For valuation method 2 with item type 1, 2 or 3 the printed per-ten rate is the
				// rate times ten, so 5000.00 becomes 50000.00; every other combination prints the
				// rate unchanged.
				if (itemDetailsModel.getItemValuationMethod() == 2
						&& (itemDetailsModel.getItemType() == 1 || itemDetailsModel.getItemType() == 2
								|| itemDetailsModel.getItemType() == 3)) {
					itemDetailsModel.setItemRatePerTenGram(itemDetailsModel.getItemRate().multiply(BigDecimal.TEN));
				} else {
					itemDetailsModel.setItemRatePerTenGram(itemDetailsModel.getItemRate());
				}

				itemDetailsModel.setItemRatePerTenGram(itemDetailsModel.getItemRatePerTenGram().setScale(2));
				// Gold price plus total stone amount, kept at two decimals: 51250.00 plus 1200.00
				// gives 52450.00.
				itemDetailsModel.setItemGoldPriceWithStoneAmount(
						itemDetailsModel.getGoldPrice().add(itemDetailsModel.getTotalStoneAmount()));
				itemDetailsModel.setItemGoldPriceWithStoneAmount(
						itemDetailsModel.getItemGoldPriceWithStoneAmount().setScale(2));
				itemDetailsModel.setChargableWeight(itemDetailsVoucherModel.getChargableWeight());
				itemDetailsModel.setHSNCode(itemDetailsVoucherModel.getHsnCode());
				// Same rate as itemRate but at three decimals, taken from the voucher value before
				// the two-decimal scaling.
				itemDetailsModel.setItemRateInThreeDec(itemDetailsVoucherModel.getItemRate().setScale(3));
				// Item amount plus making charges, left at whatever scale the sum has; it is not
				// rescaled here.
				itemDetailsModel.setItemAmtWithLabCharge(
						itemDetailsVoucherModel.getItemAmount().add(itemDetailsVoucherModel.getItemMakingCharges()));

				// The net weight check keeps divide from hitting zero, so lines with no net weight
				// simply leave urdRatePerPurity unset.
				if (itemDetailsModel.getTotalStoneAmount() != null && itemDetailsModel.getItemAmount() != null
						&& itemDetailsModel.getItemNetWt() != null
						&& itemDetailsModel.getItemNetWt().compareTo(BigDecimal.ZERO) != 0) {

					// Item amount, less the stone amount and plus the making charges, divided by
					// net weight at two decimals half-even: 1000.00, 100.00 stone and 50.00 making
					// over 10.000 gives 950.00 / 10.000 = 95.00.
					BigDecimal urdRatePerPurity = itemDetailsModel.getItemAmount()
							.subtract(itemDetailsModel.getTotalStoneAmount()
									.subtract(itemDetailsModel.getItemMakingCharges()))
							.divide(itemDetailsModel.getItemNetWt(), 2, RoundingMode.HALF_EVEN);
					itemDetailsModel.setUrdRatePerPurity(urdRatePerPurity);
				}
				itemDetailsModelList.add(itemDetailsModel);
			}
		} else {

			String packingMaterialAlias = "";
			String packingMaterialQuery = "";
			int packingMaterialType = 0;
			// Looks up field 3 of the item classification master for the product group configured
			// on line item block 1 of this document's master; the result decides whether the main
			// query gets the extra item-type column.
			StringBuilder packingMaterialQueryString = new StringBuilder(100)
					.append(" select pmd.fieldValue as productGroup from DocumentMain dm join DocMasterLineitemConfig dlc on dm.documentMasterCode=dlc.id.documentMasterCode ")
					.append(" AND dlc.id.lineItemBlockNo=1 join PrimeMasterDetail pmd on pmd.masterCode=dlc.productGroup AND pmd.id.fieldNo=3 AND pmd.compCode=:compCode ")
					.append(" AND pmd.tenantCode=:tenantCode AND pmd.masterType=:itemClassificationType where dm.compCode=:compCode and dm.tenantCode=:tenantCode AND dm.ownCode=:documentOwnCode ");

			Query hqlQuery1 = documentDataRepository.createQuery(packingMaterialQueryString.toString());
			hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			// The classification master type is passed as a literal here, unlike the main query
			// which takes its master types from MasterTypes.
			hqlQuery1.setParameter("itemClassificationType", 102);
			hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
			Object obj = null;
			// uniqueResult throws if more than one row matches; a failed or empty lookup leaves
			// packingMaterialType at 0.
			try {
				obj = hqlQuery1.uniqueResult();
			} catch (Exception e) {
			}
			if (obj != null) {
				// The value must be an integer string, or Integer.valueOf throws
				// NumberFormatException outside the try block.
				packingMaterialType = Integer.valueOf(obj.toString());
			}
			// When the document's product group is not packing material, an item-type column from
			// item master field 6 is appended, making each result row 93 columns long instead of
			// 92. A document whose product group type equals 8 gets no such column, so its rows
			// are never skipped below.
			if (packingMaterialType != PACKING_ITEM_TYPE) {
				packingMaterialAlias = " ,COALESCE(p.fieldValue,0)  as itemType";
				packingMaterialQuery = " Left join PrimeMasterDetail p on  p.tenantCode=:tenantCode and p.compCode=:compCode  and p.masterType=:itemmasterType and p.masterCode = COALESCE(b.componentValue,0) and p.id.fieldNo=6 ";
			}

			String orderFilter = "";
			// The order clause is appended after group by, so it sorts the pivoted rows and not
			// the raw field rows.
			if (lineItemPrintSequence == 2) {
				orderFilter = "order by itemName";
			} else {
				orderFilter = "order by lineItemNo";
			}
			Long start_time = System.currentTimeMillis();
			// Each DocumentLineitemField row holds one component of one line; grouping by line
			// number and taking max of case expressions per component code folds those rows into
			// one result row per line. The position of each select item is its index in itemEle
			// below, so adding or moving a column shifts every later index and every cast in the
			// loop must move with it.
			StringBuilder queryString = new StringBuilder(3000).append(" select ")
					.append(" a.lineItemBlockNo as lineItemBlockNo ,a.lineItemNo as lineItemNo, ")
					.append(" max(case when a.componentCode=5002 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as itemCode , ")
					.append(" max(case when a.componentCode=5002 then COALESCE(a.componentLookupValue,'')  else '' end) as itemName , ")
					.append("  max(case when a.componentCode=5003 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as categoryCode ,")
					.append("  max(case when a.componentCode=5003 then COALESCE(a.componentLookupValue,'') else '' end) as categoryName ,")
					.append("  max(case when a.componentCode=5019 then cast(COALESCE(a.componentValue,0) as integer)   else 0 end) as salesmanCode ,")
					.append("  max(case when a.componentCode=5019 then COALESCE(a.componentLookupValue,'')  else '' end) as salesmanName ,")
					.append("  max(case when a.componentCode=5006 then COALESCE(a.componentValue,0) else 0 end) as itemPcs,")
					.append("  max(case when a.componentCode=5007 then COALESCE(a.componentValue,0) else 0 end) as itemGrossWt,")
					.append("  max(case when a.componentCode=5008 then COALESCE(a.componentValue,0) else 0 end) as itemNetWt,")
					.append("  max(case when a.componentCode=5009 then COALESCE(a.componentValue,0) else ")
					.append(" case when a.componentCode=5048 THEN COALESCE(a.componentValue,0) else 0 end ")
					.append("  end) as itemFineWt,")
					.append("  max(case when a.componentCode In(5029,5036,5270) then COALESCE(a.componentValue,0) else 0 end) as itemRate,")
					.append("  max(case when a.componentCode=5005 then COALESCE(a.componentLookupValue,0) else 0 end) as itemPurity,")
					.append("  max(case when a.componentCode=5011 then COALESCE(a.componentValue,0) else 0 end) as totalStoneWt,")
					.append("  max(case when a.componentCode=5012 then COALESCE(a.componentValue,0) else 0 end) as totalStoneAmount,")
					.append("  max(case when a.componentCode=5037 then COALESCE(a.componentLookupValue,'') else '' end) as itemInLocation,")
					.append("  max(case when a.componentCode=5038 then COALESCE(a.componentLookupValue,'') else '' end) as itemOutLocation,")
					.append("  max(case when a.componentCode=5041 then COALESCE(a.componentValue,'') else '' end) as labelNo,")
					.append("  max(case when a.componentCode=5015 then COALESCE(a.componentValue,'') else '' end) as selfBarcode ,")
					.append("  max(case when a.componentCode=5027 then COALESCE(a.componentValue,0) else 0 end) as itemAmount ,")
					.append("  (case when l.componentValue is not null then COALESCE(l.componentValue,0) else ")
					.append("  (case when COALESCE(m.componentValue,0) > 0 then COALESCE(m.componentValue,0) else 0 end) ")
					.append("  end) as itemMakingCharges ,")

					/* Gift Certificate tag */
					.append("  max(case when a.componentCode=5011 then COALESCE(a.componentValue,0) else 0 end) as totalStoneWt ,")
					.append("  max(case when a.componentCode=5012 then COALESCE(a.componentValue,0) else 0 end) as totalStoneAmount ,")
					.append("  max(case when a.componentCode=5030 then COALESCE(a.componentValue,0) else 0 end) as discount , ")
					.append("  max(case when a.componentCode=5081 then COALESCE(a.componentLookupValue,'') else '' end) as currencyDescription , ")
					.append("  max(case when a.componentCode=5082 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as startingNo ,")
					.append("  max(case when a.componentCode=5083 then cast(COALESCE(a.componentValue,0) as integer)else 0 end) as quantity ,")
					.append("  max(case when a.componentCode=5084 then cast(COALESCE(a.componentValue,0) as integer) else  0 end) as endingNo ,")
					.append("  max(case when a.componentCode=5085 then COALESCE(a.componentValue,0) else 0 end) as giftRate ,")
					.append("  max(case when a.componentCode=5086 then COALESCE(a.componentValue,0) else 0 end) as giftAmount ,")
					.append("  max(case when a.componentCode=5087 then COALESCE(a.componentValue,'') else '' end) as giftValidUpTo ,")

					.append("  max(case when a.componentCode=5071 then COALESCE(a.componentValue,'') else '' end) as savingSchemeCheque_ChequeNo , ")
					.append("  max(case when a.componentCode=5072 then COALESCE(a.componentValue,'') else '' end) as savingSchemeCheque_ChequeDate , ")
					.append("  max(case when a.componentCode=5073 then COALESCE(a.componentLookupValue,'') else '' end) as savingSchemeCheque_BankName , ")
					.append("  max(case when a.componentCode=5074 then COALESCE(a.componentLookupValue,'') else '' end) as savingSchemeCheque_BankBranch , ")
					.append("  max(case when a.componentCode=5108 then COALESCE(a.componentValue,0) else 0 end) as savingSchemeCheque_ChequeAmount ,")

					/* Tag end */

					.append(" max(case when a.componentCode=5001 then COALESCE(a.componentValue,'')  else ")
					.append(" case when a.componentCode=5135 THEN COALESCE(a.componentValue,'') else '' end ")
					.append(" end) as barcode , ")

					.append(" max(case when a.componentCode=5004 then  cast(COALESCE(a.componentValue,0) as integer)  else 0 end) as subCategoryCode , ")
					.append(" max(case when a.componentCode=5004 then COALESCE(a.componentLookupValue,'')  else '' end) as subCategoryName , ")
					.append(" max(case when a.componentCode=5028 then COALESCE(a.componentValue,'')  else '' end) as lineItemNarration , ")
					.append(" max(case when a.componentCode=5031 then COALESCE(a.componentLookupValue,'')  else '' end) as urdPurchaseType , ")
					.append(" max(case when a.componentCode=5034 then COALESCE(a.componentLookupValue,'')  else '' end) as orderItemType , ")
					.append(" max(case when a.componentCode=5035 then COALESCE(a.componentValue,0)  else 0 end) as orderSettledWeight , ")
					.append(" max(case when a.componentCode=5042 then COALESCE(a.componentValue,0)  else 0 end) as rngGrossWt , ")
					.append(" max(case when a.componentCode=5115 then COALESCE(a.componentValue,'')  else '' end) as orderNoItem , ")
					.append(" max(case when a.componentCode=5122 then COALESCE(a.componentLookupValue,'')  else '' end) as orderItem , ")
					.append(" max(case when a.componentCode=5125 then COALESCE(a.componentValue,'')  else '' end) as orderDeliveryDate , ")
					.append(" max(case when a.componentCode=5126 then COALESCE(a.componentValue,0)  else 0 end) as diamondUrdDiscount , ")
					.append(" max(case when a.componentCode=5129 then COALESCE(a.componentValue,'')  else '' end) as urdRefSaleBillNo , ")
					.append(" max(case when a.componentCode=5138 then COALESCE(a.componentValue,0)  else 0 end) as alloyWeight , ")
					.append(" max(case when a.componentCode=5141 then COALESCE(a.componentValue,'')  else '' end) as deliveryNoteNo , ")
					.append(" max(case when a.componentCode=5148 then COALESCE(a.componentValue,'')  else '' end) as subContracterIssueDocNo , ")
					.append(" max(case when a.componentCode=5017 then COALESCE(a.componentValue,0)  else 0 end) as deduction , ")
					.append(" max(case when a.componentCode=5018 then COALESCE(a.componentValue,0)  else 0 end) as chargableWeight , ")
					.append("  COALESCE(cast(COALESCE(f.fieldValue,0) as integer),0) as itemValueCalculationMode , ")
					.append(" COALESCE(cast(COALESCE(e.fieldValue,0) as integer),0) as itemType, ")
					.append(" COALESCE(d.fieldValue,'') as employeeid ,")
					.append(" COALESCE(dd.fieldValue,'') as carretprintas ,") // fetching
																				// purity
																				// carret
																				// value
					.append(" COALESCE(dd1.fieldValue,'') as purityPercentage ,") // fetching
																					// purity
																					// percentage
																					// value
					.append(" max(case when a.componentCode=5032 then COALESCE(a.componentValue,'')  else '' end) as estimatedFineWt , ")

					.append(" max(case when a.componentCode=5185 then COALESCE(a.componentLookupValue,'')  else '' end) as supplierEntryCode , ")

					.append(" max(case when a.componentCode=5241 then COALESCE(a.componentValue,'')  else '' end) as totalGstAmt , ")
					.append(" max(case when a.componentCode=5241 then COALESCE(a.componentLookupValue,'')  else '' end) as gstPercentage , ")
					.append(" COALESCE(g.fieldValue,'') as hsnCode , ") // fetching
																		// productGroup
																		// gst
																		// hsn
																		// code
					.append(" max(case when a.componentCode=5247 then COALESCE(a.componentValue,'') else '' end) as customerOrderImage ,")
					.append(" max(case when a.componentCode=5023 then COALESCE(a.componentValue,0)  else 0 end) as RNG , ")
					.append(" max(case when a.componentCode=5044 then COALESCE(a.componentValue,0)  else 0 end) as rngStoneWt , ")
					.append(" max(case when a.componentCode=5043 then COALESCE(a.componentValue,0)  else 0 end) as rngNetWt , ")
					.append(" max(case when a.componentCode=5045 then COALESCE(a.componentValue,0)  else 0 end) as rngPcs ,")
					.append(" max(case when a.componentCode=5105 then COALESCE(a.componentValue,0)  else 0 end) as rngStonePcs ,")
					.append(" max(case when a.componentCode=5247 then COALESCE(a.componentLookupValue,'') else '' end) as customerOrderImageLookup ,")
					.append(" max(case when a.componentCode=5243 then COALESCE(a.componentValue,0)  else 0 end) as chargableNetWeight , ")
					.append(" max(case when a.componentCode=5254 then COALESCE(a.componentValue,0)  else 0 end) as salesReturnDiscount , ")// max
																																			// sales
																																			// Return
																																			// Discount
					.append(" COALESCE(h.fieldValue,'') as itemDescription , ")// ItemDescription
					.append(" COALESCE(i.fieldValue,'') as productClassificationGroup, ")// fetching
																							// productClassificationGroup
																							// description
					.append(" max(case when a.componentCode=5246 then COALESCE(a.componentValue,0)  else 0 end) as urdRate ,")// max
																																// urdRate
					.append(" max(case when a.componentCode=5034 then COALESCE(a.componentValue,'')  else '' end) as orderItem,")
					.append("COALESCE(k.fieldValue,'') as labourHsn,")
					.append("COALESCE(i.fieldLookupValue,'') as productGroup ,")
					.append(" max(case when a.componentCode=5265 then COALESCE(a.componentValue,0)  else 0 end) as ornamentWeight , ")
					.append(" max(case when a.componentCode=5101 then COALESCE(a.componentValue,0) else 0 end) as calculatedFieldAmount,")
					.append("COALESCE(n.fieldValue,'') as purityDescription,")
					.append("COALESCE(o.fieldLookupValue,'') as itemWtType, ")
					.append(" max(case when a.componentCode=5279 then COALESCE(a.componentValue,0)  else 0 end) as lineItemHSN,  ")
					.append(" max(case when a.componentCode In(5029,5036,5270) then COALESCE(a.componentValue,0) else 0 end) as itemRateFreeze, ")
					.append(" max(case when a.componentCode=5136 then COALESCE(a.componentValue,'')  else '' end) as InstallDocNo, ")
					.append(" max(case when a.componentCode=5181 then COALESCE(a.componentValue,0)  else 0 end) as gainLossGrWt, ")
					.append(" max(case when a.componentCode=5182 then COALESCE(a.componentValue,0)  else 0 end) as gainLossNtWt, ")
					.append(" max(case when a.componentCode=5183 then COALESCE(a.componentValue,0)  else 0 end) as gainLossFineWt, ")
					.append(" max(case when a.componentCode=5316 then COALESCE(a.componentValue,0)  else 0 end) as displayChrNetWt, ")
					.append(" max(case when a.componentCode=5286 then COALESCE(a.componentValue,0)  else 0 end) as taxableValue ")
					.append(packingMaterialAlias + "  from DocumentLineitemField as a ")
					.append(" Left join DocumentLineitemField b on  a.id.documentOwnCode =b.id.documentOwnCode  and a.lineItemBlockNo =b.lineItemBlockNo  ")
					.append(" AND a.lineItemNo = b.lineItemNo and b.componentCode=5002")
					.append(" Left join DocumentLineitemField c on  a.id.documentOwnCode =c.id.documentOwnCode and a.lineItemBlockNo =c.lineItemBlockNo  ")
					.append(" AND a.lineItemNo = c.lineItemNo and c.componentCode=5019")
					.append(" Left join DocumentLineitemField cc on  a.id.documentOwnCode =cc.id.documentOwnCode and a.lineItemBlockNo =cc.lineItemBlockNo ")
					.append(" AND a.lineItemNo = cc.lineItemNo and cc.componentCode=5005")
					.append(" Left join SecondaryMasterDetail dd on  dd.tenantCode=:tenantCode and dd.compCode=:compCode  and dd.masterType=:puritymasterType and ")
					.append(" dd.masterCode = COALESCE(cc.componentValue,0) and dd.id.fieldNo=3 ")
					.append(" Left join SecondaryMasterDetail dd1 on  dd1.tenantCode=:tenantCode and dd1.compCode=:compCode  and dd1.masterType=:puritymasterType and ")
					.append(" dd1.masterCode = COALESCE(cc.componentValue,0) and dd1.id.fieldNo=4 ")
					.append(" Left join PrimeMasterDetail d on  d.tenantCode=:tenantCode and d.compCode=:compCode  and d.masterType=:masterType and ")
					.append(" d.masterCode = COALESCE(c.componentValue,0) and d.id.fieldNo=2 ")
					.append(" Left join PrimeMasterDetail e on  e.tenantCode=:tenantCode and e.compCode=:compCode  and e.masterType=:itemmasterType and ")
					.append(" e.masterCode = COALESCE(b.componentValue,0) and e.id.fieldNo=6 ")
					.append(" Left join PrimeMasterDetail f on f.tenantCode=:tenantCode and f.compCode=:compCode  and f.masterType=:itemmasterType and ")
					.append(" f.masterCode = COALESCE(b.componentValue,0) and f.id.fieldNo=26 ")
					.append(" Left join PrimeMasterDetail g on  g.tenantCode=:tenantCode and g.compCode=:compCode  and g.masterType=:itemmasterType and ")
					.append(" g.masterCode = COALESCE(b.componentValue,0) and g.id.fieldNo=55 ")
					.append(" Left join PrimeMasterDetail h on  h.tenantCode=:tenantCode and h.compCode=:compCode  and h.masterType=:itemmasterType and ")
					.append(" h.masterCode = COALESCE(b.componentValue,0) and h.id.fieldNo=49 ")
					.append(" Left join PrimeMasterDetail i on  i.tenantCode=:tenantCode and i.compCode=:compCode  and i.masterType=:itemmasterType and ")
					.append(" i.masterCode = COALESCE(b.componentValue,0) and i.id.fieldNo=4 ")
					.append(" Left join DocumentField j on j.documentOwnCode=a.id.documentOwnCode and j.componentCode=216 ")
					.append(" Left join PrimeMasterDetail k on  k.tenantCode=:tenantCode and k.compCode=:compCode  and k.masterType=:itemmasterType and ")
					.append(" k.masterCode = COALESCE(j.componentValue,0) and k.id.fieldNo=55 ")
					.append(" Left join DocumentLineitemField l on  a.id.documentOwnCode =l.id.documentOwnCode  and a.lineItemBlockNo =l.lineItemBlockNo  ")
					.append(" AND a.lineItemNo = l.lineItemNo and l.componentCode=5026")
					.append(" Left join DocumentLineitemField m on  a.id.documentOwnCode =m.id.documentOwnCode  and a.lineItemBlockNo =m.lineItemBlockNo  ")
					.append(" AND a.lineItemNo = m.lineItemNo and m.componentCode=5025")
					.append(" Left join SecondaryMasterDetail n on  n.tenantCode=:tenantCode and n.compCode=:compCode  and n.masterType=:puritymasterType and ")
					.append(" n.masterCode = COALESCE(cc.componentValue,0) and n.id.fieldNo=2 ")
					.append(" Left join PrimeMasterDetail o on  o.tenantCode=:tenantCode and o.compCode=:compCode  and o.masterType=:itemmasterType and ")
					.append(" o.masterCode = COALESCE(b.componentValue,0) and o.id.fieldNo=20 ")
					.append(packingMaterialQuery + " ")
					.append(" where a.id.documentOwnCode =:documentOwnCode and a.lineItemBlockNo =:lineItemBlockNo group by a.lineItemNo ")
					.append(orderFilter);

			// Every named parameter used in the string above must be set here, including
			// itemmasterType for the optional packing join, or Hibernate fails when the query
			// runs.
			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_EMPLOYEE);
			hqlQuery.setParameter("itemmasterType", MasterTypes.MASTER_ITEM);
			hqlQuery.setParameter("puritymasterType", MasterTypes.MASTER_PURITY);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());

			// Each element is one pivoted line with columns in select order; integer-cast columns
			// arrive as Integer, others are read through toString and parsed.
			List<Object[]> itemObjectList = hqlQuery.list();
			long end_time = System.currentTimeMillis();
			long difference = end_time - start_time;
			start_time1 = System.currentTimeMillis();

			for (Object[] itemEle : itemObjectList) {

				// skip packing material lines without an amount
				if (itemEle.length == 93 && itemEle[92].toString() != null) {
					// Index 92 is the optional item-type column, which COALESCE turns into 0 when
					// the item has no such master value.
					int packingItemCode = Integer.parseInt(itemEle[92].toString());
					// The amount is rounded up before the zero test, so 0.001 becomes 0.01 and
					// that line is kept; only a packing line whose amount is exactly zero after
					// rounding is dropped.
					BigDecimal itemAmount = new BigDecimal(itemEle[20].toString()).setScale(2, RoundingMode.UP);
					if (packingItemCode == PACKING_ITEM_TYPE && itemAmount.compareTo(BigDecimal.ZERO) == 0) {
						continue;
					}
				}
				ItemDetailsModel itemDetailsModel = new ItemDetailsModel();
				// The counter is bumped after the skip test, so a dropped row uses no serial
				// number.
				i++;
				itemDetailsModel.setSrNo(i);
				// These direct casts rely on the cast as integer in the query; a column returned
				// as another numeric type would throw ClassCastException here.
				itemDetailsModel.setLineItemBlockNo((Integer) itemEle[0]);
				itemDetailsModel.setLineItemNo((Integer) itemEle[1]);
				itemDetailsModel.setItemCode((Integer) itemEle[2]);
				itemDetailsModel.setItemName(itemEle[3].toString());
				itemDetailsModel.setCategoryCode((Integer) itemEle[4]);
				itemDetailsModel.setCategoryName(itemEle[5].toString());
				itemDetailsModel.setSalesmanCode((Integer) itemEle[6]);
				itemDetailsModel.setSalesman(itemEle[7].toString());
				itemDetailsModel.setItemPcs(new BigDecimal(itemEle[8].toString()));
				// Stored weights, purity, discount and chargeable weight are rounded half up to their
				// scale, as for old items: a purity of 91.666 prints as 91.67.
				itemDetailsModel.setItemGrossWt(new BigDecimal(itemEle[9].toString()).setScale(3, RoundingMode.HALF_UP));
				itemDetailsModel.setItemNetWt(new BigDecimal(itemEle[10].toString()).setScale(3, RoundingMode.HALF_UP));
				itemDetailsModel.setItemFineWt(new BigDecimal(itemEle[11].toString()).setScale(3, RoundingMode.HALF_UP));
				// Half-even rounding of the rate: 1234.565 gives 1234.56 while 1234.575 gives
				// 1234.58.
				itemDetailsModel.setItemRate(new BigDecimal(itemEle[12].toString()).setScale(2, RoundingMode.HALF_EVEN));
				itemDetailsModel.setItemPurity(new BigDecimal(itemEle[13].toString()).setScale(2, RoundingMode.HALF_UP));
				itemDetailsModel.setTotalStoneWt(new BigDecimal(itemEle[14].toString()).setScale(3, RoundingMode.HALF_UP));
				itemDetailsModel.setTotalStoneAmount(
						new BigDecimal(itemEle[15].toString()).setScale(2, RoundingMode.HALF_EVEN));
				itemDetailsModel.setItemInLocation(itemEle[16].toString());
				itemDetailsModel.setItemOutLocation(itemEle[17].toString());
				itemDetailsModel.setLabelNo(itemEle[18].toString());
				itemDetailsModel.setSelfBarcode(itemEle[19].toString());
				// Amount and making charges are rounded up, away from zero, so 100.001 prints as
				// 100.01.
				itemDetailsModel.setItemAmount(new BigDecimal(itemEle[20].toString()).setScale(2, RoundingMode.UP));
				itemDetailsModel
						.setItemMakingCharges(new BigDecimal(itemEle[21].toString()).setScale(2, RoundingMode.UP));
				// Columns 22 and 23 repeat the stone weight and amount expressions of columns 14
				// and 15, so this overwrites them with the same values.
				itemDetailsModel.setTotalStoneWt(new BigDecimal(itemEle[22].toString()).setScale(3, RoundingMode.HALF_UP));
				itemDetailsModel.setTotalStoneAmount(
						new BigDecimal(itemEle[23].toString()).setScale(2, RoundingMode.HALF_EVEN));
				itemDetailsModel.setDiscount(new BigDecimal(itemEle[24].toString()).setScale(2, RoundingMode.HALF_UP));
				itemDetailsModel.setCurrencyDescription(itemEle[25].toString());
				itemDetailsModel.setStartingNo((Integer) itemEle[26]);
				itemDetailsModel.setQuantity((Integer) itemEle[27]);
				itemDetailsModel.setEndingNo((Integer) itemEle[28]);
				// Gift and cheque amounts use plain setScale(2), so a stored value with three or
				// more decimals throws here.
				itemDetailsModel.setGiftRate(new BigDecimal(itemEle[29].toString()).setScale(2));
				itemDetailsModel.setGiftAmount(new BigDecimal(itemEle[30].toString()).setScale(2));
				itemDetailsModel.setGiftValidUpTo(itemEle[31].toString());
				itemDetailsModel.setSavingSchemeCheque_ChequeNo(itemEle[32].toString());
				itemDetailsModel.setSavingSchemeCheque_ChequeDate(itemEle[33].toString());
				itemDetailsModel.setSavingSchemeCheque_BankName(itemEle[34].toString());
				itemDetailsModel.setSavingSchemeCheque_BankBranch(itemEle[35].toString());
				itemDetailsModel.setSavingSchemeCheque_ChequeAmount(new BigDecimal(itemEle[36].toString()).setScale(2));
				itemDetailsModel.setBarcode(itemEle[37].toString());
				itemDetailsModel
						.setItemRateInThreeDec(new BigDecimal(itemEle[12].toString()).setScale(3, RoundingMode.HALF_EVEN));

				// The barcode column takes component 5001, or 5135 when 5001 is absent; it becomes
				// the fallback image search key for this row.
				if (itemEle[37].toString() != null) {
					labeledImageBarcode = itemEle[37].toString();
				}
				// Index 65 is the customer order image value and index 71 its lookup, parsed as a
				// module code. Index 71 must hold an integer string or parseInt throws. barcode
				// and moduleCode are declared outside the loop, so when this row has none, they
				// are cleared and the label barcode or blank image is used.
				if (itemEle[65].toString() != null && itemEle[71].toString() != null
						&& itemEle[71].toString().length() > 0 && itemEle[65].toString().length() > 0) {
					barcode = itemEle[65].toString();
					moduleCode = Integer.parseInt(itemEle[71].toString());
				} else {
					barcode = "";
					moduleCode = 0;
				}
				// Image choice order: the customer order image reference with its own module code,
				// then the row barcode under MODULE_CODE, then the blank image. An empty
				// attachment result in either lookup ends with the blank image.
				if (showImage) {
					if (barcode != null && barcode.length() > 0) {
						imagedata = getLabeledImageData(moduleCode, barcode);
						if (imagedata.length() > 0) {
							itemDetailsModel.setLabeledImageData(imagedata);
						} else {
							itemDetailsModel.setLabeledImageData(blankImage);
						}
					} else if (labeledImageBarcode != null && labeledImageBarcode.length() > 0) {
						imagedata = getLabeledImageData(MODULE_CODE, labeledImageBarcode);
						itemDetailsModel.setLabeledImageData(imagedata);
					} else {
						itemDetailsModel.setLabeledImageData(blankImage);
					}

				} else {
					itemDetailsModel.setLabeledImageData(blankImage);
				}
				// imagedata keeps the last lookup result across rows; an empty result from this
				// row's fallback lookup, or no lookup at all so far, falls back to the blank image
				// here.
				if (imagedata.length() == 0) {
					itemDetailsModel.setLabeledImageData(blankImage);
				}

				itemDetailsModel.setSubCategoryCode((Integer) itemEle[38]);
				itemDetailsModel.setSubCategoryName(itemEle[39].toString());
				itemDetailsModel.setItemNarration(itemEle[40].toString());
				itemDetailsModel.setUrdPurchaseType(itemEle[41].toString());
				itemDetailsModel.setOrderItemType(itemEle[42].toString());
				// Order settled weight and gross weight are scaled to three decimals without
				// rounding, so a fourth decimal makes setScale throw.
				itemDetailsModel.setOrderSettledWeight(new BigDecimal(itemEle[43].toString()).setScale(3));
				itemDetailsModel.setRngGrossWt(new BigDecimal(itemEle[44].toString()).setScale(3));
				itemDetailsModel.setOrderNoItem(itemEle[45].toString());
				itemDetailsModel.setOrderItem(itemEle[46].toString());
				itemDetailsModel.setOrderDeliveryDate(itemEle[47].toString());
				itemDetailsModel.setDiamondUrdDiscount(new BigDecimal(itemEle[48].toString()).setScale(2));
				itemDetailsModel.setUrdRefSaleBillNo(itemEle[49].toString());
				// Alloy weight and deduction are stored at the scale the database returned, with
				// no rescaling.
				itemDetailsModel.setAlloyWeight(new BigDecimal(itemEle[50].toString()));
				itemDetailsModel.setDeliveryNoteNo(itemEle[51].toString());
				itemDetailsModel.setSubContracterIssueDocNo(itemEle[52].toString());
				itemDetailsModel.setDeduction(new BigDecimal(itemEle[53].toString()));
				itemDetailsModel.setChargableWeight(new BigDecimal(itemEle[54].toString()).setScale(3, RoundingMode.HALF_UP));
				// Valuation method and item type come from item master fields 26 and 6, with 0
				// when the item has no such entry; they drive the rate and gold price logic
				// further down.
				itemDetailsModel.setItemValuationMethod((Integer) itemEle[55]);
				itemDetailsModel.setItemType((Integer) itemEle[56]);
				itemDetailsModel.setEmployeeId(itemEle[57].toString());
				itemDetailsModel.setPrintAs(itemEle[58].toString());
				// an empty value leaves the purity percentage unset
				if (itemEle[59].toString().length() > 0) {
					itemDetailsModel.setPurityPercentage(new BigDecimal(itemEle[59].toString().trim()));
				}
				// The estimated fine weight is trimmed, then rounded up to three decimals: 4.1231
				// becomes 4.124.
				if (itemEle[60].toString() != null && itemEle[60].toString().length() > 0) {
					itemDetailsModel.setEstimatedFineWt(
							new BigDecimal(itemEle[60].toString().trim()).setScale(3, RoundingMode.UP));
				}
				if (itemEle[61].toString() != null && itemEle[61].toString().length() > 0) {
					itemDetailsModel.setSupplierEntryCode(itemEle[61].toString());
				}
				if (itemEle[62].toString() != null && itemEle[62].toString().length() > 0) {
					// Total GST amount at two decimals; an empty value leaves it unset, and more
					// than two decimals makes setScale throw.
					itemDetailsModel.setTotalGstAmt(new BigDecimal(itemEle[62].toString()).setScale(2));

				}
				if (itemEle[63].toString() != null && itemEle[63].toString().length() > 0) {
					// The GST lookup text is a comma-separated list of percent:amount pairs; the
					// first pair fills SGST, the second CGST, the third IGST, and any further
					// pairs are ignored. Each pair must contain a colon, or reading temp[1]
					// throws. For 9.00:45.00,9.00:45.00 the SGST gets 9.00 and 45.00 and the CGST
					// 9.000 and 45.00.
					String[] gstPercentage = itemEle[63].toString().split(",");
					int taxindex = 0;
					for (String string : gstPercentage) {
						String temp[] = string.split(":");
						if (taxindex == 0) {
							// A four-character percent such as 1.50 or 12.5 is scaled to two
							// decimals, any other length to three; a percent with more decimals
							// than its target scale makes setScale throw.
							if (temp[0] != null && temp[0].length() == 4) {
								itemDetailsModel.setSGSTPercentage(new BigDecimal(temp[0]).setScale(2));
								itemDetailsModel.setSGSTAmount(new BigDecimal(temp[1]).setScale(2));
							} else {
								itemDetailsModel.setSGSTPercentage(new BigDecimal(temp[0]).setScale(3));
								itemDetailsModel.setSGSTAmount(new BigDecimal(temp[1]).setScale(2));
							}
						} else if (taxindex == 1) {
							if (temp[0] != null && temp[0].length() == 4) {
								itemDetailsModel.setCGSTPercentage(new BigDecimal(temp[0]).setScale(3));
								itemDetailsModel.setCGSTAmount(new BigDecimal(temp[1]).setScale(2));
							} else {
								itemDetailsModel.setCGSTPercentage(new BigDecimal(temp[0]).setScale(3));
								itemDetailsModel.setCGSTAmount(new BigDecimal(temp[1]).setScale(2));
							}
						} else if (taxindex == 2) {
							if (temp[0] != null && temp[0].length() == 4) {
								itemDetailsModel.setIGSTPercentage(new BigDecimal(temp[0]).setScale(2));
								itemDetailsModel.setIGSTAmount(new BigDecimal(temp[1]).setScale(2));
							} else {
								itemDetailsModel.setIGSTPercentage(new BigDecimal(temp[0]).setScale(3));
								itemDetailsModel.setIGSTAmount(new BigDecimal(temp[1]).setScale(2));
							}
						}
						taxindex++;
					}
				}
				if (itemEle[64].toString() != null && itemEle[64].toString().length() > 0) {
					// The HSN text must be an integer string, or parseInt throws
					// NumberFormatException.
					itemDetailsModel.setHSNCode(Integer.parseInt(itemEle[64].toString()));
				}
				if (itemEle[66].toString() != null && itemEle[66].toString().length() > 0) {
					itemDetailsModel.setRNG(itemEle[66].toString());
				}
				if (itemEle[67].toString() != null) {
					itemDetailsModel.setRngStoneWt(new BigDecimal(itemEle[67].toString()).setScale(3));
				}
				if (itemEle[68].toString() != null) {
					itemDetailsModel.setRngNetWt(new BigDecimal(itemEle[68].toString()).setScale(3));
				}
				if (itemEle[69].toString() != null) {
					itemDetailsModel.setRngPcs(Integer.parseInt(itemEle[69].toString()));
				}
				if (itemEle[70].toString() != null) {
					// Stone pieces are scaled to zero decimals without rounding, so a fractional
					// count throws here.
					itemDetailsModel.setRngStonePcs(new BigDecimal(itemEle[70].toString()).setScale(0));
				}
				if (itemEle[72].toString() != null) {
					itemDetailsModel.setChargableNetWeight(new BigDecimal(itemEle[72].toString()).setScale(3));
				}
				if (itemEle[73].toString() != null) {
					itemDetailsModel.setSalesReturnDiscount(new BigDecimal(itemEle[73].toString()).setScale(2));
				}
				if (itemEle[74].toString() != null) {
					itemDetailsModel.setItemDescription(itemEle[74].toString());
				}
				if (itemEle[75].toString() != null) {
					itemDetailsModel.setProductClassificationGroup(itemEle[75].toString());
				}
				if (itemEle[76].toString() != null) {
					itemDetailsModel.setUrdRate(new BigDecimal(itemEle[76].toString()).setScale(2));
				}
				if (itemEle[77].toString() != null) {
					// The mark is set when the component 5034 value contains the digit 2 or 3
					// anywhere, so 2, 3 or 23 all print @ and other values print a blank.
					if ((itemEle[77].toString().contains("3")) || (itemEle[77].toString().contains("2"))) {
						itemDetailsModel.setLabelMark(" @ ");
					} else {
						itemDetailsModel.setLabelMark(" ");
					}
				}
				if (itemEle[78].toString() != null && itemEle[78].toString().length() > 0) {
					// Labour HSN comes from item master field 55 of the item held in document
					// field 216, and must parse as an integer when not empty.
					itemDetailsModel.setLabourHsn(Integer.parseInt(itemEle[78].toString()));
				}
				if (itemEle[79].toString() != null && itemEle[79].toString().length() > 0) {
					itemDetailsModel.setProductGroup(itemEle[79].toString());
				}
				if (itemEle[80].toString() != null) {
					itemDetailsModel.setOrnamentWeight(new BigDecimal(itemEle[80].toString()).setScale(3));
				}
				if (itemEle[81].toString() != null) {
					itemDetailsModel.setCalculatedFieldAmount(new BigDecimal(itemEle[81].toString()).setScale(2));
				}
				if (itemEle[82].toString() != null) {
					itemDetailsModel.setPurityDescription(itemEle[82].toString());
				}
				// An item whose weight type lookup is Gm, in any letter case, keeps its gross and
				// net weights in the gram fields; any other type is treated as carats.
				if (itemEle[83].toString() != null && itemEle[83].toString().equalsIgnoreCase("Gm")) {
					itemDetailsModel.setItemGrossWtInGm(new BigDecimal(itemEle[9].toString()).setScale(3));
					itemDetailsModel.setItemNetWtInGm(new BigDecimal(itemEle[10].toString()).setScale(3));
				} else {
					itemDetailsModel.setItemGrossWtInCt(new BigDecimal(itemEle[9].toString()).setScale(3));
					itemDetailsModel.setItemNetWtInCt(new BigDecimal(itemEle[10].toString()).setScale(3));
					BigDecimal ctToGmWt = BigDecimal.valueOf(00.00);
					BigDecimal carrat = BigDecimal.valueOf(00.00);
					// carat weight to grams: one carat is a fifth of a gram
					if (itemDetailsModel.getItemGrossWtInCt().compareTo(BigDecimal.ZERO) != 0) {
						// Dividing by 5 always ends in a finite decimal, so divide without a scale
						// cannot throw: 7.346 ct gives 1.4692, printed as 1.469.
						ctToGmWt = (itemDetailsModel.getItemGrossWtInCt().divide(new BigDecimal(5)))
								.setScale(3, RoundingMode.HALF_EVEN);
					}
					itemDetailsModel.setItemGrossWtInGm(ctToGmWt);
					// Net weight in grams is not converted for carat items; it is always set to
					// 0.000.
					itemDetailsModel.setItemNetWtInGm(BigDecimal.ZERO.setScale(3));
				}
				if (itemEle[84].toString() != null) {
					itemDetailsModel.setLineItemHsn(Integer.parseInt(itemEle[84].toString()));
				}
				// The frozen rate repeats the rate column expression and is only set when the
				// rate-freeze setting allowed it; otherwise the field is left unset.
				if (itemEle[85].toString() != null && showFreezeRate) {
					itemDetailsModel.setItemRateFreeze(
							new BigDecimal(itemEle[85].toString()).setScale(2, RoundingMode.HALF_EVEN));
				}
				if (itemEle[86].toString() != null) {
					itemDetailsModel.setInstallDocNo(itemEle[86].toString());
				}
				if (itemEle[87].toString() != null) {
					itemDetailsModel.setGainLossGrWt(
							new BigDecimal(itemEle[87].toString()).setScale(3, RoundingMode.HALF_EVEN));
				}
				if (itemEle[88].toString() != null) {
					itemDetailsModel.setGainLossNtWt(
							new BigDecimal(itemEle[88].toString()).setScale(3, RoundingMode.HALF_EVEN));
				}
				if (itemEle[89].toString() != null) {
					itemDetailsModel.setGainLossFineWt(
							new BigDecimal(itemEle[89].toString()).setScale(3, RoundingMode.HALF_EVEN));
				}
				if (itemEle[90].toString() != null) {
					itemDetailsModel.setDisplayChrNetWt(
							new BigDecimal(itemEle[90].toString()).setScale(3, RoundingMode.HALF_EVEN));
				}
				if (itemEle[91].toString() != null) {
					// Taxable value is rounded up to two decimals, like the item amount.
					itemDetailsModel.setTaxableValue(new BigDecimal(itemEle[91].toString()).setScale(2, RoundingMode.UP));
				}

				if (flagMap.containsKey("metalAmt")) {
					// valueOf of the double 0.0 gives 0.0 at scale 1, so lines with a zero rate
					// print 0.0 rather than 0.00.
					BigDecimal metalAmount = BigDecimal.valueOf(00.00);
					// Labour charges are taken from the model if set, else zero: rate 5000.00
					// times net weight 10.000 plus nothing gives 50000.00.
					if (itemDetailsModel.getItemNetWt() != null && itemDetailsModel.getItemRate() != null
							&& itemDetailsModel.getItemRate().compareTo(BigDecimal.ZERO) != 0) {
						BigDecimal labourCharges = BigDecimal.ZERO;
						if (itemDetailsModel.getLabourCharges() != null) {
							labourCharges = itemDetailsModel.getLabourCharges();
						}
						metalAmount = (itemDetailsModel.getItemRate().multiply(itemDetailsModel.getItemNetWt()))
								.add(labourCharges).setScale(2, RoundingMode.HALF_EVEN);
					}
					itemDetailsModel.setMetalAmt(metalAmount);
				}

				// Same per-ten rule as the voucher branch, but the result keeps the scale of the
				// multiplication instead of being set to two decimals.
				if (itemDetailsModel.getItemValuationMethod() == 2
						&& (itemDetailsModel.getItemType() == 1 || itemDetailsModel.getItemType() == 2
								|| itemDetailsModel.getItemType() == 3)) {
					itemDetailsModel.setItemRatePerTenGram(itemDetailsModel.getItemRate().multiply(BigDecimal.TEN));

				} else {
					itemDetailsModel.setItemRatePerTenGram(itemDetailsModel.getItemRate());
				}
				// gold price is the item amount for valuation method 1, otherwise weight times rate
				BigDecimal itemGoldPrice = BigDecimal.ZERO;
				BigDecimal amounttWithLabCharge = BigDecimal.ZERO;

				// For other methods the first positive weight wins: chargeable net weight, then
				// chargeable weight, then net weight, each times the rate. Only the net weight
				// product is rounded up to two decimals here.
				if (itemDetailsModel.getItemValuationMethod() == 1) {
					itemGoldPrice = itemDetailsModel.getItemAmount();
				} else {

					if (itemDetailsModel.getChargableNetWeight().compareTo(BigDecimal.ZERO) > 0) {
						itemGoldPrice = itemDetailsModel.getChargableNetWeight().multiply(itemDetailsModel.getItemRate());
					} else if (itemDetailsModel.getChargableWeight().compareTo(BigDecimal.ZERO) > 0) {
						itemGoldPrice = itemDetailsModel.getChargableWeight().multiply(itemDetailsModel.getItemRate());
					} else {
						itemGoldPrice = itemDetailsModel.getItemNetWt().multiply(itemDetailsModel.getItemRate())
								.setScale(2, RoundingMode.UP);
					}

				}

				// The printed gold price is rounded up to a whole number: 3.333 times 100.00 gives
				// 333.30000, printed as 334.
				itemDetailsModel.setGoldPrice(itemGoldPrice.setScale(0, RoundingMode.UP));
				// The amount with labour uses the unrounded gold price, so it can differ from the
				// printed gold price plus making charges by up to one unit.
				amounttWithLabCharge = itemGoldPrice.add(itemDetailsModel.getItemMakingCharges());
				itemDetailsModel.setItemAmtWithLabCharge(amounttWithLabCharge);

				// Adds the stone amount to the whole-number gold price, so 334 plus 120.50 gives
				// 454.50.
				itemDetailsModel.setItemGoldPriceWithStoneAmount(
						itemDetailsModel.getGoldPrice().add(itemDetailsModel.getTotalStoneAmount()));
				itemDetailsModel.setItemGoldPriceWithStoneAmount(
						itemDetailsModel.getItemGoldPriceWithStoneAmount().setScale(2));

				if (itemDetailsModel.getTotalStoneAmount() != null && itemDetailsModel.getItemAmount() != null
						&& itemDetailsModel.getItemNetWt() != null
						&& itemDetailsModel.getItemNetWt().compareTo(BigDecimal.ZERO) != 0) {

					// Same formula as the voucher branch, but rounded up rather than half-even:
					// 950.00 over 3.000 gives 316.67 in both, while 950.00 over 7.000 gives 135.72
					// here.
					BigDecimal urdRatePerPurity = itemDetailsModel.getItemAmount()
							.subtract(itemDetailsModel.getTotalStoneAmount()
									.subtract(itemDetailsModel.getItemMakingCharges()))
							.divide(itemDetailsModel.getItemNetWt(), 2, RoundingMode.UP);
					itemDetailsModel.setUrdRatePerPurity(urdRatePerPurity);
				}

				// An empty service-charge list leaves all wastage and labour fields untouched,
				// which is not the same as the zeros written below.
				if (!serviceChargesDetailsModelList.isEmpty()) {
					for (ServiceChargesDetailsModel serviceChargesDetailsModel : serviceChargesDetailsModelList) {

						// Each entry that does not match resets the charge fields to zero, until a
						// matching entry overwrites them and break stops the scan; a line with no
						// matching entry ends with all zeros.
						if (itemDetailsModel.getLineItemNo() == serviceChargesDetailsModel.getLineItemNo()) {
							itemDetailsModel
									.setWastageAmount(serviceChargesDetailsModel.getWastageAmount().setScale(2));
							itemDetailsModel.setWastageCalculationType(
									serviceChargesDetailsModel.getWastageCalculationType());
							itemDetailsModel
									.setWastageAmount(serviceChargesDetailsModel.getWastageAmount().setScale(2));
							itemDetailsModel.setWastageCalculationTypeCode(
									serviceChargesDetailsModel.getWastageCalculationTypeCode());
							itemDetailsModel
									.setWastagePercentage(serviceChargesDetailsModel.getWastagePercentage().setScale(3));
							itemDetailsModel
									.setWastageWeight(serviceChargesDetailsModel.getWastageWeight().setScale(3));
							itemDetailsModel.setMakingType(serviceChargesDetailsModel.getMakingType());
							itemDetailsModel.setMakingTypeCode(serviceChargesDetailsModel.getMakingTypeCode());
							itemDetailsModel.setLabourCalcutationTypeCode(
									serviceChargesDetailsModel.getLabourCalcutationTypeCode());
							itemDetailsModel
									.setLabourCharges(serviceChargesDetailsModel.getLabourCharges().setScale(2));
							itemDetailsModel.setLabourChargesRate(
									serviceChargesDetailsModel.getLabourChargesRate().setScale(2));
							itemDetailsModel.setLabourType(serviceChargesDetailsModel.getLabourType());
							itemDetailsModel
									.setOtherCharges(serviceChargesDetailsModel.getOtherCharges().setScale(2));
							itemDetailsModel.setTut(serviceChargesDetailsModel.getTut().setScale(3));
							itemDetailsModel.setFranchaiseeWastagePercentage(
									serviceChargesDetailsModel.getFranchaiseeWastagePercentage().setScale(3));
							itemDetailsModel.setFranchaiseeLabourCharges(
									serviceChargesDetailsModel.getFranchaiseeLabourCharges().setScale(2));
							itemDetailsModel.setFranchaiseeOtherCharges(
									serviceChargesDetailsModel.getFranchaiseeOtherCharges().setScale(2));
							itemDetailsModel.setFranchaiseeWastageAmount(
									serviceChargesDetailsModel.getFranchaiseeWastageAmount().setScale(2));
							itemDetailsModel.setFranchaiseeLabourRate(
									serviceChargesDetailsModel.getFranchaiseeLabourRate().setScale(2));

							break;
						} else {
							// Weights and percentages reset to 0.000 and amounts to 0.00, so the
							// report prints the same scales as for a matched line.
							BigDecimal zeroWt = new BigDecimal("0.000");
							BigDecimal zeroAmount = new BigDecimal("0.00");

							itemDetailsModel.setWastageAmount(zeroAmount);
							itemDetailsModel.setWastageCalculationType("");
							itemDetailsModel.setWastageCalculationTypeCode(0);
							itemDetailsModel.setWastagePercentage(zeroWt);
							itemDetailsModel.setWastageWeight(zeroWt);
							itemDetailsModel.setMakingType("");
							itemDetailsModel.setMakingTypeCode(0);
							itemDetailsModel.setLabourCalcutationTypeCode(0);

							itemDetailsModel.setLabourCharges(zeroAmount);
							itemDetailsModel.setLabourChargesRate(zeroAmount);
							itemDetailsModel.setLabourType("");
							itemDetailsModel.setOtherCharges(zeroAmount);
							itemDetailsModel.setTut(zeroWt);
							itemDetailsModel.setFranchaiseeWastagePercentage(zeroWt);
							itemDetailsModel.setFranchaiseeLabourCharges(zeroWt);
							itemDetailsModel.setFranchaiseeOtherCharges(zeroWt);
							itemDetailsModel.setFranchaiseeLabourRate(zeroAmount);
						}
					}
					// The entry with line number 0 carries the document's total TUT; this scan
					// runs for every row and writes the same value each time.
					for (ServiceChargesDetailsModel serviceChargesDetailsModel : serviceChargesDetailsModelList) {

						if (serviceChargesDetailsModel.getLineItemNo() == 0
								&& serviceChargesDetailsModel.getTut() != null) {
							reportDataBean.setTotalTut(serviceChargesDetailsModel.getTut().setScale(3));
						}
					}
				}

				// Records whether any stone-detail entry matched this line, so that the zero
				// defaults below apply only to unmatched lines.
				Boolean isUpdatedDiaDetails = false;
				if (!itemDetailList.isEmpty()) {
					// There is no break, so if several entries share this line number the last one
					// wins. Entries with line number 0 are document totals and are handled after
					// the loop.
					for (ItemDetails itemDetail : itemDetailList) {
						if (itemDetailsModel.getLineItemNo() == itemDetail.getLineItemNo()) {
							itemDetailsModel.setDiamondPcs(itemDetail.getDiamondPcs());
							itemDetailsModel.setDiamondWeight(itemDetail.getDiamondWeight().setScale(3));
							itemDetailsModel.setDiamondAmount(itemDetail.getDiamondAmount().setScale(2));
							itemDetailsModel.setColourStonePcs(itemDetail.getColourStonePcs());
							itemDetailsModel.setColourStoneWeight(itemDetail.getColourStoneWeight().setScale(3));
							itemDetailsModel.setColourStoneAmount(itemDetail.getColourStoneAmount().setScale(2));

							itemDetailsModel.setDiamondWtInGm(itemDetail.getTotalDiamondWeightInGm().setScale(3));
							itemDetailsModel.setDiamondWtInCt(itemDetail.getTotalDiamondWeightInCt().setScale(3));
							itemDetailsModel.setColorStoneWtInGm(itemDetail.getTotalStoneWeightInGm().setScale(3));
							itemDetailsModel.setColorStoneWtInCt(itemDetail.getTotalStoneWeightInCt().setScale(3));
							itemDetailsModel.setPreciousStonePcs(itemDetail.getPreciousStonePcs());
							itemDetailsModel.setPreciousStoneWeight(itemDetail.getPreciousStoneWeight().setScale(3));
							itemDetailsModel.setPreciousStoneAmt(itemDetail.getPreciousStoneAmount().setScale(2));
							itemDetailsModel.setOtherStonePcs(itemDetail.getOtherStonePcs());
							itemDetailsModel.setOtherStoneWeight(itemDetail.getOtherStoneWeight().setScale(3));
							itemDetailsModel.setOtherStoneAmt(itemDetail.getOtherStoneAmount().setScale(2));
							itemDetailsModel.setOtherStoneWtInCt(itemDetail.getTotOtherStoneWtInCt().setScale(3));
							itemDetailsModel.setOtherStoneWtInGm(itemDetail.getTotOtherStoneWtInGm().setScale(3));
							itemDetailsModel.setPreciousStoneWtInCt(itemDetail.getTotPreciousStoneWtInCt().setScale(3));
							itemDetailsModel.setPreciousStoneWtInGm(itemDetail.getTotPreciousStoneWtInGm().setScale(3));
							isUpdatedDiaDetails = true;
						}
					}
				}
				// Only the weight fields that are still null are defaulted to 0.000; piece counts
				// and amounts of unmatched lines are left unset.
				if (!isUpdatedDiaDetails) {
					if (itemDetailsModel.getDiamondWtInGm() == null) {
						itemDetailsModel.setDiamondWtInGm(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getDiamondWtInCt() == null) {
						itemDetailsModel.setDiamondWtInCt(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getColorStoneWtInGm() == null) {
						itemDetailsModel.setColorStoneWtInGm(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getColorStoneWtInCt() == null) {
						itemDetailsModel.setColorStoneWtInCt(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getOtherStoneWtInCt() == null) {
						itemDetailsModel.setOtherStoneWtInCt(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getOtherStoneWtInGm() == null) {
						itemDetailsModel.setOtherStoneWtInGm(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getPreciousStoneWtInCt() == null) {
						itemDetailsModel.setPreciousStoneWtInCt(BigDecimal.ZERO.setScale(3));
					}
					if (itemDetailsModel.getPreciousStoneWtInGm() == null) {
						itemDetailsModel.setPreciousStoneWtInGm(BigDecimal.ZERO.setScale(3));
					}
				}
				itemDetailsModelList.add(itemDetailsModel);
			}
		}
		// Totals and the list itself are only written when at least one row was built; an empty
		// result leaves both the report bean totals and the model's item list as they were.
		if (!itemDetailsModelList.isEmpty()) {

			if (!serviceChargesDetailsModelList.isEmpty()) {
				for (ServiceChargesDetailsModel serviceChargesDetailsModel : serviceChargesDetailsModelList) {
					// The line number 0 entry holds the document totals for labour, wastage and
					// other charges.
					if (serviceChargesDetailsModel.getLineItemNo() == 0) {

						reportDataBean.setTotalLabourCharges(serviceChargesDetailsModel.getLabourCharges().setScale(2));
						reportDataBean.setTotalWastageAmount(serviceChargesDetailsModel.getWastageAmount().setScale(2));
						reportDataBean.setTotalOtherCharges(serviceChargesDetailsModel.getOtherCharges().setScale(2));
					}
				}
			}

			if (!itemDetailList.isEmpty()) {
				for (ItemDetails itemDetail : itemDetailList) {
					// The line number 0 stone entry supplies document totals for diamond, colour,
					// precious and other stones, with weights at three decimals and amounts at
					// two.
					if (itemDetail.getLineItemNo() == 0) {
						reportDataBean.setTotalColourStoneAmount(itemDetail.getColourStoneAmount().setScale(2));
						reportDataBean.setTotalColourStonePcs(itemDetail.getColourStonePcs());
						reportDataBean.setTotalColourStoneWeight(itemDetail.getColourStoneWeight().setScale(3));
						reportDataBean.setTotalDiamondAmount(itemDetail.getDiamondAmount().setScale(2));
						reportDataBean.setTotalDiamondPcs(itemDetail.getDiamondPcs());
						reportDataBean.setTotalDiamondWeight(itemDetail.getDiamondWeight().setScale(3));
						reportDataBean.setTotOtherStoneAmt(itemDetail.getOtherStoneAmount().setScale(2));
						reportDataBean.setTotOtherStoneWt(itemDetail.getOtherStoneWeight().setScale(3));
						reportDataBean.setTotOtherStonePcs(itemDetail.getOtherStonePcs());
						reportDataBean.setTotPreciousStoneAmt(itemDetail.getPreciousStoneAmount().setScale(2));
						reportDataBean.setTotPreciousStoneWt(itemDetail.getPreciousStoneWeight().setScale(3));
						reportDataBean.setTotPreciousStonePcs(itemDetail.getPreciousStonePcs());
					}
				}
			}
			// The redemption service returns the list that is finally stored, so it may add, drop
			// or change rows after all the per-row work above.
			itemDetailsModelList = orderRedumptionService.orderRedumptionDetails(documentOwnCode, lineItemBlockNo,
					itemDetailsModelList);
			documentFieldModel.setItemsList(itemDetailsModelList);
		}

	}

	/**
	 * Finds the first attachment whose search string is the barcode followed by th within the
	 * given module, and returns its bytes as MIME Base64 text. Returns an empty string when
	 * nothing matches, which callers turn into the blank image. A read failure is printed and
	 * rethrown wrapped in the application's exception type.
	 */
	private String getLabeledImageData(int moduleCode, String barCode) {

		String asB64 = "";
		TextSerch t = new TextSerch();
		t.setSearchStr(barCode + "th");
		List<Integer> list1 = new ArrayList<>();
		list1.add(moduleCode);
		t.setModule(list1);

		// Restricts the search to attachments; only the first file of the result is used, whatever
		// its order.
		t.setAttachment(true);
		List<GridFSDBFile> fileList = labeledImageService.getAllFileAttachments(t);
		if (fileList.isEmpty()) {
			return asB64;
		}
		GridFSDBFile file = fileList.get(0);
		if (file != null) {
			byte[] fileBytes;
			try {
				fileBytes = IOUtils.toByteArray(file.getInputStream());
				// The MIME encoder breaks the text into lines of 76 characters with CRLF
				// separators, unlike the basic Base64 encoder.
				asB64 = Base64.getMimeEncoder().encodeToString(fileBytes);
			} catch (IOException e) {
				e.printStackTrace();
				throw new AcmeException(e.toString());
			}

		}

		return asB64;
	}

}
