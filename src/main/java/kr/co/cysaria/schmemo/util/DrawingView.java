package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing pad. Every stroke is kept as an operation in mDrawOps, so strokes can be undone
 * and redone; a new stroke drops the redo list. Strokes are painted onto a bitmap of the size given
 * to setDrawSize, over the background colour; the eraser clears the bitmap back to that colour.
 * No stroke starts before setDrawSize.
 */
public class DrawingView extends View {

    /** One stroke: its path and the paint it was drawn with. */
    public static class DrawOp {
        final Path path = new Path();
        final Paint paint;

        DrawOp(Paint paint) {
            this.paint = new Paint(paint);
        }
    }

    public final ArrayList<DrawOp> mDrawOps = new ArrayList<>();
    private final ArrayList<DrawOp> mUndoneOps = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;
    private DrawOp mCurrentOp;
    private int mBgColor = Color.TRANSPARENT;
    private float mLastX, mLastY;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(4f);
    }

    public void setDrawSize(int width, int height) {
        if (width <= 0 || height <= 0) return;
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mBitmapCanvas = new Canvas(mBitmap);
        redraw();
    }

    /** Pen colour; also leaves eraser mode. */
    public void setDrawingColor(int color) {
        mPaint.setXfermode(null);
        mPaint.setColor(color);
    }

    /** Pen width in pixels; also leaves eraser mode. */
    public void setDrawingStroke(int width) {
        mPaint.setXfermode(null);
        mPaint.setStrokeWidth(width);
    }

    /** Following strokes erase with the given width. */
    public void enableEraser(int width) {
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setStrokeWidth(width);
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void undoOperation() {
        if (mDrawOps.isEmpty()) return;
        mUndoneOps.add(mDrawOps.remove(mDrawOps.size() - 1));
        redraw();
    }

    public void redoOperation() {
        if (mUndoneOps.isEmpty()) return;
        mDrawOps.add(mUndoneOps.remove(mUndoneOps.size() - 1));
        redraw();
    }

    public void clearDrawing() {
        mDrawOps.clear();
        mUndoneOps.clear();
        redraw();
    }

    private void redraw() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawOp op : mDrawOps) mBitmapCanvas.drawPath(op.path, op.paint);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBgColor != Color.TRANSPARENT) canvas.drawColor(mBgColor);
        if (mBitmap != null) canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mCurrentOp = new DrawOp(mPaint);
                mCurrentOp.path.moveTo(x, y);
                // A dot: a tap with no move still leaves a mark.
                mCurrentOp.path.lineTo(x + 0.1f, y);
                mDrawOps.add(mCurrentOp);
                mUndoneOps.clear();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentOp == null) return false;
                mCurrentOp.path.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentOp == null) return false;
                mCurrentOp.path.lineTo(x, y);
                mBitmapCanvas.drawPath(mCurrentOp.path, mCurrentOp.paint);
                mCurrentOp = null;
                invalidate();
                return true;
            default:
                return true;
        }
        // Drawing the growing path again is harmless: opaque paint and CLEAR give the same pixels.
        mBitmapCanvas.drawPath(mCurrentOp.path, mCurrentOp.paint);
        invalidate();
        return true;
    }
}
