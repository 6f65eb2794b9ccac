package org.talend.dataprofiler.datamart.example;

import org.talend.dataprofiler.datamart.utils.DatamartInfo;
import org.talend.dataprofiler.datamart.utils.DatamartUtils;

/**
 * Does the host's part: builds the datamart settings from the arguments and the defaults of the
 * database type, creates or upgrades the datamart to the product version (the "studio.version"
 * property), and prints the display version it then holds.
 *
 * <pre>
 * HandleDatamart HSQL jdbc:hsqldb:file:&lt;path&gt;
 * HandleDatamart PostgreSQL|MySQL &lt;host&gt; &lt;port&gt; &lt;db name&gt; &lt;user&gt; [&lt;password&gt;]
 * </pre>
 */
public final class HandleDatamart {

    private HandleDatamart() {
    }

    public static void main(String[] args) throws Exception {
        String dbType = args[0];
        DatamartInfo datamartInfo = new DatamartInfo();
        datamartInfo.setDbType(dbType);
        datamartInfo.setDriver(DatamartUtils.getDefaultDriver(dbType));
        datamartInfo.setDialect(DatamartUtils.getDefaultDialect(dbType));
        datamartInfo.setSchema(DatamartUtils.getDefaultSchema(dbType));
        datamartInfo.setParameters(DatamartUtils.getDefaultParameter(dbType));
        if (DatamartUtils.isHsql(dbType)) {
            datamartInfo.setUrl(args[1]);
        } else {
            datamartInfo.setHost(args[1]);
            datamartInfo.setPort(args[2]);
            datamartInfo.setDbName(args[3]);
            datamartInfo.setUser(args[4]);
            datamartInfo.setPassword(args.length > 5 ? args[5] : ""); //$NON-NLS-1$
            String url = (DatamartUtils.isMysql(dbType) ? "jdbc:mysql://" : "jdbc:postgresql://") + args[1] + ":" + args[2] //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + "/" + args[3]; //$NON-NLS-1$
            datamartInfo.setUrl(datamartInfo.getParameters().isEmpty() ? url : url + "?" + datamartInfo.getParameters()); //$NON-NLS-1$
        }
        DatamartUtils.handleDatamart(datamartInfo);
        System.out.println(DatamartUtils.getInstance().getDisplayVersion(datamartInfo, false).getObject());
    }
}
