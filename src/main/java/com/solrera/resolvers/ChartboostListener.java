package com.solrera.resolvers;

/**
 * Provides a common interface to interact with video advertising systems
 */

public interface ChartboostListener {
    public abstract void showRewardedVideo();
    public abstract void showInterstitial();
    /**
     * Registers the single listener to notify when a video completes.
     */
    public abstract void setCallbackListener(CallbackListener pCallbackListener);
    public abstract boolean hasRewardedVideo();
    public abstract boolean hasInterstitial();
    public abstract void cacheRewardedVideo();
    public abstract void cacheInterstitial();
}
