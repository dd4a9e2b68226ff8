package org.jy.driving.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.talrator.img.ImageLoaderProxy;
import com.talrator.network.http.manager.HttpManager;

import org.jy.driving.util.amap.MyAmapUtil;
import org.jy.driving.util.sqlite.DBManager;
import org.lanlenex.driving.BuildConfig;

/**
 * The application: sets up the request layers, the image loader, the location client and the local
 * question bank once.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    /** The one toast the screens reuse. */
    public Toast mToast;
    private RequestQueue mRequestQueue;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /** The Volley queue of the base.ui screens. */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpManager.getInstance().init(this, BuildConfig.DEBUG);
        ImageLoaderProxy.init(this);
        MyAmapUtil.getInstance().init(this);
        mRequestQueue = Volley.newRequestQueue(this);
        DBManager.getInstance().init(this);
    }
}
