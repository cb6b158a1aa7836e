/*
 * Builds a profile screen list with a header row for user details, one row per menu item supplied
 * by the caller, and a logout footer row. The menu items are fixed at construction, and setData
 * later supplies the user profile and rebinds the list. Menu rows sit one position after the
 * header, and the row at position 5 uses a separate layout but the same holder and binding. One
 * head click listener serves both the settings icon in the header and the logout text in the
 * footer. Menu taps report the item's getText value through ItemClickListener.
 */
package com.miletra.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.bean.MineItemDataEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class MineRecycleAdapter extends RecyclerView.Adapter {

    /**
     * Each constant's ordinal is the number that getItemViewType returns and onCreateViewHolder
     * compares against.
     */
    private enum ViewType
    {
        top,
        content_top,
        content,
        bottom
    }

    private ImageLoader imageLoader;

    private MineDataResultEntity.DataBean data;

    /**
     * Set once in the constructor and never replaced. Its size fixes the row count and the
     * footer's position.
     */
    private List<MineItemDataEntity> items;

    private View.OnClickListener headClickListener;

    private ItemClickListener itemClickListener;

    public MineRecycleAdapter(ImageLoader imageLoader, List<MineItemDataEntity> items, View.OnClickListener headClickListener, ItemClickListener itemClickListener)
    {
        this.imageLoader = imageLoader;
        this.items = items;
        this.headClickListener = headClickListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * data may be null, and the header then keeps its layout defaults.
     */
    public void setData(MineDataResultEntity.DataBean data)
    {
        this.data = data;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == ViewType.top.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_top, parent, false);
            holder = new MineTopViewHolder(view);
        }

        else if (viewType == ViewType.content_top.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_content_top, parent, false);
            holder = new MineContentViewHolder(view);
        }

        else if (viewType == ViewType.content.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_content, parent, false);
            holder = new MineContentViewHolder(view);
        }

        else if (viewType == ViewType.bottom.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_off_login, parent, false);
            holder = new MineBottomViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MineTopViewHolder)
        {
            if (this.data != null) {
                // The user name arrives Base64-encoded and is decoded with default flags. It is
                // then turned into a String using the platform default charset.
                String userName = new String(Base64.decode(this.data.getUserName(), Base64.DEFAULT));

                ((MineTopViewHolder) holder).nameText.setText(userName);

                // Values 0, 1 and 2 each set both the text and the icon; any other value leaves
                // both as they were.
                switch (this.data.getSex()) {
                    case 0:
                        ((MineTopViewHolder) holder).sexText.setText("保密");
                        ((MineTopViewHolder) holder).sexIcon.setBackgroundResource(R.drawable.secret_icon);
                        break;

                    case 1:
                        ((MineTopViewHolder) holder).sexText.setText("男");
                        ((MineTopViewHolder) holder).sexIcon.setBackgroundResource(R.drawable.man_icon);
                        break;

                    case 2:
                        ((MineTopViewHolder) holder).sexText.setText("女");
                        ((MineTopViewHolder) holder).sexIcon.setBackgroundResource(R.drawable.faman_icon);
                        break;
                }

                // Loads the user's image as a round image into the header view. R.color.blue_place
                // and 70 are passed through to ImageLoader.
                imageLoader.loadRoundImage(this.data.getUserImage(), ((MineTopViewHolder) holder).headImage, R.color.blue_place, 70);

                ((MineTopViewHolder) holder).settingIcon.setOnClickListener(headClickListener);
            }
        }

        else if (holder instanceof MineContentViewHolder)
        {
            // The header takes position 0, so row 1 shows items.get(0) and the last item sits just
            // before the footer.
            final MineItemDataEntity item = items.get(position - 1);

            ((MineContentViewHolder)holder).itemIcon.setBackgroundResource(item.getIcon());

            ((MineContentViewHolder)holder).itemText.setText(item.getText());

            if (item.isVisibility())
                ((MineContentViewHolder)holder).arrowIcon.setVisibility(View.VISIBLE);

            else
                ((MineContentViewHolder)holder).arrowIcon.setVisibility(View.GONE);

            ((MineContentViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's getText value, the same value shown in the row, as the int
                    // tag.
                    itemClickListener.onItemClick(item.getText());
                }
            });
        }

        else if (holder instanceof MineBottomViewHolder)
        {
            ((MineBottomViewHolder)holder).logoutText.setOnClickListener(headClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Always adds one header row and one footer row, so an empty item list still gives 2 rows.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The checks run in order: position 0 is the header, items.size() + 1 is the footer, 5
        // takes the content_top layout, and anything else is plain content. With 6 items, rows 1
        // to 6 are items, row 5 (items.get(4)) uses content_top, and row 7 is the footer. With 4
        // items, row 5 is the footer, because the footer test comes first.
        return position == 0 ? ViewType.top.ordinal() : (position == items.size() + 1) ? ViewType.bottom.ordinal() : (position == 5) ? ViewType.content_top.ordinal() : ViewType.content.ordinal();
    }

    public static class MineTopViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        ImageView sexIcon;
        TextView nameText;
        TextView sexText;
        ImageView settingIcon;

        public MineTopViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView) itemView.findViewById(R.id.head_img);
            sexIcon = (ImageView) itemView.findViewById(R.id.sex_img);
            nameText = (TextView) itemView.findViewById(R.id.mine_name);
            sexText = (TextView) itemView.findViewById(R.id.sex_text);
            settingIcon = (ImageView) itemView.findViewById(R.id.setting);
        }
    }

    public static class MineContentViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIcon;
        ImageView arrowIcon;
        TextView itemText;
        RelativeLayout itemLayout;

        public MineContentViewHolder(View itemView) {
            super(itemView);

            itemIcon = (ImageView) itemView.findViewById(R.id.mine_item_icon);
            arrowIcon = (ImageView) itemView.findViewById(R.id.mine_arrow_icon);
            itemText = (TextView) itemView.findViewById(R.id.mine_item_text);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.mine_item);
        }
    }

    public static class MineBottomViewHolder extends RecyclerView.ViewHolder {

        TextView logoutText;

        public MineBottomViewHolder(View itemView) {
            super(itemView);

            logoutText = (TextView) itemView.findViewById(R.id.mine_off_login);
        }
    }

    public interface ItemClickListener
    {
        /**
         * tag receives the clicked item's getText value.
         */
        void onItemClick(int tag);
    }
}
