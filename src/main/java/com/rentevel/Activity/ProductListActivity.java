package com.rentevel.Activity;

import android.app.Activity;

/**
 * The product list of a category, opened from a leaf of the drawer's category tree.
 */
public class ProductListActivity extends Activity {
}
