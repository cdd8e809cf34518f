package cn.soltevel.autochat.activity;

import java.util.TimerTask;

/**
 * Posts each timer tick to the activity's UI thread as a CountdownTick.
 */
class CountdownTask extends TimerTask {
    final WelcomeActivity activity;
    CountdownTask(WelcomeActivity welcomeActivity) {
        super();
        this.activity = welcomeActivity;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTick(this));
    }
}
