/*
 * Lets the user pick a deposit ("IN") or withdrawal ("OUT") ledger category and returns the choice
 * to the caller. Categories are loaded from SQLiteProc by type into multiItemArr, and the shared
 * adapter displays them. getInoutList handles every tab switch. It reloads the list, stores the
 * tab under "inoutTab" in the "ledgerOption" preferences, updates inoutFlag, and toggles the
 * underline and empty-state views. The add button opens LedgerInoutEditActivity through a result
 * launcher. When that returns OK, the stored tab is reloaded. Tapping a row returns its idx, name
 * and type with RESULT_OK.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.LedgerInoutSelectAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerInoutSelectActivity extends BaseActivity {

    private LinearLayout ll_top, ll_left, ll_right, ll_bottom;
    private LinearLayout ll_root, ll_body;
    private TextView tv_title, tv_empty, tv_in, tv_out;
    private LinearLayout ll_in, ll_out, ll_in_line_on, ll_in_line_off, ll_out_line_on, ll_out_line_off;

    private RelativeLayout rl_add;
    private ImageView iv_add;

    private ListView lv_info;
    /*********** Layout 공통 명칭 선언 End ***********/

    private SQLiteProc sqliteProc;
    /**
     * Replaced wholesale by each getInoutList call; the item click listener indexes into whatever
     * list this field holds at that moment, which is the list the adapter was last given.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    private LedgerInoutSelectAdapter adapter;

    //IN, OUT
    private String inoutFlag = "IN";

    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;

    /**
     * Handed to the adapter, so any messages the adapter posts run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){}

        setContentView(R.layout.activity_ledger_inout_select);


        ll_top      = (LinearLayout) findViewById(R.id.ll_top);
        ll_left     = (LinearLayout) findViewById(R.id.ll_top);
        ll_right    = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottom   = (LinearLayout) findViewById(R.id.ll_bottom);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_title = (TextView) findViewById(R.id.tv_title);

        rl_add   = (RelativeLayout) findViewById(R.id.rl_add);
        iv_add   = (ImageView) findViewById(R.id.iv_add);
        lv_info  = (ListView) findViewById(R.id.lv_info);

        ll_in = (LinearLayout) findViewById(R.id.ll_in);
        tv_in = (TextView) findViewById(R.id.tv_in);
        ll_in_line_on = (LinearLayout) findViewById(R.id.ll_in_line_on);
        ll_in_line_off = (LinearLayout) findViewById(R.id.ll_in_line_off);

        ll_out = (LinearLayout) findViewById(R.id.ll_out);
        tv_out = (TextView) findViewById(R.id.tv_out);
        ll_out_line_on = (LinearLayout) findViewById(R.id.ll_out_line_on);
        ll_out_line_off = (LinearLayout) findViewById(R.id.ll_out_line_off);

        ll_body     = (LinearLayout) findViewById(R.id.ll_body);

        ll_root     = (LinearLayout) findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // Must exist before getInoutList runs, because that method queries through it.
        sqliteProc = new SQLiteProc(this);
        setFontStyle();

        // Registered here in onCreate because AndroidX only allows registerForActivityResult
        // before the activity reaches the STARTED state; registering later, e.g. inside the click
        // handler, throws.
        setResultLauncher();


        // Restores the tab last shown, defaulting to "IN" on first use, because getInoutList saves
        // the tab on every switch.
        SharedPreferences prefs = LedgerInoutSelectActivity.this.getSharedPreferences("ledgerOption", MODE_PRIVATE);
        String inoutTab = prefs.getString("inoutTab", "IN");

        // The adapter has to be created before the first getInoutList call, since that method
        // calls setMultiItemArr on it.
        adapter = new LedgerInoutSelectAdapter(LedgerInoutSelectActivity.this, multiItemArr, mHandler);
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(itemClickListener);


        // Besides loading the list, this call sets inoutFlag and the tab underline for the
        // restored tab, so the "IN" default on the field is only used until this point.
        getInoutList(inoutTab);
        // Chooses between the list and the empty-state text for the initial load, e.g. an "OUT"
        // tab with no rows shows tv_empty and hides lv_info.
        if(multiItemArr.size() == 0){
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }else{
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }

        setOnClickEvent();


        try {
            // The slide-in animation is wrapped in a try so a failure to load or start it only
            // skips the effect and leaves the dialog usable.
            Animation top_move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_body.startAnimation(top_move);
        }catch (Exception e){}
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setOnClickEvent() {

        ll_top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_left.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_bottom.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        //입출금 추가
        rl_add.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The current inoutFlag is passed along so the edit screen starts on the
                        // same type as the visible tab.
                        Intent intent = new Intent(LedgerInoutSelectActivity.this, LedgerInoutEditActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an edit activity already in the task is
                        // brought forward, and any activities above it are cleared, instead of
                        // stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("inoutFlag", inoutFlag);

                        launcher_LedgerInoutEdit.launch(intent);

                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        //입금/ 출금탭 클릭시
        ll_in.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Also set inside getInoutList; the assignment here makes the flag change
                        // before the reload.
                        inoutFlag = "IN";
                        getInoutList("IN");

                    }
                }
        );
        ll_out.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        inoutFlag = "OUT";
                        getInoutList("OUT");
                    }
                }
        );


    }


    /**
     * Reloads the list for the given type, persists that type as the last-used tab, and redraws
     * the tab underline and empty state; callers pass "IN" or "OUT", and any value other than "IN"
     * is shown as the OUT tab.
     */
    private void getInoutList(String inoutTab){


        /*********** 입출금종류별 리스트 재조회 Start ************/
        multiItemArr = sqliteProc.getLedgerInoutList(inoutTab);

        // The adapter receives the new list reference and is then notified, so the view redraws
        // from the freshly queried rows.
        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();


        //마지막 탭정보 저장
        SharedPreferences prefs = LedgerInoutSelectActivity.this.getSharedPreferences("ledgerOption", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("inoutTab", inoutTab);
        // commit writes synchronously, so the tab is already saved when the edit-result callback
        // reads it back.
        edit.commit();

        // The tab is chosen from the argument rather than from the list contents, so an empty
        // result still switches tabs and only toggles tv_empty.
        if(CommonUtil.nvl(inoutTab).equals("IN")){

            inoutFlag = "IN";
            ll_in_line_on.setVisibility(View.VISIBLE);
            ll_in_line_off.setVisibility(View.GONE);
            ll_out_line_on.setVisibility(View.GONE);
            ll_out_line_off.setVisibility(View.VISIBLE);
            // After every reload, an empty list hides the ListView and shows the empty message,
            // and a non-empty list does the reverse.
            if(multiItemArr.size() == 0){
                lv_info.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }else{
                lv_info.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
            }
        }else{

            inoutFlag = "OUT";
            ll_in_line_on.setVisibility(View.GONE);
            ll_in_line_off.setVisibility(View.VISIBLE);
            ll_out_line_on.setVisibility(View.VISIBLE);
            ll_out_line_off.setVisibility(View.GONE);
            if(multiItemArr.size() == 0){
                lv_info.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }else{
                lv_info.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
            }
        }
        /*********** 입출금종류별 리스트 재조회 End ************/



    }



    //입출금 항목 선택 시 결과 반환
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Returns the tapped category to the caller and closes: position i indexes the current
        // multiItemArr, whose data3 is sent as "name" and data6 as "inoutFlag".
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            Intent intent = new Intent();
            intent.putExtra("idx", multiItemArr.get(i).idx);
            intent.putExtra("name", multiItemArr.get(i).data3);
            intent.putExtra("inoutFlag", multiItemArr.get(i).data6);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);


        }
    };


    /**
     * Reads the theme from the UserManager singleton and applies fonts and colours to the tab
     * labels, title and empty text, tints the add icon, recolours the body background and colours
     * the four tab underline views.
     */
    private void setFontStyle(){




        UserManager userManager = UserManager.getInstance();
        int isSysDarkTheme = userManager.isDarkMode;

        userManager = UserManager.getInstance();
        iconType = userManager.iconType;


        userManager = UserManager.getInstance();
        int backgroundColor = userManager.bgColor;

        //화면 기본 글자색
        userManager = UserManager.getInstance();
        textColor = userManager.textColor;


        userManager = UserManager.getInstance();
        pointTextColor = userManager.pointTextColor;

        userManager = UserManager.getInstance();
        int pointBgColor = userManager.pointBgColor;

        userManager = UserManager.getInstance();
        int disableTextColor = userManager.disableTextColor;

        //토요일 글자색
        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;


        //일요일 글자색
        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;

        userManager = UserManager.getInstance();
        alertDialogColor = userManager.alertDialogColor;

        //최상단 타이틀 주변 라인 컬러
        userManager = UserManager.getInstance();
        int lineColor = userManager.lineColor;

        //스케쥴 선택시 텍스트글자색
        userManager = UserManager.getInstance();
        int focusTextColor = userManager.focusTextColor;





        //상태바 글자색
        userManager = UserManager.getInstance();
        int statusTextColor = userManager.statusTextColor;


        userManager = UserManager.getInstance();
        int dialogBgColor = userManager.dialogBgColor;

        //팝업 헤더,캡션 컬러
        userManager = UserManager.getInstance();
        // This screen uses color2 for the tab underlines and color9 for the add icon tint.
        int popupCaptionColor = userManager.color2;

        userManager = UserManager.getInstance();
        int popupBgColor = userManager.color9;


        //타이틀
        CommonUtil.setFontTypeBold(LedgerInoutSelectActivity.this, tv_title, 16);
        CommonUtil.setFontType(LedgerInoutSelectActivity.this, tv_empty, 15);
        CommonUtil.setFontTypeBold(LedgerInoutSelectActivity.this, tv_in, 15);
        CommonUtil.setFontTypeBold(LedgerInoutSelectActivity.this, tv_out, 15);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_in.setTextColor(textColor);
        tv_out.setTextColor(textColor);
        // The colour filter tints the add icon itself with the theme colour.
        iv_add.setColorFilter(popupBgColor);

        try {
            // Same guarded cast as elsewhere: the background colour is only replaced when
            // ll_body's background is a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(backgroundColor);
        }catch (Exception e){}

        // All four underline views get the same colour; which tab looks selected depends only on
        // the on/off visibility that getInoutList sets.
        ll_in_line_on.setBackgroundColor(popupCaptionColor);
        ll_in_line_off.setBackgroundColor(popupCaptionColor);
        ll_out_line_on.setBackgroundColor(popupCaptionColor);
        ll_out_line_off.setBackgroundColor(popupCaptionColor);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //입출금등록 후
    private ActivityResultLauncher<Intent> launcher_LedgerInoutEdit;

    /**
     * Creates the launcher used by the add button; it must run during onCreate, before any launch
     * call.
     */
    public void setResultLauncher() {

        /*********** 입출금 상세0 ***********/
        launcher_LedgerInoutEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result triggers a reload; a cancelled edit leaves the current
                        // list untouched.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();


                            /*********** 입출금종류에 따른 리스트 재조회 Start ************/
                            SharedPreferences prefs = LedgerInoutSelectActivity.this.getSharedPreferences("ledgerOption", MODE_PRIVATE);
                            // Reloads the stored tab; getInoutList writes this value and inoutFlag
                            // together, so it matches the tab that was visible when the add button
                            // was pressed.
                            String inoutTab = prefs.getString("inoutTab", "IN");

                            getInoutList(inoutTab);


                        }
                    }
                });



    }
}
