/*
 * Adds one configuration question, own code 5254 under component 56, by building a
 * ComponentConfigQuestion entity and saving it through the repository rather than with native SQL.
 * Its tenant code is read from the repository's current tenant identity, so the row belongs to
 * whichever tenant is active when the step runs. Any exception from save is caught and dropped,
 * and the method returns true in every case.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentConfigQuestionId;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class Version70 implements VersionControlable {

    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Runs in a new transaction of the document transaction manager and suspends any caller
     * transaction.
     */
    @Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
    @Override
    public boolean executeQuery() {

        // The id is composite: OwnCode and TenantCode together, and both are set before the entity
        // is saved.
        ComponentConfigQuestionId componentConfigQuestionId = new ComponentConfigQuestionId();
        componentConfigQuestionId.setOwnCode(5254);
        componentConfigQuestionId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());

        ComponentConfigQuestion componentConfigquestion = new ComponentConfigQuestion();
        componentConfigquestion.setId(componentConfigQuestionId);
        componentConfigquestion.setComponentCode(56);
        componentConfigquestion.setQuestion("Select all pending pdc Cheques");
        componentConfigquestion.setDataType((byte)1);
        componentConfigquestion.setEntryFormat("@s10");
        componentConfigquestion.setEntryMode((byte)3);
        componentConfigquestion.setChoiceList("1.Yes|2.No");
        componentConfigquestion.setAllowToChangeAtUserLevel(true);
        componentConfigquestion.setShortName("selectAllPdc");
        componentConfigquestion.setGroupingTag("");
        componentConfigquestion.setLookupMasterType(0);
        componentConfigquestion.setSettingNo(0);

        try {
            documentDataRepository.save(componentConfigquestion);
        } catch (Exception e) {
        }

        return true;
    }
}
