package com.rentevel.Utils;

import android.app.AlertDialog;
import android.content.Context;

public class MessageBox {

    /**
     * Shows a dialog with the title, the message and an OK button.
     */
    public static void getmessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
