/*
 * Shows the user's collected books as a list with a multi-select delete mode, and serves as the
 * view side of a presenter pair. initViews creates a CollectPresenter with this fragment as its
 * view and asks it to load, and the presenter answers through showBooks or showError. In edit
 * mode, row taps, select-all and delete are sent to the presenter, and updateSelection redraws the
 * checks and labels. The edit toggle lives in the host activity and is found by id. While edit
 * mode is on, this fragment disables the host's tab radios and page swiping.
 */
package com.miletra.project.activitys.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.collect.adapter.CollectBookAdapter;
import com.miletra.project.activitys.recommend.BookActivity;
import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.contract.CollectListContract;
import com.miletra.project.presenter.CollectPresenter;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.ViewPager;

import java.util.List;
import java.util.Map;

public class BookCollectFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, CollectListContract.BookCollectView {


    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.collect_book_list)
    ListView collectBookList;
    @BindView(R.id.empty_collect)
    ImageView emptyCollect;
    @BindView(R.id.collect_error)
    ImageView collectError;
    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.all_check_text)
    TextView allCheckText;
    @BindView(R.id.delete_text)
    TextView deleteText;
    @BindView(R.id.delete_hidden)
    LinearLayout deleteHidden;
    private CollectListContract.CollectListCallback presenter;
    @BindView(R.id.media_progress)
    ProgressBar mediaProgress;

    /**
     * These views belong to the host activity, not to this fragment's layout; initViews looks them
     * up through getActivity(), and unbinder does not clear them.
     */
    private CheckBox editBook;
    private RadioButton collectBookRadio, collectVoiceRadio, collectVideoRadio;
    private RadioGroup collectRadioGroup;

    private CollectBookAdapter bookAdapter;
    private ViewPager collectViewPager;

    /**
     * Last list passed to showBooks; positions from onItemClick index into it to open a book.
     */
    private List<CollectListBookResultEntity.DataBean> collectedBooks;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_book, container, false);
        unbinder=ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        // The host activity's layout must contain these ids, and the fragment must be attached
        // when onCreateView runs.
        editBook = (CheckBox) getActivity().findViewById(R.id.edit_book);
        collectBookRadio = (RadioButton) getActivity().findViewById(R.id.collect_book);
        collectVoiceRadio = (RadioButton) getActivity().findViewById(R.id.collect_voice);
        collectVideoRadio = (RadioButton) getActivity().findViewById(R.id.collect_video);
        collectRadioGroup = (RadioGroup) getActivity().findViewById(R.id.collect_radio_group);
        collectViewPager = (ViewPager) getActivity().findViewById(R.id.collect_vp);
        presenter = new CollectPresenter(this);
        bookAdapter = new CollectBookAdapter(getActivity());
        // The list stays blank until the presenter answers through showBooks or showError.
        presenter.loadCollects(0);
        collectBookList.setAdapter(bookAdapter);
        collectBookList.setOnItemClickListener(this);

        editBook.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap toggles the row's checkbox through the ViewHolder stored as the row
        // view's tag and reports the new state to the presenter; otherwise it opens the book.
        if (editBook.isChecked()) {
            CollectBookAdapter.ViewHolder viewHolder = (CollectBookAdapter.ViewHolder) view.getTag();
            viewHolder.checkBox.toggle();
            presenter.setItemChecked(position, viewHolder.checkBox.isChecked());

        } else {
            Intent intent = new Intent(getActivity(), BookActivity.class);
            Bundle bundle = new Bundle();
            // Book id and name are read from collectedBooks, so showBooks must have run before a
            // row can be tapped; isZX is always false from here.
            bundle.putInt("bookId", collectedBooks.get(position).getBookId());
            bundle.putString("bookName", collectedBooks.get(position).getBookName());
            bundle.putBoolean("isZX", false);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void showBooks(boolean hasDelete, List<CollectListBookResultEntity.DataBean> books, Map<Integer, Boolean> checkedPositions) {
        // After onDestroyView the bound views are null: an answer that comes later is dropped.
        if (mediaProgress == null) return;
        this.collectedBooks = books;
        mediaProgress.setVisibility(View.GONE);
        collectError.setVisibility(View.GONE);
        // With an empty list, the list view is hidden and the empty image is shown, and the
        // adapter is not given the new data.
        if (books.size() != 0) {
            bookAdapter.setData(books, checkedPositions, false);
            emptyCollect.setVisibility(View.GONE);
            collectBookList.setVisibility(View.VISIBLE);
        } else {
            emptyCollect.setVisibility(View.VISIBLE);
            collectBookList.setVisibility(View.GONE);
        }
        // When hasDelete is false, edit mode is also left: the toggle is unchecked, the delete bar
        // hidden, and the host tabs and page swiping are enabled again. When it is true, the
        // current edit state stays as it is.
        if (!hasDelete) {
            editBook.setChecked(false);
            editBook.setText("编辑");
            deleteHidden.setVisibility(View.GONE);

            collectBookRadio.setEnabled(true);
            collectVoiceRadio.setEnabled(true);
            collectVideoRadio.setEnabled(true);
            collectRadioGroup.setEnabled(true);
            collectViewPager.setCanSlide(true);
        }

    }

    @Override
    public void showError() {
        // Same guard as in showBooks, for an answer that arrives after the views were unbound.
        if (mediaProgress == null) return;
        mediaProgress.setVisibility(View.GONE);
        emptyCollect.setVisibility(View.GONE);
        collectBookList.setVisibility(View.GONE);
        collectError.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSelection(int selectMode, int checkedCount, Map<Integer, Boolean> checkedStates) {
        // selectMode 0 shows labels with no count, and 1 appends the checked count to the delete
        // label, e.g. "(3)". Any other value is treated as all selected: the box is checked and
        // the select-all label flips.
        if (selectMode == 0) {
            allCheck.setChecked(false);
            allCheckText.setText("全选");
            deleteText.setText("删除");

        } else if (selectMode == 1) {
            allCheck.setChecked(false);
            allCheckText.setText("全选");
            deleteText.setText("删除(" + checkedCount + ")");
        } else {
            allCheck.setChecked(true);
            allCheckText.setText("取消全选");
            deleteText.setText("删除(" + checkedCount + ")");
        }
        // The adapter takes the presenter's check map, so the rows redraw with the same states the
        // presenter holds.
        bookAdapter.setCheckedStates(checkedStates);
    }

    @OnClick({R.id.all_check_layout, R.id.delete_book_layout, R.id.collect_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_check_layout:
                // The click lands on the surrounding row, so the checkbox is toggled in code and
                // its new state is sent to the presenter.
                allCheck.toggle();
                presenter.setAllChecked(allCheck.isChecked());
                break;
            case R.id.delete_book_layout:
                ToastUtil.showShortToast("删除中");
                // The toast appears at once; the deletion itself is left to the presenter.
                presenter.deleteSelected();
                break;
            case R.id.collect_error:
                // Retry after an error: the empty and error images are hidden and the progress bar
                // shows until the presenter answers.
                presenter.loadCollects(0);
                emptyCollect.setVisibility(View.GONE);
                collectError.setVisibility(View.GONE);
                mediaProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_book:

                // CheckBox has already toggled itself when onClick runs, so checked means edit
                // mode was just turned on.
                if (editBook.isChecked()) {
                    editBook.setText("取消");
                    deleteHidden.setVisibility(View.VISIBLE);
                } else {
                    editBook.setText("编辑");
                    deleteHidden.setVisibility(View.GONE);
                    // Leaving edit mode clears every check in the presenter.
                    presenter.setAllChecked(false);
                }
                // While editing, the host's tab radios and pager swipe are disabled, so the page
                // cannot change under the selection.
                collectBookRadio.setEnabled(!editBook.isChecked());
                collectVoiceRadio.setEnabled(!editBook.isChecked());
                collectVideoRadio.setEnabled(!editBook.isChecked());
                collectRadioGroup.setEnabled(!editBook.isChecked());
                collectViewPager.setCanSlide(!editBook.isChecked());
                bookAdapter.setEditMode(editBook.isChecked());
                break;
        }

    }
}
