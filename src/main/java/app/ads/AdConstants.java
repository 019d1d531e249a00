/*
 * Names the JSON keys that the data records read and write, shared so that parsers and tests
 * agree, plus two extra names and a user-agent prefix.
 */
package app.ads;

/**
 * JSON keys of the data records, and the extras and prefix of the ad web view.
 */
public interface AdConstants {
    /**
     * RecordsTest checks with assertSame that ItemConstants hands out these exact label and value
     * strings, so changing one changes both.
     */
    String KEY_LABEL = "label";
    String KEY_VALUE = "value";
    String KEY_TITLE = "title";
    String KEY_POSITION = "position";
    String KEY_NOTE = "note";
    String KEY_AUTHOR = "author";
    String KEY_COVER = "cover";
    String KEY_SOURCE = "source";
    String KEY_DATE = "date";
    String KEY_CATEGORY = "category";
    String KEY_URL = "url";
    String KEY_START_TIME = "start_time";
    String KEY_END_TIME = "end_time";
    String KEY_PAGE_COUNT = "page_count";
    String KEY_LAST_READ_TIME = "last_read_time";
    String KEY_FONT_SIZE = "font_size";
    String KEY_UPDATE_TIME = "update_time";
    String KEY_THEME = "theme";
    String KEY_BOOKMARK = "bookmark";
    /**
     * ProgressRecord holds this value as a long: the test stores 5000000000, which is past the int
     * range.
     */
    String KEY_READ_DURATION = "read_duration";
    String KEY_BRIGHTNESS = "brightness";
    String KEY_ORIENTATION = "orientation";
    String KEY_ENCODING = "encoding";
    String KEY_LANGUAGE = "language";
    String KEY_CODE = "code";
    String KEY_DETAIL = "detail";
    String KEY_MESSAGE = "message";
    String EXTRA_BITMAP = "bitmap";
    String EXTRA_INTENT = "intent";
    String USER_AGENT_PREFIX = "collage/";
}
