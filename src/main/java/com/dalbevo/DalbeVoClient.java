package com.dalbevo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side mod initializer for DalbeVo.
 */
@Environment(EnvType.CLIENT)
public class DalbeVoClient implements ClientModInitializer {
    
    /**
     * Empty: the command is registered by DalbeVoMod's common initializer instead.
     */
    @Override
    public void onInitializeClient() {
        // Nothing to set up on the client
    }
}
