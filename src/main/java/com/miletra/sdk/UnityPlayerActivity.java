/*
 * Builds mUnityPlayer right after the base onCreate, so subclasses can use it once their own
 * super.onCreate call returns.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Creates the Unity player view; GameActivity places it in its layout.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
    }
}
