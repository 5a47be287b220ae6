/*
 * Shows a pick list of ledger payment entries read from SQLite and returns the chosen one to the
 * caller. onCreate reads the transfer options from the launching intent, loads the list through
 * SQLiteProc, styles the views from UserManager colors and binds LedgerPaySelectAdapter to the
 * ListView. A tap on a row returns its idx and data3 under "idx" and "name" with RESULT_OK. The
 * optional transfer row instead returns idx 0 and name "TRANSFER". The add button opens
 * LedgerPayEditActivity through a result launcher, and an OK result from it reloads the list from
 * the database so the adapter and multiItemArr stay in step.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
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
import kr.co.cysaria.schmemo.adapter.LedgerPaySelectAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerPaySelectActivity extends BaseActivity {

    private SQLiteProc sqliteProc;
    private Handler mHandler;

    // define view
    private LinearLayout ll_root, ll_top, ll_body, ll_bottom;
    private LinearLayout ll_left, ll_right;

    private TextView tv_title, tv_empty, tv_transfer;
    private RelativeLayout rl_add;
    private ImageView iv_add, iv_transfer;
    private LinearLayout ll_transfer, ll_transfer_line;
    private ListView lv_info;

    // define params
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    /**
     * True when the caller is choosing one side of a transfer; it decides whether the transfer row
     * can show and is also passed to the adapter.
     */
    private boolean isTransfer = false;
    /**
     * Read from the "transferInoutFlag" extra: 1 picks the move_other_in icon and hides the
     * transfer row when isOutOther is set, 2 picks move_other_out and hides it when isInOther is
     * set, and any other value changes neither.
     */
    private int transferInoutFlag = 0;
    private boolean isInOther = false;
    private boolean isOutOther = false;

    /**
     * Holds the list shown on screen; after a reload it is given the new list through
     * setMultiItemArr rather than being rebuilt.
     */
    private LedgerPaySelectAdapter adapter;

    // 화면전환
    private ActivityResultLauncher<Intent> launcher_LedgerPayEdit;

    /** Method */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features have to be requested before setContentView, which is why this call
            // comes first; any failure is ignored and the layout still loads.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {

        }
        setContentView(R.layout.activity_ledger_pay_select);

        mHandler = new Handler(Looper.getMainLooper());

        Intent intent = getIntent();
        // With no extras the defaults give the plain picker: isTransfer stays false, so the
        // transfer row is hidden further down.
        isTransfer = intent.getBooleanExtra("isTransfer" , false);
        transferInoutFlag = intent.getIntExtra("transferInoutFlag" , 0);
        isInOther = intent.getBooleanExtra("isInOther" , false);
        isOutOther = intent.getBooleanExtra("isOutOther" , false);

        // define view
        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);

        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        rl_add = findViewById(R.id.rl_add);
        iv_add = findViewById(R.id.iv_add);
        lv_info = findViewById(R.id.lv_info);
        ll_body = findViewById(R.id.ll_body);
        ll_transfer = findViewById(R.id.ll_transfer);
        iv_transfer = findViewById(R.id.iv_transfer);
        tv_transfer = findViewById(R.id.tv_transfer);
        ll_transfer_line = findViewById(R.id.ll_transfer_line);

        ll_root = findViewById(R.id.ll_root);

        // Edge-to-Edge: 시스템바 영역 패딩 적용
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);
        // The list is loaded before the adapter is built and before the empty check, so both see
        // the real row count.
        multiItemArr = sqliteProc.getLedgerPayList();

        setFontStyle();
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is registered here in onCreate rather than on the first tap of the add button.
        setResultLauncher();

        // The adapter gets the same list object the click listener indexes, so position i in the
        // ListView maps to multiItemArr.get(i).
        adapter = new LedgerPaySelectAdapter(LedgerPaySelectActivity.this, multiItemArr, mHandler, isTransfer);
        lv_info.setAdapter(adapter);
        lv_info.setOnItemClickListener(itemClickListener);

        // An empty table shows tv_empty instead of the list; the same toggle runs again after each
        // reload from the edit screen.
        if (multiItemArr.size() == 0) {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }

        // Example: isTransfer true, flag 1 and isOutOther true hides the transfer row; flag 1 with
        // isOutOther false leaves it at its layout visibility.
        if (isTransfer) {
            if (transferInoutFlag == 1) {
                if (isOutOther) {
                    ll_transfer.setVisibility(View.GONE);
                }
            } else if (transferInoutFlag == 2) {
                if (isInOther) {
                    ll_transfer.setVisibility(View.GONE);
                }
            }
        } else {
            ll_transfer.setVisibility(View.GONE);
        }

        // set OnClickEvent
        setOnClickEvent();

        // set Animation
        try {
            // If the animation cannot be loaded or started, the exception is ignored and the body
            // simply appears without it.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_body.startAnimation(animation);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setOnClickEvent() {
        // The transfer row is not a database entry, so it answers with the fixed pair idx 0 and
        // name "TRANSFER" instead of values from multiItemArr.
        ll_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("idx", 0);
                intent.putExtra("name", "TRANSFER");
                setResult(RESULT_OK, intent);

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Taps on the margins around the body close the picker without setResult, so the caller
        // receives RESULT_CANCELED and no data.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP together with SINGLE_TOP reuses an existing LedgerPayEditActivity on
                // the task instead of stacking a second copy; its result comes back through
                // launcher_LedgerPayEdit.
                Intent intent = new Intent(LedgerPaySelectActivity.this, LedgerPayEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerPayEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Reads theme colors from UserManager and applies fonts, text colors, icon tint and the body
     * background. The transfer icon depends on isTransfer and transferInoutFlag, so onCreate calls
     * this only after the intent extras are read.
     */
    private void setFontStyle() {
        // params
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;

        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;

        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        int color9 = UserManager.getInstance().color9;
        int color25 = UserManager.getInstance().color25;

        // set font
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        CommonUtil.setFontType(this, tv_empty, 14);
        CommonUtil.setFontType(this, tv_transfer, 14);

        tv_title.setTextColor(textColor);

        tv_empty.setTextColor(textColor);
        tv_transfer.setTextColor(textColor);

        if (isTransfer) {
            if (transferInoutFlag == 1) {
                iv_transfer.setImageResource(R.drawable.move_other_in_svg);
            } else if (transferInoutFlag == 2) {
                iv_transfer.setImageResource(R.drawable.move_other_out_svg);
            }
        }

        // Both icons are tinted with color9, the same color that fills the divider line of the
        // transfer row.
        iv_transfer.setColorFilter(color9);
        iv_add.setColorFilter(color9);

        GradientDrawable backgroundGradient = null;

        try {
            // The cast assumes the body background is a GradientDrawable; if it is not, or is
            // null, the exception is swallowed and the layout's own background stays.
            backgroundGradient = (GradientDrawable) ll_body.getBackground();
            backgroundGradient.setColor(bgColor);
        } catch (Exception ignored) {

        }

        ll_transfer_line.setBackgroundColor(color9);
    }


    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller sees RESULT_CANCELED.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void setResultLauncher() {
        launcher_LedgerPayEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK triggers a reload, and a cancelled edit leaves the current list
                // as it is. The returned intent carries nothing needed here, because the list is
                // read again from SQLite.
                if(result.getResultCode() == Activity.RESULT_OK) {
                    result.getData();

                    multiItemArr = sqliteProc.getLedgerPayList();
                    // The new list must go into the adapter as well as multiItemArr; otherwise a
                    // row tap would index a different list from the one on screen.
                    adapter.setMultiItemArr(multiItemArr);
                    adapter.notifyDataSetChanged();

                    if (multiItemArr.size() == 0) {
                        lv_info.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        lv_info.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /** Class, Interface */
    // OnItemClickListener
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent();
            // Position i comes straight from the ListView, which is backed by the same
            // multiItemArr; data3 is sent back as the display name.
            intent.putExtra("idx", multiItemArr.get(i).idx);
            intent.putExtra("name", multiItemArr.get(i).data3);
            setResult(RESULT_OK, intent);

            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    };
}
