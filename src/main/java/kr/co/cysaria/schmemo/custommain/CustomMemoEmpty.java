/*
 * Shows a placeholder card for an empty memo or anniversary slot, with an add area and a delete
 * button. viewLoad styles the delete button from UserManager colors, picks the add caption by
 * contentType and wires both taps to the listener. Each tap passes back the itemIdx and imgIdx
 * given to viewLoad, so the host can tell which slot was tapped. The listener must be set
 * beforehand, because the handlers call it without a null check.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomMemoEmptyListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomMemoEmpty extends LinearLayout {

    private CustomMemoEmptyListener listener;
    private Context mContext;

    private RelativeLayout rl_root;
    private LinearLayout ll_add;
    private TextView tv_add;
    private RelativeLayout rl_delete;
    private ImageView iv_delete;

    public void setEventListener(CustomMemoEmptyListener listener) {
        this.listener = listener;
    }

    public CustomMemoEmpty(Context context) {
        this(context, null);
    }

    public CustomMemoEmpty(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMemoEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_memo_empty, null);

        rl_root = v.findViewById(R.id.rl_root);
        ll_add = v.findViewById(R.id.ll_add);
        tv_add = v.findViewById(R.id.tv_add);
        rl_delete = v.findViewById(R.id.rl_delete);
        iv_delete = v.findViewById(R.id.iv_delete);

        addView(v);
    }

    /**
     * contentType 0 shows the memo caption and 1 the anniversary caption; any other value leaves
     * the caption text unchanged.
     */
    public void viewLoad(int contentType, int itemIdx, int imgIdx) {
        // 컬러보정
        CommonUtil.loadUserData(mContext);
        int textColor = UserManager.getInstance().textColor;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().nextBgColor;
        int itemLineColor = UserManager.getInstance().lineColor;
        int cancelColor = UserManager.getInstance().color9;
        int closeColor = UserManager.getInstance().lineColor;

        // The delete button gets a nextBgColor fill and a 1 dp lineColor stroke. A background that
        // is not a GradientDrawable throws ClassCastException, which is swallowed, leaving the
        // layout's own background.
        try {
            GradientDrawable cancelDrawable = (GradientDrawable) rl_delete.getBackground();
            cancelDrawable.setColor(bgColor);
            cancelDrawable.setStroke((int) CommonUtil.convertDpToPixel(1F, mContext), itemLineColor);
        } catch (Exception e) {             }

        // The close icon uses the same lineColor as the button stroke.
        iv_delete.setColorFilter(closeColor);

        CommonUtil.setFontType(mContext, tv_add, 15);
        tv_add.setTextColor(textColor);

        if(contentType == 0) {
            // 메모
            tv_add.setText(getResources().getString(R.string.custom_memo_add));
        } else if(contentType == 1) {
            // 기념일
            tv_add.setText(getResources().getString(R.string.custom_dday_add));
        }

        // itemIdx and imgIdx are captured per call, so a later viewLoad replaces this handler with
        // one carrying the new values.
        rl_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteTouch(itemIdx, imgIdx);
            }
        });

        // The add tap reports the same itemIdx and imgIdx as the delete tap.
        ll_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddTouch(itemIdx, imgIdx);
            }
        });
    }

}
