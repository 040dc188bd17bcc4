/*
 * Logs in before each test, then runs GetHangoutRequest variants and compares the hangout ids they
 * return. rows installs a callback that collects ids on success and sets a done flag on success or
 * failure, then waits on that flag. A failed request therefore gives an empty list, not a stuck
 * test. The expected lists show that rows come newest id first in pages of ten, narrowed by
 * category and resized through the size field.
 */
package com.melnera.dating.api.request;

import com.melnera.dating.AppHarness;
import com.melnera.dating.api.response.GetHangoutResponse;
import com.melnera.dating.api.response.data.Hangout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What GetHangoutRequest sends (cat, page, size), read back from the rows the stand-in picks. */
@RunWith(RobolectricTestRunner.class)
public class GetHangoutRequestTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    @Before
    public void setUp() throws Exception {
        AppHarness.logIn("minhanh", "123456");
    }

    @Test
    public void sendsCategoryPageAndSize() {
        // The default request is page 0 of ten: the newest ten of twelve, h12 down to h3.
        assertEquals(ids("h12", "h11", "h10", "h9", "h8", "h7", "h6", "h5", "h4", "h3"), rows(new GetHangoutRequest()));
        // Page 1 with the same size holds the two rows left over from twelve.
        assertEquals(ids("h2", "h1"), rows(new GetHangoutRequest(1)));
        // A negative page is expected to give exactly the default first page.
        assertEquals(rows(new GetHangoutRequest()), rows(new GetHangoutRequest(-1)));

        GetHangoutRequest film = new GetHangoutRequest(0);
        film.setCategory("Film");
        // The "Film" filter keeps every third id from h11 down, four rows that all fit in page 0.
        assertEquals(ids("h11", "h8", "h5", "h2"), rows(film));

        GetHangoutRequest events = new GetHangoutRequest(1);
        events.setCategory("Event");
        events.size = 3;
        // With size 3, page 1 starts at the fourth newest "Event" row, and only h3 is left, so
        // that category has four rows.
        assertEquals(ids("h3"), rows(events));
    }

    private static List<String> ids(String... ids) {
        return Arrays.asList(ids);
    }

    private static List<String> rows(GetHangoutRequest request) {
        List<String> ids = new ArrayList<>();
        // A one-element array gives the anonymous callback a flag it can set, since captured
        // locals must be effectively final.
        boolean[] done = {false};
        request.setRequestCallBack(new ApiObjectCallBack<GetHangoutResponse>() {
            @Override
            public void onSuccess(GetHangoutResponse response) {
                for (Hangout h : response.hangoutList) ids.add(h.id);
                done[0] = true;
            }

            @Override
            public void onFail(int code, String message) {
                done[0] = true;
            }
        });
        request.execute();
        assertTrue(AppHarness.waitFor(() -> done[0]));
        return ids;
    }
}
