// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration;

/**
 * A migration task that belongs to a product version and to one kind of migration.
 */
public interface IWorkspaceMigrationTask extends IMigrationTask {

    /**
     * The kinds of migration a task can belong to.
     */
    enum MigrationTaskType {
        DATABASE
    }

    MigrationTaskType getMigrationTaskType();

    String getVersion();

    void setVersion(String version);
}
