// Stand-in for Minecraft's CameraRenderState: where the camera is when a frame is submitted.
package net.minecraft.client.renderer.state;

public class CameraRenderState {
    public double x;
    public double y;
    public double z;
    public float xRot;
    public float yRot;
}
