package org.talend.dataprofiler.datamart.utils;

import java.sql.Connection;

import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;

/**
 * Hands Hibernate the one connection the datamart is created on, whose database and schema are
 * already selected. Closing through it leaves the connection open: its owner closes it.
 */
public class DatamartConnectionProvider implements ConnectionProvider {

    private static final long serialVersionUID = 1L;

    private final transient Connection connection;

    public DatamartConnectionProvider(Connection connection) {
        this.connection = connection;
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public void closeConnection(Connection conn) {
        // the owner of the connection closes it
    }

    @Override
    public boolean supportsAggressiveRelease() {
        return false;
    }

    @Override
    public boolean isUnwrappableAs(Class<?> unwrapType) {
        return unwrapType.isInstance(this);
    }

    @Override
    public <T> T unwrap(Class<T> unwrapType) {
        return unwrapType.cast(this);
    }
}
