/*
 * Chooses how the identifier generated by an insert is read back. It uses JDBC generated keys when
 * these are enabled, an insert-select delegate when the dialect supports it, and the basic
 * delegate otherwise. On the insert-select path, each statement preparation first reads the
 * database product version on a separately obtained connection. It refuses to prepare the insert
 * when that version is below 3.1.
 */
package org.hibernate.dialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.dialect.identity.GetGeneratedKeysDelegate;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.IdentityGenerator;
import org.hibernate.id.PostInsertIdentityPersister;
import org.hibernate.id.insert.InsertGeneratedIdentifierDelegate;

public class SqlMxIdentityGenerator extends IdentityGenerator {

	public InsertGeneratedIdentifierDelegate getInsertGeneratedIdentifierDelegate(
			PostInsertIdentityPersister persister,
			Dialect dialect,
			boolean isGetGeneratedKeysEnabled) throws HibernateException {
		if ( isGetGeneratedKeysEnabled ) {
			return new GetGeneratedKeysDelegate( persister, dialect );
		}
		else if ( dialect.supportsInsertSelectIdentity() ) {
			return new InsertSelectDelegate( persister, dialect ) {

				@Override
				protected PreparedStatement prepare(final String insertSQL,
						final SessionImplementor session) throws SQLException {
					final java.sql.Connection con = session.getJdbcConnectionAccess().obtainConnection();
					final String version;
					// The connection is released in finally, so it is given back even when reading
					// the metadata throws.
					try {
						version = con.getMetaData().getDatabaseProductVersion();
					} finally {
						session.getJdbcConnectionAccess().releaseConnection(con);
					}
					// IDENTITY columns require SQL/MX 3.1 or later
					if(Float.parseFloat(version.trim()) >= 3.1f){ 
						return session.getJdbcCoordinator().getStatementPreparer().prepareStatement( insertSQL, PreparedStatement.NO_GENERATED_KEYS );
					}else{
							// For example, a version string of " 3.0 " trims and parses to 3.0,
							// which falls here, so the insert is never prepared.
							throw new HibernateException("This SQL/MX version version does not support IDENTITY columns."
									+"Please correct the mapping of column to hibernate pojo in application's .hbm file");
					}

				}			
			};
		}
		else {
			return new BasicDelegate( persister, dialect );
		}
	}
}
