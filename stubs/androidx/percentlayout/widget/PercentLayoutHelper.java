/*
 * Stand-in for androidx.percentlayout's PercentLayoutHelper: only the percent info that
 * PercentRelativeLayout applies.
 */
package androidx.percentlayout.widget;

public class PercentLayoutHelper {
    public static class PercentLayoutInfo {
        /**
         * Part of the parent's height, from 0 to 1; below 0 when not set.
         */
        public float heightPercent = -1f;
    }
}
