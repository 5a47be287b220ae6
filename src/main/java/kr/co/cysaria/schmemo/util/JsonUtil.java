/*
 * Helpers that read org.json values without throwing, substituting empty strings or zero when a
 * key is missing or unreadable.
 */
package kr.co.cysaria.schmemo.util;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    static public JSONArray concatData(JSONArray a, JSONArray b){
        JSONArray concatArray = new JSONArray();

        try {
            for (int i = 0; i < a.length(); i++) {
                concatArray.put(a.get(i));
            }
            for (int i = 0; i < b.length(); i++) {
                concatArray.put(b.get(i));
            }
        }catch (Exception e){e.printStackTrace();}

        return concatArray;
    }

    static public HashMap<String, String> convertMap(JSONObject jobj) {
        HashMap<String, String> map = new HashMap<>();
        if (jobj != null) {
            Iterator<String> keys = jobj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value goes through getString, so numbers become text and JSON null becomes
                // empty.
                map.put(key, JsonUtil.getString(jobj,key));
            }
        }

        return map;
    }

    public static String getString(JSONObject jobj,String data){
        String value = "";
        try { value = jobj.getString(data) ;} catch (Exception e) {}
        // A missing key leaves the value empty, and the literal text null is also mapped to empty.
        try { if (value.equals("null")) value = "";} catch (Exception e) {}
        return CommonUtil.nvl(value);
    }

    public static int getInt(JSONObject jobj,String data){
        int value = 0;
        // A missing or non-numeric key gives 0.
        try { value = jobj.getInt(data) ;} catch (Exception e) {}
        return value;
    }
}
