/*
 * Drives the favorites list and its multi-select delete. A load replaces the held list and resets
 * checkedMap to one unchecked entry per position. The check methods then recount the selection and
 * push the select mode, the count and the map to the view. deleteSelected turns checked positions
 * into collect ids from the same list, so the map and the list must come from the same load.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.CollectModel;
import com.miletra.project.api2.CollectModel.BookCollectCallback;
import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.contract.CollectListContract.BookCollectView;
import com.miletra.project.contract.CollectListContract.CollectListCallback;
import com.miletra.project.contract.CollectListContract.CollectListModel;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表页逻辑
 */
public class CollectPresenter implements CollectListCallback, BookCollectCallback {

    private BookCollectView view;
    private CollectListModel model;
    private List<CollectListBookResultEntity.DataBean> collects;
    /**
     * Keys are list positions 0..size-1. Every loop here reads them by index, so the keys must
     * stay contiguous.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    private int selectMode;

    public CollectPresenter(BookCollectView view) {
        this.view = view;
        model = new CollectModel();
    }

    @Override
    public void loadCollects(int bookGuid) {
        // bookGuid is not passed on; the model call takes only this callback.
        model.getBookCollect(this);
    }

    @Override
    public void setItemChecked(int position, boolean isChecked) {
        // position should be one of the loaded positions. The loop reads keys 0..size-1 only, so
        // any other key would not be counted the same way.
        checkedMap.put(position, isChecked);
        int numberCheckedItems = 0;
        for (int i = 0; i < checkedMap.size(); i++) {
            if (checkedMap.get(i)) {
                numberCheckedItems++;
            }
        }
        // 0: 未选中, 1: 部分选中, 2: 全部选中
        if(numberCheckedItems==0){
            selectMode = 0;
        }else if(numberCheckedItems==checkedMap.size()){
            selectMode = 2;
        }else {
            selectMode = 1;
        }
        view.updateSelection(selectMode, numberCheckedItems, checkedMap);
    }

    @Override
    public void setAllChecked(boolean isChecked) {
        // Only positions that already exist are overwritten, so before the first load this changes
        // nothing and reports a count of 0.
        for(int i = 0;i < checkedMap.size();i++){
            checkedMap.put(i, isChecked);
        }
        if(isChecked){
            view.updateSelection(2, checkedMap.size(), checkedMap);
        }else {
            view.updateSelection(0, 0, checkedMap);
        }
    }

    @Override
    public void deleteSelected() {
        List<Integer> collectIds = new ArrayList<>();
        for (int i = 0; i < checkedMap.size(); i++) {
            if (checkedMap.get(i)) {
                // Position i in the map matches index i in collects, which is why both are set
                // together in onSuccess.
                collectIds.add(collects.get(i).getCollectId());
            }
        }
        if(collectIds.size() != 0) {
            model.deleteBookCollect(collectIds, this);
        }else {
            // No request is sent when nothing is checked.
            ToastUtil.showShortToast("未选中任何一项");
        }
    }

    @Override
    public void onSuccess(boolean hasNext, List<CollectListBookResultEntity.DataBean> collectData) {
        this.collects = collectData;
        // The map is cleared before refilling, so stale positions from a longer earlier list do
        // not remain.
        checkedMap.clear();
        for (int i = 0; i < collectData.size(); i++) {
            checkedMap.put(i, false);
        }
        view.showBooks(hasNext, collectData, checkedMap);
    }

    @Override
    public void onError(String error) {
        // The error text is dropped, and the view just shows its error state.
        view.showError();
    }
}
