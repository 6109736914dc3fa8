package jfix;

/**
 * The client's build, sent with its requests.
 */
public class BuildInfo {

    /**
     * A compile-time constant, so classes that read it have the value inlined.
     */
    public static final String VERSION = "1.0";
}
