/*
 * Keeps a Java-side copy of the editor's html in mContents and a queue of script calls.
 * loadEditorUri lowers isReady, so every later command is queued. The page's ready() callback,
 * posted to the main thread, replays the queue in order and then tells the load listener. Each
 * public command builds one script string and passes free text through q, which turns any
 * characters into a JavaScript string literal. Requests for the editor's own files are answered
 * from app storage by the WebView client instead of the network.
 */
package kr.co.cysaria.schmemo.richeditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.util.CommonInfo;
import kr.co.cysaria.schmemo.util.CommonUtil;

/**
 * The memo editor: a WebView showing editor.html (or editor_v1.html for old memos) from the files
 * RichEditorSetting copied to files/editor, served as https://appassets.androidplatform.net/editor/.
 *
 * Java to page: each call runs one RE.* function of rich_editor.js. Calls made before the page has
 * loaded are kept and run, in order, once it has.
 *
 * Page to Java: the page calls the JavaScript interface "RichEditorBridge":
 * ready() when loaded, change(html) after each edit, style(...) when the cursor moves, and
 * event(name, v1, v2, v3) for taps, which are sent on as local broadcasts
 * (check, link, image, map, select, selectClear, lineOver).
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnTextStyleListener {
        void onTextStyle(String color, String bgColor, int fontSize, boolean isBold, boolean isUnderline, boolean isStrikethrough);
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    static final String BRIDGE_NAME = "RichEditorBridge";

    /**
     * Main-thread handler. Bridge posts every page callback through it, so fields, listeners and
     * broadcasts are handled on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Script calls made while isReady is false, kept in call order.
     */
    private final ArrayList<String> mPendingJs = new ArrayList<>();
    private boolean isReady = false;
    /** The html last set from Java or last reported by the page. */
    private String mContents = "";

    private OnTextChangeListener mTextChangeListener;
    private OnTextStyleListener mTextStyleListener;
    private AfterInitialLoadListener mLoadListener;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new EditorWebViewClient());
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Serves the editor files from files/ and keeps the page from navigating away. */
    private class EditorWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String path = uri.getPath();
            // Only files under the editor folder on the app asset host, plus /favicon.ico, are
            // served from files/. Any other request falls through to the WebView's default
            // handling.
            if (RichEditorSetting.DEFAULT_DOMAIN.equals(uri.getHost()) && path != null
                    && (path.startsWith("/" + RichEditorSetting.DEFAULT_ASSET_DIR + "/") || path.equals("/favicon.ico"))) {
                // substring(1) drops the leading slash, so the request path is resolved relative
                // to files/, as in /editor/editor.html mapping to files/editor/editor.html.
                File file = new File(getContext().getFilesDir(), path.substring(1));
                if (file.isFile()) {
                    try {
                        String editorDir = new File(getContext().getFilesDir(), RichEditorSetting.DEFAULT_ASSET_DIR).getCanonicalPath();
                        // Canonical paths resolve any ".." segments, so a file is served only when
                        // it really lies inside the editor folder. Anything that resolves
                        // elsewhere falls through to the default handler.
                        if (path.equals("/favicon.ico") || file.getCanonicalPath().startsWith(editorDir + File.separator)) {
                            return new WebResourceResponse(getMimeType(file.getName()), "UTF-8", new FileInputStream(file));
                        }
                    } catch (Exception e) {}
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Links are reported by the page (br_link_event); the editor page itself never changes.
            return true;
        }
    }

    private static String getMimeType(String name) {
        // Takes the text after the last dot, lower-cased: "Logo.PNG" gives image/png. A name
        // without a dot uses the whole name and gets the default type.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "html": return "text/html";
            case "js": return "text/javascript";
            case "css": return "text/css";
            case "png": return "image/png";
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "ico": return "image/x-icon";
            case "ttf": return "font/ttf";
            case "otf": return "font/otf";
            default: return "application/octet-stream";
        }
    }

    /** What the page reports. The WebView calls these on its own thread; each is handed to the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void ready() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isReady = true;
                    // The queue is copied and cleared before it is replayed, in the order the
                    // calls were made.
                    ArrayList<String> pending = new ArrayList<>(mPendingJs);
                    mPendingJs.clear();
                    for (String js : pending) {
                        evaluateJavascript(js, null);
                    }
                    if (mLoadListener != null) mLoadListener.onAfterInitialLoad(true);
                }
            });
        }

        @JavascriptInterface
        public void change(final String html) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mContents = CommonUtil.nvl(html);
                    // The listener receives the same string that getHtml returns from then on.
                    if (mTextChangeListener != null) mTextChangeListener.onTextChange(mContents);
                }
            });
        }

        @JavascriptInterface
        public void style(final String color, final String bgColor, final int fontSize,
                          final boolean isBold, final boolean isUnderline, final boolean isStrikethrough) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mTextStyleListener != null) {
                        mTextStyleListener.onTextStyle(color, bgColor, fontSize, isBold, isUnderline, isStrikethrough);
                    }
                }
            });
        }

        @JavascriptInterface
        public void event(final String name, final String v1, final String v2, final String v3) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    if ("check".equals(name)) {
                        intent = new Intent(CommonInfo.BR_CHECK_EVENT);
                    } else if ("link".equals(name)) {
                        intent = new Intent(CommonInfo.BR_LINK_EVENT);
                        intent.putExtra("url", v1);
                    } else if ("image".equals(name)) {
                        intent = new Intent(CommonInfo.BR_SHOW_IMAGE);
                        intent.putExtra("id", v1);
                        intent.putExtra("url", v2);
                    } else if ("map".equals(name)) {
                        intent = new Intent(CommonInfo.BR_ADDRESS_MAP_TOUCH);
                        intent.putExtra("address", v1);
                        intent.putExtra("lat", v2);
                        intent.putExtra("lon", v3);
                    } else if ("select".equals(name)) {
                        intent = new Intent(CommonInfo.BR_SECTION_CHECK);
                        intent.putExtra("text", v1);
                    } else if ("selectClear".equals(name)) {
                        intent = new Intent(CommonInfo.BR_SECTION_CLEAR_EVENT);
                    } else if ("lineOver".equals(name)) {
                        intent = new Intent(CommonInfo.BR_SECTION_LINE_OVER);
                    } else {
                        // Names not listed above are dropped without a broadcast.
                        return;
                    }
                    // LocalBroadcastManager delivers only to receivers registered in this app's
                    // process.
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                }
            });
        }
    }

    /** Runs js in the page, or keeps it until the page reports that it has loaded. */
    private void exec(String js) {
        // isReady is set only by the page's ready() and lowered again by loadEditorUri.
        if (isReady) {
            evaluateJavascript(js, null);
        } else {
            mPendingJs.add(js);
        }
    }

    private static String q(String s) {
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters, so the result is a valid JavaScript string literal.
        return JSONObject.quote(CommonUtil.nvl(s));
    }

    /** #RRGGBBAA, which the page's CSS reads with the alpha kept. */
    private static String colorHex(int color) {
        // The unsigned shift keeps alpha within 0 to 255 before the mask. Example: 0x80FF0000
        // becomes "#FF000080".
        return String.format("#%06X%02X", color & 0xFFFFFF, (color >>> 24) & 0xFF);
    }

    public void loadEditorUri(boolean isOldMemo) {
        // Lowering isReady first makes every command queue until the new page calls ready(), so
        // nothing runs against a page that is half loaded.
        isReady = false;
        loadUrl(RichEditorSetting.DEFAULT_URL + (isOldMemo ? "/editor_v1.html" : "/editor.html"));
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnTextStyleListener(OnTextStyleListener listener) {
        mTextStyleListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setHtml(String contents) {
        // mContents changes at once, so getHtml returns the new html even before the page has
        // loaded and run the queued call.
        mContents = CommonUtil.nvl(contents);
        exec("RE.setHtml(" + q(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    /** The editor's input as last known; the page reports it after every edit. */
    public String getEditInput() {
        return mContents;
    }

    public void memoLog() {
        Log.d("myLog", "-memo-->" + mContents);
    }

    public void loadCSS(String cssFile) {
        exec("RE.loadCSS(" + q(cssFile) + ");");
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize(" + px + ");");
    }

    public void setEditorFontColor(int color) {
        exec("RE.setBaseTextColor('" + colorHex(color) + "');");
    }

    public void setEditorBackgroundColor(int color) {
        exec("RE.setBaseBackgroundColor('" + colorHex(color) + "');");
    }

    public void setIconType(int iconType) {
        exec("RE.setIconType(" + iconType + ");");
    }

    public void setInputEnabled(boolean enabled) {
        exec("RE.setInputEnabled(" + enabled + ");");
    }

    public void setInitBaseStyles(int editIdx, int fontSize, String color) {
        // editIdx and fontSize are inserted as numbers, and only color is quoted.
        exec("RE.setInitBaseStyles(" + editIdx + "," + fontSize + "," + q(color) + ");");
    }

    public void ensureStyledSpanAtCursor(int fontSize) {
        exec("RE.ensureStyledSpanAtCursor(" + fontSize + ");");
    }

    public void editRequestFocus() {
        // Focuses only the WebView. focusEditor also moves focus into the page.
        requestFocus();
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    public void focusLastLine() {
        exec("RE.focusLastLine();");
    }

    public void clearFocusEditor() {
        exec("RE.blurFocus();");
    }

    public void selectionClear() {
        exec("RE.selectionClear();");
    }

    /** Asks the page to report its content now (through change). */
    public void saveEnterCheck() {
        exec("RE.saveEnterCheck();");
    }

    public void setEnterKey(int enterKey) {
        exec("RE.setEnterKey(" + enterKey + ");");
    }

    public void setOutdent() {
        exec("RE.cmd('outdent');");
    }

    public void setIndent() {
        exec("RE.cmd('indent');");
    }

    public void setAlignLeft() {
        exec("RE.cmd('justifyLeft');");
    }

    public void setAlignCenter() {
        exec("RE.cmd('justifyCenter');");
    }

    public void setAlignRight() {
        exec("RE.cmd('justifyRight');");
    }

    public void removeFormat() {
        exec("RE.cmd('removeFormat');");
    }

    // The selection text is what the page last reported (br_section_check); the page keeps the
    // matching range itself, so it is not sent back.
    public void setSelectionBold(String selection) {
        exec("RE.cmd('bold');");
    }

    public void setBaseBold() {
        exec("RE.cmd('bold');");
    }

    public void setSelectionUnderLine(String selection) {
        exec("RE.cmd('underline');");
    }

    public void setBaseUnderLine() {
        exec("RE.cmd('underline');");
    }

    public void setSelectionStrikeThrough(String selection) {
        exec("RE.cmd('strikeThrough');");
    }

    public void setBaseStrikeThrough() {
        exec("RE.cmd('strikeThrough');");
    }

    public void setSelectionHeading(String selection, int heading) {
        // heading becomes the block tag, so 2 sends formatBlock 'H2'.
        exec("RE.cmd('formatBlock','H" + heading + "');");
    }

    public void setSelectionColor(String selection, String color) {
        exec("RE.cmd('foreColor'," + q(color) + ");");
    }

    public void setBaseColor(String color) {
        exec("RE.cmd('foreColor'," + q(color) + ");");
    }

    public void setSelectionTextBackgroundColor(String selection, String color) {
        exec("RE.cmd('hiliteColor'," + q(color) + ");");
    }

    public void setBaseTextBackgroundColor(String color) {
        exec("RE.cmd('hiliteColor'," + q(color) + ");");
    }

    public void setSelectionFontSize(String selection, int fontSize) {
        exec("RE.setFontSize(" + fontSize + ");");
    }

    public void setBaseEditFontSize(int fontSize) {
        exec("RE.setFontSize(" + fontSize + ");");
    }

    public void setAllFontSizeUp() {
        // Sends a step of +1 for every font size in the page. setAllFontSizeDown sends -1.
        exec("RE.changeAllFontSize(1);");
    }

    public void setAllFontSizeDown() {
        exec("RE.changeAllFontSize(-1);");
    }

    /** A local file (file://...) is copied into the web photo folder and inserted by its URL. */
    public void insertImage(String url, String alt, String width, String align) {
        String src = CommonUtil.nvl(url);
        if (src.startsWith("file://")) {
            // Other URLs, such as http ones, are inserted unchanged.
            src = RichEditorSetting.copyLocalToWebPath(getContext(), src);
        }
        exec("RE.insertImage(" + q(src) + "," + q(alt) + "," + q(width) + "," + q(align) + ");");
    }

    public void insertLink(String href, String title) {
        exec("RE.insertLink(" + q(href) + "," + q(title) + ");");
    }

    // The callers escape single quotes in the text (it\'s) for a single-quoted script string.
    public void setCheckBoxInfo(String text, int last) {
        exec("RE.setCheckBoxInfo('" + CommonUtil.nvl(text) + "'," + last + ");");
    }

    public void setAddress(String iconUrl, String location, String latitude, String longitude) {
        exec("RE.setAddress('" + CommonUtil.nvl(iconUrl) + "','" + CommonUtil.nvl(location) + "','"
                + CommonUtil.nvl(latitude) + "','" + CommonUtil.nvl(longitude) + "');");
    }
}
