/*
 * Holds the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package welleno.ts.flip.ball;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "welleno.ts.flip.ball.permission.C2D_MESSAGE";
    }
}
