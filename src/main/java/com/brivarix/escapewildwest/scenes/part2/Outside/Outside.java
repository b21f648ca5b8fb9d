/*
 * A part2 scene group that adds its background image as a child on load and frees that texture on
 * unload.
 */
package com.brivarix.escapewildwest.scenes.part2.Outside;

import com.brivarix.escapewildwest.screens.ILoadManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Part2's first location, outside.
 */
public class Outside extends Group implements ILoadManager {

    private Texture background;

    @Override
    public void load() {
        background = new Texture(Gdx.files.internal("scenes/part2/outside/bg.jpg"));
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        addActor(new Image(background));
    }

    @Override
    public void unload() {
        // The Image child stays in the group, so the caller removes the group, as
        // GameStage.loadScene does after unloading.
        background.dispose();
    }
}
