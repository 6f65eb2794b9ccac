/*
 * Maps one row of TDQ_INDICATOR_VALUE to a JPA entity holding an indicator result: real, integer,
 * text and date values, low and high bounds with a status character for several threshold kinds,
 * two duration and runtime pairs, and seven lazily fetched many-to-one links. Callers build it
 * through five overloaded constructors, each taking every argument of the one before plus more
 * columns, then fill the rest through setters. The key has no generator, so setIndvPk must run
 * before persisting. The links do not write their foreign-key columns, and each entity operation
 * on this row cascades to the linked rows.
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
 * The persistent class for the TDQ_INDICATOR_VALUE database table.
 * 
 */
@Entity
@Table(name = "TDQ_INDICATOR_VALUE")
public class TdqIndicatorValue implements Serializable {

    /**
     * Fixed stream version: a serialized instance is accepted only while this value matches, and
     * if fields are added or removed without changing it, old streams still deserialize, with the
     * missing fields left at their defaults.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "INDV_PK", unique = true, nullable = false)
    private Integer indvPk;

    /**
     * Every non-default constructor sets this string, and nothing here checks its content or
     * length against the column.
     */
    @Column(name = "IND_TYPE")
    private String indType;

    /**
     * Primitive int, so an unset duration is stored as 0 rather than NULL; the same holds for
     * repDuration further down.
     */
    @Column(name = "AN_DURATION")
    private int anDuration;

    @Column(name = "AN_RUNTIME")
    private Date anRuntime;

    /**
     * The three value columns from here on are boxed, so each can stay null; the 11-argument
     * constructor leaves all three null, so a row can carry a type character and no number.
     */
    @Column(name = "INDV_REAL_VALUE")
    private Double indvRealValue;

    @Column(name = "INDV_INT_VALUE")
    private Long indvIntValue;

    @Column(name = "INDV_ROW_COUNT")
    private Long indvRowCount;

    @Column(name = "INDV_VALUE_TYPE_INDICATOR")
    private char indvValueTypeIndicator;

    @Column(name = "INDV_DTHRESH_OK")
    private char indvDThreshOk;

    @Column(name = "INDV_DTHRESH_LOW")
    private Long indvDThreshLow;

    @Column(name = "INDV_DTHRESH_HI")
    private Long indvDThreshHi;

    /**
     * IThresh bounds are Double, unlike the Long DThresh bounds, so fractional limits fit here;
     * the two flags are stored independently and nothing in this class compares a value against
     * either pair.
     */
    @Column(name = "INDV_ITHRESH_OK")
    private char indvIThreshOk;

    @Column(name = "INDV_ITHRESH_LOW")
    private Double indvIThreshLow;

    @Column(name = "INDV_ITHRESH_HI")
    private Double indvIThreshHi;

    /**
     * Flag paired with indvExpVal, which is held as a String so any kind of value can be recorded;
     * both arrive only through the 22-argument constructor, the later ones, or setters.
     */
    @Column(name = "INDV_EXP_VAL_OK")
    private char indvEXPVALOk;

    @Column(name = "INDV_EXP_VAL")
    private String indvExpVal;

    @Column(name = "INDV_ITHRESH_PERC_OK")
    private char indvIthreshPercOk;

    @Column(name = "INDV_ITHRESH_PERC_LOW")
    private Double indvIthreshPercLow;

    @Column(name = "INDV_ITHRESH_PERC_HI")
    private Double indvIthreshPercHi;

    // store date indicator value
    @Column(name = "INDV_DATE_VALUE")
    private Date indvDateValue;

    @Column(name = "INDV_IDATETHRESH_LO")
    private Date indvIDateThresholdLow;

    @Column(name = "INDV_IDATETHRESH_HI")
    private Date indvIDateThresholdHigh;

    @Column(name = "INDV_IDATETHRESH_OK")
    private char indvIDateThresholdOK;

    /**
     * Second duration and runtime pair, separate from anDuration and anRuntime; only the
     * 27-argument constructor or the setters fill it.
     */
    @Column(name = "REP_DURATION")
    private int repDuration;

    @Column(name = "REP_RUNTIME")
    private Date repRuntime;

    // many-to-one association to Analysis
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ANALYSIS_PK", referencedColumnName = "AN_PK", insertable = false, updatable = false)
    private TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis;

    // many-to-one association to Analyzedelement
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELEMENT_PK", referencedColumnName = "ELT_PK", insertable = false, updatable = false)
    private TdqAnalyzedElement rel_ELEMENT_PK_in_tdq_analyzed_element;

    // many-to-one association to Calendar
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "CALENDAR_PK", referencedColumnName = "CAL_PK", insertable = false, updatable = false)
    private TdqCalendar rel_CALENDAR_PK_in_tdq_calendar;
    // many-to-one association to Dimdaytime
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "TIME_PK", insertable = false, updatable = false)
    private TdqDayTime rel_TIME_PK_in_tdq_day_time;

    // many-to-one association to Indicatordefinition
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "INDICATOR_PK", referencedColumnName = "IND_PK", insertable = false, updatable = false)
    private TdqIndicatorDefinition rel_INDICATOR_PK_in_tdq_indicator_definition;

    // many-to-one association to Indicatoroptions
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "OPTION_PK", referencedColumnName = "INO_PK", insertable = false, updatable = false)
    private TdqIndicatorOptions rel_OPTION_PK_in_tdq_indicator_options;

    // many-to-one association to Values
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "VALUE_PK", referencedColumnName = "VAL_PK", insertable = false, updatable = false)
    private TdqValues rel_VALUE_PK_in_tdq_values;

    public TdqIndicatorValue() {
        super();
    }

    /**
     * Sets the seven links, indType, anDuration, anRuntime and the value type character, leaving
     * every measured value, bound and flag at its default. The argument order differs from the
     * field order: the day-time link comes first and the calendar link last.
     */
    public TdqIndicatorValue(TdqDayTime relTimePkInTdqDayTime, TdqAnalyzedElement relElementPkInTdqAnalyzedElement,
            TdqAnalysis relAnalysisPkInTdqAnalysis, TdqValues relValuePkInTdqValues,
            TdqIndicatorOptions relOptionPkInTdqIndicatorOptions,
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition, TdqCalendar relCalenderPkInTdqCalenderModel,
            String indType, int anDuration, Date anRuntime, char indvValueTypeIndicator) {
        super();
        // Assigning the links only fills the in-memory graph; their join columns are neither
        // insertable nor updatable, so these references do not write TIME_PK, ELEMENT_PK or the
        // other key columns.
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
        this.indType = indType;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.indvValueTypeIndicator = indvValueTypeIndicator;

    }

    /**
     * Returns the stored Date instance itself, so a caller who mutates it changes this entity's
     * runtime too; the setter likewise keeps the caller's instance rather than a copy.
     */
    public Date getAnRuntime() {
        return anRuntime;
    }

    public void setAnRuntime(Date anRuntime) {
        this.anRuntime = anRuntime;
    }

    /**
     * Adds the three boxed value columns to the 11-argument form; passing null for any of them
     * keeps that column NULL.
     */
    public TdqIndicatorValue(TdqDayTime relTimePkInTdqDayTime, TdqAnalyzedElement relElementPkInTdqAnalyzedElement,
            TdqAnalysis relAnalysisPkInTdqAnalysis, TdqValues relValuePkInTdqValues,
            TdqIndicatorOptions relOptionPkInTdqIndicatorOptions,
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition, TdqCalendar relCalenderPkInTdqCalenderModel,
            String indType, int anDuration, Date anRuntime, Double indvRealValue, Long indvIntValue, Long indvRowCount,
            char indvValueTypeIndicator) {
        super();
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
        this.indType = indType;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.indvRealValue = indvRealValue;
        this.indvIntValue = indvIntValue;
        this.indvRowCount = indvRowCount;
        this.indvValueTypeIndicator = indvValueTypeIndicator;

    }

    /**
     * Extends the 14-argument form with the DThresh, IThresh and indvEXPVALOk/indvExpVal groups,
     * in that order. Passing a Long where a Double bound is expected, or the reverse, does not
     * compile, but null arguments fit either slot.
     */
    public TdqIndicatorValue(TdqDayTime relTimePkInTdqDayTime, TdqAnalyzedElement relElementPkInTdqAnalyzedElement,
            TdqAnalysis relAnalysisPkInTdqAnalysis, TdqValues relValuePkInTdqValues,
            TdqIndicatorOptions relOptionPkInTdqIndicatorOptions,
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition, TdqCalendar relCalenderPkInTdqCalenderModel,
            String indType, int anDuration, Date anRuntime, Double indvRealValue, Long indvIntValue, Long indvRowCount,
            char indvValueTypeIndicator, char indvDThreshOk, Long indvDThreshLow, Long indvDThreshHi,
            char indvIThreshOk, Double indvIThreshLow, Double indvIThreshHi, char indvEXPVALOk, String indvExpVal) {
        super();
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
        this.indType = indType;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.indvRealValue = indvRealValue;
        this.indvIntValue = indvIntValue;
        this.indvRowCount = indvRowCount;
        this.indvValueTypeIndicator = indvValueTypeIndicator;
        this.indvDThreshOk = indvDThreshOk;
        this.indvDThreshLow = indvDThreshLow;
        this.indvDThreshHi = indvDThreshHi;
        this.indvIThreshOk = indvIThreshOk;
        this.indvIThreshLow = indvIThreshLow;
        this.indvIThreshHi = indvIThreshHi;
        this.indvEXPVALOk = indvEXPVALOk;
        this.indvExpVal = indvExpVal;
    }

    /**
     * Adds the IthreshPerc flag and bounds as the last three arguments, so a call moving up from
     * the 22-argument form only appends them.
     */
    public TdqIndicatorValue(TdqDayTime relTimePkInTdqDayTime, TdqAnalyzedElement relElementPkInTdqAnalyzedElement,
            TdqAnalysis relAnalysisPkInTdqAnalysis, TdqValues relValuePkInTdqValues,
            TdqIndicatorOptions relOptionPkInTdqIndicatorOptions,
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition, TdqCalendar relCalenderPkInTdqCalenderModel,
            String indType, int anDuration, Date anRuntime, Double indvRealValue, Long indvIntValue, Long indvRowCount,
            char indvValueTypeIndicator, char indvDThreshOk, Long indvDThreshLow, Long indvDThreshHi,
            char indvIThreshOk, Double indvIThreshLow, Double indvIThreshHi, char indvEXPVALOk, String indvExpVal,
            char indvIthreshPercOk, Double indvIthreshPercLow, Double indvIthreshPercHi) {
        super();
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
        this.indType = indType;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.indvRealValue = indvRealValue;
        this.indvIntValue = indvIntValue;
        this.indvRowCount = indvRowCount;
        this.indvValueTypeIndicator = indvValueTypeIndicator;
        this.indvDThreshOk = indvDThreshOk;
        this.indvDThreshLow = indvDThreshLow;
        this.indvDThreshHi = indvDThreshHi;
        this.indvIThreshOk = indvIThreshOk;
        this.indvIThreshLow = indvIThreshLow;
        this.indvIThreshHi = indvIThreshHi;
        this.indvEXPVALOk = indvEXPVALOk;
        this.indvExpVal = indvExpVal;
        this.indvIthreshPercOk = indvIthreshPercOk;
        this.indvIthreshPercLow = indvIthreshPercLow;
        this.indvIthreshPercHi = indvIthreshPercHi;
    }

    /**
     * Longest constructor, 27 arguments: everything of the 25-argument form plus repDuration and
     * repRuntime. Even this one sets neither indvPk nor indvDateValue nor any IDateThreshold
     * field.
     */
    public TdqIndicatorValue(TdqDayTime relTimePkInTdqDayTime, TdqAnalyzedElement relElementPkInTdqAnalyzedElement,
            TdqAnalysis relAnalysisPkInTdqAnalysis, TdqValues relValuePkInTdqValues,
            TdqIndicatorOptions relOptionPkInTdqIndicatorOptions,
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition, TdqCalendar relCalenderPkInTdqCalenderModel,
            String indType, int anDuration, Date anRuntime, Double indvRealValue, Long indvIntValue, Long indvRowCount,
            char indvValueTypeIndicator, char indvDThreshOk, Long indvDThreshLow, Long indvDThreshHi,
            char indvIThreshOk, Double indvIThreshLow, Double indvIThreshHi, char indvEXPVALOk, String indvExpVal,
            char indvIthreshPercOk, Double indvIthreshPercLow, Double indvIthreshPercHi, int repDuration,
            Date repRuntime) {
        super();
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
        this.indType = indType;
        this.anDuration = anDuration;
        this.anRuntime = anRuntime;
        this.indvRealValue = indvRealValue;
        this.indvIntValue = indvIntValue;
        this.indvRowCount = indvRowCount;
        this.indvValueTypeIndicator = indvValueTypeIndicator;
        this.indvDThreshOk = indvDThreshOk;
        this.indvDThreshLow = indvDThreshLow;
        this.indvDThreshHi = indvDThreshHi;
        this.indvIThreshOk = indvIThreshOk;
        this.indvIThreshLow = indvIThreshLow;
        this.indvIThreshHi = indvIThreshHi;
        this.indvEXPVALOk = indvEXPVALOk;
        this.indvExpVal = indvExpVal;
        this.indvIthreshPercOk = indvIthreshPercOk;
        this.indvIthreshPercLow = indvIthreshPercLow;
        this.indvIthreshPercHi = indvIthreshPercHi;
        this.repDuration = repDuration;
        this.repRuntime = repRuntime;
    }

    /**
     * Returns null for a freshly built instance until setIndvPk runs or the provider loads a
     * stored row.
     */
    public Integer getIndvPk() {
        return this.indvPk;
    }

    /**
     * With no generated key, this is how a new row gets its INDV_PK; the column mapping declares
     * it unique and not null.
     */
    public void setIndvPk(Integer indvPk) {
        this.indvPk = indvPk;
    }

    public int getAnDuration() {
        return this.anDuration;
    }

    public void setAnDuration(int anDuration) {
        this.anDuration = anDuration;
    }

    public Double getIndvRealValue() {
        return this.indvRealValue;
    }

    public void setIndvRealValue(Double indvRealValue) {
        this.indvRealValue = indvRealValue;
    }

    public Long getIndvIntValue() {
        return this.indvIntValue;
    }

    public void setIndvIntValue(Long indvIntValue) {
        this.indvIntValue = indvIntValue;
    }

    public Long getIndvRowCount() {
        return this.indvRowCount;
    }

    public void setIndvRowCount(Long indvRowCount) {
        this.indvRowCount = indvRowCount;
    }

    public char getIndvValueTypeIndicator() {
        return this.indvValueTypeIndicator;
    }

    public void setIndvValueTypeIndicator(char indvValueTypeIndicator) {
        this.indvValueTypeIndicator = indvValueTypeIndicator;
    }

    public String getIndType() {
        return this.indType;
    }

    public void setIndType(String indType) {
        this.indType = indType;
    }

    /**
     * Setter for indvDThreshOk.
     * 
     * @param indvDThreshOk the indvDThreshOk to set
     */
    public void setIndvDThreshOk(char indvDThreshOk) {
        // Stored as given; the flag is not derived from the bounds or from any value column, so
        // changing a bound leaves this flag as it was.
        this.indvDThreshOk = indvDThreshOk;
    }

    /**
     * Getter for indvDThreshOk.
     * 
     * @return the indvDThreshOk
     */
    public char getIndvDThreshOk() {
        return this.indvDThreshOk;
    }

    /**
     * Setter for indvDThreshLow.
     * 
     * @param indvDThreshLow the indvDThreshLow to set
     */
    public void setIndvDThreshLow(Long indvDThreshLow) {
        // Accepts null, which leaves the column NULL on the next flush; nothing here keeps it at
        // or below indvDThreshHi.
        this.indvDThreshLow = indvDThreshLow;
    }

    /**
     * Getter for indvDThreshLow.
     * 
     * @return the indvDThreshLow
     */
    public Long getIndvDThreshLow() {
        return this.indvDThreshLow;
    }

    /**
     * Setter for indvDThreshHi.
     * 
     * @param indvDThreshHi the indvDThreshHi to set
     */
    public void setIndvDThreshHi(Long indvDThreshHi) {
        this.indvDThreshHi = indvDThreshHi;
    }

    /**
     * Getter for indvDThreshHi.
     * 
     * @return the indvDThreshHi
     */
    public Long getIndvDThreshHi() {
        return this.indvDThreshHi;
    }

    /**
     * Setter for indvIThreshOk.
     * 
     * @param indvIThreshOk the indvIThreshOk to set
     */
    public void setIndvIThreshOk(char indvIThreshOk) {
        this.indvIThreshOk = indvIThreshOk;
    }

    /**
     * Getter for indvIThreshOk.
     * 
     * @return the indvIThreshOk
     */
    public char getIndvIThreshOk() {
        return this.indvIThreshOk;
    }

    /**
     * Setter for indvIThreshLow.
     * 
     * @param indvIThreshLow the indvIThreshLow to set
     */
    public void setIndvIThreshLow(Double indvIThreshLow) {
        // Double bound; null clears it, and nothing here orders it against indvIThreshHi.
        this.indvIThreshLow = indvIThreshLow;
    }

    /**
     * Getter for indvIThreshLow.
     * 
     * @return the indvIThreshLow
     */
    public Double getIndvIThreshLow() {
        return this.indvIThreshLow;
    }

    /**
     * Setter for indvIThreshHi.
     * 
     * @param indvIThreshHi the indvIThreshHi to set
     */
    public void setIndvIThreshHi(Double indvIThreshHi) {
        this.indvIThreshHi = indvIThreshHi;
    }

    /**
     * Getter for indvIThreshHi.
     * 
     * @return the indvIThreshHi
     */
    public Double getIndvIThreshHi() {
        return this.indvIThreshHi;
    }

    /**
     * Setter for indvEXPVALOk.
     * 
     * @param indvEXPVALOk the indvEXPVALOk to set
     */
    public void setIndvEXPVALOk(char indvEXPVALOk) {
        this.indvEXPVALOk = indvEXPVALOk;
    }

    /**
     * Getter for indvEXPVALOk.
     * 
     * @return the indvEXPVALOk
     */
    public char getIndvEXPVALOk() {
        return this.indvEXPVALOk;
    }

    /**
     * Setter for indvExpVal.
     * 
     * @param indvExpVal the indvExpVal to set
     */
    public void setIndvExpVal(String indvExpVal) {
        // Kept as an unparsed String, whatever kind of value the indicator produced.
        this.indvExpVal = indvExpVal;
    }

    /**
     * Getter for indvExpVal.
     * 
     * @return the indvExpVal
     */
    public String getIndvExpVal() {
        return this.indvExpVal;
    }

    /**
     * Getter for indvIthreshPercOk.
     * 
     * @return the indvIthreshPercOk
     */
    public char getIndvIthreshPercOk() {
        return indvIthreshPercOk;
    }

    /**
     * Sets the indvIthreshPercOk.
     * 
     * @param indvIthreshPercOk the indvIthreshPercOk to set
     */
    public void setIndvIthreshPercOk(char indvIthreshPercOk) {
        this.indvIthreshPercOk = indvIthreshPercOk;
    }

    /**
     * Getter for indvIthreshPercLow.
     * 
     * @return the indvIthreshPercLow
     */
    public Double getIndvIthreshPercLow() {
        return indvIthreshPercLow;
    }

    /**
     * Sets the indvIthreshPercLow.
     * 
     * @param indvIthreshPercLow the indvIthreshPercLow to set
     */
    public void setIndvIthreshPercLow(Double indvIthreshPercLow) {
        this.indvIthreshPercLow = indvIthreshPercLow;
    }

    /**
     * Getter for indvIthreshPercHi.
     * 
     * @return the indvIthreshPercHi
     */
    public Double getIndvIthreshPercHi() {
        return indvIthreshPercHi;
    }

    /**
     * Sets the indvIthreshPercHi.
     * 
     * @param indvIthreshPercHi the indvIthreshPercHi to set
     */
    public void setIndvIthreshPercHi(Double indvIthreshPercHi) {
        this.indvIthreshPercHi = indvIthreshPercHi;
    }

    /**
     * Returns the stored Date instance itself, as do the other Date getters here; the value is
     * filled only through setIndvDateValue, since no constructor takes it.
     */
    public Date getIndvDateValue() {
        return indvDateValue;
    }

    public void setIndvDateValue(Date indvDateValue) {
        this.indvDateValue = indvDateValue;
    }

    /**
     * Getter for indvIDateThresholdLow.
     * 
     * @return the indvIDateThresholdLow
     */
    public Date getIndvIDateThresholdLow() {
        return indvIDateThresholdLow;
    }

    /**
     * Sets the indvIDateThresholdLow.
     * 
     * @param indvIDateThresholdLow the indvIDateThresholdLow to set
     */
    public void setIndvIDateThresholdLow(Date indvIDateThresholdLow) {
        this.indvIDateThresholdLow = indvIDateThresholdLow;
    }

    /**
     * Getter for indvIDateThresholdHigh.
     * 
     * @return the indvIDateThresholdHigh
     */
    public Date getIndvIDateThresholdHigh() {
        return indvIDateThresholdHigh;
    }

    /**
     * Sets the indvIDateThresholdHigh.
     * 
     * @param indvIDateThresholdHigh the indvIDateThresholdHigh to set
     */
    public void setIndvIDateThresholdHigh(Date indvIDateThresholdHigh) {
        this.indvIDateThresholdHigh = indvIDateThresholdHigh;
    }

    /**
     * Sets the indvIDateThresholdOK.
     * 
     * @param indvIDateThresholdOK the indvIDateThresholdOK to set
     */
    public void setIndvIDateThresholdOK(char indvIDateThresholdOK) {
        // The only way this flag gets a value, since no constructor covers the IDateThreshold
        // fields.
        this.indvIDateThresholdOK = indvIDateThresholdOK;
    }

    /**
     * Getter for indvIDateThresholdOK.
     * 
     * @return the indvIDateThresholdOK
     */
    public char getIndvIDateThresholdOK() {
        return indvIDateThresholdOK;
    }

    /**
     * Returns 0 for instances built without the 27-argument constructor or setRepDuration, the
     * same as a recorded zero duration.
     */
    public int getRepDuration() {
        return this.repDuration;
    }

    public void setRepDuration(int repDuration) {
        this.repDuration = repDuration;
    }

    public Date getRepRuntime() {
        return this.repRuntime;
    }

    public void setRepRuntime(Date repRuntime) {
        this.repRuntime = repRuntime;
    }

    /**
     * With lazy fetch, a loaded row may return an uninitialized proxy here; reading its state
     * needs an open persistence context.
     */
    public TdqDayTime getRel_TIME_PK_in_tdq_day_time() {
        return this.rel_TIME_PK_in_tdq_day_time;
    }

    /**
     * Replaces the in-memory reference only; TIME_PK is not rewritten through this mapping, and
     * since its join column names no referencedColumnName it joins on the primary key of
     * TdqDayTime.
     */
    public void setRel_TIME_PK_in_tdq_day_time(TdqDayTime relTimePkInTdqDayTime) {
        this.rel_TIME_PK_in_tdq_day_time = relTimePkInTdqDayTime;
    }

    public TdqAnalyzedElement getRel_ELEMENT_PK_in_tdq_analyzed_element() {
        return this.rel_ELEMENT_PK_in_tdq_analyzed_element;
    }

    public void setRel_ELEMENT_PK_in_tdq_analyzed_element(TdqAnalyzedElement relElementPkInTdqAnalyzedElement) {
        this.rel_ELEMENT_PK_in_tdq_analyzed_element = relElementPkInTdqAnalyzedElement;
    }

    /**
     * Cascade ALL on this link means persisting, merging, refreshing, detaching or removing this
     * value does the same to the referenced analysis; the other six links are mapped the same way.
     */
    public TdqAnalysis getRel_ANALYSIS_PK_in_tdq_analysis() {
        return this.rel_ANALYSIS_PK_in_tdq_analysis;
    }

    public void setRel_ANALYSIS_PK_in_tdq_analysis(TdqAnalysis relAnalysisPkInTdqAnalysis) {
        this.rel_ANALYSIS_PK_in_tdq_analysis = relAnalysisPkInTdqAnalysis;
    }

    public TdqValues getRel_VALUE_PK_in_tdq_values() {
        return this.rel_VALUE_PK_in_tdq_values;
    }

    public void setRel_VALUE_PK_in_tdq_values(TdqValues relValuePkInTdqValues) {
        this.rel_VALUE_PK_in_tdq_values = relValuePkInTdqValues;
    }

    public TdqIndicatorOptions getRel_OPTION_PK_in_tdq_indicator_options() {
        return this.rel_OPTION_PK_in_tdq_indicator_options;
    }

    public void setRel_OPTION_PK_in_tdq_indicator_options(TdqIndicatorOptions relOptionPkInTdqIndicatorOptions) {
        this.rel_OPTION_PK_in_tdq_indicator_options = relOptionPkInTdqIndicatorOptions;
    }

    /**
     * Lazy like the other links, so reading it on a detached instance whose link was never loaded
     * can fail.
     */
    public TdqIndicatorDefinition getRel_INDICATOR_PK_in_tdq_indicator_definition() {
        return this.rel_INDICATOR_PK_in_tdq_indicator_definition;
    }

    public void setRel_INDICATOR_PK_in_tdq_indicator_definition(
            TdqIndicatorDefinition relIndicatorPkInTdqIndicatorDefinition) {
        this.rel_INDICATOR_PK_in_tdq_indicator_definition = relIndicatorPkInTdqIndicatorDefinition;
    }

    /**
     * Getter for rel_CALENDAR_PK_in_tdq_calendar.
     * 
     * @return the rel_CALENDAR_PK_in_tdq_calendar
     */
    public TdqCalendar getRel_CALENDAR_PK_in_tdq_calendar() {
        return rel_CALENDAR_PK_in_tdq_calendar;
    }

    /**
     * Sets the rel_CALENDAR_PK_in_tdq_calendar.
     * 
     * @param relCalenderPkInTdqCalenderModel the rel_CALENDAR_PK_in_tdq_calendar to set
     */
    public void setRel_CALENDAR_PK_in_tdq_calendar(TdqCalendar relCalenderPkInTdqCalenderModel) {
        // Changes only the in-memory link; CALENDAR_PK is not written through it because its join
        // column is neither insertable nor updatable.
        this.rel_CALENDAR_PK_in_tdq_calendar = relCalenderPkInTdqCalenderModel;
    }

}
