/*
 * File description read back from MongoDB GridFS. It adds the id, name, length and content type to
 * the shared metadata fields. The static mapper turns stored GridFS files into these objects,
 * copying each known metadata key and filling in a default when the key is absent.
 */
package com.acme.document.core.model;

import com.mongodb.gridfs.GridFSDBFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileDetails extends FileMetaData {

    private String fileId;
    private String fileName;
    private long fileLength;
    private String contentType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns a new list with one FileDetails per input file, in input order. A null input gives
     * an empty list. Each file must carry a metadata object, or getMetaData().get throws
     * NullPointerException.
     */
    public static List<FileDetails> mapsToFileDetails(List<GridFSDBFile> files) {
        List<FileDetails> result = new ArrayList<>();
        if (files != null) {
            for (GridFSDBFile file : files) {
                FileDetails fileDetail = new FileDetails();
                // The GridFS id object is stored as its string form.
                fileDetail.setFileId(file.getId().toString());
                // A missing file name or content type becomes "", so callers never see null for
                // these fields.
                fileDetail.setFileName((file.getFilename() != null) ? file.getFilename() : "");
                fileDetail.setFileLength(file.getLength());
                fileDetail.setContentType((file.getContentType() != null) ? file.getContentType() : "");
                // Each numeric key defaults to 0 when absent. The (int) cast on an Object requires
                // the stored value to be an Integer; a Long or Double stored there throws
                // ClassCastException.
                fileDetail.setEntityCode((file.getMetaData().get("entityCode") != null) ? (int) file.getMetaData().get("entityCode") : 0);
                fileDetail.setSubEntityCode((file.getMetaData().get("subEntityCode") != null) ? (int) file.getMetaData().get("subEntityCode") : 0);
                fileDetail.setModuleCode((file.getMetaData().get("moduleCode") != null) ? (int) file.getMetaData().get("moduleCode") : 0);
                // Each text key defaults to "" when absent.
                fileDetail.setDescription((file.getMetaData().get("description") != null) ? (String) file.getMetaData().get("description") : "");
                fileDetail.setUserCode((file.getMetaData().get("userCode") != null) ? (int) file.getMetaData().get("userCode") : 0);
                fileDetail.setUserName((file.getMetaData().get("userName") != null) ? (String) file.getMetaData().get("userName") : "");
                fileDetail.setModuleUrl((file.getMetaData().get("moduleUrl") != null) ? (String) file.getMetaData().get("moduleUrl") : "");
                fileDetail.setBranchName((file.getMetaData().get("branchName") != null) ? (String) file.getMetaData().get("branchName") : "");
                fileDetail.setFtpSetting((file.getMetaData().get("ftpSetting") != null) ? (int) file.getMetaData().get("ftpSetting") : 0);
                fileDetail.setFtpMaster((file.getMetaData().get("ftpMaster") != null) ? (int) file.getMetaData().get("ftpMaster") : 0);
                fileDetail.setIndex((file.getMetaData().get("index") != null) ? (int) file.getMetaData().get("index") : 0);
                // The nested "metaData" entry is cast to a map without checks, so it stays null
                // when the key is missing.
                fileDetail.setMetaData((Map<String, Object>) file.getMetaData().get("metaData"));
                result.add(fileDetail);
            }
        }
        return result;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

}
