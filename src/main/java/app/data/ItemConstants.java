package app.data;

import app.ads.AdConstants;

/**
 * Aliases for the label and value keys defined in AdConstants.
 */
public interface ItemConstants {
    String labelKey = AdConstants.KEY_LABEL;
    String valueKey = AdConstants.KEY_VALUE;
}
