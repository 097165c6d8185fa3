/*
 * One eagerly created instance, I, keeps the activity and container handed to init. Both stay null
 * until init runs.
 */
package com.miletra.sdk.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Keeps the container that web pages are shown in, above the Unity view.
 */
public class WebViewUtil {
    public static WebViewUtil I = new WebViewUtil();
    private Activity activity;
    private RelativeLayout webContainer;

    public void init(Activity activity, RelativeLayout webContainer) {
        this.activity = activity;
        this.webContainer = webContainer;
    }
}
