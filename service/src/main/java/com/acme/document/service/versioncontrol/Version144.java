/*
 * Adds question 5268 to component 202 as a Yes/No choice, then gives every tenant-1 template field
 * of that component a stored answer for it. Both statements share one new transaction on the
 * document transaction manager. Each has its own catch that drops errors, and the method returns
 * true either way.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version144 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder component = new StringBuilder(100);
        // INSERT IGNORE makes reruns harmless: if question 5268 already exists the row is skipped,
        // and the backfill below still finds it by owncode.
        component.append("  INSERT IGNORE INTO `component_config_question` (`OwnCode`, `ComponentCode`, `Question`, `DataType`, `EntryFormat`, `EntryMode`, `ChoiceList`, `AllowToChangeAtUserLevel`, `ShortName`) VALUES ('5268', '202', 'Take Supplier Bill Number And Date ', '1', '@S10', '3', '1.Yes|2.No', '1', 'takeSupplierDate')");
        try {
            documentDataRepository.createSQLQuery(component.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // Backfills an answer of 2/"No" for each tenant-1 template field of component 202. The
        // join is limited to question 5268, so it makes one row per field. Existing keys are
        // skipped. This must run after the question
        // insert.
        StringBuilder as = new StringBuilder(100);
        as.append("INSERT IGNORE INTO template_field_config_ans")
                .append(" (ApplicationCode,tenantCode,documenttemplatecode,LineItemBlockNo,FieldNo,ConfigurationCode,ComponentCode,ShortName,AnswerValue,AnswerLookupValue,SettingNo) ")
                .append(" SELECT a.ApplicationCode,a.tenantCode,a.documenttemplatecode,0,a.FieldNo,b.owncode,a.ComponentCode,b.ShortName,'2','No',0")
                .append(" FROM template_field a JOIN component_config_question b ON a.componentcode=b.componentcode AND a.tenantcode=b.tenantcode ")
                .append(" WHERE a.componentcode=202 AND a.tenantcode=1 AND b.owncode=5268");
        // If the question insert failed and no row 5268 exists, the join matches nothing and this
        // inserts zero rows without error.
        try {
            documentDataRepository.createSQLQuery(as.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }

}
