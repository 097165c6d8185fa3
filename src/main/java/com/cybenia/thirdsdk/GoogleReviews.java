/*
 * Wraps the Play in-app review API behind one shared instance. init builds the ReviewManager and
 * prefetches a ReviewInfo. launchReviewFlow spends the cached ReviewInfo, or, when none is cached,
 * requests one and launches from that request's callback. init must run before launchReviewFlow,
 * because both paths use manager.
 */
package com.cybenia.thirdsdk;

import android.app.Activity;

import com.cybenia.common.util.futils.Logger;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Play in-app review. init asks for a ReviewInfo ahead of time; launchReviewFlow uses it, asking
 * for one first when there is none.
 */
public class GoogleReviews {
    private static GoogleReviews instance;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;

    public static GoogleReviews getInstance() {
        if (instance == null) {
            instance = new GoogleReviews();
        }
        return instance;
    }

    public void init(Activity activity) {
        manager = ReviewManagerFactory.create(activity);
        requestReviewInfo(null);
    }

    /**
     * A null launchWith only caches the result, while a non-null one launches as soon as the
     * result arrives. A failed request leaves reviewInfo as it was and launches nothing.
     */
    private void requestReviewInfo(Activity launchWith) {
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
                if (launchWith != null) {
                    launchReviewFlow(launchWith);
                }
            }
        });
    }

    public void launchReviewFlow(Activity activity) {
        if (reviewInfo == null) {
            requestReviewInfo(activity);
            return;
        }
        // A ReviewInfo serves one flow only.
        ReviewInfo info = reviewInfo;
        reviewInfo = null;
        manager.launchReviewFlow(activity, info).addOnCompleteListener(task -> Logger.d("review flow ended: " + task.isSuccessful()));
    }
}
