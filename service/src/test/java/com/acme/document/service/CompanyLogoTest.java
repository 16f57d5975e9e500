/*
 * Checks that company logos and barcode images are stored in GridFS together with a thumbnail and
 * can be found again by name. The helper stored reads back every attachment that matches a name
 * and module and reduces each one to a description mapped to its decoded size, which the tests
 * compare as a string. A logo upload replaces the earlier pair under the same name. Barcode images
 * are cleared explicitly before each upload and deleted at the end. Non-image, truncated and
 * missing inputs are each checked to raise AcmeException.
 */
package com.acme.document.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.service.printing.LabeledImageServiceImpl;
import com.mongodb.gridfs.GridFSDBFile;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The company logo and barcode images in GridFS: stored with their thumbnails, found by name, replaced, deleted. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class CompanyLogoTest {

	@Autowired
	private CompanyLogoUploadDownloadService logos;
	@Autowired
	private LabeledImageServiceImpl images;
	@Autowired
	private UploadBarcodeImgService barcodes;

	/**
	 * Maps each matching file's description to its "widthxheight"; the TreeMap sorts by
	 * description, so the original comes before its "th" thumbnail and toString is stable, e.g.
	 * "{logo1=200x150, logo1th=120x120}".
	 */
	private Map<String, String> stored(String name, int module) throws Exception {
		TextSerch search = new TextSerch();
		search.setSearchStr(name);
		search.setModule(Collections.singletonList(module));
		Map<String, String> found = new TreeMap<>();
		for (GridFSDBFile f : images.getAllFileAttachments(search)) {
			// Each file is decoded so that its real pixel size is compared; ImageIO.read gives
			// null for bytes it cannot decode, which would fail the test here.
			BufferedImage image = ImageIO.read(f.getInputStream());
			found.put((String) f.getMetaData().get("description"), image.getWidth() + "x" + image.getHeight());
		}
		return found;
	}

	@Test
	public void aLogoIsStoredWithItsThumbnailAndAnotherReplacesIt() throws Exception {
		// A name unique to this run, so the search finds only this test's files.
		String name = "logo" + System.nanoTime();
		// the last one, grey with alpha, decodes to a custom image type
		for (BufferedImage image : new BufferedImage[] { new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), new BufferedImage(360, 150, BufferedImage.TYPE_INT_RGB),
				ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_GRAY), new int[] { 0, 1 }, DataBuffer.TYPE_BYTE, true, false).createBufferedImage(300, 150) }) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			// Every upload under the same name must leave exactly one image and one thumbnail, so
			// an earlier logo is replaced and not added to.
			assertTrue(logos.uploadCompanyLogoOnMongoDb(new MockMultipartFile("file", "logo.png", "image/png", png.toByteArray()), name));
			// The logo keeps its own size, while its thumbnail is 120x120 for all three inputs,
			// 200x150, 360x150 and 300x150 alike.
			assertEquals("{" + name + "=" + image.getWidth() + "x150, " + name + "th=120x120}", stored(name, 10001).toString());
		}
		try {
			// Bytes that are not an image make the upload throw, with the fixed message prefix.
			logos.uploadCompanyLogoOnMongoDb(new MockMultipartFile("file", "logo.txt", "text/plain", "no image".getBytes()), name);
			fail("a file that is no image");
		} catch (AcmeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Error while uploading Company Logo Image"));
		}
	}

	@Test
	public void aBarcodeImageIsStoredWithItsThumbnailReplacedAndDeleted() throws Exception {
		String barcode = "BC" + System.nanoTime();
		// One temporary file is rewritten in each round and reused for the failure checks after
		// the loop.
		File img = File.createTempFile("barcode", ".png");
		// the square one, grey with alpha, decodes to a custom image type
		for (int[] size : new int[][] { { 300, 150 }, { 150, 600 }, { 200, 200 } }) {
			ImageIO.write(size[0] == size[1] ? ImageTypeSpecifier.createInterleaved(ColorSpace.getInstance(ColorSpace.CS_GRAY), new int[] { 0, 1 }, DataBuffer.TYPE_BYTE, true, false).createBufferedImage(200, 200)
					: new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB), "png", img);
			// Clears whatever the previous round stored, so each round expects just one original
			// and one thumbnail.
			barcodes.deleteOrinalAndThumbnailImg(barcode);
			barcodes.uploadOriginalImg(img, barcode);
			barcodes.uploadThumbnailImg(img, barcode, "thumb");
			assertEquals("{" + barcode + "=" + size[0] + "x" + size[1] + ", " + barcode + "th=" + size[0] * 120 / Math.min(size[0], size[1]) + "x" + size[1] * 120 / Math.min(size[0], size[1]) + "}", stored(barcode, 46).toString());
		}
		barcodes.deleteOrinalAndThumbnailImg(barcode);
		assertTrue(stored(barcode, 46).isEmpty());
		// Cuts the PNG to its first 60 bytes, which leaves a file that starts like the image but
		// cannot be fully decoded.
		java.nio.file.Files.write(img.toPath(), java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(img.toPath()), 60));
		try {
			barcodes.uploadThumbnailImg(img, barcode, "thumb");
			fail("a broken image");
		} catch (AcmeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Thumbnail not created"));
		}
		// A failed thumbnail leaves nothing stored under the barcode.
		assertTrue(stored(barcode, 46).isEmpty());
		img.delete();
		try {
			// The temporary file is gone by now, so the upload fails and its message names the
			// FileNotFoundException.
			barcodes.uploadOriginalImg(img, barcode);
			fail("a missing file");
		} catch (AcmeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("FileNotFoundException"));
		}
	}
}
