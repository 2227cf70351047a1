package com.cymevel.api.utils;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Utility for writing complex data types into ByteBuffer.
 * Simplifies the process of creating data structs for GPU shaders,
 * especially for types like Vec3, BlockPos, and Matrices.
 */
public class GPUDataWriter {

    /**
     * Writes a Vec3 (Minecraft coordinates).
     * Pads to 16 bytes to match GPU vec4 alignment.
     * Layout: float x, float y, float z, float padding
     */
    public static void putVec3(ByteBuffer buffer, Vec3 vec) {
        // Doubles are narrowed to float, so large coordinates lose precision. For example,
        // 16777217.0 is written as 16777216.0.
        buffer.putFloat((float) vec.m_7096_()); // x
        buffer.putFloat((float) vec.m_7098_()); // y
        buffer.putFloat((float) vec.m_7094_()); // z
        // Each vec3 writer emits exactly 16 bytes, so the shader struct must use a 16-byte stride.
        // Relative puts need 16 bytes remaining and use the buffer's own byte order.
        buffer.putFloat(0.0f);                  // padding
    }

    /**
     * Writes a BlockPos.
     * Pads to 16 bytes to match GPU ivec4/int4 alignment.
     * Layout: int x, int y, int z, int padding
     */
    public static void putBlockPos(ByteBuffer buffer, BlockPos pos) {
        buffer.putInt(pos.m_123341_()); // x
        buffer.putInt(pos.m_123342_()); // y
        buffer.putInt(pos.m_123343_()); // z
        // The padding is always zero.
        buffer.putInt(0);               // padding
    }

    /**
     * Writes a Vector3f (JOML).
     * Pads to 16 bytes to match GPU vec4 alignment.
     */
    public static void putVector3f(ByteBuffer buffer, Vector3f vec) {
        buffer.putFloat(vec.x());
        buffer.putFloat(vec.y());
        buffer.putFloat(vec.z());
        buffer.putFloat(0.0f); // Pad to vec4
    }

    /**
     * Writes a Vector4f (JOML).
     * Exact match for vec4.
     */
    public static void putVector4f(ByteBuffer buffer, Vector4f vec) {
        buffer.putFloat(vec.x());
        buffer.putFloat(vec.y());
        buffer.putFloat(vec.z());
        buffer.putFloat(vec.w());
    }

    /**
     * Writes a Matrix4f (JOML).
     * 16 floats (64 bytes) in JOML's column-major order.
     */
    public static void putMatrix4f(ByteBuffer buffer, Matrix4f mat) {
        // get(ByteBuffer) writes at the current position without moving it,
        // so advance past the 64 written bytes.
        mat.get(buffer);
        // This leaves the position after the matrix, the same as the other writers do.
        buffer.position(buffer.position() + 64);
    }
}
