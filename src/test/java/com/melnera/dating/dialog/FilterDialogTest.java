/*
 * Shows FilterDialog on a bare Robolectric activity and reads back what Save stores as a
 * FilterBean in APICacheUtil under FilterDialog.FILTER_KEY. The age seekbar works in ages, but its
 * labels and the stored values are birth years, found as the current year minus the age. One test
 * checks that Save stores the choices and that a fresh dialog shows them again. The other checks
 * that Reset changes only the views until Save is tapped.
 */
package com.melnera.dating.dialog;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.melnera.dating.R;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.City;
import com.melnera.dating.bean.FilterBean;
import com.melnera.dating.bean.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.app.base.util.APICacheUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every expected birth year is this value minus an age: ages 25 and 35 give year - 25 as the
     * min born year and year - 35 as the max.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    /** Save stores the choices and the label years, before the listener reads them; a new dialog shows them again. */
    @Test
    public void saveStoresChoicesAndLabelYearsThenRestores() {
        final List<FilterBean> seen = new ArrayList<>();
        FilterDialog dialog = open();
        // The listener reads the store when it runs, so a bean holding the new min year proves the
        // store was written before the listener was called.
        dialog.setFilterListener(() -> seen.add(stored()));
        check(dialog, R.id.filter_male);
        check(dialog, R.id.filter_hcm);
        ((CrystalRangeSeekbar) dialog.findViewById(R.id.filter_age)).setMinStartValue(25).setMaxStartValue(35).apply();
        // The label follows the thumb before any save: a minimum age of 25 shows the year year -
        // 25.
        assertEquals(String.valueOf(year - 25), label(dialog, R.id.filter_age_min));
        dialog.findViewById(R.id.filter_save).performClick();

        assertFalse(dialog.isShowing());
        assertStored(Gender.MALE, City.HCM, year - 25, year - 35);
        assertEquals(1, seen.size());
        assertEquals(year - 25, seen.get(0).minYearBorn);

        // A new dialog must load the saved bean into its radios and labels. Saving it again
        // unchanged must store the same values.
        dialog = open();
        assertTrue(radio(dialog, R.id.filter_male).isChecked());
        assertTrue(radio(dialog, R.id.filter_hcm).isChecked());
        assertEquals(String.valueOf(year - 35), label(dialog, R.id.filter_age_max));
        dialog.findViewById(R.id.filter_save).performClick();
        assertStored(Gender.MALE, City.HCM, year - 25, year - 35);
    }

    /** Reset puts back all genders, the user's city and ages 22 to 42, and stores nothing until Save. */
    @Test
    public void resetStoresOnlyOnSave() {
        // Reset takes its city from MyApp's mUser, and for this user the expected reset city is
        // HCM.
        MyApp.getInstance().mUser = new LoginUser("lan", "123456");
        FilterDialog dialog = open();
        check(dialog, R.id.filter_female);
        check(dialog, R.id.filter_hn);
        ((CrystalRangeSeekbar) dialog.findViewById(R.id.filter_age)).setMinStartValue(30).setMaxStartValue(32).apply();
        dialog.findViewById(R.id.filter_save).performClick();

        dialog = open();
        dialog.findViewById(R.id.filter_reset).performClick();
        assertTrue(radio(dialog, R.id.filter_all).isChecked());
        assertTrue(radio(dialog, R.id.filter_hcm).isChecked());
        // After Reset and before Save, the store still holds the previous save.
        assertStored(Gender.FEMALE, City.HN, year - 30, year - 32);
        dialog.findViewById(R.id.filter_save).performClick();
        // Reset ages become birth years through MIN_AGE and MAX_AGE: ages 22 and 42 give year - 22
        // and year - 42.
        assertStored(Gender.ALL, City.HCM, year - FilterDialog.MIN_AGE, year - FilterDialog.MAX_AGE);
    }

    private FilterDialog open() {
        FilterDialog dialog = new FilterDialog(activity);
        dialog.show();
        return dialog;
    }

    private static FilterBean stored() {
        // Reads the bean the last Save stored, or whatever the cache returns for the key if
        // nothing was saved.
        return APICacheUtil.getInstance().getResult(FilterDialog.FILTER_KEY, FilterBean.class);
    }

    private static void assertStored(Gender gender, City city, int minYearBorn, int maxYearBorn) {
        FilterBean bean = stored();
        assertEquals(gender, bean.gender);
        assertEquals(city, bean.city);
        assertEquals(minYearBorn, bean.minYearBorn);
        assertEquals(maxYearBorn, bean.maxYearBorn);
    }

    private static RadioButton radio(FilterDialog dialog, int id) {
        return (RadioButton) dialog.findViewById(id);
    }

    private static void check(FilterDialog dialog, int id) {
        radio(dialog, id).performClick();
    }

    private static String label(FilterDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
