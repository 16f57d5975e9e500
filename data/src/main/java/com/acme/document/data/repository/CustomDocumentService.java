/*
 * Declares lookups of document entities by owner code and financial year code: a list of rows, a
 * set of history rows, or a single document.
 */
package com.acme.document.data.repository;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.util.List;
import java.util.Set;

public interface CustomDocumentService
{
    public <T extends BaseEntityForDocument> List<T> getData(Class<T> persistentClass, long documentOwnCode, int finYearCode);

    public <T extends BaseEntityForDocument> Set<T> getHistoryData(Class<T> persistentClass, long documentOwnCode, int finYearCode);

    public <T extends BaseEntityForDocument> T getDocument(Class<T> persistentClass, long ownCode, int finYearCode);
}
