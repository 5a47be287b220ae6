// Replacement for the WebViewAllCapture library: draws a WebView's whole content, not just the
// part on screen, into a bitmap and saves it as a PNG file.
package lee.whdghks913.WebViewAllCapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebViewAllCapture {

    /**
     * Saves the content of webView as path + fileName (PNG). The content's height is the page
     * height the WebView reports, in pixels, or the view's own height if that is larger. Returns
     * whether the file was written.
     */
    public boolean onWebViewAllCapture(WebView webView, String path, String fileName) {
        int width = webView.getWidth();
        int contentHeight = Math.round(webView.getContentHeight()
                * webView.getResources().getDisplayMetrics().density);
        int height = Math.max(webView.getHeight(), contentHeight);
        if (width <= 0 || height <= 0) {
            return false;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);

        try (FileOutputStream out = new FileOutputStream(new File(path, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
