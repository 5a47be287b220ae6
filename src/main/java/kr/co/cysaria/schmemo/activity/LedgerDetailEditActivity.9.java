package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.MyProgressDialog;

public class LedgerDetailEditActivity extends BaseActivity {

    private ActivityResultLauncher<Intent> launcher_CalendarPop; //달력 팝업
    private ActivityResultLauncher<Intent> launcher_Deduct; //계산 팝업
    private ActivityResultLauncher<Intent> launcher_Repeat; //반복일정 설정
    private ActivityResultLauncher<Intent> launcher_LedgerTag;
    private ActivityResultLauncher<Intent> launcher_InstallmentEdit; //할부기능 편집 팝업
    private ActivityResultLauncher<Intent> launcher_LedgerInoutSelect; //결제수단(수입) 선택 팝업
    private ActivityResultLauncher<Intent> launcher_LedgerPaySelect; //결제수단(지출) 선택 팝업
    private ActivityResultLauncher<Intent> launcher_Cropper; //크로퍼
    private ActivityResultLauncher<Intent> launcher_Gallery; //갤러리

    /**
     * A value of 0 selects the new-entry paths in the date and repeat handlers, and a value
     * greater than 0 selects the stored-entry paths.
     */
    private int idx = 0;
    private String currentDate = ""; //선택된 날짜
    /**
     * This differs from currentDate only when a stored repeating entry is edited, and it is set
     * only by the repeat popup.
     */
    private String currentNewDate = ""; //선택된 디비의 날짜(저장된 전체 반복 일정에서 선택한 날짜)

    private String inoutName = ""; //결제수단(입금) 이름
    private int inoutIdx = 0; //결제수단(입금) 인덱스
    private String payName = ""; //결제수단(지출) 이름
    private int payIdx = 0; //결제수단(지출) 인덱스

    private String ledgerName = "";
    private int ledgerIdx = 0;
    private MyProgressDialog mProgressDialog;

    /**
     * Paths of images produced by the cropper or gallery during this screen.
     */
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    /**
     * Photo paths that were replaced by a cropped edit.
     */
    private ArrayList<String> editCropPhoto = new ArrayList<String>();
    private ArrayList<String> photoArr = new ArrayList<String>();
    private boolean isPhotoUpdate = false;

    /**
     * Position in photoArr that the next edited crop result replaces.
     */
    private int editCropIdx = 0;

    //백프레스 에디트 텍스트
    private BackPressEditText et_money;

    //결제수단(수입)
    private TextView tv_inout_title; //수입

    //결제수단(지출)
    private TextView tv_pay_title; //지출

    //가계부
    private RelativeLayout rl_tag;
    private TextView tv_tag;
    private ImageView iv_tag;

    //계산
    private TextView tv_deduct; //값
    private TextView tv_total; //계산 결과

    //계산 레이아웃
    private LinearLayout ll_deduct_title;
    private LinearLayout ll_deduct;
    private LinearLayout ll_total;

    //할부
    private TextView tv_installment;

    //할부 레이아웃
    private LinearLayout ll_installment_title;
    private LinearLayout ll_installment;

    private String inoutFlag = ""; //결제수단(수입) 구분자
    private String monthly = ""; //할부 개월
    private boolean isInstallmentUpdate = false; //할부 업데이트 여부 상황
    private String startDate = ""; //할부 구간(시작)
    private String endDate = ""; //할부 구간(종료)
    private String repeatType = "";
    private String monthlyTotalPrice = ""; //총 금액

    private int textColor = 0;
    private int isDarkMode = 0;

    private int lastLedgerIdx = 0;

    private String repeatStartDate = ""; //반복 시작일
    private String repeatEndDate = ""; //반복 종료일
    private boolean isRepeatSetting = false;

    private String deductDate = "";
    private String deductType = "";
    private String deductPrice = "";
    private String deductComment = "";
    private boolean isDeductUpdate = false;

    /**
     * Applies the deduction returned by the calculation popup. A non-empty deductPrice shows the
     * deduction and total rows; an empty one hides them and clears every deduct field, so no stale
     * date, type or comment is kept. isDeductUpdate is set in both cases.
     */
    private void deductSettingResult() {
        //계산기 데이터 셋팅
        if(!CommonUtil.nvl(deductPrice).equals("")) {
            try {
                // If formatting fails, the previous text stays, but the rows below are still
                // shown.
                tv_deduct.setText(CommonUtil.toMoneyFormat(this, deductPrice));
            } catch (Exception e){
            }
            //금액 부분 아래 레이아웃 보이게
            ll_deduct_title.setVisibility(View.VISIBLE);
            ll_deduct.setVisibility(View.VISIBLE);

            //기존에 적었던 금액 가져오기
            String price = et_money.getText().toString();
            // The typed amount is converted from its localized display form before the
            // calculation, so grouping characters do not reach setDeductTotalPrice.
            price = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(this, CommonUtil.nvl(price));

            //총 금액 합계 레이아웃 보이게
            ll_total.setVisibility(View.VISIBLE);

            //계산기 계산결과 값 셋팅(기존 금액과 편집한 금액 계산)
            setDeductTotalPrice(CommonUtil.nvl(price), CommonUtil.nvl(deductPrice));
        } else {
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
        isDeductUpdate = true;
    }

    /**
     * Registers every popup result handler. Each handler changes state only on RESULT_OK, so a
     * cancelled popup leaves the screen untouched.
     */
    public void setResultLauncher() {
        //스케쥴 시작, 종료 날짜 팝업
        launcher_CalendarPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // Each RESULT_OK handler reads result.getData() without a null check,
                            // so the popups must return an Intent with that result code.
                            String date = result.getData().getStringExtra("date");
                            // startDate is shared with the installment popup, which also
                            // overwrites it. Whichever result arrives last wins.
                            startDate = CommonUtil.nvl(date);
                            currentDate = startDate;

                            // When idx is 0, the repeat range collapses to the single picked day,
                            // so start and end always match the new date.
                            if(idx == 0) {
                                repeatStartDate = currentDate;  //반복 시작일
                                repeatEndDate = currentDate;
                            }
                            setDate(currentDate);

                            //계산기 상세내역 날짜둘 변경
                            if(!CommonUtil.nvl(deductPrice).equals("")) {
                                isDeductUpdate = true;
                            }
                        }
                    }
                });

        launcher_Deduct = registerForActivityResult(//금액창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            deductDate = data.getStringExtra("deductDate");
                            deductType = data.getStringExtra("deductType");
                            deductPrice = data.getStringExtra("deductPrice");
                            deductComment = data.getStringExtra("deductComment");

                            deductSettingResult();

                        }
                    }
                });

        launcher_Repeat = registerForActivityResult(//반복 설정창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            repeatStartDate = data.getStringExtra("repeatStartDate");  //반복 시작일
                            repeatEndDate = data.getStringExtra("repeatEndDate"); //반복 종료일

                            repeatType = data.getStringExtra("repeatType");

                            // Repeat is considered set only when a non-empty repeatType comes
                            // back. An empty type turns it off, but the returned start and end
                            // dates are still stored.
                            if(!CommonUtil.nvl(repeatType).equals("")){
                                isRepeatSetting = true;
                            } else {
                                isRepeatSetting = false;
                            }


                            // When idx is greater than 0, the displayed date stays and only the
                            // selected stored occurrence date is replaced. Otherwise, the shown
                            // date moves to the repeat start.
                            if(idx > 0) {
                                //선택된 디비의 날짜(저장된 전체 반복 일정에서 선택한 날짜)
                                currentNewDate = data.getStringExtra("currentNewDate");
                            } else {
                                currentDate = repeatStartDate;
                            }
                            setDate(currentDate);
                        }
                    }
                });

        launcher_LedgerTag = registerForActivityResult(//가계부 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            ledgerIdx = data.getIntExtra("ledgerIdx", 0);
                            ledgerName = data.getStringExtra("ledger");
                            String ledgerColor = data.getStringExtra("ledgerColor");

                            // Values 1 to 12 pick a themed tag drawable. Any other value,
                            // including 0, falls back to the default tag.
                            if(isDarkMode == 1){
                                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                            } else if(isDarkMode == 2) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                            } else if(isDarkMode == 3) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                            } else if(isDarkMode == 4) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                            } else if(isDarkMode == 5) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                            } else if(isDarkMode == 6) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                            } else if(isDarkMode == 7) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                            } else if(isDarkMode == 8) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                            } else if(isDarkMode == 9) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                            } else if(isDarkMode == 10) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                            } else if(isDarkMode == 11) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                            } else if(isDarkMode == 12) {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                            }else {
                                iv_tag.setBackgroundResource(R.drawable.clear_tag);
                            }
                            // An empty or unparsable color leaves the previous tag background in
                            // place.
                            if(!CommonUtil.nvl(ledgerColor).equals("")) {
                                try{
                                    rl_tag.setBackgroundColor(Color.parseColor(ledgerColor));
                                }catch(Exception e){
                                }
                            }
                            tv_tag.setText(CommonUtil.nvl(ledgerName));

                            if(lastLedgerIdx == ledgerIdx){
                            } else {
                            }
                        }
                    }
                });


        launcher_InstallmentEdit = registerForActivityResult(//할부 설정창
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            monthlyTotalPrice = data.getStringExtra("monthlyTotalPrice");
                            monthly = data.getStringExtra("monthly");
                            String resultPrice = data.getStringExtra("monthlyPrice");

                            startDate = data.getStringExtra("startDate");
                            endDate = data.getStringExtra("endDate");

                            // The amount field receives the per-month price, not the total. The
                            // total and month count are shown only in the installment summary.
                            et_money.setText(CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, resultPrice));
                            // An empty total leaves the summary rows as they were, hiding nothing,
                            // while isInstallmentUpdate is still set.
                            if(!CommonUtil.nvl(monthlyTotalPrice).equals("")){
                                String tx = CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, monthlyTotalPrice) + " / " + monthly + getResources().getString(R.string.monthly);
                                tv_installment.setText(tx);

                                ll_installment_title.setVisibility(View.VISIBLE);
                                ll_installment.setVisibility(View.VISIBLE);
                            }

                            isInstallmentUpdate = true;
                        }
                    }
                });

        launcher_LedgerInoutSelect = registerForActivityResult(//결제수단(수입) 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            inoutIdx = data.getIntExtra("idx", 0);
                            inoutName = data.getStringExtra("name");
                            inoutFlag = data.getStringExtra("inoutFlag");

                            tv_inout_title.setText(CommonUtil.nvl(inoutName));
                            // textColor is reapplied once a method has been selected.
                            tv_inout_title.setTextColor(textColor);

                            // The icon depends on both the index and inoutFlag, so both must come
                            // from the same result.
                            setInoutIcon(inoutIdx, inoutFlag);
                        }
                    }
                });

        launcher_LedgerPaySelect = registerForActivityResult(//결제수단(지출) 선택
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            payIdx = data.getIntExtra("idx", 0);
                            payName = data.getStringExtra("name");

                            tv_pay_title.setText(CommonUtil.nvl(payName));
                            tv_pay_title.setTextColor(textColor);

                            setPayIcon(payIdx);
                        }
                    }
                });

        //크로퍼 편집하고 나서 결과
        launcher_Cropper = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();

                            String imagePath = data.getStringExtra("imagePath");
                            boolean isEdit = data.getBooleanExtra("isEdit", false);

                            // An out-of-range editCropIdx throws before anything is added, and the
                            // exception is swallowed. The photo list is then unchanged, but the
                            // path is still recorded in delPhotoTemp and setPhoto() still runs.
                            try{
                                if(isEdit) {
                                    // In-place replacement keeps the list size and order. For
                                    // example, with [a, b, c] and editCropIdx 1, add gives [a, x,
                                    // b, c] and removing index 2 gives [a, x, c]. The replaced
                                    // path b is remembered in editCropPhoto.
                                    editCropPhoto.add(photoArr.get(editCropIdx));
                                    photoArr.add(editCropIdx, imagePath);
                                    photoArr.remove(editCropIdx + 1);
                                } else {
                                    photoArr.add(imagePath);
                                }
                            } catch (Exception e) {
                            }

                            // Every path that comes back from the cropper is recorded here,
                            // whether it replaced a photo or was appended.
                            delPhotoTemp.add(imagePath);
                            setPhoto();
                            isPhotoUpdate = true;
                        }
                    }
                });

        //갤러리한테서 결과
        launcher_Gallery = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent data = result.getData();

                            String imagePath = data.getStringExtra("imagePath");
                            boolean isEdit = data.getBooleanExtra("isEdit", false);

                            // Gallery results are always appended, whatever isEdit says.
                            photoArr.add(imagePath);
                            delPhotoTemp.add(imagePath);

                            setPhoto();
                            isPhotoUpdate = true;
                        }
                    }
                });
    }

    /**
     * Dismissal failures are ignored, so this can be called even when no dialog is showing.
     */
    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Any earlier dialog is dismissed first, so mProgressDialog refers to the only one
        // showing.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch(Exception e){
        }
    }
}
