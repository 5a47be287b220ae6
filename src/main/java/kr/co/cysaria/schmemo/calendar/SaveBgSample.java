/*
 * Draws a background sample swatch: a horizontal band of the view, picked by bgRange, is filled
 * with a solid color or a tiled pattern in bgColor, then the whole view gets a 2dp frame in
 * oriPickColor. Each pattern helper paints one small tile bitmap and wraps it in a repeating
 * BitmapShader, which onDraw uses as the paint for the band rectangle. All settings are fixed in
 * the constructor, and init must run there so the pixel sizes exist before the first draw.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kr.co.cysaria.schmemo.util.CommonUtil;

public class SaveBgSample extends View {

    /**
     * Picks the fill style in onDraw: CIRCLE, LINE, RECT, DOT or FILL; any other value draws
     * nothing, not even the frame.
     */
    private String bgType ;
    /**
     * Both color strings go through Color.parseColor, which throws IllegalArgumentException for a
     * format it cannot read.
     */
    private String bgColor;
    private String oriPickColor;
    private String bgRange ;
    private int dpSize1 = 0;
    private int dpSize3 = 0;
    private int dayImgW;
    private int dayImgH;

    public SaveBgSample(Context context, int dayImgSize, int i, String bgType, String bgColor, String oriPickColor, String bgRange) {
        super(context);
        dayImgW = dayImgSize;
        dayImgH = dayImgSize;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.oriPickColor = oriPickColor;
        this.bgRange = bgRange;
        init(context);
    }

    public SaveBgSample(Context context, AttributeSet attrs, int dayImgSize, int i, String bgType, String bgColor, String oriPickColor, String bgRange) {
        super(context, attrs);
        dayImgW = dayImgSize;
        dayImgH = dayImgSize;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.oriPickColor = oriPickColor;
        this.bgRange = bgRange;
        init(context);
    }

    /**
     * Converts 1dp to whole pixels once, so onDraw can derive the 2dp border width by doubling it.
     */
    private void init(Context context){
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);
        dpSize3 = dpSize1 * 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int dpSize2 = dpSize1 * 2;
        int startY = 0;
        // For a height of 100, F gives startY 0 and selectRangeRatio 100, T gives 0 and 45, and B
        // gives startY 100 and selectRangeRatio 70. Any other bgRange leaves both at 0, so the
        // band has zero height and only the frame shows.
        int selectRangeRatio = 0; //위치 지정

        if(CommonUtil.nvl(bgRange).equals("F")){
            selectRangeRatio = getHeight();
        }else if(CommonUtil.nvl(bgRange).equals("T")){
            selectRangeRatio = (int)(getHeight() * 0.45);
        }else if(CommonUtil.nvl(bgRange).equals("B")){
            selectRangeRatio = (int) (getHeight() * 0.3);
            selectRangeRatio = getHeight() - selectRangeRatio;
            startY = getHeight();
        }

        if(bgType.equals("CIRCLE")) {
            // The pattern cell is a sixth of the view width, so about three double-cell tiles span
            // the swatch.
            canvas.drawRect(0, startY, getWidth(), selectRangeRatio, createCircleCheckerBoard(getWidth()/6));
            setBorder(canvas, dpSize2);
        }else if(bgType.equals("LINE")){
            canvas.drawRect(0, startY, getWidth(), selectRangeRatio, createLineCheckerBoard(3));
            setBorder(canvas, dpSize2);
        }else if(bgType.equals("RECT")){
            canvas.drawRect(0, startY, getWidth(), selectRangeRatio, createCheckerBoard(getWidth()/6));
            setBorder(canvas, dpSize2);
        }else if(bgType.equals("DOT")){
            // The integer division runs before the 1.2 factor: a width of 125 gives 125/6 = 20,
            // then 24.
            canvas.drawRect(0, startY, getWidth(), selectRangeRatio, createDotCheckerBoard((int)(getWidth()/6*1.2)));
            setBorder(canvas, dpSize2);
        }else if(bgType.equals("FILL")){
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(bgColor));
            canvas.drawRect(0, startY, getWidth() , selectRangeRatio, paint);

            setBorder(canvas, dpSize2);
        }
    }

    /**
     * The stroke is centered on the rectangle edge, so insetting by half the width keeps the whole
     * line inside the view rather than clipping its outer half.
     */
    private void setBorder(Canvas canvas, int size) {
        Paint paint = new Paint();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(oriPickColor));
        paint.setStrokeWidth(size);


        canvas.drawRect(size/2, size/2, getWidth() - size/2, getHeight() - size/2, paint);
    }

    private Paint createLineCheckerBoard(
            int size) {
        // With size 3, rSize is (int)14.7 = 14 while the line runs to 15, so the line crosses the
        // tile corner to corner and tiling gives diagonal stripes every 14 pixels.
        int rSize = (int)(size * 4.9f);
        Bitmap image = Bitmap.createBitmap(rSize, rSize,
                Bitmap.Config.ARGB_8888);

        Paint linePt = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePt.setStyle(Paint.Style.STROKE);
        linePt.setColor(Color.parseColor(bgColor));
        linePt.setStrokeWidth(1);

        Canvas tempCanvas = new Canvas(image);
        tempCanvas.drawLine(0, 0, size * 5, size * 5, linePt);


        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        // REPEAT on both axes tiles the bitmap over whatever rectangle this paint fills, aligned
        // to the canvas origin rather than the band's top.
        pt.setShader(new BitmapShader(image, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
        return pt;
    }

    private Paint createDotCheckerBoard(
            int size) {
        int radius = size/2;
        // This rounds size down to an even number so the dot sits exactly in the middle: size 25
        // gives radius 12, a 24-pixel tile and a dot radius of 12/5 = 2.
        size = radius * 2;

        Bitmap image = Bitmap.createBitmap(size, size,
                Bitmap.Config.ARGB_8888);

        Paint fillpt = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillpt.setStyle(Paint.Style.FILL);
        fillpt.setColor(Color.parseColor(bgColor));

        Canvas tempCanvas = new Canvas(image);
        tempCanvas.drawCircle(radius,radius,radius/5,fillpt);

        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setShader(new BitmapShader(image, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
        return pt;
    }

    private Paint createCheckerBoard(
            int size) {
        int rectSize = size*2;
        Bitmap image = Bitmap.createBitmap(rectSize, rectSize,
                Bitmap.Config.ARGB_8888);

        Paint fillpt = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillpt.setStyle(Paint.Style.FILL);
        fillpt.setColor(Color.parseColor(bgColor));

        Canvas tempCanvas = new Canvas(image);
        // For size 20 the tile is 40 pixels, and this band covers its top (int)(20/1.1) = 18 rows.
        tempCanvas.drawRect(new Rect(0, 0, rectSize, (int)(size/1.1f)), fillpt);
        tempCanvas.drawRect(new Rect(size, 0, size/4, rectSize), fillpt);

        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setShader(new BitmapShader(image, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
        return pt;
    }
    private Paint createCircleCheckerBoard(
            int size) {
        int rectSize = size*2;
        Bitmap image = Bitmap.createBitmap(rectSize, rectSize,
                Bitmap.Config.ARGB_8888);

        Paint fillpt = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillpt.setStyle(Paint.Style.FILL);
        fillpt.setColor(Color.parseColor(bgColor));

        Canvas tempCanvas = new Canvas(image);
        // The two circles sit on the tile's diagonal: width 120 gives size 20, a 40-pixel tile,
        // and dots of radius 20/3 = 6 at (10,10) and (30,30), so tiling staggers them.
        tempCanvas.drawCircle(size/2, size/2, size/3, fillpt);
        tempCanvas.drawCircle(size*1.5f, size*1.5f, size/3, fillpt);

        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setShader(new BitmapShader(image, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
        return pt;
    }
}
