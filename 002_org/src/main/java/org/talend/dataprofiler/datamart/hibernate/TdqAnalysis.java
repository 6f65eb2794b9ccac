/*
 * Maps a TDQ_ANALYSIS row keyed by AN_PK that holds both the analysis fields and the fields of its
 * report. The class has no accessors and puts @Id on a field, so Hibernate reads and writes the
 * fields directly. DeclaredColumnOrderSchemaManagementTool creates the columns in the order
 * getDeclaredFields lists them.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Persisted in TDQ_ANALYSIS. An analysis and the report it belongs to.
 */
@Entity
@Table(name = "TDQ_ANALYSIS")
public class TdqAnalysis implements Serializable {

    private static final long serialVersionUID = 8485029721327973432L;

    /**
     * No generated-value annotation, so the key is assigned and must be set before persisting.
     */
    @Id
    @Column(name = "AN_PK", unique = true, nullable = false)
    private Integer anPk;

    @Column(name = "AN_UUID")
    private String anUuid;

    @Column(name = "AN_LABEL")
    private String anLabel;

    @Column(name = "AN_CREATION_DATE")
    private Date anCreationDate;

    @Column(name = "AN_AUTHOR")
    private String anAuthor;

    /**
     * Up to 1000 characters, against the 255 that JPA gives String columns without a length.
     */
    @Column(name = "AN_DATA_FILTER", length = 1000)
    private String anDataFilter;

    @Column(name = "AN_TYPE", length = 100)
    private String anType;

    @Column(name = "AN_PURPOSE")
    private String anPurpose;

    @Column(name = "AN_DESCRIPTION", length = 1000)
    private String anDescription;

    @Column(name = "AN_END_DATE")
    private Date anEndDate;

    @Column(name = "REP_UUID")
    private String repUuid;

    @Column(name = "REP_LABEL")
    private String repLabel;

    @Column(name = "REP_CREATION_DATE")
    private Date repCreationDate;

    @Column(name = "REP_AUTHOR")
    private String repAuthor;

    @Column(name = "REP_STATUS")
    private String repStatus;

    @Column(name = "REP_PURPOSE")
    private String repPurpose;

    @Column(name = "REP_DESCRIPTION", length = 1000)
    private String repDescription;
}
