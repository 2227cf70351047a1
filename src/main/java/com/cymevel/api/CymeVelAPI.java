package com.cymevel.api;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class CymeVelAPI {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Starts as the no-op, so callers get a working fallback before any provider registers.
     */
    private static IGPUComputeAPI instance = NoOpGPUComputeAPI.INSTANCE;

    public static IGPUComputeAPI getInstance() {
        return instance;
    }

    public static boolean isAvailable() {
        // Availability is judged by type alone, so any registered implementation counts, even one
        // whose isSupported returns false.
        return !(instance instanceof NoOpGPUComputeAPI);
    }

    /**
     * Allows the GPU-load mod to register itself as the API provider.
     * This should not be called by other mods.
     */
    public static void registerInternal(IGPUComputeAPI apiImplementation) {
        if (isAvailable()) {
            LOGGER.warn("GPU-load API implementation is already registered. Overwriting.");
        }
        instance = apiImplementation;
        LOGGER.info("GPU-load API implementation registered successfully.");
    }
}
