package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.data.model.AcmeException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

/** The marketplace jobs (P4.10) against the HTTP stand-in's marketplace API. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class MarketplaceTest {

	static final String STAND_IN = "http://127.0.0.1:8089";

	@Autowired
	private ImportUniCommerceDetailsService importService;
	@Autowired
	private InventoryUploadService inventoryUploadService;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Before
	public void theMarketplaceIsTheStandIn() throws Exception {
		sql("REPLACE INTO ecom_integration_details (MasterCode, DummyUrl, ProductionUrl, Username, Password) VALUES (1,?,?,?,?)",
				STAND_IN + "/market", STAND_IN + "/market", "shop", "secret");
	}

	@Test
	public void anExportJobGivesTheFileOfTheMatchingOrders() throws Exception {
		String order = "SO" + System.nanoTime();
		http("/market/_seed", "{\"exportJobTypeName\":\"Sale Orders\",\"rows\":[{\"code\":\"1\",\"saleOrderCode\":\"" + order
				+ "\",\"status\":\"DISPATCHED\",\"subtotal\":\"250\"},{\"code\":\"2\",\"saleOrderCode\":\"" + order
				+ "\",\"status\":\"CREATED\",\"subtotal\":\"90\"}]}");
		String filePath = importService.createJobForOrders("{\"exportJobTypeName\":\"Sale Orders\",\"exportColums\":[\"code\",\"saleOrderCode\",\"subtotal\"],"
				+ "\"exportFilters\":[{\"id\":\"status\",\"selectedValues\":[\"DISPATCHED\"]}]}", LocalDate.now());
		String csv = new Scanner(new URL(filePath).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(csv, csv.startsWith("code,saleOrderCode,subtotal\n"));
		assertTrue(csv, csv.contains("1," + order + ",250\n"));
		assertTrue(csv, !csv.contains("2," + order));

		try {
			importService.createJobForOrders("{\"exportJobTypeName\":\"Sale Orders\"}", LocalDate.now());
			fail("an export without columns");
		} catch (NullPointerException e) {
			// the API answers without a jobCode, which the caller reads unchecked
		}
	}

	@Test
	public void aWrongLoginIsRefusedWhenTheTokenIsRenewed() throws Exception {
		sql("UPDATE ecom_integration_details SET Password=''");
		try {
			importService.createJobForOrders("{}", LocalDate.now().plusDays(1 + System.nanoTime() % 1000));
			fail("a login without password");
		} catch (AcmeException e) {
			assertEquals("Authorization required", e.getMessage());
		}
	}

	@Test
	public void theStockToUploadIsAdjustedOnTheMarketplace() throws Exception {
		String sku = "SKU" + System.nanoTime();
		sql("INSERT INTO ecom_inventory (AdjustmentType, FacilityCode, InventoryType, ItemSku, Quantity, ShelfCode) VALUES ('REPLACE','F1','GOOD_INVENTORY',?,7,'S1')", sku);
		try {
			assertTrue(inventoryUploadService.uploadInvStk(LocalDate.now()).getResCol().contains("Stock has been successfully updated"));
			String log = http("/_requests", null);
			assertTrue(log.contains("\"itemSKU\": \"" + sku + "\""));
		} finally {
			sql("DELETE FROM ecom_inventory WHERE ItemSku=?", sku);
		}
	}

	private void sql(String statement, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); PreparedStatement s = c.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++)
				s.setObject(i + 1, values[i]);
			s.executeUpdate();
		}
	}

	static String http(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(STAND_IN + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}
}
