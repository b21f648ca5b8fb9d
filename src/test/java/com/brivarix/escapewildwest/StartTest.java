/*
 * Checks the start sequence with large time steps: one 2.5 s frame moves from splash to poster,
 * and one 4.1 s frame moves from poster to menu.
 */
package com.brivarix.escapewildwest;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.brivarix.escapewildwest.screens.MenuScreen;
import com.brivarix.escapewildwest.screens.PosterScreen;
import com.brivarix.escapewildwest.screens.SplashScreen;
import com.badlogic.gdx.Gdx;
import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {

    @Test
    void startRunsSplashThenPosterThenMenu() {
        assertInstanceOf(SplashScreen.class, game.getScreen());

        // getScreen is read again after each render, because the render itself swaps the game's
        // screen.
        game.getScreen().render(2.5f);
        assertInstanceOf(PosterScreen.class, game.getScreen());

        // One frame reaches the menu, and the menu has not released its own batch yet.
        game.getScreen().render(4.1f);
        assertInstanceOf(MenuScreen.class, game.getScreen());
        // Both frames hand on, so neither draws the textures that hide disposed. Each screen that
        // hands on releases its batch's shader.
        verify(Gdx.gl, never()).glDrawElements(anyInt(), anyInt(), anyInt(), anyInt());
        verify(Gdx.gl, times(2)).glDeleteProgram(anyInt());
    }
}
