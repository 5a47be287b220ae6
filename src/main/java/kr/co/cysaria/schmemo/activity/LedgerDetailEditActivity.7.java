package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.RadiusImageView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteOptionDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;

/**
 * Edit screen for one ledger entry. An idx of 0 means a new entry; any other value is the row
 * being edited.
 */
public class LedgerDetailEditActivity extends BaseActivity {
    private int idx = 0;
    private String currentDate = "";
    private int inoutIdx = 0;
    private int payIdx = 0;
    private int ledgerIdx = 0;
    private ArrayList<String> photoArr = new ArrayList<>();
    private boolean isPhotoUpdate = false;
    private int editCropIdx = 0;
    private String lastTitle = "";
    private String lastMoney = "";
    private String lastComment = "";
    private String inoutFlag = "";
    private boolean isInstallmentUpdate = false;
    private String repeatIdx = "";
    /**
     * Row id the deduction record links to; 0 means there is none yet, and both deduct insert and
     * update then do nothing.
     */
    private int newIdx = 0;
    private int deductIdx = 0;
    private String deductDate = "";
    private String deductType = "";
    private String deductPrice = "";
    private String deductComment = "";
    private String lastDeductPrice = "";
    private boolean isGalleryAllPhoto = true;

    private BackPressEditText et_title;
    private BackPressEditText et_money;
    private EditText et_comment;
    private LinearLayout ll_photo;
    private LinearLayout ll_photo_layout;
    private RelativeLayout rl_photo;
    private ImageView iv_photo;

    private SQLiteProc sqliteProc;

    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_Cropper;

    /**
     * Deletes only this entry, its photo links and, when it had a deduction, that deduction
     * record.
     */
    private void oneItemDelete() {
        SelectDeleteYnDialog selectDeleteYnDialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.ledger_itme_del_title), getResources().getString(R.string.ledger_itme_del_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectDeleteYnDialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                // This loop reads the photo links after the entry row is gone, so
                // getLedgerPhotoList must not depend on that row still existing.
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    // The link is removed before the usage count is checked, so a count of 0 means
                    // no other entry still uses the file. Only then is the file deleted; swapping
                    // these two calls would keep every file.
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                // An empty lastDeductPrice means the entry had no deduction, so nothing is
                // deleted.
                if (!CommonUtil.nvl(lastDeductPrice).equals("")) {
                    deductDeleteProc();
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectCancel() {
            }

            @Override
            public void onCancel() {
            }
        });
        selectDeleteYnDialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Delete dialog for a repeating entry. Button 1 deletes the whole repeat group, button 2
     * deletes from currentDate onward, button 3 deletes only this entry, and button 4 is cancel.
     */
    private void repeatTypeItemDelete() {
        SelectDeleteOptionDialog selectDeleteOptionDialog = SelectDeleteOptionDialog.newInstance(1, "", getResources().getString(R.string.repeat_delete_alert_title), getResources().getString(R.string.repeat_delete_alert_msg), getResources().getString(R.string.ledger_repeat_all_delete), getResources().getString(R.string.ledger_repeat_next_delete), getResources().getString(R.string.installment_delete), getResources().getString(R.string.cancel), 4);
        selectDeleteOptionDialog.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
            @Override
            public void onSelectBtn1() {
                // The ids are collected before the bulk delete because the rows can no longer be
                // found by repeatIdx afterwards, and their photos would be left behind.
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                // Same as button 1, but limited to the group's rows on or after currentDate, so
                // earlier entries and their photos stay.
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr_NextDate(repeatIdx, currentDate);
                sqliteProc.ledgerDetailAllDelete_NextDate(repeatIdx, currentDate);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn3() {
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn4() {
            }

            @Override
            public void onCancel() {
            }
        });
        selectDeleteOptionDialog.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
    }

    /**
     * Installment delete dialog with three buttons. Button 1 deletes every installment in the
     * group, button 2 deletes only this one, and button 3 is cancel.
     */
    private void repeatItemDelete() {
        SelectDeleteOptionDialog selectDeleteOptionDialog = SelectDeleteOptionDialog.newInstance(1, "", getResources().getString(R.string.installment_delete_alert_title), getResources().getString(R.string.installment_delete_alert_msg), getResources().getString(R.string.installment_all_delete), getResources().getString(R.string.installment_delete), getResources().getString(R.string.cancel), "", 3);
        selectDeleteOptionDialog.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
            @Override
            public void onSelectBtn1() {
                ArrayList<Integer> repeatIdxArr = sqliteProc.getLedgerRepeatIdxArr(repeatIdx);
                sqliteProc.ledgerDetailAllDelete(repeatIdx);
                for (int i = 0; i < repeatIdxArr.size(); i++) {
                    ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(repeatIdxArr.get(i));
                    for (int k = 0; k < ldList.size(); k++) {
                        sqliteProc.deleteLedgerPhoto(ldList.get(k).idx);
                        if (sqliteProc.getUseLedgerPhotoCount(ldList.get(k).data4) == 0) {
                            CommonUtil.fileDelete(ldList.get(k).data4);
                        }
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn2() {
                sqliteProc.ledgerDetailDelete(idx);
                ArrayList<MultiItem> ldList = sqliteProc.getLedgerPhotoList(idx);
                for (int i = 0; i < ldList.size(); i++) {
                    sqliteProc.deleteLedgerPhoto(ldList.get(i).idx);
                    if (sqliteProc.getUseLedgerPhotoCount(ldList.get(i).data4) == 0) {
                        CommonUtil.fileDelete(ldList.get(i).data4);
                    }
                }

                CommonUtil.showToast(LedgerDetailEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                widgetUpdate();

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectBtn3() {
            }

            @Override
            public void onSelectBtn4() {
            }

            @Override
            public void onCancel() {
            }
        });
        selectDeleteOptionDialog.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
    }

    private void deductInsertProc() {
        // Without a saved entry id there is nothing to link the deduction to, so no record is
        // written.
        if (newIdx == 0) return;

        MultiItem item = new MultiItem();
        item.data1 = "LEDGER_DEDUCT";
        item.data2 = "LEDGER_DEDUCT_INFO";
        item.data3 = newIdx + "";
        item.data4 = CommonUtil.nvl(deductType);
        item.data5 = CommonUtil.nvl(deductPrice);
        item.data6 = CommonUtil.nvl(deductComment);
        item.data7 = CommonUtil.nvl(deductDate);
        item.data8 = CommonUtil.nvl(currentDate);
        item.data9 = ledgerIdx + "";
        item.data10 = CommonUtil.nvl(inoutFlag);
        item.data11 = inoutIdx + "";
        item.data12 = payIdx + "";

        // Single quotes in the free-text comment are replaced before the value reaches SQLite; the
        // other fields are stored as given.
        item.data6 = CommonUtil.setSinglequoteReplace_String(item.data6);
        sqliteProc.setMultiInfo3(item);
    }

    private void deductUpdateProc() {
        // An update needs both the entry id and an existing deduction row; if either is 0 the call
        // is silently skipped.
        if (newIdx == 0) return;
        if (deductIdx == 0) return;

        MultiItem item = new MultiItem();
        item.idx = deductIdx;
        item.data1 = "LEDGER_DEDUCT";
        item.data2 = "LEDGER_DEDUCT_INFO";
        item.data3 = newIdx + "";
        item.data4 = CommonUtil.nvl(deductType);
        item.data5 = CommonUtil.nvl(deductPrice);
        item.data6 = CommonUtil.nvl(deductComment);
        item.data7 = CommonUtil.nvl(deductDate);
        item.data8 = CommonUtil.nvl(currentDate);
        item.data9 = ledgerIdx + "";
        item.data10 = CommonUtil.nvl(inoutFlag);
        item.data11 = inoutIdx + "";
        item.data12 = payIdx + "";

        item.data6 = CommonUtil.setSinglequoteReplace_String(item.data6);
        sqliteProc.updateLedgerDeduct(item);
    }

    private void deductDeleteProc() {
        if (deductIdx == 0) return;
        sqliteProc.ledgerDeductDelete(deductIdx);
    }

    /**
     * Exceptions are swallowed, so a failed format leaves the text as typed.
     */
    private void moneyEditClearFocus() {
        try {
            et_money.clearFocus();
            setMoneyFormat();
        } catch (Exception e) {}
    }

    private void setMoneyFormat() {
        // An empty field is left empty rather than formatted as zero.
        if (CommonUtil.nvl(et_money.getText().toString()).equals("")) return;

        // Localized input, for example with a comma as the decimal sign, is first normalized and
        // then formatted again. If either step returns empty, the field keeps its current text.
        String moneyTxt = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
        if (!CommonUtil.nvl(moneyTxt).equals("")) {
            moneyTxt = CommonUtil.toMoneyFormatEdit(LedgerDetailEditActivity.this, moneyTxt);
            if (!CommonUtil.nvl(moneyTxt).equals("")) {
                et_money.setText(moneyTxt);
            }
        }

        // The deduction settings are re-applied only when a deduction price exists, so it follows
        // the newly formatted amount.
        if (!CommonUtil.nvl(deductPrice).equals("")) {
            deductSettingResult();
        }
    }

    private void setMoneyFormatFromUsType() {
        // Unlike setMoneyFormat, this skips localized parsing, so the field must already hold the
        // plain number form.
        String moneyTxt = CommonUtil.nvl(et_money.getText().toString());
        if (!CommonUtil.nvl(moneyTxt).equals("")) {
            moneyTxt = CommonUtil.toMoneyFormat(LedgerDetailEditActivity.this, moneyTxt);
            if (!CommonUtil.nvl(moneyTxt).equals("")) {
                et_money.setText(moneyTxt);
            }
        }
    }

    // Returns true when nothing has been entered or changed on the screen
    private boolean editCheck() {
        boolean isDoCheck = true;
        // For a new entry any non-empty field counts as a change. For an existing one each field
        // is compared with the value it was loaded with.
        if (idx == 0) {
            if (!CommonUtil.nvl(et_title.getText().toString()).equals("")) isDoCheck = false;
            if (!CommonUtil.nvl(et_money.getText().toString()).equals("")) isDoCheck = false;
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) isDoCheck = false;
            if (isPhotoUpdate) isDoCheck = false;
            if (isInstallmentUpdate) isDoCheck = false;
        } else {
            if (!CommonUtil.nvl(et_title.getText().toString()).equals(CommonUtil.nvl(lastTitle))) isDoCheck = false;
            String moneyEditTxt = CommonUtil.nvl(et_money.getText().toString());
            // The amount is normalized before comparing. lastMoney must be stored in that same
            // form, or formatting alone would look like an edit.
            moneyEditTxt = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(LedgerDetailEditActivity.this, CommonUtil.nvl(moneyEditTxt));
            if (!CommonUtil.nvl(moneyEditTxt).equals(CommonUtil.nvl(lastMoney))) isDoCheck = false;
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals(CommonUtil.nvl(lastComment))) isDoCheck = false;
            if (isPhotoUpdate) isDoCheck = false;
            if (isInstallmentUpdate) isDoCheck = false;
        }
        return isDoCheck;
    }

    private void photoProc() {
        // If permission is not granted nothing is launched here.
        if (checkPermission()) {
            Intent galleryIt = new Intent(this, GalleryActivity.class);
            galleryIt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            galleryIt.putExtra("isLedger", true);
            galleryIt.putExtra("isCrop", true);
            galleryIt.putExtra("cropType", "");
            galleryIt.putExtra("isCameraMenu", true);
            galleryIt.putExtra("isSizeMenu", false);
            galleryIt.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);
            launcher_Gallery.launch(galleryIt);
        }
    }

    /**
     * Rebuilds the whole thumbnail row from photoArr on every call, and hides the section when the
     * list is empty.
     */
    private void setPhoto() {
        ll_photo.removeAllViews();
        if (photoArr.size() > 0) {
            ll_photo_layout.setVisibility(View.VISIBLE);
        } else {
            ll_photo_layout.setVisibility(View.GONE);
        }

        for (int i = 0; i < photoArr.size(); i++) {
            String photoFile = photoArr.get(i);
            View view = getLayoutInflater().inflate(R.layout.add_photo_item, null);
            RelativeLayout rl_photo = (RelativeLayout) view.findViewById(R.id.rl_photo);
            RadiusImageView iv_photo = (RadiusImageView) view.findViewById(R.id.iv_photo);
            RelativeLayout rl_del = (RelativeLayout) view.findViewById(R.id.rl_del);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            rl_photo.setLayoutParams(new LinearLayout.LayoutParams((int) CommonUtil.convertDpToPixel(100, this), (int) CommonUtil.convertDpToPixel(90, this)));
            // photoArr holds plain file paths, so the file scheme is added for Glide. Thumbnails
            // are decoded at no more than 300 by 300 pixels.
            Glide.with(LedgerDetailEditActivity.this).load("file://" + photoFile).apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform()).into(iv_photo);
            // The delete button carries its path in the tag, so the handler does not rely on a
            // position that changes when items are removed.
            rl_del.setTag(photoArr.get(i));

            final int pos = i;
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Painted images open in the viewer, other photos in the cropper
                    if (CommonUtil.nvl(photoFile).indexOf("PAINT_") > -1) {
                        // editCropIdx tells the cropper result which list entry to replace. The
                        // viewer never returns a result, so it is simply reset to 0.
                        editCropIdx = 0;
                        // This local list holds only the tapped image, which is why the viewer
                        // opens at position 0.
                        ArrayList<PhotoItem> photoArr = new ArrayList<>();
                        PhotoItem item = new PhotoItem();
                        item.photo = photoFile;
                        photoArr.add(item);

                        Intent intent = new Intent(LedgerDetailEditActivity.this, PhotoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("photoItemArr", photoArr);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    } else {
                        editCropIdx = pos;
                        Uri sourceUri = Uri.fromFile(new File(photoFile));
                        Intent intent = new Intent(LedgerDetailEditActivity.this, CropperActivitry.class);
                        intent.putExtra("photoUri", sourceUri);
                        intent.putExtra("orientation", 0);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("isLedger", true);
                        intent.putExtra("isSizeMenu", false);
                        launcher_Cropper.launch(intent);
                    }
                }
            });

            rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deleteFile = "";
                    if (rl_del.getTag() != null && !CommonUtil.nvl(rl_del.getTag().toString()).equals("")) {
                        deleteFile = rl_del.getTag().toString();
                    }
                    try {
                        // Removal goes through the iterator because removing from the list while
                        // looping over it throws ConcurrentModificationException. Every entry
                        // equal to the path is removed, so duplicates go together. Only the list
                        // changes; the file itself is not touched here.
                        Iterator<String> iter = photoArr.iterator();
                        while(iter.hasNext()){
                            if(CommonUtil.nvl(iter.next()).equals(deleteFile)) {
                                iter.remove();
                            }
                        }
                    } catch (Exception e) {}

                    setPhoto();
                    // Marks the screen as changed so editCheck reports unsaved edits.
                    isPhotoUpdate = true;
                }
            });
            ll_photo.addView(view);
        }
    }
}
