/*
 * Builds the CREATE TABLE statement for User. The table name joins the @Table value of User with
 * the given suffix, and columns come from User's declared fields after BaseDao's
 * filterAnnotatedFields picks the annotated ones.
 */
package com.calrolix.ffb.desnnetlib.dao;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.galdeno.annotation.Table;
import com.galdeno.dao.base.BaseDao;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UserSignBuilder extends BaseDao<User> {

    @Override
    protected String createTableSql(User t, String tableName) {

        // The table name is the @Table value followed by the given suffix
        Table table = User.class.getAnnotation(Table.class);
        // User must carry @Table; without it, getAnnotation returns null and this line throws.
        String prefix = table.value();

        //取该类下声明的所有字段
        Field[] fields = User.class.getDeclaredFields();
        HashMap<String, Field> fieldMap = new HashMap<>();
        if (fields != null && fields.length > 0) {
            // Only fields declared on User itself are collected; inherited fields are excluded,
            // and t is never consulted.
            for (Field field : fields) {
                fieldMap.put(field.getName(), field);
            }
        }

        Map<String, Field> collectFieldMap = filterAnnotatedFields(fieldMap);
        //创建Create table sql语句
        return buildCreateTableSql(prefix + tableName, collectFieldMap);
    }
}
