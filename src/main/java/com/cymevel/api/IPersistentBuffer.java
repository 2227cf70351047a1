package com.cymevel.api;

import java.nio.ByteBuffer;

/**
 * A persistent streaming buffer for GPU compute input and output.
 * 
 * @see IGPUComputeAPI#createPersistentBuffer(int, int)
 */
public interface IPersistentBuffer {
    
    /**
     * Initializes the buffer resources.
     * Must be called once before first use.
     */
    void init();
    
    /**
     * Gets a writable ByteBuffer for the current frame's input data.
     * Write your struct data, then call {@link #swap()}.
     * 
     * @return A writable ByteBuffer, or null if none is available.
     */
    ByteBuffer getWriteInputBuffer();
    
    /**
     * Binds the current input buffer to an SSBO slot for shader consumption.
     * 
     * @param bindingIndex The SSBO binding point.
     */
    void bindInputBuffer(int bindingIndex);
    
    /**
     * Binds the output buffer to an SSBO slot for shader writes.
     * 
     * @param bindingIndex The SSBO binding point.
     */
    void bindOutputBuffer(int bindingIndex);
    
    /**
     * Inserts a GL Fence Sync after shader dispatch, so that the output buffer
     * can later be read once the GPU has finished writing it.
     */
    void insertOutputFence();
    
    /**
     * Commits the current frame and advances to the next buffer.
     */
    void swap();
    
    /**
     * Attempts to read the latest GPU output.
     * 
     * @param timeoutNanos The maximum time to wait for the output, in nanoseconds.
     * @return A ByteBuffer with the output if available, or null if not ready.
     */
    ByteBuffer tryReadOutput(long timeoutNanos);
    
    /**
     * Finishes reading from the output buffer.
     */
    void finishRead();
    
    /**
     * Checks if the buffer is initialized and ready for use.
     * 
     * @return true if {@link #init()} has been called successfully.
     */
    boolean isInitialized();
    
    /**
     * Releases all resources held by this buffer.
     */
    void cleanup();
}
