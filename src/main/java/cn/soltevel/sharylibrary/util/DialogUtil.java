/*
 * Builds and shows the app's AlertDialogs and reports the pressed button through one of three
 * listener types. Confirm dialogs call OnResListener1.onOk on 确定 and nothing on 取消. Input dialogs
 * give OnResListener the trimmed text or onCancel, and the profile dialog gives OnResListener2 the
 * dynamicId or onCancel. Each public method shows its dialog at once. Closing a dialog with back
 * or an outside touch calls no listener, since none of them sets a cancel listener.
 */
package cn.soltevel.sharylibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogUtil {

    public interface OnResListener {
        /**
         * Varargs, but inputDialog always passes exactly one string, the trimmed input.
         */
        void onOk(String... params);

        void onCancel();
    }

    public interface OnResListener1 {
        void onOk();
    }

    public interface OnResListener2 {
        /**
         * infoDialog passes exactly one int, the dynamicId.
         */
        void onOk(int... params);

        void onCancel();
    }

    /**
     * 第一次点"不喜欢"时的确认
     */
    public static void dislikeDialog(Context context, OnResListener1 listener) {
        confirmDialog(context, "不喜欢", "标记为不喜欢后，将不会再看到此人。", listener);
    }

    /**
     * 第一次点"喜欢"时的确认
     */
    public static void likeDialog(Context context, OnResListener1 listener) {
        confirmDialog(context, "喜欢", "标记为喜欢后，对方也喜欢你即配对成功。", listener);
    }

    /**
     * 配对提示。mode 1：等待女士发起聊天；2：等待男士回复；3：询问是否用钻石延长配对。
     */
    public static void pairDialog(Context context, int mode, int hours, OnResListener1 listener) {
        String message;
        // Any mode other than 1 or 2 gets the third text. With mode 2 and hours 5 the message
        // reads 剩余5小时.
        if (mode == 1) {
            message = "配对成功，请等待女士发起聊天。";
        } else if (mode == 2) {
            message = "女士已发起聊天，剩余" + hours + "小时，请尽快回复。";
        } else {
            message = "配对剩余" + hours + "小时，女士未发起聊天配对将失效。是否花费钻石延长配对时间？";
        }
        // Every mode shares the title 配对 and confirmDialog's 确定 and 取消 buttons.
        confirmDialog(context, "配对", message, listener);
    }

    /**
     * 资料：车、学校、公司、签名。"举报" 把 dynamicId 交给 onOk，"超级配对" 调 onCancel。
     */
    public static void infoDialog(Context context, boolean cancelable, String name, String car, String school,
                                  String company, String desc, final int dynamicId, final OnResListener2 listener) {
        StringBuilder message = new StringBuilder();
        // Keeps the fields in the order car, school, company, desc, one per line; lines that
        // Util.isEmpty accepts are left out.
        for (String line : new String[]{car, school, company, desc}) {
            if (!Util.isEmpty(line)) {
                // The newline goes before every kept line but the first, so the message has no
                // leading or trailing blank line.
                message.append(message.length() == 0 ? "" : "\n").append(line);
            }
        }
        // cancelable decides whether back or an outside touch may close the dialog; 关闭 only closes
        // it.
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("举报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk(dynamicId);
                    }
                })
                .setNegativeButton("超级配对", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setNeutralButton("关闭", null)
                .show();
    }

    /**
     * 输入一行文字（职位、公司、学校），onOk 得到输入的文字。
     */
    public static void nicknameDialog(Context context, String title, String text, OnResListener listener) {
        // The field is a plain EditText, with no line or length limit.
        inputDialog(context, title, text, new EditText(context), listener);
    }

    /**
     * 输入昵称
     */
    public static void nicknameEmailDialog(Context context, String title, String text, OnResListener listener) {
        EditText editText = new EditText(context);
        // The 10-character filter is set before inputDialog's setText, so a longer preset text is
        // cut to its first 10 characters.
        CheckUtil.setNickname(editText);
        inputDialog(context, title, text, editText, listener);
    }

    private static void inputDialog(Context context, String title, String text, final EditText editText,
                                    final OnResListener listener) {
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so "  abc " reaches onOk as "abc".
                        listener.onOk(editText.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * The 取消 button has no listener and only closes the dialog.
     */
    private static void confirmDialog(Context context, String title, String message, final OnResListener1 listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOk();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
