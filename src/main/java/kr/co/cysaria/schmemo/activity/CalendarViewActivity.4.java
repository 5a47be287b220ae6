package kr.co.cysaria.schmemo.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * SchMemo 앱의 달력화면
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SchMemoApplication m_app;   // 전역변수 context

    private PopupWindow popMenu;

    private RelativeLayout rl_ad, rl_move_item;
    private TextView tv_month, tv_month_edit;
    private AdView adview;

    private ArrayList<TagItem> tagMainArr = new ArrayList<>();  // 기본 태그 정보 배열
    private ArrayList<MultiItem> customTagArr = new ArrayList<>();  // 커스텀 태그 정보 배열

    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;

    private String currentDate = "", language = "", moveFocusDate = "", moveFocusEventFlag = "";
    private boolean isBgEditShowAct = false, isSync = false, isPayment = false;

    // setting 정보
    private MonthlyFragment mf;
    private int bgColor = 0, lineColor = 0, textColor = 0, color9 = 0, dateNotiType = 0,
            baseYear = 0, baseMonth = 0, customTagIdx = 0, isNewBackupAlarm = 0,
            moveFocusIdx = 0, adHeight = 0, activityHeight = 0;



    /**
     * 일정 이동/복사 팝업창 표시
     * @param position
     */
    private void showEventMovePopupView(Point position){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.calendar_event_move_pop, null);

        LinearLayout ll_bg_view = (LinearLayout)layout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_move = (LinearLayout)layout.findViewById(R.id.ll_move);
        ImageView iv_move = (ImageView)layout.findViewById(R.id.iv_move);
        TextView tv_move = (TextView)layout.findViewById(R.id.tv_move);
        LinearLayout ll_copy = (LinearLayout)layout.findViewById(R.id.ll_copy);
        ImageView iv_copy = (ImageView)layout.findViewById(R.id.iv_copy);
        TextView tv_copy = (TextView)layout.findViewById(R.id.tv_copy);
        LinearLayout ll_cancel = (LinearLayout)layout.findViewById(R.id.ll_cancel);
        ImageView iv_cancel = (ImageView)layout.findViewById(R.id.iv_cancel);
        TextView tv_cancel = (TextView)layout.findViewById(R.id.tv_cancel);

        // The background is recoloured only if it is a GradientDrawable; otherwise the failure is
        // ignored and the layout's own background stays.
        try{
            GradientDrawable shape = (GradientDrawable) ll_bg_view.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor); //선의 두께와 색상
            shape.setColor(bgColor);                                                   // 배경색
        }catch (Exception e){}

        tv_move.setTextColor(textColor);
        tv_copy.setTextColor(textColor);
        tv_cancel.setTextColor(textColor);

        CommonUtil.setFontType(this, tv_move, 15);
        CommonUtil.setFontType(this, tv_copy, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);

        iv_move.setColorFilter(color9);
        iv_copy.setColorFilter(color9);
        iv_cancel.setColorFilter(color9);


        // SECTION items can only be copied or cancelled; the move button is hidden.
        if(CommonUtil.nvl(moveFocusEventFlag).equals("SECTION")){
            ll_move.setVisibility(View.GONE);
        }




        // 이동 버튼
        ll_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selected event (idx 0) or no target date, nothing is saved and the popup
                // stays open.
                if(moveFocusIdx == 0){
                    return;
                }

                if(CommonUtil.nvl(moveFocusDate).equals("")){
                    return;
                }

                // Stores the current calendar position before the save so the calendar can return
                // there on reload.
                mf.setCalendarScrollPos(currentDate);  // 위치 저장


                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }
                else{
                    circleProgressShow();
                }

                // The save runs 200 ms later on the handler, after the progress view has been
                // asked to show. moveFocusIdx and moveFocusDate are read when it runs, not at
                // click time.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMoveCopySave(true, moveFocusIdx, moveFocusDate);
                    }
                },200);

                // The popup closes right away while the save is still pending.
                popMenu.dismiss();
            }
        });

        // 복사 버튼
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moveFocusIdx == 0){
                    return;
                }

                if(CommonUtil.nvl(moveFocusDate).equals("")){
                    return;
                }

                mf.setCalendarScrollPos(currentDate);  // 위치 저장

                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }
                else{
                    circleProgressShow();
                }

                // Same delayed save as the move button, with false selecting copy instead of move.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMoveCopySave(false, moveFocusIdx, moveFocusDate);
                    }
                },200);

                popMenu.dismiss();
            }
        });

        // 닫기 버튼
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventMoveViewClear();
                popMenu.dismiss();
            }
        });


        popMenu = new PopupWindow(CalendarViewActivity.this);
        popMenu.setContentView(layout);
        popMenu.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);

        // 위치 계산
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measure the popup at its natural size before it is shown, so its width and height can be
        // used to place it.
        int location_x = rl_move_item.getWidth() / 2 - layout.getMeasuredWidth() / 2;

        int location_y ;
        // Paying users have no banner, so the popup is never shifted up for them.
        if(!isPayment){   // 광고 영역만큼 위로 올림
            // If the popup's bottom edge would pass the top of the ad area, lift it by the
            // overflow. Example: activityHeight 2000, adHeight 150, position.y 1800, popup height
            // 300 gives 2100 - 1850 = 250, so it shows at y 1550 and its bottom sits at 1850.
            location_y = position.y + layout.getMeasuredHeight();
            if((activityHeight - adHeight) < location_y) {
                location_y = location_y - (activityHeight - adHeight);
            }
            else{
                location_y = 0;
            }
        }
        else{
            location_y = 0;
        }


        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception ignore) {}

        // Grows from 80% to full size around its centre over 300 ms.
        ScaleAnimation growAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnim.setDuration(300);
        growAnim.setInterpolator(new DecelerateInterpolator());
        layout.startAnimation(growAnim);
        popMenu.showAtLocation(layout, Gravity.NO_GRAVITY, position.x + location_x, position.y - location_y );
    }



    /**
     * 월을 표시
     * @param yymm
     */
    private void setTitleMonth(String yymm){
        String title = CommonUtil.getTitleDateShortFormat(this, language, yymm, dateNotiType);
        tv_month.setText(title);
        tv_month_edit.setText(title);
    }



    /**
     * 결제 여부 확인 후 광고 설정
     */
    private void paymentCheck(){
        // Ads load only for non-paying users whose ad setting is 1.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment){
            rl_ad.setVisibility(View.GONE);
        }
        else{
            if(UserManager.getInstance().ad == 1){
                setAds();
            }
        }
    }



    /**
     * Activity resume event
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Payment is rechecked on every resume so a purchase made elsewhere hides the banner.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment){
            rl_ad.setVisibility(View.GONE);
        }
        boolean isLoad = false;
        boolean isTagUpdate = false;

        try{
            // These flags are cleared as soon as they are read, so each triggers only one reload.
            if(UserManager.getInstance().isCalSchSortUpdate){
                UserManager.getInstance().isCalSchSortUpdate = false;
                isLoad = true;
            }
        }catch (Exception e){
            isLoad = false;
        }

        try{
            if(UserManager.getInstance().isTodoCheck){
                UserManager.getInstance().isTodoCheck = false;
                isLoad = true;
            }
        }catch ( Exception e){}

        if(m_app != null){
            if(m_app.isCalendarReload){
                isLoad = true;
            }
            // The update flags are reset on every resume, whether or not they caused a reload.
            m_app.schDateUpdate = false;
            m_app.memoUpdate = false;
            m_app.isWidgetSchUpdate = false;
            m_app.isCalendarReload = false;

            try {
                if(!CommonUtil.nvl(m_app.schUpdateDate).equals("")){
                    // The first two dash-separated parts are year and month. The month is stored
                    // 0-based, so a month part of 3 gives baseMonth 2. A parse failure is ignored
                    // and leaves isLoad unchanged.
                    String[] arr = m_app.schUpdateDate.split("-");
                    baseYear = Integer.parseInt(arr[0]);
                    baseMonth = Integer.parseInt(arr[1]) - 1;
                    isLoad= true;
                }
            }catch (Exception ignore) {}
            // Cleared even when parsing failed, so a bad value is not retried.
            m_app.schUpdateDate = "";

            if(m_app.isCalendarTagUpdate){  // 기본태그를 변경한 경우
                tagMainArr.clear();
                getMainTagInfo();
                isLoad = true;
                isTagUpdate = true;
            }
            m_app.isCalendarTagUpdate = false;
        }

        if(isLoad){
            try{
                // After a tag change the saved scroll position is not restored, only discarded.
                // Otherwise a positive scroll position is carried over as the long-click position.
                if(!isTagUpdate){
                    if(UserManager.getInstance().calendarScrollPosY > 0){
                        UserManager.getInstance().calendarLongClickPosY = UserManager.getInstance().calendarScrollPosY;
                        UserManager.getInstance().calendarLongClickDate = CommonUtil.nvl(UserManager.getInstance().calendarScrollDate);
                    }
                }

                // 스크롤 위치 정보 초기화
                UserManager.getInstance().calendarScrollPosY = 0;
                UserManager.getInstance().calendarScrollDate = "";

            }catch (Exception ignore){}

            // Runs only when something above requested a reload.
            mf.gotoYearMonth(baseYear, baseMonth);
        }

        if(m_app != null){
            if(m_app.isCustomTagUpdate){
                showCustomTag();

                // customTagIdx 0 means no custom tag is selected. The first entry with a matching
                // idx is reloaded.
                if(customTagIdx > 0){
                    for(int k = 0 ; k < customTagArr.size() ; k++){
                        if(customTagIdx == customTagArr.get(k).idx){
                            getCustomTagInfo(CommonUtil.nvl(customTagArr.get(k).data3));
                            break;
                        }
                    }
                }
            }
            m_app.isCustomTagUpdate = false;
        }

        // The backup check runs only when backup alarms are enabled.
        if(isNewBackupAlarm == 1){
            newBackupCheck();
        }

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.resume();
                }
            }catch (Exception ignore){}
        }
    }



    /**
     * Activity pause event
     */
    @Override
    protected void onPause() {
        super.onPause();

        try {
            if(isBgEditShowAct){
                widgetUpdate();
            }
        }catch (Exception ignore){}

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.pause();
                }
            }catch (Exception ignore){}
        }
    }



    /**
     * Activity destroy event
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered only when backup alarms are enabled and both the filter and
        // the receiver exist.
        if(isNewBackupAlarm == 1){
            try {
                if(intentFilter != null && broadcastReceiver != null){
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
                }
            }catch (Exception ignore){}
        }

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.destroy();
                }
            }catch (Exception ignore){}
        }
    }





    /**
     * 광고 루틴
     */
    private void setAds() {
        // The banner area is made visible before loading. If loading throws or fails, the area
        // stays visible and the failure is only logged.
        rl_ad.setVisibility(View.VISIBLE);

        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + loadAdError.getCode());
                }
            });
            adview.loadAd(adRequest);
        }catch (Exception ignore){}
    }

}
