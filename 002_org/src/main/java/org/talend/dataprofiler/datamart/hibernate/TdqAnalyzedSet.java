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
 * Persisted in TDQ_ANALYZED_SET. MATCH_IND_PK, ELT_A_PK and ELT_B_PK are written through the three
 * links below. Removal does not cascade through them, so removing a set leaves the match value and
 * elements, which other sets share.
 */
@Entity
@Table(name = "TDQ_ANALYZED_SET")
public class TdqAnalyzedSet implements Serializable {

    /**
     * Serialized instances only read back while this value matches.
     */
    private static final long serialVersionUID = -3803914178756477612L;

    /**
     * No generator is declared, so the key must be assigned by the caller or through the
     * one-argument constructor.
     */
    @Id
    @Column(name = "AN_SET_PK", unique = true, nullable = false)
    private Integer analyzedSetPk;

    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.LAZY)
    @JoinColumn(name = "MATCH_IND_PK")
    private TdqMatchIndValue rel_MATCH_IND_PK_in_tdq_match_indvalue;

    /**
     * TdqAnalyzedElement names this field in a mappedBy attribute; renaming it breaks that
     * mapping.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELT_A_PK")
    private TdqAnalyzedElement rel_ELT_A_PK_in_tdq_analyzed_element;

    /**
     * Also named by a mappedBy attribute in TdqAnalyzedElement, so its name must stay in step with
     * that attribute.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH }, fetch = FetchType.LAZY)
    @JoinColumn(name = "ELT_B_PK")
    private TdqAnalyzedElement rel_ELT_B_PK_in_tdq_analyzed_element;
    
    /**
     * The persistence provider needs a no-argument constructor to create instances when loading
     * rows.
     */
    public TdqAnalyzedSet() {
	}

    /**
     * Sets only the key; all three links stay null.
     */
    public TdqAnalyzedSet(Integer analyzedSetPk) {
		this.analyzedSetPk = analyzedSetPk;
	}

	/**
     * Getter for analyzedSetPk.
     * 
     * @return the analyzedSetPk
     */
    public Integer getAnalyzedSetPk() {
        return this.analyzedSetPk;
    }

    /**
     * Sets the analyzedSetPk.
     * 
     * @param analyzedSetPk the analyzedSetPk to set
     */
    public void setAnalyzedSetPk(Integer analyzedSetPk) {
        this.analyzedSetPk = analyzedSetPk;
    }

    /**
     * Getter for rel_MATCH_IND_PK_in_tdq_match_indvalue.
     * 
     * @return the rel_MATCH_IND_PK_in_tdq_match_indvalue
     */
    public TdqMatchIndValue getRel_MATCH_IND_PK_in_tdq_match_indvalue() {
        return this.rel_MATCH_IND_PK_in_tdq_match_indvalue;
    }

    /**
     * Sets the rel_MATCH_IND_PK_in_tdq_match_indvalue.
     * 
     * @param rel_MATCH_IND_PK_in_tdq_match_indvalue the rel_MATCH_IND_PK_in_tdq_match_indvalue to set
     */
    public void setRel_MATCH_IND_PK_in_tdq_match_indvalue(TdqMatchIndValue rel_MATCH_IND_PK_in_tdq_match_indvalue) {
        this.rel_MATCH_IND_PK_in_tdq_match_indvalue = rel_MATCH_IND_PK_in_tdq_match_indvalue;
    }

    /**
     * Getter for rel_ELT_A_PK_in_tdq_analyzed_element.
     * 
     * @return the rel_ELT_A_PK_in_tdq_analyzed_element
     */
    public TdqAnalyzedElement getRel_ELT_A_PK_in_tdq_analyzed_element() {
        return this.rel_ELT_A_PK_in_tdq_analyzed_element;
    }

    /**
     * Sets the rel_ELT_A_PK_in_tdq_analyzed_element.
     * 
     * @param rel_ELT_A_PK_in_tdq_analyzed_element the rel_ELT_A_PK_in_tdq_analyzed_element to set
     */
    public void setRel_ELT_A_PK_in_tdq_analyzed_element(TdqAnalyzedElement rel_ELT_A_PK_in_tdq_analyzed_element) {
        this.rel_ELT_A_PK_in_tdq_analyzed_element = rel_ELT_A_PK_in_tdq_analyzed_element;
    }

    /**
     * Getter for rel_ELT_B_PK_in_tdq_analyzed_element.
     * 
     * @return the rel_ELT_B_PK_in_tdq_analyzed_element
     */
    public TdqAnalyzedElement getRel_ELT_B_PK_in_tdq_analyzed_element() {
        return this.rel_ELT_B_PK_in_tdq_analyzed_element;
    }

    /**
     * Sets the rel_ELT_B_PK_in_tdq_analyzed_element.
     * 
     * @param rel_ELT_B_PK_in_tdq_analyzed_element the rel_ELT_B_PK_in_tdq_analyzed_element to set
     */
    public void setRel_ELT_B_PK_in_tdq_analyzed_element(TdqAnalyzedElement rel_ELT_B_PK_in_tdq_analyzed_element) {
        this.rel_ELT_B_PK_in_tdq_analyzed_element = rel_ELT_B_PK_in_tdq_analyzed_element;
    }

    /**
     * A set equals itself, and two sets are equal when both keys are non-null and equal. A null key
     * on either side of two different instances gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof TdqAnalyzedSet)) {
            return false;
        } else {
            // The key is read through getters rather than fields, so a lazy Hibernate proxy on the
            // other side, which passes the instanceof check as a subclass, yields its real key.
            TdqAnalyzedSet tdqAnalyzedSet = (TdqAnalyzedSet) obj;
            if (this.getAnalyzedSetPk() != null && tdqAnalyzedSet.getAnalyzedSetPk() != null) {
                return this.getAnalyzedSetPk().equals(tdqAnalyzedSet.getAnalyzedSetPk());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getAnalyzedSetPk() == null ? 0 : getAnalyzedSetPk().hashCode();
    }

}
