/* Stand-in for the vivo ad SDK (not served by any registry here): only what this app calls. */
package com.vivo.mobilead.model;

/** The app's answers to what the ad SDK may read from the device. */
public abstract class VCustomController {
    public abstract boolean isCanPersonalRecommend();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanUseImsi();
}
