package com.acme.document.service.nativeclient;

import static org.junit.Assert.assertEquals;

import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.service.StartedProgram;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Customers of the client API (P15.1): the check of a new customer and the search. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CustomerCheckTest {

	@Autowired
	private CustomerService customerService;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	/** Customers are the prime master 501. */
	@Before
	public void theCustomerMasterIsDefined() throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo)"
					+ " VALUES (1, 501, 1, 1, 20, 0, 0, 0, 1, 0, 'prime_master', 1, 'Customer', 0, 0, 0, 0, 1)");
		}
	}

	@Test
	public void aNewCustomerPassesTheCheckAndAnIncompleteOneIsRefused() {
		CustomerInputVm customer = new CustomerInputVm();
		customer.setName("Asha " + System.nanoTime());
		customer.setMobileNo("98" + System.nanoTime() % 100000000);
		customer.setCity("Pune");
		assertEquals("Customer State Cannot be Null or Empty", customerService.checkCustomer(customer, 1).getErrorMsg().replaceFirst(".*: ", ""));
		customer.setState("MH");
		assertEquals(0, customerService.checkCustomer(customer, 1).getErrorCode());
	}

	@Test
	public void anUnknownMobileFindsNoCustomer() {
		assertEquals(3, customerService.searchCustomer(1, 8, "00" + System.nanoTime()).getErrorCode());
	}
}
