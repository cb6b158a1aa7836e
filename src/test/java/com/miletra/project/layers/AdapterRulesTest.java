/*
 * Checks list adapters, the picker's wheel options and CommonUtils' formatting in isolation, with
 * no list widget attached. Each test feeds an adapter data, often parsed by Gson through json,
 * draws rows itself and checks texts, view types, visibilities, colours and click callbacks. rows
 * draws a BaseAdapter's rows in order while recycling one view, row creates and binds a single
 * RecyclerView holder, and types lists the view type of every position. The activity and parent
 * frame set up in screen supply the resources and the parent for inflating.
 */
package com.miletra.project.layers;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;

import com.bigkoo.pickerview.view.WheelOptions;
import com.google.gson.Gson;
import com.miletra.project.R;
import com.miletra.project.adapter.*;
import com.miletra.project.bean.*;
import com.miletra.project.activitys.cache.adapter.SearchVideoAdapter;
import com.miletra.project.activitys.recommend.list.VideoItemAdapter;
import com.miletra.project.util.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.function.Function;

import static java.util.Arrays.asList;
import static com.miletra.project.util.CommonUtils.*;
import static org.junit.Assert.*;

/** The first commit's adapters given data, the picker's wheel options and CommonUtils' formats. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    private Activity activity;
    /**
     * Only passed as the parent when rows are inflated; it is never attached to the activity.
     */
    private FrameLayout parent;

    @Before
    public void screen() {
        // A started activity gives the adapters a themed context and resources.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    private static <T> T json(String json, Class<T> type) {
        // Gson's fromJson reads the tests' relaxed JSON, with unquoted keys and single-quoted
        // strings.
        return new Gson().fromJson(json, type);
    }

    /** What each row of a list shows, the rows drawn in order on one recycled view. */
    private List<Object> rows(BaseAdapter adapter, Function<View, Object> shown) {
        List<Object> rows = new ArrayList<>();
        View recycled = null;
        // Each call gets the view returned for the row before as convertView, so state one row
        // leaves behind in a recycled view shows up in the results. The first call gets null.
        for (int i = 0; i < adapter.getCount(); i++) rows.add(shown.apply(recycled = adapter.getView(i, recycled, parent)));
        return rows;
    }

    private static List<Integer> types(RecyclerView.Adapter<?> adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) types.add(adapter.getItemViewType(i));
        return types;
    }

    /** The row at position as the list would draw it. */
    @SuppressWarnings("unchecked")
    private View row(RecyclerView.Adapter adapter, int position) {
        // Creates and binds directly, as RecyclerView would, with that position's view type. Every
        // call makes a new holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Which rows of the video list show the highlight colour. */
    private List<Object> highlighted(BaseAdapter adapter) {
        // Assumes the row background is a ColorDrawable; a row counts as highlighted when its
        // colour equals round_copy.
        int colour = activity.getResources().getColor(R.color.round_copy);
        return rows(adapter, row -> ((ColorDrawable) row.findViewById(R.id.search_video_item).getBackground()).getColor() == colour);
    }

    @Test
    public void catalogHasHeaderThenOneRowPerLesson() {
        List<Object> clicked = new ArrayList<>();
        // Lesson clicks record position and status, and the live entry records "live".
        CatalogRecycleAdapter adapter = new CatalogRecycleAdapter((position, status) -> clicked.addAll(asList(position, status)), () -> clicked.add("live"));
        adapter.updateData(json("{ct:'口语',isb:0,cll:{clt:'直播：第1讲'},cl:[{clt:'第1讲',cls:5,clc:1,cld:'19:00'},{clt:'第2讲',cls:1},{clt:'第3讲',cls:2}]}",
                CourseCatalogResultEntity.DataBean.class));
        // One header of type 0, then one row of type 1 per lesson in cl: three lessons give four
        // rows.
        assertEquals(asList(0, 1, 1, 1), types(adapter));
        View head = row(adapter, 0);
        // cll has a title, so the live entry is shown.
        assertEquals(asList("口语", View.VISIBLE), asList(text(head, R.id.course_title), head.findViewById(R.id.living_item).getVisibility()));
        head.findViewById(R.id.catalog_living).performClick();
        View lesson = row(adapter, 1);
        assertEquals(asList("第1讲", "直播时间 19:00"), asList(text(lesson, R.id.lesson_title), text(lesson, R.id.lesson_time)));
        // Row 3 is the third lesson, with cls 2. Its status click reports position 2 and status 2,
        // so positions count lessons, not rows.
        row(adapter, 3).findViewById(R.id.lesson_status).performClick();
        assertEquals(asList("live", 2, 2), clicked);

        // An empty cll hides the live entry.
        adapter.updateData(json("{ct:'口语',cll:{},cl:[{clt:'第1讲',cls:1}]}", CourseCatalogResultEntity.DataBean.class));
        assertEquals(View.GONE, row(adapter, 0).findViewById(R.id.living_item).getVisibility());
        adapter.updateData(json("{ct:'口语',cll:{},cl:[]}", CourseCatalogResultEntity.DataBean.class));
        // With no lessons the count is 0, so the header goes too.
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void mineRowsTopItemsBottom() {
        List<Integer> clicked = new ArrayList<>();
        List<MineItemDataEntity> items = new ArrayList<>();
        // Six items, and only the one at index 2 has the login_exchange text and a false flag.
        for (int i = 0; i < 6; i++) items.add(new MineItemDataEntity(R.drawable.load_fail, i == 2 ? R.string.login_exchange : R.string.error_code_sign, i != 2));
        MineRecycleAdapter adapter = new MineRecycleAdapter(new ImageLoader(activity), items, v -> { }, clicked::add);
        // With six items there are eight positions: the top (0), four items (2), a type 1 row, one
        // more item and a type 3 row at the end.
        assertEquals(asList(0, 2, 2, 2, 2, 1, 2, 3), types(adapter));
        // userName is given encoded; the top row must show 小红, and sex 2 shows as 女.
        adapter.setData(json("{userName:'5bCP57qi',sex:2}", MineDataResultEntity.DataBean.class));
        View top = row(adapter, 0);
        assertEquals(asList("小红", "女"), asList(text(top, R.id.mine_name), text(top, R.id.sex_text)));
        // Position 3 holds item index 2, one past the top row; its false flag shows as a hidden
        // arrow.
        View third = row(adapter, 3);
        assertEquals(asList(activity.getString(R.string.login_exchange), View.GONE),
                asList(text(third, R.id.mine_item_text), third.findViewById(R.id.mine_arrow_icon).getVisibility()));
        third.findViewById(R.id.mine_item).performClick();
        // The click reports the item's text resource id.
        assertEquals(Collections.singletonList(R.string.login_exchange), clicked);

        MineRecycleAdapter four = new MineRecycleAdapter(new ImageLoader(activity), items.subList(0, 4), v -> { }, clicked::add);
        // With four items there is no type 1 row, only the top, the items and the end row.
        assertEquals(asList(0, 2, 2, 2, 2, 3), types(four));
    }

    @Test
    public void walletHeadTitleThenBills() {
        List<Integer> clicked = new ArrayList<>();
        WalletRecycleAdapter adapter = new WalletRecycleAdapter(activity, v -> { }, clicked::add);
        adapter.updateData(json("{mw:{uao:500,ubt:60,uct:20,uht:100},mwr:{wl:[]}}", MineWalletResultEntity.DataBean.class));
        // With no bills only the head row exists; the title row comes only with bills.
        assertEquals(Collections.singletonList(0), types(adapter));
        adapter.updateData(json("{mw:{uao:500,ubt:60,uct:20,uht:100},mwr:{wl:[{ag:60,apt:'t1',ac:'充值'},{ag:20,apt:'t2',ac:'消费'},{ag:100,apt:'t3',ac:'兑换'}]}}",
                MineWalletResultEntity.DataBean.class));
        // The head, a title row (type 1), then one row of type 2 per bill.
        assertEquals(asList(0, 1, 2, 2, 2), types(adapter));
        View head = row(adapter, 0);
        // The balance shows uao, and top-up, received and consumed show ubt, uht and uct.
        assertEquals(asList("余额：500", "60", "100", "20"), asList(text(head, R.id.balance),
                text(head, R.id.top_up_text), text(head, R.id.receive_text), text(head, R.id.consume_text)));
        // Bills start at row 2, so row 3 is the second bill.
        View bill = row(adapter, 3);
        assertEquals(asList("t2", "20", "消费"), asList(text(bill, R.id.wallet_order_time),
                text(bill, R.id.wallet_order_gold_number), text(bill, R.id.wallet_order_category)));
        bill.findViewById(R.id.wallet_item).performClick();
        // The click reports 1, the bill's index in wl, which is the row minus two.
        assertEquals(Collections.singletonList(1), clicked);
    }

    @Test
    public void collectedAudioChecksShowOnlyInEditMode() {
        CollectAudioAdapter adapter = new CollectAudioAdapter(activity);
        List<CollectListMediaResultEnity.DataBean> groups = asList(json("[{bn:'新概念英语',col:[{bcpt:'第1课',bcprt:'03:20'},{bcpt:'第2课'}]},{bn:'日语',col:[{bcpt:'一'}]}]",
                CollectListMediaResultEnity.DataBean[].class));
        Map<Integer, Map<Integer, Boolean>> states = new HashMap<>();
        // Checked states are keyed by group, then by child. The maps are mutable because the test
        // changes one later.
        states.put(0, new HashMap<>(Map.of(0, true, 1, false)));
        states.put(1, new HashMap<>(Map.of(0, false)));
        adapter.setData(groups, states, true);
        assertEquals(asList(2, 2, 1), asList(adapter.getGroupCount(), adapter.getChildrenCount(0), adapter.getChildrenCount(1)));
        // A null convertView inflates a new row; edit mode is on, so the checkbox shows.
        View child = adapter.getChildView(0, 0, false, null, parent);
        assertEquals(asList("第1课", "03:20", View.VISIBLE, true), asList(text(child, R.id.collect_audio_child_text),
                text(child, R.id.collect_audio_child_time), child.findViewById(R.id.checkbox_layout).getVisibility(),
                ((CheckBox) child.findViewById(R.id.checkbox_item)).isChecked()));
        // the recycled row takes the state of the position it now shows, from the caller's own map
        assertFalse(((CheckBox) adapter.getChildView(0, 1, false, child, parent).findViewById(R.id.checkbox_item)).isChecked());
        states.get(0).put(1, true);
        assertTrue(((CheckBox) adapter.getChildView(0, 1, false, child, parent).findViewById(R.id.checkbox_item)).isChecked());
        adapter.setEditMode(false);
        // Leaving edit mode hides the checkbox, on the recycled row too.
        assertEquals(View.GONE, adapter.getChildView(1, 0, false, child, parent).findViewById(R.id.checkbox_layout).getVisibility());
    }

    @Test
    public void videoListsHighlightTheSelectedRowOnly() {
        SearchVideoAdapter cached = new SearchVideoAdapter(activity, asList(new DownLoadBean(), new DownLoadBean(), new DownLoadBean()));
        // Cached videos highlight row 0 before any selection is set.
        assertEquals(asList(true, false, false), highlighted(cached));
        cached.setSelectedPosition(2);
        assertEquals(asList(false, false, true), highlighted(cached));

        VideoItemAdapter videos = new VideoItemAdapter(activity, asList(new VideoListResultEntity.DataBean(), new VideoListResultEntity.DataBean()));
        videos.setSelectedPosition(1);
        assertEquals(asList(false, true), highlighted(videos));
        // -1 selects no row.
        videos.setSelectedPosition(-1);
        assertEquals(asList(false, false), highlighted(videos));
    }

    @Test
    public void audioPartsColourThePlayingRow() {
        AudioChildAdapter adapter = new AudioChildAdapter(activity);
        adapter.setChildren(asList(json("[{bcpt:'音频1'},{bcpt:'音频2'},{bcpt:'音频3'}]", AudioListResultEntity.DataBean.ChildListBean[].class)));
        adapter.setPlayingPosition(1);
        // The playing row uses 0xFF029BE5, the same colour as the keyword span in commonFormats;
        // the others use 0xFF313131.
        assertEquals(asList(0xFF313131, 0xFF029BE5, 0xFF313131), rows(adapter, row -> ((TextView) row.findViewById(R.id.voice_list_text)).getCurrentTextColor()));
    }

    @Test
    public void pickerShowsOnlyWheelsWithDataAndReportsSelection() {
        // Inflating the library's own options layout gives the views holding the three wheels.
        View view = LayoutInflater.from(activity).inflate(com.bigkoo.pickerview.R.layout.pickerview_options, parent, false);
        View second = view.findViewById(com.bigkoo.pickerview.R.id.options2), third = view.findViewById(com.bigkoo.pickerview.R.id.options3);
        WheelOptions<String> options = new WheelOptions<>(view, false);
        options.setPicker(asList("保密", "男", "女"), asList("a", "b", "c"), null);
        // Two data lists show the second wheel and hide the third, whose list is null.
        assertEquals(asList(View.VISIBLE, View.GONE), asList(second.getVisibility(), third.getVisibility()));
        options.setCurrentItems(2, 1, 0);
        assertEquals("[2, 1, 0]", Arrays.toString(options.getCurrentItems()));
        options.setPicker(asList("保密", "男", "女"), null, null);
        // With only the first list both other wheels hide, and the first wheel's current item is
        // back at 0 after being 2.
        assertEquals(asList(View.GONE, View.GONE, 0), asList(second.getVisibility(), third.getVisibility(), options.getCurrentItems()[0]));
        options.setCurrentItems(1, 0, 0);
        assertEquals(1, options.getCurrentItems()[0]);
    }

    @Test
    public void commonFormats() {
        // formatTime takes milliseconds. 125000 ms is 125 s, shown as 02:05, and 59999 truncates
        // to 00:59. 6000000 ms is 100 minutes, shown as 100:00 with no hours field.
        assertEquals(asList("00:00", "02:05", "00:59", "100:00"), asList(formatTime(0), formatTime(125_000), formatTime(59_999), formatTime(6_000_000)));
        // Two decimals: 1/3 gives 0.33 and 2/2 gives 1.00.
        assertEquals(asList("0.33", "1.00"), asList(formatRatio(1, 3), formatRatio(2, 2)));
        // The encoded text ends in a line break.
        assertEquals("5bCP5piO\n", encodeBase64("小明"));
        // Only the 11-digit number starting with 1 passes. A leading 2, ten digits or a +86 prefix
        // all fail.
        assertEquals(asList(true, false, false, false), asList(isMobileNumber("19912345678"), isMobileNumber("23800000000"),
                isMobileNumber("1380000000"), isMobileNumber("+8613800000000")));
        // Rounds to the nearest pixel: 10.4 gives 10 and 10.6 gives 11, the dp values rounded at
        // this test's density.
        assertEquals(asList(10, 11), asList(dpToPx(10.4f), dpToPx(10.6f)));
        // highlightKeyword is an instance method, hence the new CommonUtils.
        SpannableStringBuilder marked = new com.miletra.project.util.CommonUtils().highlightKeyword("新概念英语", "英语");
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        // 英语 starts at index 3 of the five-character text, and the span's end of 5 is exclusive.
        assertEquals(asList(3, 5, 0xFF029BE5), asList(marked.getSpanStart(span), marked.getSpanEnd(span), span.getForegroundColor()));
    }
}
