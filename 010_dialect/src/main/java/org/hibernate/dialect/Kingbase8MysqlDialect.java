/*
 * Adapts the inherited PostgreSQL dialect so that Hibernate emits MySQL-style column types,
 * function calls and identifier quoting. The constructor first lets the parent register its
 * defaults. It then overwrites the mapping for each JDBC type it lists and finally fills the
 * function table through registerKesFunction. Because a registration under an existing key
 * replaces the earlier one, order matters: parent defaults come first, these mappings second, and
 * within the function table the last entry for a name wins. The GUID query and both quote
 * characters are overridden as well.
 */
package org.hibernate.dialect;

import java.sql.Types;

import org.hibernate.dialect.function.NoArgSQLFunction;
import org.hibernate.dialect.function.StandardSQLFunction;
import org.hibernate.dialect.function.VarArgsSQLFunction;
import org.hibernate.type.StandardBasicTypes;

public class Kingbase8MysqlDialect extends PostgreSQLDialect
{

    /**
     * Runs on every dialect instance. Afterwards the type map and function table hold the parent's
     * entries, with every key registered here replaced.
     */
    public Kingbase8MysqlDialect()
    {
        // Must come first so that the parent's defaults exist before the calls below replace them.
        // Run later, it would restore the PostgreSQL names.
        super();
        // BIT and the following BOOLEAN both resolve to bit, so boolean properties also produce
        // bit columns in generated DDL.
        registerColumnType(Types.BIT,    "bit");
        
        registerColumnType(Types.BOOLEAN,    "bit");

        registerColumnType(Types.BIGINT,    "bigint");
        registerColumnType(Types.SMALLINT,  "smallint");
        registerColumnType(Types.TINYINT,   "tinyint");
        registerColumnType(Types.INTEGER,  "integer");
        // The pattern has no $l placeholder, so every CHAR column is created as char(1) whatever
        // length the mapping asks for.
        registerColumnType( Types.CHAR, "char(1)" );
        
        
        registerColumnType( Types.FLOAT, "float" );
        registerColumnType( Types.DOUBLE, "double precision" );
        
        registerColumnType(Types.DATE, "date");
        registerColumnType( Types.TIME, "time" );
        // The fractional-second precision is fixed at 6 for every TIMESTAMP column. The mapped
        // precision is not substituted.
        registerColumnType( Types.TIMESTAMP, "datetime(6)" );
        // For a type with capacity entries, Hibernate picks the smallest registered capacity that
        // is at least the requested length and uses this capacity-less entry only above all of
        // them. For example, length 200 gives tinyblob, 1000 gives blob, 100000 gives mediumblob
        // and 20000000 gives longblob.
        registerColumnType( Types.VARBINARY, "longblob" );
        registerColumnType( Types.VARBINARY, 16777215, "mediumblob" );
        registerColumnType( Types.VARBINARY, 65535, "blob" );
        registerColumnType( Types.VARBINARY, 255, "tinyblob" );
        // $l is replaced by the column length, so a BINARY column of length 16 becomes binary(16).
        registerColumnType( Types.BINARY, "binary($l)" ); 
        // LONGVARBINARY has only two tiers: lengths up to 16777215 give mediumblob, and anything
        // longer gives longblob.
        registerColumnType( Types.LONGVARBINARY, "longblob" );
        registerColumnType( Types.LONGVARBINARY, 16777215, "mediumblob" );
                
        // $p and $s take the mapped precision and scale, so precision 19 with scale 2 becomes
        // decimal(19,2).
        registerColumnType(Types.NUMERIC, "decimal($p,$s)");
        
        registerColumnType( Types.BLOB, "longblob" );
        registerColumnType( Types.CLOB, "longtext" );
        registerColumnType( Types.NCLOB, "longtext" );
        // Together with the next line, lengths up to 65535 give varchar with the exact length, for
        // example varchar(255). Longer lengths fall back to longtext.
        registerColumnType( Types.VARCHAR, "longtext" );
        registerColumnType(Types.VARCHAR, 65535, "varchar($l)");
        registerColumnType(Types.LONGVARCHAR, "longtext");
        
        // Function registration uses a separate table from the column types, so it does not depend
        // on the mappings above.
        registerKesFunction();

    }
    
    /**
     * Hibernate's GUID-based identifier generation runs this statement and reads the value from
     * its result. The function it calls must exist in the target database.
     */
    public String getSelectGUIDString()
    {
        return "select sys_guid_name()";
    }
   
    
    
    
    /**
     * Each call goes through super.registerFunction, so a subclass that overrides registerFunction
     * cannot intercept these entries. The first argument is the name used in HQL, and the name
     * inside the function object is what is written to SQL.
     */
    private void  registerKesFunction(){
        
        // Renders every argument between the given prefix and suffix, separated by commas, so
        // concat(a, b, c) becomes concat(a,b,c) with any number of arguments.
        super.registerFunction("concat", new VarArgsSQLFunction(
                StandardBasicTypes.STRING, "concat(", ",", ")"));
        super.registerFunction("char_length", new StandardSQLFunction(
                "char_length", StandardBasicTypes.LONG));
        super.registerFunction("ascii", new StandardSQLFunction("ascii",
                StandardBasicTypes.INTEGER));
        super.registerFunction("bin", new StandardSQLFunction("bin",
                StandardBasicTypes.STRING));
        // With no declared type, a StandardSQLFunction reports the type of its first argument as
        // its result. lcase on a string column therefore yields a string.
        super.registerFunction("lcase", new StandardSQLFunction("lcase"));
        super.registerFunction("character_length", new StandardSQLFunction(
                "character_length", StandardBasicTypes.LONG));
        super.registerFunction("ltrim", new StandardSQLFunction("ltrim"));
        super.registerFunction("lower", new StandardSQLFunction("lower"));
        super.registerFunction("quote", new StandardSQLFunction("quote"));
        super.registerFunction("ord", new StandardSQLFunction("ord",
                StandardBasicTypes.INTEGER));
        super.registerFunction("rtrim", new StandardSQLFunction("rtrim"));
        super.registerFunction("reverse", new StandardSQLFunction("reverse"));
        super.registerFunction("space", new StandardSQLFunction("space",
                StandardBasicTypes.STRING));
        super.registerFunction("soundex", new StandardSQLFunction("soundex"));
        super.registerFunction("upper", new StandardSQLFunction("upper"));
        super.registerFunction("ucase", new StandardSQLFunction("ucase"));
        super.registerFunction("abs", new StandardSQLFunction("abs"));
        super.registerFunction("unhex", new StandardSQLFunction("unhex",
                StandardBasicTypes.STRING));
        super.registerFunction("acos", new StandardSQLFunction("acos",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("sign", new StandardSQLFunction("sign",
                StandardBasicTypes.INTEGER));
        super.registerFunction("atan", new StandardSQLFunction("atan",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("asin", new StandardSQLFunction("asin",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("cot", new StandardSQLFunction("cot",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("cos", new StandardSQLFunction("cos",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("exp", new StandardSQLFunction("exp",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("crc32", new StandardSQLFunction("crc32",
                StandardBasicTypes.LONG));
        super.registerFunction("log", new StandardSQLFunction("log",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("ln", new StandardSQLFunction("ln",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("log10", new StandardSQLFunction("log10",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("log2", new StandardSQLFunction("log2",
                StandardBasicTypes.DOUBLE));
        // A NoArgSQLFunction built without the boolean renders with empty parentheses, as rand().
        super.registerFunction("rand", new NoArgSQLFunction("rand",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("pi", new NoArgSQLFunction("pi",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("sqrt", new StandardSQLFunction("sqrt",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("sin", new StandardSQLFunction("sin",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("tan", new StandardSQLFunction("tan",
                StandardBasicTypes.DOUBLE));
        // The HQL name and the SQL name differ here. stddev(x) in a query is written to SQL as
        // std(x).
        super.registerFunction("stddev", new StandardSQLFunction("std",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("degrees", new StandardSQLFunction("degrees",
                StandardBasicTypes.DOUBLE));
        super.registerFunction("radians", new StandardSQLFunction("radians",
                StandardBasicTypes.DOUBLE));
        // ceil, ceiling and floor declare INTEGER, so Hibernate reads their results as Integer
        // values, not as the argument's type.
        super.registerFunction("ceil", new StandardSQLFunction("ceil",
                StandardBasicTypes.INTEGER));
        super.registerFunction("ceiling", new StandardSQLFunction("ceiling",
                StandardBasicTypes.INTEGER));
        // round has no declared type, so it reports its first argument's type. round on a double
        // property stays a double.
        super.registerFunction("round", new StandardSQLFunction("round"));
        super.registerFunction("floor", new StandardSQLFunction("floor",
                StandardBasicTypes.INTEGER));
        super.registerFunction("timediff", new StandardSQLFunction("timediff",
                StandardBasicTypes.TIME));
        super.registerFunction("datediff", new StandardSQLFunction("datediff",
                StandardBasicTypes.INTEGER));
        super.registerFunction("curdate", new NoArgSQLFunction("curdate",
                StandardBasicTypes.DATE));
        super.registerFunction("date_format", new StandardSQLFunction(
                "date_format", StandardBasicTypes.STRING));
        // The false flag makes the function render without parentheses, as current_date. The same
        // applies to current_timestamp and current_time below.
        super.registerFunction("current_date", new NoArgSQLFunction(
                "current_date", StandardBasicTypes.DATE, false));
        super.registerFunction("curtime", new NoArgSQLFunction("curtime",
                StandardBasicTypes.TIME));
        super.registerFunction("current_timestamp", new NoArgSQLFunction(
                "current_timestamp", StandardBasicTypes.TIMESTAMP, false));
        super.registerFunction("current_time", new NoArgSQLFunction(
                "current_time", StandardBasicTypes.TIME, false));
        super.registerFunction("day", new StandardSQLFunction("day",
                StandardBasicTypes.INTEGER));
        super.registerFunction("date", new StandardSQLFunction("date",
                StandardBasicTypes.DATE));
        super.registerFunction("dayname", new StandardSQLFunction("dayname",
                StandardBasicTypes.STRING));
        super.registerFunction("dayofmonth", new StandardSQLFunction(
                "dayofmonth", StandardBasicTypes.INTEGER));
        super.registerFunction("dayofyear", new StandardSQLFunction(
                "dayofyear", StandardBasicTypes.INTEGER));
        super.registerFunction("dayofweek", new StandardSQLFunction(
                "dayofweek", StandardBasicTypes.INTEGER));
        super.registerFunction("from_unixtime", new StandardSQLFunction(
                "from_unixtime", StandardBasicTypes.TIMESTAMP));
        super.registerFunction("from_days", new StandardSQLFunction(
                "from_days", StandardBasicTypes.DATE));
        super.registerFunction("last_day", new StandardSQLFunction("last_day",
                StandardBasicTypes.DATE));
        super.registerFunction("hour", new StandardSQLFunction("hour",
                StandardBasicTypes.INTEGER));
        // Unlike the three entries that pass false, this one renders with parentheses, as
        // localtimestamp(). The same applies to localtime below.
        super.registerFunction("localtimestamp", new NoArgSQLFunction(
                "localtimestamp", StandardBasicTypes.TIMESTAMP));
        super.registerFunction("localtime", new NoArgSQLFunction("localtime",
                StandardBasicTypes.TIMESTAMP));
        super.registerFunction("minute", new StandardSQLFunction("minute",
                StandardBasicTypes.INTEGER));
        super.registerFunction("microseconds", new StandardSQLFunction(
                "microseconds", StandardBasicTypes.INTEGER));
        super.registerFunction("monthname", new StandardSQLFunction(
                "monthname", StandardBasicTypes.STRING));
        super.registerFunction("month", new StandardSQLFunction("month",
                StandardBasicTypes.INTEGER));
        super.registerFunction("quarter", new StandardSQLFunction("quarter",
                StandardBasicTypes.INTEGER));
        super.registerFunction("now", new NoArgSQLFunction("now",
                StandardBasicTypes.TIMESTAMP));
        super.registerFunction("sec_to_time", new StandardSQLFunction(
                "sec_to_time", StandardBasicTypes.TIME));
        super.registerFunction("second", new StandardSQLFunction("second",
                StandardBasicTypes.INTEGER));
        super.registerFunction("time", new StandardSQLFunction("time",
                StandardBasicTypes.TIME));
        super.registerFunction("sysdate", new NoArgSQLFunction("sysdate",
                StandardBasicTypes.TIMESTAMP));
        super.registerFunction("time_to_sec", new StandardSQLFunction(
                "time_to_sec", StandardBasicTypes.INTEGER));
        super.registerFunction("timestamp", new StandardSQLFunction(
                "timestamp", StandardBasicTypes.TIMESTAMP));
        super.registerFunction("unix_timestamp", new StandardSQLFunction(
                "unix_timestamp", StandardBasicTypes.LONG));
        super.registerFunction("to_days", new StandardSQLFunction("to_days",
                StandardBasicTypes.LONG));
        // Declared as STRING, so Hibernate reads the value as a Java String rather than a time
        // type. utc_date and utc_timestamp below are declared the same way.
        super.registerFunction("utc_time", new NoArgSQLFunction("utc_time",

        StandardBasicTypes.STRING));
        super.registerFunction("utc_date", new NoArgSQLFunction("utc_date",

        StandardBasicTypes.STRING));
        super.registerFunction("week", new StandardSQLFunction("week",
                StandardBasicTypes.INTEGER));
        super.registerFunction("utc_timestamp", new NoArgSQLFunction(
                "utc_timestamp", StandardBasicTypes.STRING));
        super.registerFunction("weekofyear", new StandardSQLFunction(
                "weekofyear", StandardBasicTypes.INTEGER));
        super.registerFunction("weekday", new StandardSQLFunction("weekday",
                StandardBasicTypes.INTEGER));
        super.registerFunction("yearweek", new StandardSQLFunction("yearweek",
                StandardBasicTypes.INTEGER));
        super.registerFunction("year", new StandardSQLFunction("year",
                StandardBasicTypes.INTEGER));
        super.registerFunction("oct", new StandardSQLFunction("oct",
                StandardBasicTypes.STRING));
        super.registerFunction("hex", new StandardSQLFunction("hex",
                StandardBasicTypes.STRING));
        super.registerFunction("encrypt", new StandardSQLFunction("encrypt",
                StandardBasicTypes.STRING));
        super.registerFunction("octet_length", new StandardSQLFunction(
                "octet_length", StandardBasicTypes.LONG));
        super.registerFunction("bit_length", new StandardSQLFunction(
                "bit_length", StandardBasicTypes.LONG));
        super.registerFunction("bit_count", new StandardSQLFunction(
                "bit_count", StandardBasicTypes.LONG));
        super.registerFunction("sha1", new StandardSQLFunction("sha1",
                StandardBasicTypes.STRING));
        super.registerFunction("md5", new StandardSQLFunction("md5",
                StandardBasicTypes.STRING));
        // Registering under a name already in the table replaces the earlier entry. This
        // StandardSQLFunction is therefore the concat mapping in effect once the constructor
        // finishes.
        super.registerFunction("concat", new StandardSQLFunction(
                "concat", StandardBasicTypes.STRING));
        super.registerFunction("sha", new StandardSQLFunction("sha",
                StandardBasicTypes.STRING));
    }
    /**
     * Hibernate converts identifiers written in backticks in mappings into the dialect's open and
     * close quote characters. Because both are the same backtick, a quoted name such as order is
     * emitted as `order`.
     */
    public char closeQuote() {
        return '`';
    }

    /**
     * Must stay equal to closeQuote, since a quoted identifier is written between the two
     * characters.
     */
    public char openQuote() {
        return '`';
    }
    
}
