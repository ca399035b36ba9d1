package com.solrera.resolvers;

/**
 * Provides a common interface to interact with video advertising systems
 */

public interface AdsListener {
    public abstract void showRewardedAds();
    public abstract void showCrossPromotionAd();
    /**
     * Registers the single listener to notify when an ad completes.
     */
    public abstract void setCallbackListener(CallbackListener pCallbackListener);
    public abstract boolean hasRewardedAds();
    public abstract boolean hasCrossPromotionAd();
    public abstract void cacheRewardedAds();
    public abstract void cacheCrossPromotionAd();
}
