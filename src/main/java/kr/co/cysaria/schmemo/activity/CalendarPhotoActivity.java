/*
 * Shows a swipeable gallery of calendar images for the value passed in the "date" extra, with a
 * title showing the formatted date of the current image and an "n/total" counter. onCreate loads
 * the list from SQLiteProc, choosing the query by the "flag" extra, and may pick a starting index
 * from the "focusDate" extra. It then hands that same list to ImagePagerAdapter, which builds one
 * PhotoView per page and loads it with Glide. setFontStyle must run before any title is formatted
 * because it fills dateNotiType, and language is read before the pager listener and the first
 * title use it. An empty list hides the pager and counter and shows a default title instead.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PhotoView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarPhotoActivity extends BaseActivity {

    /**
     * Images shown in the pager. The adapter holds this same list object, so the list must be
     * fully built before the adapter is created in onCreate.
     */
    private ArrayList<MultiItem> photoItemArr = new ArrayList<>();
    private ExtendedViewPager view_pager;
    private RelativeLayout rl_back;
    private SQLiteProc sqliteProc;
    private ImagePagerAdapter adapter;
    /**
     * Index of the page shown first. It stays 0 unless the focusDate search in onCreate finds a
     * match.
     */
    private int pos = 0;
    private TextView tv_title,tv_empty,tv_count;
    private ImageView iv_back;
    private LinearLayout ll_root,ll_title,ll_count;
    private String language = "";
    /**
     * Date display style passed to CommonUtil.getTitleDateFormat. It starts at 0 and is set from
     * UserManager in setFontStyle.
     */
    private int dateNotiType = 0;
    private String flag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_photo);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        String yearMonth = intent.getStringExtra("date");
        String date = intent.getStringExtra("focusDate");

        sqliteProc = new SQLiteProc(this);
        rl_back = findViewById(R.id.rl_back);
        view_pager = findViewById(R.id.view_pager);
        tv_title = findViewById(R.id.tv_title);
        tv_empty = findViewById(R.id.tv_empty);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        ll_count = findViewById(R.id.ll_count);
        tv_count = findViewById(R.id.tv_count);


        InsetUtil.applySystemBarsPadding(ll_root);

        // Called before the list is loaded and before any title is formatted, because it sets
        // dateNotiType, which both title calls below pass in.
        setFontStyle();

        // CommonUtil.nvl makes a missing flag comparable, so a null extra falls to the else
        // branch. In the "DAY" branch the list is used as returned, with no marker filtering and
        // no focusDate search, so pos stays 0.
        if(CommonUtil.nvl(flag).equals("DAY")){
            photoItemArr  = sqliteProc.getCalendarAddItem(yearMonth);
        }else{
            ArrayList<MultiItem> tempArr = sqliteProc.getCalendarPhotoArr(yearMonth);
            // 캐릭터 이미지는 제외하고 사진만 담는다
            for(int i = 0 ; i< tempArr.size() ; i++){
                // An entry whose data4 contains "ste_7280_char" and has no "." is left out. Any
                // data4 that has a dot, or lacks the marker, is kept. The same test is repeated in
                // instantiateItem to choose how an image is loaded.
                if(CommonUtil.nvl(tempArr.get(i).data4).indexOf("ste_7280_char") > -1 &&
                        CommonUtil.nvl(tempArr.get(i).data4).indexOf(".") == -1){

                }else{
                    photoItemArr.add(tempArr.get(i));
                }
            }

            // Only the temporary list is cleared. photoItemArr keeps its own references to the
            // kept items.
            tempArr.clear();

            try{
                // focusDate is used only when it is longer than seven characters. Its first seven
                // characters are compared with the first seven of each item's data3, and the first
                // match becomes the start page. For example, if items 4 and 6 both match, pos
                // becomes 4.
                if(!CommonUtil.nvl(date).equals("") && CommonUtil.nvl(date).length() > 7){
                    String targetDate = CommonUtil.nvl(date).substring(0, 7);
                    for(int i = 0 ; i < photoItemArr.size() ; i++){
                        if(photoItemArr.get(i).data3.substring(0,7).equals(CommonUtil.nvl(targetDate))){
                            pos = i;
                            break;
                        }
                    }
                }
            }catch (Exception e){

            }
        }



        // The counter is 1-based: pos 2 in a list of 7 shows "3/7". A single image gets empty
        // counter text.
        if(photoItemArr.size() > 1){
            tv_count.setText((pos + 1)  + "/" + photoItemArr.size());
        }else{
            tv_count.setText("");
        }

        // With no images, the pager and counter are hidden and a default title is shown. The
        // adapter is still attached below, with a count of zero.
        if(photoItemArr.size() == 0){
            tv_title.setText(getResources().getString(R.string.cal_photo_default));
            tv_empty.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
        }

        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so nearby PhotoViews and
        // their Glide loads are not rebuilt on every swipe.
        view_pager.setOffscreenPageLimit(3);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the title from the selected item's data3 on each page change. The
                // counter is updated only when there is more than one image, which matches the
                // empty text set earlier for a single image.
                String dateText = CommonUtil.getTitleDateFormat(CalendarPhotoActivity.this, language, photoItemArr.get(position).data3, 0, dateNotiType );
                tv_title.setText(dateText);
                if(photoItemArr.size() > 1){
                    tv_count.setText((position + 1)  + "/" + photoItemArr.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is registered first, but the start page's title is still set directly
        // below, so the first title does not depend on onPageSelected firing for the initial item.
        view_pager.setCurrentItem(pos) ;
        // This guard is needed because get(pos) would throw on an empty list.
        if(photoItemArr.size() > 0){
            String dateText = CommonUtil.getTitleDateFormat(CalendarPhotoActivity.this, language, photoItemArr.get(pos).data3, 0, dateNotiType );
            tv_title.setText(dateText);
        }

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Applies fonts and the user's theme values from UserManager. The status bar and root take
     * bgColor, the three texts take textColor, the back icon takes color9 and the title bar takes
     * color2. It also stores dateNotiType for the title formatting in onCreate.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this , tv_title, 16);
        CommonUtil.setFontType(this , tv_empty, 14);
        CommonUtil.setFontType(this , tv_count, 12);

        int isDarkMode   = UserManager.getInstance().isDarkMode;                 // 다크 모드 여부
        int iconType     = UserManager.getInstance().iconType;                   // 아이콘 타입
        int bgColor      = UserManager.getInstance().bgColor;                    // 배경 색상
        int textColor    = UserManager.getInstance().textColor;                  // 텍스트 색상
        int pointTextColor    = UserManager.getInstance().pointTextColor;        // 강조 텍스트 색상
        int pointBgColor    = UserManager.getInstance().pointBgColor;            // 강조 배경 색상
        int disableTextColor    = UserManager.getInstance().disableTextColor;    // 비활성 텍스트 색상
        int satTextColor    = UserManager.getInstance().satTextColor;            // 토요일 텍스트 색상
        int sunTextColor    = UserManager.getInstance().sunTextColor;            // 일요일 텍스트 색상

        int alertDialogColor    = UserManager.getInstance().alertDialogColor;    // 다이얼로그 배경 색상
        int lineColor    = UserManager.getInstance().lineColor;                  // 구분선 색상
        int focusTextColor   =  UserManager.getInstance().focusTextColor;        // 포커스 텍스트 색상
        int statusTextColor =  UserManager.getInstance().statusTextColor;        // 상태바 글자 색상

        int color1    = UserManager.getInstance().color1;
        int color2    = UserManager.getInstance().color2;
        int color3    = UserManager.getInstance().color3;
        int color4    = UserManager.getInstance().color4;
        int color5    = UserManager.getInstance().color5;
        int color6    = UserManager.getInstance().color6;
        int color7    = UserManager.getInstance().color7;
        int color8    = UserManager.getInstance().color8;
        int color9    = UserManager.getInstance().color9;
        int color10    = UserManager.getInstance().color10;
        int color11    = UserManager.getInstance().color11;
        int color12    = UserManager.getInstance().color12;

        int color13    = UserManager.getInstance().color13;
        int color14    = UserManager.getInstance().color14;
        int color15    = UserManager.getInstance().color15;
        int color16    = UserManager.getInstance().color16;
        int color17    = UserManager.getInstance().color17;
        int color18    = UserManager.getInstance().color18;
        int color19    = UserManager.getInstance().color19;
        int color20    = UserManager.getInstance().color20;

        dateNotiType    = UserManager.getInstance().dateNotiType;             //날짜 표기 방식


        // statusTextColor 0 turns on the light-status-bar appearance, which draws dark icons, and
        // any other value clears it. API 30 and up use WindowInsetsController, API 23 to 29 use
        // the system UI flag, and below 23 only the bar color is set. Exceptions are swallowed, so
        // the view colors below are still applied.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.R) { //Android 11
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        wic.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        wic.setSystemBarsAppearance(
                                0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        }catch (Exception e){

        }


        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_count.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager adapter in which each page's view is also its key object: instantiateItem returns the
     * PhotoView it adds, and isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<MultiItem> photoItemArr;
        public ImagePagerAdapter(Context context, ArrayList<MultiItem> photoItemArr){
            this.photoItemArr = new ArrayList<>();
            // Keeps a reference to the caller's list, not a copy, so getCount and instantiateItem
            // read the activity's photoItemArr.
            this.photoItemArr = photoItemArr;
        }
        @Override
        public int getCount() {
            return photoItemArr.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == (View) obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for every instantiated page. destroyItem removes it from
            // the container when the pager drops that page.
            PhotoView photoView = new PhotoView(CalendarPhotoActivity.this);
            // Entries that pass the marker test get their image from CharUtil.getCharImage with
            // center crop. Such entries can reach the adapter through the unfiltered "DAY" list.
            if(CommonUtil.nvl(photoItemArr.get(position).data4).indexOf("ste_7280_char") > -1 &&
                    CommonUtil.nvl(photoItemArr.get(position).data4).indexOf(".") == -1){
                Glide.with(CalendarPhotoActivity.this).
                        load(CharUtil.getCharImage(CalendarPhotoActivity.this, CommonUtil.nvl(photoItemArr.get(position).data4))).
                        apply(new RequestOptions().centerCrop().dontAnimate().dontTransform()).
                        into(photoView);
            }
            else{
                Glide.with(CalendarPhotoActivity.this).
                        load("file://" + CommonUtil.nvl(photoItemArr.get(position).data4)).
                        apply(new RequestOptions().dontAnimate().dontTransform()).
                        into(photoView);
            }

            container.addView(photoView, 0);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


}
