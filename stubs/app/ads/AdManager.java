/*
 * Stand-in for the ad service, which is not rebuilt: init takes its arguments and starts nothing.
 */
package app.ads;

import android.app.Application;

public class AdManager {
    public static void init(Application application, String appKey, Class<?> launchActivity, String appId, int... layoutIds) {
    }
}
