/*
 * Dialog click listener that ignores every click; it stores a SettingActivity reference yet never
 * reads it.
 */
package cn.soltevel.autochat.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    NoOpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
