package kr.co.cysaria.schmemo.activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CustomDetailItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Builds the main screen as stacked rows of cards. Each row and each card gets an integer tag from
 * a counter, and only the row tags come from lastContentViewTag.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private SoftKeyboardLsnedLinearLayout ll_custom_main;

    /**
     * mainBgColor fills each row behind its cards. mainCardColor fills the cards themselves.
     */
    private int mainBgColor = 0;
    private int mainCardColor = 0;
    private int lastContentViewBottomMargin = 0;

    private int basicScreenWidth = 0;

    private int contentCount = 0;

    private int lastContentViewTag = 0;
    /**
     * Item tags start at 100000 and row tags start at 0. The two sequences stay apart only while
     * fewer than 100000 rows are built. Each two-column row uses two item tags.
     */
    private int lastItemViewTag = 100000;

    private int itemViewFocusColor = 0;

    private int oneItemWidth = 0;

    /**
     * Builds one horizontal row with two columns under ll_custom_main. Each column is filled from
     * the detail item for itemCnt and contentData, or with a placeholder if it was not updated.
     */
    private void contentViewTwo(int itemCnt, float leftMargin, float topMargin, float rightMargin, float bottomMargin, float hMargin, String contentData) {

        int topMarginCheck = 0;
        if (contentCount == 0) {
            topMarginCheck = 1;
        }

        LinearLayout contentViewParent = new LinearLayout(MainActivity.this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams contentViewInputParent = new LinearLayout.LayoutParams(-1, -2);
        contentViewInputParent.leftMargin = 0;
        contentViewInputParent.rightMargin = 0;

        // The first row sits 1px below the top and also gets only half the child top margin. Later
        // rows use the margin queued by the row before them.
        if (contentCount == 0) {
            contentViewInputParent.topMargin = topMarginCheck;
        } else {
            contentViewInputParent.topMargin = lastContentViewBottomMargin;
        }

        // The margin queued for the next row is used once, then cleared. Whatever sets it must do
        // so after this row is built, or the next row gets 0.
        lastContentViewBottomMargin = 0;
        contentViewParent.setLayoutParams(contentViewInputParent);
        ll_custom_main.addView(contentViewParent);

        // LinearLayout orientation 0 is horizontal, so the two columns sit side by side. 1 is
        // vertical.
        contentViewParent.setOrientation(0);
        contentViewParent.setBackgroundColor(mainBgColor);

        lastContentViewTag++;
        contentViewParent.setTag(lastContentViewTag);

        // This must come after lastContentViewTag++ so that itemCnt is recorded against this row's
        // tag and not the previous one.
        setContentTag(itemCnt, lastContentViewTag);


        int leftMarginCon = (int) leftMargin;
        int topMarginCon = (int) topMargin;
        int rightMarginCon = (int) rightMargin;
        int bottomMarginCon = (int) bottomMargin;
        int hMarginCon = (int) hMargin;
        // The first row's top margin is halved, so the 1px parent margin plus half the gap keeps
        // the first card from starting a full gap down.
        if (contentCount == 0) {
            topMarginCon = topMarginCon / 2;
        }

        LinearLayout contentViewOne = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputorganizeOne = new LinearLayout.LayoutParams(-2, -2);
        contentViewInputorganizeOne.leftMargin = leftMarginCon;
        contentViewInputorganizeOne.topMargin = topMarginCon;
        contentViewInputorganizeOne.bottomMargin = bottomMarginCon;
        contentViewOne.setLayoutParams(contentViewInputorganizeOne);
        contentViewParent.addView(contentViewOne);

        contentViewOne.setOrientation(1);

        LinearLayout contentViewTwo = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputorganizeTwo = new LinearLayout.LayoutParams(-2, -2);
        contentViewInputorganizeTwo.leftMargin = hMarginCon;
        contentViewInputorganizeTwo.topMargin = topMarginCon;
        contentViewInputorganizeTwo.rightMargin = rightMarginCon;
        contentViewInputorganizeTwo.bottomMargin = bottomMarginCon;
        contentViewTwo.setLayoutParams(contentViewInputorganizeTwo);
        contentViewParent.addView(contentViewTwo);

        contentViewTwo.setOrientation(1);

        lastItemViewTag++;
        int itemViewTagOne = lastItemViewTag;
        contentViewOne.setTag(itemViewTagOne);
        lastItemViewTag++;
        int itemViewTagTwo = lastItemViewTag;
        contentViewTwo.setTag(itemViewTagTwo);

        // Worked example: basicScreenWidth 1080 with margins 20, 20 and 11 gives widthLeft 1029,
        // widthMaxOne 514 and widthMaxTwo 1028.
        int widthLeft = basicScreenWidth - ((int) (leftMargin + rightMargin + hMargin));
        int widthMaxOne = widthLeft / 2;
        int widthMaxTwo = widthMaxOne + widthMaxOne;
        int widthLeftOne = 0;
        // When widthLeft is zero or more, halving it never makes widthMaxTwo larger than
        // widthLeft. Only a negative widthLeft reaches the first branch.
        if (widthLeft < widthMaxTwo) {
            widthLeftOne = widthMaxOne - (widthMaxTwo - widthLeft);
        } else {
            widthLeftOne = widthMaxOne;
        }

        int widthOne = widthMaxOne + widthLeftOne;

        int widthLeftTwo = 0;
        // Any pixel lost when halving goes to the second column. In the 1029 example widthOne is
        // 1028, so widthLeftTwo becomes 514 + 1 = 515.
        if (widthLeft > widthOne) {
            widthLeftTwo = widthLeftOne + (widthLeft - widthOne);
        } else {
            widthLeftTwo = widthLeftOne;
        }

        // 7dp is converted to pixels and used as the inner spacing on all four sides of each
        // column. Here it is not rounded to whole pixels.
        float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this); //item dpPadding

        CustomDetailItem customDetailItem = null;
        customDetailItem = getCustomItemDetailInfo(itemCnt, contentData);
        if (customDetailItem != null) {
            if (customDetailItem.isUpdateOne) {

                int getItemTypeOne = getCustomItemType(CommonUtil.nvl(customDetailItem.typeOne));
                // Only types 4, 5, 6, 7 and 9 fill the column. Any other type leaves it as an
                // empty wrap-content layout.
                if (getItemTypeOne == 4) {
                    setEventSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 5) {
                    setDdaySmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 6) {
                    setLedgerSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 7) {
                    setMemoSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 9) {
                    setPhotoSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                }
            } else {
                // The placeholder receives the column's own item tag. Updated content receives the
                // row tag and the item index instead.
                setContentCustomItem(contentViewOne,
                        2,
                        2,
                        lastContentViewTag,
                        itemViewTagOne,
                        itemCnt,
                        widthMaxOne,
                        widthMaxOne);
            }

            // An updated second column gets widthLeftTwo, which may include the spare pixel, with
            // widthMaxOne as its second width. A column that is not updated gets widthMaxOne for
            // both.
            if (customDetailItem.isUpdateTwo) {

                int getItemTypeTwo = getCustomItemType(CommonUtil.nvl(customDetailItem.typeTwo));
                if (getItemTypeTwo == 4) {
                    setEventSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 5) {
                    setDdaySmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 6) {
                    setLedgerSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 7) {
                    setMemoSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 9) {
                    setPhotoSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                }
            } else {
                setContentCustomItem(contentViewTwo,
                        3,
                        2,
                        lastContentViewTag,
                        itemViewTagTwo,
                        itemCnt,
                        widthMaxOne,
                        widthMaxOne);
            }
        } else {
            // With no detail item, the row is still added and counted and still uses up its tags.
            // Only the two columns are hidden.
            contentViewOne.setVisibility(View.GONE);
            contentViewTwo.setVisibility(View.GONE);
        }

        // contentCount is raised last so every check above still sees 0 while the first row is
        // being built.
        contentCount++;
    }

    /**
     * Builds one full-width vertical row for the special items 100, 101 and 102. Unlike the
     * two-column row, this row's tag is not passed to setContentTag.
     */
    private void contentViewSetting(int itemCnt, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        int topMarginCheck = 0;
        if (contentCount == 0) {
            topMarginCheck = 1;
        }

        LinearLayout contentViewParent = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputParent = new LinearLayout.LayoutParams(-1, -2);
        contentViewInputParent.leftMargin = 0;
        contentViewInputParent.rightMargin = 0;

        if (contentCount == 0) {
            contentViewInputParent.topMargin = topMarginCheck;
        } else {
            contentViewInputParent.topMargin = lastContentViewBottomMargin;
        }

        lastContentViewBottomMargin = 0;
        contentViewParent.setLayoutParams(contentViewInputParent);
        ll_custom_main.addView(contentViewParent);

        contentViewParent.setOrientation(1);
        contentViewParent.setBackgroundColor(mainBgColor);

        lastContentViewTag++;
        contentViewParent.setTag(lastContentViewTag);


        int leftMarginCon = (int) leftMargin;
        int topMarginCon = (int) topMargin;
        int rightMarginCon = (int) rightMargin;
        int bottomMarginCon = (int) bottomMargin;
        if (contentCount == 0) {
            topMarginCon = topMarginCon / 2;
        }

        // The card's usable width is oneItemWidth minus the side margins as whole pixels. For
        // example, 1000 - (20 + 20) = 960.
        int itemCenterWidthOne = oneItemWidth - (int) (leftMargin + rightMargin);

        // Item 102 gets the card background directly and no item tag, so lastItemViewTag is only
        // advanced for 100 and 101.
        if (itemCnt == 102) {
            LinearLayout contentViewTop = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams contentViewInput = new LinearLayout.LayoutParams(-1, -2);
            contentViewInput.leftMargin = leftMarginCon;
            contentViewInput.topMargin = topMarginCon;
            contentViewInput.rightMargin = rightMarginCon;
            contentViewInput.bottomMargin = bottomMarginCon;

            contentViewTop.setLayoutParams(contentViewInput);
            contentViewParent.addView(contentViewTop);

            contentViewTop.setOrientation(1);
            setItemViewBg(contentViewTop);

            if (itemCnt == 102) {
                float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this);
                screenWidthDp = (int) screenWidthDp;
                setMainBackupContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthDp,
                        screenWidthDp,
                        screenWidthDp,
                        screenWidthDp);
            }
        } else {
            LinearLayout contentViewTop = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams contentViewInput = new LinearLayout.LayoutParams(-1, -2);
            contentViewInput.leftMargin = leftMarginCon;
            contentViewInput.topMargin = topMarginCon;
            contentViewInput.rightMargin = rightMarginCon;
            contentViewInput.bottomMargin = bottomMarginCon;

            contentViewTop.setLayoutParams(contentViewInput);
            contentViewParent.addView(contentViewTop);

            contentViewTop.setOrientation(1);
            contentViewParent.setBackgroundColor(mainBgColor);

            // Any itemCnt other than 100, 101 or 102 still takes a tag here and leaves
            // contentViewTop empty.
            lastItemViewTag++;
            contentViewTop.setTag(lastItemViewTag);

            float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this);
            screenWidthDp = (int) screenWidthDp;

            // The top spacing is half of the truncated 7dp. At 21px this gives 10.5 on top and 21
            // on the bottom.
            if (itemCnt == 100) {
                float screenWidthTopDp = screenWidthDp / 2;
                float screenWidthBottomDp = screenWidthDp;
                setSettingContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthTopDp,
                        screenWidthBottomDp,
                        screenWidthTopDp,
                        screenWidthBottomDp);
            } else if (itemCnt == 101) {
                float screenWidthTopDp = screenWidthDp / 2;
                float screenWidthBottomDp = screenWidthDp;
                setEmptyContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthTopDp,
                        screenWidthBottomDp,
                        screenWidthTopDp,
                        screenWidthBottomDp);
            }
        }

    }

    /**
     * 아이템 border 설정
     */
    private boolean setContentItemBorder(LinearLayout mainlayout, String itemBorderColor) {
        // Returns true only when a custom colored border was applied. "NONE", an empty value, and
        // anything that is not a 7-character string containing '#' fall back to the plain card
        // background and return false.
        if (CommonUtil.nvl(itemBorderColor).equals("NONE")) {
            setItemViewBg(mainlayout);
        } else if (CommonUtil.nvl(itemBorderColor).equals("")) {
            setItemViewBg(mainlayout);
        } else {
            // '#' may be anywhere in the string. If Color.parseColor then rejects it, the
            // exception is caught inside setItemViewBgColor. The bordered resource stays without
            // the stroke or card color, yet true is still returned.
            if (CommonUtil.nvl(itemBorderColor).contains("#") && CommonUtil.nvl(itemBorderColor).length() == 7) {
                setItemViewBgColor(mainlayout, itemBorderColor);

                return true;
            } else {
                setItemViewBg(mainlayout);
            }
        }

        return false;
    }

    /**
     * 아이템 점선 border 설정
     */
    private boolean setContentItemDashColor(LinearLayout mainlayout, String itemBorderColor) {
        // Same rules as setContentItemBorder, but every fallback keeps the dashed outline in the
        // focus color instead of the plain card.
        if (CommonUtil.nvl(itemBorderColor).equals("NONE")) {
            setItemViewBgDash(mainlayout);
        } else if (CommonUtil.nvl(itemBorderColor).equals("")) {
            setItemViewBgDash(mainlayout);
        } else {
            if (CommonUtil.nvl(itemBorderColor).contains("#") && CommonUtil.nvl(itemBorderColor).length() == 7) {
                setItemViewBgDashColor(mainlayout, itemBorderColor);
                return true;
            } else {
                setItemViewBgDash(mainlayout);
            }
        }

        return false;
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBg(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_bg);
        try {
            // The cast succeeds only when the drawable resource is a shape. On any exception the
            // resource keeps its own fill, and mainCardColor is not applied.
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    private void setItemViewBgDash(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            // The default dashed outline is 1dp in itemViewFocusColor. A custom border color is
            // drawn at 2dp.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), itemViewFocusColor);
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBgColor(LinearLayout linear, String colorStr) {
        linear.setBackgroundResource(R.drawable.cardview_border_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            // The stroke width is truncated to whole pixels. A color string that does not parse
            // skips both the stroke and the card fill.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(2, MainActivity.this), Color.parseColor((CommonUtil.nvl(colorStr))));
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBgDashColor(LinearLayout linear, String colorStr) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(2, MainActivity.this), Color.parseColor((CommonUtil.nvl(colorStr))));
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    private void setItemViewBgDashDefaulitColor(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), itemViewFocusColor);
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

}
