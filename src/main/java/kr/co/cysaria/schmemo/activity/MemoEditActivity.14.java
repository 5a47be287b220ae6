package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

public class MemoEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private SQLiteProc sqliteProc;

    private LinearLayout ll_memo_add, ll_memo_add1, ll_memo_add2, ll_memo_add3;
    private TextView tv_memo_add1, tv_memo_add2, tv_memo_add3;

    private String photoPath = "";
    private String imageName = "";
    private int width = 0;
    private int maxSize = 0;

    private ArrayList<String> photoList = new ArrayList<>();
    private String editText = "";
    private int isCheckBox = 0;
    private int isPhoto = 0;
    private int isLink = 0;
    private int isLocation = 0;

    private RichEditor rich_editor;

    private ActivityResultLauncher<Intent> launcher_Gallery;

    private ArrayList<String> addMemoDelArr = new ArrayList<String>();

    private ArrayList<String> delPhotoTemp = new ArrayList<>();

    private boolean isGalleryAllPhoto = true;
    private boolean isGalleryPermissionCheck = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are handled only here: 1002 on success and failure, 300 only on RESULT_OK.
        // Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    getResultsFromApi();
                    break;

                    case 300:
                        String newFile = data.getStringExtra("imagePath");
                        String align = data.getStringExtra("align");
                        int widthSize = data.getIntExtra("widthSize", 0);
                        // The width percent is derived in steps. With maxSize 1000, widthSize 500
                        // and width 1000: intWidth = 200, intSize = 1000, strWidth = "100".
                        int intWidth = (int)((float) maxSize / widthSize * 100f);
                        int intSize = (int)(widthSize * intWidth / 100f);
                        String strWidth = (int)(((float) intSize / width  * 100f))+"";

                        // A positive sizePercent from the result replaces the computed width
                        // percent. Zero or a missing extra keeps the computed value.
                        int sizePercent = data.getIntExtra("sizePercent", 0);
                        if(sizePercent > 0) strWidth = sizePercent+"";

                        // Without real user input the editor is focused first, so the image goes
                        // into the editor body.
                        if(!hasRealUserInput(editText)){
                            rich_editor.editRequestFocus();
                            rich_editor.focusEditor();
                        }

                        rich_editor.insertImage("file://"+ newFile, "image", strWidth, align);

                        // Every image inserted in this session is recorded. The save and delete
                        // paths later remove those files when their path is no longer in the final
                        // HTML.
                        delPhotoTemp.add(newFile);

                    break;
            }
        }else{
            switch (requestCode) {
                case 1002:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), 0);
                    break;
            }
        }
    }

    private void schMultiAddPhotoInsert(@Nullable String content, int schIdx){

        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);
        ArrayList<String> htmlPhotoList = new ArrayList<>();

        // A parse failure is swallowed. The list keeps whatever images were collected before the
        // exception.
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // Sources under the editor asset prefix are built-in images such as checkboxes and
                // the marker, not user photos, so they are skipped.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    // The src is turned back into the local photo path form so it can be compared
                    // with the paths stored for the schedule.
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    htmlPhotoList.add(photo);
                }
            }
        } catch (Exception e) {
        }

        // Only HTML photos with no matching stored path are inserted. Rows already stored are left
        // as they are.
        for(int i = 0; i < htmlPhotoList.size(); i++) {
            boolean isValue = false;
            for (int j = 0; j < schPhotoList.size(); j++) {
                if (htmlPhotoList.get(i).equals(schPhotoList.get(j).photo)) {
                    isValue = true;
                }
            }
            if (isValue != true) {
                sqliteProc.setSchPhoto(schIdx, htmlPhotoList.get(i), "", "", "", "", "");
            }
        }


    }

    /**
     * Same insert as schMultiAddPhotoInsert. It also deletes files inserted in this session that
     * are not in the final HTML.
     */
    private void schAddPhotoInsert(@Nullable String content, int schIdx){

        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);
        ArrayList<String> htmlPhotoList = new ArrayList<>();

        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    htmlPhotoList.add(photo);
                }

            }
        } catch (Exception e) {
        }

        for(int i = 0; i < htmlPhotoList.size(); i++) {
            boolean isValue = false;
            for (int j = 0; j < schPhotoList.size(); j++) {
                if (htmlPhotoList.get(i).equals(schPhotoList.get(j).photo)) {
                    isValue = true;
                }
            }
            if (isValue != true) {
                sqliteProc.setSchPhoto(schIdx, htmlPhotoList.get(i), "", "", "", "", "");
            }
        }

        // A session file survives only if its exact path appears among the HTML photos.
        ArrayList<String> delArr = new ArrayList<String>();
        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < htmlPhotoList.size(); j++) {
                if (delPhotoTemp.get(i).equals(htmlPhotoList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                delArr.add(delPhotoTemp.get(i));
            }
        }

        // No reference count is checked here before deleting, unlike memoPhotoDelete.
        for (int i = 0; i < delArr.size(); i++) {
            CommonUtil.fileDelete(delArr.get(i));
        }

    }

    //일정 스케줄 메모 선택삭제시 사진 삭제 추가
    private void schMemoPhotoDelete(int schIdx){

        // Runs over every memo of the schedule. A stored photo is kept while any memo HTML still
        // references it.
        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);

        ArrayList<Integer> schMemoList = sqliteProc.getMemoIdx(schIdx);

        ArrayList<String> htmlList = new ArrayList<>();
        for(int i = 0; i < schMemoList.size(); i++){
            String htmlContent = sqliteProc.getMemoContent(schMemoList.get(i));

            try {
                Element el ;
                org.jsoup.nodes.Document doc = Jsoup.parse(htmlContent) ;
                Elements elImgs = doc.getElementsByTag("img") ;
                for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                    el = it.next();

                    String src = el.attr("src");

                    if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                    }else{
                        String photo = RichEditorSetting.urlToLocalPhoto(src);
                        htmlList.add(photo);
                    }
                }
            } catch (Exception e) {
            }

        }

        // If no memo of the schedule has a photo left, every photo row and file of the schedule is
        // removed.
        if(htmlList.size() == 0 && schPhotoList.size() > 0) {
            for (int i = 0; i < schPhotoList.size(); i++) {
                sqliteProc.schPhotoDelete(schPhotoList.get(i).idx);
                CommonUtil.fileDelete(schPhotoList.get(i).photo);
            }
        }else{
            for(int i = 0; i < schPhotoList.size(); i++) {
                boolean isValue = false;
                for (int j = 0; j < htmlList.size(); j++) {
                    String tempPhoto = CommonUtil.nvl(htmlList.get(j));
                    if(!CommonUtil.nvl(tempPhoto).equals("")) {
                        tempPhoto = tempPhoto.replaceAll("file://", "");
                    }
                    if (schPhotoList.get(i).photo.equals(tempPhoto)) {
                        isValue = true;
                    }
                }
                // Both the database row and the file are removed for a stored photo no memo
                // references.
                if (isValue!=true) {
                    sqliteProc.schPhotoDelete(schPhotoList.get(i).idx);
                    CommonUtil.fileDelete(schPhotoList.get(i).photo);
                }
            }
        }

    }

    //사진 삭제
    private void memoPhotoDelete(){

        // Candidates are the memo's original photos missing from the edited HTML, plus session
        // inserts missing from it.
        ArrayList<String> photoDelete = new ArrayList<>();
        ArrayList<String> photoEditList = new ArrayList<>();
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(editText) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    photoEditList.add(photo);
                }
            }
        } catch (Exception e) {
        }


        // With no photos left in the HTML, every original photo becomes a candidate without
        // comparison.
        if(photoList.size() > 0 && photoEditList.size() == 0) photoDelete.addAll(photoList);
        else {
            for(int i = 0; i < photoList.size(); i++) {
                boolean isValue = false;
                for (int j = 0; j < photoEditList.size(); j++) {
                    if (photoList.get(i).equals(photoEditList.get(j))) {
                        isValue = true;
                    }
                }
                if (isValue != true) {
                    photoDelete.add(photoList.get(i));
                }
            }
        }

        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < photoEditList.size(); j++) {
                if (delPhotoTemp.get(i).equals(photoEditList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                photoDelete.add(delPhotoTemp.get(i));
            }
        }

        for(int i = 0; i < photoDelete.size(); i++) {
            // References are counted in both tables. If none are found, the count is retried with
            // the getUrlPhotoPath form of the path. A file is deleted only when neither form is
            // referenced.
            int count = sqliteProc.getAddMemoPhotoCount(photoDelete.get(i))+sqliteProc.getMemoPhotoCount(photoDelete.get(i));
            if(count == 0){
                count = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoDelete.get(i)))+sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoDelete.get(i)));
            }

            if(count == 0) {
                CommonUtil.fileDelete(photoDelete.get(i));
            }
        }

    }

    /**
     * Only files inserted in this session and absent from the edited HTML are deleted. The memo's
     * original photos are never touched here, and no reference count is checked.
     */
    private void memoPhotoDelete2(){

        ArrayList<String> photoDelete = new ArrayList<>();
        ArrayList<String> photoEditList = new ArrayList<>();
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(editText) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    photoEditList.add(photo);
                }
            }
        } catch (Exception e) {
        }

        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < photoEditList.size(); j++) {
                if (delPhotoTemp.get(i).equals(photoEditList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                photoDelete.add(delPhotoTemp.get(i));
            }
        }

        for(int i = 0; i < photoDelete.size(); i++) {
            CommonUtil.fileDelete(photoDelete.get(i));
        }

    }

    private void schAddMemoDelete(){
        // The HashSet drops duplicate paths so each file is checked once. The original order is
        // not kept.
        List<String> result = new ArrayList<>(new HashSet<>(addMemoDelArr));
        for (int i = 0; i < result.size(); i++) {

            // Same two-step reference count as memoPhotoDelete. A file still used by any memo is
            // kept.
            int count = sqliteProc.getAddMemoPhotoCount(result.get(i))+sqliteProc.getMemoPhotoCount(result.get(i));
            if(count == 0){
                count = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(result.get(i)))+sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(result.get(i)));
            }

            if(count == 0) {
                CommonUtil.fileDelete(result.get(i));
            }
        }
    }


    /**
     * Removes slot num (1 to 3) and packs the remaining non-empty slots to the front in their
     * order. With slots A, B, C and num 2, the result is A, C, then a hidden slot. Any other num
     * only repacks.
     */
    private void setMemoAddList(int num){

        ArrayList<String> memoAddList = new ArrayList<String>();
        ArrayList<String> memoAddIdxList = new ArrayList<String>();

        if(!tv_memo_add1.getText().toString().equals("") && num != 1) {
            memoAddList.add(tv_memo_add1.getText().toString());
            // The tag carries the index string used by showMemoDetail, so it moves together with
            // the text.
            memoAddIdxList.add((String)tv_memo_add1.getTag());
        }
        if(!tv_memo_add2.getText().toString().equals("") && num != 2) {
            memoAddList.add(tv_memo_add2.getText().toString());
            memoAddIdxList.add((String)tv_memo_add2.getTag());
        }
        if(!tv_memo_add3.getText().toString().equals("") && num != 3) {
            memoAddList.add(tv_memo_add3.getText().toString());
            memoAddIdxList.add((String)tv_memo_add3.getTag());
        }

        // All three slots are cleared and hidden before refilling, so stale text or tags cannot
        // remain.
        tv_memo_add1.setText("");
        tv_memo_add1.setTag("");
        ll_memo_add1.setVisibility(View.GONE);

        tv_memo_add2.setText("");
        tv_memo_add2.setTag("");
        ll_memo_add2.setVisibility(View.GONE);

        tv_memo_add3.setText("");
        tv_memo_add3.setTag("");
        ll_memo_add3.setVisibility(View.GONE);


        for(int i = 0; i < memoAddList.size(); i++) {

            if(i == 0) {
                tv_memo_add1.setText(memoAddList.get(i));
                tv_memo_add1.setTag((String)memoAddIdxList.get(i));
                ll_memo_add1.setVisibility(View.VISIBLE);
            }else if(i == 1) {
                tv_memo_add2.setText(memoAddList.get(i));
                tv_memo_add2.setTag((String)memoAddIdxList.get(i));
                ll_memo_add2.setVisibility(View.VISIBLE);
            }else if(i == 2) {
                tv_memo_add3.setText(memoAddList.get(i));
                tv_memo_add3.setTag((String)memoAddIdxList.get(i));
                ll_memo_add3.setVisibility(View.VISIBLE);
            }
        }

        memoAddWidthUpdate();
    }

    /**
     * The container wraps its content when no slot is visible and fills the width otherwise.
     */
    private void memoAddWidthUpdate(){

        int boxCnt = 0;

        if(ll_memo_add1.getVisibility() == View.VISIBLE){
            boxCnt++;
        }
        if(ll_memo_add2.getVisibility() == View.VISIBLE){
            boxCnt++;
        }
        if(ll_memo_add3.getVisibility() == View.VISIBLE){
            boxCnt++;
        }


        try {
            if (boxCnt == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_memo_add.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_memo_add.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_memo_add.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ll_memo_add.setLayoutParams(params);
            }
        }catch (Exception e){}
    }

    /**
     * Sets the isPhoto, isCheckBox, isLink and isLocation flags to 0 or 1 from the memo HTML.
     */
    private void getAttachItem(@Nullable String content){

        try {
            /*
            파싱한 HTML 내용으로 전체 HTML이 파싱된 Document 객체를 가져옴
            */
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;

            /*
            Document 객체에서 Element(HTML 엘리먼트) 리스트 중 태그정보(<a>, <input>, <img>)를 추출
            */
            Elements elLinkList = doc.getElementsByTag("a") ;
            Elements elCheckList = doc.getElementsByTag("input") ;
            Elements elImgList = doc.getElementsByTag("img") ;

            /*
            HTML 앨리먼트(태그) 별로 반복하면서 작업
            */
            Element el ;
            int photoCnt = 0;
            int checkCnt = 0;
            int locationCnt = 0;

            //체크리스트
            for(Iterator<Element> it=elCheckList.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // Checkboxes are input elements whose src is one of the two check images. Other
                // inputs are not counted.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png") > -1 ||
                        src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png") > -1){
                    checkCnt++;
                }
            }

            //사진
            for(Iterator<Element> it=elImgList.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // The marker image counts as a location. The marker test must stay before the
                // general asset test, or markers would be skipped.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png") > -1){
                    locationCnt++;
                }else if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    photoCnt++;
                }

            }

            // The flags are reset only after counting succeeds. If parsing throws earlier, the
            // previous flag values stay.
            isPhoto = 0;
            isCheckBox = 0;
            isLink = 0;
            isLocation = 0;

            if(photoCnt>0){
                isPhoto = 1;
            }

            if(locationCnt > 0){
                isLocation = 1;
            }

            // Any anchor counts as a link, whatever its href.
            if(elLinkList.size() > 0){
                isLink = 1;
            }

            if(checkCnt>0){
                isCheckBox = 1;
            }

        } catch (Exception e) {
        }
    }

    private void showMemoDetail(@Nullable String addIdx){

        // An index containing "_" is passed on as a string with flag schDetail. Otherwise it must
        // parse as an int.
        if(CommonUtil.nvl(addIdx).indexOf("_") > -1){

            Intent intent = new Intent(MemoEditActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("addIdx", addIdx);
            intent.putExtra("flag", "schDetail");
            startActivity(intent);

        }else{

            try{

                Intent intent = new Intent(MemoEditActivity.this, MemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", Integer.parseInt(addIdx));
                intent.putExtra("flag", "memoAdd");
                startActivity(intent);

            }catch(Exception e){
            }

        }

    }

    //자동 사진 파일 생성
    private File createImageFile() throws IOException {

        // The result of mkdirs is not checked. If the directory cannot be made, the returned File
        // still points inside it.
        File storageDir = new File(photoPath);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = null;
        try {
            // Only a File object is built. No file is created on disk.
            image = new File(storageDir, imageName + ".jpg");
        }catch (Exception e){}

        return image;
    }

    private void showGalleryActivity(){

        // When permission is missing, checkPermission shows a dialog and returns false, so the
        // gallery is not opened on this call.
        if(checkPermission()) {

            // The caret is put on the last line before leaving, so the returned image has an
            // insertion point.
            if (!hasRealUserInput(editText)) {
                rich_editor.editRequestFocus();
                rich_editor.focusEditor();
                rich_editor.focusLastLine();
            }

            if (!rich_editor.hasFocus()) {
                rich_editor.editRequestFocus();
                rich_editor.focusEditor();
                rich_editor.focusLastLine();
            }

            Intent intent = new Intent(MemoEditActivity.this, GalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isCrop", true);
            // False when only user-selected photos are granted, so the gallery can limit what it
            // shows.
            intent.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);

            launcher_Gallery.launch(intent);

        }

    }

    public boolean checkPermission (){

        // The code picks the permission set to request and is also used as the request code: 1 for
        // API 33, 2 for 34 and up, 3 for 29 to 32, 4 below 29.
        int permiCode = 0;
        boolean isPermi = true;

        if (Build.VERSION.SDK_INT >= 33) {

            boolean isReadMediaImages = false;

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
                isReadMediaImages = true;
            } else {
                isPermi = false;
                isReadMediaImages = false;
            }

            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 and up, partial access to user-selected photos also counts as granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                    isPermi = true;
                }

                // isGalleryAllPhoto is updated only on API 34 and up. On lower levels it keeps its
                // previous value, initially true.
                if(isPermi){
                    if(isReadMediaImages){
                        isGalleryAllPhoto = true;
                    }else{
                        isGalleryAllPhoto = false;
                    }
                }

                permiCode = 2;
            }else{
                permiCode = 1;
            }

        }else if (Build.VERSION.SDK_INT >= 29) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
            } else {
                isPermi = false;
            }

            permiCode = 3;

        } else {

            if (ActivityCompat.checkSelfPermission(this , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
            } else {
                isPermi = false;
            }

            permiCode = 4;

        }

        if(!isPermi){

            // Copied to a final local so the listener can read it.
            int finalPermiCode = permiCode;
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.memo_gallery_permi_alert_title)
                    , getResources().getString(R.string.memo_gallery_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    // Set before the request, so the permission result can tell it came from this
                    // dialog.
                    isGalleryPermissionCheck = true;
                    if(finalPermiCode == 1) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, finalPermiCode);
                    }else if(finalPermiCode == 2) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, finalPermiCode);
                    }else if(finalPermiCode == 3) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, finalPermiCode);
                    }else if(finalPermiCode == 4){
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, finalPermiCode);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectCancel() {

                }
            });

            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }

        return isPermi;
    }

    /**
     * Sends the user to this app's system settings page, where a denied permission can be granted
     * by hand.
     */
    private void checkPermissionAlert(){

        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.photo_read_permi_title_v2)
                , getResources().getString(R.string.photo_read_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));

        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package" , getPackageName() , null);
                intent.setData(uri);
                startActivity(intent);

            }

            @Override
            public void onCancel() { }

            @Override
            public void onSelectCancel() { }
        });

        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }


    @Override
    public boolean onKeyDown (int keyCode , KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed through backFinishCheck instead of finishing directly.
            case KeyEvent.KEYCODE_BACK: // 백버튼
                backFinishCheck(true);
                return true;
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU: // 메뉴버튼
                return true;
            default:
                break;
        }
        return super.onKeyDown (keyCode , event);
    }



}
