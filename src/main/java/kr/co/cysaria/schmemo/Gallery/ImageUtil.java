package kr.co.cysaria.schmemo.Gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers for photos: decoding with a size cap, resizing, cropping, rotating and writing
 * JPEG or PNG files. The Save* methods read a picture (a file path or a content Uri), shrink it so
 * its longer side is at most maxSize, turn it by orientation degrees and write it to dir/name;
 * a failure is printed and leaves no file.
 */
public class ImageUtil {
    private static final int JPEG_QUALITY = 90;

    /** Power-of-two sample size keeping the longer side at maxSize or more. */
    private static int sampleSize(int width, int height, int maxSize) {
        int sample = 1;
        while (maxSize > 0 && Math.max(width, height) / (sample * 2) >= maxSize) sample *= 2;
        return sample;
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        if (bitmap == null || maxSize <= 0) return bitmap;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) return bitmap;
        float ratio = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Decodes the file with its longer side at most maxSize; null if it cannot be read. */
    public static Bitmap getBitmapImage(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
        options.inJustDecodeBounds = false;
        return scaleDown(BitmapFactory.decodeFile(path, options), maxSize);
    }

    private static Bitmap getBitmapImage(Context context, Uri uri, int maxSize) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSize);
        options.inJustDecodeBounds = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            return scaleDown(BitmapFactory.decodeStream(in, null, options), maxSize);
        }
    }

    /** Writes the bitmap to dir/name, making dir if needed; returns the width written, or 0. */
    private static int writeBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) {
        if (bitmap == null) return 0;
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(format, JPEG_QUALITY, out);
            return bitmap.getWidth();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static int save(Context context, Uri uri, String path, String dir, String name, int orientation,
                            int maxSize, Bitmap.CompressFormat format) {
        try {
            Bitmap bitmap = uri != null ? getBitmapImage(context, uri, maxSize) : getBitmapImage(path, maxSize);
            return writeBitmap(rotate(bitmap, orientation), dir, name, format);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void SaveBitmapToFileCacheRotate(Context context, Uri uri, String dir, String name, int orientation, int maxSize) {
        save(context, uri, null, dir, name, orientation, maxSize, Bitmap.CompressFormat.JPEG);
    }

    public static void SaveBitmapToFileCacheRotate(String path, String dir, String name, int orientation, int maxSize) {
        save(null, null, path, dir, name, orientation, maxSize, Bitmap.CompressFormat.JPEG);
    }

    public static void SaveBitmapToFileCacheRotate_PNG(Context context, Uri uri, String dir, String name, int orientation, int maxSize) {
        save(context, uri, null, dir, name, orientation, maxSize, Bitmap.CompressFormat.PNG);
    }

    public static void SaveBitmapToFileCacheRotate_PNG(String path, String dir, String name, int orientation, int maxSize) {
        save(null, null, path, dir, name, orientation, maxSize, Bitmap.CompressFormat.PNG);
    }

    /** PNG copy of the file; returns the width of the written picture (0 on failure). */
    public static int SaveBitmapToFileCache_PNG_SIZE(String path, String dir, String name, int maxSize) {
        return save(null, null, path, dir, name, 0, maxSize, Bitmap.CompressFormat.PNG);
    }

    public static void SaveBitmapToFile_PNG(String path, String dir, String name, int maxSize) {
        save(null, null, path, dir, name, 0, maxSize, Bitmap.CompressFormat.PNG);
    }

    /**
     * JPEG thumbnail of a screen capture. Unless the capture was taken with the keyboard up (when
     * the captured view is already short), it keeps only the top square, the start of the content.
     */
    public static void SaveThumbBitmapToFileCacheRotate(String path, String dir, String name, int orientation, int maxSize, boolean isKeyboard) {
        try {
            Bitmap bitmap = rotate(getBitmapImage(path, maxSize), orientation);
            if (bitmap != null && !isKeyboard && bitmap.getHeight() > bitmap.getWidth()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getWidth());
            }
            writeBitmap(bitmap, dir, name, Bitmap.CompressFormat.JPEG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveImageFile(Bitmap bitmap, String dir, String name) {
        writeBitmap(bitmap, dir, name, Bitmap.CompressFormat.JPEG);
    }

    public static void saveImageFile_PNG(Bitmap bitmap, String dir, String name) {
        writeBitmap(bitmap, dir, name, Bitmap.CompressFormat.PNG);
    }

    /**
     * Adds the bitmap to the shared pictures (DCIM/Camera) through MediaStore, as PNG when the
     * mime type says png and JPEG otherwise. The entry stays pending until its bytes are written.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String displayName, String mimeType) {
        if (bitmap == null) return false;
        ContentResolver resolver = context.getContentResolver();
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        if (uri == null) return false;

        Bitmap.CompressFormat format = String.valueOf(mimeType).toLowerCase().contains("png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) return false;
            bitmap.compress(format, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        values.clear();
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return true;
    }

    /** File extension of a content or file Uri ("jpg", "png" ...), or "" when unknown. */
    public static String getfileExtension(Context context, Uri uri) {
        String extension;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return extension == null ? "" : extension;
    }

    /** Cuts away the fully transparent border; a picture with nothing drawn is returned as is. */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) == 0) continue;
                if (x < left) left = x;
                if (x > right) right = x;
                if (y < top) top = y;
                if (y > bottom) bottom = y;
            }
        }
        if (right < 0) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /** Scales the picture to cover width x height and cuts the overflow evenly from both sides. */
    public static Bitmap BitmapResizePrc(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int srcW = Math.round(width / scale), srcH = Math.round(height / scale);
        int srcX = (bitmap.getWidth() - srcW) / 2, srcY = (bitmap.getHeight() - srcH) / 2;
        new Canvas(result).drawBitmap(bitmap, new Rect(srcX, srcY, srcX + srcW, srcY + srcH),
                new Rect(0, 0, width, height), new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
