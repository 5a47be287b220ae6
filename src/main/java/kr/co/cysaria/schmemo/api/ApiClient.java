/*
 * Sends one multipart form POST to a fixed address and returns the reply parsed as JSON. The
 * constructors only store the address and the optional text and file maps; connect builds the
 * body, runs the call synchronously on the shared HttpConnection client, and returns null on any
 * failure instead of throwing.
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

public class ApiClient {

    /**
     * The shared client's interceptor makes up to three attempts, retrying on both exceptions and
     * non-2xx replies, with a 3 second connect timeout and 4 second read and write timeouts.
     */
    private HttpConnection httpConn = HttpConnection.getInstance();
    private String url;
    private HashMap<String,String> req_param;
    private HashMap<String,File> file_param;

    public ApiClient(String url) {
        this.url = url;
    }

    public ApiClient(String url, HashMap<String,String> req_param) {
        this.url = url;
        this.req_param = req_param;
    }

    public ApiClient(String url, HashMap<String,String> req_param,HashMap<String,File> file_param) {
        this.url = url;
        this.req_param = req_param;
        this.file_param = file_param;
    }

    public JSONObject connect() {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // Every request carries device=100 first; a "device" key in req_param adds a second part
        // rather than replacing this one.
        builder.addFormDataPart("device", "100");
        if(req_param!=null){
            // Text parts follow HashMap iteration order, which is unspecified.
            for(String key : req_param.keySet()) {
                builder.addFormDataPart(key,req_param.get(key));
            }
        }
        if(file_param!=null) {
            // The TreeMap sends file parts in key order, so keys "img2" and "img1" go out as img1
            // then img2.
            Map<String,File> fileMap = new TreeMap<String,File>(file_param);
            Iterator<String> iteratorKey = fileMap.keySet().iterator();
            while(iteratorKey.hasNext()) {
                String key = iteratorKey.next();
                File file = fileMap.get(key);
                // A null file still sends its key as an empty part with an empty file name, while
                // a File that does not exist is skipped with no part at all.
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
            // execute blocks until a reply or a final failure arrives, so connect has to run off
            // the UI thread.
            response = httpConn.client.newCall(request).execute();

            // A non-2xx reply, an empty body and unparseable JSON all return null, just like an
            // exception, so callers cannot tell these cases apart.
            if (response != null && response.isSuccessful()) {
                String contenxt = response.body().string().toString();
                if(!CommonUtil.nvl(contenxt).equals("")) jsonData = new JSONObject(contenxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing here frees the connection on every path, including non-2xx replies whose body
        // was never read.
        if(response != null) response.close();
        return jsonData;
    }
}
