/*
 * Maps a TDQ_INDICATOR_DEFINITION row keyed by IND_PK, carrying the UUID and label of the
 * indicator's category next to its own.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Persisted in TDQ_INDICATOR_DEFINITION. An indicator and the category it belongs to.
 */
@Entity
@Table(name = "TDQ_INDICATOR_DEFINITION")
public class TdqIndicatorDefinition implements Serializable {

    private static final long serialVersionUID = -8109272639561817008L;

    /**
     * Assigned key: no generator is declared, so it must be set before persisting.
     */
    @Id
    @Column(name = "IND_PK", unique = true, nullable = false)
    private Integer indPk;

    @Column(name = "IND_UUID")
    private String indUuid;

    @Column(name = "IND_LABEL")
    private String indLabel;

    @Column(name = "IND_CATEG_UUID")
    private String indCategUuid;

    @Column(name = "IND_CATEGORY")
    private String indCategory;

    @Column(name = "IND_PURPOSE")
    private String indPurpose;

    /**
     * Up to 1000 characters instead of JPA's default of 255.
     */
    @Column(name = "IND_DESCRIPTION", length = 1000)
    private String indDescription;

    @Column(name = "IND_END_DATE")
    private Date indEndDate;
}
