package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.cysaria.schmemo.model.MultiItem;

/**
 * Ledger tab strip: the same strip as SimplePagerSlidingTabStrip, titled by each ledger's name
 * (data3). A tap posts what 3000 with arg1 the ledger idx, arg2 the tab position and obj the name.
 */
public class LedgerPagerSlidingTabStrip extends SimplePagerSlidingTabStrip {

    public LedgerPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTabTitle(MultiItem item) {
        return CommonUtil.nvl(item.data3);
    }
}
