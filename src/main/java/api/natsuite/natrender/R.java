package api.natsuite.natrender;

/** Application resource identifiers. */
public final class R {
    /** String constants. */
    public static final class string {
        /** Application name. */
        public static final int app_name = 0x7f040005;
    }
}
