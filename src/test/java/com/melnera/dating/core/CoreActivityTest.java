package com.melnera.dating.core;

import android.widget.TextView;

import com.melnera.dating.LoginActivity;
import com.melnera.dating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    @Test
    public void checkCodeShowsTheMessageOfEachCode() {
        CoreActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[][] table = {
                {1, R.string.request_error}, {2, R.string.server_error}, {3, R.string.no_auth},
                {4, R.string.no_info}, {101, R.string.invalid_user}, {102, R.string.NOT_ABLE_TO_BOOK_DATE},
                {103, R.string.request_error}, {104, R.string.request_error},
                {201, R.string.UPDATE_LOCATION_FAILED}, {202, R.string.UPDATE_FAVORITE_LIST_FAILED},
                {0, R.string.request_error}, {999, R.string.request_error}};
        for (int[] row : table) {
            activity.checkCode(row[0]);
            TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
            assertEquals("code " + row[0], activity.getString(row[1]), text.getText().toString());
        }
    }
}
