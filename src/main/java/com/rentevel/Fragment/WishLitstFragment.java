/*
 * Loads the signed-in user's wishlist from the server, shows it as a two-column grid, and removes
 * an item when its remove label is tapped. onCreateView creates the list and looks up the views,
 * then calls AppWishList, which posts flag 1 to the wishlist endpoint. Its reply builds the
 * adapter over mWishList and registers this fragment as the click listener. A tap reaches
 * itemClicked, and RemoveWishList posts flag 3 with the product id to the same endpoint. Progress
 * is shown by the dashboard's static loader view while loading and by a dialog while removing.
 */
package com.rentevel.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Adapter.WishListAdapter;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ConfigApi;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishLitstFragment extends Fragment implements ItemClickListener {


    /**
     * Stays null until a load reply with success 1 arrives, and RemoveWishList calls it. Clicks
     * come through this adapter, so a removal can only start after the adapter exists.
     */
    private WishListAdapter adapter;
    /**
     * The same list instance is handed to WishListAdapter, and itemClicked and RemoveWishList read
     * items from it by adapter position.
     */
    private ArrayList<ProductListModelClass> mWishList;

    RecyclerView listWish;
    TextView no_record_found;


    private Context mContext;
    /**
     * DefaultRetryPolicy takes its initial timeout in milliseconds, so each attempt waits 100
     * seconds, with Volley's default retry count and backoff multiplier. Both requests share this
     * one policy object.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private Shared shared;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish_litst, container, false);

        // The host activity supplies the context for Shared, the adapter, the grid layout manager,
        // message boxes and the removal dialog.
        mContext = getActivity();
        shared = new Shared(mContext);

        // A new list is created each time the view is built, so an earlier load's entries are not
        // added to it again.
        mWishList = new ArrayList<ProductListModelClass>();

        ButterKnife.bind(view);
        // Both views must be found before AppWishList is called, because its response handlers
        // write to them.
        listWish = view.findViewById(R.id.listWish);
        no_record_found = view.findViewById(R.id.no_record_found);


        AppWishList();

        return view;
    }

    /**
     * Posts flag "1" to API_APP_WISHLIST and sends user_id only when logged in. The dashboard
     * loader stays visible until success is 1 or 0, a reply it cannot read, or a network error
     * arrives.
     */
    void AppWishList() {

        DashboardActivity.animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigApi.API_APP_WISHLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // If "success" is missing or not numeric, getInt throws and the catch
                            // below hides the loader. Any other number leaves the loader showing
                            // and changes nothing.
                            int success = obj.getInt("success");


                            if (success == 1) {
                                DashboardActivity.animationView.setVisibility(View.GONE);
                                no_record_found.setVisibility(View.GONE);
                                JSONArray array = obj.getJSONArray("data");
                                // An empty "data" array still sets up an empty grid, and the
                                // no-record label stays hidden because it was hidden just above.
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item_data = array.getJSONObject(i);
                                        ProductListModelClass plmc = new ProductListModelClass();
                                        // A missing key throws partway through the loop. Items
                                        // added before it stay in mWishList, but no adapter is set
                                        // up.
                                        plmc.setName(item_data.getString("name"));
                                        plmc.setId(item_data.getString("id"));
                                        plmc.setPrice(item_data.getString("price"));
                                        plmc.setSprice(item_data.getString("sprice"));
                                        plmc.setImage(item_data.getString("image"));
                                        mWishList.add(plmc);
                                    }
                                }
                                adapter = new WishListAdapter(mContext, mWishList);
                                // The second argument is the span count, so items fill rows of
                                // two: positions 0 and 1 on the first row, 2 and 3 on the next.
                                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                                listWish.setLayoutManager(layoutManager);
                                listWish.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                // Without this listener, remove taps never reach itemClicked.
                                adapter.setClickListener(WishLitstFragment.this);


                            } else if (success == 0) {
                                DashboardActivity.animationView.setVisibility(View.GONE);
                                no_record_found.setVisibility(View.VISIBLE);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            DashboardActivity.animationView.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        DashboardActivity.animationView.setVisibility(View.GONE);
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("flag", "1");
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter, so it indexes the list that was handed to the
        // adapter.
        ProductListModelClass plmc = mWishList.get(position);

        // Only the remove label is acted on. Clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.small_label_remove_wishlist:
                RemoveWishList(plmc.getId(), position);
                break;

        }
    }


    /**
     * Asks the server to drop prod_id. The item at pos, the adapter position taken at click time,
     * is removed wherever it then stands, only after success is 1.
     */
    void RemoveWishList(final String prod_id, final int pos) {
        // The item object is captured now so that the reply can find its current index later. A
        // position could go stale if the list changes while the request is running.
        final ProductListModelClass item = mWishList.get(pos);
        // The dialog is dismissed both in the response handler and in the error handler.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading wait...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigApi.API_APP_WISHLIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        progressDialog.dismiss();
                        try {
                            JSONObject mainObj = new JSONObject(response);
                            int success = mainObj.getInt("success");
                            // "data" is read before "success" is checked, so a reply without a
                            // "data" object throws and shows no message, even when success is 1.
                            JSONObject mainData = mainObj.getJSONObject("data");
                            if (success == 1) {
                                MessageBox.getmessage(mContext, "Wishlist", mainData.getString("msg"));
                                // ProductListModelClass does not override equals, so indexOf
                                // matches by reference. It returns -1 if that object is no longer
                                // in the list.
                                int at = mWishList.indexOf(item);
                                if (at >= 0) {
                                    adapter.removeAt(at);
                                }
                                // After the last item is removed the count is 0, so the
                                // empty-state label is shown again.
                                if (adapter.getItemCount() == 0) {
                                    no_record_found.setVisibility(View.VISIBLE);
                                }
                            } else if (success == 0) {
                                // A failure message is shown only to a signed-in user. Anyone else
                                // gets no feedback.
                                if (shared.isLoggedIn()) {
                                    MessageBox.getmessage(mContext, "Wishlist", mainData.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        progressDialog.dismiss();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Flag 3 asks for removal. The load uses flag 1 on the same endpoint.
                params.put("flag", "3");
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }
                // prod_id is always sent, even when user_id is left out for a signed-out user.
                params.put("prod_id", prod_id);

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
