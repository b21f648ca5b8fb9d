package com.brivarix.escapewildwest.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * The images of one folder. Each region is the whole of folder + name + ".png", loaded on its
 * first use and kept until dispose.
 */
public class TextureAtlas implements Disposable {

    private String folder;

    private Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

    public TextureAtlas(String folder) {
        this.folder = folder;
    }

    public TextureRegion findRegion(String name) {
        TextureRegion region = regions.get(name);
        if (region == null) {
            Texture texture = new Texture(Gdx.files.internal(folder + name + ".png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            region = new TextureRegion(texture);
            regions.put(name, region);
        }
        return region;
    }

    @Override
    public void dispose() {
        for (TextureRegion region : regions.values()) {
            region.getTexture().dispose();
        }
        regions.clear();
    }
}
