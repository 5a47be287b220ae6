package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FileUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Editing screen for a memo. A popup menu toggles favorite and lock and opens the guide. Temporary
 * memo snapshots are saved with their own copies of the photos and can be restored.
 */
public class MemoEditActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks
{
    private ActivityResultLauncher<Intent> launcher_PwdEdit;
    private PopupWindow menuPop; // 편집 팝업메뉴
    private RichEditor rich_editor;
    private SQLiteProc sqliteProc;
    private TextView tv_edit_hint;

    private ArrayList<String> photoList = new ArrayList<>(); // 포토리스트

    private String content = ""; // 편집된 사진 경로가 변경된 내용
    private String editText = "";
    private int favorite = 0;
    private String flag = "";
    private String inputEditText = "";
    private String lockPwd = ""; // 메모암호
    private String lockHint = ""; // 메모힌트

    private ArrayList<String> delPhotoTemp = new ArrayList<>();
    private int color9 = 0;
    private int lineColor = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private boolean isPayment = false;

    // 메뉴 보이기
    private void showMenuPopup(Point point) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.memo_edit_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_favorite = (LinearLayout) popupView.findViewById(R.id.ll_favorite); // 고정
        LinearLayout ll_lock = (LinearLayout) popupView.findViewById(R.id.ll_lock);
        LinearLayout ll_guide = (LinearLayout) popupView.findViewById(R.id.ll_guide); // 가이드
        TextView tv_favorite = (TextView) popupView.findViewById(R.id.tv_favorite);
        TextView tv_lock = (TextView) popupView.findViewById(R.id.tv_lock);
        TextView tv_guide = (TextView) popupView.findViewById(R.id.tv_guide);
        ImageView iv_favorite = (ImageView) popupView.findViewById(R.id.iv_favorite);
        ImageView iv_lock = (ImageView) popupView.findViewById(R.id.iv_lock);
        ImageView iv_guide = (ImageView) popupView.findViewById(R.id.iv_guide);

        // 라인, 배경색상 변경
        try {
            // The cast fails if the layout background is not a GradientDrawable; the empty catch
            // then keeps the layout's own background and colors.
            GradientDrawable drawable = (GradientDrawable)ll_bg_view.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {}
        tv_favorite.setTextColor(textColor);
        tv_lock.setTextColor(textColor);
        tv_guide.setTextColor(textColor);
        iv_lock.setColorFilter(color9);
        iv_guide.setColorFilter(color9);

        CommonUtil.setFontType(this, tv_favorite, 15);
        CommonUtil.setFontType(this, tv_lock, 15);
        CommonUtil.setFontType(this, tv_guide, 15);

        // Favorite and lock are shown only when flag is "memo"; for every other flag, including
        // "schMemoAdd", both are hidden.
        if (flag.equals("memo"))
        {
            ll_favorite.setVisibility(View.VISIBLE);
            ll_lock.setVisibility(View.VISIBLE);
        }
        else if (flag.equals("schMemoAdd"))
        {
            ll_favorite.setVisibility(View.GONE);
            ll_lock.setVisibility(View.GONE);
        }
        else
        {
            ll_favorite.setVisibility(View.GONE);
            ll_lock.setVisibility(View.GONE);
        }

        if (favorite == 1)
        {
            iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            iv_favorite.setColorFilter(color9);
        }
        else
        {
            iv_favorite.setImageResource(R.drawable.favorite_off_svg);
            iv_favorite.setColorFilter(color9);
        }

        // A null or empty lockPwd counts as unlocked.
        if (!CommonUtil.nvl(lockPwd).equals(""))
        {
            iv_lock.setImageResource(R.drawable.lock_svg);
            iv_lock.setColorFilter(color9);
        }
        else
        {
            iv_lock.setImageResource(R.drawable.unlock_svg);
            iv_lock.setColorFilter(color9);
        }

        // 키보드 안보이게 하기
        hideKeyboard();
        hideKeyboard_EditText();

        // 고정 클릭 이벤트
        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without payment the favorite value is left unchanged; the dialog only offers to
                // open the payment screen.
                if (!isPayment)
                {
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(MemoEditActivity.this, PaymentActivity.class);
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
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                // 고정, 해지 선택
                if (favorite == 0)
                {
                    // 고정설정
                    favorite = 1;
                    iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                    iv_favorite.setColorFilter(color9);
                }
                else
                {
                    // 고정해지
                    favorite = 0;
                    iv_favorite.setImageResource(R.drawable.favorite_off_svg);
                    iv_favorite.setColorFilter(color9);
                }

                // 팝업 제거
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);

            }
        });

        // 암호 클릭 이벤트
        ll_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 암호설정/삭제 화면 호출
                Intent intent = new Intent(MemoEditActivity.this, PwdEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("lockPwd", lockPwd);
                intent.putExtra("lockHint", lockHint);
                // The result comes back through launcher_PwdEdit, so the password and hint are
                // passed in as they are now.
                launcher_PwdEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                // 팝업 제거
                menuPop.dismiss();
            }
        });

        // 도움말 클릭 이벤트
        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 가이드 화면 호출
                Intent intent = new Intent(MemoEditActivity.this, SchGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "MEMO");
                startActivity(intent);

                // 팝업 제거
                menuPop.dismiss();
            }
        });

        // 팝업 띄우기
        menuPop = new PopupWindow(this);
        menuPop.setContentView(popupView);
        menuPop.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true); // 포커스 가져오기

        // 팝업 세로 위치 보정값
        int dp = (int)CommonUtil.convertDpToPixel(45, this);

        // 팝업 배경
        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {}

        // 팝업 애니메이션
        menuPop.setAnimationStyle(R.style.PopupAnimation);

        // The point is used in window coordinates because the gravity is NO_GRAVITY.
        menuPop.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x, point.y + dp);

    }

    // 임시메모삭제 및 등록
    private void memoTempInsert(String type, String content, String photoContent, int stickerIdx)
    {
        // Saves one temporary memo row. Each photo gets a fresh copy, and the row holds only the
        // paths of those copies. Any exception, including a null content or photoContent, ends the
        // method with nothing stored.
        try {
            String data2 = ""; // 포러 백그라운드 이미지
            String data3 = ""; // 팝업 백그라운드 이미지
            // Background image values are read only for type "M". Other types store them as empty
            // strings.
            if (CommonUtil.nvl(type).equals("M"))
            {
                MemoItem detail = sqliteProc.getMemoDetail(stickerIdx);
                if (detail != null)
                {
                    data2 = CommonUtil.nvl(detail.data2);
                    data3 = CommonUtil.nvl(detail.data3);
                }
            }

            // 작은따옴표를 두개로 변경
            content = content.replaceAll("'", "''");
            photoContent = photoContent.replaceAll("'", "''");

            MultiItem item = new MultiItem();
            item.data1 = "MEMO_U_TEMP";
            item.data2 = "MEMO_U_TEMP_INFO";
            item.data3 = CommonUtil.nvl(type);
            item.data4 = CommonUtil.nvl(content);
            // 포러 백그라운드 이미지
            item.data7 = data2;
            // 팝업 백그라운드 이미지
            item.data8 = data3;
            item.data9 = CommonUtil.dtCurrent();
            item.data10 = "";
            item.data11 = CommonUtil.dtCurrent();

            // 복사된 사진 경로 목록 (쉼표 구분)
            String photoPath = "";
            try {
                // HTML 내용에서 등록된 사진 url을 얻는다.
                Document doc = Jsoup.parse(CommonUtil.nvl(photoContent));
                Elements imageElements = doc.getElementsByTag("img");
                ArrayList<String> path = new ArrayList<>(); // 로컬 파일 주소

                // 사진 편집에 등록된 이미지 목록 얻기
                for (org.jsoup.nodes.Element e : imageElements)
                {
                    String myURL = e.attr("src");
                    // Images whose src contains the editor asset address are not local photos, so
                    // they are neither copied nor listed.
                    if (myURL.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) continue;
                    path.add(RichEditorSetting.urlToLocalPhoto(myURL));
                }

                // 사진편집에 등록된 이미지를 photo 디렉토리에 복사한다.
                File file;
                String fileName;
                String ext;
                String newName;
                String newPath;
                String photoDir = "/data/data/" + getPackageName()+ "/photo";
                for (int i = 0; i<path.size(); i++)
                {
                    // Entries that convert to an empty path are skipped without being copied.
                    if (CommonUtil.nvl(path.get(i)).equals("")) continue;

                    file = new File(path.get(i));
                    fileName = file.getName();
                    // With no dot in the name, lastIndexOf gives -1, so ext becomes the whole
                    // name; "photo" yields ext "photo".
                    ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                    // Seconds since the epoch plus the loop index, e.g. 1234567890 with i = 2 and
                    // ext "jpg" gives "12345678902.jpg". The index keeps copies made in the same
                    // second apart.
                    newName = System.currentTimeMillis() / 1000L + Integer.toString(i) + "." + ext;
                    newPath = photoDir + "/" + newName;
                    FileUtil.fileCopy(path.get(i), newPath);
                    photoContent = photoContent.replaceAll(fileName, newName); // 임시디렉토리에서 복사되는 파일명 교체
                    if (!CommonUtil.nvl(photoPath).equals("")) photoPath += ",";
                    photoPath += newPath;
                }

            } catch (Exception e) {}

            item.data5 = CommonUtil.nvl(photoContent); // HTML내용
            // A comma-separated list of absolute copy paths, read back by the trimming step below
            // and by setTempMemo.
            item.data6 = photoPath; // 임시메모사진 이미지 주소

            // 임시메모 테이블에 입력
            sqliteProc.setMultiInfo3(item);

            // 임시메모의 등록개수가 30개를 넘으면 삭제 대상 임시메모를 삭제한다.
            int tempCnt = sqliteProc.getMemoTempCount();
            // The limit is 30 rows. Each insert removes at most one row, together with the files
            // listed in its data6.
            if (tempCnt > 30)
            {
                MultiItem tempItem = sqliteProc.getMemoTempDelInfo();
                if (tempItem != null)
                {
                    // 내부 DB 해당 정보 삭제
                    sqliteProc.memoTempDelete(tempItem.idx);

                    // 파일 삭제
                    String[] fileArr = CommonUtil.nvl(tempItem.data6).split(",");
                    for (int i = 0; i < fileArr.length; i++)
                    {
                        if (CommonUtil.nvl(fileArr[i]).equals("")) continue;
                        CommonUtil.fileDelete(fileArr[i]);
                    }
                }
            }

        } catch (Exception e)
        {
            return;
        }
    }

    // 임시메모 내용을 복사된 사진과 함께 화면에 세팅한다.
    private void setTempMemo(String content, String oneImgUrl)
    {
        // Restores a temporary memo. Every stored photo is copied again, so editing never touches
        // the files owned by the temporary row. Each new copy is recorded in delPhotoTemp.
        try {
            // 사진경로 목록을 얻는다.
            String[] fileArr = CommonUtil.nvl(oneImgUrl).split(",");
            String fileName;
            String ext;
            String newName;
            String newPath;
            File file;
            String photoDir = "/data/data/" + getPackageName() + "/photo";
            for (int i = 0; i < fileArr.length; i++)
            {
                // Blank entries are skipped, including the single one that comes from an empty
                // oneImgUrl.
                if (CommonUtil.nvl(fileArr[i]).equals("")) continue;

                file = new File(fileArr[i]);
                fileName = file.getName();

                // 파일복사하고 컨텐츠의 파일명도 변경한다.
                ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                // The same naming rule as in memoTempInsert: seconds plus the loop index plus the
                // original extension.
                newName = System.currentTimeMillis() / 1000L + Integer.toString(i) + "." + ext;
                newPath = photoDir + "/" + newName;
                FileUtil.fileCopy(fileArr[i], newPath);
                delPhotoTemp.add(newPath);
                // The HTML is made to point at the new copy instead of the stored file.
                content = content.replaceAll(fileName, newName); // 임시디렉토리에서 복사되는 파일명 교체
            }

        } catch (Exception e) {}

        // 내용의 이미지 주소를 사진주소 리스트에 추가한다.
        this.content = content;

        try {
            Document doc = Jsoup.parse(content);
            Elements imageElements = doc.getElementsByTag("img");
            String localPhoto;
            for (org.jsoup.nodes.Element e : imageElements)
            {
                String myURL = e.attr("src");
                if (myURL.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) continue;
                localPhoto = RichEditorSetting.urlToLocalPhoto(myURL);
                // This adds to photoList and does not clear it first, so existing entries stay.
                photoList.add(localPhoto);
            }
        } catch (Exception e) {}

        // 리치에디터 내용 세팅
        try {
            // The replacement runs only on non-empty content; if it throws, the content is shown
            // without it.
            if (!CommonUtil.nvl(this.content).equals("")) this.content = RichEditorSetting.richEditContentReplace(this, this.content);
        } catch (Exception e) {}
        // editText and inputEditText both start from the exact HTML given to the editor.
        editText = this.content;
        inputEditText = this.content;
        rich_editor.setHtml(this.content);

        // 힌트 안보이게 처리
        tv_edit_hint.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) { }
}
