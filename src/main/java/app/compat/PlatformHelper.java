/*
 * Static single-call wrappers over framework APIs: creating views through a LayoutInflater,
 * MediaCodec performance points, RenderNode-based offscreen layers, ALPN protocols on SSL sockets,
 * smart replies on notifications, the MediaStore downloads collection, and the home role in
 * RoleManager. The RenderNode helpers are meant to be used in sequence: create a node, set its
 * position and alpha, record into it, then draw it onto a canvas.
 */
package app.compat;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.service.notification.NotificationListenerService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public abstract class PlatformHelper {

    /**
     * Does nothing.
     */
    public static void noOp() {}

    public static View createView(
            LayoutInflater inflater,
            Context context,
            String name,
            AttributeSet attrs
    ) throws ClassNotFoundException {
        // Passing a null prefix makes the inflater load name exactly as given. A class that cannot
        // be loaded throws ClassNotFoundException to the caller.
        return inflater.createView(context, name, null, attrs);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Fixed point of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }
    
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(
            int width,
            int height,
            int frameRate
    ) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static RenderNode createOffscreenMainNode() {
        // The string only labels the node; main and shadow layers use separate labels so their
        // nodes can be told apart.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createOffscreenShadowNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void setNodeAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static RecordingCanvas beginRecording(RenderNode node, int width, int height) {
        // Drawing goes into the returned canvas. The node's recording must be ended before
        // drawRenderNode shows that content.
        return node.beginRecording(width, height);
    }

    public static void drawRenderNode(Canvas canvas, RenderNode node) {
        canvas.drawRenderNode(node);
    }

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        // Takes edges, not a size: for example, (10, 20, 110, 70) gives a node 100 wide and 50
        // tall.
        node.setPosition(left, top, right, bottom);
    }

    public static void enableOverlappingRendering(RenderNode node) {
        // Always sets the flag to true; this class offers no call that clears it.
        node.setHasOverlappingRendering(true);
    }

    public static List getSupportedPerformancePoints(
        MediaCodecInfo.VideoCapabilities videoCaps
    ) {
        return videoCaps.getSupportedPerformancePoints();
    }

    public static boolean covers(MediaCodecInfo.VideoCapabilities.PerformancePoint left,
            MediaCodecInfo.VideoCapabilities.PerformancePoint right) {
        // Order matters: this asks whether left covers right, not the other way round.
        return left.covers(right);
    }

    public static String getApplicationProtocol(SSLSocket sock) {
        // Returns the protocol negotiated by the handshake on this socket.
        return sock.getApplicationProtocol();
    }

    public static void setApplicationProtocols(SSLParameters params, String[] protocols) {
        // Sets the protocol list in preference order on the parameters object; it affects a socket
        // only once those parameters are applied to it.
        params.setApplicationProtocols(protocols);
    }

    public static List getSmartReplies(NotificationListenerService.Ranking r) {
        return r.getSmartReplies();
    }

    public static Uri getDownloadsUri() {
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }

    public static RoleManager asRoleManager(Object manager) {
        return (RoleManager)manager;
    }

    public static boolean isHomeRoleAvailable(RoleManager manager) {
        // All three role methods use ROLE_HOME, so they deal only with the home-screen role.
        return manager.isRoleAvailable(RoleManager.ROLE_HOME);
    }
    
    public static Intent createHomeRoleIntent(RoleManager manager) {
        return manager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleHeld(RoleManager manager) {
        return manager.isRoleHeld(RoleManager.ROLE_HOME);
    }
}
