/*
 * Lets the user choose between two home screen styles, a custom layout stored as "CUSTOM" and an
 * event-based one stored as "EVENT", and saves that choice. onCreate binds the views, reads the
 * real screen size, applies the theme colours and card sizes, wires the click handlers, then
 * highlights the card that matches the type read through SQLiteProc. Picking a card writes the
 * type to the database, to UserManager, to shared preferences and to flags on the application
 * object. Picking the custom card also creates a custom group row and three default content rows
 * when they are missing. The settings button opens CustomGroupSortActivity through a launcher that
 * is registered at the end of onCreate.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.custommainactivity.CustomGroupSortActivity;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class HomeMenuActivity extends BaseActivity {

    private LinearLayout ll_title, ll_root, ll_new_type, ll_old_type;
    private TextView tv_title, tv_new_type, tv_new_msg_type, tv_old_type, tv_old_msg_type, tv_msg;
    private ImageView iv_back, iv_setting;
    private RelativeLayout rl_back, rl_setting;

    /**
     * Full display size in pixels from getRealSize. It stays 0 until getBasicScaleSize runs, and
     * setFontStyle reads the width to size the two cards.
     */
    private int basicScreenWidth = 0;
    private int basicScreenHeight = 0;
    private int nextBgColor = 0;
    private int cardBgColor = 0; //카드 배경 컬러
    /**
     * The normal and dimmed text colours are kept as fields because the click handlers reuse them
     * to mark which card is selected.
     */
    private int disableTextColor = 0; // 특정텍스트에 약하게 표현되어야 하는 텍스트 색상
    private int textColor = 0;

    /**
     * Cached index of the custom group. 0 means it has not been loaded yet or no group row exists,
     * and getGroupIdx fills it lazily.
     */
    private int groupIdx = 0;

    private ActivityResultLauncher<Intent> launcher_CustomGroupSort;

    private SQLiteProc sqliteProc;

    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu);
        m_app = (SchMemoApplication) getApplication();

        ll_root = findViewById(R.id.ll_root);

        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);

        tv_title = findViewById(R.id.tv_title);
        ll_title = findViewById(R.id.ll_title);

        ll_new_type = findViewById(R.id.ll_new_type);
        tv_new_type = findViewById(R.id.tv_new_type);
        tv_new_msg_type = findViewById(R.id.tv_new_msg_type);
        ll_old_type = findViewById(R.id.ll_old_type);
        tv_old_type = findViewById(R.id.tv_old_type);
        tv_old_msg_type = findViewById(R.id.tv_old_msg_type);

        rl_setting = findViewById(R.id.rl_setting);
        iv_setting = findViewById(R.id.iv_setting);

        tv_msg = findViewById(R.id.tv_msg);

        InsetUtil.applySystemBarsPadding(ll_root);

        //SQLite 생성 및 연결
        sqliteProc = new SQLiteProc(this);

        // This must run before setFontStyle, because the card widths are derived from
        // basicScreenWidth; if it ran later the cards would be sized from a width of 0.
        getBasicScaleSize();

        // Besides fonts, this sets textColor and disableTextColor, which the branch below needs.
        // It paints the new-type card as active, so the branch only changes something when the
        // stored type is not CUSTOM.
        setFontStyle();

        setOnClickEvent();

        // Any stored value other than CUSTOM, including no value at all, selects the event style.
        // In that case the settings button is hidden, because it only applies to the custom
        // layout.
        if(CommonUtil.nvl(sqliteProc.getHomeMenuType()).equals("CUSTOM")){

            rl_setting.setVisibility(View.VISIBLE);

            tv_new_type.setTextColor(textColor);
            tv_new_msg_type.setTextColor(textColor);

            tv_old_type.setTextColor(disableTextColor);
            tv_old_msg_type.setTextColor(disableTextColor);

        }else{
            rl_setting.setVisibility(View.INVISIBLE);

            tv_new_type.setTextColor(disableTextColor);
            tv_new_msg_type.setTextColor(disableTextColor);

            tv_old_type.setTextColor(textColor);
            tv_old_msg_type.setTextColor(textColor);

        }

        // registerForActivityResult has to be called before the activity reaches the started
        // state, and calling it from onCreate meets that requirement.
        setResultLauncher();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Applies fonts, the theme colours from the UserManager singleton, the status bar look, the
     * card backgrounds and the card sizes.
     */
    private void setFontStyle(){

        //폰트타입
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_new_type, 16);
        CommonUtil.setFontType(this, tv_new_msg_type, 13);
        CommonUtil.setFontTypeBold(this, tv_old_type, 16);
        CommonUtil.setFontType(this, tv_old_msg_type, 13);
        CommonUtil.setFontTypeBold(this, tv_msg, 20);

        //테마 컬러 가져오기
        int isDarkMode = UserManager.getInstance().isDarkMode; //다크모드인지 여부

        int iconType = UserManager.getInstance().iconType;       //아이콘타입


        int bgColor = UserManager.getInstance().bgColor;               //전체배경
        textColor = UserManager.getInstance().textColor;             //기본텍스트
        int pointTextColor = UserManager.getInstance().pointTextColor;       //포인트텍스트

        int pointBgColor = UserManager.getInstance().pointBgColor;         //포인트배경

        disableTextColor = UserManager.getInstance().disableTextColor;    //비활성텍스트

        int satTextColor = UserManager.getInstance().satTextColor;        //토요일텍스트
        int sunTextColor = UserManager.getInstance().sunTextColor;        //일요일텍스트

        int alertDialogColor = UserManager.getInstance().alertDialogColor;    //대화상자배경

        int lineColor = UserManager.getInstance().lineColor;            //라인선
        int focusTextColor = UserManager.getInstance().focusTextColor;      //포커스텍스트

        int statusTextColor = UserManager.getInstance().statusTextColor;//상단상태바영역 텍스트(시간 배터리 등)

        cardBgColor = UserManager.getInstance().cardBgColor;          //카드배경
        nextBgColor = UserManager.getInstance().nextBgColor;


        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        int color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        int color25 = UserManager.getInstance().color25;

        // The status bar takes the page background colour. A statusTextColor of 0 requests dark
        // status icons, using WindowInsetsController on API 30+ or the SYSTEM_UI flag on API
        // 23–29. Below API 23 only the colour is set. Any failure is swallowed so that theming
        // cannot stop the screen from opening.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch(Exception e){

        }

        //전체배경
        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_new_type.setTextColor(textColor);
        tv_new_msg_type.setTextColor(textColor);
        tv_old_type.setTextColor(disableTextColor);
        tv_old_msg_type.setTextColor(disableTextColor);
        tv_msg.setTextColor(textColor);

        ll_title.setBackgroundColor(color2);

        iv_back.setColorFilter(color9);
        iv_setting.setColorFilter(color9);

        // The background is cast to GradientDrawable so the shape keeps its form but takes
        // color25. If the background is some other drawable, the ClassCastException is swallowed
        // and the layout's own colour stays.
        try{
            GradientDrawable drawable = (GradientDrawable)ll_new_type.getBackground();
            drawable.setColor(color25);
        }catch (Exception e){

        }

        try{
            GradientDrawable drawable = (GradientDrawable)ll_old_type.getBackground();
            drawable.setColor(color25);
        }catch (Exception e){

        }

        //사이즈 셋팅
        LinearLayout.LayoutParams lp;

        //여백 세 개를 뺀 너비를 두 칸으로 나누기
        float margin = CommonUtil.dpToPixel(this, 20);
        // Three 20dp gaps are removed: left, between and right. For example, if 20dp is 55 px on a
        // 1080 px screen, the usable width is 1080 − 165 = 915, and each half starts at 457.
        int totalSpaceWidth = basicScreenWidth - (int)(margin + margin + margin);

        int oneSpace = totalSpaceWidth / 2;
        int twoSpace = totalSpaceWidth / 2;

        int compareWidth = oneSpace + twoSpace;

        // Java integer division rounds toward zero, so this branch can only apply when
        // totalSpaceWidth is negative.
        if(totalSpaceWidth < compareWidth){
            int differnceWidth = compareWidth - totalSpaceWidth;
            twoSpace = twoSpace - differnceWidth;
        }

        compareWidth = oneSpace + twoSpace;

        // This branch gives the pixel lost to odd division to the second card. In the 915 example
        // the two halves sum to 914, so twoSpace becomes 458 and the row fills exactly.
        if(totalSpaceWidth > compareWidth){
            int differnceWidth = totalSpaceWidth - compareWidth;
            twoSpace = twoSpace + differnceWidth;
        }

        // Both cards use oneSpace as their height so they line up; only the second card's width
        // absorbs the extra pixel.
        lp = (LinearLayout.LayoutParams) ll_new_type.getLayoutParams();
        lp.width = oneSpace;
        lp.height = oneSpace;
        ll_new_type.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) ll_old_type.getLayoutParams();
        lp.width = twoSpace;
        lp.height = oneSpace;
        ll_old_type.setLayoutParams(lp);

    }

    private void setOnClickEvent(){

        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group index is resolved before the intent is built so the extra carries it.
                // If no custom group exists yet, the value sent is 0.
                getGroupIdx();

                Intent intent = new Intent(HomeMenuActivity.this, CustomGroupSortActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("groupIdx", groupIdx);
                launcher_CustomGroupSort.launch(intent);
            }
        });


        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Selecting the custom style saves the type and then makes sure a group and its default
        // content exist, so the custom home screen is never empty.
        ll_new_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_setting.setVisibility(View.VISIBLE);

                // This runs before the group row may be created below. When the row is missing,
                // groupIdx stays 0, and setCustomMainDefaultItem retries the lookup after the
                // insert.
                getGroupIdx();
                homeTypeUpdate("CUSTOM");

                tv_new_type.setTextColor(textColor);
                tv_new_msg_type.setTextColor(textColor);

                tv_old_type.setTextColor(disableTextColor);
                tv_old_msg_type.setTextColor(disableTextColor);

                // 0 from getCustomGroupIdx means no custom group row exists. A single one is
                // inserted, titled with the home_name string, with creation and update timestamps
                // and the fixed values "1" and "Y".
                if(sqliteProc.getCustomGroupIdx() == 0){
                    MultiItem item = new MultiItem();
                    item.data1 = "MAIN_CUSTOM_GROUP";
                    item.data2 = "MAIN_CUSTOM_GROUP_INFO";
                    item.data3 = getResources().getString(R.string.home_name);
                    item.data4 = CommonUtil.dtCurrent();
                    item.data5 = CommonUtil.dtCurrent();
                    item.data6 = "1";
                    item.data7 = "Y";
                    sqliteProc.setMultiInfo(item);
                }

                //기본 컨텐츠 넣기..
                if(sqliteProc.getCustomContentCount(groupIdx) == 0){
                    setCustomMainDefaultItem();
                }

            }
        });

        ll_old_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_setting.setVisibility(View.INVISIBLE);

                // Switching to the event style leaves any existing custom group and content
                // untouched; only the stored type and the highlighting change.
                homeTypeUpdate("EVENT");

                tv_new_type.setTextColor(disableTextColor);
                tv_new_msg_type.setTextColor(disableTextColor);

                tv_old_type.setTextColor(textColor);
                tv_old_msg_type.setTextColor(textColor);

            }
        });


    }

    /**
     * Loads the index only while it is still 0. Once it is nonzero, it is not read again for the
     * rest of this activity's life.
     */
    private void getGroupIdx(){
        if(groupIdx == 0){
            groupIdx = sqliteProc.getCustomGroupIdx();
        }
    }


    //선택한 홈타입을 업데이트한다.
    private void homeTypeUpdate(String homeType){
        if(sqliteProc.getHomeMenuTypeCount() > 0){
            sqliteProc.updateHomeMenuType(homeType);
        }else{
            MultiItem item = new MultiItem();
            item.data1 = "MAIN_CUSTOM_TYPE";
            item.data2 = "MAIN_CUSTOM_TYPE_INFO";
            item.data3 = homeType;
            sqliteProc.setMultiInfo(item);
        }

        UserManager.getInstance().customMainType = homeType;

        // The type is written under the key customMainType in the "adCountInfo" preferences.
        // commit writes synchronously, so the value is stored before the flags below are set.
        SharedPreferences pref 	 = getSharedPreferences("adCountInfo", MODE_PRIVATE);
        SharedPreferences.Editor	edit = pref.edit();

        edit.putString("customMainType", UserManager.getInstance().customMainType);
        edit.commit();

        //설정 변경시 메인 화면 갱신 여부 true
        if(m_app != null) {
            m_app.isHomeMenuTypeUpdate = true;
            m_app.isMainActReplaceUpdate = true;
            m_app.mainReload = true;
            m_app.isCustomMainMenuGone = true;
        }
    }

    //커스텀 메인 기본 세팅

    private void setCustomMainDefaultItem(){

        // This repeats the group lookup because the group row may have been inserted only moments
        // earlier, after groupIdx was last read as 0.
        getGroupIdx();

        //태그
        int contentIdx = 0;
        int contentOrder = 1;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE", contentOrder);
        setCustomMainDefaultItemProc(contentIdx, "TAG", "", "", 0, 0, 0, "","");

        //위젯(주간)
        contentOrder = 2;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE", contentOrder);
        setCustomMainDefaultItemProc(contentIdx, "WEEK_CALENDAR", "Y", "", 0, 0, 5, getResources().getString(R.string.custom_title_week_calendar),"CUSTOM_MAIN1");

        //이벤트리스트
        contentOrder = 3;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE", contentOrder);
        setCustomMainDefaultItemProc(contentIdx, "EVENT_LIST", "WEEK_CALENDAR_USE", "", 0, 1, 400, getResources().getString(R.string.custom_title_event),"CUSTOM_MAIN5");


    }

    /**
     * Inserts a content row under groupIdx with the given standard and order, then returns the
     * index of the most recently inserted content. That index is correct only if no other content
     * insert happens between the two calls.
     */
    private int setCustomMainDefaultContent(String standard, int cOrder){

        MultiItem item = new MultiItem();
        item.data1 = "MAIN_CUSTOM_CONTENT";
        item.data2 = "MAIN_CUSTOM_CONTENT_INFO";
        item.data3 = groupIdx + "";
        item.data4 = CommonUtil.nvl(standard);
        item.data5 = cOrder + "";

        sqliteProc.setMultiInfo(item);
        return sqliteProc.getLastCustomContentIdx();
    }

    /**
     * Maps the arguments by position onto data3–data12 and stores the numbers as strings. For
     * example, the event list call stores order "0", color "1" and height "400".
     */
    private void setCustomMainDefaultItemProc(int contentIdx, String type, String optionOne, String optionTwo, int order, int color, int height, String content, String image){

        MultiItem item = new MultiItem();
        item.data1 = "MAIN_CUSTOM_ITEM";
        item.data2 = "MAIN_CUSTOM_ITEM_INFO";
        item.data3 = groupIdx + "";
        item.data4 = contentIdx + "";
        item.data5 = CommonUtil.nvl(type);
        item.data6 = CommonUtil.nvl(optionOne);
        item.data7 = CommonUtil.nvl(optionTwo);
        item.data8 = order + "";
        item.data9 = color + "";
        item.data10 = height + "";
        item.data11 = CommonUtil.nvl(content);
        item.data12 = CommonUtil.nvl(image);

        sqliteProc.setMultiInfo(item);
    }

    /**
     * When the sort screen returns RESULT_OK with code 1, the main screen is flagged to be
     * replaced and reloaded. Any other code, or a cancelled result, changes nothing.
     */
    public void setResultLauncher(){
        /*그룹 정렬 화면의 결과 값 받기 */
        launcher_CustomGroupSort = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result is read; the extra defaults to 0 when the returned intent does
                // not carry "code".
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent intent = result.getData();
                    int code = intent.getIntExtra("code", 0); // 그룹 정렬 화면에서 가져온 코드

                    if(code == 1){
                        if(m_app != null) {
                            m_app.isMainActReplaceUpdate = true;
                            m_app.mainReload = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * getRealSize reports the whole display including the system bar areas, so the width used for
     * the cards is the physical screen width rather than the app window width.
     */
    private void getBasicScaleSize(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        basicScreenWidth  = size.x;
        basicScreenHeight = size.y;
    }

}
