package com.brisarel.appstream.greendaoPojo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import i.a.a.a_2;
import i.a.a.g_2;
import i.a.a.i.c_2;

/** 
 * DAO for table "NET_PHONE_FILE_UPLOAD".
*/
public class NetPhoneFileUploadDao extends a_2<NetPhoneFileUpload, Long> {

    public static final String TABLENAME = "NET_PHONE_FILE_UPLOAD";

    /**
     * Properties of entity NetPhoneFileUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable. The bind index is ordinal + 1 and the
         * cursor column is offset + ordinal, so all three must change together.
         */
        public final static g_2 Id = new g_2(0, Long.class, "id", true, "_id");
        public final static g_2 FileName = new g_2(1, String.class, "fileName", false, "FILE_NAME");
        public final static g_2 FileSize = new g_2(2, Long.class, "fileSize", false, "FILE_SIZE");
        public final static g_2 FileUploadedSize = new g_2(3, Long.class, "fileUploadedSize", false, "FILE_UPLOADED_SIZE");
        public final static g_2 UploadFailed = new g_2(4, Boolean.class, "uploadFailed", false, "UPLOAD_FAILED");
        public final static g_2 Finished = new g_2(5, Boolean.class, "finished", false, "FINISHED");
        public final static g_2 FilePath = new g_2(6, String.class, "filePath", false, "FILE_PATH");
    }


    public NetPhoneFileUploadDao(i.a.a.k.a_2 config) {
        super(config);
    }
    
    public NetPhoneFileUploadDao(i.a.a.k.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(i.a.a.i.a_2 db, boolean ifNotExists) {
        // One prefix guards both the table and the FILE_NAME index. The index is not unique, so
        // the same file name can appear in many rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.d("CREATE TABLE " + constraint + "\"NET_PHONE_FILE_UPLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_SIZE\" INTEGER," + // 2: fileSize
                "\"FILE_UPLOADED_SIZE\" INTEGER," + // 3: fileUploadedSize
                "\"UPLOAD_FAILED\" INTEGER," + // 4: uploadFailed
                "\"FINISHED\" INTEGER," + // 5: finished
                "\"FILE_PATH\" TEXT);"); // 6: filePath
        // Add Indexes
        db.d("CREATE INDEX " + constraint + "IDX_NET_PHONE_FILE_UPLOAD_FILE_NAME" +
                " ON \"NET_PHONE_FILE_UPLOAD\"" +
                " (\"FILE_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(i.a.a.i.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NET_PHONE_FILE_UPLOAD\"";
        db.d(sql);
    }

    /**
     * clearBindings runs first because the statement is reused, and a skipped null field would
     * otherwise keep the previous entity's value instead of becoming NULL. An unbound id lets
     * AUTOINCREMENT pick the key.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NetPhoneFileUpload entity) {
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
 
        // FILE_UPLOADED_SIZE is stored independently of FILE_SIZE, and nothing here keeps it at or
        // below FILE_SIZE.
        Long fileUploadedSize = entity.getFileUploadedSize();
        if (fileUploadedSize != null) {
            stmt.bindLong(4, fileUploadedSize);
        }
 
        Boolean uploadFailed = entity.getUploadFailed();
        if (uploadFailed != null) {
            // True is stored as 1, false as 0 and null as NULL.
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
     * Uses the same indexes and null rules as the overload above, so keep the two in step.
     */
    @Override
    protected final void bindValues(c_2 stmt, NetPhoneFileUpload entity) {
        stmt.e();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.d(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.c(2, fileName);
        }
 
        Long fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.d(3, fileSize);
        }
 
        Long fileUploadedSize = entity.getFileUploadedSize();
        if (fileUploadedSize != null) {
            stmt.d(4, fileUploadedSize);
        }
 
        Boolean uploadFailed = entity.getUploadFailed();
        if (uploadFailed != null) {
            stmt.d(5, uploadFailed ? 1L: 0L);
        }
 
        Boolean finished = entity.getFinished();
        if (finished != null) {
            stmt.d(6, finished ? 1L: 0L);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.c(7, filePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NetPhoneFileUpload readEntity(Cursor cursor, int offset) {
        // Every column may be NULL and is read back as null. The flags treat any nonzero stored
        // value as true.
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
        // _id is an INTEGER PRIMARY KEY and therefore the SQLite rowid, so the insert's rowId
        // becomes the entity id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NetPhoneFileUpload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NetPhoneFileUpload entity) {
        // Unlike getKey, this throws on a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
