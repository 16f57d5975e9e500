/*
 * Tests attaching KYC document images to a person and keeping person tracks for customer masters.
 * The first test links a customer code to a fresh person track, then sends base64 images through
 * the attachment service. It checks the file written under the FTP directory, the person's KYC
 * flag, the attached-document list and the GridFS entries, and checks that non-image and empty
 * data are rejected. The second test writes a customer master directly over JDBC and checks that
 * maintaining the person track creates it once and reports a duplicate on the second create.
 * defineCustomerType upserts the master definition that those JDBC rows depend on.
 */
package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.core.persistence.document.PersonTrackRecord;
import com.acme.document.core.persistence.document.PersonTrackRecordId;
import com.acme.document.service.model.document.DocImageAttachmentVM;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** A person's identity track and KYC images on GridFS and FTP. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class DocumentImageAttachmentServiceTest {

	@Autowired DocumentImageAttachmentService attachments;
	@Autowired DocumentGenericService generic;
	@Autowired MaintainPersonTrack tracking;
	@Autowired GridFsOperations gridFs;

	/**
	 * Builds a KYC request for person type 501 with one voter document of type code 2; the
	 * document description embeds the customer code, which later shows up in the stored file name.
	 */
	DocImageAttachmentVM request(int customer, String image) {
		DocImageAttachmentVM vm = new DocImageAttachmentVM();
		vm.setPersonCode(customer);
		vm.setPersonType(501);
		vm.setDocumentDesc("VOTER" + customer);
		vm.setImgData(image);
		Map<String, String> type = new HashMap<>();
		type.put("documentTypeCode", "2");
		type.put("desc", "Voter");
		vm.getDocumentType().add(type);
		return vm;
	}

	@Test
	public void aKycImageIsStoredAndMarksThePersonKycDone() throws Exception {
		// A customer code below 1000000000 taken from nanoTime, so each run links a customer that
		// is not yet tracked.
		int customer = (int) (System.nanoTime() % 1000000000);
		PersonTrack track = new PersonTrack();
		track.setTenantCode(1);
		track.setCompCode(1);
		// Saving the empty track assigns its person code; the record then maps the key
		// "CustomerCode" to the customer, which is what getPersonCodefromPersonTrack resolves
		// below.
		track = generic.save(track);
		generic.save(new PersonTrackRecord(new PersonTrackRecordId(track.getPersonCode(), "CustomerCode"), track, customer));
		int person = attachments.getPersonCodefromPersonTrack(customer, 501);
		assertTrue(person > 0);
		// A person that has just been tracked has no KYC yet.
		assertFalse(attachments.getKYCDoneFlagOfPerson(person));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// A valid 4x4 PNG is attached; the response carries the GridFS id as its data and is not
		// flagged as an error.
		ResponseViewModel res = attachments.getDocumentImageAttachmentForKyc(
				request(customer, Base64.getEncoder().encodeToString(png.toByteArray())), new ResponseViewModel(), false);
		assertNotEquals(Boolean.TRUE, res.isError());
		assertNotNull("the GridFS id", res.getData());
		// The FTP copy is named with the prefix 1_1_, then the person code, the type description
		// "Voter" and the document description; for example, person 42 and customer 7 give
		// 1_1_42VoterVOTER7.
		File stored = new File("/tmp/acme-ftp/1/PersonDocuments/1_1_" + person + "VoterVOTER" + customer);
		assertTrue(stored.isFile());
		assertTrue(attachments.getKYCDoneFlagOfPerson(person));
		assertEquals(1, attachments.getDocumentsAlreadyAttached(person).size());

		// Data that does not decode is reported as an error in the response rather than thrown,
		// and the file stored earlier stays in place.
		ResponseViewModel notAnImage = attachments.getDocumentImageAttachmentForKyc(
				request(customer, Base64.getEncoder().encodeToString("not an image".getBytes())), new ResponseViewModel(), false);
		assertEquals(Boolean.TRUE, notAnImage.isError());
		assertTrue("the stored image is kept", stored.isFile());
		// grey with alpha decodes to a custom image type
		ByteArrayOutputStream grey = new ByteArrayOutputStream();
		ImageIO.write(ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_GRAY), new int[] { 0, 1 }, DataBuffer.TYPE_BYTE, true, false).createBufferedImage(4, 4), "png", grey);
		// A second valid image for the same document replaces the first one, so GridFS holds two
		// files for the person (image and thumbnail), not four.
		assertNotEquals(Boolean.TRUE, attachments.getDocumentImageAttachmentForKyc(request(customer, Base64.getEncoder().encodeToString(grey.toByteArray())), new ResponseViewModel(), false).isError());
		assertEquals("the image and its thumbnail, once", 2, gridFs.find(new Query(Criteria.where("metadata.personCode").is(person))).size());

		// Empty image data is also reported as an error.
		ResponseViewModel empty = attachments.getDocumentImageAttachmentForKyc(request(customer, ""), new ResponseViewModel(), false);
		assertEquals(Boolean.TRUE, empty.isError());
	}

	@Test
	public void aNewCustomerMasterGetsAPersonTrackOnceOnly() throws Exception {
		int customer = (int) (System.nanoTime() % 1000000000);
		// Rows are written over plain JDBC, outside the service layer, to set up the customer
		// master that the tracking reads.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/document", "acme", "acme"); Statement s = c.createStatement()) {
			defineCustomerType(s);
			// INSERT IGNORE keeps field definitions left by an earlier run; fields 1 and 2 of type
			// 501 are Name and MobileNo, and Name is quoted in the duplicate message below.
			s.executeUpdate("INSERT IGNORE INTO master_field_definition (ApplicationCode, FieldNo, MasterType, TenantCode, FieldName) VALUES (1, 1, 501, 1, 'Name'), (1, 2, 501, 1, 'MobileNo')");
			s.executeUpdate("INSERT INTO prime_master (CancelFlag, CompCode, FixedEntry, Invisible, LevelNo, MainParentCode, MasterCode, MasterType, OtherMasterParentCode,"
					+ " OtherMasterParentMasterType, ParentCode, TenantCode, Unusable, UserCode) VALUES (0, 1, 0, 0, 1, 0, " + customer + ", 501, 0, 0, 0, 1, 0, 1)");
			// LAST_INSERT_ID() is the key of the prime_master row just inserted on this same
			// connection, so both detail rows point at it; the two statements must run in this
			// order on one connection.
			s.executeUpdate("INSERT INTO prime_master_detail (FieldNo, MainTableOwnCode, CompCode, FieldValue, MasterCode, MasterType, TenantCode) VALUES (1, LAST_INSERT_ID(),"
					+ " 1, 'Ravi " + customer + "', " + customer + ", 501, 1), (2, LAST_INSERT_ID(), 1, '9" + customer + "', " + customer + ", 501, 1)");
		}
		PrimeMaster master = new PrimeMaster();
		master.setMasterType(501);
		master.setMasterCode(customer);
		List<String> messages = new ArrayList<>();
		// The first create returns false and adds no message, and afterwards the customer resolves
		// to a person.
		assertFalse(tracking.mainTainPersonTracking(master, messages, OperationType.CREATE));
		assertTrue(messages.isEmpty());
		assertTrue(attachments.getPersonCodefromPersonTrack(customer, 501) > 0);
		// A second create for the same master adds a message that the customer code already
		// exists, quoting the stored Name value.
		tracking.mainTainPersonTracking(master, messages, OperationType.CREATE);
		assertEquals("CustomerCode with Ravi " + customer + " is Already Exist", messages.get(0));
	}

	/** The customer master type (501) with every flag set, whatever an earlier run left. */
	public static void defineCustomerType(Statement s) throws java.sql.SQLException {
		// On a duplicate key, only the four listed flags are changed, and only from NULL to 0;
		// every other column of an existing row keeps its value.
		s.executeUpdate("INSERT INTO master_definition (ApplicationCode, MasterType, TenantCode, AddedByApplicationDeveloper, BrowsePageSize, IsClientSideDataStorage, DefaultBrowsingMethod,"
				+ " FlatTableRequired, FormDisplayMode, HasTreeFormat, IsActive, IsSubmaster, MasterTable, MaxAllowedTreeLevel, Name, NoOfCharactersInLocator, ParentMasterType,"
				+ " RequiresNavigation, IsServerSideForBrowse, IsStandardMaster, UserallocationRequired, VersionNo) VALUES (1, 501, 1, 1, 20, 0, 0, 0, 0, 0, 1, 0, 'prime_master', 1,"
				+ " 'Customer', 0, 0, 0, 0, 0, 0, 1) ON DUPLICATE KEY UPDATE IsClientSideDataStorage = COALESCE(IsClientSideDataStorage, 0), HasTreeFormat = COALESCE(HasTreeFormat, 0),"
				+ " IsServerSideForBrowse = COALESCE(IsServerSideForBrowse, 0), IsStandardMaster = COALESCE(IsStandardMaster, 0)");
	}
}
