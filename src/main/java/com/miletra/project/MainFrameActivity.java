/*
 * Hosts the three main pages in one container and switches between them with the bottom navigation
 * bar. It hides the other pages rather than replacing them. onCreate binds the views and reuses
 * any pages the fragment manager restored. It then shows the home page, installs the item
 * listener, and reselects the saved tab, whose listener call shows that page. onSaveInstanceState
 * stores the selected position for that restore. Back needs two presses within two seconds to
 * leave.
 */
package com.miletra.project;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.project.activitys.main.CourseFragment;
import com.miletra.project.activitys.main.HomePageFragment;
import com.miletra.project.activitys.main.MineFragment;
import com.miletra.project.base.ActivityRegistry;
import com.miletra.project.base.BaseFragmentActivity;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.BottomNavigationViewEx;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * 应用主界面 包含首页 课程 我的三个模块 用BottomNavigationViewEx 导航切换
 */
public class MainFrameActivity extends BaseFragmentActivity {
    @BindView(R.id.navigation)
    BottomNavigationViewEx navigation;

    /**
     * Each fragment is created once per activity instance (or restored with it) and reused.
     * Switching tabs only hides and shows them, so each keeps its own view and state.
     */
    HomePageFragment homePageFragment = new HomePageFragment();
    CourseFragment courseFragment = new CourseFragment();
    MineFragment mineFragment = new MineFragment();

    FragmentTransaction transaction;//用于fragment的切换
    FragmentManager fragmentManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_main_layout);
        ButterKnife.bind(this);
        navigation.enableShiftingMode(false);

        // Must be set before the restore loop and the first showFragment call, because both use
        // it.
        fragmentManager = getSupportFragmentManager();
        // After a recreation the restored pages are back in the container: they are reused, not
        // added a second time.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof HomePageFragment) homePageFragment = (HomePageFragment) restored;
            else if (restored instanceof CourseFragment) courseFragment = (CourseFragment) restored;
            else if (restored instanceof MineFragment) mineFragment = (MineFragment) restored;
        }
        // The home page is shown first. A saved tab then replaces it through the listener below.
        showFragment(homePageFragment);
        initNavigation();
        if (savedInstanceState != null) {
            // Runs after initNavigation so that the listener fires and shows the matching page.
            // For example, a saved position 2 selects the third menu item.
            navigation.setSelectedItemId(navigation.getMenu().getItem(savedInstanceState.getInt("checkedPosition")).getItemId());
        }

        // 检查更新
        UpdateBuilder.create().check();
        ActivityRegistry.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the selected position, which onCreate reads back as an index into the navigation
        // menu.
        outState.putInt("checkedPosition", navigation.getCurrentItem());
    }

    //隐藏其他 显示选中的按钮/布局来实现切换
    public void showFragment(Fragment fragment) {
        // Hides all three pages in a separate transaction that is committed first, so only the
        // chosen page ends up visible.
        hideAllFragments();
        transaction = fragmentManager.beginTransaction();
        // The first show of a page adds it to the container. Later shows only unhide it, so its
        // view and state stay.
        if (fragment.isAdded()) {
                transaction.show(fragment);
        } else {
                transaction.add(R.id.container, fragment);
                transaction.show(fragment);
        }
        transaction.commit();
    }

    public void hideAllFragments() {
        transaction = fragmentManager.beginTransaction();
        transaction.hide(homePageFragment);
        transaction.hide(courseFragment);
        transaction.hide(mineFragment);
        transaction.commit();
    }

    //点击事件
    private void initNavigation() {
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        if (item.getItemId() == R.id.home_pager) {
                            showFragment(homePageFragment);
                        } else if (item.getItemId() == R.id.collect) {
                            showFragment(courseFragment);
                        } else if (item.getItemId() == R.id.mine) {
                            showFragment(mineFragment);
                        }
                        // Returning true marks the tapped item as selected. An unknown id also
                        // returns true but changes no page.
                        return true;
                    }
                });
    }

    /**
     * Because it starts at 0, the first Back press is always more than two seconds later and only
     * shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at t stores t. A press at t+1500 ms finishes the
            // activity, while one at t+2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                ToastUtil.showShortToast("再按一遍退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                ToastUtil.cancelToast();
                finish();
                ActivityRegistry.clear();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When CommonUtils.isFastClick() returns true, the down event is consumed and not
            // dispatched further.
            if (CommonUtils.isFastClick()) return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

}
