package app.data.parser;

import app.ads.AdConstants;

import app.util.AppUtils;

import org.json.JSONObject;

public class ResponseStatus extends JsonParser<ResponseStatus> {

    public int code;

	public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public ResponseStatus parse(String data) {
        try {
            if (AppUtils.isValid(data)) {
                final JSONObject json = new JSONObject(data);
                final ResponseStatus entity = new ResponseStatus();
                // -1 marks a missing or non-numeric code, which keeps it apart from a real 0.
                entity.code = json.optInt(AdConstants.KEY_CODE, -1);
                json.optString(AdConstants.KEY_DETAIL);
                entity.message = json.optString(AdConstants.KEY_MESSAGE);
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
