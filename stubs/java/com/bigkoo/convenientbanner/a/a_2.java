// Stand-in for ConvenientBanner's holder creator (com.bigkoo.convenientbanner), named as the app calls it:
// b() makes one page holder (a b_2).
package com.bigkoo.convenientbanner.a;

public interface a_2<Holder> {
    Holder b();
}
