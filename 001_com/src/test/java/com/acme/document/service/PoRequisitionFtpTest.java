package com.acme.document.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The PO requisition file goes to the FTP server of an FTP master (21), else to the settings' server (P4.7). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class PoRequisitionFtpTest {

	static final File FTP_ROOT = new File("/tmp/acme-ftp");

	@Autowired
	private FTPUploadDownloadForPORequisitionDetailsService service;
	@Value("${JDBC_URL_FOR_DOCUMENT}")
	private String url;

	@Test
	public void theFileLandsInTheFolderOfTheFtpMasterOrOfTheSettings() throws Exception {
		String name = "po" + System.nanoTime() + ".xml";
		File xml = File.createTempFile("porequisition", ".xml");
		Files.write(xml.toPath(), "<po><qty>3</qty></po>".getBytes());
		int ftp = secondaryMaster(url, 21, "ftp", "po server", "127.0.0.1", "2121", "ftp://127.0.0.1/branch7", "acme", "acme");

		assertTrue(service.uploadPORequisitionXMLFile(ftp, xml, name));
		assertArrayEquals(Files.readAllBytes(xml.toPath()), Files.readAllBytes(new File(FTP_ROOT, "branch7/PORequisitionXMLFile/" + name).toPath()));

		assertTrue(service.uploadPORequisitionXMLFile(-1, xml, name));
		assertTrue(new File(FTP_ROOT, "1/1/PORequisitionXMLFile/" + name).isFile());
	}

	/** A new secondary master record of the type (defined if it is not) with the field values 1, 2, ...; returns its code. */
	public static int secondaryMaster(String url, int type, String... fields) throws Exception {
		int code = (int) (System.nanoTime() % 100000000) + 1000;
		try (Connection c = DriverManager.getConnection(url, "acme", "acme"); Statement s = c.createStatement()) {
			s.executeUpdate("INSERT IGNORE INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, DefaultBrowsingMethod, FlatTableRequired, FormDisplayMode, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType, RequiresNavigation, UserallocationRequired, VersionNo, IsClientSideDataStorage, HasTreeFormat, IsServerSideForBrowse, IsStandardMaster)"
					+ " VALUES (1, " + type + ", 1, 1, 20, 0, 0, 0, 1, 0, 'secondary_master', 1, 'M" + type + "', 0, 0, 0, 0, 1, 0, 0, 0, 0)");
			s.executeUpdate("INSERT INTO secondary_master (CancelFlag, CompCode, Description, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType, OtherMasterParentCode, OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode)"
					+ " VALUES (0, 1, 'M" + code + "', 0, 0, 1, 0, " + code + ", " + type + ", 0, 0, 0, 1, 0, 1)", Statement.RETURN_GENERATED_KEYS);
			ResultSet keys = s.getGeneratedKeys();
			keys.next();
			long own = keys.getLong(1);
			for (int i = 0; i < fields.length; i++)
				s.executeUpdate("INSERT INTO secondary_master_detail (FieldNo, MainTableOwnCode, CompCode, fieldValue, MasterCode, MasterType, TenantCode) VALUES ("
						+ (i + 1) + ", " + own + ", 1, '" + fields[i] + "', " + code + ", " + type + ", 1)");
		}
		return code;
	}
}
