/*
 * Draws a View into a fresh ARGB_8888 bitmap and, through saveBitmapFromView, stores that bitmap
 * as a quality-100 JPEG in shared image storage. On Android Q and later, saveImage inserts a
 * pending MediaStore row under DCIM/Camera, writes the bytes through a file descriptor and then
 * clears the pending flag. Below Q, saveImageFile writes into CommonUtil.getPhotoPath() and a
 * MediaScanner is built for the new file. getImageInputStream and getBytes produce the byte array
 * that saveImage writes, and the class keeps no state between calls.
 */
package kr.co.cysaria.schmemo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kr.co.cysaria.schmemo.Gallery.MediaScanner;

public class CaptureUtil {

    /**
     * Takes height before width, while Bitmap.createBitmap takes width first. The view draws at
     * its own laid-out size, so anything outside width by height is clipped. A zero width or
     * height makes createBitmap throw IllegalArgumentException, which is not caught here.
     */
    public static Bitmap getBitmapFromView(View view, int height, int width){
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Returns 1 on success and -1 if anything throws or saveImage fails. bgColor is used only when
     * the view has no background drawable. The file name uses the current millisecond, so two
     * captures within the same millisecond get the same name.
     */
    public static int saveBitmapFromView(Context context, View view, int height, int width, int bgColor){
        Bitmap returnedBitmap = null;
        String fileName = "NABI_"+System.currentTimeMillis()+".jpg";
        try {
            returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                // The fill comes before view.draw so that transparent areas get a colour in the
                // JPEG, which has no alpha channel.
                canvas.drawColor(bgColor);
            }
            view.draw(canvas);
            // RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY, which saveImage uses, exist
            // only from Q on, so older devices take the direct file path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!CaptureUtil.saveImage(context, returnedBitmap, fileName, "image/*")) {
                    return -1;
                }
            } else {
                CaptureUtil.saveImageFile(returnedBitmap, CommonUtil.getPhotoPath(), fileName);
                // Builds the same path string that saveImageFile writes to (directory + "/" +
                // name), so the scanner points at the file just written.
                new MediaScanner(context, new File(CommonUtil.getPhotoPath() + "/" + fileName));
            }
            return 1;
        }catch (Exception e){
            return -1;
        }
    }
    /**
     * Creates the directory if it is missing and writes a JPEG at quality 100. A failed write or
     * compress is printed and thrown to the caller.
     */
    public static void saveImageFile(Bitmap bmp, String dir, String fileName) throws IOException {
        File path = new File(dir);
        if(!path.exists()) {
            path.mkdirs();
        }
        File imgFile = new File(dir+"/"+ fileName);
        OutputStream out = null;
        try {
            // If the file already exists, createNewFile returns false and the FileOutputStream
            // below truncates it, so a capture with a repeated name overwrites the earlier one.
            imgFile.createNewFile();
            out = new FileOutputStream(imgFile);
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // A failure while closing is only printed, so the method still returns normally after
            // a successful compress.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The row is inserted with IS_PENDING = 1 so the entry stays hidden while its bytes are
     * written. It is cleared to 0 only after a successful write. Returns false if insert or
     * openFileDescriptor gives null, or on an IOException; an inserted row is then deleted.
     */
    public static boolean saveImage(Context context, Bitmap bitmap, String displayName, String mimeType){
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // Every image goes to DCIM/Camera whoever the caller is. These columns and the volume name
        // need Android Q or later.
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds: now = 12,345 ms stores 12 and
        // 12,345.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        ContentResolver contentResolver = context.getContentResolver();
        final Uri collectionUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri imageUri = contentResolver.insert(collectionUri, values);

        if (imageUri == null)
            return false;
        try {
            ParcelFileDescriptor pdf = contentResolver.openFileDescriptor(imageUri, "w", null);

            if (pdf == null) {
                contentResolver.delete(imageUri, null, null);
                return false;
            } else {
                // The JPEG is compressed into one array and then copied into a second one by
                // getBytes, so the whole file sits in memory twice before the write.
                InputStream inputStream = CaptureUtil.getImageInputStream(bitmap);
                byte[] strToByte = CaptureUtil.getBytes(inputStream);
                FileOutputStream fos = new FileOutputStream(pdf.getFileDescriptor());
                try {
                    fos.write(strToByte);
                } finally {
                    try {
                        fos.close();
                        inputStream.close();
                    } finally {
                        pdf.close();
                    }
                }
                // values still carries IS_PENDING = 1 here, so this update rewrites the same
                // columns and the row stays hidden.
                contentResolver.update(imageUri, values, null, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            contentResolver.delete(imageUri, null, null);
            return false;
        }
        // Clearing first makes the final update change only IS_PENDING, without repeating the
        // other columns.
        values.clear();
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
        contentResolver.update(imageUri, values, null, null);
        return true;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; an empty stream yields an empty
     * array.
     */
    private static byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Compresses at quality 100, like saveImageFile. The returned stream reads from memory, so
     * closing it releases nothing.
     */
    private static InputStream getImageInputStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapdata = baos.toByteArray();
        return new ByteArrayInputStream(bitmapdata);
    }
}
