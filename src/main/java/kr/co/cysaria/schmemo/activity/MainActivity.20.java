package kr.co.cysaria.schmemo.activity;

import android.widget.LinearLayout;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.custommain.CustomDday;
import kr.co.cysaria.schmemo.custommain.CustomDdayMedium;
import kr.co.cysaria.schmemo.custommain.CustomLedgerSmall;
import kr.co.cysaria.schmemo.custommain.CustomMemoEmpty;
import kr.co.cysaria.schmemo.custommain.CustomMemoMedium;
import kr.co.cysaria.schmemo.custommain.CustomSearch;
import kr.co.cysaria.schmemo.custommainListener.CustomDdayListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMemoEmptyListener;
import kr.co.cysaria.schmemo.custommainListener.CustomSearchListener;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen. The methods shown each build one widget inside a cell's contentView and wire its
 * callbacks back to this activity.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private SimplePointGestureFilter detector;

    private SQLiteProc sqliteProc;

    private String language = "";
    private String selectedDate = "";

    private int dateNotiType = 0;       //하단날짜노출방식
    private boolean isMainActReplace = false;

    private int basicScreenWidth = 0;

    private int lastCustomViewTag = 200000;
    private int lastCustomViewHintTag = 250000;
    private int lastCustomViewBgTag = 300000;

    private boolean isEditMode = false;                     //수정모드 상태값
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();

    private int customTouchFlag = 0;
    private String customTouchDate = "";
    private int customTouchItemIdx = 0;
    private int customTouchPointX = 0;
    private int customTouchPointY = 0;
    private int customTouchX = 0;
    private int customTouchY = 0;
    private int customTouchWidth = 0;
    private int customTouchHeight = 0;
    private int customTouchIdx = 0;
    private int customTouchActionFlag = 0;
    private int customTouchSmallItem = 0;

    /**
     * Adds a search widget to the cell. It is always built, whether or not customItemArr holds
     * settings for itemIdx.
     */
    private void setSearchMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        // Edit mode draws a dashed outline and normal mode a border, both in the colour passed in
        // data3.
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        // The margins are truncated one by one but their sum is truncated once, so the two can
        // differ by a pixel: with cellWidth 300 and mLeft = mRight = 10.6, each margin is 10 and
        // targetWidth is 300 - 21 = 279.
        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        // All three tag counters advance together on every call, even when only an untagged
        // placeholder is added, so the hint and background tags stay exactly 50000 and 100000
        // above the view tag.
        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        CustomSearch view1 = new CustomSearch(this);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = iMarginLeft;
        lp1.topMargin = iMarginTop;
        lp1.rightMargin = iMarginRight;
        lp1.bottomMargin = iMarginBottom;
        // The explicit width overrides MATCH_PARENT. The height stays WRAP_CONTENT.
        lp1.width = targetWidth;
        view1.setLayoutParams(lp1);

        contentView.addView(view1);
        // The tag is set on the view and the same value goes to setCustomItemTag for this mainIdx
        // and itemIdx. Placeholder views get neither.
        view1.setTag(lastCustomViewTag);
        setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

        // If no entry in customItemArr has this itemIdx, a new empty CustomItemItem is passed
        // instead of null. When there are duplicates, the first match wins.
        CustomItemItem item = new CustomItemItem();
        for (int k = 0; k < customItemArr.size(); k++) {
            if (customItemArr.get(k).idx == itemIdx) {
                item = customItemArr.get(k);
                break;
            }
        }
        view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, value1, data1, data2, item);
        view1.setEventListener(new CustomSearchListener() {
            @Override
            public void onSearchEvent(String query, String queryType) {
                customSearchView(query, queryType);
            }

            @Override
            public void onSettingClick(int i, int itemIdx, int setIdx) {
                // Only setting action 1 is handled. Other values are ignored.
                if (i == 1) {
                    customMainItemSetting(itemIdx, setIdx);
                }
            }
        });
    }

    /**
     * Adds a medium memo list, or an empty placeholder when getCustomMemoItemArr returns nothing.
     */
    private void setMemoMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        ArrayList<MultiItem> itemArr = getCustomMemoItemArr(itemIdx);
        // With no stored memos, an empty placeholder is shown instead. Its first viewLoad argument
        // is 0 here and 1 in the D-day variants.
        if (itemArr.size() > 0) {
            CustomMemoMedium view1 = new CustomMemoMedium(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.setTag(lastCustomViewTag);
            setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

            view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1, data1, data2, itemArr);
            view1.setEventListener(new CustomEventMediumListener() {
                @Override
                public void onTouchDownEvent() {
                    // Turns the gesture detector on as soon as a touch starts inside the widget,
                    // so it sees the rest of that touch.
                    detector.setEnabled(true);
                }

                @Override
                public void onEventClick(int eventIdx1, int eventIdx2) {
                    customMemoDetail(eventIdx1);
                }

                @Override
                public void onEventTouch(int eventIdx1, int tag, int tagX, int tagY, int eventIdx2) {
                    // 2000 is the flag for a touch inside a medium list widget. Only the event,
                    // the point reported by the widget, its tag and the action value are kept, and
                    // the date, origin and size are zeroed.
                    customTouchFlag = 2000;
                    customTouchItemIdx = eventIdx1;
                    customTouchDate = "";
                    customTouchPointX = tagX;
                    customTouchPointY = tagY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = tag;
                    customTouchActionFlag = eventIdx2;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onEventLongTouch(int checkType) {
                    // A touch counts as recorded only when both the flag and the item index are
                    // nonzero, so an event index of 0 is treated as no touch.
                    if (customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onEventCheckClick(int eventIdx1, int eventIdx2) {
                }

                @Override
                public void onPageSwipe(String value) {
                }

                @Override
                public void onSettingClick(int i, int itemIdx, int logIdx) {
                    if (i == 1) {
                        customMainItemSetting(itemIdx, logIdx);
                    }
                }
            });


        } else {
            // The placeholder height comes from the screen width, not the cell: with
            // basicScreenWidth 1080 and vertical margins of 10 each, (1080 - 45) / 2 = 517, minus
            // 20 is 497, and taking off a quarter (124) leaves 373. basicScreenWidth starts at 0,
            // so it must be set before this runs.
            int emptyHeight = (basicScreenWidth - 45) / 2;
            emptyHeight = emptyHeight - (iMarginTop + iMarginBottom);
            int hReduction = emptyHeight / 4;
            emptyHeight = emptyHeight - hReduction;

            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = emptyHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(0, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    customMainMemoEdit(idx, i, false);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        }
    }

    /**
     * Adds a medium D-day list, or an empty placeholder when getCustomDdayItemArr returns nothing.
     * selectedDate is passed so the counts follow the chosen day.
     */
    private void setDdayMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        ArrayList<MultiItem> itemArr = getCustomDdayItemArr(itemIdx);
        if (itemArr.size() > 0) {
            CustomDdayMedium view1 = new CustomDdayMedium(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.setTag(lastCustomViewTag);
            setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

            view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1, data1, data2, itemArr, selectedDate);
            view1.setEventListener(new CustomEventMediumListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventClick(int eventIdx1, int eventIdx2) {
                    ddayEditPop(eventIdx1);
                }

                @Override
                public void onEventTouch(int eventIdx1, int tag, int tagX, int tagY, int eventIdx2) {
                    customTouchFlag = 2000;
                    customTouchItemIdx = eventIdx1;
                    customTouchDate = "";
                    customTouchPointX = tagX;
                    customTouchPointY = tagY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = tag;
                    customTouchActionFlag = eventIdx2;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onEventLongTouch(int checkType) {
                    if (customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onEventCheckClick(int eventIdx1, int eventIdx2) {
                }

                @Override
                public void onPageSwipe(String value) {
                }

                @Override
                public void onSettingClick(int i, int itemIdx, int logIdx) {
                    if (i == 1) {
                        customMainItemSetting(itemIdx, logIdx);
                    }
                }
            });


        } else {
            int emptyHeight = (basicScreenWidth - 45) / 2;
            emptyHeight = emptyHeight - (iMarginTop + iMarginBottom);
            int hReduction = emptyHeight / 4;
            emptyHeight = emptyHeight - hReduction;

            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = emptyHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(1, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    customMainDdayEdit(idx, i, false, true);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        }
    }

    /**
     * Adds a single D-day whose id is stored as text in value1. An empty value1 or a D-day that no
     * longer exists falls back to a placeholder.
     */
    private void setDdaySmallContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        // Small widgets get a fixed height of the cell minus its vertical margins. Medium ones
        // wrap their content.
        int targetHeight = cellHeight - (int) (mTop + mBottom);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // An empty value1 means no D-day is linked to this cell yet.
        if (CommonUtil.nvl(value1).equals("")) {
            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = targetHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(1, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    // The third argument is true for small cells and false for the medium ones.
                    customMainDdayEdit(idx, i, true, true);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        } else {
            int value1Idx = 0;

            if (!CommonUtil.nvl(value1).equals("")) {
                // Any parse failure, including a number too large for int, leaves value1Idx at 0,
                // and 0 is still looked up.
                try {
                    value1Idx = Integer.parseInt(CommonUtil.nvl(value1));
                } catch (Exception e) {
                    value1Idx = 0;
                }
            }

            MultiItem item = sqliteProc.getDdayItem(value1Idx);
            // The placeholder here matches the empty-value branch in size and actions.
            if (item == null) {
                //삭제된 아이템이므로 정상화
                ddayItemUpdate(itemIdx);

                CustomMemoEmpty view1 = new CustomMemoEmpty(this);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.leftMargin = iMarginLeft;
                lp1.topMargin = iMarginTop;
                lp1.rightMargin = iMarginRight;
                lp1.bottomMargin = iMarginBottom;
                lp1.width = targetWidth;
                lp1.height = targetHeight;
                view1.setLayoutParams(lp1);

                contentView.addView(view1);
                view1.viewLoad(1, itemIdx, itemTagIdx);
                view1.setEventListener(new CustomMemoEmptyListener() {
                    @Override
                    public void onAddTouch(int i, int idx) {
                        customMainDdayEdit(idx, i, true, true);
                    }

                    @Override
                    public void onDeleteTouch(int i, int idx) {
                        emptyItemViewDelete(i, idx);
                    }
                });

            } else {

                // The D-day type is measured against selectedDate, and the cell caption follows
                // dateNotiType.
                String dDayType = CommonUtil.getddayType(this, CommonUtil.nvl(item.data6), selectedDate);
                String cellNotiStr = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(item.data6), 0, dateNotiType);

                CustomDday view1 = new CustomDday(this);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.leftMargin = iMarginLeft;
                lp1.topMargin = iMarginTop;
                lp1.rightMargin = iMarginRight;
                lp1.bottomMargin = iMarginBottom;
                lp1.width = targetWidth;
                lp1.height = targetHeight;
                view1.setLayoutParams(lp1);

                contentView.addView(view1);
                view1.setTag(lastCustomViewTag);
                setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

                // The parsed D-day id goes to the view alongside the widget's own itemIdx.
                view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1Idx, CommonUtil.nvl(item.data3), cellNotiStr, dDayType, CommonUtil.nvl(item.data11), CommonUtil.nvl(item.data13));
                view1.setEventListener(new CustomDdayListener() {
                    @Override
                    public void onDdayTouch(int itemIdx) {
                        ddayEditPop(itemIdx);
                    }

                    @Override
                    public void onSettingClick(int i, int itemIdx, int setIdx) {
                        if (i == 1) {
                            customMainItemSetting(itemIdx, setIdx);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds a small ledger widget sized to the cell. value1 chooses between the monthly mode and
     * the other mode.
     */
    private void setLedgerSmallContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        int targetHeight = cellHeight - (int) (mTop + mBottom);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        CustomLedgerSmall view1 = new CustomLedgerSmall(this);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = iMarginLeft;
        lp1.topMargin = iMarginTop;
        lp1.rightMargin = iMarginRight;
        lp1.bottomMargin = iMarginBottom;
        lp1.width = targetWidth;
        lp1.height = targetHeight;
        view1.setLayoutParams(lp1);

        contentView.addView(view1);
        view1.setTag(lastCustomViewTag);
        setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

        // Only the exact string "MONTH" selects the monthly mode. Any other value, including null
        // or empty, does not.
        boolean isMonth = CommonUtil.nvl(value1).equals("MONTH");
        view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, data1, data2, selectedDate, isMonth);
        view1.setEventListener(new CustomLedgerSmallListener() {
            @Override
            public void onLedgerTouch(String ledgerType) {
                customLedgerMain(ledgerType);
            }

            @Override
            public void onSettingClick(int i, int itemIdx, int setIdx) {
                if (i == 1) {
                    customMainItemSetting(itemIdx, setIdx);
                }
            }
        });
    }

}
