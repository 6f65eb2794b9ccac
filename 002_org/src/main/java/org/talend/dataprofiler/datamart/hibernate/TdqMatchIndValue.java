/*
 * Maps one row of the TDQ_MATCH_INDVALUE table to a JPA entity. The row holds a match percentage,
 * match and row counts, and two pairs of low/high thresholds, each pair with a single-character
 * status flag. It also holds an expected value with its own flag, and duration and runtime columns
 * prefixed AN and REP. Related rows are reached through lazily fetched associations: a set of
 * TdqAnalyzedSet rows that own the link back to this row, and single references to two analyzed
 * elements, an analysis, an indicator definition, a day time, a calendar and indicator options. No
 * method computes or checks a value, so whatever the caller sets, including null in wrapper-typed
 * columns, is what gets stored.
 */
package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Set;

@Entity
@Table(name = "TDQ_MATCH_INDVALUE")
public class TdqMatchIndValue implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 7475627568847301138L;

    /**
     * The key has no generator, so the caller supplies it through the one-argument constructor or
     * setmPk before persisting. The mapping annotations sit on fields, so JPA uses field access
     * and bypasses the getters and setters below when loading and storing.
     */
    @Id
    @Column(name = "M_PK", unique = true, nullable = false)
    private Integer mPk;

    /**
     * Primitive int, so an unset duration is stored as 0 rather than null; REP_DURATION below
     * behaves the same way.
     */
    @Column(name = "AN_DURATION")
    private int anDuration;

    @Column(name = "AN_RUNTIME")
    private java.util.Date anRuntime;

    @Column(name = "INDV_MATCH_PERCENT")
    private Double indvMatchPercent;

    @Column(name = "INDV_MATCH_COUNT")
    private Long indvMatchCount;

    @Column(name = "INDV_ROW_COUNT")
    private Long indvRowCount;

    @Column(name = "INDV_DTHRESH_OK")
    private char indvDThreshOk;

    @Column(name = "INDV_DTHRESH_LOW")
    private Long indvDThreshLow;

    @Column(name = "INDV_DTHRESH_HI")
    private Long indvDThreshHi;

    @Column(name = "INDV_ITHRESH_OK")
    private char indvIThreshOk;

    @Column(name = "INDV_ITHRESH_LOW")
    private Long indvIThreshLow;

    @Column(name = "INDV_ITHRESH_HI")
    private Long indvIThreshHi;

    @Column(name = "INDV_EXP_VAL_OK")
    private char indvEXPVALOk;

    @Column(name = "INDV_EXP_VAL")
    private String indvExpVal;

    @Column(name = "REP_DURATION")
    private int repDuration;

    @Column(name = "REP_RUNTIME")
    private java.util.Date repRuntime;

    /**
     * This is the inverse side of the link: the TdqAnalyzedSet field named in mappedBy owns the
     * foreign key, so adding to or removing from this set alone changes no column. CascadeType.ALL
     * still carries persist, merge and remove from this row to each member of the set.
     */
    @OneToMany(mappedBy = "rel_MATCH_IND_PK_in_tdq_match_indvalue", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqAnalyzedSet> FK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs;

    /**
     * The A and B references both point at TdqAnalyzedElement, through the TABLE_A_PK and
     * TABLE_B_PK columns. Every join column in this class is marked insertable=false and
     * updatable=false, so JPA reads the foreign key through these fields but never writes it, and
     * assigning a reference does not change the stored column. Cascade ALL on a many-to-one also
     * passes remove on to the referenced row.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TABLE_A_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_TABLE_A_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TABLE_B_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_TABLE_B_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ANALYSIS_PK", insertable = false, updatable = false)
    private TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "INDICATOR_PK", insertable = false, updatable = false)
    private TdqIndicatorDefinition rel_INDICATOR_PK_in_tdq_indicator_definition;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TIME_PK", insertable = false, updatable = false)
    private TdqDayTime rel_TIME_PK_in_tdq_day_time;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "CALENDAR_PK", insertable = false, updatable = false)
    private TdqCalendar rel_CALENDAR_PK_in_tdq_calendar;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "OPTION_PK", insertable = false, updatable = false)
    private TdqIndicatorOptions rel_OPTION_PK_in_tdq_indicator_options;

    /**
     * No-argument constructor that JPA needs to instantiate the rows it loads; it leaves the key
     * null.
     */
    public TdqMatchIndValue() {
        super();
    }

    public TdqMatchIndValue(Integer mPk) {
        super();
        this.mPk = mPk;
    }

    public Integer getmPk() {
        return this.mPk;
    }

    public void setmPk(Integer mPk) {
        this.mPk = mPk;
    }

    /**
     * The association is lazy, so the returned value may be an uninitialized proxy whose state can
     * be read only while the session that loaded it is open.
     */
    public TdqAnalyzedElement getRel_TABLE_A_PK_in_tdq_analyzed_element() {
        return rel_TABLE_A_PK_in_tdq_analyzed_element;
    }

    public void setRel_TABLE_A_PK_in_tdq_analyzed_element(TdqAnalyzedElement tableAElement) {
        this.rel_TABLE_A_PK_in_tdq_analyzed_element = tableAElement;
    }

    public TdqAnalyzedElement getRel_TABLE_B_PK_in_tdq_analyzed_element() {
        return rel_TABLE_B_PK_in_tdq_analyzed_element;
    }

    public void setRel_TABLE_B_PK_in_tdq_analyzed_element(TdqAnalyzedElement tableBElement) {
        this.rel_TABLE_B_PK_in_tdq_analyzed_element = tableBElement;
    }

    public java.util.Date getAnRuntime() {
        return this.anRuntime;
    }

    public void setAnRuntime(java.util.Date anRuntime) {
        this.anRuntime = anRuntime;
    }

    public int getAnDuration() {
        return this.anDuration;
    }

    public void setAnDuration(int anDuration) {
        this.anDuration = anDuration;
    }

    public Double getIndvMatchPercent() {
        return indvMatchPercent;
    }

    public void setIndvMatchPercent(Double indvMatchPercent) {
        this.indvMatchPercent = indvMatchPercent;
    }

    public Long getIndvMatchCount() {
        return indvMatchCount;
    }

    public void setIndvMatchCount(Long indvMatchCount) {
        this.indvMatchCount = indvMatchCount;
    }

    public Long getIndvRowCount() {
        return indvRowCount;
    }

    public void setIndvRowCount(Long indvRowCount) {
        this.indvRowCount = indvRowCount;
    }

    public char getIndvDThreshOk() {
        return this.indvDThreshOk;
    }

    public void setIndvDThreshOk(char indvDThreshOk) {
        this.indvDThreshOk = indvDThreshOk;
    }

    public Long getIndvDThreshLow() {
        return this.indvDThreshLow;
    }

    public void setIndvDThreshLow(Long indvDThreshLow) {
        this.indvDThreshLow = indvDThreshLow;
    }

    public Long getIndvDThreshHi() {
        return this.indvDThreshHi;
    }

    public void setIndvDThreshHi(Long indvDThreshHi) {
        this.indvDThreshHi = indvDThreshHi;
    }

    public char getIndvIThreshOk() {
        return this.indvIThreshOk;
    }

    public void setIndvIThreshOk(char indvIThreshOk) {
        this.indvIThreshOk = indvIThreshOk;
    }

    public Long getIndvIThreshLow() {
        return this.indvIThreshLow;
    }

    public void setIndvIThreshLow(Long indvIThreshLow) {
        this.indvIThreshLow = indvIThreshLow;
    }

    public Long getIndvIThreshHi() {
        return this.indvIThreshHi;
    }

    public void setIndvIThreshHi(Long indvIThreshHi) {
        this.indvIThreshHi = indvIThreshHi;
    }

    public char getIndvEXPVALOk() {
        return this.indvEXPVALOk;
    }

    public void setIndvEXPVALOk(char indvEXPVALOk) {
        this.indvEXPVALOk = indvEXPVALOk;
    }

    public String getIndvExpVal() {
        return this.indvExpVal;
    }

    public void setIndvExpVal(String indvExpVal) {
        this.indvExpVal = indvExpVal;
    }

    public TdqIndicatorOptions getRel_OPTION_PK_in_tdq_indicator_options() {
        return this.rel_OPTION_PK_in_tdq_indicator_options;
    }

    public void setRel_OPTION_PK_in_tdq_indicator_options(TdqIndicatorOptions tdqIndicatorOptions) {
        this.rel_OPTION_PK_in_tdq_indicator_options = tdqIndicatorOptions;
    }

    public TdqAnalysis getRel_ANALYSIS_PK_in_tdq_analysis() {
        return this.rel_ANALYSIS_PK_in_tdq_analysis;
    }

    public void setRel_ANALYSIS_PK_in_tdq_analysis(TdqAnalysis tdqAnalysis) {
        this.rel_ANALYSIS_PK_in_tdq_analysis = tdqAnalysis;
    }

    public TdqIndicatorDefinition getRel_INDICATOR_PK_in_tdq_indicator_definition() {
        return this.rel_INDICATOR_PK_in_tdq_indicator_definition;
    }

    public void setRel_INDICATOR_PK_in_tdq_indicator_definition(
            TdqIndicatorDefinition tdqIndicatorDefinition) {
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = tdqIndicatorDefinition;
    }

    public TdqDayTime getRel_TIME_PK_in_tdq_day_time() {
        return this.rel_TIME_PK_in_tdq_day_time;
    }

    public void setRel_TIME_PK_in_tdq_day_time(TdqDayTime tdqDayTime) {
        this.rel_TIME_PK_in_tdq_day_time = tdqDayTime;
    }

    public TdqCalendar getRel_CALENDAR_PK_in_tdq_calendar() {
        return this.rel_CALENDAR_PK_in_tdq_calendar;
    }

    public void setRel_CALENDAR_PK_in_tdq_calendar(TdqCalendar tdqCalendar) {
        this.rel_CALENDAR_PK_in_tdq_calendar = tdqCalendar;
    }

    /**
     * Delegates to Object.toString, so the result shows the class name and hash code, not the key
     * or any column.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public java.util.Date getRepRuntime() {
        return this.repRuntime;
    }

    public void setRepRuntime(java.util.Date repRuntime) {
        this.repRuntime = repRuntime;
    }

    public int getRepDuration() {
        return this.repDuration;
    }

    public void setRepDuration(int repDuration) {
        this.repDuration = repDuration;
    }

    /**
     * Returns the collection held by the field, not a copy. On a loaded row it is the lazily
     * initialized set placed there by the persistence provider. On a new instance it is null until
     * the setter is called.
     */
    public Set<TdqAnalyzedSet> getFK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs() {
        return this.FK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs;
    }

    public void setFK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs(
            Set<TdqAnalyzedSet> FK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs) {
        this.FK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs = FK6893DBB9C8E11FA2_TDQ_ANALYZED_SETs;
    }

}
