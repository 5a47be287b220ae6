/*
 * Shows the ledger entries saved for one date, passed in the launching Intent, as a drag-sortable
 * list, and recolours the screen from the theme values held by UserManager. Entries are read
 * through SQLiteProc into multiItemArr, which the adapter, the click Handler and the drop callback
 * all share. Tapping an entry or the add button opens LedgerEditActivity through a result
 * launcher, and an OK result reloads the list. Adding is limited by a payment check and by the
 * size of this date's list. Drag-and-drop writes the new order back to the database and flags the
 * application so other screens can refresh.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerListAdapter;
import kr.co.cysaria.schmemo.itemtouchhelper.DragSortListener;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.itemtouchhelper.SimpleItemTouchNormalHelperCallback;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements the start-drag and drop callbacks so that the ItemTouchHelper callback can hand drag
 * events back to this activity.
 */
public class LedgerActivity extends BaseActivity implements OnStartDragNormalListener, DragSortListener {

    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;

    private int bgIcon=0;
    private int topBgIcon=0;
    private int fontColor=0;
    /**
     * Starts empty and is replaced by a new list on every reload, so the adapter must be handed
     * the new reference each time.
     */
    private ArrayList<MultiItem> multiItemArr=new ArrayList<MultiItem>();


    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private ImageView iv_back;

    private TextView tv_empty;
    private RecyclerView lv_info;
    private LinearLayout ll_empty;

    private RelativeLayout rl_add;
    private ImageView iv_add;

    private LedgerListAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Used both as the query key for this screen's entries and as an extra for the editor, so new
     * and edited entries stay on the same date.
     */
    private String date="";

    /**
     * Decides whether adding is blocked after the first saved ledger, and is refreshed in onCreate
     * and on every resume.
     */
    private boolean isPayment=false;

    private int alertDialogColor=0;
    private int textColor=0;
    private int iconType=0;
    private int pointTextColor=0;
    private int pointBgColor=0;
    /**
     * Shared by the add button, the list-item click and the empty-view shortcut, so every edit
     * result reloads the list the same way.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerEdit;

    private String language="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger);

        m_app = (SchMemoApplication)getApplication();

        Intent getInfo=getIntent();
        // True when the caller came from an empty-view add button, and then the editor opens as
        // soon as the list is built.
        boolean isLedgerEmpty=getInfo.getBooleanExtra("isLedgerEmpty", false);
        date=getInfo.getStringExtra("date");

        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        tv_title=(TextView)findViewById(R.id.tv_title);
        ll_root=(LinearLayout)findViewById(R.id.ll_root);
        ll_title=(LinearLayout)findViewById(R.id.ll_title);
        iv_back=(ImageView)findViewById(R.id.iv_back);

        tv_empty=(TextView)findViewById(R.id.tv_empty);
        lv_info=(RecyclerView)findViewById(R.id.lv_info);
        ll_empty=(LinearLayout)findViewById(R.id.ll_empty);

        rl_add=(RelativeLayout)findViewById(R.id.rl_add);
        iv_add=(ImageView)findViewById(R.id.iv_add);

        InsetUtil.applySystemBarsPadding(ll_root);

        //결재되었는지 체크
        paymentCheck();

        // Must exist before getLedgerList and the add-button handler, because both query through
        // it.
        sqliteProc= new SQLiteProc(this);

        setFontStyle();

        // Registration happens during onCreate because registerForActivityResult must be called
        // before the activity reaches STARTED, and the launcher is needed a few lines below.
        setResultLauncher();

        // The adapter starts on the empty list and receives the Handler for item-click messages
        // and this activity for drag starts.
        adapter=new LedgerListAdapter(LedgerActivity.this, multiItemArr, mHandler, this);
        lv_info.setHasFixedSize(true);
        lv_info.setAdapter(adapter);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        lv_info.setLayoutManager(layoutManager);

        // Lets the callback move items through the adapter and report the drag back to this
        // activity.
        ItemTouchHelper.Callback callback= new SimpleItemTouchNormalHelperCallback(adapter, this);
        mItemTouchHelper=new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(lv_info);

        //가계부내역(일자별) 가져오기
        getLedgerList();

        //이벤트설정
        setOnClickEvent();

        //EmptyView에서 추가버튼을 클릭한경우에는 가계부등록으로 이동
        if(isLedgerEmpty){
            Intent intent=new Intent(LedgerActivity.this, LedgerEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("date", date);
            launcher_LedgerEdit.launch(intent);
        }
    }

    /*화면 글자체 설정*/
    private void setFontStyle(){
        UserManager userManager=UserManager.getInstance();
        int model=userManager.isDarkMode; //테마

        userManager=UserManager.getInstance();
        iconType=userManager.iconType; //아이콘종류

        userManager=UserManager.getInstance();
        int bgColor=userManager.bgColor; //배경색

        userManager=UserManager.getInstance();
        textColor=userManager.textColor; //글자색

        userManager=UserManager.getInstance();
        pointTextColor=userManager.pointTextColor; //강조글자색

        userManager=UserManager.getInstance();
        pointBgColor=userManager.pointBgColor; //강조배경색

        userManager=UserManager.getInstance();
        int disableTextColor=userManager.disableTextColor; //연한글자색

        userManager=UserManager.getInstance();
        int satTextColor=userManager.satTextColor; //토요일색

        userManager=UserManager.getInstance();
        int sunTextColor=userManager.sunTextColor; //일요일색

        userManager=UserManager.getInstance();
        alertDialogColor=userManager.alertDialogColor; //취소버튼글자색

        userManager=UserManager.getInstance();
        int lineColor=userManager.lineColor; //라인색

        userManager=UserManager.getInstance();
        int focusTextColor=userManager.focusTextColor; //포커스글자색

        userManager=UserManager.getInstance();
        int statusTextColor=userManager.statusTextColor; //상태바글자색

        userManager=UserManager.getInstance();
        int color1=userManager.color1; //테마값1

        userManager=UserManager.getInstance();
        int color2=userManager.color2; //테마값2

        userManager=UserManager.getInstance();
        int color3=userManager.color3; //테마값3

        userManager=UserManager.getInstance();
        int color4=userManager.color4; //테마값4

        userManager=UserManager.getInstance();
        int color5=userManager.color5; //테마값5

        userManager=UserManager.getInstance();
        int color6=userManager.color6; //테마값6

        userManager=UserManager.getInstance();
        int color7=userManager.color7; //테마값7

        userManager=UserManager.getInstance();
        int color8=userManager.color8; //테마값8

        userManager=UserManager.getInstance();
        int color9=userManager.color9; //테마값9

        userManager=UserManager.getInstance();
        int color10=userManager.color10; //테마값10

        userManager=UserManager.getInstance();
        int color11=userManager.color11; //테마값11

        userManager=UserManager.getInstance();
        int color12=userManager.color12; //테마값12

        userManager=UserManager.getInstance();
        int color13=userManager.color13; //테마값13

        userManager=UserManager.getInstance();
        int color14=userManager.color14; //테마값14

        userManager=UserManager.getInstance();
        int color15=userManager.color15; //테마값15

        userManager=UserManager.getInstance();
        int color16=userManager.color16; //테마값16

        userManager=UserManager.getInstance();
        int color17=userManager.color17; //테마값17

        userManager=UserManager.getInstance();
        int color18=userManager.color18; //테마값18

        userManager=UserManager.getInstance();
        int color19=userManager.color19; //테마값19

        userManager=UserManager.getInstance();
        int color20=userManager.color20; //테마값20

        // Title in bold at size 16, empty-state text at size 15.
        CommonUtil.setFontTypeBold(LedgerActivity.this, tv_title, 16);
        CommonUtil.setFontType(LedgerActivity.this, tv_empty, 15);

        // Any failure here is swallowed, so the status bar may keep its default look while the
        // styling below still runs.
        try {
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            //status bar 글자색
            if (Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 asks for dark status-bar text, and the mask argument
                    // restricts the change to the light-status-bar flag only.
                    if (statusTextColor==0) {
                        //글자색 검은색으로
                        insetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        //글자색 흰색으로
                        insetsController.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor==0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);    //글자색 검은색으로
                    } else {
                        // Passing 0 clears every system UI visibility flag, not just the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);  	 //글자색 흰색으로
                    }
                }
            }
        }
        catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        iv_back.setColorFilter(color9);

        // The theme number picks the add-button drawable, and the numbering is shifted, e.g. model
        // 1 gives circle_add5 and model 2 gives circle_add1; 0 or anything above 12 falls back to
        // circle_add.
        if (model==1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        }
        else if (model==2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        }
        else if (model==3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        }
        else if (model==4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        }
        else if (model==5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        }
        else if (model==6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        }
        else if (model==7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        }
        else if (model==8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        }
        else if (model==9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        }
        else if (model==10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        }
        else if (model==11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        }
        else if (model==12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        }
        else {
            iv_add.setImageResource(R.drawable.circle_add);
        }
    }

    //결재등록여부 체크
    private void paymentCheck(){
        isPayment=CommonUtil.paymentCheck(LedgerActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked again on each resume, so returning from PaymentActivity unlocks adding without
        // recreating the screen.
        isPayment=CommonUtil.paymentCheck(LedgerActivity.this); //결재등록여부 체크

        // The update flag is consumed once: the list reloads only if it was set, and the flag is
        // cleared either way.
        if(m_app!=null) {
            if(m_app.isLedgerListUpdate)
                getLedgerList();

            m_app.isLedgerListUpdate=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setOnClickEvent(){
        rl_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //가계부 일자별 내역 등록(20)
        rl_add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The free-user limit counts ledgers through getLedgerCount rather than the size
                // of this date's list, so one saved ledger is enough to show the premium dialog.
                if(!isPayment && sqliteProc.getLedgerCount()>=1){
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_add_premium_title), getResources().getString(R.string.ledger_add_premium_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // Opened with startActivity rather than the launcher, so no result
                            // comes back here, and onResume picks up the new payment state.
                            Intent intent=new Intent(LedgerActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
                else{
                    // Paying users, and free users with no saved ledger, are capped at 20 entries
                    // on this date: at 20 a toast is shown, at 19 the editor opens.
                    if(multiItemArr.size()>=20){
                        CommonUtil.showToast(LedgerActivity.this, getString(R.string.ledger_add_max_msg), Toast.LENGTH_SHORT);
                    }
                    else{
                        Intent intent=new Intent(LedgerActivity.this, LedgerEditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("date", date);
                        // No idx extra is sent here, unlike the item-click path, which is how the
                        // editor is opened for a new entry.
                        launcher_LedgerEdit.launch(intent);
                    }
                }
            }
        });
    }

    //가계부내역(일자별) 가져오기
    private void getLedgerList(){
        // Rebuilds the list from the database for the current date and swaps it into the adapter
        // with a full refresh.
        multiItemArr=sqliteProc.getLedgerList(date, true);
        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // With no entries the empty-state views replace the RecyclerView, and otherwise the list
        // is shown and the empty views are hidden.
        if(multiItemArr.size()==0){
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }
        else{
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main looper so it can start activities, and it receives the adapter's messages,
     * where what 2011 is an item click with the row position in arg1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // 목록 항목 클릭 시 가계부 수정으로 이동
            if(msg.what==2011){
                int position=msg.arg1;
                if(multiItemArr.get(position)!=null){
                    Intent intent=new Intent(LedgerActivity.this, LedgerEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The entry's idx tells the editor which record to edit, and the date keeps it
                    // on the same day.
                    intent.putExtra("idx", multiItemArr.get(position).idx);
                    intent.putExtra("date", date);
                    launcher_LedgerEdit.launch(intent);
                }
            }
        }
    };

    /**
     * Renumbers the list in its current order into data5 as 1-based text, e.g. three rows get "1",
     * "2" and "3", then saves that order and reloads from the database.
     */
    @Override
    public void onDrop(int fromPosition, int toPosition) {
        try{
            int order=0;
            for(MultiItem item : multiItemArr){
                order++;
                item.data5=""+order;
            }
            // Persists the new order and flags the change through isLedgerUpdate so other screens
            // can refresh.
            sqliteProc.setLedgerSort(multiItemArr);
            if(m_app!=null)
                m_app.isLedgerUpdate=true;

            getLedgerList();
        }catch(Exception e){}
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter, through OnStartDragNormalListener, when a drag should begin, and
        // hands the row to the ItemTouchHelper.
        mItemTouchHelper.startDrag(viewHolder);
    }

    public void setResultLauncher(){
        launcher_LedgerEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result reloads; a cancelled editor leaves the list and the
                        // update flag as they were.
                        if(result.getResultCode()==Activity.RESULT_OK){
                            Intent data=result.getData();
                            //가계부내역(일자별) 가져오기
                            getLedgerList();

                            // Tells code that checks isLedgerUpdate that ledger data changed while
                            // this screen was open.
                            if(m_app!=null)
                                m_app.isLedgerUpdate=true;
                        }
                    }
                });
    }
}
