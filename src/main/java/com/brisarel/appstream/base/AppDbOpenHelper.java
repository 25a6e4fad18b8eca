/*
 * Opens the app's greenDAO database through the generated development helper; its upgrade hook
 * only delegates, so the parent's upgrade behaviour applies unchanged.
 */
package com.brisarel.appstream.base;

import android.content.Context;

import com.brisarel.appstream.greendaoPojo.DaoMaster;

/**
 * 应用数据库的打开帮助类
 */
public class AppDbOpenHelper extends DaoMaster.DevOpenHelper {

    AppDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
