/*
 * Maps a TDQ_INDICATOR_OPTIONS row keyed by INO_PK that holds one regular expression.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * Persisted in TDQ_INDICATOR_OPTIONS. The options an indicator ran with.
 */
@Entity
@Table(name = "TDQ_INDICATOR_OPTIONS")
public class TdqIndicatorOptions implements Serializable {

    private static final long serialVersionUID = 6149836622520594227L;

    /**
     * Key assigned by the caller; no generator is declared.
     */
    @Id
    @Column(name = "INO_PK", unique = true, nullable = false)
    private Integer inoPk;

    /**
     * Up to 1000 characters, longer than the JPA default of 255 for strings.
     */
    @Column(name = "INO_REGEXP", length = 1000)
    private String inoRegexp;
}
