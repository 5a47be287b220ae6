/*
 * A composite search bar that inflates the custom_search layout and wires its widgets to a
 * CustomSearchListener supplied by the caller. The constructor only finds and attaches views.
 * viewLoad must then run to read theme colours from UserManager, set up every click handler and
 * create the SQLiteProc used to save the chosen search type. The event and memo toggles write the
 * shared searchType field and store it on the bound CustomItemItem. The search button hands that
 * type and the typed text to the listener. viewEditMode can later show or hide the settings button
 * without reloading.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomSearchListener;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The listener field starts null and the click handlers dereference it without a check, so
 * setEventListener must be called before the user can tap setting or search.
 */
public class CustomSearch extends LinearLayout {
    private Context mContext;
    private CustomSearchListener listener;
    private SQLiteProc sqliteProc;

    private boolean isMainActReplace = false;
    private CustomItemItem customItem;
    private int itemIdx = 0;
    /**
     * Public so callers can read the count passed to the last viewLoad; it is also sent back
     * through onSettingClick.
     */
    public int itemCount = 0;
    private String selectedDate = "";
    private String language = "";
    private ArrayList<MultiItem> newEventItemArr = new ArrayList<>();
    private ArrayList<MultiItem> memoIdxArr = new ArrayList<>();

    /**
     * Holds "EVENT" or "MEMO" after a toggle tap; any other value, including empty, is drawn as
     * the memo mode.
     */
    private String searchType = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";

    private int textColor = 0;
    private int disableTextColor = 0;
    private int iconType = 0;
    private int lineColor = 0;
    private int dateNotiType = 0;


    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView  tv_title;
    private LinearLayout ll_search;
    private RelativeLayout rl_event;
    private ImageView  iv_event;
    private RelativeLayout rl_memo;
    private ImageView  iv_memo;
    private LinearLayout ll_line;
    private EditText et_search;
    private TextView tv_search;
    private RelativeLayout rl_search;
    private ImageView  iv_search;
    private RelativeLayout rl_setting;
    private ImageView  iv_setting;
    /**
     * Kept so a repeated viewLoad can remove the previous watcher before adding a new one.
     */
    private TextWatcher searchWatcher;


    public CustomSearch(Context context) {
        this(context, null);
    }

    public CustomSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added as this layout's only child, so the XML
        // root's layout params are not applied against this view.
        View view=mInflater.inflate(R.layout.custom_search, null);

        rl_root = view.findViewById(R.id.rl_root);
        ll_title = view.findViewById(R.id.ll_title);
        iv_title = view.findViewById(R.id.iv_title);
        tv_title = view.findViewById(R.id.tv_title);
        ll_search = view.findViewById(R.id.ll_search);
        rl_event = view.findViewById(R.id.rl_event);
        iv_event = view.findViewById(R.id.iv_event);
        rl_memo = view.findViewById(R.id.rl_memo);
        iv_memo = view.findViewById(R.id.iv_memo);
        ll_line = view.findViewById(R.id.ll_line);
        et_search = view.findViewById(R.id.et_search);
        tv_search = view.findViewById(R.id.tv_search);
        rl_search = view.findViewById(R.id.rl_search);
        iv_search = view.findViewById(R.id.iv_search);
        rl_setting = view.findViewById(R.id.rl_setting);
        iv_setting = view.findViewById(R.id.iv_setting);

        addView(view);
    }




    public void setEventListener(CustomSearchListener listener){
        //호출하는 부분이 멤버에 등록해준다.

        this.listener = listener;
    }




    /**
     * The settings button is shown only while itemCntLt3 is true; this is the reverse of
     * CustomSetting.viewEditMode, which hides its edit button in that case.
     */
    public void viewEditMode(boolean itemCntLt3){

        if(itemCntLt3){
            rl_setting.setVisibility(VISIBLE);
        }else{
            rl_setting.setVisibility(GONE);
        }
    }


    /**
     * Binds the item and applies the theme; it can be called again on the same view, because each
     * call replaces the click listeners and the text watcher.
     */
    public void viewLoad(boolean isMainActReplace, boolean itemCntLt3, int itemIdx, int itemCount, String searchType, String itemTitle, String itemTitleIcon, CustomItemItem customItem){

        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.searchType = searchType;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;
        this.customItem = customItem;

        // Refreshes the UserManager singleton first so that the colour reads below see the stored
        // user settings.
        CommonUtil.loadUserData(mContext);

        textColor = UserManager.getInstance().textColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        this.lineColor = UserManager.getInstance().lineColor;

        int nextBgColor = UserManager.getInstance().nextBgColor;
        // This local shadows the lineColor field, but both read the same UserManager value at this
        // point.
        int lineColor = UserManager.getInstance().lineColor;
        int color9 = UserManager.getInstance().color9;

        sqliteProc = new SQLiteProc(mContext);


        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);

        // The title row stays hidden for a null or empty title, and the icon is shown only when
        // both a title and a resolvable icon exist (resource id not 0).
        if(!CommonUtil.nvl(itemTitle).equals("")){
            ll_title.setVisibility(VISIBLE);

            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if(!CommonUtil.nvl(itemTitleIcon).equals("")){
                int iconResource = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);

                if(iconResource != 0){
                    try{
                        iv_title.setVisibility(VISIBLE);
                        iv_title.setImageResource(iconResource);
                    }catch (Exception e){
                    }
                }
            }
        }


        // The cast fails if the layout gives rl_setting a background that is not a
        // GradientDrawable; the catch then leaves the default look.
        try{
            GradientDrawable gradientDrawable = (GradientDrawable) rl_setting.getBackground();
            gradientDrawable.setColor(nextBgColor);
            gradientDrawable.setStroke((int) CommonUtil.convertDpToPixel(1, mContext),  lineColor);
        }catch (Exception e){}

        iv_setting.setColorFilter(this.lineColor);
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The leading 1 is a fixed value passed with the item's count and index, so the
                // listener can tell which slot asked for settings.
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if(itemCntLt3){
            rl_setting.setVisibility(VISIBLE);
        }else{
            rl_setting.setVisibility(GONE);
        }


        iv_search.setColorFilter(color9);

        iv_event.setColorFilter(textColor);
        iv_memo.setColorFilter(textColor);

        // Only an exact "EVENT" highlights the event icon; a null, empty or unknown type falls to
        // the memo branch.
        if(CommonUtil.nvl(this.searchType).equals("EVENT")){
            iv_event.setColorFilter(textColor);
            iv_memo.setColorFilter(disableTextColor);
        }else{
            iv_event.setColorFilter(disableTextColor);
            iv_memo.setColorFilter(textColor);
        }

        CommonUtil.setFontType(mContext, et_search, 15);
        CommonUtil.setFontType(mContext, tv_search, 13);

        et_search.setTextColor(textColor);
        tv_search.setTextColor(textColor);

        tv_search.setVisibility(GONE);

        ll_line.setBackgroundColor(this.lineColor);

        // Tapping a toggle recolours the icons immediately and then persists the new type; the
        // search field text is left as is.
        rl_event.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomSearch.this.searchType = "EVENT";
                iv_event.setColorFilter(textColor);
                iv_memo.setColorFilter(disableTextColor);

                updateSearchType();
            }
        });


        rl_memo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomSearch.this.searchType = "MEMO";
                iv_event.setColorFilter(disableTextColor);
                iv_memo.setColorFilter(textColor);

                updateSearchType();
            }
        });


        rl_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank field shows the hint text under the bar and stops there, so the listener
                // is never called with an empty key.
                if(CommonUtil.nvl(et_search.getText().toString()).equals("")){
                    tv_search.setText(getResources().getString(R.string.custom_view_search_msg));
                    tv_search.setVisibility(VISIBLE);
                    return;

                }

                hideKeyboard();

                // The key is read before the field is cleared, because setText("") would otherwise
                // empty it; clearing also fires the watcher, which hides the hint.
                String searchKey = CommonUtil.nvl(et_search.getText().toString());

                et_search.setText("");
                listener.onSearchEvent(CommonUtil.nvl(CustomSearch.this.searchType), CommonUtil.nvl(searchKey));
            }
        });


        if(searchWatcher != null){
            et_search.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_search.setVisibility(GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        };
        et_search.addTextChangedListener(searchWatcher);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, whatever its actionId, is routed to the search button, so
                // the empty-text check applies here too; returning true consumes the action.
                rl_search.performClick();
                return true;
            }
        });
    }


    /**
     * Saves only items that already have a database row (idx > 0); for a null or unsaved item the
     * choice lives only in this view. sqliteProc is created in viewLoad, which also installs the
     * toggles that call this.
     */
    private void updateSearchType(){

        if(customItem != null){
            if(customItem.idx > 0){
                customItem.typeOption = CommonUtil.nvl(searchType);
                sqliteProc.updateCustomItem(customItem);
            }
        }
    }


    /**
     * Focus is cleared before the IME is dismissed; any failure, such as a missing window token,
     * is swallowed.
     */
    public void hideKeyboard() {

        try{
            et_search.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }catch (Exception ignored){}

    }
}
