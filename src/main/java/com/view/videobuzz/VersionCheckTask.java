/*
 * Compares the running version with the one read from the app's store page and shows an update
 * dialog when they differ. The constructor only stores its inputs and does not start the task.
 * Once executed, doInBackground loads the page off the main thread. onPostExecute then parses the
 * page and may build the dialog. The dialog's buttons get listeners that reach back through the
 * dialog and context fields.
 */
package com.view.videobuzz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class VersionCheckTask extends AsyncTask {

    private Document document;
    private String currentVersion;
    private String latestVersion;
    Dialog dialog;
    Context context;

    /**
     * The version is compared case-insensitively against the published one; the context supplies
     * the package name, the strings and the dialog's host.
     */
    public VersionCheckTask(String version, Context context) {
        this.currentVersion = version;
        this.context = context;

    }


    private void showUpdateDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.version_update_layout);
        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv = (TextView) dialog.findViewById(R.id.version_txt);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // For example, a latestVersion of "2.1" gives the message string, a space, then "2.1 now."
        tv.setText(context.getString(R.string.youAreNotUpdatedMessage) + " " + latestVersion + " now.");

        Button update = (Button) dialog.findViewById(R.id.update);
        update.setOnClickListener(new UpdateClickListener(this));
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
    }

    // Loads the app's Play Store page to read the published version from it.
    protected Document fetchDocument(String... params) {
        try {
            document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows NT 6.3; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36")
                    .get();
        } catch (IOException e) {
            // When the load fails, the field keeps its prior value, which is null for a fresh
            // task, and that value is returned.
            e.printStackTrace();
        }

        return document;
    }


    protected void parseLatestVersion(Document result) {
        super.onPostExecute(result);

        try {
            // This takes the fourth match of the class selectors and walks down to its nested
            // text. A null document, or a page without that structure, throws; the exception is
            // swallowed and no dialog appears.
            Elements version = result.body().getElementsByClass("xyOfqd").select(".hAyfc");
            latestVersion = version.get(3).child(1).child(0).child(0).ownText();
            if (latestVersion != null) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    showUpdateDialog();
                }
            }

        } catch (Exception e) {
        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return fetchDocument((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        parseLatestVersion((Document) o);
    }
}
