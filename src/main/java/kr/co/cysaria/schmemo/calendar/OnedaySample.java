/*
 * Draws a square sample of a day-cell background. onDraw picks a pattern by bgType and fills the
 * whole view with a Paint built by one of the create helpers, or with a solid Paint for FILL;
 * setBorder then strokes an outline in oriPickColor. Each helper paints a small tile Bitmap in
 * bgColor and wraps it in a BitmapShader that repeats on both axes, so one full-view rectangle
 * tiles the motif. The border is thicker when bgType equals focusBgType. dpSize1 and dpSize3 are
 * computed once in init and reused on every draw.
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

public class OnedaySample extends View {
    private String bgType;
    private String bgColor;
    private String oriPickColor;
    private int dpSize1 = 0;
    private int dpSize3 = 0;
    /**
     * Compared with bgType in onDraw. The default is CIRCLE, so a CIRCLE sample gets the thick
     * border until setFocusBgType changes this.
     */
    private String focusBgType = "CIRCLE";

    private int dayImgW;
    private int dayImgH;

    /**
     * The colour strings are stored and later passed to Color.parseColor on each draw, so they
     * must be forms it accepts, such as #RRGGBB or #AARRGGBB; otherwise drawing throws
     * IllegalArgumentException.
     */
    public OnedaySample(Context context,  int bWidth, int bHeight, String bgType, String bgColor, String oriPickColor) {
        super(context);
        this.dayImgW = bWidth;
        this.dayImgH = bWidth;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.oriPickColor = oriPickColor;
        init(context);
    }

    public OnedaySample(Context context, AttributeSet attrs, int bWidth, int bHeight, String bgType, String bgColor, String oriPickColor) {
        super(context, attrs);
        this.dayImgW = bWidth;
        this.dayImgH = bWidth;
        this.bgType = bgType;
        this.bgColor = bgColor;
        this.oriPickColor = oriPickColor;
        init(context);
    }

    private void init(Context context) {
        // 화질 정보 읽기
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);
        // The 3dp width is derived from the truncated 1dp pixel value. For example, 1dp = 2.75px
        // truncates to 2, which gives 6 rather than 8.
        dpSize3 = dpSize1 * 3;

    }

    @Override
    protected void onDraw(Canvas canvas) {


        /**
         * 체크무늬를 채운다                          첫번째 파라메터 === 선과 배경의 간격
         */
        int checkInterval = getWidth() / 5;

        /**
         * 테두리의 굵기
         */
        int borderDP = this.dpSize1;
        // Only the focused pattern gets the 3dp border. nvl guards a null focusBgType, but bgType
        // itself is dereferenced below, so it must not be null.
        if ( CommonUtil.nvl(focusBgType).equals(bgType)){ //-- 배경이 선택되었을 경우
            borderDP = dpSize3;
        }


        //체크무늬를 만든다.
        if (bgType.equals("CIRCLE")) {
            // checkInterval is a fifth of the view width. For example, a 100px view gives 20 and a
            // 40px circle tile, which repeats 2.5 times across. A bgType matching no branch draws
            // nothing, not even the border.
            canvas.drawRect(0, 0, getWidth(), getHeight(), createCircleCheckerBoard(checkInterval));
            setBorder(canvas,  borderDP);
        } else if( bgType.equals("LINE") ){
            // LINE ignores the view width and always passes interval 3, which gives a fixed 14px
            // tile whatever the view size.
            canvas.drawRect(0, 0, getWidth(), getHeight(), createLineCheckerBoard(3));
            setBorder(canvas, borderDP);
        } else if( bgType.equals("RECT") ){
            canvas.drawRect(0, 0, getWidth(), getHeight(), createCheckerBoard(checkInterval));
            setBorder(canvas, borderDP);
        } else if( bgType.equals("DOT") ){
            canvas.drawRect(0, 0, getWidth(), getHeight(), createDotCheckerBoard(checkInterval));
            setBorder(canvas, borderDP);
        } else if( bgType.equals("FILL") ) {
            // FILL uses a plain solid Paint in bgColor instead of a shader tile.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(this.bgColor));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            setBorder(canvas, borderDP);
        }
    }

    /**
     * 테두리를 그린다.
     * @param canvas
     * @param borderPX
     */
    private void setBorder(Canvas canvas, int borderPX){
        //테두리부분
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(this.oriPickColor));
        paint.setStrokeWidth(borderPX);
        // The rectangle is inset by half the stroke width because a STROKE straddles its path.
        // Integer division means an odd width such as 3 gives offset 1, so half a pixel may fall
        // outside the view.
        int offset = borderPX / 2;
        canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, paint);
    }

    /**
     * @param interval  체크무늬 간격
     */
    private Paint createLineCheckerBoard(int interval) {


        // The tile side is interval × 4.9, truncated; interval 3 gives 14px. The diagonal runs to
        // 15,15, past the tile corner, so it reaches the far corner and repeated tiles join into
        // continuous diagonal stripes.
        int wh = (int)(interval * 4.9f);
        Bitmap bitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor( Color.parseColor(bgColor) );
        paint1.setStrokeWidth(1); //-- 선굵기
        Canvas canvas = new Canvas(bitmap);
        canvas.drawLine(0, 0, interval * 5, interval * 5, paint1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bmpShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bmpShader);

        return paint;
    }

    private Paint createDotCheckerBoard(int interval) {
        //체크무늬 간격을 이용하여 동일한 사각형 모양의 Bitmap을 생성
        int wh = interval / 2;
        // Halving and then doubling rounds an odd interval down to an even one. For example, 21
        // gives wh 10 and a 20px tile, which keeps the dot centred exactly at wh,wh.
        Bitmap bitmap = Bitmap.createBitmap(wh * 2, wh * 2, Bitmap.Config.ARGB_8888);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor( Color.parseColor(bgColor) );
        Canvas canvas = new Canvas(bitmap);
        // The value named diameter is passed as the radius and equals wh / 5. For example, wh 10
        // gives a 2px dot. Integer division makes it 0 when wh is below 5, so very small views
        // show no dots.
        int diameter = wh / 5;
        canvas.drawCircle(wh, wh, diameter, paint1);

        //Bitmap shader 생성 (repeat 방식)
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bmpShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bmpShader);

        return paint;
    }

    /**
     * 사각 문양을 만들어서 조합한다.
     */
    private Paint createCheckerBoard(int interval) {
        //체크무늬 간격을 이용하여 동일한 사각형 모양의 Bitmap을 생성
        Bitmap bitmap = Bitmap.createBitmap(interval * 2, interval * 2, Bitmap.Config.ARGB_8888);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor( Color.parseColor(bgColor) );
        // The tile is 2 × interval square. The first band spans the full tile width and interval /
        // 1.1 of its height. For example, interval 20 gives an 18px band and a 22px gap in a 40px
        // tile, so repeats form horizontal stripes.
        Canvas canvas = new Canvas(bitmap);
        //첫번째 가로선 (세로선 넣으면 체크무늬로 만들어짐)
        canvas.drawRect(new Rect(0, 0, interval * 2, (int)(interval / 1.1f)), paint1);
        //첫번째 세로선 (가로선 넣으면 체크무늬로 만들어짐)
        canvas.drawRect(new Rect( interval, 0, interval/4, interval * 2), paint1);


        //Bitmap shader 생성 (repeat 방식)
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bmpShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bmpShader);

        return paint;
    }


    /**
     * 원 문양을 만들어서 조합한다.
     */
    private Paint createCircleCheckerBoard(int interval) {
        //체크무늬 간격을 이용하여 동일한 사각형 모양의 Bitmap을 생성
        Bitmap bitmap = Bitmap.createBitmap(interval * 2, interval * 2, Bitmap.Config.ARGB_8888);

        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor( Color.parseColor(bgColor) );
        Canvas canvas = new Canvas(bitmap);
        //좌상단 원과 우하단 원
        float circleCenter = interval/2;
        float radius = interval / 3;
        // The two circles sit on the tile's diagonal at interval / 2 and 1.5 × interval, so
        // repeats form a staggered dot checker. Both interval / 2 and interval / 3 use integer
        // division before widening to float; interval 20 gives centres 10 and 30 with radius 6.
        canvas.drawCircle(circleCenter, circleCenter, radius, paint1);
        float secondCenter = interval * 1.5f;
        canvas.drawCircle(secondCenter, secondCenter, radius, paint1);

        //Bitmap shader 생성 (repeat 방식)
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bmpShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bmpShader);

        return paint;
    }

    /**
     * Only stores the value. onDraw compares it with bgType at the next draw, so the border change
     * appears only when the view is redrawn.
     */
    public void setFocusBgType(String t){
        this.focusBgType =t;
    }


}
