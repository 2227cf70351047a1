package com.cymevel.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ShaderCompileOptionsTest {

    @Test
    void redefinedNamesKeepFirstPositionAndTakeLatestValue() {
        ShaderCompileOptions.Builder builder = ShaderCompileOptions.builder()
                .define("MAX_LIGHTS", 16)
                .define("ENABLE_SHADOWS")
                .define("FOV_DEGREES", 70.0f)
                .define("EPSILON", 1e-5f)
                .define("MAX_LIGHTS")
                .define("ENABLE_SHADOWS", 2)
                .injectLocalSize(true);
        ShaderCompileOptions built = builder.build();

        assertEquals(List.of("MAX_LIGHTS", "ENABLE_SHADOWS", "FOV_DEGREES", "EPSILON"),
                new ArrayList<>(built.getDefines().keySet()));
        assertEquals(Arrays.asList(null, "2", "70.0", "1.0E-5"), new ArrayList<>(built.getDefines().values()));
        assertTrue(built.shouldInjectLocalSize());
        assertThrows(UnsupportedOperationException.class, () -> built.getDefines().put("X", "1"));

        builder.define("MAX_LIGHTS", 8).define("LATE").injectLocalSize(false);
        assertEquals(4, built.getDefines().size());
        assertNull(built.getDefines().get("MAX_LIGHTS"));
        assertTrue(built.shouldInjectLocalSize());
        assertEquals("8", builder.build().getDefines().get("MAX_LIGHTS"));
    }

    @Test
    void defaultsHaveNoDefinesAndNoLocalSize() {
        ShaderCompileOptions defaults = ShaderCompileOptions.defaults();
        assertTrue(defaults.getDefines().isEmpty());
        assertFalse(defaults.shouldInjectLocalSize());
    }
}
