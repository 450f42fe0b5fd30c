package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Utils.SecondLevelNodeViewBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import me.texy.treeview.TreeNode;

import shop.ShopServer;

/** Browsing the category tree in the drawer and opening a leaf category. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Keys are unquoted and strings use single quotes, which org.json parses leniently. Cameras
     * has one child, DSLR, whose inquiry_button is 1, and Camping is a leaf.
     */
    private static final String CATEGORIES = "{wishlists: {}, categories: ["
            + "{id: '1', main_id: '1', name: 'Cameras', inquiry_button: '0', sub: ["
            + "{id: '11', main_id: '1', name: 'DSLR', inquiry_button: '1', sub: []}]},"
            + "{id: '2', main_id: '2', name: 'Camping', inquiry_button: '0', sub: []}]}";

    private ShopServer shop;
    private DashboardActivity activity;
    private ViewGroup tree;

    @Before
    public void openDrawer() throws Exception {
        shop = new ShopServer(CATEGORIES);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewGroup pane = activity.findViewById(R.id.category_pane);
        // The pane gains its one child only when the Volley reply is handled on the main looper,
        // which waitFor runs.
        assertTrue(Screen.waitFor(() -> pane.getChildCount() == 1));
        tree = (ViewGroup) pane.getChildAt(0);
        // The drawer is opened without animation, but the test still waits until the layout
        // reports it open.
        DashboardActivity.drawer.openDrawer(GravityCompat.START, false);
        assertTrue(Screen.waitFor(() -> DashboardActivity.drawer.isDrawerOpen(GravityCompat.START)));
    }

    @After
    public void stopShop() {
        shop.stop();
    }

    /** Each row's name, with its arrow: "^" up, "v" down, nothing when hidden. */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < tree.getChildCount(); i++) {
            ImageView arrow = tree.getChildAt(i).findViewById(R.id.imgSelect);
            // Tells the up arrow from the down arrow by the resource the drawable was created
            // from.
            int image = shadowOf(arrow.getDrawable()).getCreatedFromResId();
            rows.append(Screen.texts(tree.getChildAt(i)).get(0))
                    .append(arrow.getVisibility() != View.VISIBLE ? "" : image == R.drawable.ic_arrow_up ? " ^" : " v")
                    .append(i + 1 < tree.getChildCount() ? ", " : "");
        }
        return rows.toString();
    }

    @Test
    public void aCategoryWithChildrenExpandsAndCollapses() throws Exception {
        // Collapsed at start: Cameras shows a down arrow because it has a child, and Camping, a
        // leaf, hides its arrow.
        assertEquals("Cameras v, Camping", rows());
        tree.getChildAt(0).performClick();
        assertEquals("Cameras ^, DSLR, Camping", rows());
        tree.getChildAt(0).performClick();
        assertEquals("Cameras v, Camping", rows());
    }

    @Test
    public void aLeafOpensItsProductListAndClosesTheDrawer() throws Exception {
        // Expanding Cameras puts DSLR at row 1, and the tap then goes to DSLR's label rather than
        // the row.
        tree.getChildAt(0).performClick();
        tree.getChildAt(1).findViewById(R.id.lblListItem).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        // The expected extras come from DSLR's data: id 11 and inquiry_button 1.
        assertEquals("11", intent.getStringExtra("cat_id"));
        assertEquals("1", intent.getStringExtra("inquiry_button"));
        SharedPreferences shared = activity.getSharedPreferences("rentevel", Context.MODE_PRIVATE);
        assertEquals("11", shared.getString("cat_id", null));
        assertEquals("1", shared.getString("main_category_filter_id", null));
        // The drawer closes with an animation, so this steps it through 60 frames of 16 ms, about
        // one second.
        for (int i = 0; i < 60; i++) {
            DashboardActivity.drawer.computeScroll();
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(DashboardActivity.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aRowReboundFromALeafToACategoryWithChildrenOpensNothing() {
        View row = LayoutInflater.from(activity).inflate(R.layout.list_group_category_sub, null);
        SecondLevelNodeViewBinder binder = new SecondLevelNodeViewBinder(row);
        // The same binder first binds a leaf and then a node with children, so any click handling
        // left over from the leaf binding would show up here.
        binder.bindView(new TreeNode("{id: '2', main_id: '2', name: 'Camping', inquiry_button: '0', sub: []}"));
        TreeNode cameras = new TreeNode("{name: 'Cameras', sub: [{}]}");
        cameras.addChild(new TreeNode("{name: 'DSLR', sub: []}"));
        binder.bindView(cameras);

        View label = row.findViewById(R.id.lblListItem);
        label.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The label takes no taps, so they reach the row's expand toggle.
        assertFalse(label.isClickable());
    }
}
