/*
 * Reads an uploaded zip archive fully into memory and returns each entry's bytes keyed by the
 * entry's name.
 */
package com.acme.document.service.configuration.importexport;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.springframework.web.multipart.MultipartFile;

public class UnZipFile {

	private UnZipFile() {

	}

	public static Map<String, byte[]> unzip(MultipartFile multipartFile) throws IOException {
		Map<String, byte[]> map = new HashMap<>();
		try (InputStream is = multipartFile.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				ZipInputStream zis = new ZipInputStream(bis)) {
			ZipEntry entry;
			int bufferSize = 4096;
			byte buffer[] = new byte[bufferSize];
			// getNextEntry positions the stream at the next entry's data, so the inner loop reads
			// only that entry. Directory entries yield an empty array, and a repeated name
			// replaces the earlier bytes in the map.
			while ((entry = zis.getNextEntry()) != null) {
				ByteArrayOutputStream op = new ByteArrayOutputStream(bufferSize);
				int len = 0;
				while ((len = zis.read(buffer)) > 0) {
					op.write(buffer, 0, len);
				}
				map.put(entry.getName(), op.toByteArray());
				op.close();
			}
		}
		return map;
	}

}
