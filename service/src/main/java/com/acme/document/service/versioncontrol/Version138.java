/*
 * Registers popup module 407, adds menu entry 5547 that refers to it through moduleCode '407',
 * adds field 134 to master type 901, and adds two columns to activity_log. The module, menu and
 * field rows use INSERT IGNORE. Every statement runs separately, with its exception dropped,
 * inside the transaction executeQuery opens, and runAtStartup answers true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version138 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs in its own transaction (REQUIRES_NEW). Every statement is attempted, and the method
     * returns true after all of them regardless of their outcome.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false,
        propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {

        StringBuilder modulesInsert = new StringBuilder();
        // Two rows for module 407 that differ in ApplicationCode/TenantCode ('0','0' and '1','1')
        // and creation time. Both use Options '?popup&modalClass'. INSERT IGNORE makes MySQL skip
        // a row that would duplicate a unique key instead of failing, so a re-run leaves existing
        // rows as they are.
        modulesInsert.append("insert Ignore into `modules` (`ApplicationCode`, `TenantCode`, `ModuleCode`, ")
            .append(" `Name`, `Title`, `ModuleType`, `Options`, `TakeOptionsFromRoute`, `Events`, ")
            .append(" `EventsConsumed`, `Template`, `HelpTemplate`, `Controller`, `OpenInNewTab`, ")
            .append(" `AllowMultipleTabs`, `ParentModule`, `routeRequired`, `bundleName`, `engineCode`,")
            .append(" `categoryCode`, `TagsRequired`, `CommentsRequired`, `AttachmentsRequired`, ")
            .append(" `IsActive`, `CreationDateTime`, `Description`, `Security`, `Action`)")
            .append("  values('0','0','407','ScmItemCodeUpdation','ScmItemCodeUpdation','3',")
            .append(" '?popup&modalClass','0','','','components/purchaseOrder/templates/updateScmItemCode'")
            .append(" ,NULL,'updateScmItemCodeCtrl','1','0','0','1','purchaseOrder','3','0','0','0','0','0',")
            .append(" '2018-07-19 17:34:17','Update ScmItemCode Against Value Wise item in Inventory',NULL,NULL),")
            .append(" ('1','1','407','ScmItemCodeUpdation','ScmItemCodeUpdation','3','?popup&modalClass','0','','',")
            .append(" 'components/purchaseOrder/templates/updateScmItemCode',NULL,'updateScmItemCodeCtrl',")
            .append(" '1','0','0','1','purchaseOrder','3','0','0','0','0','0','2018-07-19 17:34:27',")
            .append(" 'Update ScmItemCode Against Value Wise item in Inventory',NULL,NULL)");

        String modulesQuery = modulesInsert.toString();
        try {
            documentDataRepository.createSQLQuery(modulesQuery).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder menuInsert = new StringBuilder();
        // Menu item 5547 for tenant 1 opens module 407. Its moduleOptions JSON
        // {"popup":true,"modalClass":1} names the same two options, popup and modalClass, as that
        // module's Options string.
        menuInsert.append("insert Ignore into `menu` (`ApplicationCode`, `TenantCode`, `OwnCode`,")
            .append(" `MenuName`, `MenuDescription`, `MenuCode`, `ParentMenuOwnCode`, `MenuLevelNo`,")
            .append(" `OpenInNewTab`, `AllowMultipleInstances`, `NonAngularURL`, `Type`, `moduleCode`, ")
            .append("`moduleOptions`, `SequenceNo`) ")
            .append(" values('1','1','5547','Update Scm Item for Value Range Po Non Mrp Item'")
            .append(",NULL,'0','0','0','1','0',NULL,NULL,'407','{\"popup\":true,\"modalClass\":1}'").append(",'1')");

        String menuQuery = menuInsert.toString();
        try {
            documentDataRepository.createSQLQuery(menuQuery).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder masterFieldInsert = new StringBuilder();
        // Field 134 of master type 901 is a choice ('1.Yes|2.No') in UI group 222. Its
        // DefaultValue '1' is the code of the 'Yes' entry.
        masterFieldInsert.append("insert Ignore into `master_field_definition` (`ApplicationCode`, `TenantCode`,")
            .append(" `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, `DataType`, `DisplayFormat`,")
            .append(" `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`,")
            .append(" `LookupMasterType`, `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, ")
            .append(" `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, `AllowNonAlphaNumericCharacter`, ")
            .append(" `FieldMinValue`, `FieldMaxValue`, `AllowDuplicates`, `AddInFlatTable`, `IndexRequired`,")
            .append(" `AngularDirective`, `VersionNo`, `InputType`, `DecimalPlaces`, `GroupSequenceNo`,")
            .append(" `LookupPickListType`, `ColumnMerge`, `InputMask`, `AdditionalPrompt`, `ConfigurationLevel`,")
            .append(" `DefaultValue`, `CopyFromParent`, `Width`, `Fixed`)")
            .append("  values('1','1','901','134','Always Take LabourType Set Against Category'")
            .append(" ,'1','1','@S10','10','3','1','1.Yes|2.No',NULL,NULL,NULL,'222','0','0',")
            .append(" 'Always Use Category LabourType',NULL,'0','0.00','0.00','1','0','0',NULL,")
            .append(" '0.00',NULL,'0','0',NULL,'0',NULL,NULL,'1',NULL,'0','0','0')");

        String masterFieldQuery = masterFieldInsert.toString();
        try {
            documentDataRepository.createSQLQuery(masterFieldQuery).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder activityLogAlter = new StringBuilder();
        // ActivityStatus is nullable with default 0, and StartDateTime is nullable with default
        // NULL, so existing log rows need no values. StartDateTime is placed after the new
        // ActivityStatus, which itself follows subEntity.
        activityLogAlter.append(" ALTER TABLE `activity_log`")
            .append(" ADD COLUMN `ActivityStatus` INT(2) NULL DEFAULT '0' COMMENT ")
            .append(" '0=start process,1=end process' AFTER `subEntity`,")
            .append(" ADD COLUMN `StartDateTime` DATETIME NULL DEFAULT NULL")
            .append(" COMMENT 'process end time' AFTER `ActivityStatus`");

        String activityLogQuery = activityLogAlter.toString();
        try {
            documentDataRepository.createSQLQuery(activityLogQuery).executeUpdate();
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public boolean runAtStartup() {
        return true;
    }
}
