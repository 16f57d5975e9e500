/*
 * Seeds the document store with one component_master entry, code 5318, and a 'Disable If Value
 * Present' Yes/No configuration question for each of components 148 and 149. Each INSERT IGNORE
 * has its own try, so existing rows are skipped and one failure leaves the others to run.
 * executeQuery returns true whatever the statements do.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version254 implements VersionControlable
{
    @Autowired
    DocumentDataRepository documentDataRepository;

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery(){

        try {
            String query ="";

            // The 28 listed columns line up by position with the VALUES list, so adding or
            // removing a column means editing both lists at the same position. For example, the
            // first NULL is the 12th value and goes to ChoiceList, and '00000000113' is the 13th
            // and goes to LookupMasterType.
            query  ="INSERT IGNORE INTO `component_master` (`ApplicationCode`, `TenantCode`, `ComponentCode`, `ComponentType`, `ComponentName`, "
                    + " `ComponentPosition`, `EntryStatus`, `PlaceHolder`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, "
                    + " `LookupMasterType`, `PickListType`, `CustomComponentDescription`, `HelpString`, `InputMask`, `length`, `DecimalPlaces`, "
                    + " `TakeFieldNameAsContext`, `Width`, `Tag`, `Active`, `EngineCode`, `Description`, `PersistValue`, `TotalRequired`, "
                    + " `DisableIfLineItem`) VALUES('1','1','5318','1','OriginalSubCategory','2','1','Original Sub Category','1','', "
                    + " '2',NULL,'00000000113','0',NULL,'Original Sub Category Name (rng relabelling & sales  return)',NULL,'0','0','1','10',NULL,'1','0','Original Sub Category Name (rng relabelling & sales return)','1','0','1')";

            documentDataRepository.createSQLQuery(query).executeUpdate();
        }
        catch(Exception ignored){}

        try {
            String query ="";

            // The two questions share ShortName disableIfValPresent and differ only in OwnCode
            // (5417 vs 5418) and ComponentCode (148 vs 149), so each component gets its own copy
            // of the setting.
            query  =" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, "
                    +" `ChoiceList`, `ShortName`, `GroupingTag`) VALUES ('5417', '148', 'Disable If Value Present', '1', '@s10', '3', '1.Yes|2.No', "
                    +" 'disableIfValPresent', '')";

            documentDataRepository.createSQLQuery(query).executeUpdate();
        }
        catch(Exception ignored){}

        try {
            String query ="";
            query  =" INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, "
                    +" `ChoiceList`, `ShortName`, `GroupingTag`) VALUES ('5418', '149', 'Disable If Value Present', '1', '@s10', '3', '1.Yes|2.No', "
                    +" 'disableIfValPresent', '')";

            documentDataRepository.createSQLQuery(query).executeUpdate();
        }
        catch(Exception ignored){}
        return true;
    }

}
