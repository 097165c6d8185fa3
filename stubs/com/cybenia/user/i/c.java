/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: what its Facebook plug-in does.
 */
package com.cybenia.user.i;

import android.app.Activity;
import android.app.Application;

public interface c {
    void applicationOnCreate(Application application);

    void fansHome(Activity activity, Object object, e callBack);

    void share(Activity activity, Object object, String tags, e callBack);
}
