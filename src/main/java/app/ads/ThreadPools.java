/*
 * Holds the one executor that runs background loads and writes, and the extra key under which
 * CameraActivity returns a photo path.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    /**
     * Runs the background loads.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * The extra under which CameraActivity hands back the photo path.
     */
    public static final String configKeyT = "photo_path";
}
