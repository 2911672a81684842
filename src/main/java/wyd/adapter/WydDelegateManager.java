/*
 * Keeps two static registries and replays each activity lifecycle call on every WydDelegateBase,
 * in insertion order. FxUnityPlayerActivity drives these methods, so a delegate has to be added
 * before the activity event it needs.
 */
package wyd.adapter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game activity's lifecycle to every registered delegate, in the order they were added.
 */
public class WydDelegateManager {

    /**
     * A plain ArrayList with no locking; a delegate added twice receives every event twice.
     */
    private static final List<WydDelegateBase> delegates = new ArrayList<WydDelegateBase>();

    private static final List<IOthersDelegate> othersDelegates = new ArrayList<IOthersDelegate>();

    /**
     * Registering from inside a dispatch would make the for-each iterator throw
     * ConcurrentModificationException, since ArrayList iterators are fail-fast.
     */
    public static void addDelegate(WydDelegateBase delegate) {
        delegates.add(delegate);
    }

    public static void addOthersDelegate(IOthersDelegate delegate) {
        othersDelegates.add(delegate);
    }

    /**
     * An exception from one delegate stops the loop, so the delegates after it miss that event.
     */
    public static void onCreate() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onCreate();
        }
    }

    public static void onStart() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onStart();
        }
    }

    public static void onStop() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onStop();
        }
    }

    public static void onDestroy() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onDestroy();
        }
    }

    public static void onPause() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onPause();
        }
    }

    public static void onResume() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onResume();
        }
    }

    public static void onRestart() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onRestart();
        }
    }

    /**
     * The same Intent object goes to each delegate in turn, so a change made by one is seen by the
     * ones after it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WydDelegateBase delegate : delegates) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onNewIntent(Intent intent) {
        for (WydDelegateBase delegate : delegates) {
            delegate.onNewIntent(intent);
        }
    }

    public static void onFinish() {
        for (WydDelegateBase delegate : delegates) {
            delegate.onFinish();
        }
    }
}
