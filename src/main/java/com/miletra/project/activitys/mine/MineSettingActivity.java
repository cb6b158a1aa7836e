/*
 * Lets the user edit their avatar, nickname and gender on the user data passed in under the "bean"
 * extra, then returns that data when leaving. Clicks open an oval avatar cropper, a nickname
 * editor under request code 3, or a gender picker. onActivityResult and onOptionsSelect write each
 * change both to the visible views and to userData. Leaving by back or by the return arrow calls
 * saveResult first, so the caller receives the edited bean. Logging out instead clears the stored
 * user code and restarts at login in a fresh task.
 */
package com.miletra.project.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.contract.SettingContract;
import com.miletra.project.activitys.login.BindPhoneActivity;
import com.miletra.project.activitys.login.LoginActivity;
import com.miletra.project.activitys.mine.setting.NickNameSetting;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.presenter.SettingPresenterImpl;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class MineSettingActivity extends BaseActivity implements SettingContract.View, OptionsPickerView.OnOptionsSelectListener {
    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.head_image)
    ImageView headImage;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sex_text)
    TextView sexText;
    private SettingContract.Presenter presenter;
    /**
     * Index order matters: positions 0, 1 and 2 are the stored sex values, so getSex() indexes
     * straight into this list and the picker's index is written back as the sex.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private ImageLoader imageLoader;
    private CropImage.ActivityBuilder cropOptions;
    /**
     * Holds the profile received from the caller; every edit is written here so saveResult can
     * send it back.
     */
    private MineDataResultEntity.DataBean userData;
    private OptionsPickerView sexPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initSexOptions();
        imageLoader = new ImageLoader(this);
        presenter = new SettingPresenterImpl(this);
        // The caller must pass a MineDataResultEntity.DataBean under "bean"; without it userData
        // is null and the following lines throw.
        userData = (MineDataResultEntity.DataBean) getIntent().getSerializableExtra("bean");

        imageLoader.loadRoundImage(userData.getUserImage(), headImage, R.color.blue_place, 50);
        // The user name is stored Base64-encoded, so it is decoded for display; an edited name is
        // re-encoded in onActivityResult before being stored back.
        nickName.setText(new String(Base64.decode(userData.getUserName(), Base64.DEFAULT)));
        int sex = userData.getSex();
        // A sex value outside 0..2 would throw IndexOutOfBoundsException here, since
        // initSexOptions fills exactly three entries.
        sexText.setText(sexOptions.get(sex));
        titleLayoutTitle.setText("设置");
        // The cropper request is built once and reused for every avatar tap, with output requested
        // at 400 by 400 pixels.
        cropOptions = CropImage.activity().setGuidelines(CropImageView.Guidelines.ON_TOUCH).setActivityTitle("头像裁剪")
                .setCropShape(CropImageView.CropShape.OVAL).setRequestedSize(400, 400);

        // The activity is both context and selection listener, so a confirmed choice arrives in
        // onOptionsSelect. setSelectOptions(sex) makes the picker open on the stored value.
        sexPicker = new OptionsPickerView.Builder(this, this)
                .setTitleText("选择性别")
                .setSubCalSize(12)
                .setTitleSize(12)
                .setContentTextSize(17)
                .setSelectOptions(sex)
                .build();
        // Only one column is supplied and the other two levels are null, so only options1 carries
        // meaning in onOptionsSelect.
        sexPicker.setPicker(sexOptions, null, null);
    }

    private void initSexOptions() {
        // Clearing first keeps the list at exactly three entries even if this runs again.
        sexOptions.clear();
        sexOptions.add("秘密");
        sexOptions.add("男");
        sexOptions.add("女");
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed, which finishes the activity; a result
        // set after finishing is not delivered.
        saveResult();
        super.onBackPressed();
    }

    // Hands the edited user data back to the caller
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("bean", userData);
        // The caller gets result code 30 rather than RESULT_OK, so it must test for that value to
        // pick up the bean.
        setResult(30, intent);
    }

    @OnClick({R.id.title_layout_return, R.id.head_image_layout, R.id.nick_name_layout, R.id.sex_layout, R.id.bind_phone_btn, R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                saveResult();
                finish();
                break;
            case R.id.head_image_layout:
                // Starts the cropper for a result, which comes back in onActivityResult under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                cropOptions.start(this);
                break;
            case R.id.nick_name_layout:
                Intent intent = new Intent(this, NickNameSetting.class);
                // The editor receives the decoded name currently shown, and request code 3 routes
                // its reply to the matching case in onActivityResult.
                intent.putExtra("nickName", nickName.getText().toString());
                startActivityForResult(intent, 3);
                break;
            case R.id.sex_layout:
                sexPicker.show();
                break;
            case R.id.bind_phone_btn:
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.exit_login:
                // Same as the mine list's logout footer; the cleared task also closes the main frame.
                PrefsHelper.putString("userCode", "");
                startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // saveResult is not called on this path, so the caller receives no updated bean
                // after a logout.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The nickname case does not check resultCode; a non-null data Intent alone is treated as
        // a change.
        switch (requestCode) {
            case 3:
                if (data != null) {
                    String changedName = data.getStringExtra("nickName_changed");
                    nickName.setText(changedName);
                    // Re-encoded to Base64 so it stays in the same form that initViews decodes.
                    userData.setUserName(CommonUtils.encodeBase64(changedName));
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:  //头像裁剪的返回
                // The crop result is read before resultCode is checked, but it is only
                // dereferenced in the RESULT_OK branch.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // uploadHeadImage returns the remote URL directly. That URL both replaces the
                    // shown avatar and is saved into userData for the caller.
                    String remoteUrl = presenter.uploadHeadImage(result.getUri().toString());
                    imageLoader.loadRoundImage(remoteUrl, headImage, R.color.blue_place, 50);
                    userData.setUserImage(remoteUrl);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    ToastUtil.showShortToast("裁剪出错");
                }
                break;
        }
    }


    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the index chosen in the single column. It serves as both the label index and
        // the stored sex value, which keeps the two in step.
        sexText.setText(sexOptions.get(options1));
        userData.setSex(options1);
    }
}
