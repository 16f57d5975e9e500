/*
 * Maps one key/value pair attached to a document line to table document_lineitem_context. The key
 * parts, including the text ContextKey, sit in DocumentLineitemContextId, and ContextValue is the
 * only other column. The constructors take the id and can also take the value at creation. Updates
 * first read the current row and then write only the columns that changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "document_lineitem_context")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentLineitemContext implements Serializable, BaseEntityForDocument {

    private DocumentLineitemContextId id;
    private DocumentMain documentMain;
    private String value;

    public DocumentLineitemContext() {
    }

    /**
     * Leaves value null, so the row stores NULL in the nullable ContextValue column.
     */
    public DocumentLineitemContext(DocumentLineitemContextId id,
                                   DocumentMain documentMain) {
        this.id = id;
        this.documentMain = documentMain;
    }

    public DocumentLineitemContext(DocumentLineitemContextId id,
                                   DocumentMain documentMain, String value) {
        this.id = id;
        this.documentMain = documentMain;
        this.value = value;
    }

    /**
     * Maps the key part named key to column ContextKey, limited to 100 characters. Each override
     * name must match a property name of the id class.
     */
    @EmbeddedId
    @AttributeOverrides({
            @AttributeOverride(name = "documentOwnCode",
                    column = @Column(name = "DocumentOwnCode", nullable = false)),
            @AttributeOverride(name = "finYearCode",
                    column = @Column(name = "finYearCode", nullable = false)),
            @AttributeOverride(name = "blockNo",
                    column = @Column(name = "BlockNo", nullable = false)),
            @AttributeOverride(name = "lineNo",
                    column = @Column(name = "LineNo", nullable = false)),
            @AttributeOverride(name = "key",
                    column = @Column(name = "ContextKey", nullable = false,
                            length = 100))})
    public DocumentLineitemContextId getId() {
        return this.id;
    }

    public void setId(DocumentLineitemContextId id) {
        this.id = id;
    }

    /**
     * In generated schema, values longer than 100 characters exceed the column length.
     */
    @Column(name = "ContextValue", length = 100)
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
