/*
 * Covers the home member list on the first tab: the saved filter, the new-member badge, the heart,
 * booking and report buttons on each card, name search, the filter dialog and shake-for-luck. Each
 * test logs in itself through logIn, so a test can first save a filter into APICacheUtil and have
 * the home screen start with it. Every list read goes through rows(), which forces a tall layout
 * so each adapter item has a child view; names, row, awaitCount and awaitNames therefore see the
 * whole list rather than the visible part.
 */
package com.melnera.dating.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.bean.City;
import com.melnera.dating.bean.FilterBean;
import com.melnera.dating.bean.Gender;
import com.melnera.dating.dialog.FilterDialog;
import com.melnera.dating.dialog.LuckDialog;
import com.melnera.dating.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import vn.app.base.util.APICacheUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The account logged in with; favourites on the server are also looked up under it.
     */
    private static final String ME = "minhanh";
    @Rule
    public final AppHarness harness = new AppHarness();
    private HomeV2Activity home;
    /**
     * Time of the previous simulated shake, used to space shakes more than 600 ms apart.
     */
    private long lastShake;

    @Test
    public void memberListUnderSavedFilterWithNewBadgeAndProfile() {
        // A filter saved under FILTER_KEY before logIn is what the first load uses: all genders in
        // one city leaves four members.
        FilterBean filter = new FilterBean();
        filter.gender = Gender.ALL;
        filter.city = City.HCM;
        APICacheUtil.getInstance().saveResult(filter, FilterDialog.FILTER_KEY);
        logIn();
        awaitNames("Lê Thu Hà", "Phạm Quang Huy", "Đỗ Lan Anh", "Bùi Hoàng Nam");

        // The badge text and the per-row new mark are checked separately: one listed member shows
        // the mark and another doesn't.
        assertEquals("2", text(home.findViewById(R.id.nav_mem_list_badge)));
        assertEquals(View.VISIBLE, row("Đỗ Lan Anh").findViewById(R.id.item_avatar_new_badge).getVisibility());
        assertEquals(View.GONE, row("Lê Thu Hà").findViewById(R.id.item_avatar_new_badge).getVisibility());

        // Tapping a row opens that member's profile dialog.
        row("Đỗ Lan Anh").performClick();
        assertEquals("Đỗ Lan Anh", text(shownDialog("ProfileDialogFragment").findViewById(R.id.txtName)));
    }

    @Test
    public void cardLikeBookAndReport() {
        logIn();
        awaitNames("Nguyễn Minh Anh", "Trần Tuấn Vũ", "Lê Thu Hà", "Phạm Quang Huy", "Đỗ Lan Anh",
                "Vũ Đức Minh", "Hoàng Ngọc Mai", "Bùi Hoàng Nam");
        // The logged-in member's own card keeps its buttons invisible rather than gone, so the row
        // keeps its size.
        assertEquals(View.INVISIBLE, row("Nguyễn Minh Anh").findViewById(R.id.item_layout_button).getVisibility());

        // The favourites badge goes from 1 to 2 because one member was already a favourite before
        // this tap.
        love("Phạm Quang Huy", "2");
        assertEquals(R.drawable.icon_heart_filled, heart("Phạm Quang Huy"));
        // The earlier favourite comes first, then the one just added.
        assertEquals(Arrays.asList("tuanvu", "quanghuy"), harness.server.favourites(ME));
        // Tapping the heart of an existing favourite removes it: the badge drops to 1 and the
        // heart icon goes back to empty.
        love("Trần Tuấn Vũ", "1");
        assertEquals(R.drawable.icon_heart, heart("Trần Tuấn Vũ"));
        assertEquals(Arrays.asList("quanghuy"), harness.server.favourites(ME));

        // The check button on a card opens the booking dialog addressed to that member.
        row("Lê Thu Hà").findViewById(R.id.item_check).performClick();
        assertEquals("To: Lê Thu Hà", text(shownDialog("BookDateFragment").findViewById(R.id.txtNameTo)));

        // The flag button opens a report dialog whose send starts a mail chooser.
        row("Bùi Hoàng Nam").findViewById(R.id.item_flag).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("Bạn muốn report Bùi Hoàng Nam?", text(report.findViewById(R.id.txtTitle)));
        ((EditText) report.findViewById(R.id.edtContent)).setText("Giả mạo");
        report.findViewById(R.id.btnSend).performClick();
        // The started intent is a chooser; the mail itself is its EXTRA_INTENT, carrying a subject
        // with the member's name, the typed text and the hotline address.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Report thành viên Bùi Hoàng Nam", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Giả mạo", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(home.getString(R.string.hotline_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void searchNarrowsByNameIgnoringCase() {
        logIn();
        awaitCount(8);
        home.findViewById(R.id.toolbar_search).performClick();
        EditText input = home.getSearchBarView().etSearchInput;
        assertEquals(View.VISIBLE, input.getVisibility());

        // Upper-case input still finds the two names containing it, so matching ignores case.
        input.setText("ANH");
        assertEquals(new HashSet<>(Arrays.asList("Nguyễn Minh Anh", "Đỗ Lan Anh")), new HashSet<>(names()));
        // Search results use a row layout with a city view, while the full list's rows carry the
        // heart view.
        assertTrue(rows().get(0).findViewById(R.id.item_city) != null);
        input.setText("không ai");
        assertEquals(0, rows().size());
        // Clearing the text brings back all eight rows.
        input.setText("");
        assertEquals(8, rows().size());
        assertTrue(rows().get(0).findViewById(R.id.item_love) != null);
    }

    @Test
    public void filterSavesAndReloadsAndResets() {
        logIn();
        awaitCount(8);
        FilterDialog dialog = openFilter();
        // With no saved filter, the dialog starts with the other city's radio button checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.filter_hn)).isChecked());
        dialog.findViewById(R.id.filter_female).performClick();
        dialog.findViewById(R.id.filter_hcm).performClick();
        // The seekbar takes ages, so current year minus 2000 and minus 1995 select the members
        // born between those two years.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ((CrystalRangeSeekbar) dialog.findViewById(R.id.filter_age)).setMinStartValue(year - 2000).setMaxStartValue(year - 1995).apply();
        dialog.findViewById(R.id.filter_save).performClick();

        // Save closes the dialog, and women in the chosen city within that age range leave a
        // single member.
        assertFalse(dialog.isShowing());
        awaitNames("Đỗ Lan Anh");
        // The saved filter is written to the cache under FILTER_KEY, the same key the first test
        // presets.
        assertEquals(Gender.FEMALE, APICacheUtil.getInstance().getResult(FilterDialog.FILTER_KEY, FilterBean.class).gender);

        dialog = openFilter();
        dialog.findViewById(R.id.filter_reset).performClick();
        // Reset puts the age labels back to the birth years for MIN_AGE and MAX_AGE, shown as
        // current year minus each.
        assertEquals(String.valueOf(year - FilterDialog.MIN_AGE), text(dialog.findViewById(R.id.filter_age_min)));
        assertEquals(String.valueOf(year - FilterDialog.MAX_AGE), text(dialog.findViewById(R.id.filter_age_max)));
        dialog.findViewById(R.id.filter_save).performClick();
        // After saving the reset filter the list widens again, but the member found before is left
        // out, so reset does not keep the city picked earlier.
        assertTrue(AppHarness.waitFor(() -> names().contains("Trần Tuấn Vũ") && names().contains("Hoàng Ngọc Mai")));
        assertFalse(names().contains("Đỗ Lan Anh"));
    }

    @Test
    public void shakeForLuckOnceADayAndGuidePage() {
        logIn();
        awaitCount(8);
        SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        // Women in every city leave four members; shaking under that filter shows no luck dialog.
        FilterDialog filter = openFilter();
        filter.findViewById(R.id.filter_female).performClick();
        filter.findViewById(R.id.filter_city_all).performClick();
        filter.findViewById(R.id.filter_save).performClick();
        awaitNames("Nguyễn Minh Anh", "Lê Thu Hà", "Đỗ Lan Anh", "Hoàng Ngọc Mai");
        shake(sensors);
        assertEquals(0, luckDialogs());
        assertFalse(UserUtil.checkLuckDate());

        filter = openFilter();
        // A shake while the filter dialog is open shows nothing: the filter is still the latest
        // dialog.
        shake(sensors);
        assertEquals(filter, ShadowDialog.getLatestDialog());
        filter.findViewById(R.id.filter_all).performClick();
        filter.findViewById(R.id.filter_save).performClick();
        awaitCount(8);
        assertFalse(UserUtil.checkLuckDate());

        // With all genders listed, the shake now shows the luck dialog, and OK on it opens a
        // profile.
        shake(sensors);
        Dialog luck = ShadowDialog.getLatestDialog();
        assertTrue(luck instanceof LuckDialog && luck.isShowing());
        luck.findViewById(R.id.dialog_ok).performClick();
        assertFalse(luck.isShowing());
        String lucky = text(shownDialog("ProfileDialogFragment").findViewById(R.id.txtName));
        // The pick must be one of the four members the women-only filter left out, which is why
        // that filter offered nobody; the name is the failure message.
        assertTrue(lucky, Arrays.asList("Trần Tuấn Vũ", "Phạm Quang Huy", "Vũ Đức Minh", "Bùi Hoàng Nam").contains(lucky));
        // A second shake the same day adds no luck dialog, so the count of luck dialogs ever shown
        // stays at one.
        shake(sensors);
        assertEquals(1, luckDialogs());

        // The toolbar icon opens the navigation drawer, whose entry shows the shake guide fragment
        // with its bundled page.
        home.findViewById(R.id.toolbar_icon).performClick();
        home.findViewById(R.id.nav_lac_for_luck).performClick();
        assertTrue(AppHarness.waitFor(() -> fragment(LacForLuckFragment.class) != null));
        WebView web = fragment(LacForLuckFragment.class).getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/guide_shake.html", shadowOf(web).getLastLoadedUrl());
    }

    private void shake(SensorManager sensors) {
        // Keeps shakes more than 600 ms apart before sending the next event.
        AppHarness.waitFor(() -> System.currentTimeMillis() - lastShake > 600);
        lastShake = System.currentTimeMillis();
        // An x value of 30 against 9.8 on z is a strong jolt compared with resting gravity.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 10f, 9.8f}).build());
    }

    private int luckDialogs() {
        int n = 0;
        // Counts every LuckDialog ever shown, including dismissed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LuckDialog) n++;
        return n;
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type, or null when none is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Taps the heart on the member's card and waits for the favourites badge to show the new count. */
    private void love(String name, String favourites) {
        row(name).findViewById(R.id.item_love).performClick();
        // Waiting on the badge means the favourite call has come back before the heart or the
        // server list is checked.
        assertTrue(AppHarness.waitFor(() -> favourites.equals(text(home.findViewById(R.id.nav_favourite_badge)))));
    }

    private void logIn() {
        home = AppHarness.logIn(ME, "123456").get();
    }

    private FilterDialog openFilter() {
        home.findViewById(R.id.toolbar_setting).performClick();
        return (FilterDialog) ShadowDialog.getLatestDialog();
    }

    private Dialog shownDialog(String tag) {
        assertTrue(tag, AppHarness.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private int heart(String name) {
        // getCreatedFromResId tells which drawable resource the heart image came from, so the
        // filled and empty hearts can be told apart.
        return shadowOf(((ImageView) row(name).findViewById(R.id.item_love)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lays the member list out tall enough to hold every row and gives the rows. */
    private List<View> rows() {
        RecyclerView list = fragment(HomeFragment.class).getView().findViewById(R.id.recycerList);
        // A 720 by 20000 pixel layout is tall enough that the RecyclerView binds a child for every
        // item, and the tests hold at most eight rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) names.add(text(row.findViewById(R.id.item_name)));
        return names;
    }

    private View row(String name) {
        for (View row : rows()) if (name.equals(text(row.findViewById(R.id.item_name)))) return row;
        // The failure message lists the names that are present.
        throw new AssertionError("no row for " + name + " in " + names());
    }

    private void awaitCount(int count) {
        // Throws with the names seen, so a timeout shows what the list held.
        if (!AppHarness.waitFor(() -> rows().size() == count)) throw new AssertionError(names());
    }

    private void awaitNames(String... names) {
        // Compares as sets, so the order in the list doesn't matter and duplicate names would
        // collapse.
        if (!AppHarness.waitFor(() -> new HashSet<>(names()).equals(new HashSet<>(Arrays.asList(names))))) {
            throw new AssertionError(names());
        }
    }
}
