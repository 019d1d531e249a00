/*
 * A WebViewClient subclass that adds nothing; every callback keeps the platform default.
 */
package app.web;

import android.webkit.WebViewClient;

public class WebViewClientBase extends WebViewClient {
}
