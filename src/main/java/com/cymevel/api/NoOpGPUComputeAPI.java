/*
 * Implements every GPU compute call as an inert stub. Submitted tasks fail at once, queries return
 * false, 0, -1 or "N/A" strings, and persistent buffers never hand out data. CymeVelAPI starts
 * with this instance and reports the API unavailable while it is held.
 */
package com.cymevel.api;

import java.nio.ByteBuffer;

import net.minecraft.resources.ResourceLocation;

/**
 * A safe, no-operation implementation of the {@link IGPUComputeAPI}.
 * This is used when the GPU-load mod is not installed, preventing crashes in dependent mods.
 */
final class NoOpGPUComputeAPI implements IGPUComputeAPI {
    /**
     * The single shared instance; CymeVelAPI.isAvailable tests for this type, so registering any
     * other implementation counts as available.
     */
    static final NoOpGPUComputeAPI INSTANCE = new NoOpGPUComputeAPI();

    private NoOpGPUComputeAPI() {}

    @Override
    public <T> void submitTask(IGPUTask<T> task) {
        // Fails the task's future without calling execute, so callers waiting on getFuture get an
        // exception instead of blocking forever.
        task.getFuture().completeExceptionally(new UnsupportedOperationException("GPU-load is not installed. GPU tasks are not available."));
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public int getOptimalWorkgroupSize() {
        return 0;
    }

    @Override
    public boolean registerShader(ResourceLocation shaderId, String source) { return false; }

    /**
     * Overridden so the options overload returns false directly rather than through the interface
     * default's delegation.
     */
    @Override
    public boolean registerShader(ResourceLocation shaderId, String source, ShaderCompileOptions options) { return false; }

    @Override
    public void dispatchShader(ResourceLocation shaderId, int numGroupsX, int numGroupsY, int numGroupsZ) {}
    
    @Override
    public void useShader(ResourceLocation shaderId) {}

    @Override
    public int getShaderProgramId(ResourceLocation shaderId) { return -1; }
    
    @Override
    public String getGpuRenderer() { return "N/A (GPU-load not installed)"; }
    
    @Override
    public String getGpuVendor() { return "N/A (GPU-load not installed)"; }
    
    @Override
    public boolean isIntegratedGPU() { return false; }
    
    /**
     * Overrides the interface default, which throws UnsupportedOperationException, so callers get
     * an inert buffer instead.
     */
    @Override
    public IPersistentBuffer createPersistentBuffer(int inputCapacity, int outputCapacity) {
        // Return a no-op persistent buffer that does nothing
        return new IPersistentBuffer() {
            @Override public void init() {}
            @Override public ByteBuffer getWriteInputBuffer() { return null; }
            @Override public void bindInputBuffer(int bindingIndex) {}
            @Override public void bindOutputBuffer(int bindingIndex) {}
            @Override public void insertOutputFence() {}
            @Override public void swap() {}
            // Null is the "not ready" result, so polling code simply never reads output.
            @Override public ByteBuffer tryReadOutput(long timeoutNanos) { return null; }
            @Override public void finishRead() {}
            // Stays false even after init is called.
            @Override public boolean isInitialized() { return false; }
            @Override public void cleanup() {}
        };
    }
}
