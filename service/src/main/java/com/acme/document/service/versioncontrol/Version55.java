/*
 * Widens modules.Options to VARCHAR(1000), then overwrites the Options string of eight modules for
 * tenant 1: 58, 59, 60, 61, 62, 66, 69 and 47. executeQuery delegates to executeQueryForDocument
 * and discards any Exception from it, then returns true. Each statement also catches its own
 * exception, so one failing update does not block the rest.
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
public class Version55 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    public boolean executeQuery() {
        try {
            executeQueryForDocument();
        } catch (Exception e) {

        }
        return true;
    }

    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    private void executeQueryForDocument() {

        StringBuilder inventorySQL = new StringBuilder("");
        // This runs before the updates so the longer strings fit; module 60's new value is about
        // 207 characters. CHANGE keeps the name Options and sets latin1, NOT NULL and a column
        // comment.
        inventorySQL.append(" ALTER TABLE modules CHANGE Options Options VARCHAR(1000) CHARSET latin1 COLLATE latin1_swedish_ci NOT NULL COMMENT 'Options set by programmer' ");
        try {
            documentDataRepository.createSQLQuery(inventorySQL.toString()).executeUpdate();
        } catch (Exception e) {

        }

        StringBuilder modules = new StringBuilder("");
        // Each update targets one ModuleCode under TenantCode 1 and replaces the whole string, so
        // a rerun writes the same value again.
        modules.append(" UPDATE modules SET Options = '/:forWidget?/:tag?popup?setItemName?showOrder' WHERE TenantCode = '1' AND ModuleCode = '58' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        // The Java + joins the two literals with no space, giving '...reportType?setItemCode...'
        // as one unbroken string.
        modules.append(" UPDATE modules SET Options = '/:locationCode/:groupCode/:fromDateStr/:toDateStr/:itemCode/:itemName/:locationName/:reportType?"
                 + "setItemCode?forSetItem?setItemName?showOrder?popup' WHERE TenantCode = '1' AND ModuleCode = '59' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }
        modules = new StringBuilder("");
        modules.append("UPDATE modules SET Options = '/:locationCode/:fromDateStr/:toDateStr/:itemCode/:itemName/:groupCode/:locationName/:"
                + "voucherMasterCode/:categoryCode/:reportType?setItemCode?forSetItem?qtyTypekey?qtyTypevalue?groupName?setNm?showOrder?popup' "
                + "WHERE TenantCode = '1' AND ModuleCode = '60'");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        modules.append(" UPDATE modules SET Options = '/:locationCode/:fromDateStr/:toDateStr/:groupCode/:groupName/:reportType?showOrder?popup' WHERE TenantCode = '1' AND ModuleCode = '61' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        // Modules 61 and 62 receive identical Options strings.
        modules.append("UPDATE modules SET Options = '/:locationCode/:fromDateStr/:toDateStr/:groupCode/:groupName/:reportType?showOrder?popup' WHERE TenantCode = '1' AND ModuleCode = '62' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        modules.append("UPDATE modules SET Options = '/:locationCode/:groupCode/:fromDateStr/:toDateStr/:itemCode/:itemName/:locationName/:reportType?showOrder?popup'"
                 + " WHERE TenantCode = '1' AND ModuleCode = '66' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        // Compared with module 66, module 69's string drops the itemCode, itemName and
        // locationName segments.
        modules.append("UPDATE modules SET Options = '/:locationCode/:groupCode/:fromDateStr/:toDateStr/:reportType?showOrder?popup' WHERE TenantCode = '1' AND ModuleCode = '69' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

        modules = new StringBuilder("");
        // Unlike the other strings here, module 47's contains no popup flag.
        modules.append("UPDATE modules SET Options = '/:locationCode/:itemCode/:itemName/:locationName/:reportType?showOrder'"
                 + " WHERE TenantCode = '1' AND ModuleCode = '47' ");
        try {
            documentDataRepository.createSQLQuery(modules.toString()).executeUpdate();
        } catch (Exception e) {

        }

    }
}
