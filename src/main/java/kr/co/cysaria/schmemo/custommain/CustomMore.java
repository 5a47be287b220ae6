/*
 * Renders a "more" button with an info line. viewLoad themes the button from UserManager colors,
 * fills in the count and info texts, shows or hides the button, and attaches a click handler. The
 * click handler calls the CustomMoreListener, which must be set before the button can be tapped.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomMoreListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomMore extends LinearLayout {
    private Context mContext;
    private CustomMoreListener listener;

    private LinearLayout ll_root, ll_more_bg;
    private TextView tv_more, tv_info;

    public void setEventListener(CustomMoreListener listener) {
        this.listener = listener;
    }

    public CustomMore(Context context) {
        this(context, null);
    }

    public CustomMore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_more, null);

        ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
        tv_info = (TextView) v.findViewById(R.id.tv_info);

        ll_more_bg = (LinearLayout) v.findViewById(R.id.ll_more_bg);
        tv_more = (TextView) v.findViewById(R.id.tv_more);

        this.addView(v);
    }

    /**
     * Each call refreshes the colors, rewrites both texts and replaces the click handler. For
     * example, moreCount 5 gives "+5 " followed by the custom_main_more string.
     */
    public void viewLoad(boolean isMoreVisible, String moreInfo, int moreCount) {

        CommonUtil.loadUserData(mContext);

        int bgColor         = UserManager.getInstance().bgColor;
        int cardBgColor     = UserManager.getInstance().cardBgColor;
        int lineColor		= UserManager.getInstance().lineColor;
        int textColor  	    = UserManager.getInstance().textColor;
        int disableColor    = UserManager.getInstance().disableTextColor;
        int defaultColor    = UserManager.getInstance().color1;
        // With isDarkMode equal to 0 the button fill is the card background color; with any other
        // value it is the page background color.
        int nextBgColor    = (UserManager.getInstance().isDarkMode==0) ? UserManager.getInstance().cardBgColor : UserManager.getInstance().bgColor;

        try{
            // If the background is not a GradientDrawable, the ClassCastException is swallowed and
            // the XML styling stays.
            GradientDrawable drawable = (GradientDrawable) ll_more_bg.getBackground();
            drawable.setStroke(((int) CommonUtil.convertDpToPixel(1, mContext)), lineColor);
            drawable.setColor(nextBgColor);
        }  catch(Exception e) {}

        CommonUtil.setFontType(mContext, tv_more, 13);
        CommonUtil.setFontType(mContext, tv_info, 13);

        tv_more.setTextColor(textColor);
        tv_info.setTextColor(defaultColor);

        tv_info.setText(CommonUtil.nvl(moreInfo));
        tv_more.setText("+" + moreCount + " " + getResources().getString(R.string.custom_main_more));

        // Only ll_more_bg is hidden or shown; tv_info gets its text either way.
        if(!isMoreVisible) {
            ll_more_bg.setVisibility(View.GONE);
        } else {
            ll_more_bg.setVisibility(View.VISIBLE);
        }

        // Attached even when the button is hidden, and it always passes 1 to onMoreTouch.
        ll_more_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreTouch(1);
            }
        });
    }

}
