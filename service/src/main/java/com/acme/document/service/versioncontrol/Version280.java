/*
 * Adds two rows to report_columns_master in the document database: OwnCode 9185 for column
 * ItemInLocation and OwnCode 9186 for ItemOutLocation. Each insert has its own try block, so a
 * failed first insert does not stop the second, and executeQuery returns true whatever happened.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version280 implements VersionControlable {

    @Autowired
    DocumentDataRepository documentDataRepository;


    /**
     * This method is annotated to run in a new transaction on the document transaction manager,
     * separate from any transaction the caller has open.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {
        try{
            // This is a plain INSERT with no IGNORE, so any database error is thrown and then
            // dropped by the empty catch below.
            String query = " insert into `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) values('9185','6','Item In Branch','6','1','0','13','1','','3','60','1','ItemInLocation','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception e){
        }
        try{
            String query = " insert into `report_columns_master` (`OwnCode`, `ColumnTypeCode`, `ColumnHeading`, `ColumnControlWidth`, `DataType`, `DecimalPoint`, `Level`, `EntryMode`, `ChoiceList`, `Width`, `Length`, `EntryStatus`, `ColumnName`, `LookupMasterType`) values('9186','6','Item Out Branch','6','1','0','13','1','','3','60','1','ItemOutLocation','0') ";
            documentDataRepository.createSQLQuery(query).executeUpdate();
        }catch(Exception e){
        }
     // The method returns true even when both inserts failed, so the caller cannot learn the
     // outcome from the result.
     return true;
}

}
