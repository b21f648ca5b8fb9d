package com.brivarix.escapewildwest.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A black image over the whole stage. fadeIn turns it from clear to opaque and leaves it there;
 * fadeOut turns it from opaque to clear and removes it. Either then calls onAfter.
 */
public class BlindEffect {

    // One black pixel, stretched over the stage and shared by every effect.
    private static Texture blackTexture;

    public void fadeIn(Stage stage, float duration) {
        Image blind = addBlind(stage, 0f);
        blind.addAction(Actions.sequence(Actions.fadeIn(duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                onAfter();
            }
        })));
    }

    public void fadeOut(Stage stage, float duration) {
        final Image blind = addBlind(stage, 1f);
        // A removed actor is no longer acted, so the removal and onAfter run in one step.
        blind.addAction(Actions.sequence(Actions.fadeOut(duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                blind.remove();
                onAfter();
            }
        })));
    }

    public void onAfter() {

    }

    private Image addBlind(Stage stage, float alpha) {
        if (blackTexture == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.BLACK);
            pixmap.fill();
            blackTexture = new Texture(pixmap);
            pixmap.dispose();
        }
        Image blind = new Image(blackTexture);
        blind.setBounds(0f, 0f, stage.getWidth(), stage.getHeight());
        blind.getColor().a = alpha;
        stage.addActor(blind);
        return blind;
    }
}
