package com.brivarix.escapewildwest;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.brivarix.escapewildwest.screens.MenuScreen;
import com.brivarix.escapewildwest.screens.PosterScreen;
import com.brivarix.escapewildwest.screens.SplashScreen;
import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {

    @Test
    void startRunsSplashThenPosterThenMenu() {
        assertInstanceOf(SplashScreen.class, game.getScreen());

        game.getScreen().render(2.5f);
        assertInstanceOf(PosterScreen.class, game.getScreen());

        game.getScreen().render(4.1f);
        assertInstanceOf(MenuScreen.class, game.getScreen());
    }
}
