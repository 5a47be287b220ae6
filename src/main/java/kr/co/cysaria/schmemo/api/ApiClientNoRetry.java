/*
 * Builds and sends the same multipart form POST as ApiClient, part for part, and returns the reply
 * as a JSONObject or null. It differs only in the client: calls go through the
 * HttpConnectionNoRetry singleton, so timeouts and any repeat attempts are whatever that client is
 * configured with. The constructors only store the address and maps, and connect does all the work
 * synchronously.
 */
package kr.co.cysaria.schmemo.api;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import kr.co.cysaria.schmemo.util.CommonUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiClientNoRetry {

    /**
     * A single shared client instance, so every ApiClientNoRetry reuses the same connection setup.
     */
    private HttpConnectionNoRetry httpConn = HttpConnectionNoRetry.getInstance();
    private String url;
    private HashMap<String,String> req_param;
    private HashMap<String,File> file_param;

    public ApiClientNoRetry(String url) {
        this.url = url;
    }

    public ApiClientNoRetry(String url, HashMap<String,String> req_param) {
        this.url = url;
        this.req_param = req_param;
    }

    public ApiClientNoRetry(String url, HashMap<String,String> req_param, HashMap<String,File> file_param) {
        this.url = url;
        this.req_param = req_param;
        this.file_param = file_param;
    }

    public JSONObject connect() {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // A "device" entry in req_param is sent as an extra part next to this fixed device=100,
        // not in its place.
        builder.addFormDataPart("device", "100");
        if(req_param!=null){
            for(String key : req_param.keySet()) {
                builder.addFormDataPart(key,req_param.get(key));
            }
        }
        if(file_param!=null) {
            // File parts are copied into a TreeMap so they go out sorted by key, while text parts
            // keep unspecified HashMap order.
            Map<String,File> fileMap = new TreeMap<String,File>(file_param);
            Iterator<String> iteratorKey = fileMap.keySet().iterator();
            while(iteratorKey.hasNext()) {
                String key = iteratorKey.next();
                File file = fileMap.get(key);
                // A null file sends an empty part under its key, while a missing file on disk is
                // silently left out.
                if (file == null) {
                    builder.addFormDataPart(key, "", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[0]));
                } else {
                    if (file.exists()) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart(key, file.getName(),requestFile);
                    }
                }
            }
        }
        RequestBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        JSONObject jsonData = null;
        Response response = null;
        try {
            // Blocks the calling thread until the reply or failure, so callers must invoke connect
            // from a background thread.
            response = httpConn.client.newCall(request).execute();

            if (response != null && response.isSuccessful()) {
                String contenxt = response.body().string().toString();
                // Only a 2xx reply with a non-empty body is parsed; a parse error lands in the
                // catch and leaves the result null.
                if(!CommonUtil.nvl(contenxt).equals("")) jsonData = new JSONObject(contenxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closed on every path, so a non-2xx reply whose body was never read does not hold its
        // connection.
        if(response != null) response.close();
        return jsonData;
    }
}
