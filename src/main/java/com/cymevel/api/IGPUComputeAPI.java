package com.cymevel.api;

import net.minecraft.resources.ResourceLocation;

/**
 * The public API interface for accessing the GPU compute capabilities provided by GPU-load.
 */
public interface IGPUComputeAPI {

    /**
     * Submits a new GPU task to the compute thread for execution.
     *
     * @param task The {@link IGPUTask} to execute.
     */
    <T> void submitTask(IGPUTask<T> task);

    /**
     * Checks if a supported GPU compute environment is available and active.
     * An implementation should return false on devices without sufficient GPU support.
     *
     * @return true if GPU tasks can be submitted and executed; false otherwise.
     */
    boolean isSupported();

    /**
     * Gets the optimal workgroup size for this GPU's compute shaders.
     *
     * @return The optimal local workgroup size (e.g., 64, 128, 256), or 0 if unsupported.
     */
    int getOptimalWorkgroupSize();

    /**
     * Registers a new compute shader.
     *
     * @param shaderId The unique resource location for this shader pipeline.
     * @param source   The shader's source.
     * @return true if registration was successful, false otherwise.
     */
    boolean registerShader(ResourceLocation shaderId, String source);

    /**
     * Registers a new compute shader with custom compile options.
     *
     * <p>This overload allows injection of:</p>
     * <ul>
     *   <li>Compile-time {@code #define} values (e.g., {@code MAX_LIGHTS 255})</li>
     *   <li>Auto-injected {@code local_size_x} from hardware detection</li>
     * </ul>
     *
     * <p>Example usage:</p>
     * <pre>{@code
     * api.registerShader(
     *     new ResourceLocation("mymod", "advanced_vfc"),
     *     source,
     *     ShaderCompileOptions.builder()
     *         .define("MAX_LIGHTS", 255)
     *         .define("FOV_DEGREES", 70.0f)
     *         .define("ENABLE_SHADOWS")
     *         .injectLocalSize(true)
     *         .build()
     * );
     * }</pre>
     *
     * @param shaderId The unique resource location for this shader pipeline.
     * @param source The shader's source.
     * @param options Custom compile options (defines, local size injection).
     * @return true if registration was successful, false otherwise.
     */
    default boolean registerShader(ResourceLocation shaderId, String source, ShaderCompileOptions options) {
        // Default implementation falls back to simple registration
        return registerShader(shaderId, source);
    }

    /**
     * Dispatches a previously registered compute shader.
     *
     * @param shaderId  The ID of the shader to dispatch.
     * @param numGroupsX The number of work groups to dispatch in the X dimension.
     * @param numGroupsY The number of work groups to dispatch in the Y dimension.
     * @param numGroupsZ The number of work groups to dispatch in the Z dimension.
     */
    void dispatchShader(ResourceLocation shaderId, int numGroupsX, int numGroupsY, int numGroupsZ);

    /**
     * Binds a registered compute shader for use.
     *
     * @param shaderId The unique resource location of the registered shader pipeline to bind.
     */
    void useShader(ResourceLocation shaderId);

    /**
     * Gets the OpenGL program ID associated with a registered shader.
     *
     * @param shaderId The unique resource location of the registered shader pipeline.
     * @return The program ID, or -1 if not found.
     */
    int getShaderProgramId(ResourceLocation shaderId);


    // --- GPU Information Getters ---

    /**
     * Retrieves the renderer string reported by the GPU driver.
     * Useful for debugging.
     *
     * @return The GPU renderer name, or "N/A" if not available.
     */
    String getGpuRenderer();

    /**
     * Retrieves the vendor string reported by the GPU driver.
     *
     * @return The GPU vendor name, or "N/A" if not available.
     */
    String getGpuVendor();

    /**
     * Checks if the detected GPU is likely an integrated graphics chip (iGPU).
     *
     * @return true if the GPU is likely integrated, false otherwise.
     */
    boolean isIntegratedGPU();

    // --- Persistent Buffer API ---

    /**
     * Creates a new persistent buffer manager for streaming workflows.
     * 
     * This method provides an alternative to the standard {@link #submitTask(IGPUTask)} pattern.
     * 
     * <p><b>Usage Pattern:</b></p>
     * <pre>{@code
     * IPersistentBuffer buffer = api.createPersistentBuffer(64 * 1024, 1024 * 1024);
     * 
     * buffer.init();
     * 
     * // Each frame:
     * ByteBuffer input = buffer.getWriteInputBuffer();
     * // ... write data to input ...
     * buffer.bindInputBuffer(0);
     * buffer.bindOutputBuffer(1);
     * api.dispatchShader(...);
     * buffer.insertOutputFence();
     * buffer.swap();
     * 
     * // Try to read output without waiting:
     * ByteBuffer output = buffer.tryReadOutput(0);
     * if (output != null) {
     *     // ... read data ...
     *     buffer.finishRead();
     * }
     * 
     * // On cleanup:
     * buffer.cleanup();
     * }</pre>
     * 
     * @param inputCapacity The maximum size of input data in bytes.
     * @param outputCapacity The maximum size of expected output in bytes.
     * @return A new IPersistentBuffer instance, or a no-op version if GPU-load is not installed.
     * @throws UnsupportedOperationException if the implementation does not support persistent buffers.
     */
    default IPersistentBuffer createPersistentBuffer(int inputCapacity, int outputCapacity) {
        // Default implementation reports that persistent buffers are unsupported
        throw new UnsupportedOperationException("Persistent Buffer is not supported in this API implementation.");
    }
}
