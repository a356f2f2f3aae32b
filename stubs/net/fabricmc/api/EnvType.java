package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's EnvType: the side of the game.
 */
public enum EnvType {
    CLIENT,
    SERVER
}
