/*
 * Streams a file to an HTTP response as a download, uploads zip bytes to an FTP folder, zips the
 * files in a folder, and counts the columns in a result set. The methods do not call each other.
 * Their only shared state is the injected FTP sender, which only the upload uses.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.FtpServerMasterModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportDocumentDataServiceImpl implements ExportDocumentDataService
{
	@Autowired
	private FTPFileSender ftpClient;

	@Override
	public void fillResponceByAddingFile(HttpServletResponse response, String fname, String ext, File file) throws IOException
	{
		// Headers are set before any body bytes are written, because they cannot change once the
		// response is committed.
		response.setContentLength((int) file.length());
		response.setHeader("Content-Disposition", "attachment; filename=\"" + fname + ext + "\"");
		response.setContentType("application/octet-stream");
		try (InputStream fileInputStream = new FileInputStream(file))
		{
			// copyLarge copies the file in chunks, so the file is never held in memory whole.
			IOUtils.copyLarge(fileInputStream, response.getOutputStream());
		}
		catch (Exception exe)
		{
			// copy failures are ignored; the response is still flushed and closed
		}

		response.getOutputStream().flush();
		response.getOutputStream().close();
	}

	@Override
	public void uploadZipFileOnFtp(String fileName, FtpServerMasterModel ftpModel, byte[] byteArr)
	{
		{
			try
			{
				// Every upload lands in the one fixed folder, with ".zip" added to the given name.
				ftpClient.upload("/exportImportData", byteArr, fileName + ".zip", ftpModel);
			}
			catch (IOException ex)
			{
				// The method declares no checked exception, so the upload's IOException is
				// rethrown as AcmeException carrying its text.
				throw new AcmeException(ex.toString());
			}
		}
	}

	@Override
	public void zipFiles(String zipFile, String SourceFolder)
	{
		try
		{
			File srcFolder = new File(SourceFolder);

			File[] files = srcFolder.listFiles();

			FileOutputStream fos = new FileOutputStream(zipFile);
			ZipOutputStream zos = new ZipOutputStream(fos);

			// Only regular files directly inside the folder are zipped, and subfolders are
			// skipped. Each entry is named by the bare file name, with no path.
			for (int i = 0; i < files.length; i++)
			{
				byte[] buffer = new byte[1024];

				if (files[i].isFile())
				{
					FileInputStream fis = new FileInputStream(files[i]);
					zos.putNextEntry(new ZipEntry(files[i].getName()));

					int length;

					while ((length = fis.read(buffer)) > 0)
					{
						zos.write(buffer, 0, length);
					}

					zos.closeEntry();
					fis.close();
				}
			}

			zos.close();
		}
		catch (Exception exe)
		{
			// Any failure, including one while opening or listing the folder, is rethrown as
			// AcmeException carrying its text.
			throw new AcmeException(exe.toString());
		}
	}

	@Override
	public int getColumnCount(ResultSet res) throws SQLException
	{
		return res.getMetaData().getColumnCount();
	}
}
