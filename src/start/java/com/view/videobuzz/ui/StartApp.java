package com.view.videobuzz.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.WebStandIn;

/**
 * The start command (mvn -B -Pstart test): the stand-in services, then the app from its manifest.
 * It prints what the home screen shows and writes target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebStandIn.start();
        MainActivity activity = AppRun.launch();
        CategoryVideoFragment page = AppRun.page(activity, 0);
        AppRun.await(() -> page.adapter.getItemCount() > 0 && !AppRun.rowsText(page.recyclerView).contains("--:--"));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        System.out.println("== " + activity.getTitle());
        System.out.println("page number: " + ((TextView) activity.findViewById(R.id.id_data)).getText());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println((i == pager.getCurrentItem() ? "* page: " : "  page: ") + pager.getAdapter().getPageTitle(i));
        }
        System.out.println("promo: " + ((TextView) activity.findViewById(R.id.title)).getText());
        System.out.print(AppRun.rowsText(page.recyclerView));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(R.id.version_txt)).getText());
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
