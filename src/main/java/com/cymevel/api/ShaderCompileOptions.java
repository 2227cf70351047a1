package com.cymevel.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration options for compute shader compilation.
 * Allows injection of custom #define macros and other compile-time settings.
 * 
 * <pre>{@code
 * ShaderCompileOptions options = ShaderCompileOptions.builder()
 *     .define("MAX_LIGHTS", 16)                    // Integer defines
 *     .define("ENABLE_SHADOWS")                    // Feature flags
 *     .define("USE_GAMMA_CORRECTION", 2.2f)        // Float defines
 *     .build();
 * api.registerShader(id, source, options);
 * }</pre>
 * 
 * <p>The shader then uses the defined constants:</p>
 * <pre>{@code
 * #ifndef MAX_LIGHTS
 *     #define MAX_LIGHTS 8  // Fallback default
 * #endif
 * }</pre>
 * 
 * @see IGPUComputeAPI#registerShader(ResourceLocation, String, ShaderCompileOptions)
 */
public class ShaderCompileOptions {
    
    /**
     * Insertion-ordered, so defines come out in the order they were first added. A null value
     * marks a flag with no value.
     */
    private final Map<String, String> defines;
    private final boolean injectLocalSize;
    
    private ShaderCompileOptions(Map<String, String> defines, boolean injectLocalSize) {
        // Wrapped read-only. build passes in its own copy, so later builder calls never change
        // options already built.
        this.defines = Collections.unmodifiableMap(defines);
        this.injectLocalSize = injectLocalSize;
    }
    
    /**
     * Gets all custom #defines to inject into the shader source.
     * 
     * @return Immutable map of define name → value (null for flags).
     */
    public Map<String, String> getDefines() {
        return defines;
    }
    
    /**
     * Whether to automatically inject `local_size_x` from hardware detection.
     * 
     * @return true if auto-injection is enabled.
     */
    public boolean shouldInjectLocalSize() {
        return injectLocalSize;
    }
    
    /**
     * Creates default options with no custom defines and auto-local-size disabled.
     * 
     * @return Default immutable options.
     */
    public static ShaderCompileOptions defaults() {
        // No defines and no local size injection, the same as a builder that is built untouched.
        return new ShaderCompileOptions(Collections.emptyMap(), false);
    }
    
    /**
     * Creates a new builder for constructing custom compile options.
     * 
     * @return A fresh ShaderCompileOptions.Builder.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Builder for {@link ShaderCompileOptions}.
     */
    public static class Builder {
        private final Map<String, String> defines = new LinkedHashMap<>();
        private boolean injectLocalSize = false;
        
        private Builder() {}
        
        /**
         * Adds an integer #define.
         * 
         * @param name The macro name (e.g., "MAX_LIGHTS").
         * @param value The integer value.
         * @return This builder for chaining.
         */
        public Builder define(String name, int value) {
            // Redefining a name replaces its value but keeps its original position. For example,
            // define("A", 1), define("B"), define("A", 2) gives A=2 followed by B.
            defines.put(name, String.valueOf(value));
            return this;
        }
        
        /**
         * Adds a float #define.
         * 
         * @param name The macro name (e.g., "FOV_DEGREES").
         * @param value The float value.
         * @return This builder for chaining.
         */
        public Builder define(String name, float value) {
            // Uses Java's float text. For example, 70.0f becomes "70.0" and 1e-5f becomes
            // "1.0E-5".
            defines.put(name, String.valueOf(value));
            return this;
        }
        
        /**
         * Adds a flag #define with no value.
         * 
         * @param name The macro name (e.g., "ENABLE_SHADOWS").
         * @return This builder for chaining.
         */
        public Builder define(String name) {
            // Puts null, so a later int or float define of the same name turns this flag back into
            // a valued define, and the reverse.
            defines.put(name, null);
            return this;
        }
        
        /**
         * Enables or disables automatic injection of `local_size_x` from hardware.
         * 
         * @param inject true to auto-inject, false to use shader's hardcoded value.
         * @return This builder for chaining.
         */
        public Builder injectLocalSize(boolean inject) {
            this.injectLocalSize = inject;
            return this;
        }
        
        /**
         * Builds the immutable ShaderCompileOptions.
         * 
         * @return A new ShaderCompileOptions instance.
         */
        public ShaderCompileOptions build() {
            // Copies the map so the builder can keep being used without altering earlier results.
            return new ShaderCompileOptions(new LinkedHashMap<>(defines), injectLocalSize);
        }
    }
}
