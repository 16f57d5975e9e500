/*
 * Maps each DocMaster in a list to a ShortDocumentViewModel and keeps the order. An empty list
 * gives an empty list, and a null list throws a NullPointerException.
 */
package com.acme.document.service.printservice;

import com.acme.document.core.persistence.document.DocMaster;

import java.util.List;
import java.util.stream.Collectors;

public class DocumentMasterMapper {
    public static List<ShortDocumentViewModel> getListOfTemplateViewModel(final List<DocMaster> listOfTemplateEntity) {
        return listOfTemplateEntity.stream().map(entity -> new ShortDocumentViewModel(entity))
                .collect(Collectors.toList());
    }

}
