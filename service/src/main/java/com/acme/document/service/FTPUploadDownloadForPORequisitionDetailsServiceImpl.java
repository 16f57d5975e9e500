/*
 * Reads a whole XML file into memory and uploads it to the FTP server configured under the given
 * master code. The file goes into a fixed folder, and the uploader's boolean result is returned.
 */
package com.acme.document.service;

import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.FtpServerMasterModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FTPUploadDownloadForPORequisitionDetailsServiceImpl implements FTPUploadDownloadForPORequisitionDetailsService
{

	private FTPFileSender ftpFileSender;
	private FTpServeMasterConfiguration ftpConfig;

	@Autowired
	public FTPUploadDownloadForPORequisitionDetailsServiceImpl(FTPFileSender ftpFileSender, FTpServeMasterConfiguration ftpConfig)
	{
		this.ftpFileSender = ftpFileSender;
		this.ftpConfig = ftpConfig;
	}

	@Override
	public boolean uploadPORequisitionXMLFile(int masterCode, File xmlFile, String fileName) throws IOException
	{
		// The settings come from FTpServeMasterConfiguration, which returns null when the master
		// code has no rows. The value is passed on to the upload without a check.
		FtpServerMasterModel ftpModel = ftpConfig.getFtpServerConfiguration(masterCode);
		String folderName = "/PORequisitionXMLFile";
		// The buffer is sized to the file length. Read failures are printed and rethrown, so no
		// upload is made.
		byte[] bytesArray = new byte[(int) xmlFile.length()];
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(xmlFile);
			fis.read(bytesArray);

			fis.close();
		}
		catch (FileNotFoundException e)
		{
			// The open can fail before fis is assigned, so the stream is closed only if it exists.
			if (fis != null)
			{
				fis.close();
			}
			e.printStackTrace();
			throw e;
		}
		catch (IOException e)
		{
			fis.close();
			e.printStackTrace();
			throw e;
		}

		// The upload goes to the fixed folder under the caller's file name. Its boolean result is
		// returned unchanged.
		boolean result = ftpFileSender.upload(folderName, bytesArray, fileName, ftpModel);

		return result;
	}

}
