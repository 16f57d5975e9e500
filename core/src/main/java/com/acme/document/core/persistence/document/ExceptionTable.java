/*
 * Maps rows of exception_table, each holding a text description of up to 2000 characters and a
 * timestamp, under a database-generated integer id.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "exception_table")
@SelectBeforeUpdate
@DynamicUpdate
public class ExceptionTable implements Serializable, BaseEntityForDocument {

    private Integer id;
    private String exceptionDescr;
    private LocalDateTime excepDateTime;

    public ExceptionTable() {
    }

    public ExceptionTable(String exceptionDescr, LocalDateTime excepDateTime) {
        this.exceptionDescr = exceptionDescr;
        this.excepDateTime = excepDateTime;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, nullable = false)
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Column(name = "ExceptionDescr", length = 2000)
    public String getExceptionDescr() {
        return this.exceptionDescr;
    }

    public void setExceptionDescr(String exceptionDescr) {
        this.exceptionDescr = exceptionDescr;
    }

    /**
     * The column is not null, so excepDateTime must be set before flush; the two-argument
     * constructor sets it together with the description.
     */
    @Column(name = "ExcepDateTime", nullable = false, length = 19)
    @Type(type = "org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getExcepDateTime() {
        return this.excepDateTime;
    }

    public void setExcepDateTime(LocalDateTime excepDateTime) {
        this.excepDateTime = excepDateTime;
    }

}
