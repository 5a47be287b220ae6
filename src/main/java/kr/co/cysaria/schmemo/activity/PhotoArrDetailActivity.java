/*
 * Shows a full-screen, swipeable gallery of the photos passed in the launching Intent, with one
 * zoomable PhotoView page per PhotoItem and up to ten position dots. onCreate reads the start
 * index, the photo list and a notification flag, themes the screen through setFontStyle, wires
 * ImagePagerAdapter into the pager, then shows one dot per photo and lights the current one
 * through setDotImage. The page-change listener keeps currentPos and currentPhoto in step with the
 * visible page. setDotImage reads currentPos, so currentPos has to be written before it is called.
 * When opened from a notification, the screen finishes every activity the application has tracked,
 * and the back control opens MainActivity instead of just closing.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.ExtendedViewPager;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PhotoView;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds the view references, the pager position state and the theme colours that setFontStyle
 * copies from UserManager.
 */
public class PhotoArrDetailActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private ExtendedViewPager view_pager;
    private LinearLayout ll_root;
    private TextView tv_title;
    private LinearLayout ll_title;
    private SchMemoApplication m_app;
    private ImageView iv_back;
    private LinearLayout ll_bg;
    private ImagePagerAdapter adapter;

    /**
     * Index of the selected page, written only by onPageSelected and read by setDotImage; it stays
     * 0 until the pager reports a selection.
     */
    private int currentPos = 0;
    /**
     * The same list instance is handed to ImagePagerAdapter, so the adapter and the listener index
     * the same items.
     */
    private ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
    /**
     * Start index from the "pos" extra, default 0; it seeds currentPhoto and is passed to
     * setCurrentItem.
     */
    private int pos = 0;
    /**
     * Photo value of the visible page, seeded from pos and then updated on every page selection.
     */
    private String currentPhoto = "";
    /**
     * Starts empty, and onDestroy deletes a file only when this is non-empty.
     */
    private String sharePhoto = "";

    /**
     * Dot N stands for page N-1, so only the first ten pages have a dot of their own.
     */
    private ImageView iv_dot1;
    private ImageView iv_dot2;
    private ImageView iv_dot3;
    private ImageView iv_dot4;
    private ImageView iv_dot5;
    private ImageView iv_dot6;
    private ImageView iv_dot7;
    private ImageView iv_dot8;
    private ImageView iv_dot9;
    private ImageView iv_dot10;

    /**
     * True when the "isNoti" extra was set; it changes both the activity-stack handling in
     * onCreate and the back button's target.
     */
    private boolean isNoti = false;

    /**
     * These colour fields are filled in setFontStyle; pointBgColor is not assigned anywhere in
     * this class and keeps 0.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_arr_detail);
        // m_app has to be set before the notification block below, which walks its actArr list.
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        pos = intent.getIntExtra("pos", 0);
        // The list arrives as a Serializable extra, and the cast is unchecked. Callers must pass a
        // list holding at least pos+1 items, because currentPhoto is read at index pos further
        // down.
        photoItemArr = (ArrayList<PhotoItem>) intent.getSerializableExtra("photoItemArr");
        isNoti = intent.getBooleanExtra("isNoti", false);


        // Finishes every activity recorded in actArr, then leaves this one as the only entry.
        // Because of this, back has to start MainActivity explicitly. Any exception is swallowed,
        // so the viewer still opens if this cleanup fails.
        if (isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {
            }
        }

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        view_pager = (ExtendedViewPager) findViewById(R.id.view_pager);
        iv_dot1 = (ImageView) findViewById(R.id.iv_dot1);
        iv_dot2 = (ImageView) findViewById(R.id.iv_dot2);
        iv_dot3 = (ImageView) findViewById(R.id.iv_dot3);
        iv_dot4 = (ImageView) findViewById(R.id.iv_dot4);
        iv_dot5 = (ImageView) findViewById(R.id.iv_dot5);
        iv_dot6 = (ImageView) findViewById(R.id.iv_dot6);
        iv_dot7 = (ImageView) findViewById(R.id.iv_dot7);
        iv_dot8 = (ImageView) findViewById(R.id.iv_dot8);
        iv_dot9 = (ImageView) findViewById(R.id.iv_dot9);
        iv_dot10 = (ImageView) findViewById(R.id.iv_dot10);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);


        InsetUtil.applySystemBarsPadding(ll_root);

        // Must run after the findViewById calls, since it colours ll_root, ll_title, tv_title and
        // iv_back.
        setFontStyle();


        // The adapter builds pages from photoItemArr, so the list must be assigned before this
        // point.
        adapter = new ImagePagerAdapter(this, photoItemArr);
        view_pager.setAdapter(adapter);
        // ViewPager keeps up to three pages alive on each side of the current one. That means up
        // to seven PhotoViews and their Glide loads exist at once, and swiping back within that
        // range does not reload.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPos is set before setDotImage because that method reads it to choose the
                // lit dot.
                currentPos = position;
                setDotImage();
                currentPhoto = photoItemArr.get(currentPos).photo;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets currentPhoto for the start page directly, so it has a value before any page-change
        // callback has fired.
        currentPhoto = photoItemArr.get(pos).photo;
        view_pager.setCurrentItem(pos);

        // Every dot is hidden first, and the chain below then shows the first n dots for n photos
        // from 2 to 10. With 4 photos, dots 1 to 4 become visible and 5 to 10 stay GONE. With one
        // photo, or more than ten, no dot is shown.
        iv_dot1.setVisibility(View.GONE);
        iv_dot2.setVisibility(View.GONE);
        iv_dot3.setVisibility(View.GONE);
        iv_dot4.setVisibility(View.GONE);
        iv_dot5.setVisibility(View.GONE);
        iv_dot6.setVisibility(View.GONE);
        iv_dot7.setVisibility(View.GONE);
        iv_dot8.setVisibility(View.GONE);
        iv_dot9.setVisibility(View.GONE);
        iv_dot10.setVisibility(View.GONE);

        // A single photo takes this empty branch and leaves all dots hidden.
        if (photoItemArr.size() == 1) {

        } else if (photoItemArr.size() == 2) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 3) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 4) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 5) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 6) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
            iv_dot6.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 7) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
            iv_dot6.setVisibility(View.VISIBLE);
            iv_dot7.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 8) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
            iv_dot6.setVisibility(View.VISIBLE);
            iv_dot7.setVisibility(View.VISIBLE);
            iv_dot8.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 9) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
            iv_dot6.setVisibility(View.VISIBLE);
            iv_dot7.setVisibility(View.VISIBLE);
            iv_dot8.setVisibility(View.VISIBLE);
            iv_dot9.setVisibility(View.VISIBLE);
        } else if (photoItemArr.size() == 10) {
            iv_dot1.setVisibility(View.VISIBLE);
            iv_dot2.setVisibility(View.VISIBLE);
            iv_dot3.setVisibility(View.VISIBLE);
            iv_dot4.setVisibility(View.VISIBLE);
            iv_dot5.setVisibility(View.VISIBLE);
            iv_dot6.setVisibility(View.VISIBLE);
            iv_dot7.setVisibility(View.VISIBLE);
            iv_dot8.setVisibility(View.VISIBLE);
            iv_dot9.setVisibility(View.VISIBLE);
            iv_dot10.setVisibility(View.VISIBLE);
        }

        // Lights the dot that matches currentPos once the visible set of dots is fixed.
        setDotImage();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the notification path has cleared actArr, this activity is the only one
                // tracked. Back therefore starts MainActivity with "isNotiHome" set to true and
                // finishes this activity. overridePendingTransition(0, 0) turns off the switch
                // animation.
                if (isNoti) {
                    Intent intent = new Intent(PhotoArrDetailActivity.this, MainActivity.class);
                    intent.putExtra("isNotiHome", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Reads the theme values from the UserManager singleton, caches some in fields, then colours
     * the system status bar, root, title bar, title text and back icon. Of the colours read, the
     * code applies only bgColor, color2, textColor, color9 and statusTextColor.
     */
    private void setFontStyle() {
        int darkMode = UserManager.getInstance().isDarkMode;

        iconType = UserManager.getInstance().iconType;
        int background_color = UserManager.getInstance().bgColor;
        int foreground_color = UserManager.getInstance().textColor;
        int main_point_color_bg = UserManager.getInstance().pointTextColor;
        pointTextColor = main_point_color_bg;
        int point_bg_color = UserManager.getInstance().pointBgColor;

        int font_13_de727272_dd727272 = UserManager.getInstance().disableTextColor;
        int font_13_cc2f80ed_cc2f80ed = UserManager.getInstance().satTextColor;
        int font_13_ccff5e5e_ccf79240 = UserManager.getInstance().sunTextColor;

        int alert_bg_color = UserManager.getInstance().alertDialogColor;
        int gray_color_f4_2d_line = UserManager.getInstance().lineColor;
        int gray_color_dd_5d_dot_a8_mid_gray = UserManager.getInstance().focusTextColor;
        int black_color = UserManager.getInstance().statusTextColor;

        int select_color_1 = UserManager.getInstance().color1;
        int select_color_2 = UserManager.getInstance().color2;
        int select_color_3 = UserManager.getInstance().color3;
        int select_color_4 = UserManager.getInstance().color4;
        int select_color_5 = UserManager.getInstance().color5;
        int select_color_6 = UserManager.getInstance().color6;
        int select_color_7 = UserManager.getInstance().color7;
        int select_color_8 = UserManager.getInstance().color8;
        int select_color_9 = UserManager.getInstance().color9;
        int select_color_10 = UserManager.getInstance().color10;

        int select_color_11 = UserManager.getInstance().color11;
        int select_color_12 = UserManager.getInstance().color12;
        int select_color_13 = UserManager.getInstance().color13;
        int select_color_14 = UserManager.getInstance().color14;
        int select_color_15 = UserManager.getInstance().color15;
        int select_color_16 = UserManager.getInstance().color16;
        int select_color_17 = UserManager.getInstance().color17;
        int select_color_18 = UserManager.getInstance().color18;
        int select_color_19 = UserManager.getInstance().color19;
        int select_color_20 = UserManager.getInstance().color20;

        CommonUtil.setFontTypeBold(this, tv_title, 15);

        // These cached values are kept in fields so they stay available after this method returns.
        alertDialogColor = alert_bg_color;
        textColor = foreground_color;

        try {
            Window window = getWindow();
            // Status-bar colouring needs API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added
            // before setStatusBarColor for the window to paint that colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(background_color);

                // Light status-bar icons exist from API 23. API 30 and later use
                // WindowInsetsController, and 23 to 29 use setSystemUiVisibility. A
                // statusTextColor of 0 selects dark icons; any other value selects light ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                        if (black_color == 0) {
                            // The second argument is the mask, so only the light-status-bar bit
                            // changes and other appearance bits are left alone.
                            insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        } else {
                            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                        }
                    } else {
                        if (black_color == 0) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            // Passing 0 clears every system UI visibility flag on the decor view,
                            // not just the light-status-bar one.
                            getWindow().getDecorView().setSystemUiVisibility(0);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }


        // The root uses the same bgColor as the status bar, so the two match.
        ll_root.setBackgroundColor(background_color);
        ll_title.setBackgroundColor(select_color_2);
        tv_title.setTextColor(foreground_color);


        // color9 tints the back arrow through a colour filter, so one drawable serves every theme.
        iv_back.setColorFilter(select_color_9);
    }

    /**
     * Creates one PhotoView per photo when the pager asks for a page and removes it when the pager
     * drops that page. The view itself serves as the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private ArrayList<PhotoItem> photoItemArr = new ArrayList<>();

        public ImagePagerAdapter(Context context, ArrayList<PhotoItem> _photoItemArr) {
            // Stores the activity's list reference, so getCount and instantiateItem see the same
            // items as the page listener.
            this.photoItemArr = _photoItemArr;
        }

        @Override
        public int getCount() {
            // One page per PhotoItem; an empty list gives a pager with no pages.
            return photoItemArr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so identity comparison is enough to match a child
            // view to its page.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is built per page, so zoom state is not carried over once a page
            // has been destroyed and recreated.
            PhotoView imageView = new PhotoView(PhotoArrDetailActivity.this);

            // Glide loads the photo value asynchronously and ties the request to this activity's
            // lifecycle; dontAnimate skips the fade-in when the image arrives.
            Glide.with(PhotoArrDetailActivity.this)
                    .load(photoItemArr.get(position).photo)
                    .apply(new RequestOptions().centerCrop().dontAnimate().dontTransform())
                    .into(imageView);

            ((ViewPager) container).addView(imageView, 0);
            // Returning the view makes it the key that isViewFromObject and destroyItem later
            // receive.
            return imageView;
        }

        /**
         * Called for pages that fall outside the offscreen limit, detaching their view from the
         * pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    /**
     * super.onDestroy runs first, and the file cleanup follows.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sharePhoto 경로가 있으면 해당 파일을 삭제한다.
        if (!CommonUtil.nvl(sharePhoto).equals("")) {
            CommonUtil.fileDelete(sharePhoto);
        }
    }

    /**
     * Resets all ten dots to dot_off, then lights the single dot whose index equals currentPos.
     * For example, currentPos 3 lights iv_dot4. For currentPos 10 or higher no branch matches and
     * every dot stays off.
     */
    private void setDotImage() {

        iv_dot1.setImageResource(R.drawable.dot_off);
        iv_dot2.setImageResource(R.drawable.dot_off);
        iv_dot3.setImageResource(R.drawable.dot_off);
        iv_dot4.setImageResource(R.drawable.dot_off);
        iv_dot5.setImageResource(R.drawable.dot_off);
        iv_dot6.setImageResource(R.drawable.dot_off);
        iv_dot7.setImageResource(R.drawable.dot_off);
        iv_dot8.setImageResource(R.drawable.dot_off);
        iv_dot9.setImageResource(R.drawable.dot_off);
        iv_dot10.setImageResource(R.drawable.dot_off);

        if (currentPos == 0) {
            iv_dot1.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 1) {
            iv_dot2.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 2) {
            iv_dot3.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 3) {
            iv_dot4.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 4) {
            iv_dot5.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 5) {
            iv_dot6.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 6) {
            iv_dot7.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 7) {
            iv_dot8.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 8) {
            iv_dot9.setImageResource(R.drawable.dot_on);
        } else if (currentPos == 9) {
            iv_dot10.setImageResource(R.drawable.dot_on);
        }
    }

    /**
     * Copies inFileName to outFileName in 1 KB chunks, only when the source exists. A missing
     * source does nothing. Any I/O exception is ignored, leaving whatever bytes were already
     * written.
     */
    public void fileCopy(String inFileName, String outFileName) {
        File file = new File(inFileName);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 FileOutputStream fos = new FileOutputStream(outFileName)) {

                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at end of file. Only `read` bytes are written, because the last
                // chunk can be short. A 2500-byte file is written as 1024, 1024 and 452 bytes.
                while ((read = fis.read(buffer, 0, 1024)) != -1) {
                    fos.write(buffer, 0, read);
                }
                // The try-with-resources block also closes both streams when it exits.
                fos.close();
                fis.close();
            } catch (Exception e) {

            }
        }
    }
}
