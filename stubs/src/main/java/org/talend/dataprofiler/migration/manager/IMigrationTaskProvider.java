// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration.manager;

import org.talend.dataprofiler.migration.IMigrationTask;

/**
 * Gives the migration tasks of a plug-in.
 */
public interface IMigrationTaskProvider {

    IMigrationTask[] getMigrationTasks();
}
