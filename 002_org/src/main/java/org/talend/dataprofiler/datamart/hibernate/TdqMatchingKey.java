/*
 * Maps one row of the TDQ_MATCHING_KEY table to a JPA entity, binding each field to the column
 * named in its @Column annotation. The getters and setters are the only way values enter or leave,
 * and none of them checks or converts anything. The row's link to its analysis is a lazily fetched
 * many-to-one reference to TdqAnalysis. Its join column is read-only, so the ANALYSIS_PK column is
 * never written through this class.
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
 * TDQ_MATCHING_KEY table by TdqMatchingKey.java
 *
 */
@Entity
@Table(name = "TDQ_MATCHING_KEY")
public class TdqMatchingKey implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so the key is assigned: the caller must set mKeyPk before
     * persisting. The column constraints require it to be non-null and unique.
     */
    @Id
    @Column(name = "M_KEY_PK", unique = true, nullable = false)
    private Integer mKeyPk;

    @Column(name = "M_KEY_MATCHRULE_NAME")
    private String  mKeyMatchRuleName;

    @Column(name = "M_KEY_NAME")
    private String  mKeyName;

    @Column(name = "M_KEY_INPUT_COLUMN")
    private String  mKeyInputColumn;

    @Column(name = "M_KEY_MATCHING_FUNCTION")
    private String  mKeyMatchingFunction;

    @Column(name = "M_KEY_CUSTOM_MATCHER")
    private String  mKeyCustoMatcher;

    @Column(name = "M_KEY_TOKENNIZED_MEASURE")
    private String  mKeyTokenizedMeasure;

    @Column(name = "M_KEY_THRESHOLD")
    private Double  mKeyThreshold;

    /**
     * Primitive int, so a new object starts at 0 and this field cannot hold an absent value. The
     * Double thresholds, by contrast, stay null until set.
     */
    @Column(name = "M_KEY_CONFIDENCE_WEIGHT")
    private int     mKeyConfidenceWeight;

    @Column(name = "M_KEY_HANDLE_NULL")
    private String  mKeyHandelNull;

    @Column(name = "M_KEY_MATCHRULE_THRESHOLD")
    private Double  mKeyMatchRuleThreshold;

    @Column(name = "M_KEY_SURVIVORSHIP_FUNCTION")
    private String  mKeySurvivorshipFunction;

    @Column(name = "M_KEY_REFERENCE_COLUMN")
    private String  mKeyReferenceColumn;

    @Column(name = "M_KEY_PARAMETER")
    private String  mKeyParameter;

    /**
     * Primitive double, so it defaults to 0.0, whereas the nullable Double thresholds default to
     * null.
     */
    @Column(name = "AN_MATCH_THRESHOLD")
    private double  anMatchThreshold;

    @Column(name = "AN_RECORD_LINKAGE_ALGORITHM")
    private String  anRecordLinkageAlgorithm;

    @Column(name = "REP_RUNTIME")
    private Date    repRuntime;

    /**
     * Cascade ALL propagates persist, merge, remove, refresh and detach on a matching key to the
     * referenced TdqAnalysis, so removing a key also removes its analysis. Lazy fetch means the
     * analysis may be a proxy that is loaded on first access, which needs an open persistence
     * context. Because the join column is neither insertable nor updatable, setting this reference
     * does not change the stored ANALYSIS_PK value.
     */
    @ManyToOne(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ANALYSIS_PK", referencedColumnName = "AN_PK", insertable = false, updatable = false)
    private TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis;

    public TdqAnalysis getRel_ANALYSIS_PK_in_tdq_analysis() {
        return this.rel_ANALYSIS_PK_in_tdq_analysis;
    }

    /**
     * Affects the object graph and the cascaded operations, but not the stored ANALYSIS_PK, since
     * the join column is read-only.
     */
    public void setRel_ANALYSIS_PK_in_tdq_analysis(TdqAnalysis tdqAnalysis) {
        this.rel_ANALYSIS_PK_in_tdq_analysis = tdqAnalysis;
    }

    public Integer getmKeyPk() {
        return this.mKeyPk;
    }

    public void setmKeyPk(Integer mKeyPk) {
        this.mKeyPk = mKeyPk;
    }

    public String getmKeyMatchRuleName() {
        return this.mKeyMatchRuleName;
    }

    public void setmKeyMatchRuleName(String mKeyMatchRuleName) {
        this.mKeyMatchRuleName = mKeyMatchRuleName;
    }

    public String getmKeyName() {
        return this.mKeyName;
    }

    public void setmKeyName(String mKeyName) {
        this.mKeyName = mKeyName;
    }

    public String getmKeyInputColumn() {
        return this.mKeyInputColumn;
    }

    public void setmKeyInputColumn(String mKeyInputColumn) {
        this.mKeyInputColumn = mKeyInputColumn;
    }

    public String getmKeyMatchingFunction() {
        return this.mKeyMatchingFunction;
    }

    public void setmKeyMatchingFunction(String mKeyMatchingFunction) {
        this.mKeyMatchingFunction = mKeyMatchingFunction;
    }

    public String getmKeyCustoMatcher() {
        return this.mKeyCustoMatcher;
    }

    public void setmKeyCustoMatcher(String mKeyCustoMatcher) {
        this.mKeyCustoMatcher = mKeyCustoMatcher;
    }

    public String getmKeyTokenizedMeasure() {
        return this.mKeyTokenizedMeasure;
    }

    public void setmKeyTokenizedMeasure(String mKeyTokenizedMeasure) {
        this.mKeyTokenizedMeasure = mKeyTokenizedMeasure;
    }

    public Double getmKeyThreshold() {
        return this.mKeyThreshold;
    }

    public void setmKeyThreshold(Double mKeyThreshold) {
        this.mKeyThreshold = mKeyThreshold;
    }

    /**
     * Returns 0 rather than null when no weight was ever set.
     */
    public int getmKeyConfidenceWeight() {
        return this.mKeyConfidenceWeight;
    }

    public void setmKeyConfidenceWeight(int mKeyConfidenceWeight) {
        this.mKeyConfidenceWeight = mKeyConfidenceWeight;
    }

    public String getmKeyHandelNull() {
        return this.mKeyHandelNull;
    }

    public void setmKeyHandelNull(String mKeyHandelNull) {
        this.mKeyHandelNull = mKeyHandelNull;
    }

    public Double getmKeyMatchRuleThreshold() {
        return this.mKeyMatchRuleThreshold;
    }

    public void setmKeyMatchRuleThreshold(Double mKeyMatchRuleThreshold) {
        this.mKeyMatchRuleThreshold = mKeyMatchRuleThreshold;
    }

    public String getmKeySurvivorshipFunction() {
        return this.mKeySurvivorshipFunction;
    }

    public void setmKeySurvivorshipFunction(String mKeySurvivorshipFunction) {
        this.mKeySurvivorshipFunction = mKeySurvivorshipFunction;
    }

    public String getmKeyReferenceColumn() {
        return this.mKeyReferenceColumn;
    }

    public void setmKeyReferenceColumn(String mKeyReferenceColumn) {
        this.mKeyReferenceColumn = mKeyReferenceColumn;
    }

    public String getmKeyParameter() {
        return this.mKeyParameter;
    }

    public void setmKeyParameter(String mKeyParameter) {
        this.mKeyParameter = mKeyParameter;
    }

    /**
     * Returns 0.0 when unset, so callers cannot tell an unset threshold from a zero one.
     */
    public double getAnMatchThreshold() {
        return this.anMatchThreshold;
    }

    public void setAnMatchThreshold(double anMatchThreshold) {
        this.anMatchThreshold = anMatchThreshold;
    }

    public String getAnRecordLinkageAlgorithm() {
        return this.anRecordLinkageAlgorithm;
    }

    public void setAnRecordLinkageAlgorithm(String anRecordLinkageAlgorithm) {
        this.anRecordLinkageAlgorithm = anRecordLinkageAlgorithm;
    }

    /**
     * Returns the Date object the entity holds, so mutating the result changes this entity's
     * state.
     */
    public Date getRepRuntime() {
        return this.repRuntime;
    }

    /**
     * Stores the caller's Date reference directly, so later changes to that Date show up in this
     * entity.
     */
    public void setRepRuntime(Date repRuntime) {
        this.repRuntime = repRuntime;
    }

}
