/*
 * Builds a group of three black images from the ui atlas and places them for the game screen's
 * stage: one below the origin and two to the left and right of the 800-unit-wide play area.
 * Nothing is shown until load runs.
 */
package com.brivarix.escapewildwest.screens;

import com.brivarix.escapewildwest.utils.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

public class BlackLinesGroup extends Group implements ILoadManager {

    /**
     * Images are kept in creation order, so load positions and adds each one by its index right
     * after creating it.
     */
    private List<Image> imgList = new ArrayList<Image>();

    private TextureAtlas uiAtlas = new TextureAtlas("ui/");

    @Override
    public void load() {
        imgList.add(new Image(uiAtlas.findRegion("black0")));
        imgList.get(0).setPosition(0f, -300f);
        addActor(imgList.get(0));

        imgList.add(new Image(uiAtlas.findRegion("black1")));
        imgList.get(1).setPosition(-200f, -100f);
        addActor(imgList.get(1));

        imgList.add(new Image(uiAtlas.findRegion("black1")));
        imgList.get(2).setPosition(800f, -100f);
        addActor(imgList.get(2));
    }

    @Override
    public void unload() {

    }
}
