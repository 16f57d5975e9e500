/*
 * Integration tests of CustomerService, which checks a new customer from the client API, searches
 * customers by field value, and turns a customer into prime master fields and a master view.
 * Before each test, the customer master (501) and the city master (3) are defined over JDBC with
 * their fields, and their null columns are filled with defaults. One test builds a PrimeMaster
 * from the service's field list and saves it through MasterService, then shows that the same
 * customer is refused as a duplicate and can be found by mobile number.
 */
package com.acme.document.service.nativeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.model.master.FieldNoDetails;
import com.acme.document.service.model.master.MasterViewModel;
import com.acme.document.service.StartedProgram;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Customers of the client API: the check of a new customer and the search. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CustomerCheckTest {

	@Autowired
	private CustomerService customerService;
	@Autowired
	private MasterService masterService;
	/**
	 * The JDBC URL of the document database is read from the JDBC_URL_FOR_DOCUMENT property.
	 */
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	/** Customers are the prime master 501. */
	@Before
	public void theCustomerMasterIsDefined() throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); Statement s = c.createStatement()) {
			// INSERT IGNORE leaves rows that already exist untouched, so this setup can run before
			// every test.
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo)"
					+ " VALUES (1, 501, 1, 1, 20, 0, 0, 0, 1, 0, 'prime_master', 1, 'Customer', 0, 0, 0, 0, 1)");
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo)"
					+ " VALUES (1, 3, 1, 1, 20, 0, 0, 0, 1, 0, 'secondary_master', 1, 'City', 0, 0, 0, 0, 1)");
			s.executeUpdate("INSERT IGNORE INTO master_field_definition (ApplicationCode, FieldNo, MasterType, TenantCode, FieldName) VALUES (1, 1, 3, 1, 'Name'),"
					+ " (1, 1, 501, 1, 'Name'), (1, 2, 501, 1, 'Address1'), (1, 3, 501, 1, 'Address2'), (1, 5, 501, 1, 'City'), (1, 8, 501, 1, 'Mobile')");
			// Flag columns left null by the inserts, or by older rows, are set to 0.
			s.executeUpdate("UPDATE master_definition SET IsClientSideDataStorage = COALESCE(IsClientSideDataStorage, 0), HasTreeFormat = COALESCE(HasTreeFormat, 0),"
					+ " IsServerSideForBrowse = COALESCE(IsServerSideForBrowse, 0), IsStandardMaster = COALESCE(IsStandardMaster, 0) WHERE TenantCode = 1 AND MasterType IN (3, 501)");
			String set = "";
			// The loop builds the SET clause, for example DataType = COALESCE(DataType, 0), for
			// each listed column.
			for (String column : "DataType EntryMode EntryStatus AddInFlatTable AllowNonAlphaNumericCharacter IndexRequired IsRequired CopyFromParent Fixed ColumnMerge DecimalPlaces EntrySequenceNo GroupSequenceNo FieldLength UIColumnNo ConfigurationLevel Width".split(" "))
				set += column + " = COALESCE(" + column + ", 0), ";
			// AllowDuplicates alone defaults to 1.
			s.executeUpdate("UPDATE master_field_definition SET " + set + "AllowDuplicates = COALESCE(AllowDuplicates, 1) WHERE TenantCode = 1 AND MasterType IN (3, 501)");
		}
	}

	@Test
	public void aNewCustomerPassesTheCheckAndAnIncompleteOneIsRefused() {
		CustomerInputVm customer = new CustomerInputVm();
		customer.setName("Asha " + System.nanoTime());
		customer.setMobileNo("98" + System.nanoTime() % 100000000);
		customer.setCity("Pune");
		// The greedy pattern removes everything up to the last colon and space, leaving only the
		// reason for the refusal.
		assertEquals("Customer State Cannot be Null or Empty", customerService.checkCustomer(customer, 1).getErrorMsg().replaceFirst(".*: ", ""));
		customer.setState("MH");
		// With the state given, the check passes with error code 0.
		assertEquals(0, customerService.checkCustomer(customer, 1).getErrorCode());
	}

	@Test
	public void anUnknownMobileFindsNoCustomer() {
		// A mobile number that no customer has gives error code 3.
		assertEquals(3, customerService.searchCustomer(1, 8, "00" + System.nanoTime()).getErrorCode());
	}

	/** The create action: check, fields (an unknown city becomes a city master), master view; the caller saves it; the same customer again is a duplicate. */
	@Test
	public void aCreatedCustomerIsFoundByMobileAndCannotBeCreatedTwice() {
		CustomerInputVm customer = new CustomerInputVm();
		customer.setName("Ravi " + System.nanoTime());
		customer.setMobileNo("97" + System.nanoTime() % 100000000);
		customer.setAddress1("12 Main Road");
		customer.setCity("Nashik" + System.nanoTime());
		customer.setState("MH");
		assertEquals(0, customerService.checkCustomer(customer, 1).getErrorCode());
		List<FieldNoDetails> fields = customerService.createFieldNoDetails(customer);
		// The master view provides the master type of the new record.
		MasterViewModel view = customerService.mapEntriesForMasterVm(customer, new MasterViewModel(), 1);
		PrimeMaster master = new PrimeMaster();
		master.setCompCode(1);
		master.setTenantCode(1);
		master.setMasterType(view.getMasterType());
		master.setDescription(customer.getName());
		List<PrimeMasterDetail> details = new ArrayList<>();
		for (FieldNoDetails field : fields) {
			PrimeMasterDetail detail = new PrimeMasterDetail();
			detail.setId(new PrimeMasterDetailId());
			detail.getId().setFieldNo(field.getFieldNo());
			// Each detail is written for type 501, and its value and lookup value come from the
			// service's field list.
			detail.setMasterType(501);
			detail.setCompCode(1);
			detail.setTenantCode(1);
			detail.setFieldValue(field.getFieldValue());
			detail.setFieldLookupValue(field.getLookupValue());
			details.add(detail);
		}
		master.setPrimeMasterDetail(details);
		List<String> errors = new ArrayList<>();
		// MasterService.add reports problems in errors, which the assertion prints.
		masterService.add(master, errors);
		assertTrue(errors.toString(), errors.isEmpty());

		// The saved customer checked again gives error code 2.
		assertEquals(2, customerService.checkCustomer(customer, 1).getErrorCode());
		// The search on field 8, the Mobile field, finds the saved customer by number.
		CustomerInputVm found = customerService.searchCustomer(1, 8, customer.getMobileNo()).getResult().get(0);
		// Name, city and first address line are compared as one joined string.
		assertEquals(customer.getName() + " " + customer.getCity() + " 12 Main Road", found.getName() + " " + found.getCity() + " " + found.getAddress1());
	}
}
