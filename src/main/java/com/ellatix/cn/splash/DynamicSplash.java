/*
 * Covers the first activity created after construction with a full-screen, non-cancelable dialog.
 * The dialog's background is the cached picture in the app's files directory, or the bundled
 * splash drawable when none exists. downloadSplash refreshes that cache in the background, so a
 * new picture shows only for a later instance, and hide dismisses the dialog.
 */
package com.ellatix.cn.splash;

import android.app.*;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.ellatix.cn.R;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.concurrent.ForkJoinPool;

/** 动态启动图: a splash picture that changes without a new release. */
public class DynamicSplash implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance, set in MainApplication.onCreate and replaced by the splash test.
     */
    public static DynamicSplash mDynamicSplash;

    private final String url;
    private final File file;
    private Dialog dialog;

    public DynamicSplash(Application application, String url) {
        this.url = url;
        this.file = new File(application.getFilesDir(), "splash");
        application.registerActivityLifecycleCallbacks(this);
    }

    public void downloadSplash(Activity activity) {
        ForkJoinPool.commonPool().execute(() -> {
            // If the request fails, as on a 404, copying never starts and the cached picture
            // stays; any failure is only logged.
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                Log.w("DynamicSplash", "download failed", e);
            }
        });
    }

    public void hide(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The field is never cleared, so only the first created activity gets a dialog, even after
        // hide.
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.getWindow().setBackgroundDrawable(file.exists() ? Drawable.createFromPath(file.getPath())
                    : activity.getDrawable(R.drawable.splash));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
