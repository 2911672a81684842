package wyd.adapter;

/**
 * A component that takes the game's other calls by method name.
 */
public interface IOthersDelegate {
    /**
     * Registered through WydDelegateManager.addOthersDelegate.
     */
    void onOthers(String methodName, Object[] args);
}
