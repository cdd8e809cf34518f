/*
 * Checks that the settings screen shows the profile, and that each edit dialog confirms, shows and
 * saves only its own field. Edits are checked in three places: the screen's text views, the stored
 * preferences and the server's my-info reply. The row helpers share the setting and id fields, so
 * each test sets both first. answer drives text dialogs and date drives date pickers, and both end
 * with toast, which waits for a new message.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTestBase {

    /**
     * The screen under test; texts, answer and date all read from it, so it must be opened before
     * they are called.
     */
    private SettingActivity setting;
    /**
     * The signed-up user's id, used to read back the server's copy of the profile.
     */
    private int id;



    /** The texts of the views, trimmed, one space apart. */
    private String texts(int... ids) {
        // Each text gets a leading space, and substring(1) drops the first one; with no ids the
        // string stays empty and substring(1) throws.
        String texts = "";
        for (int id : ids) {
            texts += " " + ((TextView) setting.findViewById(id)).getText().toString().trim();
        }
        return texts.substring(1);
    }

    /** Taps the row, types the text into its dialog and confirms; answers the toast that follows. */
    private String answer(int row, String text) throws Exception {
        setting.findViewById(row).performClick();
        // The dialog's view is taken to be the EditText the row's answer is typed into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return toast();
    }

    /** Taps the row, sets the date in its picker (month from 0) and confirms; answers the toast that follows. */
    private String date(int row, int year, int month, int day) throws Exception {
        setting.findViewById(row).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so 6 picks July.
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        return toast();
    }

    private static String toast() throws Exception {
        // Records the toast showing now and waits for a different, non-null one. A repeat of the
        // same text does not end the wait.
        String before = Host.toast();
        Host.await(() -> Host.toast() != null && !Host.toast().equals(before));
        return Host.toast();
    }

    @Test
    public void showsTheProfileAndEachAnswerConfirmsShowsAndSavesOnlyItsField() throws Exception {
        id = Host.signUp("13840000301", "secret1", "小芳", 2);
        // Gold 5 on the server is what the diamond row must show.
        Host.server().setGold(id, 5);
        UserPreference.putInt("user_id", id);
        // Seeds every profile field on the server, so each later edit can be checked against the
        // old values around it.
        Host.awaitPost("perfect_info5", () -> AutoChatApi.getInstance()
                .perfectInfo(5, "1990-05-06", "教师", "旧公司", "旧学校", "2012-07-01", "爱开车"));
        MineActivity mine = Host.open(MineActivity.class);
        // The mine screen stores the profile in preferences, so the test waits for desc to be
        // non-empty before moving on to settings.
        Host.await(() -> !UserPreference.getString("desc", "").isEmpty());
        mine.findViewById(R.id.img_setting).performClick();
        setting = Host.open(Host.nextStarted());
        int[] fields = {R.id.tv_nickname, R.id.tv_job, R.id.tv_company, R.id.tv_school, R.id.tv_birthday, R.id.tv_time};
        assertTrue(Host.await(() -> texts(R.id.tv_diamond, R.id.tv_car).equals("5 点击认证车辆")));
        // Sex 2 shows as 女, followed by the nickname and the seeded fields in the order of the
        // fields array.
        assertEquals("13840000301 女 小芳 教师 旧公司 旧学校 1990-05-06 2012-07-01", texts(R.id.tv_mobile, R.id.tv_sex)
                + " " + texts(fields));

        assertEquals("昵称修改成功！", answer(R.id.rl_nickname, "芳芳"));
        assertEquals("职位修改成功！", answer(R.id.rl_job, "设计师"));
        // Changing the job must leave the company as seeded.
        assertEquals("旧公司", texts(R.id.tv_company));
        assertEquals("公司修改成功！", answer(R.id.rl_company, "星海公司"));
        assertEquals("毕业学校修改成功！", answer(R.id.rl_school, "海大"));
        // A birthday in the year after year is refused, and one in year itself is accepted, which
        // pins where the age check draws its line.
        int year = Util.getYear() - 17;
        assertEquals("生日设置不合理或未满18周岁！", date(R.id.rl_birthday, year + 1, 0, 1));
        // Gives any delayed work time to land before checking that the refused date left the old
        // birthday on screen.
        Thread.sleep(500);
        Host.await(() -> true);
        assertEquals("1990-05-06", texts(R.id.tv_birthday));
        assertEquals("生日修改成功！", date(R.id.rl_birthday, year, 2, 7));
        assertEquals("毕业时间修改成功！", date(R.id.rl_time, 2015, 6, 1));

        // Month indices 2 and 6 become 03 and 07, because the picker counts months from 0.
        String answers = "芳芳 设计师 星海公司 海大 " + year + "-03-07 2015-07-01";
        assertEquals(answers, texts(fields));
        MyInfo info = (MyInfo) Host.awaitPost("my_info2", () -> AutoChatApi.getInstance().myInfo(2, id));
        String saved = info.getNickname();
        // Preferences must hold the same answers, with desc still the seeded value.
        for (String key : new String[]{"position", "company", "university", "birthday", "graduationTime", "desc"}) {
            saved += " " + UserPreference.getString(key, "");
        }
        assertEquals(answers + " 爱开车", saved);
        // The server's dates are cut to their first ten characters, the yyyy-MM-dd part.
        assertEquals(answers + " 爱开车", String.join(" ", info.getNickname(), info.getPosition(), info.getCompany(),
                info.getUniversity(), info.getBirthday().substring(0, 10), info.getGraduationTime().substring(0, 10),
                info.getDesc()));
    }

    @Test
    public void theDateDialogListenerSendsThePickedGraduationDateAndKeepsTheSchool() throws Exception {
        id = Host.signUp("13840000302", "secret1", "小芳", 2);
        setting = Host.open(SettingActivity.class);
        assertEquals("毕业学校修改成功！", answer(R.id.rl_school, "海大"));
        // Builds the layout by hand: a DatePicker with the id wrapper_reset_rotate inside a
        // LinearLayout. This lets DatePickerOkListener run on its own with a null dialog.
        LinearLayout layout = new LinearLayout(setting);
        DatePicker picker = new DatePicker(setting);
        picker.setId(R.id.wrapper_reset_rotate);
        // The month index 5 is June, so the expected text is 2016-06-30.
        picker.updateDate(2016, 5, 30);
        layout.addView(picker);
        new DatePickerOkListener(setting, layout).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("毕业时间修改成功！", toast());
        // Setting the graduation time must not disturb the school saved just before it.
        assertEquals("海大 2016-06-30", texts(R.id.tv_school, R.id.tv_time));
        MyInfo info = (MyInfo) Host.awaitPost("my_info2", () -> AutoChatApi.getInstance().myInfo(2, id));
        assertEquals("海大 2016-06-30", info.getUniversity() + " " + info.getGraduationTime().substring(0, 10));
    }
}
