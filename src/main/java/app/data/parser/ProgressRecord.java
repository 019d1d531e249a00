package app.data.parser;

import app.ads.AdConstants;

import app.util.AppUtils;

import org.json.JSONObject;

/**
 * Reading state for one book, filled from a JSON string by parse.
 */
public class ProgressRecord extends JsonParser<ProgressRecord> {

	public long startTime;
	public long endTime;
	public long lastReadTime;
	public int fontSize;
	public long updateTime;
	public String bookmark;
	public int pageCount;
    public int currentPage;
	public long readDuration;        // 阅读时长
	public int brightness;           // 屏幕亮度
	public int theme;
	public int orientation;          // 屏幕方向
	public String encoding;          // 文本编码
	public String language;          // 语言

    @Override
    public ProgressRecord parse(String data) {
        try {
            if (AppUtils.isValid(data)) {
                final JSONObject json = new JSONObject(data);
                final ProgressRecord entity = new ProgressRecord();
                entity.startTime = json.optLong(AdConstants.KEY_START_TIME);//阅读开始
				entity.endTime = json.optLong(AdConstants.KEY_END_TIME);//阅读结束
                entity.pageCount = json.optInt(AdConstants.KEY_PAGE_COUNT);//总页数
                // currentPage is read from the shared position key, not from a page-specific key.
                entity.currentPage = json.optInt(AdConstants.KEY_POSITION);
                entity.lastReadTime = json.optLong(AdConstants.KEY_LAST_READ_TIME);//最后阅读
                entity.fontSize = json.optInt(AdConstants.KEY_FONT_SIZE);//文字大小
                entity.updateTime = json.optLong(AdConstants.KEY_UPDATE_TIME);//更新时间
                entity.theme = json.optInt(AdConstants.KEY_THEME);//主题风格
                entity.bookmark = json.optString(AdConstants.KEY_BOOKMARK);//书签
                entity.readDuration = json.optLong(AdConstants.KEY_READ_DURATION);//时长
                entity.brightness = json.optInt(AdConstants.KEY_BRIGHTNESS);//亮度
                entity.orientation = json.optInt(AdConstants.KEY_ORIENTATION);//方向
                entity.encoding = json.optString(AdConstants.KEY_ENCODING);//编码
                entity.language = json.optString(AdConstants.KEY_LANGUAGE);//语言
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
