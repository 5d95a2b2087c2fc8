/*
 * Parses a JSON reply into a code and a data string. Empty input gives null, and unparseable JSON
 * gives a response that keeps code -2 and null data.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse
{
	public int code = -2;

	public String data;

	public static ApiResponse parse( String json )
	{
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		ApiResponse response = new ApiResponse();
		try {
			JSONObject jSONObject = new JSONObject(json);
			response.code = jSONObject.optInt("code", -2);
			response.data = jSONObject.optString("data", "");
		} catch (JSONException ignored) {
		}
		return response;
	}

	public int getCode()
	{
		return code;
	}

	public String getData()
	{
		return data;
	}
}
