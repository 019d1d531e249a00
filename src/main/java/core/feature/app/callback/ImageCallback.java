package core.feature.app.callback;

/**
 * What a SmartImageView tells of a tap on it.
 */
public interface ImageCallback {
}
