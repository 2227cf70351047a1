package com.cymevel.api;

import java.util.concurrent.CompletableFuture;

/**
 * Represents a task to be executed on the GPU compute thread.
 */
public interface IGPUTask<T> {

    /**
     * Executes the task on the GPU thread.
     * This method is called by the CymeVel thread.
     */
    void execute();

    /**
     * @return A {@link CompletableFuture} that will be completed with the result of the task,
     *         or exceptionally if the task fails.
     */
    CompletableFuture<T> getFuture();
}
