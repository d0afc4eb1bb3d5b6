/*
 * Tests UserSubList's subscription rules: a plan that expired earlier today still counts, one that
 * expired yesterday does not, and the dictionary-only plan makes a pro user who may not add words.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSubListTest {

    /**
     * DateUtils reads Robolectric's device clock: set it to the real time the expiries are made from.
     */
    @Before
    public void setDeviceClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static UserSubList plan(String name, long expireMillis) {
        Sub sub = new Sub("p1", "subscription", "epic", name, "", "Pro");
        UserSub userSub = new UserSub("s1", "demo-user-1", Instant.ofEpochMilli(expireMillis).toString(), sub);
        return new UserSubList(new ArrayList<>(Arrays.asList(userSub)));
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void aPlanExpiredEarlierTodayCountsButNotOneExpiredYesterday() {
        UserSubList today = plan("ejoy-pro", Math.max(startOfToday(), System.currentTimeMillis() - 60000));
        assertTrue(today.isProUser());
        assertTrue(today.isProAddWord());

        UserSubList yesterday = plan("ejoy-pro", startOfToday() - 3600000);
        assertFalse(yesterday.isProUser());
        assertFalse(yesterday.isProAddWord());
    }

    @Test
    public void theDictionaryOnlyPlanDoesNotAllowAddingWords() {
        UserSubList valid = plan("ejoy-pro-dict", System.currentTimeMillis() + 30L * 24 * 3600000);
        assertTrue(valid.isProUser());
        assertFalse(valid.isProAddWord());

        assertFalse(plan("ejoy-pro-dict", Math.max(startOfToday(), System.currentTimeMillis() - 60000)).isProAddWord());
    }
}
