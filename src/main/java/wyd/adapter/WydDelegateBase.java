package wyd.adapter;

import android.content.Intent;

/**
 * A component that follows the game activity's lifecycle through WydDelegateManager.
 */
public interface WydDelegateBase {
    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();

    void onPause();

    void onResume();

    void onRestart();

    /**
     * Called for every request code, so implementations should ignore codes they didn't start.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onFinish();
}
