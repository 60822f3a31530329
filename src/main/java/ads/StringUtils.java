package ads;

/**
 * Interstitial ad counts and spacing (LibAdConfig AD_COUNT_* / AD_SPACE_*); AppConfig.applyAdCountConfig
 * sets them from the remote config. Until then the count is 0 (no ads) and the spacing 1, as the screens
 * take the count modulo the spacing.
 */
public final class StringUtils {
    public static int imageAdCount;
    public static int imageAdSpace = 1;
    public static int textResultAdCount;
}
