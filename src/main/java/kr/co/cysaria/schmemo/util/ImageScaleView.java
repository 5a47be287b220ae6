/*
 * ImageView that fills its frame with the drawable. It enlarges the image with one uniform scale
 * when the frame is wider or taller than the image, then centers it horizontally and pins it to
 * the top or bottom. The anchor comes from the matrixType XML attribute, read once in the
 * constructor, and the matrix is rebuilt each time the frame is set.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import kr.co.cysaria.schmemo.R;

public class ImageScaleView extends ImageView
{
    private enum MatrixCropType
    {
        TOP_CENTER(0),
        BOTTOM_CENTER(1),
        ;
        private int mValue;

        MatrixCropType(int value)
        {
            mValue = value;
        }

        /**
         * Unknown values fall back to TOP_CENTER, as does a missing attribute, since its default
         * is 0.
         */
        public static MatrixCropType fromValue(int value)
        {
            for (MatrixCropType type : values())
                if (type.mValue == value)
                    return type;
            // default.
            return TOP_CENTER;
        }
    }

    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    public ImageScaleView(final Context context)
    { this(context, null); }

    public ImageScaleView(final Context context, final AttributeSet attrs)
    { this(context, attrs, 0); }

    public ImageScaleView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (attrs != null)
        {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageScaleView, 0, 0);
            try
            { mMatrixType = MatrixCropType.fromValue(a.getInteger(R.styleable.ImageScaleView_matrixType, 0)); }
            finally
            { a.recycle(); }
        }
    }

    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b)
    {
        if (getDrawable() != null)
        {
            final float frameWidth = r - l;
            final float frameHeight = b - t;
            final float imgWidth = getDrawable().getIntrinsicWidth();
            final float imgHeight = getDrawable().getIntrinsicHeight();
            float scale = 1f;
            // Uses the larger ratio so the scaled image covers both dimensions; an image at least
            // as large as the frame keeps scale 1 and is not shrunk. For example, a 1080x600 frame
            // with a 540x400 image gives ratios 2 and 1.5, so the scale is 2 and the image becomes
            // 1080x800.
            if (frameWidth > imgWidth || frameHeight > imgHeight)
                scale = Math.max(frameWidth / imgWidth, frameHeight / imgHeight);
            final float scaleW = imgWidth * scale;
            final float scaleH = imgHeight * scale;

            final Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale, 0f, 0f);
            switch (mMatrixType)
            {
                case TOP_CENTER:    matrix.postTranslate((frameWidth - scaleW) / 2, 0);             break;
                // In the example above the image moves by 600 - 800 = -200, so its bottom edge
                // meets the frame's.
                case BOTTOM_CENTER: matrix.postTranslate((frameWidth - scaleW) / 2, frameHeight - scaleH);  break;
            }
            setImageMatrix(matrix);
        }

        return super.setFrame(l, t, r, b);
    }
}
