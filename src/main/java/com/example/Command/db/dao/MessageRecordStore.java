package com.example.Command.db.dao;

import com.example.Command.entity.MultimediaRecord;
import com.galdeno.annotation.Table;
import com.galdeno.dao.base.BaseDao;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：语音(多媒体)消息记录的本地存储, one table per user and device.
 */
public class MessageRecordStore extends BaseDao<MultimediaRecord> {

    @Override
    protected String createTableSql(MultimediaRecord t, String tableName) {
        // The table name is the @Table value followed by the given suffix
        Table table = MultimediaRecord.class.getAnnotation(Table.class);
        String prefix = table.value();

        Field[] fields = MultimediaRecord.class.getDeclaredFields();
        HashMap<String, Field> fieldMap = new HashMap<>();
        for (Field field : fields) {
            fieldMap.put(field.getName(), field);
        }

        // Only the @Column fields become columns.
        Map<String, Field> collectFieldMap = filterAnnotatedFields(fieldMap);
        return buildCreateTableSql(prefix + tableName, collectFieldMap);
    }
}
