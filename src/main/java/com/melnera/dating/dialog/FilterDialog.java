/*
 * Full-screen dialog where the user picks a gender, a city and an age range, stored as a
 * FilterBean in APICacheUtil under FILTER_KEY. On creation it restores the saved filter into the
 * controls, or preselects the user's own city when none is saved. The age seekbar works in ages,
 * while its labels and the stored bean hold birth years counted back from the current year. Saving
 * rebuilds the bean from the controls, writes it, dismisses and notifies the listener. Tapping
 * outside the panel dismisses without saving.
 */
package com.melnera.dating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.melnera.dating.R;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.City;
import com.melnera.dating.bean.FilterBean;
import com.melnera.dating.bean.Gender;
import com.melnera.dating.interfaces.FilterListener;

import java.util.Calendar;

import vn.app.base.util.APICacheUtil;

public class FilterDialog extends Dialog {

    /**
     * Reference year for turning ages into birth years; initView replaces it with the current
     * calendar year, and being static it is shared by every instance.
     */
    public static int YEAR_SETTING = 2018;
    /**
     * MIN_AGE and MAX_AGE are the range reset() restores; GAP is passed to the seekbar as the gap
     * setting for its two thumbs.
     */
    public static final int MIN_AGE = 22;
    public static final int MAX_AGE = 42;
    public static final int GAP = 1;
    RadioGroup rgCity;

    RadioButton rbHN;
    RadioButton rbHCM;
    RadioButton rbCityAll;

    RadioGroup rgGender;

    RadioButton rbMale;
    RadioButton rbFemale;
    RadioButton rbAll;

    TextView tvMinAge;
    TextView tvMaxAge;

    CrystalRangeSeekbar rbAge;

    TextView tvSave;
    TextView tvReset;

    /**
     * Last filter read from or written to the cache; null after initView when nothing was stored.
     */
    FilterBean filterBean;

    public static final String FILTER_KEY = "FILTER_KEY";

    /**
     * Called only from save(), after the dialog has been dismissed.
     */
    FilterListener filterListener;

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public FilterDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_filter);
        Window window = getWindow();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(width, height);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(0));
        initView();

    }

    private void initView() {
        // Must run before the restore below and before any label update, since both subtract ages
        // or years from this value.
        YEAR_SETTING = Calendar.getInstance().get(Calendar.YEAR);
        rgCity = findViewById(R.id.filter_city);
        rbHN = findViewById(R.id.filter_hn);
        rbHCM = findViewById(R.id.filter_hcm);
        rbCityAll = findViewById(R.id.filter_city_all);
        rgGender = findViewById(R.id.filter_sex);
        rbMale = findViewById(R.id.filter_male);
        rbFemale = findViewById(R.id.filter_female);
        rbAll = findViewById(R.id.filter_all);
        tvMinAge = findViewById(R.id.filter_age_min);
        tvMaxAge = findViewById(R.id.filter_age_max);
        rbAge = findViewById(R.id.filter_age);
        tvSave = findViewById(R.id.filter_save);
        tvReset = findViewById(R.id.filter_reset);
        // A tap on the root view closes the dialog and discards unsaved choices.
        findViewById(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Seekbar holds ages; the labels show the matching birth years
        rbAge.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Each label shows a birth year: in 2024, ages 22 and 42 show 2002 and 1982, so
                // the min label holds the later year.
                tvMinAge.setText(String.valueOf(YEAR_SETTING - minValue.intValue()));
                tvMaxAge.setText(String.valueOf(YEAR_SETTING - maxValue.intValue()));
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        filterBean = APICacheUtil.getInstance().getResult(FILTER_KEY, FilterBean.class);
        if (filterBean != null) {
            // Any other gender value, null included, selects All.
            if (filterBean.gender == Gender.MALE)
                rbMale.setChecked(true);
            else if (filterBean.gender == Gender.FEMALE)
                rbFemale.setChecked(true);
            else
                rbAll.setChecked(true);


            if (filterBean.city == City.HN)
                rbHN.setChecked(true);
            else if (filterBean.city == City.HCM)
                rbHCM.setChecked(true);
            else
                rbCityAll.setChecked(true);

            // A zero year means no range was stored, and the seekbar keeps its layout start
            // values. Otherwise each year maps back to an age, e.g. 2002 read in 2024 gives 22.
            // Because years are stored rather than ages, the same filter read a year later
            // restores ages one higher.
            if (filterBean.minYearBorn > 0 && filterBean.maxYearBorn > 0) {

                rbAge.setMinStartValue(YEAR_SETTING - filterBean.minYearBorn).setMaxStartValue(YEAR_SETTING - filterBean.maxYearBorn).setGap(GAP).apply();
            }
        } else {
            setCurrentCity();
        }


    }

    /**
     * Checks the button for the signed-in user's city, or All for any other city; with no
     * signed-in user the group is left unchanged.
     */
    private void setCurrentCity() {
        if (MyApp.getInstance().mUser != null) {
            if (MyApp.getInstance().mUser.city == City.HN)
                rbHN.setChecked(true);
            else if (MyApp.getInstance().mUser.city == City.HCM)
                rbHCM.setChecked(true);
            else
                rbCityAll.setChecked(true);
        }
    }

    /**
     * Builds a new bean from the checked buttons; any case not matched by a specific button is
     * stored as ALL.
     */
    private void save() {
        filterBean = new FilterBean();
        if (rbMale.isChecked())
            filterBean.gender = Gender.MALE;
        else if (rbFemale.isChecked())
            filterBean.gender = Gender.FEMALE;
        else
            filterBean.gender = Gender.ALL;

        if (rbHN.isChecked())
            filterBean.city = City.HN;
        else if (rbHCM.isChecked())
            filterBean.city = City.HCM;
        else
            filterBean.city = City.ALL;

        // The years come from the label text, so they follow the seekbar only through its change
        // listener; parseInt throws if a label holds non-numeric text.
        filterBean.minYearBorn = Integer.parseInt(tvMinAge.getText().toString());
        filterBean.maxYearBorn = Integer.parseInt(tvMaxAge.getText().toString());

        APICacheUtil.getInstance().saveResult(filterBean, FILTER_KEY);

        dismiss();
        if (filterListener != null)
            filterListener.OnFilterApply();
    }

    /**
     * Restores the default controls without writing the cache; the change persists only if the
     * user then saves.
     */
    private void reset() {
        rbAll.setChecked(true);
        rbAge.setMinStartValue(MIN_AGE).setMaxStartValue(MAX_AGE).setGap(GAP).apply();
        setCurrentCity();
    }
}
