/*
 * Drives GameScreen and GameStage through the headless game from GameTestBase. It covers the menu
 * path into part2, choosing a part's opening scene from its saved last location, where the camera
 * sits after a resize, and how one scene replaces another on the stage. Each test starts with
 * fresh preferences, so no saved location carries over from one test to the next.
 */
package com.brivarix.escapewildwest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.scenes.part2.Outside.Outside;
import com.brivarix.escapewildwest.screens.BlackLinesGroup;
import com.brivarix.escapewildwest.screens.GameScreen;
import com.brivarix.escapewildwest.screens.ILoadManager;
import com.brivarix.escapewildwest.screens.MenuScreen;
import com.brivarix.escapewildwest.screens.stage.GameStage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import java.util.List;
import org.junit.jupiter.api.Test;

class GameScreenTest extends GameTestBase {

    /** A scene that tells whether it was unloaded. */
    public static class TestScene extends Group implements ILoadManager {
        /**
         * Set by unload, so a test can see that loadScene unloaded the scene it replaced.
         */
        boolean unloaded;

        @Override
        public void load() {
        }

        @Override
        public void unload() {
            unloaded = true;
        }
    }

    /**
     * Builds a screen for the part and returns its stage without showing the screen through the
     * game.
     */
    private static GameStage loadPart(String prefix) {
        GameScreen screen = new GameScreen();
        screen.loadPart(prefix);
        return screen.getGameStage();
    }

    @Test
    void choosingPart2FadesIntoOutside() {
        game.setScreen(new MenuScreen());
        Stage menuStage = shownStage();
        // The first tap presses play, which opens the level dialog. The second lands inside the
        // part2 button, which SelectLevelDialog places at x 420, y 180.
        tap(menuStage, 573f, 352f);
        tap(menuStage, 490f, 240f);
        // getScreen is read again for the second render, so that frame runs on whatever screen the
        // first frame set.
        game.getScreen().render(0.6f);
        game.getScreen().render(0.1f);

        GameScreen screen = assertInstanceOf(GameScreen.class, game.getScreen());
        // Choosing a part asks the handler for one ad and nothing else.
        assertEquals(List.of("ad"), requests);
        Array<Actor> actors = screen.getGameStage().getActors();
        // The scene takes index 0 and the black strips index 1, because loadScene inserts scenes
        // beneath everything else.
        assertInstanceOf(Outside.class, actors.get(0));
        assertInstanceOf(BlackLinesGroup.class, actors.get(1));
        // The blind starts opaque and is gone once the 3 s fade from black ends.
        assertEquals(1f, actors.peek().getColor().a);
        // A sequence moves from the finished fade to its run step only on the next act, so a
        // second frame is needed before the blind removes itself.
        screen.render(3.1f);
        screen.render(0.1f);
        assertEquals(2, actors.size);
        assertEquals(Outside.class.getName(), LogicHelper.getLastLocationClassName());
        // The splash's batch, then the menu's own and its stage's.
        verify(Gdx.gl, times(3)).glDeleteProgram(anyInt());
    }

    @Test
    void partOpensAtItsSavedLocation() {
        assertInstanceOf(BlackLinesGroup.class, loadPart(GameScreen.PREFIX_PART1).getActors().first());

        // A saved location is loaded as given, even a class from another part's package.
        LogicHelper.setLastLocationClassName(Outside.class.getName());
        assertInstanceOf(Outside.class, loadPart(GameScreen.PREFIX_PART1).getActors().first());

        // A name with no class behind it leaves the part with no scene instead of failing.
        LogicHelper.setLastLocationClassName("no.such.Scene");
        assertInstanceOf(BlackLinesGroup.class, loadPart(GameScreen.PREFIX_PART1).getActors().first());
    }

    @Test
    void resizeKeepsTheCameraOnTheArea() {
        GameScreen screen = new GameScreen();
        screen.loadPart(GameScreen.PREFIX_PART2);
        // Doubling the window changes the viewport's screen size, but the camera stays at 400,
        // 240, the centre of an 800 by 480 area.
        screen.resize(1600, 960);

        assertEquals(1600, screen.getGameStage().getViewport().getScreenWidth());
        assertEquals(960, screen.getGameStage().getViewport().getScreenHeight());
        assertEquals(400f, screen.getGameStage().getCamera().position.x);
        assertEquals(240f, screen.getGameStage().getCamera().position.y);
    }

    @Test
    void loadingASceneReplacesTheLastBeneathTheStrips() {
        GameStage stage = loadPart(GameScreen.PREFIX_PART2);
        Actor outside = stage.getActors().first();

        // The old scene is detached, the new one takes index 0 under the strips, and its class
        // name becomes the last location.
        stage.loadScene(TestScene.class);
        TestScene scene = (TestScene) stage.getActors().first();
        assertNull(outside.getParent());
        assertInstanceOf(BlackLinesGroup.class, stage.getActors().get(1));
        assertEquals(TestScene.class.getName(), LogicHelper.getLastLocationClassName());

        // Loading again shows that loadScene unloads and detaches TestScene, which Outside's
        // unload alone could not show.
        stage.loadScene(Outside.class);
        assertTrue(scene.unloaded);
        assertNull(scene.getParent());
        assertInstanceOf(Outside.class, stage.getActors().first());
    }
}
