/*
 * Plain state holder. sdkInitState starts at NONE, and each manager owns one mutable args map.
 */
package com.miletra.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * State shared by the platform SDK managers.
 */
public class PlatformSdkMgr {
    public enum SdkInitState {
        NONE, LOADING, SUCCEED, FAILED
    }

    public SdkInitState sdkInitState = SdkInitState.NONE;
    /**
     * Arguments of the next message to Unity.
     */
    public Map<String, Object> args = new HashMap<>();
}
