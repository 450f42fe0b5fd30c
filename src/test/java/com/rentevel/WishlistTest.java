/*
 * Runs the dashboard against a ShopServer holding chosen wishlists, and checks the wishlist grid
 * through its visible texts, the no-record text and the latest message dialog. serve can replace
 * the server partway through a test, so the next removal meets a list that differs from the one
 * shown, as when the item is already gone. The user is a guest unless a test stores user_id first.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shop.ShopServer;

/** Viewing the wishlist and removing an item, against the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /**
     * Each item shows as four texts in the grid: name, price, sprice and the Remove label.
     */
    private static final String TENT = "{id: '101', name: 'Tent', price: '600', sprice: '450', image: 'tent.jpg'}";
    private static final String CAMERA = "{id: '102', name: 'Camera', price: '1200', sprice: '950', image: 'camera.jpg'}";

    private ShopServer shop;
    private DashboardActivity activity;

    private static String wishlists(String lists) {
        return "{wishlists: {" + lists + "}, categories: []}";
    }

    /** Starts the shop with data (none when null) and the app, and waits for the wishlist's reply. */
    private void open(String data) throws Exception {
        serve(data);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The loader hides once the wishlist reply or its error is handled, so at this point the
        // first list has been applied.
        assertTrue(Screen.waitFor(() -> DashboardActivity.animationView.getVisibility() == View.GONE));
    }

    private void serve(String data) throws Exception {
        if (shop != null) {
            shop.stop();
        }
        shop = data == null ? null : new ShopServer(data);
    }

    @After
    public void stopShop() {
        if (shop != null) {
            shop.stop();
        }
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.listWish);
    }

    private boolean noRecordShown() {
        return activity.findViewById(R.id.no_record_found).getVisibility() == View.VISIBLE;
    }

    private void removeRow(int row) throws Exception {
        // Rows appear only after layout, so the test waits for the row before tapping its remove
        // label.
        assertTrue(Screen.waitFor(() -> grid().getChildCount() > row));
        grid().getChildAt(row).findViewById(R.id.small_label_remove_wishlist).performClick();
    }

    /** The latest message box, the removal's progress dialog aside. */
    private String dialogMessage() throws Exception {
        // ProgressDialog is an AlertDialog, so the wait skips it. The result is null when no other
        // dialog shows within five seconds.
        Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    @Test
    public void showsTheItemsInATwoColumnGrid() throws Exception {
        open(wishlists("guest: [" + TENT + "," + CAMERA + "]"));
        // Two items at four texts each give eight.
        assertTrue(Screen.waitFor(() -> Screen.texts(grid()).size() == 8));
        assertEquals("[Tent, 600, 450, Remove, Camera, 1200, 950, Remove]", Screen.texts(grid()).toString());
        assertEquals(2, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertFalse(noRecordShown());
    }

    @Test
    public void removingAnItemShowsTheMessageAndDropsTheRow() throws Exception {
        open(wishlists("guest: [" + TENT + "," + CAMERA + "]"));
        removeRow(0);
        assertEquals("Wishlist: Product removed from your wishlist", dialogMessage());
        assertTrue(Screen.waitFor(() -> Screen.texts(grid()).toString().equals("[Camera, 1200, 950, Remove]")));
        assertFalse(noRecordShown());
        // Removing the last row brings back the no-record text.
        removeRow(0);
        assertTrue(Screen.waitFor(this::noRecordShown));
        assertEquals(0, grid().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyWishlistShowsTheNoRecordText() throws Exception {
        open(wishlists("guest: []"));
        assertTrue(noRecordShown());
    }

    @Test
    public void aNetworkErrorHidesTheLoader() throws Exception {
        // No server runs, so the request fails; the loader still hides, but the no-record text
        // stays hidden.
        open(null);
        assertFalse(noRecordShown());
    }

    @Test
    public void aLoggedInUserGetsTheirListAndSeesAFailedRemoval() throws Exception {
        // commit writes at once, so user_id 7 is stored before the app starts and the server
        // answers with list 7, not the guest's list.
        RuntimeEnvironment.getApplication().getSharedPreferences("rentevel", Context.MODE_PRIVATE)
                .edit().putString("user_id", "7").commit();
        open(wishlists("guest: [" + TENT + "], '7': [" + CAMERA + "]"));
        assertTrue(Screen.waitFor(() -> Screen.texts(grid()).toString().equals("[Camera, 1200, 950, Remove]")));
        // List 7 is now empty on the server, so removing Camera gets success 0 and its message,
        // and the row stays.
        serve(wishlists("'7': []"));
        removeRow(0);
        assertEquals("Wishlist: Product is not in your wishlist", dialogMessage());
        assertEquals(1, grid().getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsNotShownAFailedRemoval() throws Exception {
        open(wishlists("guest: [" + TENT + "]"));
        serve(wishlists("guest: []"));
        removeRow(0);
        // Null after the full wait means no message box appeared for the guest's failed removal.
        assertEquals(null, dialogMessage());
        assertEquals(1, grid().getAdapter().getItemCount());
    }
}
