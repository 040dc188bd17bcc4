/*
 * Drives an activity's shared toolbar. It looks up the toolbar views, forwards their clicks to a
 * HeaderItemClick listener, switches which views show on each screen, and handles liking a hangout
 * from the heart button. setupView must run before any display or update method, since those
 * methods use the views it finds. updateFavourite must also store a hangout before the heart is
 * tapped. A like goes through a confirmation dialog and a LikeHangoutRequest, then refreshes the
 * heart and lists who liked the hangout; list actions and failures return to the listener through
 * onActionHangout.
 */
package com.melnera.dating.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnera.dating.R;
import com.melnera.dating.api.request.LikeHangoutRequest;
import com.melnera.dating.api.response.LikeHangoutResponse;
import com.melnera.dating.api.response.data.Hangout;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.dialog.LikeHangoutListDialog;
import com.melnera.dating.dialog.TextDialog;
import com.melnera.dating.view.SearchBarView;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class HeaderManager {
    /**
     * Action codes sent to onActionHangout from the likers dialog's book and info buttons.
     */
    public static final int CODE_OPEN_INFO = -69;
    public static final int CODE_OPEN_BOOK = -96;
    private Context mContext;
    private TextView tvTitle;
    private ImageView ivBack;
    private ImageView ivDrawer;
    private ImageView ivFavourite;
    private ImageView ivSetting;
    private ImageView ivDropDown;
    public SearchBarView searchBarView;
    private LinearLayout llFavourite;
    private TextView tvFavourite;
    /**
     * Records whether the drop-down arrow is currently rotated, so each flip animates back from
     * where the last one ended.
     */
    private boolean isDropDownFlip = false;
    private HeaderItemClick headerItemClick;
    /**
     * Hangout shown on the detail screen, set by updateFavourite. Its isUserFavourited flag
     * decides what a tap on the heart does.
     */
    private Hangout hangout;

    /**
     * The setting, back, drawer, search, arrow and title handlers all check for a null listener,
     * so those taps do nothing before setHeaderItemClick is called.
     */
    public interface HeaderItemClick {
        void onActionHangout(User user, int action);

        void onDrawerClick(View view);

        void onSearchBarViewClick(View view);

        void onBackClick(View view);

        void onDropDownClick(View view);

        void onSettingClick(View view);
    }

    public void setHeaderItemClick(HeaderItemClick onClick) {
        this.headerItemClick = onClick;
    }

    /**
     * Looks up every toolbar view by id in the activity. The layout must contain all of them,
     * since the listeners below are set without null checks.
     */
    public void setupView(Activity activity) {
        mContext = activity;
        tvTitle = (TextView) activity.findViewById(R.id.toolbar_title);
        searchBarView = (SearchBarView) activity.findViewById(R.id.toolbar_search);
        ivBack = (ImageView) activity.findViewById(R.id.toolbar_back);
        ivSetting = (ImageView) activity.findViewById(R.id.toolbar_setting);
        ivDrawer = (ImageView) activity.findViewById(R.id.toolbar_icon);
        ivDropDown = (ImageView) activity.findViewById(R.id.toolbar_drop);
        llFavourite = (LinearLayout) activity.findViewById(R.id.toolbar_layoutFav);
        tvFavourite = (TextView) activity.findViewById(R.id.toolbar_txtLikeNum);
        ivFavourite = (ImageView) activity.findViewById(R.id.toolbar_imgLike);

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItemClick != null)
                    headerItemClick.onSettingClick(view);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItemClick != null)
                    headerItemClick.onBackClick(view);
            }
        });

        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItemClick != null)
                    headerItemClick.onDrawerClick(view);
            }
        });

        searchBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItemClick != null)
                    headerItemClick.onSearchBarViewClick(view);
            }
        });

        ivDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow flips only when a listener exists, so with no listener a tap neither
                // animates nor notifies.
                if (headerItemClick != null) {
                    flipDropDown();
                    headerItemClick.onDropDownClick(view);
                }
            }
        });

        // Tapping the title acts like tapping the arrow. Only displayHangout makes the title
        // clickable, and the other layouts that show the title turn its clicks off.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerItemClick != null) {
                    flipDropDown();
                    headerItemClick.onDropDownClick(view);
                }
            }
        });

        // This handler runs without a listener check and reads the stored hangout, so
        // updateFavourite must have been called first.
        llFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleHangOutClick();
            }
        });
    }

    /**
     * If the hangout is not yet liked and UserUtil.checkHangoutDate returns true, only a
     * one-button dialog about the daily like limit appears. If it is not liked and the check
     * returns false, a Like/cancel dialog leads to requestLikeHangout. If the hangout is already
     * liked, the likers list opens instead.
     */
    private void handleHangOutClick() {
        if (!hangout.isUserFavourited) {
            if (UserUtil.checkHangoutDate()) {
                TextDialog dialog = new TextDialog(mContext);
                dialog.setCTitle("Hangout");
                dialog.setContent("Mỗi ngày, bạn chỉ được like 1 đề xuất Hangout");
                dialog.setTextDialogBtnType(TextDialog.TextDialogBtnType.ONE_BUTTON);
                dialog.setTitleOk("OK");
                dialog.setOkBtnClick(new TextDialog.TextDialogButtonClick() {
                    @Override
                    public void onButtonClick(TextDialog dialog) {
                        dialog.dismissDialogChecked();
                    }
                });
                dialog.showDialogChecked();
            } else {
                TextDialog dialog = new TextDialog(mContext);
                dialog.setCTitle("MELNERA");
                dialog.setContent(mContext.getString(R.string.hangout_confirm));
                dialog.setTitleOk("Like");
                dialog.setTitleCancel("Không");
                dialog.setCancelBtnClick(new TextDialog.TextDialogButtonClick() {
                    @Override
                    public void onButtonClick(TextDialog dialog) {
                        dialog.dismissDialogChecked();
                    }
                });

                dialog.setOkBtnClick(new TextDialog.TextDialogButtonClick() {
                    @Override
                    public void onButtonClick(TextDialog dialog) {
                        dialog.dismissDialogChecked();
                        requestLikeHangout();
                    }
                });
                dialog.showDialogChecked();
            }
        } else {
            showListUserLikeHangout(hangout);
        }
    }

    private void requestLikeHangout() {
        // This runs later, from the dialog's OK button, so the stored hangout is checked again.
        if (hangout == null) return;
        LikeHangoutRequest request = new LikeHangoutRequest(hangout.id, true);
        request.setRequestCallBack(new ApiObjectCallBack<LikeHangoutResponse>() {
            @Override
            public void onSuccess(LikeHangoutResponse data) {
                // On success the like date is saved through UserUtil, the returned hangout
                // replaces the stored one through updateFavourite, and its likers list opens.
                UserUtil.saveHangoutDate();

                updateFavourite(data.hangout);
                showListUserLikeHangout(data.hangout);
            }

            @Override
            public void onFail(int code, String message) {
                // Failures reach the listener as onActionHangout with a null user and the
                // request's error code.
                if (headerItemClick != null) headerItemClick.onActionHangout(null, code);
            }
        });
        request.execute();
    }

    private void showListUserLikeHangout(Hangout hangout) {
        if (hangout == null)
            return;
        LikeHangoutListDialog dialog = new LikeHangoutListDialog(mContext);
        // likeList holds user ids, and UserUtil turns them into User objects for the dialog.
        dialog.setUserData(UserUtil.getUserListFromAllWithId(hangout.likeList));
        dialog.setHangoutLikeListAction(new LikeHangoutListDialog.HangoutLikeListAction() {
            @Override
            public void onBook(User user) {
                if (headerItemClick != null)
                    headerItemClick.onActionHangout(user, CODE_OPEN_BOOK);
            }

            @Override
            public void onInfo(User user) {
                if (headerItemClick != null)
                    headerItemClick.onActionHangout(user, CODE_OPEN_INFO);
            }
        });
        dialog.showDialogChecked();
    }

    /**
     * Every display method sets all seven toolbar views, so the result does not depend on which
     * screen was shown before. This layout shows the drawer, search bar and setting, and hides the
     * title without changing its text.
     */
    public void displayMemList() {
        UiUtil.hideView(llFavourite, true);
        UiUtil.hideView(ivDropDown, true);
        UiUtil.hideView(ivBack, false);
        UiUtil.hideView(tvTitle, false);
        UiUtil.showViewClickable(ivDrawer);
        UiUtil.showViewClickable(searchBarView);
        UiUtil.showViewClickable(ivSetting);
    }

    /**
     * Hangout list layout: the title and the arrow both open the drop-down, so the title is made
     * clickable.
     */
    public void displayHangout(String title) {
        UiUtil.hideView(llFavourite, true);
        UiUtil.hideView(ivBack, false);
        UiUtil.hideView(searchBarView, false);
        UiUtil.hideView(ivSetting, false);

        UiUtil.showView(tvTitle);
        UiUtil.showViewClickable(ivDrawer);
        UiUtil.showViewClickable(ivDropDown);

        tvTitle.setText(title);
        tvTitle.setClickable(true);
    }

    /**
     * Hangout detail layout: back replaces the drawer and the heart button appears. Call
     * updateFavourite to fill in its count and icon.
     */
    public void displayHangoutDetail(String title) {
        UiUtil.hideView(ivDropDown, true);
        UiUtil.hideView(ivDrawer, false);
        UiUtil.hideView(searchBarView, false);
        UiUtil.hideView(ivSetting, false);

        UiUtil.showView(tvTitle);
        UiUtil.showViewClickable(llFavourite);
        UiUtil.showViewClickable(ivBack);

        tvTitle.setText(title);
        tvTitle.setClickable(false);
    }

    /**
     * A plain title with the drawer, and no search, setting, arrow or heart.
     */
    public void displayTitleWithMenu(String title) {
        UiUtil.hideView(llFavourite, true);
        UiUtil.hideView(ivDropDown, true);
        UiUtil.hideView(ivBack, false);
        UiUtil.hideView(searchBarView, false);
        UiUtil.hideView(ivSetting, false);

        UiUtil.showView(tvTitle);
        UiUtil.showViewClickable(ivDrawer);

        tvTitle.setText(title);
        tvTitle.setClickable(false);
    }

    /**
     * A plain title with back in place of the drawer.
     */
    public void displayTitleWithBack(String title) {
        UiUtil.hideView(llFavourite, true);
        UiUtil.hideView(ivDropDown, true);
        UiUtil.hideView(ivDrawer, false);
        UiUtil.hideView(searchBarView, false);
        UiUtil.hideView(ivSetting, false);

        UiUtil.showView(tvTitle);
        UiUtil.showViewClickable(ivBack);

        tvTitle.setText(title);
        tvTitle.setClickable(false);
    }

    /**
     * Changes only the text and keeps the visibility and clickability set by the last display
     * call.
     */
    public void updateTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * A null hangout is ignored and the previous one stays. The liked flag is recomputed locally
     * from likeList, and the count shows 0 when likeList is null. For example, three ids that
     * include the current user's give "3" and a filled heart.
     */
    public void updateFavourite(Hangout hangout) {
        if (hangout == null) return;
        this.hangout = hangout;
        // The flag is written onto the given object itself, which is kept by reference.
        this.hangout.isUserFavourited = checkUserFavourited(hangout);
        StringUtil.displayText(String.valueOf(hangout.likeList != null ? hangout.likeList.size() : 0), tvFavourite);
        ivFavourite.setImageResource(this.hangout.isUserFavourited ? R.drawable.icon_heart_filled : R.drawable.icon_heart);
    }

    /**
     * Matches the current user's id against likeList, ignoring case. A null or empty list returns
     * false before MyApp's mUser is read; otherwise mUser must be set.
     */
    private boolean checkUserFavourited(Hangout hangout) {
        if (hangout.likeList == null || hangout.likeList.isEmpty()) {
            return false;
        }
        String id = MyApp.getInstance().mUser.id;
        for (String userId : hangout.likeList) {
            if (userId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call toggles the arrow between 0 and 180 degrees about the X axis over 500 ms, starting
     * from the state held in isDropDownFlip.
     */
    public void flipDropDown() {
        if (isDropDownFlip) {
            isDropDownFlip = false;
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivDropDown, "rotationX", 180.0f, 0.0f);
            anim.setDuration(500);
            anim.start();
        } else {
            isDropDownFlip = true;
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivDropDown, "rotationX", 0.0f, 180.0f);
            anim.setDuration(500);
            anim.start();
        }
    }


}
