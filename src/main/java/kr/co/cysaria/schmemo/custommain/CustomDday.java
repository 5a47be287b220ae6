/*
 * Compound view showing one D-day entry: title, colored tag, D-day text, date, optional icon, and
 * a settings button shown only in edit mode. The constructor inflates custom_dday and keeps its
 * child views; viewLoad then fills them, pulling colors and icon style from UserManager after
 * CommonUtil.loadUserData, and wires taps to the CustomDdayListener. setEventListener must be
 * called before any tap, because both click handlers call the listener without a null check.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomDdayListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomDday extends LinearLayout {

    private Context mContext;

    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    /**
     * Set by viewLoad; public, unlike the other state fields.
     */
    public int itemCount = 0;
    private CustomDdayListener listener;

    // 위젯
    private RelativeLayout rl_root;

    private ImageView iv_icon;

    private TextView tv_dday_title;
    private LinearLayout ll_tag;
    private TextView tv_dday;
    private TextView tv_dday_date;
    private LinearLayout ll_dday;

    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    public CustomDday(Context context) {
        this(context, null);
    }

    public CustomDday(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDday(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as this layout's only child in the
        // constructor's last step.
        View rootView = mLayoutInflater.inflate(R.layout.custom_dday, null);

        rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);

        iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);

        tv_dday_title = (TextView) rootView.findViewById(R.id.tv_dday_title);
        ll_tag = (LinearLayout) rootView.findViewById(R.id.ll_tag);
        tv_dday = (TextView) rootView.findViewById(R.id.tv_dday);
        tv_dday_date = (TextView) rootView.findViewById(R.id.tv_dday_date);
        ll_dday = (LinearLayout) rootView.findViewById(R.id.ll_dday);

        rl_setting = (RelativeLayout) rootView.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) rootView.findViewById(R.id.iv_setting);

        this.addView(rootView);
    }

    public void setEventListener(CustomDdayListener el) {
        listener = el;
    }

    /**
     * Same show/hide rule viewLoad applies, usable without reloading the content.
     */
    public void viewEditMode(boolean isEditMode) {
        if (isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites the stored position fields and repopulates every child view; isEditMode only
     * toggles the settings button.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, final int itemIdx, final int itemCount, String itemId, final int ddayIdx, String dday_title, String dday_ymd, String dday_str, String tag_color, String dday_icon) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;

        // Reloads user settings first so the UserManager reads below see current values.
        CommonUtil.loadUserData(mContext);

        int textColor = UserManager.getInstance().textColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int iconType = UserManager.getInstance().iconType;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        int imageIconColor = UserManager.getInstance().lineColor;

        try {
            // If the background is not a GradientDrawable the cast throws and the catch keeps the
            // existing background.
            GradientDrawable settingBgDrawable = (GradientDrawable) rl_setting.getBackground();
            settingBgDrawable.setColor(nextBgColor);
            settingBgDrawable.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), lineColor);
        }catch (Exception e) {
            // PASS
        }

        iv_setting.setColorFilter(imageIconColor);
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the itemCount and itemIdx passed to this call, captured as finals, not
                // later field values.
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        // 수정 모드 처리
        if(isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }

        // font type
        CommonUtil.setFontType(mContext, tv_dday_title, 14);
        CommonUtil.setFontTypeBold(mContext, tv_dday, 18);
        CommonUtil.setFontType(mContext, tv_dday_date, 12);

        tv_dday_title.setTextColor(textColor);
        tv_dday.setTextColor(textColor);
        tv_dday_date.setTextColor(disableTextColor);
        try {
            // mutate gives this view its own drawable state, so recoloring the tag does not change
            // other views drawn from the same background resource.
            GradientDrawable drawable = (GradientDrawable) ll_tag.getBackground().mutate();
            // An unparsable color string makes parseColor throw; the catch then leaves the tag's
            // current color.
            drawable.setColor(Color.parseColor(CommonUtil.nvl(tag_color)));
        } catch (Exception e) {
            // PASS
        }

        tv_dday_title.setText(CommonUtil.nvl(dday_title));
        tv_dday.setText(CommonUtil.nvl(dday_str));
        tv_dday_date.setText(CommonUtil.nvl(dday_ymd));

        // 아이콘 등록
        iv_icon.setVisibility(GONE);
        if(!CommonUtil.nvl(dday_icon).equals("")) {
            String schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(dday_icon));
            if(!CommonUtil.nvl(schIconName).equals("")) {
                iv_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(schIconName), iconType));
                iv_icon.setVisibility(VISIBLE);
            }
        }

        ll_dday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the ddayIdx given to viewLoad; a later viewLoad replaces this listener.
                listener.onDdayTouch(ddayIdx);
            }
        });
    }

}
