/*
 * Opens AldReview as its own screen on top of the already started game and taps its views by
 * resource name. Each test checks what the screen shows and what each button leaves behind:
 * whether it closes, what a.a.a.e.j.a returns for ald_review_submit, and whether the in-app review
 * flow was logged.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.thirdsdk.AldReview;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The rating screen AldReview, opened over the running game as review (113) opens it.
 */
public class RatingScreenTest extends GameTestBase {

    private AldReview open() {
        return Robolectric.buildActivity(AldReview.class).setup().get();
    }

    private static void click(AldReview screen, String id) {
        // Idles after the tap, so anything the click posts has run before the asserts.
        screen.findViewById(a.a.a.e.g.a(screen, "id", id)).performClick();
        idle();
    }

    @Test
    public void theScreenShowsTheAppsNameAndIcon() {
        AldReview screen = open();
        assertEquals("Zenravo", ((TextView) screen.findViewById(a.a.a.e.g.a(screen, "id", "ald_review_appname"))).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(a.a.a.e.g.a(screen, "id", "ald_review_icon"))).getDrawable());
        // Checks the tips text by its ending only.
        assertTrue(((TextView) screen.findViewById(a.a.a.e.g.a(screen, "id", "ald_review_tips"))).getText().toString().endsWith("info. Learn more"));
    }

    @Test
    public void oneToThreeStarsAndSubmitCloseWithoutTheInAppReview() {
        AldReview screen = open();
        // After three stars and submit, the screen closes, a.a.a.e.j.a(screen,
        // "ald_review_submit") returns true, and no review flow is logged.
        click(screen, "ald_review_star3");
        click(screen, "ald_review_submit");
        assertTrue(screen.isFinishing());
        assertTrue(a.a.a.e.j.a(screen, "ald_review_submit"));
        assertFalse(logged("ReviewManager", "review flow shown"));
    }

    @Test
    public void fourOrFiveStarsAndSubmitStartTheInAppReviewAndClose() {
        AldReview screen = open();
        // Tapping two stars and then four shows that the last tap counts. Four is enough to start
        // the in-app flow, which is logged as shown over AldReview.
        click(screen, "ald_review_star2");
        click(screen, "ald_review_star4");
        click(screen, "ald_review_submit");
        assertTrue(screen.isFinishing());
        assertTrue(logged("ReviewManager", "review flow shown over AldReview"));
    }

    @Test
    public void cancelClosesWithoutMarkingTheReviewSubmitted() {
        AldReview screen = open();
        click(screen, "ald_review_star5");
        // Cancel closes even after five stars, but ald_review_submit stays false and no review
        // flow runs.
        click(screen, "ald_review_cancel");
        assertTrue(screen.isFinishing());
        assertFalse(a.a.a.e.j.a(screen, "ald_review_submit"));
        assertFalse(logged("ReviewManager", "review flow shown"));
    }
}
