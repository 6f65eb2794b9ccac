/*
 * Builds the datamart migration tasks from the workspacetask elements of the first extension
 * element in plugin.xml. Each task is created by reflection and given the element's id, name and
 * version. Database tasks also get the provider's datamartInfo, so setDatamartInfo must be called
 * before getMigrationTasks; a later call does not reach tasks already built. A task whose class
 * cannot be loaded or cast is skipped. Any other failure ends the read and returns the tasks built
 * up to that point, possibly none.
 */
package org.talend.dataprofiler.datamart.migration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.talend.dataprofiler.datamart.migration.database.UpdateDBVersionTask;
import org.talend.dataprofiler.datamart.utils.DatamartInfo;
import org.talend.dataprofiler.migration.IMigrationTask;
import org.talend.dataprofiler.migration.IWorkspaceMigrationTask;
import org.talend.dataprofiler.migration.manager.IMigrationTaskProvider;

/**
 * Provides the datamart migration tasks declared in plugin.xml.
 */
public class DatamartMigrationTaskProvider implements IMigrationTaskProvider {

    /**
     * Shared by reference with every database task built by getMigrationTasks.
     */
    private DatamartInfo datamartInfo;

    public IMigrationTask[] getMigrationTasks() {
        List<IMigrationTask> allTasks = new ArrayList<IMigrationTask>();
        // plugin.xml is looked up through this class's own class loader and closed after reading.
        // Any failure while reading is printed by the catch below.
        try (InputStream input = getClass().getClassLoader().getResourceAsStream("plugin.xml")) {

            SAXReader saxReader = new SAXReader();
            // do not resolve external entities
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            Document document = saxReader.read(input);
            Element rootElement = document.getRootElement();

            // Only the first extension element and its direct workspacetask children are read. A
            // missing extension element throws and yields an empty result.
            Element child = rootElement.element("extension");
            Iterator<Element> it = child.elementIterator("workspacetask");
            while (it.hasNext()) {
                Element element = it.next();
                Attribute name = element.attribute("name");
                Attribute id = element.attribute("id");
                Attribute clazz = element.attribute("class");
                // Attributes are not checked. A missing class attribute fails inside the inner try
                // and skips that task. A missing id, name or version fails at getValue below,
                // which ends the loop through the outer catch.
                Attribute version = element.attribute("version");
                // The class attribute must name a class with a public no-argument constructor that
                // implements IMigrationTask. Otherwise instantiation or the cast throws, and that
                // task is printed and skipped so that the tasks after it are still returned.
                IMigrationTask task;
                try {
                    task = (IMigrationTask) Class.forName(clazz.getValue()).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                // Id and name are set on every task that was created.
                task.setId(id.getValue());
                task.setName(name.getValue());
                // The version is only set on workspace tasks; other task types do not receive it.
                if (task instanceof IWorkspaceMigrationTask) {
                    ((IWorkspaceMigrationTask) task).setVersion(version.getValue());
                }
                if (task instanceof AbstractDatabaseUpdateTask) {
                    ((AbstractDatabaseUpdateTask) task).setDatamartInfo(this.datamartInfo);
                }
                // UpdateDBVersionTask is matched on its own type, so it gets the datamartInfo too.
                if (task instanceof UpdateDBVersionTask) {
                    ((UpdateDBVersionTask) task).setDatamartInfo(this.datamartInfo);
                }
                allTasks.add(task);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tasks come back in document order, minus those that were skipped.
        return allTasks.toArray(new IMigrationTask[0]);
    }

    /**
     * Prints the name, version, id and class attributes read from a fixed file path. Unlike
     * getMigrationTasks, it walks the child elements of the first workspacetask element rather
     * than the workspacetask elements themselves.
     */
    public static void main(String[] args) {
        try {
            DatamartMigrationTaskProvider.class.getResource("/");
            SAXReader saxReader = new SAXReader();
            // do not resolve external entities
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = saxReader.read("d:/plugin.xml");
            Element rootElement = document.getRootElement();

            Element child = rootElement.element("extension");
            Element children = child.element("workspacetask");
            Iterator<Element> it = children.elementIterator();
            while (it.hasNext()) {
                Element element = it.next();
                Attribute name = element.attribute("name");
                Attribute id = element.attribute("id");
                Attribute clazz = element.attribute("class");
                Attribute version = element.attribute("version");
                System.out.println("------------------------");
                System.out.println("Name: " + name.getValue());
                System.out.println("Version: " + version.getValue());
                System.out.println("ID: " + id.getValue());
                System.out.println("clazz: " + clazz.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Getter for datamartInfo.
     * 
     * @return the datamartInfo
     */
    public DatamartInfo getDatamartInfo() {
        return this.datamartInfo;
    }

    /**
     * Sets the datamartInfo.
     * 
     * @param datamartInfo the datamartInfo to set
     */
    public void setDatamartInfo(DatamartInfo datamartInfo) {
        this.datamartInfo = datamartInfo;
    }

}
