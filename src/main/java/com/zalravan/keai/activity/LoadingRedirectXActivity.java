/*
 * Subclass of LoadingRedirectActivity that adds no behaviour of its own.
 */
package com.zalravan.keai.activity;

public class LoadingRedirectXActivity extends LoadingRedirectActivity {
}
