/*
 * Maps a TDQ_TABLE_ANALYZED_SET row keyed by AN_SET_PK and linked to a TdqAnalyzedElement through
 * ELT_PK.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * Persisted in TDQ_TABLE_ANALYZED_SET. A table of an analyzed set.
 */
@Entity
@Table(name = "TDQ_TABLE_ANALYZED_SET")
public class TdqTableAnalyzedSet implements Serializable {

    private static final long serialVersionUID = -5039517556467872011L;

    @Id
    @Column(name = "AN_SET_PK", unique = true, nullable = false)
    private Integer anSetPk;

    /**
     * Read-only join: insertable and updatable false keep this field from writing ELT_PK. Cascade
     * ALL passes persist, merge and remove on, and LAZY defers loading.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELT_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_ELT_PK_in_tdq_analyzed_element;
}
