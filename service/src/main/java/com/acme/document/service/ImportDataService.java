/*
 * Contract to unzip an archive at a path into a destination directory.
 */
package com.acme.document.service;

import java.util.List;

public interface ImportDataService {

    public List<String> unzip(String zipFilePath, String destDir);
}
