package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Calendar screen that hosts a MonthlyFragment and a fixed strip of 21 tag rows, each built from a
 * LinearLayout, RelativeLayout, TextView and ImageView with the same number.
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SQLiteProc sqliteProc;

    private MonthlyFragment mf;

    private LinearLayout ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11, ll_tag12,
            ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11, rl_tag12,
            rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private TextView tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10, tv_tag11, tv_tag12,
            tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21;
    private ImageView iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11, iv_tag12,
            iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;

    /**
     * List order decides the slot: entry i fills row i + 1. getMainTagInfo replaces the whole list
     * rather than appending to it.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();

    /**
     * These start at 0 and are passed unchanged to gotoYearMonth when a custom tag filter is
     * applied.
     */
    private int baseYear = 0, baseMonth = 0;
    /**
     * Holds the last non-empty custom tag value. Empty input never overwrites it.
     */
    private String captureCustomTagArr = "";
    private boolean showPhotoView = false;

    private ActivityResultLauncher<Intent> launcher_Tag;

    /**
     * Selects the tag icon drawable in setTagColor. Values 1 to 12 have their own drawable;
     * anything else, including this default 0, gets clear_tag.
     */
    private int isDarkMode = 0;

    /**
     * Redraws the tag strip from tagMainArr. At most 21 tags are shown, and entries past index 20
     * are silently skipped.
     */
    private void setTagInfo() {
        // Every row is hidden first, so when the new list is shorter, rows left over from the
        // previous list disappear. An empty list leaves the whole strip hidden.
        ll_tag1.setVisibility(View.GONE);
        ll_tag2.setVisibility(View.GONE);
        ll_tag3.setVisibility(View.GONE);
        ll_tag4.setVisibility(View.GONE);
        ll_tag5.setVisibility(View.GONE);
        ll_tag6.setVisibility(View.GONE);
        ll_tag7.setVisibility(View.GONE);
        ll_tag8.setVisibility(View.GONE);
        ll_tag9.setVisibility(View.GONE);
        ll_tag10.setVisibility(View.GONE);
        ll_tag11.setVisibility(View.GONE);
        ll_tag12.setVisibility(View.GONE);
        ll_tag13.setVisibility(View.GONE);
        ll_tag14.setVisibility(View.GONE);
        ll_tag15.setVisibility(View.GONE);
        ll_tag16.setVisibility(View.GONE);
        ll_tag17.setVisibility(View.GONE);
        ll_tag18.setVisibility(View.GONE);
        ll_tag19.setVisibility(View.GONE);
        ll_tag20.setVisibility(View.GONE);
        ll_tag21.setVisibility(View.GONE);

        for (int i = 0; i < tagMainArr.size(); i++) {
            if (i == 0) {
                setTagColor(iv_tag1);
                // Color.parseColor throws IllegalArgumentException on a color string it cannot
                // parse, which aborts the redraw partway through.
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // The tag idx is stored on the row view so it can be read back from that view
                // later.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            } else if (i == 1) {
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            } else if (i == 2) {
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            } else if (i == 3) {
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            } else if (i == 4) {
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            } else if (i == 5) {
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            } else if (i == 6) {
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            } else if (i == 7) {
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            } else if (i == 8) {
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            } else if (i == 9) {
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            } else if (i == 10) {
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            } else if (i == 11) {
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            } else if (i == 12) {
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            } else if (i == 13) {
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            } else if (i == 14) {
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            } else if (i == 15) {
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            } else if (i == 16) {
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            } else if (i == 17) {
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            } else if (i == 18) {
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            } else if (i == 19) {
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            } else if (i == 20) {
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * From 2 upward the drawable suffix is one less than the mode, e.g. isDarkMode 5 gives
     * clear_tag4 and 12 gives clear_tag11. Mode 1 uses clear_tag_dark.
     */
    private void setTagColor(ImageView imageView) {
        if (isDarkMode == 1) {
            imageView.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            imageView.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            imageView.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            imageView.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            imageView.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            imageView.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            imageView.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            imageView.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            imageView.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            imageView.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            imageView.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            imageView.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            imageView.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * 메인 태그 정보 조회
     */
    private void getMainTagInfo() {
        // The result replaces the whole list, and setTagInfo must follow so the rows match it.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");

        setTagInfo();
    }

    /**
     * 태그 정보에 해당하는 설정창 호출
     * @param clickTagIdx 태그 인덱스
     */
    private void getTagInfo(int clickTagIdx) {
        // An index of 0 or below does nothing.
        if (clickTagIdx > 0) {
            // If this lookup returns any rows, the tag settings screen is opened in filter mode.
            // If it returns none, the filter is applied here directly.
            ArrayList<TagItem> tagItemArr = sqliteProc.getTagInfo(clickTagIdx, 2);

            if (tagItemArr.size() > 0) {
                Intent intent = new Intent(this, TagActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing TagActivity in the task is brought
                // back instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", clickTagIdx);
                intent.putExtra("isFilter", true);
                launcher_Tag.launch(intent);
                // Called right after the launch so the fade replaces the default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                tagFilter(clickTagIdx, false);
            }
        }
    }

    /**
     * 커스텀 태그 정보로 필터
     * @param clickCustomTagArr 클릭한 커스텀 태그 정보
     */
    private void getCustomTagInfo(String clickCustomTagArr) {
        // Only input that nvl maps to a non-empty string is applied. Otherwise the current filter,
        // photo view state and month stay as they are.
        if (!CommonUtil.nvl(clickCustomTagArr).equals("")) {
            captureCustomTagArr = CommonUtil.nvl(clickCustomTagArr);
            // The local flag and the fragment are both switched off so their photo view state
            // stays in step.
            showPhotoView = false;
            mf.setPhotoViewState(false);
            // The filter is set before gotoYearMonth, so the month reloads with the new filter
            // already in place.
            mf.setCustomTagFilter(clickCustomTagArr);
            mf.gotoYearMonth(baseYear, baseMonth);
        }
    }
}
