/*
 * Shows a payment guide web page and sells one one-time in-app product through BillingModule.
 * onCreate binds the views and starts billing, and 100 ms later it sets up the WebView and asks
 * the server for the guide URL, which reaches the page through mHandler message 1000. Billing
 * callbacks drive the purchase: a store connection sets isConnection, product details show a
 * priced button, and a confirmed tap calls purchaseStateCheck, whose onPurchaseState answer either
 * shows a toast or launches purchase. A completed purchase stores its order id and token, posts
 * them to the server, and shows a result dialog through mHandler message 2000 or 3000. The restore
 * button counts past purchases and calls confirmPurchase, and onResume re-checks the paid state
 * after 2 s and 4 s once a purchase has been launched.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.api.ApiClient;
import kr.co.cysaria.schmemo.util.BillingModule;
import kr.co.cysaria.schmemo.util.BillingModuleCallback;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.CustomProgressDialog;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.json.JSONObject;

/**
 * The billing module reports back through the BillingModuleCallback methods below. Those that
 * touch views or dialogs post to mHandler, which runs on the main looper, so the UI work lands on
 * the main thread whatever thread the callback came from.
 */
@SuppressLint("NonConstantResourceId")
public class PaymentActivity extends BaseActivity implements BillingModuleCallback {
    /**
     * A shared instance configured in billingInit; every use further down checks it for null
     * first.
     */
    private BillingModule billingModule;

    private LinearLayout ll_root;
    private RelativeLayout rl_back;

    // 결제
    private LinearLayout ll_payment;
    private TextView tv_payment;

    private CustomProgressDialog customProgressDialog;
    private MyProgressDialog mProgressDialog;

    /**
     * Stays empty until onCheckProductSuccess finds the matching product. The payment button only
     * becomes visible in that same step, so a tap normally passes the real id to
     * purchaseStateCheck.
     */
    private String productId_3000 = "";

    /**
     * Set to true only in onPurchaseState, just before purchase() runs, and never set back to
     * false here. While true, failure callbacks show dialogs and every onResume schedules the
     * paid-state checks.
     */
    private boolean isPaymentAction = false;
    /**
     * Built in onProductPurchased and shown by mHandler cases 2000 and 3000; those cases replace
     * it with the restore text when isSelfRestore is set.
     */
    private String purchaseMessage = "";

    /**
     * The mHandler result dialogs use R.style.AppDialogDark when this is 1 and R.style.AppDialog
     * for any other value.
     */
    private int alertDialogColor = 0; // 0 라이트 테마, 1 다크 테마

    // 결제 준비
    private boolean isConnection = false;

    // 구매한 상품을 직접 구매복원
    private boolean isSelfRestore = false; // 결제 성공 메세지 출력 용

    /**
     * Holds the subscription most recently started by AppsTask or PaymentInfoSend; both assign it,
     * and each success callback disposes it.
     */
    private Disposable backgroundTask;

    private WebView wv_content;

    private TextView tv_title;

    /**
     * Restore button; its tap starts the purchaseCount → onPurchaseCount path.
     */
    private RelativeLayout rl_purchase_check;
    private ImageView iv_purchase_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        ll_root = findViewById(R.id.ll_root);
        rl_back = findViewById(R.id.rl_back);

        ll_payment = findViewById(R.id.ll_payment);
        tv_payment = findViewById(R.id.tv_payment);
        wv_content = findViewById(R.id.wv_content);
        tv_title = findViewById(R.id.tv_title);
        rl_purchase_check = findViewById(R.id.rl_purchase_check);
        iv_purchase_check = findViewById(R.id.iv_purchase_check);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Stays hidden until onCheckProductSuccess has a price to show and the user is not already
        // marked as paid.
        ll_payment.setVisibility(View.GONE);

        // Billing starts first so the store connection and product query can run while the guide
        // page loads.
        billingInit();

        // The WebView setup and the guide request run after onCreate returns. init_webView must
        // come before AppsTask because the request's reply ends in mHandler case 1000, which loads
        // a URL into wv_content.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // 웹뷰 초기화
                init_webView();
                // 결제 가이드 조회
                AppsTask();
            }
        }, 100);          // 0.1초 후

        setOnClickEvent(); // 클릭 이벤트 설정

        setFontStyle(); // 폰트 스타일 설정
    }

    private void setFontStyle(){
        // The same background colour fills the root layout and the status bar, so the two match.
        int fontColor = UserManager.getInstance().statusTextColor;
        int backgroundColor = UserManager.getInstance().bgColor;
        ll_root.setBackgroundColor(backgroundColor);

        // 상태바 전환
        try {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(backgroundColor);
            // API 30 and later use WindowInsetsController, and API 23–29 use system UI visibility
            // flags. Below API 23 only the bar colour changes. Any exception in this block is
            // swallowed, so the fonts below are still applied.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(fontColor == 0) {
                        // A fontColor of 0 gives dark icons on the status bar, anything else clears the flag and
                        // gives light icons.
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
                else {
                    if(fontColor == 0) {
                        // setSystemUiVisibility replaces the whole flag set, so the else branch
                        // passing 0 clears the light-status-bar flag along with every other flag.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}
        // The title uses the bold font and the pay button the regular one, both at size 15.
        CommonUtil.setFontTypeBold(PaymentActivity.this, tv_title, 15);
        CommonUtil.setFontType(PaymentActivity.this, tv_payment, 15);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Only after a purchase has been launched, for example when the activity comes back to the
        // front after the store's purchase screen.
        if(isPaymentAction){
            // 결제 또는 구매복원을 시도하였고
            // 결제 가능한 상태이면?
            try {
                // Two delayed checks, at 2 s and at 4 s. Each reads the local paid state again and
                // calls confirmPurchase only while it still reports unpaid, so the 4 s check does
                // nothing if the state changed in between. Each later onResume schedules both
                // checks again.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 결제 상태 확인
                        boolean isPurchasePayment = CommonUtil.paymentCheck(PaymentActivity.this);
                        Log.d("myLog","-PY-"+isPurchasePayment);
                        if(!isPurchasePayment){
                            // 로컬 미결제 상태 시
                            try {
                                if(billingModule != null){
                                    // 결제 체크 시작!
                                    Log.d("myLog","-PY S-");
                                    billingModule.confirmPurchase();
                                }
                            }catch(Exception e){}
                        }
                    }
                }, 2000);          // 2초 후
            }catch (Exception e){}

            try {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 결제 상태 확인
                        boolean isPurchasePayment = CommonUtil.paymentCheck(PaymentActivity.this);
                        Log.d("myLog","-RE PY-"+isPurchasePayment);
                        if(!isPurchasePayment){
                            // 로컬 미결제 상태 시
                            try {
                                if(billingModule != null){
                                    //결제 체크 시작!
                                    Log.d("myLog","-RE PY S-");
                                    billingModule.confirmPurchase();
                                }
                            }catch(Exception e){}
                        }
                    }
                }, 4000);          // 4초 후
            }catch (Exception e){}
        }
    }

    // 클릭 이벤트 설정
    private void setOnClickEvent(){
        // purchaseCount answers through onPurchaseCount, which either restores the purchase or
        // shows a toast saying there is no purchase history.
        rl_purchase_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(billingModule != null){
                        // 결제 이력 조회
                        billingModule.purchaseCount();
                    }
                }catch(Exception e){}
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // purchaseProduct does nothing until the store connection has reported success.
        ll_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseProduct();
            }
        });
    }

    // 웹뷰 초기화
    public void init_webView() {
        // 줌 컨트롤 사용 (기본값은 false)
        wv_content.getSettings().setBuiltInZoomControls(true);
        // Together with the built-in zoom controls set above, this enables pinch zoom on the guide
        // page.
        wv_content.getSettings().setSupportZoom(true);

        // 초기 배율 설정
        wv_content.setInitialScale(1);

        // 화면의 너비에 맞게 이미지 표시
        wv_content.getSettings().setLoadWithOverviewMode(true);
        // With the initial scale of 1 set above, the page is laid out at its full width and starts
        // zoomed out to fit the screen.
        wv_content.getSettings().setUseWideViewPort(true);


        // 줌 버튼 숨기기 (리플렉션 호출)
        try {
            // Calls setDisplayZoomControls(false) by reflection, which hides the on-screen zoom
            // buttons and keeps pinch zoom. Any failure only prints a stack trace, and the buttons
            // stay visible.
            wv_content.getSettings().getClass().getMethod("setDisplayZoomControls", new Class[] { boolean.class }).invoke((wv_content.getSettings()), false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The custom client below shows progress while pages load and handles link taps.
        wv_content.setWebChromeClient(new WebChromeClient());
        wv_content.setWebViewClient(new webViewClientClass());
    }

    /*
     * 결제 가이드 조회
     */
    private void AppsTask() {
        // Runs on an io thread. It sends os "A" and the device's locale country code to the guide
        // endpoint, then delivers the parsed reply on the main thread.
        backgroundTask = Observable.fromCallable(() -> {
            CommonUtil.getLocalesLanguage(PaymentActivity.this);
            String country = CommonUtil.getLocalesCountry(PaymentActivity.this);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("os", "A");
            params.put("code", country);

            ApiClient client = new ApiClient("https://app-server.example/api/paymentGuide.php", params);

            return client.connect();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI를 업데이트해야 할 때 사용
                .subscribe(jsonObject -> {         // RxJava의 대한 실행 결과 로직이 실행되는 위치
                    // A null reply shows the network error toast. RESULT_CODE "00" hands the reply
                    // to mHandler case 1000 to load the page. Any other code toasts the server's
                    // "message" when it is non-empty, and a missing key throws inside the try,
                    // which also ends in the network error toast.
                    if(jsonObject != null) {
                        try {
                            if (JsonUtil.getString(jsonObject, "RESULT_CODE").equals("00")) {
                                // 정상적으로 정보가 취합됨

                                // 가이드 페이지 로드
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1000;
                                msg.obj = jsonObject;
                                mHandler.sendMessage(msg);
                            } else {
                                // 정보 취합 중 오류 발생
                                String errorMessage = jsonObject.getString("message");
                                if(!CommonUtil.nvl(errorMessage).equals("")){
                                    CommonUtil.showToast(PaymentActivity.this, errorMessage, Toast.LENGTH_SHORT);
                                }
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(PaymentActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                        }
                    }else{
                        // 정보 취합 중 오류 발생
                        CommonUtil.showToast(PaymentActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                    }
                    // Closes the WebView progress dialog whatever the outcome. Only this success
                    // path calls dispose, and fromCallable emits once, so this ends the
                    // subscription.
                    progressDismiss();
                    backgroundTask.dispose(); // 리소스 해제
                }, throwable -> {         // Exception발생 시 수행되는 코드
                    // Error path: the progress dialog closes and a toast appears, but no page is
                    // loaded.
                    progressDismiss();
                    CommonUtil.showToast(PaymentActivity.this, getString(R.string.network_error_msg), Toast.LENGTH_SHORT);
                });
    }

    /**
     * 결제 & 구매복원 프로세스 시작
     *
     * 프로세스 시나리오
     *
     * billingInit() → onStoreConnection() → onCheckProductSuccess() → 결제&구매복원
     *
     */
    // 결제 준비
    private void billingInit(){
        // This id must stay identical to the literal that onCheckProductSuccess compares against,
        // or the price button never appears.
        List<String> productIdlist = new ArrayList<>();
        productIdlist.add("kr.co.cysaria.schmemo_payment_3000");

        // Registers this activity as both context and callback. After start(), answers arrive as
        // onStoreConnection and then onCheckProductSuccess or onCheckProductFail.
        billingModule = BillingModule.getInstance()
                .whereToUse(PaymentActivity.this)
                .setContentsList(productIdlist)
                .setBillingModuleCallback(PaymentActivity.this);

        // API 사용 시작, 여기서 콜백이 온다 Module 참조
        billingModule.start();
    }
    // 결제 진행
    private void purchaseProduct(){
        // 결제 이력이 없다면? 결제 진행!
        if(billingModule != null){
            // Before the store reports a connection, a tap does nothing at all, with no message
            // shown.
            if(isConnection) {
                new AlertDialog.Builder(PaymentActivity.this)
                        .setMessage(getString(R.string.payment_msg))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The result arrives in onPurchaseState, which decides whether to
                                // launch the actual purchase.
                                billingModule.purchaseStateCheck(productId_3000);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 결제 취소
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * 결제 연결
     */
    @Override
    public void onStoreConnection(BillingModule billingModule, int callbackCode) {
        // 구글 플레이 스토어 연결
        if(callbackCode == 1){
            // Only callbackCode 1 counts as connected; any other value leaves isConnection false,
            // and purchaseProduct stays inert.
            isConnection = true;
        }else{
            // 결제 서버 연결 실패
        }
    }

    /**
     * 결제할 제품의 상태 확인 요청
     */
    @Override
    public void onCheckProductFail(BillingModule billingModule, int callbackCode) {
        // Failures reported before any purchase was launched, such as during the initial product
        // query, show nothing.
        if(isPaymentAction) { // 결제를 요청한 상태에서 콜백이 왔다면
            try {
                // Posted to mHandler so that the dialog is built on the main thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        // 결제 실패 시 처리
                        new AlertDialog.Builder(PaymentActivity.this)
                                .setMessage(getString(R.string.buy_fail_msg))
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .show();
                    }
                });
            }catch (Exception e){}
        }
    }

    @Override
    public void onCheckProductSuccess(BillingModule billingModule, int callbackCode, List<ProductDetails> productDetailsList) {
        // Stays empty when no returned product matches the id. The button then stays hidden, but
        // the progress dialog is still dismissed at the end.
        String priceText = "";

        for(int i=0;i<productDetailsList.size();i++){
            // If several entries match, the last one wins.
            if(CommonUtil.nvl(productDetailsList.get(i).getProductId()).equals("kr.co.cysaria.schmemo_payment_3000")){ // 제품을 구분한다
                priceText = productDetailsList.get(i).getOneTimePurchaseOfferDetails().getFormattedPrice();
                productId_3000 = productDetailsList.get(i).getProductId();
            }
        }

        // For example, a formatted price of "$2.99" for an unpaid user gives the button label
        // "$2.99 " followed by R.string.payment. Users already marked as paid keep the button
        // hidden.
        if(!CommonUtil.nvl(priceText).equals("")) {
            // 미결제 사용자라면 버튼 문구 화폐 단위 변경
            if(CommonUtil.paymentCheck(PaymentActivity.this)) {
                // 기구매 사용자는 버튼 처리를 숨김
            }else{
                try {
                    final String priceValue = priceText;
                    mHandler.post(new Runnable() {
                        public void run() {
                            String priceString = priceValue+" "+getString(R.string.payment);
                            tv_payment.setText(priceString);
                            ll_payment.setVisibility(View.VISIBLE);
                        }
                    });
                }catch (Exception e){}
            }
        }
        // Does nothing when customProgressDialog was never created or is not showing.
        dismissProgress();
    }

    /**
     * 결제 콜백 처리
     */
    @Override
    public void onProductPurchased(String productId, String orderId, String purchaseToken) {
        // 결제 성공!
        purchaseMessage = CommonUtil.nvl(productId)+" "+getString(R.string.buy_msg);
        // 구매한 제품의 ORDER ID 및 TOKEN 저장
        SharedPreferences setting = getSharedPreferences("orderInfo", 0);
        // Writes the order id and token to the "orderInfo" preferences before the server call, so
        // they are kept even if that call fails.
        SharedPreferences.Editor editor = setting.edit();
        editor.putString("orderId", orderId);
        editor.putString("purchaseToken", purchaseToken);

        // commit writes synchronously on the calling thread.
        editor.commit();

        // Exceptions while starting the send are swallowed; the outcome is reported later through
        // mHandler cases 2000 and 3000.
        try{
            // 구매한 상품 정보 전달 시작!
            PaymentInfoSend("A", orderId, purchaseToken );
        }catch (Exception e){}
    }
    @Override
    public void onProductPurchaseFail(int callbackCode) {
        // Like onCheckProductFail, a dialog appears only after a purchase was launched from this
        // screen.
        if(isPaymentAction) { // 결제를 요청한 상태에서 콜백이 왔다면
            try {
                mHandler.post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(PaymentActivity.this)
                                .setMessage(getString(R.string.buy_fail_msg))
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {}
                                })
                                .show();
                    }
                });
            }catch (Exception e){}
        }
    }

    /**
     * A cancelled purchase changes no state, so the button can be tapped again.
     */
    @Override
    public void onProductPurchaseCancel(int callbackCode) {

    }

    @Override
    public void onPurchaseCheckResult(boolean result, String orderId, String purchaseToken) {

    }
    @Override
    public void onPurchaseRestoreInfo(int responseCode, String orderId, String purchaseToken) {

    }
    /**
     * 결제 & 구매복원 진행
     */
    @Override
    public void onPurchaseState(int status) {
        // Status 1 means already bought and shows a toast, and -100 means a network failure and
        // does nothing. Any other status, for example 0, starts the purchase.
        if(status == 1){
            // 이미 구매한 상태
            try {
                mHandler.post(new Runnable() {
                    public void run() {
                        CommonUtil.showToast(PaymentActivity.this,getString(R.string.already_buy_msg), Toast.LENGTH_SHORT);
                    }
                });
            }catch (Exception e){}
        }else if(status == -100){ // 결제 안됨 네트워크 연결 실패
        }else{
            // Set before purchase() so that the failure callbacks and the onResume checks apply to
            // this attempt.
            isPaymentAction = true;
            // 결제를 진행함
            billingModule.purchase(); // 콜백한 제품에 대해 결제 작업 실행
        }
    }

    // 결제 이력이 없는 경우 콜백 결과가 0입니다
    @Override
    public void onPurchaseCount(int count){
        // A count above 0 marks this as a self restore and calls confirmPurchase. isSelfRestore is
        // never cleared, so any later result dialog in this activity also uses the restore text.
        Log.d("myLog","--onPurchaseCount->"+count);
        if(count > 0){
            // 구매한 상품을 직접 구매복원 시도
            isSelfRestore = true;
            billingModule.confirmPurchase(); // ACKNOWLEDGE 처리작업
        }else{
            // 결제 이력이 없습니다.
            try {
                // A count of 0 or less shows the "no purchase history" toast on the main thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        CommonUtil.showToast(PaymentActivity.this, getResources().getString(R.string.purchase_empty), Toast.LENGTH_SHORT);
                    }
                });
            }catch (Exception e){}
        }
    }
    // ~~~~ 결제 End 인앱 결제 & 구매 ~~~~

    private class webViewClientClass extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) { // 페이지 로드 시작 시... 프로그레스바를 보여주자!
            // progressShow first dismisses any earlier dialog, so redirects that start new page
            // loads don't stack dialogs.
            progressShow();
        }
        @Override
        public void onPageFinished(WebView view, String url) { // 페이지 로드 완료 시...
            super.onPageFinished(view, url);
            // 프로그래스 바 숨기기!
            progressDismiss();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else {
                    // routing
                    view.loadUrl(url);
                }
            } catch (Exception e) {
            }

            return true;
        }

        /**
         * HTTP errors are not shown to the user.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP 오류가 발생했을 때
        }


        /**
         * Load errors on older API levels are ignored as well.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // webview에 오류가 발생 했을 경우
        }

        /**
         * The newer error callback is likewise ignored; only onPageFinished closes the progress
         * dialog.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }
    }
    /*
     * HANDLER
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Case 1000 loads the guide URL from the server reply. Case 2000 means the server accepted
        // the purchase: it clears the pending send record and shows the result dialog. Case 3000
        // shows the same dialog but keeps the record.
        @SuppressLint("SourceLockedOrientationActivity")
        public void handleMessage(Message msg) {
            int REQ = msg.what;
            JSONObject REQ_OBJ = null;
            switch (REQ) {
                // 결제 가이드 페이지 로드
                case 1000 : {
                    REQ_OBJ = (JSONObject) msg.obj;

                    String URL = JsonUtil.getString(REQ_OBJ, "URL");
                    // The "URL" field of the guide reply goes through CommonUtil.urlToSSL and then
                    // ApiHost.rewrite before it is loaded.
                    wv_content.loadUrl(kr.co.cysaria.schmemo.api.ApiHost.rewrite(CommonUtil.urlToSSL(URL)));
                    break;
                }
                // 결제 및 PC1 내부 결제정보 저장 (로컬, PC1) 성공
                case 2000 : {
                    // 결제 성공 전달 STOP
                    SharedPreferences setting = getSharedPreferences("paymentSendInfo", 0);
                    // Clears the record PaymentInfoSend writes before its request, so
                    // "paymentSendInfo" keeps an entry only when the server did not confirm the
                    // purchase.
                    SharedPreferences.Editor editor = setting.edit();
                    editor.clear();
                    editor.commit();

                    // Dark dialog style only when alertDialogColor is 1.
                    int alertDialogStyle = R.style.AppDialog;
                    if(alertDialogColor == 1){
                        alertDialogStyle = R.style.AppDialogDark;
                    }
                    // 구매복원 시 메세지 변경
                    if(isSelfRestore){
                        purchaseMessage = getResources().getString(R.string.restore_success_msg);
                    }

                    try {
                        // Skips the dialog while the activity is finishing, because showing one on
                        // a closing window can throw; any other exception is swallowed.
                        if(!isFinishing()) {
                            // 결제 성공 시 처리
                            new AlertDialog.Builder(PaymentActivity.this, alertDialogStyle)
                                    .setMessage(purchaseMessage)
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {}
                                    })
                                    .show();
                        }
                    }catch (Exception e){}
                    break;
                }

                // Same dialog as case 2000, but the "paymentSendInfo" record is left in place.
                case 3000 : {
                    int alertDialogStyle = R.style.AppDialog;
                    if(alertDialogColor == 1){
                        alertDialogStyle = R.style.AppDialogDark;
                    }
                    // 구매복원 시 메세지 변경
                    if(isSelfRestore){
                        purchaseMessage = getResources().getString(R.string.restore_success_msg);
                    }
                    try {
                        if(!isFinishing()) {
                            // 결제 성공 시 처리
                            new AlertDialog.Builder(PaymentActivity.this, alertDialogStyle)
                                    .setMessage(purchaseMessage)
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {}
                                    })
                                    .show();
                        }
                    }catch (Exception e){}
                    break;
                }
            }
        }
    };

    /**
     * 프로그레스바 표시
     */
    private void showProgress() {
        // Creates a new dialog on every call, with a transparent window background; it can't be
        // cancelled by the user and only closes through dismissProgress.
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customProgressDialog.setCancelable(false);
        customProgressDialog.show();
    }

    /**
     * 프로그레스바 해제
     */
    private void dismissProgress() {
        // Safe to call repeatedly; it does nothing when no dialog exists or it is already hidden.
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }

    // 프로그레스 OFF
    private void progressDismiss(){
        // Dismiss failures, for example after the window is gone, are swallowed.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){}
    }
    // 프로그레스 ON
    private void progressShow(){
        progressDismiss();
        try {
            // mProgressDialog always tracks the newest dialog, which is why the previous one is
            // dismissed first.
            mProgressDialog = MyProgressDialog.show( PaymentActivity.this, "", "", true, true, null );
        }catch (Exception e){}
    }

    /*
     * 결제 및 PC1 내부 결제정보 저장 (로컬, PC1)
     */
    private void PaymentInfoSend(String os, String orderId, String purchaseToken) {
        // On an io thread, saves orderId and purchaseToken to "paymentSendInfo" before sending os,
        // orderId and token to the payment endpoint. The record stays until mHandler case 2000
        // clears it after the server confirms.
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("os", os);
            params.put("orderId", orderId);
            params.put("token", purchaseToken);

            // 결제 성공 전달 START
            SharedPreferences setting = getSharedPreferences("paymentSendInfo", 0);
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("orderId", orderId);
            editor.putString("purchaseToken", purchaseToken);
            editor.commit();

            ApiClient client = new ApiClient("https://app-server.example/api/payment.php", params);

            return client.connect();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // UI를 업데이트해야 할 때 사용
                .subscribe(jsonObject -> {         // RxJava의 대한 실행 결과 로직이 실행되는 위치
                    // Every outcome other than RESULT_CODE "00" becomes case 3000: a null reply,
                    // another code such as "01", or an exception while reading the reply.
                    if(jsonObject != null) {
                        try {
                            if (JsonUtil.getString(jsonObject, "RESULT_CODE").equals("00")) {
                                // 정상적으로 정보가 취합됨

                                // 결제 및 PC1 내부 결제정보 저장 (로컬, PC1) 성공
                                Message msg = mHandler.obtainMessage();
                                msg.what = 2000;
                                msg.obj = jsonObject;
                                mHandler.sendMessage(msg);
                            } else {
                                // 결제 및 PC1 내부 결제정보 저장 (로컬, PC1) 실패

                                // 경고창 발생시키기
                                Message msg = mHandler.obtainMessage();
                                msg.what = 3000;
                                msg.obj = jsonObject;
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            // 결제 및 PC1 내부 결제정보 저장 (로컬, PC1) 실패

                            // 경고창 발생시키기
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            msg.obj = jsonObject;
                            mHandler.sendMessage(msg);
                        }
                    }else{
                        // 결제 및 PC1 내부 결제정보 저장 (로컬, PC1) 실패

                        // 경고창 발생시키기
                        Message msg = mHandler.obtainMessage();
                        msg.what = 3000;
                        msg.obj = jsonObject;
                        mHandler.sendMessage(msg);
                    }
                    // If the request itself throws, the error handler below is empty, so no dialog
                    // appears and "paymentSendInfo" keeps its record.
                    backgroundTask.dispose();
                }, throwable -> {         // Exception발생 시 수행되는 코드

                });
    }
}
