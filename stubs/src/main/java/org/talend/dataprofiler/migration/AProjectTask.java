// Stands in for the maker's migration framework: only the members that 002_org calls.
package org.talend.dataprofiler.migration;

/**
 * Base of the tasks that migrate a project rather than the workspace; they run the same way.
 */
public abstract class AProjectTask extends AWorkspaceTask {
}
