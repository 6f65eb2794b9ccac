package org.hibernate.dialect;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.JDBCException;
import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.DataException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.exception.JDBCConnectionException;
import org.hibernate.exception.LockAcquisitionException;
import org.hibernate.exception.SQLGrammarException;
import org.hibernate.exception.spi.SQLExceptionConversionDelegate;
import org.hibernate.exception.spi.SQLExceptionConverter;
import org.hibernate.exception.spi.ViolatedConstraintNameExtracter;
import org.hibernate.internal.util.JdbcExceptionHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps SQL/MX errors to Hibernate exception types through a category table shared by all instances
 * and loaded once from a properties file.
 */
public class SqlMxSQLStateConverter implements SQLExceptionConversionDelegate {
	
	private ViolatedConstraintNameExtracter extracter;
	// properties to give Map<String,Object> of SqlErrorCodesMapping.properties file
	private static Properties sqlMxErrorTableMap = null;

	private static final Logger LOG = LoggerFactory.getLogger(SQLExceptionConverter.class.getName());
	
	// Load properties file with Errorcode names and their categories
	static {
		try {
			sqlMxErrorTableMap = new Properties();
			// The path comes from the sqlmxhibernate.er-map system property, defaulting to a file
			// relative to the working directory. A failed load is only logged, leaving the table
			// empty so every error converts to the generic exception.
			try (FileInputStream in = new FileInputStream(System.getProperty("sqlmxhibernate.er-map", ".\\SqlErrorCodesMapping.properties"))) {
				sqlMxErrorTableMap.load(in);
			}
		} catch (FileNotFoundException e) {
			LOG.error(e.getMessage());
		} catch (Exception e) {
			LOG.error(e.getMessage());
		}
    }
	
	public SqlMxSQLStateConverter(ViolatedConstraintNameExtracter extracter) {
		this.extracter = extracter;
	}

	/**
	 * Convert the given SQLException into Hibernate's JDBCException hierarchy.
	 * If the absolute error code has no category in sqlMxErrorTableMap, or the SQLState
	 * class code is null, handledNonSpecificException [GenericJDBCException] is returned;
	 * otherwise the mapped category selects the corresponding JDBCException.
	 * 
	 * @param sqlException
	 *            The SQLException to be converted.
	 * @param message
	 *            An optional error message.
	 * @param sql
	 *            The SQL statement that caused the SQLException
	 * 
	 * @return The converted Hibernate JDBCException
	 */
	public JDBCException convert(SQLException sqlException, String message, String sql){
		
		final String sqlStateClassCode = JdbcExceptionHelper.extractSqlStateClassCode( sqlException );
		Integer eCode = JdbcExceptionHelper.extractErrorCode(sqlException);
		// Vendor error codes may be negative, and the table is keyed by the absolute value, so
		// -4082 looks up "4082".
		String errorCode = (eCode < 0) ? Integer.toString(Math.abs(eCode)) : eCode.toString();
		Object sqlErrorFetchedFromProperties = sqlMxErrorTableMap.get(errorCode);

		// A mapped code still ends in the generic exception when the SQLState class is null or its
		// category is none of the five checked below.
		if (sqlErrorFetchedFromProperties != null && sqlStateClassCode != null) {
			if (sqlErrorFetchedFromProperties.equals("SQL_GRAMMAR_CATEGORY")) {
				return new SQLGrammarException(message, sqlException, sql);
				
			} else if (sqlErrorFetchedFromProperties.equals("INTEGRITY_VIOLATION_CATEGORY")) {
				// Only the integrity category needs a constraint name, taken through the extracter
				// given to the constructor.
				final String constraintName = extracter.extractConstraintName(sqlException);
				return new ConstraintViolationException(message, sqlException, sql,constraintName);
			} else if (sqlErrorFetchedFromProperties.equals("CONNECTION_CATEGORY")) {
				return new JDBCConnectionException(message, sqlException, sql);
			} else if (sqlErrorFetchedFromProperties.equals("DATA_CATEGORY")) {
				return new DataException(message, sqlException, sql);
			} else if (sqlErrorFetchedFromProperties.equals("LOCK_CATEGORY")) {
				return new LockAcquisitionException(message, sqlException, sql);
			}
		}
		return handledNonSpecificException(sqlException, message, sql);
	}
	
	/**
	 * Handle an exception not converted to a specific type based on the error code mapping.
	 * Wraps the given sqlException, message and sql in a {@link GenericJDBCException}.
	 * 
	 * @param sqlException  is SQLException
	 * @param message a message
	 * @param sql  sql query statement
	 * 
	 * @return GenericJDBCException Exception
	 */
	protected JDBCException handledNonSpecificException(SQLException sqlException, String message, String sql){
		
		return new GenericJDBCException(message, sqlException, sql);
	}
}
