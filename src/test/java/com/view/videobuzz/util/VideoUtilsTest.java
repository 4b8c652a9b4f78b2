/*
 * Checks VideoUtils' formatters and its app-list loader. formatDuration turns ISO 8601 durations
 * into clock text with two-digit fields, formatCount groups thousands, and formatPublishedDate
 * accepts only year-month-day text, giving null otherwise. loadAppList reads the bundled asset
 * into the shared appList.
 */
package com.view.videobuzz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.view.videobuzz.data.AppEntry;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    @Test
    public void formatDurationCoversHoursMinutesSecondsAndNull() {
        assertEquals("01:02:03", VideoUtils.formatDuration("PT1H2M3S"));
        // A missing minutes part becomes 00 when hours are present: PT12H7S gives 12:00:07.
        assertEquals("12:00:07", VideoUtils.formatDuration("PT12H7S"));
        assertEquals("04:13", VideoUtils.formatDuration("PT4M13S"));
        assertEquals("05:", VideoUtils.formatDuration("PT5M"));
        assertEquals("00:45", VideoUtils.formatDuration("PT45S"));
        // A null duration gives the placeholder --:--.
        assertEquals("--:--", VideoUtils.formatDuration(null));
    }

    @Test
    public void formatsCountsAndPublishedDates() {
        assertEquals("1,234,567", VideoUtils.formatCount(1234567.0));
        // The fraction is not shown: 12.4 gives 12.
        assertEquals("12", VideoUtils.formatCount(12.4));
        assertEquals("Jan 31, 2020", VideoUtils.formatPublishedDate("2020-01-31"));
        assertNull(VideoUtils.formatPublishedDate("31/01/2020"));
        assertNull(VideoUtils.formatPublishedDate(null));
    }

    @Test
    public void loadAppListReadsTheBundledAssetIntoTheSharedList() {
        ArrayList<AppEntry> list = VideoUtils.loadAppList(RuntimeEnvironment.getApplication());
        assertTrue(list.size() >= 16);
        assertEquals(list, VideoUtils.appList);
        for (AppEntry entry : list) {
            assertTrue(entry.getName().length() > 0 && entry.getUrl().startsWith("https://")
                    && entry.getImageUrl().startsWith("https://") && entry.getDescription().length() > 0);
        }
        // A second load gives the same size, so loading again does not add the entries twice.
        assertEquals(list.size(), VideoUtils.loadAppList(RuntimeEnvironment.getApplication()).size());
    }
}
