/*
 * A vertical LinearLayout that inflates one ledger row and fills it in viewLoad from a
 * MultiItemExtend. It shows the amount coloured by the entry kind in data18, an optional
 * struck-through deduction line, transfer or payment titles, a category icon, an installment badge
 * and up to three photo thumbnails loaded with Glide. Touch handling takes two steps. On
 * ACTION_DOWN the row or a thumbnail records the pressed item in fields and reports the raw screen
 * position and a flag through listener.onEventTouch. The listener later calls eventTouchEffect
 * with that id and flag, which fires onEventClick or opens PhotoArrDetailActivity and then clears
 * the recorded state.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.PhotoArrDetailActivity;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerListMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomLedgerMediumItem extends LinearLayout {

    private Context mContext;

    private CustomLedgerListMediumListener listener;

    private int itemIdx = 0;
    public int itemCount = 0;
    private int itemFlag = 0;
    private String language = "";

    // 터치이벤트 성공시 다른 이벤트를 실행 시키지 않기 위해
    static final int LONG_TOUCH_EVNET = 100;
    /**
     * Id of the item under the last press; eventTouchEffect acts only when the id it is given
     * equals this value.
     */
    private int idx = 0;
    /**
     * Thumbnail position 0 to 2 for a photo press, -1 when none; sent to the photo viewer as its
     * starting "pos".
     */
    private int photoPos = -1;
    /**
     * LONG_TOUCH_EVNET (100) after a row press, twice that (200) after a thumbnail press. A
     * positive value makes the row handler skip one event and reset to 0, so its next event after
     * a press clears it again.
     */
    private int actionFlag = 0;

    private String name = "";
    /**
     * Parsed from data2 on a row press and passed to onEventClick; a failed parse keeps the prior
     * value.
     */
    private int ledgerIdx = 0;
    /**
     * Either item.idx or, for an incoming transfer with data20 set, the number in data20; passed
     * to onEventClick.
     */
    private int ledgerItemIdx = 0;

    private String ledgerDate = "";
    private boolean isTransfer = false;

    private LinearLayout ll_ledger;
    private TextView tv_ledger;
    private TextView tv_pay;

    private LinearLayout ll_top;

    private LinearLayout ll_photo;
    private ImageView iv_photo1;
    private ImageView iv_photo2;
    private ImageView iv_photo3;

    private LinearLayout ll_bottom;
    private TextView tv_ledger_group;
    private ImageView iv_icon;
    private TextView tv_pay_title;
    private ImageView iv_install_icon;

    private LinearLayout ll_transfer_pay_title;
    private TextView tv_transfer_pay_title;
    private TextView tv_transfer_pay_title2;
    private ImageView iv_transfer_pay;

    private LinearLayout ll_deduct;
    private TextView tv_deduct;
    private TextView tv_deduct_pay;

    /**
     * Copy of the pressed item's photo list, taken at press time so eventTouchEffect can build the
     * viewer list without the item.
     */
    private ArrayList<MultiItem> touchPhotoItemArr = new ArrayList<>();

    /**
     * Icon tint read from UserManager on each viewLoad and reused for the transfer, category and
     * installment icons.
     */
    private int color9 = 0;

    /**
     * When true, the group label under the title shows data3; when false, the label is hidden.
     */
    boolean isTotal = true;

    /**
     * Date string from the last viewLoad, forwarded unchanged to onEventClick.
     */
    private String selectedDate = "";

    /**
     * Must be set before any touch reaches this row, since every touch handler and
     * eventTouchEffect call listener without a null check.
     */
    public void setEventListener(CustomLedgerListMediumListener listener) {
        this.listener = listener;
    }


    /**
     * Both shorter constructors chain to the three-argument one, so inflation happens once
     * whichever is used.
     */
    public CustomLedgerMediumItem(Context mContext) {
        this(mContext, null);
    }

    public CustomLedgerMediumItem(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    /**
     * Inflating with a null parent drops the layout params declared on the XML root; addView then
     * gives the row this LinearLayout's default params. The view lookups must run on v before
     * addView so the fields are ready for viewLoad.
     */
    public CustomLedgerMediumItem(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);

        this.mContext = mContext;

        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_ledger_medium_item, null);

        ll_ledger = v.findViewById(R.id.ll_ledger);
        tv_ledger = v.findViewById(R.id.tv_ledger);
        tv_pay = v.findViewById(R.id.tv_pay);

        ll_top = v.findViewById(R.id.ll_top);

        ll_photo = v.findViewById(R.id.ll_photo);
        iv_photo1 = v.findViewById(R.id.iv_photo1);
        iv_photo2 = v.findViewById(R.id.iv_photo2);
        iv_photo3 = v.findViewById(R.id.iv_photo3);

        ll_bottom = v.findViewById(R.id.ll_bottom);
        tv_ledger_group = v.findViewById(R.id.tv_ledger_group);
        iv_icon = v.findViewById(R.id.iv_icon);
        tv_pay_title = v.findViewById(R.id.tv_pay_title);
        iv_install_icon = v.findViewById(R.id.iv_install_icon);

        ll_transfer_pay_title = v.findViewById(R.id.ll_transfer_pay_title);
        tv_transfer_pay_title = v.findViewById(R.id.tv_transfer_pay_title);
        tv_transfer_pay_title2 = v.findViewById(R.id.tv_transfer_pay_title2);
        iv_transfer_pay = v.findViewById(R.id.iv_transfer_pay);

        ll_deduct = v.findViewById(R.id.ll_deduct);
        tv_deduct = v.findViewById(R.id.tv_deduct);
        tv_deduct_pay = v.findViewById(R.id.tv_deduct_pay);

        addView(v);
    }

    /**
     * Fills the row and reinstalls all four touch listeners, each capturing this item. Most
     * elements have both their shown and hidden states set, so a reused row does not keep the last
     * item's layout. The exceptions are the ll_ledger tag, the amount colour and the fallback
     * icon, which only change in their matching branches. An itemCount of 0 shows the top section;
     * any other value hides it.
     */
    public void viewLoad(MultiItemExtend item, int itemIdx, String language, int itemCount, String selectedDate) {

        this.selectedDate = selectedDate;

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;

        // color1 tints the payment, deduction and transfer labels below.
        int color1 = UserManager.getInstance().color1;
        color9 = UserManager.getInstance().color9;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        // Base typefaces and sizes come first; the next call then applies the user's content title
        // size to tv_ledger on top of the 16 set here.
        CommonUtil.setFontTypeBold(mContext, tv_ledger, 16);
        CommonUtil.setFontType(mContext, tv_pay, 14);
        CommonUtil.setFontType(mContext, tv_ledger_group, 12);
        CommonUtil.setFontType(mContext, tv_pay_title, 13);
        CommonUtil.setFontType(mContext, tv_transfer_pay_title, 13);
        CommonUtil.setFontType(mContext, tv_transfer_pay_title2, 13);
        CommonUtil.setFontType(mContext, tv_deduct, 13);
        CommonUtil.setFontType(mContext, tv_deduct_pay, 13);

        CommonUtil.setContentListTitleFontSize(mContext, tv_ledger, contentTitleFontSize);

        tv_ledger.setTextColor(textColor);
        tv_ledger_group.setTextColor(disableTextColor);

        tv_pay_title.setTextColor(color1);
        tv_deduct.setTextColor(color1);
        tv_deduct_pay.setTextColor(color1);
        tv_transfer_pay_title.setTextColor(color1);
        tv_transfer_pay_title2.setTextColor(color1);

        // The tag is only written for positive ids, so an idx of 0 or less leaves whatever tag the
        // view already had.
        if(item.idx > 0) {
            ll_ledger.setTag(item.idx);
        }

        //IN,
        //OUT,

        //TRANSFER_OUT,
        //TRANSFER_IN,
        if(CommonUtil.nvl(item.data18).equals("IN")) {
            // Dark-mode values 1 and 5 take the dark colour variants for income and expense;
            // transfer rows use textColor in both of their branches.
            if(isDarkMode == 1 || isDarkMode == 5) {
                tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
            }
            else {
                tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_in_color));
            }
        }
        else if(CommonUtil.nvl(item.data18).equals("OUT")) {
            if(isDarkMode == 1 || isDarkMode == 5) {
                tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
            }
            else {
                tv_pay.setTextColor(CommonUtil.getColor(mContext, R.color.ledger_out_color));
            }
        }
        else if(CommonUtil.nvl(item.data18).equals("TRANSFER_OUT")) {
            if(isDarkMode == 1) {
                tv_pay.setTextColor(textColor);
            }
            else {
                tv_pay.setTextColor(textColor);
            }
        }
        else if(CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
            if(isDarkMode == 1) {
                tv_pay.setTextColor(textColor);
            }
            else {
                tv_pay.setTextColor(textColor);
            }
        }

        // data9 is the entry title and data8 the amount, shown through the app's money formatter.
        tv_ledger.setText(item.data9);
        tv_pay.setText(CommonUtil.toMoneyFormat(mContext, item.data8));

        // A deduction line appears only when subData2 holds an amount. The strike-through flag is
        // ORed into the existing paint flags, so repeated viewLoad calls leave it set once.
        // subData1 chooses the deduction type label.
        if(!CommonUtil.nvl(item.subData2).equals("")) {

            ll_deduct.setVisibility(View.VISIBLE);
            try {
                tv_deduct_pay.setPaintFlags(tv_deduct_pay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } catch (Exception e) {
            }
            tv_deduct.setText(CommonUtil.getLedgerDeductTypeName(mContext, CommonUtil.nvl(item.subData1)));
            tv_deduct_pay.setText(CommonUtil.toMoneyFormat(mContext, CommonUtil.nvl(item.subData2)));
        }
        else {
            ll_deduct.setVisibility(View.GONE);
        }

        // The transfer arrow is reset and tinted on every call, even when the transfer title block
        // ends up hidden.
        iv_transfer_pay.setImageResource(R.drawable.move_s_svg);
        iv_transfer_pay.setColorFilter(color9);

        // Transfers hide the single payment title and use the two-line transfer block instead.
        // Each second line gets " - " plus data10 when data10 is non-empty. For example, subData4
        // "Bank" with data10 "Card" shows "Bank - Card".
        if(CommonUtil.nvl(item.data18).equals("TRANSFER_OUT")) {
            ll_transfer_pay_title.setVisibility(View.VISIBLE);
            tv_pay_title.setVisibility(View.GONE);

            // INOUT : 해당 기령의 대상 자산계좌가 선택 자산계좌이냐(아니면 '다른 자산계좌'명이 명시된 모드임)
            if(CommonUtil.nvl(item.subData5).equals("INOUT")) {
                tv_transfer_pay_title.setText(CommonUtil.nvl(item.data7));

                String payName = CommonUtil.nvl(item.subData4);

                if(!CommonUtil.nvl(item.data10).equals("")) {
                    payName += " - " + CommonUtil.nvl(item.data10);
                }

                tv_transfer_pay_title2.setText(payName);
                iv_transfer_pay.setVisibility(View.VISIBLE);
            }
            else {
                // Not INOUT: the counterpart account is shown as the generic other-account string
                // instead of subData4.
                tv_transfer_pay_title.setText(CommonUtil.nvl(item.data7));

                String payName = mContext.getResources().getString(R.string.ledger_move_other_inout);
                if(!CommonUtil.nvl(item.data10).equals("")) {
                    payName += " - " + CommonUtil.nvl(item.data10);
                }

                tv_transfer_pay_title2.setText(payName);
                iv_transfer_pay.setVisibility(View.VISIBLE);
            }
        }
        else if(CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
            // Incoming transfers reverse the order: the generic other-account string is on the
            // first line and data7 on the second.
            ll_transfer_pay_title.setVisibility(View.VISIBLE);
            tv_pay_title.setVisibility(View.GONE);

            tv_transfer_pay_title.setText(mContext.getResources().getString(R.string.ledger_move_other_inout) );

            String payName = CommonUtil.nvl(item.data7);
            if(!CommonUtil.nvl(item.data10).equals("")) {
                payName += " - " + CommonUtil.nvl(item.data10);
            }

            tv_transfer_pay_title2.setText(payName);
            iv_transfer_pay.setVisibility(View.VISIBLE);
        }
        else {
            // Income and expense rows use one title line built from data7 plus the optional data10
            // suffix.
            ll_transfer_pay_title.setVisibility(View.GONE);
            tv_pay_title.setVisibility(View.VISIBLE);

            String payName = CommonUtil.nvl(item.data7);
            if(!CommonUtil.nvl(item.data10).equals("")) {
                payName += " - " + CommonUtil.nvl(item.data10);
            }

            tv_pay_title.setText(payName);
        }

        // With an icon name, transfers pick from the payment icon set and other kinds from the
        // in/out set keyed by data18. Without a name, a fixed drawable per kind is used. An
        // unknown kind with no name leaves the previous image.
        if(!CommonUtil.nvl(item.iconName).equals("")) {
            if(CommonUtil.nvl(item.data18).equals("TRANSFER_OUT")) {
                iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(item.iconName), iconType));
            }
            else if(CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
                iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(item.iconName), iconType));
            }
            else {
                iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(item.iconName), iconType, CommonUtil.nvl(item.data18)));
            }

            iv_icon.setColorFilter(color9);
        }
        else {
            if(CommonUtil.nvl(item.data18).equals("IN")) {
                iv_icon.setImageResource(R.drawable.income_svg);
                iv_icon.setColorFilter(color9);
            }
            else if(CommonUtil.nvl(item.data18).equals("OUT")) {
                iv_icon.setImageResource(R.drawable.outcome_svg);
                iv_icon.setColorFilter(color9);
            }
            else if(CommonUtil.nvl(item.data18).equals("TRANSFER_OUT")) {
                iv_icon.setImageResource(R.drawable.move_other_out_svg);
                iv_icon.setColorFilter(color9);
            }
            else if(CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
                iv_icon.setImageResource(R.drawable.move_other_in_svg);
                iv_icon.setColorFilter(color9);
            }
        }

        // MONTHLY 할부표시
        if(CommonUtil.nvl(item.data11).equals("MONTHLY")) {
            iv_install_icon.setVisibility(View.VISIBLE);
            iv_install_icon.setImageResource(R.drawable.installment_svg);
            iv_install_icon.setColorFilter(color9);
        }
        else {
            iv_install_icon.setVisibility(View.GONE);
        }

        if(isTotal) {
            tv_ledger_group.setVisibility(View.VISIBLE);
            tv_ledger_group.setText(item.data3);
        }
        else {
            tv_ledger_group.setVisibility(View.GONE);
        }

        if(itemCount == 0) {
            ll_top.setVisibility(View.VISIBLE);
        }
        else {
            ll_top.setVisibility(View.GONE);
        }

        // A null or empty photo list hides the whole strip. Otherwise all three slots are cleared
        // and hidden first, then one slot is shown per photo. For two photos, slots 1 and 2 show
        // and slot 3 stays hidden and blank; photos past the third are ignored through the break.
        if(item.photoItemArr == null || item.photoItemArr.size() == 0) {
            ll_photo.setVisibility(View.GONE);
        }
        else {
            ll_photo.setVisibility(View.VISIBLE);

            iv_photo1.setImageResource(0);
            iv_photo2.setImageResource(0);
            iv_photo3.setImageResource(0);

            iv_photo1.setVisibility(View.GONE);
            iv_photo2.setVisibility(View.GONE);
            iv_photo3.setVisibility(View.GONE);

            for(int i=0; i<item.photoItemArr.size(); i++) {
                if(i == 0) {
                    iv_photo1.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load("file://" + item.photoItemArr.get(i).data4)
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .override(300, 300)
                                    .dontTransform())
                            .into(iv_photo1);
                }
                else if(i == 1) {
                    iv_photo2.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load("file://" + item.photoItemArr.get(i).data4)
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .override(300, 300)
                                    .dontTransform())
                            .into(iv_photo2);
                }
                else if(i == 2) {
                    iv_photo3.setVisibility(View.VISIBLE);

                    Glide.with(mContext)
                            .load("file://" + item.photoItemArr.get(i).data4)
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .override(300, 300)
                                    .dontTransform())
                            .into(iv_photo3);
                }
                else {
                    break;
                }
            }
        }

       // On ACTION_DOWN the thumbnail records the item, its position and a copy of the photo list,
       // sets the photo flag (200) and reports the raw coordinates. Returning false leaves the
       // event unconsumed so it continues through normal dispatch.
       iv_photo1.setOnTouchListener(new OnTouchListener() {
           public boolean onTouch(View v, MotionEvent event) {

               switch (event.getActionMasked()) {
                   case MotionEvent.ACTION_DOWN:

                       idx = item.idx;
                       photoPos = 0;
                       touchPhotoItemArr.clear();
                       touchPhotoItemArr.addAll(item.photoItemArr);
                       actionFlag = LONG_TOUCH_EVNET * 2;
                       listener.onEventTouch(item.idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                       break;
               }

               return false;
           }
       });

        // Same as the first thumbnail, but records position 1.
        iv_photo2.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        idx = item.idx;
                        photoPos = 1;
                        touchPhotoItemArr.clear();
                        touchPhotoItemArr.addAll(item.photoItemArr);
                        actionFlag = LONG_TOUCH_EVNET * 2;
                        listener.onEventTouch(item.idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                        break;
                }

                return false;
            }
        });

        // Same as the first thumbnail, but records position 2.
        iv_photo3.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        idx = item.idx;
                        photoPos = 2;
                        touchPhotoItemArr.clear();
                        touchPhotoItemArr.addAll(item.photoItemArr);
                        actionFlag = LONG_TOUCH_EVNET * 2;
                        listener.onEventTouch(item.idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                        break;
                }

                return false;
            }
        });

        // On ACTION_DOWN the row records what onEventClick will need and reports the row flag
        // (100). Other event types only reach the idx assignment, because the switch handles just
        // ACTION_DOWN.
        ll_ledger.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // 이미 다른 이벤트가 실행중이면 실행 시키지 않음.
                if(actionFlag > 0) {
                    actionFlag = 0;
                    return false;
                }

                // Written for every event that passes the flag check, not only ACTION_DOWN.
                idx = item.idx;

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:

                        // data2 is optional. A value that does not parse is ignored, which leaves
                        // ledgerIdx at its earlier value, 0 after touchInfoClear.
                        if(!CommonUtil.nvl(item.data2).equals("")) {
                            try {
                                ledgerIdx = Integer.parseInt(CommonUtil.nvl(item.data2));
                            }
                            catch (Exception e) {
                            }
                        }

                        name = CommonUtil.nvl(item.data3);

                        // For transfers, the item id reported for the click depends on direction.
                        // A TRANSFER_IN with data20 "57" reports 57, while a TRANSFER_OUT reports
                        // item.idx. If data20 holds a non-number, the value left by the last
                        // touchInfoClear stays.
                        if(CommonUtil.nvl(item.data18).equals("TRANSFER_OUT") || CommonUtil.nvl(item.data18).equals("TRANSFER_IN")) {
                            isTransfer = true;

                            if(CommonUtil.nvl(item.data18).equals("TRANSFER_IN") && !CommonUtil.nvl(item.data20).equals("")) {
                                if (!CommonUtil.nvl(item.data20).equals("")) {
                                    try {
                                        ledgerItemIdx = Integer.parseInt(CommonUtil.nvl(item.data20));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            else {
                                ledgerItemIdx = item.idx;
                            }
                        }
                        else {
                            ledgerItemIdx = item.idx;
                        }

                        // Marks this press as a row press so eventTouchEffect routes it to
                        // onEventClick.
                        actionFlag = LONG_TOUCH_EVNET;
                        listener.onEventTouch(item.idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                        break;
                }

                return false;
            }
        });
    }

    /**
     * Restores every press field to its default. Until the next press, eventTouchEffect matches
     * only an id of 0.
     */
    private void touchInfoClear() {
        actionFlag = 0;
        idx = 0;
        photoPos = -1;
        name = "";
        ledgerIdx = 0;
        ledgerItemIdx = 0;
        ledgerDate = "";
        isTransfer = false;
    }

    /**
     * The actionFlag parameter hides the field, so routing uses the flag the listener passes back.
     * For example, pressing the second thumbnail of item 12 reports onEventTouch(12, x, y, 200); a
     * later eventTouchEffect(12, 200) opens the viewer at pos 1. The press state is cleared at the
     * end whether or not the id matched.
     */
    public void eventTouchEffect(int id, int actionFlag) {
        if(idx == id) {
            if(actionFlag == LONG_TOUCH_EVNET) {
                listener.onEventClick(ledgerIdx, name, ledgerItemIdx, selectedDate, isTransfer);
            }
            else if(actionFlag == LONG_TOUCH_EVNET * 2) {
                // Each stored MultiItem is turned into a PhotoItem carrying its data4 path,
                // keeping the original order so photoPos still indexes the same photo.
                ArrayList<PhotoItem> photoItemArr = new ArrayList<>();

                for(int i=0; i<touchPhotoItemArr.size(); i++) {
                    PhotoItem item = new PhotoItem();
                    item.photo = touchPhotoItemArr.get(i).data4;

                    photoItemArr.add(item);
                }

                // The viewer starts only when the stored list has at least one photo.
                if(touchPhotoItemArr.size() > 0) {
                    Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                    intent.putExtra("photoItemArr", photoItemArr);
                    intent.putExtra("pos", photoPos);
                    mContext.startActivity(intent);
                }
            }
        }

        // Runs on every call, so a second call for the same press finds idx reset and does nothing
        // for a nonzero id.
        touchInfoClear();
    }
}
