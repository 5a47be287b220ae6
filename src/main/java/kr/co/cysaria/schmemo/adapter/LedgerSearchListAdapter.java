/*
 * Binds a list of MultiItemExtend entries to a PinnedSectionListView as two kinds of row: date
 * header rows (itemType 0), which the list pins, and ledger entry rows (itemType 1). Entry rows
 * show the entry name, formatted amount, type icon, a payment or transfer line, an optional
 * struck-through deduction, an installment marker and up to three photo thumbnails. Theme colors
 * and the title font size are copied from the UserManager singleton after CommonUtil.loadUserData,
 * both in the constructor and whenever setMultiItemArr swaps in a new list. getView inflates a row
 * and caches a ViewHolder per recycled view, then rebinds the row's state on every call. Thumbnail
 * taps open PhotoArrDetailActivity, and row taps are posted to the caller's Handler.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.PhotoArrDetailActivity;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.model.PhotoItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.PinnedSectionListView;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerSearchListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * The constructor and setMultiItemArr store the caller's list itself rather than a copy, so
     * changes the caller makes to that list are seen on the next getView pass.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<MultiItemExtend>();
    /**
     * Receives row-tap messages from getView; it is dereferenced without a null check, so it must
     * be set before any entry row can be tapped.
     */
    private Handler handler = null;

    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Copied from UserManager; values 1 and 5 select the dark-mode variants of inColor and
     * outColor in the constructor.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int bgColor = 0;

    private boolean isTotal = false;

    private String language = "";
    private int disableTextColor = 0;
    private int color2 = 0;
    private int dateNotiType = 0;

    /**
     * Amount text colors for "IN" and "OUT" entries; transfer entries use textColor instead.
     */
    private int inColor = 0;
    private int outColor = 0;

    private int color1 = 0;
    private int color9 = 0;

    private int contentTitleFontSize = 0;

    /**
     * Caches the findViewById results for one inflated row so a recycled view does not search its
     * layout again. A header row fills only the date fields, and an entry row fills only the
     * remaining fields, so the unused half stays null.
     */
    class ViewHolder {
        public FrameLayout drag_view;

        public TextView tv_ledger;
        public TextView tv_pay;
        public LinearLayout ll_photo;
        public ImageView iv_photo1;
        public ImageView iv_photo2;
        public ImageView iv_photo3;

        public LinearLayout ll_bottom;

        public TextView tv_ledger_group;
        public ImageView iv_icon;
        public TextView tv_pay_title;
        public ImageView iv_pay_icon;

        public LinearLayout ll_deduct;
        public TextView tv_deduct;
        public TextView tv_deduct_pay;

        public LinearLayout ll_transfer_pay_title;
        public TextView tv_transfer_pay_title;
        public TextView tv_transfer_pay_title2;
        public ImageView iv_transfer_pay;

        public TextView tv_date;
        public RelativeLayout rl_date;
        public LinearLayout ll_date;
        public LinearLayout ll_date_root;
        public LinearLayout ll_date_top;
        public LinearLayout ll_top;
    }

    /**
     * Reads the locale language used for header dates, refreshes user settings into UserManager,
     * and copies the theme values into fields before any row is bound.
     */
    public LedgerSearchListAdapter(Context context, ArrayList<MultiItemExtend> _multiItemArr, Handler _handler) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        handler = _handler;
        multiItemArr = _multiItemArr;

        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // loadUserData runs first so the UserManager values copied below reflect the stored
        // settings rather than stale ones.
        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        color9 = UserManager.getInstance().color9;
        dateNotiType = UserManager.getInstance().dateNotiType;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        // Chooses between dark and light ledger colors, e.g. isDarkMode 5 picks
        // dark_mode_ledger_in_color and isDarkMode 0 picks ledger_in_color.
        if(isDarkMode == 1 || isDarkMode == 5){
            inColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color);
        }else{
            inColor = CommonUtil.getColor(mContext, R.color.ledger_in_color);
        }
        if(isDarkMode == 1 || isDarkMode == 5){
            outColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color);
        }else{
            outColor = CommonUtil.getColor(mContext, R.color.ledger_out_color);
        }
    }

    /**
     * Replaces the backing list and re-reads the theme values from UserManager. It does not notify
     * the list itself, so the new data appears only when the owning view next calls getView.
     */
    public void setMultiItemArr(ArrayList<MultiItemExtend> _multiItemArr) {
        multiItemArr = _multiItemArr;

        CommonUtil.loadUserData(mContext);
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        color9 = UserManager.getInstance().color9;
        dateNotiType = UserManager.getInstance().dateNotiType;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    /**
     * The count includes both header and entry rows because both live in the same list.
     */
    @Override
    public int getCount() { return multiItemArr.size(); }

    @Override
    public Object getItem(int position) {
        return multiItemArr.get(position);
    }

    @Override
    public long getItemId(int position) { return position; }

    /**
     * The list's itemType decides both the layout and the recycling pool; it must be 0 or 1 to
     * match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {return multiItemArr.get(position).itemType; }

    /**
     * Two pools, one per layout, so a recycled header view is never handed back for an entry row.
     */
    @Override
    public int getViewTypeCount() { return 2; }

    /**
     * PinnedSectionListView asks this per type; only the date headers (type 0) stick to the top
     * while scrolling.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) { return viewType == 0; }

    /**
     * Builds or reuses the row view, then binds it for the item at pos. Because ListView recycles
     * views, each branch sets visibility and content for both the shown and the hidden cases, so
     * no state leaks from the row the view last showed.
     */
    @Override
    public View getView(final int pos, View vv, ViewGroup parent) {
        // The final copy is what the click listeners below capture, so each tap reports the
        // position this view was last bound to.
        final int pos_ = pos;
        int type = getItemViewType(pos);
        View v = vv;
        ViewHolder vh = null;

        if (vv == null) {
            // 화면에 표시될 View(Layout이 inflate된)로부터 위젯에 대한 참조획득
            vh = new ViewHolder();

            // Only types 0 and 1 are handled; any other itemType would leave v and the holder
            // fields unset.
            switch (type){
                case 0:
                    v = mInflater.inflate(R.layout.ledger_month_list_date_item, parent, false);

                    vh.tv_date = v.findViewById(R.id.tv_date);
                    vh.rl_date = v.findViewById(R.id.rl_date);
                    vh.ll_date = v.findViewById(R.id.ll_date);
                    vh.ll_date_root = v.findViewById(R.id.ll_date_root);
                    vh.ll_date_top = v.findViewById(R.id.ll_date_top);
                    // Fonts are set once at inflation because they stay the same across rebinding;
                    // colors and text are set on every bind below.
                    CommonUtil.setFontTypeBold(mContext, vh.tv_date, 14);
                    break;
                case 1:
                    v = mInflater.inflate(R.layout.ledger_search_list_item, parent, false);

                    vh.drag_view = v.findViewById(R.id.drag_view);

                    vh.tv_ledger = v.findViewById(R.id.tv_ledger);
                    vh.tv_pay = v.findViewById(R.id.tv_pay);

                    vh.ll_photo = v.findViewById(R.id.ll_photo);
                    vh.iv_photo1 = v.findViewById(R.id.iv_photo1);
                    vh.iv_photo2 = v.findViewById(R.id.iv_photo2);
                    vh.iv_photo3 = v.findViewById(R.id.iv_photo3);

                    vh.ll_bottom = v.findViewById(R.id.ll_bottom);

                    vh.tv_ledger_group = v.findViewById(R.id.tv_ledger_group);
                    vh.iv_icon = v.findViewById(R.id.iv_icon);
                    vh.tv_pay_title = v.findViewById(R.id.tv_pay_title);
                    vh.iv_pay_icon = v.findViewById(R.id.iv_pay_icon);

                    vh.ll_deduct = v.findViewById(R.id.ll_deduct);
                    vh.tv_deduct = v.findViewById(R.id.tv_deduct);
                    vh.tv_deduct_pay = v.findViewById(R.id.tv_deduct_pay);

                    vh.ll_transfer_pay_title = v.findViewById(R.id.ll_transfer_pay_title);
                    vh.tv_transfer_pay_title = v.findViewById(R.id.tv_transfer_pay_title);
                    vh.tv_transfer_pay_title2 = v.findViewById(R.id.tv_transfer_pay_title2);
                    vh.iv_transfer_pay = v.findViewById(R.id.iv_transfer_pay);

                    CommonUtil.setFontTypeBold(mContext, vh.tv_ledger, 17);
                    CommonUtil.setFontType(mContext, vh.tv_pay, 15);
                    CommonUtil.setFontType(mContext, vh.tv_ledger_group, 12);
                    CommonUtil.setFontType(mContext, vh.tv_pay_title, 14);
                    CommonUtil.setFontType(mContext, vh.tv_transfer_pay_title, 14);
                    CommonUtil.setFontType(mContext, vh.tv_transfer_pay_title2, 14);
                    CommonUtil.setFontType(mContext, vh.tv_deduct, 14);
                    CommonUtil.setFontType(mContext, vh.tv_deduct_pay, 14);
                    CommonUtil.setContentListTitleFontSize(mContext, vh.tv_ledger, contentTitleFontSize);
                    break;
            }

            // Tag를 붙임
            v.setTag(vh);
        } else {
            // A recycled view comes from the pool for the same type, so its tag is a ViewHolder
            // filled for this layout.
            vh = (ViewHolder)vv.getTag();
        }


        switch (type){
            case 0:
                //레이블
                String date = CommonUtil.getTitleDateFormat(mContext, language, multiItemArr.get(pos_).data16, 0, dateNotiType);

                vh.tv_date.setText(date);
                vh.tv_date.setTextColor(textColor);
                vh.rl_date.setBackgroundColor(bgColor);
                vh.ll_date_root.setBackgroundColor(bgColor);
                vh.ll_date.setBackgroundColor(color2);

                // The top section of the header is hidden only for the very first row of the list
                // and shown for every later header.
                if (pos_ == 0) {
                    vh.ll_date_top.setVisibility(View.GONE);
                } else {
                    vh.ll_date_top.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                // Colors are reapplied on every bind so that theme values reloaded by
                // setMultiItemArr reach recycled views.
                vh.tv_ledger.setTextColor(textColor);
                vh.tv_ledger_group.setTextColor(color1);
                vh.tv_pay_title.setTextColor(color1);
                vh.tv_deduct.setTextColor(color1);
                vh.tv_deduct_pay.setTextColor(textColor);
                vh.tv_transfer_pay_title.setTextColor(color1);
                vh.tv_transfer_pay_title2.setTextColor(color1);

                // A custom iconName takes priority. Transfer entries resolve it with
                // setLedgerPayIcon, and other entries use setLedgerInoutIcon, which also receives
                // the entry type in data18. Without an iconName, a built-in drawable is chosen for
                // each of the four types.
                if(!CommonUtil.nvl(multiItemArr.get(pos_).iconName).equals("")){
                    if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_OUT")){
                        vh.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos_).iconName), iconType));
                    }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_IN")){
                        vh.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos_).iconName), iconType));
                    }else{
                        vh.iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos_).iconName), iconType, CommonUtil.nvl(multiItemArr.get(pos_).data18)));
                    }
                    vh.iv_icon.setColorFilter(color9);
                }else{
                    if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("IN")){
                        vh.iv_icon.setImageResource(R.drawable.income_svg);
                        vh.iv_icon.setColorFilter(color9);
                    }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("OUT")){
                        vh.iv_icon.setImageResource(R.drawable.outcome_svg);
                        vh.iv_icon.setColorFilter(color9);
                    }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_OUT")){
                        vh.iv_icon.setImageResource(R.drawable.move_other_out_svg);
                        vh.iv_icon.setColorFilter(color9);
                    }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_IN")){
                        vh.iv_icon.setImageResource(R.drawable.move_other_in_svg);
                        vh.iv_icon.setColorFilter(color9);
                    }
                }

                // The amount color follows the entry type: inColor for "IN", outColor for "OUT"
                // and textColor for either transfer direction.
                if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("IN")){
                    vh.tv_pay.setTextColor(inColor);
                }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("OUT")){
                    vh.tv_pay.setTextColor(outColor);
                }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_OUT")){
                    vh.tv_pay.setTextColor(textColor);
                }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_IN")){
                    vh.tv_pay.setTextColor(textColor);
                }

                vh.tv_ledger.setText(multiItemArr.get(pos_).data9);
                // data8 is shown through CommonUtil.toMoneyFormat rather than as raw text.
                vh.tv_pay.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos_).data8));





                // A non-empty subData2 turns on the deduction line: subData1 gives the deduction
                // type name and subData2 the amount.
                if(!CommonUtil.nvl(multiItemArr.get(pos_).subData2).equals("")){

                    vh.ll_deduct.setVisibility(View.VISIBLE);

                    try {
                        // The strike-through flag is OR-ed into the existing paint flags, so it
                        // stays set on this recycled view. It is only visible while ll_deduct is
                        // shown.
                        vh.tv_deduct_pay.setPaintFlags(vh.tv_deduct_pay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                    }catch (Exception e){

                    }

                    vh.tv_deduct.setText(CommonUtil.getLedgerDeductTypeName(mContext, CommonUtil.nvl(multiItemArr.get(pos_).subData1)));
                    vh.tv_deduct_pay.setText(CommonUtil.toMoneyFormat(mContext, CommonUtil.nvl(multiItemArr.get(pos_).subData2)));
                } else {
                    vh.ll_deduct.setVisibility(View.GONE);
                }





                // The transfer arrow icon and its tint are set on every bind; whether it is shown
                // depends on the branches below.
                vh.iv_transfer_pay.setImageResource(R.drawable.move_s_svg);
                vh.iv_transfer_pay.setColorFilter(color9);

                // Transfer rows replace the single tv_pay_title with the two-part transfer line.
                if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_OUT")){
                    vh.ll_transfer_pay_title.setVisibility(View.VISIBLE);
                    vh.tv_pay_title.setVisibility(View.GONE);
                    // For "TRANSFER_OUT", an "INOUT" subData5 puts subData4 on the second part.
                    // Any other value puts the generic ledger_move_other_inout string there. In
                    // both cases data10, when present, is appended after " - ".
                    if(CommonUtil.nvl(multiItemArr.get(pos_).subData5).equals("INOUT")){
                        vh.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos_).data7));
                        String title = CommonUtil.nvl(multiItemArr.get(pos_).subData4);
                        if(!CommonUtil.nvl(multiItemArr.get(pos_).data10).equals("")) title += " - " + CommonUtil.nvl(multiItemArr.get(pos_).data10);
                        vh.tv_transfer_pay_title2.setText(title);
                        vh.iv_transfer_pay.setVisibility(View.VISIBLE);
                    }else{
                        vh.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos_).data7));
                        String title = mContext.getResources().getString(R.string.ledger_move_other_inout);
                        if(!CommonUtil.nvl(multiItemArr.get(pos_).data10).equals("")) title += " - " + CommonUtil.nvl(multiItemArr.get(pos_).data10);
                        vh.tv_transfer_pay_title2.setText(title);
                        vh.iv_transfer_pay.setVisibility(View.VISIBLE);
                    }
                }else if(CommonUtil.nvl(multiItemArr.get(pos_).data18).equals("TRANSFER_IN")){
                    vh.ll_transfer_pay_title.setVisibility(View.VISIBLE);
                    vh.tv_pay_title.setVisibility(View.GONE);

                    vh.tv_transfer_pay_title.setText(mContext.getResources().getString(R.string.ledger_move_other_inout));
                    String title = CommonUtil.nvl(multiItemArr.get(pos_).data7);
                    if(!CommonUtil.nvl(multiItemArr.get(pos_).data10).equals("")) title += " - " + CommonUtil.nvl(multiItemArr.get(pos_).data10);
                    vh.tv_transfer_pay_title2.setText(title);
                    vh.iv_transfer_pay.setVisibility(View.VISIBLE);
                }else{
                    // Non-transfer rows show one title built from data7 and data10, e.g. data7 "A"
                    // and data10 "B" give "A - B", while an empty data10 gives just "A".
                    vh.ll_transfer_pay_title.setVisibility(View.GONE);
                    vh.tv_pay_title.setVisibility(View.VISIBLE);
                    String title = CommonUtil.nvl(multiItemArr.get(pos_).data7);
                    if(!CommonUtil.nvl(multiItemArr.get(pos_).data10).equals("")) title += " - " + CommonUtil.nvl(multiItemArr.get(pos_).data10);
                    vh.tv_pay_title.setText(title);
                }

                // The installment icon appears only when data11 is exactly "MONTHLY".
                if(CommonUtil.nvl(multiItemArr.get(pos_).data11).equals("MONTHLY")){
                    vh.iv_pay_icon.setVisibility(View.VISIBLE);
                    vh.iv_pay_icon.setImageResource(R.drawable.installment_svg);
                    vh.iv_pay_icon.setColorFilter(color9);
                }else{
                    vh.iv_pay_icon.setVisibility(View.GONE);
                }

                // The group text in data3 is shown only while isTotal is true; otherwise the label
                // is hidden.
                if(isTotal){
                    vh.tv_ledger_group.setVisibility(View.VISIBLE);
                    vh.tv_ledger_group.setText(multiItemArr.get(pos_).data3);
                }else{
                    vh.tv_ledger_group.setVisibility(View.GONE);
                }

                // A null or empty photo list hides the whole thumbnail strip.
                if(multiItemArr.get(pos_).photoItemArr != null && multiItemArr.get(pos_).photoItemArr.size() > 0){
                    vh.ll_photo.setVisibility(View.VISIBLE);

                    // All three slots are cleared and hidden first, so a recycled view that showed
                    // three photos shows only one when the new item has one.
                    vh.iv_photo1.setImageResource(0);
                    vh.iv_photo2.setImageResource(0);
                    vh.iv_photo3.setImageResource(0);

                    vh.iv_photo1.setVisibility(View.GONE);
                    vh.iv_photo2.setVisibility(View.GONE);
                    vh.iv_photo3.setVisibility(View.GONE);

                    for(int i=0; i<multiItemArr.get(pos_).photoItemArr.size(); i++){
                        if(i == 0){
                            vh.iv_photo1.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load("file://" + multiItemArr.get(pos_).photoItemArr.get(i).data4).apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform()).into(vh.iv_photo1);
                        }else if(i == 1){
                            vh.iv_photo2.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load("file://" + multiItemArr.get(pos_).photoItemArr.get(i).data4).apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform()).into(vh.iv_photo2);
                        }else if(i == 2){
                            vh.iv_photo3.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load("file://" + multiItemArr.get(pos_).photoItemArr.get(i).data4).apply(new RequestOptions().dontAnimate().override(300, 300).dontTransform()).into(vh.iv_photo3);
                        }else{
                            break;
                        }
                    }
                }else{
                    vh.ll_photo.setVisibility(View.GONE);
                }

                // Each thumbnail listener is replaced on every bind. It copies the item's full
                // photo list, including photos beyond the third, into PhotoItem objects and opens
                // the viewer at that slot's index (0, 1 or 2).
                vh.iv_photo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr_ = new ArrayList<PhotoItem>();
                        for(int i=0; i<multiItemArr.get(pos_).photoItemArr.size(); i++){
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.photo = multiItemArr.get(pos_).photoItemArr.get(i).data4;
                            photoItemArr_.add(photoItem);
                        }

                        // The list is read again at tap time, so the viewer opens only if the item
                        // still has photos then.
                        if(multiItemArr.get(pos_).photoItemArr.size() > 0){
                            Intent i = new Intent(mContext, PhotoArrDetailActivity.class);
                            i.putExtra("photoItemArr", photoItemArr_);
                            i.putExtra("pos", 0);
                            mContext.startActivity(i);
                        }
                    }
                });
                vh.iv_photo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr_ = new ArrayList<PhotoItem>();
                        for(int i=0; i<multiItemArr.get(pos_).photoItemArr.size(); i++){
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.photo = multiItemArr.get(pos_).photoItemArr.get(i).data4;
                            photoItemArr_.add(photoItem);
                        }

                        if(multiItemArr.get(pos_).photoItemArr.size() > 0){
                            Intent i = new Intent(mContext, PhotoArrDetailActivity.class);
                            i.putExtra("photoItemArr", photoItemArr_);
                            i.putExtra("pos", 1);
                            mContext.startActivity(i);
                        }
                    }
                });
                vh.iv_photo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr_ = new ArrayList<PhotoItem>();
                        for(int i=0; i<multiItemArr.get(pos_).photoItemArr.size(); i++){
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.photo = multiItemArr.get(pos_).photoItemArr.get(i).data4;
                            photoItemArr_.add(photoItem);
                        }

                        if(multiItemArr.get(pos_).photoItemArr.size() > 0){
                            Intent i = new Intent(mContext, PhotoArrDetailActivity.class);
                            i.putExtra("photoItemArr", photoItemArr_);
                            i.putExtra("pos", 2);
                            mContext.startActivity(i);
                        }
                    }
                });


                // A tap anywhere on the entry body sends what = 2013 and arg1 = the bound position
                // to the handler, so the receiver must map that position back into its own copy of
                // multiItemArr.
                vh.drag_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notify the handler which item was tapped
                        Message msg = handler.obtainMessage();
                        msg.what = 2013;
                        msg.arg1 = pos_;
                        msg.arg2 = 0;
                        handler.sendMessage(msg);
                    }
                });

                // The bottom section is shown only on the last row of the list, e.g. with 10 rows
                // only pos 9 shows it.
                if(multiItemArr.size()-1 == pos_){
                    vh.ll_bottom.setVisibility(View.VISIBLE);
                }else{
                    vh.ll_bottom.setVisibility(View.GONE);
                }
                break;
        }

        // Either the freshly inflated view or the recycled one, now rebound for pos.
        return v;
    }
}
