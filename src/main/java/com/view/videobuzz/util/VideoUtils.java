/*
 * Static helpers for display and sharing: number, duration and date formatting, a share chooser
 * and loading of the bundled app list. loadAppList calls readAppListJson to read the app_list.json
 * asset, parses each array element into an AppEntry and refills the shared appList. Every caller
 * therefore holds the same list object.
 */
package com.view.videobuzz.util;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.data.AppEntry;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoUtils {
    /**
     * Ends with q=, so callers append the typed text to request search suggestions.
     */
    public static String suggestUrl = "http://suggestqueries.google.com/complete/search?hl=en&ds=yt&client=youtube&hjson=t&cp=1&alt=json&q=";
    /**
     * Shared list that loadAppList clears and refills on every call.
     */
    public static ArrayList<AppEntry> appList = new ArrayList<>();

    public static String formatCount(double count) {
        // Groups digits by thousands and shows no decimals; example: 1234567.0 gives "1,234,567".
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        String formatted = decimalFormat.format(count);
        return formatted;
    }

    public static String readAppListJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("app_list.json");

            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null on a read failure; loadAppList then ends with an empty list.
            return null;
        }
        return json;
    }

    /**
     * Turns an ISO 8601 duration such as PT1H2M3S into clock text; the hours field appears only
     * when the input has one.
     */
    public static String formatDuration(String duration) {
        String durationString = "";
        if (duration == null) {
            durationString = "--:--";
        } else {
            boolean hasHours = duration.contains("H");
            boolean hasMinutes = duration.contains("M");
            boolean hasSeconds = duration.contains("S");

            // prepare Hours if available
            if (hasHours) {
                // Hours sit between T and H, and a single digit is padded, so PT1H2M3S starts with
                // "01:".
                String hours = duration.substring(duration.indexOf("T") + 1, duration.indexOf("H"));
                if (hours.length() == 1) {
                    durationString += "0" + hours + ":";
                } else {
                    durationString += hours + ":";
                }
            }

            // prepare Minutes
            String minutes;
            // Minutes start after H when hours exist, or after T otherwise; with no M the field is
            // "00:", so PT45S gives "00:45".
            if (hasMinutes) {
                if (hasHours) {
                    minutes = duration.substring(duration.indexOf("H") + 1, duration.indexOf("M"));
                } else {
                    minutes = duration.substring(duration.indexOf("T") + 1, duration.indexOf("M"));
                }
                if (minutes.length() == 1) {
                    durationString += "0" + minutes + ":";
                } else {
                    durationString += minutes + ":";
                }
            } else {
                durationString += "00" + ":";
            }

            // prepare Seconds
            String seconds;
            // Seconds start after the nearest earlier marker (M, else H, else T); example: PT4M13S
            // yields "04:13".
            if (hasSeconds) {
                if (hasHours) {
                    if (hasMinutes)
                        seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
                    else
                        seconds = duration.substring(duration.indexOf("H") + 1, duration.indexOf("S"));
                } else {
                    if (hasMinutes)
                        seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
                    else
                        seconds = duration.substring(duration.indexOf("T") + 1, duration.indexOf("S"));
                }
                if (seconds.length() == 1) {
                    durationString += "0" + seconds;
                } else {
                    durationString += seconds;
                }
            }
        }
        return durationString;
    }

    public static void shareVideo(Context context, String title, String videoUrl) {

        // Html.fromHtml removes the bold tags, leaving the title and app name as plain text
        // separated by bars.
        String fullText = "<b>" + title + " | " + context.getResources().getString(R.string.app_name) + " | ";

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(fullText) + "\n" + videoUrl);
        // Opens a system chooser, titled with the share_via string, listing apps that accept plain
        // text.
        context.startActivity(Intent.createChooser(share, context.getResources().getString(R.string.share_via)));
    }

    /**
     * Reads a yyyy-MM-dd date and returns it as month abbreviation, day and year in the default
     * locale. Any failure, including a null input, returns null.
     */
    public static String formatPublishedDate(String date) {
        String toDate = null;
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date fromD = fromUser.parse(date);
            SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd, yyyy");
            toDate = myFormat.format(fromD);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return toDate;
    }

    public static ArrayList<AppEntry> loadAppList(Context context) {
        appList.clear();
        try {
            // A parse error or a missing key stops the loop, and entries added before it stay in
            // the list.
            JSONArray m_jArry = new JSONArray(readAppListJson(context));
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String name = jo_inside.getString("appname");
                String url = jo_inside.getString("url");
                String imageUrl = jo_inside.getString("imgurl");
                // Keys must match the asset's JSON exactly, including this spelling.
                String description = jo_inside.getString("discription");

                AppEntry appEntry = new AppEntry();
                appEntry.setName(name);
                appEntry.setUrl(url);
                appEntry.setImageUrl(imageUrl);
                appEntry.setDescription(description);

                appList.add(appEntry);

            }

        } catch (Exception ignored) {
        }
        return appList;
    }
}
