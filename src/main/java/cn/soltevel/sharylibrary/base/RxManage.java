package cn.soltevel.sharylibrary.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;

/**
 * Tag bus: post(tag, payload) from any thread reaches every listener that any RxManage holds for
 * that tag, on the main thread. The payload may be null. clear() drops this instance's listeners.
 */
public class RxManage {
    private static final CopyOnWriteArrayList<RxManage> sLive = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Object[]> mListeners = new CopyOnWriteArrayList<>();

    public <T> void on(String tag, Action1<T> action) {
        mListeners.add(new Object[]{tag, action});
        sLive.addIfAbsent(this);
    }

    public void post(final String tag, final Object payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                for (RxManage rxManage : sLive) {
                    for (Object[] listener : rxManage.mListeners) {
                        if (tag.equals(listener[0])) {
                            ((Action1<Object>) listener[1]).call(payload);
                        }
                    }
                }
            }
        });
    }

    public void clear() {
        mListeners.clear();
        sLive.remove(this);
    }
}
