package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Set;

/**
 * Maps one row of TDQ_DAY_TIME and is the parent side of five one-to-many links. Each child entity
 * owns its foreign key through its rel_TIME_PK_in_tdq_day_time field.
 */
@SuppressWarnings("nls")
@Entity
@Table(name = "TDQ_DAY_TIME")
public class TdqDayTime implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared and neither constructor sets timePk, so it must be assigned before
     * persist.
     */
    @Id
    @Column(name = "TIME_PK", unique = true, nullable = false)
    private Integer timePk;

    /**
     * These are primitive ints, so a NULL in TIME_HOUR or TIME_MINUTE cannot be loaded into them,
     * and an unset value persists as 0.
     */
    @Column(name = "TIME_HOUR")
    private int timeHour;

    @Column(name = "TIME_MINUTE")
    private int timeMinute;

    @Column(name = "TIME_LABEL")
    private String timeLabel;

    /**
     * mappedBy makes these sets the inverse side. Adding a child to a set writes no foreign key
     * unless the child's own field also points back here. Cascade ALL means removing a day time
     * also removes every linked row in all five child tables.
     */
    @OneToMany(mappedBy = "rel_TIME_PK_in_tdq_day_time", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<TdqIndicatorValue> FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs;

    @OneToMany(mappedBy = "rel_TIME_PK_in_tdq_day_time", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<TdqMatchIndValue> FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs;

    @OneToMany(mappedBy = "rel_TIME_PK_in_tdq_day_time", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<TdqMatchingIndValue> FK70991616C37A398C_TDQ_MATCHING_INDVALUEs;

    @OneToMany(mappedBy = "rel_TIME_PK_in_tdq_day_time", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<TdqOverviewIndvalue> FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs;

    @OneToMany(mappedBy = "rel_TIME_PK_in_tdq_day_time", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Set<TdqSetIndvalue> FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs;

    /**
     * JPA needs this no-argument constructor to build instances when loading rows.
     */
    public TdqDayTime() {
        super();
    }

    /**
     * Leaves timePk, timeLabel and all five sets null.
     */
    public TdqDayTime(int timeHour, int timeMinute) {
        super();
        this.timeHour = timeHour;
        this.timeMinute = timeMinute;
    }

    /**
     * Getter for timePk.
     * 
     * @return the timePk
     */
    public Integer getTimePk() {
        return this.timePk;
    }

    /**
     * Sets the timePk.
     * 
     * @param timePk the timePk to set
     */

    public void setTimePk(Integer timePk) {
        this.timePk = timePk;
    }

    /**
     * Getter for timeHour.
     * 
     * @return the timeHour
     */
    public int getTimeHour() {
        return this.timeHour;
    }

    /**
     * Sets the timeHour.
     * 
     * @param timeHour the timeHour to set
     */

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    /**
     * Getter for timeMinute.
     * 
     * @return the timeMinute
     */
    public int getTimeMinute() {
        return this.timeMinute;
    }

    /**
     * Sets the timeMinute.
     * 
     * @param timeMinute the timeMinute to set
     */

    public void setTimeMinute(int timeMinute) {
        this.timeMinute = timeMinute;
    }

    /**
     * Getter for timeLabel.
     * 
     * @return the timeLabel
     */
    public String getTimeLabel() {
        return this.timeLabel;
    }

    /**
     * Sets the timeLabel.
     * 
     * @param timeLabel the timeLabel to set
     */

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    /**
     * Getter for FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs.
     * 
     * @return the FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs
     */
    public Set<TdqIndicatorValue> getFK374B12A3C37A398C_TDQ_INDICATOR_VALUEs() {
        // Returns null on a new instance until a set is assigned. On a loaded instance the set is
        // lazy and needs an open session to be read. The same holds for the four set getters
        // below.
        return this.FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs;
    }

    /**
     * Sets the FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs.
     * 
     * @param FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs the FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs to set
     */

    public void setFK374B12A3C37A398C_TDQ_INDICATOR_VALUEs(Set<TdqIndicatorValue> FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs) {
        this.FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs = FK374B12A3C37A398C_TDQ_INDICATOR_VALUEs;
    }

    /**
     * Getter for FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs.
     * 
     * @return the FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs
     */
    public Set<TdqMatchIndValue> getFK91FD226AC37A398C_TDQ_MATCH_INDVALUEs() {
        return this.FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Sets the FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs.
     * 
     * @param FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs the FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs to set
     */

    public void setFK91FD226AC37A398C_TDQ_MATCH_INDVALUEs(Set<TdqMatchIndValue> FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs) {
        this.FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs = FK91FD226AC37A398C_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Getter for FK70991616C37A398C_TDQ_MATCHING_INDVALUEs.
     * 
     * @return the FK70991616C37A398C_TDQ_MATCHING_INDVALUEs
     */
    public Set<TdqMatchingIndValue> getFK70991616C37A398C_TDQ_MATCHING_INDVALUEs() {
        return this.FK70991616C37A398C_TDQ_MATCHING_INDVALUEs;
    }

    /**
     * Sets the FK70991616C37A398C_TDQ_MATCHING_INDVALUEs.
     * 
     * @param FK70991616C37A398C_TDQ_MATCHING_INDVALUEs the FK70991616C37A398C_TDQ_MATCHING_INDVALUEs to set
     */

    public void setFK70991616C37A398C_TDQ_MATCHING_INDVALUEs(Set<TdqMatchingIndValue> FK70991616C37A398C_TDQ_MATCHING_INDVALUEs) {
        this.FK70991616C37A398C_TDQ_MATCHING_INDVALUEs = FK70991616C37A398C_TDQ_MATCHING_INDVALUEs;
    }

    /**
     * Getter for FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs.
     * 
     * @return the FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs
     */
    public Set<TdqOverviewIndvalue> getFK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs() {
        return this.FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs;
    }

    /**
     * Sets the FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs.
     * 
     * @param FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs the FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs to set
     */

    public void setFK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs(Set<TdqOverviewIndvalue> FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs) {
        this.FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs = FK9EBEC01AC37A398C_TDQ_OVERVIEW_INDVALUEs;
    }

    /**
     * Getter for FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs.
     * 
     * @return the FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs
     */
    public Set<TdqSetIndvalue> getFKDFEC53EDC37A398C_TDQ_SET_INDVALUEs() {
        return this.FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs;
    }

    /**
     * Sets the FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs.
     * 
     * @param FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs the FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs to set
     */

    public void setFKDFEC53EDC37A398C_TDQ_SET_INDVALUEs(Set<TdqSetIndvalue> FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs) {
        this.FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs = FKDFEC53EDC37A398C_TDQ_SET_INDVALUEs;
    }

}
