package kr.co.cysaria.schmemo.activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.CalWeekView;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private MonthlySlidePagerAdapter calAdapter;
    private SchDaySlidePagerAdapter schAdapter;
    private CalWeekView[] monthViews;
    private int BASE_DATE;

    private ViewPager viewPager;
    private ViewPager viewPagerList;

    private TextView tv_date;
    private TextView tv_lunar;

    private LinearLayout ll_tag1;
    private LinearLayout ll_tag2;
    private LinearLayout ll_tag3;
    private LinearLayout ll_tag4;
    private LinearLayout ll_tag5;
    private LinearLayout ll_tag6;
    private LinearLayout ll_tag7;
    private LinearLayout ll_tag8;
    private LinearLayout ll_tag9;
    private LinearLayout ll_tag10;
    private LinearLayout ll_tag11;
    private LinearLayout ll_tag12;
    private LinearLayout ll_tag13;
    private LinearLayout ll_tag14;
    private LinearLayout ll_tag15;
    private LinearLayout ll_tag16;
    private LinearLayout ll_tag17;
    private LinearLayout ll_tag18;
    private LinearLayout ll_tag19;
    private LinearLayout ll_tag20;
    private LinearLayout ll_tag21;
    private ImageView iv_tag1;
    private ImageView iv_tag2;
    private ImageView iv_tag3;
    private ImageView iv_tag4;
    private ImageView iv_tag5;
    private ImageView iv_tag6;
    private ImageView iv_tag7;
    private ImageView iv_tag8;
    private ImageView iv_tag9;
    private ImageView iv_tag10;
    private ImageView iv_tag11;
    private ImageView iv_tag12;
    private ImageView iv_tag13;
    private ImageView iv_tag14;
    private ImageView iv_tag15;
    private ImageView iv_tag16;
    private ImageView iv_tag17;
    private ImageView iv_tag18;
    private ImageView iv_tag19;
    private ImageView iv_tag20;
    private ImageView iv_tag21;
    private RelativeLayout rl_tag1;
    private RelativeLayout rl_tag2;
    private RelativeLayout rl_tag3;
    private RelativeLayout rl_tag4;
    private RelativeLayout rl_tag5;
    private RelativeLayout rl_tag6;
    private RelativeLayout rl_tag7;
    private RelativeLayout rl_tag8;
    private RelativeLayout rl_tag9;
    private RelativeLayout rl_tag10;
    private RelativeLayout rl_tag11;
    private RelativeLayout rl_tag12;
    private RelativeLayout rl_tag13;
    private RelativeLayout rl_tag14;
    private RelativeLayout rl_tag15;
    private RelativeLayout rl_tag16;
    private RelativeLayout rl_tag17;
    private RelativeLayout rl_tag18;
    private RelativeLayout rl_tag19;
    private RelativeLayout rl_tag20;
    private RelativeLayout rl_tag21;
    private TextView tv_tag1;
    private TextView tv_tag2;
    private TextView tv_tag3;
    private TextView tv_tag4;
    private TextView tv_tag5;
    private TextView tv_tag6;
    private TextView tv_tag7;
    private TextView tv_tag8;
    private TextView tv_tag9;
    private TextView tv_tag10;
    private TextView tv_tag11;
    private TextView tv_tag12;
    private TextView tv_tag13;
    private TextView tv_tag14;
    private TextView tv_tag15;
    private TextView tv_tag16;
    private TextView tv_tag17;
    private TextView tv_tag18;
    private TextView tv_tag19;
    private TextView tv_tag20;
    private TextView tv_tag21;
    private ArrayList<TagItem> tagMainArr = new ArrayList<TagItem>();
    private int lunarUse = 0;
    private String language = "";

    private boolean pagerScroll = false;// 달력페이징에 따라 주 페이져를 셋팅한다.
    private String selectedDate = "";
    private int currentPos = 0;

    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;
    private int isDarkMode = 0;
    private int dateNotiType = 0;
    private int weekCalendarStartItem = 0;
    private boolean calWeekColorFlag = true;

    /**
     * Rebuilds the tag strip from tagMainArr, which supports at most 21 rows. Every row is hidden
     * first so that rows left over from an earlier, longer list do not stay visible when the list
     * shrinks. An empty list leaves all rows hidden.
     */
    private void setTagInfo(){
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

        // Entries at index 21 and above have no matching row and are skipped without any error.
        // Index i fills row i+1, so index 0 fills ll_tag1.
        for(int i=0; i<tagMainArr.size(); i++){
            if(i == 0){
                setTagColor(iv_tag1);
                // Color.parseColor throws IllegalArgumentException on a malformed color string.
                // Nothing here catches it, so the exception leaves setTagInfo and later rows stay
                // hidden.
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // The row's view tag holds the tag's idx, so whatever reads the row back gets the
                // idx rather than its position in the list.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            }else if(i == 1){
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            }else if(i == 2){
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            }else if(i == 3){
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            }else if(i == 4){
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            }else if(i == 5){
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            }else if(i == 6){
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            }else if(i == 7){
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            }else if(i == 8){
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            }else if(i == 9){
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            }else if(i == 10){
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            }else if(i == 11){
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            }else if(i == 12){
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            }else if(i == 13){
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            }else if(i == 14){
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            }else if(i == 15){
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            }else if(i == 16){
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            }else if(i == 17){
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            }else if(i == 18){
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            }else if(i == 19){
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            }else if(i == 20){
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Picks the tag background from isDarkMode. Value 1 uses the dark drawable, and values 2 to 12
     * map to clear_tag(n-1); for example, 5 gives clear_tag4. Any other value, including the
     * default 0, falls back to clear_tag.
     */
    private void setTagColor(ImageView iv){
        if(isDarkMode == 1){
            iv.setBackgroundResource(R.drawable.clear_tag_dark);
        }else if(isDarkMode == 2){
            iv.setBackgroundResource(R.drawable.clear_tag1);
        }else if(isDarkMode == 3){
            iv.setBackgroundResource(R.drawable.clear_tag2);
        }else if(isDarkMode == 4){
            iv.setBackgroundResource(R.drawable.clear_tag3);
        }else if(isDarkMode == 5){
            iv.setBackgroundResource(R.drawable.clear_tag4);
        }else if(isDarkMode == 6){
            iv.setBackgroundResource(R.drawable.clear_tag5);
        }else if(isDarkMode == 7){
            iv.setBackgroundResource(R.drawable.clear_tag6);
        }else if(isDarkMode == 8){
            iv.setBackgroundResource(R.drawable.clear_tag7);
        }else if(isDarkMode == 9){
            iv.setBackgroundResource(R.drawable.clear_tag8);
        }else if(isDarkMode == 10){
            iv.setBackgroundResource(R.drawable.clear_tag9);
        }else if(isDarkMode == 11){
            iv.setBackgroundResource(R.drawable.clear_tag10);
        }else if(isDarkMode == 12){
            iv.setBackgroundResource(R.drawable.clear_tag11);
        }else{
            iv.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * Any exception from rebuilding the week calendar is ignored here, so the pager keeps whatever
     * adapter it already had.
     */
    public void setSchCheck(){
        try{
            setWeekCalendar();
        }catch (Exception e){

        }
    }

    /**
     * Sets the title for the given date. The lunar line appears only when lunarUse is 1, and it is
     * hidden for every other value.
     */
    private void setCurrentDate(String date){
        String titleDate = CommonUtil.getTitleDateFormat(this, language, date, 1, dateNotiType);
        tv_date.setText(titleDate);

        if(lunarUse == 1){
            try{
                // If the lunar conversion or formatting throws, tv_lunar keeps its previous text
                // and visibility.
                String _date = CommonUtil.converSolarToLunarYYYYMMDD(date);
                String lunarTitle = getResources().getString(R.string.main_lunar_name)+" "+ CommonUtil.getYearMonthFormat(this, language, _date, dateNotiType);       // 음력
                tv_lunar.setText(lunarTitle);
                tv_lunar.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
        }else{
            tv_lunar.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh month adapter around selectedDate and moves the pager to the page that holds
     * it. weekCalendarStartItem and calWeekColorFlag are read again first, so each rebuild
     * reflects the current settings.
     */
    private void setWeekCalendar() {

        try{
            UserManager uMan = UserManager.getInstance();
            // If UserManager fails, weekCalendarStartItem keeps its previous value, which starts
            // at 0.
            weekCalendarStartItem = uMan.weekCalendarStartItem;
        }catch (Exception e){

        }
        SharedPreferences pref = getSharedPreferences("optionData", MODE_PRIVATE);
        // When the preference has never been stored, the flag defaults to true.
        calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);

        java.util.Calendar sundayCal = java.util.Calendar.getInstance();
        sundayCal = CommonUtil.getDateCal(selectedDate);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so BASE_DATE stays in that
        // range.
        BASE_DATE = sundayCal.get(java.util.Calendar.DAY_OF_WEEK);
        calAdapter = new MonthlySlidePagerAdapter(this, sundayCal);
        viewPager.setAdapter(calAdapter);
        // This must come after setAdapter, because the position is only meaningful for the adapter
        // that was just attached.
        viewPager.setCurrentItem(calAdapter.getPosition());
        // Keeps one page ready on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        calAdapter.notifyDataSetChanged();
    }

    public void viewPageChangeListener(){

        try{
            // Keeps the schedule pager in step with the calendar pager. Only a page selection that
            // follows a scroll state change moves the focus date.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // monthViews is indexed by position modulo 5, so it must hold at least 5
                    // views. For example, position 12 reads monthViews[2].
                    currentPos = position % 5;
                    if(pagerScroll){
                        // The flag is cleared before use, so each scroll causes at most one focus
                        // update even though onPageScrollStateChanged fires several times per
                        // swipe.
                        pagerScroll = false;
                        setWeekFocusDate(monthViews[currentPos].getFirstDay());
                    }
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                    // This runs on every state change, idle included, so the next onPageSelected
                    // always syncs the focus date.
                    pagerScroll = true;
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void onMyEvent(String curDate){
        // selectedDate must be stored before mainReplace runs, because this callback gives no
        // other way to pass the date on.
        selectedDate = curDate;
        mainReplace();
    }

    /**
     * Rebuilds the schedule pager and opens it on the given date.
     */
    public void gotoSchYearMonthDay(String date){

        java.util.Calendar initCal = CommonUtil.getDateCal(date);
        SCH_BASE_YEAR = initCal.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a March date stores 2 here. getPosition receives that
        // zero-based month.
        SCH_BASE_MONTH = initCal.get(java.util.Calendar.MONTH);
        SCH_BASE_DAY = initCal.get(java.util.Calendar.DAY_OF_MONTH);
        try{
            if(schAdapter != null) {
                // The old adapter is removed as a listener before it is replaced. Without this,
                // every call would add another listener, and discarded adapters would keep
                // receiving page changes.
                viewPagerList.removeOnPageChangeListener(schAdapter);
            }
        }catch (Exception e){

        }
        schAdapter = new SchDaySlidePagerAdapter(this);
        viewPagerList.setAdapter(schAdapter);
        // The adapter also acts as the pager's page change listener, so it must be attached to the
        // same pager it serves.
        viewPagerList.addOnPageChangeListener(schAdapter);
        // The starting page comes from year, month and day, so it must be set after the new
        // adapter is attached.
        viewPagerList.setCurrentItem(schAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        viewPagerList.setOffscreenPageLimit(1);
        schAdapter.notifyDataSetChanged();
    }

}
