/*
 * Maps each row of TDQ_BLOCKING_KEY to one entity. Its string fields hold a name, an input column
 * and three algorithm-and-value pairs, alongside a run timestamp. A many-to-one link to the
 * analysis supplies the ANALYSIS_PK foreign key. Callers fill the object through its setters and
 * hand it to a persistence context; nothing here checks or derives any value.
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
 * "nls" silences IDE warnings about the literal column names not being externalized.
 */
@SuppressWarnings({ "nls" })
@Entity
@Table(name = "TDQ_BLOCKING_KEY")
public class TdqBlockingKey implements Serializable {

    private static final long serialVersionUID = 1L;

    // No generator is declared, so the caller must assign this key before persisting; two objects
    // with the same number map to one row.
    @Id
    @Column(name = "B_KEY_PK", unique = true, nullable = false)
    private Integer bKeyPk;

    @Column(name = "B_KEY_NAME")
    private String bKeyName;

    @Column(name = "B_KEY_INPUT_COLUMN")
    private String bKeyInputColumn;

    // Each stage (pre, main, post) keeps an algorithm column and a separate value column, stored
    // as given with no check that a value has a matching algorithm.
    @Column(name = "B_KEY_PRE_ALGORITHM")
    private String bKeyPreAlgorithm;

    @Column(name = "B_KEY_PRE_ALGORITHM_VALUE")
    private String bKeyPreAlgorithmValue;

    @Column(name = "B_KEY_ALGORITHM")
    private String bKeyAlgorithm;

    @Column(name = "B_KEY_ALGORITHM_VALUE")
    private String bKeyAlgorithmValue;

    @Column(name = "B_KEY_POST_ALGORITHM")
    private String bKeyPostAlgorithm;

    @Column(name = "B_KEY_POST_ALGORITHM_VALUE")
    private String bKeyPostAlgorithmValue;

    // The class never sets this, so it stays null unless the caller fills it.
    @Column(name = "REP_RUNTIME")
    private Date repRuntime;

    // ANALYSIS_PK is written through this link. Removal does not cascade, so removing a blocking
    // key leaves its analysis, which other rows share. The link is lazy, and reading it after the
    // session closes can fail.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ANALYSIS_PK", referencedColumnName = "AN_PK")
    private TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis;

    public TdqAnalysis getRel_ANALYSIS_PK_in_tdq_analysis() {
        return rel_ANALYSIS_PK_in_tdq_analysis;
    }

    // Persist and merge cascade through this link, so a new TdqAnalysis set here is saved along
    // with this key; passing null clears ANALYSIS_PK on the next flush.
    public void setRel_ANALYSIS_PK_in_tdq_analysis(TdqAnalysis rel_ANALYSIS_PK_in_tdq_analysis) {
        this.rel_ANALYSIS_PK_in_tdq_analysis = rel_ANALYSIS_PK_in_tdq_analysis;
    }

    public Integer getbKeyPk() {
        return bKeyPk;
    }

    // This is the row identity, so changing it on an entity the session already manages is
    // rejected at flush.
    public void setbKeyPk(Integer bKeyPk) {
        this.bKeyPk = bKeyPk;
    }

    public String getbKeyName() {
        return bKeyName;
    }

    public void setbKeyName(String bKeyName) {
        this.bKeyName = bKeyName;
    }

    public String getbKeyInputColumn() {
        return bKeyInputColumn;
    }

    public void setbKeyInputColumn(String bKeyInputColumn) {
        this.bKeyInputColumn = bKeyInputColumn;
    }

    public String getbKeyPreAlgorithm() {
        return bKeyPreAlgorithm;
    }

    public void setbKeyPreAlgorithm(String bKeyPreAlgorithm) {
        this.bKeyPreAlgorithm = bKeyPreAlgorithm;
    }

    public String getbKeyPreAlgorithmValue() {
        return bKeyPreAlgorithmValue;
    }

    public void setbKeyPreAlgorithmValue(String bKeyPreAlgorithmValue) {
        this.bKeyPreAlgorithmValue = bKeyPreAlgorithmValue;
    }

    public String getbKeyAlgorithm() {
        return bKeyAlgorithm;
    }

    public void setbKeyAlgorithm(String bKeyAlgorithm) {
        this.bKeyAlgorithm = bKeyAlgorithm;
    }

    public String getbKeyAlgorithmValue() {
        return bKeyAlgorithmValue;
    }

    public void setbKeyAlgorithmValue(String bKeyAlgorithmValue) {
        this.bKeyAlgorithmValue = bKeyAlgorithmValue;
    }

    public String getbKeyPostAlgorithm() {
        return bKeyPostAlgorithm;
    }

    public void setbKeyPostAlgorithm(String bKeyPostAlgorithm) {
        this.bKeyPostAlgorithm = bKeyPostAlgorithm;
    }

    public String getbKeyPostAlgorithmValue() {
        return bKeyPostAlgorithmValue;
    }

    public void setbKeyPostAlgorithmValue(String bKeyPostAlgorithmValue) {
        this.bKeyPostAlgorithmValue = bKeyPostAlgorithmValue;
    }

    // Returns the held Date object itself, so changing it in place also changes this entity's
    // state.
    public Date getRepRuntime() {
        return repRuntime;
    }

    public void setRepRuntime(Date repRuntime) {
        this.repRuntime = repRuntime;
    }
}
