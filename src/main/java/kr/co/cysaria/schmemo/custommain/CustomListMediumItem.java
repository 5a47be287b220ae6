/*
 * Shows one schedule-style row: a vertical LinearLayout that inflates its child layout once, fills
 * it from a MultiItem in one of three grouping modes, and reports touches to a
 * CustomEventListMediumListener. A touch-down on the row or its check circle reports raw screen
 * coordinates with an action code and stores the item index in shared fields; the host later calls
 * eventTouchEffect with the same index and code to turn that into a click or check-click. A row
 * touch also schedules a long-touch report 700 ms later on a main-looper Handler, which
 * eventLongTouchCancel withdraws. The listener must be set before any touch arrives.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventListMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomListMediumItem extends LinearLayout {

  /**
   * Message code for the delayed long-touch report; removeMessages with this code drops a pending
   * report.
   */
  static final int LONG_TOUCH_EVNET = 100;

  private CustomEventListMediumListener listener;
  private int itemIdx = 0;
  public int itemCount = 0;
  private int itemFlag = 0;
  private String language = "";
  private int idx = 0;
  private int checkYn = 0;
  /**
   * Action code of the last touch-down: 0 none, 100 row, 200 check circle; the touch handlers set
   * it and touchInfoClear resets it.
   */
  private int actionFlag = 0;
  /**
   * Index that the pending long-touch message reports; 0 when nothing is pending.
   */
  private int longTouchIdx = 0;

  /**
   * Runs on the main thread; when the delayed message arrives it reports the stored index as a
   * long touch and clears it. The listener is called without a null check.
   */
  private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case LONG_TOUCH_EVNET:
          listener.onEventLongTouch(longTouchIdx);
          longTouchIdx = 0;

          break;
      }
    }
  };

  private Context mContext;
  private LinearLayout ll_left;
  private LinearLayout ll_left_tag;
  private RelativeLayout rl_left_sch_check;
  private LinearLayout ll_left_sch_check_color;
  private ImageView iv_left_sch_check_image;
  private LinearLayout ll_left_icon;
  private ImageView iv_left_icon;
  private TextView tv_left_tag;
  private TextView tv_cancel_left_tag;
  private LinearLayout ll_left_sub;
  private TextView tv_left_sub;
  private LinearLayout ll_left_margin7;

  /**
   * The layout is inflated with a null root, so the inflated root's layout_ attributes are ignored
   * and addView gives it default parameters.
   */
  public CustomListMediumItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    mContext = context;

    setOrientation(LinearLayout.VERTICAL);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.custom_list_medium_item, null);

    ll_left = view.findViewById(R.id.ll_left);
    ll_left_tag = view.findViewById(R.id.ll_left_tag);
    rl_left_sch_check = view.findViewById(R.id.rl_left_sch_check);
    ll_left_sch_check_color = view.findViewById(R.id.ll_left_sch_check_color);
    iv_left_sch_check_image = view.findViewById(R.id.iv_left_sch_check_image);
    ll_left_icon = view.findViewById(R.id.ll_left_icon);
    iv_left_icon = view.findViewById(R.id.iv_left_icon);
    tv_left_tag = view.findViewById(R.id.tv_left_tag);
    tv_cancel_left_tag = view.findViewById(R.id.tv_cancel_left_tag);
    ll_left_sub = view.findViewById(R.id.ll_left_sub);
    tv_left_sub = view.findViewById(R.id.tv_left_sub);
    ll_left_margin7 = view.findViewById(R.id.ll_left_margin7);

    //LinearLayout의 레이아웃지정
    addView(view);
  }

  /**
   * The touch handlers and the long-touch Handler call this listener directly, so it must be set
   * before the row can be touched.
   */
  public void setEventListener(CustomEventListMediumListener listener) {
    this.listener = listener;
  }

  public CustomListMediumItem(Context context) {
    this(context, null);
  }

  public CustomListMediumItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Fields used: data1 item index, data2 tag colour, data3 title, data7 check flag, data8 (a value
   * of "1" suppresses the check circle), data9 icon code. In mode 0, data5/data6 are start/end
   * times; in mode 2, data4 is sub text and data5 an icon code; in mode 1, data4 is a date.
   * fontSize true gives 5 dp top padding, false 10 dp. The check circle and icon are hidden first,
   * so each mode shows only what it sets again.
   */
  public void viewLoad(MultiItem item, int groupBy, String titleDate, boolean fontSize) {
    int dNotiType = UserManager.getInstance().dateNotiType;
    int tNotiType = UserManager.getInstance().timeNotiType;
    int dwMode = UserManager.getInstance().isDarkMode;
    int icon = UserManager.getInstance().iconType;
    int mbg = UserManager.getInstance().bgColor;
    int mtc = UserManager.getInstance().textColor;

    //왼쪽 상단 tag
    if (!CommonUtil.nvl(item.data2).equals("")) {
      ll_left_tag.setVisibility(View.VISIBLE);
      try {
        // mutate() gives this view its own drawable state, so the new colour does not spread to
        // other views sharing the background; a colour string that fails to parse leaves the
        // previous colour.
        GradientDrawable drawable = (GradientDrawable) ll_left_tag.getBackground().mutate();
        drawable.setColor(Color.parseColor(CommonUtil.nvl(item.data2)));
      } catch (Exception ignore) {
      }
    } else {
      ll_left_tag.setVisibility(View.GONE);
    }
    CommonUtil.setFontType(mContext, tv_left_tag, 14);
    CommonUtil.setFontType(mContext, tv_cancel_left_tag, 14);
    CommonUtil.setFontType(mContext, tv_left_sub, 11);

    tv_left_tag.setTextColor(mtc);
    tv_cancel_left_tag.setTextColor(mtc);
    tv_left_sub.setTextColor(mtc);

    tv_left_tag.setText(CommonUtil.nvl(item.data3));
    tv_cancel_left_tag.setText(CommonUtil.nvl(item.data3));
    // The second title view always carries strike-through; the check-flag logic below chooses
    // which title view is visible.
    tv_cancel_left_tag.setPaintFlags(tv_cancel_left_tag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    // Row index from data1: "12" gives 12, while an empty or non-numeric value gives 0, and 0
    // disables row touches.
    int tmpIdx = 0;
    if (!CommonUtil.nvl(item.data1).equals("")) {
      try {
        tmpIdx = Integer.parseInt(CommonUtil.nvl(item.data1));
      } catch (Exception ignore) {
      }
    }

    if (tmpIdx > 0) {
      ll_left.setTag(tmpIdx);
    } else {
      // Clears both tag and touch listener so a view loaded earlier with a valid index stops
      // reporting touches.
      ll_left.setTag(null);
      ll_left.setOnTouchListener(null);
    }

    //왼쪽 좌측 체크
    rl_left_sch_check.setVisibility(View.GONE);
    //왼쪽 점
    ll_left_icon.setVisibility(View.GONE);

    //최하단 좌측 서브 항목
    if (groupBy == 0) {
      boolean addSubInfo = false;

      try {
        // Fills the sub line with the formatted time; any exception leaves addSubInfo false and
        // the sub line hidden.
        addSubInfo = getEventTime(tv_left_sub, CommonUtil.nvl(item.data5), CommonUtil.nvl(item.data6), tNotiType);
      } catch (Exception ignore) {
      }

      if (addSubInfo) {
        ll_left_sub.setVisibility(View.VISIBLE);

        int margin = (int) (fontSize ? CommonUtil.dpToPixel(mContext, 5) : CommonUtil.dpToPixel(mContext, 10));
        ll_left.setPadding(0, margin, 0, 0);
      } else {
        ll_left_sub.setVisibility(View.GONE);

        int margin = (int) (fontSize ? CommonUtil.dpToPixel(mContext, 5) : CommonUtil.dpToPixel(mContext, 10));
        ll_left.setPadding(0, margin, 0, 0);
      }

      ll_left_margin7.setVisibility(View.VISIBLE);

      //일정 Icon or 점
      boolean leftPointYn = false;
      // The check circle replaces the colour tag only for items with a data1 value whose data8 is
      // not "1"; data7 "1" shows the struck-through title.
      if (!CommonUtil.nvl(item.data1).equals("") && !CommonUtil.nvl(item.data8).equals("1")) {
        // Local copy that shadows the field; an empty or unparsable data7 gives 0.
        int checkYn = 0;
        if (!CommonUtil.nvl(item.data7).equals("")) {
          try {
            checkYn = Integer.parseInt(CommonUtil.nvl(item.data7));
          } catch (Exception ignore) {
          }
        }

        rl_left_sch_check.setVisibility(View.VISIBLE);
        ll_left_margin7.setVisibility(View.GONE);

        ll_left_tag.setVisibility(View.GONE);
        if (CommonUtil.nvl(item.data7).equals("1")) {
          tv_left_tag.setVisibility(View.GONE);
          tv_cancel_left_tag.setVisibility(View.VISIBLE);
        } else {
          tv_left_tag.setVisibility(View.VISIBLE);
          tv_cancel_left_tag.setVisibility(View.GONE);
        }

        setEventCheckStatus(iv_left_sch_check_image, ll_left_sch_check_color, CommonUtil.nvl(item.data7), CommonUtil.nvl(item.data8), dwMode, CommonUtil.nvl(item.data2));

        // Effectively final copies, so the anonymous listener captures this load's values rather
        // than later ones.
        int fLeftItemIdx = tmpIdx;
        int fLeftCheckYn = checkYn;
        rl_left_sch_check.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent ev) {
            // Records index, check state and action 200 for eventTouchEffect, then reports the
            // down; returning false leaves the event unconsumed.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
              idx = fLeftItemIdx;
              CustomListMediumItem.this.checkYn = fLeftCheckYn;
              actionFlag = 200;

              listener.onEventTouch(fLeftItemIdx, (int) ev.getRawX(), (int) ev.getRawY(), actionFlag);
            }
            return false;
          }
        });
        leftPointYn = true;
      }

      // The icon keeps the spacer only when no check circle is shown, so check circle and icon sit
      // side by side without the extra margin.
      if (!CommonUtil.nvl(item.data9).equals("")) {
        String tmpIconName = CommonUtil.getSchIconName(CommonUtil.nvl(item.data9));
        if (!CommonUtil.nvl(tmpIconName).equals("")) {
          iv_left_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(tmpIconName), icon));

          ll_left_icon.setVisibility(View.VISIBLE);

          // point 표시면 margin skip
          // icon 표시면 margin 유지
          if (leftPointYn) {
            ll_left_margin7.setVisibility(View.GONE);
          } else {
            ll_left_margin7.setVisibility(View.VISIBLE);
          }
        }
      }
    }
    //날짜별
    else if (groupBy == 1) {
      ll_left_sub.setVisibility(View.VISIBLE);
      tv_left_sub.setText("");

      if (!CommonUtil.nvl(item.data4).equals("")) {
        try {
          // The first 10 characters of data4 are taken as the date; a shorter string throws, is
          // caught, and leaves the sub line empty.
          String mdFullText = CommonUtil.getTitleDateFormat(mContext, titleDate, CommonUtil.nvl(item.data4).substring(0, 10), 0, dNotiType);
          tv_left_sub.setText(mdFullText);
        } catch (Exception ignore) {
        }
      }

      int margin = (int) (fontSize ? CommonUtil.dpToPixel(mContext, 5) : CommonUtil.dpToPixel(mContext, 10));
      ll_left.setPadding(0, margin, 0, 0);
    }
    //주요일정별
    else if (groupBy == 2) {
      ll_left_sub.setVisibility(View.VISIBLE);
      tv_left_sub.setText("");

      if (!CommonUtil.nvl(item.data4).equals("")) {
        tv_left_sub.setText(CommonUtil.nvl(item.data4));

        if (CommonUtil.nvl(item.data6).equals("Y")) {
          tv_left_sub.setTextColor(mtc);
        } else {
          tv_left_sub.setTextColor(mtc);
        }
      }

      if (!CommonUtil.nvl(item.data5).equals("")) {
        String tmpIconName = CommonUtil.getSchIconName(CommonUtil.nvl(item.data5));
        if (!CommonUtil.nvl(tmpIconName).equals("")) {
          iv_left_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(tmpIconName), icon));

          ll_left_icon.setVisibility(View.VISIBLE);

          ll_left_margin7.setVisibility(View.VISIBLE);
        }
      }

      int margin = (int) (fontSize ? CommonUtil.dpToPixel(mContext, 5) : CommonUtil.dpToPixel(mContext, 10));
      ll_left.setPadding(0, margin, 0, 0);
    }

    // Installed after the mode-specific setup, for any row with a positive index, including modes
    // 1 and 2.
    if (tmpIdx > 0) {
      int fLeftItemIdx = tmpIdx;
      ll_left.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
          // While an action is pending, the call only resets it to 0 and returns, so a down that
          // follows a check-circle down (200) is not also reported as a row touch.
          if (actionFlag > 0) {
            actionFlag = 0;
            return false;
          }

          if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            idx = fLeftItemIdx;
            actionFlag = 100;

            listener.onEventTouch(fLeftItemIdx, (int) ev.getRawX(), (int) ev.getRawY(), actionFlag);

            //long touch event
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchIdx = fLeftItemIdx;
            // getEventTime and sendEmptyMessageAtTime both use the uptime clock, so a down at 5000
            // ms fires at 5700 ms unless eventLongTouchCancel runs first.
            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, ev.getEventTime() + 700L);
          }
          return false;
        }
      });
    }
  }

  // boolean : 시간값 유무
  private boolean getEventTime(TextView tvTime, String startDt, String endDt, int type) {
    // Returns true when a start or end time exists. Equal times give one formatted time, e.g.
    // "09:30"/"09:30"; different ones give "start - end", e.g. "09:00"/"10:30". Both empty returns
    // false and leaves the text view as it was.
    boolean returnValue = false;

    String startSplit = "", endSplit = "";
    if (CommonUtil.nvl(startDt).equals(CommonUtil.nvl(endDt))) {
      //시작/종료가 같거나 없는 경우
      if (!CommonUtil.nvl(startDt).equals("")) {
        String[] arrTmp = startDt.split(":");
        // This branch needs exactly two parts, so "09:30:00" leaves the text empty while still
        // returning true.
        if (arrTmp.length == 2) {
          try {
            endSplit = CommonUtil.getNotiTime(mContext, Integer.parseInt(arrTmp[0]), Integer.parseInt(arrTmp[1]), type);
          } catch (Exception ignore) {
          }
        }
        returnValue = true;
      }

      if (returnValue) {
        tvTime.setText(endSplit);
      }

    } else {
      //시간이 다른 경우
      if (!CommonUtil.nvl(startDt).equals("")) {
        String[] arrTmp = startDt.split(":");
        // Two or more parts are accepted and extra parts ignored; a side that fails to parse stays
        // empty, giving text such as " - 10:30".
        if (arrTmp.length >= 2) {
          try {
            startSplit = CommonUtil.getNotiTime(mContext, Integer.parseInt(arrTmp[0]), Integer.parseInt(arrTmp[1]), type);
          } catch (Exception ignore) {
          }
        }
        returnValue = true;
      }

      if (!CommonUtil.nvl(endDt).equals("")) {
        String[] arrTmp = endDt.split(":");
        if (arrTmp.length >= 2) {
          try {
            endSplit = CommonUtil.getNotiTime(mContext, Integer.parseInt(arrTmp[0]), Integer.parseInt(arrTmp[1]), type);
          } catch (Exception ignore) {
          }
        }
        returnValue = true;
      }

      if (returnValue) {
        tvTime.setText(startSplit + " - " + endSplit);
      }

    }
    return returnValue;
  }

  //이벤트 체크
  private void setEventCheckStatus(ImageView ivIcon, LinearLayout lyIcon, String checkYn, String stampYn, int dwMode, String colorTxt) {
    // A checked item gets the check-mark circle, an unchecked one the plain circle; either is
    // tinted only when the colour is exactly 7 characters, as in "#RRGGBB".
    if (CommonUtil.nvl(checkYn).equals("1")) {
      ivIcon.setImageResource(R.drawable.tag_circle_check_svg);

      if (!CommonUtil.nvl(colorTxt).equals("") && CommonUtil.nvl(colorTxt).length() == 7) {
        try {
          ivIcon.setColorFilter(Color.parseColor(CommonUtil.nvl(colorTxt)));
        } catch (Exception ignore) {
        }
      }

    } else {
      ivIcon.setImageResource(R.drawable.tag_circle_svg);

      if (!CommonUtil.nvl(colorTxt).equals("") && CommonUtil.nvl(colorTxt).length() == 7) {
        try {
          ivIcon.setColorFilter(Color.parseColor(CommonUtil.nvl(colorTxt)));
        } catch (Exception ignore) {
        }
      }
    }

  }

  /**
   * Ends the current touch so a later eventTouchEffect with a stale index triggers nothing.
   */
  private void touchInfoClear() {
    actionFlag = 0;
    idx = 0;
    checkYn = 0;
  }

  //체크 및 이벤트 부여
  public void eventTouchEffect(int idx, int type) {
    // Acts only when the index matches the last touch-down: type 100 reports a click, 200 a
    // check-click with the check state captured at touch time. The touch state is cleared
    // afterwards, even when nothing matched.
    if (this.idx == idx) {
      if (type == 100) {
        listener.onEventClick(idx);
      } else if (type == 200) {
        listener.onEventCheckClick(idx, checkYn);
      }
    }
    touchInfoClear();
  }

  //롱터치 이벤트 cancel
  public void eventLongTouchCancel() {
    // Drops the pending long-touch report and its index; calling it with nothing pending changes
    // nothing.
    try {
      mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
      longTouchIdx = 0;
    } catch (Exception ignore) {
    }
  }

}
