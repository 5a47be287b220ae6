/*
 * A composite view that inflates the custom_setting layout and shows a single edit button themed
 * from UserManager. viewLoad refreshes user data, sets the button's colours, font and label, and
 * attaches a click handler that calls the listener's onEditMode. viewEditMode toggles only the
 * button's visibility. setEventListener must come before a tap, because the handler uses the
 * listener without a null check.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomSettingListener;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomSetting extends LinearLayout {
    private Context mContext;
    private CustomSettingListener listener;


    private LinearLayout  ll_root;
    private LinearLayout  ll_edit;
    private ImageView iv_edit;
    private TextView tv_edit;

    public void setEventListener(CustomSettingListener listener){
        this.listener = listener;
    }


    public CustomSetting(Context context) {
        this(context, null);
    }

    public CustomSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=mInflater.inflate(R.layout.custom_setting, null);


        ll_root = view.findViewById(R.id.ll_root);
        ll_edit = view.findViewById(R.id.ll_edit);
        iv_edit = view.findViewById(R.id.iv_edit);
        tv_edit = view.findViewById(R.id.tv_edit);

        addView(view);
    }
    /**
     * When itemCntLt3 is true the edit button is INVISIBLE, not GONE, so it keeps its space and
     * the layout height does not change.
     */
    public void viewEditMode(boolean itemCntLt3){

        if(itemCntLt3){
            ll_edit.setVisibility(INVISIBLE);
        }else{
            ll_edit.setVisibility(VISIBLE);
        }
    }

    public void viewLoad(boolean itemCntLt3){
        CommonUtil.loadUserData(mContext);

        int iconType = UserManager.getInstance().iconType;
        int lineColor = UserManager.getInstance().lineColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int textColor = UserManager.getInstance().textColor;
        int bgColor = UserManager.getInstance().bgColor;
        int color9 = UserManager.getInstance().color9;
        int isDarkMode = UserManager.getInstance().isDarkMode;


        iv_edit.setColorFilter(color9);


        // With dark mode off (0) the button uses the page background colour; any non-zero value
        // switches it to the card background colour.
        int bgColor2 = isDarkMode == 0 ? bgColor : cardBgColor;

        // If the layout background is not a GradientDrawable the cast throws and the fill colour
        // is simply not applied.
        try{
            GradientDrawable gradientDrawable2 = (GradientDrawable) ll_edit.getBackground();
            gradientDrawable2.setColor(bgColor2);
        }catch (Exception e){}

        CommonUtil.setFontTypeBold(mContext, tv_edit, 16);
        tv_edit.setTextColor(textColor);
        tv_edit.setText(getResources().getString(R.string.custom_main_edit));


        ll_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed argument 1 is passed to the listener as the edit-mode value.
                listener.onEditMode(1);
            }
        });

        if(itemCntLt3){
            ll_edit.setVisibility(INVISIBLE);
        }else{
            ll_edit.setVisibility(VISIBLE);
        }

    }

}
