package com.dravibex.gamelauncher.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * RussianUserDetector — Chiến lược 2 tầng:
 *
 *   Tầng 1 — [quickCheck]  : LOCAL only, không cần network.
 *   Tầng 2 — [detect]      : LOCAL trước → IP bổ sung sau, cập nhật callback khi có kết quả mới.
 *
 * ── Logic tính điểm ──────────────────────────────────────────────────────────
 *
 *  Tín hiệu         Điểm
 *  ──────────────────────
 *  SIM country      3
 *  Network country  3
 *  IP Geolocation   2
 *  TimeZone         1
 *  Locale           1
 *
 *  Threshold: score >= 3 → isRussia = true
 *
 * ── Cache ─────────────────────────────────────────────────────────────────────
 *  Kết quả được cache TTL 24 giờ. Reset bằng [clearCache].
 *
 * ── API sử dụng ──────────────────────────────────────────────────────────────
 *  Primary  : ip-api.com/json?fields=countryCode  (setting gamelauncher.ipApiPrimary)
 *  Fallback : ipinfo.io/json                       (setting gamelauncher.ipApiFallback)
 */
public class RussianUserDetector {

    private static final String TAG = "RussianUserDetector";

    // ── Threshold ────────────────────────────────────────────────────────────
    /** Điểm tổng tối thiểu để phân loại là người Nga */
    public static final int THRESHOLD = 3;

    // ── Điểm từng tín hiệu ───────────────────────────────────────────────────
    private static final int WEIGHT_SIM     = 3;
    /**
     * The maximum score is 3+3+2+1+1 = 10. SIM or network alone reaches THRESHOLD. IP (2) needs
     * either timezone or locale as well, for example 2+1 = 3.
     */
    private static final int WEIGHT_NETWORK = 3;
    private static final int WEIGHT_IP      = 2;
    private static final int WEIGHT_TZ      = 1;
    private static final int WEIGHT_LOCALE  = 1;

    // ── Cache ────────────────────────────────────────────────────────────────
    private static final String PREFS_NAME     = "ru_detector_cache";
    private static final String KEY_IS_RUSSIA  = "is_russia";
    private static final String KEY_SCORE      = "score";
    private static final String KEY_SOURCE     = "source";
    private static final String KEY_TIMESTAMP  = "timestamp_ms";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private static final long   CACHE_TTL_MS   = 24 * 60 * 60 * 1000L;

    // ── API endpoints ────────────────────────────────────────────────────────
    private static final String IP_API_PRIMARY  =
            "https://ip-api.com/json?fields=countryCode&lang=en";
    private static final String IP_API_FALLBACK = "https://ipinfo.io/json";
    private static final int CONNECT_TIMEOUT    = 5_000;
    private static final int READ_TIMEOUT       = 5_000;

    // ── Threading ────────────────────────────────────────────────────────────
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    // ── Callback ─────────────────────────────────────────────────────────────

    /**
     * @param isRussia  true nếu được xếp vào nhóm Nga
     * @param score     tổng điểm (0–10)
     * @param source    chuỗi mô tả cho biết kết quả đến từ đâu
     */
    public interface DetectionCallback {
        void onResult(boolean isRussia, int score, String source);
    }

    // ── PUBLIC API ───────────────────────────────────────────────────────────

    /**
     * Tầng 1 — Kiểm tra ngay lập tức, hoàn toàn SYNCHRONOUS.
     *
     * Luồng:
     *   1. Đọc cache → nếu hợp lệ, trả về ngay lập tức
     *   2. Chạy localScore() → trả về kết quả tạm thời
     *
     * Không có network call.
     */
    public static boolean quickCheck(Context context) {
        SharedPreferences prefs = prefs(context);

        // Bước 0 — Cache có hợp lệ không?
        if (isCacheValid(prefs)) {
            boolean cached = prefs.getBoolean(KEY_IS_RUSSIA, false);
            Log.d(TAG, "quickCheck [CACHE] → isRussia=" + cached);
            return cached;
        }

        // Bước 1 — Local score ngay lập tức
        int score = localScore(context);
        // This local result is never cached. Until detect() saves a result, every call recomputes
        // it.
        boolean isRussia = score >= THRESHOLD;
        Log.d(TAG, "quickCheck [LOCAL] score=" + score + " → isRussia=" + isRussia);
        return isRussia;
    }

    /**
     * Tầng 2 — Kiểm tra chính xác hơn, BACKGROUND, gọi callback lần 2 từ MAIN thread.
     *
     * Luồng:
     *   1. Đọc cache → nếu hợp lệ, gọi callback ngay và return
     *   2. localScore() → gọi callback ngay với kết quả quick
     *   3. Background thread: fetch IP → tính lại score đầy đủ → lưu cache
     *   4. Nếu kết quả IP khác kết quả quick → gọi callback lần 2 với kết quả mới
     *
     * @param context  dùng application context cho phần chạy nền
     * @param callback nhận kết quả (có thể gọi 1–2 lần)
     */
    public static void detect(Context context, DetectionCallback callback) {
        SharedPreferences prefs = prefs(context);

        // 1. Cache còn hạn → dùng ngay không cần mạng
        if (isCacheValid(prefs)) {
            boolean cached = prefs.getBoolean(KEY_IS_RUSSIA, false);
            // A cached entry without a score reads as 0.
            int     score  = prefs.getInt(KEY_SCORE, 0);
            Log.d(TAG, "detect [CACHE] → isRussia=" + cached + " score=" + score);
            if (callback != null) {
                callback.onResult(cached, score, "CACHE");
            }
            return;
        }

        // 2. Quick result qua localScore
        int quickScore = localScore(context);
        boolean quickResult = quickScore >= THRESHOLD;
        Log.d(TAG, "detect [LOCAL_QUICK] score=" + quickScore + " → isRussia=" + quickResult);
        // The first callback runs synchronously on the caller's thread.
        if (callback != null) {
            callback.onResult(quickResult, quickScore, "LOCAL_QUICK");
        }

        // 3. Background: fetch IP rồi tính lại
        Context appCtx = context.getApplicationContext();

        sExecutor.execute(() -> {
            // The IP signal can only add points. The final score is therefore never below the
            // quick score, and only a false-to-true change can occur, for example quick 1 plus IP
            // 2 = 3.
            int finalScore = quickScore; // bắt đầu từ quick score
            String ipCountry = fetchIpCountry();

            String source;
            if (ipCountry != null) {
                if ("RU".equalsIgnoreCase(ipCountry)) {
                    finalScore += WEIGHT_IP;
                }
                source = "IP";
            } else {
                // If both lookups fail, the local score is still cached for the full TTL. No new
                // network attempt is made until then, or until clearCache().
                source = "LOCAL_FALLBACK";
            }

            boolean finalResult = finalScore >= THRESHOLD;

            // Lưu cache
            saveCache(appCtx, finalResult, finalScore, source);
            Log.d(TAG, "detect [" + source + "] ipCountry=" + ipCountry
                    + " finalScore=" + finalScore + " → isRussia=" + finalResult);

            // Chỉ gọi callback lần 2 nếu kết quả khác kết quả quick
            if (finalResult != quickResult && callback != null) {
                // The lambda needs effectively final copies, because finalScore is reassigned
                // above.
                boolean fr = finalResult;
                int fs = finalScore;
                String src = source + "_UPDATED";
                // The second callback is delivered on the main thread.
                sMainHandler.post(() -> callback.onResult(fr, fs, src));
            }
        });
    }

    /**
     * Xóa cache — buộc kiểm tra lại ở lần gọi sau.
     */
    public static void clearCache(Context context) {
        // Clearing removes the timestamp, so it reads as 0 and the cache counts as expired.
        prefs(context).edit().clear().apply();
        Log.d(TAG, "Detection cache cleared.");
    }

    // ── LOCAL SCORING (không cần network) ────────────────────────────────────

    /**
     * Tính điểm bằng các tín hiệu local trên thiết bị.
     * Không có network call — hoàn toàn sync.
     */
    private static int localScore(Context context) {
        int score = 0;

        // ── Tín hiệu 1 (+3): SIM country ────────────────────────────────────
        try {
            // Each signal has its own try block, so a failure in one lookup loses only that
            // signal.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null
                    && "ru".equalsIgnoreCase(tm.getSimCountryIso())) {
                score += WEIGHT_SIM;
                Log.d(TAG, "  [+" + WEIGHT_SIM + "] SIM country = RU");
            }
        } catch (Exception e) {
            Log.w(TAG, "SIM country check failed: " + e.getMessage());
        }

        // ── Tín hiệu 2 (+3): Network country (mạng đang kết nối) ─────────────
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null
                    && "ru".equalsIgnoreCase(tm.getNetworkCountryIso())) {
                score += WEIGHT_NETWORK;
                Log.d(TAG, "  [+" + WEIGHT_NETWORK + "] Network country = RU");
            }
        } catch (Exception e) {
            Log.w(TAG, "Network country check failed: " + e.getMessage());
        }

        // ── Tín hiệu 3 (+1): TimeZone ────────────────────────────────────────
        if (isRussianTimezone()) {
            score += WEIGHT_TZ;
            Log.d(TAG, "  [+" + WEIGHT_TZ + "] Timezone = " + TimeZone.getDefault().getID());
        }

        // ── Tín hiệu 4 (+1): Locale ─────────────────────────────────────────
        if (isRussianLocale()) {
            score += WEIGHT_LOCALE;
            Log.d(TAG, "  [+" + WEIGHT_LOCALE + "] Locale = " + Locale.getDefault());
        }

        return score;
    }

    private static boolean isRussianTimezone() {
        String tz = TimeZone.getDefault().getID();
        // Các múi giờ thuộc lãnh thổ Nga
        return tz.equals("Europe/Kaliningrad")
                || tz.equals("Europe/Moscow")
                || tz.equals("Europe/Kirov")
                || tz.equals("Europe/Volgograd")
                || tz.equals("Europe/Astrakhan")
                || tz.equals("Europe/Samara")
                || tz.equals("Europe/Saratov")
                || tz.equals("Europe/Ulyanovsk")
                || tz.equals("Asia/Yekaterinburg")
                || tz.equals("Asia/Omsk")
                || tz.equals("Asia/Barnaul")
                || tz.equals("Asia/Novosibirsk")
                || tz.equals("Asia/Novokuznetsk")
                || tz.equals("Asia/Tomsk")
                || tz.equals("Asia/Krasnoyarsk")
                || tz.equals("Asia/Irkutsk")
                || tz.equals("Asia/Chita")
                || tz.equals("Asia/Yakutsk")
                || tz.equals("Asia/Khandyga")
                || tz.equals("Asia/Vladivostok")
                || tz.equals("Asia/Ust-Nera")
                || tz.equals("Asia/Magadan")
                || tz.equals("Asia/Sakhalin")
                || tz.equals("Asia/Srednekolymsk")
                || tz.equals("Asia/Kamchatka")
                || tz.equals("Asia/Anadyr");
    }

    private static boolean isRussianLocale() {
        Locale locale = Locale.getDefault();
        // Either field is enough: "ru_UA" and "en_RU" both match. After AppLanguageManager.wrap()
        // has run, this reflects the app's chosen language.
        return "ru".equals(locale.getLanguage()) || "RU".equals(locale.getCountry());
    }

    // ── IP GEOLOCATION (chỉ gọi từ background thread) ────────────────────────

    /**
     * Trả về country code (VD: "RU", "VN", "US"), hoặc null nếu thất bại.
     */
    private static String fetchIpCountry() {
        // Fallback order: the primary service first, then ipinfo.io only if the first returns
        // null. This means up to two requests, each with 5 s connect and 5 s read timeouts.
        String result = fetchFromIpApi();
        if (result != null) return result;

        Log.w(TAG, "ip-api.com failed → trying ipinfo.io fallback");
        return fetchFromIpInfo();
    }

    private static String fetchFromIpApi() {
        try {
            HttpURLConnection conn = openConnection(System.getProperty("gamelauncher.ipApiPrimary", IP_API_PRIMARY));
            // Any status other than 200 returns null.
            if (conn.getResponseCode() == 200) {
                JSONObject json = new JSONObject(readBody(conn));
                conn.disconnect();
                String cc = json.optString("countryCode", null);
                Log.d(TAG, "ip-api.com → countryCode=" + cc);
                // An empty code counts as failure, so the fallback is tried.
                return (cc != null && !cc.isEmpty()) ? cc : null;
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.w(TAG, "ip-api.com error: " + e.getMessage());
        }
        return null;
    }

    private static String fetchFromIpInfo() {
        try {
            HttpURLConnection conn = openConnection(System.getProperty("gamelauncher.ipApiFallback", IP_API_FALLBACK));
            conn.setRequestProperty("Accept", "application/json");
            if (conn.getResponseCode() == 200) {
                JSONObject json = new JSONObject(readBody(conn));
                conn.disconnect();
                String country = json.optString("country", null);
                Log.d(TAG, "ipinfo.io → country=" + country);
                // An empty or missing "country" gives null, and the final score then stays local.
                return (country != null && !country.isEmpty()) ? country : null;
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.w(TAG, "ipinfo.io error: " + e.getMessage());
        }
        return null;
    }

    // ── NETWORK HELPERS ───────────────────────────────────────────────────────

    private static HttpURLConnection openConnection(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("User-Agent", "Android");
        return conn;
    }

    private static String readBody(HttpURLConnection conn) throws Exception {
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(conn.getInputStream()));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) sb.append(line);
        reader.close();
        return sb.toString();
    }

    // ── CACHE HELPERS ─────────────────────────────────────────────────────────

    private static boolean isCacheValid(SharedPreferences prefs) {
        // A missing timestamp reads as 0, so the elapsed time is far above the TTL and the cache
        // is invalid. A negative difference, which happens if the clock moves backwards, counts as
        // valid.
        long ts = prefs.getLong(KEY_TIMESTAMP, 0L);
        return (System.currentTimeMillis() - ts) < CACHE_TTL_MS;
    }

    private static void saveCache(Context context, boolean isRussia, int score, String source) {
        prefs(context).edit()
                .putBoolean(KEY_IS_RUSSIA, isRussia)
                .putInt(KEY_SCORE, score)
                .putString(KEY_SOURCE, source)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply();
        Log.d(TAG, "Cache saved: isRussia=" + isRussia + " score=" + score
                + " source=" + source);
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives every caller the same preferences file.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
