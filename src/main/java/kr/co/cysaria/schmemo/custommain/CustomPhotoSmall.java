/*
 * Renders a photo widget that shows either one photo or an "add" prompt, plus a settings button
 * shown only in edit mode. viewLoad stores the widget's ids, themes the settings button from
 * UserManager colors, then checks subArr. When subArr has entries, the first entry with a
 * non-empty typeOption is drawn: character names are drawn from resources with padding, and
 * anything else is loaded with Glide. Taps on the photo call onTouchEvent. When subArr is empty,
 * the add prompt appears instead, and tapping it calls onAddTouch with this widget's itemIdx and
 * contentIdx.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomPhotoSmallListener;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomPhotoSmall extends LinearLayout {
    private Context mContext;
    private CustomPhotoSmallListener listener;
    private SQLiteProc sqliteProc;

    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    /**
     * Passed back as the second argument of onAddTouch.
     */
    private int contentIdx = 0;
    public int itemCount = 0;

    private RelativeLayout rl_root;
    private LinearLayout ll_photo;
    private ImageView iv_photo;

    private LinearLayout ll_add;
    private TextView tv_add;

    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    public void setEventListener(CustomPhotoSmallListener listener) {
        this.listener = listener;
    }

    public CustomPhotoSmall(Context context) {
        this(context, null);
    }

    public CustomPhotoSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPhotoSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_photo_small, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_photo = (LinearLayout) v.findViewById(R.id.ll_photo);
        iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
        ll_add = (LinearLayout) v.findViewById(R.id.ll_add);
        tv_add = (TextView) v.findViewById(R.id.tv_add);

        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);

        this.addView(v);
    }

    /**
     * Changes only the settings button's visibility, matching the check near the end of viewLoad.
     */
    public void viewEditMode(boolean isEditMode) {
        if(isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * subArr must be non-null because size() is called on it. Each call replaces the click
     * listeners and redraws the photo.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, int itemIdx, int contentIdx, int itemCount, ArrayList<CustomItemSubItem> subArr) {

        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.contentIdx = contentIdx;
        this.itemCount = itemCount;

        CommonUtil.loadUserData(mContext);

        int textColor = UserManager.getInstance().textColor;
        int iconType            = UserManager.getInstance().iconType;

        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        // The settings icon is tinted with lineColor, the same color as the button's border.
        int color1 = UserManager.getInstance().lineColor;

        sqliteProc = new SQLiteProc(mContext);

        try{
            // Throws if the background is not a GradientDrawable. The exception is swallowed and
            // the XML styling stays.
            GradientDrawable drawable = (GradientDrawable) rl_setting.getBackground();
            drawable.setColor(nextBgColor);
            drawable.setStroke(((int) CommonUtil.convertDpToPixel(1, mContext)), lineColor);
        }  catch(Exception e) {}

        iv_setting.setColorFilter(color1);
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });
        if(isEditMode) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }

        CommonUtil.setFontType(mContext, tv_add, 15);
        tv_add.setTextColor(textColor);
        tv_add.setText(getResources().getString(R.string.custom_photo_add));

        // With any entries present the photo area is shown, even if every typeOption is empty. In
        // that case iv_photo keeps whatever it showed before.
        if(subArr.size() > 0) {
            ll_photo.setVisibility(View.VISIBLE);
            ll_add.setVisibility(View.GONE);

            for(int i=0; i<subArr.size(); i++) {
                // Entries with an empty typeOption are skipped. The break at the end of the loop
                // means only the first non-empty entry is drawn.
                if(CommonUtil.nvl(subArr.get(i).typeOption).equals("")) continue;

                String loadImg = CommonUtil.nvl(subArr.get(i).typeOption);

                // a built-in character name without a file extension is shown from resources
                boolean isSuccess = true;
                try{
                    // Example: a value containing "ste_7280_char" and no "." goes to the resource
                    // branch. A value that also contains "." is loaded by Glide like any other
                    // path.
                    if(CommonUtil.nvl(loadImg).indexOf("ste_7280_char") > -1) {
                        if(CommonUtil.nvl(loadImg).indexOf(".") == -1) {
                            isSuccess = false;
                        }
                    }
                } catch(Exception e) {
                }

                if(isSuccess) {
                    try{
                        // Glide loads the string asynchronously into iv_photo. A failure inside
                        // the call is swallowed.
                        Glide.with(mContext)
                                .load(loadImg)
                                .apply(new RequestOptions()
                                        .centerCrop()
                                        .dontAnimate()
                                        .dontTransform())
                                .into(iv_photo);
                    } catch (Exception e) {}

                    // Clears any 7dp padding left by an earlier character image in this same view.
                    iv_photo.setPadding(0,0,0,0);
                } else {
                    try{
                        iv_photo.setImageResource(CharUtil.getCharImage(mContext, loadImg));
                    } catch (Exception e) {}

                    // Character images get 7dp of padding on every side.
                    int pad = (int) CommonUtil.dpToPixel(mContext, 7);
                    iv_photo.setPadding(pad,pad,pad,pad);

                    try{
                        GradientDrawable drawable2 = (GradientDrawable)iv_photo.getBackground();
                        // A color of 0 is fully transparent in ARGB, so the fill behind the
                        // character disappears.
                        drawable2.setColor(0);
                    }catch(Exception e){}
                }
                break;
            }


            // Set after the loop, so the photo is tappable even when no entry was drawn. It always
            // passes 1 to onTouchEvent.
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTouchEvent(1);
                }
            });
        } else {
            ll_photo.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);

            // Tapping the add prompt sends the ids stored at the top of viewLoad.
            ll_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddTouch(itemIdx, contentIdx);
                }
            });
        }
    }

}
