/*
 * Stand-in for the Play Store's in-app review, which needs the Play Store app: the ticket for one review flow.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
