/*
 * Displays one hangout passed in as a Parcelable argument: a photo pager with a dot indicator, a
 * title, an info text, and time, location and link rows that depend on the category. newInstance
 * stores the hangout under HANGOUT_DATA. getArgument reads it back and at once sends a header
 * update carrying the hangout to commonListener, and initData then fills the views. The category,
 * compared case-insensitively with Food, Film and Event, decides which rows are hidden and which
 * title resource getScreenTitle returns. Inside a HangoutTabFragment, the fragment registers
 * itself with that parent when its view is created.
 */
package com.melnera.dating.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnera.dating.R;
import com.melnera.dating.adapter.PhotoAdapter;
import com.melnera.dating.api.response.data.Hangout;
import com.melnera.dating.bean.HeaderControlBean;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;

import me.relex.circleindicator.CircleIndicator;

import vn.app.base.util.IntentUtil;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class HangoutDetailFragment extends MelneraFragment {

    public static final String HANGOUT_DATA = "HANGOUT_DATA";

    /**
     * Null until getArgument runs, or when the argument holds no hangout; initData and
     * getScreenTitle both handle the null case.
     */
    Hangout hangout;

    PhotoAdapter photoAdapter;

    @BindView(R.id.vpHangout)
    ViewPager vpPhoto;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.tvHangoutTitle)
    TextView tvTitle;

    @BindView(R.id.layoutHangoutTime)
    LinearLayout llTime;

    @BindView(R.id.tvHangoutTime)
    TextView tvTime;

    @BindView(R.id.layoutHangoutTimeDetail)
    LinearLayout llTimeDetail;

    @BindView(R.id.tvHangoutTimeDetail)
    TextView tvTimeDetail;

    @BindView(R.id.layoutHangoutLocation)
    LinearLayout llLocation;

    @BindView(R.id.tvHangoutLocation)
    TextView tvLocation;

    @BindView(R.id.layoutHangoutLocationDetail)
    LinearLayout llLocationDetail;

    @BindView(R.id.tvHangoutLocationDetail)
    TextView tvLocationDetail;

    @BindView(R.id.tvHangoutInfoTitle)
    TextView tvInfoTitle;

    @BindView(R.id.tvHangoutInfo)
    TextView tvInfo;

    @BindView(R.id.tvHangoutLink)
    TextView tvLink;


    /**
     * The hangout travels in the arguments Bundle, so it comes back with the fragment when Android
     * recreates it from that Bundle.
     */
    public static HangoutDetailFragment newInstance(Hangout hangout) {

        Bundle args = new Bundle();

        HangoutDetailFragment fragment = new HangoutDetailFragment();
        args.putParcelable(HANGOUT_DATA, hangout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent learns of this child before the superclass handles the view; the instanceof
        // test alone already rules out a null parent.
        if (getParentFragment() != null && getParentFragment() instanceof HangoutTabFragment) {
            ((HangoutTabFragment) getParentFragment()).updateCurrentFragment(this);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void updateFavourite() {
        // Without a commonListener the header update is skipped.
        if (commonListener != null) {
            HeaderControlBean baseControlBean = new HeaderControlBean(getScreenTitle(), HeaderOption.UPDATE_FAVOURITE, true);
            baseControlBean.setCurrentScreen(getCurrentScreen());
            Bundle bundle = new Bundle();
            bundle.putParcelable(BASE_CONTROL, baseControlBean);
            // The hangout goes along with the header settings, so the handler receives both the
            // UPDATE_FAVOURITE option and the item it applies to.
            bundle.putParcelable(EXTRA_DATA, hangout);
            commonListener.onCommonUIHandle(bundle);
        }
    }

    @Override
    protected void getArgument(Bundle bundle) {
        hangout = bundle.getParcelable(HANGOUT_DATA);
        // Called after hangout is set, so the getScreenTitle call inside updateFavourite sees the
        // category; e.g. a Film hangout sends the hangout_film title.
        updateFavourite();
    }

    @Override
    protected void initData() {

        // With no hangout the views keep their layout defaults and the link gets no click
        // listener.
        if (hangout == null) {
            return;
        }

        photoAdapter = new PhotoAdapter(getContext(), hangout.imagePathList);
        vpPhoto.setAdapter(photoAdapter);
        indicator.setViewPager(vpPhoto);

        StringUtil.displayText(hangout.name, tvTitle);
        StringUtil.displayText(hangout.content, tvInfo);

        // Food hides both time rows, both location rows and the link, and sets a fixed heading
        // above the info text.
        if (hangout.category.equalsIgnoreCase("Food")) {
            UiUtil.hideView(llTime, true);
            UiUtil.hideView(llTimeDetail, true);
            UiUtil.hideView(llLocation, true);
            UiUtil.hideView(llLocationDetail, true);
            UiUtil.hideView(tvLink, true);

            StringUtil.displayText("Gợi ý nhà hàng", tvInfoTitle);

        } else if (hangout.category.equalsIgnoreCase("Film")) {
            UiUtil.hideView(llTimeDetail, true);
            UiUtil.hideView(llLocationDetail, true);

            StringUtil.displayText("Link lịch chiếu tại rạp", tvLink);
            StringUtil.displayText(hangout.hangoutDate, tvTime);
            StringUtil.displayText(hangout.location, tvLocation);

        } else if (hangout.category.equalsIgnoreCase("Event")) {
            StringUtil.displayText(hangout.hangoutDate, tvTime);
            StringUtil.displayText(hangout.location, tvLocation);

            StringUtil.displayText(hangout.hangoutTime, tvTimeDetail);
            StringUtil.displayText(hangout.address, tvLocationDetail);
        }

        // The listener reads hangout.hangoutUrl at click time; a null or empty URL makes the click
        // do nothing.
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hangout.hangoutUrl != null && !hangout.hangoutUrl.isEmpty()) {
                    IntentUtil.openWebPage(getActivity(), hangout.hangoutUrl);
                }
            }
        });
    }

    @Override
    public String getScreenTitle() {
        // Falls back to hangout_all both when there is no hangout and when the category matches
        // none of the three names.
        if (hangout == null) {
            return getString(R.string.hangout_all);
        }

        if (hangout.category.equalsIgnoreCase("Film")) {
            return getString(R.string.hangout_film);
        } else if (hangout.category.equalsIgnoreCase("Food")) {
            return getString(R.string.hangout_fork);
        } else if (hangout.category.equalsIgnoreCase("Event")) {
            return getString(R.string.hangout_event);
        }

        return getString(R.string.hangout_all);
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.HANGOUT_DETAIL;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.HANGOUT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangout_detail;
    }
}
