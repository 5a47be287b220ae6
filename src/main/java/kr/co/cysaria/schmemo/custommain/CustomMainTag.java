/*
 * A vertical LinearLayout widget that inflates one fixed layout of 21 tag slots plus a settings
 * button, then fills those slots with tags read through SQLiteProc. After construction, the caller
 * sets a listener with setEventListener and then calls viewLoad. viewLoad reads theme values from
 * UserManager, styles the settings button and the labels, then runs setTagInfo and
 * setOnClickEvent. Each filled slot keeps its TagItem idx as the row's view tag, and a click hands
 * that idx to the listener's onTagEvent. The settings button reports the itemCount and itemIdx
 * saved by viewLoad through onSettingClick, and viewEditMode can later show or hide that button on
 * its own.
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

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomMainTagListener;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Every child view has its own field rather than an array entry, and every slot is handled line by
 * line. Adding a 22nd slot means adding three fields, three lookups, a font call, a color call, a
 * branch in setTagInfo and a click listener, and the layout needs matching ids.
 */
public class CustomMainTag
        extends LinearLayout {

    /**
     * Context kept from the constructor. viewLoad passes it to the user-data loader, SQLiteProc,
     * the font helper and the dp-to-pixel conversion.
     */
    private Context mContext;
    private RelativeLayout rl_root;
    /**
     * Image for each slot. setTagColor sets its background drawable from the isDarkMode theme
     * number.
     */
    private ImageView iv_tag1;
    /**
     * Label for each slot. It shows the TagItem's tag text, and viewLoad sets its font at size 13
     * and its color from textColor.
     */
    private TextView tv_tag1;
    private ImageView iv_tag2;
    private TextView tv_tag2;
    private ImageView iv_tag3;
    private TextView tv_tag3;
    private ImageView iv_tag4;
    private TextView tv_tag4;
    private ImageView iv_tag5;
    private TextView tv_tag5;
    private ImageView iv_tag6;
    private TextView tv_tag6;
    private ImageView iv_tag7;
    private TextView tv_tag7;
    private ImageView iv_tag8;
    private TextView tv_tag8;
    private ImageView iv_tag9;
    private TextView tv_tag9;
    private ImageView iv_tag10;
    private TextView tv_tag10;
    private ImageView iv_tag11;
    private TextView tv_tag11;
    private ImageView iv_tag12;
    private TextView tv_tag12;
    private ImageView iv_tag13;
    private TextView tv_tag13;
    private ImageView iv_tag14;
    private TextView tv_tag14;
    private ImageView iv_tag15;
    private TextView tv_tag15;
    private ImageView iv_tag16;
    private TextView tv_tag16;
    private ImageView iv_tag17;
    private TextView tv_tag17;
    private ImageView iv_tag18;
    private TextView tv_tag18;
    private ImageView iv_tag19;
    private TextView tv_tag19;
    private ImageView iv_tag20;
    private TextView tv_tag20;
    private ImageView iv_tag21;
    private TextView tv_tag21;
    /**
     * Clickable row for each slot. setTagInfo hides it until a tag fills it, and its view tag
     * carries the TagItem idx that the click handler sends on.
     */
    private LinearLayout ll_tag1;
    private LinearLayout ll_tag2;
    private LinearLayout ll_tag3;
    private LinearLayout ll_tag4;
    private LinearLayout ll_tag5;
    private LinearLayout ll_tag6;
    private LinearLayout ll_tag7;
    private LinearLayout ll_tag8;
    private LinearLayout ll_tag9;
    private LinearLayout ll_tag10;
    private LinearLayout ll_tag11;
    private LinearLayout ll_tag12;
    private LinearLayout ll_tag13;
    private LinearLayout ll_tag14;
    private LinearLayout ll_tag15;
    private LinearLayout ll_tag16;
    private LinearLayout ll_tag17;
    private LinearLayout ll_tag18;
    private LinearLayout ll_tag19;
    private LinearLayout ll_tag20;
    private LinearLayout ll_tag21;
    /**
     * Colored area for each slot. It is painted with the tag's color string, parsed by
     * Color.parseColor.
     */
    private RelativeLayout rl_tag1;
    private RelativeLayout rl_tag2;
    private RelativeLayout rl_tag3;
    private RelativeLayout rl_tag4;
    private RelativeLayout rl_tag5;
    private RelativeLayout rl_tag6;
    private RelativeLayout rl_tag7;
    private RelativeLayout rl_tag8;
    private RelativeLayout rl_tag9;
    private RelativeLayout rl_tag10;
    private RelativeLayout rl_tag11;
    private RelativeLayout rl_tag12;
    private RelativeLayout rl_tag13;
    private RelativeLayout rl_tag14;
    private RelativeLayout rl_tag15;
    private RelativeLayout rl_tag16;
    private RelativeLayout rl_tag17;
    private RelativeLayout rl_tag18;
    private RelativeLayout rl_tag19;
    private RelativeLayout rl_tag20;
    private RelativeLayout rl_tag21;
    /**
     * Settings button. viewLoad expects its background to be a GradientDrawable, and it is visible
     * only in edit mode.
     */
    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    /**
     * Receives both kinds of click. The handlers call it directly, so it must be set through
     * setEventListener before the user can tap a row or the settings button.
     */
    private CustomMainTagListener listener;

    /**
     * A new instance is made on every viewLoad. setTagInfo reads through it, so setTagInfo only
     * works after viewLoad has created it.
     */
    private SQLiteProc sqliteProc;
    /**
     * Replaced by the query result each time setTagInfo runs. Only the first 21 entries ever reach
     * the screen.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<TagItem>();

    private boolean isMainActReplace = false;
    /**
     * Position and count handed in by viewLoad. The settings click handler reads both fields when
     * the button is clicked and passes them back through onSettingClick.
     */
    private int itemIdx = 0;
    public int itemCount = 0;
    /**
     * Label color copied from UserManager in viewLoad and applied to all 21 labels.
     */
    private int textColor = 0;
    private int iconType = 0;
    /**
     * Holds a theme number, not a yes/no value. setTagColor gives 1 through 12 their own drawables
     * and sends every other value, 0 included, to the default drawable.
     */
    private int isDarkMode = 0;

    /**
     * Stores the single receiver for tag and settings clicks. A later call replaces the earlier
     * listener.
     */
    public void setEventListener(CustomMainTagListener eventListener){
        listener = eventListener;
    }

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public CustomMainTag(Context context) {
        this(context, null);
    }

    public CustomMainTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Does all view setup. The inflated layout is looked up once and kept in fields for the whole
     * life of this view, but no data is shown until viewLoad runs.
     */
    public CustomMainTag(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // Vertical orientation stacks the single inflated child under any other children added
        // later.
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent. The root element's own layout attributes are
        // therefore not used, and addView below gives the child this LinearLayout's default
        // parameters.
        View view = inflater.inflate(R.layout.custom_main_tag, null);

        // All lookups run on the inflated tree before it is attached. The ids must exist in
        // custom_main_tag, or the field stays null and a later call on it throws.
        rl_root = view.findViewById(R.id.rl_root);
        iv_tag1 = view.findViewById(R.id.iv_tag1);
        tv_tag1 = view.findViewById(R.id.tv_tag1);
        iv_tag2 = view.findViewById(R.id.iv_tag2);
        tv_tag2 = view.findViewById(R.id.tv_tag2);
        iv_tag3 = view.findViewById(R.id.iv_tag3);
        tv_tag3 = view.findViewById(R.id.tv_tag3);
        iv_tag4 = view.findViewById(R.id.iv_tag4);
        tv_tag4 = view.findViewById(R.id.tv_tag4);
        iv_tag5 = view.findViewById(R.id.iv_tag5);
        tv_tag5 = view.findViewById(R.id.tv_tag5);
        iv_tag6 = view.findViewById(R.id.iv_tag6);
        tv_tag6 = view.findViewById(R.id.tv_tag6);
        iv_tag7 = view.findViewById(R.id.iv_tag7);
        tv_tag7 = view.findViewById(R.id.tv_tag7);
        iv_tag8 = view.findViewById(R.id.iv_tag8);
        tv_tag8 = view.findViewById(R.id.tv_tag8);
        iv_tag9 = view.findViewById(R.id.iv_tag9);
        tv_tag9 = view.findViewById(R.id.tv_tag9);
        iv_tag10 = view.findViewById(R.id.iv_tag10);
        tv_tag10 = view.findViewById(R.id.tv_tag10);
        iv_tag11 = view.findViewById(R.id.iv_tag11);
        tv_tag11 = view.findViewById(R.id.tv_tag11);
        iv_tag12 = view.findViewById(R.id.iv_tag12);
        tv_tag12 = view.findViewById(R.id.tv_tag12);
        iv_tag13 = view.findViewById(R.id.iv_tag13);
        tv_tag13 = view.findViewById(R.id.tv_tag13);
        iv_tag14 = view.findViewById(R.id.iv_tag14);
        tv_tag14 = view.findViewById(R.id.tv_tag14);
        iv_tag15 = view.findViewById(R.id.iv_tag15);
        tv_tag15 = view.findViewById(R.id.tv_tag15);
        iv_tag16 = view.findViewById(R.id.iv_tag16);
        tv_tag16 = view.findViewById(R.id.tv_tag16);
        iv_tag17 = view.findViewById(R.id.iv_tag17);
        tv_tag17 = view.findViewById(R.id.tv_tag17);
        iv_tag18 = view.findViewById(R.id.iv_tag18);
        tv_tag18 = view.findViewById(R.id.tv_tag18);
        iv_tag19 = view.findViewById(R.id.iv_tag19);
        tv_tag19 = view.findViewById(R.id.tv_tag19);
        iv_tag20 = view.findViewById(R.id.iv_tag20);
        tv_tag20 = view.findViewById(R.id.tv_tag20);
        iv_tag21 = view.findViewById(R.id.iv_tag21);
        tv_tag21 = view.findViewById(R.id.tv_tag21);
        ll_tag1 = view.findViewById(R.id.ll_tag1);
        ll_tag2 = view.findViewById(R.id.ll_tag2);
        ll_tag3 = view.findViewById(R.id.ll_tag3);
        ll_tag4 = view.findViewById(R.id.ll_tag4);
        ll_tag5 = view.findViewById(R.id.ll_tag5);
        ll_tag6 = view.findViewById(R.id.ll_tag6);
        ll_tag7 = view.findViewById(R.id.ll_tag7);
        ll_tag8 = view.findViewById(R.id.ll_tag8);
        ll_tag9 = view.findViewById(R.id.ll_tag9);
        ll_tag10 = view.findViewById(R.id.ll_tag10);
        ll_tag11 = view.findViewById(R.id.ll_tag11);
        ll_tag12 = view.findViewById(R.id.ll_tag12);
        ll_tag13 = view.findViewById(R.id.ll_tag13);
        ll_tag14 = view.findViewById(R.id.ll_tag14);
        ll_tag15 = view.findViewById(R.id.ll_tag15);
        ll_tag16 = view.findViewById(R.id.ll_tag16);
        ll_tag17 = view.findViewById(R.id.ll_tag17);
        ll_tag18 = view.findViewById(R.id.ll_tag18);
        ll_tag19 = view.findViewById(R.id.ll_tag19);
        ll_tag20 = view.findViewById(R.id.ll_tag20);
        ll_tag21 = view.findViewById(R.id.ll_tag21);
        rl_tag1 = view.findViewById(R.id.rl_tag1);
        rl_tag2 = view.findViewById(R.id.rl_tag2);
        rl_tag3 = view.findViewById(R.id.rl_tag3);
        rl_tag4 = view.findViewById(R.id.rl_tag4);
        rl_tag5 = view.findViewById(R.id.rl_tag5);
        rl_tag6 = view.findViewById(R.id.rl_tag6);
        rl_tag7 = view.findViewById(R.id.rl_tag7);
        rl_tag8 = view.findViewById(R.id.rl_tag8);
        rl_tag9 = view.findViewById(R.id.rl_tag9);
        rl_tag10 = view.findViewById(R.id.rl_tag10);
        rl_tag11 = view.findViewById(R.id.rl_tag11);
        rl_tag12 = view.findViewById(R.id.rl_tag12);
        rl_tag13 = view.findViewById(R.id.rl_tag13);
        rl_tag14 = view.findViewById(R.id.rl_tag14);
        rl_tag15 = view.findViewById(R.id.rl_tag15);
        rl_tag16 = view.findViewById(R.id.rl_tag16);
        rl_tag17 = view.findViewById(R.id.rl_tag17);
        rl_tag18 = view.findViewById(R.id.rl_tag18);
        rl_tag19 = view.findViewById(R.id.rl_tag19);
        rl_tag20 = view.findViewById(R.id.rl_tag20);
        rl_tag21 = view.findViewById(R.id.rl_tag21);
        rl_setting = view.findViewById(R.id.rl_setting);
        iv_setting = view.findViewById(R.id.iv_setting);
        // Attaching the inflated tree last makes it the content of this widget.
        addView(view);
    }

    /**
     * Shows the settings button only in edit mode. GONE rather than INVISIBLE removes it from
     * layout, so it takes no space outside edit mode.
     */
    public void viewEditMode(boolean isEditMode){
        if(isEditMode){
            rl_setting.setVisibility(View.VISIBLE);
        }else{
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Binds theme, edit state and tag data in one pass and can be called again to refresh. Each
     * call reloads user data, makes a new SQLiteProc, rebuilds the slots and registers fresh click
     * listeners that replace the previous ones.
     */
    public void viewLoad(boolean isReplace, boolean isEditMode, int idx, int count){
        isMainActReplace = isReplace;
        itemIdx = idx;
        itemCount = count;

        // User data must be loaded before the static UserManager fields below are read, or they
        // may hold values from an earlier load.
        CommonUtil.loadUserData(mContext);
        // The getInstance results are thrown away. Each value is read from a static field, so
        // these calls only make sure the singleton exists.
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        int bgColor = UserManager.nextBgColor;
        UserManager.getInstance();
        int lineColor = UserManager.lineColor;
        UserManager.getInstance();
        // The icon tint takes lineColor as well, so the settings icon matches the button's border
        // color.
        int settingColor = UserManager.lineColor;

        // Created before setTagInfo, which queries tags through this instance.
        sqliteProc = new SQLiteProc(mContext);

        // The cast assumes a GradientDrawable background. If the background is another drawable
        // type or null, the exception is swallowed, the button keeps its default look, and the
        // tint and everything after it still run.
        try {
            GradientDrawable drawable = (GradientDrawable) rl_setting.getBackground();
            drawable.setColor(bgColor);
            // Sets a 1 dp border in lineColor. The float result is cast to int, which drops any
            // fractional pixel.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1.0F, mContext), lineColor);
        }catch (Exception e){

        }
        // Tints the settings icon with settingColor.
        iv_setting.setColorFilter(settingColor);

        // Sends a constant 1 plus the itemCount and itemIdx fields. The fields are read when the
        // click happens, so a later viewLoad with new values changes what this button reports.
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSettingClick(1,itemCount,itemIdx);
            }
        });

        // Sets the settings button's starting visibility to match the isEditMode argument.
        if(isEditMode){
            rl_setting.setVisibility(VISIBLE);
        }else{
            rl_setting.setVisibility(GONE);
        }

        // Every label gets the same font setup at size 13, the same on every viewLoad call.
        CommonUtil.setFontType(mContext,tv_tag1,13);
        CommonUtil.setFontType(mContext,tv_tag2,13);
        CommonUtil.setFontType(mContext,tv_tag3,13);
        CommonUtil.setFontType(mContext,tv_tag4,13);
        CommonUtil.setFontType(mContext,tv_tag5,13);
        CommonUtil.setFontType(mContext,tv_tag6,13);
        CommonUtil.setFontType(mContext,tv_tag7,13);
        CommonUtil.setFontType(mContext,tv_tag8,13);
        CommonUtil.setFontType(mContext,tv_tag9,13);
        CommonUtil.setFontType(mContext,tv_tag10,13);
        CommonUtil.setFontType(mContext,tv_tag11,13);
        CommonUtil.setFontType(mContext,tv_tag12,13);
        CommonUtil.setFontType(mContext,tv_tag13,13);
        CommonUtil.setFontType(mContext,tv_tag14,13);
        CommonUtil.setFontType(mContext,tv_tag15,13);
        CommonUtil.setFontType(mContext,tv_tag16,13);
        CommonUtil.setFontType(mContext,tv_tag17,13);
        CommonUtil.setFontType(mContext,tv_tag18,13);
        CommonUtil.setFontType(mContext,tv_tag19,13);
        CommonUtil.setFontType(mContext,tv_tag20,13);
        CommonUtil.setFontType(mContext,tv_tag21,13);

        // Every label gets the same color from the user's theme.
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);
        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);

        // setTagInfo needs the sqliteProc made above. setOnClickEvent then attaches handlers that
        // read each row's view tag when the row is clicked.
        setTagInfo();
        setOnClickEvent();
    }

    /**
     * Rebuilds the slots from a fresh query. All rows are hidden first, so slots left over from an
     * earlier load stay hidden: with 5 tags before and 3 now, rows 4 and 5 end up GONE. An empty
     * result leaves every row hidden.
     */
    private void setTagInfo() {
        // Runs the tag query with fixed arguments and replaces tagMainArr with the result.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");
        ll_tag1.setVisibility(View.GONE);
        ll_tag2.setVisibility(View.GONE);
        ll_tag3.setVisibility(View.GONE);
        ll_tag4.setVisibility(View.GONE);
        ll_tag5.setVisibility(View.GONE);
        ll_tag6.setVisibility(View.GONE);
        ll_tag7.setVisibility(View.GONE);
        ll_tag8.setVisibility(View.GONE);
        ll_tag9.setVisibility(View.GONE);
        ll_tag10.setVisibility(View.GONE);
        ll_tag11.setVisibility(View.GONE);
        ll_tag12.setVisibility(View.GONE);
        ll_tag13.setVisibility(View.GONE);
        ll_tag14.setVisibility(View.GONE);
        ll_tag15.setVisibility(View.GONE);
        ll_tag16.setVisibility(View.GONE);
        ll_tag17.setVisibility(View.GONE);
        ll_tag18.setVisibility(View.GONE);
        ll_tag19.setVisibility(View.GONE);
        ll_tag20.setVisibility(View.GONE);
        ll_tag21.setVisibility(View.GONE);

        // List position i fills slot i+1, so i 0 fills slot 1 and i 20 fills slot 21. From i 21
        // on, no branch matches and those tags are skipped.
        for(int i =0; i <tagMainArr.size(); i++){
            if(i == 0){
                setTagColor(iv_tag1);
                // Color.parseColor takes strings such as "#FF0000" or "#80FF0000". It throws
                // IllegalArgumentException on a string it cannot parse, which is not caught here
                // and stops the loop at that slot.
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // Stores the tag's idx on the row. The click handler casts it back to Integer and
                // falls back to 0 if it is missing or another type.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            }else if(i == 1){
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            }else if(i == 2){
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            }else if(i == 3){
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            }else if(i == 4){
                setTagColor(iv_tag5);
                // Slot 5 follows the same steps as slot 1: theme drawable, background color, text,
                // visibility, then idx.
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            }else if(i == 5){
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            }else if(i == 6){
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            }else if(i == 7){
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            }else if(i == 8){
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            }else if(i == 9){
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            }else if(i == 10){
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            }else if(i == 11){
                setTagColor(iv_tag12);
                // Slot 12 is filled the same way, from list position 11.
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            }else if(i == 12){
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            }else if(i == 13){
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            }else if(i == 14){
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            }else if(i == 15){
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            }else if(i == 16){
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            }else if(i == 17){
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            }else if(i == 18){
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            }else if(i == 19){
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            }else if(i == 20){
                // The last branch fills slot 21 from position 20. No else follows, so any further
                // entries change nothing.
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Picks the slot image background from the theme number. 1 gives clear_main_tag_dark, and 2
     * through 12 give clear_main_tag1 through clear_main_tag11, one less than the number: 5, for
     * example, gives clear_main_tag4. Any other value gives clear_main_tag.
     */
    private void setTagColor(ImageView iv) {
        if(isDarkMode == 1){
            iv.setBackgroundResource(R.drawable.clear_main_tag_dark);
        }else if(isDarkMode == 2){
            iv.setBackgroundResource(R.drawable.clear_main_tag1);
        }else if(isDarkMode == 3){
            iv.setBackgroundResource(R.drawable.clear_main_tag2);
        }else if(isDarkMode == 4){
            iv.setBackgroundResource(R.drawable.clear_main_tag3);
        }else if(isDarkMode == 5){
            iv.setBackgroundResource(R.drawable.clear_main_tag4);
        }else if(isDarkMode == 6){
            iv.setBackgroundResource(R.drawable.clear_main_tag5);
        }else if(isDarkMode == 7){
            iv.setBackgroundResource(R.drawable.clear_main_tag6);
        }else if(isDarkMode == 8){
            iv.setBackgroundResource(R.drawable.clear_main_tag7);
        }else if(isDarkMode == 9){
            iv.setBackgroundResource(R.drawable.clear_main_tag8);
        }else if(isDarkMode == 10){
            iv.setBackgroundResource(R.drawable.clear_main_tag9);
        }else if(isDarkMode == 11){
            iv.setBackgroundResource(R.drawable.clear_main_tag10);
        }else if(isDarkMode == 12){
            iv.setBackgroundResource(R.drawable.clear_main_tag11);
        }else{
            iv.setBackgroundResource(R.drawable.clear_main_tag);
        }
    }

    /**
     * Attaches one handler per row. Each handler reads its own row's view tag when clicked rather
     * than when attached, so it always sends the idx stored by the most recent setTagInfo.
     */
    private void setOnClickEvent() {
        ll_tag1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at 0 so a missing or unreadable view tag still produces a call with idx
                // 0.
                int idx = 0;
                // A null view tag makes unboxing throw, and a non-Integer tag makes the cast
                // throw. Both are caught and idx stays 0.
                try{idx  = (Integer) ll_tag1.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag2.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                // Slot 3 reads its idx in the same way and forwards it.
                try{idx  = (Integer) ll_tag3.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag4.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag5.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag6.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag7.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag8.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag8.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag9.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                // Slot 9 reads its idx in the same way and forwards it.
                try{idx  = (Integer) ll_tag9.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag10.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag11.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag12.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag13.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag13.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag14.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag14.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag15.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag15.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag16.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag16.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag17.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                // Slot 17 reads its idx in the same way and forwards it.
                try{idx  = (Integer) ll_tag17.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag18.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag18.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag19.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag19.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        ll_tag20.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag20.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });

        // The last handler covers slot 21. Rows that setTagInfo left hidden keep their handlers
        // but cannot be tapped while GONE.
        ll_tag21.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try{idx  = (Integer) ll_tag21.getTag();}catch (Exception e){}
                getTagInfo(idx);
            }
        });
    }

    /**
     * Does no lookup of its own: it forwards the idx to onTagEvent, so the listener decides what a
     * tag click does.
     */
    private void getTagInfo(int idx) {
        listener.onTagEvent(idx);
    }
}
