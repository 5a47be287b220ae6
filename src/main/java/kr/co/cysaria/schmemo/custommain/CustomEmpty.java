/*
 * A placeholder card that invites the user to add an item. After construction, viewLoad(height)
 * pushes the content toward the vertical middle of the given height. It also themes the add button
 * and text with UserManager colors and reports a tap on the add button through the listener, which
 * must be set first.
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
import kr.co.cysaria.schmemo.custommainListener.CustomEmptyListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEmpty extends LinearLayout {
    private Context mContext;
    private CustomEmptyListener listener;

    private LinearLayout ll_root;
    private RelativeLayout rl_add_icon;
    private ImageView iv_add_icon;
    private TextView tv_add;

    public void setEventListener(CustomEmptyListener listener) {
        this.listener = listener;
    }

    public CustomEmpty(Context context) {
        this(context, null);
    }

    public CustomEmpty(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_empty, null);

        ll_root = layout.findViewById(R.id.ll_root);
        rl_add_icon = layout.findViewById(R.id.rl_add_icon);
        iv_add_icon = layout.findViewById(R.id.iv_add_icon);
        tv_add = layout.findViewById(R.id.tv_add);

        addView(layout);
    }

    /**
     * height is in pixels. It sets the top padding, colors and click handler each time it is
     * called.
     */
    public void viewLoad(int height) {
        //로그인 사용자 데이터 ====================================
        CommonUtil.loadUserData(mContext);

        int iconType = UserManager.getInstance().iconType;
        int textColor = UserManager.getInstance().textColor;
        int lineColor = UserManager.getInstance().lineColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int color9 = UserManager.getInstance().color9;
        //로그인 사용자 데이터 ====================================

        int addIconsize = (int)CommonUtil.dpToPixel(mContext, 80);
        int rlIconsize = (int)CommonUtil.dpToPixel(mContext, 110);

        // Top padding is height/2 minus the 80dp icon and half of the 110dp frame. If these
        // convert to 80 and 110 px, a height of 600 gives 300 - 80 - 55 = 165. Heights under 270
        // px give a negative value.
        int pix = height / 2 - addIconsize - rlIconsize / 2;
        ll_root.setPadding(0, pix, 0, 0);

        iv_add_icon.setColorFilter(color9);

        CommonUtil.setFontType(mContext, tv_add, 15);

        tv_add.setTextColor(textColor);
        tv_add.setText(getResources().getString(R.string.custom_new_main_add));
        try {
            // Any exception from a background that is not a GradientDrawable is swallowed, and the
            // inflated look stays.
            GradientDrawable bgShape = (GradientDrawable) rl_add_icon.getBackground();
            bgShape.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), lineColor);
            bgShape.setColor(cardBgColor);
        } catch (Exception e) {}
        rl_add_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddTouch(1);
            }
        });
    }
}
