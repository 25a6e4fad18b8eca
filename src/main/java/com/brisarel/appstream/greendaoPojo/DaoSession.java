/*
 * Holds one DAO per table for a single session. Each DAO is built on its own copy of the master's
 * config, so identity caches are not shared between sessions, and clear empties both caches.
 */
package com.brisarel.appstream.greendaoPojo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig netPhoneFileDownloadDaoConfig;
    private final DaoConfig netPhoneFileUploadDaoConfig;

    private final NetPhoneFileDownloadDao netPhoneFileDownloadDao;
    private final NetPhoneFileUploadDao netPhoneFileUploadDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the master's config map and
        // from other sessions. The DAO class must have been registered on DaoMaster, or this
        // lookup yields null.
        netPhoneFileDownloadDaoConfig = daoConfigMap.get(NetPhoneFileDownloadDao.class).clone();
        netPhoneFileDownloadDaoConfig.initIdentityScope(type);

        netPhoneFileUploadDaoConfig = daoConfigMap.get(NetPhoneFileUploadDao.class).clone();
        netPhoneFileUploadDaoConfig.initIdentityScope(type);

        netPhoneFileDownloadDao = new NetPhoneFileDownloadDao(netPhoneFileDownloadDaoConfig, this);
        netPhoneFileUploadDao = new NetPhoneFileUploadDao(netPhoneFileUploadDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic insert, load and delete
        // calls can find it.
        registerDao(NetPhoneFileDownload.class, netPhoneFileDownloadDao);
        registerDao(NetPhoneFileUpload.class, netPhoneFileUploadDao);
    }
    
    public void clear() {
        netPhoneFileDownloadDaoConfig.clearIdentityScope();
        netPhoneFileUploadDaoConfig.clearIdentityScope();
    }

    public NetPhoneFileDownloadDao getNetPhoneFileDownloadDao() {
        return netPhoneFileDownloadDao;
    }

    public NetPhoneFileUploadDao getNetPhoneFileUploadDao() {
        return netPhoneFileUploadDao;
    }

}
