/*
 * Maps NetPhoneFileDownload objects to rows of the NET_PHONE_FILE_DOWNLOAD SQLite table through
 * the greenDAO AbstractDao base class, which calls these methods during inserts, queries and key
 * handling. The static createTable and dropTable methods manage the schema. The two bindValues
 * overloads write an object's nine fields into a prepared statement, and the readEntity and
 * readKey methods turn cursor columns back into field values. All of them depend on one fixed
 * column order: Property ordinal N is cursor column offset + N and statement bind index N + 1.
 * Changing a column means editing Properties, the CREATE TABLE text, both bindValues overloads and
 * both readEntity methods together.
 */
package com.brisarel.appstream.greendaoPojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "NET_PHONE_FILE_DOWNLOAD".
*/
public class NetPhoneFileDownloadDao extends AbstractDao<NetPhoneFileDownload, Long> {

    /**
     * Holds the same table name that is written literally into the SQL of createTable and
     * dropTable.
     */
    public static final String TABLENAME = "NET_PHONE_FILE_DOWNLOAD";

    /**
     * Properties of entity NetPhoneFileDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal gives the column's position in the CREATE TABLE list and in a row read by
         * readEntity, so the ordinals must stay in step with that SQL; Id is the only property
         * flagged as the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OriginFileName = new Property(1, String.class, "originFileName", false, "ORIGIN_FILE_NAME");
        public final static Property LocalFileName = new Property(2, String.class, "localFileName", false, "LOCAL_FILE_NAME");
        public final static Property FileSize = new Property(3, Long.class, "fileSize", false, "FILE_SIZE");
        /**
         * DownloadFailed and Finished are Boolean in Java but are stored in INTEGER columns as 1
         * or 0.
         */
        public final static Property DownloadFailed = new Property(4, Boolean.class, "downloadFailed", false, "DOWNLOAD_FAILED");
        public final static Property Finished = new Property(5, Boolean.class, "finished", false, "FINISHED");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property Mid = new Property(7, Long.class, "mid", false, "MID");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
    }


    public NetPhoneFileDownloadDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passing the session as well as the configuration gives the base DAO access to the session
     * that created it.
     */
    public NetPhoneFileDownloadDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so a call with
        // ifNotExists true leaves an existing table and index unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index on ORIGIN_FILE_NAME lets queries that filter or sort on that column avoid a
        // full table scan.
        db.execSQL("CREATE TABLE " + constraint + "\"NET_PHONE_FILE_DOWNLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIGIN_FILE_NAME\" TEXT," + // 1: originFileName
                "\"LOCAL_FILE_NAME\" TEXT," + // 2: localFileName
                "\"FILE_SIZE\" INTEGER," + // 3: fileSize
                "\"DOWNLOAD_FAILED\" INTEGER," + // 4: downloadFailed
                "\"FINISHED\" INTEGER," + // 5: finished
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"MID\" INTEGER," + // 7: mid
                "\"TYPE\" INTEGER);"); // 8: type
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NET_PHONE_FILE_DOWNLOAD_ORIGIN_FILE_NAME" +
                " ON \"NET_PHONE_FILE_DOWNLOAD\"" +
                " (\"ORIGIN_FILE_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite removes the table's index together with the table, so only one statement is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_PHONE_FILE_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetPhoneFileDownload entity) {
        // Statements are reused between rows, so bindings are cleared first; otherwise a null
        // field would keep the value bound for the previous entity rather than becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and the AUTOINCREMENT primary key makes SQLite
            // assign the next row id.
            stmt.bindLong(1, id);
        }
 
        String originFileName = entity.getOriginFileName();
        if (originFileName != null) {
            stmt.bindString(2, originFileName);
        }
 
        String localFileName = entity.getLocalFileName();
        if (localFileName != null) {
            stmt.bindString(3, localFileName);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(4, fileSize);
        }
 
        Boolean downloadFailed = entity.getDownloadFailed();
        if (downloadFailed != null) {
            // Booleans become 1 or 0; for example downloadFailed = true binds 1 to slot 5, and
            // type = 3 later binds 3 to slot 9.
            stmt.bindLong(5, downloadFailed ? 1L: 0L);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.bindLong(6, finished ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(8, mid);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
    }

    /**
     * This overload does the same binding through greenDAO's DatabaseStatement wrapper, so it must
     * stay field-for-field identical to the SQLiteStatement version.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NetPhoneFileDownload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String originFileName = entity.getOriginFileName();
        if (originFileName != null) {
            stmt.bindString(2, originFileName);
        }
 
        String localFileName = entity.getLocalFileName();
        if (localFileName != null) {
            stmt.bindString(3, localFileName);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(4, fileSize);
        }
 
        Boolean downloadFailed = entity.getDownloadFailed();
        if (downloadFailed != null) {
            stmt.bindLong(5, downloadFailed ? 1L: 0L);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.bindLong(6, finished ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(8, mid);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns, and a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetPhoneFileDownload readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row; for example, with offset 4,
        // id is read from column 4 and type from column 12. NULL columns become null fields, and
        // any nonzero stored value reads back as true for the boolean fields.
        NetPhoneFileDownload entity = new NetPhoneFileDownload(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // originFileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localFileName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fileSize
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // downloadFailed
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // finished
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePath
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // mid
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NetPhoneFileDownload entity, int offset) {
        // Unlike the constructor form, this overwrites every field of an existing object in place,
        // and a NULL column also sets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOriginFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileSize(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDownloadFailed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setFinished(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMid(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NetPhoneFileDownload entity, long rowId) {
        // After an insert, the row id that SQLite returns becomes the entity's id; for example,
        // rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetPhoneFileDownload entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NetPhoneFileDownload entity) {
        // Requires a non-null entity; true means the object already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that these entities have setters, so it can write
        // values back into existing objects.
        return true;
    }
    
}
