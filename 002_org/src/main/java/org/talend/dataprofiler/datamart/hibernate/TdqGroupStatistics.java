/*
 * Maps a TDQ_GROUP_STATISTICS row keyed by G_PK and linked to a TdqMatchingIndValue through M_PK.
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
 * Persisted in TDQ_GROUP_STATISTICS. Group statistics of a matching indicator value.
 */
@Entity
@Table(name = "TDQ_GROUP_STATISTICS")
public class TdqGroupStatistics implements Serializable {

    private static final long serialVersionUID = 7781078052021535861L;

    @Id
    @Column(name = "G_PK", unique = true, nullable = false)
    private Integer gPk;

    /**
     * With insertable and updatable false, this field never writes M_PK. Cascade ALL still carries
     * persist, merge and remove to the linked value, and LAZY fetches it on first access.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "M_PK", insertable = false, updatable = false)
    private TdqMatchingIndValue rel_M_PK_in_tdq_matching_indvalue;
}
