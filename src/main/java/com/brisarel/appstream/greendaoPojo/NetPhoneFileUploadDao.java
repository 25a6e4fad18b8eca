/*
 * Maps NetPhoneFileUpload objects to rows of the NET_PHONE_FILE_UPLOAD SQLite table for the
 * greenDAO AbstractDao base class, which calls these methods when it inserts, loads and keys
 * entities. createTable and dropTable manage the schema. The bindValues overloads copy the seven
 * fields into statement slots 1 to 7, and the readEntity variants copy cursor columns offset + 0
 * to offset + 6 back into fields. Property ordinals, CREATE TABLE column order, bind indexes and
 * cursor offsets must all stay aligned. Nulls pass through as SQL NULL in both directions.
 */
package com.brisarel.appstream.greendaoPojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "NET_PHONE_FILE_UPLOAD".
*/
public class NetPhoneFileUploadDao extends AbstractDao<NetPhoneFileUpload, Long> {

    /**
     * Holds the same name that is written literally into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "NET_PHONE_FILE_UPLOAD";

    /**
     * Properties of entity NetPhoneFileUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N is the column's position in the CREATE TABLE list and its cursor offset, and
         * its bind index is N + 1; Id alone is the primary key and uses the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(2, Long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUploadedSize = new Property(3, Long.class, "fileUploadedSize", false, "FILE_UPLOADED_SIZE");
        /**
         * UploadFailed and Finished are kept in INTEGER columns as 1 or 0.
         */
        public final static Property UploadFailed = new Property(4, Boolean.class, "uploadFailed", false, "UPLOAD_FAILED");
        public final static Property Finished = new Property(5, Boolean.class, "finished", false, "FINISHED");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
    }


    public NetPhoneFileUploadDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NetPhoneFileUploadDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // One prefix serves both the table and index statements, so repeated calls with
        // ifNotExists true do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ASC index on FILE_NAME serves lookups and ordering by file name.
        db.execSQL("CREATE TABLE " + constraint + "\"NET_PHONE_FILE_UPLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_SIZE\" INTEGER," + // 2: fileSize
                "\"FILE_UPLOADED_SIZE\" INTEGER," + // 3: fileUploadedSize
                "\"UPLOAD_FAILED\" INTEGER," + // 4: uploadFailed
                "\"FINISHED\" INTEGER," + // 5: finished
                "\"FILE_PATH\" TEXT);"); // 6: filePath
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_NET_PHONE_FILE_UPLOAD_FILE_NAME" +
                " ON \"NET_PHONE_FILE_UPLOAD\"" +
                " (\"FILE_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also removes its FILE_NAME index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_PHONE_FILE_UPLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NetPhoneFileUpload entity) {
        // Clearing first makes any null field bind as NULL instead of keeping the value from a
        // previous use of the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite's AUTOINCREMENT key picks the new row id.
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(3, fileSize);
        }
 
        Long fileUploadedSize = entity.getFileUploadedSize();
        if (fileUploadedSize != null) {
            // For example, fileSize 1000 and fileUploadedSize 250 bind 1000 to slot 3 and 250 to
            // slot 4.
            stmt.bindLong(4, fileUploadedSize);
        }
 
        Boolean uploadFailed = entity.getUploadFailed();
        if (uploadFailed != null) {
            stmt.bindLong(5, uploadFailed ? 1L: 0L);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.bindLong(6, finished ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload through greenDAO's DatabaseStatement wrapper, so the
     * two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NetPhoneFileUpload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindLong(3, fileSize);
        }
 
        Long fileUploadedSize = entity.getFileUploadedSize();
        if (fileUploadedSize != null) {
            stmt.bindLong(4, fileUploadedSize);
        }
 
        Boolean uploadFailed = entity.getUploadFailed();
        if (uploadFailed != null) {
            stmt.bindLong(5, uploadFailed ? 1L: 0L);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.bindLong(6, finished ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of the entity's block; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetPhoneFileUpload readEntity(Cursor cursor, int offset) {
        // With offset 0, id is column 0 and filePath is column 6. A boolean column reads as true
        // for any nonzero value.
        NetPhoneFileUpload entity = new NetPhoneFileUpload(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // fileSize
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fileUploadedSize
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // uploadFailed
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // finished
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // filePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NetPhoneFileUpload entity, int offset) {
        // Refreshes an existing object in place; NULL columns overwrite its fields with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFileUploadedSize(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUploadFailed(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setFinished(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NetPhoneFileUpload entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so the object can be updated
        // or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetPhoneFileUpload entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NetPhoneFileUpload entity) {
        // The entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that the entity's fields can be written back through setters.
        return true;
    }
    
}
