package cn.soltevel.autochat.activity;

class CountdownTick implements Runnable {
    final CountdownTask task;

    CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread. At zero it cancels the timer and navigates.
        task.activity.recLen--;
        if (task.activity.recLen == 0) {
            task.activity.timer.cancel();
            task.activity.jumpOtherPage();
        }
    }
}
