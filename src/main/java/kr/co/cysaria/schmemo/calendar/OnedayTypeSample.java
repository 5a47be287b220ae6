/*
 * Draws a preview of one event label in a chosen style. The type string selects a branch in onDraw
 * that may paint a background shape through drawRoundRect, then draws the text inside a box
 * dayImgW wide and lineHeight tall. Both constructors call init before any draw; init resolves the
 * typeface, gives eventTextPaint the text size, and replaces an empty tagColor or tagTextColor
 * with grey or black. getRoundCorners supplies corner radii for the shapes, and getAlphaColor
 * derives a translucent tagColor for the highlighter style. Each drawing branch sets the colour of
 * the shared eventTextPaint before drawing text.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kr.co.cysaria.schmemo.util.CommonUtil;

public class OnedayTypeSample extends View {
    private String type;
    /**
     * Public, and parsed with Color.parseColor on every draw. The empty-value default is applied
     * only once, during construction.
     */
    public String tagColor;
    public String tagTextColor;
    private String text;
    private int textColor;
    private int textSize;

    public int dayImgW;
    private int dayImgH;


    private int lineDivid = 0;
    private int lineTop = 0;
    /**
     * Set from bHeight. Every branch uses it as the label height for backgrounds and baselines.
     */
    private int lineHeight;         //--라인 높이

    private int dpSize1 = 0;
    private Paint textDayPaint;
    private Paint eventTextPaint;   //-- 이벤트라인
    private Paint linePaint;
    private Paint arrowPaint;
    private Typeface tf;

    public OnedayTypeSample(Context context,  int bWidth, int bHeight, Typeface _tf, String tagColor, String tagTextColor,
                            String text, int textSize, String type, int textColor) {
        super(context);
        this.dayImgW = bWidth;
        this.dayImgH = bHeight;
        this.tagColor = tagColor;
        this.tagTextColor = tagTextColor;
        this.text = text;
        this.textSize = textSize;
        this.lineHeight = bHeight;

        this.type = type;
        this.textColor = textColor;

        init(context, _tf);
    }

    public OnedayTypeSample(Context context, AttributeSet attrs, int bWidth, int bHeight, Typeface _tf, String tagColor, String tagTextColor,
                            String text, int textSize, String type, int textColor) {
        super(context, attrs);
        this.dayImgW = bWidth;
        this.dayImgH = bHeight;
        this.tagColor = tagColor;
        this.tagTextColor = tagTextColor;
        this.text = text;
        this.textSize = textSize;
        this.lineHeight = bHeight;

        this.type = type;
        this.textColor = textColor;

        init(context, _tf);
    }

    private void init(Context context, Typeface _tf) {

        CommonUtil.loadUserData(context);

        tf = _tf;
        // A null typeface falls back to CommonUtil.getFontTypeface, and to Typeface.DEFAULT if
        // that throws. This way tf is set before the paints below use it.
        if( _tf == null ){
            try{
                tf = CommonUtil.getFontTypeface(context);
            } catch(Exception ex){
                tf = Typeface.DEFAULT;
            }
        }
        //--날짜
        textDayPaint = new Paint();
        textDayPaint.setColor(Color.WHITE);
        textDayPaint.setAntiAlias(true);
        textDayPaint.setTypeface(tf);

        //--이벤트 라인
        eventTextPaint = new Paint();
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTypeface(tf);
        // Only this paint receives textSize, so the text measurement and font metrics in onDraw
        // reflect that size.
        eventTextPaint.setTextSize(this.textSize);

        // 화질 정보 읽기
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);

        //--라인
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpSize1);

        //--화살표
        arrowPaint = new Paint();
        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setAntiAlias(true);

        // nvl maps null to an empty string, so both null and empty colours receive the defaults
        // that onDraw later parses.
        if (CommonUtil.nvl(tagColor).equals("")) {
            tagColor = "#BDBDBD";
        }
        if (CommonUtil.nvl(tagTextColor).equals("")) {
            tagTextColor = "#000000";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //--글자 사이즈에 따라 판단
        int txLen = (int)eventTextPaint.measureText(text);
        Paint.FontMetrics fm = eventTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the text's vertical middle; subtracting it from lineHeight / 2 centres the
        // text. For example, ascent -30 and descent 8 give -11, which puts the baseline at 36 for
        // height 50.
        float eTextFontLengthHeight = (fm.ascent + fm.descent) / 2;

        //-- 동그라미 일정
        if (CommonUtil.nvl(type).equals("ROUND")) {
            eventTextPaint.setColor(Color.parseColor(tagTextColor));
            // Corner type 3 rounds all four corners by 15px, while RECT below uses type 4 for
            // square corners.
            drawRoundRect( getRoundCorners(3), new RectF(0, 0, this.dayImgW ,this.lineHeight), tagColor, canvas);
            int txutil = (txLen / 2);
            // The text is centred horizontally, and halving then doubling txLen drops an odd
            // pixel. For example, width 100 and txLen 41 give xPos (100 - 40) / 2 = 30.
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            canvas.drawText(text, xPos, this.lineHeight / 2 - eTextFontLengthHeight, eventTextPaint);
        }

        //-- 사각형 일정
        else if (CommonUtil.nvl(type).equals("RECT")) {
            eventTextPaint.setColor(Color.parseColor(tagTextColor));
            //-- 픽쳐 기준으로 배경을 그린다.
            drawRoundRect( getRoundCorners(4), new RectF(0, 0, this.dayImgW ,this.lineHeight), tagColor, canvas);
            int txutil = (txLen / 2);
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            canvas.drawText(text, xPos, this.lineHeight / 2 - eTextFontLengthHeight, eventTextPaint);
        }

        //-- 위아래 선 일정
        else if (CommonUtil.nvl(type).equals("LINE")) {
            //-- 픽쳐 기준으로 배경을 그린다.
            eventTextPaint.setColor(textColor);
            // topStap is -1dp, which lifts the bar 1dp above the bottom edge, and the bar is
            // lineHeight / 6.9 tall. For example, height 69 at 3px per dp spans y 56 to 66.
            float topStap = (dpSize1 *2) - (dpSize1 * 3); //-- 기준값 마이너스
            drawRoundRect( getRoundCorners(3), new RectF(0, this.lineHeight + topStap -(this.lineHeight / 6.9f), this.dayImgW ,topStap + this.lineHeight), tagColor, canvas);
            //-- 가운데 정렬
            int txutil = (txLen / 2);
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            // The baseline is lineHeight / 2.4 plus textSize / 2 in integer division. This places
            // the text above the bar instead of centring it from font metrics as ROUND and RECT
            // do.
            canvas.drawText(text, xPos, this.lineHeight / 2.4f + this.textSize / 2, eventTextPaint);
        }
        //-- LINE_A 는 그리지 않는다.
        else if (CommonUtil.nvl(type).equals("LINE_A")) {
        }

        //-- 글자형 일정
        else if (CommonUtil.nvl(type).equals("TEXT")) {
            //-- 픽쳐 기준으로 배경을 그린다.
            eventTextPaint.setColor(textColor);
            int txutil = (txLen / 2);
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            // topStap is always 0 here, so the baseline is lineHeight / 2.2 + textSize / 2. For
            // example, height 44 and size 20 give 30.
            float topStap = (dpSize1 * 0); //-- 기준값 마이너스
            canvas.drawText(text, xPos, this.lineHeight / 2.2f + topStap + this.textSize / 2, eventTextPaint);
        }
        //-- PickColor
        else if (CommonUtil.nvl(type).equals("TEXT_TAG")) {
            //-- 픽쳐 기준으로 배경을 그린다.
            eventTextPaint.setColor(Color.parseColor(tagColor) );
            // TEXT_TAG draws the text in tagColor with no background, whereas TEXT uses textColor.
            int txutil = (txLen / 2);
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            float topStap = (dpSize1 * 0); //-- 기준값 마이너스
            canvas.drawText(text, xPos, this.lineHeight / 2.2f + topStap + this.textSize / 2, eventTextPaint);
        }

        //-- 사각형 왼쪽선
        else if (CommonUtil.nvl(type).equals("RECT_L")) {
            //-- 픽쳐 기준으로 배경을 그린다.
            eventTextPaint.setColor(textColor);
            float bHeight = 0 + this.lineHeight;
            float topStap = 0; //-- 기준값 마이너스
            //--RoundRect 그린다.
            int moveLeftPx = dpSize1 * 4;
            int sizeWidth = dpSize1 * 12;
            // The left marker is a square-cornered block from x 4dp to 12dp, inset 2dp at top and
            // bottom. The text starts 3dp past its right end, at 15dp, and is left-aligned rather
            // than centred.
            drawRoundRect( getRoundCorners(4), new RectF(moveLeftPx, topStap + (dpSize1 * 2) , sizeWidth ,bHeight - (dpSize1 * 2) ), tagColor, canvas);

            int xPos = (dpSize1 * 3);      //-- 사각형 오른쪽 끝에서 3만큼 떨어져라
            canvas.drawText(text, xPos + sizeWidth, this.lineHeight / 2.2f + topStap + this.textSize / 2, eventTextPaint);
        }
        //-- HighLighter
        else if (CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
            //-- 픽쳐 기준으로 배경을 그린다.
            eventTextPaint.setColor(textColor);
            //--RoundRect 그린다.
            drawRoundRect( getRoundCorners(4),
                    new RectF(0, 0 + (this.lineHeight / 2f), this.dayImgW ,0 + (this.lineHeight / 1.12f)),
                    getAlphaColor( tagColor  ), canvas);

            //-- 가운데 정렬
            int txutil = (txLen / 2);
            // The highlighter band covers the lower part of the box, from lineHeight / 2 to
            // lineHeight / 1.12 (56 gives 28 to 50), in tagColor made translucent. The text is
            // centred over it.
            int xPos = (this.dayImgW - (txutil * 2) ) / 2;
            float topStap = 0; //-- 기준값 마이너스
            canvas.drawText(text, xPos, this.lineHeight / 2.2f + topStap + this.textSize / 2 , eventTextPaint);
        }

    }

    /**
     * Returns the eight radii that Path.addRoundRect expects, as x,y pairs for top-left,
     * top-right, bottom-right and bottom-left. Type 1 rounds the left side, 2 the right, 3 all
     * corners, and 4 or any other value none. The radius is a fixed 15px and is not scaled by
     * density.
     */
    private float[] getRoundCorners(int type){
        //-- 선택된 글자 표시 ==============================================
        float roundSize = 15f;
        //--좌상, 우상, 우하, 좌하 순 (x, y 반지름)
        //-- 왼쪽 둥근사각형
        if( type == 1){
            return new float[]{roundSize,  roundSize,0f, 0f, 0f, 0f, roundSize, roundSize};
        }
        //-- 오른쪽 둥근사각형
        if( type == 2){
            return new float[]{  0f, 0f,roundSize,  roundSize,roundSize, roundSize,0f, 0f};
        }
        //-- 둥근사각형
        if( type == 3){
            return new float[]{  roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize};
        }
        //-- 사각형
        if( type == 4){
            return new float[]{  0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        }
        return new float[]{  0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    }

    //-- 둥근사각형 배경그림 그리기
    private void drawRoundRect(float[] roundCorners, RectF roundRect, String bgColorvalue, Canvas canvas ){
        //--RoundRect 그린다.
        Paint textBoxPaint = new Paint();
        // bgColorvalue goes straight to Color.parseColor, so it must be a colour string that
        // method accepts.
        textBoxPaint.setColor( Color.parseColor(bgColorvalue) );
        Path path1 = new Path();
        path1.addRoundRect(roundRect, roundCorners, Path.Direction.CW);
        canvas.drawPath(path1, textBoxPaint);
    }

    private String getAlphaColor(String color){
        String tmpColor = "";
        if( !CommonUtil.nvl(color).equals("")){
            // The # is stripped and 77 is prefixed as the alpha byte, so #FF0000 becomes
            // #77FF0000, about 47% opaque. The result is a valid #AARRGGBB only when the input has
            // six hex digits.
            int aping = 77;
            color = color.replaceAll("#", "");
            tmpColor = "#"+ aping + color;
        }
        // A null or empty input yields an empty string.
        return tmpColor;
    }



    private String getTitle(String currentTitle, String title) {
        return currentTitle;
    }
}
