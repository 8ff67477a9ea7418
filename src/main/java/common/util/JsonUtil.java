/*
 * Converts JSON array text of objects into a list with one HashMap per object, in array order.
 * Nested arrays and objects stay as org.json values, and JSON null becomes Java null.
 */
package common.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数组转列表：每个对象一个Map，嵌套数组保持为JSONArray，JSON null转为null
 */
public class JsonUtil {

	/**
	 * Throws JSONException when the text is not a JSON array.
	 */
	public static List<Map<String, Object>> jsonArray2List(String json) throws JSONException {
		return jsonArray2List(new JSONArray(json));
	}

	public static List<Map<String, Object>> jsonArray2List(JSONArray array) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			// Any element that is not an object throws, and the whole conversion fails.
			JSONObject object = array.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = object.get(key);
				// Turning JSONObject.NULL into null lets callers test with == null. HashMap does
				// not keep the key order.
				map.put(key, JSONObject.NULL.equals(value) ? null : value);
			}
			list.add(map);
		}
		return list;
	}
}
