package c.c.a;

/**
 * Stand-in for the image loader's listener: gets the decoded picture on the main thread.
 */
public interface RequestListener<T> {
    void onResourceReady(T resource);
}
