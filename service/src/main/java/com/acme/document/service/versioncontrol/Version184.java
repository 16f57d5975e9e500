/*
 * Assigns TemplateType values to fixed template codes of application 1, tenant 1 in the document
 * database. Five UPDATE statements run in order inside one new transaction. The mapping is: code 1
 * gets type 1; codes 2 and 30 get type 2; codes 4, 5, 33, 98 and 86 get type 3; code 29 gets type
 * 4; code 37 gets type 5.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version184 implements VersionControlable {
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * The annotation asks for a new transaction on the document manager. Each UPDATE has its own
     * try block, so a failure does not stop the later ones, and the result is always true.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", readOnly = false,
            propagation = Propagation.REQUIRES_NEW)
    public boolean executeQuery() {
        StringBuilder stb = new StringBuilder("");
        // No space is needed between "and" and the next column name because the backtick quoting
        // separates the tokens.
        stb.append( " UPDATE `template` SET `TemplateType`='1' WHERE `ApplicationCode`='1' and" +
                            "`TenantCode`='1' and"+
                            "`TemplateCode`in (1)  ");
        try {
            documentDataRepository.createSQLQuery(stb.toString()).executeUpdate();
        } catch (Exception e) {
        }

        // The builder is replaced before each statement, so no earlier SQL text carries over into
        // the next UPDATE.
        stb = new StringBuilder("");
        stb.append( " UPDATE `template` SET `TemplateType`='2' WHERE `ApplicationCode`='1' and" +
                            "`TenantCode`='1' and"+
                            "`TemplateCode`in (2,30)  ");
        try {
            documentDataRepository.createSQLQuery(stb.toString()).executeUpdate();
        } catch (Exception e) {
        }

        stb = new StringBuilder("");
        stb.append( " UPDATE `template` SET `TemplateType`='3' WHERE `ApplicationCode`='1' and" +
                            "`TenantCode`='1' and" +
                            "`TemplateCode` in (4,5,33,98,86) ");
        try {
            documentDataRepository.createSQLQuery(stb.toString()).executeUpdate();
        } catch (Exception e) {
        }

        stb = new StringBuilder("");
        // Template 29 is the only code given type 4.
        stb.append( " UPDATE `template` SET `TemplateType`='4' WHERE `ApplicationCode`='1' and" +
                            "`TenantCode`='1' and" +
                            "`TemplateCode`in (29) ");
        try {
            documentDataRepository.createSQLQuery(stb.toString()).executeUpdate();
        } catch (Exception e) {
        }

        stb = new StringBuilder("");
        stb.append( " UPDATE `template` SET `TemplateType`='5' WHERE `ApplicationCode`='1' and" +
                            "`TenantCode`='1' and" +
                            "`TemplateCode`in (37) ");
        try {
            documentDataRepository.createSQLQuery(stb.toString()).executeUpdate();
        } catch (Exception e) {
        }
        // Returns true whether or not any update matched a row or succeeded.
        return true;
    }
}
