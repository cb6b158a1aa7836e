/*
 * Connects HomePageFragment to its inflated layout. The constructor looks up each view by resource
 * id, stores typed references in the fragment's fields, and attaches a debounced click listener to
 * each clickable view that forwards to target.onViewClicked with the clicked view. Views that are
 * only click targets are not stored on the fragment; they are kept in private fields here so
 * unbind can detach their listeners later. Build it only after the layout is inflated. unbind
 * nulls the fragment's fields and removes every listener the constructor set, and a second call
 * throws.
 */
package com.miletra.project.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * One instance serves one fragment and view pair; after unbind it holds no references and cannot
 * be bound again.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound fields. unbind sets it to null, and a null value marks
   * the bindings as already cleared.
   */
  private HomePageFragment target;

  /**
   * Each view-prefixed field keeps the exact View a listener was attached to, including views the
   * fragment never stores. unbind needs these to call setOnClickListener(null).
   */
  private View viewEmptyLayout;

  private View viewSearchText;

  private View viewDayJapan;

  private View viewDayEnglish;

  private View viewDayKorea;

  private View viewHomepageEnglishLayout;

  private View viewCamera;

  private View viewHotLayout1;

  private View viewHotLayout2;

  private View viewHotLayout3;

  private View viewEnglishLayout1;

  private View viewEnglishLayout2;

  private View viewEnglishLayout3;

  private View viewJapanLayout1;

  private View viewJapanLayout2;

  private View viewJapanLayout3;

  private View viewKoreaLayout1;

  private View viewKoreaLayout2;

  private View viewKoreaLayout3;

  private View viewHomepageJapanLayout;

  private View viewHomepageKoreaLayout;

  /**
   * Runs on the main thread, and source must contain every referenced id. A missing id or a view
   * of an unexpected class makes the Utils lookups throw, and the quoted description names the
   * field or method in that error.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, then that same
    // instance is cast into the fragment field, remembered in a private field and given its
    // listener.
    View view;
    target.homeScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'homeScroll'", ScrollView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View so the listener goes on exactly the instance stored in the fragment.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    viewEmptyLayout = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once. Every listener in this class calls the
    // same method, so the fragment must tell the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handling are fetched and typed in a single step and get no listener.
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'homeRefresh'", TwinklingRefreshLayout.class);
    target.homepagerSearchImage = Utils.findRequiredViewAsType(source, R.id.homepager_search_image, "field 'homepagerSearchImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homepager_search_text, "field 'homepagerSearchText' and method 'onViewClicked'");
    target.homepagerSearchText = Utils.castView(view, R.id.homepager_search_text, "field 'homepagerSearchText'", TextView.class);
    viewSearchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search EditText is only stored, unlike the search text view bound just above it, which
    // also forwards clicks.
    target.homepagerSearchEdit = Utils.findRequiredViewAsType(source, R.id.homepager_search_edit, "field 'homepagerSearchEdit'", EditText.class);
    // Each of these RelativeLayouts is stored on the fragment and also routed to the same
    // onViewClicked handler as every other click target here.
    view = Utils.findRequiredView(source, R.id.homepager_day_japan, "field 'homepagerDayJapan' and method 'onViewClicked'");
    target.homepagerDayJapan = Utils.castView(view, R.id.homepager_day_japan, "field 'homepagerDayJapan'", RelativeLayout.class);
    viewDayJapan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepager_day_english, "field 'homepagerDayEnglish' and method 'onViewClicked'");
    target.homepagerDayEnglish = Utils.castView(view, R.id.homepager_day_english, "field 'homepagerDayEnglish'", RelativeLayout.class);
    viewDayEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepager_day_korea, "field 'homepagerDayKorea' and method 'onViewClicked'");
    target.homepagerDayKorea = Utils.castView(view, R.id.homepager_day_korea, "field 'homepagerDayKorea'", RelativeLayout.class);
    viewDayKorea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each section (hot, english, japan, korea) binds three numbered image and text pairs as plain
    // fields. The matching containers, such as hot_layout1 to hot_layout3, are bound further down
    // as click targets only.
    target.homeHotImage1 = Utils.findRequiredViewAsType(source, R.id.home_hot_image1, "field 'homeHotImage1'", ImageView.class);
    target.homeHotText1 = Utils.findRequiredViewAsType(source, R.id.home_hot_text1, "field 'homeHotText1'", TextView.class);
    target.homeHotImage2 = Utils.findRequiredViewAsType(source, R.id.home_hot_image2, "field 'homeHotImage2'", ImageView.class);
    target.homeHotText2 = Utils.findRequiredViewAsType(source, R.id.home_hot_text2, "field 'homeHotText2'", TextView.class);
    target.homeHotImage3 = Utils.findRequiredViewAsType(source, R.id.home_hot_image3, "field 'homeHotImage3'", ImageView.class);
    target.homeHotText3 = Utils.findRequiredViewAsType(source, R.id.home_hot_text3, "field 'homeHotText3'", TextView.class);
    // homepage_english_layout is both a field and a click target. homepage_japan_layout and
    // homepage_korea_layout, bound at the end, only get listeners.
    view = Utils.findRequiredView(source, R.id.homepage_english_layout, "field 'homepageEnglishLayout' and method 'onViewClicked'");
    target.homepageEnglishLayout = Utils.castView(view, R.id.homepage_english_layout, "field 'homepageEnglishLayout'", RelativeLayout.class);
    viewHomepageEnglishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeEnglishImage1 = Utils.findRequiredViewAsType(source, R.id.home_english_image1, "field 'homeEnglishImage1'", ImageView.class);
    target.homeEnglishText1 = Utils.findRequiredViewAsType(source, R.id.home_english_text1, "field 'homeEnglishText1'", TextView.class);
    target.homeEnglishImage2 = Utils.findRequiredViewAsType(source, R.id.home_english_image2, "field 'homeEnglishImage2'", ImageView.class);
    target.homeEnglishText2 = Utils.findRequiredViewAsType(source, R.id.home_english_text2, "field 'homeEnglishText2'", TextView.class);
    target.homeEnglishImage3 = Utils.findRequiredViewAsType(source, R.id.home_english_image3, "field 'homeEnglishImage3'", ImageView.class);
    target.homeEnglishText3 = Utils.findRequiredViewAsType(source, R.id.home_english_text3, "field 'homeEnglishText3'", TextView.class);
    target.homeJapanImage1 = Utils.findRequiredViewAsType(source, R.id.home_japan_image1, "field 'homeJapanImage1'", ImageView.class);
    target.homeJapanText1 = Utils.findRequiredViewAsType(source, R.id.home_japan_text1, "field 'homeJapanText1'", TextView.class);
    target.homeJapanImage2 = Utils.findRequiredViewAsType(source, R.id.home_japan_image2, "field 'homeJapanImage2'", ImageView.class);
    target.homeJapanText2 = Utils.findRequiredViewAsType(source, R.id.home_japan_text2, "field 'homeJapanText2'", TextView.class);
    target.homeJapanImage3 = Utils.findRequiredViewAsType(source, R.id.home_japan_image3, "field 'homeJapanImage3'", ImageView.class);
    target.homeJapanText3 = Utils.findRequiredViewAsType(source, R.id.home_japan_text3, "field 'homeJapanText3'", TextView.class);
    target.homeKoreaImage1 = Utils.findRequiredViewAsType(source, R.id.home_korea_image1, "field 'homeKoreaImage1'", ImageView.class);
    target.homeKoreaText1 = Utils.findRequiredViewAsType(source, R.id.home_korea_text1, "field 'homeKoreaText1'", TextView.class);
    target.homeKoreaImage2 = Utils.findRequiredViewAsType(source, R.id.home_korea_image2, "field 'homeKoreaImage2'", ImageView.class);
    target.homeKoreaText2 = Utils.findRequiredViewAsType(source, R.id.home_korea_text2, "field 'homeKoreaText2'", TextView.class);
    target.homeKoreaImage3 = Utils.findRequiredViewAsType(source, R.id.home_korea_image3, "field 'homeKoreaImage3'", ImageView.class);
    target.homeKoreaText3 = Utils.findRequiredViewAsType(source, R.id.home_korea_text3, "field 'homeKoreaText3'", TextView.class);
    // Only the banner reference is stored here; no setup of the banner happens in this class.
    target.homepageBanner = Utils.findRequiredViewAsType(source, R.id.homepage_banner, "field 'homepageBanner'", ConvenientBanner.class);
    // From here on each lookup is described only as "method 'onViewClicked'": the view gets a
    // listener but no fragment field, so the private field is this class's only reference to it.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A new clickable row needs a block like this one and a matching removal in unbind; without
    // the removal its listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.hot_layout1, "method 'onViewClicked'");
    viewHotLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_layout2, "method 'onViewClicked'");
    viewHotLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_layout3, "method 'onViewClicked'");
    viewHotLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_layout1, "method 'onViewClicked'");
    viewEnglishLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_layout2, "method 'onViewClicked'");
    viewEnglishLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.english_layout3, "method 'onViewClicked'");
    viewEnglishLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.japan_layout1, "method 'onViewClicked'");
    viewJapanLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.japan_layout2, "method 'onViewClicked'");
    viewJapanLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.japan_layout3, "method 'onViewClicked'");
    viewJapanLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.korea_layout1, "method 'onViewClicked'");
    viewKoreaLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.korea_layout2, "method 'onViewClicked'");
    viewKoreaLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.korea_layout3, "method 'onViewClicked'");
    viewKoreaLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_japan_layout, "method 'onViewClicked'");
    viewHomepageJapanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_korea_layout, "method 'onViewClicked'");
    viewHomepageKoreaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing. A repeated
    // call therefore fails fast with IllegalStateException instead of working on an already
    // released fragment.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the destroyed view hierarchy; any
    // later use of them sees null.
    target.homeScroll = null;
    target.emptyLayout = null;
    target.homeRefresh = null;
    target.homepagerSearchImage = null;
    target.homepagerSearchText = null;
    target.homepagerSearchEdit = null;
    target.homepagerDayJapan = null;
    target.homepagerDayEnglish = null;
    target.homepagerDayKorea = null;
    target.homeHotImage1 = null;
    target.homeHotText1 = null;
    target.homeHotImage2 = null;
    target.homeHotText2 = null;
    target.homeHotImage3 = null;
    target.homeHotText3 = null;
    target.homepageEnglishLayout = null;
    target.homeEnglishImage1 = null;
    target.homeEnglishText1 = null;
    target.homeEnglishImage2 = null;
    target.homeEnglishText2 = null;
    target.homeEnglishImage3 = null;
    target.homeEnglishText3 = null;
    target.homeJapanImage1 = null;
    target.homeJapanText1 = null;
    target.homeJapanImage2 = null;
    target.homeJapanText2 = null;
    target.homeJapanImage3 = null;
    target.homeJapanText3 = null;
    target.homeKoreaImage1 = null;
    target.homeKoreaText1 = null;
    target.homeKoreaImage2 = null;
    target.homeKoreaText2 = null;
    target.homeKoreaImage3 = null;
    target.homeKoreaText3 = null;
    target.homepageBanner = null;

    // Each listener is removed before its reference is dropped, so a click on a view that is still
    // attached no longer calls into the unbound fragment. Each removal relies on the constructor
    // having set that field.
    viewEmptyLayout.setOnClickListener(null);
    viewEmptyLayout = null;
    viewSearchText.setOnClickListener(null);
    viewSearchText = null;
    viewDayJapan.setOnClickListener(null);
    viewDayJapan = null;
    viewDayEnglish.setOnClickListener(null);
    viewDayEnglish = null;
    viewDayKorea.setOnClickListener(null);
    viewDayKorea = null;
    viewHomepageEnglishLayout.setOnClickListener(null);
    viewHomepageEnglishLayout = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewHotLayout1.setOnClickListener(null);
    viewHotLayout1 = null;
    viewHotLayout2.setOnClickListener(null);
    viewHotLayout2 = null;
    viewHotLayout3.setOnClickListener(null);
    viewHotLayout3 = null;
    viewEnglishLayout1.setOnClickListener(null);
    viewEnglishLayout1 = null;
    viewEnglishLayout2.setOnClickListener(null);
    viewEnglishLayout2 = null;
    viewEnglishLayout3.setOnClickListener(null);
    viewEnglishLayout3 = null;
    viewJapanLayout1.setOnClickListener(null);
    viewJapanLayout1 = null;
    viewJapanLayout2.setOnClickListener(null);
    viewJapanLayout2 = null;
    viewJapanLayout3.setOnClickListener(null);
    viewJapanLayout3 = null;
    viewKoreaLayout1.setOnClickListener(null);
    viewKoreaLayout1 = null;
    viewKoreaLayout2.setOnClickListener(null);
    viewKoreaLayout2 = null;
    viewKoreaLayout3.setOnClickListener(null);
    viewKoreaLayout3 = null;
    viewHomepageJapanLayout.setOnClickListener(null);
    viewHomepageJapanLayout = null;
    viewHomepageKoreaLayout.setOnClickListener(null);
    viewHomepageKoreaLayout = null;
  }
}
