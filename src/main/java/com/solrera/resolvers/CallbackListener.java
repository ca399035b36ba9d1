package com.solrera.resolvers;

/**
 * Provides a common interface listener to interact with video advertising systems.
 */

public interface CallbackListener {
    /**
     * Invoked by an ad system when its action completes.
     */
    public abstract void onCallBack();
}
