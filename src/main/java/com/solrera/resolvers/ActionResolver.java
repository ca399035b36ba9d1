/*
 * Declares the platform operations the screens reach through one resolver: sharing text, exiting,
 * buying the full game, event logging, and game-service and ad listeners.
 */
package com.solrera.resolvers;

public interface ActionResolver {
    public void shareScore(String pShareText);

    public void showExitDialog();

    public GPGServicesListener GPGServices();

    public void buyFullGame();

    public void logFlurry(String id);

    public void logFlurry(String id, String prop, String val);

    public ChartboostListener Chartboost();

    public AdsListener ADS();
}
