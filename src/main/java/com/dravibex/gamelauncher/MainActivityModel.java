/*
 * Holds one process-wide object shared by activities and fragments: the app being launched, the
 * current screen, the ad lists and the installed-app lists. It extends java.util.Observable, and
 * setCurrentActivity, setLaunchingApp and notifyModel mark it changed and notify every registered
 * observer. The three installed-app lists are final and refilled in place, while the ad-list
 * setters swap in the caller's list.
 */
package com.dravibex.gamelauncher;

import android.app.Activity;
import android.content.Context;
import android.widget.NumberPicker;

import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;
import com.dravibex.gamelauncher.model.SharedPreference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

/**
 * Tạo lớp Singleton để chuyển qua lại giữa các Activity
 */

public class MainActivityModel extends Observable {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static MainActivityModel instance = new MainActivityModel();
    public Activity currentActivity;
    public CustomApplicationInfo launchingApp;
    private MainActivityModel(){
    }
    public static MainActivityModel getInstance(){return instance;}

    public NumberPicker np_years;
    //Show quảng cáo màn hình chờ
    public boolean show_interstitial_splash = true;
    //Số lần show quảng cáo màn hình chờ khi cài
    public int num_show_interstitial_splash = 1;
    //Danh sách quảng cáo
    public List<AppItem> listMoreApp = new ArrayList<>();
    public List<AppItem> listFeatureApp = new ArrayList<>();
    FeatureBanner featureBanner = new FeatureBanner();
    public List<String> listPubPopular = new ArrayList<>();
    public SharedPreference sharedPreference = new SharedPreference();

    /**
     * Replaces the helper from the field initialiser with one built on the given context.
     */
    public void initPACore(Context context)
    {
        sharedPreference = new SharedPreference(context);
    }

    int versionCode = 1;
    //Danh sách tất cả app
    public final List<CustomApplicationInfo> listAllApp = new LinkedList<>();

    //Danh sách app chọn Game Boost
    public final List<CustomApplicationInfo> listAppPickedTemp = new LinkedList<>();

    //Danh sách app chọn Game Boost
    public final List<CustomApplicationInfo> listGameBoost = new LinkedList<>();
    public int navigationBarSize = 0;
    public int statusBarSize = 0;

    /**
     * This setter and the three after it store the caller's object itself. Later changes to it
     * show here, and code still holding the previous list does not see the new one.
     */
    public void setListMoreApp(List<AppItem> listMoreApp) {
        this.listMoreApp = listMoreApp;
    }

    public void setListFeatureApp(List<AppItem> listFeatureApp) {
        this.listFeatureApp = listFeatureApp;
    }

    public void setFeatureBanner(FeatureBanner featureBanner) {
        this.featureBanner = featureBanner;
    }

    public void setListPubPopular(List<String> listPubPopular) {
        this.listPubPopular = listPubPopular;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Clears and refills in place, so anyone holding listAllApp sees the new contents. Null
     * entries are skipped, e.g. [a, null, b] leaves [a, b]. A null list throws on list.size().
     */
    public void setListAllApp(List<CustomApplicationInfo> list) {
        if(!listAllApp.isEmpty())
            this.listAllApp.clear();
        for(int i=0;i<list.size();i++)
        {
            if(list.get(i) != null)
            {
                listAllApp.add(list.get(i));
            }
        }
    }

    /**
     * Unlike the other two list setters, this one copies null entries as they are.
     */
    public void setListAppPickedTemp(List<CustomApplicationInfo> list) {
        if(!listAppPickedTemp.isEmpty())
            this.listAppPickedTemp.clear();
        listAppPickedTemp.addAll(list);
    }

    public void setListGameBoost(List<CustomApplicationInfo> list) {
        if(!listGameBoost.isEmpty())
            this.listGameBoost.clear();
        for(int i=0;i<list.size();i++)
        {
            if(list.get(i) != null)
            {
                listGameBoost.add(list.get(i));
            }
        }
    }

    /**
     * setChanged must come first: Observable only calls observers when the changed flag is set,
     * and notifyObservers clears it again.
     */
    public void notifyModel()
    {
        setChanged();
        notifyObservers();
    }

    public void setCurrentActivity(Activity activity)
    {
        this.currentActivity = activity;
        setChanged();
        notifyObservers();
    }
    public void setLaunchingApp(CustomApplicationInfo app)
    {
        this.launchingApp = app;
        setChanged();
        notifyObservers();
    }
}
