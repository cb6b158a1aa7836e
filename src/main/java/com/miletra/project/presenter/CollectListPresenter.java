/*
 * Keeps the check state of a two-level collection list and turns it into selection counts and
 * delete requests. onSuccess rebuilds checkedMapAll from the loaded data, with one inner map per
 * group keyed 0..n-1 by child position and every entry false, and sets totalCount to the number of
 * children. setItemChecked, setAllChecked and deleteSelected walk those maps by index, so they
 * rely on a load having succeeded first and on keys running from 0 without gaps. checkedMap is
 * only a scratch reference reused by each loop.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.CollectModel;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.contract.CollectListContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListPresenter implements CollectListContract.MediaCollectPresenter, CollectModel.MediaCollectCallback {
    private CollectListContract.MediaCollectView view;
    private CollectListContract.CollectListModel model;
    private List<CollectListMediaResultEnity.DataBean> collectList;
    private Map<Integer, Boolean> checkedMap;
    private Map<Integer, Map<Integer, Boolean>> checkedMapAll = new HashMap<>();
    private int selectedState;
    private int totalCount;
    private List<Integer> selectedIds = new ArrayList<>();

    public CollectListPresenter(CollectListContract.MediaCollectView view) {
        this.view = view;
        model = new CollectModel();
    }

    //加载下载列表页面内容
    @Override
    public void loadCollects(int status) {
        model.loadMediaCollect(status, this);
    }

    //课程列表某项被选中执行
    @Override
    public void setItemChecked(int group, int child, boolean isChecked) {
        //记录下当项被选中的state
        checkedMapAll.get(group).put(child, isChecked);
        //统计当前选中数量
        int selectedCount = 0;
        // Recounts every entry after each change rather than keeping a running total; with groups
        // of 2 and 3 children and 2 checked, selectedCount is 2 against totalCount 5, which gives
        // state 1.
        for (int i = 0; i < checkedMapAll.size(); i++) {
            checkedMap = checkedMapAll.get(i);
            for (int j = 0; j < checkedMap.size(); j++) {
                if (checkedMap.get(j)) {
                    selectedCount++;
                }
            }
        }

        //更新全选状态：0 未选，1 部分选中，2 全选
        if (selectedCount == 0) {
            selectedState = 0;
        } else if (selectedCount == totalCount) {
            selectedState = 2;
        } else {
            selectedState = 1;
        }

        view.updateSelection(selectedState, selectedCount, checkedMapAll);
    }

    //全选或反全选
    @Override
    public void setAllChecked(boolean isCheckAll) {
        for (int i = 0; i < checkedMapAll.size(); i++) {
            checkedMap = checkedMapAll.get(i);
            for (int j = 0; j < checkedMap.size(); j++) {
                checkedMap.put(j, isCheckAll);
            }
            checkedMapAll.put(i, checkedMap);
        }
        if (isCheckAll) {
            view.updateSelection(2, totalCount, checkedMapAll);
        } else {
            view.updateSelection(0, 0, checkedMapAll);
        }
    }

    //删除选中文件
    @Override
    public void deleteSelected() {
        selectedIds.clear();
        for (int i = 0; i < checkedMapAll.size(); i++) {
            checkedMap = checkedMapAll.get(i);
            for (int j = 0; j < checkedMap.size(); j++) {
                if (checkedMap.get(j)) {
                    // Maps the group and child positions back to the loaded data to find the
                    // collect id, so the positions in checkedMapAll must match the order of
                    // collectList and its inner lists.
                    selectedIds.add(collectList.get(i).getMediaCollectListBeen().get(j).getCollectId());
                }
            }
        }
        if (selectedIds.size() != 0) {
            model.deleteMediaCollect(selectedIds, this);
        } else {
            // No request is sent when nothing is checked; the user only sees a toast.
            ToastUtil.showShortToast("未选中任何一项");
        }
    }

    @Override
    public void onSuccess(boolean status, List<CollectListMediaResultEnity.DataBean> data) {
        // Each load replaces the data and drops all earlier check marks, so selections do not
        // survive a reload.
        collectList = data;
        totalCount = 0;
        checkedMapAll.clear();
        for (int i = 0; i < data.size(); i++) {
            checkedMap = new HashMap<>();
            for (int j = 0; j < data.get(i).getMediaCollectListBeen().size(); j++) {
                checkedMap.put(j, false);
            }
            totalCount += data.get(i).getMediaCollectListBeen().size();
            checkedMapAll.put(i, checkedMap);
        }
        view.showCollectList(status, data, checkedMapAll);
    }

    @Override
    public void onError(String msg) {
        view.showError();
    }
}
