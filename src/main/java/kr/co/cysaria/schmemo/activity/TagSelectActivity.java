/*
 * Shows the user's tags as a two-level picker and returns the chosen tag ids to the calling
 * activity. onCreate reads an "idx" int and a comma-separated "tagArr" string of preselected ids
 * from the launching Intent, then parses the ids into selectTagIdxArr. setFontStyle applies theme
 * colours, and getTagInfo loads the top-level tags into up to 21 fixed rows; each row's getSubTag
 * call fills it with that tag's children, built by getSubTagView. Tapping any chip runs
 * setTagSelect, which toggles the id in selectTagIdxArr and the chip's check mark. The OK button
 * joins the list back into a comma string and returns it with RESULT_OK, while the other exits
 * close without setting a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Depends on the layout activity_tag_select providing every id looked up in onCreate; a missing id
 * leaves its field null and the later unguarded calls on it throw.
 */
public class TagSelectActivity extends BaseActivity {
    /**
     * Row containers, one per top-level tag position: row N is shown only when the top-level tag
     * list has an entry at index N-1, and getTagInfo hides all 21 before filling them.
     */
    private LinearLayout ll_top2, ll_root_main1,ll_root_main2,ll_root_main3,ll_root_main4,ll_root_main5,ll_root_main6,ll_root_main7,ll_root_main8,ll_root_main9,ll_root_main10,
            ll_root_main11,ll_root_main12,ll_root_main13,ll_root_main14,ll_root_main15,ll_root_main16,ll_root_main17,ll_root_main18,ll_root_main19,ll_root_main20,ll_root_main21;
    /**
     * Per-row holders for the single parent chip of that row; getTagInfo clears each holder before
     * adding, so a holder never keeps more than one parent chip.
     */
    private FlowLayout chip_main_cloud1,chip_main_cloud2,chip_main_cloud3,chip_main_cloud4,chip_main_cloud5,chip_main_cloud6,chip_main_cloud7,chip_main_cloud8,chip_main_cloud9,chip_main_cloud10,
            chip_main_cloud11,chip_main_cloud12,chip_main_cloud13,chip_main_cloud14,chip_main_cloud15,chip_main_cloud16,chip_main_cloud17,chip_main_cloud18,chip_main_cloud19,chip_main_cloud20,chip_main_cloud21;
    /**
     * Per-row holders for the child chips of the row's parent tag, filled by getSubTag using the
     * same number N as the matching ll_root_mainN and chip_main_cloudN.
     */
    private FlowLayout chip_cloud1,chip_cloud2,chip_cloud3,chip_cloud4,chip_cloud5,chip_cloud6,chip_cloud7,chip_cloud8,chip_cloud9,chip_cloud10,
            chip_cloud11,chip_cloud12,chip_cloud13,chip_cloud14,chip_cloud15,chip_cloud16,chip_cloud17,chip_cloud18,chip_cloud19,chip_cloud20,chip_cloud21;
    private TextView tv_tag, tv_ok;
    private SQLiteProc sqliteProc;
    private ScrollView sv_tag;
    /**
     * Top-level tags from the last getTagInfo query; parent chip click listeners index into this
     * field at click time, so it must not be replaced while those chips are on screen.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    /**
     * Tint for the selection check mark, copied from UserManager in setFontStyle; until that runs
     * it stays 0, which as an ARGB colour int is fully transparent.
     */
    private int color9 = 0;
    private LinearLayout ll_top, ll_tmp1, ll_tmp2, ll_p_chip_cloud1;
    private LinearLayout ll_top_round, ll_ok;
    private Typeface normal;
    /**
     * Value received as the "idx" extra and handed back unchanged in the OK result, so the caller
     * can tell which of its items the returned tags belong to.
     */
    private int idx = 0;
    /**
     * Overwritten in onCreate by the "tagArr" extra, which may be null when the caller did not
     * send it; all later reads go through CommonUtil.nvl.
     */
    private String tagArr = "'";
    /**
     * Ids of the currently selected tags in the order they were selected; this order is the order
     * of the comma string returned on OK. It may hold duplicates only if the incoming extra
     * repeated an id.
     */
    private ArrayList<Integer> selectTagIdxArr = new ArrayList<>();
    private LinearLayout ll_pop;
    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread no matter which
     * thread posts to it; only messages with what == 11 pass the first check.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 11) return;
            final int iUpdate = msg.arg1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView; any exception from the
        // request is swallowed, and the activity continues with whatever window decoration it
        // already has.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){}

        setContentView(R.layout.activity_tag_select);

        // The caller passes the owning item's index and its current tag ids; a missing "idx" falls
        // back to 0, and a missing "tagArr" yields null.
        Intent intent = getIntent();
        idx = intent.getIntExtra("idx", 0);
        tagArr = intent.getStringExtra("tagArr");

        // Each group of three lookups below binds row N, its parent-chip holder and its child-chip
        // holder, so that getTagInfo and getSubTag can address them by the same number N.
        ll_top2 = findViewById(R.id.ll_top2);

        ll_root_main1 = findViewById(R.id.ll_root_main1);
        chip_main_cloud1 = findViewById(R.id.chip_main_cloud1);
        chip_cloud1 = findViewById(R.id.chip_cloud1);

        ll_root_main2 = findViewById(R.id.ll_root_main2);
        chip_main_cloud2 = findViewById(R.id.chip_main_cloud2);
        chip_cloud2 = findViewById(R.id.chip_cloud2);

        ll_root_main3 = findViewById(R.id.ll_root_main3);
        chip_main_cloud3 = findViewById(R.id.chip_main_cloud3);
        chip_cloud3 = findViewById(R.id.chip_cloud3);

        ll_root_main4 = findViewById(R.id.ll_root_main4);
        chip_main_cloud4 = findViewById(R.id.chip_main_cloud4);
        chip_cloud4 = findViewById(R.id.chip_cloud4);

        ll_root_main5 = findViewById(R.id.ll_root_main5);
        chip_main_cloud5 = findViewById(R.id.chip_main_cloud5);
        chip_cloud5 = findViewById(R.id.chip_cloud5);

        ll_root_main6 = findViewById(R.id.ll_root_main6);
        chip_main_cloud6 = findViewById(R.id.chip_main_cloud6);
        chip_cloud6 = findViewById(R.id.chip_cloud6);

        ll_root_main7 = findViewById(R.id.ll_root_main7);
        chip_main_cloud7 = findViewById(R.id.chip_main_cloud7);
        chip_cloud7 = findViewById(R.id.chip_cloud7);

        ll_root_main8 = findViewById(R.id.ll_root_main8);
        chip_main_cloud8 = findViewById(R.id.chip_main_cloud8);
        chip_cloud8 = findViewById(R.id.chip_cloud8);

        ll_root_main9 = findViewById(R.id.ll_root_main9);
        chip_main_cloud9 = findViewById(R.id.chip_main_cloud9);
        chip_cloud9 = findViewById(R.id.chip_cloud9);

        ll_root_main10 = findViewById(R.id.ll_root_main10);
        chip_main_cloud10 = findViewById(R.id.chip_main_cloud10);
        chip_cloud10 = findViewById(R.id.chip_cloud10);

        ll_root_main11 = findViewById(R.id.ll_root_main11);
        chip_main_cloud11 = findViewById(R.id.chip_main_cloud11);
        chip_cloud11 = findViewById(R.id.chip_cloud11);

        ll_root_main12 = findViewById(R.id.ll_root_main12);
        chip_main_cloud12 = findViewById(R.id.chip_main_cloud12);
        chip_cloud12 = findViewById(R.id.chip_cloud12);

        ll_root_main13 = findViewById(R.id.ll_root_main13);
        chip_main_cloud13 = findViewById(R.id.chip_main_cloud13);
        chip_cloud13 = findViewById(R.id.chip_cloud13);

        ll_root_main14 = findViewById(R.id.ll_root_main14);
        chip_main_cloud14 = findViewById(R.id.chip_main_cloud14);
        chip_cloud14 = findViewById(R.id.chip_cloud14);

        ll_root_main15 = findViewById(R.id.ll_root_main15);
        chip_main_cloud15 = findViewById(R.id.chip_main_cloud15);
        chip_cloud15 = findViewById(R.id.chip_cloud15);

        ll_root_main16 = findViewById(R.id.ll_root_main16);
        chip_main_cloud16 = findViewById(R.id.chip_main_cloud16);
        chip_cloud16 = findViewById(R.id.chip_cloud16);

        ll_root_main17 = findViewById(R.id.ll_root_main17);
        chip_main_cloud17 = findViewById(R.id.chip_main_cloud17);
        chip_cloud17 = findViewById(R.id.chip_cloud17);

        ll_root_main18 = findViewById(R.id.ll_root_main18);
        chip_main_cloud18 = findViewById(R.id.chip_main_cloud18);
        chip_cloud18 = findViewById(R.id.chip_cloud18);

        ll_root_main19 = findViewById(R.id.ll_root_main19);
        chip_main_cloud19 = findViewById(R.id.chip_main_cloud19);
        chip_cloud19 = findViewById(R.id.chip_cloud19);

        ll_root_main20 = findViewById(R.id.ll_root_main20);
        chip_main_cloud20 = findViewById(R.id.chip_main_cloud20);
        chip_cloud20 = findViewById(R.id.chip_cloud20);

        ll_root_main21 = findViewById(R.id.ll_root_main21);
        chip_main_cloud21 = findViewById(R.id.chip_main_cloud21);
        chip_cloud21 = findViewById(R.id.chip_cloud21);

        tv_tag = findViewById(R.id.tv_tag);
        sv_tag = findViewById(R.id.sv_tag);
        ll_top = findViewById(R.id.ll_top);
        ll_tmp1 = findViewById(R.id.ll_tmp1);
        ll_tmp2 = findViewById(R.id.ll_tmp2);
        ll_p_chip_cloud1 = findViewById(R.id.ll_p_chip_cloud1);
        ll_top_round = findViewById(R.id.ll_top_round);
        ll_ok = findViewById(R.id.ll_ok);
        tv_ok = findViewById(R.id.tv_ok);
        ll_pop = findViewById(R.id.ll_pop);

        // The system bar insets are applied as padding to the outer ll_top container rather than
        // to the popup content.
        InsetUtil.applySystemBarsPadding(ll_top);

        sqliteProc = new SQLiteProc(this);

        // Falls back to the platform default typeface if the app font cannot be loaded, so the
        // screen still opens.
        try{
            normal = CommonUtil.getFontTypeface(this);
        }catch (Exception e){
            normal = Typeface.DEFAULT;
        }

        // Parses the preselected ids, for example "3,7,12" gives [3, 7, 12]. Empty pieces such as
        // the middle one in "3,,7" are skipped, and a piece that is not an integer is dropped by
        // the empty catch instead of aborting the whole parse.
        if(!CommonUtil.nvl(tagArr).equals("")) {
            String[] listArr = CommonUtil.nvl(tagArr).split(",");
            for(int i = 0; i < listArr.length; i ++) {
                try {
                    if(!CommonUtil.nvl(listArr[i]).equals("")) {
                        selectTagIdxArr.add(Integer.parseInt(listArr[i]));
                    }
                } catch (Exception e) {
                }
            }
        }

        // setFontStyle must run before getTagInfo, because the chips built there read color9 for
        // the check-mark tint; selectTagIdxArr is already filled above, so preselected chips show
        // their marks when first drawn.
        setOnClickEvent();
        setFontStyle();

        getTagInfo();

        // Slides the popup in with the top_move animation; a failure to load it only skips the
        // animation.
        try{
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_pop.startAnimation(anim);
        }catch (Exception e){}
    }

    /**
     * Copies the theme colours held by the UserManager singleton onto this screen: text colours on
     * the title and OK label, bgColor on the panel and rounded top, and color8 as the OK button
     * fill. Of the colours read here, only color9 is kept beyond this method, for the check marks.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_tag, 16);
        CommonUtil.setFontTypeBold(this, tv_ok, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color13 = UserManager.getInstance().color13;

        tv_tag.setTextColor(textColor);
        tv_ok.setTextColor(color13);

        ll_tmp1.setBackgroundColor(bgColor);
        ll_tmp2.setBackgroundColor(bgColor);
        ll_ok.setBackgroundColor(bgColor);
        // Recolours the rounded shape in place; if the background is not a GradientDrawable, the
        // cast throws, the catch ignores it and the view keeps its layout colour.
        try {
            GradientDrawable bgShape = (GradientDrawable) ll_top_round.getBackground();
            bgShape.setColor(bgColor);
        } catch (Exception e) {
        }
        try {
            GradientDrawable bgShape = (GradientDrawable) tv_ok.getBackground();
            bgShape.setColor(color8);
        } catch (Exception e) {
        }
    }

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

    private void setOnClickEvent() {
        // Builds the result from selectTagIdxArr and closes the screen; this is the only exit that
        // sets RESULT_OK.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the tagArr field, so the field holding the incoming string is
                // left untouched.
                String tagArr = "";

                // A comma goes before every id except the first, so [3, 7, 12] becomes "3,7,12",
                // one id becomes "5", and an empty selection returns "" rather than null.
                for(int i = 0; i < selectTagIdxArr.size(); i ++) {
                    if(!CommonUtil.nvl(tagArr).equals("")) {
                        tagArr += ",";
                    }
                    tagArr += selectTagIdxArr.get(i);
                }

                Intent intent = new Intent();
                // idx is echoed back so the receiving activity can apply the returned tags to the
                // item it launched this screen for.
                intent.putExtra("idx", idx);
                intent.putExtra("tagArr", tagArr);

                // finish runs right after setResult so the caller receives this result, and the
                // fade pair replaces the default exit transition.
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Setting a click listener makes the view clickable, so taps on these panel areas are
        // consumed here and do not reach a clickable view behind them, such as one whose listener
        // closes the popup.
        ll_tmp1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        ll_tmp2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        // Tapping ll_top or ll_top2 closes without calling setResult, so the caller gets
        // RESULT_CANCELED and keeps its previous tags.
        ll_top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_top2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Lays out the tag tree: each top-level tag at index i takes row i+1 with one parent chip, and
     * getSubTag(i+1, parent id) fills that row's child chips. Only indices 0 to 20 have a row; a
     * chip for any later entry is inflated but attached to no row. Rows without a tag stay hidden.
     */
    private void getTagInfo() {
        // Every row starts hidden, so a row whose index has no top-level tag never shows leftover
        // layout content.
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

        // Loads the top-level list with arguments -1 and 1, while getSubTag passes a parent id and
        // 2 for the children of that parent.
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        for(int i=0; i<tagMainArr.size(); i++) {
            // Each chip is 35 dp tall with a 10 dp gap on its right, converted to pixels by
            // CommonUtil.convertDpToPixel; getSubTag builds identical params for the child chips.
            int height = (int) CommonUtil.convertDpToPixel(35, this);

            ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the XML root's layout params are not used; the params
            // passed to addView below set the chip size instead.
            final View chip1 = inflater.inflate(R.layout.custom_tag_edit_view, null);

            final LinearLayout ll_tag = chip1.findViewById(R.id.ll_tag);
            RelativeLayout rl_tag = chip1.findViewById(R.id.rl_tag);
            LinearLayout ll_tag_bg = chip1.findViewById(R.id.ll_tag_bg);
            final ImageView iv_tag = chip1.findViewById(R.id.iv_tag);
            TextView tv_tag = chip1.findViewById(R.id.tv_tag);
            CommonUtil.setFontType(this, tv_tag, 15);
            tv_tag.setText(CommonUtil.nvl(tagMainArr.get(i).tag));
            // The tag's text and fill colours are strings parsed by Color.parseColor, which throws
            // IllegalArgumentException on an unparseable value, and nothing in this loop catches
            // it.
            tv_tag.setTextColor(Color.parseColor(tagMainArr.get(i).textColor));

            rl_tag.setTag(tagMainArr.get(i).idx);

            // Unlike setFontStyle, this cast is not guarded, so the chip layout's ll_tag
            // background has to be a GradientDrawable.
            GradientDrawable bgShape = (GradientDrawable) ll_tag.getBackground();
            bgShape.setColor(Color.parseColor(tagMainArr.get(i).color));

            // Shows the check mark when this tag's id is in the incoming selection, stopping at
            // the first match.
            for(int k = 0; k < selectTagIdxArr.size(); k ++) {
                if(selectTagIdxArr.get(k) == tagMainArr.get(i).idx ) {
                    iv_tag.setImageResource(R.drawable.custom_tag_check_svg);
                    iv_tag.setColorFilter(color9);
                    iv_tag.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // A copy of i for the listener; the listener looks up the tag in tagMainArr only when
            // clicked, so it depends on the list still having the same order then.
            final int pos = i;
            ll_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTagSelect(tagMainArr.get(pos), iv_tag);
                }
            });


            // Index i picks row i+1: for example the third tag (i = 2) goes into ll_root_main3 and
            // chip_main_cloud3, and its children into chip_cloud3 through getSubTag(3, id).
            if(i == 0) {
                ll_root_main1.setVisibility(View.VISIBLE);
                // Clearing first keeps the holder at exactly one parent chip if this method runs
                // again.
                chip_main_cloud1.removeAllViews();
                chip_main_cloud1.addView(chip1, flp);

                // The child query and chip building run once per visible row, so the number of
                // database calls equals the number of top-level tags shown, at most 21.
                getSubTag(1, tagMainArr.get(i).idx);
            } else if(i == 1) {
                ll_root_main2.setVisibility(View.VISIBLE);
                chip_main_cloud2.removeAllViews();
                chip_main_cloud2.addView(chip1, flp);

                getSubTag(2, tagMainArr.get(i).idx);
            } else if(i == 2) {
                ll_root_main3.setVisibility(View.VISIBLE);
                chip_main_cloud3.removeAllViews();
                chip_main_cloud3.addView(chip1, flp);

                getSubTag(3, tagMainArr.get(i).idx);
            } else if(i == 3) {
                ll_root_main4.setVisibility(View.VISIBLE);
                chip_main_cloud4.removeAllViews();
                chip_main_cloud4.addView(chip1, flp);

                getSubTag(4, tagMainArr.get(i).idx);
            } else if(i == 4) {
                ll_root_main5.setVisibility(View.VISIBLE);
                chip_main_cloud5.removeAllViews();
                chip_main_cloud5.addView(chip1, flp);

                getSubTag(5, tagMainArr.get(i).idx);
            } else if(i == 5) {
                ll_root_main6.setVisibility(View.VISIBLE);
                chip_main_cloud6.removeAllViews();
                chip_main_cloud6.addView(chip1, flp);

                getSubTag(6, tagMainArr.get(i).idx);
            } else if(i == 6) {
                ll_root_main7.setVisibility(View.VISIBLE);
                chip_main_cloud7.removeAllViews();
                chip_main_cloud7.addView(chip1, flp);

                getSubTag(7, tagMainArr.get(i).idx);
            } else if(i == 7) {
                ll_root_main8.setVisibility(View.VISIBLE);
                chip_main_cloud8.removeAllViews();
                chip_main_cloud8.addView(chip1, flp);

                getSubTag(8, tagMainArr.get(i).idx);
            } else if(i == 8) {
                ll_root_main9.setVisibility(View.VISIBLE);
                chip_main_cloud9.removeAllViews();
                chip_main_cloud9.addView(chip1, flp);

                getSubTag(9, tagMainArr.get(i).idx);
            } else if(i == 9) {
                ll_root_main10.setVisibility(View.VISIBLE);
                chip_main_cloud10.removeAllViews();
                chip_main_cloud10.addView(chip1, flp);

                getSubTag(10, tagMainArr.get(i).idx);
            } else if(i == 10) {
                ll_root_main11.setVisibility(View.VISIBLE);
                chip_main_cloud11.removeAllViews();
                chip_main_cloud11.addView(chip1, flp);

                getSubTag(11, tagMainArr.get(i).idx);
            } else if(i == 11) {
                ll_root_main12.setVisibility(View.VISIBLE);
                chip_main_cloud12.removeAllViews();
                chip_main_cloud12.addView(chip1, flp);

                getSubTag(12, tagMainArr.get(i).idx);
            } else if(i == 12) {
                ll_root_main13.setVisibility(View.VISIBLE);
                chip_main_cloud13.removeAllViews();
                chip_main_cloud13.addView(chip1, flp);

                getSubTag(13, tagMainArr.get(i).idx);
            } else if(i == 13) {
                ll_root_main14.setVisibility(View.VISIBLE);
                chip_main_cloud14.removeAllViews();
                chip_main_cloud14.addView(chip1, flp);

                getSubTag(14, tagMainArr.get(i).idx);
            } else if(i == 14) {
                ll_root_main15.setVisibility(View.VISIBLE);
                chip_main_cloud15.removeAllViews();
                chip_main_cloud15.addView(chip1, flp);

                getSubTag(15, tagMainArr.get(i).idx);
            } else if(i == 15) {
                ll_root_main16.setVisibility(View.VISIBLE);
                chip_main_cloud16.removeAllViews();
                chip_main_cloud16.addView(chip1, flp);

                getSubTag(16, tagMainArr.get(i).idx);
            } else if(i == 16) {
                ll_root_main17.setVisibility(View.VISIBLE);
                chip_main_cloud17.removeAllViews();
                chip_main_cloud17.addView(chip1, flp);

                getSubTag(17, tagMainArr.get(i).idx);
            } else if(i == 17) {
                ll_root_main18.setVisibility(View.VISIBLE);
                chip_main_cloud18.removeAllViews();
                chip_main_cloud18.addView(chip1, flp);

                getSubTag(18, tagMainArr.get(i).idx);
            } else if(i == 18) {
                ll_root_main19.setVisibility(View.VISIBLE);
                chip_main_cloud19.removeAllViews();
                chip_main_cloud19.addView(chip1, flp);

                getSubTag(19, tagMainArr.get(i).idx);
            } else if(i == 19) {
                ll_root_main20.setVisibility(View.VISIBLE);
                chip_main_cloud20.removeAllViews();
                chip_main_cloud20.addView(chip1, flp);

                getSubTag(20, tagMainArr.get(i).idx);
            } else if(i == 20) {
                ll_root_main21.setVisibility(View.VISIBLE);
                chip_main_cloud21.removeAllViews();
                chip_main_cloud21.addView(chip1, flp);

                getSubTag(21, tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Builds one child chip with the same custom_tag_edit_view layout, sizing rules excluded, as
     * the parent chips: label, colours, a check mark if the id is already selected, and a click
     * listener that toggles the selection through setTagSelect.
     */
    private View getSubTagView(final TagItem item) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View chip2 = inflater.inflate(R.layout.custom_tag_edit_view, null);

        final LinearLayout ll_tag2 = chip2.findViewById(R.id.ll_tag);
        RelativeLayout rl_tag2 = chip2.findViewById(R.id.rl_tag);
        LinearLayout ll_tag_bg2 = chip2.findViewById(R.id.ll_tag_bg);
        final ImageView iv_tag2 = chip2.findViewById(R.id.iv_tag);
        TextView tv_tag2 = chip2.findViewById(R.id.tv_tag);
        CommonUtil.setFontType(this, tv_tag2, 15);
        tv_tag2.setText(CommonUtil.nvl(item.tag));
        // As with the parent chips, item.textColor and item.color must be strings Color.parseColor
        // accepts, or this method throws.
        tv_tag2.setTextColor(Color.parseColor(item.textColor));
        rl_tag2.setTag(item.idx);

        GradientDrawable bgShape2 = (GradientDrawable) ll_tag2.getBackground();
        bgShape2.setColor(Color.parseColor(item.color));

        // Marks the chip when its id appears in selectTagIdxArr; the chip is built from the
        // selection as it is when this method runs.
        for(int i = 0; i < selectTagIdxArr.size(); i ++) {
            if(selectTagIdxArr.get(i) == item.idx ) {
                iv_tag2.setImageResource(R.drawable.custom_tag_check_svg);
                iv_tag2.setColorFilter(color9);
                iv_tag2.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The listener captures this item and this chip's check-mark view, so the toggle updates
        // exactly the tapped chip.
        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTagSelect(item, iv_tag2);
            }
        });

        return chip2;
    }

    /**
     * Fills the child-chip holder numbered pos with the children of the tag parIdx. pos must be
     * between 1 and 21; any other value still runs the query but changes no view.
     */
    private void getSubTag(int pos, int parIdx) {
        ArrayList<TagItem> tagSubArr = new ArrayList<>();;

        // The freshly allocated list on the previous line is replaced by the query result.
        tagSubArr = sqliteProc.getTagInfo(parIdx, 2);

        if(pos == 1) {
            // The holder is cleared before adding children, so each row keeps only the children
            // from the latest query; the same steps repeat for every pos below.
            chip_cloud1.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud1.addView(chip2, flp);
            }

            // The holder is made visible even when the parent has no children, in which case it is
            // shown empty.
            chip_cloud1.setVisibility(View.VISIBLE);
        } else if(pos == 2) {
            chip_cloud2.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud2.addView(chip2, flp);
            }

            chip_cloud2.setVisibility(View.VISIBLE);
        } else if(pos == 3) {
            chip_cloud3.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud3.addView(chip2, flp);
            }

            chip_cloud3.setVisibility(View.VISIBLE);
        } else if(pos == 4) {
            chip_cloud4.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud4.addView(chip2, flp);
            }

            chip_cloud4.setVisibility(View.VISIBLE);
        } else if(pos == 5) {
            chip_cloud5.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud5.addView(chip2, flp);
            }

            chip_cloud5.setVisibility(View.VISIBLE);
        } else if(pos == 6) {
            chip_cloud6.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud6.addView(chip2, flp);
            }

            chip_cloud6.setVisibility(View.VISIBLE);
        } else if(pos == 7) {
            chip_cloud7.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud7.addView(chip2, flp);
            }

            chip_cloud7.setVisibility(View.VISIBLE);
        } else if(pos == 8) {
            chip_cloud8.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud8.addView(chip2, flp);
            }

            chip_cloud8.setVisibility(View.VISIBLE);
        } else if(pos == 9) {
            chip_cloud9.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud9.addView(chip2, flp);
            }

            chip_cloud9.setVisibility(View.VISIBLE);
        } else if(pos == 10) {
            chip_cloud10.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud10.addView(chip2, flp);
            }

            chip_cloud10.setVisibility(View.VISIBLE);
        } else if(pos == 11) {
            chip_cloud11.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud11.addView(chip2, flp);
            }

            chip_cloud11.setVisibility(View.VISIBLE);
        } else if(pos == 12) {
            chip_cloud12.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud12.addView(chip2, flp);
            }

            chip_cloud12.setVisibility(View.VISIBLE);
        } else if(pos == 13) {
            chip_cloud13.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud13.addView(chip2, flp);
            }

            chip_cloud13.setVisibility(View.VISIBLE);
        } else if(pos == 14) {
            chip_cloud14.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud14.addView(chip2, flp);
            }

            chip_cloud14.setVisibility(View.VISIBLE);
        } else if(pos == 15) {
            chip_cloud15.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud15.addView(chip2, flp);
            }

            chip_cloud15.setVisibility(View.VISIBLE);
        } else if(pos == 16) {
            chip_cloud16.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud16.addView(chip2, flp);
            }

            chip_cloud16.setVisibility(View.VISIBLE);
        } else if(pos == 17) {
            chip_cloud17.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud17.addView(chip2, flp);
            }

            chip_cloud17.setVisibility(View.VISIBLE);
        } else if(pos == 18) {
            chip_cloud18.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud18.addView(chip2, flp);
            }

            chip_cloud18.setVisibility(View.VISIBLE);
        } else if(pos == 19) {
            chip_cloud19.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud19.addView(chip2, flp);
            }

            chip_cloud19.setVisibility(View.VISIBLE);
        } else if(pos == 20) {
            chip_cloud20.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud20.addView(chip2, flp);
            }

            chip_cloud20.setVisibility(View.VISIBLE);
        } else if(pos == 21) {
            chip_cloud21.removeAllViews();

            for(int i = 0; i < tagSubArr.size(); i ++) {
                int height = (int) CommonUtil.convertDpToPixel(35, this);

                ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                flp.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(10, this), 0);

                final View chip2 = getSubTagView(tagSubArr.get(i));
                chip_cloud21.addView(chip2, flp);
            }

            chip_cloud21.setVisibility(View.VISIBLE);
        }
    }

    // Toggles the tag: removes it (and hides the check mark) if already selected, otherwise adds it.
    private void setTagSelect(TagItem item, ImageView iv_tag2) {
        // Toggle rule: if the id is already selected, every copy is removed and the mark is
        // hidden; otherwise the id is appended and the mark is shown. Tapping the same chip twice
        // restores the original list, less any duplicate copies.
        for(int i = 0; i < selectTagIdxArr.size(); i ++) {
            if(item.idx == selectTagIdxArr.get(i) ) {
                // Removal goes through the Iterator, because removing from the list inside the
                // outer index loop would shift the indices; it removes every occurrence, so an id
                // repeated in the incoming extra leaves in a single tap.
                for (Iterator<Integer> it = selectTagIdxArr.iterator(); it.hasNext();) {
                    Integer number = it.next();

                    if (number == item.idx) {
                        it.remove();
                    }
                }

                // The early return stops the outer loop, whose indices are no longer valid after
                // the removals, and skips the add below.
                iv_tag2.setVisibility(View.GONE);

                return;
            }
        }

        // A new id goes to the end of the list, so it is last in the returned comma string; the
        // mark is tinted with color9 like the preselected chips.
        selectTagIdxArr.add(item.idx);
        iv_tag2.setImageResource(R.drawable.custom_tag_check_svg);
        iv_tag2.setColorFilter(color9);
        iv_tag2.setVisibility(View.VISIBLE);
    }

    /**
     * Back also closes without a result, so the caller gets RESULT_CANCELED just as with the
     * ll_top and ll_top2 taps.
     */
    @Override
    public void onBackPressed() {
        // The superclass call already finishes the activity; the extra finish is there so the fade
        // pair below sets the exit transition as the other exits do.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
