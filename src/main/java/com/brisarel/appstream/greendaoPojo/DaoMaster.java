package com.brisarel.appstream.greendaoPojo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import i.a.a.b_2;
import i.a.a.i.g_2;
import i.a.a.j.d_2;

/**
 * Master of DAO (schema version 5):
 * knows all DAOs.
*/ 
public class DaoMaster extends b_2 {
    /**
     * Both OpenHelper constructors pass this as the database version. DevOpenHelper's upgrade
     * drops and recreates every table, so raising it erases stored download and upload records.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(i.a.a.i.a_2 db, boolean ifNotExists) {
        // onCreate passes false here, because a new database has no tables yet.
        NetPhoneFileDownloadDao.createTable(db, ifNotExists);
        NetPhoneFileUploadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(i.a.a.i.a_2 db, boolean ifExists) {
        NetPhoneFileDownloadDao.dropTable(db, ifExists);
        NetPhoneFileUploadDao.dropTable(db, ifExists);
    }

    /** Opens a session on a database created with a {@link DevOpenHelper}. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so a schema version change wipes all data.
        i.a.a.i.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public static abstract class OpenHelper extends i.a.a.i.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(i.a.a.i.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(i.a.a.i.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so the upgrade still works when a table is missing. The tables are
            // dropped first so that onCreate can create them without the if-not-exists check.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }

    public DaoMaster(i.a.a.i.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads a config for each of these classes from daoConfigMap. Any new DAO must
        // also be registered here.
        registerDaoClass(NetPhoneFileDownloadDao.class);
        registerDaoClass(NetPhoneFileUploadDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
