package cn.soltevel.autochat.activity;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;

/**
 * Reads the picked date from a custom dialog layout when its button is pressed, and sends it as
 * the new graduation date, as the graduation picker in SettingActivity does.
 */
class DatePickerOkListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final LinearLayout layout;

    DatePickerOkListener(SettingActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The layout must contain a DatePicker under this id, otherwise the calls below fail.
        DatePicker datePicker = layout.findViewById(R.id.wrapper_reset_rotate);
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();
        // DatePicker months are 0-based, hence the +1. The value is zero-padded to "yyyy-MM-dd".
        this.activity.mNewGraduate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
        AutoChatApi.getInstance().perfectInfo(4, this.activity.mOriginBirthday, this.activity.getOriginJob(), this.activity.getOriginCompany(), this.activity.mOriginSchool, this.activity.mNewGraduate, this.activity.mOriginDesc);
    }
}
