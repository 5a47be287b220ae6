package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

public class LedgerDetailEditActivity extends BaseActivity {

    private TextView tv_date;

    private BackPressEditText et_title;

    private BackPressEditText et_money;

    private TextView  tv_total;

    private TextView  tv_deduct;

    private EditText  et_comment;

    private LinearLayout ll_total;

    private LinearLayout ll_installment_title;

    private LinearLayout ll_installment;

    private LinearLayout ll_deduct_title;

    private LinearLayout ll_deduct;

    private LinearLayout ll_comment_title;

    private LinearLayout ll_comment;

    private SQLiteProc sqliteProc;

    private String currentDate = "";
    private String photoPath = "";
    private String imageName = "";

    private ArrayList<String> delPhotoTemp = new ArrayList<String>();  //사진과 연결된 데이터 이외에 삭제할 사진

    private ArrayList<String> editCropPhoto = new ArrayList<String>();  //크롭을 진행한 사진들
    private ArrayList<String> photoArr = new ArrayList<String>();  //사진 배열

    private ArrayList<PhotoItem> photoItemArr = new ArrayList<PhotoItem>();  //사진 배열

    private String monthly = "";
    private String repeatType = "";  //반복 타입
    private String monthlyTotalPrice = "";  //할부 설정 총 금액

    private int dateNotiType = 0;  //날짜 표시 타입

    private String language = "";

    private String repeatStartDate = "";
    private String repeatEndDate = "";
    private boolean isRepeatSetting = false;

    private boolean isNoti = false;

    private String deductDate = "";  //차감 날짜
    private String deductType = "";  //차감 금액 구분값
    private String deductPrice = "";  //차감 금액
    private String deductComment = "";  //차감 사유

    private boolean isDeductUpdate = false;

    private TextView tv_name_filter_close;

    private LinearLayout ll_name_filter;

    private LinearLayout ll_name_filter_item;

    private boolean isGalleryAllPhoto = true;  //갤러리 전체 사진 권한 여부

    /**
     * No message is handled. The handler only runs the delayed keyboard Runnables on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
            int nMsg = msg.what;
            switch(nMsg) {
            }
        }
    };

    //새로 추가된 사진 목록을 구하고, 더 이상 쓰지 않는 사진은 정리한다
    private ArrayList<String> getAddPhotoArr(){
        // Returns the paths in photoArr that have no saved PhotoItem yet. As side effects it
        // deletes the rows of removed photos and deletes files that nothing else uses. Call it
        // only when the edit is being saved.
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Integer> delIdxArr = new ArrayList<>();
        ArrayList<String> photoDelArr = new ArrayList<>();
        ArrayList<String> tempPhotoArr = new ArrayList<>();
        ArrayList<String> delPhotoTemp2 = new ArrayList<>();
        try{
            // A path counts as new when it equals no photoItemArr entry's photo. A path listed
            // twice in photoArr is added twice.
            for(int i=0; i<photoArr.size(); i++){
                boolean chk = true;
                for(int j=0; j< photoItemArr.size(); j++){
                    if(photoArr.get(i).equals(photoItemArr.get(j).photo)) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    list.add(photoArr.get(i));
                }
            }

            // Saved items whose path is no longer selected. delIdxArr and photoDelArr are filled
            // together, so the same index refers to the same photo in both.
            for(int i=0; i<photoItemArr.size(); i++){
                boolean chk = true;
                for(int j=0; j<photoArr.size(); j++){
                    if(photoItemArr.get(i).photo.equals(photoArr.get(j))) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    delIdxArr.add(photoItemArr.get(i).idx);
                    photoDelArr.add(photoItemArr.get(i).photo);
                }
            }

            // Keeps the temp photos that are not among the newly added ones.
            for(int i=0; i<delPhotoTemp.size(); i++){
                boolean chk = true;
                for(int j=0; j<list.size(); j++){
                    if(delPhotoTemp.get(i).equals(list.get(j))) {
                        chk = false;
                        break;
                    }
                }
                if(chk){
                    delPhotoTemp2.add(delPhotoTemp.get(i));
                }
            }

            // The usage count is read before the row is deleted. A count of 1 then means this row
            // is the only user, so the file can go. Deleting the row first would drop the count to
            // 0 and the file would never be removed.
            for(int i=0; i<delIdxArr.size(); i++){
                //삭제전 해당 사진을 사용하는 데이터가 있는지 먼저 체크
                int tempCount = sqliteProc.getUseLedgerPhotoCount(photoDelArr.get(i));
                if(tempCount == 1)  //유일하게 사용하는 사진 파일만 삭제처리한다
                    CommonUtil.fileDelete(photoDelArr.get(i));
                sqliteProc.deleteLedgerPhoto(delIdxArr.get(i));
            }

            // Also compares against the whole of photoArr, not just the new ones. A temp path that
            // matches an already saved, still selected photo is kept too.
            for(int i=0; i<delPhotoTemp2.size(); i++){
                boolean chk2 = false;
                //temp에 쌓여있던 사진데이터 중 선택한 사진 배열에 데이터가 없으면 삭제해준다
                for(int k=0; k<photoArr.size(); k++) {
                    if(CommonUtil.nvl(delPhotoTemp2.get(i)).equals(CommonUtil.nvl(photoArr.get(k)))){
                        chk2 = true;
                    }

                }
                if(!chk2){
                    CommonUtil.fileDelete(delPhotoTemp2.get(i));
                }
            }

            //크롭 작업한 사진들은 수정 후 사용하지 않을 경우 삭제처리 해준다
            for(int i=0; i<editCropPhoto.size(); i++){
                int tempCount = sqliteProc.getUseLedgerPhotoCount(editCropPhoto.get(i));
                if(tempCount == 1) {
                    CommonUtil.fileDelete(editCropPhoto.get(i));
                }
            }


        }catch (Exception e){

        }
        // If any step throws, the remaining cleanup is skipped. The paths gathered up to that
        // point are still returned.
        return list;
    }

    /**
     * Deletes every temp photo file without checking whether it was selected. This differs from
     * getAddPhotoArr, which keeps selected ones.
     */
    private void photoTmpDelete(){
        if(delPhotoTemp.size() > 0){
            for(int i=0; i<delPhotoTemp.size(); i++){
                CommonUtil.fileDelete(delPhotoTemp.get(i));
            }
        }
    }


    //뒤로 나가기 처리
    private void finishCheck(){
        // When editCheck() returns false, leaving needs confirmation through the dialog. Otherwise
        // it finishes at once.
        if(!editCheck()){
            SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_edit_back_title), getResources().getString(R.string.ledger_edit_back_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                public void onSelectOk() {
                    finish();
                }
                public void onSelectCancel(){}

                @Override
                public void onCancel() {

                }
            });
            selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }else{
            if(!isNoti){
                finish();
            }else{
                startActivity(new Intent(LedgerDetailEditActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    //반복 설정 취소 확인 팝업
    private void repeatSettingCancelAlert(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_repeat_title1), getResources().getString(R.string.ledger_repeat_msg1), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                // Start and end are both reset to currentDate, so setDate falls into the
                // single-date branch once isRepeatSetting is false.
                repeatType = "";
                repeatStartDate = CommonUtil.nvl(currentDate);
                repeatEndDate = CommonUtil.nvl(currentDate);
                isRepeatSetting = false;
                setDate(CommonUtil.nvl(currentDate));
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void monthlySettingCancelAlert(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_repeat_title2), getResources().getString(R.string.ledger_repeat_msg2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice)); //할부 설정이 되어 있었다면 원래값으로 대체
                // Cleared only after its value was written back to et_money. Swapping the order
                // would put an empty amount in the field.
                monthlyTotalPrice = "";
                monthly = "";
                ll_installment_title.setVisibility(View.GONE);
                ll_installment.setVisibility(View.GONE);
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void deductSettingCancelAlert(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_deduct_use_title), getResources().getString(R.string.ledger_deduct_use_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                // Unlike deductDeleteAlert, this also clears tv_deduct and leaves isDeductUpdate
                // unchanged.
                ll_total.setVisibility(View.GONE);
                tv_total.setText("");
                tv_deduct.setText("");
                ll_deduct_title.setVisibility(View.GONE);
                ll_deduct.setVisibility(View.GONE);
                deductDate = "";
                deductType = "";
                deductPrice = "";
                deductComment = "";
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void deductSettingNoAlert(String msg){
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, "", CommonUtil.nvl(msg), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * The menu key is swallowed. The first back press closes an open name filter that has items.
     * Only a back press with no filter items goes on to finishCheck.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if(keyCode == KeyEvent.KEYCODE_BACK){
            try{
                if(ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0){
                    ll_name_filter_item.removeAllViews();
                    tv_name_filter_close.setVisibility(View.GONE);
                    ll_name_filter.setVisibility(View.GONE);
                    return true;
                }
            }catch(Exception e){}

            finishCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showEditKeyboard() {
        et_title.requestFocus();
        try {
            // The keyboard is requested 100 ms after requestFocus, not in the same pass. et_money
            // below uses a 0 ms post.
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_title, 0);
                }
            }, 100);
        } catch (Exception e) {

        }
    }

    private void showEditKeyboard2() {
        et_money.requestFocus();
        try {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_money, 0);
                }
            }, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Both windows are hidden because focus may be in the title or the comment field. Only
     * et_title has its focus cleared.
     */
    private void hideEditKeyboard(){
        et_title.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);  //문자 일경우 처리..
    }

    /**
     * Creates the photoPath directory if needed and returns imageName + ".jpg" inside it. The file
     * itself is not created here. The result is null if building the File fails.
     */
    private File createImageFile() throws IOException {
        File dir = new File(photoPath);
        if(!dir.exists()){
            dir.mkdirs();
        }

        File photoFile = null;

        try{
            photoFile = new File(dir, imageName+".jpg");
        }catch (Exception e){

        }
        return photoFile;
    }

    /**
     * Request codes 1–4 mark which permission set was asked for. onRequestPermissionsResult maps
     * the same codes back, so the two must stay in step. A false return only shows the prompt.
     * Photos are opened later from onRequestPermissionsResult.
     */
    public boolean checkPermission() {

        int storagePermiCode;
        boolean storagePermi = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  //안드로이드 버전 33 이상일때.
            boolean allPhotoPermi;
            int cameraPermission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            if(cameraPermission1 == PackageManager.PERMISSION_GRANTED){
                storagePermi = true;
                allPhotoPermi = true;
            }else{
                storagePermi = false;
                allPhotoPermi = false;
            }

            // On API 34 and above, limited "selected photos" access also counts as granted.
            // isGalleryAllPhoto is false when only that limited access exists.
            if (Build.VERSION.SDK_INT >= 34) {
                int cameraPermission2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                if(cameraPermission2 == PackageManager.PERMISSION_GRANTED){
                    storagePermi = true;
                }

                // When neither permission is granted, isGalleryAllPhoto keeps its previous value.
                if(storagePermi){
                    if(allPhotoPermi) {
                        isGalleryAllPhoto = true;
                    }else{
                        isGalleryAllPhoto = false;
                    }
                }
                storagePermiCode = 2;
            }else{
                storagePermiCode = 1;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            storagePermiCode = 3;
            int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            storagePermi = storagePermission == PackageManager.PERMISSION_GRANTED;
        } else{
            storagePermiCode = 4;
            int storagePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            storagePermi = storagePermission == PackageManager.PERMISSION_GRANTED;
        }

        if(!storagePermi){
            // Copied into a final local so the anonymous listener can read it.
            final int permiCode = storagePermiCode;
            SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",  getResources().getString(R.string.ledger_gallery_permi_alert_title), getResources().getString(R.string.ledger_gallery_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                public void onSelectOk() {
                    if(permiCode == 1) {
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, permiCode);
                    }else if(permiCode == 2){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, permiCode);

                    }else if(permiCode == 3){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permiCode);
                    }else if(permiCode == 4){
                        ActivityCompat.requestPermissions(LedgerDetailEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permiCode);
                    }
                }
                public void onCancel(){}
                public void onSelectCancel(){}
            });
            selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }

        return storagePermi;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String permiChkCode = "";

        if(requestCode == 1){
            permiChkCode = Manifest.permission.READ_MEDIA_IMAGES;
        }else if(requestCode == 2){
            permiChkCode = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
        }else if(requestCode == 3){
            permiChkCode = Manifest.permission.READ_EXTERNAL_STORAGE;
        }else if(requestCode == 4){
            permiChkCode = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        // Request codes other than 1–4 leave permiChkCode empty and are ignored.
        if(!CommonUtil.nvl(permiChkCode).equals("")){
            // Only the entry matching permiChkCode decides the outcome. For code 2 that is
            // READ_MEDIA_VISUAL_USER_SELECTED, and the READ_MEDIA_IMAGES result is not looked at.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if(permission.equals(permiChkCode)){
                    if(grantResult == PackageManager.PERMISSION_GRANTED){
                        try{
                            photoProc();
                        }catch (Exception e){

                        }
                    }else{
                        // A denial sends the user to the app's system settings page. A repeated
                        // in-app request is not made.
                        checkPermissionAlert();
                    }
                }
            }
        }

    }

    private void checkPermissionAlert(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",  getResources().getString(R.string.photo_read_permi_title_v2), getResources().getString(R.string.photo_read_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            public void onSelectOk() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
            public void onCancel(){}
            public void onSelectCancel(){}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void widgetUpdate(){
        //위젯 업데이트 구문
        try {
            Intent appIntent = new Intent(this, WidgetLedgerProvider.class);
            appIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Collects the IDs of every placed instance of this widget, so the update broadcast
            // refreshes all of them.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            appIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(appIntent);
        } catch (Exception ignored) {

        }
    }

    private void setDate(String date){
        // While a repeat is set, the date argument is ignored and the repeat range is shown. A
        // single date is shown when start equals end, otherwise "start - end".
        if(isRepeatSetting){  //반복설정 조회 처리
            if(CommonUtil.nvl(repeatStartDate).equals(CommonUtil.nvl(repeatEndDate))){  //시작날짜와 종료 날짜가 같을경우 종료날짜는 표시해주지 않는다.
                String titleTime1 = CommonUtil.getTitleDateFormat(this, language, repeatStartDate, 0, dateNotiType);
                tv_date.setText(titleTime1);
            }else{  //날짜가 다를경우 구분자로 표시해준다.
                String titleTime1 = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(repeatStartDate), 0, dateNotiType);
                String titleTime2 = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(repeatEndDate), 0, dateNotiType);
                tv_date.setText(titleTime1+" - "+titleTime2);
            }
        }else{
            String titleTime = CommonUtil.getTitleDateFormat(this, language, date,0, dateNotiType);
            tv_date.setText(titleTime);
        }
    }

    private void commentDeleteAlert(){
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "",  getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {

                et_comment.setText("");
                ll_comment.setVisibility(View.GONE);
                ll_comment_title.setVisibility(View.GONE);

                et_title.requestFocus();
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });

        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    private void installmentDeleteAlert(){
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.installment_item_cancel_title), getResources().getString(R.string.installment_item_cancel_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {
                et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice)); //할부 설정이 되어 있었다면 원래값으로 대체
                monthlyTotalPrice = "";
                monthly = "";
                ll_installment_title.setVisibility(View.GONE);
                ll_installment.setVisibility(View.GONE);
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });

        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    private void deductDeleteAlert(){
        SelectDeleteYnDialog selectYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.deduct_item_delete_title), getResources().getString(R.string.deduct_item_delete_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            public void onSelectOk() {
                ll_total.setVisibility(View.GONE);
                tv_total.setText("");

                deductType = "";
                deductDate = "";
                deductPrice = "";
                deductComment = "";
                ll_deduct_title.setVisibility(View.GONE);
                ll_deduct.setVisibility(View.GONE);
                // Only this delete path sets isDeductUpdate. Cancelling the setting through
                // deductSettingCancelAlert does not.
                isDeductUpdate = true;
            }
            public void onSelectCancel(){}

            @Override
            public void onCancel() {

            }
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Shows text1 minus text2 in tv_total. Both must be plain numbers parseDouble accepts, for
     * example 50000 and 12000, which gives 38000. A formatted value like "1,000" throws and is
     * swallowed, and tv_total keeps its old text. An empty text1 or text2 also leaves tv_total
     * unchanged.
     */
    private void setDeductTotalPrice(String text1, String text2){
        try{
            if(!CommonUtil.nvl(text1).equals("")) {
                double tempPrice = Double.parseDouble(text1);
                if(!CommonUtil.nvl(text2).equals("")){
                    tempPrice -= Double.parseDouble(text2);
                    // BigDecimal(double).toString() gives digits without exponent notation. For
                    // example, 10000000.0 becomes "10000000", where Double.toString would give
                    // "1.0E7".
                    String tempPriceText =  new BigDecimal(tempPrice).toString();
                    if(!CommonUtil.nvl(tempPriceText).equals("")){
                        tv_total.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, tempPriceText));
                    }
                }
            }

        }catch (Exception e){

        }
    }
}
