/*
 * A WebChromeClient subclass that adds nothing; every callback keeps the platform default.
 */
package app.web;

import android.webkit.WebChromeClient;

public class WebViewBase extends WebChromeClient {
}
