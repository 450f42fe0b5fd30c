/*
 * Binds one second-level row of a category tree in the navigation drawer. The text of each node's
 * value is parsed as a JSON object with name, sub, id, main_id and inquiry_button keys. A row
 * whose "sub" array is empty opens ProductListActivity for that category, saves the category ids
 * through Shared, and closes the drawer. A row with subcategories has its click listener removed.
 * The arrow's visibility follows whether the node has children, and its direction follows the
 * expanded state.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondLevelNodeViewBinder extends BaseNodeViewBinder {
    Context context;
    Shared shared;
    TextView textView;
    ImageView imageView;

    /**
     * The views are looked up once per holder. The holder is reused for other nodes, which is why
     * bindView resets the listener every time.
     */
    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.textView = itemView.findViewById(R.id.lblListItem);
        this.imageView = itemView.findViewById(R.id.imgSelect);
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        try {
            // If the text is not valid JSON or a key is missing, the label and listener keep their
            // previous state. The arrow below is still updated.
            final JSONObject jsonObject = new JSONObject(treeNode.getValue().toString());
            textView.setText(jsonObject.getString("name"));
            JSONArray array = jsonObject.getJSONArray("sub");
            // Whether a row is a leaf is decided by the JSON "sub" array. The arrow uses the
            // tree's own child list, and the two can differ.
            if (array.length() == 0) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A new Shared is created on each click, using the row view's context.
                            shared = new Shared(context);
                            Intent intent = new Intent(context, ProductListActivity.class);
                            intent.putExtra("inquiry_button", jsonObject.getString("inquiry_button"));
                            intent.putExtra("cat_id", jsonObject.getString("id"));
                            shared.setCatID(jsonObject.getString("id"));
                            shared.setMainCategoryFilterId(jsonObject.getString("main_id"));
                            // NEW_TASK lets the start work from a context that is not an activity.
                            // CLEAR_TOP finishes any activities stacked above an existing
                            // ProductListActivity in the task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            // The drawer is a static field on DashboardActivity. It is closed only
                            // if it is open.
                            if (DashboardActivity.drawer.isDrawerOpen(GravityCompat.START)) {
                                DashboardActivity.drawer.closeDrawer(GravityCompat.START);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // A holder that showed a leaf drops its listener, so taps reach the expand toggle.
                textView.setOnClickListener(null);
                textView.setClickable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // INVISIBLE keeps the arrow's space, so rows without children stay aligned with rows that
        // have them.
        imageView.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);
        // Calls the toggle handler directly, so a reused row shows the arrow for this node's
        // current state and not the previous node's.
        onNodeToggled(treeNode, treeNode.isExpanded());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.setImageResource(R.drawable.ic_arrow_up);
        } else {
            imageView.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_group_category_sub;
    }
}
