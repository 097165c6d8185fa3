/*
 * Stand-in for the Play Store's in-app review, which needs the Play Store app: makes the review manager.
 */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        // Context is unused here.
        return new ReviewManager();
    }
}
