package app.webview.task;

import support.ads.AdSupport;

import android.text.TextUtils;

import app.ads.AdConstants;

import com.aod.libs.ms.weight.SWebView;

/**
 * UA注入线程
 */
public class UserAgentInjector implements Runnable {

    public final SWebView webView;

    public UserAgentInjector(final SWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            final String ua = AdSupport.getConfig().userAgent;
            // With no configured user agent, the web view keeps its current one.
            if (TextUtils.isEmpty(ua)) {
                return;
            }
            // The prefix is prepended, e.g. PREFIX + configured value.
            webView.setUserAgent(AdConstants.USER_AGENT_PREFIX + ua);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
