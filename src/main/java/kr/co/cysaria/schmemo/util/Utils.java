/*
 * Makes a repeating two-color checkerboard drawable whose squares are dp density-independent
 * pixels wide.
 */
package kr.co.cysaria.schmemo.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

public final class Utils {

    public static BitmapDrawable createCheckerBoard(Resources res, int dp) {
        DisplayMetrics dm = res.getDisplayMetrics();
        // The cast truncates toward zero: 8 dp at density 2.0 gives 16 px, and 5 dp at 1.5 gives
        // 7. A result of 0 makes createBitmap below throw.
        int scaledSize = (int)(dp * dm.density);

        // Row-major 2x2 pixels with white on one diagonal and grey on the other, so neighbouring
        // squares always differ.
        int colors[] = new int[] { 0xFFFFFFFF, 0xFFCCCCCC, 0xFFCCCCCC, 0xFFFFFFFF };

        Bitmap bitmap = Bitmap.createBitmap(colors, 2, 2, Bitmap.Config.RGB_565);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Matrix matrix = new Matrix();
        // Scaling the shader stretches each source pixel into a scaledSize square. The
        // 2*scaledSize bitmap below therefore holds exactly one 2x2 tile.
        matrix.setScale(scaledSize, scaledSize);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);

        bitmap = Bitmap.createBitmap(2 * scaledSize, 2 * scaledSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPaint(paint);

        BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return drawable;
    }

}
