// Stands in for the ad SDK's AppManage: no ad ever loads.
package com.pesonal.adsdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows no ads: the interstitial call just runs its callback at once, and the banner and native
 * calls do nothing.
 */
public class AppManage {
    public static final String ADMOB_N1 = "", ADMOB_B1 = "";
    public static final int app_mainClickCntSwAd = 0;
    private static final AppManage INSTANCE = new AppManage();
    public InterstitialAd interstitial1;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        return INSTANCE;
    }

    public void show_INTERSTIAL(MyCallback callback, int clickCount) {
        callback.callbackCall();
    }

    public void show_BANNER(ViewGroup container, TextView noSpace, String id, String fallback) {
    }

    public void show_NATIVE(ViewGroup container, TextView noSpace, String id, String fallback) {
    }
}
