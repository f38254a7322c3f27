package android.app.wallpaper;

/**
 * Test-only stand-in: an empty class of this name. Robolectric 4.18.1's WallpaperManager shadow
 * names it, but Android SDK 35 has no such class, so without it the first use of WallpaperManager
 * fails with NoClassDefFoundError. Nothing calls into it.
 */
public class WallpaperDescription {
}
