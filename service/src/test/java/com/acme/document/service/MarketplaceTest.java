/*
 * Drives the marketplace jobs against an HTTP server at STAND_IN, which plays the marketplace API.
 * The test fills its data through /market/_seed and reads the requests it received back through
 * /_requests. Before each test, the integration settings row is pointed at that server. Tests then
 * seed database rows through sql, seed marketplace orders, call a service and check the outcome
 * either through the returned maps or by reading tables with one. Every order, channel, SKU and
 * barcode carries a System.nanoTime() suffix, so tests never match each other's rows. orders
 * builds the shared order and SCM item fixture used by the fulfillable, transfer and
 * purchase-order tests.
 */
package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.AcmeException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.List;
import java.util.Arrays;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The marketplace jobs against the HTTP stand-in's marketplace API. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MarketplaceTest {

	/**
	 * Base address of the HTTP server; it is used both for the integration settings and for direct
	 * seeding and request-log calls.
	 */
	static final String STAND_IN = "http://127.0.0.1:8089";

	@Autowired
	private ImportUniCommerceDetailsService importService;
	@Autowired
	private InventoryUploadService inventoryUploadService;
	@Autowired
	private SalesBillGenerationService salesBillService;
	@Autowired
	private StockTransferForEcomService stockTransferService;
	@Autowired
	private PoGenerationService poService;
	@Autowired
	private PoModuleService poModule;
	@Autowired
	private DocumentGenericService generic;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Before
	public void theMarketplaceIsTheStandIn() throws Exception {
		// REPLACE overwrites master 1 each time, which also restores the password that earlier
		// tests change.
		sql("REPLACE INTO ecom_integration_details (MasterCode, DummyUrl, ProductionUrl, Username, Password) VALUES (1,?,?,?,?)",
				STAND_IN + "/market", STAND_IN + "/market", "shop", "secret");
	}

	/**
	 * Two rows of one order are seeded; only the DISPATCHED one may pass the status filter, and
	 * only the three requested columns appear.
	 */
	@Test
	public void anExportJobGivesTheFileOfTheMatchingOrders() throws Exception {
		String order = "SO" + System.nanoTime();
		http("/market/_seed", "{\"exportJobTypeName\":\"Sale Orders\",\"rows\":[{\"code\":\"1\",\"saleOrderCode\":\"" + order
				+ "\",\"status\":\"DISPATCHED\",\"subtotal\":\"250\"},{\"code\":\"2\",\"saleOrderCode\":\"" + order
				+ "\",\"status\":\"CREATED\",\"subtotal\":\"90\"}]}");
		// The service returns a URL to the exported file rather than its content.
		String filePath = importService.createJobForOrders("{\"exportJobTypeName\":\"Sale Orders\",\"exportColums\":[\"code\",\"saleOrderCode\",\"subtotal\"],"
				+ "\"exportFilters\":[{\"id\":\"status\",\"selectedValues\":[\"DISPATCHED\"]}]}", LocalDate.now());
		// The \A delimiter makes Scanner return the whole stream as a single token.
		String csv = new Scanner(new URL(filePath).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(csv, csv.startsWith("code,saleOrderCode,subtotal\n"));
		assertTrue(csv, csv.contains("1," + order + ",250\n"));
		assertTrue(csv, !csv.contains("2," + order));

		// A request without exportColums must fail with a NullPointerException.
		try {
			importService.createJobForOrders("{\"exportJobTypeName\":\"Sale Orders\"}", LocalDate.now());
			fail("an export without columns");
		} catch (NullPointerException e) {
			// the API answers without a jobCode, which the caller reads unchecked
		}
	}

	@Test
	public void aWrongLoginIsRefusedWhenTheTokenIsRenewed() throws Exception {
		// An empty password makes the token request fail, and the service must raise AcmeException
		// with the server's message.
		sql("UPDATE ecom_integration_details SET Password=''");
		try {
			// A date offset by nanoTime is one that earlier runs did not use for this call.
			importService.createJobForOrders("{}", LocalDate.now().plusDays(1 + System.nanoTime() % 1000));
			fail("a login without password");
		} catch (AcmeException e) {
			assertEquals("Authorization required", e.getMessage());
		}
	}

	/**
	 * The password contains & and +, which must be percent-encoded exactly once in the token
	 * query: &→%26 and +→%2B, with no second encoding such as %2526.
	 */
	@Test
	public void aPasswordWithReservedCharactersReachesTheMarketplaceOnceAsGiven() throws Exception {
		String password = "s&e+" + System.nanoTime();
		sql("UPDATE ecom_integration_details SET Password=?", password);
		importService.createJobForOrders("{\"exportJobTypeName\":\"Sale Orders\",\"exportColums\":[\"code\"]}", LocalDate.now().plusDays(1 + System.nanoTime() % 100000));
		String log = http("/_requests", null);
		// Cuts the log at the last token request, which belongs to this test's call.
		log = log.substring(log.lastIndexOf("/market/oauth/token"));
		// The offset of 10 skips the literal "query": " (ten characters), so the substring is the
		// bare query value.
		assertEquals("grant_type=password&client_id=YOUR_CLIENT_ID&username=shop&password=" + password.replace("&", "%26").replace("+", "%2B"),
				log.substring(log.indexOf("\"query\": \"") + 10, log.indexOf("\", \"body\"")));
	}

	@Test
	public void theStockToUploadIsAdjustedOnTheMarketplace() throws Exception {
		String sku = "SKU" + System.nanoTime();
		// Quantity 7 with REPLACE adjustment; the test then looks for this SKU among the requests
		// the server recorded.
		sql("INSERT INTO ecom_inventory (AdjustmentType, FacilityCode, InventoryType, ItemSku, Quantity, ShelfCode) VALUES ('REPLACE','F1','GOOD_INVENTORY',?,7,'S1')", sku);
		try {
			assertTrue(inventoryUploadService.uploadInvStk(LocalDate.now()).getResCol().contains("Stock has been successfully updated"));
			String log = http("/_requests", null);
			assertTrue(log.contains("\"itemSKU\": \"" + sku + "\""));
		} finally {
			sql("DELETE FROM ecom_inventory WHERE ItemSku=?", sku);
		}
	}

	/**
	 * Only the local row's item code I1 matches a seeded item; I0 shares the order but must not
	 * count towards the amount.
	 */
	@Test
	public void aDispatchedOrderTakesTheMarketplaceAmountsAndAwaitsItsBill() throws Exception {
		long n = System.nanoTime();
		String order = "SO" + n, channel = "CH" + n, barcode = "B" + n;
		sql("INSERT INTO ecom_main (compCode, tenantCode, ourStatus, barcode, channel, amount, shippingCharges, discount, salesOrderCode, salesOrderItemCode, designNo) VALUES (1,1,'dispatched',?,?,1,0,0,?,'I1','D1')", barcode, channel, order);
		// Stock transfer is marked complete and the bill is not, which is the state the bill
		// service looks for.
		sql("INSERT INTO ecom_items_tracking (CompCode, TenantCode, EcomMainOwncode, IsSalesBillComplete, IsStkTransferComplete) SELECT 1,1,ownCode,0,1 FROM ecom_main WHERE salesOrderCode=?", order);
		http("/market/_seed", "{\"exportJobTypeName\":\"Sale Orders\",\"rows\":[{\"code\":\"I0\",\"saleOrderCode\":\"" + order + "\",\"channel\":\"" + channel
				+ "\",\"status\":\"DISPATCHED\",\"addedOn\":\"2026-01-01\",\"skuCode\":\"D1\",\"subtotal\":\"600\",\"discount\":\"\",\"shippingCharges\":\"\",\"category\":\"C\"},"
				+ "{\"code\":\"I1\",\"saleOrderCode\":\"" + order + "\",\"channel\":\"" + channel
				+ "\",\"status\":\"DISPATCHED\",\"addedOn\":\"2026-01-01\",\"skuCode\":\"D1\",\"subtotal\":\"600\",\"discount\":\"50\",\"shippingCharges\":\"40\",\"category\":\"C\"}]}");
		List<String> errors = new ArrayList<>();
		// The wide date range covers every seeded order, and the channel filter narrows it to this
		// test's row.
		List<Map<String, Object>> ready = salesBillService.getDispatchedOrders("2000-01-01", "2999-01-01", LocalDate.now(), channel, 1, 1, errors);
		assertEquals(errors.toString(), 1, ready.size());
		assertEquals(barcode, ready.get(0).get("barcode"));
		// The expected 590 comes from item I1: subtotal 600 − discount 50 + shipping 40.
		assertEquals(0, new BigDecimal("590").compareTo(salesBillService.getEcomAmount(Arrays.asList(barcode))));

		// An unknown channel gives an empty list and appends the not-ready message at the end of
		// the same errors list.
		assertTrue(salesBillService.getDispatchedOrders("2000-01-01", "2999-01-01", LocalDate.now(), "none" + n, 1, 1, errors).isEmpty());
		assertEquals("No any item for billing is ready.First go for stock transfer", errors.get(errors.size() - 1));
	}

	/** Order items of a fresh channel and SKU (known to SCM) in the status on the marketplace; gives channel, order and SKU. */
	private String[] orders(String status, String... items) throws Exception {
		// The same n feeds the names and, through code, the SCM keys, so the purchase-order test
		// can rebuild code from the channel.
		long n = System.nanoTime();
		int code = (int) (n % 100000000);
		String channel = "CH" + n, order = "SO" + n, sku = "SKU" + n;
		// Creates the SCM item (masterCode code, no = sku), links it to category code+1 and item
		// code+2, and gives it attribute colour with value red.
		sql("INSERT INTO scm.scm_item_master (compCode, masterCode, tenantCode, attributeSetCode, name, no) VALUES (1, ?, 1, 0, 'ring', ?)", code, sku);
		sql("INSERT INTO scm.scm_item_master_details (categoryCode, compCode, itemCode, scmItemCode, tenantCode) VALUES (?, 1, ?, ?, 1)", code + 1, code + 2, code);
		sql("INSERT INTO scm.attribute_master (tenantCode, masterCode, compCode, cancelFlag, dataType, entryMode, name) VALUES (1, ?, 1, 0, 0, 0, 'colour')", code);
		sql("INSERT INTO scm.attribute_purpose_details (tenantCode, purposeCode, compCode, attributeCode) VALUES (1, 3, 1, ?)", code);
		sql("INSERT INTO scm.scm_item_attribute_definition (`Option`, attributeCode, tenantCode, masterCode, compCode, cancelFlag, attributeValue) VALUES (1, ?, 1, ?, 1, 0, 'red')", code, code);
		StringBuilder rows = new StringBuilder();
		// Each item code becomes one order row. A leading E gives addedOn 2026-01-02 and an empty
		// shippingCharges, a leading X gives the unknown SKU none, and every other item gets
		// 2026-01-01, this SKU and shipping 40.
		for (String item : items)
			rows.append(rows.length() == 0 ? "" : ",").append("{\"code\":\"" + item + "\",\"saleOrderCode\":\"" + order + "\",\"channel\":\"" + channel + "\",\"status\":\""
					+ status + "\",\"addedOn\":\"2026-01-0" + (item.startsWith("E") ? 2 : 1) + "\",\"skuCode\":\"" + (item.startsWith("X") ? "none" : sku) + "\",\"itemTypeName\":\"Ring\",\"subtotal\":\"600\","
					+ "\"discount\":\"50\",\"shippingCharges\":\"" + (item.startsWith("E") ? "" : "40") + "\",\"category\":\"C\"}");
		http("/market/_seed", "{\"exportJobTypeName\":\"Sale Orders\",\"rows\":[" + rows + "]}");
		return new String[] { channel, order, sku };
	}

	/**
	 * Setting a barcode on a fulfillable item removes it from the transfer list and marks the
	 * transfer complete; deleting the barcode brings the item back.
	 */
	@Test
	public void aFulfillableOrderItemIsTransferredByBarcodeAndTheTransferIsUndone() throws Exception {
		String[] o = orders("FULFILLABLE", "I1", "X2");
		List<String> errors = new ArrayList<>();
		List<Map<String, Object>> stock = stockTransferService.getFullfilableStk("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors);
		// X2's SKU none has no SCM item, so it is reported and left out, which leaves only I1.
		assertEquals(Arrays.asList("SKU none not found"), errors);
		assertEquals(1, stock.size());
		assertEquals(o[2], stock.get(0).get("itemSkuCode"));
		// CREATE ordinal with barcode B<order> records the transfer for item I1.
		stockTransferService.updateBarcode(null, o[1], o[2], "I1", "B" + o[1], 1, 77, OperationType.CREATE.ordinal());
		errors.clear();
		assertTrue(stockTransferService.getFullfilableStk("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors).isEmpty());
		assertEquals("B" + o[1] + "|1", MarketplaceTest.one("SELECT CONCAT_WS('|', e.barcode, t.IsStkTransferComplete) FROM ecom_main e JOIN ecom_items_tracking t ON t.EcomMainOwncode = e.ownCode WHERE e.salesOrderCode = '" + o[1] + "'"));
		// The DELETE ordinal with a null barcode reverses the transfer, so the item is listed
		// again.
		stockTransferService.updateBarcode(null, o[1], o[2], "I1", null, 1, 77, OperationType.DELETE.ordinal());
		assertEquals(1, stockTransferService.getFullfilableStk("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors).size());
	}

	@Test
	public void aFulfillableOrderItemWithoutDiscountAndShippingChargesIsTakenWithZeros() throws Exception {
		// With no item codes, orders seeds an empty rows array; the next seed supplies one row
		// that omits discount and shippingCharges entirely.
		String[] o = orders("FULFILLABLE");
		http("/market/_seed", "{\"exportJobTypeName\":\"Sale Orders\",\"rows\":[{\"code\":\"I1\",\"saleOrderCode\":\"" + o[1] + "\",\"channel\":\"" + o[0]
				+ "\",\"status\":\"FULFILLABLE\",\"addedOn\":\"2026-01-01\",\"skuCode\":\"" + o[2] + "\",\"itemTypeName\":\"Ring\",\"subtotal\":\"600\",\"category\":\"C\"}]}");
		List<String> errors = new ArrayList<>();
		assertEquals(errors.toString(), 1, stockTransferService.getFullfilableStk("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors).size());
		// The missing fields are stored as 0.00 next to the 600.00 subtotal.
		assertEquals("600.00|0.00|0.00", MarketplaceTest.one("SELECT CONCAT_WS('|', amount, discount, shippingCharges) FROM ecom_main WHERE salesOrderCode = '" + o[1] + "'"));
	}

	/**
	 * Two unfulfillable items of one SKU merge into one design line. Extra quantity and a rate are
	 * then added before a PO is generated. A second generation finds nothing, and a separate
	 * requisition-based PO splits by item.
	 */
	@Test
	public void unfulfillableOrderItemsOfADesignBecomeOnePurchaseOrder() throws Exception {
		String[] o = orders("UNFULFILLABLE", "I1", "E2");
		List<String> errors = new ArrayList<>();
		// This call covers only I1's addedOn date and its result is ignored; the full-range call
		// after it must still return a single design line.
		poService.getPoDetails("2000-01-01", "2026-01-01", LocalDate.now(), o[0], 1, 1, errors);
		List<Map<String, Object>> designs = poService.getPoDetails("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors);
		assertEquals(errors.toString(), 1, designs.size());
		Map<String, Object> design = designs.get(0);
		// reqQty 2 counts both I1 and E2.
		assertEquals(o[2] + "|2", design.get("itemSkuCode") + "|" + design.get("reqQty"));
		// E2 was seeded with an empty shippingCharges, which is stored as 0.00.
		assertEquals("0.00", MarketplaceTest.one("SELECT shippingCharges FROM ecom_main WHERE salesOrderCode = '" + o[1] + "' AND salesOrderItemCode = 'E2'"));
		long track = ((Number) design.get("ecomPoTrackOwncode")).longValue();
		// Adds 3 to the tracked line at rate 1500, so the next query expects ReqQty 2 + AddQty 3 =
		// 5.
		poService.updateAddQtyDetails(o[1], o[2], (String) design.get("salesOrderItemCode"), 3, track, new BigDecimal("1500"));
		assertEquals("5|1500.00", MarketplaceTest.one("SELECT CONCAT_WS('|', t.ReqQty + t.AddQty, MAX(e.expectedPoRate)) FROM ecom_po_track t JOIN ecom_main e ON e.ecomPoTrackOwncode = t.OwnCode WHERE t.OwnCode = " + track));
		// Builds and saves a document master whose description matches the voucher master inserted
		// next, so the tag row below can find it.
		com.acme.document.core.persistence.document.DocMaster m = new com.acme.document.core.persistence.document.DocMaster();
		m.setTenantCode(1);
		m.setCompCode(1);
		m.setApplicationCode(1);
		m.setDocumentTemplateCode(63);
		m.setDescription("PO " + o[1]);
		m.setIsActive(true);
		m.setNoBranchPrefix(true);
		m.setDefaultSeries("PO");
		m = generic.save(m);
		// INSERT IGNORE keeps an existing voucher type with this OwnCode from failing the test.
		sql("INSERT IGNORE INTO voucher_type (OwnCode, AccountsEngineEffect, CrmEngineEffect, Description, HrEngineEffect, InventoryEngineEffect, ScmEngineEffect) VALUES (22, 0, 0, 'PurOrd', 0, 0, 1)");
		sql("INSERT INTO voucher_master (AcTypeCode, CompCode, IsConsolidated, ConsolidatedSeries, Description, LastNo, ShortName, Series, takeDocNoAsVouchNo, TenantCode, VoucherTypeCode)"
				+ " VALUES (0, 1, 0, 'PO', ?, 0, 'po', 'PO', 1, 1, 22)", m.getDescription());
		// Links the document master to the newest voucher master carrying its description, under
		// tag PurOrd.
		sql("INSERT INTO docmaster_voucher_tag (DocumentMasterCode, Tag, VoucherTypeCode, VoucherMasterCode) SELECT ?, 'PurOrd', 22, MAX(VoucherMasterCode) FROM voucher_master WHERE Description = ?",
				m.getDocumentMasterCode(), m.getDescription());
		Map<String, Object> request = new java.util.HashMap<>();
		request.put("docDate", new com.acme.common.core.utility.DateUtility().getLocalDateFormattedString(LocalDate.now()));
		request.put("locationCode", 1);
		request.put("docMasterCode", m.getDocumentMasterCode());
		request.put("flag", true);
		// With flag true the PO is generated from the tracked marketplace lines; the order line
		// must carry quantity 5, rate 1500 and the red attribute value.
		assertTrue(errors.toString(), poModule.generatePurchaseOrder(request, errors));
		assertEquals("5|1500|red", MarketplaceTest.one("SELECT CONCAT_WS('|', i.qtyInPacking, i.rate, s.attributeValue) FROM document.document_main d JOIN scm.order_main o ON o.documentOwnCode = d.OwnCode"
				+ " JOIN scm.order_item i ON i.orderMainOwnCode = o.ownCode JOIN scm.order_item_sub s ON s.orderItemOwnCode = i.ownCode JOIN ecom_po_track t ON t.DocumentOwnCode = d.OwnCode WHERE t.OwnCode = " + track));
		// Repeating the generation finds no supplier distribution and returns false with that
		// message.
		assertTrue(!poModule.generatePurchaseOrder(request, errors) && errors.contains("Supplier distribution Not Found for Generating Purchase Order"));
		assertTrue(poService.getPoDetails("2000-01-01", "2999-01-01", LocalDate.now(), o[0], 1, 1, errors).isEmpty());
		// The created-PO list must include this SKU with reqQty 5.
		assertTrue(((List<?>) poService.getCreatedPoDetails(errors).getData()).stream()
				.anyMatch(r -> ((Map<?, ?>) r).get("itemSkuCode").equals(o[2]) && new BigDecimal("5").compareTo((BigDecimal) ((Map<?, ?>) r).get("reqQty")) == 0));
		// Strips the CH prefix and repeats the modulo from orders, giving the same code as the SCM
		// item.
		int code = (int) (Long.parseLong(o[0].substring(2)) % 100000000);
		sql("INSERT INTO scm.po_requisition_main (ownCode, compCode, generationMode, itemGroup, parameter, seasonCode, status, supplierCode, tenantCode, userCode) VALUES (?, 1, 0, 0, 0, 0, 0, 0, 1, 0)", code);
		// Two requisition lines for SCM items code and code+1, with required 3 and 2, both for
		// supplier code+5.
		for (int i = 0; i < 2; i++)
			sql("INSERT INTO scm.po_requisition_details (requisitionOwnCode, scmItemCode, itemCode, categoryCode, branchCode, supplierCode, required, poGenerated) VALUES (?, ?, ?, ?, 1, ?, ?, 0)",
					code, code + i, code + 2, code + 1, code + 5, 3 - i);
		// flag false makes the generation use the requisition given by reqOwnCode.
		request.put("flag", false);
		request.put("reqOwnCode", code);
		assertTrue(errors.toString(), poModule.generatePurchaseOrder(request, errors));
		// Expects one order for supplier code+5 with item quantities 3,2 and matching tracking
		// quantities 3,2, ordered by line number.
		assertEquals("1|3,2|3,2", MarketplaceTest.one("SELECT CONCAT_WS('|', COUNT(DISTINCT o.ownCode), GROUP_CONCAT(i.qtyInPacking ORDER BY i.lineItemNo), GROUP_CONCAT(t.qtyInPacking ORDER BY t.lineItemNo))"
				+ " FROM scm.order_main o JOIN scm.order_item i ON i.orderMainOwnCode = o.ownCode JOIN scm.order_item_tracking t ON t.orderItemOwnCode = i.ownCode WHERE o.personCode = " + (code + 5)));
	}

	/**
	 * Opens the document database at its fixed address and returns the first column of the first
	 * row, or null when there is no row.
	 */
	static String one(String query) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); java.sql.ResultSet r = c.createStatement().executeQuery(query)) {
			return r.next() ? r.getString(1) : null;
		}
	}

	/**
	 * Same binding as in the other test class, but without changing sql_mode, so these statements
	 * run under the server's default mode.
	 */
	private void sql(String statement, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement s = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++)
				s.setObject(i + 1, values[i]);
			s.executeUpdate();
		}
	}

	/**
	 * A non-null body makes HttpURLConnection send a POST; with a null body the request is a GET.
	 */
	static String http(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(STAND_IN + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// The whole response body is read as one string; a status of 400 or above makes
		// getInputStream throw an IOException.
		try (InputStream in = c.getInputStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}
}
