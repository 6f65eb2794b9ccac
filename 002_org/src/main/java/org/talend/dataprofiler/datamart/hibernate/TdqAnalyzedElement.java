package org.talend.dataprofiler.datamart.hibernate;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Persisted in TDQ_ANALYZED_ELEMENT. Every child collection below cascades all operations and
 * loads lazily, so persisting, merging or removing an element carries the same operation to the
 * rows linked through those collections.
 */
@Entity
@Table(name = "TDQ_ANALYZED_ELEMENT")
public class TdqAnalyzedElement implements Serializable {

    /**
     * Serialized instances only read back while this value matches; changing it makes older
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * No generator is declared, so the key must be assigned through setEltPk before persisting.
     * Neither constructor sets it.
     */
    @Id
    @Column(name = "ELT_PK", unique = true, nullable = false)
    private Integer eltPk;

    @Column(name = "ELT_UUID")
    private String eltUuid;

    @Column(name = "ELT_CONNECTION_UUID")
    private String eltConnectionUuid;

    @Column(name = "ELT_CONNECTION_NAME")
    private String eltConnectionName;

    @Column(name = "ELT_CATALOG_NAME")
    private String eltCatalogName;

    @Column(name = "ELT_SCHEMA_NAME")
    private String eltSchemaName;

    @Column(name = "ELT_TABLE_NAME")
    private String eltTableName;

    @Column(name = "ELT_COLUMN_NAME")
    private String eltColumnName;

    @Column(name = "ELT_BEGIN_DATE")
    private Date eltBeginDate;

    @Column(name = "ELT_END_DATE")
    private Date eltEndDate;

    /**
     * Primitive field: a new instance holds 0, and a NULL in this column cannot be loaded into it.
     */
    @Column(name = "ELT_VERSION")
    private int eltVersion;

    @Column(name = "ELT_CONNECTION_URL")
    private String eltConnectionUrl;

    /**
     * Primitive like eltVersion, and compared by valueEqual, so 0 and an unset size count as the
     * same value.
     */
    @Column(name = "ELT_SIZE")
    private int eltSize;

    @Column(name = "ELT_PROJECT_NAME")
    private String eltProjectName;

    @Column(name = "ELT_PROJECT_DESCRIPTION")
    private String eltProjectDescription;

    @Column(name = "ELT_CTX_GROUP_ID")
    private String eltContextGroupId;

    @Column(name = "ELT_CTX_GROUP_NAME")
    private String eltContextGroupName;

    @Column(name = "ELT_CTX_NAME")
    private String eltContextName;

    /**
     * Inverse side of the ELT_B link on TdqAnalyzedSet, declared before the ELT_A link. The
     * mappedBy value must name that field exactly. Adding to this set alone writes no join column:
     * TdqAnalyzedSet writes ELT_B_PK through its own link.
     */
    @OneToMany(mappedBy = "rel_ELT_B_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqAnalyzedSet> FK6893DBB9193978E4_TDQ_ANALYZED_SETs;

    /**
     * Inverse side of the ELT_A link on TdqAnalyzedSet. An element can appear in both this set and
     * the one above when it is on both sides of different sets.
     */
    @OneToMany(mappedBy = "rel_ELT_A_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqAnalyzedSet> FK6893DBB919390485_TDQ_ANALYZED_SETs;

    /**
     * Each mappedBy value from here on must match a field name on the target entity. The same
     * string on two different target types, as below, is allowed because each is resolved in its
     * own class.
     */
    @OneToMany(mappedBy = "rel_ELEMENT_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqIndicatorValue> FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs;

    /**
     * The TABLE_A and TABLE_B links of a match value are kept in two separate collections, so one
     * element may own rows through either side.
     */
    @OneToMany(mappedBy = "rel_TABLE_A_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqMatchIndValue> FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs;

    @OneToMany(mappedBy = "rel_TABLE_B_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqMatchIndValue> FK91FD226AA7329263_TDQ_MATCH_INDVALUEs;

    @OneToMany(mappedBy = "rel_TABLE_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqMatchingIndValue> FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs;

    /**
     * Shares its mappedBy name with the collection below, but it resolves against
     * TdqOverviewIndvalue, not TdqSetIndvalue.
     */
    @OneToMany(mappedBy = "rel_ELT_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqOverviewIndvalue> FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs;

    @OneToMany(mappedBy = "rel_ELT_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqSetIndvalue> FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs;

    /**
     * A second link from TdqSetIndvalue through its table key, kept apart from the element-key
     * collection above.
     */
    @OneToMany(mappedBy = "rel_TABLE_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqSetIndvalue> FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs;

    @OneToMany(mappedBy = "rel_ELT_PK_in_tdq_analyzed_element", cascade = { CascadeType.ALL }, fetch = FetchType.LAZY)
    private Set<TdqTableAnalyzedSet> FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs;

    /**
     * Empty constructor
     */
    public TdqAnalyzedElement() {

    }

    /**
     * Constructor without connection URL.
     * 
     * @param eltUuid
     * @param eltConnectionUuid
     * @param eltConnectionName
     * @param eltCatalogName
     * @param eltSchemaName
     * @param eltTableName
     * @param eltColumnName
     * @param eltBeginDate
     * @param eltEndDate
     * @param eltVersion
     * @param eltSize
     */
    public TdqAnalyzedElement(String eltUuid, String eltConnectionUuid, String eltConnectionName, String eltCatalogName,
            String eltSchemaName, String eltTableName, String eltColumnName, Date eltBeginDate, Date eltEndDate,
            int eltVersion, int eltSize, String eltProjectName, String eltProjectDescription,
            String eltContextGroupId, String eltContextGroupName, String eltContextName) {

        // The key and every child collection stay null here. The connection URL also stays null,
        // and valueEqual treats a null URL as equal only to another null URL.
        this.eltUuid = eltUuid;
        this.eltConnectionUuid = eltConnectionUuid;
        this.eltConnectionName = eltConnectionName;
        this.eltCatalogName = eltCatalogName;
        this.eltSchemaName = eltSchemaName;
        this.eltTableName = eltTableName;
        this.eltColumnName = eltColumnName;
        this.eltBeginDate = eltBeginDate;
        this.eltEndDate = eltEndDate;
        this.eltVersion = eltVersion;
        this.eltSize = eltSize;
        this.eltProjectName = eltProjectName;
        this.eltProjectDescription = eltProjectDescription;
        this.eltContextGroupId = eltContextGroupId;
        this.eltContextGroupName = eltContextGroupName;
        this.eltContextName = eltContextName;
    }

    /**
     * Constructor with connection URL.
     * 
     * @param eltUuid
     * @param eltConnectionUuid
     * @param eltConnectionName
     * @param eltCatalogName
     * @param eltSchemaName
     * @param eltTableName
     * @param eltColumnName
     * @param eltBeginDate
     * @param eltEndDate
     * @param eltVersion
     * @param eltConnectionUrl
     * @param eltSize
     * @param eltProjectName
     * @param eltProjectDescription
     * @param eltContextGroupId
     * @param eltContextGroupName
     * @param eltContextName
     */
    public TdqAnalyzedElement(String eltUuid, String eltConnectionUuid, String eltConnectionName, String eltCatalogName,
            String eltSchemaName, String eltTableName, String eltColumnName, Date eltBeginDate, Date eltEndDate,
            int eltVersion, String eltConnectionUrl, int eltSize, String eltProjectName, String eltProjectDescription,
            String eltContextGroupId, String eltContextGroupName, String eltContextName) {

        // Same as the shorter constructor, but also sets the connection URL. The key and child
        // collections are still left null.
        this.eltUuid = eltUuid;
        this.eltConnectionUuid = eltConnectionUuid;
        this.eltConnectionName = eltConnectionName;
        this.eltCatalogName = eltCatalogName;
        this.eltSchemaName = eltSchemaName;
        this.eltTableName = eltTableName;
        this.eltColumnName = eltColumnName;
        this.eltBeginDate = eltBeginDate;
        this.eltEndDate = eltEndDate;
        this.eltVersion = eltVersion;
        this.eltConnectionUrl = eltConnectionUrl;
        this.eltSize = eltSize;
        this.eltProjectName = eltProjectName;
        this.eltProjectDescription = eltProjectDescription;
        this.eltContextGroupId = eltContextGroupId;
        this.eltContextGroupName = eltContextGroupName;
        this.eltContextName = eltContextName;
    }

    /**
     * Getter for eltPk.
     * 
     * @return the eltPk
     */
    public Integer getEltPk() {
        return this.eltPk;
    }

    /**
     * Sets the eltPk.
     * 
     * @param eltPk the eltPk to set
     */
    public void setEltPk(Integer eltPk) {
        this.eltPk = eltPk;
    }

    /**
     * Getter for eltUuid.
     * 
     * @return the eltUuid
     */
    public String getEltUuid() {
        return this.eltUuid;
    }

    /**
     * Sets the eltUuid.
     * 
     * @param eltUuid the eltUuid to set
     */
    public void setEltUuid(String eltUuid) {
        this.eltUuid = eltUuid;
    }

    /**
     * Getter for eltConnectionUuid.
     * 
     * @return the eltConnectionUuid
     */
    public String getEltConnectionUuid() {
        return this.eltConnectionUuid;
    }

    /**
     * Sets the eltConnectionUuid.
     * 
     * @param eltConnectionUuid the eltConnectionUuid to set
     */
    public void setEltConnectionUuid(String eltConnectionUuid) {
        this.eltConnectionUuid = eltConnectionUuid;
    }

    /**
     * Getter for eltConnectionName.
     * 
     * @return the eltConnectionName
     */
    public String getEltConnectionName() {
        return this.eltConnectionName;
    }

    /**
     * Sets the eltConnectionName.
     * 
     * @param eltConnectionName the eltConnectionName to set
     */
    public void setEltConnectionName(String eltConnectionName) {
        this.eltConnectionName = eltConnectionName;
    }

    /**
     * Getter for eltCatalogName.
     * 
     * @return the eltCatalogName
     */
    public String getEltCatalogName() {
        return this.eltCatalogName;
    }

    /**
     * Sets the eltCatalogName.
     * 
     * @param eltCatalogName the eltCatalogName to set
     */
    public void setEltCatalogName(String eltCatalogName) {
        this.eltCatalogName = eltCatalogName;
    }

    /**
     * Getter for eltSchemaName.
     * 
     * @return the eltSchemaName
     */
    public String getEltSchemaName() {
        return this.eltSchemaName;
    }

    /**
     * Sets the eltSchemaName.
     * 
     * @param eltSchemaName the eltSchemaName to set
     */
    public void setEltSchemaName(String eltSchemaName) {
        this.eltSchemaName = eltSchemaName;
    }

    /**
     * Getter for eltTableName.
     * 
     * @return the eltTableName
     */
    public String getEltTableName() {
        return this.eltTableName;
    }

    /**
     * Sets the eltTableName.
     * 
     * @param eltTableName the eltTableName to set
     */
    public void setEltTableName(String eltTableName) {
        this.eltTableName = eltTableName;
    }

    /**
     * Getter for eltColumnName.
     * 
     * @return the eltColumnName
     */
    public String getEltColumnName() {
        return this.eltColumnName;
    }

    /**
     * Sets the eltColumnName.
     * 
     * @param eltColumnName the eltColumnName to set
     */
    public void setEltColumnName(String eltColumnName) {
        this.eltColumnName = eltColumnName;
    }

    /**
     * Getter for eltBeginDate.
     * 
     * @return the eltBeginDate
     */
    public Date getEltBeginDate() {
        return this.eltBeginDate;
    }

    /**
     * Sets the eltBeginDate.
     * 
     * @param eltBeginDate the eltBeginDate to set
     */
    public void setEltBeginDate(Date eltBeginDate) {
        this.eltBeginDate = eltBeginDate;
    }

    /**
     * Getter for eltEndDate.
     * 
     * @return the eltEndDate
     */
    public Date getEltEndDate() {
        return this.eltEndDate;
    }

    /**
     * Sets the eltEndDate.
     * 
     * @param eltEndDate the eltEndDate to set
     */
    public void setEltEndDate(Date eltEndDate) {
        this.eltEndDate = eltEndDate;
    }

    /**
     * Getter for eltVersion.
     * 
     * @return the eltVersion
     */
    public int getEltVersion() {
        return this.eltVersion;
    }

    /**
     * Sets the eltVersion.
     * 
     * @param eltVersion the eltVersion to set
     */
    public void setEltVersion(int eltVersion) {
        this.eltVersion = eltVersion;
    }

    /**
     * Getter for eltConnectionUrl.
     * 
     * @return the eltConnectionUrl
     */
    public String getEltConnectionUrl() {
        return this.eltConnectionUrl;
    }

    /**
     * Sets the eltConnectionUrl.
     * 
     * @param eltConnectionUrl the eltConnectionUrl to set
     */
    public void setEltConnectionUrl(String eltConnectionUrl) {
        this.eltConnectionUrl = eltConnectionUrl;
    }

    /**
     * Getter for eltSize.
     * 
     * @return the eltSize
     */
    public int getEltSize() {
        return this.eltSize;
    }

    /**
     * Sets the eltSize.
     * 
     * @param eltSize the eltSize to set
     */
    public void setEltSize(int eltSize) {
        this.eltSize = eltSize;
    }

    /**
     * Getter for eltProjectName.
     * 
     * @return the eltProjectName
     */
    public String getEltProjectName() {
        return this.eltProjectName;
    }

    /**
     * Sets the eltProjectName.
     * 
     * @param eltProjectName the eltProjectName to set
     */
    public void setEltProjectName(String eltProjectName) {
        this.eltProjectName = eltProjectName;
    }

    /**
     * Getter for eltProjectDescription.
     * 
     * @return the eltProjectDescription
     */
    public String getEltProjectDescription() {
        return this.eltProjectDescription;
    }

    /**
     * Sets the eltProjectDescription.
     * 
     * @param eltProjectDescription the eltProjectDescription to set
     */
    public void setEltProjectDescription(String eltProjectDescription) {
        this.eltProjectDescription = eltProjectDescription;
    }

    /**
     * Getter for eltContextGroupId.
     * 
     * @return the eltContextGroupId
     */
    public String getEltContextGroupId() {
        return this.eltContextGroupId;
    }

    /**
     * Sets the eltContextGroupId.
     * 
     * @param eltContextGroupId the eltContextGroupId to set
     */
    public void setEltContextGroupId(String eltContextGroupId) {
        this.eltContextGroupId = eltContextGroupId;
    }

    /**
     * Getter for eltContextGroupName.
     * 
     * @return the eltContextGroupName
     */
    public String getEltContextGroupName() {
        return this.eltContextGroupName;
    }

    /**
     * Sets the eltContextGroupName.
     * 
     * @param eltContextGroupName the eltContextGroupName to set
     */
    public void setEltContextGroupName(String eltContextGroupName) {
        this.eltContextGroupName = eltContextGroupName;
    }

    /**
     * Sets the eltContextName.
     * 
     * @param eltContextName the eltContextName to set
     */
    public void setEltContextName(String eltContextName) {
        this.eltContextName = eltContextName;
    }

    /**
     * Getter for eltContextName.
     * 
     * @return the eltContextName
     */
    public String getEltContextName() {
        return this.eltContextName;
    }

    /**
     * Compares the descriptive values of this element with those of another one.
     * 
     * @param analyzedElement
     * @return true if the compared values are equal
     */
    public boolean valueEqual(TdqAnalyzedElement analyzedElement) {
        // The argument must not be null. The first six fields of this instance must be non-null
        // too, because equals is called on them directly; a null in any of them throws before a
        // result is reached. The check stops at the first difference.
        if (!this.eltCatalogName.equals(analyzedElement.getEltCatalogName())) {
            return false;
        }

        // Reads the other side's field directly instead of through its getter. The two are
        // equivalent only while the getter stays a plain return.
        if (!this.eltColumnName.equals(analyzedElement.eltColumnName)) {
            return false;
        }

        if (!this.eltConnectionName.equals(analyzedElement.eltConnectionName)) {
            return false;
        }

        if (!this.eltSchemaName.equals(analyzedElement.getEltSchemaName())) {
            return false;
        }

        if (!this.eltTableName.equals(analyzedElement.getEltTableName())) {
            return false;
        }

        if (!this.eltConnectionUuid.equals(analyzedElement.getEltConnectionUuid())) {
            return false;
        }

        // The UUID, key, dates, version and the three context fields take no part in the
        // comparison. Two elements differing only in those count as value-equal.
        if (this.eltSize != analyzedElement.getEltSize()) {
            return false;
        }
        // The last three fields go through StringUtils.equals, which is null-safe: two nulls
        // compare equal, and null against text compares unequal.
        if (!StringUtils.equals(this.eltProjectName, analyzedElement.getEltProjectName())) {
            return false;
        }
        if (!StringUtils.equals(this.eltProjectDescription, analyzedElement.getEltProjectDescription())) {
            return false;
        }
        if (!StringUtils.equals(this.eltConnectionUrl, analyzedElement.getEltConnectionUrl())) {
            return false;
        }
        return true;
    }

    /**
     * Getter for FK6893DBB9193978E4_TDQ_ANALYZED_SETs.
     * 
     * @return the FK6893DBB9193978E4_TDQ_ANALYZED_SETs
     */
    public Set<TdqAnalyzedSet> getFK6893DBB9193978E4_TDQ_ANALYZED_SETs() {
        // Returns the live mapped collection, not a copy, or null on a fresh instance. Being lazy,
        // reading its contents after the loading session has closed fails in Hibernate.
        return this.FK6893DBB9193978E4_TDQ_ANALYZED_SETs;
    }

    /**
     * Sets the FK6893DBB9193978E4_TDQ_ANALYZED_SETs.
     * 
     * @param FK6893DBB9193978E4_TDQ_ANALYZED_SETs the FK6893DBB9193978E4_TDQ_ANALYZED_SETs to set
     */
    public void setFK6893DBB9193978E4_TDQ_ANALYZED_SETs(Set<TdqAnalyzedSet> FK6893DBB9193978E4_TDQ_ANALYZED_SETs) {
        // Replacing the collection reference on a managed instance changes what the cascade
        // reaches on the next flush.
        this.FK6893DBB9193978E4_TDQ_ANALYZED_SETs = FK6893DBB9193978E4_TDQ_ANALYZED_SETs;
    }

    /**
     * Getter for FK6893DBB919390485_TDQ_ANALYZED_SETs.
     * 
     * @return the FK6893DBB919390485_TDQ_ANALYZED_SETs
     */
    public Set<TdqAnalyzedSet> getFK6893DBB919390485_TDQ_ANALYZED_SETs() {
        return this.FK6893DBB919390485_TDQ_ANALYZED_SETs;
    }

    /**
     * Sets the FK6893DBB919390485_TDQ_ANALYZED_SETs.
     * 
     * @param FK6893DBB919390485_TDQ_ANALYZED_SETs the FK6893DBB919390485_TDQ_ANALYZED_SETs to set
     */
    public void setFK6893DBB919390485_TDQ_ANALYZED_SETs(Set<TdqAnalyzedSet> FK6893DBB919390485_TDQ_ANALYZED_SETs) {
        this.FK6893DBB919390485_TDQ_ANALYZED_SETs = FK6893DBB919390485_TDQ_ANALYZED_SETs;
    }

    /**
     * Getter for FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs.
     * 
     * @return the FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs
     */
    public Set<TdqIndicatorValue> getFK374B12A3233B07B8_TDQ_INDICATOR_VALUEs() {
        return this.FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs;
    }

    /**
     * Sets the FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs.
     * 
     * @param FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs the FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs to set
     */
    public void setFK374B12A3233B07B8_TDQ_INDICATOR_VALUEs(
            Set<TdqIndicatorValue> FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs) {
        this.FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs = FK374B12A3233B07B8_TDQ_INDICATOR_VALUEs;
    }

    /**
     * Getter for FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs.
     * 
     * @return the FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs
     */
    public Set<TdqMatchIndValue> getFK91FD226AA7321E04_TDQ_MATCH_INDVALUEs() {
        return this.FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Sets the FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs.
     * 
     * @param FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs the FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs to set
     */
    public void setFK91FD226AA7321E04_TDQ_MATCH_INDVALUEs(
            Set<TdqMatchIndValue> FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs) {
        this.FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs = FK91FD226AA7321E04_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Getter for FK91FD226AA7329263_TDQ_MATCH_INDVALUEs.
     * 
     * @return the FK91FD226AA7329263_TDQ_MATCH_INDVALUEs
     */
    public Set<TdqMatchIndValue> getFK91FD226AA7329263_TDQ_MATCH_INDVALUEs() {
        return this.FK91FD226AA7329263_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Sets the FK91FD226AA7329263_TDQ_MATCH_INDVALUEs.
     * 
     * @param FK91FD226AA7329263_TDQ_MATCH_INDVALUEs the FK91FD226AA7329263_TDQ_MATCH_INDVALUEs to set
     */
    public void setFK91FD226AA7329263_TDQ_MATCH_INDVALUEs(
            Set<TdqMatchIndValue> FK91FD226AA7329263_TDQ_MATCH_INDVALUEs) {
        this.FK91FD226AA7329263_TDQ_MATCH_INDVALUEs = FK91FD226AA7329263_TDQ_MATCH_INDVALUEs;
    }

    /**
     * Getter for FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs.
     * 
     * @return the FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs
     */
    public Set<TdqMatchingIndValue> getFK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs() {
        return this.FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs;
    }

    /**
     * Sets the FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs.
     * 
     * @param FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs the FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs to set
     */
    public void setFK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs(
            Set<TdqMatchingIndValue> FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs) {
        this.FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs = FK70991616CB87E1A6_TDQ_MATCHING_INDVALUEs;
    }

    /**
     * Getter for FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs.
     * 
     * @return the FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs
     */
    public Set<TdqOverviewIndvalue> getFK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs() {
        return this.FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs;
    }

    /**
     * Sets the FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs.
     * 
     * @param FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs the FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs to set
     */
    public void setFK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs(
            Set<TdqOverviewIndvalue> FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs) {
        this.FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs = FK9EBEC01AB3687467_TDQ_OVERVIEW_INDVALUEs;
    }

    /**
     * Getter for FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs.
     * 
     * @return the FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs
     */
    public Set<TdqSetIndvalue> getFKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs() {
        return this.FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs;
    }

    /**
     * Sets the FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs.
     * 
     * @param FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs the FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs to set
     */
    public void setFKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs(Set<TdqSetIndvalue> FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs) {
        this.FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs = FKDFEC53EDB3D58D77_TDQ_SET_INDVALUEs;
    }

    /**
     * Getter for FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs.
     * 
     * @return the FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs
     */
    public Set<TdqSetIndvalue> getFKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs() {
        return this.FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs;
    }

    /**
     * Sets the FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs.
     * 
     * @param FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs the FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs to set
     */
    public void setFKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs(Set<TdqSetIndvalue> FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs) {
        this.FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs = FKDFEC53EDCB87E1A6_TDQ_SET_INDVALUEs;
    }

    /**
     * Getter for FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs.
     * 
     * @return the FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs
     */
    public Set<TdqTableAnalyzedSet> getFKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs() {
        return this.FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs;
    }

    /**
     * Sets the FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs.
     * 
     * @param FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs the FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs to set
     */
    public void setFKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs(
            Set<TdqTableAnalyzedSet> FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs) {
        this.FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs = FKD8B93E2AB3687467_TDQ_TABLE_ANALYZED_SETs;
    }
}
