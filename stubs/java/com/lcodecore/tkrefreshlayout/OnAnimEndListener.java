// Stand-in for TwinklingRefreshLayout's OnAnimEndListener (com.lcodecore.tkrefreshlayout): a header calls it when its
// finishing animation has ended.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
