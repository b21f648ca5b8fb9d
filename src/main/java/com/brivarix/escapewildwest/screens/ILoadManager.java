/*
 * A two-step contract with a load hook and its unload counterpart.
 */
package com.brivarix.escapewildwest.screens;

public interface ILoadManager {
    public void load();
    public void unload();
}
