package com.galdeno.dao.factory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdeno.dao.base.BaseDao;

/**
 * The app's SQLite database. It hands out the DAOs of the entity tables; each DAO creates its table
 * on first use, since table names carry a per-user suffix and cannot be known up front.
 */
public class DaoFactory extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "galdeno.db";
    private static final int DATABASE_VERSION = 1;
    private static DaoFactory instance;
    private final Context context;

    private DaoFactory(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One instance per application context.
     */
    public static synchronized DaoFactory getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DaoFactory(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created by their DAOs (see getDao).
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return a DAO of daoClass for the table named by entityClass's @Table value
     */
    public <D extends BaseDao<T>, T> D getDao(Class<D> daoClass, Class<T> entityClass) {
        return getDao(daoClass, entityClass, "");
    }

    /**
     * @param table suffix of the table name, after the @Table value
     * @return a DAO of daoClass for that table, which is created when missing
     */
    public synchronized <D extends BaseDao<T>, T> D getDao(Class<D> daoClass, Class<T> entityClass, String table) {
        D dao;
        try {
            dao = daoClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + daoClass, e);
        }
        dao.open(getWritableDatabase(), entityClass, table == null ? "" : table);
        return dao;
    }
}
