/*
 * Lazily created singleton around a database handle kept in a static field: getInstance records
 * the first non-null Context, and the holder class builds the instance from it on first access.
 * Each operation checks the handle first and, when opening failed, returns a fallback instead of
 * touching it.
 */
package com.jd.jr.autodata.storage.dao;

import android.content.Context;

import h.k.a.a;
import h.k.a.b.b;
import h.k.a.b.d.d_2;
import qidian.sdk.analysis.core.event.log.Logger;

import java.util.Collection;
import java.util.List;

public class DaoManager<T> {
    public static a mLiteOrm;
    public static final String DB_NAME = "qidian_config.db";
    public static final int DB_VERSION = 1;
    public static Context mContext;
    public static DaoManager sInstance;

    public DaoManager(Context context){
        mContext = context;
        initDBConfig();
    }

    public static DaoManager getInstance(Context context){
        // Only the first non-null context is kept, and it must arrive before the holder is first
        // loaded; later contexts are ignored.
        if (mContext == null && context != null){
            mContext = context;
        }

        return SingletonHolder.instance;
    }

    public static class SingletonHolder{
        /**
         * Built once on first use; if mContext is still null at that point, null goes into the
         * config.
         */
        public static final DaoManager instance = new DaoManager(mContext);
    }

    private void initDBConfig(){
        b newConfig = new b(mContext, DB_NAME);
        newConfig.b = false;
        newConfig.d = 1;
        newConfig.e = null;
        try {
            mLiteOrm = a.a(newConfig);
        } catch (Exception e) {
            // A failure while opening leaves mLiteOrm null, which each method below treats as no
            // database.
            mLiteOrm = null;
        }
        Logger.d("======initDBConfig=======");
    }

    /**
     * 添加一条信息
     * @param addData
     */
    public void addData(T addData) {
        if (mLiteOrm != null)
            mLiteOrm.a(addData);
    }

    public int deleteAllData(Class queryClass){
        if (mLiteOrm != null){
           return mLiteOrm.b(queryClass);
        } else return 0;
    }

    public void deleteData(T deleteData){
        if (mLiteOrm != null)
            mLiteOrm.b(deleteData);
    }

    public static <T> List<T> getQueryByWhere(Class<T> cls, String field, String[] values) {
        List<T> list = null;
        if (mLiteOrm != null) {
            d_2<T> queryBuilder = new d_2<>(cls);
            // Builds a single "field=?" condition, e.g. field "viewPathId" gives "viewPathId=?"
            // with values as its arguments; without a handle the method returns null.
            queryBuilder.a(field + "=?", values);
            list = mLiteOrm.a(queryBuilder);
        }
        return list;
    }

    public List<T> qureyAllData(Class queryClass){
        if (mLiteOrm != null){
            return mLiteOrm.a(queryClass);
        } else return null;
    }

    public int saveDataSet(Collection<T> dataCollection){
        if (mLiteOrm != null){
            return mLiteOrm.a(dataCollection);
        } else return -1;
    }


}
