package app.data;

import app.ads.AdConstants;
import app.data.parser.JsonParser;

import app.util.AppUtils;

import org.json.JSONObject;

/**
 * Flat record for one JSON object. parse and toJson use the same AdConstants keys, so a record
 * written by toJson parses back field for field.
 */
public class ItemRecord extends JsonParser {

    public String category;
    public String url;
    public String source;
    public String date;
    public String title;
    public int position;
    public String note;
    public String author;
    public String cover;

    @Override
    public Object parse(String data) {
        ItemRecord entity = null;
        try {
            if (AppUtils.isValid(data)) {
                final JSONObject json = new JSONObject(data);
                entity = new ItemRecord();
                entity.setTitle(json.optString(AdConstants.KEY_TITLE));
                entity.position = json.optInt(AdConstants.KEY_POSITION);
                entity.setNote(json.optString(AdConstants.KEY_NOTE));
                entity.author = json.optString(AdConstants.KEY_AUTHOR);
                entity.cover = json.optString(AdConstants.KEY_COVER);
                entity.source = json.optString(AdConstants.KEY_SOURCE);
                entity.date = json.optString(AdConstants.KEY_DATE);
                entity.category = json.optString(AdConstants.KEY_CATEGORY);
                entity.url = json.optString(AdConstants.KEY_URL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null only if a put throws. Null fields are left out of the object, because
     * JSONObject.put with a null value removes the key.
     */
    public JSONObject toJson() {
        try {
            final JSONObject json = new JSONObject();
            json.put(AdConstants.KEY_TITLE, title);
			json.put(AdConstants.KEY_POSITION, position);
			json.put(AdConstants.KEY_NOTE, note);
			json.put(AdConstants.KEY_AUTHOR, author);
            json.put(AdConstants.KEY_COVER, cover);
            json.put(AdConstants.KEY_SOURCE, source);
            json.put(AdConstants.KEY_DATE, date);
            json.put(AdConstants.KEY_CATEGORY, category);
            json.put(AdConstants.KEY_URL, url);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
