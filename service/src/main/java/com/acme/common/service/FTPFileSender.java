package com.acme.common.service;

import com.acme.common.core.component.TenantContext;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.config.MasterCommonDataSourceService;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.FtpServerMasterModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Files on FTP. Without a server model the tenant's FTP server of the settings (FTP_HOST, FTP_PORT,
 * FTP_USER, FTP_PASSWORD) is used, and a folder lies under /tenantCode/compCode, or under
 * /tenantCode for tenant-wide files; with a model, that server is used and a folder lies under its
 * URL path.
 */
@Service
public class FTPFileSender {

	@Autowired
	private CommonDataRepository commonDataRepository;

	/** Stores the bytes as folder/fileName on the given server (the settings' server when null). */
	public boolean upload(String folderName, byte[] bytes, String fileName, FtpServerMasterModel ftpModel) throws IOException {
		return store(ftpModel, path(ftpModel, folderName, false), fileName, new ByteArrayInputStream(bytes));
	}

	/** Stores an uploaded file under its original name, without any folder part. */
	public boolean upload(MultipartFile file, String folderName, boolean tenantWide) {
		return uploadImage(file, folderName, tenantWide, FilenameUtils.getName(file.getOriginalFilename()));
	}

	/** Stores an uploaded file under the given name. */
	public boolean uploadImage(MultipartFile file, String folderName, boolean tenantWide, String fileName) {
		try (InputStream in = file.getInputStream()) {
			return store(null, path(null, folderName, tenantWide), fileName, in);
		} catch (IOException e) {
			throw new AcmeException("File not uploaded: " + e.getMessage(), e);
		}
	}

	/** A local copy of folder/fileName, or null when the server has no such file. */
	public File download(String folderName, String fileName, boolean tenantWide) throws IOException {
		return download(null, path(null, folderName, tenantWide), fileName);
	}

	public File download(String folderName, String fileName, boolean tenantWide, FtpServerMasterModel ftpModel) throws IOException {
		return download(ftpModel, path(ftpModel, folderName, tenantWide), fileName);
	}

	/** True when the file was there and is removed. */
	public boolean delete(String folderName, String fileName, boolean tenantWide) {
		FTPClient client = null;
		try {
			client = connect(null);
			return client.deleteFile(path(null, folderName, tenantWide) + "/" + fileName);
		} catch (IOException e) {
			throw new AcmeException("File not deleted: " + e.getMessage(), e);
		} finally {
			disconnect(client);
		}
	}

	private File download(FtpServerMasterModel ftpModel, String directory, String fileName) throws IOException {
		FTPClient client = connect(ftpModel);
		try {
			File file = File.createTempFile("ftp", "_" + new File(fileName).getName());
			boolean found;
			try (OutputStream out = new FileOutputStream(file)) {
				found = client.retrieveFile(directory + "/" + fileName, out);
			}
			if (!found) {
				file.delete();
				return null;
			}
			return file;
		} finally {
			disconnect(client);
		}
	}

	private boolean store(FtpServerMasterModel ftpModel, String directory, String fileName, InputStream in) throws IOException {
		FTPClient client = connect(ftpModel);
		try {
			StringBuilder current = new StringBuilder();
			for (String part : directory.split("/")) {
				if (!part.isEmpty()) {
					current.append('/').append(part);
					client.makeDirectory(current.toString());
				}
			}
			return client.storeFile(directory + "/" + fileName, in);
		} finally {
			disconnect(client);
		}
	}

	private String path(FtpServerMasterModel ftpModel, String folderName, boolean tenantWide) {
		String folder = folderName.startsWith("/") ? folderName : "/" + folderName;
		if (ftpModel != null) {
			String base = ftpModel.getFtpUrl() == null ? "" : ftpModel.getFtpUrl().replaceFirst("^[a-z]+://[^/]*", "");
			return base.replaceAll("/+$", "") + folder;
		}
		TenantIdentity identity = commonDataRepository.getTenantIdentity();
		return "/" + identity.getTenantCode() + (tenantWide ? "" : "/" + identity.getCompCode()) + folder;
	}

	private FTPClient connect(FtpServerMasterModel ftpModel) throws IOException {
		String host;
		int port;
		String user;
		String password;
		if (ftpModel != null) {
			host = ftpModel.getHostName();
			port = ftpModel.getPortNo() == null || ftpModel.getPortNo().trim().isEmpty() ? 21 : Integer.parseInt(ftpModel.getPortNo().trim());
			user = ftpModel.getUserName();
			password = ftpModel.getPassword();
		} else {
			Properties settings = MasterCommonDataSourceService.getPropertiesForSProgramKey(TenantContext.getSProgramKey());
			host = settings.getProperty("FTP_HOST", "127.0.0.1");
			port = Integer.parseInt(settings.getProperty("FTP_PORT", "21"));
			user = settings.getProperty("FTP_USER", "anonymous");
			password = settings.getProperty("FTP_PASSWORD", "");
		}
		FTPClient client = new FTPClient();
		client.connect(host, port);
		if (!FTPReply.isPositiveCompletion(client.getReplyCode()) || !client.login(user, password)) {
			disconnect(client);
			throw new IOException("FTP server " + host + ":" + port + " refused the connection or the login");
		}
		client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		return client;
	}

	private static void disconnect(FTPClient client) {
		if (client != null && client.isConnected()) {
			try {
				client.logout();
			} catch (IOException e) {
				// the transfer's outcome is already known
			}
			try {
				client.disconnect();
			} catch (IOException e) {
				// the transfer's outcome is already known
			}
		}
	}
}
