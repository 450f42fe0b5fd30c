/*
 * Builds the dashboard screen, puts the wishlist fragment in its container, and fills the drawer's
 * category pane from a POST sent through the shared Volley queue. When the reply arrives on the
 * main thread, its data array is turned recursively into TreeNodes, and a TreeView of them is
 * appended to the pane. A failed request, or a reply without success 1, leaves the pane empty.
 */
package com.rentevel.Activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Fragment.WishLitstFragment;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ConfigApi;
import com.rentevel.Utils.SecondLevelNodeViewBinder;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the wishlist with the loader over it, and the category tree in a drawer at the
 * start edge.
 */
public class DashboardActivity extends FragmentActivity {

    /**
     * Both fields are static so that tests and other classes can reach these views; every onCreate
     * overwrites them with the newest activity's views.
     */
    public static ProgressBar animationView;
    public static DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        animationView = findViewById(R.id.animation_view);
        drawer = findViewById(R.id.drawer_layout);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dashboard_container, new WishLitstFragment())
                    .commit();
        }
        AppCategories();
    }

    /**
     * Loads the categories into the drawer as a tree: each node's value is its category's JSON
     * text, and its sub array gives the node's children.
     */
    void AppCategories() {
        StringRequest request = new StringRequest(Request.Method.POST, ConfigApi.API_APP_CATEGORY,
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getInt("success") == 1) {
                            TreeNode root = new TreeNode(null);
                            // A category without a sub array makes getJSONArray throw before the
                            // pane is touched, so the drawer never shows a partial tree.
                            addCategories(root, obj.getJSONArray("data"));
                            ViewGroup pane = findViewById(R.id.category_pane);
                            pane.addView(new TreeView(root, this,
                                    (itemView, level) -> new SecondLevelNodeViewBinder(itemView)).getView());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> VolleyLog.d("dff", "CategoryError : " + error.getMessage()));
        AppController.getInstance().addToRequestQueue(request);
    }

    private static void addCategories(TreeNode parent, JSONArray categories) throws JSONException {
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            // For DrawerTest's CATEGORIES data this gives the root two children, Cameras and
            // Camping, and gives Cameras one child, DSLR.
            TreeNode node = new TreeNode(category.toString());
            parent.addChild(node);
            addCategories(node, category.getJSONArray("sub"));
        }
    }
}
