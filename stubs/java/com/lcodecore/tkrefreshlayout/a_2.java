// Stand-in for TwinklingRefreshLayout's IBottomView (com.lcodecore.tkrefreshlayout), with the obfuscated member names
// the app implements: a(f,f,f) pulling up, b(f,f,f) pull released, a(f,f) loading starts, a() finished, b() reset.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface a_2 {
    View getView();

    void a(float fraction, float maxBottomHeight, float bottomHeight);

    void b(float fraction, float maxBottomHeight, float bottomHeight);

    void a(float maxBottomHeight, float bottomHeight);

    void a();

    void b();
}
