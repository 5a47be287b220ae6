package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.SchTypeAdapter;
import kr.co.cysaria.schmemo.calendar.OnedayTypeSample;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for editing one schedule entry; it shows its start and end dates and lets the user pick
 * how the entry's tag is drawn on the calendar.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TextView tv_title = null;
    private TextView tv_type_sample = null;

    private TextView tv_s_date = null;
    private TextView tv_e_date = null;

    private ListView schTypeList = null;

    private String startDate = "";
    private String endDate = "";

    private int idx = 0;
    private CalendarItem calendarItem = null;

    boolean isPayment = false;

    private LinearLayout ll_root = null;
    private LinearLayout ll_type_sample = null;

    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";
    private String tagColor = "";
    private String tagTextColor = "";

    private ArrayList<MultiItem> schTypeItemArr = new ArrayList<>();

    private SchTypeAdapter schTypeAdapter = null;

    private SQLiteProc sqliteProc;

    private int textColor = 0;
    private String schNotiType = "";
    private int dateNotiType = 0;
    private int bgColor = 0;

    private String language = "";

    private CalendarItem item = null;


    private SchMemoApplication m_app = null;


    /**
     * Rebuilds the tag preview for the given type and records that type in schNotiType; picking a
     * type in the dialog calls this again.
     */
    private void setOndayTypeSample(String str) {

        schNotiType = str;

        String desc = (String) getResources().getString(R.string.sch_noti_type_event);
        Typeface font = Typeface.DEFAULT;
        try{
            font = CommonUtil.getFontTypeface(this);
        }catch (Exception e){ font = Typeface.DEFAULT; }

        // getDimension returns pixels already scaled for the screen, so 55dp at density 2.0
        // becomes 110; the int cast drops any fraction.
        final int width = (int) getResources().getDimension(R.dimen.dp55);
        final int height = (int) getResources().getDimension(R.dimen.dp28);
        final int textSize = (int) getResources().getDimension(R.dimen.dp13);

        // Removing the old preview first keeps exactly one preview in the container each time this
        // runs.
        ll_type_sample.removeAllViews();

        OnedayTypeSample os = new OnedayTypeSample(SchEditActivity.this, width, height, font, tagColor, tagTextColor, desc, textSize, str, textColor);
        os.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();

                try{

                    // The list is rebuilt on every tap, so clearing it first keeps repeat openings
                    // from stacking seven more entries each time.
                    schTypeItemArr.clear();

                    MultiItem rect = new MultiItem();
                    rect.data1 = "RECT";
                    rect.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(rect);

                    MultiItem round = new MultiItem();
                    round.data1 = "ROUND";
                    round.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(round);

                    MultiItem line = new MultiItem();
                    line.data1 = "LINE";
                    line.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(line);

                    MultiItem rect_l = new MultiItem();
                    rect_l.data1 = "RECT_L";
                    rect_l.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(rect_l);

                    MultiItem high_light = new MultiItem();
                    high_light.data1 = "HIGH_LIGHTER";
                    high_light.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(high_light);

                    MultiItem none = new MultiItem();
                    none.data1 = "TEXT";
                    none.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(none);

                    MultiItem text = new MultiItem();
                    text.data1 = "TEXT_TAG";
                    text.data2 = (String) getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(text);

                    // Attach the stored comment of each matching type
                    ArrayList<MultiItem> schTypeCommentArr = sqliteProc.getSchTypeComment();
                    for(int i=0; i<schTypeItemArr.size(); i++){
                        for(int j=0; j<schTypeCommentArr.size(); j++){
                            // A type is matched against a stored comment's data3; the break means
                            // only the first match is used, and a type with no match keeps data3
                            // and idx unset.
                            if(CommonUtil.nvl(schTypeItemArr.get(i).data1).equals(CommonUtil.nvl(schTypeCommentArr.get(j).data3))){
                                schTypeItemArr.get(i).data3 = schTypeCommentArr.get(j).data4;
                                schTypeItemArr.get(i).idx = schTypeCommentArr.get(j).idx;
                                break;
                            }
                        }
                    }

                    AlertDialog.Builder alertDialogBuilderUserInput;
                    alertDialogBuilderUserInput = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View dialogView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    alertDialogBuilderUserInput.setView(dialogView);
                    final AlertDialog dialog = alertDialogBuilderUserInput.create();

                    try{
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // requestFeature has to run before the dialog's content is shown, which is
                        // why it comes before dialog.show() at the end; any failure here only
                        // loses the styling.
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    schTypeList = (ListView)dialogView.findViewById(R.id.lv_info);
                    TextView message = (TextView)dialogView.findViewById(R.id.tv_title);

                    final LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                    final LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
                    final LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
                    // This local ll_root hides the activity field of the same name, so the
                    // listener below acts on the dialog's root only.
                    final LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);

                    try{
                        GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                        drawable.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // An empty listener takes taps on the body so they do not fall through to the
                    // outer layouts, which dismiss the dialog.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}
                    });

                    String title = (String) getResources().getString(R.string.sch_noti_type_title);
                    message.setText(title);
                    message.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, message, 17);

                    schTypeAdapter = new SchTypeAdapter(SchEditActivity.this, schTypeItemArr, mHandler, tagColor, tagTextColor);
                    schTypeList.setAdapter(schTypeAdapter);

                    final AlertDialog d = dialog;
                    schTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            SharedPreferences setting = getSharedPreferences("optionData", 0);
                            boolean isOption = setting.getBoolean("showTagBg", true);
                            setting.getBoolean("showTagTextColor", true);

                            // While the global tag background option is off, a type choice is
                            // refused: the user is asked to switch the option back instead, and
                            // the current type stays as it is.
                            if (!isOption) {

                                SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", "", (String) getResources().getString(R.string.cal_global_option_disable_msg), (String) getResources().getString(R.string.ok), (String) getResources().getString(R.string.cancel));
                                selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {

                                    @Override
                                    public void onSelectOk() {

                                        // commit writes synchronously, so the new values are
                                        // stored before the calendar reload flag and the widget
                                        // update that follow.
                                        SharedPreferences setting = getSharedPreferences("optionData", 0);
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putBoolean("showTagTextColor", false);
                                        editor.putBoolean("showTagBg", true);
                                        editor.commit(); // apply changes

                                        if(m_app != null) m_app.isCalendarReload = true;

                                        widgetUpdate();

                                        String desc = getString(R.string.cal_global_option_disabled);
                                        CommonUtil.showToast(SchEditActivity.this, desc, 0);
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

                            // A positive idx means an existing entry, so calendarItem must be
                            // non-null here; ONE_DAY and SECTION entries hide the type sample
                            // text.
                            if (idx > 0) {
                                if(CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY") || CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION")){
                                    tv_type_sample.setVisibility(View.GONE);
                                }else{
                                    tv_type_sample.setVisibility(View.VISIBLE);
                                }
                            }
                            // Redraws the preview with the chosen type, which also replaces the
                            // view that holds this click handler.
                            setOndayTypeSample(schTypeItemArr.get(i).data1);
                            d.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        ll_type_sample.addView(os);
    }

    private void setStartDate() {
        // Date text depends on language and dateNotiType, so both must be set before this is
        // called.
        String displayDate = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
        tv_s_date.setText(displayDate);
    }

    private void setEndDate() {
        String displayDate = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
        tv_e_date.setText(displayDate);
    }

    // lifecycle
    @Override
    protected void onResume() {
        super.onResume();

        // Payment state is checked again on each resume, so a purchase made on another screen
        // takes effect on return.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
