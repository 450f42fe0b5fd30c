/*
 * Reads the data file, starts a ShopServer on it, starts the dashboard, and captures the screen
 * twice. The first capture comes after the loader hides and the category tree arrives; the second
 * has the drawer open and its tree fully expanded. Each capture prints the visible texts under one
 * view and draws the whole window into a PNG. NATIVE graphics mode makes draw render real pixels.
 */
package com.rentevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.rentevel.Activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import shop.ShopServer;

/**
 * The start (README): runs DashboardActivity against the shop stand-in serving the data file that
 * -Dshop.data names, prints the texts shown on the screen and in the opened drawer, and writes
 * target/screen.png and target/drawer.png. The normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("shop.data", "stubs/shop/shop.json"))),
                StandardCharsets.UTF_8);
        ShopServer shop = new ShopServer(data);
        try {
            DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            ViewGroup pane = activity.findViewById(R.id.category_pane);
            // The result is ignored, so after five seconds the run goes on and captures whatever
            // is shown. Waiting until no layout is pending gives the window the size the bitmap
            // needs.
            Screen.waitFor(() -> DashboardActivity.animationView.getVisibility() == View.GONE
                    && pane.getChildCount() > 0 && !root.isLayoutRequested());
            show("screen", root, root);
            DashboardActivity.drawer.openDrawer(GravityCompat.START, false);
            // Expands every category with children, so that the drawer shows the whole tree.
            ViewGroup tree = (ViewGroup) pane.getChildAt(0);
            // getChildCount is read on each pass, so children inserted by a tap are visited too
            // and nested categories expand as well. tree is null when no tree arrived.
            for (int i = 0; tree != null && i < tree.getChildCount(); i++) {
                if (tree.getChildAt(i).findViewById(R.id.imgSelect).getVisibility() == View.VISIBLE) {
                    tree.getChildAt(i).performClick();
                }
            }
            Screen.waitFor(() -> DashboardActivity.drawer.isDrawerOpen(GravityCompat.START) && !root.isLayoutRequested());
            show("drawer", root, pane);
        } finally {
            shop.stop();
        }
    }

    private static void show(String name, View root, View part) throws Exception {
        System.out.println("== " + name);
        for (String text : Screen.texts(part)) {
            System.out.println(text);
        }
        // createBitmap throws if the window was never laid out and has zero width or height. The
        // target directory must already exist for the file to open.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
