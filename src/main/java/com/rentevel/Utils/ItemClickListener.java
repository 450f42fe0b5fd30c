/*
 * Receives a tapped view and the adapter position of its row.
 */
package com.rentevel.Utils;

import android.view.View;

public interface ItemClickListener {

    void itemClicked(View view, int position);
}
