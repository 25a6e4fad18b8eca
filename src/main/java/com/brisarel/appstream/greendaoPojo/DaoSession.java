package com.brisarel.appstream.greendaoPojo;

import i.a.a.c_2;
import i.a.a.j.d_2;
import i.a.a.k.a_2;

import java.util.Map;

/**
 * Holds one DAO per entity for a single session.
 */
public class DaoSession extends c_2 {

    private final a_2 netPhoneFileDownloadDaoConfig;
    private final a_2 netPhoneFileUploadDaoConfig;

    private final NetPhoneFileDownloadDao netPhoneFileDownloadDao;
    private final NetPhoneFileUploadDao netPhoneFileUploadDao;

    public DaoSession(i.a.a.i.a_2 db, d_2 type, Map<Class<? extends i.a.a.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // If a class has no entry in the map, get returns null and this constructor throws
        // NullPointerException.
        netPhoneFileDownloadDaoConfig = daoConfigMap.get(NetPhoneFileDownloadDao.class).clone();
        netPhoneFileDownloadDaoConfig.h(type);

        netPhoneFileUploadDaoConfig = daoConfigMap.get(NetPhoneFileUploadDao.class).clone();
        netPhoneFileUploadDaoConfig.h(type);

        netPhoneFileDownloadDao = new NetPhoneFileDownloadDao(netPhoneFileDownloadDaoConfig, this);
        netPhoneFileUploadDao = new NetPhoneFileUploadDao(netPhoneFileUploadDaoConfig, this);

        // Keyed by the entity class, so each entity maps to exactly one DAO.
        registerDao(NetPhoneFileDownload.class, netPhoneFileDownloadDao);
        registerDao(NetPhoneFileUpload.class, netPhoneFileUploadDao);
    }
    
    public void clear() {
        netPhoneFileDownloadDaoConfig.d();
        netPhoneFileUploadDaoConfig.d();
    }

    public NetPhoneFileDownloadDao getNetPhoneFileDownloadDao() {
        return netPhoneFileDownloadDao;
    }

    public NetPhoneFileUploadDao getNetPhoneFileUploadDao() {
        return netPhoneFileUploadDao;
    }

}
