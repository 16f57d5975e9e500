package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.acme.common.service.FTPFileSender;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Stock transfer from a CSV on FTP (P4.1): an empty file and an unknown sending location stop it; the file is removed. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class StockTransferCsvTest {

	private static final String HEADER = "SrNo,Item,LabelNo,Purity,StockTransferDate,ShortName,SelfBarCode,FromLocation,ToLocation\n";

	@Autowired
	private ImportStockTransferCSVService service;
	@Autowired
	private FTPFileSender ftp;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void anEmptyFileOrAnUnknownLocationIsReported() throws Exception {
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo, IsClientSideDataStorage, HasTreeFormat, IsServerSideForBrowse, IsStandardMaster)"
					+ " VALUES (1, 1, 1, 1, 20, 0, 0, 0, 1, 0, 'prime_master', 1, 'Location', 0, 0, 0, 0, 1, 0, 0, 0, 0)");
		}
		assertEquals(Arrays.asList("CSV file is Empty"), run(HEADER));
		assertEquals(Arrays.asList("From Location Not Found in CSV"), run(HEADER + "1,Ring,L1,22,01/12/2026,R,B1,Nowhere" + System.nanoTime() + ",Shop\n"));
	}

	private List<String> run(String csv) throws Exception {
		String name = "transfer" + System.nanoTime() + ".csv";
		ftp.upload("stockTransfer", csv.getBytes(), name, null);
		AutoStockTransferInputViewModel input = new AutoStockTransferInputViewModel();
		input.setFileName(name);
		List<String> messages = new ArrayList<>();
		service.getStockTransferDetailsFromCsv(input, messages);
		assertNull(ftp.download("stockTransfer", name, false));
		return messages;
	}
}
