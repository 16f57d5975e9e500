/*
 * Looks up document entities through Hibernate criteria built on the document repository,
 * filtering by an owner code and a financial year code. Before the list and history lookups,
 * addIdOrNot inspects the entity class. When a getter carries @EmbeddedId, the filter paths go
 * through the id component; otherwise they name plain properties. getDocument skips that check,
 * filters ownCode and finYearCode directly and returns at most one entity.
 */
package com.acme.document.data.repository;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EmbeddedId;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomDocumentServiceImpl implements CustomDocumentService
{
    /**
     * All three lookups build their criteria from this repository.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * This function returns data of related class
     *
     * @param persistentClass
     * @param documentOwnCode
     * @param finYearCode
     * @param <T>
     * @return
     */
    @Override
    public <T extends BaseEntityForDocument> List<T> getData(Class<T> persistentClass, long documentOwnCode, int finYearCode)
    {
        // Example: an entity whose getter is marked @EmbeddedId is filtered on id.documentOwnCode
        // and id.finYearCode, and one without such a getter on documentOwnCode and finYearCode. A
        // wrong prefix names a property Hibernate cannot resolve, and the query fails.
        boolean addId = addIdOrNot(persistentClass);
        String docOwnCode;
        String finYear;
        if (addId) {
            docOwnCode = "id.documentOwnCode";
            finYear = "id.finYearCode";
        } else {
            docOwnCode = "documentOwnCode";
            finYear = "finYearCode";
        }
        Criteria criteria = documentDataRepository.createCriteria(persistentClass);
        criteria.add(Restrictions.eq(docOwnCode, documentOwnCode));
        criteria.add(Restrictions.eq(finYear, finYearCode));
        // Unchecked: the raw list is returned as List<T>, and an empty list means no match.
        return criteria.list();
    }

    /**
     * Scans only fields declared on the class itself, not inherited ones, and checks the getter
     * that matches each field's name.
     */
    public <T> boolean addIdOrNot(Class<T> c)
    {
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
            Method getter;
            try {
                getter = new PropertyDescriptor(field.getName(), c).getReadMethod();
            } catch (IntrospectionException e) {
                // A field without both accessors is not a bean property, so it is skipped.
                continue;
            }
            if (getter != null) {
                // Only the getter's annotations are read, so @EmbeddedId placed on the field
                // itself is not detected.
                Annotation[] getterAnnotations = getter.getDeclaredAnnotations();
                for (Annotation annotation : getterAnnotations) {
                    if (annotation instanceof EmbeddedId) {
                        // The first match ends the scan, so one annotated getter is enough.
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public <T extends BaseEntityForDocument> T getDocument(Class<T> persistentClass, long ownCode, int finYearCode)
    {
        Criteria criteria = documentDataRepository.createCriteria(persistentClass);
        criteria.add(Restrictions.eq("ownCode", ownCode));
        criteria.add(Restrictions.eq("finYearCode", finYearCode));
        // uniqueResult gives null when no row matches and throws when more than one does.
        return (T) criteria.uniqueResult();
    }

    @Override
    public <T extends BaseEntityForDocument> Set<T> getHistoryData(Class<T> persistentClass, long documentOwnCode, int finYearCode)
    {
        // Uses the same prefix choice as getData, but the owner property here is historyOwnCode.
        boolean addId = addIdOrNot(persistentClass);
        String docOwnCode;
        String finYear;
        if (addId) {
            docOwnCode = "id.historyOwnCode";
            finYear = "id.finYearCode";
        } else {
            docOwnCode = "historyOwnCode";
            finYear = "finYearCode";
        }
        Criteria criteria = documentDataRepository.createCriteria(persistentClass);
        criteria.add(Restrictions.eq(docOwnCode, documentOwnCode));
        criteria.add(Restrictions.eq(finYear, finYearCode));
        List<T> list = criteria.list();
        // The HashSet drops rows that the entity's equals treats as equal, and the query's row
        // order is not kept.
        return new HashSet<>(list);
    }
}
