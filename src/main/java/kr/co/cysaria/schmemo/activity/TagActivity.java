/*
 * Shows a pop-up panel that slides in from below and lets the user pick a tag, then hands the pick
 * back to the calling activity. onCreate reads the launch extras and binds the views. It then
 * builds tappable chip TextViews in one of three layouts: a single keyword row when the "idx"
 * extra is nonzero, one flat chip cloud when "isMainTag" is set, or up to 21 rows, each with a
 * top-level chip and its child chips. Every chip's click goes to setTagSelect or setMainTagSelect,
 * which put the tag's idx, text and colour strings into a result Intent, set RESULT_OK and finish.
 * The typeface in normal and the size in tagTextSize are shared by every chip builder and must be
 * set before any of them runs. Tapping ll_top or ll_top2 closes the panel without setting a
 * result.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Meant to be started for a result: when the result code is RESULT_OK, the caller reads tagIdx,
 * tag, tagColor and tagTextColor from the returned Intent, and in main-tag mode also subTagIdx and
 * isMainTagChange.
 */
public class TagActivity extends BaseActivity {
	
    /**
     * Twenty-one numbered slot pairs. chip_main_cloudN holds the single top-level chip of row N
     * and chip_cloudN holds that row's child chips, and row N matches list position N-1 in
     * getTagInfo. chip_main_cloud, the one without a number, is the keyword row used when idx is
     * nonzero.
     */
    private FlowLayout chip_main_cloud, chip_main_cloud1, chip_main_cloud2,
            chip_main_cloud3, chip_main_cloud4, chip_main_cloud5, chip_main_cloud6,
            chip_main_cloud7, chip_main_cloud8, chip_main_cloud9, chip_main_cloud10,
            chip_main_cloud11, chip_main_cloud12, chip_main_cloud13, chip_main_cloud14,
            chip_main_cloud15, chip_main_cloud16, chip_main_cloud17, chip_main_cloud18,
            chip_main_cloud19, chip_main_cloud20, chip_main_cloud21, chip_cloud1, chip_cloud2,
            chip_cloud3, chip_cloud4, chip_cloud5, chip_cloud6, chip_cloud7, chip_cloud8,
            chip_cloud9, chip_cloud10, chip_cloud11, chip_cloud12, chip_cloud13, chip_cloud14,
            chip_cloud15, chip_cloud16, chip_cloud17, chip_cloud18, chip_cloud19, chip_cloud20,
            chip_cloud21;
    /**
     * ll_root_mainN wraps slot N, and its visibility decides whether that row appears. ll_sub_tag
     * wraps the keyword row, ll_p_chip_cloud1 is hidden in main-tag mode, and ll_tmp1 and ll_tmp2
     * get a background colour and a listener that does nothing.
     */
    private LinearLayout ll_tmp1, ll_tmp2, ll_p_chip_cloud1, ll_root_main1, ll_root_main2,
            ll_root_main3, ll_root_main4, ll_root_main5, ll_root_main6, ll_root_main7,
            ll_root_main8, ll_root_main9, ll_root_main10, ll_root_main11, ll_root_main12,
            ll_root_main13, ll_root_main14, ll_root_main15, ll_root_main16, ll_root_main17,
            ll_root_main18, ll_root_main19, ll_root_main20, ll_root_main21, ll_sub_tag;
    /**
     * ll_top and ll_top2 close the panel on tap, ll_top_round has its shape fill recoloured in
     * setFontStyle, and ll_pop is the panel that is animated in at the end of onCreate.
     */
    private LinearLayout ll_top, ll_top2, ll_top_round, ll_pop;
    /**
     * Typeface applied to every chip. It falls back to Typeface.DEFAULT when
     * CommonUtil.getFontTypeface throws.
     */
    private Typeface normal;
    private ScrollView sv_tag;
    private TextView tv_tag;
    private SQLiteProc sqliteProc;
    /**
     * Top-level tag list, replaced wholesale by whichever builder runs. The list-chip listeners
     * call tagMainArr.get(idx) at tap time rather than capturing the item, so reassigning this
     * field after its chips exist would change what those chips return.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    /**
     * Read from the launch extra. When true and idx is nonzero, a Total chip is put first in the
     * keyword row.
     */
    private boolean isFilter = false;
    /**
     * Read only when idx is 0; it picks getMainTagInfo over getTagInfo.
     */
    private boolean isMainTag = false;
    /**
     * subTagIdx and isMainTagChange are read nowhere here except setMainTagSelect, which returns
     * them exactly as received.
     */
    private int subTagIdx = 0;
    private boolean isMainTagChange = false;
    /**
     * Chip text size in dip, computed once in onCreate and read by every chip builder. It is 0
     * until then.
     */
    int tagTextSize = 0;

    /**
     * Bound to the main looper, so any message sent to it is handled on the UI thread, whichever
     * thread sends it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    int tagIdx = msg.arg1;
                    break;
            }
        }
    };
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView adds content, which is why it
        // comes first. Any exception it throws is swallowed, so the screen still opens with the
        // default window features.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_tag);

        // Missing extras fall back to 0 or false, so a launch with no extras at all lands in the
        // getTagInfo branch below.
        Intent i = getIntent();
        int keywordIdx = i.getIntExtra("idx", 0);
        isFilter = i.getBooleanExtra("isFilter", false);
        isMainTag = i.getBooleanExtra("isMainTag", false);
        subTagIdx = i.getIntExtra("subTagIdx", 0);
        isMainTagChange = i.getBooleanExtra("isMainTagChange", false);

        // Every view field is looked up before anything uses it. setOnClickEvent, the chip
        // builders and setFontStyle dereference these fields without null checks, so activity_tag
        // must define each id looked up here.
        ll_top2 = (LinearLayout) findViewById(R.id.ll_top2);
        ll_root_main1 = (LinearLayout) findViewById(R.id.ll_root_main1);
        chip_main_cloud1 = (FlowLayout) findViewById(R.id.chip_main_cloud1);
        chip_cloud1 = (FlowLayout) findViewById(R.id.chip_cloud1);

        ll_root_main2 = (LinearLayout) findViewById(R.id.ll_root_main2);
        chip_main_cloud2 = (FlowLayout) findViewById(R.id.chip_main_cloud2);
        chip_cloud2 = (FlowLayout) findViewById(R.id.chip_cloud2);

        ll_root_main3 = (LinearLayout) findViewById(R.id.ll_root_main3);
        chip_main_cloud3 = (FlowLayout) findViewById(R.id.chip_main_cloud3);
        chip_cloud3 = (FlowLayout) findViewById(R.id.chip_cloud3);

        ll_root_main4 = (LinearLayout) findViewById(R.id.ll_root_main4);
        chip_main_cloud4 = (FlowLayout) findViewById(R.id.chip_main_cloud4);
        chip_cloud4 = (FlowLayout) findViewById(R.id.chip_cloud4);

        ll_root_main5 = (LinearLayout) findViewById(R.id.ll_root_main5);
        chip_main_cloud5 = (FlowLayout) findViewById(R.id.chip_main_cloud5);
        chip_cloud5 = (FlowLayout) findViewById(R.id.chip_cloud5);

        ll_root_main6 = (LinearLayout) findViewById(R.id.ll_root_main6);
        chip_main_cloud6 = (FlowLayout) findViewById(R.id.chip_main_cloud6);
        chip_cloud6 = (FlowLayout) findViewById(R.id.chip_cloud6);

        ll_root_main7 = (LinearLayout) findViewById(R.id.ll_root_main7);
        chip_main_cloud7 = (FlowLayout) findViewById(R.id.chip_main_cloud7);
        chip_cloud7 = (FlowLayout) findViewById(R.id.chip_cloud7);

        ll_root_main8 = (LinearLayout) findViewById(R.id.ll_root_main8);
        chip_main_cloud8 = (FlowLayout) findViewById(R.id.chip_main_cloud8);
        chip_cloud8 = (FlowLayout) findViewById(R.id.chip_cloud8);

        ll_root_main9 = (LinearLayout) findViewById(R.id.ll_root_main9);
        chip_main_cloud9 = (FlowLayout) findViewById(R.id.chip_main_cloud9);
        chip_cloud9 = (FlowLayout) findViewById(R.id.chip_cloud9);

        ll_root_main10 = (LinearLayout) findViewById(R.id.ll_root_main10);
        chip_main_cloud10 = (FlowLayout) findViewById(R.id.chip_main_cloud10);
        chip_cloud10 = (FlowLayout) findViewById(R.id.chip_cloud10);

        ll_root_main11 = (LinearLayout) findViewById(R.id.ll_root_main11);
        chip_main_cloud11 = (FlowLayout) findViewById(R.id.chip_main_cloud11);
        chip_cloud11 = (FlowLayout) findViewById(R.id.chip_cloud11);

        ll_root_main12 = (LinearLayout) findViewById(R.id.ll_root_main12);
        chip_main_cloud12 = (FlowLayout) findViewById(R.id.chip_main_cloud12);
        chip_cloud12 = (FlowLayout) findViewById(R.id.chip_cloud12);

        ll_root_main13 = (LinearLayout) findViewById(R.id.ll_root_main13);
        chip_main_cloud13 = (FlowLayout) findViewById(R.id.chip_main_cloud13);
        chip_cloud13 = (FlowLayout) findViewById(R.id.chip_cloud13);

        ll_root_main14 = (LinearLayout) findViewById(R.id.ll_root_main14);
        chip_main_cloud14 = (FlowLayout) findViewById(R.id.chip_main_cloud14);
        chip_cloud14 = (FlowLayout) findViewById(R.id.chip_cloud14);

        ll_root_main15 = (LinearLayout) findViewById(R.id.ll_root_main15);
        chip_main_cloud15 = (FlowLayout) findViewById(R.id.chip_main_cloud15);
        chip_cloud15 = (FlowLayout) findViewById(R.id.chip_cloud15);

        ll_root_main16 = (LinearLayout) findViewById(R.id.ll_root_main16);
        chip_main_cloud16 = (FlowLayout) findViewById(R.id.chip_main_cloud16);
        chip_cloud16 = (FlowLayout) findViewById(R.id.chip_cloud16);

        ll_root_main17 = (LinearLayout) findViewById(R.id.ll_root_main17);
        chip_main_cloud17 = (FlowLayout) findViewById(R.id.chip_main_cloud17);
        chip_cloud17 = (FlowLayout) findViewById(R.id.chip_cloud17);

        ll_root_main18 = (LinearLayout) findViewById(R.id.ll_root_main18);
        chip_main_cloud18 = (FlowLayout) findViewById(R.id.chip_main_cloud18);
        chip_cloud18 = (FlowLayout) findViewById(R.id.chip_cloud18);

        ll_root_main19 = (LinearLayout) findViewById(R.id.ll_root_main19);
        chip_main_cloud19 = (FlowLayout) findViewById(R.id.chip_main_cloud19);
        chip_cloud19 = (FlowLayout) findViewById(R.id.chip_cloud19);

        ll_root_main20 = (LinearLayout) findViewById(R.id.ll_root_main20);
        chip_main_cloud20 = (FlowLayout) findViewById(R.id.chip_main_cloud20);
        chip_cloud20 = (FlowLayout) findViewById(R.id.chip_cloud20);

        ll_root_main21 = (LinearLayout) findViewById(R.id.ll_root_main21);
        chip_main_cloud21 = (FlowLayout) findViewById(R.id.chip_main_cloud21);
        chip_cloud21 = (FlowLayout) findViewById(R.id.chip_cloud21);

        ll_sub_tag = (LinearLayout) findViewById(R.id.ll_sub_tag);

        // Keyword-row container. Only the nonzero-idx branch adds chips to it; the idx 0 branches
        // use the numbered slots instead.
        chip_main_cloud = (FlowLayout) findViewById(R.id.chip_main_cloud);

        tv_tag = (TextView) findViewById(R.id.tv_tag);
        sv_tag = (ScrollView) findViewById(R.id.sv_tag);

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_tmp1 = (LinearLayout) findViewById(R.id.ll_tmp1);
        ll_tmp2 = (LinearLayout) findViewById(R.id.ll_tmp2);
        ll_p_chip_cloud1 = (LinearLayout) findViewById(R.id.ll_p_chip_cloud1);

        ll_top_round = (LinearLayout) findViewById(R.id.ll_top_round);
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);

        InsetUtil.applySystemBarsPadding(ll_top);

        // One SQLiteProc per activity instance. It is created before the branch because
        // getMainTagInfo, getTagInfo, getSubTag and the keyword branch all query through it.
        sqliteProc = new SQLiteProc(TagActivity.this);

        // Must finish before any chip is built, because each chip calls setTypeface(normal).
        try {
            normal = CommonUtil.getFontTypeface(TagActivity.this);
        } catch (Exception e) {
            normal = Typeface.DEFAULT;
        }

        // The base size 15 goes through CommonUtil.setFotTypeReSize and is truncated by the int
        // cast, so a returned 16.8 becomes 16. The chips then apply the result in dip units.
        tagTextSize = 15;
        tagTextSize = (int) CommonUtil.setFotTypeReSize(tagTextSize);

        // Needs only the views bound above; it does not depend on the tag data or on the branch
        // taken next.
        setOnClickEvent();

        // Branch examples: idx 0 with isMainTag true goes to getMainTagInfo, and idx 0 with
        // isMainTag false goes to getTagInfo. Idx 7 builds the keyword row for tag 7 and hides
        // sv_tag, and isMainTag is not consulted at all.
        if (keywordIdx == 0) {
            // The keyword row is not used by either list mode.
            ll_sub_tag.setVisibility(View.GONE);

            if (isMainTag == true) {
                // Main-tag mode replaces the header text. The other list mode keeps whatever
                // tv_tag holds from the layout until setFontStyle recolours it.
                tv_tag.setText(getResources().getString(R.string.maintag_select));
                getMainTagInfo();
            } else {
                getTagInfo();
            }
        } else {
            // Hides the scrolling slot list, leaving ll_sub_tag with chip_main_cloud as the
            // visible content.
            sv_tag.setVisibility(View.GONE);

            // Header text for the keyword mode, taken with getText rather than getString, so any
            // styling in the resource is kept.
            tv_tag.setText(getResources().getText(R.string.tag));
            // The single item for the keyword may be null, and then its chip is skipped. The list
            // for (keywordIdx, 2) supplies the chips after it; it is stored in tagMainArr because
            // those chips' listeners read from that field.
            final TagItem tagItem = sqliteProc.getTagInfo(keywordIdx);
            tagMainArr = sqliteProc.getTagInfo(keywordIdx, 2);

            // Fetches the typeface again with the same fallback, so normal is set here however the
            // earlier attempt ended.
            try {
                normal = CommonUtil.getFontTypeface(TagActivity.this);
            } catch (Exception e) {
                normal = Typeface.DEFAULT;
            }

            if (isFilter) {
                // allItem carries keywordIdx with empty tag and colour strings, so picking Total
                // returns tagIdx equal to keywordIdx and three empty strings. Its colour strings
                // are never passed to Color.parseColor; the chip takes its colours from resources
                // instead.
                final TagItem allItem = new TagItem();
                allItem.idx = keywordIdx;
                allItem.tag = "";
                allItem.color = "";
                allItem.textColor = "";

                // Chip geometry shared by all builders: a fixed height from 35, a right margin
                // from 10 and side padding from 15, each run through CommonUtil.convertDpToPixel
                // and truncated to int. Top and bottom margins and padding stay 0, so
                // CENTER_VERTICAL places the single line inside the fixed height.
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                // Total uses the theme colours baseTextColor for its text and focusTextColor for
                // its fill, not per-tag strings.
                bt.setTextColor(CommonUtil.getColor(TagActivity.this, R.color.baseTextColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                // The label comes from the string resource, while the value returned on tap is
                // allItem, whose tag text is empty.
                bt.setText(getResources().getString(R.string.total));
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                // The view tag is the keyword tag's idx when that item was found, else keywordIdx.
                // The click returns allItem in either case.
                bt.setTag(tagItem != null ? tagItem.idx : allItem.idx);

                // The cast requires cloud_bg_tag to inflate to a GradientDrawable; any other
                // drawable type throws ClassCastException here. setColor then changes the chip's
                // fill.
                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(CommonUtil.getColor(TagActivity.this, R.color.focusTextColor));

                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(allItem);
                    }
                });

                // Added first, so Total leads the row.
                chip_main_cloud.addView(bt, flparams);
            }

            // The keyword's own chip comes second, after Total when that is present, and first
            // otherwise.
            if (tagItem != null) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                final TextView tp = new TextView(this);
                tp.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // the stored textColor and color must be in a form it accepts, such as "#RRGGBB".
                // Nothing in this method catches that exception.
                tp.setTextColor(Color.parseColor(tagItem.textColor));
                tp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tp.setText(tagItem.tag);
                tp.setGravity(Gravity.CENTER_VERTICAL);
                tp.setLines(1);
                tp.setTypeface(normal);

                tp.setBackgroundResource(R.drawable.cloud_bg_tag);
                // Stores the idx in the view as a boxed Integer tag.
                tp.setTag(tagItem.idx);

                GradientDrawable drawable = (GradientDrawable) tp.getBackground();
                drawable.setColor(Color.parseColor(tagItem.color));

                // Captures the final tagItem directly, unlike the list chips below, which index
                // into tagMainArr when tapped.
                tp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagItem);
                    }
                });

                chip_main_cloud.addView(tp, flparams);
            }

            // One chip per list entry, in list order, after Total and the keyword chip. An empty
            // list leaves only those two, or nothing if neither was added.
            for (int j = 0; j < tagMainArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagMainArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagMainArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagMainArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagMainArr.get(j).color));


                // A final copy of j is needed for the anonymous listener. A tap on the third list
                // chip (j = 2) returns tagMainArr.get(2) as it stands at tap time.
                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagMainArr.get(idx));
                    }
                });

                chip_main_cloud.addView(bt, flparams);
            }
        }

        // Runs after the chips exist but recolours only the header and the container backgrounds.
        // The chips keep their per-tag colours.
        setFontStyle();

        // 애니메이션
        try {
            // Hidden at once, so the panel does not appear in its final place before the posted
            // animation starts.
            ll_pop.setAlpha(0f);
            // post defers the work until after layout, when getHeight is measured; read directly
            // in onCreate it would still be 0. For example, a 900 px panel starts 1200 px below
            // its place and slides up to 0 while fading in over 300 ms, slowing down near the end.
            ll_pop.post(() -> {
                ll_pop.setTranslationY(ll_pop.getHeight() + 300f);
                ll_pop.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
            });
        } catch (Exception e) {
        }
    }

    /**
     * Applies the user's colour theme from the UserManager singleton to the header text and the
     * container backgrounds. onCreate calls it once, after the view fields are bound.
     */
    private void setFontStyle() {
        // Makes the header bold at size 16 through CommonUtil.
        CommonUtil.setFontTypeBold(TagActivity.this, tv_tag, 16);

        final int isDarkMode = UserManager.getInstance().isDarkMode;
        final int iconType = UserManager.getInstance().iconType;
        final int bgColor = UserManager.getInstance().bgColor;
        final int textColor = UserManager.getInstance().textColor;
        final int pointTextColor = UserManager.getInstance().pointTextColor;
        final int pointBgColor = UserManager.getInstance().pointBgColor;
        final int disableTextColor = UserManager.getInstance().disableTextColor;
        final int satTextColor = UserManager.getInstance().satTextColor;
        final int sunTextColor = UserManager.getInstance().sunTextColor;
        final int alertDialogColor = UserManager.getInstance().alertDialogColor;
        final int lineColor = UserManager.getInstance().lineColor;
        final int focusTextColor = UserManager.getInstance().focusTextColor;
        final int statusTextColor = UserManager.getInstance().statusTextColor;

        // 글자
        tv_tag.setTextColor(textColor);

        // The same bgColor fills both ll_tmp views and ll_sub_tag.
        ll_tmp1.setBackgroundColor(bgColor);
        ll_tmp2.setBackgroundColor(bgColor);

        ll_sub_tag.setBackgroundColor(bgColor);

        // Recolours ll_top_round's shape fill. If its background is not a GradientDrawable, or is
        // null, the exception is swallowed and the view keeps its layout colour.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_top_round.getBackground();
            drawable.setColor(bgColor);
        } catch (Exception e) {
        }

    }

    /**
     * The lifecycle hooks below add nothing to BaseActivity's behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Wires the non-chip views. Three containers get listeners that do nothing, and both top areas
     * dismiss the panel.
     */
    private void setOnClickEvent() {
        // An empty listener still makes the view clickable, so a tap on it is consumed there and
        // does not reach the view's parent.
        ll_sub_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_tmp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_tmp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Closes with a fade and no setResult, so the caller receives RESULT_CANCELED unless a
        // result was set earlier.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after finish, so the fade replaces the
                // default exit animation.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // A second close area that behaves the same as ll_top.
        ll_top2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Main-tag mode hides every slot row, then uses row 1's chip_cloud1 as one flat cloud of the
     * (-1, 1) list, and each chip returns through setMainTagSelect. chip_cloud1 is appended to
     * without being cleared, so the method expects a single run per activity, as onCreate
     * provides.
     */
    private void getMainTagInfo() {
        // All 21 rows start hidden; only row 1 is shown again below.
        ll_root_main1.setVisibility(View.GONE);
        ll_root_main2.setVisibility(View.GONE);
        ll_root_main3.setVisibility(View.GONE);
        ll_root_main4.setVisibility(View.GONE);
        ll_root_main5.setVisibility(View.GONE);
        ll_root_main6.setVisibility(View.GONE);
        ll_root_main7.setVisibility(View.GONE);
        ll_root_main8.setVisibility(View.GONE);
        ll_root_main9.setVisibility(View.GONE);
        ll_root_main10.setVisibility(View.GONE);
        ll_root_main11.setVisibility(View.GONE);
        ll_root_main12.setVisibility(View.GONE);
        ll_root_main13.setVisibility(View.GONE);
        ll_root_main14.setVisibility(View.GONE);
        ll_root_main15.setVisibility(View.GONE);
        ll_root_main16.setVisibility(View.GONE);
        ll_root_main17.setVisibility(View.GONE);
        ll_root_main18.setVisibility(View.GONE);
        ll_root_main19.setVisibility(View.GONE);
        ll_root_main20.setVisibility(View.GONE);
        ll_root_main21.setVisibility(View.GONE);

        // The same query getTagInfo uses for its top-level list. It is kept in the field because
        // the chip listeners read from it when tapped.
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        // Hides ll_p_chip_cloud1 and shows row 1 with chip_cloud1. chip_main_cloud1 receives no
        // chip in this mode.
        ll_p_chip_cloud1.setVisibility(View.GONE);
        ll_root_main1.setVisibility(View.VISIBLE);
        chip_cloud1.setVisibility(View.VISIBLE);

        // Chips are added in list order. An empty list leaves row 1 visible with no chips in it.
        for (int j = 0; j < tagMainArr.size(); j++) {
            int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

            ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
            flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

            TextView bt = new TextView(this);
            bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
            bt.setTextColor(Color.parseColor(tagMainArr.get(j).textColor));
            bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
            bt.setText(tagMainArr.get(j).tag);
            bt.setGravity(Gravity.CENTER_VERTICAL);
            bt.setLines(1);
            bt.setTypeface(normal);

            bt.setBackgroundResource(R.drawable.cloud_bg_tag);
            bt.setTag(tagMainArr.get(j).idx);

            GradientDrawable drawable = (GradientDrawable) bt.getBackground();
            drawable.setColor(Color.parseColor(tagMainArr.get(j).color));


            final int idx = j;
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Main-tag chips return through setMainTagSelect, which adds subTagIdx and
                    // isMainTagChange to the result.
                    setMainTagSelect(tagMainArr.get(idx));
                }
            });

            chip_cloud1.addView(bt, flparams);
        }



    }

    /**
     * Default list mode. Each top-level tag from (-1, 1) gets its chip placed alone in the slot
     * matching its position, and getSubTag fills that slot's child cloud. With four tags, rows 1
     * to 4 become visible, each holding its tag and children, while rows 5 to 21 stay hidden.
     * Branches exist for positions 0 to 20; a chip built for position 21 or later matches none and
     * is not added.
     */
    private void getTagInfo() {
        // Resets every row, so a row ends up visible only if the list reaches its position.
        ll_root_main1.setVisibility(View.GONE);
        ll_root_main2.setVisibility(View.GONE);
        ll_root_main3.setVisibility(View.GONE);
        ll_root_main4.setVisibility(View.GONE);
        ll_root_main5.setVisibility(View.GONE);
        ll_root_main6.setVisibility(View.GONE);
        ll_root_main7.setVisibility(View.GONE);
        ll_root_main8.setVisibility(View.GONE);
        ll_root_main9.setVisibility(View.GONE);
        ll_root_main10.setVisibility(View.GONE);
        ll_root_main11.setVisibility(View.GONE);
        ll_root_main12.setVisibility(View.GONE);
        ll_root_main13.setVisibility(View.GONE);
        ll_root_main14.setVisibility(View.GONE);
        ll_root_main15.setVisibility(View.GONE);
        ll_root_main16.setVisibility(View.GONE);
        ll_root_main17.setVisibility(View.GONE);
        ll_root_main18.setVisibility(View.GONE);
        ll_root_main19.setVisibility(View.GONE);
        ll_root_main20.setVisibility(View.GONE);
        ll_root_main21.setVisibility(View.GONE);

        // Stored in the field because each top chip's listener reads tagMainArr.get(idx) when
        // tapped.
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        for (int j = 0; j < tagMainArr.size(); j++) {
            int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

            ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
            flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

            final TextView tp = new TextView(this);
            tp.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
            tp.setTextColor(Color.parseColor(tagMainArr.get(j).textColor));
            tp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
            tp.setText(tagMainArr.get(j).tag);
            tp.setGravity(Gravity.CENTER_VERTICAL);
            tp.setLines(1);
            tp.setTypeface(normal);

            tp.setBackgroundResource(R.drawable.cloud_bg_tag);
            tp.setTag(tagMainArr.get(j).idx);

            GradientDrawable drawable = (GradientDrawable) tp.getBackground();
            drawable.setColor(Color.parseColor(tagMainArr.get(j).color));

            final int idx = j;
            // Top-level chips here return through setTagSelect, not setMainTagSelect, so the
            // result has no subTagIdx or isMainTagChange.
            tp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTagSelect(tagMainArr.get(idx));
                }
            });

            // Position j maps to slot j+1. The row is shown, the slot's top cloud is cleared so it
            // holds exactly this chip, and getSubTag(j+1, idx) fills chip_cloud(j+1) with the
            // children.
            if (j == 0) {
                ll_root_main1.setVisibility(View.VISIBLE);
                chip_main_cloud1.removeAllViews();
                chip_main_cloud1.addView(tp, flparams);

                getSubTag(1, tagMainArr.get(j).idx);
            } else if (j == 1) {
                // Position 1 goes to slot 2, with the same three steps as slot 1.
                ll_root_main2.setVisibility(View.VISIBLE);
                chip_main_cloud2.removeAllViews();
                chip_main_cloud2.addView(tp, flparams);

                getSubTag(2, tagMainArr.get(j).idx);
            } else if (j == 2) {
                ll_root_main3.setVisibility(View.VISIBLE);
                chip_main_cloud3.removeAllViews();
                chip_main_cloud3.addView(tp, flparams);

                getSubTag(3, tagMainArr.get(j).idx);
            } else if (j == 3) {
                ll_root_main4.setVisibility(View.VISIBLE);
                chip_main_cloud4.removeAllViews();
                chip_main_cloud4.addView(tp, flparams);

                getSubTag(4, tagMainArr.get(j).idx);
            } else if (j == 4) {
                ll_root_main5.setVisibility(View.VISIBLE);
                chip_main_cloud5.removeAllViews();
                chip_main_cloud5.addView(tp, flparams);

                getSubTag(5, tagMainArr.get(j).idx);
            } else if (j == 5) {
                // Position 5 goes to slot 6: ll_root_main6, chip_main_cloud6 and getSubTag(6,
                // ...).
                ll_root_main6.setVisibility(View.VISIBLE);
                chip_main_cloud6.removeAllViews();
                chip_main_cloud6.addView(tp, flparams);

                getSubTag(6, tagMainArr.get(j).idx);
            } else if (j == 6) {
                ll_root_main7.setVisibility(View.VISIBLE);
                chip_main_cloud7.removeAllViews();
                chip_main_cloud7.addView(tp, flparams);

                getSubTag(7, tagMainArr.get(j).idx);
            } else if (j == 7) {
                ll_root_main8.setVisibility(View.VISIBLE);
                chip_main_cloud8.removeAllViews();
                chip_main_cloud8.addView(tp, flparams);

                getSubTag(8, tagMainArr.get(j).idx);
            } else if (j == 8) {
                ll_root_main9.setVisibility(View.VISIBLE);
                chip_main_cloud9.removeAllViews();
                chip_main_cloud9.addView(tp, flparams);

                getSubTag(9, tagMainArr.get(j).idx);
            } else if (j == 9) {
                ll_root_main10.setVisibility(View.VISIBLE);
                chip_main_cloud10.removeAllViews();
                chip_main_cloud10.addView(tp, flparams);

                getSubTag(10, tagMainArr.get(j).idx);
            } else if (j == 10) {
                ll_root_main11.setVisibility(View.VISIBLE);
                chip_main_cloud11.removeAllViews();
                chip_main_cloud11.addView(tp, flparams);

                getSubTag(11, tagMainArr.get(j).idx);
            } else if (j == 11) {
                // Position 11 goes to slot 12.
                ll_root_main12.setVisibility(View.VISIBLE);
                chip_main_cloud12.removeAllViews();
                chip_main_cloud12.addView(tp, flparams);

                getSubTag(12, tagMainArr.get(j).idx);
            } else if (j == 12) {
                ll_root_main13.setVisibility(View.VISIBLE);
                chip_main_cloud13.removeAllViews();
                chip_main_cloud13.addView(tp, flparams);

                getSubTag(13, tagMainArr.get(j).idx);
            } else if (j == 13) {
                ll_root_main14.setVisibility(View.VISIBLE);
                chip_main_cloud14.removeAllViews();
                chip_main_cloud14.addView(tp, flparams);

                getSubTag(14, tagMainArr.get(j).idx);
            } else if (j == 14) {
                ll_root_main15.setVisibility(View.VISIBLE);
                chip_main_cloud15.removeAllViews();
                chip_main_cloud15.addView(tp, flparams);

                getSubTag(15, tagMainArr.get(j).idx);
            } else if (j == 15) {
                ll_root_main16.setVisibility(View.VISIBLE);
                chip_main_cloud16.removeAllViews();
                chip_main_cloud16.addView(tp, flparams);

                getSubTag(16, tagMainArr.get(j).idx);
            } else if (j == 16) {
                ll_root_main17.setVisibility(View.VISIBLE);
                chip_main_cloud17.removeAllViews();
                chip_main_cloud17.addView(tp, flparams);

                getSubTag(17, tagMainArr.get(j).idx);
            } else if (j == 17) {
                ll_root_main18.setVisibility(View.VISIBLE);
                chip_main_cloud18.removeAllViews();
                chip_main_cloud18.addView(tp, flparams);

                getSubTag(18, tagMainArr.get(j).idx);
            } else if (j == 18) {
                ll_root_main19.setVisibility(View.VISIBLE);
                chip_main_cloud19.removeAllViews();
                chip_main_cloud19.addView(tp, flparams);

                getSubTag(19, tagMainArr.get(j).idx);
            } else if (j == 19) {
                ll_root_main20.setVisibility(View.VISIBLE);
                chip_main_cloud20.removeAllViews();
                chip_main_cloud20.addView(tp, flparams);

                getSubTag(20, tagMainArr.get(j).idx);
            } else if (j == 20) {
                // Position 20 is the last one with a slot. Later positions fall through every
                // branch and their chips stay detached.
                ll_root_main21.setVisibility(View.VISIBLE);
                chip_main_cloud21.removeAllViews();
                chip_main_cloud21.addView(tp, flparams);

                getSubTag(21, tagMainArr.get(j).idx);
            }
        }
    }

    /**
     * Fills child cloud number index with chips for the tags SQLiteProc returns for (pIdx, 2),
     * where getTagInfo passes the idx of the top-level tag placed in the same slot. Each branch
     * clears its cloud, adds one chip per entry in order, then makes the cloud visible even when
     * the list is empty. An index outside 1 to 21 fetches the list and changes no view.
     */
    private void getSubTag(int index, int pIdx) {
        // The list is final and captured by each listener, so unlike tagMainArr it cannot be
        // swapped after the chips exist.
        final ArrayList<TagItem> tagSubArr = sqliteProc.getTagInfo(pIdx, 2);
        if (index == 1) {
            // Cleared first, so a repeated call for the same slot replaces its chips instead of
            // stacking them.
            chip_cloud1.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                // An unreadable colour string makes Color.parseColor throw here. That ends the
                // fill of this slot, and since nothing catches it, it also ends getTagInfo and
                // onCreate.
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                // A tap on the second child (j = 1) returns tagSubArr.get(1) through setTagSelect.
                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud1.addView(bt, flparams);
            }

            // Shown after filling, whatever the list size.
            chip_cloud1.setVisibility(View.VISIBLE);

        } else if (index == 2) {
            // Slot 2 receives the children of tagMainArr position 1 and sits beneath
            // chip_main_cloud2 in ll_root_main2.
            chip_cloud2.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud2.addView(bt, flparams);
            }

            chip_cloud2.setVisibility(View.VISIBLE);

        } else if (index == 3) {
            // Slot 3, for tagMainArr position 2.
            chip_cloud3.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud3.addView(bt, flparams);
            }

            chip_cloud3.setVisibility(View.VISIBLE);

        } else if (index == 4) {
            // Slot 4, for tagMainArr position 3.
            chip_cloud4.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud4.addView(bt, flparams);
            }

            chip_cloud4.setVisibility(View.VISIBLE);

        } else if (index == 5) {
            // Slot 5, for tagMainArr position 4.
            chip_cloud5.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud5.addView(bt, flparams);
            }

            chip_cloud5.setVisibility(View.VISIBLE);

        } else if (index == 6) {
            // Slot 6, for tagMainArr position 5.
            chip_cloud6.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud6.addView(bt, flparams);
            }

            chip_cloud6.setVisibility(View.VISIBLE);

        } else if (index == 7) {
            // Slot 7, for tagMainArr position 6.
            chip_cloud7.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud7.addView(bt, flparams);
            }

            chip_cloud7.setVisibility(View.VISIBLE);

        } else if (index == 8) {
            // Slot 8, for tagMainArr position 7.
            chip_cloud8.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud8.addView(bt, flparams);
            }

            chip_cloud8.setVisibility(View.VISIBLE);

        } else if (index == 9) {
            // Slot 9, for tagMainArr position 8.
            chip_cloud9.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud9.addView(bt, flparams);
            }

            chip_cloud9.setVisibility(View.VISIBLE);

        } else if (index == 10) {
            // Slot 10, for tagMainArr position 9.
            chip_cloud10.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud10.addView(bt, flparams);
            }

            chip_cloud10.setVisibility(View.VISIBLE);

        } else if (index == 11) {
            // Slot 11, for tagMainArr position 10.
            chip_cloud11.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud11.addView(bt, flparams);
            }

            chip_cloud11.setVisibility(View.VISIBLE);

        } else if (index == 12) {
            // Slot 12, for tagMainArr position 11.
            chip_cloud12.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud12.addView(bt, flparams);
            }

            chip_cloud12.setVisibility(View.VISIBLE);

        } else if (index == 13) {
            // Slot 13, for tagMainArr position 12.
            chip_cloud13.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud13.addView(bt, flparams);
            }

            chip_cloud13.setVisibility(View.VISIBLE);

        } else if (index == 14) {
            // Slot 14, for tagMainArr position 13.
            chip_cloud14.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud14.addView(bt, flparams);
            }

            chip_cloud14.setVisibility(View.VISIBLE);

        } else if (index == 15) {
            // Slot 15, for tagMainArr position 14.
            chip_cloud15.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud15.addView(bt, flparams);
            }

            chip_cloud15.setVisibility(View.VISIBLE);

        } else if (index == 16) {
            // Slot 16, for tagMainArr position 15.
            chip_cloud16.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud16.addView(bt, flparams);
            }

            chip_cloud16.setVisibility(View.VISIBLE);

        } else if (index == 17) {
            // Slot 17, for tagMainArr position 16.
            chip_cloud17.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud17.addView(bt, flparams);
            }

            chip_cloud17.setVisibility(View.VISIBLE);

        } else if (index == 18) {
            // Slot 18, for tagMainArr position 17.
            chip_cloud18.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud18.addView(bt, flparams);
            }

            chip_cloud18.setVisibility(View.VISIBLE);

        } else if (index == 19) {
            // Slot 19, for tagMainArr position 18.
            chip_cloud19.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud19.addView(bt, flparams);
            }

            chip_cloud19.setVisibility(View.VISIBLE);

        } else if (index == 20) {
            // Slot 20, for tagMainArr position 19.
            chip_cloud20.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud20.addView(bt, flparams);
            }

            chip_cloud20.setVisibility(View.VISIBLE);

        } else if (index == 21) {
            // Slot 21, the last one, for tagMainArr position 20.
            chip_cloud21.removeAllViews();

            for (int j = 0; j < tagSubArr.size(); j++) {
                int tagH = (int) CommonUtil.convertDpToPixel(35, TagActivity.this);

                ViewGroup.MarginLayoutParams flparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagH);
                flparams.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, TagActivity.this), 0);

                TextView bt = new TextView(this);
                bt.setPadding((int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagActivity.this), 0);
                bt.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                bt.setText(tagSubArr.get(j).tag);
                bt.setGravity(Gravity.CENTER_VERTICAL);
                bt.setLines(1);
                bt.setTypeface(normal);

                bt.setBackgroundResource(R.drawable.cloud_bg_tag);
                bt.setTag(tagSubArr.get(j).idx);

                GradientDrawable drawable = (GradientDrawable) bt.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(j).color));


                final int idx = j;
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTagSelect(tagSubArr.get(idx));
                    }
                });

                chip_cloud21.addView(bt, flparams);
            }

            chip_cloud21.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns the chosen tag to the caller with RESULT_OK: its idx under "tagIdx", its text under
     * "tag", and the two colour strings under "tagColor" and "tagTextColor". For the Total chip
     * the three strings are empty and tagIdx is the keyword idx.
     */
    private void setTagSelect(TagItem item) {
        Intent intent = new Intent();
        intent.putExtra("tagIdx", item.idx);
        intent.putExtra("tag", item.tag);
        intent.putExtra("tagColor", item.color);
        intent.putExtra("tagTextColor", item.textColor);
        // setResult comes before finish, so the result is in place when the activity ends.
        setResult(RESULT_OK, intent);
        finish();

        // Same fade as the other exit paths.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Puts the same four extras as setTagSelect, plus subTagIdx and isMainTagChange exactly as
     * read from the launch Intent, which are 0 and false when absent there.
     */
    private void setMainTagSelect(TagItem item) {
        Intent intent = new Intent();
        intent.putExtra("tagIdx", item.idx);
        intent.putExtra("tag", item.tag);
        intent.putExtra("tagColor", item.color);
        intent.putExtra("tagTextColor", item.textColor);
        intent.putExtra("subTagIdx", subTagIdx);
        intent.putExtra("isMainTagChange", isMainTagChange);
        setResult(RESULT_OK, intent);
        finish();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Back also closes with the fade used by the other exit paths. It sets no result, so unless
     * one was set earlier the caller sees RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    

}
