/*
 * Reads the status bar's height from the platform's resources once, when the manager is built, and
 * hands it out through a config object.
 */
package com.obbero.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The system bars' sizes, for screens that draw under the status bar.
 */
public class SystemBarTintManager {
    private final SystemBarConfig config;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity.getResources());
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(Resources res) {
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // When the platform defines no such dimension, getIdentifier returns 0 and the height
            // is reported as 0.
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
