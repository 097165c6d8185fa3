/*
 * Subclasses give the build's platform name, which reaches Unity as channelPlatform.
 */
package com.miletra.sdk;

/**
 * What differs between the platform builds; set once by GameAppProxy.create.
 */
public abstract class PlatformDiff {
    public static PlatformDiff I;

    public abstract String platformName();
}
