/*
 * Adds two tables to the data mart, one for the blocking keys and one for the matching keys of
 * match analyses, each tied to the analysis table by a foreign key on ANALYSIS_PK. valid decides
 * whether the task applies: the base check must pass and at least one of the two tables must be
 * absent. prepareSQLs picks one SQL dialect branch from the database-type checks and queues DDL
 * strings through the inherited prepareSQL. Within a branch each CREATE TABLE is queued before the
 * comment and constraint statements that name that table. The two private helpers build the
 * per-column comment statements for the Oracle and PostgreSQL branches.
 */
package org.talend.dataprofiler.datamart.migration.database;

import java.util.Date;

import org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask;

/**
 * Description: Add two new tables for record matching analysis blocking key and matching key
 */
public class CreateBlockingMatchingKeyTablesTask extends AbstractDatabaseUpdateTask {

    /*
     * (non-Javadoc)
     * 
     * @see org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask#valid()
     */
    @Override
    public boolean valid() {
        // The result is true when either table is missing, not only when both are. If both tables
        // already exist the task reports itself not applicable. The super.valid() call comes
        // first, so with && the table lookups run only after the base check passes.
        return super.valid() && (!isTableExisted("TDQ_BLOCKING_KEY") || !isTableExisted("TDQ_MATCHING_KEY"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.talend.dataprofiler.datamart.migration.AbstractDatabaseUpdateTask#prepareSQLs()
     */
    @Override
    protected void prepareSQLs() throws Exception {
        // The branches are tried in a fixed order: MySQL, Oracle, PostgreSQL, then SQL Server or
        // Snowflake. Only the first match runs, and if no check matches, no statement is queued at
        // all.
        if (isMysql()) {
            // MySQL takes column and table comments inline through COMMENT clauses, so each table
            // here needs a single statement. The table name is qualified with getDqDBName(), but
            // the foreign key's TDQ_ANALYSIS reference carries no qualifier, so it resolves
            // against the connection's current database. InnoDB is named as the engine because
            // MySQL enforces FOREIGN KEY constraints only on storage engines that support them,
            // and InnoDB does.
            prepareSQL("CREATE TABLE  " + getDqDBName() + ".TDQ_BLOCKING_KEY"
                    + "(B_KEY_PK INT(11) NOT NULL AUTO_INCREMENT COMMENT 'the primary key (artificial)', "
                    + " ANALYSIS_PK INT(11) NOT NULL COMMENT 'foreign key to the analysis dimension table',"
                    + "B_KEY_NAME VARCHAR(50) NOT NULL COMMENT 'the blocking key name',"
                    + "B_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL COMMENT 'the blocking key input column name',"
                    + "B_KEY_PRE_ALGORITHM VARCHAR(50) NOT NULL COMMENT 'the blocking key Pre-algorithm',"
                    + "B_KEY_PRE_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL COMMENT 'the blocking key Pre-algorithm value',"
                    + "B_KEY_ALGORITHM VARCHAR(50) NOT NULL COMMENT 'the blocking key algorithm',"
                    + "B_KEY_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL COMMENT 'the blocking key algorithm value',"
                    + "B_KEY_POST_ALGORITHM VARCHAR(50) NOT NULL COMMENT 'the blocking key Post-algorithm',"
                    + "B_KEY_POST_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL COMMENT 'the blocking key Post-algorithm value',"
                    + "REP_RUNTIME datetime NOT NULL COMMENT 'execution date of the report', PRIMARY KEY  (B_KEY_PK), "
                    + " FOREIGN KEY (ANALYSIS_PK) REFERENCES TDQ_ANALYSIS(AN_PK))"
                    + " ENGINE=InnoDB DEFAULT CHARSET=utf8 COMMENT='store the blocking key definitions of match analyses'");

            // Same layout as the blocking key table. AUTO_INCREMENT on M_KEY_PK lets inserts omit
            // the key. B_KEY_PK in the previous statement is generated the same way.
            prepareSQL("CREATE TABLE " + getDqDBName() + ".TDQ_MATCHING_KEY" +
                    " (M_KEY_PK INT(11) NOT NULL AUTO_INCREMENT COMMENT 'the primary key (artificial)',"
                    + " ANALYSIS_PK INT(11) NOT NULL COMMENT 'foreign key to the analysis dimension table',"
                    + " M_KEY_MATCHRULE_NAME VARCHAR(50) NOT NULL COMMENT 'the matching key in which match rule',"
                    + " M_KEY_NAME VARCHAR(50) NOT NULL COMMENT 'the matching key name',"
                    + " M_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL COMMENT 'the matching key input column name',"
                    + " M_KEY_MATCHING_FUNCTION VARCHAR(50) NOT NULL COMMENT 'the matching key matching function',"
                    + " M_KEY_CUSTOM_MATCHER VARCHAR(200) DEFAULT NULL COMMENT 'the matching key custom matcher',"
                    + " M_KEY_TOKENNIZED_MEASURE VARCHAR(20) NOT NULL COMMENT 'the matching key tokenized measure',"
                    + " M_KEY_THRESHOLD double DEFAULT NULL COMMENT 'the matching key threshold',"
                    + " M_KEY_CONFIDENCE_WEIGHT INT(11) NOT NULL COMMENT 'the matching key confidence weight',"
                    + " M_KEY_HANDLE_NULL VARCHAR(20) NOT NULL COMMENT 'the matching key handle null',"
                    + " M_KEY_MATCHRULE_THRESHOLD double NOT NULL COMMENT 'the match rule threshold (0.85)',"
                    + " M_KEY_SURVIVORSHIP_FUNCTION VARCHAR(50) DEFAULT NULL COMMENT 'the matching key survivorship function',"
                    + " M_KEY_REFERENCE_COLUMN VARCHAR(255) DEFAULT NULL COMMENT 'the matching key reference column name',"
                    + " M_KEY_PARAMETER VARCHAR(50) DEFAULT NULL COMMENT 'the matching key survivorship function parameter',"
                    + " AN_MATCH_THRESHOLD double NOT NULL COMMENT 'the match analysis confident match threshold(0.9)',"
                    + " AN_RECORD_LINKAGE_ALGORITHM VARCHAR(30) NOT NULL COMMENT 'the match analysis record linkage algorithm',"
                    + " REP_RUNTIME DATETIME NOT NULL COMMENT 'execution date of the report',  "
                    + " PRIMARY KEY  (M_KEY_PK),  "
                    + " FOREIGN KEY (ANALYSIS_PK) REFERENCES TDQ_ANALYSIS(AN_PK))"
                    + " ENGINE=InnoDB DEFAULT CHARSET=utf8 COMMENT='store the matching key definitions of match analyses'");

        } else if (isOracle()) {
            // The schema name is looked up once and reused by every Oracle statement below, so all
            // of them target the same schema.
            final String schemaName = getFinalSchemaNameForOracle();
            // Oracle has no inline column COMMENT clause, so the table is created bare here and
            // described by separate statements afterwards. "generated by default as identity
            // (start with 1)" fills B_KEY_PK when an insert leaves it out, and still accepts an
            // explicit value. REP_RUNTIME uses DATE where the MySQL branch uses datetime.
            prepareSQL("CREATE TABLE " + schemaName + ".TDQ_BLOCKING_KEY"
                    + "(B_KEY_PK NUMBER(10) generated by default as identity (start with 1), "
                    + "ANALYSIS_PK NUMBER(10) NOT NULL, " + "B_KEY_NAME VARCHAR(50) NOT NULL,"
                    + "B_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL," + "B_KEY_PRE_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_PRE_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL," + "B_KEY_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL," + "B_KEY_POST_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_POST_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL," + "REP_RUNTIME DATE NOT NULL, "
                    + "PRIMARY KEY  (B_KEY_PK))");

            // This statement and the column comments below name the table, so they must be queued
            // after its CREATE TABLE. Moving them earlier would make them fail against a table
            // that does not exist yet.
            prepareSQL("comment on table " + schemaName
                    + ".TDQ_BLOCKING_KEY is 'store the blocking key definitions of match analyses'");
            // Each call queues one statement. For example, schema S with column B_KEY_PK gives:
            // comment on column S.TDQ_BLOCKING_KEY.B_KEY_PK is 'the primary key (artificial)'.
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_PK",
                    "the primary key (artificial)");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "ANALYSIS_PK",
                    "foreign key to the analysis dimension table");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_NAME",
                    "the blocking key name");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_INPUT_COLUMN",
                    "the blocking key input column name");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_PRE_ALGORITHM",
                    "the blocking key Pre-algorithm");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_PRE_ALGORITHM_VALUE",
                    "the blocking key Pre-algorithm value");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_ALGORITHM",
                    "the blocking key algorithm");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_ALGORITHM_VALUE",
                    "the blocking key algorithm value");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_POST_ALGORITHM",
                    "the blocking key Post-algorithm");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "B_KEY_POST_ALGORITHM_VALUE",
                    "the blocking key Post-algorithm value");
            prepareOracleCommentSQL(schemaName, "TDQ_BLOCKING_KEY", "REP_RUNTIME",
                    "execution date of the report");

            // The foreign key is added by ALTER TABLE after the table exists, not inline. Unlike
            // the MySQL branch, it qualifies TDQ_ANALYSIS with the same schema. The constraint
            // name differs from the one on the matching key table because Oracle constraint names
            // must be unique within a schema.
            prepareSQL("ALTER TABLE " + schemaName
                    + ".TDQ_BLOCKING_KEY add constraint FK_ANALYSIS_BLOCKING_AN foreign key (ANALYSIS_PK) references "
                    + schemaName + ".TDQ_ANALYSIS(AN_PK)");

            // This mirrors the MySQL matching key table. The thresholds use Oracle FLOAT and the
            // confidence weight uses NUMBER(10).
            prepareSQL("CREATE TABLE " + schemaName + ".TDQ_MATCHING_KEY" + "("
                    + "M_KEY_PK NUMBER(10) generated by default as identity (start with 1), "
                    + "ANALYSIS_PK NUMBER(10) NOT NULL, "
                    + "M_KEY_MATCHRULE_NAME VARCHAR(50) NOT NULL, " + "M_KEY_NAME VARCHAR(50) NOT NULL, "
                    + "M_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL, "
                    + "M_KEY_MATCHING_FUNCTION VARCHAR(50) NOT NULL, "
                    + "M_KEY_CUSTOM_MATCHER VARCHAR(200) DEFAULT NULL, "
                    + "M_KEY_TOKENNIZED_MEASURE VARCHAR(20) NOT NULL, " + "M_KEY_THRESHOLD FLOAT DEFAULT NULL, "
                    + "M_KEY_CONFIDENCE_WEIGHT NUMBER(10) NOT NULL, " + "M_KEY_HANDLE_NULL VARCHAR(20) NOT NULL, "
                    + "M_KEY_MATCHRULE_THRESHOLD FLOAT NOT NULL, "
                    + "M_KEY_SURVIVORSHIP_FUNCTION VARCHAR(50) DEFAULT NULL, "
                    + "M_KEY_REFERENCE_COLUMN VARCHAR(255) DEFAULT NULL, " + "M_KEY_PARAMETER VARCHAR(50) DEFAULT NULL, "
                    + "AN_MATCH_THRESHOLD FLOAT NOT NULL, " + "AN_RECORD_LINKAGE_ALGORITHM VARCHAR(30) NOT NULL, "
                    + "REP_RUNTIME DATE NOT NULL, "
                    + "PRIMARY KEY(M_KEY_PK))");

            // Queued only after the matching key CREATE TABLE, for the same reason as the blocking
            // key table comment.
            prepareSQL("comment on table " + schemaName
                    + ".TDQ_MATCHING_KEY is 'store the matching key definitions of match analyses'");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_PK",
                    "the primary key (artificial)");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "ANALYSIS_PK",
                    "foreign key to the analysis dimension table");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_MATCHRULE_NAME",
                    "the matching key in which match rule");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_NAME",
                    "the matching key name");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_INPUT_COLUMN",
                    "the matching key input column name");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_MATCHING_FUNCTION",
                    "the matching key matching function");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_CUSTOM_MATCHER",
                    "the matching key custom matcher");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_TOKENNIZED_MEASURE",
                    "the matching key tokenized measure");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_THRESHOLD",
                    "the matching key threshold");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_CONFIDENCE_WEIGHT",
                    "the matching key confidence weight");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_HANDLE_NULL",
                    "the matching key handle null");
            // The figure inside the comment text is only descriptive text stored with the column.
            // No default value or check constraint is declared for it.
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_MATCHRULE_THRESHOLD",
                    "the match rule threshold (0.85)");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_SURVIVORSHIP_FUNCTION",
                    "the matching key survivorship function");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_REFERENCE_COLUMN",
                    "the matching key reference column name");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "M_KEY_PARAMETER",
                    "the matching key survivorship function parameter");

            // As with the other comment texts, this one is free of single quotes. That matters
            // because the helper wraps it in quotes without escaping.
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "AN_MATCH_THRESHOLD",
                    "the match analysis confident match threshold(0.9)");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "AN_RECORD_LINKAGE_ALGORITHM",
                    "the match analysis record linkage algorithm");
            prepareOracleCommentSQL(schemaName, "TDQ_MATCHING_KEY", "REP_RUNTIME",
                    "execution date of the report");

            // This constraint is named FK_ANALYSIS_MATCHING_AN and the blocking key one
            // FK_ANALYSIS_BLOCKING_AN. The distinct names keep the two ALTER statements from
            // colliding in one schema.
            prepareSQL("ALTER TABLE " + schemaName
                    + ".TDQ_MATCHING_KEY add constraint FK_ANALYSIS_MATCHING_AN foreign key (ANALYSIS_PK) references "
                    + schemaName + ".TDQ_ANALYSIS(AN_PK)");
        } else if (isPostgreSQL()) {
            // The name from toQualifiedName is kept in a variable because it is spliced into the
            // CREATE, the ALTER and every comment statement. The variable is reassigned further
            // down for the second table.
            String tableName = toQualifiedName("tdq_blocking_key");
            // Identifiers are written in lower case, which matches how PostgreSQL folds unquoted
            // names. b_key_pk is declared a plain INT primary key, with no identity or sequence
            // default in this statement. rep_runtime uses timestamp.
            prepareSQL("CREATE TABLE " + tableName
                    + "(b_key_pk INT PRIMARY KEY NOT NULL, "
                    + " analysis_pk INT NOT NULL, "
                    + " b_key_name VARCHAR(50) NOT NULL,"
                    + "b_key_input_column VARCHAR(255) NOT NULL,"
                    + "b_key_pre_algorithm VARCHAR(50) NOT NULL,"
                    + "b_key_pre_algorithm_value VARCHAR(50) DEFAULT NULL,"
                    + "b_key_algorithm VARCHAR(50) NOT NULL,"
                    + "b_key_algorithm_value VARCHAR(50) DEFAULT NULL,"
                    + "b_key_post_algorithm VARCHAR(50) NOT NULL,"
                    + "b_key_post_algorithm_value VARCHAR(50) DEFAULT NULL,"
                    + "rep_runtime timestamp NOT NULL)");

            // The foreign key is added after creation, and the referenced table goes through the
            // same toQualifiedName call so it is qualified the same way as the new table.
            prepareSQL("ALTER TABLE " + tableName
                    + " add constraint fk_analysis_tab_an foreign key (analysis_pk) references "
                    + toQualifiedName("tdq_analysis") + "(an_pk)");

            // In this branch the constraint is queued before the comments, the reverse of the
            // Oracle order. Both orders work because only the table has to exist first.
            prepareSQL("comment on table " + tableName + " is 'store the blocking key definitions of match analyses'");
            // The column names are passed in upper case and lower-cased by the helper. For
            // example, tableName T and "B_KEY_PK" give: comment on column T.b_key_pk is 'the
            // primary key (artificial)'.
            preparePostgresqlCommentSQL(tableName, "B_KEY_PK", "the primary key (artificial)");
            preparePostgresqlCommentSQL(tableName, "ANALYSIS_PK", "foreign key to the analysis dimension table");
            preparePostgresqlCommentSQL(tableName, "B_KEY_NAME", "the blocking key name");
            preparePostgresqlCommentSQL(tableName, "B_KEY_INPUT_COLUMN", "the blocking key input column name");
            preparePostgresqlCommentSQL(tableName, "B_KEY_PRE_ALGORITHM", "the blocking key Pre-algorithm");
            preparePostgresqlCommentSQL(tableName, "B_KEY_PRE_ALGORITHM_VALUE", "the blocking key Pre-algorithm value");
            preparePostgresqlCommentSQL(tableName, "B_KEY_ALGORITHM", "the blocking key algorithm");
            preparePostgresqlCommentSQL(tableName, "B_KEY_ALGORITHM_VALUE", "the blocking key algorithm value");
            preparePostgresqlCommentSQL(tableName, "B_KEY_POST_ALGORITHM", "the blocking key Post-algorithm");
            preparePostgresqlCommentSQL(tableName, "B_KEY_POST_ALGORITHM_VALUE", "the blocking key Post-algorithm value");
            preparePostgresqlCommentSQL(tableName, "REP_RUNTIME", "execution date of the report");

            // The variable now switches to the matching key table, so every statement from here to
            // the end of the branch targets it.
            tableName = toQualifiedName("tdq_matching_key");
            // Same columns as the other dialects, in lower case and with PostgreSQL float and
            // timestamp types. As with the blocking key table, m_key_pk has no generated default
            // in this statement.
            prepareSQL("CREATE TABLE " + tableName + "(m_key_pk INT PRIMARY KEY NOT NULL," + "analysis_pk INT NOT NULL, "
                    + " m_key_matchrule_name VARCHAR(50) NOT NULL,"
                    + " m_key_name VARCHAR(50) NOT NULL,"
                    + " m_key_input_column VARCHAR(255) NOT NULL,"
                    + " m_key_matching_function VARCHAR(50) NOT NULL,"
                    + " m_key_custom_matcher VARCHAR(200) DEFAULT NULL,"
                    + " m_key_tokennized_measure VARCHAR(20) NOT NULL,"
                    + " m_key_threshold float DEFAULT NULL,"
                    + " m_key_confidence_weight INT NOT NULL,"
                    + " m_key_handle_null VARCHAR(20) NOT NULL,"
                    + " m_key_matchrule_threshold float NOT NULL,"
                    + " m_key_survivorship_function VARCHAR(50) DEFAULT NULL,"
                    + " m_key_reference_column VARCHAR(255) DEFAULT NULL,"
                    + " m_key_parameter VARCHAR(50) DEFAULT NULL,"
                    + " an_match_threshold float NOT NULL,"
                    + " an_record_linkage_algorithm VARCHAR(30) NOT NULL,"
                    + " rep_runtime timestamp NOT NULL)");

            // The constraint is named fk_analysis_matching, distinct from fk_analysis_tab_an on
            // the blocking key table, because the two foreign keys must not share a name.
            prepareSQL("ALTER TABLE " + tableName
                    + " add constraint fk_analysis_matching foreign key (analysis_pk) references "
                    + toQualifiedName("tdq_analysis") + "(an_pk)");

            // The table comment and the column comments come after the CREATE TABLE and the ALTER
            // above, so the table they name already exists when they run.
            prepareSQL("comment on table " + tableName + " is 'store the matching key definitions of match analyses'");
            // Each call lower-cases its column name, so "M_KEY_PK" matches the m_key_pk column
            // created above.
            preparePostgresqlCommentSQL(tableName, "M_KEY_PK", "the primary key (artificial)");
            preparePostgresqlCommentSQL(tableName, "ANALYSIS_PK", "foreign key to the analysis dimension table");
            preparePostgresqlCommentSQL(tableName, "M_KEY_MATCHRULE_NAME", "the matching key in which match rule");
            preparePostgresqlCommentSQL(tableName, "M_KEY_NAME", "the matching key name");
            preparePostgresqlCommentSQL(tableName, "M_KEY_INPUT_COLUMN", "the matching key input column name");
            preparePostgresqlCommentSQL(tableName, "M_KEY_MATCHING_FUNCTION", "the matching key matching function");
            preparePostgresqlCommentSQL(tableName, "M_KEY_CUSTOM_MATCHER", "the matching key custom matcher");
            preparePostgresqlCommentSQL(tableName, "M_KEY_TOKENNIZED_MEASURE", "the matching key tokenized measure");
            preparePostgresqlCommentSQL(tableName, "M_KEY_THRESHOLD", "the matching key threshold");
            preparePostgresqlCommentSQL(tableName, "M_KEY_CONFIDENCE_WEIGHT", "the matching key confidence weight");
            preparePostgresqlCommentSQL(tableName, "M_KEY_HANDLE_NULL", "the matching key handle null");
            preparePostgresqlCommentSQL(tableName, "M_KEY_MATCHRULE_THRESHOLD", "the match rule threshold (0.85)");
            preparePostgresqlCommentSQL(tableName, "M_KEY_SURVIVORSHIP_FUNCTION", "the matching key survivorship function");
            preparePostgresqlCommentSQL(tableName, "M_KEY_REFERENCE_COLUMN", "the matching key reference column name");
            preparePostgresqlCommentSQL(tableName, "M_KEY_PARAMETER", "the matching key survivorship function parameter");
            preparePostgresqlCommentSQL(tableName, "AN_MATCH_THRESHOLD", "the match analysis confident match threshold(0.9)");
            preparePostgresqlCommentSQL(tableName, "AN_RECORD_LINKAGE_ALGORITHM", "the match analysis record linkage algorithm");
            preparePostgresqlCommentSQL(tableName, "REP_RUNTIME", "execution date of the report");
        } else if (isMSsql() || isSnowflake()) {
            // SQL Server and Snowflake share one statement. identity(1,1) starts B_KEY_PK at 1 and
            // steps by 1, and the primary and foreign keys are declared inline, so no ALTER is
            // needed. This branch queues no table or column comments.
            prepareSQL("CREATE TABLE " + toQualifiedName("TDQ_BLOCKING_KEY")
                    + "(B_KEY_PK INT identity(1,1), "
                    + "constraint pkid primary key (B_KEY_PK), "
                    + " ANALYSIS_PK INT NOT NULL,"
                    + "B_KEY_NAME VARCHAR(50) NOT NULL,"
                    + "B_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL,"
                    + "B_KEY_PRE_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_PRE_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL,"
                    + "B_KEY_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL,"
                    + "B_KEY_POST_ALGORITHM VARCHAR(50) NOT NULL,"
                    + "B_KEY_POST_ALGORITHM_VALUE VARCHAR(50) DEFAULT NULL,"
                    + "REP_RUNTIME DATETIME NOT NULL, "
                    + "CONSTRAINT FK_ANALYSIS_BLOCKING FOREIGN KEY (ANALYSIS_PK) REFERENCES TDQ_ANALYSIS(AN_PK))");
            // The primary key constraint is named prkid here and pkid on the blocking key table.
            // Constraint names must not repeat within a schema, so the two CREATE statements need
            // different ones. The inline FOREIGN KEY references TDQ_ANALYSIS without
            // toQualifiedName.
            prepareSQL("CREATE TABLE " + toQualifiedName("TDQ_MATCHING_KEY")
                    + "(M_KEY_PK INT identity(1,1), "
                    + "constraint prkid primary key (M_KEY_PK), "
                    + "ANALYSIS_PK INT NOT NULL,"
                    + "M_KEY_MATCHRULE_NAME VARCHAR(50) NOT NULL, "
                    + "M_KEY_NAME VARCHAR(50) NOT NULL, "
                    + "M_KEY_INPUT_COLUMN VARCHAR(255) NOT NULL, "
                    + "M_KEY_MATCHING_FUNCTION VARCHAR(50) NOT NULL, "
                    + "M_KEY_CUSTOM_MATCHER VARCHAR(200) DEFAULT NULL, "
                    + "M_KEY_TOKENNIZED_MEASURE VARCHAR(20) NOT NULL, "
                    + "M_KEY_THRESHOLD float DEFAULT NULL, "
                    + "M_KEY_CONFIDENCE_WEIGHT INT NOT NULL, "
                    + "M_KEY_HANDLE_NULL VARCHAR(20) NOT NULL, "
                    + "M_KEY_MATCHRULE_THRESHOLD float NOT NULL, "
                    + "M_KEY_SURVIVORSHIP_FUNCTION VARCHAR(50) DEFAULT NULL, "
                    + "M_KEY_REFERENCE_COLUMN VARCHAR(255) DEFAULT NULL, "
                    + "M_KEY_PARAMETER VARCHAR(50) DEFAULT NULL, "
                    + "AN_MATCH_THRESHOLD float NOT NULL, "
                    + "AN_RECORD_LINKAGE_ALGORITHM VARCHAR(30) NOT NULL, "
                    + "REP_RUNTIME DATETIME NOT NULL, "
                    + "CONSTRAINT FK_ANALYSIS_MATCHING FOREIGN KEY (ANALYSIS_PK) REFERENCES TDQ_ANALYSIS(AN_PK))");
        }
    }

    /**
     * Builds "comment on column schema.table.column is '<text>'" and queues it. The text is placed
     * between single quotes with no escaping, so columnComment must not contain a single quote or
     * the statement breaks. The schema and table names are joined with dots as given.
     */
    private void prepareOracleCommentSQL(String schemaName, String tableName, String columnName, String columnComment) {
        // String concatenation joins the four parts. For example, ("S", "TDQ_MATCHING_KEY",
        // "M_KEY_NAME", "the matching key name") yields: comment on column
        // S.TDQ_MATCHING_KEY.M_KEY_NAME is 'the matching key name'.
        prepareSQL("comment on column " + schemaName + "." + tableName + "." + columnName + " is " + "'"
                + columnComment + "'");
    }

    /**
     * tableName is expected to be already qualified, as returned by toQualifiedName, because the
     * helper adds no schema of its own. The comment text is quoted without escaping, the same as
     * in the Oracle helper.
     */
    private void preparePostgresqlCommentSQL(String tableName, String columnName, String columnComment) {
        // toLowerCase turns names such as "AN_MATCH_THRESHOLD" into an_match_threshold. That
        // matches the lower-case columns declared in the PostgreSQL CREATE statements and the
        // folding of unquoted identifiers.
        prepareSQL("comment on column " + tableName + "." + columnName.toLowerCase() + " is " + "'" + columnComment
                + "'");
    }

    /**
     * Returns the value built by createDate from three constant arguments. Every call gives an
     * equal result, which the base class can use to place this task among the other update tasks.
     */
    public Date getOrder() {
        return createDate(2021, 9, 17);
    }

}
