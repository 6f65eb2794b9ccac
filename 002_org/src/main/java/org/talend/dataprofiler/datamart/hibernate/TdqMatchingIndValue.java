/*
 * Maps one row of TDQ_MATCHING_INDVALUE to a JPA entity holding row, unique, match and suspect
 * counts, a version number, and AN and REP duration and runtime columns. The row is linked lazily
 * to an analysis, an analyzed element, a calendar and a day time, and it sits on the inverse side
 * of a set of TdqGroupStatistics rows. The full constructor fills the measures and three of the
 * references in one call. The key and the analyzed-element reference are left to their setters,
 * and every other method only reads or writes a field.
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
import java.util.Date;
import java.util.Set;

@Entity
@Table(name = "TDQ_MATCHING_INDVALUE")
public class TdqMatchingIndValue implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key has no generator and neither constructor sets it, so setmPk has to be called before
     * the entity is persisted.
     */
    @Id
    @Column(name = "M_PK", unique = true, nullable = false)
    private Integer mPk;

    /**
     * This is the inverse side, owned by the TdqGroupStatistics field named in mappedBy, so
     * changes to this set alone write no foreign key. Cascade ALL still passes persist, merge and
     * remove on to the members.
     */
    @OneToMany(mappedBy = "rel_M_PK_in_tdq_matching_indvalue", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqGroupStatistics> FKBFE5CFA173725366_TDQ_GROUP_STATISTICS;

    /**
     * Each many-to-one here has its join column marked insertable=false and updatable=false.
     * Assigning these references, including through the full constructor, therefore leaves
     * ANALYSIS_PK, TABLE_PK, CALENDAR_PK and TIME_PK unchanged in the stored row.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ANALYSIS_PK", insertable = false, updatable = false)
    private TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TABLE_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_TABLE_PK_in_tdq_analyzed_element;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "CALENDAR_PK", insertable = false, updatable = false)
    private TdqCalendar rel_CALENDAR_PK_in_tdq_calendar;

    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TIME_PK", insertable = false, updatable = false)
    private TdqDayTime rel_TIME_PK_in_tdq_day_time;

    /**
     * The durations here are Integer wrappers, unlike the primitive int durations of
     * TdqMatchIndValue, so AN_DURATION and REP_DURATION can be stored and loaded as null.
     */
    @Column(name = "AN_DURATION")
    private Integer anDuration;

    @Column(name = "AN_RUNTIME")
    private Date anRuntime;

    @Column(name = "VERSION")
    private Integer version;

    @Column(name = "M_ROW_COUNT")
    private Long mRowCount;

    @Column(name = "M_UNIQUE_COUNT")
    private Long mUniqueCount;

    @Column(name = "M_MATCH_COUNT")
    private Long mMatchCount;

    @Column(name = "M_SUSPECT_COUNT")
    private Long mSuspectCount;

    @Column(name = "REP_DURATION")
    private Integer repDuration;

    @Column(name = "REP_RUNTIME")
    private java.util.Date repRuntime;

    /**
     * No-argument constructor for JPA; every field starts null.
     */
    public TdqMatchingIndValue() {
    }

    /**
     * Creates a matching indicator value with its time, calendar and analysis references and its measures.
     * 
     * @param tdqDayTime
     * @param tdqCalendar
     * @param tdqAnalysis
     * @param anDuration
     * @param anRuntime
     * @param version
     * @param mRowCount
     * @param mUniqueCount
     * @param mSuspectCount
     * @param mMatchCount
     * @param repDuration
     * @param repRuntime
     */
    public TdqMatchingIndValue(TdqDayTime tdqDayTime, TdqCalendar tdqCalendar, TdqAnalysis tdqAnalysis,
            Integer anDuration, Date anRuntime, Integer version, Long mRowCount, Long mUniqueCount,
            Long mSuspectCount, Long mMatchCount, Integer repDuration, Date repRuntime) {
        // The key and the analyzed-element reference are not parameters and stay null after this
        // constructor.
        super();
        this.rel_TIME_PK_in_tdq_day_time = tdqDayTime;
        this.rel_CALENDAR_PK_in_tdq_calendar = tdqCalendar;
        this.rel_ANALYSIS_PK_in_tdq_analysis = tdqAnalysis;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.version = version;
        this.mRowCount = mRowCount;
        this.mUniqueCount = mUniqueCount;
        // The parameters list mSuspectCount before mMatchCount, the reverse of the field order. A
        // positional call such as new TdqMatchingIndValue(t, c, a, 12, now, 1, 100L, 80L, 5L, 15L,
        // 3, now) therefore stores suspect count 5 and match count 15.
        this.mSuspectCount = mSuspectCount;
        this.mMatchCount = mMatchCount;
        this.repDuration = repDuration;
        this.repRuntime = repRuntime;
    }

    public Integer getmPk() {
        return mPk;
    }

    public void setmPk(Integer mPk) {
        this.mPk = mPk;
    }

    public TdqDayTime getRel_TIME_PK_in_tdq_day_time() {
        return rel_TIME_PK_in_tdq_day_time;
    }

    public void setRel_TIME_PK_in_tdq_day_time(TdqDayTime tdqDayTime) {
        this.rel_TIME_PK_in_tdq_day_time = tdqDayTime;
    }

    public TdqCalendar getRel_CALENDAR_PK_in_tdq_calendar() {
        return rel_CALENDAR_PK_in_tdq_calendar;
    }

    public void setRel_CALENDAR_PK_in_tdq_calendar(TdqCalendar tdqCalendar) {
        this.rel_CALENDAR_PK_in_tdq_calendar = tdqCalendar;
    }

    public TdqAnalysis getRel_ANALYSIS_PK_in_tdq_analysis() {
        return rel_ANALYSIS_PK_in_tdq_analysis;
    }

    public void setRel_ANALYSIS_PK_in_tdq_analysis(TdqAnalysis tdqAnalysis) {
        this.rel_ANALYSIS_PK_in_tdq_analysis = tdqAnalysis;
    }

    public Long getmRowCount() {
        return mRowCount;
    }

    public Long getmUniqueCount() {
        return mUniqueCount;
    }

    public Long getmSuspectCount() {
        return mSuspectCount;
    }

    public Long getmMatchCount() {
        return mMatchCount;
    }

    public void setmRowCount(Long mRowCount) {
        this.mRowCount = mRowCount;
    }

    public void setmUniqueCount(Long mUniqueCount) {
        this.mUniqueCount = mUniqueCount;
    }

    public void setmSuspectCount(Long mSuspectCount) {
        this.mSuspectCount = mSuspectCount;
    }

    public void setmMatchCount(Long mMatchCount) {
        this.mMatchCount = mMatchCount;
    }

    public void setAnDuration(Integer anDuration) {
        this.anDuration = anDuration;
    }

    public Integer getAnDuration() {
        return anDuration;
    }

    public void setAnRuntime(Date anRuntime) {
        this.anRuntime = anRuntime;
    }

    public Date getAnRuntime() {
        return anRuntime;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setRel_TABLE_PK_in_tdq_analyzed_element(TdqAnalyzedElement tdqAnalyzedElement) {
        this.rel_TABLE_PK_in_tdq_analyzed_element = tdqAnalyzedElement;
    }

    public TdqAnalyzedElement getRel_TABLE_PK_in_tdq_analyzed_element() {
        return this.rel_TABLE_PK_in_tdq_analyzed_element;
    }

    public Integer getRepDuration() {
        return repDuration;
    }

    public void setRepDuration(Integer repDuration) {
        this.repDuration = repDuration;
    }

    public java.util.Date getRepRuntime() {
        return this.repRuntime;
    }

    public void setRepRuntime(java.util.Date repRuntime) {
        this.repRuntime = repRuntime;
    }

    /**
     * Returns the field itself, not a copy. It is null on an instance built by either constructor
     * until the setter supplies a set.
     */
    public Set<TdqGroupStatistics> getFKBFE5CFA173725366_TDQ_GROUP_STATISTICS() {
        return this.FKBFE5CFA173725366_TDQ_GROUP_STATISTICS;
    }

    public void setFKBFE5CFA173725366_TDQ_GROUP_STATISTICS(
            Set<TdqGroupStatistics> FKBFE5CFA173725366_TDQ_GROUP_STATISTICS) {
        this.FKBFE5CFA173725366_TDQ_GROUP_STATISTICS = FKBFE5CFA173725366_TDQ_GROUP_STATISTICS;
    }

}
