/*
 * Defines a local database at schema version 5 with two tables, one for download records and one
 * for upload records. An OpenHelper opens the database and creates both tables when the database
 * is new. DaoMaster wraps that database, registers both DAO classes to build their configs, and
 * hands out DaoSession objects built from those configs. DevOpenHelper handles a version change by
 * dropping both tables and creating them again, so stored records are lost.
 */
package com.brisarel.appstream.greendaoPojo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5):
 * knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes Android call onUpgrade on databases that were created at a lower version.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        NetPhoneFileDownloadDao.createTable(db, ifNotExists);
        NetPhoneFileUploadDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        NetPhoneFileDownloadDao.dropTable(db, ifExists);
        NetPhoneFileUploadDao.dropTable(db, ifExists);
    }

    /** Opens a session on a database created with a {@link DevOpenHelper}. */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens its own helper and writable database and wraps it in a new master.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here, because a newly created database has no tables yet.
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
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO must be registered here, because DaoSession looks up each one's config in this
        // map.
        registerDaoClass(NetPhoneFileDownloadDao.class);
        registerDaoClass(NetPhoneFileUploadDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches entities by key within one session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
