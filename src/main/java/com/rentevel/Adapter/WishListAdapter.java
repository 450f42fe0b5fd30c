/*
 * Adapts a list of wishlist products to RecyclerView rows that show name, price and sprice. Taps
 * on a row's remove label go to one ItemClickListener along with the row's current adapter
 * position. removeAt keeps the list and the display in step by dropping the entry and notifying
 * just that position.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

/**
 * The wishlist's rows. It shows the list it was given, so removeAt changes the caller's list too.
 */
public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<ProductListModelClass> mWishList;
    /**
     * This stays null until setClickListener is called, and taps on remove labels are ignored
     * until then.
     */
    private ItemClickListener clickListener;

    public WishListAdapter(Context context, ArrayList<ProductListModelClass> wishList) {
        this.mContext = context;
        this.mWishList = wishList;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Rows after the given position shift down by one. An out-of-range position throws from
     * ArrayList.remove before any notification is sent.
     */
    public void removeAt(int position) {
        mWishList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wishlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductListModelClass plmc = mWishList.get(position);
        holder.name.setText(plmc.getName());
        holder.price.setText(plmc.getPrice());
        holder.sprice.setText(plmc.getSprice());
    }

    @Override
    public int getItemCount() {
        return mWishList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price;
        TextView sprice;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            sprice = itemView.findViewById(R.id.sprice);
            // The listener is set once per holder, not on each bind. Because the holder is an
            // inner class, it reads clickListener and the position at tap time, so recycled or
            // shifted rows report their current place.
            itemView.findViewById(R.id.small_label_remove_wishlist).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The position may be RecyclerView.NO_POSITION (-1) while the row is being
                        // removed; it is passed on unchanged.
                        clickListener.itemClicked(view, getAdapterPosition());
                    }
                }
            });
        }
    }
}
