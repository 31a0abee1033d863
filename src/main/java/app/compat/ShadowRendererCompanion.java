package app.compat;

public final class ShadowRendererCompanion {
}
