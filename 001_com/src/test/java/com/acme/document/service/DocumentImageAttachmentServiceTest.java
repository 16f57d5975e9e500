package com.acme.document.service;

import static org.junit.Assert.*;

import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.document.PersonTrack;
import com.acme.document.core.persistence.document.PersonTrackRecord;
import com.acme.document.core.persistence.document.PersonTrackRecordId;
import com.acme.document.service.model.document.DocImageAttachmentVM;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** P1.11: a person's identity track and KYC images on GridFS and FTP. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class DocumentImageAttachmentServiceTest {

	@Autowired DocumentImageAttachmentService attachments;
	@Autowired DocumentGenericService generic;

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
		int customer = (int) (System.nanoTime() % 1000000000);
		PersonTrack track = new PersonTrack();
		track.setTenantCode(1);
		track.setCompCode(1);
		track = generic.save(track);
		generic.save(new PersonTrackRecord(new PersonTrackRecordId(track.getPersonCode(), "CustomerCode"), track, customer));
		int person = attachments.getPersonCodefromPersonTrack(customer, 501);
		assertTrue(person > 0);
		assertFalse(attachments.getKYCDoneFlagOfPerson(person));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		ResponseViewModel res = attachments.getDocumentImageAttachmentForKyc(
				request(customer, Base64.getEncoder().encodeToString(png.toByteArray())), new ResponseViewModel(), false);
		assertNotEquals(Boolean.TRUE, res.isError());
		assertNotNull("the GridFS id", res.getData());
		assertTrue(new File("/tmp/acme-ftp/1/PersonDocuments/1_1_" + person + "VoterVOTER" + customer).isFile());
		assertTrue(attachments.getKYCDoneFlagOfPerson(person));
		assertEquals(1, attachments.getDocumentsAlreadyAttached(person).size());

		ResponseViewModel empty = attachments.getDocumentImageAttachmentForKyc(request(customer, ""), new ResponseViewModel(), false);
		assertEquals(Boolean.TRUE, empty.isError());
	}
}
