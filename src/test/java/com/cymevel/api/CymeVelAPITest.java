package com.cymevel.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** CymeVelAPI keeps its provider in a static field with no reset, so these run in a fixed order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CymeVelAPITest {

    private static final ResourceLocation SHADER = new ResourceLocation("mymod", "advanced_vfc");

    /** A provider that overrides neither default of IGPUComputeAPI. */
    private static class PlainProvider implements IGPUComputeAPI {
        final boolean supported;
        String registeredSource;

        PlainProvider(boolean supported) { this.supported = supported; }

        @Override public <T> void submitTask(IGPUTask<T> task) { task.execute(); }
        @Override public boolean isSupported() { return supported; }
        @Override public int getOptimalWorkgroupSize() { return 64; }
        @Override public boolean registerShader(ResourceLocation shaderId, String source) {
            registeredSource = source;
            return true;
        }
        @Override public void dispatchShader(ResourceLocation shaderId, int x, int y, int z) {}
        @Override public void useShader(ResourceLocation shaderId) {}
        @Override public int getShaderProgramId(ResourceLocation shaderId) { return 1; }
        @Override public String getGpuRenderer() { return "test"; }
        @Override public String getGpuVendor() { return "test"; }
        @Override public boolean isIntegratedGPU() { return false; }
    }

    @Test
    @Order(1)
    void withNoProviderEveryCallReachesTheNoOp() {
        IGPUComputeAPI api = CymeVelAPI.getInstance();
        assertSame(NoOpGPUComputeAPI.INSTANCE, api);
        assertFalse(CymeVelAPI.isAvailable());

        boolean[] executed = {false};
        CompletableFuture<String> future = new CompletableFuture<>();
        api.submitTask(new IGPUTask<String>() {
            @Override public void execute() { executed[0] = true; }
            @Override public CompletableFuture<String> getFuture() { return future; }
        });
        ExecutionException failure = assertThrows(ExecutionException.class, future::get);
        assertInstanceOf(UnsupportedOperationException.class, failure.getCause());
        assertFalse(executed[0]);

        assertFalse(api.registerShader(SHADER, "void main() {}"));
        assertFalse(api.registerShader(SHADER, "void main() {}", ShaderCompileOptions.builder().define("A").build()));
        assertEquals(-1, api.getShaderProgramId(SHADER));
        assertTrue(api.getGpuRenderer().startsWith("N/A"));
        assertTrue(api.getGpuVendor().startsWith("N/A"));

        IPersistentBuffer buffer = api.createPersistentBuffer(1024, 1024);
        buffer.init();
        assertNull(buffer.getWriteInputBuffer());
        assertNull(buffer.tryReadOutput(0));
        assertFalse(buffer.isInitialized());
    }

    @Test
    @Order(2)
    void loaderFindsTheModByItsIdAndLoadingLeavesTheApiAsItWas() throws IOException {
        String toml;
        try (InputStream in = CymeVelAPIMod.class.getResourceAsStream("/META-INF/mods.toml")) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("(?m)^modId\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        assertTrue(modId.find());
        assertEquals(modId.group(1), CymeVelAPIMod.class.getAnnotation(Mod.class).value());

        IGPUComputeAPI before = CymeVelAPI.getInstance();
        new CymeVelAPIMod();
        assertSame(before, CymeVelAPI.getInstance());
    }

    @Test
    @Order(3)
    void providerWithoutOverridesUsesTheInterfaceDefaults() {
        PlainProvider provider = new PlainProvider(true);
        assertTrue(provider.registerShader(SHADER, "src", ShaderCompileOptions.builder().define("A", 1).build()));
        assertEquals("src", provider.registeredSource);
        assertThrows(UnsupportedOperationException.class, () -> provider.createPersistentBuffer(16, 16));
    }

    @Test
    @Order(4)
    void registeredProviderReplacesTheNoOpAndAnyEarlierProvider() {
        PlainProvider unsupported = new PlainProvider(false);
        CymeVelAPI.registerInternal(unsupported);
        assertSame(unsupported, CymeVelAPI.getInstance());
        assertTrue(CymeVelAPI.isAvailable());

        PlainProvider second = new PlainProvider(true);
        CymeVelAPI.registerInternal(second);
        assertSame(second, CymeVelAPI.getInstance());
        assertTrue(CymeVelAPI.isAvailable());
    }
}
