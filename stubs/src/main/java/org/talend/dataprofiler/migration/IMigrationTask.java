// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration;

import java.util.Date;

/**
 * A migration step: identified by id and name, ordered by date, run once when it is valid.
 */
public interface IMigrationTask {

    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    /**
     * The date that orders the tasks; null sorts last.
     */
    Date getOrder();

    /**
     * Whether the task applies and can run.
     */
    boolean valid();

    /**
     * Runs the task; true when it succeeded.
     */
    boolean execute();

    /**
     * Records a successful run.
     */
    boolean persist() throws Exception;

    /**
     * Drops what the run collected.
     */
    boolean clear();
}
