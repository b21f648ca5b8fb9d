/*
 * Before each test, builds a headless libGDX application with a new preferences folder and a GL
 * mock that reports shader compile and link success. It also sets up an input that keeps its
 * processor and audio that hands out one shared Sound mock and one Music mock. It then creates
 * GunFightGame with a handler that records each request as a string. Tests drive screens with
 * press, release and tap, which take stage coordinates and turn them into screen pixels.
 */
package com.brivarix.escapewildwest;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.nio.IntBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A headless libGDX with GL mocked, preferences in a new folder and audio mocked, and the game as
 * the launcher creates it, with a handler that records what is asked of it.
 */
public abstract class GameTestBase {

    @TempDir
    Path preferencesDir;

    protected final List<String> requests = new ArrayList<>();
    protected final Sound sound = mock(Sound.class);
    protected final Music music = mock(Music.class);
    protected GunFightGame game;

    @BeforeEach
    void startGame() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate stops the headless loop from rendering by itself, so only explicit
        // render calls move time forward.
        config.updatesPerSecond = -1;
        // The headless backend resolves preferences against the external path, so making the temp
        // folder relative to that path puts each test's preferences in its own folder.
        config.preferencesDirectory = Paths.get(HeadlessFiles.externalPath).relativize(preferencesDir).toString();
        // An empty listener is enough, because the game below is created and rendered by hand.
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            // Shader compile status and program link status read back as 1, so shader programs
            // count as built. Every other call that returns an int also gets 1, and the rest get
            // Mockito's defaults.
            if (name.equals("glGetShaderiv")
                    || name.equals("glGetProgramiv") && (int) invocation.getArgument(1) == GL20.GL_LINK_STATUS) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            return invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
        // Keeping the processor lets shownStage read back the stage a screen set for input.
        Gdx.input = new MockInput() {
            private InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
        Gdx.audio = mock(Audio.class);
        // Every sound and music load returns the same mock, so a verify counts plays across all
        // names together.
        when(Gdx.audio.newSound(any())).thenReturn(sound);
        when(Gdx.audio.newMusic(any())).thenReturn(music);

        // Mirrors the desktop launcher's handler, but records instead of acting: URLs as given,
        // exit as "exit" and ads as "ad".
        game = new GunFightGame(new IRequestHandler() {
            @Override
            public void openURL(String url) {
                requests.add(url);
            }

            @Override
            public void willExit() {
                requests.add("exit");
            }

            @Override
            public void showVungleAd() {
                requests.add("ad");
            }
        });
        // create shows the splash screen, so each test starts from there.
        game.create();
    }

    /** The stage that the current screen takes input on, sized to an 800x480 window. */
    protected Stage shownStage() {
        // The resize gives the viewport the screen size that stageToScreenCoordinates needs in
        // press and release.
        game.getScreen().resize(800, 480);
        return (Stage) Gdx.input.getInputProcessor();
    }

    protected static void press(Stage stage, float x, float y) {
        // Touch events take screen pixels with y pointing down, so the stage point is converted
        // first.
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
    }

    protected static void release(Stage stage, float x, float y) {
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    /**
     * A press and a release at the same point count as one click for a ClickListener.
     */
    protected static void tap(Stage stage, float x, float y) {
        press(stage, x, y);
        release(stage, x, y);
    }
}
