/*
 * Adds two voucher types to the document database, 37 "Set In" and 38 "Set Out". It then links
 * document template 91 to type 37 and template 92 to type 38 in template_voucher_type, using the
 * same tags. All four are plain INSERTs, each in its own try block that discards errors, so a row
 * that already exists makes only that statement fail while the others still run. The method always
 * returns true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version143 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder uiGroup1 = new StringBuilder("");
        // Only InventoryEngineEffect is '1'; the other engine effect flags are '0', here and for
        // type 38.
        uiGroup1.append(" insert into voucher_type (OwnCode, Description, DefaultTag, InventoryEngineEffect, ")
                .append(" AccountsEngineEffect, ScmEngineEffect, CrmEngineEffect, HrEngineEffect) values('37','Set In','SetIn','1','0','0','0','0') ");
        try {
            documentDataRepository.createSQLQuery(uiGroup1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder uiGroup2 = new StringBuilder("");
        uiGroup2.append(" insert into voucher_type (OwnCode, Description, DefaultTag, InventoryEngineEffect, AccountsEngineEffect, ScmEngineEffect, CrmEngineEffect, HrEngineEffect) ")
                .append(" values('38','Set Out','SetOut','1','0','0','0','0') ");
        try {
            documentDataRepository.createSQLQuery(uiGroup2.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder tempMasterDetail1 = new StringBuilder("");
        // Runs after the voucher type inserts, so VoucherTypeCode '37' and Tag 'SetIn' match a row
        // that now exists.
        tempMasterDetail1.append(" insert into template_voucher_type (ApplicationCode, TenantCode, DocumentTemplateCode, VoucherTypeCode, Tag) values('1','1','91','37','SetIn') ");
        try {
            documentDataRepository.createSQLQuery(tempMasterDetail1.toString()).executeUpdate();
        } catch (Exception e) {
        }

        StringBuilder tempMasterDetail2 = new StringBuilder("");
        tempMasterDetail2.append(" insert into template_voucher_type (ApplicationCode, TenantCode, DocumentTemplateCode, VoucherTypeCode, Tag) values('1','1','92','38','SetOut') ");
        try {
            documentDataRepository.createSQLQuery(tempMasterDetail2.toString()).executeUpdate();
        } catch (Exception e) {
        }

        return true;
    }
}
