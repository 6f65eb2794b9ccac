// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Base of the migration tasks: holds the id, name and version given from plugin.xml and runs
 * doExecute().
 */
public abstract class AWorkspaceTask implements IWorkspaceMigrationTask {

    private static Logger log = Logger.getLogger(AWorkspaceTask.class);

    private String id;

    private String name;

    private String version;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public Date getOrder() {
        return null;
    }

    @Override
    public boolean valid() {
        return true;
    }

    /**
     * Runs doExecute(); an exception counts as a failure and is logged.
     */
    @Override
    public boolean execute() {
        try {
            return doExecute();
        } catch (Exception e) {
            log.error(e, e);
            return false;
        }
    }

    @Override
    public boolean persist() throws Exception {
        return true;
    }

    @Override
    public boolean clear() {
        return true;
    }

    protected abstract boolean doExecute() throws Exception;

    /**
     * The date of the given day, month counted from 1.
     */
    protected Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }
}
