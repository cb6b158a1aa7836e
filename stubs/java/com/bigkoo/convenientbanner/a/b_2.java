// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner), named as the app calls it:
// a(Context) makes the page view, a(Context, position, data) fills it.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
