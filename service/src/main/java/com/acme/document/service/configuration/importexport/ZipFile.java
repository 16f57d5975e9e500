/*
 * Writes a map of objects to a stream as a zip archive, one UTF-8 JSON entry per key; for example,
 * key docMasterList becomes entry docMasterList.json.
 */
package com.acme.document.service.configuration.importexport;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class ZipFile {

	/*
	 * this function converts java object to Json String and zip that json string
	 */
	public static void zip(OutputStream outputStream,Map<String, Object> datamap) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(outputStream));
		/*
		 * this converts java object to Json string
		 */
		for (Map.Entry<String, Object> entry : datamap.entrySet()) {
			try {
				String jsonString = objectMapper.writeValueAsString(entry.getValue());
				zos.putNextEntry(new ZipEntry(entry.getKey()+".json"));
				IOUtils.write(jsonString.getBytes(StandardCharsets.UTF_8), zos);
			} catch (Exception e) {
				e.printStackTrace();
			}
			zos.closeEntry();
		}
	
		// Closing finishes the archive and also closes the caller's stream, with any close error
		// ignored.
		IOUtils.closeQuietly(zos);
	}
}
