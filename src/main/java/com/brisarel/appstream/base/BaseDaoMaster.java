/*
 * Opens the app's greenDAO database through the generated development helper, passing constructor
 * arguments straight to it.
 */
package com.brisarel.appstream.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brisarel.appstream.greendaoPojo.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class BaseDaoMaster extends DaoMaster.DevOpenHelper {
    /**
     * Package-private, so only code in this package can open a database without a cursor factory.
     */
    BaseDaoMaster(Context context, String name) {
        super(context, name);
    }

    public BaseDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Upgrades are left entirely to DevOpenHelper's own behaviour.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
