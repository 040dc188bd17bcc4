/*
 * Shows users either as list rows or as grid cells, switched at runtime through setHomeType(). The
 * homeType field drives three steps that must agree: the view type reported for every position,
 * which holder onCreateViewHolder builds, and which bind branch runs. Only grid cells receive the
 * profile action callback.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.callback.UserProfileActionCallback;
import com.melnera.dating.adapter.viewholder.HomeGridViewHolder;
import com.melnera.dating.adapter.viewholder.HomeListViewHolder;
import com.melnera.dating.api.response.data.User;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.util.UiUtil;

public class HomeAdapter extends AdapterWithItemClick<OnClickViewHolder> {
    private List<User> userList;
    /**
     * Starts in list mode until setHomeType() is called.
     */
    private HomeType homeType = HomeType.HOME_LIST;
    private UserProfileActionCallback userProfileActionCallback;

    public void setUserProfileActionCallback(UserProfileActionCallback userProfileActionCallback) {
        this.userProfileActionCallback = userProfileActionCallback;
    }

    public HomeAdapter(List<User> users) {
        userList = users;
    }

    public void updateList(List<User> users) {
        userList = users;
        notifyDataSetChanged();
    }

    public void setHomeType(HomeType homeType) {
        // The full refresh makes every row rebind with the new layout type.
        this.homeType = homeType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, the current mode's ordinal (list 0, grid 1);
        // changing mode changes the type, so holders built for the other layout are not reused.
        return homeType.ordinal();
    }

    @Override
    public OnClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses by the homeType field rather than the viewType argument; the two match because
        // getItemViewType returns homeType's ordinal.
        switch (homeType) {
            case HOME_LIST:
                return new HomeListViewHolder(UiUtil.inflate(parent, R.layout.item_list_home, false));
            case HOME_GRID:
                return new HomeGridViewHolder(UiUtil.inflate(parent, R.layout.item_grid_home, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(OnClickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // List rows get only their user; grid cells also get the profile action callback, which is
        // null until the setter is called.
        if (holder instanceof HomeListViewHolder) {
            ((HomeListViewHolder) holder).bind(userList.get(position));
        } else if (holder instanceof HomeGridViewHolder) {
            HomeGridViewHolder gridViewHolder = (HomeGridViewHolder) holder;
            gridViewHolder.bind(userList.get(position));
            gridViewHolder.setUserProfileActionCallback(userProfileActionCallback);
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Constant order matters: ordinals are used as RecyclerView view types.
     */
    public enum HomeType {
        HOME_LIST,
        HOME_GRID
    }
}
