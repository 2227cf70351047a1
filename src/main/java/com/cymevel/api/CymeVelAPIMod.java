package com.cymevel.api;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod("cymevel_api")
public class CymeVelAPIMod {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge creates this when the mod loads. It only logs and registers no implementation.
     */
    public CymeVelAPIMod() {
        // Its only purpose is to make the API available via the classpath.
        LOGGER.info("GPU-load API Mod Initialized");
    }
}
