package kr.co.cysaria.schmemo;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.util.BillingModule;
import kr.co.cysaria.schmemo.util.BillingModuleCallback;
import kr.co.cysaria.schmemo.util.CommonUtil;

/**
 * Application-wide state shared across screens, plus the billing callback; the flag fields are
 * read and reset by screens, and only a few are changed here.
 */
public class SchMemoApplication extends Application implements BillingModuleCallback {
    //인앱 결재 모듈
    private BillingModule billingModule;

    //화면전환을 위한 파라메터
    public boolean isMainAct = false;

    //메모 최신으로 갱신(백그라운드로 한개씩 갱신하기 위해서)
    public boolean memoUpdate = false;

    //메모 갱신하면 끝
    public boolean memoReload = false;

    //메모 캘린더 업데이트
    public boolean schDateUpdate = false;

    //메모 태그 업데이트
    public boolean memoTagReload = false;

    //메모에 등록된 일정을 업데이트
    public String schUpdateDate = "";

    //메모 등록된 일정 업데이트
    public boolean memoAddUpdate = false;

    //메모 삭제되어 검색 업데이트
    public boolean memoSearchUpdate = false;

    //메모 백업,복원이 완료되었으니
    public boolean memoReloadBR = false;

    //시간순, 타입순으로 정렬이 바꼇으니 다시 리로드
    public boolean memoListTypeBR = false;

    //검색 idx
    public int searchIdx = 0;
    //검색 제목
    public String searchTitle = "";

    //메인 리로드
    public boolean mainReload = false;

    //위젯 일정 업데이트
    public boolean isWidgetSchUpdate = false;
    public int schUpdateNewIdx = 0;

    //신규 작성 메모가 일정 전송되었을 때
    public boolean schDetailFinish = false;

    //메모 작성(업데이트 및 신규작성 모두 )완료시 체크 변경
    public boolean isMemoInsert = false;

    //Activity 관리 ArrayList
    public ArrayList<Activity> actArr = new ArrayList<Activity>();

    //잠금관련 Activity 모음
    public ArrayList<Activity> lockActArr = new ArrayList<Activity>();

    //잠금풀었을 때 작동하기 위해서
    public boolean isBackground = false;
    public boolean isLockNoti = false;
    public boolean isPwdCheckFinish = false;
    public boolean isPwdCheckOk = false;

    //메모 삭제시 위젯 업데이트 처리
    public boolean isMemoDelete = false;

    //폰트타입 변경
    public int lastFontType = -1;

    //백그라운드등으로 잠금 종료될때 작동
    public boolean isLockCancel = false;

    //캘린더 리로드
    public boolean isCalendarReload = false;

    //초기 잠금창 실행 - lock fragment에서 백그라운드로 갔을때 체크
    //그래서 fragment 초기에 flase처리
    public boolean initLockAct = false;

    //D-DAy날짜 변경
    public boolean isDdayReload = false;

    //태그 정렬
    public boolean isTagSort = false;

    //메인위젯 리로드(월간달력 / 미니달력 / 백그라운드 왔을 때만
    public boolean isMainWeekReload = false;

    //메모 다크모드 변경
    public boolean isDarkMemoUpdate = false;

    //메인 테마 변경
    public boolean isMainThemaReload = false;

    //가계부 업데이트(가계목록)
    public boolean isLedgerListUpdate = false;

    //가계부 업데이트(가계정보)
    public boolean isLedgerUpdate = false;

    //가계부 업데이트(가계정보 - 월 변경)
    public boolean isLedgerMonthUpdate = false;

    //가계부 삭제(예상내역 과 함꼐)
    public int ledgerBudgetDeleteIdx = 0;

    //가계부 복사
    public String ledgerCopyInserDate = "";

    //메인 드라이브 상태 업데이트
    public boolean isMainDriveStatusUpdate = false;

    //가계 항목 변경
    public boolean isLedgerPayReload = false;

    //가계 항목 잔액 리로드
    public boolean isLedgerPayBalanceReload = false;

    //가계부 수입,지출 카테고리 변경
    public boolean isLedgerInoutReload = false;

    //가계부 수입,지출 카테고리 잔액 변경
    public boolean isLedgerInoutBalanceReload = false;

    //가계부 잔액 리로드(화면 하단 잔액등)
    public boolean isLedgerBalanceReload = false;

    //커스텀 태그 변경
    public boolean isCustomTagUpdate = false;

    //메모 삭제함
    public boolean isMemoTempDelete = false;

    //메모 넣음
    public boolean isMemoTempAdd = false;

    //메모 삭제함 내용
    public String memoTempContent = "";
    public String memoTempPhotoArr = "";

    //메인 메뉴가 변경되었을 때(메모, 다이어리, 할일, 가장최근, 선택메모)
    public boolean isMainMenuUpdate = false;

    //백업 반복 알람이 갱신되었을때
    public boolean isNewBackupAlarmUpdate = false;

    //백그라운드에서 포그라운드로 돌아왔을 때
    public boolean isBackToFore = false;

    //공유일정 업데이트
    public boolean isCalendarTagUpdate = false;

    //달력 폰트 변경
    public boolean isWeekCalFontUpdate = false;

    //일정 즐겨찾기 변경
    public boolean isSchEventFlagChange = false;

    //가계부 삭제
    public boolean isLedgerDeleteEvent = false;

    //홈메뉴 종류 변경
    public boolean isHomeMenuTypeUpdate = false;

    //리워드 횟수 갱신
    public int isRewardSaveCountCheck = 0;
    public int isRewardTryCountCheck = 0;

    //메인 메뉴가 변경되었을 때 화면 다시 출력
    public boolean isMainActReplaceUpdate = false;

    //커스텀 그룹 초기화 - 이떄는 하단 메뉴 까지 갱신되어야함
    public boolean isCustomGroupIdxClear = false;

    //커스텀 메뉴가 모두 gone 처리되면 안되는 명칭이 보일수 있게
    public boolean isCustomMainMenuGone = false;

    //일정 상태 체크 되었어 ui update
    public boolean isSchCheckUpdate = false;

    //날짜 이동 ui update
    public boolean isDateNotiUpdate = false;

    //UMP result
    public boolean isUMPCheck = false;


    //백그라운드 위젯을 업데이트
    private RemoteViews rView;

    private Notification notification;
    private NotificationManager notificationManager;


    /**
     * The default handler that was in place before onCreate replaced it; the wrapper below
     * forwards every uncaught exception to it.
     */
    private Thread.UncaughtExceptionHandler  mUncaughtExceptionHandler;

    //기존 기본 핸들러로 예외를 넘김
    class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler
    {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable)
        {
            // Passing the exception on unchanged keeps the platform's normal crash behaviour.
            mUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // The same product id is also passed to isPurchased below; the callback is this object, so
        // billing results come back to the methods of this class.
        List<String> paymentList = new ArrayList<>();
        paymentList.add("kr.co.cysaria.schmemo_payment_3000");
        //인앱 결재 모듈 불러오기
        billingModule = BillingModule.getInstance().setContentsList(paymentList).setBillingModuleCallback(this);
        //경재 정보 체크
        billingModule.isPurchased(this, "kr.co.cysaria.schmemo_payment_3000");



        //기본 예외 핸들러 교체
        mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default must be read first, or the wrapper would end up forwarding to
        // itself.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());


        // Only onActivityResumed acts; the other lifecycle hooks are left empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {

                // isBackground is set in onTrimMemory when the UI is hidden, so only the first
                // resume after returning to the app clears it, sets isBackToFore and sends the
                // password-check broadcast. Later resumes send nothing until the app is hidden
                // again.
                if (isBackground) {
                    isBackground = false;
                    isBackToFore = true;

                    // A failed broadcast is swallowed so that resuming an activity never throws
                    // from here.
                    try {
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(SchMemoApplication.this);
                        Intent intent = new Intent();
                        intent.setAction("kr.co.cysaria.schmemo.br_pwd_check");
                        localBroadcastManager.sendBroadcast(intent);

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);


        // This level arrives once all of the app's UI is hidden, for example after the home
        // button. It is used as the "went to background" signal.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // 홈버튼을 누르거나 다른 앱을 선택하거나 하는 등
            // 사용자의 플로우가 현재 앱과 멀어지면 해당 레벨이 출력됩니다.

            isBackground = true;
            // Cleared here so the next return to the foreground starts without a lock notice
            // already marked.
            isLockNoti = false;

            try {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent intent = new Intent();
                // Sent before the resume side sends br_pwd_check, so receivers see finish and then
                // check for each trip to the background.
                intent.setAction("kr.co.cysaria.schmemo.br_pwd_check_finish");
                localBroadcastManager.sendBroadcast(intent);
            } catch (Exception e) {}


        }
    }


    @Override
    public void onStoreConnection(BillingModule module, int responseCode) {

    }

    @Override
    public void onCheckProductSuccess(BillingModule module, int responseCode, List<ProductDetails> productList) {

    }

    @Override
    public void onCheckProductFail(BillingModule module, int responseCode) {

    }

    @Override
    public void onPurchaseCount(int count) {

    }

    @Override
    public void onProductPurchased(String orderId, String productId, String purchaseToken) {

    }

    @Override
    public void onPurchaseCheckResult(boolean isPurchased, String orderId, String purchaseToken) {

        // Only "purchased" and "not purchased" are told apart here; orderId and purchaseToken are
        // stored as given.
        if(isPurchased){
            Log.d("myLog", "현재 상품을 구매중입니다.");
            //sharedPreferences에 Key가 기록 되어 있는지 확인함
            SharedPreferences order = this.getSharedPreferences("orderInfo", Activity.MODE_PRIVATE);
            //Editor를 Preferences에 적용
            SharedPreferences.Editor editor = order.edit();


            //초기에는 값이 없음 - 값이 없을때만 새롭게 등록함
            if(CommonUtil.nvl(order.getString("orderId", "")).equals("")){
                //상품의 구매 키값을 가져오기 위해서 저장함
                editor.putString("orderId", orderId);
                editor.putString("purchaseToken", purchaseToken);
                // commit writes synchronously, so later reads of "orderInfo" see the new order id.
                editor.commit();
            }

            //무료 구입자의 경우 갱신해줌
            if(CommonUtil.nvl(order.getString("orderId", "")).equals("FREE")){
                //상품의 구매 키값을 가져오기 위해서 저장함
                editor.putString("orderId", orderId);
                editor.putString("purchaseToken", purchaseToken);
                editor.commit();
            }

        }else{
            // Any "not purchased" result overwrites the stored values with "FREE" and an empty
            // token, even if a real order id was stored before.
            SharedPreferences preferences = getSharedPreferences("orderInfo", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("orderId", "FREE");
            editor.putString("purchaseToken", "");
            editor.commit();
            Log.d("myLog", "구매가 가능합니다.");
        }

    }

    @Override
    public void onPurchaseRestoreInfo(int responseCode, String orderId, String purchaseToken) {
    }


    @Override
    public void onProductPurchaseCancel(int responseCode) {
    }

    @Override
    public void onProductPurchaseFail(int responseCode) {
    }

    @Override
    public void onPurchaseState(int state) {
    }

}
