/*
 * Lets the user move, scale and rotate a drawable resource photo with one- and two-finger
 * gestures, then returns the 3x3 transform and the last gesture's scale and rotation as the
 * activity result. The starting transform is either the caller's "matrixValues" when isEdit is
 * set, or a centred placement computed at first layout. The touch listener runs a small mode
 * machine. A first finger snapshots the matrix and start point for a drag. A second finger
 * snapshots the matrix, midpoint, spacing and angle for zoom and rotate. Each move rebuilds the
 * matrix from that snapshot plus the change since the gesture began, so changes do not pile up
 * event by event. Save returns the values with RESULT_OK, while the close paths only finish.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class PlayPhotoEditActivity extends BaseActivity {

    private LinearLayout ll_root;
    private LinearLayout ll_top;
    private LinearLayout ll_bottom;
    private LinearLayout ll_body;

    private RelativeLayout rl_close;
    private RelativeLayout rl_save;
    private ImageView iv_save;
    private ImageView iv_close;
    private ImageView iv_photo;


    /**
     * matrix is the live transform shown by iv_photo. savedMatrix is the snapshot taken at each
     * gesture start, which every move restarts from.
     */
    private Matrix matrix;
    private Matrix savedMatrix;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * mode is set by down and pointer events in the touch listener and read on ACTION_MOVE.
     */
    private int mode = NONE;

    /**
     * start is the first finger's position at ACTION_DOWN. mid, oldDist and d hold the two
     * fingers' midpoint, spacing and angle in degrees when the second finger lands.
     */
    private PointF start;
    private PointF mid;
    private float oldDist;
    private float d;
    private float newRot;
    /**
     * Only whether lastEvent is non-null is read, and that gates the rotation step in a move.
     */
    private float[] lastEvent;

    /**
     * photoScale and photoRotation start from the intent extras and are then overwritten by each
     * two-finger move with that move's ratio and angle relative to the gesture start, not running
     * totals.
     */
    private float photoScale = 0.0f;
    private float photoRotation = 0.0f;
    private float lastPhotoScale = 0.0f;
    private float lastPhotoRotation = 0.0f;
    private int photoId = 0;

    private boolean isEdit = false;

    /**
     * tag is read from the intent and returned unchanged on save.
     */
    private int tag = 0;



    /**
     * The matrices and points are created once per instance so the touch handler reuses them for
     * every event.
     */
    public PlayPhotoEditActivity() {
        matrix = new Matrix();
        savedMatrix = new Matrix();

        mode = NONE;
        start = new PointF();
        mid = new PointF();
        oldDist = 1f;
        photoScale = 0.0f;
        photoRotation = 0.0f;
        lastPhotoScale = 0.0f;
        lastPhotoRotation = 0.0f;
        photoId = 0;

        isEdit = false;
        tag = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; a failure is ignored and the
        // layout still loads.
        try {
            //액션바 없애기
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_play_photo_edit);

        Intent in = getIntent();

        photoScale = in.getFloatExtra("photoScale", 0.0f);
        photoRotation = in.getFloatExtra("photoRotation", 0.0f);
        photoId = in.getIntExtra("photoId", 0);
        isEdit = in.getBooleanExtra("isEdit", false);
        tag = in.getIntExtra("tag", 0);

        // This array is used only when isEdit is true and is expected to hold the nine Matrix
        // values this activity's save puts into its result.
        float[] values = getIntent().getFloatArrayExtra("matrixValues");

        iv_photo = findViewById(R.id.iv_photo);
        rl_save = findViewById(R.id.rl_save);
        rl_close = findViewById(R.id.rl_close);
        iv_save = findViewById(R.id.iv_save);
        iv_close = findViewById(R.id.iv_close);

        ll_top = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_body = findViewById(R.id.ll_body);

        ll_root = findViewById(R.id.ll_root);

        InsetUtil.applySystemBarsPadding(ll_root);


        // MATRIX scale type is needed for the setImageMatrix calls to take effect.
        iv_photo.setScaleType(ImageView.ScaleType.MATRIX);

        // photoId is a drawable resource id, defaulting to 0 when the extra is absent.
        iv_photo.setImageResource(photoId);

        // View and drawable sizes are known only after layout, so the start matrix is set in a
        // listener that removes itself after its first call.
        iv_photo.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener before proceeding

                        iv_photo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        Drawable drawable = iv_photo.getDrawable();

                        //맨 처음 가운데 좌표
                        float dx = (iv_photo.getWidth() - drawable.getIntrinsicWidth()) / 2F;
                        float dy = (iv_photo.getHeight() - drawable.getIntrinsicHeight()) / 2F;
                        // For example, a 1000 by 800 view with a 600 by 400 drawable gives dx 200
                        // and dy 200, which centres the image, and a pivot of (500, 400).
                        float px = iv_photo.getWidth() / 2F;
                        float py = iv_photo.getHeight() / 2F;

                        if(isEdit) {
                            // This restores the transform from an earlier edit, so the photo
                            // reappears where the user left it.
                            matrix.setValues(values);
                        }else {
                            // A scale of 1 about any pivot is the identity, so after preTranslate
                            // the matrix is a plain translate by (dx, dy).
                            matrix.setScale(1f, 1f, px, py);
                            matrix.preTranslate(dx, dy);
                        }



                        iv_photo.setImageMatrix(matrix);
                    }
                });

        setFontStyle();
        setOnClickEvent();
    }

    /**
     * Determine the rotation angle in degrees between the first two fingers
     */
    private float rotation(MotionEvent event) {
        // This needs at least two pointers and gives the angle of the vector from pointer 1 to
        // pointer 0, in -180 to 180 degrees; pointer 0 at (10,10) and pointer 1 at (0,0) give 45.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private float spacing(MotionEvent event) {
        // This is the straight-line distance between the first two pointers, e.g. offsets of 3 and
        // 4 give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the two pointers, e.g. (0,0) and (100,50) give (50,25).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2F, y / 2F);
    }

    /**
     * Only the body's fill and the two icon images are set here.
     */
    private void setFontStyle(){

        int isDarkMode =  UserManager.getInstance().isDarkMode;
        int iconType =  UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;


        try {
            // The cast expects the body background to be a GradientDrawable; if it is not, the
            // exception is swallowed and the background is left unchanged.
            GradientDrawable gd = (GradientDrawable) ll_body.getBackground();
            gd.setColor(Color.parseColor("#ffffff"));
        }catch (Exception e) {}

        iv_close.setImageResource(R.drawable.delete2);
        iv_save.setImageResource(R.drawable.save);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setOnClickEvent(){
        // The top strip, bottom strip and close button finish without setResult, so the caller
        // receives RESULT_CANCELED.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // getValues fills nine values in row-major order. A caller can pass them back
                    // as matrixValues with isEdit true to resume the edit.
                    float[] imgValues = new float[9];
                    matrix.getValues(imgValues);

                    Intent in = new Intent();

                    // These are from the last two-finger move only, or the incoming extras if no
                    // such move happened.
                    in.putExtra("photoScale", photoScale);
                    in.putExtra("photoRotation", photoRotation);
                    in.putExtra("photoId", photoId);
                    in.putExtra("tag", tag);
                    in.putExtra("matrixValues", imgValues);

                    setResult(RESULT_OK, in);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        iv_photo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // Moves apply their offset to this snapshot, so the drag is measured from
                        // the touch-down point rather than added up per event.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;

                    // The matrix keeps whatever the last move produced.
                    case MotionEvent.ACTION_UP:
                        mode = NONE;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        //두 좌표이상 인식되었을시 ZOOM 활성화
                        oldDist = spacing(event);
                        // Fingers 10 px or closer keep the current mode, so when zoom does start
                        // oldDist is above 10 and the scale division never uses a near-zero
                        // divisor. lastEvent and d are still set either way.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        d = rotation(event);
                        break;
                    // Lifting either finger stops the gesture; the finger still down does not drag
                    // until a new ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            //ONE TOUCH MOVE
                            matrix.set(savedMatrix);
                            // For example, a touch down at (100,100) that moves to (130,90) shifts
                            // the snapshot by (30,-10).
                            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                        } else if (mode == ZOOM && event.getPointerCount() == 2) {
                            //TWO POINT ZOOM
                            float newDist = spacing(event);
                            // Restarting from the snapshot makes scale absolute from the gesture
                            // start, e.g. fingers 100 apart at the start and 150 now give 1.5
                            // about mid.
                            matrix.set(savedMatrix);
                            if (newDist > 10f) {
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, mid.x, mid.y);
                                photoScale = scale;
                            }
                            // Rotation is the change in finger angle since pointer down, pivoted
                            // on the view's centre (integer halves) rather than the finger
                            // midpoint; 30 degrees at the start and 75 now rotate by 45.
                            if (lastEvent != null) {
                                newRot = rotation(event);
                                float r = newRot - d;
                                photoRotation = r;
                                matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                // The matrix is applied after every event, and returning true keeps this listener
                // receiving the rest of the gesture after ACTION_DOWN.
                iv_photo.setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back press closes with no result, and the fade transition is set after the default
        // handling.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
