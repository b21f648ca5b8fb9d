package com.brivarix.escapewildwest;

/**
 * What the game asks of the platform it runs on. The launcher hands it to GunFightGame.
 */
public interface IRequestHandler {
    public void openURL(String url);
    public void willExit();
    public void showVungleAd();
}
