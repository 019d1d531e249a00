/*
 * Stand-in for the ad service's settings: no user agent is configured.
 */
package support.ads;

public class AdSupport {
    public static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        public String userAgent;
    }
}
