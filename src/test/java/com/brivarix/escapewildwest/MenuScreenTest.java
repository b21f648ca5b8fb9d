/*
 * Checks the menu through taps at fixed stage points. It covers the play button's tilt and click
 * sound, the level and reset dialogs against saved progress, the page and more-games addresses,
 * the sound toggle and the Back key's rate prompt. saveProgress and progress write and read one
 * location and one item per part directly in preferences, so the tests see what reset and clear
 * leave behind.
 */
package com.brivarix.escapewildwest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.brivarix.escapewildwest.helpers.InventoryHelper;
import com.brivarix.escapewildwest.helpers.LogicHelper;
import com.brivarix.escapewildwest.screens.GameScreen;
import com.brivarix.escapewildwest.screens.MenuScreen;
import com.brivarix.escapewildwest.screens.dialogs.RateDialog;
import com.brivarix.escapewildwest.screens.dialogs.ResetDialog;
import com.brivarix.escapewildwest.screens.dialogs.SelectLevelDialog;
import com.brivarix.escapewildwest.utils.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.util.List;
import org.junit.jupiter.api.Test;

class MenuScreenTest extends GameTestBase {

    /**
     * Going through shownStage sizes the viewport, which is what lets taps map to the menu's
     * stage.
     */
    private Stage showMenu() {
        game.setScreen(new MenuScreen());
        return shownStage();
    }

    /**
     * Dialogs add themselves last, so the top actor is the dialog shown most recently.
     */
    private static Actor top(Stage stage) {
        return stage.getActors().peek();
    }

    private static void saveProgress(String prefix) {
        // The location goes through LogicHelper under the part's prefix, and the item goes
        // straight into the part's inventory preferences, named the way InventoryHelper names
        // them.
        LogicHelper.setPartPrefix(prefix);
        LogicHelper.setLastLocationClassName("scene." + prefix);
        Preferences inventory = Gdx.app.getPreferences(prefix + "_inventory");
        inventory.putString("item", "key");
        inventory.flush();
    }

    /** The part's last location and item, as saveProgress keeps them. */
    private static String progress(String prefix) {
        // A missing value joins as "null", so a cleared part reads "null/null".
        LogicHelper.setPartPrefix(prefix);
        return LogicHelper.getLastLocationClassName() + "/"
                + Gdx.app.getPreferences(prefix + "_inventory").getString("item", null);
    }

    @Test
    void buttonTiltsWhilePressedAndClicks() {
        Stage stage = showMenu();
        // hit finds the play button, whose rotation the press and release then change.
        Actor play = stage.hit(573f, 352f, true);

        press(stage, 573f, 352f);
        assertEquals(-10f, play.getRotation());
        // The click sound plays on the press, before any release.
        verify(sound).play();

        release(stage, 573f, 352f);
        assertEquals(0f, play.getRotation());
        // Releasing over the button counts as a click and opens the level dialog.
        assertInstanceOf(SelectLevelDialog.class, top(stage));
    }

    @Test
    void resetClearsBothPartsOnAcceptOnly() {
        saveProgress(GameScreen.PREFIX_PART1);
        saveProgress(GameScreen.PREFIX_PART2);
        Stage stage = showMenu();
        tap(stage, 573f, 352f);
        // The panel, two part buttons with their marks, and close.
        assertEquals(6, ((SelectLevelDialog) top(stage)).getChildren().size);
        // Taps close, which SelectLevelDialog places at x 540, y 300.
        tap(stage, 565f, 325f);

        // Opens the reset dialog, with accept at x 250 and cancel at x 430.
        tap(stage, 561f, 249f);
        assertInstanceOf(ResetDialog.class, top(stage));
        // Cancel closes the dialog and leaves both parts' progress in place.
        tap(stage, 485f, 180f);
        assertFalse(top(stage) instanceof ResetDialog);
        assertEquals("scene.part1/key", progress(GameScreen.PREFIX_PART1));
        assertEquals("scene.part2/key", progress(GameScreen.PREFIX_PART2));

        tap(stage, 561f, 249f);
        // Accept clears both parts, so the next level dialog has no marks: panel, two buttons and
        // close make 4 children.
        tap(stage, 305f, 180f);
        assertEquals("null/null", progress(GameScreen.PREFIX_PART1));
        assertEquals("null/null", progress(GameScreen.PREFIX_PART2));
        tap(stage, 573f, 352f);
        assertEquals(4, ((SelectLevelDialog) top(stage)).getChildren().size);
    }

    @Test
    void pageAndMoreGamesOpenTheirAddresses() {
        Stage stage = showMenu();
        tap(stage, 480f, 160f);
        tap(stage, 681f, 165f);
        // Requests are recorded in tap order, the page first.
        assertEquals(List.of("https://www.facebook.com/pages/Example-Developer/000000000000000",
                "market://search?q=pub:\"Example Developer\""), requests);
    }

    @Test
    void soundButtonFlipsTheKeptSettingAndTheMusic() {
        Stage stage = showMenu();
        // Showing the menu starts its music.
        verify(music).play();

        // Turning sound off stops the music. The flag is also read from the raw "GunFight"
        // preferences to check its key.
        tap(stage, 576f, 155f);
        assertFalse(SoundManager.isSoundEnabled());
        assertFalse(Gdx.app.getPreferences("GunFight").getBoolean("sound_enabled", true));
        verify(music).stop();
        // Sound is off by the time the click sound would play.
        verify(sound, never()).play();

        // Turning sound on again restarts the music and lets the click sound play once.
        tap(stage, 576f, 155f);
        assertTrue(SoundManager.isSoundEnabled());
        verify(music, times(2)).play();
        verify(sound).play();
    }

    @Test
    void backShowsRateDialogUntilRatedThenExits() {
        Stage stage = showMenu();
        // Back is caught in GunFightGame.create, so here it opens the rate dialog instead of
        // closing the app.
        stage.keyDown(Input.Keys.BACK);
        assertInstanceOf(RateDialog.class, top(stage));
        // Cancel, at x 460, closes the dialog without making a request.
        tap(stage, 515f, 180f);
        assertFalse(top(stage) instanceof RateDialog);

        stage.keyDown(Input.Keys.BACK);
        // Exit, at x 340, records "exit". Rate, at x 220, records the store address and sets
        // __rate__ in the game's preferences.
        tap(stage, 395f, 180f);
        stage.keyDown(Input.Keys.BACK);
        tap(stage, 275f, 180f);
        assertTrue(game.getPreferences().getBoolean("__rate__"));

        // Once the game is rated, Back exits at once without showing the dialog.
        stage.keyDown(Input.Keys.BACK);
        assertFalse(top(stage) instanceof RateDialog);
        assertEquals(List.of("exit", "market://details?id=com.example.app", "exit"), requests);
    }

    @Test
    void clearingOnePartKeepsTheOther() {
        saveProgress(GameScreen.PREFIX_PART1);
        saveProgress(GameScreen.PREFIX_PART2);

        // Each helper clears whichever prefix it was last given, so both are pointed at part1
        // first.
        LogicHelper.setPartPrefix(GameScreen.PREFIX_PART1);
        LogicHelper.clear();
        InventoryHelper.setPartPrefix(GameScreen.PREFIX_PART1);
        InventoryHelper.clear();

        assertEquals("null/null", progress(GameScreen.PREFIX_PART1));
        assertEquals("scene.part2/key", progress(GameScreen.PREFIX_PART2));
    }
}
