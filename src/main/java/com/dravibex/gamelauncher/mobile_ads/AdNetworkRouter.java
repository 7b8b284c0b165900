package com.dravibex.gamelauncher.mobile_ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dravibex.gamelauncher.MyApplication;
import com.dravibex.gamelauncher.entities.AppOpenAdManager;
import com.dravibex.gamelauncher.entities.RussianUserDetector;

import java.util.concurrent.Callable;

/**
 * AdNetworkRouter — единая точка управления рекламой в приложении.
 *
 * Роутер сам:
 *  1. Определяет тип ad network (AdMob vs Яндекс) через RussianUserDetector.
 *  2. Делегирует App Open, Interstitial и Native рекламу нужному SDK.
 *  3. Предоставляет единый API для всех типов показа.
 *
 * Порядок инициализации:
 *  init(application, callback)
 *    → RussianUserDetector.detect(cb)
 *        → cb(isYandex)
 *            → выбор network
 *            → if (changed) callback.onNetworkSelected()
 */
public class AdNetworkRouter {

    private static final String TAG                = "AdNetworkRouter";
    private static final boolean DEBUG_FORCE_YANDEX = false;


    // ══════════════════════════════════════════════════════════════════════
    // Публичный интерфейс уведомления о выборе ad network
    // ══════════════════════════════════════════════════════════════════════

    public interface InitCallback {
        /**
         * Вызывается при первом выборе ad network и при каждой его смене.
         *
         * Роутер к этому моменту уже знает isYandex() и готов отдать нужный SDK.
         *
         * Повторный вызов (network не изменился) — НЕ происходит.
         */
        void onNetworkSelected(Application application, Callable callable);
    }


    // ══════════════════════════════════════════════════════════════════════
    // Определение ad network
    // ══════════════════════════════════════════════════════════════════════

    public enum AdNetwork {ADMOB, YANDEX}


    // ══════════════════════════════════════════════════════════════════════
    // Singleton
    // ══════════════════════════════════════════════════════════════════════

    private static AdNetworkRouter sInstance;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static AdNetworkRouter getInstance() {
        if (sInstance == null) sInstance = new AdNetworkRouter();
        return sInstance;
    }

    private AdNetworkRouter() {}


    // ══════════════════════════════════════════════════════════════════════
    // Состояние
    // ══════════════════════════════════════════════════════════════════════

    private AdNetwork              mCurrentNetwork  = AdNetwork.ADMOB; // по умолчанию
    /**
     * Stays false until the detector first reports, so isInitialized() tells the ADMOB default
     * apart from a detected ADMOB.
     */
    private boolean                mInitialized     = false;
    private Application            mApplication;

    // ══════════════════════════════════════════════════════════════════════
    // Инициализация
    // ══════════════════════════════════════════════════════════════════════

    /**
     * После определения network:
     *  - Если это первый выбор или network отличается от предыдущего → callback.onNetworkSelected()
     */
    public void init(Application application,
                     InitCallback callback) {

        // Stored before detection so that the callback and the AdMob App Open lookup can reach it;
        // a later init call replaces it.
        this.mApplication = application;

        // ── Определяем тип ad network ────────────────────────────────────
        RussianUserDetector.detect(application, (isYandex, score, source) -> {

            AdNetwork network = isYandex ? AdNetwork.YANDEX : AdNetwork.ADMOB;
            // The first report always counts as a change, even when it picks ADMOB, which equals
            // the default. Later reports count only if the network differs.
            boolean   changed = (mCurrentNetwork != network) || !mInitialized;

            // State is updated before notifying, so the callback already sees the new isYandex()
            // and getNetwork().
            mCurrentNetwork = network;
            mInitialized    = true;

            Log.d(TAG, "Ad network → " + network
                    + "  (source=" + source + ", score=" + score + ", changed=" + changed + ")");

            // ── Уведомляем только при изменении network ──────────────────
            if (changed && callback != null) {
                // Passes the stored application and always a null Callable.
                callback.onNetworkSelected(mApplication, null);
            }
        });
    }


    // ══════════════════════════════════════════════════════════════════════
    // Геттеры
    // ══════════════════════════════════════════════════════════════════════

    public boolean isYandex() {
        return mCurrentNetwork == AdNetwork.YANDEX;
    }

    public boolean isAdMob() {
        return mCurrentNetwork == AdNetwork.ADMOB;
    }

    public AdNetwork getNetwork() {
        return mCurrentNetwork;
    }

    public boolean isInitialized() {
        return mInitialized;
    }


    // ══════════════════════════════════════════════════════════════════════
    // App Open Ad — делегация
    // ══════════════════════════════════════════════════════════════════════

    public void loadAppOpenAd(Context context) {
        // Before the detector reports, mCurrentNetwork is ADMOB, so every delegating method routes
        // to AdMob until then.
        if (isYandex()) {
            YandexAdManager.getInstance().loadAppOpenAd(context);
        } else {
            // The manager is null when init has not run or the application is not a MyApplication.
            // The load is then skipped without notice.
            AppOpenAdManager mgr = getAdmobAppOpenManager();
            if (mgr != null) mgr.loadAd(context);
        }
    }

    /**
     * Показывает App Open рекламу, если она загружена,
     * через менеджер выбранной сети.
     */
    public void showAppOpenAdIfAvailable(Activity activity) {
        if (isYandex()) {
            YandexAdManager.getInstance().showAppOpenAdIfAvailable(activity);
        } else {
            AppOpenAdManager mgr = getAdmobAppOpenManager();
            if (mgr != null) mgr.showAdIfAvailable(activity);
        }
    }

    /** true — объявление App Open доступно для показа */
    public boolean isAppOpenAdAvailable() {
        if (isYandex()) {
            return YandexAdManager.getInstance().isAppOpenAdAvailable();
        } else {
            AppOpenAdManager mgr = getAdmobAppOpenManager();
            // Reports false rather than failing when no AdMob manager can be reached.
            return mgr != null && mgr.isAdAvailable();
        }
    }

    /** true — App Open реклама прямо сейчас отображается на экране */
    public boolean isShowingAd() {
        if (isYandex()) {
            // Reads the manager's field directly, so the value is whatever that manager last set.
            return YandexAdManager.getInstance().isShowingAd;
        } else {
            AppOpenAdManager mgr = getAdmobAppOpenManager();
            return mgr != null && mgr.isShowingAd;
        }
    }


    // ══════════════════════════════════════════════════════════════════════
    // Interstitial — делегация
    // ══════════════════════════════════════════════════════════════════════

    public void showInterstitialAd(Activity activity,
                                   AdmobHelp.AdCloseListener listener) {
        if (isYandex()) {
            YandexAdManager.getInstance().showInterstitialAd(activity, listener);
        } else {
            // The AdMob branch does not receive the activity.
            AdmobHelp.getInstance().showInterstitialAd(listener);
        }
    }

    public void showInterstitialAdBoost(Activity activity,
                                        AdmobHelp.AdCloseListener listener) {
        if (isYandex()) {
            YandexAdManager.getInstance().showInterstitialAdBoost(activity, listener);
        } else {
            // Unlike showInterstitialAd, the AdMob boost variant does receive the activity.
            AdmobHelp.getInstance().showInterstitialAdBoost(activity, listener);
        }
    }

    public void loadInterstitialAdBoost(Context context) {
        if (isYandex()) {
            YandexAdManager.getInstance().loadInterstitialBoost(context);
        } else {
            AdmobHelp.getInstance().loadInterstitialAdBoost(context);
        }
    }


    // ══════════════════════════════════════════════════════════════════════
    // Native Ads — делегация
    // ══════════════════════════════════════════════════════════════════════

    public void loadNativeAds(Activity activity,
                              AdmobHelp.NativeAdType type,
                              AdmobHelp.NativeAdsListenerCustom listener) {
        if (isYandex()) {
            YandexAdManager.getInstance().loadNativeAds(activity, type, listener);
        } else {
            AdmobHelp.getInstance().loadNativeAds(activity, type, listener);
        }
    }

    public void showNativeAds(Activity activity,
                              LinearLayout container,
                              AdmobHelp.NativeAdType type
    ) {
        if (isYandex()) {
            YandexAdManager.getInstance().showNativeAds(activity, container, type);
        } else {
            AdmobHelp.getInstance().showNativeAds(activity, container, type);
        }
    }
    public NativeAd getNativeAd(
            AdmobHelp.NativeAdType type) {
        // The return type is the AdMob NativeAd, so while Yandex is selected this always returns
        // null.
        if (isAdMob()) {
            return AdmobHelp.getInstance().getNativeAds(type);
        }
        return null;
    }

    // ══════════════════════════════════════════════════════════════════════
    // Вспомогательные методы
    // ══════════════════════════════════════════════════════════════════════

    /**
     * Получаем AdMob AppOpenAdManager из Application — используется для
     * AdMob-ветки методов загрузки/показа App Open.
     */
    private AppOpenAdManager getAdmobAppOpenManager() {
        // A failed cast to MyApplication is swallowed and yields null. A null mApplication casts
        // without error and is caught by the null check.
        try {
            MyApplication app =
                    (MyApplication) mApplication;
            if (app != null) return app.appOpenAdManager;
        } catch (Exception ignored) {}
        return null;
    }
}
