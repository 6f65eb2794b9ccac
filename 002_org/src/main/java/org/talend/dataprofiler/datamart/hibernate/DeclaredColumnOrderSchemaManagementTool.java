package org.talend.dataprofiler.datamart.hibernate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.hibernate.boot.Metadata;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.tool.schema.internal.HibernateSchemaManagementTool;
import org.hibernate.tool.schema.spi.SchemaCreator;

/**
 * Creates the columns of each entity's table in the order the entity declares them, join columns
 * last. Hibernate binds them sorted by name, while the HSQL and MySQL calendar generators insert
 * into TDQ_CALENDAR without a column list.
 */
public class DeclaredColumnOrderSchemaManagementTool extends HibernateSchemaManagementTool {

    private static final long serialVersionUID = 1L;

    @Override
    public SchemaCreator getSchemaCreator(Map<String, Object> options) {
        SchemaCreator creator = super.getSchemaCreator(options);
        return (metadata, executionOptions, matcher, source, target) -> {
            orderColumns(metadata);
            creator.doCreation(metadata, executionOptions, matcher, source, target);
        };
    }

    private static void orderColumns(Metadata metadata) {
        for (PersistentClass entity : metadata.getEntityBindings()) {
            List<String> declared = new ArrayList<>();
            for (Field field : entity.getMappedClass().getDeclaredFields()) {
                jakarta.persistence.Column column = field.getAnnotation(jakarta.persistence.Column.class);
                if (column != null) {
                    declared.add(column.name());
                }
            }
            List<Column> columns = new ArrayList<>(entity.getTable().getColumns());
            columns.sort(Comparator.comparingInt(column -> declared.contains(column.getName())
                    ? declared.indexOf(column.getName()) : declared.size()));
            entity.getTable().reorderColumns(columns);
        }
    }
}
