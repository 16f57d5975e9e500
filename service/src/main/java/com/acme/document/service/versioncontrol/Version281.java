/*
 * Adds two columns to scm_item_master in the SCM database. It then adds two extra fields to
 * docmaster_lineitem_config and rewrites a choice list in component_master in the document
 * database. executeQuery calls the SCM step before the document step. Each step catches its own
 * exception, prints it to standard output with a short tag and returns true, so a failure in one
 * step does not stop the other, and executeQuery always returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version281 implements VersionControlable {
    @Autowired
    SCMDataRepository scmDataRepository;

    @Autowired
    DocumentDataRepository documentDataRepository;


    @Override
    public boolean executeQuery() {
        executeScmQuery();
        executeDocQuery();
        return true;
    }


    @Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeScmQuery () {
        try {
            // DeliveryDays has to exist before the next ALTER, whose AFTER clause names it. Both
            // statements share one try block, so if this ALTER throws, ExportForEcommerce is not
            // added.
            String query = " ALTER TABLE scm_item_master ADD COLUMN DeliveryDays INT(11) DEFAULT 0 NOT NULL COMMENT 'Delivery days against scm item' AFTER ExportForOnline";
            scmDataRepository.createSQLQuery(query).executeUpdate();

            String query1 = "  ALTER TABLE scm_item_master ADD COLUMN ExportForEcommerce TINYINT(4) DEFAULT 0 NOT NULL AFTER DeliveryDays";
            scmDataRepository.createSQLQuery(query1).executeUpdate();
        } catch (Exception e) {
            System.out.println("v1 "+e);
        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeDocQuery () {
        try {
            // A single ALTER adds both columns, and ExtraField2 is placed after ExtraField1, which
            // the same statement creates.
            String query = " ALTER TABLE docmaster_lineitem_config ADD COLUMN ExtraField1 INT(11) DEFAULT 0 NULL COMMENT 'Represents Additional Product Group' AFTER ProductGroup, ADD COLUMN ExtraField2 INT(11) DEFAULT 0 NULL COMMENT 'Represents Additional Product Group' AFTER ExtraField1";
            documentDataRepository.createSQLQuery(query).executeUpdate();

            // This overwrites the whole ChoiceList of component 5034 with number.label entries
            // separated by '|'. It runs only if the ALTER above did not throw.
            String query1 = "UPDATE component_master SET ChoiceList = '1.Order Item|2.Booked Item|3.Booked With Modification|4.Booked Stone|5.Customer Sample|7.Shop Sample|8.Barcode Reference' WHERE ComponentCode=5034";
            documentDataRepository.createSQLQuery(query1).executeUpdate();

        } catch (Exception e) {
            System.out.println("v11 "+e);
        }
        return true;
    }
}
