/*
 * Stand-in for the Play Store's in-app review, which needs the Play Store app: a launched flow is logged under the
 * tag "ReviewManager" and ends at once.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        // Always succeeds; the Play Store request can fail.
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow shown over " + activity.getClass().getSimpleName());
        return Task.forResult(null);
    }
}
