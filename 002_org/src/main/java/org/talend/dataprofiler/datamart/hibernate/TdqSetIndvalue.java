/*
 * Maps a TDQ_SET_INDVALUE row keyed by SET_INDV_PK with its run time and duration. It links the
 * row to two TdqAnalyzedElement rows, through ELT_PK and TABLE_PK, and to a TdqDayTime through
 * TIME_PK.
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
import java.util.Date;

/**
 * Persisted in TDQ_SET_INDVALUE. A value of an indicator computed over a set of columns.
 */
@Entity
@Table(name = "TDQ_SET_INDVALUE")
public class TdqSetIndvalue implements Serializable {

    private static final long serialVersionUID = 1750541312280087032L;

    @Id
    @Column(name = "SET_INDV_PK", unique = true, nullable = false)
    private Integer setIndvPk;

    /**
     * A primitive int, so an unset duration is persisted as 0 rather than NULL.
     */
    @Column(name = "REP_DURATION")
    private int repDuration;

    @Column(name = "REP_RUNTIME")
    private Date repRuntime;

    /**
     * All three joins are insertable and updatable false, so these fields never write their key
     * columns, while cascade ALL still reaches the linked rows.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELT_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_ELT_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TABLE_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_TABLE_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TIME_PK", insertable = false, updatable = false)
    private TdqDayTime rel_TIME_PK_in_tdq_day_time;
}
