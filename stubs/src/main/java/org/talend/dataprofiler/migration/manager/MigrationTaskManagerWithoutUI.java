// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration.manager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.talend.dataprofiler.migration.IMigrationTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask.MigrationTaskType;
import org.talend.utils.ProductVersion;

/**
 * Selects, orders and runs the migration tasks due between two product versions.
 */
public class MigrationTaskManagerWithoutUI {

    private static Logger log = Logger.getLogger(MigrationTaskManagerWithoutUI.class);

    private final IMigrationTaskProvider taskProvider;

    private final ProductVersion currentVersion;

    private final ProductVersion productVersion;

    private final MigrationTaskType taskType;

    /**
     * @param currentVersion the version the data is at now
     * @param productVersion the version the data is migrated to
     */
    public MigrationTaskManagerWithoutUI(IMigrationTaskProvider taskProvider, ProductVersion currentVersion,
            ProductVersion productVersion, MigrationTaskType taskType) {
        this.taskProvider = taskProvider;
        this.currentVersion = currentVersion;
        this.productVersion = productVersion;
        this.taskType = taskType;
    }

    /**
     * The provider's tasks of this type whose version is newer than the current version and not
     * newer than the product version, and that are valid.
     */
    public List<IMigrationTask> getValidTasks() {
        List<IMigrationTask> validTasks = new ArrayList<IMigrationTask>();
        for (IMigrationTask task : taskProvider.getMigrationTasks()) {
            if (task instanceof IWorkspaceMigrationTask) {
                IWorkspaceMigrationTask workspaceTask = (IWorkspaceMigrationTask) task;
                ProductVersion taskVersion = ProductVersion.fromString(workspaceTask.getVersion());
                if (workspaceTask.getMigrationTaskType() == taskType && taskVersion != null
                        && taskVersion.compareTo(currentVersion) > 0 && taskVersion.compareTo(productVersion) <= 0
                        && task.valid()) {
                    validTasks.add(task);
                }
            }
        }
        return validTasks;
    }

    /**
     * Orders the tasks by their date, tasks without a date last.
     */
    public static void sortTasks(List<IMigrationTask> tasks) {
        tasks.sort(Comparator.comparing(IMigrationTask::getOrder, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    /**
     * Runs each task in turn: one that succeeds is persisted, one that fails is logged, and the
     * next one runs either way.
     */
    public static void doMigrationTaskWithoutUI(List<IMigrationTask> tasks) {
        for (IMigrationTask task : tasks) {
            try {
                if (task.execute()) {
                    task.persist();
                    log.info("Migration task " + task.getName() + " done."); //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    log.error("Migration task " + task.getName() + " failed."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } catch (Exception e) {
                log.error("Migration task " + task.getName() + " failed.", e); //$NON-NLS-1$ //$NON-NLS-2$
            } finally {
                task.clear();
            }
        }
    }
}
