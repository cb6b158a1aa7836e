/*
 * Inflates its layout and binds mineRecycle. It then builds a fixed menu list, a presenter, an
 * image loader and a reusable help dialog, and finally asks the presenter for user data. The
 * presenter answers through setUserData or onLoginRequired, and user data goes to the adapter.
 * Menu rows report clicks by their label's string resource. The settings screen hands back an
 * edited user bean under request code 30, which replaces the one held here.
 */
package com.miletra.project.activitys.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.TestActivity2;
import com.miletra.project.activitys.cache.OffLineCacheActivity;
import com.miletra.project.activitys.collect.CollectActivity;
import com.miletra.project.activitys.course.MyCourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.mine.AboutActivity;
import com.miletra.project.activitys.mine.MineSettingActivity;
import com.miletra.project.activitys.mine.TickActivity;
import com.miletra.project.activitys.mine.wallet.MineWalletActivity;
import com.miletra.project.adapter.MineRecycleAdapter;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.bean.MineItemDataEntity;
import com.miletra.project.contract.MineDataContract;
import com.miletra.project.presenter.MinePresenter;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.prefs.PrefsHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" screen. It shows a vertical list of fixed menu items and passes the presenter's user
 * data to the adapter. Clicks arrive through onItemClick, onClick and the onClick(DialogPlus, View) override,
 * and each routes by resource id.
 */
public class MineFragment extends Fragment implements View.OnClickListener, MineDataContract.MineDataView, MineRecycleAdapter.ItemClickListener, OnClickListener {

    @BindView(R.id.mine_recycle)
    RecyclerView mineRecycle;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws.
     */
    Unbinder unbinder;
    private MineDataContract.MineDataCallback presenter;
    private ImageLoader imageLoader;
    private DialogPlus helpDialog;
    private MineRecycleAdapter recycleAdapter;
    /**
     * The adapter receives this list instance, so it must be filled before the adapter is created.
     */
    private List<MineItemDataEntity> menuItems = new ArrayList<>();
    /**
     * Latest user data, from the presenter or from the settings result. It stays null until one of
     * them arrives and is passed to settings as it is.
     */
    private MineDataResultEntity.DataBean userData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initView, which uses mineRecycle.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initMenuItems();
        presenter = new MinePresenter(this);
        imageLoader = new ImageLoader(getActivity());
        // Built once and shown on each help click. Its button clicks come back to
        // onClick(DialogPlus, View) because this fragment is its listener, and setCancelable(true)
        // lets the user dismiss it without a button.
        helpDialog = DialogPlus.newDialog(getActivity()).setContentHolder(new ViewHolder(R.layout.dialog_call_help)).setMargin(80, 0, 80, 0).setContentBackgroundResource(R.drawable.dialog_man_help).setCancelable(true).setExpanded(false).setOnClickListener(this).setGravity(Gravity.CENTER).create();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mineRecycle.setLayoutManager(linearLayoutManager);
        // The fragment is passed as both of the last two arguments, so rows and views inside the
        // list report back through onItemClick or onClick(View).
        recycleAdapter = new MineRecycleAdapter(imageLoader, menuItems, this, this);
        mineRecycle.setAdapter(recycleAdapter);
        // Called last so that recycleAdapter already exists when setUserData runs, even if the
        // presenter answers during this call.
        presenter.loadMineData();
    }

    /**
     * Each row holds an icon, a label string resource and a flag, and the label id is also the key
     * onItemClick switches on. Only the help row passes false. Clearing first keeps a repeated
     * call from duplicating rows.
     */
    private void initMenuItems() {
        this.menuItems.clear();
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_wallet_icon, R.string.mine_wallet, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_download_icon, R.string.mine_cache, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_collect_icon, R.string.mine_collect, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_lesson_icon, R.string.mine_lesson, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_feedback_icon, R.string.mine_tick, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_about_icon, R.string.mine_about, true));
        this.menuItems.add(new MineItemDataEntity(R.drawable.mine_help_icon, R.string.mine_man_help, false));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserData(MineDataResultEntity.DataBean dataBean) {
        this.userData = dataBean;
        this.recycleAdapter.setData(userData);
    }


    @Override
    public void onLoginRequired(boolean requiredLogin) {
        // A false value does nothing.
        if(requiredLogin){
            startActivity(new Intent(getActivity(),JustLoginActivity.class));
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()){
            case R.id.dialog_call_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_call_done:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The dialog is dismissed once the dialer has been started.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01000000000"));
                getActivity().startActivity(intent);
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(int itemRes) {
        // Rows are matched by label resource. For example, the row built with R.string.mine_cache
        // opens OffLineCacheActivity, and mine_man_help shows the help dialog instead of starting
        // an activity. Any other id opens TestActivity2.
        switch (itemRes){
            case R.string.mine_about:
                startActivity(new Intent(getActivity(),AboutActivity.class));
                break;
            case R.string.mine_cache:
                startActivity(new Intent(getActivity(),OffLineCacheActivity.class));
                break;
            case R.string.mine_collect:
                startActivity(new Intent(getActivity(),CollectActivity.class));
                break;
            case R.string.mine_lesson:
                startActivity(new Intent(getActivity(),MyCourseActivity.class));
                break;
            case R.string.mine_man_help:
                helpDialog.show();
                break;
            case R.string.mine_tick:
                startActivity(new Intent(getActivity(),TickActivity.class));
                break;
            case R.string.mine_wallet:
                startActivity(new Intent(getActivity(),MineWalletActivity.class));
                break;
            default:
               startActivity(new Intent(getActivity(),TestActivity2.class));
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than these two are ignored.
        switch (view.getId()){
            case R.id.mine_off_login:
                // Overwrites the stored userCode, then starts LoginActivity and finishes the host
                // activity so it leaves the back stack.
                PrefsHelper.putString("userCode","");
                startActivity(new Intent(getActivity(),LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.setting:
                Intent intent = new Intent(getActivity(),MineSettingActivity.class);
                // userData may still be null here if the presenter has not answered yet.
                intent.putExtra("bean",userData);
                // Request code 30 must match the case in onActivityResult.
                startActivityForResult(intent, 30);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 30 is handled. A null data Intent keeps the current userData and
        // leaves the adapter unchanged.
        switch (requestCode){
            case 30:
                if(data != null){
                    userData = (MineDataResultEntity.DataBean) data.getSerializableExtra("bean");
                    recycleAdapter.setData(userData);
                }
                break;
        }
    }
}
