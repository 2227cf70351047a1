// Example, kept out of the mod jar: does the loader's part, then calls the API as a dependent mod does when no
// provider is installed, printing what each call gives.
package com.cymevel.example;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CompletableFuture;

import com.cymevel.api.CymeVelAPI;
import com.cymevel.api.CymeVelAPIMod;
import com.cymevel.api.IGPUComputeAPI;
import com.cymevel.api.IGPUTask;
import com.cymevel.api.IPersistentBuffer;
import com.cymevel.api.ShaderCompileOptions;
import com.cymevel.api.utils.GPUDataWriter;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LoadAndCallExample {
    public static void main(String[] args) {
        // Forge constructs the class whose @Mod value is the modId in META-INF/mods.toml.
        new CymeVelAPIMod();

        IGPUComputeAPI api = CymeVelAPI.getInstance();
        System.out.println("isAvailable: " + CymeVelAPI.isAvailable());

        ShaderCompileOptions options = ShaderCompileOptions.builder()
                .define("MAX_LIGHTS", 255)
                .define("FOV_DEGREES", 70.0f)
                .define("ENABLE_SHADOWS")
                .injectLocalSize(true)
                .build();
        boolean registered = api.registerShader(new ResourceLocation("mymod", "advanced_vfc"), "void main() {}", options);
        System.out.println("registerShader with defines " + options.getDefines() + ": " + registered);

        CompletableFuture<Integer> future = new CompletableFuture<>();
        api.submitTask(new IGPUTask<Integer>() {
            @Override public void execute() { future.complete(42); }
            @Override public CompletableFuture<Integer> getFuture() { return future; }
        });
        future.whenComplete((value, error) -> System.out.println(
                error == null ? "task completed with " + value : "task failed with " + error));

        IPersistentBuffer buffer = api.createPersistentBuffer(64 * 1024, 1024 * 1024);
        buffer.init();
        System.out.println("persistent buffer input: " + buffer.getWriteInputBuffer()
                + ", initialized: " + buffer.isInitialized());

        ByteBuffer data = ByteBuffer.allocateDirect(96).order(ByteOrder.nativeOrder());
        GPUDataWriter.putVec3(data, new Vec3(16777217.0, 64.5, -3.25));
        GPUDataWriter.putBlockPos(data, new BlockPos(-7, 64, 1000));
        GPUDataWriter.putMatrix4f(data, new Matrix4f().translation(1f, 2f, 3f));
        data.flip();
        System.out.printf("Vec3(16777217.0, 64.5, -3.25) -> %s %s %s %s%n",
                data.getFloat(), data.getFloat(), data.getFloat(), data.getFloat());
        System.out.printf("BlockPos(-7, 64, 1000) -> %d %d %d %d%n",
                data.getInt(), data.getInt(), data.getInt(), data.getInt());
        StringBuilder matrix = new StringBuilder("Matrix4f translation(1, 2, 3), column-major ->");
        while (data.hasRemaining()) {
            matrix.append(' ').append(data.getFloat());
        }
        System.out.println(matrix);
    }
}
