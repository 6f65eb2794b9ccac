/*
 * Maps a TDQ_VALUES row keyed by VAL_PK that holds one found value as a string.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * Persisted in TDQ_VALUES. A value that an indicator found.
 */
@Entity
@Table(name = "TDQ_VALUES")
public class TdqValues implements Serializable {

    private static final long serialVersionUID = -7263607181634990037L;

    /**
     * Assigned key with no generator; it must be set before persisting.
     */
    @Id
    @Column(name = "VAL_PK", unique = true, nullable = false)
    private Integer valPk;

    @Column(name = "VAL_STRING")
    private String valString;
}
