package com.galdeno.dao.base;

import java.util.List;

/**
 * Access to the table of one entity type.
 */
public interface Dao<T> {

    /**
     * Rows whose columns equal the given values (all rows when columns is null), with the given
     * select fields (null or "*" for all), order and limit ("count" or "offset,count").
     */
    List<T> queryByColumns(T entity, String[] columns, String[] values, String[] fields, String orderBy, String limit);

    long insert(T entity);

    /**
     * Writes entity's values over the rows that equal where.
     */
    int update(T entity, T where);

    /**
     * Removes the rows that equal entity.
     */
    int deleteByEntity(T entity);
}
