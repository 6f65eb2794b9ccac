/*
 * Maps one row of TDQ_OVERVIEW_INDVALUE to a JPA entity holding catalog, schema, table, row, key,
 * index, trigger and view counts. It also holds table and view filters and the analysis and report
 * run times and durations. Five lazily fetched many-to-one references link the row to day-time,
 * analyzed element, analysis, indicator definition and calendar entities; their join columns are
 * read-only, so this class never writes those keys. Equality and hashing rest only on the tvPk
 * primary key, which must therefore be set before instances are compared or put into hash-based
 * collections.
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
 * TDQ_OVERVIEW_INDVALUE table by TdqOverviewIndvalue.java
 * 
 * 
 */
@Entity
@Table(name = "TDQ_OVERVIEW_INDVALUE")
public class TdqOverviewIndvalue implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay compatible while the field layout
     * does.
     */
    private static final long serialVersionUID = 7401303781448131161L;

    /**
     * Like the other four references below, cascade ALL propagates persist, merge, remove, refresh
     * and detach to the referenced entity. The TIME_PK join column is read-only, so setting the
     * reference leaves the stored key unchanged.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TIME_PK", insertable = false, updatable = false)
    private TdqDayTime rel_TIME_PK_in_tdq_day_time;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELT_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_ELT_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "AN_PK", insertable = false, updatable = false)
    private TdqAnalysis rel_AN_PK_in_tdq_analysis;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "IND_PK", insertable = false, updatable = false)
    private TdqIndicatorDefinition rel_IND_PK_in_tdq_indicator_definition;

    /**
     * The calendar reference follows the same rules, so removing this row cascades removal to each
     * of the five referenced entities.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "CAL_PK", insertable = false, updatable = false)
    private TdqCalendar rel_CAL_PK_in_tdq_calendar;

    /**
     * Assigned identifier with no generator: the caller sets it before persisting, and hashCode
     * and equals depend on it.
     */
    @Id
    @Column(name = "TV_PK", unique = true, nullable = false)
    private Integer tvPk;

    @Column(name = "TV_NAME")
    private String tvName;

    @Column(name = "TV_CATALOGCOUNT")
    private Integer tvCatalogcount;

    @Column(name = "TV_SCHEMACOUNT")
    private Integer tvSchemacount;

    @Column(name = "TV_TABLECOUNT")
    private Integer tvTablecount;

    /**
     * Row count is a Long, the only 64-bit count here; the other counts are Integer.
     */
    @Column(name = "TV_ROWCOUNT")
    private Long tvRowcount;

    @Column(name = "TV_KEYCOUNT")
    private Integer tvKeycount;

    @Column(name = "TV_INDEXCOUNT")
    private Integer tvIndexcount;

    @Column(name = "TV_TRIGGERCOUNT")
    private Integer tvTriggercount;

    @Column(name = "TV_VIEWCOUNT")
    private Integer tvViewcount;

    @Column(name = "TV_TABLE_FILTER")
    private String tvTableFilter;

    @Column(name = "TV_VIEW_FILTER")
    private String tvViewFilter;

    @Column(name = "AN_RUNTIME")
    private Date anRuntime;

    /**
     * Both durations are primitive int and default to 0, while the run times are Dates that stay
     * null until set.
     */
    @Column(name = "AN_DURATION")
    private int anDuration;

    @Column(name = "REP_RUNTIME")
    private Date repRuntime;

    @Column(name = "REP_DURATION")
    private int repDuration;
    
    /**
     * Two objects are equal when the other is a TdqOverviewIndvalue and the hash codes match.
     * Since the hash is the tvPk value, two objects with tvPk 42 are equal even if every other
     * field differs. Both sides need a non-null tvPk, because each hashCode call unboxes it.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof TdqOverviewIndvalue){
            if(this.hashCode() == obj.hashCode())
                return true;
        }
        return false;
    }

    /**
     * Unboxes tvPk into its int value, so tvPk 42 hashes to 42. A null tvPk makes the unboxing
     * throw NullPointerException.
     */
    @Override
    public int hashCode() {
        return getTvPk();
    }

    public TdqDayTime getRel_TIME_PK_in_tdq_day_time() {
        return this.rel_TIME_PK_in_tdq_day_time;
    }

    public void setRel_TIME_PK_in_tdq_day_time(TdqDayTime tdqDayTime) {
        this.rel_TIME_PK_in_tdq_day_time = tdqDayTime;
    }

    public TdqAnalyzedElement getRel_ELT_PK_in_tdq_analyzed_element() {
        return this.rel_ELT_PK_in_tdq_analyzed_element;
    }

    public void setRel_ELT_PK_in_tdq_analyzed_element(TdqAnalyzedElement tdqAnalyzedElement) {
        this.rel_ELT_PK_in_tdq_analyzed_element = tdqAnalyzedElement;
    }

    public TdqAnalysis getRel_AN_PK_in_tdq_analysis() {
        return this.rel_AN_PK_in_tdq_analysis;
    }

    public void setRel_AN_PK_in_tdq_analysis(TdqAnalysis tdqAnalysis) {
        this.rel_AN_PK_in_tdq_analysis = tdqAnalysis;
    }

    public TdqIndicatorDefinition getRel_IND_PK_in_tdq_indicator_definition() {
        return this.rel_IND_PK_in_tdq_indicator_definition;
    }

    public void setRel_IND_PK_in_tdq_indicator_definition(
            TdqIndicatorDefinition tdqIndicatorDefinition) {
        this.rel_IND_PK_in_tdq_indicator_definition = tdqIndicatorDefinition;
    }

    public TdqCalendar getRel_CAL_PK_in_tdq_calendar() {
        return this.rel_CAL_PK_in_tdq_calendar;
    }

    public void setRel_CAL_PK_in_tdq_calendar(TdqCalendar tdqCalendar) {
        this.rel_CAL_PK_in_tdq_calendar = tdqCalendar;
    }

    public Integer getTvPk() {
        return this.tvPk;
    }

    /**
     * Changing the key changes both hashCode and equals, so an instance must not be re-keyed while
     * it sits in a HashSet or serves as a HashMap key.
     */
    public void setTvPk(Integer tvPk) {
        this.tvPk = tvPk;
    }

    public String getTvName() {
        return this.tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public Integer getTvCatalogcount() {
        return this.tvCatalogcount;
    }

    public void setTvCatalogcount(Integer tvCatalogcount) {
        this.tvCatalogcount = tvCatalogcount;
    }

    public Integer getTvSchemacount() {
        return this.tvSchemacount;
    }

    public void setTvSchemacount(Integer tvSchemacount) {
        this.tvSchemacount = tvSchemacount;
    }

    public Integer getTvTablecount() {
        return this.tvTablecount;
    }

    public void setTvTablecount(Integer tvTablecount) {
        this.tvTablecount = tvTablecount;
    }

    public Long getTvRowcount() {
        return this.tvRowcount;
    }

    public void setTvRowcount(Long tvRowcount) {
        this.tvRowcount = tvRowcount;
    }

    public Integer getTvKeycount() {
        return this.tvKeycount;
    }

    public void setTvKeycount(Integer tvKeycount) {
        this.tvKeycount = tvKeycount;
    }

    public Integer getTvIndexcount() {
        return this.tvIndexcount;
    }

    public void setTvIndexcount(Integer tvIndexcount) {
        this.tvIndexcount = tvIndexcount;
    }

    public Integer getTvTriggercount() {
        return this.tvTriggercount;
    }

    public void setTvTriggercount(Integer tvTriggercount) {
        this.tvTriggercount = tvTriggercount;
    }

    public Integer getTvViewcount() {
        return this.tvViewcount;
    }

    public void setTvViewcount(Integer tvViewcount) {
        this.tvViewcount = tvViewcount;
    }

    public String getTvTableFilter() {
        return this.tvTableFilter;
    }

    public void setTvTableFilter(String tvTableFilter) {
        this.tvTableFilter = tvTableFilter;
    }

    public String getTvViewFilter() {
        return this.tvViewFilter;
    }

    public void setTvViewFilter(String tvViewFilter) {
        this.tvViewFilter = tvViewFilter;
    }

    public Date getAnRuntime() {
        return this.anRuntime;
    }

    public void setAnRuntime(Date anRuntime) {
        this.anRuntime = anRuntime;
    }

    public int getAnDuration() {
        return this.anDuration;
    }

    public void setAnDuration(int anDuration) {
        this.anDuration = anDuration;
    }

    /**
     * Returns the Date object the entity holds, so mutating it changes this entity's state.
     */
    public Date getRepRuntime() {
        return this.repRuntime;
    }

    public void setRepRuntime(Date repRuntime) {
        this.repRuntime = repRuntime;
    }

    public int getRepDuration() {
        return this.repDuration;
    }

    /**
     * Primitive int, so callers see 0 both for an unset duration and for a zero one.
     */
    public void setRepDuration(int repDuration) {
        this.repDuration = repDuration;
    }

}
