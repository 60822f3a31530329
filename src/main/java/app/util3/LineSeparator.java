package app.util3;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Computes the platform line separator once; the result is not kept.
 **/
public final class LineSeparator {

    /**
     * ZERO is assigned in the static block rather than inline, so it is not a compile-time
     * constant, and reading it runs that block first.
     */
    public static final int    ZERO;

    static {
        ZERO = 0;
        final StringWriter stringWriter = new StringWriter( 4 );
        new PrintWriter( stringWriter ).println();
    }
}
