/*
 * Applies a batch of metadata and schema changes to the document database. It seeds a generator
 * row and registers master types 316 and 317 with their field, UI-group and browse-column rows. It
 * then rearranges the field layout of 316 and alters schedule_message_master. Each statement is
 * built in a StringBuilder and run through
 * DocumentDataRepository.createSQLQuery(...).executeUpdate() inside its own try block with an
 * empty catch, so a failing statement is skipped and the ones after it still run. The inserts come
 * before the UPDATEs that rewrite the rows they create.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean carrying the DistributedTx marker; its only state is the injected repository, so
 * each call to executeQuery reruns every statement from the top.
 */
@Component
@DistributedTransactionManager.DistributedTx
public class Version113 implements VersionControlable {
        /**
         * Single entry point for all SQL in this class: createSQLQuery wraps each raw string as a
         * native query, and executeUpdate runs it as a write or DDL statement.
         */
        @Autowired
        private DocumentDataRepository documentDataRepository;
        
        /**
         * REQUIRES_NEW suspends any transaction the caller has open and starts a new one on
         * transactionManagerForDocument, so these changes commit or roll back apart from the
         * caller's work.
         */
        @Override
        @Transactional(propagation=Propagation.REQUIRES_NEW,readOnly=false,value = "transactionManagerForDocument")
        public boolean executeQuery() {
             // This first try opens before the builder is created, so it covers both building and
             // running the generator seed; every later block wraps only the executeUpdate call.
             try{
              StringBuilder queryString = new StringBuilder("");
                // Seeds an autono_generator row for CompCode and TenantCode '1' with Key1 'smsJob'
                // and OwnCode 0.
                queryString.append(" INSERT INTO `autono_generator` (`CompCode`, `TenantCode`, `Key1`, `Key2`, `Key3`, `OwnCode`) VALUES ('1', '1', 'smsJob', '', '',0) ");
                  // If this insert fails for any reason, such as the row already being there, the
                  // empty catch drops the exception and the master definitions below still run.
                  documentDataRepository.createSQLQuery(queryString.toString()).executeUpdate();
           }catch(Exception e){}
                  //Insert information of sms type master
                StringBuilder queryString2=new StringBuilder("");
                // Master type 316 lives in secondary_master with IsSubmaster '0' and
                // ParentMasterType '0', so it is a top-level master; 317 below names it as its
                // parent.
                queryString2.append(" INSERT INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, ");
                queryString2.append(" `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, ");
                queryString2.append(" `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, ");
                queryString2.append(" `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, ");
                queryString2.append(" `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES ('1', '1', '316', 'Sms Type Master', 'secondary_master', ");
                // The values are matched to the 26 listed columns purely by position; for example,
                // the 17th and 18th values, '1' and '25', land in IsServerSideForBrowse and
                // BrowsePageSize, so a column added to the list needs a value at the same
                // position.
                queryString2.append(" '0', '0', '0', '0', '1', '1', '1', '0', '0', '', '1.00', '1', '25', '0', '0', 'Sms Type Master', '1', '1', '', '2018-06-06 ");
                // The CreationDateTime literal opens on the previous append and closes here, so
                // these two pieces must stay adjacent with the quote balanced.
                queryString2.append(" 14:51:49', '0') ");
                // Runs independently of the generator seed, so 316 is still defined even if that
                // seed insert failed.
                try{
               documentDataRepository.createSQLQuery(queryString2.toString()).executeUpdate();
            }catch(Exception e){}
                //Insert information of sms tag master
                StringBuilder queryString3=new StringBuilder("");
                queryString3.append(" INSERT INTO `master_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `Name`, `MasterTable`, `HasTreeFormat`, ");
                queryString3.append(" `MaxAllowedTreeLevel`, `IsSubmaster`, `ParentMasterType`, `DefaultBrowsingMethod`, `NoOfCharactersInLocator`, ");
                queryString3.append(" `UserallocationRequired`, `FlatTableRequired`, `AddedByApplicationDeveloper`, `CustomTemplate`, `VersionNo`, ");
                queryString3.append(" `IsServerSideForBrowse`, `BrowsePageSize`, `IsClientSideDataStorage`, `FormDisplayMode`, `Description`, `RequiresNavigation`, ");
                // Master type 317 is the same kind of secondary_master entry but flagged as a
                // submaster.
                queryString3.append(" `IsActive`, `Trackingkey`, `CreationDateTime`, `IsStandardMaster`) VALUES ('1', '1', '317', 'Sms Tag Master', 'secondary_master', ");
                // IsSubmaster '1' and ParentMasterType '316' tie 317 to the master defined above;
                // it also uses '2' and '3' for DefaultBrowsingMethod and NoOfCharactersInLocator
                // where 316 uses '1' and '1'.
                queryString3.append(" '0', '0', '1', '316', '2', '3', '1', '0', '0', '', '1.00', '1', '25', '0', '0', 'Sms Tag Master', '1', '1', '', '2018-06-06 ");
                queryString3.append(" 14:51:49', '0') ");
                 try{
                documentDataRepository.createSQLQuery(queryString3.toString()).executeUpdate();
                 }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString101=new StringBuilder("");
                // Gives 317 its only field, FieldNo 1 'Tag' with FieldLength 50, placed in UI
                // group 1 at entry sequence 1, column 1.
                queryString101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                queryString101.append(" VALUES ('1', '1', '317', '1', 'Tag', '1', '1', '@S50', '50', '1', '1', '', '', '', '1', '1', '1', 'Tag', 'Tag', '1', '', '1.00', '', ");
                queryString101.append(" '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString101.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString103=new StringBuilder("");
                // Fields 1 to 7 of master 316 follow, each identified by ApplicationCode,
                // TenantCode, MasterType and FieldNo, the same four columns the UPDATEs at the end
                // match on.
                queryString103.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString103.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString103.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString103.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                // Every 316 field is inserted in UIGroupCode 1, column 1, with EntrySequenceNo
                // equal to its FieldNo; fields 1 and 2 carry EntryStatus '4' while fields 3 to 7
                // carry '1'.
                queryString103.append(" VALUES ('1', '1', '316', '1', 'Description', '4', '1', '@S50', '50', '1', '1', '', '', '', '1', '1', '1', 'Description', ");
                queryString103.append(" 'Description', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString103.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString2_101=new StringBuilder("");
                queryString2_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString2_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString2_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString2_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                queryString2_101.append(" VALUES ('1', '1', '316', '2', 'ShortName', '4', '1', '@S30', '30', '1', '1', '', '', '', '1', '2', '1', 'Short Name', 'Short Name', ");
                queryString2_101.append(" '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString2_101.toString()).executeUpdate();
                }catch(Exception e){}
                 //Insert information of field definition
                StringBuilder queryString4_101=new StringBuilder("");
                queryString4_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString4_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString4_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString4_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                // MethodName gets FieldLength 100, between the 30 used for ShortName and the 300
                // used for the two template fields.
                queryString4_101.append(" VALUES ('1', '1', '316', '3', 'MethodName', '1', '1', '@S100', '100', '1', '1', '', '', '', '1', '3', '1', 'Method Name', 'Method ");
                queryString4_101.append(" Name', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString4_101.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString5_101=new StringBuilder("");
                queryString5_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString5_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString5_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString5_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                // EntryMode '3' comes with a ChoiceList in pipe-separated 'number.label' form,
                // here 1.Yes and 2.No; fields without a choice list use EntryMode '1'.
                queryString5_101.append(" VALUES ('1', '1', '316', '4', 'IsEditable', '1', '1', '@S30', '30', '3', '1', '1.Yes|2.No', '1.Yes|2.No', '', '1', '4', '1', 'Is ");
                queryString5_101.append(" Editable', 'Is Editable', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString5_101.toString()).executeUpdate();
            }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString6_101=new StringBuilder("");
                queryString6_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString6_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString6_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString6_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                // Both template fields, SMS here and email next, get FieldLength 300, the widest
                // of the 316 fields.
                queryString6_101.append(" VALUES ('1', '1', '316', '5', 'SmsMessageTemplate', '1', '1', '@S300', '300', '1', '1', '', '', '', '1', '5', '1', 'Sms Message ");
                queryString6_101.append(" Template', 'Sms Message Template', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString6_101.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString7_101=new StringBuilder("");
                queryString7_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString7_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString7_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString7_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                queryString7_101.append(" VALUES ('1', '1', '316', '6', 'EmailMessageTemplate', '1', '1', '@S300', '300', '1', '1', '', '', '', '1', '6', '1', 'Email Message ");
                queryString7_101.append(" Template', 'EmailMessageTemplate', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString7_101.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of field definition
                StringBuilder queryString8_101=new StringBuilder("");
                queryString8_101.append(" INSERT INTO `master_field_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `FieldName`, `EntryStatus`, ");
                queryString8_101.append(" `DataType`, `DisplayFormat`, `FieldLength`, `EntryMode`, `IsRequired`, `ChoiceList`, `SecondLanguageChoiceList`, ");
                queryString8_101.append(" `FilterExpressionForLookup`, `UIGroupCode`, `EntrySequenceNo`, `UIColumnNo`, `ToolTip`, `SecondLanguageTooltip`, ");
                queryString8_101.append(" `AllowNonAlphaNumericCharacter`, `AngularDirective`, `VersionNo`, `InputType`, `InputMask`, `AdditionalPrompt`, `DefaultValue`) ");
                // The quoted choice list breaks across two appends in mid-value; the quote opened
                // here closes on the next line, and the same three options are repeated for
                // SecondLanguageChoiceList.
                queryString8_101.append(" VALUES ('1', '1', '316', '7', 'ScheduleType', '1', '1', '@S30', '30', '3', '1', '1.Repetative|2.Daily|3.Monthly', '1.Repetative|");
                queryString8_101.append("2.Daily|3.Monthly', '', '1', '7', '1', 'Schedule Type', 'Schedule Type', '1', '', '1.00', '', '', '', '') ");
                try{
                documentDataRepository.createSQLQuery(queryString8_101.toString()).executeUpdate();
            }catch(Exception e){}
                //Insert information of sms type master group info
                StringBuilder queryString102=new StringBuilder("");
                // Creates three top-level UI groups for 316: General, Template and Other, as
                // GroupCode 1, 2 and 3. Their SequenceNo matches their GroupCode, all sit at
                // LevelNo 1, and Parentcode and MainParentCode are '0'.
                queryString102.append(" INSERT INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, ");
                queryString102.append(" `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '316', '1', 'General', '0', '1', '0', '1') ");
                try{
                documentDataRepository.createSQLQuery(queryString102.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of sms type master group info
                StringBuilder queryString104=new StringBuilder("");
                queryString104.append(" INSERT INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, ");
                // Groups 2 and 3 start out empty, because every field is inserted in group 1; the
                // UPDATEs below move fields into them.
                queryString104.append(" `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '316', '2', 'Template', '0', '1', '0', '2') ");
                try{
                documentDataRepository.createSQLQuery(queryString104.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of sms type master group info
                StringBuilder queryString1_102=new StringBuilder("");
                queryString1_102.append(" INSERT INTO `master_ui_group_master` (`ApplicationCode`, `TenantCode`, `MasterType`, `GroupCode`, `GroupName`, `Parentcode`, ");
                queryString1_102.append(" `LevelNo`, `MainParentCode`, `SequenceNo`) VALUES ('1', '1', '316', '3', 'Other', '0', '1', '0', '3') ");
                try{
                documentDataRepository.createSQLQuery(queryString1_102.toString()).executeUpdate();
                }catch(Exception e){}
                //Insert information of browse field 
                StringBuilder queryString2_102=new StringBuilder("");
                // Browse columns for 316 show field 1, then field 2, each 100 wide and not pinned,
                // with IsPin '0' and an empty PinOrder.
                queryString2_102.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, ");
                queryString2_102.append(" `PinOrder`, `ColumnWidth`) VALUES ('1', '1', '316', '1', '1', '0', '', '100') ");
                try{
                documentDataRepository.createSQLQuery(queryString2_102.toString()).executeUpdate();
            }catch(Exception e){}
                //Insert information of browse field 
                StringBuilder queryString3_102=new StringBuilder("");
                queryString3_102.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, ");
                queryString3_102.append(" `PinOrder`, `ColumnWidth`) VALUES ('1', '1', '316', '2', '2', '0', '', '100') ");
                try{
                documentDataRepository.createSQLQuery(queryString3_102.toString()).executeUpdate();
            }catch(Exception e){}
                //Insert information of browse field 
                StringBuilder queryString11_101=new StringBuilder("");
                // Master 317 gets a single browse column, its Tag field, with the same width and
                // no pinning.
                queryString11_101.append(" INSERT INTO `master_browse_definition` (`ApplicationCode`, `TenantCode`, `MasterType`, `FieldNo`, `BrowseSequenceNo`, `IsPin`, ");
                queryString11_101.append(" `PinOrder`, `ColumnWidth`) VALUES ('1', '1', '317', '1', '1', '0', '', '100') ");
                try{
                documentDataRepository.createSQLQuery(queryString11_101.toString()).executeUpdate();
            }catch(Exception e){}
                //update field definition
                StringBuilder queryStringNew=new StringBuilder("");
                // These updates run after all inserts, so they act on the rows just created, or on
                // rows already present if those inserts were skipped. Resulting 316 layout: group
                // 1 holds fields 1, 2 and 3; group 2 holds field 6 (seq 1) and field 5 (seq 2,
                // column 2); group 3 holds field 7 (seq 2, column 2) and field 4 (seq 3, column
                // 3).
                queryStringNew.append(" UPDATE `master_field_definition` SET `UIGroupCode`='3', `EntrySequenceNo`='3', `UIColumnNo`='3' WHERE `ApplicationCode`='1' ");
                // The missing space before each backtick, as in and`TenantCode`, is accepted
                // because the backtick itself ends the preceding keyword.
                queryStringNew.append(" and`TenantCode`='1' and`MasterType`='316' and`FieldNo`='4' ");
                try{
                documentDataRepository.createSQLQuery(queryStringNew.toString()).executeUpdate();
            }catch(Exception e){}
                //update field definition
                StringBuilder queryStringNew1=new StringBuilder("");
                 queryStringNew1.append(" UPDATE `master_field_definition` SET `UIGroupCode`='2', `EntrySequenceNo`='2', `UIColumnNo`='2' WHERE `ApplicationCode`='1' ");
                 queryStringNew1.append(" and`TenantCode`='1' and`MasterType`='316' and`FieldNo`='5' ");
                 try{
                 documentDataRepository.createSQLQuery(queryStringNew1.toString()).executeUpdate();
                 }catch(Exception e){}
                 //update field definition
                StringBuilder queryStringNew6=new StringBuilder("");
                // Only group and sequence change here, so field 6 keeps UIColumnNo 1 from its
                // insert.
                queryStringNew6.append(" UPDATE `master_field_definition` SET `UIGroupCode`='2', `EntrySequenceNo`='1' WHERE `ApplicationCode`='1' and`TenantCode`='1' ");
                queryStringNew6.append(" and`MasterType`='316' and`FieldNo`='6' ");
                try{
                documentDataRepository.createSQLQuery(queryStringNew6.toString()).executeUpdate();
            }catch(Exception e){}
                 //update field definition
                 StringBuilder queryStringNew2=new StringBuilder("");
                 queryStringNew2.append(" UPDATE `master_field_definition` SET `UIGroupCode`='3', `EntrySequenceNo`='2', `UIColumnNo`='2' WHERE `ApplicationCode`='1' ");
                 queryStringNew2.append(" and`TenantCode`='1' and`MasterType`='316' and`FieldNo`='7' ");
                 try{
                 documentDataRepository.createSQLQuery(queryStringNew2.toString()).executeUpdate();
                 }catch(Exception e){}
                 //update field definition
                StringBuilder queryStringNew3=new StringBuilder("");
                // Fields 2 and 3 stay in group 1; this statement and the next change only their
                // sequence and, for field 3, its column.
                queryStringNew3.append(" UPDATE `master_field_definition` SET `EntrySequenceNo`='1' WHERE `ApplicationCode`='1' and`TenantCode`='1' and`MasterType`='316' ");
                queryStringNew3.append(" and`FieldNo`='2' ");
                try{
                documentDataRepository.createSQLQuery(queryStringNew3.toString()).executeUpdate();
                }catch(Exception e){}
                //update field definition
                StringBuilder queryStringNew5=new StringBuilder("");
                queryStringNew5.append(" UPDATE `master_field_definition` SET `EntrySequenceNo`='2', `UIColumnNo`='2' WHERE `ApplicationCode`='1' and`TenantCode`='1' ");
                queryStringNew5.append(" and`MasterType`='316' and`FieldNo`='3' ");
                try{
                documentDataRepository.createSQLQuery(queryStringNew5.toString()).executeUpdate();
                }catch(Exception e){}
                // Adds eight columns to schedule_message_master in one statement, each placed with
                // AFTER right behind the previous, starting after SmsUrlMstCode. All are nullable
                // except LocationCode, which is NOT NULL with default 0. If any of them already
                // exists, MySQL rejects the whole ALTER and none of the eight is added.
                StringBuilder QREx = new StringBuilder();
                QREx.append(" ALTER TABLE `schedule_message_master` ADD COLUMN `SmsTemplate` VARCHAR(500) NULL AFTER `SmsUrlMstCode`, ADD COLUMN `MailTemplate` ");
                QREx.append(" VARCHAR(500) NULL AFTER `SmsTemplate`, ADD COLUMN `TimeOfDay` DATETIME NULL AFTER `MailTemplate`, ADD COLUMN `WeekDay` INT(11) NULL ");
                QREx.append(" AFTER `TimeOfDay`, ADD COLUMN `OffDay` INT(11) NULL AFTER `WeekDay`, ADD COLUMN `DayOfMonth` INT(11) NULL AFTER `OffDay`, ADD COLUMN ");
                QREx.append(" `TimeInterval` INT(11) NULL AFTER `DayOfMonth`, ADD COLUMN `LocationCode` INT(11) DEFAULT 0 NOT NULL AFTER `TimeInterval` ");
                try{
                documentDataRepository.createSQLQuery(QREx.toString()).executeUpdate();
                }catch(Exception e){}
                 // CHANGE COLUMN renames MessageType to SmsType and redefines it as INT(11) NOT
                 // NULL DEFAULT '0' with a column comment. It runs as its own statement, so once
                 // MessageType is gone on a repeat run, its failure is caught without touching the
                 // columns added above.
                 StringBuilder QREx1 = new StringBuilder();
                 QREx1.append(" ALTER TABLE `schedule_message_master`  ");
                 QREx1.append(" CHANGE COLUMN `MessageType` `SmsType` INT(11) NOT NULL DEFAULT '0' COMMENT 'refer message type master' ");
                 try{
                 documentDataRepository.createSQLQuery(QREx1.toString()).executeUpdate();
                 }catch(Exception e){}
                // Reached on every run, even if every statement above failed, because each failure
                // is caught.
                return true;
           }
   }
