/*
 * Feeds a pinned-section list with two kinds of rows: month header rows (view type 0, which stay
 * pinned while scrolling) and ledger entry rows (view type 1), chosen by each item's itemType.
 * Theme colors, icon style and title font size are copied from the UserManager singleton into
 * fields in the constructor and again in setMultiItemArr, and getView reads only those copies when
 * it binds a row. Rows are recycled through a ViewHolder kept in the view's tag. Taps on an entry
 * row are posted to the caller's Handler with the row position, and taps on a photo thumbnail open
 * PhotoArrDetailActivity with every photo path of that row.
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

/**
 * Implementing PinnedSectionListAdapter lets PinnedSectionListView ask isItemViewTypePinned which
 * rows to keep stuck at the top; here only the month header rows are pinned.
 */
public class LedgerMonthAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Receives the row-click messages built in getView; it must be non-null by the time an entry
     * row is tapped, because the click listener calls obtainMessage on it directly.
     */
    private Handler handler;

    /**
     * Holds the caller's list itself, since the constructor and setMultiItemArr assign the
     * reference, so later changes the caller makes to that list show up here on the next bind.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();

    /**
     * Theme values copied from UserManager; getView never reads UserManager, so a theme change
     * only reaches the rows after setMultiItemArr copies the values again.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    /**
     * Kept as an int; the values 1 and 5 are the ones that select the dark ledger amount colors in
     * the constructor.
     */
    private int isDarkMode = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int bgColor = 0;

    /**
     * When true, each entry row also shows its data3 text in tv_ledger_group; when false that
     * label is hidden.
     */
    private boolean isTotal = false;
    /**
     * Passed to CommonUtil.getYearMonthFormat together with dateNotiType to build the header text;
     * it is read only in the constructor.
     */
    private String language = "";

    private int disableTextColor = 0;
    private int color2 = 0;
    private int dateNotiType = 0;
    /**
     * Amount colors for incoming and outgoing entries, resolved once in the constructor from the
     * dark-mode value and not read again by setMultiItemArr.
     */
    private int inColor = 0;
    private int outColor = 0;

    private int color1 = 0;
    private int color9 = 0;

    /**
     * Applied to the title view only when a row is first inflated, so rows that already exist keep
     * the size they were created with even after setMultiItemArr copies a new value.
     */
    private int contentTitleFontSize = 0;
    /**
     * When true, the bottom spacer is shown on the last entry row only; when false getView leaves
     * the spacer's visibility as the layout inflated it.
     */
    private boolean useBottomSpace = false;

    /**
     * Sets up the inflater and stores the list, handler and display flags, then copies the theme.
     * The copied values feed every later getView call, so building the adapter before the user
     * data is saved means rows start with the previous theme.
     */
    public LedgerMonthAdapter(Context context, ArrayList<MultiItemExtend> arr, Handler handler, boolean isTotal, boolean useBottomSpace) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.handler = handler;

        multiItemArr = arr;
        this.isTotal = isTotal;
        this.useBottomSpace = useBottomSpace;
        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // Must run before the UserManager reads below, which take whatever values the singleton
        // holds after this load.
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

        // Dark mode values 1 and 5 use the dark in and out colors; any other value, including 0,
        // uses the light ones.
        if (isDarkMode == 1 || isDarkMode == 5) {
            inColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color);
        } else {
            inColor = CommonUtil.getColor(mContext, R.color.ledger_in_color);
        }

        if (isDarkMode == 1 || isDarkMode == 5) {
            outColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color);
        } else {
            outColor = CommonUtil.getColor(mContext, R.color.ledger_out_color);
        }
    }

    /**
     * Replaces the list and copies the theme values again, but does not call notifyDataSetChanged,
     * so the list redraws only once the caller makes that call; the in and out colors and the
     * language keep their constructor values.
     */
    public void setMultiItemArr(ArrayList<MultiItemExtend> arr) {
        multiItemArr = arr;

        // Reloads the stored user data first so the copies below take the current settings instead
        // of those from construction time.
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

    @Override
    public int getCount() {
        return multiItemArr.size();
    }

    @Override
    public Object getItem(int position) {
        return multiItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable: after an insert or removal the same
        // id points at a different entry.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The list recycles views by this value, and it must stay in the range 0 to
        // getViewTypeCount() minus 1, so only itemType 0 and 1 are valid here.
        return multiItemArr.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts, header and entry, matching the two switch cases in getView.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows (type 0) stay pinned; entry rows scroll normally.
        return viewType == 0;
    }

    /**
     * Inflates a row of the right type or reuses a recycled one, then binds every field from the
     * item at pos. Because recycled views keep their earlier state, each visible or hidden view is
     * set on every call rather than only when it differs from the layout default.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(pos);
        final ViewHolder holder;

        // A recycled convertView always has the same view type as pos, since the list sorts
        // recycled views by getItemViewType, so its holder already has the fields this case needs.
        if (convertView == null) {
            holder = new ViewHolder();

            switch (viewType) {
                case 0:
                    convertView = mInflater.inflate(R.layout.ledger_month_list_date_item, parent, false);
                    holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                    holder.rl_date = (RelativeLayout) convertView.findViewById(R.id.rl_date);
                    holder.ll_date = (LinearLayout) convertView.findViewById(R.id.ll_date);
                    holder.ll_date_root = (LinearLayout) convertView.findViewById(R.id.ll_date_root);
                    holder.ll_date_top = (LinearLayout) convertView.findViewById(R.id.ll_date_top);

                    // Fonts are set only when a row is inflated; recycled rows keep them, so they
                    // are not set again on each bind.
                    CommonUtil.setFontTypeBold(mContext, holder.tv_date, 14);
                    break;

                case 1:
                    //카테고리, 내용, 금액, 사진, 구분, 할부
                    convertView = mInflater.inflate(R.layout.ledger_month_list_item, parent, false);
                    holder.drag_view = (FrameLayout) convertView.findViewById(R.id.drag_view);
                    holder.tv_ledger = (TextView) convertView.findViewById(R.id.tv_ledger);
                    holder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
                    holder.ll_photo = (LinearLayout) convertView.findViewById(R.id.ll_photo);
                    holder.iv_photo1 = (ImageView) convertView.findViewById(R.id.iv_photo1);
                    holder.iv_photo2 = (ImageView) convertView.findViewById(R.id.iv_photo2);
                    holder.iv_photo3 = (ImageView) convertView.findViewById(R.id.iv_photo3);
                    holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
                    holder.tv_ledger_group = (TextView) convertView.findViewById(R.id.tv_ledger_group);

                    holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tv_pay_title = (TextView) convertView.findViewById(R.id.tv_pay_title);
                    holder.iv_pay_icon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);

                    holder.ll_deduct = (LinearLayout) convertView.findViewById(R.id.ll_deduct);
                    holder.tv_deduct = (TextView) convertView.findViewById(R.id.tv_deduct);
                    holder.tv_deduct_pay = (TextView) convertView.findViewById(R.id.tv_deduct_pay);

                    holder.ll_transfer_pay_title = (LinearLayout) convertView.findViewById(R.id.ll_transfer_pay_title);
                    holder.tv_transfer_pay_title = (TextView) convertView.findViewById(R.id.tv_transfer_pay_title);
                    holder.tv_transfer_pay_title2 = (TextView) convertView.findViewById(R.id.tv_transfer_pay_title2);
                    holder.iv_transfer_pay = (ImageView) convertView.findViewById(R.id.iv_transfer_pay);

                    CommonUtil.setFontTypeBold(mContext, holder.tv_ledger, 17);
                    CommonUtil.setFontType(mContext, holder.tv_pay, 15);
                    CommonUtil.setFontType(mContext, holder.tv_ledger_group, 12);
                    CommonUtil.setFontType(mContext, holder.tv_pay_title, 13);
                    CommonUtil.setFontType(mContext, holder.tv_deduct, 13);
                    CommonUtil.setFontType(mContext, holder.tv_deduct_pay, 13);
                    CommonUtil.setFontType(mContext, holder.tv_transfer_pay_title, 13);
                    CommonUtil.setFontType(mContext, holder.tv_transfer_pay_title2, 13);

                    // Applies the user's title size once per inflated row, so rows inflated before
                    // a size change keep the old size.
                    CommonUtil.setContentListTitleFontSize(mContext, holder.tv_ledger, contentTitleFontSize);
                    break;
            }

            // The holder stored in the tag saves the findViewById lookups when this view comes
            // back for another position.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (viewType) {
            case 0:
                // Builds the header text from the item's data16 using the locale language and
                // dateNotiType copied in the constructor.
                String yearMonth = CommonUtil.getYearMonthFormat(mContext, language, multiItemArr.get(pos).data16, dateNotiType);
                holder.tv_date.setText(yearMonth);

                holder.tv_date.setTextColor(textColor);
                holder.rl_date.setBackgroundColor(bgColor);
                holder.ll_date_root.setBackgroundColor(bgColor);
                holder.ll_date.setBackgroundColor(color2);

                // The first row of the list hides the top spacer and every later header shows it;
                // both branches are needed because a recycled header may come from either case.
                if (pos == 0) {
                    holder.ll_date_top.setVisibility(View.GONE);
                } else {
                    holder.ll_date_top.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                // Colors are set on each bind, not at inflation, so a theme copied in
                // setMultiItemArr reaches recycled rows too.
                holder.tv_ledger.setTextColor(textColor);
                holder.tv_ledger_group.setTextColor(color1);
                holder.tv_pay_title.setTextColor(color1);
                holder.tv_deduct.setTextColor(color1);
                holder.tv_deduct_pay.setTextColor(color1);
                holder.tv_transfer_pay_title.setTextColor(color1);
                holder.tv_transfer_pay_title2.setTextColor(color1);

                // With a non-empty iconName, transfer rows take their icon from setLedgerPayIcon
                // and every other row from setLedgerInoutIcon, which also gets data18. With an
                // empty iconName a fixed drawable is chosen from data18, and a data18 outside the
                // four known values leaves the icon the recycled view already had.
                if (!CommonUtil.nvl(multiItemArr.get(pos).iconName).equals("")) {
                    if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN") || CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                        //이동(IN, OUT)
                        holder.iv_icon.setImageResource(CommonUtil.setLedgerPayIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).iconName), iconType));
                    } else {
                        holder.iv_icon.setImageResource(CommonUtil.setLedgerInoutIcon(mContext, CommonUtil.nvl(multiItemArr.get(pos).iconName), iconType, CommonUtil.nvl(multiItemArr.get(pos).data18)));
                    }
                    holder.iv_icon.setColorFilter(color9);
                } else {
                    if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("IN")) {
                        holder.iv_icon.setImageResource(R.drawable.income_svg);
                        holder.iv_icon.setColorFilter(color9);
                    } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("OUT")) {
                        holder.iv_icon.setImageResource(R.drawable.outcome_svg);
                        holder.iv_icon.setColorFilter(color9);
                    } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                        holder.iv_icon.setImageResource(R.drawable.move_other_in_svg);
                        holder.iv_icon.setColorFilter(color9);
                    } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                        holder.iv_icon.setImageResource(R.drawable.move_other_out_svg);
                        holder.iv_icon.setColorFilter(color9);
                    }
                }

                // IN and TRANSFER_IN draw the amount in inColor, OUT and TRANSFER_OUT in outColor;
                // any other data18 keeps the color left by the row's earlier use.
                if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("IN")) {
                    holder.tv_pay.setTextColor(inColor);
                } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("OUT")) {
                    holder.tv_pay.setTextColor(outColor);
                } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                    holder.tv_pay.setTextColor(inColor);
                } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                    holder.tv_pay.setTextColor(outColor);
                }

                holder.tv_ledger.setText(multiItemArr.get(pos).data9);
                // data9 is the row title and data8 is formatted as money for the amount.
                holder.tv_pay.setText(CommonUtil.toMoneyFormat(mContext, multiItemArr.get(pos).data8));

                // The deduction line shows only when subData2 is non-empty. Its amount gets a
                // strike-through, and OR-ing the flag onto the current flags makes repeat binds
                // harmless; subData1 picks the deduction type name.
                if (!CommonUtil.nvl(multiItemArr.get(pos).subData2).equals("")) {
                    holder.ll_deduct.setVisibility(View.VISIBLE);
                    try {
                        // The flag is never cleared, so a recycled row keeps the strike-through,
                        // but the line is hidden whenever it is not used.
                        holder.tv_deduct_pay.setPaintFlags(holder.tv_deduct_pay.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } catch (Exception ex) {
                    }

                    holder.tv_deduct.setText(CommonUtil.getLedgerDeductTypeName(mContext, CommonUtil.nvl(multiItemArr.get(pos).subData1)));
                    holder.tv_deduct_pay.setText(CommonUtil.toMoneyFormat(mContext, CommonUtil.nvl(multiItemArr.get(pos).subData2)));
                } else {
                    holder.ll_deduct.setVisibility(View.GONE);
                }

                // The transfer arrow is reset on each bind, so it always uses the current color9
                // tint.
                holder.iv_transfer_pay.setImageResource(R.drawable.move_s_svg);
                holder.iv_transfer_pay.setColorFilter(color9);

                // A TRANSFER_OUT row swaps the plain title for the two-line transfer title. In the
                // INOUT case the first line is data7 and the second is subData4, plus " - " and
                // data10 when data10 is non-empty; for example data7 "A", subData4 "B", data10
                // "memo" give "A" and "B - memo".
                if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")) {
                    //트랜스퍼 출금에서 출력시
                    holder.ll_transfer_pay_title.setVisibility(View.VISIBLE);
                    holder.tv_pay_title.setVisibility(View.GONE);

                    if (CommonUtil.nvl(multiItemArr.get(pos).subData5).equals("INOUT")) {
                        //트랜스퍼 입출금에서 출력시
                        holder.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos).data7));

                        String title = CommonUtil.nvl(multiItemArr.get(pos).subData4);
                        if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals(""))
                            title += " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);

                        holder.tv_transfer_pay_title2.setText(title);
                        holder.iv_transfer_pay.setVisibility(View.VISIBLE);

                    } else {
                        //트랜스퍼 일반에서 출력시
                        holder.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos).data7));

                        // Outside the INOUT case the second line starts with the fixed
                        // ledger_move_other_inout string in place of subData4, with data10 joined
                        // the same way.
                        String title = mContext.getResources().getString(R.string.ledger_move_other_inout);
                        if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals(""))
                            title += " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);

                        holder.tv_transfer_pay_title2.setText(title);
                        holder.iv_transfer_pay.setVisibility(View.VISIBLE);
                    }
                } else if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                    //트랜스퍼 입금에서 출력시
                    holder.ll_transfer_pay_title.setVisibility(View.VISIBLE);
                    holder.tv_pay_title.setVisibility(View.GONE);

                    // A TRANSFER_IN row uses the reverse order: subData4, or the fixed
                    // ledger_move_other_inout string outside INOUT, goes on the first line, and
                    // data7 with the optional " - data10" goes on the second.
                    if (CommonUtil.nvl(multiItemArr.get(pos).subData5).equals("INOUT")) {
                        //트랜스퍼 입출금에서 출력시
                        holder.tv_transfer_pay_title.setText(CommonUtil.nvl(multiItemArr.get(pos).subData4));

                        String title = CommonUtil.nvl(multiItemArr.get(pos).data7);
                        if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals(""))
                            title += " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);

                        holder.tv_transfer_pay_title2.setText(title);
                        holder.iv_transfer_pay.setVisibility(View.VISIBLE);

                    } else {
                        //트랜스퍼 일반에서 출력시
                        holder.tv_transfer_pay_title.setText(mContext.getResources().getString(R.string.ledger_move_other_inout));

                        String title = CommonUtil.nvl(multiItemArr.get(pos).data7);
                        if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals(""))
                            title += " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);

                        holder.tv_transfer_pay_title2.setText(title);
                        holder.iv_transfer_pay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other row type hides the transfer block and shows one title, so recycled
                    // transfer rows do not keep their two lines.
                    holder.ll_transfer_pay_title.setVisibility(View.GONE);
                    holder.tv_pay_title.setVisibility(View.VISIBLE);

                    // data7 alone when data10 is empty, otherwise joined with " - "; for example
                    // "Cash" with data10 "Lunch" gives "Cash - Lunch".
                    String title = CommonUtil.nvl(multiItemArr.get(pos).data7);
                    if (!CommonUtil.nvl(multiItemArr.get(pos).data10).equals(""))
                        title += " - " + CommonUtil.nvl(multiItemArr.get(pos).data10);

                    holder.tv_pay_title.setText(title);
                }

                // data11 equal to MONTHLY shows the installment icon tinted with color9; anything
                // else hides it.
                if (CommonUtil.nvl(multiItemArr.get(pos).data11).equals("MONTHLY")) {
                    holder.iv_pay_icon.setVisibility(View.VISIBLE);
                    holder.iv_pay_icon.setImageResource(R.drawable.installment_svg);
                    holder.iv_pay_icon.setColorFilter(color9);
                } else {
                    holder.iv_pay_icon.setVisibility(View.GONE);
                }

                if (isTotal) {
                    holder.tv_ledger_group.setVisibility(View.VISIBLE);
                    holder.tv_ledger_group.setText(multiItemArr.get(pos).data3);
                } else {
                    holder.tv_ledger_group.setVisibility(View.GONE);
                }

                // Up to three thumbnails are shown. All three are first cleared and hidden so a
                // recycled row drops photos from its earlier item. With five photos, i runs 0, 1
                // and 2, loading one view each, and breaks at 3.
                if (multiItemArr.get(pos).photoItemArr != null && multiItemArr.get(pos).photoItemArr.size() > 0) {
                    holder.ll_photo.setVisibility(View.VISIBLE);

                    holder.iv_photo1.setImageResource(0);
                    holder.iv_photo2.setImageResource(0);
                    holder.iv_photo3.setImageResource(0);

                    holder.iv_photo1.setVisibility(View.GONE);
                    holder.iv_photo2.setVisibility(View.GONE);
                    holder.iv_photo3.setVisibility(View.GONE);

                    for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                        if (i == 0) {
                            holder.iv_photo1.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                                    .apply(new RequestOptions()
                                            .dontAnimate()
                                            .override(300, 300)
                                            .dontTransform())
                                    .into(holder.iv_photo1);

                        } else if (i == 1) {
                            holder.iv_photo2.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                                    .apply(new RequestOptions()
                                            .dontAnimate()
                                            .override(300, 300)
                                            .dontTransform())
                                    .into(holder.iv_photo2);

                        } else if (i == 2) {
                            holder.iv_photo3.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load("file://" + multiItemArr.get(pos).photoItemArr.get(i).data4)
                                    .apply(new RequestOptions()
                                            .dontAnimate()
                                            .override(300, 300)
                                            .dontTransform())
                                    .into(holder.iv_photo3);

                        } else {
                            break;
                        }
                    }

                } else {
                    holder.ll_photo.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind so it captures the current pos. Each tap
                // builds a PhotoItem list from every photo path of the row, not only the three
                // shown, and opens the detail screen at index 0, 1 or 2 to match the tapped
                // thumbnail.
                holder.iv_photo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
                        for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                            PhotoItem item = new PhotoItem();
                            item.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                            photoItemArr.add(item);
                        }

                        // The detail screen is started only when the row has at least one photo;
                        // the thumbnails can be tapped only while ll_photo is visible, which also
                        // requires photos.
                        if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                            Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                            intent.putExtra("photoItemArr", photoItemArr);
                            intent.putExtra("pos", 0);

                            mContext.startActivity(intent);
                        }
                    }
                });

                holder.iv_photo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
                        for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                            PhotoItem item = new PhotoItem();
                            item.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                            photoItemArr.add(item);
                        }

                        if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                            Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                            intent.putExtra("photoItemArr", photoItemArr);
                            intent.putExtra("pos", 1);

                            mContext.startActivity(intent);
                        }
                    }
                });

                holder.iv_photo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<PhotoItem> photoItemArr = new ArrayList<>();
                        for (int i = 0; i < multiItemArr.get(pos).photoItemArr.size(); i++) {
                            PhotoItem item = new PhotoItem();
                            item.photo = multiItemArr.get(pos).photoItemArr.get(i).data4;
                            photoItemArr.add(item);
                        }

                        if (multiItemArr.get(pos).photoItemArr.size() > 0) {
                            Intent intent = new Intent(mContext, PhotoArrDetailActivity.class);
                            intent.putExtra("photoItemArr", photoItemArr);
                            intent.putExtra("pos", 2);

                            mContext.startActivity(intent);
                        }
                    }
                });

                // Tapping the row body sends the handler a message with what set to 2013, arg1 set
                // to pos and arg2 set to 0. The handler's owner has to check for that what value
                // and treat arg1 as the adapter position.
                holder.drag_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // report the item click to the owning screen
                        Message msg = handler.obtainMessage();
                        msg.what = 2013;
                        msg.arg1 = pos;
                        msg.arg2 = 0;
                        handler.sendMessage(msg);
                    }
                });

                // With useBottomSpace, only the row at the last index, multiItemArr.size() - 1,
                // shows the spacer, and every other entry row hides it, so a recycled last row
                // does not keep it.
                if (useBottomSpace) {
                    if (multiItemArr.size() - 1 == pos) {
                        holder.ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_bottom.setVisibility(View.GONE);
                    }
                }

                // Registering a listener makes the spacer clickable, so a tap on it is handled
                // there and does nothing.
                holder.ll_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Holds the views of either row layout. A header row fills only the date fields and an entry
     * row only the entry fields, so the fields of the other layout stay null and each switch case
     * in getView must touch only its own fields.
     */
    class ViewHolder {
        public RelativeLayout rl_date;

        public LinearLayout ll_date;
        public LinearLayout ll_date_root;
        public LinearLayout ll_date_top;
        public LinearLayout ll_bottom;

        public TextView tv_date;
        public TextView tv_ledger;
        public TextView tv_pay;
        public TextView tv_ledger_group;
        public TextView tv_pay_title;
        public TextView tv_deduct;
        public TextView tv_deduct_pay;
        public TextView tv_transfer_pay_title;
        public TextView tv_transfer_pay_title2;

        public FrameLayout drag_view;

        public LinearLayout ll_photo;
        public ImageView iv_photo1;
        public ImageView iv_photo2;
        public ImageView iv_photo3;

        public ImageView iv_icon;
        public ImageView iv_pay_icon;
        public ImageView iv_transfer_pay;

        public LinearLayout ll_deduct;
        public LinearLayout ll_transfer_pay_title;
    }
}
