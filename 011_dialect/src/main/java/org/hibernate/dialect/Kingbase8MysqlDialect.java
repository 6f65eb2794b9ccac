/*
 * Configures Hibernate for a Kingbase database by starting from the PostgreSQL dialect and
 * replacing its column-type and function tables with MySQL-style entries. The constructor runs in
 * a fixed order: the parent constructor registers its defaults, the type mappings below then
 * replace defaults for the same JDBC types, and registerKesFunction adds or replaces HQL functions
 * by name. Schema generation reads the type table, and HQL rendering reads the function table.
 * getSelectGUIDString supplies the query Hibernate runs when it needs a database-generated GUID.
 */
package org.hibernate.dialect;

import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.dialect.function.NoArgSQLFunction;
import org.hibernate.dialect.function.StandardSQLFunction;

public class Kingbase8MysqlDialect extends PostgreSQLDialect {

    public Kingbase8MysqlDialect() {
        // The parent constructor must run first so its registrations exist; each no-capacity call
        // below then overwrites the parent's default for that JDBC type, and types not named here
        // keep the PostgreSQL mapping.
        super();
        this.registerColumnType( Types.BIT, "bit" );
        // BOOLEAN is given the same "bit" column as BIT, so both Java boolean styles produce
        // identical DDL.
        this.registerColumnType( Types.BOOLEAN, "bit" );
        this.registerColumnType( Types.BIGINT, "bigint" );
        this.registerColumnType( Types.SMALLINT, "smallint" );
        this.registerColumnType( Types.TINYINT, "tinyint" );
        this.registerColumnType( Types.INTEGER, "integer" );
        // CHAR always becomes char(1) whatever length is requested, because no "$l" placeholder is
        // used.
        this.registerColumnType( Types.CHAR, "char(1)" );
        this.registerColumnType( Types.FLOAT, "float" );
        this.registerColumnType( Types.DOUBLE, "double precision" );
        this.registerColumnType( Types.DATE, "date" );
        this.registerColumnType( Types.TIME, "time" );
        // The fractional-second precision of 6 keeps microseconds in the column.
        this.registerColumnType( Types.TIMESTAMP, "datetime(6)" );
        // The uncapped entry is the fallback; Hibernate picks the smallest capped entry whose
        // capacity is at least the requested length. For example, length 100 gives tinyblob,
        // length 300 gives blob (300 > 255 but ≤ 65535), and length 20,000,000 exceeds every cap
        // and falls back to longblob.
        this.registerColumnType( Types.VARBINARY, "longblob" );
        this.registerColumnType( Types.VARBINARY, 16777215, "mediumblob" );
        this.registerColumnType( Types.VARBINARY, 65535, "blob" );
        this.registerColumnType( Types.VARBINARY, 255, "tinyblob" );
        // "$l" is replaced with the column length at DDL time, so length 16 becomes binary(16).
        this.registerColumnType( Types.BINARY, "binary($l)" );
        this.registerColumnType( Types.LONGVARBINARY, "longblob" );
        this.registerColumnType( Types.LONGVARBINARY, 16777215, "mediumblob" );
        // "$p" and "$s" take the mapped precision and scale, e.g. precision 10 and scale 2 give
        // decimal(10,2).
        this.registerColumnType( Types.NUMERIC, "decimal($p,$s)" );
        this.registerColumnType( Types.BLOB, "longblob" );
        this.registerColumnType( Types.CLOB, "longtext" );
        this.registerColumnType( Types.NCLOB, "longtext" );
        // Lengths up to 65535 use varchar with the real length, e.g. 255 gives varchar(255).
        // Anything longer, e.g. 70000, has no capped match and gets this longtext fallback.
        this.registerColumnType( Types.VARCHAR, "longtext" );
        this.registerColumnType( Types.VARCHAR, 65535, "varchar($l)" );
        this.registerColumnType( Types.LONGVARCHAR, "longtext" );
        // Called after the type registrations; function registration is keyed by name, so each
        // entry here replaces any same-named function the parent registered.
        registerKesFunction();
    }
    @Override
    public String getSelectGUIDString() {
        // Hibernate runs this as a query and reads the single value it returns as the new GUID.
        return "select sys_guid_name()";
    }
    /**
     * Maps HQL function names to the SQL that is emitted and to the Hibernate type used to read
     * the result. A StandardSQLFunction without a type, such as lcase or round, takes its result
     * type from its first argument. A NoArgSQLFunction renders with an empty "()" unless its third
     * argument is false.
     */
    private void registerKesFunction(){
        super.registerFunction("char_length", new StandardSQLFunction("char_length", Hibernate.LONG));
        super.registerFunction("ascii", new StandardSQLFunction("ascii", Hibernate.INTEGER));
        super.registerFunction("bin", new StandardSQLFunction("bin", Hibernate.STRING));
        // lcase, ltrim, lower, rtrim, reverse and similar untyped entries return whatever type
        // their first argument has, so a string column yields a string.
        super.registerFunction("lcase", new StandardSQLFunction("lcase"));
        super.registerFunction("character_length", new StandardSQLFunction("character_length", Hibernate.LONG));
        super.registerFunction("ltrim", new StandardSQLFunction("ltrim"));
        super.registerFunction("lower", new StandardSQLFunction("lower"));
        super.registerFunction("quote", new StandardSQLFunction("quote"));
        super.registerFunction("ord", new StandardSQLFunction("ord", Hibernate.INTEGER));
        super.registerFunction("rtrim", new StandardSQLFunction("rtrim"));
        super.registerFunction("reverse", new StandardSQLFunction("reverse"));
        super.registerFunction("space", new StandardSQLFunction("space", Hibernate.STRING));
        super.registerFunction("soundex", new StandardSQLFunction("soundex"));
        super.registerFunction("upper", new StandardSQLFunction("upper"));
        super.registerFunction("ucase", new StandardSQLFunction("ucase"));
        super.registerFunction("abs", new StandardSQLFunction("abs"));
        super.registerFunction("unhex", new StandardSQLFunction("unhex", Hibernate.STRING));
        super.registerFunction("acos", new StandardSQLFunction("acos", Hibernate.DOUBLE));
        super.registerFunction("sign", new StandardSQLFunction("sign", Hibernate.INTEGER));
        super.registerFunction("atan", new StandardSQLFunction("atan", Hibernate.DOUBLE));
        super.registerFunction("asin", new StandardSQLFunction("asin", Hibernate.DOUBLE));
        super.registerFunction("cot", new StandardSQLFunction("cot", Hibernate.DOUBLE));
        super.registerFunction("cos", new StandardSQLFunction("cos", Hibernate.DOUBLE));
        super.registerFunction("exp", new StandardSQLFunction("exp", Hibernate.DOUBLE));
        super.registerFunction("crc32", new StandardSQLFunction("crc32", Hibernate.LONG));
        super.registerFunction("log", new StandardSQLFunction("log", Hibernate.DOUBLE));
        super.registerFunction("ln", new StandardSQLFunction("ln", Hibernate.DOUBLE));
        super.registerFunction("log10", new StandardSQLFunction("log10", Hibernate.DOUBLE));
        super.registerFunction("log2", new StandardSQLFunction("log2", Hibernate.DOUBLE));
        // NoArgSQLFunction takes no arguments and renders as rand(), with the result read as a
        // double.
        super.registerFunction("rand", new NoArgSQLFunction("rand", Hibernate.DOUBLE));
        super.registerFunction("pi", new NoArgSQLFunction("pi", Hibernate.DOUBLE));
        super.registerFunction("sqrt", new StandardSQLFunction("sqrt", Hibernate.DOUBLE));
        super.registerFunction("sin", new StandardSQLFunction("sin", Hibernate.DOUBLE));
        super.registerFunction("tan", new StandardSQLFunction("tan", Hibernate.DOUBLE));
        // The HQL name and the SQL name differ here: stddev(x) in a query is rendered as std(x).
        super.registerFunction("stddev", new StandardSQLFunction("std", Hibernate.DOUBLE));
        super.registerFunction("degrees", new StandardSQLFunction("degrees", Hibernate.DOUBLE));
        super.registerFunction("radians", new StandardSQLFunction("radians", Hibernate.DOUBLE));
        // ceil, ceiling and floor declare INTEGER, so their results are read back as integers
        // regardless of the argument type; round keeps its argument's type.
        super.registerFunction("ceil", new StandardSQLFunction("ceil", Hibernate.INTEGER));
        super.registerFunction("ceiling", new StandardSQLFunction("ceiling", Hibernate.INTEGER));
        super.registerFunction("round", new StandardSQLFunction("round"));
        super.registerFunction("floor", new StandardSQLFunction("floor", Hibernate.INTEGER));
        super.registerFunction("timediff", new StandardSQLFunction("timediff", Hibernate.TIME));
        super.registerFunction("datediff", new StandardSQLFunction("datediff", Hibernate.INTEGER));
        super.registerFunction("curdate", new NoArgSQLFunction("curdate", Hibernate.DATE));
        super.registerFunction("date_format", new StandardSQLFunction("date_format", Hibernate.STRING));
        // Passing false makes Hibernate render plain current_date with no parentheses;
        // current_timestamp and current_time below follow the same rule, while curdate and curtime
        // render with "()".
        super.registerFunction("current_date", new NoArgSQLFunction("current_date", Hibernate.DATE, false));
        super.registerFunction("curtime", new NoArgSQLFunction("curtime", Hibernate.TIME));
        super.registerFunction("current_timestamp", new NoArgSQLFunction("current_timestamp", Hibernate.TIMESTAMP, false));
        super.registerFunction("current_time", new NoArgSQLFunction("current_time", Hibernate.TIME, false));
        super.registerFunction("day", new StandardSQLFunction("day", Hibernate.INTEGER));
        super.registerFunction("date", new StandardSQLFunction("date", Hibernate.DATE));
        super.registerFunction("dayname", new StandardSQLFunction("dayname", Hibernate.STRING));
        super.registerFunction("dayofmonth", new StandardSQLFunction("dayofmonth", Hibernate.INTEGER));
        super.registerFunction("dayofyear", new StandardSQLFunction("dayofyear", Hibernate.INTEGER));
        super.registerFunction("dayofweek", new StandardSQLFunction("dayofweek", Hibernate.INTEGER));
        // from_unixtime takes a numeric epoch value and its result is read as a timestamp, the
        // reverse of unix_timestamp further down, which is read as a long.
        super.registerFunction("from_unixtime", new StandardSQLFunction("from_unixtime", Hibernate.TIMESTAMP));
        super.registerFunction("last_day", new StandardSQLFunction("last_day", Hibernate.DATE));
        super.registerFunction("from_days", new StandardSQLFunction("from_days", Hibernate.DATE));
        super.registerFunction("hour", new StandardSQLFunction("hour", Hibernate.INTEGER));
        super.registerFunction("localtimestamp", new NoArgSQLFunction("localtimestamp", Hibernate.TIMESTAMP));
        // localtime is declared as TIMESTAMP, not TIME, so its result is read with both date and
        // time parts.
        super.registerFunction("localtime", new NoArgSQLFunction("localtime", Hibernate.TIMESTAMP));
        super.registerFunction("minute", new StandardSQLFunction("minute", Hibernate.INTEGER));
        super.registerFunction("microseconds", new StandardSQLFunction("microseconds", Hibernate.INTEGER));
        super.registerFunction("monthname", new StandardSQLFunction("monthname", Hibernate.STRING));
        super.registerFunction("month", new StandardSQLFunction("month", Hibernate.INTEGER));
        super.registerFunction("quarter", new StandardSQLFunction("quarter", Hibernate.INTEGER));
        super.registerFunction("now", new NoArgSQLFunction("now", Hibernate.TIMESTAMP));
        super.registerFunction("sec_to_time", new StandardSQLFunction("sec_to_time", Hibernate.TIME));
        super.registerFunction("second", new StandardSQLFunction("second", Hibernate.INTEGER));
        super.registerFunction("time", new StandardSQLFunction("time", Hibernate.TIME));
        super.registerFunction("sysdate", new NoArgSQLFunction("sysdate", Hibernate.TIMESTAMP));
        super.registerFunction("time_to_sec", new StandardSQLFunction("time_to_sec", Hibernate.INTEGER));
        super.registerFunction("timestamp", new StandardSQLFunction("timestamp", Hibernate.TIMESTAMP));
        super.registerFunction("unix_timestamp", new StandardSQLFunction("unix_timestamp", Hibernate.LONG));
        super.registerFunction("to_days", new StandardSQLFunction("to_days", Hibernate.LONG));
        // utc_time, utc_date and utc_timestamp are all read as strings rather than temporal types,
        // so callers receive the database's text form of the value.
        super.registerFunction("utc_time", new NoArgSQLFunction("utc_time", Hibernate.STRING));
        super.registerFunction("utc_date", new NoArgSQLFunction("utc_date", Hibernate.STRING));
        super.registerFunction("week", new StandardSQLFunction("week", Hibernate.INTEGER));
        super.registerFunction("weekofyear", new StandardSQLFunction("weekofyear", Hibernate.INTEGER));
        super.registerFunction("utc_timestamp", new NoArgSQLFunction("utc_timestamp", Hibernate.STRING));
        super.registerFunction("weekday", new StandardSQLFunction("weekday", Hibernate.INTEGER));
        super.registerFunction("yearweek", new StandardSQLFunction("yearweek", Hibernate.INTEGER));
        super.registerFunction("year", new StandardSQLFunction("year", Hibernate.INTEGER));
        super.registerFunction("oct", new StandardSQLFunction("oct", Hibernate.STRING));
        super.registerFunction("hex", new StandardSQLFunction("hex", Hibernate.STRING));
        // bit_length and octet_length return lengths read as long values, unlike char_length and
        // character_length at the top, which also use LONG.
        super.registerFunction("bit_length", new StandardSQLFunction("bit_length", Hibernate.LONG));
        super.registerFunction("octet_length", new StandardSQLFunction("octet_length", Hibernate.LONG));
        super.registerFunction("encrypt", new StandardSQLFunction("encrypt", Hibernate.STRING));
        super.registerFunction("bit_count", new StandardSQLFunction("bit_count", Hibernate.LONG));
        super.registerFunction("sha1", new StandardSQLFunction("sha1", Hibernate.STRING));
        super.registerFunction("md5", new StandardSQLFunction("md5", Hibernate.STRING));
        // concat is registered as a plain SQL function, so concat(a, b) in HQL is emitted as a
        // concat call and read as a string, replacing any parent definition under the same name.
        super.registerFunction("concat", new StandardSQLFunction("concat", Hibernate.STRING));
        super.registerFunction("sha", new StandardSQLFunction("sha", Hibernate.STRING));
    }
}
