/*
 * Stand-in for the image loader's listener: gets the decoded picture on the main thread.
 */
package c.c.a;

public interface RequestListener<T> {
    void onResourceReady(T resource);
}
