/*
 * Platform proxy that passes each lifecycle, result and permission callback to the MySdkMgr
 * singleton after the base proxy handles it, so the SDK sees the same events as the game activity.
 * The back key is taken over to start the SDK's exit flow.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

public class GTGameMain extends GameActivityProxy {

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        MySdkMgr.I.OnCreate(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        MySdkMgr.I.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MySdkMgr.I.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MySdkMgr.I.onPause();
    }



    @Override
    public void onStop() {
        super.onStop();
        MySdkMgr.I.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MySdkMgr.I.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
     // Super is not called here, so only the SDK manager receives the activity result.
     MySdkMgr.I.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MySdkMgr.I.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Returning true tells GameActivity the key was consumed, so default back handling is
      // skipped and MySdkMgr's onExit callback decides whether the activity finishes.
      if (keyCode == KeyEvent.KEYCODE_BACK){
          MySdkMgr.manger.exit(GTGameMain.I.activity);
          return true;
      }
        return super.onKeyDown(keyCode, event);
    }
}
